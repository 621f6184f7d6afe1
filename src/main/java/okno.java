/*
 * Manages the SmallTime data file in the user's home folder and starts the Swing interface. Every
 * method builds the same path, user.home plus /SmallTime/data.stf, and relies on stf for the
 * binary layout: a header, a settings block, then records read until stf.readData returns null.
 * checkFile must run before any read, because when the file is missing it creates the folder and a
 * file holding only a header and default settings. getLines calls checkFile first, and deleteData
 * calls getLines before it opens the file. deleteData rewrites the file without one record, and
 * infoWindow shows one record in a dialog.
 */
import java.awt.EventQueue;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class okno extends JFrame {

    /**
     * Counts the records in the file. checkFile runs first so the file exists, and the header and
     * settings are read only to move the stream past them. Each non-null result from readData adds
     * one to the count. A file holding only a header and settings gives 0. readData also returns
     * null on a read error, so counting stops there too.
     */
    public static int getLines() throws FileNotFoundException {
        

        int dataAmount = 0;
        boolean eof = false;
        String curr_dir = System.getProperty("user.home");
        File stfFile = new File(curr_dir + "/SmallTime/data.stf");
        checkFile();
        DataInputStream trailInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
        // Header then settings must be consumed in this order, because the records start only
        // after both blocks.
        stf.readHeader(trailInput);
        stf.readSettings(trailInput);
        while (eof != true) {
            stfData userDataTrail = stf.readData(trailInput);
            if (userDataTrail == null) {
                eof = true;
                continue;
            } else dataAmount ++;
            System.out.println("DataAmount: " + dataAmount);
        }
        stf.close(trailInput);
        return dataAmount;
    }
    /**
     * Makes sure the data file exists. If it does, the method reads the header, then the settings
     * and one record, which are discarded. It compares the stored patch character with the class
     * field version_patch and, on a mismatch, passes the file's value to
     * versionCheck.checkVersion. If the file is missing, it creates the folder and the file and
     * writes a header and default settings with no records. Always returns null.
     */
    public static String[] checkFile() {
        

        String curr_dir = System.getProperty("user.home");
        File folderExists = new File(curr_dir + "/SmallTime");
        File fileExists = new File(curr_dir + "/SmallTime/data.stf");
        if (fileExists.exists() && !fileExists.isDirectory()) {
            File stfFile = new File(curr_dir + "/SmallTime/data.stf");

            byte version_majorFile = 1;
            byte version_minorFile = 0;
            char version_patchFile = 'e';
            byte version_revisionFile = 0;

            short year = 0;
            String description = "Notice me, senpai!";

            try {
                DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
                stfHeader headerData = stf.readHeader(stfInput);
                stf.readSettings(stfInput);
                stf.readData(stfInput);
                stf.close(stfInput);

                System.out.println("Processing SmallTimeFile header");
                System.out.println("Application signature: " + headerData.signature);
                version_majorFile = headerData.version_major;
                version_minorFile = headerData.version_minor;
                version_patchFile = headerData.version_patch;
                version_revisionFile = headerData.version_revision;
                // version_patch here is the static field 'e', because the local of that name
                // exists only in the else branch. A header that could not be read keeps
                // readHeader's default 'z', so it also takes this branch.
                if (version_patchFile != version_patch) {
                    System.out.println("NEKOMPATIBILNY SUBOR! SME V PI\u010dI!!!");
                    versionCheck.checkVersion(version_patchFile);
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            // Reached when the path is missing or names a directory.
            System.out.printf("Dates file missing! Creating new dates.txt file. In case that this is not first time running this app... WHAT HAVE YOU BEEN DOING?! \n ");
            try {
                // mkdir returns false without throwing when the folder already exists, so an
                // existing folder does not stop file creation. createNewFile makes an empty file
                // that openOutput then truncates and fills.
                folderExists.mkdir();
                fileExists.createNewFile();
                System.out.println("test");

                // The patch character 'e' written here equals the static field, so a freshly
                // created file passes the version comparison above on the next call.
                int signature = 17081993;
                byte version_major = 1;
                byte version_minor = 0;
                char version_patch = 'e';
                byte version_revision = 0;

                stfHeader smallTimeHeader[] = new stfHeader[1];
                smallTimeHeader[0] = new stfHeader(signature, version_major, version_minor, version_patch,
                        version_revision);

                stfSettings smallTimeSettings[] = new stfSettings[1];
                // Default settings are the first flag true, the second false, mod 0, and all
                // twelve colour components set to 0xff.
                smallTimeSettings[0] = new stfSettings(true, false, (byte) 0x00, (short) 0xff, (short) 0xff,
                        (short) 0xff, (short) 0xff, (short) 0xff, (short) 0xff, (short) 0xff, (short) 0xff, (short) 0xff,
                        (short) 0xff, (short) 0xff, (short) 0xff);

                // The buffered bytes of header and settings reach the file when the stream is
                // closed below.
                DataOutputStream out = stf.openOutput(curr_dir + "/SmallTime/data.stf");

                stf.writeHeader(smallTimeHeader[0], out);
                stf.writeSettings(smallTimeSettings[0], out);
                try {
                    out.close();
                } catch (IOException ex) {
                    Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
                }

            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Removes the record at zero-based position row by reading every record into an array and
     * rewriting the file without it. getLines runs first so that checkFile creates the file if it
     * is missing; its count is not reused here. Two streams are opened on the same file:
     * trailInput counts the records to size the array, and stfInput supplies the records that are
     * kept. A row outside 0 to count-1 matches no record, so every record is written back.
     */
    public static void deleteData(int row) throws FileNotFoundException {

        String curr_dir = System.getProperty("user.home");

        File stfFile = new File(curr_dir + "/SmallTime/data.stf");

        getLines();
        try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            DataInputStream trailInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData = stf.readHeader(stfInput);
            // working with a new (second) reference
            stfHeader smallTimeHeader[] = new stfHeader[1];

            // The header fields are copied and written back unchanged.
            smallTimeHeader[0] = new stfHeader(headerData.signature, headerData.version_major, headerData.version_minor,
                    headerData.version_patch, headerData.version_revision);

            stfSettings settingsData = stf.readSettings(stfInput);
            stfSettings smallTimeSettings[] = new stfSettings[1];
            smallTimeSettings[0] = new stfSettings(settingsData.onStartup, settingsData.corner, settingsData.mod,
                    settingsData.countdown_red, settingsData.countdown_green, settingsData.countdown_blue,
                    settingsData.countdown_alpha, settingsData.timer_red, settingsData.timer_green,
                    settingsData.timer_blue, settingsData.timer_alpha, settingsData.background_red,
                    settingsData.background_green, settingsData.background_blue, settingsData.background_alpha);

            // Moves trailInput past the header and settings so that its count covers records only.
            stf.readHeader(trailInput);
            stf.readSettings(trailInput);

            int dataAmount = 0;
            boolean eof = false;
            while (eof != true) {
                stfData userDataTrail = stf.readData(trailInput);
                if (userDataTrail == null) {
                    eof = true;
                    continue;
                } else {
                    dataAmount++;
                    System.out.println("DataAmount: " + dataAmount);
                }
            }

            // The array is sized to the full count, so the slot at row stays null. For example,
            // with three records and row 1 it holds r0, null, r2, and the write loop skips the
            // null.
            stfData[] smallTimeData = new stfData[dataAmount];
            eof = false;
            int dataBuffered = 0;
            while (eof != true) {
                stfData userData = stf.readData(stfInput);
                if (userData == null) {
                    eof = true;
                    continue;
                }
                // The record at row is read and dropped, but dataBuffered still advances, so later
                // records keep their original index.
                if (dataBuffered == row) {
                    System.out.println("You shall not pass!");
                    dataBuffered++;
                    continue;
                }
                smallTimeData[dataBuffered] = new stfData(userData.day, userData.month, userData.year, userData.hour,
                        userData.minute, userData.second, userData.event, userData.description, userData.type,
                        userData.sound, userData.soundRepeat, userData.soundRepeatFrequency);

                System.out.println(smallTimeData[dataBuffered]);

                dataBuffered++;
            }
            // Both input streams are closed before openOutput truncates the same file. All the
            // kept records are already in memory at this point.
            stf.close(stfInput);
            stf.close(trailInput);
            DataOutputStream out = stf.openOutput(curr_dir + "/SmallTime/data.stf");

            // Header and settings go first, in the order stf.readHeader and stf.readSettings
            // expect.
            stf.writeHeader(smallTimeHeader[0], out);
            stf.writeSettings(smallTimeSettings[0], out);
            for (stfData d : smallTimeData) {
                // Only the removed row's slot is null here.
                if (d == null) {
                    System.out.println("Skipping null data");
                    continue;
                } else {
                    stf.writeData(d, out);
                }
            }
            try {
                out.close();
            } catch (IOException ex) {
                Logger.getLogger(new_timer.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(new_timer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(new_timer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the record at zero-based position row in a warning dialog. The dialog is titled with
     * the record's event name, and its message holds the date and the description. The method
     * reads the header and settings to reach the records, then copies each record's fields into
     * parallel arrays indexed by record order.
     */
    public static void infoWindow(int row) {

        String curr_dir = System.getProperty("user.home");

        File stfFile = new File(curr_dir + "/SmallTime/data.stf");

        try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData = stf.readHeader(stfInput);
            stfSettings settingsData = stf.readSettings(stfInput);

            System.out.println("Processing SmallTimeFile header");
            System.out.println("Application signature: " + headerData.signature);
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


            boolean eof = false;
            int dataIndex = 0;
            // Arrays are sized to the record count but never below 32, so 5 records give 32 slots
            // and 40 records give 40. getLines opens its own stream, so the position of stfInput
            // is unaffected.
            int dataAmount = Math.max(32, getLines());
            byte[] days = new byte[dataAmount];
            byte[] months = new byte[dataAmount];
            short[] years = new short[dataAmount];
            byte[] hours = new byte[dataAmount];
            byte[] minutes = new byte[dataAmount];
            String[] eventNames = new String[dataAmount];
            String[] eventDescriptions = new String[dataAmount];
            byte[] timerTypes = new byte[dataAmount];
            boolean[] sounds = new boolean[dataAmount];
            boolean[] soundRepeats = new boolean[dataAmount];
            while (eof != true) {
                stfData userData = stf.readData(stfInput);
                if (userData == null) {
                    eof = true;
                    continue;
                }
                days[dataIndex] = userData.day;
                months[dataIndex] = userData.month;
                years[dataIndex] = userData.year;
                hours[dataIndex] = userData.hour;
                minutes[dataIndex] = userData.minute;
                eventNames[dataIndex] = userData.event;
                eventDescriptions[dataIndex] = userData.description;
                timerTypes[dataIndex] = userData.type;
                sounds[dataIndex] = userData.sound;
                dataIndex++;
            }
            stf.close(stfInput);
            System.out.println("Data index size: " + dataIndex);
            System.out.println(eventNames[1]);
            // Day, month and year are joined with dots without zero padding, followed by a blank
            // line and the description.
            String messageString = "Event date: " + days[row] + "." + months[row] + "." + years[row] + "\n " + "\n" + eventDescriptions[row];
            // A null parent centres the dialog on the screen, and the call blocks until the dialog
            // is dismissed.
            JOptionPane.showMessageDialog(null, messageString, eventNames[row], JOptionPane.WARNING_MESSAGE);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads the header, the settings and every record into local variables and parallel arrays,
     * the same way infoWindow does, but shows no dialog.
     */
    public static void loadData() {

        String curr_dir = System.getProperty("user.home");

        File stfFile = new File(curr_dir + "/SmallTime/data.stf");

        try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData = stf.readHeader(stfInput);
            stfSettings settingsData = stf.readSettings(stfInput);

            System.out.println("Processing SmallTimeFile header");
            System.out.println("Application signature: " + headerData.signature);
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


            boolean eof = false;
            int dataIndex = 0;
            // The minimum of 32 slots works the same way as in infoWindow.
            int dataAmount = Math.max(32, getLines());
            byte[] days = new byte[dataAmount];
            byte[] months = new byte[dataAmount];
            short[] years = new short[dataAmount];
            byte[] hours = new byte[dataAmount];
            byte[] minutes = new byte[dataAmount];
            String[] eventNames = new String[dataAmount];
            String[] eventDescriptions = new String[dataAmount];
            byte[] timerTypes = new byte[dataAmount];
            boolean[] sounds = new boolean[dataAmount];
            boolean[] soundRepeats = new boolean[dataAmount];
            while (eof != true) {
                stfData userData = stf.readData(stfInput);
                if (userData == null) {
                    eof = true;
                    continue;
                }
                days[dataIndex] = userData.day;
                months[dataIndex] = userData.month;
                years[dataIndex] = userData.year;
                hours[dataIndex] = userData.hour;
                minutes[dataIndex] = userData.minute;
                eventNames[dataIndex] = userData.event;
                eventDescriptions[dataIndex] = userData.description;
                timerTypes[dataIndex] = userData.type;
                sounds[dataIndex] = userData.sound;
                dataIndex++;
            }
            stf.close(stfInput);
            System.out.println(eventNames[1]);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * version_patch is the patch character that checkFile compares a file's header against.
     */
    static int version_major = 1;
    static byte version_minor = 0;
    static char version_patch = 'e';
    static byte version_revision = 0;
    static char program_version_patch = 'h';

    /**
     *
     * Otvorí okno s časovačmi a zatvorí toto okno.
     */
    void okno() {
        // Runs on the Swing event thread, opens the timers window, then disposes this frame.
        // dispose still runs when the timers constructor throws FileNotFoundException, because
        // that exception is only logged.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    new timers().setVisible(true);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
                }
                dispose();
            }
        });
    }

    public static void main(String args[]) throws IOException {

        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) "> 
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
        // Prints each installed look and feel to standard output.
        for (UIManager.LookAndFeelInfo look : looks) {
            System.out.println(look);
        }
        try {
            // Picks Nimbus if it is installed. If it is missing, or if setting it fails (each
            // exception is logged), the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(okno.class.getName()).log(Level.SEVERE, null, ex);
        } 
        //</editor-fold>

        /*
         * Create and display the form
         */
        new timers().setVisible(true);
    }
}
