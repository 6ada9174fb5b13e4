/*
 * Dispatches host communication messages: a start message opens a DDSSession from the client's
 * host, port, user, password and timeout, a request message submits a payload over that session,
 * and an end message closes it. The session is the only state these steps share, so a request that
 * arrives before a successful start finds no session and ends in terminate. Results go back to the
 * HostClient: startCommComplete after opening and handleResponses after each request. Any failure
 * runs terminate, which reports an error text, drops the session and closes the domains on this
 * host.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.thrd.MsgHdlr;
import com.ibm.gpm.util.ErrInfo;

public class HostMsgHdlr extends MsgHdlr 
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";

   public static final int HMSG_STARTCOM =  1;
   public static final int HMSG_ENDCOM   =  2;
   public static final int HMSG_REQUEST  =  3;
   
   private HostClient ivClient;
   private DDSSession ivDDSSession;

   /**
    * Package-private, so only code in this package creates the handler; the client supplies the
    * connection settings and receives every result.
    */
   HostMsgHdlr(HostClient ddsClient) { 
      super(false); 
      ivClient = ddsClient; 
   }

   /**
    * True only between a successful start and the next end message or terminate, since both clear
    * the session.
    */
   public boolean isValid() { return ( null != ivDDSSession ); }

   // HOSTMSGHDLR MESSAGE HANDLER
   protected void dispatchMsg(int msgid, Object parmA, Object parmB) 
   {
      switch (msgid) {
            
         case HMSG_STARTCOM:
            startComm(); 
            break;
            
         case HMSG_ENDCOM:
            if ( null != ivDDSSession ) {
               ivDDSSession.close();
               ivDDSSession = null;
            } 
            break;
            
         case HMSG_REQUEST:
            boolean hdlrStatus = false; // TRUE: OK, FALSE: ERROR
            if ( null != ivDDSSession ) {
               hdlrStatus = ivDDSSession.submitRequests(parmA);
               if( !hdlrStatus ) {
                  System.err.println("error submitting request");
                  terminate(); // ERROR:  UNRECOVERABLE COMMUNICATION ERROR
               }
            } else {
               System.err.println("HostMsgHdlr.dispatchMsg() ***warning*** no DDSSession");
               terminate(); // ERROR:  NO CONNECTION
            }
            // The client hears about every request, failed ones included, with the status and the
            // same payload that was submitted.
            if ( null != ivClient ) ivClient.handleResponses(hdlrStatus, parmA);
            break;
            
         default:
            System.err.println("HostMsgHdlr.dispatchMsg() ***error*** invalid request msgId=" +
                               msgid); 
      }// end switch
      return;
   }
   
   public void startComm() 
   {
      int rc;
      ivDDSSession = new DDSSession( ivClient.getHostName(),
                                           ivClient.getPort(),
                                           ivClient.getUserId(),
                                           ivClient.getPassword(),
                                           ivClient.getCommTimeout() );
      DDSSession.setErrMsg(RMFPMErrMsg.getErrMsg());
      // A nonzero rc runs terminate, which closes and clears the session before the client is told
      // the same rc.
      if ( 0 != ( rc = ivDDSSession.lastRc() ) ) {
         terminate(); 
      }
      // Called on success and failure alike; rc 0 leaves the new session in place for later
      // request messages.
      ivClient.startCommComplete(rc);
   }

   public DDSSession getDDSSession() { return ivDDSSession; }

   /**
    * Error path shared by startComm and dispatchMsg: it prefers the session's own error text,
    * passes the text to PerfMon.browseMessage, closes the session and then closes each RMFPMDomain
    * of the first application whose host name matches this client's.
    */
   private void terminate() 
   {
      String hostErrMsg = null;
      if ( null != ivDDSSession ) {
         hostErrMsg = ivDDSSession.errorString();
         System.err.println("HostMsgHdlr.terminate() error-msg:\n '" +
                              ivDDSSession.errorString() + "'");
      }

      if ( null == hostErrMsg ) {
         // No session error text: build message 304 with host name and port
         ErrInfo errInfo = new ErrInfo( 3, 304, 4 );
         errInfo.addFirstSubstStrg( ivClient.getHostName() );
         errInfo.addNextSubstStrg( Integer.toString( ivClient.getPort() ) );
         hostErrMsg = errInfo.errorString(RMFPMErrMsg.getErrMsg()); 
      }
      
      PerfMon.browseMessage( hostErrMsg );
      
      if ( null != ivDDSSession ) {
         ivDDSSession.close();
      }
      ivDDSSession = null;
      
      // close every domain that belongs to this host
      PMAppl[] rmfpmAppls = PMApplSet.getApplications();
      // Only the first registered application is searched, and it must be an RMFPMAppl or the cast
      // throws.
      RMFPMAppl rmfpmAppl = (RMFPMAppl)rmfpmAppls[0];
      for (int i = 0; i < rmfpmAppl.numberOfDomains(); i++) {
         if (rmfpmAppl.getDomainAt(i) instanceof RMFPMDomain) {
            RMFPMDomain rmfpmDomain = (RMFPMDomain)rmfpmAppl.getDomainAt(i);
            // Host names are compared ignoring case, so "HOST1" and "host1" count as the same
            // host.
            if (rmfpmDomain.getHostName().equalsIgnoreCase(ivClient.getHostName())) {
               rmfpmDomain.close();
               System.out.println("closed domain " + rmfpmDomain.toString());
            }
         }
      }
   }
}
