package com.ibm.gpm;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree data model for the PMObject tree nodes.
 */
 
public class PMObjectTreeModel extends DefaultTreeModel {
  /**
   * This constructor leaves asksAllowsChildren false, so leaves are decided by isLeaf.
   */
  public PMObjectTreeModel(TreeNode root) {
    super(root);
  }
}
