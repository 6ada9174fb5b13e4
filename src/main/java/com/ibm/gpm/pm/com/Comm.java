package com.ibm.gpm.pm.com;

import com.ibm.gpm.PerfMon;
import com.ibm.gpm.util.ErrInfo;
import com.ibm.gpm.util.ErrorLog;
import com.ibm.gpm.util.IndexedText;
import com.ibm.gpm.util.MsgBuffer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

//*****************************************************************************
/**
 * The communication class supports sending/receiving data 
 * via TCP/IP.
 */
//*****************************************************************************
public class Comm
{
    private static final String COPYRIGHT = "(c) Copyright Sample Corp 2000-2001.";

    //=========================================================================
    // constants
    //=========================================================================

    private static final int                 HNAMELEN                = 80;
    private static final int                 NAMELEN                 = 30;
    public  static final int                 MAX_SEND                = 32000;
    private static final int                 INIT_RESPLEN            = 64000;
    public  static final int                 IO_TIMEOUT              = 180;    // seconds
    private static final int                 COMMSTR_LANG_SIZE       = 4;
    private static final int                 COMMSTR_PROC_SIZE       = 30;
    private static final int                 COMMSTR_MODL_SIZE       = 30;
    private static final int                 COMMSTR_RES1_SIZE       = 10;
    private static final int                 COMMSTR_RES2_SIZE       = 10;
    private static final int                 COMMSTR_DSZE_SIZE       = 4;
    private static final int                 COMMSTR_DATA_SIZE       = 1;
    private static final int                 COMMSTR_SIZE            = COMMSTR_LANG_SIZE +
                                                                         COMMSTR_PROC_SIZE +
                                                                         COMMSTR_MODL_SIZE +
                                                                         COMMSTR_RES1_SIZE +
                                                                         COMMSTR_RES2_SIZE +
                                                                         COMMSTR_DSZE_SIZE +
                                                                         COMMSTR_DATA_SIZE;
    private static final int                 COMMSTR_LANG_OFF        = 0;
    private static final int                 COMMSTR_PROC_OFF        = COMMSTR_LANG_OFF + COMMSTR_LANG_SIZE;
    private static final int                 COMMSTR_MODL_OFF        = COMMSTR_PROC_OFF + COMMSTR_PROC_SIZE;
    private static final int                 COMMSTR_RES1_OFF        = COMMSTR_MODL_OFF + COMMSTR_MODL_SIZE; 
    private static final int                 COMMSTR_RES2_OFF        = COMMSTR_RES1_OFF + COMMSTR_RES1_SIZE;
    private static final int                 COMMSTR_DSZE_OFF        = COMMSTR_RES2_OFF + COMMSTR_RES2_SIZE;
    private static final int                 COMMSTR_DATA_OFF        = COMMSTR_DSZE_OFF + COMMSTR_DSZE_SIZE;

    private static final int                 MAX_DATA_SIZE           = MAX_SEND - COMMSTR_DATA_OFF;

    private static final int                 IOA_C                   = 0;   // IOA level
    private static final int                 VAL_CON                 = 610920; 

    private static final int                 START_TYPE              = 3;
    private static final int                 SEND_TYPE               = 4;
    private static final int                 END_TYPE                = 5;

    private static final int                 KEY_VKEY_SIZE           = 4;
    private static final int                 KEY_SIZE_SIZE           = 4;
    private static final int                 KEY_TYPE_SIZE           = 4;
    private static final int                 KEY_RSVD_SIZE           = 4;
    private static final int                 KEY_SIZE                = KEY_VKEY_SIZE + KEY_SIZE_SIZE +
                                                                         KEY_TYPE_SIZE + KEY_RSVD_SIZE;
    private static final int                 KEY_VKEY_OFF            = 0;
    private static final int                 KEY_SIZE_OFF            = KEY_VKEY_OFF + KEY_VKEY_SIZE;
    private static final int                 KEY_TYPE_OFF            = KEY_SIZE_OFF + KEY_SIZE_SIZE;
    private static final int                 KEY_RSVD_OFF            = KEY_TYPE_OFF + KEY_TYPE_SIZE;

