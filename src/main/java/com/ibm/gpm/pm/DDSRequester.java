package com.ibm.gpm.pm;

import com.ibm.gpm.util.ErrInfo;
import com.ibm.gpm.util.Value;

/**
 * <code>DDSRequester</code> provides methods that enable Java clients to 
 * query the RMF Distributed Data Services.
 * A requester either communicates with a real host through a <code>DDSHostConn</code>
 * or uses a simulated host (<code>RMFHostSim</code>) for testing.
 * @see Requests
 */

public class DDSRequester
{
   private boolean    ivValid;            // true: requester has been validated; false: otherwise
   /**
    * This decides whether ivDDSConn or ivHS handles requests.
    */
   private boolean    ivRealComm;         // true: real host communication; false: simulated
   private int        ivRc;               // return code
   /**
    * 0 means the interval has not been obtained yet; see requestInterval().
    */
   private int        ivInterval;         // interval size
   /**
    * This stays null until the first successful fetch and is then reused.
    */
   private Resource   ivTopResource;      // top resource of resource graph
   private DDSHostConn ivDDSConn;          // communication interface
   /**
    * One Requests object is reused for every request; it is null if validation failed.
    */
   private Requests   ivRequests;         // request/s
   private ErrInfo    ivErrInfo;          // Error/warning information
   /**
    * This is created only when no host connection is given.
    */
   private RMFHostSim ivHS;               // "Host Simulator"

   private final static int  MAX_REQLEN  = 32000;         // maximum request size
   private static final int  TEN_SEC     = 10;            // 10 secs
   private static final int  INTERVAL_DEFAULT = 100;      // default interval


   /**
    * Constructs a new requester object for the given host connection.
    * @param hostConn connection to an RMF Distributed Data Server or in case of local
    *        testing {@code null}, then the host is simulated.
    */ 
   public DDSRequester(DDSHostConn hostConn)
   {
      // A null connection selects the simulator; the setup return code is kept for lastRc().
      ivRc = init(hostConn);
   }

   /**
    * Constructs a new requester object that communicates with an RMF
    * distributed data server on a host. This method establishes the connection to the host.
    * If the host name is null, empty, "NULL", "null" or "_test" the host is simulated.
    * @param hostName  a host name or an IP address.
    * @param hostPort  specifies the port number of the RMF DDS host server.
    * @param userId    specifies the ID used for authentication.
    * @param password  specifies the password of the user ID.
    * @param commTimeout specifies the communication timeout.
    * @param commType  the communication type passed to <code>DDSHostConn</code>.
    * @see DDSHostConn
    */ 
   public DDSRequester(String hostName, int hostPort,
                       String userId, String password, int commTimeout,
                       int commType)
   {
      // These names select the simulator instead of connecting. The comparison is case-sensitive,
      // so "Null" or "_TEST" are treated as real host names.
      if (null == hostName || 0 == hostName.length() 
          || hostName.equals("NULL") || hostName.equals("null") 
          || hostName.equals("_test")) {
         ivRc = init((DDSHostConn)null);
      }
      else {
         // The connection is opened here, and init runs only if its return code is 0. Otherwise
         // ivRequests and the top resource are never set up, and only lastRc() and errorInfo()
         // carry the failure.
         ivDDSConn = new DDSHostConn(hostName, hostPort, 
                                     userId, password, commTimeout, commType);
         if (0 == (ivRc = ivDDSConn.lastRc())) {
           ivRealComm = true;
           ivRc = init(ivDDSConn);
         }
         else {
            // The connection's error info is kept so errorInfo() can explain why the start failed.
            ivErrInfo = ivDDSConn.errorInfo();
         }
      }
   }

   /** 
    * Uses the default communication type 2.
    * @see #DDSRequester(java.lang.String, int, java.lang.String, java.lang.String, int, int)
    */ 
   public DDSRequester(String hostName, int hostPort, 
                       String userId, String password, int commTimeout)
   {
      this(hostName, hostPort, userId, password, commTimeout, 
           2);
   }

   /** Constructor with default user ID, password and a timeout of 180.
    * @see #DDSRequester(java.lang.String, int, java.lang.String, java.lang.String, int, int)
    */ 
   public DDSRequester(String hostName, int hostPort, int commType)
   {
      this(hostName, hostPort, "uid", "pw", 180, commType);
   }

