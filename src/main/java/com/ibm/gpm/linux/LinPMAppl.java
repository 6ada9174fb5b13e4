package com.ibm.gpm.linux;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.ItemState;
import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMObject;
import com.ibm.gpm.PMObjectTreeNode;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ResType;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.VarSpace;
import com.ibm.gpm.pm.RMFPMErrMsg;
import com.ibm.gpm.pm.SysplexSelDlg;
import com.ibm.gpm.util.ErrInfo;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * <p>LinPMAppl: an instance of this class is created when the user loads Linux.
 * This creates/opens/exploits the PMAppl for Linux.
 *
 * <p>Special words: 
 * <ul>
 *   <li> containing = will contain/hold instances of ...
 *   <li> inheriting = from an object of a lower level
 * </ul>
 *
 */
public class LinPMAppl extends PMAppl implements PMSectionOwner
{
	//
	//	private data
	//
	private final static String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";	
	
	public final static String LIN_INI = "linux.ini";	


	public final static String RMF_SAMPLERPROMPT	= PMNLS.RMF_SAMPLERPROMPT;
	public final static String RMF_NEWSYSPLEX		= PMNLS.RMF_NEWSYSPLEX;
	public final static String RMF_CHGSYSPLEX		= PMNLS.RMF_CHGSYSPLEX;
	public static final String RMF_HELP = PMNLS.RMF_LOGO + " " + PMNLS.HELP;
	private final static String RESNTMPL_NO_ULQ	    = PMNLS.RESNTMPL_NO_ULQ;
	private final static String RESNTMPL_ULQ_NAME	= PMNLS.RESNTMPL_ULQ_NAME;
	private final static String RESNTMPL_ULQ_NONAME	= PMNLS.RESNTMPL_ULQ_NONAME;

	public final static String GPM_CNTR_PREFIX = "LIN#";
	public final static String HELP_FILE = "rmf.htm";	/* help file/ book	*/
    public static final String MSG_PREFIX = "GPM";
	//
	//	define some constants
	//
	public final static int GPM_CNTR_PREFIXLEN = GPM_CNTR_PREFIX.length();
	/**
	 * Added to the hex suffix that follows GPM_CNTR_PREFIX to form a metric id. metricFromStrg and
	 * strgFromMetric both depend on this value.
	 */
	public final static int GPM_CNTR_BASE      = 0x400000;
	
	private static final int    NUM_MI         = 2;
	
	private static ImageIcon cvApplIcon;
	
	private static PMResource cvAnyResource = null;
	
	static
	{
		try {
			// A failure is reported on stderr and leaves the icon null, which getIcon then
			// returns.
			cvApplIcon = new ImageIcon("lin390_s.gif");
		} catch (Exception e) {
			System.err.println("LinPMAppl static - Couldn't load image: " + e);
		}
	}
	
	
	//
	//	some stuff needed to handle errors
	//
	public final static int		WRN_NORESORWS	= 11;			/* no resources/writers has/have been defined			*/
	public final static int		ERR_INVPAT		= 12;			/* invalid metric group								*/
	public final static int		ERR_ULBNOVAL	= 13;			/* invalid Microprocessor/LP number 					*/
	public final static int		ERR_LOWGTUP		= 14;			/* invalid metric level; lower level {0} > upper 5	*/
	public final static int		ERR_NOTINTG0	= 15;			/* microprocessor/lp-name not in group 0			*/
	public final static int		ERR_APPNOPEN	= 21;			/* there is no open Sysplex object available 		*/
	public final static int		ERR_DOMNOPEN	= 22;			/* the domain specified isn't open					*/
	public final static int		ERR_DUPLDOM		= 31;			/* the specified Sysplex was already defined	 	*/
	public final static int		ERR_UNXCLOSEDOM = 33;			/* unexpected condition; Domain was not closed		*/
	public final static int		WRN_IGNWSN   	= 41;			/* writers are ignored								*/
	public final static int		ERR_WSNREQ   	= 42;			/* ws name required									*/
	public final static int		ERR_WSNNOP   	= 43;			/* ws name not a prefix                             */
	public final static int		ERR_WULQTOL  	= 44;			/* ws upper-lower-qualification too long            */
	public final static int		ERR_NOWULQ	 	= 45;			/* no ws upper list qualifier                       */
	public final static int		ERR_WPERTOL  	= 46;			/* ws period name/id too long                       */
	public final static int		ERR_NOSEPALO 	= 47;			/* '.' or ',' expected, but none found              */
	public final static int		ERR_WSNTOL   	= 48;			/* ws name too long                                 */
	public final static int		ERR_JIMGREQ  	= 49;			/* Jobname to image assoc. required                 */
	public final static int		ERR_RESNAME		= 61;			/* invalid resource name  (not on MVS)              */
	public final static int		ERR_UNXCLOSEAPP = 62;			/* unexpected condition; Appl object wasn't closed  */
	public final static int		ERR_NOSAMPLER   = 63;			/* there is no sampler with this name               */

