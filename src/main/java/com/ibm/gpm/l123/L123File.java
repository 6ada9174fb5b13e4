package com.ibm.gpm.l123;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a Lotus 1-2-3 worksheet file (.wk1): a BOF record, LABEL and NUMBER cell
 * records, and an EOF record. Every record is a little endian type and length
 * followed by its data.
 */
public class L123File
{
  public static final int RC_OK = 0;
  public static final int RC_IO_ERROR = 1;

  private static final int BOF = 0x00;
  private static final int EOF = 0x01;
  private static final int NUMBER = 0x0E;
  private static final int LABEL = 0x0F;
  private static final int WK1_VERSION = 0x0406;
  /** Cell format: protected, default display. */
  private static final int CELL_FORMAT = 0xFF;

  private OutputStream ivOut;
  private int ivRc = RC_OK;

  /**
   * Creates the file and writes its BOF record; lastRc() tells if that failed.
   */
  public L123File(String fileName)
  {
    try
    {
      ivOut = new BufferedOutputStream(new FileOutputStream(fileName));
      writeHeader(BOF, 2);
      writeShort(WK1_VERSION);
    }
    catch (IOException e)
    {
      ivRc = RC_IO_ERROR;
    }
  }

  /**
   * Writes a left aligned text cell.
   * @return 0 if written
   */
  public int writeLabel(int col, int row, String text)
  {
    byte[] bytes = ("'" + (null == text ? "" : text)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    try
    {
      writeHeader(LABEL, 5 + bytes.length + 1);
      writeCell(col, row);
      ivOut.write(bytes);
      ivOut.write(0);
    }
    catch (IOException e)
    {
      ivRc = RC_IO_ERROR;
    }
    return ivRc;
  }

  /**
   * Writes a number cell.
   * @return 0 if written
   */
  public int writeDouble(int col, int row, double value)
  {
    try
    {
      writeHeader(NUMBER, 13);
      writeCell(col, row);
      long bits = Double.doubleToLongBits(value);
      for (int i = 0; i < 8; i++)
        ivOut.write((int) (bits >>> (8 * i)));
    }
    catch (IOException e)
    {
      ivRc = RC_IO_ERROR;
    }
    return ivRc;
  }

  /**
   * Writes the EOF record and closes the file.
   */
  public void close()
  {
    try
    {
      writeHeader(EOF, 0);
      ivOut.close();
    }
    catch (IOException e)
    {
      ivRc = RC_IO_ERROR;
    }
  }

  public int lastRc()
  {
    return ivRc;
  }

  private void writeHeader(int type, int length) throws IOException
  {
    if (null == ivOut)
      throw new IOException("file not open");
    writeShort(type);
    writeShort(length);
  }

  private void writeCell(int col, int row) throws IOException
  {
    ivOut.write(CELL_FORMAT);
    writeShort(col);
    writeShort(row);
  }

  private void writeShort(int value) throws IOException
  {
    ivOut.write(value & 0xFF);
    ivOut.write((value >>> 8) & 0xFF);
  }
}
