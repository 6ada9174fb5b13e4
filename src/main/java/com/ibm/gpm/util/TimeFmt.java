package com.ibm.gpm.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * TimeFmt - time format static actions class
 * <p>
 * Use the static time format action methods to transfom time/string times.<br>
 * Formats are class.SimpleDateFormat formats.
 * </p>
 **/
public class TimeFmt 
{

  private final static String COPYRIGHT = 
    "(c) Copyright IBM Corporation 2000-2001.";

 /** 
  * The default time format can be used as the first parameter (timeFmt) in the
  * timeFromStamp() method when the default format is expected. This string
  * gives a time stamp in the following format:<br><i>year/month/day hour:minute:second</i>
  * <br><br>In the case of <i>timeFromStamp()</i><br>The <i>timeStamp</i> must follow the
  * format given with <i>timeFmt</i>.
  */
  final static public String DEF_TIMEFMT = "yyyy/MM/dd HH:mm:ss";

  /**
   * Class-wide defaults read once at class load and shared by all callers. They change only
   * through setCurrentTimeZone and setCurrentLocale.
   */
  private static TimeZone cvCurrentTZ = TimeZone.getDefault();
  private static java.util.Locale cvLocale = Locale.getDefault();


 /**
  * Obtain the time since January 1st 1970 from the 
  * parameter timeStamp, with the given format, and returns 
  * a value as milliseconds (long).<br>
  *
  */
  public static long timeFromStamp( String timeFmt, 
                                    String timeStamp,
                                    java.util.Locale locale,
                                    java.util.TimeZone timeZone )
  {

    // A new SimpleDateFormat is made per call, since that class holds mutable parse and format
    // state.
    java.text.SimpleDateFormat sdf = 
      new java.text.SimpleDateFormat( timeFmt, locale );
    
    sdf.setTimeZone( timeZone );
    
    return TimeFmt.timeFromStamp( sdf, timeStamp );
      
  }

 /**
  * Obtain the time since January 1st 1970 from the time stamp given by the 
  * parameter timeStamp, by using given SimpleDateFormat object.
  * The <i>timeStamp</i> must follow the
  * format of <i>sdf</i>. Returns a value as milliseconds (long).
  */
  public static long timeFromStamp( java.text.SimpleDateFormat sdf, 
                                    String timeStamp )
  {

    // On failure this parse returns null instead of throwing, so an unparsable stamp is
    // reported as an IllegalArgumentException. Text after a matching prefix is ignored.
    java.text.ParsePosition pp = new java.text.ParsePosition( 0 );
    
    java.util.Date aDate = sdf.parse( timeStamp, pp );
    
    if ( null == aDate )
      throw new IllegalArgumentException( "TimeFmt.timeFromStamp cannot parse \"" +
        timeStamp + "\" at index " + pp.getErrorIndex() );
    
    return aDate.getTime();
    
  }

   /**
    * This method is used to set the default operational time zone.
    *
    * @param tzId String that is the reference for the required time zone.
    * @return boolean true if the current time zone changed, or false otherwise.
    */
   public static boolean setCurrentTimeZone( String tzId )
   {
       boolean changed = false;
       // Only IDs are compared. The zone is replaced even when unchanged. TimeZone.getTimeZone
       // maps an unknown ID to GMT, so a bad tzId reports a change and installs GMT.
       if ( null != cvCurrentTZ )
       {
           if ( !cvCurrentTZ.getID().equals( tzId ) )
               changed = true;
       }
       else
           changed = true;

       cvCurrentTZ = TimeZone.getTimeZone( tzId );
       return changed;
   }

  /**
   * This method gives the requester the current TimeZone in force.
   *
   * @return java.util.TimeZone object.
   */
  public static java.util.TimeZone getCurrentTimeZone()
  {
    return cvCurrentTZ;
  }


  /**
   * This method is used by the system to set the default operational locale
   *
   * @param language String that is the reference for the required language.
   * @param country String that is the reference for the required country.
   * @return boolean true if the current locale changed, or false otherwise.
   */
  public static boolean setCurrentLocale( String language, String country )
  {
      boolean changed = false;

      if ( null != cvLocale )
      {
          // The arguments are compared as given, but Locale stores them normalized. So ("EN","us")
          // counts as a change even when the current locale is en_US. Both arguments must be
          // non-null.
          if (   !language.equals(cvLocale.getLanguage())
              || !country.equals( cvLocale.getCountry()) )
              changed = true;
      }
      else
          changed = true;

      cvLocale = new Locale( language, country );

      return changed;
  }

  /**
   * This method returns the current locale
   *
   * @return Locale object for the current locale of this class
   */
  public static Locale getCurrentLocale()
  {

    return cvLocale;

  }


  /**
   * This method, based on the given format gets the time stamp for the
   * specified time ( given in milliseconds as timeInMillis ).
   *
   * @param timeFmt String format to be used in creating a date/time representation.
   * @param timeInMillis long value representing a date/time in milliseconds
   * @param locale Locale object to be used in creating the date/time
   * @param timeZone TimeZoce object to be used in creating the date/time
   * @return String formatted date/time
   */
  public static String stampFromTime( String timeFmt, 
                                      long timeInMillis,
                                      java.util.Locale locale,
                                      java.util.TimeZone timeZone )
  {
    
    java.text.SimpleDateFormat sdf = 
      new java.text.SimpleDateFormat( timeFmt, locale );
      
    sdf.setTimeZone( timeZone );
    
    return TimeFmt.stampFromTime( sdf, timeInMillis );
      
  }