	//
	//	private data used instances of this class
	//
	protected PMSection ivSection;							/* contains all metadata about this instance	*/

	//
	//	private default definitions for the action arrays
	//
	private PMAction[] ivPMFileActionArray;
	private PMAction[] ivPMEditActionArray;
	
	/**
	 * Constructor for this type of appl
	 */
	public LinPMAppl()
	{
		super("Linux", PMNLS.LIN_APPL_HEADER);
	}
	
	/**
	 * @see com.ibm.gpm.PMAppl#getResTypeDescriptions
	 */
	public String[] getResTypeDescriptions()
	{
		// The array is sized from the number of resource types known for this appl's id.
		String []	allResTypeIds = new String[ResType.numResTypes(getId())];
		allContainedResTypeIds(allResTypeIds, 0, "SYSPLEX", " ");
		return allResTypeIds;
	}

	/**
	 * @see com.ibm.gpm.PMAppl#getResTypeFromDescription
	 */
	public String getResTypeFromDescription(String resTypeDesc)
	{
		return new String("test");
	}
	
    /**
     * @see com.ibm.gpm.PMAppl#createResource
     */
    public PMResource createResource(JFrame aFrame, String resName, String resTypeId)
    {
    	if (null == resName) return null;
    	// Upper-casing comes first, so both the stored ulq and the error text show the upper-case
    	// form.
    	resName = resName.toUpperCase();
		String name  = "*";
		String ulq   = "";
		
		ulq = resName;
    
		// name is fixed to "*" here, so only ulq can fail this check. A part containing '.' or ','
		// is rejected, because ',' separates the three parts of the resource id built below.
		if (null != name) if ( (-1 != name.indexOf('.') ) || (-1 != name.indexOf(',')) ) name = null;
		if (null != ulq ) if ( (-1 != ulq.indexOf('.') ) || (-1 != ulq.indexOf(',')) ) ulq  = null;
		// Find out if the user selected a Model or a Writer/Reader
		ResType resType = ResType.resTypeFromIds(resTypeId, getId());

		// Check for values; if any is missing or invalid, report an error
		if (null == resType || null == ulq || null == name || -1 != resName.indexOf("?"))
        {
			// Rejected when the type id is unknown for this appl, when ulq holds '.' or ',', or
			// when the name contains '?'. The error shows the upper-cased name with severity 3.
			System.err.println("LinPMAppl.createResource() ***error*** resname="+resName); 
        	dispErrMsgV1(aFrame, ERR_RESNAME, 3, resName);
        	return null;
        }
		// Builds "ulq,name,type"; for example, "abc" with type T gives "ABC,*,T". The flag is true
		// when the resource type contains other types.
		return new LinPMResource(ulq+","+name+","+resTypeId, 0 != resType.numberContained());				
    }
	
	/**
	 * @see com.ibm.gpm.PMAppl#getSelectedResource
	 */
	public PMResource getSelectedResource()
    {
        PMResource selRes = PerfMon.getSelectedResource();
        
        if ( null == selRes)
        { 
            // Fallback when no resource is selected: the Sysplex of a LinImage selected in the
            // tree, or null if there is none.
            LinImage linImage  = (LinImage) PerfMon.getSelectedPMTreeObject(LinImage.class);		// get the selected LinImage                

            if ( null != linImage) selRes = linImage.getSysplex();	// and get its Sysplex
        }
        return selRes;											// whatever we found                                                
    }
	
