/*
 * Holds the platform ids that decide byte order and character conversion in marshaling, and works
 * out the host's id once at class load from the os.arch property. Signature checks and an int
 * byte-order swap build on that native id.
 */
package com.ibm.gpm.util;

public class Platform
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";
	
//  ****************************************************************************
//  platform ids
//  ****************************************************************************
    public static final int PfIntel    = 1;
    public static final int Pf370      = 3;
    public static final int PfUnix     = 2;

    /**
     * Stays 0 unless os.arch is exactly x86, in which case the static block sets it to PfIntel.
     */
    public static int PfNative = 0;

    static 
    {
        String arch = System.getProperty("os.arch");
        if (arch.equals("x86") ) 
        { 
            PfNative = PfIntel; 
        }
    }
    
    public final static byte nativeCharSig()
    {
    	return 97;
    }

    public final static short nativeIntSig()
    {
    	return 1;
    }
 	
    public final static int nativePlatform()
    {
    	return PfNative;
    }

    public static int fromSignatures(short intSig, byte charSig)
    {
    	// Both signatures must equal the native constants; any mismatch logs an error and returns
    	// 0.
    	if(   intSig == nativeIntSig()
    	   && charSig == nativeCharSig() ) 
    	{
 	        return PfNative;
        }
    	else
    	{ 	
    	    System.err.println("Platform.fromSignatures() ***error*** signature");
    	    return 0;
    	}
    }

    public static int javaToNativeInt(int javaInt) 
    {
        // On an Intel host the four bytes are reversed, e.g. 0x11223344 becomes 0x44332211;
        // elsewhere the value is returned unchanged.
        if ( PfIntel == PfNative )
        {
            int value = 0;
            int byteVal;

            byteVal = 0x000000FF & javaInt;           
            value |= byteVal << 24;
            byteVal = 0x0000FF00 & javaInt;
            value |= byteVal << 8;
            byteVal = 0x00FF0000 & javaInt;  
            value |= byteVal >>>  8; 
            byteVal = 0xFF000000 & javaInt;  
            value |= byteVal >>> 24; 

            return value;
        }
        else 
        {
    	   return javaInt;
        }
    }
} //end class Platform
