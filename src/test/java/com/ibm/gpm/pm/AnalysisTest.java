package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.gpm.Chart;
import com.ibm.gpm.GuiJobs;
import com.ibm.gpm.Metric;
import com.ibm.gpm.Metrics;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfDeskSet;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ResType;
import com.ibm.gpm.VarSpace;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A double click on a bar of a sampled volume list of the simulator opens the analysis dialog
 * (confirmed here from another thread) and then the metric's scenario desk, whose variables
 * name the volume of that bar. The definitions are read from rmfmetrics.ml as RMFMetrics reads
 * them (a temp copy naming the shipped desk by its full path), and the metric the host reports
 * is the one defined there. Needs a display.
 */
class AnalysisTest
{
  private static final String SOURCE_DESK =
      "[PERFDESK]\n   DESC=\"Volumes\"\n   {\n   [DATAVIEW]\n      DESC=\"Volumes of AQT1\"\n"
    + "      XAXIS=H\n      {\n      [SERIES]\n         CATEGORY=RMF\n         CNTTYPE=RMF#0020\n"
    + "         FULLRESNAME=,AQT1,MVS_IMAGE\n         PROXYID=LOCAL1\n         {\n"
    + "         [COUNTER_TYPE_INFO]\n            FILTER=ORD=VD;HI=20;\n            WSCOPE_TYPE=G\n"
    + "         }\n      }\n   }\n";

  private static void waitFor(BooleanSupplier cond) throws InterruptedException
  {
    for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(cond.getAsBoolean());
  }

  /**
   * The steps of PerfMon.main, in the temp folder, the package-private ones by reflection. The
   * definitions come first, as the file RMFMetrics would read is not in this working folder.
   */
  private static void startAsPerfMonMain(Path dir) throws Exception
  {
    System.setProperty("user.dir", dir.toString());
    Path desk = Files.copy(Paths.get("run/an_volume.po"), dir.resolve("an_volume.po"));
    String defs = new String(Files.readAllBytes(Paths.get("run/rmfmetrics.ml")))
                    .replace("!an_volume.po", "!" + desk);
    new Metrics("RMF", "com.ibm.gpm.pm.", Files.write(dir.resolve("rmfmetrics.ml"), defs.getBytes()).toString())
    {
      protected Metric createMetric() { return new RMFMetric(); }
      protected void setMetrics() { }
    };
    PMNLS.main(null);
    GuiJobs.openFrame(dir);
    PMFrame.getOpenPDPane().setVisible(true);
  }

  /**
   * Double clicks over the chart until one lands on a bar, once values are drawn, with the user's
   * OK on the modal analysis dialog; the desk that this opens among the open desks.
   */
  private static PerfDesk analyse(Chart chart) throws Exception
  {
    boolean[] confirmed = new boolean[1];
    Thread confirm = new Thread(() -> {
      while (!confirmed[0])
      {
        for (Window w : Window.getWindows())
          if (w instanceof AnalysisDlg && w.isShowing())
          {
            SwingUtilities.invokeLater(() -> ((AnalysisDlg) w).getRootPane().getDefaultButton().doClick());
            confirmed[0] = true;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    });
    confirm.setDaemon(true);
    confirm.start();
    int numDesks = PerfDeskSet.numberOfPerfDesks();
    for (int i = 0; i < 100 && !confirmed[0]; i++)
    {
      SwingUtilities.invokeAndWait(() -> {
        for (int y = chart.getHeight() - 1; y > 0 && !confirmed[0]; y -= 4)
          for (int x = 0; x < chart.getWidth() && !confirmed[0]; x += 2)
            chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK,
                                               x, y, 2, false, MouseEvent.BUTTON1));
      });
      Thread.sleep(200);
    }
    waitFor(() -> numDesks != PerfDeskSet.numberOfPerfDesks());

    assertEquals(numDesks + 1, PerfDeskSet.numberOfPerfDesks());
    return PerfDeskSet.getPerfDeskAt(numDesks);
  }

  @Test
  void doubleClickOnAVolumeOpensItsScenarioDeskResolved(@TempDir Path dir) throws Exception
  {
    startAsPerfMonMain(dir);
    // the host's metric under a defined id is the defined one
    assertSame(Metric.metricFromIds(0x8d0020, "RMF"),
               ResType.resTypeFromIds("MVS_IMAGE", "RMF").metricFromId(0x8d0020));

    // a sysplex on the simulator, logged on without the dialog as a remote caller does; named
    // as its sysplex, which it is taken for until the simulator has told the name
    RMFPMDomain domain = new RMFPMDomain("LOCAL1", "_test", 8801, "user", 180, Locale.getDefault(),
                                         TimeZone.getDefault(), 8803, false, false);
    ((RMFPMAppl) PMApplSet.applicationFromId("RMF")).addDomain(domain);
    domain.setPassword("pw");
    domain.rmi_open();
    waitFor(() -> domain.isOpen() && "LOCAL1".equals(domain.getSysplexName()));

    PerfDesk source = RMFPMDomain.createPerfDesk(
      Files.write(dir.resolve("volumes.po"), SOURCE_DESK.getBytes()).toString());
    source.start();
    Chart chart = source.getDataViewAt(0).getChart();

    PerfDesk analysis = analyse(chart);
    assertTrue(analysis.isAnalysisPerfDesk());
    VarSpace vs = analysis.getVarSpace();
    // the bare name of the volume the bar stands for
    String volume = vs.getResolved("~AN_RESN");
    assertTrue(volume.matches("[A-Z0-9]+"), volume);
    assertEquals("LOCAL1 AQT1 " + analysis.getId(),
                 vs.getResolved("~AN_DOM") + " " + vs.getResolved("~AN_RESU") + " " + vs.getResolved("~AN_ID"));
    // started: the names resolved and a value of the volume sampled
    waitFor(() -> 0 < analysis.getDataViewAt(0).getChart().getSeriesAt(0).getDoubleValueAt(0));
    assertEquals("Volume analysis - AQT1," + volume, analysis.getDescription());
    assertEquals("AQT1," + volume + ",VOLUME",
                 analysis.getDataViewAt(0).getSampleSpecAt(0).getResource().getDescription());

    // once it is closed, the next desk of the scenario is among the open desks too
    SwingUtilities.invokeAndWait(analysis::close);
    PerfDesk next = analyse(chart);
    assertSame(next, PerfDeskSet.perfDeskFromId(next.getId()));
    assertTrue(next.getDescription().startsWith("Volume analysis - AQT1,"), next.getDescription());
  }
}
