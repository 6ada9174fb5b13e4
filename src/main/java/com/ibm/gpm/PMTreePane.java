/*
 * Puts a scroll pane into a titled panel to show a tree; getOrigin reports the current scroll
 * position of the view, and getPopupOwner returns the scroll pane itself.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class PMTreePane
  extends JPanel
{
  private JScrollPane ivScrollPane;
  private String ivTitle;

  PMTreePane(String title)
  {
        ivTitle = title;
        ivScrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(ivScrollPane, BorderLayout.CENTER);
  }

  void addTree(JTree t)
  {
        ivScrollPane.getViewport().add(t);
  }

  String getTitle()
  {
        return ivTitle;
  }

  Point getOrigin()
  {
        return ivScrollPane.getViewport().getViewPosition();
  }

  JComponent getPopupOwner()
  {
        return ivScrollPane;
  }
}
