package com.ibm.gpm.pm;

import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMDomain;

import java.util.Vector;

/**
  RMFSysplex represents one Sysplex, the root of each RMF domain.
*/
public class RMFSysplex extends RMFPMResource
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private RMFPMDomain         ivDomain;

  /**
   * Constructor.
   * @param aName  The name of this resource.
   */
  public
  RMFSysplex(String aName, RMFPMDomain aDomain)
  {
    // Builds "name,,SYSPLEX": empty ulq, the name, and type SYSPLEX. aName must not contain a
    // comma, or the split shifts: "A,B" becomes ulq "A" and name "B,". A null aName becomes the
    // text "null".
    super("" + aName + ",,SYSPLEX", true);

    ivDomain = aDomain;
  } // RMFSysplex(String, RMFPMDomain)

  /**
   * @param resource The resource on which this object should be based.
   */
  RMFSysplex(Resource resource)
  {
    // The domain stays null until setDomain is called. Until then notifyContained and
    // notifyRemovedAll do nothing.
    super(resource);
  } // RMFSysplex(Resource)

  /**
   * @return The domain this resource is part of.
   */
  public PMDomain
  getDomain()
  {
    return ivDomain;
  } // getDomain()

  /**
   * Callback method. OVERWRITES BASE CLASSE'S ONE.
   * Called when the communication partner is passing a set of objects to us.
   * Those objects might be subordinate objects (e.g. systems), this
   * object itself (i.e. new filters being passed), or the object's
   * command result (i.e. the results for a given action).
   * @param aObjects Vector with one or more PMResourceData or PMObjectData objects.
   * @see PMAction
   */
  public synchronized void
  notifyContained(Vector aObjects)
  {
    //
    // pass the objects on only if the RMF domain is open, otherwise
    // return empty eventdata so that the GUI does not keep waiting
    // for a reply
    //
    if (null != ivDomain && ivDomain.isOpen())
    {
      ivDomain.notifyContained(aObjects);
    }
    else if (null != ivDomain)
    {
      // the domain is not open, make sure that the GUI reacts by
      // sending back an empty eventdata object
      ivDomain.notifyContained(null);
    }
  }

  /**
   * Called when all objects this resource contains are being removed.
   */
  public synchronized void
  notifyRemovedAll()
  {
    // Removal is handled only once the domain is closed. While the domain is open, or when there
    // is none, the call is ignored, including the base class handling.
    if (null != ivDomain && ivDomain.isClosed())
    {
      super.notifyRemovedAll();

      // inform domain
      ivDomain.notifyRemovedAll();
    }

  }

  /**
   * For internal use only.
   * Returns the base actions of this resource followed by the
   * additional RMF actions.
   * @return The PMAction objects that should be available to the user,
   *         or null if there are none.
   */
  protected PMAction[]
           getMoreActions()
  {
    // The result lists the base PM actions first, then the RMF actions. It is null only when both
    // lists are missing or empty.
    int numRMFActions = 0;
    int numPMActions = 0;

    // get RMF actions
    PMAction[] rmfActionArray = super.getMoreActions();
    if (null != rmfActionArray)
    {
      numRMFActions = rmfActionArray.length;
    }

    // get PM actions
    PMAction[] pmActionArray = super.getBaseActions();
    if (null != pmActionArray)
    {
      numPMActions = pmActionArray.length;
    }

    // generate array of PM + RMF actions
    int numActions = numRMFActions + numPMActions;
    if (0 != numActions)
    {
      PMAction[] actionArray = new PMAction[numActions];
      int i = 0;
      // insert PM actions
      for (i = 0; i < numPMActions; i++)
      {
        actionArray[i] = pmActionArray[i];
      }
      // insert RMF actions
      for (int j = 0; j < numRMFActions; j++)
      {
        // After the first loop i equals numPMActions, so the RMF actions follow directly. With 2
        // PM and 3 RMF actions they fill indexes 0-1 and 2-4.
        actionArray[i + j] = rmfActionArray[j];
      }
      return actionArray;
    }
    else
    {
      return null;
    }

  } // getMoreActions

  /**
   * Sets the domain this resource is part of.
   * @param aDomain The domain this resource is part of.
   */
  void
  setDomain(RMFPMDomain aDomain)
  {
    ivDomain = aDomain;
  } // setDomain(RMFPMDomain)
} // class RMFSysplex
