package com.ibm.gpm;

/**
* <p>Common method for objects supporting section generators.
*
*/
public interface PMSectionOwner {
	
	/**
	* Set attribute value pair.
	*/
    public boolean setAVA (String id, String value );

	/**
	* Add attribute value pair.
	*/
    public boolean addAVAItem(String id, String value );

	/**
	* <p>Create sub-section owner object for current section.
	*/
    public PMSectionOwner createSubSectionOwner (String id);
    
	/**
	* Get attribute from current section.
	*/
    public String getAVA (String id);
    
	/**
	* <p>Return number of sub section records of named section type.
	*/
    public int numberOfSubSectionOwners(String id);
    
    /**
     * writeSection asks for indexes 0 to numberOfSubSectionOwners(id) minus one, in order, for
     * each id.
     */
    public PMSectionOwner getSubSectionOwnerAt(int ii, String sSubSectId);
}
