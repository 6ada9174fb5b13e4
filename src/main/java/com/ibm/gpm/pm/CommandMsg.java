/*
 * A command request: the AnyMsg header under key 0x1001 with parm1 fixed at 0, followed by a
 * command id, an integer parameter and three string parameters under keys 0x1002 to 0x1006. encode
 * stores the values in fields and then writes them in key order. decode reads them back in the
 * same order and stops at the first field that leaves the message invalid, so any later fields
 * keep their previous values. fromFile loads a whole file into a buffer and decodes it, and
 * CmdAckMsg takes a command to build its reply.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class CommandMsg extends AnyMsg
{
    private static final String COPYRIGHT =
	"(c) Copyright IBM Corporation 2000-2001.";

    // variable members
    private int ivCommandId;
    private int ivIntParm;
    private String ivParm1;
    private String ivParm2;
    private String ivParm3;

    // constructors
    public CommandMsg(int unId, int proxy,
		      int discrim, int majorVsn, int minorVsn,
		      int cmdId, int intParm, String prm1, String prm2, String prm3,
		      byte[] buf, int offset, int platform)
    {
	encode(unId, proxy,
	       discrim, majorVsn, minorVsn,
	       cmdId, intParm, prm1, prm2, prm3,
	       buf, offset, platform);
    }

    public CommandMsg(byte[] buf, int offset, int platform)
    {
	decode(buf, offset, platform);
    }

    public final boolean encode(int unId, int proxy,
				int discrim, int majorVsn, int minorVsn,
				int cmdId, int intParm, String prm1, String prm2, String prm3,
				byte[] buf, int offset, int platform)
    {
	if (false == super.encode((short) 0x1001, 
				  unId, proxy,
				  discrim, 0, majorVsn, minorVsn,
				  buf, offset, platform)) {
	    return false;
	}

	// The fields are set before the encode calls below, so after a failed encode the getters still
	// return the new values.
	ivCommandId = cmdId;
	ivIntParm = intParm;
	ivParm1 = prm1;
	ivParm2 = prm2;
	ivParm3 = prm3;

	if (false == encodeInt((short) 0x1002, ivCommandId)) return false;
	if (false == encodeInt((short) 0x1003, ivIntParm)) return false;
	// Written with encodeFStrg and the argument 64, while decode reads the strings back with
	// decodeStrg.
	if (false == encodeFStrg((short) 0x1004, ivParm1, 64)) return false;
	if (false == encodeFStrg((short) 0x1005, ivParm2, 64)) return false;
	if (false == encodeFStrg((short) 0x1006, ivParm3, 64)) return false;

	increaseEncodedSize(false);

	return isValid();
    }

    public final boolean decode(byte[] buf, int offset, int platform)
    {
	if (false == super.decode((short) 0x1001, buf, offset, platform)) return false;

	// The order of the decode calls must match the order of the encode calls above.
	ivCommandId = decodeInt((short) 0x1002);
	if (false == isValid()) {
	    return false;
	}

	ivIntParm = decodeInt((short) 0x1003);
	if (false == isValid()) {
	    return false;
	}

	ivParm1 = decodeStrg((short) 0x1004);
	if (false == isValid()) {
	    return false;
	}

	ivParm2 = decodeStrg((short) 0x1005);
	if (false == isValid()) {
	    return false;
	}

	ivParm3 = decodeStrg((short) 0x1006);
	if (false == isValid()) {
	    return false;
	}
	
	return isValid();
    }

    public final static CommandMsg fromFile(String pathAndName, int platform)
    {
	CommandMsg retObj = null;

	byte[] buf = CDIMsg.fromFileToBuf(pathAndName);
	
	if (null == buf) {
	    // Unlike the other fromFile methods, this failure is printed to standard output.
	    System.out.println("CommandMsg.fromFile failed");
	} else {
	    retObj = new CommandMsg(buf, 0, platform);
	}

	return retObj;
    }

    public final int commandId()
    {
	return ivCommandId;
    }

    public final int intParm()
    {
	return ivIntParm;
    }

    public final String parm1()
    {
	return ivParm1;
    }

    public final String parm2()
    {
	return ivParm2;
    }

    public final String parm3()
    {
	return ivParm3;
    }
}
