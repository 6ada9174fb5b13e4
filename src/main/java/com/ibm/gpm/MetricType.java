package com.ibm.gpm;

/**   MetricType is a collection of constants used to indicate the
  *   type/classification of a metric or group of metrics.
  */
public class MetricType
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

   /**
    * Distinct int codes starting at 1; zero is not a defined type.
    */
   public static final int ALL     = 1;
   public static final int SINGLE  = 2;
   public static final int LIST    = 3;
}
