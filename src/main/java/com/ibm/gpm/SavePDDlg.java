/*
 * Builds and runs a modal dialog where the user picks a saved PerfDesk folder and names the
 * PerfDesk to save. The constructor lays out the folder list, a create-folder button, a name field
 * and the Save, Discard and Help buttons. It then chooses a starting folder and blocks in show()
 * until the dialog is disposed. Whenever the list selection changes, the chosen folder is expanded
 * and selected, and the previous one is collapsed again if it was collapsed before. Once the
 * constructor returns, the caller reads the outcome through getResult, getSelectedSavedPDSet,
 * getPDDescription and askReplace, which handleOk fills before it disposes the dialog.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
* This class implements the dialog box for saving a PerfDesk and the relevant action listeners
*/
public class SavePDDlg extends JDialog
{
	private static final String COPYRIGHT =
		"(c) Copyright IBM Corporation 2000-2001.";

	private static final String L_SAVEPD = "Save PerfDesk";
	public static final String L_SELECT = "Select or create a PerfDesk folder";
	private static final String B_NEWF = "Create folder...";

	/**
	 * The font to be used for the PerfDesk folder list in this dialog.
	 */
	private Font ivFont;

	private JList ivPDSList;
	private JButton ivBNewFolder, ivBSave, ivBCancel, ivBHelp;
	private JTextField ivTPDDescription;

	private Vector ivSavedPDSets;
	private PerfDesk ivPerfDesk;
	private SavedPDSet ivSelSavedPDSet;
	/**
	 * Outcome read by getResult. The constructor sets 2 and only handleOk changes it, to 1, so
	 * closing through the window or the cancel button leaves 2.
	 */
	private int ivState;
	private String ivPDDescription;
	/**
	 * ivPDSetWasExpanded records whether the chosen folder was already expanded before this dialog
	 * expanded it, so a folder opened only for the selection can be collapsed again. iv_askReplace
	 * is set by handleOk when the entered name already exists in a saved folder.
	 */
	private boolean ivPDSetWasExpanded, iv_askReplace;

