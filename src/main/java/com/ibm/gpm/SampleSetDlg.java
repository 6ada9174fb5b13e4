/*
 * Modal dialog that lists each sample spec's legend and interval and lets the user pick a common
 * sampling interval and an optional From/To time range. The constructor builds the grid and folds
 * every spec's interval through LCF.lcf into ivLeastCommSec. It then picks one locale and time
 * zone for the date spinners and calls show(), which for a modal dialog returns only after
 * dispose. Checkbox and spinner listeners all route to setNumSamples to refresh the sample-count
 * estimate. OK runs handleOk, which orders the range and writes the choices to the SampleSettings
 * and every SampleSpec; OK, Cancel and window closing each end in cleanup.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.TimeFmt;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * This class is a dialog used to edit the sample intervals for a set of samplers.
 */
public class SampleSetDlg extends JDialog {
    /** Number of seconds per day. */
    private static final int DAY_SECONDS = 24*60*60;
    /** Number of seconds per year. */
    private static final int ONE_YEAR    = 365*DAY_SECONDS;
    /** Default interval time for sampling (in seconds). */
    private static final int DEFAULT_INTV = 60;

    //-- The companion chart frame window
    private ChartFrame ivChartFrame;

    /** Font used in interface. */
    private Font ivFont;
    //-- The OK, Cancel, and Help buttons
    private JButton ivBOk;
    private JButton ivBCancel;
    private JButton ivBHelp;

    //-- The common sampling checkbox
    private JCheckBox ivCBSetCommon;
    //-- The From and To checkboxes
    private JCheckBox ivCBFrom;
    private JCheckBox ivCBTo;

    /**
     * Interval spinner whose minimum is ivLeastCommSec and maximum one day; its value is applied
     * only while the common checkbox is selected.
     */
    private TISpinbutton   ivTISpinB;
    /**
     * Range spinners, enabled only while their From/To checkbox is selected; orderRangeTimes reads
     * both whatever their enabled state.
     */
    private DateSpinbutton ivStartDateSpinB;
    private DateSpinbutton ivStopDateSpinB;

    private GridBagLayout      ivLayout;
    private GridBagConstraints ivConstr;

    /**
     * Read-only field that setNumSamples fills with the text from getNumSamples.
     */
    private ROField ivTNumSamples;

    /**
     * SampleSpec elements; the constructor reads each one's locale, time zone, legend and
     * interval, and handleOk writes the new interval and time window back to each.
     */
    private Vector ivSampleSpecs;
    /**
     * Seeds the initial checkbox, interval and range values, and receives the chosen values when
     * OK succeeds.
     */
    private SampleSettings ivSampleSettings;

    /** Least common factor of sample intervals. */
    private int    ivLeastCommSec;
    /** Sampling start time (in GMT). */
    private long   ivStartTime;
    /** Sampling stop time (in GMT). */
    private long   ivStopTime;
    /** true if sampling time should be from the "present". */
    private boolean ivTakeNow;

