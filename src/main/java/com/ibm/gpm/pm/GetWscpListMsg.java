/*
 * Encodes and decodes a request message that adds only a maximum count of entries, as a short, to
 * the common request header handled by AnyReqMsg. The encoding constructor and the decoding
 * constructor delegate to encode or decode and discard the boolean result, so success is read
 * through isValid. encode writes the header with tag 2305 and then the count with tag 2306, and
 * decode reads the same tags in the same order. fromFile decodes a buffer that CDIMsg loads from a
 * file, starting at offset 0.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class GetWscpListMsg extends AnyReqMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * The count is a short, so values above 32767 cannot be requested.
   */
  private short ivMaxWscps;

  /*-------------------------------------------------------------------------*
    constructor - new msg for encoding
   *-------------------------------------------------------------------------*/
  public GetWscpListMsg( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   short maxWscps,
   byte [] buf, int dataStart, int platform )
  {
    encode( uniqueId, proxy, discriminator, majorVsn, minorVsn, reqMode,
     resName, resUlq, resType,
     maxWscps,
     buf, dataStart, platform);

  }  // end ctor


  /*-------------------------------------------------------------------------*
    constructor - new msg for decoding
   *-------------------------------------------------------------------------*/
  public GetWscpListMsg( byte [] buf, int dataStart, int platform )
  {
    decode( buf, dataStart, platform );

  }  // end ctor


  /*-------------------------------------------------------------------------*
    encode
   *-------------------------------------------------------------------------*/
  public final boolean encode( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   short maxWscps,
   byte [] buf, int dataStart, int platform)
  {
    // A header failure returns at once, leaving ivMaxWscps at its previous value.
    if( false == super.encode( (short) 2305, uniqueId, proxy, discriminator,
                               0, majorVsn, minorVsn, reqMode, resName, resUlq,
                               resType, buf, dataStart, platform) )
    {
     return false;

    }  // endif

    // The count is stored before encoding, so getMaxWscps returns the requested value even if
    // encodeShort fails.
    ivMaxWscps = maxWscps;

    if( false == encodeShort( (short) 2306, ivMaxWscps ) )
    {
      return false;

    }  // endif

    increaseEncodedSize( false );

    return isValid();

  }  // end encode


  /*-------------------------------------------------------------------------*
    decode msg and fill object variables for decoding
   *-------------------------------------------------------------------------*/
  public final boolean decode( byte [] buf, int dataStart, int platform )
  {
    if( false == super.decode( (short) 2305, buf, dataStart, platform ) )
    {
      return false;

    }  // endif

    // Reached only after the header decoded validly; the result of this single field decides the
    // return value.
    ivMaxWscps = decodeShort( (short) 2306 );

    return isValid();

  }  // end decode

  /*-------------------------------------------------------------------------*
    fromFile - read byte stream from file and decode
   *-------------------------------------------------------------------------*/
  public static final GetWscpListMsg fromFile( String fileName, int platform )
  {
    GetWscpListMsg getWscpListMsg = null;

    byte [] buf = CDIMsg.fromFileToBuf( fileName );

    // A null buffer gives null. Otherwise a message is returned even when decoding failed, because
    // the constructor ignores decode's result.
    if( null == buf )
    {
      System.out.println( "GetWscpListMsg.fromFile failed=" );
    }
    else
    {
      getWscpListMsg = new GetWscpListMsg( buf, 0, platform );

    }  // endif

    return getWscpListMsg;

  }  // end fromFile


  /*-------------------------------------------------------------------------*
    getter
   *-------------------------------------------------------------------------*/
  public final short  getMaxWscps() { return ivMaxWscps; }


}  // end class
