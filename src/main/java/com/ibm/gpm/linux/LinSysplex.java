package com.ibm.gpm.linux;

import com.ibm.gpm.PMDomain;

import java.util.Vector;

/**
 * Derived from PMResource to model Linux <B>resources</B>.
 * This object represents a <B>sysplex</B>.
 */
public class LinSysplex extends LinPMResource
{
  private static final String  COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
  private LinImage       ivDomain;

  /**
   * @param  image   name of the Linux image
   * @param  domain  Linux image as domain for this resource
   */
  public LinSysplex( String image, LinImage domain )
  {
    // The name part is empty. For example, "lnx1" becomes "lnx1,,LINUX_SYSTEM", which gives ulq
    // "lnx1", name "" and type LINUX_SYSTEM.
    super(image + ",,LINUX_SYSTEM", true);
    ivDomain = domain;
  }

  /**
   * Method to return domain (sampler) for this object.
   * @return PMDomain  Linux image as domain for this resource.
   */
  public PMDomain getDomain() { return ivDomain; }

  /**
   * This overrides PMResource.notifyContained() and 
   * asks the LinImage to wake up from collecting all resources for
   * the Linux image.
   */
  public synchronized void notifyContained( Vector contained )
  {
    // Only an open domain receives the collected list. A domain that is not open still gets null,
    // so a waiting collector wakes up.
    if (    (null != ivDomain)
         && ivDomain.isOpen() ) {
      ivDomain.notifyContained(contained);
    }
    else if ( null != ivDomain ) {
      ivDomain.notifyContained((Vector) null);
    }
  }

  /**
   * Overrides PMResource.notifyRemovedAll and
   * asks the LinImage to wake up from removing all
   * objects from GUI tree nodes for the Linux image.
   */
  public synchronized void notifyRemovedAll()
  {
    // Tree nodes are cleared and the domain is notified only after the domain is closed.
    if ( (null != ivDomain) && ivDomain.isClosed() ) {
      super.notifyRemovedAll();
      ivDomain.notifyRemovedAll();
    }
  }

  /**
   * Returns the base actions followed by the type specific actions.
   */
  protected com.ibm.gpm.PMAction[] getMoreActions()
  {
    // Base actions come first, then the type-specific ones. When both are empty the result is
    // null.
    int aRMF  = 0; int aPMO = 0;
    com.ibm.gpm.PMAction[] aRMFactionArray = super.getMoreActions();
    if ( null != aRMFactionArray ) aRMF = aRMFactionArray.length;
    com.ibm.gpm.PMAction[] aPMactionArray = super.getBaseActions();
    if ( null != aPMactionArray  ) aPMO = aPMactionArray.length;
    int num = aRMF + aPMO;
    com.ibm.gpm.PMAction[] aActionArray;
    if ( 0 != num ) {
      aActionArray = new com.ibm.gpm.PMAction[num];
      int i = 0;
      for (i = 0; i < aPMO; i++) {
        aActionArray[i] = aPMactionArray[i];
      }

      for (int j = 0; j < aRMF; j++) {
        // After the first loop i equals aPMO, so the type-specific actions follow the base actions
        // directly.
        aActionArray[i + j] = aRMFactionArray[j];
      }
    }
    else aActionArray = null;
    return aActionArray;
  }

  void setDomain(LinImage d)
  {
    ivDomain = d;
  }

}
