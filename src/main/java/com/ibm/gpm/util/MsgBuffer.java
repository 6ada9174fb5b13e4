/*
 * Wraps a byte array as a message buffer and marshals integers, shorts, doubles, characters and
 * fixed-length strings into and out of it at caller-given offsets. The platform id set by a
 * constructor or by init picks the encoding: Platform.PfIntel gives little endian, any other id
 * gives big endian, and Platform.Pf370 also routes characters and strings through E2AA2E
 * conversions. Most writes are checked against ivBufSize, which starts as the array length and can
 * only shrink, and they report failure as false; reads check no limit of their own. Callers set up
 * the buffer first, then write, read, dump or save the bytes to a file.
 */
package com.ibm.gpm.util;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;

import java.io.FileOutputStream;
import java.io.IOException;

public class MsgBuffer
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";

//  ****************************************************************************
//  supports char and integer marshaling
//  ****************************************************************************
    private byte [] ivBuf;
    /**
     * Platform id from the Platform constants; every marshaling method compares it to choose byte
     * order and character conversion.
     */
    private int ivPlatform;
    /**
     * High-water mark of written data, raised only through updateEnd and reset to zero by init.
     */
    private int ivEnd;
    /**
     * Usable length that the bounded writes and dump respect; zero when there is no array, and
     * never larger than the array length.
     */
    private int ivBufSize;

//  ****************************************************************************
//  constructors
//  ****************************************************************************
//  no integer or character endian signatures 
    public MsgBuffer(byte [] buf) {
    	// Takes the running JVM's platform, which is PfIntel on an x86 host and 0 elsewhere, so
    	// integers go out little endian only on x86.
    	init(buf, Platform.nativePlatform());
    }

//   determine marshaling (endian) for struct
    public MsgBuffer(byte [] buf, int intSigOffset, int charSigOffset) {
    	// The signature bytes are read from buf itself, so both offsets must lie inside buf or the
    	// array index throws.
    	setBuffer(buf, intSigOffset, charSigOffset);
    }

//  designated byte marshaling (endian)
    public MsgBuffer(byte [] buf, int platform) {
    	init(buf, platform);
    }

// ****************************************************************************
//  initialize
// ****************************************************************************
    public final boolean init(byte [] buf, int platform)
    {
    	ivBuf = buf;
    	ivPlatform = platform;
    	ivEnd = 0;
    	// A null buffer gives size zero, so every bounded write then returns false instead of
    	// throwing.
    	ivBufSize = (this.isValid()) ? ivBuf.length : 0;
        return this.isValid();
    }

//  ****************************************************************************
//  write buffer to file
//  ****************************************************************************
    public final boolean toFile(String fileName, int size)
    {
        boolean ok = false;
        FileOutputStream f = null;

        try
        {
            f = new FileOutputStream(fileName);
            // Writes the first size bytes of the array regardless of ivBufSize or ivEnd; a size
            // past the array makes write throw IndexOutOfBoundsException, which this catch does
            // not handle.
            f.write(ivBuf, 0, size);
            f.close();
            f = null;
            ok = true;
        }
        catch (IOException e)
        {
            // The Perf Monitor was unable to access the system file
            PerfMon.dispPMErrMsg( PMNLS.FILE_IO+": "+fileName, 3);
            // On failure the error is shown through PerfMon, printed with its stack trace, and the
            // method returns false.
            System.err.println("IOException MsgBuffer.toFile() file='"+fileName+"'");
            e.printStackTrace(System.err);
            f = null;
        }
        return ok;
    }

//  ****************************************************************************
//  update high water mark
//  ****************************************************************************
    public final boolean updateEnd(int newEnd)
    {
        // Marks past ivBufSize are refused; an accepted mark only raises ivEnd, so calling with 10
        // and then 4 leaves it at 10.
        boolean ok = newEnd <= ivBufSize;

        if (true == ok)
           ivEnd = (ivEnd > newEnd) ? ivEnd : newEnd;

        return ok;
    }

