/*
 * Builds and runs a modal dialog that edits a chart's display settings and, when asked, its
 * sampling settings. The constructor lays out one tab per settings group with a single shared
 * GridBagLayout and GridBagConstraints, then calls show(), which blocks until the dialog is
 * disposed, so callers read getResult() or pressedOk() afterwards. Listeners on the sampling
 * controls keep the samples-per-period and buffer read-outs current through setNumSamples and
 * setTimeToFill. The OK listener applies display settings first, then sampling settings, and keeps
 * the dialog open only when both From and To are checked and the range is reversed.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.TimeFmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//==============================================================================
// Dialog to edit the properties of a data view
//==============================================================================
public class DVPropsDlg extends JDialog {

	private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";
	

	private static final String L_DVPROPS = PMNLS.L_DVPROPS;

	/**
	 * Seconds in a day. It is the upper bound of the interval spinner and the divisor for the
	 * per-24h sample count.
	 */
	private static final int DAY_SECONDS = 86400;
	/**
	 * Seconds in 365 days. handleSampSetOk multiplies it by 1000L, so the millisecond value
	 * (31,536,000,000) is computed as a long and does not overflow int.
	 */
	private static final int  ONE_YEAR = 31536000;
	private static final int DEFAULT_INTV = 60;  // default interval in seconds
	
	// Font object used for labels
	private Font ivFont;

	// Layout objects used to position labels for disp props dialog
	private GridBagLayout ivLayout;
	/**
	 * Shared by both panels. GridBagLayout.setConstraints copies it per component, so later
	 * changes do not move components already placed, but every field set for one row stays in
	 * effect for the next until it is overwritten.
	 */
	private GridBagConstraints ivConstr;
	private Insets ivInset;

	// Return state of this dialog
	private int ivState;

	// Chart handle
	private Chart ivChart;
	
	// Dialog buttons
	private JButton ivBOk;
	private JButton ivBCancel;
	private JButton ivBHelp;
	
	// Display Panel Fields
	private JTextField ivTDVTitle;
	private JCheckBox ivCBAutoScale;
	private ButtonGroup ivRBGOrientation;
	private JRadioButton ivRBHorizontal;
	private JRadioButton ivRBVertical;
	/**
	 * Title when the dialog opened. handleDispOk touches the name registry and the chart title
	 * only when the edited text differs from it.
	 */
	private String ivOldTitle;
	
	// Sample Settings Panel Fields
	private JCheckBox ivCBSetCommon;
	private JCheckBox ivCBFrom;
	private JCheckBox ivCBTo;
	private JCheckBox ivCBSlideValues;
	private TISpinbutton ivTISpinB;
	private DateSpinbutton ivStartDateSpinB;
	private DateSpinbutton ivStopDateSpinB;
	private ROField ivTNumSamples;
	private ROField ivTSamplesInBuf;
	private JTextField ivTBufSize;
	private Vector         ivSampleSpecs;	    // sample specifications
	private SampleSettings ivSampleSettings;
	/**
	 * Starts at 1 and is folded with each counter's interval through LCF.lcf. It is the interval
	 * spinner's minimum and the interval used when no common interval is chosen.
	 */
	private int ivLeastCommSec;
	/**
	 * Floor for any buffer size read from the field; set to 50 when the sample panel is built.
	 */
	private int ivMinBufSize;
	/**
	 * Millisecond times reloaded from the date spinbuttons by orderRangeTimes and kept in
	 * ascending order; handleSampSetOk overwrites them again while it adjusts counters.
	 */
	private long ivStartTime;
	private long ivStopTime;
	private boolean ivTakeNow;
	private boolean ivInclSampleSettings;
	/**
	 * Set true by OK and reset to false when the sampling settings are rejected or Cancel is
	 * pressed; callers read it through pressedOk().
	 */
	private boolean ivPressedOk = false;

	// Names already assigned to data views through this dialog
	public static Vector cvDataViewNames = new Vector(300);

	// Orientation icons
	static ImageIcon cvHIcon = new ImageIcon("hxaxis.gif");
	static ImageIcon cvVIcon = new ImageIcon("vxaxis.gif");
	static ImageIcon cvSHIcon = new ImageIcon("shxaxis.gif");
	static ImageIcon cvSVIcon = new ImageIcon("svxaxis.gif");
	
	/*
	 * ------------------------------------------------------
	 * DVPropsDlg - creates a Dataview Properties Dialog
	 * ------------------------------------------------------
	 * @param chart is the chart reference which the Dataview belongs to.
	 * @param inclSampleSettings whether the sample settings dialog is to be
	 * 		included into the dialog.
	 */
	public DVPropsDlg(Chart chart, boolean inclSampleSettings) {
				
		// Modal dialog owned by the main frame
	    super(PMFrame.getFrame(), chart.getTitle() + L_DVPROPS, true);
		ivChart = chart;
		ivOldTitle = chart.getTitle();
		ivPressedOk = false;
		// The small font setting "S" gives 10-point Arial and anything else gives 12-point; only
		// the counter legend fields use it.
		ivFont = (PMFrame.getSelectedFontSize().equals("S")) ? new Font("Arial", Font.PLAIN, 10) : new Font("Arial", Font.PLAIN, 12);
		// Defaults to cancel, so closing the window or pressing Cancel leaves it unchanged; only
		// the OK path sets ST_OK.
		ivState = ItemState.ST_CANCEL;
		ivInclSampleSettings = inclSampleSettings;
		
		JTabbedPane tpane = new JTabbedPane();
		getContentPane().add(tpane, BorderLayout.CENTER);
		// Set layout
		ivLayout = new GridBagLayout();
		ivConstr = new GridBagConstraints();
		ivInset = new Insets(4,4,4,4);
		// The display panel is built first; the sample panel then reuses ivConstr and must reset
		// every field it relies on.
		JPanel dispPanel = createDisplayPanel();
		JPanel sampSetPanel = null;
		if (ivInclSampleSettings) {
			// Returns null when the chart has no sample specs, the first spec is null, or its
			// sampler is missing or not open. The tab is then left out, and handleSampSetOk
			// returns at once because its controls stay null.
			sampSetPanel = createSampleSetPanel();
		}
		tpane.add(PMNLS.L_DISPTAB, dispPanel);
		if (ivInclSampleSettings && (null != sampSetPanel)) {
			tpane.add(PMNLS.L_SAMPSETTAB, sampSetPanel);
		}
		
		// Create button bar
		JPanel buttonPanel  = new JPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// One listener instance serves the OK button, the action event of the title field and the
		// Enter key registered on the root pane.
		LBOk okListener = new LBOk();
		ivBOk = new JButton(PMNLS.OK);
		ivBOk.addActionListener(okListener);
		buttonPanel.add(ivBOk);
		  
		ivBCancel = new JButton(PMNLS.CANCEL);
		ivBCancel.setMnemonic('C');
		ivBCancel.addActionListener(new LBCancel());
		buttonPanel.add(ivBCancel);
		  
		ivBHelp = new JButton(PMNLS.HELP);
		ivBHelp.setMnemonic('H');
		ivBHelp.addActionListener(new LBHelp());
		buttonPanel.add(ivBHelp);
		
	    pack();
	    PerfMon.adjustDialog(PMFrame.getFrame(), this, 200, 100);
		addWindowListener (new WLD(this));
		getRootPane().setDefaultButton(ivBOk);
		ivTDVTitle.addActionListener(okListener);
		getRootPane().registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// The dialog is modal, so show() blocks here until dispose() is called; the constructor
		// returns only after the user has finished.
		show();
	}
	
	// Window adapter for WindowClosing-Event
	static class WLD extends WindowAdapter {
		private final DVPropsDlg dialog;
		
	  	WLD(DVPropsDlg dialog) {
	  		this.dialog = dialog;
	  	}
		/**
		 * Closing through the window frame disposes without touching ivState or ivPressedOk, so it
		 * counts as a cancel.
		 */
		public void windowClosing (WindowEvent we) {
		   dialog.dispose ();
		}
		/**
		 * Puts the caret in the title field as soon as the dialog opens.
		 */
		public void windowOpened(WindowEvent we) {
			dialog.ivTDVTitle.requestFocus();
		}
	}
			
	// Getting the return state
	public int getResult() {
		// ItemState.ST_OK after a committed OK, otherwise ST_CANCEL.
		return ivState;
	}
	
