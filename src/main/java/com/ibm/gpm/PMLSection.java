/*
 * Describes the "[PML]" section, whose owner is a PMLeftPane and whose only sub-section id is
 * "[FRAME]". Both class lookups ignore the index, since there is a single sub-section, and load
 * their class by name once, caching it in a static field for later calls.
 */
package com.ibm.gpm;

/**
 * Holds data for the PMLeftPane
 */
public class PMLSection extends PMSection {
  
  /** section ID string<br> */
  static public final String SECTID = "[PML]";
  private static final String[]     cvSubSectionIds = { "[FRAME]" };
  private PMLeftPane       ivOwner;
  static Class                 frBdSectionClass;
  static Class                      frameBoundsClass;

  protected String getSectionId() {
    return SECTID;
  }
  public PMSectionOwner getOwner(){ return ivOwner; }
  /**
   * The cast means an owner that is not a PMLeftPane throws ClassCastException here.
   */
  public void        setOwner(PMSectionOwner owner) { ivOwner = (PMLeftPane) owner; }
  public boolean     isThisSection(String sectionId) { return  (sectionId.equals(SECTID)); }
  protected String[] getSubSectionIds() {  return cvSubSectionIds; }
  protected Class    getSubSectionClassAt(int index) { 
    return null == frBdSectionClass ? frBdSectionClass=loadClass("com.ibm.gpm.FrBdSection") :
                                      frBdSectionClass;
  }
  protected Class    getSubSectionOwnerClassAt(int index){
    return null == frameBoundsClass ? frameBoundsClass=loadClass("com.ibm.gpm.FrameBounds") :
                                      frameBoundsClass;
  }
  static Class loadClass (String className) {
    try {
      return Class.forName(className); 
    } catch (ClassNotFoundException e) {
      // A missing class becomes an unchecked error, so callers need no catch clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
