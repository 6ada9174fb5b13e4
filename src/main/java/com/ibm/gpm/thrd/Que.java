package com.ibm.gpm.thrd;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * FIFO queue backed by a Vector. A caller that shares a Que between threads must provide its own
 * locking.
 */
public class Que
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  private Vector ivVector = null;

  // Creates an empty q with specified initial size
  public Que (int initSize)
  {
    ivVector = new Vector (initSize);
  }

  // Creates an empty q
  public Que()
  {
    ivVector = new Vector();
  }

  // Returns number of elements in this q
  public int size()
  { return ivVector.size(); }

  // Returns true this q is empty
  public boolean isEmpty()
  { return ivVector.isEmpty(); }

  // enque element at the end of this q
  public void enqueObj (Object obj)
  {
    ivVector.addElement (obj);
  }

  // Removes and returns the object at the start of this q
  public Object dequeObj()
    throws NoSuchElementException
  {
    // Dequeuing from an empty queue throws instead of returning null.
    if (isEmpty())
      throw new NoSuchElementException();

    Object retElement = ivVector.firstElement();
    // Removing element 0 shifts every remaining element down one slot.
    ivVector.removeElementAt(0);
    return retElement;
  }
}
