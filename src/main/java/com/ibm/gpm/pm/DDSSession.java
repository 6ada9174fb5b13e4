package com.ibm.gpm.pm;

import com.ibm.gpm.util.ErrInfo;
import com.ibm.gpm.util.ErrMsg;
import com.ibm.gpm.util.Value;

/** The DDSSession class provides a session interface for using the <code>DDSRequester</code>
  * class of RMF DDS.
  */

/*
 * The sending and receipt of information buffers is done by 
 * the associated <code>DDSRequester</code>.
 */

public class DDSSession
{
   // Properties
   private DDSRequester      ivDDSReq;               // DDS Requester
   /**
    * This stays DDSCLT_INVALID_PARAM when the constructor rejects its parameters; otherwise it is
    * replaced by the requester's code.
    */
   private int               ivRc = DDSCLT_INVALID_PARAM; // return code of the session start
   /**
    * This is static, so setErrMsg() changes the messages of every session, including ones already
    * open.
    */
   private static ErrMsg     cvErrMsg = DDSErrMsg.getDDSErrMsg(); // Error message object
   public static final int   DDSCLT_INVALID = -1;
   public static final int   DDSCLT_INVALID_PARAM = 1;

  /** Sets the ErrMsg object in case of customizing the DDS messages. 
    */
   public static void setErrMsg(ErrMsg errMsg)
   {
     cvErrMsg = errMsg;
   }

  /** Gets the ErrMsg object. 
    */
   public static ErrMsg getErrMsg()
   {
      return cvErrMsg;
   }

   /** Returns the host name. If no requester is available "***" is returned. */
   public String getHostName()
   {
      return (null != ivDDSReq) ? ivDDSReq.getHostName() : "***";   
   }

   /** Returns the port number of the host. If no requester is available -1 is returned. */
   public int getPort()
   {
      return (null != ivDDSReq) ? ivDDSReq.getPort() : -1; 
   }

  /** Creates a new DDS session with a <code>DDSRequester</code> and sets {@link #lastRc}.<br>
    * <i>If a string parameter is null or empty or the port or timeout is 0 no DDS requester 
    * is created and rc DDSCLT_INVALID_PARAM is kept.</i>
    */
   public DDSSession(String hostName, int port, String userId, String password, int commTimeout)
   {
      // parameter validation
      if (null != hostName && 0 != hostName.length() && null != userId && 0 != userId.length() && 
          null != password && 0 != password.length() && 0 != port && 0 != commTimeout) {
         // Only non-empty strings and a nonzero port and timeout reach this point; negative values
         // pass. Because an empty host name is rejected here, this path reaches the simulator only
         // through "NULL", "null" or "_test".
         ivDDSReq = new DDSRequester(hostName, port, userId, password, commTimeout);
         // A nonzero code means a requester exists but did not start, so callers check lastRc()
         // before issuing any request.
         ivRc = ivDDSReq.lastRc();
      }
   }

   /** Submits a collection of requests and decodes their responses.
    *
    * @param reqObj       Request structure (<code>Requests</code>)
    * @return Boolean status of the <code>DDSRequester.submitRequests</code> request.
    *         If false, an error occurred or no requester is available.
    */
   public final boolean submitRequests(Object reqObj)
   {
      // The argument must be a Requests; anything else makes the cast throw ClassCastException.
      Requests reqs = (Requests)reqObj;
      boolean success;

      if (null != ivDDSReq) {
         // Only a failure is logged here, and no error info is read, so call hasError() or
         // errorString() for details.
         if (!(success = ivDDSReq.submitRequests(reqs))) {
            System.err.println("error in DDSSession.submitRequests");
            return false;
         }
         else {
            return true;
         }
      }
      else {
         return false;
      }
   }

   /** 
    * Returns the return code of the session start.
    * @return last return code.
    */
   public final int lastRc()            { return ivRc; }

   /**
    * Indicates whether the last request has completed with an error or warning. 
    * @return true if an error or warning has been detected; false otherwise or
    *         if no requester is available.
    */
   public final boolean hasError()
   {
      return (null != ivDDSReq) ? ivDDSReq.hasError() : false;
   }

   /**
    * Indicates whether the last request has completed with a severe error. 
    * @return true if a severe error has been detected; false otherwise or
    *         if no requester is available.
    */
   public final boolean hasSevereError()
   {
      return (null != ivDDSReq) ? ivDDSReq.hasSevereError() : false;
   }

