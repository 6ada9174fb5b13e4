package com.ibm.gpm;

import com.ibm.gpm.pm.RMFMetricVars;
import com.ibm.gpm.pm.RMFPMAppl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Sample properties dialog.
 *   Shows the application, sampler, metric and resource of a sample spec.
 *   Picks the resource selected in the resource tree.
 *   Shows detail tabs to edit the variables of the metric.
 */
public class SamplePropsDlg
   extends JDialog {

   /**
    * Copyright statement included in compiled code.
    */
   private final static String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

/****************************** instance variables **********************/

   private Font ivFont;

   // ro field for application selected
   private ROField ivROAppl;

   // ro field for sampler selected
   private ROField ivROSampler;

   // ro field for resource selected
   private ROField ivROResource;

   private JButton ivBDone;

   private JButton ivBColorChooser;

   private JButton ivBCancel;  // cancel the dialog

   private JButton ivBHelp;  // show help topic

   private JLabel ivLResource;

   private JTabbedPane ivTabbedPane;

   private RSL ivRSL;  // resource selection listener

   // chart frame event observer notified if something changed
   private Observer ivSampleObserver;

   private SN ivSampleNotifier;

   private PMAppl ivApplSelected;

   private Sampler ivSamplerSelected;

   private PMResource ivResourceSelected;

   private Metric ivMetric;

   private MetricVars ivMetricVars;

   private MetricVars ivSavedMetricVars;   // orig. metric vars

   private boolean ivMetricVarsRejected;   // a detail tab rejected its input

   private SampleSpec ivSampleSpec;   // sample spec the panel is for

   private Vector ivMetricVarsTabs;  // vector to store detail info tabs which can be shown

   private ChartFrame ivChartFrame;  // chart frame  configured by SamplePropsDlg

/****************************** constructors ****************************/

   /**
    * Create dialog to specify sampling parameters of the chart frame.
    */
   public SamplePropsDlg(ChartFrame aChartFrame, Observer anObserver, SampleSpec aSampleSpec) {
      // The dialog is nonmodal but opens a critical dialog section that only cleanup ends. Every
      // way out (Done, Cancel, window close) must therefore go through cleanup.
      super(PMFrame.getFrame(), PMNLS.T_SAMPLEPROPSDLG, false);    // nonmodal, critical dialog
      PMFrame.beginCriticalDlg();

      ivSampleObserver = anObserver;
      ivChartFrame = aChartFrame;
      if (null != ivSampleObserver) {
         ivSampleNotifier = new SN(this);
         ivSampleNotifier.addObserver(ivSampleObserver);
      }

      if (PMFrame.getSelectedFontSize().equals("S"))
         ivFont = new Font("Arial", Font.PLAIN, 10);
      else
         ivFont = new Font("Arial", Font.PLAIN, 12);

      ivSampleSpec = aSampleSpec;
      ivApplSelected = ivSampleSpec.getApplication();
      ivSamplerSelected = ivApplSelected.getSamplerFromId(aSampleSpec.getSamplerId());
      ivResourceSelected = ivSampleSpec.getResource();
      ivMetric = ivSampleSpec.getMetric();
      ivMetricVars = ivSampleSpec.getMetricVars();
      // This is the same instance, not a copy. Restoring it on Cancel or window close only undoes
      // a replacement of the vars object in the sample spec.
      ivSavedMetricVars = ivMetricVars;

      ivTabbedPane = new JTabbedPane();
      getContentPane().add(ivTabbedPane, BorderLayout.CENTER);

      // tab one: pick resources/metrics
      JPanel selectionPanel = new JPanel();
      ivTabbedPane.add(selectionPanel, "Resource and Metric");

      GridBagLayout gridBag = new GridBagLayout();
      selectionPanel.setLayout(gridBag);
      GridBagConstraints constr = new GridBagConstraints();
      constr.fill = GridBagConstraints.BOTH;
      Insets insetDown = new Insets(4, 4, 0, 4);
      Insets insetUp = new Insets(0, 4, 4, 4);
      JLabel aLabel;

      // application label and selection readonly field
      PMAppl[] applArr = PMApplSet.getApplications();
      // The application row appears only when there is more than one application. Otherwise
      // ivROAppl stays null and the sampler takes column 0.
      if (1 < applArr.length) {
         constr.anchor = GridBagConstraints.SOUTHEAST;
         constr.weighty = 0.0;
         constr.gridx = 0;    // left side
         constr.gridy = 0;    // top row
         constr.insets = insetDown;
         aLabel = new JLabel(PMNLS.APPL);
         gridBag.setConstraints(aLabel, constr);
         selectionPanel.add(aLabel);

         constr.anchor = GridBagConstraints.NORTHEAST;
         constr.weightx = .2;
         constr.gridx = 0;    // left side
         constr.gridy = 1;    // one row below top
         constr.gridwidth = 1;
         constr.insets = insetUp;
         ivROAppl = new ROField(ivApplSelected.toString());
         ivROAppl.setFont(ivFont);
         gridBag.setConstraints(ivROAppl, constr);
         selectionPanel.add(ivROAppl);
      }

      // sampler label and selection readonly field
      constr.gridx = (1 < applArr.length) ? 2 : 0;
      constr.gridy = 0;    // top row
      constr.insets = insetDown;
      aLabel = new JLabel(ivApplSelected.getSamplerPrompt());
      gridBag.setConstraints(aLabel, constr);
      selectionPanel.add(aLabel);

      constr.anchor = GridBagConstraints.NORTHEAST;
      constr.weightx = .8;
      constr.gridy = 1;    // one row below top
      constr.gridwidth = GridBagConstraints.REMAINDER;
      constr.insets = insetUp;
      // A missing sampler shows as an empty field. changeSampleSpec refuses to apply until pick
      // has set one.
      ivROSampler = new ROField(ivSamplerSelected == null ? "" : ivSamplerSelected.toString());
      gridBag.setConstraints(ivROSampler, constr);
      selectionPanel.add(ivROSampler);
      ivROSampler.setFont(ivFont);

      // extra space after selected sampler
      selectionPanel.add(Box.createVerticalStrut(30));

      // metric label and description
      constr.anchor = GridBagConstraints.SOUTH;
      constr.gridx = 0;    // left side
      constr.gridy = 3;    // three rows below top
      constr.gridwidth = 1;
      constr.insets = insetDown;
      aLabel = new JLabel(PMNLS.METRIC);
      gridBag.setConstraints(aLabel, constr);
      selectionPanel.add(aLabel);

      // metric selection readonly field, span two columns
      constr.anchor = GridBagConstraints.NORTHEAST;
      constr.weightx = 1.;
      constr.gridx = 0;    // left side
      constr.gridy = 4;    // four rows below top
      constr.gridwidth = 2;
      constr.insets = insetUp;
      ROField roMetricDesc = new ROField(ivMetric.description());
      gridBag.setConstraints(roMetricDesc, constr);
      selectionPanel.add(roMetricDesc);

      // extra space after selected metric
      selectionPanel.add(Box.createVerticalStrut(20));

      // resource type label and selection readonly field
      constr.weightx = 0.;
      constr.gridx = 0;    // left side
      constr.gridy = 6;    // six rows below top
      constr.gridwidth = 1;
      constr.insets = insetDown;
      ivLResource = new JLabel();
      // Needs ivResourceSelected, which is set above from the sample spec.
      setResourceLabel();
      gridBag.setConstraints(ivLResource, constr);
      selectionPanel.add(ivLResource);
      constr.weightx = 1.;
      constr.gridx = 1;    // second column
      constr.gridy = 6;    // six rows below top
      ivROResource = new ROField(ivResourceSelected.toString());
      gridBag.setConstraints(ivROResource, constr);
      selectionPanel.add(ivROResource);

      // southern buttons
      JPanel butPanel = new JPanel();
      getContentPane().add(butPanel, BorderLayout.SOUTH);

      ivBDone = new JButton(PMNLS.DONE);
      ivBDone.setMnemonic('D');
      LBDone lbDone = new LBDone();
      ivBDone.addActionListener(lbDone);
      butPanel.add(ivBDone);
      ivBColorChooser = new JButton(PMNLS.COLOR_CHOOSER);
      ivBColorChooser.addActionListener(new LBColorChooser());
      ivBColorChooser.setMnemonic('o');
      butPanel.add(ivBColorChooser);
      ivBCancel = new JButton(PMNLS.CANCEL);
      ivBCancel.setMnemonic('C');
      ivBCancel.addActionListener(new LBCancel());
      butPanel.add(ivBCancel);
      ivBHelp = new JButton(PMNLS.HELP);
      ivBHelp.setMnemonic('H');
      ivBHelp.addActionListener(new LBHelp());
      butPanel.add(ivBHelp);

      // Detail tabs are added after the selection panel, so they get tab indices 1 and up.
      // getMetricVars relies on that.
      showDetailTabs(0 != ivApplSelected.metricVarsSupported(ivResourceSelected, ivMetric));

      // notify the chart frame that this dialog is open
      ChartFrameEvent evLogUpdUI = new ChartFrameEvent(ChartFrameEvent.SAMPLEPROPSDLG, aChartFrame, this);
      // Tells the chart frame which dialog is open. cleanup sends the same event id with null to
      // mark it closed.
      evLogUpdUI.frameChanged();

      // connect CR key to done button
      getRootPane().setDefaultButton(ivBDone);
      // In addition to the default button, Enter is bound to Done while focus is anywhere inside
      // the dialog.
      getRootPane().registerKeyboardAction(lbDone, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
      JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

      // The final size is the packed preferred size plus 50 in each direction, e.g. 400x300
      // becomes 450x350.
      pack();
      // add some space to the panel to properly show all elements
      Dimension dim = getPreferredSize();
      dim.setSize(dim.width+50,dim.height+50);
      setSize(dim);

      // add selection listener
      ivRSL = new RSL();
      // The listener is registered only after all read-only fields exist, because pick writes to
      // them. cleanup removes it again.
      PMFrame.addResourceSelectionListener(ivRSL);

      PerfMon.adjustDialog(PMFrame.getFrame(), this, 200, -150);
      addWindowListener(new WLD(this));
      PMFrame.selectPMObjTree();
      show();
   } // SamplePropsDlg


/****************************** public methods **************************/

   /**
    * Remove property panel.
    * cleans up the detail tabs and disposes the dialog
    */
   public void cleanup() {

      // Ends the critical dialog section begun in the constructor.
      PMFrame.endCriticalDlg();

      // clean up detail tabs
      if (null != ivMetricVarsTabs) {
         int max = ivMetricVarsTabs.size();
         for (int i = 0; i < max; i++) {
            MetricVarsTab curTab = (MetricVarsTab) ivMetricVarsTabs.elementAt(i);
            // Detail tabs are cleaned up before the dialog is disposed.
            curTab.cleanup();
         }
      }

      // notify the chart frame that this dialog is closed
      ChartFrameEvent evSampleEnd = new ChartFrameEvent(ChartFrameEvent.SAMPLEPROPSDLG, ivChartFrame, null);
      evSampleEnd.frameChanged();

      PMFrame.removeResourceSelectionListener(ivRSL);
      dispose();
   } // cleanup

   /**
   * create tabs for each category and show them and
   * create the detail panel for the current sampler,resource,metric
   */
   private void showDetailTabs(boolean show) {
      if (show) {
         // A null result leaves only the selection tab, and cleanup then has no detail tabs to
         // clean up.
         ivMetricVarsTabs = ivApplSelected.getMetricVarsTabs(ivSamplerSelected, ivResourceSelected, ivMetric, ivMetricVars);

         if (null != ivMetricVarsTabs) {
            // add all tabs which are visible for the current resource/metric
            int max = ivMetricVarsTabs.size();
            for (int i = 0; i < max; i++) {
               MetricVarsTab curTab = (MetricVarsTab) ivMetricVarsTabs.elementAt(i);
               if (show && curTab.mustBeShown(ivResourceSelected, ivMetric)) {
                  curTab.showWith(ivSamplerSelected, ivResourceSelected, ivMetric, ivMetricVars);
                  // tab panel is visible for the current resource/metric
                  ivTabbedPane.add((Component) curTab, curTab.getTabTitle());
               }
            }
         }
      }
   }


   /**
    * Set label for resource Field.
    */
   private void setResourceLabel() {
      ivLResource.setText(PMNLS.SEL_RES + "'" + ivResourceSelected.getResTypeDescription() + "'");
   } // setResourceLabel

   /**
    * Change the sample spec to use a changed sampler,resource or metric.
    * @return true if successfull changed
    */
   private boolean changeSampleSpec() {
      // check if the metric is changed and if a valid metric vars is returned from detail Tab
      MetricVars mv = getMetricVars(ivMetricVars);

      // && binds tighter than ||, so this reads: (mv is null and saved vars exist) or a detail
      // tab rejected its input or no sampler or no resource. When the spec started
      // with null metric vars, a null mv is accepted and stored unless a detail tab rejected it.
      if (null == mv && null != ivSavedMetricVars
         || ivMetricVarsRejected
         || ivSamplerSelected == null
         || ivResourceSelected == null) {
         return false;
      }
      else {
         if (mv instanceof RMFMetricVars && ((RMFMetricVars)mv).hasWscopeType("G")) {
            ((RMFMetricVars)mv).setDescriptionExt(""); // reset old plot filter
            if (!((RMFMetricVars)mv).hasDefaultFilter()) {
               ((RMFMetricVars)mv).setDescriptionExt(PMNLS.T_FILTERED); // notify filtering in use
            }
         }
         ivSampleSpec.setSamplerId(ivSamplerSelected.getName());
         ivSampleSpec.setResource(ivResourceSelected);
         ivSampleSpec.setMetricVars(mv);
         ivSampleSpec.setSampleObject(null);  // delete sample object
         ChartEvent ev = new ChartEvent(ChartEvent.CHANGESAMPLESPEC, ivSampleSpec);
         // ivSampleNotifier exists only when an observer was passed to the constructor.
         if (null != ivSampleNotifier) {
            ivSampleNotifier.notifyObservers(ev);
         }
      }

      return true;
   } // changeSampleSpec


   /**
    * Pick the current selected resource and set the readonly fields.
    * @return true if resource of the selected sampler is picked
    */
   private boolean pick() {
      boolean picked = false;

      PMResource resource = ivApplSelected.getSelectedResource();

      if (null == resource) {
         // This falls back to any resource of the application. The cast requires the application
         // to be an RMFPMAppl.
         resource =  ((RMFPMAppl)ivApplSelected).getAnyResource();
      }

      // resources of type VOLUMES cannot be picked here
      if (null != resource && resource.getResTypeId().equals("VOLUMES")) {
         // The check uses the type of the newly picked resource. On refusal, no field or
         // selection changes.
         String msg = PMNLS.MSG_WRONG_TYPE + "VOLUMES' (subcategory of ALL_VOLUMES)";
         JOptionPane.showMessageDialog(PMFrame.getFrame(),
                                       msg,
                                       PerfMon.getTitle(),
                                       JOptionPane.INFORMATION_MESSAGE);
         return false;
      }

      if (null != resource) {
         // The sampler is taken from the picked resource, so the sampler and resource fields
         // always show a matching pair.
         ivSamplerSelected = resource.getSampler();
         ivROSampler.setText(ivSamplerSelected.toString());
         ivResourceSelected = resource;
         ivROResource.setText(ivResourceSelected.toString());
         picked = true;
      }
      else {
         // write a user info to allow user to make a valid selection
         String msg = PMNLS.MSG_MUST_SEL + ivResourceSelected.getResTypeDescription()
                      + PMNLS.OR_OPEN + ivApplSelected.getSamplerPrompt();
         JOptionPane.showMessageDialog(PMFrame.getFrame(),
                                       msg,
                                       PerfMon.getTitle(),
                                       JOptionPane.INFORMATION_MESSAGE);
      }
      return picked;
   } // pick

   /**
    * Get a (changed) metric vars instance.
    * @return the selected vars instance corresponding to the current metric/selected vars or null if the metricvars in a tab could not be confirmed
    */
   private MetricVars getMetricVars(MetricVars origMetricVars) {
      // Tab 0 is always the "Resource and Metric" panel, so only indices from 1 on are detail
      // tabs. Each tab receives the result of the previous one. With three detail tabs (ntabs = 4)
      // the vars pass through tabs 1, 2 and 3 in that order. The first tab whose handleOk fails is
      // brought to the front and null is returned, and later tabs are not consulted.
      int ntabs = ivTabbedPane.getTabCount(); // = 1 + number of detail tabs
      MetricVars tempMV = origMetricVars;
      ivMetricVarsRejected = false;
      for (int i = 1; i < ntabs; i++) {
         MetricVarsTab curTab;
         curTab = (MetricVarsTab) ivTabbedPane.getComponentAt(i);
         if (!curTab.handleOk()) {
            ivTabbedPane.setSelectedIndex(i);
            ivMetricVarsRejected = true;
            return null;
         }
         else {
            tempMV = curTab.getMetricVars(tempMV);
         }
      }

      // Set the focus to see that the fields currently edited are committed
      ivBDone.requestFocus();

      return tempMV;
   } // getMetricVars

   /**
    * Apply the changes and close the dialog.
    */
   private void handleOk() {
      boolean finished = true;
      // This event is sent before the sample spec is checked, so it goes out even when the dialog
      // stays open.
      FrameEvent ev = new FrameEvent(FrameEvent.CHANGEOBJECT, ivChartFrame);
      ev.frameConfigChanged();

      if (ivBDone.isEnabled()) {
         finished = changeSampleSpec();
      }

      // On false the dialog stays open, so the user can correct the rejected tab or make a
      // selection.
      if (finished) {
         cleanup();
      }
   } // handleOk

/**************************** inner classes **************************/

   /**
    * Listener showing help for the resource type or the metric.
    */
   class DAL
      implements ActionListener {

      /**
       * Show help for the resource type, or for the metric if the type is unknown.
       */
      public void actionPerformed(ActionEvent e) {
         String helpId = null;
         String applId = ivApplSelected.getId();
         // Shows help for the resource type when this application knows the type, otherwise help
         // for the metric.
         ResType resType = ResType.resTypeFromIds(ivResourceSelected.getResTypeId(), applId);
         if (null != resType) {
            helpId = Integer.toString(resType.helpId());
         }
         else {
            helpId = Integer.toString(ivMetric.helpId());
         }
         if (null != helpId) {
            ivApplSelected.showHelpForId(helpId);
         }
      } // actionPerformed

   } // class DAL


   /**
    * "Done" button listener.
    */
   class LBDone
      implements ActionListener {

      /**
       * Execute done button callback.
       */
      public void actionPerformed(ActionEvent e) {
         handleOk();
      } // actionPerformed

   } // class LBDone


   /**
    * "Cancel" button listener.
    */
   class LBCancel
      implements ActionListener {

      /**
       * Execute cancel button callback.
       */
      public void actionPerformed(ActionEvent e) {
         // reset metric vars if vars insance changed while dialog used
         ivSampleSpec.setMetricVars(ivSavedMetricVars);
         // The vars are restored before cleanup. No ChartEvent is sent, so observers only see
         // changes applied through Done.
         cleanup();
         PMFrame.repaintManager();
      } // actionPerformed

   } // class LBCancel


   /**
    * "Color Chooser" button listener.
    */
   class LBColorChooser
      implements ActionListener {

      /**
       * Execute color chooser button callback.
       */
      public void actionPerformed(ActionEvent e) {
         Chart chart = ivChartFrame.getChart();
         chart.ivSeriesIndex = chart.getSeriesIndex(ivSampleSpec);
         chart.colorChooser();
         PMFrame.repaintManager();
      } // actionPerformed

   } // class LBColorChooser


   /**
    * "Help" button listener.
    */
   class LBHelp
      implements ActionListener {

      /**
       * Execute help button callback.
       */
      public void actionPerformed(ActionEvent e) {
         PerfMon.showHelp("rmf.htm", "pm_serdefdlg");
      }

   } // class LBHelp


   /**
    * Resource selection listener.
    */
   class RSL
      implements TreeSelectionListener {

      /**
       * Called if a resource has been selected.
       * picks the selected resource
       */
      public void valueChanged(TreeSelectionEvent te) {
         pick();
      } // valueChanged

   } // class RSL

 static class WLD
      extends WindowAdapter {

      private final SamplePropsDlg dlg;

      WLD(SamplePropsDlg dlg) {
         this.dlg = dlg;
      }

      public void windowClosing(WindowEvent e) {
         // reset metric vars if vars insance changed while dialog used
         dlg.ivSampleSpec.setMetricVars(dlg.ivSavedMetricVars);
         // Same effect as Cancel, except that the manager is not repainted.
         dlg.cleanup();
      } // windowClosing

   } // class WLD

   // need this subclass since Observable.setChanged is protected
   static class SN
      extends Observable {

      private final SamplePropsDlg dlg;

      SN(SamplePropsDlg dlg) {
         this.dlg = dlg;
      }

      public void notifyObservers(Object ev) {
         // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
         // the flag again. Each call must therefore set it.
         setChanged();
         super.notifyObservers(ev);
      }

   } // class SN

} // class SamplePropsDlg