   /** Returns the host name. In case of testing (RMF is simulated) "***" is returned. */
   public String getHostName()
   {
      return (null != ivDDSConn) ? ivDDSConn.host() : "***";   
   }

   /** Returns the port number of the host. In case of testing (RMF is simulated) -1 is returned. */
   public int getPort()
   {
      return (null != ivDDSConn) ? ivDDSConn.port() : -1; 
   }

   // Public instance methods *****************************************

   /** Returns the last return code. */
   public final int lastRc()            { return ivRc; }

   /**
    * Returns error/warning information. If none is available null is returned.
    */ 
   public final ErrInfo errorInfo()
   {
     // An ErrInfo that holds no error is reported as null, the same as no info at all.
     return (null != ivErrInfo) ? (ivErrInfo.hasError() ? ivErrInfo : null) : null;
   }

   /** Indicates whether the last response has returned a warning or an error. */ 
   public final boolean hasError()
   {
     // This reads the last response, so a request must have been answered. On an error or warning
     // its info is stored so that errorInfo() and the session's message methods can report it.
     if (ivRequests.lastResponse().hasError()) {
        ivErrInfo = ivRequests.lastResponse().errorInfo();
        return true;
     }
     return false;
   }

   /** Indicates whether the last response has returned a severe error. */ 
   public final boolean hasSevereError()
   {
     // This works like hasError() but only for severe errors; a mere warning leaves ivErrInfo
     // unchanged.
     if (ivRequests.lastResponse().hasSevereError()) {
        ivErrInfo = ivRequests.lastResponse().errorInfo();
        return true;
     }
     return false;
   }

  /**
   * Sends a collection of requests to the host and obtains 
   * their responses. If the return code is 0 the responses obtained
   * are decoded.
   * @param reqs  a request object that contains the collection of requests to be submitted.
   * @return <code>true</code> if the responses have been decoded, otherwise <code>false</code>.
   * @see Requests
   * @see #errorInfo
   * @see #hasError
   */ 
   public final boolean submitRequests(Requests reqs)
   {
      byte[] rspBuf = handleRequests(reqs, 0);

      // Responses are decoded only when the return code is 0. The decoder is bounded by
      // responseLength(), the length reported by the connection or the simulator.
      return (0 == lastRc()) ? reqs.decodeResponses(rspBuf, responseLength()) : false;
   }

   /**
    * Sends a request to the host and obtains the response from the host. If the return 
    * code is 0 the response obtained is decoded.
    * @param reqs  a request object that contains the request to be submitted.
    * @return <code>true</code> if the response has been decoded, otherwise <code>false</code>.
    * @see Requests
    * @see #errorInfo
    * @see #hasError
    */ 
   public final boolean submitRequest(Requests reqs)
   {
      byte[] rspBuf = handleRequests(reqs, 0);

      // This single-request variant decodes one response and passes no length.
      return (0 == lastRc()) ? reqs.decodeResponse(rspBuf) : false;
   }
   /**
    * Obtains the contained resources of the specified resource.
    * Use the <code>firstResource</code> and <code>nextResource</code> or the
    * <code>fillFirstResource</code> and <code>fillNextResource</code> methods
    * to read the response.
    * @param resUlq  ULQ of the resource.
    * @param resName name of the resource.
    * @param resType type of the resource.
    * @return result of the response check, or 0 if the request could not be built or
    *         submitted or no response is available.
    * @see Requests
    * @see Resource
    */ 
   public final int requestContResources(String resUlq, String resName, String resType)
   {
      // Every request method rebuilds the one shared Requests object, so each call discards the
      // previous request and its response, and the first/next and fill readers see only the latest
      // one. 0 comes back for a build failure, a failed submit or a missing response, so 0 alone
      // does not tell which step failed.
      if (false == ivRequests.replaceContainedResourcesReq(resUlq, resName, resType))
         return 0;
      if (false == submitRequest(ivRequests)) 
         return 0;
      else if (!validateResp())
         return 0;
      return ivRequests.lastResponse().checkContainedResourceResp(1);
   }