//  ****************************************************************************
//  get specified buffer
//  ****************************************************************************
    public final byte[] buffer()
    {
    	return ivBuf;
    }
    public final int bufSize()
    {
        return ivBufSize;
    }
    public final boolean setBufSize(int newBufSize)
    {
        // Only shrinking is allowed: with ivBufSize 64, 32 is accepted and 100 refused, and the
        // old length comes back only through init or setBuffer.
        boolean ok = newBufSize <= ivBufSize;

        if (true == ok)
           ivBufSize = newBufSize;

        return ok;
    }


//  ****************************************************************************
//  set buffer. no integer or character endian signatures 
//  ****************************************************************************
    public final void setBuffer(byte [] newBuf)
    {
    	// Keeps the current platform and ivEnd, unlike init, which resets the mark to zero.
    	ivBuf = newBuf;
	
	    if (null != ivBuf)
	    	ivBufSize = ivBuf.length;
	    else
	    	ivBufSize = 0;
	
    }
//  ****************************************************************************
//  determine marshaling (endian) for struct
//  ****************************************************************************
    public final void setBuffer(byte [] buf, int intSigOffset, int charSigOffset)
    {            
        // Only one byte is taken as the integer signature, sign-extended to short and compared
        // with Platform.nativeIntSig; a mismatch makes fromSignatures return 0, which the
        // marshaling methods treat as big endian with no character conversion.
        short intSig  = (short) buf[intSigOffset];
        byte charSig  =         buf[charSigOffset];
        int platform = Platform.fromSignatures(intSig, charSig);
    	init(buf, platform);
    }
//  ****************************************************************************
//  init a string with a value at an offset-with
//  ****************************************************************************
    public final boolean initAtWith(int offset
    	                           ,int size
    	                           ,int with)
    {
    	// The range must end within ivBufSize; e.g. offset 8 and size 4 need ivBufSize of at least
    	// 12.
    	boolean ok = ivBufSize >= offset + size;

    	if (true == ok)
    	{
        	int end = offset + size;
        	// Each byte gets the low eight bits of with; higher bits are dropped by the cast.
        	for (int i = offset; i < end ; i++)
        		ivBuf[i] = (byte) with;
    	}
    	else
    	{
    		System.err.println("MsgBuffer.initWithAt() ***error*** of+sz="+(offset+size)
    			+">bufsize="+ivBufSize );
    	}
    	
    	return ok;
    }
//  ****************************************************************************
//  write integer at an offset (int)
//  ****************************************************************************
     public final boolean writeIntAt(int intValue, int offset)
     {
        boolean ok = false;

        // Only PfIntel is little endian; PfUnix, Pf370 and the unknown id 0 all take the
        // big-endian path.
        if (Platform.PfIntel == ivPlatform) 
            ok = writeLEInt(intValue, offset);
        else
        	ok = writeBEInt(intValue, offset);
        return ok;
     }

//  ****************************************************************************
//  write integer at an offset (short)
//  ****************************************************************************
     public final boolean writeShortAt(short shortValue, int offset)
     {
        boolean ok = false;

        if (Platform.PfIntel == ivPlatform)
           ok = writeLEShort(shortValue, offset);
        else
           ok = writeBEShort(shortValue, offset);
        return ok;
     }
//  ****************************************************************************
//  write double at an offset
//  ****************************************************************************
     public final boolean writeDoubleAt(double doubleValue, int offset)
     {
        boolean ok = false;

        if (Platform.PfIntel == ivPlatform)
           ok = writeLEDouble(doubleValue, offset);
        else
           ok = writeBEDouble(doubleValue, offset);
        return ok;
     }

//  ****************************************************************************
//  write character at an offset
//  ****************************************************************************
     public final boolean writeCharAt(char charValue, int offset)
     {
     	// Non-370 platforms keep only the low eight bits of the char, so a character above 0xFF
     	// loses its high byte.
     	if (offset < ivBufSize)
     	{
     		if (Platform.Pf370 == ivPlatform )
        		ivBuf[offset] = E2AA2E.a2e(charValue);
            else
        		ivBuf[offset] = (byte) charValue;
        	return true;
        }
        else
        	return false;
     }

