package com.ibm.gpm.pm;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.MetricExt;
import com.ibm.gpm.PMSectionOwner;

import java.util.Vector;

/**
 * This class provides an RMF-specific extension to the CPC PM metric object.
 *
 *
 */
public class RMFMetricExt extends MetricExt implements PMSectionOwner {


	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";


	/**
	 *  Constants
	 */
	private static final String NONE = "";


	// internal state information
	private Vector		 ivAnalyses;
	private RMFMxtSection	 ivSection;
	private char		 ivListType;
	/**
	 * Each string lists workscope-type chars. An empty string means "fall back to ivWsDefaults".
	 */
	private String		 ivWsDefaults;
	private String		 ivWsIOSub;
	private String		 ivWsProc;
	private String		 ivWsVolume;
	private String	 	 ivWsMVSImage;



	// *********************************************************************
	// RMFMetricExt
	// ------------
	//  constructor
	//
	// *********************************************************************
	public RMFMetricExt(char listType, String wsDefaults, String wsIOSub,
		String wsProc, String wsVolume, String wsMVSImage)
	{

			ivListType    = listType;
			// Null arguments become empty strings, which supportedWscopeTypes treats as "use the
			// defaults".
			ivWsDefaults  = (null == wsDefaults)? NONE : wsDefaults;
			ivWsIOSub     = (null == wsIOSub)   ? NONE : wsIOSub;
			ivWsProc      = (null == wsProc)    ? NONE : wsProc;
			ivWsVolume    = (null == wsVolume)  ? NONE : wsVolume;
			ivWsMVSImage  = (null == wsMVSImage)? NONE : wsMVSImage;
	}

	/**
	 * Leaves the list type as char 0, which equals NL, and leaves all workscope strings null until
	 * setAVA assigns them.
	 */
	public RMFMetricExt() {
	}
		



	// ******************************************************************
	// listType
	// ---------
	//
	// return list type
	//
	// ******************************************************************

	public final char listType() {
			return ivListType;
	}

        public final String wsDefaults() {
                return ivWsDefaults;
        }

        public final String wsIOSub() {
                return ivWsIOSub;
        }

        public final String wsProc() {
                return ivWsProc;
        }

        public final String wsVolume() {
                return ivWsVolume;
        }

        public final String  wsMVSImage() {
                return ivWsMVSImage;
        }



        // *******************************************************************
        // addAnalysis
        // -----------
        //
        // add analysis definition.
        //
        // *******************************************************************
        public void addAnalysis(String strAnalysis) {

                makeAnalyses();
                // Duplicates are kept. Each call adds one more analysis.
                ivAnalyses.addElement(strAnalysis);
        }



        // *************************************************************************
        // numberOfAnalyses
        // ----------------
        //
        // return the number of analysis associated with this metric.
        //
        // *************************************************************************
        public int numberOfAnalyses() {

                return (null != ivAnalyses)? ivAnalyses.size() : 0;
        }



        // *************************************************************************************
        // getAnalysisAt
        // -------------
        //
        // return metrics analysis at index
        //
        // *************************************************************************************
        public String getAnalysisAt(int index) {

                // An index at or beyond the count returns null instead of throwing.
                if (index < numberOfAnalyses()) {
                    return (String) ivAnalyses.elementAt(index);
                }

                return null;
        }

		

