/*
 * Builds and parses a request message: the common AnyMsg header, then a nested resource
 * sub-message, then a short request mode under key 0x0605. encode writes these parts in that order
 * and decode reads them back in the same order, so the two methods must be changed together. One
 * RescSubMsg instance is kept and reused across calls, and the resource getters read from it.
 */
package com.ibm.gpm.pm;

public class AnyReqMsg extends AnyMsg
{
    private static final String COPYRIGHT =
	"(c) Copyright IBM Corporation 2000-2001.";

    private short ivReqMode;
    /**
     * Null until the first encode or decode. The resource getters need one of those to have run,
     * or they throw NullPointerException.
     */
    private RescSubMsg ivRescSubMsg;

    public AnyReqMsg()
    {
    }

    public AnyReqMsg(short key, int unId, int proxy,
		     int discrim, int parm1, int majorVsn, int minorVsn,
		     short reqMode, String rName, String rUlq, String rType,
		     byte[] buf, int offset, int platform)
    {
	encode(key, unId, proxy,
	       discrim, parm1, majorVsn, minorVsn,
	       reqMode, rName, rUlq, rType,
	       buf, offset, platform);
    }

    public AnyReqMsg(short key,
		     byte[] buf, int offset, int platform)
    {
	decode(key,
	       buf, offset, platform);
    }

    
    public final boolean encode(short key, int unId, int proxy,
				int discrim, int parm1, int majorVsn, int minorVsn,
				short reqMode, String rName, String rUlq, String rType,
				byte[] buf, int offset, int platform)
    {
	if (false == super.encode(key, unId, proxy,
				  discrim, parm1, majorVsn, minorVsn,
				  buf, offset, platform)) {
	    return false;
	}

	ivReqMode = reqMode;

	if (null == ivRescSubMsg) {
	    // The sub-message takes ulq before name, unlike this method's own parameter order.
	    ivRescSubMsg = new RescSubMsg(rUlq, rName, rType,
					  this);
	} else {
	    ivRescSubMsg.encode(rUlq, rName, rType,
				this);
	}

	if (false == ivRescSubMsg.isValid()) {
	    return false;
	}

	if (false == encodeShort((short) 0x0605, ivReqMode)) {
	    return false;
	}

	return isValid();
    }

    public final boolean decode(short key, byte[] buf, int offset, int platform)
    {
	if (false == super.decode(key, buf, offset, platform)) {
	    return false;
	}

	if (null == ivRescSubMsg) {
	    ivRescSubMsg = new RescSubMsg(this);
	} else {
	    ivRescSubMsg.decode(this);
	}

	if (false == ivRescSubMsg.isValid()) {
	    return false;
	}

	// Read after the resource sub-message, matching the order in which encode writes it.
	ivReqMode = decodeShort((short) 0x0605);

	return isValid();
    }

    public final int getReqMode()
    {
	return ivReqMode;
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
