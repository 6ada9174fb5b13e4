/*
 * Runs a modeless dialog in which the user picks a resource from the main frame's tree and a
 * metric, optionally fills per-metric detail tabs, and adds series specs to one chart. The
 * constructor works out the application, sampler and resource from its arguments or from the tree
 * via pick(), builds the layout, then calls fillAllAndSet() to fill the metric list. RSL repeats
 * pick() and fillAllAndSet() whenever the tree selection changes, and LMSL updates the Add button
 * and the detail tabs when the list selection changes. LBAdd builds a SampleSpec through
 * gatherSelected, isMetricVarsOk and getMetricVars, then sends it to the chart frame and to the
 * observer through SN. All of this shares the iv* selection fields, and cleanup() must run to undo
 * what the constructor registered.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Class SampleDialog managment of Series Definition for one Chart. Create
 * Object of Type SampleSpec.
 *
 */
public class SampleDlg extends JDialog implements ContextListOwner {
  /**
   * @see #getPopupMenuAt
   */
  private static final String LIST_RES =        "R";

  /**
   * @see #getPopupMenuAt
   */
  private static final String LIST_MTR =        "M";

  private static final String T_SAMPLEDLG =     "Series Definition";

  /**
   * This field contains the title of the first tab in the Series Definition notebook.
   */
  public final static String TAB_RES_AND_METRIC = "Resource and Metric";

  private final static String C_ALL =           "All";
  private final static String C_SINGLE =        "Single";
  private final static String C_LIST =          "List";
  private final static String L_METRICS =       "Metrics";
  private final static String L_METRIC_TYPES =  "Metric types";

  private final static String L_RESNAPP =       "'Name'";
  private final static String L_SPECRM =        "Selected Resource:";
  private final static String MI_DESC =         "Description";
  /**
   * Shown when no resource could be picked, both when the window opens (WLD) and after a tree
   * selection change (RSL).
   */
  private final static String MSG_SEL_RES =     "Select a Resource of the correct type";
  // instance variables:
  private Font                ivFont;
  /**
   * Created only when more than one application exists, so pick() guards its setText calls with 1
   * < numAppls.
   */
  private ROField             ivROAppl;
  private ROField             ivROSampler;
  private ROField             ivROResource;
  /**
   * Its rows match ivVMetrics index for index; selectedMetric() depends on that to turn a row into
   * a Metric.
   */
  private ContextList         ivListMetrics;
  private ButtonGroup         ivRBGMetrics;
  private JRadioButton        ivRBAll;
  private JRadioButton        ivRBSingle;
  private JRadioButton        ivRBList;
  private JButton             ivBClose;
  private JButton             ivBAdd;
  private JButton             ivBMetric;
  private JButton             ivBHelp;
  private JLabel              ivLResName;
  private JPopupMenu          ivPopup;
  private JMenuItem           ivMIDesc;
  private JTabbedPane         ivTabbedPane;

  /**
   * Kept so cleanup() can remove the same listener instance that the constructor registered.
   */
  private RSL                 ivRSL;
  private PMAppl[]            ivPMAppls;
  private Observer            ivSampleObserver;
  /**
   * Stays null when no observer is passed, so addSampleSpec() checks it before notifying.
   */
  private SN                  ivSampleNotifier;
  private PMAppl              ivApplSelected;
  private Sampler             ivSamplerSelected;
  private PMResource          ivResourceSelected;
  /**
   * Metric used for the detail tabs and for the spec; setButtonState(), gatherSelected() and
   * pick() refresh it from the list selection.
   */
  private Metric              ivMetricSelected;
  /**
   * Starts as the metric passed in and becomes the last metric added; in List mode
   * fillListMetrics() shows only metrics like this one.
   */
  private Metric              ivMetricSet;
  private MetricVars          ivMetricVars;
  /**
   * Result of metricVarsSupported: 0 hides the detail tabs, any other value shows them, and 2
   * makes createSampleSpec() refuse a spec that has no MetricVars.
   */
  private int                 ivMetricDetails;
  private Vector              ivVMetrics;
  /**
   * Chart.SINGLE or Chart.LIST locks the radio buttons to that type; LBAdd resets it from each
   * metric that is added.
   */
  private int                 ivChartType;
  private ChartFrame          ivChartFrame;
  /**
   * Id of the list whose popup was last requested; DAL reads it to decide whose help to show.
   */
  private String              ivListId;
  /**
   * Fetched from the application the first time tabs are shown, then reused for every later show
   * or hide.
   */
  private Vector              ivMetricVarsTabs;
  private boolean             ivOneAppl;
  /**
   * Set during construction and read by WLD.windowOpened, which shows the matching message once
   * the window is visible.
   */
  private boolean             ivIsResourceOnOpen;
  private boolean             ivFilledOnOpen;
  private boolean             ivWasStarted;
  /**
   * Number of series that may still be added; each successful add decrements it, and at 0 or below
   * Add only shows an error.
   */
  private int                 ivMaxNumSeries;

