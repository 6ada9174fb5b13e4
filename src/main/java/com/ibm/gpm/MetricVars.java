package com.ibm.gpm;

/**   MetricVars defines metric variables attached to a particular
  *   Metric.  These objects allow a metric to be shown
  *   next to other metrics but at the same time be distinguished through
  *   dash lengths, colors etc.
  */
public abstract class MetricVars implements Cloneable, PMSectionOwner
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

   public abstract String getDescriptionExt();
   public abstract double getLowerBound();
   public abstract double getUpperBound();
   public abstract void print(String indent) ;

   /**
     * Clone these metric variables.
     * 
     * @return The cloned object.
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        Object clone = null;
        try {
            // Object.clone makes a shallow copy, so object fields of subclasses are shared with
            // the copy.
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            // The trace is printed and the exception rethrown, so callers still see it. Since the
            // class implements Cloneable, Object.clone does not throw it here.
            e.printStackTrace();
            throw e;
        }
        return clone;
    }
   
   /* for PMSectionOwner interface */
   public abstract PMSectionOwner getSubSectionOwnerAt(int n, String type);
   public abstract int numberOfSubSectionOwners(String type);
   public abstract String getAVA(String attribute);
   public abstract PMSectionOwner createSubSectionOwner(String type);
   public abstract boolean addAVAItem(String attribute, String value);
   public abstract boolean setAVA(String attribute, String value);
}
