/*
 * A tabbed left pane that owns the "[PML]" section and keeps its bounds in one FrameBounds, which
 * is also its only "[FRAME]" sub-section owner. set() applies the stored bounds to the component
 * and updateProperties() copies the live bounds back.
 */
package com.ibm.gpm;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;

/**
 * Implementation of the UI left pane.
 */
public class PMLeftPane 
  extends JTabbedPane
  implements PMSectionOwner {

  private FrameBounds ivFrameBounds;
	  
  PMLeftPane() {
    // Default bounds are 300 by 250 at the origin, matching the preferred size below.
    ivFrameBounds = new FrameBounds(1, new Rectangle(0,0,300,250));
    setPreferredSize(new Dimension(300, 250));
  }

  public void set() {
    setBounds(ivFrameBounds);
    setPreferredSize(ivFrameBounds.getSize());
  }

  public void updateProperties() {
    ivFrameBounds.setBounds(getBounds());
  }

  /**
   * This pane takes no attribute values itself; each call logs an error and reports failure.
   */
  public boolean addAVAItem(String ava, String value) { 
    System.err.println(this+".addAVAItem() ***error*** "+ava+"="+value);
    return false;
  }
  public boolean setAVA(String ava, String value) { 
    System.err.println(this+".addAVAItem() ***error*** "+ava+"="+value);
    return false;
  }
  public String getAVA(String ava) {
    System.err.println(this+".addAVAItem() ***error*** "+ava);
    return null;	    
  }

  public PMSectionOwner createSubSectionOwner(String subSectionId) {
    if(subSectionId.equals("[FRAME]"))  return ivFrameBounds;
    return null;
  }
  public int numberOfSubSectionOwners(String subSectionId) {
    if(subSectionId.equals("[FRAME]"))  return 1;
    System.err.println(this+".numberOfSubSectioOwners() none for "+subSectionId);
    return 0;
  }
  /**
   * Only index 0 exists for "[FRAME]", matching the count of one above.
   */
  public PMSectionOwner  getSubSectionOwnerAt(int i, String subSectionId) {
    if(subSectionId.equals("[FRAME]") && 0 == i) return ivFrameBounds;
    System.err.println(this+".getSubSectionOwnerAt("+i+") none for "+subSectionId);
    return null;
  }
}