   /** Obtains the top resource that is the root of the resource graph from
     * the current RMF host.
     * @return the top resource or null if it could not be obtained.
     */  
   public final Resource requestTopResource()
   {
      // The top resource is fetched once and then served from the cache. A failed fetch leaves it
      // null, so the next call tries again.
      if (null == ivTopResource) {
         // Empty ULQ, name and type ask for the root, and any check result other than 1 counts as
         // failure. This request also replaces the last response, so the first/next readers then
         // walk this response.
         if ((1 == requestContResources("", "", ""))
             && validateResp()) {
            ivTopResource = ivRequests.lastResponse().topResource();
         }
      }
      return ivTopResource;
   }

   /**
    * Returns the first resource of the last response.
    * @return  the first resource or null if no response is available.
    */ 
   public final Resource firstResource()
   {
      return (validateResp()) ? ivRequests.lastResponse().firstResource() : null;
   }

   /**
    * Returns the next resource of the last response.
    * @return  the next resource or null if no response is available.
    * @see #firstResource
    */ 
   public final Resource nextResource()
   {
      return (validateResp()) ? ivRequests.lastResponse().nextResource() : null;
   }

   /**
    * Fills the given object with the first resource of the last response.
    * @param resObj  the <code>Resource</code> object to be filled.
    * @return true if the resource was filled, false if no response is available
    *         or nothing was filled.
    */ 
   public final boolean fillFirstResource(Resource resObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillFirstResource(resObj) : false;
   }

   /**
    * Fills the given object with the next resource of the last response.
    * @param resObj  the <code>Resource</code> object to be filled.
    * @return true if the resource was filled, false if no response is available
    *         or nothing was filled.
    * @see #fillFirstResource
    */ 
   public final boolean fillNextResource(Resource resObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillNextResource(resObj) : false;
   }

   /**
    * Determines the number of resources in the last response.
    * @return  number of resources or 0 if no response is available.
    */ 
   public final int numberOfResources()
   {
      int numRes = 0;
      if (validateResp()) {
         numRes = ivRequests.lastResponse().numberOfResources();
      }
      return numRes;
   }

   /**
    * Obtains a list of resources from the RMF distributed data server.
    * Use the <code>firstResourceItem</code> and <code>nextResourceItem</code> or the
    * <code>fillFirstResourceItem</code> and <code>fillNextResourceItem</code> methods
    * to read the response.
    * @param resUlq  ULQ of the resource.
    * @param resName name of the resource.
    * @param resType type of the resource.
    * @param listType type of the list requested.
    * @return result of the response check, or 0 if the request could not be built or
    *         submitted or no response is available.
    * @see Requests
    * @see Resource
    */ 
   public final int requestResourceList(String resUlq, String resName, String resType, char listType)
   {
      if (false == ivRequests.replaceResourceListReq(resUlq, resName, resType, listType))
         return 0;
      if (false == submitRequest(ivRequests)) 
         return 0;
      else if (!validateResp())
         return 0;
      return ivRequests.lastResponse().checkResourceListResp(1);
   }

   /**
    * Returns the first resource item of the last response.
    * @return  the first resource item or null if no response is available.
    */ 
   public final Resource firstResourceItem()
   {
      return (validateResp()) ? ivRequests.lastResponse().firstResourceItem() : null;
   }

   /**
    * Returns the next resource item of the last response.
    * @return  the next resource item or null if no response is available.
    * @see #firstResourceItem
    */ 
   public final Resource nextResourceItem()
   {
      return (validateResp()) ? ivRequests.lastResponse().nextResourceItem() : null;
   }

   /**
    * Fills the given object with the first resource item of the last response.
    * @param resObj  the <code>Resource</code> object to be filled.
    * @return true if the resource was filled, false if no response is available
    *         or nothing was filled.
    */ 
   public final boolean fillFirstResourceItem(Resource resObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillFirstResourceItem(resObj) : false;
   }

   /**
    * Fills the given object with the next resource item of the last response.
    * @param resObj  the <code>Resource</code> object to be filled.
    * @return true if the resource was filled, false if no response is available
    *         or nothing was filled.
    * @see #fillFirstResourceItem
    */ 
   public final boolean fillNextResourceItem(Resource resObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillNextResourceItem(resObj) : false;
   }

   /**
    * Determines the number of resource items in the last response.
    * @return  number of resource items or 0 if no response is available.
    */ 
   public final int numberOfResourceItems()
   {
      int numRes = 0;
      if (validateResp()) {
         numRes = ivRequests.lastResponse().numberOfResourceItems();
      }
      return numRes;
   }

