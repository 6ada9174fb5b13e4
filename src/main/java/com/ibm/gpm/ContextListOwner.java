package com.ibm.gpm;

import javax.swing.JPopupMenu;

/**
 * Interface to provide methods for popup menu activation in
 * synchronisation with PerfMon's frame design.
 */
public interface ContextListOwner
{
  /**
   * listId is the id given to the ContextList. A null result means no popup for that item.
   */
  public JPopupMenu getPopupMenuAt(String listId,
                                   int listIndex);

  public void defaultActionAt(String listId,
                              int listIndex);
}