//	DISPLAY PROPERTIES PANEL HANDLING STARTS HERE
/*
 * -------------------------------------------------------------
 * createDisplayPanel
 * -------------------------------------------------------------
 * Creates the DataView display properties dialog internals
 * (JPanel)
 */
	private JPanel createDisplayPanel() {
		// The title label and field share row 0; the autoscale checkbox and the orientation group
		// span both columns in rows 1 and 2.
		JPanel panel = new JPanel();
		panel.setLayout(ivLayout);
		// Set layout
		panel.setLayout(ivLayout);
		  
		ivConstr.fill = GridBagConstraints.HORIZONTAL;
		ivConstr.insets = ivInset;
		ivConstr.weighty = 0;
		ivConstr.weightx = 0;
		ivConstr.gridx = 0;
		ivConstr.gridy = 0;
		JLabel lDVTitle = new JLabel(PMNLS.L_DVTITLE);
		ivLayout.setConstraints(lDVTitle,ivConstr);
		panel.add(lDVTitle);
		ivConstr.gridx = 1;
		ivConstr.gridy = 0;
		ivTDVTitle = new JTextField(ivChart.getTitle());
		ivLayout.setConstraints(ivTDVTitle,ivConstr);
		panel.add(ivTDVTitle);
		ivConstr.gridy = 1;
		ivConstr.gridx = 0;
		// This gridwidth of 2 stays set for the orientation panel in the next row as well.
		ivConstr.gridwidth = 2;
		ivCBAutoScale = new JCheckBox(PMNLS.C_AUTOSCALE, ivChart.isAutoScale());
		ivLayout.setConstraints(ivCBAutoScale,ivConstr);
		panel.add(ivCBAutoScale);
		ivRBGOrientation = new ButtonGroup();
		// Orientation 1 is horizontal
		boolean horizontal = ivChart.getOrientation() == Chart.HORIZONTAL_XAXIS;
		// Exactly one radio button starts selected, matching the chart's current orientation; the
		// button group keeps them exclusive.
		ivRBHorizontal = new JRadioButton(PMNLS.C_HORIZONTAL, cvHIcon, horizontal);
		ivRBHorizontal.setSelectedIcon(cvSHIcon);
		ivRBGOrientation.add(ivRBHorizontal);
		ivRBVertical = new JRadioButton(PMNLS.C_VERTICAL, cvVIcon, !horizontal);
		ivRBVertical.setSelectedIcon(cvSVIcon);
		ivRBGOrientation.add(ivRBVertical);
		JPanel rButtons = new JPanel();
		rButtons.setLayout(new BoxLayout(rButtons, BoxLayout.X_AXIS));
		rButtons.setAlignmentX(Component.LEFT_ALIGNMENT);
		Border buttonBorder = new TitledBorder(null, PMNLS.L_ORIENTATION, TitledBorder.LEFT,
											   TitledBorder.TOP, this.getFont());
		rButtons.setBorder(buttonBorder);
		rButtons.add(ivRBHorizontal);
		rButtons.add(ivRBVertical);
		ivConstr.gridx = 0;
		ivConstr.gridy = 2;
		ivLayout.setConstraints(rButtons,ivConstr);
		panel.add(rButtons);
		return panel;
	}
