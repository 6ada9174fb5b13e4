package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class CorrlSubMsg extends CDIMsg
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  private int ivUniqueId;
  private int ivProxy;
  private int ivDiscriminator;
  private int ivParm1;

  /**
   * This is the tag of the sub-message header; 0x0102 to 0x0105 tag its four fields. Encode and
   * decode must use the same tags.
   */
  private static final short CORRELATOR_SUB_MSG = 0x0101; // ID of Main Message

  private static final short UNIQUE_ID = 0x0102; // ID of Unique Data Collection Id
  private static final short PROXY = 0x0103; // ID of Proxy address
  private static final short DISCRIMINATOR = 0x0104; // ID of Discriminator
  private static final short PARM_1 = 0x0105; // ID of Parm 1

  /**
   * Constructor for encoding
   */
  public CorrlSubMsg(int theUniqueId, int theProxy, int theDiscriminator,
    int theParm1, CDIMsg theOwner)
  {
    // The boolean from encode is dropped, so check isValid() afterwards.
    encode(theUniqueId, theProxy, theDiscriminator, theParm1, theOwner);
  }

  /**
   * Constructor for decoding
   */
  public CorrlSubMsg(CDIMsg theOwner)
  {
    decode(theOwner);
  }

  public final boolean encode(int theUniqueId, int theProxy,
    int theDiscriminator, int theParm1, CDIMsg theOwner)
  {
    // Step 1
    // Initialise common header (this must be the first call)
    if (false == super.encode(CORRELATOR_SUB_MSG, theOwner))
    {
      return false;
    }

    ivUniqueId = theUniqueId;
    ivProxy = theProxy;
    ivDiscriminator = theDiscriminator;
    ivParm1 = theParm1;
    // The owner is set only after the header encode has succeeded.
    setOwner(theOwner);

    // Step 2 
    // Encode parameters
    if (false == isValid())
    {
      return false;
    }

    // Fields are written in the order UNIQUE_ID, PROXY, DISCRIMINATOR, PARM_1, the same order
    // decode reads them.
    if (false == encodeInt(UNIQUE_ID, ivUniqueId))
    {
      return false;
    }

    if (false == encodeInt(PROXY, ivProxy))
    {
      return false;
    }

    if (false == encodeInt(DISCRIMINATOR, ivDiscriminator))
    {
      return false;
    }

    if (false == encodeInt(PARM_1, ivParm1))
    {
      return false;
    }

    // Step 3
    // Increase encoded size in common header and fix the header
    increaseEncodedSize(true);

    // Validity is checked again after the header size fix-up.
    return isValid();
  }

  public final boolean decode(CDIMsg theOwner)
  {
    // Step 0 check if ID is correct
    if (false == super.decode(theOwner, CORRELATOR_SUB_MSG))
    {
      return false;
    }
    setOwner(theOwner);

    if (null == owner())
    {
      // A null owner stops decoding before any field is read.
      return false;
    }

    // Step 1
    // decode the parameters at specified rank
    ivUniqueId = decodeInt(UNIQUE_ID);
    // Each field is checked right after it is read. On failure the fields not yet read keep their
    // earlier values, which are 0 on a fresh instance.
    if (false == isValid())
    {
      return false;
    }

    ivProxy = decodeInt(PROXY);
    if (false == isValid())
    {
      return false;
    }

    ivDiscriminator = decodeInt(DISCRIMINATOR);
    if (false == isValid())
    {
      return false;
    }

    ivParm1 = decodeInt(PARM_1);
    if (false == isValid())
    {
      return false;
    }

    // The owner is updated only once all four fields have decoded.
    owner().updateFromDecodedSubMsg(this);
    return isValid();
  }

  /**
   * Gets unique set number of data collection.
   * @return unique data collection id / set number
   */
  public final int getUniqueId()
  {
    return ivUniqueId;
  }

  /**
   * Gets Proxy Address.
   * @return Proxy Address
   */
  public final int getProxy()
  {
    return ivProxy;
  }

  /**
   * Gets Discriminator address.
   * @return Discriminator address
   */
  public final int getDiscriminator()
  {
    return ivDiscriminator;
  }

  /**
   * Gets Parm_1.
   * @return Parm_1
   */
  public final int getParm1()
  {
    return ivParm1;
  }

}
