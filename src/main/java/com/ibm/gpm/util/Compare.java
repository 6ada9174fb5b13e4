/*
 * Lets the ordering of two objects be supplied from outside them.
 */
package com.ibm.gpm.util;

public interface Compare
{
  boolean lessThan (Object o1, Object o2);
  boolean lessThanOrEqual (Object o1, Object o2);
}
