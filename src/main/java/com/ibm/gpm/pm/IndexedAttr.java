/*
 * Mutable pair of an attribute index and its text value, filled in place when indexed attribute
 * responses are read.
 */
package com.ibm.gpm.pm;

public class IndexedAttr
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";
   
   int    ivIndex;   
   String ivValue;
      
   public IndexedAttr() {}

   public IndexedAttr(int index, String value) 
   {
      ivIndex = index; ivValue = value;
   }

   public final int getIndex() { return ivIndex; }
   public final String getValue() { return ivValue; }
   /**
    * A null value prints as empty, so index 3 with no value gives "3,".
    */
   public String toString() { return ivIndex + "," + ((null != ivValue)?ivValue:""); }
   public final void setIndex(int index) { ivIndex = index; }
   public final void setValue(String value) { ivValue = value; }
   
}
