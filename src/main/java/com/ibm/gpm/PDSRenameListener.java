package com.ibm.gpm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * Window listener applying the rename of a saved perfdesk set.
 */
public class PDSRenameListener extends WindowAdapter {
	ChangeTextDlg ivChangeTextDlg;
	SavedPDSet iv_pdSet;
	String iv_dir;
	
	public PDSRenameListener(ChangeTextDlg ctd, SavedPDSet pdSet, String dir) {
		ivChangeTextDlg = ctd;
		iv_pdSet = pdSet;
		iv_dir = dir;
	}
	public void windowClosed(WindowEvent we) {
		if (null != ivChangeTextDlg) {
			// State 1 applies the rename at the index derived from the directory, and state 2 does
			// nothing. Any other state, or a missing dialog, is only logged.
			switch (ivChangeTextDlg.getState()) {
				case ItemState.ST_OK : { // accepted
					SavedPDSets.getSavedPDSets().renameSavedPDSet(iv_pdSet, ivChangeTextDlg.getChangedText(),
																  SavedPDSets.getIndexFromDir(iv_dir)); 
					PMFrame.repaintManager(); // refresh necessary
					break;
				}
				case ItemState.ST_CANCEL : { // canceled
					break;
				}
				default : {
					System.err.println("FileMenu.PDSRenameListener ***error*** state=" + ivChangeTextDlg.getState());
				} // end default case
			} // end switch
		} else {
			System.out.println("***error** ChangeTextDlg not set (FileMenu)");
		}
	}
} // end PDSRenameListener
