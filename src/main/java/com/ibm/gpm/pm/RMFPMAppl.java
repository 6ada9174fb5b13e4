/*
 * Acts as the application object for sysplex domains: it turns user input and save-file strings
 * into resources and metrics, resolves the domain variable for a view, and builds the menu actions
 * that define, open, close, change or remove a domain. open reads rmf.ini with this object as
 * section owner, so the sub-section methods near the end create or hand out one RMFPMDomain per
 * "[DOMAIN]" entry. After opening, startAutostartPDs queues perfdesk autostart runs and a final
 * data-view start on the Swing event queue. The domain picked in resolveVars stays in
 * iv_resolvedDomain until the next call.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.DataView;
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
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.ResType;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.SavedPDSet;
import com.ibm.gpm.SavedPDSets;
import com.ibm.gpm.VarSpace;
import com.ibm.gpm.Variable;
import com.ibm.gpm.linux.LinImage;
import com.ibm.gpm.linux.LinPMAppl;
import com.ibm.gpm.pm.com.Comm;
import com.ibm.gpm.util.ErrInfo;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Sampler calls are mapped onto the domain list, and the domain-wide events (time zone, locale)
 * are forwarded to each RMFPMDomain while other domain kinds are skipped.
 */
public class RMFPMAppl extends PMAppl
         implements PMSectionOwner {

   private static final String COPYRIGHT =
      "(c) Copyright Example Ltd. 2000-2001.";

   public static final String RMF_INI = "rmf.ini";

   /**
    * Sampler prompt.
    */
   public static final String RMF_SAMPLERPROMPT = PMNLS.RMF_SAMPLERPROMPT;

   /**
    * IDs for RMF specific strings.
    */
   public static final String RMF_NEWSYSPLEX   = PMNLS.RMF_NEWSYSPLEX;
   public static final String RMF_CHGSYSPLEX   = PMNLS.RMF_CHGSYSPLEX;

   /**
    * Prefix of counter strings in the save file.
    */
   public static final String GPM_CNTR_PREFIX = "RMF#"; // SaveFile format
   /**
    * Always 4, the length of "RMF#"; metricFromStrg uses it to skip the prefix.
    */
   public static final int GPM_CNTR_PREFIXLEN = GPM_CNTR_PREFIX.length();
   // Application Help for Pop-up menu
   public static final String RMF_HELP = PMNLS.RMF_LOGO + " " + PMNLS.HELP;

   private static final String RESNTMPL_NO_ULQ = PMNLS.RESNTMPL_NO_ULQ;
   private static final String RESNTMPL_ULQ_NAME = PMNLS.RESNTMPL_ULQ_NAME;
   private static final String RESNTMPL_ULQ_NONAME = PMNLS.RESNTMPL_ULQ_NONAME;

   public static final String HELP_FILE = "rmf.htm";

   /**
    * message prefix
    */
   public static final String MSG_PREFIX = "GPM";
   /**
    * Base added to the hex counter in a save-file string; strgFromMetric drops the first two hex
    * digits, so only ids written as "8d" plus four hex digits survive a round trip.
    */
   public static final int GPM_CNTR_BASE = 9240576; // = 0x8D0000
   private static final int NUM_MI = 2;
   /**
    * Loaded once in the static block and shared by every instance through getIcon.
    */
   private static ImageIcon cvApplIcon;
   /**
    * Static, so the MVS image found by getAnyResource is kept across calls and instances and is
    * returned again when a later scan finds none.
    */
   private static PMResource cvAnyResource = null ;

   /**
    * The currently resolved domain is saved here. It is reset when method
    * resolveVars is called.
    */
   private RMFPMDomain iv_resolvedDomain;

   static {

      // Load the application icon
      try {
         // The file name has no path, so the icon is looked up relative to the working directory.
         cvApplIcon = new ImageIcon("rmfappl.gif");
      }
      catch (Exception e) {
         System.err.println("RMFPMAppl static - Couldn't load image: " + e);
      }
   }

   /**
    * Create a RMF (PM) Application
    */
   public RMFPMAppl() {

      super("RMF", PMNLS.X3_APPL_HEADER );
   }

   public static final int WRN_NORESORWS = 11;
   public static final int ERR_INVPAT    = 12;
   public static final int ERR_ULBNOVAL  = 13;
   public static final int ERR_LOWGTUP   = 14;
   public static final int ERR_NOTINTG0  = 15;

   public static final int ERR_APPNOPEN = 21;
   public static final int ERR_DOMNOPEN = 22;

   public static final int ERR_DUPLDOM  = 31;

   public static final int ERR_UNXCLOSEDOM = 33;

   public static final int WRN_IGNWSN   = 41;
   public static final int ERR_WSNREQ   = 42;
   public static final int ERR_WSNNOP   = 43;
   public static final int ERR_WULQTOL  = 44;
   public static final int ERR_NOWULQ   = 45;
   public static final int ERR_WPERTOL  = 46;
   public static final int ERR_NOSEPALO = 47;
   public static final int ERR_WSNTOL   = 48;
   public static final int ERR_JIMGREQ   = 49;

   /**
    * Reported by createResource with severity 3 and the rejected name as substitution value 1.
    */
   public static final int ERR_RESNAME        = 61;
   public static final int ERR_UNXCLOSEAPP    = 62;

   public static final int ERR_NOSAMPLER = 63;
   
   /**
    * Set by convertStartupPDs when any domain still names a startup perfdesk in the deprecated
    * form; startAutostartPDs exits the process when it is true.
    */
   private boolean iv_anyOldStartupPD;

   /**
    * Non-null between open or reopen and close; startAutostartPDs writes through it, so open must
    * have run first.
    */
   protected PMSection ivSection;

   private PMAction[] ivPMFileActionArray;
   private PMAction[] ivPMEditActionArray;

   /**
    * Create a resource
    *
    * @param aFrame uses this frame for error dialogue if required
    * @param resName name of the resource
    * @param resTypeId resource type of this resource
    * @return PMResource of the resource, or null if the name is invalid
    */
   public PMResource createResource(javax.swing.JFrame aFrame,
                                    String resName, String resTypeId) {

      // resTypeId must not be null, since equals is called on it below.
      if (null == resName)
        return null;

      // Upper-casing comes first, so all later length and character checks and the stored string
      // use the upper-case form; for example "sys1" as MVS_IMAGE becomes ",SYS1,MVS_IMAGE".
      resName = resName.toUpperCase();

      String name = "*";
      String ulq = "";

      // in case of MVS_IMAGE, SYSPLEX and coupling facility types: ULQ is empty

      if ((resTypeId.equals("MVS_IMAGE")) ||
          (resTypeId.equals("SYSPLEX"))||
          (resTypeId.equals("COUPLING_FACILITY"))||
          (resTypeId.equals("CF_STRUCTURE"))){
            ulq = "";
            name = resName;
            // Length limits: an MVS_IMAGE name over 4 characters or a SYSPLEX name over 8 is
            // rejected by setting name to null, which leads to the error at the end; "PLEX12345"
            // as SYSPLEX fails this way.
            if (((resTypeId.equals("MVS_IMAGE")) && (4 < name.length())) ||
                ((resTypeId.equals("SYSPLEX")) && (8 < name.length())) ){
              name = null;
            }
      }
      else
      if (resTypeId.equals("CHANNEL_PATH") ||
          resTypeId.equals("LOGICAL_CONTROL_UNIT") ||
          resTypeId.equals("VOLUME")) {
        // Both parts are split from the input; an empty ULQ makes ulq null, and only when the ULQ
        // is present does an empty name make name null, so either case ends in ERR_RESNAME.
        ulq = RMFPMResource.resULQ( resName );
        name = RMFPMResource.resName( resName );
        if (null != ulq  &&  0 == ulq.length())
          ulq = null;
        else
          if (null != name  &&  0 == name.length())
            name = null;
      }
      else {
        // Every other type keeps the whole input as ULQ and the name "*", so "job" becomes
        // "JOB,*,<type>".
        ulq = resName;
      }

      // name and ULQ may not contain '.' or ','
      if ((null != name) && ((-1 != name.indexOf('.')) ||
                         (-1 != name.indexOf(',')))) {
        name = null;
      }
      if ((null != ulq) && ((-1 != ulq.indexOf('.')) ||
                        (-1 != ulq.indexOf(',')))) {
        ulq = null;
      }
      ResType resType = ResType.resTypeFromIds(resTypeId, getId());
      // A null part marks any earlier failed check; a '?' in the input or a type unknown to this
      // appl is rejected here as well, with a console line and an error dialog.
      if (null == resType  ||  null == ulq  ||  null == name  ||
          -1 != resName.indexOf("?")) {
        System.err.println("RMFPMAppl.createResource() ***error*** resname=" +
                           resName );
        dispErrMsgV1( aFrame, ERR_RESNAME, 3, resName );
        return null;
      }
      // The resource string is "ulq,name,typeId"; the second argument is true when the type
      // contains other types.
      return new RMFPMResource(ulq + "," +
                               name + "," +
                               resTypeId,0 != resType.numberContained());
   }


   /**
    * For displaying error messages without substitution values
    */
   public void dispErrMsgV0( JFrame frame, int errorCode, int severity ) {
      // The message text comes from the RMF message table with "RMF" in substitution slot 0; frame
      // must not be null because its title is the dialog title.
      ErrInfo ei = makeRMFErrInfo( errorCode, severity );
      PerfMon.dispErrMsg( frame, frame.getTitle(),
                          ei.errorString( RMFPMErrMsg.getErrMsg() ), severity );
   }


   /**
    * For displaying error messages with resource names
    */
   public void dispErrMsgV1( JFrame frame, int errorCode, int severity, String v1 ) {
      ErrInfo ei = makeRMFErrInfo( errorCode, severity );
      // Slot 1 holds the caller's value, slot 0 already holds "RMF" from makeRMFErrInfo.
      ei.addSubstStrgAt( 1, v1 );
      PerfMon.dispErrMsg( frame, frame.getTitle(),
                          ei.errorString( RMFPMErrMsg.getErrMsg() ), severity );
   }


   /** Get the user selected resource
    * <p>
    * Falls back to the sysplex of the selected RMF domain or Linux image
    * in the object tree.
    *
    * @return PMResource of currently selected Resource Node
    */
   public PMResource getSelectedResource() {

     // Order of lookup: the selected resource, then the sysplex of a selected RMFPMDomain node,
     // then the sysplex of a selected LinImage node; null if none of these applies.
     PMResource selRes = PerfMon.getSelectedResource();

     if (null == selRes) {
       // The Class object is looked up on first use and kept in the static field, so later calls
       // skip Class.forName.
       RMFPMDomain domain = (RMFPMDomain)PerfMon.getSelectedPMTreeObject(null == rmfpmDomainClass ? rmfpmDomainClass = classForName("com.ibm.gpm.pm.RMFPMDomain") : rmfpmDomainClass);
       if (null != domain)
         selRes = domain.getSysplex();

       if (null == selRes) {
         LinImage linImage = (LinImage)PerfMon.getSelectedPMTreeObject(null == linImageClass ? linImageClass = classForName("com.ibm.gpm.linux.LinImage") : linImageClass);
         if (null != linImage)
           selRes = linImage.getSysplex();
       }
     }
     return selRes;
   }

  // Find an MVS image in the object tree, expanding domain nodes on the way
   public PMResource getAnyResource(){

	   // Works on the rows visible now; getRowCount is read again on each pass, so rows added by
	   // expanding a domain are scanned in the same loop.
	   JTree tree = PMFrame.getPMObjTree();
       TreePath selPath = null;
       PMObject pmObj = null;
       PMObjectTreeNode aNode = null ;
       String type = null ;

	   for (int i = 0; i< tree.getRowCount(); i++ ){
	 	  selPath = tree.getPathForRow(i);
	 	  if (null != selPath &&
	 		  selPath.getLastPathComponent() instanceof PMObjectTreeNode){
	 		  pmObj = ((PMObjectTreeNode)(selPath.getLastPathComponent())).getPMObject();
	 		  type = pmObj.getTypeString();
	 		  // Domain nodes are matched by class name, image nodes by type string ignoring case;
	 		  // a domain row is expanded, then the calling thread sleeps 800 ms before going on.
	 		  if (type.equals("com.ibm.gpm.pm.RMFPMDomain")){
	 			  tree.expandRow(i);
	 			  try{
    				Thread.sleep(800);
    			  }catch (InterruptedException e){
    			  }
	 		 }else if (type.equalsIgnoreCase("MVS_IMAGE") ){
	 			  // The first MVS image row found is added to the selection and stored in
	 			  // cvAnyResource, and the scan stops.
	 			  tree.addSelectionRow(i);
	 			  cvAnyResource = (PMResource) pmObj;
	 			  break;
	 		 }

	 	  }
       }

       return cvAnyResource;

   }

   public int metricVarsSupported(PMResource resource, Metric metric)
   {
      // With no resource, 0 is returned; otherwise the answer depends only on the resource type id
      // and the metric.
      if (null == resource)
         return 0;
      return RMFPMResource.metricVarsSupported(resource.getResTypeId(), metric);
   }


   /**
    * Create an RMF Resource from its String form "ulq,name,resTypeId".
    *
    * @param name the String of the resource
    * @return PMResource of the resource, or null for an unknown type
    */
   public PMResource createResource(String name) {
     // The string is split into ULQ, name and type and joined again unchanged; only the type is
     // checked, unlike the user-input overload above.
     String resUlq = RMFPMResource.resULQ(name);
     String resName = RMFPMResource.resName(name);
     String resTypeId = RMFPMResource.resTypeId(name);

     ResType resType = ResType.resTypeFromIds(resTypeId, getId());
     if (null == resType)
       return null;

    return new RMFPMResource(resUlq + "," +
                             resName + "," +
                             resTypeId,0 != resType.numberContained());
   }

   public String getResTypeFromDescription(String resTypeDesc) {
     return ContainedArray.getResTypeIdFromNice(resTypeDesc);
   }

   /**
    * Returns the domain selected by the last call to resolveVars.
    * @return the domain selected to be added to varspace
    */
   public RMFPMDomain getResolvedDomain() {

     return iv_resolvedDomain;
   }


   /**
    * Resolve the variables relative to the Appl
    * <p>
    * If the domain variable is not resolved, the single open domain is
    * taken, otherwise the user selects one in a dialog.
    *
    * @return boolean true if the variables are resolved
    */
   public boolean resolveVars(VarSpace varSpace) {

      // Cleared first so getResolvedDomain never returns a domain from an earlier call.
      iv_resolvedDomain = null;
      boolean ok = false;
      Variable var =varSpace.getVarByName("~RMF_DOMID");
      Vector domains = null;

      // No "~RMF_DOMID" variable or an already resolved one counts as success without choosing a
      // domain.
      if (null == var) {
        ok = true;
      }
      else
      if (!var.isResolved()) {
         // domains starts as all contained items and is replaced by a fresh vector at the first
         // open domain, so the dialog lists only open domains if there are any, else all.
         domains = getContained();
         int openCnt = 0;
         int openIndex = -1;
         RMFPMDomain domain = null;
         for (int index = 0; index < numberOfDomains(); index++) {
            if (getDomainAt(index) instanceof RMFPMDomain) {
               // domain is set for every RMFPMDomain seen, open or not; with exactly one domain,
               // and it closed, that domain is still used below and gets opened.
               domain = (RMFPMDomain)getDomainAt(index);
               if (true == domain.isOpen()) {
                  if (1 == ++openCnt) {
                     openIndex = index;
                     domains = new Vector<Object>(numberOfDomains());
                  }
                  domains.addElement(domain);
               }
            }
         }
         // Cases: two open domains give a dialog over those two; no open domain among three gives
         // a dialog over all three; one open domain is taken without a dialog; no domains leave
         // domain null and the method returns false.
         if (1 < openCnt  ||  (1 < numberOfDomains()  &&  0 == openCnt)) {
            SysplexSelDlg sdg = new SysplexSelDlg(PMFrame.getFrame(), domains, 0 != openCnt);
            domain = sdg.getSelectedSysplex();
         }
         else
           if (1 == openCnt)
             domain = (RMFPMDomain)getDomainAt(openIndex);

         if (null != domain) {
            // Save the selected domain that will be returned by method
            // getResolvedDomain()
            iv_resolvedDomain = domain;
            if (null == varSpace) {
               return false;
            }
            varSpace.resolveOrCreateVariable("~RMF_DOMID",
                                             "Sysplex name",
                                             domain.getId());
            String sysplexName = "*";
            // A closed domain is opened and the sysplex name variable keeps "*"; an open domain
            // supplies its real sysplex name.
            if (!domain.isOpen())
               domain.open();
            else
               sysplexName = domain.getSysplexName();
            varSpace.resolveOrCreateVariable("~RMF_SPXN",
                                             "Sysplex FMID",
                                             sysplexName);
            ok = true;
         }
      }
      else
        ok = true;
      return ok;
   }

   /**
    * @return true if any domain of this appl is open
    */

   public boolean isAnySysplexOpened() {

      RMFPMDomain domain = null;
      // Returns at the first open RMFPMDomain; other domain kinds are skipped.
      for (int index = 0; index < numberOfDomains(); index++) {
         if (!(getDomainAt(index) instanceof RMFPMDomain))
            continue;
         domain = (RMFPMDomain)getDomainAt(index);
         if (true == domain.isOpen())
            return true;
      }
      return false;
   }


   public Sampler getSampler( String samplerId ) {
      return getSamplerFromId( samplerId );
   }


   public Sampler getSamplerAt( int index ) {
      // Samplers of this appl are its domains, so sampler indexes and ids are domain indexes and
      // ids.
      return getDomainAt( index );
   }


   public Sampler getSamplerFromId( String samplerId ) {
      return getDomainFromId( samplerId );
   }


   public int numberOfSamplers() {
      return numberOfDomains();
   }


   public String getSamplerPrompt() {
      return RMFPMAppl.RMF_SAMPLERPROMPT;
   }


   /**
    * Open the Application.
    *
    * @return boolean true if successfully opened; false otherwise
    */
   public boolean open() {
      // Only a closed appl opens; the state goes OPENING, then OPENED after rmf.ini has been read,
      // and only then are the domains notified and the node expanded.
      if (isClosed()) {
         setState(ItemState.ST_OPENING);

   			ivSection = new RMFSectAppl();
   			ivSection.readPrivate(this, RMF_INI);

         setState(ItemState.ST_OPENED);
         notifyContained(getDomains());
         expand();

         return true;
      }
      else
         return false;
   }


   public void startAutostartPDs()
   {

	 // Must run after open, since ivSection is written below.
	 convertStartupPDs();
	 if (iv_anyOldStartupPD) {
       // When old-style startup entries were converted, the new settings are written to rmf.ini
       // and the process ends, so nothing below runs in that start.
       PerfMon.dispPMErrMsg(PMNLS.STARTUP_PD_CONVERTED,2);
       new RMFSectAppl() ;
       ivSection.writePrivate(this, RMF_INI);
       System.exit(0) ;
     }

     // Run the autostart twice
     for (int run=0; run<2; run++) {
       // Each run is queued on the event thread; the calling thread sleeps 700 ms between queuing.
       // A desk opened in one run can take the isOpen branch, calling start, in the second run.
       SwingUtilities.invokeLater(new AutostartPerfDesks());
       try {
         Thread.sleep(700);
       } catch (InterruptedException e) {}
     }

     // Afterwards start all data views
     SwingUtilities.invokeLater(new StartAllDVs());
   }


   public boolean reopen() {
     if (isClosed()) {
       // Passes through CLOSING and CLOSED before reading rmf.ini again, so state listeners see a
       // full close and open cycle.
       setState(ItemState.ST_CLOSING);
       ivSection = null;
       setState(ItemState.ST_CLOSED) ;  // same as normal close
       // ***** 2nd part as in normal open
       setState(ItemState.ST_OPENING);

       ivSection = new RMFSectAppl();
       ivSection.readPrivate(this, RMF_INI);

       setState(ItemState.ST_OPENED);
       notifyContained(getDomains());
       expand();

       // reset the communication error log
       resetCommErrorFile();

       return true;
     }
     else {
       System.err.println("RMFPMAppl.open() *** tried not closed");
       return false;
     }
   }

   /**
    * Close the whole RMF Appl .
    * @return boolean true if successfully closed; false otherwise
    */
   public boolean close() {
     // Only the section is dropped; the domains are not closed here.
     ivSection = null;
     setState(ItemState.ST_CLOSED) ;
     return true;
   }

   public void handleClosedError() {
   }


   protected PMAction[] getMoreFileActions() {

     // Built on first call and reused, so the menu always gets the same action instance.
     if (null == ivPMFileActionArray) {
       ivPMFileActionArray = new PMAction[1];
       ivPMFileActionArray[0] = new NewSysplexAction( this );
     }
     return ivPMFileActionArray;
   }

   protected PMAction[] getMoreEditActions() {
     if (null == ivPMEditActionArray) {
       ivPMEditActionArray = new PMAction[1];
       ivPMEditActionArray[0] = new ChangeSysplexAction( this );
     }
     return ivPMEditActionArray;
   }

   protected PMAction getHelpAction() {
     return new HelpAction(this);
   }

   public void showHelpForId(String helpId) {
     PerfMon.showHelp( HELP_FILE, helpId );
   }

   /**
    * Return the prefix of messages for this appl.
    */
   public String getMsgPrefix() {
      return MSG_PREFIX;
   }

  /**
    * Create a RMFMetric for this appl from its save file String.
    */
   public Metric metricFromStrg( String strMetric ) {
      // The prefix may appear anywhere; all text after it is read as hex. Example: "RMF#001a"
      // gives 0x8D0000 + 26 = 9240602.
      int index = strMetric.indexOf( GPM_CNTR_PREFIX );

      if (-1 == index) {
          System.err.println( "RMFPMAppl.metricFromStrg() ***error*** on=" +
                               strMetric );
          return null;
      }

      int metricId = 0;
      try{
          // Bad hex shows an invalid-integer message with severity 3 and yields null.
          metricId = GPM_CNTR_BASE + Integer.parseInt(strMetric.substring(index + GPM_CNTR_PREFIXLEN),16);
      }catch (NumberFormatException ne){
         PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER,3);
         ne.printStackTrace();
         return null;
      }

      return Metric.metricFromIds(metricId, this.getId() );
   }


   public void handleNoSamplerError( String samplerId ) {

      System.err.println( this + ".handleNoSamplerError() ***error*** " +
                          "no sampler with id=" + samplerId );
      PerfMon.dispPMErrMsg( PMNLS.DOMAIN + " " + samplerId + " " +
                            PMNLS.NOT_DEFINED, 3 );
   }

   public String strgFromMetric(Metric metric) {

      if (null == metric)
         return null;
      int metricId = (metric).metricId();

      // the two leading hex digits of the id are dropped
      return GPM_CNTR_PREFIX + Integer.toHexString(metricId).substring(2);
  }

  public void removeDomain(PMDomain domain) {
  	super.removeDomain(domain);

  	// After removal the whole file is written again from a new section, so rmf.ini lists only the
  	// remaining domains.
  	RMFSectAppl section = new RMFSectAppl();
  	section.writePrivate(this, RMF_INI);
  }
  
  
  // --------------- Additions for automatic start of Persistent Perfdesks ----

  private void convertStartupPDs()
  {
	Vector domains = getDomains();
	SavedPDSets savedPDSets = PMFrame.getSavedPDSets();

	String strPD; SavedPDSet savedPDSet, savedPD; PerfDesk pd;

	iv_anyOldStartupPD = false;

	for ( int domIdx = 0; domIdx < domains.size(); domIdx++ ) {

	  // Every item of getDomains is cast to RMFPMDomain.
	  RMFPMDomain domain = (RMFPMDomain) domains.get(domIdx);

	  int index = -1;
	  strPD = domain.deprecated_getStartupPerfDesk();

	  // The labelled block lets a match leave the search loop at once; i was already incremented,
	  // hence index = i - 1.
	  labelSearch: if (null != strPD && 0 != strPD.length()) {
		int i=0; savedPDSet = null;
		while (null != (savedPDSet = savedPDSets.getSavedPDSetAt(i++))) {
		  if (strPD.equals (savedPDSet.toString())) {
			index = i-1;
		    break labelSearch;
		  }
		}
	  }

	  if (index > -1) {
		iv_anyOldStartupPD = true;
	    savedPD = savedPDSets.getSavedPDSetAt(index);
	    if (null != savedPD) {
		  Vector perfDesks = savedPD.getContained();
		  // A matched set without a contained list ends the whole conversion, so later domains are
		  // not checked.
		  if (null == perfDesks)
		    return;

		  for (int j=0;j < perfDesks.size(); j++) {
		    pd = (PerfDesk)perfDesks.get(j);
		    // Each perfdesk in the matched set is marked as a startup desk.
		    pd.makeStartupPD ("Y");
		  }
	    }
	  }
	}
}

  private void resetCommErrorFile() {
    File errFile = new File(Comm.COMM_LOG);
    // The result of delete is ignored, so a missing log file is not an error.
    errFile.delete();
  }


  public class AutostartPerfDesks implements Runnable {
	private RMFPMAppl iv_rmfpmAppl;
	private LinPMAppl iv_linAppl;

    public AutostartPerfDesks() {
      // Application 0 is taken as this appl and application 1, if present, as the Linux appl.
      PMAppl[] appls = PMApplSet.getApplications ();
      iv_rmfpmAppl = (RMFPMAppl) appls[0];
      iv_linAppl = null;
      if (appls.length > 1)
      iv_linAppl = (LinPMAppl) appls[1];
    }


    public synchronized void run() {

	  try {

	    int idx=0;
	    SavedPDSets savedPDSets = SavedPDSets.getSavedPDSets();

	    // PerfMon.startupPerfDeskOpened is called on every way out of run, including the early
	    // returns and after a caught exception.
	    if (null == savedPDSets) {
          PerfMon.startupPerfDeskOpened(); // FINISHED WITH PERFDESKS
          return;
	    }

	    // Saved sets are visited by index until getSavedPDSetAt returns null.
	    SavedPDSet savedPD = savedPDSets.getSavedPDSetAt (idx++);
	    while (null != savedPD) {

	      Object[]  perfDesks = savedPD.getContained().toArray();
  	      if (null == perfDesks) {
  	        PerfMon.startupPerfDeskOpened(); // FINISHED WITH PERFDESKS
  	        return;
  	      }

  	      PerfDesk pd = null;

  	      for (int i=0;i < perfDesks.length; i++) {
	        try {
                pd = (PerfDesk)(perfDesks[i]);
                // Sysplex overview desks are skipped while this appl has no domains, and Linux
                // overview desks while no Linux image is defined.
                if ( (pd.isSysoverPo() && (null != iv_rmfpmAppl)
		                                       && 0 == iv_rmfpmAppl.getDomains().size())
                	||
                	 (pd.isLinoverPo() && pd.noLinuxImageDefined()
                	 ) )    // If no sysplex defined,
                    continue;    // don't try to start the perfdesk
	          if ( pd.isOpen() ) {
                pd.start ();
              }
	          else
	            if ( pd.isAutostartPD() ) {
                  SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
                  if (null != savedPDSet)
	                savedPDSet.expand();
  	            pd.setOpen();
  	            pd.performOpen();
  	          }
  	        }
  	        catch (Exception e) {
  	          // A failing desk is logged and the loop goes on with the next one.
  	          System.err.println ("autostart of PerfDesk " + pd + " failed: " + e);
  	          e.printStackTrace (System.err);
  	        }
    	  }
  	      savedPD = savedPDSets.getSavedPDSetAt (idx++);
  	    }
   	  }
   	  catch (Exception e) {
  	    System.err.println ("exception in runnable.AutostartPerfDesks " + e);
  	    e.printStackTrace (System.err);
  	  }

  	  PerfMon.startupPerfDeskOpened(); // FINISHED WITH PERFDESKS
    }
  }

  /*
   * Starts the created data views; stops at the first one whose start
   * request fails.
   */
  public class StartAllDVs implements Runnable
  {
    StartAllDVs() {
    }

    /**
     * Start all created, but disabled dataviews<p>
     * This method is called after the autostart of perfdesks has finished.   
     */
    public synchronized void run() {
        Vector dvs = DataView.cvDataViews;
        for (Enumeration e = dvs.elements(); e.hasMoreElements(); ) {
          DataView dv = (DataView) e.nextElement();
          // Views in state 0 are skipped.
          if (dv.getState() != 0)
            if (!dv.requestStart())
              break;
        }
    }
  }


  // ----------------- additions for ANALYSIS -----------------------

  private Analysis ivAnalysis = new Analysis();

  public Vector getMetricVarsTabs(Sampler sampler,
                                  PMResource resource,
                                  Metric metric,
                                  MetricVars metricVars) {
    RMFMetric rmfMetric = (RMFMetric)metric;
        // A null resource or metric gives null; the sampler is expected to be an RMFPMDomain.
        if (null == resource)
            return null;

        if (null == rmfMetric) {
            System.err.println( "RMFPMAppl.createMetricDetails() " +
                                 "***error*** no metric");
            return null;
        }

        return rmfMetric.getMetricVarsTabs( (RMFPMDomain)sampler,
                                            resource, metricVars );
    }

  /**
   * Is analysis supported for the metric of this context ?
   */
  public boolean isAnalysisSupported(AnalysisContext actxt) {

    RMFMetric metric = (RMFMetric) actxt.getMetric();
    // Assumes the context holds an RMFMetric; the metric decides.
    return metric.isAnalysisSupported(actxt);
  }

  /**
   * Actual Call for analysis
   */

  public void doAnalysis(AnalysisContext analysisContext) {

    // Tiling of the analysis data views is queued on the event thread only when doAnalysis returns
    // true, sized to the current perfdesk area.
    if (ivAnalysis.doAnalysis(analysisContext))
      SwingUtilities.invokeLater(new TileAnalysisDVs(analysisContext.getPerfDesk(),PMFrame.getFrame().getPerfDeskSize()));
  }

  // --------------- End of additions for ANALYSIS ----------------------

  public void timeZoneChanged() {
    int numItems = numberOfDomains();
    RMFPMDomain domain ;
    for (int i=0; i < numItems; i++) {
      if (!(getDomainAt( i ) instanceof RMFPMDomain))
        continue;
      domain = (RMFPMDomain) getDomainAt( i );
      domain.timeZoneChanged();
    }
  }

  public void localeChanged() {
    int numItems = numberOfDomains();
    RMFPMDomain domain ;
    for (int i=0; i < numItems; i++) {
      if (!(getDomainAt( i ) instanceof RMFPMDomain))
        continue;
      domain = (RMFPMDomain) getDomainAt( i );
      domain.localeChanged();
    }
  }

  private ErrInfo makeRMFErrInfo( int errorCode, int severity ) {
     // Slot 0 always holds "RMF"; dispErrMsgV1 adds its value at slot 1.
     ErrInfo ei = new ErrInfo( 1, errorCode, severity );
     ei.addSubstStrgAt(0, "RMF");
     return ei;
  }


   public static void showHelp( String helpId ) {
     PerfMon.showHelp( HELP_FILE, helpId );
   }

   public ImageIcon getIcon() {
   		return cvApplIcon;
   }

   public boolean addAVAItem(String attribute, String value) {

      // Attribute-value pairs are not kept by this appl: the three AVA methods only log and return
      // false or null.
      System.err.println( this + ".addAVAItem() ***error*** " +
                           attribute + "=" + value );
      return false;
   }

   public boolean setAVA(String attribute, String value) {

      System.err.println( this + ".setAVA() ***error*** " +
                           attribute + "=" + value );
      return false;
   }

   public String getAVA( String attribute ) {

      System.err.println( this + ".getAVA() ***error*** " +
                           attribute + "=" + attribute );
      return null;
   }

   public PMSectionOwner createSubSectionOwner(String subSectionId) {

      // Each "[DOMAIN]" request creates a new domain and adds it to this appl; other ids give
      // null.
      if (subSectionId.equals("[DOMAIN]")) {
        RMFPMDomain domain = new RMFPMDomain();
        addDomain(domain);
        return domain;
      }

      return null ;
   }

   public int numberOfSubSectionOwners(String subSectionId) {

     // Counts all domains, RMF or not; getSubSectionOwnerAt returns null for a non-RMF one.
     if (subSectionId.equals("[DOMAIN]"))
       return numberOfDomains();

     System.err.println(this + ".numberOfSubSectioOwners() none for " +
                        subSectionId);
     return 0;
   }

   public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId) {

     if (subSectionId.equals("[DOMAIN]")) {
       PMDomain domain = getDomainAt(index);

       if (domain instanceof RMFPMDomain)
          return (RMFPMDomain)getDomainAt(index);
       else
         System.err.println("tried to convert Linux image to RMF Domain in RMFPMAppl.getSubSectionOwnerAt()");
     }

     System.err.println(this + ".getSubSectionOwnerAt(" + index + ") none for " +
                        subSectionId);
     return null;
   }

   private final int allContainedResTypeIds( String[] allResTypeIds, int index,
                                             String resTypeId, String indent )
   {

     // Types unknown to this appl are skipped with their subtree, and index is returned unchanged.
     ResType resType = ResType.resTypeFromIds( resTypeId, getId() );

     if (null == resType)
       return index;

     // Depth-first: the type goes at index, then each contained type one level deeper with two
     // more spaces of indent; the return value is the next free slot.
     allResTypeIds[ index ] = indent +
                              ContainedArray.getNiceResTypeId( resTypeId );
     index++;
     String contResTypeIds[] = resType.allContainedResTypeIds();
     if (null != contResTypeIds) {
       int num = contResTypeIds.length;
       indent += "  ";
       for (int i=0; i < num; i++)
         index = allContainedResTypeIds( allResTypeIds, index,
                                         contResTypeIds[i], indent );
     }
     return index;
   }

   public String[] getResTypeDescriptions() {

     // The array is sized from the appl's type count; entries not reached from SYSPLEX stay null,
     // and the tree must not hold more entries than that count.
     String resTypeDescs[] = new String[ ResType.numResTypes(getId()) ];
     // The root gets one space, so a type directly under SYSPLEX has three.
     allContainedResTypeIds( resTypeDescs, 0, "SYSPLEX", " " );
     return resTypeDescs;
   }

   protected static class NewSysplexAction extends PMAction {

      private final RMFPMAppl appl;

      public NewSysplexAction( RMFPMAppl appl ) {
         super( RMF_NEWSYSPLEX,
                new ImageIcon( "rmfsyspl.gif" ) );
         this.appl = appl;
      }

      public void actionPerformed( ActionEvent ae ) {
         PMFrame.selectPMObjTree();
         // A null argument makes defineDomain work on a new domain, unlike ChangeSysplexAction,
         // which passes the chosen one.
         RMFPMDomain.defineDomain( null );
         PMFrame.repaintManager();
      }

      public boolean isEnabled() { return true; }
   }


   static class HelpAction extends PMAction {

      private final RMFPMAppl appl;

      public HelpAction( RMFPMAppl appl ) {
         super( RMF_HELP );
         this.appl = appl;
      }

      public void actionPerformed( ActionEvent ae ) {
        RMFPMAppl.showHelp("");
        PMFrame.repaintManager();
      }

      public boolean isEnabled() { return true; }
   }

  // Sysplex actions for the menus
  protected static class OpenSysplexAction extends PMAction {

    private final RMFPMAppl appl;

    public OpenSysplexAction(RMFPMAppl appl) {
        super("Sysplex...", new ImageIcon("rmfsyspl.gif"));
        this.appl = appl;
    }

    public void actionPerformed(ActionEvent ae) {

      PMDomain domain = appl.getSelectedSysplex();
      if (null == domain) {
        return;
      }

      domain.open();
      // OpenAllSysplex is queued after the chosen domain is opened here.
      SwingUtilities.invokeLater(new OpenAllSysplex());
      PMFrame.repaintManager();
    }

    public boolean isEnabled() { return true; }
  }

  protected static class RemoveSysplexAction extends PMAction {

    private final RMFPMAppl appl;

    public RemoveSysplexAction(RMFPMAppl appl) {
        super("Sysplex...", new ImageIcon("rmfsyspl.gif"));
        this.appl = appl;
    }

    public void actionPerformed(ActionEvent ae) {
      PMDomain domain = appl.getSelectedSysplex();
      // Removal goes through the domain's own appl.
      if (null != domain)
        domain.deleteInAppl(domain.getAppl());
      PMFrame.repaintManager();
    }

    public boolean isEnabled() { return true; }
  }

  protected static class ChangeSysplexAction extends PMAction {

    private final RMFPMAppl appl;

    public ChangeSysplexAction( RMFPMAppl appl ) {
       super( RMF_CHGSYSPLEX,
              new ImageIcon( "rmfsyspl.gif" ) );
       this.appl = appl;
    }

    public void actionPerformed( ActionEvent ae ) {
      PMFrame.selectPMObjTree();
      RMFPMDomain domain = null;
      appl.getSelectedResource();
      // The dialog lists all domains; if the user picks none, nothing is changed.
      SysplexSelDlg sdg = new SysplexSelDlg(PMFrame.getFrame(),
                                            appl.getDomains(),
                                            true);
      domain = sdg.getSelectedSysplex();
      PMFrame.repaintManager();
      if (null == domain)
         return;
      // The chosen domain is selected in the tree before defineDomain edits it.
      domain.select();
      RMFPMDomain.defineDomain(domain);
      PMFrame.repaintManager();
    }

    public boolean isEnabled() { return true; }
  }

  private PMDomain getSelectedSysplex() {
    PMFrame.selectPMObjTree();
    PMDomain domain = null;

    PMResource resource = getSelectedResource();
    if (null != resource)
      domain = resource.getDomain();
    // let the user choose unless a closed domain is selected
    if (null == domain || null != domain && domain.isOpen()) {
      SysplexSelDlg sdg = new SysplexSelDlg(PMFrame.getFrame(),
                                            getDomains(),
                                            true);
      domain = sdg.getSelectedSysplex();
    }
    PMFrame.repaintManager();
    // A domain from either path is selected in the tree before it is returned; a cancelled dialog
    // gives null.
    if (null != domain)
      domain.select();
    return domain;
  }


  public PMAppl getAppl()
  {
    PMAppl[] appls = PMApplSet.getApplications();

    for (int i = 0; i < PMApplSet.numberOfApplications(); i++){
      // Returns the first application whose id is "RMF", or null if none has it.
      if (appls[i].getId().equals("RMF"))
        return appls[i];
    }
    return null;
  }

  public PMAction getChangeSysplexAction(){
    // Unlike the file and edit arrays, these getters build a new action on each call.
    PMAction action = new ChangeSysplexAction(this);
    return action;
  }

  public PMAction getOpenSysplexAction(){
    PMAction action = new OpenSysplexAction(this);
    return action;
  }
  public PMAction getCloseSysplexAction(){
    PMAction action = new CloseSysplexAction(this);
    return action;
  }
  public PMAction getRemoveSysplexAction(){
   PMAction action = new RemoveSysplexAction(this);
   return action;
  }

  protected static class CloseSysplexAction extends PMAction {


    private final RMFPMAppl appl;

    public CloseSysplexAction(RMFPMAppl appl) {
        super("Sysplex...", new ImageIcon("rmfsyspl.gif"));
        this.appl = appl;
    }

    public void actionPerformed(ActionEvent ae) {
      // The cursor is reset before the selection dialog may appear.
      PMFrame.setCursorToDefault();
      PMDomain domain = appl.getSelectedSysplex();
      if (null != domain)
        domain.close();
      PMFrame.repaintManager();
    }

    public boolean isEnabled() { return true; }
  }

  static Class classForName(String className) {
     try {
        Class c = Class.forName(className);
        return c;
     } catch (ClassNotFoundException e) {
        // Wraps the checked exception in an unchecked error so the lookup can sit inside a
        // field-initialising expression.
        throw new NoClassDefFoundError(e.getMessage());
     }
  }

  /**
   * Both caches stay null until getSelectedResource first needs them.
   */
  static Class linImageClass;
  static Class rmfpmDomainClass;

} // RMFPMAppl
