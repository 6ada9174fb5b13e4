package com.ibm.gpm;

import java.util.Vector;

/**
 * This class represents a VarSpace. It is a space for Variables. Besides a Vector of
 * Variable objects the VarSpace also contains a list, which holds all "unresolved"
 * variables.
 *
 * This class implements <code>PMSectionOwner</code> (getSubSectionOwnerAt, addAVAItem)
 *
 * @see Variable
 */
public class VarSpace
    implements PMSectionOwner, Cloneable, PMChangeable
{
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";
//--------------------
//----- Attributes----
//--------------------
    private Vector ivVariables;               // elements of type "Variable"

    /**
     * This is a list of Strings containing the "unresolved" variables.
     * This list is kept apart from the list of all variables as it may be changed,
     * when variables are defined and/or resolved.
     */
    private Vector ivUnresolved;              // elements of type "String"

    private boolean ivChanged;
    /**
     * Any of these characters ends a variable name, and nothing else does: in "~DIR.log" the name
     * is "~DIR", but in "~DIR/x" it is the whole "~DIR/x".
     */
    private static final String DELIMITERS = " ,.=+-*;";
    public static final char SUBSTCHAR = '~'; // substitute char, starts a variable in a String

    private VSSection ivSection;              // associated section

    //--------------------
    //---- Operations ----
    //--------------------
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

        Vector variables = null;

        if(null != ivVariables)
        {
            int varSize = ivVariables.size();
            // Each Variable is cloned, so changes made through the copy do not reach this
            // VarSpace; unresolved names are Strings and stay shared.
            variables = (Vector)ivVariables.clone();

            for(int i = 0; i < varSize; i++)
                variables.setElementAt(((Variable)ivVariables.elementAt(i)).clone(), i);
        }

        ((VarSpace)o).ivVariables = variables;

        Vector unresolved = null;

        if(null != ivUnresolved)
        {
            int unresSize = ivUnresolved.size();
            unresolved = (Vector)ivUnresolved.clone();

            for(int i = 0; i < unresSize; i++)
                unresolved.setElementAt(ivUnresolved.elementAt(i), i);
        }

        ((VarSpace)o).ivUnresolved = unresolved;

        return o;
    }
    /**
     * @return the character which, when preceeding a String,
     * makes this String to be treated as a variable.
     */
    public static char getSC()
    {
        return SUBSTCHAR;
    }
    /**
     * Reads this VarSpace from the given file.
     * @return always true
     */
    public boolean read(final String fileName)
    {
        VSSection s = new VSSection();
        // Returns true whatever the read found.
        s.read(this, fileName);
        return true;
    }
    //------------------------------------
    // PMSectionOwner interface operations
    //------------------------------------
    /**
     * Add data for attribute; not supported here, reports an error.
     *
     * @param attr Id of the attribute
     * @param value The data
     */
    public boolean addAVAItem(final String attr, final String value)
    {
        // A VarSpace has no attributes of its own; data arrives only through its Variable sub
        // sections.
        System.err.println(this + ".addAVAItem() ***error*** "
                           + attr + "=" + value);
        return false;
    };
    // unimplemented operations
    public boolean setAVA(final String attrId, final String value)
    {
        return false;
    }
    public String getAVA(final String attrId)
    {
        return null;
    }

    /**
     * create a sub section owner
     * @param subSectionId The subsection identifier
     * @return The new sub section owner
     */
    public PMSectionOwner createSubSectionOwner(String subSectionId)
    {
        if(subSectionId.equals(VarSection.VA_SECTID))
        {
            Variable var = new Variable();
            // The new Variable is returned even when addVariable keeps an existing one of the same
            // name instead.
            addVariable(var);
            return var;
        }

        return null;
    }
    /**
     * @return How many sub section owner subSectionId assigned?
     */
    public int numberOfSubSectionOwners(String subSectionId)
    {
        if(subSectionId.equals(VarSection.VA_SECTID))
        {
            return numberOfVars();
        }

        System.err.println(this + ".numberOfSubSectionOwners() none for " + subSectionId);

        return 0;
    }
    /**
     * @return The sub section owner with specified subSectionId and position
     */
    public PMSectionOwner getSubSectionOwnerAt(final int i, String subSectionId)
    {
        if(subSectionId.equals(VarSection.VA_SECTID))
        {
            return getVariableAt(i);
        }

        System.err.println(this + ".getSubSectionOwnerAt(" + i + ") none for " + subSectionId);

        return null;
    }

    /**
     * @return The number of variable objects in the VarSpace
     */
    public int numberOfVars()
    {
        return (null != ivVariables) ? ivVariables.size() : 0;
    }

    /**
     * @param i The index
     * @return The variable at the given index.
     */
    public Variable getVariableAt(final int i)
    {
        // An index at or past the count gives null; a negative index throws from the Vector.
        if(numberOfVars() > i)
            return (Variable)ivVariables.elementAt(i);

        return null;
    }

    /**
     * @return The number of unresolved variables in the VarSpace
     */
    public int numberOfUnresolved()
    {
        return (null != ivUnresolved) ? ivUnresolved.size() : 0;
    }

    /**
     * @param i The index
     * @return The unresolved variable at the given index.
     */
    public String getUnresolvedAt(final int i)
    {
        if(numberOfUnresolved() > i)
            return (String)ivUnresolved.elementAt(i);

        return null;
    }

    /**
     * Remove all unresolved variables
     */
    public void resetUnresolved()
    {
        if(null != ivUnresolved)
            ivUnresolved.removeAllElements();
    }

    /**
     * Get all unresolved variables
     */
    public Variable[] getUnresolved()
    {
        if(null == ivUnresolved)
            return null;

        final int numUR = numberOfUnresolved();

        // No unresolved names gives null, not an empty array.
        if(0 == numUR)
            return null;

        final Variable[] vars = new Variable[numUR];

        for(int i = 0; i < numUR; i++)
        {
            vars[i] = getVarByName(getUnresolvedAt(i));
        }

        return vars;
    }

    /**
     * Get the resolved value of the variable with name varName
     * @param varName The name to look for
     * @return the resolved value, or null if there is no such variable
     */
    public String getResolved(final String varName)
    {
        Variable var = getVarByName(varName);

        if(null == var)
            return null;

        return var.getResolved();
    }

    /**
     * Substitute all variables after the substitution character
     * @param inStrg The input string where all variables are substituted
     * @param substChar Each character after this '~' (substitution-character)
     *        character is considered a variable name.
     */
    public String substituteVariables(final String inStrg, final char substChar)
    {
        String retStrg;
        int index = 0;      // index to variable to substitute
        String varInStrg;   // String of variable to substitute

        retStrg = inStrg;

        // Names are looked up with the substitution character included, for example "~DIR", so
        // Variables are stored under that form.
        while(-1 != (index = locateNextVar(retStrg, substChar, index)))
        {
            final Variable var;
            final String resolved;

            boolean done = false;

            if(null == (varInStrg = getVarInStrg(retStrg, index)))
                break;

            if(null != (var = getVarByName(varInStrg)))
                if(null != (resolved = var.getResolved()))
                {
                    // The search resumes after the inserted text, so resolved values are never
                    // scanned again. "cd ~DIR;ls" with "/tmp" becomes "cd /tmp;ls", and the search
                    // continues at 7.
                    retStrg = retStrg.substring(0, index)
                              + substitute(retStrg.substring(index), varInStrg, resolved);
                    index += resolved.length();    // set further search pos. after the resolved variable
                    done = true;
                }
                else;                              // keep the variable for later resolving
            else
            {                                      // add unknown and unresolved variable
                // An unknown name is created with description "???" and no value, then recorded as
                // unresolved below.
                addVariable(new Variable(varInStrg, "???", null));
            }

            if(!done)
            {
                addUnresolved(varInStrg);
                // The search skips past the unresolved name, which stays in the text.
                index += varInStrg.length();
            }
        }

        return retStrg;
    }

    /**
     * Locate variable.
     */
    private static int locateNextVar(final String inStrg, final char substChar,
                                     final int startIndex)
    {
        final int len = inStrg.length();

        // Guards a start position pushed past the end by the skips in substituteVariables.
        if(startIndex >= len)
            return -1;

        return inStrg.indexOf(substChar, startIndex);
    }

    /**
     * Get variable included in variable list.
     */
    private static String getVarInStrg(final String inStrg,
                                       final int index)
    {
        int endIndex = index + 1;
        int len = inStrg.length();

        if(endIndex > len)
            return null;

        // The returned name runs from the substitution character up to the next delimiter or the
        // end of the string.
        while(len > endIndex && -1 == DELIMITERS.indexOf(inStrg.charAt(endIndex)))
            endIndex++;

        return inStrg.substring(index, endIndex);
    }

    /**
     * Method to substitute values for key in input string.
     *
     * @param strg  String to process
     * @param var  old String in strg, to be replaced
     * @param substStrg  new String to replace old
     * @return String  the resulting String
     */
    public static String substitute(String strg,
                                    final String var,
                                    final String substStrg)
    {
        int index;

        // Only the first occurrence is replaced; text without var is returned unchanged.
        if(-1 != (index = strg.indexOf(var, 0)))
        {
            strg =       strg.substring(0, index)
                         + substStrg
                         + strg.substring(index + var.length());
        }

        return strg;
    }

    /**
     * @return true if the given String contains a some substitution character
     */
    public static boolean hasVariables(final String testStrg,
                                       final char substChar)
    {
        // A null string has no variables.
        return (null == testStrg) ? false
               : (-1 != testStrg.indexOf(substChar));
    }

    /**
     * Set the value of the variable with name "name".
     * @param name The name of the variable
     * @param resolved The value of the variable
     */
    public Variable resolveVariable(final String name, final String resolved)
    {
        Variable var = getVarByName(name);

        if((null == var) || (null == resolved))
            return null;

        var.resolve(resolved);
        // ivUnresolved is not null here: makeVariables creates it together with ivVariables, and
        // ivVariables holds var.
        ivUnresolved.removeElement(name);

        return var;
    }

    /**
     * Set the value of an existing variable with name "name".
     * If the variable does not exist yet create it.
     * @param name The name of the variable
     * @param descr The description of the variable (may contain a comment)
     * @param resolved The value of the variable
     */
    public Variable resolveOrCreateVariable(final String name, final String descr,
                                            final String resolved)
    {
        Variable var = getVarByName(name);

        if((null != var) && (null != resolved))
        {
            var.resolve(resolved);
            ivUnresolved.removeElement(name);

            if(null != descr)
                var.setDescription(descr);
        }
        else if(null == var)
        {
            var = new Variable(name, descr, resolved);
            addVariable(var);
        }
        else if(null != descr)
            var.setDescription(descr);

        return var;
    }

    /**
     * Reset's the variable with name "name" to "unresolved".
     * @param name The name of the variable
     */
    public Variable resetVar(final String name)
    {
        Variable var = getVarByName(name);

        // Only the Variable is reset; its name is not put back on the unresolved list.
        if(null != var)
            var.reset();

        return var;
    }

    /**
     * Add a variable, if it is not allready set.
     * @param var The variable
     */
    public void addVariable(final Variable var)
    {
        makeVariables();
        Variable var1 = getVarByName(var.getName());

        // The first Variable with a name wins; later ones with the same name are silently dropped.
        if(null == var1)
            ivVariables.addElement(var);
    }
    /**
     * If the given <code>varStrg</code> is not
     * a defined Variable then add it as "unresolved".
     * @param varStrg The name of the variable
     */
    public void addUnresolved(final String varStrg)
    {
        makeVariables();
        Variable var1 = getVarByName(varStrg);

        // Unknown names get a placeholder Variable with no description or value.
        if(null == var1)
            ivVariables.addElement(new Variable(varStrg, null, null));

        boolean isUnres = isUnresolved(varStrg);

        // Each name appears at most once in the unresolved list.
        if(!isUnres)
            ivUnresolved.addElement(varStrg);
    }

    /**
     * @param name Name of the variable to get
     * @return a Variable of a name matching this name.
     */
    public Variable getVarByName(final String name)
    {
        int numVars = numberOfVars();
        Variable var;

        for(int i = 0; i < numVars; i++)
        {
            var = getVariableAt(i);

            // Linear scan; the first Variable whose isName accepts the name is returned.
            if(var.isName(name))
                return var;
        }

        return null;
    }
    /**
     * @return true if this object was changed
     */
    public boolean changed()
    {
        // Sticky flag: once any Variable reports a change it stays true until resetChanges, even
        // if that Variable's own flag clears.
        ivChanged = ivChanged || changedVariables();
        return ivChanged;
    }
    private boolean changedVariables()
    {
        int numVar = numberOfVars();

        for(int i = 0; i < numVar; i++)
            ivChanged = ivChanged || getVariableAt(i).changed();

        return ivChanged;
    }
    /**
     * reset changes
     */
    public void resetChanges()
    {
        // Variables are cleared first so no stale Variable flag sets ivChanged again at the next
        // changed().
        resetVariableChanges();
        ivChanged = false;
    }
    private void resetVariableChanges()
    {
        int numVar = numberOfVars();

        for(int i = 0; i < numVar; i++)
            getVariableAt(i).resetChanges();
    }
    /**
     * print
     */
    public void print(String indent)
    {
        System.out.println(indent + "VarSpace " + this);

        Variable var;
        int numVar;

        System.out.println(indent + " has " + (numVar = numberOfVars()) + " Variables");

        for(int i = 0; i < numVar; i++)
        {
            var = getVariableAt(i);
            var.print(indent + "  ");
        }

        System.out.println(indent + " has " + (numVar =
                                                   numberOfUnresolved()) + " unresolved Variables");

        for(int i = 0; i < numVar; i++)
        {
            System.out.println(indent + "  " + getUnresolvedAt(i));
        }
    }

    //----------------------
    //---- Helpers    ------
    //----------------------
    private boolean isUnresolved(final String name)
    {
        int numUnres = numberOfUnresolved();
        String unres;

        for(int i = 0; i < numUnres; i++)
        {
            unres = getUnresolvedAt(i);

            if(unres.equals(name))
                return true;
        }

        return false;
    }
    private void makeVariables()
    {
        // Both vectors are created together and lazily, so before the first add every count is 0
        // and lookups return null.
        if(null == ivVariables)
        {
            ivVariables = new Vector(10);
            ivUnresolved = new Vector(10);
        }
    }
};
