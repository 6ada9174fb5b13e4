package com.ibm.gpm.pm.cdi;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.util.MsgBuffer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Class to encapsulate an access to a buffer for basic CDI capabilities. 
 * Methods to encode fields into this CDI message buffer  and decode information from this CDI buffer. 
 */
public class CDIMsg
{
  private MsgBuffer ivMsgBuf = null;
  /**
   * Offset of this message's 6-byte header, a 4-byte size followed by a 2-byte key.
   */
  private int ivDataStart = 0;
  private int ivCurrent = 0;
  /**
   * Total size in bytes, header included.
   */
  private int ivSize = 0;
  private short ivKey;
  /**
   * Null for a top-level message; otherwise the message whose buffer is shared and whose size
   * header is updated along with this one.
   */
  private CDIMsg ivOwner = null;
  private int ivPlatform;
  /**
   * Most operations overwrite this flag with their own outcome instead of combining it with the
   * old value, so it reflects the latest step.
   */
  private boolean ivValid;

  /**
   * Set base attributes only. Caller needs to use initialisation functions to complete attributes.
   * @see CDIMsg#encode(int, com.ibm.gpm.pm.cdi.CDIMsg)
   * @see CDIMsg#encode(short, byte[], int, int)
   * @see CDIMsg#encode(short, com.ibm.gpm.pm.cdi.CDIMsg)
   * @see CDIMsg#decode(CDIMsg)
   * @see CDIMsg#decode(byte[], short, int, int)
   * @see CDIMsg#decode(com.ibm.gpm.pm.cdi.CDIMsg, short)
   */
  public CDIMsg()
  {
    // set base attributes only
    // caller needs to use initialisation functions to complete
    // encode(...) or decode(...)
  }


  /**
   * Create a CDIMsg for encoding.
   * @param pKey         Key to encode.
   * @param pData       Buffer to write the CDI message to.
   * @param pDataStart  First written element.
   * @param pPlatform   Platform.
   * @see CDIMsg#encode(short, byte[], int, int)
   */
  public CDIMsg(short pKey, byte[] pData, int pDataStart, int pPlatform)
  {
    // The outcome is kept in ivValid, so callers must check isValid() after construction.
    ivValid = encode( pKey, pData, pDataStart, null, pPlatform );
  }


  /**
   * Create a CDIMsg for encoding.
   * @param pKey            Key to encode.
   * @param pLeadingSubMsg  The owning CDIMsg to encode into.
   * @see CDIMsg#encode(short, com.ibm.gpm.pm.cdi.CDIMsg)
   */
  public CDIMsg(short pKey, CDIMsg pLeadingSubMsg)
  {
    ivValid = encode( pKey, null, 0, pLeadingSubMsg, 0 );
  }


  /**
   * Create a CDIMsg for decoding.
   * @param pData       Buffer to decode CDIMsg from.
   * @param pKey       Key to be read from CDIMsg.
   * @param pDataStart First element to decode CDIMsg from.
   * @param pPlatform  Platform.
   * @see CDIMsg#decode(byte[], short, int, int)
   */
  public CDIMsg(byte[] pData, short pKey, int pDataStart, int pPlatform)
  {
    ivValid = decode( pData, pKey, pDataStart, null, pPlatform );
  }


  /**
   * Create a CDIMsg for decoding.
   * @param pLeadingSubMsg CDIMsg to decode CDIMsg from.
   * @param pKey Key to be read from CDIMsg.
   * @see CDIMsg#decode(CDIMsg, short)
   */
  public CDIMsg(CDIMsg pLeadingSubMsg, short pKey)
  {
    ivValid = decode( pLeadingSubMsg, pKey );
  }


  /**
   * Create a CDIMsg for encoding.
   * @param pSize           Size of the initialised CDIMsg data area.
   * @param pLeadingSubMsg  CDIMsg representing leading sub-msg, null if no leading sub-msg.
   * @see CDIMsg#encode(int, com.ibm.gpm.pm.cdi.CDIMsg)
   */
  public CDIMsg(int pSize, CDIMsg pLeadingSubMsg)
  {
    ivValid = encode( pSize, pLeadingSubMsg );
  }


  /**
   * Create a CDIMsg for decoding.
   * @param pLeadingSubMsg CDIMsg to decode CDIMsg from.
   * @see CDIMsg#decode(com.ibm.gpm.pm.cdi.CDIMsg)
   */
  public CDIMsg(CDIMsg pLeadingSubMsg)
  {
    ivValid = decode( pLeadingSubMsg );
  }


  /**
   * Check if the CDIMsg is valid.
   * @return true if the CDIMsg is valid. False if not valid.
   */
  public final boolean isValid()
  {
    return ivValid;
  }


