package com.ibm.gpm.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintWriter;

/**
 * Holds error information: component id, error code, severity,
 * optional program error location (module, function, line, trace)
 * and up to six substitution strings used in the error message text.
 */

public class ErrInfo
{
  private static final String COPYRIGHT
    = "(c) Copyright Northwind Labs 2000-2001.";

  /* If the fields below change, also change:

    - the init methods
    - init(ErrInfo) and set(ErrInfo)
   */

  private int ivCurrentSPIx;   // used by first/next pattern
  private int ivAddSPIx;       // used by first/next pattern

  private int ivCompId;
  private int ivErrCode;
  private int ivSeverity;

  private int    ivLine;
  private String ivTraceEntry;
  private String ivModule;
  private String ivFunction;

  /**
   * Six slots, matching the %1 to %6 indicators replaced by substitute().
   */
  private String[] ivSubstAry; // fixed size array

  // Default constructor, used in situations where
  // data members are filled in "individually".

  public ErrInfo()
  {
    // reset() is not called here. All other fields keep their Java defaults of 0 and null.
    ivCompId  = CompType.CompNone; // defaulting to no component
    ivSeverity = 0;
    ivSubstAry = new String[6];
  }

  public ErrInfo
    (int compId, int errCode, int severity
    ) { init (compId, errCode, severity); }

  public void init
    (int compId, int errCode, int severity
    )
  {
    // Clears the program error fields, so only the three values given are set.
    reset();
    ivCompId   = compId;
    ivErrCode  = errCode;
    ivSeverity = severity;
  }

  /**
   * Resets the error fields and the substitution string indices.
   * The substitution string array is allocated if not present.
   */
  public void reset()
  {
    ivCompId    = CompType.CompNone; // reset to no component
    ivErrCode   = 0;
    ivSeverity  = 0;
    ivCurrentSPIx = 0;
    ivAddSPIx    = 0;
    // All slots are cleared, and the add and read cursors restart at slot 0.
    if (null == ivSubstAry)
      ivSubstAry = new String[6];
    for (int i = 0; i < ivSubstAry.length; i++)
      ivSubstAry[i] = null;
    ivModule     = null;
    ivFunction   = null;
    ivTraceEntry = null;
    ivLine       = 0;
  }

  /**
   * Constructor which creates a new ErrInfo object from
   * an existing ErrInfo object.
   */
  public ErrInfo
    (ErrInfo errInfo
    ) { init (errInfo); }

  public final void init (ErrInfo errInfo)
  {
    reset();
    if (null != errInfo)
    {
      ivCompId   = errInfo.compId();
      ivErrCode  = errInfo.errorCode();
      ivSeverity = errInfo.severity();

      // Program error fields are copied only when the line is nonzero.
      if (errInfo.hasProgramError())
      {
        ivModule   = errInfo.module();
        ivFunction = errInfo.function();
        ivTraceEntry = errInfo.traceEntry();
        ivLine     = errInfo.line();
      }

      if (0 != errInfo.numSubstStrgs())
      {
        // Each slot is copied to the same index, so gaps are kept. For slots [a, null, c], all
        // three slots are copied.
        for (int i = 0; i < errInfo.numSubstStrgs(); i++)
          addSubstStrgAt (i, errInfo.ivSubstAry[i]);
      }
    }
  }

  /**
   * Method which will totaly clone *THIS* data to the specified
   * object. After this method returns the spefified object will
   * have the same content as *THIS*.
   */
  public final boolean set (ErrInfo errInfo)
  {
    if (null != errInfo)
    {
      // Copying to itself would call reset() on the source before it is read.
      if (errInfo == this)
      {
        return true;
      }
      errInfo.reset();
      errInfo.setCompId (compId());
      errInfo.setErrorCode (errorCode());
      errInfo.setSeverity (severity());
      // Module, function and trace are copied only when line is nonzero, the same rule used by
      // init(ErrInfo).
      if (hasProgramError())  // check at one time, then ask for multiple
      {
        errInfo.setModule (module());
        errInfo.setFunction (function());
        errInfo.setTraceEntry (traceEntry());
        errInfo.setLine (line());
      }
      if (0 != numSubstStrgs())
      {
        // Each slot is copied to the same index, so gaps are kept.
        for (int i = 0; i < numSubstStrgs(); i++)
          errInfo.addSubstStrgAt (i, ivSubstAry[i]);
      }
      return true;
    }
    return false;
  }

