package com.ibm.gpm.pm;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricExt;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMResource;

import java.util.Vector;

/**
 * This class defines the metrics that should be made available 
 * from the host for dynamic charting.
 *
 *
 */
public class RMFMetric extends Metric {

	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
	/**
	 * char 0 marks "no list type". listType() returns it when no extension exists, and getAVA maps
	 * it to null.
	 */
	public	static final char	NL = (char) 0x00;

	private         RMFMetricExt	ivMetricExt;

	RMFMetric()	{
	}
	
	/**
     * Return the class for the metric extensions.
     */
	static Class metricExtClass;
	/**
	 * Looked up once and cached in the static field. Later calls return the cached Class.
	 */
	public Class getMetricExtClass() {
		return (metricExtClass == null) ?  (metricExtClass = classForName("com.ibm.gpm.pm.RMFMetricExt")) : 
							metricExtClass;
	}


	/**
     * 	Return the class for the metric extension sections.
     */
	static Class mxtSectionClass;
	public Class getMxtSectionClass() {
		return (mxtSectionClass == null) ?  (mxtSectionClass = classForName("com.ibm.gpm.pm.RMFMxtSection")) : 
							mxtSectionClass;
	}


	/**
   	 * Creates an extension to this metric.
  	 */
        public MetricExt createMetricExt() {
                // Replaces any extension that already exists.
                setMetricExt(new RMFMetricExt());
                return getMetricExt();
        }


        /**
         * Sets the extension to this metric.
         */
        public void setMetricExt(MetricExt aMetricExt) {
                // Accepts null or an RMFMetricExt. Any other MetricExt throws ClassCastException.
                ivMetricExt = (RMFMetricExt) aMetricExt;
        }


	/**
	* Returns extension to this metric.
     */
	public MetricExt getMetricExt() {
                return ivMetricExt;
	}

		

        /**
         * Returns strongly typed extension to this metric.
         */
        public RMFMetricExt getRMFMetricExt() {
                return ivMetricExt;
        }




	/**
     * Return the class for the metric variable set.
     */
	static Class metricVarsClass;
        public Class getMetricVarsClass() {
                return (metricVarsClass == null) ?  (metricVarsClass = classForName("com.ibm.gpm.pm.RMFMetricVars")) :
							metricVarsClass;
        }
	

	/**
     * Return the class for the metric variable sections.
     */
	static Class mvSectionClass;
	public Class getMVSectionClass() {
		return (mvSectionClass == null) ?  (mvSectionClass = classForName("com.ibm.gpm.pm.RMFMVSection")) : 
							mvSectionClass;
	}


   	/**
     * Checks if this metric is a logical member (ie. like) of another metric ..ie. is it in the same group as another metric
     *
     * List metrics of RMF with the same list type are logical members of the same metric type.
	 *
     * @param aMetric       Metric that we are checking is like this one
     * @return              true/false if it is/not like this one
     * @see com.ibm.gpm.Metric
     */
        public boolean isLike(Metric aMetric) {
		// Only this metric's list flag is tested. Two RMF list metrics are alike when their
		// list-type chars are equal, and that includes both being NL.
		if(!( aMetric instanceof RMFMetric))
			return false;
                if(!this.isList())
                     return false;
		return ( this.listType() == ((RMFMetric) aMetric).listType());
        }


        /**
         * Returns the list type of this metric, or NL if there is no extension.
         * @return      char list type
         */
        public final char listType() {
                return (null != ivMetricExt) ? ivMetricExt.listType() : NL;
        }

        public final String wsDefaults() {
                // Returns an empty string, not null, when there is no extension.
                return (null != ivMetricExt) ? ivMetricExt.wsDefaults() : "";
        }



	/**
       * Interface to get the details of this metric required from a user:
       * the workscope tab and the filter tab.
       *
       * @return                     Vector of tabs, or null if not available
       */
    	public Vector getMetricVarsTabs(PMDomain	domain, 
                                    		PMResource  resource, 
                                    		MetricVars  metricVars) {

		RMFMetricExt mxt ;
		// Without an extension no tabs can be built.
		if(null == (mxt = (RMFMetricExt)getMetricExt())) {
	  		return null;
		}
		String strWscopeTypes = mxt.supportedWscopeTypes (resource.getResTypeId());

            	// The caller must pass RMF-specific metric vars, domain and resource, because the
            	// casts below throw otherwise.
            	RMFMetricVars rmfMetricVars = (RMFMetricVars) metricVars;
            	Vector        metricTabs    = new Vector(3);

		// Ensure valid workcopes set for the type of resource
		if(null == strWscopeTypes) {
	    		System.err.println(this + ".getDetails()" + 
                        " ***error*** workscopes=null");
	    		return null;
		}

            	WscopeTab wscopeTab = new WscopeTab((RMFPMDomain) domain,
                           (RMFPMResource) resource,
                           this, rmfMetricVars);
            	// If either tab reports an invalid environment, the whole result is null instead
            	// of a partial vector.
            	if(!wscopeTab.isValidEnv()) {
                	return null;
		}

		// filters for the metric
            	FilterTab filterTab = new FilterTab((RMFPMDomain)domain,
                        (RMFPMResource)resource,
                        this, rmfMetricVars);
            	if(!filterTab.isValidEnv()) {
                	return null;
		}

            	// The workscope tab always comes first and the filter tab second.
            	metricTabs.addElement(wscopeTab);
            	metricTabs.addElement(filterTab);

            	return metricTabs;
       }



	

              // ************************************************************************
              // isAnalysisSupported
              // -------------------
              //
              // determine if analysis is supported. Used to display conditional creation
              // of an analysis.
              //
              // ************************************************************************

              public boolean isAnalysisSupported(AnalysisContext	actxt) {

                   // method to indicate on a per-metric basis if
                               // analysis could possible be supported
                               //
                               RMFMetricExt mxt=(RMFMetricExt)getMetricExt();
                               if (null == mxt)
                                    return false;
                               // The check-only call returns a non-null array on the first match,
                               // so non-null means supported.
                               return((null != mxt.getAnalysisDefs(actxt, true)));
              }

				

/*	
 *	Makes new metric.
 */  
	RMFMetric(int	metricId,
			String	aValName,
			boolean	isList,
			int	helpId	)
	{
		super(metricId, aValName, isList, helpId);
	}


	/**
	 * Same lazy-lookup helper as in RMFMSection. A missing class surfaces as NoClassDefFoundError.
	 */
	static Class classForName(String classname) {
    		try {
        		return Class.forName(classname);
    	    	} catch (ClassNotFoundException ex) {
        		throw new NoClassDefFoundError(ex.getMessage());
    	    	}
	}


}
