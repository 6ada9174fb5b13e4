/*
 * Wraps one decoded reply message and gives typed readers for its payload, each guarded by a
 * numeric key check. Every public reader first calls validate, which asks the shared EncodedMsg
 * whether the message matches the key for that group. Only on a match does it cast the message to
 * the matching response type; otherwise it returns null, false, -1 or another fixed fallback
 * instead of throwing. List payloads are read with a first/next pair, either into objects the
 * caller supplies or through scratch objects kept in this instance. The package-private check
 * methods walk a list to a given depth and report its size.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.util.ErrInfo;
import com.ibm.gpm.util.ErrMsg;
import com.ibm.gpm.util.Value;

/**
*   Represents a response from the Data Server.
*/

public class Response {
    static private final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

    /**
     * Holds the message together with its id and key; every reader, validation and cast goes
     * through it.
     */
    private EncodedMsg      ivEncodedMsg;

    /**
     * Scratch objects refilled by the first/next readers and the check methods, created once in
     * the constructor and reused on every call.
     */
    private Resource        ivRes;
    private Value           ivVal;
    private Workscope       ivWsc;
    private IndexedAttr	ivAttr;

    /**
     * Returns -1 when no encoded message is held.
     */
    public final int uniqueId() {
	return (null != ivEncodedMsg) ? ivEncodedMsg.uniqueId() : -1;
    }

    public final boolean hasError() {
	return getAnyRespMsg().hasError();
    }

    public final boolean hasSevereError() {
	return getAnyRespMsg().hasSevereError();
    }

    /**
     * Error text comes from errorInfo, which is null when there is no error, resolved against the
     * session-wide ErrMsg table; this method returns null when there is no error.
     */
    public final String errorString() {
	ErrInfo e  = errorInfo();
	ErrMsg  em = DDSSession.getErrMsg();
	return ((null != e) ? e.errorString(em) : null);
    }

    public final String errorId() {
	ErrInfo e  = errorInfo();
	ErrMsg  em = DDSSession.getErrMsg();
	return ((null != e) ? e.errorId(em) : null);
    }

    public final Resource topResource() {
	Resource res = firstResource();
	if (null == res) {
	    return null;
	}
	return res;
    }

    /**
     * Key 3073 guards every contained-resource reader. The entry is read into ivRes and a new
     * Resource is built from it, so each call returns a distinct instance. Callers start here and
     * repeat nextResource until it returns null.
     */
    public final Resource firstResource() {
	if (validate((short) 3073)  &&  true == getContResMsg().firstContRes(ivRes)) {
	    return new Resource(ivRes);
	} else {
	    return null;
	}
    }

    public final Resource nextResource() {
	if (validate((short) 3073)  &&  true == getContResMsg().nextContRes(ivRes)) {
	    return new Resource(ivRes);
	} else {
	    return null;
	}
    }

    /**
     * Fills the caller's object instead of ivRes, so no new instance is made; false covers both a
     * key mismatch and an exhausted list.
     */
    public final boolean fillFirstResource(Resource resObj) {
	if (validate((short) 3073)) {
	    return getContResMsg().firstContRes(resObj);
	} else {
	    return false;
	}
    }

    public final boolean fillNextResource(Resource resObj) {
	if (validate((short) 3073)) {
	    return getContResMsg().nextContRes(resObj);
	} else {
	    return false;
	}
    }

    /**
     * -1 marks a key mismatch, keeping it apart from a real count of 0.
     */
    public final int numberOfResources() {
	int numRes = -1;
	if (validate((short) 3073)) {
	    numRes = getContResMsg().getActRescs();
	}
	return numRes;
    }

    public final boolean isContainedResResp() {
	return validate((short) 3073);
    }

    /**
     * Same pattern as the contained-resource readers, guarded by key 6401 and reading through the
     * resource-list message.
     */
    public final Resource firstResourceItem() {
	if (validate((short) 6401)  &&  true == getResListMsg().firstResource(ivRes)) {
	    return new Resource(ivRes);
	} else {
	    return null;
	}
    }

    public final Resource nextResourceItem() {
	if (validate((short) 6401)  &&  true == getResListMsg().nextResource(ivRes)) {
	    return new Resource(ivRes);
	} else {
	    return null;
	}
    }

    public final boolean fillFirstResourceItem(Resource resObj) {
	if (validate((short) 6401)) {
	    return getResListMsg().firstResource(resObj);
	} else {
	    return false;
	}
    }

    public final boolean fillNextResourceItem(Resource resObj) {
	if (validate((short) 6401)) {
	    return getResListMsg().nextResource(resObj);
	} else {
	    return false;
	}
    }

    public final int numberOfResourceItems() {
	int numRes = -1;
	if (validate((short) 6401)) {
	    numRes = getResListMsg().getActRescs();
	}
	return numRes;
    }

    public final boolean isResListResp() {
	return validate((short) 6401);
    }