  public ErrInfo
    (int compId, int errCode, int severity, // main use case
     String module, String function, int line, String traceEntry
    ) { init (compId, errCode, severity, module, function, line, traceEntry); }

  public final void init
    (int compId, int errCode, int severity,
     String module, String function, int line, String traceEntry
    )
  {
    init (compId, errCode, severity);
    ivModule      = module;
    ivFunction    = function;
    ivLine        = line;
    ivTraceEntry  = traceEntry;
  }

  public final int compId()
  { return ivCompId; }

  public final int severity()
  { return ivSeverity; }

  public final int errorCode()
  { return ivErrCode; }

  public final int line()
  { return ivLine; }

  /**
   * Since the line number is common in an error condition
   * this is provided as a convenience. Unlike the method
   * 'line()' it is not as effeciant given the need to
   * convert the int to a String.
   *
   * @return String
   */
  public final String lineAsString()
  { return Integer.toString (ivLine); }

  /**
   * Method that returns the number of substitution strings
   * that are contained in this ErrInfo. An empty (zero-length)
   * string entry or null entry is not counted.
   */
  public final int numSubstStrgs()
  {
    // Counts up to the last non-empty slot, so gaps are included. For slots [a, null, c], the
    // result is 3.
    int lastIndex = -1;
    for (int i = 0; i < ivSubstAry.length; i++)
    {
      if (null == ivSubstAry[i] || 0 == ivSubstAry[i].length())
        continue;
      lastIndex = i;
    }

    return (lastIndex + 1);
  }

  public final boolean hasError()
  { return 0 != ivErrCode; }

  /**
   * A line of 0 means no program error. setLine() must be called before module, function and trace
   * are used in substitution.
   */
  public final boolean hasProgramError()
  { return 0 != ivLine; }

  /**
   * returns true if there is an error and the severity
   * is "greater" than warning.
   *
   * @return boolean
   */
  public final boolean hasSevereError()
  { return hasError() && 2 < ivSeverity; }

  public final String module()
  { return ivModule; }

  public final String function()
  { return ivFunction; }

  public final String traceEntry()
  { return ivTraceEntry; }

  /**
   * Returns the first substitution entry in the collection of
   * substitution strings.
   */
  public final String firstSubstStrg()
  {
    // Restarts the read cursor, which is shared with nextSubstStrg().
    ivCurrentSPIx = 0;
    return nextSubstStrg();
  }

  // Returns the next substitution slot (which may be null),
  // or null once the end of the array is reached.
  public final String nextSubstStrg()
  {
    // An empty slot also returns null, so callers cannot tell a gap from the end of the array.
    if (ivSubstAry.length == ivCurrentSPIx)
      return null;
    return ivSubstAry[ivCurrentSPIx++];
  }

  /**
   * Performs message substitution. If the substitution string
   * contains the pattern % followed by a digit, such as %1,
   * %2, etc, these strings are substituted with the corrisponding
   * substitution string. For a program error %1, %2, %3 and %4
   * are substituted with the module, function, line and trace entry.
   *
   * @return String
   */
  public final String substitute (String strg)
  {
    String retStrg = strg;

    if (null == strg)
      return null;

    if (-1 == strg.indexOf ('%')) // no substitution
      return strg;
    // A program error uses %1 to %4 for module, function, line and trace. The substitution strings
    // are ignored in that case.
    if (!hasProgramError())
    {
      if (0 == numSubstStrgs())   // nothing to replace?
        return strg;

      // Now loop through the string to see if text replace string
      // indicators are found
      for (int i = 0; i < ivSubstAry.length; i++)
      {
        // Builds "%1" through "%6" for slots 0 through 5.
        retStrg = substString (retStrg, "%" + (i + 1), ivSubstAry[i]);
      }
    }
    else
    {
      retStrg = substString (retStrg, "%1", module());
      retStrg = substString (retStrg, "%2", function());
      retStrg = substString (retStrg, "%3", lineAsString());
      retStrg = substString (retStrg, "%4", traceEntry());
    }
    return retStrg;
  }

