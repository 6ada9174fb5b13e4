/*
 * Builds a property-notebook tab where the user picks a workscope type with radio buttons and a
 * workscope name, either typed or chosen from a list of names fetched from the domain. showWith
 * initializes the tab, enables only the buttons whose letters appear in the allowed-type string,
 * selects the stored type and fills the list. After that, radio changes, the Refresh button and
 * typing all go through fillList and the helpers that keep the text field and the list in step.
 * The state they share is ivWscope (the type being edited), ivMetricVars (the stored workscope),
 * ivWRList of Workscope objects and ivStrWRList of display strings, whose indexes match the list
 * rows. okAction checks the typed name against the selected type and writes it into ivMetricVars,
 * which getMetricVars then hands back.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.Sampler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The class WscopeTab implements a tab in the property notebook.
 */
public class WscopeTab extends RMFMetricVarsTab {

  /**A Copyright */
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  /** Tab for Workload Scope variables */
  static final String T_WSCOPE    = PMNLS.T_WSCOPE;

  /**
   * Radio button labels: Total maps to letter G, Job to J, WL to W, SC to S, SP to P and RC to R,
   * as wscopeTypeFromRB shows.
   */
  static final String RB_TOTAL    = PMNLS.RB_TOTAL;
  static final String RB_JOB      = PMNLS.RB_JOB;
  static final String RB_WLM_WL   = PMNLS.RB_WLM_WL;
  static final String RB_WLM_SC   = PMNLS.RB_WLM_SC;
  static final String RB_WLM_SP   = PMNLS.RB_WLM_SP;
  static final String RB_WLM_RC   = PMNLS.RB_WLM_RC;

  /**
   * Title of the border drawn around the radio button panel.
   */
  static final String LG_WSCOPETYPE = PMNLS.LG_WSCOPETYPE;

  /**
   * Label texts that getWSelText shows above the name field for types W, S, P and R; L_JOB serves
   * type J.
   */
  static final String L_WSCOPEWL  = PMNLS.L_WSCOPEWL;

  static final String L_WSCOPESC  = PMNLS.L_WSCOPESC;

  static final String L_WSCOPESP  = PMNLS.L_WSCOPESP;

  static final String L_WSCOPERC  = PMNLS.L_WSCOPERC;

  static final String L_JOB       = PMNLS.L_JOB;

  /**
   * Help identifier passed to RMFPMAppl.showHelp by helpAction.
   */
  static final String WSCP_HELPID = "1040";


  /**
   * Groups the six type buttons so that selecting one deselects the previous one.
   */
  private ButtonGroup     ivRBGWscopeTypes;
  private JRadioButton    ivRBTotal;
  private JRadioButton    ivRBJob;
  private JRadioButton    ivRBWL;
  private JRadioButton    ivRBSC;
  private JRadioButton    ivRBSP;
  private JRadioButton    ivRBRC;

  private JRadioButton    ivRBJOB;

  /**
   * Re-fetches the name list with refresh set to true.
   */
  private JButton         ivBRefresh;

  /**
   * Label above the name field; getWSelText sets its text, which is a single blank for type G.
   */
  private JLabel          ivLWscopeSel;

  /**
   * Typing here selects the first list entry with that prefix, and picking a list entry copies it
   * back here; okAction reads this text.
   */
  private JTextField      ivTWscopeName;
  /**
   * Single-selection list that displays ivStrWRList.
   */
  private JList           ivListWscopeNames;

  /** current state */
  private Workscope       ivWscope;



