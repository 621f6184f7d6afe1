/*
 * Loads data.stf from the SmallTime folder in the user's home directory. It reads header, settings
 * and one event record in file order through the stf class, closes the stream and prints the
 * signature. If the file cannot be opened, the error is logged and all three values stay null.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class stfLoader {

    /**
     * Holds the data loaded from the .stf file.
     *
     * @param headerData
     * @param settingsData
     * @param userData
     */
    public stfLoader(stfHeader headerData, stfSettings settingsData, stfData userData) {
    }

    static stfLoader loadStf() {
        String curr_dir = System.getProperty("user.home");
        // A forward slash works as a separator on every platform java.io.File supports.
        File stfFile = new File(curr_dir + "/SmallTime/data.stf");
        //SmallTime data file storage
        stfHeader headerData = null;
        stfSettings settingsData = null;
        stfData userData = null;

        try {
            //Load up the data file and process the data
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            // The calls must follow the file layout: header, then settings, then data.
            headerData = stf.readHeader(stfInput);
            settingsData = stf.readSettings(stfInput);
            userData = stf.readData(stfInput);
            stf.close(stfInput);
            
            System.out.println("Processing SmallTimeFile header");
            System.out.println("Application signature: " + headerData.signature);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // After a missing file the returned object is built from null values.
        return new stfLoader(headerData, settingsData, userData);
    }

}
