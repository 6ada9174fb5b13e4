package com.ibm.gpm.pm.com;

import com.ibm.gpm.PMNLS;

import java.util.ListResourceBundle;

/**
 * The class ResRMFHCom is a resource bundle with GPM message texts
 * of this package.
 * @see java.util.ListResourceBundle
 */
//*****************************************************************************
public class ResRMFHCom extends ListResourceBundle {
	/**
         * Contains the key/value pairs. 
         */
	static final Object[][] contents = {
			{ "GPM0451I", PMNLS.GPM0451I },
			{ "GPM0452I", PMNLS.GPM0452I },
			{ "GPM0453I", PMNLS.GPM0453I },
			{ "GPM0454I", PMNLS.GPM0454I },
			{ "GPM0455I", PMNLS.GPM0455I } 
	};
	
	/**
     * Gets all keys contained in the resource bundle.
     * @return Object[][] The key/value pairs.
     */
	public Object[][] getContents() {
		return contents;
	}
}
