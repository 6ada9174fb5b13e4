package com.ibm.gpm.pm;

import com.ibm.gpm.ItemState;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ROField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Modeless logon dialog for one domain. It reports the outcome through the domain's logonComplete
 * with 1 (ok) or 2 (canceled), and keeps a class-wide active flag.
 */
public class LogonDlg extends JDialog
{
	private static final String COPYRIGHT =
		"(c) Copyright Acme Software 2000-2001.";

	/**
	*	Help id of the logon help page.
	*/
	static final String LOG_HELPID		= "1020";	

	/** 
	*	 max len of userid / password
	*/
	static final int	UID_MAXLEN		= 8;		
	static final int	PWD_MAXLEN		= 16;		

	private JTextField	ivTUserId;		
	private JPasswordField	ivTPassword;	
	private JButton		ivBOk;			
	private JButton		ivBCancel;		
	private JButton		ivBHelp;		
	private boolean		ivShown;		
	private RMFPMDomain	ivDomain;		
	private String		ivUserId;		
	private int			ivState;		// logon state: 1 = ok, 2 = canceled


	/**
	 * Shared by all instances. Set only by setActive and cleared by handleOk, the Cancel
	 * listener and closing the window.
	 */
	private static boolean	cvActive		= false;

	/** 
	* 	Constructor: initializes the dialog
	*   @param  frame   parent frame
	*	@param	domain	domain for which logon is to be performed
	* 	@param	userId	is displayed initially, if null or empty the system user 
	*					is displayed
	* 	@param	password is displayed as stars
	*/
	public LogonDlg(JFrame frame, RMFPMDomain domain, String userId, String password)
	{
		//
		//	call super class
		//
		super(frame,"Logon - " + domain.getId() ,false);	
		this.ivDomain = domain;
		this.ivUserId = userId;

		//
		//	check null, if null set an empty string
		//
		if (null == this.ivUserId)
		{
			this.ivUserId = "";
		}
		//
		//	check if empty. if empty use the system user
		//
		if (this.ivUserId.equals(""))
		{
			// An empty or null user id falls back to the login name of the JVM process.
			this.ivUserId = System.getProperty("user.name");
		}
		// Starts as canceled (2). Only a successful handleOk switches it to 1, so every other way
		// out leaves getResult at 2.
		this.ivState = ItemState.ST_CANCEL;

		//
		// DialogPanel contains all data fields
		//
		JPanel panelData = new JPanel();
		getContentPane().add(panelData, BorderLayout.CENTER);

	
		GridBagLayout		layout	= new GridBagLayout();
		GridBagConstraints 	constr	= new GridBagConstraints();

		panelData.setLayout(layout);
		constr.fill = GridBagConstraints.BOTH;
		constr.insets = new Insets(4, 4, 4, 4);

		//
		//	Labels
		//
	
		constr.weightx = 0.0;
		constr.weighty = 0.0;
		constr.gridx = 0;
		constr.gridy = 0;
		JLabel ldummy = new JLabel(PMNLS.DOMAIN);
		layout.setConstraints(ldummy, constr);
		panelData.add(ldummy);
				
		constr.gridx = 0;
		constr.gridy = 1;
		JLabel lname = new JLabel(PMNLS.L_USERID);
		layout.setConstraints(lname, constr);
		panelData.add(lname);
	
		constr.gridx = 0;
		constr.gridy = 2;
		JLabel lpass = new JLabel(PMNLS.L_PASSWORD);
		layout.setConstraints(lpass, constr);
		panelData.add(lpass);

		//
		//	Fields
		//
		constr.gridwidth = GridBagConstraints.REMAINDER;
		constr.weightx = 1.0;

		constr.gridx = 1;
		constr.gridy = 0;
		ROField tdummy = new ROField(this.ivDomain.getDescription());
		layout.setConstraints(tdummy, constr);
		panelData.add(tdummy);

		constr.gridx = 1;
		constr.gridy = 1;
		// The column count only sets the display width; input length is not limited here.
		ivTUserId = new JTextField(UID_MAXLEN);
		layout.setConstraints(ivTUserId, constr);
		panelData.add(ivTUserId);

		constr.gridx = 1;
		constr.gridy = 2;
		ivTPassword = new JPasswordField(PWD_MAXLEN);
		ivTPassword.setEchoChar('*');
		layout.setConstraints(ivTPassword, constr);
		panelData.add(ivTPassword);

		//
		// Panel for Push buttons
		//
		JPanel buttonPanel = new JPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		
		//
		//	pb ok
		//
		LBOk lOk = new LBOk();
		ivBOk = new JButton(PMNLS.OK);
		ivBOk.addActionListener(lOk);
		buttonPanel.add(ivBOk);

		//
		//	pb cancel
		//
		ivBCancel = new JButton(PMNLS.CANCEL);
		ivBCancel.setMnemonic('C');
		LBCancel lCancel = new LBCancel();
		ivBCancel.addActionListener(lCancel);
		buttonPanel.add(ivBCancel);

		//
		//	pb help
		//
		ivBHelp = new JButton(PMNLS.HELP);
		ivBHelp.setMnemonic('H');
		LBHelp lHelp = new LBHelp();
		ivBHelp.addActionListener(lHelp);
		buttonPanel.add(ivBHelp);

		// Pack first so the preferred size reflects the laid-out content before it is widened.
		pack();

		int minWidth = 100;
		int minHeight = -100;

		// make the dialog at least as wide as its title
		Dimension size = getPreferredSize();
		FontMetrics fm = getFontMetrics(getFont());
		int titleWidth = fm.stringWidth(getTitle());
		size.width = Math.max(size.width, titleWidth);
		this.setSize(size);

		PerfMon.adjustDialog(frame, this, minWidth, minHeight);
		addWindowListener(new LogonDlg.WLD(this));
		ivTUserId.setText(ivUserId);

		this.ivTPassword.setText(password);
	
		// register enter-key action
		
		this.getRootPane().setDefaultButton(this.ivBOk);

		// userId field
		ivTUserId.addActionListener(lOk);
	
		// password field
		ivTPassword.addActionListener(lOk);	
			
		// register enter-key action for the rest
		this.getRootPane().registerKeyboardAction(lOk, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	/**
	 * Marks a logon as in progress without needing an instance.
	 */
	public static void setActive()
	{
			cvActive = true;
	}

	/**
	* Returns result code.
	* @return int	 PM logon result flag: either Ok (1) or Cancel (2).
	*/
		
	public int getResult()
	{
		return this.ivState;
	}

	/** 
	* Checks the logon. In particular this checks whether all fields are filled in.
	* @return true if user id and password are filled in
	*/

	
	public  boolean checkLogon()
	{
		int		lenUserId	= 0;
		int		lenPassword	= 0;
		
		//
		//	get values from dialog
		//
		this.ivUserId = ivTUserId.getText();
		char[] pwArray = this.ivTPassword.getPassword();
			
		// Focus ends on the password field unless the user id is empty, which moves it to the user
		// id field below.
		ivTPassword.requestFocus();

		// 	if userid and password > 0 -> pass them to the domain
		if (0 != (lenUserId = this.ivUserId.length()))
			if (0 != (lenPassword = pwArray.length))
			{
				ivDomain.setUserId(this.ivUserId);
				this.ivDomain.setPassword(new String(pwArray)); 
				ivTPassword.requestFocus();

				return true;
			}
		if (0 == lenUserId)
			this.ivTUserId.requestFocus();

		return false;
	}


	/** 
	* Performs the single logon. Pushes the OK button.
	*/

	public void singleLogon()
	{
		handleOk();
	}

	/**
	 * Handles Ok button
	 */
	private void handleOk() {
		// Cleared before validation, so the flag is off even when the check fails and the dialog
		// stays open.
		cvActive = false;
		if (!checkLogon())
		{
			return;
		}
		
		// State is set before notifying the domain so getResult already reports 1 inside
		// logonComplete.
		ivState = ItemState.ST_OK;
		
		dispose();
	
		ivDomain.logonComplete(ivState);
	}
		
	/**
	* Tries to determine if LogDlg is active.
	*
	* @return boolean	 True if active, false otherwise.
	*/
	public static boolean dlgActive()
	{
		return	cvActive;
	}
	
	/**
	*	KeyListener for user-id text field
	*/
	class UIDL implements KeyListener
	{   
		//
		// 	method keyPressed
		//
		public void keyPressed(KeyEvent ke)
		{
		}
	
		//
		//	method keyReleased
		//
		public void keyReleased(KeyEvent ke)
		{   
			// Only non-action keys are checked. Text beyond UID_MAXLEN is cut, e.g. 9 typed
			// characters keep the first 8, and a beep follows.
			if (!ke.isActionKey()) 
			{
				String	uid	= ivTUserId.getText();	
	
				if (UID_MAXLEN < uid.length()) 
				{
					ivTUserId.setText(uid.substring(0, UID_MAXLEN));
					PerfMon.beep();
				}
			}
		}

		//
		//	method keyTyped
		//
		public void keyTyped(KeyEvent ke)
		{   
		}
	}

	/** 
	* KeyListener for password field.
	*/
	class PWDL implements KeyListener
	{   
		//
		// 	method keyPressed
		//
		public void keyPressed(KeyEvent ke)
		{
		}
	
		//
		//	method keyReleased
		//
		public void keyReleased(KeyEvent ke)
		{   
			// Same rule for the password with PWD_MAXLEN: 17 characters keep the first 16.
			if (!ke.isActionKey()) 
			{
				char[] pwArray = ivTPassword.getPassword();
	
				if (PWD_MAXLEN < pwArray.length) 
				{
					ivTPassword.setText(String.valueOf(pwArray, 0, PWD_MAXLEN));
					PerfMon.beep();
				}
			}
		}

		//
		//	method keyTyped
		//
		public void keyTyped(KeyEvent ke)
		{   
		}
    }
				
	/**
	*	LogonActionListener for OK button
	*/

	class LBOk implements ActionListener
	{
		//
		//	method actionPerformed
		//
		public void actionPerformed(ActionEvent ae)
		{
			handleOk();
		}
	}

	/**
	*	LogonActionListener for Cancel button
	*/

	class LBCancel implements ActionListener
	{
		//
		//	method actionPerformed
		//
		public void actionPerformed(ActionEvent ae)
		{
			cvActive							= false;

			// 
			//	perform cancel on RMF domain
			//
			RMFPMAppl app = (RMFPMAppl) com.ibm.gpm.PMApplSet.applicationFromId("RMF");

			// Cancel reports 2 to the domain, restores the cursor and repaints before the dialog
			// is disposed.
			ivDomain.logonComplete(ItemState.ST_CANCEL);
			PMFrame.setCursorToDefault();
			PMFrame.repaintManager();
			dispose();
		}
	}

	/**
	*	LogonActionListener for help button
	*/

	class LBHelp implements ActionListener
	{
		//
		//	method actionPerformed
		//
		public void actionPerformed(ActionEvent ae)
		{
			PMFrame.setCursorToDefault();
			RMFPMAppl.showHelp(LOG_HELPID);
		}
	}

	/**
	* WindowListener for the logon dialog.
	*/

	static class WLD extends WindowAdapter
	{

		/**
		 * Refers to the dialog it listens to; static, so it has no implicit outer instance.
		 */
		private final LogonDlg	logonDlg;
		
		//
		//	method WLD
		//
		WLD(LogonDlg dialog) 
		{
			this.logonDlg = dialog;	
		}

		//
		//	method windowActivated
		//
		public void windowActivated(WindowEvent we)
		{
			// Each activation, deiconify and open re-runs checkLogon, so filled fields are pushed
			// to the domain again without completing the logon.
			this.logonDlg.checkLogon();
		}

		//
		//	method windowDeiconified
		//
		public void windowDeiconified(WindowEvent we)
		{
			this.logonDlg.checkLogon();
		}
		
		//
		//	method windowClosing
		//
		public void windowClosing(WindowEvent we)
		{
			// Closing the window counts as cancel (2), matching the initial ivState.
			cvActive = false;
			this.logonDlg.ivDomain.logonComplete(ItemState.ST_CANCEL);
			this.logonDlg.dispose();
		}

	
		//
		//	method windowOpened
		//
		public void windowOpened(WindowEvent we)
		{
			this.logonDlg.checkLogon();
		}



    } // end WLD

} // end LogonDlg