  /**
   * Initialize this CDIMsg for encoding.
   * @param pKey        Key to write into CDIMsg.
   * @param pData       Buffer to be written to.
   * @param pDataStart  First element to write CDIMsg to.
   * @param pPlatform   Platform.
   * @return true if CDIMsg is ok. False if not.
   */
  public final boolean encode(short pKey, byte[] pData, int pDataStart, int pPlatform)
  {
    return encode( pKey, pData, pDataStart, null, pPlatform );
  }


  public boolean encode(short pKey, CDIMsg pLeadingSubMsg)
  {
    if (true == (ivValid = encode(pKey, null, 0, pLeadingSubMsg, 0)))
    {
      // The shared encode path accepts a null owner; this variant additionally requires one.
      ivValid = null != pLeadingSubMsg;
    }
    return ivValid;
  }


  /**
   * Initialize this CDIMsg for encoding.
   * @param pKey              Key to write into CDIMsg.
   * @param pData             Buffer to be written to.
   * @param pDataStart        First element to write CDIMsg to.
   * @param pLeadingSubMgs    Owning CDIMsg, null if no leading sub-msg.
   * @param pPlatform         Platform.
   * @return true if CDIMsg is ok. False if not.
   */
  private final boolean encode(short pKey, byte[] pData, int pDataStart, CDIMsg pLeadingSubMgs, int pPlatform)
  {
    ivKey = pKey;

    ivOwner = pLeadingSubMgs;

    // Starting at 0 makes the first increaseEncodedSize always write the size header, since the
    // new size is at least Overhead.
    ivSize = 0;

    if (null == ivOwner)
    {
      if (null == ivMsgBuf)
      {
        // Without an owner the buffer comes from pData and pPlatform; an existing MsgBuffer is
        // reinitialised in place rather than replaced.
        ivMsgBuf = new MsgBuffer(pData, pPlatform);
      }
      else
      {
        msgBuf().init(pData, pPlatform);
      }
      ivDataStart = pDataStart;
    }
    else
    {
      // take over msg-buf from owner
      ivMsgBuf = owner().msgBuf();
      // A sub-message starts at the owner's current position and writes into the same MsgBuffer
      // object, so its bytes land inside the owner's area; pData, pDataStart and pPlatform are
      // ignored here.
      ivDataStart = owner().current();
    }

    if (true == (ivValid = msgBuf().isValid()))
    {
      // save the msg key in the message for later use (not fixed format)
      if (true == encodeKeyConv(ivKey, ivDataStart))
      {
        // Only the key slot is written here; the 4-byte size at ivDataStart stays unwritten until
        // updateEncodedSize fills it in once fields have been added. Fields start behind the
        // 6-byte header.
        ivValid = setCurrent(ivDataStart + CDType.Overhead);
      }
    }
    return ivValid;
  }


  /**
   * Initialize this CDIMsg for encoding.
   * @param pSize Size of the initialised CDIMsg data area.
   * @param pLeadingSubMgs leading CDIMsg, eventually null if no leading sub-msg
   * @return true if CDIMsg is ok. False if not.
   */
  public boolean encode(int pSize, CDIMsg pLeadingSubMgs)
  {
    ivValid = setFromOwner(pLeadingSubMgs);
    if (null == msgBuf())
    {
      return ivValid;
    }
    // The area starts at the owner's current position and must fit in what is left of the buffer.
    // Example: bufSize 100 and start 40 accept a size of 60 but reject 61.
    ivSize = pSize;

    // check if remaining buffer size is big enough
    if (false == (ivValid = msgBuf().bufSize() - ivDataStart >= ivSize))
    {
      System.err.println("***error*** CDIMsg.encode init size=" + ivSize + " > " +
                         (msgBuf().bufSize() - ivDataStart));
      return ivValid;
    }

    // clear msg area
    msgBuf().initAtWith(ivDataStart, ivSize, 0);

    return ivValid;
  }


  /**
   * Initialize this CDIMsg for decoding.
   * @param pData       Buffer to be decoded.
   * @param pKey        Key to be read from CDIMsg.
   * @param pDataStart  First element of buffer to be decoded.
   * @param pPlatform   Platform.
   * @return true if CDIMsg is ok. False if not.
   */
  public final boolean decode(byte[] pData, short pKey, int pDataStart, int pPlatform)
  {
    return decode( pData, pKey, pDataStart, null, pPlatform );
  }


  /**
   * Initialize this CDIMsg for decoding.
   * @param pLeadingSubMgs    CDIMsg to be decoded.
   * @param pKey              Key to be read from CDIMsg.
   * @return true if CDIMsg is ok. False if not.
   * @see CDIMsg#decode(CDIMsg, short)
   */
  public boolean decode(CDIMsg pLeadingSubMgs, short pKey)
  {
    return decode( null, pKey, 0, pLeadingSubMgs, 0 );
  }