    private static final int                 START_UID_SIZE          = 10;
    private static final int                 START_PSW_SIZE          = 10;
    private static final int                 START_RC_SIZE           = 4;
    private static final int                 START_BEN_SIZE          = 4;
    private static final int                 START_RSV_SIZE          = 4;
    private static final int                 START_SIZE              = START_UID_SIZE + START_PSW_SIZE +
                                                                         START_RC_SIZE  + START_BEN_SIZE +
                                                                         START_RSV_SIZE;
    private static final int                 START_UID_OFF           = 0;
    private static final int                 START_PSW_OFF           = START_UID_OFF + START_UID_SIZE;
    private static final int                 START_RC_OFF            = START_PSW_OFF + START_PSW_SIZE;
    private static final int                 START_BEN_OFF           = START_RC_OFF  + START_RC_SIZE;
    private static final int                 START_RSV_OFF           = START_BEN_OFF + START_BEN_SIZE;

    // PrepOut structure is returned after a successful send_data.
    private static final int                 PROUT_BEN_SIZE          = 4;
    private static final int                 PROUT_SRC_SIZE          = 4;
    private static final int                 PROUT_DOS_SIZE          = 4;
    private static final int                 PROUT_ARC_SIZE          = 4;
    private static final int                 PROUT_SIZE              = PROUT_BEN_SIZE +
                                                                         PROUT_SRC_SIZE  +
                                                                         PROUT_DOS_SIZE  +
                                                                         PROUT_ARC_SIZE;
    private static final int                 PROUT_BEN_OFF           = 0;   // offset PrepOut basic api rc
    private static final int                 PROUT_SRC_OFF           = PROUT_BEN_OFF + PROUT_BEN_SIZE; 
                                                                            // offset PrepOut server rc
    private static final int                 PROUT_DOS_OFF           = PROUT_SRC_OFF + PROUT_SRC_SIZE; 
                                                                            // offset PrepOut data out size
    private static final int                 PROUT_ARC_OFF           = PROUT_DOS_OFF + PROUT_DOS_SIZE; 
                                                                            // offset PrepOut returned api rc 

    public  static final int                 EC_UKN_HOST_EX          = 303;
    public  static final int                 EC_CONN_EX              = 304;
    public  static final int                 EC_IO_EX                = 307;
    public  static final int                 EC_INTIO_EX             = 141;
    public  static final int                 EC_RECV_LEN             = 147;
    public  static final int                 EC_PARM                 = 150;
    public  static final int                 EC_NORT_EX              = 305;
    public  static final int                 EC_SRV_BAD_RECV2        = 315;
    public  static final int                 EC_SRV_PFAIL            = 322;
    public  static final int                 EC_SRV_UFAIL            = 321;
    public  static final int                 EC_SRV_RAC_XX           = 343;
    public  static final int                 EC_SRV_BAD_READ         = 11;

    public  static final String              COMM_LOG                = PerfMon.getPrivatePath() + "gpmcom.err";

    protected static final int               STATE_SKT_CONN          = 10; // create socket && connect
    protected static final int               STATE_OPEN_OUT          = 11; // open DataOutputStream
    protected static final int               STATE_OPEN_IN           = 12; // open DataInputStream
    protected static final int               STATE_SEND1             = 20; // send state, data length
    protected static final int               STATE_SEND2             = 30; // send data
    protected static final int               STATE_RECV1             = 40; // read response, 1st step length
    protected static final int               STATE_RECV2             = 40; // read response, 2nd step data
    protected static final int               STATE_CHKSVR_RC         = 50; // check server rc
    protected static final int               STATE_CHKAPI_RC         = 60; // check api  rc
    protected static final int               STATE_CHKRSP_LEN        = 70; // check received response length
    protected static final int               STATE_CLOSE_STRM_SCKT   = 80; // close streams && socket

