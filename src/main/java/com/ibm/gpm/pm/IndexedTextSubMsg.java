/*
 * Encodes or decodes one ITEXT item, an integer index and a text value, nested inside an owning
 * message. Encoding writes both fields and then increases the encoded size; decoding reads them
 * back and then reports to the owner with updateFromDecodedSubMsg.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIMsg;

public class IndexedTextSubMsg extends CDIMsg
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";
   
   private int  ivIndex;
   private String ivText;
         
   public IndexedTextSubMsg(int index, String value, CDIMsg owner) 
   {
      encode(index, value, owner);
   } 
   
   public IndexedTextSubMsg(CDIMsg owner) { decode(owner); } 
   
   public final boolean encode(int index, String value, CDIMsg owner) 
   {   
      super.encode(GpmCDIKey.ITEXT, owner);
      if ( false == isValid() )  return false;

      this.ivIndex = index;
      this.ivText  = value;
      setOwner(owner);
      if ( false == isValid() )  return false;

      if ( false == encodeInt( GpmCDIKey.ITEXT_INDEX, this.ivIndex) )  return false;
      // Text is written with encodeFStrg and a length argument of 64, while decode reads it back
      // with decodeStrg.
      if ( false == encodeFStrg( GpmCDIKey.ITEXT_TEXT, this.ivText, 64) )  return false;

      increaseEncodedSize(false);
      
      return isValid();
   }
   
   public final boolean decode(CDIMsg owner) 
   { 
      super.decode(owner, GpmCDIKey.ITEXT);
      if ( false == super.isValid() )  return false;
      
      setOwner(owner);
      // Without an owner there is nothing to read fields from or report back to, so decoding stops
      // here.
      if ( null == owner() )  return false;

      this.ivIndex = decodeInt(GpmCDIKey.ITEXT_INDEX);
      if ( false == isValid() )  return false;

      this.ivText = decodeStrg(GpmCDIKey.ITEXT_TEXT);
      if ( false == isValid() )  return false;

      owner().updateFromDecodedSubMsg(this);
            
      return isValid();
   } 

   public final int getIndex()  { return this.ivIndex; }
   public final String getText() { return this.ivText; }
   
}
