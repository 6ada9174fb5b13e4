package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.linux.LinDefDlg;
import com.ibm.gpm.pm.FilterTab;
import com.ibm.gpm.pm.LogonDlg;
import com.ibm.gpm.pm.RMFDefDlg;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFPMResource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The z/OS sysplex jobs on the built-in simulator (host "_test"): define, connect and browse (with
 * Properties and Find I/O Resource), sample DataViews, a historical range. Each job starts the
 * program (PerfMon.main) in a JVM of its own whose working folder is a temp copy of run/ with the
 * sysplex SIM and the Linux image lnx defined; Job then clicks menus, popups, toolbar and tree
 * there and answers the dialogs. Needs a display.
 */
public class SysplexJobsTest
{
  @TempDir
  Path dir;

  private void run(String job) throws Exception
  {
    Files.createDirectories(dir.resolve("private"));
    for (String file : new String[] { "private/pm.ini", "simulated.xml", "rmfmetrics.ml", "config.xml" })
      Files.copy(Paths.get("run", file), dir.resolve(file));
    Files.write(dir.resolve("private/rmf.ini"),
                ("[RMF]\n   {\n   [DOMAIN]\n      NAME=\"SIM\"\n      HOST=_test\n      USERID=user\n"
               + "      TCP_PORT=8801\n      XML_PORT=8803\n      USE_XML=NO\n      COMTO=180\n"
               + "      SINGLE_LOGON=FALSE\n   }\n").getBytes());
    Files.write(dir.resolve("private/linux.ini"),
                "[Linux]\n   {\n   [Linux]\n      NAME=\"lnx\"\n      HOST=127.0.0.1\n      TCP_PORT=8803\n   }\n"
                  .getBytes());
    GuiJobs.run(dir, Job.class, job);
  }

  @Test
  void defineWritesRmfIniAndRefusesDuplicateAndBadPort() throws Exception
  {
    run("define");
    String ini = new String(Files.readAllBytes(dir.resolve("private/rmf.ini")));
    assertTrue(ini.startsWith("[RMF]\n   {\n   [DOMAIN]\n      NAME=\"SIM\"\n"), ini);
    assertTrue(ini.contains("   [DOMAIN]\n      NAME=\"JOBS\"\n      HOST=_test\n      USERID=user1\n"
                            + "      TCP_PORT=8801\n      XML_PORT=8803\n      USE_XML=YES\n      COMTO=180\n"
                            + "      LOCALE=de,DE\n      TIMEZONE=Europe/Berlin\n"), ini);
    assertEquals(2, ini.split("\\[DOMAIN\\]").length - 1, ini);
  }

  @Test
  void connectBrowseShowPropertiesAndFindResources() throws Exception
  {
    run("connect");
  }

  @Test
  void sampleSingleFilteredListAndFoundLcuMetrics() throws Exception
  {
    run("sample");
  }

  @Test
  void pastRangeGivesItsValuesAndTheToolbarMovesAllDataViews() throws Exception
  {
    run("historical");
  }

  /** The user's side, in the started program. */
  public static class Job extends GuiJobs
  {
    static <T extends Component> List<T> all(Container c, Class<T> type)
    {
      List<T> found = new ArrayList<>();
      for (Component child : c.getComponents())
      {
        if (type.isInstance(child)) found.add(type.cast(child));
        if (child instanceof Container) found.addAll(all((Container) child, type));
      }
      return found;
    }

    static AbstractButton button(Container c, String text)
    {
      for (AbstractButton b : all(c, AbstractButton.class))
        if (text.equals(b.getText())) return b;
      return null;
    }

    static boolean noneShowing(Class<? extends Window> type)
    {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) return false;
      return true;
    }

    /** Answers the showing message box with OK and returns its text. */
    static String message() throws Exception
    {
      JDialog d = shown(JDialog.class, w -> !all(w, JOptionPane.class).isEmpty());
      JOptionPane pane = all(d, JOptionPane.class).get(0);
      onEDT(() -> pane.setValue(JOptionPane.OK_OPTION));
      return String.valueOf(pane.getMessage());
    }

    static AbstractButton toolbar(String text)
    {
      return button(all(PMFrame.getFrame().getContentPane(), PDControl.class).get(0), text);
    }