	public SavePDDlg(PerfDesk pd)
	{
		// The third argument makes the dialog modal, so show() at the end of the constructor
		// blocks until dispose() is called.
		super(
			PMFrame.getFrame(),
			PerfMon.getTitle() + " " + L_SAVEPD,
			true);

		PMFrame.selectPDTree();
		PMFrame.expandPerfDeskFolders();

		// The small font-size setting "S" gives 10-point Arial; any other setting gives 12-point.
		ivFont = PMFrame.getSelectedFontSize().equals("S")
			? new Font("Arial", Font.PLAIN, 10)
			: new Font("Arial", Font.PLAIN, 12);

		ivPerfDesk = pd;
		ivSavedPDSets = SavedPDSets.getSavedPDSets().getContained();

		ivState = 2;

		JPanel centerPanel = new JPanel();
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		GridBagLayout gbl = new GridBagLayout();
		centerPanel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		// gbc is shared by every component, so fill, anchor and gridwidth set for one row carry
		// over to later rows unless they are reset.
		gbc.fill = GridBagConstraints.BOTH;
		// 10
		addGBLVerticalSpace(centerPanel, gbl, gbc, 10);

		// select a PerfDesk folder
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = 0;
		gbc.gridy = 1;
		JLabel selPDl = new JLabel(L_SELECT);
		gbl.setConstraints(selPDl, gbc);
		centerPanel.add(selPDl);

		// PerfDesk Sets list
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 2;

		ivPDSList = new JList(ivSavedPDSets);
		ivPDSList.setFont(ivFont);
		ivPDSList.addListSelectionListener(new PDSLL());
		ivPDSList.setCellRenderer(new SavedPDSCellRenderer(this));
		// At this point the list has no selection yet, so selecting row 0 gives the listener
		// firstIndex and lastIndex both equal to 0, and it returns without touching any folder.
		ivPDSList.setSelectedIndex(0);

		JScrollPane listScrollPane = new JScrollPane();
		listScrollPane.getViewport().setView(ivPDSList);
		gbl.setConstraints(listScrollPane, gbc);
		centerPanel.add(listScrollPane);

		// initialize selected PerfDesk folder
		ivSelSavedPDSet = (SavedPDSet) ivPerfDesk.getParent();
		// The starting folder falls back in this order: the PerfDesk's parent, the folder PerfMon
		// has selected, the folder matching the PerfDesk's directory, and finally the first list
		// entry if the list is not empty. It stays null if all of these fail.
		if (null == ivSelSavedPDSet)
			ivSelSavedPDSet = PerfMon.getSelectedSavedPDSet();

		if (null == ivSelSavedPDSet)
			ivSelSavedPDSet = SavedPDSets.getSavedPDSets().getSavedPDSetFromDir(ivPerfDesk.getDirectory());

		if (null == ivSelSavedPDSet && 0 != ivSavedPDSets.size())
			ivSelSavedPDSet = (SavedPDSet) ivSavedPDSets.elementAt(0);

		if (null != ivSelSavedPDSet)
		{
			// The expansion state is captured before expand() so that it reflects the folder as
			// the user left it.
			boolean wasExpanded = ivSelSavedPDSet.isExpanded();
			ivSelSavedPDSet.expand();
			ivSelSavedPDSet.select();
			
			// When the folder is not in row 0, moving the selection here fires PDSLL, which
			// overwrites ivPDSetWasExpanded with the now-expanded state. The assignment below must
			// come after this call to put back the state captured earlier.
			ivPDSList.setSelectedValue(ivSelSavedPDSet, true);

			// Records whether the set was expanded so PDSLL can collapse it again when another set
			// is chosen.
			if (!(ivPDSetWasExpanded = wasExpanded))
			{
				ivSelSavedPDSet.expand();
				ivSelSavedPDSet.select();
			}
		}

		// 10
		addGBLVerticalSpace(centerPanel, gbl, gbc, 10);

		// new PerfDesk set button
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		ivBNewFolder = new JButton(B_NEWF);
		ivBNewFolder.setMnemonic('f');
		ivBNewFolder.addActionListener(new LBNF());
		gbl.setConstraints(ivBNewFolder, gbc);
		centerPanel.add(ivBNewFolder);

		// 10
		addGBLVerticalSpace(centerPanel, gbl, gbc, 10);

		// PerfDesk set name
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		JLabel savePDl = new JLabel(L_SAVEPD);
		gbl.setConstraints(savePDl, gbc);
		centerPanel.add(savePDl);

		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		ivTPDDescription = new JTextField(ivPerfDesk.getDescription());
		gbl.setConstraints(ivTPDDescription, gbc);
		centerPanel.add(ivTPDDescription);

		// 10
		addGBLVerticalSpace(centerPanel, gbl, gbc, 10);

		JPanel buttonPanel = new JPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		ivBSave = new JButton(PMNLS.SAVE);
		LBSave oLBSave = new LBSave();
		ivBSave.addActionListener(oLBSave);
		buttonPanel.add(ivBSave);

		ivBCancel = new JButton(PMNLS.DISCARD);
		ivBCancel.setMnemonic('c');
		ivBCancel.addActionListener(new LBCancel());
		buttonPanel.add(ivBCancel);

		ivBHelp = new JButton(PMNLS.HELP);
		ivBHelp.setMnemonic('H');
		ivBHelp.addActionListener(new LBHelp());
		buttonPanel.add(ivBHelp);

		pack();
		// widen the dialog
		Dimension preferredSize = getPreferredSize();
		// The width grows by 50 pixels over the packed size; the height is kept.
		preferredSize.setSize(preferredSize.width + 50, preferredSize.height);
		setSize(preferredSize);
		
		PerfMon.adjustDialog(PMFrame.getFrame(), this, 200, -150);

		addWindowListener(new WLD(this));

		getRootPane().setDefaultButton(ivBSave);
		// Pressing Enter anywhere in the dialog triggers the same LBSave instance as the default
		// Save button.
		getRootPane().registerKeyboardAction( oLBSave,
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0 ),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		PMFrame.selectPDTree();

		// Execution waits here while the modal dialog is open, so the getters hold their final
		// values only after this call returns.
		show();
	}

