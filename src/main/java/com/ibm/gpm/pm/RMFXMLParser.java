package com.ibm.gpm.pm;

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
 * <br><b>Responsibility:</b> Parse the config DDS and create gui
 * representation of metric strings.
 *
 *
 * @see init
 *
 */

public class RMFXMLParser extends DefaultHandler
{
  private static final String    COPYRIGHT                    = "(c) Copyright IBM Corporation 2000-2001.";
  private ArrayList              iv_metrics;
  private ResType                iv_resType;
  private ResTypes               iv_resTypes;
  private RMFPMDomain            iv_rmfImage;
  private int                    ivFunctionality;

  private static boolean         cvBacklevelMessageNotDisplayed = true;

  public RMFXMLParser(RMFPMDomain image, String uri)
  {
    iv_rmfImage = image;

    init(uri);
  }

  public RMFXMLParser(ResTypes resTypes, String uri)
  {
    iv_resTypes = resTypes;

    init(uri);
  }

  /**
   * Creates the Xerces SAX parser, registers this object as its
   * content and error handler and parses the document at the given URI.
   */
  private void init(String uri)
  {
    try
    {
      // get the default parser implementation class
      XMLReader parser = (XMLReader)Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();

      // set various features
      parser.setFeature("http://xml.org/sax/features/validation", false);
      parser.setFeature("http://xml.org/sax/features/namespaces", true);
      // External entities are not fetched, so parsing reads only the given document.
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      parser.setContentHandler(this);
      parser.setErrorHandler(this);

      // parse the XML file specified by the URI
      parser.parse(uri);
    }
    catch (Exception e)
    {
      // Any failure ends here, including a fatal error rethrown by fatalError. The constructor
      // still returns normally, keeping whatever was parsed before the failure.
      PerfMon.dispPMErrMsg(PMNLS.XML_CONFIG_PARSING, 3);
      e.printStackTrace(System.err);
    }
  }

  /**
   * Handler for processing instructions. Nothing to do.
   */
  public void processingInstruction(String target, String data)
  {
  }

  public void startDocument()
  {
  }

  /**
   * Handler for the start of an element.
   */
  public void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    if (qName.equals("ibmgpm:server"))
    {
      // third attribute is the server's functionality level
      ivFunctionality = (Integer.parseInt(attrs.getValue(2)));

      // The flag is static, so the back-level warning appears at most once per JVM, across all
      // parser instances.
      if (ivFunctionality < 1800 && cvBacklevelMessageNotDisplayed)
      {
        cvBacklevelMessageNotDisplayed = false;
        PerfMon.dispPMErrMsg(PMNLS.OLD_DDS, 2);
      }
    }
    else if (qName.equals("ibmgpm:resource"))
    {
      // A resource element starts a new type and metric list. Metric elements must sit inside one,
      // or iv_metrics is still null when a metric is added.
      iv_resType = new RMFResType(attrs.getValue(0));

      iv_metrics = new ArrayList();

      // setSingle is true only when the second attribute is exactly "NO".
      iv_resType.setSingle(attrs.getValue(1).equals("NO"));
    }
    else if (qName.equals("ibmgpm:metric"))
    {
      int id = 0;
      String desc = "<error>";

      String workScope = null;
      char   listType  = ' ';
      boolean listValued = false;
      int helpId         = 0;

      try
      {
        // The metric id is hexadecimal: "1A" gives 26.
        id = Integer.parseInt(attrs.getValue(0), 16);

        desc = attrs.getValue(1);

        listValued = attrs.getValue(2).equals("LIST") || attrs.getValue(2).equals("MULTI");

        workScope = attrs.getValue(3);

        // The help id and list type are read only at functionality level 1651 or higher.
        // ivFunctionality stays 0 when no server element comes first, so the older layout is
        // assumed.
        if (ivFunctionality >= 1651)
        {
          helpId = Integer.parseInt(attrs.getValue(5));
          listType = attrs.getValue(6).charAt(0);
        }
        else
        {
          helpId = 0; // use placeholder help ID
          listType = ' ';
        }
      }
      catch (Exception e)
      {
        PerfMon.dispPMErrMsg(PMNLS.PARSE_METRIC_EXCEPTION, 3);
        System.err.println(PMNLS.PARSE_METRIC_EXCEPTION);
        System.err.println(attrs.toString());
        e.printStackTrace(System.err);
        // A single malformed metric ends the whole JVM with exit code 4.
        System.exit(4);
      }


      // An id of 0 is skipped, so such a metric is never registered.
      if (0 != id)  // ignore entries without a metric id
      {
        RMFMetrics.dynamicallyAddMetric(id, desc, listValued, helpId, iv_resType, workScope, listType);

        iv_metrics.add(new Integer(id));
      }
    }
  }

  /**
   * Handler for character data of an element.
   */
  public void characters(char[] ch, int start, int length)
  { /*
     * nothing to do at this point
     */
  }

  /**
   * Handler for ignorable whitespace of an element. Same functionality as for
   * characters().
   */
  public void ignorableWhitespace(char[] ch, int start, int length)
  {
    characters(ch, start, length);
  }

  /**
   * Handler for the end element.
   */
  public void endElement(String uri, String localName, String qname)
  {
    try
    {
      if (null != qname)
      {
        if (qname.equals("ibmgpm:resource"))
        {
          if (null != iv_metrics)
          {
            iv_metrics.clear();
          }
          else
          {
            System.err.println("XML parser: iv_metrics == null");
          }

          // Resource types are registered only by the ResTypes constructor. With the domain
          // constructor iv_resTypes is null and only a message is printed.
          if (null != iv_resTypes && null != iv_resType)
          {
            iv_resTypes.addResType(iv_resType);
          }
          else
          {
            System.err.println("XML parser: iv_resTypes == null");
          }
        }
      }
    }
    catch (Exception e)
    {
      System.err.println("XML endElement ");
      e.printStackTrace(System.err);
    }
  }

  public void endDocument()
  {
  }

  /** Warning. */
  public void warning(SAXParseException ex)
  {
    System.err.println("[Warning] " + getLocationString(ex) + ": " + ex.getMessage());
  }

  /** Error. */
  public void error(SAXParseException ex)
  {
    System.err.println("[Error] " + getLocationString(ex) + ": " + ex.getMessage());
  }

  /** Fatal error. */
  public void fatalError(SAXParseException ex) throws SAXException
  {
    System.err.println("[Fatal Error] " + getLocationString(ex) + ": " + ex.getMessage());
    // Rethrowing stops the parse, and the exception reaches init's catch.
    throw ex;
  }

  /**
   * Returns a string of the location.
   */
  private String getLocationString(SAXParseException ex)
  {
    StringBuffer str = new StringBuffer();

    String systemId = ex.getSystemId();
    if (systemId != null)
    {
      // Only the file name is kept: "file:/a/b/config.xml" at line 12, column 5 gives
      // "config.xml:12:5".
      int index = systemId.lastIndexOf('/');
      if (index != -1)
      {
        systemId = systemId.substring(index + 1);
      }
      str.append(systemId);
    }
    str.append(':');
    str.append(ex.getLineNumber());
    str.append(':');
    str.append(ex.getColumnNumber());

    return str.toString();

  }
}
