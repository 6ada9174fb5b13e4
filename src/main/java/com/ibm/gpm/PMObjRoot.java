package com.ibm.gpm;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

/**
 * Root object of a tree of PMObjects; gives access to the JTree showing it.
 */

public abstract class PMObjRoot extends PMObject {
  
  /** tree for the object<br> */
  JTree ivTree;
  
  /** Constructor.<br> */
  PMObjRoot(String description) {
    super(description);
  }
  
  /**
   * Null until setTree is called. The cast requires the tree's model to be a DefaultTreeModel.
   */
  DefaultTreeModel getTreeModel() {
    if(null != ivTree) {
      return (DefaultTreeModel)ivTree.getModel();
    }
    return null;
  }
  
  void         setTree(JTree tree) { ivTree = tree; }
  JTree        getTree() { return ivTree; }
  public TreeCellRenderer getCellRenderer() {
    // Must only be called after setTree, because ivTree is dereferenced without a check.
    return (DefaultTreeCellRenderer) ivTree.getCellRenderer();
  }
}
