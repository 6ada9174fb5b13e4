package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.ChartEvent;
import com.ibm.gpm.Metric;
import com.ibm.gpm.Metrics;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.SampleSpec;

import ddsserver.DDSServer;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * A sysplex on a data server (the stand-in on 127.0.0.2) is opened, browsed and sampled, once
 * with XML (index.xml registers the metrics, perform.xml gives the values) and once over the
 * socket protocol only. Needs a display (LogonDlg).
 */
class SysplexOnServerTest
{
  private static void waitFor(BooleanSupplier cond) throws InterruptedException
  {
    for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(cond.getAsBoolean());
  }

  @Test
  void openBrowseAndSampleOverXmlAndSocket() throws Exception
  {
    PMNLS.main(null);
    if (null == PMApplSet.applicationFromId("RMF")) PMApplSet.addApplication(new RMFPMAppl());
    // the RMF metric definitions of the program's working folder
    if (null == Metrics.metricsFromProdId("RMF"))
      new Metrics("RMF", "com.ibm.gpm.pm.", new File("run/rmfmetrics.ml").getAbsolutePath())
      {
        protected Metric createMetric() { return new RMFMetric(); }
        protected void setMetrics() { }
      };
    System.setProperty("dds.index", new File("run/simulated.xml").getAbsolutePath());
    DDSServer.main(new String[0]);

    for (boolean xml : new boolean[] { true, false })
    {
      // as RMFDefDlg creates it; the macro open logs on without showing the dialog
      RMFPMDomain dom = new RMFPMDomain("LOCAL1", "127.0.0.2", 8801, "user", 180, Locale.getDefault(),
                                        TimeZone.getDefault(), 8803, xml, false);
      dom.setPassword("pw");
      dom.rmi_open();
      // the domain's sysplex and the one the server reports
      waitFor(() -> dom.isOpen() && 2 == dom.numberOfResources());
      assertEquals(xml, dom.useXml());

      // browse: the sysplex lists its images and coupling facilities
      assertNull(dom.getContained());
      RMFSysplex spx = dom.getSysplex();
      waitFor(() -> 6 == spx.numberOfResources());
      assertEquals("AQT1,MVS_IMAGE CF03,COUPLING_FACILITY",
                   spx.getResourceAt(0).getResName() + "," + spx.getResourceAt(0).getResTypeId() + " " +
                   spx.getResourceAt(5).getResName() + "," + spx.getResourceAt(5).getResTypeId());

      // sample a metric listed by MVS image
      Metric metric = Metric.metricFromIds(0x8d0220, "RMF");
      assertNotNull(metric);
      String[] got = new String[2];
      SampleSpec spec = new SampleSpec("RMF", "LOCAL1", spx, metric, null, 30, System.currentTimeMillis(), 0)
      {
        public boolean isStopped() { return false; } // sampled directly, as a started spec is

        public void postSampleDone(ChartEvent e)
        {
          got[0] = e.getTime();
          got[1] = e.getValue();
        }
      };
      assertTrue(dom.sample(spec));
      waitFor(() -> null != got[1]);
      String value = "AQ[TFW]1 [\\d.]+";
      assertTrue(got[1].matches(value + "," + value + "," + value), got[1]);
      assertTrue(got[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"), got[0]);
      assertEquals(30, dom.getIntervalSec());
      dom.close();
    }
  }
}
