package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIArray;
import com.ibm.gpm.pm.cdi.CDIMsg;

/**
 * A message representing the PM Workscope List Response sub message
 */
public class WscpListRespMsg extends AnyRespMsg {

  // Member variables
  //
  private short ivNumWscps;
  private short ivActWscps;
  private WscpSubMsg ivWscpSubMsg;
  private CDIArray ivCDIArray;

  // Workscope Constructor: Encoded buffer
  //
  public WscpListRespMsg(GetWscpListMsg request,
      int majorVsn, int minorVsn, short numWscps, byte[] buf,
      int dataStart, int platform) {
    // A constructor cannot return encode's result, so callers must check isValid() afterwards.
    encode(request, majorVsn, minorVsn, numWscps, buf,
        dataStart, platform);
  }

  // Workscope Constructor: Received buffer
  //
  public WscpListRespMsg(byte[] buf, int dataStart, int platform) {
    decode(buf, dataStart, platform);
  }

  // Message encode function
  //
  public final boolean encode(GetWscpListMsg request,
      int majorVsn, int minorVsn, short numWscps, byte[] buf,
      int dataStart, int platform) {

    // Encode AnyRespMsg part
    //
    if (false == super.encode(
        (short) 3329,
        request.getUniqueId(),
        request.getProxy(),
        request.getDiscriminator(),
        request.getParm1(),
        majorVsn,
        minorVsn,
        request.getTimeStampArray(),
        buf,
        dataStart,
        platform)) {
      return false;
    }

    // Encode number of workscopes
    //
    ivNumWscps = numWscps;
    // The count is written before the array and decode reads them in the same order, because the
    // array size depends on it.
    if (false == encodeShort((short) 3330, ivNumWscps)) {
      return false;
    }

    // Encode array of workscopes
    //
    if (null == ivCDIArray) {
      // The array reserves numWscps fixed slots of 184 bytes, e.g. 10 workscopes take 1840 bytes,
      // whether or not the slots are filled later.
      ivCDIArray = new CDIArray((short) 1537, ivNumWscps, 184, this);
    }
    else {
      ivCDIArray.encode((short) 1537, ivNumWscps, 184, this);
    }

    if (false == ivCDIArray.isValid()) {
      return false;
    }

    return isValid();
  }

  // Message decode function
  //
  public final boolean decode(byte[] buf, int dataStart, int platform) {

    // Decode AnyRespMsg part
    //
    if (false == super.decode((short) 3329, buf,
        dataStart, platform)) {
      return false;
    }
    if (false == isValid()) {
      return false;
    }

    // Decode number of workscopes
    //
    ivNumWscps = decodeShort((short) 3330);
    if (false == isValid()) {
      return false;
    }

    // Decode array of workscopes
    //
    if (null == ivCDIArray) {
      ivCDIArray = new CDIArray(this, (short) 1537, ivNumWscps, 184);
    }
    else {
      ivCDIArray.decode(this, (short) 1537, ivNumWscps, 184);
    }

    if (false == ivCDIArray.isValid()) {
      return false;
    }

    return isValid();
  }

  // Static method to create object from file
  //
  public final static WscpListRespMsg fromFile(String fileName,
      int platform) {
    WscpListRespMsg msg = null;
    // Returns null only when the file cannot be read; a buffer that fails to decode still yields
    // an object whose isValid() is false.
    byte[] buf = CDIMsg.fromFileToBuf(fileName);

    if (null == buf) {
      System.err.println("WscpListRespMsg.fromFile failed=");
    }
    else {
      msg = new WscpListRespMsg(buf, 0, platform);
    }

    return msg;
  }

  /**
   * This is the slot count from the message, not the number of filled slots; see getActWscps.
   */
  public final int getMaxWscps() {
    return (int) ivNumWscps;
  }

  // Method to return number of contained workscopes
  //
  public final int getActWscps() {
    return ivCDIArray.numItems();
  }

  // Copy variety loop: the passed string buffers will be filled
  // with the values of the current workscope.
  //

