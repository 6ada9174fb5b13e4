package com.ibm.gpm;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The time zones offered in the time zone lists, one for each GMT offset, with the
 * locale whose date and time format goes with that offset. Each of these locales writes
 * ASCII digits and Gregorian years, as the host's time stamps have them.
 */
public class LocaleText
{
  private static final String[] cvTZIds = {
    "Etc/GMT+12", "Pacific/Midway", "Pacific/Honolulu", "America/Anchorage",
    "America/Los_Angeles", "America/Denver", "America/Chicago", "America/New_York",
    "America/Halifax", "America/St_Johns", "America/Sao_Paulo", "Atlantic/South_Georgia",
    "Atlantic/Azores", "Europe/London", "Europe/Berlin", "Europe/Athens", "Europe/Moscow",
    "Asia/Tehran", "Asia/Dubai", "Asia/Kabul", "Asia/Karachi", "Asia/Kolkata",
    "Asia/Kathmandu", "Asia/Dhaka", "Asia/Yangon", "Asia/Bangkok", "Asia/Shanghai",
    "Asia/Tokyo", "Australia/Adelaide", "Australia/Sydney", "Pacific/Noumea",
    "Pacific/Auckland", "Pacific/Tongatapu" };

  private static final Locale[] cvLocales = {
    Locale.US, Locale.US, Locale.US, Locale.US,
    Locale.US, Locale.US, Locale.US, Locale.US,
    Locale.CANADA, Locale.CANADA, new Locale("pt", "BR"), Locale.UK,
    new Locale("pt", "PT"), Locale.UK, Locale.GERMANY, new Locale("el", "GR"), new Locale("ru", "RU"),
    Locale.UK, Locale.UK, Locale.UK, Locale.UK, new Locale("en", "IN"),
    Locale.UK, Locale.UK, Locale.UK, Locale.UK, Locale.CHINA,
    Locale.JAPAN, new Locale("en", "AU"), new Locale("en", "AU"), Locale.FRANCE,
    new Locale("en", "NZ"), new Locale("en", "NZ") };

  private static double[] cvGMTOffsetHrs;

  public static String[] getTZIds()
  {
    return cvTZIds;
  }

  /**
   * @return the raw GMT offset in hours of each zone, in the order of getTZIds
   */
  public static double[] getGMTOffsetHrs()
  {
    if (null == cvGMTOffsetHrs)
    {
      double[] offsets = new double[cvTZIds.length];
      for (int i = 0; i < cvTZIds.length; i++)
        offsets[i] = msecToHr(TimeZone.getTimeZone(cvTZIds[i]).getRawOffset());
      cvGMTOffsetHrs = offsets;
    }
    return cvGMTOffsetHrs;
  }

  /**
   * @return the index of the first zone with this raw offset in milliseconds, or -1
   */
  public static int indexForRawOffset(int rawOffset)
  {
    double hrs = msecToHr(rawOffset);
    double[] offsets = getGMTOffsetHrs();
    for (int i = 0; i < offsets.length; i++)
      if (offsets[i] == hrs)
        return i;
    return -1;
  }

  public static double msecToHr(int msec)
  {
    return msec / 3600000.0;
  }

  /**
   * @return the offset as text, e.g. "GMT+5:30" or "GMT-8:00"
   */
  public static String gmtOffsetString(double gmtOffset)
  {
    int minutes = (int) Math.round(Math.abs(gmtOffset) * 60);
    String mm = String.valueOf(minutes % 60);
    return "GMT" + (gmtOffset < 0 ? "-" : "+") + (minutes / 60) + ":"
      + (mm.length() < 2 ? "0" + mm : mm);
  }

  /**
   * @return the locale of the first zone with this offset, or null if none has it
   */
  public static Locale localeForGMTOffset(double gmtOffset)
  {
    double[] offsets = getGMTOffsetHrs();
    for (int i = 0; i < offsets.length; i++)
      if (offsets[i] == gmtOffset)
        return cvLocales[i];
    return null;
  }
}
