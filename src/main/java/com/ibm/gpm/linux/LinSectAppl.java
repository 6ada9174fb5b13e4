/*
 * Describes the "[Linux]" setup section, owned by a LinPMAppl, and its single subsection, also
 * with id "[Linux]", built as LinSectDomain and owned by a LinImage.
 */
package com.ibm.gpm.linux;

import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;

/**
 * Derived from PMSection for displaying Linux 
 * <b>application</b> specific setup information.
 */
public class LinSectAppl extends PMSection {

  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
	public static final String LinAPPL_SECTID = "[Linux]";

    /**
     * Parallel to cvSubSections and cvSubSectionIds: entry i of all three arrays describes the
     * same subsection, so they must stay the same length and order.
     */
    private static final Class []  cvSubSectionOwners = new Class []  {
        LinImage.class                                            };

    private static final Class []   cvSubSections = new Class []  {
        LinSectDomain.class                                       };

    private static final String []      cvSubSectionIds = new String [] {
        LinAPPL_SECTID                 };

    private LinPMAppl               ivOwner;

    protected String getSectionId() { return LinAPPL_SECTID; }

    public PMSectionOwner getOwner() { return ivOwner; }

    public void setOwner(PMSectionOwner o)
    {
        // An owner that is not a LinPMAppl throws ClassCastException here.
        ivOwner = (LinPMAppl) o;    
    }

    public boolean isThisSection(String sid)
    {
        // A null sid throws NullPointerException.
        return (sid.equals(LinAPPL_SECTID));
    }

    protected String []                 getSubSectionIds() { return cvSubSectionIds; }

    protected Class                           getSubSectionClassAt(int i) { return cvSubSections[i]; }

    protected Class                           getSubSectionOwnerClassAt(int i) { return cvSubSectionOwners[i]; }

}
