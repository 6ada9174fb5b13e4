package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;
import com.ibm.gpm.pm.cdi.CDType;

import java.util.Vector;

/**
 * Time stamp array sub-message of every request and response (key TIMES): the number of time
 * stamp slots (NUMTO), the number of slots in use (NUMUS), then NUMTO slots of CDType.TIME
 * characters each (TIMST). A response copies the time stamps of its request.
 */
public class TimeArySubMsg extends CDIMsg
{
  private int    ivNumTotal;     // number of time stamp slots
  private int    ivNumUsed;      // number of slots filled
  private int    ivSlotStart;    // offset of the first slot
  private int    ivPos;          // read position for first/next
  private Vector ivTimeStamps = new Vector();

  /**
   * Constructor for encoding: reserves numTimeStamps empty slots.
   */
  public TimeArySubMsg(int numTimeStamps, CDIMsg theOwner)
  {
    encode(numTimeStamps, theOwner);
  }

  /**
   * Constructor for decoding
   */
  public TimeArySubMsg(CDIMsg theOwner)
  {
    decode(theOwner);
  }

  public final boolean encode(int numTimeStamps, CDIMsg theOwner)
  {
    if (false == super.encode(GpmCDIKey.TIMES, theOwner))
    {
      return false;
    }

    ivNumTotal = numTimeStamps;
    ivNumUsed = 0;
    ivTimeStamps.removeAllElements();
    setOwner(theOwner);

    if (false == encodeInt(GpmCDIKey.TIMES_NUMTO, ivNumTotal))
    {
      return false;
    }

    if (false == encodeInt(GpmCDIKey.TIMES_NUMUS, ivNumUsed))
    {
      return false;
    }

    ivSlotStart = current();
    for (int i = 0; i < ivNumTotal; i++)
    {
      if (false == encodeFStrg(GpmCDIKey.TIMES_TIMST, null, CDType.TIME))
      {
        return false;
      }
    }

    increaseEncodedSize(true);

    return isValid();
  }

  public final boolean decode(CDIMsg theOwner)
  {
    if (false == super.decode(theOwner, GpmCDIKey.TIMES))
    {
      return false;
    }
    setOwner(theOwner);

    if (null == owner())
    {
      return false;
    }

    ivTimeStamps.removeAllElements();

    ivNumTotal = decodeInt(GpmCDIKey.TIMES_NUMTO);
    if (false == isValid())
    {
      return false;
    }

    ivNumUsed = decodeInt(GpmCDIKey.TIMES_NUMUS);
    if (false == isValid())
    {
      return false;
    }

    ivSlotStart = current();
    String timeStamp;
    for (int i = 0; i < ivNumTotal; i++)
    {
      timeStamp = decodeStrg(GpmCDIKey.TIMES_TIMST);
      if (false == isValid())
      {
        return false;
      }
      // only the filled slots carry time stamps
      if (i < ivNumUsed)
      {
        ivTimeStamps.addElement(timeStamp);
      }
    }

    owner().updateFromDecodedSubMsg(this);
    return isValid();
  }

  /**
   * Fills the next free slot. Without a free slot a new one is appended, which is only possible
   * while this sub-message is the last one encoded in its owner. At most CDType.TIMES_MAX slots.
   */
  public final boolean addTimeStamp(String timeStamp)
  {
    if (ivNumUsed < ivNumTotal)
    {
      setCurrent(ivSlotStart + ivNumUsed * CDType.OTIME);
      if (false == encodeFStrg(GpmCDIKey.TIMES_TIMST, timeStamp, CDType.TIME))
      {
        return false;
      }
    }
    else
    {
      if (CDType.TIMES_MAX <= ivNumTotal)
      {
        return false;
      }
      setBehind();
      if (false == encodeFStrg(GpmCDIKey.TIMES_TIMST, timeStamp, CDType.TIME))
      {
        return false;
      }
      ivNumTotal++;
      // grows this sub-message and its owners
      if (false == increaseEncodedSize(true))
      {
        return false;
      }
    }
    ivNumUsed++;
    ivTimeStamps.addElement(timeStamp);

    // rewrite the counts behind the header
    setCurrent(dataStart() + CDType.Overhead);
    if (false == encodeInt(GpmCDIKey.TIMES_NUMTO, ivNumTotal))
    {
      return false;
    }
    if (false == encodeInt(GpmCDIKey.TIMES_NUMUS, ivNumUsed))
    {
      return false;
    }

    return setBehind();
  }

  /**
   * Adds all time stamps of the given array, e.g. those of the request a response answers.
   */
  public final boolean copyTimeStamps(TimeArySubMsg timeArySubMsg)
  {
    for (int i = 0; i < timeArySubMsg.ivTimeStamps.size(); i++)
    {
      if (false == addTimeStamp((String) timeArySubMsg.ivTimeStamps.elementAt(i)))
      {
        return false;
      }
    }
    return isValid();
  }

  /**
   * Returns the first time stamp, or null if there is none.
   */
  public final String firstTimeStamp()
  {
    ivPos = 0;
    return nextTimeStamp();
  }

  /**
   * Returns the next time stamp, or null after the last one.
   */
  public final String nextTimeStamp()
  {
    if (ivPos >= ivTimeStamps.size())
    {
      return null;
    }
    return (String) ivTimeStamps.elementAt(ivPos++);
  }
}
