package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.pm.RMFPMAppl;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The look and feel and the font size are read from pm.ini for the main window, change with the
 * View menu and are written back to pm.ini.
 */
class ViewSettingsTest
{
  private static final String PM =
      "[PM]\n   HELP_BROWSER=/bin/true\n   FONTSIZE=L\n   LOOK_FEEL=S\n";
  private static final String WINDOWS =
      "   {\n"
    + "   [PML]\n      {\n      [FRAME]\n         X_ORIGIN=0\n         Y_ORIGIN=0\n"
    + "         WIDTH=300\n         HEIGHT=250\n      }\n"
    + "   [PMR]\n      {\n      [FRAME]\n         X_ORIGIN=0\n         Y_ORIGIN=0\n"
    + "         WIDTH=400\n         HEIGHT=500\n      }\n"
    + "   [PMF]\n      {\n      [FRAME]\n         X_ORIGIN=30\n         Y_ORIGIN=30\n"
    + "         WIDTH=700\n         HEIGHT=500\n      }\n   }\n";

  @Test
  void viewMenuChoicesGoToPmIni(@TempDir Path dir) throws Exception
  {
    // a new main window makes its PerfDesk folder in the working folder, as main does
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", dir.toString());
    try
    {
      roundTrip(dir);
    }
    finally
    {
      System.setProperty("user.dir", userDir);
    }
  }

  private static void roundTrip(Path dir) throws Exception
  {
    new PMNLS(new Locale("en", ""));
    // the main window is one a process: it is built here unless another test built it
    final boolean newFrame = (null == PMFrame.getFrame());
    if (newFrame)
    {
      // main opens the loading window that the new main window closes
      Field loading = PerfMon.class.getDeclaredField("cvLoadingFrame");
      loading.setAccessible(true);
      loading.set(null, new JFrame());
      // the File menu is built for the RMF application, listed first in pm.ini
      if (null == PMApplSet.applicationFromId("RMF"))
        PMApplSet.addApplication(new RMFPMAppl());
    }
    final File in = new File(dir.toFile(), "pm.ini");
    Files.write(in.toPath(), (PM + (newFrame ? WINDOWS : "")).getBytes());
    final PerfMon perfMon = new PerfMon();
    SwingUtilities.invokeAndWait(() -> assertTrue(new PMonSection().read(perfMon, in.getPath())));
    // the values main builds the main window with
    assertEquals(PMFrame.LARGEFONT, PerfMon.getFontSize());
    assertEquals(PMFrame.LF_SYSTEM, PerfMon.getLooknFeel());
    final JFrame frame = PMFrame.getFrame();
    if (newFrame)
      assertEquals(PMFrame.LARGEFONT, PMFrame.getSelectedFontSize());

    SwingUtilities.invokeAndWait(() -> {
      menuItem(frame, PMNLS.VIEW, PMNLS.LARGE_FONTS).doClick();
      menuItem(frame, PMNLS.VIEW, PMNLS.SLF).doClick();
    });
    String text = written(perfMon, dir);
    assertTrue(text.contains("\n   FONTSIZE=L\n   LOOK_FEEL=S\n"), text);
    assertTrue(text.contains("\n   HELP_BROWSER=/bin/true\n"), text);

    SwingUtilities.invokeAndWait(() -> {
      menuItem(frame, PMNLS.VIEW, PMNLS.SMALL_FONTS).doClick();
      menuItem(frame, PMNLS.VIEW, PMNLS.JLF).doClick();
    });
    assertTrue(written(perfMon, dir).contains("\n   FONTSIZE=S\n   LOOK_FEEL=J\n"));

    // the tabs of the open PerfDesks follow the font size
    int small = PMFrame.getOpenPDPane().getFont().getSize();
    SwingUtilities.invokeAndWait(() -> menuItem(frame, PMNLS.VIEW, PMNLS.LARGE_FONTS).doClick());
    assertTrue(PMFrame.getOpenPDPane().getFont().getSize() > small);
  }

  private static String written(PerfMon perfMon, Path dir) throws Exception
  {
    File out = new File(dir.toFile(), "written.ini");
    assertTrue(new PMonSection().write(perfMon, out.getPath()));
    return new String(Files.readAllBytes(out.toPath()));
  }

  private static JMenuItem menuItem(JFrame frame, String menu, String item)
  {
    for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
    {
      JMenu m = frame.getJMenuBar().getMenu(i);
      if (menu.equals(m.getText()))
        for (Component c : m.getMenuComponents())
          if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText()))
            return (JMenuItem) c;
    }
    throw new AssertionError(menu + " > " + item);
  }
}
