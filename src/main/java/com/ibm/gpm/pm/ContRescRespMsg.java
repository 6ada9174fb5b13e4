/*
 * Response to a GetContRescMsg that lists contained resources. After the AnyRespMsg header under
 * key 0x0C01 it writes the parent cursor (0x0C02), the item capacity (0x0C03) and a CDIArray of
 * items keyed 0x0B01. addContRes appends items through the array, while firstContRes and
 * nextContRes walk it with its cursor. Both reading and adding decode or encode through the single
 * shared ContRescSubMsg, after moving the message's current position with setCurrent.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIArray;
import com.ibm.gpm.pm.cdi.CDIMsg;

public class ContRescRespMsg extends AnyRespMsg
{
    private static final String COPYRIGHT =
	"(c) Copyright IBM Corporation 2000-2001.";


    private CDIArray ivCDIArray;
    private int ivParentCsr;
    private short ivNumRescs;
    private short ivActRescs;

    private ContRescSubMsg ivContRescSubMsg;

	
    // constructors
    public ContRescRespMsg(GetContRescMsg reqMsg, 
			   int majorVsn, int minorVsn,
			   short numRescs,
			   byte[] buf, int offset, int platform)
    {
	encode(reqMsg, 
	       majorVsn, minorVsn,	       
	       numRescs, buf, offset, platform);
    }

    public ContRescRespMsg(byte[] buf, int offset, int platform)
    {
	decode(buf, offset, platform);
    }

    
    public final boolean encode(GetContRescMsg reqMsg, 
				int majorVsn, int minorVsn,				
				short numRescs, byte[] buf, int offset, int platform)
    {
	// The header copies the request's unique id, proxy, discriminator, parm1 and time stamps. Only
	// the version numbers come from the caller.
	if (false == super.encode((short) 0x0C01, 
				  reqMsg.getUniqueId(), reqMsg.getProxy(),
				  reqMsg.getDiscriminator(), reqMsg.getParm1(), 
				  majorVsn, minorVsn, 
				  reqMsg.getTimeStampArray(),
				  buf, offset, platform)) {
	    return false;
	}


	ivNumRescs = numRescs;
	ivParentCsr = reqMsg.getParentCsr();

	if (false == encodeInt((short) 0x0C02, ivParentCsr)) return false;
	// numRescs is the capacity. The array below is sized from it, while getActRescs reports how
	// many items were actually added.
	if (false == encodeShort((short) 0x0C03, ivNumRescs)) return false;

	// 198 is the maximum encoded size of one contained-resource item
	if (null == ivCDIArray) {
	    ivCDIArray = new CDIArray((short) 0x0B01, ivNumRescs, 198, this);
	} else {
	    ivCDIArray.encode((short) 0x0B01, ivNumRescs, 198, this);
	}
	if (false == ivCDIArray.isValid()) return false;

	return isValid();
    }

    public final boolean decode(byte[] buf, int offset, int platform)
    {
	if (false == super.decode((short) 0x0C01, buf, offset, platform)) return false;

	ivParentCsr = decodeInt((short) 0x0C02);
	if (false == isValid()) {
	    return false;
	}

	ivNumRescs = decodeShort((short) 0x0C03);
	if (false == isValid()) {
	    return false;
	}

	// The array is rebuilt from the decoded count, so 0x0C03 must be read before this step.
	if (null == ivCDIArray) {
	    ivCDIArray = new CDIArray(this, (short) 0x0B01, 
				      ivNumRescs, 
				      198);
	} else {
	    ivCDIArray.decode(this, (short) 0x0B01, 
			      ivNumRescs,
			      198);
	}
	if (false == ivCDIArray.isValid())
	    return false;

	return isValid();
    }

    public final static ContRescRespMsg fromFile(String pathAndName, int platform)
    {
	ContRescRespMsg retObj = null;
	byte[] buf = CDIMsg.fromFileToBuf(pathAndName);
	if (null == buf) {
	    System.err.println("ContRescRespMsg.fromFile failed=");
	} else {
	    retObj = new ContRescRespMsg(buf, 0, platform);
	}

	return retObj;
    }

    public final int getParentCsr()
    {
	return ivParentCsr;
    }

    /**
     * Returns the capacity from the header, not the number of items present.
     */
    public final int getMaxRescs()
    {
	return ivNumRescs;
    }

    public final int getActRescs()
    {
	return ivCDIArray.numItems();
    }


    public short firstContRes(StringBuffer rName, StringBuffer rUlq, StringBuffer rTyp)
    {
	int firstOffset = ivCDIArray.firstItemOffset();
	
	// A value of -1 means the array has no items. The caller's buffers are then left untouched and
	// -1 is returned.
	if (-1 == firstOffset)
            return -1;

	return anyContRes(firstOffset, rName, rUlq, rTyp);
    }

    public short nextContRes(StringBuffer rName, StringBuffer rUlq, StringBuffer rTyp)
    {
	int nextOffset = ivCDIArray.nextItemOffset();

	// Either -1 or Integer.MAX_VALUE from the array ends the walk.
	if ((-1 == nextOffset) || (Integer.MAX_VALUE == nextOffset))
	    return -1;

	return anyContRes(nextOffset, rName, rUlq, rTyp);
    }

    public final boolean firstContRes(Resource rObj)
    {
	int firstOffset = ivCDIArray.firstItemOffset();
	
	if (-1 == firstOffset)
	    return false;

	return anyContRes(firstOffset, rObj);
    }

    public final boolean nextContRes(Resource rObj)
    {
	int nextOffset = ivCDIArray.nextItemOffset();

	if ((-1 == nextOffset) || (Integer.MAX_VALUE == nextOffset))
	    return false;

	return anyContRes(nextOffset, rObj);
    }

    public final boolean addContRes(String rName, String rUlq, String rType, short canHaveRescs)
    {
	int newOffset = ivCDIArray.newItemOffset();

	// Integer.MAX_VALUE from newItemOffset rejects the add before anything is written.
	if (Integer.MAX_VALUE == newOffset)
	    return false;

	// Moves the message position to the new item's offset, so the sub-message encodes there.
	setCurrent(newOffset);

	if (null == ivContRescSubMsg)
	    ivContRescSubMsg = new ContRescSubMsg(rUlq, rName, rType, canHaveRescs, this);
	else
	    ivContRescSubMsg.encode(rUlq, rName, rType, canHaveRescs, this);

	if (false == ivContRescSubMsg.isValid()) 
	    return false;

	// newItemAdded records the item in the array. A -1 from it makes the add report failure even
	// though the bytes were already written.
	newOffset = ivCDIArray.newItemAdded();

	return(-1 != newOffset);
    }


    /**
     * Decodes the item at containedOffset and copies its name, ulq and type into the caller's
     * buffers, returning its canHaveRescs value. It returns -1 if the item fails to decode, in
     * which case the buffers keep their old contents.
     */
    public short anyContRes(int containedOffset, 
			  StringBuffer rName, 
			  StringBuffer rUlq, 
			  StringBuffer rTyp)
    {
	setCurrent(containedOffset);

	if (null == ivContRescSubMsg)
	    ivContRescSubMsg = new ContRescSubMsg(this);
	else
	    ivContRescSubMsg.decode(this);

	if (false == ivContRescSubMsg.isValid())
	    return -1;

	// Calling setLength(0) and then inserting at 0 replaces each buffer's content rather than
	// appending to it.
	rName.setLength(0);
	rName.insert(0, ivContRescSubMsg.getResName()); 	
	rUlq.setLength(0);
	rUlq.insert(0, ivContRescSubMsg.getResUlq()); 
	rTyp.setLength(0);
	rTyp.insert(0, ivContRescSubMsg.getResType()); 

	short canHaveRescs = ivContRescSubMsg.canHaveRescs();
	return canHaveRescs;
    }


    private final boolean anyContRes(int containedOffset, 
			  Resource rObj)
    {
	setCurrent(containedOffset);

	if (null == ivContRescSubMsg)
	    ivContRescSubMsg = new ContRescSubMsg(this);
	else
	    ivContRescSubMsg.decode(this);

	if (false == ivContRescSubMsg.isValid())
	    return false;

	// A null rObj makes this return false after the item has already been decoded.
	if ((null == rObj) || (false == (rObj instanceof Resource))) return false;

	rObj.setResName(ivContRescSubMsg.getResName()); 	
	rObj.setResUlq(ivContRescSubMsg.getResUlq()); 
	rObj.setResTypeId(ivContRescSubMsg.getResType());
	rObj.setCanHaveResources(ivContRescSubMsg.canHaveRescs()); 

	return true;
    }
    

}