  /**
   * Reports the location of the method that called this one. The location is read from a stack
   * trace, not passed in.
   */
  public static final String pgmErrorString
    (ErrMsg errMsg,
     int compId, int errCode // actual program error data
    )
  {
    String ex = null;

    try
    {
      // ex is always null, so this always throws and the return below is not reached.
      ex.length(); // generate a program error
      return "ErrInfo.pgmErrorString() ***error*** unable to process!";
    }
    catch (NullPointerException ne)
    {
      // A stack trace is only available through printStackTrace(),
      // so write the exception to a byte stream and parse the
      // method/line info from the text.
      ByteArrayOutputStream bs
        = new ByteArrayOutputStream (5000);
      PrintWriter pw
        = new PrintWriter (new DataOutputStream (bs));
      ne.printStackTrace (pw);
      pw.close();
      pw = null;
      String errStrg = bs.toString();
      int    line    = -1;
      String method  = "no method?";
      String module  = "no module?";
      int    index;
      // skip the first two lines of the stack trace
      int i = 0;
      // Skips the exception line and this method's own frame. The caller's frame is now first.
      while (i < 2  &&  -1 != (index = errStrg.indexOf ('\n')))
      {
        errStrg = errStrg.substring (index + 1);
        i++;
      }
      int mIndex; // method info?
      if (-1 == (mIndex = errStrg.indexOf ("(")))
        return "???";

      // The text before '(' still starts with "\tat " and the package. The next steps keep only
      // "Class.method".
      method = errStrg.substring (0, mIndex);
      int cIndex; // class index?
      if (-1 != (cIndex = method.lastIndexOf (".")))
      {
        // Scans back to the previous dot. For example, "\tat com.a.Foo.bar(Foo.java:42)" gives
        // "Foo.bar".
        while (0 < --cIndex)
        {
          if ('.' == method.charAt (cIndex))
            break;
        }
        method = method.substring (cIndex + 1, mIndex);

        // get module info
        index = errStrg.indexOf (":");
        if (-1 != index)
        {
          // The text between '(' and ':', such as "Foo.java". A frame without ':' keeps the
          // default module and line -1.
          module = errStrg.substring (mIndex + 1, index);

          // get line number
          int eIndex = errStrg.indexOf (")"); // end line number
          if (-1 != eIndex)
          {
            try
            {
              line = Integer.parseInt (errStrg.substring (index + 1, eIndex));
            }
            catch (NumberFormatException e)
            {
              line = -1;
            }
          }
          else
            line = -1;

        }
      }

      // Severity 3 makes hasSevereError() true. The nonzero line marks the result as a program
      // error, so %1 to %4 are substituted.
      ErrInfo errInfo = new ErrInfo (
        compId,
        errCode,
        3,
        module, method, line,
        "no trace");

      String msgStrg = errMsg.msgStringFromIds
        (errInfo.compId(), errInfo.errorCode());

      if (null == msgStrg)
        return "comp-id="   + errInfo.compId()
             + " error-code="+ errInfo.errorCode()
             + " not found";
      return errInfo.substitute(msgStrg);
    }
  }

  /**
   * returns a formatted string that contains the error message
   * text for the error contained by this ErrInfo.
   *
   * @param errMsg ErrMsg
   * @return String
   */
  public final String errorString
    (ErrMsg errMsg
    )
  {
    String msgStrg = errMsg.msgStringFromIds
      (compId(), errorCode());

    if (null == msgStrg)
      return "comp-id="   + compId()
           + " error-code="+ errorCode()
           + " not found";
    return substitute(msgStrg);
  }

  /**
   * returns a string that represents the message id of
   * this ErrInfo with the message in the specified ErrMsg.
   * If the message id is not found an appropiate string
   * is returned that discribes the error.
   *
   * @param errMsg ErrMsg
   * @return String
   */
  public final String errorId
    (ErrMsg errMsg
    )
  {
    String msgId = errMsg.msgIdFromIds
      (compId(), errorCode());

    return null == msgId ? "comp-id="+ compId()
         + " error-code="+ errorCode()
         + " not found"
         : msgId;
  }

