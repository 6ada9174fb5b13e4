/*
 * Collects actions into a popup menu and a parallel list, both created lazily. Each time the menu
 * is fetched, every action's enabled flag is refreshed.
 */
package com.ibm.gpm;

import java.util.Vector;

import javax.swing.JPopupMenu;

class PMActionList
{
    JPopupMenu ivPopupMenu;
    Vector ivActions;

    public PMActionList() {}

    public void add(PMAction action)
    {
        if (null == ivPopupMenu)
            ivPopupMenu = new JPopupMenu();
        ivPopupMenu.add(action);

        if (null == ivActions)
            ivActions = new Vector(10);
        ivActions.addElement(action);
    }

    /**
     * Does nothing before the first add, so a separator requested before any action is dropped.
     */
    public void addNoAction()
    {
        if (null != ivPopupMenu)
            ivPopupMenu.addSeparator();
    }

    public JPopupMenu getPopupMenu()
    {
        if (null == ivPopupMenu) return null;

        ivPopupMenu.pack();
        // ivActions is non-null here because add creates it together with the menu; re-pushing
        // isEnabled() lets actions that compute it from state update their menu items.
        setActionsEnabled();
        return ivPopupMenu;
    }

    public void enableAction(PMAction action)
    {
        action.setEnabled(action.isEnabled());
    }

    private void setActionsEnabled()
    {
        int numActions = ivActions.size();
        PMAction action = null;

        for (int i=0; i<numActions; i++)
        {
            action = (PMAction) ivActions.elementAt(i);

            if (null != action)
                action.setEnabled(action.isEnabled());
        }
    }
}
