/*
 * Turns a text description of resource types into Java source statements. Each block with a
 * GLOBAL_ID line becomes a series of calls that create an RMFResType, set its single and contained
 * values from ContainedArray, list its counters as metric ids, and set its help id. main opens the
 * input reader and the output file into the two shared static fields, writes a header and then
 * loops. Every parse method advances that same reader, so the order of main's calls fixes the
 * input layout it expects: a GLOBAL_ID line, a COUNTERS = { line, counter lines, then a HELP_ID
 * line.
 */
package com.ibm.gpm.pm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

public class GenResTypes
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Shared reader that every parse method consumes line by line. It is set only in main and is
   * null until then, so calling a parse method earlier throws NullPointerException.
   */
  private static BufferedReader cvInFile   = null;
  /**
   * Shared output written with writeBytes, which keeps only the low byte of each char, so the
   * generated text must be plain ASCII to come out unchanged.
   */
  private static RandomAccessFile   cvOutFile = null;

  private static final String RTYPE_PAT = "GLOBAL_ID =";
  /**
   * The pattern lengths skip past the matched text. For example, in "x GLOBAL_ID = RT1" the
   * substring starts right after the '=' and trim leaves "RT1".
   */
  private static int RTYPE_PAT_LEN = RTYPE_PAT.length();

  private static final String CNTRS_PAT = "COUNTERS = {";
  /**
   * A counter line must contain this marker, and the text after it becomes the counter value.
   */
  private static final String CNTR_PAT = "GpmAppl.RMF#";
  private static int CNTR_PAT_LEN = CNTR_PAT.length();

  private static final String HELPID_PAT = "HELP_ID = ";
  private static int HELPID_PAT_LEN = HELPID_PAT.length();

  /**
   * Returns null instead of throwing when the file cannot be opened (FileNotFoundException is an
   * IOException), and main treats null as the signal to stop.
   */
  public static BufferedReader openInputFile( String fileName )
  {
    BufferedReader inFile = null;

    try
    {
      inFile = new BufferedReader( new FileReader( fileName ) );
    }
    catch( IOException ex )
    {
      System.out.println( "GenResTypes.openInputFile()='" + fileName + "'" );
      ex.printStackTrace( System.err );
    }

    return inFile;

  }  // end openInputFile

  private final static RandomAccessFile openOutputFile( String fileName )
  {
    // An existing file is deleted first because RandomAccessFile in "rw" mode does not truncate,
    // so shorter new output would otherwise leave the old file's tail behind it. A failed delete
    // is not reported, and the file is then opened over its old content.
    File aFile = new File( fileName );

    /*
     * always start in a new/fresh logfile...
     */
    if( true == aFile.exists() )
    {
      if( true == aFile.delete() )
      {
        System.err.println( " deleted file " + fileName );
      }
    }

    RandomAccessFile outFile = null;

    try
    {
      outFile = new RandomAccessFile( fileName, "rw" );
    }
    catch( IOException e )
    {
      System.err.println( " IOException operate logfile " + e );
      e.printStackTrace();
    }

    return outFile;
  }  // end openOutputFile

  private final static void writeHdr( String inFileName )
  {
    try
    {
      // The header is a Java block comment so the generated text can sit inside source code; it
      // records the input file name and the current time from Date.toString().
      cvOutFile.writeBytes( "       /* this part was machine generated on " + new Date().toString()+"\n"
                           + "        * by JAVA program \"GenResTypes\" - do NOT change it!\n"
                           + "        * Input was: " + inFileName +"\n"
                           + "        * J.Doe.\n"
                           + "        */\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeHdr

  public static String parseResTypeName()
  {
    String resTypeName = null;
    String s;

    try
    {
      // Skips every line until the first one that contains GLOBAL_ID =. Returns null when the
      // input ends first, which ends main's loop.
      while( null != (s = cvInFile.readLine() ) )
      {
        int startIndex = s.indexOf( RTYPE_PAT );

        if( -1 != startIndex )
        {
          resTypeName = s.substring( startIndex + RTYPE_PAT_LEN ).trim();

          // Prints one dot on stderr for each resource type found, as a progress mark.
          System.err.print( "." );

          break;

        }  // endif
        else
        {
          continue;
        }
      }  // end while
    }
    catch( IOException e )
    {
      System.err.println( "GenResTypes.parseResTypeName()" );
      e.printStackTrace( System.err );
      // A read error also yields null, so main stops just as it does at end of input.
      resTypeName = null;
    }

    return resTypeName;

  }  // end parseResTypeName

  public static boolean syncToCounters()
  {
    boolean sync = false;

    try
    {
      String s;

      // Consumes lines up to and including the first COUNTERS = { line. Returns false if the input
      // ends first, and main then closes the counter array and stops.
      while( null != (s = cvInFile.readLine() ) )
      {
        if( -1 == s.indexOf( CNTRS_PAT ) )
        {
          continue;
        }

        sync = true;

        break;

      }  // end while
    }
    catch( IOException e )
    {
      System.err.println( "GenResTypes.syncToCounters()" );
      e.printStackTrace( System.err );
    }

    return sync;

  }  // end syncToCounters

  public static String parseCounter()
  {
    String counter = null;
    String s=null;

    try
    {
      // Reads exactly one line per call. A line with the marker yields a counter; the first line
      // without it ends the list and is consumed here, so parseHelpId never sees it.
      s = cvInFile.readLine();

      if( null != s )
      {
        int startIndex = s.indexOf( CNTR_PAT );

        if( -1 == startIndex )
        {
            return null;

        }  // endif

        counter = s.substring( startIndex + CNTR_PAT_LEN).trim();

      }  // endif
    }
    catch( IOException e )
    {
      System.err.println( "GenResTypes.parseResTypeName()" );
      e.printStackTrace( System.err );
      counter = null;
    }

    // end of input or read error ends the counter list
    if( null == counter )
    {
      return null;
    }

    // The value is emitted as text with 0x8d in front: "  GpmAppl.RMF#0A" gives "0x8d0A", which is
    // written as one array element.
    return "0x8d" + counter;

  }  // end parseCounter

  public static String parseHelpId()
  {
    // Defaults to "0" when the input ends before a HELP_ID line or a read fails, so setHelpId is
    // given a non-null argument on every path.
    String helpId = "0";
    String s;

    try
    {
      // Scans forward past any other lines, so text between the counter list and HELP_ID is
      // skipped.
      while( null != (s = cvInFile.readLine() ) )
      {
        int startIndex = s.indexOf( HELPID_PAT );

        if( -1 != startIndex )
        {
          helpId = s.substring( startIndex + HELPID_PAT_LEN ).trim();

          break;

        }  // endif
        else
        {
          continue;
        }
      }  // end while
    }
    catch( IOException e )
    {
      System.err.println( "GenResTypes.parseHelpId()" );
      e.printStackTrace( System.err );
      helpId = "0";
    }

    return helpId;

  }  // end parseHelpId

  private final static void writeCtor( String resTypeName )
  {
    try
    {
      cvOutFile.writeBytes(
                           "       resType = addResType( new RMFResType( " + resTypeName + " ) );\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeCtor

  private final static void writeSetSingle( String resTypeName )
  {
    // ContainedArray decides per type name, and only the literal text true or false is emitted.
    String single = (ContainedArray.isSingle( resTypeName )) ? "true" : "false";

    try
    {
      cvOutFile.writeBytes(
                           "       resType.setSingle( " + single + " );\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeSetSingle

  private final static void writeSetContained( String resTypeName )
  {
    // A null result emits setContained( null ). Otherwise each id becomes a quoted string element
    // followed by a comma: two ids give two element lines, then the closing } );.
    String [] resTypeIds = ContainedArray.contained( resTypeName );

    try
    {
      if( null != resTypeIds )
      {
        cvOutFile.writeBytes( "       resType.setContained( new String[] {\n" );

        int num = resTypeIds.length;

        for( int i=0; i<num; i++ )
        {
          cvOutFile.writeBytes(
                               "                                        \"" + resTypeIds[i] + "\",\n"
                              );
        }
        cvOutFile.writeBytes( "                                       } );\n" );
      }
      else
      {
        cvOutFile.writeBytes( "       resType.setContained( null );\n" );
      }
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeSetContained

  private final static void writeSetMetricIds()
  {
    try
    {
      // Opens the int array only. writeCounter adds the elements and writeCounterListEnd must
      // close the array; main does this both on the normal path and on the early exit.
      cvOutFile.writeBytes( "       resType.setMetricIds( new int[] {\n" );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeSetMetricIds

  private final static void writeCounter( String counter )
  {
    try
    {
      // No comma is added here, so any separator between elements comes only from the text that
      // follows the marker in the input.
      cvOutFile.writeBytes(
                           "                                         " + counter + "\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeCounter

  private final static void writeCounterListEnd()
  {
    try
    {
      cvOutFile.writeBytes(
                           "                                       } );\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeCounterListEnd


  private final static void writeSetHelpId( String helpId )
  {
    try
    {
      cvOutFile.writeBytes(
                           "       resType.setHelpId( " + helpId + " );\n"
                          );
    }
    catch( IOException e )
    {
      System.err.println( " IOException write to outfile " + e );
      e.printStackTrace();
    }
  }  // end writeSetHelpId


  public static void main( String [] args )
  {
    System.out.println( "GenResTypes.main() started..." );

    /*
     * check parameters
     */
    if( 2 != args.length )
    {
      System.out.println( "GenResTypes.main() usage" );
      System.out.println( "java GenResTypes infile outfile" );
      return;

    }  // endif

    /*
     * open files
     */
    if( null == (cvInFile = openInputFile( args[0] )) )
    {
      System.out.println( "GenResTypes.main() cannot open infile" + args[0] );
      return;

    }  // endif

    // The output is opened only after the input opened, so a missing input never deletes an
    // existing output file.
    if( null == (cvOutFile = openOutputFile( args[1] )) )
    {
      System.out.println( "GenResTypes.main() cannot open outfile" + args[1] );
      return;

    }  // endif

    /*
     * write header
     */
    writeHdr( args[0] );

    /*
     * read and parse
     */
    String s;  // universal any purpose String

    // Each iteration handles one resource type. The calls below must stay in this order because
    // they consume the shared reader in the layout the input follows.
    while( null != (s = parseResTypeName()) )
    {
      /*
       * get one.. write ctor
       */
      writeCtor( s );

      /*
       * set Single
       */
      writeSetSingle( s );

      /*
       * set Contained
       */
      writeSetContained( s );

      /*
       * set Metric Ids (counters)
       */
      String s1;
      s1 = null;

      writeSetMetricIds();

      /*
       * sync to counter
       */
      if( false == syncToCounters() )
      {
        // The input ended before a counter list. The array is closed so the last statement is
        // complete, but no setHelpId is written and the loop stops.
        writeCounterListEnd();
        break;

      }  // endif

      /*
       * write counters
       */
      while( null != (s1=parseCounter()) )
      {
        writeCounter( s1 );

      }  // end while

      /*
       * done!
       */
      writeCounterListEnd();

      /*
       * set HELP_ID
       */
      writeSetHelpId( parseHelpId() );

    }  // end while till EOF

    /*
     * release files
     */
    try
    {
      cvInFile.close();
      cvOutFile.close();

    }
    catch( IOException e )
    {
      System.out.println( " IOException closing files" + e );
      e.printStackTrace();
    }

    System.out.println( "\n...GenResTypes.main() ended" );

  }  // end main

}  // end class
