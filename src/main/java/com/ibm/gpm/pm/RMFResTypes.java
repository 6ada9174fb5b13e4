package com.ibm.gpm.pm;

import com.ibm.gpm.ResTypes;

/**
 * RMF implementation of ResTypes.
 */
public class RMFResTypes extends ResTypes
{
    /**
     * The copyright string.
     */
    private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

    /**
     * Holds the RMFResTypes
     */
    private static RMFResTypes cv_this;

//---------------------------------------------------------------
// Initialize table.
//---------------------------------------------------------------
    static {
        //Invoke constructor to make reference available.
        new RMFResTypes();
    }

    /**
     * Empty resource type list
     */
    public RMFResTypes()
    {
        super(RMFResType.prodId());
        // The static block creates one instance when the class loads, so getRMFResTypes() is not
        // null after that. Any later construction replaces the returned instance.
        cv_this = this;
    }

    /**
     * Get the singleton instance of RMFResTypes
     * @return the singleton instance of the RMF ResTypes object
     */
    public static RMFResTypes getRMFResTypes()
    {
        return cv_this;
    }


    /**
     * Read resource types from an XML file at the specified URL.
     * @param resTypesUrl the URL (as a String) of an XML file with
     * resource type definitions.
     * @return always true.
     */
    public boolean addResTypes(String resTypesUrl)
    {
        // The parser fills the registered instance, not necessarily this one. true is returned
        // whatever the parse does.
        new RMFXMLParser(cv_this, resTypesUrl);

        return true;
    } // addResTypes
}
