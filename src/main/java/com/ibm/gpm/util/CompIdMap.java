/*
 * Pairs a component id with its message maps and resource bundle name, and mapFromCompId()
 * searches an array of these in order for an id.
 */
package com.ibm.gpm.util;

public class CompIdMap
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  private       int     ivCompId;
  private       MsgMap[] ivMsgMaps;
  private       String  ivResBundleName;

  public CompIdMap(
    int     compId,
    MsgMap[] msgMaps,
    String  resBundleName)
  {
    ivCompId        = compId;
    ivMsgMaps       = msgMaps;
    ivResBundleName = resBundleName;
  }

  public static final CompIdMap end = new CompIdMap();

  public final int compId()
  { return ivCompId; }

  public final MsgMap[] msgMaps()
  { return ivMsgMaps; }

  public final String resBundleName()
  { return ivResBundleName; }

  // The array must be terminated by an entry without message maps (such as 'end').
  public static CompIdMap mapFromCompId (CompIdMap[] cmm, int id)
  {
    // For [A with id 1, B with id 4, end], id 4 returns B, while id 9 stops at end and returns
    // null.
    for(int c=0; null != cmm[c].msgMaps(); c++)
    {
      if (cmm[c].compId() == id)
        return cmm[c];
    }
    return null; // indicate comp id not found
  }

  private CompIdMap()
  { this (0, null, null); }
}
