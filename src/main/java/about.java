/*
 * Shows a small undecorated about-and-settings window whose only setting is which side of the
 * screen the window sits on. initComponents reads the corner flag from data.stf in the SmallTime
 * folder under the user's home, places this 300-pixel-wide window at the left or right screen edge
 * to match, and ticks the checkbox when the flag is false. The Back button turns the checkbox into
 * the static finCorner, rewrites the whole file with that flag and every other header, settings
 * and record value carried over, then creates an okno, calls its okno method and disposes this
 * window. The about() method builds and shows the window on the Swing event thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.Timer;

public class about extends javax.swing.JFrame {

    /**
     * Written by the Back button before the file is rewritten; being static, the last chosen value
     * is shared by every instance.
     */
    static boolean finCorner = false;
    public void initComponents() {

     
         
               // Defaults to true, so when the file cannot be opened the window lands at the right
               // edge and the checkbox stays clear.
               boolean corner = true;
               
               String curr_dir = System.getProperty("user.home");
              File stfFile = new File(curr_dir + "/SmallTime/data.stf");
              try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData;

            // The file is read in a fixed order, header, then settings, then records, so settings
            // can only be read once the header has been consumed.
            headerData = stf.readHeader(stfInput);      
            stfSettings settingsData = stf.readSettings(stfInput);
            stfData timerData = stf.readData(stfInput);
            stf.close(stfInput);
            corner = settingsData.corner;
            
             System.out.println("Processing SmallTimeFile header");
            System.out.println("Application signature: " + headerData.signature); 

    } catch (FileNotFoundException ex) {
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        }  
       
    // With corner true the window's left edge is screen width minus window width, e.g. a
    // 1920-pixel-wide screen gives x = 1620; otherwise x stays 0.
    java.awt.Dimension screensize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int windowBegin = 0;
        int windowWidth = 300;
        if (false == corner)
        {
          windowBegin = 0;
        }
        else if (corner)
        {
         windowBegin = (int)(screensize.getWidth()) - windowWidth; 
        }    
            
         // setUndecorated has to run before the frame is first shown; with a null layout each
         // component below is placed only by its own setBounds.
         setUndecorated(true);
         setLayout(null);

         setSize(windowWidth, 180);
         setBounds(windowBegin, 0, windowWidth, 180);
         
        Icon appIcon = new javax.swing.ImageIcon("appIcon.png");
        JLabel icon = new JLabel(appIcon);
        add(icon);
 
        
        // Border, fill and focus ring are switched off so only the icon image shows.
        JButton appButton = new JButton(appIcon);
        appButton.setBounds(10, 10, 64, 64);
        appButton.setBorderPainted(false); 
        appButton.setContentAreaFilled(false); 
        appButton.setFocusPainted(false); 
        appButton.setOpaque(false);
        add(appButton);    
        
        JLabel aboutLabel = new JLabel();
        aboutLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        aboutLabel.setBounds(32, 10, 300, 40);
        aboutLabel.setText("SmallTime by Jan Kowal.");
        add(aboutLabel);  
        
        JLabel addressLabel = new JLabel();
        addressLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        addressLabel.setBounds(32, 20, 300, 50);
        addressLabel.setText("More on apps.example");
        add(addressLabel); 
        
    
        JSeparator settingsSeparator = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);
        settingsSeparator.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(150, 150, 150)));
        settingsSeparator.setBounds(0, 80, windowWidth, 2);
        add(settingsSeparator);  
        
        JLabel settingsLabel = new JLabel();
        settingsLabel.setBounds(10, 90, 90, 25);  
        settingsLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 20));
        settingsLabel.setText("Settings");
        add(settingsLabel);
        
        JLabel windowLeft = new JLabel();
        windowLeft.setBounds(10, 120, 150, 25);    
        windowLeft.setText("Window on left side: ");
        add(windowLeft);            
        
        // Final so the Back button's listener can read it; a ticked box means the window goes on
        // the left, which is stored as corner false.
        final JCheckBox windowLeftBox = new JCheckBox();
        windowLeftBox.setBounds(140, 120, 26, 26); 
 System.out.println("CORNEEEER" + corner);
        add(windowLeftBox); 
        
        if (!corner)
        {
          windowLeftBox.setSelected(true);   
        }
        
        // Closing the window only disposes it; the settings file is written only through the Back
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setResizable(false);
        
  
         JButton saveSettings = new JButton();
         saveSettings.setBounds(160, 140, 130, 30);
         saveSettings.setText("Back");
         add(saveSettings);

       saveSettings.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){  
                    
        String curr_dir = System.getProperty("user.home");
        File stfFile = new File(curr_dir + "/SmallTime/data.stf");
        
        // A ticked box maps to finCorner false and a clear box to true, the inverse of how the box
        // was set from the loaded flag.
        if(windowLeftBox.isSelected())
        {
          finCorner = false;
        }
        else
        {
         finCorner = true;
        }
        
          try {
             // Two separate streams on the same file: trailInput only counts records and stfInput
             // does the copying, so neither stream has to be rewound.
             DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
             DataInputStream trailInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            stfHeader headerData = stf.readHeader(stfInput);
            stfHeader[] smallTimeHeader = new stfHeader[1]; 
            
            // The header is copied field by field into a new object so it can be written back
            // unchanged.
            smallTimeHeader[0] = new stfHeader(headerData.signature, headerData.version_major, headerData.version_minor, headerData.version_patch, headerData.version_revision);
            
            stfSettings settingsData = stf.readSettings(stfInput); 
              
          stfSettings[] smallTimeSettings = new stfSettings[1];
            
             System.out.println("Corner " + finCorner); 
          // Every settings value is carried over as read except corner, which takes finCorner.
          smallTimeSettings[0] = new stfSettings(settingsData.onStartup, finCorner, settingsData.mod,settingsData.countdown_red,settingsData.countdown_green,settingsData.countdown_blue,settingsData.countdown_alpha,settingsData.timer_red,settingsData.timer_green,settingsData.timer_blue,settingsData.timer_alpha,settingsData.background_red,settingsData.background_green,settingsData.background_blue,settingsData.background_alpha);
                // Header and settings are read and discarded on the counting stream so its next
                // reads land on the first record.
                stf.readHeader(trailInput);
                stf.readSettings(trailInput);
            boolean eof = false;   
            int dataAmount = 0;                  
                
                // first pass only counts the stored records
                while (!eof){
                stfData userDataTrail = stf.readData(trailInput); 
                // readData returns null at the end of the records, which ends both loops.
                if (userDataTrail == null)
                {
                    eof = true;
                } 
                
                else{                    
                        
                   dataAmount++;                  
                }                
            } 
            // Sized from the count so the second pass fills it exactly; with no records it has
            // length zero and the write loop writes none.
            stfData[] smallTimeData = new stfData[dataAmount];    
              eof = false;    
              int dataBuffered = 0;
              
               while (!eof){
                stfData userData = stf.readData(stfInput);              

                if (userData == null)
                {
                    eof = true;
                    System.out.println("data buffered: " + dataBuffered);
               
                } 
                
                else{
                     
                
                // Each record is copied into a new stfData with all twelve fields in the same
                // order.
                smallTimeData[dataBuffered] = new stfData(userData.day, userData.month, userData.year, userData.hour, userData.minute, userData.second,userData.event, userData.description, userData.type, userData.sound, userData.soundRepeat, userData.soundRepeatFrequency); 

                  dataBuffered++;
                }           
                 
               } 
              // Both inputs are closed and every record is held in memory before the same path is
              // opened for writing, so the rewrite cannot overwrite records not yet read.
              stf.close(stfInput);
              stf.close(trailInput);
           
              DataOutputStream out = stf.openOutput(curr_dir + "/SmallTime/data.stf");                  
              // Output repeats the input order, header, settings, then records, which is the order
              // the readers expect.
              stf.writeHeader(smallTimeHeader[0], out);
              stf.writeSettings(smallTimeSettings[0], out);
              
              for( stfData d : smallTimeData) {
                  stf.writeData(d, out);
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
        
       // The okno window opens even when reading or writing failed, since those exceptions are
       // only logged.
       okno Okno = new okno();
       Okno.okno();
        System.out.println("Saving settings.");
         dispose();        
         
         }
        
        });
    
    
    }
  
    
    public about() {
        initComponents();
		
        ActionListener actionListener = new ActionListener() { 
          public void actionPerformed(ActionEvent actionEvent) { 

        } 
      }; 
      Timer timer = new Timer(60000, actionListener);
      timer.start(); 
    
    }  

    /**
     * A void method named like the class, not a constructor: it logs, then constructs and shows a
     * new window through invokeLater so the Swing objects are built on the event dispatch thread.
     */
    void about() {

        System.out.println("About class, reporing!");
        
        java.awt.EventQueue.invokeLater(new Runnable() {
        public void run() {
            
            new about().setVisible(true);	
        }
        });
    }
}
