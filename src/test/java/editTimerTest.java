/*
 * Checks that the edit form reached through the main window loads one event and, on Save, rewrites
 * only that entry in the data file. The entries before and after it stay in the same order.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class editTimerTest {

    @Before
    public void setUp() throws Exception {
        testHome.use();
    }

    @Test
    public void saveReplacesThatEventOnly() throws Exception {
        stfData a = testHome.event("A", 60, 0, false);
        stfData c = testHome.event("C", 180, 0, false);
        // The middle event has a fixed date of 1.2.2027 3:04:00, type 0, sound on and a two-line
        // description, so the test can tell which fields the form changes.
        testHome.write(false, a, new stfData((byte) 1, (byte) 2, (short) 2027, (byte) 3, (byte) 4, (byte) 0, "B",
                "first\nsecond", (byte) 0, true, false, (byte) 0), c);

        // Index 1 picks the second "Edit this event" button, which belongs to event B.
        testHome.button(new timers(), "Edit this event", 1).doClick();
        editTimer form = testHome.shown(editTimer.class);
        assertEquals("B", form.eventField.getText());
        form.eventField.setText("B2");
        form.daySpinner.setValue(9);
        form.yearSpinner.setValue(2028);
        form.countUpBox.setSelected(true);
        testHome.button(form, "Save", 0).doClick();

        // The day and year come from the spinners. Month, time and description are kept. The
        // ticked count-up box gives type 1, and sound stays true.
        assertEquals(Arrays.asList(testHome.text(a), "9.2.2028 3:4:0 B2|first\nsecond|1 true false 0", testHome.text(c)),
                testHome.events());
    }
}
