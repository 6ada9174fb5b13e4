package com.ibm.gpm.util;

import java.nio.charset.Charset;

/**
 * ASCII/EBCDIC conversion for the host wire protocol (platform Pf370).
 * The JDK's EBCDIC code page IBM1047 does the work.
 */
public class E2AA2E
{
  private static final Charset cvEBCDIC = Charset.forName("IBM1047");
  private static final Charset cvASCII = Charset.forName("ISO-8859-1");

  public static byte a2e(char c)
  {
    return String.valueOf(c).getBytes(cvEBCDIC)[0];
  }

  public static byte a2e(byte b)
  {
    return new String(new byte[] { b }, cvASCII).getBytes(cvEBCDIC)[0];
  }

  /**
   * Converts one EBCDIC byte value (0..255) to its character value.
   */
  public static int e2a(int e)
  {
    return new String(new byte[] { (byte) e }, cvEBCDIC).charAt(0);
  }

  /**
   * Copies the first len characters of strg as single bytes, unconverted.
   */
  public static void strg2Bytes(String strg, int len, byte[] buf, int offset)
  {
    byte[] bytes = strg.getBytes(cvASCII);
    System.arraycopy(bytes, 0, buf, offset, Math.min(len, bytes.length));
  }

  /**
   * Writes the first len characters of strg in EBCDIC.
   */
  public static void a2eBytes(String strg, byte[] buf, int offset, int len)
  {
    byte[] bytes = strg.getBytes(cvEBCDIC);
    System.arraycopy(bytes, 0, buf, offset, Math.min(len, bytes.length));
  }

  public static String e2aStrg(byte[] buf, int offset, int len)
  {
    return new String(buf, offset, len, cvEBCDIC);
  }
}
