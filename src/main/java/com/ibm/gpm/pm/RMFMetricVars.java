/*
 * Holds the RMF metric variables: a filter string, a workscope given by ULQ, name and type, and a
 * description extension that mirrors both. setFilter and setWorkscope keep the description in step
 * with them. setFilter appends or removes the PMNLS.T_FILTERED marker, and setWorkscope writes a
 * "-name" suffix for a non-default workscope. As a PMVarOwner, the fields are read and written by
 * attribute name through getAVA and setAVA, and substituteVars resolves variables in the workscope
 * and filter strings against a VarSpace. It owns no subsections, so the PMSectionOwner methods
 * report none.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.PMVarOwner;
import com.ibm.gpm.VarSpace;
import com.ibm.gpm.util.Filter;

// ********************************************************************
// *** begin class RMFMetricVars ***********************************
public class RMFMetricVars extends MetricVars
					   implements PMSectionOwner,PMVarOwner {
	private static final String COPYRIGHT	= "(c) Copyright IBM Corporation 2000-2001.";

   private RMFMVSection	ivSection;
   private String			ivDesc;
   private String			ivFilterStg;
   private String			ivWscopeName;
   private String			ivWscopeUlq;
   /**
    * The type starts as "G"; with an empty ULQ and name, isDefaultWscope treats this as the
    * default workscope.
    */
   private String			ivWscopeType = "G";

	/**
	 * Builds a new Workscope from the three fields on each call; the arguments go in the order
	 * ULQ, name, type.
	 */
	public Workscope getWorkscope() { return new Workscope(ivWscopeUlq, ivWscopeName ,ivWscopeType); }

	public void setWscopeType(String wscopeType) { ivWscopeType = wscopeType; }

	public void setWorkscope(Workscope wscope) {
		setWorkscope(wscope.wscopeUlq(), wscope.wscopeName(), wscope.wscopeType());
	}

	/**
	* Sets the new workscope. Unless the new workscope is the default one,
	* the description is replaced by "-&lt;newWscopeName&gt;".
	* @param wscopeUlq the new wscope ULQ item
	* @param wscopeName the new wscope name
	* @param wscopeType the new wscope type
	*/
	public void setWorkscope(String wscopeUlq, String wscopeName, String wscopeType) {
		// remove old workscope desc. and set new workscope desc.
		String wasWscopeName = ivWscopeName;
		// The old name's length is read before the fields are overwritten; this needs ivWscopeName
		// to be non-null, which the no-arg constructor ensures by setting it to an empty string.
		int wLen = ivWscopeName.length();
		ivWscopeUlq  = wscopeUlq;
		ivWscopeName = wscopeName;
		ivWscopeType = wscopeType;

		// The old description is cleared only when it is exactly "-" plus the old name: old name
		// "SYS1" gives wLen 4, so "-SYS1" (length 5) is cleared, while "-SYS1 filtered" is kept.
		if (0 != wLen && null != ivDesc && -1 != ivDesc.indexOf("-"+wasWscopeName)
			&& wLen + 1 == ivDesc.length() )
		{
			ivDesc = "";
		}
		// For a non-default workscope the description is replaced by "-" plus the name, whatever
		// it held before; a default workscope leaves it as the step above left it.
		if (!isDefaultWscope()) {
			boolean added = false;
			// plex workscopes are qualified by their ULQ
			String wName = ( ('P' == wscopeType.charAt(0)) ?
				  wscopeUlq + "." : "")
				 + wscopeName;

			// wName is qualified by the ULQ only for type 'P': ULQ "PLX" with name "A" gives
			// "-PLX.A", and any other type gives "-A".
			if (null != ivDesc && 0 != ivDesc.length()) {
				ivDesc = "-" + wName;
				added = true;
			}
			if (!added) {
				ivDesc = "-" + wName;
			}
		}
	}
	/**
	 * True only when ULQ and name are both empty and the type's first character is 'G'; charAt(0)
	 * throws on an empty type string.
	 */
	public boolean isDefaultWscope() {
		return    ( 0 == ivWscopeUlq.length() && 0 == ivWscopeName.length() &&
					'G' == ivWscopeType.charAt(0) );
	}

	/**
	 * This is a prefix match, so a caller can pass a single letter such as "P".
	 */
	public boolean hasWscopeType(String type) {
		return ivWscopeType.startsWith(type);
	}

	/**
	 * Returns an empty string when both parts are default; the filter part uses the flag cached by
	 * setFilter, not a fresh parse of ivFilterStg.
	 */
	public String toString() {
		return 	(!ivHasDefaultFilter ? " Filter: " + getFilter() + "\n" : "") +
				(!isDefaultWscope() ? " Workscope: " + getWorkscope().toString() : "");
	}

   public String getFilter() 	{ return ivFilterStg; }
   /**
    * Parses the string again on every call instead of reading the cached ivHasDefaultFilter.
    */
   public boolean hasDefaultFilter() {
	  return 	(new Filter(ivFilterStg)).isDefault();
   }
   /**
    * Parses the filter once and caches the default flag; for a non-default filter it also keeps
    * the Filter object that the bound getters read. It then adds or removes PMNLS.T_FILTERED so
    * the description matches.
    */
   public void setFilter(String filter)	{
		ivFilterStg = filter;
		Filter aFilter = new Filter(ivFilterStg);
		ivHasDefaultFilter = aFilter.isDefault();
		if (ivHasDefaultFilter) {
			ivFilterObj = null;
		}
		else {
			ivFilterObj = aFilter;
		}
		int index;

		// With no description, it becomes just the marker for a non-default filter, or empty for a
		// default one.
		if (null == ivDesc || 0 == ivDesc.length()) {
			setDescriptionExt((ivHasDefaultFilter ? "" : PMNLS.T_FILTERED));
		}
		else {
		// If the marker is absent, it is appended for a non-default filter; if present, it is cut
		// out for a default filter by joining the text before and after it. The other two cases
		// leave the description alone, so repeated calls never add the marker twice.
		if ( -1 == (index=ivDesc.indexOf(PMNLS.T_FILTERED)) ) {
			// FILTERED not in description
			if (!ivHasDefaultFilter) {
				ivDesc = ivDesc + PMNLS.T_FILTERED;
			}
		}
		else {
			// FILTERED in description
			if (ivHasDefaultFilter) {
				// patch desc: remove FILTERED
				ivDesc = ivDesc.substring(0, index)
					   + ivDesc.substring(index + PMNLS.T_FILTERED.length(), ivDesc.length());
			}
		}
		}
   }

	/**
	 * Null whenever the current filter is default, and the bound getters then return their fixed
	 * fallbacks.
	 */
	private Filter ivFilterObj;
	private boolean ivHasDefaultFilter;
	private VarSpace ivVarSpace;

	/**
	* Sets the descr extension without any filter patch.
	*/
	public void setDescriptionExt(String descExt) { ivDesc = descExt; }
	/**
	 * Cuts the description one character before where descExt starts, dropping that character,
	 * descExt and everything after it; nothing changes when descExt is not found or starts at
	 * index 0.
	 */
	public void clearDescriptionExt(String descExt)
	{
		int n = ivDesc.indexOf(descExt);
		if (n > 0) { ivDesc = ivDesc.substring(0,n-1); }
	}
	/**
	 * A null description is reported as an empty string.
	 */
	public String getDescriptionExt() { return (null == ivDesc ? "" : ivDesc); }
	/**
	 * Without a filter object the bounds are Double.MIN_VALUE and Double.MAX_VALUE.
	 */
	public double getLowerBound() 	{
		return (null == ivFilterObj ? Double.MIN_VALUE : ivFilterObj.getLowerBound());
	}
	public double getUpperBound() 	{
		return (null == ivFilterObj ? Double.MAX_VALUE : ivFilterObj.getUpperBound());
	}

	/**
	* Ctor
	*/
	public RMFMetricVars(String wscopeTypes) {
		// Runs the no-arg constructor first, so name and ULQ are non-null before the type is
		// adjusted.
		this();
		// The type stays "G" whenever the allowed types contain 'G'; otherwise the first allowed
		// type is used, e.g. "PS" gives "P".
		if (null != wscopeTypes && -1 == wscopeTypes.indexOf('G')) {
			ivWscopeType = "" + wscopeTypes.charAt(0);
		}
	}

	/**
	* Ctor
	*/
	public RMFMetricVars() {
		ivWscopeName =  "";
		ivWscopeUlq = "";
		// The initial filter string is assigned directly, so the cached filter flag and object and
		// the description patch from setFilter are not set here.
		ivFilterStg  = "ORD=VD;HI=20;";
	}

