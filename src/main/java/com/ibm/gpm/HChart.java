package com.ibm.gpm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
* Horizontal chart.
*/
public class HChart extends Chart
{
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  /** Pixel height of the axis at the bottom of the active area. */
  int ivXAxisH;

  /**
  * Create a chart.
  *
  * @param aChart the chart that we are updating or copying
  */
  HChart( Chart aChart )
  {
    super( aChart, 1 );
    PMFrame.addPMPropertyListener( this );
  }

  /**
  * Create a chart using sample spec vector and settings
  *
  * @param sampleSpecs vector of series sample specs
  * @param sampleSettings th sample setting to use
  */
  HChart( Vector sampleSpecs, SampleSettings sampleSettings )
  {
    super( sampleSpecs, sampleSettings, 1 );
    PMFrame.addPMPropertyListener( this );
  }

  /**
  * Get the pixel width of the part of the chart drawn before the Y axis.
  *
  * @param fm font metrics used to determine width
  * @param offset the offset from the front end
  * @param maxLabelWidth max width of the points width the axis
  */
  protected int getFrontSpace( FontMetrics fm, int offset, int maxLabelWidth )
  {
    // Maximum width of a scale label.
    int maxWidth = Math.max( fm.stringWidth( (new StringBuffer()).append(4).append( ivStrScale[ ivNumTicks-1 ]).toString()), fm.stringWidth( "xx/xx" ));
    // Add in the offset.
    return( offset + maxWidth );
  }

  /**
  * Initialize stuff that cannot change. Only called once.
  */
  protected void initInvariants(  )
  {
    makeFont(  );
  }

  /**
  * Derive and establish values for members ivXAxisL, ivPointRange,
  * ivPointWidth, ivXAxisH, ivLabelH, ivLegendStartH.
  *
  * @param offset the offset from the top end
  * @param size the width, height of the panel
  */
  protected void getXYDimensions( Dimension offset, Dimension size )
  {
    // The X axis gets the panel width less the front space and 4 pixels of margin on each side. A
    // width of 400 with a front space of 50 gives 342.
    ivXAxisL = size.width - ivFrontSpace - 4 - 4;   // Pixel length of X axis.
    // Draw multiple series in this much X space.
    if ( !isList(  ))
      ivPointRange = Math.max( ivNumSeries * 2, ivMaxLabelWidth );
    else
      ivPointRange = Math.max( ivNumNames * 2, ivMaxLabelWidth );
    // Draw each point this wide, for each series.
    if ( 0 != ivNumSeries )
      ivPointWidth = Math.max( 2, Math.min( ivValueLabelWidth, ivPointRange / ivNumSeries ));
    else
      ivPointWidth = 2;
    // Leave room for the legend rows and axis labels.
    ivXAxisH = size.height - offset.height - ( ivLegendRows + 1 ) * ivFontHeight - ( ivFontHeight << 1 ) - 2;
    // A height of 300, an offset of 20, two legend rows and a 12 pixel font give ivXAxisH = 300 -
    // 20 - 36 - 24 - 2 = 218. A list takes one more font row for its names.
    if ( isList(  ))
      ivXAxisH -= ivFontHeight;
    // Axis labels sit one font row below the axis. The legend starts 2 pixels below the labels,
    // and one more row down for lists.
    ivLabelH = ivXAxisH + ivFontHeight;
    ivLegendStartH = ivLabelH + 2;
    if ( isList(  ))
      ivLegendStartH += ivFontHeight;
  } // getXYDimensions

  /**
  * Draw the X axis.
  *
  * <pre>
  * Scale....
  *  |
  *  !
  *  !
  *  !-------------------------------- X axis.
  * </pre>
  *
  * @param g graphics context
  * @param offset the offset from the top end of the panel
  */
  protected void drawAxis( Graphics g, Dimension offset )
  {
    // Draw X axis at right angle to Y axis.
    g.drawLine( ivFrontSpace, ivXAxisH, ivFrontSpace + ivXAxisL, ivXAxisH );

    // Num values displayable based on space for X axis.
    ivNumDispValues = ivXAxisL / ( ivPointRange + ivPointSpace );
    // ivNumDispValues uses integer division: 342 pixels at 40 + 5 per value gives 7. A list never
    // shows more positions than it has names.
    if ( isList(  ))
      ivNumDispValues = Math.min( ivNumNames, ivNumDispValues );

    // If fewer data values remain past ivValueOffset than can be
    // displayed, move ivValueOffset back to fill the display.
    // For lists, ivValueOffset provides display indexing, not data indexing.
    if ( !isList(  ))
    {
      // With an offset of 95, 7 values shown and 100 samples, this gives 2. The offset moves back
      // to 93 so the last 7 samples fill the axis, and it never drops below 0.
      int previousToShow = ivValueOffset + ivNumDispValues - ivSeriesLength;
      if ( previousToShow > 0 )
      {
        ivValueOffset = Math.max( ivValueOffset - previousToShow, 0 );
      }
    }

    // Scale point values to fit height.
    ivScaleFactor = ( ivXAxisH - ivFontHeight - offset.height ) / ivScaleMax;
    // Length of public axis. Use this to set YSCALE colors.
    ivYAxisL = (int)( ivScaleMax * ivScaleFactor );

    // Draw Y axis (public axis).
    g.drawLine( ivFrontSpace, ivXAxisH, ivFrontSpace, ivXAxisH - ivYAxisL );
  } // drawAxis

