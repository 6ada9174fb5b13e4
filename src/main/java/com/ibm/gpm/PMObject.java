package com.ibm.gpm;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Base class PMObject takes care of caching elements. The UI is connected to PMObject to avoid
 * unnecessary calls to the native side. Each modification of cached context has to be reflected in
 * the native data.
 */

public abstract class PMObject {
  
  /** action list for actions possible on this PMObject<br> */
  protected PMActionList ivActionList;
  
  /** description string<br> */
  protected String ivDescription;
  
  /** extension object for description<br> */
  protected String ivAppendix;
  
  /** actual tree node<br> */
  protected PMObjectTreeNode ivNode   = new PMObjectTreeNode(this);
  
  /** is this object waiting<br> */
  protected boolean ivWaiting;
  
  /** icon for the object<br> */
  protected static ImageIcon cvIcon;

  /*************************************
   * Loads an image to represent the node.
   ************************************/
  static {
      try {
    	  // A relative file name, so it is looked up from the working directory.
    	  cvIcon = new ImageIcon("pmobj.gif");
      } catch(Exception e) { System.err.println("PMObject static Couldn't load image: " + e); }
    }
  
  /*************************************
   * Constructor.
   ************************************/
  public PMObject(String description) {
	  setDescription(description);
	  // An empty appendix makes toString show the description alone.
	  ivAppendix = "";
  }
  
  /**
   * Is true when this object contains other objects.<br>
   */
   public abstract boolean hasContained();

  /**
   * Is true when a subclass can contain other objects.
   * Returns the value of allowsChildren of the PMObjectTreeNode
   */
   public abstract boolean canHaveContained();

   /**
    * Get the contained objects as Vector<br>
    */
   public abstract Vector getContained();

  /**
   * String describing this type of object (e.g. "MVolume")
   * for display to the user
   */
   public String       getTypeString() { return getClass().getName(); }

   /**
    * get Icon for this object
    */
   public ImageIcon    getIcon()       { return cvIcon; }

   /**
    * perform default action for the object
    */
   public void         defaultAction() { }

  /**
   * make sure that Actions are inserted into the action list.
   */
  public void makeActions() {}

  /**
   * perform Selected Actions for this object
   */
   public void         performSelected() {}

  /**
   * This object may require a new popup for each object. This can be true
   * for example if the actions required to create the popup require user
   * input (e.g. multiple selection of objects).
   * If this returns true the menu is recreated each time.
   */
  protected boolean mustUpdateActions()        { return false; }

  /**
   * Create an ActionList if it not already exists and add
   * the action to the menulist. Sets the owner of the action to itself.
   */
  protected void       addAction(PMAction action) { 
    // Null actions are ignored. The owner is set before the action joins the list.
    if(null == action) return;
    if(null == ivActionList) { ivActionList = new PMActionList(); }
    action.setActionOwner(this);
    ivActionList.add(action);
  }
  
  /**
   * Add NoAction to the list of actions. Prevents the
   * default action to happen when user double clicks with left mouse button.
   */
  protected void addNoAction() {
    if(null == ivActionList) { ivActionList = new PMActionList(); }
    ivActionList.addNoAction();
  }
  /**
   * Add an array of actions, separated from already existing ones by a NoAction
   * @param actions : new array of actions
   */
  protected void addActions(PMAction[] actions) { 
    int i, size;
    // A null or empty array adds nothing, not even a separator.
    if(null == actions || 0 == (size=actions.length)) return ;
    // create action list or separate from existing actions
    if(null == ivActionList) { ivActionList = new PMActionList(); }
    else                     ivActionList.addNoAction();
    // add actions
    for(i = 0; i < size; ++i) addAction(actions[i]);
  }

  /**
   * @see PMAction
   */
  JPopupMenu getPopupMenu() {
	  // When actions must be rebuilt, the list is dropped so makeActions fills a fresh one. No
	  // popup is returned if makeActions added nothing.
	  if(mustUpdateActions()) ivActionList = null;
	  if(null == ivActionList) makeActions();
	  if(null == ivActionList) return null;
	  return ivActionList.getPopupMenu();	
  }

