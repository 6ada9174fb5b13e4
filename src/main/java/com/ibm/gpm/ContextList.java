/*
 * Extends a list so that mouse clicks can run the owner's default action or show a popup menu
 * supplied by the owner, each keyed by this list's id and the clicked index. The mouse-release
 * handler captures the index, and the click handler that follows uses it, except on a default
 * click, which reads the current selection instead.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.PopupUtil;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/**
 * Implementation of a JList. This list supports popup menus
 * in synchronisation with PerfMons frame design.
 */
public class ContextList extends JList
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  private Font              ivFont;
  private FontMetrics       ivFontMetrics;
  private int               ivFontHeight;
  private int               ivCharWidth;
  private JPopupMenu        ivPopup;
  /**
   * Starts at 0 and is overwritten on every mouse release with the list's selected index, which is
   * -1 when nothing is selected.
   */
  private int               ivSelectedIndex;
  private Point             ivMousePoint;
    
  private ContextListOwner  ivOwner;
  private String            ivListId;

  
  public ContextList(ContextListOwner owner,
                     String listId)
  {
    ivOwner = owner;
    ivListId = listId;

    ivFont = new Font("Arial",Font.PLAIN,12);
    setFont(ivFont);
    ivFontMetrics = getFontMetrics(ivFont);
    ivCharWidth = ivFontMetrics.charWidth('A');
    ivFontHeight = ivFont.getSize();
    // The height ends up as the font metrics' line height, replacing the point size assigned on
    // the line before.
    ivFontHeight = ivFontMetrics.getHeight();

    addMouseListener(new ML(this));
    }
  
  static class ML extends MouseAdapter
  {
    private final ContextList contextList;

    ML(ContextList contextList)
    {
	    this.contextList = contextList;
    }
    
    @Override
    public void mouseClicked(MouseEvent theMouseEvent)
    {
      int                 selectedIndex = contextList.ivSelectedIndex;
      boolean             doubleClick;
      JPopupMenu          popup;
	     
      contextList.ivMousePoint = theMouseEvent.getPoint();
      doubleClick = PopupUtil.isDefault(theMouseEvent);

      if( doubleClick )
        selectedIndex = contextList.getSelectedIndex();

      // With no selection the click ends here, with no default action and no popup.
      if( -1 == selectedIndex )
      {
        System.out.println("mouseClicked() no item selected!");
        return;
      }
	  
      // Reselects the index so the highlighted row matches the one handed to the owner.
      contextList.setSelectedIndex(selectedIndex);

      if( doubleClick )
	contextList.ivOwner.defaultActionAt(contextList.ivListId,
				         selectedIndex);
      
      if( PopupUtil.isSelect(theMouseEvent) )
        return;

      if( PopupUtil.isShowPopup(theMouseEvent) )
      {
        popup = contextList.ivOwner.getPopupMenuAt(contextList.ivListId,selectedIndex);

	// The owner may return null to show no menu for this entry.
	if( null == popup )
          return;

	popup.setInvoker(contextList);

	PopupUtil.showPopup(contextList,popup,theMouseEvent);
      }
    }

    @Override
    public void mouseReleased(MouseEvent theMouseEvent)
    {
      contextList.ivSelectedIndex = contextList.getSelectedIndex();
    }
  }
}
