/*
 * Specializes Metric for Linux metrics around an optional LinMetricExt, which supplies the list
 * type and workspace defaults; without one, listType gives NL and wsDefaults gives an empty
 * string. The four static Class fields are shared by every LinMetric and are filled lazily by
 * their getters through classForName. getMetricVarsTabs turns an extension-bearing metric into a
 * single LinFilterTab, and isLike compares list metrics by their list type character.
 */
package com.ibm.gpm.linux;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricExt;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMResource;

import java.util.Vector;

public class LinMetric extends Metric
{
  /**
   * Copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

  /**
   * Returned by listType when no extension is set, so metrics without an extension share this list
   * type.
   */
  public static final char NL = 0x00;

  private LinMetricExt ivMetricExt;

  /**
   * Null until the matching getter first runs; after that every LinMetric gets the same cached
   * Class.
   */
  static Class metricExtClass   = null;
  static Class metricVarsClass  = null;
  static Class mxtSectionClass  = null;
  static Class mvSectionClass   = null;

/**
 * Package-private no-arg form, used by LinMetrics.createMetric.
 */
LinMetric()
{
  super();
}

public Class getMetricExtClass()
{
  return null == metricExtClass ?
    (metricExtClass = classForName( "com.ibm.gpm.linux.LinMetricExt"  )):
    metricExtClass;
}

public MetricExt createMetricExt()
{
  setMetricExt( new LinMetricExt());

  return getMetricExt();
}

public void setMetricExt( MetricExt metricExt )
{
  ivMetricExt = (LinMetricExt)metricExt;
}

public MetricExt getMetricExt()
{
  return ivMetricExt;
}

public Class getMetricVarsClass()
{
  return null == metricVarsClass ?
    (metricVarsClass = classForName( "com.ibm.gpm.linux.LinMetricVars"  )):
    metricVarsClass;
}

public boolean isLike( Metric likeMetric )
{
  // A non-list metric never matches. A list metric matches another LinMetric with the same list
  // type, e.g. both '@' gives true. The cast throws ClassCastException for other Metric
  // subclasses.
  if ( !isList())
  {
    return false;
  }

  return listType() == ((LinMetric)likeMetric).listType();
}

public final char listType()
{
  return null != ivMetricExt ? ivMetricExt.listType() : NL;
}

public final String wsDefaults()
{
  return null != ivMetricExt ? ivMetricExt.wsDefaults() : "";
}

public Vector getMetricVarsTabs(PMDomain domain, PMResource resource, MetricVars metricVars )
{
  LinMetricExt metricExt;

  // Without an extension no tab list is built and the caller receives null.
  if ( null == (metricExt = (LinMetricExt)getMetricExt()))
  {
    return null;
  }

  metricExt.supportedWscopeTypes( resource.getResTypeId());

  LinMetricVars linMetricVars = (LinMetricVars)metricVars;
  Vector metricVarsTabs = new Vector(3); // cap=3

  // The casts require a LinImage domain, a LinPMResource resource and LinMetricVars; other types
  // throw ClassCastException.
  LinFilterTab ft = new LinFilterTab((LinImage)domain, (LinPMResource)resource, this, linMetricVars );
  metricVarsTabs.addElement( ft );

  return metricVarsTabs;
}

public boolean isAnalysisSupported(AnalysisContext actxt)
{
  // No analysis context is supported for these metrics.
  return false;
}

public Class getMxtSectionClass()
{
  // Both section classes are loaded from the com.ibm.gpm.pm package rather than this one.
  return null == mxtSectionClass ?
    (mxtSectionClass = classForName( "com.ibm.gpm.pm.RMFMxtSection" )) :
    mxtSectionClass;
}

public Class getMVSectionClass()
{
  return null == mvSectionClass ?
    (mvSectionClass = classForName( "com.ibm.gpm.pm.RMFMVSection" )) :
    mvSectionClass;
}

/**
 * Used by LinMetrics.dynamicallyAddMetric to build metrics at run time.
 */
LinMetric( int metricId, String description, boolean isList, int helpId )
{
  super( metricId, description, isList, helpId );
}

// loads a class by name for the lazily cached class fields above
static Class classForName( String className )
{
  try
  {
    return Class.forName( className );
  }
  catch ( ClassNotFoundException e )
  {
    // Rethrows as an unchecked Error with the same message, so the getters need no throws clause.
    throw new NoClassDefFoundError( e.getMessage());
  }
}


} // end class LinMetric
