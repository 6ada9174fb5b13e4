/*
 * Computes the least common multiple of two ints with one static method.
 */
package com.ibm.gpm;

/* least common multiple of two values
 */
public class LCF {
    private final static
    String copyright =
	"(c) Copyright Acme Software 2000-2001.";


  /**
   * Scanning down from the smaller value, the first common divisor found is the greatest one. For
   * 12 and 18 that is 6, leaving 2 and 3, so the result is 6*3*2 = 36. If the smaller value is at
   * most 1, the plain product is returned.
   */
  public static int lcf(int v1, int v2) {
    int f = 1;
    int small = Math.min(v1, v2);
    int large = Math.max(v1, v2);
    for (int i = small; i > 1; i--) {
      if (0 == (large % i))
        if (0 == (small % i)) {
          large = large / i;
          small = small / i;
          f *= i;
        }
    }
    return f*large*small;
  }

}
