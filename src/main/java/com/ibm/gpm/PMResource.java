package com.ibm.gpm;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
* Abstract base class for various types of resources in the tree.
*/
public abstract class PMResource extends PMObject {
	
	public static final int MD_NONE = 0;
	public static final int MD_OPT = 1;
	public static final int MD_REQ = 2;
	
	/** @associates PMResource*/
	private Vector ivContained;
	/** @associates NewDVAction*/
	private NewDVAction ivNewDVAction;
	/**
	 * This is fixed at construction. Both hasContained and canHaveContained report it, and the
	 * contained list exists only when it is true.
	 */
	private boolean ivCanContain;

	abstract public String getResTypeId();
	abstract public String getResTypeDescription();
	abstract public String getResName();
	abstract public String getResULQ();
	abstract public boolean alterResource(String sAttr);
	abstract public Sampler getSampler();
	protected abstract void showHelp();
	
	public PMResource(String name, boolean canContain) {
		super(name);
		ivCanContain = canContain;
		// hasContained may be overridden, and an override runs here before the subclass's own
		// fields are initialized.
		if (hasContained()) {
			ivContained = new Vector();
		}
	}
	
	/**
	 * Default action for this resource; does nothing.
	 */
	public void defaultAction() {
	}
	
	public boolean canHaveContained() {
		return ivCanContain;
	}
	
	public boolean hasContained() {
		return ivCanContain;
	}
	
	/**
	 * Create actions for popup menu for this resource.
	 */
	public void makeActions() {
		addAction(getNewDVAction());
    	PMAction[] specActions = getMoreActions();
    	addActions(specActions);
    	// The separator is added only when the subclass supplies its own actions.
    	if (null != specActions) {
    		addNoAction();
    	}
    	addAction(new HelpAction(this));
	}

	/**
	 * List any actions specific to the resource of this type.
	 */
	protected PMAction[] getMoreActions() {
		return null;
	}

	/**
	 * List any actions specific to each resource type.
	 * Default list of actions in contrast to ones in getMoreActions that are
	 * unique to each resource.
	 */
	protected PMAction[] getBaseActions() {
		PMAction[] standardActions = new PMAction[1];
		standardActions[0] = getNewDVAction();
		return standardActions;
	}

	/**
	* Create the NewDV action for this resource.
	*/
	public PMAction getNewDVAction() {
		// A new action is built on each call, and "VOLUMES" resources get none.
		if (null == ivNewDVAction && !getResTypeId().equals("VOLUMES")) {
			return new NewDVAction(this);
		}
		return null;
	}
	
	/**
	 * Return resource type ID for this resource.
	 */
	public String getTypeString() {
		return getResTypeId();
	}
	
	/**
	 * Saves the given resource as contained in this resource.
	 */
	public void addResource(PMResource res) {
		// Only valid for resources built with canContain true; otherwise the list is null.
		ivContained.addElement(res);
	}

	protected Vector getResources() {
		return ivContained;
	}

	/**
	 * Returns resource at given index if resource not out of range.
	 */
	public PMResource getResourceAt(int index) {
		// Only the upper bound is checked, so the index must not be negative.
		if (numberOfResources() > index) {
			return (PMResource) ivContained.elementAt(index);
		}
		return null;
	}

	/**
	 * Returns domain that contains this resource.
	 */
	public PMDomain getDomain() {
		PMObject pmoParent = getParent();
		// Walks up the parents to the nearest PMDomain, and returns null if the chain ends first.
		while (!(pmoParent instanceof PMDomain)) {
			if (null == pmoParent) {
				System.err.println("PMResource.getDomain pgm ***error****!!!");
				return null;
			}
			pmoParent = pmoParent.getParent();
		}
		return (PMDomain) pmoParent;
	}

	/**
	 * Returns application related to this resource.
	 */
	public PMAppl getAppl () {
		PMDomain pmdDomain = getDomain();
		if (null == pmdDomain) {
			return null;
		}
		return pmdDomain.getAppl();
	}
	
	public int numberOfResources() {
		if (null != ivContained) {
			return ivContained.size();
		}
		return 0;
	}

	/**
	 * Remove all contained resources, recursively.
	 */
	protected void removeResources() {
		int iNumRes = numberOfResources();
		if (0 < iNumRes) {
			// Children are emptied depth first before this list is cleared. Listeners are notified
			// even when the list was already empty.
			for (int ii = 0; ii < iNumRes; ii++) {
				PMResource pmrRes = getResourceAt(ii);
				if (null != pmrRes) {
					if (pmrRes.hasContained()) {
						pmrRes.removeResources();
					}
				}
			}
			ivContained.removeAllElements();
		}
		notifyRemovedAll();
	}

	/**
	 * Create datavew specific to this resource.
	 */
	static class NewDVAction extends PMAction {
		private final PMResource resource;
 
		public NewDVAction(PMResource resource) {
			super(PMNLS.NEWDV);
			this.resource = resource;
		}
		public void actionPerformed(ActionEvent ae) {
	    	Sampler pmsSamp = resource.getSampler();
	    	PMAppl pmaAppl = resource.getAppl();
	    	PerfDesk pfd = PerfMon.selectedPerfDesk();
	    	// With no desk selected, a new one is created, registered and opened so the view has
	    	// somewhere to appear.
	    	if (null == pfd) {
	    		pfd = new PerfDesk();
	    		PerfDeskSet.addPerfDesk(pfd);
	    		pfd.open();
	    	}
	    	// The resource is passed only when an application was found.
	    	DataView pmddDV = new DataView(pmaAppl,pmsSamp,(null == pmaAppl ? null : resource),pfd,false);
	    	pmddDV.showup();
	    	PMFrame.repaintManager();
		}
		public boolean isEnabled() {
			return true;
		}
	}

	/**
	 * Show help for object.
	 */
	static class HelpAction extends PMAction {
		private final PMResource resource;
 
		public HelpAction(PMResource resource) {
			super(PMNLS.HELP);
			this.resource = resource;
		}
		public void actionPerformed(ActionEvent ae) {
	    	resource.showHelp();
	    	PMFrame.repaintManager();
		}
		public boolean isEnabled() {
			return true;
		}
	}
}