    /**
     * Construct modal dialog to show current values for each of the established
     * sample units, plus controls to set the sample interval and end time.
     * <p>
     * The layout information between the 4 major sets of controls is highly
     * interrelated, and so I scattered the ".setConstraints" everywhere.
     *
     * @param chartFrame the associated chart frame
     * @param sampleSpecs the associated collection of sample specifications
     * @param sampleSettings the sample settings for the chart
     */
    public SampleSetDlg(ChartFrame chartFrame, Vector sampleSpecs,
                        SampleSettings sampleSettings) {
        // Owned by the main PM frame, titled with a prefix plus the chart title, and modal.
        super(PMFrame.getFrame(), PMNLS.L_TITLE_S+chartFrame.getTitle(), true);

        ivChartFrame   = chartFrame;
        ivSampleSpecs  = sampleSpecs;
        ivSampleSettings = sampleSettings;

        ivFont    = new Font("Arial", Font.PLAIN, 12);

        JLabel jl;
        ROField rofLegends[];
        ROField rofIntervals[];

        JPanel midPan = new JPanel();
        getContentPane().add(midPan, BorderLayout.CENTER);

        // constInsets pads the main controls; the tighter nullInsets is used only for the per-spec
        // rows.
        Insets constInsets = new Insets(4, 4, 4, 4);
        Insets nullInsets  = new Insets(1, 2, 1, 2);
        GridBagLayout gbl  = new GridBagLayout();

        midPan.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill      = GridBagConstraints.BOTH;
        gbc.insets    = constInsets;
        gbc.weightx = 1.0; gbc.weighty = 0.0;
        gbc.anchor    = GridBagConstraints.SOUTHEAST;

        // The header spans three columns in row 0, so spec number i goes in row i+1.
        gbc.gridx = 0; gbc.gridy = 0; gbc.gridwidth = 3;
        jl = new JLabel(PMNLS.L_INTERVALS); gbl.setConstraints(jl, gbc);
        midPan.add(jl);

        ivFont = new Font("Arial", Font.PLAIN, 12);
        int cnt = sampleSpecs.size();
        rofIntervals = new ROField[cnt];
        rofLegends = new ROField[cnt];

        String strInt = null;
        // Starts at 1 as the seed for the LCF.lcf fold over all spec intervals.
        ivLeastCommSec = 1;

        int i = 0;
        gbc.weighty = 0.0; gbc.insets = nullInsets;

        // Integer.MIN_VALUE and the null lang/country act as "nothing seen yet" markers for the
        // first spec's time zone and locale.
        int   offset      = Integer.MIN_VALUE;
        String lang = null, country = null, timezoneName = null;
        boolean sameTimeZone = true, sameLocale = true;
        Locale      locale = null; TimeZone      timeZone = null;
        
        for (Iterator iterator = sampleSpecs.iterator();
             iterator.hasNext();
             i++) {
            SampleSpec sampleSpec = (SampleSpec) iterator.next();

            // Check consistency of time locale settings
            if (sameLocale) {
                // The first non-null locale records its language and country, and later ones are
                // compared with TimeFmt.matchLocales. A null locale or a mismatch clears
                // sameLocale and stops further checks; while it stays true, locale holds a spec
                // locale that matched the first.
                locale = sampleSpec.getLocale();
                if (null != locale)
                     if (null != lang && null != country)
                         sameLocale = TimeFmt.matchLocales(lang, country, locale);
                     else {
                         lang = locale.getLanguage();
                         country = locale.getCountry();
                     }
                else sameLocale = false;
            }
            if (sameTimeZone) {
                 // Same scheme for time zones: the first zone's raw offset and ID are kept, and
                 // each later zone is tested with TimeFmt.matchTimeZones.
                 timeZone = sampleSpec.getTimeZone();
                 if (null != timeZone)
                     if (offset == Integer.MIN_VALUE) {
                         offset = timeZone.getRawOffset();
                         timezoneName = timeZone.getID();
                     } else
                         sameTimeZone = TimeFmt.matchTimeZones(timezoneName, offset, timeZone);
                 else sameTimeZone = false;
             }

            // Legend fills columns 0–1 and the interval column 2 of the spec's row.
            gbc.gridwidth = 2; gbc.gridx = 0; gbc.gridy = i+1;
            gbc.weightx = 1.0;
            rofLegends[i] = new ROField(sampleSpec.getLegend());
            rofLegends[i].setFont(ivFont);
            gbl.setConstraints(rofLegends[i], gbc);
            midPan.add(rofLegends[i]);

            gbc.gridwidth = 1; gbc.gridx = 2; gbc.gridy = i+1; gbc.weightx = 0.0;
            int intSec = sampleSpec.intervalSec();
            // An interval of 0 is shown as a placeholder rather than formatted.
            strInt = (0 == intSec) ? "**:**:**" : TISpinbutton.getHHMMSS(intSec);
            rofIntervals[i] = new ROField(strInt);
            rofIntervals[i].setHorizontalAlignment (JTextField.CENTER);
            // Accumulate lcf (Least Common Factor in seconds) for other use
            // Beware since intSec can be 0
            ivLeastCommSec = LCF.lcf(ivLeastCommSec, sampleSpec.intervalSec());
            gbl.setConstraints(rofIntervals[i], gbc);
            midPan.add(rofIntervals[i]);
        }

        // When specs disagree or any lacks a setting, the global PerfMon locale and time zone are
        // used instead. With no specs at all, both stay null and are passed to the spinners as
        // null.
        if (!sameLocale)  locale = PerfMon.getLocale();
        if (!sameTimeZone) timeZone = PerfMon.getTimeZone();

        // After the loop i equals the spec count, so the lower controls are placed below the spec
        // rows. With 2 specs: common checkbox row 5, interval spinner rows 4–6, sample-count row
        // 7, From row 9 with its spinner in rows 8–10, and To row 12 with its spinner in rows
        // 11–13.
        gbc.gridwidth = 2; gbc.gridx = 0; gbc.gridy = i+1+2;
        gbc.weightx = 0.0;
        gbc.insets = constInsets;
        ivCBSetCommon = new JCheckBox(PMNLS.L_SETCOMMON, sampleSettings.useCommon());
        gbl.setConstraints(ivCBSetCommon, gbc);
        midPan.add(ivCBSetCommon);
        ivCBSetCommon.addItemListener(new CBCIL());

        gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.gridheight = 3;
        gbc.gridx = 2; gbc.gridy = i+1+1;

        ivTISpinB = new TISpinbutton(ivLeastCommSec,sampleSettings.getIntervalSec(),
                                     DAY_SECONDS, Spinbutton.ACCELERATE);
        gbl.setConstraints(ivTISpinB, gbc);
        midPan.add(ivTISpinB);
        ivTISpinB.addActionListener(new TIAL());

        gbc.gridwidth = 1; gbc.gridheight = 1;
        gbc.gridx = 0; gbc.gridy = i+1+1+1+2;
        jl = new JLabel(PMNLS.L_NUMSAMPLES); gbl.setConstraints(jl, gbc);
        midPan.add(jl);

        gbc.gridwidth = 2; gbc.gridx = 1; gbc.gridy = i+1+1+1+2;
        gbc.weightx = 0.0;
        ivTNumSamples = new ROField();
        gbl.setConstraints(ivTNumSamples, gbc);
        midPan.add(ivTNumSamples);

        gbc.gridwidth = 1;
        gbc.gridx = 0; gbc.gridy = i+1+1+1+1+1+2;
        gbc.weightx = 0.0;
        ivCBFrom = new JCheckBox(PMNLS.L_FROM_S, sampleSettings.useFrom());
        gbl.setConstraints(ivCBFrom, gbc);
        midPan.add(ivCBFrom);
        ivCBFrom.addItemListener(new CBSIL());

        gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.gridheight = 3;
        gbc.gridx = 1; gbc.gridy = i+1+1+1+1+2;

        // Date spinner step in milliseconds: the interval LCF, or 60 s when it is 0. For example,
        // an LCF of 15 gives 15000.
        long increment = 1000*((0 == ivLeastCommSec) ? DEFAULT_INTV : ivLeastCommSec);
        long presentTime = System.currentTimeMillis();

        // Base start time defaults on preferred method (sampleSettings)
        ivStartTime = sampleSettings.getStartTime();
        ivStopTime  = sampleSettings.getStopTime();
        // A stored start time of 0 means no saved range. The start spinner then shows one hour ago
        // and the stop spinner shows the present.
        ivTakeNow   = (0L == ivStartTime);
        SAL sal     = new SAL();

        ivStartDateSpinB = new DateSpinbutton(increment,
                                (ivTakeNow ? presentTime - 60*60*1000
                                           : ivStartTime), 0,
                                timeZone, locale,
                                Spinbutton.ACCELERATE | Spinbutton.NOLMT);
        gbl.setConstraints(ivStartDateSpinB, gbc);
        midPan.add(ivStartDateSpinB);
        // Spinners start enabled to match their checkboxes; CBSIL keeps them in step afterwards.
        ivStartDateSpinB.setEnabled(ivCBFrom.isSelected());
        ivStartDateSpinB.addActionListener(sal);

        gbc.gridwidth = 1; gbc.gridheight = 1;
        gbc.gridx = 0; gbc.gridy = i+1+1+1+1+2+4;
        gbc.weightx = 0.0;
        ivCBTo = new JCheckBox(PMNLS.L_TO_S, sampleSettings.useTo());
        gbl.setConstraints(ivCBTo, gbc);
        midPan.add(ivCBTo);
        ivCBTo.addItemListener(new CBSIL());

        gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.gridheight = 3;
        gbc.gridx = 1; gbc.gridy = i+1+1+1+1+2+3;

        // Base start and stop times on preferred method (sampleSettings)
        ivStopDateSpinB = new DateSpinbutton(increment,
                                (ivTakeNow ? presentTime 
                                           : ivStopTime), 0,
                                timeZone, locale,
                                Spinbutton.ACCELERATE | Spinbutton.NOLMT);
        gbl.setConstraints(ivStopDateSpinB, gbc);
        midPan.add(ivStopDateSpinB);
        ivStopDateSpinB.setEnabled(ivCBTo.isSelected());
        ivStopDateSpinB.addActionListener(sal);

        // The first estimate runs only now, because setNumSamples reads the checkboxes and all
        // three spinners.
        setNumSamples();

        /* bottom panel */
        JPanel bPan = new JPanel();
        getContentPane().add(bPan, BorderLayout.SOUTH);

        LBOk lbOk = new LBOk();
        ivBOk = new JButton(PMNLS.OK);
        ivBOk.addActionListener(lbOk);
        bPan.add(ivBOk);
        ivBOk.requestFocus();

        ivBCancel = new JButton(PMNLS.CANCEL);
        ivBCancel.setMnemonic('C');
        ivBCancel.addActionListener(new LBCancel());
        bPan.add(ivBCancel);

        ivBHelp = new JButton(PMNLS.HELP);
        ivBHelp.setMnemonic('H');
        ivBHelp.addActionListener(new LBHelp());
        bPan.add(ivBHelp);

        pack();
        setSize(getPreferredSize());

        PerfMon.adjustDialog(PMFrame.getFrame(), this, 200, -100);

        /* add window listener */
        addWindowListener(new WLD(this));

        // Tells the chart frame that this dialog is open; cleanup sends the matching SAMPLESETDLG
        // event with a null dialog through frameConfigChanged.
        ChartFrameEvent ev
            = new ChartFrameEvent(ChartFrameEvent.SAMPLESETDLG,
                                  ivChartFrame, this);
        ev.frameChanged();
        getRootPane().setDefaultButton(ivBOk);
        // Replace default ActionListener with some class that does some work then fires it
        getRootPane().registerKeyboardAction(lbOk,
                              KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        show();
    }
    
    /**
     * Shared close path for OK, Cancel and window closing: notifies the chart frame, then disposes
     * the dialog.
     */
    public void cleanup() {
        ChartFrameEvent ev
            = new ChartFrameEvent(ChartFrameEvent.SAMPLESETDLG,
                                  ivChartFrame, null);
        ev.frameConfigChanged();
        dispose();
    }
    
    /**
     * Reads both spinners into the fields, adding 1 ms to the stop time. If both are nonzero and
     * start is after stop, it swaps them and returns true. For example, start 10:00 and stop 09:00
     * are swapped. The fields stay swapped even though handleOk treats true as an error.
     */
    private boolean orderRangeTimes() {
        ivStopTime  = ivStopDateSpinB.getTime() + 1L;
        ivStartTime = ivStartDateSpinB.getTime();
        if (0L != ivStartTime && 0L != ivStopTime) {
            if (ivStartTime > ivStopTime) {
                long temp = ivStartTime;
                ivStartTime = ivStopTime;
                ivStopTime = temp;
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * 0 gives "***". With both From and To selected, the range seconds are divided by the
     * interval, so 7200 s at 30 s gives "240/Range". Otherwise it gives per-hour, 12-hour and
     * 24-hour counts, so 60 s gives "60/h 720/12h 1440/24h"; integer division truncates, so 7 s
     * gives 514/h.
     */
    private String getNumSamples(int intervalSec) {
        if (0 == intervalSec)
            return "***";
        
        if (ivCBFrom.isSelected() && ivCBTo.isSelected())
            return Integer.toString(getRangeSec()/intervalSec)+"/Range";

        return Integer.toString(1*60*60/intervalSec)+"/h "+
               Integer.toString(12*60*60/intervalSec)+"/12h "+
               Integer.toString(24*60*60/intervalSec)+"/24h";
    }
    
    /**
     * Range length in whole seconds after ordering, so it is non-negative when both times are
     * nonzero. The extra 1 ms from orderRangeTimes is dropped by the division; for example,
     * 7200001 ms gives 7200.
     */
    private int getRangeSec() {
        orderRangeTimes();
        return (int)((ivStopTime - ivStartTime)/1000);
    }

    /**
     * Reads all controls first, then checks the range. A reversed range shows an error and returns
     * with the dialog still open and nothing written.
     */
    private void handleOk() {
        boolean useCommon = ivCBSetCommon.isSelected();
        boolean useFrom   = ivCBFrom.isSelected();
        boolean useTo     = ivCBTo.isSelected();
        int intervalSec   = ivTISpinB.getIntervalSec();

        boolean timesOrdered = orderRangeTimes();
        if (timesOrdered) {
            PerfMon.dispPMErrMsg(PMNLS.ILLEGAL_SAMPLE_TIME, 3);
            return;
        }

        ivSampleSettings.setUseCommon(useCommon);
        ivSampleSettings.setUseFrom(useFrom);
        ivSampleSettings.setUseTo(useTo);
        ivSampleSettings.setIntervalSec(intervalSec);
        ivSampleSettings.setStartTime(ivStartTime);
        ivSampleSettings.setStopTime(ivStopTime);

        for (Iterator iterator = ivSampleSpecs.iterator();
             iterator.hasNext();) {
            SampleSpec sampleSpec = (SampleSpec) iterator.next();

            // Each spec gets the common interval only when it is enabled, and 0 otherwise.
            sampleSpec.setCommIntervalSec(useCommon ? intervalSec : 0);

            // From only: the window runs from the start time to the stop spinner's time plus one
            // year. To only: it runs from now to the stop time. Both: the exact range. Neither:
            // now with stop 0 and mode 0.
            if (useFrom || useTo) {
                long startTime = ivStartTime;
                long stopTime  = ivStopTime;
                if (!useTo) stopTime += 1000L*ONE_YEAR;
                else
                if (!useFrom) startTime = System.currentTimeMillis();
                sampleSpec.setTimeMillis(startTime, stopTime, 2);
            } else
                sampleSpec.setTimeMillis(System.currentTimeMillis(), 0, 0);
        }

        cleanup();
    }
    
    /**
     * Does nothing while the interval spinner reports busy. It estimates with the spinner's
     * interval when the common checkbox is selected, and with the interval LCF otherwise.
     */
    private void setNumSamples() {
        if (!ivTISpinB.isBusy()) {
            int intSec = ivCBSetCommon.isSelected()
                            ? ivTISpinB.getIntervalSec() : ivLeastCommSec;

            ivTNumSamples.setText(getNumSamples(intSec));
        }
    }

    /**
     * Interval spinner changes only refresh the estimate.
     */
    class TIAL implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            setNumSamples();
        }
    }

    /**
     * One instance is shared by both date spinners; changes there only refresh the estimate.
     */
    class SAL implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            setNumSamples();
        }
    }

