package com.ibm.gpm.util;

public class IndexedText {
   
   private static final String COPYRIGHT =
           "(c) Copyright Example Vendor 2000-2001.";
   /**
    * assign an index and a text to an array.
    * Additional public static methods provide
    * functionality to
    *  search text in an array such that the index
    * is returned or
    * vice versa
    *
    */

   private int ivIndex;
   private String ivText;
           
   /** terminating entry of an array (text is null) */
   public final static IndexedText end= new IndexedText();
    
   public IndexedText ( int index, String text ) {
      ivIndex = index;
      ivText  = text;
   }
   protected IndexedText () {
      this (0, null);
   }
   
   public int index () {
      return( ivIndex );
   }

   public String text () {
      return (ivText);
   }
    
   public static int[] getIndices (IndexedText ita[]) {
      int numIx = ita.length;
      int indices[] = new int[numIx];
      // Every entry is copied, including a terminating entry, which contributes index 0.
      for (int i = 0; i < numIx; i++) {   
         indices[i] = ita[i].index();
      }
      return (indices);
   }
    
   // the search methods expect the array to end with an entry whose text is null
   public static String textFromIndex (
            IndexedText ita[],
            int         index )
   {
      // Without the null-text terminator this loop runs past the array and throws. When indices
      // repeat, the first entry wins.
      for (int i = 0; null != ita[i].text(); i++) {
         if (ita[i].index() == index) {
            return (ita[i].text()); 
         }  
      }
      return (null);
   }
     
   public static int indexFromText (
            IndexedText ita[],
            String      strg )
   {
      for (int i = 0; null != ita[i].text(); i++) {
         if (ita[i].text().equals (strg)) {
            return (ita[i].index()); 
         }   
      }
      // 0 marks no match, so an entry whose index is 0 cannot be told apart from a miss.
      return (0);
   }
     
   public static int indexFromSubText (
            IndexedText ita[],
            String      strg )
   {
      for (int i = 0; null != ita[i].text(); i++) {
         // This hits when the entry's text occurs within strg, and the first hit wins, so put
         // "abc" before "ab". strg must not be null.
         if (-1 != strg.indexOf (ita[i].text())) {
            return (ita[i].index()); 
         }   
      }
      return (0);
   }
}
