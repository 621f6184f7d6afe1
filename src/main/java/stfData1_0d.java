/**
 * One 1.0d event record, as read by readData and written by writeData; type is the boolean stored
 * last.
 */
public class stfData1_0d {
    
    //Date of that event.
    public byte day, month;
    public short year;
    
    //Time for that event
    public byte hour, minute, second;
    
    //Details of that event
    public String event, description;
    
    //Type of timer
    public boolean type;
    
    //Constructor
    public stfData1_0d(byte d, byte mo, short y, byte h, byte mi, byte s, 
    String n, String desc, boolean t)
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
    }
}