   /**
    * Obtains the list of workscopes for the specified resource from the 
    * RMF distributed data server.
    * Use the <code>firstWorkscopeItem</code> and <code>nextWorkscopeItem</code> or the
    * <code>fillFirstWorkscopeItem</code> and <code>fillNextWorkscopeItem</code> methods
    * to read the response.
    * @param resUlq  ULQ of the resource.
    * @param resName name of the resource.
    * @param resType type of the resource.
    * @return result of the response check, or 0 if the request could not be built or
    *         submitted or no response is available.
    * @see Requests
    * @see Workscope
    */ 
   public final int requestWorkscopeList(String resUlq, String resName, String resType)
   {
      if (false == ivRequests.replaceWorkscopeListReq(resUlq, resName, resType))
         return 0;
      if (false == submitRequest(ivRequests)) 
         return 0;
      else if (!validateResp())
         return 0;
      return ivRequests.lastResponse().checkWorkscopeListResp(1);
   }

   /**
    * Returns the first workscope item of the last response.
    * @return  the first workscope item or null if no response is available.
    */ 
   public final Workscope firstWorkscopeItem()
   {
      return (validateResp()) ? ivRequests.lastResponse().firstWorkscopeItem() : null;
   }

   /**
    * Returns the next workscope item of the last response.
    * @return  the next workscope item or null if no response is available.
    * @see #firstWorkscopeItem
    */ 
   public final Workscope nextWorkscopeItem()
   {
      return (validateResp()) ? ivRequests.lastResponse().nextWorkscopeItem() : null;
   }

   /**
    * Fills the given object with the first workscope item of the last response.
    * @param wscObj  the <code>Workscope</code> object to be filled.
    * @return true if the workscope was filled, false if no response is available
    *         or nothing was filled.
    */ 
   public final boolean fillFirstWorkscopeItem(Workscope wscObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillFirstWorkscopeItem(wscObj) : false;
   }

   /**
    * Fills the given object with the next workscope item of the last response.
    * @param wscObj  the <code>Workscope</code> object to be filled.
    * @return true if the workscope was filled, false if no response is available
    *         or nothing was filled.
    * @see #fillFirstWorkscopeItem
    */ 
   public final boolean fillNextWorkscopeItem(Workscope wscObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillNextWorkscopeItem(wscObj) : false;
   }

   /**
    * Determines the number of workscope items in the last response.
    * @return  number of workscope items or 0 if no response is available.
    */ 
   public final int numberOfWorkscopeItems()
   {
      int numWsc = 0;
      if (validateResp()) {
         numWsc = ivRequests.lastResponse().numberOfWorkscopeItems();
      }
      return numWsc;
   }

   /**
    * Obtains metric values for the specified resource and workscope from the
    * RMF distributed data server.
    * @param resUlq    ULQ of the resource.
    * @param resName   name of the resource.
    * @param resType   type of the resource.
    * @param wscUlq    ULQ of the workscope.
    * @param wscName   name of the workscope.
    * @param wscType   type of the workscope.
    * @param metricId  ID of the metric.
    * @param filter    filter for the values.
    * @param startTime start time or null.
    * @param stopTime  stop time or null.
    * @return true if the request was built and submitted successfully, otherwise false.
    * @see Requests
    */ 
   public boolean requestMetricValues(String resUlq, String resName, String resType,
                                      String wscUlq, String wscName, String wscType,
                                      int metricId, String filter, String startTime, String stopTime)
   {
      if (false == ivRequests.replaceMetricValuesReq(resUlq, resName, resType,
                                                     wscUlq, wscName, wscType, metricId, filter, 
                                                     startTime, stopTime))
         return false;
      if (false == submitRequest(ivRequests))
         return false;
      return true;
   }

   /**
    * Obtains metric values without start and stop time.
    * @see #requestMetricValues(String, String, String, String, String, String, int, String, String, String)
    */ 
   public boolean requestMetricValues(String resUlq, String resName, String resType,
                                      String wscUlq, String wscName, String wscType,
                                      int metricId, String filter)
   {
      return requestMetricValues(resUlq, resName, resType, wscUlq, wscName, wscType,
                                 metricId, filter, null, null);
   }

