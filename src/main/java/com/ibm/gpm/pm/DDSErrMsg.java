/*
 * Supplies the message tables for this ErrMsg subclass. A single shared instance returns, through
 * compIdMaps, a list that pairs each component number with a table from return code to message id
 * and a class name. Each table, and the list itself, closes with an end sentinel (MsgMap.end,
 * CompIdMap.end), so new entries belong before it. A code only has a meaning together with its
 * component number: 303 is GPM1401I in the table for component 3 but GPM1703I in the table for
 * component 6.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.util.CompIdMap;
import com.ibm.gpm.util.ErrMsg;
import com.ibm.gpm.util.MsgMap;

public class DDSErrMsg extends ErrMsg
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Private, so the only instance is cvErrMsg, reached through getDDSErrMsg.
   */
  private DDSErrMsg()
  {
  } // singleton constructor
  private static DDSErrMsg cvErrMsg = new DDSErrMsg();
  public static final DDSErrMsg getDDSErrMsg()
  {
    return cvErrMsg;
  }

  /**
   * Table for component 1; besides the positive code 1 it also maps -1.
   */
  private static final MsgMap[] cvMsgMapDDS =
  {
    new MsgMap(-1, "GPM1102I"),
      new MsgMap(1, "GPM1103I"),
      MsgMap.end
  };

  /**
   * Table for component 3; entries are not sorted by code (303, 304, 307, then 141).
   */
  private static final MsgMap[] cvMsgMapWCom =
  {
    new MsgMap(303, "GPM1401I"),
      new MsgMap(304, "GPM1402I"),
      new MsgMap(307, "GPM1403I"),
    new MsgMap(141, "GPM1404I"),
    new MsgMap(147, "GPM1405I"),
    new MsgMap(150, "GPM1406I"),
      new MsgMap(305, "GPM1407I"),
    MsgMap.end
  };

  private static final MsgMap[] cvMsgMapHCom =
  {
    new MsgMap(315, "GPM1451I"),
      new MsgMap(322, "GPM1452I"),
      new MsgMap(321, "GPM1453I"),
      new MsgMap(343, "GPM1454I"),
      new MsgMap(11, "GPM1455I"),
    MsgMap.end
  };

  /**
   * Table for component 6. Each code from 100 to 332 maps to message number code plus 1400 (212
   * gives GPM1612I), while code 1 maps to GPM1700I. The keys match the constants in DDSRMFErr,
   * except 318, 319 and 334, which have no entry here.
   */
  private static final MsgMap[] cvMsgMapRMF =
  {
    new MsgMap(100, "GPM1500I"),
      new MsgMap(101, "GPM1501I"),
      new MsgMap(102, "GPM1502I"),
      new MsgMap(104, "GPM1504I"),
      new MsgMap(105, "GPM1505I"),
      new MsgMap(106, "GPM1506I"),
      new MsgMap(107, "GPM1507I"),
      new MsgMap(109, "GPM1509I"),
      new MsgMap(111, "GPM1511I"),
      new MsgMap(112, "GPM1512I"),
      new MsgMap(151, "GPM1551I"),
      new MsgMap(152, "GPM1552I"),
      new MsgMap(153, "GPM1553I"),
      new MsgMap(154, "GPM1554I"),
      new MsgMap(155, "GPM1555I"),
    new MsgMap(200, "GPM1600I"),
      new MsgMap(201, "GPM1601I"),
      new MsgMap(202, "GPM1602I"),
      new MsgMap(203, "GPM1603I"),
      new MsgMap(204, "GPM1604I"),
      new MsgMap(205, "GPM1605I"),
      new MsgMap(206, "GPM1606I"),
      new MsgMap(207, "GPM1607I"),
      new MsgMap(212, "GPM1612I"),
      new MsgMap(215, "GPM1615I"),
      new MsgMap(217, "GPM1617I"),
      new MsgMap(219, "GPM1619I"),
      new MsgMap(220, "GPM1620I"),
      new MsgMap(221, "GPM1621I"),
      new MsgMap(222, "GPM1622I"),
      new MsgMap(223, "GPM1623I"),
      new MsgMap(224, "GPM1624I"),
      new MsgMap(225, "GPM1625I"),
      new MsgMap(226, "GPM1626I"),
      new MsgMap(1, "GPM1700I"),
      new MsgMap(301, "GPM1701I"),
      new MsgMap(302, "GPM1702I"),
      new MsgMap(303, "GPM1703I"),
      new MsgMap(304, "GPM1704I"),
      new MsgMap(305, "GPM1705I"),
      new MsgMap(306, "GPM1706I"),
      new MsgMap(309, "GPM1709I"),
      new MsgMap(310, "GPM1710I"),
      new MsgMap(311, "GPM1711I"),
      new MsgMap(312, "GPM1712I"),
      new MsgMap(313, "GPM1713I"),
      new MsgMap(314, "GPM1714I"),
      new MsgMap(315, "GPM1715I"),
      new MsgMap(316, "GPM1716I"),
      new MsgMap(317, "GPM1717I"),
      new MsgMap(330, "GPM1730I"),
      new MsgMap(331, "GPM1731I"),
      new MsgMap(332, "GPM1732I"),
    MsgMap.end
  };

  /**
   * Table for component 5: code n maps to GPM18nn, so 4 gives GPM1804I; codes 3 and 8 have no
   * entry.
   */
  private static final MsgMap[] cvMsgMapHost =
  {
    new MsgMap(1, "GPM1801I"),
      new MsgMap(2, "GPM1802I"),
      new MsgMap(4, "GPM1804I"),
      new MsgMap(5, "GPM1805I"),
      new MsgMap(6, "GPM1806I"),
      new MsgMap(7, "GPM1807I"),
      new MsgMap(9, "GPM1809I"),
      new MsgMap(10, "GPM1810I"),
      new MsgMap(11, "GPM1811I"),
      new MsgMap(12, "GPM1812I"),
      new MsgMap(13, "GPM1813I"),
      new MsgMap(14, "GPM1814I"),
      new MsgMap(15, "GPM1815I"),
      MsgMap.end
  };

  /**
   * Component numbers run 1, 3, 4, 6, 5 here, neither in order nor including 2; each entry also
   * names a class by its full name as a string.
   */
  private static final CompIdMap[] cvCompIdMaps =
  {
    new CompIdMap(1, cvMsgMapDDS,
      "com.ibm.gpm.pm.ResDDS"),
      new CompIdMap(3, cvMsgMapWCom,
        "com.ibm.gpm.pm.com.ResWCom"),
      new CompIdMap(4, cvMsgMapHCom,
        "com.ibm.gpm.pm.com.ResHCom"),

      new CompIdMap(6, cvMsgMapRMF,
        "com.ibm.gpm.pm.ResRMF"),

      new CompIdMap(5, cvMsgMapHost,
        "com.ibm.gpm.pm.ResHost"),

    CompIdMap.end
  };

  /**
   * Hands the base class this component list; it returns the shared static array itself, so a
   * change made through it would affect every later use.
   */
  protected final CompIdMap[] compIdMaps()
  {
    return cvCompIdMaps;
  }
}
