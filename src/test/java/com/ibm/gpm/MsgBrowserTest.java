package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An error message opens the message browser; File > Save writes the messages to the file chosen
 * and offers that file again; Help > Message help opens msg.htm at the selected message id.
 */
class MsgBrowserTest
{
  private static final String MSG =
      "GPM0402I Cannot connect to host 127.0.0.9 port 8801: no server is listening.";
  private TAFrame ivFrame;

  @BeforeEach
  void browseMessage() throws Exception
  {
    new PMNLS(new Locale("en", ""));
    PerfMon.browseMessage(MSG);
    ivFrame = GuiJobs.shown(TAFrame.class, w -> true);
    assertNotNull(ivFrame);
  }

  @AfterEach
  void close() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> ivFrame.getJMenuBar().getMenu(0).getItem(1).doClick());
    assertFalse(ivFrame.isShowing());
  }

  @Test
  void saveWritesTheMessagesAndOffersTheFileAgain(@TempDir Path dir) throws Exception
  {
    JMenuItem save = ivFrame.getJMenuBar().getMenu(0).getItem(0);
    assertEquals("*.msg", chooseFile(save, dir.toString(), "first.msg"));
    String text = new String(Files.readAllBytes(dir.resolve("first.msg")));
    assertTrue(text.endsWith("\n" + MSG + "\n"), text);

    // the next save offers the file saved before
    String offered = chooseFile(save, dir.toString(), "second.msg");
    assertEquals(dir.resolve("first.msg").toFile(), new File(offered));
    assertEquals(text, new String(Files.readAllBytes(dir.resolve("second.msg"))));
  }

  @Test
  void messageHelpOpensMsgHtmAtTheSelectedId(@TempDir Path dir) throws Exception
  {
    File args = new File(dir.toFile(), "args");
    File browser = new File(dir.toFile(), "browser");
    Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" > " + args + "\n").getBytes());
    browser.setExecutable(true);
    String oldBrowser = PerfMon.getHelpBrowser();
    PerfMon.setHelpBrowser(browser.getPath());
    try
    {
      JTextArea area = (JTextArea) ((JScrollPane) ivFrame.getContentPane().getComponent(0))
          .getViewport().getView();
      // the id alone, then the whole message with its separator and time stamp
      for (boolean whole : new boolean[] {false, true})
      {
        args.delete();
        SwingUtilities.invokeAndWait(() -> {
          int at = area.getText().indexOf("GPM0402I");
          if (whole)
            area.selectAll();
          else
            area.select(at, at + 8);
          ivFrame.getJMenuBar().getMenu(1).getItem(1).doClick();
        });
        for (int i = 0; i < 50 && 0 == args.length(); i++)
          Thread.sleep(100);
        assertEquals(PerfMon.getWorkDir() + "/msg.htm#GPM0402I\n",
                     new String(Files.readAllBytes(args.toPath())));
      }
    }
    finally
    {
      PerfMon.setHelpBrowser(oldBrowser);
    }
  }

  /**
   * Clicks the menu item, answers the file dialog with the folder and file, and returns the
   * file the dialog offered.
   */
  private static String chooseFile(JMenuItem item, String folder, String file) throws Exception
  {
    SwingUtilities.invokeLater(() -> item.doClick());
    FileDialog fd = GuiJobs.shown(FileDialog.class, w -> true);
    assertNotNull(fd);
    String offered = fd.getFile();
    // answered on the event thread, once the dialog's show has ended there
    SwingUtilities.invokeAndWait(() -> {
      fd.setDirectory(folder);
      fd.setFile(file);
      fd.setVisible(false);
    });
    File saved = new File(folder, file);
    // created before it is written: waited for until it holds the messages
    for (int i = 0; i < 50 && 0 == saved.length(); i++)
      Thread.sleep(100);
    return offered;
  }
}
