/*
 * Lets a pool mark an object used or free and ask which it is.
 */
package com.ibm.gpm.thrd;

public interface Reusable
{
  void    setInUse (boolean used);
  boolean isFree();
}
