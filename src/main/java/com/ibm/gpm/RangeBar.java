package com.ibm.gpm;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * This class represents the rangeBar that is displayed with date in the
 * GPM program.  The rangeBar mimics a scrollbar, displaying a scroll 
 * square between two endpoints.  When the cursor is over one of the endpoints,
 * it changes shape to "<code>w</code>" and "<code>e</code>" respectively, and the 
 * endpoint is draggable.  When the rangeBar is disabled it is painted gray
 * and ignores the mouse.
 *
 */
public class RangeBar extends JPanel {

	// mark constants
  static final int MARGIN = 15;  		// margin of cursors that can move marks

  /**
   * Action commands of the ActionEvents fired while dragging, so a listener can tell which mark
   * moved.
   */
  static final String START = "s";            // action commands for the marks
  static final String END = "e";

  private static Cursor cvECursor =    // cursors that can move marks
    new Cursor(Cursor.E_RESIZE_CURSOR);
  private static Cursor cvWCursor = 
    new Cursor(Cursor.W_RESIZE_CURSOR);

  /**
   * Divisor when mapping values to pixels in paint and mouseMoved, so it must be non-zero.
   */
  private int ivRange;  // range of data
  private int ivStart;  // start of data
  private int ivEnd;    // end of data

  private boolean ivCanDragStart;         // flag for moving start mark
  private boolean ivCanDragEnd;           // flag for moving end mark

  private boolean ivDragged = false;      // tracks whether a mark is being dragged

