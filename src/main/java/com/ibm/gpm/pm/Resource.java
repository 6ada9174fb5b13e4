package com.ibm.gpm.pm;

/**
 *  Resource class... a resource identified by its ULQ, name and type.
 */
public class Resource extends QualifiedName
{
	private final static String COPYRIGHT =
			"(c) Copyright IBM Corporation 2000-2001.";

	/**
	 * 'int' boolean as to whether this resource can have resources.
	 */
	int ivCanResc;

	/**
	 * Resource ctor.
	 * @param resUlq ULQ of the resource. Null is a legal value.
	 * @param resName Name of the resource. Null is a legal value. 
	 * @param resTypeId Type of the resource. Null is a legal value. 
	 * @param canResc int as to whether this resource can have resources
	 *        false if cannot have, else true. If the value is -1 then 
	 *        this resource is 'unknown' whether it can or cannot have 
	 *        resources.
	 */
	public Resource(
		String resUlq,
		String resName,
		String resTypeId, 
		int canResc
	)
	{
		super(resUlq, resName, resTypeId);
		// 0 means it cannot have resources, 1 or more means it can, and -1 means unknown.
		ivCanResc = canResc;
	}
	/**
	 * Resource ctor.
	 * @param rhs Right side of the copy.
	 */
	public Resource(Resource rhs)
	{
		// A null rhs gives null ULQ, name and type.
		super(
			null != rhs ? rhs.resUlq() : (String)null, 
			null != rhs ? rhs.resName(): (String)null, 
			null != rhs ? rhs.resTypeId(): (String)null
		);
		// A null rhs gives 0 (cannot have resources), not -1 (unknown).
		ivCanResc = null != rhs ? rhs.canHaveResources() : 0;
	}
	
	// Access Resource object
	/**
	 * Does this resource have resources?.
	 * @return integer value; 0 no can have resc; 1-n can have resc 
	 * or -1 = unknown.
	 */
	public final int canHaveResources()
	{
		return ivCanResc;
	}
	/**
	 * Get name for this resource.
	 * @return String.
	 */
	public final String resName()
	{
		return qName();
	}
	/**
	 * Get ULQ name for this resource.
	 * @return String.
	 */
	public final String resUlq()
	{
		return qUlq();
	}
	/**
	 * Get type for this resource.
	 * @return String.
	 */
	public final String resTypeId()
	{
		return qType();
	}
	
	/**
	 * Resource toString().
	 * @return String for displaying. 
	 */
	public String toString()
	{
		return super.toString();
	}
	
	// Modify Resource object
	/**
	 * Set name for this resource.
	 */
	public final void setResName(String resName)
	{
		setQName(resName);
	}
	/**
	 * Set ULQ name for this resource.
	 */
	public final void setResUlq(String resUlq)
	{
		setQUlq(resUlq);
	}
	/**
	 * Set type for this resource.
	 */
	public final void setResTypeId(String resTypeId)
	{
		setQType(resTypeId);
	}
	
//-----------------------------------------------------
//  Resource package-private methods
//-----------------------------------------------------

	/**
	 * Resource default ctor.
	 */
	Resource()
	{}

	/**
	 * Resource ctor without conversion.
	 * @param resUlq ULQ of the resource. Null is a legal value.
	 * @param resName Name of the resource. Null is a legal value. 
	 * @param resTypeId Type of the resource. Null is a legal value. 
	 * @param canResc int as to whether this resource can have resources
	 *        false if cannot have, else true. If the value is -1 then 
	 *        this resource is 'unknown' whether it can or cannot have 
	 *        resources.
	 */
	Resource(
		StringBuffer resUlq,
		StringBuffer resName,
		StringBuffer resTypeId, 
		int canResc
	)
	{
		super(resUlq, resName, resTypeId);
		ivCanResc = canResc;
	}

  	/**
  	 * Can have resources.
  	 * @param canResc int set the canResc value.
  	 */
 	final void setCanHaveResources(int canResc)
 	{
 		// RescListRespMsg sets -1 through this method, because its response carries no such value.
 		ivCanResc = canResc;
 	}
}	// end public class Resource
