package com.ibm.gpm;

public class VSSection extends PMSection
{
//----------------------
//----- Constants ------
//----------------------
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";
    // definition
    public static final String VS_SECTID = "[VAR_SPACE]";

    // data for VarSpace sub sections
    private static final Class[] cvSubSectionOwners    = // owner class of subsections
        new Class[]{loadClass("com.ibm.gpm.Variable")};
    /**
     * The three arrays are parallel. Index i in cvSubSectionIds goes with the class and owner
     * class at the same i, so they must be extended together.
     */
    private static final Class[] cvSubSections         = // class to be created
        new Class[]{loadClass("com.ibm.gpm.VarSection")};
    private static final String[] cvSubSectionIds      = // id's of subsections
        new String[]{VarSection.VA_SECTID};

//----------------------
//----- Attributes  ----
//----------------------
    private VarSpace ivOwner;     // the VarSpace object

    /**
     * @return the parent of this section
     */
    public PMSectionOwner getOwner()
    {
        return ivOwner;
    }
    /**
     * set's the owner
     */
    public void setOwner(PMSectionOwner owner)
    {
        // The owner must be a VarSpace; anything else throws ClassCastException.
        ivOwner = (VarSpace)owner;
    }
    /**
     * @return true if this object can handle the given section
     */
    public boolean isThisSection(final String sectionId)
    {
        // Exact, case-sensitive match; a null id throws NullPointerException.
        return sectionId.equals(VS_SECTID);
    }
    /**
     * @return The section identifier
     */
    protected String getSectionId()
    {
        return VS_SECTID;
    }
    /**
     * @return Array with ids of valid sub sections
     */
    protected String[] getSubSectionIds()
    {
        return cvSubSectionIds;
    }
    /**
     * @return new instance of a sub section
     */
    protected Class getSubSectionClassAt(final int i)
    {
        return cvSubSections[i];
    }
    /**
     * @return owner class for given subsection
     */
    protected Class getSubSectionOwnerClassAt(final int i)
    {
        return cvSubSectionOwners[i];
    }
    /**
     * @return Class Object with given name
     */
    static Class loadClass(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is rethrown as an Error, so VSSection class initialization fails
            // instead of continuing with null entries.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
