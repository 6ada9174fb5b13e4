package com.ibm.gpm.pm;

/**
 * Container for a QualifiedName consisting of a name,
 * an optional underlying qualifier name (ulq) and an optional type.
 */
public class QualifiedName
{
	private static final String COPYRIGHT =
	 "(c) Copyright Acme Software 2000-2001.";
	 
	/**
	 * underlying qualifier name
	 */
	String ivUlq;
	
	/**
	 * qualified name
	 */
	String ivName;

	/**
	 * value type
	 */
	String ivType;
	
	
	/**
	 * Default constructor
	 */
	public QualifiedName() {}
	
	/**
	 * Constructor for QualifiedName applied on Java String objects
	 * @param ulq underlying qualifier name, might be null
	 * @param name qualified name
	 * @param type type
	 */
	public QualifiedName(String  ulq, String  name, String type)
	{
		// References are stored as given, with no upper-casing; any field may be null.
		ivUlq	= ulq;
		ivName = name;
		ivType = type;
	}
	
	/**
	 * Constructor for QualifiedName applied on Java StringBuffer objects
	 * @param ulq underlying qualifier name, might be null
	 * @param name qualified name
	 * @param type type
	 */
	public QualifiedName(StringBuffer ulq, StringBuffer name, StringBuffer type)
	{
		// A null buffer leaves the field null, not empty.
		if (null != ulq)
			ivUlq	= ulq.toString();
		if (null != name)
			ivName = name.toString();
		if (null != type)
			ivType = type.toString();
	}
	
	/**
	 * Gets the name of the QualifiedName
	 * @return name
	 */
	public final String qName()
	{
		return ivName;
	}
	/**
	 * Gets the underlying qualifier name
	 * @return ulq
	 */
	public final String qUlq()
	{
		return ivUlq;
	}
	/**
	 * Gets the type of the QualifiedName
	 * @return type
	 */
	public final String qType()
	{
		return ivType;
	}
	/**
	 * Overridden toString() method
	 * @return QualifiedName as String in the format "ulq,name,type"
	 */
	public String toString()
	{
		// Null fields print as empty, e.g. (null, "CPU", null) gives ",CPU,", so null and "" look
		// the same here.
		return  (null != ivUlq  ? ivUlq  : "") + "," +
				(null != ivName ? ivName : "") + "," +
				(null != ivType ? ivType : "");
	}
	
	/**
	 * Sets the name of the QualifiedName
	 * @param name
	 */
	public final void setQName(String name)
	{
		this.ivName = name;
	}
	
	/**
	 * Sets the underlying qualifier name
	 * @param ulq
	 */
	public final void setQUlq(String ulq)
	{
		this.ivUlq = ulq;
	}
	
	/**
	 * Sets the type of the QualifiedName
	 * @param type
	 */
	public final void setQType(String type)
	{
		this.ivType = type;
	}


}
