/*
 * Holds Reusable objects in a hashtable and hands out one that reports itself free, counting
 * requests, additions and hits for print().
 */
package com.ibm.gpm.thrd;

import java.util.Enumeration;
import java.util.Hashtable;

public class ReusePool
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  public static final int REUSE_DEFAULT_SIZE = 100; // reasonable default

  private java.util.Hashtable ivHashtable;

  private int ivHits;
  private int ivRequests;
  private int ivAdded;

  public ReusePool (int initSize)
  {
    // Zero picks the default size, and the load factor of 1.0 lets the table fill to capacity
    // before growing.
    if (0 == initSize) // size specified?
      initSize = REUSE_DEFAULT_SIZE; // no, use default size
    ivHashtable = new Hashtable (initSize, 1.0F);
  }

  public final void add (Reusable reuseObj)
  {
    if (null == reuseObj)
      return;
    ivAdded++;

    // The object is both key and value, so re-adding an equal object keeps a single entry while
    // ivAdded still rises.
    ivHashtable.put (reuseObj, reuseObj);
  }

  public final void addAsUsed (Reusable reuseObj)
  {
    if (null == reuseObj)
      return;
    reuseObj.setInUse (true); // mark as used
    this.add (reuseObj);
  }

  public Reusable getReusable()
  {
    ivRequests++;
    Reusable reuseObj = null;
    // Scan order follows the hashtable, so which free object comes back is not fixed, and it is
    // not marked used here.
    Enumeration e = ivHashtable.elements();
    while (e.hasMoreElements())
    {
      reuseObj = (Reusable)e.nextElement();
      if (reuseObj.isFree())
      {
        ivHits++;
        return reuseObj;
      }
    } // end of while ...
    return null;
  }

  public final void reset()
  {
    // The request, add and hit counters are kept.
    ivHashtable.clear();
  }

  public final void print (String msg)
  {
    if (null != msg)
      System.out.println (msg);
    System.out.println ("requests="+ivRequests);
    System.out.println ("added   ="+ivAdded);
    System.out.println ("hits    ="+ivHits);
  }
}