	public SavedPDSet getSelectedSavedPDSet()
	{
		return ivSelSavedPDSet;
	}

	public int getResult()
	{
		return ivState;
	}

	public String getPDDescription()
	{
		return ivPDDescription;
	}

	/**
	 * Advances gbc.gridy by one before placing a strut of the given height, so each call takes the
	 * next row. gridy starts as GridBagConstraints.RELATIVE (-1), which puts the four struts in
	 * rows 0, 3, 5 and 8, around the label (1), list (2), button (4), label (6) and field (7).
	 */
	private static void addGBLVerticalSpace(JPanel centerPanel, GridBagLayout gbl, GridBagConstraints gbc, int space)
	{
		java.awt.Component vGlue = Box.createVerticalStrut(space);
		gbc.gridy++;
		gbl.setConstraints(vGlue, gbc);
		centerPanel.add(vGlue);
	}

	private void cleanup()
	{
		dispose();
	}

	static class WLD extends WindowAdapter
	{
		private final SavePDDlg dialog;

		WLD(SavePDDlg dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Closing from the title bar only disposes the dialog. ivState stays 2, and a new PerfDesk
		 * is not torn down as it is by the cancel button.
		 */
		public void windowClosing(WindowEvent we)
		{
			this.dialog.cleanup();
		}
	}

