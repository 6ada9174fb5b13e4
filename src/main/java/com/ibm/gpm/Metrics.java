/*
 * Keeps a static registry of metric sets keyed by product id, and in each set an id-keyed table
 * plus an ordered list of Metric objects. A subclass fills its set either through setMetrics() in
 * the two-argument constructor or by reading a file through MLSection, which calls
 * createSubSectionOwner once per "[COUNTER_TYPE]" section; the file constructor then indexes the
 * read metrics by id. Both of these constructors register the instance under its product id as
 * their last step. registerMetrics builds "Linux" directly and otherwise loads a class named
 * prefix + prodId + "Metrics" by reflection when no set is registered yet.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinMetrics;

import java.util.Hashtable;
import java.util.Vector;

/** Metrics is the object that maintains the set of available metrics
  * for a particular platform.  The Metrics class is
  * implemented by an actual Metrics class for a particular platform. 
  * For an example of a class implementing Metrics, see LinMetrics.
  * Instances constructed with a product id register themselves
  * under that id.
  */

public abstract class Metrics implements PMSectionOwner
{
   /**
    * Initial capacity only: the table and the list both grow past 1500 entries.
    */
   private static final int MAX_METRICS = 1500;
   /**
    * Shared by every instance: product id to its registered Metrics.
    */
   private static Hashtable cvHtProd = new Hashtable();
   /**
    * With load factor 1.0 the table does not rehash until it holds about 1500 entries.
    */
   private Hashtable ivHtMetrics = new Hashtable(MAX_METRICS, 1.0f);
   /**
    * Insertion order, used by getMetricAt, print and sub-section iteration by index.
    */
   private Vector ivVMetrics = new Vector(MAX_METRICS);
   private String ivProdId;
   private String ivPrefix;
   private MLSection ivMLSection;

   /**
    * Returns null when no set is registered for prodId or the set has no metric with that id.
    */
   public static Metric metricFromIds(int metricId, String   prodId)
   {
      Metrics metrics = Metrics.metricsFromProdId(prodId);
      if (null != metrics)
      {
         return metrics.metricFromId(metricId);
      }
      return null;
   }

