package com.ibm.gpm.pm;

import com.ibm.gpm.Metric;
import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.ResType;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.util.IndexedText;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * RMF implementation of PMResource.
 *
 */
public class RMFPMResource extends PMResource
{
  /**
   * The copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";



  /**
   * Holds underlying Resource object.
   */
  private Resource        ivResource;
  
  /**
   * Properties action. Used to show resource properties dialog. 
   */
  private PropAction      ivPropAction;
  
  /**
   * Array to be returned in getMoreActions(). 
   */
  private PMAction[]      ivPMActionArray;
  

//---------------------------------------------------------------
// Resource Properties
//---------------------------------------------------------------
  /**
   * Channel Path Resource Property Id
   */
  public static final int RP_CHANNEL              = 0;

  /**
   * Processor Resource Property Id
   */
  public static final int RP_PROCMDL              = 1;
  /**
   * Property ids are not in group order: the processor group uses 1, 16, 17 and 2. Each id is the
   * index given to IndexedText, so it must stay unique across all groups. The next free value is
   * 44.
   */
  public static final int RP_PROCMODSUF           = 16;
  public static final int RP_PROCPROCONL          = 17;                 
  public static final int RP_PROCVSN              = 2;
  
  /**
   * Sysplex Resource Property Id
   */
  public static final int RP_SPXSVDEF             = 3;
  public static final int RP_SPXSVDT              = 4;

  public static final int RP_SPXACTP              = 5;
  public static final int RP_SPXACDT              = 6;
  
  /**
   * Volume Resource Property Id
   */
  public static final int RP_VOLDTYP              = 7;
  public static final int RP_VOLDADR              = 8;
  public static final int RP_VOLCTYP              = 9;
  
  /**
   * Coupling Facility Resource Property Id 
   */  
  public static final int RP_CFMODEL              = 10;
  public static final int RP_CFVERSION            = 11;
  public static final int RP_CFLEVEL              = 12;
  public static final int RP_CFSTORAGE            = 13;
  
  /**
   * Coupling Facility Structure Resource Property Id 
   */  
  public static final int RP_STRUTYPE             = 14;
  public static final int RP_STRUSIZE             = 15;
  
  /**
   * Central Storage Resource Property Id
   */
  public static final int RP_CENTSTORONL          = 18;
  public static final int RP_CENTIPLCSA           = 19;
  public static final int RP_CENTIPLSQA           = 20;
  public static final int RP_CENTIPLECSA          = 21;
  public static final int RP_CENTIPLESQA          = 22;
  public static final int RP_CENTUIC              = 23;
  
  /**
   * Expanded Storage Resource Property Id
   */
  public static final int RP_EXPSTORONL           = 24;
  public static final int RP_EXPMIGAGE            = 25; 
  
  /**
   * SSID Resource Property Id
   */
  public static final int RSDTL_CACCUID           = 26;
  public static final int RSDTL_CACTYPEMOD        = 27;
  public static final int RSDTL_CACSTORAGE        = 28;
  public static final int RSDTL_CACSTATE          = 29;
  public static final int RSDTL_CACCONFIG         = 30; 
  public static final int RSDTL_CACAVAIL          = 31;
  public static final int RSDTL_CACOFFLINE        = 32;
  public static final int RSDTL_CACPINNED         = 33;
  public static final int RSDTL_CACNVSSTATE       = 34;
  public static final int RSDTL_CACNVSCONFIG      = 35;
  public static final int RSDTL_CACNVSPINNED      = 36;
  
  
  
  /**
   * CPC Resource Property Id
   */
  public static final int CPC_MACHINEFAMILY        = 37;
  public static final int CPC_MACHINETYPE          = 38; 
  public static final int CPC_CAPACITY             = 39;
  public static final int CPC_SERIALNUMBER         = 40;
  public static final int CPC_NUMOFCPENG           = 41;
  public static final int CPC_NUMOFIFLENG          = 42;
  public static final int CPC_NUMCONFPART          = 43;

  /**
   * List of channel path resource properties.
   */
  private static final IndexedText[] CHANNEL_PROP = {
    new IndexedText(RP_CHANNEL, PMNLS.ST_RP_CHANNEL)
  };

