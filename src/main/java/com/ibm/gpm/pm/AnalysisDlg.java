/*
 * Shows a modal dialog in which the user picks an analysis for a selected value and chooses which
 * earlier Perf Desks to close. The constructor lays out read-only fields for resource, workscope,
 * metric, value and value name, a sample time choice, a list of analysis titles formatted from the
 * AnalysisDef array, and a checkbox with a multi-select list of open Perf Desks. It then fills the
 * lists, sizes the dialog and calls show(), which blocks until the dialog is disposed. After that
 * the caller reads wasCancelled, getAnalysisIndex, useCurrentTime, getDoReplaceMode and
 * getReplacePerfDeskIds. OK only disposes, while Cancel and closing the window also set the
 * cancelled flag.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfDeskSet;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ROField;
import com.ibm.gpm.Series;
import com.ibm.gpm.TimeSeries;
import com.ibm.gpm.VarSpace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class AnalysisDlg extends JDialog
{
	private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

	static final String ANA_HELPID = "1050";

	private Font ivFont = new Font("Arial", Font.PLAIN, 12);
	private FontMetrics ivFontMetrics = getFontMetrics(ivFont);

	private JButton        ivBOk, ivBCancel, ivBHelp;
	private ROField        ivTResource, ivTWorkscope, ivTValue, ivTValName, ivTMetric;
	private JList          ivListAnaTypes;
	private JList          ivListClosePDs;
	private JComboBox      ivChoiceSampleTime;
	private JCheckBox      ivCBClose;

	private GridBagLayout      ivLayout;
	private GridBagConstraints ivConstr;

	private boolean    ivReplacePDs;

	/**
	 * Stays false when the dialog is closed with OK; it is set by Cancel and by closing the
	 * window.
	 */
	private boolean    ivCancelled;

	private PerfDesk   ivCurrentPD; // the current Perf Desk if any
	/**
	 * Analysis ids of Perf Desks that may be closed, as passed in; used both to filter the close
	 * list and to map its selected rows back to ids.
	 */
	private Vector     ivGotPDIds;

 	/**
 	 * Holds the character count of the longest analysis title until fillAnaTypes converts it to an
 	 * approximate pixel width.
 	 */
 	private int        ivMaxAnaWidth;

	public AnalysisDlg( JFrame owner,
			String domainId,
			String timeStamp,
			String strResource,
			String strWscope,
			String value,
			String valName,
			String legend,
			String[][] titleVars,
			AnalysisDef[] analysisDefs,
			Vector perfDeskIds,
			PerfDesk currentPD,
			boolean replacePDs )
	{
		// The third argument makes the dialog modal, so the show() call at the end of this
		// constructor does not return until the dialog is disposed.
		super(owner,PMNLS.L_TITLE_PM+" "+domainId,true);

		JPanel panel = new JPanel();
		getContentPane().add(panel,BorderLayout.CENTER);
		Insets insetDown = new Insets(4,4,0,4);
		Insets insetUp = new Insets(0,4,4,4);

		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		GridBagConstraints constr = new GridBagConstraints();
		constr.fill = GridBagConstraints.BOTH;
		constr.insets = insetDown;
		constr.weightx = 1.0;
		constr.weighty = 0.0;
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.gridx = 0; constr.gridy = 0;
		constr.insets = insetDown;
		JLabel lResource = new JLabel(PMNLS.L_RESOURCE);
		layout.setConstraints(lResource,constr);
		panel.add(lResource);
		constr.gridx = 1;  constr.gridy = 0;
		JLabel lWorkscope = new JLabel(PMNLS.L_WSCOPE);
		layout.setConstraints(lWorkscope,constr);
		panel.add(lWorkscope);
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.gridx = 0;  constr.gridy = 1;
		constr.insets = insetUp;
		ivTResource = new ROField(strResource);
		layout.setConstraints(ivTResource,constr);
		panel.add(ivTResource);
		constr.gridx = 1;  constr.gridy = 1;
		// The global workscope is shown as an empty field rather than by its name.
		ivTWorkscope = new ROField(strWscope.equals(PMNLS.WSCOPE_GLBL) ? "" : strWscope);
		layout.setConstraints(ivTWorkscope,constr);
		panel.add(ivTWorkscope);
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.gridx = 0;  constr.gridy = 2;
		constr.gridwidth = 2;
		constr.insets = insetDown;
		JLabel lMetric = new JLabel(PMNLS.L_METRIC);
		layout.setConstraints(lMetric,constr);
		panel.add(lMetric);
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.gridx = 0;  constr.gridy = 3;
		constr.gridwidth = 2;
		constr.insets = insetUp;
		ivTMetric = new ROField(legend);
		layout.setConstraints(ivTMetric,constr);
		panel.add(ivTMetric);
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.gridx = 0;  constr.gridy = 4;
		constr.gridwidth = 1;
		constr.insets = insetDown;
		JLabel lValue = new JLabel(PMNLS.L_VALUE);
		layout.setConstraints(lValue,constr);
		panel.add(lValue);
		constr.gridx = 1;  constr.gridy = 4;
		JLabel lValName = new JLabel(PMNLS.L_VALNAME);
		layout.setConstraints(lValName,constr);
		panel.add(lValName);
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.gridx = 0;  constr.gridy = 5;
		constr.insets = insetUp;
		// A value equal to Series.MIN_VALUE is shown as an empty field; value must not be null
		// because equals is called on it.
		ivTValue = new ROField(value.equals(Series.MIN_VALUE) ? "" : value);
		layout.setConstraints(ivTValue,constr);
		panel.add(ivTValue);
		constr.gridx = 1;  constr.gridy = 5;
		ivTValName = new ROField(null == valName ? "" : valName);
		layout.setConstraints(ivTValName,constr);
		panel.add(ivTValName);
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.gridx = 0;  constr.gridy = 6;
		constr.gridwidth = 2;
		constr.insets = insetDown;
		JLabel lSampleTime = new JLabel(PMNLS.L_SAMPLETIME);
		layout.setConstraints(lSampleTime,constr);
		panel.add(lSampleTime);
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.gridx = 0;  constr.gridy = 7;
		constr.insets = insetUp;
		ivChoiceSampleTime = new JComboBox();
		layout.setConstraints(ivChoiceSampleTime,constr);
		panel.add(ivChoiceSampleTime);
		ivChoiceSampleTime.setFont(ivFont);
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.gridx = 0;  constr.gridy = 8;
		constr.gridwidth = GridBagConstraints.REMAINDER;
		constr.insets = insetDown;
		JLabel lAnaType = new JLabel(PMNLS.L_ANATYPE);
		layout.setConstraints(lAnaType,constr);
		panel.add(lAnaType);
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.weighty = 0.9;
		constr.gridx = 0;  constr.gridy = 9;
		constr.insets = insetUp;
		// The model is filled later by fillAnaTypes, which needs ivListAnaTypes to exist already
		// because it selects the first row.
		AnaTypeModel anaTypeModel = new AnaTypeModel(this,analysisDefs,titleVars);
		ivListAnaTypes = new JList(anaTypeModel);
		ivListAnaTypes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ivListAnaTypes.setFont(ivFont);
		JScrollPane scrollPane = new JScrollPane(ivListAnaTypes);
		layout.setConstraints(scrollPane,constr);
		panel.add(scrollPane);
		constr.anchor = GridBagConstraints.SOUTHEAST;
		constr.weighty = 0.0;
		constr.gridx = 0;  constr.gridy = 10;
		// The checkbox starts in the state given by replacePDs and is enabled only when there are
		// Perf Desk ids to offer; perfDeskIds must not be null.
		ivCBClose = new JCheckBox(PMNLS.C_CLOSEPDS,replacePDs);
		constr.insets = insetDown;
		layout.setConstraints(ivCBClose,constr);
		panel.add(ivCBClose);
		ivCBClose.addItemListener(new CBCL());
		ivCBClose.setEnabled(0 != perfDeskIds.size());
		constr.anchor = GridBagConstraints.NORTHEAST;
		constr.weighty = 0.1;
		constr.gridx = 0;  constr.gridy = 11;
		constr.insets = insetUp;
		PDListModel pdListModel = new PDListModel(this);
		ivListClosePDs = new JList(pdListModel);
		ivListClosePDs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ivListClosePDs.setFont(ivFont);
		// The close list follows the checkbox: it starts enabled only in replace mode, and CBCL
		// enables or disables it on each toggle.
		ivListClosePDs.setEnabled(replacePDs);
		scrollPane = new JScrollPane(ivListClosePDs);
		layout.setConstraints(scrollPane,constr);
		panel.add(scrollPane);

		JPanel buttonPanel = new JPanel();
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);
		LBOk okListener = new LBOk();
		ivBOk = new JButton(PMNLS.OK);
		ivBOk.addActionListener(okListener);
		buttonPanel.add(ivBOk);
		ivBCancel = new JButton(PMNLS.CANCEL);
		ivBCancel.setMnemonic('C');
		ivBCancel.addActionListener(new LBCancel());
		buttonPanel.add(ivBCancel);
		ivBHelp = new JButton(PMNLS.HELP);
		ivBHelp.setMnemonic('H');
		ivBHelp.addActionListener(new LBHelp());
		buttonPanel.add(ivBHelp);
		getRootPane().setDefaultButton(ivBOk);
		// Enter anywhere inside the dialog runs the same OK listener as the default button.
		getRootPane().registerKeyboardAction(okListener,
						KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),
						JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Both fields must be set before fillPDDescriptions runs, because it reads them to decide
		// which Perf Desks to list.
		ivCurrentPD = currentPD;
		ivGotPDIds = perfDeskIds;

		// The fill order matters: both list models write into dialog fields assigned above, and
		// ivMaxAnaWidth must be computed before the sizing that follows.
		fillSampleTime(timeStamp);
		anaTypeModel.fillAnaTypes();
		pdListModel.fillPDDescriptions();

		pack();
		Dimension size = getPreferredSize();
		// Widens the packed size to the estimated width of the longest analysis title and adds 50
		// pixels of height; a packed 300 by 400 with a title estimate of 420 gives 420 by 450.
		size.setSize(Math.max(size.width,maxAnaTypeWidth()),size.height+50);
		setSize(size);
		PerfMon.adjustDialog(owner,this,200,-50);
		addWindowListener(new WLD(this));
		show();
	}

	public boolean wasCancelled()
	{
		return ivCancelled;
	}

	public int getAnalysisIndex()
	{
		// With no row selected the first analysis is returned, matching the row fillAnaTypes
		// selects by default.
		int index = ivListAnaTypes.getSelectedIndex();
		if (-1 == index) index = 0;
		return index;
	}

	public boolean getDoReplaceMode()
	{
		return ivCBClose.isSelected();
	}

	/**
	 * Row i of the close list is mapped to element i of ivGotPDIds; with ids a, b, c and rows 0
	 * and 2 selected the result is a and c. Returns null rather than an empty Vector when no ids
	 * were passed, and ignores the checkbox state.
	 */
	public Vector getReplacePerfDeskIds()
	{
		int numPDIds = ivGotPDIds.size();
		if (0 == numPDIds)
		{
			return null; // nothing to remove
		}
		Vector pdIds = new Vector(numPDIds);
		for (int i = 0; i < numPDIds; i++)
		{
			if (ivListClosePDs.isSelectedIndex(i))
			{
				pdIds.addElement(ivGotPDIds.elementAt(i));
			}
		}
		return pdIds;
	}

	// the last entry of the sample time choice is the current time
	public boolean useCurrentTime()
	{
		// True only when the last entry is selected; if the timestamp was left out, the
		// current-time entry is index 0 of 1 items, so the result is true.
		return ivChoiceSampleTime.getItemCount()-1 == ivChoiceSampleTime.getSelectedIndex();
	}

	// internals

  private int maxAnaTypeWidth()
    {
      return ivMaxAnaWidth;
    }

  private void fillSampleTime(String timeStamp)
    {
    // A timestamp starting with TimeSeries.TEST_NOTIME is not offered, which leaves only the
    // current-time choice; an empty timeStamp string throws here.
    if (TimeSeries.TEST_NOTIME != timeStamp.charAt(0))
    {
      ivChoiceSampleTime.addItem(timeStamp);
    }
    ivChoiceSampleTime.addItem(PMNLS.CURRENT);
    }

  /**
   * Closes without touching ivCancelled, so wasCancelled reports false after OK.
   */
  private void handleOk()
    {
    dispose();
    }

    class CBCL implements ItemListener
    {
	public void itemStateChanged(ItemEvent ie)
	{
          ivListClosePDs.setEnabled(ItemEvent.SELECTED == ie.getStateChange());
	}
    }

    class LBOk implements ActionListener
    {
	public void actionPerformed(ActionEvent ae)
	{
          handleOk();
	}
    }

    class LBCancel implements ActionListener
    {
	public void actionPerformed(ActionEvent ae)
	{
          // Unlike the window-close handler WLD, Cancel also asks PMFrame to repaint the manager.
          dispose();
          ivCancelled = true;
          PMFrame.repaintManager();
	}
    }

    class LBHelp implements ActionListener
    {
	public void actionPerformed(ActionEvent ae)
	{
          RMFPMAppl.showHelp(ANA_HELPID);
	}
    }

    static class AnaTypeModel extends Vector
    {
      AnalysisDef[] ivAnaDefs;
      String[][]    ivTitleVars;
      private final AnalysisDlg dlg;

      AnaTypeModel( AnalysisDlg dlg, AnalysisDef[] anaDefs, String[][] titleVars )
      {
        // Sets the capacity only; the elements are added by fillAnaTypes.
        super(anaDefs.length);
        this.dlg = dlg;
        ivAnaDefs = anaDefs;
        ivTitleVars = titleVars;
      }

      void fillAnaTypes()
      {
        int numAna = ivAnaDefs.length;
        // Titles can only be formatted when the application registered as RMF is present; without
        // it the list stays empty, nothing is selected and ivMaxAnaWidth stays 0.
        RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF"); // needed for formatting the title
        if (null == appl)
        {
          System.err.println("AnalysisDlg.fillAnaTypes() ***error*** no appl RMF");
          return;
        }
        // Stops at the first null definition, so entries after it are never listed and list row i
        // matches anaDefs[i].
        for (int i = 0; i < numAna && null != ivAnaDefs[i]; i++)
        {
          String pdDesc = Analysis.formatPerfDeskTitle(appl,ivAnaDefs[i],ivTitleVars);
          addElement(pdDesc);
          dlg.ivMaxAnaWidth = Math.max(dlg.ivMaxAnaWidth,pdDesc.length());
        }
        dlg.ivListAnaTypes.setSelectedIndex(0); // select first one
        // Converts characters to pixels with the width of M; a 40-character title with M 9 pixels
        // wide gives 360.
        dlg.ivMaxAnaWidth *= dlg.ivFontMetrics.charWidth('M'); // approximate pixel width of the longest title
      }
    }

    static class PDListModel extends Vector
    {
      private final AnalysisDlg dlg;

      PDListModel( AnalysisDlg dlg )
      {
        // The capacity is the number of open Perf Desks, an upper bound because the current desk
        // and desks with unmatched ids are skipped.
        super(PerfDeskSet.numberOfPerfDesks());
        this.dlg = dlg;
      }

      void fillPDDescriptions()
      {
        PerfDesk perfDesk;
        int numPDToClose = 0;
        int numPD = PerfDeskSet.numberOfPerfDesks();
        for (int i = 0; i < numPD; i++)
        {
          perfDesk = PerfDeskSet.getPerfDeskAt(i);
          // The current Perf Desk is never offered for closing.
          if (perfDesk != dlg.ivCurrentPD)
          {
            VarSpace varSpace = perfDesk.getVarSpace();
            // A desk is listed only when its ~AN_ID variable resolves to an id that
            // Analysis.isInPerfDeskIds finds in ivGotPDIds.
            String analysisId = varSpace.getResolved("~AN_ID");
            if (null != analysisId && Analysis.isInPerfDeskIds(dlg.ivGotPDIds,analysisId))
            {
              addElement(perfDesk.getDescription());
              numPDToClose++;
            }
          }
        }
        // Preselects every listed desk, so by default all of them are marked for closing; with
        // three rows this selects rows 0, 1 and 2.
        for (int i = 0; i < numPDToClose; i++)
        {
          dlg.ivListClosePDs.addSelectionInterval(i,i);
        }
      }
    }

    static class WLD extends WindowAdapter
    {
      private final AnalysisDlg dlg;

      WLD( AnalysisDlg dlg )
      {
        this.dlg = dlg;
      }

      /**
       * Closing the window counts as cancel but skips the manager repaint done by LBCancel.
       */
      public void windowClosing(WindowEvent we)
      {
        dlg.dispose();
        dlg.ivCancelled = true;
      }
    }
}