  public boolean firstWorkscope(
    StringBuffer rWscName, StringBuffer rWscUlq, StringBuffer rWscType) {

    // Starts or restarts the walk. The position lives in the shared array, so only one walk
    // through the items can run at a time.
    int pos = ivCDIArray.firstItemOffset();
    if (-1 == pos) {
      return false;
    }

    return anyWorkscope(pos, rWscName, rWscUlq, rWscType);
  }

  public boolean nextWorkscope(
    StringBuffer rWscName, StringBuffer rWscUlq, StringBuffer rWscType) {

    int pos = ivCDIArray.nextItemOffset();
    // -1 means the items were never counted; Integer.MAX_VALUE means the last item was already
    // returned.
    if ((-1 == pos) || (Integer.MAX_VALUE == pos)) {
      return false;
    }

    return anyWorkscope(pos, rWscName, rWscUlq, rWscType);
  }

  // Workscope object variety loop: the passed workscope object
  // will be filled with the values of the current workscope.
  //
  public final boolean firstWorkscope(Workscope wscObj) {
    int pos = ivCDIArray.firstItemOffset();
    if (-1 == pos) {
      return false;
    }

    return anyWorkscope(pos, wscObj);
  }

  public final boolean nextWorkscope(Workscope wscObj) {
    int pos = ivCDIArray.nextItemOffset();
    if ((-1 == pos) || (Integer.MAX_VALUE == pos)) {
      return false;
    }

    return anyWorkscope(pos, wscObj);
  }

  // Method to add workscope based on name parts
  //
  public final boolean addWorkscope(
    String name, String Ulq, String type) {
    int pos = ivCDIArray.newItemOffset();
    if (Integer.MAX_VALUE == pos) {
      return false;
    }

    // The sub message encodes at current, so current must point at the free slot first.
    setCurrent(pos);

    if (null == ivWscpSubMsg) {
      ivWscpSubMsg = new WscpSubMsg(Ulq, name, type, this);
    }
    else {
      ivWscpSubMsg.encode(Ulq, name, type, this);
    }

    boolean valid;
    if (false == (valid = ivWscpSubMsg.isValid())) {
      return valid;
    }

    // The count grows only after a valid sub message, so a failed add leaves the slot free to be
    // overwritten.
    pos = ivCDIArray.newItemAdded();

    valid = -1 != pos;
    return valid;
  }

  // Method to extract the Workscope at a defined offset
  // into the passed string buffers.
  //
  public boolean anyWorkscope(int pos,
    StringBuffer rWscName, StringBuffer rWscUlq, StringBuffer rWscType) {

    // Reuse the sub message member instead of allocating per item
    setCurrent(pos);

    // One sub message object is reused and decoded again at each position.
    if (null == ivWscpSubMsg) {
      ivWscpSubMsg = new WscpSubMsg(this);
    }
    else {
      ivWscpSubMsg.decode(this);
    }

    if (false == ivWscpSubMsg.isValid()) {
      return false;
    }

    // Clearing first makes each buffer hold only this workscope's value.
    rWscName.setLength(0);
    rWscName.insert(0, ivWscpSubMsg.getWscName());

    rWscUlq.setLength(0);
    rWscUlq.insert(0, ivWscpSubMsg.getWscUlq());

    rWscType.setLength(0);
    rWscType.insert(0, ivWscpSubMsg.getWscType());

    return true;
  }

  // Method to extract the Workscope at a defined offset
  // into the passed workscope object.
  //
  private final boolean anyWorkscope(int pos, Workscope wscopeObj) {

    // Reuse the sub message member instead of allocating per item
    setCurrent(pos);

    if (null == ivWscpSubMsg) {
      ivWscpSubMsg = new WscpSubMsg(this);
    }
    else {
      ivWscpSubMsg.decode(this);
    }

    if (false == ivWscpSubMsg.isValid()) {
      return false;
    }

    // A null target returns false, but only after current has moved to pos.
    if ((null == wscopeObj) || !(wscopeObj instanceof Workscope)) {
      return false;
    }
    wscopeObj.setWscopeName(ivWscpSubMsg.getWscName());
    wscopeObj.setWscopeUlq(ivWscpSubMsg.getWscUlq());
    wscopeObj.setWscopeType(ivWscpSubMsg.getWscType());

    return true;
  }

  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

}
