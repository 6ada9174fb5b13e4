/*
 * Carries performance data values in response to a GetPerfDataMsg, either built for sending or
 * parsed from a received buffer. encode copies the request's identity and timestamps into the
 * header, then writes the collection spec, begin and end times, the maximum value count and an
 * item array. addValue then fills array items one at a time with a value sub-message. decode reads
 * the same fields in the same order, and firstValue and nextValue walk the decoded items through
 * the array's cursor.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIArray;
import com.ibm.gpm.pm.cdi.CDIMsg;
import com.ibm.gpm.util.Value;

/**
*	Response to a GetPerfDataMsg, carrying an array of performance data values.
* 
*	Derived from AnyRespMsg.
*	@see com.ibm.gpm.pm.cdi.CDIMsg
*	@see com.ibm.gpm.pm.cdi.CDIArray
*	@see com.ibm.gpm.util.Value
**/

public class PerfDataRespMsg extends AnyRespMsg
{
	
	private int 		ivCollSpec;
	private short		ivMaxValues;
	private String		ivBegTime;
	private String		ivEndTime;
	/**
	 * Both objects are created on first use and reused on later encode or decode calls; the single
	 * ValueSubMsg is re-encoded or re-decoded at each item offset, so a result outlives a call
	 * only in the caller's buffers or Value.
	 */
	private CDIArray	ivCDIArray;
	private ValueSubMsg ivValSubMsg;
	

	
	public PerfDataRespMsg(GetPerfDataMsg rmsg, int gmtoff, int vsnA, int vsnB, String begTime, String endTime, short maxValues, byte buf[], int offset, int peerPlatform)
	{
		encode(rmsg, gmtoff, vsnA, vsnB, begTime, endTime, maxValues, buf, offset, peerPlatform);
	}

	public PerfDataRespMsg(byte buf[], int offset, int peerPlatform)
	{
		decode(buf, offset, peerPlatform);
	}
	
	//
	//	method encode
	//
	public final boolean encode(GetPerfDataMsg rmsg, int gmtoff, int vsnA, int vsnB, String begTime, String endTime, short maxValues, byte buf[], int offset, int peerPlatform)
	{
		if (super.encode((short) 3841, rmsg.getUniqueId(), rmsg.getProxy(),
				rmsg.getDiscriminator(), gmtoff, vsnA, vsnB, rmsg.getTimeStampArray(), buf, offset, peerPlatform) == false)
		{
			return	false; 	
		}
		
		this.ivMaxValues = maxValues;
		this.ivCollSpec  = rmsg.getCollSpec();
		this.ivBegTime	 = begTime;
		this.ivEndTime   = endTime;

		if (encodeInt((short) 3842, this.ivCollSpec) == false)
		{
			return false; 	}


		if (encodeFStrg((short) 3844, this.ivBegTime, 16) == false)
		{
			return false; 	}

		if (encodeFStrg((short) 3845, this.ivEndTime, 16) == false)
		{
			return false; 	}


		// Fields go out as collection spec, begin time, end time, max values, the same order
		// decode reads them back, so both methods must change together.
		if (encodeShort((short) 3843, this.ivMaxValues) == false)
		{
			return false; 	}

		
		// The array comes after the scalar fields in the buffer and takes its capacity from
		// maxValues.
		if (this.ivCDIArray == null)
			this.ivCDIArray = new CDIArray((short) 3585, this.ivMaxValues, 108, this);
		else
			this.ivCDIArray.encode((short) 3585, this.ivMaxValues, 108, this);
		
		if (this.ivCDIArray.isValid() == false)
		{
			return false; 	}
	
		return isValid();
	} // end encode


	public final boolean decode(byte buf[], int offset, int peerPlatform)
	{

		if (super.decode((short) 3841, buf, offset, peerPlatform) == false)
		{
			return false;
		}
		
	    this.ivCollSpec = decodeInt((short) 3842);
			
		if (isValid() == false)
		{
			// Only a failure on this first field dumps the buffer from the starting offset to
			// stderr; later failures just return false.
			System.err.println("PerfDataRespMsg.decode() ***error*** after decode COLSP current=" + current());
			this.dump(" dump ...", offset, size());
			return false;
		}
		
		this.ivBegTime = decodeStrg((short) 3844);

		if (isValid() == false)
		{
			return false;
		}

		this.ivEndTime  = decodeStrg((short) 3845);

		if (isValid() == false)
		{
			return false;
		}

		this.ivMaxValues = decodeShort((short) 3843);

		if (isValid() == false)
		{	
			return false;
		}


		// The array is sized from the count just decoded, which is why that field must decode
		// first.
		if (this.ivCDIArray == null)
			this.ivCDIArray = new CDIArray(this, (short) 3585, this.ivMaxValues, 108);
		else
			this.ivCDIArray.decode(this, (short) 3585, this.ivMaxValues, 108); 

		if (this.ivCDIArray.isValid() == false)
		{
			return false;
		}
       
		return isValid();

	}

