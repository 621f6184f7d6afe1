/*
 * Loads everything in data.stf for the GUI in one call and keeps it in static fields. readit opens
 * the file in the SmallTime folder under the user's home, reads the header, the settings and then
 * records until readData returns null, spreading each record's fields across parallel arrays. The
 * constructor copies its arguments into the static fields, so every getData object sees the values
 * of the most recent construction. When the file cannot be opened, readit logs the error and
 * returns an object built from whatever the static fields hold from an earlier load.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

//getting data for gui
public class getData {
    //settings

        public static int signature;
        /**
         * Version fields mirror the file header; like every field here they are static and shared
         * by all instances.
         */
        public static byte version_major;
        public static byte version_minor;
        public static char version_patch;
        public static byte version_revision;
        /**
         * Settings block values: two flags, mod, and one red, green, blue and alpha value each for
         * countdown, timer and background, copied as read.
         */
        public static boolean onStartup;
        public static boolean corner;
        public static byte mod;
        public static short countdown_red;
        public static short countdown_green;
        public static short countdown_blue; 
        public static short countdown_alpha;
        public static short timer_red;
        public static short timer_green;
        public static short timer_blue;
        public static short timer_alpha;
        public static short background_red;
        public static short background_green;
        public static short background_blue; 
        public static short background_alpha;
        
        //data

        public static byte[] dayArray;
        /**
         * Parallel arrays: index i in each holds one field of the i-th record read, and slots
         * after the last record keep their defaults of 0, false or null.
         */
        public static byte[] monthArray;
        public static short[] yearArray;
        public static byte[] hourArray; 
        public static byte[] minuteArray;
        public static byte[] secondArray;        
        public static String[] eventArray;
        public static String[] descriptionArray;       
        /**
         * true where the record's type byte was 1; any other type value is stored as false.
         */
        public static boolean[] typeArray; 

	/**
	 * Despite the this. prefix each assignment writes a static field, so building one getData
	 * replaces the values seen through all others. The arrays are stored by reference.
	 */
	public getData(int signature, byte version_major, byte version_minor, char version_patch, byte version_revision, boolean onStartup, boolean corner, byte mod, short countdown_red, short countdown_green, short countdown_blue, short countdown_alpha, short timer_red, short timer_green, short timer_blue, short timer_alpha, short background_red, short background_green, short background_blue, short background_alpha, byte[] day, byte[] month, short[] year, byte[] hour, byte[] minute, byte[] second, String[] event, String[] description, boolean[] type) {

        this.signature = signature;
        this.version_major = version_major;
        this.version_minor = version_minor;
        this.version_patch = version_patch;
        this.version_revision = version_revision;
        this.onStartup = onStartup;
        this.corner = corner;
        this.mod = mod;  
        this.countdown_red = countdown_red; 
        this.countdown_green = countdown_green;
        this.countdown_blue = countdown_blue; 
        this.countdown_alpha = countdown_alpha;
        this.timer_red = timer_red;  
        this.timer_green = timer_green;
        this.timer_blue = timer_blue; 
        this.timer_alpha = timer_alpha;
        this.background_red = background_red;
        this.background_green = background_green; 
        this.background_blue = background_blue;
        this.background_alpha = background_alpha;
        this.dayArray = day;
        this.monthArray = month;
        this.yearArray = year;
        this.hourArray = hour;
        this.minuteArray = minute;
        this.secondArray = second;
        this.eventArray = event;
        this.descriptionArray = description;
        this.typeArray = type;


    }
        
        
       
   
    /**
     * Static factory that reads the whole file; the constructor call at the end of the try also
     * refreshes the static fields with what was read.
     */
    static getData readit () {
           
            
        String curr_dir = System.getProperty("user.home");
       
        File stfFile = new File(curr_dir + "/SmallTime/data.stf");
        
        //data.stf header var
        byte version_major = 0; //major version
        // These defaults reach the caller only through the fallback return when the file cannot be
        // opened; otherwise the header overwrites them.
        byte version_minor = 0; //minor version
        char version_patch = 'c'; //patch version
        byte version_revision = 2; //revision version  
       
        
        try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData;

            headerData = stf.readHeader(stfInput);
            boolean onStartup;
            boolean corner;
            byte mod;
            short countdown_red;
            short countdown_green;
            short countdown_blue; 
            short countdown_alpha;
            short timer_red;
            short timer_green;
            short timer_blue; 
            short timer_alpha;
            short background_red;
            short background_green;
            short background_blue; 
            short background_alpha;
        
             System.out.println("Processing SmallTimeFile header");
            System.out.println("Application signature: " + headerData.signature); 
            // No local of this name exists, so this assigns the static field directly, and the
            // fallback return later reuses it.
            signature = headerData.signature;
            version_major =headerData.version_major; //major version
            version_minor =headerData.version_minor; //minor version
            version_patch =headerData.version_patch; //patch version
            version_revision = headerData.version_revision; //revision int
            
            // Settings directly follow the header in the stream, so they can only be read after
            // it.
            stfSettings settingsData = stf.readSettings(stfInput);
            onStartup = settingsData.onStartup;
            corner = settingsData.corner;
            mod = settingsData.mod;
            countdown_red = settingsData.countdown_red;
            countdown_green = settingsData.countdown_green;
            countdown_blue = settingsData.countdown_blue; 
            countdown_alpha = settingsData.countdown_alpha;
            timer_red = settingsData.timer_red;
            timer_green = settingsData.timer_green;
            timer_blue = settingsData.timer_blue; 
            timer_alpha = settingsData.timer_alpha;
            background_red = settingsData.background_red;
            background_green = settingsData.background_green;
            background_blue = settingsData.background_blue; 
            background_alpha = settingsData.background_alpha;
            stfData timerData;
            
            boolean eof = false;   
            int stfCycle = 0;                  
            // At least 32 slots, more when okno.getLines() reports a larger number; records fill
            // slots from index 0, e.g. 5 records in 32 slots leave slots 5 to 31 at their
            // defaults.
            int dataAmount = Math.max(32, okno.getLines());
           
            byte[] dayArray = new byte[dataAmount];
            byte[] monthArray = new byte[dataAmount];
            short[] yearArray = new short[dataAmount];
            byte[] hourArray = new byte[dataAmount]; 
            byte[] minuteArray = new byte[dataAmount];
            byte[] secondArray = new byte[dataAmount];       
            String[] eventArray = new String[dataAmount];
            String[] descriptionArray = new String[dataAmount];       
            boolean[] typeArray = new boolean[dataAmount];
            Boolean[] soundArray = new Boolean[dataAmount];
            Boolean[] soundRepeatArray = new Boolean[dataAmount];
            byte[] soundRepeatFrequencyArray = new byte[dataAmount];  
            
            
                // Records are read one at a time until readData returns null, which marks the end
                // of the file.
                while (!eof) {
                timerData = stf.readData(stfInput);                             
                if (timerData == null)
                {
                    eof = true;
                } 
                
                else{  
                           dayArray[stfCycle] = timerData.day;
                           monthArray[stfCycle] = timerData.month;
                           yearArray[stfCycle] = timerData.year;
                           hourArray[stfCycle] = timerData.hour; 
                           minuteArray[stfCycle] = timerData.minute;
                           secondArray[stfCycle] = timerData.second;        
                           eventArray[stfCycle] = timerData.event;
                           descriptionArray[stfCycle] = timerData.description;       
                           // Example: type 1 gives true, type 0 or 2 gives false.
                           typeArray[stfCycle] = timerData.type == 1;  
                           
                           soundArray[stfCycle] = timerData.sound;
                           soundRepeatArray[stfCycle] = timerData.soundRepeat;
                           soundRepeatFrequencyArray[stfCycle] = timerData.soundRepeatFrequency;  
                           
               
                // stfCycle counts the records stored so far and is always the next free index.
                stfCycle++; 
                
                }
                }
                stf.close(stfInput);
                // Passes the freshly filled local arrays and settings; the constructor stores them
                // in the statics, which a later fallback return hands back.
                return new getData(signature, version_major, version_minor, version_patch, version_revision, onStartup, corner, mod, countdown_red, countdown_green, countdown_blue, countdown_alpha, timer_red, timer_green, timer_blue, timer_alpha, background_red, background_green, background_blue, background_alpha, dayArray, monthArray, yearArray, hourArray, minuteArray, secondArray, eventArray, descriptionArray, typeArray);
            
        } catch (FileNotFoundException ex) {
            // Only the case where the file cannot be opened is caught here; control then falls
            // through to the fallback return.
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        }
            
        
    // Built from the static fields, so after an earlier successful readit it repeats that load's
    // data, and before any load it carries zeros, false and null arrays, with the version from the
    // local defaults.
    return new getData(signature, version_major, version_minor, version_patch, version_revision, getData.onStartup, getData.corner, getData.mod, getData.countdown_red, getData.countdown_green, getData.countdown_blue, getData.countdown_alpha, getData.timer_red, getData.timer_green, getData.timer_blue, getData.timer_alpha, getData.background_red, getData.background_green, getData.background_blue, getData.background_alpha, getData.dayArray,  getData.monthArray,  getData.yearArray, getData.hourArray,  getData.minuteArray,  getData.secondArray, getData.eventArray,  getData.descriptionArray,  getData.typeArray);
    
    } 
   
    
   
        
}
