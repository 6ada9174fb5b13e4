package com.ibm.gpm.pm;

import com.ibm.gpm.DataView;
import com.ibm.gpm.ItemState;
import com.ibm.gpm.Metric;
import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.SampleSpec;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.WarningLevel;
import com.ibm.gpm.util.ErrInfo;
import com.ibm.gpm.util.TimeFmt;
import com.ibm.gpm.util.Value;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Domain for RMF. (This is the root node of the PM Tree for the RMF application.)
 *
 */
public class RMFPMDomain extends PMDomain implements Sampler, PMSectionOwner, HostClient
{
  protected static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

  /**
   * Sentinel meaning the sysplex name is not yet known; see getSysplexName().
   */
  protected static final String     NO_SPXN     = "NONOSYSPLEXXXXX";
  protected static final String        OPENING  = PMNLS.OPENING;
  protected static final String DOM_HELPID      = "1300";
  protected static final int             NUM_MI = 2;

  /**
   * Stays true until logonComplete() finds the logon queue empty. It governs logon queueing and
   * single logon.
   */
  private   static boolean         cvStartupProcessing = true;
 
  private static boolean     cvAnyDomainOpened  = false;
  /**
   * Domains that wait for the logon dialog during startup. logonComplete() opens them one at a
   * time.
   */
  private static Vector          cvLogonQueue  = new Vector();
  protected static ImageIcon cvDomainIcon;

  /**
   * Shared by all domains; see currentStartTimeMsec().
   */
  protected  static long               ivCurrentStartTimeMsec;

  protected               int                ivIntervalSec;  
  protected          Locale             ivLocale;
  protected        TimeZone           ivTimeZone;
  protected  SimpleDateFormat      ivDateFormat;
  protected  SimpleDateFormat      ivDefDateFormat;

  //
  //Set up structures to debug any closed sysplex problems
  //
  protected static final Vector cvClosedSysplex = new Vector(50);

  static
  {
    try
    {
      // The file name is resolved against the working directory. A missing file gives an icon
      // without an image, not an exception.
      cvDomainIcon = new ImageIcon("rmfdom.gif");
    }
    catch(Exception e)
    {
      System.err.println(("RMFPMDomain static " + "Couldn't load image: " + e));
    }
  }

  /**
   * Empty constructor.
   */
  public RMFPMDomain()
  {
    init();
  }

  /**
   * Constructor.
   *
   */
  public RMFPMDomain(String id)
  {
    super(id);
    init();
  }

  /**
   * Constructor.
   */
  public RMFPMDomain( String id, 
                      String hostName, 
                      int portNum,
                      String ivUserId,
                      int commToSec,
                      Locale locale,
                      TimeZone timezone,
                      int xmlPortNum,
                      boolean useXml,
                      boolean singleLogon)
  {
    super(id);
    init();

    ivHostName = hostName;
    createRMFSysplex();
    ivPort = portNum;
    ivXmlPort = xmlPortNum;
    ivUseXml = useXml;
    ivDB2SSID = "";
    this.ivUserId = ivUserId;
    ivCommToSec = commToSec;
    ivSingleLogon = singleLogon;
 
    // Locale and time zone are stored only when they differ from the client's. Otherwise they stay
    // null, and getAVA writes nothing for them.
    if (! TimeFmt.matchLocales( PerfMon.getLocale(), 
                                locale ) )
    {
      ivLocale = locale;
    }

    if (! TimeFmt.matchTimeZones( PerfMon.getTimeZone(), 
                                  timezone ) )
    {
      ivTimeZone = timezone;
    }
  }

  /**
   * This is a helper for methods that are called only for open domains.
   * It protects against null pointers (in the case of a closed domain, 
   * there are no RMFSysplex objects ) 
   * There should really be only one RMFSysplex, but we are not checking
   * here for that condition. 
   * @returns  the first RMFSysplex object of this open domain; if no such object can be found, return null
   */  
  protected RMFSysplex getSysplex()
  {
    // Element 0 of the resources is taken to be the RMFSysplex. The cast throws ClassCastException
    // if another resource type sits there.
    if( isOpen() && 
        !(getResources().isEmpty()) && 
        0 != numberOfResources() ) 
    {
      RMFSysplex sysplex = (RMFSysplex)getResources().elementAt(0);
      return sysplex;
    }
    return null;
  }

  /**
   * Called at startup time, after the domain is created from data in the cfg file.
   * Here we do not restore any saved samples in this domain.
   */
  public void postSavedSamples()
  {
  }

  //=====================================================
  //
  //                Contained Resource methods
  //
  //=====================================================

  // Data required by DB2/DDF reports
  /* Vector of data strings (don't make a list of strings, because this allows us to have a
   * Hashtable in RMFPMAppl with the DB2 SSIDs as keys */
  protected static Vector cvDB2SSIDs = new Vector(100);

  /**
   * Returns the shared static Vector itself, so changes are seen by every domain.
   */
  public static Vector getDB2SSIDs()
  {
    return cvDB2SSIDs;
  }

  public void clearDB2SSIDs()
  {
    // Clears the shared list for all domains, not only this one.
    ivDB2SSID = "";

    cvDB2SSIDs.removeAllElements();
  }

  /**
   * Request that sysplex resource objects be created for this domain.
   */
  void requestSysplex()
  {
    if (!isOpen())  return;
 
    // Only requests while fewer than 3 resources are held, so repeated calls on a populated domain
    // send nothing.
    if ( numberOfResources() < 3 )
    {
      getContainedForRes(new RMFPMResource(",,", true));
    }
  }
  
  /** DB2 subsystem IDs of this domain, separated by blanks */
  protected  String              ivDB2SSID;
  /** TCP/IP port number for XML connection to the server */
  protected  int                 ivXmlPort;
  
  /** True if Resource are known to be contained */
  public boolean  hasContained()
  {
    boolean ok = false;
    if (isOpen())
    {
      RMFSysplex sysplex = getSysplex();
      ok = (null == sysplex) ? false : sysplex.hasContained();
    }  
    return ok;
  }

  public String deprecated_getStartupPerfDesk()
  {
    return(ivStartupPD);
  }

  public DDSSession getDDSSession()
  {
    return(ivHostMsgHdlr.getDDSSession());
  }

  /**
   * Get the contained resources of the sysplex.
   * If the domain is closed or has no sysplex, return is null.
   */
  public Vector getContained()
  {
    if( ! isOpen() ) 
    {
      // Listeners are notified with null so that a requester learns that no list exists.
      notifyContained(null);
      return null;
    }

    RMFSysplex sysplex = getSysplex();
    if (null == sysplex) 
    {
      notifyContained(null);
      return null;
    }
    
    return sysplex.getContained();
  }
  
  /**
   * Return icon for the RMFSysplex resource; the domain icon if no sysplex is found.
   */
  public ImageIcon getIcon()
  {
    ImageIcon icon = cvDomainIcon;
    if ( isOpen() ) 
    {
      RMFSysplex sysplex = getSysplex();

      if ( null != sysplex )
      {
        icon = sysplex.getIcon();
      }
    }
    return icon;
  }

  /**
   * Obtain local sysplex name 
   * (this name is computed by the server). 
   * @returns name for local sysplex
   */
  public String getSysplexName()
  {
    // NO_SPXN means the name is not yet known. If neither the XML query nor a contained response
    // has set it, the domain id is cached in its place, so later calls do not query again.
    if (ivSysplexName.equals(NO_SPXN))
    {
      if ( ivUseXml && isOpen() )
      {
        this.xmlOpen("/gpm/config/contained.xml?resource=,,SYSPLEX");
      }
       
      // still unknown: fall back to the domain id
      if (ivSysplexName.equals(NO_SPXN))
      {
        ivSysplexName = getId();
      }
    } 
    return ivSysplexName;
  }

  /**
   * Get the root resource name of the xml tree.
   * The default root.resource is SYSPLEX (i.e. ",,SYSPLEX"). 
   */
  public String getRootResource() 
  {
    String urlString = 
      "http://" + ivHostName + ":" + 
      Integer.toString(ivXmlPort) + 
      "/gpm/config/root";
     
    URL ddsUrl = open_ddsUrl(urlString);
    // a domain that does not use XML (such as the simulator) is not asked over HTTP
    if ( ivUseXml && open_bufIn(ddsUrl) )
    {
      // read the response and extract the resourcename
      // use String indexOf to parse the xml
      String inputLine = null;
      int idx = 0;
      while ((inputLine = readNextLine()) != null) 
      {
        // indexOf gives -1 when the tag is absent, so the sum is 16 and the line is skipped. On a
        // match, the label text starts 17 characters after the tag, which is the length of
        // <resource label=".
        if ( (idx = inputLine.indexOf("<resource label=\""))+17 > 16 )
        {
          int idx2 = inputLine.indexOf("\"", idx+17);
 
          return inputLine.substring(idx+17, idx2);
        }
      }
    }

    // otherwise return default:
    return new String(",,SYSPLEX");
  }

  /**
   * Request the contained list for the specified resource.
   */
  public void getContainedForRes(RMFPMResource resource)
  {
    if( isOpen() )
    {
      if (null != ivHostMsgHdlr )
      {
        Requests reqs = new Requests(1);
        // the sysplex is asked for with an empty ULQ, as in sample_xml (its ULQ holds the domain id)
        int uniqueId  = reqs.addContainedResourcesReq(  resource.getResTypeId().equals("SYSPLEX") ? "" : resource.getResULQ(), 
                                                        resolveResName(resource.getResName(),
                                                        resource.getResTypeId() ), 
                                                        // handle resName specially for SYSPLEX
                                                        resource.getResTypeId() );
  
        reqs.setCorrelationObj(uniqueId, resource );  
        ivHostMsgHdlr.enqueueMsg(3, reqs, null);     
      }
    }
  }

