/*
 * Stand-in: this class replaces the regular expression class of an outside XML toolkit
 * that no package registry serves. It has only the members the project calls
 * (util/Filter) and hands the work on to java.util.regex.
 */
package com.ibm.xml.omake;

import java.util.regex.Pattern;

public class Regexp
{
  private Pattern ivPattern;

  /**
   * Compiles the pattern; a pattern that does not compile throws an exception.
   */
  public Regexp(String pattern)
  {
    ivPattern = Pattern.compile(pattern);
  }

  /**
   * True if the whole string matches the pattern.
   */
  public boolean exactMatch(String str)
  {
    return ivPattern.matcher(str).matches();
  }
}
