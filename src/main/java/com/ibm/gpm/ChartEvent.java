package com.ibm.gpm;

/**
 * Each Event contains an eventType and
 * here additional a reference to the object, which causes
 * the Event. Further information is stored in form of
 * Strings, which are the already formatted time and values
 * of the object to be shown in the current chart.
 */
public class ChartEvent 
{ 
  /**
   * Type constants are consecutive ints from 1: VALUE=1, SAMPLESPEC=2, SUSPENDED=3, CANCELLED=4,
   * CHANGESAMPLESPEC=5. Inserting one into the chain renumbers every later one.
   */
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  /**
   * constant of ChartEvent, which is posted
   * by SampleSpec when Values are available.
   */
  public static final int VALUE = 1;
  /**
   * constant of ChartEvent, which is posted
   * by SampleSpec when is initialized.
   */
  public static final int SAMPLESPEC = VALUE + 1;
  /**
   * constant of ChartEvent, which is posted
   * by SampleSpec when is suspended.
   */
  public static final int SUSPENDED = SAMPLESPEC + 1;
  /**
   * constant of ChartEvent, which is posted
   * by SampleSpec when is cancelled.
   */
  public static final int CANCELLED = SUSPENDED + 1;
  /**
   * constant of ChartEvent, which is posted
   * by SampleSpec when is changed.
   */
  public static final int CHANGESAMPLESPEC = CANCELLED+1;

  /**
   * type of ChartEvent
   */
  private int ivEventType;
  /**
   * SampleSpec, which initiated the Event
   */
  private SampleSpec ivSampleSpec;
  /**
   * The time to be shown in the chart 
   * for this Event, already formatted.
   */
  private String   ivTime;
  /**
   * The value to be shown in the chart for this Event, 
   * already formatted.
   */
  private String   ivValue;
  /**
   * The warning level of the measured value.
   */
  private WarningLevel ivWarning;

  /**
   * Constructor 
   * @param  forSource    object causing the Event
   * @param  sampleTime   sample time to be shown in chart
   * @param  value        sample value to be shown in chart
   */
  public ChartEvent(SampleSpec forSource,
                    String sampleTime,
                    String value)
  {
    // This constructor always yields a VALUE event. The warning level defaults to 0, so getWarn
    // never returns null for it.
    ivEventType = VALUE;
    ivSampleSpec = forSource;
    ivTime = sampleTime;
    ivValue = value;
    ivWarning = new WarningLevel(0);
  }

  /**
   * Constructor 
   * @param  forSource    object causing the Event
   * @param  sampleTime   sample time to be shown in chart
   * @param  value        sample value to be shown in chart
   * @param  warning      warning level of the measured value
   */
  public ChartEvent(SampleSpec forSource,
		    String sampleTime,
		    String value,
		    WarningLevel warning)
  {
    ivEventType = VALUE;
    ivSampleSpec = forSource;
    ivTime = sampleTime;
    ivValue = value;
    // The warning is stored as passed, with no default. A null here reaches getWarn unchanged.
    ivWarning = warning;
  }

  /**
   * Constructor
   * @param  eventType  Event type: initialized, suspended or 
   *                    cancelled.
   * @param forSource source of the Event
   */
  public ChartEvent(int eventType,
                    SampleSpec forSource)
  {
     // The eventType is not checked against the constants; any int is stored. Time and value stay
     // null for these events, so getTime and getValue return null.
     ivEventType = eventType;
     ivSampleSpec = forSource;
     ivWarning = new WarningLevel(0);
  }

  /**
   * Notifies the SampleSpec that the event from the chart
   * was received.
   */
  public void postSampleDone()
  {
    // Hands this event back to its source so it can tell which posted event the chart has
    // consumed. A null source throws NullPointerException here.
    this.ivSampleSpec.postSampleDone(this);
  }

  /**
   * Return the eventType.
   * @return one of the Event type constants.
   */
  public int getEventType()
  {
    return this.ivEventType;
  }

  /**
   * Return the reference to the source SampleSpec object.
   * @return reference to the source SampleSpec object.
   */
  public SampleSpec getSampleSpec()
   {
     return this.ivSampleSpec;
   }  

  /**
   * Return the time of the measured value.
   * @return time of the measured value as String.
   */
  public String getTime()
  {
    return this.ivTime;
  }

  /**
   * Return the measured value as String.
   * @return measured value as String.
   */
  public String getValue()
  {
    return this.ivValue;
  }

  /**
   * Return the warning level of the measured value.
   * @return warning level of the measured value.
   */
  public WarningLevel getWarn()
  {
    return this.ivWarning;
  }

}
