package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIArray;
import com.ibm.gpm.pm.cdi.CDIMsg;

/**
 * The Resource-List Response Message.
 * <p>
 * Carries the base response header, the number of resources and an
 * array of resource sub-messages (ULQ, name, type).
 */
public class RescListRespMsg extends AnyRespMsg
{
	private final static String COPYRIGHT =
			"(c) Copyright IBM Corporation 2000-2001.";

	/**
	 * This is the array capacity written in field 6402, not the number of filled entries (see
	 * getActRescs).
	 */
	private short ivNumRescs;
	private short ivActRescs;
	private CDIArray ivCDIArray;
	private RescSubMsg ivRescSubMsg;
		
	/**
	 * RescListRespMsg ctor an encode variant.
	 * @param glMsg Get Resource List Request Message.
	 * @param majorVsn Local major version
	 * @param minorVsn Local minor version 
	 * @param numRescs Maximum resource size
	 * @param buf Buffer for encoding
	 * @param dataStart Offset of data
	 * @param platform Local platform type
	 */
	public RescListRespMsg(
		GetRescListMsg glMsg,
		int majorVsn,
		int minorVsn,
		short numRescs,
		byte[] buf,
		int dataStart,
		int platform
	)  
	{
		// The boolean from encode is dropped, so call isValid() after construction.
		encode(glMsg, majorVsn, minorVsn, numRescs, buf, dataStart, platform);
	}
	
	/**
	 * RescListRespMsg decode ctor.
	 * @param buf Buffer for decoding
	 * @param dataStart Offset of data
	 * @param platform Local platform type
	 */
	public RescListRespMsg(
		byte[] buf,
		int dataStart,
		int platform
	)  
	{
		// The boolean from decode is dropped, so call isValid() after construction.
		decode(buf, dataStart, platform);
	}

	/**
	 * Encode into the RescListRespMsg structure.
	 * @param glMsg Get Resource List Request Message.
	 * @param majorVsn Local major version
	 * @param minorVsn Local minor version 
	 * @param numRescs Maximum resource size
	 * @param buf Buffer for encoding
	 * @param dataStart Offset of data
	 * @param platform Local platform type
	 * @return boolean true success; false otherwise
	 */
	public final boolean encode(
		GetRescListMsg glMsg,
		int majorVsn,
		int minorVsn,
		short numRescs,
		byte[] buf,
		int dataStart,
		int platform
	)
	{
		// Unique id, proxy, discriminator, parm1 and timestamps are copied from glMsg into the
		// response header, and only the versions and platform come from the caller.
		if (false == super.encode(
			(short) 6401,	// message type
			glMsg.getUniqueId(),
			glMsg.getProxy(),
			glMsg.getDiscriminator(),
			glMsg.getParm1(),
			majorVsn,
			minorVsn,
			glMsg.getTimeStampArray(),
			buf,
			dataStart,
			platform
		))	   // super mtiTp, uid, proxy, discr, parm1, major, minor, buf 
			return false;	// encode failure of base
		ivNumRescs = numRescs;
		// The count is written before the array and read back in the same order in decode(); the
		// two orders must stay aligned.
		if (false == encodeShort((short) 6402, ivNumRescs))	// number of items
			return false;
		// resource sub-message array: type 1281, item size 184
		if (null == ivCDIArray)
			ivCDIArray = new CDIArray((short) 1281,
												 ivNumRescs,
												 184,
												 this);
		else
			ivCDIArray.encode((short) 1281,
												 ivNumRescs,
												 184,
												 this);
		// The array's validity is tracked apart from the message's own, so both are checked.
		if (false == ivCDIArray.isValid()) 
			return false;
		return isValid();	// encode results
	}

