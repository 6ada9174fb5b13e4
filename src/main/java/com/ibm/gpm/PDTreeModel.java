package com.ibm.gpm;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
*
* To communicate the tree structure of the Navigator to the UI components.
*/
public class PDTreeModel extends DefaultTreeModel
{
    private static final String COPYRIGHT = "(c) Copyright Acme Widgets 2000-2001.";

    /**
     * The given root becomes the model's root. Nodes report leaves the default DefaultTreeModel
     * way.
     */
    public PDTreeModel(TreeNode root)
    {
        super(root);
    }
}
