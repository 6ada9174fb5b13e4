/*
 * Two tests register an RMFPMAppl holding test domains in PMApplSet, change the program's time
 * zone or locale, and check the date formats those domains hand out. The first drives the settings
 * dialog through Swing: pick a zone in its combo box, check the shown offset, press the default
 * button. The second sets the locale for each GMT offset and round-trips a time stamp. Both undo
 * the registration, zone and locale in finally, because these are program-wide and later tests
 * would see them.
 */
package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.util.TimeFmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * OK in the time zone dialog sets the program's time zone and locale; the domains that follow the
 * program's zone get new date formats, a domain with a zone of its own keeps it.
 */
class TimeZoneTest
{
  @Test
  void okInTimeZoneDialogReachesTheDomainsDateFormats() throws Exception
  {
    String oldZone = PerfMon.getTimeZone().getID();
    Locale oldLocale = PerfMon.getLocale();
    // This domain takes the zone the program has now, while the next one gets a fixed Denver zone,
    // so only the first should move when the program's zone changes.
    RMFPMDomain follows = new RMFPMDomain("SYSA", "127.0.0.9", 8801, "u", 180, oldLocale,
                                          PerfMon.getTimeZone(), 8803, false, false);
    RMFPMDomain own = new RMFPMDomain("SYSB", "127.0.0.9", 8801, "u", 180, oldLocale,
                                      TimeZone.getTimeZone("America/Denver"), 8803, false, false);
    RMFPMAppl appl = new RMFPMAppl();
    appl.addDomain(follows);
    appl.addDomain(own);
    PMApplSet.addAppl(appl);
    // Precondition: if the program already ran in Auckland, the later asserts would pass without
    // the dialog doing anything.
    assertNotEquals("Pacific/Auckland", follows.getDateFormat().getTimeZone().getID());
    try
    {
      // The dialog is built with invokeLater, so this thread does not wait on it and can poll for
      // the window instead.
      SwingUtilities.invokeLater(() -> new PMSetDlg(null));
      PMSetDlg dlg = null;
      // Scans every 100 ms, up to 100 times, for a showing PMSetDlg; the sleep sits in the update
      // part, so one extra sleep follows a hit.
      for (int i = 0; i < 100 && null == dlg; i++, Thread.sleep(100))
        for (Window w : Window.getWindows())
          if (w instanceof PMSetDlg && w.isShowing())
            dlg = (PMSetDlg) w;
      assertNotNull(dlg);
      final PMSetDlg shown = dlg;
      final JComboBox box = (JComboBox) find(dlg, JComboBox.class);
      // Relies on the combo box listing the ids in the order getTZIds returns them.
      final int auckland = Arrays.asList(LocaleText.getTZIds()).indexOf("Pacific/Auckland");
      SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(auckland));
      // the shown offset follows the choice before OK
      assertEquals("GMT+12:00", ((ROField) find(dlg, ROField.class)).getText());
      // Presses OK as the root pane's default button on the event thread; invokeAndWait returns
      // once its handler has run.
      SwingUtilities.invokeAndWait(() -> shown.getRootPane().getDefaultButton().doClick());
      assertFalse(dlg.isShowing());

      assertEquals("Pacific/Auckland", PerfMon.getTimeZone().getID());
      assertEquals(new Locale("en", "NZ"), PerfMon.getLocale());
      assertEquals("Pacific/Auckland", follows.getDateFormat().getTimeZone().getID());
      assertEquals("Pacific/Auckland", follows.getDefaultDateFormat().getTimeZone().getID());
      assertEquals("America/Denver", own.getDateFormat().getTimeZone().getID());
    }
    finally
    {
      PMApplSet.removeApplication(appl);
      PerfMon.setTimeZone(oldZone);
      PerfMon.setLocale(oldLocale.getLanguage(), oldLocale.getCountry());
    }
  }

  @Test
  void everyOffsetsLocaleWritesAndReadsTheHostsTimeStamps()
  {
    Locale oldLocale = PerfMon.getLocale();
    RMFPMDomain follows = new RMFPMDomain("SYSA", "127.0.0.9", 8801, "u", 180, null, null, 8803, false, false);
    RMFPMAppl appl = new RMFPMAppl();
    appl.addDomain(follows);
    PMApplSet.addAppl(appl);
    // Rounded down to whole seconds, e.g. 1700000000123 becomes 1700000000000, because the
    // 14-digit stamp holds no milliseconds and must parse back to the same value.
    long now = System.currentTimeMillis() / 1000 * 1000;
    try
    {
      for (double offset : LocaleText.getGMTOffsetHrs())
      {
        // the locale PMSetDlg.handleOk sets for the offset
        Locale l = LocaleText.localeForGMTOffset(offset);
        PerfMon.setLocale(l.getLanguage(), l.getCountry());
        SimpleDateFormat format = follows.getDateFormat();
        String stamp = format.format(new Date(now));
        // ASCII digits and a Gregorian year, as the host writes them
        assertTrue(stamp.matches("20\\d{12}"), l + " " + stamp);
        assertEquals(now, TimeFmt.timeFromStamp(format, stamp), l.toString());
      }
    }
    finally
    {
      PMApplSet.removeApplication(appl);
      PerfMon.setLocale(oldLocale.getLanguage(), oldLocale.getCountry());
    }
  }

  /** The first component of the class, the time field being a read-only field too. */
  private static Component find(Container c, Class cls)
  {
    // Searches depth-first in component order and returns the first match, or null if none is
    // found.
    for (Component child : c.getComponents())
    {
      if (cls.isInstance(child) && !(child instanceof TimeField))
        return child;
      if (child instanceof Container)
      {
        Component found = find((Container) child, cls);
        if (null != found)
          return found;
      }
    }
    return null;
  }
}
