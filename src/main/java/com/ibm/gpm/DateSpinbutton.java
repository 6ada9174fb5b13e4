/*
 * Provides a spin button whose items are dates at a fixed interval after a start date, shown as
 * "yyyy/MM/dd HH:mm:ss" in a given time zone. Item i is the start date plus i times the interval
 * in seconds. setupCalendar aligns the start date to the interval before the first display, and
 * setIntervalMillis repeats that alignment. The editable constructor adds a listener that parses
 * typed text into a new start date through setDate.
 */
package com.ibm.gpm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JTextField;

public class DateSpinbutton
  extends Spinbutton
{
  private static  final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

 private static String DATEFMT = "yyyy/MM/dd HH:mm:ss";
  /**
   * The pattern has 19 characters, so 21 leaves room for two extra characters.
   */
  private static final int MAX_LEN = DATEFMT.length() + 2;

  private int ivTISec;
  private SimpleDateFormat ivDF;
  private Calendar ivCalendar;
  private Date ivMaxDate;
  private Date ivSetDate;

  private boolean isEditableButton = false;
  
  public DateSpinbutton(long TIMillis, long setTime,
    long maxTime, TimeZone tz, Locale locale, int textWidth)
  {
    super(Integer.MAX_VALUE, textWidth);
    ivCalendar = Calendar.getInstance(tz,locale);
    ivSetDate = new Date(setTime);
    // Must follow the ivSetDate assignment, because alignment reads and rewrites the start date.
    setupCalendar(TIMillis);
    ivMaxDate  = new Date(maxTime);
    ivDF = new SimpleDateFormat(DATEFMT, locale);
    ivDF.setTimeZone(tz);
    init();
    setTextAt(0);
  }

  public DateSpinbutton(long TIMillis, long setTime,
    long maxTime, TimeZone tz, Locale locale, int textWidth, boolean isEditable)
  {
    super(Integer.MAX_VALUE, textWidth, true);
    if (isEditable)
    {
      isEditableButton = true;
    }
    ivCalendar = Calendar.getInstance(tz,locale);
    ivSetDate = new Date(setTime);
    setupCalendar(TIMillis);
    ivMaxDate  = new Date(maxTime);
    ivDF = new SimpleDateFormat(DATEFMT, locale);
    ivDF.setTimeZone(tz);
    init();
    setTextAt(0);
    if (isEditable)
    {
      // Only editable instances react to actions on the text field.
      super.addTextActionListener(new TFAL());
    }
  }




  /**
   * required - gets string value for item at index
   */
  protected String getTextAt(int index)
  {
    return ivDF.format(getDateAt(index));
  }

  /**
   * required - length of longest item string
   */
  protected int getMaxItemLength()
  {
    return MAX_LEN;
  }

  public String getDateStrg()
  {
    return getTextAt(getSelectedIndex());
  }

  public Date getDate()
  {
    return getDateAt(getSelectedIndex());
  }

  public long getTime()
  {
    return getDateAt(getSelectedIndex()).getTime();
  }

  /**
   * Parses the displayed text to determine time value.
   */
  public long getTime2()
  {
    Date tmpDate = null;
    try
    {
      tmpDate = ivDF.parse(ivTSpin.getText());
    }
    catch (ParseException pexc)
    {
      System.err.println("error parsing " + ivTSpin.getText() +
			 " as date; simple date formatter: " + ivDF.toPattern());
      // A value of 0 is returned when the shown text does not fit the pattern, so callers cannot
      // tell it apart from the epoch.
      return (long)0;
    }
    return tmpDate.getTime();
  }

  public void setIntervalMillis(long TIMillis)
  {
    setupCalendar(TIMillis);
    // The index is reset before redrawing because old indexes refer to the previous interval.
    resetIndex();
    setText();
  }

  private void setupCalendar(long TIMillis)
  {
    // The division applies before the cast and only whole seconds are kept: 90500 ms gives 90.
    ivTISec = (int) (TIMillis / 1000);
    // Integer division rounds the start down to a multiple of the interval: 125000 ms with a 60000
    // ms interval gives 120000. An interval of 0 throws ArithmeticException.
    long millisDate = ivSetDate.getTime() / TIMillis * TIMillis;
    ivSetDate.setTime(millisDate);
    ivCalendar.setTime(ivSetDate);
  }

  private Date getDateAt(int indx)
  {
    // Resetting the calendar first means each call depends only on the index, not on earlier
    // calls.
    ivCalendar.setTime(ivSetDate);
    ivCalendar.add(Calendar.SECOND, indx * ivTISec);
    return ivCalendar.getTime();
  }

  /**
   * Sets the processing-date based on passed in String and
   * updates display.
   */
  public void setDate(String newDate)
  {

    Date tmpSetDate = null;
    try
    {
      if (null == ivDF)
      {
        // This fallback is used if ivDF is not yet set, and it takes the default locale and time
        // zone.
        ivDF = new SimpleDateFormat(DATEFMT);
      }
      tmpSetDate = ivDF.parse(newDate);
    }
    catch (ParseException pexc)
    {
      System.err.println("parse time exception " + newDate);
      pexc.printStackTrace();
      return;
    }
    // The parsed date replaces the start as given, without the rounding to the interval that
    // setupCalendar applies. A failed parse leaves the old start unchanged.
    ivSetDate = tmpSetDate;
    System.err.println("ivSetDate = " + ivSetDate.toString());

    setTextAt(0);
  }

  class TFAL implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      JTextField tf = (JTextField)e.getSource();
      String text = tf.getText();
      // The source is cast to JTextField, so the action must come from a text field.
      setDate(text);
    }
  }
}
