package com.ibm.gpm.linux;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.Metric;
import com.ibm.gpm.SortMetrics;

import java.util.Enumeration;

import org.junit.jupiter.api.Test;

/**
 * SortMetrics, as its driver uses it: metrics by id, listed by description.
 */
class SortMetricsTest
{
  @Test
  void metricsComeOutSortedByDescription()
  {
    // Linux metrics exist once a gatherer reported them
    LinResType resType = new LinResType("SORT_TEST");
    LinMetrics.dynamicallyAddMetric(0x9df101, "b second", false, 0, resType);
    LinMetrics.dynamicallyAddMetric(0x9df102, "a first", false, 0, resType);
    LinMetrics.dynamicallyAddMetric(0x9df103, "B upper case first", false, 0, resType);

    SortMetrics sm = new SortMetrics(2);
    sm.addElement(0x9df101, "Linux");
    sm.addElement(0x9df102, "Linux");
    sm.addElement(0x9df1ff, "Linux"); // reported by no gatherer
    sm.addElement(0x9df103, "Linux");
    assertEquals("B upper case first", sm.elementAt(0).description());

    // an id added after a read is sorted in at the next read; a repeated id is listed twice
    sm.addElement(0x9df102, "Linux");
    StringBuffer order = new StringBuffer();
    for (Enumeration e = sm.elements(); e.hasMoreElements();)
      order.append(((Metric) e.nextElement()).description()).append('|');
    assertEquals("B upper case first|a first|a first|b second|", order.toString());
  }
}
