package com.ibm.gpm.util;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.xml.omake.Regexp;

/**
 * The class provides a filter.
 * 
 * A filter contains: <pre>
 * pattern   - simple expression (with * and ?), empty for no pattern
 * ordering  - "VA" = value ascending, "VD" = value descending, 
 *             "NA" = name ascending, "ND" = name descending 
 * ivLB         - lower bound (data type double), values < lb are filtered out, 
 *             if not set equal Double.MIN_VALUE
 * ivUB         - upper bound (data type double), values > ub are filtered out, 
 *             if not set equal Double.MAX_VALUE
 * HI/LO       - HI = LIST_LIMIT highest (kept); 
 *             LO = LIST_LIMIT lowest (kept), 
 *             LIST_LIMIT maximum limit of entries in list, 
 *                        0 to 60
 * </pre>
 *
 * Typically you would ...
 *  <ol> 
 *    <li>Construct a filter e.g. from a command line parameter
 *    <li>Provide a ValueList for filtering to filterList()
 *    <li>Display the filtered ValueList and print the filter.
 * </ol>
 *
 *  A default filter is defined. It keeps the 20 highest values.
 *  It is represented by the string
 * <pre>
 *         "ORD=VD;HI=20;"
 * </pre> ordering, ordering behaviour = "VD" with HI, longest list 
 *                = 20.
 *
 *  Usage:
 *
 * <pre><code>
 *   // construct standard filter
 *   aFilter = new Filter (strFilter)
 * </code></pre>
 */
public class Filter {
   private static final String COPYRIGHT =
           "(c) Copyright Example Vendor 2000-2001.";
   public final static String FLT_VD    = "VD";
   public final static String FLT_VA    = "VA";
   public final static String FLT_ND    = "ND";
   public final static String FLT_NA    = "NA";
   public final static String FLT_NN    = "NN";

   public final static String FLT_HI = "HI";
   public final static String FLT_LO = "LO";
   public final static String FLT_DEFHILO    = "HI";
    
   public final static String FLT_UB =      "UB";
   public final static String FLT_LB =      "LB";
   public final static String FLT_PAT =     "PAT";
   public final static String FLT_ORD =     "ORD";
   public final static char   FLT_SEP = ';';
   
   /**
    * These are the return codes of the parse, setULBounds and setListLimit; 0 means success.
    */
   public final static int FLT_NOVAL   = 1;
   public final static int FLT_CONVAL  = 2;
   public final static int FLT_PARSERR = 3;
   public final static int FLT_REGEXPERR  = 4;
   /**
    * The default list limit, also used when neither HI nor LO is given.
    */
   public final static int FLT_DEFLL   = 20;

   /**
    * This expands to "ORD=VD;HI=20;".
    */
   public final static String FLT_DEFAULT 
           = FLT_ORD + "=" + FLT_VD + FLT_SEP
           + FLT_HI  + "=" + FLT_DEFLL + FLT_SEP;
        
   public final static Double FLT_DBLUB 
           = new Double (Double.MAX_VALUE);
   public final static Double FLT_DBLLB 
           = new Double (Double.MIN_VALUE);
        
// MM_  match modes
/** regex match mode : start of string */
   public  final static int MM_STARTSWITH =      1;
   /** regex match mode : end of string */
   public  final static int MM_ENDSWITH   =      2;
   /** regex match mode : substring */
   public  final static int MM_REGION   =        3;
   /** regex match mode : substitute */   
   public  final static int MM_SUBSTITUTE =      4;
   /** regex match mode : exact */
   public  final static int MM_EXACT = 8;
        
// Pattern matcher Context
   private String          ivPattern;
   private String          ivOrgPattern;
   private String          ivOrder;
   private String          ivHiLo;
   private String          ivStrLB;
   private String          ivStrUB;
   private int             ivListLimit;
// Pattern compiler Context
   private int             ivRc;
   private double          ivLB;
   private double          ivUB;
   private Regexp          ivRegexp;
   private int             ivMatchMode;
        
