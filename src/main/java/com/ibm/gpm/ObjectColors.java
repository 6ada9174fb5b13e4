/*
 * Hands out colors for plotted objects from a fixed palette of ten. An instance either uses a
 * given array or fills ten slots from a static cursor shared by all instances, so consecutive
 * default instances begin at different palette entries. getColor wraps any index by the array
 * length.
 */
package com.ibm.gpm;

import java.awt.Color;

public class ObjectColors
{
    private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

    private int ivNumColors;
    Color[] ivColors;

    public static final int NUMBER_COLORS = 10;

    static Color []  cvStaticColors = new Color[NUMBER_COLORS];
    static 
    {
        cvStaticColors[0] =  Color.red;
        cvStaticColors[1] =  new Color(0x66ff33);   // light green
        cvStaticColors[2] =  new Color(0x00ffff);   // aqua
        cvStaticColors[3] =  new Color(0x660033);   // maroon
        cvStaticColors[4] =  new Color(0x0000ff);   // blue
        cvStaticColors[5] =  new Color(0xff00ff);   // magenta
        cvStaticColors[6] =  new Color(0x666600);   // olive
        cvStaticColors[7] =  new Color(0xcccd4f);   // khaki
        cvStaticColors[8] =  new Color(0x9999ff);   // light blue
        cvStaticColors[9] =  new Color(0x5b5b5b);   // dark grey
    }

    static int cv_nextColor = 0;




    /**
     * A given array is used as is and must not be empty, or getColor divides by zero.
     */
    public ObjectColors(Color[] colors)
    {
       if (null==colors)
       {
           ivNumColors = NUMBER_COLORS;
           ivColors = new Color[NUMBER_COLORS];
           for (int i=0; i<NUMBER_COLORS; i++)
           {
               ivColors[i] = getNextColor();
               System.out.println(""+i+" color "+ivColors[i].toString());
           }
       }
       else 
       {
          ivColors = colors;
          ivNumColors = ivColors.length;
       }
    }
    public ObjectColors()
    {
      this(null);
    }
    /**
     * Moves the shared cursor by one and returns that entry; once the cursor reaches 9 it is set
     * back to 0 before the increment.
     */
    public static Color getNextColor()
    {
        if (cv_nextColor>= NUMBER_COLORS-1)
        {
            cv_nextColor = 0;
        }
        return cvStaticColors[++cv_nextColor];
    }

    /**
     * Unlike getColor, the index is not wrapped and must lie inside the array.
     */
    public  void setColor(int idx, Color color)
    {
       ivColors[idx] = color;
    }

    /**
     * With 10 colors, index 13 gets color 3.
     */
    public Color getColor(int idx)
    {
       // A plot of more list names than colors uses the colors again.
       return ivColors[idx % ivNumColors];
    }
}
