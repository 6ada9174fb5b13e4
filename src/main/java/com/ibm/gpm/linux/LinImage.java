/*
 * Connects one performance-monitor domain to a single Linux host over HTTP and turns the host's
 * XML replies into samples. The constructors and setAVA store the host, port, user, timeout,
 * locale and time zone. open() then fetches contained.xml and the host's resource-type index, and
 * sample() sends a perform.xml query for each metric, reads its row, timestring and
 * gatherer-interval lines, and posts the result. Static fields hold the domain icon, the list of
 * hosts seen as closed and two counters, and all instances share them. Nested classes supply the
 * popup-menu actions and the observer hub for list events, and each keeps a back reference to its
 * domain.
 */
package com.ibm.gpm.linux;

import com.ibm.gpm.DataView;
import com.ibm.gpm.ItemState;
import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfDeskSet;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.SampleSpec;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.WarningLevel;
import com.ibm.gpm.pm.HostClient;
import com.ibm.gpm.pm.ListEvent;
import com.ibm.gpm.util.TimeFmt;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Acts as the domain, as the Sampler for its metrics, as a section owner for definitions and as a
 * host client.
 */
public class LinImage extends PMDomain implements Sampler

	, PMSectionOwner, HostClient
		{


	private final static String COPYRIGHT = "(c) Copyright Example Company 2000-2001.";

	/**
	 * Value init() gives ivSysplexName; getSysplexName() still reports the host name.
	 */
	protected final static String NO_SPXN = "***";

	protected final static String OPENING = PMNLS.OPENING;
	/**
	 * Help id that HelpAction passes to LinPMAppl.showHelp.
	 */
	protected final static String DOM_HELPID = "1300";

	protected final static int NUM_MI = 2;
	
	/**
	 * Created in init(), so every constructor leaves a notifier in place for the register,
	 * deregister and listReady methods.
	 */
	protected ListN ivListNotifier;

	/**
	 * Shared by all instances: close(), a failed open() and handleClosedError() add host names,
	 * and open() removes the host before it retries.
	 */
	protected final static Vector	 cvClosedSysplex = new Vector(50);

	protected static long ivCurrentStartTimeMsec;



	/**
	 * Starts at 60 in the no-arg constructor or 100 in the full one, then is replaced by the
	 * server's gathererinterval value; sample() uses it for the end of a historical range.
	 */
	protected int ivIntervalSec;

	// Pop Up Menu
	protected PMAction[] ivPMActionArray;

	// the Domain icon
	protected static ImageIcon cvDomainIcon = null;
	

	static {

		// The icon is loaded by a path relative to the working directory.
		try
		{
		    cvDomainIcon = new ImageIcon("linux_system.gif");
		}
		catch(Exception e)
		{
			System.err.println("LinImage static "+"Couldn't load image: " + e);
		}

		// cvDB2SSIDs is created here, so it exists before any instance does.
		cvDB2SSIDs = new Vector(100);
	} // end of static section


	// section information
	protected String ivDB2SSID;
	protected static Vector cvDB2SSIDs;
	protected int ivCommToSec;
	protected LinSectDomain ivSection;

	protected Hashtable ivHtWscopeLists;

	protected Hashtable ivHtResLists;

	// locale, timezone & date format processing
	protected java.util.Locale ivLocale;
	protected TimeZone ivTimeZone;
	protected SimpleDateFormat ivDateFormat;
	protected SimpleDateFormat ivDefDateFormat;

	protected String ivSysplexName;
	protected boolean ivMustUpdateActions;

	/**
	 * Static, so the reset in the no-arg constructor clears these values for every instance.
	 */
	protected static double cvWork;
	protected static double cvTotal;

	/**
	 * Set to this in init() so the nested action classes can reach the domain as a Sampler.
	 */
	protected LinImage ivImage;


	/**
	LinImage no arg constructor
	**/

	public LinImage ()
	{
		super ();
		// init() runs first: it loads the config.xml resource types, clears the password and
		// creates the list notifier.
		init();
		ivIntervalSec = 60;
		cvWork = 0.0;
		cvTotal = 0.0;
	} // end no arg constructor

	/**
	LinImage constructor with host, port, user id, timeout and
	optional locale and time zone
	**/

	public LinImage (String descr, String host, int port, String uid
			,int commToSec, Locale lcl, TimeZone tz)
	{
		super (descr);
		init();

		ivHostName = host;
		// ivHostName must be set before this call, because the LinSysplex is built from it.
		createLinSysplex();
	
		ivIntervalSec = 100;
		ivPort = port;
		ivUserId = uid;
		ivCommToSec = commToSec;
		// Locale and time zone are stored only when they differ from the global ones; otherwise
		// the getters fall back to PerfMon and getAVA writes nothing for them.
		if (!TimeFmt.matchLocales(PerfMon.getLocale(),lcl))
			{ ivLocale = lcl; }
		if (!TimeFmt.matchTimeZones(PerfMon.getTimeZone(),tz))
			{ ivTimeZone = tz; }

	}

	private void createLinSysplex()
	{
		LinSysplex ls = new LinSysplex (ivHostName,this);
		addResource(ls);
	}

	// sample the metric
	public final boolean sample(SampleSpec sampSpec)
	{

	String val = "";
	String ts = "";
	WarningLevel ex = null;
	// check if date is older than current time
	java.util.Date now = new java.util.Date();
	// A sample counts as historical when its start time is more than 60 s in the past; for a start
	// of 10:00:00 and a current time of 10:00:30 it is live and no range is sent.
	boolean historical = new java.util.Date(
		sampSpec.getStartTime()+60000).before(now);


	String t1 = "";
	String t2 = "";
	if (historical)
		{
		StringBuffer ts1 =
        	new StringBuffer(toSeriesTimestamp(
          	PMDomain.timestampFormatter.format(
            	new Date(sampSpec.getStartTime()))));
		// Each deletion shifts the rest of the buffer left, so deleting at 4, 6, 8, 10 and 12
		// removes the characters first at 4, 7, 10, 13 and 16.
		for(int i = 4; i < 14; i += 2 )
			{
          	ts1.deleteCharAt(i);
			}
		t1 = ts1.toString();

		// The range ends one interval after the start; with a 60 s interval, t2 is 60000 ms after
		// t1.
		StringBuffer ts2 =
		new StringBuffer(toSeriesTimestamp(
		PMDomain.timestampFormatter.format(
		new Date(sampSpec.getStartTime()+ivIntervalSec*1000))));

		 for(int i = 4; i < 14; i += 2 )
        	{
          	ts2.deleteCharAt(i);
			}
		t2 = ts2.toString();
		}


	// bound check
	if (null != sampSpec && null != sampSpec.getMetric())
		{
	
		BufferedReader in = null;
		boolean multi = false;
		boolean mFirst = true;


		LinMetricVars mv = (LinMetricVars) sampSpec.getMetricVars();
		// Used when the spec has no metric variables.
		String filter = "ORD=VD;HI=20";
		if (null != mv)
		{
			filter = mv.getFilter();
		}
		// open a connection to the website
		URL w = null;
		try
			{
			w = new URL("http:" +
			"//"+
			ivHostName + ":"+Integer.toString(ivPort)+
			"/gpm/perform/perform.xml?"+
			"resource=" + 
			"\""+"*,*,"+sampSpec.getResource().getResTypeId()+ "\""+
			"&"+"id="+
			Integer.toHexString(sampSpec.getMetric().metricId()) + 
			"&"+"FILTER="+
			"\""+filter + "\""+
			(historical ?
			"&range="+"\""+t1+","+t2+"\"" : "")+
			""
			);

			}
		catch (MalformedURLException e)
			{
			System.err.println(
			" Malformed URL Exception");
			System.err.println(e);
 			}
 		try
			{
			in = new BufferedReader(
				new InputStreamReader(w.openStream()));
			}	
		catch (IOException e)
			{
			System.err.println(e);
			// If the host can't be reached, the domain is closed, which records the host as
			// closed, and the null reader makes the method return false.
			close();
			}


		if (null == in)
		    return false;
	
		String l;
		try
			{

			while ((l = in.readLine()) != null)
				{

				// Once any line declares type="multi", the flag stays true for the rest of the
				// reply.
				multi |= (l.indexOf("type=\"multi\"") > 0);

				// The 12 is the length of `<row label="`; a miss gives -1+12 = 11, so "s > 11"
				// means the tag was found.
				int s = l.indexOf("<row label=\"")+12;

				if (s > 11)
					{
					// error ?
					if (l.indexOf("OPEN-Error") > 0)
					   {    
                   			return false;
				   	}

					// sample value found
					if (!mFirst)
						{
						// A second value without the multi type is reported but still appended.
						if (!mFirst && !multi)
							System.err.println(
					"error: multiple value but not type multi in XML");

						// Values are joined as "label value" pairs, so rows cpu0=12 and cpu1=30
						// give "cpu0 12,cpu1 30".
						val=val+",";
						}
					else
						mFirst = false;
					   

					int se = l.indexOf("\"",s);  
					val=val+l.substring(s,se)
					   +" ";
					// The value attribute is searched only after the label's closing quote; 7 is
					// the length of value=", so a miss gives se+6 and fails the test.
					s = l.indexOf("value=\"",se)+7;
					if (s > 7+se)
						{
						int ve = l.indexOf("\"",s);  
						val=val+l.substring(s,ve);
						}
					// The ex attribute gives the warning level; if several rows carry one, the
					// last one read is kept.
					int xs = l.indexOf("ex=\"",s)+4;
					if (xs > 4+s)
						{
						se = l.indexOf("\"",xs);
						ex = new WarningLevel(l.substring(xs,se));
						}
					continue;
					}  // end of sample value line
				// 12 is the length of timestring="; a miss gives 11, so the test needs a match
				// past index 0.
				s = l.indexOf("timestring=\"")+12;
				if (s > 12)
					{
					int e = l.indexOf("\"",s);
					ts = l.substring(s,e);
					
					continue;
					}  // end of timestamp line
				// 27 is the length of the gathererinterval tag prefix; a miss gives 26, so s > 26
				// means the tag was found.
				s = l.indexOf("<gathererinterval seconds=\"")+27;
				if (s > 26)
					{
					int e = l.indexOf("\"",s);
					// The server's interval replaces the local one and is pushed into the spec,
					// and later historical ranges use it.
					ivIntervalSec = Integer.parseInt(l.substring(s,e));
					sampSpec.setIntervalSec(ivIntervalSec);
					continue;
					}  // end of interval length line

                }
			}
		catch (IOException e)
			{
			System.err.println(e);
			return false;
			}
		finally
			{
			try
				{
				in.close();
				}
			catch (IOException e)
				{
				System.err.println(e);
				}
			}

	    } // end of bound check

		// convert timestamp '20010115120000' to required
		// '2001/01/15 12:00:00' format
		
		if (0 == ts.length())
			return false;
        // Each insert index counts the characters already inserted, so the separators end up at 4,
        // 7, 10, 13 and 16, matching DATE_FORMAT.
        StringBuffer sBuf = new StringBuffer(ts);
        sBuf.insert(4,'/');
        sBuf.insert(7,'/');
        sBuf.insert(10,' ');
        sBuf.insert(13,':');
        sBuf.insert(16,':');
        ts = sBuf.toString();

		// A warning is posted only for a nonzero level; otherwise the plain sample is posted.
		if (null != ex && ex.toInt() != 0)
			{
			postSampleDone_Warning(sampSpec,ts,val,ex);
			return true;
			} 
		postSampleDone(sampSpec,ts,val);
		return true;
	}


	/**
	Retrieves sample specified by date and command
   	@param	time	timestamp requested
   	@param	command	command string passed to server
	**/

  	public void getSampleFromHost(java.util.Date time
                                     ,String command)
	{
	}

	/**
	 * The sysplex is taken to be the first resource, as added by createLinSysplex().
	 */
	public LinSysplex getSysplex()
	{
		Vector res = getResources();

		if ( null != res && res.size() > 0 )
			{ return (LinSysplex) res.elementAt(0); }

		return null;
	}

	protected void init()
	{
		ivImage = this;
		ivPassword = null;
		LinResTypes rts = LinResTypes.getLinResTypes();
		// Resource types from the local config.xml are loaded at construction; open() adds the
		// host's own index.xml.
		rts.addResTypes("config.xml");

		ivSysplexName = NO_SPXN;
		ivListNotifier = new ListN(this);
	}

    // query the content of a resource type from the image
    public void getContainedForRes(LinPMResource res)
    {
        String resType = res.getResTypeId();

		xmlOpen("/gpm/config/listmetrics.xml?resource=,," + resType);

    }

    /**
     * notifyContained(null) answers listeners even when the domain is closed or has no sysplex.
     */
    public Vector getContained()
    {
        if (!isOpen())
        {
            notifyContained(null);
            return null;
        }
        LinSysplex sysplex = getSysplex();
        if (null == sysplex)
        {
            notifyContained(null);
            return null;
        }
        return sysplex.getContained();
    }

	public String getHostName()
	{
		return ivHostName;
	}

	/**
	 * Returns the host name, the same value as getHostName().
	 */
	public String getSysplexName()
	{
		return ivHostName;
	}

	public String getUserId()
	{
		return ivUserId;
	}

	public String getPassword()
	{
		return ivPassword;
	}

	public int getPort()
	{
		return ivPort;
	}

	public int getCommTimeout()
	{
		return ivCommToSec;
	}

	/**
	 * Rejects every item and reports it.
	 */
	public boolean addAVAItem(String key, String val)
	{
        System.err.println(this + ".addAVAItem() ***error*** " + key + "=" + val );
		return false;
	}

	public boolean setAVA(String key, String val)
	{
		boolean rc = false;

		// Only the NAME branch uses the application.
		LinPMAppl la = (LinPMAppl)PMApplSet.applicationFromId("Linux");

		// If a number can't be parsed, the stack trace is printed, the old value stays and false
		// is returned.
		if ( key.equals("TCP_PORT") )
		{
			try
			{
				ivPort = Integer.parseInt(val);
				rc = true;
			}
			catch (NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		else if ( key.equals("COMTO") )
		{
			try
			{
				ivCommToSec = Integer.parseInt(val);
				rc = true;
			}
			catch (NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		else if ( key.equals("HOST") )
		{
			// A new sysplex resource is built for the new host.
			ivHostName = val;
			createLinSysplex();
			rc = true;
		}
		else if ( key.equals("NAME") )
		{
			// A name already held by another domain, checked only once this domain has a parent,
			// removes this domain and shows an error; rc stays false, as it does when the
			// application is missing.
			if (null == la)
				{  }
			else if (null != la.getDomainFromId(val) && null != getParent() )
			{
				// just remove the parsed def result
				la.removeDomain(this);
				System.err.println(this + ".setAVA() "+
					"***error*** detected duplicate domain=" + val);
            	PerfMon.dispPMErrMsg( PMNLS.DUPLDOM, 3);
			}
			else
			{
				setId(PMSection.stripQuotes(val));
				setDescription(getId());
				rc = true;
			}
		}
		else if ( key.equals("USERID") )
		{
			ivUserId = val;
			rc = true;
		}
		else if ( key.equals("LOCALE") )
			{
			// "de,DE" gives language de and country DE; "fr" gives language fr with an empty
			// country.
			int index = val.indexOf(',');
			String country = "";
			String lang = "";
		
			if (-1 != index)
                        	{
                        	country = val.substring(index+1);
                        	lang = val.substring(0,index);
                        	}
			else
				lang = val;

			ivLocale = new Locale(lang,country);
			rc = true;
			}
		else if ( key.equals("TIMEZONE") )
			{
			// "default" is resolved to the JVM's default zone id before the lookup.
			if (val.equals("default"))
				val = TimeZone.getDefault().getID();
			ivTimeZone = TimeZone.getTimeZone(val);
			rc = true;
			}

		return rc;
	}

	public String getAVA(String key)
	{

		if ( key.equals("TCP_PORT") )
		{
			return Integer.toString(ivPort);
		}
		else if ( key.equals("COMTO") )
		{
			// A timeout of 0 is reported as 90.
			return Integer.toString(0==ivCommToSec?90:ivCommToSec);
		}
		else if ( key.equals("HOST") )
		{
			return ivHostName;
		}
		else if ( key.equals("NAME") )
		{
			return PMSection.addQuotes(getId());
		}
		else if ( key.equals("USERID") )
		{
			return ivUserId;
		}
		else if ( key.equals("LOCALE") )
			{
			if (null == ivLocale)
				return null;
			String lang = ivLocale.getLanguage();
			String country = ivLocale.getCountry();

			// Returns null when the locale equals the global one, so only overrides are written
			// out.
			if (TimeFmt.matchLocales(lang,country,PerfMon.getLocale()))
					return null;

			if (0 == country.length())
				return lang;
			else
				return lang+","+country;
			}
		else if ( key.equals("TIMEZONE") )
			{
			if (null == ivTimeZone)
				return null;
			if (TimeFmt.matchTimeZones(PerfMon.getTimeZone(),
							ivTimeZone))
					return null;
			return ivTimeZone.getID();
			}

		return null;
	}

	public void startCommComplete(int severity)
	{
		// Severity 0 means success: the domain opens and requests its sysplex, and the action menu
		// is marked for rebuilding.
		if ( 0 == severity )
			{
			setState(ItemState.ST_OPENED);
			requestSysplex();
			ivMustUpdateActions = true;
			}
		else
			{
			setState(ItemState.ST_CLOSED);
			System.err.println("startCommComplete() ***error*** failed rc="
					+ severity );
			}
	}	

	void requestSysplex()
	{
		if ( !isOpen() )
			{ return; }

		// The request is made only when no resources are known yet.
		if ( 0 == numberOfResources() )
			{
			getContainedForRes(new LinPMResource(",,",true));
			}
	}

	// LinImage has no sub section owners.
	public PMSectionOwner createSubSectionOwner(String details)
	{
		System.err.println("LinImage.createSubSectionOwner() ***error*** cannot handle section=" + details);
		return null;
	}

	public int numberOfSubSectionOwners(String details)
	{
		return 0;
	}

	public PMSectionOwner getSubSectionOwnerAt(int idx,
										String details)
	{
		return null;
	}

	public void handleClosedError()
		{
		LinPMAppl la = (LinPMAppl)PMApplSet.applicationFromId("Linux");

		// The message appears once for each host until open() removes the host from the shared
		// list.
		if (!cvClosedSysplex.contains(ivHostName))
			{
			PerfMon.browseMessage(
				PMNLS.DOMAIN + " " + ivHostName + " " +
				PMNLS.GPM0133I);
			cvClosedSysplex.addElement(ivHostName);
			}
		}

	public String getName()
	{
		return getId();
	}

	public java.util.Locale getLocale()
	{
		return null == ivLocale ? PerfMon.getLocale() : ivLocale;
	}

	public void setLocale(Locale lcl)
	{
		ivLocale = lcl;
	}

	public void setTimeZone(TimeZone tz)
	{
		ivTimeZone = tz;
	}

	public TimeZone getTimeZone()
	{
		return null == ivTimeZone ? PerfMon.getTimeZone() : ivTimeZone;
	}

	public String getTimeFormat()
	{
		return "yyyyMMddHHmmss";
	}

	/**
	 * Built lazily and then cached; setLocale and setTimeZone only change the fields, so a
	 * formatter built earlier keeps its old settings.
	 */
	public SimpleDateFormat getDateFormat()
	{
		if ( null == ivDateFormat )
		{
			ivDateFormat = new SimpleDateFormat(getTimeFormat(), getLocale());
			ivDateFormat.setTimeZone(getTimeZone());
		}
		return ivDateFormat;
	}
	

	public String toString()
	{
		return ivId;
	}

	/**
	 * Goes through CLOSING only if the domain was open, then CLOSED, marks the menu for rebuilding
	 * and records the host once in the closed list; it always returns true.
	 */
	public boolean close()
	{
	 if (isOpen())
		{ setState(ItemState.ST_CLOSING);  }
	 ivMustUpdateActions = true;

	 setDescription(getId());
	 notifyChanged();
	 setState(ItemState.ST_CLOSED);
	 PMFrame.setCursorToDefault();
	 if (!cvClosedSysplex.contains(ivHostName))
		{ cvClosedSysplex.addElement(ivHostName); }
	 return true;
	}
	

	public ImageIcon getIcon()
	{
		return cvDomainIcon;
	}

	protected PMAction[] getMoreActions()
	{

		// The array is rebuilt the first time and after open or close set the update flag.
		if (null == ivPMActionArray || mustUpdateActions())
			{
			int moreActions = 0;
			PMAction[] sysplexMoreActions = null;

			// query the sysplex actions; only the domain actions are offered
			if (isOpen())
			{
				LinSysplex ls = getSysplex();

				if ( null != ls )
					{
					sysplexMoreActions = getSysplex().getMoreActions();

					if ( null != sysplexMoreActions )
						moreActions = sysplexMoreActions.length;
					}
			}
			// The menu always has three entries: change, new data view and help.
			ivPMActionArray = new PMAction[3];

			// Domain spec.PUMItems
			ivPMActionArray[0] = new ChangeAction(this);
			ivPMActionArray[1] = new NewDVAction(this);
			ivPMActionArray[2] = new HelpAction(this);
		
			ivMustUpdateActions = false;
			}


		return ivPMActionArray;
	}

	public int getIntervalSec(PMResource res)
	{
		// one interval for all resources
		return ivIntervalSec;
	}

	/**
	 * Returns 3 when the domain stays closed and 4 when it opens.
	 */
	public int open()
	{
		// A domain closed by hand, or a host whose server already failed to start, is closed at
		// once without contacting the host.
		if (iv_manuallyClosed || cv_ddsNotStarted.contains(ivHostName))
			{
			setState(ItemState.ST_CLOSED);
			notifyChanged();
			if (!cvClosedSysplex.contains(ivHostName))
				{ cvClosedSysplex.addElement(ivHostName); }
			return 3;
			}
		// could be set in sample() when domain is down
		cvClosedSysplex.remove(ivHostName);

		if (xmlOpen(
		"/gpm/config/contained.xml?resource=,,LINUX_SYSTEM") == false)
			{
        	PerfMon.dispPMErrMsg( PMNLS.OPEN_LINUX_IMAGE_ERR, 3);
			// The host is recorded as not started, so later open() calls return 3 at once.
			cv_ddsNotStarted.addElement(ivHostName);

			setState(ItemState.ST_CLOSED);
			notifyChanged();
			cvClosedSysplex.addElement(ivHostName);
			return 3;
			}
		else
			{
			// load the resource type metadata from the host
			LinResTypes rts = LinResTypes.getLinResTypes();
			// If the host's resource-type index can't be loaded, the host is recorded as not
			// started and the domain is closed.
			if (rts.addResTypes("http://" +
			ivHostName + ":"+Integer.toString(ivPort)+"/gpm/config/index.xml")
			!= true)
				{
				cv_ddsNotStarted.addElement(ivHostName);
				close();
				return 3;
				}

			setState(ItemState.ST_OPENED);
			notifyChanged();

			return 4;
			}
	}

	public int getIntervalSec()
	{
		return ivIntervalSec;
	}

	public void handleResponses(boolean b, Object obj)
	{
	}

	/**
	 * Uses the slash format that sample() produces for its timestamps.
	 */
	public SimpleDateFormat getDefaultDateFormat()
	{
		if ( null == ivDefDateFormat )
		{
			ivDefDateFormat =
				new SimpleDateFormat(DATE_FORMAT, getLocale());
			ivDefDateFormat.setTimeZone(getTimeZone());
		}
		return ivDefDateFormat;
	}

	public void timeZoneChanged(){};
	public void localeChanged(){};

    //-----------------------------------------------------------------------
    // define Observer / Observable for pro-active list
    //
    public boolean registerListObserver(Observer obser)
    {

        // A null observer is rejected with false.
        if (null == obser)
        {
            return false;
        }
        if (null != ivListNotifier)
        {
            ivListNotifier.addObserver(obser);
        }
        else
        {
            System.err.println("ivListNotifier is null");
        }
        return true;
    }

   public boolean deregisterListObserver(Observer obser)
    {

        if (null == obser)
        {
            return false;
        }
        if (null != ivListNotifier)
        {
            ivListNotifier.deleteObserver(obser);
        }
        else
        {
            System.err.println("ivListNotifier is null");
        }
        // Returns false for any non-null observer, whether or not it was registered.
        return false;
    }    
    
    public void listReady(ListEvent wrlEvent)
    {
        if (null != ivListNotifier)
        {

            // ListN sets the changed flag first, so every call reaches the observers.
            ivListNotifier.notifyObservers(wrlEvent);
        }
        else
        {
            System.err.println("ivListNotifier is null");
        }
    }

    static class ListN extends Observable
    {
    	private final LinImage image;
    	
        ListN(LinImage image)
        {
        	this.image=image;
        }
        public void notifyObservers(Object obj)
        {
            // Observable notifies only when the changed flag is set and clears it afterwards, so
            // it must be set on each call.
            setChanged();
            super.notifyObservers(obj);
        }
    }
    // handler for pro-active list end
    //-----------------------------------------------------------------------
    
    

    // ----------------------------------------------------------------------
    // a lot of action supply methods for popup menu items
    // ----------------------------------------------------------------------


	// ChangeAction delegates to defineDomain(domain)
	public static void defineDomain(LinImage domain)
	{
		// The dialog is not kept; its constructor receives the domain to edit.
		LinDefDlg ldd = new LinDefDlg(PMFrame.getFrame(), domain);
	}

	public void setHostName(String host)
	{
		ivHostName = host;
	}

	public void setUserId(String uid)
	{
		ivUserId = uid;
	}

	public void setPassword(String pw)
	{
		ivPassword = pw;
	}

	public void setPort(int p)
	{
		ivPort = p;
	}

	public void setCommTimeout(int ct)
	{
		ivCommToSec = ct;
	}
    
    public PMAction getChangeLinImageAction()
    {
       PMAction ca = new ChangeAction(this);
       return ca;
    }

	static class ChangeAction extends PMAction
	{
		private final LinImage image;
		public ChangeAction(LinImage image)
		{
			super(PMNLS.CHANGE);
			this.image=image;
		}
		public void actionPerformed(ActionEvent event)
		{
            	LinImage.defineDomain(image);
		}

		public boolean isEnabled()
		{
			return true;
		}
	}


	static class NewDVAction extends PMAction
	{
		private final LinImage image;
		public NewDVAction(LinImage image)
		{
			super(PMNLS.NEWDV);
			this.image=image;
		}
		public void actionPerformed(ActionEvent event)
		{

			// Reaches the domain through ivImage, the Sampler the data view needs.
			Sampler dom = image.ivImage;

			PMAppl appl = image.getAppl();
			PerfDesk perfDesk = PerfMon.selectedPerfDesk();
			// When no desk is selected, a new one is created, registered and opened before the
			// view is placed on it.
			if ( null == perfDesk )
				{
				perfDesk = new PerfDesk();
				PerfDeskSet.addPerfDesk(perfDesk);
				perfDesk.open();
				}
			// The sysplex is passed only when the domain has an application.
			DataView dv = new DataView(appl, dom
					, (null == appl)?null:image.getSysplex()
					, perfDesk, false);
            	dv.showup();
            	PMFrame.repaintManager();

			return;
		}

		public boolean isEnabled()
		{
			// Enabled only while the domain is open.
			return image.ivImage.isOpen();
		}
	}


	static class HelpAction extends PMAction
	{
		private final LinImage image;
		public HelpAction(LinImage image)
		{
			super(PMNLS.HELP);
			this.image=image;
		}

		public void actionPerformed(ActionEvent event)
		{
            LinPMAppl.showHelp(DOM_HELPID);
		}

		public boolean isEnabled()
		{
			return true;
		}
	}
    // ----------------------------------------------------------------------
    // end of action supply methods for popup menu items
    // ----------------------------------------------------------------------

	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
}
