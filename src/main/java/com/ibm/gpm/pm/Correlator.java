package com.ibm.gpm.pm;

/**
 * Correlator class. This is used as wrapper for request and response.
 * It contains the unique data collection id.
 */
public class Correlator
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * These fields are package-visible, so other classes in this package can set the id directly.
   */
  int ivUniqueId;
  Object ivCorrlObj;

  /**
   * Constructor.
   * @param uniqueId Unique data collection id.
   */
  Correlator(int uniqueId)
  {
    // Setup lives in init, so an instance can be given a new id later without being rebuilt.
    init(uniqueId);
  }

  /**
   * This method sets the unique data collection id.
   * @param uniqueId Unique data collection id.
   */
  void init(int uniqueId)
  {
    ivUniqueId = uniqueId;
  }

  /**
   * This method returns the unique data collection id which is used for this request/response.
   * @return The unique data collection id.
   */
  public int getUniqueId()
  {
    return ivUniqueId;
  }

  /**
   * Get the context object.
   * @return The Context Object.
   */
  public Object getCorrelationObj()
  {
    return ivCorrlObj;
  }

  /**
   * Set the context object.
   * The object can be specified by the client for further reference in the response job.
   * @param corrlObj Context object for the request.
   */
  public void setCorrelationObj(Object corrlObj)
  {
    // The object is stored as given and may be null; this class never reads or interprets it.
    ivCorrlObj = corrlObj;
  }
}
