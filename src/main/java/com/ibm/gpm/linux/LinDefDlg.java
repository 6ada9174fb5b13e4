/*
 * Modal dialog that creates or edits the definition of one monitored image (name, host, port, user
 * id, communication timeout, time zone) held by the application registered under the id "Linux".
 * The constructor picks a working application via makeAppl, fills the fields from the selected
 * image through setDomainParms, and shows itself. Key listeners keep the OK button enabled only
 * while the name and host fields are non-empty. On OK, handleOk builds a new image (addNew) or
 * writes the fields back into the existing one (saveSelectedDomain), updateDomains aligns the
 * registered application's image list with the working one, and the result is written to
 * linux.ini.
 */
package com.ibm.gpm.linux;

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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class LinDefDlg extends JDialog {
	
	private static final String L_COPYRIGHT = "(c) Copyright Example Vendor 2000-2001."; //$NON-NLS-1$
	/** Help id. */
	static final String SET_HELPID = "app_propsdlg"; //$NON-NLS-1$
	private static final int MAX_PORTLEN = 6;
	/**
	 * Upper port limit used by both save paths; addNew rejects a larger port with a message,
	 * saveSelectedDomain only logs it and keeps the old port.
	 */
	private static final int MAX_PORTNUM = 65530;
	/**
	 * Entered timeouts below this are raised to it by Math.max, e.g. 30 becomes 60 while 240 stays
	 * 240; there is no upper cap.
	 */
	private static final int COMMTO_MIN = 60; // minimum communication timeout
	
	// Frame instance variables
	private Font           ivFont;
	private JFrame         ivFrame;
	private JButton        ivBOk;
	private JButton        ivBCancel;
	private JButton        ivBHelp;
	private JTextField     ivTNewDom;
	private JTextField     ivTHost;
	private JTextField     ivTPort;
	private JTextField     ivTCommTimeout;
	private JTextField     ivTUserId;
	private JComboBox      ivCbxSavedPDSets;
	private JComboBox      ivCbxOperatingSystem;
	private TimeZoneComboBox ivCbxTimeZones;
	private TimeField      ivTCurrentTime;
	private GridBagLayout  ivLayout;
	private GridBagConstraints ivConstr;
	// Definitions instance variables
	private LinPMAppl ivAppl;
	private LinImage ivSelDom;
	private Vector ivDomainIds;
	/**
	 * Also forced to true by handleOk when the name field no longer matches the edited image, and
	 * reset if addNew rejects the input.
	 */
	private boolean ivNew;	// true if in add-new mode
	private String[] ivTZs;
	
	private String ivRemovedDomainId = ""; // Id of removed sysplex 
	private boolean ivRedefineWarning = false; // Sysplex being redefined flag

	/** constructor.
	 *  @param frame Parent JFrame
	 *  @param domain Domain to display properties for. If null an new
	 *  	Domain entry is displayed.
	 */
	public LinDefDlg(JFrame frame, LinImage domain) {
		// The title and the first label both switch on whether a domain was passed: a new-image
		// text for null, a change text otherwise.
		super(frame, PMNLS.RMF_LOGO + " - "
			+ ((null == domain) ? PMNLS.NEWLINUX : PMNLS.CHGLINUX), true);
		ivFrame = frame;
		ivNew = (null == domain);
		ivAppl = makeAppl();
		ivDomainIds = ivAppl.getDomainIds();
		// The passed image is looked up again by id in the working application, so edits act on
		// the instance that application holds.
		ivSelDom = (null == domain) ? null : (LinImage) ivAppl.getDomainFromId(domain.getId());
		// Recomputed after the lookup: a passed image whose id is no longer found is handled as a
		// new entry.
		ivNew = (null == ivSelDom);
		// An open image cannot be edited; the constructor returns before any controls are built
		// and before show, so the dialog is not displayed.
		if (!ivNew && ivSelDom.isOpen()) {
			PerfMon.dispPMErrMsg("Please close the Linux image before changing the definitions", 3);
			return;
		}

		// font size follows the frame's selected font size
		ivFont = PMFrame.getSelectedFontSize().equals("S") ? 
			new Font("Arial", 0, 10) : new Font("Arial", 0, 12);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		JLabel lDomains = new JLabel(ivNew ? PMNLS.NEWLINUX : PMNLS.CHGLINUX);
		ivTNewDom = new JTextField(ivNew ? "" : ivSelDom.getId(), 28);
		ivTNewDom.setFont(ivFont);
		ivTNewDom.addKeyListener(new DKL());

		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		tmpPanel.add(lDomains);
		tmpPanel.add(ivTNewDom);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lHost = new JLabel(PMNLS.L_HOST);
		tmpPanel.add(lHost);
		ivTHost = new JTextField(28);
		ivTHost.setFont(ivFont);
		tmpPanel.add(ivTHost);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lPort = new JLabel(PMNLS.XML_PORT);
		tmpPanel.add(lPort);
		ivTPort = new JTextField(28);
		// One PKL instance serves both numeric fields (port and timeout); it strips characters
		// that are not part of a positive integer and beeps when it does.
		PKL pkl = new PKL(); // Port key listener
		ivTPort.addKeyListener(pkl);
		ivTPort.setFont(ivFont);
		tmpPanel.add(ivTPort);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lUserId = new JLabel(PMNLS.L_UID);
		tmpPanel.add(lUserId);
		ivTUserId = new JTextField(28);
		ivTUserId.setFont(ivFont);
		tmpPanel.add(ivTUserId);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lCommTimeout = new JLabel(PMNLS.L_COMTO);
		tmpPanel.add(lCommTimeout);
		ivTCommTimeout = new JTextField(28);
		ivTCommTimeout.addKeyListener(pkl);
		ivTCommTimeout.setFont(ivFont);
		tmpPanel.add(ivTCommTimeout);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lDateTime = new JLabel(PMNLS.DATETIME_LINUX);
		tmpPanel.add(lDateTime);
		ivTCurrentTime = new TimeField(PerfMon.getTimeZone(), PerfMon.getLocale());
		tmpPanel.add(ivTCurrentTime);
		panel.add(tmpPanel);
		
		tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridLayout(0,2));
		JLabel lTimeZones = new JLabel(PMNLS.L_TIMEZONES);
		tmpPanel.add(lTimeZones);
		ivCbxTimeZones = new TimeZoneComboBox(PerfMon.getTimeZone(), new TZAL());
		tmpPanel.add(ivCbxTimeZones.getComponent());
		panel.add(tmpPanel);

		// Buttons
		JPanel buttonPanel = new JPanel();
		getContentPane().add(panel,"North");
		getContentPane().add(buttonPanel, "South");
		LBOk okListener = new LBOk();
		ivBOk = new JButton(PMNLS.OK);
		ivBOk.addActionListener(okListener);
		buttonPanel.add(ivBOk);
		ivBCancel = new JButton(PMNLS.CANCEL); ivBCancel.setMnemonic(KeyEvent.VK_C);
		ivBCancel.addActionListener(new LBCancel());
		ivBCancel.setMnemonic(KeyEvent.VK_C);
		buttonPanel.add(ivBCancel);
		ivBHelp = new JButton(PMNLS.HELP); ivBHelp.setMnemonic(KeyEvent.VK_H);
		ivBHelp.addActionListener(new LBHelp());
		ivBHelp.setMnemonic(KeyEvent.VK_H);
		buttonPanel.add(ivBHelp);
	
		pack();
		Dimension size = getPreferredSize();
		// Width is capped at 400 and height padded by 30, e.g. a preferred size of 520x300 becomes
		// 400x330.
		size.setSize(Math.min(400,size.width), size.height+30);
		setSize(size);
		PerfMon.adjustDialog(frame, this, 200,-100);
		addWindowListener(new WLD(this));
		getRootPane().setDefaultButton(ivBOk);
		// Enter in any of these fields, the default button and the root-pane Enter binding all
		// route to the same LBOk listener.
		ivTNewDom.addActionListener(okListener);
		ivTPort.addActionListener(okListener);
		ivTCommTimeout.addActionListener(okListener);
		ivTUserId.addActionListener(okListener);
		// In edit mode, typing in the name or host sets ivRedefineWarning; in add mode the same
		// fields only refresh the OK state.
		if (!ivNew){
		  ivTNewDom.addKeyListener(new TextChangedListenerW());
		  ivTHost.addKeyListener(new TextChangedListenerW());
		}else{
		  ivTNewDom.addKeyListener(new TextChangedListener());
		  ivTHost.addKeyListener(new TextChangedListener());
		}  
		ivTUserId.addKeyListener(new TextChangedListener());
             
		getRootPane().registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// setControls runs before setDomainParms, which calls it again once the fields hold the
		// image's values.
		setControls();
		setDomainParms();
		show();
	}
	private LinPMAppl makeAppl() {
		LinPMAppl appl = null;
		// Edit mode works directly on the registered application, falling back to an empty one if
		// none is registered.
		if (!ivNew) { // then get current appl
			appl = (LinPMAppl) PMApplSet.applicationFromId("Linux");
			if (null == appl) appl = new LinPMAppl();
		} else { // create new appl
			// Add mode works on a fresh application seeded with the registered application's
			// images, so duplicate-name checks in addNew see existing ids while the registered
			// list stays unchanged until updateDomains.
			appl = new LinPMAppl();
			appl.getDomains().addAll(PMApplSet.applicationFromId("Linux").getDomains());
		}
		LinSectAppl section = new LinSectAppl();
		return appl;
	}
	private void cleanup() {
		this.dispose();
	}
	private boolean handleOk() {
		LinImage domain = null;
		boolean changedSysplexId = false; // true if we changed id

		// if ids differ treat as a new domain and remove the old one afterwards
		if (null != ivSelDom && 0 != (ivSelDom.getId().compareTo(ivTNewDom.getText()))){
			ivRemovedDomainId = ivSelDom.getId();
			changedSysplexId = true; // we are changing sysplex id
			ivNew = true; // treat as new sysplex
		}

		if (ivNew) {
			domain = addNew();
			if (null == domain) { // rejected, the dialog stays open
				// Restores the mode so a later OK on an unrenamed image goes back to
				// saveSelectedDomain.
				ivNew = (null == ivSelDom);
				return false;
			}
		} else {
			saveSelectedDomain();
		}		
		updateDomains(domain);
		LinSectAppl section = new LinSectAppl();
		section.writePrivate(ivAppl, "linux.ini");
		
		// delete sysplex if we changed the sysplex id
	    if (changedSysplexId && (domain != null)){
	      PMDomain pmDomain = ivAppl.getDomainFromId(ivRemovedDomainId);
	      pmDomain.getAppl().removeDomain(pmDomain);
	    }

		ivAppl.refresh();
		PMFrame.repaintManager();
		return true;
	}
	private void updateDomains(LinImage domain) {
		LinPMAppl appl = (LinPMAppl) PMApplSet.applicationFromId("Linux");
		// Get list of existing domains
		Vector currentDomainIds = appl.getDomainIds();
		// Each id of the working list found among the registered ids is struck from that list; an
		// id not found is taken from the working application and inserted at the same position i.
		for (int i=0; i<ivDomainIds.size(); i++) { // loop over domains of this dialog's appl
			String newDomainId = (String) ivDomainIds.elementAt(i);
			boolean found = false;
			// Example: working ids [a,b], registered [a,c]: a matches and is struck, b is inserted
			// at index 1, and c is left over for removal below.
			for (int j=0; j<currentDomainIds.size(); j++) {
				if (newDomainId.equals((String) currentDomainIds.elementAt(j))) {
					currentDomainIds.removeElementAt(j);
					found = true;
					break;
				}
			}
			if (!found) {
				PMDomain newDomain = ivAppl.getDomainFromId(newDomainId);
				if (null == newDomain) {
					System.err.println("LinDefDlg.updateDomains() ***error*** new domain=" + newDomain);
					// Aborts the whole sync, so leftover removals and the insertion of the new
					// image are skipped.
					return;
				}
				appl.addDomain(newDomain);
				appl.insertChildAt(newDomain, i);
				appl.notifyInsertedAt(i);
			}
		}
		// We now have a list of old domains to remove
		for (int i=0; i<currentDomainIds.size(); i++) {
			PMDomain currentDomain = appl.getDomainFromId((String) currentDomainIds.elementAt(i));
			appl.removeDomain(currentDomain);
		}
		// A newly created image is inserted at the top of the registered list and listeners are
		// notified for index 0.
		if (ivNew && null != domain) {
			appl.addDomain(domain);
			appl.insertChildAt(domain, 0);
			appl.notifyInsertedAt(0);
		}
	}
	private void setDomainParms() { // initialize from selected domain
		ivTHost.setText((null == ivSelDom) ? "" : ivSelDom.getHostName());
		// Defaults for a new entry are port 8803 and a timeout of 180.
		ivTPort.setText(Integer.toString(null == ivSelDom ? 8803 : ivSelDom.getPort()));
		ivTCommTimeout.setText(Integer.toString(null == ivSelDom ? 180 : ivSelDom.getCommTimeout()));
		ivTUserId.setText((null == ivSelDom) ? "" : ivSelDom.getUserId());
		ivTCurrentTime.showCurrentDateFor((null == ivSelDom) ? PerfMon.getTimeZone() : ivSelDom.getTimeZone(),
				(null == ivSelDom) ? PerfMon.getLocale() : ivSelDom.getLocale());
		ivCbxTimeZones.selectCurrentTimeZone((null==ivSelDom) ? PerfMon.getTimeZone() : ivSelDom.getTimeZone());
		setControls();
	}
	private void saveSelectedDomain() {
		// If the port text does not parse, the image keeps its previous port after the error message.
		int port = ivSelDom.getPort();
		try {
			port = Integer.parseInt(ivTPort.getText());
		} catch (NumberFormatException ex) {
			PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
			ex.printStackTrace(System.err);
		}
		if (MAX_PORTNUM < port)  { // log and keep the old port
			System.err.println("LinDefDlg.saveSelectedDomain() ***error*** port number "
				+ port + ">" + MAX_PORTNUM);
		} else ivSelDom.setPort(port);
		int commto = ivSelDom.getCommTimeout();
		try {
			commto = Math.max(COMMTO_MIN, Integer.parseInt(ivTCommTimeout.getText()));
		} catch (NumberFormatException ex) {
			PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
			ex.printStackTrace(System.err);
		}
		// A non-numeric timeout leaves the current value; a numeric one below COMMTO_MIN is raised
		// to it.
		ivSelDom.setCommTimeout(commto);
		String hostName = ivTHost.getText();
		ivSelDom.setHostName(hostName);
		String userId = ivTUserId.getText();
		ivSelDom.setUserId(userId);

		double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
		// The locale is derived from the GMT offset of the selected zone, not chosen directly by
		// the user.
		Locale locale = LocaleText.localeForGMTOffset(gmtOffset);
		if (null == locale) {
			System.err.println("LinDefDlg.saveSelectedDomain() "
				+ "***error*** no locale from gmt offset=" + gmtOffset);
		} else if (!TimeFmt.matchLocales(PerfMon.getLocale(), locale)) {
			ivSelDom.setLocale(locale);
		} else ivSelDom.setLocale(null);
		TimeZone timeZone = TimeZone.getTimeZone(ivCbxTimeZones.getSelectedTimeZoneID());
		if (null == timeZone) {
			System.err.println("LinDefDlg.saveSelectedDomain() "
				+ "***error***  no Time-zone from gmt offset=" + gmtOffset);
		} else if (!TimeFmt.matchTimeZones(PerfMon.getTimeZone(), timeZone)) {
			ivSelDom.setTimeZone(timeZone);
		} else ivSelDom.setTimeZone(null);
	}
	private void setControls() {
		// Untrimmed lengths are tested here, so a name or host of only blanks still enables OK;
		// LBOk rejects that case by trimming.
		boolean canBeEnabled = (0 != ivTNewDom.getText().length()
				&& 0 != ivTHost.getText().length());
		ivBOk.setEnabled(canBeEnabled);
		// Marks the button for a full repaint so its enabled state shows at once.
		RepaintManager.currentManager(ivBOk).markCompletelyDirty(ivBOk);
	}
	private LinImage addNew() {
		String domId = ivTNewDom.getText();
		LinImage domain = null;
		// An empty name yields null without any message, which handleOk treats like a rejected
		// input.
		if (0 != domId.length()) {
			domain = (LinImage) ivAppl.getDomainFromId(domId);
			// Duplicate detection runs against the working application, which in add mode holds
			// copies of all registered images.
			if (null != domain) { // then duplicate name
				PerfMon.dispPMErrMsg(PMNLS.DUPLICATE_NAME + " " + PMNLS.DOMAIN
					+ " '" + domId + "' " + PMNLS.EXISTS, 3);
				return null;
			}
			int port;
			try {
				port = Integer.parseInt(ivTPort.getText());
			} catch (NumberFormatException ex) {
				PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
				return null;
			}
			if (MAX_PORTNUM < port)  { // reject out-of-range port
				PerfMon.dispPMErrMsg("port number " + port + " is greater than " + MAX_PORTNUM,
					3);
				return null;
			}
			int commto;
			try {
				commto = Math.max(COMMTO_MIN, Integer.parseInt(ivTCommTimeout.getText()));
			} catch (NumberFormatException ex) {
				PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
				return null;
			}
			String hostName = ivTHost.getText();
			if (0 == hostName.length()) {
				PerfMon.dispPMErrMsg("hostname '" + hostName + "' not valid", 3);
				return null;
			} 
			String userId = ivTUserId.getText();
			if (0 == userId.length()) {
				PerfMon.dispPMErrMsg("userid '" + userId + "' not valid", 3);
				return null;
			} 

			double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
			Locale locale = LocaleText.localeForGMTOffset(gmtOffset);
			TimeZone timeZone = TimeZone.getTimeZone(ivCbxTimeZones.getSelectedTimeZoneID());
			// Locale and time zone are kept as a pair: if either cannot be resolved both are
			// passed as null to the new image.
			if (null == locale) {
				PerfMon.dispPMErrMsg("no locale from GMT offset= " + gmtOffset, 3);
				timeZone = null;
			} else if (null == timeZone) {
				PerfMon.dispPMErrMsg("no locale from GMT offset= " + gmtOffset, 3);
				locale = null;
			}
			domain = new LinImage(domId, hostName, port, userId, commto, locale, timeZone);
			// Only the working application receives the image here; updateDomains later places it
			// in the registered one.
			ivAppl.addDomain(domain);
		}
		return domain;
	}
	class TZAL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			double gmtOffset = ivCbxTimeZones.selectedGMTOffset();
			Locale locale = LocaleText.localeForGMTOffset(gmtOffset);
			String tzId;
			// When no locale or zone id can be resolved the preview is left unchanged.
			if (null == locale || null == (tzId = ivCbxTimeZones.getSelectedTimeZoneID())) {
				;
			} else {
				TimeZone timeZone = TimeZone.getTimeZone(tzId);
				// Updates only the time display to preview the chosen zone; the image itself
				// changes only on OK.
				if (null != timeZone) ivTCurrentTime.showCurrentDateFor(timeZone, locale);
			}
		}
	}
	class DKL implements KeyListener {
		public void keyPressed(KeyEvent ke) {}
		public void keyReleased(KeyEvent ke) {
			// Action keys such as arrows and function keys do not change text, so they skip the
			// re-check.
			if (ke.isActionKey()) return;
			setControls();
		}
		public void keyTyped(KeyEvent ke) {}
	}
	class PKL implements KeyListener {
		public void keyPressed(KeyEvent ke) {}
		public void keyReleased(KeyEvent ke) {
			if (ke.isActionKey()) return;
			// removeInvalidPosInt edits the field in place and reports whether it removed
			// anything, which triggers the beep.
			if (StrUtil.removeInvalidPosInt((JTextField) ke.getComponent())) {
				PerfMon.beep();
			}
			setControls();
		}
		public void keyTyped(KeyEvent ke) {}
	}
	class LBOk implements ActionListener {
		public void actionPerformed(ActionEvent ae) {;
			// The trimmed name and host must be non-empty. Past this check, the dialog closes
			// unless handleOk rejected the input.
			if ((0 != (ivTNewDom.getText().trim().length())) && 
				(0 != (ivTHost.getText().trim().length()))){
			   // Past this check the dialog is disposed only when handleOk returns true; on a
			   // rejected input it stays open for correction.
			   ivBOk.setEnabled(true);
			   if (handleOk()) cleanup();
			}
		}
	}
	class TextChangedListener implements KeyListener {
		public void keyPressed(KeyEvent k){}
		public void keyReleased(KeyEvent k){
			setControls();
		}
		public void keyTyped(KeyEvent k){}
		}
	class TextChangedListenerW implements KeyListener {
		public void keyPressed(KeyEvent k){}
		public void keyReleased(KeyEvent k){
			// The flag is raised on any key release, including keys that leave the text unchanged.
			ivRedefineWarning = true;
			setControls();
		}
		public void keyTyped(KeyEvent k){}
		}
	class LBCancel implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			cleanup();
			// Repaints the main frame after disposal, the same as closing the window through WLD.
			PMFrame.repaintManager();
		}
	}
	class LBHelp implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			LinPMAppl.showHelp(SET_HELPID);
		}
	}
	static class WLD extends WindowAdapter {
		private final LinDefDlg dialog;
		WLD(LinDefDlg dialog) {
			this.dialog = dialog;			
		}
		public void windowClosing(WindowEvent we){
			// Closing the window discards the edits like Cancel.
			dialog.cleanup();
		    PMFrame.repaintManager();
		}
		public void windowOpened(WindowEvent we) {
			// Puts the cursor in the name field once the window first opens.
			dialog.ivTNewDom.requestFocus();
		}
	}
}
