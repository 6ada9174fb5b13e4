package com.ibm.gpm.pm;

import com.ibm.gpm.util.StrUtil;

import java.util.Vector;

//
// This class defines the batch of one or more requests
// and corresponding responses.
//
// It is responsible for managing the correlation of requests
// and responses.
//

public class Requests
{
	private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

	public static final String CURRENT_STARTTIME = "20401231000000";

	public static final String CURRENT_STOPTIME = "20401231000030";

	// command id for getting the sampling interval
	private static final int HCMD_GET_INTERVAL = 3;

	public static final String DEFAULT_FILTER = "HI=20;ORD=VD";

	// the next correlation id value
	private static int cvUniqueId;

	private int ivNumReq; // num requests
	private int ivReqOffset; // offset into buffer
	private int ivReqSize; // size of buffer
	private int ivNumRsp; // num responses
	private int ivRspOffset; // offset into buffer
	private int ivRspSize; // size of buffer

	private static final int MAX_REQ = 30;
	private static final int REQ_SIZE = 2000;
	private static final int RSP_SIZE = 4000;
	private byte[] ivReqBuf;
	private byte[] ivRspBuf;

	// last single request and response
	private Request ivRequest;
	private Response ivResponse;

	// reusable request and response messages
	private AnyRespMsg ivAnyRespMsg;
	private GetContRescMsg ivGrsMsg;
	private GetPerfDataMsg ivGpdMsg;
	private GetRescListMsg ivGrlMsg;
	private GetWscpListMsg ivGwlMsg;
	private GetIndexedAttrMsg ivGiaMsg;
	private CommandMsg ivCmdMsg;

	private PerfDataRespMsg ivPerfRspMsg;
	private ContRescRespMsg ivRescRspMsg;
	private RescListRespMsg ivRlstRspMsg;
	private WscpListRespMsg ivWlstRspMsg;
	private IndexedAttrRespMsg ivIAttRspMsg;
	private CmdAckMsg ivCmdAckMsg;

	// containers for request/response information
	private Vector ivVCor;
	private Vector ivVReq;
	private Vector ivVRsp;

	//---------------------------------------------------------------------
	// Constructor sized for the estimated number of requests.
	//---------------------------------------------------------------------
	public Requests(int estimatedReq)
	{
		// Zero means "no estimate" and falls back to MAX_REQ. A negative estimate makes the Vector
		// constructor throw IllegalArgumentException.
		int numReq = 0 != estimatedReq ? estimatedReq : MAX_REQ;
		// initial capacity = estimated
		ivVCor = new Vector(numReq);
		ivVReq = new Vector(numReq);
		ivVRsp = new Vector(numReq);
		// preallocate the buffer
		ivReqBuf = new byte[REQ_SIZE * numReq];
		ivRspBuf = new byte[RSP_SIZE * numReq];
	}

	//---------------------------------------------------------------------
	// Reset the buffers so that request/response members can be reused.
	//---------------------------------------------------------------------
	public final void reset()
	{
		// Counters and offsets go back to zero, so the next add encodes from the start of
		// ivReqBuf. cvUniqueId is not reset, so new ids continue from where they were.
		ivNumReq = 0;
		ivNumRsp = 0;
		ivReqOffset = 0;
		ivRspOffset = 0;

		ivReqSize = 0;
		ivRspSize = 0;

		// reset the arrays.
		ivVCor.removeAllElements();
		// Clearing ivVCor drops every correlation object set for the old batch.
		ivVReq.removeAllElements();
		ivVRsp.removeAllElements();

		// initialize the buffers
		StrUtil.initWith(ivReqBuf, 0);
		// The cached messages, ivRequest and ivResponse are kept, so the replace and single-decode
		// paths can reuse them after a reset.
		StrUtil.initWith(ivRspBuf, 0);
	}

	//--------------------------------------------------------------------
	// Get a handle for the Request (validate message download).
	//--------------------------------------------------------------------
	public final Request requestFromId(int uniqueId)
	{
		return getReq(uniqueId);
	}

	//--------------------------------------------------------------------
	// Get a handle for the Request (validate message download).
	//--------------------------------------------------------------------
	public final Request requestAt(int index)
	{
		// Only the upper bound is checked. A negative index reaches Vector.elementAt() and throws
		// ArrayIndexOutOfBoundsException.
		if (index < ivVReq.size())
		{
			return (Request) ivVReq.elementAt(index);
		}
		return null;
	}

