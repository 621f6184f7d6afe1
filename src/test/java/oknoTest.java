/*
 * Tests okno's start-up and info code. checkFile creates a fresh file or upgrades a 1.0d file in
 * place. infoWindow opens a dialog for the event at an index. getLines counts the stored events. A
 * run with 33 events covers a list longer than 32.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class oknoTest {

    @Before
    public void setUp() throws Exception {
        testHome.use();
    }

    @Test
    public void firstStartMakesTheDataFile() throws Exception {
        okno.checkFile();

        DataInputStream in = testHome.open();
        stfHeader header = stf.readHeader(in);
        assertEquals(17081993, header.signature);
        // The version is put together from major 1, minor 0, patch 'e' and revision 0, giving
        // "1.0e0".
        assertEquals("1.0e0", header.version_major + "." + header.version_minor + header.version_patch + header.version_revision);
        assertFalse(stf.readSettings(in).corner);
        // A -1 right after the settings means the stream ends there, so a new file holds no
        // events.
        assertEquals(-1, in.read());
    }

    @Test
    public void infoWindowShowsDateAndDescription() throws Exception {
        testHome.write(false, testHome.event("A", 60, 0, false),
                new stfData((byte) 5, (byte) 3, (short) 2027, (byte) 9, (byte) 0, (byte) 0, "B", "first\nsecond", (byte) 0, false, false, (byte) 0));

        // infoWindow runs on the event queue so the test thread stays free. shown then drains the
        // queue and returns the showing dialog.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                okno.infoWindow(1);
            }
        });
        JDialog dialog = testHome.shown(JDialog.class);

        assertEquals("B", dialog.getTitle());
        JOptionPane pane = testHome.find(dialog, JOptionPane.class).get(0);
        // The message is "Event date: " with day.month.year and no padding. A line holding one
        // space follows, then the description as stored.
        assertEquals("Event date: 5.3.2027\n \nfirst\nsecond", pane.getMessage());
        dialog.dispose();
    }

    @Test
    public void getLinesCountsTheEvents() throws Exception {
        // use() gave an empty home folder with no data file, so the count starts at 0.
        assertEquals("a first start", 0, okno.getLines());
        testHome.write(false, testHome.event("A", 60, 0, false), testHome.event("B", 60, 1, true));
        assertEquals(2, okno.getLines());
    }

    @Test
    public void moreThan32EventsStartAndShowTheirInfo() throws Exception {
        // There are 33 events, one more than 32, so index 32 is the last one, E32.
        stfData[] events = new stfData[33];
        for (int i = 0; i < events.length; i++) {
            events[i] = testHome.event("E" + i, 60 + i, 0, false);
        }
        testHome.write(false, events);

        // The main window loads all 33 events before the info dialog for the last index is asked
        // for.
        new timers();
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                okno.infoWindow(32);
            }
        });
        JDialog dialog = testHome.shown(JDialog.class);
        assertEquals("E32", dialog.getTitle());
        dialog.dispose();
    }

    @Test
    public void oldFileIsUpgraded() throws Exception {
        testHome.file().getParentFile().mkdirs();
        // The file is written with the 1.0d writer. Its events carry one boolean where 1.0e has
        // type and sound fields.
        DataOutputStream out = stf1_0d.openOutput(testHome.file().getPath());
        stf1_0d.writeHeader(new stfHeader1_0d(17081993, (byte) 1, (byte) 0, 'd', (byte) 0), out);
        stf1_0d.writeSettings(new stfSettings1_0d(true, true, (byte) 2, (short) 1, (short) 2, (short) 3, (short) 4,
                (short) 5, (short) 6, (short) 7, (short) 8, (short) 9, (short) 10, (short) 11, (short) 12), out);
        stf1_0d.writeData(new stfData1_0d((byte) 1, (byte) 2, (short) 2020, (byte) 3, (byte) 4, (byte) 5, "up", "since", true), out);
        stf1_0d.writeData(new stfData1_0d((byte) 6, (byte) 7, (short) 2030, (byte) 8, (byte) 9, (byte) 10, "down", "until", false), out);
        out.close();

        okno.checkFile();

        List<String> events = testHome.events();
        // The upgraded header and settings are saved first. write(true) then lays down a reference
        // 1.0e header with the same settings, so the 36 bytes can be compared.
        byte[] upgraded = testHome.head();
        testHome.write(true);
        assertArrayEquals("a 1.0e header and the same settings", testHome.head(), upgraded);
        // The old boolean true becomes type 1 and false becomes type 0. Sound, repeat and
        // frequency get false, false and 0.
        assertEquals(Arrays.asList("1.2.2020 3:4:5 up|since|1 false false 0", "6.7.2030 8:9:10 down|until|0 false false 0"),
                events);
    }
}
