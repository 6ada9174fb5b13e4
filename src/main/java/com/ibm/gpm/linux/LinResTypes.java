package com.ibm.gpm.linux;

import com.ibm.gpm.ResTypes;

/**
 * Supports pre-defined resource types.
 */
public class LinResTypes extends ResTypes
{
	private static final String	COPYRIGHT	= "(c) Copyright Example Vendor 2000-2001.";
  private static LinResTypes    cv_this       = new LinResTypes();

  public LinResTypes()
  {
    super( LinResType.PRODID_LIN );
    // The static field is overwritten by each new instance, so getLinResTypes() returns the most
    // recently constructed one.
    cv_this = this;
  }

  public static LinResTypes getLinResTypes() { return cv_this; }

  /**
   * Add resource types parsed from the XML document at url.
   */
  public boolean addResTypes(String url)
  {
    // Parsed types are added to cv_this, which is the latest instance and not necessarily this
    // one.
    LinXMLParser xmlparser = new LinXMLParser(cv_this);
    return xmlparser.init(url);
  }

}
