package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The English bundle has a text for every key PMNLS reads (a missing key stops the program).
 */
class PMNLSTest
{
  @Test
  void englishBundleFillsEveryText() throws Exception
  {
    assertTimeoutPreemptively(Duration.ofSeconds(60), () -> PMNLS.main(new String[0]));
    Vector empty = new Vector();
    for (Field f : PMNLS.class.getFields())
      if (Modifier.isStatic(f.getModifiers()) && String.class == f.getType()
          && "".equals(f.get(null)))
        empty.addElement(f.getName());
    // MI_CLOSE is read from no key and used nowhere
    assertEquals("[MI_CLOSE]", empty.toString());
  }
}