	//--------------------------------------------------------------------
	// Get the number of requests in the batch.
	//--------------------------------------------------------------------
	public final int numberOfRequests()
	{
		// This counts only requests added through the add methods; the replace methods never
		// change it.
		return ivNumReq;
	}

	//--------------------------------------------------------------------
	// Get a handle for the Response (validate message download).
	//--------------------------------------------------------------------
	public final Response responseFromId(int uniqueId)
	{
		return getRsp(uniqueId);
	}

	//--------------------------------------------------------------------
	// Get a handle for the Response (validate message download).
	//--------------------------------------------------------------------
	public final Response responseAt(int index)
	{
		if (index < ivVRsp.size())
		{
			return (Response) ivVRsp.elementAt(index);
		}
		return null;
	}

	//---------------------------------------------------------------------
	// Correlation object provides hook to correlate to user objects.
	//---------------------------------------------------------------------
	public boolean setCorrelationObj(int uniqueId, Object corrlObj)
	{
		// The correlator must come from an earlier add call in this batch. After reset() the ids
		// are gone, and false is returned.
		int index = indexForId(uniqueId, ivVCor);
		if (-1 != index)
		{
			Correlator corrl = (Correlator) ivVCor.elementAt(index);
			corrl.setCorrelationObj(corrlObj);
			return true;
		}
		return false;
	}

	//--------------------------------------------------------------------
	// Return the correlation object known by the unique id.
	//--------------------------------------------------------------------
	public Object getCorrelationObj(int uniqueId)
	{
		int index = indexForId(uniqueId, ivVCor);
		if (-1 != index)
		{
			Correlator corrl = (Correlator) ivVCor.elementAt(index);
			return corrl.getCorrelationObj();
		}
		// Null is returned both for an unknown id and for an id whose stored correlation object is
		// null.
		return null;
	}

	//---------------------------------------------------------------------
	// Return the correlator at the given index.
	//---------------------------------------------------------------------
	public Correlator correlatorAt(int index)
	{
		if (index < ivVCor.size())
		{
			return (Correlator) ivVCor.elementAt(index);
		}
		return null;
	}

