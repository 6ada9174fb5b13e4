/*
 * Supplies a resource bundle that maps message tokens, such as GPM0500I, to their translated texts
 * held as constants in PMNLS. Java's ResourceBundle machinery calls getContents once to build its
 * key lookup, so getString or getObject with a listed token returns the matching PMNLS value. A
 * token missing here is looked up in any parent bundle and otherwise fails with
 * MissingResourceException.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMNLS;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping message tokens to their NLS translations.
 */

public class ResRMFBack extends ListResourceBundle
{
	/**
	 * ResRMFBack ctor. 
	 */
	public ResRMFBack()
	{
	}

	/**
	 * Returns the token/translation pairs.
	 * @return array combines the token and its translation
	 */   
	public Object[][] getContents()
	{
		// The same static array object is returned on every call, so changing one of its rows
		// would change what every caller sees. ListResourceBundle copies the pairs into its own
		// lookup table on first use, and if a key were listed twice the later row would win.
		return contents;
	}
	
	/**
	 * Token/translation pairs.
	 */
	static final Object[][] contents =
		{
			{ "GPM0500I", PMNLS.GPM0500I },
			{ "GPM0501I", PMNLS.GPM0501I },
			{ "GPM0502I", PMNLS.GPM0502I },
			{ "GPM0504I", PMNLS.GPM0504I },
			{ "GPM0505I", PMNLS.GPM0505I },
			{ "GPM0506I", PMNLS.GPM0506I },
			{ "GPM0507I", PMNLS.GPM0507I },
			{ "GPM0509I", PMNLS.GPM0509I },
			{ "GPM0511I", PMNLS.GPM0511I },
			{ "GPM0512I", PMNLS.GPM0512I },
			{ "GPM0551I", PMNLS.GPM0551I },
			{ "GPM0552I", PMNLS.GPM0552I },
			{ "GPM0553I", PMNLS.GPM0553I },
			{ "GPM0554I", PMNLS.GPM0554I },
			{ "GPM0555I", PMNLS.GPM0555I },
			{ "GPM0600I", PMNLS.GPM0600I },
			{ "GPM0601I", PMNLS.GPM0601I },
			{ "GPM0602I", PMNLS.GPM0602I },
			{ "GPM0603I", PMNLS.GPM0603I },
			{ "GPM0604I", PMNLS.GPM0604I },
			{ "GPM0605I", PMNLS.GPM0605I },
			{ "GPM0606I", PMNLS.GPM0606I },
			{ "GPM0607I", PMNLS.GPM0607I },
			{ "GPM0612I", PMNLS.GPM0612I },
			{ "GPM0615I", PMNLS.GPM0615I },
			{ "GPM0617I", PMNLS.GPM0617I },
			{ "GPM0619I", PMNLS.GPM0619I },
			{ "GPM0620I", PMNLS.GPM0620I },
			{ "GPM0621I", PMNLS.GPM0621I },
			{ "GPM0622I", PMNLS.GPM0622I },
			{ "GPM0623I", PMNLS.GPM0623I },
			{ "GPM0624I", PMNLS.GPM0624I },
			{ "GPM0625I", PMNLS.GPM0625I },
			{ "GPM0626I", PMNLS.GPM0626I },
			{ "GPM0700I", PMNLS.GPM0700I },
			{ "GPM0701I", PMNLS.GPM0701I },
			{ "GPM0702I", PMNLS.GPM0702I },
			{ "GPM0703I", PMNLS.GPM0703I },
			{ "GPM0704I", PMNLS.GPM0704I },
			{ "GPM0705I", PMNLS.GPM0705I },
			{ "GPM0706I", PMNLS.GPM0706I },
			{ "GPM0709I", PMNLS.GPM0709I },
			{ "GPM0710I", PMNLS.GPM0710I },
			{ "GPM0711I", PMNLS.GPM0711I },
			{ "GPM0712I", PMNLS.GPM0712I },
			{ "GPM0713I", PMNLS.GPM0713I },
			{ "GPM0714I", PMNLS.GPM0714I },
			{ "GPM0715I", PMNLS.GPM0715I },
			{ "GPM0716I", PMNLS.GPM0716I },
			{ "GPM0717I", PMNLS.GPM0717I },
			{ "GPM0718I", PMNLS.GPM0718I },
			{ "GPM0719I", PMNLS.GPM0719I },
			{ "GPM0730I", PMNLS.GPM0730I },
			{ "GPM0731I", PMNLS.GPM0731I },
			{ "GPM0732I", PMNLS.GPM0732I },
			{ "EC_334",   PMNLS.EC_334 }
		};
} // end public class ResRMFBack extends ListResourceBundle
