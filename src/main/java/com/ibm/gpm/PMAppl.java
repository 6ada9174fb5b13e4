/*
 * Base for one performance-management application: it keeps the application's id, registration
 * prefix, open/closed state and list of domains, and leaves resources, metrics, samplers and the
 * actual opening and closing to subclasses. Opening and closing are triggered through
 * defaultAction or the Open/Close menu actions built by makeActions. A setState that results in
 * exactly the closed state closes and discards every domain and sends one notification. Domain
 * lookups go through numberOfDomains and getDomainAt, so a subclass that overrides these to fill
 * domains on demand affects each lookup.
 */
package com.ibm.gpm;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
*
* A PMAppl (Performance Management Application) is the abstract superclass of the predefined topology node class. It owns (contains) a set of domains.
*/
public abstract class PMAppl extends PMObjRoot
{
    protected static final String TBD = "?";

    /**
     * the unique PerfMan application id
     */
    private String ivId;

    /**
     * a prefix for the application description node
     */
    private String ivPrefix;

    /**
    * the domains belonging to this application
    */
    private Vector ivDomains;

    /**
     * closed by default (1 = closed, 4 = opened)
     */
    int ivState;

    /**
     * The prefix argument becomes the id, not ivPrefix; ivPrefix stays null until register or
     * setPrefix is called.
     */
    public PMAppl(String prefix, String description)
    {
        super(description);

        ivId = prefix;
        ivState = ItemState.ST_CLOSED;
        ivDomains = new Vector();
    }

    /**
     * Repeats the constructor's setup on an existing object; the domain list is replaced by an
     * empty one, so earlier domains are dropped without being closed or notified.
     */
    protected void PMAppl_ctor(String prefix, String description)
    {
        setDescription(description);
        ivId = prefix;
      ivState = ItemState.ST_CLOSED;
        ivDomains = new Vector();
    }

    /**
     * The resource types are registered under the current id and this prefix, so the id must
     * already be set.
     */
    public void register(String applPrefixName)
    {
        ivPrefix = applPrefixName;
        ResType.registerResTypes(ivId, ivPrefix);
    }

    public abstract String[] getResTypeDescriptions();
    public abstract String getResTypeFromDescription(String s);
    public abstract boolean resolveVars(VarSpace varSpace);
    public abstract PMResource createResource(JFrame frame, String id, String pmDataPath);
    public abstract PMResource createResource(String pmDataPath);
    public abstract PMResource getSelectedResource();
    public abstract PMResource getAnyResource();
    public abstract int metricVarsSupported(PMResource resource, Metric metric);

    public abstract Metric metricFromStrg(String metricStrg);
    public abstract String strgFromMetric(Metric metric);
    public abstract Sampler getSamplerAt(int index);

    public abstract Sampler getSampler(String description);
    public abstract int numberOfSamplers();

    public abstract Sampler getSamplerFromId(String id);
    public abstract void handleNoSamplerError(String samplerId);
    public abstract Vector getMetricVarsTabs(Sampler sampler, PMResource resource, Metric metric, MetricVars varsValues);
    public abstract String getSamplerPrompt();
    protected abstract boolean open();
    public abstract boolean close();

    public abstract void timeZoneChanged();
    public abstract void localeChanged();

    public abstract void handleClosedError();

    public abstract void showHelpForId(String resourceId);
        //displays the appl specific help panel with the specified id

    public abstract String getMsgPrefix();

    public abstract boolean isAnySysplexOpened();

    /**
    * Tells whether this application supports the analysis described by the context.
    * @param context the context information
    * @return false by default
    */
    public boolean isAnalysisSupported(AnalysisContext context)
    {
        return false;
    }

    /**
    * Performs the analysis described by the context; does nothing by default.
    * @param context the context information
    */
    public void doAnalysis(AnalysisContext context) {return;}

    public boolean isOpen() { return ItemState.isState(ivState, ItemState.ST_OPENED); }
    public boolean isClosed() { return ItemState.isState(ivState, ItemState.ST_CLOSED); }
    public final String getId() { return ivId; }

    public void setId(String id) { ivId = id; }
    public final String getPrefix() { return ivPrefix; }

    protected final void setPrefix(String prefix) { ivPrefix = prefix; }

    /**
     * Capacity is the domain count plus two spare slots; a domain with a null id contributes a
     * null element.
     */
    public final Vector getDomainIds()
    {
        int numDom = numberOfDomains();
        Vector domainIds = new Vector(numDom + 2);

        for (int i=0; i<numDom; i++)
            domainIds.addElement(getDomainAt(i).getId());

        return domainIds;
    }