  /**
   * Creates a tab in the property notebook which deals with the workscopes
   */
  public WscopeTab(RMFPMDomain domain, RMFPMResource resource, RMFMetric metric, RMFMetricVars metricVars) {

    // initialize the Tab with predefined values
    super(T_WSCOPE, domain, resource, metric, metricVars);

    // Without a valid environment the constructor stops here, so no component is created and every
    // widget field stays null.
    if (!isValidEnv()) {
      return;
    }

    // build the Dialog
    ivConstr.anchor=GridBagConstraints.WEST;
    // Grid layout: the label spans row 0, the text field sits in row 1, the scrolling list fills
    // rows 2 to 4 of column 0, and column 1 holds the Refresh button in row 2 and the radio panel
    // in row 3.
    ivConstr.fill=GridBagConstraints.HORIZONTAL;
    ivConstr.gridx=0;
    ivConstr.gridy=0;
    ivConstr.gridwidth=GridBagConstraints.REMAINDER;

    ivLWscopeSel = new JLabel();
    ivLayout.setConstraints(ivLWscopeSel, ivConstr);
    ivWorFPanel.add(ivLWscopeSel);

    ivConstr.gridx=0;
    ivConstr.gridy=1;
    ivConstr.gridwidth=1;
    // ivConstr is reused for every component, so this weightx of 0.5 also applies to all later
    // components.
    ivConstr.weightx=0.5;

    ivTWscopeName = new JTextField();
    ivLayout.setConstraints(ivTWscopeName, ivConstr);
    ivWorFPanel.add(ivTWscopeName);
    ivTWscopeName.addKeyListener( new TWNKL() );
    ivTWscopeName.setFont(ivFont);

    // The list stretches both ways, takes all extra vertical space and spans three rows.
    ivConstr.fill=GridBagConstraints.BOTH;
    ivConstr.gridx=0;
    ivConstr.gridy=2;
    ivConstr.weighty=1.0;
    ivConstr.gridheight=3;

    ivListWscopeNames = new JList();
    ivListWscopeNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ivListWscopeNames.addListSelectionListener( new LWNSL() );
    ivListWscopeNames.setFont(ivFont);

    JScrollPane scrollPane = new JScrollPane(ivListWscopeNames);
    ivWorFPanel.add(scrollPane);
    // GridBagLayout reads a component's stored constraints at layout time, so setting them after
    // add still takes effect.
    ivLayout.setConstraints(scrollPane, ivConstr);


    // Resets fill, weighty and gridheight so the button keeps its preferred size instead of taking
    // the list's settings.
    ivConstr.fill=GridBagConstraints.NONE;
    ivConstr.gridx=1;
    ivConstr.gridy=2;
    ivConstr.weighty=0.0;
    ivConstr.gridwidth=1;
    ivConstr.gridheight=1;

    ivBRefresh = new JButton(PMNLS.REFRESH);
    ivBRefresh.setMnemonic('R');
    ivLayout.setConstraints(ivBRefresh, ivConstr);
    ivWorFPanel.add(ivBRefresh);
    ivBRefresh.addActionListener( new BRAL() );

    ivRBGWscopeTypes = new ButtonGroup();

    // One listener is shared by all six buttons; it tells them apart by the event source.
    RBWIL rbWIL    = new RBWIL();

    // Total starts selected; showWith later selects the button for the stored type.
    ivRBTotal = new JRadioButton( RB_TOTAL, true);
    ivRBGWscopeTypes.add(ivRBTotal);
    ivRBTotal.addItemListener( rbWIL );

    ivRBJob = new JRadioButton( RB_JOB, false);
    ivRBGWscopeTypes.add(ivRBJob);
    ivRBJob.addItemListener( rbWIL );

    ivRBWL = new JRadioButton( RB_WLM_WL, false);
    ivRBGWscopeTypes.add(ivRBWL);
    ivRBWL.addItemListener( rbWIL );

    ivRBSC = new JRadioButton( RB_WLM_SC, false);
    ivRBGWscopeTypes.add(ivRBSC);
    ivRBSC.addItemListener( rbWIL );

    ivRBSP = new JRadioButton( RB_WLM_SP, false);
    ivRBGWscopeTypes.add(ivRBSP);
    ivRBSP.addItemListener( rbWIL );

    ivRBRC = new JRadioButton( RB_WLM_RC, false);
    ivRBGWscopeTypes.add(ivRBRC);
    ivRBRC.addItemListener( rbWIL );

    JPanel pButtons = new JPanel();

    pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.Y_AXIS));
    pButtons.setAlignmentX(Component.LEFT_ALIGNMENT);

    // The titled border uses the tab's own font.
    Border buttonBorder = new TitledBorder(null, LG_WSCOPETYPE, TitledBorder.LEFT, TitledBorder.TOP,getFont());
    pButtons.setBorder(buttonBorder);

    pButtons.add(ivRBTotal);
    pButtons.add(ivRBJob);
    pButtons.add(ivRBWL);
    pButtons.add(ivRBSC);
    pButtons.add(ivRBSP);
    pButtons.add(ivRBRC);

    ivConstr.gridx=1;
    ivConstr.gridy=3;
    ivConstr.gridheight=1; // set this back
    ivConstr.gridwidth=GridBagConstraints.REMAINDER;
    ivLayout.setConstraints(pButtons, ivConstr);

    ivWorFPanel.add(pButtons);
  }




  /**
   * Returns whether the tab must be shown, depending on whether Workscopes apply to the resource
   */
  public boolean mustBeShown(PMResource resource, Metric metric) {

    // The tab is shown only when the resource type and metric yield a type string and
    // anySpecialWscopeType accepts it.
    boolean doShow;
    String strWscopeTypes;

    strWscopeTypes = RMFPMResource.getWscopeTypeString(resource.getResTypeId(), metric);

    if (null==strWscopeTypes) {
      // no type, no scope
      return false;
    }

    doShow = RMFPMResource.anySpecialWscopeType(strWscopeTypes);

    return doShow;
  }


  /**
   * Checks if argument <i>metric</i> required a Workscope
   */
  public boolean isRequired(PMResource resource, Metric metric) {

    String strWscopeTypes = RMFPMResource.getWscopeTypeString(resource.getResTypeId(), metric);
    if (null==strWscopeTypes) {
      // no type, no scope
      return false;
    }

    // A workscope is required when a special type applies and G is absent, so the user cannot fall
    // back to Total; for example, "WS" passes the indexOf test while "GWS" does not.
    return RMFPMResource.anySpecialWscopeType(strWscopeTypes) && -1 == strWscopeTypes.indexOf('G');
  }



  /**
   * Prepares WorkscopeTab to be shown;
   * expects already shown big frame
   */
  public boolean showWith(Sampler sampler, PMResource resource, Metric metric, MetricVars metricVars) {

    // init must succeed before any widget or variable is touched; on failure the tab is not
    // prepared and false is returned.
    if(!init((PMDomain)sampler, resource, metric, metricVars)) {
      System.err.println("WscopeTab.showWith() ***error*** init() failed!");
      return false;
    }

    // get workscope type string via resource type and metric
    String strWscopeTypes = RMFPMResource.getWscopeTypeString(resource.getResTypeId(), metric);

    // If no variables are present after init, fresh ones are built from the allowed-type string.
    if (null==ivMetricVars) {
      ivMetricVars = new RMFMetricVars(strWscopeTypes);
    }

    // ivWscope is the workscope whose type the radio listener changes and whose type okAction
    // stores.
    ivWscope = ivMetricVars.getWorkscope();

    // The steps run in this order: set the label, enable the allowed buttons, select the current
    // type's button, then fetch the list without forcing a refresh.
    ivLWscopeSel.setText(getWSelText(ivWscope.wscopeType()));
    // enable the allowed radio buttons
    enableWscopeRBs(true, strWscopeTypes);
    // set current rb active
    setWscopeRB(ivWscope.wscopeType());
    // fill and show list
    fillList(false, ivWscope.wscopeType());

    return true;
  }


  /**
   * Returns a reference to the metric variables associated with the <i>metric</i> and <i>resource</i>.
   * Expects new <i>metricVars</i> or null, never current vars
   * Simply gives back local MetricVars
   */
  public MetricVars getMetricVars(MetricVars aMetricVars) {

    // When the caller passes variables and the tab has its own, the tab's workscope is copied into
    // the caller's object, which is returned; otherwise the tab's own variables are returned, and
    // these are null if showWith never created them.
    if (null!=aMetricVars && null!= ivMetricVars) {
      ((RMFMetricVars)aMetricVars).setWorkscope(ivMetricVars.getWorkscope());
      return aMetricVars;
    } else {
      // no recent changes
      return ivMetricVars;
    }
  }



  /**
   * First disables all six buttons, then enables each button whose letter appears in wscopeTypes;
   * with enable false they all stay disabled. For example, "GWS" enables only Total, WL and SC.
   */
  private void enableWscopeRBs(boolean enable, String wscopeTypes) {
    // set all to false
    ivRBTotal.setEnabled(false);
    ivRBJob.setEnabled(false);
    ivRBWL.setEnabled(false);
    ivRBSC.setEnabled(false);
    ivRBSP.setEnabled(false);
    ivRBRC.setEnabled(false);

    if (!enable) {
      return;
    }

    // G, J, W, S, R, P

    if (-1 != wscopeTypes.indexOf('G')) {
      ivRBTotal.setEnabled(enable);
    }
    if (-1 != wscopeTypes.indexOf('J')) {
      ivRBJob.setEnabled(enable);
    }
    if (-1 != wscopeTypes.indexOf('W')) {
      ivRBWL.setEnabled(enable);
    }
    if (-1 != wscopeTypes.indexOf('S')) {
      ivRBSC.setEnabled(enable);
    }
    if (-1 != wscopeTypes.indexOf('P')) {
      ivRBSP.setEnabled(enable);
    }
    if (-1 != wscopeTypes.indexOf('R')) {
      ivRBRC.setEnabled(enable);
    }
  }


  /**
   * Only the first character counts; a letter outside the six leaves the selection unchanged, and
   * an empty string throws StringIndexOutOfBoundsException.
   */
  private void setWscopeRB(String wscopeTypeSel) {

    // G, R, S, W, P (J ?)

    char wscopeType = wscopeTypeSel.charAt(0);
    switch (wscopeType) {
    // assume correct type
    case 'G':
      ivRBTotal.setSelected(true);
      break;
    case 'J':
      ivRBJob.setSelected(true);
      break;
    case 'P':
      ivRBSP.setSelected(true);
      break;
    case 'R':
      ivRBRC.setSelected(true);
      break;
    case 'S':
      ivRBSC.setSelected(true);
      break;
    case 'W':
      ivRBWL.setSelected(true);
      break;
    }
  }


  /**
   * Maps a button to its type letter, or "?" for a button that is not one of the six, and
   * refreshes the label as a side effect.
   */
  private String wscopeTypeFromRB(JRadioButton rb) {

    String wscopeType = "?";

    // G, J, W, S, R, P

    if (ivRBTotal == rb) {
      wscopeType = "G";
    }
    else if (ivRBJob == rb) {
      wscopeType = "J";
    }
    else if (ivRBWL == rb) {
      wscopeType = "W";
    }
    else if (ivRBSC == rb) {
      wscopeType = "S";
    }
    else if (ivRBSP == rb) {
      wscopeType = "P";
    }
    else if (ivRBRC == rb) {
      wscopeType = "R";
    }

    ivLWscopeSel.setText(getWSelText(wscopeType));

    return wscopeType;
  }


  /**
   * Reads the group's current selection rather than an event; returns '?' when no button is
   * selected.
   */
  private char wscopeTypeFromSelectedRB() {

    char wscopeType = '?';

    // G, J, W, S, R, P

    if (ivRBTotal.isSelected()) {
      wscopeType = 'G';
    }
    else if (ivRBJob.isSelected()) {
      wscopeType = 'J';
    }
    else if (ivRBWL.isSelected()) {
      wscopeType = 'W';
    }
    else if (ivRBSC.isSelected()) {
      wscopeType = 'S';
    }
    else if (ivRBSP.isSelected()) {
      wscopeType = 'P';
    }
    else if (ivRBRC.isSelected()) {
      wscopeType = 'R';
    }

    return wscopeType;
  }



  /**
   * Chooses the label text from the first character of the type string; any letter other than the
   * six gives an error text.
   */
  private String getWSelText(String wscopeTypeSel) {

    String wselText;

    // G, J, W, S, R, P
    char wscopeType = wscopeTypeSel.charAt(0);
    switch (wscopeType) {
    // assume correct types
    case 'G':
      wselText = " ";
      break;
    case 'J':
      wselText = L_JOB;
      break;
    case 'P':
      wselText = L_WSCOPESP;
      break;
    case 'R':
      wselText = L_WSCOPERC;
      break;
    case 'S':
      wselText = L_WSCOPESC;
      break;
    case 'W':
      wselText = L_WSCOPEWL;
      break;
    default:
      wselText = "***program error***";
    }

    return wselText;
  }





  /**
   * The list, the Refresh button and the text field are enabled or disabled together; the busy
   * label shows T_BUSY or a blank.
   */
  private void enableList(boolean enable, boolean busy) {

    ivListWscopeNames.setEnabled(enable);

    ivBRefresh.setEnabled(enable);

    ivTWscopeName.setEnabled(enable);

    setBusyLabel(busy ? T_BUSY : " ");
  }


  /**
   * Fill the list which contains the resource names.
   */
  private void fillList(boolean refresh, String wscopeTypeSel) {

    // Cleared first so that a failed fetch leaves ivWRList null, which the check at the end and
    // showList depend on.
    ivWRList = null;

    // G, J, W, S, R

    char wscopeType = wscopeTypeSel.charAt(0);
    validateEnv();
    boolean isTotal = 'G' == wscopeType;

    // Nothing is fetched for Total or an invalid environment; the list controls are disabled for
    // Total but left enabled for an invalid environment.
    if (!isValidEnv() || isTotal) {
      // PM not valid or no environment var;
      // disable every action on List;
      // done also for total wscopes
      enableList(!isTotal, false);
      return;
    }

    // During a refresh the controls are disabled and the busy text is shown until the fetch
    // returns.
    enableList(!refresh, refresh);

    switch (wscopeType) {
    case 'J':
      // Job names are looked up under the MVS image name; the W, S, R and P types are all looked
      // up under the sysplex name.
      ivWRList = ivDomain.getWscopeList(refresh, ivMVSImageName,    "MVS_IMAGE",  wscopeTypeSel);
      break;
    case 'P':
    case 'R':
    case 'S':
    case 'W':
      // no need for other TYPEs
      ivWRList = ivDomain.getWscopeList(refresh, ivSysplexName,     "SYSPLEX",    wscopeTypeSel);
      break;
    }

    // Controls are re-enabled only when a list came back; if a refresh returns null, they stay
    // disabled and the busy text stays.
    if (null!= ivWRList) {    // success in getting list ?
      enableList(true, false);
    }
  }



  /*
   * Show the contents of ivWRList (created by fillList() ) in ivListWscopeNames.
   * Depending on ivWscope.wscopeType().
   */
  protected void showList() {

    // Does nothing before a workscope exists; otherwise the displayed list is emptied before
    // anything else.
    if (null==ivWscope) {
      return;
    }
    ivListWscopeNames.removeAll();
    ivStrWRList.removeAllElements();
    ivListWscopeNames.setListData(ivStrWRList);

    // The type to display comes from ivWscope, which follows the radio buttons, and the name comes
    // from the stored workscope in ivMetricVars.
    char wscopeType = ivWscope.wscopeType().charAt(0);

    if (null == ivMetricVars) {         // not initialized yet
      return;
    }

    // last used/selected
    Workscope wscope = ivMetricVars.getWorkscope();

    if (null == wscope) {         // not initialized yet
      return;
    }


    String wscopeName = null;

    // G, J, W, S, R, P
    if (wscopeType == 'P') {

      // For P the field shows "ULQ.name" only when the stored type is also P and the stored parts
      // are not both empty; for example, ulq "ABC" and name "1" give "ABC.1".
      if (wscopeType == wscope.wscopeType().charAt(0)
               && wscope.wscopeUlq().length()+wscope.wscopeName().length() > 0) {
        wscopeName = wscope.wscopeUlq() + "." + wscope.wscopeName();
      }
      else {
        wscopeName = "";
      }
    }
    else {
      // For other types the stored name appears only when its type letter matches the displayed
      // type, so switching buttons empties the field.
      wscopeName = wscopeType == wscope.wscopeType().charAt(0) ? wscope.wscopeName() : "";
    }

    // set text for workscope
    ivTWscopeName.setText(wscopeName);

    if (null!=ivWRList) {

      int numWscopes = ivWRList.size();

      boolean isTotal = 'G' == wscopeType;

      // An empty result or type Total leaves the displayed list empty and returns early.
      if (0 == numWscopes || isTotal) {
        // no list entries (no valid plex name) or global wscope
        enableList(!isTotal,false);
        return;
      }

      ivStrWRList.removeAllElements();

      // fill ivStrWRList depending on wscopeType in multiple ways

      // G, J, W, S, R

      switch (wscopeType) {
      // Job entries are added unfiltered, while P, R, S and W keep only entries of the matching
      // type; each index in ivStrWRList equals the list row, which LWNSL relies on.
      case 'J':
        for (int i=0; i<numWscopes; i++) {
          ivStrWRList.addElement(((Workscope)ivWRList.elementAt(i)).wscopeName());
        }
        break;
      case 'P':
        for (int i=0; i<numWscopes; i++) {
          wscope= (Workscope)ivWRList.elementAt(i);
          if ('P' == wscope.wscopeType().charAt(0)) {
            ivStrWRList.addElement(wscope.wscopeUlq() + "." + wscope.wscopeName());
          }
        }
        break;
      case 'R':
      case 'S':
      case 'W':
        for (int i=0; i<numWscopes; i++) {
          wscope= (Workscope)ivWRList.elementAt(i);
          if ( wscopeType == wscope.wscopeType().charAt(0)) {
            ivStrWRList.addElement(wscope.wscopeName());
          }
        }
        break;
      }
      // display it
      ivListWscopeNames.setListData(ivStrWRList);
    }
    else {
      // no list available -> display error message
      System.out.println("WscopeTab.showList() ***error*** empty");
      // A missing list is logged and reported in an error dialog, after which the controls are
      // still re-enabled below.
      ivAppl.dispErrMsgV0(PMFrame.getFrame(), 11, 2);
    }

    enableList(true, false);
  }


  /**
   * Selects item from list
   */
  private void selWNFromText() {

    // Empty text selects nothing; otherwise the text is upper-cased before matching against the
    // list entries.
    String wscopeText = ivTWscopeName.getText();

    if (0 != wscopeText.length()) {
      selItemInWNList(wscopeText.toUpperCase());
    }
  }


  /**
   * The first entry that starts with the text wins; for example, "BA" against "ABC", "BATCH",
   * "BAT" selects index 1, and LWNSL then writes "BATCH" into the field.
   */
  private void selItemInWNList(String wscopeText) {

    int numItems;

    numItems = ivStrWRList.size();

    for (int i=0; i<numItems; i++) {

      if (((String)ivStrWRList.elementAt(i)).startsWith(wscopeText)) {
        ivListWscopeNames.setSelectedIndex(i);
        break;
      }
    }
  }

  /**
   * Has to return true, if a PM allowed Workscope is set to the metric variables;
   * displays error msg if wscope not correct (and showErrMsg) and returns false;
   * otherwise returns true
   */
  protected boolean okAction(boolean showErrMsg) {

    // Fails at once when validateEnv reports an invalid environment.
    if (!validateEnv()) {
      return false;
    }

    // The name is upper-cased, and index is the position of its first period, or -1 if there is
    // none.
    String wscopeName = ivTWscopeName.getText().toUpperCase();
    String wscopeULQ  = "";
    String description = "";

    int wscopeNameLen, index;
    wscopeNameLen = wscopeName.length();
    index         = wscopeName.indexOf('.');

    char wscopeType = wscopeTypeFromSelectedRB();

    // For Total a non-empty name only triggers a warning and does not fail validation.
    if ('G' == wscopeType) {
      if (0 != wscopeNameLen && showErrMsg) {
        System.err.println("WscopeTab.okAction() ***warning*** wscope name for type G ignored!");
        ivAppl.dispErrMsgV1(PMFrame.getFrame(), 41, 2, wscopeName);
      }
      // is valid for globals
    }
    else {
      // Every type other than Total needs a non-empty name.
      if (0 == wscopeNameLen) {
        if (showErrMsg) {
          System.err.println("WscopeTab.okAction() ***error*** wscope name required for J, W, S, P, R!");
          ivAppl.dispErrMsgV1(PMFrame.getFrame(), 42, 3, "" + wscopeType);
        }
        return false;
      }

      // A period name must read "ULQ.X", where ULQ has 1 to 8 characters and exactly one character
      // follows the first period. For example, "PAYROLL.2" splits into "PAYROLL" and "2", while
      // "PAYROLLXX.2", ".2" and "PAY.12" are all rejected.
      if ('P' == wscopeType) {
        if (-1 == index) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** no period separator found!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 43, 3, wscopeName);
          }
          return false;
        }

        wscopeULQ = wscopeName.substring(0, index);
        if ( 8 < wscopeULQ.length() ) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** period ULQ length > 8!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 44, 3, wscopeULQ);
          }
          return false;
        }
        else if ( 0 == wscopeULQ.length() ) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** period no ULQ!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 45, 3, wscopeName);
          }
          return false;
        }

        wscopeName = wscopeName.substring(index+1);
        if (1 != wscopeName.length()) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** period length != 1!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 46, 3, wscopeName);
          }
          return false;
        }

        wscopeType = '-';

        description += wscopeULQ + "." + wscopeName;
        description  = wscopeType + description;
      }
      else {
        // Job, workload, service class and report class names must have no period and at most 8
        // characters.
        if (-1 != index) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** no period separator allowed for J, W, S, R!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 47, 3, wscopeName);
          }
          return false;
        }
        else if ( 8 < wscopeName.length() ) {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** name length > 8 for J, W, S, R!");
            ivAppl.dispErrMsgV1(PMFrame.getFrame(), 48, 3, wscopeName);
          }
          return false;
        }

        // A job name is stored with the MVS image name as its ULQ, so that name must be known; W,
        // S and R use an empty ULQ.
        if ('J' == wscopeType) {
          if (null == ivMVSImageName) {
            if (showErrMsg) {
              System.err.println("WscopeTab.okAction() ***error*** job no MVS Image name");
              ivAppl.dispErrMsgV1(PMFrame.getFrame(), 49, 3, wscopeName);
            }
            return false;
          }
          wscopeULQ = ivMVSImageName;
        }
        else if ('W' == wscopeType ||
                 'S' == wscopeType ||
                 'R' == wscopeType
                                  ) {
          wscopeULQ = "";
        }
        else {
          if (showErrMsg) {
            System.err.println("WscopeTab.okAction() ***error*** unknown workscope type");
            PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
            return false;
          }
          description = "-" + wscopeName;
          return false;
        }

      }
    }

    // The type stored is the one in ivWscope, which RBWIL keeps in step with the selected button.
    ivMetricVars.setWorkscope(wscopeULQ, wscopeName, ivWscope.wscopeType());

    return true;
  }


  /**
   * Opens the help page for this tab.
   */
  protected void helpAction() {

    // display the apropriate help
    RMFPMAppl.showHelp(WSCP_HELPID);
  }


  // some Listeners
  class RBWIL implements ItemListener {

    /**
     * Only SELECTED events are handled; the DESELECTED event of the previous button is ignored, so
     * each change fetches the list once.
     */
    public void itemStateChanged(ItemEvent ie) {

      if (ItemEvent.SELECTED == ie.getStateChange()) {
        JRadioButton rbSelected = (JRadioButton)ie.getItemSelectable();
        ivWscope.setWscopeType(wscopeTypeFromRB(rbSelected));

        // Total takes no name, so any typed name is cleared.
        if (ivRBTotal == rbSelected) {
          // reset editable entry area for global wscopes
          ivTWscopeName.setText("");
        }

        fillList(false, ivWscope.wscopeType());
      }
    }
  }


  class TWNKL implements KeyListener {
    public void keyPressed(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
      // Fires on key release, when the typed character is already in the field; action keys such
      // as arrows are skipped.
      if( !ke.isActionKey() ) {
        selWNFromText();
      }
    }

    public void keyTyped(KeyEvent ke) {
    }
  }


  class LWNSL implements ListSelectionListener {

    public void valueChanged(ListSelectionEvent lse) {

      // The index is -1 when the selection is cleared; otherwise it indexes ivStrWRList, the
      // vector the list displays.
      int index = ivListWscopeNames.getSelectedIndex();
      if (-1 != index) {
        String selItem = (String)ivStrWRList.elementAt(index);
        ivTWscopeName.setText(selItem);
      }
    }
  }


  class BRAL implements ActionListener {

    public void actionPerformed(ActionEvent ae) {
      // Passes refresh as true, so the names are fetched again from the domain.
      fillList(true, ivWscope.wscopeType());
    }
  }

}