//	--------------------------------------------------------------------------------
	/*
	 * Handler for the Display setting panel. Is called by the Dialog OK button
	 * at the end.
	 */
	private void handleDispOk() {
		// Orientation and autoscale are applied without condition, before any check on the title
		// or the sample settings.
		ivChart.setOrientation(ivRBHorizontal.isSelected() ? Chart.HORIZONTAL_XAXIS : Chart.VERTICAL_XAXIS);
		ivChart.setAutoScale(ivCBAutoScale.isSelected());
		// A changed title is only taken if it is unused and does not start with "~"
		String title = ivTDVTitle.getText();
		// Renaming to a name already in cvDataViewNames, or to one such as "~x", prints the
		// duplicate message to standard error and keeps the old title. A fresh name is added to
		// the static registry, which every dialog shares, and the old name stays in it.
		if (!title.equals(ivOldTitle))
			if (cvDataViewNames.contains(title) || title.startsWith(new String("~"))) {
				System.err.println(PMNLS.DUPLICATE_DATAVIEW_NAME);
			} else {
				cvDataViewNames.add(title);
				ivChart.setTitle(title);
			}
	}
	
//	SAMPLE SETTINGS PANEL HANDLING STARTS HERE	
/*
 * -------------------------------------------------------------
 * createSampleSetPanel
 * -------------------------------------------------------------
 * Creates the DataView sample settings internals (JPanel)
 */
		private JPanel createSampleSetPanel() {
			// Both come from the chart; on OK, SampleSettings receives the edited values and each
			// SampleSpec is adjusted.
			ivSampleSpecs = ivChart.getSampleSpecs();
			ivSampleSettings = ivChart.getSampleSettings();
				
			JPanel panel = new JPanel ();

			if (null == ivSampleSpecs) {
				return null;
			}
		  
			// Only the first spec is checked for an open sampler; once it passes, the panel is
			// built for all specs.
			SampleSpec ss = (SampleSpec)ivSampleSpecs.elementAt(0);

			if (null == ss) {
				return null;
			}

			if ((null == ss.getSampler()) || !ss.getSampler().isOpen()) {
				return null;
			}
		  
			int sampSize;
			int row;

			panel.setLayout(ivLayout);
		  
			// Intervals
		  
			ivConstr.fill = GridBagConstraints.BOTH;
			ivConstr.insets = ivInset;
			ivConstr.weightx = 1.0;
			ivConstr.weighty = 0.0;
			ivConstr.gridx = 0;
			ivConstr.gridy = 0;
			ivConstr.gridwidth = 3;
			JLabel lSampleIntv = new JLabel(PMNLS.L_INTERVALS);
			ivLayout.setConstraints(lSampleIntv,ivConstr);
			panel.add(lSampleIntv);
		  
			// One legend and interval pair per spec, placed on grid rows 1 to sampSize under the
			// heading on row 0.
			sampSize = ivSampleSpecs.size ();
			ROField[] tIntervals = new ROField [sampSize];
			ROField[] tLegends = new ROField [sampSize];
			
			/* ----------------------------------------------------------
			 * Calculate the common parameters.
			 */
			ivLeastCommSec = 1;
			ivConstr.weighty = 0.0;
			// Integer.MIN_VALUE marks that no time zone has been seen yet. The first non-null zone
			// stores its raw offset and ID, and later zones must match them through
			// TimeFmt.matchTimeZones.
			int gmtOffsetMsec = Integer.MIN_VALUE;
			SampleSpec sampleSpec;
			String lang = null;
			String country = null;
			String tzId = null;
			boolean commonTZ = true;
			boolean commonLc = true;
			Locale locale = null;
			TimeZone timeZone = null;
			for (row = 0; row < sampSize; ++row) {
				// First check whether there is a common time zone 
				// for all counters
				sampleSpec = (SampleSpec)ivSampleSpecs.elementAt (row);

				// The first non-null locale fixes language and country. A null locale or a
				// mismatch clears commonLc, after which later specs are not examined.
				if (commonLc) {
					locale = sampleSpec.getLocale();
					if (null != locale) {
						if ((null != lang) && (null != country)) {
							commonLc = TimeFmt.matchLocales(lang, country, locale);
						} else {
							lang = locale.getLanguage();
							country = locale.getCountry();
						}
					} else {
						commonLc = false;
					}
				}
		
				if (commonTZ) {
					timeZone = sampleSpec.getTimeZone();
					if (null != timeZone) {
						if (Integer.MIN_VALUE == gmtOffsetMsec) {
							gmtOffsetMsec = timeZone.getRawOffset();
							tzId = timeZone.getID();
						} else {
							commonTZ = TimeFmt.matchTimeZones(tzId, gmtOffsetMsec, timeZone);
						}
					} else {
						commonTZ = false;
					}
				}
			}

			// When all specs agree, locale and timeZone hold the last spec's values; otherwise
			// both date spinbuttons use the application-wide defaults.
			if (!commonLc) {
				locale = PerfMon.getLocale();
			}

			if (!commonTZ) {
				timeZone = PerfMon.getTimeZone();
			}
			
			for (row = 0; row < sampSize; ++row) {
				sampleSpec = (SampleSpec)ivSampleSpecs.elementAt (row);

				ivConstr.gridwidth = 2;
				ivConstr.gridx = 0;
				ivConstr.gridy = row + 1;
				ivConstr.weightx = 1.0;
				tLegends[row] = new ROField (sampleSpec.getLegend());
				tLegends[row].setFont(ivFont);
				ivLayout.setConstraints(tLegends[row], ivConstr);
				panel.add(tLegends[row]);
				ivConstr.gridwidth = 1;
				ivConstr.gridx = 2;
				ivConstr.gridy = row + 1;
				ivConstr.weightx = 0.0;
				// An interval of 0 is shown as "**:**:**"
				int intervalSec = sampleSpec.intervalSec();
				String hhmmss = 0 == intervalSec ? "**:**:**" : TISpinbutton.getHHMMSS(intervalSec);
				tIntervals[row] = new ROField(hhmmss);
				tIntervals[row].setHorizontalAlignment(JTextField.CENTER);
				// Folds every spec's interval, starting from 1, into the minimum the interval
				// spinner will offer.
				ivLeastCommSec = LCF.lcf(ivLeastCommSec, sampleSpec.intervalSec());
				ivLayout.setConstraints(tIntervals[row], ivConstr);
				panel.add(tIntervals[row]);
			}

			// Next row ...

			ivConstr.gridwidth = 2;
			ivConstr.gridx = 0;
			// Rows below the counters are offset from sampSize. Tall controls start one row above
			// their checkbox so the two line up: the interval spinner spans sampSize+2 to
			// sampSize+4 beside the checkbox at sampSize+3, and each date spinbutton spans two
			// rows ending on its checkbox row.
			ivConstr.gridy = sampSize + 3;
			ivConstr.weightx = 0.0;
			ivCBSetCommon = new JCheckBox(PMNLS.L_SETCOMMON, ivSampleSettings.useCommon());
			ivLayout.setConstraints(ivCBSetCommon,ivConstr);
			panel.add(ivCBSetCommon);
			ivCBSetCommon.addItemListener(new CBCIL());
			ivConstr.gridwidth = GridBagConstraints.REMAINDER;
			ivConstr.gridheight = 3;
			ivConstr.gridx = 2;
			ivConstr.gridy = sampSize + 2;
			// The interval ranges from ivLeastCommSec to DAY_SECONDS (86400) and starts at the
			// stored common interval.
			ivTISpinB = new TISpinbutton(ivLeastCommSec, ivSampleSettings.getIntervalSec(), DAY_SECONDS, Spinbutton.ACCELERATE);
			ivLayout.setConstraints(ivTISpinB, ivConstr);
			panel.add(ivTISpinB);
			ivTISpinB.addActionListener(new TIAL());

			// Next row ...

			ivConstr.gridwidth = 1;
			ivConstr.gridheight = 1;
			ivConstr.gridx = 0;
			ivConstr.gridy = sampSize + 5;
			JLabel lNumSamples = new JLabel(PMNLS.L_NUMSAMPLES);
			ivLayout.setConstraints(lNumSamples, ivConstr);
			panel.add(lNumSamples);
			ivConstr.gridwidth = 2;
			ivConstr.gridx = 1;
			ivConstr.gridy = sampSize + 5;
			ivConstr.weightx = 0.0;
			ivTNumSamples = new ROField();
			ivLayout.setConstraints(ivTNumSamples, ivConstr);
			panel.add(ivTNumSamples);

			// Next row ...

			ivConstr.gridwidth = 1;
			ivConstr.gridx = 0;
			ivConstr.gridy = sampSize + 7;
			ivConstr.weightx = 0.0;
			ivCBFrom = new JCheckBox(PMNLS.L_FROM, ivSampleSettings.useFrom());
			ivLayout.setConstraints(ivCBFrom, ivConstr);
			panel.add(ivCBFrom);
			ivCBFrom.addItemListener(new CBSIL());
			ivConstr.gridwidth = GridBagConstraints.REMAINDER;
			ivConstr.gridheight = 2;
			ivConstr.gridx = 1;
			ivConstr.gridy = sampSize + 6;
			
			// Get default sample interval.
			long intvMillis = (0 == ivLeastCommSec ? DEFAULT_INTV : ivLeastCommSec) * 1000;  // convert to millis
			long now = System.currentTimeMillis() ;

			ivStartTime = ivSampleSettings.getStartTime ();
			ivStopTime = ivSampleSettings.getStopTime ();
			// A stored start of 0 means no explicit range. The start spinbutton then opens at now
			// minus 3,600,000 ms (one hour) and the stop spinbutton at now.
			ivTakeNow = 0 == ivStartTime;
			
			SAL sal = new SAL();
			ivStartDateSpinB = new DateSpinbutton(1L, ivTakeNow ? now - 3600000L : ivStartTime, 0L, timeZone, locale, Spinbutton.ACCELERATE | Spinbutton.NOLMT, true);
			ivStartDateSpinB.hideButtons();
			ivLayout.setConstraints(ivStartDateSpinB, ivConstr);
			panel.add(ivStartDateSpinB);
			// Each date spinbutton is editable only while its checkbox is checked; CBSIL keeps the
			// two in step afterwards.
			ivStartDateSpinB.setEnabled(ivCBFrom.isSelected());
			ivStartDateSpinB.addActionListener(sal);
			
			// Next row

			ivConstr.gridwidth = 1;
			ivConstr.gridheight = 1;
			ivConstr.gridx = 0;
			ivConstr.gridy = sampSize + 9;
			ivConstr.weightx = 0.0;
			ivCBTo = new JCheckBox(PMNLS.L_TO, ivSampleSettings.useTo());
			ivLayout.setConstraints(ivCBTo, ivConstr);
			panel.add(ivCBTo);
			ivCBTo.addItemListener(new CBSIL());
			ivConstr.gridwidth = GridBagConstraints.REMAINDER;
			ivConstr.gridheight = 2;
			ivConstr.gridx = 1;
			ivConstr.gridy = sampSize + 8;
			
			ivStopDateSpinB = new DateSpinbutton(1L, ivTakeNow ? now : ivStopTime, 0L, timeZone, locale, Spinbutton.ACCELERATE | Spinbutton.NOLMT, true);
			ivStopDateSpinB.hideButtons();
			ivLayout.setConstraints(ivStopDateSpinB, ivConstr);
			panel.add(ivStopDateSpinB);
			ivStopDateSpinB.setEnabled(ivCBTo.isSelected());
			ivStopDateSpinB.addActionListener(sal);
			
			// Samples in Buffer
			ivConstr.gridwidth = 2;
			ivConstr.gridheight = 1;
			ivConstr.gridx = 0;
			ivConstr.gridy = sampSize + 10;
			JLabel label = new JLabel(PMNLS.L_BUFSIZE);
			ivLayout.setConstraints(label,ivConstr);
			panel.add(label);
			ivConstr.gridwidth = 1;
			ivConstr.gridx = 2;
			ivConstr.gridy = sampSize + 10;
			
			ivMinBufSize = 50;
			ivTBufSize = new JTextField(Integer.toString(ivSampleSettings.getBufferSize()));
			ivTBufSize.addKeyListener(new TLKL());
			ivLayout.setConstraints(ivTBufSize,ivConstr);
			panel.add(ivTBufSize);
			
			ivConstr.gridwidth = 1;
			ivConstr.gridx = 0;
			ivConstr.gridy = sampSize + 11;
			ivCBSlideValues = new JCheckBox(PMNLS.C_SLIDEVALUES, ivSampleSettings.slideValues ());
			ivLayout.setConstraints(ivCBSlideValues, ivConstr);
			panel.add(ivCBSlideValues);
			
			ivConstr.gridwidth = 2;
			ivConstr.gridx = 1;
			ivConstr.gridy = sampSize + 11;
			ivTSamplesInBuf = new ROField();
			ivLayout.setConstraints(ivTSamplesInBuf, ivConstr);
			panel.add(ivTSamplesInBuf);

			// setNumSamples reads ivCBFrom, ivCBTo, ivTBufSize and ivTSamplesInBuf, so it runs
			// only after all of them exist.
			setNumSamples ();
			return panel;
		}
		
		private void handleSampSetOk() {
			try {
				// Null when createSampleSetPanel returned before building controls; nothing is
				// applied then.
				if (null == ivCBSetCommon) {
					return;
				}
				boolean useCommon = ivCBSetCommon.isSelected();
				boolean useFrom = ivCBFrom.isSelected();
				boolean useTo = ivCBTo.isSelected();
				int intervalSec = ivTISpinB.getIntervalSec();
				
				// orderRangeTimes reloads both times from the spinbuttons and swaps them if they
				// are reversed. A reversal counts as an error only when both From and To are
				// checked; ivPressedOk is then cleared, so LBOk leaves the dialog open.
				if (orderRangeTimes() && useFrom && useTo) {
					PerfMon.dispPMErrMsg(PMNLS.ILLEGAL_SAMPLE_TIME, 3);
					ivPressedOk = false;
					return;
				}
				
				// The settings store the ordered spinbutton times; the loop below may then change
				// ivStartTime and ivStopTime for the counters only.
				ivSampleSettings.setUseCommon(useCommon);
				ivSampleSettings.setUseFrom(useFrom);
				ivSampleSettings.setUseTo(useTo);
				ivSampleSettings.setIntervalSec(intervalSec);
				ivSampleSettings.setStartTime(ivStartTime);
				ivSampleSettings.setStopTime(ivStopTime);
				ivSampleSettings.setSlideValues(ivCBSlideValues.isSelected());
				
				// Get the user selected buffer size (may be too small)
				int bufSize = Math.max(getBufSize(), ivMinBufSize);
				ivSampleSettings.setBufferSize(bufSize);
				ivChart.ensureCapacity(bufSize);
				
				int sampleSize = ivSampleSpecs.size();
				// Captured before the loop so each counter gets the same pushed-forward stop time,
				// instead of one that grows by a year per counter.
				long stopTime = ivStopTime;
				SampleSpec sampleSpec;
				// Adjust all counters
				for (int i = 0; i < sampleSize; ++i) {
					sampleSpec = (SampleSpec)ivSampleSpecs.elementAt(i);
						// An interval of 0 is passed when the common checkbox is off.
						sampleSpec.setCommIntervalSec(useCommon ? intervalSec : 0);
						sampleSpec.setMode(SampleSpec.RANGE);
						if (useFrom || useTo) {
							// With only From checked, the stop time becomes the spinbutton stop
							// plus one year. With only To checked, the start becomes the current
							// time shifted by the raw offset of the spec's zone, or of the default
							// zone when the spec has none.
							if (!useTo) {
								// No stop time given: push the stop time forward
								ivStopTime = stopTime + ONE_YEAR * 1000L;
							} else if (!useFrom) {
								// Take current time
								TimeZone tz = (null != sampleSpec.getTimeZone()) ? sampleSpec.getTimeZone() : PerfMon.getTimeZone();
								ivStartTime = System.currentTimeMillis() + tz.getRawOffset();
							}
							sampleSpec.setTimeMillis(ivStartTime, ivStopTime, 2);
						} else {
							// With neither bound checked, only specs that have a time zone get a
							// new start, again the current time plus that zone's raw offset.
							if (null != sampleSpec && null != sampleSpec.getTimeZone()) {
								sampleSpec.setTimeMillis(System.currentTimeMillis() + sampleSpec.getTimeZone().getRawOffset(), 0, 0);
							}
						}
				}
			} catch(OutOfMemoryError e) {
				// Inform user about not sufficient memory
				PerfMon.dispPMErrMsg(PMNLS.OUT_OF_MEM, 3);
				return;
			}					
		}
			
		// Returns the common interval if selected, otherwise the least common interval
		private int getIntervalSec() {
			return ivCBSetCommon.isSelected() ? ivTISpinB.getIntervalSec() : ivLeastCommSec;
		}
		
		private void setNumSamples() {
			// Nothing is refreshed while the interval spinbutton reports busy.
			if (!ivTISpinB.isBusy()) {
				ivTNumSamples.setText(getNumSamples(getIntervalSec()));
			}
		}
		
		private void setTimeToFill(int intervalSec, int bufSize) {
			if (0 == intervalSec) {
				ivTSamplesInBuf.setText("***");
			} else {
				// A buffer of 1000 with 400 values already in the chart series leaves 600. At a
				// 60-second interval that is 600*60/3600 = 10 hours, truncated by
				// StrUtil.truncateValue before display. A series longer than the buffer gives 0.
				int  sizeLeft = bufSize - ivChart.getSeriesLength();
				sizeLeft = (0 > sizeLeft) ? 0 : sizeLeft;
				ivTSamplesInBuf.setText(PMNLS.L_LEFT + " " + sizeLeft + " ("
					+  StrUtil.truncateValue(((double) sizeLeft * intervalSec) / 3600.0, 4) + "h)");
			}
		}
		
		private int getBufSize() {
			String bufSizeStg = ivTBufSize.getText();
			bufSizeStg = bufSizeStg.trim ();
			try	{
				// An empty or blank field gives 0, and any number is raised to at least
				// ivMinBufSize, so "20" gives 50. A non-number shows an error and falls back to
				// 10000.
				return (0 == bufSizeStg.length()) ? 0	: Math.max(ivMinBufSize, Integer.parseInt(bufSizeStg));
			} catch	(NumberFormatException e) {
				PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
			}			
			return 10000;
		}
		
		/*
		 * Returns TRUE iff the Ok button was pressed, FALSE otherwise
		 */
		public boolean pressedOk() {
			return ivPressedOk;
		}
		
		private String getNumSamples(int intervalSec) {
			
			if (0 == intervalSec) {
				return "***";
			}
			
			int bufSize = getBufSize();
			String numSampleStg = "";					
			
			if (ivCBFrom.isSelected() && ivCBTo.isSelected()) {
				// From 10:00 to 12:00 at a 60-second interval gives 7200/60 = 120 per range; a
				// buffer field of 100 is then raised to 120 by adjustNumValues.
				int numPerRange = getRangeSec() / intervalSec;
				bufSize = adjustNumValues(numPerRange, bufSize);
				numSampleStg = Integer.toString(numPerRange) + "/Range";						
			} else {
				// A 60-second interval shows "60/h 720/12h 1440/24h".
				numSampleStg = Integer.toString(3600 / intervalSec) + "/h "
							 + Integer.toString((DAY_SECONDS / 2) / intervalSec) + "/12h "
							 + Integer.toString(DAY_SECONDS / intervalSec) + "/24h"; 
			}
			
			// Slide-values and the time-to-fill read-out are enabled only while To is unchecked.
			enableBufferControls(!ivCBTo.isSelected());
			setTimeToFill(intervalSec, bufSize);
			return numSampleStg;
		}
		
		private void enableBufferControls(boolean enable) {
			ivCBSlideValues.setEnabled(enable);
			ivTSamplesInBuf.setEnabled(enable);
		}
		
		// Try to adjust the default buffer usage.
		// The default buffer size may be to small in case as there are
		// too much samples in the range.
		// This may be caused by a long time range or a too small sample interval
		private int adjustNumValues(int numPerRange, int bufSize) {
			// Only raises the buffer, never lowers it, and writes the result back into the field
			// so later getBufSize calls see it.
			int newBufSize = Math.max(bufSize, numPerRange);
			ivTBufSize.setText(Integer.toString(newBufSize));
			return newBufSize;
		}
		
		// Return range difference from boundary values
		private int getRangeSec() {
			// Called for its side effect of reloading and ordering the two times, so a reversed
			// pair still gives a positive span.
			orderRangeTimes();
			// Delta between From and To
			return (int)((ivStopTime - ivStartTime) / 1000);
		}
		
		// Order Start and Stop time
		// Return true if the user has entered wrong dates
		private boolean orderRangeTimes() {
			
			// If getTime2 returns 0 for either time, no comparison is made. Otherwise a start
			// after the stop is swapped so that ivStartTime <= ivStopTime, and true reports that
			// the user's dates were reversed.
			ivStopTime = ivStopDateSpinB.getTime2();
			ivStartTime = ivStartDateSpinB.getTime2();
			if ((0 == ivStartTime) || (0 == ivStopTime)) {
				return false;
			} else if ( ivStartTime > ivStopTime) { 
				long temp = ivStartTime;
				ivStartTime = ivStopTime;
				ivStopTime = temp;
				return true;
			}
			return false;
		}
		
	class TIAL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// A change of the interval spinner recomputes the samples read-out.
			setNumSamples();
		}
	}

	class SAL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
		}
	}

	class CBCIL implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {				
			// Toggling the common checkbox switches getIntervalSec between the spinner value and
			// ivLeastCommSec, so the counts are recalculated.
			setNumSamples();
		}
	}
	
	class CBSIL implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {				
			// Shared by From and To. A change to either one also switches getNumSamples between
			// the per-range and the per-hour counts.
			ivStartDateSpinB.setEnabled(ivCBFrom.isSelected());
			ivStopDateSpinB.setEnabled(ivCBTo.isSelected());
			setNumSamples();
		}
	}
	
	class TLKL implements KeyListener {
		public void keyPressed(KeyEvent ke) {
		}
		public void keyReleased(KeyEvent ke) {
			if (ke.isActionKey()) {
				// Don't handle arrow keys etc.
				return;
			}
			// Remove characters that are not part of a positive integer
			if (StrUtil.removeInvalidPosInt((JTextField)ke.getComponent())) {
				// The beep signals that StrUtil.removeInvalidPosInt reported a change to the text.
				PerfMon.beep();
			}
			// Uses the text as just filtered; getBufSize floors it at ivMinBufSize.
			setTimeToFill(getIntervalSec(), getBufSize());
		}
		public void keyTyped(KeyEvent ke) {
		}
	}


