/*
 * Stand-in: this program replaces the Linux performance data gatherer, the HTTP server on a
 * monitored Linux machine that the client's Linux images (linux/LinImage, PMDomain.xmlOpen) and
 * the LinSpread converter ask for XML, which cannot be had here. It samples this machine's /proc
 * (CPU, memory, network, disk I/O, file systems, load) every gatherer interval, computes each
 * metric of the catalogue from the last two readings, keeps a short history of intervals, and
 * answers, as HTTP/1.0 with one reply per connection:
 *   /gpm/config/contained.xml?resource=,,TYPE     the resource types TYPE contains
 *   /gpm/config/listmetrics.xml?resource=,,TYPE   the same
 *   /gpm/config/index.xml                         the metric catalogue (the file config.xml)
 *   /gpm/perform/perform.xml?resource="*,*,TYPE"&id=HEX&FILTER="F"
 *        [&range="S,E" | &startrange="S"&endrange="E"]   one metric: the latest interval, or
 *        every stored interval whose time t (its end) lies in S < t <= E (yyyyMMddHHmmss, local);
 *        with none stored, one empty interval stamped E (or now), as the client needs a time
 * LINUX_SYSTEM contains every other type of the catalogue, and the empty type contains
 * LINUX_SYSTEM. The filter (util/Filter) applies to list metrics, with names matched in upper
 * case as the client's filter tab sends the pattern so.
 *
 * Settings (system properties): gatherer.bind (127.0.0.1), gatherer.port (8803),
 * gatherer.interval in seconds (60), gatherer.history in intervals (60),
 * gatherer.config, the catalogue file (config.xml).
 */
package gatherer;

