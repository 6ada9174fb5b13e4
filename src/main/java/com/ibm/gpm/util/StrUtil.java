package com.ibm.gpm.util;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JTextField;

/**
 * Static helpers for console prompts, fixed-width strings, shortened number text, and path and
 * text-field cleanup.
 */
public class StrUtil 
{

  private final static String COPYRIGHT = 
    "(c) Copyright IBM Corporation 2000-2001.";

  private static BufferedReader stdinReader = null;
       
  /**
   * Returns one line from standard input without its line terminator. Returns null at end of input
   * or after a read error.
   */
  public final static String promptStrg( String promptStrg )
  {

    printPromptStrg( promptStrg );
  
    return readInputStrg();
  
  }

  /**
   *	Displays the promptStrg, then wait's for hit enter.
   *
   */
  public final static void promptHitEnter( String promptStrg )
  {

    // The line read is discarded; only the wait for ENTER matters.
    promptStrg( promptStrg );
    return;
  
  }

  /**
   *	Prompts user to enter number followed by <ENTER>
   *
   *	Returns the number as an integer. 
   */
  public final static int promptInt( String promptStrg )
  {
    printPromptStrg( promptStrg );
  
    // Empty input, end of input and unparsable text all return 0, the same as a real 0 entry.
    int num = 0;
    String response = readInputStrg();
    if (null != response && 0 != response.length() )
    {
      try
      {
        // parseInt accepts a leading sign but no surrounding blanks, so " 12" ends in the catch.
        num = Integer.parseInt( response );
      }
      catch (NumberFormatException ne)
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        ne.printStackTrace( System.err );
        System.err.println("illegal number format (StrUtil.promptInt)");
      }
    }
     
