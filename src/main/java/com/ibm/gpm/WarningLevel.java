package com.ibm.gpm;

/**
 * Warning level of a sampled value: 0 none, 1 warning, 2 severe.
 * The XML rows of a data server carry it as ex="N".
 */
public class WarningLevel
{
  private int ivLevel;

  public WarningLevel(int level)
  {
    ivLevel = level;
  }

  /**
   * Builds the level from the text of an ex="N" attribute; text that is no number gives 0.
   */
  public WarningLevel(String level)
  {
    try
    {
      ivLevel = Integer.parseInt(level.trim());
    }
    catch (NumberFormatException e)
    {
      ivLevel = 0;
    }
  }

  public int toInt()
  {
    return ivLevel;
  }
}
