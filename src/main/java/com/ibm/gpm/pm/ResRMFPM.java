package com.ibm.gpm.pm;

import com.ibm.gpm.PMNLS;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping message tokens to their NLS translations.
 */

public class ResRMFPM extends ListResourceBundle
{
	private final static String COPYRIGHT =
			"(c) Copyright IBM Corporation 2000-2001.";

	/**
	 * ResRMFPM ctor. 
	 */
	public ResRMFPM()
	{
	}

	/**
	 * Returns the token/translation pairs.
	 * @return array combines the token and its translation
	 */   
	public Object[][] getContents()
	{
		// The shared static array is returned as is. Every key and PMNLS value must be non-null,
		// or ListResourceBundle throws on the first lookup.
		return contents;
	}
	
	/**
	 * Token/translation pairs.
	 */
	static final Object[][] contents =
		{
			{ "GPM0111I", PMNLS.GPM0111I },
			{ "GPM0112I", PMNLS.GPM0112I },
			{ "GPM0113I", PMNLS.GPM0113I },
			{ "GPM0114I", PMNLS.GPM0114I },
			{ "GPM0115I", PMNLS.GPM0115I },
			{ "GPM0121I", PMNLS.GPM0121I },
			{ "GPM0122I", PMNLS.GPM0122I },
			{ "GPM0131I", PMNLS.GPM0131I },
			{ "GPM0132I", PMNLS.GPM0132I },
			{ "GPM0133I", PMNLS.GPM0133I },
			{ "GPM0141I", PMNLS.GPM0141I },
			{ "GPM0142I", PMNLS.GPM0142I },
			{ "GPM0143I", PMNLS.GPM0143I },
			{ "GPM0144I", PMNLS.GPM0144I },
			{ "GPM0145I", PMNLS.GPM0145I },
			{ "GPM0146I", PMNLS.GPM0146I },
			{ "GPM0147I", PMNLS.GPM0147I },
			{ "GPM0148I", PMNLS.GPM0148I },
			{ "GPM0149I", PMNLS.GPM0149I },
			{ "GPM0161I", PMNLS.GPM0161I },
			{ "GPM0162I", PMNLS.GPM0162I },
			{ "GPM0163I", PMNLS.GPM0163I }
		};
} // end class ResRMFPM