	class LBNF implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// A null result leaves the list and the selection unchanged.
			SavedPDSet newSavedPDSet = SavedPDSets.getSavedPDSets().newSavedPDSet();
			if (null != newSavedPDSet)
			{
				// The contained vector is fetched again and set as the list data so that PDSLL,
				// which indexes ivSavedPDSets by row, stays aligned with the rows shown.
				ivSavedPDSets = SavedPDSets.getSavedPDSets().getContained();
				ivPDSList.setListData(ivSavedPDSets);
				
				ivSelSavedPDSet = newSavedPDSet;
				ivPDSList.setSelectedValue(ivSelSavedPDSet, true);
			}
		}
	}

	class LBSave implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// handleOk runs only while iv_askReplace is false. Once a save has found a name clash,
			// later presses log a message, put DUP in the name field and beep instead.
			if (!askReplace())
				handleOk();
			else
			{
				System.err.println("try to create duplicate PerfDesk in SavePDDlg");
				ivTPDDescription.setText("DUP");
				PerfMon.beep();
			}
		}
	}

	class LBCancel implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Only a PerfDesk not yet saved is torn down. ivSelSavedPDSet may be null when no
			// folder exists.
			if (null != ivPerfDesk && ivPerfDesk.isNew())
			{
				ivPerfDesk.removeDataViews();
				ivPerfDesk.removeTab();
				ivPerfDesk.delete();
				
				if (null != ivSelSavedPDSet)
					ivSelSavedPDSet.removePerfDesk(ivPerfDesk);
				PerfDeskSet.removePerfDesk(ivPerfDesk);

				SavedPDSets.reload();
			}
			
			cleanup();
		}
	}

	class LBHelp implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			PerfMon.showHelp("rmf.htm", "SavePerfDesk");
		}
	}

	private void handleOk()
	{
		// The folder is read from the list rather than from ivSelSavedPDSet, so it is null when
		// nothing is selected.
		ivSelSavedPDSet = (SavedPDSet) ivPDSList.getSelectedValue();

		ivPDDescription = ivTPDDescription.getText();
		// An empty name shows an error and falls back to the default new-PerfDesk name.
		if (0 == ivPDDescription.length())
		{
			PerfMon.dispPMErrMsg(PMNLS.BAD_NAME, 2);
			ivPDDescription = PMNLS.NEWPD;
		}

		SavedPDSets savedPDSets = SavedPDSets.getSavedPDSets();

		ivState = 1;

		iv_askReplace = false;
		// Scans every saved folder for a PerfDesk with the same name. The first match sets
		// iv_askReplace and closes the dialog with ivState already at 1, so the caller sees both a
		// save result and askReplace returning true.
		for (int i = 0; i < savedPDSets.numberOfSavedPDSets(); i++)
		{
			SavedPDSet savedPDSet = savedPDSets.getSavedPDSetAt(i);
			if (null != savedPDSet.containsPDbyName(ivPDDescription))
			{
				iv_askReplace = true;
				cleanup();
				return;
			}
		}

		cleanup();
	}

	public boolean askReplace()
	{
		return iv_askReplace;
	}

	private void restoreCollapsed()
	{
		// Collapses the chosen folder only when it was collapsed before this dialog expanded it.
		if (null != ivSelSavedPDSet && !ivPDSetWasExpanded)
			ivSelSavedPDSet.collapse();
	}

	class PDSLL implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent le)
		{
			// Only final events are handled. An event whose changed range is a single row, such as
			// the first selection in an unselected list, is ignored.
			if (le.getValueIsAdjusting())
				return;
			int firstIndex = le.getFirstIndex();
			int lastIndex = le.getLastIndex();
			if (lastIndex == firstIndex)
				return;

			boolean lastSelected;
			
			SavedPDSet firstSavedPDSet, lastSavedPDSet;

			// The changed range spans the old and new rows. For example, moving from row 3 to row
			// 1 gives firstIndex 1 and lastIndex 3. The selected value is row 1, so lastSelected
			// is false, row 3 is collapsed if it had not been expanded before, and row 1 becomes
			// ivSelSavedPDSet.
			if (-1 != firstIndex)
			{
				firstSavedPDSet = (SavedPDSet) ivSavedPDSets.elementAt(firstIndex);
				if (-1 != lastIndex)
				{
					lastSavedPDSet = (SavedPDSet) ivSavedPDSets.elementAt(lastIndex);
					ivSelSavedPDSet = (SavedPDSet) ivPDSList.getSelectedValue();
					lastSelected = lastSavedPDSet == ivSelSavedPDSet;
					if (!ivPDSetWasExpanded)
					{
						if (lastSelected)
							firstSavedPDSet.collapse();
						else
							lastSavedPDSet.collapse();
					}
					
					ivSelSavedPDSet =
						lastSelected
						? lastSavedPDSet
						: firstSavedPDSet;

					// The new folder's state is recorded before it is expanded, so the next change
					// can restore it.
					ivPDSetWasExpanded = ivSelSavedPDSet.isExpanded();
					
					ivSelSavedPDSet.expand();
					ivSelSavedPDSet.select();
				}
			}
		}
	}

	/**
	 * One label instance renders every row. getListCellRendererComponent stores the selection flag
	 * in ivSelected, and paint reads it to pick the background.
	 */
	static class SavedPDSCellRenderer extends JLabel implements ListCellRenderer
	{
		protected boolean ivSelected;
		private final SavePDDlg dialog;

		SavedPDSCellRenderer(SavePDDlg dialog)
		{
			this.dialog = dialog;
		}

		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
		{
			setText(value.toString());
			setIcon(SavedPDSet.cvSavedPDSetIcon);
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			
			// foreground color for selected and unselected cells
			if (isSelected)
				setForeground(Color.white);
			else
				setForeground(list.getForeground());

			ivSelected = isSelected;

			return this;
		}

		public void paint(Graphics g)
		{
			Color bColor;
			if (ivSelected)
				bColor = SystemColor.textHighlight;
			else
			{
				if (getParent() != null)
					bColor = getParent().getBackground();
				else
					bColor = getBackground();
			}

			g.setColor(bColor);
			// The background is filled first so that super.paint draws the icon and text on top of
			// it.
			g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);

			super.paint(g);
		}
	}
}
