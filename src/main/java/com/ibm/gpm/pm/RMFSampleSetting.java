package com.ibm.gpm.pm;

/**
 * Sample setting associated with a sample type.
 *
 */
public class RMFSampleSetting
{
  /**
   * The copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";


/**
 * Held member variables.
 */
  private int               ivMode;
  private Requests          ivRequests;


/**
 * Return the mode.
 */
  public int getMode() {
    // The mode is 0 and the requests are null until the setters run, and neither setter checks its
    // value.
    return ivMode;
  } // getMode


/**
 * Set the mode.
 */
  public void setMode(int mode) {
    ivMode = mode;
  } // setMode


/**
 * Get the Requests held by this sample setting.
 * @return the Requests of this sample setting
 */
  public Requests getRequests() {
    return ivRequests;
  }


/**
 * Set the Requests held by this sample setting.
 */
  public void setRequests(Requests requests)
  {
    ivRequests = requests;
  }
}
