/*
 * Receives the callback from a Timer's thread each time its period elapses.
 */
package com.ibm.gpm.thrd;

public interface TimerObserver
{
  public void timedOut (Timer timer);
}
