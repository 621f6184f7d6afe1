/*
 * Reuses the parent's event form for one stored event and fills every field from it. On Save it
 * overwrites that event's slot in the list instead of appending. The implicit super() call builds
 * the widgets first, so the setValue and setText calls below act on spinners and fields that
 * already exist.
 */
import java.util.List;

//new_timer's form, filled with an event; Save puts it back in its place
public class editTimer extends new_timer {

    /**
     * Position of the edited event in the list that saveData reads back from the file; it must
     * still be in range there, or set throws.
     */
    int index;

    public editTimer(int index, short year, byte month, byte day, byte hour, int minute, String event,
            String description, int type, boolean sound) {
        this.index = index;
        yearSpinner.setValue((int) year);
        monthSpinner.setValue((int) month);
        daySpinner.setValue((int) day);
        hourSpinner.setValue((int) hour);
        minuteSpinner.setValue(minute);
        eventField.setText(event);
        descriptionArea.setText(description);
        // A type of 1 ticks the count-up box; any other value leaves it clear.
        countUpBox.setSelected(type == 1);
        alarmBox.setSelected(sound);
    }

    @Override
    void placeData(List<stfData> smallTimeData, stfData userData) {
        smallTimeData.set(index, userData);
    }

    void reditTimer(final int index, final short year, final byte month, final byte day, final byte hour,
            final int minute, final String event, final String description, final int type, final boolean sound) {

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new editTimer(index, year, month, day, hour, minute, event, description, type, sound).setVisible(true);
            }
        });
    }
}
