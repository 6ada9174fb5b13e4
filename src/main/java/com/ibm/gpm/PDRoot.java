package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** Tree node holding the PerfDesks of the current directory.
 */
public class PDRoot extends PMObjRoot {

	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001."; //$NON-NLS-1$

	// data
	private Vector ivPerfDesks;
	/**
	 * Field initializers run after the superclass constructor, so this reads the description that
	 * constructor left.
	 */
	private String ivCurrentDir = StrUtil.fixPath(getDescription()); 
	private POFilter ivPOFilter;
	private POFileFilter ivPOFileFilter;
	private boolean ivInitialized;

	protected static ImageIcon cvPDRootIcon;
	static {
		try {
			// The name is relative, so it resolves against the working directory. If the load
			// throws, the icon stays null.
			cvPDRootIcon = new ImageIcon("pdroot.gif");
		} catch (Exception e) {
			System.out.println("PDRoot static Couldn't load image: " + e); //$NON-NLS-1$
		}
	}

	public ImageIcon getIcon() {
		return cvPDRootIcon;
	}

	/**
	 * This reports the list as last loaded; unlike getContained, it does not rescan.
	 */
	public boolean hasContained() {
		return 0 != ivPerfDesks.size();
	}
	public boolean canHaveContained() { return true;  }

	public Vector getContained() {
		// Because the current directory is passed with refresh false, a reload happens only when
		// ivCurrentDir differs from its fixPath form.
		updateDir(StrUtil.fixPath(ivCurrentDir),false);
		return ivPerfDesks; 
	}

	public void makeActions() {
		addAction(new ChangeDirAction(this));
	}
	
	/** PDRoot constructor
	 */
	PDRoot() {
		super("");
		ivPerfDesks = new Vector<>(10);
		ivPOFilter = new POFilter();
		ivPOFileFilter = new POFileFilter(this);
	}

	/** On first expansion, ensure the current directory exists and load
	 * 	its perfdesks.
	 */
	public void expand() {  
		// Only the first expansion creates the directory and forces a reload; later expansions
		// reuse the list.
		if (!ivInitialized) {
        	PerfMon.ensureDir(ivCurrentDir);
        	
			updateDir(StrUtil.fixPath(ivCurrentDir), true);
			
			ivInitialized = true;
		}
		super.expand();
	}


	/* ************************************************************************
	 * All methods...
	 * ********************************************************************** */

	/** Remove a perfdesk from the explorer tree.
	 * @param pd PerfDesk - remove it from the list of explored objects
	 */
	public int removePerfDesk(PerfDesk pd) {
		// The desk is looked up by equals first, then by title. The result of notifyRemoved is
		// used by the callers as the reinsert index, with -1 taken as absent.
		if (!ivPerfDesks.removeElement(pd)) {
			pd = containsPDbyName(pd);
			if (null != pd) {
				if (!ivPerfDesks.removeElement(pd)) {
					System.err.println("PDRoot.removePerfDesk() ***error*** cannot remove pd=" + pd.getDescription()); //$NON-NLS-1$
				}
			}
		}
		return notifyRemoved(pd);
	}

	



	/** Insert an open perfdesk into the explorer tree under this branch.
	 * Compare the notional tree parent with this, and if they are the same, then always
	 * remove the perfdesk in advance from the explorer tree. Then add it as the last branch.
	 * Add notifyInserted for this position - if there was an explicit remove.
	 * @param pd PerfDesk - whose current working directory must be this branch.
	 */
	public void insertOpenPerfDesk(PerfDesk pd) {
		int index;
		String pdPath = pd.getDirectory();
		// A null directory counts as belonging here; otherwise the fixPath form must equal
		// ivCurrentDir exactly.
		if ( ivCurrentDir.equals(StrUtil.fixPath(pdPath)) ||
		 	 null == pdPath ) {

			index =	removePerfDesk(pd);
			if (-1 == index) {
				index = ivPerfDesks.size();
				ivPerfDesks.addElement(pd);
			} else {
				ivPerfDesks.insertElementAt(pd, index);
			}
			insertChildAt(pd, index);
			notifyInsertedAt(index);
		}
	}
	
	/** Replace the open perfdesk in the tree by the saved perfdesk named.
	 * @param pdFileName String
	 * @param openPerfDesk PerfDesk
	 */
	public void insertClosedPerfDesk(String pdFileName, PerfDesk openPerfDesk) {
		int index;
		if (null == pdFileName) return;
		File file = new File(pdFileName);
		String pdDirectory = file.getParent();
		if ( ivCurrentDir.equals(StrUtil.fixPath(pdDirectory)) ||
			 null == pdDirectory ) {

			index =	removePerfDesk(openPerfDesk);
			
			// The open desk is replaced at its old position by a desk freshly opened from the
			// saved file.
			PerfDesk savedPD = new PerfDesk(pdFileName, true, false);
			savedPD.open();
			if (-1 == index) {
				index = ivPerfDesks.size();
				ivPerfDesks.addElement(savedPD);
				insertChild(savedPD);
			} else {
				ivPerfDesks.insertElementAt(savedPD, index);
				insertChildAt(savedPD, index);
			}
			notifyInsertedAt(index);
		}
	}
	
	
	public String getCurrentPath() {
		return ivCurrentDir;
	}
	
