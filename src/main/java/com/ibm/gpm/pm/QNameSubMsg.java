package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

/**
 * Intermediate super class which handles the encoding and decoding
 * of a QualifiedName sub substructure.
 */
public class QNameSubMsg extends CDIMsg
{
	private static final String COPYRIGHT =
	 "(c) Copyright Acme Software 2000-2001.";
	 
	/**
	 * All three are upper-cased on encode; a null stays null.
	 */
	private String ivUlq;
	private String ivName;
	private String ivType;
	
	
	protected QNameSubMsg() {}

	protected QNameSubMsg(short key, String ulq, String  name, String type, CDIMsg owner)
	{
		encode(key, ulq, name, type, owner);
	}

	protected QNameSubMsg(short key, CDIMsg owner)
	{
		decode(key, owner);
	}


	/**
	 * Encoding method (replacement for ctor)
	 */
	protected final boolean encode( short key, String ulq, String name, String type, CDIMsg owner )
	{
		super.encode(key, owner);
	
		if (isValid() == false)
		{ 
			return false;
		}
	
		//
		//	set current instance fields
		//
		ivUlq	= (null != ulq)	 ? ulq.toUpperCase() : null;
		ivName = (null != name)	 ? name.toUpperCase() : null;
		ivType = (null != type)	 ? type.toUpperCase() : null;
		setOwner( owner );	

		if (isValid() == false)
		{
			return false;
		}
	
		// Wire order is name (64), ulq (64), type (32) under keys 1538 to 1540; decode reads them
		// in the same order.
		if (encodeFStrg( (short) 1538, ivName, 64 ) == false)
			return false;
		if (encodeFStrg( (short) 1539, ivUlq, 64 ) == false)
			return false;
		if (encodeFStrg( (short) 1540, ivType, 32 ) == false)
			return false;
					
		increaseEncodedSize( true );
	
		return isValid();
	}


	/**
	 * Decoding method (replacement for ctor)
	 */
	protected final boolean decode( short key, CDIMsg owner )
	{
		// The base decode takes owner before key, unlike the base encode.
		super.decode(owner, key);
	
		if (super.isValid() == false)
		{
			System.out.println("QNameSubMsg ctor decode failed valid=" +  isValid());
			return false;
		}

		//
		//	Sets owner and checks it (msg in which we will find our substructure)
		//
		setOwner( owner );
		
		// Without an owner the fields cannot be read, so decode ends with false.
		if (null == owner())
		{
			return false;
		}
	
		// decode fields

		ivName = decodeStrg((short) 1538);
	
		if (isValid() == false)
		{
			return false;
		}
	
		ivUlq = decodeStrg((short) 1539);

		if (isValid() == false)
		{
			return false;
		}
	
		ivType = decodeStrg((short) 1540);

		if (isValid() == false)
		{
			return false;
		}

		// The owner is updated only after all three fields decoded validly.
		owner().updateFromDecodedSubMsg(this);

		return isValid();
	}



	/**
 	*    Gets the name of the QualifiedName
	*/
	protected final String getQName()
	{
		return ivName;
	}

	/**
	 * Gets the underlying qualifier name
	 */
	protected final String getQUlq()
	{
		return ivUlq;
	}

	
	/**
	 * Gets the type of the QualifiedName
	 */
	protected final String getQType()
	{
		return ivType;
	}
}
