/*
 * Holds a version string and a PTF string passed at construction and returns them unchanged.
 */
package com.ibm.gpm.pm;

class ProdVersion
{
	private String ivProdVersion;
	private String ivProdPTF;

	ProdVersion(String pminfoVersion, String pminfoPTF)
	{
		this.ivProdVersion = pminfoVersion;
		this.ivProdPTF     = pminfoPTF;
	}

	String version()
	{ 
		return this.ivProdVersion;
	}

	String ptf()
	{
		return this.ivProdPTF;
	}

}
