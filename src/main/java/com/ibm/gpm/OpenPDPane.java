/*
 * Keeps a tabbed pane's tab titles short enough to fit its current width. Each title comes from
 * its tab component's name and is cut to one shared maximum length, with the width measured in the
 * pane's current font. Titles are recomputed when the pane is resized or when a "Font" property
 * change arrives from PMFrame. makeFont must run before adjustTabTitles, because the measuring
 * uses the font metrics it sets.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed pane which handles some aesthetic issues.
 */
public class OpenPDPane extends JTabbedPane implements PropertyChangeListener {
	private static final String COPYRIGHT = "(c) Copyright Sample Works 2000-2001.";
    Font ivFont;                                                          // current font
    FontMetrics ivFontMetrics;                                            // current font metrics
    int ivSpacePixelCount;                                                // pixels needed between tab names total
    /**
     * Width of a single "A" in the current font, set by makeFont.
     */
    int ivPixelPerChar;
	private static Font cvSmallFont = new Font("Arial",Font.PLAIN,10);
	private static Font cvLargeFont = new Font("Arial",Font.PLAIN,12);
	
	public OpenPDPane()
	{
	    super();
	    // Sets the font metrics before any resize event can call adjustTabTitles.
	    makeFont("S");
	    PMFrame.addPMPropertyListener(this);
	    addComponentListener(new CL());
	    // When the selection changes, the currently selected component is selected again. An index
	    // of -1, meaning no tab is selected, is skipped.
	    addChangeListener (new ChangeListener() {
	        public void stateChanged (ChangeEvent e) {
	            JTabbedPane tab = (JTabbedPane) e.getSource ();
	            if (null != tab) {
	                int index = tab.getSelectedIndex ();
	                if (index >= 0) {
	                    Component comp = tab.getComponentAt (index);
                        tab.setSelectedComponent (comp);
                    }
                }
            }
        });	    
	}
	
	/**
	 * Lets outside callers fire the protected state-change notification, which also reaches the
	 * listener added in the constructor.
	 */
	public void notifyStateChanged() {
        super.fireStateChanged ();
    }

    /**
	 * Adjusts the strings that are used as tab titles on the tabbed pane, 
	 * so that they fit in the room given to the pane.
	 */
	public void adjustTabTitles()
	{
		int tabCount = getTabCount();
		if(0 == tabCount)
			return;
		int pixelCount = 0;                                              // number of pixels the titles require
		int maxTitleLength = 0;                                          // max length of all titles
		Dimension size = getSize();
		int pixelsAvailable = size.width;
		String tabTitle;
		for(int i = 0; i < tabCount; i++)
		{
			// Titles are read from the component names rather than the current tab titles, so each
			// call starts again from the full, untruncated names.
			tabTitle = getComponentAt(i).getName();
			int titleLength = tabTitle.length();
			maxTitleLength = Math.max(titleLength, maxTitleLength);
			pixelCount += ivFontMetrics.stringWidth(tabTitle);
		}
		// Each tab is given extra space equal to the width of "AA".
		pixelCount += tabCount * ivSpacePixelCount;
		while(pixelsAvailable < pixelCount)
		{
		    pixelCount = 0;
		    // Each pass shortens the limit by one character and measures again. If the limit drops
		    // below 11, the loop stops and the titles are cut to 10. For example, a longest title
		    // of 20 characters is tried at 19, 18 and so on until the tabs fit.
		    if(11 > --maxTitleLength)
		    	break;
		    for(int i = 0; i < tabCount; i++)
		    {
		    	tabTitle = getComponentAt(i).getName();
		    	pixelCount += ivFontMetrics.stringWidth(StrUtil.truncateStrg(tabTitle, maxTitleLength));
		    }
		    pixelCount += tabCount * ivSpacePixelCount;
		}
		for(int i = 0; i < tabCount; i++)
		{
			tabTitle = getComponentAt(i).getName();
			this.setTitleAt(i, StrUtil.truncateStrg(tabTitle, maxTitleLength));
		}
	}

	class CL implements ComponentListener
	{
	    public void componentResized(ComponentEvent ce)
	    {
	    	adjustTabTitles();
	    }
	    
	    public void componentMoved(ComponentEvent ce)
	    {
	    }
	    
	    public void componentHidden(ComponentEvent ce)
	    {
	    }

	    public void componentShown(ComponentEvent ce)
	    {
	    }
	}
	
    /**
     * Updates the font and the tab titles when the font property changes.
     */
	public void propertyChange(PropertyChangeEvent pe)
	{
		// A new value of "S" selects the 10-point font, and any other string selects the 12-point
		// font.
		if(pe.getPropertyName().equals("Font"))
		{
		    makeFont((String)pe.getNewValue());
		    adjustTabTitles();
	    }
	}

	/**
	 * Create all instances of font specific data.
	 */
	protected final void makeFont(String size)
	{
	    ivFont = size.equals("S") ? cvSmallFont : cvLargeFont;
	    setFont(ivFont);
	    ivFontMetrics = getFontMetrics(ivFont);
	    ivSpacePixelCount = ivFontMetrics.stringWidth("AA");
	    ivPixelPerChar = ivFontMetrics.stringWidth("A");
	}
 
}
