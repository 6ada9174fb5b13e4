/*
 * Holds one static list of applications and passes open, close, time-zone and locale changes to
 * each one in insertion order. Entries are added either with an id-uniqueness check
 * (addApplication) or with only an object-equality check (addAppl). They can be looked up by id,
 * message prefix or index.
 */
package com.ibm.gpm;

import java.util.Enumeration;
import java.util.Vector;

/**
*
* Contains all Appl objects of PerfMan.
*/
public class PMApplSet
{
    private static final int DEF_PMAPPLS = 10;
    private static Vector cvVPMAppls = new Vector(DEF_PMAPPLS);

    public final static boolean addApplication(PMAppl newPMAppl)
    {
        // A duplicate id rejects the new application and returns false; a null argument throws
        // NullPointerException.
        PMAppl aPMAppl = applicationFromId(newPMAppl.getId());

        if (null == aPMAppl)
        {
            PMApplSet.cvVPMAppls.addElement(newPMAppl);
            return true;
        }
        else
            return false;
    }

    static public final void addAppl(PMAppl appl)
    {
        // Checks object equality only, so an application that shares another's id can still be
        // added here.
        if (!PMApplSet.cvVPMAppls.contains(appl))
            cvVPMAppls.addElement(appl);
    }

    final public static int numberOfApplications()
    {  return PMApplSet.cvVPMAppls.size();  }

    final public static String[] getApplicationIds()
    {
        int i = 0;
        // The array is sized from the count before the loop, so the list must not change while it
        // is being copied.
        String[] applIds = new String[numberOfApplications()];

        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            applIds[i++] = ((PMAppl)e.nextElement()).getId();
        return applIds;
    }

    final public static PMAppl[] getApplications()
    {
        int i = 0;
        PMAppl[] appls = new PMAppl[numberOfApplications()];

        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            appls[i++] = (PMAppl)e.nextElement();
        return appls;
    }

    public static final void closeApplications()
    {
        Enumeration e = PMApplSet.cvVPMAppls.elements();
        // The return value of close is ignored, so a false result does not stop the remaining
        // applications from closing.
        while (e.hasMoreElements())
            ((PMAppl)e.nextElement()).close();
    }

    public static final void openApplications()
    {
        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            ((PMAppl)e.nextElement()).open();
    }

    public static final void timeZoneChanged()
    {
        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            ((PMAppl)e.nextElement()).timeZoneChanged();
    }


    public static final void localeChanged()
    {

        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            ((PMAppl)e.nextElement()).localeChanged();
    }

    public final static boolean removeApplication(PMAppl appl)
    {
        return PMApplSet.cvVPMAppls.removeElement(appl);
    }

    final public static PMAppl applicationFromId(String applId)
    {
        // A null id matches nothing.
        if (null == applId) return null;

        PMAppl appl = null;
        Enumeration e = PMApplSet.cvVPMAppls.elements();

        while (e.hasMoreElements())
        {
            appl = (PMAppl)e.nextElement();

            // A null entry ends the search with null, so applications after it are not checked.
            if (null == appl) return null;
            if (applId.equals(appl.getId())) return appl;
        }

        return null;
    }

//for handling msg prefixes
    final public static PMAppl applicationForMsgPrefix(String applMsgPrefix)
    {
        PMAppl appl = null;
        Enumeration e = PMApplSet.cvVPMAppls.elements();

        while (e.hasMoreElements())
        {
            appl = (PMAppl)e.nextElement();

        // A null prefix throws NullPointerException; the first application with an equal prefix
        // wins.
        if (applMsgPrefix.equals(appl.getMsgPrefix())) return appl;
        }

        return null;
    }

    final public static PMAppl applicationAt(int anIndex)
    {
        // An index at or past the size gives null; a negative index throws
        // ArrayIndexOutOfBoundsException.
        return (anIndex < PMApplSet.cvVPMAppls.size())?
            ((PMAppl)PMApplSet.cvVPMAppls.elementAt(anIndex)):null;
    }

    public static final void print(String caller)
    {
        int i = 0;

        Enumeration e = PMApplSet.cvVPMAppls.elements();
        while (e.hasMoreElements())
            System.out.println(caller + ":PMApplSet " + ++i + ". appl-id=" + ((PMAppl)e.nextElement()).getId());
        if (0 == i)
            System.out.println(caller + ":PMApplSet no appls");
    }
}