//  ****************************************************************************
//  write byte (char) at an offset
//  ****************************************************************************
     public final boolean writeByteAt(byte byteValue, int offset)
     {
     	if (offset < ivBufSize)
     	{
     		if (Platform.Pf370 == ivPlatform )
        		ivBuf[offset] = E2AA2E.a2e(byteValue);
     		else
        		ivBuf[offset] =         byteValue;
        	return true;
     	}
     	else
     		return false;
     }

//  ****************************************************************************
//  write a fixed length string at an offset  
//  ****************************************************************************
     public final boolean writeStrg(String strg, int offset, int fixedLen)
     {
     	// The string is first passed through StrUtil.makeFStrg with fixedLen, and the chosen
     	// helper then writes fixedLen bytes at offset.
     	String fixedStrg = StrUtil.makeFStrg(strg, fixedLen, true);
     	if (Platform.Pf370 == ivPlatform )
     		writeEBCDICStrg(   fixedStrg, fixedLen, offset);
        else
           	writeBStrg(	    fixedStrg, fixedLen, offset);
            
     	// The helper's result is not passed on; this always returns true.
     	return true;
     }

//  ****************************************************************************
//  write and encrypt a string
//  ****************************************************************************
     public final boolean encryptFStrg(String strg, int offset, int fixedLen)
     {
     	boolean ok;
     	// Scrambles strg.length() bytes from offset rather than fixedLen, so any bytes of the
     	// fixed field past the string's length stay as written.
     	if ( true == (ok = writeStrg(strg, offset, fixedLen)))     
             Scramble.encrypt(ivBuf, offset, strg.length());
     	
     	return ok;
     }

//  ****************************************************************************
//  write bytes at an offset-with a length (no extra endian marshaling)
//  ****************************************************************************
    public final boolean writeBytes( byte [] bytes
                                   ,int offset
                                   ,int fixedLen )
    {
        // Copies raw bytes with no platform conversion and no check against ivBufSize; only the
        // array bounds limit it, so bytes must hold at least fixedLen entries.
        for( int i=0; i < fixedLen; ++i )
            ivBuf[ i+offset ] = bytes[ i ];

        return true;
    }

//  ****************************************************************************
//  read an integer at an offset
//  ****************************************************************************
    public final int readIntAt(int offset)
    {
    	int intValue = 0;
        // Reads do no ivBufSize check; an offset whose bytes fall outside the array throws
        // ArrayIndexOutOfBoundsException.
        if (Platform.PfIntel == ivPlatform) 
            intValue = readLEInt(offset);
        else
    	    intValue = readBEInt(offset);
    	return intValue;
    }

//  ****************************************************************************
//  read a short integer at an offset
//  ****************************************************************************
    public final short readShortAt(int offset)
    {
    	short shortValue = 0;
        if (Platform.PfIntel == ivPlatform) 
            shortValue = readLEShort(offset);
        else
    	    shortValue = readBEShort(offset);
    	return shortValue;
    }

//  ****************************************************************************
//  read a character at an offset
//  ****************************************************************************
    public final char readCharAt(int offset)
    {
    	int byteVal = ivBuf[offset];
    	// Equivalent to byteVal & 0xFF: the signed byte becomes 0..255, e.g. byte -1 becomes 255,
    	// so characters above 0x7F come back unsigned.
    	byteVal     = ( byteVal & 0x80 ) | ( byteVal & 0x7F );
    	char value;

     	if (Platform.Pf370 == ivPlatform )
    		value = (char) E2AA2E.e2a(byteVal);
        else
       		value = (char) byteVal ;
       	return value;
    }

//  ****************************************************************************
//  read a fixed length string at an offset  
//  ****************************************************************************
     public final String readStrg(int offset, int size)
     {
     	String strg = null;
     	// Both helpers return null for size zero rather than an empty string, and trim surrounding
     	// whitespace otherwise.
     	if (Platform.Pf370 == ivPlatform )
     		strg = readEBCDICStrg( offset, size );
        else
           	strg = readBStrg(      offset, size );
     	return strg;
     }

