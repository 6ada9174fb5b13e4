package com.ibm.gpm;

import com.ibm.gpm.pm.RestructureVolumes;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * An implementation of the tree node interface for Java objects.
 * This allows Java objects to be put into a Swing JTree.
 */
public class PMObjectTreeNode extends DefaultMutableTreeNode 
{ 
  private boolean isRestructured = false;   //Real time restructuring of volumes tree.
  private static final int MAX_RES_PER_SECT = 130;
  protected boolean        ivHasLoaded;
  
  /*************************************
   * Constructor
   ************************************/
  public PMObjectTreeNode(Object userObject) {
    super(userObject);
    isRestructured = false;
    setUserObject(userObject);
  }
  
  /*****************************************************************
   * TreeNode interface implementation
   ****************************************************************/
  public boolean isLeaf() {
    // Answered from hasContained without loading any children.
    return !getPMObject().hasContained();
  }
  
  public boolean getAllowsChildren() {
    return getPMObject().canHaveContained();
  }

  public int getChildCount() 
  {
    // The first request for the count loads the children. It runs on whatever thread asks, usually
    // the JTree's.
    if( !ivHasLoaded )
      getContained();  
    int numChild = getCurrentChildCount();
    PMObject obj = getPMObject();
    // split a large volume list into sections of about sqrt(numChild) entries, once
    if (obj.getTypeString().equals("ALL_VOLUMES") && numChild > MAX_RES_PER_SECT && !isRestructured )
    {
      // The flag is set before scheduling, so repeated counts do not schedule the split again
      // before it runs.
      isRestructured = true;
      // Example: 400 children give sections of 20, and 131 children give ceil(11.45) = 12.
      int numOfResPerSect = (int)Math.ceil(Math.sqrt(numChild));
      // The restructuring runs after the current event. The row is taken now, before the tree
      // changes.
      SwingUtilities.invokeLater(new RestructureVolumes(PMFrame.getPMObjTree().getRowForPath(getTreePath()),
	                       numOfResPerSect, numChild, this, obj));
    }
    // Returns the count as it was before any restructuring.
    return numChild;
  }
  
  /**
   * Get the PMObject associated with this node
   * @return the PMObject
   */
  public PMObject getPMObject() {
    if(null == getUserObject()) {
      System.err.println("userObject is null");
    }
    return (PMObject)getUserObject();
  }

  void setHasLoaded(boolean loaded) { ivHasLoaded = loaded; }

  /**
   * The raw count, with no loading or restructuring. Use it wherever starting a load must be
   * avoided.
   */
  int getCurrentChildCount() { return super.getChildCount(); }


  protected void getContained(){
    getPMObject().handleGetContained();
  }



  /**
   * Fires a tree event to have the tree node expanded
   *  @param tree : the treeview
   */
  public void expand(JTree tree) {
    if(null != tree) tree.expandPath(getTreePath());
  }
  /**
   * Collapses PMObject within the scope of the tree
   * @param tree : the treeview
   */
  void collapse(JTree tree) {
    if(null != tree) tree.collapsePath(getTreePath());
  }

  boolean hasBeenExpanded(JTree tree){
    if(null != tree) return tree.hasBeenExpanded(getTreePath());
    return false;
  }
  
  /**
   * Checks if the node has been expanded or collapsed
   * @param tree : the treeview
   * @return true if node is expanded, false if collapsed
   */
  boolean isExpanded(JTree tree){
    if(null != tree) return tree.isExpanded(getTreePath());
      return false;
  }
  
  /**
   * return the path when in tree
   */
  public TreePath getTreePath(){
    // The path runs from the root to this node. For a detached node it starts at the node itself.
    TreeNode[] path = getPath();
    TreePath tp = new TreePath(path);
    return tp;
  } 

}
