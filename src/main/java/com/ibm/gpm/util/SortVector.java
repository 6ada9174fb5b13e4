package com.ibm.gpm.util;

import java.util.Vector;

/**
 * A Vector that can order its elements with a Compare object.
 */
public class SortVector extends Vector
{
  public SortVector()
  {
    super();
  }

  public SortVector(int initialCapacity)
  {
    super(initialCapacity);
  }

  /**
   * Orders the elements so that no element is lessThan the one before it.
   * Elements that compare equal keep their order.
   */
  public void sort(Compare compare)
  {
    for (int i = 1; i < size(); i++)
    {
      Object element = elementAt(i);
      int j = i;
      while (j > 0 && compare.lessThan(element, elementAt(j - 1)))
      {
        setElementAt(elementAt(j - 1), j);
        j--;
      }
      setElementAt(element, j);
    }
  }
}
