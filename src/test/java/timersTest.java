/*
 * Tests the main window. It covers its position and size, the text of each event's bars, the alarm
 * icon, and that a later refresh neither plays sound again nor leaks the file. It also covers
 * deleting one event, moving the window with the settings' side box, and switching to the
 * minimised window and back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.LogRecord;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class timersTest {

    /**
     * The number of minutes in a day, 1440, used to place events whole days away.
     */
    static final int DAY = 24 * 60;

    /**
     * Events one, two and three days ahead, built when JUnit creates an instance for each test.
     */
    stfData a = testHome.event("A", DAY, 0, false);
    stfData b = testHome.event("B", 2 * DAY, 1, false);
    stfData c = testHome.event("C", 3 * DAY, 0, true);

    @Before
    public void setUp() throws Exception {
        testHome.use();
    }

    @Test
    public void startShowsEachEventAtTheTopLeft() throws Exception {
        testHome.write(false, a, b, c);

        timers main = new timers();

        List<String> labels = new ArrayList<String>();
        for (JLabel label : testHome.find(main, JLabel.class)) {
            labels.add(label.getText());
        }
        assertTrue(labels.containsAll(Arrays.asList("SmallTime v1.0h", "A", "B", "C")));
        // The width is 176. The height is three rows of 65 plus 18, which is 213. The corner false
        // puts it at 0,0.
        assertEquals(new Rectangle(0, 0, 176, 3 * 65 + 18), main.getBounds());
    }

    @Test
    public void barsShowTimeLeftOrPassedAndTheAlarm() throws Exception {
        // "ahead" is 14 days and 90 minutes away, so seconds later it shows 14 days and 1 hour. A
        // future type-1 event is not started. A past type-0 event with sound shows Now! and the
        // alarm. A past type-1 event counts up 2 days and 3 hours.
        testHome.write(false, testHome.event("ahead", 14 * DAY + 90, 0, false), testHome.event("not yet", DAY, 1, false),
                testHome.event("reached", -60, 0, true), testHome.event("since", -(2 * DAY + 3 * 60 + 30), 1, false));

        timers main = new timers();

        assertEquals("14 days", main.days[0].getString());
        assertEquals("1 hour", main.hours[0].getString());
        assertFalse(main.alarmImage[0].isVisible());
        assertEquals("Not started", main.days[1].getString());
        assertEquals("Now!", main.days[2].getString());
        assertTrue(main.alarmImage[2].isVisible());
        assertEquals("2 days", main.days[3].getString());
        assertEquals("3 hours", main.hours[3].getString());

        // the next refresh neither sounds the alarm again nor leaves the data file open
        List<LogRecord> played = testHome.soundLog();
        // The count of this process's open file descriptors from /proc/self/fd, taken just before
        // the refresh.
        int open = testHome.openFiles();
        main.updateGUIB();
        assertEquals(0, played.size());
        assertEquals(open, testHome.openFiles());
        assertTrue(main.alarmImage[2].isVisible());
    }

    @Test
    public void deleteRemovesThatEventOnly() throws Exception {
        testHome.write(false, a, b, c);
        // The header and settings bytes are captured so the delete can be shown to leave them
        // untouched.
        byte[] head = testHome.head();

        // Index 1 deletes the second event, B, so A and C must remain in order.
        testHome.button(new timers(), "Delete this event", 1).doClick();

        assertEquals(Arrays.asList(testHome.text(a), testHome.text(c)), testHome.events());
        assertArrayEquals(head, testHome.head());
        assertNotNull(testHome.shown(timers.class));
    }

    @Test
    public void settingsPutTheWindowOnTheRight() throws Exception {
        // R has repeat on and a frequency of 5, which checks that saving the settings keeps those
        // event fields too.
        testHome.write(false, a, b, new stfData((byte) 1, (byte) 2, (short) 2027, (byte) 3, (byte) 4, (byte) 0, "R", "", (byte) 0, true, true, (byte) 5));
        List<String> events = testHome.events();

        testHome.button(new timers(), "Settings", 0).doClick();
        about settings = testHome.shown(about.class);
        // With corner false the first checkbox is ticked, so unticking it must store corner true.
        JCheckBox left = testHome.find(settings, JCheckBox.class).get(0);
        assertTrue(left.isSelected());
        left.setSelected(false);
        testHome.button(settings, "Back", 0).doClick();

        DataInputStream in = testHome.open();
        stf.readHeader(in);
        assertTrue(stf.readSettings(in).corner);
        assertEquals(events, testHome.events());
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        // With corner true the window sits at the right edge, so x is the screen width minus its
        // width of 176.
        assertEquals(screenWidth - 176, testHome.shown(timers.class).getX());
    }

    @Test
    public void minimiseAndMaximise() throws Exception {
        testHome.write(false, a, testHome.event("reached", -60, 0, true));

        testHome.button(new timers(), "Minimise", 0).doClick();
        minimised small = testHome.shown(minimised.class);
        // The minimised window is 32 by 16 and placed at 0,0 while corner is false.
        assertEquals(new Rectangle(0, 0, 32, 16), small.getBounds());
        // The first refresh runs before the log handler is attached. Only the second refresh must
        // log no play attempt and leave the file count unchanged.
        small.updateDATA();
        List<LogRecord> played = testHome.soundLog();
        int open = testHome.openFiles();
        small.updateDATA();
        assertEquals("the alarm sounds once", 0, played.size());
        assertEquals(open, testHome.openFiles());
        // Maximise must show a timers window again and hide the small one.
        testHome.button(small, "Maximise", 0).doClick();

        assertNotNull(testHome.shown(timers.class));
        assertFalse(small.isShowing());
    }

}
