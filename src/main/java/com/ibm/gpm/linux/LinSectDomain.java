package com.ibm.gpm.linux;

import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;

/**
 * Domain section of a DDS.
 * This section is the parent composite of a DDS
 * and consists of the fields below:<p>
 * . name - строка описания объекта<p>
 * . HOST - имя машины Linux в сети TCP/IP или её IP адрес<p>
 * . TCP_PORT - номер порта<p>
 * . USERID - идентификатор для авторизации на Linux машине<p>
 * . COMTO - таймаут для ответов от Linux машины<p>
 * . LOCALE - locale of Linux machine<p>
 * . TIMEZONE - time zone of Linux machine
 */
public class LinSectDomain extends PMSection
{
    private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
    /**
     * This is the same id string as the application section "[Linux]", so isThisSection() matches
     * both sections.
     */
    public final static String LinDOM_SECTID     = "[Linux]";
    // LinDOM_...  are names of all attributes of a DDS for the section for domains
    public final static String LinDOM_NAME       = "NAME";
    public final static String LinDOM_HOST       = "HOST";
    public final static String LinDOM_PORT       = "TCP_PORT";
    public final static String LinDOM_UID        = "USERID";
    public final static String LinDOM_LOCALE     = "LOCALE";
    public final static String LinDOM_TIMEZONE   = "TIMEZONE";
    public final static String LinDOM_COMTO      = "COMTO";   
    /**
     * This order, not the order the constants are declared in, is what getAttributeIds() reports.
     * TCP_PORT comes after USERID here.
     */
    private final static String[] cvAttributeIds
                             = { LinDOM_NAME,
                                 LinDOM_HOST,
                                 LinDOM_UID,
                                 LinDOM_PORT,
                                 LinDOM_COMTO,
                                 LinDOM_LOCALE,
                                 LinDOM_TIMEZONE };

    private LinImage      ivOwner;

    public void setOwner(PMSectionOwner o)
    {
        // The owner must be a LinImage, otherwise the cast throws ClassCastException.
        ivOwner = (LinImage) o;
    }

    public PMSectionOwner getOwner() { return ivOwner; }

    /**
     * Returns true if section id indicates this section.
     */
    public boolean isThisSection(String sid)
    {
        return (sid.equals(LinDOM_SECTID));
    }

    /**
     * Return section id for this section.
     */
    protected String getSectionId() {  return LinDOM_SECTID; } 

    /**
     * Return the subsection for the given unique id.
     */
    public PMSection subSectionForId(String uid)
    {
        // This section has no subsections, so every id gives null.
        return null;
    }

    /**
     * Return array of available attribute ids.
     */
    protected String[] getAttributeIds()
    {
        return cvAttributeIds;
    }
}
