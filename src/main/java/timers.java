/*
 * Builds a narrow, borderless window that lists every event record stored in SmallTime/data.stf
 * under the user's home directory, and keeps its bars current. Each record gets a name label,
 * three progress bars, and info, delete and edit buttons. Every pass over the file calls
 * readHeader and readSettings before any readData and ends with close. getLines and initComponents
 * make such passes to size and fill the window, and a Swing timer makes another pass through
 * updateGUIB every 1200 ms. Rows are matched to records only by position, so updateGUIB's counter
 * indexes the same component arrays that initComponents built.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.LineBorder;

public class timers extends javax.swing.JFrame
{

	/**
	 * When 0, the frame is made undecorated in initComponents; any other value keeps the system
	 * title bar.
	 */
	static int test = 0;
	static String[] getData;

	/**
	 * Counts the event records by reading the whole file once, and initComponents uses that count
	 * to size the component arrays and the window height. A file with no records gives 0, and a
	 * missing file throws FileNotFoundException to the caller.
	 */
	public static int getLines() throws FileNotFoundException
	{
		int dataAmount = 0;

		boolean eof = false;

		String curr_dir = System.getProperty("user.home");

		File stfFile = new File(curr_dir + "/SmallTime/data.stf");

		DataInputStream trailInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));

		// The header and settings blocks must be consumed first, so that readData starts at the
		// first event record.
		stf.readHeader(trailInput);
		stf.readSettings(trailInput);

		// Each non-null record adds one, and the first null from readData ends the pass.
		while(!eof)
		{
			stfData userDataTrail = stf.readData(trailInput);

			if (userDataTrail == null)
			{
				eof = true;
			}
			else
			{
				dataAmount++;

				System.out.println("DataAmount: " + dataAmount);
			}
		}

		stf.close(trailInput);

		return dataAmount;
	}

	/**
	 * Lays out the frame with absolute positions: a 16-pixel title row of buttons and the version
	 * label, then one 65-pixel block per record. The file is read three times here: once for the
	 * settings, once through getLines for the count, and once to build the rows.
	 */
	public void initComponents() throws FileNotFoundException
	{
		okno.checkFile();

		boolean corner = false;

		// The refresh only re-reads the file and updates existing bars; it never adds or removes
		// rows.
		ActionListener timers_refresh = new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				updateGUIB();
			}
		};

		ImageIcon titlebarIcon = new ImageIcon("titlebarIcon.png");

		setIconImage(titlebarIcon.getImage());

		// Fires on the Swing event thread every 1200 ms. The handlers that leave this window stop
		// it first, so no further refreshes run against a disposed frame.
		javax.swing.Timer timer = new javax.swing.Timer(1200, timers_refresh);

		timer.start();

		String curr_dir = System.getProperty("user.home");

		File stfFile = new File(curr_dir + "/SmallTime/data.stf");

		try
		{
			// Only the settings are used from this pass; the data record read after them is
			// discarded.
			DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));

			stfHeader headerData = stf.readHeader(stfInput);
			stfSettings settingsData = stf.readSettings(stfInput);
			stf.readData(stfInput);
			stf.close(stfInput);

			System.out.println("Processing SmallTimeFile header");

			System.out.println("Application signature: " + headerData.signature);

			boolean onStartup = settingsData.onStartup;
			// corner is the only setting used past this block, where it picks the screen edge for
			// the window.
			corner = settingsData.corner;
			short mod = settingsData.mod;
			short countdown_red = settingsData.countdown_red;
			short countdown_green = settingsData.countdown_green;
			short countdown_blue = settingsData.countdown_blue;
			short countdown_alpha = settingsData.countdown_alpha;
			short timer_red = settingsData.timer_red;
			short timer_green = settingsData.timer_green;
			short timer_blue = settingsData.timer_blue;
			short timer_alpha = settingsData.timer_alpha;
			short background_red = settingsData.background_red;
			short background_green = settingsData.background_green;
			short background_blue = settingsData.background_blue;
			short background_alpha = settingsData.background_alpha;
		}
		catch(FileNotFoundException ex)
		{
			// With no file, corner keeps its default false and the window sits at the left edge;
			// the getLines call below then throws out of this method.
			Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
		}


		// Keeps tooltips open for as long as the pointer stays on a component, which lets the
		// multi-line info tooltips be read in full.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		JPanel jPanel1 = new JPanel();

		// Called outside any try, so its FileNotFoundException propagates out of initComponents
		// and the constructor.
		int lines = getLines();

		if(test == 0)
		{
			setUndecorated(true);
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		toolkit.beep();

		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

		int windowBegin = 0;

		int windowWidth = 176;

		// false anchors the window at x = 0, while true puts its right edge on the screen's right
		// edge, e.g. x = 1920 - 176 = 1744 on a screen 1920 pixels wide.
		if(corner == false)
		{
			windowBegin = 0;
		}
		else if(corner == true)
		{
			windowBegin = screensize.width - windowWidth;
		}


		// With a null layout, every component below is placed only by its setBounds rectangle.
		setLayout(null);

		// Each record takes 65 pixels, plus 18 for the title row, e.g. 3 records give 65 * 3 + 18
		// = 213.
		setBounds(windowBegin, 0, windowWidth, 65 * lines + 18);

		// With no records, only the 16-pixel title row is shown.
		if(lines == 0)
		{
			setSize(windowWidth, 16);
		}

		// These arrays replace the 32-slot field defaults with one slot per counted record. The
		// bar slots stay null for any record whose type is neither 0 nor 1.
		JLabel[] Label = new JLabel[lines];
		days = new JProgressBar[lines];
		hours = new JProgressBar[lines];
		minutes = new JProgressBar[lines];
		separator = new JSeparator[lines];
		deleteTimerB = new JButton[lines];
		eventInfoB = new JButton[lines];
		editTimerB = new JButton[lines];
		alarmImage = new JLabel[lines];

		String versionLabelString = "";

		// The revision is appended only when it is nonzero, and the minor and patch parts are
		// joined with no separator between them.
		if(okno.version_revision == 0)
		{
			versionLabelString = "SmallTime v" + okno.version_major + "." + okno.version_minor + okno.program_version_patch;
		}
		else
		{
			versionLabelString = "SmallTime v" + okno.version_major + "." + okno.version_minor + okno.program_version_patch + okno.version_revision;
		}

		JLabel versionLabel = new JLabel();

		versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The title row is 176 pixels wide: minimise at 0, this label from 16 to 128, settings at
		// 128, add at 144 and exit at 160.
		versionLabel.setBounds(16, 0, 112, 16);
		versionLabel.setText(versionLabelString);

		add(versionLabel);

		//ADD EVENT BUTTON

		Icon addIcon = new ImageIcon("add.png");
		JButton addButton = new javax.swing.JButton(addIcon);

		addButton.setBounds(144, 0, 16, 16);
		addButton.setToolTipText("Add a new event");
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		add(addButton);

		addButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				// Stops refreshing before this frame is replaced by the new-event window.
				timer.stop();
				new_timer New_timer = new new_timer();
				New_timer.new_timer();
				dispose();
				System.out.println("Settings");
			}
		});

		//ABOUT BUTTON

		Icon aboutIcon = new ImageIcon("settings.png");
		JButton aboutButton = new javax.swing.JButton(aboutIcon);

		aboutButton.setBounds(128, 0, 16, 16);
		aboutButton.setToolTipText("Settings");
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		add(aboutButton);

		aboutButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				timer.stop();
				about About = new about();
				About.about();
				dispose();
			}
		});

		//MINIMISE BUTTON

		Icon minimiseIcon = new ImageIcon("minimise.png");
		JButton minimiseButton = new javax.swing.JButton(minimiseIcon);

		minimiseButton.setBounds(0, 0, 16, 16);
		minimiseButton.setToolTipText("Minimise");
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		add(minimiseButton);

		minimiseButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				try
				{
					timer.stop();
					new minimised().setVisible(rootPaneCheckingEnabled);
					dispose();
				}
				catch(FileNotFoundException ex)
				{
					Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		});

		//EXIT BUTTON

		Icon exitIcon = new ImageIcon("exit.png");
		JButton exitButton = new javax.swing.JButton(exitIcon);
		exitButton.setBounds(160, 0, 16, 16);
		exitButton.setToolTipText("Exit");

		add(exitButton);

		exitButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				System.out.println("EXIT");
				// Ends the whole program directly; the timer needs no stop because the VM exits.
				System.exit(0);
			}
		});

	//PER-EVENT

		Icon deleteTimer = new ImageIcon("deleteTimer.png");
		Icon eventInfo = new ImageIcon("eventInfo.png");
		Icon editTimerIco = new ImageIcon("edit.png");
		Icon alarmIco = new ImageIcon("alarm.png");

		// iu is the row index, which mirrors updateGUIB's iz. block is the y offset of the current
		// row and grows by 65 per record.
		int iu = 0;
		int block = 0;

		byte intDay = 0;
		byte intMonth = 0;
		short intYear = 0;
		byte intHour = 0;
		byte intMinute = 0;
		String eventName = "";
		String eventDescription = "";
		byte intTimerType = 0;
		boolean sound = false;

		try
		{
			// Opens a new stream, since getLines closed its own, and skips the header and settings
			// again to reach the records.
			DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));

			stf.readHeader(stfInput);
			stf.readSettings(stfInput);

			boolean eof = false;

			while(!eof)
			{
				stfData userData = stf.readData(stfInput);

				if(userData == null)
				{
						eof = true;
				}
				else
				{
					intDay = userData.day;
					intMonth = userData.month;
					intYear = userData.year;
					intHour = userData.hour;
					intMinute = userData.minute;
					eventName = userData.event;
					eventDescription = userData.description;
					intTimerType = userData.type;
					sound = userData.sound;
					
					// Anonymous listeners can capture only effectively final locals, and the
					// variables above change with every record. Each row therefore keeps its own
					// final copies for its edit button.
					final byte finIntDay = intDay;
					final byte finIntMon = intMonth;
					final short finIntYea = intYear;
					final byte finIntHou = intHour;
					final int finIntMin = intMinute;
					final String finStrTit = eventName;
					final byte finIntTyp = intTimerType;
					final String finStrDes = eventDescription;
					final boolean finSound = sound;
					final int iuIndex = iu;
					
					// The tooltip is rendered as HTML, so line breaks become <br>
					String eventDescriptionHtml = finStrDes.replaceAll("\n", "<br>");

					// The name sits at the top of the row, just below the previous block.
					Label[iu] = new JLabel();
					Label[iu].setBounds(1, block + 16, 175, 20);
					Label[iu].setText(eventName);

					add(Label[iu]);

					String infoToolTip = "";

					// Only the minute is zero-padded, so hour 9 minute 5 reads 9:05, and the date
					// prints as day.month.year.
					if(intMinute <= 9)
					{
						infoToolTip = "<html> Event date:" + intDay + "." + intMonth + "." + intYear + "." + " at " + intHour + ":" + "0" + intMinute + "<br>" + eventDescriptionHtml + "</html>";
					}
					else
					{
						infoToolTip = "<html> Event date:" + intDay + "." + intMonth + "." + intYear + "." + " at " + intHour + ":" + intMinute + "<br>" + eventDescriptionHtml + "</html>";
					}


					// Stays hidden until updateGUIB finds this countdown reached with sound
					// enabled.
					alarmImage[iu] = new JLabel(alarmIco);
					alarmImage[iu].setBounds(152, block + 18, 28, 16);

					add(alarmImage[iu]);

					alarmImage[iu].setVisible(false);

					//INFO BUTTON
					eventInfoB[iu] = new JButton(eventInfo);
					eventInfoB[iu].setBounds(160, block + 50, 16, 16);
					eventInfoB[iu].setToolTipText(infoToolTip);
					// The row index is stored on the button, so the shared listener code can find
					// its record from the event source.
					eventInfoB[iu].putClientProperty("number", iu);

					// Built from the stored text rather than the HTML copy, so any literal <br> in
					// it becomes a line break for the edit window.
					final String eventDescriptionBackToNormal = finStrDes.replaceAll("<br>", "\n");

					ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

					add(eventInfoB[iu]);

					eventInfoB[iu].addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							JButton eventInfoBtn = (JButton)e.getSource();

							// The index goes to okno.infoWindow; the timer keeps running because
							// this frame stays open.
							int toShow = (int) eventInfoBtn.getClientProperty("number");

							okno.infoWindow(toShow);
						}
					});

					//DELETE BUTTON
					deleteTimerB[iu] = new JButton(deleteTimer);
					deleteTimerB[iu].setBounds(160, block + 34, 16, 16);
					deleteTimerB[iu].setToolTipText("Delete this event");

					add(deleteTimerB[iu]);
					deleteTimerB[iu].putClientProperty("number", iu);

					deleteTimerB[iu].addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							timer.stop();

							JButton btn = (JButton)e.getSource();

							// Deletes by position, which relies on the file's record order still
							// matching the row order.
							int toDelete = (int) btn.getClientProperty("number");

							try
							{
								okno.deleteData(toDelete);
							}
							catch (FileNotFoundException ex)
							{
								Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
							}

							// Rather than removing the row in place, this frame is disposed and a
							// new okno is built; this frame never rebuilds its own rows.
							dispose();
							okno Okno = new okno();
							Okno.okno();
						}
					});

					//EDIT BUTTON
					editTimerB[iu] = new JButton(editTimerIco);
					editTimerB[iu].setBounds(160, block + 66, 16, 16);
					editTimerB[iu].setToolTipText("Edit this event");
					editTimerB[iu].putClientProperty("number", iu);
					
					add(editTimerB[iu]);

					editTimerB[iu].addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							timer.stop();
		
							// Passes the values captured when this row was built, not a fresh read
							// of the file.
							editTimer EditTimer = new editTimer(iuIndex, finIntYea, finIntMon, finIntDay, finIntHou, finIntMin, finStrTit, eventDescriptionBackToNormal, finIntTyp, finSound);
		
							EditTimer.reditTimer(iuIndex, finIntYea, finIntMon, finIntDay, finIntHou, finIntMin, finStrTit, eventDescriptionBackToNormal, finIntTyp, finSound);
		
							// timers.this names the outer frame explicitly from inside the
							// anonymous listener.
							timers.this.dispose();
						}
					});

					//SEPARATOR
					separator[iu] = new JSeparator(SwingConstants.HORIZONTAL);
					separator[iu].setBorder(new LineBorder(new Color(150, 150, 150)));
					// The 2-pixel line at block + 19 divides the name label from the first bar.
					separator[iu].setBounds(0, block + 19, 176, 2);

					add(separator[iu]);

					// Type 1 rows count the time elapsed since the event, drawn in green, and
					// their days bar is a timerProgressBar rather than a plain one.
					if(userData.type == 1)
					{
						//Days elapsed
						days[iu] = new timerProgressBar();
						days[iu].setOpaque(true);
						days[iu].setBackground(new Color(150, 255, 150));
						days[iu].setBounds(1, block + 17 + 16, 159, 17);
						days[iu].setRequestFocusEnabled(false);
						days[iu].setStringPainted(true);

						add(days[iu]);

						//Hours elapsed

						hours[iu] = new javax.swing.JProgressBar(0, 160);
						hours[iu].setOpaque(true);
						hours[iu].setBackground(new Color(150, 255, 150));
						hours[iu].setBounds(1, block + 34 + 16, 159, 17);
						hours[iu].setValue(0);
						hours[iu].setRequestFocusEnabled(false);
						hours[iu].setStringPainted(true);

						add(hours[iu]);

						//Minutes elapsed

						minutes[iu] = new javax.swing.JProgressBar(0, 160);
						minutes[iu].setOpaque(true);
						minutes[iu].setBackground(new Color(150, 255, 150));
						minutes[iu].setBounds(1, block + 51 + 16, 159, 17);
						minutes[iu].setValue(0);
						minutes[iu].setRequestFocusEnabled(false);
						minutes[iu].setStringPainted(true);

						add(minutes[iu]);
					}

					// Type 0 rows count down to the event, drawn in orange, with a default-range
					// days bar.
					if(userData.type == 0)
					{
						//Days remaining
						days[iu] = new JProgressBar();
						days[iu].setOpaque(true);
						days[iu].setBackground(new Color(255, 190, 120));
						days[iu].setBounds(1, block + 17 + 16, 159, 17);
						days[iu].setRequestFocusEnabled(false);
						days[iu].setStringPainted(true);

						add(days[iu]);

						//Hours remaining

						hours[iu] = new javax.swing.JProgressBar(0, 160);
						hours[iu].setOpaque(true);
						hours[iu].setBackground(new Color(255, 190, 120));
						hours[iu].setBounds(1, block + 34 + 16, 159, 17);
						hours[iu].setValue(0);
						hours[iu].setRequestFocusEnabled(false);
						hours[iu].setStringPainted(true);

						add(hours[iu]);

						//Minutes remaining

						minutes[iu] = new javax.swing.JProgressBar(0, 160);
						minutes[iu].setOpaque(true);
						minutes[iu].setBackground(new Color(255, 190, 120));
						minutes[iu].setBounds(1, block + 51 + 16, 159, 17);
						minutes[iu].setValue(0);
						minutes[iu].setRequestFocusEnabled(false);
						minutes[iu].setStringPainted(true);

						add(minutes[iu]);
					}

					// Moves down to the next 65-pixel block for the following record.
					block = block + 65;
					if(iu != lines)
					{
						iu++;
					}
				}
			}
			stf.close(stfInput);
		}
		catch(FileNotFoundException ex)
		{
			Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Closing the frame ends the program.
		setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setResizable(false);
	}

	/**
	 * Per-row components shared with updateGUIB and indexed by record position; initComponents
	 * replaces these 32-slot defaults with arrays sized to the record count.
	 */
	public JProgressBar[] days = new javax.swing.JProgressBar[32];
	public JProgressBar[] hours = new javax.swing.JProgressBar[32];
	public JProgressBar[] minutes = new javax.swing.JProgressBar[32];
	public JSeparator[] separator = new JSeparator[32];
	public JButton[] deleteTimerB = new JButton[32];
	public JButton[] eventInfoB = new javax.swing.JButton[32];
	public JButton[] editTimerB = new JButton[32];
	public JLabel[] alarmImage = new JLabel[32];
	int i = 1;

	/**
	 * Re-reads every record, takes the difference between now and its stored date and time, and
	 * writes a value and text into that row's three bars. The constructor calls it once and the
	 * timer on every tick. It assumes the file still holds records in the count and order the rows
	 * were built from.
	 */
	public void updateGUIB()
	{
		int rozdDAY_disp = 0;
		int irozdDAY = 0;
		float rozdDAY_perc;
		int irozdHOD = 0;
		int rozdHOD_disp;
		int irozdMIN = 0;
		int rozdMIN_disp;
		int irozdSEK = 0;
		int rozdSEK_disp;

		okno.loadData();

		String curr_dir = System.getProperty("user.home");

		File stfFile = new File(curr_dir + "/SmallTime/data.stf");

		// One Calendar is reused for all records; each record overwrites day, month, year, hour,
		// minute and second before the time is read.
		Calendar cal = Calendar.getInstance();

		try
		{
			DataInputStream stfInput = new DataInputStream(new BufferedInputStream(new FileInputStream(stfFile)));

			stf.readHeader(stfInput);
			stf.readSettings(stfInput);

			boolean eof = false;

			int iz = 0;

			while(!eof)
			{
				stfData userData = stf.readData(stfInput);

				if(userData == null)
				{
						eof = true;
				}
				else
				{
					cal.set(Calendar.DAY_OF_MONTH, userData.day);
    			// Calendar months start at 0, so a stored month 1 becomes January.
    			cal.set(Calendar.MONTH, userData.month - 1);
    			cal.set(Calendar.YEAR, userData.year);
    			cal.set(Calendar.HOUR_OF_DAY, userData.hour);
    			cal.set(Calendar.MINUTE, userData.minute);
    			cal.set(Calendar.SECOND, userData.second);
    
    			Date today = new Date();
    
    			long rozd;
    
    			// Type 1 measures the time since the event and other types the time until it. A
    			// positive rozd means the count is running.
    			if(userData.type == 1)
    			{
    				rozd = today.getTime() - cal.getTimeInMillis();
    			}
    			else
    			{
    					rozd = cal.getTimeInMillis() - today.getTime();
    			}
    
    			// Truncating division gives whole units, and each smaller unit then has the larger
    			// ones subtracted. For example, 90,061,000 ms gives 1 day, 25 - 24 = 1 hour, 1501
    			// - 1440 - 60 = 1 minute and 90061 - 86400 - 3600 - 60 = 1 second.
    			long rozdDAY = rozd / 1000 / 60 / 60 / 24;
    			long rozdHOD_raw = rozd / 1000 / 60 / 60;
    			long rozdMIN_raw = rozd / 1000 / 60;
    			long rozdSEK_raw = rozd / 1000;
    
    			long rozdDAY_odp = rozdDAY * 24;
    			long rozdHOD = rozdHOD_raw - rozdDAY_odp;
    			long rozdHOD_odp = rozdHOD * 60;
    			long rozdMIN = rozdMIN_raw - rozdDAY_odp*60 - rozdHOD_odp;
    			long rozdMIN_odp = rozdMIN * 60;
    			long rozdSEK = rozdSEK_raw - rozdDAY_odp*60*60 - rozdHOD_odp*60 - rozdMIN_odp;
    
    			// Scale the remainders onto the ranges of the progress bars
    			irozdDAY = (int) rozdDAY;
    			// Scales the day count by 0.273, so about a year fills a 0 to 100 bar, e.g. 365
    			// days gives 99.
    			rozdDAY_perc = 0.273f * rozdDAY;
    
    			rozdDAY_disp = (int) rozdDAY_perc;
    			String srozdDAY = Long.toString(rozdDAY);
    
    			irozdHOD = (int) rozdHOD;
    			float rozdSEK_inDay = rozdSEK_raw - (rozdDAY_odp * 60*60);
    			// Maps the 86,400 seconds of a day onto 160 steps; in the example above, 3,661
    			// seconds into the day gives 6.
    			float rozdHOD_perc = 0.0018518518518519f * rozdSEK_inDay;
    
    			rozdHOD_disp = (int) rozdHOD_perc;
    			String srozdHOD = Long.toString(rozdHOD);
    
    			irozdMIN = (int) rozdMIN;
    			float rozdSEK_inHour = rozdSEK_inDay - (rozdHOD_odp * 60);
    			// Maps the 3,600 seconds of an hour onto 160 steps; 61 seconds into the hour gives
    			// 2.
    			float rozdMIN_perc = 0.044444444444444f * rozdSEK_inHour;
    
    			rozdMIN_disp = (int) rozdMIN_perc;
    			String srozdMIN = Long.toString(rozdMIN);
    
    			irozdSEK = (int) rozdSEK;
    			float rozdSEK_perc = 1.666f * rozdSEK;
    
    			rozdSEK_disp = (int) rozdSEK_perc;
    			String srozdSEC = Long.toString(rozdSEK);
    
    			// A countdown at or past its moment shows "Now!" with all bars at their maximum.
    			if(userData.type == 0 && rozd <= 0 )
    			{
    					days[iz].setValue(100);
    					days[iz].setString("Now!");
    					hours[iz].setValue(160);
    					hours[iz].setString("Now!");
    					minutes[iz].setValue(160);
    					minutes[iz].setString("Now!");
    					
    					// The visible alarm icon marks the sound as played, so the notification
    					// plays once per window rather than on every 1200 ms tick.
    					if(userData.sound && !alarmImage[iz].isVisible())
    					{
    						sts.playSound("notification.wav");
    						alarmImage[iz].setVisible(true);
    					}
    			}
    			else if(userData.type == 1 && rozd <= 0 )
    			{
    					days[iz].setValue(0);
    					days[iz].setString("Not started");
    					hours[iz].setValue(0);
    					hours[iz].setString("Not started");
    					minutes[iz].setValue(0);
    					minutes[iz].setString("Not started");
    			}
    			else if(userData.type == 1 && rozd <= 0 )
    			{
    					days[iz].setValue(rozdDAY_disp);
    
    					if(rozdDAY == 0)
    					{
    							String sDay = " days";
    							days[iz].setString(srozdDAY + sDay);
    					}
    					if(rozdDAY == 1)
    					{
    							String sDay = " day";
    							days[iz].setString(srozdDAY + sDay);
    					}
    					if(rozdDAY < 1)
    					{
    							String sDay = " days";
    							days[iz].setString(srozdDAY + sDay);
    					}
    
    					hours[iz].setValue(rozdHOD_disp);
    
    					if(rozdHOD == 0)
    					{
    						String sHour = " hours";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    					if(rozdHOD == 1)
    					{
    						String sHour = " hour";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    					if(rozdHOD < 1)
    					{
    						String sHour = " hours";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    
    					minutes[iz].setValue(rozdMIN_disp);
    
    					if(rozdMIN == 0)
    					{
    						String sMin = " minutes";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    					if(rozdMIN == 1)
    					{
    						String sMin = " minute";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    					if(rozdMIN > 1)
    					{
    						String sMin = " minutes";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    			}
    			else
    			{
    					// Running case: each bar gets its scaled value and its whole-unit count as
    					// text, with the singular unit only for exactly 1.
    					days[iz].setValue(rozdDAY_disp);
    
    					if(rozdDAY == 0)
    					{
    						String sDay = " days";
    						days[iz].setString(srozdDAY + sDay);
    					}
    					if(rozdDAY == 1)
    					{
    						String sDay = " day";
    						days[iz].setString(srozdDAY + sDay);
    					}
    					if(rozdDAY > 1)
    					{
    						String sDay = " days";
    						days[iz].setString(srozdDAY + sDay);
    					}
    
    					hours[iz].setValue(rozdHOD_disp);
    
    					if(rozdHOD == 0)
    					{
    						String sHour = " hours";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    					if(rozdHOD == 1)
    					{
    						String sHour = " hour";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    					if(rozdHOD > 1)
    					{
    						String sHour = " hours";
    						hours[iz].setString(srozdHOD + sHour);
    					}
    
    					minutes[iz].setValue(rozdMIN_disp);
    
    					if(rozdMIN == 0)
    					{
    						String sMin = " minutes";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    					if(rozdMIN == 1)
    					{
    						String sMin = " minute";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    					if(rozdMIN > 1)
    					{
    						String sMin = " minutes";
    						minutes[iz].setString(srozdMIN + sMin);
    					}
    			}
				}
				// Counts each iteration, so iz tracks the record's position in the file and
				// matches the row index used when building.
				iz++;
			}
			stf.close(stfInput);
			

		}
		catch(FileNotFoundException ex)
		{
			Logger.getLogger(timers.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
	
	/**
	 * Builds the window and fills the bars at once, so they show values before the first timer
	 * tick; the caller is left to make the frame visible.
	 */
	public timers() throws FileNotFoundException
	{
		initComponents();
		updateGUIB();
	}

}