  /**
   * Get a list of work scopes. The provided resource type id and name are used 
   * to select the work scopes.
   * @param refresh      true indicates that the search is for a new list; false allows a list to be reused 
   * @param resName      the resource name for the desired list
   * @param resTypeId    the resource type id for the desired list
   * @param wscopetypeId the work scope type. This parameter is not used.
   * @returns a Vector of work scopes if it already exists; otherwise null
   */
  public Vector getWscopeList( boolean   refresh, 
                                 String  resName, 
                                 String  resTypeId, 
                                 String  wscopetypeId) 
  {
    // if the list already exists, don't re-request it
    Vector wscopeList =  getCachedWscopeList(resName+resTypeId); // hash on name and type  
    // The cached list is reused unless refresh is set, and the caller still gets a type 1 list
    // event. On refresh the cached Vector is emptied in place, so anyone holding it sees it empty
    // until the new response replaces the table entry.
    if ( null != wscopeList && 
         false == refresh  )    
    {
      postListReady(wscopeList,1);  
      return wscopeList;
    }
    else if ( null != wscopeList ) 
    {
      wscopeList.removeAllElements();
    }
    Requests reqs = new Requests(1);
    int uniqueId  = reqs.addWorkscopeListReq(
                                               "", 
                                               resolveResName(resName, resTypeId),
                                               resTypeId);
    // handle resName specially for SYSPLEX
 
    reqs.setCorrelationObj(uniqueId, resName+resTypeId);
    ivHostMsgHdlr.enqueueMsg(3, reqs, null);
    // null means the list will arrive later through a type 1 list event.
    return null;
  }
 
  /**
   * Save the wscopeList for a key; the key is typically the resName and resType.
   * A wscopeList can then be retrieved through the corresponding key.
   */
  protected void addWscopeList( String key, 
                                Vector wscopeList)
  {
    makeHtWscopeLists();
    ivHtWscopeLists.put( key, wscopeList ); 
  }

  /**
   * Search for a previously saved wscopeList using a key. The key
   * is typically the resName and resType.
   * @returns the saved wscopeList if it could be found; otherwise returns null.
   */
  protected Vector getCachedWscopeList(String key)
  {
    makeHtWscopeLists();
    return (Vector)ivHtWscopeLists.get(key);
  }

  /** Initialize the globally accessible wscopeList table */
  protected void makeHtWscopeLists()
  {
    if ( null == ivHtWscopeLists )
    {
      // A load factor of 1.0 lets the table fill all 20 slots before it grows.
      ivHtWscopeLists = new Hashtable(20, (float)1.0);
    }
  }
  
  /**
   * Request the list of a specified resource name and type id. This method can be used 
   * for temporary lists only used by the controller.
   */
  public Vector getResList( boolean   refresh, 
                             String resUlq, 
                             String resName, 
                             String resTypeId, 
                             char   listType) 
  {
    // The key concatenates ULQ, name, type and list type with no separator. handleResListResp
    // stores the response under this same key.
    String key = resUlq + resName + resTypeId + listType; // hash on name and type

    // if the list already exists, don't re-request it
    Vector resList =  getCachedResList(key);  
    if ( null != resList && 
         false == refresh  )    
    {
      postListReady( resList, 2 );  
      return resList;
    }
    else if ( null != resList ) 
    {
      resList.removeAllElements();
    }
    Requests reqs = new Requests(1);
    int uniqueId  = reqs.addResourceListReq(
                                               resUlq,
                                               resolveResName(resName, resTypeId),  
                                               resTypeId,
                                               listType);
    reqs.setCorrelationObj(uniqueId, key);
    ivHostMsgHdlr.enqueueMsg(3, reqs, null);
    return null;
  }
  
  /* 
   * Hash tables for the requested lists. 
   */
  protected Hashtable ivHtWscopeLists;
  protected Hashtable ivHtResLists;
 
  /**
   * Save the resList for a key; the key is typically the resName and resType.
   * A resList can then be retrieved through the corresponding key.
   */
  protected void addResList(String key, Vector resList) 
  {
    makeHtResLists();
    // Hashtable rejects null keys and values, hence the check. An empty response yields a null
    // list, which is only logged and not cached.
    if ( null != key && null != resList )
    {
      ivHtResLists.put(key, resList); 
    }
    else
    {
      System.err.println("RMFPMDomain.addResList() ***error*** "+
                         "key=" + key + 
                         " resList=" + resList);
    }
  }

  /**
   * Search for a previously saved resList using a key. The key
   * is typically the resName and resType.
   * @returns the saved resList if it could be found; otherwise returns null.
   */
  protected Vector getCachedResList(String key) 
  {
    makeHtResLists();
    return (Vector)ivHtResLists.get(key);
  }

  /** Initialize the globally accessible resList table */
  protected void makeHtResLists()
  {
    if ( null == ivHtResLists )
    {
      ivHtResLists = new Hashtable(20, (float)1.0);
    }
  }

  /** 
   * Listeners that want to be notified when a list is ready
   */
  protected ListN  ivListNotifier;
  
  /**
   * Register to be notified for list events
   * @return  true if the registration succeeds  
   */
  public boolean registerListObserver(Observer wscopeListNr)
  {
    if( null == wscopeListNr )  return false;

    // ivListNotifier is created in init(), which every constructor calls.
    ivListNotifier.addObserver(wscopeListNr);

    return true; 
  }
  
  /**
   * De-register an observer of list events
   * @return  always false  
   */
  public boolean deregisterListObserver(Observer wscopeListNr)
  {
    if( null == wscopeListNr )  return false;

    ivListNotifier.deleteObserver(wscopeListNr);

    return false; 
  }

  /**
   * Notify that a list is ready.
   * @param wrlEvent  the list ready event. The event has the needed
   * properties for the notification of the controller.
   */
  public void listReady(ListEvent wrlEvent)
  {
    ivListNotifier.notifyObservers(wrlEvent);     
  }

  /**
   * Observable class for notify
   */
  static class ListN extends Observable
  {
    private final RMFPMDomain domain;

    ListN(RMFPMDomain domain)
    {
      this.domain = domain;
    }

    public void notifyObservers(Object arg)
    {
      // Observable only notifies while its changed flag is set, and notifyObservers clears the
      // flag again. That is why the flag is set on every call.
      setChanged();
      super.notifyObservers(arg);
    } 
  }

  //======================================================
  //
  //             Resource Properties (New)
  //
  //======================================================

  /* This class defines the model for the XML table contents */
  static class ResourcePropertiesTableModel  extends AbstractTableModel 
  {
    private String[][] iv_data;
    private int iv_numRows;
    private final RMFPMDomain domain;
    
    public ResourcePropertiesTableModel(RMFPMDomain domain) 
    {
      this.domain = domain;
      iv_numRows = 0;
      // Initial capacity of 20 rows. add() grows the array when it is full.
      iv_data = new String[20][2];
    }
     
    public String getColumnName(int col) {return "";}
    public Object getValueAt(int row, int col) 
    {return iv_data[row][col]; }
     
    public Class getColumnClass(int c) 
    {return getValueAt(0, c).getClass();}
    
    public Dimension getPreferredSize() 
    {
      // 16 pixels per row plus 37. For example, 10 rows give 400 x 197.
      return new Dimension(400, 16*iv_numRows+21+16);
    }
    public int getColumnCount() { return 2; }
    public int getRowCount() { return iv_numRows; }
    
    public void add(String value1, String value2) 
    {
      if (iv_numRows == iv_data.length)
      {
        String[][] grown = new String[iv_data.length * 2][2];
        System.arraycopy(iv_data, 0, grown, 0, iv_numRows);
        iv_data = grown;
      }
      iv_data[iv_numRows][0] = value1;
      iv_data[iv_numRows][1] = value2;
      iv_numRows++;
    }
  }

  /**
   * Get resource properties of a region, contained within this domain. 
   */
  public void getResourceProperties(RMFPMResource resource)
  {
  
    if (ivUseXml)
      this.getResourceProperties_xml(resource);
    else
      new ResPropBrowser(this, resource, null);
  }  

  /** 
   * Construct a Properties Browser in xml mode to make all properties 
   * viewable at once.
   */
  private void getResourceProperties_xml(RMFPMResource resource)
  {
    int numRows = 0;
    String tableHeader = "";
    BufferedReader in;

    String urlString = 
          "http://" + ivHostName + ":" + 
          Integer.toString(ivXmlPort) + 
          "/gpm/config/details.xml?resource=\"" +resource.getResULQ() +"," +
          URLEncoder.encode(resource.getResName()) +"," + resource.getResTypeId() + "\"";
    
    String s;
    URL ddsUrl = null;
    try {
      ddsUrl = new URL(urlString);
    }
    catch(MalformedURLException e) {
      System.err.println( " Malformed URL Exception");
      System.err.println(e);
      return;
    }

    try {
      in = new BufferedReader(
        new InputStreamReader( ddsUrl.openStream() ) );
    }
    catch (IOException e) {
      System.err.println(e);
      return;
    }

    if(null == in) return;
      
    // Create a new empty jtable and a dataModel
    JTable table = new JTable();
    ResourcePropertiesTableModel dataModel = 
      new ResourcePropertiesTableModel(this); 
      
    // use String indexOf to parse the xml
    int idx = 0;                            
    try {
      while ((s = in.readLine()) != null) {
        // get table header
        if ((idx = s.indexOf("<attributes resource=\"")+22) > 21) {   
          int idx2 = s.indexOf("\"", idx);
          tableHeader = s.substring(idx, idx2);
        }
      
        // get column1Data, column2Data
        if ( (idx = s.indexOf("<attribute desc=\"") + 17) > 16 ) {
          int idx2 = s.indexOf("\"", idx);
          // get everything between idx and idx2
          int idx3 = s.indexOf("value=\"", idx2)+7;
          int idx4 = s.indexOf("\"", idx3); 
          String column1Data = s.substring(idx, idx2);
          String column2Data = s.substring(idx3, idx4);
          dataModel.add(column1Data, column2Data);
        }
      }
      in.close();
    } catch (IOException e) {
      System.err.println(e);
      try { in.close(); } catch (IOException e2) { System.err.println(e2); }
      return;
    }
    table.setModel(dataModel);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
     
    JScrollPane scrollPane = new JScrollPane(new JTable(dataModel));
    JFrame frame = new JFrame( tableHeader );

    // hardcoded icon
    frame.setIconImage( new ImageIcon("TXT.GIF").getImage() );
  
    frame.getContentPane().add(scrollPane); 
    frame.setSize(dataModel.getPreferredSize());

    Point selectedPoint = PerfMon.getSelectedPoint();
    PerfMon.adjustDialog( PMFrame.getFrame(),
      frame, 
      selectedPoint.x,
      selectedPoint.y);
    frame.show();
  }

  
  
