/*
 * Scrambles a byte range in place, and unscrambles one, by first copying the range to a temporary
 * array.
 */
package com.ibm.gpm.util;

public class Scramble
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";
        
 /**
  * Encrypt bytes  
 */
 public  static void encrypt (byte [] stream, int offset, int count)
 {
     int j;
     int k;
 
     byte [] buf = new byte[count + 1];
     for ( int i = 0; i < count; i++ )
     {
         buf[i] = stream[offset + i];
     }

     k = count - 1;

     // Bytes are reversed and each gets its source index added, wrapping as a byte; e.g. 10 20 30
     // becomes 32 21 10.
     for ( int i = 0; i < count; i++ )
     {
         j = k - i;
         stream[offset + i] = buf[j];
         stream[offset + i] += j; // add j to scramble
     }

     return;

 }

 /**
  * decrypt bytes  
 */
 public  static void  decrypt(byte [] stream, int offset, int count)
 {
     int   j;
     int   k;

     byte [] buf = new byte[count + 1];

     for ( int i = 0; i < count; i++ )
     {
         buf[i] = stream[offset + i];
     }

     k = count - 1;


     // Reverses the range and subtracts each destination index i.
     for ( int i = 0; i < count; i++ )
     {
         j = k - i;
         stream[i + offset] = buf[j];
         stream[i + offset] -= i;
     }

     return;

 }
}
