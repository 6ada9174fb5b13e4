package com.ibm.gpm.pm;

import com.ibm.gpm.Metric;
import com.ibm.gpm.Metrics;
import com.ibm.gpm.ResType;

/**
 * Collection of the RMF metrics. The definitions, with their analyses, are read from
 * RMF_METRICS in the working folder; the host adds its metrics at run time.
 */
public class RMFMetrics extends Metrics
{
  /**
   * Copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Section file with the metric definitions ("[COUNTER_TYPE_LIST]").
   */
  public static final String RMF_METRICS = "rmfmetrics.ml";


protected Metric createMetric()
{
  // The id and the extension are filled in while the section is read.
  return new RMFMetric();
}

/**
 * Adds a metric at run time to the RMF metrics and to the given resource type. A metric already
 * defined under the id, e.g. from RMF_METRICS, is kept with its analyses and added instead.
 */
public static void dynamicallyAddMetric(int metricId, String description, boolean isList,
                                        int helpId, ResType resType, String workScope,
                                        char listType)
{
  RMFMetric aRMFMetric = new RMFMetric(metricId, description, isList, helpId);
  // The work-scope string becomes the default; the other scope strings become empty strings.
  RMFMetricExt aRMFMetricExt = new RMFMetricExt(listType,workScope,null,null,null,null);
  aRMFMetric.setMetricExt(aRMFMetricExt);

  if (null == Metrics.metricsFromProdId("RMF"))
  {
     Metrics.registerMetrics( "RMF", "com.ibm.gpm.pm.");
  }

  Metric metric = Metrics.metricsFromProdId("RMF").addMetric(aRMFMetric);
  resType.addMetric(metric);
}

/**
 * A missing file is reported by the section reader and leaves the collection empty.
 */
public RMFMetrics()
{
  super( "RMF", "com.ibm.gpm.pm.", RMF_METRICS );
}

/**
 * The predefined RMF metrics come from the file, not from code.
 */
protected final void setMetrics()
{

}

} // end class RMFMetrics
