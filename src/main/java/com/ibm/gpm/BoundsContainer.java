package com.ibm.gpm;

import java.awt.Component;
import java.awt.Rectangle;

/**
 *  Defines a method used to answer requests for bounds of components in
 *  a container that uses BoundsLayout as its layout manager.
 */
public interface BoundsContainer
{
  /**
   * Find the boundaries of a component.
   */
  public Rectangle getComponentBounds(Component component);
}
