package com.ibm.gpm;

import java.awt.Component;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders a node of the resource tree with the text, icon and color of its PMObject,
 * in the selected font.
 */
public class PMObjectCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    setFont(PMFrame.getSelectedFont());
    Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
    if (userObject instanceof PMObject)
    {
      PMObject pmObject = (PMObject) userObject;
      if (null != pmObject.getIcon())
        setIcon(pmObject.getIcon());
      if (!sel)
        setForeground(pmObject.getForegroundColor());
    }
    return this;
  }
}
