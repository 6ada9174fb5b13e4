/*
 * Builds a spinbutton over a time series, with one item per series value shown as that value's
 * date and time, starting at the last value, a given index, or without an explicit index.
 */
package com.ibm.gpm;

/**
* Spinbutton for navigating through the points in time of a series.
*/
public class SeriesSpinbutton extends Spinbutton
{
private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

public static final int SERIES_START = -1;
public static final int SERIES_END = -2;

private TimeSeries ivSeries;


public SeriesSpinbutton(TimeSeries series, int flags, int pos)
	{
	super((null == series) ? 0 : series.numberOfValues(), flags);
	ivSeries = series;
	init();

	if (null == series)
		return;
	// SERIES_END selects the last value; SERIES_START makes no setIndex call, and a null series
	// returns above with zero items.
	if (SERIES_END == pos)
		setIndex(series.numberOfValues() - 1);
	else if (SERIES_START != pos)
		setIndex(pos);
	}


public String getTextAt(int index)
	{
	return ivSeries.getDateTimeAt(index);
	}


protected int getMaxItemLength()
	{
	return TimeSeries.getTimeFormat().length() + 2;
	}
}