        /** given a resource type - determine the supported workscope types
         *  of this metric (I/O subsystem, processor, volume, MVS image);
         *  other resource types, or types without own settings, take the defaults.
         */
        public String /*wscope(s) types*/ supportedWscopeTypes(String	resTypeId
							      ) {
		// resTypeId must not be null. Only these four type ids are matched, by exact
		// case-sensitive comparison. Any other type, or a matched type with an empty setting,
		// returns ivWsDefaults.
		boolean takeDefaults = false;
		String	wscTypes="";

                if (resTypeId.equals("I/O_SUBSYSTEM")) {

				if (null == ivWsIOSub || 0 == ivWsIOSub.length()) {
                			takeDefaults = true;
				} else {
					wscTypes = ivWsIOSub;
				}

                } else if (resTypeId.equals("PROCESSOR")) {

                			if (null == ivWsProc || 0 == ivWsProc.length()) {
                				takeDefaults = true;
					} else {
                    				wscTypes = ivWsProc;
					}

                } else if (resTypeId.equals("VOLUME")) {

                			if (null == ivWsVolume || 0 == ivWsVolume.length()) {
                				takeDefaults = true;
					} else {
                    				wscTypes = ivWsVolume;
					}

                } else if (resTypeId.equals("MVS_IMAGE")) {

                			if (null == ivWsMVSImage || 0 == ivWsMVSImage.length()) {
                				takeDefaults = true;
					} else {
                    				wscTypes = ivWsMVSImage;
					}
                } else {
                			takeDefaults = true;
                }


                // if the resource type is not listed above,
                // instead of telling the user that there are
                // no workscopes assigned to that resource, we will
                // actually return the default value.
                if ( takeDefaults ) {
			// if workscope defaults are not defined in the
			// metric section use GLOBAL as default.
			if(null == ivWsDefaults || 0 == ivWsDefaults.length())
				ivWsDefaults = "G";
                        // An empty default is replaced by "G" and stored, so it stays. For
                        // example, with ivWsProc "" and ivWsDefaults "", PROCESSOR returns "G",
                        // and later calls and toString also see "G".
                        wscTypes = ivWsDefaults;
		}
		return wscTypes;
        }




	public String toString() {

		// ivWsDefaults is null only on a default-constructed extension that has not had WS_DEFAULT
		// set.
		if (null == ivWsDefaults) {
		     return super.toString();
		}

		// global workscope support is default behaviour
		boolean isGDWscope = 
			(ivWsDefaults.equals("G")) ? true : false;

		// Example: list type 'C' with defaults "GS" gives " List type: C\n Supported Workscope
		// types: GS". Defaults of exactly "G" or "" print nothing after the list type.
		return 
		( (RMFMetric.NL != ivListType) ? 		" List type: " + ivListType + "\n" : "")  
		+ ( (isGDWscope || 0 == ivWsDefaults.length()) ? "" : " Supported Workscope types: " + ivWsDefaults )  
		;

		}




	/*
 	* *****************************************************************************
 	* addAVAItem
 	* ----------
	* 
 	* process known Attributes/Value Assertion items and distribute data
 	* to proper location in the data model.
	* 
 	* *****************************************************************************
 	*/
	public boolean addAVAItem(String Attribute, String Value) {
			
		// Only ANALYSIS is handled. Any other attribute returns false and changes nothing.
		boolean didItem = false;
			
		if (Attribute.equals("ANALYSIS") ) {
					
			makeAnalyses();	
					
			this.addAnalysis(Value);
			didItem = true;	

		}
				
		return didItem;
	}

	


	/*
 	* *****************************************************************************
 	* setAVA
 	* ------
	* 
 	* process known Attributes/Value Assertion items and distribute data
 	* to proper location in the data model.
	* 
 	* *****************************************************************************
 	*/
	
	public boolean setAVA(String Attribute, String Value) {
			
		// Attribute names are case-sensitive. Unknown names return false and change nothing.
		boolean didItem = false;
			
		// set the resource attributes.
		if (Attribute.equals("LISTTYPE")) {
			// Only the first char is kept, so "AB" stores 'A'. An empty value stores NL. Value
			// must not be null here.
			ivListType = (0 != Value.length()) ? Value.charAt(0) : RMFMetric.NL;
			didItem = true;
		}   else if (Attribute.equals("WS_DEFAULT")) {               
			ivWsDefaults=Value;
			didItem = true;
        	}   else if (Attribute.equals("WS_IOSUB")) {               
			ivWsIOSub=Value;
			didItem = true;
        	}   else if (Attribute.equals("WS_MVSIMAGE")) {
			ivWsMVSImage=Value;
			didItem = true; 
		}   else if (Attribute.equals("WS_PROC")) {
			ivWsProc=Value;
			didItem = true;
		}   else if (Attribute.equals("WS_VOLUME")) {
			ivWsVolume=Value;
			didItem = true;
		}

		return didItem;
	}



