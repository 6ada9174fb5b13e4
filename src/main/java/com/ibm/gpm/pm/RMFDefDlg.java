/*
 * Modal dialog for defining a new sysplex domain or changing an existing one, holding host, ports,
 * XML and single-logon flags, user id, communication timeout, subsystem id, time zone and locale.
 * The constructor builds the form, fills it through setDomainParms and wires listeners that keep
 * the OK button enabled only while the id, host and user id fields are non-empty. On OK, handleOk
 * either edits the selected domain in place or creates a new one in the working application. It
 * then brings the active "RMF" application's domain list in line, writes the settings to "rmf.ini"
 * and refreshes the view. Callers must check showDlg after construction, since an open domain
 * stops the build early.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.LocaleText;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.TimeField;
import com.ibm.gpm.TimeZoneComboBox;
import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.TimeFmt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

/**
 * All lookups and additions go through ivAppl. When editing, this is the registered "RMF"
 * application, or a fresh one if none is registered. When creating, it is a separate application
 * holding the same domains, so a new domain reaches the active application only through
 * updateDomains.
 */
public class RMFDefDlg extends JDialog {
  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001."; //$NON-NLS-1$

  /**
   * Help topic id passed to RMFPMAppl.showHelp by the Help button.
   */
  static final String SET_HELPID = "app_propsdlg";

  private static final int MAX_PORTLEN = 6;
  /**
   * Upper limit for both the port and the XML port: addNew rejects larger values, while
   * saveSelectedDomain keeps the old ports instead.
   */
  private static final int MAX_PORTNUM = 65530;
  /**
   * Lower bound for the communication timeout: typed values below it are raised to it, and three
   * times it (180) is both the default and the fallback for unparseable input.
   */
  private static final int COMMTO_MIN = 60;

  private Font ivFont;
  private JFrame ivFrame;
  private JButton ivBOk;
  private JButton ivBCancel;
  private JButton ivBHelp;

  private JTextField ivTNewDom;
  private JTextField ivTHost;
  private JTextField ivTPort;
  private JTextField ivTCommTimeout;
  private JTextField ivTUserId;
  private JTextField ivTDB2SSID;
  private TimeZoneComboBox ivCbxTimeZones;
  private TimeField ivTCurrentTime;
  private GridBagLayout ivLayout;
  private GridBagConstraints ivConstr;

  private JTextField ivXmlPort;
  private JCheckBox ivUseXmlButton;
  private JCheckBox ivSingleLogonButton;
  private RMFPMAppl ivAppl;
  /**
   * Domain being edited, looked up in ivAppl by the id of the domain passed in; null when
   * creating.
   */
  private RMFPMDomain ivSelDom;
  /**
   * Snapshot taken in the constructor; updateDomains compares it with the active application's
   * ids.
   */
  private Vector ivDomainIds; //  initial domain ids
  /**
   * True while creating; handleOk also sets it when the id was renamed, so the edit runs as an
   * add, and restores it if that add fails.
   */
  private boolean ivNew;

  private String ivTZs[];

  /**
   * Id of the domain being renamed, kept so handleOk can remove that domain after the new one has
   * been added.
   */
  private String ivRemovedDomainId = ""; //$NON-NLS-1$
  /**
   * Set by any key release in the id or host field of an existing domain; LBOk then shows a
   * warning before saving.
   */
  private boolean ivRedefineWarning = false;
  /**
   * False when the constructor stopped early because the selected domain is open; read through
   * showDlg.
   */
  private boolean iv_showDialog;

  // window listener for the dialog
  static class WLD extends WindowAdapter {

    private final RMFDefDlg dialog;

    WLD(RMFDefDlg parm) {
      dialog = parm;
    }

    /**
     * Closing through the window frame disposes the dialog without saving, the same as Cancel.
     */
    public void windowClosing(WindowEvent e) {
      dialog.cleanup();
      PMFrame.repaintManager();
    }

    /**
     * window opened callback set focus on ivTNewDom
     * @param e the window event
     */
    public void windowOpened(WindowEvent e) {
      dialog.ivTNewDom.requestFocus();
    }
  }

