package com.ibm.gpm.pm.cdi;

/**
 * Defines a class representing a CDI List
 *
 * An EOL code is added at the start of the list buffer and at the
 * end of its capacity.
 */
public class CDIList extends CDIMsg {

  // Member variables
  //
  private short ivItemKey;
  private int ivNumItems;
  private int ivPos;
  private int ivCurrentListPos;
  private int ivCapacity;
  private boolean ivClosed;

  // Constructor with input parameters (encoding)
  // Uses the remaining capacity of the owner
  //
  public CDIList(short itemKey, CDIMsg owner) {
    encode(itemKey, owner);
  }

  // Constructor with input parameters (encoding)
  //
  public CDIList(short itemKey, int maxSize, CDIMsg owner) {
    encode(itemKey, maxSize, owner);
  }

  // Constructor with input parameters (decoding)
  //
  public CDIList(CDIMsg owner, short itemKey) {
    decode(owner, itemKey);
  }

  // CDIList encoding
  //
  public final boolean encode(short itemKey, int maxSize, CDIMsg owner) {
    if (false == super.encode(maxSize, owner)) {
      return false;
    }

    init(itemKey);
    // The last 10 bytes hold the closing EOL item, e.g. maxSize 200 gives capacity 190 with that
    // EOL at bytes 190 to 199 after dataStart.
    ivCapacity = maxSize - 10; // reserve 10 bytes for EOL code

    updateFromList();
    // The EOL at the start ends the list while it is empty; the one at the capacity end is what
    // close() checks.
    if (true != setValid(appendEOL(dataStart()))) { // Add EOL at newly created buffer
      return false;
    }
    if (true != setValid(appendEOL(dataStart() + ivCapacity))) { // Add EOL at end of capacity
      return false;
    }

    ivClosed = false;
    if (isValid()) {
      setValid(owner().increaseFromEncodedSubMsg(this));
    }
    return isValid();
  }

  // CDIList encoding
  //
  public final boolean encode(short itemKey, CDIMsg owner) {
    if ((null == owner)) {
      return false;
    }

    // Takes all the room the owner has left between current and capacity.
    int maxSize = owner.capacity() - owner.current();
    return encode(itemKey, maxSize, owner);
  }

  // Closes the list so that no further items can be added
  public final boolean close() {
    boolean cls = false;

    if (!ivClosed) {
      int curr = current();

      // The owner is shrunk only if the end EOL is still intact, i.e. no item has written past
      // capacity.
      if (true == setValid(setCurrent(dataStart() + ivCapacity))) {
        // Check for the EOL item at the expected position
        int itemLen = decodeSizeKeyConv(ivItemKey, current());
        if ((0 != itemLen) && isEOL(itemLen)) {
          setCurrent((-1 == ivCurrentListPos ? dataStart() : ivCurrentListPos) + 10);
          cls = setValid(owner().decreaseFromEncodedSubMsg(this));
        }
      }
      setCurrent(curr);
    }
    // The list is marked closed even when the check fails; the result is true only if the owner
    // shrank.
    ivClosed = true;

    return cls;
  }

  // CDIList decoding
  //
  public final boolean decode(CDIMsg owner, short itemKey) {
    if (false == super.decode(owner)) {
      return false;
    }

    init(itemKey);
    numItems(); // Calculate List size
    setSize(current() - dataStart()); // Calc encoded size

    owner().updateFromDecodedSubMsg(this); // Update owner (Decoding case)

    return isValid();
  }

  // Method to extract number of filled items having a length field
  //
  public int numItems() {
    // Assumption: All items are correctly filled

    if (-1 == ivNumItems) {
      ivNumItems = 0;

      setCurrent(dataStart()); // Set current
      int itemLen;
      // Counting stops at a zero length field or at an EOL item, and current is left on that
      // terminator.
      while ((0 != (itemLen = decodeSizeKeyConv(ivItemKey, current()))) && !isEOL(itemLen)) {
        ++ivNumItems;
        setCurrent(current() + itemLen);
      }
    }

    return ivNumItems;
  }

  // Method to check if list is empty, i.e. if numItems() returns 0
  // without changing current position
  //
  public boolean isEmpty() {
    boolean empty = false;

    if (-1 == ivNumItems) {
      int curr = current();
      setCurrent(dataStart());
      int itemLen = decodeSizeKeyConv(ivItemKey, current());
      empty = (0 == itemLen) || isEOL(itemLen);
      setCurrent(curr);
    }
    else {
      empty = (0 == ivNumItems);
    }

    return empty;
  }