  /**
   * List of processor resource properties.
   */
  private static final IndexedText[] PROC_PROP = {
    new IndexedText(RP_PROCMDL, PMNLS.ST_RP_PROCMDL),
    new IndexedText(RP_PROCMODSUF, PMNLS.ST_RP_PROCMODSUF),         
    new IndexedText(RP_PROCVSN, PMNLS.ST_RP_PROCVSN),  
    new IndexedText(RP_PROCPROCONL, PMNLS.ST_RP_PROCPROCONL), 
  };

  /**
   * List of sysplex resource properties.
   */  
  private static final IndexedText[] SPX_PROP = {
    new IndexedText(RP_SPXSVDEF, PMNLS.ST_RP_SPXSVDEF),
    new IndexedText(RP_SPXSVDT, PMNLS.ST_RP_SPXSVDT),
    new IndexedText(RP_SPXACTP, PMNLS.ST_RP_SPXACTP),
    new IndexedText(RP_SPXACDT, PMNLS.ST_RP_SPXACDT)
  };
  
  /**
   * List of volume resource properties.
   */
  private static final IndexedText[] VOL_PROP = {
    new IndexedText(RP_VOLDTYP, PMNLS.ST_RP_VOLDTYP),
    new IndexedText(RP_VOLDADR, PMNLS.ST_RP_VOLDADR),
    new IndexedText(RP_VOLCTYP, PMNLS.ST_RP_VOLCTYP) 
  };

  /**
   * List of coupling facility resource properties.
   */
  private static final IndexedText[] CF_PROP = {
    new IndexedText(RP_CFMODEL, PMNLS.ST_RP_CFMODEL),
    new IndexedText(RP_CFVERSION, PMNLS.ST_RP_CFVERSION),
    new IndexedText(RP_CFLEVEL, PMNLS.ST_RP_CFLEVEL),         
    new IndexedText(RP_CFSTORAGE, PMNLS.ST_RP_CFSTORAGE)
  };
  
  /**
   * List of coupling facility structure resource properties.
   */
  private static final IndexedText[] STRU_PROP = {
    new IndexedText(RP_STRUTYPE, PMNLS.ST_RP_STRUTYPE),
    new IndexedText(RP_STRUSIZE, PMNLS.ST_RP_STRUSIZE)
  };

  /**
   * List of central storage resource properties.
   */
  private static final IndexedText[] CENT_PROP = {
    new IndexedText(RP_CENTSTORONL, PMNLS.ST_RP_CENTSTORONL),
    new IndexedText(RP_CENTIPLCSA, PMNLS.ST_RP_CENTIPLCSA),
    new IndexedText(RP_CENTIPLSQA, PMNLS.ST_RP_CENTIPLSQA),
    new IndexedText(RP_CENTIPLECSA, PMNLS.ST_RP_CENTIPLECSA),
    new IndexedText(RP_CENTIPLESQA, PMNLS.ST_RP_CENTIPLESQA),
    new IndexedText(RP_CENTUIC, PMNLS.ST_RP_CENTUIC)
  };

  /**
   * List of expanded storage resource properties.
   */  
  private static final IndexedText[] EXP_PROP = {
    new IndexedText(RP_EXPSTORONL, PMNLS.ST_RP_EXPSTORONL),
    new IndexedText(RP_EXPMIGAGE, PMNLS.ST_RP_EXPMIGAGE)
  };
  
  /**
   * List of ssid resource properties.
   */  
  private static final IndexedText[] SSID_PROP = {       
    new IndexedText(RSDTL_CACCUID, PMNLS.ST_RSDTL_CACCUID),
    new IndexedText(RSDTL_CACTYPEMOD, PMNLS.ST_RSDTL_CACTYPEMOD),
    new IndexedText(RSDTL_CACSTORAGE, PMNLS.ST_RSDTL_CACSTORAGE),
    new IndexedText(RSDTL_CACSTATE, PMNLS.ST_RSDTL_CACSTATE),  
    new IndexedText(RSDTL_CACCONFIG, PMNLS.ST_RSDTL_CACCONFIG),        
    new IndexedText(RSDTL_CACAVAIL, PMNLS.ST_RSDTL_CACAVAIL),
    new IndexedText(RSDTL_CACOFFLINE, PMNLS.ST_RSDTL_CACOFFLINE),
    new IndexedText(RSDTL_CACPINNED, PMNLS.ST_RSDTL_CACPINNED),
    new IndexedText(RSDTL_CACNVSSTATE, PMNLS.ST_RSDTL_CACNVSSTATE),
    new IndexedText(RSDTL_CACNVSCONFIG, PMNLS.ST_RSDTL_CACNVSCONFIG),
    new IndexedText(RSDTL_CACNVSPINNED, PMNLS.ST_RSDTL_CACNVSPINNED)
  };
  
