/*
 * Encodes and decodes a request message that carries a parent cursor and a maximum resource count
 * on top of the common request header handled by AnyReqMsg. One constructor encodes into the
 * caller's buffer and the other decodes from it; both discard the boolean result, so validity is
 * read afterwards through isValid. encode writes the header with tag 1793 and then the two fields
 * with tags 1794 and 1795, and decode reads the same tags in the same order. fromFile loads a
 * buffer through CDIMsg and decodes it from offset 0.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class GetContRescMsg extends AnyReqMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private WscpSubMsg ivWscpSubMsg;
  private int    ivParentCsr;
  private short  ivMaxRescs;

  /*-------------------------------------------------------------------------*
    constructor - new msg for encoding
   *-------------------------------------------------------------------------*/
  public GetContRescMsg( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int parentCsr, short maxRescs,
   byte [] buf, int dataStart, int platform )
  {
    encode( uniqueId, proxy, discriminator, majorVsn, minorVsn, reqMode,
     resName, resUlq, resType,
     parentCsr, maxRescs,
     buf, dataStart, platform);

  }  // end ctor


  /*-------------------------------------------------------------------------*
    constructor - new msg for decoding
   *-------------------------------------------------------------------------*/
  public GetContRescMsg( byte [] buf, int dataStart, int platform )
  {
    decode( buf, dataStart, platform );

  }  // end ctor


  /*-------------------------------------------------------------------------*
    encode
   *-------------------------------------------------------------------------*/
  public final boolean encode( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int parentCsr, short maxRescs,
   byte [] buf, int dataStart, int platform)
  {
    // If the header step fails, encode returns at once and ivParentCsr and ivMaxRescs keep their
    // earlier values.
    if( false == super.encode( (short) 1793, uniqueId, proxy, discriminator,
                               0, majorVsn, minorVsn, reqMode, resName, resUlq,
                               resType, buf, dataStart, platform) )
    {
     return false;

    }  // endif

    // The fields are stored before encoding, so the getters return the requested values even if a
    // later encoding step fails.
    ivParentCsr = parentCsr;
    ivMaxRescs  = maxRescs;

    if( false == encodeInt( (short) 1794, ivParentCsr ) )
    {
      return false;

    }  // endif

    if( false == encodeShort( (short) 1795, ivMaxRescs ) )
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
    if( false == super.decode( (short) 1793, buf, dataStart, platform ) )
    {
      return false;

    }  // endif

    // Each decoded field is followed by an isValid check, so a failed field stops decoding and
    // leaves the later field unchanged.
    ivParentCsr = decodeInt( (short) 1794 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    ivMaxRescs = decodeShort( (short) 1795 );

    return isValid();

  }  // end decode

  /*-------------------------------------------------------------------------*
    fromFile - read byte stream from file and decode
   *-------------------------------------------------------------------------*/
  public static final GetContRescMsg fromFile( String fileName, int platform )
  {
    GetContRescMsg getContRescMsg = null;

    byte [] buf = CDIMsg.fromFileToBuf( fileName );

    // A null buffer yields null. Otherwise the message is returned even if decoding failed,
    // because the constructor ignores decode's result.
    if( null == buf )
    {
      System.err.println( "GetContRescMsg.fromFile failed=" );
    }
    else
    {
      getContRescMsg = new GetContRescMsg( buf, 0, platform );

    }  // endif

    return getContRescMsg;

  }  // end fromFile


  /*-------------------------------------------------------------------------*
    getter
   *-------------------------------------------------------------------------*/
  public final int   getParentCsr()  { return ivParentCsr; }
  public final short getMaxRescs()   { return ivMaxRescs; }


}  // end class