   public PMResource getAnyResource() {

       JTree tree = PMFrame.getPMObjTree();
       TreePath selPath = null;
       PMObject pmObj = null;
       PMObjectTreeNode aNode = null;
       String type = null;

       // getRowCount is read again on every pass, so rows added by expanding a LinImage are
       // visited later in the same loop.
       for (int row = 0; row < tree.getRowCount(); row++) {
           selPath = tree.getPathForRow(row);
           if (null == selPath) {
               continue;
           }
           if (selPath.getLastPathComponent() instanceof PMObjectTreeNode) {
               pmObj = ((PMObjectTreeNode) selPath.getLastPathComponent()).
                   getPMObject();
               type = pmObj.getTypeString();
               if (type.equals("com.ibm.gpm.linux.LinImage")) {
                   tree.expandRow(row);
                   try
                   {
                   	// Pauses 800 ms after each expansion before moving on. An interrupt only ends
                   	// the pause early.
                   	Thread.sleep(800);
                   } catch(InterruptedException ie){}
               }
               else {
                   if (type.equalsIgnoreCase("MVS_IMAGE")) {
                       tree.addSelectionRow(row);
                       // The first row whose type is MVS_IMAGE, ignoring case, is added to the
                       // tree selection and ends the search.
                       cvAnyResource = (PMResource) pmObj;
                       break;
                   }
               }
           }
       }
       // cvAnyResource is static and set only on a match. When no row matches, this returns
       // whatever an earlier call found, or null.
       return cvAnyResource;
   }
	
	/**
	 * @see com.ibm.gpm.PMAppl#metricVarsSupported
	 */
	public int metricVarsSupported(PMResource resource, Metric metric)
	{
		// With no resource there are no metric vars, so 0 is returned; any resource gives 1.
		if (null == resource) return 0;
		return 1;
	}
	
	
    /**
     * @see com.ibm.gpm.PMAppl#createResource(String)
     */
    public PMResource createResource(String name)
    {
    	// Splits name into the same three parts that createResource(JFrame, ...) joins with
    	// commas. An unknown type id yields null.
    	String	resUlq	  = LinPMResource.resULQ(name);    
    	String  resName	 = LinPMResource.resName(name);
        String  resTypeId	  = LinPMResource.resTypeId(name);
        

        ResType	resType   = ResType.resTypeFromIds(resTypeId, getId());
        if (null == resType) return null;
        return new LinPMResource(resUlq+","+resName+","+resTypeId, 0 != resType.numberContained());				
    }
		
	/**
	 * @see com.ibm.gpm.PMAppl#resolveVars
	 */
	public boolean resolveVars(VarSpace varSpace)
	{
		//
		// Linux needs nothing to be resolved 
		//
		return true;
	}
	
	/**
	 * @see com.ibm.gpm.PMAppl#isAnySysplexOpened
	 */
	public boolean isAnySysplexOpened()
	{
		LinImage domain = null;		

		// Every domain is cast to LinImage, so a domain of another class throws ClassCastException
		// here.
		for(int i=0; i<numberOfDomains(); i++)
		{
			domain = (LinImage) getDomainAt(i);
			if (true == domain.isOpen()) return true;
		}		
		return false;
	}

	/**
	 * @see com.ibm.gpm.PMAppl#getSampler
	 */
	public Sampler getSampler(String samplerId)
	{
		return getSamplerFromId(samplerId);
	}
	
	/**
	 * Get the Sampler at a specific position <code>index</code> in the list of contained Sampler objects
	 * 
	 * @param index the position asked for in this list of Sampler objects
	 */
	public Sampler getSamplerAt(int index)
	{
		// Samplers are the domains themselves, so sampler and domain share the same indexes and
		// ids.
		return getDomainAt(index);	
	}	
	
	/**
	 * @see com.ibm.gpm.PMAppl#getSamplerFromId
	 */
    public Sampler getSamplerFromId(String samplerId)
    {
    	return getDomainFromId(samplerId);
	}
	
	/**
	 * 
	 * @see com.ibm.gpm.PMAppl#numberOfSamplers
	 */
	public int numberOfSamplers()
	{
		return numberOfDomains();
	}
	
	/**
	 * @see com.ibm.gpm.PMAppl#getSamplerPrompt
	 */
	public String getSamplerPrompt()
	{
		return RMF_SAMPLERPROMPT;
	}
	
	/**
	 * @see com.ibm.gpm.PMAppl#open()
	 */
	public boolean open()
	{
		if (isClosed())
		{		
			// The state moves from 2 to 4 only after the section has been read. When the appl
			// isn't closed, nothing changes and false is returned.
			setState(ItemState.ST_OPENING);

			ivSection = new LinSectAppl();
		
			// First update Ls object tree settings 		
		
			ivSection.readPrivate(this, LIN_INI);	

			setState(ItemState.ST_OPENED);		
			
			// Second insert all containeds inherited from the parent Appl 

			notifyContained(getDomains());

			// Third expand the PMObjectTreeNode to reflect current status in the DisplayTree
			expand();

			return true;	
		}
		else
		{	
			return false;
		}
	}
	
