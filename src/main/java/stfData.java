/**
 * Event record whose type is a byte, unlike the boolean in stfData1_0d. sound and soundRepeat are
 * boxed Booleans, so they can hold null.
 */
public class stfData {
    
    //Date of that event.
    public byte day, month;
    public short year;
    
    //Time for that event
    public byte hour, minute, second;
    
    //Details of that event
    public String event, description;
    
    //Type of timer
    public byte type;
    //sound alert
    public Boolean sound;
    //repeat (t/f)
    public Boolean soundRepeat;
    //repeat frequency
    public byte soundRepeatFrequency;
    
    //Constructor
    public stfData(byte d, byte mo, short y, byte h, byte mi, byte s, 
    String n, String desc, byte t, Boolean sound, Boolean soundRepeat, byte soundRepeatFrequency)
    {
	day = d;
	month = mo;
	year = y;
	
	hour = h;
	minute = mi;
	second = s;
	
	event = n;
	description = desc;
	
	type = t;
	this.sound = sound;
	this.soundRepeat = soundRepeat;
	this.soundRepeatFrequency = soundRepeatFrequency;
    }
}