  /**
   * List of CPC resource properties.
   */  
  private static final IndexedText[] CPC_PROP = {
    new IndexedText(CPC_MACHINEFAMILY, PMNLS.CPC_MACHINEFAMILY),
    new IndexedText(CPC_MACHINETYPE, PMNLS.CPC_MACHINETYPE),
    new IndexedText(CPC_CAPACITY, PMNLS.CPC_CAPACITY),
    new IndexedText(CPC_SERIALNUMBER, PMNLS.CPC_SERIALNUMBER),
    new IndexedText(CPC_NUMOFCPENG, PMNLS.CPC_NUMOFCPENG),
    new IndexedText(CPC_NUMOFIFLENG, PMNLS.CPC_NUMOFIFLENG),
    new IndexedText(CPC_NUMCONFPART, PMNLS.CPC_NUMCONFPART)
  };

  /**
   * Empty List.
   */
  private static final IndexedText[] XML_PROP = {
    
  };
  
  
//---------------------------------------------------------------
// Resource Type Id to resource props
//---------------------------------------------------------------
/**
 * Table containing resource properties for all currently implemented
 * resources types.
 */
  private static Hashtable	cvHtResProp = new Hashtable(20);    
  

//---------------------------------------------------------------
// Resource Type Id to icon name mappings
//---------------------------------------------------------------
  protected static Hashtable	cvHtIcons;

//---------------------------------------------------------------
// Initialize Icon Table
//---------------------------------------------------------------
  static {
    // The catch stops a failed icon load from failing class initialisation. The property table
    // below is then still filled, though cvHtIcons may hold only the icons put before the failure.
    try {
      cvHtIcons = new Hashtable();
      
      // Keys are resource type ids and are matched exactly against getResTypeId() in getIcon.
      // "VOLUMES" and "ALL_VOLUMES" share one image file.
      cvHtIcons.put("ALL_CHANNELS", new ImageIcon("rmfallch.gif"));
      cvHtIcons.put("ALL_LCUS", new ImageIcon("rmfalllc.gif"));
      cvHtIcons.put("ALL_VOLUMES", new ImageIcon("rmfallvo.gif"));
      cvHtIcons.put("VOLUMES", new ImageIcon("rmfallvo.gif"));
      cvHtIcons.put("ALL_SSIDS", new ImageIcon("rmfallss.gif"));
      cvHtIcons.put("SSID", new ImageIcon("rmfssid.gif")); 
      cvHtIcons.put("CHANNEL_PATH", new ImageIcon("rmfchann.gif")); 
      cvHtIcons.put("CENTRAL_STORAGE", new ImageIcon("rmfcentr.gif")); 
      cvHtIcons.put("CSA", new ImageIcon("rmfcsa.gif")); 
      cvHtIcons.put("SYSPLEX", new ImageIcon("rmfsyspl.gif")); 
      cvHtIcons.put("AUXILIARY_STORAGE", new ImageIcon("rmfaux.gif"));
      cvHtIcons.put("ECSA", new ImageIcon("rmfecsa.gif")); 
      cvHtIcons.put("ENQUEUE", new ImageIcon("rmfenque.gif")); 
      cvHtIcons.put("ESQA", new ImageIcon("rmfesqa.gif")); 
      cvHtIcons.put("EXPANDED_STORAGE", new ImageIcon("rmfexpan.gif")); 
      cvHtIcons.put("HSM", new ImageIcon("rmfhsm.gif")); 
      cvHtIcons.put("I/O_SUBSYSTEM", new ImageIcon("rmfiosub.gif")); 
      cvHtIcons.put("JES", new ImageIcon("rmfjes.gif")); 
      cvHtIcons.put("LOGICAL_CONTROL_UNIT", new ImageIcon("rmflcu.gif"));
      cvHtIcons.put("OPERATOR", new ImageIcon("rmfopera.gif"));
      cvHtIcons.put("PROCESSOR", new ImageIcon("rmfproc.gif")); 
      cvHtIcons.put("SQA", new ImageIcon("rmfsqa.gif")); 
      cvHtIcons.put("SW_SUBSYSTEMS", new ImageIcon("rmfswsub.gif")); 
      cvHtIcons.put("VOLUME", new ImageIcon("rmfvolum.gif")); 
      cvHtIcons.put("XCF", new ImageIcon("rmfxcf.gif")); 
      cvHtIcons.put("COUPLING_FACILITY", new ImageIcon("rmfcf.gif"));
      cvHtIcons.put("CF_STRUCTURE", new ImageIcon("rmfcfstr.gif")); 
      cvHtIcons.put("STORAGE", new ImageIcon("rmfstora.gif"));
      cvHtIcons.put("MVS_IMAGE", new ImageIcon("rmfmvsim.gif"));
      cvHtIcons.put("CPC", new ImageIcon("rmfcec.gif"));
      cvHtIcons.put("LPAR", new ImageIcon("rmflpar.gif"));
    }
    catch (Exception e) {
      System.out.println("Couldn't load images: " + e);
    }

//--------------------------------------------------------------
// Initialize hashtable of props
//--------------------------------------------------------------
    cvHtResProp.put("CHANNEL_PATH", CHANNEL_PROP);
    cvHtResProp.put("PROCESSOR", PROC_PROP);
    cvHtResProp.put("SYSPLEX", SPX_PROP); 
    cvHtResProp.put("VOLUME", VOL_PROP);
    cvHtResProp.put("COUPLING_FACILITY", CF_PROP);
    cvHtResProp.put("CF_STRUCTURE", STRU_PROP);
    cvHtResProp.put("CENTRAL_STORAGE", CENT_PROP);
    cvHtResProp.put("EXPANDED_STORAGE", EXP_PROP);
    cvHtResProp.put("SSID", SSID_PROP);
    cvHtResProp.put("CPC", CPC_PROP);   
  }

/**
 * Construct RMF resource.
 * @param description properly-formatted resource description (using PM delimiter)
 * @param containsResources (in this context, "not containsResources" means the resource is unknown as to whether it contains resources
 */
  public RMFPMResource(String description, boolean containsResources) {
    // The base class keeps the raw description, while ivResource is built from the parsed fields.
    // true is passed on as 1 and false as 0, where 0 means "unknown".
    super(description, containsResources);
    
    ivResource =
      new Resource(resULQ(description), resName(description), resTypeId(description),
                  (containsResources)?(1):(0));  
    
  }
  
/**
 * Construct RMF resource.
 * @param resource's description is properly-formatted (using PM delimiter); containsResources is determined by Resource
 */
  public RMFPMResource(Resource resource) {
    // Any nonzero canHaveResources() counts as containing resources.
    super(resource.toString(),
          (0 != resource.canHaveResources()));

    ivResource = resource;
  }

/**
 * Get resource type id.
 */          
  public String getResTypeId() {
    return ivResource.resTypeId();
  }
  
/**
 * Get description of resource type.
 */        
  public String getResTypeDescription() {
    return niceType(getResTypeId());
  }

/**
 * Get resource name.
 */    
  public String getResName() {
    return ivResource.resName();
  }
  
/**
 * Get resource ulq.
 */    
  public String getResULQ() {
    return ivResource.resUlq();
  }

/**
 * Return a string representation of this PMResource.
 */
  public String toString() {
    return niceDescription() + getAppendix();
  }


/*======================================================================*/
/* private String niceDescription()                                     */
/*                                                                      */
/* Cleans up resource description                                       */
/*======================================================================*/
  private String niceDescription() {
    return niceDescription(getDescription());
  }
  
/*======================================================================*/
/* package static String niceDescription()                              */
/*                                                                      */
/* Cleans up resource description                                       */
/*======================================================================*/
  static String niceDescription(String res) {
    // Only one of the first two cleanups applies. ",N,T" becomes "N,T", and "U,*,T" becomes "U,T".
    // The type after the last comma is then made readable. An empty string throws at charAt(0).
    String str = res;
    int i;
    if (',' == str.charAt(0)) {
      str = str.substring(1);
    } else if (-1 != (i = str.indexOf(",*,"))) {
      str = str.substring(0, i+1) + str.substring(i+3);
    }
    if (-1 != (i = str.lastIndexOf(","))) {
      // A description with no comma is returned unchanged apart from the first step.
      str = str.substring(0, i+1) + niceType(str.substring(i+1));
    }
    
    return str;
  }

/*======================================================================*/
/* private static String niceType()                                     */
/*                                                                      */
/* Returns a readable form of the resource type id                      */
/*======================================================================*/
  private static String niceType(String type) {
    return ContainedArray.getNiceResTypeId(type);    
  } 

  
/**
 * Get the optional actions for this resource.
 */
  protected PMAction[] getMoreActions() {

      // make sure the PropAction exists for resources that support properties
      if( supportsProperties() ) {
        getPropAction();
      }

      // The array is built on the first call that finds at least one action and is then reused
      // unchanged. While there are no actions it stays null, so the method returns null and tries
      // again on the next call.
      if( null == ivPMActionArray ) {
        int numAct = getNumActions();
        if( 0 < numAct ) {
          ivPMActionArray = new PMAction[numAct];
          if( null != ivPropAction ) {
              // Whenever numAct is nonzero the properties action exists, and it always takes slot
              // 0.
              ivPMActionArray[0] = ivPropAction;
          }
        }
      }
      return ivPMActionArray;
    } // getMoreActions
    


/**
 * Update the resource, given a new resource description.
 */
  public boolean alterResource(String newDescription) {
    String resUlq = resULQ(newDescription);
    String resName = resName(newDescription);
    String resTypeId = resTypeId(newDescription);

    boolean rc = false;
    // A changed type needs a new Resource, because the number of contained resources comes from
    // the new type. When the type is unchanged, only the ULQ and name are updated in place.
    if (!getResTypeId().equals(resTypeId)) {
      ResType resType = ResType.resTypeFromIds(resTypeId, "RMF");
      // If the type is unknown to RMF, ivResource is left as it was and false is returned.
      if (null == resType) {
        //might be "invalid type id"
        rc = false;
      } else {
        ivResource = new Resource(resUlq, resName, resTypeId, resType.numberContained());
        rc = true;
      }
    } else {
      ivResource.setResUlq(resUlq);
      ivResource.setResName(resName);
      rc = true;
    }
    // This runs on every path, so after a false return the description is reset from the unchanged
    // resource and newDescription is dropped.
    setDescription(ivResource.toString());

    return rc;
  } // alterResource


/**
 * Get sampler data gatherer.
 */
  public Sampler getSampler() {
    return getDomain();
  } // getSampler


/**
 * Pass the displayer request to the PMAppl.
 */
  protected void showHelp() {
    String helpId = null;
    String resTypeId = ivResource.resTypeId();
    ResType resType = ResType.resTypeFromIds(resTypeId, "RMF");
    // For a type unknown to RMF, no help is shown. The help id is passed as the decimal text of
    // resType.helpId().
    if (null != resType) {
      helpId = Integer.toString(resType.helpId());
      PMAppl hbAppl = PMApplSet.applicationFromId("RMF");
      hbAppl.showHelpForId(helpId);
    }
  } // showHelp
  

/**
 * Check which metric vars the combination of resource type and metric
 * supports.
 * @return 0 (no metric vars), 1 for list metrics and for wscope types
 * containing 'G', 2 for the other special wscope types
 */
  public static int metricVarsSupported(String resTypeId, Metric metric) {
    //return whether this resource (or wscope) type supports variables
    int support = 0;
    if (null == metric) {
      return support;
    }
    if (metric.isList()) {
      support = 1;
    } else {
      RMFMetricExt metricExt;

      // The extension is checked here first, so getWscopeTypeString's error message is printed
      // only when it is called directly.
      if (null == (metricExt = (RMFMetricExt)metric.getMetricExt())) {
        return support;
      }
      String wscopeTypes = getWscopeTypeString(resTypeId, metric);
      if (null == wscopeTypes) {
        return support;
      }
      // Examples: "JW" gives 2, "GJ" gives 1, and "G" alone gives 0, because 'G' is not a special
      // type.
      if (anySpecialWscopeType(wscopeTypes)) {
        if (-1 == wscopeTypes.indexOf('G')) {
          support = 2;
        } else {
          support = 1;
        }
      }
    } 
    
    return support;
  } // metricVarsSupported
    
  
/**
 * Get the "supported wscope types" string for this res and Metric.
 */
  static String getWscopeTypeString(String resTypeId, Metric metric) {
    RMFMetricExt metricExt;
    
    if (null == (metricExt = (RMFMetricExt)metric.getMetricExt())) {
      System.err.println("RMFPMResource.getWscopeTypeString() ***error*** no MetricExt!");
      return null;
    }
    // This may return null, which metricVarsSupported treats as no support.
    return metricExt.supportedWscopeTypes(resTypeId);
  } // getWscopeTypeString
    
  
/**
 * Determine if wscope type string requires certain special stuff.
 */
  static boolean anySpecialWscopeType(String wscopeTypes) {
    // Each letter may appear anywhere in the string, and one match is enough.
    return  -1 != wscopeTypes.indexOf('J') ||
            -1 != wscopeTypes.indexOf('W') ||
            -1 != wscopeTypes.indexOf('S') ||
            -1 != wscopeTypes.indexOf('P') ||
            -1 != wscopeTypes.indexOf('R');
  } // anySpecialWscopeType

  
/**
 * Get the contained resources; if none are cached, ask the domain for them.
 */      
  public Vector getContained() {
    // The cache test is the count, so a resource with no children asks the domain again on every
    // call. When no children are cached, the method always returns null. The children then arrive
    // through notifyContained: later from the domain, or at once with null when there is no
    // domain.
    if (0 != numberOfResources()) {
      //resources cached: just return them
      return getResources();
    } else {
      //have DataGatherer (PMDomain) do the work, then call notifyContained async
      RMFPMDomain rmfDomain = (RMFPMDomain)getDomain();
      if (null != rmfDomain) {
        rmfDomain.getContainedForRes(this);
      } else {
        notifyContained(null);
      }
    }
    return null;
  } // getContained