	/*
 	* *****************************************************************************
 	* getAVA
 	* ------
	* 
 	* fulfill request for known Attributes/Value assertion items
	* 
 	* *****************************************************************************
 	*/

	public String getAVA(String Attribute)
	{
			
		if (Attribute.equals("LISTTYPE")) {
			// An unset list type reads as null rather than a one-char string holding char 0.
			return (RMFMetric.NL != ivListType) ? "" + ivListType : null;
		} else if (Attribute.equals("WS_DEFAULT")) {
			return (ivWsDefaults);
		} else if (Attribute.equals("WS_IOSUB")) {
			return (ivWsIOSub);
		} else if (Attribute.equals("WS_MVSIMAGE")) {
			return (ivWsMVSImage);
		} else if (Attribute.equals("WS_PROC")) {
			return (ivWsProc);
		} else if (Attribute.equals("WS_VOLUME")) {
			return (ivWsVolume);
		} else {
			return null;
		}
	}
	


	/* *****************************************************************************
       * init sections
       *
       */
      public int numberOfSubSectionOwners(String strID){

         // This extension has no sub-sections: the count is 0, lookups return null, and create
         // logs an error and returns null.
         return 0;
      }

      public PMSectionOwner getSubSectionOwnerAt(int index,String strID) {

	 return null;
       }

       public PMSectionOwner createSubSectionOwner(String strID) {

	        System.err.println("RMFMetricExt.createSubSectionOwner()" +
                                        " ***error*** cannot handle section=" + strID );
                return null;

	}


     private void makeAnalyses() {

		if (null == ivAnalyses) {
         		ivAnalyses = new Vector(10);
		}
     }



    /* *********************************************************************************
     * getAnalysisDefAt
     *
     * given an index - return the analysis definition.
     */
    public AnalysisDef getAnalysisDefAt(int index) {
         return new AnalysisDef(getAnalysisAt(index));
    }



   /*
    * ****************************************************************************************
    * getAnalysisDefs
    *
    * return the analysis definitions matching the workscope type and resource type
    * of the context; when only checking, any non-null array signals support.
    */

    public AnalysisDef[] getAnalysisDefs(AnalysisContext  actxt,
			boolean 	     justCheckForAnalysis)
	{

		// Returns null when there is nothing to match, when a list metric has no value name, or
		// when nothing matches.
		int numAnalyses = numberOfAnalyses();
		if(0 == numAnalyses) {
			System.err.println("RMFMetricExt.getAnalysisDefs() "
			+ "***warning*** no analyses" );
			return null;
		}

                // For a LIST metric a valid value name must be present for
		// analysis
		RMFMetric metric = (RMFMetric) actxt.getMetric();

		if (metric.isList() &&
			(null == actxt.getValueName() || actxt.getValueName().equals("none"))) {
			System.err.println("RMFMetricExt.getAnalysisDefs() "
			+ "***warning*** valname="
			+ actxt.getValueName() + " no analysis!!" );
			return null;
		}


		AnalysisDef[] anas = null;
		String 	analysisSrcWscopeType;
		String	analysisSrcResType; 
		int	index; 
		// resource id as specified by the user 
		RMFPMResource resource = (RMFPMResource) actxt.getResource();
		String	resTypeId = resource.getResTypeId();
		int	lenResTypeId = resTypeId.length();
				
		// get the workscope type from the MetricVars set, otherwise
		// the first workscope type supported for this type of resource
		RMFMetricVars mVars = (RMFMetricVars)actxt.getMetricVars();

		// Without metric vars, the first supported workscope type for the resource is used.
		// Otherwise the first char of the chosen workscope's type is used.
		char 	usrDefWscopeType = 'G' ;	// Global
		if( null == mVars) {
			usrDefWscopeType = supportedWscopeTypes(resTypeId).charAt(0);
		} else {		
			Workscope wscpTab = mVars.getWorkscope();
			usrDefWscopeType = wscpTab.wscopeType().charAt(0);
		}

		int ianas = 0;
		int ianal, numanals = numberOfAnalyses();
		for (ianal=0; ianal < numanals; ianal++) {
	    		AnalysisDef analysisDef = getAnalysisDefAt(ianal);
			analysisSrcWscopeType = analysisDef.getSrcWscopeType();
			analysisSrcResType    = analysisDef.getSrcResType();

			// An analysis matches when its source workscope is "*" or contains the chosen type
			// char. Its source resource type must also be "*" or exactly equal to resTypeId. For
			// resource "VOLUME": "VOLUME" and "*" match, while "VOLUMES" and "-VOLUME" do not.
			if ( (((char)'*' == analysisSrcWscopeType.charAt(0)) || 
			     	(-1 != analysisSrcWscopeType.indexOf(usrDefWscopeType)))
		        &&
		         ((char)'*' == analysisSrcResType.charAt(0) ||
		         	(0 != (analysisSrcResType.indexOf("-" + resTypeId))) 
		         		&&
		         	((-1 != (index = analysisSrcResType.indexOf(resTypeId)))
		         	       && 
		         	 (0 == index)
		         		&&
		         	 (lenResTypeId == analysisSrcResType.length() )))) {

				// Check mode returns a one-slot array whose entry is null. Only its non-nullness
				// carries meaning.
				if (justCheckForAnalysis) {
		       			anas = new AnalysisDef[1];
					break;
				}
				// Sized for every analysis from the first match onward, so unmatched later slots
				// stay null. Example: with 5 analyses and matches only at indexes 1 and 3, the
				// length is 4 and slots 2 and 3 are null.
				if (null == anas) anas = new AnalysisDef[numanals-ianal];
				anas[ianas++] = analysisDef;
			}
		}

		return anas;
	}



