/*
 * Handles the "[PMF]" configuration section owned by a PMFrame, which has a single subsection,
 * "[FRAME]". The subsection's section class and owner class are loaded by name on first use and
 * cached in static fields. A class that cannot be found raises NoClassDefFoundError.
 */
package com.ibm.gpm;

public class PMFSection extends PMSection
{
  public static final String SECTID = "[PMF]";
  private static final String[] cvSubSectionIds = new String[] { "[FRAME]" };
  protected String getSectionId()
  {
    return SECTID;
  }

  public PMSectionOwner getOwner() { return ivOwner; }
  /**
   * The owner is cast to PMFrame, so any other owner type throws ClassCastException.
   */
  public void setOwner( PMSectionOwner _owner ) { ivOwner = (PMFrame) _owner; }
  public boolean isThisSection( String _id ) { return _id.equals( SECTID ); }
  // --- section owner
  protected String[] getSubSectionIds() { return cvSubSectionIds; }
  /**
   * The index is ignored because there is only one subsection; the class is loaded once and then
   * reused.
   */
  protected Class   getSubSectionClassAt( int _i)
  { return  frBdSectionClass  == null
	                         ?  (frBdSectionClass  = loadClass( "com.ibm.gpm.FrBdSection" ))
		  						 : frBdSectionClass; }
  protected Class   getSubSectionOwnerClassAt( int _i )
  { return  frameBoundsClass  == null
	                        ? ( frameBoundsClass = loadClass( "com.ibm.gpm.FrameBounds" ))
	                        : frameBoundsClass; }

	// --- class objects
	static Class    frBdSectionClass;
	static Class    frameBoundsClass;

  private  PMFrame ivOwner;

  static  Class loadClass( String _name ) 
  {
  	try { return Class.forName( _name ); } 
  	catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
  }

}
