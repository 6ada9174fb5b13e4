package com.ibm.gpm.linux;

import com.ibm.gpm.MetricExt;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.pm.Resource;

import java.util.Vector;

/**
 * This class handles a Metric Extension for Linux metrics.
 */
public class LinMetricExt extends MetricExt implements PMSectionOwner
{
  /**
   * Copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

  /**
   * Stored in place of null constructor arguments.
   */
  private static final String NONE = "";

  private String ivWsDefaults;            // workspace scope defaults of a metric
  private String ivWsIOSub;
  private String ivWsProc;
  private String ivWsVolume;
  private String ivWsMVSImage;

  private Vector ivAnalyses;  // list of names of analyses defined on this metric

  private char ivListType;        // (list) type, e.g. (@)attributes

  /**
   * @param   listType    metric list type character
   * @param   wsDefaults  workspace scope defaults of a metric
   * @param   wsIOSub     I/O subsystem information
   * @param   wsProc      workspace scope information at process level
   * @param   wsVolume    volume information
   * @param   wsMVSImage  MVS image information
   */
public LinMetricExt( char   listType,
                   String wsDefaults,
                   String wsIOSub,
                   String wsProc,
                   String wsVolume,
                   String wsMVSImage )
{
  super();
  ivListType   = listType;
  // Null strings become NONE, so with this constructor the scope getters never return null. The
  // no-arg constructor leaves these fields null, and the getters then return null.
  ivWsDefaults = null == wsDefaults ? NONE : wsDefaults;
  ivWsIOSub    = null == wsIOSub    ? NONE : wsIOSub;
  ivWsProc     = null == wsProc     ? NONE : wsProc;
  ivWsVolume   = null == wsVolume   ? NONE : wsVolume;
  ivWsMVSImage = null == wsMVSImage ? NONE : wsMVSImage;
}

public final char listType()
{
  return ivListType;
}

public final String wsDefaults()
{
  return ivWsDefaults;
}

public final String wsIOSub()
{
  return ivWsIOSub;
}

public final String wsProc()
{
  return ivWsProc;
}

public final String wsVolume()
{
  return ivWsVolume;
}

public final String wsMVSImage()
{
  return ivWsMVSImage;
}

/**
 * Nothing is stored here, so numberOfAnalyses stays 0 unless ivAnalyses is set elsewhere.
 */
public void addAnalysis( String strAnalysis )
{
  System.err.println( "addAnalysis not implemented for Linux" );
}

public int numberOfAnalyses()
{
  // An unset list counts as empty.
  return null != ivAnalyses ?  ivAnalyses.size() : 0;
}

public String getAnalysisAt( int index )
throws ArrayIndexOutOfBoundsException
{
  // An index at or past the count returns null instead of throwing.
  if ( index < numberOfAnalyses())
  {
    return (String)ivAnalyses.elementAt( index );
  }

  return null;
}

/**
 * Returns the workspace scope types supported by this metric extension
 * for the given resource type.
 *
 * @param resTypeId ResTypeId of resource for which we want to know
 *                  the supported wscope types for this metric in this extension
 * @return String composed of workspace scope types (null, as these are not determined yet)
 */
public String supportedWscopeTypes(String resTypeId)
{
  return null;
} // end supportedWscopeTypes()

public String toString()
{
  // Only the no-arg constructor leaves ivWsDefaults null; that path uses the inherited text.
  if ( null == ivWsDefaults )
  {
    return super.toString();
  }

  String list = ivWsDefaults;

  if ( ivWsDefaults.equals( "G" )) // Id. for Aggregate workspace scope
  {
    list = "Aggregate";
  }

  return list;
}

// ------------ Implementation of PMSectionOwner interface ------------

public LinMetricExt() {}

/**
 * PMSectionOwner stubs: attributes are accepted and ignored, and success is reported so section
 * parsing continues.
 */
public boolean addAVAItem( String attribute, String value )
{
  return true;
}

public boolean setAVA( String attribute, String value )
{
  return true;
}

public String getAVA( String attribute )
{
  return null;
}

public int numberOfSubSectionOwners( String subSectionId )
{
  return 0; // for now, there are no ext subsections
}

/**
 * No subsections exist, so there is no owner to return or create.
 */
public PMSectionOwner getSubSectionOwnerAt( int index, String subSectionId )
{
  return null;
}

public PMSectionOwner createSubSectionOwner( String subSectionId )
{
  return null;
}

/**
 * Titles need no variable replacement here, so the target is returned unchanged.
 */
public Resource genReplaceTitleVars( Resource tgtResource )
{
  return tgtResource;
}

public void print( String demo )
{
  System.err.println( "LinMetricExt test code " + demo );
}


} // end class LinMetricExt
