package com.ibm.gpm;

import static com.ibm.gpm.GuiJobs.find;
import static com.ibm.gpm.GuiJobs.onEDT;
import static com.ibm.gpm.GuiJobs.shown;
import static com.ibm.gpm.GuiJobs.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * A PerfDesk with a DataView of two single series and one of a list series, sampled from a
 * sysplex on the simulator and driven as their popups, dialogs and menus drive them. Modal
 * dialogs are answered from the test thread. Needs a display.
 */
@Timeout(value = 3, unit = TimeUnit.MINUTES, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DataViewJobsTest
{
  @TempDir
  static Path cvDir;

  private static PerfDesk cvDesk;

  private static String series(String metric)
  {
    return "      [SERIES]\n         CATEGORY=RMF\n         CNTTYPE=RMF#" + metric + "\n"
         + "         FULLRESNAME=,LOCAL1,SYSPLEX\n         PROXYID=LOCAL1\n";
  }

  private static final String DESK =
      "[PERFDESK]\n   DESC=\"DataView jobs\"\n   STARTUP=N\n   {\n"
    + "   [DATAVIEW]\n      DESC=\"Single\"\n      XAXIS=H\n      {\n"
    + series("0160") + series("04a0") + "      }\n"
    + "   [DATAVIEW]\n      DESC=\"List\"\n      XAXIS=H\n      {\n" + series("0220") + "      }\n"
    + "   }\n";

  private static int values(DataView dv)
  {
    return dv.getChart().getSeriesLength();
  }

  /** The cells of a .wk1 file read from its records, "column,row" to a label's text or a number. */
  private static Map<String, Object> cells(File file) throws Exception
  {
    ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
    assertEquals(0x00, b.getShort()); // BOF
    int bof = b.getShort();
    b.position(b.position() + bof);
    Map<String, Object> cells = new HashMap<>();
    for (int type; 0x01 != (type = b.getShort()); )
    {
      int end = b.getShort() + b.position();
      b.get(); // format
      String at = b.getShort() + "," + b.getShort();
      if (0x0F == type)
      {
        byte[] text = new byte[end - b.position() - 1];
        b.get(text);
        assertEquals('\'', text[0]); // left aligned label
        cells.put(at, new String(text, 1, text.length - 1, StandardCharsets.ISO_8859_1));
      }
      else
      {
        assertEquals(0x0E, type);
        cells.put(at, b.getDouble());
      }
      b.position(end);
    }
    assertEquals(0, b.getShort()); // EOF has no data and ends the file
    assertFalse(b.hasRemaining());
    return cells;
  }

  @BeforeAll
  static void startWithASampledDesk() throws Exception
  {
    if (null == PMFrame.getFrame())
    {
      // as PerfMon.main does, in a working folder of its own
      System.setProperty("user.dir", cvDir.toString());
      new PMNLS(new Locale("en", ""));
      // the metric definitions come first, as the file RMFMetrics would read is not in
      // the working folder
      if (null == Metrics.metricsFromProdId("RMF"))
        new Metrics("RMF", "com.ibm.gpm.pm.", new File("run/rmfmetrics.ml").getAbsolutePath())
        {
          protected Metric createMetric()
          {
            try
            {
              Constructor<?> c = Class.forName("com.ibm.gpm.pm.RMFMetric").getDeclaredConstructor();
              c.setAccessible(true);
              return (Metric) c.newInstance();
            }
            catch (ReflectiveOperationException e)
            {
              throw new IllegalStateException(e);
            }
          }
          protected void setMetrics() { }
        };
      GuiJobs.openFrame(cvDir);
    }
    // a sysplex on the simulator, logged on without the dialog; named as its sysplex, which it
    // is taken for until the simulator has told the name
    RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
    RMFPMDomain domain = (RMFPMDomain) appl.getDomainFromId("LOCAL1");
    if (null == domain)
    {
      domain = new RMFPMDomain("LOCAL1", "_test", 8801, "user", 180, Locale.getDefault(),
                               TimeZone.getDefault(), 8803, false, false);
      appl.addDomain(domain);
    }
    domain.setPassword("pw");
    if (!domain.isOpen()) domain.rmi_open();
    waitFor(domain::isOpen);

    Path desk = Files.write(cvDir.resolve("dvjobs.po"), DESK.getBytes());
    onEDT(() -> cvDesk = RMFPMDomain.createPerfDesk(desk.toString()));
    // each start takes a sample at once; Stop and Start of the desk a second apart collect three
    for (int i = 0; i < 3; i++)
    {
      int single = values(cvDesk.getDataViewAt(0)), list = values(cvDesk.getDataViewAt(1));
      Thread.sleep(1100);
      onEDT(() -> cvDesk.stop());
      cvDesk.start();
      waitFor(() -> values(cvDesk.getDataViewAt(0)) > single && values(cvDesk.getDataViewAt(1)) > list);
    }
  }

  @AfterAll
  static void closeDesk() throws Exception
  {
    if (null != cvDesk) onEDT(() -> cvDesk.closePerfDeskWithoutChanging());
  }

  /** Plot/Save: what PlotDlg's Save hands the 1-2-3 file writer for the chart of the DataView. */
  private static Map<String, Object> plotSave(DataView dv, String fileName) throws Exception
  {
    Chart chart = dv.getChart();
    SwingUtilities.invokeLater(() -> chart.plotSeries());
    PlotDlg dlg = shown(PlotDlg.class, d -> true);
    File file = cvDir.resolve(fileName).toFile();
    onEDT(() -> {
      Vector legends = new Vector();
      for (int i = 0; i < chart.getNumSeries(); i++)
        legends.add(chart.getSampleSpecAt(i).getLegend());
      new SeriesL123File(file.getPath(), legends, chart.getIvSeries(), dlg.getFromIndex(),
                         dlg.getToIndex() - 1, chart.isList(), dlg.getValueNames(), dlg.getSeriesSelected());
      find(dlg, AbstractButton.class, PMNLS.CANCEL).doClick();
    });
    return cells(file);
  }

  @Test
  void plotSaveWritesAWorksheetWithTheChartsLabelsTimesAndValues() throws Exception
  {
    // two single series: a time column and a column per series
    DataView dv = cvDesk.getDataViewAt(0);
    onEDT(() -> dv.stop());
    TimeSeries a = (TimeSeries) dv.getChart().getSeriesAt(0), b = (TimeSeries) dv.getChart().getSeriesAt(1);
    Map<String, Object> cells = plotSave(dv, "single.wk1");
    assertEquals(PerfMon.getTitle(), cells.get("0,0"));
    assertEquals(PMNLS.DATE_LBL + " " + a.getDateAt(0), cells.get("2,0") + " " + cells.get("3,0"));
    assertEquals(PMNLS.TIME_LBL, cells.get("0,2"));
    assertEquals(dv.getSampleSpecAt(1).getLegend(), cells.get("2,2"));
    int n = dv.getChart().getSeriesLength();
    assertEquals(7 + 3 * n, cells.size());
    for (int i = 0; i < n; i++)
    {
      assertEquals(a.getTimeAt(i), cells.get("0," + (i + 3)));
      assertEquals(a.getDoubleValueAt(i), cells.get("1," + (i + 3)));
      assertEquals(b.getDoubleValueAt(i), cells.get("2," + (i + 3)));
    }

    // a list series: its legend, and a column per name chosen in the dialog, the highest first
    DataView list = cvDesk.getDataViewAt(1);
    onEDT(() -> list.stop());
    ListSeries s = (ListSeries) list.getChart().getSeriesAt(0);
    cells = plotSave(list, "list.wk1");
    assertEquals(PMNLS.SERIES_LBL + " " + list.getSampleSpecAt(0).getLegend(), cells.get("0,1") + " " + cells.get("1,1"));
    String name = (String) cells.get("1,2");
    assertEquals(s.gatherValues(ListSeries.ACCMODE_MAX).valueAt(0).valueName(), name);
    assertNull(cells.get("2,2"));
    for (int i = 0; i < s.numberOfValues(); i++)
    {
      assertEquals(s.getTimeAt(i), cells.get("0," + (i + 3)));
      assertEquals(s.getDoubleValueAt(name, i), (Double) cells.get("1," + (i + 3)), 0.0);
    }
  }

  @Test
  void aRunningDataViewTurnedVerticalKeepsItsSeriesAndItsNewChartGetsTheSamples() throws Exception
  {
    DataView dv = cvDesk.getDataViewAt(0);
    if (!dv.isStarted())
    {
      int k = values(dv);
      onEDT(() -> dv.requestStart());
      waitFor(() -> values(dv) > k);
    }
    // a sample a second later has a time of its own
    Thread.sleep(1100);
    Chart before = dv.getChart();
    Vector series = before.getIvSeries();
    int n = values(dv);

    // File > Properties > DataView on a running view: Vertical and OK in the dialog
    SwingUtilities.invokeLater(() -> before.ChangeSeriesDlg());
    DVPropsDlg dlg = shown(DVPropsDlg.class, d -> true);
    onEDT(() -> {
      find(dlg, AbstractButton.class, PMNLS.C_VERTICAL).doClick();
      find(dlg, AbstractButton.class, PMNLS.OK).doClick();
    });
    waitFor(() -> dv.getChart() instanceof VChart);
    assertSame(series, dv.getChart().getIvSeries());
    assertEquals(2, dv.getChart().getNumSeries());
    assertEquals("V", dv.getAVA("XAXIS"));

    // the new chart is sampled, and a stop and start take one sample, not one for each chart
    waitFor(() -> values(dv) > n);
    Thread.sleep(1100);
    int m = values(dv);
    onEDT(() -> dv.stop());
    onEDT(() -> dv.requestStart());
    waitFor(() -> values(dv) > m);
    TimeSeries a = (TimeSeries) dv.getChart().getSeriesAt(0);
    for (int i = 1; i < a.numberOfValues(); i++)
      assertNotEquals(a.getDateTimeAt(i - 1), a.getDateTimeAt(i));
  }

  @Test
  void colorInTheSecondSeriesPropertiesRecoloursTheSecondSeries() throws Exception
  {
    Chart chart = cvDesk.getDataViewAt(0).getChart();
    Series master = (Series) chart.getIvSeries().get(0);
    Color first = master.getColor(0), firstSpec = chart.getSampleSpecAt(0).getColor();
    Color chosen = new Color(1, 2, 3);
    // File > Properties > Series... with the second series chosen, as after a click on the first
    onEDT(() -> chart.ivSeriesIndex = 0);
    SwingUtilities.invokeLater(() -> new SamplePropsDlg(chart.getChartFrame(), chart, chart.getSampleSpecAt(1)));
    SamplePropsDlg dlg = shown(SamplePropsDlg.class, d -> true);
    GuiJobs.click(find(dlg, AbstractButton.class, PMNLS.COLOR_CHOOSER));
    JDialog chooser = shown(JDialog.class, d -> null != find(d, JColorChooser.class, null));
    onEDT(() -> {
      find(chooser, JColorChooser.class, null).setColor(chosen);
      find(chooser, AbstractButton.class, UIManager.getString("ColorChooser.okText")).doClick();
    });
    onEDT(() -> find(dlg, AbstractButton.class, PMNLS.CANCEL).doClick());
    assertEquals(chosen, master.getColor(1));
    assertEquals(chosen, chart.getSampleSpecAt(1).getColor());
    assertEquals(first, master.getColor(0));
    assertEquals(firstSpec, chart.getSampleSpecAt(0).getColor());
  }

  @Test
  void sampleSettingsFromATimeOnSampleEverySeriesForAYear() throws Exception
  {
    DataView dv = cvDesk.getDataViewAt(0);
    onEDT(() -> dv.stop());
    Chart chart = dv.getChart();
    // Sample settings: From ticked, To not, OK
    SwingUtilities.invokeLater(() -> chart.sampleSettings());
    SampleSetDlg dlg = shown(SampleSetDlg.class, d -> true);
    onEDT(() -> {
      find(dlg, JCheckBox.class, PMNLS.L_FROM_S).setSelected(true);
      find(dlg, JCheckBox.class, PMNLS.L_TO_S).setSelected(false);
      find(dlg, AbstractButton.class, PMNLS.OK).doClick();
    });
    long stop = chart.getSampleSpecAt(0).getStopTime();
    assertEquals(stop, chart.getSampleSpecAt(1).getStopTime());
    assertTrue(stop - System.currentTimeMillis() > 364L * 24 * 3600 * 1000);
    // back to sampling from the present, as with neither box ticked
    onEDT(() -> {
      for (int i = 0; i < chart.getNumSeries(); i++)
        chart.getSampleSpecAt(i).setTimeMillis(System.currentTimeMillis(), 0, 0);
    });
  }

  @Test
  void copyAndThePastePopupOfTheDeskCloneTheDataView() throws Exception
  {
    DataView dv = cvDesk.getDataViewAt(1);
    int before = cvDesk.numberOfDataViews();
    onEDT(() -> {
      dv.getChart().makePopupMenus();
      dv.getChart().ivMICopy.doClick();
    });
    PerfDesk.PasteAction paste = new PerfDesk.PasteAction(cvDesk);
    assertTrue(paste.isEnabled());
    onEDT(() -> paste.actionPerformed(null));

    assertEquals(before + 1, cvDesk.numberOfDataViews());
    DataView copy = cvDesk.getDataViewAt(before);
    assertEquals(dv.getDescription() + DataView.COPY_SUFFIX, copy.getDescription());
    assertEquals(dv.getSampleSpecAt(0).getLegend(), copy.getSampleSpecAt(0).getLegend());
    assertNotSame(dv.getSampleSpecAt(0), copy.getSampleSpecAt(0));
    assertNotSame(dv.getChart(), copy.getChart());
    assertTrue(copy.getChart().isList());
    // pasted once, Paste is off until the next Copy
    assertFalse(paste.isEnabled());
    onEDT(() -> copy.remove());
  }

  @Test
  void theWorksheetKeepsToMaxValuesRowsAndToTheSelectedSeries() throws Exception
  {
    TimeSeries a = new TimeSeries(9000, true, null);
    for (int i = 0; i < 9000; i++)
      a.appendDateValue(String.format("2026/12/17 %02d:%02d:%02d", i / 3600, i / 60 % 60, i % 60),
                        Integer.toString(i), new WarningLevel(0));
    Vector series = new Vector();
    series.add(a);
    series.add(new TimeSeries(a, a.getObjColors()));
    Vector legends = new Vector();
    legends.add("A");
    legends.add("B");

    // 9000 rows asked for: the first MAX_VALUES (8180) are written, after a warning
    File all = cvDir.resolve("all.wk1").toFile();
    Thread save = new Thread(() -> new SeriesL123File(all.getPath(), legends, series, 0, 8999, false,
                                                      null, new boolean[] {true, true}));
    save.start();
    JDialog warning = shown(JDialog.class, d -> true);
    assertEquals(PMNLS.WK1_ERROR, find(warning, JOptionPane.class, null).getMessage());
    onEDT(() -> warning.dispose());
    save.join();
    Map<String, Object> cells = cells(all);
    assertEquals(8179.0, cells.get("1,8182"));
    assertNull(cells.get("0,8183"));

    // the last rows, from beyond MAX_VALUES, with both series selected
    boolean[] both = {true, true};
    File last = cvDir.resolve("last.wk1").toFile();
    new SeriesL123File(last.getPath(), legends, series, 8990, 8999, false, null, both);
    cells = cells(last);
    assertArrayEquals(new boolean[] {true, true}, both);
    assertEquals("B", cells.get("2,2"));
    assertEquals("02:29:59", cells.get("0,12"));
    assertEquals(8999.0, cells.get("1,12"));
    assertEquals(Double.MIN_VALUE, cells.get("2,12"));
  }
}
