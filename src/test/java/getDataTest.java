/*
 * Checks that getData.readit loads the settings' corner flag and mod value, and each event's name
 * and type, into its static fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class getDataTest {

    @Before
    public void setUp() throws Exception {
        testHome.use();
    }

    @Test
    public void readitGivesTheSettingsAndEachEvent() throws Exception {
        // Corner is true and the settings' byte value is 2, which is read back as mod. Only B has
        // type 1, so only the second typeArray entry is true.
        testHome.write(true, testHome.event("A", 60, 0, false), testHome.event("B", 60, 1, true), testHome.event("C", 60, 0, false));

        getData.readit();

        assertTrue(getData.corner);
        assertEquals(2, getData.mod);
        // Only the first three slots are compared, so any later entries of the arrays are not
        // checked.
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(getData.eventArray).subList(0, 3));
        assertArrayEquals(new boolean[] {false, true, false}, Arrays.copyOf(getData.typeArray, 3));
    }
}
