/*
 * Keeps a static table of product versions and fix levels, seeded with one RMF entry when the
 * class loads. It builds a one-line version string from the fixed DDS major and minor numbers, the
 * product's registered entry and a fixed OS/390 release.
 */
package com.ibm.gpm.pm;

import java.util.Hashtable;

public class DDSVersion 
{
   private static Hashtable cvHt = new Hashtable();        // hash table with version/ptf values

   private final static int  cvMajor    = 1;
   private final static int  cvMinor    = 7;           

   private static final String cvOS390Version = "02.06.00";

   static {
      registerProduct("RMF", "2.6.0", "");
   }

   private final static void registerProduct(String product, String version, String ptf)
   {
      cvHt.put(product, new ProdVersion(version, ptf)); 
   }

   public static int major() { 
      return cvMajor; 
   }

   public static int minor() { 
      return cvMinor; 
   }

   public final static String versionProd(String product)
   {
      // A product that is not in the table yields null here, and version then prints it as the
      // text "null".
      ProdVersion pv = (ProdVersion)cvHt.get(product);
      return (null != pv) ? pv.version() : null;
   }

   public final static String versionProdPTF(String product)
   {
      ProdVersion pv = (ProdVersion)cvHt.get(product);
      return (null != pv) ? pv.ptf() : null;
   }

   public static String versionOS390()
   {
      return cvOS390Version;
   }

   public static String version(String product)
   {
      String pf = versionProdPTF(product);
      String minorStrg = Integer.toString(minor());
      // The minor number is padded to two digits, so 7 becomes "DDS:1.07". The "-ptf" suffix is
      // added only when the fix level is non-empty, so RMF with "" gives "RMF:2.6.0".
      return "DDS:" 
             + major() + "." + ( (minor() > 9) ? minorStrg : ("0" + minorStrg))
             + ", " + product + ":" + versionProd(product)
             + ((null != pf && 0 != pf.length()) ? ("-" + pf) : "")
             + ", OS/390 Rel:" + versionOS390();
   }

} // DDSVersion
