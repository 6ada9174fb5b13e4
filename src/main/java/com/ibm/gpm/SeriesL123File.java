package com.ibm.gpm;

import com.ibm.gpm.l123.L123File;

import java.util.Vector;

/**
* Create Lotus 1-2-3 file with values of time series or list series.
*/
class SeriesL123File
{
private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

private final static String PM_LBL = PerfMon.getTitle();
private final static String DATE_LBL = PMNLS.DATE_LBL;
private final static String TIME_LBL = PMNLS.TIME_LBL;
private final static String SERIES_LBL = PMNLS.SERIES_LBL;

// max. number of value rows and value columns written to the file
private final static int MAX_VALUES = 8180;


////////////////////////////////////////////////////////////////////////////
// instance variables
String ivFileName;

Vector ivSeries;
Vector ivLegends;
L123File ivL123F;
int ivRc;
int ivNumValCols;
int ivFromIndex;
int ivToIndex;

boolean ivList;

/** Selected series. */
boolean[] ivSelSeries;


/** List series names for column header. */
Vector ivNames;


////////////////////////////////////////////////////////////////////////////
// constructor
SeriesL123File(
		String fileName,
		Vector legends,
		Vector series,
		int fromIndex,
		int toIndex,
		boolean isList,
		Vector names,
		boolean[] selSeries)
	{
	ivFileName = fileName;
	ivLegends = legends;
	ivSeries = series;
	ivFromIndex = fromIndex;
	// toIndex is inclusive for callers and stored exclusive. For example, 0..9 becomes the loop
	// bound 10.
	ivToIndex = toIndex + 1;
	ivList = isList;
	ivNames = names;
	ivSelSeries = selSeries;


	// With no legends or no selection, nothing is written and ivL123F stays null.
	if (null == ivLegends)
		return;

	if (0 == ivLegends.size())
		return;

	if (null == ivSelSeries)
		return;

	if (0 == ivSelSeries.length)
		return;


	// mark all series beyond MAX_VALUES as not selected
	for (int i = MAX_VALUES; i < selSeries.length; i++)
		selSeries[i] = false;

	ivL123F = new L123File(ivFileName);
	// Each step stores its return code in ivRc. The first nonzero code stops the export and stays
	// in ivRc; after a failed write step the file is still closed.
	if (0 != (ivRc = ivL123F.lastRc()))
		{
		System.err.println("SeriesListFile.ctor() ***error*** create " + ivFileName);
		return;
		}


	if (!writeCommonHeader())
		{
		System.err.println("SeriesListFile.ctor() ***error*** writeCommonHeader");
		ivL123F.close();
		return;
		}

	if (!writeColHeaders())
		{
		System.err.println("SeriesListFile.ctor() ***error*** writeColHeaders");
		ivL123F.close();
		return;
		}

	if (!writeValues())
		{
		System.err.println("SeriesListFile.ctor() ***error*** writeValues");
		ivL123F.close();
		return;
		}

	ivL123F.close();
	ivRc = ivL123F.lastRc();
	}


private String legendAt(int index)
	{
	return (String)ivLegends.elementAt(index);
	}


private TimeSeries timeSeriesAt(int index)
	{
	return (TimeSeries)ivSeries.elementAt(index);
	}


private ListSeries listSeriesAt(int index)
	{
	return (ListSeries)ivSeries.elementAt(index);
	}


private boolean writeCommonHeader()
	{
	// header ...
	if (0 != (ivRc = ivL123F.writeLabel(0, 0, PM_LBL)))
		return false;

	if (0 != (ivRc = ivL123F.writeLabel(2, 0, DATE_LBL)))
		return false;

	TimeSeries ts = timeSeriesAt(0);
	String date = ts.getDateAt(0);
	if (0 != (ivRc = ivL123F.writeLabel(3, 0, date)))
		return false;

	return true;
	}


private boolean writeColHeaders()
	{
	// row 1 == row below common header
	if (0 != (ivRc = ivL123F.writeLabel(0, 1, ivList ? SERIES_LBL : "")))
		return false;

	// column header with legend and time line

	// row 2
	// time column is always 0
	if (0 != (ivRc = ivL123F.writeLabel(0, 2, TIME_LBL)))
		return false;

	// real value columns start with 1
	if (ivList)
		{
		int numLegends = ivLegends.size();
		// The first selected legend goes to cell (1,1), matching the series whose values are written.
		for (int i = 0; i < numLegends; i++)
			if (true == ivSelSeries[i])
				{
				if (0 != (ivRc = ivL123F.writeLabel(1, 1, legendAt(i))) )
					return false;
				break;
				}

		ivNumValCols = ivNames.size();
		}
	else	// time series
		ivNumValCols = ivSelSeries.length;


	// if number of values cols > MAX_VALUES cut it off
	String colHdr = null;
	// Selected series get consecutive columns from 1 and unselected ones leave no gap. For
	// example, selection {true,false,true} uses columns 1 and 2.
	int six = 1;

	// total max. values is determined by <code>ivFromIndex..ivToIndex</code>
	if (ivNumValCols > MAX_VALUES)
		{
		PerfMon.dispPMErrMsg(PMNLS.WK1_ERROR, 2);
		ivNumValCols = MAX_VALUES;
		}


	for (int i = 0; i < ivNumValCols; i++)
		{
		if (ivList)
			{
			if (0 != (ivRc = ivL123F.writeLabel(i + 1, 2, (String)ivNames.elementAt(i))))
				return false;
			}
		else if (true == ivSelSeries[i])
			{
			if (0 != (ivRc = ivL123F.writeLabel(six, 2, legendAt(i))) )
				return false;
			six++;
			}
		}
	return true;
	}


private boolean writeValues()
	{
	int row = 0;

	// if number of data rows > MAX_VALUES
	if (ivToIndex - ivFromIndex > MAX_VALUES)
		{
		PerfMon.dispPMErrMsg(PMNLS.WK1_ERROR, 2);
		// For example, fromIndex 10 and ivToIndex 9000 become 10..8190, giving MAX_VALUES data
		// rows.
		ivToIndex = MAX_VALUES + ivFromIndex;
		}

	if (!ivList)
		{
		for (int i = ivFromIndex; i < ivToIndex; i++)
			{
			// Data starts at row 3, below the header rows 0 to 2.
			row = i - ivFromIndex + 3;

			// time values from first series
			if (0 != (ivRc = ivL123F.writeLabel(0, row, timeSeriesAt(0).getTimeAt(i) )))
				return false;

			int six = 1;
			for (int j = 0; j < ivNumValCols; j++)
				if (true == ivSelSeries[j])
					{
					if (0 != (ivRc = ivL123F.writeDouble(six, row, timeSeriesAt(j).getDoubleValueAt(i)) ) )
						return false;
					six++;
					}
			}
		}
	else
		{
		// use first TRUE entry in params array
		int six = 0;
		// List mode exports only the first selected series. If none is selected, series 0 is used.
		for (int i = 0; i < ivSelSeries.length; i++)
			if (true == ivSelSeries[i])
				{
				six = i;
				break;
				}


		// warn if final index exceeds MAX_VALUES
		if (ivToIndex - ivFromIndex > MAX_VALUES)
			PerfMon.dispPMErrMsg(PMNLS.WK1_ERROR, 2);


		for (int i = ivFromIndex; i < ivToIndex; i++)
			{
			// row
			row = i - ivFromIndex + 3;

			// time values from selected series
			if (0 != (ivRc = ivL123F.writeLabel(0, row, timeSeriesAt(six).getTimeAt(i) )))
				return false;


			// one column per list series name
			for (int j = 0; j < ivNumValCols; j++)
				if (0 != (ivRc = ivL123F.writeDouble(j + 1, row, listSeriesAt(six).getDoubleValueAt((String)ivNames.elementAt(j), i)) ) )
					return false;
			}
		}

	return true;
	}
}
