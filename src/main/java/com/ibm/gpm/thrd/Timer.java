/*
 * Drives a repeating timeout on the base class thread: after start(), the thread calls the
 * observer's timedOut() each time a wait runs its full period. start() sets Starting and wakes the
 * thread, which moves to Started and begins a fresh wait, so a later start() rewinds the period.
 * stop() switches to an unlimited wait, and cancel() ends the loop.
 */
package com.ibm.gpm.thrd;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;

public class Timer
  extends Handler
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  /**
   * Numbered after the base class's last state so they never clash with its states.
   */
  private final int Stopped  = HdlrLastState + 1;
  private final int Starting = HdlrLastState + 2;
  private final int Started  = HdlrLastState + 3;

  /**
   * In Java, wait(0) waits until notified, with no time limit.
   */
  private final int WaitForEver = 0;

  private int           ivId;
  private int           ivTimeout;
  private int           ivUseTimeout;

  private TimerObserver ivTimerObserver;

  public Timer (int anId, TimerObserver anObserver, int aTimeout)
  {
    ivId            = anId;
    ivTimerObserver = anObserver;
    ivTimeout       = aTimeout;
    // The thread waits with no limit until start() is called.
    ivUseTimeout    = WaitForEver;
    startThread();
  }

  public int getId()
  { return ivId; }

  public int getTimeout()
  { return ivTimeout; }

  public synchronized void start()
  {
    start (ivTimeout);
  }

  public synchronized void start (int timeout)
  {
    setTimeout (timeout);
    interruptWait (Starting); // this will tell the thread to start/rewind the timeout
  }

  public synchronized void stop()
  {
    ivUseTimeout = WaitForEver;
    interruptWait (Stopped); // the timer thread now waits without timeout
  }

  public synchronized void setTimeout (int timeout)
  {
    ivTimeout    = timeout;
    ivUseTimeout = timeout;
  }

  public void setObserver (TimerObserver to)
  {
    ivTimerObserver = to;
  }

  protected synchronized void process()
  {
    setReady(); // signal thread is up and running
    while (Cancelled != ivState)
    {
      try
      {
        // wait() releases the lock, so start(), stop() and cancel() can run on other threads
        // meanwhile.
        wait (ivUseTimeout); // 'this' already locked caller of wait() !!!
        if (ivTimeout == ivUseTimeout) // if == ok, if != wake for what ever reason
        {
          if (Started == ivState  &&  null != ivTimerObserver) // make sure not "stopped"
          {
            // Called with the lock held, so the observer may call start() or stop() on this timer,
            // but other threads block until it returns.
            ivTimerObserver.timedOut (this);
          }
          else
          if (Starting == ivState)
          {
            ivState = Started;
          }
        }
      }
      catch (InterruptedException ie)
      {
        System.err.println ("*** Timer.process() caught InterruptedExcetion!!!");
        System.err.println ("Timer.process() interrupted ? " + Thread.currentThread().interrupted());
        PerfMon.dispPMErrMsg (PMNLS.INTERNAL_ERROR, 3); // internal logic error
        break;
      }
      catch (IllegalMonitorStateException e)
      {
        System.err.println ("Timer.process() caught IllegalMonitorStateExcetion!!!");
        PerfMon.dispPMErrMsg (PMNLS.INTERNAL_ERROR, 3); // internal logic error
        break;
      }
    }
  }
}
