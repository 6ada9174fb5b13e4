/*
 * Provides a fixed list resource bundle of four string entries and a main that loads it through
 * ResourceBundle.getBundle by class name and prints two of them.
 */
package com.ibm.gpm.util;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

 public class ResBundle extends ListResourceBundle
 {
     private static final String COPYRIGHT =
         "(c) Copyright IBM Corporation 2000-2001.";

//  ****************************************************************************
//  a fake resource - might be contained in a class file or a property file
//  ****************************************************************************
     public Object[][] getContents()
     {
         return contents;
     }

     /**
      * Key and value pairs returned by getContents; s4 is a pattern with {0} to {2} placeholders,
      * which getString returns unformatted.
      */
     static final Object[][] contents =
     { { "s1", "3"      }
      ,{ "s2", "MyDisk" }
      ,{ "s3", "3 Mar 96" }
      ,{ "s4", "The disk '{1}' contained {0} on {2}." }
     };
//  ****************************************************************************
//  main unit test 
//  ****************************************************************************
     public final static void main(String [] args)
     {
         // getBundle finds this class by its fully qualified name for the default locale.
         ResourceBundle myResource = 
            ResourceBundle.getBundle("com.ibm.gpm.util.ResBundle", Locale.getDefault());

        if ( null == myResource )
        {
            System.out.println("failed to get bundle");
        }
        else
        {
            System.out.println("got bundle="+myResource);

            System.out.println("get S1="+myResource.getString("s1"));
            System.out.println("get S4="+myResource.getString("s4"));
        }
     }
} // end class ResBundle
