package com.ibm.gpm.thrd;

/**
 * The Handler class is an abstract class which must be subclassed
 * by the programmer. The subclass implements the specific functionally.
 * Subclasses must define the process() method which is where the thread
 * processing begins.
 *
 * The Handler provides a simple state machine. Classes extending the
 * Handler class have the ability to rely on the base handler and register
 * one or more states. For example, in the Timer class states such as
 * Stopped, Starting, and Started are implemented.
 *
 * All subclasses should start the thread upon construction. This is
 * accomplished by invoking the method startThread(). This method will
 * do a sleep until the thread is up and running. This provides the needed
 * synchronization. If the thread does not get up and running within 5
 * seconds a message is written to System.err.
 *
 * The Handler class also has a cancel() method which will cancel or stop
 * the thread.
 *
 * The Handler class also has methods that provide primitive thread
 * synchronization. The process() method should invoke the setReady() method
 * once it is up and running. startThread() will sleep until this method is
 * called (or 5 seconds elapse).
 *
 * When something occurs and the thread has to be notified, the methods
 * interruptWait() or notifyAll() should be used. This automatically sets
 * the state and notifies all threads waiting on this event. Using this
 * method relieves the programmer from having to synchronize on 'this'.
 */

public abstract class Handler
  implements Runnable
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  /**
   * States 0 to 2 are shared by all handlers. Subclasses number their own states from
   * HdlrLastState + 1 so the values never collide.
   */
  private final int NotStarted = 0;
  private final int Running    = 1;

  protected final int Cancelled    = 2; // last common state

  protected final int HdlrLastState = Cancelled; // last "common" base class state

  /**
   * In milliseconds. startThread() waits at most this long for setReady().
   */
  private final int ThrdRdyTimeout = 5000;

  protected abstract void process (); // "real" run provided by subclass
  protected void          initThread() { }; // default

  protected int ivState = NotStarted;

  /**
   * The thread is bound to this object when it is built. A Thread can be started only once, so
   * startThread() must be called exactly once.
   */
  private Thread ivRunThread = new Thread (this);

  public void run()
  {
    try
    {
      // Runs on the new thread, before process().
      initThread();
      process();
    }
    catch (Exception e)
    {
      // An exception ends the thread but leaves ivState unchanged. It is not set to Cancelled.
      System.err.println ("exception in thrd.Handler.run() " + e);
      e.printStackTrace();
     }
  }

  // Sets the state to cancelled and wakes all waiting threads.
  public synchronized void cancel()
  {
    interruptWait (Cancelled);
  }

  /**
   * start the primary thread and wait (sleep) until the thread is up and running.
   */
  protected void startThread()
  {
    ivRunThread.start();

    // Subclass constructors call startThread() after setting their own fields, so the new thread
    // sees those values.
    waitReady (ThrdRdyTimeout);
    // A thread that fails to start is only reported. The constructor still returns normally.
    if (!ivRunThread.isAlive() || NotStarted == ivState)
    {
      System.err.println ("Handler.startThread() RunThread did not start");
    }
  }

  /**
   *  set the state to running. setReady() and waitReady() must be used as a pair.
   *
   *  There is a one-to-one relationship between these two methods.
   *
   */
  protected synchronized void setReady()
  {
    interruptWait (Running);
  }

  /**
   *  Set the state and notify all (threads). This method may be invoked
   *  as part of an asynchronous event and therefore requires synchronization.
   *  Synchronization is done here so that the callers does not have to worry
   *  about synching on 'this'.
   *
   * @param newState int
   */
  protected synchronized void interruptWait (int newState)
  {
    // The state is set under the lock before notifying, so any waiter that wakes already sees the
    // new state.
    ivState = newState;
    try
    {
      notifyAll();
    }
    catch (IllegalMonitorStateException e)
    {
      System.err.println ("Handler.interruptWait()");
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Wait until signaled or "timeout" is reached.
   *
   * @param timeout int
   */
  private synchronized void waitReady (int timeout)
  {
    // Skip the wait if setReady() already ran. Otherwise the earlier notify is lost and the caller
    // sleeps the full timeout.
    if (NotStarted == ivState)
    {
      try
      {
        // A single wait that returns on any notify or when the timeout expires.
        wait (timeout);
      }
      catch (InterruptedException ie)
      {
        System.err.println ("InterruptedException in Handler");
      }
      catch (IllegalMonitorStateException e)
      {
        System.err.println ("Handler.waitReady() - state="+ivState);
        e.printStackTrace();
        throw e;
      }
    }
  }
}