  public void getResourceProperties_traditional(RMFPMResource resource)
  {
    Requests reqs = new Requests(1);
      
    // request the indexed attributes of the resource
    int uniqueId  = reqs.addIndexedAttrReq(resource.getResULQ(),
                                           resolveResName(resource.getResName(),
                                           resource.getResTypeId() ),
                                           resource.getResTypeId());
      
    reqs.setCorrelationObj(uniqueId, resource);
    if (reqs != null)
      ivHostMsgHdlr.enqueueMsg(3, reqs, null);
    else 
      PerfMon.dispPMErrMsg( "Specified Resource does not exist.", 3 );
  }
  
  //=====================================================
  //
  //                       PMSampler methods
  //
  //=====================================================

  /** 
   * The global, optionally opened, generic PerfDesk 
   * Note: there may be other PerfDesk objects as well - these
   * are domain specific
   */
  private PerfDesk iv_genericPD; 
 
  /**
   * Set the global generic perf desk to the specified perfdesk 
   * @param pd  the generic perf desk
   */
  public void setGenericPD(PerfDesk pd)
  {
    iv_genericPD = pd;
  }  

  // documentation inherited from the interface 
  public int getIntervalSec(PMResource resource) { 
    return ivIntervalSec;
  }
  
  //=======================================
  //
  //            Send HC messages
  //
  //=======================================

  private static boolean cv_firstRunForTest = true; // special handling of the first
                                                    // open of the test system

  private boolean  iv_rmi   = false;

  /** 
   * Open this domain (called from a macro)
   */
  public void rmi_open()
  {
    // A macro open sets iv_rmi, which makes startToHost() log on through singleLogon() without
    // showing the dialog. Unlike open(), it neither leaves the logon queue nor applies the
    // test-host handling.
    iv_rmi   = true;
 
    //Remove this domain from the closedSysplex vector (if it's there)
    cvClosedSysplex.remove(ivHostName);

    //If state not Closed, then just leave it as it is
    if ( ItemState.isState(ivState, ItemState.ST_CLOSED) )
    {
      setState(ItemState.ST_OPENING);            // Set state to OPENING
      ivHostMsgHdlr = new HostMsgHdlr(this);   //Creates host msg hdlr
     
      notifyChanged();
     
      startToHost();
    }
  }

  /**
   * Open this domain.
   * Listener will be notified when the open completes.
   * Attempts to get metric values w/o completing the open will
   * return errors.
   */
  public int open()                                                  // Open the domain
  {
    iv_rmi   = false;
    
    // A domain opened directly leaves the startup logon queue, so that logonComplete() does not
    // open it a second time.
    cvLogonQueue.remove(this);

    //Remove this domain from the closedSysplex vector (if it's there)
    cvClosedSysplex.remove(ivHostName);

    //xml will not be used if test system;
    if (ivHostName.equals("_test")){
      ivUseXml = false;
    }

    //If state not Closed, then just leave it as it is
    if ( ItemState.isState(ivState, ItemState.ST_CLOSED) )
    {
      setState(ItemState.ST_OPENING);            // Set state to OPENING
      ivHostMsgHdlr = new HostMsgHdlr(this);   //Creates host msg hdlr

      notifyChanged();

      //
      // One-time handling of the first open of the
      // test system (_test)
      //

      if ((ivHostName.equals("_test"))
        && (cv_firstRunForTest == true))
      {
         // set this to false so that
         // we don't run this part next time we
         // open it.

        cv_firstRunForTest = false;

        logonComplete(ItemState.ST_CANCEL);
         // Now close the domain
        close();

        // forced reopen
        open();
      }

      return startToHost();
    }
    else
    {
      return 4;
    }
  }

  /**
   * Get the domain label
   */
  public String toString()
  {
    // While opening (state 2), the label gets the opening suffix instead of the normal appendix.
    return getDescription() + (ItemState.isState(ivState, ItemState.ST_OPENING) ?
                               " - " + OPENING : getAppendix() );
  }

  /**
   * Close this domain.
   */
  public boolean close()
  {
    // The disconnect message is only sent when a valid handler exists. The domain is reset to
    // closed whatever its prior state.
    if ( isOpen() )
    {
      if( null != ivHostMsgHdlr && ivHostMsgHdlr.isValid() )
      {
        setState(ItemState.ST_CLOSING);
        ivHostMsgHdlr.enqueueMsg(2, null, null);
      }
    }
  
    // reset array of PMAction's to force update()
    ivMustUpdateActions = true;
    ivHostMsgHdlr = null;  // not active any longer

    setDescription(getId());
    notifyChanged();
    setState(ItemState.ST_CLOSED);

    PMFrame.setCursorToDefault();

    // Every close appends the host name, and each open removes one occurrence.
    cvClosedSysplex.addElement(ivHostName);
    return true;
  }

  // Menu actions of this domain
  protected PMAction[] ivPMActionArray;

  /**
   * Get all custom items - the change action is the first action
   * and is defined in this (domain) class (rather than the sysplex 
   * class). 
   * In addition get additional actions of the sysplex.
   */
  protected PMAction[] getMoreActions()
  {
    // Rebuilt after state changes through ivMustUpdateActions. Change is at index 0, sysplex
    // actions at 1..n, Help last. With 3 sysplex actions the array has 5 entries and the loop
    // leaves i at 3, so Help lands at index 4. With none, i stays 0 and Help is at index 1.
    if ( null == ivPMActionArray || mustUpdateActions() )
    {
      // get sysplex actions
      PMAction sysplexActions[] = null; // initialize to prevent compiler error 
      int numSysplexActions = 0;
      if ( isOpen() )
      {
        RMFSysplex sysplex = getSysplex();
        if ( null != sysplex )
        {
          sysplexActions = getSysplex().getMoreActions();
          if( null != sysplexActions ) 
          {
            numSysplexActions = sysplexActions.length;
          }
        }
      }
      // add right number of PM cust items to the menu
      ivPMActionArray = new PMAction[NUM_MI + numSysplexActions];
      int i = 0;
      ivPMActionArray[i]  = new ChangeAction(this);
      for( i = 0; i < numSysplexActions; i++)
      {
        ivPMActionArray[i+1] = sysplexActions[i];
      }
      ivPMActionArray[i+1]  = new HelpAction(this);
      ivMustUpdateActions   = false;
    }
    return ivPMActionArray;
  }

  /**
   * Indicates that the action array (with its customized item) needs to be
   * updated.
   */
  protected  boolean mustUpdateActions()  
  {
    return ivMustUpdateActions;
  }

  protected boolean ivMustUpdateActions;

  //=================================================================
  //
  // Get a resource name given the type id of the resource. Need to 
  // get the name specifically for the sysplex type because:
  // 0. the name may not be specified 
  // 1. the name may be set to "*" in the cfg file
  // 2. for other types the wildcard "*" works fine
  // 3. but the SYSPLEX resource needs to refer to the real name, which sometimes
  // is not retrieved prior to the resource fetches and thus needs to be retrieved 
  //==================================================================
  protected String resolveResName(String resName, String resTypeId)
  {
    // resTypeId must not be null. For SYSPLEX, a null, empty or "*" name is replaced by the real
    // sysplex name, since the wildcard does not work there. Other types pass through unchanged.
    // Fetching the name may issue an XML request.
    return (!resTypeId.equals("SYSPLEX") ? 
            resName :
            (null != resName && 
             0 != resName.length() &&
             !resName.equals("*") ? 
              resName : 
              getSysplexName() ) ); 
  }
  
  //
  // Showing a time for a resource in a locale format with the local
  // time zone requires a date time formatter on the client.
  // Each connection can have a different time locale.
  //
 
  public void setTimeZone(TimeZone tz)
  {
    ivTimeZone = tz;
  }
 
  public void setLocale(Locale lcl)
  {
    ivLocale = lcl;
  }
 
  /**
   * Time zone format generally follows cfg, otherwise client.
   */
  public void timeZoneChanged()
  {
    // Only update the automatic formats (no time zone).
    if (null == ivTimeZone)
    {
      // Only a domain without its own time zone follows the client's, so only then are the formats
      // rebuilt.
      refreshDateFormat();
    }
  }
 
  /**
   * Locale format generally follows cfg, otherwise client.
   */
  public void localeChanged()
  {
    // Only update the automatic formats (no locale).
    if (null == ivLocale)
    {
      // Only a domain without its own locale follows the client's, so only then are the formats
      // rebuilt.
      refreshDateFormat();
    }
  }
 
  protected void refreshDateFormat()
  {
    // Clearing each cached formatter forces the getters to rebuild it with the current locale and
    // time zone. The shared start time is reset for the same reason.
    ivDateFormat = null;
    getDateFormat();
    ivDefDateFormat = null;
    getDefaultDateFormat();
    ivCurrentStartTimeMsec = 0;
    currentStartTimeMsec();
    if (getHostName().equals("_test"))
    {
      RMFSim.setDateFormat(getLocale(), getTimeZone());
    }
  }
 
