/*
 * Reads and writes the data file with DataInputStream and DataOutputStream in big-endian order.
 * The file holds a 9-byte header (an int signature, two bytes, a char and a byte) and a 27-byte
 * settings block (two booleans, a byte and twelve shorts). After these come records of 15 bytes
 * plus the modified UTF-8 lengths of their two strings. Each write method emits fields in exactly
 * the order its read method consumes them, so a change on one side must be matched on the other.
 * Errors are logged rather than thrown: readers return defaults, and readData returns null, which
 * callers treat as the end of the records.
 */
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class stf {
	/**
	 * On a read failure, fields read before it keep their values and the rest keep these defaults,
	 * so a header that is too short gives patch 'z'.
	 */
	static stfHeader readHeader(DataInputStream stfHeaderInput) {
		int signature = 0;
		byte version_major = 0x00;
		byte version_minor = 0x00;
		char version_patch = 'z';
		byte version_revision = 0x00;
		
		try {
			signature = stfHeaderInput.readInt();
			version_major = stfHeaderInput.readByte();
			version_minor = stfHeaderInput.readByte();
			version_patch = stfHeaderInput.readChar();
			version_revision = stfHeaderInput.readByte();
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
		return new stfHeader(signature, version_major, version_minor, version_patch, version_revision);
	}
	/**
	 * Consumes exactly 27 bytes on success. On a failure, the fields not yet read stay 0 or false.
	 */
	static stfSettings readSettings(DataInputStream stfSettingsInput) {
		boolean onStartup = false,
				corner = false;
		byte mod = 0x00;
		short countdown_red = 0x00, 
				countdown_green = 0x00, 
				countdown_blue = 0x00, 
				countdown_alpha = 0x00, 
				timer_red = 0x00, 
				timer_green = 0x00, 
				timer_blue = 0x00, 
				timer_alpha = 0x00, 
				background_red = 0x00, 
				background_green = 0x00, 
				background_blue = 0x00, 
				background_alpha = 0x00;
		
		try {
			onStartup = stfSettingsInput.readBoolean();
			corner = stfSettingsInput.readBoolean();
			mod = stfSettingsInput.readByte();
			countdown_red = stfSettingsInput.readShort();
			countdown_green = stfSettingsInput.readShort();
			countdown_blue = stfSettingsInput.readShort();
			countdown_alpha = stfSettingsInput.readShort();
						
			timer_red = stfSettingsInput.readShort();
			timer_green = stfSettingsInput.readShort();
			timer_blue = stfSettingsInput.readShort();
			timer_alpha = stfSettingsInput.readShort();
						
			background_red = stfSettingsInput.readShort();
			background_green = stfSettingsInput.readShort();
			background_blue = stfSettingsInput.readShort();
			background_alpha = stfSettingsInput.readShort();
			
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
		return new stfSettings(onStartup, corner, mod, 
        countdown_red, countdown_green, countdown_blue, countdown_alpha,
        timer_red, timer_green, timer_blue, timer_alpha,
        background_red, background_green, background_blue, background_alpha);
	} 
	/**
	 * Returns null both at a clean end of stream and when the stream ends partway through a
	 * record, so a truncated last record is dropped. Other I/O errors are logged and also return
	 * null. For example, event "A" with an empty description takes 7 + 3 + 2 + 4 = 16 bytes.
	 */
	static stfData readData(DataInputStream stfDataInput) {
		byte day = 0x00;
		byte month = 0x00;
		short year = 0x00;
		byte hour = 0x00;
		byte minute = 0x00;
		byte second = 0x00;
		
		String name = "";
		String description = "";
		
		byte timerType = 0x00;
		
		Boolean sound = false,
				soundRepeat = false;
		byte soundRepeatFrequency = 0x00;
		
		try {
			day = stfDataInput.readByte();
			month = stfDataInput.readByte();
			year = stfDataInput.readShort();
			
			hour = stfDataInput.readByte();
			minute = stfDataInput.readByte();
			second = stfDataInput.readByte();
			
			name = stfDataInput.readUTF();
			description = stfDataInput.readUTF();
			
			timerType = stfDataInput.readByte();
			
			sound = stfDataInput.readBoolean();
			soundRepeat = stfDataInput.readBoolean();
			soundRepeatFrequency = stfDataInput.readByte();
			
		} catch (EOFException ex) {
			return null;
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
		return new stfData(day, month, year, hour, minute, second, name, description, timerType, sound, soundRepeat, soundRepeatFrequency);
	}
	
	/**
	 * FileOutputStream truncates an existing file. If the file cannot be opened, the error is
	 * logged and null is returned.
	 */
	static DataOutputStream openOutput(String name) {
		DataOutputStream out = null;
		File file = new File(name);
		try {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		} catch (FileNotFoundException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
		return out;
	} 
	
	/**
	 * A failure while closing is logged, not thrown.
	 */
	static void close(DataInputStream stfInput) {
		try {
			stfInput.close();
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Mirrors readData field for field. writeUTF throws when a string's modified UTF-8 form
	 * exceeds 65535 bytes; that is logged here, and the rest of the record is not written.
	 */
	static void writeData(stfData d, DataOutputStream out) {
		try {
			out.writeByte(d.day);
			out.writeByte(d.month);
			out.writeShort(d.year);
			
			out.writeByte(d.hour);
			out.writeByte(d.minute);
			out.writeByte(d.second);
			
			out.writeUTF(d.event);
			out.writeUTF(d.description);
			
			out.writeByte(d.type);
			
			out.writeBoolean(d.sound);
			out.writeBoolean(d.soundRepeat);
			out.writeByte(d.soundRepeatFrequency);
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Writes 9 bytes in readHeader's order; writeChar stores the patch character as two bytes.
	 */
	static void writeHeader(stfHeader h, DataOutputStream out) {
		try {
			out.writeInt(h.signature);
			out.writeByte(h.version_major);
			out.writeByte(h.version_minor);
			out.writeChar(h.version_patch);
			out.writeByte(h.version_revision);
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	/**
	 * Writes 27 bytes in readSettings's order. writeByte and writeShort keep only the low 8 and 16
	 * bits of each value.
	 */
	static void writeSettings(stfSettings s, DataOutputStream out) {
		try {
			out.writeBoolean(s.onStartup);
			out.writeBoolean(s.corner);
			out.writeByte(s.mod);
			out.writeShort(s.countdown_red);
			out.writeShort(s.countdown_green);
			out.writeShort(s.countdown_blue);
			out.writeShort(s.countdown_alpha);
			out.writeShort(s.timer_red);
			out.writeShort(s.timer_green);
			out.writeShort(s.timer_blue);
			out.writeShort(s.timer_alpha);
			out.writeShort(s.background_red);
			out.writeShort(s.background_green);
			out.writeShort(s.background_blue);
			out.writeShort(s.background_alpha);
		} catch (IOException ex) {
			Logger.getLogger(stf.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

}