    /**
     * Same first/next pattern for workscopes, guarded by key 3329, with ivWsc as the scratch
     * object.
     */
    public final Workscope firstWorkscopeItem() {
	if (validate((short) 3329)  &&  true == getWscopeListMsg().firstWorkscope(ivWsc)) {
	    return new Workscope(ivWsc);
	} else {
	    return null;
	}
    }

    public final Workscope nextWorkscopeItem() {
	if (validate((short) 3329)  &&  true == getWscopeListMsg().nextWorkscope(ivWsc)) {
	    return new Workscope(ivWsc);
	} else {
	    return null;
	}
    }

    public final boolean fillFirstWorkscopeItem(Workscope wscObj) {
	if (validate((short) 3329)) {
	    return getWscopeListMsg().firstWorkscope(wscObj);
	} else {
	    return false;
	}
    }

    public final boolean fillNextWorkscopeItem(Workscope wscObj) {
	if (validate((short) 3329)) {
	    return getWscopeListMsg().nextWorkscope(wscObj);
	} else {
	    return false;
	}
    }

    public final int numberOfWorkscopeItems() {
	int numWsc = -1;
	if (validate((short) 3329)) {
	    numWsc = getWscopeListMsg().getActWscps();
	}
	return numWsc;
    }

    public final boolean isWscopeListResp() {
	return validate((short) 3329);
    }

    /**
     * Key 3841 guards all value readers, including sample time and GMT offset.
     */
    public final Value firstValue() {
	if (validate((short) 3841)  &&  true == getMetricValMsg().firstValue(ivVal)) {
	    return new Value(ivVal);
	} else {
	    return null;
	}
    }

    public final Value nextValue() {
	if (validate((short) 3841)  &&  true == getMetricValMsg().nextValue(ivVal)) {
	    return new Value(ivVal);
	} else {
	    return null;
	}
    }

    public final boolean fillFirstValue(Value valObj) {
	if (validate((short) 3841)) {
	    return getMetricValMsg().firstValue(valObj);
	} else {
	    return false;
	}
    }

    public final boolean fillNextValue(Value valObj) {
	if (validate((short) 3841)) {
	    return getMetricValMsg().nextValue(valObj);
	} else {
	    return false;
	}
    }

    /**
     * Always reads the first value into ivVal, the same scratch object that firstValue and
     * nextValue use; returns null on a key mismatch or an empty list.
     */
    public final String valueAsString() {
	String value = null;
	if (validate((short) 3841)  &&  getMetricValMsg().firstValue(ivVal)) {
	    value = ivVal.valueString();
	} 
	return value;
    }
    
    /**
     * Integer.MIN_VALUE is the fallback when the key does not match or no value exists.
     */
    public final int valueAsInt() {
    	if (validate((short) 3841)  &&  getMetricValMsg().firstValue(ivVal)) {
    	    return ivVal.valueInt();
    	} else {
    		return Integer.MIN_VALUE;
    	}
        }
    
    /**
     * Double.MIN_VALUE is returned when the key does not match or no value exists.
     */
    public final double valueAsDouble() {
    	if (validate((short) 3841)  &&  getMetricValMsg().firstValue(ivVal)) {
    	    return ivVal.valueDouble();
    	} else {
    		return Double.MIN_VALUE;
    	}
        }
    	
    public final int numberOfValues() {
	int numVal = -1;
	if (validate((short) 3841)) {
	    numVal = getMetricValMsg().getActValues();
	}
	return numVal;
    }

    public final String sampleTime() {
	if (validate((short) 3841)) {
	    return getMetricValMsg().getBegTime();
	} else {
	    return null;
	}
    }

    /**
     * Returns 0 on a mismatch, which cannot be told apart from a real zero offset.
     */
    public final int getGMTOffsetSec() {
	if (validate((short) 3841)) {
	    return getMetricValMsg().getGMTOffset();
	} else {
	    return 0;
	}
    }

    public final boolean isMetricValuesResp() {
	return validate((short) 3841);
    }

    /**
     * Unlike the other readers, the indexed-attribute message returns the object itself rather
     * than filling ivAttr.
     */
    public final IndexedAttr firstIndexedAttr() {
	if (validate((short) 6913)) {
	    return getIndexedAttrMsg().firstIndexedAttr();
	} else {
	    return null;
	}
    } 

    public final IndexedAttr nextIndexedAttr() {
	if (validate((short) 6913)) {
	    return getIndexedAttrMsg().nextIndexedAttr();
	} else {
	    return null;
	}
    }

    public final boolean fillFirstIndexedAttr(IndexedAttr attrObj) {
	if (validate((short) 6913)) {
	    return getIndexedAttrMsg().firstIndexedAttr(attrObj);
	} else {
	    return false;
	}
    }

    public final boolean fillNextIndexedAttr(IndexedAttr attrObj) {
	if (validate((short) 6913)) {
	    return getIndexedAttrMsg().nextIndexedAttr(attrObj);
	} else {
	    return false;
	}
    }

    public final int numberOfIndexedAttr() {
	int numRes = -1;
	if (validate((short) 6913)) {
	    numRes = getIndexedAttrMsg().getActAttr();
	}
	return numRes;
    }

