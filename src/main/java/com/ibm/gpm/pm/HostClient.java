/*
 * Contract a host connection relies on: it supplies host, port, credentials and timeout, and
 * receives the outcome of connecting and of each request.
 */
package com.ibm.gpm.pm;

public interface HostClient {

   public String getHostName();

   public String getUserId();

   public String getPassword();

   public int    getPort();

   public int    getCommTimeout();

   public void   handleResponses(boolean hdlrActive, 
     Object messagePayloads);

   public void   startCommComplete(int rc);
}
