package com.ibm.gpm.util;

/**
 * Component ids used as compId in ErrInfo and CompIdMap. CompNone (0) is the default compId of
 * ErrInfo.
 */
public class CompType
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  public static final int CompNone    = 0; // no component
  public static final int CompApp     = 1; // this application
  public static final int CompCDI     = 2; // common data infrastructure
  public static final int CompWCom    = 3; // wcom based communication subsystem
  public static final int CompHCom    = 4; // hcom based communication subsystem
  public static final int CompHost    = 5; // host based subsystem
  public static final int CompRMF     = 6; // rmf "support"
  public static final int CompThrd    = 7; // thread management
}
