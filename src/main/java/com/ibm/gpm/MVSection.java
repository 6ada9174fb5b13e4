/*
 * Abstract base for "[COUNTER_TYPE_INFO]" section handlers, fixing only the section id and its
 * match test.
 */
package com.ibm.gpm;

public
abstract
class MVSection extends PMSection
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";

  public static final String MV_SECTID = "[COUNTER_TYPE_INFO]";

  protected String getSectionId()   { return MV_SECTID; }
  public boolean isThisSection(String sectionId) { return sectionId.equals(MV_SECTID); }

} // MVSection
