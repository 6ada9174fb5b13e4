/*
 * Metric section for RMF metrics. It keeps its owner as an RMFMetric and supplies the
 * sub-generator class, which is loaded by name on first request and then cached in a static field.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.MSection;
import com.ibm.gpm.PMSectionOwner;

/**
 * Getting information about monitor metric from RMF via host.
 *
 *
 */
public class RMFMSection extends MSection {

	private static final String     COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";



		/**
		 * Owner of RMFMSection.
		 */
		private RMFMetric  ivOwner;


       	/**
        	 * Sets section owner.
        	 */
        	protected void setOwner(PMSectionOwner aOwner) {
        	  // An owner that is not an RMFMetric makes this cast throw ClassCastException.
        	  ivOwner = (RMFMetric) aOwner;
        	}


        	/**
        	 * Gets section owner.
        	 */
        	protected PMSectionOwner getOwner() {
        	  return ivOwner;
        	}



		/**
		 * Returns class for sub-generators.
		 */
		static Class rmfMxGeneratorClass;
		public Class getSubGeneratorClass(int i) {
                        // The index is ignored, so every index gets the same cached class.
                        return (rmfMxGeneratorClass == null) ?  (rmfMxGeneratorClass = classForName("com.ibm.gpm.pm.RMFMxGenerator")) :
								rmfMxGeneratorClass;
	    		}



		static Class classForName(String classname) {
          	    try {
				return Class.forName(classname);
          	    } catch (ClassNotFoundException ex) {
                	// The checked exception becomes an error, so callers need no try/catch.
                	throw new NoClassDefFoundError(ex.getMessage());
          	    }
        	}

}
