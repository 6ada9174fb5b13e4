/*
 * Builds and parses the indexed attribute response: an RSPATTR header carrying the request's
 * correlator and timestamps, then the resource cursor, the requested attribute count and an array
 * of ITEXT items, each holding one index and its text. Writing goes through the encoding
 * constructor or encode first, then addIndexedAttr once per attribute. Reading goes through the
 * decoding constructor or decode first, then firstIndexedAttr followed by repeated
 * nextIndexedAttr. The item array and a single IndexedTextSubMsg are kept across calls and
 * re-encoded or re-decoded in place, so each read copies an item's fields out into an IndexedAttr.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.pm.cdi.CDIArray;
import com.ibm.gpm.pm.cdi.CDIMsg;

public class IndexedAttrRespMsg extends AnyRespMsg
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";
   
   private int  ivCursor;  // Resource Cursor
   /**
    * Count handed to the item array; the number of items actually present comes from getActAttr.
    */
   private short ivNumAttr; // Number of attributes requested
   private short ivActAttr;

   private CDIArray ivCDIArray; // Array of IndexedAttrs
   
   /**
    * One sub-message object reused for every item read or written, so its fields reflect only the
    * most recent item.
    */
   private IndexedTextSubMsg ivIndexedTextSubMsg;
   
   public IndexedAttrRespMsg(GetIndexedAttrMsg getIndexedAttrMsg, int majorVsn, int minorVsn, short numAttr,
                             byte[] buffer, int offset, int endianness) 
   { 
      encode(getIndexedAttrMsg, majorVsn, minorVsn, numAttr, buffer, offset, endianness); 
   } 
   
   public IndexedAttrRespMsg(byte[] buffer, int offset, int endianness) 
   { 
      decode(buffer, offset, endianness); 
   } 
   
   /**
    * Unique id, proxy, discriminator, parm1 and timestamps are taken from the request; the method
    * returns false at the first field that fails to encode.
    */
   public final boolean encode(GetIndexedAttrMsg getIndexedAttrMsg, int majorVsn, int minorVsn, short numAttr,
                               byte[] buffer, int offset, int endianness) 
   {
      if ( false == super.encode(GpmCDIKey.RSPATTR, 
                                 getIndexedAttrMsg.getUniqueId(), getIndexedAttrMsg.getProxy(), 
                                 getIndexedAttrMsg.getDiscriminator(), getIndexedAttrMsg.getParm1(),
                                 majorVsn, minorVsn, 
                                 getIndexedAttrMsg.getTimeStampArray(),
                                 buffer, offset, endianness) ) {
         return false;
      }
      
      ivNumAttr = numAttr;
      ivCursor = getIndexedAttrMsg.getCursor();

      if ( false == encodeInt( GpmCDIKey.RSPATTR_CURSR, ivCursor) ) {
         return false;
      }
      if ( false == encodeShort( GpmCDIKey.RSPATTR_NUMAT, ivNumAttr) ) {
         return false;
      }
      // Created on first use and reused by later encode calls, with the ITEXT key and ivNumAttr
      // passed as item key and count.
      if ( null == ivCDIArray ) {
         ivCDIArray = new CDIArray( GpmCDIKey.ITEXT, ivNumAttr, 86, this );
      } else {
         ivCDIArray.encode( GpmCDIKey.ITEXT, ivNumAttr, 86, this );
      }
      if ( false == ivCDIArray.isValid() ) {
         return false;
      }
      return isValid();
   }

   public final boolean decode(byte[] buffer, int offset, int endianness) 
   { 
      if ( false == super.decode(GpmCDIKey.RSPATTR, buffer, offset, endianness) ) {
         return false;
      }

      // Fields are read in the same order encode writes them, and reading stops at the first
      // invalid state.
      ivCursor = decodeInt(GpmCDIKey.RSPATTR_CURSR);
      if ( false == isValid() )  return false;
                      
      ivNumAttr = decodeShort(GpmCDIKey.RSPATTR_NUMAT);
      if ( false == isValid() )  return false;

      // The count just decoded tells the array how many ITEXT items to expect.
      if ( null == ivCDIArray ) {
         ivCDIArray = new CDIArray( this, GpmCDIKey.ITEXT, ivNumAttr, 86 );
      } else {
         ivCDIArray.decode( this, GpmCDIKey.ITEXT, ivNumAttr, 86 );
      }
      if ( false == ivCDIArray.isValid() ) {
         return false;
      }

      return isValid();
   }
   
   /**
    * Returns null only when the file cannot be read into a buffer; otherwise it decodes from
    * offset 0 and returns the object even if decoding failed, so callers check isValid.
    */
   public static final IndexedAttrRespMsg fromFile(String fileName, int endianness) 
   {
      IndexedAttrRespMsg respMsg = null;
      byte[] b = CDIMsg.fromFileToBuf(fileName);
      if ( null == b ) {
         System.err.println("IndexedAttrRespMsg.fromFile failed=");
      }  else {
         respMsg = new IndexedAttrRespMsg(b, 0, endianness);
      }
      return respMsg;
   }

   public final int getCursor() { return ivCursor; }
   public final int getMaxAttr()  { return ivNumAttr; }
   /**
    * Counts the items in the array, which can differ from the requested count returned by
    * getMaxAttr.
    */
   public final int getActAttr()  { return ivCDIArray.numItems(); }
   
   public final boolean firstIndexedAttr(IndexedAttr io_indexedAttr) 
   {
      int itemOff = ivCDIArray.firstItemOffset();
      if ( -1 == itemOff ) return false;
      return anyIndexedAttr(itemOff, io_indexedAttr);
   }
   
   public final boolean nextIndexedAttr(IndexedAttr io_indexedAttr) 
   {
      // Continues from the position the array holds after firstIndexedAttr or an earlier next; -1
      // and Integer.MAX_VALUE both mean no further item.
      int itemOff = ivCDIArray.nextItemOffset();
      if ( -1 == itemOff || Integer.MAX_VALUE == itemOff ) return false;
      return anyIndexedAttr(itemOff, io_indexedAttr);
   }

   /**
    * Allocates a new IndexedAttr on each call, unlike the overload that fills the caller's object;
    * null means no item or a decode failure.
    */
   public final IndexedAttr firstIndexedAttr() 
   {
      int itemOff = ivCDIArray.firstItemOffset();
      if ( -1 == itemOff ) return null;
      IndexedAttr indexedAttr = new IndexedAttr();
      if ( anyIndexedAttr(itemOff, indexedAttr) )  return indexedAttr;
      else return null;
   }

   public final IndexedAttr nextIndexedAttr() 
   {
      int itemOff = ivCDIArray.nextItemOffset();
      if ( -1 == itemOff || Integer.MAX_VALUE == itemOff ) return null;
      IndexedAttr indexedAttr = new IndexedAttr();
      if ( anyIndexedAttr(itemOff, indexedAttr) )  return indexedAttr;
      else return null;
   } 
   
   /**
    * Appends one item: it reserves an offset, encodes the sub-message there and only then commits
    * it with newItemAdded, so a failed encode leaves the item uncommitted.
    */
   public final boolean addIndexedAttr(int index, String value) 
   {
      int itemOff = ivCDIArray.newItemOffset();
      if ( Integer.MAX_VALUE == itemOff ) return false;
      // The sub-message is written at the current position, so the position must be moved to the
      // reserved offset first.
      setCurrent(itemOff); 
      if ( null == ivIndexedTextSubMsg ) {
         ivIndexedTextSubMsg = new IndexedTextSubMsg(index, value, this);
      } else {
         ivIndexedTextSubMsg.encode(index, value, this);
      }
      boolean hdlrStatus = !( false == ivIndexedTextSubMsg.isValid() );
      if ( false == hdlrStatus ) return hdlrStatus;
      itemOff = ivCDIArray.newItemAdded();
      hdlrStatus = !( -1 == itemOff );
      return hdlrStatus;
   }  
   
   /**
    * Shared reader for both iteration styles: it moves to the item, decodes it into the reused
    * sub-message and copies index and text out; a null target returns false after decoding.
    */
   private final boolean anyIndexedAttr(int itemOff, IndexedAttr io_indexedAttr) 
   {
      setCurrent( itemOff );
      if ( null == ivIndexedTextSubMsg )  ivIndexedTextSubMsg = new IndexedTextSubMsg(this);
      else  ivIndexedTextSubMsg.decode(this);
      if ( false == ivIndexedTextSubMsg.isValid() )  return false;
      if ( null != io_indexedAttr && io_indexedAttr instanceof IndexedAttr ) {
         io_indexedAttr.setIndex(ivIndexedTextSubMsg.getIndex());
         io_indexedAttr.setValue(ivIndexedTextSubMsg.getText());
         return true;
      } else return false;
   }
}
