package com.ibm.gpm;

// ---------- ---------- ---------- ---------- ---------- ----------
/**
 *  TISpinbutton is a class extension to Spinbutton , a specific implementation of Spinbutton
 * with extra methods specific to the concept of a set of identifipers that are time intervals.<p>
 * Public Method Summary is identical with Spinbutton and extra methods as follows :<br>
 * <ul compact>
 * <li><a href="#getHHMMSS(int)">getHHMMSS</a> returns the hh:mm:ss representation of a number of seconds
 * <li><a href="#getIntervalSec()">getIntervalSec</a> returns the time interval for the selected index
 * </ul>
 */
public class TISpinbutton extends Spinbutton {
		private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";
		/**
		 * "00:00:00" is 8 characters; adding 2 gives 10 columns.
		 */
		private static final int MAX_LEN = ("00:00:00").length() + 2;
		private int ivTISec, ivMaxSec;

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Constructor for TISpinbutton.
     *
     * @param tiSec      int primitive Interval time in seconds , corresponding to the increment.
   	 * @param setSec     int primitive start time in seconds , when 0 the start time defaults to tiSec
	 * @param maxSec     int primitive completion time in seconds , based on window or series length
 	 * @param flags      int primitive mask set for permied Categorical Button Modes
 	 */
 	public TISpinbutton( int tiSec , int setSec, int maxSec , int flags ) {
 		// Size is the number of whole intervals. tiSec 60 and maxSec 600 give 10 items, indices
 		// 0..9. A tiSec of 0 gives size 0 and NO_VALUES.
 		super( tiSec == 0 ? 0 : maxSec / tiSec , flags );
	    ivTISec = tiSec;
	    ivMaxSec = maxSec;
 		// init() calls getTextAt, which needs ivTISec, so it runs only after the fields are set.
 		init();
		if ( 0 != setSec )
			setTextAt( tiSec == 0 ? 0 : setSec / tiSec -1 );
 	}


	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Returns the String at the specified index.
	 * @param index        the index of the text to get
	 * @return             the text at the specified index
	 */
	protected String getTextAt(int index) {
	    // Index 0 is the first interval, not zero. With tiSec 60, index 0 shows 00:01:00.
	    return getHHMMSS( (index+1)*ivTISec ); // returns <b>hh:mm:ss</b> formatted text
	}


	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Returns the hh:mm:ss representation of the specified seconds.
	 * @param sec          the elapsed seconds
	 * @return             the time str in hh:mm:ss
	 */
	public static String getHHMMSS( int sec ) {
		// Example: 3725 gives ss 5, mm 2, hh 1, formatted "01:02:05". Hours do not wrap at 24, so
		// 90000 gives "25:00:00".
		String ss = Integer.toString( sec % 60 );  sec /= 60;
		String mm = Integer.toString( sec % 60 );  sec /= 60;
		String hh = Integer.toString( sec );

		return ((1 == hh.length()) ? "0" + hh : hh) + ":" +
		       ((1 == mm.length()) ? "0" + mm : mm) + ":" +
		       ((1 == ss.length()) ? "0" + ss : ss);
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * maximum length of the hh:mm:ss text
	 */
	protected int getMaxItemLength() {
	    return MAX_LEN;
	}


    // ---------- ---------- ---------- ---------- ---------- ----------
 	/**
 	 * provides the framework of the time axis in seconds as the index * ivTISec
 	 * @return             int primitive = time frame [sec]
 	 */
 	public int getIntervalSec() {
		return (getSelectedIndex() + 1) * ivTISec;
 	}

}
