/*
 * Pairs an integer id with message text through IndexedText and looks text up by id in an array of
 * such entries; the static end entry is built by a private no-argument constructor.
 */
package com.ibm.gpm.util;

public class MsgMap extends IndexedText
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";
//  ****************************************************************************
//  constructor
//  ****************************************************************************
    public MsgMap(int id, String msg)
    {
    	// Id and text are stored by the IndexedText constructor.
    	super(id, msg);
    }

//  ****************************************************************************
//  null terminator 
//  ****************************************************************************
    public final static MsgMap end = new MsgMap();

//  ****************************************************************************
//  lookup text provided id
//  ****************************************************************************
    public static String msgKeyFromId(MsgMap[] amm, int id)
    {
        // The search over amm is done by IndexedText.textFromIndex; this only passes the array and
        // id through.
        return textFromIndex(amm, id);
    }

//  ****************************************************************************
//  private constructor to make null terminator
//  ****************************************************************************
    private MsgMap()
    {
    }
}