  /**
   * This method, based on the given SimpleDateFormat object gets the time stamp for the
   * specified time ( given in milliseconds as timeInMillis ).
   *
   * @param sdf java.text.SimpleDateFormat object to be used in creating the date/time.
   * @param timeInMillis long value representing a date/time in milliseconds.
   * @return String formatted date/time
   */
  public static String stampFromTime( java.text.SimpleDateFormat sdf, 
                                      long timeInMillis )
  {

    // Formatting uses the zone and locale already set on sdf.
    java.util.Date aDate = new java.util.Date( timeInMillis );

    // format the date with the given SimpleDateFormat object
    String dateString = sdf.format( aDate );

    return dateString;

  }


  /**
   * This method returns the time stamp for the
   * specified time ( given in milliseconds as timeInMillis ).
   *
   * @param timeInMillis long value representing a date/time in milliseconds.
   * @return String formatted date/time
   */
  public static String defaultStampFromTime( long timeInMillis )
  {

    // For example, 0 ms with the current zone set to UTC gives "1970/01/01 00:00:00".
    return TimeFmt.stampFromTime( DEF_TIMEFMT, 
                                  timeInMillis, 
                                  cvLocale, 
                                  cvCurrentTZ );

  }


  /**
   * This method gets the time stamp for the
   * specified time ( given in milliseconds as timeInMillis ) using the
   * current locale and time zone of this class and the given format string.
   *
   * @param timeFmt String format to be used in creating a date/time representation.
   * @param timeInMillis long value representing a date/time in milliseconds
   * @return String formatted date/time
   */
  public static String localStampFromTime( String timeFmt, long timeInMillis )
  {
 
    return TimeFmt.stampFromTime( timeFmt, 
                                  timeInMillis, 
                                  cvLocale, 
                                  cvCurrentTZ );

  }


  /**
   * This gives a status check on whether the language and country
   * of the two locales match.
   * <p>
   * Returns true on a match, false otherwise.
   * </p>
   */
  public static boolean matchLocales( java.util.Locale locale1,
                                      java.util.Locale locale2 )
  {
    // A null locale1 is reported on System.err and yields false.
    if ( null != locale1 )
    {
      return TimeFmt.matchLocales( locale1.getLanguage(), 
                                   locale1.getCountry(), 
                                   locale2 );
    } else
      System.err.println( "TimeFmt.matchLocales ***error** cannot match " + 
        "locale1==null" );
		
    return false;

  }


  /**
   * This gives a status check on whether the language string and country
   * string matches the parameters given.
   * <p>
   * Returns true on a match, false otherwise.
   * </p>
   */
  public static boolean matchLocales( String language, 
                                      String country, 
                                      java.util.Locale locale   )
  {
    String thisCountry;		

    if ( null != locale )
    {
      // The language must match exactly, so "EN" never equals Locale's lower-case "en".
      if ( language.equals( locale.getLanguage() ) )
      {
        thisCountry = locale.getCountry();
        // An empty country on either side matches any country: ("en","",en_US) gives true.
        if ( 0 != country.length() && 0 != thisCountry.length() )
        {                        
          return country.equals( thisCountry );
        } else
          return true;
      }
    } else
      System.err.println( "TimeFmt.matchLocales ***error*** cannot match " + 
        "locale2==null" );
		
    return false;

  }


  /**
   * This gives a status check on whether the time zone matches the 
   * timeZone object.
   * <p>
   * In the case of null names, the ID is not used in the comparison.<br> 
   * Returns true on a match, false otherwise. 
   * </p>
   */
  public static boolean matchTimeZones( TimeZone timeZone1,
                                        TimeZone timeZone2  )
  {
    if( null != timeZone1 )
    {
      // Only the ID and the raw offset are compared; daylight-saving rules are not.
      return TimeFmt.matchTimeZones( timeZone1.getID(), 
                                     timeZone1.getRawOffset(), 
                                     timeZone2 );
    } else
      System.err.println( "TimeFmt.matchTimeZones() timeZone1==null" );
		
    return false;

  }


  /**
   * This gives a status check on whether the time zone matches the 
   * parameters given.
   * <p>
   * In the case of null names, the ID is not used in the comparison.<br> 
   * Returns true on a match, false otherwise. 
   * </p>
   */
  public static boolean matchTimeZones( String     id,
                                        int        rawOffset,
                                        TimeZone   timeZone  )
  {
    if ( null != timeZone )
    {
      // A null id skips the ID check, so the raw offsets alone decide: (null, 3600000, any UTC+1
      // zone) gives true.
      return (    ((null == id) ? true : (id.equals( timeZone.getID())))
                 && ((timeZone.getRawOffset() == rawOffset)) );
    } else
      System.err.println( "TimeFmt.matchTimeZones " + 
        "timeZone2==null" );
		
    return false;

  }

}