  /**
   * Sets the attached compId.
   *
   * @param compId int
   */
  public final void setCompId (int compId)
  {
    ivCompId = compId;
  }

  /**
   * Sets the severity from the specified level.
   * @param severity int
   */
  public final void setSeverity (int severity)
  {
    ivSeverity = severity;
  }

  /**
   * Sets the error code from the specified code.
   * @param errorCode int
   */
  public final void setErrorCode (int errorCode)
  {
    ivErrCode = errorCode;
  }

  /**
   * Sets the line number from the specified line number.
   * This is *USUALLY* the line number in the source
   * being compiled.
   *
   * @param line int
   */
  public final void setLine (int line)
  {
    ivLine = line;
  }

  /**
   * Sets the module from the specofied string.
   *
   * @param module String
   */
  public final void setModule (String module)
  {
    ivModule = module;
  }

  /**
   * Sets the function from the specified string.
   */
  public final void setFunction
    (String function
    )
  {
    ivFunction = function;
  }

  /**
   * Sets the trace entry from the specified string.
   */
  public final void setTraceEntry
    (String traceEntry
    )
  {
    ivTraceEntry = traceEntry;
  }

  /**
   * Adds the first substitution string to the array of
   * substitution strings.
   * @param substStrg String String
   */
  public final boolean addFirstSubstStrg (String substStrg)
  {
    ivAddSPIx = 0;
    return addNextSubstStrg (substStrg);
  }

  /**
   * Adds the next substitution string to the array of
   * substitution strings.
   * @param substStrg String String
   */
  public final boolean addNextSubstStrg (String substStrg)
  {
    // At most six strings are added. After that, further adds return false.
    if (ivSubstAry.length == ivAddSPIx)
      return false;
    return addSubstStrgAt (ivAddSPIx, substStrg);
  }

  /**
   * Adds the string at the specified index. The index is
   * only checked against the length of the array.
   *
   * @return boolean
   */
  public final boolean addSubstStrgAt
    (int index, String substStrg)
  {
    if (index >= ivSubstAry.length)
      return false;
    // Null or empty strings are rejected. Such slots stay empty in init(ErrInfo) and set().
    if (null == substStrg || 0 == substStrg.length())
      return false; // indicate empty
    // The add cursor moves to index + 1, so a following addNextSubstStrg() continues after this
    // slot.
    ivAddSPIx = index;
    ivSubstAry[ivAddSPIx++] = substStrg;
    return true;
  }

  /**
   * Prints out the content of this object to the standard output.
   * This is done somewhat "neatly" and optionally specifying an
   * opening string.
   *
   * @param msg String
   */
  public void print (String msg)
  {
    // msg is printed even when it is null.
    System.out.println (msg);
    System.out.println (" compId      = " + ivCompId);
    System.out.println (" error code  = " + ivErrCode);
    System.out.println (" severity    = " + ivSeverity);
    int numSubst;
    System.out.println (" num subst   = " + (numSubst = numSubstStrgs()));
    for (int i = 0; i < ivSubstAry.length; i++)
    {
      if (null == ivSubstAry[i] || 0 == ivSubstAry[i].length())
        continue;
      System.out.println (" subst strg-" + i + "='" + ivSubstAry[i] + "'");
    }
    System.out.println(" program error info");
    System.out.println (" module      = '" + ivModule + "'");
    System.out.println (" function    = '" + ivFunction + "'");
    System.out.println (" line        = " + ivLine);
    System.out.println (" trace       = '" + ivTraceEntry + "'");
  }

  /**
   * Private method that will search for any substitution
   * indications and replace them with the substitution string.
   *
   * @param strg String
   * @param indicator String
   * @param substStrg String
   * @return String
   */
  private String substString
    (String strg, String indicator, String substStrg)
  {
    // A null or empty value leaves the indicator text in place.
    if (null == substStrg || 0 == substStrg.length())
      return strg;

    int index = 0;
    // Only the first occurrence is replaced. The index + 2 relies on indicators being two
    // characters long, as "%1" to "%6" are.
    if (-1 != (index = strg.indexOf (indicator, index)))
      strg = strg.substring (0, index) + substStrg + strg.substring (index + 2);

    return strg;
  }
}
