package com.ibm.gpm;

import javax.swing.ImageIcon;

/**
 * The button presented on the panel to set the on/off state
 */

public class OnOffButton extends ChartCtlButton {
	private static final String COPYRIGHT = 
	    "(c) Copyright Sample Works 2000-2001.";
    public static final int OFF = 0;          // on/off button turned off
    public static final int ON = 1;           // on/off button turned on	
    private int ivState = OFF;                // on/off button turned off by default
    /**
     * These icons are shared by all buttons. The relative file names resolve against the working
     * directory.
     */
    private static ImageIcon cvOnIcon = new ImageIcon("on.gif");
    private static ImageIcon cvOffIcon = new ImageIcon("off.gif");
    
    public OnOffButton()
    {
        super(cvOffIcon);
        // The tooltip starts as STARTDV to match the off icon.
        setToolTipText(PMNLS.STARTDV);
   }

    /**
     * Changes the button to correspond to the new state
     * @param state   new state of the button (OFF/ON).
     */
    public final void change(int state)
    {
    	// The state is stored as given. Any value other than ON is shown with the off icon and
    	// tooltip.
    	ivState = state; 
    	setIcon(isOn() ? cvOnIcon : cvOffIcon);
        setToolTipText(isOn() ? PMNLS.STOPDV : PMNLS.STARTDV);
    }
	
    /**
     * Returns one of the flags ON/OFF, depending on 
     * corresponding state of the button.
     */
    public final int getOnOffState()
    {  
    	return ivState;
  	}
	
    /**
     * Returns true if it is on.
     */
    public final boolean isOn()
    {
        return (ON == ivState);
    }
}