  /** See {@link DDSRequester#requestContResources}.<br>
    * <i>if no valid DDSRequester can be instantiated -1 is returned</i>
    */
  public final int requestContainedResources(String resUlq, String resName, String resType)
  {
    // Returning -1 without a requester keeps that case apart from the requester's own 0 failure
    // result.
    return (null != ivDDSReq) ? (ivDDSReq.requestContResources(resUlq, resName, resType)) : -1;
  }

  /** Returns the name of the top resource that is the root of the resource hierarchy.
    * <i>If an error occurs null is returned.</i>
    */
  public final String topResourceName()
  {
    // The requester's cached top resource is used, and it is requested once if still missing; that
    // request replaces the last response.
    Resource res = (null != ivDDSReq) ? ivDDSReq.requestTopResource() : null;
    if (null == res) { return null; }
    return res.resName();
  }

  /** See {@link DDSRequester#firstResource}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Resource firstResource()
  {
    return (null != ivDDSReq) ? ivDDSReq.firstResource() : null;
  }

  /** See {@link DDSRequester#nextResource}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Resource nextResource()
  {
    return (null != ivDDSReq) ? ivDDSReq.nextResource() : null;
  }

  /** See {@link DDSRequester#fillFirstResource}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillFirstResource(Resource resObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillFirstResource(resObj) : false;
  }

  /** See {@link DDSRequester#fillNextResource}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillNextResource(Resource resObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillNextResource(resObj) : false;
  }

  /** See {@link DDSRequester#numberOfResources}<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
  public final int numberOfResources()
  {
    // -1 means there is no requester, while the requester itself returns 0 when no response is
    // available.
    return (null != ivDDSReq) ? ivDDSReq.numberOfResources() : -1;
  }

  /** See {@link DDSRequester#requestResourceList}<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
   public final int requestResourceList(String resUlq, String resName, String resType, char listType)
   {
      return (null != ivDDSReq) ? (ivDDSReq.requestResourceList(resUlq, resName, resType, listType)) : -1;
   }


  /** See {@link DDSRequester#firstResourceItem}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Resource firstResourceItem()
  {
    return (null != ivDDSReq) ? ivDDSReq.firstResourceItem() : null;
  }

  /** See {@link DDSRequester#nextResourceItem}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Resource nextResourceItem()
  {
    return (null != ivDDSReq) ? ivDDSReq.nextResourceItem() : null;
  }

  /** See {@link DDSRequester#fillFirstResourceItem}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillFirstResourceItem(Resource resObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillFirstResourceItem(resObj) : false;
  }

  /** See {@link DDSRequester#fillNextResourceItem}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillNextResourceItem(Resource resObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillNextResourceItem(resObj) : false;
  }

  /** See {@link DDSRequester#numberOfResourceItems}<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
  public final int numberOfResourceItems()
  {
    return (null != ivDDSReq) ? ivDDSReq.numberOfResourceItems() : -1;
  }

  /** See {@link DDSRequester#requestWorkscopeList}<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
   public final int requestWorkscopeList(String resUlq, String resName, String resType)
   {
      return (null != ivDDSReq) ? (ivDDSReq.requestWorkscopeList(resUlq, resName, resType)) : -1;
   }


  /** See {@link DDSRequester#firstWorkscopeItem}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Workscope firstWorkscopeItem()
  {
    return (null != ivDDSReq) ? ivDDSReq.firstWorkscopeItem() : null;
  }

  /** See {@link DDSRequester#nextWorkscopeItem}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Workscope nextWorkscopeItem()
  {
    return (null != ivDDSReq) ? ivDDSReq.nextWorkscopeItem() : null;
  }

  /** See {@link DDSRequester#fillFirstWorkscopeItem}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillFirstWorkscopeItem(Workscope wscObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillFirstWorkscopeItem(wscObj) : false;
  }

  /** See {@link DDSRequester#fillNextWorkscopeItem}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillNextWorkscopeItem(Workscope wscObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillNextWorkscopeItem(wscObj) : false;
  }

  /** See {@link DDSRequester#numberOfWorkscopeItems}.<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
  public final int numberOfWorkscopeItems()
  {
    return (null != ivDDSReq) ? ivDDSReq.numberOfWorkscopeItems() : -1;
  }

  /** See {@link DDSRequester#requestMetricValues}<br>
    * <i>false is returned if the 
    *  request couldn't be issued due to an error condition</i>
    */
   public boolean requestMetricValues(String resUlq, String resName, String resType,
                                      String wscopeUlq, String wscopeName, String wscopeType,
                                      int metricId, String filter, String startTime, String stopTime)
   {
      return (null != ivDDSReq) ? (ivDDSReq.requestMetricValues(resUlq, resName, resType, wscopeUlq, wscopeName, wscopeType,
                                                                metricId, filter, startTime, stopTime)) : false;
   }

