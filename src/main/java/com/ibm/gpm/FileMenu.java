/*
 * Builds the application's File menu and handles each of its entries. The constructor asks
 * PMApplSet for the application objects once and builds the New, Open, Save, Close, Delete,
 * Change, Print and Exit entries. Domain entries come from Action objects that the applications
 * supply; every other entry gets one of the inner listener classes. Most listeners follow one
 * sequence: select a tree in PMFrame, show a selection or confirmation dialog, act only when the
 * user confirms, then call PMFrame.repaintManager. All state they touch is reached through static
 * accessors on PMFrame, PerfMon, PMApplSet and the desk sets, so the listeners keep no fields of
 * their own.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinImage;
import com.ibm.gpm.linux.LinPMAppl;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class FileMenu extends JMenu
{
   private static final String COPYRIGHT         = "(c) Copyright Example Vendor 2000-2001.";

   public FileMenu()
   {
      // The menu label comes from PMNLS, the class that supplies every visible string in this
      // menu.
      super(PMNLS.FILE);

      // The first application must exist and be an RMFPMAppl. An empty array throws
      // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
      PMAppl appls[] = PMApplSet.getApplications();
      // Under Linux: appls[0] is RMFPMAppl domain and appls[1] is LinPMAppl domain
      RMFPMAppl rmfpa = (RMFPMAppl) appls[0];
      LinPMAppl lina = null;
      // lina stays null when only one application is registered. Every later Linux entry is
      // guarded by this null check, so such a menu has no Linux items.
      if (1 < appls.length)
      {
         lina = (LinPMAppl) appls[1];
      } /* fi */
      PMAction action = null;

      JMenuItem item = null;
      // sub1 is reused: it is reassigned to a new JMenu for each submenu after the previous one
      // has been added to this menu.
      JMenu sub1 = new JMenu(PMNLS.NEW);

      // ImageIcon(String) loads the image from a file path, so a relative name like this is
      // resolved against the process working directory.
      item = new JMenuItem(PMNLS.DOMAINS, new ImageIcon("rmfsyspl.gif"));
      item.setMnemonic('y');
      item.addActionListener(new NewSysplexListener());
      sub1.add(item);

      if (null != lina)
      {
         item = new JMenuItem(PMNLS.LINIMAGE, new ImageIcon("linux_system.gif"));
         item.setMnemonic('l');
         item.addActionListener(new NewLinImageListener());
         sub1.add(item);
      } /* fi */

      item = new JMenuItem(PMNLS.PERFD, new ImageIcon("perfdesk.gif"));
      item.setMnemonic('P');
      item.addActionListener(new NewPDListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.PDS_FD, new ImageIcon("pds.gif"));
      item.setMnemonic('o');
      item.addActionListener(new NewPDFListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.DATA_V, new ImageIcon("dataview.gif"));
      item.setMnemonic('V');
      item.addActionListener(new NewDataViewListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.SERIES, new ImageIcon("series.gif"));
      item.setMnemonic('S');
      item.addActionListener(new NewSeriesListener());
      sub1.add(item);

      add(sub1);

      sub1 = new JMenu(PMNLS.B_OPEN);
      // JMenu.add(Action) creates a menu item bound to the action, so the item's text and enabled
      // state follow the Action object owned by the application.
      action = rmfpa.getOpenSysplexAction();
      item = sub1.add(action);
      item.setMnemonic('y');
      if (null != lina)
      {
         action = lina.getOpenSysplexAction();
         item = sub1.add(action);
         item.setMnemonic('l');
      } /* fi */

      item = new JMenuItem(PMNLS.PERFD, new ImageIcon("perfdesk.gif"));
      item.setMnemonic('D');
      item.addActionListener(new OpenPerfDeskListener());
      sub1.add(item);
      add(sub1);

      // Save is a direct entry rather than a submenu, because only PerfDesk objects can be saved
      // from here.
      item = new JMenuItem(PMNLS.SAVEPD);
      item.setMnemonic('S');
      item.addActionListener(new SavePerfDeskListener());
      add(item);

      sub1 = new JMenu(PMNLS.CLOSE);
      action = rmfpa.getCloseSysplexAction();
      item = sub1.add(action);
      item.setMnemonic('y');
      if (null != lina)
      {
         action = lina.getCloseSysplexAction();
         item = sub1.add(action);
         item.setMnemonic('l');
      } /* fi */

      item = new JMenuItem(PMNLS.PERFD, new ImageIcon("perfdesk.gif"));
      item.setMnemonic('D');
      item.addActionListener(new ClosePerfDeskListener());
      sub1.add(item);
      add(sub1);

      sub1 = new JMenu(PMNLS.DELETE);

      action = rmfpa.getRemoveSysplexAction();
      item = sub1.add(action);
      item.setMnemonic('y');
      if (null != lina)
      {
         action = lina.getRemoveSysplexAction();
         item = sub1.add(action);
         item.setMnemonic('l');
      } /* fi */

      item = new JMenuItem(PMNLS.PERFD, new ImageIcon("perfdesk.gif"));
      item.setMnemonic('P');
      item.addActionListener(new DeletePDListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.PDS_FD, new ImageIcon("pds.gif"));
      item.setMnemonic('o');
      item.addActionListener(new DeletePDFListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.DATA_V, new ImageIcon("dataview.gif"));
      item.setMnemonic('V');
      item.addActionListener(new DeleteDataViewListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.SERIES, new ImageIcon("series.gif"));
      item.setMnemonic('S');
      item.addActionListener(new DeleteSeriesListener());
      sub1.add(item);
      add(sub1);

      sub1 = new JMenu(PMNLS.CHANGE_PERFD);

      action = rmfpa.getChangeSysplexAction();
      item = sub1.add(action);
      item.setMnemonic('y');
      if (null != lina)
      {
         action = lina.getChangeSysplexAction();
         item = sub1.add(action);
         item.setMnemonic('l');
      } /* fi */

      item = new JMenuItem(PMNLS.PERFD, new ImageIcon("perfdesk.gif"));
      item.setMnemonic('P');
      item.addActionListener(new PropertiesPDListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.PDS_FD, new ImageIcon("pds.gif"));
      item.setMnemonic('o');
      item.addActionListener(new PropertiesPDFListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.DATA_V, new ImageIcon("dataview.gif"));
      item.setMnemonic('V');
      item.addActionListener(new PropertiesDataViewListener());
      sub1.add(item);

      item = new JMenuItem(PMNLS.SERIES, new ImageIcon("series.gif"));
      item.setMnemonic('S');
      item.addActionListener(new PropertiesSeriesListener());
      sub1.add(item);
      add(sub1);

      // The separators set Print and Exit apart from the object-management submenus above them.
      addSeparator();

      item = new JMenuItem(PMNLS.PRINT_DATA_V);
      item.setMnemonic('r');
      item.addActionListener(new PrintDVListener());
      add(item);

      addSeparator();
      item = new JMenuItem(PMNLS.EXIT);
      item.setMnemonic('x');
      item.addActionListener(new CloseListener());
      add(item);
   }

   /**
    * Creates a PerfDesk, saves it at once and then reopens it from its saved form.
    */
   class NewPDListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         PerfDesk newPD = new PerfDesk();
         // If addPerfDesk returns false, the desk is never opened or saved, and only the repaint
         // runs.
         if (PerfDeskSet.addPerfDesk(newPD))
         {
            newPD.open();
            newPD.setChanged(); // A new PD is defined so should save it.
            // On a successful save, the desk is closed without a further change mark and then
            // reopened through performOpen. On a failed save, the new desk is deleted instead.
            if (newPD.save())
            {
               newPD.closePerfDeskWithoutChanging();
               newPD.performOpen();
            }
            else
            {
               newPD.delete();
            }
         } /* fi */
         // Every listener ends with this call so the manager window reflects whatever the action
         // changed, including a cancelled or refused action.
         PMFrame.repaintManager();
      }
   }

   class NewSysplexListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         // The object tree is selected, not the PerfDesk tree, because domains belong to that
         // tree.
         PMFrame.selectPMObjTree();
         RMFPMDomain newDomain = null;
         RMFPMDomain.defineDomain(newDomain);
         PMFrame.repaintManager();
      }
   }

   class NewLinImageListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPMObjTree();
         LinImage newDomain = null;
         LinImage.defineDomain(newDomain);
         PMFrame.repaintManager();
      }
   }

   class NewPDFListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SavedPDSets.getSavedPDSets().newSavedPDSet();
         PMFrame.repaintManager();
      }
   }

   /**
    * Adds a data view to the selected PerfDesk, but only when at least one application has an
    * opened sysplex.
    */
   class NewDataViewListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMAppl appls[] = PMApplSet.getApplications();
         boolean anythingOpened = false;
         // The loop stops at the first application that reports an opened sysplex. For example,
         // with two applications where only the second has one open, it checks index 0, then sets
         // the flag at index 1.
         for (int i = 0; (i < PMApplSet.numberOfApplications()); ++i)
         {
            if (appls[i].isAnySysplexOpened())
            {
               anythingOpened = true;
               break;
            }
         }
         if (!anythingOpened)
         {
            // The final argument, 3, is passed unchanged to PerfMon.dispPMErrMsg; the same pattern
            // recurs in the other listeners.
            PerfMon.dispPMErrMsg(PMNLS.OPEN_ANY_SYSPLEX, 3);
         }
         else
         {
            PerfDesk pd = PMFrame.selectedPerfDesk();
            if (pd != null)
            {
               pd.addNewDV();
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.CREATE_PERF_DESK, 3);
            }
            // Unlike most listeners, this one repaints only in the branch where a sysplex was
            // open.
            PMFrame.repaintManager();
         }
      }
   }

   /**
    * Adds a series to a chart chosen through SelectDataViewDlg. It applies the same opened-sysplex
    * check as adding a data view.
    */
   class NewSeriesListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMAppl appls[] = PMApplSet.getApplications();
         boolean anythingOpened = false;
         for (int i = 0; (i < PMApplSet.numberOfApplications()); ++i)
         {
            if (appls[i].isAnySysplexOpened())
            {
               anythingOpened = true;
               break;
            }
         }
         if (!anythingOpened)
         {
            PerfMon.dispPMErrMsg(PMNLS.OPEN_ANY_SYSPLEX, 3);
         }
         else
         {
            SelectDataViewDlg sdlg = new SelectDataViewDlg();
            if (!sdlg.getOk())
            {
               // A cancelled selection returns at once and skips the repaint.
               return;
            }
            DataView dv;
            Chart chart = sdlg.getChart();
            // The chart is refused once its series count equals Chart.getMaxNumSeries(). For
            // example, if the maximum is 10 and the chart already has 10 series, the error is
            // shown and no dialog opens.
            if (Chart.getMaxNumSeries() == chart.getNumSeries())
            {
               PerfMon.dispPMErrMsg2(PMNLS.TOO_MANY_SERIES, 2);
            }
            else
            {
               boolean wasStarted = false;
               dv = sdlg.getDataView();
               // The data view's started state is read before the series dialog runs and is handed
               // to NewSeriesDlg.
               if (ItemState.isState(dv.getState(), ItemState.ST_STARTED))
               {
                  wasStarted = true;
               }
               if (sdlg.getOk())
               {
                  chart.NewSeriesDlg(wasStarted);
                  // If the data view was started before the dialog, the chart's scroll is stopped
                  // after NewSeriesDlg returns.
                  if (wasStarted)
                  {
                     chart.getChartScroll().stop();
                  }
               }
            }
            PMFrame.repaintManager();
         }
      }
   }

   /**
    * Closes a PerfDesk chosen in SelectPerfDeskDlg.
    */
   class ClosePerfDeskListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectPerfDeskDlg dlg = new SelectPerfDeskDlg(true);
         if (dlg.getOk())
         {
            PerfDesk pd = dlg.getPerfDesk();
            if (null != pd)
            {
               // The cast requires the desk's parent to be a SavedPDSet or null. A parent of any
               // other type throws ClassCastException, and a null parent leaves the desk
               // unchanged.
               SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
               if (null != savedPDSet)
               {
                  pd.close();
               } /* fi */
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.SELECT_PD_DELETED, 2);
            }
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Saves a chosen PerfDesk. If the dialog is confirmed but returns no desk, an error message is
    * shown instead.
    */
   class SavePerfDeskListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectPerfDeskDlg dlg = new SelectPerfDeskDlg(true);
         if (dlg.getOk())
         {
            PerfDesk pd = dlg.getPerfDesk();
            if (pd != null)
            {
               pd.save();
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.SELECT_PD_OPENED, 3);
            }
         }
         PMFrame.repaintManager();
      }
   }

   class OpenPerfDeskListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         // The PerfDesk folders are expanded before the dialog opens, and the containing set is
         // expanded again once a desk is chosen.
         PMFrame.selectPDTree();
         PMFrame.expandPerfDeskFolders();
         SelectPerfDeskDlg dlg = new SelectPerfDeskDlg(false);
         if (dlg.getOk())
         {
            PerfDesk pd = dlg.getPerfDesk();
            if (pd != null)
            {
               SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
               if (null != savedPDSet)
               {
                  savedPDSet.expand();
                  // Opening runs only for a desk that is not already open. setOpen runs before
                  // performOpen, and an already open desk only produces a message.
                  if (!pd.isOpen())
                  {
                     pd.setOpen();
                     pd.performOpen();
                  }
                  else
                  {
                     PerfMon.dispPMErrMsg(PMNLS.PD_ALREADY_OPENED, 2);
                  } /* fi */
               } /* fi */
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.SELECT_PD_OPENED, 3);
            }
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Deletes a chosen PerfDesk. Open desks are refused, and this refusal returns before the
    * repaint.
    */
   class DeletePDListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         PMFrame.expandPerfDeskFolders();
         SelectPerfDeskDlg dlg = new SelectPerfDeskDlg(false);
         if (dlg.getOk())
         {
            PerfDesk pd = dlg.getPerfDesk();
            if (pd != null && pd.isOpen())
            {
               PerfMon.dispPMErrMsg(PMNLS.DELETE_OPEN_PD, 3);
               return;
            }
            if (pd != null)
            {
               SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
               if (null != savedPDSet)
               {
                  // The order matters: the desk is closed without marking a change, removed from
                  // its set, and then deleted. Afterwards the open-desk pane is notified so it
                  // drops the entry.
                  pd.closePerfDeskWithoutChanging();
                  savedPDSet.removePerfDesk(pd);
                  pd.delete();
                  OpenPDPane openPDPane = PMFrame.getOpenPDPane();
                  openPDPane.notifyStateChanged();
               } /* fi */
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.SELECT_PD_DELETED, 3);
            }
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Prints the chart of a chosen data view.
    */
   class PrintDVListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectDataViewDlg sdlg = new SelectDataViewDlg(); // Looking for a
                                                            // data view.
         Chart chart = sdlg.getChart();
         if (sdlg.getOk())
         {
            // The dialog is disposed before printing so that it no longer covers the chart while
            // printing runs.
            sdlg.dispose();
            chart.doPrint();
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Changes the properties of a chosen PerfDesk and then rebuilds the view of its containing set.
    */
   class PropertiesPDListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectPerfDeskDlg dlg = new SelectPerfDeskDlg(true);
         if (dlg.getOk())
         {
            PerfDesk pd = dlg.getPerfDesk();
            if (pd != null)
            {
               // if the perf desk is contained in a saved perf desk set,
               // the contained perf desks of the set must be reloaded
               SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
               if (null != savedPDSet)
               {
                  savedPDSet.expand();

                  pd.change();
                  pd.refresh();

                  // the saved perf desk set must be refreshed
                  savedPDSet.collapse();
                  savedPDSet.refresh();
                  savedPDSet.refreshExpanded();
                  savedPDSet.expand();
               } /* fi */
               // The PerfDesk tree pane is repainted whenever a desk was chosen, even if it has no
               // parent set.
               PMFrame.repaintPDTreePane();
            }
            else
            {
               PerfMon.dispPMErrMsg(PMNLS.SELECT_PD_CHANGED, 3);
            }
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Renames a saved desk set. The set is taken from the current selection, or else chosen from a
    * combo box of all saved sets.
    */
   class PropertiesPDFListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SavedPDSet pdSet = PerfMon.getSelectedSavedPDSet();

         String tmpStr = PMNLS.PDS;
         Vector savedPDSets = null;
         if (pdSet == null)
         {
            JPanel tmpPanel = new JPanel();
            // GridLayout with zero rows and two columns puts the label and the combo box side by
            // side, adding rows as needed.
            tmpPanel.setLayout(new GridLayout(0, 2));
            JLabel descr = new JLabel(tmpStr);
            tmpPanel.add(descr);
            savedPDSets = SavedPDSets.getSavedPDSets().getContained();
            JComboBox cb = new JComboBox(savedPDSets);
            tmpPanel.add(cb);
            new JOptionPane();
            String options[] = {PMNLS.OK, 
                  PMNLS.CANCEL};
            // showOptionDialog returns the index of the chosen button: 0 for OK, which equals
            // YES_OPTION; 1 for Cancel; or -1 when the dialog is closed. Only OK keeps a
            // selection.
            if (JOptionPane.YES_OPTION == JOptionPane.showOptionDialog(PMFrame.getFrame(), tmpPanel, PMNLS.SELECT_PDF,
                  JOptionPane.CLOSED_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]))
            {
               pdSet = (SavedPDSet) cb.getSelectedItem();
            }
            else
            {
               pdSet = null;
            } /* fi */
         } /* fi */

         if (pdSet != null)
         {
            // readPDSFile supplies the set's current name, which is used as the initial text of
            // the rename dialog.
            String newName = pdSet.readPDSFile();
            String dir = pdSet.getDirectory();
            int idx = 0;
            // The scan moves idx to the first '$' in the directory string.
            while ((dir.charAt(idx) != '$') && (idx < dir.length()))
            {
               idx++;
            }
            // The substring runs from that '$' up to, but not including, the last character. For
            // example, "abc$xyz/" becomes "$xyz".
            dir = dir.substring(idx, dir.length() - 1);
            tmpStr = PMNLS.NEWPDFNAME;
            ChangeTextDlg ctd = new ChangeTextDlg(PMFrame.getFrame(), 40, tmpStr, newName);
            // The actual rename happens in PDSRenameListener, which receives the dialog, the set
            // and the trimmed directory.
            PDSRenameListener ctl = new PDSRenameListener(ctd, pdSet, dir);
            ctd.setListener(ctl);
            ctd.show();
            // The PerfDesk tree is refreshed after show returns so it displays the new name.
            PMFrame.getFrame().refreshPDTree();
         } /* fi */
         PMFrame.repaintManager();
      }
   }

   /**
    * Opens the sample properties dialog for a series chosen together with its data view.
    */
   class PropertiesSeriesListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectSeriesAndDVDlg dlg = new SelectSeriesAndDVDlg();
         if (dlg.getOk())
         {
            DataView dv = dlg.getDataView();
            Chart chart = dv.getChart();
            SampleSpec spec = dlg.getSampleSpec();
            if (null != spec)
            {
               new SamplePropsDlg(chart.getChartFrame(), chart, spec);
            }
            else
            {
               // A confirmed dialog with no SampleSpec is only reported on standard error; no
               // dialog opens.
               System.err.println("internal error in FileMenu.PropertiesSeriesListener");
            } /* fi */
         } /* fi */
         PMFrame.repaintManager();
      }
   }

   /**
    * Lets the user change the series of a chosen data view's chart.
    */
   class PropertiesDataViewListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectDataViewDlg sdlg = new SelectDataViewDlg(); // Looking for a
                                                            // data view.
         Chart chart = sdlg.getChart();
         if (sdlg.getOk())
         {
            // The modal selector is disposed first so that ChangeSeriesDlg is not hidden behind
            // it.
            sdlg.dispose(); // Get rid of the modal dialog.
            chart.ChangeSeriesDlg();
            // the open perf desk pane should also be refreshed
            OpenPDPane openPDPane = PMFrame.getOpenPDPane();
            openPDPane.notifyStateChanged();
            // markCompletelyDirty makes Swing repaint the whole pane on the next paint cycle, in
            // addition to the state notification above.
            RepaintManager rm = RepaintManager.currentManager(openPDPane);
            rm.markCompletelyDirty(openPDPane);
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Deletes a saved desk set after confirmation. The set is found the same way as in the rename
    * listener.
    */
   class DeletePDFListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SavedPDSet pdSet = PerfMon.getSelectedSavedPDSet();

         String tmpStr = PMNLS.PDS;
         if (pdSet == null)
         {
            JPanel tmpPanel = new JPanel();
            tmpPanel.setLayout(new GridLayout(0, 2));
            JLabel descr = new JLabel(tmpStr);
            tmpPanel.add(descr);
            Vector savedPDSets = SavedPDSets.getSavedPDSets().getContained();
            JComboBox cb = new JComboBox(savedPDSets);
            tmpPanel.add(cb);
            new JOptionPane();
            String options[] = {PMNLS.OK, 
                  PMNLS.CANCEL};
            if (JOptionPane.YES_OPTION == JOptionPane.showOptionDialog(PMFrame.getFrame(), tmpPanel, PMNLS.SELECT_PDF,
                  JOptionPane.CLOSED_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]))
            {
               pdSet = (SavedPDSet) cb.getSelectedItem();
            }
            else
            {
               pdSet = null;
            } /* fi */
         } /* fi */

         if (pdSet != null)
         {
            // Only the Yes button returns 0, which equals OK_OPTION. No, Cancel and closing the
            // dialog all leave the set in place.
            if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(PMFrame.getFrame(), new StringBuffer().append(PMNLS.DELETE)
                  .append(" ").append(PMNLS.PDS).append(" '")
                  .append(pdSet.getDescription()).append("'").toString(), PerfMon.getTitle(),
                  JOptionPane.YES_NO_CANCEL_OPTION))
            {
               SavedPDSets savedPDSets = (SavedPDSets) pdSet.getParent();
               if (null != savedPDSets)
               {
                  // The set is removed from its parent collection before it is deleted itself. A
                  // set with no parent is not deleted.
                  savedPDSets.removeSavedPDSet(pdSet);
                  pdSet.delete();
               }
            } /* fi */
         } /* fi */
         PMFrame.repaintManager();
      }
   }

   /**
    * Deletes a chosen data view after confirmation.
    */
   class DeleteDataViewListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectDataViewDlg sdlg = new SelectDataViewDlg(); // Looking for a
                                                            // data view.
         DataView dv = sdlg.getDataView();
         // The PerfDesk is taken from the frame's current selection, not from the dialog, and it
         // must own the chosen data view.
         PerfDesk pd = PMFrame.selectedPerfDesk();

         if (sdlg.getOk())
         {
            if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(PMFrame.getFrame(), new StringBuffer().append(PMNLS.DELETE_CONFIRMATION)
                  .append(dv.toString()).toString(), PMNLS.CONFIRMATION,
                  JOptionPane.YES_NO_CANCEL_OPTION))
            {
               // The chart frame and the data view are detached from the desk before dv.remove
               // runs, and the open-desk pane is refreshed afterwards.
               pd.removeChartFrame(dv.getChart().getChartFrame());
               pd.removeDataView(dv);
               dv.remove();
               // the open perf desk pane should also be refreshed
               OpenPDPane openPDPane = PMFrame.getOpenPDPane();
               openPDPane.notifyStateChanged();
               RepaintManager rm = RepaintManager.currentManager(openPDPane);
               rm.markCompletelyDirty(openPDPane);

            }
         }
         PMFrame.repaintManager();
      }
   }

   /**
    * Removes a series chosen together with its data view from that view's chart.
    */
   class DeleteSeriesListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.selectPDTree();
         SelectSeriesAndDVDlg dlg = new SelectSeriesAndDVDlg();
         if (dlg.getOk())
         {
            DataView dv = dlg.getDataView();
            Chart chart = dv.getChart();
            SampleSpec spec = dlg.getSampleSpec();
            if (null != spec)
            {
               // The SampleSpec is turned into a position with getSeriesIndex, because
               // removeSeries takes an index.
               chart.removeSeries(chart.getSeriesIndex(spec));
            }
            else
            {
               System.err.println("internal error in FileMenu.DeleteSeriesListener");
            } /* fi */
         } /* fi */
         PMFrame.repaintManager();
      }
   }

   /**
    * Exit delegates to PMFrame.closePM and then repaints, like the other entries.
    */
   class CloseListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         PMFrame.closePM();
         PMFrame.repaintManager();
      }
   }
}