    /** Typed into the field: the text, then the key release the dialog listens to. */
    static void type(JTextField field, String text)
    {
      field.setText(text);
      field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    /** File > New > Sysplex: name, host _test, port, user id, DB2 subsystem and Europe/Berlin, then OK. */
    static void define(String name, String port, String user) throws Exception
    {
      waitFor(() -> noneShowing(RMFDefDlg.class));
      click(menu(PMNLS.FILE, PMNLS.NEW, PMNLS.DOMAINS));
      RMFDefDlg dlg = shown(RMFDefDlg.class, d -> true);
      AbstractButton ok = dlg.getRootPane().getDefaultButton();
      onEDT(() -> {
        List<JTextField> f = all(dlg, JTextField.class);
        f.removeIf(t -> t instanceof ROField);
        assertFalse(ok.isEnabled());
        type(f.get(0), name);
        type(f.get(1), "_test");
        type(f.get(2), port);
        assertFalse(ok.isEnabled());   // no user id yet
        type(f.get(4), user);
        assertTrue(ok.isEnabled());
        type(f.get(6), "DB2A");
        all(dlg, JComboBox.class).get(0).setSelectedIndex(Arrays.asList(LocaleText.getTZIds()).indexOf("Europe/Berlin"));
      });
      click(ok);
    }

    /**
     * Double click on the sysplex in the tree and the logon, until its label shows the sysplex
     * the simulator named: expanded before that, it would ask for the sysplex under its own name.
     */
    static RMFPMDomain open() throws Exception
    {
      RMFPMDomain dom = (RMFPMDomain) PMApplSet.applicationFromId("RMF").getDomainFromId("SIM");
      SwingUtilities.invokeLater(dom::defaultAction);
      LogonDlg logon = shown(LogonDlg.class, d -> true);
      onEDT(() -> all(logon, JPasswordField.class).get(0).setText("pw"));
      click(button(logon, PMNLS.OK));
      waitFor(() -> dom.isOpen() && dom.toString().startsWith("SIM - LOCAL1"));
      return dom;
    }

    /** Expands the node on the resource tree, once it can be, and waits for its child of that name. */
    static RMFPMResource child(PMObjectTreeNode node, String name) throws Exception
    {
      RMFPMResource[] found = new RMFPMResource[1];
      waitFor(() -> {
        SwingUtilities.invokeLater(() -> PMFrame.getPMObjTree().expandPath(node.getTreePath()));
        for (int i = 0; i < node.getCurrentChildCount(); i++)
          if (name.equals(((PMObjectTreeNode) node.getChildAt(i)).getPMObject().toString()))
            found[0] = (RMFPMResource) ((PMObjectTreeNode) node.getChildAt(i)).getPMObject();
        return null != found[0];
      });
      return found[0];
    }

    /** The text of a resource properties window once filled. */
    static String properties(String resource) throws Exception
    {
      TAFrame f = shown(TAFrame.class, w -> w.getTitle().equals(PMNLS.T_PREFIX_P + " " + resource));
      JTextArea text = all(f.getContentPane(), JTextArea.class).get(0);
      waitFor(() -> 0 < text.getText().length());
      onEDT(f::dispose);
      return text.getText();
    }

    /** Popup New DataView on the resource, then the metric added. */
    static DataView newDataView(RMFPMResource res, String metric, String pattern) throws Exception
    {
      SwingUtilities.invokeLater(() -> res.getNewDVAction().actionPerformed(null));
      return addMetric(metric, pattern);
    }

    /** OK in the new DataView's properties, the metric added in SampleDlg, filtered by name. */
    public static DataView addMetric(String metric, String pattern) throws Exception
    {
      click(button(shown(DVPropsDlg.class, d -> true), PMNLS.OK));
      SampleDlg dlg = shown(SampleDlg.class, d -> true);
      JList metrics = all(dlg, ContextList.class).get(0);
      onEDT(() -> {
        for (int i = 0; i < metrics.getModel().getSize(); i++)
          if (String.valueOf(metrics.getModel().getElementAt(i)).startsWith(metric)) metrics.setSelectedIndex(i);
      });
      if (null != pattern)
      {
        FilterTab filter = all(dlg, FilterTab.class).get(0);
        JList names = all(filter, JList.class).get(0);
        waitFor(() -> 0 < names.getModel().getSize());   // the volumes the simulator lists
        onEDT(() -> {
          all(dlg, JTabbedPane.class).get(0).setSelectedComponent(filter);
          all(filter, JTextField.class).stream().filter(t -> !(t instanceof ROField)).findFirst().get().setText(pattern);
        });
      }
      onEDT(() -> button(dlg, PMNLS.ADD).doClick());
      click(button(dlg, PMNLS.CLOSE));
      waitFor(() -> noneShowing(SampleDlg.class));
      PerfDesk pd = PMFrame.selectedPerfDesk();
      return pd.getDataViewAt(pd.numberOfDataViews() - 1);
    }

    static TimeSeries series(DataView dv)
    {
      return (TimeSeries) dv.getChart().getSeriesAt(0);
    }

    /** Two DataViews on AQT1: a single-valued metric and a list filtered by name. */
    static DataView[] dataViews(RMFPMDomain dom) throws Exception
    {
      RMFPMResource image = child(dom.getNode(), "AQT1,Image");
      return new DataView[] { newDataView(image, "Value 0170, 70 to 100", null),
                              newDataView(image, "Value 0020 by volume, 10 to 40", "SYSP*") };
    }

    /** Toolbar Start, until the DataViews have values. */
    static void started(DataView[] dvs) throws Exception
    {
      click(toolbar(PMNLS.START));
      waitFor(() -> dvs[0].getChart().isStarted() && 0 < series(dvs[0]).numberOfValues()
                    && dvs[1].getChart().isStarted() && 0 < series(dvs[1]).numberOfValues());
    }

    /** Toolbar Stop, once the start has ended. */
    static void stopped(DataView[] dvs) throws Exception
    {
      Thread.sleep(1000);   // the start ends in later events
      click(toolbar(PMNLS.STOP));
      waitFor(() -> !dvs[0].getChart().isStarted() && !dvs[1].getChart().isStarted());
    }

    static void jobDefine() throws Exception
    {
      define("JOBS", "8801", "user1");
      waitFor(() -> noneShowing(RMFDefDlg.class));
      PMAppl appl = PMApplSet.applicationFromId("RMF");
      PMDomain jobs = appl.getDomainFromId("JOBS");
      assertSame(appl.getNode(), jobs.getNode().getParent());
      assertEquals(2, appl.numberOfDomains());
      assertEquals("DB2A", ((RMFPMDomain) jobs).getAVA("SSID"));

      // the same name again, then a port that is no number: each refused, the dialog stays open
      // with what was entered
      define("JOBS", "8801", "user2");
      assertEquals(PMNLS.DUPLICATE_NAME + " " + PMNLS.DOMAIN + " 'JOBS' " + PMNLS.EXISTS, message());
      RMFDefDlg dlg = shown(RMFDefDlg.class, d -> true);
      List<JTextField> f = all(dlg, JTextField.class);
      f.removeIf(t -> t instanceof ROField);
      assertEquals("user2", f.get(4).getText());
      onEDT(() -> {
        type(f.get(0), "JOBS2");
        type(f.get(2), "");
      });
      click(dlg.getRootPane().getDefaultButton());
      assertEquals(PMNLS.INVALID_INTEGER, message());
      waitFor(() -> dlg.isShowing() && "JOBS2".equals(f.get(0).getText()));
      click(button(dlg, PMNLS.CANCEL));
      waitFor(() -> noneShowing(RMFDefDlg.class));
      assertEquals(2, appl.numberOfDomains());
      assertSame(jobs, appl.getDomainFromId("JOBS"));

      // a Linux image of a name that is taken: refused, the dialog stays open
      click(menu(PMNLS.FILE, PMNLS.NEW, PMNLS.LINIMAGE));
      LinDefDlg lin = shown(LinDefDlg.class, d -> true);
      List<JTextField> g = all(lin, JTextField.class);
      g.removeIf(t -> t instanceof ROField);
      onEDT(() -> {
        type(g.get(0), "lnx");
        type(g.get(1), "127.0.0.1");
        type(g.get(3), "user3");
      });
      click(lin.getRootPane().getDefaultButton());
      assertEquals(PMNLS.DUPLICATE_NAME + " " + PMNLS.DOMAIN + " 'lnx' " + PMNLS.EXISTS, message());
      waitFor(() -> lin.isShowing() && "user3".equals(g.get(3).getText()));
      click(button(lin, PMNLS.CANCEL));
      waitFor(() -> noneShowing(LinDefDlg.class));
      assertEquals(1, PMApplSet.applicationFromId("Linux").numberOfDomains());
    }

    static void jobConnect() throws Exception
    {
      RMFPMDomain dom = open();
      // the tree: sysplex, z/OS images, their resources as the simulator reports them
      PMObjectTreeNode spx = dom.getNode();
      RMFPMResource image = child(spx, "AQT1,Image");
      child(spx, "CF03,Coupling Facility");
      RMFPMResource volumes = child(child(image.getNode(), "AQT1,I/O-Subsystem").getNode(), "AQT1,All Volumes");
      RMFPMResource volume = child(volumes.getNode(), "AQT1,SYSPAG,Volume");
      waitFor(() -> 18 == volumes.getNode().getCurrentChildCount());

      // popup Properties
      SwingUtilities.invokeLater(volume::showResourceProperties);
      assertEquals("Device type: 3390-3\nControl unit type: 3990-3\nDevice address: 01AF\n",
                   properties("AQT1,SYSPAG,Volume"));

      // Actions > Find I/O Resource: a channel by name, Properties; the Linux image lnx defined
      assertEquals(1, PMApplSet.applicationFromId("Linux").numberOfDomains());
      click(menu(PMNLS.ACTIONS, PMNLS.FIND_IO_RES));
      JDialog find = shown(JDialog.class, d -> PMNLS.FIND_IO_RES.equals(d.getTitle()));
      onEDT(() -> {
        all(find, JTextField.class).get(0).setText("0a");
        all(find, JComboBox.class).get(2).setSelectedIndex(1);   // Channel Path
        button(find, "Properties").doClick();
      });
      assertEquals("Channel path type: BMPX\n", properties("AQT1,0A,Channel Path"));
      assertEquals(1, PMApplSet.applicationFromId("RMF").numberOfDomains());
    }

    static void jobSample() throws Exception
    {
      DataView[] dvs = dataViews(open());
      // Actions > Find I/O Resource: an LCU by name, Add DataView
      click(menu(PMNLS.ACTIONS, PMNLS.FIND_IO_RES));
      JDialog find = shown(JDialog.class, d -> PMNLS.FIND_IO_RES.equals(d.getTitle()));
      onEDT(() -> {
        all(find, JTextField.class).get(0).setText("01a0");
        all(find, JComboBox.class).get(2).setSelectedIndex(2);   // Logical Control Unit
        button(find, "Add DataView").doClick();
      });
      DataView lcu = addMetric("Value 1260, 128 to 255", null);

      started(dvs);
      waitFor(() -> 0 < series(lcu).numberOfValues());
      double single = series(dvs[0]).getDoubleValueAt(0);
      assertTrue(70 <= single && single <= 100, "" + single);
      assertTrue(128 <= series(lcu).getDoubleValueAt(0) && series(lcu).getDoubleValueAt(0) <= 255);
      // only the volumes the name pattern lets through
      assertTrue(series(dvs[1]).getValueAt(0).matches("SYSPA[G1] [\\d.]+(,SYSPA[G1] [\\d.]+)?"),
                 series(dvs[1]).getValueAt(0));
      stopped(dvs);
    }

    static void jobHistorical() throws Exception
    {
      RMFPMDomain dom = open();
      DataView[] dvs = dataViews(dom);
      started(dvs);
      stopped(dvs);
      Thread.sleep(2000);
      // the first DataView clicked on, then Set Time: the range is for all of them
      onEDT(() -> {
        try { dvs[0].getChartFrame().setSelected(true); }
        catch (java.beans.PropertyVetoException e) { throw new RuntimeException(e); }
      });
      long[] start = new long[1];
      click(toolbar(PMNLS.SET_TIME));
      SetTimeDateDlg dlg = shown(SetTimeDateDlg.class, d -> true);
      onEDT(() -> start[0] = all(dlg, DateSpinbutton.class).get(0).getTime2());
      click(dlg.getRootPane().getDefaultButton());

      // each DataView: a sample for each 30 s interval of the 10 minutes, time-stamped as asked
      SimpleDateFormat stamps = dom.getDefaultDateFormat();
      String first = stamps.format(new java.util.Date(start[0]));
      for (int v = 0; v < 2; v++)
      {
        TimeSeries series = series(dvs[v]);
        int[] at = { -1 };
        waitFor(90, () -> {
          for (int i = 0; -1 == at[0] && i < series.numberOfValues(); i++)
            if (first.equals(series.getDateTimeAt(i))) at[0] = i;
          return -1 != at[0] && at[0] + 21 <= series.numberOfValues();
        });
        String want = "", have = "";
        for (int i = 0; i < 21; i++)
        {
          want += " " + stamps.format(new java.util.Date(start[0] + i * 30000)).substring(11);
          have += " " + series.getDateTimeAt(at[0] + i).substring(11);
        }
        assertEquals(want, have);
      }
      click(toolbar(PMNLS.STOP));

      // |< and >| move every DataView; > moves the selected one and Sync brings the other along
      SimpleDateFormat chart = new SimpleDateFormat(TimeSeries.getTimeFormat());
      onEDT(() -> toolbar(">|").doClick());
      // a list DataView shows one sample, the other one its last page
      assertEquals(series(dvs[1]).getDateTimeAt(series(dvs[1]).numberOfValues() - 1),
                   chart.format(dvs[1].getChart().getSelectedDate()));
      onEDT(() -> toolbar("|<").doClick());
      for (DataView dv : dvs)
        assertEquals(series(dv).getDateTimeAt(0), chart.format(dv.getChart().getSelectedDate()));
      for (int i = 0; i < 5 && !first.equals(chart.format(dvs[0].getChart().getSelectedDate())); i++)
        onEDT(() -> toolbar(PMNLS.STEP_FORW).doClick());
      assertEquals(first, chart.format(dvs[0].getChart().getSelectedDate()));
      assertEquals(first, chart.format(dvs[1].getChart().getSelectedDate()));
    }

    public static void main(String[] a)
    {
      start("linux", () -> {
        switch (a[0])
        {
          case "define": jobDefine(); break;
          case "connect": jobConnect(); break;
          case "sample": jobSample(); break;
          default: jobHistorical();
        }
      });
    }
  }
}