	/**
	 * @see com.ibm.gpm.PMAppl#reopen()
	 */
	public boolean reopen()
	{
        if (isClosed())
        {       
            // Passes through states 8 and 1, dropping the old section, before repeating the same
            // steps as open.
            setState(ItemState.ST_CLOSING);
            ivSection = null;
            setState(ItemState.ST_CLOSED);
        
            
            setState(ItemState.ST_OPENING);
            ivSection = new LinSectAppl();
            ivSection.readPrivate(this, LIN_INI);   
            setState(ItemState.ST_OPENED);

            notifyContained(getDomains());
            expand();

            return true;   
        }
        else
        {
            System.err.println("LinPMAppl.open() *** tried not closed");	
            return false;
        }
	}
	

	/**
	 * @see com.ibm.gpm.PMAppl#close()
	 */
	public boolean close()
	{
		// Only drops the section and marks the appl closed. The domains stay in the list and are
		// not closed here.
		ivSection = null;
		setState(ItemState.ST_CLOSED);
		
		return true;	
	}
		
	/** 
	 * @see com.ibm.gpm.PMObject#handleClosedError
	 */
	public void handleClosedError()
	{
	}
	
	/**
	 * @see com.ibm.gpm.PMObject#getMoreFileActions
	 */
	protected PMAction[] getMoreFileActions()
	{
		if (null == ivPMFileActionArray)
		{
			ivPMFileActionArray = new PMAction[1];
		}
		return ivPMFileActionArray;
	}

	/**
	 * @see com.ibm.gpm.PMObject#getMoreEditActions
	 */
	protected PMAction[] getMoreEditActions()
	{
		// Built once and then returned on every call, so all callers share the same
		// ChangeSysplexAction.
		if (null == ivPMEditActionArray)
		{
			ivPMEditActionArray = new PMAction[1];
			ivPMEditActionArray[0] = new ChangeSysplexAction(this);
		}
		return ivPMEditActionArray;
	}

	/**
	 * This function should make sure that the helpText is visible to user.
	 *
	 * @return Action  the default action that when activated brings up helpText
	 */
	 protected PMAction getHelpAction() {
		return(new HelpAction(this));
	}

	/**
	 * This function should make sure that the helpText for <code>id</code> is visible to user.
	 *
	 * @param java.lang.String id  some unique help ID for this object
	 */
	 public void showHelpForId(String id) {
		PerfMon.showHelp(HELP_FILE, id);
	}
   
    /**
     * @see com.ibm.gpm.PMAppl#getMsgPrefix
     */
    public String getMsgPrefix()
    {
    	return MSG_PREFIX;
    }
	
	/**
	 * @see com.ibm.gpm.PMAppl#metricFromStrg
	 */
	public Metric metricFromStrg(String strMetric)
	{
		// A null strMetric throws here. A string that has the prefix nowhere in it is logged and
		// yields null.
		int index = strMetric.indexOf(GPM_CNTR_PREFIX);
		if (-1 == index) 
		{
			System.err.println("LinPMAppl.metricFromStrg() ***error*** on="+strMetric);
			return null;
		}
		int metricId = 0;
		try {
			// Everything after the first GPM_CNTR_PREFIX is read as hex and offset by
			// GPM_CNTR_BASE, so "LIN#0012" yields id 0x400012. An empty or non-hex suffix lands in
			// the catch and returns null.
			metricId = GPM_CNTR_BASE 
				         + Integer.parseInt(strMetric.substring(index+GPM_CNTR_PREFIXLEN), 16);
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
			return null;
		}
		return Metric.metricFromIds(metricId, getId());
	}

    public void handleNoSamplerError(String anId)
    {
        System.err.println(this+
           ".handleNoSamplerError() ***error*** no sampler with id="+anId); 
           
        PerfMon. dispPMErrMsg(PMNLS.L2_LINIMAGE+" "+anId+" "+PMNLS.NOT_DEFINED, 3);
    }
    
	/**
	 * @see com.ibm.gpm.PMAppl#strgFromMetric
	 */
	public String strgFromMetric(Metric metric)
	{
		if (null == metric) return null;
		int metricId = metric.metricId();
		// The first two hex digits of the id are dropped, and metricFromStrg adds GPM_CNTR_BASE
		// back, so an id survives the round trip only from 0x400000 to 0x40FFFF. For example,
		// 0x400012 gives "400012", which becomes "LIN#0012".
		return GPM_CNTR_PREFIX + Integer.toHexString(metricId).substring(2);
	}

