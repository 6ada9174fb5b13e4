package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ibm.gpm.Metric;

import java.io.File;
import java.io.FileWriter;

import org.junit.jupiter.api.Test;

/**
 * RMFMetrics reads its definitions file (in the working folder) through MLSection, and the
 * metrics the host reports later keep the analyses defined there.
 */
class RMFMetricsTest
{
  private static final String DEFS =
      "[COUNTER_TYPE_LIST]\n   {\n"
    + "   [COUNTER_TYPE]\n      NUMBER=0x8d0020\n      FLAG=MULTI\n      DESC=by volume\n"
    + "      HELP_ID=1\n      {\n      [COUNTER_TYPE_INFO]\n         LISTTYPE=V\n"
    + "         WS_DEFAULT=G\n         WS_IOSUB=\n         WS_MVSIMAGE=\n         WS_PROC=\n"
    + "         WS_VOLUME=\n         ANALYSIS={\n"
    + "            \"*|SYSPLEX=0!*!none!0!an_sysplex.po\",\n"
    + "            \"*|MVS_IMAGE=R!VOLUME!none!0!an_volume.po\"}\n      }\n"
    + "   [COUNTER_TYPE]\n      NUMBER=0x8d00c0\n      FLAG=MULTI\n      DESC=by job\n"
    + "      HELP_ID=2\n      {\n      [COUNTER_TYPE_INFO]\n         LISTTYPE=J\n"
    + "         WS_DEFAULT=G\n         WS_IOSUB=\n         WS_MVSIMAGE=\n         WS_PROC=\n"
    + "         WS_VOLUME=\n         ANALYSIS={\"*|MVS_IMAGE=0!*!none!J!an_job.po\"}\n      }\n"
    + "   }\n";

  @Test
  void definitionsFromFileKeepTheirAnalysesWhenTheHostAddsTheMetric() throws Exception
  {
    File file = new File(RMFMetrics.RMF_METRICS);
    assumeFalse(file.exists(), "a definitions file is already in the working folder");
    try
    {
      FileWriter out = new FileWriter(file);
      out.write(DEFS);
      out.close();
      new RMFMetrics();
    }
    finally
    {
      file.delete();
    }

    // every definition is found by its id, the later ones too
    RMFMetric byVolume = (RMFMetric) Metric.metricFromIds(0x8d0020, "RMF");
    RMFMetric byJob = (RMFMetric) Metric.metricFromIds(0x8d00c0, "RMF");
    assertNotNull(byVolume);
    assertNotNull(byJob);
    assertEquals(2, byVolume.getRMFMetricExt().numberOfAnalyses());
    AnalysisDef anaDef = byVolume.getRMFMetricExt().getAnalysisDefAt(1);
    assertEquals("MVS_IMAGE", anaDef.getSrcResType());
    assertEquals("VOLUME", anaDef.getReplaceResType());
    assertEquals("an_volume.po", anaDef.getPerfDeskFileName());
    assertEquals("J", byJob.getRMFMetricExt().getAnalysisDefAt(0).getReplaceWscopeType());

    // the host's metric under a defined id is the defined one; a new id gets its work scopes
    RMFResType resType = new RMFResType("MVS_IMAGE");
    RMFMetrics.dynamicallyAddMetric(0x8d00c0, "by job", true, 2, resType, "GJ", 'J');
    RMFMetrics.dynamicallyAddMetric(0x8d0160, "single", false, 3, resType, "GWSRP", ' ');
    assertSame(byJob, resType.metricFromId(0x8d00c0));
    assertEquals("GWSRP", ((RMFMetric) resType.metricFromId(0x8d0160)).wsDefaults());
  }
}