  /**
   * RMF definition dialog
   *
   * @param   frame       parent frame
   * @param   selectedDomain      selected domain in the Navigation tree
   */
  public RMFDefDlg(JFrame frame, RMFPMDomain selectedDomain) {
    super(frame, PMNLS.RMF_LOGO + " - " + (null == selectedDomain //$NON-NLS-1$
        ? PMNLS.L_NEWSYSPLEX : PMNLS.L_CHGSYSPLEX), true);
    ivFrame = frame;
    // makeAppl branches on ivNew, so it has to be set before that call.
    ivNew = (null == selectedDomain);
    ivAppl = makeAppl();
    ivDomainIds = ivAppl.getDomainIds();
    ivSelDom = (null == selectedDomain) ? null : (RMFPMDomain) ivAppl.getDomainFromId(selectedDomain.getId());
    // Recomputed from the lookup, so a passed domain whose id is not in ivAppl is handled as a new
    // definition.
    ivNew = (null == ivSelDom);

    // An open domain cannot be changed: the error is shown and the constructor returns before any
    // component exists. This leaves iv_showDialog false, so showDlg tells the caller not to
    // display the dialog.
    if (!ivNew && ivSelDom.isOpen()) {
        String mess = "Please close the sysplex before changing the definitions";
        PerfMon.dispPMErrMsg(mess, 3);
        iv_showDialog = false;
        return;
    }

    /* font size for all labels, buttons ... */
    ivFont = PMFrame.getSelectedFontSize().equals("S") //$NON-NLS-1$
            ? new Font("Arial", Font.PLAIN, 10) //$NON-NLS-1$
            : new Font("Arial", Font.PLAIN, 12); //$NON-NLS-1$

    // Each row below is a two-column grid with the label on the left and its input on the right;
    // the rows are stacked vertically in this panel.
    JPanel pDialog = new JPanel();
    pDialog.setLayout(new BoxLayout(pDialog, BoxLayout.Y_AXIS));

    /* sysplex domain */
    JLabel lDomains = new JLabel(ivNew ? PMNLS.L_NEWSYSPLEX : PMNLS.L_CHGSYSPLEX);
    ivTNewDom = new JTextField((ivNew) ? "" : ivSelDom.getId(), 28); //$NON-NLS-1$
    ivTNewDom.setFont(ivFont);
    // DKL re-checks the OK button on each key release in the id field.
    ivTNewDom.addKeyListener(new DKL());

    JPanel tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    tmpPanel.add(lDomains);
    tmpPanel.add(ivTNewDom);
    pDialog.add(tmpPanel);

    /* host */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lHost = new JLabel(PMNLS.L_HOST);
    tmpPanel.add(lHost);
    ivTHost = new JTextField(28);
    ivTHost.setFont(ivFont);
    tmpPanel.add(ivTHost);
    pDialog.add(tmpPanel);

    /* port */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lPort = new JLabel(PMNLS.L_PORT);
    tmpPanel.add(lPort);
    ivTPort = new JTextField(28);
    // One PKL instance is shared by the port, XML port and timeout fields, each of which should
    // hold a positive integer.
    PKL pkl = new PKL();
    ivTPort.addKeyListener(pkl);
    ivTPort.setFont(ivFont);
    tmpPanel.add(ivTPort);
    pDialog.add(tmpPanel);

    // XML Port:
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0,2));
    JLabel xmlPortLabel = new JLabel(PMNLS.XML_PORT);
    tmpPanel.add(xmlPortLabel);

    // The XML port field and the use-XML check box share the right-hand cell of this row in a
    // nested two-column grid.
    JPanel tmp2Panel = new JPanel();
    tmp2Panel.setLayout(new GridLayout(0,2));
    ivXmlPort = new JTextField(8);
    ivXmlPort.addKeyListener(pkl);
    ivXmlPort.setFont(ivFont);
    tmp2Panel.add(ivXmlPort);

    ivUseXmlButton = new JCheckBox(PMNLS.USE_XML);
    ivUseXmlButton.setFont(ivFont);
    tmp2Panel.add(ivUseXmlButton);

    tmpPanel.add(tmp2Panel);
    pDialog.add(tmpPanel);

    /* userid */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lUserId = new JLabel(PMNLS.L_UID);
    tmpPanel.add(lUserId);
    ivTUserId = new JTextField(28);
    ivTUserId.setFont(ivFont);
    tmpPanel.add(ivTUserId);
    pDialog.add(tmpPanel);

    /* communication timeout */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lCommTimeout = new JLabel(PMNLS.L_COMTO);
    tmpPanel.add(lCommTimeout);
    ivTCommTimeout = new JTextField(28);
    ivTCommTimeout.addKeyListener(pkl);
    ivTCommTimeout.setFont(ivFont);
    tmpPanel.add(ivTCommTimeout);
    pDialog.add(tmpPanel);

    /* date and time on focused system */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lDateTime = new JLabel(PMNLS.L_DATETIME);
    tmpPanel.add(lDateTime);
    // Shows the global zone and locale until setDomainParms or TZAL switches it.
    ivTCurrentTime = new TimeField(PerfMon.getTimeZone(), PerfMon.getLocale());
    tmpPanel.add(ivTCurrentTime);
    pDialog.add(tmpPanel);

    /* time zones */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lTimeZones = new JLabel(PMNLS.L_TIMEZONES);
    tmpPanel.add(lTimeZones);
    // TZAL runs on selection changes and refreshes ivTCurrentTime for the chosen zone.
    ivCbxTimeZones = new TimeZoneComboBox(PerfMon.getTimeZone(), new TZAL());
    tmpPanel.add(ivCbxTimeZones.getComponent());
    pDialog.add(tmpPanel);

    /* DB2 subsystem id */
    tmpPanel = new JPanel();
    tmpPanel.setLayout(new GridLayout(0, 2));
    JLabel lDB2PM = new JLabel(PMNLS.L_DB2SSID);
    tmpPanel.add(lDB2PM);
    ivTDB2SSID = new JTextField(28);
    ivTDB2SSID.setFont(ivFont);
    tmpPanel.add(ivTDB2SSID);
    pDialog.add(tmpPanel);

    // Single Logon Checkbox
    ivSingleLogonButton = new JCheckBox(PMNLS.SINGLE_LOGON);
    ivSingleLogonButton.setFont(ivFont);
    pDialog.add(ivSingleLogonButton);

    /* Button panel: OK / Cancel / Help */
    JPanel pButtons = new JPanel();

    getContentPane().add(pDialog, BorderLayout.NORTH);
    getContentPane().add(pButtons, BorderLayout.SOUTH);

    // Button: "OK"
    LBOk lbOk = new LBOk();
    ivBOk = new JButton(PMNLS.OK);
    ivBOk.addActionListener(lbOk);
    pButtons.add(ivBOk);

    // Button: "Cancel"
    ivBCancel = new JButton(PMNLS.CANCEL);
    ivBCancel.setMnemonic('C');
    ivBCancel.addActionListener(new LBCancel());
    ivBCancel.setMnemonic('C');
    pButtons.add(ivBCancel);

    // Button: "Help"
    ivBHelp = new JButton(PMNLS.HELP);
    ivBHelp.setMnemonic('H');
    ivBHelp.addActionListener(new LBHelp());
    ivBHelp.setMnemonic('H');
    pButtons.add(ivBHelp);

    pack();
    Dimension d = getPreferredSize();
    // Keeps the packed height plus 30 pixels but caps the width at 400; for example, a preferred
    // size of 520 by 350 becomes 400 by 380.
    d.setSize(Math.min(400, d.width), d.height + 30);
    setSize(d);
    PerfMon.adjustDialog(frame, this, 80, -300);
    addWindowListener(new WLD(this));

    getRootPane().setDefaultButton(ivBOk);
    // Enter in these text fields also triggers LBOk; the host field is not among them.
    ivTNewDom.addActionListener(lbOk);
    ivTPort.addActionListener(lbOk);
    ivXmlPort.addActionListener(lbOk);
    ivTCommTimeout.addActionListener(lbOk);
    ivTUserId.addActionListener(lbOk);
    ivTDB2SSID.addActionListener(lbOk);

    // When editing, typing in the id or host uses TextChangedListenerW, which also raises
    // ivRedefineWarning; for a new domain only the button state is refreshed.
    if (!ivNew) {
      ivTNewDom.addKeyListener(new TextChangedListenerW());
      ivTHost.addKeyListener(new TextChangedListenerW());
    } else {
      ivTNewDom.addKeyListener(new TextChangedListener());
      ivTHost.addKeyListener(new TextChangedListener());
    }
    ivXmlPort.addKeyListener(new TextChangedListener());
    ivTUserId.addKeyListener(new TextChangedListener());
    ivTDB2SSID.addKeyListener(new TextChangedListener());

    // This binding reaches LBOk even while OK is disabled, which is why LBOk checks the required
    // fields itself.
    getRootPane().registerKeyboardAction(
        lbOk, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    setControls();
    // Fills the fields from ivSelDom or with defaults, then re-checks the OK button against the
    // loaded values.
    setDomainParms();
    iv_showDialog = true;
  }

  /**
   * True only if the constructor finished building the form.
   */
  public boolean showDlg() {
      return iv_showDialog;
  }

  /**
   * Editing works directly on the registered "RMF" application, falling back to an empty new one
   * when none is registered. Creating works on a fresh application whose domain collection
   * receives every domain of the registered one, so addNew's duplicate check sees the existing
   * ids.
   */
  private RMFPMAppl makeAppl() {
    RMFPMAppl appl = null;

    if (!ivNew) {
      appl = (RMFPMAppl)PMApplSet.applicationFromId("RMF"); //$NON-NLS-1$
      if(null == appl) {
        appl = new RMFPMAppl();
      }
    } else {
      appl = new RMFPMAppl();
      appl.getDomains().addAll(PMApplSet.applicationFromId("RMF").getDomains()); //$NON-NLS-1$
    } // if (!ivNew)

    new RMFSectAppl();

    return appl;
  } // private PMAppl makeAppl()

  /**
   * Shared by OK, Cancel and window closing; it only disposes, and nothing is saved here.
   */
  private void cleanup() {
    dispose();
  }

  /**
   * A changed sysplex id turns the edit into an add: a new domain is created under the new id, and
   * the old one is removed only if that add succeeds. If the add is rejected (duplicate id, port
   * above MAX_PORTNUM, empty host or user id), addNew returns null, the old definition stays and
   * false is returned, so the dialog stays open with what was entered.
   */
  private boolean handleOk() {
    boolean changedSysplexId = false;
    RMFPMDomain domain = null;

    // A different id text while editing means a rename: the old id is kept for removal and the
    // edit proceeds as an add. The comparison is exact, so a change of case or added spaces counts
    // as a rename.
    if (null != ivSelDom && 0 != ivSelDom.getId().compareTo(ivTNewDom.getText())) {
      ivRemovedDomainId = ivSelDom.getId();
      changedSysplexId = true;
      ivNew = true;
    }

    if (ivNew) {
      domain = addNew();
      if (null == domain) {
        // Restores ivNew so that a retry with the original id edits in place again.
        ivNew = (null == ivSelDom);
        return false;
      }
    } else {
      saveSelectedDomain();
    } // if (ivNew)

    // A newly created domain starts with the entered DB2 subsystem id only.
    if (null != domain) {
        domain.clearDB2SSIDs();
        domain.setDB2SSID(ivTDB2SSID.getText().toUpperCase());
    }

    // Runs after addNew has put the new domain into ivAppl and before the settings are written.
    updateDomains(domain);

    // persistent storage for changes
    RMFSectAppl section = new RMFSectAppl();
    section.writePrivate(ivAppl, "rmf.ini"); //$NON-NLS-1$

    if (changedSysplexId && domain != null) {
      // The old domain is looked up in ivAppl but removed from whichever application it reports as
      // its owner.
      PMDomain pmDomain = ivAppl.getDomainFromId(ivRemovedDomainId);
      pmDomain.getAppl().removeDomain(pmDomain);
    }

    ivAppl.refresh();
    PMFrame.repaintManager();
    return true;
  }

  /**
   * Compares the active application with the ivDomainIds snapshot. Ids found in both are struck
   * from currentDomainIds. Snapshot ids missing from the active application are taken from ivAppl
   * and inserted at their snapshot index. Active ids left over are removed. For example, snapshot
   * [A, B] against active [A, C] inserts B at index 1 and removes C; a new domain is then added at
   * index 0.
   */
  private void updateDomains(RMFPMDomain newDomain) {
    RMFPMAppl activeAppl = (RMFPMAppl)PMApplSet.applicationFromId("RMF"); //$NON-NLS-1$
    Vector currentDomainIds = activeAppl.getDomainIds();
    String newDomainId;
    PMDomain activeDomain;

    // newDomain has already been added to ivAppl by call to addDomain()
    for (int i = 0; i < ivDomainIds.size(); i++) {
      newDomainId = (String)ivDomainIds.elementAt(i);
      boolean found = false;

      for (int j = 0; j < currentDomainIds.size(); j++) {
        if (newDomainId.equals((String)currentDomainIds.elementAt(j))) {
          currentDomainIds.removeElementAt(j);
          found = true;
          break;
        }
      }

      if (!found) {
        PMDomain ivDom = ivAppl.getDomainFromId(newDomainId);
        if (null == ivDom) {
          // If ivAppl has no domain for a snapshot id, the method stops here, skipping the
          // leftover removals and the new-domain insert.
          System.err.println("RMFDefDlg.updateDomains() ***error*** new domain=" + ivDom); //$NON-NLS-1$
          return;
        }

        activeAppl.addDomain(ivDom);
        activeAppl.insertChildAt(ivDom, i);
        activeAppl.notifyInsertedAt(i);
      } // if (!found)
    }

    // What remains are active ids that are absent from the snapshot.
    for (int i = 0; i < currentDomainIds.size(); i++) {
      activeDomain = activeAppl.getDomainFromId((String)currentDomainIds.elementAt(i));
      activeAppl.removeDomain(activeDomain);
    }

    // The new domain is not in the snapshot, so it is added separately at the top of the list.
    if (ivNew && null != newDomain) {
      activeAppl.addDomain(newDomain);
      activeAppl.insertChildAt(newDomain, 0);
      activeAppl.notifyInsertedAt(0);
    } // if (ivNew && null != newDomain)
  }

  /**
   * New domains get port 8801, XML port 8803, XML on, a timeout of 180 (three minutes), single
   * logon off and empty text fields; existing ones show their stored values.
   */
  private void setDomainParms() {
    if (null == ivSelDom) {
      ivTHost.setText(""); //$NON-NLS-1$
      ivTPort.setText(Integer.toString(8801));
      ivXmlPort.setText(Integer.toString(8803));
      ivUseXmlButton.setSelected(true);
      ivTCommTimeout.setText(Integer.toString(3 * COMMTO_MIN));
      ivTUserId.setText(""); //$NON-NLS-1$
      ivTDB2SSID.setText(""); //$NON-NLS-1$

      ivSingleLogonButton.setSelected(false);
    } else {
      ivTHost.setText(ivSelDom.getHostName());
      ivTPort.setText(Integer.toString(ivSelDom.getPort()));
      ivXmlPort.setText(Integer.toString(ivSelDom.getXmlPort()));
      ivUseXmlButton.setSelected(ivSelDom.useXml());
      ivTCommTimeout.setText(Integer.toString(ivSelDom.getCommTimeout()));
      ivTUserId.setText(ivSelDom.getUserId());
      ivTDB2SSID.setText(ivSelDom.getDB2SSID());

      ivSingleLogonButton.setSelected(ivSelDom.isSingleLogon());
    } // if

    // When editing, the clock and combo start from the domain's zone and locale; when creating,
    // they start from the global ones.
    ivTCurrentTime.showCurrentDateFor((null == ivSelDom)
        ? PerfMon.getTimeZone() : ivSelDom.getTimeZone(),
        (null == ivSelDom) ? PerfMon.getLocale() : ivSelDom.getLocale());

    ivCbxTimeZones.selectCurrentTimeZone((null == ivSelDom)
        ? PerfMon.getTimeZone() : ivSelDom.getTimeZone());

    setControls();
  }

  /**
   * Writes the fields into ivSelDom in place. Unlike addNew it never aborts: bad ports keep the
   * old values, an unparseable timeout becomes 180, and the user id and subsystem id are stored
   * uppercased.
   */
  private void saveSelectedDomain() {
    double gmtOffset;
    TimeZone timeZone;
    Locale locale;
    // Existing subsystem ids are dropped, so only the one typed here remains after setDB2SSID
    // below.
    ivSelDom.clearDB2SSIDs();

    int pNum = 8801;
    int xPort = 8803;

    // If parsing fails, both ports keep their previous values.
    try {
        pNum = Integer.parseInt(ivTPort.getText());
        xPort = Integer.parseInt(ivXmlPort.getText());

    } catch (NumberFormatException nfe) {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        nfe.printStackTrace(System.err);
        pNum = ivSelDom.getPort();
        xPort = ivSelDom.getXmlPort();
    }

    // Out-of-range ports are only logged; both ports stay as they were, while the remaining fields
    // are still saved.
    if (MAX_PORTNUM < pNum || MAX_PORTNUM < xPort) {
        System.err.println("RMFDefDlg.saveSelectedDomain() ***error*** port number " + pNum + " || " + xPort + " > " + MAX_PORTNUM);
    } else {
        ivSelDom.setPort(pNum);
        ivSelDom.setXmlPort(xPort);
    } // if

    ivSelDom.setUseXml(ivUseXmlButton.isSelected());  // set whether to use XML or not
    ivSelDom.setSingleLogon(ivSingleLogonButton.isSelected());

    int commto = -1;
    try {
      // Values below COMMTO_MIN are raised to it: "30" stores 60, "240" stores 240.
      commto = Math.max(COMMTO_MIN, Integer.parseInt(ivTCommTimeout.getText()));
    }
    catch(NumberFormatException ne) {
        System.err.println("illegal number " + ivTCommTimeout.getText()); //$NON-NLS-1$
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 2);

        commto = 3 * COMMTO_MIN;   // default 3 minutes
    }

    ivSelDom.setCommTimeout(commto);

    String hostname = ivTHost.getText();
    ivSelDom.setHostName(hostname);
    String userid = ivTUserId.getText();
    ivSelDom.setUserId(userid.toUpperCase());
    String db2ssid = ivTDB2SSID.getText();
    ivSelDom.setDB2SSID(db2ssid.toUpperCase());

    // set Locale
    gmtOffset = ivCbxTimeZones.selectedGMTOffset();
    // The locale is derived from the selected zone's GMT offset rather than chosen separately.
    locale = LocaleText.localeForGMTOffset(gmtOffset);
    if (null == locale) {
          System.err.println("RMFDefDlg.saveSelectedDomain() ***error*** no locale from gmt offset=" + gmtOffset); //$NON-NLS-1$
    } else {
        /*
         * Use the locale default for the RMF server
         * unless the locale is different, then set it explicitly,
         * the default returns the global locale
         */
        if (!TimeFmt.matchLocales(PerfMon.getLocale(), locale)) {
            ivSelDom.setLocale(locale);
        } else {
            ivSelDom.setLocale(null);
        }
    } // if (locale)

    // set TimeZone -- global time zone or new time zone
    timeZone = TimeZone.getTimeZone(ivCbxTimeZones.getSelectedTimeZoneID());
    if (null == timeZone) {
        System.err.println("RMFDefDlg.saveSelectedDomain() ***error***  no Time-zone from gmt offset=" + gmtOffset); //$NON-NLS-1$
    } else {
        /*
         * Use the timezone default for the RMF server
         * unless the timezone is different, then set it explicitly,
         * the default returns the global timezone
         */
        if (!TimeFmt.matchTimeZones(PerfMon.getTimeZone(), timeZone)) {
            ivSelDom.setTimeZone(timeZone);
        } else {
            ivSelDom.setTimeZone(null);
        }
    } // if (timeZone)
  } // private void saveSelectedDomain()

  /**
   * OK is enabled only while id, host and user id are non-empty. Spaces count as content here,
   * while LBOk trims them. The button is marked dirty so it is fully repainted with the new state.
   */
  private void setControls() {
    boolean canBeEnabled = !(0 == ivTNewDom.getText().length())
        && !(0 == ivTHost.getText().length())
        && !(0 == ivTUserId.getText().length());
    ivBOk.setEnabled(canBeEnabled);
    RepaintManager rm = RepaintManager.currentManager(ivBOk);
    rm.markCompletelyDirty(ivBOk);
  }

  /**
   * Creates and registers a domain from the fields. Returns null, and adds nothing, when the id is
   * empty, the id already exists, a port is no number or exceeds MAX_PORTNUM, or host or user id
   * is empty.
   */
  private RMFPMDomain addNew() {
    RMFPMDomain tmpDom = null;
    RMFPMDomain dom = null;
    int port = 8801;
    int xmlPort = 8803;

    String domId = ivTNewDom.getText();
    // An empty id returns null without any message.
    if (0 != domId.length()) {
      // Duplicates are checked against ivAppl's domains.
      dom = (RMFPMDomain)ivAppl.getDomainFromId(domId);
      if (null != dom) {
        PerfMon.dispPMErrMsg(PMNLS.DUPLICATE_NAME  + " " + PMNLS.DOMAIN + " '" + domId + "' " + PMNLS.EXISTS, 3); //$NON-NLS-2$ //$NON-NLS-1$
        return tmpDom;
      }
      try {
        // If either port fails to parse, the whole add is rejected.
        port = Integer.parseInt(ivTPort.getText());
        xmlPort = Integer.parseInt(ivXmlPort.getText());
      } catch (NumberFormatException nfe) {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        return tmpDom;
      }

      if (MAX_PORTNUM < port || MAX_PORTNUM < xmlPort) {
          String mess = "port number is greater than " +  MAX_PORTNUM ; //$NON-NLS-1$
          PerfMon.dispPMErrMsg(mess, 3);
          return tmpDom;
      }

      boolean singleLogon = ivSingleLogonButton.isSelected();
      boolean useXml = ivUseXmlButton.isSelected();
      int commto;
      try {
        // Same clamp as in saveSelectedDomain, but the bad text is not logged here.
        commto = Math.max(COMMTO_MIN, Integer.parseInt(ivTCommTimeout.getText()));
      } catch (NumberFormatException ne) {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 2);
        commto = 3 * COMMTO_MIN;   // default 3 minutes
      }
      String hostname = ivTHost.getText();
      if (0 == hostname.length()) {
        String mess = "hostname '" + hostname + "' not valid"; //$NON-NLS-1$ //$NON-NLS-2$
        PerfMon.dispPMErrMsg(mess, 3);
        return tmpDom;
      }

      // Unlike saveSelectedDomain, the user id is passed on as typed, not uppercased.
      String userId = ivTUserId.getText();
      if (0 == userId.length()) {
        String mess = "userid '" + userId + "' not valid"; //$NON-NLS-1$ //$NON-NLS-2$
        PerfMon.dispPMErrMsg(mess, 3);
        return tmpDom;
      }

      /*
       * create new RMF domain
       */
      double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
      Locale locale = LocaleText.localeForGMTOffset(gmtOffset);
      TimeZone timeZone = TimeZone.getTimeZone(ivCbxTimeZones.getSelectedTimeZoneID());
      // Locale and zone are kept only as a pair: if either cannot be resolved, both are passed as
      // null.
      if (null == locale) {
        PerfMon.dispPMErrMsg("no locale from GMT offset= " + gmtOffset, 3); //$NON-NLS-1$
        timeZone = null;
      } else if (null == timeZone) {
        PerfMon.dispPMErrMsg("no locale from GMT offset= " + gmtOffset, 3); //$NON-NLS-1$
        locale = null;
      }

      dom = new RMFPMDomain(domId, hostname, port, userId, commto, locale, timeZone, xmlPort, useXml, singleLogon);
      // The domain is added to ivAppl before returning; handleOk then hands it to updateDomains
      // for the active application.
      ivAppl.addDomain(dom);
      tmpDom = dom;
    } else {
      dom = null;
    }

    return dom;
  }

  /**
   * Updates the clock only when a locale, a zone id and a zone all resolve for the selection;
   * otherwise the clock keeps the previous zone.
   */
  class TZAL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
      Locale locale = LocaleText.localeForGMTOffset(gmtOffset);
      if (null != locale) {
        String tzId = ivCbxTimeZones.getSelectedTimeZoneID();
        if (null != tzId) {
            TimeZone timeZone = TimeZone.getTimeZone(tzId);
            if (null != timeZone) {
                ivTCurrentTime.showCurrentDateFor(timeZone, locale);
            }
        }
      }
    } // public void actionPerformed(ActionEvent ae)
  }  // class TZAL implements ActionListener

  /**
   * Action keys such as arrows or function keys cannot change the text, so they skip the button
   * check.
   */
  class DKL implements KeyListener {
    public void keyPressed(KeyEvent ke) {}
    public void keyReleased(KeyEvent ke) {
      if (!ke.isActionKey()) {
        setControls();
      }
    }
    public void keyTyped(KeyEvent ke) {}
  } // DKL

  /**
   * Passes the field to StrUtil.removeInvalidPosInt and beeps when it returns true, then re-checks
   * the OK button.
   */
  class PKL implements KeyListener {
    public void keyPressed(KeyEvent ke) {}
    public void keyReleased(KeyEvent ke) {
      JTextField field;
      if (!ke.isActionKey()) {
        // The cast holds because PKL is only attached to text fields.
        field = (JTextField)ke.getComponent();
        if (StrUtil.removeInvalidPosInt(field)) {
          PerfMon.beep();
        }
        setControls();
      }
    }
    public void keyTyped(KeyEvent ke) {}
  } // PKL

  // ok
  class LBOk implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // The warning appears on every OK once the id or host of an existing domain was touched,
      // even if the save then fails.
      if (RMFDefDlg.this.ivRedefineWarning) {
          PerfMon.dispPMErrMsg(PMNLS.WARNING_HOSTNAME_SYSPLEX_CHANGED, 2);
      }

      // Because these checks trim, fields holding only spaces make OK do nothing, although
      // setControls would enable it.
      if ( !(0 == RMFDefDlg.this.ivTNewDom.getText().trim().length()) &&
           !(0 == RMFDefDlg.this.ivTHost.getText().trim().length()) &&
           !(0 == RMFDefDlg.this.ivTUserId.getText().trim().length()) ) {
        RMFDefDlg.this.ivBOk.setEnabled(true);

        // The dialog closes only on a successful save; on failure the entries stay for correction.
        if (handleOk()) {
          cleanup();
        }
      }
    } // public void actionPerformed(ActionEvent ae)
  }  // class LBOk implements ActionListener

  /**
   * Re-checks OK on every key release, action keys included.
   */
  class TextChangedListener implements KeyListener {
    public void keyPressed(KeyEvent k) {
    }
    public void keyTyped(KeyEvent k) {
    }
    public void keyReleased(KeyEvent k) {
      setControls();
    }
  }

  /**
   * Any key release in these fields sets the flag, even one that leaves the text unchanged;
   * nothing clears it while the dialog exists.
   */
  class TextChangedListenerW implements KeyListener {
    public void keyPressed(KeyEvent k) {
    }
    public void keyTyped(KeyEvent k) {
    }
    public void keyReleased(KeyEvent k) {
      ivRedefineWarning = true;
      setControls();
    }
  }

  /**
   * Closes without calling handleOk, so nothing typed is stored; the edited domain is only
   * modified inside handleOk.
   */
  class LBCancel implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
        cleanup();
        PMFrame.repaintManager();
    }
  }

  /**
   * Opening help neither closes nor changes the dialog.
   */
  class LBHelp implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
        RMFPMAppl.showHelp(SET_HELPID);
    }
  }
}
