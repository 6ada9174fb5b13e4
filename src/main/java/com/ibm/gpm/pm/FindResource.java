/*
 * Builds an RMFPMResource from a ulq, a resource name and a type id joined by commas, after
 * upper-casing the first two; returns null if any input is null.
 */
package com.ibm.gpm.pm;

public class FindResource
{
private static final String COPYRIGHT="(c) Copyright Example Corp. 2000-2001.";
//-----------------------------------------------------------------------------
public FindResource()
{
}
//-----------------------------------------------------------------------------
public static RMFPMResource findRes(RMFPMDomain aDomain,String aUlq,
		String aResname,String aTypeId)
{
	if (null != aUlq && null != aResname && null != aTypeId)
	{
		// Keeps only the part before the first comma, so "A,B" gives "A"; a ulq with no comma
		// makes substring throw.
		aUlq=aUlq.substring(0,aUlq.indexOf(",")).toUpperCase();
		aResname=aResname.toUpperCase();
		RMFPMResource pmResource=new RMFPMResource(aUlq+","+aResname+","+
				aTypeId,true);
		return pmResource;
	}
	return null;
}
//-----------------------------------------------------------------------------
}
