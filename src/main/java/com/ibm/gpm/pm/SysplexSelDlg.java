package com.ibm.gpm.pm;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.linux.LinImage;

/**
 * Modal dialog that lets the user pick one sysplex or Linux image from a list of domains.
 */
public class SysplexSelDlg
{
  private Object ivSelected;

  /**
   * Shows the dialog and waits for the choice.
   * @param frame   the parent frame
   * @param domains the domains to choose from
   * @param anyState true if the list holds domains in any state, false if it holds
   *                 closed domains that are opened once chosen
   */
  public SysplexSelDlg(Frame frame, Vector domains, boolean anyState)
  {
    if (null == domains || 0 == domains.size())
      return;
    Object[] choices = domains.toArray();
    ivSelected = JOptionPane.showInputDialog(frame,
                                             anyState ? PMNLS.L_SELDOM : PMNLS.L_SELTOOPEN,
                                             PMNLS.L_SELDOM,
                                             JOptionPane.QUESTION_MESSAGE,
                                             null,
                                             choices,
                                             choices[0]);
  }

  /**
   * @return the chosen sysplex, or null if the dialog was cancelled or chose no sysplex
   */
  public RMFPMDomain getSelectedSysplex()
  {
    return (ivSelected instanceof RMFPMDomain) ? (RMFPMDomain) ivSelected : null;
  }

  /**
   * @return the chosen Linux image, or null if the dialog was cancelled or chose no image
   */
  public LinImage getSelectedLinuxImage()
  {
    return (ivSelected instanceof LinImage) ? (LinImage) ivSelected : null;
  }
}
