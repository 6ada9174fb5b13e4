/*
 * Encodes or decodes one workscope entry, its qualifier, name and type, as a qualified-name sub
 * message under key 1537 inside an owner message; the constructors just run encode or decode, and
 * the getters expose the decoded parts.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class WscpSubMsg extends QNameSubMsg {

  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

  // Workscope Constructor: Encoded buffer
  //
  public WscpSubMsg(String ulq, String wscpName, String wscpType, CDIMsg owner) {
    encode(ulq, wscpName, wscpType, owner);
  }

  // Workscope Constructor: Decoded buffer
  //
  public WscpSubMsg(CDIMsg decodedMsg) {
    decode(decodedMsg);
  }

  // Message encode function
  //
  public final boolean encode(
    String ulq, String wscpName, String wscpType, CDIMsg owner) {

    // The outcome is read back through isValid() rather than from this call's return value.
    super.encode((short) 1537, ulq, wscpName, wscpType, owner);

    return isValid();
  }

  // Message decode function
  //
  public final boolean decode(CDIMsg decodedMsg) {
    super.decode((short) 1537, decodedMsg);

    return isValid();
  }

  public final String getWscName() {
    return getQName();
  }

  public final String getWscUlq() {
    return getQUlq();
  }

  public final String getWscType() {
    return getQType();
  }

}
