package com.ibm.gpm.linux;

import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.PMVarOwner;
import com.ibm.gpm.VarSpace;
import com.ibm.gpm.pm.RMFMVSection;
import com.ibm.gpm.util.Filter;

public class LinMetricVars extends MetricVars implements PMSectionOwner, PMVarOwner
{
  /**
   * Copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

  public static final String T_FILTERED = PMNLS.T_FILTERED;

  private RMFMVSection ivSection;
  private String   ivDesc;              // description extension visible in lists
                                        // for filtered metrics

  private String     ivFilterStg = "ORD=VD;HI=20;";
  /**
   * Null whenever the current filter is the default. The bound getters then fall back to
   * Double.MIN_VALUE and Double.MAX_VALUE.
   */
  private Filter     ivFilterObj;
  private boolean    ivHasDefaultFilter;

  private VarSpace ivVarSpace;          // variable space to use

public LinMetricVars()
{
  super();
}

public LinMetricVars( String wscopeTypes )
{
  this();
}

/**
 * Empty for a default filter. ivHasDefaultFilter starts false until setFilter runs, so a fresh
 * instance prints its initial filter string.
 */
public String toString() // example: " Filter: ORD=MXT;HI=20;"
{
  return !ivHasDefaultFilter ?
         " Filter: " + getFilter() + "\n" :
         "";
}

public String getFilter()
{
  return ivFilterStg;
}

/**
 * Keeps the spec and keeps a Filter object only for a non-default spec. It then adds or removes
 * the T_FILTERED marker in the description. Example: "CPU" with a non-default spec becomes "CPU" +
 * T_FILTERED; a later default spec cuts the marker out again.
 */
public void setFilter( String filterSpecs )
{
  ivFilterStg = filterSpecs;

  Filter f = new Filter( ivFilterStg );

  ivHasDefaultFilter = f.isDefault();

  if ( ivHasDefaultFilter )
  {
    ivFilterObj = null;
  }
  else
  {
    ivFilterObj = f;
  }

  // make the change visible in the description area
  // Scheme: we have marked the description value with the word filter if there is a filter specification
  if ( null == ivDesc  ||
       0 == ivDesc.length())
  {
    setDescriptionExt( !ivHasDefaultFilter ? T_FILTERED : "" );
  }
  else
  {
    int index;
    if ( -1 == (index = ivDesc.indexOf( T_FILTERED )))
    {
      if ( !ivHasDefaultFilter )
      {
        ivDesc  += T_FILTERED;
      }
    }
    else
    {
      if ( ivHasDefaultFilter )
      {
        ivDesc = ivDesc.substring( 0, index ) +
                 ivDesc.substring( index + T_FILTERED.length(), ivDesc.length());
      }
    }
  }
}

/**
 * @param desc description extension to be displayed
 */
public void setDescriptionExt( String desc )
{
  ivDesc  = desc;
}

public String getDescriptionExt()
{
  return null == ivDesc ? "" : ivDesc;
}

public double getLowerBound()
{
  return null == ivFilterObj ? Double.MIN_VALUE : ivFilterObj.getLowerBound();
}

public double getUpperBound()
{
  return null == ivFilterObj ? Double.MAX_VALUE : ivFilterObj.getUpperBound();
}

// ------------ Implementation of PMSectionOwner interface ------------

public boolean addAVAItem( String attribute, String value )
{
  return false;
}

public boolean setAVA( String attribute, String value )
{
  boolean processed = false;
  // DESCRIPTION is stored as given, without the marker logic. FILTER goes through setFilter. Any
  // other attribute returns false.
  if ( attribute.equals( "DESCRIPTION" ))
  {
    ivDesc  = value;
    processed = true;
  }
  else if ( attribute.equals( "FILTER" ))
  {
    setFilter( value );
    processed = true;
  }

  return processed;
}

public String getAVA( String attribute )
{
  if ( attribute.equals( "DESCRIPTION" ))
  {
    // The description is written back quoted.
    return PMSection.addQuotes(ivDesc);
  }
  else if ( attribute.equals( "FILTER" ))
  {
    return ivFilterStg;
  }
  return null;
}

public int numberOfSubSectionOwners( String subSectionId )
{
  return 0;
}

public PMSectionOwner getSubSectionOwnerAt( int index, String subSectionId )
{
  return null;
}

/**
 * Expands variables in the filter string in place, so the spec with variables is lost. The
 * expanded string goes through setFilter, so ivFilterObj and ivHasDefaultFilter follow it. Always
 * returns true.
 */
public boolean substituteVars( VarSpace v, boolean withDesc )
{
  ivVarSpace = v;

  boolean ok = true;

  String expandedFilter;
  if ( VarSpace.hasVariables( ivFilterStg, VarSpace.getSC()))
  {
    expandedFilter = ivVarSpace.substituteVariables( ivFilterStg, VarSpace.getSC());
    setFilter( expandedFilter );
  }
  return ok;
}

public void print( String indent )
{
  System.out.println( indent + "MetricVars " + this);
  System.out.println( indent + " description = " + ivDesc );
  System.out.println( indent + " filter      = " + ivFilterStg );
}

public PMSectionOwner createSubSectionOwner( String subSectionId )
{
  System.err.println( "LinMetricVars.createSubSectionOwner() ***error*** cannot handle section=" + subSectionId );
  return null;
}

} // end class LinMetricVars
