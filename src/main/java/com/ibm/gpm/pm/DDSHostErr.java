package com.ibm.gpm.pm;

// Return codes of the DDS host connection
public class DDSHostErr
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Codes run from 1 to 16 without gaps. Values are written in hex and the comment numbers give
   * the decimal, so 0x0000000A is 010 and 0x00000010 is 016.
   */
  public static final int GPMHERR_PGMERR     = 0x00000001; // 001 Internal Program Error
  public static final int GPMHERR_PGMERR_NOM = 0x00000002; // 002 Internal Program Error - NO Message
  public static final int GPMHERR_CRRSP      = 0x00000003; // 003 Create Response Error
  public static final int GPMHERR_NOMSG      = 0x00000004; // 004 No message from Host
  public static final int GPMHERR_MSGDCD     = 0x00000005; // 005 Message Decode Error
  public static final int GPMHERR_MSGKYI     = 0x00000006; // 006 Message Key Invalid
  public static final int GPMHERR_MEM        = 0x00000007; // 007 Storage Error
  public static final int GPMHERR_CRDDF      = 0x00000008; // 008 Create DD Reference Error
  public static final int GPMHERR_CRCDD      = 0x00000009; // 009 Create CD Reference Error
  public static final int GPMHERR_CRPDD      = 0x0000000A; // 010 Create PD Reference Error
  public static final int GPMHERR_CRWSD      = 0x0000000B; // 011 Create Ws  Reference Error
  public static final int GPMHERR_CRSPX      = 0x0000000C; // 012 Create Specific Message Error
  public static final int GPMHERR_RSPERR     = 0x0000000D; // 013 Host Reply Error
  public static final int GPMHERR_0RSPLEN    = 0x0000000E; // 014 Host Message Length Error (0)
  public static final int GPMHERR_VSNERR     = 0x0000000F; // 015 Version Error
  public static final int GPMHERR_HANDLED    = 0x00000010; // 016 Already been Handled

}
