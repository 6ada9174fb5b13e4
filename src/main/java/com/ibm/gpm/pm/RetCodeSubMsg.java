package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;
import com.ibm.gpm.pm.cdi.CDType;
import com.ibm.gpm.util.ErrInfo;

/**
 * Return code sub-message of every response (key RETC). It carries the ErrInfo of the answer:
 * component id, error code, severity, the six substitution strings, and module, function, trace
 * entry and line of a program error. Error code 0 means no error. All fields have a fixed size,
 * so setErrorInfo() can rewrite them in place.
 */
public class RetCodeSubMsg extends CDIMsg
{
  private static final int NUM_SUBST = 6; // substitution strings of an ErrInfo

  private ErrInfo ivErrInfo;

  /**
   * Constructor for encoding; a null errInfo encodes "no error".
   */
  public RetCodeSubMsg(ErrInfo theErrInfo, CDIMsg theOwner)
  {
    encode(theErrInfo, theOwner);
  }

  /**
   * Constructor for decoding
   */
  public RetCodeSubMsg(CDIMsg theOwner)
  {
    decode(theOwner);
  }

  public final boolean encode(ErrInfo theErrInfo, CDIMsg theOwner)
  {
    if (false == super.encode(GpmCDIKey.RETC, theOwner))
    {
      return false;
    }

    setOwner(theOwner);

    if (false == encodeFields(theErrInfo))
    {
      return false;
    }

    increaseEncodedSize(true);

    return isValid();
  }

  public final boolean decode(CDIMsg theOwner)
  {
    if (false == super.decode(theOwner, GpmCDIKey.RETC))
    {
      return false;
    }
    setOwner(theOwner);

    if (null == owner())
    {
      return false;
    }

    int compId = decodeInt(GpmCDIKey.RETC_CMPID);
    if (false == isValid())
    {
      return false;
    }

    int errCode = decodeInt(GpmCDIKey.RETC_ERRC);
    if (false == isValid())
    {
      return false;
    }

    int severity = decodeInt(GpmCDIKey.RETC_SEVE);
    if (false == isValid())
    {
      return false;
    }

    String[] subst = new String[NUM_SUBST];
    for (int i = 0; i < NUM_SUBST; i++)
    {
      subst[i] = decodeStrg(GpmCDIKey.RETC_SUBST);
      if (false == isValid())
      {
        return false;
      }
    }

    String module = decodeStrg(GpmCDIKey.RETC_MODUL);
    if (false == isValid())
    {
      return false;
    }

    String function = decodeStrg(GpmCDIKey.RETC_FNCTN);
    if (false == isValid())
    {
      return false;
    }

    String traceEntry = decodeStrg(GpmCDIKey.RETC_TRCEN);
    if (false == isValid())
    {
      return false;
    }

    int line = decodeInt(GpmCDIKey.RETC_LINE);
    if (false == isValid())
    {
      return false;
    }

    ivErrInfo = new ErrInfo(compId, errCode, severity, module, function, line, traceEntry);
    // each string keeps its slot, so %n refers to the same string as on the sender's side
    for (int i = 0; i < NUM_SUBST; i++)
    {
      ivErrInfo.addSubstStrgAt(i, subst[i]);
    }

    owner().updateFromDecodedSubMsg(this);
    return isValid();
  }

  /**
   * Rewrites the fields in place with the given error information.
   */
  public final boolean setErrorInfo(ErrInfo theErrInfo)
  {
    if (false == setCurrent(dataStart() + CDType.Overhead))
    {
      return false;
    }
    return encodeFields(theErrInfo);
  }

  public final ErrInfo errorInfo()
  {
    return ivErrInfo;
  }

  /**
   * Copies the error information into the given object.
   */
  public final boolean fillErrorInfo(ErrInfo theErrInfo)
  {
    return ivErrInfo.set(theErrInfo);
  }

  public final boolean hasError()
  {
    return ivErrInfo.hasError();
  }

  public final boolean hasSevereError()
  {
    return ivErrInfo.hasSevereError();
  }

  public final int errorCode()
  {
    return ivErrInfo.errorCode();
  }

  private final boolean encodeFields(ErrInfo theErrInfo)
  {
    ivErrInfo = new ErrInfo(theErrInfo);

    if (false == encodeInt(GpmCDIKey.RETC_CMPID, ivErrInfo.compId()))
    {
      return false;
    }

    if (false == encodeInt(GpmCDIKey.RETC_ERRC, ivErrInfo.errorCode()))
    {
      return false;
    }

    if (false == encodeInt(GpmCDIKey.RETC_SEVE, ivErrInfo.severity()))
    {
      return false;
    }

    // all six slots are written, an empty one as blanks
    String substStrg = ivErrInfo.firstSubstStrg();
    for (int i = 0; i < NUM_SUBST; i++)
    {
      if (0 != i)
      {
        substStrg = ivErrInfo.nextSubstStrg();
      }
      if (false == encodeFStrg(GpmCDIKey.RETC_SUBST, substStrg, CDType.LARGE))
      {
        return false;
      }
    }

    if (false == encodeFStrg(GpmCDIKey.RETC_MODUL, ivErrInfo.module(), CDType.MEDIUM))
    {
      return false;
    }

    if (false == encodeFStrg(GpmCDIKey.RETC_FNCTN, ivErrInfo.function(), CDType.MEDIUM))
    {
      return false;
    }

    if (false == encodeFStrg(GpmCDIKey.RETC_TRCEN, ivErrInfo.traceEntry(), CDType.MEDIUM))
    {
      return false;
    }

    if (false == encodeInt(GpmCDIKey.RETC_LINE, ivErrInfo.line()))
    {
      return false;
    }

    return isValid();
  }
}
