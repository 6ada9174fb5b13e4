package com.ibm.gpm;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * This class represents a read-only text field.  This extension of
 * <code>JTextField</code> provides a non-editable text field for display.  
 * It also overrides <code>isFocusTraversable</code> so that the field 
 * cannot be entered during traversal.
 *
 */
public class ROField extends JTextField {

/**
 * Create a blank read-only text field.
  */
  public ROField() {
    // init runs after every super constructor so each constructor ends up gray and non-editable.
    super();
    init();
  }

/**
 * Create an initial read-only text field with the passed string.
  */
  public ROField(String initText) {
    super(initText);
    init();
  }

/**
 * Create an read-only textfield with passed string and column size.
 * @param initText the initial text
 * @param columns the number of columns
 */
  public ROField(String initText, int columns) {
    // Columns only size the preferred width; the text stays non-editable after init.
    super(initText,columns);
    init();
  }

/**
 * Create a textfield with the specified number of columns.
 * @param columns the number of columns
 */
  public ROField(int columns) {
    super(columns);
    init();
  }

/**
 * Specifies that this component can not be used as part 
 * of a focus traversal cycle.
 * @return  <code>false</code>.
 */
  public boolean isFocusTraversable() {
    // Returning false keeps keyboard traversal from stopping on this field; it can still show and
    // select text.
    return false;
  }

  /**
   * Initialize, setting display to gray background and <code>editable</code> to false.
   */
  private void init() {
    setBackground(Color.lightGray);
    setEditable(false);
  }
}