/* --- PMVarOwner --- */
	public boolean addAVAItem(String attribute, String value) {  return false; }

	/**
	 * Returns true for the five known attributes. FILTER goes through setFilter, but DESCRIPTION
	 * and the workscope values are stored as given, with no description patching.
	 */
	public boolean setAVA(String attribute, String value) {
		boolean processed = false;
		if (attribute.equals("DESCRIPTION")) {
		    ivDesc = value;
		    processed = true;
		}
		else if (attribute.equals("FILTER")) {
		    setFilter(value);
		    processed = true;
		}
		else if (attribute.equals("WSCOPE_NAME")) {
			ivWscopeName =  value;
		    processed = true;
		}
		else if (attribute.equals("WSCOPE_TYPE")) {
			ivWscopeType = value;
		    processed = true;
		}
		else if (attribute.equals("WSCOPE_ULQ")) {
			ivWscopeUlq = value;
		    processed = true;
		}
		return processed;
	}

   /**
    * Mirrors setAVA, except that the description is passed through PMSection.addQuotes; unknown
    * attributes yield null.
    */
   public String getAVA(String attribute) {
      if      (attribute.equals("DESCRIPTION")) {
      	return PMSection.addQuotes(ivDesc);
      }
      else if (attribute.equals("FILTER")) {
      	return ivFilterStg;
      }
      else if (attribute.equals("WSCOPE_NAME")) {
      	return ivWscopeName;
      }
      else if (attribute.equals("WSCOPE_TYPE")) {
      	return ivWscopeType;
      }
      else if (attribute.equals("WSCOPE_ULQ")) {
      	return ivWscopeUlq;
      }
      return null;
   }


