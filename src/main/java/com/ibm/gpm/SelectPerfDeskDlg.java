/*
 * Lets the user choose a PerfDesk and keeps the choice for getPerfDesk. The constructor flag picks
 * the path. SelectOpenPerfDesk lists the desks of PerfDeskSet that are not analysis desks, with
 * the PerfDesk objects themselves as combo items. SelectAnyPerfDesk walks every SavedPDSet of the
 * frame's SavedPDSets and shows names whose PerfDesks sit at the same index in a parallel vector.
 * Both preselect the first entry, let a combo listener update the field while a modal OK/Cancel
 * JOptionPane is open, and report acceptance through getOk.
 */
package com.ibm.gpm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SelectPerfDeskDlg extends JDialog
{
          private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001." ;

        /**
         * Current choice; it can be set even when getOk is false, for example a lone analysis desk
         * or a cancelled prompt, so read getOk first.
         */
        private PerfDesk    iv_perfDesk = null;
        private boolean     iv_ok             = false;
        private PerfDesk[]  iv_perfDeskArr;
        private Vector      iv_perfDeskSet;
        /**
         * Holds the PerfDesks of SelectAnyPerfDesk in the order their names were added to the
         * combo box, so a combo index is also an index here.
         */
        private Vector		iv_pdVector;

    	/**
    	 * onlyOpen true restricts the list to desks of PerfDeskSet that are not analysis desks;
    	 * false lists every PerfDesk of every saved set.
    	 */
    	public SelectPerfDeskDlg(boolean onlyOpen)
        {
            if (onlyOpen)
            {
                SelectOpenPerfDesk();
            }
            else
            {
                SelectAnyPerfDesk();
            }
        }
    	
    	/**
    	 * selects Open perfdesks 
    	 */
    	private void SelectOpenPerfDesk()
        {
            JComboBox cb = new JComboBox();

            iv_perfDeskArr = PerfDeskSet.getPerfDesks();

            // A single desk is accepted without a prompt unless it is an analysis desk, which
            // gives the same error as having no desk.
            if (PerfDeskSet.numberOfPerfDesks() == 1)
            {
                iv_perfDesk = iv_perfDeskArr[0];
                                
                if (iv_perfDesk.isAnalysisPerfDesk())
                {
                    PerfMon.dispPMErrMsg(PMNLS.NO_OPEN_PD, 2);  
                    iv_ok = false;
                }
                else
                {
                    iv_ok = true;
                }
                
                return;
            }
            
            if (PerfDeskSet.numberOfPerfDesks() == 0)
            {
                PerfMon.dispPMErrMsg(PMNLS.NO_OPEN_PD, 2);
                return;
            }

            boolean anythingAdded = false;
            
            // Analysis desks are skipped; for example, with three desks of which the second is an
            // analysis desk, the box shows the first and third. The loop leaves iv_perfDesk at the
            // last desk visited, which the preselection below replaces.
            for (int i = 0; i < PerfDeskSet.numberOfPerfDesks(); i++)
            {
                iv_perfDesk = iv_perfDeskArr[i];
                
                if (!iv_perfDesk.isAnalysisPerfDesk())
                {
                    cb.addItem(iv_perfDeskArr[i]);  
                    anythingAdded = true;
                }                
            }

            // If every desk was an analysis desk the box is empty, so an error is shown and no
            // prompt follows.
            if (anythingAdded)
            {
            	// preselect the first perfdesk shown in the combo box
            	iv_perfDesk = (PerfDesk) cb.getItemAt(0);
            }
            else
            {
            	PerfMon.dispPMErrMsg(PMNLS.NO_OPEN_PD, 2);
            	return;
            }
            
            cb.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                  JComboBox source = (JComboBox) e.getSource();
                  Object selectedObj = source.getSelectedItem();
                  // The combo items are PerfDesk objects, so the selection is cast directly
                  // instead of being looked up by name.
                  iv_perfDesk = (PerfDesk) selectedObj;
              }
            });


            String[] options = {"Ok", "Cancel"};
                        
			// OK sets getOk; Cancel or closing the window leaves it false while iv_perfDesk keeps
			// the last selection.
			iv_ok = JOptionPane.showConfirmDialog(PMFrame.getFrame(),
								                  cb,
								                  "Select PerfDesk",
								                  JOptionPane.OK_CANCEL_OPTION,
								                  JOptionPane.QUESTION_MESSAGE,
         		                                  null
                        )
								                  == JOptionPane.OK_OPTION;

        }
        
    	/**
    	 * selects any perfdesk
    	 */
    	private void SelectAnyPerfDesk()
        {
            JComboBox cb = new JComboBox();
            
            iv_pdVector   = new Vector();
            
            /*
             *	 Now over all PerfDesks.
			 */
			SavedPDSets savedPDSets = PMFrame.getSavedPDSets();

			Vector savedPDVect;
			
			// A missing SavedPDSets or an empty list of sets ends with an error and no prompt, and
			// getOk stays false.
			if (savedPDSets != null)
			{
			    savedPDVect = savedPDSets.getContained();
			}
			else
			{
			    savedPDVect = null;
			}

			if (null == savedPDVect || 0 == savedPDVect.size())
			{
			    PerfMon.dispPMErrMsg(PMNLS.NO_OPEN_PD, 2);
			    return;
			}
			
			if (savedPDVect != null)
			{

			    for (int i = 0; i < savedPDVect.size(); i++) 
			    {   
                    SavedPDSet savedPDSet = (SavedPDSet)savedPDVect.get(i);
                	
                    Vector perfDeskSet	  = savedPDSet.getContained();             
                  	
	                // Names and PerfDesks are added in step, keeping combo index i and iv_pdVector
	                // index i on the same desk even when two desks share a name.
	                for (int j = 0; j < perfDeskSet.size(); j++)
	                {
		                cb.addItem(perfDeskSet.get(j).toString());
		                iv_pdVector.add(perfDeskSet.get(j));
	                }
			    }

			    // Sets that contain no PerfDesks add nothing, so the vector can still be empty
			    // here.
			    if (0 == iv_pdVector.size())
			    {
	                PerfMon.dispPMErrMsg(PMNLS.NO_OPEN_PD, 2);
	                return;
	            }
		        else
		        {
		            iv_perfDesk = (PerfDesk)iv_pdVector.get(0); 
		        }
             }
             else
             {
                 System.err.println("SelectPerfDeskDlg.java: savedPDVect == null");
                 iv_perfDesk = null;
             }
           	
            
            cb.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                  JComboBox source = (JComboBox) e.getSource();
                  Object selectedObj = source.getSelectedItem();
                  
                  // Looks up by index rather than by text, which works because the two lists were
                  // filled in the same order.
                  iv_perfDesk = (PerfDesk)(iv_pdVector.get(source.getSelectedIndex())); 
              }
            });


            String[] options = {"Ok", "Cancel"};
                        
			iv_ok = JOptionPane.showConfirmDialog(PMFrame.getFrame(),
								                  cb,
								                  "Select PerfDesk",
								                  JOptionPane.OK_CANCEL_OPTION,
								                  JOptionPane.QUESTION_MESSAGE,
         		                                  null
                        )
								                  == JOptionPane.OK_OPTION;

        }

        public boolean getOk()
        {
            return iv_ok;
        }

        public PerfDesk getPerfDesk()
        {
            return iv_perfDesk;
        }
}
