package com.ibm.gpm;

import com.ibm.gpm.util.Compare;
import com.ibm.gpm.util.SortVector;

import java.util.Enumeration;

/**
 * Class SortMetrics maintains a list of metrics and can sort them by their
 * name.  It uses SortVector class to do the sorting.
 */
public class SortMetrics {

  /**
   * Copyright.
   */
  private static final String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Metrics are kept in insertion order until a read sorts them.
   */
  private SortVector ivMetrics;

  private MetricComp ivCompare;

  /**
   * Starts false by default, so the first read always sorts.
   */
  private boolean    ivSorted;

/***************************************************************************
 Constructor

 @param  initialCapacity initial capacity of the vector
 ***************************************************************************/
  public SortMetrics(int initialCapacity)
  {
    ivMetrics = new SortVector(initialCapacity);
    ivCompare = new MetricComp();
    // ivSorted is initialized to false
  } // end SortMetrics


/*****************************************************************************
 Method to sort the elements

 ******************************************************************************/
  public void sort()
  {
    // Calling sort() directly does not set ivSorted, so the next read sorts again.
    ivMetrics.sort(ivCompare);
  } // end sort

  /**
   * Class to compare metric descriptions
   */
  public static class MetricComp implements Compare {
  /*****************************************************************************
   Method to compare Metric descriptions
   ******************************************************************************/
    public boolean lessThan(Object l, Object r)
    {
      // String.compareTo orders by UTF-16 code units and is case-sensitive. For example, "B" (66)
      // sorts before "a" (97). Every element must be a Metric with a non-null description, or the
      // cast or the call throws.
      return 0 > ((Metric) l).description().compareTo(((Metric) r).description());
    } // end lessThan


  /*****************************************************************************
   Method to compare Metric descriptions
   ******************************************************************************/
    public boolean lessThanOrEqual(Object l, Object r)
    {
      // Equal descriptions count as less-than-or-equal, which lessThan above excludes.
      return 0 >= ((Metric) l).description().compareTo(((Metric) r).description());
    } // end lessThanOrEqual
  } // end class MetricComp


/*****************************************************************************
 Method to determine the size of the SortMetric vector

 @return the size of the vector  of metrics contained in this SortMetrics object
 ******************************************************************************/
  public int size()
  {
    // Size does not trigger a sort.
    return ivMetrics.size();
  } // end size


/*****************************************************************************
 Method to add a Metric object to the vector, sets the ivSorted = false to indicate
 that the metrics have not been sorted yet.

 @param newMetric new metric to add
 ******************************************************************************/
  public void addElement(Metric newMetric)
  {
    ivMetrics.addElement(newMetric);
    // Any add invalidates the sort order; the next elementAt or elements call sorts again.
    ivSorted = false;
  } // end addElement


/*****************************************************************************
 Method to get an Element at a given index, first checks to see if the metrics have been
 sorted

 @param  index index of the metric
 @return The metric at the given index
 ******************************************************************************/
  public Metric elementAt(int index)
  {
    // Sorting is lazy: n adds followed by n reads cost one sort, not n.
    if (ivSorted == false) {
      sort();
      ivSorted = true;
    }
    return (Metric) ivMetrics.elementAt(index);
  } // end elementAt


/*****************************************************************************
 Method to get an Enum to iterate the elements in the vector
 ******************************************************************************/
  public Enumeration elements()
  {
    if (ivSorted == false) {
      sort();
      ivSorted = true;
    }
    // The enumeration walks the vector in place. Adding during iteration changes what it returns
    // and leaves the order unsorted.
    return ivMetrics.elements();
  } // end elements


/*****************************************************************************
 Method to add a Metric object to the vector, sets the ivSorted = false to indicate
 that the metrics have not been sorted yet.

 @param metricID
 @param prodID
 @return Metric The metric that was built and added to this object's vector
 ******************************************************************************/
  public Metric addElement(int metricID, String prodID)
  {
    // An id no registered metric has (Linux metrics exist only once a gatherer reported them) is
    // not stored. Ids are not checked for duplicates, so adding the same pair twice stores two
    // entries, which end up next to each other after sorting.
    Metric m = Metrics.metricFromIds(metricID, prodID);
    if (null != m)
      ivMetrics.addElement(m);
    // Like the other addElement, this invalidates the sort order.
    ivSorted = false;
    return m;
  } // end addElement


