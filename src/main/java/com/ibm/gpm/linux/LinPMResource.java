package com.ibm.gpm.linux;

import com.ibm.gpm.PMAction;
import com.ibm.gpm.PMAppl;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.ResType;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.pm.Resource;
import com.ibm.gpm.util.IndexedText;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Root class of GPM resource
 */
public class LinPMResource extends PMResource 
{
    private static final String  COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
    private Resource                 ivResource;       // the PM resource data structure instance
    private PropAction               ivPropAction;     // the "Properties" pop up action
    private com.ibm.gpm.PMAction[] ivPMActionArray;
    private static Hashtable         cvHtResProp           // resource associated property strings
        = new Hashtable(20);

    /**
     * Create a resource from its internal name "ulq,name,type".
     * 
     * @param  RUrl internal resource name
     * @param  contRes <CODE>True</CODE> if resource can contain other 
     *         resources, <CODE>False</CODE> else
     */
    public LinPMResource( String RUrl, boolean contRes )
    {
        super( RUrl, contRes );
        // Splits the internal name "ulq,name,type" into its three parts. The containing flag is
        // stored as 1 or 0.
        ivResource = new Resource( resULQ(RUrl), resName(RUrl),
                                   resTypeId(RUrl), contRes? 1 : 0 );
    }

    public LinPMResource( Resource resource )
    {
        // The description is the resource's own string form. It counts as containing when
        // canHaveResources() is non-zero.
        super( resource.toString(), 0 != resource.canHaveResources() );
        ivResource = resource;
    }

    /**
     * @return String  The resource type as a <CODE>String</CODE>
     */
    public String getResTypeId() { return ivResource.resTypeId(); }

    /**
     * @return String  The resource type as a <CODE>String</CODE>
     */
    public String getResTypeDescription() { return getResTypeId(); }

    /**
     * @return String  The resource name as a <CODE>String</CODE>
     */
    public String getResName() { return ivResource.resName(); }

    /**
     * @return String  The resource ulq as a <CODE>String</CODE>
     */
    public String getResULQ() { return ivResource.resUlq(); }

    /**
     * The to descriptor method for this class of object.
     * @return String  A <CODE>String</CODE> describing the PM resource.
     */
    public String toString() 
    {
        return getResTypeDescription() + getAppendix();
    }

    protected com.ibm.gpm.PMAction[] getMoreActions()
    {
        // The properties action is created before the count is taken, so getNumActions() can see
        // it.
        if ( supportsProperties() ) getPropAction();
        // The array is built once, on the first call that finds at least one action. When the
        // count is 0 it stays null and is worked out again on the next call.
        if ( null == ivPMActionArray ) {
            int num = getNumActions();
            if ( 0 < num ) {
                ivPMActionArray = new com.ibm.gpm.PMAction[num];
                com.ibm.gpm.PMAction[] a = ivPMActionArray;
                int i = 0;
                if ( null != ivPropAction ) a[i++] = ivPropAction;
            }
        }
        return ivPMActionArray;
    }

    /**
     * 
     * @param  n internal resource name
     */
    public boolean alterResource(String n )
    {
        String ulq  = resULQ(n);
        String resn = resName(n);
        String rest = resTypeId(n);
        boolean status;
        // A new type replaces the whole Resource and takes the contained count from ResType. The
        // same type only updates ulq and name in place.
        if ( ! getResTypeId().equals(rest) ) {
            ResType rt = ResType.resTypeFromIds(rest, "RMF");
            // For an unknown type the call returns false and ivResource is left as it was.
            if ( ((ResType) null) == rt ) {
                status = false;
            }
            else {
                ivResource = new Resource( ulq, resn, rest, rt.numberContained() );
                status = true;
            }
        }
        else {
            ivResource.setResUlq( ulq );
            ivResource.setResName( resn );
            status = true;
        }
        // The description is reset on both paths, including when the call fails.
        setDescription(ivResource.toString());
        return status;
    }

    /**
     * Method to return sampler for this resource.
     * @return Sampler  The sampler for this resource.
     */
    public Sampler getSampler()
    {
        return getDomain();
    }

    protected void showHelp()
    {
        String id = ivResource.resTypeId();
        ResType rt = ResType.resTypeFromIds(id, "RMF");
        if ( ((ResType) null) != rt ) {
            String hid = Integer.toString(rt.helpId());
            PMAppl a = PMApplSet.applicationFromId( "RMF" );
            a.showHelpForId(hid);
        }
    }

