package com.ibm.gpm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * Time stamps as a domain converts them (server stamp in the sysplex zone, series stamp in the
 * default format), and the locale and zone matching that decides what RMFDefDlg stores.
 */
class TimeFmtTest
{
  @Test
  void stampsConvertInTheirZoneAndMatchingDecidesWhatIsKept()
  {
    TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
    SimpleDateFormat server = new SimpleDateFormat("yyyyMMddHHmmss", Locale.GERMANY);
    server.setTimeZone(berlin);
    long time = TimeFmt.timeFromStamp(server, "20240115123000");
    assertEquals("2024/01/15 11:30:00",
                 TimeFmt.stampFromTime(TimeFmt.DEF_TIMEFMT, time, Locale.UK, TimeZone.getTimeZone("UTC")));
    assertEquals(time, TimeFmt.timeFromStamp(TimeFmt.DEF_TIMEFMT, "2024/01/15 12:30:00", Locale.US, berlin));

    assertTrue(TimeFmt.matchLocales(new Locale("en", ""), Locale.US));
    assertFalse(TimeFmt.matchLocales(Locale.UK, Locale.US));
    assertFalse(TimeFmt.matchTimeZones(TimeZone.getTimeZone("UTC"), TimeZone.getTimeZone("Europe/London")));
    assertTrue(TimeFmt.matchTimeZones(null, 3600000, berlin));
    assertFalse(TimeFmt.matchTimeZones(berlin, null));
  }
}