    return num;
  }

  /** 
   *	Prompts the user, waits for one character to be entered. Return's a 
   *character. <br><b>NOTE:</b>Returns ' ' if no input could be read. 
   */
  public final static char promptChar( String promptStrg )
  {
 
    printPromptStrg( promptStrg );
  
    char charInput = ' ';
    
    String input = readInputStrg();
    if ( null != input && 0 != input.length() )
    {
      charInput = input.charAt( 0 );
    } 
    
    return charInput;
     
  } 
  
 
  /**
   *	Prompts user to enter a string terminated by a <ENTER>
   *and stores the entered string in StrBuf. Returns the length of StrBuf.
  */
  public final static int promptStrgBuf( String promptStrg, StringBuffer StrBuf )
  {

    printPromptStrg( promptStrg );
      
    // The buffer is cleared first, so on empty or absent input it stays empty and 0 is returned.
    StrBuf.setLength( 0 );
    String strg = readInputStrg();
    if ( null != strg && 0 != strg.length() )
    {
      StrBuf.insert( 0, strg );
    } 

    return StrBuf.length();
  
  } 

  public final static void toUpperStrgBuf( StringBuffer stringBuffer )
  {
    int charCount = stringBuffer.length();
    // diff is -32. Only chars 97..122 ('a'..'z') are shifted, so accented and other non-ASCII
    // letters are kept as they are.
    int diff = (int)('A'-'a');

    for( int i = 0; i < charCount; ++i )
    {
      int aChar = stringBuffer.charAt( i );
      if ( 96 < aChar && 123 > aChar )
        stringBuffer.setCharAt( i, (char)(aChar + diff) );
    }
    
    return;

  }

  public final static void copyBytes( byte[] fromBytes, byte[] toBytes, 
    int nBytes, int toIndex )
  {
    // Null arrays return silently. Ranges are not checked up front: a too-short array throws
    // ArrayIndexOutOfBoundsException after the earlier bytes were already copied.
    if ( null == fromBytes || null == toBytes )
      return;

    int fromIndex = 0;  
    while( fromIndex < nBytes )
      toBytes[ toIndex++ ] = fromBytes[ fromIndex++ ];
 
    return; 

  }

  /**
  * Initialize 'size' bytes in buf beginning at offset with 'with'.<br>
  * Return's true on normal completion, false otherwise.
  */
  public final static boolean initAtWith( byte[] buf, int offset, int size, int with )
  {

    // Does buf have enough space to initialize size from offset?
    boolean ok = buf.length >= (offset + size);
    int end;
    // Nothing is written when offset+size runs past the end. Only the low 8 bits of with are
    // stored, e.g. 0x1FF is stored as (byte)-1.
    if ( true == ok )
    {
      end = offset + size;
      for( int i=offset; i<end; ++i )
        buf[ i ] = (byte)with;
    }

    return ok ;

  }

  /**
  *	Initializes a byte array with the "with" value.
  *	
  *	Returns false if buf is null or empty, true otherwise. 
  */
  public final static boolean initWith( byte[] buf, int with )
  {

    if ( null == buf )
      return false;

    int size = buf.length;
    if (0 == size )
      return false;

    for( int i = 0; i < size; ++i )
      buf[ i ] = (byte)with;

    return true ;

  }

  /**
  *	Create's a fixed length string, padding or chopping as necessary.
  */
  public final static String makeFStrg( String strgIn, int fixedLen, boolean keepHead )
  {
    // A null input yields fixedLen blanks, but a non-null input is padded with '\0'.
    if ( null == strgIn )
    {
      strgIn = "";
      for( int i=0; i<fixedLen; ++i )
        strgIn = strgIn + ' ';
      
      return strgIn;
    }

    if ( 0 == fixedLen )
      return new String( "" );

    int strLen = strgIn.length();
    
    // Padding is '\0', not a blank: ("ab",4,true) gives "ab\0\0", and keepHead false gives
    // "\0\0ab".
    char nullVal = 0; //'\0';

    if ( strLen == fixedLen ) // same len?
      return strgIn;
    else 
      if ( strLen > fixedLen )  // truncate?
      {
        // keepHead keeps the leading chars, otherwise the trailing ones: ("abcdef",3,false) gives
        // "def".
        if ( true == keepHead )
          return strgIn.substring( 0, fixedLen );
        else
          return strgIn.substring( strLen-fixedLen, strLen );
      }
    else // padd?
    {
      if ( true == keepHead )
      {
        for( int i=0; i<fixedLen-strLen; ++i )
          strgIn = strgIn + nullVal;
        return strgIn;
      } else
      {
        for( int i=0; i<fixedLen-strLen; ++i )
          strgIn = nullVal + strgIn;
        return strgIn;
      }
    }

  }

  /**
   * Null is treated as "". Text is cut from the tail and padded on the right with paddChar:
   * ("7",3,'0') gives "700".
   */
  public final static String paddFStrg( String strIn, int fixedLen, char paddChar )
  {
      if ( null == strIn )
      { 		
          strIn = "";

      }

      if ( 0 == fixedLen )
          return new String( "" );

      int strLen = strIn.length();

      if ( strLen == fixedLen ) // same len?         
          return strIn;
      else 
          if ( strLen > fixedLen )  // truncate?
              return strIn.substring( 0, fixedLen );         

          else // padd? 
          {
              int padLen = fixedLen - strLen;
              char[] padChars = new char[ padLen ];

              for( int i = 0; i < padLen; i ++ )
                  padChars[i] = paddChar;
              return strIn + new String( padChars );
          }
  } 
  
  
  /**
  * This methods truncates the value down to "reqLen" digits with no loss of
  * value significance.
  *
  *   params: value		double value to be truncated
  *           reqLen		int maximum length the value string should be
  *                             for removing trailing zero's
  **/
   public static String truncateValue( double value, int reqLen )
   {
       double factor = 1.0;
       boolean done = false;
       int upToDecPt = 0;
       // Works on Double.toString text, which uses E notation below 1e-3 and from 1e7 upward, e.g.
       // 12345678.0 gives "1.2345678E7".
       String strValue = Double.toString( value );
       int valLen = strValue.length();

       if ( valLen > reqLen )
       {
           int upToExp;
           
           if ( -1 != (upToExp = strValue.indexOf( "E")) )
           {
         	   // truncate significant digits to make room for the exponent
        	   int expLen = valLen - upToExp;
        	   // At least 3 leading chars are kept even if the result then exceeds reqLen.
        	   // "1.2345678E7" with reqLen 6: expLen 2, keep 4, giving "1.23E7".
        	   int reqUpToExp = Math.max( (reqLen-expLen), 3 );
        	   
         	   StringBuffer aBuf = new StringBuffer( strValue.substring( 0, reqUpToExp ) );
         	   aBuf.append( strValue.substring( upToExp ) );
         	   strValue = aBuf.toString();
         	   
        	   done = true;
            }
           else
               {
                   if ( -1 != (upToDecPt = strValue.indexOf( "." )) )
                   {
                       // The point falls well inside the limit: "123.456789" with reqLen 6 is cut
                       // to "123.45".
                       if ( upToDecPt+1 < reqLen )
                       {
                           strValue = strValue.substring( 0, reqLen );
                           strValue = shortestString( strValue );
                           done = true;
                       }
                       else
                           if ( upToDecPt == reqLen
                           ||   upToDecPt == reqLen-1 )
                           {
                               strValue = strValue.substring( 0, upToDecPt );
                               done = true;
                           }

                       if ( done )
                           strValue = dropFraction( strValue, Math.max( 2, reqLen-2 ) );
                   }
                   else
                       upToDecPt = valLen;

                   // The integer part is too long: "123456.5" with reqLen 5 gives exp (6-5)+2 = 3
                   // and the result "123E3".
                   if ( !done )
                   {
                       // need to add an exponent
                       int exp = ( upToDecPt - reqLen ) + 2;
                       StringBuffer buf = new StringBuffer( strValue.substring( 0, reqLen-2 ) );

                       buf.append( "E" );
                       buf.append( exp );
                       strValue = buf.toString();
                   }
               }
       }
       else
           strValue = dropFraction( shortestString( strValue ), Math.max( 2, reqLen-2 ) );

       return strValue;
   }

   /**
   * This method removes the trailing zeros from a decimal value.  It assumes
   * the decimal point is somewhere in the acceptable range.
   *
   */
    public static String shortestString( String strValue )
   {
       // Scans back over trailing '0's and drops a final '.'. Needs a '.' in the text: "400" would
       // become "4", and "" throws StringIndexOutOfBoundsException.
       int index      = strValue.length();
       char digit     = 0;

       do
           digit = strValue.charAt( --index );
       while ( '.' != digit && '0' == digit );      // assumes no trailing zero(s) errors!

       if ( '.' != digit )
           index += 1;

       // "12.500" gives "12.5" and "0.0" gives "0". The leading '0' is dropped only when more
       // chars follow.
       if ( 0 < index )
       {
           strValue = strValue.substring( 0, index );
           if ( 1 < index && '0' == strValue.charAt(0) ) // 0.00715 --> .00715
               strValue = strValue.substring( 1 );
       }

       return strValue;
   }

   /**
   * This method drops the fraction part of strValue if it's number of digits
   * left of the decimal point is greater than or equal to "minDigits".<br>
   * An example of such a string would be:&nbsp;&nbsp; 647483.
   *
   *   params: strVaule		String with fractional part to be truncated.
   *           minDigits		int number of digits above decimal point
   */
  public static String dropFraction( String strValue, int minDigits )
  { 
 
    // Text without '.' gives index -1 and is returned unchanged for any minDigits of 0 or more.
    // "647483.5" with 4 gives "647483".
    int index = strValue.indexOf( "." );
    if ( minDigits <= index ) 
    {
      return strValue.substring( 0, index );
    }
    return strValue;

  }

   public static String truncateStrg( String str, int numChar )
   {
       // Strings up to numChar+3 chars are returned whole, since adding "..." would not shorten
       // them. ("abcdefgh",4) gives "abcd...".
       if ( str.length() <= numChar+3 )
           return  str;

       StringBuffer buf = new StringBuffer( str.substring( 0, numChar ) );
       buf.append( "..." );

       return buf.toString();
   }

  /**
  *	Returns the operating system file separator. Returned as a single character
  *string.
  */
  public static String getFileSep()
  {
    String fileSep = System.getProperty( "file.separator" );

    // Only the first char of the file.separator property is returned.
    return fileSep.substring( 0, 1 );

  } 
  
  private static final void printPromptStrg( String promptStrg )
  {
    
    if ( null != promptStrg )
    {
      
      System.out.print( promptStrg );  
  
      System.out.flush();
  
    }
  }
  
  private static final String readInputStrg()
  {
    
    String input = null;
    BufferedReader stdin = null;
  
    try 
    {

      // create a buffered reader for the system input stream
      if ( null == stdinReader )
        stdinReader = new BufferedReader( new InputStreamReader( System.in ) );
      stdin = stdinReader;
      input = stdin.readLine(); // read one line
      
  
    } catch ( IOException e )
      {
        e.printStackTrace();
      }
      
    return input;

  }


  /**
   * This method fixes a path (of a file) by cutting it off at the first "."
   * followed by the file separator and by making sure that it ends with the
   * file separator char.  Also, if the path starts with a drive letter, a
   * lowercase drive letter is assured.
   *
   * @param aPath String containing path to be "fixed".
   * @return String containing the new cleaned up path, or null if aPath is null.
   */
  public static String fixPath( String aPath )
  {
	  if (null == aPath)
		  return null;
      
	  String fileSep = getFileSep();

      // The path is cut at the first "." plus separator. With "\": "C:\a\.\b" becomes "C:\a", then
      // "c:\a\".
      int index = aPath.indexOf( "." + fileSep );
      if ( -1 != index )
          aPath = aPath.substring( 0, index );
  
      int len;
	  if (    0 != (len = aPath.length())
		   && !fileSep.equals("" + aPath.charAt( len-1 ))
		 )
          aPath = aPath + fileSep;

      // Index 1 is read only when aPath has at least two chars.
      if ( 1 < aPath.length() && ':' == aPath.charAt( 1 ) )        // drive name assumption
          aPath = "" + Character.toLowerCase( aPath.charAt(0) ) + aPath.substring( 1 );

      return aPath;
  }

  /**
   * This removed the character at location index from the strg and returns the
   * result.
   *
   * @param index int the character position from which to remove a character
   * @param strg String with the character to be removed
   * @return String string without the removed character
   */
  public static String removeCharAt( int index, String strg )
  {
    // removeCharAt(1,"abc") gives "ac". For the last index nothing follows it, and an index past
    // the end throws.
    return strg.substring( 0, index ) 
         + (( index > strg.length()-2 ) ? "" : strg.substring( index+1 ));
  }


   public static boolean removeInvalidDouble( JTextField textField )
   {
       boolean iFound = false;
       String dString = textField.getText();
       char c;

       if ( 0 == dString.length() )
           return false;
   
       for ( int i = 0; i < dString.length(); i++ )
       {
           c = dString.charAt( i );
           // Keeps digits, signs, points and exponent letters in any position, so the result need
           // not parse, e.g. "1-2e" stays. isDigit also accepts non-ASCII digits.
           if ( !Character.isDigit( c )
           &&   'E' != c // just so we can use exponents
		   &&   'e' != c // just so we can use exponents
           &&   '.' != c
           &&   '-' != c )
           {
               iFound = true;
               dString =  removeCharAt( i, dString );
               // Steps back so the char shifted into position i is checked as well.
               --i;
           }
       }
       
       if ( iFound )
       {
           textField.setText( dString );
           return true;
       }
   
       return false;
   }


   public static boolean removeInvalidPosInt( JTextField textField )
   {
       boolean iFound = false;
       char c;
       String iString = textField.getText();
   
	   if ( 0 == iString.length() )
           return false;

       for( int i = 0; i < iString.length(); i++ )
       {
           c = iString.charAt( i );
           // Signs and points are removed too: "-3.5" becomes "35".
           if ( !Character.isDigit( c ) )
           {
               iFound = true;
               iString = removeCharAt( i, iString );
               --i;
           }
       }
   
       if ( iFound )
       {
           textField.setText( iString );
           return true;
       }
   
       return false;
   }

   /**
    * This method drops package prefixes from the provided class name
    *
    * @param strClassName String qualified class name
    * @return String unqualified class name
    */
   public static String dropClassPrefix( String strClassName )
   {
       // Nested-class names keep their '$': "a.b.C$D" gives "C$D".
       int index = strClassName.lastIndexOf( '.' );

       if ( -1 != index )
           strClassName = strClassName.substring( index+1 );

       return strClassName;
   }

}
