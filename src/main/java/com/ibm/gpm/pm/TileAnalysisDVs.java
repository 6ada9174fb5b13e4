package com.ibm.gpm.pm;

import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PerfDesk;

import java.awt.Dimension;

/**
 * Tiles the DataView frames of a Perf Desk over the given size. Posted with
 * SwingUtilities.invokeLater, so it runs after the desk's frames have been added.
 */
public class TileAnalysisDVs implements Runnable
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  private PerfDesk  ivPerfDesk;
  private Dimension ivSize;

  public TileAnalysisDVs(PerfDesk perfDesk, Dimension size)
  {
    ivPerfDesk = perfDesk;
    ivSize = size;
  }

  public void run()
  {
    // The size is passed because the tab of a just opened desk may not be laid out yet.
    PMFrame.getFrame().tiledDataView(ivPerfDesk, ivSize);
  }
}