  /**
   * Initialize this CDIMsg for decoding.
   * @param pData         Buffer which contains the CDIMsg to be decoded.
   * @param pKey          Key to be read from CDIMsg.
   * @param pDataStart    First element of buffer to be decoded.
   * @param pLeadingSubMgs leading CDIMsg, eventually null if no leading sub-msg
   * @param pPlatform  Platform.
   * @return true if CDIMsg is ok. False if not.
   */
  private final boolean decode(byte[] pData, short pKey, int pDataStart, CDIMsg pLeadingSubMgs, int pPlatform)
  {
    ivOwner = pLeadingSubMgs;

    ivSize = 0;

    if (null == ivOwner)
    {
      if (null == ivMsgBuf)
      {
        ivMsgBuf = new MsgBuffer(pData, pPlatform);
      }
      else
      {
        msgBuf().init(pData, pPlatform);
      }
      ivDataStart = pDataStart;
    }
    else
    {
      // take over msg-buf from owner
      ivMsgBuf = owner().msgBuf();
      ivDataStart = owner().current();

      // do not check whether size is ok (done in owner)
    }

    // decodeSizeKeyFwd reads at current(), so current must sit on ivDataStart first.
    if (false == (ivValid = setCurrent(ivDataStart)))
    {
      return ivValid;
    }

    // Reads the size and key at ivDataStart, checks the key unless it is -1, and moves current
    // behind the header.
    ivSize = decodeSizeKeyFwd(pKey);

    // decodeSizeKeyFwd reports failure through ivValid. ivSize is the total field size, header
    // included. For a top-level message the buffer size is then cut to ivDataStart + ivSize, so
    // later bound checks stop at the message end; a sub-message keeps the owner's bound.
    if (false == ivValid)
    {
      return ivValid;
    }

    // if this is the total msg buffer then check number of avail. elements
    msgBuf().setBufSize((null == ivOwner) ? ivDataStart + ivSize : msgBuf().bufSize());

    // without a passed key ivKey was already set by decodeSizeKeyConv()
    if (-1 != pKey)
    {
      ivKey = pKey;
    }

    return ivValid;
  }


  /**
   * Initialize this CDIMsg for decoding.
   * @param pLeadingSubMgs    CDIMsg to be decoded.
   * @return true if CDIMsg is ok. False if not.
   */
  public boolean decode(CDIMsg pLeadingSubMgs)
  {
    ivValid = setFromOwner(pLeadingSubMgs);
    return ivValid;
  }


  /**
   * Utility function to facilitate reading an encoded CDIMsg from a file.
   * @param pFilename Name of the file containing the encoded CDIMsg.
   * @return Buffer to store the CDIMsg from the file in.
   */
  public final static byte[] fromFileToBuf(String pFilename)
  {
    byte[] data = null;
    FileInputStream fi = null;

    try
    {
      fi = new FileInputStream(pFilename);
      int size = fi.available();

      data = new byte[size];

      fi.read(data,0,size);
      fi.close();
      fi = null;
    }
    catch (IOException e)
    {
      System.err.println("CDIMsg.fromFileToBuf()='" + pFilename + "'");
      e.printStackTrace(System.err);
      PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 2);
      if (null != fi)
      {
        try
        {
          fi.close();
        }
        catch (IOException eClose)
        {
          eClose.printStackTrace(System.err);
        }
      }
      fi = null;
    }