  // Allows for Encoding only
  // Pass in the size of the new item to get its buffer offset (Length field must be part of the item)
  public int newItemOffset(int size) {
    int nextPos = 0;
    if (ivClosed) {
      return Integer.MAX_VALUE;
    }

    if (-1 == ivCurrentListPos) {
      // No item added yet: start at the beginning of the list
      ivCurrentListPos = dataStart();
      ivNumItems = 0;
    }

    // If we go further than allocated return max integer
    nextPos = (ivCurrentListPos - dataStart()) + size + 10;
    if (nextPos > ivCapacity) {
      // Overflow closes the list, so later smaller items are refused too.
      ivClosed = true;
      return Integer.MAX_VALUE;
    }
    // ivCurrentListPos always points to the EOL
    // encodeInt call to encode the array key will happen later in appendEOL()
    return ivCurrentListPos;
  }

  // Allows for Encoding only
  // Indicate that a new item has been added to the buffer and its state is now valid
  public int newItemAdded() {
    if (-1 == ivCurrentListPos) {
      return -1;
    }
    if (Integer.MAX_VALUE == ivCurrentListPos) {
      return Integer.MAX_VALUE;
    }
    if (-1 == ivNumItems) {
      return -1;
    }
    // Set to the next position (i.e. position the EOL in the right place)
    int itemLen = decodeSizeKeyConv(ivItemKey, ivCurrentListPos);
    // If next item is 0 length there is no way to set the position
    if (0 == itemLen) {
      ivCurrentListPos = Integer.MAX_VALUE;
      return Integer.MAX_VALUE;
    }
    ivCurrentListPos += itemLen;
    ++ivNumItems;

    // Position current to the new EOL position and append another
    setCurrent(ivCurrentListPos);
    if (!isValid()) {
      return Integer.MAX_VALUE;
    }

    // Add a new EOL at this position
    setValid(appendEOL(ivCurrentListPos));
    return isValid() ? ivNumItems : Integer.MAX_VALUE;
  }

  // Method to return encoding buffer offset for first item
  // Allows for Decoding only
  //
  public int firstItemOffset() {
    if (0 == numItems()) {
      return -1;
    }

    setCurrent(dataStart()); // Set current
    ivCurrentListPos = current();
    ivPos = 0;

    return ivCurrentListPos;
  }

  // Method to return encoding buffer offset for next item
  // Allows for Decoding only
  //
  public int nextItemOffset() {
    if (-1 == ivNumItems) {
      return -1;
    }

    // If we are at the last item in the list return invalid
    if (ivPos > ivNumItems - 2) {
      return Integer.MAX_VALUE;
    }

    int itemLen = decodeSizeKeyConv(ivItemKey, ivCurrentListPos); // Get next position
    // If next item is 0 length there is no way to set the position
    if (0 == itemLen) {
      ivCurrentListPos = Integer.MAX_VALUE;
      return Integer.MAX_VALUE;
    }
    ivCurrentListPos += itemLen;
    ++ivPos;

    return ivCurrentListPos;
  }

  // Method to append a EOL code into the list buffer
  // current() is saved and restored.
  private final boolean appendEOL(int pos) {

    int curr = current();
    boolean valid;
    if (true == (valid = setValid(setCurrent(pos)))) {
      // The key is widened to int before the subtraction, e.g. key 5 gives 5 - 2147483647 =
      // -2147483642.
      valid = encodeInt(ivItemKey, ivItemKey - Integer.MAX_VALUE);
    }
    setCurrent(curr);

    return valid;
  }

  // Method to check if a EOL code was received
  // current() is saved and restored.
  private final boolean isEOL(int itemLen) {
    boolean eol = false;

    // Only a 10-byte item can be an EOL; its value is decoded, then current is restored.
    if (10 == itemLen) {
      int curr = current();
      eol = (ivItemKey - Integer.MAX_VALUE) == decodeInt(ivItemKey);
      setCurrent(curr);
    }

    // Also false when decoding has made the message invalid.
    return isValid() && eol;
  }

  // Update management object, i.e. set member variables
  //
  private final void updateFromList() {
    // Set current to end of CDIList
    setCurrent(dataStart() + ivCapacity);
  }

  // Initialize the object
  //
  private final void init(short itemKey) {
    // Set management information
    ivItemKey = itemKey;
    // -1 marks counts and positions that are not yet known; newItemOffset starts the list at
    // dataStart when it sees -1.
    ivNumItems = -1;
    ivPos = -1;
    ivCurrentListPos = -1;
  }

  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
}
