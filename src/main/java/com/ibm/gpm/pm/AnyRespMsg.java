/*
 * Response counterpart of the request messages: encodes or decodes the AnyMsg header together with
 * a time stamp array, then a return-code sub-message that carries the response's error status.
 * Subclasses call encode and decode first and append their own fields after. The error accessors
 * all delegate to a single RetCodeSubMsg, which is created on the first encode or decode and
 * reused afterwards.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.util.ErrInfo;

public class AnyRespMsg extends AnyMsg
{
    private static final String COPYRIGHT =
	"(c) Copyright IBM Corporation 2000-2001.";

    // variable members
    private RetCodeSubMsg ivRetCodeSubMsg;

    
    // constructors
    public AnyRespMsg()
    {
    }

    public AnyRespMsg(short key, int unId, int proxy,
		      int discrim, int parm1, int majorVsn, int minorVsn,
		      TimeArySubMsg timeAryObj,
		      byte[] buf,
		      int offset,
		      int platform)
    {
	encode(key, unId, proxy,
	       discrim, parm1, majorVsn, minorVsn,
	       timeAryObj,
	       buf,
	       offset,
	       platform);
    }

    public AnyRespMsg(short key,
		      byte[] buf,
		      int offset,
		      int platform)
    {
	decode(key,	       
	       buf,
	       offset,
	       platform);
    }


    public final boolean encode(short key, int unId, int proxy,
				int discrim, int parm1, int majorVsn, int minorVsn, 
				TimeArySubMsg timeAryObj,
				byte[] buf,
				int offset,
				int platform)
    {
	// The time stamp array goes to the header overload. A false result stops encoding before any
	// sub-message is written.
	if (false == super.encode(key, unId, proxy,
				  discrim, parm1, majorVsn, minorVsn, 
				  timeAryObj,
				  buf,
				  offset,
				  platform)) {
	    return false;
	}

	if (null == ivRetCodeSubMsg) {
	    // A null first argument is passed here. Error details can be set afterwards through
	    // setErrorInfo.
	    ivRetCodeSubMsg = new RetCodeSubMsg(null, this);
	} else {
	    ivRetCodeSubMsg.encode(null, this);
	}

	if (false == ivRetCodeSubMsg.isValid()) return false;

	return isValid();
    }

    public final boolean decode(short key,			     
				byte[] buf,
				int offset,
				int platform)
    {
	if (false == super.decode(key,		     
				  buf,
				  offset,
				  platform)) {
	    return false;
	}

	if (null == ivRetCodeSubMsg) {
	    ivRetCodeSubMsg = new RetCodeSubMsg(this);
	} else {
	    ivRetCodeSubMsg.decode(this);
	}

	if (false == ivRetCodeSubMsg.isValid()) {
	    // Only this failure path logs. A failed header decode returns false without a message.
	    System.err.println("AnyRespMsg.decode() ***error*** retcode submsg decode failed");
	    return false;
	}

	return isValid();
    }

    /**
     * This accessor and the ones below need encode or decode to have created the sub-message, or
     * they throw NullPointerException.
     */
    public final ErrInfo errorInfo()
    {
	return ivRetCodeSubMsg.errorInfo();
    }

    public final void fillErrorInfo(ErrInfo eIo)
    {
	ivRetCodeSubMsg.fillErrorInfo(eIo);
    }

    public final boolean hasError()
    {
	return ivRetCodeSubMsg.hasError();
    }

    public final boolean hasSevereError()
    {
	return ivRetCodeSubMsg.hasSevereError();
    }

    public final int errorCode()
    {
	return ivRetCodeSubMsg.errorCode();
    }

    public final boolean setErrorInfo(ErrInfo eI)
    {
	return ivRetCodeSubMsg.setErrorInfo(eI);
    }
}
