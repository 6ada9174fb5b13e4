/*
 * Icon buttons of one shared fixed size: the first one built sets the size to its icon plus 8
 * pixels each way (a 16x16 icon gives 24x24), and later ones reuse it. Minimum, preferred and
 * maximum size all return it.
 */
package com.ibm.gpm;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ChartCtlButton extends JButton
{
   private static final String COPYRIGHT =
   "(c) Copyright IBM Corporation 2000-2001.";

   private static Dimension cvBSize;

   public ChartCtlButton(ImageIcon icon)
   {
      super(icon);

      if (null==cvBSize)
         cvBSize = new Dimension(icon.getIconWidth()+8, icon.getIconHeight()+8);

      setPreferredSize(cvBSize);
   }

   public Dimension getPreferredSize()
   {
      return cvBSize;
   }

   public Dimension getMinimumSize()
   {
      return cvBSize;
   }

   public Dimension getMaximumSize()
   {
      return cvBSize;
   }
}
