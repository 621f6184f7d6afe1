/*
 * Converts the SmallTime data file in the user's home folder from the 1.0d layout to the current
 * layout, but only when the given letter is 'd'. Two input streams are opened on the same file.
 * One pass reads the header and settings with the new-format readers, reads the records in the
 * 1.0d format, and writes everything back to the same path with the patch letter from
 * okno.version_patch. The other stream reads the 1.0d header and settings, then later reads back
 * as many records as the first pass counted.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class versionCheck {

    /**
     * Any letter other than 'd' leaves the file untouched. If the file is missing, the error is
     * logged at SEVERE instead of being passed to the caller.
     */
    static void checkVersion(char version) {
        String curr_dir = System.getProperty("user.home");
        File dir = new File(curr_dir + "/SmallTime");
        File file = new File(curr_dir + "/SmallTime/data.stf");

        File stfFile = new File(curr_dir + "/SmallTime/data.stf");

        // These start as 1.0e values and are replaced by the values from the 1.0d header once that
        // header has been read.
        byte version_major = 1;
        byte version_minor = 0;

        char version_patch = 'e';

        byte version_revision = 0;
        //Checks versions prefixed letters and updates them                         
        if (version == 'd') {
            System.out.println("This file has version 1.0d");
            //loads the old settings and scrning through them to upfdate the file.
            try {
                DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
                // This second stream is independent of the first, so the conversion pass starts
                // again from the file's first byte while stfInput stays positioned after the 1.0d
                // settings.
                DataInputStream trailInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
                stfHeader1_0d headerData = stf1_0d.readHeader1_0d(stfInput);
                stfSettings1_0d settingsData = stf1_0d.readSettings(stfInput);

                System.out.println("Processing SmallTimeFile header of version 1.0d");
                System.out.println("Application version PATCH: " + headerData.version_patch);
                version_major = headerData.version_major;
                version_minor = headerData.version_minor;
                version_patch = headerData.version_patch;
                version_revision = headerData.version_revision;

                System.out.println("Processing SmallTimeFile settings of version 1.0d");
                boolean onStartup = settingsData.onStartup;
                boolean corner = settingsData.corner;
                short mod = settingsData.mod;
                short countdown_red = settingsData.countdown_red;
                short countdown_green = settingsData.countdown_green;
                short countdown_blue = settingsData.countdown_blue;
                short countdown_alpha = settingsData.countdown_alpha;
                short timer_red = settingsData.timer_red;
                short timer_green = settingsData.timer_green;
                short timer_blue = settingsData.timer_blue;
                short timer_alpha = settingsData.timer_alpha;
                short background_red = settingsData.background_red;
                short background_green = settingsData.background_green;
                short background_blue = settingsData.background_blue;
                short background_alpha = settingsData.background_alpha;

                System.out.println("Processing SmallTimeFile data of version 1.0d");

                boolean eof = false;
                //Screns the data to obtain the data amount
                int dataAmount = 0;
                int iz = 0;
                byte[] day = null;
                byte[] month = null;
                short[] year = null;
                byte[] hour = null;
                byte[] minute = null;
                byte[] second = null;
                String[] event = null;
                String[] description = null;
                byte[] type = null;
                Boolean[] sound = null;
                Boolean[] soundRepeat = null;
                byte[] soundRepeatFrequency = null;
                //RRead all header data
                stfHeader headerDataTrail = stf.readHeader(trailInput);
                //read all settings data
                stfSettings settingsDataTrail = stf.readSettings(trailInput);
                //read and write the just read data to the file under the new version.
                List<stfData> newVersionData = new ArrayList<stfData>();
                // Reads 1.0d records until readData returns null, which is treated as the end of
                // the data. At that point dataAmount equals the number of records collected.
                while (eof == false) {
                    stfData1_0d userDataTrail = stf1_0d.readData(trailInput);
                    if (userDataTrail == null) {
                        eof = true;
                    } else {
                        // Maps each 1.0d record to the current record format. A type of true
                        // becomes byte 1 and false becomes 0. Sound and sound repeat start off,
                        // and the repeat frequency starts at 0.
                        newVersionData.add(new stfData(userDataTrail.day, userDataTrail.month, userDataTrail.year, userDataTrail.hour, userDataTrail.minute, userDataTrail.second, userDataTrail.event, userDataTrail.description, (byte) (userDataTrail.type ? 1 : 0), false, false, (byte) 0x00));
                        dataAmount++;
                    }
                }
                // The conversion input is closed before openOutput starts writing to the same
                // path.
                stf.close(trailInput);
                //update version on the read header and write it with these new settings and data.
                headerDataTrail.version_patch = okno.version_patch;
                // The output goes to the same path the records came from, so every record must
                // already be held in newVersionData before this call.
                DataOutputStream out = stf.openOutput(curr_dir + "/SmallTime/data.stf");
                stf.writeHeader(headerDataTrail, out);
                stf.writeSettings(settingsDataTrail, out);
                //Write all the read data to the newer version
                for (stfData d : newVersionData) {
                    if (d == null) {
                        System.out.println("Skipping null data");
                    } else {
                        stf.writeData(d, out);
                    }
                }
                // If closing the output fails, the error is logged at SEVERE and the method still
                // goes on to the second read.
                try {
                    out.close();
                } catch (IOException ex) {
                    Logger.getLogger(new_timer.class.getName()).log(Level.SEVERE, null, ex);
                }
                //continues to read the old file without modifying it.
                eof = false;
                int dataBuffered = 0;
                // The array is sized from the first pass's count. If stfInput returns null
                // earlier, the remaining slots stay null and eof is set, but the loop still runs
                // dataAmount times.
                stfData1_0d[] smallTimeData = new stfData1_0d[dataAmount];

                //Buffer the user info read from the old file
                for (int i = 0; i < dataAmount; i++) {
                    stfData1_0d userData = stf1_0d.readData(stfInput);
                    if (userData == null) {
                        eof = true;
                    } else {
                        smallTimeData[dataBuffered] = new stfData1_0d(userData.day, userData.month, userData.year, userData.hour, userData.minute, userData.second, userData.event, userData.description, userData.type);
                        dataBuffered++;
                    }
                }
                stf.close(stfInput);
                // The number printed is the record count from the conversion pass, not
                // dataBuffered.
                System.out.println("Conversion finished " + dataAmount);
            } catch (FileNotFoundException ex) {
                // Only FileNotFoundException from opening the input streams reaches this handler,
                // and it is logged at SEVERE under the timers class logger.
                Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
