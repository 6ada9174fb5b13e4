/*
 * Describes the "[RMF]" settings section owned by an RMFPMAppl and its single "[DOMAIN]"
 * subsection. Three parallel arrays give, at the same index, a subsection's id, its section class
 * (RMFSectDomain) and its owner class (RMFPMDomain).
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;

/**
 * RMFSection used by RMFPMApplication to preserve and create domains.
 *
 */
public class RMFSectAppl extends PMSection
{
    /**
     * The copyright string.
     */
    private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

    /**
     * Must equal the string that isThisSection accepts and getSectionId returns; both use this
     * constant.
     */
    public static final String RMFAPPL_SECTID = "[RMF]";

//---------------------------------------------------------------
// Subsection defs
//---------------------------------------------------------------
    private static final Class[]  cvSubSectionOwners =
    {
        (null == RMFSectAppl.pmDomainClass)?(RMFSectAppl.pmDomainClass=loadClass("com.ibm.gpm.pm.RMFPMDomain")):(RMFSectAppl.pmDomainClass)
    };
    
    /**
     * Index 0 here must line up with index 0 of cvSubSectionIds and cvSubSectionOwners.
     */
    private static final Class[]  cvSubSections =
    {
        (null == RMFSectAppl.sectDomainClass)?(RMFSectAppl.sectDomainClass=loadClass("com.ibm.gpm.pm.RMFSectDomain")):(RMFSectAppl.sectDomainClass)
    };
    
    /**
     * "[DOMAIN]" must match RMFSectDomain.RMFDOM_SECTID.
     */
    private static final String[] cvSubSectionIds =
    {
        "[DOMAIN]"
    };

//------------------------------------------------------
// Attributes and values
//------------------------------------------------------
    private RMFPMAppl ivOwner;

    
    protected String getSectionId() {
      return RMFAPPL_SECTID;
    }
    
    
    public PMSectionOwner getOwner() {
      return ivOwner;
    }
    
    
    /**
     * Throws ClassCastException if the owner is not an RMFPMAppl.
     */
    public void setOwner(PMSectionOwner rmfPMAppl) {
      ivOwner = (RMFPMAppl)rmfPMAppl;
    }
    
    
    public boolean isThisSection(String sectionId) {
      return sectionId.equals(RMFAPPL_SECTID);
    }
    
    
    protected String[] getSubSectionIds() {
      return cvSubSectionIds;
    }
    
    
    /**
     * Throws ArrayIndexOutOfBoundsException for any index other than 0.
     */
    protected Class getSubSectionClassAt(int index) {
      return cvSubSections[index];
    }
    
    
    protected Class getSubSectionOwnerClassAt(int index) {
      return cvSubSectionOwners[index];
    }
    
    
  /**
   * Cached classes of the subsection owner and the subsection, loaded by name.
   */
  static Class pmDomainClass;
  /**
   * Declared without initializers, so the values set earlier by the array initializers are kept
   * rather than reset.
   */
  static Class sectDomainClass;
  
  
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error, so a missing class makes class initialization fail instead of
      // leaving a null entry.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // loadClass
}
