/*
 * Encodes and decodes a request message that adds a single int cursor to the common request header
 * handled by AnyReqMsg. The encoding constructor and the decoding constructor each delegate to
 * encode or decode and discard the boolean result, so callers learn of failure through isValid.
 * encode writes the header with tag 6657 and then the cursor with tag 6658; decode reads the same
 * two tags in the same order. fromFile builds a message from a buffer that CDIMsg loads from a
 * file, decoding from offset 0.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class GetIndexedAttrMsg extends AnyReqMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private int ivCursor;
  private short ivMaxAttr;

  /*-------------------------------------------------------------------------*
    constructor - new msg for encoding
   *-------------------------------------------------------------------------*/
  public GetIndexedAttrMsg( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int cursor, 
   byte [] buf, int dataStart, int platform )
  {
    encode( uniqueId, proxy, discriminator, majorVsn, minorVsn, reqMode,
     resName, resUlq, resType,
     cursor, 
     buf, dataStart, platform);

  }  // end ctor


  /*-------------------------------------------------------------------------*
    constructor - new msg for decoding
   *-------------------------------------------------------------------------*/
  public GetIndexedAttrMsg( byte [] buf, int dataStart, int platform )
  {
    decode( buf, dataStart, platform );

  }  // end ctor


  /*-------------------------------------------------------------------------*
    encode
   *-------------------------------------------------------------------------*/
  public final boolean encode( int uniqueId, int proxy, int discriminator, int majorVsn, int minorVsn,
   short reqMode,
   String resName, String resUlq, String resType,
   int cursor, 
   byte [] buf, int dataStart, int platform)
  {
    // A header failure returns immediately and leaves ivCursor unchanged.
    if( false == super.encode( (short) 6657, uniqueId, proxy, discriminator,
                               0, majorVsn, minorVsn, reqMode, resName, resUlq,
                               resType, buf, dataStart, platform) )
    {
     return false;

    }  // endif

    // The cursor is stored before it is encoded, so getCursor reports the requested value even if
    // encodeInt fails.
    ivCursor = cursor;

    if( false == encodeInt( (short) 6658, ivCursor ) )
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
    if( false == super.decode( (short) 6657, buf, dataStart, platform ) )
    {
      return false;

    }  // endif

    // The header must have been read successfully before the cursor tag is looked up, which the
    // early return above guarantees.
    ivCursor = decodeInt( (short) 6658 );

    if( false == isValid() )
    {
      return false;

    }  // endif

    return isValid();

  }  // end decode

  /*-------------------------------------------------------------------------*
    fromFile - read byte stream from file and decode
   *-------------------------------------------------------------------------*/
  public static final GetIndexedAttrMsg fromFile( String fileName, int platform )
  {
    GetIndexedAttrMsg getIndexedAttrMsg = null;

    byte [] buf = CDIMsg.fromFileToBuf( fileName );

    // A null buffer gives null. Otherwise a message is returned whether or not decoding succeeded,
    // since the constructor drops decode's result.
    if( null == buf )
    {
      System.out.println( "GetIndexedAttrMsg.fromFile failed=" );
    }
    else
    {
      getIndexedAttrMsg = new GetIndexedAttrMsg( buf, 0, platform );

    }  // endif

    return getIndexedAttrMsg;

  }  // end fromFile


  /*-------------------------------------------------------------------------*
    getter
   *-------------------------------------------------------------------------*/
  public final int  getCursor()  { return ivCursor; }


}  // end class