  /**
  * Set detection rectangle for popup.
  */
  protected void getPopupDetectionRect(  )
  {
    // The popup area spans the full X axis length and the Y axis height.
    ivRectValues.setBounds( ivFrontSpace, ivXAxisH - ivYAxisL,
                            ivXAxisL, ivYAxisL );
  } // getPopupDetectionRect

  /**
  * Draw the scale.
  *
  * @param g graphics context
  * @param offset the offset from the top end
  */
  protected void drawScaleAndDate( Graphics g, Dimension offset )
  {
    // This also keeps the tick step below from dividing by zero.
    if ( 0 >= ivXAxisH )
      return;

    // Scale for horizontal involves ivNumTicks.
    int tickIncrement = Math.max( ivNumTicks * ( ivFontHeight + 4 ) / ivXAxisH, 1 );
    // With 10 ticks and a 12 pixel font, each label needs 16 pixels. That is 160 pixels over an 80
    // pixel axis, giving a step of 2, so every second tick is drawn. The step is at least 1.
    for ( int i = 0; i < ivNumTicks; i += tickIncrement )
    {
      // Draw scale label and tic. Tick start from right angle of Y axis.
      int tickHeight = ivXAxisH - (int)( ivTickFraction * ivScaleFactor * i );
      g.setColor( Color.black );    // Tic mark black.
      g.drawLine( ivFrontSpace - 4, tickHeight, ivFrontSpace, tickHeight );
      // Draw scale label in scale color.
      if ( 0 < i )
      {
        // Tick 0 lies on the X axis, so it gets a tick mark but no label.
        g.setColor( COLOR_YSCALE ); // For scale label.
        // Scale label right justified left of the public axis,
        // aligned with the scale tic mark.
        int numberHeight = tickHeight + ivFontDescent ;
        // The label is right-aligned 4 pixels left of the Y axis, with its baseline at the tick
        // plus the font descent.
        int numberStart = ivFrontSpace - 4 - ivFontMetrics.stringWidth( ivStrScale[i] );
        g.drawString( ivStrScale[i], numberStart, numberHeight );
      }
    }
    g.setColor( Color.black );      // Axis color.

    // If there are no rx'd values, then indicate that list is empty.
    if ( isList(  ) && ( 0 == ivNumDispValues ))
    {
      g.setColor( Chart.COLOR_XLABEL );
      g.drawString( PMNLS.EMPTY_LIST_NAME, ivFrontSpace + 4, ivLabelH );
    }
  } // drawScaleAndDate

  /**
  * Get the first value start (beginning of a draw range).
  *
  * @return x pixel location
  */
  protected int getValueStart(  )
  {
    return( ivFrontSpace + 4 );
  }

  /**
  * Draw the x label for a range of a bar, line or pie point.
  *
  * @param g graphics context
  * @param index the index of the range values
  * @param x the beginning x location after the axis
  * @param y the y location
  * @param offset the offest from the top end
  */
  protected void drawXLabel( Graphics g, int index, int x, int y, Dimension offset )
  {
    g.drawString( getLabel( index ), x, y );
  } // drawXLabel

  /**
  * Get the y of the given value.
  *
  * @param value the double value
  * @return the y location of the value
  */
  protected int getYFromValue( double value )
  {
    // Double.MIN_VALUE is drawn on the axis as zero height, not as a tiny positive value.
    return( ( Double.MIN_VALUE == value ) ? ivXAxisH : ( ivXAxisH - (int)( value * ivScaleFactor )));
  }

