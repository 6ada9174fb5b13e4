package com.ibm.gpm.util;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;

/** 
 * error logging service
 */
public class ErrorLog {
   private static final String COPYRIGHT =
           "(c) Copyright Example Vendor 2000-2001.";

   /**
    * append stack trace to an error log file.
    * This function writes the stack trace of an exception
    * to the specified file.
    * If the file does not exist, the file is created.
    *
    * @param fileName  Name of the file.
    * @param msg       (optional) message to write before the
    *                  stacktrace.
    * @param excp      (optional) Exception to write.
    *
    * @return true     if writing the error log file succeeded
    * @return false    else.
    */
   public final static boolean append (
           String    fileName,
           String    msg,
           Exception excp )
   {
      boolean ret = false;
      RandomAccessFile file = openLogFile (fileName);
      if (null == file)
         return (ret);
		try  {
            // A null msg appears as the text "null". Each entry starts with a dash line and the
            // current date so entries stay apart in the growing file.
            String s = "-------------------------------------------------"
                   + "\ndate/time    : " + new Date()
                   + "\n" + msg
                   + "\n";
            appendStringToFile (file, s);
            if (null != excp)
  		      appendStackTraceToFile (file, excp);
            // appendStringToFile reports its own write errors and does not rethrow them. So ret
            // turns false only when close() throws IOException, never because a write failed.
            file.close();
            file = null;
            ret  = true;
		} catch (IOException e) {
           PerfMon.dispPMErrMsg (
              PMNLS.FILE_IO + ": " + fileName,
              ErrType.SevError);
           System.err.println ( "ErrorLog.append() file='" + fileName + "'" );
           e.printStackTrace (System.err);
           file = null;
		}
      return (ret);
   }

   /**
    * appendStackTrace to error log file.
    * This function writes the stack trace of an exception
    * to the specified file.
    * If the file does not exist, the file is created.
    *
    * @param fileName  Name of the file.
    * @param excp      Exception to write.
    *
    */
   public final static void appendStackTrace (
           String    fileName,
           Exception excp )
   {
      try {
         RandomAccessFile file = openLogFile (fileName);
         if (null == file)
            return;
		   appendStackTraceToFile (file, excp);
         file.close();
         file = null;
		} catch (IOException e) {
         PerfMon.dispPMErrMsg (
            PMNLS.FILE_IO + ": " + fileName,
            ErrType.SevError);
         System.err.println ( " IOException create logfile " + e );
         e.printStackTrace();
      }
   }
   
   /**
    * appendStackTraceToFile to file
    * This function writes the stack trace of an exception
    * to the specified file.
    *
    * @param file      RandomAccessFile handle.
    * @param excp      Exception to write.
    */
   public final static void appendStackTraceToFile (
           RandomAccessFile file,
			  Exception        excp )
   {
      // output to byte array stream to get the stack trace
      // in a String
      ByteArrayOutputStream bs = new ByteArrayOutputStream(5000);
		// The trace is rendered into memory first. Closing the writer flushes it into bs before
		// toString() reads it.
		PrintWriter pw = new PrintWriter(new DataOutputStream(bs));
		excp.printStackTrace (pw);
		pw.close();
		pw = null;
		// print string into logfile
      appendStringToFile (file, bs.toString());
   }
    
   
   private final static void appendStringToFile (
           RandomAccessFile file,
           String            strg )
   {
      try {
		// writeBytes keeps only the low eight bits of each char, so characters outside Latin-1 are
		// not written as they were.
		file.writeBytes (strg);
      } catch (IOException e) {
         PerfMon.dispPMErrMsg (
            PMNLS.FILE_IO,
            ErrType.SevError);
         System.err.println ( " IOException operate logfile " + e );
         e.printStackTrace();
      }
      
   }

    
   private final static RandomAccessFile openLogFile (String fileName) {
      RandomAccessFile file = null;
      try { 
	      // Mode "rw" creates the file when it is absent, and seeking to its length makes every
	      // write an append. On failure null is returned after the error is shown.
	      file = new RandomAccessFile (fileName, "rw");
         file.seek (file.length());
      } catch (IOException e) {
           PerfMon.dispPMErrMsg (
               PMNLS.FILE_IO,
               ErrType.SevError);
            System.err.println ( " IOException operate logfile " + e );
            e.printStackTrace();
      }
      return (file);
   }   
}
