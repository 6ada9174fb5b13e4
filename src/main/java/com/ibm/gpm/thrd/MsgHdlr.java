package com.ibm.gpm.thrd;

/**
 * The MsgHdlr class is an abstract class which must be subclassed
 * by the programmer. The subclass implements the specific functionally.
 * Subclasses must implement the method dispatchMsg().
 *
 * The MsgHdlr provides the ability to queue and dequeue "message" objects.
 * A message contains an id and two parameter objects. The enqueueMsg()
 * method queues the data; the handler thread dequeues it and invokes
 * dispatchMsg() for each message.
 *
 */
public abstract class MsgHdlr extends Handler
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  /**
   * In milliseconds. The thread wakes at least this often to recheck for cancellation, even when
   * no message arrives.
   */
  private final int ivMsgHdlrTimeout = 10000;

  private       MsgQue    ivMsgQue    = new MsgQue();
  private       ReusePool ivReusePool;

  // When reuse is true, Message objects are pooled and reused.
  public MsgHdlr (boolean reuse)
  {
    if (reuse)
    {
      // 2000 is only the initial table capacity. The pool grows by one message each time no free
      // message exists.
      ivReusePool = new ReusePool (2000);
    }
    // Called after ivReusePool is assigned, so the handler thread sees the pool.
    startThread();
  }

  public synchronized void enqueueMsg (int msgId, Object parm1, Object parm2)
  {
    Message aMsg = null;
    if (null != ivReusePool)
      aMsg = (Message)ivReusePool.getReusable();
    if (null != aMsg)
    {
      // init() marks the reused message as in use before it is queued.
      aMsg.init (msgId, parm1, parm2);
    }
    if (null == aMsg)
    {
      aMsg = new Message (msgId, parm1, parm2);
      // With pooling on, each newly created message joins the pool so it can be reused later.
      if (null != ivReusePool)
        ivReusePool.add (aMsg);
    }
    ivMsgQue.enqueMsg (aMsg);

    try
    {
      notifyAll();
    }
    catch (IllegalMonitorStateException e)
    {
      System.err.println ("MsgHdlr.enqueueMsg()");
      e.printStackTrace();
    }
  }

  protected abstract void dispatchMsg (int msgId, Object parm1, Object parm2);

  /**
   * This runs holding the lock. wait() releases it so enqueueMsg() can get in. dispatchMsg() runs
   * with the lock held, so callers of enqueueMsg() block until dispatch returns.
   */
  protected synchronized void process()
  {
    Message aMsg = null;

    setReady(); // signal thread is up and running
    for(;;)
    {
      // The state is checked before the queue is drained, so messages still queued at cancel time
      // are never dispatched.
      if (Cancelled == ivState)
      {
        if (null != ivReusePool)
          ivReusePool.print ("Reusepool statistics");
        System.err.println ("MsgHdlr.process() cancelled ");
        return;
      }

      while (!ivMsgQue.isEmpty())
      {
        aMsg = ivMsgQue.dequeMsg();
        dispatchMsg (aMsg.getId(), aMsg.getParm1(), aMsg.getParm2());
        // A message becomes reusable only after dispatchMsg() returns, so its fields stay stable
        // during dispatch.
        aMsg.setInUse (false); // mark object available for "reuse"
      }

      try
      {
        wait (ivMsgHdlrTimeout);
      }
      catch (InterruptedException e)
      {
        System.err.println ("MsgHdlr.process() interrupted ? " + Thread.currentThread().interrupted());
        return;
      }
      catch (IllegalMonitorStateException e)
      {
        System.err.println ("MsgHdlr.process()");
        e.printStackTrace();
        return;
      }
    } // end of for(;;)
  }
}
