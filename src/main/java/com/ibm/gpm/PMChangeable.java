/*
 * Lets an object report whether it has changed and clear that record.
 */
package com.ibm.gpm;

public interface PMChangeable
{
    boolean changed();
    void resetChanges();
}