/* --- PMSectionOwner --- */
	public int numberOfSubSectionOwners(String subSectionId) { return 0; }
	public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId) {
		return null;
	}
	/**
	 * No subsection type is supported, so every request logs an error and returns null.
	 */
	public PMSectionOwner createSubSectionOwner(String subSectionId)
	{
	   System.err.println("RMFMetricVars.createSubSectionOwner() ***error*** cannot handle section="+subSectionId);
	   return null;
	}


   /**
    * Variables are resolved in the workscope and filter strings only. A resolved filter string
    * goes through setFilter, so ivFilterObj and ivHasDefaultFilter follow it. The result is always true.
    */
   public boolean substituteVars(VarSpace varSpace, boolean withDesc) {
   		// The VarSpace is kept in ivVarSpace, and each field is rewritten only when it contains
   		// variables for VarSpace.getSC().
   		ivVarSpace = varSpace;
   		boolean ok = true;

   		if (VarSpace.hasVariables(ivWscopeUlq, VarSpace.getSC())) {
			ivWscopeUlq = ivVarSpace.substituteVariables(ivWscopeUlq, VarSpace.getSC());
   		}
   		if (VarSpace.hasVariables(ivWscopeName, VarSpace.getSC())) {
			ivWscopeName = ivVarSpace.substituteVariables(ivWscopeName, VarSpace.getSC());
   		}
   		if (VarSpace.hasVariables(ivWscopeType, VarSpace.getSC())) {
			ivWscopeType = ivVarSpace.substituteVariables(ivWscopeType, VarSpace.getSC());
   		}
   		if (VarSpace.hasVariables(ivFilterStg, VarSpace.getSC())) {
			setFilter(ivVarSpace.substituteVariables(ivFilterStg, VarSpace.getSC()));
   		}
   		return ok;
   }

   /**
    * Writes the raw fields to standard output, one per line after the given indent.
    */
   public void print(String indent) {
      System.out.println(indent + "MetricVars "+this);
      System.out.println(indent + " description = "+ivDesc);
      System.out.println(indent + " filter      = "+ivFilterStg);
      System.out.println(indent + " wscopeUlq   = "+ivWscopeUlq);
      System.out.println(indent + " wscopeName  = "+ivWscopeName);
      System.out.println(indent + " wscopeType  = "+ivWscopeType);
   }

}
// *** end class RMFMetricVars ***********************************
