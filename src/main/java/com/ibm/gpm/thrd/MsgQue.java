/*
 * Narrows the generic queue to Message objects and casts what it removes back to Message.
 */
package com.ibm.gpm.thrd;

import java.util.NoSuchElementException;

public final class MsgQue
  extends Que
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  public MsgQue (int initSize)
  { super (initSize); }

  public MsgQue()
  { super(); }

  public void enqueMsg (Message aMessage)
  { super.enqueObj (aMessage); }

  /**
   * Throws NoSuchElementException if the queue is empty.
   */
  public Message dequeMsg()
    throws NoSuchElementException
  {
    return (Message)super.dequeObj();
  }
}
