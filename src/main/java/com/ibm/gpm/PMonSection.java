package com.ibm.gpm;

/**
 * Performance Monitor configuration section.
 */
public class PMonSection extends PMSection
{
	/**
	 * Property names for PerfMon.
	 */
	public static final String
		PM_LOCALE = "LOCALE",
		PM_TIMEZONE = "TIMEZONE",
		PM_BROWSER = "HELP_BROWSER",
		PM_FONTSIZE = "FONTSIZE",
		PM_LOOK_FEEL = "LOOK_FEEL",
		PM_SECTID = "[PM]";

	/**
	 * Owner classes required by the subsections of this section.
	 */
	private static final Class[] cvSubSectionOwners = {
		PMonSection.applEntryClass == null ?
			PMonSection.applEntryClass  = classForName("com.ibm.gpm.ApplEntry") : PMonSection.applEntryClass,
		PMonSection.pmLeftPaneClass == null ?
			PMonSection.pmLeftPaneClass = classForName("com.ibm.gpm.PMLeftPane") : PMonSection.pmLeftPaneClass,
		PMonSection.pmRightPanelClass == null ?
			PMonSection.pmRightPanelClass = classForName("com.ibm.gpm.PMRightPanel") : PMonSection.pmRightPanelClass,
		PMonSection.pmFrameClass == null ?
			PMonSection.pmFrameClass = classForName("com.ibm.gpm.PMFrame") : PMonSection.pmFrameClass,
		PMonSection.msgBrowserClass == null ?
			PMonSection.msgBrowserClass = classForName("com.ibm.gpm.MsgBrowser") : PMonSection.msgBrowserClass };
	/**
	 * Subsections required by this section.
	 */
	private static final Class[] cvSubSections = {
		PMonSection.applSectionClass == null ?
			PMonSection.applSectionClass = classForName("com.ibm.gpm.ApplSection") : PMonSection.applSectionClass,
		PMonSection.pmlSectionClass == null ?
			PMonSection.pmlSectionClass = classForName("com.ibm.gpm.PMLSection") : PMonSection.pmlSectionClass,
		PMonSection.pmrSectionClass == null ?
			PMonSection.pmrSectionClass = classForName("com.ibm.gpm.PMRSection") : PMonSection.pmrSectionClass,
		PMonSection.pmfSectionClass == null ?
			PMonSection.pmfSectionClass = classForName("com.ibm.gpm.PMFSection") : PMonSection.pmfSectionClass,
		PMonSection.mbSectionClass == null ?
			PMonSection.mbSectionClass = classForName("com.ibm.gpm.MBSection") : PMonSection.mbSectionClass };

	/**
	 * Parallel to cvSubSections and cvSubSectionOwners: index i in all three arrays refers to the
	 * same subsection, so "[APPL]" pairs with ApplSection and ApplEntry. Keep the order in step
	 * when adding one.
	 */
	private static final String[]
		cvSubSectionIds = { "[APPL]", "[PML]", "[PMR]", "[PMF]", "[MB]" };
	private static final String[]
		cvAttributeIds = { PM_LOCALE, PM_TIMEZONE, PM_BROWSER, PM_FONTSIZE, PM_LOOK_FEEL };

	private PerfMon ivOwner = null;

	/**
	 * These are filled while the arrays above are initialised. They need no initializer, because
	 * an "= null" here would run after the arrays and clear the cached classes.
	 */
	static Class applEntryClass, pmLeftPaneClass, pmRightPanelClass,
				 pmFrameClass, msgBrowserClass, applSectionClass,
				 pmlSectionClass, pmrSectionClass, pmfSectionClass,
				 mbSectionClass;
/**
 * Return the entity for this configuration section.
 * @return PMSectionOwner the object that "owns" this configuration section.
 */
public PMSectionOwner getOwner()
{
	return ivOwner;
}
/**
 * Set the entity for this configuration section.
 * @param owner the entity to be set.
 */
public void setOwner( PMSectionOwner owner)
{
	// A non-null owner that is not a PerfMon throws ClassCastException. Null is accepted.
	ivOwner = (PerfMon)owner;
}
/**
 * Answer if this Performance Monitor configuration section has the given sectionId.
 * @param sectionId java.lang.String section id.
 */
public boolean isThisSection( String sectionId)
{
	// Exact, case-sensitive match including the brackets. A null sectionId throws
	// NullPointerException.
	return sectionId.equals( PM_SECTID);
}
/**
 * Answer the sectionId for this PMSection
 */
protected String getSectionId()
{
	return PM_SECTID;
}
/**
 * Answer subsection IDs if any for this PMSection
 */
protected String[] getSubSectionIds()
{
	// Returns the shared static array, so a caller changing it changes it for every instance.
	return cvSubSectionIds;
}
/**
 * Answer the class to instantiate.
 */
protected Class getSubSectionClassAt( int i)
{
	// i must be 0 to 4, or ArrayIndexOutOfBoundsException is thrown.
	return cvSubSections[ i];
}
/**
 * Answer the owner class as the required type for a subsection.
 */
protected Class getSubSectionOwnerClassAt( int i)
{
	return cvSubSectionOwners[ i];
}
/**
 * Answer the attribute IDs of this PMSection.
 */
protected String[] getAttributeIds()
{
	return cvAttributeIds;
}
static Class classForName( String cname)
{
	Class aclass;
	try {
		aclass = Class.forName( cname);
	} catch ( ClassNotFoundException cnfe) {
		// The checked exception becomes an Error so this can run inside static initializers. A
		// missing class makes PMonSection fail to initialise.
		throw new NoClassDefFoundError( cnfe.getMessage());
	}
	return aclass;
}
}