	/**
	 * Remove a PMDomain from the list of domains for this appl.
	 * Has to be reimplemented in order to reflect config changes
	 * in the ini file.
	 * 
	 * @param domain the object to be removed
	 */
	 public void removeDomain(PMDomain domain)
	 {
		// Always invoke super class method first
			
		 super.removeDomain(domain);
  
		 // A fresh section is written after the superclass has removed the domain, so the ini file
		 // lists only the remaining domains. The write does not use ivSection, which is null while
		 // the appl is closed.
		 LinSectAppl section = new LinSectAppl();

		 section.writePrivate(this, LIN_INI);  
		 
	 }
	 
	/**
	 * This function prepares the tab pages needed to show details for
	 * a Metric for one Resource over the specified metricVars.
	 * 
	 * @param sampler  the Sampler from which this object gets its data
	 * @param resource  the Resource from which this object gets its data
	 * @param metric the Metric for which this details object shows its data
	 * @param metricVars  the MetricvarsSpace
	 *
	 * @return vector of data objects for the detail panel
	 */
	public Vector /*<RMFTabContent>*/ getMetricVarsTabs(Sampler sampler, 
														PMResource resource, 
														Metric metric, 
														MetricVars metricVars)
	{				
		// The cast runs before the null checks. A null metric passes the cast and is logged below,
		// but a metric of another class throws.
		LinMetric linMetric = (LinMetric) metric;
		
		if (null == resource) return null;			/* no draw without aspect 	*/
		if (null == linMetric)
		{
			System.err.println("LinPMAppl.createMetricDetails() ***error*** no metric");
			return null;
		}
		// sampler must be a LinImage, or this cast throws.
		return linMetric.getMetricVarsTabs((LinImage) sampler, resource, metricVars);
	}
		
	/**
	 * Check if analysis is supported for a specific context
	 * which has been set meanwhile.
	 *
	 * @return boolean
	 */
	public boolean isAnalysisSupported(AnalysisContext actxt) 
	{
		// A null metric in the context throws here, and a metric that is not a LinMetric fails the
		// cast.
		LinMetric metric = (LinMetric) actxt.getMetric();
		return metric.isAnalysisSupported(actxt);
	}

	/**
	 * Perform analysis for a specific context
	 * which has been set meanwhile.
	 */
	public void doAnalysis(AnalysisContext analysisContext)	{
		
		
 	}
	
	/**
	 * Return the PMAppl  
	 * 
	 * @return appl the found Sub-Appl
	 */
	public PMAppl getAppl() {

		PMAppl [] appls = PMApplSet.getApplications();
 		for (int i=0; i< PMApplSet.numberOfApplications(); i++) {
 		 	
 			// "Linux" matches the id passed to the superclass constructor. null is returned when
 			// no such application is registered.
 			if (appls[i].getId().equals("Linux")) {
 				return appls[i]; 
 			}
 		}
 		
 		return null;
 		
	} 

	public void timeZoneChanged() {

		LinImage domain = null;

		for (int i = 0, numItems = numberOfDomains(); i < numItems; i++) {
			domain = (LinImage)getDomainAt(i);
			domain.timeZoneChanged();
		}
	}

	public void localeChanged() {

		LinImage domain = null;

		for (int i = 0, numItems = numberOfDomains(); i < numItems; i++) {
			domain = (LinImage) getDomainAt(i);
			domain.localeChanged();
		}
	}

    /**
     * Translate an error message and record it via PerfMon.
     *
     * @param errorCode  error code of the message
     * @param severity   the severity of the message
     */
    public void browseErrMsgV0(int errorCode, int severity) {
        ErrInfo errInfo = makeRMFErrInfo(errorCode, severity);
        PerfMon.browseMessage(errInfo.errorString(RMFPMErrMsg.getErrMsg()));
    }

    /**
     * Translate an error message and record it via PerfMon.
     *
     * @param errorCode errorcode of the message
     * @param severity severity of the message
     * @param v1 first substitution string
     */
    public void browseErrMsgV1(int errorCode, int severity, String v1) {
        ErrInfo errInfo = makeRMFErrInfo(errorCode, severity);
        errInfo.addSubstStrgAt(1, v1);
        PerfMon.browseMessage(errInfo.errorString(RMFPMErrMsg.getErrMsg()));
    }

