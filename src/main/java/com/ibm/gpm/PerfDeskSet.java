package com.ibm.gpm;

import com.ibm.gpm.pm.RMFPMAppl;

import java.util.Vector;

/**
 * The Set of Performance Desktops that the Performance Monitor creates are 
 * maintained by a Factory, this class.
 */

public class PerfDeskSet
{
	private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

/**
 * Default number of Performance Desktops.
 */
	private static final int DEF_PERFDSKS = 1000;
/**
 * The Performance Desktops.
 */
	private static Vector cvVPerfDesks = new Vector( DEF_PERFDSKS);

	/**
	 * Holds the descriptions of added desktops, so a second desktop with the same description can
	 * be detected.
	 */
	private static Vector cvVPerfDesks_Names = new Vector( DEF_PERFDSKS);
/**
 * Ask this factory to add this Performance Desktop.
 */
public static final boolean addPerfDesk( PerfDesk pd)
{
	RMFPMAppl appl = (RMFPMAppl)PMApplSet.applicationFromId("RMF");
	// For a repeated description, a non-analysis desktop is rejected, while an analysis desktop
	// reports success without being stored again.
	if (cvVPerfDesks_Names.contains(pd.getDescription())) {
		if (!pd.isAnalysisPerfDesk()){
			return false;
		} else {
			return true;
		}
	}
	cvVPerfDesks_Names.addElement(pd.getDescription());
	// Vector.contains compares with equals, so an equal desktop is stored only once.
	if ( !cvVPerfDesks.contains( pd)) {
		cvVPerfDesks.addElement( pd);
		return true;
	}
	return false;
}
/**
 * Ask this factory for the desktop carrying the new-desktop text.
 * 
 * @return the new Perfdesk, or null if there is none
 */
public static final PerfDesk getNew()
{
	return perfDeskFromText( PMNLS.NEWPD);
}
/**
 * Answer number of desktops in set.
 */
public static final int numberOfPerfDesks()
{
	return cvVPerfDesks.size();
}
/**
 * Answer all the desktops in set.
 */
public static final PerfDesk[] getPerfDesks()
{
	int numPD = 0;
	// The result is a snapshot, so later adds or removes do not show in it.
	PerfDesk[] perfDesks = new PerfDesk[ numPD= numberOfPerfDesks()];
	for ( int i=0; i<numPD; ++i) {
		perfDesks[ i] = (PerfDesk)cvVPerfDesks.elementAt( i);
	}
	return perfDesks;
}
/**
 * Answer desktop in i-th position.
 */
public static final PerfDesk getPerfDeskAt( int i)
{
	int nPD = numberOfPerfDesks();
	// Only i at or beyond the size yields null. A negative i throws
	// ArrayIndexOutOfBoundsException.
	if ( i < nPD) {
		return (PerfDesk)cvVPerfDesks.elementAt( i);
	} else {
		return null;
	}
}
/**
 * Ask this factory to remove this Performance Desktop.
 */
public static final boolean removePerfDesk( PerfDesk pd)
{
	boolean removed = cvVPerfDesks.removeElement( pd);
	// Removes only the first matching description.
	if ( removed) {
		cvVPerfDesks_Names.removeElement(pd.getDescription());
	}
	return removed;
}
/**
 * Ask this factory to keep the name of a desktop it holds under its new description.
 */
public static final void renamePerfDesk( PerfDesk pd, String newName)
{
	int index = cvVPerfDesks_Names.indexOf(pd.getDescription());
	if (cvVPerfDesks.contains( pd) && -1 != index) {
		cvVPerfDesks_Names.setElementAt(newName, index);
	}
}
/**
 * Answer the desktop from its descriptive text.
 */
public static final PerfDesk perfDeskFromText( String pdText)
{
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		// The first match in insertion order wins. A null pdText throws NullPointerException.
		if ( pdText.equals( pd.getDescription())) {
			return pd;
		}
	}
	return null;
}
/**
 * Answer the desktop from its id.
 */
public static final PerfDesk perfDeskFromId( String pdId)
{
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		if ( pdId.equals( pd.getId())) {
			return pd;
		}
	}
	return null;
}
/**
 * Answer the desktop from its name of file.
 */
public static final PerfDesk perfDeskFromFileName( String fileName)
{
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		if ( fileName.equals( pd.getFileName())) {
			return pd;
		}
	}
	return null;
}
/**
 * Answer if the set has a new perfdesk.
 */
public static final boolean hasNewPerfDesk()
{
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		if ( pd.isNew()) {
			return true;
		}
	}
	return false;
}
/**
 * Answer the desktop from its id carried in a Var Space.
 * We expect a Var Space, typically an Observation, to carry a perfdesk defining variable.
 */
public static final PerfDesk perfDeskFromVarSpace( VarSpace vs)
{
	String pdId = vs.getResolved( PerfDesk.PD_VARID);
	// A VarSpace without the desktop variable is logged and yields null instead of being searched.
	if ( null == pdId) {
		System.err.println("PerfDeskSet.perfDeskFromVarSpace("+vs+") ***error*** pdId="+pdId);
		return null;
	}
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		if ( pdId.equals( pd.getId())) {
			return pd;
		}
	}
	return null;
}
/**
 * Print the desktops for debugging purposes.
 */
public static final void print( String prefix)
{
	int numPD = numberOfPerfDesks();
	for ( int i=0; i<numPD; ++i) {
		PerfDesk pd = (PerfDesk)cvVPerfDesks.elementAt( i);
		System.out.println( "PerfDesk("+i+") "+pd.getDescription());
	}
}
}