   /**
    * Waits until a sample time different from the last one is received for the top resource.
    * @param waitTime time in seconds to wait between the requests; 0 selects 10 seconds.
    * @param lastSampleTime the last sample time known or null to use the first one received.
    * @return the new sample time or null if it could not be obtained.
    */ 
   public String syncNextInterval(int waitTime, String lastSampleTime)
   {
      // Zero selects the 10-second default; any other value is used as given.
      if (0 == waitTime) { waitTime = TEN_SEC; }
      // The top resource must have been cached during construction; without it there is nothing to
      // poll.
      if (null == ivTopResource) { return null; }
      String sampleTime;

      // There is no upper bound on the loop. It runs until the top resource reports a sample time
      // other than lastSampleTime, and ends early only when a request fails or no sample time
      // comes back.
      do {
         // Each poll replaces the shared request in ivRequests. After this method returns, the
         // last response holds these metric values, not whatever the caller requested before.
         if (false == requestMetricValues(ivTopResource.resUlq(), ivTopResource.resName(), ivTopResource.resTypeId(),
                                          "", "", "G", 9243984, ""))
            return null;
         if (null == (sampleTime = sampleTime()))
            return null;
         // With no known sample time, the first one received becomes the baseline, so the method
         // returns at the next change after the call began.
         if (null == lastSampleTime) {
            lastSampleTime = sampleTime;
         }
         // The wait runs after every poll, even the one that finds a new sample time, so the call
         // always takes at least one wait. waitTime*1000 is int arithmetic: 10 gives 10000 ms, but
         // values above 2147483 seconds overflow. A negative result makes Thread.sleep throw
         // IllegalArgumentException, which waitATime swallows, so the loop then polls without
         // pausing.
         waitATime(waitTime*1000);
         if (Thread.currentThread().isInterrupted())
            return null;
      } while (lastSampleTime.equals(sampleTime));
         
      return sampleTime;
   }

   /**
    * Returns the first value of the last response.
    * @return  the first value or null if no response is available.
    */ 
   public final Value firstValue()
   {
      return (validateResp()) ? ivRequests.lastResponse().firstValue() : null;
   }

   /**
    * Returns the next value of the last response.
    * @return  the next value or null if no response is available.
    * @see #firstValue
    */ 
   public final Value nextValue()
   {
      return (validateResp()) ? ivRequests.lastResponse().nextValue() : null;
   }

   /**
    * Fills the given object with the first value of the last response.
    * @param valObj  the <code>Value</code> object to be filled.
    * @return true if the value was filled, false if no response is available
    *         or nothing was filled.
    */ 
   public final boolean fillFirstValue(Value valObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillFirstValue(valObj) : false;
   }

   /**
    * Fills the given object with the next value of the last response.
    * @param valObj  the <code>Value</code> object to be filled.
    * @return true if the value was filled, false if no response is available
    *         or nothing was filled.
    * @see #fillFirstValue
    */ 
   public final boolean fillNextValue(Value valObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillNextValue(valObj) : false;
   }

   /**
    * Returns the value as a string value.
    * @return  value as string or null 
    */ 
   public String valueAsString()
   {
      String value = null;
      if (validateResp()) {
         value = ivRequests.lastResponse().valueAsString();
      }
      return value;
   }

   /**
    * Returns the value as an integer value. 
    * @return  value or Integer.MIN_VALUE if no response is available
    */ 
   public int valueAsInt()
   {
      if (validateResp()) {
         return ivRequests.lastResponse().valueAsInt();
      }
      // Integer.MIN_VALUE marks that no response is available.
      return Integer.MIN_VALUE;
   }

   /**
    * Returns the value as a double value.
    * @return  value or Double.MIN_VALUE if no response is available
    */ 
   public double valueAsDouble()
   {
      if (validateResp()) {
         return ivRequests.lastResponse().valueAsDouble();
      }
      // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a missing
      // response must be detected by comparing for it exactly.
      return Double.MIN_VALUE;
   }

   /**
    * Determines the number of values in the last response.
    * @return  number of values or 0 if no response is available.
    */ 
   public final int numberOfValues()
   {
      int numVal = 0;
      if (validateResp()) {
         numVal = ivRequests.lastResponse().numberOfValues();
      }
      return numVal;
   }