  /**
 * Overides PMResource.getIcon() in order to supply an icon for this PMResource.
 * @return ImageIcon - the icon for this resource type
 */
public ImageIcon getIcon() {
  ImageIcon icon = null;
  String resTypeId = getResTypeId();
  // A type with no entry, or a null icon table, falls back to the base class default icon.
  if (null != resTypeId && null != cvHtIcons) {
    icon = (ImageIcon)cvHtIcons.get(resTypeId);
  }
  if (null == icon) {
    //no icon: get the default one
    return super.getIcon();
  } else {
    return icon;
  }
} // getIcon


/**
 * This is the hook that adds contained resources to this instance
 * of the RMFPMResource class (as opposed to extensions thereof, when
 * custom-written).  The subclass of RMFPMResource should override
 * this version by making similar calls and then calling this (super)
 * version.
 */
  public void addContained(Response response) {
    // Both a null response and a zero count notify with null, so a listener always hears back in
    // these cases.
    if (null == response) {
      //nothing to add
      notifyContained(null);
      return;
    }
    
    int num = response.numberOfResources();
    if (0 == num) {
      //nothing to add
      notifyContained(null);
      return;
    }
    
    Resource child = null;
    // Children are appended to any resources already held. If firstResource() returns null despite
    // a nonzero count, no notification is sent.
    if (0 != num && null != (child = response.firstResource())) {
      do {
        // Each child's containsResources comes from its own canHaveResources().
        RMFPMResource childRmfPMRes = new RMFPMResource(child);
        
        addResource(childRmfPMRes);        
      } while (null != (child = response.nextResource()));

      //now notify with full Vector of containeds
      notifyContained(getResources());
      
    }
    
  } // addContained

  
/**
 * Return the resource type id from the provided RMF description.
 * This resource's description is in the format
 * <code>ulq,name,resTypeId</code>, from which the resource type
 * id is extracted and returned.
 * @return the resTypeId if the field is identifiable; null, if no
 * resTypeId field exists.
 */
  public static String resTypeId(String resourceDescription) {
    // Example "U1,VOL01,VOLUME": the type is "VOLUME", the name "VOL01" and the ULQ "U1". With
    // "U1,VOL01" the type and the name are both "VOL01". A trailing comma gives an empty type.
    int index = resourceDescription.lastIndexOf(',');
    if (-1 == index) {
      //no resource type id: an error, really
      return null;
    } else {
      return resourceDescription.substring(index+1);
    }
  } // resTypeId

/**
 * Return the resource name from the provided RMF description.
 * This resource's description is in the format
 * <code>ulq,name,resTypeId</code>, from which the resource name
 * is extracted and returned.  If there is only one comma, the name
 * runs to the end of the description.
 * @return the resource name if the field is identifiable; null, if the
 * description contains no comma.
 */
  public static String resName(String resourceDescription) {
    int index = resourceDescription.indexOf(',');
    if (-1 == index) {
      //bad description: should at least have left comma
      return null;
    } else {
      // In "U,A,B,T" the name is "A,B": it runs from the first comma to the last.
      int index1 = resourceDescription.lastIndexOf(',');
      if (-1 == index1 || index == index1) {
        //only one comma
        index1 = resourceDescription.length();
      }
      return resourceDescription.substring(index+1, index1);
    }
  } // resName

/**
 * Return the ULQ from the provided RMF description.
 * This resource's description is in the format
 * <code>ulq,name,resTypeId</code>, from which the ULQ
 * is extracted and returned.
 * @return the ULQ; the whole description if it contains no comma.
 */
  public static String resULQ(String resourceDescription) {
    int index = resourceDescription.indexOf(',');
    if (-1 == index) {
      index = resourceDescription.length();
    }

    return resourceDescription.substring(0, index);
  } // resULQ

/**
 * Tells whether this resource supports properties
 * @return true if resource supports properties, false otherwise.
 */
  private boolean supportsProperties() {
      // This is keyed by the current type id, so it follows a type change made by alterResource.
      return cvHtResProp.containsKey(ivResource.resTypeId()) ;
  } // supportsProperties

/**
 * Action to show resource properties.
 */  
  static class PropAction extends PMAction {
    /**
     * The action keeps its owner so that it can ask the domain for that resource's properties, and
     * it is always enabled.
     */
    private final RMFPMResource ownerResource; 
    public PropAction(RMFPMResource resource) {
      super(PMNLS.PROPS);
      ownerResource = resource;
    }

