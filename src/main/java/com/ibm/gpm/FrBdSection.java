package com.ibm.gpm;

/**
The frameBounds section.
*/
public class FrBdSection
    extends PMSection
{
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  public final static String FB_HEIGHT = "HEIGHT";
  public final static String FB_WIDTH = "WIDTH";
  public final static String FB_XORG = "X_ORIGIN";
  public final static String FB_YORG = "Y_ORIGIN";

  /**
   * The exact, case-sensitive section header that isThisSection() matches.
   */
  public final static String FB_SECTID = "[FRAME]";

  private final static String[] cvAttributeIds =
      {
      FB_XORG, FB_YORG,
      FB_WIDTH, FB_HEIGHT,
      };

  private FrameBounds ivOwner;

  /**
  Return the section id
  *
  @return the section id
  */
  protected String getSectionId( )
  {
    return( FB_SECTID );
  }

  /**
  Get the owner of the section.
  *
  @return the owner which is a frameBounds
  */
  public PMSectionOwner getOwner(  )
  {
    return( ivOwner );
  }

  /**
  Set the owner of the section.
  *
  @param owner - the owner - a frameBounds
  */
  public void setOwner( PMSectionOwner owner )
  {
    // Any owner that is not a FrameBounds throws ClassCastException.
    ivOwner = (FrameBounds)owner;
  }

  /**
  Is this section of frameBounds.
  *
  @return true if frameBounds section
  */
  public boolean isThisSection( String sectionId )
  {
    return( true == sectionId.equals(FB_SECTID));
  }

  /**
  Get valid attribute names for this section.
  *
  @return a string array of valid attribute names
  */
  protected String[] getAttributeIds( )
  {
    // This returns the shared static array itself, so callers must not modify it.
    return( cvAttributeIds );
  }
}
