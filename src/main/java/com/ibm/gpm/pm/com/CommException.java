package com.ibm.gpm.pm.com;

import com.ibm.gpm.util.ErrorLog;

import java.io.IOException;

//*****************************************************************************
/**
 * The exception class shared in the communication area.
 */
//*****************************************************************************
public class CommException extends IOException
{
	private static final String              COPYRIGHT       = "(c) Copyright Sample Corp 2000-2001.";
	
	String                                   ivHostName;
	String                                   ivUserId;
	String                                   ivState;
	String                                   ivTrace;
	int                                      ivPort;
	int                                      ivEc;
		
	//====================================================================
	//
	//====================================================================
	
	/**
     * The constructor sets all input data to be reported.
     * @param hostName Host name
     * @param port     Port
     * @param userId   User
     * @param ec       Error code
     * @param state    Communication state description
     * @param trace    Trace
     */
	public CommException(String hostName, int port, String userId, int ec, String state, String trace)
	{
		ivHostName				= hostName;
		ivPort					= port;
		ivUserId				= userId;
		ivState					= state;
		ivEc					= ec;
		ivTrace					= trace;
	}
	
	//====================================================================
	// constructor, sets mostly undefined values for incomplete
	// outside parameters
	//====================================================================
	
	/**
       * The constructor gets the basic information. 
       * Other info is preset.
     * @param hostName Host name
     * @param port     Port
     */
	public CommException(String hostName, int port)
	{
		this(hostName, port, "no userId", 0, "no state", "no trace");
	}
	
	//====================================================================
	//
	//====================================================================
	
	/**
       * Gets the exception message.
	 * @return java.lang.String An exception message.
     */
	public String getMessage()
	{
		return assembleInfo();
	}
	
	//====================================================================
	// write this exception data to specified log file
	//====================================================================
	
	/**
       * Appends the exception informations to the given file.
       * @param fileName The name of the file.
	 * @return boolean On success the return code true.
       */
	public final boolean toFile(String fileName)
	{
	    return ErrorLog.append(fileName, assembleInfo(), this);
	}
	
	//====================================================================
	// compile this exception data into a single string
	//====================================================================
	
	/**
       * Compiles the exception informations into a single String.
	 * @return java.lang.String An exception message.
       */
	public final String assembleInfo()
	{
		return new String
		(
			"CommException detected:"                               + "\n" +
			"host name    : " + ivHostName                          + "\n" +
			"port         : " + ivPort                              + "\n" +
			"user id      : " + ivUserId                            + "\n" +
			"state        : " + ivState                             + "\n" +
			"error code   : " + ivEc                                + "\n" +
			"trace        : " + ivTrace
		);
	}
}
