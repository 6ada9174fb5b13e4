package com.ibm.gpm;

/**
An event sent when a frame being observed changes.
*/
public class FrameEvent
{
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  /** Event that the frame was opened */
  public  final static int OPENED       = 1;
  /** Event that the frame was closed */
  public  final static int CLOSED       = 2;
  /** Event that the frame was hidden */
  public  final static int HIDDEN       = 3;
  /** Event that the frame was shown */
  public  final static int SHOWN        = 4;

  /** Event that a new object was created */
  public  final static int NEWOBJECT    = 5;
  /** Event that an object will be removed */
  public  final static int RMVOBJECT    = 6;

  /** Event that a new title has been applied to the frame */
  public  final static int CHANGETITLE  = 7;

  /** Event that something on a frame will change soon. */
  public  final static int CHANGEOBJECT = 8;

  /** Event that something on a frame has ended. */
  public  final static int END          = 10;

  /**
   * These fields are package-private and are read directly within the package. ivObject stays null
   * unless the three-argument constructor is used.
   */
  int ivEventType;
  ObservedFrame ivForFrame;
  Object ivObject;

  /**
  Construct an event of a certain type for a frame.
  *
  @param eventType - OPENED, CLOSED, NEWOBJECT etc
  @param forFrame - the frame that this event was for
  */
  public FrameEvent( int eventType, ObservedFrame forFrame )
  {
    // eventType is stored without being checked against the constants above.
    ivEventType = eventType;
    ivForFrame = forFrame;
  }

  /**
  Construct an event of a certain type for a frame.
  *
  @param eventType - OPENED, CLOSED, NEWOBJECT etc
  @param forFrame - the frame that this event was for
  @param object - the object involved
  */
  public FrameEvent( int eventType, ObservedFrame forFrame, Object object )
  {
    this( eventType, forFrame );
    ivObject = object;
  }

  /**
  Signal that a frame has changed. This will call back this event
  sending it to the registered listeners.
  */
  public void frameChanged(  )
  {
    // Hands this event back to its frame, which notifies the listeners. A null frame throws
    // NullPointerException.
    ivForFrame.frameChanged( this );
  }

  /**
  Signal that a frame's configuration has changed. This will call
  back this event. sending it to the registered listeners.
  */
  public void frameConfigChanged(  )
  {
    // The same delegation for configuration changes, through frameConfigChanged.
    ivForFrame.frameConfigChanged( this );
  }

  /**
  Get the frame for this event.
  *
  @return the frame 
  */
  public ObservedFrame getFrame(  )
  {
    return( ivForFrame );
  }

  /**
  Get the event type for this event.
  *
  @return the event type, one of OPENED, CLOSED, NEWOBJECT etc
  */
  public int getEventType(  )
  {
    return( ivEventType );
  }

  /**
  Get the object involved in the event.
  *
  @return the object involved in the event if there was one else null
  */
  public Object getObject(  )
  {
    return( ivObject );
  }
}
