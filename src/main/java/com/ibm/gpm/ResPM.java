package com.ibm.gpm;

import java.util.ListResourceBundle;

/**
 * This lists all the validation messages that can be displayed
 * by PerfMon or cross platform messages.
 *
 */
public class ResPM extends ListResourceBundle {

/**
 * Returns the contents of the hashtable.
 */
  @Override
public Object [][] getContents() {
    // Returns the shared array itself; keys are message ids and values keep their %5 placeholder.
    return contents;
  }

/**
 * Array of key and keydesc string which is presented to a user via a Message box.
 *
 * This set of messages will be word-translated for a specific language.
 * You should be aware of some features of resource bundles.
 * 1) reference remains message number, do not translate the number
 * 2) %n formatting does not move, therefore write the corresponding
 *    translated message such that the %n are correctly placed.
 */
  static final Object[][] contents =
{

 { "GPM0902I", "PM of OS/390 cannot find metrics '%5'" },
 { "GPM0903I", "PM of OS/390 cannot find resource types '%5'" },
 { "GPM0904I", "PM of OS/390 had swapped reversed dates " },
 { "GPM0906I", "PM of OS/390: No help supported for operating system '%5'" }

}; 
}
