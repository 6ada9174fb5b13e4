package com.ibm.gpm;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// ---------- ---------- ---------- ---------- ---------- ----------
/**
 * TimeField is a read-only field which displays a time stamp
 *
 */
// ---------- ---------- ---------- ---------- ---------- ----------
public class TimeField extends ROField {
	private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";
	private static String DATEFMT = "yyyy/MM/dd HH:mm:ss";
 	/**
 	 * The pattern is 19 characters, enough for every formatted stamp.
 	 */
 	private static final int MAX_LEN = DATEFMT.length();

	private SimpleDateFormat ivDF;
    private Date ivSetDate;

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Constructor for the Time Stamp field
	 * a default font is defined for the TS field
 	 *
 	 * @param zone       the zoned time from UTC
 	 * @param loc        the locale context for the field
 	 */
	public TimeField(TimeZone zone, Locale loc) {
		super( MAX_LEN);
		setFont( new Font("Arial", Font.PLAIN, 12) );

		setColumns( MAX_LEN );

		showCurrentDateFor( zone, loc );
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * Constructor for the Time Stamp field
	 * a default font is defined for the TS field
 	 *
 	 * @param millis     the time to be constructed
 	 * @param zone       the zoned time from UTC
 	 * @param loc        the locale context for the field
     *
 	 */
	public TimeField(long millis, TimeZone zone, Locale loc) {
		super( MAX_LEN);
		setFont(new Font("Arial", Font.PLAIN, 12));
		showDateFor( millis, zone, loc );
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * inserts the current system Date into the Date display field for the supplied
     * time zone / locale.
     *
     * @param zone       the zoned time from UTC
     * @param loc        the locale context for the field
	 */
    public void showCurrentDateFor( TimeZone zone, Locale loc ) {
        // Takes the current system time in milliseconds and formats it like any given time.
        showDateFor(System.currentTimeMillis(), zone, loc);
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * inserts the specified data into the date display field for the supplied
     * time zone / locale.
     *
     * @param millis     the time to be constructed
     * @param zone       the zoned time from UTC
 	 * @param loc        the locale context for the field
     */
    public void showDateFor( long millis, TimeZone zone, Locale loc ) {
        ivSetDate = new Date( millis );
        // A new formatter is built on each call, so zone and locale may differ from one call to
        // the next.
        ivDF = new SimpleDateFormat( DATEFMT, loc );
        ivDF.setTimeZone( zone );

        setText( ivDF.format(ivSetDate) );
    }
}
