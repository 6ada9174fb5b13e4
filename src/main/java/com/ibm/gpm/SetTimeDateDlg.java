package com.ibm.gpm;

import com.ibm.gpm.util.TimeFmt;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * Objects of this class display the date and time selection dialog.
 * </p><br>
 */
class SetTimeDateDlg extends JDialog
{
  /**
   * <p>Copyright.</p>
   */
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";
// ===============================================================
// Class constants (name starts with c_...,c_sl... or final)
// ===============================================================

  /**
   * HELPID
   */
  static final String DATE_HELPID = "historical_dialog";

// ===============================================================
// Instance variables  (name starts with iv_...)
// ===============================================================

  private Date           iv_currentDate;
  private Locale         iv_locale;
  private TimeZone       iv_timeZone;
  private PerfDesk       iv_perfDesk;
  private Font           iv_font;
  private JButton        iv_buttonOk;
  private JButton        iv_buttonCancel;
  private JButton        iv_buttonHelp;
  private DateSpinbutton iv_startDateSpinB;
  private DateSpinbutton iv_stopDateSpinB;
  private Vector         iv_sampleSpecs;
  private long           iv_startTime;
  private long           iv_stopTime;
  private int            iv_numDV;
  private PDControl      iv_pdControl;
  private ActionEvent    iv_ae;

// ===============================================================
// Constructors
// ===============================================================

