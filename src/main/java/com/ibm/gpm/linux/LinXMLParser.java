package com.ibm.gpm.linux;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ResType;
import com.ibm.gpm.ResTypes;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse a small XML document describing Linux Data Provider messages.
 */
public class LinXMLParser extends DefaultHandler
{
  private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
  /**
   * list of metrics for resource type
   */
  private ArrayList       iv_metrics;
  /**
   * resource type for latest ibmgpm:resource tag
   */
  private ResType         iv_resType;
  /**
   * resource type list for this monitored Linux machine
   */
  private ResTypes        iv_resTypes;
  /**
   * Linux machine to collect for
   */
  private LinImage        iv_linImage;
  /**
   * functionality of Linux Data Provider
   */
  private int ivFunctionality;

  public LinXMLParser(LinImage image)
  {
    super();
    iv_linImage = image;
  }

  /**
   * To be called to read Linux metric descriptions for a resource type
   * from a Linux machine.
   */
  public LinXMLParser(ResTypes rt)
  {
    super();
    iv_resTypes = rt;
  }

  /**
   * Parse the document from the given URL and add the resource
   * types found in it.
   */
  boolean init(String url)
  {
    try {
      // Xerces is loaded by class name. If it is not on the classpath, the exception leads to the
      // error message and a false return.
      XMLReader reader = (XMLReader) Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();
      reader.setFeature("http://xml.org/sax/features/validation", false);
      reader.setFeature("http://xml.org/sax/features/namespaces", true);
      // do not resolve external entities
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setContentHandler(this);
      reader.setErrorHandler(this);
      reader.parse(url);
      return true;
    }
    catch (Exception ex) {
        // Any failure ends here, including a fatal parse error rethrown by fatalError(), and
        // returns false.
        PerfMon.dispPMErrMsg(PMNLS.XML_CONFIG_PARSING, 3);
      ex.printStackTrace(System.err);
      return false;
    }
  }

  public void processingInstruction(String target, String data)
  {
  }

  public void startDocument()
  {
  }

  /**
   * This flag is static and shared by all parser instances, so the back-level message appears at
   * most once per loaded class.
   */
  private static boolean cvBacklevelMessageNotDisplayed = true;
  public void startElement(String   namespaceURI
                         , String   localName
                         , String   rawName
                         , Attributes atts
                         )
  {
    if      (rawName.equals("ibmgpm:server")) {
      // Attributes are read by position, and the third one is the functionality level. A
      // non-numeric value throws, and parsing stops.
      String functionalityS = atts.getValue(2);
      ivFunctionality = Integer.parseInt(functionalityS);
      // show the back level message only once
      if ( (ivFunctionality < 1670) && cvBacklevelMessageNotDisplayed ) {
        cvBacklevelMessageNotDisplayed = false;
          PerfMon.dispPMErrMsg(PMNLS.OLD_LIN_DDS, 2);
      }
    }
    else if (rawName.equals("ibmgpm:resource")) {
      // The first attribute is the resource type name. Metrics that follow are attached to this
      // type until its end tag.
      iv_resType = new LinResType(atts.getValue(0)); //atts: resTypeName
      iv_metrics = new ArrayList();
      iv_resType.setSingle(true);
    }
    else if (rawName.equals("ibmgpm:metric")) {
      int    metricId         = 0;
      String metricDesc       = "<error>";
      boolean isList          = false;
      int helpId              = 0;
      try {
        // The id is hexadecimal, for example "1A" gives 26. Any failure in these attributes skips
        // only this metric, and parsing continues.
        metricId         = Integer.parseInt(atts.getValue(0), 16);
        metricDesc       = atts.getValue(1);
        isList           = (atts.getValue(2).equals("LIST"))? true : false;
        helpId           = 0;
      }
      catch (Exception ex) {
      PerfMon.dispPMErrMsg(PMNLS.PARSE_METRIC_EXCEPTION, 3);
        System.err.println(PMNLS.PARSE_METRIC_EXCEPTION);
        ex.printStackTrace(System.err);
        return;
      }
      // An id of 0 is never registered.
      if ( 0 != metricId ) {
        LinMetrics.dynamicallyAddMetric( metricId, metricDesc, isList,
                                         helpId, iv_resType );
        iv_metrics.add( new Integer( metricId ) );
      }
    }
  }

  public void characters( char ch[], int start, int length)
  {
  }

  public void ignorableWhitespace(char ch[], int start, int length)
  {
    // Whitespace is passed on to characters(), which ignores it.
    characters(ch, start, length);
  }

  public void endElement(String uri, String local, String qname)
  {
    // A resource type is registered only when its end tag is reached. A parser built from a
    // LinImage has no ResTypes, so nothing is registered.
    if ( (null != qname) && qname.equals("ibmgpm:resource") ) {
      if ( null != iv_metrics) {
        iv_metrics.clear();    
      }
      else {
        System.err.println("XML parser: iv_metrics == null");
      }
      iv_resType.setSingle(true);
      if ( null != iv_resTypes ) {
        iv_resTypes.addResType(iv_resType);
      }
      else {
        System.err.println("XML parser: iv_resTypes == null");
      }
    }
  }

  public void endDocument()
  {
  }

  /**
   * Warning.
   * 
   * @param exception The warning information encapsulated in a SAX parse
   * exception.
   * 
   * @see org.xml.sax.SAXParseException
   */
  public void warning(SAXParseException exception)
  {

      System.err.println("[Warning] " + getLocationString(exception) + ": " + exception.getMessage());
  }

  /**
   * Error.
   * 
   * @param exception The error information encapsulated in a SAX parse
   * exception.
   * 
   * @see org.xml.sax.SAXParseException
   */
  public void error(SAXParseException exception)
  {
    System.err.println("[Error] " + getLocationString(exception) + ": " + exception.getMessage());
  }

  /**
   * Fatal error.
   * 
   * @param exception The error information encapsulated in a SAX parse
   * exception.
   * 
   * @exception SAXException The given parse exception, rethrown.
   * 
   * @see org.xml.sax.SAXParseException
   */
  public void fatalError(SAXParseException exception) 
    throws SAXException
  {
      System.err.println("[Fatal Error] " + getLocationString(exception) + ": " + exception.getMessage());
    // Rethrowing stops the parse, and init() then returns false.
    throw exception;
  }

  /** Returns a string of the location. */
  private String getLocationString (SAXParseException ex) {

    StringBuffer str = new StringBuffer();

    String systemId = ex.getSystemId();
    if (systemId != null) {
      // Only the last path segment is kept, so the location reads like "res.xml:12:5".
      int index = systemId.lastIndexOf('/');
      if (index != -1)
        systemId = systemId.substring(index + 1);
      str.append(systemId);
    }
    str.append(':');
    str.append(ex.getLineNumber());
    str.append(':');
    str.append(ex.getColumnNumber());

    return str.toString();
  }   // getLocationString(SAXParseException):String
}
