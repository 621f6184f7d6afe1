/*
 * Reads and writes the 1.0d SmallTimeFile binary layout with DataInputStream and DataOutputStream.
 * The layout is a 9-byte header, then a 27-byte settings block, then event records until the end
 * of the stream. Each writer emits its fields in the same order its reader consumes them, and a
 * file must be read in that order too. I/O errors are logged, not thrown. Header and settings
 * readers still return an object holding whatever was read plus defaults, while readData returns
 * null.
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

public class stf1_0d {
	
	/**
	 * Reads 4 (int) + 1 + 1 + 2 (char) + 1 = 9 bytes. If a read fails part way, earlier fields
	 * keep their read values and later ones keep the defaults, for example version_patch stays
	 * 'z'.
	 */
	public static stfHeader1_0d readHeader1_0d(DataInputStream stfHeaderInput) {
		//SmallTimeFile Header data storage
		int signature = 0;
		byte version_major = 0;
		byte version_minor = 0;
		char version_patch = 'z';
		byte version_revision = 0;
		
		//Time to get that data.
		try {
			signature = stfHeaderInput.readInt();
			version_major = stfHeaderInput.readByte();
			version_minor = stfHeaderInput.readByte();
			version_patch = stfHeaderInput.readChar();
			version_revision = stfHeaderInput.readByte();
		} catch (IOException ex) {
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return new stfHeader1_0d(signature, version_major, version_minor, version_patch, version_revision);
	}
	
	/**
	 * Must be called right after the header. It reads 2 booleans and a byte, then twelve shorts as
	 * RGBA groups in countdown, timer, background order, for 3 + 24 = 27 bytes.
	 */
	public static stfSettings1_0d readSettings(DataInputStream stfSettingsInput) {
		boolean onStartup = false;
		boolean corner = false;
		byte mod = 0;
		short countdown_red = 0, countdown_green = 0, countdown_blue = 0, countdown_alpha = 0;
		short timer_red = 0, timer_green = 0, timer_blue = 0, timer_alpha = 0;
		short background_red = 0, background_green = 0, background_blue = 0, background_alpha = 0;
		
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
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return new stfSettings1_0d(onStartup, corner, mod, countdown_red, countdown_green,
			countdown_blue, countdown_alpha, timer_red, timer_green, timer_blue,
			timer_alpha, background_red, background_green, background_blue, background_alpha);
		
	}
	
	/**
	 * Reads one event record.
	 *
	 * @param stfDataInput
	 * @return the event, or null at the end of the stream or on a read error
	 */
	public static stfData1_0d readData(DataInputStream stfDataInput) {
		//stfData field members
		byte day = 0, month = 0;
		short year = 0;
		byte hour = 0, minute = 0, second = 0;
		String name = "";
		String description = "";
		boolean timerType = false;
		
		//Try to get the data stored inside the stf file
		try {
			//Gettin' date
			day = stfDataInput.readByte();
			month = stfDataInput.readByte();
			// Year is a signed 16-bit value, so it holds years up to 32767.
			year = stfDataInput.readShort();
			
			//Gettin' time
			hour = stfDataInput.readByte();
			minute = stfDataInput.readByte();
			second = stfDataInput.readByte();
			
			//Gettin' event data
			name = stfDataInput.readUTF();
			// Each readUTF takes a 2-byte length prefix and then that many bytes of modified
			// UTF-8. This matches the writeUTF calls in writeData.
			description = stfDataInput.readUTF();
			
			//Gettin' event type
			timerType = stfDataInput.readBoolean();
		} catch (EOFException ex) {
			// An EOFException ends the record list, so repeated calls can read records until null.
			// An EOF inside a record also yields null, and the partly read fields are dropped.
			return null;
		} catch (IOException ex) {
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
		
		return new stfData1_0d(day, month, year, hour, minute, second, name, description, timerType);
	}
	
	/**
	 * FileOutputStream truncates an existing file. Output is buffered, so bytes reach the file
	 * only when the caller flushes or closes the returned stream.
	 */
	static DataOutputStream openOutput(String name) {
		//Opens the SmallTimeFile; null if it cannot be opened
		DataOutputStream out = null;
		File file = new File(name);
		try {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		} catch (FileNotFoundException ex) {
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
		return out;
	}
	
	/**
	 * Writes the same field order readData expects. writeUTF throws UTFDataFormatException, which
	 * is logged here, when a string encodes to more than 65535 bytes. Fields written before it
	 * stay in the stream.
	 */
	static void writeData(stfData1_0d d, DataOutputStream out) {
		try {
			//Writing the date
			out.writeByte(d.day);
			out.writeByte(d.month);
			out.writeShort(d.year);
			
			//Writing the time
			out.writeByte(d.hour);
			out.writeByte(d.minute);
			out.writeByte(d.second);
			
			//Writing the event data
			out.writeUTF(d.event);
			out.writeUTF(d.description);
			
			//Writing the event type
			out.writeBoolean(d.type);
		} catch (IOException ex) {
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * writeChar emits two bytes, high byte first, which is what readChar expects.
	 */
	static void writeHeader(stfHeader1_0d h, DataOutputStream out) {
		try {
			//Writing the signature and version
			out.writeInt(h.signature);
			out.writeByte(h.version_major);
			out.writeByte(h.version_minor);
			out.writeChar(h.version_patch);
			out.writeByte(h.version_revision);
		} catch (IOException ex) {
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Writes the 27-byte settings block in the exact order readSettings reads it.
	 */
	static void writeSettings(stfSettings1_0d s, DataOutputStream out) {
		try {
			out.writeBoolean(s.onStartup);
			out.writeBoolean(s.corner);
			
			//Writing the key binding combination
			out.writeByte(s.mod);
			
			//Writing the color settings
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
			Logger.getLogger(stf1_0d.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
