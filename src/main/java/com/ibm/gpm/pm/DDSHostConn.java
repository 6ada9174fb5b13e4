package com.ibm.gpm.pm;

import com.ibm.gpm.pm.com.Comm;
import com.ibm.gpm.util.ErrInfo;

/**
    Single DDS host connection.
    A DDS host connection provides the ability to perform a single Host request.
    A new communication connection is established for each DDS host connection.
  */
public class DDSHostConn
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  private String ivHost = null;
  private String ivUserId = null;
  private String ivPassword = null;
  private int ivPort;
  private int ivCommToSec;
  private int ivRc;

  private Comm ivComm = null;
  public static final int NEW_COMM = 2;

  private static final String REMOTE_MODULE = "GPMHOST";
  private static final String REMOTE_PROC = "GPMHOST";

  /** Constructor for DDSHostConn().
   *  @param host The host name.
   *  @param port The port of the TCP connection.
   *  @param userId The RPCD user id.
   *  @param password The RPCD password.
   *  @param commToSec The communication timeout in seconds.
   *  @param commType The type of communication instance.
   */
  public DDSHostConn(String host, int port,
    String userId, String password,
    int commToSec, int commType)
  {
    // A null host, userId or password throws NullPointerException here, before any connection is
    // tried.
    ivHost = host.toUpperCase(); // accept lowercase  
    ivPort = port;
    ivUserId = userId.toUpperCase(); // accept lowercase
    ivPassword = password.toUpperCase(); // accept lowercase
    ivCommToSec = commToSec;
    // Only NEW_COMM is handled. Any other type leaves ivComm null and ivRc at 1, so request
    // returns null and end returns false.
    if (commType == NEW_COMM)
    {
      ivComm = new Comm(ivHost, ivPort, ivUserId, ivPassword, ivCommToSec,
        3);
    }
    else
    {
      System.err.println("DDSHostConn() undefined commType=" + commType);
      ivRc = 1;
    }

    // The assignment inside the test records Comm's return code in ivRc.
    if (null != ivComm && 0 != (ivRc = ivComm.lastRc()))
    {
      System.err.println("DDSHostConn() failed to connect to host, rc=" + ivRc);
    }

    // Remote procedure and module are set before start, and start is attempted only when the
    // connection succeeded.
    if (0 == ivRc)
    {
      ivComm.setRemoteProc(REMOTE_PROC);
      ivComm.setRemoteModule(REMOTE_MODULE);
      if (0 != (ivRc = ivComm.start()))
      {
        System.err.println("DDSHostConn() failed to start, rc=" + ivRc);
      }
    }
  }

  /** Draw and process this host call
   *  @param requestLen The length of the request.
   *  @param offset The offset of the response buffer.
   *  @param requestData The request data.
   *  @return This Response.
   */
  public byte[] request(int requestLen, int offset, byte[] requestData)
  {
    // The buffer Comm currently holds is used as the target, or null when there is no Comm.
    return request(requestLen, offset, requestData, response());
  }

  /** Draw and process this host call
   *  @param requestLen The length of the request.
   *  @param offset The offset of the response buffer.
   *  @param requestData The request data.
   *  @param respBuffer The buffer where data of the call will be stored.
   *  @return This Response.
   */
  public byte[] request(int requestLen, int offset, byte[] requestData,
    byte[] respBuffer)
  {
    // Any earlier nonzero Comm return code blocks further sends and is copied into ivRc.
    if (null == ivComm || 0 != (ivRc = ivComm.lastRc()))
    {
      return null;
    }

    respBuffer = ivComm.sendReceive(requestLen, offset, requestData, respBuffer);

    // When sendReceive gives null, ivRc is left as it was.
    if (null != respBuffer)
    {
      ivRc = ivComm.lastRc();
      return respBuffer;
    }
    else
    {
      return null;
    }
  }

  /** This gives the response length.
   *  @return Length of response buffer.
   */
  public final int responseLength()
  {
    return null != ivComm ? ivComm.responseLength() : 0;
  }

  /** This gives the response buffer.
   *  @return Response buffer.
   */
  public final byte[] response()
  {
    return null != ivComm ? ivComm.response() : null;
  }

  /** Send end to host.
    @return true if successful, false otherwise.
  */
  public boolean end()
  {
    if (null != ivComm)
    {
      ivRc = ivComm.end();
    }
    // Without a Comm the result reflects the constructor's rc, e.g. rc 1 for an unknown type gives
    // false.
    return 0 == ivRc;
  }

  /** Gets the host name.
  *  @return host name.
  */
  public final String host()
  {
    return ivHost;
  }

  /** Gets the user id / RPCD id.
  *  @return user id / RPCD id.
  */
  public final String userId()
  {
    return ivUserId;
  }

  /** Gets the port number.
  *  @return port number.
  */
  public final int port()
  {
    return ivPort;
  }

  /** Gets the last return code.
  *  @return last return code.
  */
  public final int lastRc()
  {
    return ivRc;
  }

  /** Gets the last API return code.
  *  @return last API return code.
  */
  public final int apiRc()
  {
    // Only call this when the connection was built with NEW_COMM, since ivComm is used without a
    // null check.
    return ivComm.apiRc();
  }

  /** Gets the error Info from Comm.
  *  @return ErrInfo object from Comm Class.
  */
  public final ErrInfo errorInfo()
  {
    return null != ivComm ? ivComm.errorInfo() : null;
  }

  /** Fills the given errInfo with info from Comm Class.
  *  @param errInfo ErrInfo container.
  */
  public final boolean fillErrorInfo(ErrInfo errInfo)
  {
    return null != ivComm ? ivComm.fillErrorInfo(errInfo) : false;
  }
}
