package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

/**
 * The Resource sub-message carrying a qualified name (ULQ, name, type)
 * within an owning message.
 */
public class RescSubMsg extends QNameSubMsg
{
	private final static String COPYRIGHT =
			"(c) Copyright IBM Corporation 2000-2001.";

	/**
	 * RescSubMsg ctor.
	 * @param ulq Chars for the ULQ
	 * @param name Chars for the name.
	 * @param type Chars for the type.
	 * @param owner Owning msg.
	 */
	public RescSubMsg(
		String ulq,
		String name, 
		String type,
		CDIMsg owner
	)
	{
		// Type 1281 must match the item type that RescListRespMsg uses for its array. Note the
		// argument order is ulq, name, type, unlike addResource(name, ulq, type).
		encode((short) 1281, ulq, name, type, owner);	// sub-message type
	}

	/**
	 * RescSubMsg decode ctor.
	 * @param owner Owning msg.
	 */
	public RescSubMsg(CDIMsg owner)
	{
		// Decoding starts at the owner's current position, so the owner must be positioned
		// beforehand; check isValid() afterwards.
		decode((short) 1281, owner);	// sub-message type
	}

	/**
	 * Encode into the Resource sub-message structure. <p>
	 * 
	 * @param ulq Chars for the ULQ name.
	 * @param name Chars for the name.
	 * @param type Chars for the type.
	 * @param owner Owning msg.
	 * @return boolean true success; false otherwise 
	 */
	public final boolean encode(
		String ulq,
		String name,
		String type, 
		CDIMsg owner
	)
	{
		// The sub-message type is fixed at 1281, and callers cannot pick another.
		return super.encode(
			(short) 1281,
			ulq,
			name, 
			type,
			owner
		);
	}

	/**
	 * Decode into the RescSubMsg structure. <p>
	 * 
	 * @param owner Owning msg.
	 * @return boolean true is success; false otherwise 
	 */
	public final boolean decode(
		CDIMsg owner
	)
	{
		return super.decode((short) 1281, owner);
	}
	
	/**
	 * Get the resource name.
	 * @return String.
	 */
	public final String getResName()
	{
		return getQName();
	}
	/**
	 * Get the resource ULQ.
	 * @return String.
	 */
	public final String getResUlq()
	{
		return getQUlq();
	}
	/**
	 * Get the resource type.
	 * @return String.
	 */
	public final String getResType()
	{
		return getQType();
	}
}