   /** 
    * constructor: default filter
    */
   public Filter () {
      reset ( );
   }
        
   /** 
    * constructor:standard filter
    * constructs a Filter whose values are parsed from 
    * a strFilter string or filter is not modified
    * if strFilter is NULL or = "".
    * Use [FLT_] constants to set single filter values in the string.
    *
    * @param strFilter string representation of a filter e.g. 
    *         PAT=Mi*;ORD=NA;LB=1.0;HI=10; if filter cannot be parsed
    *         lastRc is set
    */
   public Filter (
           String strFilter )
   {
     // Defaults are set first, so keys missing from strFilter keep their default values. Null or
     // "" leaves the default filter with rc 0.
     this ();
     ivRc 
      = parseFilterStrg (strFilter);
   }

   /**
    * last return code of pattern matching API. 
    * @return last rc
    */
   public int lastRc () { 
     return (ivRc); 
   }

   /**
    * initialize globals to default filter. 
    */
   public void reset () {
     ivRc     = 0;
     ivOrder  = FLT_VD;
     ivLB     = Double.MIN_VALUE;
     ivUB     = Double.MAX_VALUE;
     ivStrLB  = "";
     ivStrUB  = "";
     ivListLimit     = FLT_DEFLL;
     ivHiLo   = FLT_DEFHILO;
     ivPattern  = "";
     ivOrgPattern = "";
   }   

   /**
    *  sets object attribute pattern. 
    *
    * @param pattern  pattern string e.g. with *, ?
    * @return  true if the pattern could be compiled
    */
   public boolean setPattern (String pattern) {
      // pattern must not be null. ivPattern holds the regex form and ivOrgPattern the text as
      // given, which toString prints. On a compile error both are cleared, so filterList skips
      // matching; ivRegexp keeps its earlier object.
      ivPattern    = xltSimple2Reg (pattern);
      ivOrgPattern = new String (pattern);
      try { 
          // new regular expression object for pattern 
          ivRegexp = new Regexp (ivPattern);
          return (true); 
      }
      catch (Exception e) {
          ivPattern    = "";
          ivOrgPattern = "";
          return (false);
      }
   }   

   /**
    * set the upper and lower bounds of the filter. 
    * @param strUB  Upper Bound
    * @param strLB  Lower Bound
    * @return       filter return code
    */
   public int setULBounds (
           String strUB, 
           String strLB )
   {
      double ub;
      double lb;

      // Null is treated like an empty string, that is, no bound on that side.
      if (null == strUB) strUB = "";
      if (null == strLB) strLB = "";
      
      // convert strings to double values and test their values
      Double dVUB = null;
      Double dVLB = null;
      try {
         // An empty bound means no bound on that side and stays "" in ivStrUB/ivStrLB, so toString
         // leaves it out. A given bound is kept in its Double form, e.g. "5" is printed as "5.0".
         dVUB = (0 == strUB.length()) ? FLT_DBLUB : new Double (strUB);
         dVLB = (0 == strLB.length()) ? FLT_DBLLB : new Double (strLB);
      } catch (NumberFormatException ne) {
         System.err.println ( "Filter.setULBounds ***error*** not double " 
            + strUB + " or " + strLB );
         return (FLT_NOVAL);
      }
      ub = dVUB.doubleValue();
      lb = dVLB.doubleValue();
      // The bounds are set together and only when lb <= ub or no lower bound is given; equal bounds
      // keep just that one value. On failure both previous bounds remain.
      if (0 == strLB.length() || lb <= ub) {
        ivLB         = lb;
        ivUB         = ub;   
        ivStrUB      = (0 == strUB.length()) ? "" : dVUB.toString();
        ivStrLB      = (0 == strLB.length()) ? "" : dVLB.toString();
        return (0);
      } else {
        System.err.println ( "Filter.setULBounds ***error*** lb="+ lb + ">" + "ub=" + ub );   
        return (FLT_CONVAL);
      }   
   }

   /**
    * Upper Bound as String.
    * @return UB as String
    */   
   public String upperBoundAsStrg () { 
       return (ivStrUB); 
   }
  
