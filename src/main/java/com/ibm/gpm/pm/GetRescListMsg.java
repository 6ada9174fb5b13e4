/*
 * Encodes and decodes a request message for a resource list, adding a list type char and a maximum
 * resource count to the common request header handled by AnyReqMsg. The encoding and decoding
 * constructors delegate to encode or decode and ignore the boolean result, so isValid reports
 * success. encode writes the header with tag 6145 and then the fields with tags 6146 and 6147, and
 * decode reads them in the same order. fromFile decodes a buffer that CDIMsg loads from a file,
 * starting at offset 0.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class GetRescListMsg extends AnyReqMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private char ivListType;
  private short ivMaxRescs;

  /*-------------------------------------------------------------------------*
    constructor - new msg for encoding
   *-------------------------------------------------------------------------*/
  public GetRescListMsg( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   char listType, short maxRescs,
   byte [] buf, int dataStart, int platform )
  {
    encode( uniqueId, proxy, discriminator, majorVsn, minorVsn, reqMode,
     resName, resUlq, resType,
     listType, maxRescs,
     buf, dataStart, platform);

  }  // end ctor


  /*-------------------------------------------------------------------------*
    constructor - new msg for decoding
   *-------------------------------------------------------------------------*/
  public GetRescListMsg( byte [] buf, int dataStart, int platform )
  {
    decode( buf, dataStart, platform );

  }  // end ctor


  /*-------------------------------------------------------------------------*
    encode
   *-------------------------------------------------------------------------*/
  public final boolean encode( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   char listType, short maxRescs,
   byte [] buf, int dataStart, int platform)
  {
    if( false == super.encode( (short) 6145, uniqueId, proxy, discriminator,
                               0, majorVsn, minorVsn, reqMode, resName, resUlq,
                               resType, buf, dataStart, platform) )
    {
     return false;

    }  // endif

    // The list type is upper-cased before it is stored and encoded, so 'a' and 'A' produce the
    // same message.
    ivListType = Character.toUpperCase( listType );
    ivMaxRescs = maxRescs;

    if( false == encodeChar( (short) 6146, ivListType ) )
    {
      return false;

    }  // endif

    if( false == encodeShort( (short) 6147, ivMaxRescs ) )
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
    if( false == super.decode( (short) 6145, buf, dataStart, platform ) )
    {
      return false;

    }  // endif

    // The decoded char is kept exactly as received; no case conversion is applied on this side.
    ivListType = decodeChar( (short) 6146 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    // Reached only after the list type decoded validly; the final isValid covers this last field.
    ivMaxRescs = decodeShort( (short) 6147 );

    return isValid();

  }  // end decode

  /*-------------------------------------------------------------------------*
    fromFile - read byte stream from file and decode
   *-------------------------------------------------------------------------*/
  public static final GetRescListMsg fromFile( String fileName, int platform )
  {
    GetRescListMsg getRescListMsg = null;

    byte [] buf = CDIMsg.fromFileToBuf( fileName );

    // A null buffer gives null. Otherwise the message is returned even if decoding failed, since
    // the constructor drops decode's result.
    if( null == buf )
    {
      System.err.println( "GetRescListMsg.fromFile failed=" );
    }
    else
    {
      getRescListMsg = new GetRescListMsg( buf, 0, platform );

    }  // endif

    return getRescListMsg;

  }  // end fromFile


  /*-------------------------------------------------------------------------*
    getter
   *-------------------------------------------------------------------------*/
  public final char getListType()  { return ivListType; }
  public final short getMaxRescs()   { return ivMaxRescs; }


}  // end class
