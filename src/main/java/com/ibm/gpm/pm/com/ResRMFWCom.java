package com.ibm.gpm.pm.com;

import com.ibm.gpm.PMNLS;

import java.util.ListResourceBundle;

/**
 * The class ResRMFWCom is a resource bundle with GPM message texts
 * of this package.
 * @see java.util.ListResourceBundle
 */
//*****************************************************************************
public class ResRMFWCom
        extends ListResourceBundle
{
    private static final String              COPYRIGHT       = "(c) Copyright Sample Corp 2000-2001.";
    
	//=========================================================================
	//
	//=========================================================================
	
	/**
       * Contains the key/value pairs. 
	 */
	static final Object[][]                  contents = {
			  {"GPM0401I", PMNLS.GPM0401I},
			  {"GPM0402I", PMNLS.GPM0402I},
			  {"GPM0403I", PMNLS.GPM0403I},
			  {"GPM0404I", PMNLS.GPM0404I},
			  {"GPM0405I", PMNLS.GPM0405I},
			  {"GPM0406I", PMNLS.GPM0406I},
			  {"GPM0407I", PMNLS.GPM0407I}
	};

	//=========================================================================
	//
	//=========================================================================
	
	/**
       * Gets all keys contained in the resource bundle.
     * @return Object[][] The key/value pairs.
     */
	public Object[][] getContents() 
	{
		return contents;
	}
}