    private static final IndexedText[]       cvStateDesc             =
                                             {
                                               new IndexedText(STATE_SKT_CONN,        "create socket/connect"),
                                               new IndexedText(STATE_OPEN_OUT,        "open DataOutputStream"),
                                               new IndexedText(STATE_OPEN_IN,         "open DataOutputStream"),
                                               new IndexedText(STATE_SEND1,           "send state/length"),
                                               new IndexedText(STATE_SEND2,           "send request"),
                                               new IndexedText(STATE_RECV2,           "receive length"),
                                               new IndexedText(STATE_RECV1,           "receive response"),
                                               new IndexedText(STATE_CHKSVR_RC,       "check server ret.code"),
                                               new IndexedText(STATE_CHKAPI_RC,       "check api ret.code"),
                                               new IndexedText(STATE_CHKRSP_LEN,      "check response length"),
                                               new IndexedText(STATE_CLOSE_STRM_SCKT, "close streams/socket"),
                                               IndexedText.end
                                             };

    //=========================================================================
    // data members
    //=========================================================================

    protected String                         ivHostName;
    protected int                            ivRc;
    protected int                            ivState;
    protected int                            ivPort;
    protected Socket                         ivSocket;
    protected DataInputStream                ivDIStream;
    protected DataOutputStream               ivDOStream;
    private int                              ivSvrRc;            // return  server code
    private int                              ivApiRc;            // returned api    code
    private int                              ivRespSize = INIT_RESPLEN;
    private int                              ivCommToSec;        // TCP/IP timeout in seconds
    private int                              ivPlatform;
    private String                           ivUserId;
    private String                           ivPassword;
    private byte[]                           ivCommStruct;
    private byte[]                           ivResponse;
    private byte[]                           ivKey;
    private byte[]                           ivPrepOut;
    private MsgBuffer                        ivCommStrBuf;
    private MsgBuffer                        ivKeyBuf;
    private MsgBuffer                        ivPrepOutBuf;
    private ErrInfo                          ivErrInfo;

    //=========================================================================
    //
    //=========================================================================

