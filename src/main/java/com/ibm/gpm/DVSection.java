/*
 * Describes the "[DATAVIEW]" section: it names the section, lists the attribute keys it holds, and
 * declares two sub-sections, "[FRAME]" and "[SERIES]". Each sub-section is paired by index with a
 * section class and an owner class. These classes are loaded once, during static initialization,
 * through classForName. The section is bound to a DataView through setOwner.
 */
package com.ibm.gpm;

public class DVSection
  extends PMSection
{
  private static  final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

  public static final String  DV_DESC        = "DESC";
  public static final String  DV_COMMINTV    = "COMM_INTERVAL";
  public static final String  DV_USECOMM     = "USE_COMM";
  public static final String  DV_XAXIS       = "XAXIS";
  public static final String  DV_CONT_ONFULL = "CONT_ONFULL";
  public static final String  DV_BUFSIZE     = "BUFSIZE";
  public static final String  DV_AUTOSCALE   = "AUTOSCALE";
  public static final String  DV_SECTID      = "[DATAVIEW]";

  /**
   * Index i of this array, cvSubSections and cvSubSectionIds describe one sub-section. Index 0 is
   * "[FRAME]" with FrBdSection owned by FrameBounds, and index 1 is "[SERIES]" with SSpSection
   * owned by SampleSpec.
   */
  private static final Class[] cvSubSectionOwners =
    {DVSection.frameBoundsClass == null
     ? (frameBoundsClass = classForName("com.ibm.gpm.FrameBounds"))
     : DVSection.frameBoundsClass,
     DVSection.sampleSpecClass == null
     ? (sampleSpecClass = classForName("com.ibm.gpm.SampleSpec"))
     : DVSection.sampleSpecClass};

  private static final Class[] cvSubSections =
    {DVSection.frBdSectionClass == null
     ? (frBdSectionClass = classForName("com.ibm.gpm.FrBdSection"))
     : DVSection.frBdSectionClass,
     DVSection.sSpSectionClass == null
     ? (sSpSectionClass = classForName("com.ibm.gpm.SSpSection"))
     : DVSection.sSpSectionClass};

  private static final String [] cvSubSectionIds =
    {"[FRAME]",
     "[SERIES]"};

  private static final String [] cvAttributeIds =
    {DV_DESC,
     DV_COMMINTV,
     DV_USECOMM,
     DV_XAXIS,
     DV_CONT_ONFULL,
     DV_BUFSIZE,
     DV_AUTOSCALE};

  private DataView ivOwner;

  // cached Class objects for the sub-section and owner classes
  static Class frameBoundsClass;
  static Class sampleSpecClass;
  static Class frBdSectionClass;
  static Class sSpSectionClass;

  protected String getSectionId()
  {
    return DV_SECTID;
  }

  public PMSectionOwner getOwner()
  {
    return ivOwner;
  }

  public void setOwner(PMSectionOwner agent)
  {
    // The cast throws ClassCastException for any owner that is not a DataView.
    ivOwner = (DataView) agent;
  }

  public boolean isThisSection(String sectionId)
  {
    // The match is exact and case-sensitive, and a null id throws NullPointerException.
    return (sectionId.equals(DV_SECTID));
  }

  protected String[] getSubSectionIds()
  {
    return cvSubSectionIds;
  }

  protected Class getSubSectionClassAt(int index)
  {
    // Only indexes 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
    return cvSubSections[index];
  }


  /**
   * Override to match sss ids with DataView-owned
   * sss objects.
   */
  protected Class getSubSectionOwnerClassAt(int index)
  {
    return cvSubSectionOwners[index];
  }


  protected String[] getAttributeIds()
  {
    // The same static array is returned to every caller and instance.
    return cvAttributeIds;
  }

  // used during static init
  static Class classForName(String forName)
  {
    try
      {
	return Class.forName(forName);
      }
    catch (ClassNotFoundException ex)
      {
        // Rethrowing as an Error lets a missing class fail static initialization without a checked
        // exception.
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }

}
