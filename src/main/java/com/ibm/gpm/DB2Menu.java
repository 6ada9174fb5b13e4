/*
 * Builds a menu with three launch entries and a fourth entry that opens a web page. Each launch
 * entry starts an external program for a subsystem ID picked in a dialog and passes a fixed
 * request type code. startDB2PM searches the domains of the first registered application for the
 * first one that contains the chosen ID and opens it if needed. It then runs a start command built
 * from the ID, the type code and that domain's user ID and password, and escapes the arguments
 * through cmdArg when the command runs through cmd.exe.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Provides the DB2 menu to launch DB2 PM.
 */
public class DB2Menu extends JMenu
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  public DB2Menu()
  {
    super(PMNLS.DB2MENU);

    /* Get the Pointer to RMFPMAppl object */
    PMAppl aAA[] = PMApplSet.getApplications();
    RMFPMAppl cp =  (RMFPMAppl)aAA[0];

    /* Add Statistics */
    JMenuItem item = new JMenuItem(PMNLS.STATISTICS);
    item.setMnemonic('S');
    item.addActionListener(new StatisticsListener());
    add(item);

    /* Add Threads */
    item = new JMenuItem(PMNLS.THREADS);
    item.setMnemonic('T');
    item.addActionListener(new ThreadsListener());
    add(item);

    /* Add Exceptions */
    item = new JMenuItem(PMNLS.EXCEPTIONS);
    item.setMnemonic('E');
    item.addActionListener(new ExceptionsListener());
    add(item);

    addSeparator();

    /* Add Help */
    item = add(new  JMenuItem(PMNLS.WHAT_IS_DB2PM));
    item.addActionListener(new WhatIsDB2PMListener());
    item.setMnemonic('W');
  }

  private void startDB2PM(String theType)
  {
        String cmdString;
	// viaCmd is false only when os.name begins with "Windows 9"; that case uses a bare start
	// command, every other case wraps it in cmd.exe /c, and only the latter has its arguments
	// escaped.
	boolean viaCmd = !System.getProperty("os.name").startsWith("Windows 9");
	if (!viaCmd)
	    cmdString = "start ";
	else
	    cmdString = "cmd.exe /c start ";

	SelectDB2SSIDDlg dlg = new SelectDB2SSIDDlg();
		
	if(dlg.getOk() )
	{
	    String SSID = dlg.getSSID();
	    // Select domain that hosts this DB2 subsystem.
	    RMFPMDomain dom = null;
            PMAppl aAA[] = PMApplSet.getApplications();
            RMFPMAppl cp =  (RMFPMAppl)aAA[0];
		    
            Vector cv_domains = cp.getDomains();

	    // A missing or empty domain list shows an error and launches nothing.
	    if (null == cv_domains || 0 == cv_domains.size())
	    {
		PerfMon.dispPMErrMsg(PMNLS.NO_SYSPLEX_DEFINED, 
				     2);
		return;
	    }
     	    boolean found = false;
	    int i = 0;
            // Stays -1 unless a matching domain was closed and had to be opened; an already open
            // match leaves it at -1.
            int result = -1;
	    // Stops at the first non-null domain containing the ID; null entries and non-matching
	    // domains only advance i, so i reaches the list size when none matches.
	    while (!found && i < cv_domains.size())
	    {
		dom = (RMFPMDomain)cv_domains.get(i);
		if (null != dom)
		{
		    if(!dom.containsDB2SSID(SSID))
			i++;
		    else
		    {
			// opens domain if not already opened
			if (!dom.isOpen())
			    result = dom.open();
                        found = true;
		    }
		}
		else
		{
		    i++;
		}
	    }
            // If opening the matched domain returned 3, the method ends here without launching
            // anything or showing a message.
            if(3 == result)
              return;
	    if (!found)
	    {
		PerfMon.dispPMErrMsg(PMNLS.DB2SSID_NOT_FOUND, 3);
	    }
            else {
                // The ID, user ID and password each go through cmdArg, while the type code is one
                // of three fixed literals; for ID DB1 and type STA on the cmd.exe path the command
                // starts "cmd.exe /c start dgokreq CC DB1 STA" followed by the user ID and
                // password.
                cmdString += "dgokreq CC " + cmdArg(SSID, viaCmd) + " " + theType + " " + cmdArg(dom.getUserId(), viaCmd) + " " + cmdArg(dom.getPassword(), viaCmd);        		    
		try
		{
		    Runtime r = Runtime.getRuntime();
		    r.exec(cmdString);		    
		} 
		catch(Exception e)
		{
		    // Any exception from exec is reported with the launch error message instead of being
		    // propagated.
		    PerfMon.dispPMErrMsg(PMNLS.DB2_LAUNCH_ERROR, 
					 3); 
		}
	    }
	}
  }


  // Escapes characters that cmd.exe would interpret so that
  // the argument is passed on literally.
  private static String cmdArg(String theArg, boolean viaCmd)
  {
    // String.valueOf turns a null argument into the text null instead of throwing.
    String arg = String.valueOf(theArg);
    if (!viaCmd)
      return arg;
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < arg.length(); i++)
    {
      char c = arg.charAt(i);
      // Each listed special character is preceded by a caret; for example a&b(1) becomes a^&b^(1).
      if ("^&|<>()%!\"".indexOf(c) >= 0)
        buf.append('^');
      buf.append(c);
    }
    return buf.toString();
  }

  class StatisticsListener implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
	startDB2PM("STA");
    }
  }
  
  class ThreadsListener implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
	startDB2PM("TRC");
    }
  }

  class ExceptionsListener implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
	startDB2PM("EXC");
    }
  }

  class WhatIsDB2PMListener implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
       PerfMon.showInternetPage("http://www.vendor.example/software/data/dbtools/index.html");
    }
  }
}