    /**
     * Get resources that this one contains if it is a containing resource.
     * @return Vector  The contained resources.
     */
    public Vector getContained()
    {
        // Contained resources already known are returned at once. Otherwise null is returned, and
        // the result arrives later through notifyContained.
        if ( 0 != numberOfResources()) {
            return getResources();
        }
        else {
            LinImage d = (LinImage) getDomain();
            if ( null != d ) { //gather resources in resource
                d.getContainedForRes(this);
            }
            else {  //return empty list
                // With no domain, passing null signals an empty result to anyone waiting.
                notifyContained(null);
            }
        }
        return (Vector) null;
    }

    
    public ImageIcon getIcon()
    {
        String t = getResTypeId();
        ImageIcon im = null;
        if ( (null != t) && (null != cvHtIcons) ) 
            im = ((ImageIcon) cvHtIcons.get(t));
        // Falls back to the default icon when the type has no entry or the icon table was not
        // loaded.
        if ( null == im ) {
            return super.getIcon(); // default icon for PMObject
        }
        return im;
    }

    /**
     * resource icons
     */
    static protected Hashtable cvHtIcons;
    /**
     * Parse resource internal name string and return the resource type id
     */
    public static String resTypeId(String s) 
    { 
        // Example: "u1,disk,LINUX_CPU" gives "LINUX_CPU". A string without a comma gives null.
        int i = s.lastIndexOf(',');
        if ( -1 == i ) return (String) null;
        return s.substring(i + 1);
    }

    /**
     * Parse resource internal name string and return the resource name
     */
    public static String resName(String s) 
    { 
        int i1 = s.indexOf(',');
        if ( -1 == i1 ) return (String) null;
        // Example: "a,b,c" gives "b". With only one comma, as in "a,b", the name runs to the end
        // and gives "b". "a,,T" gives "".
        int i2 = s.lastIndexOf(','); //resName is part between the 2 commas
        if ( (-1 == i2) || (i1 == i2) ) i2 = s.length();
        return s.substring(i1 + 1, i2);
    }

    /**
     * Parse resource internal name string and return ulq
     */
    public static String resULQ(String s) 
    { 
        // Example: "a,b,c" gives "a". Without a comma the whole string is the ulq.
        int i = s.indexOf(',');
        if ( -1 == i ) i = s.length();
        return s.substring(0, i);
    }

    private boolean supportsProperties() 
    { 
        // Properties are offered only for types that have an entry in cvHtResProp.
        return cvHtResProp.containsKey(ivResource.resTypeId()); 
    }

    /**
     * Pop up menu item "Properties".
     * @return  PMAction  the properties pop up item
     */
    private PMAction getPropAction() 
    { 
        if ( null == ivPropAction )
            ivPropAction = new PropAction(this);
        return ivPropAction;
    }

    /**
     * Number of pop up menu items.
     * @return  int
     */
    private int getNumActions() 
    {
        // The count is always 0 or 1, since the properties item is the only action added here.
        int i = (null == ivPropAction)? 0 : 1;
        return i;
    }

    /**
     * Strings describing resource properties and their length.
     * @return IndexedText
     */
    public IndexedText[] getPropIndexedText()
    {
        // Returns null when the type has no property strings.
        return (IndexedText[]) cvHtResProp.get(ivResource.resTypeId());
    }

    /**
     * Invoked when pop up menu item "Properties" is selected.
     */
    public void showResourceProperties() 
    {
        LinImage d = (LinImage) getDomain();
    }

    static class PropAction extends PMAction 
    {
        private final LinPMResource owner;

        public PropAction( LinPMResource o )
        {
            super(PMNLS.PROPS);
            owner = o;
        }

        public void actionPerformed( ActionEvent e ) 
        {
            owner.showResourceProperties();
            PMFrame.repaintManager();
        }

        public boolean isEnabled() 
        {
            return true;
        }
    }

    /**
     * An exception is only printed. cvHtIcons then keeps whatever entries were added before it.
     */
    static
    {
        try {
            cvHtIcons = new Hashtable();
            cvHtIcons.put("LINUX_SYSTEM", new ImageIcon("linux_system.gif"));
            cvHtIcons.put("LINUX_CPU",    new ImageIcon("linux_cpu.gif"));
            cvHtIcons.put("LINUX_MEMORY",     new ImageIcon("linux_memory.gif"));
            cvHtIcons.put("LINUX_NETWORK",   new ImageIcon("linux_network.gif"));
            cvHtIcons.put("LINUX_I/O",     new ImageIcon("linux_io.gif"));
            cvHtIcons.put("LINUX_FILESYSTEM",new ImageIcon("linux_filesystem.gif"));
        }
        catch (Exception ex) {
            System.out.println("Couldn't load images: "+ex);
        }
    }
}