  /**
   * Builds the whole dialog and fills it. The order matters: the read-only fields exist before
   * pick() writes to them, and every widget exists before fillAllAndSet() updates button states.
   */
  public SampleDlg(int chartType, ChartFrame chartFrame, Observer sampleObserver, PMAppl applSelected, PMResource resourceSelected, Metric metricSelected, int maxNumSeries,
                   boolean wasStarted, Sampler samplerSelected) {
    super(PMFrame.getFrame(), T_SAMPLEDLG, false);
    // Paired with endCriticalDlg() in cleanup().
    PMFrame.beginCriticalDlg();
    //
    // F1 for metric explain
    this.getRootPane().registerKeyboardAction(new ExplainMetricListener(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    ivSampleObserver = sampleObserver;
    ivChartType = chartType;
    ivChartFrame = chartFrame;
    ivMaxNumSeries = maxNumSeries;
    // The notifier is created only when someone wants to observe added specs.
    if (null != ivSampleObserver) {
      ivSampleNotifier = new SN(this); // for sampler modifications
      ivSampleNotifier.addObserver(ivSampleObserver);
    }

    // Uses 10 point for the frame's "S" font setting and 12 point for every other setting.
    ivFont = PMFrame.getSelectedFontSize().equals("S")
        ? new Font("Arial", Font.PLAIN, 10)
        : new Font("Arial", Font.PLAIN, 12);
    //
    // set up Application, Sampler, Resource, Metric according to
    // their chosen predecessors (if any)
    //
    ivApplSelected = applSelected;
    // Fallback order for the application: the argument, then the resource's application, then
    // (below) the sampler's application.
    if (null == ivApplSelected && null != resourceSelected) {
      ivApplSelected = resourceSelected.getAppl();
    }
    PMAppl[] appls = PMApplSet.getApplications();
    ivSamplerSelected = samplerSelected;
    // Fallback order for the sampler: the argument, then the resource's sampler, then the first
    // sampler of the first application. The last step needs at least one application.
    if (null == ivSamplerSelected) {
      if (null != resourceSelected) {
        ivSamplerSelected = resourceSelected.getSampler();
      }
      if (null == ivSamplerSelected) {
        ivSamplerSelected = appls[0].getSamplerAt(0);
      }
    }
    if (null == ivApplSelected) {
      ivApplSelected = ivSamplerSelected.getAppl();
    }
    ivResourceSelected = resourceSelected;
    ivMetricSelected = metricSelected;
    // LBAdd overwrites this after each successful add.
    ivMetricSet = metricSelected; // reset in LBAdd
    ivWasStarted = wasStarted;

    ivTabbedPane = new JTabbedPane();
    getContentPane().add(ivTabbedPane, BorderLayout.CENTER);

    JPanel topPanel = new JPanel();
    ivTabbedPane.add(topPanel, TAB_RES_AND_METRIC);
    GridBagLayout g;
    topPanel.setLayout(g = new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    Insets ins4up = new Insets(4, 4, 0, 4);
    Insets ins404 = new Insets(0, 4, 4, 4);

    // Applications
    ivPMAppls = PMApplSet.getApplications();
    // With a single application no application field is built, ivROAppl stays null, and the
    // sampler label moves to column 0.
    if (1 == ivPMAppls.length) {
      ivApplSelected = ivPMAppls[0];
      ivOneAppl = true;
    } else {
      c.anchor = GridBagConstraints.SOUTHEAST;
      c.weighty = 0.0;
      c.gridx = 0;
      c.gridy = 0;
      c.insets = ins4up;
      JLabel la = new JLabel(PMNLS.APPL);
      g.setConstraints(la, c);
      topPanel.add(la);
      c.anchor = GridBagConstraints.NORTHEAST;
      c.weightx = 0.2;
      c.gridx = 0;
      c.gridy = 1;
      c.gridwidth = 1;
      c.insets = ins404;
      if (null != ivApplSelected) {
        ivROAppl = new ROField(ivApplSelected.toString());
        ivROAppl.setFont(ivFont);
      } else {
        ivROAppl = new ROField("");
      }
      g.setConstraints(ivROAppl, c);
      topPanel.add(ivROAppl);
    }

    ivROSampler = new ROField();
    ivROResource = new ROField();
    // With no resource passed in, one is taken from the frame's tree; pick() also sets the sampler
    // and application fields and their text.
    if (null == ivResourceSelected) {
      ivIsResourceOnOpen = pick();
    } else {
      ivIsResourceOnOpen = true;
      ivROSampler.setText(ivSamplerSelected.toString());
      ivROResource.setText(ivResourceSelected.toString());
    }
    // Sampler
    c.gridx = ivOneAppl ? 0 : 2;
    c.insets = ins4up;
    c.gridy = 0;
    JLabel l;
    if (null != ivApplSelected && null != ivApplSelected.getSamplerPrompt()) {
      l = new JLabel(ivApplSelected.getSamplerPrompt());
    } else {
      l = new JLabel("");
    }
    g.setConstraints(l, c);
    topPanel.add(l);
    c.anchor = GridBagConstraints.NORTHEAST;
    c.weightx = 0.8;
    c.gridy = 1;
    c.insets = ins404;
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(ivROSampler, c);
    topPanel.add(ivROSampler);
    ivROSampler.setFont(ivFont);
    // Resource
    topPanel.add(Box.createVerticalStrut(10));
    c.gridx = 0;
    c.gridy = 3;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = ins4up;
    JLabel lSpecRM = new JLabel(L_SPECRM);
    g.setConstraints(lSpecRM, c);
    topPanel.add(lSpecRM);

    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 0.2;
    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 1;
    c.gridheight = 1;
    JLabel lResNappt = new JLabel(PMNLS.RESOURCE);
    g.setConstraints(lResNappt, c);
    topPanel.add(lResNappt);
    c.weightx = 0.2;
    c.gridx = 1;
    c.gridy = 4;
    c.gridwidth = 1;
    ivROResource.setFont(ivFont);
    g.setConstraints(ivROResource, c);
    topPanel.add(ivROResource);

    // MetricList
    topPanel.add(Box.createVerticalStrut(10));
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.8;
    c.gridx = 0;
    c.gridy = 6;
    c.gridwidth = 1;
    c.insets = ins404;

    JLabel lMetrics = new JLabel(L_METRICS);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(lMetrics, c);
    topPanel.add(lMetrics);

    // MetricTypes
    ivRBGMetrics = new ButtonGroup();
    ivRBAll = new JRadioButton(C_ALL, true);
    ivRBAll.addItemListener(new RBIL());
    ivRBGMetrics.add(ivRBAll);
    ivRBSingle = new JRadioButton(C_SINGLE, false);
    ivRBSingle.addItemListener(new RBIL());
    ivRBGMetrics.add(ivRBSingle);
    ivRBList = new JRadioButton(C_LIST, false);
    ivRBList.addItemListener(new RBIL());
    ivRBGMetrics.add(ivRBList);
    JPanel rButtons = new JPanel();
    rButtons.setLayout(new BoxLayout(rButtons, BoxLayout.X_AXIS));
    rButtons.setAlignmentX(LEFT_ALIGNMENT);
    Border buttonBorder = new TitledBorder(null, L_METRIC_TYPES, TitledBorder.LEFT, TitledBorder.TOP, this.getFont());
    rButtons.setBorder(buttonBorder);
    rButtons.add(ivRBAll);
    rButtons.add(ivRBSingle);
    rButtons.add(ivRBList);
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.gridx = 1;
    c.gridy = 6;
    c.gridwidth = 1;
    g.setConstraints(rButtons, c);
    topPanel.add(rButtons);

    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.NORTHEAST;
    c.weighty = 1.0;
    c.weightx = 0.8;
    c.gridx = 0;
    c.gridy = 7;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    // LIST_MTR is passed back to getPopupMenuAt() by the list, so DAL knows the popup belongs to
    // the metric list.
    ivListMetrics = new ContextList(this, LIST_MTR);
    ivListMetrics.addListSelectionListener(new LMSL());
    ivListMetrics.setFont(ivFont);
    JScrollPane mScrollPane = new JScrollPane();
    mScrollPane.getViewport().setView(ivListMetrics);
    g.setConstraints(mScrollPane, c);
    topPanel.add(mScrollPane);
    // Close, Add
    JPanel pButtons = new JPanel();
    getContentPane().add(pButtons, BorderLayout.SOUTH);

    ivBAdd = new JButton(PMNLS.ADD);
    ivBAdd.setMnemonic('A');
    ivBAdd.addActionListener(new LBAdd());
    pButtons.add(ivBAdd);

    ivBClose = new JButton(PMNLS.CLOSE);
    ivBClose.setMnemonic('C');
    LBClose lb1 = new LBClose();
    ivBClose.addActionListener(lb1);
    pButtons.add(ivBClose);
    
    // explain metric button add
    ivBMetric = new JButton(PMNLS.EXPLAIN_METRIC);
    ivBMetric.setMnemonic('M');
    ivBMetric.addActionListener(new ExplainMetricListener());
    pButtons.add(ivBMetric);

    // help button add
    ivBHelp = new JButton(PMNLS.HELP);
    ivBHelp.setMnemonic('H');
    ivBHelp.addActionListener(new LBHelp());
    pButtons.add(ivBHelp);

    // The preferred size after pack() is enlarged by 50 pixels in width and 200 in height before
    // being applied.
    pack();
    // size is not optimal yet
    Dimension pSize = this.getPreferredSize();
    pSize.setSize(pSize.width + 50, pSize.height + 200);
    setSize(pSize);

    PerfMon.adjustDialog(PMFrame.getFrame(), this, 200, -150);
    addWindowListener(new WLD(this));

    // Must follow creation of ivBAdd and the radio buttons, because fillAllAndSet() sets their
    // state.
    ivFilledOnOpen = fillAllAndSet();
    // Tells the chart frame that this dialog now belongs to it.
    ChartFrameEvent cfe = new ChartFrameEvent(ChartFrameEvent.SAMPLEDLG, ivChartFrame, this);
    cfe.frameConfigChanged();
    // Enter closes the dialog, both as the default button and through an explicit binding to the
    // same listener instance.
    this.getRootPane().setDefaultButton(ivBClose);
    this.getRootPane().registerKeyboardAction(lb1, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // Registered last, once the dialog can react to tree changes; cleanup() removes it.
    ivRSL = new RSL();
    PMFrame.addResourceSelectionListener(ivRSL);
    PMFrame.selectPMObjTree();
  }

  /**
   * The row index is ignored; every row shares one lazily built popup, and only the list id is
   * recorded for DAL.
   */
  public javax.swing.JPopupMenu getPopupMenuAt(String aListId, int at) {
    ivListId = aListId;
    return getPopup();
  }

  public void defaultActionAt(String aListId, int at) {
  }

  /**
   * Removes the tree listener and ends the critical-dialog state started by the constructor, then
   * disposes the window. Runs from the Close button and from window closing.
   */
  public void cleanup() { // called in LBClose.actionPerformed
    PMFrame.removeResourceSelectionListener(ivRSL);
    PMFrame.endCriticalDlg();
    dispose();
  }

  /**
   * Built once and reused; its single item runs DAL.
   */
  private JPopupMenu getPopup() {
    if (null == ivPopup) {
      ivMIDesc = new JMenuItem(MI_DESC);
      ivMIDesc.addActionListener(new DAL());
      ivPopup = new JPopupMenu();
      ivPopup.add(ivMIDesc);
      ivPopup.pack();
    }
    return ivPopup;
  }

  // ret: was filled?
  private boolean fillAllAndSet() {
    setButtonState();
    setRBMetricButtonState();
    boolean ok = false;
    if (null != ivApplSelected) {
      ok = fillListMetrics();
    } else {
      System.err.println("null==ivApplSelected in SampleDlg.fillAllAndSet");
    }
    resetMetricDetails();
    return ok;
  }

  private final String selectedApplId() {
    PMAppl appl = selectedAppl();
    if (null != appl) {
      return appl.getId();
    } else {
      return null;
    }
  }

  private final PMAppl selectedAppl() {
    return ivApplSelected; // we know one exists or null
  }

  /**
   * Returns ivSamplerSelected only while it reports itself open, otherwise null; the argument
   * plays no part.
   */
  private final Sampler getSelectedSampler(PMAppl appl) {
    if (ivSamplerSelected.isOpen()) {
      return ivSamplerSelected;
    } else {
      return null;
    }
  }

  // ret: metric currently selected in ivListMetrics
  private final Metric selectedMetric() {
    if (null != ivListMetrics && null != ivVMetrics) {
      int index = ivListMetrics.getSelectedIndex();
      if (-1 != index && index < ivVMetrics.size()) {
        return (Metric)ivVMetrics.elementAt(index);
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Empties the vector and pushes the empty data to the list first, so any early failure leaves
   * the list empty. It needs both a resource and a sampler, finds the ResType from the resource
   * type id and the application id, and adds every metric the type returns through first/next
   * until null. It returns false when nothing matched, although the empty list is still set.
   */
  private boolean fillListMetrics() {
    boolean ok = true;
    if (null == ivVMetrics) {
      ivVMetrics = new Vector(100);
    } else {
      ivVMetrics.removeAllElements();
      ivListMetrics.setListData(ivVMetrics);
    }
    if (null != ivResourceSelected && null != ivSamplerSelected) {
      String resTypeId = ivResourceSelected.getResTypeId();
      if (null == resTypeId) {
        System.err.println("resTypeId==null in SampleDlg.fillListMetrics()");
        return false;
      }
      if (null == ivApplSelected && null != ivResourceSelected) {
        ivApplSelected = ivResourceSelected.getAppl();
      }
      String applId = selectedApplId(); // hopefully right
      if (applId.length() < 1 && null != ivApplSelected) {
        applId = ivApplSelected.getId();
      }
      ResType resType = ResType.resTypeFromIds(resTypeId, applId);
      if (null == resType) {
        System.err.println("resType==null in SampleDlg.fillListMetrics()");
        return false;
      }
      Metric m;
      // for metric comparisons, only list metrics like the one set
      int metricType = metricTypeSelected();
      // The list stays disabled while the vector is filled and is enabled again after setListData.
      ivListMetrics.setEnabled(false);
      if (MetricType.LIST == metricType && null != ivMetricSet) {
        for (m = resType.firstMetricLike(metricType, ivMetricSet);
        null != m; m = resType.nextMetricLike(metricType, ivMetricSet)) {
          ivVMetrics.addElement(m);
        }
      } else {
        for (m = resType.firstMetric(metricType);
        null != m; m = resType.nextMetric(metricType)) {
          ivVMetrics.addElement(m);
        }
      }
      if (0 == ivVMetrics.size()) { // empty
        System.err.println("SampleDlg.fillListMetrics() wrong restype in context");
        ok = false;
      }

      ivListMetrics.setListData(ivVMetrics);
      ivListMetrics.setEnabled(true);
      return ok;
    } else {
      if (null == ivResourceSelected) {
        System.err.println("null==ivResourceSelected in SampleDlg.fillListMetrics()");
      } else {
        System.err.println("null==ivSamplerSelected in SampleDlg.fillListMetrics()");
      }
      return false;
    }
  }

  /**
   * Switching radio buttons fires a DESELECTED event for the old button and a SELECTED event for
   * the new one; only the second refills, so each switch refills once.
   */
  class RBIL implements ItemListener {
    public void itemStateChanged(ItemEvent ie) {
      if (ItemEvent.DESELECTED == ie.getStateChange()) {
        return;
      }
      fillListMetrics();
    }
  }

  // ret: 2 = single, 3 = list, 1 = all
  private int metricTypeSelected() {
    if (ivRBSingle.isSelected()) {
      return MetricType.SINGLE;
    }
    if (ivRBList.isSelected()) {
      return MetricType.LIST;
    }
    return MetricType.ALL;
  }

  /**
   * Handles the popup's Description item. For the resource list it shows help for the resource's
   * type, for the metric list help for the selected metric, and nothing when no id or matching
   * object is found.
   */
  class DAL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      String helpId = null;
      PMAppl appl = selectedAppl();
      if (null != appl) {
        if (null == ivListId) {
          return;
        }
        if (ivListId.equals(LIST_RES)) { // resource list
          if (null == ivResourceSelected) {
            return;
          }
          String resTypeId = ivResourceSelected.getResTypeId();
          if (null == resTypeId) {
            return;
          }
          String applId = selectedApplId(); // hopefully right
          ResType resType = ResType.resTypeFromIds(resTypeId, applId);
          if (null != resType) {
            helpId = Integer.toString(resType.helpId());
          }
        } else if (ivListId.equals(LIST_MTR)) { // metric list
          Metric metric = selectedMetric();
          if (null != metric) {
            helpId = Integer.toString(metric.helpId());
          }
        }
      }
      if (null != helpId) {
        appl.showHelpForId(helpId);
      }
    }
  }

  /**
   * Serves both the Explain Metric button and F1. It shows help for the selected metric, or for
   * the resource's type when no metric is selected.
   */
  class ExplainMetricListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      String helpId = null;
      PMAppl appl = selectedAppl();

      Metric metric = selectedMetric();
      if (null != metric) {
        helpId = Integer.toString(metric.helpId());
      }
      
      if (null == metric && null != appl) {
        if (null == ivResourceSelected) {
          return;
        }
        String resTypeId = ivResourceSelected.getResTypeId();
        if (null == resTypeId) {
          return;
        }
        String applId = selectedApplId(); // hopefully right
        ResType resType = ResType.resTypeFromIds(resTypeId, applId);
        if (null != resType) {
          helpId = Integer.toString(resType.helpId());
        }
       }
      
      if (null != helpId) {
        appl.showHelpForId(helpId);
      }
    }
  }

  class LMSL implements ListSelectionListener {
    /**
     * Last metric handled, so that repeated events for the same selection cause no work.
     */
    Metric ivSavedMetricSelected;

    public void valueChanged(ListSelectionEvent le) {
      Metric metricSelected = selectedMetric();
      // A null selection is never skipped, so clearing the list always re-runs the update.
      if (null != ivSavedMetricSelected && metricSelected == ivSavedMetricSelected) {
        return; // selection unchanged
      }
      ivSavedMetricSelected = metricSelected;
      // Any detail variables gathered for the previous metric are dropped when the metric changes.
      ivMetricVars = null;
      setButtonState();
    }
  }

  /**
   * Fetches the tabs from the application on the first show. It then removes every known tab and
   * adds back, in vector order, only those that must be shown for the current resource and metric
   * and whose showWith accepts. A false argument removes them all.
   */
  private void showDetailTabs(boolean doShow) {
    if (null == ivMetricVarsTabs && doShow) { // get initial tabs
      ivMetricVarsTabs = ivApplSelected.getMetricVarsTabs(
          ivSamplerSelected, ivResourceSelected, ivMetricSelected, ivMetricVars);
    }
    if (null != ivMetricVarsTabs) {
      int tabCount = ivMetricVarsTabs.size();
      for (int i = 0; i < tabCount; i++) {
        MetricVarsTab metricVarsTab = (MetricVarsTab)ivMetricVarsTabs.elementAt(i);
        ivTabbedPane.remove((Component)metricVarsTab);
        if (doShow && metricVarsTab.mustBeShown(ivResourceSelected, ivMetricSelected)
            && metricVarsTab.showWith(ivSamplerSelected, ivResourceSelected, ivMetricSelected, ivMetricVars)) {
          ivTabbedPane.add((Component)metricVarsTab, metricVarsTab.getTabTitle());
        }
      }
    }
  }

  /**
   * Selects each tab that reports itself required in turn, so the last required tab in vector
   * order ends up selected.
   */
  private void selectRequiredTab() {
    if (null != ivMetricVarsTabs) {
      int tabCount = ivMetricVarsTabs.size();
      for (int i = 0; i < tabCount; i++) {
        MetricVarsTab metricVarsTab = (MetricVarsTab)ivMetricVarsTabs.elementAt(i);
        if (metricVarsTab.isRequired(ivResourceSelected, ivMetricSelected)) {
          ivTabbedPane.setSelectedComponent((Component)metricVarsTab);
        }
      }
    }
  }

  /**
   * Add is enabled only when a resource and a list selection both exist. The application is then
   * asked which metric variables it supports, and the detail tabs are shown when the answer is
   * nonzero.
   */
  private void setButtonState() {
    if (null == ivResourceSelected || null == selectedMetric()) {
      ivBAdd.setEnabled(false);
      showDetailTabs(false);
    } else {
      if (null != ivResourceSelected) {
        ivBAdd.setEnabled(true);
        PMAppl appl = selectedAppl();
        if (null != appl) {
          ivMetricSelected = selectedMetric();
          if (null != ivMetricSelected) {
            ivMetricDetails = appl.metricVarsSupported(ivResourceSelected, ivMetricSelected);
          }
        }
        showDetailTabs(0 != ivMetricDetails);
      }
    }
  }

  /**
   * Single and list charts force the matching radio button and disable the others; other chart
   * types leave the buttons alone. The method returns true only when the selection was actually
   * forced to change. For example, a list chart with All selected gives true, and a list chart
   * with List already selected gives false.
   */
  private boolean setRBMetricButtonState() {
    boolean changed = false;
    int metricType = metricTypeSelected();
    switch (ivChartType) {
    case Chart.SINGLE:
      ivRBAll.setEnabled(false);
      ivRBList.setEnabled(false);
      ivRBSingle.setSelected(true);
      changed = true;
      break;
    case Chart.LIST:
      ivRBAll.setEnabled(false);
      ivRBSingle.setEnabled(false);
      ivRBList.setSelected(true);
      changed = true;
      break;
    default:
      break;
    }
    if (MetricType.LIST == metricType && Chart.LIST == ivChartType
        || MetricType.SINGLE == metricType && Chart.SINGLE == ivChartType) {
      changed = false;
    }
    return changed;
  }

  private void resetMetricDetails() {
    ivMetricDetails = 0;
    ivMetricVars = null;
  }

  /**
   * Clearing the selection fires LMSL, which drops the detail variables. The explicit
   * setButtonState() then disables Add and hides the tabs.
   */
  private void setSampleSpecAdded() {
    ivListMetrics.clearSelection(); // cause LMSL
    setButtonState();
  }

  /**
   * Steps in order: the selections must be complete, the sampler needs a nonzero interval, every
   * detail tab must accept its input, and the detail variables are collected. When support level 2
   * yields no variables, the required tab is brought forward and no spec is made.
   */
  private SampleSpec createSampleSpec() {
    if (!gatherSelected()) {
      return null;
    }
    int intervalSec = ivSamplerSelected.getIntervalSec();
    if (0 == intervalSec) {
      System.err.println("SampleDlg.createSampleSpec() ***error*** no interval");
      return null;
    }
    
    if (!isMetricVarsOk()) {
      return null;
    }
    ivMetricVars = getMetricVars(ivMetricVars);
    if (null == ivMetricVars && 2 == ivMetricDetails) {
      selectRequiredTab();
      return null;
    }
    SampleSpec sampleSpec = new SampleSpec(ivApplSelected.getId(), ivSamplerSelected.getName(), ivResourceSelected,
      ivMetricSelected, ivMetricVars, intervalSec, 0L, 0L);
    return sampleSpec;
  }

  /**
   * Example: with ivMaxNumSeries 2, two adds succeed and the third shows TOO_MANY_SERIES. Each
   * success sends NEWOBJECT to the chart frame and SAMPLESPEC to any observer.
   */
  private boolean addSampleSpec() {
    if (ivMaxNumSeries > 0) {
      SampleSpec ss = createSampleSpec();
      if (null == ss) {
        return false;
      } else {
        ChartFrameEvent cfe = new ChartFrameEvent(FrameEvent.NEWOBJECT, ivChartFrame, ss);
        cfe.frameConfigChanged();
        ChartEvent ce = new ChartEvent(ChartEvent.SAMPLESPEC, ss);
        if (null != ivSampleNotifier) {
          ivSampleNotifier.notifyObservers(ce);
        }
        --ivMaxNumSeries;
        return true;
      }
    } else {
      PerfMon.dispPMErrMsg2(PMNLS.TOO_MANY_SERIES, 2);
      return false;
    }
  }

  /**
   * Walks the applications in order and takes the first one that has a selected resource, or any
   * resource. An application without one clears the fields and becomes ivApplSelected, so when
   * none has a resource the last application stays selected with a null sampler. A VOLUMES
   * resource is rejected with a message.
   */
  private boolean pick() {
    boolean picked = false;
    PMResource oldRes = ivResourceSelected;
    if (null == ivPMAppls) {
      return false;
    }
    final int numAppls = ivPMAppls.length;
    for (int i = 0; i < numAppls; ++i) {
      PMAppl appl = ivPMAppls[i];
      ivResourceSelected = appl.getSelectedResource();
      if (null == ivResourceSelected) {
        ivResourceSelected = appl.getAnyResource();
      }
      if (null == ivResourceSelected) {
        ivROResource.setText("");
        ivSamplerSelected = null;
        ivROSampler.setText("");
        if (1 < numAppls) {
          ivROAppl.setText("");
        }
        ivApplSelected = appl;
        continue;
      } else {
        if (ivResourceSelected.getResTypeId().equals("VOLUMES")) {
          JOptionPane.showMessageDialog(PMFrame.getFrame(), PMNLS.MSG_WRONG_TYPE + "VOLUMES' (subcategory of ALL_VOLUMES)", PerfMon.getTitle(), JOptionPane.INFORMATION_MESSAGE);
          ivResourceSelected = null;
          ivROResource.setText("");
          return false;
        } // else
        ivROResource.setText(ivResourceSelected.toString());
        ivSamplerSelected = ivResourceSelected.getSampler();
        if (null != ivSamplerSelected) {
          ivApplSelected = ivSamplerSelected.getAppl();
        }
        ivROSampler.setText(null != ivSamplerSelected ? ivSamplerSelected.toString() : "");
        if (1 < numAppls && null != ivApplSelected) {
          ivROAppl.setText(ivApplSelected.toString());
        }
        picked = true;
        break; // pick only the first
      }
    }
    // With the same resource as before, the metric is taken from the list, and false comes back
    // when no row is selected even though a resource was found. With a new resource, the list
    // selection is cleared.
    if (oldRes == ivResourceSelected) {
      ivMetricSelected = selectedMetric();
      if (null == ivMetricSelected) {
        System.err.println("SampleDlg.gatherSelected() >> no metric");
        return false;
      }
    } else {
      if (null != ivListMetrics) {
        ivListMetrics.clearSelection(); // resource changed, no preselection
      }
      ivMetricSelected = null;
    }
    return picked;
  }

  /**
   * Also refreshes ivMetricSelected from the list, so the spec always uses the row selected now.
   */
  private boolean gatherSelected() {
    ivApplSelected = selectedAppl();
    if (null == ivApplSelected) {
      System.err.println("SampleDlg.gatherSelected() >> no appl");
      return false;
    }
    if (null == ivSamplerSelected) {
      System.err.println("SampleDlg.gatherSelected() >> no sampler");
      return false;
    }
    if (null == ivResourceSelected) {
      System.err.println("SampleDlg.gatherSelected() >> no resource");
      return false;
    }
    ivMetricSelected = selectedMetric();
    if (null == ivMetricSelected) {
      System.err.println("SampleDlg.gatherSelected() >> no metric");
      return false;
    }
    return true;
  }

  /**
   * Index 0 is the resource and metric tab, so checking starts at 1; every other tab comes from
   * showDetailTabs(). The first tab that refuses is selected.
   */
  private boolean isMetricVarsOk() {
    int tabCount = ivTabbedPane.getTabCount();
    for (int i = 1; i < tabCount; i++) {
      MetricVarsTab metricVarsTab = (MetricVarsTab)ivTabbedPane.getComponentAt(i);
      if (!metricVarsTab.handleOk()) {
        ivTabbedPane.setSelectedIndex(i);
        return false;
      }
    }
    return true;
  }

  /**
   * Passes the MetricVars through each detail tab in tab order, and each tab returns the updated
   * value; focus then moves to Close.
   */
  private MetricVars getMetricVars(MetricVars aMetricVars) {
    if (!gatherSelected()) {
      return null;
    }
    int tabCount = ivTabbedPane.getTabCount();
    MetricVars metricVars = aMetricVars;
    for (int i = 1; i < tabCount; i++) {
      MetricVarsTab metricVarsTab = (MetricVarsTab)ivTabbedPane.getComponentAt(i);
      metricVars = metricVarsTab.getMetricVars(metricVars);
    }
    ivBClose.requestFocus();
    return metricVars;
  }

  // listeners:
  class LBClose implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      cleanup();
      PMFrame.repaintManager();
    }
  }

  /**
   * After a successful add, the added metric becomes ivMetricSet before setSampleSpecAdded()
   * clears the selection. The chart type then follows that metric: a list metric locks the dialog
   * to List, and the list is refilled with metrics like it whenever the radio buttons had to
   * change.
   */
  class LBAdd implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      boolean ok = addSampleSpec();
      if (ok) {
        resetMetricDetails();
        ivMetricSet = selectedMetric();
        if (null == ivMetricSet) {
          return;
        }
        int savedChartType = ivChartType;
        ivChartType = ivMetricSet.isList() ? Chart.LIST : Chart.SINGLE;
        setSampleSpecAdded();
        if (savedChartType != ivChartType) {
          if (setRBMetricButtonState()) {
            fillListMetrics();
          }
        }
      }
    }
  }

  class LBHelp implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // Opens a fixed help page and anchor, unlike the metric and description help, which depend
      // on the selection.
      PerfMon.showHelp("rmf.htm", "pm_serdefdlg");
    }
  }

  class RSL implements TreeSelectionListener {
    /**
     * Any change in the frame's tree re-picks and refills. A picked resource with no matching
     * metrics reports a wrong type, and a failed pick asks the user to select a resource.
     */
    public void valueChanged(TreeSelectionEvent te) {
      boolean picked = pick();
      boolean filled = fillAllAndSet();
      if (picked) {
        if (!filled && null != ivResourceSelected) {
          JOptionPane.showMessageDialog(PMFrame.getFrame(), PMNLS.MSG_WRONG_TYPE + ivResourceSelected.getResTypeDescription(), PerfMon.getTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
      } else {
        JOptionPane.showMessageDialog(PMFrame.getFrame(), MSG_SEL_RES, PerfMon.getTitle(), JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  /**
   * windowOpened shows, once the window is visible, the message decided during construction;
   * windowClosing runs the same cleanup as Close.
   */
  static class WLD extends WindowAdapter {
    private final SampleDlg dialog;
    WLD(SampleDlg dialog) {
      this.dialog = dialog;
    }
    public void windowClosing(WindowEvent we) {
      dialog.cleanup();
    }

    public void windowOpened(WindowEvent we) {
      String msg = null;
      if (!dialog.ivIsResourceOnOpen) {
        msg = MSG_SEL_RES;
      } else if (!dialog.ivFilledOnOpen) {
        msg = PMNLS.MSG_WRONG_TYPE + dialog.ivResourceSelected.getResTypeDescription();
      }
      if (null != msg) {
        JOptionPane.showMessageDialog(PMFrame.getFrame(), msg, PerfMon.getTitle(), JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  static class SN extends Observable {
    private final SampleDlg dialog;
    SN(SampleDlg dialog) {
      this.dialog = dialog;
    }
    /**
     * Observable notifies only after setChanged(), so setting it on every call makes each added
     * spec reach the observers.
     */
    public void notifyObservers(Object arg) {
      setChanged();
      super.notifyObservers(arg);
    }
  }
}
