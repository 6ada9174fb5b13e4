/*
 * Integer constants for the result codes of the RMF DDS host calls, grouped by the section
 * comments into DSE return codes (100-155), M3E and DB2 ODS codes (200-226), a PER code of 1, and
 * DB2 connection and response issues (301-334).
 */
package com.ibm.gpm.pm;

/**
 * Hold the result codes of the RMF DDS host calls.
 */
public class DDSRMFErr
{
  private final static String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";

  // 1 DSE handling
  public static final int EC_DSE = 100;

  // 1.1 Return Code handling

  public static final int EC_101 = 101;
  /**
   * Each EC_nnn constant holds the number nnn; the RMF table in DDSErrMsg turns such a code into
   * message GPM(nnn+1400)I, so EC_102 gives GPM1502I.
   */
  public static final int EC_102 = 102;
  /**
   * Code 103 is skipped, and the RMF table has no entry for it either.
   */
  public static final int EC_104 = 104;
  public static final int EC_105 = 105;
  public static final int EC_106 = 106;
  public static final int EC_107 = 107;
  public static final int EC_109 = 109;
  public static final int EC_111 = 111;
  public static final int EC_112 = 112;
  public static final int EC_151 = 151;
  public static final int EC_152 = 152;
  public static final int EC_153 = 153;
  public static final int EC_154 = 154;
  public static final int EC_155 = 155;

  // 2 M3E

  public static final int EC_M3E = 200;

  // 2.1 DB2 ODS handling

  public static final int EC_201 = 201;
  /**
   * These share the 200 range with EC_M3E; gaps such as 208 to 211 have no constant.
   */
  public static final int EC_202 = 202;
  public static final int EC_203 = 203;
  public static final int EC_204 = 204;
  public static final int EC_205 = 205;
  public static final int EC_206 = 206;
  public static final int EC_207 = 207;
  public static final int EC_212 = 212;
  public static final int EC_215 = 215;
  public static final int EC_217 = 217;
  public static final int EC_219 = 219;
  public static final int EC_220 = 220;
  public static final int EC_221 = 221;
  public static final int EC_222 = 222;
  public static final int EC_223 = 223;
  public static final int EC_224 = 224;
  public static final int EC_225 = 225;
  public static final int EC_226 = 226;

  // PER RC

  public static final int EC_PER = 1;

  // 3 Issues with RMF DDS 

  // 3.1 Connection issues with DB2

  public static final int EC_301 = 301;
  public static final int EC_302 = 302;
  public static final int EC_303 = 303;
  public static final int EC_304 = 304;
  public static final int EC_305 = 305;
  public static final int EC_306 = 306;
  public static final int EC_309 = 309;
  public static final int EC_310 = 310;
  public static final int EC_311 = 311;
  public static final int EC_312 = 312;
  public static final int EC_313 = 313;
  public static final int EC_314 = 314;
  public static final int EC_315 = 315;
  public static final int EC_316 = 316;
  public static final int EC_317 = 317;
  /**
   * EC_318 and EC_319 have no entry in the RMF table of DDSErrMsg, unlike the codes before them in
   * this group.
   */
  public static final int EC_318 = 318;
  public static final int EC_319 = 319;

  // 3.2 Issues with responses from DB2

  public static final int EC_330 = 330;
  public static final int EC_331 = 331;
  public static final int EC_332 = 332;
  /**
   * EC_334 also has no RMF table entry, and 333 is not defined.
   */
  public static final int EC_334 = 334;

}