   /**
    * Lower Bound as String.
    * @return LB as String
    */       
   public String lowerBoundAsStrg () { 
       return (ivStrLB); 
   }
  
   /**
    * Lower Bound
    * @return LB 
    */      
   public double getLowerBound () { 
       return (ivLB); 
   }
   /** 
    * Upper bound
    * @return UB 
    */       
   public double getUpperBound () { 
       return (ivUB); 
   }

   /** 
    * Gets Pattern 
    * @return Pattern 
    */       
   public String getPattern () { 
       return (ivPattern); 
   }
   
   /**
    * Gets OrgPattern 
    * @return OrgPattern 
    */    
   public String getOrgPattern () { 
       return (ivOrgPattern); 
   }

   /**
    * Gets Ordering 
    * @return Ordering 
    */          
   public String ordering () {
       return (ivOrder);    
   }
   /**
    * Sets Ordering 
    * @param order VA. VD, NA or ND
    */   
   public void setOrdering ( String order ) {
       ivOrder = order;    
   }
   
   /**
    * Gets HiLo 
    * @return HIgh or LOw 
    */     
   public String getHiLo () { 
       return (ivHiLo); 
   }

   /**
    * Gets ListLimit 
    * @return List Limit
    */      
   public String getListLimit () { 
       return (Integer.toString (ivListLimit) ); 
   }

   public static boolean isDefault ( String strFilter ) {
      // A string that fails to parse is never the default.
      Filter aFilter = new Filter (strFilter);
      if (0 != aFilter.lastRc()) return (false);
      return (aFilter.isDefault());
   }

   /**
    * check for default filter value (FLT_DEFAULT).
    * @return  true = this filter is the default filter
    */ 
   public boolean isDefault () {

      // A filter parsed from FLT_DEFAULT passes this check. A nonzero ivRc fails it even when
      // every value matches the default.
      return (0 == ivRc 
         &&   ivOrder.equals (FLT_VD) 
         && Double.MIN_VALUE  == ivLB 
         && Double.MAX_VALUE  == ivUB 
         && FLT_DEFLL     == ivListLimit 
         &&        ivHiLo.equals (FLT_DEFHILO)
         && 0 == ivPattern.length() );
   }

