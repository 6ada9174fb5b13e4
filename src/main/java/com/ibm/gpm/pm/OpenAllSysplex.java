/*
 * Walks the domains of the first registered application, cast to RMFPMAppl, and calls getContained
 * on each open one; closed domains are skipped.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;

import java.util.Vector;

/**
 *  Fetches the contained resources of every open domain
 *  of the first application.
 */

public class OpenAllSysplex implements Runnable
{
	private static final String COPYRIGHT =
	 "(c) Copyright Acme Software 2000-2001.";
			 	
	public void run()
	{
		PMAppl appls[] = PMApplSet.getApplications();
		
		// An empty application array or a first entry of another type throws here.
		RMFPMAppl rmfpmAppl = (RMFPMAppl)appls[0];
		
		Vector cv_domains = rmfpmAppl.getDomains();
		
		Vector cv_resources = null;

		for(int i=0;i < cv_domains.size() ; i++)
		{
			PMDomain dom = (PMDomain)cv_domains.get(i);
			if (dom.isOpen())
			{
				cv_resources = dom.getContained();
			}
		}
	}
}
