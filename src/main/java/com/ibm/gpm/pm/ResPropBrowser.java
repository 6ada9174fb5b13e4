package com.ibm.gpm.pm;

import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.TAFrame;
import com.ibm.gpm.util.IndexedText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Resource properties browser. <p>
 * 
 * <b>Description:</b><br>
 * The Resource properties browser is a simple viewer for properties,
 * shown in a <code>TextArea</code> popup.
 */
public class ResPropBrowser implements Observer
{
	private final static String COPYRIGHT =
			"(c) Copyright IBM Corporation 2000-2001.";

	// Icon name
	private final static String ICON_NAME			= "TXT.GIF";
	
    // NLS constants
    private final static String T_PREFIX            = PMNLS.T_PREFIX_P;
    private final static String T_BUSY              = PMNLS.T_BUSY;
    
	// TAFrame (TextArea) composition
	private TAFrame ivTAFrame;
	private JTextArea ivTextArea;

	private final static int COLS = 80; 
	private final static int ROWS = 10;

    private Font ivFont;
    private FontMetrics ivFontMetrics;
   
    private RMFPMResource ivResource;
    private RMFPMDomain ivDomain;
    private Vector ivList;

	/**
	 * ResPropBrowser ctor.
	 * @param domain The domain.
	 * @param res of interest.
	 * @param mainWindow Top level GUI.
	 */   
	public ResPropBrowser(
		RMFPMDomain domain,
		RMFPMResource res,
		Observer mainWindow)
	{	
		ivResource = res;
		ivDomain = domain;
		ivTAFrame = new TAFrame(T_PREFIX + " " + ivResource.toString(), null, mainWindow, ICON_NAME);

		// Position the viewing dialog - Resizeable
		ivTAFrame.setSize(new Dimension(450, 300));
		Point point = PerfMon.getSelectedPoint();
		PerfMon.adjustDialog(PMFrame.getFrame(), ivTAFrame, point.x, point.y);
			
		ivTAFrame.getContentPane().setLayout(new BorderLayout());
		ivTextArea = new JTextArea("", ROWS, COLS);
		ivFont = new Font("Courier", Font.PLAIN, 12);
	 	ivTextArea.setFont( ivFont );
  	ivTAFrame.getContentPane().add(ivTextArea, BorderLayout.CENTER);
	
		// Show dialog and request the property list
		ivTAFrame.show();
		// The observer is registered before the property request is sent, so an event raised while
		// the request runs still reaches update().
		ivDomain.registerListObserver(this);
		// The busy marker stays in the title until showList() restores the plain title.
		ivTAFrame.setTitle(T_PREFIX + " " + ivResource.toString() + T_BUSY);
		ivDomain.getResourceProperties_traditional(ivResource);
	}
		
//-----------------------------------------------------
//  Public methods
//-----------------------------------------------------
		
	/**
	  * ListEvent update.
	  */	
	public void update(java.util.Observable o, Object arg)
	{
		// Every notification is assumed to carry a ListEvent; any other argument throws
		// ClassCastException. ivList is replaced even when the event type is unknown.
		ListEvent lEvent = (ListEvent)arg;
		ivList = lEvent.getList();
		switch (lEvent.getEventType())
		 { 
			// Only type 3 fills the text area. Other types are only logged, and the observer stays
			// registered.
			case 3: // resource properties list
				showList();
				break;
			default:
				System.err.println("ResPropBrowser.update() ***error*** unknown type=" + lEvent.getEventType());
		 }
	 }
	 
//-----------------------------------------------------
//  Internal methods
//-----------------------------------------------------
   
    /**
     * Shows the property list.
     */	
	private void showList()
	{
		// A null list is logged, but the title is still reset and the observer removed, so the
		// browser handles at most one list.
		if (null != ivList)
		 { 
		 	int numIProp = ivList.size();
		   IndexedText[] ita = ivResource.getPropIndexedText();
		   for( int i=0; i<numIProp; i++ )
		    {
		  	 IndexedAttr iProp = (IndexedAttr)ivList.elementAt(i);
		  	 // Each line reads "text: value", with the text looked up by the property's index in
		  	 // the resource's indexed text table. Text is appended, never cleared, so a second
		  	 // list would follow the first.
		  	 ivTextArea.append( IndexedText.textFromIndex(ita, iProp.getIndex()) + ": " + 
		  	 	                 iProp.getValue() + "\n");
		    }
		 }
		else
		 {
			System.err.println("ResPropBrowser.showList() ***error*** empty");
		 }
		ivTAFrame.setTitle(T_PREFIX + " " + ivResource.toString());
		ivDomain.deregisterListObserver(this);
	}

} // end public class ResPropBrowser
