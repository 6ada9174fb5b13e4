/*
 * Declares the seven remote calls a client can make on the RMF PM server. They log on to a domain,
 * create, fill, start or show performance desks, and query a domain's open state and root
 * resource. Each call may fail with RemoteException.
 */
package com.ibm.gpm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the RMF PM RMI server.
 * @see RMFRMIImpl_Skel
 */
interface RMFRMIInterface extends Remote
{
   public String logon(String hostName, String userId, String password) throws RemoteException;
   public String createPerfDesk(String header)    throws RemoteException;
   public void addDataView(String pdId, String domainId, String description, String resource,
                           int metricID, String timestamp, int intervalSec) throws RemoteException;
   public void startPerfDesk(String pdId)  throws RemoteException;
   public void showPerfDesk(String domainId, String szenario, String timeStamp,
                            String resName, String workscopeName) throws RemoteException;
   public boolean isOpen(String domainId) throws RemoteException;
   public String getRootResource(String domainId) throws RemoteException;
}
