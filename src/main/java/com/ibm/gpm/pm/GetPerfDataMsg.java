/*
 * Encodes and decodes a performance data request. It adds a WscpSubMsg and the counter type,
 * category, time range, interval, optional filter and collection spec to the common request header
 * handled by AnyReqMsg. encode writes the header with tag 2049, then the sub-message, then the
 * fields with tags 2050 to 2055 and 2057; decode reads them back in the same order, stopping at
 * the first invalid step. The constructors delegate and discard the boolean result, and fromFile
 * decodes a buffer that CDIMsg loads from a file.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class GetPerfDataMsg extends AnyReqMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private WscpSubMsg ivWscpSubMsg;
  private int    ivCollSpec;
  private int    ivCntType;
  private int    ivCategory;
  private int    ivIntTime;

  private String ivBegTime;
  private String ivEndTime;
  private String ivFilter;

  /*-------------------------------------------------------------------------*
    constructor - new msg for encoding
   *-------------------------------------------------------------------------*/
  public GetPerfDataMsg( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int cntType, int category,
   String begTime, String endTime, int intTime,
   String filter,
   String wscName, String wscUlq, String wscType, int collSpec,
   byte [] buf, int dataStart, int platform )
  {
    encode( uniqueId, proxy, discriminator, majorVsn, minorVsn, reqMode,
     resName, resUlq, resType,
     cntType, category, begTime, endTime, intTime,
     filter,
     wscName, wscUlq, wscType, collSpec,
     buf, dataStart, platform);

  }  // end ctor


  /*-------------------------------------------------------------------------*
    constructor - new msg for decoding
   *-------------------------------------------------------------------------*/
  public GetPerfDataMsg( byte [] buf, int dataStart, int platform )
  {
    decode( buf, dataStart, platform );

  }  // end ctor


  /*-------------------------------------------------------------------------*
    encode
   *-------------------------------------------------------------------------*/
  public final boolean encode( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int cntType, int category,
   String begTime, String endTime, int intTime,
   String filter,
   String wscName, String wscUlq, String wscType, int collSpec,
   byte [] buf, int dataStart, int platform)
  {
    if( false == super.encode( (short) 2049, uniqueId, proxy, discriminator,
                               0, majorVsn, minorVsn, reqMode, resName, resUlq,
                               resType, buf, dataStart, platform) )
    {
     return false;

    }  // endif

    ivCntType = cntType;
    ivCategory = category;
    ivBegTime = begTime;
    ivEndTime = endTime;
    ivIntTime = intTime;
    ivFilter = filter;
    ivCollSpec = collSpec;

    // The sub-message is created on first use and re-encoded into the same object afterwards, so
    // encoding the message again does not allocate a new WscpSubMsg.
    if( null == ivWscpSubMsg )
    {
      ivWscpSubMsg = new WscpSubMsg( wscUlq, wscName, wscType, this );
    }
    else
    {
      ivWscpSubMsg.encode( wscUlq, wscName, wscType, this );

    }  // endif
    // The sub-message's validity is copied into this message, so a failed sub-message makes the
    // whole encode fail before any field is written.
    if( false == setValid( ivWscpSubMsg.isValid() ) )
    {
     return false;

    }  // endif

    if( false == encodeInt( (short) 2050, ivCntType ) )
    {
      return false;

    }  // endif

    if( false == encodeInt( (short) 2051, ivCategory ) )
    {
      return false;

    }  // endif

    // Begin and end times are written as fixed-width strings of 16; the filter below uses a width
    // of 600.
    if( false == encodeFStrg( (short) 2052, ivBegTime, 16 ) )
    {
      return false;

    }  // endif

    if( false == encodeFStrg( (short) 2053, ivEndTime, 16 ) )
    {
      return false;

    }  // endif

    if( false == encodeInt( (short) 2054, ivIntTime ) )
    {
      return false;

    }  // endif

    // The filter is optional: a null filter writes no 2055 field and does not count as a failure.
    if( null != ivFilter
     && false == encodeFStrg( (short) 2055, ivFilter, 600 ) )
    {
      return false;

    }  // endif

    // The collection spec is written after the filter with tag 2057; decode reads it last as well.
    if( false == encodeInt( (short) 2057, ivCollSpec ) )
    {
      return false;

    }  // endif


    increaseEncodedSize( false );

    return isValid();

  }  // end encode

  /**
   * Sets both ends of the time range to the same value. The next encode overwrites both from its
   * arguments, so this affects the getters only until then.
   */
  public void setTime(String time)
  {
      ivBegTime = time;
      ivEndTime = time;
  }
  /*-------------------------------------------------------------------------*
    decode msg and fill object variables for decoding
   *-------------------------------------------------------------------------*/
  public final boolean decode( byte [] buf, int dataStart, int platform )
  {
    if( false == super.decode( (short) 2049, buf, dataStart, platform ) )
    {
      return false;

    }  // endif

    // The sub-message is decoded right after the header, before any field, mirroring the order in
    // encode.
    if( null == ivWscpSubMsg )
    {
      ivWscpSubMsg = new WscpSubMsg( this );
    }
    else
    {
      ivWscpSubMsg.decode( this );

    }  // endif
    if( false == ivWscpSubMsg.isValid() )
    {
      return false;

    }  // endif

    ivCntType = decodeInt( (short) 2050 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivCategory = decodeInt( (short) 2051 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivBegTime = decodeStrg( (short) 2052 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivEndTime = decodeStrg( (short) 2053 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivIntTime = decodeInt( (short) 2054 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    // decode asks for the filter tag on every message, and a missing field clears validity through
    // isValid.
    ivFilter = decodeStrg( (short) 2055 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivCollSpec = decodeInt( (short) 2057 );

    return isValid();

  }  // end decode

  /*-------------------------------------------------------------------------*
    fromFile - read byte stream from file and decode
   *-------------------------------------------------------------------------*/
  public static final GetPerfDataMsg fromFile( String fileName, int platform )
  {
    GetPerfDataMsg getPerfDataMsg = null;

    byte [] buf = CDIMsg.fromFileToBuf( fileName );

    // A null buffer gives null. Otherwise the decoded message is returned even when decoding
    // failed, because the constructor ignores decode's result.
    if( null == buf )
    {
      System.out.println( "GetPerfDataMsg.fromFile failed=" );
    }
    else
    {
      getPerfDataMsg = new GetPerfDataMsg( buf, 0, platform );

    }  // endif

    return getPerfDataMsg;

  }  // end fromFile


  /*-------------------------------------------------------------------------*
    getter
   *-------------------------------------------------------------------------*/
  public final String getWscName()  { return ivWscpSubMsg.getWscName(); }
  /**
   * These getters delegate to the sub-message, which exists only once encode or decode has got
   * past the header step; before that they throw NullPointerException.
   */
  public final String getWscUlq()   { return ivWscpSubMsg.getWscUlq(); }
  public final String getWscType()  { return ivWscpSubMsg.getWscType(); }
  public final int    getCntType() { return ivCntType; }
  public final int    getCategory() { return ivCategory; }
  public final int    getInterval() { return ivIntTime; }
  public final int    getCollSpec() { return ivCollSpec; }

  public final String getBegTime() { return ivBegTime; }
  public final String getEndTime() { return ivEndTime; }
  public final String getFilter() { return ivFilter; }


}  // end class