  protected long currentStartTimeMsec()
  {
    if (0 == ivCurrentStartTimeMsec)
    {
      // This cache is a static field, so all domains share the first value computed, parsed with
      // that domain's date format. refreshDateFormat() on any domain resets it, and 0 means not
      // yet computed.
      ivCurrentStartTimeMsec = TimeFmt.timeFromStamp(getDateFormat(),
                                                     "20401231000000");
    }
    return ivCurrentStartTimeMsec;
  }


  /**
   * Sample for a metric path. The sample request is either read via XML
   * or enqueued to the host message handler.
   * Note: one request per SampleSpec is done at once
   * @returns true if the sample request was processed.
   */
  public boolean sample(SampleSpec sampleSpec)
  {
    // Stopped or suspended specs are not sampled and report false.
    boolean processed = false;

    if (  null != sampleSpec        &&
          isOpen()                  &&
          !(sampleSpec.isStopped()) &&
          !(sampleSpec.isSuspended()) )
    {
      if (ivUseXml) 
        processed = this.sample_xml(sampleSpec);
      else
        processed = this.sample_traditional(sampleSpec);
    }
    return processed;
  }
  
  private boolean sample_xml(SampleSpec sampleSpec)
  {
    Workscope wscope = null;
    WarningLevel warnLevel = null;
    if ( null != sampleSpec && isOpen() )
    {
      String strValue = "";
      String timestamp = "";
      // A sample that starts more than 60 seconds in the past is historical and gets an explicit
      // range parameter. A recent one asks for the current data.
      boolean historical = new Date(sampleSpec.getStartTime()+60000).before(new Date());
      String startTimeStamp = "";
      String stopTimeStamp = "";
      if (historical)
      {
        StringBuffer strBuffer = new StringBuffer(toSeriesTimestamp(PMDomain.timestampFormatter.
              format(new Date(sampleSpec.getStartTime()))));
        // Removes the separators of the yyyy/MM/dd HH:mm:ss form. Each deletion shifts the rest
        // left by one, so deleting at 4, 6, 8, 10 and 12 turns "yyyy/MM/dd HH:mm:ss" into
        // "yyyyMMddHHmmss".
        for (int i = 4; i < 14; i+=2) strBuffer.deleteCharAt(i);
        startTimeStamp = strBuffer.toString();
        // The range end is the start plus one server interval. While ivIntervalSec is still 0,
        // both ends are equal.
        strBuffer = new StringBuffer(toSeriesTimestamp(PMDomain.timestampFormatter.
              format(new Date(sampleSpec.getStartTime()+ivIntervalSec*1000))));
        for (int i = 4; i < 14; i+=2) strBuffer.deleteCharAt(i);
        stopTimeStamp = strBuffer.toString();
      }

      if ( null != sampleSpec && null != sampleSpec.getMetric() )
      {
        RMFMetricVars metricVars = (RMFMetricVars) sampleSpec.getMetricVars();
        // Default filter used when the sample has no metric variables.
        String filter = "ORD=VD;HI=20";
        if ( null != metricVars)
        {
          wscope = metricVars.getWorkscope();
          filter = metricVars.getFilter();
        }
        
        String s;
        URL ddsUrl = null;
        BufferedReader in;
        try
        {
          if( null == sampleSpec.getResource() )
          {
            System.err.println("RMFPMDomain.sample(): resource not initialized");
            return  false;
          }
          // get the name of the machine we are sampling
          String resourceName = sampleSpec.getResource().toString();
          String mvsImageName = resourceName.substring(0, resourceName.indexOf(","));

          // determine ResType and set name String
          if (sampleSpec.getResource().getResTypeId().equals("MVS_IMAGE"))
          {// wildcard for MVS IMAGE
            mvsImageName = "*," + mvsImageName;
          }
          else       // not MVS IMAGE
          {// wildcard for others
            mvsImageName = mvsImageName + ",*";
          }

          RMFPMResource resource = (RMFPMResource)sampleSpec.getResource();
          // A SYSPLEX resource with a nonempty ULQ is rewritten to an empty ULQ and the current
          // sysplex name before the URL is built.
          if (resource.getResTypeId().equals("SYSPLEX") && 
            resource.getResULQ().length()>0)
          {
            resource.alterResource(","+ivSysplexName+",SYSPLEX");
          }
       
          // The quotes around resource, filter and range are part of the query. Only the resource
          // name is URL-encoded, and the metric id is sent in hexadecimal.
          String ddsUrlStrng = 
            "http://" + ivHostName + ":" + 
            Integer.toString(ivXmlPort) + "/gpm/perform/perform.xml?resource=\"" +resource.getResULQ() +"," +
            URLEncoder.encode(resource.getResName()) +"," + resource.getResTypeId() + "\"&id=" + Integer.toHexString(sampleSpec.getMetric().metricId()) +
            "&FILTER=\"" + filter  +
            (historical ? ("\"&range=\"" + startTimeStamp + "," + stopTimeStamp) : "") +    
            "\"";
          //
          // The wscope may not be initialized (e.g. in the case of a 
          // SYSPLEX based request).
          //
          if (null != wscope)
          {
            ddsUrlStrng += "&WORKSCOPE=\"" + wscope.toString() + "\"";
          }

          if (PerfMon.trace()) {
            System.out.println(ddsUrlStrng);
          }
          ddsUrl = new URL( ddsUrlStrng);
        }
        catch(MalformedURLException e)
        {
          System.err.println( " Malformed URL Exception");
          System.err.println(e);
          return false;
        }
       
        try {
          in = new BufferedReader(
             new InputStreamReader( ddsUrl.openStream() ) );
        }
        catch (IOException e) {
          System.err.println(e);
          return false;
        }

        boolean typeMulti = false;
        boolean firstValue = true;    //when handling multiple value, it will gives ","

        if(null!= in)
        {
          // read the response and extract the rows
          // use String indexOf to parse the xml
          int idx;
          
          try {
            while ((s = in.readLine()) != null) 
            {
              // now check if the returned data type is multivalueType
              typeMulti |= (s.indexOf("type=\"multi\"")>0);
              // get strValue
              if( (idx = s.indexOf("<row label=\"") + 12) > 11 )   
              {                   
                // Rows after the first are separated by commas, giving "label value,label value".
                // If a second row arrives before type="multi" has been seen, this is only logged;
                // the row is still appended.
                if(!firstValue)
                {
                  if(!typeMulti)
                    System.err.println("error: multiple value but not type multi in XML");
                  strValue += ",";
                }
                else firstValue = false;
                
                int idx2 = s.indexOf("\"", idx);
                // get everything between idx and idx2
                strValue += (s.substring(idx, idx2) + " ");
                int idx3 = s.indexOf("value=\"", idx2) + 7;
                // value=" is optional. When it is absent idx3 is 6, which fails the test, and only
                // the label goes into strValue.
                if(idx3>7+idx2)
                {
                  int idx4 = s.indexOf("\"", idx3);
                  // get everything between idx3 and idx4
                  strValue += s.substring(idx3, idx4);
                }
                // get warnLevel, if potential
                int idx5 = s.indexOf("ex=\"", idx3) + 4;
                if (idx5 > 4 + idx3)
                {
                  int idx6 = s.indexOf("\"", idx5);
                  // get everything between idx5 and idx6
                  warnLevel = new WarningLevel(s.substring(idx5, idx6));
                }
              }
              // get timestamp
              else if( (idx = s.indexOf("timestring=\"") + 12) > 12 )
              {                   
                int idx2 = s.indexOf("\"", idx);
                // get everything between idx and idx2
                timestamp = s.substring(idx, idx2);
              }
              // get interval time
              else if( (idx = s.indexOf("gatherinterval seconds=\"") + 24) > 24 )
              {                   
                int idx2 = s.indexOf("\"", idx);
                // get everything between idx and idx2
                ivIntervalSec = new Integer(s.substring(idx, idx2)).intValue();
              }
              // get error msg
              else if( (idx = s.indexOf("<message severity=\"") + 28) > 28 )
              {                   
                // The severity is the single character right after severity=", 19 characters into
                // the tag (idx minus 9). The message text runs from 28 characters into the tag up
                // to the next quote. A severity of 3 or more shows the text and abandons the whole
                // sample.
                int severity = new Integer(s.substring(idx-9,idx-8)).intValue();
                System.out.println("XML error message "+s + 
                  " severity "+severity); 
                
                if (severity >= 3)
                {
                  int idx2 = s.indexOf("\"", idx);
                  String errorMessage = s.substring(idx, idx2);
                  PerfMon.browseMessage(errorMessage);
                  return false;
                }
              }
            }
          } catch (IOException e) {
            System.err.println(e);
            return false;
          } finally {
            try { in.close(); } catch (IOException e) { System.err.println(e); }
          }
        }
      }
      // Without a timestring element, nothing is posted and the sample reports false.
      if ( 6 > timestamp.length() ) return false;
      
      // transform yyyymmddhhmmss into yyyy/mm/dd hh:mm:ss
      StringBuffer sBuf = new StringBuffer(timestamp);
      if (sBuf.length() > 5) {
        sBuf.insert( 4,  '/' );
        sBuf.insert( 7,  '/' ); 
        sBuf.insert( 10, ' ' );
        sBuf.insert( 13, ':' );
        sBuf.insert( 16, ':' );
      }
      timestamp = sBuf.toString();      
      // Only a nonzero warning level, taken from the last row that carried ex=", is posted as a
      // warning.
      if( null != warnLevel && warnLevel.toInt() != 0 )
      {
        postSampleDone_Warning( sampleSpec,
                                timestamp,
                                strValue,
                                warnLevel);
      }
      else
      {
        postSampleDone( sampleSpec,
                        timestamp,
                        strValue );
      }
    
      return true;
    }
    return false;
  }
  
