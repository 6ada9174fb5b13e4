/*
 * Request wraps one EncodedMsg and exposes typed accessors for the request it carries. Each
 * accessor first checks the message's key through validate, then casts message() to the class that
 * key implies and reads a field. When the key does not match, it returns a neutral value instead:
 * null, 0, '?' or false. The keys seen are 1793 for contained resources, 6145 for a resource list,
 * 2305 for a workscope list, 2049 for metric values, 6657 for an indexed attribute and 4097 for a
 * command.
 */
package com.ibm.gpm.pm;

public class Request
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";
  private EncodedMsg          ivEncodedMsg;

  public final int
  uniqueId()
  {
    // A request without an encoded message reports -1 as its id, so callers can tell it apart from
    // a real one.
    return null != ivEncodedMsg
                               ? ivEncodedMsg.uniqueId()
                               : -1;
  }

  public final String
  resourceName()
  {
    return hasResource()
                        ? getAnyReqMsg().getResName()
                        : null;
  }

  public final String
  resourceType()
  {
    return hasResource()
                        ? getAnyReqMsg().getResType()
                        : null;
  }

  public final String
  resourceUlq()
  {
    return hasResource()
                        ? getAnyReqMsg().getResUlq()
                        : null;
  }

  public final String
  resourceToString()
  {
    if (hasResource())
    {
      // Builds "ulq,name,type" and writes each null part as an empty string. For example, ulq
      // "PLEX1", a null name and type "SYSTEM" give "PLEX1,,SYSTEM", the same comma layout that
      // RMFSimResource's resULQ, resName and resTypeId split apart.
      return (null != getAnyReqMsg().getResUlq()
                                                ? getAnyReqMsg().getResUlq()
                                                : "")
             + "," + (null != getAnyReqMsg().getResName()
                                                         ? getAnyReqMsg().getResName()
                                                         : "")
             + "," + (null != getAnyReqMsg().getResType()
                                                         ? getAnyReqMsg().getResType()
                                                         : "");
    }
    return null;
  }

  public final boolean
  isContainedResReq()
  {
    return validate((short) 1793);
  }

  public final char
  listType()
  {
    // The cast to GetRescListMsg happens only after key 6145 matched; any other request reports
    // '?'.
    return validate((short) 6145)
                                 ? getGetResListMsg().getListType()
                                 : '?';
  }

  public final boolean
  isResListReq()
  {
    return validate((short) 6145);
  }

  public final boolean
  isWscopeListReq()
  {
    return validate((short) 2305);
  }

  public final String
  workscopeName()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getWscName()
                                 : null;
  }

  public final String
  workscopeType()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getWscType()
                                 : null;
  }

  public final String
  workscopeUlq()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getWscUlq()
                                 : null;
  }

  public final String
  workscopeToString()
  {
    if (validate((short) 2049))
    {
      // Unlike resourceToString, a missing workscope type becomes "G" rather than an empty string.
      // So a ulq "X", a name "Y" and a null type give "X,Y,G".
      return (null != getGetMetricValMsg().getWscUlq()
                                                      ? getGetMetricValMsg().getWscUlq()
                                                      : "")
             + "," + (null != getGetMetricValMsg().getWscName()
                                                               ? getGetMetricValMsg().getWscName()
                                                               : "")
             + "," + (null != getGetMetricValMsg().getWscType()
                                                               ? getGetMetricValMsg().getWscType()
                                                               : "G");
    }
    return null;
  }

  public final int
  metricId()
  {
    // The metric id is the message's counter type. It is 0 for any request that is not a
    // metric-values request.
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getCntType()
                                 : 0;
  }

  public final String
  startTime()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getBegTime()
                                 : null;
  }

  public final String
  stopTime()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getEndTime()
                                 : null;
  }

  public final int
  interval()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getInterval()
                                 : 0;
  }

  public final String
  filter()
  {
    return validate((short) 2049)
                                 ? getGetMetricValMsg().getFilter()
                                 : null;
  }

  public final boolean
  isMetricValuesReq()
  {
    return validate((short) 2049);
  }

  public final boolean
  isIndexedAttrReq()
  {
    return validate((short) 6657);
  }

  public final boolean
  isCommand()
  {
    return validate((short) 4097);
  }

  /**
   * The only constructor, so every Request built here starts with an encoded message.
   */
  Request(AnyMsg aAnyMessage, int anOS390Port, int anUniquePort)
  {
    ivEncodedMsg = new EncodedMsg(aAnyMessage, anOS390Port, anUniquePort);
  }

  final boolean
  init(AnyMsg aAnyMessage, int anUniquePort, int aRequestTag)
  {
    if (null == ivEncodedMsg)
    {
      return false;
    }
    // Returns false without an encoded message; otherwise the encoded message decides the result.
    return ivEncodedMsg.init(aAnyMessage, anUniquePort, aRequestTag);
  }

  final AnyMsg
  message()
  {
    return null != ivEncodedMsg
                               ? ivEncodedMsg.message()
                               : null;
  }

  private final boolean
  validate(short aKey)
  {
    // Dereferences ivEncodedMsg without a null check, so it relies on the constructor having set
    // it.
    return ivEncodedMsg.matchesKey(aKey);
  }

  // request kinds that carry a resource
  private final boolean
  hasResource()
  {
    // These five keys mark the request kinds whose messages the resource accessors read as
    // AnyReqMsg. A command (4097) is not among them, so resourceName and the related accessors
    // return null for commands.
    return validate((short) 1793)
           || validate((short) 6145)
           || validate((short) 2305)
           || validate((short) 6657)
           || validate((short) 2049);
  }

  private final AnyReqMsg
  getAnyReqMsg()
  {
    // Called only after hasResource matched one of its keys.
    return (AnyReqMsg)ivEncodedMsg.message();
  }

  private final GetRescListMsg
  getGetResListMsg()
  {
    return (GetRescListMsg)ivEncodedMsg.message();
  }

  private final GetIndexedAttrMsg
  getIndexedAttrMsg()
  {
    return (GetIndexedAttrMsg)ivEncodedMsg.message();
  }

  private final GetPerfDataMsg
  getGetMetricValMsg()
  {
    // Used only after key 2049 matched.
    return (GetPerfDataMsg)ivEncodedMsg.message();
  }

} // class Request