    /**
     * Translate an error message and display it on the screen.
     *
     * @param frame frame for info dialog
     * @param errorCode error code of the message to be displayed
     * @param severity severity of the message to be displayed
     */
    public void dispErrMsgV0(JFrame frame, int errorCode, int severity) {
        ErrInfo errInfo = makeRMFErrInfo(errorCode, severity);
        // frame must not be null, because its title is read for the dialog.
        PerfMon.
            dispErrMsg(frame, frame.getTitle(), errInfo.errorString(RMFPMErrMsg.
            getErrMsg()), severity);
    }

    /**
     * Translate an error message and display it on the screen.
     *
     * @param frame frame for info dialog
     * @param errorCode errorcode of the message to be displayed
     * @param severity severity of the message to be displayed
     * @param v1 first substitution string
     */
    public void dispErrMsgV1(JFrame frame, int errorCode, int severity, String v1) {
        ErrInfo errInfo = makeRMFErrInfo(errorCode, severity);
        errInfo.addSubstStrgAt(1, v1);
        PerfMon.
            dispErrMsg(frame, frame.getTitle(), errInfo.errorString(RMFPMErrMsg.
            getErrMsg()), severity);
    }

    /**
     * Provide a properly configured RMF ErrInfo object.
     *
     * @param msgNo Message number.
     * @param severity Severity of message.
     */
    private ErrInfo makeRMFErrInfo(int msgNo, int severity) {

        ErrInfo errInfo = new ErrInfo(1, msgNo, severity);

        // Slot 0 always carries "RMF". The V1 variants put their single substitution string in
        // slot 1.
        errInfo.addSubstStrgAt(0, "RMF");
        return errInfo;
    }

	/**
	 * Show help delegating to PerfMon.
	 *
	 * @param id  the help id key in the helpfile to use
	 */
    public static void showHelp(String id) {
        PerfMon.showHelp(HELP_FILE, id);
    }

	public  ImageIcon getIcon()
	{
		return cvApplIcon;
	}
	
	/**
	 * The attribute=value will be added as a new item.
	 * 
	 * @param attribute  the name of the attribute that should be set
	 * @param value  the value that is assigned to the attribute
	 *
	 * @return  true if all's ok or false otherwise
	 */
	public boolean addAVAItem(String attribute, String value)
	{
		System.err.println(this+".addAVAItem() ***error*** "+attribute+"="+value); 
		return false;
	}
	
	/**
	 * The attribute=value will be set.
	 * 
	 * @param attribute  the name of the attribute that should be set
	 * @param value  the value that is assigned to the attribute
	 *
	 * @return  true if all's ok or false otherwise
	 */
	public boolean setAVA(String attribute, String value)
	{
		System.err.println(this+".setAVA() ***error*** "+attribute+"="+value); 
		return false;
	}
	
	/**
	 * Get the value of the specified attribute.
	 * 
	 * @param attribute  the name of the attribute that should be query
	 *
	 * @return  the value of the reuqested attribute
	 */
	public String getAVA(String attribute)
	{
		System.err.println(this+".getAVA() ***error*** "+attribute+"="+attribute); 
		return null;
	}
	
	/**
	 * Create a physical child for the contained child with the
	 * name <code>subSectionId</code> of the owner itself.
	 *  
	 * @param subSectionId the name/id of the section which requests the creation
	 * 
	 * @return child the newly created and added child 
	 *         or null if no managed child is known by the subSectionId     
	 */
	public PMSectionOwner createSubSectionOwner(String subSectionId)
	{
		// The key is compared exactly, brackets and case included, and each call adds a new
		// LinImage domain. numberOfSubSectionOwners and getSubSectionOwnerAt use the same key and
		// must stay in step with it.
		if (subSectionId.equals("[Linux]"))
		{
			LinImage domain = new LinImage();
			addDomain(domain);
			return domain;   
		}
		else
		{  
			return null;                                                     
		}                                             
	}
	
	/**
	 * Get the number of existing physical children for this object managed 
	 * by the specified sub section <code>id</code>.
	 *  
	 * @return numberOfChildren the count of managed children
	 *         of this object or zero if no managed children exist            
	 */
	public int numberOfSubSectionOwners(String id)
	{   	
		// A null id throws here.
		if (id.equals("[Linux]"))
		{   
			return numberOfDomains();
		}
		else
		{  
			System.err.println(this+".numberOfSubSectioOwners() none for "+id);
			return 0;                                                     
		}
	}
	
