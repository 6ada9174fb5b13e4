/*
 * Carries one typed, named value of a response as a CDIMsg sub-message: encode writes the type,
 * name and value fields under key VALSM in that order, and decode reads them back in the same
 * order and then hands the item to its owner.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;
import com.ibm.gpm.pm.cdi.CDType;

/**
 * One VALSM array item of a PerfDataRespMsg: an int value type, a 64-character value name and a
 * 16-character value, CDType.VALSM_SIZE bytes in all.
 */
public class ValueSubMsg extends CDIMsg
{
   private int    ivValType;
   private String ivValName;
   private String ivValue;

   public ValueSubMsg(int valType, String valName, String value, CDIMsg owner)
   {
      // Constructors cannot return encode's or decode's boolean, so a caller learns of failure
      // only through isValid() afterwards.
      encode(valType, valName, value, owner);
   }

   public ValueSubMsg(CDIMsg owner) { decode(owner); }

   /**
    * Returns false at the first failed step; the field order VTYPE, VNAME, VALUE must stay the
    * same as in decode, or the fields are read at the wrong places.
    */
   public final boolean encode(int valType, String valName, String value, CDIMsg owner)
   {
      super.encode(GpmCDIKey.VALSM, owner);
      // The result of super.encode is not tested directly; its failure shows through isValid().
      if ( false == isValid() )  return false;

      this.ivValType = valType;
      this.ivValName = valName;
      this.ivValue   = value;
      setOwner(owner);
      if ( false == isValid() )  return false;

      if ( false == encodeInt( GpmCDIKey.VALSM_VTYPE, this.ivValType) )  return false;
      if ( false == encodeFStrg( GpmCDIKey.VALSM_VNAME, this.ivValName, CDType.VNAME) )  return false;
      if ( false == encodeFStrg( GpmCDIKey.VALSM_VALUE, this.ivValue, CDType.VALUE) )  return false;

      // The item lies inside the owner's array area, so the owner's size stays as it is.
      increaseEncodedSize(false);

      return isValid();
   }

   /**
    * Reads the three fields in the order encode wrote them and stops with false at the first one
    * that leaves the message invalid.
    */
   public final boolean decode(CDIMsg owner)
   {
      super.decode(owner, GpmCDIKey.VALSM);
      if ( false == super.isValid() )  return false;

      setOwner(owner);
      // A null owner fails here, before updateFromDecodedSubMsg is called on it.
      if ( null == owner() )  return false;

      this.ivValType = decodeInt(GpmCDIKey.VALSM_VTYPE);
      if ( false == isValid() )  return false;

      this.ivValName = decodeStrg(GpmCDIKey.VALSM_VNAME);
      if ( false == isValid() )  return false;

      this.ivValue = decodeStrg(GpmCDIKey.VALSM_VALUE);
      if ( false == isValid() )  return false;

      // The owner is told only after all three fields are read, so it never sees a partly decoded
      // item.
      owner().updateFromDecodedSubMsg(this);

      return isValid();
   }

   public final int getValType()    { return this.ivValType; }
   public final String getValName() { return this.ivValName; }
   public final String getValue()   { return this.ivValue; }
}