	/**
	 * Decode into the RescListRespMsg structure.
	 * @param buf Buffer for decoding
	 * @param dataStart Offset of data
	 * @param platform Local platform type
	 * @return boolean true success; false otherwise
	 */
	public final boolean decode(
		byte[] buf,
		int dataStart,
		int platform
	)
	{
		if (false == super.decode(
			(short) 6401,	// message type
			buf, 
			dataStart,
			platform
		))
			return false;	// decode failure of base
		// The base validity is checked again even after super.decode returned true.
		if (false == isValid())	// base valid?
			return false;
		// decodeShort reports failure only through isValid(), hence the check that follows.
		ivNumRescs = decodeShort((short) 6402);	// number of items
		if (false == isValid()) 
			return false;
		// resource sub-message array: type 1281, item size 184
		if (null == ivCDIArray)
			ivCDIArray = new CDIArray(this,
														(short) 1281,
												 ivNumRescs,
												 184);
		else
			ivCDIArray.decode(this,
														 (short) 1281,
														 ivNumRescs,
														 184);
		if (false == ivCDIArray.isValid()) 
			return false;
		return isValid();	// decode results
	}

	/**
	 * Reads byte array from file for passing to decode() method.
	 * @param fileName name of file.
	 * @param platform Local platform type.
	 */
	public final static RescListRespMsg fromFile(String fileName, int platform)
	{
		RescListRespMsg rlrm = null;
		// A missing or unreadable file gives null. A returned message may still be invalid, so
		// check isValid().
		byte[] bufRLRM = CDIMsg.fromFileToBuf(fileName);
		if (null == bufRLRM)
			System.err.println("RescListRespMsg.fromFile failed=");
		else
			rlrm = new RescListRespMsg(bufRLRM, 0, platform);
		return rlrm;
	}

//-----------------------------------------------------
//  RL specific accessors
//-----------------------------------------------------

	/**
	 * Get the resource array size.
	 * @return int.
	 */
	public final int getMaxRescs()
  	{
			// Capacity only, not the number of entries present.
			return(ivNumRescs);
		}
	/**
	 * Get the actual resource array size.
	 * @return int.
	 */
	public final int getActRescs()
  	{
  		// ivCDIArray is set only once encode or decode gets past the header and count, so after an
  		// early failure this throws NullPointerException.
  		return(ivCDIArray.numItems());
		}

	/**
	 * Returns first resource entry.
	 * @param rResName Return string for the name.
	 * @param rResUlq Return string for the ULQ.
	 * @param rResType Return string for the type.
	 * @return false when the end of the array is reached; true otherwise.
	 */
	public boolean firstResource(
		StringBuffer rResName,
		StringBuffer rResUlq,
		StringBuffer rResType
	)
	{
		// -1 means the array holds no entries.
		int itmOff = ivCDIArray.firstItemOffset();
		if (-1 == itmOff) return false;
		return anyResource(itmOff, rResName, rResUlq, rResType);
	}
  	/**
  	 * Returns next resource entry.
  	 * @param rResName Return string for the name.
  	 * @param rResUlq Return string for the ULQ.
  	 * @param rResType Return string for the type.
  	 * @return false when the end of the array is reached; true otherwise.
  	 */
	public boolean nextResource(
		StringBuffer rResName,
		StringBuffer rResUlq,
		StringBuffer rResType
	)
	{
		int itmOff = ivCDIArray.nextItemOffset();
		// The end of the array is signalled by either -1 or Integer.MAX_VALUE, and both must be
		// tested.
		if (-1 == itmOff || Integer.MAX_VALUE == itmOff) return false;    
		return anyResource(itmOff, rResName, rResUlq, rResType);
	}

	/**
	 * Returns first resource entry.
	 * @param resObj Resource Object for return.
	 * @return false when the end of the array is reached; true otherwise.
	 */
	public final boolean firstResource(Resource resObj)
  	{
		int itmOff = ivCDIArray.firstItemOffset();
	  	if (-1 == itmOff) return false;
	  	return anyResource(itmOff, resObj);
  	}
	/**
	 * Returns next resource entry.
	 * @param resObj Resource Object for return.
	 * @return false when the end of the array is reached; true otherwise.
	 */
	public final boolean nextResource(Resource resObj)
  	{
  	  	int itmOff = ivCDIArray.nextItemOffset();
		if (-1 == itmOff || Integer.MAX_VALUE == itmOff) return false;    
  	  	return anyResource(itmOff, resObj);
 	}

