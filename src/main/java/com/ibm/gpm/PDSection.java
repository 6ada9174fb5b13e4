/*
 * Describes the "[PERFDESK]" section to its PMSection superclass. It supplies the section id, the
 * DESC and STARTUP attribute keys, and parallel tables of subsection ids, subsection classes and
 * owner classes. The owner must be a PerfDesk.
 */
package com.ibm.gpm;

public class PDSection extends PMSection
{
    public static final String PD_DESC = "DESC";
    public static final String PD_STARTUP = "STARTUP";
    public static final String PD_SECTID = "[PERFDESK]";

    /**
     * Index i here, in cvSubSections and in cvSubSectionIds all describe one subsection, so
     * "[DATAVIEW]" at 0 pairs DVSection with DataView; keep the three arrays the same length and
     * order.
     */
    private static final Class[] cvSubSectionOwners =
    {
    (null == PDSection.dataViewClass) ? (PDSection.dataViewClass = classForName("com.ibm.gpm.DataView")) : PDSection.dataViewClass,
    (null == PDSection.varSpaceClass) ? (PDSection.varSpaceClass = classForName("com.ibm.gpm.VarSpace")) : PDSection.varSpaceClass
    };


    private static final Class[] cvSubSections =
    {
        (null == PDSection.dvSectionClass) ? (PDSection.dvSectionClass = classForName("com.ibm.gpm.DVSection")) : PDSection.dvSectionClass,
        (null == PDSection.vsSectionClass) ? (PDSection.vsSectionClass = classForName("com.ibm.gpm.VSSection")) : PDSection.vsSectionClass
    };

    private static final String[] cvSubSectionIds =
    {
        "[DATAVIEW]",
        "[VAR_SPACE]"
    };

    private static final String[] cvAttributeIds =
    {
        PD_DESC,
        PD_STARTUP
    };

    private PerfDesk ivOwner;

    /**
     * These caches are still null when the array initializers above run, so classForName fills
     * them; they have no initializer of their own, so nothing resets them afterwards.
     */
    static Class dataViewClass;
    static Class varSpaceClass;
    static Class dvSectionClass;
    static Class vsSectionClass;

    public PMSectionOwner getOwner() { return ivOwner; }
    /**
     * Passing an owner that is not a PerfDesk throws ClassCastException.
     */
    public void setOwner(PMSectionOwner pmSO) { ivOwner = (PerfDesk)(pmSO); }

    public boolean isThisSection(String id)
    {
        return id.equals(PD_SECTID);
    }

    protected String getSectionId() { return PD_SECTID; }
    protected String[ ] getSubSectionIds() { return cvSubSectionIds; }
    protected Class getSubSectionClassAt(int index) { return cvSubSections[index]; }
    protected Class getSubSectionOwnerClassAt(int index) { return cvSubSectionOwners[index]; }
    protected String[] getAttributeIds() { return cvAttributeIds; }

    /**
     * Rethrows as an unchecked error so the static array initializers can call it, because a
     * static initializer cannot throw a checked exception.
     */
    static Class classForName(String className)
    {
        Class retval;

        try
        {
            retval = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return retval;
    }
}
