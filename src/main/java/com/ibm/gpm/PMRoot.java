/*
 * Serves as the tree root whose children are the applications in PMApplSet, read anew on every
 * call rather than stored.
 */
package com.ibm.gpm;

import java.util.Vector;

/**
* Root of applications.
*/
public class PMRoot extends PMObjRoot {

	/**
	 * Reports contents only when an application is registered, though canHaveContained always
	 * answers true.
	 */
	public boolean hasContained() {
		return 0 != PMApplSet.numberOfApplications();
	}

	public boolean canHaveContained() {
		return true;
	}

	public Vector getContained() {
		/**
		 * Copy the registered applications into a Vector.
		 */
		PMAppl papl[] = PMApplSet.getApplications();
		Vector pmo = new Vector(papl.length);
		for (int ii = 0; ii < papl.length; ii++) {
			pmo.addElement(papl[ii]);
		}
		return pmo;
	}

	PMRoot() {
		super("IBM S/390");
	}
}