  /**
   * <p>Constructor</p>
   */
  SetTimeDateDlg(PerfDesk perfDesk, PDControl pdControl, ActionEvent ae)
  {
    // The dialog is not modal (false), so show() returns at once and the constructor finishes
    // while the dialog stays open; the work happens later in the button listeners.
    super(PMFrame.getFrame(),PMNLS.HISTODAT,false);
    // ========== Local variables ==========
    JPanel mainPanel;
    JPanel startDatePanel,stopDatePanel,buttonPanel;
    JTextField warning1TF,warning2TF;
    JLabel startTimeStamp,stopTimeStamp;
    // ========== Main code ==========
    // --- Set pdControl ---
    iv_pdControl = pdControl;
    // --- Set action event ---
    iv_ae = ae;
    // --- Get the correct font size ---
    iv_font = (PMFrame.getSelectedFontSize().equals("S")) ? new Font("Arial",Font.PLAIN,10) : new
                                                                 Font("Arial",Font.PLAIN,12);

    // --- SET PerfDesk ---
    iv_perfDesk = perfDesk;
    // ===== Initialize the class =====
    init();
    // =============== Time Stamps ===============
    if ((null != iv_timeZone) && (null != iv_locale)) {
      // =============== Main Panel ===============
      mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
      // =============== Start Date Panel ===============
      startDatePanel = new JPanel();
      // --- Define the insets for the date panel ---
      Insets inset = new Insets(4,4,4,4);
      Insets txtInsets= new Insets(1,2,1,2);
      // --- Define the GridBagLayout ---
      GridBagLayout layout = new GridBagLayout();
      // The same GridBagLayout object also lays out the stop panel; this works because it keeps
      // constraints per component, not per panel.
      startDatePanel.setLayout(layout);
      GridBagConstraints constr = new GridBagConstraints();
      constr.fill     = GridBagConstraints.BOTH;
      constr.insets   = inset;
      constr.weightx  = 1.0;
      constr.weighty  = 0.0;
      constr.anchor   = GridBagConstraints.SOUTHEAST;
      constr.gridx    = 0;
      constr.gridy    = 0;
      constr.gridwidth= 3;
      startTimeStamp   = new JLabel(PMNLS.STARTDATE);
      layout.setConstraints(startTimeStamp,constr);
      startDatePanel.add(startTimeStamp);

      // ---  DateSpinbutton creation, init & layout ---
      // Start defaults to 15 minutes before the current date
      SAL sal = new SAL();
      // 900000 ms is 15 * 60 * 1000. With stop at 300000 ms (5 minutes) before the current date,
      // the default range is 10 minutes and start comes before stop.
      iv_startDateSpinB = new DateSpinbutton(1L,
        iv_currentDate.getTime()-900000L,
        0L,iv_timeZone,iv_locale,Spinbutton.ACCELERATE|Spinbutton.NOLMT,true);
      iv_startDateSpinB.hideButtons();
      // The spin button is added without setConstraints, so the layout uses its default
      // constraints for it.
      startDatePanel.add(iv_startDateSpinB);
      iv_startDateSpinB.addActionListener(sal);

      // =============== Stop Date Panel ===============
      stopDatePanel = new JPanel();
      // --- Define the GridBagLayout --
      stopDatePanel.setLayout(layout);
      // setConstraints keeps its own copy of the constraints, so the object can be reused; these
      // values match the start label's.
      constr.fill     = GridBagConstraints.BOTH;
      constr.insets   = inset;
      constr.weightx  = 1.0;
      constr.weighty  = 0.0;
      constr.anchor   = GridBagConstraints.SOUTHEAST;
      constr.gridx    = 0;
      constr.gridy    = 0;
      constr.gridwidth= 3;
      stopTimeStamp   = new JLabel(PMNLS.STOPDATE);
      layout.setConstraints(stopTimeStamp,constr);
      stopDatePanel.add(stopTimeStamp);

      // ---  DateSpinbutton creation, init & layout ---
      // Stop defaults to 5 minutes before the current date
      iv_stopDateSpinB = new DateSpinbutton(1L,
        iv_currentDate.getTime()-300000L,
        0L,iv_timeZone,iv_locale,Spinbutton.ACCELERATE|Spinbutton.NOLMT,true);
      iv_stopDateSpinB.hideButtons();
      iv_stopDateSpinB.addActionListener(sal);
      stopDatePanel.add(iv_stopDateSpinB);
      // ===== Warning Text fields =====
      warning1TF = new JTextField(PMNLS.PERF_WARNING1,38);
      warning2TF = new JTextField(PMNLS.PERF_WARNING2,38);
      // One border built from the first field's insets serves both fields. It keeps their padding
      // but drops the visible frame, so the read-only fields look like labels.
      EmptyBorder emptyBorder = new EmptyBorder(warning1TF.getInsets());
      warning1TF.setEditable(false);
      warning1TF.setBorder(emptyBorder);
      warning2TF.setEditable(false);
      warning2TF.setBorder(emptyBorder);
    // =============== Button Panel ===============
    buttonPanel = new JPanel();
    // =============== Buttons OkL, Cancel, Help ===============
    LBOk lbOK = new LBOk();
    iv_buttonOk = new JButton(PMNLS.OK);
    iv_buttonOk.addActionListener(lbOK);
    buttonPanel.add(iv_buttonOk);
    iv_buttonCancel = new JButton(PMNLS.CANCEL); 
    
    iv_buttonCancel.setMnemonic('C');

    iv_buttonCancel.addActionListener(new LBCancel());
    iv_buttonCancel.setMnemonic('C');
	buttonPanel.add(iv_buttonCancel);
    iv_buttonHelp = new JButton(PMNLS.HELP); 
    
    iv_buttonHelp.setMnemonic('H');
    
    iv_buttonHelp.addActionListener(new LBHelp());
    iv_buttonHelp.setMnemonic('H');
	buttonPanel.add(iv_buttonHelp);
    // =============== Frame Panel ===============
    mainPanel.add(startDatePanel);
    mainPanel.add(stopDatePanel);
    mainPanel.add(warning1TF);
    mainPanel.add(warning2TF);
    getContentPane().add(mainPanel,BorderLayout.NORTH);
    getContentPane().add(buttonPanel,BorderLayout.SOUTH);
    // --- Size to the preferred size ---
    pack();
    // The dialog is sized from pack() to its preferred size before it is placed and shown.
    setSize(getPreferredSize());
    // --- Set dialog location ---
    PerfMon.adjustDialog(PMFrame.getFrame(),this,80,-300);
    // =============== Listen for close event ===============
    addWindowListener(new WindowListener(this));
    // --- Set default button ---
    getRootPane().setDefaultButton(iv_buttonOk);
    // --- Show dialog to user ---
    show();
    // =============== If time zone or locale was null ===============
    } else {
      // Without both a time zone and a locale, nothing is built or shown; only this message is
      // printed.
      System.err.println("error in SetTimeDateDlg.init: null pointer");
    }
  } // end SetTimeDateDlg
// ===============================================================
// Instance methods
// ===============================================================

  /**
   * <p>Initializes locale, time zone, the sample specs of all data views
   * and the current date.</p>
   */
  private void init()
  {
    // ========== Local variables ==========
    DataView dataView;
    Chart chart;
    ChartFrame chartFrame;
    // ========== Main code ==========
    // --- Default currentDate & locale ---
    iv_currentDate  = null;
    // Locale and time zone may come back null; the constructor checks both before building any
    // component.
    iv_locale      = TimeFmt.getCurrentLocale();
    iv_timeZone     = TimeFmt.getCurrentTimeZone();
    dataView        = null;
    chart           = null;
    chartFrame      = null;
    // Collect the sample specs and take the date of the selected chart frame
    iv_sampleSpecs   = new Vector(100);
    iv_numDV        = iv_perfDesk.numberOfDataViews();
    // === If there is a DataViews ===
    if(0 != iv_numDV) {
      for(int i = 0; i < iv_numDV; i++) {
        dataView = iv_perfDesk.getDataViewAt(i);
        if (null != dataView) {
          chart = dataView.getChart();
          // A null data view is skipped, but the chart of a non-null view is used without a null
          // check.
          iv_sampleSpecs.addAll(chart.getSampleSpecs());
          // ===== Get chartFrame =====
          chartFrame = dataView.getChartFrame();
          // === If chartFrame is selected ===
          if (chartFrame.isSelected()) {
            // --- Get currentDate if chartFrame selected ---
            iv_currentDate = chart.getSelectedDate();
          }
        } // end if
      } // end for
    } // end if
    // === If currentDate still uninitialized ===
    if (null == iv_currentDate) {
      // --- Initialize date if not set ---
      iv_currentDate = new Date();
    }

  } // end init()

