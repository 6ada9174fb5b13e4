/*
 * Runs a LinuxGatherer in the same process and checks the client side against it. The tests open a
 * LinImage and list its resource types, sample a filtered CPU list metric and then the same metric
 * for a memory resource, and have LinSpread print a one-minute range of a memory metric. The
 * gatherer is started once for all tests on a free loopback address, and user.dir is pointed at
 * the configuration folder and restored at the end.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.ChartEvent;
import com.ibm.gpm.Metric;
import com.ibm.gpm.PMObjectTreeNode;
import com.ibm.gpm.ResType;
import com.ibm.gpm.SampleSpec;
import com.ibm.gpm.linux.LinImage;
import com.ibm.gpm.linux.LinMetricVars;
import com.ibm.gpm.linux.LinPMResource;

import gatherer.LinuxGatherer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.BindException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Linux jobs against the Linux gatherer stand-in: open an image, sample a metric, convert a
 * range with LinSpread.
 */
class LinuxJobsTest
{
  /**
   * Set once in startStandIn and shared by every test.
   */
  static LinuxGatherer cvGatherer;
  static String cvHost;
  static String cvUserDir = System.getProperty("user.dir");

  @BeforeAll
  static void startStandIn() throws Exception
  {
    String config = new File("run/config.xml").getAbsolutePath();
    // LinImage reads config.xml from the program's working folder
    System.setProperty("user.dir", new File(config).getParent());
    cvGatherer = new LinuxGatherer(config, 1, 60);
    // the image is defined with port 8803, so find a loopback address free on it
    for (int i = 2; null == cvHost; i++)
    {
      try
      {
        cvGatherer.start("127.0.88." + i, 8803);
        cvHost = "127.0.88." + i;
      }
      catch (BindException e)
      {
      }
    }
    // the first interval ends within 2 seconds, then one each second
    Thread.sleep(4000);
  }

  @AfterAll
  static void stopStandIn() throws Exception
  {
    cvGatherer.close();
    // Restores the working folder so that later test classes see the original value.
    System.setProperty("user.dir", cvUserDir);
  }

  /**
   * Each test opens its own image on the address chosen at start-up and asserts open's return
   * code.
   */
  private static LinImage openImage()
  {
    LinImage image = new LinImage("lnx", cvHost, 8803, "", 90, Locale.getDefault(), TimeZone.getDefault());
    assertEquals(4, image.open());
    return image;
  }

  @Test
  void openListsResourceTypes()
  {
    PMObjectTreeNode node = openImage().getNode();
    Vector types = new Vector();
    for (int i = 0; i < node.getChildCount(); i++)
      types.add(((LinPMResource) ((PMObjectTreeNode) node.getChildAt(i)).getPMObject()).getResTypeId());
    assertEquals("[LINUX_CPU, LINUX_MEMORY, LINUX_NETWORK, LINUX_I/O, LINUX_FILESYSTEM]", types.toString());

    // The CPU list metric sampled in sampleFilteredListAndRejectedMetric must be a list metric.
    Metric m = ResType.resTypeFromIds("LINUX_CPU", "Linux").metricFromId(0x400010);
    assertEquals("% CPU busy by processor", m.description());
    assertTrue(m.isList());
  }

  @Test
  void sampleFilteredListAndRejectedMetric()
  {
    LinImage image = openImage();
    LinMetricVars mv = new LinMetricVars();
    // the filter tab sends the pattern in upper case; LB=0 keeps an idle cpu0 (value 0)
    mv.setFilter("PAT=CPU0;ORD=VD;LB=0;HI=20;");
    String[] got = new String[2];
    // The anonymous subclass overrides postSampleDone to capture the event's time and value in an
    // array, which the inner class can write to.
    SampleSpec spec = new SampleSpec("Linux", "lnx", new LinPMResource(",,LINUX_CPU", false),
                                     Metric.metricFromIds(0x400010, "Linux"), mv, 60, System.currentTimeMillis(), 0)
    {
      public void postSampleDone(ChartEvent e)
      {
        got[0] = e.getTime();
        got[1] = e.getValue();
      }
    };
    assertTrue(image.sample(spec));
    // With the filter, only the cpu0 row is left, shown as its name and a number.
    assertTrue(got[1].matches("cpu0 \\d+(\\.\\d+)?"), got[1]);
    assertTrue(got[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"), got[0]);
    // The image takes the gatherer's one-second interval.
    assertEquals(1, image.getIntervalSec());

    // a metric of another resource type is answered with an error row
    spec.setResource(new LinPMResource(",,LINUX_MEMORY", false));
    // Cleared so that assertNull shows no postSampleDone was delivered for the rejected sample.
    got[1] = null;
    assertFalse(image.sample(spec));
    assertNull(got[1]);
  }

  @Test
  void linSpreadListsEveryIntervalOfTheRange()
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
    long now = System.currentTimeMillis();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // LinSpread.main prints its result, so System.out is captured; the finally restores it even if
    // main throws.
    System.setOut(new PrintStream(out, true));
    try
    {
      // The range runs from 60000 ms ago until now, in yyyyMMddHHmmss form.
      LinSpread.main(new String[] { cvHost, f.format(new Date(now - 60000)), f.format(new Date(now)), "LINUX_MEMORY", "400026" });
    }
    finally
    {
      System.setOut(stdout);
    }
    // Header lines count as series and name,value lines as rows; at least two series with at least
    // as many rows, and a free row, are expected.
    String[] lines = out.toString().split("\n");
    int series = 0, rows = 0;
    for (String l : lines)
    {
      if (l.equals("memory in MB by use"))
        series++;
      else if (l.matches("(free|buffers|cached|used),\\d+(\\.\\d+)?"))
        rows++;
    }
    assertTrue(series >= 2, out.toString());
    assertTrue(rows >= series, out.toString());
    assertTrue(out.toString().contains("\nfree,"), out.toString());
  }
}