  /**
  * Draw a bar.
  *
  * @param g graphics context
  * @param index the index of the range values
  * @param cx the x location of the range
  * @param cy the height y location
  * @param warn whether or not this bar is in a warning range
  */
  protected void drawBar( Graphics g, int index, int cx, int cy, int warn )
  {
    Color oldColor = g.getColor();
    // The bar is split into three strips: xx = ivPointWidth / 5 on each side and the rest in the
    // middle. A width of 10 gives 2, 6 and 2. Below a width of 5, xx is 0 and the side strips
    // vanish.
    int xx = ivPointWidth / 5;
    // A warn of 2 draws red side strips, and any other nonzero value draws yellow ones. The middle
    // strip keeps the caller's color, which is restored after each side strip.
    if ( 0 != warn )
    {
      if ( 2 == warn )
        g.setColor( Color.red );
      else
        g.setColor( Color.yellow );
      g.fill3DRect( cx + index * ivPointWidth, cy, xx, ivXAxisH-cy, true );
      g.setColor( oldColor );
    }
    // cx moves past each strip, while index * ivPointWidth shifts the whole bar into its series
    // slot.
    cx += xx;
    // Draw each data point as filled three dimensional rectangle.
    g.fill3DRect( cx + index * ivPointWidth, cy, ivPointWidth - 2*xx, ivXAxisH-cy, true );
    cx += ivPointWidth - 2*xx;
    // If a threshold is crossed, draw the right edge in the warning color
    if ( 0 != warn )
    {
      if ( 2 == warn )
        g.setColor( Color.red );
      else
        g.setColor( Color.yellow );
      g.fill3DRect( cx + index * ivPointWidth, cy, xx, ivXAxisH-cy, true );
      g.setColor( oldColor );
    }
  } // drawBar

  /**
  * Draw a value (bar or a sample point).
  *
  * @param g graphics context
  * @param strValue string value to be drawn
  * @param index value index of the range added too
  * @param cx starting cx location of the range
  * @param cy cy location of the value
  */
  protected void drawValue( Graphics g, String strValue, int index, int cx, int cy )
  {
    g.drawString( strValue, cx + index * ivPointWidth, cy - ivFontDescent );
  }

  /**
  * Determine if mouse is over point or bar.
  *
  * @param mousePoint location of cursor
  * @return the series index under the cursor, or -1
  */
  protected int indexFromValues( Point mousePoint )
  {
    // Walks the displayed positions and series in drawing order and returns the first rectangle
    // that contains the mouse.
    for ( int i = 0; i < ivNumDispValues; i++ )
    {
      // Cx = beginning x location.
      int cx = ivFrontSpace + ( ivPointRange + ivPointSpace ) * i + 4;
      for ( int j = 0; j < ivNumSeries; j++ )
      {
        // Cy = height.
        int cy =  ivXAxisH;
        double value;
        // The value index is the sample offset into series.
        if ( !isList(  ))
          value = getSeriesAt( j ).getDoubleValueAt( ivValueOffset + i );
        else
          value = getListSeriesAt( j ).getDoubleValueAt( ivNames[ i ], ivValueOffset );
        // Missing values are treated separately.
        if ( !Double.isNaN( value ))
        {
          // Treated as zero height, as in getYFromValue.
          if ( Double.MIN_VALUE != value )
            cy -= (int)( value * ivScaleFactor );
        }
        else
          cy = 0; // Don't draw the bar at all, show NA
        switch ( ivDispType )
        {
          // For bars, the hit area runs from one font height above the bar top, which covers the
          // value label, down to the axis.
          case DISP_BAR:
            ivTestRect.setBounds(
              cx + j * ivPointWidth, cy - ivFontHeight,
              ivPointWidth, ivXAxisH - cy + ivFontHeight );
            break;
          // For points, the hit area is a square of ivPointWidth centered on the point.
          case DISP_LINE:
            ivTestRect.setBounds(
              cx - ( ivPointWidth >> 1 ) + j * ivPointWidth, cy - ( ivPointWidth >> 1 ),
              ivPointWidth, ivPointWidth );
            break;
          default:
            break;
        }
        if ( ivTestRect.contains( mousePoint ))
        {
          // Memberize.
          ivSeriesIndex = j;
          // For a series, the value index is the sample position, offset + i. For a list, only the
          // offset is kept and the selected name identifies the row.
          ivValueIndex = ivValueOffset;
          if ( !isList(  ))
            ivValueIndex += i;
          else
            ivSelectedName = ivNames[i];

          return( ivSeriesIndex );
        }
      }
    }

    // Memberize.
    ivSeriesIndex = -1;
    // A series index of -1 means no hit; ivValueIndex and ivSelectedName keep their previous
    // values.
    return( -1 );
  } // indexFromValues
}