   public static boolean registerMetrics(String prodId, String prefix)
   {
      Metrics metrics = null;

      // A null prodId throws NullPointerException here; "Linux" always gets a new LinMetrics that
      // replaces any earlier registration.
      if(prodId.equals("Linux"))
      {
          metrics = new LinMetrics();
          addMetrics("Linux", metrics);
      }
      else
         metrics = Metrics.metricsFromProdId(prodId);

      // Any other id already registered counts as success without loading anything.
      if (null != metrics)
      {
         return true;
      }
      // With prefix "p." and prodId "X" the class loaded is "p.XMetrics"; newInstance runs its
      // no-argument constructor and the method returns true once that constructor finishes. Only a
      // missing class also shows an error dialog; every failure path returns false.
      try
      {
         Class NewMetrics = Class.forName(prefix + prodId + "Metrics");
         NewMetrics.newInstance();
        return true;
      }
      catch (ClassNotFoundException e)
      {
         PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
         System.err.println("Metrics error in Metrics.registerMetrics: " + prefix + " " + prodId + " Metrics");
         e.printStackTrace();
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
     return false;
   }

   /**
    * Only the registry entry is dropped; callers that still hold the Metrics object can keep using
    * it.
    */
   public static boolean deregisterMetrics(String prodId)
   {
      Metrics metrics = Metrics.metricsFromProdId(prodId);
      if (null != metrics)
      {
         cvHtProd.remove(prodId);
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Reads the registry, not this instance; returns -1 when nothing is registered under prodId.
    */
   public final int numMetricsFromProdId(String prodId)
   {
      Metrics metrics = Metrics.metricsFromProdId(prodId);
      if (null != metrics)
      {
         return metrics.numMetrics();
      }
      return -1;     
   }
  
   public final int numMetrics()
   {
      return ivVMetrics.size();
   }

   protected abstract void setMetrics();
   protected abstract Metric createMetric();
   
   /**
    * Leaves the product id null, so getMSectionClass and getMetricClass return null for such an
    * instance.
    */
   protected Metrics()
   {
     
   }

   protected Metrics(String prodId, String prefix)
   {
      this();
      ivProdId = prodId;
      ivPrefix = prefix;
      // setMetrics runs inside this superclass constructor, before any field initializers of the
      // subclass have run.
      setMetrics();
      Metrics.addMetrics(prodId, this);
   }

   protected Metrics(String prodId, String prefix, String filename)
   {
      this();
      ivProdId = prodId;
      ivPrefix = prefix;
      ivMLSection = new MLSection();
      // read calls back into createSubSectionOwner, which appends each metric before its id is
      // read, so the id table is filled in this later pass. If two metrics read carry id 7, the
      // list keeps both while the table keeps the second.
      ivMLSection.read(this, filename);
      for (int i=0; i<numMetrics(); ++i)
         ivHtMetrics.put(new Integer(getMetricAt(i).metricId()), getMetricAt(i));
      Metrics.addMetrics(prodId, this);
   }

   public final Metric addMetric(Metric metric)
   {
     // Returns the metric already stored under this id instead of adding the argument, so callers
     // should use the returned object.
     Integer id = new Integer(metric.metricId());
     if (false == ivHtMetrics.containsKey(id))
     {
        ivHtMetrics.put(id,metric);
        ivVMetrics.addElement(metric);
     }
     else
     {
		metric = (Metric)ivHtMetrics.get(id);
     }
     return metric;
   }

   public static Metrics metricsFromProdId(String prodId)
   {
      return (Metrics)cvHtProd.get(prodId);
   }

   private static void addMetrics(String prodId, Metrics metrics)
   {
      // A second set for the same product id replaces the first.
      cvHtProd.put(prodId, metrics);
   }
   
   private final Metric metricFromId(int metricId)
   {
      return  (Metric)ivHtMetrics.get(new Integer(metricId));
   }

   private final Metric getMetricAt(int index)
   {
      return  (Metric)ivVMetrics.elementAt(index);
   }

   /*  for PMSectionOwner interface */
   public boolean addAVAItem(String attribute, String value) { return false; }
   public boolean setAVA(String attribute, String value) { return false; }
   public String getAVA(String attribute) { return null; }

   public int numberOfSubSectionOwners(String type)
   {
      // Only "[COUNTER_TYPE]" has sub-sections; every other type reports 0.
      if (type.equals("[COUNTER_TYPE]"))
      {
        return numMetrics();
      }
      return 0;
   }

   public PMSectionOwner getSubSectionOwnerAt(int index, String type)
   {
      // A negative index passes this test and makes elementAt throw
      // ArrayIndexOutOfBoundsException.
      if (type.equals("[COUNTER_TYPE]")&& index < numMetrics())
      {
          return getMetricAt(index);
      }
      System.err.println(this + ".getSubSectionOwnerAt(" + index + ") none for " + type);
      return null;
   }

   public PMSectionOwner createSubSectionOwner(String type)
   {
      if (type.equals("[COUNTER_TYPE]"))
      {
         Metric metric = createMetric();
         // Its id is read after this returns, so the table entry is made once the file is read.
         ivVMetrics.addElement(metric);
         return metric;
      }
      System.err.println(this + ".createSubSectionOwner() ***error*** cannot handle section=" + type);
      return null;
   }

   /**
    * Resolves prefix + prodId + "MSection"; any failure is logged and gives null.
    */
   public Class getMSectionClass()
   {
      if (null == ivProdId)
      {
         System.err.println(this + ".getMSectionClass() ***error*** " +
                    "unable to determine MSectionClass");
         return null;
      }
      try
      {
         return Class.forName(ivPrefix + ivProdId + "MSection");
      }
      catch (ClassNotFoundException ce)
      {
         System.err.println(this + ".getMSectionClass() ***error*** "+
                    "cannot find class " + ivProdId + "MSection");
         ce.printStackTrace();
         PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
      }
      return null;
   }

   /**
    * Same lookup with the "Metric" suffix, but a missing class is only logged, with no dialog.
    */
   public Class getMetricClass()
   {
      if (null == ivProdId)
      {
         System.err.println(this + ".getMetricClass() ***error*** "+
                    "unable to determine MetricClass");
         return null;
      }
      try
      {
         return Class.forName(ivPrefix + ivProdId + "Metric");
      }
      catch (ClassNotFoundException ce)
      {
         System.err.println(this + ".getMetricClass() ***error*** "+
                   "cannot find class " + ivProdId + "Metric");
         ce.printStackTrace();
      }
      return null;
   }

   protected MLSection getMLSection()
   {
     return ivMLSection;
   }
   /**
    * Prints the product id, then each metric in list order with a one-space indent.
    */
   public void print()
   {
      System.out.println(this + " prodId=" + ivProdId);
      int numM = numMetrics();
      for (int i=0; i<numM; ++i)
         getMetricAt(i).print(" ");
   }       
}
