/*
 * Builds on CDIMsg with three sub-messages kept in fields: a correlation part (unique id, proxy,
 * discriminator, parm1), a version part (major and minor) and a timestamp array. Encode and decode
 * both run the base class step first and then handle correlation, version and time array in that
 * fixed order. Each sub-message is created on first use and has encode or decode run on it again
 * when the object is reused. Either path returns false at the first part that is not valid and
 * otherwise returns the overall isValid(). The getters delegate to the sub-messages and so need a
 * prior encode or decode.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

// AnyMsg: message made of a correlation, a version and a timestamp array sub message

public class AnyMsg extends CDIMsg
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private CorrlSubMsg   ivCorrlSubMsg;
  private VersionSubMsg ivVersionSubMsg;
  private TimeArySubMsg ivTimeArySubMsg;

  /**
   * Leaves all three sub-messages null, so every getter and addTimestamp throws a
   * NullPointerException until encode or decode has run.
   */
  public AnyMsg()
  {
  }

  public AnyMsg( short key,
       int uniqueId,
       int proxy,
       int discriminator,
       int parm1,
       int majorVsn,
       int minorVsn,
       byte[] buf,
       int dataStart,
       int platform )
  {
    // The boolean from encode is discarded, so a failed encode still yields an object; the other
    // two constructors drop their encode or decode result the same way.
    AnyMsg.this.encode(key,
        uniqueId,
        proxy,
        discriminator,
        parm1,
        majorVsn,
        minorVsn,
        buf,
        dataStart,
        platform);
  }

  public AnyMsg( short key,
       int uniqueId,
       int proxy,
       int discriminator,
       int parm1,
       int majorVsn,
       int minorVsn,
       TimeArySubMsg timeArySubMsg,
       byte[] buf,
       int dataStart,
       int platform )
  {
    AnyMsg.this.encode(key,
        uniqueId,
        proxy,
        discriminator,
        parm1,
        majorVsn,
        minorVsn,
        timeArySubMsg,
        buf,
        dataStart,
        platform);
  }

  public AnyMsg( short key, byte[] buf, int dataStart, int platform )
  {
    decode(key,buf,dataStart,platform);
  }

  public final boolean encode( short key,
		int uniqueId,
		int proxy,
                 int discriminator,
		int parm1,
		int majorVsn,
		int minorVsn,
		byte[] buf,
		int dataStart,
		int platform )
  {
    if (false == super.encode(key,buf,dataStart,platform))
    {
      return false;
    }

    // A second encode on the same object re-encodes the existing correlation sub-message instead
    // of replacing it; the version and time array parts below follow the same pattern.
    if (null == ivCorrlSubMsg)
    {
      ivCorrlSubMsg = new CorrlSubMsg(uniqueId,proxy,discriminator,parm1,AnyMsg.this);
    }
    else
    {
      ivCorrlSubMsg.encode(uniqueId,proxy,discriminator,parm1,AnyMsg.this);
    }
    if (false == ivCorrlSubMsg.isValid())
    {
      return false;
    }

    if (null == ivVersionSubMsg)
    {
      ivVersionSubMsg = new VersionSubMsg(majorVsn,minorVsn,AnyMsg.this);
    }
    else
    {
      ivVersionSubMsg.encode(majorVsn,minorVsn,AnyMsg.this);
    }
    if (false == ivVersionSubMsg.isValid())
    {
      return false;
    }

    if (null == ivTimeArySubMsg)
    {
      // The time array is always encoded with 0 here; timestamps are added later through
      // addTimestamp or copied in by the overload that takes a TimeArySubMsg.
      ivTimeArySubMsg = new TimeArySubMsg(0,AnyMsg.this);
    }
    else
    {
      ivTimeArySubMsg.encode(0,AnyMsg.this);
    }
    if (false == ivTimeArySubMsg.isValid())
    {
      return false;
    }

    return isValid();
  }

  public boolean encode( short key,
		int uniqueId,
		int proxy,
                 int discriminator,
		int parm1,
		int majorVsn,
		int minorVsn,
		TimeArySubMsg timeArySubMsg,
		byte[] buf,
		int dataStart,
		int platform )
  {
    // Runs the full encode first, so ivTimeArySubMsg is non-null when copyTimeStamps is reached,
    // and the result then depends only on that copy.
    if (false == encode(key,uniqueId,proxy,discriminator,parm1,majorVsn,minorVsn,buf,dataStart,platform))
    {
      return false;
    }

    return ivTimeArySubMsg.copyTimeStamps(timeArySubMsg);
  }

  public boolean decode( short key, byte[] buf, int dataStart, int platform )
  {
    // The base class decode takes the buffer before the key, the reverse of this method's
    // parameter order.
    if (false == super.decode(buf,key,dataStart,platform))
    {
      return false;
    }

    // Parts are decoded in the same order encode handles them: correlation, version, then time
    // array.
    if (null == ivCorrlSubMsg)
    {
      ivCorrlSubMsg = new CorrlSubMsg(AnyMsg.this);
    }
    else
    {
      ivCorrlSubMsg.decode(AnyMsg.this);
    }
    if (false == ivCorrlSubMsg.isValid())
    {
      return false;
    }

    if (null == ivVersionSubMsg)
    {
      ivVersionSubMsg = new VersionSubMsg(AnyMsg.this);
    }
    else
    {
      ivVersionSubMsg.decode(AnyMsg.this);
    }
    if (false == ivVersionSubMsg.isValid())
    {
      return false;
    }

    if (null == ivTimeArySubMsg)
    {
      ivTimeArySubMsg = new TimeArySubMsg(AnyMsg.this);
    }
    else
    {
      ivTimeArySubMsg.decode(AnyMsg.this);
    }
    if (false == ivTimeArySubMsg.isValid())
    {
      return false;
    }

    return isValid();
  }

  // friends:

  protected final TimeArySubMsg getTimeStampArray()
  {
    // Returns the live sub-message held in the field, so changes made through it change this
    // message.
    return ivTimeArySubMsg;
  }

  // get properties:

  public final int getUniqueId()
  {
    return ivCorrlSubMsg.getUniqueId();
  }

  public final int getProxy()
  {
    return ivCorrlSubMsg.getProxy();
  }

  public final int getDiscriminator()
  {
    return ivCorrlSubMsg.getDiscriminator();
  }

  public final int getParm1()
  {
    return ivCorrlSubMsg.getParm1();
  }

  public final int getMajorVsn()
  {
    return ivVersionSubMsg.getMajorVsn();
  }

  public final int getMinorVsn()
  {
    return ivVersionSubMsg.getMinorVsn();
  }

  public final String firstTimeStamp()
  {
    return ivTimeArySubMsg.firstTimeStamp();
  }

  public final String nextTimeStamp()
  {
    return ivTimeArySubMsg.nextTimeStamp();
  }

  // set properties:

  public final boolean addTimestamp( String timeStamp)
  {
    return ivTimeArySubMsg.addTimeStamp(timeStamp);
  }
}
