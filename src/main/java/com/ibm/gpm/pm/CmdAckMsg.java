/*
 * Acknowledgement for a CommandMsg: a response under header key 0x1101 that copies the command's
 * unique id, proxy, discriminator and time stamps, carries the return value in the header's parm1
 * slot, and appends the command id under key 0x1102. decode reads the same layout back, and
 * fromFile builds an acknowledgement from a file's bytes.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class CmdAckMsg extends AnyRespMsg
{
    private static final String COPYRIGHT =
	"(c) Copyright IBM Corporation 2000-2001.";

    // variable members
    private int ivCommandId;

    // constructors
    public CmdAckMsg(CommandMsg cmdObj, int majorVsn, int minorVsn, 
		     int retValue, byte[] buf, int offset, int platform)
    {
	encode(cmdObj, majorVsn, minorVsn, retValue, 
		buf, offset, platform);
    }

    public CmdAckMsg(byte[] buf, int offset, int platform)
    {
	decode(buf, offset, platform);
    }

    public final boolean encode(CommandMsg cmdObj, int majorVsn, int minorVsn, int retValue, 
				byte[] buf, int offset, int platform)
    {
	// retValue is placed in the parm1 position, and returnValue later reads it back through
	// getParm1.
	if (false == super.encode((short) 0x1101, 
				  cmdObj.getUniqueId(), cmdObj.getProxy(),
				  cmdObj.getDiscriminator(), retValue, majorVsn, minorVsn, 
				  cmdObj.getTimeStampArray(),
				  buf, offset, platform)) {
	    return false;
	}

	ivCommandId = cmdObj.commandId();

	// lastly append our submessage to our top-level 
	//  encoded buffer by value
	if (false == encodeInt((short) 0x1102, ivCommandId)) 
	    return false;

	// Called after the last field is written, as CommandMsg also does. ContRescSubMsg passes true
	// instead.
	increaseEncodedSize(false);

	return isValid();
    }

    public final boolean decode(byte[] buf, int offset, int platform)
    {
	if (false == super.decode((short) 0x1101, buf, offset, platform)) return false;

	// now, do the decoding for our top-level submessage
	ivCommandId = decodeInt((short) 0x1102);
	if (false == isValid()) return false;

	return isValid();
    }

    public final static CmdAckMsg fromFile(String pathAndName, int platform)
    {
	CmdAckMsg ackObj = null;

	byte[] buf = CDIMsg.fromFileToBuf(pathAndName);
	if (null == buf) {
	    System.err.println("CmdAckMsg.fromFile failed=");
	} else {
	    // Decoding starts at offset 0. The object is returned whatever decode reported, so a null
	    // result means only that no buffer was read.
	    ackObj = new CmdAckMsg(buf, 0, platform);
	}

	return ackObj;
    }

    public final int commandId()
    {
	return ivCommandId;
    }

    public final int returnValue()
    {
	return getParm1();
    }

    
}