   /**
    * set the LO/HI and LISTLIMIT values of the filter.
    * @param hilo       HI or LO
    * @param listLimit  list limit
    * @return           filter return code
    */
   public int setListLimit (
           String hilo, 
           String listLimit )
   {
      // Any non-empty value other than "HI" selects LO, while null or "" selects HI. ivHiLo is set
      // before the limit is checked, so a rejected limit still changes HI/LO.
      if ( null != hilo 
       &&  0 != hilo.length()
       && !hilo.equals (FLT_HI) ) {
        ivHiLo = FLT_LO;
      } else {
        ivHiLo = FLT_HI;
      }

      if (null != listLimit && 0 != listLimit.length()) {
         try {
            int ll = Integer.parseInt (listLimit);
            // Accepted limits are 0 to 60 inclusive. A limit outside that range keeps the previous
            // limit and returns FLT_NOVAL.
            if (ll > 60) {
                return (FLT_NOVAL);
            }
            if (ll < 0) {
               return (FLT_NOVAL);
            }
            ivListLimit     = ll;
         } catch (NumberFormatException ne) {
            System.err.println ( "Filter.setListLimit ***error*** not int > 0 = " 
               + listLimit);
            PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, ErrType.SevError);
            ne.printStackTrace(System.err);
            return (FLT_NOVAL);
         }
      } else {
         // A null or empty limit restores the default of 20.
         ivListLimit     = FLT_DEFLL;
      }
      return (0);
   }

   /**
    * returns a string representation of the
    * current filter values.
    */
   public String toString () {
     // This produces the form that parseFilterStrg reads. A default filter gives "ORD=VD;HI=20;",
     // equal to FLT_DEFAULT. Pattern Mi* with LB "1" gives "PAT=Mi*;ORD=VD;LB=1.0;HI=20;".
     return (
           (0 == ivOrgPattern.length() ? "" : FLT_PAT   + "=" + ivOrgPattern + FLT_SEP  ) 
      +  FLT_ORD + "=" + ivOrder   + FLT_SEP
      + (0 == ivStrLB.length() ? "" : FLT_LB    + "=" + ivStrLB  + FLT_SEP ) 
      + (0 == ivStrUB.length() ? "" : FLT_UB    + "=" + ivStrUB  + FLT_SEP ) 
      +  (ivHiLo.equals (FLT_HI) ? FLT_HI : FLT_LO) 
         + "=" + Integer.toString (ivListLimit) + FLT_SEP 
         );
   }   

   /** Usage:
    * <pre><code>
    *   filter.filterList ( aRDH );
    * </code></pre>
    *
    * @param  valList     value array
    * @return true        list filtered
    */
   public boolean filterList (ValueList valList) {
      int i;
      Value val;
      if ( 0 != ivPattern.length ()) {
          // filter out not matching values from the array
          for (i = 0; i < valList.size(); i++) {
             val = valList.valueAt (i);
             // This runs only when a pattern is set; ivRegexp then holds the compiled form of
             // ivPattern.
             if (!ivRegexp.exactMatch (val.valueName()) ) {
                valList.removeValueAt (i);
                // Step back after a removal so the entry that moved into slot i is not skipped.
                i--;
             }
          }
      }
      // filter out values < ivLB or > ivUB 
      for (i = 0; i < valList.size(); i++) {
         val = valList.valueAt (i);
         if ( isOutOfULBounds ( val.valueDouble() ) ) {
            valList.removeValueAt (i);
            i--;
         }
      }
      String sorted="";
      // sort keep the first min (HI, ivListLimit) or 
      //             the last min  (LO, ivListLimit) values "   
      if ( ivHiLo.equals (FLT_HI) ) {
         keepHighest(valList);
         sorted = FLT_VD;
      } else {
         keepLowest (valList);
         sorted = FLT_VA;      
      }
      if (! ivHiLo.equals (sorted) ) {
         // sort the kept values
         valList.sort (ivOrder);        
      }
      return (true);
   }

   /** checks argument for status out of bounds.
    * @param value
    * @return true        value is out of the lower and upper bounds
    *                     of the current filter.
    */
   public boolean isOutOfULBounds (double value) {
      // The bounds are inclusive: a value equal to ivLB or ivUB is kept. Double.MIN_VALUE, the
      // smallest positive double, stands for no lower bound, so 0 and below are kept then.
      return (  ( Double.MIN_VALUE != ivLB && value < ivLB  )
            ||  ( value > ivUB  ) );
   }

   // ---------------------------------
   // private functions
   // ---------------------------------

   /**
    * keeps the ivListLimit lowest entries.
    * @param valList
    */
   private void keepLowest (ValueList valList) {
      valList.sort (FLT_VA);
      valList.truncate(ivListLimit);
   }
  
   /**
    * keeps the ivListLimit highest entries.
    * @param valList
    */ 
   private void keepHighest (ValueList valList) {
      valList.sort (FLT_VD);
      valList.truncate (ivListLimit);      
   }
  
   private int parseFilterStrg (String strFilter)
   {

      if (null == strFilter) 
         return (0);
      if (0 == strFilter.length())
          return (0);
      // Keys are applied in this order and parsing stops at the first error. Fields before the
      // error keep their parsed values; later fields keep their defaults.
      String parsed = parseValue ( FLT_PAT, strFilter );
      if (null == parsed) return (FLT_PARSERR);
      ivPattern   = parsed;
      if (!setPattern (parsed)) return (FLT_REGEXPERR);

      parsed = parseValue ( FLT_ORD, strFilter );
      if (null == parsed) return (FLT_PARSERR);
      if (0 != parsed.length()) ivOrder = parsed;
      
      String lb = null;
      String ub = parseValue ( FLT_UB, strFilter );
      if (null == ub) return (FLT_PARSERR);
      lb = parseValue ( FLT_LB, strFilter );
      if (null == lb) return (FLT_PARSERR);
      // The upper bound goes first, matching the parameter order of setULBounds(strUB, strLB).
      int rc = setULBounds ( ub, lb );
      if (0 != rc) return (rc);
      
      String hi = parseValue ( FLT_HI, strFilter );
      if (null == hi) return (FLT_PARSERR);
      String lo = parseValue ( FLT_LO, strFilter );
      if (null == lo) return (FLT_PARSERR);
      // HI and LO exclude each other. When neither is given, HI applies with the default limit of
      // 20; when both are given, FLT_CONVAL is returned.
      if (0 == hi.length() && 0 == lo.length()) {
          setListLimit ( FLT_HI, Integer.toString(FLT_DEFLL) );
      }
      else if (0 != hi.length() && 0 == lo.length()) {
          setListLimit ( FLT_HI, hi );
      }
      else if (0 == hi.length() && 0 != lo.length()) {
          setListLimit ( FLT_LO, lo );
      }   
      else if (0 != hi.length() && 0 != lo.length()) {
          return (FLT_CONVAL);
      }      
      return (0);
    }
    
   /**
    * returns the value string of a key='value' string.
    * @param key      string key to search for
    * @param strFilter   in which to search for key
    * @return         
    *                 "" if no key followed by = is found,
    *                 null if the string ends after the key or
    *                 value string. key is case sensitive, 
    *                 value is followed by the separator ";" or
    *                 end of string
    *  
    */    
   private String parseValue (String key, String strFilter) {
      int     index     = 0;
      int     keyIndex  = -1;
      int     len       = strFilter.length();
      boolean equDetected  = false;

      // Each occurrence of key is tried in turn, and blanks and '=' after it are skipped. Example:
      // key ORD in "PAT=Mi*;ORD=NA;LB=1.0;" yields "NA", and a key that never occurs yields "". HI
      // inside "PAT=HIGH;" is passed over because no '=' follows it.
      while (-1 != (index = strFilter.indexOf (key, index))) {
          keyIndex = index;
          index += key.length();
          equDetected = false;
          while (index < len 
             && (' ' == strFilter.charAt(index) || '=' == strFilter.charAt(index)) ) {
             if ( '=' == strFilter.charAt (index) ) equDetected = true;
             index++;
          }
          // When only blanks or '=' follow the key up to the end of the string, as in "HI=", null
          // is returned, and the caller turns that into FLT_PARSERR.
          if (index == len) {
              System.err.println ( "Filter.parseValue ***error*** end reached");
               return (null);
          }
          // key not followed by = : search for the next occurrence
          if ( -1 != index && index < len && !equDetected ) {
             continue;
          }
          if ( -1 != keyIndex && !equDetected ) {
              while ( 0 < keyIndex 
                 && FLT_SEP != strFilter.charAt (keyIndex)
                 && '=' != strFilter.charAt (keyIndex) ) {
                keyIndex--;
              }
              if (  0 != keyIndex 
                  &&  FLT_SEP  != strFilter.charAt (keyIndex) ) {
                  return ("");
              }
              System.err.println ( "Filter.parseValue ***error*** key "
                               + key + " not followed by =");
              return (null);      
          }
          if ( -1 != index && index != len ) {
             // return start of value   
             int endIndex = strFilter.indexOf (';', index);
             if (-1 == endIndex) {
                return (strFilter.substring(index));
             } else {
                return (strFilter.substring(index, endIndex));
             }
          }
          return (null);
      }
      return ("");
   }
        
   /**
    * prints current filter values.
    *
    * @param  msg  optional param msg printed before the filter values
    */
   void print (String msg) {
       System.out.println ( "\n" + msg);
       System.out.println ( " lastRc =" + lastRc());
       System.out.println ( " pattern='" + ivPattern + "'");
       System.out.println ( " order  =" + ivOrder);
       System.out.println ( " HILO   =" + ivHiLo);
       System.out.println ( " UB     =" + ivStrUB);
       System.out.println ( " LB     =" + ivStrLB);
       System.out.println ( " string ='" + toString() + "'");
   }
   
   /**
    * Translates simple expression to regular expression.
    *
    * @param expression  simple expression
    *
    * @return  regular expression string
    */
    private String xltSimple2Reg (String expression) {
    
        char ivFirstChar;
        char ivSecondChar;
        String ivNewExpression;
        String ivConvertedExpression;
        int ivReady;
    
        ivFirstChar = '\0';
        ivSecondChar = '\0';
        ivNewExpression = "";
        ivConvertedExpression = "";
        ivReady = 0;

        // Each pass translates one character, or two for a backslash pair. Example: "Mi*" gives
        // "Mi(.)*" and "a?.b" gives "a.\.b". '|' passes through as alternation, and characters not
        // listed, such as '^' or '$', pass through unchanged.
        do 
        {
            if (  0 == expression.length() ) 
            {
            ivReady = 1;
            }
            else 
            {
            ivFirstChar = expression.charAt (0);
    
            if ( ivFirstChar == '\\' ) 
            {
                // A lone trailing backslash is paired with '\0', which the default case appends as
                // it is.
                if ( 1 == expression.length() ) 
                {
                ivSecondChar = '\0';
                expression = "";
                }
    
                if ( 2 <= expression.length() ) 
                {
                ivSecondChar = expression.charAt (1);
                expression = expression.substring (2, expression.length());
                }
    
                // A backslash pair becomes an escaped backslash followed by the escaped next
                // character, so "\*" matches a backslash and then a literal '*'.
                ivConvertedExpression = ivConvertedExpression + 
    				    xltSimple2Regchar (ivFirstChar) +
    				    xltSimple2SpecRegchar (ivSecondChar);
            }
            else 
            {
                expression = expression.substring(1, expression.length());
                ivConvertedExpression = ivConvertedExpression + 
    				    xltSimple2Regchar (ivFirstChar);
            }
            }
        }
        while ( ivReady == 0 );
    
        return ivConvertedExpression;
    }

    private String xltSimple2SpecRegchar (char expression) {

        String ivConvertedExpression = "";

		switch (expression) {
            case '*':
            ivConvertedExpression = "\\" + '*';
            break;
            case '.':
            ivConvertedExpression = "\\" + '.';
            break;
            case '?':
            ivConvertedExpression = "\\" + '?';
            break;
            case '\\':
            ivConvertedExpression = "\\" + '\\';
            break;
            case '[':
            ivConvertedExpression = "\\" + '[';
            break;
            case '(':
            ivConvertedExpression = "\\" + '(';
            break;
            case ')':
            ivConvertedExpression = "\\" + ')';
            break;
            case '|':
            ivConvertedExpression = "\\" + '|';
            break;
            case '+':
            ivConvertedExpression = "\\" + '+';
            break;
	    default:
            ivConvertedExpression = "" + expression;
            break;
		}
		return ivConvertedExpression;
    }

    private String xltSimple2Regchar (char expression) {

        String ivConvertedExpression = "";

		switch (expression) {
            case '*':
            ivConvertedExpression = "(" + '.' +")" + '*';
            break;
            case '.':
            ivConvertedExpression = "\\" + '.';
            break;
            case '?':
            ivConvertedExpression = "" + '.';
            break;
            case '\\':
            ivConvertedExpression = "\\" + '\\';
            break;
            case '[':
            ivConvertedExpression = "\\" + '[';
            break;
            case '(':
            ivConvertedExpression = "\\" + '(';
            break;
            case ')':
            ivConvertedExpression = "\\" + ')';
            break;
            case '|':
            ivConvertedExpression = "" + '|';
            break;
            case '+':
            ivConvertedExpression = "\\" + '+';
            break;
	    default:
            ivConvertedExpression = "" + expression;
            break;
		}
		return ivConvertedExpression;
    }
   
}