	//---------------------------------------------------------------------
	// Add a fully qualified contained resource request.
	//---------------------------------------------------------------------
	public final int addContainedResourcesReq(String resUlq, String resName, String resType)
	{
		GetContRescMsg grsMsg = genContainedResourcesReq(resUlq, resName, resType);
		if (null == grsMsg)
		{
			return -1;
		}
		if (false == grsMsg.isValid())
		{
			return -1;
		}
		// The message was already encoded at ivReqOffset by genContainedResourcesReq(), so the
		// same offset is passed here before addReq() advances it. Reordering these steps would
		// record the wrong position.
		return addReq(grsMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Add a fully qualified get resource list request.
	//---------------------------------------------------------------------
	public final int addResourceListReq(String resUlq, String resName, String resType, char listType)
	{
		GetRescListMsg grlMsg = genResourceListReq(resUlq, resName, resType, listType);
		if (null == grlMsg)
		{
			return -1;
		}
		if (false == grlMsg.isValid())
		{
			return -1;
		}
		return addReq(grlMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Add a fully qualified get workscope list request.
	//---------------------------------------------------------------------
	public final int addWorkscopeListReq(String resUlq, String resName, String resType)
	{
		GetWscpListMsg gwlMsg = genWorkscopeListReq(resUlq, resName, resType);
		if (null == gwlMsg)
		{
			return -1;
		}
		if (false == gwlMsg.isValid())
		{
			return -1;
		}
		return addReq(gwlMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Add a fully qualified metric values request.
	//---------------------------------------------------------------------
	public final int addMetricValuesReq(String resUlq, String resName, String resType, String wscopeUlq, String wscopeName, String wscopeType, int metricId, String filter, String start, String stop)
	{
		// Null start, stop and filter values fall back to the class constants. Null workscope name
		// and ulq become empty strings, and a null workscope type becomes "G". The add method
		// returns -1 on failure and otherwise the new correlation id.
		GetPerfDataMsg gpdMsg = genMetricValuesReq(resUlq, resName, resType, wscopeUlq, wscopeName, wscopeType, metricId, filter, start, stop);
		if (null == gpdMsg)
		{
			return -1;
		}
		if (false == gpdMsg.isValid())
		{
			return -1;
		}
		return addReq(gpdMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Add a fully qualified indexed attribute request.
	//---------------------------------------------------------------------
	public final int addIndexedAttrReq(String resUlq, String resName, String resType)
	{
		GetIndexedAttrMsg giaMsg = genIndexedAttrReq(resUlq, resName, resType);
		if (null == giaMsg)
		{
			return -1;
		}
		if (false == giaMsg.isValid())
		{
			return -1;
		}
		return addReq(giaMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Add a request for the sampling interval.
	//---------------------------------------------------------------------
	public int addRequestInterval()
	{
		// The returned id identifies the command acknowledgement in the responses of this batch.
		return addCommandReq(HCMD_GET_INTERVAL, 0, null, null, null);
	}

	//---------------------------------------------------------------------
	// Decode the incoming responses with the given buffer.
	// Decodes one or more responses from the buffer.
	//---------------------------------------------------------------------
	public final boolean decodeResponses(byte[] rspBuf, int rspSize)
	{
		// The caller's array replaces the preallocated response buffer by reference.
		// responsesBuffer() and any later reset() then work on the caller's array.
		ivRspSize = rspSize;
		ivRspBuf = rspBuf;
		ivRspOffset = 0;
		ivNumRsp = 0;

		// loop until all responses decoded
		do
		{
			// The do-while decodes at least one message even when rspSize is 0. Every decode must
			// advance ivRspOffset by a positive size, or the loop never ends. On failure,
			// responses already decoded stay in ivVRsp and in ivNumRsp.
			if (!decodeResponse(ivRspBuf, ivRspOffset))
			{
				return false;
			}

		} while (ivRspOffset < ivRspSize);

		return true;
	}

	//--------------------------------------------------------------------
	// Get the reference to the requests buffer.
	//--------------------------------------------------------------------
	public byte[] requestsBuffer()
	{
		return ivReqBuf;
	}

	//--------------------------------------------------------------------
	// Get the reference to the requests buffer's size.
	//--------------------------------------------------------------------
	public int requestsSize()
	{
		// After add calls this is the sum of all message sizes. After a replace call it is the
		// size of the single message.
		return ivReqSize;
	}

	//--------------------------------------------------------------------
	// Get the reference to the responses buffer.
	//--------------------------------------------------------------------
	public byte[] responsesBuffer()
	{
		// This is the caller's array once decodeResponses() has run.
		return ivRspBuf;
	}

	//---------------------------------------------------------------------
	// Get a handle for the Request (validate message download).
	//---------------------------------------------------------------------
	final Request lastRequest()
	{
		// This stays null until a replace call succeeds.
		return ivRequest;
	}

	//---------------------------------------------------------------------
	// Get a handle for the Response (validate message download).
	//---------------------------------------------------------------------
	final Response lastResponse()
	{
		return ivResponse;
	}

	//---------------------------------------------------------------------
	// Decode the single response at the start of rspBuf.
	//---------------------------------------------------------------------
	final boolean decodeResponse(byte[] rspBuf)
	{
		// decode just the any resp message first to get the correlation id
		if (null == ivAnyRespMsg)
		{
			// Only the header is decoded first, always from offset 0, to read the key and
			// correlation id before the full message is decoded.
			ivAnyRespMsg = new AnyRespMsg((short) -1, rspBuf, 0, 3);
		}
		else
		{
			ivAnyRespMsg.decode((short) -1, rspBuf, 0, 3);
		}
		if (!ivAnyRespMsg.isValid())
		{
			return false;
		}

		short key = ivAnyRespMsg.key();
		int uniqueId = ivAnyRespMsg.getUniqueId();

		// decode the correct message type
		AnyRespMsg anyRespMsg = detectRspByType(key);
		if (null == (anyRespMsg = decodeByType(anyRespMsg, key, rspBuf, 0)))
			return false;

		// now that the message is decoded, generate the response object
		if (null == ivResponse)
		{
			// ivResponse is created once and then re-initialised on later calls. If init() fails,
			// the previous contents may remain.
			ivResponse = new Response(anyRespMsg, uniqueId, 0);
		}
		else
		{
			if (!ivResponse.init(anyRespMsg, uniqueId, 0))
			{
				return false;
			}
		}

		// update operational information
		ivRspSize = anyRespMsg.size();
		// This mode treats the buffer as holding exactly one response at offset 0. ivRspSize
		// becomes that message's size, and ivNumRsp becomes 1. The response vectors are not
		// touched.
		ivRspBuf = rspBuf;
		ivRspOffset = 0;
		ivNumRsp = 1;

		return true;
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified contained resource request.
	//---------------------------------------------------------------------
	final boolean replaceContainedResourcesReq(String resUlq, String resName, String resType)
	{
		// if this is the first request, must allocate different message
		if (null == ivGrsMsg)
		{
			// On the first call the generated message is kept in ivGrsMsg, so later replace calls
			// reuse it.
			ivGrsMsg = genContainedResourcesReq(resUlq, resName, resType);
			if (null == ivGrsMsg)
			{
				return false;
			}
		}
		// not the first request, so can reuse the message
		else
		{
			///////////////////////////////////////////
			ivGrsMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified 
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm 
				resName, // value 
				resUlq, // ulq 
				resType, // resource type 
				0, // hierarchy level, not set 
				(short) 100, // max count 
				ivReqBuf, // buffer 
				ivReqOffset, // offset 
				3); // new semantics 
		}

		// On later calls the cached message is re-encoded in place instead of being allocated
		// again. It writes into ivReqBuf at the current ivReqOffset.
		if (false == ivGrsMsg.isValid())
		{
			return false;
		}

		// generate the coded request
		genRequest(ivGrsMsg, ivGrsMsg.getUniqueId());
		return true;
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified get resource list request.
	//---------------------------------------------------------------------
	final boolean replaceResourceListReq(String resUlq, String resName, String resType, char listType)
	{
		// if this is the first request, must allocate different message
		if (null == ivGrlMsg)
		{
			ivGrlMsg = genResourceListReq(resUlq, resName, resType, listType);
			if (null == ivGrlMsg)
			{
				return false;
			}
		}
		// not the first request, so can reuse the message
		else
		{
			///////////////////////////////////////////
			ivGrlMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm id
				resName, // value
				resUlq, // ulq
				resType, // resource type
				listType, // list type
				(short) 100, // max count
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics
		}

		if (false == ivGrlMsg.isValid())
		{
			return false;
		}

		// generate the coded request
		genRequest(ivGrlMsg, ivGrlMsg.getUniqueId());
		return true;
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified get workscope list request.
	//---------------------------------------------------------------------
	final boolean replaceWorkscopeListReq(String resUlq, String resName, String resType)
	{
		// if this is the first request, must allocate different message
		if (null == ivGwlMsg)
		{
			ivGwlMsg = genWorkscopeListReq(resUlq, resName, resType);
			// could not generate the request
			if (null == ivGwlMsg)
			{
				return false;
			}
		}
		// not the first request, so can reuse the message
		else
		{
			///////////////////////////////////////////
			ivGwlMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm id
				resName, // value
				resUlq, // ulq
				resType, // resource type
				(short) 100, // max count
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics
		}

		if (false == ivGwlMsg.isValid())
		{
			return false;
		}

		// generate the coded request
		genRequest(ivGwlMsg, ivGwlMsg.getUniqueId());
		return true;
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified get metrics values request.
	//---------------------------------------------------------------------
	final boolean replaceMetricValuesReq(String resUlq, String resName, String resType, String wscopeUlq, String wscopeName, String wscopeType, int metricId, String filter, String startTime, String stopTime)
	{
		// if this is the first request, must allocate different message
		if (null == ivGpdMsg)
		{
			// As with every replace call, the first call stores the generated message and later
			// calls re-encode it.
			ivGpdMsg = genMetricValuesReq(resUlq, resName, resType, wscopeUlq, wscopeName, wscopeType, metricId, filter, startTime, stopTime);
			// could not generate the request
			if (null == ivGpdMsg)
			{
				return false;
			}
		}
		// not the first request, so can reuse the message
		else
		{
			///////////////////////////////////////////
			ivGpdMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 1, // resource name index
				resName, // resource name value
				resUlq, // resource ulq
				resType, // resource type
				metricId, // metric id
				1, // sample type history
				null != startTime ? startTime : CURRENT_STARTTIME, // start time
				null != stopTime ? stopTime : CURRENT_STOPTIME, // stop time
				100, // max count
				null != filter ? filter : DEFAULT_FILTER, // filter
				null != wscopeName ? wscopeName : "", // workscope name
				null != wscopeUlq ? wscopeUlq : "", // workscope ulq
				null != wscopeType ? wscopeType : "G", // workscope type
				0, // return ordered
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics
		}

		if (false == ivGpdMsg.isValid())
		{
			return false;
		}

		// generate the coded request
		genRequest(ivGpdMsg, ivGpdMsg.getUniqueId());
		return true;
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified indexed attribute request.
	//---------------------------------------------------------------------
	final boolean replaceIndexedAttrReq(String resUlq, String resName, String resType)
	{
		// if this is the first request, must allocate different message
		if (null == ivGiaMsg)
		{
			ivGiaMsg = genIndexedAttrReq(resUlq, resName, resType);
			if (null == ivGiaMsg)
			{
				return false;
			}
		}
		// not the first request, so can reuse the message
		else
		{
			///////////////////////////////////////////
			ivGiaMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name index
				resName, // resource name value
				resUlq, // resource ulq
				resType, // resource type
				0, // return ordered
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics
		}

		if (false == ivGiaMsg.isValid())
		{
			return false;
		}

		// generate the coded request
		genRequest(ivGiaMsg, ivGiaMsg.getUniqueId());
		return true;
	}

	//---------------------------------------------------------------------
	// Replace a request for the sampling interval.
	//---------------------------------------------------------------------
	final boolean replaceRequestInterval()
	{
		return replaceCommandReq(HCMD_GET_INTERVAL, 0, null, null, null);
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified contained resource request.
	//---------------------------------------------------------------------
	private final GetContRescMsg genContainedResourcesReq(String resUlq, String resName, String resType)
	{
		// construct the get contained resources request
		GetContRescMsg grsMsg =
		////////////////////////////////////////////
			new GetContRescMsg(
		////////////////////////////////////////////
				cvUniqueId++, // correlation id 
				0, // fully qualified 
				0, // parms not set 
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm 
				resName, // value 
				resUlq, // ulq 
				resType, // resource type 
				0, // hierarchy level, not set 
				(short) 100, // max count 
				ivReqBuf, // buffer 
				ivReqOffset, // offset 
				3); // new semantics 

		// cvUniqueId is static, so ids keep rising across every Requests instance and across
		// reset(). It is also incremented when the message turns out invalid, so a failed add
		// still uses up an id.
		return grsMsg.isValid() ? grsMsg : null;
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified resource list request.
	//---------------------------------------------------------------------
	private final GetRescListMsg genResourceListReq(String resUlq, String resName, String resType, char listType)
	{
		// construct the get resource list request
		GetRescListMsg grlMsg =
		///////////////////////////////////////
			new GetRescListMsg(
		///////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm id
				resName, // value
				resUlq, // ulq
				resType, // resource type
				listType, // list type
				(short) 100, // max count
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics

		return grlMsg.isValid() ? grlMsg : null;
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified get workscope list request.
	//---------------------------------------------------------------------
	private final GetWscpListMsg genWorkscopeListReq(String resUlq, String resName, String resType)
	{
		// construct the get workscope list request
		GetWscpListMsg gwlMsg =
		///////////////////////////////////////
			new GetWscpListMsg(
		///////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm id
				resName, // value
				resUlq, // ulq
				resType, // resource type
				(short) 100, // max count
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics

		return gwlMsg.isValid() ? gwlMsg : null;
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified get metric values request.
	//---------------------------------------------------------------------
	private final GetPerfDataMsg genMetricValuesReq(String resUlq, String resName, String resType, String wscopeUlq, String wscopeName, String wscopeType, int metricId, String filter, String startTime, String stopTime)
	{
		// construct the get perf data request
		GetPerfDataMsg gpdMsg =
		/////////////////////////////////////
			new GetPerfDataMsg(
		/////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 1, // resource name index
				resName, // resource name value
				resUlq, // resource ulq
				resType, // resource type
				metricId, // metric id
				1, // sample type history
				null != startTime ? startTime : CURRENT_STARTTIME, // start time
				null != stopTime ? stopTime : CURRENT_STOPTIME, // stop time
				100, // max count
				null != filter ? filter : DEFAULT_FILTER, // filter
				null != wscopeName ? wscopeName : "", // workscope name
				null != wscopeUlq ? wscopeUlq : "", // workscope ulq
				null != wscopeType ? wscopeType : "G", // workscope type
				0, // return ordered
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics

		return gpdMsg.isValid() ? gpdMsg : null;
	}

	private CommandMsg genRequestInterval()
	{
		return genCommandReq(HCMD_GET_INTERVAL, 0, null, null, null);
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified indexed attribute request.
	//---------------------------------------------------------------------
	private final GetIndexedAttrMsg genIndexedAttrReq(String resUlq, String resName, String resType)
	{
		// construct the get indexed attrs request
		GetIndexedAttrMsg giaMsg =
		/////////////////////////////////////
			new GetIndexedAttrMsg(
		/////////////////////////////////////
				cvUniqueId++, // correlation id
				0, // fully qualified
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				(short) 2, // resource name parm id
				resName, // value
				resUlq, // ulq
				resType, // resource type
				0, // return ordered
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics

		return giaMsg.isValid() ? giaMsg : null;
	}

	//---------------------------------------------------------------------
	// Add a fully qualified command message request.
	//---------------------------------------------------------------------
	private final int addCommandReq(int commandId, int intParm, String parm1, String parm2, String parm3)
	{
		CommandMsg cmdMsg = genCommandReq(commandId, intParm, parm1, parm2, parm3);
		if (null == cmdMsg)
		{
			return -1;
		}
		if (false == cmdMsg.isValid())
		{
			return -1;
		}
		return addReq(cmdMsg, ivReqOffset);
	}

	//---------------------------------------------------------------------
	// Replace a fully qualified command message request.
	//---------------------------------------------------------------------
	private final boolean replaceCommandReq(int commandId, int intParm, String parm1, String parm2, String parm3)
	{
		if (null == ivCmdMsg)
		{
			ivCmdMsg = genCommandReq(commandId, intParm, parm1, parm2, parm3);
			if (null == ivCmdMsg)
			{
				return false;
			}
		}
		else
		{
			///////////////////////////////////////////
			ivCmdMsg.encode(
			///////////////////////////////////////////
				cvUniqueId++, // correlation id
				0,
				0, // parms not set
				DDSVersion.major(), 
				DDSVersion.minor(), 
				commandId, // command id
				intParm, // integer parm
				parm1,
				parm2,
				parm3,
				ivReqBuf, // buffer
				ivReqOffset, // offset
				3); // new semantics
		}

		if (!ivCmdMsg.isValid())
		{
			return false;
		}

		// The id passed here is the correlation id that was encoded into the message.
		genRequest(ivCmdMsg, ivCmdMsg.getUniqueId());
		return ivCmdMsg.isValid();
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified command message request.
	//---------------------------------------------------------------------
	private final CommandMsg genCommandReq(int commandId, int intParm, String parm1, String parm2, String parm3)
	{
		///////////////////////////////////////
		CommandMsg cmdMsg = new CommandMsg(
		///////////////////////////////////////
				cvUniqueId++, // correlation id
				0,
				0, // parms not set
				DDSVersion.major(), DDSVersion.minor(), commandId, // command id
				intParm, // integer parm
				parm1,
				parm2,
				parm3,
				ivReqBuf, // bounded request buffer
				ivReqOffset, // offset
				3); // new semantics

		return cmdMsg.isValid() ? cmdMsg : null;
	}

	//---------------------------------------------------------------------
	// Generate a fully qualified request object from the message.
	//---------------------------------------------------------------------
	private final void genRequest(AnyMsg anyMsg, int uniqueId)
	{
		// message buffer offset
		ivReqOffset = 0;
		// In single-request mode the buffer holds just this message from offset 0. Leaving
		// ivReqOffset at 0 lets the next replace call encode over the same place. Neither the
		// vectors nor ivNumReq change; the message is reached through lastRequest().
		ivReqSize = anyMsg.size();

		if (null == ivRequest)
		{
			ivRequest = new Request(anyMsg, uniqueId, 0);
		}
		else
		{
			ivRequest.init(anyMsg, uniqueId, 0);
		}
	}

	//---------------------------------------------------------------------
	// Decode the single response starting at the given offset.
	//---------------------------------------------------------------------
	private final boolean decodeResponse(byte[] rspBuf, int offset)
	{
		// decode just the any resp message first to get the correlation id
		if (null == ivAnyRespMsg)
		{
			ivAnyRespMsg = new AnyRespMsg((short) -1, rspBuf, offset, 3);
		}
		else
		{
			ivAnyRespMsg.decode((short) -1, rspBuf, offset, 3);
		}
		if (!ivAnyRespMsg.isValid())
		{
			return false;
		}

		int uniqueId = ivAnyRespMsg.getUniqueId();

		// get the response from the vector if it exists
		Response resp = getRsp(uniqueId);
		AnyRespMsg anyRespMsg = null;
		boolean mustAdd = false;
		// A response already stored under this id is reused, and its message is decoded in place.
		// Its message class must match the new key, otherwise the cast in decodeByType() throws
		// ClassCastException.
		if (null != resp)
		{
			anyRespMsg = resp.message();
		}
		else
		{
			mustAdd = true;
		}

		// decode the message contained
		if (null == (anyRespMsg = decodeByType(anyRespMsg, ivAnyRespMsg.key(), rspBuf, offset)))
			return false;

		// now that decoded, add or initialize
		// does not already exist in the vector
		if (mustAdd)
		{
			// A new response is kept only if a request with the same id exists. An unmatched id
			// makes the whole batch decode return false.
			if (!addRsp(uniqueId, anyRespMsg, offset))
			{
				return false;
			}
		}
		else
		{
			if (!resp.init(anyRespMsg, uniqueId, offset))
			{
				return false;
			}
		}

		// update operational information
		ivNumRsp++;
		// ivNumRsp counts messages decoded in this call, including ones that reused an entry.
		// Because the vectors are not cleared here, ivVRsp may also hold responses from earlier
		// batches.
		ivRspOffset += anyRespMsg.size();

		return true;
	}

	//---------------------------------------------------------------------
	// Attempt to detect the message type.
	//---------------------------------------------------------------------
	private final AnyRespMsg detectRspByType(short key)
	{
		// Each cached response field is returned as is. When it is null, decodeByType() builds a
		// fresh message.
		switch (key)
		{
			// perf data response message
			case 0x0f01 :
				return ivPerfRspMsg;

			// resource response message
			case 0x0c01 :
				return ivRescRspMsg;

			// resource list response message
			case 0x1901 :
				return ivRlstRspMsg;

			// workscope list response message
			case 0x0d01 :
				return ivWlstRspMsg;

			// indexed attribute data response message
			case 0x1b01 :
				return ivIAttRspMsg;

			// command acknowledgement message
			case 0x1101 :
				return ivCmdAckMsg;

			// An unrecognised key gives null here, and decodeByType() then fails the decode for
			// the same key.
			default :
				return null;
		}
	}

	//---------------------------------------------------------------------
	// Attempt to decode the response message type.
	//---------------------------------------------------------------------
	private final AnyRespMsg decodeByType(AnyRespMsg anyRespMsg, short key, byte[] rspBuf, int offset)
	{
		// decode the correct message type
		switch (key)
		{
			// perf data response message
			case 0x0f01 :
				// When a message is supplied, it must already be of the class that matches key.
				// Otherwise the cast throws ClassCastException.
				if (null == anyRespMsg)
				{
					anyRespMsg = new PerfDataRespMsg(rspBuf, offset, 3);
				}
				else
				{
					((PerfDataRespMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// resource response message
			case 0x0c01 :
				if (null == anyRespMsg)
				{
					anyRespMsg = new ContRescRespMsg(rspBuf, offset, 3);
				}
				else
				{
					((ContRescRespMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// resource list response message
			case 0x1901 :
				if (null == anyRespMsg)
				{
					anyRespMsg = new RescListRespMsg(rspBuf, offset, 3);
				}
				else
				{
					((RescListRespMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// workscope list response message
			case 0x0d01 :
				if (null == anyRespMsg)
				{
					anyRespMsg = new WscpListRespMsg(rspBuf, offset, 3);
				}
				else
				{
					((WscpListRespMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// indexed attribute data response message
			case 0x1b01 :
				if (null == anyRespMsg)
				{
					anyRespMsg = new IndexedAttrRespMsg(rspBuf, offset, 3);
				}
				else
				{
					((IndexedAttrRespMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// command acknowledgement message
			case 0x1101 :
				if (null == anyRespMsg)
				{
					anyRespMsg = new CmdAckMsg(rspBuf, offset, 3);
				}
				else
				{
					((CmdAckMsg) anyRespMsg).decode(rspBuf, offset, 3);
				}
				break;

			// unknown response message
			default :
				anyRespMsg = null;
				break;
		}

		// check validity
		if (null == anyRespMsg || !anyRespMsg.isValid())
		{

			// system.err to the error stream
			System.err.println("Requests.decodeByType() ***error*** in response=" + anyRespMsg);

			// system.out to the log
			System.out.println("Requests.decodeByType() failed key=" + Integer.toHexString(key) + " offset=" + offset + " uniqueid=" + (null != anyRespMsg ? anyRespMsg.getUniqueId() : ivAnyRespMsg.getUniqueId()));

			// Callers must have decoded ivAnyRespMsg before calling, because the log line falls
			// back to its id when no message was produced. A null return covers both an unknown
			// key and an invalid decode.
			return null;
		}

		return anyRespMsg;
	}

	//---------------------------------------------------------------------
	// Add a request and generate a corresponding correlator.
	//---------------------------------------------------------------------
	private final int addReq(AnyMsg anyMsg, int offset)
	{
		if (null == anyMsg)
		{
			return -1;
		}
		int uniqueId = anyMsg.getUniqueId();

		// The correlator and the request are appended together, so for every request position i in
		// ivVReq, ivVCor holds the correlator with the same id at i. indexForId() relies on this
		// when it is passed ivVReq.
		ivVCor.addElement(new Correlator(uniqueId));
		ivVReq.addElement(new Request(anyMsg, uniqueId, offset));

		// update operational information
		ivNumReq++;
		// Messages are packed back to back in ivReqBuf. For example, messages of 120 and 80 bytes
		// give offsets 0 and 120 and a total ivReqSize of 200.
		ivReqSize += anyMsg.size();
		ivReqOffset += anyMsg.size();

		return uniqueId;
	}

	//---------------------------------------------------------------------
	// Get a request object from the vector of requests and correlate to id.
	//---------------------------------------------------------------------
	private final Request getReq(int id)
	{
		int index = indexForId(id, ivVReq);
		if (-1 != index)
		{
			return (Request) ivVReq.elementAt(index);
		}
		return null;
	}

	//---------------------------------------------------------------------
	// Add a response if there is a corresponding request.
	//---------------------------------------------------------------------
	private boolean addRsp(int id, AnyRespMsg anyRespMsg, int offset)
	{
		if (null == anyRespMsg)
		{
			return false;
		}
		// The index comes from ivVCor but is bounded by the number of requests, so only ids of
		// added requests match.
		int index = indexForId(id, ivVReq);
		if (-1 != index)
		{
			ivVRsp.addElement(new Response(anyRespMsg, id, offset));
			return true;
		}
		return false;
	}

	//---------------------------------------------------------------------
	// Get a response object from the vector based on correlation.
	//---------------------------------------------------------------------
	private final Response getRsp(int id)
	{
		for (int i = 0; i < ivVRsp.size(); i++)
		{
			Response rsp = (Response) ivVRsp.elementAt(i);
			if (id == rsp.message().getUniqueId())
			{
				return rsp;
			}
		}
		return null;
	}

	//---------------------------------------------------------------------
	// Find the index of the correlator with the given id, searching
	// as many correlators as the given vector holds.
	//---------------------------------------------------------------------
	private final int indexForId(int id, Vector vect)
	{
		Correlator corrl;
		// With an empty vector the loop never runs and -1 comes back, so every lookup before the
		// first addReq() misses. The search is linear in the number of entries.
		int numObj = vect.size();

		for (int i = 0; i < numObj; i++)
		{
			// The search always walks ivVCor, whatever vector is passed; vect only sets how many
			// correlators are examined. The returned index is therefore a position in ivVCor, and
			// callers use it on the other vector, which works only where entries at the same
			// position carry the same id.
			corrl = (Correlator) ivVCor.elementAt(i);
			if (id == corrl.getUniqueId())
			{
				return i;
			}
		}
		return -1;
	}
}
