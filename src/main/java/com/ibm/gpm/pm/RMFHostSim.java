/*
 * Simulates a host by walking a buffer of back-to-back request messages and letting RMFSim write
 * each reply into one shared response buffer. sendReceive allocates a fresh 32000-byte buffer,
 * stores the request buffer, offset and length in fields, and then calls hostreq. hostreq decodes
 * each message header with one reused AnyMsg, and the header's key picks the typed message class
 * and the matching RMFSim method. An invalid message, an unknown key, a zero-length reply or a
 * total over the limit sets return code 1 and ends the walk. The response accessors are meaningful
 * only after sendReceive.
 */
package com.ibm.gpm.pm;

/**
 * Simulates the RMF host: decodes request messages and lets RMFSim
 * build the responses.
 */
public class RMFHostSim {

	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";


                        // RMF host simulation mechanisms
                        private RMFSim    ivRMFSim = new RMFSim();
                        /**
                         * A new array is assigned on each sendReceive, so an array returned
                         * earlier is not written by later calls.
                         */
                        private byte[]    ivRspData;
                        private byte[]    ivReqBuf;
                        private int       ivReqLen;
                        /**
                         * The request region runs from ivReqOffset up to, but not including,
                         * ivReqOffset + ivReqLen.
                         */
                        private int       ivReqOffset;
                        /**
                         * Running sum of the reply lengths written by hostreq; the response holds
                         * this many bytes.
                         */
                        private int       ivRspLen;
                        /**
                         * 0 means every message was handled and 1 means the walk stopped on an
                         * error.
                         */
                        private int       ivRc;

                        /**
                         * Returns the same array as response(); it is null before the first
                         * sendReceive.
                         */
                        public final  byte[] responseBuffer()   {
                          return ivRspData;
                        }

                        public final  byte[] response()  {
                          return ivRspData;
                        }


                        public final  int responseLength() {
                          return ivRspLen;
                        }


                        /**
                         * hostreq compares the running reply total with this capacity after each
                         * message.
                         */
                        private static final int MAX_RSPLEN = 32000;
                        public final int sendReceive(byte[] reqBuf, int reqLen, int offset) {
              ivRspData   = new byte[MAX_RSPLEN];

                          ivReqBuf    = reqBuf;
                          ivReqOffset = offset;
                          ivReqLen    = reqLen;
                          // hostreq reads the fields set just above, so they must be assigned
                          // before the call.
                          ivRc        = hostreq();
                          return ivRc;
                        }


                        private int hostreq() {

                     // Resetting here stops a second call from adding to the previous call's
                     // length and code.
                     ivRspLen = 0;
                     ivRc = 0;
                     int  rspOffset = 0;
                     int  rspLen = 0;

                     boolean isValid = false;
                     AnyMsg    anyMsg = null;
                     // The walk ends at the end of the region or as soon as ivRc is nonzero; with
                     // reqLen 0 it runs no pass and returns 0 with an empty response.
                     for (int reqOffset = ivReqOffset;
				reqOffset < (ivReqOffset + ivReqLen) && ((0 == ivRc));) {
                       // Starting each pass at 0 means a failed or unknown message adds nothing to
                       // the totals.
                       rspLen = 0;
                       // AnyMsg is built on the first message only and then reused through decode.
                       if (null == anyMsg) {
                         anyMsg = new AnyMsg((short) -1, ivReqBuf, reqOffset, 3);
                         isValid = anyMsg.isValid();
                       } else {
                         isValid = anyMsg.decode((short) -1, ivReqBuf, reqOffset, 3);
                       }

                       // An undecodable header stops the walk at once, before either offset moves.
                       if (!isValid) {
                         System.err.println("RMFHostSim.hostreq() ***error*** req invalid");
                                         ivRc = 1;
                                         break;
                         }

                        switch ((int) anyMsg.key()) {
                          case 6145: // get resource list
                                        GetRescListMsg grlMsg =
                              new GetRescListMsg(ivReqBuf, reqOffset, 3);
                                        // RMFSim writes its reply at rspOffset and returns the
                                        // byte count; a count of 0 is treated as failure.
                                        if (0 == (rspLen = ivRMFSim.getResList(grlMsg, ivRspData, rspOffset))) {
                              System.err.println("RMFHostSim.hostreq() ***error*** getResList() failed");
                                          ivRc = 1;
                              }
                            break;

                          case 1793: // get contained resources
                                        GetContRescMsg grsMsg =
                              new GetContRescMsg(ivReqBuf, reqOffset, 3);
                                        // The decoded message is checked before the simulator is
                                        // called, so a bad request never reaches getContRes.
                                        if (!grsMsg.isValid()) {
                              System.err.println("RMFHostSim.hostreq() ***error*** grsMsg.decode()");
                                          ivRc = 1;

                              break;
                            }
                                        if (0 == (rspLen = ivRMFSim.getContRes(grsMsg, ivRspData, rspOffset))) {
                              System.err.println("RMFHostSim.hostreq() ***error*** getContRes() failed");
                                          ivRc = 1;
                              }
                            break;

                          case 6657: // get indexed attribute
                                        GetIndexedAttrMsg giaMsg =
                              new GetIndexedAttrMsg(ivReqBuf, reqOffset, 3);
                                        if (0 == (rspLen = ivRMFSim.getIndexedAttr(giaMsg, ivRspData, rspOffset))) {
                              System.err.println("RMFHostSim.hostreq() ***error*** getIndexedAttr() failed");
                                          ivRc = 1;
                              }
                            break;

                          case 2305: // get workscope list
                                        GetWscpListMsg  gwsMsg =
                              new GetWscpListMsg(ivReqBuf, reqOffset, 3);
                                        if (0 == (rspLen = ivRMFSim.getWscopeList(gwsMsg, ivRspData, rspOffset))) {
                              System.err.println("RMFHostSim.hostreq() ***error*** getWscopeList() failed");
                                          ivRc = 1;
                              }
                            break;

                          case 4097: // execute command
                                        CommandMsg cmdMsg =
                              new CommandMsg(ivReqBuf, reqOffset, 3);
                                        if (0 == (rspLen = ivRMFSim.executeCmd(cmdMsg, ivRspData, rspOffset))) {
                              System.err.println("RMFHostSim.hostreq() ***error*** executeCmd() failed");
                                          ivRc = 1;
                              }
                            break;

              case 2049: // get performance data
                        GetPerfDataMsg gpdMsg =
                  new GetPerfDataMsg(ivReqBuf, reqOffset, 3);
                            if (0 == (rspLen = ivRMFSim.getMetricValues(gpdMsg, ivRspData, rspOffset))) {
                  System.err.println("RMFHostSim.hostreq() ***error*** getMetricValues() failed");
                              ivRc = 1;
                  }
               break;

            // This break leaves only the switch; the loop then ends because its condition tests
            // ivRc.
            default:         System.err.println("RMFHostSim.hostreq() ***error*** unknown key=" + anyMsg.key());
                         ivRc = 1;
                         break;
                      }

                        // Moving by the decoded size puts the next header right after this
                        // message: sizes 20 and 30 from offset 0 put the second header at 20 and
                        // end a 50-byte region.
                        reqOffset  += anyMsg.size();
                        ivRspLen   += rspLen;
                        // The write position moves with the total, so replies are packed back to
                        // back: replies of 100 and 200 bytes land at 0 and 100, for a total of
                        // 300.
                        rspOffset  += rspLen;
                        if (ivRspLen > MAX_RSPLEN) {
              System.err.println("RMFHostSim.hostreq() ***error*** response too long");
                          ivRc = 1;
                          break;
             }
                     }

                     return ivRc;
        }


}
