package com.ibm.gpm.pm;

import com.ibm.gpm.PMNLS;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping message tokens to their NLS translations.
 */

public class ResRMFHost extends ListResourceBundle
{
	private final static String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

	/**
	 * ResRMFHost ctor. 
	 */
	public ResRMFHost()
	{
	}

	/**
	 * Returns the token/translation pairs.
	 * @return array combines the token and its translation
	 */   
	public Object[][] getContents()
	{
		// Each PMNLS value here must be non-null, or the bundle's first lookup throws
		// NullPointerException.
		return contents;
	}
	
	/**
	 * Token/translation pairs.
	 */
	static final Object[][] contents =
	{
			{ "GPM0801I", PMNLS.GPM0801I },
			{ "GPM0802I", PMNLS.GPM0802I },
			{ "GPM0804I", PMNLS.GPM0804I },
			{ "GPM0805I", PMNLS.GPM0805I },
			{ "GPM0806I", PMNLS.GPM0806I },
			{ "GPM0807I", PMNLS.GPM0807I },
			{ "GPM0809I", PMNLS.GPM0809I },
			{ "GPM0810I", PMNLS.GPM0810I },
			{ "GPM0811I", PMNLS.GPM0811I },
			{ "GPM0812I", PMNLS.GPM0812I },
			{ "GPM0813I", PMNLS.GPM0813I },
			{ "GPM0814I", PMNLS.GPM0814I },
			{ "GPM0815I", PMNLS.GPM0815I }
	};
} // end class ResRMFHost