	/**
	 * Returns null only when the file cannot be read; a decode failure still returns an object.
	 */
	public static final PerfDataRespMsg fromFile(String fileName, int peerPlatform)
	{
		byte	buf[] = null;
		PerfDataRespMsg	obj = null;	
		
		buf = CDIMsg.fromFileToBuf(fileName);
		if (null == buf)
			System.err.println("PerfDataRespMsg.fromFile failed=");
		else
		{
			obj = new PerfDataRespMsg(buf, 0, peerPlatform);
		}
		return obj;

	}



	public final int getCollSpec()
	{
		return this.ivCollSpec;
	}

	public final int getMaxValues()
	{
		return this.ivMaxValues;
	}


	public final int getGMTOffset()
	{
		return getParm1();
	}


	/**
	 * Counts the items held in the array, not the declared maximum; if encode or decode stopped
	 * before creating the array, this throws NullPointerException.
	 */
	public final int getActValues()
	{
		return this.ivCDIArray.numItems();
	}

	public final String getBegTime()
	{
		return this.ivBegTime;
	}

	public final String getEndTime()
	{
		return this.ivEndTime;
	}



	/**
	 * Returns the item's value type and refills vname and vstr, or -1 when there is no first item
	 * or it fails to decode.
	 */
	public final int firstValue(StringBuffer vname, StringBuffer vstr)
	{
		int offset = this.ivCDIArray.firstItemOffset();

		if (-1 == offset)
			return -1;

		return anyValue(offset, vname, vstr);
	}


	/**
	 * Advances the array's cursor after firstValue; both -1 and Integer.MAX_VALUE end the walk.
	 */
	public final int nextValue(StringBuffer vname, StringBuffer vstr)
	{
		int offset = this.ivCDIArray.nextItemOffset();

		if (-1 == offset || Integer.MAX_VALUE == offset) 
			return-1;

		return anyValue(offset, vname, vstr);
	}

	public final boolean firstValue(Value pm_value)
	{
		int offset = this.ivCDIArray.firstItemOffset();

		if (-1 == offset)
			return false;

		return anyValue(offset, pm_value);
	}

	public final boolean nextValue(Value pm_value)
	{
		int offset = this.ivCDIArray.nextItemOffset();

		if (-1 == offset || Integer.MAX_VALUE == offset) 
			return false;

		return anyValue(offset, pm_value);
	}

	public final boolean addValue(int vtype, String vname, String vstr)
	{
		boolean ok = false;
		// Integer.MAX_VALUE from newItemOffset is treated as failure; otherwise the value is
		// encoded at that offset and counted by newItemAdded only once it is valid.
		int offset = this.ivCDIArray.newItemOffset();
		
		if (Integer.MAX_VALUE == offset)
			return false;
			
		setCurrent(offset);
	
		if (this.ivValSubMsg == null)
			this.ivValSubMsg = new ValueSubMsg(vtype, vname, vstr, this);	
		else
			this.ivValSubMsg.encode(vtype, vname, vstr, this);
			
		ok = this.ivValSubMsg.isValid();
	  
		if (ok == false)
			return ok;

		ok = -1 != this.ivCDIArray.newItemAdded();
	
		return ok;
	}

	private final int anyValue(int offset, StringBuffer vname, StringBuffer vstr)
	{
		int vtype;
	
		setCurrent(offset);
	
		if (this.ivValSubMsg == null)
			this.ivValSubMsg = new ValueSubMsg(this);
		else
			this.ivValSubMsg.decode(this);
	
		if (this.ivValSubMsg.isValid() == false)
			return -1;
	
		// Clearing and then inserting at 0 replaces the caller's buffer contents in place.
		vname.setLength(0);
		vname.insert(0, this.ivValSubMsg.getValName());
		vstr.setLength(0);
		vstr.insert(0,  this.ivValSubMsg.getValue());
		vtype = this.ivValSubMsg.getValType();
		
		return vtype;
	} 


	private final boolean anyValue(int offset, Value pm_value)
	{
		setCurrent(offset);
	
		if (this.ivValSubMsg == null)
			this.ivValSubMsg = new ValueSubMsg(this);
		else
			this.ivValSubMsg.decode(this);
	
		if (this.ivValSubMsg.isValid() == false)
			return false;

		// A null pm_value returns false even though the item decoded.
		if (null != pm_value)
		{	if (pm_value instanceof Value)
			{
				pm_value.setValueName(this.ivValSubMsg.getValName());
				pm_value.setValueString(this.ivValSubMsg.getValue());
				pm_value.setValueType(this.ivValSubMsg.getValType());	
			} 
			else
				return false;
		}
		else
			return false;

		return true;
	} 

}   // end class