    public final Vector getDomains() { return ivDomains; }

    public void defaultAction()
    {
        // Only a closed application is opened; an open one ignores the default action.
        if (isClosed())
            open();
    }

    public boolean hasContained()
    {
        // Both tests are needed: an application that is not opened reports no children even if its
        // list is not empty.
        return ItemState.isState(ivState, ItemState.ST_OPENED) && 0 != numberOfDomains();
    }

    public boolean canHaveContained()
    { //not determined by existence of domains: they may be removed but opened again
        return true;
    }

    public Vector getContained()
    {
        numberOfDomains(); //may be overridden to populate the domains
        return ivDomains;
    }

    public void makeActions()
    {
        addAction(new OpenAction(this));
        addAction(new CloseAction(this));
        addActions(getMoreActions());
    }

    protected PMAction[] getMoreActions() { return null; }
    protected PMAction[] getMoreFileActions() { return null; }
    protected PMAction[] getMoreEditActions() { return null; }
    protected PMAction getHelpAction() { return null; }

    public PMDomain getDomainAt(int index)
    {
        // An index at or past the count gives null; a negative index makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (numberOfDomains()>index)? ((PMDomain)(ivDomains.elementAt(index))) : null;
    }

    public PMDomain getDomainFromId(String id)
    {
        int numItems = numberOfDomains();
        PMDomain currentItem;

        for(int i=0; i<numItems; i++)
        {
            currentItem = getDomainAt(i);
        // A null id throws NullPointerException; the first domain with an equal id wins.
        if (id.equals(currentItem.getId()))
            return currentItem;
        }
        return null;
    }

    public PMDomain getDomainFromHostName(String hostName)
    {
        int numItems = numberOfDomains();
        PMDomain currentItem;

        for(int i=0; i<numItems; i++)
        {
            currentItem = getDomainAt(i);
        // Same matching as getDomainFromId, but by host name.
        if (hostName.equals(currentItem.getHostName()))
            return currentItem;
        }
        return null;
    }

    public void addDomain(PMDomain domain)
    {
        ivDomains.addElement(domain);
    }

    public int numberOfDomains()
    {
        return ivDomains.size();
    }

    public void removeDomain(PMDomain domain)
    {
        // Listeners are notified only after the domain is closed and gone from the list.
        domain.close();
        ivDomains.removeElement(domain);
        notifyRemoved(domain);
    }

    protected final void setState(int state)
    {
        ivState = ItemState.setState(ivState, state);

        // The test is on the merged value from ItemState.setState, so domains are cleared only
        // when that value equals ST_CLOSED exactly.
        if (ItemState.ST_CLOSED == ivState)
            removeDomains();
    }

    public void removeDomains()
    {
        int numDom = numberOfDomains();

        // With no domains, nothing is closed and no removal is notified.
        if (0 >= numDom) return;

        for (int i=0; i<numDom; i++) //close all domains
        {
            PMDomain domain = getDomainAt(i);

            if (null == domain) continue;
            domain.close();
        }
        // Every domain is closed first; then the list is cleared, and a single notifyRemovedAll
        // takes the place of per-domain notifications.
        ivDomains.removeAllElements();

        notifyRemovedAll();
    }

    /**
     * Enabled only while the state equals ST_CLOSED exactly; PMActionList reads isEnabled whenever
     * it builds the menu.
     */
    static class OpenAction extends PMAction
    {
        private final PMAppl appl;

        public OpenAction(PMAppl appl)
        {
            super(PMNLS.OPEN);
            this.appl = appl;
        }

        public void actionPerformed(ActionEvent ae)
        {
            System.out.println("PMAppl$OpenAction.perform()");
            appl.open();
        }

        public boolean isEnabled()
        {
            return ItemState.ST_CLOSED == appl.ivState;
        }
    }

    /**
     * Mirrors OpenAction: it is enabled only while the state equals ST_OPENED, and it calls the
     * subclass's close.
     */
    static class CloseAction extends PMAction
    {
        private final PMAppl appl;

        public CloseAction(PMAppl appl)
        {
            super(PMNLS.CLOSE);
            this.appl = appl;
        }

        public void actionPerformed(ActionEvent ae)
        {
            System.out.println("PMAppl$CloseAction.perform()");
            appl.close();
        }

        public boolean isEnabled()
        {
            return ItemState.ST_OPENED == appl.ivState;
        }
    }
}