  private ActionListener ivActionListener;
 
/**
 * Construct a new rangebar, setting rangemax with
 * <code>range</code> and values start and ending with
 * <code>start</code> and <code>end</code>.
 */
  RangeBar(int range, int start, int end) {
    set(range,start,end);
    setOpaque(false);
    addMouseMotionListener(new MML());
    addMouseListener(new ML(this));
  }

/**
 * Set range to <code>range</code>,
 * start to <code>start</code>, and
 * end to <code>end</code>.
 */
  public void set(int range, int start, int end) {
    ivRange = range;
    // Clamps start to at least 0 and end to at most range; start below end is not enforced here.
    ivStart = Math.max(0, start);
    ivEnd = Math.min(range, end);
  }

/**
 * Increment start.
 * @return revised start, if it can be incremented
 */
  public int incrStart() {
    // Start stays at least one below end: with start 4 and end 5 the increment gives 5, and min(4,
    // 5) keeps 4.
    ivStart = Math.min(ivEnd - 1, ++ivStart);
    repaint();
    return ivStart;
  }

/**
 * Decrement start.
 * @return revised start, if it can be decremented
 */
  public int decrStart() {
    ivStart = Math.max(0, --ivStart);
    repaint();
    return ivStart;
  }

/**
 * Decrement end.
 * @return revised end, if it can be decremented
 */
  public int decrEnd() {
    // End stays at least one above start, mirroring incrStart.
    ivEnd = Math.max(ivStart + 1, --ivEnd);
    repaint();
    return ivEnd;
  }

/**
 * Increment end.
 * @return revised end, if it can be incremented
 */
  public int incrEnd() {
    ivEnd = Math.min(ivRange, ++ivEnd);
    repaint();
    return ivEnd;
  }

/**
 * Reset start.  The value must be lower than end with one gap.
 * If <code>x</code> does not satisfy these requirements, change 
 *  start to end - 1; a negative value becomes 0.
 * Repaint.
 *
 * @param x start position
 *
 * @return the revised start position
 */
  public int setStart(int x) {
    // An unchanged value returns at once, without a repaint.
    if(x!=ivStart) {
      // The end - 1 bound is checked before the 0 bound.
      if(ivEnd-1<=x)
        x=ivEnd-1;
      else if(0>x)
        x=0;
      ivStart=x;
      repaint();
    }
    return ivStart;
  }

/**
 * Set end.  The value must be greater than start with one gap.
 * If <code>x</code> does not satisfy these requirements, 
 * change end to start + 1; a value above the range becomes the range.
 * Repaint.
 *
 * @param x end position
 *
 * @return the revised end position
 */
  public int setEnd(int x) {
    boolean ok = false;
    if(x!=ivEnd) {
      if(ivStart+1>=x)
        x=ivStart+1;
      else if(ivRange<x)
        x=ivRange;
      ivEnd=x;
      ok = true;
      repaint();
    }
    return ivEnd;
  }

/**
 * Return start position, revised if needed.
 * @return start position
 */
  public int getStartPos() {
    return ivStart;
  }

/**
 * Return end position.
 * @return end position
 */
  public int getEndPos() {
    return ivEnd;
  }

/**
 * Return selected range, equal to end - start + 1.
 */
  public int getSelectedRange() {
    // Inclusive count: start 2 and end 5 give 4.
    return ivEnd - ivStart + 1;
  }

/** 
 * Paint component, giving this custom component a scrollbar
 * appearance.  If the panel is disabled, paint the panel with
 * a lightgray background.  If it is enabled, paint with white
 * background level 1, edge tracks 2 and 4, and center 3.
 *
 * @param g graphics output
 */
  public void paint(Graphics g) {

    Dimension size = getSize();
    if(!isEnabled()){
      g.setColor(Color.lightGray);
      g.fillRect(0,0,size.width-1,size.height-1);
      return;
    }

    int start=0;
    int pxlWidth=size.width;
    int pxlHeight=size.height;

    // Nothing is drawn before the panel has a size.
    if(0==pxlWidth || 0==pxlHeight)
      return;

    // start mark
    if(0<ivStart) {
      // Value scaled to pixels: start 25, range 100, width 200 gives 50.
      start=ivStart*pxlWidth/ivRange;
      g.setColor(Color.white);
      g.fillRect(0,0,start,pxlHeight);
    }

    // end mark
    int end=Math.max(start+1 ,ivEnd*pxlWidth/ivRange);
    // End pixel is at least one right of start, so the bar never vanishes.
    g.setColor(Color.black);
    g.fillRect(start,0,end,pxlHeight);

    // center fill
    double _end=((double)ivEnd-ivStart)/ivRange*pxlWidth-16.0;
    // Selected width minus 16 leaves an 8-pixel gap at each end of the white strips: start 20, end
    // 60, range 100, width 200 give 80 - 16 = 64.
    g.setColor(Color.white);
    g.fillRect(start+8,0,(int)_end,3);
    g.fillRect(start+8,pxlHeight-3,(int)_end,pxlHeight);

    // right end
    if(end==pxlWidth)
      return;
    // Reached only when end stops short of the full width.
    g.setColor(Color.white);
    g.fillRect(end,0,pxlWidth,pxlHeight);
  }

/**
 * Add listener for actions.
 */
  public void addActionListener(ActionListener l) {
    // The multicaster chains listeners; the field stays null with none registered, hence the null
    // checks before firing.
    ivActionListener = AWTEventMulticaster.add(ivActionListener, l);
  }

/**
 * Remove listener for actions.
 */
  public void removeActionListener(ActionListener l) {
    ivActionListener = AWTEventMulticaster.remove(ivActionListener, l);
  }

/**
 * Check if contrained slider is being dragged.
 */
  public boolean isDragging() {
    return ivDragged;
  }

/*****************************************************************************************/
/* inner class 1: RangeBar.MML
/*****************************************************************************************/
/**
 * This class provides the mouse motion listener, which listens for movements
 * on the rangeBar, and recognizes when the mouse is dragged.  When responding
 * to drag actions, this class determines which endpoint of the rangeBar the mouse 
 * is closest to, then reset the endpoint, if that endpoint is currently constrained.
 * The class also adjusts the cursor shape when the mouse moves over either endpoint.
 */

