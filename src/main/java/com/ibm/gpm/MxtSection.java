package com.ibm.gpm;

public abstract class MxtSection extends PMSection
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

   /* section holding the counter metric type info attributes,
   ** identified by MX_SECTID.
   */
   public static final String MX_SECTID = "[COUNTER_TYPE_INFO]";
   protected String getSectionId()
   {
      return MX_SECTID;
   }
   /**
    * Exact, case-sensitive match on the id. A null sectionId throws.
    */
   public boolean isThisSection(String sectionId)
   {
      return sectionId.equals(MX_SECTID);
   }
}