    /**
    * Driver routine for testing SortMetrics
    */
    public static void main(String args[])
    {
       //===== Register all ResourceType derivatives for use =====
      ResType.registerResTypes("RMF","com.ibm.gpm.pm.");
      // Registration runs first, before any metric is built from ids.
      SortMetrics sm;
      // 100 is only the initial capacity; the 245 metrics added below make the vector grow.
      sm = new SortMetrics(100);

      sm.addElement(9244304, "RMF");
      sm.addElement(9244336, "RMF");
      sm.addElement(9242240, "RMF");
      sm.addElement(9243984, "RMF");
      sm.addElement(9242144, "RMF");
      sm.addElement(9245184, "RMF");
      sm.addElement(9242992, "RMF");
      sm.addElement(9243024, "RMF");
      sm.addElement(9243056, "RMF");
      sm.addElement(9244320, "RMF");
      sm.addElement(9245376, "RMF");
      sm.addElement(9244960, "RMF");
      sm.addElement(9240608, "RMF");
      sm.addElement(9240784, "RMF");
      sm.addElement(9241440, "RMF");
      sm.addElement(9241664, "RMF");
      sm.addElement(9241168, "RMF");
      sm.addElement(9241392, "RMF");
      sm.addElement(9241200, "RMF");
      sm.addElement(9240720, "RMF");
      sm.addElement(9240688, "RMF");
      sm.addElement(9242064, "RMF");
      sm.addElement(9241408, "RMF");
      sm.addElement(9240640, "RMF");
      sm.addElement(9244352, "RMF");
      sm.addElement(9242256, "RMF");
      sm.addElement(9244000, "RMF");
      sm.addElement(9242160, "RMF");
      sm.addElement(9245200, "RMF");
      sm.addElement(9241968, "RMF");
      sm.addElement(9244432, "RMF");
      sm.addElement(9243008, "RMF");
      sm.addElement(9241680, "RMF");
      sm.addElement(9243040, "RMF");
      sm.addElement(9243072, "RMF");
      sm.addElement(9241888, "RMF");
      sm.addElement(9241120, "RMF");
      sm.addElement(9241600, "RMF");
      sm.addElement(9241744, "RMF");
      sm.addElement(9245344, "RMF");
      sm.addElement(9245168, "RMF");
      sm.addElement(9244688, "RMF");
      sm.addElement(9244496, "RMF");
      sm.addElement(9245024, "RMF");
      sm.addElement(9245232, "RMF");
      sm.addElement(9244864, "RMF");
      sm.addElement(9244256, "RMF");
      sm.addElement(9244592, "RMF");
      sm.addElement(9244528, "RMF");
      sm.addElement(9245120, "RMF");
      sm.addElement(9245152, "RMF");
      sm.addElement(9244656, "RMF");
      sm.addElement(9244704, "RMF");
      sm.addElement(9245056, "RMF");
      sm.addElement(9245248, "RMF");
      sm.addElement(9244880, "RMF");
      sm.addElement(9244272, "RMF");
      sm.addElement(9244560, "RMF");
      sm.addElement(9245088, "RMF");
      sm.addElement(9245264, "RMF");
      sm.addElement(9244896, "RMF");
      sm.addElement(9244288, "RMF");
      sm.addElement(9244464, "RMF");
      sm.addElement(9244992, "RMF");
      sm.addElement(9245216, "RMF");
      sm.addElement(9244848, "RMF");
      sm.addElement(9244240, "RMF");
      sm.addElement(9244576, "RMF");
      sm.addElement(9244416, "RMF");
      sm.addElement(9245104, "RMF");
      sm.addElement(9245136, "RMF");
      sm.addElement(9244640, "RMF");
      sm.addElement(9244672, "RMF");
      sm.addElement(9244944, "RMF");
      sm.addElement(9244832, "RMF");
      sm.addElement(9244224, "RMF");
      sm.addElement(9248672, "RMF");
      sm.addElement(9246000, "RMF");
      sm.addElement(9246064, "RMF");
      sm.addElement(9246032, "RMF");
      sm.addElement(9246048, "RMF");
      sm.addElement(9246016, "RMF");
      sm.addElement(9246080, "RMF");
      sm.addElement(9246192, "RMF");
      sm.addElement(9246256, "RMF");
      sm.addElement(9246224, "RMF");
      sm.addElement(9246240, "RMF");
      sm.addElement(9246208, "RMF");
      sm.addElement(9246272, "RMF");
      sm.addElement(9246096, "RMF");
      sm.addElement(9246160, "RMF");
      sm.addElement(9246128, "RMF");
      sm.addElement(9246144, "RMF");
      sm.addElement(9246112, "RMF");
      sm.addElement(9246176, "RMF");
      sm.addElement(9248736, "RMF");
      sm.addElement(9246288, "RMF");
      sm.addElement(9248688, "RMF");
      sm.addElement(9248704, "RMF");
      sm.addElement(9248720, "RMF");
      sm.addElement(9240928, "RMF");
      sm.addElement(9245392, "RMF");
      sm.addElement(9247360, "RMF");
      sm.addElement(9247552, "RMF");
      sm.addElement(9247648, "RMF");
      sm.addElement(9247744, "RMF");
      sm.addElement(9247456, "RMF");
      sm.addElement(9247264, "RMF");
      sm.addElement(9245888, "RMF");
      sm.addElement(9245648, "RMF");
      sm.addElement(9245488, "RMF");
      sm.addElement(9241760, "RMF");
      sm.addElement(9248064, "RMF");
      sm.addElement(9248176, "RMF");
      sm.addElement(9241936, "RMF");
      sm.addElement(9248464, "RMF");
      sm.addElement(9248560, "RMF");
      sm.addElement(9245472, "RMF");
      sm.addElement(9247440, "RMF");
      sm.addElement(9247632, "RMF");
      sm.addElement(9247728, "RMF");
      sm.addElement(9247824, "RMF");
      sm.addElement(9247536, "RMF");
      sm.addElement(9247344, "RMF");
      sm.addElement(9245984, "RMF");
      sm.addElement(9245744, "RMF");
      sm.addElement(9245568, "RMF");
      sm.addElement(9248160, "RMF");
      sm.addElement(9248256, "RMF");
      sm.addElement(9248544, "RMF");
      sm.addElement(9248640, "RMF");
      sm.addElement(9244048, "RMF");
      sm.addElement(9242208, "RMF");
      sm.addElement(9246752, "RMF");
      sm.addElement(9247408, "RMF");
      sm.addElement(9247600, "RMF");
      sm.addElement(9247696, "RMF");
      sm.addElement(9247792, "RMF");
      sm.addElement(9247504, "RMF");
      sm.addElement(9247312, "RMF");
      sm.addElement(9245440, "RMF");
      sm.addElement(9245616, "RMF");
      sm.addElement(9245792, "RMF");
      sm.addElement(9245856, "RMF");
      sm.addElement(9245952, "RMF");
      sm.addElement(9245712, "RMF");
      sm.addElement(9245536, "RMF");
      sm.addElement(9247968, "RMF");
      sm.addElement(9248128, "RMF");
      sm.addElement(9248224, "RMF");
      sm.addElement(9242016, "RMF");
      sm.addElement(9248512, "RMF");
      sm.addElement(9248608, "RMF");
      sm.addElement(9244016, "RMF");
      sm.addElement(9242176, "RMF");
      sm.addElement(9246432, "RMF");
      sm.addElement(9247376, "RMF");
      sm.addElement(9247568, "RMF");
      sm.addElement(9247664, "RMF");
      sm.addElement(9247760, "RMF");
      sm.addElement(9247472, "RMF");
      sm.addElement(9247280, "RMF");
      sm.addElement(9245408, "RMF");
      sm.addElement(9245584, "RMF");
      sm.addElement(9245760, "RMF");
      sm.addElement(9245824, "RMF");
      sm.addElement(9245920, "RMF");
      sm.addElement(9245680, "RMF");
      sm.addElement(9245504, "RMF");
      sm.addElement(9247840, "RMF");
      sm.addElement(9248096, "RMF");
      sm.addElement(9248192, "RMF");
      sm.addElement(9241984, "RMF");
      sm.addElement(9248480, "RMF");
      sm.addElement(9248576, "RMF");
      sm.addElement(9244032, "RMF");
      sm.addElement(9242192, "RMF");
      sm.addElement(9246592, "RMF");
      sm.addElement(9247392, "RMF");
      sm.addElement(9247584, "RMF");
      sm.addElement(9247680, "RMF");
      sm.addElement(9247776, "RMF");
      sm.addElement(9247488, "RMF");
      sm.addElement(9247296, "RMF");
      sm.addElement(9245424, "RMF");
      sm.addElement(9245600, "RMF");
      sm.addElement(9245776, "RMF");
      sm.addElement(9245840, "RMF");
      sm.addElement(9245936, "RMF");
      sm.addElement(9245696, "RMF");
      sm.addElement(9245520, "RMF");
      sm.addElement(9247920, "RMF");
      sm.addElement(9248112, "RMF");
      sm.addElement(9248208, "RMF");
      sm.addElement(9242000, "RMF");
      sm.addElement(9248496, "RMF");
      sm.addElement(9248592, "RMF");
      sm.addElement(9244064, "RMF");
      sm.addElement(9242224, "RMF");
      sm.addElement(9246912, "RMF");
      sm.addElement(9247424, "RMF");
      sm.addElement(9247616, "RMF");
      sm.addElement(9247712, "RMF");
      sm.addElement(9247808, "RMF");
      sm.addElement(9247520, "RMF");
      sm.addElement(9247328, "RMF");
      sm.addElement(9245456, "RMF");
      sm.addElement(9245632, "RMF");
      sm.addElement(9245808, "RMF");
      sm.addElement(9245872, "RMF");
      sm.addElement(9245968, "RMF");
      sm.addElement(9245728, "RMF");
      sm.addElement(9245552, "RMF");
      sm.addElement(9248016, "RMF");
      sm.addElement(9248144, "RMF");
      sm.addElement(9248240, "RMF");
      sm.addElement(9242032, "RMF");
      sm.addElement(9248528, "RMF");
      sm.addElement(9248624, "RMF");
      sm.addElement(10293505, "Linux");
      sm.addElement(10293506, "Linux");
      sm.addElement(10293507, "Linux");
      sm.addElement(10293508, "Linux");
      sm.addElement(10293509, "Linux");
      sm.addElement(10293521, "Linux");
      sm.addElement(10293521, "Linux");
      sm.addElement(10293522, "Linux");
      sm.addElement(10297601, "Linux");
      sm.addElement(10297602, "Linux");
      sm.addElement(10297603, "Linux");
      sm.addElement(10297604, "Linux");
      sm.addElement(10297605, "Linux");
      sm.addElement(10297606, "Linux");
      sm.addElement(10297607, "Linux");
      sm.addElement(10297608, "Linux");
      sm.addElement(10297609, "Linux");
      sm.addElement(10297616, "Linux");
      sm.addElement(10297617, "Linux");
      sm.addElement(10297618, "Linux");
      sm.addElement(10297619, "Linux");
      sm.addElement(10297620, "Linux");
      sm.addElement(10297621, "Linux");
      sm.addElement(10297622, "Linux");
      sm.addElement(10297623, "Linux");
      sm.addElement(10297624, "Linux");

      // elements() sorts first, so the descriptions print in ascending description order. The
      // Linux ids print only where Linux metrics are registered.
      Enumeration e = sm.elements();
      while (e.hasMoreElements()) {
        System.out.println(((Metric)e.nextElement()).description());
      }
    } // end main
} // end class  SortMetrics
