/*
 * Builds and shows a modal dialog for picking a time zone, with the current zone's GMT offset and
 * its current date and time shown above a time zone combo box. A change in the combo selection
 * refreshes the two display fields through TZAL. OK, by button or Enter, derives a locale from the
 * selected offset, stores the locale and the zone through PerfMon, saves the properties and
 * disposes the dialog. Cancel and the window close box only dispose it, while Help leaves it open.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class PMSetDlg
  extends JDialog
{
  private static final String L_TITLE      = PMNLS.L_TITLE_TIME;
  private static final String L_TIMEZONES  = PMNLS.L_TIMEZONES_TIME;
  private static final String L_CTIMEZONE  = PMNLS.L_CTIMEZONE_TIME;
  private static final String L_DATETIME   = PMNLS.L_DATETIME_TIME;

  private static final String PMS_DEFBROWSER = "netscape";

  private Font ivFont;
  private JFrame ivFrame;
  private JButton ivBOk;
  private JButton ivBCancel;
  private JButton ivBHelp;
  private TimeZoneComboBox ivCbxTimeZones;
  private JTextField ivTHelpBrowser;
  private ROField ivTCurrentTimeZone;
  private TimeField ivTCurrentTime;
  private GridBagLayout ivLayout;
  private GridBagConstraints ivConstr;

  public PMSetDlg(final JFrame frame)
  {
    super(frame, L_TITLE, true);
    ivFrame = frame;
    // A selected size of "S" gives 10 point text and any other value gives 12 point; the font is
    // applied only to the current zone field.
    ivFont = PMFrame.getSelectedFontSize().equals("S") ?
      new Font("Arial", Font.PLAIN, 10) : new Font("Arial", Font.PLAIN, 12);

    final JPanel myAppnContentPane = new JPanel();
    getContentPane().add(myAppnContentPane, BorderLayout.CENTER);

    Insets wInsetDown =         new Insets(4,4,0,4);
    Insets wInsetTop =          new Insets(0,4,4,4);

    GridBagLayout gbl = new GridBagLayout();
    myAppnContentPane.setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = wInsetDown;
    gbc.weighty = 0.0;
    gbc.weightx = 0.0;

    gbc.gridy = 1;
    JLabel lCTimeZone = new JLabel(L_CTIMEZONE);
    gbl.setConstraints(lCTimeZone, gbc);
    myAppnContentPane.add(lCTimeZone);

    gbc.gridy = 2;
    JLabel lDateTime = new JLabel(L_DATETIME);
    gbl.setConstraints(lDateTime, gbc);
    myAppnContentPane.add(lDateTime);

    // gbc is reused and setConstraints keeps its own copy, so weight 1 and width 2 apply from this
    // label on and carry over to the two fields added next, not to the labels already placed.
    gbc.weightx = 1.0;
    gbc.gridy = 3;
    gbc.gridwidth = 2;
    gbc.insets = wInsetDown;
    JLabel lTimeZones = new JLabel(L_TIMEZONES);
    gbl.setConstraints(lTimeZones, gbc);
    myAppnContentPane.add(lTimeZones);

    // gridx is still RELATIVE, so this field goes into row 1 to the right of its label, and the
    // time field below goes into row 2 the same way.
    gbc.gridy = 1;
    // getRawOffset leaves out daylight saving, so the field shows the zone's standard offset.
    double offset = LocaleText.msecToHr(PerfMon.getTimeZone().getRawOffset());
    ivTCurrentTimeZone = new ROField(LocaleText.gmtOffsetString(offset));
    ivTCurrentTimeZone.setFont(ivFont);
    gbl.setConstraints(ivTCurrentTimeZone, gbc);
    myAppnContentPane.add(ivTCurrentTimeZone);

    gbc.gridy = 2;
    ivTCurrentTime = new TimeField(PerfMon.getTimeZone(), PerfMon.getLocale());
    gbl.setConstraints(ivTCurrentTime, gbc);
    myAppnContentPane.add(ivTCurrentTime);

    // Column 0, REMAINDER width and BOTH fill give the combo box its own full-width row below the
    // labels.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.0;
    gbc.gridx =0;
    gbc.gridy = 4;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    ActionListener tzal = new TZAL();
    ivCbxTimeZones = new TimeZoneComboBox(PerfMon.getTimeZone(), tzal);
    gbl.setConstraints(ivCbxTimeZones.getComponent(), gbc);
    myAppnContentPane.add(ivCbxTimeZones.getComponent());

    final JPanel myButtonsPane = new JPanel();
    getContentPane().add(myButtonsPane, BorderLayout.SOUTH);

    ActionListener okAL = new LBOk();
    ivBOk = new JButton(PMNLS.OK);
    ivBOk.addActionListener(okAL);
    myButtonsPane.add(ivBOk);

    ivBCancel = new JButton(PMNLS.CANCEL);
    ivBCancel.setMnemonic('C');
    final ActionListener cancelLBAVar = new LBCancel();
    ivBCancel.addActionListener(cancelLBAVar);
    myButtonsPane.add(ivBCancel);

    ivBHelp = new JButton(PMNLS.HELP);
    ivBHelp.setMnemonic('H');
    final ActionListener helpLBAVar = new LBHelp();
    ivBHelp.addActionListener(helpLBAVar);
    myButtonsPane.add(ivBHelp);

    pack();

    // pack() lays the dialog out first; the width is then capped at 400 and 50 is added to the
    // height, so a preferred size of 520 by 300 becomes 400 by 350.
    Dimension dlgSize = getPreferredSize();
    dlgSize.setSize(Math.min(400, dlgSize.width), dlgSize.height + 50);
    setSize(dlgSize);
    PerfMon.adjustDialog(frame, this, 200, -100);
    addWindowListener(new WLD(this));

    // Enter fires OK both as the default button and through this binding, which reuses the same
    // okAL instance as the OK button.
    getRootPane().setDefaultButton(ivBOk);
    getRootPane().registerKeyboardAction
      (okAL,
       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
       JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    // The dialog is modal, so show() does not return until cleanup() disposes it, and the
    // constructor finishes only after the dialog has closed.
    show();
  } // PMSetDlg

    /*
     *
     *
     * Listeners:
     *
     *
     */

    class TZAL
    implements ActionListener
    {
      TZAL() {}

      /**
       * If no locale matches the selected offset or no zone ID is selected, both display fields
       * keep their old values.
       */
      public void actionPerformed(ActionEvent ae) // item changed
      {
        double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
        Locale l = LocaleText.localeForGMTOffset(gmtOffset);
        String tzID;
        if (null != l && null != (tzID = ivCbxTimeZones.getSelectedTimeZoneID()))
        {
          TimeZone tz = TimeZone.getTimeZone(tzID);
          if (null != tz)
            ivTCurrentTime.showCurrentDateFor(tz, l);
          ivTCurrentTimeZone.setText(LocaleText.gmtOffsetString(gmtOffset));
        }
      } // actionPerformed
    } // class TZAL

    class LBOk
    implements ActionListener
    {
      LBOk() {}

      public void actionPerformed(ActionEvent ae)
      {
        // Settings are stored and saved before the dialog is disposed.
        handleOk();
        cleanup();
      } // actionPerformed
    } // class LBOk

    class LBCancel
    implements ActionListener
    {
      LBCancel() {}

      public void actionPerformed(ActionEvent ae)
      {
        // Closes without storing anything.
        cleanup();
        PMFrame.repaintManager();
      } // actionPerformed
    } // class LBCancel

    class LBHelp
    implements ActionListener
    {
      LBHelp() {}
      public void actionPerformed(ActionEvent ae)
      {
        PerfMon.showHelp("rmf.htm", "pm_propsdlg");
      } // actionPerformed
    } // class LBHelp

    /*
     *
     *
     * Window listeners:
     *
     *
     */
    static class WLD extends WindowAdapter
    {
      /**
       * A static nested class cannot reach the enclosing dialog, so it keeps an explicit reference
       * to dispose on window close.
       */
      private final PMSetDlg owner;
      WLD(final PMSetDlg Owner) { owner = Owner; }

      public void windowClosing(WindowEvent we)
      {
        owner.cleanup();
      } // windowClosing
      public void windowOpened(final WindowEvent win)
      {
      }
    };

    /*
     * Utilities
     */

  public void cleanup()
  {
    // Shared by OK, Cancel and window closing; disposing also ends the modal show() call in the
    // constructor.
    dispose();
    return;
  } // cleanup

  private void handleOk()
  {
    // The locale is chosen from the GMT offset alone; the zone ID is used only for setTimeZone.
    final double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
    Locale l = LocaleText.localeForGMTOffset(gmtOffset);
    if (null != l)
      PerfMon.setLocale(l.getLanguage(), l.getCountry());
    else
    {
      // When no locale matches the offset, an error line goes to stderr and the JVM default
      // locale's language and country are stored instead.
      System.err.println("PMSetDlg.handleOk() ***error*** no locale, taking default");
      PerfMon.setLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }
    PerfMon.setTimeZone(ivCbxTimeZones.getSelectedTimeZoneID());
    ivTCurrentTimeZone.setText(LocaleText.gmtOffsetString(gmtOffset));
    // Called last, after both the locale and the time zone have been set.
    PerfMon.saveProperties();
  } // handleOK

} // PMSetDlg