	/**
	 * Return the SectionOwner which is managed because of the order in 
	 * subsection, which is ordered <code>id</code>, and at
	 * position <code>index</code>.
	 *  
	 * @return child  a SectionOwner or null if oder is not supported.             
	 */	   
	public PMSectionOwner getSubSectionOwnerAt(int index, String id)
	{
		if (id.equals("[Linux]"))
		{
			// index follows the domain order, the same order getSamplerAt uses.
			return (LinImage) getDomainAt(index);
		}
		else
		{  
			System.err.println(this+".getSubSectionOwnerAt("+index+") none for "+id);
			return null;                                                     
		}                                             
	}	

	/**
	 * Walk through the resource type tree and count the contained
	 * resource types.
	 * 
	 * @param allResTypeIds  String array for the resource type ids
	 * @param index idx where the id may be stored
	 * @param resId  id of the resource on which we work
	 * @param indent indent value 
	 */
	private final int allContainedResTypeIds(String []allResTypeIds, int index, 
											 String resId, String indent)
	{
		// Counts depth-first from resId: each known type stores its indented id at index and adds
		// one, and an unknown id adds nothing.
		// For example, SYSPLEX with two contained types and none below them returns index + 3.
		ResType   resType   = ResType.resTypeFromIds(resId, getId());
	
		if (null == resType) return index;
		if (index < allResTypeIds.length) allResTypeIds[index] = indent + resId;
		index++;
		String [] allContainedResTypeIds = resType.allContainedResTypeIds();
		if (null != allContainedResTypeIds)
		{
			int   num  =  allContainedResTypeIds.length;
			indent = indent + "  ";	
			for (int i = 0; i < num; i++)
			{
				index = allContainedResTypeIds(allResTypeIds, index, allContainedResTypeIds[i], indent);
			}
		}
		return index;
	}

    /**
     * Get the appropriate 'Change Sysplex' action for the m_contained type of Resources.
     */
    public PMAction getChangeSysplexAction()
    {
    	PMAction action = new ChangeSysplexAction(this);
        return action;
    }
    
    /**
     * Get the Selected Sysplex for the given appl.
     */
    private PMDomain getSelectedSysplex()
    {
    	PMFrame.selectPMObjTree();
    	PMDomain selDomain = null;
    	PMResource selResource = getSelectedResource();
		if (null != selResource) selDomain = selResource.getDomain();     
		
		// && binds tighter than ||, so the dialog appears when nothing is selected or when the
		// selected domain is open. A selected domain that is closed is returned without asking.
		if (null == selDomain || null != selDomain && selDomain.isOpen()) 
		{
		    SysplexSelDlg sdg = new SysplexSelDlg(PMFrame.getFrame(), getDomains(), true); 
		    selDomain = sdg.getSelectedLinuxImage();
		}
		PMFrame.repaintManager();
		
		if (null != selDomain) selDomain.select();   
		return selDomain;      
    }

    /**
     * Get the appropriate 'RemoveSysplex' action for the m_contained type of Resources.
     */
    public PMAction getRemoveSysplexAction()
    {
		PMAction action = new RemoveSysplexAction(this);
    	return action;
    }
    
    /**
     * Get the appropriate 'OpenSysplex' action for the m_contained type of Resources.
     */
    public PMAction getOpenSysplexAction()
    {
		PMAction action = new OpenSysplexAction(this);
    	return action;
    }
    
    /**
     * Get the appropriate 'CloseSysplex' action for the m_contained type of Resources.
     */
    public PMAction getCloseSysplexAction()
    {
		PMAction action = new CloseSysplexAction(this);
    	return action;
    }
    
    /**
     * The <code>HelpAction</code> display default help.
     *
     */
    static class HelpAction extends PMAction {
        private final LinPMAppl appl;

        /**
         * Construct a <code>HelpAction</code>.
         *
         */
        public HelpAction(LinPMAppl anAppl) {
            super(RMF_HELP);
            appl = anAppl;
        }

        /**
         * Display the default help.
         *
         * @param ae ActionEvent passed in.
         */
        public void actionPerformed(ActionEvent ae) {
            LinPMAppl.showHelp("");
            PMFrame.repaintManager();
        }

        /**
         * Return an indication of whether this Action is enabled or not.
         *
         * @return boolean Return <code>true</code> this action should be enabled
         */
        public boolean isEnabled() {
            return true;
        }
    }

