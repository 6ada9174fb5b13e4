package com.ibm.gpm.pm;

import com.ibm.gpm.ResType;

/**
 * Resource types used by RMF.
 *
 */
public class RMFResType extends ResType
{
  /**
   * The copyright string.
   */
  private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

  public static final String PRODID_RMF = "RMF";

  /**
   * Return the Id for this Monitor product.
   */
   public static final String prodId() {
     return PRODID_RMF;
   } //prodId


/**
 * Try making an RMF resource type.
 */
   RMFResType(String resTypeId) {
     // The type is tied to product id "RMF", the same id RMFPMResource passes to
     // ResType.resTypeFromIds.
     super(resTypeId, PRODID_RMF);
   }
}
