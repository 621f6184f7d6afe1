import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;

// Test helper: a temporary user.home with its data file, and the windows the program shows.
public class testHome {

    // Closes the windows that show (disposing Swing's hidden owner frame of a closed dialog can hang)
    // and points user.home at a new empty folder.
    static void use() throws Exception {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                w.dispose();
            }
        }
        // A new folder for each test, so no data file carries over. file() reads user.home on
        // every call.
        System.setProperty("user.home", Files.createTempDirectory("smalltime").toString());
    }

    static File file() {
        return new File(System.getProperty("user.home") + "/SmallTime/data.stf");
    }

    // Writes a 1.0e file: header, settings with this corner, then the events.
    static void write(boolean corner, stfData... events) throws Exception {
        // A fresh home from use() has no SmallTime folder yet.
        file().getParentFile().mkdirs();
        DataOutputStream out = stf.openOutput(file().getPath());
        // Version 1, 0, 'e', 0 makes the 1.0e header that oknoTest checks.
        stf.writeHeader(new stfHeader(17081993, (byte) 1, (byte) 0, 'e', (byte) 0), out);
        // Every setting but corner is fixed, so head() can compare two writes byte for byte.
        stf.writeSettings(new stfSettings(true, corner, (byte) 2, (short) 1, (short) 2, (short) 3, (short) 4,
                (short) 5, (short) 6, (short) 7, (short) 8, (short) 9, (short) 10, (short) 11, (short) 12), out);
        for (stfData d : events) {
            stf.writeData(d, out);
        }
        out.close();
    }

    // An event this many minutes from now (negative: in the past), at second 0.
    static stfData event(String name, int minutesFromNow, int type, boolean sound) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutesFromNow);
        // Calendar months start at 0, hence +1. Times roll over: 90 minutes from 23:00 on 31
        // December gives 0:30 on 1 January, month 1 of the next year.
        return new stfData((byte) c.get(Calendar.DAY_OF_MONTH), (byte) (c.get(Calendar.MONTH) + 1),
                (short) c.get(Calendar.YEAR), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) 0, name, name + " line 1\nline 2", (byte) type, sound, false, (byte) 0);
    }

    static String text(stfData d) {
        // Unpadded, to match the tests' expected strings, e.g. "24.12.2027 18:5:0 Exam|...|1 true
        // false 0".
        return d.day + "." + d.month + "." + d.year + " " + d.hour + ":" + d.minute + ":" + d.second + " " + d.event
                + "|" + d.description + "|" + d.type + " " + d.sound + " " + d.soundRepeat + " " + d.soundRepeatFrequency;
    }

    static DataInputStream open() throws Exception {
        return new DataInputStream(new BufferedInputStream(new FileInputStream(file())));
    }

    // The events of the data file, as text.
    static List<String> events() throws Exception {
        DataInputStream in = open();
        stf.readHeader(in);
        stf.readSettings(in);
        List<String> events = new ArrayList<String>();
        // Reading stops at the first null from readData.
        for (stfData d = stf.readData(in); d != null; d = stf.readData(in)) {
            events.add(text(d));
        }
        in.close();
        return events;
    }

    // Header and settings, as bytes.
    static byte[] head() throws Exception {
        // At DataOutput field sizes a 1.0e header is 4+1+1+2+1 = 9 bytes and the settings
        // 1+1+1+12*2 = 27, so 36 in all.
        byte[] head = new byte[36];
        DataInputStream in = open();
        in.readFully(head);
        in.close();
        return head;
    }

    // The files this process has open.
    static int openFiles() {
        // Needs /proc, as on Linux. Elsewhere list() gives null. Only the difference between two
        // calls is used.
        return new File("/proc/self/fd").list().length;
    }

    // What the alarm's player logs from now on: a try to play where there is no sound device.
    static List<LogRecord> soundLog() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        // The handler is never removed, so the list keeps gathering.
        Logger.getLogger(sts.class.getName()).addHandler(new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return records;
    }

    // Runs what the program has handed to the event queue, then gives the showing window of this type.
    static <T extends Window> T shown(Class<T> type) throws Exception {
        // Returns once all events queued before it have run. It must not be called from the event
        // thread.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first in component order, so nth in button() follows that order.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    // The nth button whose tooltip, or else text, is this name.
    static AbstractButton button(Container c, String name, int nth) {
        List<AbstractButton> named = new ArrayList<AbstractButton>();
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (name.equals(b.getToolTipText()) || name.equals(b.getText())) {
                named.add(b);
            }
        }
        // Throws IndexOutOfBoundsException when fewer than nth + 1 buttons match.
        return named.get(nth);
    }
}