	/**
	 * Add a resource object to the list in the response message.
	 * @param resName Chars for the name
	 * @param resUlq Chars for the ULQ
	 * @param resType Chars for the type
	 * @return boolean true is success; false otherwise
	 */
 	public final boolean addResource(String resName, String resUlq, String resType)
 	{
 		// Integer.MAX_VALUE means no further entry can be added.
 		int itmOff = ivCDIArray.newItemOffset();
 		if (Integer.MAX_VALUE == itmOff) return false;
		// The sub-message is encoded at the current position, so this must come first.
		setCurrent(itmOff);
		if (null == ivRescSubMsg)
			ivRescSubMsg = new RescSubMsg(resUlq, resName, resType, this);
		else
			ivRescSubMsg.encode(resUlq, resName, resType, this);
		boolean valid;
		if (false == (valid = ivRescSubMsg.isValid())) return valid;
		// newItemAdded() runs only after the sub-message encoded validly.
		itmOff = ivCDIArray.newItemAdded();	// -1 for error
		valid = -1 != itmOff;
		return valid;
 	}
  	/**
  	 * Returns resource entry at specified offset.
  	 * @param offset Offset into the list to the resource entry.
  	 * @param rResName Return string for the name.
  	 * @param rResUlq Return string for the ULQ.
  	 * @param rResType Return string for the type.
  	 * @return false if the entry is not valid; true otherwise.
  	 */
	public boolean anyResource(
		int offset,
		StringBuffer rResName, 
		StringBuffer rResUlq, 
		StringBuffer rResType
	)
	{
		// A single RescSubMsg is reused for every entry, so its getters reflect the last entry
		// decoded.
		setCurrent(offset);
		if (null == ivRescSubMsg)
			ivRescSubMsg = new RescSubMsg(this);
		else
			ivRescSubMsg.decode(this);
		if (false == ivRescSubMsg.isValid()) return false;
		// The caller's buffers are cleared and refilled, so the same buffers can be reused across
		// a first/next loop.
		rResName.setLength(0); rResName.insert(0, ivRescSubMsg.getResName());	
		rResUlq.setLength(0); rResUlq.insert(0, ivRescSubMsg.getResUlq());	
		rResType.setLength(0); rResType.insert(0, ivRescSubMsg.getResType());	
		return true;
	}
	/**
	 * Returns resource entry at specified offset.
	 * @param offset Offset into the list to the resource entry.
	 * @param resObj Resource Object for return.
	 * @return false if the entry is not valid or resObj is null; true otherwise.
	 */
	private final boolean anyResource(int offset, Resource resObj)
  	{
  	 	int itmOff = offset;
	 	setCurrent(itmOff);
	 	if (null == ivRescSubMsg)
	 		ivRescSubMsg = new RescSubMsg(this);
	 	else
	 		ivRescSubMsg.decode(this);
	 	if (false == ivRescSubMsg.isValid()) return false;
	 	// A null resObj returns false, even though the entry itself decoded validly.
	 	if (null != resObj && resObj instanceof Resource)
	  	 	{
			resObj.setResName(ivRescSubMsg.getResName());
			resObj.setResUlq(ivRescSubMsg.getResUlq());
			resObj.setResTypeId(ivRescSubMsg.getResType());
			// This message carries no such flag, so -1 (unknown) is stored.
			resObj.setCanHaveResources(-1);	// not returned by this msg
	 	 	}
	 	else 
	 		return false;
		return true;
  	}
}	// end public class RescListRespMsg
