package com.ibm.gpm.pm.cdi;

/**
 * Defines a class representing a CDI Array
 */
public class CDIArray extends CDIMsg {

  // Member variables
  //
  private short ivItemKey;
  private int ivMaxItems;
  /**
   * ivNumItems stays -1 until the items are counted, and ivPos stays -1 until firstItemOffset
   * runs.
   */
  private int ivNumItems;
  private int ivItemLen;
  private int ivPos;

  // Constructor with input parameters (Encoding case)
  //
  public CDIArray(short itemKey,
                  int maxItems,
                  int itemLen,
                  CDIMsg owner)

  {
    encode(itemKey, maxItems, itemLen, owner);
  }

  // Constructor with input parameters (Decoding case)
  //
  public CDIArray(CDIMsg owner,
                  short itemKey,
                  int maxItems,
                  int itemLen)
  {
    decode(owner, itemKey, maxItems, itemLen);
  }

  // CDIArray encoding
  //
  public final boolean encode(short itemKey,
                              int maxItems,
                              int itemLen,
                              CDIMsg owner)
  {
    // The size is fixed at maxItems times itemLen, e.g. 10 × 184 = 1840, and the product must fit
    // in an int.
    int encodedSize = maxItems * itemLen;

    if (false == super.encode(encodedSize, owner)) {
      return false;
    }

    init(itemKey, maxItems, itemLen);

    return setValid(owner().increaseFromEncodedSubMsg(this));
  }

  // CDIArray decoding
  //
  public final boolean decode(CDIMsg owner,
                              short itemKey,
                              int maxItems,
                              int itemLen)
  {
    if (false == super.decode(owner)) {
      return false;
    }

    init(itemKey, maxItems, itemLen);
    // init left current at the array end, so the size is the full capacity, not just the filled
    // part.
    setSize(current() - dataStart());      // Calc encoded size

    owner().updateFromDecodedSubMsg(this); // Update owner (Decoding case)
    return isValid();
  }

  // Method to extract number of filled items having a length field
  //
  public final int numItems() {

    // Assumption: All items are correctly filled

    if (-1 == ivNumItems) {
      ivNumItems = 0;
      setCurrent(dataStart());
      // A slot counts only if its length field equals itemLen, and counting stops at the first
      // slot that does not. Filled items must therefore be contiguous from the start. Current is
      // left just past the last filled slot.
      while ((ivNumItems < ivMaxItems) && (ivItemLen == decodeSizeKeyConv(ivItemKey, current()))) {
        ++ivNumItems;
        setCurrent(current() + ivItemLen);
      }
    }

    return ivNumItems;
  }

  // Method to check if array is empty, i.e. if numItems() returns 0
  // without changing current position
  //
  public final boolean isEmpty() {

    boolean empty = false;
    if (-1 == ivNumItems) {
      int curr = current();
      setCurrent(dataStart());
      // Only the first slot is checked, and current is restored afterwards.
      empty = (ivItemLen != decodeSizeKeyConv(ivItemKey, current()));
      setCurrent(curr);
    }
    else {
      empty = (0 == ivNumItems);
    }

    return empty;
  }

  // Method to return encoding buffer offset for new item
  // Allows for Encoding only
  //
  public final int newItemOffset() {
    numItems(); // Fill ivNumItems

    if (ivNumItems == ivMaxItems) {
      return Integer.MAX_VALUE;
    }

    // E.g. dataStart 100 with 2 items of 184 bytes gives 100 + 368 = 468.
    return dataStart() + ivNumItems * ivItemLen;
  }

  // Indicate new item add has happened
  // Allows for Encoding only
  //
  public final int newItemAdded() {
    if (-1 == ivNumItems) {
      return -1;
    }

    // Nothing is written here; the caller must already have encoded the item at newItemOffset.
    ++ivNumItems;

    return ivNumItems;
  }

  // Method to return encoding buffer offset for first item
  // Allows for Decoding only
  //
  public final int firstItemOffset() {
    if (0 == numItems()) {
      return -1;
    }

    setCurrent(dataStart()); // Set current
    ivPos = 0;

    return current();
  }

  // Method to return encoding buffer offset for next item
  // Allows for Decoding only
  //
  public final int nextItemOffset() {
    if (-1 == ivNumItems) {
      return -1;
    }

    // ivPos is the last index once it reaches numItems - 1; e.g. with 3 items the walk stops after
    // ivPos 2. If the items were counted without firstItemOffset, ivPos -1 makes this return item
    // 0.
    if (ivPos > ivNumItems - 2) {
      return Integer.MAX_VALUE;
    }

    ++ivPos;

    setCurrent(dataStart() + ivItemLen * ivPos); // Set current

    return current();
  }

  // Method for calculation of total CDIArray size
  //
  public final static int calculateSize(int maxItems,
                                        int itemLen)
  {
    return itemLen * maxItems;
  }

  // Update management object, i.e. set member variables
  //
  private final void updateFromArray() {
    // Set current to end of CDIArray
    setCurrent(dataStart() + ivItemLen * ivMaxItems);
  }

  // Initialize the object
  //
  private final void init(short itemKey,
                          int maxItems,
                          int itemLen)
  {
    // Set management information
    ivItemKey = itemKey;
    ivMaxItems = maxItems;
    ivNumItems = -1;
    ivItemLen = itemLen;
    ivPos = -1;

    // Set member variables
    //
    updateFromArray();
  }

  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

}
