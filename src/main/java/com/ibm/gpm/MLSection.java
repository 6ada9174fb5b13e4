/*
 * Section handler for "[COUNTER_TYPE_LIST]", owned by a Metrics object. Its "[COUNTER_TYPE]"
 * subsections take both their section class and their owner class from that Metrics object.
 */
package com.ibm.gpm;

public
class MLSection extends PMSection
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";

  private       Metrics ivOwner = null;

  public  static final String ML_SECTID = "[COUNTER_TYPE_LIST]";

  private static final String subSectionIds[] = { "[COUNTER_TYPE]", };


  protected void          setOwner(PMSectionOwner owner) { ivOwner= (Metrics) owner; }
  protected PMSectionOwner getOwner() { return ivOwner; }
  protected String         getSectionId() { return ML_SECTID; }
  public    boolean        isThisSection(String sectionId) { return sectionId.equals(ML_SECTID); }
  protected String[]       getSubSectionIds() { return subSectionIds; }
  /**
   * Both lookups dereference ivOwner, which starts as null, so setOwner must run before
   * subsections are resolved.
   */
  protected Class          getSubSectionOwnerClassAt(int i) 
  { return ivOwner.getMetricClass(); }
  protected Class          getSubSectionClassAt(int i)      
  { return ivOwner.getMSectionClass();
  }

} // MLSection
