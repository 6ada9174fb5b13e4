package com.ibm.gpm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 *  Allows components to be (re)sized and positioned directly by the
 *  container, which must be a BoundsContainer.
 */
public class BoundsLayout implements LayoutManager
{
   private static final String COPYRIGHT ="(c) Copyright IBM Corporation 2000-2001.";

   /**
    * Adds the specified component to the layout, using the specified
    * name.
    *
    * @param s the name
    * @param c the component to be added
    */
    public void addLayoutComponent(String s, Component c)
    {
       // we choose not to implement this
    }

   /**
    * Lays out the specified container.
    *
    * @param c the container to be laid out
    */
   public void layoutContainer(Container c)
   {
      Component      children[]       = c.getComponents();
      // Throws ClassCastException unless the container implements BoundsContainer.
      BoundsContainer bc               = (BoundsContainer)c;
      Rectangle       compBounds       = null;

      for (int i=0; i<children.length; i++)
      {
         compBounds = bc.getComponentBounds(children[i]);

            children[i].setBounds(compBounds);
      }
   }

   /**
    * Calculates the minimum size dimensions for the specified container, given
    * the components it contains.
    *
    * @param c the container to be laid out
    * @see #preferredLayoutSize
    */
   public Dimension minimumLayoutSize(Container c)
   {
      int height   = 0;
      int width    = 0;

      Component       children[]   = c.getComponents();
      BoundsContainer bc           = (BoundsContainer)c;
      // The union starts from an empty rectangle at 0,0, so the origin is always included. For
      // example, one child at (10,10,50,20) gives 60 x 30.
      Rectangle       compBounds   = new Rectangle();

      for (int i=0; i<children.length; i++)
         compBounds = compBounds.union(bc.getComponentBounds(children[i]));

      return new Dimension(compBounds.width, compBounds.height);
   }

   /**
    * Returns the preferred dimensions for this layout given the components in
    * the specified container.
    *
    * @param c the container to be laid out
    * @see #minimumLayoutSize
    */
   public Dimension preferredLayoutSize(Container c)
   {
      // Preferred size is the same as minimum size, because the bounds are fixed by the container.
      return minimumLayoutSize(c);
   }


   /**
    * Removes the specified component from the layout.
    *
    * @param c the component to be removed
    */
   public void removeLayoutComponent(Component c)
   {
      // we choose not to implement this
   }

}
