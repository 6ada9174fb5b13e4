/*
 * Callbacks that receive FrameEvent notices of frame and configuration changes.
 */
package com.ibm.gpm;

public interface ObservedFrame
{
   public abstract boolean frameChanged(FrameEvent event );
   public abstract boolean frameConfigChanged(FrameEvent event);
}
