package com.ibm.gpm;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Vector;

/**
* A Series is a container of a dataseries.<br>
* Each entry of a Series has:<br>
* <ul>
* <li> one value
* <li> one warning level
* <li> one label
* </ul>
*/
public class Series
{
private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

// max. number of colors for plot
private final static int MAX_COLORS = 11;

public static String NO_LABEL = "<??????>";

/** Used as default value.
*   <code>MIN_VALUE</code> is defined as the smalles number greater than zero.
*/
public static String MIN_VALUE = Double.toString(java.lang.Double.MIN_VALUE);

protected static final int SERIES_GC = 10;


private Vector ivValues;
private Vector ivWarn;
private Vector ivLabels;
private String ivLogFileName;
private boolean ivSlideValues;

/** Temporary storage for usage in constructors. */
private Color[] cvColors;

/** Color model for this series .. simulate reference to color. */
private ObjectColors ivObjColors;


/**
* Constructs buffer with specified capacity.
* @param initCapacity
* @param slide
* @param objColors shared color model or null for a new one
*/
public Series(int initCapacity, boolean slide, ObjectColors objColors)
	{
	// Without a shared ObjectColors, each series gets its own 11-color palette, so setColor
	// affects only this series.
	init(initCapacity, slide);

	if (null == objColors)
		{
		init_cvColors();
		ivObjColors = new ObjectColors(cvColors);
		}
	else
		ivObjColors = objColors;
	}


/**
* Build a new series from given series.
* @param series
* @param objColors shared color model or null for a new one
*/
public Series(Series series, ObjectColors objColors)
	{
	if (null == objColors)
		{
		init_cvColors();
		ivObjColors = new ObjectColors(cvColors);
		}
	else
		ivObjColors = objColors;

	// The copy keeps only the source's window length, slide flag and labels. Every value becomes
	// MIN_VALUE and every warning level becomes 0.
	init(series.getBufferSize(), series.slideValues());

	// Append the labels of the given series with default values
	int numLabels = series.numberOfValues();
	for (int i = 0; i < numLabels; i++)
		{
		ivValues.addElement(MIN_VALUE);
		ivWarn.addElement(new WarningLevel(0));
		ivLabels.addElement(series.getLabelAt(i));
		}
	}


/**
* Array of Colors for plot.
*/
private void init_cvColors()
	{
	cvColors = new Color[MAX_COLORS];
	cvColors[0] =  new Color(255,128,0);
	cvColors[1] =  new Color(  0,202,0);
	cvColors[2] =  new Color(  0,128,255);
	cvColors[3] =  new Color(255,116,116);
	cvColors[4] =  Color.cyan.darker();
	cvColors[5] =  Color.magenta.darker();
	cvColors[6] =  Color.darkGray;
	cvColors[7] =  Color.yellow.darker();
	cvColors[8] =  Color.gray;
	cvColors[9] =  Color.black;
	cvColors[10] = Color.lightGray;
	}

public void setColor(int idx, Color color)
	{
	if (null != ivObjColors)
		ivObjColors.setColor(idx, color);
	else
		System.err.println("called setColor on Series object with ivObjColors == null");
	}

public Color getColor(int idx)
	{
	if (null != ivObjColors)
		return ivObjColors.getColor(idx);
	else
		{
		System.err.println("called getColor on Series object with ivObjColors == null");
		return Color.red;
		}
	}

public ObjectColors getObjColors()
	{
	return ivObjColors;
	}



/**
 * Capacity, not size, is the window length: appendValue drops the oldest entry before the size can
 * pass it, so the capacity only grows through ensureCapacity.
 */
public int getBufferSize()
	{
	return ivValues.capacity();
	}

public void ensureCapacity(int bufSize)
	{
	ivValues.ensureCapacity(bufSize);
	ivWarn.ensureCapacity(bufSize);
	ivLabels.ensureCapacity(bufSize);
	}

public boolean slideValues()
	{
	return ivSlideValues;
	}

public boolean isBufferFull()
	{
	return ivValues.size() >= getBufferSize();
	}


public static String readLegend(String fileName)
	{
	String legend = "no legend";
	try
		{
		LineNumberReader lr = new LineNumberReader(new FileReader(fileName));
		// Only the first line is returned. A missing or unreadable file leaves the default "no
		// legend".
		legend = lr.readLine();
		lr.close();
		}
	catch (FileNotFoundException fne)
		{
		PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND, 3);
		fne.printStackTrace();
		}
	catch (IOException ioe)
		{
		PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 3);
		ioe.printStackTrace();
		}
	return legend;
	}


public void toFile(String fileName, String legend)
	{
	try
		{
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		int numEntries = numberOfValues();

		pw.println(legend);
		for (int i = 0; i < numEntries; i++)
			pw.println(getFullLabelAt(i) + "~" + getValueAt(i));
		pw.close();
		}
	catch (IOException ioe)
		{
		PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 3);
		ioe.printStackTrace();
		}
	}

public void clear()
	{
	ivValues.removeAllElements();
	ivWarn.removeAllElements();
	ivLabels.removeAllElements();
	}

/**
* Append actual value to series.
* If the buffer is full the oldest entry is removed first.
*/
public void appendValue(String label, String value, WarningLevel warn)
	{
	// The three vectors are parallel and must always be changed together at the same index. For
	// example, with capacity 3 holding a, b, c, appending d leaves b, c, d.
	if (isBufferFull())
		{
		ivValues.removeElementAt(0);
		ivWarn.removeElementAt(0);
		ivLabels.removeElementAt(0);
		}
		ivValues.addElement(value);
		ivWarn.addElement(warn);
		ivLabels.addElement(label);
	}