    /**
     * Set description string as name shown in tree
     * @see #toString()
     */
    public void    setDescription(String description) { ivDescription = description; }
    /**
     * Get description string (as name shown in tree)
     * @see #toString()
     */


    public String  getDescription() { return ivDescription; }
    /**
     * String as shown in tree
     */
    public String  toString() {
	    // Null and empty appendixes both give the bare description. While waiting, the text is the
	    // description followed by "-" and PMNLS.WAIT.
	    if( null == ivAppendix) return ivDescription;
	 return (new StringBuffer().append(ivDescription).append(ivAppendix)).toString();
    }
    
    /**
     * Color used for the name of the object in tree view
     */
    public Color   getForegroundColor() {  return Color.black; }

    /**
     * return treeNode for this object
     */
    public PMObjectTreeNode getNode() { return ivNode; }

    /**
     * get object in which this object is contained.
     * @return : parent PMObject
     */
    public PMObject getParent() { 
      PMObjectTreeNode parentNode = null;
      // The root node has no parent, so the root object returns null.
      if(null != ivNode) parentNode = (PMObjectTreeNode)ivNode.getParent();
      if(null != parentNode) return parentNode.getPMObject();
      return null;
    }
    
    /**
     * Does this object get expanded.
     * @see javax.swing.JTree#isExpanded(TreePath)
     * @return : true : object is expanded (according to tree view), false otherwise 
     */
    public boolean isExpanded() {
      JTree tree = getTree();
      if(null == tree) return false;
      return ivNode.isExpanded(tree);
    }
    
    /**
     * Synchronized routine to get contained elements from 'this' object.
     * This is called when the child elements have not been loaded yet.
     * Checks if isWaiting().
     * @see PMObjectTreeNode#getChildCount()
     */
    public synchronized void handleGetContained() {
      Vector containedPMObjects;
      // The waiting flag is set before getContained runs, so a nested request during loading
      // returns here at once.
      if(isWaiting()) return;     // already loading
      // insertWait does nothing when children already exist; ivWaiting then stays false.
      insertWait();              // insert wait flag
      containedPMObjects = getContained();     // get elements
      // A null result leaves the object waiting until notifyContained delivers the children. No
      // tree model event is fired on this path.
      if (null != containedPMObjects) {
        removeWait(); // elements are available
        int numObjs = containedPMObjects.size();
        for(int i = 0; i < numObjs; ++i) { 
          insertChild((PMObject)containedPMObjects.elementAt(i));
        }
      }
    }
    
    /**
     * This function should be called whenever the inheriting class knows that a set of elements
     * has to be added.
     * @param newPMObjects : Vector containg the new objects
     */
    public synchronized void notifyContained(Vector newPMObjects) {
      int numObjs=0;
      // The wait state is cleared even when the vector is null or empty.
      removeWait();
      try {
        // Only a non-empty vector inserts children and fires an insert event.
        if(null != newPMObjects && 0 != (numObjs = newPMObjects.size()) ) {
          for(int i = 0; i < numObjs; ++i) { 
            insertChild((PMObject)newPMObjects.elementAt(i));
          }
          notifyInserted();
        }
      } catch (Exception e) {
        System.err.println ("exception in PMObject.notifyContained occured");
        e.printStackTrace ();
      }
    }
    
    /**
     * Insert new object as new child to ivNode.
     * @return : last index of inserted child
     */
    public synchronized int insertChild(PMObject child) {
      // insert at end of list
      int index = ivNode.getCurrentChildCount();
      insertChildAt(child, index);
      return index;
    }
    
    /**
     * Insert new child to ivNode while holding the lock on ivNode.
     * @param child : child object to insert
     * @param index : position for insert operation
     */
    public synchronized void insertChildAt(PMObject child, int index) {
      if(index < 0) {
        System.err.println("PMObject.insertChildAt: index < 0");
        return;
      }
      PMObjectTreeNode childNode = child.getNode();
      synchronized (ivNode)
      {
        // Marked as loaded before the insert, so a later getChildCount does not start another
        // load.
        ivNode.setHasLoaded(true);
	      try {
	       	// DefaultMutableTreeNode.insert first detaches a child that already has a parent. It
	       	// throws ArrayIndexOutOfBoundsException when index exceeds the child count.
	       	ivNode.insert(childNode, index);
	      } catch (ArrayIndexOutOfBoundsException e) {
	        System.err.println ("(normal) exception due to copy&paste:");
	        e.printStackTrace (System.err);
	      } catch (IllegalArgumentException e) { }
      }
    } 