    public final boolean isIndexedAttrResp() {
	return validate((short) 6913);
    }

    /**
     * For key 4353 the interval is the message's first parameter; otherwise -1.
     */
    public final int interval() {
	if (validate((short) 4353)) {
	    return getCmdAckMsg().getParm1();
	} else {
	    return -1;
	}
    }

    public final boolean isCmdAck() {
	return validate((short) 4353);
    }

    /**
     * Package-private, so responses are built inside this package; the scratch objects are created
     * here once for reuse.
     */
    Response(AnyRespMsg anyRespMsg, int uniqueId, int offset) {
	ivEncodedMsg = new EncodedMsg(anyRespMsg, uniqueId, offset);
	ivRes = new Resource();
	ivVal = new Value();
	ivWsc = new Workscope();
	ivAttr = new IndexedAttr();
    }

    /**
     * Rebinds the existing EncodedMsg to another message so this object and its scratch objects
     * can be reused; returns the EncodedMsg's result.
     */
    final boolean init(AnyRespMsg anyRespMsg, int uniqueId, int offset) {
	if (null == ivEncodedMsg)  return false;
	return ivEncodedMsg.init(anyRespMsg, uniqueId, offset);
    }

    final AnyRespMsg message() {
	return (null != ivEncodedMsg) ? (AnyRespMsg)ivEncodedMsg.message() : null;
    }

    /**
     * hasError is checked first, so error details are only fetched from a message that reports an
     * error.
     */
    final ErrInfo errorInfo() {
	return (hasError() ?
		getAnyRespMsg().errorInfo() :
		null); 
    }

    /**
     * Walks at most minObj entries into ivRes, stopping early when fillNextResource returns false,
     * and returns the reported count. If the count is 0 or the first fill fails, it returns 0. On
     * a key mismatch the count is -1, but fillFirstResource then fails, so 0 is returned.
     */
    final int checkContainedResourceResp(int minObj) {
	int	numResc = 0;
	if (0 == (numResc = numberOfResources())) {
	    return 0;
	}
	if (false == fillFirstResource(ivRes)) {
	    return 0;
	}
	int i = 0;
	// Example with minObj 3: i becomes 1 and the second entry is read, i becomes 2 and the third
	// is read, then i becomes 3 and the loop stops after three entries in all.
	while (minObj != ++i  &&  true == fillNextResource(ivRes)) { }
	return numResc;
    }

    /**
     * Same walk as checkContainedResourceResp, over the resource-list entries.
     */
    final int checkResourceListResp(int minObj) {
	int	numRes = 0;
	if (0 == (numRes = numberOfResourceItems())) {
	    return 0;
	}
	if (false == fillFirstResourceItem(ivRes)) {
	    return 0;
	}
	int i = 0;
	while (minObj != ++i  &&  true == fillNextResourceItem(ivRes)) { }
	return numRes;
    }

    final int checkWorkscopeListResp(int minObj) {
	int	numWscp = 0;
	if (0 == (numWscp = numberOfWorkscopeItems())) {
	    return 0;
	}
	if (false == fillFirstWorkscopeItem(ivWsc)) {
	    return 0;
	}
	int i = 0;
	while (minObj != ++i  &&  true == fillNextWorkscopeItem(ivWsc)) { }
	return numWscp;
    }

    /**
     * Same walk, with ivAttr as the target for the indexed-attribute entries.
     */
    final int checkIndexedAttrResp(int minObj) {
	int	numAttr = 0;
	if (0 == (numAttr = numberOfIndexedAttr())) {
	    return 0;
	}
	if (false == fillFirstIndexedAttr(ivAttr)) {
	    return 0;
	}
	int i = 0;
	while (minObj != ++i  &&  true == fillNextIndexedAttr(ivAttr)) { }
	return numAttr;
    }
    
    /**
     * Compares the message's key with aKey; each reader passes the key paired with the message
     * type it casts to.
     */
    private final boolean validate(short aKey) {
	return ivEncodedMsg.matchesKey(aKey);
    }

    /**
     * Each getter casts the same message to a different type. Only getAnyRespMsg is used without a
     * key check, by hasError and hasSevereError; the others are called after validate has matched.
     */
    private final AnyRespMsg getAnyRespMsg() {
	return (AnyRespMsg)ivEncodedMsg.message();
    }

    private final ContRescRespMsg getContResMsg() {
	return (ContRescRespMsg)ivEncodedMsg.message();
    }

    private final RescListRespMsg getResListMsg() {
	return (RescListRespMsg)ivEncodedMsg.message();
    }

    private final WscpListRespMsg getWscopeListMsg() {
	return (WscpListRespMsg)ivEncodedMsg.message();
    }

    private final PerfDataRespMsg getMetricValMsg() {
	return (PerfDataRespMsg)ivEncodedMsg.message();
    }

    private final IndexedAttrRespMsg getIndexedAttrMsg() {
	return (IndexedAttrRespMsg)ivEncodedMsg.message();
    }

    private final CmdAckMsg getCmdAckMsg() {
	return (CmdAckMsg)ivEncodedMsg.message();
    }
}
