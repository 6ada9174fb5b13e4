package com.ibm.gpm;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
*
* PMAction - the superclass for the menu actions in PerfMan.
*/
public abstract class PMAction extends AbstractAction
{
    private static final String COPYRIGHT = "(c) Copyright Acme Widgets 2000-2001.";

    /** The object on which we are to perform this action. */
    protected PMObject ivActionOwner;

    /**
     * The name becomes the menu text of the action.
     */
    public PMAction(String actionName)
    {
        super(actionName);
    }

    public PMAction(String actionName, Icon icon)
    {
        super(actionName, icon);
    }

    protected PMObject getActionOwner() { return ivActionOwner; }
    /**
     * Package-private, so only classes in this package can set the target of the action.
     */
    void setActionOwner(PMObject ao) { ivActionOwner = ao; }
}
