package com.ibm.gpm;

/**
Set and reset states (bit masks).
*/
public class ItemState
{
  /**
   * The return values ST_OK to ST_NO are plain codes, not bits. ST_HELP equals ST_OK | ST_CANCEL,
   * and these codes share values with the state bits.
   */
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  //
  // Return state values.
  //
  /** OK button. */
  public final static int ST_OK        = 0x0001;
  /** cancel button. */
  public final static int ST_CANCEL    = 0x0002;
  /** help button. */
  public final static int ST_HELP      = 0x0003;
  /** yes button. */
  public final static int ST_YES       = 0x0004;
  /** no button. */
  public final static int ST_NO        = 0x0005;

  //
  // State values.
  //
  /** Initial state, window closed. */
  public final static int ST_CLOSED    = 0x0001;
  /** Window opening. */
  public final static int ST_OPENING   = 0x0002;
  /** Window open. */
  public final static int ST_OPENED    = 0x0004;
  /** Window closing. */
  public final static int ST_CLOSING   = 0x0008;
  /** Window polling stopped. */
  public final static int ST_STOPPED   = 0x0010;
  /** Window polling starting. */
  public final static int ST_STARTING  = 0x0020;
  /** Window polling started. */
  public final static int ST_STARTED   = 0x0040;
  /** Window polling stopping. */
  public final static int ST_STOPPING  = 0x0080;
  /** Window hidden. */
  public final static int ST_HIDDEN    = 0x0100;
  /** Window shown. */
  public final static int ST_SHOWN     = 0x0200;
  /** Window removed. */
  public final static int ST_REMOVED   = 0x0400;
  /** Temporarily needed state. */
  public final static int ST_PEND1     = 0x0800;
  /** Temporarily needed state. */
  public final static int ST_PEND2     = 0x1000;
  /** Window polling suspended. */
  public final static int ST_SUSPENDED = 0x2000;

  // Masks that clear the conflicting bits when a state is set.
  // Negation removes (logical and) the indicated bits in the mask.
  static final int SET_OPENED    = -0xC;
  /**
   * A negative literal -n equals ~(n-1), so each mask clears the bits of n-1. SET_OPENED = ~0xB
   * clears CLOSED, OPENING and CLOSING. SET_CLOSED = ~0xE clears OPENING, OPENED and CLOSING.
   */
  static final int SET_CLOSED    = -0xF;
  /**
   * SET_STARTED clears STOPPED, STARTING, STOPPING and both PEND bits, but leaves SUSPENDED.
   * SET_SUSPENDED clears STARTED in place of STOPPED. SET_STOPPED clears both STARTED and
   * SUSPENDED.
   */
  static final int SET_STARTED   = -0x18B1;
  static final int SET_OPENING   = -0x2;
  static final int SET_CLOSING   = -0x5;
  static final int SET_SUSPENDED = -0x18E1;
  static final int SET_STOPPED   = -0x38E1;
  static final int SET_HIDDEN    = -0x201;
  static final int SET_SHOWN     = -0x101;

  //
  // Methods:
  //

  /**
  Set the state.
  <p>Update state bits by adding new state (set bit) and removing
  previous state (reset bits).
  *
  @param isState - the existing state
  @param setState - the new state
  @return new state value
  */
  public static int setState( int isState, int setState )
  {
    // States with no mask here, such as ST_STARTING or ST_REMOVED, are only added; no bits are
    // cleared for them.
    switch ( setState )
    {
      case ST_CLOSED:
        isState &= SET_CLOSED;
        break;
      case ST_OPENING:
        isState &= SET_OPENING;
        break;
      case ST_OPENED:
        isState &= SET_OPENED;
        break;
      case ST_CLOSING:
        isState &= SET_CLOSING;
        break;
      case ST_STOPPED:
        isState &= SET_STOPPED;
        break;
      case ST_STARTED:
        isState &= SET_STARTED;
        break;
      case ST_SUSPENDED:
        isState &= SET_SUSPENDED;
        break;
      case ST_HIDDEN:
        isState &= SET_HIDDEN;
        break;
      case ST_SHOWN:
        isState &= SET_SHOWN;
        break;
      default:
        break;
    }
    // The new bit is ORed in after clearing, so it is set even if its own mask covered it.
    isState |= setState;
    return( isState );
  }

  /**
  Reset the state.
  *
  @param isState - the existing state
  @param resetState - the new state
  @return new state value
  */
  public static int resetState( int isState, int resetState )
  {
    return( isState & ~resetState );
  }

  /**
  Test a state.
  *
  @param isState - the existing state
  @param testState - the test state
  @return true if state value masked in value
  */
  public static boolean isState( int isState, int testState )
  {
    // True when any bit of testState is set, so a combined mask tests for either state.
    return( 0 != ( isState & testState ));
  }
}