  /** See {@link DDSRequester#syncNextInterval}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public String syncNextInterval(int waitTime, String lastSampleTime)
  {
    return (null != ivDDSReq) ? ivDDSReq.syncNextInterval(waitTime, lastSampleTime) : null;
  }


  /** See {@link DDSRequester#firstValue}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Value firstValue()
  {
    return (null != ivDDSReq) ? ivDDSReq.firstValue() : null;
  }

  /** See {@link DDSRequester#nextValue}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final Value nextValue()
  {
    return (null != ivDDSReq) ? ivDDSReq.nextValue() : null;
  }

  /** See {@link DDSRequester#fillFirstValue}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillFirstValue(Value valObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillFirstValue(valObj) : false;
  }

  /** See {@link DDSRequester#fillNextValue}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillNextValue(Value valObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillNextValue(valObj) : false;
  }

  /** See {@link DDSRequester#numberOfValues}.<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
  public final int numberOfValues()
  {
    return (null != ivDDSReq) ? ivDDSReq.numberOfValues() : -1;
  }

  /** See {@link DDSRequester#sampleTime}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final String sampleTime()
  {
    return (null != ivDDSReq) ? ivDDSReq.sampleTime() : null;
  }

  /** See {@link DDSRequester#requestIndexedAttr}.<br>
    * <i> -1 is returned for an error condition</i>
    */
  public final int requestIndexedAttributes(String resUlq, String resName, String resType)
  {
    return (null != ivDDSReq) ? (ivDDSReq.requestIndexedAttr(resUlq, resName, resType)) : -1;
  }
  
  /** See {@link DDSRequester#firstIndexedAttr}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final IndexedAttr firstIndexedAttr()
  {
    return (null != ivDDSReq) ? ivDDSReq.firstIndexedAttr() : null;
  }

  /** See {@link DDSRequester#nextIndexedAttr}<br>
    * <i> null is returned if an error condition occurs</i>
    */
  public final IndexedAttr nextIndexedAttr()
  {
    return (null != ivDDSReq) ? ivDDSReq.nextIndexedAttr() : null;
  }

  /** See {@link DDSRequester#fillFirstIndexedAttr}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillFirstIndexedAttr(IndexedAttr resObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillFirstIndexedAttr(resObj) : false;
  }

  /** See {@link DDSRequester#fillNextIndexedAttr}<br>
    * <i> false is returned if an error condition occurs</i>
    */
  public final boolean fillNextIndexedAttr(IndexedAttr attrObj)
  {
    return (null != ivDDSReq) ? ivDDSReq.fillNextIndexedAttr(attrObj) : false;
  }

  /** See {@link DDSRequester#numberOfIndexedAttr}<br>
    * <i> -1 is returned if an error condition occurs</i>
    */
  public final int numberOfIndexedAttrs()
  {
    return (null != ivDDSReq) ? ivDDSReq.numberOfIndexedAttr() : -1;
  }

  /**
   * Returns error information. If none is available null is returned.
   */ 
   public final String errorString()
   {
      ErrInfo errInfo = (null != ivDDSReq) ? ivDDSReq.errorInfo() : null;
      // Text is available only after the requester holds error info, either from a failed
      // submission or from a hasError() or hasSevereError() call that found an error. The wording
      // comes from the shared cvErrMsg.
      return (null != errInfo) ? errInfo.errorString(cvErrMsg) : null;
   }

   /**
    * This gives the message ID of the current error info, resolved through cvErrMsg, and null when
    * there is no error or no requester.
    */
   public final String errorId()
   {
      ErrInfo errInfo = (null != ivDDSReq) ? ivDDSReq.errorInfo() : null;
      return (null != errInfo) ? errInfo.errorId(cvErrMsg) : null;
   }

  /** Returns the version and release of DDS and the product and its fix level. */  
   public final static String version(String prodId)
  {
    return DDSVersion.version(prodId);
  }

   public int requestInterval()
   {
      // Without a requester this is -1; otherwise it is the host interval, or 100 if the host
      // could not provide one.
      return (null != ivDDSReq) ? ivDDSReq.requestInterval() : -1;
   }
 
  /** Closes the connection to the host. It should be done at the end. 
    * <i> false is returned if no requester is available</i> */  
   public final boolean close()
   {
      // This is false without a requester, while a simulated requester returns true.
      return (null != ivDDSReq) ? ivDDSReq.close() : false;
   }

} // DDSSession
