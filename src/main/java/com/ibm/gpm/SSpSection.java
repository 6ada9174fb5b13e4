package com.ibm.gpm;

/**
 * Section describing a series of a sample specification.
 *
 */
   public class SSpSection extends PMSection {

    private static final String COPYRIGHT
    = "(c) Copyright IBM Corporation 2000-2001.";

    private SampleSpec ivOwner;

    public static final String   SP_SECTID = "[SERIES]";
    public static final String   SP_CATG   = "CATEGORY";
    public static final String   SP_MTYPE  = "CNTTYPE";
    public static final String   SP_DESC   = "DESC";
    public static final String   SP_RNAME  = "FULLRESNAME";
    public static final String   SP_DOMID  = "PROXYID";
    public static final String   SP_COLOR  = "COLOR";


    static private final String [] cvSubSectionIds = new String [] {
                "[COUNTER_TYPE_INFO]"
    };

    /**
     * Attribute keys this section reads and writes.
     */
    static private final String [] cvAttributeIds = new String [] {

        SP_CATG,
        SP_MTYPE,
        SP_DESC,
        SP_RNAME,
        SP_DOMID,
        SP_COLOR
    };

 /**
  * Return the section owner (ie: SampleSpec).
  */
  public PMSectionOwner getOwner() {
    return ivOwner;
  }

  public void setOwner(PMSectionOwner owner) {
    // The owner must be a SampleSpec, or the cast throws ClassCastException.
    ivOwner = (SampleSpec) owner;
  }

  /**
   * Check for section id.
   */
  public boolean isThisSection(String sectionId) {
    // sectionId must not be null.
    return sectionId.equals(SP_SECTID);
  }

  /**
   * Return section id.
   */
  protected String getSectionId() {
    return SP_SECTID;
  }

  /**
   * Get a list of subsection ids.
   */
  protected String [] getSubSectionIds() {
    return cvSubSectionIds;
  }

  /**
   * Get the subsection class, as provided by the owner.
   */
  protected Class getSubSectionClassAt( int index ) {
    // Index ignored: there is one subsection id, and its class comes from the owner.
    return ivOwner.getMVSectionClass();
  }

  /**
   * Get the subsection owner class (metricVars), as provided by the owner.
   */
  protected Class getSubSectionOwnerClassAt( int index ) {
    return ivOwner.getMetricVarsClass();
  }

  /**
   * Return a list of attributes for this section.
   */
  protected String [] getAttributeIds() {
    return cvAttributeIds;
  }

} // Class SSpSection
