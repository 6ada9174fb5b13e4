package com.ibm.gpm.linux;

import com.ibm.gpm.Metric;
import com.ibm.gpm.Metrics;
import com.ibm.gpm.ResType;

/**
 * Collection of the Linux metrics.
 */
public class LinMetrics extends Metrics
{
  /**
   * Copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";


protected Metric createMetric()
{
  // The metric is created without an extension, so listType() is NL and wsDefaults() is "" until
  // one is set.
  return new LinMetric(); // different metrics subclasses may implement this differently!
}

/**
 * Adds a metric at run time to the Linux metrics and to the given resource type.
 */
public static void dynamicallyAddMetric(int metricId, String description, boolean isList,
                                        int helpId, ResType resType)
{
  LinMetric aLinMetric = new LinMetric(metricId, description, isList, helpId);
  // List type '@' with all scope strings null, which the constructor turns into empty strings.
  LinMetricExt aLinMetricExt = new LinMetricExt('@',null,null,null,null,null);
  aLinMetric.setMetricExt(aLinMetricExt);

  // Registers the Linux collection on first use so the lookup below cannot return null.
  if (null == Metrics.metricsFromProdId("Linux"))
  {
     Metrics.registerMetrics( "Linux", "com.ibm.gpm.linux.");
  }

  Metrics.metricsFromProdId("Linux").addMetric(aLinMetric);
  resType.addMetric(aLinMetric);
}

public LinMetrics()
{
  super( "Linux", null );
}

/**
 * There are no predefined Linux metrics; they are added dynamically.
 */
protected final void setMetrics()
{

}

} // end class LinMetrics
