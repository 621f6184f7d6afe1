/*
 * Tests the form for adding an event. Save appends the new event after the existing ones and
 * brings the main window back. Back leaves the data file unchanged byte for byte and also brings
 * the main window back. Each test starts from a file holding events a and b.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class new_timerTest {

    /**
     * These fields are built whenever JUnit creates an instance for a test, so their times are
     * relative to that test's start.
     */
    stfData a = testHome.event("A", 60, 0, false);
    stfData b = testHome.event("B", 120, 1, true);

    @Before
    public void setUp() throws Exception {
        testHome.use();
        testHome.write(false, a, b);
    }

    @Test
    public void saveAppendsTheEvent() throws Exception {
        testHome.button(new timers(), "Add a new event", 0).doClick();
        new_timer form = testHome.shown(new_timer.class);
        form.eventField.setText("Exam");
        form.descriptionArea.setText("Room 5\nbring a pen");
        form.daySpinner.setValue(24);
        form.monthSpinner.setValue(12);
        form.yearSpinner.setValue(2027);
        form.hourSpinner.setValue(18);
        form.minuteSpinner.setValue(5);
        form.countUpBox.setSelected(true);
        form.alarmBox.setSelected(true);
        testHome.button(form, "Save", 0).doClick();

        // The minute is written without padding (18:5:0) and the second is 0. The ticked count-up
        // box gives type 1 and the ticked alarm box gives sound true.
        assertEquals(Arrays.asList(testHome.text(a), testHome.text(b), "24.12.2027 18:5:0 Exam|Room 5\nbring a pen|1 true false 0"),
                testHome.events());
        assertNotNull(testHome.shown(timers.class));
    }

    @Test
    public void backWritesNothing() throws Exception {
        // The bytes are captured before the form exists, so the check covers everything the form
        // does.
        byte[] before = Files.readAllBytes(testHome.file().toPath());

        // The form is built directly rather than from the main window, yet Back still shows a
        // timers window.
        new_timer form = new new_timer();
        form.eventField.setText("Exam");
        testHome.button(form, "Back", 0).doClick();

        assertArrayEquals(before, Files.readAllBytes(testHome.file().toPath()));
        assertNotNull(testHome.shown(timers.class));
    }
}
