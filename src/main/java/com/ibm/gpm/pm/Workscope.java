package com.ibm.gpm.pm;

/**
 *  Workscope class... a work scope identified by its ULQ, name and type.
 *  toString() gives "ulq,name,type", the form sent as WORKSCOPE value.
 */
public class Workscope extends QualifiedName
{
	/**
	 * Workscope default ctor.
	 */
	public Workscope()
	{}

	/**
	 * Workscope ctor.
	 * @param rhs Right side of the copy.
	 */
	public Workscope(Workscope rhs)
	{
		super(
			null != rhs ? rhs.wscopeUlq() : (String)null, 
			null != rhs ? rhs.wscopeName(): (String)null, 
			null != rhs ? rhs.wscopeType(): (String)null
		);
	}

	/**
	 * Workscope ctor.
	 * @param wscopeUlq ULQ of the workscope. Null is a legal value.
	 * @param wscopeName Name of the workscope. Null is a legal value. 
	 * @param wscopeType Type of the workscope. Null is a legal value. 
	 */
	public Workscope(String wscopeUlq, String wscopeName, String wscopeType)
	{
		super(wscopeUlq, wscopeName, wscopeType);
	}

	/**
	 * Get name for this workscope.
	 * @return String.
	 */
	public final String wscopeName()
	{
		return qName();
	}
	/**
	 * Get ULQ name for this workscope.
	 * @return String.
	 */
	public final String wscopeUlq()
	{
		return qUlq();
	}
	/**
	 * Get type for this workscope.
	 * @return String.
	 */
	public final String wscopeType()
	{
		return qType();
	}

	/**
	 * Set name for this workscope.
	 */
	public final void setWscopeName(String wscopeName)
	{
		setQName(wscopeName);
	}
	/**
	 * Set ULQ name for this workscope.
	 */
	public final void setWscopeUlq(String wscopeUlq)
	{
		setQUlq(wscopeUlq);
	}
	/**
	 * Set type for this workscope.
	 */
	public final void setWscopeType(String wscopeType)
	{
		setQType(wscopeType);
	}
}	// end public class Workscope
