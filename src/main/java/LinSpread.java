import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/* Utility for converting Linux rmfpms data to a spreadsheet */

class LinSpread
{

  // class variables
  private static String cv_hostName;
  private static String cv_metricID;
  private static String cv_resource;
  private static String cv_startTimeStamp;
  private static String cv_stopTimeStamp;
  private static String cv_filter;
    
  /**
   * Expects five arguments: host with optional port, start timestamp, stop timestamp, resource and
   * metric id. Fewer than five throws ArrayIndexOutOfBoundsException before anything is printed.
   */
  public static void main(String[] argv)
  {
    
    // get parms
    cv_hostName       = argv[0];
    cv_startTimeStamp = argv[1];
    cv_stopTimeStamp  = argv[2];
    cv_resource       = argv[3];
    cv_metricID       = argv[4];
    
    // fixed filter
    cv_filter         = "ORD=VD;HI=2000";
    
    System.out.println("Linux rmfpms Spreadsheet Converter v0.0.1");
    System.out.println(cv_hostName + "\n" + cv_startTimeStamp + "," + cv_stopTimeStamp + "\n" + cv_resource);
    
    // build URL
    if (cv_hostName.indexOf(":")<1)  // if no port number appended
      cv_hostName += ":8803"; 
    // Stays null if the URL is malformed; the check below then exits with code 8.
    URL ddsUrl = null;
    
    try
    {
      ddsUrl = new URL("http://" + cv_hostName + "/gpm/perform/perform.xml?resource=\"*,*,"
                       + cv_resource + "\"&id=" + cv_metricID + "&FILTER=\"" + cv_filter 
                       + "\"&startrange=\"" + cv_startTimeStamp + "\"&endrange=\"" + cv_stopTimeStamp + "\"");
    }
    catch (MalformedURLException e)
    {   
      System.err.println(" Malformed URL Exception");
      System.err.println(e);
    }

    // verify URL OK
    if (null == ddsUrl)
    {
      System.err.println("ddsUrl == null");
      System.exit(8);
    }

    // use URL to get InputStreamReader
    BufferedReader in = null;

    try
    {
      in = new BufferedReader(new InputStreamReader(ddsUrl.openStream()));
    }
    catch (IOException e)
    {
      System.err.println(e);
    }

    // verify IS reader OK
    if (null == in)
    {
      System.err.println("BufferedReader == null");
      System.exit(8);
    }

    // read streaming XML and convert to spreadsheet
    try
    {
      String s;
      // Output is one "label,value" line per row, with series descriptions as separate lines. A
      // read error ends the loop and leaves the reader open.
      while ((s = in.readLine()) != null)
      {
        int idx  = 0;
        int idx2 = 0;
    
        // break out row label and value
        idx = s.indexOf("row label=\"") + 11;
        
        // When the marker is missing, indexOf gives -1, so idx is 10 and the test fails. A marker
        // at any position, including 0, passes, because idx is then at least 11.
        if (idx > 10)
        {
          idx2  = s.indexOf("\"",idx);
          String rowLabel = s.substring(idx, idx2);
          
          // Assumes the value attribute is on the same line as the row label.
          idx    = s.indexOf("value=\"") + 7;
          idx2   = s.indexOf("\"",idx);
          System.out.println(rowLabel + "," + s.substring(idx,idx2));
        }
        else
        {
          // see if we want to show series description
          idx = s.indexOf("metric id");
          // A "metric id" at position 0 is not treated as a match.
          if (idx > 0)
          {
            idx = s.indexOf("description=\"") + 13;
            // A missing description gives -1 + 13 = 12, which this test rejects.
            if (idx > 13)
            {
              idx2  = s.indexOf("\"",idx);
              System.out.println(s.substring(idx,idx2));            
            }
          }
        }
      }
    }
    catch (IOException e)
    {
      System.err.println(e);
    }

  }
}