    /**
     * Use this function to cause the repainting of a node. Only use it either for restructuring
     * child nodes or changing/refreshing the name to be displayed without(!) changing or adding
     * a single element!
     */
    public synchronized void notifyChanged() {
      DefaultTreeModel model = getTreeModel();
      if(null != model) model.nodeChanged(ivNode);
    }
    
    /** 
     * Notifies the tree model that a child has been inserted at index.
     * @param index : position for insert operation
     */
    public synchronized void notifyInsertedAt(int index) {
  	  DefaultTreeModel model = getTreeModel();
  	  // An index of -1 stands for "nothing inserted" and fires no event.
  	  if(null != model && -1 != index) {
        int[] ia = new int[1];
        ia[0]    = index;
        model.nodesWereInserted(ivNode, ia);
      } 
    }

    /**
     * Refresh: reread contents and update view.
     */
    public synchronized void refresh() {
      DefaultTreeModel model = getTreeModel();
      if(null != model) model.reload(ivNode);
    }
    
    /**
     * refresh the children of this node (like a depth-first search)
     */
    public synchronized void refreshExpanded(){
      notifyChanged();
      Vector containedPMObjects;
      // Only subtrees that were expanded before are refreshed. getContained is called again for
      // each of them.
      if(hasBeenExpanded() && null != (containedPMObjects=getContained()) ) {
        int numObjs = containedPMObjects.size();
       try {
        for(int i = 0; i < numObjs; ++i) {
          ((PMObject)containedPMObjects.elementAt(i)).refreshExpanded();
        }
       } catch(ArrayIndexOutOfBoundsException aioobe) {
         System.err.println("Index out of Bounds exception in PMObject");
         aioobe.printStackTrace();
       }
      }
    }
    
    /**
     * Fires an event contained in model, to remove all of the subobjects
     * of this object (and collapse it).
     */
    public synchronized void notifyRemovedAll() {
      // Clearing the loaded flag first makes the next getChildCount load the children again.
      ivNode.setHasLoaded(false);
      if(this.isExpanded()) {
        collapse();
      }
      // Indices and nodes are captured before removeAllChildren, because the removal event needs
      // the old positions and nodes.
      int[] indices = getChildIndices();
      // With no children, no event is fired, but the flag is already cleared and the node
      // collapsed.
      if(0 == indices.length) return;
      Object[] nodes = getChildNodes();
      ivNode.removeAllChildren();
      DefaultTreeModel model = getTreeModel();
      if(null != model) {
        model.nodesWereRemoved(
          this.ivNode, indices, nodes);
        model.nodeStructureChanged(this.ivNode);
      }
    }

     /**
      * Selects this object and scrolls it to visible
      */
     public synchronized void       select() {
	   JTree tree = getTree();
	   TreePath tp = ivNode.getTreePath();
	   if(null == tp) return;
	   if(null != tree) { 
	     tree.setSelectionPath(tp);    
	     tree.scrollPathToVisible(tp);
	   }
     }
    

    /**
     * Remove a child from the model and update the view
     * @param child : the object to be removed
     * @return : index of removed object
     */
    public synchronized int notifyRemoved(PMObject child) {
      if(null == child) return -1;
      // getIndex returns -1 when the object is not a child of this node.
      int index = ivNode.getIndex(child.getNode());
      if(-1 != index) {
          DefaultTreeModel model = getTreeModel();
          if(null != model) {
	    // The child is removed only through the model. Without a tree it stays in place and -1 is
	    // returned.
	    model.removeNodeFromParent (child.getNode ());
            // Every remaining child is reported as changed, because their indices may have
            // shifted.
            model.nodesChanged(ivNode, getChildIndices());
          }
          else index = -1;
      }
      return index;
    }

  /**
   * Expands the path up to subsection 'this'
   */
  public synchronized void expand(){
    ivNode.expand(getTree());
  }

