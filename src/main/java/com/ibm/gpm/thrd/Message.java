/*
 * Carries a message id and two parameter objects, plus a free flag that lets a pool hand the same
 * instance out again.
 */
package com.ibm.gpm.thrd;

public class Message
  implements Reusable
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  int    ivId;
  Object ivParm1;
  Object ivParm2;

  boolean  ivFree;

  public Message (int anId, Object aParm1, Object aParm2)
  {
    init (anId, aParm1, aParm2);
  }

  public void init (int anId, Object aParm1, Object aParm2)
  {
    ivId    = anId;
    ivParm1 = aParm1;
    ivParm2 = aParm2;
    // A newly set message counts as in use.
    ivFree  = false;
  }

  public int getId()
  {
    return ivId;
  }

  public Object getParm1()
  {
    return ivParm1;
  }

  public Object getParm2()
  {
    return ivParm2;
  }

  /**
   * Inverts the argument, so false marks the message free for reuse.
   */
  public void setInUse (boolean used)
  {
    ivFree = !used;
  }

  public boolean isFree()
  {
    return ivFree;
  }
}
