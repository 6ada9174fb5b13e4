/*
 * Section handler for the "[MB]" block, owned by a MsgBrowser, whose single "[FRAME]" subsection
 * is read by FrBdSection into a FrameBounds owner.
 */
package com.ibm.gpm;

public
class MBSection extends PMSection
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";

  public static final String MB_SECTID = "[MB]";

  private static final String subSectionIds[] = { "[FRAME]", };

  private       MsgBrowser ivOwner;

  protected      String getSectionId() { return MB_SECTID; }

  public PMSectionOwner getOwner() { return ivOwner; }

  /**
   * The cast makes any owner other than a MsgBrowser fail with ClassCastException.
   */
  public void setOwner(PMSectionOwner owner)
  { ivOwner= (MsgBrowser) owner; }

  public boolean isThisSection(String sectionId)
  { return sectionId.equals(MB_SECTID); }

  protected String[] getSubSectionIds() 
  { return subSectionIds; }

  protected Class getSubSectionClassAt(int i)
  { return FrBdSection.class;
  }

  protected Class getSubSectionOwnerClassAt(int i)
  { return FrameBounds.class;
  }

} // MBSection
