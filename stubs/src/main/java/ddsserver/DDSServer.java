/*
 * Stand-in for the z/OS data server that a sysplex whose host is not "_test" talks to: its binary
 * request protocol on a socket (pm/com/Comm, port 8801) and its HTTP/XML interface (port 8803,
 * fixed in the client for some requests). It cannot be had here, so every answer is computed by
 * the client's own simulator (pm/RMFHostSim, pm/RMFSim), and both transports show the sysplex
 * that the host "_test" shows.
 * Settings (system properties): dds.address (bind address, default 127.0.0.2), dds.port (8801),
 * dds.xmlport (8803), dds.index (catalogue served as /gpm/config/index.xml, default
 * simulated.xml in the working folder).
 */
package ddsserver;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.pm.DDSRequester;
import com.ibm.gpm.pm.IndexedAttr;
import com.ibm.gpm.pm.RMFHostSim;
import com.ibm.gpm.pm.RMFPMResource;
import com.ibm.gpm.pm.RMFSim;
import com.ibm.gpm.pm.Resource;
import com.ibm.gpm.util.IndexedText;
import com.ibm.gpm.util.Value;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class DDSServer
{
  private static final int  VAL_CON   = 610920;  // first word of every client frame
  private static final int  COMMSTR   = 88;      // header in front of the request data

  /** Simulated requester that answers the HTTP side, used by one request at a time */
  private static DDSRequester cvSim;

  /**
   * Binds both ports and serves each connection in its own thread.
   */
  public static void main(String[] args) throws IOException
  {
    InetAddress addr = InetAddress.getByName(System.getProperty("dds.address", "127.0.0.2"));
    RMFSim.setDateFormat(Locale.getDefault(), TimeZone.getDefault());
    PMNLS.main(args);                    // texts of the resource properties
    cvSim = new DDSRequester("_test", 0, 2);
    serve(new ServerSocket(Integer.getInteger("dds.port", 8801), 50, addr), false);
    serve(new ServerSocket(Integer.getInteger("dds.xmlport", 8803), 50, addr), true);
  }

  private static void serve(ServerSocket ss, boolean http)
  {
    new Thread(() -> {
      for (;;)
      {
        try
        {
          Socket s = ss.accept();
          new Thread(() -> {
            try (s) { if (http) http(s); else comm(s); }
            catch (IOException e) { System.err.println("DDSServer " + e); }
          }).start();
        }
        catch (IOException e) { System.err.println("DDSServer " + e); return; }
      }
    }).start();
  }

  /**
   * Binary protocol: START is answered with server rc 0, each SEND goes to this connection's
   * simulated host, END or the end of the stream closes.
   */
  private static void comm(Socket s) throws IOException
  {
    DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
    OutputStream out = s.getOutputStream();
    RMFHostSim host = new RMFHostSim();
    byte[] key = new byte[16];
    for (;;)
    {
      try { in.readFully(key); } catch (EOFException e) { return; }
      ByteBuffer k = ByteBuffer.wrap(key);
      byte[] data = new byte[k.getInt(4)];
      in.readFully(data);
      if (VAL_CON != k.getInt(0) || 5 == k.getInt(8)) return;
      if (3 == k.getInt(8))
      {
        out.write(new byte[32]);         // rc 0 at offset 20, user and password are not checked
        continue;
      }
      int len = ByteBuffer.wrap(data).getInt(COMMSTR - 4);
      int rc = host.sendReceive(Arrays.copyOfRange(data, COMMSTR, COMMSTR + len), len, 0);
      int rspLen = (0 == rc) ? host.responseLength() : 0;
      out.write(ByteBuffer.allocate(16 + rspLen).putInt(0).putInt(rc).putInt(rspLen).putInt(0)
                          .put(host.response(), 0, rspLen).array());
    }
  }

  /**
   * HTTP side: reads the request line (its target may hold quotes and blanks) and the headers,
   * answers with HTTP/1.0 and closes.
   */
  private static void http(Socket s) throws IOException
  {
    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
    String line = in.readLine();
    for (String h = line; null != h && 0 < h.length(); h = in.readLine());
    if (null == line || line.indexOf(" HTTP/") <= line.indexOf(' ')) return;
    String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
    int q = target.indexOf('?');
    String path = (-1 == q) ? target : target.substring(0, q);
    Hashtable parms = new Hashtable();
    if (-1 != q)
    {
      for (String p : target.substring(q + 1).split("&"))
      {
        int e = p.indexOf('=');
        if (0 < e) parms.put(p.substring(0, e), p.substring(e + 1).replace("\"", ""));
      }
    }
    byte[] body;
    if (path.equals("/gpm/config/index.xml"))
    {
      body = Files.readAllBytes(Paths.get(System.getProperty("dds.index", "simulated.xml")));
    }
    else
    {
      String xml;
      synchronized (DDSServer.class) { xml = answer(path, parms); }
      body = (null == xml) ? null
           : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ddsml>\n" + xml + "</ddsml>\n").getBytes("UTF-8");
    }
    OutputStream out = s.getOutputStream();
    out.write(((null == body) ? "HTTP/1.0 404 Not Found\r\n\r\n"
                              : "HTTP/1.0 200 OK\r\nContent-Type: text/xml\r\n\r\n").getBytes("UTF-8"));
    if (null != body) out.write(body);
    out.flush();
  }

  /**
   * Builds the XML lines for one request from the simulator; null for an unknown path.
   */
  private static String answer(String path, Hashtable parms) throws IOException
  {
    StringBuffer xml = new StringBuffer();
    String[] res = qname((String) parms.get("resource"));
    if (path.equals("/gpm/config/root"))
    {
      xml.append("    <resource label=\"" + cvSim.requestTopResource() + "\"/>\n");
    }
    else if (path.equals("/gpm/config/contained.xml"))
    {
      xml.append("    <contained resource=\"" + String.join(",", res) + "\">\n");
      if (0 < cvSim.requestContResources(res[0], res[1], res[2]))
      {
        for (Resource r = cvSim.firstResource(); null != r; r = cvSim.nextResource())
          xml.append("    <resource label=\"" + r + "\" contained=\"" +
                     ((0 != r.canHaveResources()) ? "YES" : "NO") + "\"/>\n");
      }
      xml.append("    </contained>\n");
    }
    else if (path.equals("/gpm/config/details.xml"))
    {
      xml.append("    <attributes resource=\"" + String.join(",", res) + "\">\n");
      IndexedText[] ita = new RMFPMResource(String.join(",", res), false).getPropIndexedText();
      if (0 < cvSim.requestIndexedAttr(res[0], res[1], res[2]))
      {
        IndexedAttr a = cvSim.firstIndexedAttr();
        for (int i = 0; null != a && i < 20; i++, a = cvSim.nextIndexedAttr())
        {
          String desc = (null != ita) ? IndexedText.textFromIndex(ita, a.getIndex()) : null;
          xml.append("    <attribute desc=\"" + ((null != desc) ? desc : "" + a.getIndex()) +
                     "\" value=\"" + a.getValue() + "\"/>\n");
        }
      }
      xml.append("    </attributes>\n");
    }
    else if (path.equals("/gpm/perform/perform.xml"))
    {
      String id = (String) parms.get("id");
      String[] wsc = (null != parms.get("WORKSCOPE")) ? ((String) parms.get("WORKSCOPE")).split(",", 3)
                                                      : new String[3];
      String[] range = (null != parms.get("range")) ? ((String) parms.get("range")).split(",", 2)
                                                    : new String[2];
      int interval = cvSim.requestInterval();
      Vector values = new Vector();
      boolean multi = false, ok;
      if (ok = cvSim.requestMetricValues(res[0], res[1], res[2], wsc[0], wsc[1], wsc[2],
                                    Integer.parseInt(id, 16), (String) parms.get("FILTER"),
                                    range[0], range[1]))
      {
        for (Value v = cvSim.firstValue(); null != v; v = cvSim.nextValue())
        {
          values.addElement(v);
          multi |= 0 < v.valueName().length();
        }
      }
      else
      {
        xml.append("    <message severity=\"3\" text=\"no data for " + String.join(",", res) +
                   " metric " + id + "\"/>\n");
      }
      xml.append("    <metric id=\"" + id + "\" type=\"" + (multi ? "multi" : "single") + "\">\n");
      xml.append("    <gatherinterval seconds=\"" + interval + "\"/>\n");
      if (ok)
        xml.append("    <time timestring=\"" + cvSim.sampleTime() + "\"/>\n");
      for (int i = 0; i < values.size(); i++)
      {
        Value v = (Value) values.elementAt(i);
        xml.append("    <row label=\"" + v.valueName() + "\" value=\"" + v.valueString() + "\"/>\n");
      }
      xml.append("    </metric>\n");
    }
    else
    {
      return null;
    }
    return xml.toString();
  }

  /**
   * Splits "ULQ,NAME,TYPE" (the name URL-encoded); an empty SYSPLEX name stands for the sysplex
   * of the server.
   */
  private static String[] qname(String res) throws IOException
  {
    if (null == res) return new String[] { "", "", "" };
    int first = res.indexOf(','), last = res.lastIndexOf(',');
    if (-1 == first || first == last) return new String[] { "", res, "" };
    String[] qn = { res.substring(0, first), URLDecoder.decode(res.substring(first + 1, last), "UTF-8"),
                    res.substring(last + 1) };
    if (0 == qn[1].length() && qn[2].equals("SYSPLEX")) qn[1] = cvSim.requestTopResource().resName();
    return qn;
  }
}