   /**
    * Returns the sample time of the last response.
    * @return  the sample time or null if no response is available.
    */ 
   public final String sampleTime()
   {
      return (validateResp()) ? ivRequests.lastResponse().sampleTime() : null;
   }

   /**
    * Obtains the list of indexed attributes for the specified resource.
    * Use the <code>firstIndexedAttr</code> and <code>nextIndexedAttr</code> or the
    * <code>fillFirstIndexedAttr</code> and <code>fillNextIndexedAttr</code> methods
    * to read the response.
    * @param resUlq  ULQ of the resource.
    * @param resName name of the resource.
    * @param resType type of the resource. 
    * @return result of the response check, or 0 if the request could not be built or
    *         submitted or no response is available.
    * @see Requests
    * @see IndexedAttr
    */ 
   public final int requestIndexedAttr(String resUlq, String resName, String resType)
   {
      if (false == ivRequests.replaceIndexedAttrReq(resUlq, resName, resType))
         return 0;
      if (false == submitRequest(ivRequests)) 
         return 0;
      else if (!validateResp())
         return 0;
      return ivRequests.lastResponse().checkIndexedAttrResp(1);
   }

   /**
    * Returns the first indexed attribute of the last response.
    * @return  the first indexed attribute or null if no response is available.
    */ 
   public final IndexedAttr firstIndexedAttr()
   {
      return (validateResp()) ? ivRequests.lastResponse().firstIndexedAttr() : null;
   }

   /**
    * Returns the next indexed attribute of the last response.
    * @return  the next indexed attribute or null if no response is available.
    * @see #firstIndexedAttr
    */ 
   public final IndexedAttr nextIndexedAttr()
   {
      return (validateResp()) ? ivRequests.lastResponse().nextIndexedAttr() : null;
   }

   /**
    * Fills the given object with the first indexed attribute of the last response.
    * @param attrObj  the <code>IndexedAttr</code> object to be filled.
    * @return true if the attribute was filled, false if no response is available
    *         or nothing was filled.
    */ 
   public final boolean fillFirstIndexedAttr(IndexedAttr attrObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillFirstIndexedAttr(attrObj) : false;
   }

   /**
    * Fills the given object with the next indexed attribute of the last response.
    * @param attrObj  the <code>IndexedAttr</code> object to be filled.
    * @return true if the attribute was filled, false if no response is available
    *         or nothing was filled.
    * @see #fillFirstIndexedAttr
    */ 
   public final boolean fillNextIndexedAttr(IndexedAttr attrObj)
   {
      return (validateResp()) ? ivRequests.lastResponse().fillNextIndexedAttr(attrObj) : false;
   }

   /**
    * Determines the number of indexed attributes in the last response.
    * @return  number of indexed attributes or 0 if no response is available.
    */ 
   public final int numberOfIndexedAttr()
   {
      int numRes = 0;
      if (validateResp()) {
         numRes = ivRequests.lastResponse().numberOfIndexedAttr();
      }
      return numRes;
   }

   /** 
    * Obtains the interval time of RMF.
    * If not already available the method requests it from the host.
    * @return  the interval time. If the request fails the default is returned.
    */ 
   public int requestInterval()
   {
      // 0 marks the interval as not yet fetched. The default is stored before asking the host, so
      // a failed request still yields 100 and is not retried.
      if (0 == ivInterval) {
         ivInterval = INTERVAL_DEFAULT;
      // The request must be built, submitted and answered with a decoded response; if any step
      // fails, the default stays.
      if (ivRequests.replaceRequestInterval() && submitRequest(ivRequests) && validateResp()) {
         ivInterval = ivRequests.lastResponse().interval();
         }
      }
      return ivInterval;
   }

   /** Returns the length of the response received from the host or the simulator.
     */  
   public final int responseLength() 
   { 
      // In simulation the length comes from ivHS, which exists only when no connection was given.
      return ivRealComm ? (null != ivDDSConn ? ivDDSConn.responseLength() : 0) : ivHS.responseLength();
   }

