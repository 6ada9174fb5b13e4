/*
 * Metric-variables section for RMF workscope and filter settings. It holds its owner as given,
 * with no cast, and reports the five attribute tags it handles.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.MVSection;
import com.ibm.gpm.PMSectionOwner;

public class RMFMVSection extends MVSection {

	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

				
				// RMF metric variables section tags for workscope 
				public static final String MV_FILTER       = "FILTER";
				public static final String MV_WSCOPE_TYPE  = "WSCOPE_TYPE";
				public static final String MV_WSCOPE_ULQ   = "WSCOPE_ULQ";
				public static final String MV_WSCOPE_NAME  = "WSCOPE_NAME";
				public static final String MV_DESC         = "DESCRIPTION";



        /**
        * Owner of RMFMVSection.
        */
        private PMSectionOwner ivOwner;
        public PMSectionOwner getOwner() {
                return ivOwner;
        }


        /**
        * Owner of RMFMVSection.
        */
        public void setOwner(PMSectionOwner aOwner) {
          ivOwner = aOwner;
        }


                /**
                 * getAttributeIds hands out this one shared array in this order on every call.
                 */
                private static final String[] cvAttributeIds={
                        MV_DESC, MV_FILTER, MV_WSCOPE_ULQ, MV_WSCOPE_NAME, MV_WSCOPE_TYPE
                };
                protected String[] getAttributeIds() {
                        return cvAttributeIds;
                }


}