//  ****************************************************************************
//  hex dump bytes to stdout
//  ****************************************************************************
    public final void dump( String msg
                          , int offset
                          , int size )
    {
        if (null != msg) System.out.println(msg);

        // Clamps size to the bytes left before ivBufSize; e.g. ivBufSize 20, offset 16 and size 10
        // print only 4 bytes.
        size = (size > (ivBufSize - offset))
                ? ivBufSize-offset : size;

        for (int i = 0; i < size; i++)
        {
            // A new line starts every 32 bytes and a space separates 8-byte groups, so a full line
            // shows four groups of 16 hex digits.
            if ( 0 != i )
            {
                if ( 0 == i%32)
                    System.out.println("");
                else if ( 0 == i%8)
                    System.out.print(" ");
            }

            int byteVal = ivBuf[offset+i];
            // Masking to 0..255 makes a negative byte print as two digits, e.g. -1 gives ff rather
            // than ffffffff; single digits are zero-padded, so 5 gives 05.
            int value   = (byteVal & 0x80 ) | (byteVal & 0x7F) ;
            String toDump = Integer.toHexString(value);
            toDump = ( 1 == toDump.length() )
                ? "0" + toDump : toDump;
            System.out.print(toDump);
        }
        System.out.println("");
    }

//  ****************************************************************************
//  are buffers loaded
//  ****************************************************************************
    public final boolean isValid()
    {
        return ivBuf != null;
    }


//  ****************************************************************************
//  private endian helpers
//  ****************************************************************************
    
//  write big endian  0-based offset
    private final boolean writeBEShort(short aShort, int offset)
    {
        // offset+1 < ivBufSize ensures both bytes fit; the high byte goes first, so 0x1234 becomes
        // 12 34.
        if (offset+1 < ivBufSize)
        {
    	   ivBuf[offset++] = (byte) (aShort >>>  8);
    	   ivBuf[offset  ] = (byte)  aShort       ;
           return true;
        }
        else
           return false;
    }

//  write little endian  0-based offset
    private final boolean writeLEShort(short aShort, int offset)
    {
    	if (offset+1 < ivBufSize)
    	{ 
    	   // Low byte first, so 0x1234 becomes 34 12.
    	   ivBuf[offset++] = (byte)  aShort       ;
    	   ivBuf[offset  ] = (byte) (aShort >>>  8);
        }
        else
           return false;
        return true;
    }

//  write little endian 0-based offset
    private final boolean writeLEInt(int value, int offset)
    {
    	// Four bytes, lowest first; 0x01020304 at offset 0 becomes 04 03 02 01.
    	if (offset+3 < ivBufSize)
    	{ 
            for (int i = 0; i < 4; i++) {
        	  ivBuf[offset++] = (byte) (0xFF & value);
        	  value >>>= 8;
            }
        }
        else
           return false;
        return true;
    }

//  0-based offset
    private final boolean writeBEInt(int value, int offset)
    {
	    if (offset+3 < ivBufSize)
	    {
            // The loop emits the top three bytes for shifts 24, 16 and 8, and the statement after
            // it writes the low byte, so 0x01020304 becomes 01 02 03 04.
            for (int i = 24; i > 0; i -= 8)
            {
        	    byte aByte = (byte) (value >>> i);
        	    ivBuf[offset++] = aByte;
            }
        	ivBuf[offset] = (byte) value; 
        }
        else
           return false;
        return true;
    }

//  write little endian 0-based offset
    private final boolean writeLEDouble(double value, int offset)
    {    	
    	// Marshals the IEEE 754 bit pattern from doubleToLongBits, lowest byte first, eight bytes
    	// in all.
    	long val = Double.doubleToLongBits(value);
    	
    	if (offset+7 < ivBufSize)
    	{ 
            for (int i = 0; i < 8; i++) {
        	  ivBuf[offset++] = (byte) (0xFFL & val);
        	  val >>>= 8;
            }
        }
        else
            return false;
        return true;   	
    }

