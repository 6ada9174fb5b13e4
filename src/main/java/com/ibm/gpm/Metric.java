/*
 * Describes one performance metric by id, description, list flag and help id, and acts as the
 * owner that a "[COUNTER_TYPE]" section fills attribute by attribute through setAVA. Subclasses
 * provide the metric extension and the classes for its "[COUNTER_TYPE_INFO]" subsection. This
 * class exposes that extension as the single subsection owner when it exists. The four-argument
 * constructor also records each description in a static id-to-description map shared by all
 * instances, and the static helpers forward registration and lookup to Metrics.
 */
package com.ibm.gpm;

import java.util.TreeMap;

public abstract
class Metric implements java.lang.Cloneable, PMSectionOwner
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";

   private int ivMetricId;
   private String ivDesc;
   private boolean ivList;
   private int ivHelpId;
   /**
    * Filled only by the four-argument constructor; a later metric with the same id overwrites the
    * description, and changes made through setAVA never reach it.
    */
   private static TreeMap<Integer, String> cvMap = new TreeMap<Integer, String>();


  public Metric(int metricId, String description, boolean isList, int helpId)
  {
    ivMetricId = metricId;
    ivDesc = description;
    ivList = isList;
    ivHelpId = helpId;
    cvMap.put(new Integer(metricId),description);
  }

  public abstract Class getMetricExtClass();
  public abstract Class getMxtSectionClass();

  public abstract MetricExt createMetricExt();

  public abstract MetricExt getMetricExt();
  public abstract void setMetricExt(MetricExt metricExt);

  public abstract Class getMetricVarsClass();

  public abstract Class getMVSectionClass();

  public abstract boolean isLike(Metric another);

  /**
   * Object.clone makes a shallow copy, so a clone shares referenced objects such as the
   * description string.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object o = null;
    try
    {
       o = super.clone();
    }
    catch(CloneNotSupportedException e)
    {
       e.printStackTrace();
       throw(e);
    }
    return o;
  }

  public final String description() { return ivDesc; }

  /**
   * Returns null for an id that no four-argument constructor has registered.
   */
  public final static String getDescription(int metricId){
  	return (String)Metric.cvMap.get(new Integer(metricId));
  }
  
  public final String toString() { return description(); }


  public final int metricId() { return ivMetricId; }
  public final int helpId() { return ivHelpId; }


  public final String idAsHexString()
  {
    return Integer.toHexString(ivMetricId);
  }

  public final boolean isList() { return ivList; }

  public final static 
    Metric metricFromIds(int metricId, String prodId) {
      return Metrics.metricFromIds(metricId, prodId);
  }

  public static boolean registerMetrics(String prodId, String className) { 
    return Metrics.registerMetrics(prodId, className);
  }
  public static boolean deregisterMetrics(String id) {
    return Metrics.deregisterMetrics(id);
  }

  public void print(String indent)
  {
    System.out.println(
      indent+"Metric "+this);
    System.out.println(
      indent+" metricId    = "+idAsHexString());
    System.out.println(
      indent+" description = "+description());
    System.out.println(
      indent+" isList      = "+isList());
    System.out.println(
      indent+" helpId      = "+helpId());

    MetricExt metricExt;
    if ( null != (metricExt = getMetricExt() ))
      metricExt.print(indent+" ");
    else
      System.out.println(
      indent+" no metric extension!");
  }

/** PMSectionOwner implementation    */

  public boolean addAVAItem(String attribute, String additem)
  {
    // List items are never accepted: nothing is stored and false is returned.
    System.err.println(this+".addAVAItem() ***error*** not implemented");
    return false;
  }

  /**
   * Applies one attribute from a "[COUNTER_TYPE]" section and returns whether the name was
   * recognised. FLAG sets the list flag when the value starts with 'M'. NUMBER is read as hex, so
   * "0x1A" and "1A" both give 26, while HELP_ID is decimal. A number that fails to parse is
   * reported and leaves the old value, yet still counts as processed.
   */
  public boolean setAVA(String attribute, String value)
  {
    boolean processed= false;
    if (attribute.equals(MSection.M_DESC)) { 
      ivDesc = value; 
      processed      = true;
    }
    else if (attribute.equals(MSection.M_LIST)) { 
      // An empty value throws StringIndexOutOfBoundsException here.
      ivList = (value.charAt(0) == 'M'); 
      processed      = true;
    }
    else if (attribute.equals(MSection.M_ID)) { 
      // accepts the id with or without a "0x" prefix
      int index= value.indexOf("0x");
      if (-1 != index) { value= value.substring(index+2); }
      try { ivMetricId= Integer.parseInt(value,16); }
      catch (NumberFormatException e) { 
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        e.printStackTrace(System.err); 
      }
      processed= true;
    }
    else if (attribute.equals(MSection.M_HELPID)) {
      try { ivHelpId= Integer.parseInt(value); }
      catch (NumberFormatException e) { 
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        e.printStackTrace(System.err); 
      }
      processed= true;
    }
    
    return processed;
  }
  public String getAVA(String attribute)
  {
    System.err.println(this+".setAVA() ***error*** not implemented");
    return null;
  }

  /**
   * Reports one owner for "[COUNTER_TYPE_INFO]" when an extension exists and zero otherwise,
   * matching what getSubSectionOwnerAt can return.
   */
  public int numberOfSubSectionOwners(String subSectionId)
  {
    int retVal= 0;
    if (subSectionId.equals(MVSection.MV_SECTID)) {
       retVal= (null != getMetricExt())?1:0;
    } 
    else retVal= 0;
    return retVal;
  }
  /**
   * Returns the extension only for index 0 of "[COUNTER_TYPE_INFO]", and only if it implements
   * PMSectionOwner; every other case logs and returns null.
   */
  public PMSectionOwner getSubSectionOwnerAt(int i, String subSectionId)
  {
    if (subSectionId.equals(MVSection.MV_SECTID) && (0==i) && (null != getMetricExt())) {
      if (PMSectionOwner.class.isInstance(getMetricExt())) { return getMetricExt(); }
      System.err.println(this+".getSubSectionOwnerAt("+i+") ***warning*** is not PMSectionOwner "+getMetricExt());
    }
    System.err.println(this+".getSubSectionOwnerAt("+i+") none for "+subSectionId);
    return null;
  }

  /** restore: pre-allocate section/MetricExt */
  public PMSectionOwner createSubSectionOwner(String subSectionId)
  {
    // Used when restoring: creates a fresh extension to receive the subsection's attributes; any
    // other id is logged and gives null.
    if (subSectionId.equals(MVSection.MV_SECTID)) { return createMetricExt(); }
    else {
      System.err.println(this+".createSubSectionOwner() ***error*** cannot handle subsection="+subSectionId);
      return null;
    }
  } 

  /**
   * Leaves all fields at their defaults and does not touch the description map, unlike the
   * four-argument constructor.
   */
  public Metric() {}

} // Metric