    /**
     * Toggling the common checkbox switches which interval setNumSamples uses.
     */
    class CBCIL implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie) {
            setNumSamples();
        }
    }

    /**
     * Shared by the From and To checkboxes: it re-syncs both spinners' enabled state before
     * refreshing, since the estimate depends on both boxes.
     */
    class CBSIL implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie) {
            ivStartDateSpinB.setEnabled(ivCBFrom.isSelected());
            ivStopDateSpinB.setEnabled(ivCBTo.isSelected());
            setNumSamples();
        }
    }

    /**
     * Used by both the OK button and the Enter key binding.
     */
    class LBOk implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            handleOk();
        }
    }

    /**
     * Leaves the settings and specs untouched, closes, then repaints through PMFrame.
     */
    class LBCancel implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            cleanup(); PMFrame.repaintManager();
        }
    }

    class LBHelp implements ActionListener
    {
        /**
         * Logs to standard output, then opens this dialog's help topic.
         */
        public void actionPerformed(ActionEvent ae) {
            System.out.println("LBHelp actionPerformed() help");
            PerfMon.showHelp("rmf.htm", "pm_samplesetdlg");
        }
    }

    /**
     * Simple adapter to perform some window activation functions.
     */
    static class WLD extends WindowAdapter // WindowListenerDialog
    {
        /**
         * Closing the window goes through the same cleanup as Cancel; on open, focus moves to the
         * common checkbox.
         */
        private final SampleSetDlg dialog;
        
        WLD(SampleSetDlg dialog) { // WindowListenerDialog
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent we) {
            dialog.cleanup();
        }
        public void windowOpened(WindowEvent we) {
            dialog.ivCBSetCommon.requestFocus();
        }
    }

}
