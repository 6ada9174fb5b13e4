package com.ibm.gpm;

import com.ibm.gpm.util.ValueList;

import java.awt.Font;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * This class extends the 'javax.swing.JList' class, setting the multiple selection
 * mode and the font, and adds a quick interface to find a specific name and
 * select/deselect it.
 * When a list of values is {@link #fillWith(ValueList) filled}, this is done with
 * a ValueList of Strings or Objects which implement the toString method.
 * When looking for a certain value, the name part of the "name (suffix)" has to be
 * provided.
 *
 * @see ValueList
 */
public class ValueListBox extends JList
{
//----------------------
//----- Constants ------
//----------------------
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";

//----------------------
//----- Attributes -----
//----------------------
    private ValueList ivValueList;
    private JScrollPane ivScrollPane;

    /**
     * new creates a List and fills it with the names from a
     * given list of values
     * @param valList the list of values
     */
    public ValueListBox(ValueList valList)
    {
        // Sets mode, font and scroll pane before any data is loaded.
        this();  // call constructor with no args
        fillWith(valList);
    }
    /**
     * Constructor, new creates a List and sets the font and selection mode.
     */
    public ValueListBox()
    {
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setFont(new Font("Arial", Font.PLAIN, 12));

        ivScrollPane = new JScrollPane();
        // The list lives in its own scroll pane; callers add getPane(), not the list itself.
        ivScrollPane.getViewport().setView(this);
    }

    /** Call to get ScrollPane object */
    public JScrollPane getPane() {return ivScrollPane;}

    /**
     * Fills the list with the given values; an empty list clears
     * the displayed rows.
     * @param valList the list of values
     */
    public void fillWith(final ValueList valList)
    {
        ivValueList = valList;

        // A null list throws NullPointerException here.
        int numVal = ivValueList.size();

        // An empty list replaces ivValueList and clears the displayed rows as well.
        if(0 != numVal)
            setListData(valList);
        else
            setListData(new Object[0]);
    }

    /**
     * The number of items in the list.
     * @return int  the number
     */
    public int getItemCount()
    {
        // Needs fillWith to have run first; after the no-argument constructor alone, ivValueList
        // is null.
        return ivValueList.size();
    }

    /**
     * returns the String associated with an item in the list.
     * @param index index into the list
     * @return String  the String
     */
    public String valueNameAsStringAt(final int index)
    {
        int numVal = ivValueList.size();
        if(0 != numVal)
        {
            return ivValueList.valueAt(index).toString();
        }
        return null;
    }

    /**
     * Selects a line with this name, based on the caller's second argument.
     *
     * @param valueName  String to find as a name
     * @param sel  select if true, deselect otherwise
     * @see ValueList
     * @see #find
     */
    public void selectByName(final String valueName, final boolean sel)
    {
        int index;

        // treat the input name
        index = find(valueName);

        // if found
        if(index >= 0)
        {
            // Adds to or removes from the existing multiple selection rather than replacing it.
            if(sel)
                addSelectionInterval(index, index);
            else
                removeSelectionInterval(index, index);
        }
    }

    /**
     * Extract the name part, from an item which is in the form of 'value (suffix)'.
     * This is to allow the retrieval and matching of the 'name' without confusion
     * when there are more than one corresponding item in the list, typically when
     * the same value has to be searched for in windows with different suffixes.
     *
     * @return String  an new String containing the extrated name
     */
    public static String extractName(final String value)
    {
        if(null == value)
            return null;

        // Everything before the first '(' is the name, including any trailing space: "name (1)"
        // gives "name ".
        int index = value.indexOf('(');

        // Values without '(' have no name part and give null.
        if(-1 == index)
            return null;

        return value.substring(0, index);
    }

    /**
     * Matches the given name, searching is done from a unique string, which is a
     * Object in the ValueList. Within this list, each entry is a String in the form
     * of "name (suffix)". Here we return the index of the FIRST ONE to match the
     * given name part.<br>
     * Example List can contain
     * <ul><li> name (1)
     *     <li> name (2)
     *     <li> noname (3)
     * </ul>
     * A search for "name" would return the line with index 0 (1-st line), and
     * a search for "noname" would return the line with index 2 (3rd line).
     *
     * @param itemName	String to find as a name
     * @return int	the index matching the given name (or '-1' if not found).
     */
    private int find(final String itemName)
    {
        int listIndex;
        int numVal = getItemCount();

        String val;
        String listVal;

        // A name without "(suffix)" is taken as a plain name part and matched against the
        // list's name parts with their trailing space ignored.
        if(null == itemName)
            return -1;
        boolean plain = (null == (val = extractName(itemName)));
        if(plain)
            val = itemName;

        for(listIndex = 0; listIndex < numVal; listIndex++)
        {
            if(null == (listVal = extractName(ivValueList.valueAt(listIndex).toString())))
                continue;

            // Name parts are compared with their trailing space, so "name (1)" and "name(1)" do
            // not match.
            if(val.equals(plain ? listVal.trim() : listVal))
                return listIndex;
        }

        return -1;
    }
};
