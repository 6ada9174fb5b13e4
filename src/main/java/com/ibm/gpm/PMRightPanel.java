package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Observer;

import javax.swing.JPanel;

public class PMRightPanel extends JPanel implements PMSectionOwner {
    private FrameBounds ivFrameBounds;
    private Observer ivObserver;

    PMRightPanel(Observer ob) {
        ivObserver = ob;
        // The default geometry matches the preferred size below until a [FRAME] record overrides
        // it.
        ivFrameBounds = new FrameBounds(1,
         new Rectangle(0,0,400,500));
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(400, 500));
    }
    
    /**
    * Set right panel fields from frame bounds.
    */
    public void set() {
        // ivFrameBounds is passed as a Rectangle, so values read from the [FRAME] record take
        // effect here.
        setBounds(ivFrameBounds);
        setPreferredSize(ivFrameBounds.getSize());
    }
    
    /**
    * Update frame bounds from the panel's current bounds.
    */
    public void updateProperties() {
        // Call this before writing so the [FRAME] record saves the current geometry.
        ivFrameBounds.setBounds(getBounds());
    }
    
    /**
    * <p>Not supported for the right panel; reports an error.
    */
    public boolean addAVAItem(String attribute, String value) {
        System.err.println(this +".addAVAItem() ***error*** " +
         attribute +"=" + value);
        return false;
    }
    
    /**
     * The panel keeps no attributes of its own; all of its state lives in the [FRAME] sub-section.
     */
    public boolean setAVA(String attribute, String value) {
        System.err.println(this +".addAVAItem() ***error*** " +
         attribute +"=" + value);
        return false;
    }
    
    public String getAVA(String attribute) {
        System.err.println(this +".addAVAItem() ***error*** " +
         attribute);
        return null;
    }

    /**
    * <p>Create sub-section owner object for current section.
    */
    public PMSectionOwner createSubSectionOwner (String id) {
        // Returns the existing bounds object, so reading a [FRAME] record updates this panel's
        // bounds in place.
        if (id.equals("[FRAME]")) {
            return ivFrameBounds;
        }
        return null;
    }
    
    /**
    * <p>Return number of records of named section type.
    */
    public int numberOfSubSectionOwners (String id) {
        // Exactly one frame record is written for each panel.
        if (id.equals("[FRAME]")) {
            return 1;
        }
        System.err.println(this +".numberOfSubSectioOwners() " +
         "none for " +id);
        return 0;
    }
    
    /**
    * <p>Return sub-section owner object for current section and
    * named section type.
    */
    public PMSectionOwner getSubSectionOwnerAt(int index, String id) {
        if (id.equals("[FRAME]") && 0 == index) {
            return ivFrameBounds;
        }
        System.err.println(this +".getSubSectionOwnerAt(" +index+
         ") none for " +id);
        return null;
    }
}
