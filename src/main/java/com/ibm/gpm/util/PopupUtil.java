package com.ibm.gpm.util;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

//  ****************************************************************************
//  Class description  
//  ****************************************************************************
 /**
* This class is the popup menu handler
*
*              left mouse is select                    ( 16 = InputEvent.BUTTON1_MASK )
*              left mouse double click is default action
*              right mouse is show popup               (  4 = InputEvent.BUTTON3_MASK )
*/
public class PopupUtil
{
    private static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2000-2001.";
//  ****************************************************************************
//  left mouse [btn1] is select                    ( 16 = InputEvent.BUTTON1_MASK 
//  ****************************************************************************
    public final static boolean isSelect(MouseEvent me)
    {
        return (0 != (me.getModifiers() & InputEvent.BUTTON1_MASK) );
    }

//  ****************************************************************************
//  show popup                       right mouse [btn3] ( 4 = InputEvent.BUTTON3_MASK )
//  ****************************************************************************
    public final static boolean isShowPopup(MouseEvent me)
    {
        return (0 != (me.getModifiers() & InputEvent.BUTTON3_MASK) );
    }
//  ****************************************************************************
//  default action            left mouse [btn1] 2 clicks ( 16 = InputEvent.BUTTON1_MASK 
//  ****************************************************************************
    public final static boolean isDefault(MouseEvent me)
    {
        return (1 < me.getClickCount() && isSelect(me));
    }

//  ****************************************************************************
//  show provided popup  
//  ****************************************************************************
    public final static void showPopup(Component comp, JPopupMenu popup, MouseEvent me)
    {
    	if (null != popup)
            popup.show(comp, me.getX(), me.getY());
    }
//  ****************************************************************************
//  show provided popup  
//  ****************************************************************************
    public final static void showPopup(Component comp
    	                              ,JPopupMenu popup
    	                              ,int x
    	                              ,int y)
    {
    	if (null != popup)
            popup.show(comp, x, y);
    }
}