	/* *****************************************************************************
	 * genReplaceTitleVars
	 * -------------------
	 *
	 * generate a replace resource for title replacement variables.
	 * 
	 * *****************************************************************************
	 */

	public Resource genReplaceTitleVars(Resource	targetResource) {

		// Always returns a copy of the target. It is changed only for list metrics on MVS_IMAGE
		// targets that have an analysis flagged 'R'.
		Resource rplResource = new Resource(targetResource);

		if (RMFMetric.NL != ivListType && targetResource.resTypeId().equals("MVS_IMAGE") ) {

			int numAD = numberOfAnalyses();
			if (0 != numAD) {
		
				for( int numAna=0; numAna < numAD; numAna++) {
		
				  AnalysisDef analysisDef = this.getAnalysisDefAt(numAna);
				  String      strAnalysisFlags   = analysisDef.getTgtFlags();
				  String      strRplResType; 
		
				  // 'R' flag: replace resource
				  if (-1 != strAnalysisFlags.indexOf('R') ) {
					strRplResType = analysisDef.getReplaceResType();
					if (!strRplResType.equals("MVS_IMAGE")) {
						// For a replace type other than MVS_IMAGE, the target's name moves into
						// the qualifier and the name becomes "*".
						rplResource.setResUlq(targetResource.resName());
						rplResource.setResName("*");
					}
		     			// The first 'R' analysis with a concrete replace type ends the search. A
		     			// "*" replace type keeps the qualifier and name changes and goes on to the
		     			// next analysis.
		     			if (((char)'*') !=  strRplResType.charAt(0)) {
						rplResource.setResTypeId(strRplResType);	
						return rplResource;	// return potential replace resource
		     			}
				  }
		     	        }
			}
		}

		return rplResource;
	}


	/* *****************************************************************************
    	 * print
    	 * -----
    	 * debug aid
    	 * *****************************************************************************
    	 */
	public void print(String indent) {

		// Debug dump to standard output, one line per field and one per analysis.
		System.out.println(indent + "MetricExt " + this);
		System.out.println(indent + " listType    = " + ivListType);
		System.out.println(indent + " ws default  = " + ivWsDefaults);
		System.out.println(indent + " ws iosub    = " + ivWsIOSub);
		System.out.println(indent + " ws msvi     = " + ivWsMVSImage);
		System.out.println(indent + " ws proc     = " + ivWsProc);
		System.out.println(indent + " ws volume   = " + ivWsVolume);

       		for (int ianal=0, nanal=numberOfAnalyses(); ianal < nanal; ianal++) {
           		 System.out.println(indent + " analysis(" + ianal + ")= " + getAnalysisAt(ianal));
       		}
	}

}