//	END OF SAMPLE SETTINGS PANEL HANDLING
	
	/* ----------------------------------
	 * Performs the OK Button Action
	 */
	class LBOk implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// The frame event is sent before any setting is applied, and it is sent even when the
			// sample settings are later rejected.
			FrameEvent frameEvent = new FrameEvent(FrameEvent.CHANGETITLE, ivChart.getChartFrame());
			frameEvent.frameConfigChanged();
			
			// Set before the handlers so handleSampSetOk can clear it to signal a rejection.
			ivPressedOk = true;
			// Take over Display settings
			handleDispOk();
			// Take over Sample Settings
			if (ivInclSampleSettings) {
				handleSampSetOk();
				// Display settings are already applied at this point; only ivState and the
				// disposal are held back.
				if (!ivPressedOk) {
					return;
				}
			}
			ivState = ItemState.ST_OK;
			dispose();
		}
	}
	
	/* ------------------------------
	 * Performs the Cancel Button Action
	 */
	class LBCancel implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Nothing is written to the chart; the manager is repainted after the dialog is
			// disposed.
			ivPressedOk = false;
			dispose();
			PMFrame.repaintManager();
		}
	}
	
	/* ------------------------------
	 * Performs the Help button action
	 */
	class LBHelp implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
		    // Opens the help page for this dialog under its topic key.
		    PerfMon.showHelp("rmf.htm", "pm_dvProps"); 
		}
	}

}
