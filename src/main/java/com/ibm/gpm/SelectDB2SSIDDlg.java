/*
 * Finds out which DB2 subsystem ID the user wants and stores it for getSSID. The constructor first
 * refreshes the RMF application and writes its section to rmf.ini, then reads the SSID list from
 * RMFPMDomain. No SSIDs gives an error, one is taken silently, and several are offered in a combo
 * box inside a modal OK/Cancel JOptionPane whose listener updates the stored SSID. getOk tells
 * whether the stored SSID was accepted.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFSectAppl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SelectDB2SSIDDlg extends JDialog
{
       private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001." ;

        /**
         * True after a single SSID was taken or the user pressed OK; false when no SSID exists or
         * the prompt was cancelled.
         */
        private boolean iv_ok              = false;
        
        /**
         * selected SSID
         */ 
        private String iv_ssid             = "";

        private static int iv_numberOfSSIDs = 0;
        
        
        public String getSSID()
        {
            return iv_ssid;
        }

        /**
         * select one of the DB2 instances (DB2 SSID).
         *
         */
    	public SelectDB2SSIDDlg()
        {
            // The refresh and the rmf.ini write run before the SSID list is read, on every
            // construction, even when the user later cancels.
            RMFPMAppl appl  = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
            
            appl.getDomainIds();
               
            appl.refresh();
            /*
             *	  Write the application section to rmf.ini
             */
             RMFSectAppl section = new RMFSectAppl();
             section.writePrivate(appl, "rmf.ini");

        	JComboBox cb = new JComboBox();
            
        	int iv_numberOfSSIDs = RMFPMDomain.getDB2SSIDs().size();

			if (0 == iv_numberOfSSIDs)
			{
			    PerfMon.dispPMErrMsg(PMNLS.NO_DB2SSID_DEFINED, 2);
			    iv_ok = false;     
			}
			else
			{
	            if (1 == iv_numberOfSSIDs)
	            {
	                iv_ssid =  (String)RMFPMDomain.getDB2SSIDs().get(0);
	                iv_ok = true;
	                return;
	            }
	
	        	// Matches the combo's initial selection, which is the first added item, so
	        	// pressing OK without touching the box still yields the SSID at index 0.
	        	iv_ssid = (String)RMFPMDomain.getDB2SSIDs().get(0);
	           
	        	for (int i = 0; i < iv_numberOfSSIDs; i++)
	        	{
	        	    
	        	    cb.addItem(RMFPMDomain.getDB2SSIDs().get(i).toString());
	        	}
	            
	        	cb.addActionListener(new ActionListener()
	            {
	              public void actionPerformed(ActionEvent e)
	              {
	                JComboBox source = (JComboBox) e.getSource();
	                Object selectedObj = source.getSelectedItem();
	                // Copies the selection while the prompt is open, so iv_ssid can hold a new
	                // choice even when the user then cancels; callers check getOk first.
	                iv_ssid = (String) selectedObj;
	              }
			    });

				iv_ok = JOptionPane.showConfirmDialog(PMFrame.getFrame(),
							 				          cb,
							                          "Select DB2 SSID",
							                          JOptionPane.OK_CANCEL_OPTION,
							                          JOptionPane.QUESTION_MESSAGE )
							                          == JOptionPane.OK_OPTION;                             
        	}
        }

        public boolean getOk()
        {
            return iv_ok;
        }
}
