package com.ibm.gpm;

//******************************************************************************
//
// The RegFile has the following format:
//
//    Section [APPL]
//
//        ApplEntry
//            APPLID=<applId>
//            PREFIX=<prefix>
//
//        other Section
//
//        ApplEntry
//            APPLID=<applId>
//            PREFIX=<prefix>
//
//******************************************************************************

public class ApplSection extends PMSection
{
   private static final String COPYRIGHT ="(c) Copyright IBM Corporation 2000-2001.";

   // section identifier and attribute names in the Registration File
   public static final String AP_SECTID      = "[APPL]";
   public static final String AP_ID          = "APPLID";
   public static final String AP_PREFIX      = "PREFIX";

   /**
    * Must match the attribute names that ApplEntry.setAVA and getAVA accept.
    */
   private static final String[] cvAttributeIds =
   {
      AP_ID, AP_PREFIX
   };

   /**
    * setOwner casts, so any owner other than an ApplEntry throws ClassCastException.
    */
   private ApplEntry ivOwner;

   public PMSectionOwner getOwner()
   {
     return ivOwner;
   }

   public void setOwner(PMSectionOwner owner)
   {
     ivOwner = (ApplEntry) owner;
   }

   protected String getSectionId()
   {
      return AP_SECTID;
   }

   public boolean isThisSection(String sectionId)
   {
      // Exact, case-sensitive match including the brackets.
      return sectionId.equals(AP_SECTID);
   }

   protected String[] getAttributeIds()
   {
      return cvAttributeIds;
   }

}
