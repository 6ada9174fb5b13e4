package com.ibm.gpm.util;

/** defines symbolic severity types of messages
 * and buffer sizes.
 */
public class ErrType {
   private static final String COPYRIGHT =
           "(c) Copyright Example Vendor 2000-2001.";
   /**
    * These sizes are separate from the severity codes below. SevNotSet is 0, the value of an
    * unassigned int field, so a severity never set reads as SevNotSet.
    */
   public static final int   ERI_BUFLEN     =   32;
   public static final int   ERI_TRCLEN     =  128;
   public static final int   ERI_NUMBUF     =    6;

   /** Symbolic value <code>SevNotSet</code>*/
   public static final int SevNotSet  = 0;
   /** Symbolic value <code>SevInfo</code>*/
   public static final int SevInfo    = 1;
   /** Symbolic value <code>SevWarning</code>*/
   public static final int SevWarning = 2;
   /** Symbolic value <code>SevError</code>*/
   public static final int SevError   = 3;
   /** Symbolic value <code>Severe</code>*/
   public static final int Severe     = 4;
   /** Symbolic value <code>SevFatal</code>*/
   public static final int SevFatal   = 5;
   /** Symbolic value <code>Question</code>*/
   public static final int Question   = 6;
}
