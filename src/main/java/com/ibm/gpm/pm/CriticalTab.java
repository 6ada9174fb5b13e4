package com.ibm.gpm.pm;

import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.util.StrUtil;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** Critical values info tabcard. This tabcard contains all the components
 * needed for to inform the user about the critical values and the threshold values
 * of a metric. The class extends RMFMetricVarsTab.
 */
public class CriticalTab extends RMFMetricVarsTab
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * This help id is passed to RMFPMAppl.showHelp for this tab.
   */
  private static String CRITICAL_HELPID = "0";
  // panel components
  private Font ivFont;
  private JTextField ivTCritUpperBnd;
  private JTextField ivTCritLowerBnd;

  /** Contructor
   * calls super class and initialises and arranges the text fields
   * @param theDomainDD Domain of the resource.
   * @param theResourceDD ResourceDD.
   * @param theMetric Metric class containing the threshold info.
   * @param theMV MetricVars class containing the critical value info.
   * @see RMFMetricVarsTab#RMFMetricVarsTab
   */
  public CriticalTab(RMFPMDomain theDomainDD, RMFPMResource theResourceDD,
    RMFMetric theMetric, RMFMetricVars theMV)
  {
    super(PMNLS.CRITICAL_VALUES, theDomainDD, theResourceDD, theMetric, theMV);

    JLabel lblCriticalLowerBnd = new JLabel(PMNLS.CRITICAL_LOWER_BOUND);
    // One listener serves both fields; it works on the component of each event, so it never mixes
    // them up.
    TBndKL tBndKL = new TBndKL();

    // Each bound field is 9 columns wide.
    ivTCritLowerBnd = new JTextField(9);
    ivTCritLowerBnd.addKeyListener(tBndKL);
    ivTCritLowerBnd.setFont(ivFont);

    JLabel lblCriticalUpperBnd = new JLabel(PMNLS.CRITICAL_UPPER_BOUND);
    ivTCritUpperBnd = new JTextField(9);
    ivTCritUpperBnd.addKeyListener(tBndKL);
    ivTCritUpperBnd.setFont(ivFont);

    JPanel pCrtValBnds = new JPanel();
    // The grid fills row by row, so the add order below puts the lower bound in the first row and
    // the upper bound in the second.
    pCrtValBnds.setLayout(new GridLayout(2, 2));

    Border crtBndsBorder = new TitledBorder(null, PMNLS.CRITICAL_VALUES,
      TitledBorder.LEFT, TitledBorder.TOP, this.getFont());
    pCrtValBnds.setBorder(crtBndsBorder);
    pCrtValBnds.add(lblCriticalLowerBnd);
    pCrtValBnds.add(ivTCritLowerBnd);
    pCrtValBnds.add(lblCriticalUpperBnd);
    pCrtValBnds.add(ivTCritUpperBnd);

    // ivWorFPanel is inherited from the superclass.
    ivWorFPanel.add(pCrtValBnds);

  }

  /** Action routine to verify the input and distribute the MetricVars info.
   * Not needed for this tabcard.
   */
  protected boolean okAction(boolean theShowErrMsg)
  {
    // This always returns true, so this tab never blocks the OK action.
    return true;
  }

  /** Show info list in set for this tabcard.
   * Not needed for this tabcard.
   */
  protected void showList()
  {
  }

  /**
   * Action routine to set the help info dependant on the tabcard.
   * @see RMFPMAppl#showHelp
   */
  protected void helpAction()
  {
    RMFPMAppl.showHelp(CRITICAL_HELPID);
  }

  /** Dummy routine.
   * Not needed for this tabcard.
   */
  public MetricVars getMetricVars(MetricVars theMV)
  {
    // This always returns null; this tab supplies no MetricVars.
    return null;
  }

  /** Determine if tabcard has be to shown.
   *  Not needed for this tabcard.
   */
  public boolean mustBeShown(PMResource theResource, Metric theMetric)
  {
    // The tab is always shown, whatever the resource or metric.
    return true;
  }

  /** Determine if tabcard has to be shown with given sampler, resource and metric.
   *  Not needed for this tabcard --> set to true dummy.
   */
  public boolean showWith(Sampler theSampler, PMResource theResource,
    Metric theMetric, MetricVars theMV)
  {
    return true;
  }

  /** Class that implements KeyListener to handle the set parameter of the
   * critical values.
   */
  class TBndKL implements KeyListener
  {
    public void keyPressed(KeyEvent theKE)
    {
    }

    /** Removes invalid characters from the text field and beeps if any were removed.
     * @param theKE KeyEvent created by pressed key.
     */
    public void keyReleased(KeyEvent theKE)
    {
      // Action keys such as arrows and function keys are skipped, so moving within the field does
      // not trigger the cleanup.
      if (!theKE.isActionKey())
      {
        // The cast relies on this listener being added only to JTextFields, as in the constructor.
        if (StrUtil.removeInvalidDouble((JTextField)theKE.getComponent()))
        {
          PerfMon.beep();
        }
      }
    }

    public void keyTyped(KeyEvent theKE)
    {
    }
  }

}
