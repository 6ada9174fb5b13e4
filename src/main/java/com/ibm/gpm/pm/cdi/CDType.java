package com.ibm.gpm.pm.cdi;

/**
 *  CDType contains CDI field types and sizes. 
 */
public class CDType
{ 
  /** Copyright notice. */
  private static final String COPYRIGHT =
    "(c) Copyright Example Vendor 2000-2001.";

  /** CDIFields overhead. */
  public static final int Overhead = 6;

  /** Size of CDIInt. */
  public static final int IntLen = Overhead+4;

  /** Size of CDIShort. */
  public static final int ShortLen = Overhead+2;

  /** Size of CDIChar. */
  public static final int CharLen = Overhead+1;

  /** Size of CDIHuge. */
  public static final int HUGE = 600;
  
  /** Size of CDIHuge inclusive Overhead. */
  public static final int OHUGE = HUGE+Overhead;
  
  /** Size of CDILarge. */
  public static final int LARGE = 64;
  
  /** Size of CDILarge inclusive Overhead. */
  public static final int OLARGE = LARGE+Overhead;
  
  /** Size of CDISmall. */
  public static final int SMALL = 8;

  /** Size of CDISmall inclusive Overhead. */
  public static final int OSMALL = SMALL+Overhead;
  
  /** Size of CDIMedium. */
  public static final int MEDIUM = 32;

  /** Size of CDIMedium inclusive Overhead = 38. */
  public static final int OMEDIUM = MEDIUM+Overhead;
  
  /** Size of CDIManager Values. */
  public static final int VNAME = LARGE;

  /** Size of CDIManager Values inclusive Overhead. */
  public static final int OVNAME = VNAME+Overhead;
  
  /** Size of CDI Values. */
  public static final int VALUE = 16;

  /** Size of CDI Values inclusive Overhead = 22. */
  public static final int OVALUE = VALUE+Overhead;
  
  /** Size of CDI Time field. */
  public static final int TIME = 16;
  
  /** Size of CDI Time field inclusive Overhead = 22. */
  public static final int OTIME = TIME + Overhead;
  
  /** Maximum value of CDI times. */
  public static final short TIMES_MAX = 10;

  /** Final value of CDI times. */
  public static final short TIMES_FNL = 16;

  /** General length of CDI time = 42. */
  public static final short TIMES_LEN = 42;
  
  /** General size of CDI times = 48. */
  public static final short TIMES_SIZE = (short) (Overhead + TIMES_LEN);

  /** Size of CDIValSm field. 108 */
  public static final int VALSM_SIZE = 108;
  
  /** Size of CDIItextReq/Rsp. 86 */
  public static final int ITEXT_SIZE = 86;
  
  /** Size of CDIQnameReq/Rsp. 184 */
  public static final int QNAME_SIZE = 184;  
  
  /** Size of CDICrscReq/Rsp. 198 */
  public static final int CRSC_SIZE = 198;
  
  /** Undefined value. */
  public static final int UNDEFINED = -1;
  
  /** MONITOR definition. */
  public static final short MONITOR = 1;

  /** ANALYSIS definition. */
  public static final short ANALYSIS = 2; 
}