  /**
   * Collapse the path up to subsection 'this'
   */
  protected synchronized void collapse() {
    ivNode.collapse(getTree());
  }
  
  /**
   * Returns the Root of this class
   * @return : root element
   */
  protected PMObjRoot getRoot() {
    // Returns null when the root's object is not a PMObjRoot. The model and tree lookups then
    // return null, and the notify methods do nothing.
    PMObjectTreeNode root = (PMObjectTreeNode)ivNode.getRoot();
    PMObject pmObj = root.getPMObject();
    if (!(pmObj instanceof PMObjRoot))
      return null;    
    PMObjRoot rootObj = (PMObjRoot)root.getPMObject();
    return rootObj;
  }
    
  /**
   * This function should be called whenever the inheriting class knows that a set of elements
   * has been added, to notify the tree model.
   */
  public synchronized void notifyInserted () {
    DefaultTreeModel model = getTreeModel();
    if( null != model )
      model.nodesWereInserted(ivNode, getChildIndices());
  }
  
  /** @return : value of Waiting flag<br> */
  private boolean isWaiting() { return ivWaiting; }

  /**
   * Insert wait for the object
   */
  private void insertWait() {
    if(false == isWaiting()) {
      // A wait marker is shown only on a node that has no children yet.
      if(0 != ivNode.getCurrentChildCount()) return; // already has children
      PMFrame.setCursorToWait();
      ivWaiting = true;
      // Setting loaded here keeps getChildCount from starting a second load while this one is
      // waiting.
      ivNode.setHasLoaded(true);
      setAppendixToWait();
      notifyChanged();
    }
  }


  protected void removeWait() {
    if(isWaiting()) {
      PMFrame.setCursorToDefault();
      ivWaiting = false;
      resetAppendix();
      notifyChanged();
    }
  }
  
  /** @return : current ivAppendix as String<br> */
  protected String getAppendix() { return ivAppendix; }

  /**
   * set appendix to blank
   */
  private void resetAppendix() {
    ivAppendix = "";
  }


    /**
     * Set appendix to wait string
     */
  private void setAppendixToWait() {
    // Example: description "X" is shown as "X-" followed by PMNLS.WAIT.
    ivAppendix    = (new StringBuffer("-")).append(PMNLS.WAIT).toString();
  }
  
  /**
   * get the TreeModel of the tree (returns null if there is no tree)
   */
  private DefaultTreeModel getTreeModel(){
    PMObjRoot pmObjRoot = getRoot();
    if(null != pmObjRoot) return pmObjRoot.getTreeModel();
    return null;
  }

  private DefaultTreeCellRenderer getCellRenderer(){
    PMObjRoot pmObjRoot = getRoot();
    if(null != pmObjRoot) 
      return (DefaultTreeCellRenderer)pmObjRoot.getCellRenderer();
    return null;
  }

  private JTree getTree() {
    PMObjRoot pmRoot = getRoot();
    if(null != pmRoot) return pmRoot.getTree();
    return null;
  }

  /**
   * Create an integer array of the indices of all known children.
   * @return : array of indexes
   */
  private int[] getChildIndices() {
    // Example: 3 children give {0, 1, 2}.
    int count = ivNode.getCurrentChildCount();
    int[] indices = new int[count];
    for(int i = 0; i < count; ++i) indices[i] = i;
    return indices;
  }
  
  /**
   * Returns ivNode.children() as an Object[] (elements are
   * of class DefaultMutableTreeNode)
   * Nodes are in order.
   * @return : Object array of all nodes
   */
  private Object[] getChildNodes() {
    int count = ivNode.getCurrentChildCount();
    Object[] objs = new Object[count];
    int i = 0;
    // The array is sized from the same node's raw count, so the enumeration fills it exactly and
    // in order.
    for(Enumeration e = ivNode.children(); e.hasMoreElements(); ++i) objs[i] = e.nextElement();
    return objs;
  }

  private boolean hasBeenExpanded() {
    JTree tree = getTree();
    if(null == tree) return false;
    return ivNode.hasBeenExpanded(tree);
  }

  private boolean parentHasBeenExpanded() {
    PMObject    parent = getParent();
    if(null == parent) return false;
    return parent.hasBeenExpanded();
  }
}