    public void actionPerformed(ActionEvent ae) {
      ownerResource.showResourceProperties();
      // The repaint runs right after the request is handed to the domain, whether or not the
      // properties have arrived.
      PMFrame.repaintManager() ;
    }

    public boolean isEnabled() {
      return true;
    }
  }

/**
 * Returns the Resource Property Action, creating it if needed.
 */
  private PMAction getPropAction() {
    if( null == ivPropAction ) {
       ivPropAction = new PropAction(this);
    }
    return ivPropAction;
  } 
  
  
/**
 * Returns the number of supported actions
 */
  private int getNumActions() {
    // The count is 1 only after getPropAction() has run, which getMoreActions does for types with
    // properties.
    int i = (null == ivPropAction) ? (0) : (1);
    return i;
  }

  /**
  * Get the property texts for this resource's type.
  */    
    public IndexedText[]   getPropIndexedText() {
       IndexedText[] theText;
       // This is null for types that have no entry in cvHtResProp.
       theText = (IndexedText[])cvHtResProp.get(ivResource.resTypeId());
       return theText;    
    } 
  
  /**
  * Show resource properties
  */    
     public void showResourceProperties() {
        RMFPMDomain rmfPMDomain = (RMFPMDomain)getDomain();
        // The domain must be an RMFPMDomain and must not be null here.
        rmfPMDomain.getResourceProperties(this) ;
     }             
} // RMFPMResource
