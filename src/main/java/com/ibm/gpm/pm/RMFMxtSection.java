/*
 * Section descriptor for RMF metric extensions. It names the attributes the section carries and
 * binds the section to an RMFMetricExt owner: getAttributeIds gives MxtSection the fixed list of
 * seven ids, and setOwner and getOwner store and return the owner.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.MxtSection;
import com.ibm.gpm.PMSectionOwner;

//********************************************************************
// begin class RMFMxtSection
public class RMFMxtSection extends MxtSection
{
	private static final String COPYRIGHT	= "(c) Copyright IBM Corporation 2000-2001.";
	
	public static final String RM_LISTTYPE		= "LISTTYPE";
	public static final String RM_WS_DEFAULT	= "WS_DEFAULT";
	public static final String RM_WS_IOSUB		= "WS_IOSUB";
	public static final String RM_WS_MVSIMAGE	= "WS_MVSIMAGE";
	public static final String RM_WS_PROC		= "WS_PROC";
	public static final String RM_WS_VOLUME		= "WS_VOLUME";
	public static final String RM_ANALYSIS		= "ANALYSIS";

	private RMFMetricExt ivOwner;

	/**
	 * Follows the order of the constants above; the same array is returned every time, so a caller
	 * that changes it changes it for every section.
	 */
	private static final String[] cvAttributeIds = {
											RM_LISTTYPE, RM_WS_DEFAULT, RM_WS_IOSUB,
											RM_WS_MVSIMAGE, RM_WS_PROC, RM_WS_VOLUME,
											RM_ANALYSIS
												   };
	public PMSectionOwner getOwner() 
    { 
        return (PMSectionOwner) ivOwner;
    }

	/**
	 * The cast means an owner that is not an RMFMetricExt throws ClassCastException.
	 */
	public void setOwner(PMSectionOwner owner) 
    { 
        ivOwner = (RMFMetricExt) owner;
    }

	protected String[] getAttributeIds() 	
	{
		return cvAttributeIds; 
	}
	
}
// end class RMFMxtSection
