package com.ibm.gpm;

/**
 * This class represents a Variable of a VarSpace. A Variable has a name, which includes the
 * substitution character (for example "~AN_DOM"), a description and a resolved value. A Variable
 * without a value is "unresolved".
 *
 * This class implements <code>PMSectionOwner</code>; it is read and written as a
 * [VAR_ISTRING] sub section of a [VAR_SPACE] section (see VarSection, VSSection).
 *
 * @see VarSpace
 */
public class Variable
    implements PMSectionOwner, Cloneable
{
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";
//--------------------
//----- Attributes----
//--------------------
    private String ivName;                    // name, with the substitution character
    private String ivDescription;             // description (may contain a comment)
    private String ivResolved;                // value, null while unresolved

    //--------------------
    //---- Operations ----
    //--------------------
    /**
     * Constructor for a Variable, which gets its attributes from its section.
     */
    public Variable()
    {
    }
    /**
     * Constructor.
     * @param name The name of the variable
     * @param descr The description of the variable
     * @param resolved The value of the variable, null if unresolved
     */
    public Variable(final String name, final String descr, final String resolved)
    {
        ivName = name;
        ivDescription = descr;
        ivResolved = resolved;
    }
    public Object clone()
    {
        Object o = null;

        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
            PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
        }

        return o;
    }
    /**
     * @return the name of the variable
     */
    public String getName()
    {
        return ivName;
    }
    /**
     * @return true if the given name is the name of this variable
     */
    public boolean isName(final String name)
    {
        // A Variable created for a section has no name until its NAME attribute is read.
        return (null == ivName) ? (null == name) : ivName.equals(name);
    }
    /**
     * @return the value of the variable, or null if it is unresolved
     */
    public String getResolved()
    {
        return ivResolved;
    }
    /**
     * Set the value of the variable.
     * @param resolved The value
     */
    public void resolve(final String resolved)
    {
        ivResolved = resolved;
    }
    /**
     * @return true if the variable has a value
     */
    public boolean isResolved()
    {
        return (null != ivResolved);
    }
    /**
     * Set the description of the variable.
     * @param descr The description
     */
    public void setDescription(final String descr)
    {
        ivDescription = descr;
    }
    /**
     * Reset the variable to "unresolved".
     */
    public void reset()
    {
        ivResolved = null;
    }
    /**
     * A Variable is only resolved or reset while its desk runs (the desk id on open, the sysplex on
     * start), like the substitution of its value, which marks nothing changed either; so a
     * Variable never makes its desk ask to be saved.
     * @return false
     */
    public boolean changed()
    {
        return false;
    }
    /**
     * reset changes; there are none to reset
     */
    public void resetChanges()
    {
    }
    /**
     * print
     */
    public void print(String indent)
    {
        System.out.println(indent + "Variable " + this);
        System.out.println(indent + " name        = " + ivName);
        System.out.println(indent + " description = " + ivDescription);
        System.out.println(indent + " resolved    = " + ivResolved);
    }
    //------------------------------------
    // PMSectionOwner interface operations
    //------------------------------------
    /**
     * Add data for attribute; not supported here, reports an error.
     */
    public boolean addAVAItem(final String attr, final String value)
    {
        System.err.println(this + ".addAVAItem() ***error*** "
                           + attr + "=" + value);
        return false;
    }
    /**
     * Take an attribute of the Variable section and its value.
     * @return true if the attribute was recognized
     */
    public boolean setAVA(final String attrId, final String value)
    {
        boolean processed = false;

        if(attrId.equals(VarSection.VA_DESC))
        {
            ivDescription = value;
            processed = true;
        }
        else if(attrId.equals(VarSection.VA_NAME))
        {
            ivName = value;
            processed = true;
        }
        else if(attrId.equals(VarSection.VA_VALUE))
        {
            ivResolved = value;
            processed = true;
        }

        return processed;
    }
    /**
     * @return the value of the attribute, null if there is none; an unresolved variable has no
     * VALUE
     */
    public String getAVA(final String attrId)
    {
        if(attrId.equals(VarSection.VA_DESC))
            return PMSection.addQuotes(ivDescription);

        if(attrId.equals(VarSection.VA_NAME))
            return ivName;

        if(attrId.equals(VarSection.VA_VALUE))
            return PMSection.addQuotes(ivResolved);

        return null;
    }
    /**
     * A Variable has no sub sections.
     */
    public PMSectionOwner createSubSectionOwner(String subSectionId)
    {
        System.err.println(this + ".createSubSectionOwner() ***error*** cannot handle section="
                           + subSectionId);
        return null;
    }
    public int numberOfSubSectionOwners(String subSectionId)
    {
        return 0;
    }
    public PMSectionOwner getSubSectionOwnerAt(final int i, String subSectionId)
    {
        return null;
    }
}
