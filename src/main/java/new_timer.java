/*
 * Shows an undecorated, fixed-size form for one event, with the spinners preset to the current
 * date and time. Save reads the whole data file under the user's home: the header, the settings,
 * then events until readData returns null. It then lets placeData put the form's event into that
 * list and writes header, settings and every event back in the same order. Here placeData appends;
 * editTimer overrides it to replace an entry. After Save or Back the form opens an okno window and
 * disposes itself. new_timer() shows a fresh form on the event thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

//the form of an event: "Add a new event" appends it, editTimer replaces one
public class new_timer extends javax.swing.JFrame {

    JTextField eventField = new JTextField();
    JTextArea descriptionArea = new JTextArea();
    JSpinner daySpinner, monthSpinner, yearSpinner, hourSpinner, minuteSpinner;
    JCheckBox countUpBox = new JCheckBox("Count up from this date");
    JCheckBox alarmBox = new JCheckBox("Alarm");

    public void initComponents() {

        setUndecorated(true);
        // With no layout manager, every widget below is placed by pixel coordinates, so moving one
        // means editing its setBounds numbers.
        setLayout(null);
        setBounds(0, 0, 300, 265);

        Calendar now = Calendar.getInstance();

        addLabel("Event name:", 10);
        eventField.setBounds(100, 10, 190, 25);
        add(eventField);

        addLabel("Description:", 40);
        JScrollPane descriptionPane = new JScrollPane(descriptionArea);
        descriptionPane.setBounds(100, 40, 190, 60);
        add(descriptionPane);

        addLabel("Date (d.m.y):", 105);
        // The day range is 1 to 31 whatever the month, so 31.2 can be entered.
        daySpinner = addSpinner(now.get(Calendar.DAY_OF_MONTH), 1, 31, 100, 105, 52);
        // Calendar months count from 0, so January gives 0 + 1 = 1 and the spinner runs 1 to 12.
        monthSpinner = addSpinner(now.get(Calendar.MONTH) + 1, 1, 12, 154, 105, 52);
        // The cap is Short.MAX_VALUE because saveData narrows the year to a short.
        yearSpinner = addSpinner(now.get(Calendar.YEAR), 1, Short.MAX_VALUE, 208, 105, 82);

        addLabel("Time (h:m):", 135);
        hourSpinner = addSpinner(now.get(Calendar.HOUR_OF_DAY), 0, 23, 100, 135, 52);
        minuteSpinner = addSpinner(now.get(Calendar.MINUTE), 0, 59, 154, 135, 52);

        countUpBox.setBounds(10, 165, 280, 25);
        add(countUpBox);
        alarmBox.setBounds(10, 190, 280, 25);
        add(alarmBox);

        JButton backButton = new JButton("Back");
        backButton.setBounds(10, 225, 130, 30);
        add(backButton);

        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                backToTimers();
            }
        });

        JButton saveButton = new JButton("Save");
        saveButton.setBounds(160, 225, 130, 30);
        add(saveButton);

        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Saving comes first; if it fails, the error is only logged and the form still
                // closes.
                saveData();
                backToTimers();
            }
        });

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setResizable(false);
    }

    void addLabel(String text, int y) {
        JLabel label = new JLabel(text);
        label.setBounds(10, y, 90, 25);
        add(label);
    }

    JSpinner addSpinner(int value, int min, int max, int x, int y, int width) {
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, max, 1));
        // The "#" pattern shows plain digits, so a four-digit year appears without a grouping
        // separator.
        spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
        spinner.setBounds(x, y, width, 25);
        add(spinner);
        return spinner;
    }

    void backToTimers() {
        okno Okno = new okno();
        Okno.okno();
        dispose();
    }

    // a new event goes last
    void placeData(List<stfData> smallTimeData, stfData userData) {
        smallTimeData.add(userData);
    }

    void saveData() {

        String curr_dir = System.getProperty("user.home");
        File stfFile = new File(curr_dir + "/SmallTime/data.stf");

        try {
            // A missing file throws an IOException, which is logged, and nothing is written.
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData = stf.readHeader(stfInput);
            stfSettings settingsData = stf.readSettings(stfInput);

            List<stfData> smallTimeData = new ArrayList<stfData>();
            stfData userData = stf.readData(stfInput);
            // readData returns null once no events remain, which ends the list.
            while (userData != null) {
                smallTimeData.add(userData);
                userData = stf.readData(stfInput);
            }
            // The input is closed before the same file is opened again for writing.
            stfInput.close();

            // Each spinner's range keeps its value inside its narrowed type, for example minute 59
            // as a byte and year up to 32767 as a short. The checkbox becomes byte 1 or 0.
            placeData(smallTimeData, new stfData(((Number) daySpinner.getValue()).byteValue(),
                    ((Number) monthSpinner.getValue()).byteValue(), ((Number) yearSpinner.getValue()).shortValue(),
                    ((Number) hourSpinner.getValue()).byteValue(), ((Number) minuteSpinner.getValue()).byteValue(),
                    (byte) 0, eventField.getText(), descriptionArea.getText(), (byte) (countUpBox.isSelected() ? 1 : 0),
                    alarmBox.isSelected(), false, (byte) 0));

            // Output is opened only after the whole file has been read, so every event read is
            // written back.
            DataOutputStream out = stf.openOutput(stfFile.getPath());
            stf.writeHeader(headerData, out);
            stf.writeSettings(settingsData, out);
            for (stfData d : smallTimeData) {
                stf.writeData(d, out);
            }
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(new_timer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public new_timer() {
        initComponents();
    }

    /**
     * This has a return type, so it is an ordinary method that shares the class name, not a
     * constructor.
     */
    void new_timer() {

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new new_timer().setVisible(true);
            }
        });
    }
}
