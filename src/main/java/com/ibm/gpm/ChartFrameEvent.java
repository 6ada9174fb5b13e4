package com.ibm.gpm;

/**
 * Container for events associated with ChartFrames
 */
public class ChartFrameEvent extends FrameEvent
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  // Action request to start a sampling of data
  public static final int REQSTART      = 11;

  // The DataView has started a sample of data
  public static final int STARTED       = REQSTART + 1;

  // The DataView has stopped a sample of data
  public static final int STOPPED       = STARTED + 1;

  // check to see if a started sample has stopped.
  public static final int CHECKSTOPPED  = STOPPED+1;

  // The DataView has changed one or more SampleSpecs.
  public static final int SAMPLEDLG    = CHECKSTOPPED + 1;
  
  // The SampleSet has changed.
  public static final int SAMPLESETDLG   = SAMPLEDLG + 1;

  // The Dialog was cancelled.
  public static final int CANCELLED   = SAMPLESETDLG + 1;

  // The chart was forwarded or saved.
  public static final int CHARTCHANGED = CANCELLED + 1;
  
  // The Data has been copied.
  public static final int COPY         = CHARTCHANGED + 1;
  
  // One of the SampleSpecs has changed.
  public static final int SAMPLEPROPSDLG = COPY + 1;

  /**
   * Types run from REQSTART=11 to SAMPLEPROPSDLG=20. CANCELLED here is 17 and is distinct from
   * ChartEvent.CANCELLED, which is 4.
   */
  public ChartFrameEvent(int theEventType,
			 ObservedFrame theFrame)
  {
    super(theEventType,theFrame);
  }

  /**
   * Same as above, with an extra object handed to FrameEvent along with the event.
   */
  public ChartFrameEvent(int theEventType,
			 ObservedFrame theFrame,
			 Object theObject)
  {
    super(theEventType,theFrame,theObject);
  }
}
