/*
 * Describes the "[DOMAIN]" settings section for one RMFPMDomain: its section id, no nested
 * subsections, and the attribute keys it holds. These include the name, host, TCP and XML ports,
 * user id, locale, time zone and single-logon flag.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;

/**
 * RMFSection used by RMFPMApplication to preserve and create domains.
 *
 */
public class RMFSectDomain extends PMSection
{
    /**
     * The copyright string.
     */
    private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

    /**
     * Must match the "[DOMAIN]" id that RMFSectAppl lists as its subsection.
     */
    public static final String RMFDOM_SECTID = "[DOMAIN]";

    
//---------------------------------------------------------------
// Section attr ids
//---------------------------------------------------------------
    public static final String RMFDOM_NAME  = "NAME";
    public static final String RMFDOM_HOST  = "HOST";
    public static final String RMFDOM_PORT  = "TCP_PORT";
    public static final String RMFDOM_XML_PORT  = "XML_PORT";    
    public static final String RMFDOM_USE_XML  = "USE_XML";        
    public static final String RMFDOM_UID   = "USERID";
    public static final String RMFDOM_STPD  = "START_PD";
    public static final String RMFDOM_LOCALE = "LOCALE";
    public static final String RMFDOM_TIMEZONE = "TIMEZONE";
    public static final String RMFDOM_COMTO = "COMTO";
    public static final String RMFDOM_SINGLELOGON = "SINGLE_LOGON";    
    public static final String RMFDOM_SSID = "SSID";
                  
/**
 * All twelve keys declared above appear here, in a different order; a new key must also be added
 * here to be returned by getAttributeIds.
 */
private static final String[] cvAttributeIds =
{
      RMFDOM_NAME
    , RMFDOM_HOST
    , RMFDOM_UID
    , RMFDOM_PORT
    , RMFDOM_XML_PORT
    , RMFDOM_USE_XML
    , RMFDOM_COMTO
    , RMFDOM_STPD
    , RMFDOM_LOCALE
    , RMFDOM_TIMEZONE
    , RMFDOM_SSID
    , RMFDOM_SINGLELOGON    
};
//------------------------------------------------------
// Attributes and values
//------------------------------------------------------
    private RMFPMDomain  ivOwner;

    
    public void setOwner(PMSectionOwner rmfPMDomain) {
      // Throws ClassCastException if the owner is not an RMFPMDomain.
      ivOwner = (RMFPMDomain)rmfPMDomain;
    }
    
    
    public PMSectionOwner getOwner() {
      return ivOwner;
    }
    
    
    public boolean isThisSection(String sectionId) {
      return sectionId.equals(RMFDOM_SECTID);
    }
    
    
    protected String getSectionId() {
      return RMFDOM_SECTID;
    }
    
    
    public PMSection subSectionForId(String sectionId) {
      // The section has no nested subsections, so every id gives null.
      return null;
    }

    
    protected String[] getAttributeIds() {
        return cvAttributeIds;
    }


}
