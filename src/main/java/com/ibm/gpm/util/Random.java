/*
 * Supplies random integers, doubles, characters and strings, all drawn from Math.random. The int
 * and double randomMax scale a value in [0,1) by max, the range methods build on them, and the
 * character and string helpers pick indexes into the abc table, whose first sizeAbc entries are
 * letters and whose last sizeNum are digits.
 */
package com.ibm.gpm.util;

public class Random
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";

//  Simple static class for generating random numbers and strings
//  ****************************************************************************
    private final static String abc       = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final static int  sizeAlNum = abc.length();
    /**
     * With 26 letters followed by 10 digits, sizeAbc is 26 and digits start at that index.
     */
    private final static int   sizeAbc  = sizeAlNum-10; //0-9 numerics 
    private final static int   sizeNum  = 10;

//  ****************************************************************************
//  simple random max range
//  ****************************************************************************
    public static int randomMax(int max)
    {
        double dMax = max;
        // Truncation gives 0 through max-1 for a positive max; e.g. max 10 with Math.random 0.97
        // gives 9.
        return (int) (Math.random() * dMax);
    }
//  ****************************************************************************
//  simple random integer range
//  ****************************************************************************
    public static int randomInRange(int min, int max)
    {
        double dMax = max;
        double dMin = min;
        // Delegates to the double version and truncates its result toward zero.
        return (int) randomInRange( dMin
                                   ,dMax);
    }
//  ****************************************************************************
//  generate random alpha + numeric char string of len starting with alpha
//  ****************************************************************************
    public static String randomName(int len)
    {
        char[] nameBuf = new char[len];

        for (int i = 0; i < len; i++)
        {
            // The first character is drawn only from the letter part of abc, later ones from the
            // whole table.
            if (0 == i)
                nameBuf[i] = 
                	abc.charAt(randomMax(sizeAbc-1));
            else
                nameBuf[i] = 
                	abc.charAt(randomMax(sizeAlNum-1));
        }
        return new String(nameBuf);
    }
//  ****************************************************************************
//  generate random alpha + numeric char string of len
//  ****************************************************************************
    public static String randomAlNum(int len)
    {
        char[] nameBuf = new char[len];

        for (int i = 0; i < len; i++)
        {
            nameBuf[i] = abc.charAt(randomMax(sizeAlNum-1));
        }
        return new String(nameBuf);
    }
//  ****************************************************************************
//  return random char (alpha + numeric )
//  ****************************************************************************
    public static char randomNumChar()
    {
    	return abc.charAt(randomMax(sizeAlNum-1));
    }
//  ****************************************************************************
//  return random char (numeric )
//  ****************************************************************************
    public static char randomNum()
    {
    	// Starts at sizeAbc so the chosen index lands in the digit part of abc.
    	return abc.charAt(  sizeAbc
    		              + randomMax( sizeNum-1) );
    }
//  ****************************************************************************
//  return random char (alphabetic )
//  ****************************************************************************
    public static char randomChar()
    {
    	return abc.charAt(randomMax(sizeAbc-1));
    }

//  ****************************************************************************
//  return random from double max
//  ****************************************************************************
    public static double randomMax(double max)
    {
    	return (Math.random() * max);
    }
    
//  ****************************************************************************
//  return random from double min max
//  ****************************************************************************
    public static double randomInRange(double min, double max)
    {
        // Starting at -1 puts r outside any non-negative range, so the loop draws at least once
        // unless min equals max.
        double r = -1;
        
        if (min==max)
        {
            r = max;
        }
        else 
        if (min > max)
        {
            double t = max;
            max = min;
            min = t;
        }

        // Values from [0,max) are redrawn until one falls in [min,max]; e.g. with min 3 and max 5
        // a draw of 1.2 is rejected and 4.1 kept.
        while (r < min || r > max)
            r = randomMax(max);

        return r;
       
    }
//   coin toss
//   compute a random number between 0-10
//   (true iff rand is even)
    public static boolean flipCoin()
    {
        // rint maps the draw to a whole number from 0 to 10; e.g. 0.34 gives 3, which is odd and
        // returns false, while 0.62 gives 6 and returns true.
        double rand = Math.rint(Math.random() * 10);
    	return (0.0 == rand % 2);
    }
} //end class Random