    /**
     * Constructor
     * 
     * @param hostName  Remote machine name (host).
     * @param port      Remote port.
     * @param userId    User identifier.
     * @param password  User password.
     * @param commToSec TCP/IP timeout in seconds, 0 selects the default timeout
     * @param platform  Platform code.
     */
    public Comm(String hostName, int port, String userId, String password, int commToSec, int platform)
    {
        ivPort              = port;
        ivHostName          = hostName;
        ivUserId            = userId;
        ivPassword          = password;
        ivPlatform          = platform;
        ivCommToSec         = commToSec;
        ivErrInfo           = new ErrInfo();
        // allocate standard api format buffer
        ivCommStruct        = new byte[MAX_SEND];
        ivCommStrBuf        = new MsgBuffer(ivCommStruct, platform);
        // write 0 language
        ivCommStrBuf.writeIntAt(0,                 COMMSTR_LANG_OFF);
        // write user id and password
        ivCommStrBuf.encryptFStrg(ivUserId,   COMMSTR_RES1_OFF, COMMSTR_RES1_SIZE);
        ivCommStrBuf.encryptFStrg(ivPassword, COMMSTR_RES2_OFF, COMMSTR_RES2_SIZE);
        // allocate key buffer
        ivKey               = new byte[KEY_SIZE];
        ivKeyBuf            = new MsgBuffer(ivKey, ivPlatform);
        ivKeyBuf.writeIntAt(VAL_CON, KEY_VKEY_OFF);
        // allocate prepared out buffer
        ivPrepOut           = new byte[PROUT_SIZE];
        ivPrepOutBuf        = new MsgBuffer(ivPrepOut, ivPlatform);
        // allocate response buffer with initial request response length  
        ivResponse          = new byte[ivRespSize];
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * The method writes the provided remote module name into the communication header.
     * 
     * @param remoteModule API module to be loaded on the remote performance monitor server
     */
    public final void setRemoteModule(String remoteModule)
    {
        ivCommStrBuf.writeStrg(remoteModule, COMMSTR_MODL_OFF, NAMELEN);
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * The method writes the provided remote procedure name into the communication header.
     * 
     * @param remoteProc name of the API procedure
     */
    public final void setRemoteProc(String remoteProc)
    {
        ivCommStrBuf.writeStrg(remoteProc,   COMMSTR_PROC_OFF, NAMELEN);
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * This method initializes the remote connection.
     * 
     * @return int The return code of the start operation.
     */
    public int start()
    {
        ivRc = IOA_C;

        try
        {
               // create socket, open streams
               ivState              = STATE_SKT_CONN;
               ivSocket             = new Socket(ivHostName, ivPort);

               // receive timeout
               ivSocket.setSoTimeout((0 == ivCommToSec ? IO_TIMEOUT : ivCommToSec) * 1000);

               ivState              = STATE_OPEN_OUT;
               ivDOStream           = new DataOutputStream(ivSocket.getOutputStream());
               ivState              = STATE_OPEN_IN;
               ivDIStream           = new DataInputStream (ivSocket.getInputStream());
            
               // prepare start data and send state, length
               ivKeyBuf.writeIntAt(START_SIZE, KEY_SIZE_OFF);
               ivKeyBuf.writeIntAt(START_TYPE, KEY_TYPE_OFF);
            
               ivState              = STATE_SEND1;
               ivDOStream.write(ivKey, IOA_C, KEY_SIZE);

               byte[] tcpStart      = new byte[START_SIZE];
            
               for (int i = 0; i < START_SIZE; i++) tcpStart[i] = 0; // initialize starttcpip structure
            
               MsgBuffer tcpStartBuf= new MsgBuffer(tcpStart, ivPlatform);
            
               tcpStartBuf.encryptFStrg(ivUserId,   START_UID_OFF, START_UID_SIZE);
               tcpStartBuf.encryptFStrg(ivPassword, START_PSW_OFF, START_PSW_SIZE);

               // send data               
               ivState              = STATE_SEND2;
               ivDOStream.write(tcpStart, IOA_C, START_SIZE);

               // receive response
               ivState              = STATE_RECV1;
               int bytesRead        = readUpTo(tcpStart, START_SIZE);
            
               if (START_SIZE != bytesRead)
               {
                   ivRc             = EC_RECV_LEN;
                   throw setupCommExcept("start() read TCPSTART");
               }

               // check server rc
               ivState              = STATE_CHKSVR_RC;
               ivSvrRc              = tcpStartBuf.readIntAt(START_RC_OFF);
            
           if (IOA_C != ivSvrRc)
               {
                   ivRc             = ivSvrRc;
                   throw setupCommExcept("start() check server rc");
               }
        } 
        catch(CommException ce)
        {
           ce.toFile(COMM_LOG);
               setupErrInfo(ivRc, ivApiRc);
        } 
        catch (UnknownHostException uhe) 
        {
           ErrorLog.append(COMM_LOG,
                           "start() " + uhe.getClass().getName() + "\nunknown host '" + ivHostName + "'", uhe);
               ivRc = EC_UKN_HOST_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(ConnectException ce) 
        {
           ErrorLog.append(COMM_LOG,
                           "start() " + ce.getClass().getName() + "\nhost '" +
                           ivHostName + "'/port=" + ivPort + " not listening",
                           ce);
               ivRc             = EC_CONN_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(NoRouteToHostException nre) 
        {
           ErrorLog.append(COMM_LOG,
                           "start() " + nre.getClass().getName() + "\nhost '" +
                           ivHostName + "'/port=" + ivPort + " no route", nre);
               ivRc             = EC_NORT_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(InterruptedIOException iioe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + iioe.getClass().getName(), iioe);
               ivRc             = EC_INTIO_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(SocketException soe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + soe.getClass().getName(), soe);
               ivRc             = EC_CONN_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch (IOException ioe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + ioe.getClass().getName(), ioe);
               ivRc             = EC_IO_EX;
               setupErrInfo(ivRc, IOA_C);
        }

    	return ivRc; 
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * This method sends a request to the target server and returns its response.
     * 
     * @param requestLen    Request length
     * @param offset        Offset where request data is placed
     * @param requestData   API format standard request data
     * @param respBuffer    buffer used for response, may be enlarged 
     * @return byte[] The API format standard response data.
     */
    public byte[] sendReceive(int requestLen, int offset, byte[] requestData, byte[] respBuffer)
    {
        // request data bytes may be sent in a number of chunks
        int             bytesToSend     = requestLen;
        int             chunkLen        = 0;
        int             currentOffset   = offset;

        ivRc                            = IOA_C;

        if (ivErrInfo.hasError()) ivErrInfo.reset();

        try
        {
        	// check input
        	if ((IOA_C != requestLen) && (null != requestData))
        	{
        		// prepare send data, calculate key offset and write type
        		ivKeyBuf.writeIntAt(requestLen + COMMSTR_DATA_OFF, KEY_SIZE_OFF);
        		ivKeyBuf.writeIntAt(SEND_TYPE,                     KEY_TYPE_OFF);

        		// send state, length
        		ivState = STATE_SEND1;

        		ivDOStream.write(ivKey, IOA_C, KEY_SIZE);

        		// handle continued sending of data
        		ivCommStrBuf.writeIntAt(requestLen, COMMSTR_DSZE_OFF);

        		// write data to send buffer
        		chunkLen    = (bytesToSend > MAX_DATA_SIZE) ? MAX_DATA_SIZE : bytesToSend;
        		for (int i = 0; i < chunkLen; i++) 
        			ivCommStruct[COMMSTR_DATA_OFF + i] = requestData[currentOffset + i];

        		// transmit data
        		currentOffset   += chunkLen;
        		bytesToSend     -= chunkLen;
        		ivState         = STATE_SEND2;
        		ivDOStream.write(ivCommStruct, IOA_C, COMMSTR_DATA_OFF + chunkLen);

        		// transmit continuation requests
        		while (IOA_C != bytesToSend)
        		{
        			chunkLen = (bytesToSend > MAX_SEND) ? MAX_SEND : bytesToSend;
        			ivDOStream.write(requestData, currentOffset, chunkLen);
        			currentOffset    += chunkLen;
        			bytesToSend      -= chunkLen;
        		}

        		// read response 1st: length
        		ivState             = STATE_RECV1;
        		int bytesRead       = readUpTo(ivPrepOut, PROUT_SIZE);

        		if (PROUT_SIZE != bytesRead)
        		{
        			ivRc            = EC_RECV_LEN;
        			throw setupCommExcept("sendReceive() read PrepOut");
        		}

        		// check server ret code
        		ivState         = STATE_CHKSVR_RC;
        		ivSvrRc         = ivPrepOutBuf.readIntAt(PROUT_SRC_OFF);

        		if (IOA_C != ivSvrRc)
        		{
        			ivRc        = ivSvrRc;
        			throw setupCommExcept("sendReceive() check server rc");
        		}

        		// read api response 
        		ivState         = STATE_CHKAPI_RC;
        		ivApiRc         = ivPrepOutBuf.readIntAt(PROUT_ARC_OFF);

        		// check response length, must be > 0
        		ivState         = STATE_CHKRSP_LEN;
        		ivRespSize      = ivPrepOutBuf.readIntAt(PROUT_DOS_OFF);

        		if (IOA_C < ivRespSize)
        		{
        			int     toReceiveLen;
        			int     receiveOffset;
        			int     receivedLen;
        			int     maxReceiveLen;

        			// now read the response data in several steps
        			toReceiveLen    = ivRespSize;
        			receiveOffset   = 0;
        			ivState         = STATE_RECV1;

        			do
        			{
        				// correct last read request
        				maxReceiveLen   = (toReceiveLen > MAX_SEND) ? MAX_SEND : toReceiveLen;

        				// ensure adequate response buffer size for the data actually arriving
        				int neededLen   = receiveOffset + maxReceiveLen;
        				if ((null == respBuffer) || (neededLen > respBuffer.length))
        				{
        					int grownLen = (null == respBuffer)
        					             ? neededLen
        					             : Math.max(neededLen, (int) Math.min(2L * respBuffer.length, (long) ivRespSize));
        					respBuffer  = adjustRespSize(grownLen, respBuffer);
        				}

        				receivedLen     = ivDIStream.read(respBuffer, receiveOffset, maxReceiveLen);
        				if (IOA_C >= receivedLen)
        				{
        					ivRc        = EC_RECV_LEN;
        					throw setupCommExcept("sendReceive() response len");
        				}

        				receiveOffset   += receivedLen;
        				toReceiveLen    -= receivedLen;
        			} 
        			while (IOA_C < toReceiveLen);

        			// received length must match the announced response length
        			if (receiveOffset != ivRespSize)
        			{
        				ivRc        = EC_RECV_LEN;
        				throw setupCommExcept("sendReceive() response mismatch");
        			}
        		}
        		else
        		{
        			ivRc            = EC_RECV_LEN;
        			throw setupCommExcept("sendReceive() response length");
        		}
        	}
        	else
        	{
        		ivRc                = EC_PARM;
        		throw setupCommExcept("sendReceive() parameters");
        	}
        }
        catch(CommException ce)
        {
                ce.toFile(COMM_LOG);
                setupErrInfo(ivRc, ivApiRc);
        } 
        catch (UnknownHostException uhe) 
        {
            ErrorLog.append(COMM_LOG,
                            "sendReceive() " + uhe.getClass().getName() + "\nunknown host '" + ivHostName + "'", uhe);
                ivRc = EC_UKN_HOST_EX;
                setupErrInfo(ivRc, IOA_C);
        }
        catch(NoRouteToHostException nre) 
        {
           ErrorLog.append(COMM_LOG,
                           "start() " + nre.getClass().getName() + "\nhost '" +
                           ivHostName + "'/port=" + ivPort + " no route", nre);
               ivRc             = EC_NORT_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(InterruptedIOException iioe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + iioe.getClass().getName(), iioe);
               ivRc             = EC_INTIO_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(SocketException soe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + soe.getClass().getName(), soe);
               ivRc             = EC_CONN_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch (IOException ioe) 
        {
           ErrorLog.append(COMM_LOG, "sendReceive() " + ioe.getClass().getName(), ioe);
               ivRc = EC_IO_EX;
               setupErrInfo(ivRc, IOA_C);
        }

        return respBuffer;
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * Performs a send/receive operation. Uses the standard send/receive array.
     * 
     * @param requestLen    Request length
     * @param offset        Offset where request data is placed
     * @param requestData   Request data
     * @return int The return code of the operation.
     */
    public int sendReceive(int requestLen, int offset, byte[] requestData)
    {
        ivResponse = sendReceive(requestLen, offset, requestData, ivResponse);
        return ivRc;
    }

    //====================================================================
    // Get response to last send/ receive operation.  issue in case of
    // error with <code>lastRc()</code> method.
    //====================================================================

    /**
     * Accessor to last received data in an send/receive operation.
     * @return byte[] Response buffer containing last response data
     */
    public final byte[] response()
    {
        return ivResponse;
    }

    //====================================================================
    // Get length of response to last send/receive operation.  this
    // value is valid until next send/receive operation.
    //====================================================================

    /**
     * Accessor to current size of response data.
     * @return int Length of response data.
     */
    public final int responseLength()
    {
        return ivRespSize;
    }

    //=========================================================================
    //
    //=========================================================================

    /**
     * This method ends the communication session.
     * 
     * @return int The return code of the end operation.
     */
    public int end()
    {
        if (ivErrInfo.hasError()) ivErrInfo.reset();

        try
        {
               // prepare end data, state, length
               ivKeyBuf.writeIntAt(0,          KEY_SIZE_OFF);
               ivKeyBuf.writeIntAt(END_TYPE,   KEY_TYPE_OFF);

               // send state, length data
               ivState = STATE_SEND1;
               if (null != ivDOStream) ivDOStream.write(ivKey, IOA_C, KEY_SIZE);

               // close streams and socket
               ivState = STATE_CLOSE_STRM_SCKT;
               if (null != ivDOStream) ivDOStream.close();
               if (null != ivDIStream) ivDIStream.close();
               if (null != ivSocket  ) ivSocket  .close();
        } 
        catch(CommException ce)
        {
           ce.toFile(COMM_LOG);
               setupErrInfo(ivRc, ivApiRc);
        } 
        catch(UnknownHostException uhe) 
        {
           ErrorLog.append(COMM_LOG,
                           "end() " + uhe.getClass().getName() + "\nunknown host '" + ivHostName + "'", uhe);
               ivRc = EC_UKN_HOST_EX;
               setupErrInfo(ivRc, IOA_C);
        } 
        catch(SocketException soe) 
        {
           ErrorLog.append(COMM_LOG, "start() " + soe.getClass().getName(), soe);
               ivRc = EC_CONN_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        catch(IOException ioe) 
        {
           ErrorLog.append(COMM_LOG, "end() " + ioe.getClass().getName(), ioe);
               ivRc = EC_IO_EX;
               setupErrInfo(ivRc, IOA_C);
        }
        finally
        {
            try
            {
                if (null != ivSocket) ivSocket.close();
            }
            catch (IOException ioe)
            {
                ErrorLog.append(COMM_LOG, "end() " + ioe.getClass().getName(), ioe);
            }
        }

        return ivRc;
    }

    //====================================================================
    // return last operation return code getter
    //====================================================================

    /**
       * Accessor to last return code
     * @return int Last return code
     */
    public int lastRc(){ return ivRc; }

    //====================================================================
    // return last api return code getter
    //====================================================================

    /**
       * Accessor to last API call return code.
     * @return int Last API code
     */
    public int apiRc(){ return ivApiRc; }

    //====================================================================
    // return last operation error info structure getter
    //====================================================================

    /**
       * Accessor to last error information.
     * The return error contains the last error encountered.
     * @return com.ibm.gpm.util.ErrInfo The extended error informations
     */
    public final ErrInfo errorInfo(){ return ivErrInfo; }

    //====================================================================
    // 
    //====================================================================

    /**
       * Common method to re-map error information.
     * The return error contains the last error encountered.
     * @param errInfo The input ErrInfo.
     * @return A set flag.
     */
    public final boolean fillErrorInfo(ErrInfo errInfo)
    {
        return (null != ivErrInfo) ? ivErrInfo.set(errInfo) : false;
    }

    /**
     * Reads until len bytes are in buffer or the stream ends, and returns the number read.
     */
    private final int readUpTo(byte[] buffer, int len) throws IOException
    {
        int bytesRead = 0;
        int chunkRead;
        while ((len > bytesRead) &&
               (0 < (chunkRead = ivDIStream.read(buffer, bytesRead, len - bytesRead))))
            bytesRead += chunkRead;
        return bytesRead;
    }

    //====================================================================
    // if actual response buffer size is smaller than requested size,
    // create a larger buffer, but round to the next highest K boundary
    //====================================================================

    /**
     * Dynamic adjustment of receive buffer. The method uses
     * up to 1024 byte granularity to increase the receive buffer.
     * @param reqSize Size of the expected return data.
     * @param respBuffer The current response buffer, may be null.
     * @return byte[] The new byte array with a larger length.
     */
    private final byte[] adjustRespSize(int reqSize, byte[] respBuffer)
    {
        if ((null == respBuffer) || (reqSize > respBuffer.length))
        {
               long bufSize = (1024L + reqSize) >> 10;
            bufSize <<= 10;
            byte[] newBuffer = new byte[(int) Math.min(bufSize, (long) Integer.MAX_VALUE)];
            if (null != respBuffer) System.arraycopy(respBuffer, 0, newBuffer, 0, respBuffer.length);
            respBuffer = newBuffer;
        }
        return respBuffer;
    }

    //====================================================================
    // setup communication exception from current object data
    //====================================================================

    /**
     * Creates a communication exception from the current object data.
     */
    private final CommException setupCommExcept(String trace)
    {
        String state = IndexedText.textFromIndex(cvStateDesc, ivState);
        return new CommException(ivHostName, ivPort, ivUserId, ivRc, state, trace);
    }

    //=========================================================================
    //
    //=========================================================================

    /**
       * Extends error information instance.
     * @param ec The basic error code (api return code).
     * @param apic The API rc.
     */
    protected final void setupErrInfo(int ec, int apic)
    {
        // set error related parameter
        ivErrInfo.setCompId((STATE_CHKSVR_RC == ivState) ? 4 : 3);
        ivErrInfo.setSeverity(4);
        ivErrInfo.setErrorCode(ec);

        // set substitutes
        ivErrInfo.addFirstSubstStrg(ivHostName);
        ivErrInfo.addNextSubstStrg(Integer.toString(ivPort));
        ivErrInfo.addNextSubstStrg(ivUserId);
        if (IOA_C != apic) ivErrInfo.addNextSubstStrg(Integer.toString(apic));
    }
}
