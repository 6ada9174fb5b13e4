package com.ibm.gpm;

/**
 * Tree node for a folder; it always allows children and reports the child count set on it.
 *
 */
public class PMFolderTreeNode extends PMObjectTreeNode
{
	protected int iv_childCount = 0;
	
	public PMFolderTreeNode( Object _obj, PMObjectTreeNode _parent)
	{
		super(_obj);
	}
	
	public boolean isLeaf()                   { return false; }
	public boolean getAllowsChildren()        { return true; }
	public int     getChildCount()            { return iv_childCount; }
	public void    setChildCount( int _nrOfChlds ) { iv_childCount = _nrOfChlds; }
	public PMObject getPMObject()             { return (PMObject) getUserObject(); }	
	void setHasLoaded( boolean _hasLoaded )   { ivHasLoaded = _hasLoaded; }
	int  getCurrentChildCount()               { return getChildCount(); }	
    protected void	getContained()   { getPMObject().handleGetContained(); }	
}
