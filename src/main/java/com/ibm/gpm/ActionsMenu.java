/*
 * Builds the Actions menu: a find-resource item, items that move a series to its next highest or
 * lowest interval, plot and remove-values items, a DB2 submenu on Windows only, and an analysis
 * hint. Each attached listener opens a selection dialog or a message and then acts on the chosen
 * Chart or resource through static PMFrame, PerfMon and FindResourceDlg calls. It then repaints
 * through PMFrame.repaintManager, except when find-resource returns early because no sysplex is
 * open.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.FindResource;
import com.ibm.gpm.pm.OpenAllSysplex;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFPMResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ActionsMenu extends JMenu
{
  private static final String COPYRIGHT =
  "(c) Copyright IBM Corporation 2000-2001.";

  public ActionsMenu()
  {
    super(PMNLS.ACTIONS);

    JMenuItem item;

    // Find IO Resource ...
    item = new JMenuItem(PMNLS.FIND_IO_RES);
    item.setMnemonic('F');
    item.addActionListener(new findResourceListener());
    add(item);

    // Separator
    addSeparator();

    // Next Highest Interval
    item = new JMenuItem(PMNLS.FIND_HVIS);
    item.setMnemonic('h');
    item.addActionListener(new highestListener());
    add(item);

    // Next Lowest Interval
    item = new JMenuItem(PMNLS.FIND_LVIS);
    item.setMnemonic('l');
    item.addActionListener(new lowestListener());
    add(item);
    
    // Plot Series or Save Series
    item = new JMenuItem(PMNLS.PLOT_SAVE_SERIES);
    item.setMnemonic('P');
    item.addActionListener(new plotListener());
    add(item);

    // Remove Values
    item = new JMenuItem(PMNLS.REMOVE_VALUES);
    item.setMnemonic('R');
    item.addActionListener(new removeValuesListener());
    add(item);

    // Separator
    addSeparator();
    
    // DB2
    if ((System.getProperty("os.name")).startsWith("Windows"))
    {
      // os.name is read each time the menu is built, and the DB2 submenu and its own separator are
      // added only when it starts with "Windows", so other platforms show a single separator
      // before Analysis.
      JMenu mDB2 = new DB2Menu();
      mDB2.setMnemonic('D');
      add(mDB2);
      addSeparator();
    }
    // Analysis
    item = new JMenuItem(PMNLS.ANALYSIS);
    item.setMnemonic('y');
    item.addActionListener(new analysisListener());
    add(item);
  }

  class expandListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      PMFrame.selectPMObjTree();
      PMFrame.expandPMObjectTree();
      PMFrame.repaintManager();
    }
  }

  class collapseListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      PMFrame.selectPMObjTree();
      PMFrame.collapsePMObjectTree();
      PMFrame.repaintManager();
    } 
  }
   
  class analysisListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      // Does no analysis itself; it only shows, at message level 2, a hint that analysis starts
      // from a bar's right-click menu.
      String msg = "Please select the bar you want to analyse, press " +
                   "the right mouse button and select 'Analyse' to do an "+
                   "analysis.";
      PerfMon.dispPMErrMsg(msg, 2);
      PMFrame.repaintManager();
    }
  }

  class highestListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      SelectSeriesAndDVDlg dlg = new SelectSeriesAndDVDlg();

      if (dlg.getOk())
      {
        DataView  dv    = dlg.getDataView();
        Chart     chart = dv.getChart();
        SampleSpec spec = dlg.getSampleSpec();

        // The chart changes only when the dialog reports OK, and a null SampleSpec is logged to
        // stderr and leaves it as it was; lowestListener is the same code passing SERIES_MIN
        // instead of SERIES_MAX.
        if (null != spec)
          chart.adjustSeries(Chart.SERIES_MAX, spec);
        else
          System.err.println("internal error in ActionsMenu.highestListener");
      }

      PMFrame.repaintManager();
    }
  }

  class lowestListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      SelectSeriesAndDVDlg dlg = new SelectSeriesAndDVDlg();

      if (dlg.getOk())
      {
        DataView  dv    = dlg.getDataView();
        Chart     chart = dv.getChart();
        SampleSpec spec = dlg.getSampleSpec();

        if (null != spec)
          chart.adjustSeries(Chart.SERIES_MIN, spec);
        else
          System.err.println("internal error in ActionsMenu.lowestListener");
      }

      PMFrame.repaintManager();
    }
  }

  class plotListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      SelectDataViewDlg sdlg = new SelectDataViewDlg();
      // The chart is fetched before the OK check but is used only if the dialog reports OK; a
      // cancelled dialog still leads to the repaint.
      Chart chart = sdlg.getChart();

      if (sdlg.getOk())
        chart.plotSeries();
	  
      PMFrame.repaintManager();
    }
  }

  class removeValuesListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      SelectDataViewDlg sdlg = new SelectDataViewDlg();
      Chart chart = sdlg.getChart();

      if (sdlg.getOk())
        chart.clearSeries();

      PMFrame.repaintManager();
    }
  }

   class findResourceListener implements ActionListener
   {
     public void actionPerformed(ActionEvent e)
     {
       boolean  anythingOpened=false;
         PMAppl[] appls         = PMApplSet.getApplications();

         // Scans the applications in PMApplSet order and stops at the first with any sysplex open;
         // an empty set leaves anythingOpened false.
         for (int i=0; i<PMApplSet.numberOfApplications(); i++)
             if (appls[i].isAnySysplexOpened())
             {
               anythingOpened=true;
               break;
             }
        // With nothing open, the message is shown at level 3 and the method returns before the
        // repaint at its end.
        if (anythingOpened == false)
        {
            String msg = PMNLS.OPEN_ANY_SYSPLEX;
            PerfMon.dispPMErrMsg(msg, 3);
            return; // in case of error return.
        }
 
        // All sysplexes are opened and the RMF object tree is selected before FindResourceDlg is
        // shown, and the domain, type, ULQ and name or address are then read back through the
        // dialog's static getters.
        new OpenAllSysplex();
        PMFrame.selectPMObjTree(); // select RMF Objects tree
        
        new FindResourceDlg();
        RMFPMResource    res  = null;
        RMFPMDomain      dom  = FindResourceDlg.getDomain();

        // Types 0 to 3 map to SSID, CHANNEL_PATH, LOGICAL_CONTROL_UNIT and VOLUME. Any other type
        // leaves res null, so only the repaint follows.
        switch (FindResourceDlg.getType())
        {
          case FindResourceDlg.SSID :
            res = FindResource.findRes(dom, FindResourceDlg.getULQ(), FindResourceDlg.getNameAddr(), "SSID");
            break;
          case FindResourceDlg.CHANNEL_PATH :
            res = FindResource.findRes(dom, FindResourceDlg.getULQ(), FindResourceDlg.getNameAddr(), "CHANNEL_PATH");
            break;
          case FindResourceDlg.LCU :
            res = FindResource.findRes(dom, FindResourceDlg.getULQ(), FindResourceDlg.getNameAddr(), "LOGICAL_CONTROL_UNIT");
            break;
          case FindResourceDlg.VOLSER :
            res = FindResource.findRes(dom, FindResourceDlg.getULQ(), FindResourceDlg.getNameAddr(), "VOLUME");
            break;
        }

        // The action switch runs only when a resource was found, so a null res, including one from
        // an unknown type, skips even HELP and goes straight to the repaint.
        if (res!=null)      
          switch (FindResourceDlg.getAction())
          {
	       case FindResourceDlg.ADD_DATA_VIEW :
                 // Adding a data view needs a selected PerfDesk; without one the user is told to
                 // create one and nothing is added.
                 PerfDesk pd = PMFrame.selectedPerfDesk();
                 if (pd!= null)
                   pd.addNewDVForResource(res, dom);
                 else
                 {
                   String msg = PMNLS.CREATE_PERF_DESK;
                   PerfMon.dispPMErrMsg(msg, 3);
                 }
                 break;
	       case FindResourceDlg.PROPERTIES :
                 // Properties are refused for logical control units; the type is read again from
                 // the dialog rather than taken from res.
                 if (FindResourceDlg.getType()==FindResourceDlg.LCU)
                 {
                   String msg = PMNLS.LCUS_NO_PROPS;
                   PerfMon.dispPMErrMsg(msg, 3);
                 }
                 else
                   dom.getResourceProperties(res);
                 break;
               case FindResourceDlg.HELP :
                 PerfMon.showHelp("rmf.htm", "findResourceDlg");
                 break;
          }
       PMFrame.repaintManager();
     }
   }
}
