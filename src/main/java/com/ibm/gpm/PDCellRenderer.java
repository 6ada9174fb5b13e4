package com.ibm.gpm;

/**
 * Renders a node of the PerfDesk tree: a PerfDesk folder or a PerfDesk, with the text,
 * icon and color the PerfDesk gives (blue while it is open).
 */
public class PDCellRenderer extends PMObjectCellRenderer
{
}
