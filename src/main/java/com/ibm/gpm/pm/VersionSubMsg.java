/*
 * Carries the major and minor version of a request or response as a CDIMsg sub-message: encode
 * writes both ints after the VERSN header, and decode reads them back in the same order and then
 * passes this object to its owner.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

/**
 * Version sub-message of every request and response: major and minor version under key VERSN.
 */
public class VersionSubMsg extends CDIMsg
{
  private int ivMajorVsn;
  private int ivMinorVsn;

  /**
   * Constructor for encoding
   */
  public VersionSubMsg(int theMajorVsn, int theMinorVsn, CDIMsg theOwner)
  {
    encode(theMajorVsn, theMinorVsn, theOwner);
  }

  /**
   * Constructor for decoding
   */
  public VersionSubMsg(CDIMsg theOwner)
  {
    decode(theOwner);
  }

  /**
   * Returns false at the first failed step; MAJOR must stay ahead of MINOR, the order decode reads
   * them in.
   */
  public final boolean encode(int theMajorVsn, int theMinorVsn, CDIMsg theOwner)
  {
    if (false == super.encode(GpmCDIKey.VERSN, theOwner))
    {
      return false;
    }

    ivMajorVsn = theMajorVsn;
    ivMinorVsn = theMinorVsn;
    setOwner(theOwner);

    if (false == encodeInt(GpmCDIKey.VERSN_MAJOR, ivMajorVsn))
    {
      return false;
    }

    if (false == encodeInt(GpmCDIKey.VERSN_MINOR, ivMinorVsn))
    {
      return false;
    }

    // Unlike ValueSubMsg, which passes false to keep its owner's size, this passes true.
    increaseEncodedSize(true);

    return isValid();
  }

  public final boolean decode(CDIMsg theOwner)
  {
    if (false == super.decode(theOwner, GpmCDIKey.VERSN))
    {
      return false;
    }
    setOwner(theOwner);

    // A null owner fails here, before updateFromDecodedSubMsg is called on it.
    if (null == owner())
    {
      return false;
    }

    ivMajorVsn = decodeInt(GpmCDIKey.VERSN_MAJOR);
    if (false == isValid())
    {
      return false;
    }

    ivMinorVsn = decodeInt(GpmCDIKey.VERSN_MINOR);
    if (false == isValid())
    {
      return false;
    }

    // The owner is told only after both versions have been read.
    owner().updateFromDecodedSubMsg(this);
    return isValid();
  }

  public final int getMajorVsn()
  {
    return ivMajorVsn;
  }

  public final int getMinorVsn()
  {
    return ivMinorVsn;
  }
}