    /**
     * The <code>CloseSysplexAction</code> class.
     *
     */
    protected static class CloseSysplexAction extends PMAction
    {
        private final LinPMAppl appl;

    /**
     * Construct a <code>CloseSysplexAction</code>.
     *
     */
    public CloseSysplexAction(LinPMAppl anAppl)
    {
        super(PMNLS.LINIMAGE, new ImageIcon("linux_system.gif"));
        appl = anAppl;
    }

      /**
       * 
       * @param ae ActionEvent passed in.
       */
    public void actionPerformed(ActionEvent ae)
    {
    	// The cursor is reset before the selection dialog may open.
    	PMFrame.setCursorToDefault();
    	PMDomain selDomain = appl.getSelectedSysplex();
    	if ( null != selDomain) selDomain.close();   
    	PMFrame.repaintManager();
    }

    /**
     * @return boolean Return <code>true</code> if this action should be enabled
     */
    public boolean isEnabled()
    {
        return true;
    }

    }

    /**
     * The <code>OpenSysplexAction</code> class.
     *
     */
    protected static class OpenSysplexAction extends PMAction
    {
        private final LinPMAppl appl;

    /**
     * Construct a <code>OpenSysplexAction</code>.
     *
     */
    public OpenSysplexAction(LinPMAppl anAppl)
    {
        super(PMNLS.LINIMAGE, new ImageIcon("linux_system.gif"));
        appl = anAppl;
    }

      /**
       * 
       * @param ae ActionEvent passed in.
       */
    public void actionPerformed(ActionEvent ae)
    {
    	PMDomain selDomain = appl.getSelectedSysplex();
    	// Nothing is opened when no domain is chosen, and the manager is not repainted either.
    	if (null == selDomain) return;   
    	selDomain.open();
    	PMFrame.repaintManager();
    }

    /**
     * @return boolean Return <code>true</code> if this action should be enabled
     */
    public boolean isEnabled()
    {
        return true;
    }

    }

   /**
    * The <code>RemoveSysplexAction</code> class.
    *
    */
    protected static class RemoveSysplexAction extends PMAction
   {
       private final LinPMAppl appl;

    /**
     * Construct a <code>RemoveSysplexAction</code>.
     *
     */
    public RemoveSysplexAction(LinPMAppl anAppl)
    {
        super(PMNLS.LINIMAGE, new ImageIcon("linux_system.gif"));
        appl = anAppl;
    }

      /**
       * 
       * @param ae ActionEvent passed in.
       */
    public void actionPerformed(ActionEvent ae)
    {
    	PMDomain selDomain = appl.getSelectedSysplex();
    	if ( null != selDomain) selDomain.deleteInAppl(selDomain.getAppl());  
    	PMFrame.repaintManager();
    }

    /**
     * @return boolean Return <code>true</code> if this action should be enabled
     */
    public boolean isEnabled()
    {
        return true;
    }

    }

    /**
     * The <code>ChangeSysplexAction</code> class.
     *
     */
     protected static class ChangeSysplexAction extends PMAction
     {
         private final LinPMAppl appl;

     /**
      * Construct a <code>ChangeSysplexAction</code>.
      *
      */
     public ChangeSysplexAction(LinPMAppl anAppl)
     {
         super(PMNLS.LINIMAGE, new ImageIcon("linux_system.gif"));
         appl = anAppl;
     }

     /**
       * 
       * @param ae ActionEvent passed in.
       */
     public void actionPerformed(ActionEvent ae)
     {
        PMFrame.selectPMObjTree();
        LinImage selImage = null;
        
        // the selected resource is not used here
    	PMResource selResource = appl.getSelectedResource();
		
        // Unlike the other Sysplex actions, this one always shows the selection dialog. Nothing
        // changes when the dialog returns no image.
        SysplexSelDlg sdg = new SysplexSelDlg(PMFrame.getFrame(), appl.getDomains(), true); 
        selImage = sdg.getSelectedLinuxImage();
        PMFrame.repaintManager();

        if (null == selImage) return;

        selImage.select();
        // The chosen image is selected in the tree before it is passed to defineDomain.
        LinImage.defineDomain(selImage);
    	
        PMFrame.repaintManager();
    	
    }

     /**
      * @return boolean Return <code>true</code> if this action should be enabled
      */
    public boolean isEnabled()
    {
        return true;
     }

    }

}