	public boolean updateDir(String directory, boolean refresh) {
		boolean hasFiles = false;
		// The method returns false without changes when the directory is unchanged and refresh is
		// false. A null directory rescans the current one.
		if (null != ivCurrentDir 	&&
			ivCurrentDir.equals(StrUtil.fixPath(directory)) &&
			!refresh) { 
			return false;
		}
		
		if (null != directory)
			ivCurrentDir = directory;

		// The list is cleared and listeners are told before the rescan, so a directory without .po
		// files still empties the tree.
		ivPerfDesks.removeAllElements();
		notifyRemovedAll();

		setDescription(currentTitle());
		File dir = new File(ivCurrentDir);
		String files[] = dir.list(ivPOFilter);
		hasFiles = null != files && 0 != files.length;
		if (hasFiles) {
			for (int i = 0; i < files.length; i++) {
				// File names are appended directly, so ivCurrentDir must already end with a path
				// separator.
				String pdFileName = ivCurrentDir + files[i];
				// Desks already known to PerfDeskSet are reused; only the others are opened from
				// file.
				PerfDesk perfDesk = PerfDeskSet.perfDeskFromFileName(pdFileName);
				if (null == perfDesk) {
					perfDesk = new PerfDesk(pdFileName, true, false);
					perfDesk.open();
				}
				ivPerfDesks.addElement(perfDesk);
			}
		}
		return hasFiles;
	}


    /** contains perfDesk
	 */
	private PerfDesk containsPDbyName(PerfDesk pd) {
		return containsPDbyName(pd.toString());
	}
	
	private PerfDesk containsPDbyName(String pdTitle) {
		int i, numPD = ivPerfDesks.size();
		PerfDesk existingPD;
		for (i=0; i<numPD; i++) {
			existingPD = (PerfDesk) ivPerfDesks.elementAt(i);
			// The first desk whose title matches wins.
			if (existingPD.toString().equals(pdTitle))  
				return existingPD;
		}
		return null;
	}

	
	private String currentTitle() {
		return ivCurrentDir;
	}

	
	/** ************************************************************************
	 * inner classes 
	 * ********************************************************************** */
	class POFilter implements FilenameFilter {
		public boolean accept(File file, String name) {
			return acceptExt(name);
		}		
	}
	
	
	static boolean acceptExt(String name) {
		// The check is case-sensitive apart from these two forms, so a file ending in ".Po" is
		// rejected.
		return name.endsWith(".po") || name.endsWith(".PO"); //$NON-NLS-1$  //$NON-NLS-2$
	}	
	
	/** Implement a File Filter object for a perfdesk
	 */
	static class POFileFilter extends FileFilter {
		private final PDRoot root;

		POFileFilter(PDRoot root) {
			this.root = root;
		}

		public boolean accept(File file) {
			// Directories are accepted so that the chooser can still navigate into them.
			if (file.isDirectory())
				return true;
			return PDRoot.acceptExt(file.getName());
		}

		public String getDescription() {
				return PMNLS.PD + "(*.po)"; //$NON-NLS-1$
		}
		
	} // end POFileFilter
	
	
	/** ********************************************************************
	 * Action calls for Perfdesk Tree 
	 * *********************************************************************/ 
	static class ChangeDirAction extends PMAction {
		private final PDRoot root;

		public ChangeDirAction(PDRoot root) {
			super(PMNLS.CHANGEDIR);
			this.root = root;
		}
		
		public void actionPerformed(ActionEvent ae) {
			JFileChooser chooser = new JFileChooser(root.ivCurrentDir);
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			chooser.addChoosableFileFilter(root.ivPOFileFilter);
			// Only the perfdesk filter is offered in the chooser.
			chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
			int option = chooser.showDialog(PerfMon.getMainWindowFrame(), PMNLS.SELDIR);
			if (JFileChooser.APPROVE_OPTION == option) {
				// A chosen perfdesk file selects the directory that holds it.
				File selected = chooser.getSelectedFile();
				String strPath = StrUtil.fixPath((selected.isFile() ? selected.getParentFile() : selected).toString());			
				if (  !strPath.equals(root.ivCurrentDir) &&
					   root.updateDir(strPath, false)    ) {
						root.notifyContained(root.ivPerfDesks);
				}
			}
		}
		public boolean isEnabled() { return true; }
		
	} // end ChangeDirAction
	
} // end class PDRoot