  class MML implements MouseMotionListener { // mouse motion listener

/**
 * Process a mouse dragged event.  If the RangeBar is disabled, ignore this
 * drag.  Otherwise, check if mouse is closest to start or end mark, and then
 * see if it can be moved.  
 */
    public void mouseDragged(MouseEvent me) {
      if (!isEnabled())
        return;

      if(ivCanDragStart || ivCanDragEnd){
        // Pixel mapped back to range units with truncation: x 50, width 200, range 100 gives 25.
        int xPerRange = me.getPoint().x * ivRange / getSize().width;

        // Start wins when both flags are set, and the end branch runs only if start is not being
        // dragged.
        if(ivCanDragStart && ivStart!=xPerRange) {
          int oldStart=ivStart;
          int isXPerRange=setStart(xPerRange);
          
          // An event fires whenever the mark moved, including when the setter clamped the value.
          if(isXPerRange!=oldStart && null!=ivActionListener)
            ivActionListener.actionPerformed(new ActionEvent(RangeBar.this, ActionEvent.ACTION_PERFORMED, START));
        } else {
          if(ivCanDragEnd && ivEnd!=xPerRange) {
            int oldEnd=ivEnd;
            int isXPerRange=setEnd(xPerRange);            
            
            if(isXPerRange!=oldEnd && null!=ivActionListener)
              ivActionListener.actionPerformed(new ActionEvent(RangeBar.this, ActionEvent.ACTION_PERFORMED, END));
          }        
        }
      }
    }

/**
 * Process a mouse moved event.  If the rangeBar is disabled, return.
 * Check if mouse is over start or end mark, 
 * and set canDragStart or canDragEnd flag.
 * Change cursor shape to "w" or "e" if on start or end mark.
 */
    public void mouseMoved(MouseEvent me) {   // mouse moved
      if (!isEnabled())
        return;

      int width = getSize().width;
      int x = me.getPoint().x;
      // Both marks are hit-tested within MARGIN pixels on either side, bounds exclusive.
      int startPixels = ivStart * width / ivRange;
      int endPixels = ivEnd * width / ivRange;
      boolean inStart = startPixels > x - MARGIN && startPixels < x + MARGIN;
      boolean inEnd = endPixels > x - MARGIN && endPixels < x + MARGIN;
      // When the marks overlap, only one flag is set here; the other is cleared.
      if (inStart && inEnd) {
        // both are close, so D&D based on the point only if at the edges
        if (0 == x) {
          // At the left edge the start mark cannot move further left, so the end mark is taken.
          ivCanDragEnd = true;
          ivCanDragStart = false;
        } else if (width == x) {
          // At the right edge the end mark cannot move further right, so the start mark is taken.
          ivCanDragStart = true;
          ivCanDragEnd = false;
        } else if( x > startPixels){      // to the right
          ivCanDragEnd = inEnd;
          ivCanDragStart = false;
        } else {                                        // to the left
          ivCanDragStart= inStart;
          ivCanDragEnd = false;
        }
      } else {                             // at most one in range
        ivCanDragStart = inStart;
        ivCanDragEnd = inEnd;
      }
      // Start is checked first, so with both flags set the west cursor shows.
      if (ivCanDragStart) 
        setCursor(cvWCursor);
      else if (ivCanDragEnd) 
        setCursor(cvECursor);
      else
        setCursor(Cursor.getDefaultCursor());
    }
  }

/*****************************************************************************************/
/* inner class 2: ML
/*****************************************************************************************/
/**
 * This class represents the mouse listener class for the rangeBar.
 * When the mouse is released, set ivDragged to false.  Set ivDragged
 * to true if either of the rangeBar endpoints is constrained.
 *
 *
 */
  static class ML extends MouseAdapter { 

	/**
	 * Static nested class, so the bar is passed in explicitly.
	 */
	private final RangeBar rangeBar;

/**
 * Create a new mouse listener for rangeBar.
 *
 * @param rangeBar Panel that listener is operating on
 */
    ML(RangeBar rangeBar) { 
      this.rangeBar = rangeBar;
    }

/**
 * Set ivDragged to false.
 * @param me Mouse event being processed (not used)
 */
    public void mouseReleased(MouseEvent me) { 
      rangeBar.ivDragged = false;
    }

/**
 * Set the ivDragged flag to true, if either start or end points are constrained.
 * @param me Mouse event being processed (not used)
 */
    public void mousePressed(MouseEvent me) {
      // A press away from both marks clears the dragging state.
      rangeBar.ivDragged = (rangeBar.ivCanDragStart || rangeBar.ivCanDragEnd);
    }
  }
}