  /**
   * Clean up, dispose.
   */
  private void cleanup()
  {
    // Every exit path (OK, Cancel, window close) ends here.
    dispose();
  } // end cleanup


// ===============================================================
// Event Methods in alphabetical order
// ===============================================================



  /**
   * Handle push on OK button
   */
  private void handleOk()
  {
    // ========== Local variables ==========
    SampleSpec sampleSpec;

    // ========== Main code ==========
    sampleSpec = null;

    // Order: read both times, validate, set every sample spec, start the data feed, run the
    // control's start action with the saved event, then dispose. An invalid range returns before
    // any spec is changed.
    iv_startTime = iv_startDateSpinB.getTime2();

    // Stop is taken one millisecond past the picked value. If start and stop are both 1000,
    // stopTime is 1001 and the check below passes.
    iv_stopTime  = iv_stopDateSpinB.getTime2() + 1;

    // --- Illegal sample time ---
    if (iv_stopTime < iv_startTime) {
      // Returning without cleanup() keeps the dialog open so the user can correct the times.
      PerfMon.dispPMErrMsg(PMNLS.ILLEGAL_SAMPLE_TIME,3);
      // --- Return, avoid dispose() ---
      return;
    }
    // === For each sample spec ===
    for (int i = 0; i < iv_sampleSpecs.size(); i++) {
      // --- Get SampleSpec ---
      sampleSpec = (SampleSpec)iv_sampleSpecs.elementAt(i);
      // --- Set SampleSpec ---
      sampleSpec.setTimeMillis(iv_startTime,iv_stopTime,2);
      // --- Repaint ---
      PMFrame.repaintManager();
    } // end for
    // --- Start Data Feed thread ---
    iv_perfDesk.start();
    // --- Trigger the start action ---
    iv_pdControl.new StartL().actionPerformed(iv_ae);
    // --- Cleanup & Dispose ---
    cleanup();
  } // end handleOk

  /**
   * <p>Class to monitor button events.</p>
   */
  class LBOk implements ActionListener {
    public void actionPerformed(ActionEvent ae)
    {
      // OK is also the default button, so Enter ends up here too.
      handleOk();
    }
  } // end LBOk


  /**
   * <p>Spin button listener; actions are ignored.</p>
   */
  class SAL implements ActionListener {
    /**
     * Spin button changes are only read when OK is pressed.
     */
    public void actionPerformed(ActionEvent ae) {
    }
  }// end SAL

  /**
   * <p>Class to monitor button events.</p>
   */
  class LBCancel implements ActionListener {
    /**
     * Cancel disposes the dialog without touching any sample spec or starting the feed.
     */
    public void actionPerformed(ActionEvent ae)
    {
      // --- The user pressed Cancel ---
      cleanup();
      // --- Repaint ---
      PMFrame.repaintManager();
    } // end actionPerformed
  } // end LBCancel


  /**
   * <p>Class to monitor button events.</p>
   */
  class LBHelp implements ActionListener {
    public void actionPerformed(ActionEvent ae)
    {
      // --- The user pressed Help ---
      PerfMon.showHelp("rmf.htm",DATE_HELPID);
    } // end actionPerformed
  } // end LBHelp

  /**
   * <p>Class to close the selection dialog.</p>
   */
  static class WindowListener extends WindowAdapter
  {
    /**
     * A static nested class has no outer instance, so the dialog is passed in explicitly. It can
     * still call the private cleanup() because both are in the same top-level class.
     */
    private final SetTimeDateDlg dialog;
    
    WindowListener(SetTimeDateDlg dialog)
    {
      this.dialog = dialog;
    }
    // === Close dialog ===
    public void windowClosing(WindowEvent we)
    {
      // Closing the window acts like Cancel: dispose and repaint, with no spec change.
      dialog.cleanup();
      // --- Repaint ---
      PMFrame.repaintManager();
    } // end windowClosing
    // === Open dialog ===
    public void windowOpened(WindowEvent we)
    {
    } // end windowOpened
  } // end WindowListener
}
