/*
 * Holds one AnyMsg with a unique id and an offset. While the held message is null, every accessor
 * reports -1, or false for matchesKey, so the stored id and offset are visible only alongside a
 * message.
 */
package com.ibm.gpm.pm;

public class EncodedMsg
{
private static final String COPYRIGHT="(c) Copyright Example Corp. 2000-2001.";
//-----------------------------------------------------------------------------
private AnyMsg ivAnyMsg=null;
private int ivUniqueId=-1;
private int ivOffset=-1;
//-----------------------------------------------------------------------------
public EncodedMsg(AnyMsg aAnyMsg,int aUniqueId,int aOffset)
{
    init(aAnyMsg,aUniqueId,aOffset);
}
final public boolean init(AnyMsg aAnyMsg,int aUniqueId,int aOffset)
{
    ivAnyMsg=aAnyMsg;ivUniqueId=aUniqueId;ivOffset=aOffset;
    // The id and offset are stored even when the message is null; the accessors then mask them to
    // -1.
    return (null!=ivAnyMsg);
}
final public AnyMsg message()
{
    return ivAnyMsg;
}
final public boolean matchesKey(short aKey)
{
    return (ivAnyMsg!=null?ivAnyMsg.key()==aKey:false);
}
final public int size()
{
    return (ivAnyMsg!=null?ivAnyMsg.size():-1);
}
final public int offset()
{
    return (ivAnyMsg!=null?ivOffset:-1);
}
final public int uniqueId()
{
    // Returns the id passed to init.
    return (ivAnyMsg!=null?ivUniqueId:-1);
}
}
