package com.ibm.gpm.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The list filter of a DataView series (FilterTab writes it, the data server applies it): the
 * filter string, the name pattern, the value bounds, the HI/LO list limit and the ordering.
 */
class FilterTest
{
  private static final String[] NAMES = { "SYSPAG", "SYSPA1", "DB2CTL", "SYSRES", "SYSPX" };
  private static final double[] VALUES = { 21, 9.5, 30, 15, 40 };

  private static String filtered(String strFilter)
  {
    ValueList list = new ValueList();
    for (int i = 0; i < NAMES.length; i++)
      list.addValue(new Value(0, NAMES[i], VALUES[i]));
    Filter filter = new Filter(strFilter);
    assertEquals(0, filter.lastRc(), strFilter);
    assertTrue(filter.filterList(list));
    String names = "";
    for (int i = 0; i < list.size(); i++)
      names += (0 == i ? "" : ",") + list.valueAt(i).valueName();
    return names;
  }

  @Test
  void filterStringIsParsedWrittenAndRefused()
  {
    Filter filter = new Filter("PAT=SYSP*;ORD=NA;LB=15;HI=3;");
    assertEquals("PAT=SYSP*;ORD=NA;LB=15.0;HI=3;", filter.toString());
    assertEquals("SYSP(.)*", filter.getPattern());
    // "HI" inside the pattern is no key
    assertEquals("PAT=HIGH*;ORD=VA;LO=2;", new Filter("PAT=HIGH*;ORD=VA;LO=2;").toString());
    assertTrue(Filter.isDefault(Filter.FLT_DEFAULT));
    assertFalse(Filter.isDefault("ORD=VD;HI=5;"));
    // a left-out ordering keeps its default; an upper bound of 0 alone is no conflict
    assertEquals("ORD=VD;HI=3;", new Filter("HI=3;").toString());
    assertEquals(0, new Filter("UB=0;").lastRc());

    assertEquals(Filter.FLT_CONVAL, new Filter("HI=2;LO=3;").lastRc());
    assertEquals(Filter.FLT_CONVAL, new Filter("LB=5;UB=1;").lastRc());
    assertEquals(Filter.FLT_NOVAL, new Filter("UB=x;").lastRc());
    assertEquals(Filter.FLT_REGEXPERR, new Filter("PAT=A{;").lastRc());
    assertEquals(Filter.FLT_PARSERR, new Filter("ORD=VA;HI=").lastRc());
  }

  @Test
  void listIsNarrowedBoundedLimitedAndOrdered()
  {
    // pattern, lower bound, the 2 highest, then by name
    assertEquals("SYSPAG,SYSPX", filtered("PAT=SYSP*;ORD=NA;LB=10;HI=2;"));
    assertEquals("SYSPAG,SYSPA1", filtered("PAT=SYSPA?;ORD=ND;"));
    assertEquals("DB2CTL,SYSRES", filtered("PAT=DB2CTL|SYSRES;ORD=VD;"));
    // the 2 lowest, by value descending; an upper bound
    assertEquals("SYSRES,SYSPA1", filtered("ORD=VD;LO=2;"));
    assertEquals("SYSPA1,SYSRES,SYSPAG", filtered("ORD=VA;UB=21;"));
    // with no lower bound, a value of 0 stays in the list
    ValueList zero = new ValueList();
    zero.addValue(new Value(0, "SYSZ", 0.0));
    assertTrue(new Filter(Filter.FLT_DEFAULT).filterList(zero));
    assertEquals(1, zero.size());
  }
}
