package com.ibm.gpm;

/** MetricExt defines the required interfaces to be an extension
  *  object to a Metric.
  */
public abstract class MetricExt implements PMSectionOwner
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

   public abstract void print(String indent) ;
   /**
    * Every extension must supply the section-owner methods itself, because this class gives none
    * of them a body.
    */
   public abstract PMSectionOwner getSubSectionOwnerAt(int n, String type);
   public abstract int numberOfSubSectionOwners(String type);
   public abstract String getAVA(String attribute);
   public abstract PMSectionOwner createSubSectionOwner(String type);
   public abstract boolean addAVAItem(String attribute, String value);
   public abstract boolean setAVA(String attribute, String value);
}
