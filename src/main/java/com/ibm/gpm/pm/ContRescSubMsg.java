/*
 * One contained-resource item. Under key 0x0B01 in its parent message it holds a nested RescSubMsg
 * followed by a short canHaveRescs value under key 0x0B02. encode writes these in that order and
 * decode reads them back the same way, reusing one RescSubMsg instance across calls.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class ContRescSubMsg extends CDIMsg
{
    // variable members
    RescSubMsg ivRescSubMsg;
    short ivCanHaveRescs;

    public ContRescSubMsg(String rUlq, String rName, String rType, short canHaveRescs, CDIMsg parent)
    {
	encode(rUlq, rName, rType, canHaveRescs, parent);
    }

    public ContRescSubMsg(CDIMsg parent)
    {
	decode(parent);
    }
   
    public final boolean encode(String rUlq, String rName, String rType, short canHaveRescs, CDIMsg parent)
    {
	super.encode((short) 0x0B01, parent);

	ivCanHaveRescs = canHaveRescs;
	// rescsubmsg
	if (null == ivRescSubMsg) {
	    ivRescSubMsg = new RescSubMsg(rUlq, rName, rType, this);
	} else {
	    setValid(ivRescSubMsg.encode(rUlq, rName, rType, this));
	}
	
	// Copies the nested sub-message's validity into this message and stops when setValid yields
	// false.
	if (false == setValid(ivRescSubMsg.isValid())) {
	    return false;
	}

	if (false == encodeShort((short) 0x0B02, ivCanHaveRescs)) {
	    return false;
	}

	increaseEncodedSize(true);

	return isValid();
    }

    public final boolean decode(CDIMsg parent)
    {
	super.decode(parent, (short) 0x0B01);

	if (null == ivRescSubMsg) {
	    ivRescSubMsg = new RescSubMsg(this);
	} else {
	    ivRescSubMsg.decode(this);
	}
	if (false == ivRescSubMsg.isValid()) {
	    return false;
	}

	ivCanHaveRescs = decodeShort((short) 0x0B02);

	// After both fields are read, the owning message is told about this decoded sub-message. This
	// step is skipped when the nested decode fails.
	owner().updateFromDecodedSubMsg(this);

	return isValid();
    }


    public final short canHaveRescs()
    {
	return ivCanHaveRescs;
    }
	
    public final String getResName() 						 
    { 						 
	return ivRescSubMsg.getResName(); 						 
    }						 
						 
    public final String getResUlq() 						 
    { 						 
	return ivRescSubMsg.getResUlq(); 						 
    }						 
						 
    public final String getResType() 						 
    { 						 
	return ivRescSubMsg.getResType(); 						 
    }						 
						 
}