  private boolean sample_traditional(SampleSpec sampleSpec)
  {
    Requests reqs  = null;

    // Is the sample setting available?
    RMFSampleSetting rs = (RMFSampleSetting)sampleSpec.getSampleObject();
    if ( null == rs )
    {
      rs = new RMFSampleSetting();
    }
    else
    {                 
      reqs = rs.getRequests();
    }
    // Is current Requests object up to date?
    if ( null == reqs || 
         2 == sampleSpec.getMode() ||
         rs.getMode() != sampleSpec.getMode() )
    {
      reqs = new Requests(1);
      // gather together the resource/metric/workscope
      PMResource  resource = sampleSpec.getResource();
      if ( null == resource )
      {
        System.err.println("resource == null in RMFPMDomain.sampler");
        return false;
      }
      Metric metric = sampleSpec.getMetric();
      RMFMetricVars metricVars = 
                    (RMFMetricVars)sampleSpec.getMetricVars();
      Workscope wscope = null;
      String filter = null;
      if ( null != metricVars )
      {
        wscope = metricVars.getWorkscope();
        filter = metricVars.getFilter();
      }
      // Determine time interval.
      // Interval determines samples to request.
      String startTime = null;
      String stopTime = null;
      long sampleStartMsec = 0;
      // Modes 1 and 2 sample from the spec's own start time. Any other mode uses the fixed stamp
      // from currentStartTimeMsec(). The stop time is the start plus the selected interval.
      if ( 1 == sampleSpec.getMode() || 
           2 == sampleSpec.getMode() )
      {
        sampleStartMsec = sampleSpec.getStartTime();
      }
      else
      {
        sampleStartMsec = currentStartTimeMsec();
      }
      startTime = TimeFmt.stampFromTime(getDateFormat(),
                                          sampleStartMsec);
      stopTime = TimeFmt.stampFromTime(getDateFormat(),
              sampleStartMsec+sampleSpec.getSelectedIntervalMsec());

      int uniqueId  = reqs.addMetricValuesReq(
                                              resource.getResULQ(),
                                              resolveResName(resource.getResName(),
                                              resource.getResTypeId() ), 
                                              resource.getResTypeId(),
                                              (null != wscope ? 
                                               wscope.wscopeUlq() : null),
                                              (null != wscope ? 
                                               wscope.wscopeName()  : null),
                                              (null != wscope ? 
                                               wscope.wscopeType() : null),
                                              metric.metricId(),
                                              filter,
                                              startTime,
                                              stopTime);
      reqs.setCorrelationObj(uniqueId, sampleSpec);
      rs.setRequests(reqs);
      sampleSpec.setSampleObject(rs);
    }    
    // Records the mode so that the next call can tell whether the cached Requests still fits.
    rs.setMode(sampleSpec.getMode());
    ivHostMsgHdlr.enqueueMsg(3, reqs, null);
    
    return  true;
  }

  /**
   * Return the DB2 subsystem ID of the system, if any.
   */
  public String getSSID()
  {
    return ivDB2SSID;
  }

  /**
   * If a resource is found to be potentially closed,
   * inform the user unless the host is already in the closed table.
   */
  public void handleClosedError()
  {
     RMFPMAppl appl = (RMFPMAppl)PMApplSet.applicationFromId("RMF");
     if (!cvClosedSysplex.contains(ivHostName))
     {
       // update the status bar message
        PerfMon.browseMessage(PMNLS.GPM0133I);
        cvClosedSysplex.addElement(ivHostName);
     }
  }

  /**
   * Get the name of this domain.
   */
  public String getName()
  {
    return getId();
  }

  /**
   * Get the locale associated with this domain.
   */
  public Locale getLocale()
  {
    // null means the domain follows the client's locale. The same rule applies to the time zone
    // below.
    return ( (null == ivLocale) ? PerfMon.getLocale() : ivLocale );
  }

  /**
   * Get the timezone associated with this domain.
   */
  public TimeZone getTimeZone()
  {
    return ( (null == ivTimeZone) ? PerfMon.getTimeZone() : ivTimeZone );
  }

  /**
   * Get the date/time format for RMF clients.
   */
  public String  getTimeFormat()
  {
    return "yyyyMMddHHmmss";
  }

  /**
   * Get the date format of the server time stamps.
   */
  public SimpleDateFormat getDateFormat()
  {
    // Built once. Later setLocale() or setTimeZone() calls only take effect after
    // refreshDateFormat().
    if ( null == ivDateFormat )
    {
      ivDateFormat =
        new SimpleDateFormat(getTimeFormat(), getLocale());
      ivDateFormat.setTimeZone(getTimeZone());
    }
    return ivDateFormat;
  }