/**
* Replace value at position.
*/
public void replaceValueAt(int index, String label, String value, WarningLevel warn)
	{
	ivValues.setElementAt(value, index);
	ivWarn.setElementAt(warn, index);
	ivLabels.setElementAt(label, index);
	}


public double getMaxValue()
	{
	return getMaxValue(0, ivValues.size());
	}

public double getMaxValue(int offset, int range)
	{
	int index = getMaxValueIndex(offset, range);
	if (-1 == index)
		return Double.MIN_VALUE;
	else
		return getDoubleValueAt(index);
	}

public int getMaxValueIndex()
	{
	return getMaxValueIndex(0, ivValues.size());
	}

public int getMaxValueIndex(int offset, int range)
	{
	int numVal = ivValues.size();
	int iMax = -1;

	// A window running past the end is shifted back to end at the last value. With 10 values,
	// offset 8 and range 5, the scan covers 5..9. With 3 values and range 5, the scan covers 0..2.
	if (offset + range > numVal)
		{
		offset = Math.max(0, numVal - range);
		if (0 == offset)
			range = numVal;
		}


	// Double.MIN_VALUE is the smallest positive double, not the most negative. A range holding
	// only zeros, negatives or NaN therefore reports -1.
	double max = Double.MIN_VALUE;
	double val;
	
	for (int i = offset; i < offset + range; i++)
		if (max < (val = getDoubleValueAt(i)))
			{
			max = val;
			iMax = i;
			}
	if (Double.MIN_VALUE == max)
		return -1;
	else
		return iMax;
	}


public double getMinValue()
	{
	return getMinValue(0, ivValues.size());
	}

/**
* Find minimum value in series from from index <code>offset</code> to <code>offset + range</code>.
*/
public double getMinValue(int offset, int range)
	{
	int index = getMinValueIndex(offset, range);
	if (-1 == index)
		return Double.MAX_VALUE;
	else
		return getDoubleValueAt(index);
	}

public int getMinValueIndex()
	{
	return getMinValueIndex(0, ivValues.size());
	}


public int getMinValueIndex(int offset, int range)
	{
	int numVal = ivValues.size();
	int iMin = -1;

	if (offset + range > numVal)
		{
		offset = Math.max(0, numVal - range);
		if (0 == offset)
			range = numVal;
		}


	double min = Double.MAX_VALUE;
	double val;

	for (int i = offset; i < offset + range; i++)
		if (min > (val = getDoubleValueAt(i)))
			{
			min = val;
			iMin = i;
			}

	// A range where no value falls below Double.MAX_VALUE, such as all NaN, reports -1.
	if (Double.MAX_VALUE == min)
		return -1;
	else
		return iMin;
	}


/**
* Search for value by label.
* @return index of searched value or -1 if not found
*/
public int getValueIndex(String label)
	{
	return getValueIndex(0, label);
	}

public int getValueIndex(int offset, String label)
	{
	int numVal = ivValues.size();
	// Labels are compared with equals, so the first matching entry at or after offset wins.
	for (int i = offset; i < numVal; i++)
		if (getLabelAt(i).equals(label))
			return i;

	return -1;
	}


/**
* Get value by label.
* @return value or <code>MIN_VALUE</code> if not found
*/
public String getValueAt(String label)
	{
	int valIndex;

	if (-1 != (valIndex = getValueIndex(label)))
		return getValueAt(valIndex);
	else
		return MIN_VALUE;
	}


public WarningLevel getWarnAt(int index)
	{
	// Out-of-range indexes get a fresh WarningLevel(0) instead of an exception.
	if (ivWarn.size() > index && -1 < index)
		return (WarningLevel)ivWarn.elementAt(index);
	else
		return new WarningLevel(0);
	}

public String getValueAt(int index)
	{
	if (ivValues.size() > index && -1 < index)
		return (String)ivValues.elementAt(index);
	else
		return MIN_VALUE;
	}

public double getDoubleValueAt(int index)
	{
	double value = Double.MIN_VALUE;
	// An index at or past the end yields Double.MIN_VALUE. Blank values and values starting with
	// "?" yield NaN, and so do unparsable ones, which are also reported on stderr.
	if (ivValues.size() > index)
		try
			{
			String val = (String)ivValues.elementAt(index);
			val = val.trim();

			if (val.startsWith("?") ||
				0 == val.length() ||
				val.equals(""))
				{
				return Double.NaN;
				}
			value = Double.valueOf(val).doubleValue();

			}
		catch (NumberFormatException ne)
			{
			String strValue = (String)ivValues.elementAt(index);
			System.err.println("Series.getDoubleValueAt(" + index + ") ***error*** is " + 
					strValue);
			return Double.NaN;

			}

	return value;
	}


/**
* Get label for value.
* @return label or <code>NO_LABEL</code>
*/
public String getLabelAt(int index)
	{
	if (ivLabels.size() > index && -1 < index)
		return (String)ivLabels.elementAt(index);
	else
		return NO_LABEL;
	}


public String getFullLabelAt(int index)
	{
	return getLabelAt(index);
	}


public int numberOfValues()
	{
	return ivValues.size();
	}

public String getLogFileName()
	{
	return ivLogFileName;
	}


private void init(int initCapacity, boolean slide)
	{
	ivSlideValues = slide;
	ivValues = new Vector(initCapacity);
	ivWarn = new Vector(initCapacity);
	ivLabels = new Vector(initCapacity);
	}
}
