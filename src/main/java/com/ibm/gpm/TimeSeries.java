package com.ibm.gpm;

import java.util.Vector;

// ---------- ---------- ---------- ---------- ---------- ----------
/**
 *  TimeSeries is a class extension to Series.<p>
 *  This extension extends the labels to bear a time stamp.<p>.
 * <ul compact><li><code>getTimeAt</code>
 *             <li><code>replaceDateValueAt</code>
 * </ul>
 */
// ---------- ---------- ---------- ---------- ---------- ----------
public class TimeSeries extends Series {
		private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";
		private Vector ivDates;
		/**
		 * 11 is where the time starts in "yyyy/MM/dd HH:mm:ss". The date is characters 0..9, and
		 * the blank at 10 is skipped.
		 */
		private static int TIME_OFFSET = "yyyy/MM/dd".length() + 1;

		public static String NODATE = "????/??/??",
						     NOMMDD = "??/??",
		                     NOHMS = "??:??:??";
		/**
		 * The first character of every placeholder, so one char test spots a missing time.
		 */
		public static char TEST_NOTIME = '?';
	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * TimeSeries constructor.
	 */
	TimeSeries(int capacity, boolean circular, ObjectColors objColors) {
	    super(capacity,circular, objColors);
	    ivDates = new Vector(10);
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Duplication, this method creates an identical object .
	 * The extended Timeseries object, in addition contains Dates object
	 */
	TimeSeries( TimeSeries series , ObjectColors objColors ) {
		super( series , objColors );

		int numDates = series.numberOfValues();
		// Dates are copied for each value so the copy keeps dates and values index-aligned.
		ivDates = new Vector( numDates + 10 );
		for ( int i = 0 ; i < numDates ; i++ )
			ivDates.addElement( series.getDateAt( i ) );
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
     * Returns the date and time format used by the series.
     */
    public static String getTimeFormat() {
	    // Same pattern as TIME_OFFSET assumes. Changing one means changing the other.
	    return "yyyy/MM/dd HH:mm:ss";
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Add a value to the end of the Time Series with the supplied time and date information.
	 * The date information is extracted from the dateTime String.
	 */
	public void appendDateValue(String dateTime, String value, WarningLevel warnlvl) {
		String time = timeFromDateTime(dateTime);
		if (! time.equals( NOHMS ) ) {
		    // When the date equals the previous entry, that String instance is reused, so a run of
		    // samples shares one object.
		    String date = dateTime.substring( 0 , TIME_OFFSET - 1 );
		    int numVal = numberOfValues();
		    if ( 0 != numVal ) {
			    String date1 = getDateAt (numVal-1);
			    if ( date.equals( date1 ) ) // don't make a new
			        date = date1;
			}
			ivDates.addElement (date);
			// The date is added before appendValue. The oldest date is dropped when isBufferFull()
			// is true, keeping dates aligned with the values.
			if ( isBufferFull() )
			    ivDates.removeElementAt( 0 );
			appendValue(time, value, warnlvl);
		} else {
			// A bad stamp still records a placeholder date so later indices stay aligned.
			ivDates.addElement (NODATE);
			if ( isBufferFull() )
			    ivDates.removeElementAt( 0 );

		    appendValue(NOHMS, value, warnlvl);
		}
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
     * Clear the series of values and labels
     */
    public void clear() {
		// Dates are cleared together with the values so both stay the same length.
		ivDates.removeAllElements();
		super.clear();
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Extract the time of day from a date and time String.
	 */
	public static String timeFromDateTime(String dateTime) {
		// Anything of 11 characters or fewer has no time part. It is logged and NOHMS is returned.
		if ( TIME_OFFSET < dateTime.length() )
	        return dateTime.substring(TIME_OFFSET);
	    else {
	        System.err.println("TimeSeries.timeFromDateTime() ***error***  bad dateTime=" + dateTime);
	        PerfMon.dispPMErrMsg( PMNLS.INTERNAL_ERROR , 3 );
	        return NOHMS;
	    }
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Replace a value and label at the specified index.
	 * The label is formated as the data and time
	 */
	public void replaceDateValueAt(int index, String dateTime, String value, WarningLevel warnlvl) {
		String time = timeFromDateTime(dateTime);
		String date = NOHMS;
		if (! time.equals( NOHMS ) ) {
			date = dateTime.substring( 0 , TIME_OFFSET - 1 );
		    replaceValueAt(index, time, value, warnlvl);
		    // The date is stored only for an index that exists in ivDates.
		    if ( -1 < index && index < ivDates.size() )
		        ivDates.setElementAt(date, index);
		} else {
			replaceValueAt(index, NOHMS, value, warnlvl);
 			ivDates.setElementAt(NODATE, index);
		}
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * isSameTime
	 */
	public boolean isSameTime( int index, String time ) {
		return time.equals( getTimeAt(index) );
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * getValueIndex
	 * get index of value at the specified fulltime
	 */
	public int getValueIndex (String dateTime) {
		// dateTime must hold at least the 10 date characters. Returns -1 when no entry matches.
		String date = dateTime.substring(0 , TIME_OFFSET - 1);
		int index, numVal = numberOfValues();

		for (int i=0; i < numVal; i++) {
			if ( getDateAt(i).equals(date) ) {
				 if (-1 != (index = getValueIndex (i , dateTime.substring(TIME_OFFSET)))
				         && getDateAt(index).equals(date))
			         return index;
			}
		}
		return -1;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * getValueAt
	 * Get number at the specified fulltime
	 */
	public String getValueAt( String dateTime) {
		int valIndex;
		if ( -1 != (valIndex = getValueIndex( dateTime ) )  )
		return getValueAt( valIndex );
		// MIN_VALUE is the Series value returned when no entry has this date and time.
		return MIN_VALUE;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 *
	 * This method extracts from the private member time label data the date string (full)
	 * @return String value of the date.  ys/mm/dd full format label
	 */
	public String getDateAt(int n) {
	    // Any index outside the stored dates yields NODATE, not an exception.
	    return (ivDates.size () > n && -1 < n) ? (String) ivDates.elementAt(n) : NODATE;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * This method extracts from the private member time label data the MM/DD of the (full) time String
	 * @return String value of the date.  mm/dd label
	 */
	public String getMMDD(int n) {
	    // substring(5) drops "yyyy/", leaving "MM/dd". NODATE becomes "??/??", the same as NOMMDD.
	    return  ((ivDates.size () > n)  && (-1 != n) ) ? ((String) ivDates.elementAt(n)).substring(5) : NOMMDD;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * This method extracts from the private member time label data the time (of day)
	 * @return String value of the time.  hh:mm:ss label
	 */
	public String getTimeAt(int n) {
	    // The index is checked against the dates, but the time comes from the Series label at that
	    // index.
	    return  ((ivDates.size () > n)  && (-1 != n) ) ? getLabelAt(n)  : NOHMS;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 *
	 * This method combines the date and the time (of day)
	 * @return String value of the date and time.
	 */

	public String getDateTimeAt(int n) {
	    // An unknown index gives "????/??/?? ??:??:??".
	    return getDateAt(n) + " " + getTimeAt(n);
	}
}
