package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * How the values kept as text in a series read as numbers for the chart, the plot and the 1-2-3
 * file: a value is missing as NaN in a series, and as Double.MIN_VALUE in a list series.
 */
class SeriesValuesTest
{
  @Test
  void questionMarksAndBlanksAreNoValue()
  {
    Series s = new Series(10, true, null);
    for (String v : new String[] {" 12.5 ", "?", "?5", "", "   "})
      s.appendValue("l", v, new WarningLevel(0));
    assertEquals(12.5, s.getDoubleValueAt(0));
    for (int i = 1; i < 5; i++)
      assertTrue(Double.isNaN(s.getDoubleValueAt(i)), s.getValueAt(i));
    // past the last value
    assertEquals(Double.MIN_VALUE, s.getDoubleValueAt(5));

    ListSeries l = new ListSeries(10, true, null);
    l.appendDateValuePair("2026/12/17 06:00:00", "AQT1 12,AQF1 ?,AQW1 ", new WarningLevel(0));
    assertEquals(12.0, l.getDoubleValueAt("AQT1", 0));
    // a name after the first is asked for with a comma in front, as the chart does
    assertEquals(12.0, l.getDoubleValueAt(",AQT1", 0));
    assertEquals(Double.MIN_VALUE, l.getDoubleValueAt("AQF1", 0));
    assertEquals(Double.MIN_VALUE, l.getDoubleValueAt("AQW1", 0));
    assertEquals(Double.MIN_VALUE, l.getDoubleValueAt("XYZ1", 0));
    assertEquals(Double.MIN_VALUE, l.getDoubleValueAt("AQT1", 1));
    assertEquals(12.0, l.getMaxListValueAt(0));
    // a name that ends the name before it
    l.appendDateValuePair("2026/12/17 06:00:30", "XAQT1 3,AQT1 12", new WarningLevel(0));
    assertEquals(12.0, l.getDoubleValueAt("AQT1", 1));
  }

  @Test
  void timeSeriesFindsTheValueOfItsTime()
  {
    TimeSeries t = new TimeSeries(10, true, null);
    t.appendDateValue("2026/12/17 06:00:00", "1", new WarningLevel(0));
    t.appendDateValue("2026/12/17 06:00:30", "2", new WarningLevel(0));
    assertEquals("2", t.getValueAt("2026/12/17 06:00:30"));
  }
}