    // null when opening or reading the file failed; the error is printed and reported through
    // PerfMon.
    return data;
  }


  /**
   * Utility function to facilitate writing a CDIMsg to a file in encoded form.
   * @param pFileName File to store the CDIMsg in.
   * @param pSize Size of buffer to store in file.
   * @return True if no error occurred.
   */
  public final boolean toFile(String pFileName, int pSize)
  {
    return msgBuf().toFile(pFileName, pSize);
  }


  /**
   * Use force to dispose pending inconsistencies.
   * @param pValid New attribute value.
   * @return Set attribute value.
   * @see CDIMsg#ivValid
   */
  public final boolean setValid(boolean pValid)
  {
    // Sets the state directly, with no check of buffer or position.
    ivValid = pValid;
    return ivValid;
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivSize
   * @see CDIMsg#ivSize
   */
  public final int size()
  {
    return ivSize;
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivKey
   * @see CDIMsg#ivKey
   */
  public final short key()
  {
    return ivKey;
  }


  /**
   * Update context from owner after decoding sub-messages without absorbing fields.
   * @param pDecodedSubMsg CDIMsg of the decoded sub-message.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#ivValid
   */
  public final boolean updateFromDecodedSubMsg(CDIMsg pDecodedSubMsg)
  {
    // ivValid is valid if pDecodedSubMsg is valid
    ivValid = pDecodedSubMsg.isValid();

    // The owner continues behind the sub-message only if that one decoded cleanly; otherwise the
    // owner's position stays where it was.
    if (true == ivValid)
    {
      // update myself to behind the decoded sub message
      ivValid = setCurrent(pDecodedSubMsg.current());
    }

    return ivValid;
  }


  /**
   * Debugging aid.
   * @param pHead Header for disclosure.
   * @param pPos  Assign attr for desclosure.
   * @param pLen  Desclosure length.
   * @see CDIMsg#msgBuf()
   */
  public final void dump(String pHead, int pPos, int pLen)
  {
    msgBuf().dump(pHead, pPos, pLen);
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivCurrent
   * @see CDIMsg#ivCurrent
   */
  protected final int current()
  {
    return ivCurrent;
  }


  /**
   * Set attribute and check for possible transgression of MsgBuffer cpacity bound.
   * @param pCurrent New attribute value.
   * @return True if check was ok, false if not.
   * @see CDIMsg#msgBuf()
   * @see CDIMsg#ivCurrent
   */
  protected final boolean setCurrent(int pCurrent)
  {
    // On failure ivCurrent keeps its old value, so a failed move leaves the position unchanged.
    boolean lOk = msgBuf().updateEnd(pCurrent);

    if (true == lOk)
    {
      // pCurrent is not > capacity
      ivCurrent = pCurrent;
    }
    else
    {
      System.err.println("CDIMsg.setCurrent() ***error*** set new=" + pCurrent);
    }

    return lOk;
  }


  /**
   * Set attribute.
   * @param pSize New attribute value.
   * @see CDIMsg#ivSize
   */
  protected final void setSize(int pSize)
  {
    ivSize = pSize;
  }


  /**
   * Set current variable to behind the current CDIMsg field.
   * @return current value of ivValid.
   * @see CDIMsg#ivCurrent
   * @see CDIMsg#setCurrent(int) 
   */
  protected final boolean setBehind()
  {
    // ivSize includes the header, so ivDataStart + ivSize is the first byte after this message.
    ivValid = setCurrent(ivDataStart + ivSize);

    return ivValid;
  }


  /**
   * Get attribute.
   * @return ivDataStart + ivSize
   * @see CDIMsg#ivDataStart
   * @see CDIMsg#ivSize
   */
  public final int getEnd()
  {
    return (ivDataStart + ivSize);
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivDataStart
   * @see CDIMsg#ivDataStart
   */
  protected final int dataStart()
  {
    return ivDataStart;
  }


  /**
   * Set attribute.
   * @param pOwner New attribute value.
   * @see CDIMsg#ivOwner
   */
  protected final void setOwner(CDIMsg pOwner)
  {
    ivOwner = pOwner;
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivOwner
   * @see CDIMsg#ivOwner
   */
  protected final CDIMsg owner()
  {
    return ivOwner;
  }


  /**
   * Update encoded size of CDIMsg.
   * @param pUpdateEncSz Flag to indicate if owning CDIMsg is to be updated.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#updateEncodedSize(boolean, boolean)
   * @see CDIMsg#ivValid
   * @see CDIMsg#ivOwner
   */
  protected final boolean increaseEncodedSize(boolean pUpdateEncSz)
  {
    return updateEncodedSize(pUpdateEncSz, false);
  }


  /**
   * Update encoded size of CDIMsg.
   * @param pUpdateEncSz Flag to indicate if owning CDIMsg is to be updated.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#updateEncodedSize(boolean, boolean)
   * @see CDIMsg#ivValid
   * @see CDIMsg#ivOwner
   */
  protected final boolean decreaseEncodedSize(boolean pUpdateEncSz)
  {
    return updateEncodedSize(pUpdateEncSz, true);
  }


  /**
   * Update owner context after encoding an owned field.
   * @param pEncodedSubMsg CDIMsg to be encoded.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#updateFromEncodedSubMsg(CDIMsg, boolean)
   * @see CDIMsg#ivValid
   */
  protected final boolean increaseFromEncodedSubMsg(CDIMsg pEncodedSubMsg)
  {
    return updateFromEncodedSubMsg(pEncodedSubMsg, false);
  }


  /**
   * Update owner context after encoding an owned field.
   * @param pEncodedSubMsg CDIMsg to be encoded.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#updateFromEncodedSubMsg(CDIMsg, boolean)
   * @see CDIMsg#ivValid
   */
  protected final boolean decreaseFromEncodedSubMsg(CDIMsg pEncodedSubMsg)
  {
    return updateFromEncodedSubMsg(pEncodedSubMsg, true);
  }


  /**
   *  Write an integer at the current write position.
   * @param pKey      Msg key to be written.
   * @param pIntValue Integer value to be written.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#encodeSizeKeyFwd(int, short)
   * @see CDIMsg#writeInt(int)
   * @see CDIMsg#ivValid
   */
  protected final boolean encodeInt(short pKey, int pIntValue)
  {
    // The whole field, header plus 4 payload bytes, must fit before anything is written.
    ivValid = encodeSizeKeyFwd(CDType.IntLen, pKey);

    if (true == ivValid)
    {
      ivValid = writeInt(pIntValue);
    }

    return ivValid;
  }

  
  /**
   * Write a short integer at the current write position.
   * @param pKey        Msg key to be written.
   * @param pShortValue Short value to be written.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#encodeSizeKeyFwd(int, short)
   * @see CDIMsg#writeShort(short) 
   * @see CDIMsg#ivValid
   */
  protected final boolean encodeShort(short pKey, short pShortValue)
  {
    ivValid = encodeSizeKeyFwd(CDType.ShortLen, pKey);

    if (true == ivValid)
    {
      ivValid = writeShort(pShortValue);
    }

    return ivValid;
  }


  /**
   * Write a char at the current write position.
   * @param pKey       Msg key to be written.
   * @param pCharValue Char value to be written.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#encodeSizeKeyFwd(int, short)
   * @see CDIMsg#writeChar(char)
   * @see CDIMsg#ivValid
   */
  protected final boolean encodeChar(short pKey, char pCharValue)
  {
    ivValid = encodeSizeKeyFwd(CDType.CharLen, pKey);

    if (true == ivValid)
    {
      ivValid = writeChar(pCharValue);
    }

    return ivValid;
  }


  /**
   * Write a String at the current write position.
   * @param pKey  Value key to be written.
   * @param pStrg String to be written. 
   * @return Flag indicating success of operation.
   */
  protected final boolean encodeStrg(short pKey, String pStrg)
  {
    // A null string becomes a zero-length field made of only the 6-byte header.
    int strLen = (null == pStrg) ? 0 : pStrg.length();
    return encodeFStrg(pKey, pStrg, strLen);
  }


  /**
   * Write a fix-length String at the current write position.
   * @param pKey      Value key to be written.
   * @param pStrg     String to be written.
   * @param pFixedLen Length of String to be written.
   * @return Flag indicating success of operation.
   * @see CDIMsg#encodeSizeKeyFwd(int, short)
   * @see CDIMsg#ivValid
   */
  protected final boolean encodeFStrg(short pKey, String pStrg, int pFixedLen)
  {
    // The stored size counts the header, and pFixedLen rather than the string length sets how many
    // bytes the field takes. Example: pFixedLen 32 gives a field size of 38, which is
    // CDType.OMEDIUM.
    ivValid = encodeSizeKeyFwd(pFixedLen + CDType.Overhead, pKey);

    if (true == ivValid)
    {
      msgBuf().writeStrg(pStrg, current(), pFixedLen);

      ivValid = setCurrent(current() + pFixedLen);
    }

    return ivValid;
  }


  /**
   *  Read an integer with key at the current read position.
   * @param pKey Key of msg to be read.
   * @return Integer value read.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#readInt()
   */
  protected final int decodeInt(short pKey)
  {
    int intValue = 0;

    // A failed header check returns 0 and leaves ivValid false, and the value stays 0. The stored
    // size is not compared with IntLen; 4 bytes are read.
    if (0 != decodeSizeKeyFwd(pKey))
    {
      intValue = readInt();
    }

    return intValue;
  }


  /**
   * Read a short integer with key at the current read position.
   * @param pKey Msg key of to be read.
   * @return Short integer read.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#readShort()
   */
  protected final short decodeShort(short pKey)
  {
    short shortValue = 0;

    if (0 != decodeSizeKeyFwd(pKey))
    {
      shortValue = readShort();
    }

    return shortValue;
  }


  /**
   * Read a char with key at the current read position.
   * @param pKey Key of msg to be read.
   * @return Char value read.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#readChar()
   */
  protected final char decodeChar(short pKey)
  {
    // A space is returned when the header check fails.
    char charValue = ' ';

    if (0 != decodeSizeKeyFwd(pKey))
    {
      charValue = readChar();
    }

    return charValue;
  }


  /**
   * Read a String with key at the current read position.
   * @param pKey Key of strg field to be read.
   * @return String read.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#readStrg(int)
   */
  protected final String decodeStrg(short pKey)
  {
    int lSize = 0;
    // null is returned when the header check fails.
    String strg = null;

    if (0 != (lSize = decodeSizeKeyFwd(pKey)))
    {
      // The stored size includes the header, so the text length is lSize - Overhead; a field
      // stored with size 11 yields 5 characters.
      strg = readStrg(lSize - CDType.Overhead);
    }

    return strg;
  }

  
  /**
   * Skip integer with pKey.
   * @param pKey Key of integer to be skipped. 
   * @return Current value of ivValid.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  protected final boolean skipInt(short pKey)
  {
    if (0 != decodeSizeKeyFwd(pKey))
    {
      // After the header only the 4 payload bytes remain: IntLen 10 minus Overhead 6.
      ivValid = setCurrent(current() + CDType.IntLen - CDType.Overhead);
    }

    return ivValid;
  }


  /** 
   * Skip a short with pKey.
   * @param pKey Short to be skipped.  
   * @return Current value of ivValid.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  protected final boolean skipShort(short pKey)
  {
    if (0 != decodeSizeKeyFwd(pKey))
    {
      // After the header only the 2 payload bytes remain: ShortLen 8 minus Overhead 6.
      ivValid = setCurrent(current() + CDType.ShortLen - CDType.Overhead);
    }

    return ivValid;
  }


  /**
   * Skip char with pKey.
   * @param pKey of char which is to be skipped. 
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  protected final boolean skipChar(short pKey)
  {
    if (0 != decodeSizeKeyFwd(pKey))
    {
      // After the header only the 1 payload byte remains: CharLen 7 minus Overhead 6.
      ivValid = setCurrent(current() + CDType.CharLen - CDType.Overhead);
    }

    return ivValid;
  }


  /**
   * Skip String with pKey.
   * @param pKey Key of String to be skipped. 
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#decodeSizeKeyFwd(short)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  protected final boolean skipStrg(short pKey)
  {
    int lSize = 0;

    if (0 != (lSize = decodeSizeKeyFwd(pKey)))
    {
      // current is already behind the header, so only lSize - Overhead payload bytes remain to
      // skip.
      ivValid = setCurrent(current() + lSize - CDType.Overhead);
    }

    return ivValid;
  }


  /**
   * Get size and key of the current CDI field and check the read key.
   * @param pKey key to be checked.  
   * @return Size of CDI field read.
   * @see CDIMsg#decodeSizeKeyConv(short, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  protected final int decodeSizeKeyFwd(short pKey)
  {
    // check of size and key on current position
    int rSize = decodeSizeKeyConv(pKey, current());

    // skip behind size and key if ok
    if (0 != rSize)
    {
      ivValid = setCurrent(current() + CDType.Overhead);
    }

    return rSize;
  }


  /**
   * Read Size and check the key at pOffset position.
   * @param pKey    Key to be checked.
   * @param pOffset Offset at which to start reading size and key.
   * @return Size of field, 0 if error occurred.
   * @see CDIMsg#decodeSizeConv(int)
   * @see CDIMsg#decodeKeyConv(int)
   * @see CDIMsg#ivValid
   * @see CDIMsg#ivKey
   */
  protected final int decodeSizeKeyConv(short pKey, int pOffset)
  {
    // check the size
    int rSize = decodeSizeConv(pOffset);
    // decodeSizeConv returns 0 both for a stored size of 0 and for a header that does not fit, so
    // both count as failure.
    ivValid = 0 != rSize;

    // if ok check the key
    if (true == ivValid)
    {
      // get the key which is stored behind the size
      short rKey = decodeKeyConv(pOffset);

      // a passed key is verified against the read one,
      // otherwise the read key is taken over
      if (-1 != pKey)
      {
        ivValid = pKey == rKey;
        if (false == ivValid)
        {
          System.err.println("CDIMsg.decodeSizeKeyConv " + this + " ***error*** key:x" +
                             Integer.toHexString(pKey) + " != rKey:x" +
                             Integer.toHexString(rKey) + " at " + pOffset);
        }
      }
      else
      {
        ivKey = rKey;
      }
    }

    // Returns 0 on any failure; the decode and skip methods test for 0.
    return ((true == ivValid) ? rSize : 0);
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivMsgBuf.bufSize()
   * @see CDIMsg#ivMsgBuf
   */
  protected final int capacity()
  {
    return msgBuf().bufSize();
  }


  /**
   * Update the length field of the encoded CDIMsg.
   * @param pUpdateOwner  Flag to indicate if owning CDIMsg is to be updated.
   * @param pAllowShrink  Flag to indicate if CDIMsg size may also shrink.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#current()
   * @see CDIMsg#ivDataStart
   * @see CDIMsg#ivSize
   * @see CDIMsg#encodeSizeConv(int, int)
   * @see CDIMsg#ivOwner
   * @see CDIMsg#updateFromEncodedSubMsg(CDIMsg, boolean)
   * @see CDIMsg#ivValid
   */
  private final boolean updateEncodedSize(boolean pUpdateOwner, boolean pAllowShrink)
  {
    // Because current started at ivDataStart + Overhead, the size includes the header. Example:
    // header at 100 and one int field written gives current 116 and size 16, which is 6 for the
    // header plus IntLen 10.
    int lNewSize = current() - ivDataStart;

    // the size only shrinks if pAllowShrink is set
    if ((ivSize < lNewSize) || (true == pAllowShrink))
    {
      // Without growth and without pAllowShrink nothing is written, and the owners are not updated
      // either.
      ivSize = lNewSize;
      encodeSizeConv(ivSize, ivDataStart);

      // The owner rewrites its own size header and then calls its own owner, so one update walks
      // the chain up to the top-level message.
      if ((null != ivOwner) && (true == pUpdateOwner))
      {
        // continue update owner
        ivValid = ivOwner.updateFromEncodedSubMsg(this,pAllowShrink);
      }
    }

    return ivValid;
  }


  /**
   * Set current to pEncodedSubMsg.current() and updateEncodeSize().
   * @param pEncodedSubMsg CDIMsg to be encoded.
   * @param pAllowShrink  ivOwner.updateFromSubMsg enlargement/reduction indicator
   * @return Current value of CDIMsg#ivValid. 
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#isValid()
   * @see CDIMsg#updateEncodedSize(boolean, boolean)
   * @see CDIMsg#ivValid
   */
  private final boolean updateFromEncodedSubMsg(CDIMsg pEncodedSubMsg, boolean pAllowShrink)
  {
    if (true == (ivValid = pEncodedSubMsg.isValid()))
    {
      // The owner's position moves behind the sub-message, so the next owner field follows it.
      ivValid = setCurrent(pEncodedSubMsg.current());

      if (isValid())
      {
        // if setting current was not ok, keep that invalid state and return
        // so the update of the owner is avoided
        ivValid = updateEncodedSize(true,pAllowShrink);
      }
    }

    return ivValid;
  }


  /**
   * Get attribute.
   * @return CDIMsg#ivMsgBuf
   * @see CDIMsg#ivMsgBuf
   */
  private final MsgBuffer msgBuf()
  {
    return ivMsgBuf;
  }


  /**
   * Write size from variable size to buffer at position offset.
   * @param pSize   Size to be written.
   * @param pOffset Offset at which size is written.
   * @see CDIMsg#msgBuf()
   * @see MsgBuffer#writeIntAt(int, int)
   */
  private final void encodeSizeConv(int pSize, int pOffset)
  {
    msgBuf().writeIntAt(pSize, pOffset);
  }


  /**
   * Write pSize and pKey at current write position and forward current write position beyond.
   * @param pSize Size to be written.
   * @param pKey  Key to be written.
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#fits(int)
   * @see CDIMsg#current()
   * @see CDIMsg#encodeSizeKeyConv(int, short, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final boolean encodeSizeKeyFwd(int pSize, short pKey)
  {
    // check if needed size fits in remaining free size
    if (true == (ivValid = fits(pSize)))
    {
      // set write position to field behind key
      ivValid = setCurrent(encodeSizeKeyConv(pSize, pKey, current()));
    }

    return ivValid;
  }


  /**
   * Write pSize and pKey at pOffset.
   * @param pSize   Size to be written.
   * @param pKey    Key to be written.
   * @param pOffset Offset at which write starts.
   * @return New offset behind writen key.
   * @see MsgBuffer#writeIntAt(int, int)
   * @see MsgBuffer#writeShortAt(short, int)
   * @see CDIMsg#ivValid
   */
  private final int encodeSizeKeyConv(int pSize, short pKey, int pOffset)
  {
    // write size to position (offset)
    ivValid = msgBuf().writeIntAt(pSize, pOffset);

    // write pKey immediately behind size
    if (true == ivValid)
    {
      ivValid = msgBuf().writeShortAt(pKey, pOffset + 4);
    }

    // Layout is the size at pOffset, the key at pOffset + 4 and the payload from pOffset + 6,
    // which equals CDType.Overhead.
    return (pOffset+6);
  }


  /**
   * Set key at position (pOffset + 4).
   * @param pKey      Key to be set.
   * @param pOffset   Offset at which key is written.
   * @see MsgBuffer#writeShortAt(short, int)
   * @see CDIMsg#ivValid
   */
  private final boolean encodeKeyConv(short pKey, int pOffset)
  {
    // Only the key slot is written; the 4-byte size at pOffset is left for encodeSizeConv.
    ivValid = msgBuf().writeShortAt(pKey, pOffset + 4);
    return ivValid;
  }


  /**
   * Write an integer at the current write position.
   * @param pInt Integer to write.
   * @see CDIMsg#msgBuf()
   * @see MsgBuffer#writeIntAt(int, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final boolean writeInt(int pInt)
  {
    ivValid = msgBuf().writeIntAt(pInt, current());

    if (true == ivValid)
    {
      ivValid = setCurrent(current() + 4);
    }

    return ivValid;
  }


  /**
   * Write a short at the current write position.
   * @param pShort Short to write.
   * @see CDIMsg#msgBuf()
   * @see MsgBuffer#writeShortAt(short, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final boolean writeShort(short pShort)
  {
    ivValid = msgBuf().writeShortAt(pShort, current());

    if (true == ivValid)
    {
      ivValid = setCurrent(current() + 2);
    }

    return ivValid;
  }


  /**
   * Write a char at the current write position.
   * @param pChar Char to write.
   * @see CDIMsg#msgBuf()
   * @see MsgBuffer#writeCharAt(char, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final boolean writeChar(char pChar)
  {
    ivValid = msgBuf().writeCharAt(pChar, current());

    if (true == ivValid)
    {
      ivValid = setCurrent(current() + 1);
    }

    return ivValid;
  }


  /**
   *  Read a Int at the current read position.
   * @return Int read.
   * @see MsgBuffer#readIntAt(int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final int readInt()
  {
    int intValue = msgBuf().readIntAt(current());

    ivValid = setCurrent(current() + 4);

    return intValue;
  }


  /**
   * Read a Short at the current read position.
   * @return Short read.
   * @see MsgBuffer#readShortAt(int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final short readShort()
  {
    short shortValue = msgBuf().readShortAt(current());

    ivValid = setCurrent(current() + 2);

    return shortValue;
  }


  /**
   * Read a Char at the current read position.
   * @return Char read.
   * @see MsgBuffer#readCharAt(int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final char readChar()
  {
    char charValue = msgBuf().readCharAt(current());

    ivValid = setCurrent(current() + 1);

    return charValue;
  }


  /**
   *  Read a String at the current read position.
   * @param pSize Size of String to be read.
   * @return String read.
   * @see MsgBuffer#readStrg(int, int)
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#current()
   * @see CDIMsg#ivValid
   */
  private final String readStrg(int pSize)
  {
    String strg = msgBuf().readStrg(current(), pSize);

    ivValid = setCurrent(current() + pSize);

    return strg;
  }


  /**
   * Check if adding pSize at the current write position still remains inside the buffer bounds.
   * @param pSize size to be added to current write position.
   * @return property of CDIMsg::current() + pSize less or equal msg buffers size.
   * @see CDIMsg#msgBuf()
   * @see CDIMsg#current()
   */
  private final boolean fits(int pSize)
  {
    // A field that ends exactly at bufSize still fits. Example: current 90, pSize 10 and bufSize
    // 100 give true.
    return ((current() + pSize) <= msgBuf().bufSize());
  }


  /**
   * Initialize this CDIMsg from Owner.
   * @param pOwner CDIMsg to be used as Owner of to be iniatlized CDIMsg. 
   * @return Current value of CDIMsg#ivValid.
   * @see CDIMsg#ivMsgBuf
   * @see CDIMsg#ivDataStart
   * @see CDIMsg#setCurrent(int)
   * @see CDIMsg#ivValid
   */
  private final boolean setFromOwner(CDIMsg pOwner)
  {
    // set up ivMsgBuf, ivDataStart and current position from owner
    ivOwner = pOwner;

    // A null owner leaves ivMsgBuf and ivDataStart as they were and marks the message invalid.
    if (false == (ivValid = (null != ivOwner)))
    {
      System.err.println("***error*** no owner");
    }
    else
    {
      // The sub-message shares the owner's MsgBuffer object and begins where the owner's position
      // currently is.
      ivMsgBuf = ivOwner.msgBuf();
      ivDataStart = ivOwner.current();
      ivValid = setCurrent(ivDataStart);
    }

    return ivValid;
  }


  /**
   * Get the size from the buffer at position pOffset.
   * @param pOffset Offset at which to check.
   * @return If no error occurred the size at pOffset, 0 otherwise.
   */
  private final int decodeSizeConv(int pOffset)
  {
    // A header needs 6 bytes, 4 for the size and 2 for the key. Example: with bufSize 100, offset
    // 94 is accepted and offset 95 is not.
    int lSize = 0;

    // check if pOffset size and key is valid
    if ((ivMsgBuf.bufSize() < (pOffset+6)))
    {
      return 0;
    }

    // get value of size
    lSize = msgBuf().readIntAt(pOffset);

    // return the size of the buffer
    return lSize;
  }


  /**
   * Get the key from the buffer at position pOffset.
   * @param pOffset Offset at which to check.
   * @return Key at pOffset.
   */
  private final short decodeKeyConv(int pOffset)
  {
    short lKey = 0;

    lKey = msgBuf().readShortAt(pOffset + 4);

    // return the key from the buffer
    return lKey;
  }
}
