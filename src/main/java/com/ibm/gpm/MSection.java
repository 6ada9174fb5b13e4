/*
 * Section handler for one "[COUNTER_TYPE]" block. It lists the attributes NUMBER, FLAG, DESC and
 * HELP_ID, which Metric.setAVA applies, and one "[COUNTER_TYPE_INFO]" subsection whose section and
 * owner classes come from the owning Metric.
 */
package com.ibm.gpm;

public
class MSection extends PMSection
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";


  public static final String M_SECTID = "[COUNTER_TYPE]";
  public static final String M_ID     = "NUMBER"         ;
  public static final String M_LIST   = "FLAG"           ;
  public static final String M_DESC   = "DESC"           ;
  public static final String M_HELPID = "HELP_ID"        ;

  private static final String subSectionIds[] = { "[COUNTER_TYPE_INFO]", };
  /**
   * Same strings as the M_ constants above; Metric.setAVA compares against those constants, so
   * both must change together.
   */
  private static final String attributeIds[]  = { "NUMBER", "FLAG", "DESC", "HELP_ID", };

  public boolean isThisSection(String sectionId)    { return sectionId.equals(M_SECTID);}
  protected String getSectionId()                   { return M_SECTID; }
  protected String[] getSubSectionIds()             { return subSectionIds; }
  /**
   * Casting getOwner to Metric means this section only works under a Metric owner.
   */
  protected Class getSubSectionClassAt(int i)       { return ((Metric)getOwner()).getMxtSectionClass(); }
  protected Class getSubSectionOwnerClassAt(int i)  { return ((Metric)getOwner()).getMetricExtClass(); }
  protected String[] getAttributeIds()              { return attributeIds; }

} // MSection
