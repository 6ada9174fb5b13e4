/*
 * Holds one named, typed value that may be set as text, as an int or as a double, and derives the
 * other forms lazily from the text when asked. Integer.MAX_VALUE and Double.MAX_VALUE in the
 * numeric fields mean not yet derived, while Integer.MIN_VALUE and Double.MIN_VALUE mean the text
 * was absent or could not be parsed. Each setter resets the forms it does not set, so the next
 * valueInt or valueDouble reparses from valueString, which is itself built from whichever number
 * was set.
 */
package com.ibm.gpm.util;

public class Value 
{

   private final static String COPYRIGHT = 
       "(c) Copyright IBM Corporation 2000-2001.";

   /**
    * Stored and returned as given; nothing in this class interprets it.
    */
   private int ivValType;
   private int ivIntValue;
   private String ivValName;
   private String ivStrValue;
   private double ivDblValue;
   
   /**
    * Starts with no value, so valueString returns null and both numeric forms derive as the
    * MIN_VALUE failure markers.
    */
   public Value()
   {
       ivIntValue = Integer.MAX_VALUE;
       ivDblValue = Double.MAX_VALUE;
   }

   public Value( int valType, String valName, String value )
   {
       ivValType = valType;
       ivValName = valName;
       ivStrValue = value;
       ivIntValue = Integer.MAX_VALUE;
       ivDblValue = Double.MAX_VALUE;
   }

   public Value( int valType, String valName, int value )
   {
       ivValType = valType;
       ivValName = valName;
       ivIntValue = value;
       ivDblValue = Double.MAX_VALUE;
   }

   public Value( int valType, String valName, double value )
   {
       ivValType = valType;
       ivValName = valName;
       ivIntValue = Integer.MAX_VALUE;
       ivDblValue = value;
   }

   /**
    * Copies only the type, the name and the text form, so a source holding int 5 gives a copy with
    * text "5" whose numbers are reparsed on demand; a null source leaves type 0 and a null name.
    */
   public Value( Value valObj )
   {
       if ( null != valObj )
       {
           ivValType = valObj.valueType();
           ivValName = valObj.valueName();
           ivStrValue = valObj.valueString();
       }
       ivIntValue = Integer.MAX_VALUE;
       ivDblValue = Double.MAX_VALUE;
   }

   /**
    * Forces the lazy parse, then reports success; for text "3.5" toInt fails, Integer.MIN_VALUE is
    * stored and this returns false.
    */
   public final boolean isInt()
    {
		if ( Integer.MAX_VALUE == ivIntValue )
		    valueInt();

		return Integer.MIN_VALUE != ivIntValue;
	}

    public final boolean isDouble()
    {
		if ( Double.MAX_VALUE == ivDblValue )
		    valueDouble();

		return Double.MIN_VALUE != ivDblValue;
	}

    public final String valueName()
    {
    	return ivValName;
    }

    public final String valueString()
    {
    	// Text is preferred, then the int, then the double, and derived text stays cached until a
    	// setter clears it.
    	if ( null == ivStrValue )
    	{
    		if ( Integer.MAX_VALUE == ivIntValue )
    		{
    			if ( Double.MAX_VALUE == ivDblValue )
    				return null;  // no value set
    			else
    				ivStrValue = Double.toString( ivDblValue );
    		}
    		else
    			ivStrValue = Integer.toString( ivIntValue );
    	}
    	return ivStrValue;
    }

    public final int valueInt()
    {
    	// Converts only from the text, derived first if needed. After setValueDouble(2.0) the text
    	// is "2.0", so this returns Integer.MIN_VALUE.
    	if ( ivIntValue == Integer.MAX_VALUE )
    		ivIntValue = toInt( valueString() );

    	return ivIntValue;
    }

    public final double valueDouble()
    {
    	if ( ivDblValue == Double.MAX_VALUE )
    		ivDblValue = toDouble( valueString() );

    	return ivDblValue;
    }

	/**
	 * Null or unparsable text gives Integer.MIN_VALUE, the same marker that isInt treats as
	 * failure.
	 */
	public static final int toInt( String strValue )
	{
		int intVal;
		if ( null != strValue )
		{
			try
			{
				intVal = Integer.parseInt( strValue );
			}
			catch ( NumberFormatException nfe )
			{
				intVal = Integer.MIN_VALUE;
			}
		}
		else
			intVal = Integer.MIN_VALUE;

		return intVal;
	}

	public static final int toInt( StringBuffer strbValue )
	{
		return toInt( strbValue.toString() );
	}

	/**
	 * Exponent forms such as "1e3" parse; null or unparsable text gives Double.MIN_VALUE, the
	 * marker isDouble treats as failure.
	 */
	public static final double toDouble( String strValue )
	{
		double dblVal;
        Double d;
		
        if ( null != strValue )
		{
			try
			{
				d = new Double( strValue );
				dblVal = d.doubleValue();
                d = null;
			}
			catch ( NumberFormatException nfe )
			{
				dblVal = Double.MIN_VALUE;
			}
		}
		else
			dblVal = Double.MIN_VALUE;

		return dblVal;
	}

	public static final double toDouble( StringBuffer strbValue )
	{
		return toDouble( strbValue.toString() );
	}

    public final int valueType()
    {
    	return ivValType;
    }

    /**
     * With a name this gives, for example, "cpu(42)"; with a name but no value set it gives
     * "cpu(null)".
     */
    public String toString()
    {
		return ( null != ivValName )
			  ? ( ivValName + "(" + valueString() + ")" )
			  : valueString();
    }

    // Set method for the value name.
    public final void setValueName( String valName )
    {
		ivValName = valName;
    }

    public final void setValueString( String value )
    {
		ivStrValue = value;
		ivIntValue = Integer.MAX_VALUE;
		ivDblValue = Double.MAX_VALUE;
    }

    public final void setValueDouble( double value )
    {
		// Clearing the text makes valueString rebuild it from this double.
		ivStrValue = null;
		ivIntValue = Integer.MAX_VALUE;
		ivDblValue = value;
    }

    public final void setValueInt( int value )
    {
		ivStrValue = null;
		ivDblValue = Double.MAX_VALUE;
		ivIntValue = value;
    }

    // Set method for the value type.
    public final void setValueType( int valType )
    {
		ivValType = valType;
    }
    
    /**
     * A null buffer leaves the name or the text null; otherwise the buffer's current contents are
     * stored as a string.
     */
    Value( int valType, StringBuffer valName, StringBuffer value )
    {
		ivValType = valType;
		if ( null != valName ) ivValName = valName.toString();
		if ( null != value  ) ivStrValue = value.toString();
		ivIntValue = Integer.MAX_VALUE;
		ivDblValue = Double.MAX_VALUE;
    }

}