import com.ibm.gpm.util.Filter;
import com.ibm.gpm.util.Value;
import com.ibm.gpm.util.ValueList;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinuxGatherer
{
  private static final String SYSTEM = "LINUX_SYSTEM";

  private String       ivCatalogue;                 // text of config.xml, served as index.xml
  private Vector       ivResTypes   = new Vector(); // resource type names in catalogue order
  private Hashtable    ivMetrics    = new Hashtable(); // Integer id -> String[] {type, description, SINGLE|LIST}
  private Vector       ivHistory    = new Vector(); // Object[] {time string, Hashtable id -> Vector of Value}, oldest first
  private int          ivIntervalSec;
  private int          ivHistoryLen;
  private ServerSocket ivServer;
  private SimpleDateFormat ivTimeFmt = new SimpleDateFormat("yyyyMMddHHmmss");

  /** Computes one metric from an earlier and a later reading of a /proc row. */
  interface Calc { double of(double[] a, double[] b); }

  public LinuxGatherer(String config, int intervalSec, int historyLen) throws IOException
  {
    ivCatalogue   = new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8);
    ivIntervalSec = intervalSec;
    ivHistoryLen  = historyLen;
    Matcher m = Pattern.compile("<ibmgpm:resource\\s+name=\"([^\"]*)\"|<ibmgpm:metric\\s+id=\"([0-9a-fA-F]+)\"\\s+description=\"([^\"]*)\"\\s+type=\"(\\w+)\"").matcher(ivCatalogue);
    while (m.find())
    {
      if (null != m.group(1))
        ivResTypes.add(m.group(1));
      else
        ivMetrics.put(Integer.valueOf(m.group(2), 16), new String[] { (String) ivResTypes.lastElement(), m.group(3), m.group(4) });
    }
  }

  public static void main(String[] args) throws Exception
  {
    LinuxGatherer g = new LinuxGatherer(System.getProperty("gatherer.config", "config.xml"),
                                        Integer.getInteger("gatherer.interval", 60).intValue(),
                                        Integer.getInteger("gatherer.history", 60).intValue());
    g.start(System.getProperty("gatherer.bind", "127.0.0.1"), Integer.getInteger("gatherer.port", 8803).intValue());
    System.out.println("Linux gatherer stand-in on " + g.ivServer.getLocalSocketAddress() + ", interval " + g.ivIntervalSec + " s");
  }

  /** Binds the server socket, then starts the sampling and the serving thread. */
  public void start(String bind, int port) throws IOException
  {
    ivServer = new ServerSocket(port, 50, InetAddress.getByName(bind));
    Thread sampler = new Thread(this::sampleLoop, "gatherer-sampler");
    sampler.setDaemon(true);
    sampler.start();
    Thread server = new Thread(this::serveLoop, "gatherer-server");
    server.start();
  }

  public void close() throws IOException
  {
    ivServer.close();
  }

  // ---------------------------------------------------------------- sampling

  /**
   * The first interval ends at the second whole second after start, so data is there at once;
   * the next ones end at each multiple of the interval since the epoch, the interval's time.
   */
  private void sampleLoop()
  {
    try
    {
      Hashtable prev = read();
      long prevMs = System.currentTimeMillis();
      long next = (prevMs / 1000 + 2) * 1000;
      while (!ivServer.isClosed())
      {
        Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        Hashtable cur = read();
        long curMs = System.currentTimeMillis();
        double sec = (curMs - prevMs) / 1000.0;
        Hashtable values = new Hashtable();
        for (Object id : ivMetrics.keySet())
        {
          Vector v = compute(((Integer) id).intValue(), prev, cur, sec);
          if (null != v)
            values.put(id, v);
        }
        synchronized (ivHistory)
        {
          ivHistory.add(new Object[] { ivTimeFmt.format(new Date(next)), values });
          while (ivHistory.size() > ivHistoryLen)
            ivHistory.remove(0);
        }
        prev = cur;
        prevMs = curMs;
        next = (next / (ivIntervalSec * 1000L) + 1) * ivIntervalSec * 1000L;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * One reading of /proc: key "source:name" -> the numbers of that row, e.g. "stat:cpu0",
   * "mem:MemFree", "vm:pgpgin", "net:eth0", "disk:vda", "load", and "fs:/" (size, free, usable bytes).
   */
  static Hashtable read() throws IOException
  {
    Hashtable r = new Hashtable();
    for (String l : lines("/proc/stat"))
      put(r, "stat:", l.split("\\s+"), 1);
    r.put("load", nums(lines("/proc/loadavg").get(0).split("[\\s/]+"), 0)); // 1, 5, 15 min, running, processes
    for (String l : lines("/proc/meminfo"))
      put(r, "mem:", l.replace(':', ' ').split("\\s+"), 1);
    for (String l : lines("/proc/vmstat"))
      put(r, "vm:", l.split("\\s+"), 1);
    for (String l : lines("/proc/net/dev"))
      if (l.indexOf(':') > 0)
        put(r, "net:", l.replace(':', ' ').split("\\s+"), 1);
    for (String l : lines("/proc/diskstats"))
    {
      // whole disks that did any I/O since boot
      String[] f = l.split("\\s+");
      if (new File("/sys/block/" + f[2]).exists() && 0 < Double.parseDouble(f[3]) + Double.parseDouble(f[7]))
        put(r, "disk:", f, 3);
    }
    for (String l : lines("/proc/mounts"))
    {
      File m = new File(l.split("\\s+")[1]);
      if (m.isDirectory() && 0 < m.getTotalSpace())
        r.put("fs:" + m.getPath(), new double[] { m.getTotalSpace(), m.getFreeSpace(), m.getUsableSpace() });
    }
    return r;
  }

  private static List<String> lines(String file) throws IOException
  {
    List<String> l = Files.readAllLines(Paths.get(file));
    l.replaceAll(String::trim);
    return l;
  }

  /** Stores the numbers from f[k] on under prefix + f[k-1]; the first non-number ends them. */
  private static void put(Hashtable r, String prefix, String[] f, int k)
  {
    if (f.length > k)
      r.put(prefix + f[k - 1], nums(f, k));
  }

  private static double[] nums(String[] f, int k)
  {
    double[] d = new double[f.length - k];
    int n = 0;
    try
    {
      for (; n < d.length; n++)
        d[n] = Double.parseDouble(f[k + n]);
    }
    catch (NumberFormatException e)
    {
    }
    double[] r = new double[n];
    System.arraycopy(d, 0, r, 0, n);
    return r;
  }

  /** The values of one metric for the interval between readings p and c, sec seconds apart; null for an unknown id. */
  static Vector compute(int id, Hashtable p, Hashtable c, double sec)
  {
    Vector v = new Vector();
    switch (id)
    {
      case 0x400001: case 0x400002: case 0x400003: case 0x400004:
        rows(v, p, c, "stat:cpu", false, (a, b) -> cpuPct(a, b, id - 0x400001));               break;
      case 0x400005: case 0x400006: case 0x400007:
        add(v, "", val(c, "load", id - 0x400005));                                            break;
      case 0x400008: add(v, "", val(c, "load", 4));                                           break;
      case 0x400009: add(v, "", val(c, "stat:procs_running", 0));                             break;
      case 0x40000a: rows(v, p, c, "stat:ctxt", false, (a, b) -> delta(a, b, 0) / sec);      break;
      case 0x40000b: rows(v, p, c, "stat:processes", false, (a, b) -> delta(a, b, 0) / sec); break;
      case 0x40000c: rows(v, p, c, "stat:intr", false, (a, b) -> delta(a, b, 0) / sec);      break;
      case 0x400010: case 0x400011: case 0x400012: case 0x400013:
        rows(v, p, c, "stat:cpu", true, (a, b) -> cpuPct(a, b, id - 0x400010));                break;
      case 0x400014: add(v, "", compute(0x400010, p, c, sec).size());                         break;
      case 0x400020: add(v, "", val(c, "mem:MemTotal", 0) / 1024);                            break;
      case 0x400021: add(v, "", val(c, "mem:MemFree", 0) / 1024);                             break;
      case 0x400022: add(v, "", val(c, "mem:MemAvailable", 0) / 1024);                        break;
      case 0x400023:
        add(v, "", 100 * (1 - val(c, "mem:MemAvailable", 0) / val(c, "mem:MemTotal", 0)));   break;
      case 0x400024: add(v, "", (val(c, "mem:Buffers", 0) + val(c, "mem:Cached", 0)) / 1024); break;
      case 0x400025: add(v, "", (val(c, "mem:SwapTotal", 0) - val(c, "mem:SwapFree", 0)) / 1024); break;
      case 0x400026:
      {
        double t = val(c, "mem:MemTotal", 0), f = val(c, "mem:MemFree", 0);
        double bu = val(c, "mem:Buffers", 0), ca = val(c, "mem:Cached", 0);
        add(v, "free", f / 1024);
        add(v, "buffers", bu / 1024);
        add(v, "cached", ca / 1024);
        add(v, "used", (t - f - bu - ca) / 1024);
        break;
      }
      case 0x400027: rows(v, p, c, "vm:pgpgin", false, (a, b) -> delta(a, b, 0) / sec);      break;
      case 0x400028: rows(v, p, c, "vm:pgpgout", false, (a, b) -> delta(a, b, 0) / sec);     break;
      case 0x400029: rows(v, p, c, "vm:pswpin", false, (a, b) -> delta(a, b, 0) / sec);      break;
      case 0x40002a: rows(v, p, c, "vm:pswpout", false, (a, b) -> delta(a, b, 0) / sec);     break;
      case 0x40002b: rows(v, p, c, "vm:pgmajfault", false, (a, b) -> delta(a, b, 0) / sec);  break;
      // /proc/net/dev: 0 bytes, 1 packets, 2 errs, 3 drop received; 8..11 the same sent
      case 0x400030: rows(v, p, c, "net:", true, (a, b) -> delta(a, b, 0) / sec);            break;
      case 0x400031: rows(v, p, c, "net:", true, (a, b) -> delta(a, b, 8) / sec);            break;
      case 0x400032: rows(v, p, c, "net:", true, (a, b) -> delta(a, b, 1) / sec);            break;
      case 0x400033: rows(v, p, c, "net:", true, (a, b) -> delta(a, b, 9) / sec);            break;
      case 0x400034: rows(v, p, c, "net:", true, (a, b) -> (delta(a, b, 2) + delta(a, b, 10)) / sec); break;
      case 0x400035: rows(v, p, c, "net:", true, (a, b) -> (delta(a, b, 3) + delta(a, b, 11)) / sec); break;
      case 0x400036: add(v, "", sum(compute(0x400030, p, c, sec)) + sum(compute(0x400031, p, c, sec))); break;
      // /proc/diskstats: 0 reads, 2 sectors read, 3 ms reading, 4 writes, 6 sectors written,
      // 7 ms writing, 9 ms doing I/O
      case 0x400040: rows(v, p, c, "disk:", true, (a, b) -> delta(a, b, 0) / sec);           break;
      case 0x400041: rows(v, p, c, "disk:", true, (a, b) -> delta(a, b, 4) / sec);           break;
      case 0x400042: rows(v, p, c, "disk:", true, (a, b) -> delta(a, b, 2) / 2 / sec);       break;
      case 0x400043: rows(v, p, c, "disk:", true, (a, b) -> delta(a, b, 6) / 2 / sec);       break;
      case 0x400044: rows(v, p, c, "disk:", true, (a, b) -> Math.min(100, delta(a, b, 9) / 10 / sec)); break;
      case 0x400045:
        rows(v, p, c, "disk:", true, (a, b) -> (delta(a, b, 3) + delta(a, b, 7)) / Math.max(1, delta(a, b, 0) + delta(a, b, 4))); break;
      case 0x400046: add(v, "", sum(compute(0x400040, p, c, sec)) + sum(compute(0x400041, p, c, sec))); break;
      // fs: 0 size, 1 free, 2 free for users (bytes)
      case 0x400050: rows(v, c, c, "fs:", true, (a, b) -> 100 * (b[0] - b[1]) / (b[0] - b[1] + b[2])); break;
      case 0x400051: rows(v, c, c, "fs:", true, (a, b) -> b[2] / 1048576);                   break;
      case 0x400052: rows(v, c, c, "fs:", true, (a, b) -> (b[0] - b[1]) / 1048576);          break;
      case 0x400053: rows(v, c, c, "fs:", true, (a, b) -> b[0] / 1048576);                   break;
      default:
        return null;
    }
    return v;
  }

  /**
   * Adds a row for every key that both readings hold: a list takes the keys starting with the
   * prefix and is labelled with the name after "source:", a single value takes the key itself.
   */
  private static void rows(Vector v, Hashtable p, Hashtable c, String prefix, boolean list, Calc calc)
  {
    Vector keys = new Vector(c.keySet());
    Collections.sort(keys);
    for (Object o : keys)
    {
      String k = (String) o;
      if ((list ? k.startsWith(prefix) && k.length() > prefix.length() : k.equals(prefix)) && p.containsKey(k))
        add(v, list ? k.substring(k.indexOf(':') + 1) : "", calc.of((double[]) p.get(k), (double[]) c.get(k)));
    }
  }

  /** user nice system idle iowait irq softirq steal: busy, user, kernel or I/O wait share of the time passed */
  private static double cpuPct(double[] a, double[] b, int which)
  {
    double[] d = new double[8];
    double total = 0;
    for (int i = 0; i < 8 && i < b.length; i++)
      total += (d[i] = delta(a, b, i));
    double part = (0 == which) ? total - d[3] - d[4] : (1 == which) ? d[0] + d[1] : (2 == which) ? d[2] + d[5] + d[6] : d[4];
    return 0 < total ? 100 * part / total : 0;
  }

  /** a counter's growth; one that was reset counts from 0 */
  private static double delta(double[] a, double[] b, int i)
  {
    return b[i] >= a[i] ? b[i] - a[i] : b[i];
  }

  private static double val(Hashtable r, String key, int i)
  {
    double[] d = (double[]) r.get(key);
    return (null == d || d.length <= i) ? 0 : d[i];
  }

  private static double sum(Vector v)
  {
    double s = 0;
    for (Object o : v)
      s += ((Value) o).valueDouble();
    return s;
  }

  private static void add(Vector v, String label, double d)
  {
    if (Double.isNaN(d) || Double.isInfinite(d))
      d = 0;
    v.add(new Value(0, label, d == Math.rint(d) ? Long.toString((long) d) : String.format(Locale.ROOT, "%.2f", d)));
  }

  // ---------------------------------------------------------------- serving

  private void serveLoop()
  {
    while (!ivServer.isClosed())
    {
      try (Socket s = ivServer.accept())
      {
        s.setSoTimeout(10000);
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String req = in.readLine();
        // read the header lines, so closing does not reset the connection
        for (String h = req; null != h && 0 < h.length(); h = in.readLine())
          ;
        String body = null == req ? null : answer(req);
        OutputStream out = s.getOutputStream();
        out.write(((null == body ? "HTTP/1.0 404 Not Found\r\n\r\n"
                                 : "HTTP/1.0 200 OK\r\nContent-Type: text/xml; charset=UTF-8\r\n\r\n" + body))
                  .getBytes(StandardCharsets.UTF_8));
        out.flush();
      }
      catch (IOException e)
      {
        if (!ivServer.isClosed())
          System.err.println("LinuxGatherer: " + e);
      }
    }
  }

  /**
   * The reply body for a request line "GET target HTTP/1.x"; quotes, ';' and blanks come
   * unencoded. null for an unknown path.
   */
  String answer(String req)
  {
    int e = req.lastIndexOf(" HTTP/");
    String target = req.substring(req.indexOf(' ') + 1, e > 0 ? e : req.length());
    int q = target.indexOf('?');
    String path = q < 0 ? target : target.substring(0, q);
    Hashtable par = new Hashtable();
    for (String pv : (q < 0 ? "" : target.substring(q + 1)).split("&"))
    {
      int i = pv.indexOf('=');
      if (i > 0)
        par.put(pv.substring(0, i), URLDecoder.decode(pv.substring(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8).replace("\"", ""));
    }
    String res = (String) par.getOrDefault("resource", "");
    String type = res.substring(res.lastIndexOf(',') + 1);

    if (path.equals("/gpm/config/index.xml"))
      return ivCatalogue;
    if (path.equals("/gpm/config/contained.xml") || path.equals("/gpm/config/listmetrics.xml"))
    {
      StringBuffer b = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<contained resource=\"" + esc(res) + "\">\n");
      for (Object t : ivResTypes)
        if (type.equals(SYSTEM) ? !t.equals(SYSTEM) : type.length() == 0 && t.equals(SYSTEM))
          b.append("    <resource label=\"" + esc((String) t) + "\"/>\n");
      return b.append("</contained>\n").toString();
    }
    if (path.equals("/gpm/perform/perform.xml"))
      return perform(res, type, (String) par.getOrDefault("id", ""), (String) par.get("FILTER"),
                     par.containsKey("range") ? ((String) par.get("range")).split(",", 2)
                     : par.containsKey("startrange") ? new String[] { (String) par.get("startrange"), (String) par.getOrDefault("endrange", "") }
                     : null);
    return null;
  }

  private String perform(String res, String type, String hexId, String filterStg, String[] range)
  {
    StringBuffer b = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<perform>\n");
    b.append("  <gathererinterval seconds=\"" + ivIntervalSec + "\"/>\n");
    b.append("  <resource label=\"" + esc(res) + "\">\n");
    Integer id = null;
    try
    {
      id = Integer.valueOf(hexId, 16);
    }
    catch (NumberFormatException e)
    {
    }
    String[] m = null == id ? null : (String[]) ivMetrics.get(id);
    // the client's filter tab sends the name pattern in upper case, so names are matched in upper case
    Filter filter = new Filter(null == filterStg ? null : filterStg.toUpperCase());
    if (null == m || !m[0].equals(type) || 0 != filter.lastRc())
    {
      b.append("    <row label=\"OPEN-Error\" value=\"" + (null == m ? "no metric " + esc(hexId) : !m[0].equals(type)
               ? "metric " + esc(hexId) + " is not one of " + esc(type) : "filter " + esc(filterStg)) + "\"/>\n");
      return b.append("  </resource>\n</perform>\n").toString();
    }
    boolean list = m[2].equals("LIST");
    Vector intervals = new Vector();
    synchronized (ivHistory)
    {
      for (Object o : ivHistory)
      {
        String t = (String) ((Object[]) o)[0];
        if (null == range || (t.compareTo(range[0]) > 0 && t.compareTo(range[1]) <= 0))
          intervals.add(o);
      }
    }
    if (null == range && 0 < intervals.size())
      intervals.subList(0, intervals.size() - 1).clear();
    // the client needs a time in every reply: no stored interval gives an empty one
    if (0 == intervals.size())
      intervals.add(new Object[] { null == range ? new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) : range[1], new Hashtable() });
    for (Object o : intervals)
    {
      b.append("    <interval timestring=\"" + ((Object[]) o)[0] + "\">\n");
      b.append("      <metric id=\"" + Integer.toHexString(id.intValue()) + "\" description=\"" + esc(m[1])
               + "\" type=\"" + (list ? "multi" : "single") + "\">\n");
      ValueList vl = new ValueList();
      Hashtable names = new Hashtable();
      Vector values = (Vector) ((Hashtable) ((Object[]) o)[1]).get(id);
      for (int i = 0; null != values && i < values.size(); i++)
      {
        Value v = (Value) values.get(i);
        names.put(v.valueName().toUpperCase(), v.valueName());
        vl.addValue(new Value(0, v.valueName().toUpperCase(), v.valueString()));
      }
      if (list)
        filter.filterList(vl);
      for (int i = 0; i < vl.size(); i++)
        b.append("        <row label=\"" + esc((String) names.get(vl.valueAt(i).valueName())) + "\" value=\"" + vl.valueAt(i).valueString() + "\" ex=\"0\"/>\n");
      b.append("      </metric>\n    </interval>\n");
    }
    return b.append("  </resource>\n</perform>\n").toString();
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