//  0-based offset
    private final boolean writeBEDouble(double value, int offset)
    {
    	if (offset+7 < ivBufSize)
	    {
    		long val = Double.doubleToLongBits(value);
            // Shifts from 56 down to 8 write seven bytes high first; the lowest byte is written
            // after the loop.
            for (int i = 56; i > 0; i -= 8)
            {
        	    byte aByte = (byte) (val >>> i);
        	    ivBuf[offset++] = aByte;
            }
        	ivBuf[offset] = (byte) val; 
        }
        else
           return false;
        return true;
    }
    
    private final boolean writeBStrg(String strg, int strLen, int offset)
    {
    	// A null string or zero length writes nothing and still reports success; only an overrun
    	// of ivBufSize returns false.
    	if (null != strg && 0 != strLen )
    	{
            if (offset+strLen > ivBufSize)
               return false;

        	E2AA2E.strg2Bytes(strg, strLen,  ivBuf, offset);
        }
        return true;
    }

     private final boolean writeEBCDICStrg(String strg, int strLen, int offset)
     {
     	if (null != strg && 0 != strLen )
     	{
            if (offset+strLen > ivBufSize)
               return false;

     		E2AA2E.a2eBytes(strg,  ivBuf, offset, strLen );
     	}
     	return true;
     }

//  read little endian 0-based offset
     private final int readLEInt(int offset)
     {
       	// Each byte is masked to 0..255 before shifting so sign extension cannot set higher bits;
       	// bytes 01 00 00 00 read back as 1 and ff ff ff ff as -1.
       	int byteVal = ivBuf[offset++];
        int value = (byteVal & 0x80 ) | (byteVal & 0x7F) ;

        for (int i = 8; i < 32; i += 8)
        {
        	byteVal = ivBuf[offset++];
            value  |= (((byteVal & 0x80 ) | (byteVal & 0x7F)) << i);
        }
        return value;
     }

//  read big endian  0-based offset
     private final int readBEInt(int offset)
     {
     	int value   = 0;

       	int byteVal;
        // The first three bytes land at shifts 24, 16 and 8, then the fourth byte fills the low
        // eight bits.
        for (int i = 24; i > 0; i -= 8)
        {
        	byteVal = ivBuf[offset++];
        	value |=  (((byteVal & 0x80 ) | (byteVal & 0x7F)) << i);
        }
     	byteVal = ivBuf[offset];
     	value |= (( byteVal & 0x80 ) | (  byteVal & 0x7F ));
     	return value;
     }

//  read little endian  0-based offset
     private final short readLEShort(int offset)
     {
       	// The short holds the sign-extended byte; the mask restores 0..255 before combining, so
       	// bytes 34 12 give 0x1234.
       	short  byteVal = ivBuf[offset++];
        short  value  = (short) ((byteVal & 0x80 ) | (byteVal & 0x7F) );

        byteVal = ivBuf[offset];
        value |= (short) (((byteVal & 0x80 ) | (byteVal & 0x7F)) << 8 );
        return value;
     }

//  read big endian   0-based offset
     private final short readBEShort(int offset)
     {
       	short byteVal = ivBuf[offset++];
        // High byte first: bytes 12 34 give 0x1234, and the cast back to short keeps values above
        // 0x7FFF negative.
        short value  = (short) (((byteVal & 0x80 ) | (byteVal & 0x7F)) << 8);

     	byteVal =  ivBuf[offset];
     	value  |= (short) ((byteVal & 0x80 ) | (byteVal & 0x7F));
        return value;
     }

//  read a bytes as string              
     private final String readBStrg(int offset, int size)
     {
     	String strg = null;
     	if (0 != size)
     		strg = new String(ivBuf, offset, size ).trim();
     	return strg;
     }

     private final String readEBCDICStrg(int offset, int size)
     {
     	String strg = null;
     	if (0 != size)
     		strg = E2AA2E.e2aStrg(ivBuf, offset, size ).trim();
     	return strg;
     }
} //end class MsgBuffer
