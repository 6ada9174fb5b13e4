package com.ibm.gpm.linux;

import com.ibm.gpm.ResType;

/**
 * Class to describe all relevant LINUX resource types.
 */
public class LinResType extends ResType
{
	private static final String	COPYRIGHT	= "(c) Copyright Example Vendor 2000-2001.";
  public  final static String PRODID_LIN = "Linux"; 

  public final static String prodId() { return PRODID_LIN; }

  LinResType( String resTypeId )
  {
    // Every type created here is tagged with the product id "Linux".
    super(resTypeId, prodId()); 
  }

}