   /**
    * This sleeps for the given milliseconds. Any caught exception is printed and the method
    * returns early. When sleep is interrupted, the interrupt flag is set again so callers can
    * see it.
    */
   public static void waitATime(long intervalTime)
   {
      try {
         Thread.sleep(intervalTime);  // ms
         return;
       }
       catch (InterruptedException iex) { iex.printStackTrace(); Thread.currentThread().interrupt(); return; }
       catch (IllegalMonitorStateException imex) { imex.printStackTrace(); return; }
       catch (IllegalArgumentException iaex) { iaex.printStackTrace(); return; }
   }

   /** Closes the connection to the host in real communication mode.
     * @return result of ending the connection, or true if there is no real connection.
     */  
   public final boolean close()
   {
      // Only a real connection is ended; in simulation there is nothing to close, so true is
      // returned.
      return (true == ivRealComm && null != ivDDSConn) ? ivDDSConn.end() : true;
   }

   // Private instance methods ****************************************

   // Initializes the common parts of the constructors
   private final int init(DDSHostConn hostConn)
   {
      // Order matters here. The connection or simulator must be set before validate() reads them,
      // and ivRequests must exist before requestInterval() and requestTopResource(), which both
      // build requests in it. If validation fails, ivRequests stays null, so the request and read
      // methods may only be used after a start with lastRc() 0.
      ivDDSConn = hostConn;
      if (null == hostConn) {
         ivHS = new RMFHostSim();
      }
      else {
         ivRealComm = true;
      }
      // Obtain dependent information
      if (true == validate()) {
         ivRequests = new Requests(1);
         // The top resource is requested only for a nonzero interval. Because requestInterval()
         // falls back to 100, this is skipped only when the host itself reports 0.
         if (0 != (ivInterval = requestInterval())) {
            ivTopResource = requestTopResource();
          }
      }
      // In real mode this is the connection's code recorded by validate(), or the API code of a
      // request that failed during setup. In simulation nothing in this class writes it, so it is
      // 0.
      return ivRc;
   }

   // submit requests: real or simulation
   private final byte[] handleRequests(Requests reqs, int offSet)
   {
      // This starts as the Requests object's own response buffer, which is handed to the
      // connection. The reference the connection returns replaces it.
      byte[] respBuf = reqs.responsesBuffer();

      // This is cleared on every call so errorInfo() reports only this submission; hasError() may
      // set it again from the decoded response.
      ivErrInfo = null;

      if (ivRealComm) {
         // send requests and receive responses 
         // via real host communication (external).
         ivRc = 0;
         if (null == (respBuf = ivDDSConn.request(reqs.requestsSize(), offSet, reqs.requestsBuffer(), respBuf))) {
            ivErrInfo = ivDDSConn.errorInfo();
            ivRc = ivDDSConn.apiRc();
            System.err.println("DDSRequester.handleRequest() ***error*** rc="
                               + ivDDSConn.lastRc()
                               + " errInfo =" + ivErrInfo);
         }
         // The top resource's name is added as a substitution string for the error message, with
         // "***" when it is not yet known, as during construction. It goes first if the info holds
         // none yet, otherwise after the existing ones.
         if (null != ivErrInfo) {
            String top = (null == ivTopResource) ? "***" : ivTopResource.resName();
            if (0 == ivErrInfo.numSubstStrgs()) { 
              ivErrInfo.addFirstSubstStrg(top); 
            }
            else {
              ivErrInfo.addNextSubstStrg(top); 
            }
         }
      }
      else {
         // send requests and receive responses via simulation (internal).
         ivHS.sendReceive(reqs.requestsBuffer(), reqs.requestsSize(), offSet);
         // The simulator path sets no return code or error info, so lastRc() stays unchanged in
         // simulation.
         respBuf = ivHS.response();
      }
      return respBuf;
   }

   /**
    * ivValid is set here but never cleared. In real mode the connection's return code is also
    * copied into ivRc; in simulation validity needs only the simulator object.
    */
   private boolean validate()
   {
      if (true == ivRealComm) {
         if (null != ivDDSConn) {
            if (0 == (ivRc = ivDDSConn.lastRc())) { 
               ivValid = true; 
            }
         }
      }
      else {
         if (null != ivHS) {
            ivValid = true; 
         }
      }
      return ivValid;
   }

   /**
    * This is true once any response has been decoded into ivRequests, whether or not that response
    * reports an error. ivRequests must already exist.
    */
   private final boolean validateResp()
   {
      return (null != ivRequests.lastResponse());
   }
}