  public SimpleDateFormat getDefaultDateFormat()
  {
    if ( null == ivDefDateFormat )
    {
      ivDefDateFormat =
        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
                              getLocale());
      ivDefDateFormat.setTimeZone(getTimeZone());
    }
    return ivDefDateFormat;
  }

  /**
   * Return the default interval for resources of this domain.
   * ivIntervalSec is populated by a CmdAck response or the XML gather interval.
   * @returns the interval associated with this domain  
   */  
  public int getIntervalSec() 
  { 
    return ivIntervalSec;
  }
  
  private void createRMFSysplex()
  {
    RMFSysplex sysplex = new RMFSysplex( getId(), this );
    addResource(sysplex);
    getContainedForRes(sysplex);
  }
  
  //=========================================================================
  //
  //                             AVA data management
  //
  //=========================================================================

  /** 
   * Set an attribute and value pair.
   * Not supported for this domain.
   */
  public boolean addAVAItem(String ava, String val)
  {
    // this function shouldn't be called
    System.err.println(this + ".addAVAItem() ***error*** " + ava + "=" + val);
    return false;
  }

  /**
   * Set an attribute to a specified value; this value is used 
   * when creating the domain node.
   */
  public boolean setAVA(String ava, String val)
  {
    boolean processed = false;
     
    RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
    if ( ava.equals("TCP_PORT") )
    {
      try
      {
        ivPort = Integer.parseInt(val);
        processed = true;
      }
      catch(NumberFormatException e)
      {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);    
        e.printStackTrace(System.err);
      }
    }
    else if ( ava.equals("XML_PORT") )
    {
      try
      {
        ivXmlPort = Integer.parseInt(val);
        processed = true;
      }
      catch(NumberFormatException e)
      {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        e.printStackTrace(System.err);     
      }
    }
    else if ( ava.equals("USE_XML") )
    {
      ivUseXml = val.equals("YES");
      processed = true;
    }
    else if ( ava.equals("COMTO") )
    {
      try
      {
        ivCommToSec = Integer.parseInt(val);
        processed = true;
      }
      catch(NumberFormatException e)
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        e.printStackTrace(System.err);
      }
    }
    // This starts a new if chain, so it is checked for every attribute. It can only switch single
    // logon on, and it leaves processed false.
    if ( ava.equals("SINGLE_LOGON") && val.equalsIgnoreCase("TRUE") )
    {
      ivSingleLogon = true;
    }
    else if ( ava.equals("HOST") )
    {
      // Each HOST assignment adds another sysplex resource and requests its contained list.
      // getSysplex() keeps using the first one.
      ivHostName = val;
      createRMFSysplex();
      processed = true;
    }
    else if ( ava.equals("SSID") )
    {
       ivDB2SSID = val;
       processed = true;
    }
    else if ( ava.equals("NAME"))
    {
      if (null != appl) {
        // A duplicate name on a domain that already has a parent removes this domain. Without a
        // parent (a copy being built), the name is taken.
        if ( null != appl.getDomainFromId(val) &&
             null != getParent() )  // is not PerfMon.copyDomain() 
        {
          appl.removeDomain(this);
          System.err.println(this + ".setAVA() ***error*** " +
              "detected duplicate domain=" + val);
          PerfMon.dispPMErrMsg(PMNLS.DUPLDOM, 3);
        }
        else
        {
          setId(PMSection.stripQuotes(val));
          setDescription(getId());
          processed = true;
        }
      }
    }
    else if ( ava.equals("USERID") )
    {
      ivUserId = val;
      processed = true;
    }
    else if ( ava.equals("START_PD") )
    {
      ivStartupPD = PMSection.stripQuotes(val);
      processed = true;
    }
    else if ( ava.equals("LOCALE") )
    {
      // "language,country" such as "de,DE" gives Locale("de", "DE"). A value without a comma gives
      // a language-only locale.
      int index = val.indexOf(',');
      String country = "";
      String language = "";
 
      if ( -1 != index )
      {
        country = val.substring( index + 1);
        language = val.substring( 0, index);
      }
      else
      {
        language = val;
      }
      ivLocale = new Locale( language, country);
      processed = true;
    }
    else if ( ava.equals("TIMEZONE") )
    {
      if( val.equals("default") )
      {
        // "default" selects the JVM default zone. TimeZone.getTimeZone falls back to GMT for an
        // unknown ID.
        val = TimeZone.getDefault().getID();
      }
      ivTimeZone = TimeZone.getTimeZone(val);
      processed = true;
    }
    return processed;
  }  

  /** 
   * Get single attribute assignment.
   */
  public String getAVA(String ava)
  {
    String retrieved = null;
    if (ava.equals("TCP_PORT"))
    {
      retrieved = Integer.toString(ivPort);
    }
    else if (ava.equals("XML_PORT"))
    {
      retrieved = Integer.toString(ivXmlPort);
    }
    else if (ava.equals("USE_XML"))
    {
      retrieved = (ivUseXml ? "YES" : "NO");
    }
    else if (ava.equals("COMTO"))
    {                           
      // 0 stands for not configured and is written as 180.
      retrieved = Integer.toString( 0 == ivCommToSec ? 180 : ivCommToSec ) ;
    }
    else if (ava.equals("SINGLE_LOGON"))
    {
      retrieved = (ivSingleLogon ? "TRUE" : "FALSE");
    }
    else if (ava.equals("HOST"))
    {
      retrieved = ivHostName;
    }
    else if (ava.equals("SSID"))
    {
      if ( null != ivDB2SSID && ivDB2SSID.length() > 0)
      {
        // Reading SSID also records each blank-separated subsystem ID in the shared cvDB2SSIDs,
        // once each.
        StringTokenizer st = new StringTokenizer(ivDB2SSID);
        while (st.hasMoreTokens()) 
        {
          String nxtToken = st.nextToken();
          if (!cvDB2SSIDs.contains(nxtToken)) 
          {
            cvDB2SSIDs.add(nxtToken);
          }
        }
        retrieved = ivDB2SSID;
      }
      else
      {
        retrieved = new String("");
      }
    }
    else if (ava.equals("NAME"))
    {
      retrieved = PMSection.addQuotes(getId());
    }
    else if (ava.equals("USERID"))
    {
      retrieved = ivUserId;
    }
    else if (ava.equals("START_PD"))
    {
      // The startup PerfDesk name is never written back.
      retrieved = new String("");
    }
    else if (ava.equals("LOCALE"))
    {
      if ( null == ivLocale )
      {
        return null;
      }
      String language = ivLocale.getLanguage();
      String country  = ivLocale.getCountry();
 
      // A locale equal to the client's is not written, so the domain keeps following the client.
      if ( TimeFmt.matchLocales( language,
                                 country,
                                 PerfMon.getLocale() ) )
      {
        return null;
      }
      retrieved = ( (0 == country.length()) ?
                     language : (language + "," + country) );
    }
    else if (ava.equals("TIMEZONE"))
    {
      if ( null == ivTimeZone )
      {
        return null;
      }
      if ( TimeFmt.matchTimeZones(PerfMon.getTimeZone(),
                                  ivTimeZone) )
      {
        return null;
      }
      retrieved = ivTimeZone.getID();
    }
    return retrieved;
  }
  
  public PMSectionOwner createSubSectionOwner(  
    String subSectionId)
  {
    System.err.println("RMFPMDomain" +  
      ".createSubSectionOwner() ***error*** cannot handle section="+
        subSectionId);
    return null;
  }
  
  public int numberOfSubSectionOwners(String subSectionId)
  {
    // The RMF domain has no sub section owners.
    return 0;
  }
  
  public PMSectionOwner getSubSectionOwnerAt(int idx,  
                                                    String subSectionId)
   {
     return null;
   }    

  //===================================================================
  //
  //                Instance Data
  //
  //===================================================================

  /** Whether to use XML for this domain */
  private boolean            ivUseXml;
  /** Set to true once additional xml metrics have been added to RMFResTypes */
  private boolean            ivMetricsRegistered;
  
  protected Requests     ivRequests;             

  /** Message handler for the communication flow to the host */
  protected  HostMsgHdlr         ivHostMsgHdlr;

  /** the logon dialog object */ 
  protected  LogonDlg        ivLogonDlg;

  protected  RMFSectDomain   ivSection;

  /** the startup perf desk name */  
  private String ivStartupPD;

  
  private boolean               iv_enableLogonCompleteMessage;
  protected int                 ivCommToSec;
  private boolean               ivSingleLogon;

  private int  cvDomainNum;  

  /**
   *  Initialize common Instance variables
   */
  protected void init()
  {
    ivMetricsRegistered = false;
    ivUseXml = true;
    ivXmlPort = 8803;
    ivSingleLogon = false;
    ivListNotifier        = new ListN(this);
    ivSysplexName         = NO_SPXN;
    iv_genericPD          = null;  
  }

  /**
   * Start the logon to the host.
   * During startup, logons are queued while a logon dialog is active.
   */
  protected synchronized int startToHost()
  {
    // 4 is returned both after starting a logon and when one is already in progress (ivLogonDlg
    // set). 3 means queued.
    int result = 4;

    //Logon dialogs queued?
    if (null == ivLogonDlg)
    {
      // If there is a logon dialog active and we are in single
      // startup processing mode, queue the connections.
      // 
      // When the logon dialog is removed - the next connection
      // can be started.
      if ( LogonDlg.dlgActive() && 
           cvStartupProcessing )
      {
        // During startup only one logon dialog is shown at a time. This domain waits in
        // cvLogonQueue in closed state, and logonComplete() opens the next queued domain.
        cvLogonQueue.add(this);
  
        setState(ItemState.ST_CLOSED);            // Set state to CLOSED
         return  3;
      }

      RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
      String hostName = getHostName();

      // When a single logon has completed, the other connections
      // are made using the cached user-id and password.
       
      if (PerfMon.cvSingleLogonCompleted &&
          ivSingleLogon) 
      {
        // Single-logon domains reuse the credentials captured by the first successful single
        // logon.
        ivPassword = PerfMon.cvSinglePassword;
        ivUserId   = PerfMon.cvSingleUserId;
      }
      
      if ( null == hostName )
      {
        // A domain without a host name is treated as the test system, whose password is always
        // "*".
        hostName = "_test";  
      }
      if ( hostName.equals("_test") )
      {
        ivPassword = "*";
      }
      
      ivLogonDlg = new LogonDlg( PerfMon.getMainWindowFrame(),
                  this, ivUserId, ivPassword );
      // Single logon at startup, or a macro open, logs on without the dialog once credentials are
      // cached. The first single logon instead marks the dialog active, so later domains queue,
      // and shows it.
      if ((ivSingleLogon && cvStartupProcessing) || iv_rmi )
      {                 
        if (PerfMon.cvSingleLogonCompleted || iv_rmi)
        {
          if (null != ivLogonDlg)
          {
            ivLogonDlg.singleLogon();
          }
        }
        else
        {
          LogonDlg.setActive();
          if ( null != ivLogonDlg )
          {
            // The dialog is shown on the Swing event thread.
            SwingUtilities.invokeLater(new ShowLogonDlg(ivLogonDlg));
          }
        }
      }
      else
      {
        // Prevent from single logon processing
        LogonDlg.setActive();
        SwingUtilities.invokeLater(new ShowLogonDlg(ivLogonDlg));
      }
    }
    return result;
  }

  public class ShowLogonDlg implements Runnable
  {
    private  LogonDlg  ivLogonDlg;
    public ShowLogonDlg(LogonDlg logonDlg)
    {
      ivLogonDlg = logonDlg;
    } 
    public synchronized void run()
    {
      ivLogonDlg.show();
    }
  }

  /**
   * Requests the interval of the server.
   */
  protected void requestInterval()
  {
    Requests reqs = new Requests(1);
    int uniqueId  = reqs.addRequestInterval();
    reqs.setCorrelationObj(uniqueId, null);
    ivHostMsgHdlr.enqueueMsg(3, reqs, null);
  }
   
  /**
   * Complete open.
   * @param logonState whether the login succeeded or not; 1 means success
   */
  public void logonComplete(int logonState)
  {
    // Cleared first so that startToHost() can start a new logon later.
    ivLogonDlg = null;
    if ( ItemState.ST_OK != logonState )
    {
      if( null != iv_genericPD )
      {
        iv_genericPD.closePerfDeskWithoutChanging();
      }
      close();
    }
    else
    {
      // The first successful single logon during startup caches the user ID and password for the
      // other single-logon domains.
      if ( ivSingleLogon && 
           ItemState.ST_OK == logonState && 
           cvStartupProcessing && 
           !PerfMon.cvSingleLogonCompleted )
      {
        PerfMon.cvSingleUserId     = ivUserId;
        PerfMon.cvSinglePassword   = ivPassword;
        PerfMon.cvSingleLogonCompleted = true;
      }

      //================================================================
      //
      //   DDS Xml stuff
      //
      //================================================================
      if (ivUseXml)
      {
        if (this.xmlOpen("/gpm/config/contained.xml?resource=,,SYSPLEX"))
        {
          // Extra metrics are fetched from index.xml once per domain, after its first successful
          // XML open.
          if ( !ivMetricsRegistered )
          {
            ivMetricsRegistered = true;
            RMFResTypes resTypes = RMFResTypes.getRMFResTypes();
            String metricString = 
              "http://" + ivHostName + ":" +
              Integer.toString(ivXmlPort) +
              "/gpm/config/index.xml";

            if (PerfMon.trace()) {
              System.out.println("register additional metrics: "+ metricString);
            }

            // get the additional metrics
            resTypes.addResTypes(metricString);
          }
        }
        else  // opening xml error
        {
          // A rejected request closes the domain. Any other XML failure switches this domain to
          // the traditional protocol.
          if ( iv_requestRejected )
          {
            close();
            return;
          }
          System.err.println(PMNLS.OPEN_ZOS_IMAGE_ERR);
          ivUseXml = false;
        }  
      } // Use Xml  
      //================================================================
      //
      //   Traditional stuff
      //
      //================================================================      
      if ( null != ivHostMsgHdlr )
      {
        //
        // Start up the cmd/req stream.
        //
        if( ItemState.ST_OK == logonState )
        {
          cvAnyDomainOpened = true;

          ivHostMsgHdlr.enqueueMsg(1, null, null);
          notifyChanged();
          
          // An empty queue ends startup, and the saved data views are started, stopping at the
          // first active one that fails. Otherwise the next queued domain is opened, which chains
          // the logons one dialog at a time.
          if( cvLogonQueue.isEmpty() )
          {
            if ( cvStartupProcessing )
            {
              cvStartupProcessing = false;         // Reset for new domains
              // cvAnyDomainOpened was set just above, so this test always passes here.
              if ( cvAnyDomainOpened )
              {
                Vector dvs = DataView.cvDataViews;
                Enumeration e = dvs.elements();
                while( e.hasMoreElements() )
                {
                  DataView dv = (DataView)e.nextElement();
                  // stop at the first active data view that fails to start
                  if ( 0 != dv.getState() &&
                       !dv.requestStart() )
                  {
                    break;
                  }
                }
              }
            }
          }
          else if ( cvStartupProcessing)
          {
            RMFPMDomain d = 
              (RMFPMDomain)cvLogonQueue.remove(0);//get first item
            d.open();
          }
        }
        else
        {
          if( null != iv_genericPD )
          {
            iv_genericPD.closePerfDeskWithoutChanging();
          }
          close();
        }
      }
      else
      {
        PerfMon.dispPMErrMsg( PMNLS.NO_DDS + " " + getId(),
                              3 );
        if( null != iv_genericPD )
        {
          iv_genericPD.closePerfDeskWithoutChanging();
        }
        System.err.println("ivHostMsgHdlr == null in RMFPMDomain.logonComplete");
        close();
      }
    }
  }

  /**
   * Complete connect.
   */
  public void startCommComplete(int rc)
  {
    if ( 0 == rc )
    {
      // State 4 marks a connected domain. The interval and sysplex requests are queued before the
      // sysplexes are opened on the event thread.
      setState(ItemState.ST_OPENED);
      requestInterval();
      requestSysplex();
      ivMustUpdateActions = true;
      if (getHostName().equals("_test"))
      {
        RMFSim.setDateFormat( getLocale(), getTimeZone());
      }
      SwingUtilities.invokeLater(new OpenAllSysplex());
    }
    else
    {
      if( null != iv_genericPD )
      {
        iv_genericPD.closePerfDeskWithoutChanging();
        RMFPMAppl appl = (RMFPMAppl)PMApplSet.applicationFromId("RMF");
      }
      setState(ItemState.ST_CLOSED);
      System.err.println( "RMFPMDomain.startCommComplete() ***error*** failed rc=" + rc);
    }
    // The generic PerfDesk belongs to one open attempt and is dropped on both success and failure.
    iv_genericPD = null;
  }

  //=========================================================
  //
  //         Get/Set methods for ivHostName, ivUserId, ivPassword and ivPort
  //
  //=========================================================

  /**
   * Returns the IP name or number of the zOS system
   */
  public String getHostName()
  {
    return ivHostName;
  }
  
  /**
   * Returns the user-ID to be used for logon to the RMF server (needed for zOS systems)
   */
  public String getUserId()
  {
    return ivUserId;
  }

  /**
   * Returns the password to be used for logon to the RMF server (needed for zOS systems)
   */
  public String getPassword()
  {
    return ivPassword;
  }

  /**
   * Returns the TCP/IP port number used for communication via DDS
   */
  public int getPort()
  {
    return ivPort;
  }
        
  /**
   * Returns the communication timeout in seconds
   */
  public int getCommTimeout()
  {
    return ivCommToSec;
  }
        
  /**
   * Returns the TCP/IP port number used for communication via XML 
   */
  public int getXmlPort()
  {
    return ivXmlPort;
  }
        
  public void setSingleLogon(boolean singleLogon)
  {
    ivSingleLogon = singleLogon;
  }

  public boolean isSingleLogon()
  {
    return ivSingleLogon;
  }
        
  /**
   * Sets the TCP/IP port number for communication via XML
   */
  public void setXmlPort(int xmlPort)
  {
    ivXmlPort = xmlPort;
  }
       
  /**
   * Configure whether or not to use XML for this domain
   */
  public void setUseXml(boolean useXml)
  {
    ivUseXml = useXml;
  }

  /**
   * Check if this domain uses XML
   */
  public boolean useXml()
  {
    return ivUseXml;
  }

  /**
   * Sets the host name associated with the zOS system
   */
  public void setHostName(String host)
  {
    ivHostName = host;
  }
 
  /**
   * Sets the user-ID used for logon to the RMF server 
   */
  public void setUserId(String userId)
  {
    ivUserId = userId;
  }
 
  /**
   * Sets the password used for logon to the RMF server 
   */
  public void setPassword(String password)
  {
    ivPassword = password;
  }
 
  /**
   * Sets the port number used for communication to the zOS system.
   */
  public void setPort(int port)
  {
    ivPort = port;
  }

  /**
   * Set connection timeout.
   */
  public void setCommTimeout(int commTimeout)
  {
    ivCommToSec = commTimeout;
  }

  /**
   * Returns the DB2 SSIDs of this domain, separated by blanks
   */
  public String getDB2SSID()
  {
    return ivDB2SSID;
  }

  /**
   * Matches whole blank-separated tokens exactly. A null or empty list or SSID gives false.
   */
  public boolean containsDB2SSID(String SSID)
  {
    if ( null != ivDB2SSID && 
         ivDB2SSID.length() > 0 &&
         null != SSID && SSID.length() > 0
       )
    {         
      StringTokenizer st = new StringTokenizer(ivDB2SSID);
      boolean containsIt = false;
      while ( ! containsIt && st.hasMoreTokens() )
      {
        String nxtToken = st.nextToken();

        if ( null != nxtToken &&
             nxtToken.equals(SSID) )
        {
          containsIt = true; 	
        }
      }
      return containsIt;
    }
    return false;
  }

  /**
   * Assign the DB2 SSIDs list of the domain
   */
  public void setDB2SSID(String ssid)
  {
    ivDB2SSID = ssid;
  }

  //=========================================================
  //
  //         HostClient interface methods
  //
  //=========================================================

  /** Handles the responses to a set of requests */
  public void handleResponses(  boolean respOk,
                                Object reqObj)
  {
    // A failed response set closes the domain, but the responses are still walked.
    if ( ! respOk )
    {
      close();
    }
    Requests reqs = (Requests)reqObj;
    for(int i = 0;i < reqs.numberOfRequests() ;i++)
    {
      Correlator corrl  = reqs.correlatorAt(i);
      if ( null == corrl )
      {
        System.err.println("***error*** no correlator at " + i);
        // A missing correlator stops processing of the remaining responses.
        break;
      }

      Response resp = reqs.responseFromId(corrl.getUniqueId());
      if ( null == resp ) // port #, user-id or password could be invalid
      {
        System.err.println("RMFPMDomain.handleResponses() ***error*** resp is null for index"+i);
        Request req  = reqs.requestAt(i);
        // A missing response is handled per request type, and the rest of the set is skipped.
        handleNoResponseError(req, corrl);
        return;
      }
      else  // resp != null
      {
        //Handle any errors returned by the server
        if (resp.hasSevereError())
        {
          System.err.println("RMFPMDomain.handleResponses() resp error: "+ resp.errorString() );
          ErrInfo errInfo = resp.errorInfo();

          // Insert these 2 variables into the substitution strings of the errInfo.
          // One has the domain name
          // One has the actual sysplex name (if it wasn't specified)
          int numSubstStrgs = errInfo.numSubstStrgs();

          errInfo.addSubstStrgAt(numSubstStrgs,getId());
          errInfo.addSubstStrgAt(numSubstStrgs+1,getSysplexName());

          PerfMon.browseMessage(resp.errorString());
        }

        //Handle the different response types
        if (resp.isMetricValuesResp())
        {
          handleMetricValueResp(resp, corrl);
        }
        else if (resp.isContainedResResp())
        {
          handleContResResp(resp, corrl);
        }
        else if (resp.isWscopeListResp())
        {
          handleWscopeListResp(resp, corrl);
        }
        else if (resp.isResListResp())
        {
          handleResListResp(resp, corrl);
        }
        else if (resp.isIndexedAttrResp())
        {
          handleIndexedAttrResp(resp, corrl);
        }
        else if (resp.isCmdAck())
        {
          //Just take the interval from this response.
          ivIntervalSec = resp.interval(); 
        }
        else
        {
          // somethings wrong!
          System.err.println( "***error*** cannot identify response type" );
        }
      }    
    }
  } // handleResponses

  /** 
   * Handle metric values response. The sample is posted with 
   * the data retrieved from a server response. A repeated identical
   * error suspends the sample.
   * @param resp the response containing metric data to retrieve
   * @param corrl the correlator object associated with the response.
   */
  protected void handleMetricValueResp(Response resp, Correlator corrl)   
  {
    SampleSpec sampleSpec = (SampleSpec)corrl.getCorrelationObj();

    if (resp.hasSevereError())
    {
      String previousErrStrg = (String)sampleSpec.getErrorObject();
      boolean suspended = false;
      // The first occurrence of an error text is stored. The same text on the next response
      // suspends the sample instead, and a different text replaces the stored one.
      if ( null != previousErrStrg && 
            previousErrStrg.equals(resp.errorString()) )
      {
        sampleSpec.suspend();
        suspended = true;
      }
      if ( ! suspended )
      {
        sampleSpec.setErrorObject(resp.errorString());
      }
    }
    else
    {
      //
      // A response to a sample request may return one
      // or more values. For list metrics they are joined
      // as "name value" pairs separated by commas.
      //
      sampleSpec.setErrorObject(null);  
  
      Value value = null;
      int i = 0;
      int numVals = resp.numberOfValues();
      String strValue = "";
      String timestamp = "";

      // Zero values still post a sample, with an empty value string.
      if (0 != numVals)
      {
        value = resp.firstValue();
        if ( null == value )
        {
          System.err.println("RMFPMDomain.handleMetricValueResp() ***error*** failed firstValue()");
          return;
        }
        if (sampleSpec.isList())
        {
          // List metrics join all values as "name value" pairs separated by commas, for example "A
          // 1,B 2".
          do
          {
            if (0 != i)
            {
              strValue += ","; 
            }
            strValue += ( value.valueName() + " " + value.valueString());
            i++; 
          } while( true == resp.fillNextValue(value) );
        }
        else
        {
          strValue = value.valueString();
        }
      }
      timestamp = toSeriesTimestamp(resp.sampleTime());
      postSampleDone(sampleSpec, timestamp, strValue);
    }
  }

  /**
   * Convert a server time stamp into the default time stamp format.
   */
  protected String toSeriesTimestamp(String timestamp)
  {
    // Parses with getDateFormat() and formats with getDefaultDateFormat(), both in the domain's
    // locale and zone. A server stamp yyyyMMddHHmmss comes back as yyyy/MM/dd HH:mm:ss.
    long sampleTime = TimeFmt.timeFromStamp(getDateFormat(),
                                            timestamp); 
    return TimeFmt.stampFromTime( getDefaultDateFormat(), 
                                  sampleTime );
  }

  /** 
   * Handle containedRes response. The contained list for a resource is updated with 
   * the data retrieved from a server response. 
   * @param resp the response containing the contained resources
   * @param corrl the correlator object associated with the response.
   */
  protected void handleContResResp(Response resp, Correlator corrl)
  {
    RMFPMResource resource = (RMFPMResource)corrl.getCorrelationObj();
    if ( null == resource )
    {
      return;
    }
    // A severe error is treated like an empty reply. For the sysplex, addContained(null) reports
    // no contained resources. For other resources nothing is added.
    if (resp.hasSevereError())
    {
      resp = null;
    }
    // An empty type id marks the domain's own sysplex-level request.
    if (0 == resource.getResTypeId().length())        // this is a check for the Sysplex
    {
      addContained(resp);
    }
    else
    {
      if ( null != resource  &&
           null != resp )
      {
        resource.addContained(resp);
      }
    }
  }

  /** For the creation of an analysis perf desk (that's file based  
   * rather than server-based)
   * @param fileName the file name for the perf desk object (without extension)
   * @returns a reference to the perf desk
   */ 
  public static PerfDesk createAnalysisPerfDesk(String fileName)
  {
    PerfDesk perfDesk = new PerfDesk(fileName, true, true); 
    if ( null != perfDesk )
    {
      perfDesk = perfDesk.performOpen();
    }
    else
    {
      System.err.println("RMFPMDomain.createPerfDesk() ***error*** open " + fileName);
    }
    return perfDesk;
  }

  /** 
   * For the creation of a report perf desk
   * @param fileName the file name for the perf desk object (without extension)
   * @returns a reference to the perf desk
   */ 
  public static PerfDesk createPerfDesk(String fileName)
  {
    PerfDesk perfDesk = new PerfDesk(fileName, true, false); 
    if ( null != perfDesk )
    {
      perfDesk = perfDesk.performOpen();
    }
    else
    {
      System.err.println("RMFPMDomain.createPerfDesk() ***error*** open " + fileName);
    }
    return perfDesk;
  }

  /** Adds the sysplex of a contained_res response to this domain */
  public  void          addContained(Response resp)
  {
    // A null or empty response notifies listeners with null and leaves the sysplex name unchanged.
    if ( null == resp ) // it was a SYSPLEX response!
    {
      // could be that for this domain there was no such resource
      notifyContained(null);
      System.err.println( "RMFPMDomain.addContained() ***error*** no sysplex");
      return;
    }
    int numRes = resp.numberOfResources(); 
    if ( 0 == numRes )
    {
      notifyContained(null);
      return;
    }
    if (0 != numRes )
    {
      Resource resource = resp.firstResource();
      if ( null != resource )
      {
        RMFSysplex sysplex = new RMFSysplex(resource);
        // The server-reported name replaces NO_SPXN, so getSysplexName() and SYSPLEX name
        // resolution use it from now on.
        ivSysplexName = sysplex.getResName();
        addResource(sysplex);
        sysplex.setDomain(this);
        // add sysplex name to description 
        setDescription(getId()+" - "+sysplex.toString());
        // the sysplex resource takes the full name ",sysplex,SYSPLEX", which its label and a
        // saved FULLRESNAME show
        ((RMFSysplex)getResources().elementAt(0)).alterResource(sysplex.getDescription());
        notifyChanged();
      }
    }  
  }
  
  /** Handle the wscopeList response */ 
  protected void handleWscopeListResp(Response resp, Correlator corrl)
  {
    if (resp.hasSevereError())
    {
      System.err.println( "severe error in RMFPMDomain.handleWscopeListResp" );
      return;
    }
    // No items gives a null list rather than an empty one, and listeners receive that null.
    int numWscopes = resp.numberOfWorkscopeItems();
    Vector wscopeList = null;
    if ( 0 != numWscopes )
    {
      wscopeList = new Vector(numWscopes);
      Workscope workscope = resp.firstWorkscopeItem();
      if ( null != workscope )
      {
        do
        {
          wscopeList.addElement(workscope);
        } while (null != (workscope = resp.nextWorkscopeItem()));
      }
    }
 
    // make the wscopeList globally available
    String wlKey = (String)corrl.getCorrelationObj();
    addWscopeList(wlKey, wscopeList);
 
    // notify the requestor 
    postListReady( wscopeList,
                   1);
  }

  /** Handle the resList response */ 
  protected void handleResListResp(Response resp, Correlator corrl)
  {
    if (resp.hasSevereError())
    {
      System.err.println( "RMFPMDomain.handleResListResp hasSevereError " );
      return; 
    }
    int numResList = resp.numberOfResourceItems();
    Vector resList = null;    
    if ( 0 != numResList )
    {
      resList = new Vector(numResList);
      Resource resource = resp.firstResourceItem();
      if ( null != resource )
      {
        do
        {
          resList.addElement(resource); 
        } while (null != (resource = resp.nextResourceItem()));
      }
    }
    String wlKey = (String)corrl.getCorrelationObj();
    addResList(wlKey, resList);
 
    // notify the requestor 
    postListReady( resList, 2 );  
  }  

  /** Handle the indexedAttr response */ 
  protected void handleIndexedAttrResp(Response resp, Correlator corrl)
  {
    if (resp.hasSevereError())
    {
      System.err.println( "RMFPMDomain.handleResListResp hasSevereError " );
      return; 
    }
    int numIAttr = resp.numberOfIndexedAttr();
    Vector iAttrList = null;    
    if ( 0 != numIAttr )
    {
      iAttrList = new Vector(numIAttr);
       
      IndexedAttr iAttr = resp.firstIndexedAttr(); 
      if ( null != iAttr )
      {
        do
        {
          iAttrList.addElement(iAttr); 
        } while (null != (iAttr = resp.nextIndexedAttr()));
      }
    }
    // notify the requestor 
    postListReady( iAttrList, 3 );  
  }
  
  /**
   * Create a ListEvent for the list and notify the observers.
   */
  void postListReady( Vector list, int listEventType ) 
  {
    // Event types: 1 work scopes, 2 resource lists, 3 indexed attributes.
    ListEvent listEvent = new ListEvent(listEventType, list, this);  
    listEvent.listReady();
  }
 
  /** 
   * Take specific actions when a response to a requests fails
   * Note: the correlator hasn't necessarily a correlation object 
   */
  protected void handleNoResponseError(Request req, Correlator corrl)
  {
    // Each request type without a response gets a null list event or a suspended sample, mirroring
    // its response handler.
    if ( req.isMetricValuesReq() )
    {
      handleMetricValueNoResp(req, corrl);
    }
    else if ( req.isContainedResReq() )
    {
      handleContResNoResp(req, corrl);
    }
    else if ( req.isWscopeListReq() )
    {
      handleWscopeListNoResp(req, corrl);
    }
    else if ( req.isResListReq() )
    {
      handleResListNoResp(req, corrl);
    }
    else if ( req.isIndexedAttrReq() )
    {
      handleIndexedAttrNoResp(req, corrl);
    }
    else
    {
      // somethings wrong!
      System.err.println( "***error*** cannot identify request type" );
      PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
    }
  }

  /** Take specific actions when a metric values response fails (no data is returned) */ 
  protected void handleMetricValueNoResp(Request req, Correlator corrl)
  {
    SampleSpec sampleSpec = (SampleSpec)corrl.getCorrelationObj();
    // A metric request without a response suspends the sample at once. A server error only
    // suspends it when the error repeats.
    sampleSpec.suspend();
  }

  /** Take specific actions when a contained res response fails (no data is returned) */ 
  protected void handleContResNoResp(Request req, Correlator corrl)
  {
    RMFPMResource resource = (RMFPMResource)corrl.getCorrelationObj();
    // Same sysplex check as in handleContResResp.
    if (0 == resource.getResTypeId().length()) // this is a check for the Sysplex!
    {
      addContained(null);
    }
    else
    {
      resource.addContained(null);  // null indicates error - the cntnd list could not be obtained
    }
  }

  /** Take specific actions when a resList response fails (no data is returned) */ 
  protected void handleResListNoResp(Request req, Correlator corrl)
  {
    postListReady( null, 2 );
  }

  /** Take specific actions when a wscope list response fails (no data is returned) */ 
  protected void handleWscopeListNoResp(Request req, Correlator corrl)
  {
    postListReady( null, 1); 
  }

  /** Take specific actions when a indexed attributes response fails
   * (no data is returned) 
   */
  protected void handleIndexedAttrNoResp(Request req, Correlator corrl)
  {
     postListReady( null, 3 ); 
  }
  
  static class ChangeAction extends PMAction
  {
    private final RMFPMDomain domain; 

    public ChangeAction(RMFPMDomain domain)
    {
      super(PMNLS.CHANGE);    
      this.domain = domain;
    }

    public void actionPerformed(ActionEvent ae)
    {
      defineDomain(domain);                  // look here to see the CHANGE action
    }

    public boolean isEnabled()
    {
      return true;                           // always enabled
    }

  }
 
  static class HelpAction extends PMAction
   {
     private final RMFPMDomain domain; 
     public HelpAction(RMFPMDomain domain)
     {
       super(PMNLS.HELP);
       this.domain = domain;
     }

     public void actionPerformed(ActionEvent ae)
     {
       RMFPMAppl.showHelp(RMFPMDomain.DOM_HELPID);
     }

     public boolean isEnabled()
     {
       return true;
     }
   }
   // let the user redefine a domain
   public static void defineDomain(RMFPMDomain domain)
   {
     RMFDefDlg dlg = new RMFDefDlg(PMFrame.getFrame(), domain);
     if (dlg.showDlg())
     {
       dlg.show();
     }
   }
}
