/*
 * Shows a tiny 32 by 16 undecorated window holding a maximise and an exit button, and checks the
 * timers stored in data.stf while it is open. initComponents starts a Swing timer that calls
 * updateDATA every 1200 ms; each call rereads the file, works out how far each record's date and
 * time lies from now, and passes notification.wav to sts.playSound once for each countdown that
 * has reached zero with sound on. Both buttons stop that timer and dispose the window; maximise
 * first creates an okno and calls its okno method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class minimised extends javax.swing.JFrame {



    
        public void initComponents() {
     
        
        ActionListener timers_refresh = new ActionListener() { 
          public void actionPerformed(ActionEvent actionEvent) { 
       
           updateDATA();
          
        } 
      }; 
      // A running Swing timer keeps firing after its window is disposed, which is why both button
      // handlers stop it first.
      Timer timer = new Timer(1200, timers_refresh);
      timer.start(); 
        
            

        // Changes the shared tooltip manager, so tooltips across the whole application no longer
        // hide on their own.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        
        setUndecorated(true);     
        setLayout(null);
        // Room for exactly two 16-pixel buttons side by side, at x 0 and x 16.
        this.setSize(32,16);  //Hard-coded size
        
        //Creating titlebar icon
        javax.swing.ImageIcon titlebarIcon = new ImageIcon("titlebarIcon.png");
        setIconImage(titlebarIcon.getImage());
        
          
    Icon maxIcon = new javax.swing.ImageIcon("max.png");
    final JButton maxButton = new JButton(maxIcon);
    maxButton.setBounds(0, 0, 16, 16);
    maxButton.setToolTipText("Maximise");
    add(maxButton);     
    
            // Stopping the timer first means no further updateDATA calls run for this window once
            // okno takes over.
            maxButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){ 
        System.out.println("MAXIMISE");
        timer.stop();
        
                okno Okno = new okno();
                Okno.okno();
                dispose();
        }
        });
            
    
    Icon exitIcon = new javax.swing.ImageIcon("exit.png");
    JButton exitButton = new JButton(exitIcon);
    exitButton.setBounds(16, 0, 16, 16);
    exitButton.setToolTipText("Exit");
    add(exitButton);
    
    // Exit stops the timer and disposes this window; unlike maximise it opens no other window.
    exitButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){ 
        System.out.println("EXIT");
        timer.stop();
        dispose();
        }
        });


        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setResizable(false);
        
        
        
    }
         
            public JProgressBar days[] = new JProgressBar[32];          
            public JProgressBar hours[] = new JProgressBar[32];
            public JProgressBar minutes[] = new JProgressBar[32];
            public JSeparator separator[] = new JSeparator[32];
            public JButton deleteTimerB[] = new JButton[32];
            public JButton eventInfoB[] = new JButton[32];
            public JButton editTimerB[] = new JButton[32];  
            public JLabel alarmImage[] = new JLabel[32];
            /**
             * Bit i is set once the record at position i in the file has alarmed, so each
             * countdown alarms at most once while this window lives; the key is the record's
             * position, not its content.
             */
            BitSet alarmed = new BitSet();
            
            
    /**
     * Runs on the event thread on every timer tick and reads the file from the start each time, so
     * changes written by other windows show up on the next tick.
     */
    public void updateDATA() {
        
                    
                String curr_dir = System.getProperty("user.home");
               
              File stfFile = new File(curr_dir + "/SmallTime/data.stf");
              // One Calendar is reused for every record; each field except milliseconds is
              // overwritten per record, so the milliseconds stay those of the moment this call
              // began.
              Calendar cal = Calendar.getInstance();
              
              try {
            DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));
            // Header and settings are read only to move the stream to the first record.
            stfHeader headerData = stf.readHeader(stfInput);
            
            stfSettings settingsData = stf.readSettings(stfInput);
            
            boolean eof = false;   
            int iz = 0;                  
            
            while (!eof){
                stfData userData = stf.readData(stfInput);
                
                if (userData == null)
                {
                    eof = true;
                } 
                
                else{
                    
                 
                    
                cal.set(Calendar.DATE, userData.day);
                // Calendar months start at 0, so a stored month 1 becomes January.
                cal.set(Calendar.MONTH, (userData.month - 1));
                cal.set(Calendar.YEAR, userData.year);  
                cal.set(Calendar.HOUR_OF_DAY, userData.hour);
                cal.set(Calendar.MINUTE, userData.minute); 
                cal.set(Calendar.SECOND, userData.second);              
                 
                System.out.print("day: " + userData.day);
                System.out.print(" ,month: " + userData.month);
                System.out.print(" ,year: " + userData.year);
                System.out.print(" ,hour: " + userData.hour);
                System.out.print(" ,minute: " + userData.minute);
                System.out.print(" ,second: " + userData.second);
                System.out.print(" , alarm: " + userData.sound + " ");
                
                System.out.print(userData.event);
                System.out.print(userData.description);
                System.out.print(userData.type);     
                
                
                Date today = new Date();
                
                System.out.println();
                System.out.println("currTime:"+today.getTime() +", eventTime: "+cal.getTimeInMillis());
                
                // type 1 counts up from the event, otherwise count down to it
                long rozd;
                if(userData.type==1)
                {
                    rozd = today.getTime()-cal.getTimeInMillis();
                    
                }
                else
                {
                rozd = cal.getTimeInMillis()-today.getTime(); 
                }

                 System.out.println("rozdiel:" + rozd);
                 
                 
                // Splits rozd into whole units, e.g. 93,784,000 ms gives 1 day, 26 raw hours minus
                // 24 = 2 hours, 1563 raw minutes minus 1440 and 120 = 3 minutes, and 93784 raw
                // seconds minus 86400, 7200 and 180 = 4 seconds. Long division truncates toward
                // zero, so a time already past gives zero or negative parts, e.g. -1500 ms gives
                // -1 second.
                long rozdDAY =  rozd/1000/60/60/24;
                long rozdHOD_raw =  rozd/1000/60/60;
                long rozdMIN_raw =  rozd/1000/60;
                long rozdSEK_raw =  rozd/1000;
                
                long rozdDAY_odp = rozdDAY*24;
                long rozdHOD = rozdHOD_raw-rozdDAY_odp;
                long rozdHOD_odp = rozdHOD*60;
                
                long rozdMIN = rozdMIN_raw-(rozdDAY_odp*60)-rozdHOD_odp;
                long rozdMIN_odp = rozdMIN*60;
                
                long rozdSEK = rozdSEK_raw-(rozdDAY_odp*60*60)-(rozdHOD_odp*60)-rozdMIN_odp;
                
                
                int irozdDAY = (int)rozdDAY;
                // Each _disp value is its float product truncated toward zero by the int cast,
                // e.g. 1 day gives 0.273 and so 0.
                float rozdDAY_perc = (rozdDAY*0.273f); 
                int rozdDAY_disp = (int)rozdDAY_perc;
                String strrozdDAY = Long.toString(rozdDAY);                
                
                int irozdHOD = (int)rozdHOD;
                // Seconds left over after whole days are removed, 7384 in the example above,
                // before scaling.
                float rozdSEK_inDay = rozdSEK_raw-(rozdDAY_odp*60*60);
                float rozdHOD_perc = (rozdSEK_inDay*0.0018518518f); 
                int rozdHOD_disp = (int)rozdHOD_perc;
                String strrozdHOD = Long.toString(rozdHOD);
                
                int irozdMIN = (int)rozdMIN;
                float rozdSEK_inHour = rozdSEK_inDay-rozdHOD_odp*60;
                float rozdMIN_perc = (rozdSEK_inHour*0.0444444444444f); 
                int rozdMIN_disp = (int)rozdMIN_perc;
                String strrozdMIN = Long.toString(rozdMIN);
                
                int irozdSEK = (int)rozdSEK;
                float rozdSEK_perc = (rozdSEK*1.666f); 
                int rozdSEK_disp = (int)rozdSEK_perc;
                String strrozdSEK = Long.toString(rozdSEK);
                
                          // Only countdowns (type 0) alarm, once rozd is zero or less, meaning the
                          // event time is now or past; the BitSet check keeps later ticks from
                          // alarming again.
                          if(userData.type==0 && rozd <= 0 && !alarmed.get(iz))
                          {
                          alarmed.set(iz);
                          // With sound off the alarm is still marked as done, only nothing is
                          // played.
                          if(userData.sound==true)
                          {
                           sts.playSound("notification.wav");
                          }
                          else
                          {
                           System.out.println("dismissed");   
                          }
                          }

                 
            // iz advances for every record, alarmed or not, so it stays equal to the record's
            // position in the file.
            iz++;   
                }
            
            }
            stf.close(stfInput);
              } catch (FileNotFoundException ex) {
            // A file that cannot be opened is only logged, and the next tick tries again.
            Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    
    /**
     * initComponents starts the refresh timer, so updates begin as soon as the object is
     * constructed, before it is shown.
     */
    public minimised() throws FileNotFoundException {
        initComponents();
        
    }
    
}
