package com.ibm.gpm;

/**
* Resource Manager section object.
*
*/
public class PMRSection extends PMSection  {

	/**
	 * Only one sub-section id exists, so the index passed to the two sub-section class lookups
	 * below is ignored.
	 */
	static public final String SECTID = "[PMR]";  /* id of section for read/write */
	private static final String[] cvSubSectionIds = {"[FRAME]"};

	/** @associates com.ibm.gpm.PMRightPanel */
	private PMRightPanel ivOwner;
	static Class frBdSectionClass = null;
	static Class frameBoundsClass = null;

	/**
	* Returns ID of Resource Mgr record.
	*/
	protected String getSectionId() {
		return SECTID;
	}

	/**
	* Returns owner of Resource Manager record.
	*/
	public PMSectionOwner getOwner() {
		return ivOwner;
	}

	/**
	* Remember owner of Resource Manager record.
	*/
	public void setOwner(PMSectionOwner owner) {
		// The owner must be a PMRightPanel; any other owner throws ClassCastException.
		ivOwner = (PMRightPanel) owner;
	}

	/**
	* Returns flag indicating record is a Resource Mgr rec.
	*/
	public boolean isThisSection(String sectionId) {
		return sectionId.equals(SECTID);
	}

	/**
	* Returns string of record Ids of sub records of Resource Mgr record.
	*/
	protected String[] getSubSectionIds() {
		return cvSubSectionIds;
	}

	/**
	* Returns class of sub record Frame Bounds/Options at given index.
	*/
	protected Class getSubSectionClassAt(int index) {
		return frBdSectionClass == null ? (frBdSectionClass = classForName("com.ibm.gpm.FrBdSection")) : frBdSectionClass;
	}

	/**
	* Returns class of owner of sub record Frame Bounds/Options.
	*/
	protected Class getSubSectionOwnerClassAt(int index) {
		return frameBoundsClass == null ? (frameBoundsClass = classForName("com.ibm.gpm.FrameBounds")) : frameBoundsClass;
	}

	/**
	* Returns Class object for given class name.
	*/
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is raised as an Error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
