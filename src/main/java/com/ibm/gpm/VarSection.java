package com.ibm.gpm;

public class VarSection extends PMSection
{
//----------------------
//----- Constants ------
//----------------------
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";
    // definition
    public static final String VA_SECTID = "[VAR_ISTRING]"; // Interval String

    // attributes of Variable Section
    public static final String VA_DESC    = "DESCR";
    public static final String VA_NAME    = "NAME";
    public static final String VA_VALUE   = "VALUE";

    /**
     * Only DESCR, NAME and VALUE are accepted as attributes of a variable section.
     */
    private static final String[] cvAttributeIds =
        new String[]{VA_DESC, VA_NAME, VA_VALUE};

//----------------------
//----- Attributes  ----
//----------------------
    private Variable ivOwner;     // the Variable object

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
        // The owner must be a Variable; anything else throws ClassCastException.
        ivOwner = (Variable)owner;
    }

    /**
     * @return The section identifier
     */
    protected String getSectionId()
    {
        return VA_SECTID;
    }
    /**
     * @return true if this object can handle the given section
     */
    public boolean isThisSection(final String sectionId)
    {
        // Exact, case-sensitive match; a null id throws NullPointerException.
        return sectionId.equals(VA_SECTID);
    }
    /**
     * @return Array with ids of valid attributes
     */
    protected String[] getAttributeIds()
    {
        return cvAttributeIds;
    }
}
