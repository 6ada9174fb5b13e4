package com.ibm.gpm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * This class paints a vertical chart in the PMChart container.
 *
 * @see Chart
 */
public class VChart extends Chart {
//--------------------
//----- Constants ----
//--------------------
    private static final String COPYRIGHT =
        "(c) Copyright Example Vendor 2000-2001.";

//----------------------
//----- Attributes -----
//----------------------
    int     ivXAxisStart;             // The top of axis label
    int     ivXAxisEnd;               // The bottom of axis label

//---------------------
//----- Operations ----
//---------------------
    /**
     * Constructor
     *
     * @param aChart the Chart to wrap
     */
    VChart(Chart aChart)
    {
        super(aChart, 2);
        PMFrame.addPMPropertyListener(this);
    }

    /**
     * Constructor
     *
     * @param sampleSpecs the sample specifications
     * @param sampleSettings the sample settings
     */
    VChart(final Vector sampleSpecs, final SampleSettings sampleSettings)
    {
        super(sampleSpecs, sampleSettings, 2);
        PMFrame.addPMPropertyListener(this);
    }

//PROTECTED OPERATIONS
    /**
     * Get the needed front space
     *
     * @param fm FontMetrics used for calculation
     * @param totalLabelWidth additional offset added to the front space
     * @param maxLabelWidth max width of the index strings
     * @return The front space needed for point labels + some space
     */
    protected final int getFrontSpace(final FontMetrics fm, final int totalLabelWidth,
                                      final int maxLabelWidth)
    {
        // Front space is the widest index label, an 8 pixel gap and the extra offset; widest 40
        // with offset 12 gives 60.
        return maxLabelWidth + 8 + totalLabelWidth;
    }

    /**
     * Initialize invariants used in paint()
     */
    protected void initInvariants()
    {
        makeFont();
        // Each series bar is one font height thick, but never under 2 pixels; a 12 pixel font
        // gives 12 pixel bars.
        ivPointWidth = Math.max(2, ivFontHeight);
    }

    /**
     * Calculate XY dimensions
     *
     * @param offset X/Y position of the chart section
     * @param size Dimensions of the chart section
     */
    protected void getXYDimensions(Dimension offset, Dimension size)
    {
        // maximum amount of space alloted for lengthwise calculation
        ivXAxisStart = 4 + ivFontHeight + 4
                       + offset.height;
        // The value axis runs horizontally; its length is what is left of the width after front
        // space, value labels and a 4 pixel margin.
        ivYAxisL = size.width - ivFrontSpace - ivValueLabelWidth - 4;
        // One category row holds a bar for every series, stacked top to bottom.
        ivPointRange = ivNumSeries * ivPointWidth;

        // available length for bar display
        ivXAxisL = size.height
                 - ivXAxisStart
                 - (ivLegendRows + 1) * ivFontHeight
                 - ivFontHeight     // for XScale
                 - 2;               // safety

        // The top area is 4 px, one font row for the scale numbers, then 4 px, below
        // offset.height. Font 12 and offset 10 give a start of 30; with height 300 and 2 legend
        // rows, the category length is 300-30-36-12-2 = 220.
        ivXAxisEnd = ivXAxisL + ivXAxisStart;
        // The legend starts 2 pixels below the last category row.
        ivLegendStartH = ivXAxisEnd + 2;
    }

    /**
     * Draw X and Y axis
     *
     * @param g Graphics context to use for drawing
     * @param offset X/Y position of the chart section
     */
    protected void drawAxis(final Graphics g,
                            Dimension offset)
    {
        // Category axis: a vertical line at the left edge of the bar area.
        g.drawLine(ivFrontSpace,
                   ivXAxisStart,
                   ivFrontSpace,
                   ivXAxisStart + ivXAxisL);

        // X AXIS
        ivNumDispValues = ivXAxisL / (ivPointRange + ivPointSpace);

        // Number of category rows that fit, e.g. 220 / (24 + 6) = 7; ivPointRange + ivPointSpace
        // must not be 0.
        if(isList())
        {
            // In list mode there is at most one row per name.
            ivNumDispValues = Math.min(ivNumNames, ivNumDispValues);
        }

        if(!isList())
        {
            // adjust value/list (columns) offset, to shift right
            // if number left to display is less than available

            int previousToShow = ivValueOffset + ivNumDispValues - ivSeriesLength;

            // A positive count means the window runs past the last value; the offset moves back so
            // the window ends there, never below 0. Offset 10, 7 rows and length 14 give 3, so the
            // offset becomes 7.
            if(previousToShow > 0)
            {
                ivValueOffset = Math.max(ivValueOffset - previousToShow, 0);
            }
        }

        // Y AXIS
        ivScaleFactor = this.ivYAxisL / ivScaleMax;

        // This local shadows the field and holds the drawn axis length from scale max times the
        // pixels-per-unit factor.
        int ivYAxisL = (int)(ivScaleMax * ivScaleFactor);

        g.drawLine(ivFrontSpace,
                   ivXAxisStart,
                   ivFrontSpace + ivYAxisL,
                   ivXAxisStart);
    }

    /**
     * Get/set detection rectangle
     */
    protected void getPopupDetectionRect()
    {
        // Hit area for popups starts 4 pixels below the axis, matching getValueStart and
        // indexFromValues.
        ivRectValues.setBounds(ivFrontSpace, ivXAxisStart + 4, ivYAxisL, ivXAxisL);
    }

    /**
     * draw scale and  date
     *
     * @param g Graphics context to use for drawing
     * @param offset Position of y label
     */
    protected void drawScaleAndDate(final Graphics g, Dimension offset)
    {
        int i;
        int j;
        int numberHeight;

        numberHeight = ivXAxisStart - ivFontDescent;

        // Tick step that thins labels so each one plus 4 px fits the axis length, at least 1. 10
        // ticks of 30 px on a 100 px axis give a step of 3. ivYAxisL must not be 0.
        i = Math.max(ivNumTicks * (ivValueLabelWidth + 4) / ivYAxisL, 1);

        // ys should be in Chart current orientation, vertical
        for(j = 0; j < ivNumTicks; j += i)
        {
            // Ticks are placed horizontally, measured from the left edge of the bar area.
            int ys = ivFrontSpace + (int)(ivTickFraction * ivScaleFactor * j);

            // draw small lines
            g.setColor(Color.black);
            g.drawLine(ys, ivXAxisStart,
                       ys, ivXAxisStart - 4);

            // draw number
            if(0 < j)
            {
                // Only ticks after the first get a number; the zero tick has none.
                g.setColor(COLOR_YSCALE);
                g.drawString(ivStrScale[j], ys - 4, numberHeight - 4);
            }
        }

        // Empty list, display msg. where the label would normally go
        g.setColor(Color.black);
        // The empty-list message appears only in list mode when no name row fits.
        if(isList())
            if(0 == ivNumDispValues)
            {
                g.setColor(COLOR_XLABEL);
                g.drawString(PMNLS.EMPTY_LIST_NAME,
                             offset.width + 2,
                             ivXAxisStart + 4 + ivFontHeight);
            }
    }

    /**
     * Get the start of the values section
     *
     * @return The start of the values section
     */
    protected int getValueStart()
    {
        // Bars start 4 pixels below the axis; indexFromValues and the popup rectangle use the same
        // start.
        return ivXAxisStart + 4;
    }

    /**
     * Draw a label below the X axis
     *
     * @param g Graphics context to use for drawing
     * @param i Index of our point in the series
     * @param y position of x label
     * @param xx Position of x label
     * @param offset Position of y label
     */
    protected void drawXLabel(final Graphics g, final int i, final int y, int xx,
                              Dimension offset)
    {
        // The label is drawn at the left margin, one font height below y; xx is not used.
        g.drawString(getLabel(i), offset.width + 4, y + ivFontHeight);
    }

    /**
     * Get the Y value from the double value
     *
     * @param value the value which should be converted to Y
     * @return The y position of value
     */
    protected int getYFromValue(final double value)
    {
        // Double.MIN_VALUE marks "no value" and gives a zero-length bar.
        return (Double.MIN_VALUE == value) ? 0
               : (int)(value * ivScaleFactor);
    }

    /**
     * Draw a bar of the diagram
     *
     * @param g Graphics context to use for drawing
     * @param i Index of the corresponding series
     * @param y position of the value
     * @param xx Length of the bar
     * @param w status: 0 plain, 2 draws error (red) edges, otherwise warning (yellow) edges
     */
    protected void drawBar(final Graphics g,
                           final int i,
                           int y,
                           final int xx,
                           final int w)
    {
        final Color oldColor = g.getColor();
        // Status edges are a sixth of the bar thickness each: 12 gives 2 px edges and an 8 px
        // body. Below 6 the edges are 0 px.
        final int mm = ivPointWidth / 6;

        if(w != 0)
        {
            if(w == 2)
            {
                g.setColor(Color.red);
            }
            else
            {
                g.setColor(Color.yellow);
            }

            g.fill3DRect(ivFrontSpace + 1,
                         y + i * ivPointWidth,
                         xx,
                         mm,
                         true);
            // Restore the caller's colour so the bar body keeps the series colour.
            g.setColor(oldColor);
        }

        // y is a local copy; moving it here only positions the body and lower edge.
        y += mm;

        g.fill3DRect(ivFrontSpace + 1,
                     y + i * ivPointWidth,
                     xx,
                     ivPointWidth - 2 * mm,
                     true);
        y += ivPointWidth - 2 * mm;

        if(w != 0)
        {
            if(w == 2)
            {
                g.setColor(Color.red);
            }
            else
            {
                g.setColor(Color.yellow);
            }

            g.fill3DRect(ivFrontSpace + 1,
                         y + i * ivPointWidth,
                         xx,
                         mm,
                         true);
            g.setColor(oldColor);
        }
    }

    /**
     * Show a value on the diagram (horizontal)
     *
     * @param g Graphics context to use for drawing
     * @param strValue The value to show
     * @param i Index of the corresponding series
     * @param y Y position
     * @param xx X position
     */
    protected void drawValue(final Graphics g, final String strValue,
                             final int i, final int y, final int xx)
    {
        // Text starts 4 pixels past the bar end, with its baseline inside the bar's row.
        g.drawString(strValue,
                     ivFrontSpace + xx + 4,
                     y + i * ivPointWidth + ivFontHeight - 2);
    }

    /**
     * For a given position determine who's value is at this position.
     * Update the cursor position appropriately.
     *
     * @param p The position to look at
     * @return The index, and is -1 if nothing is at this position.
     */
    protected int indexFromValues(final Point p)
    {
        int i;
        int j;
        int y;

        // Must use the same start as getValueStart, or hits would not line up with the drawn bars.
        y = ivXAxisStart + 4;

        for(i = 0; i < ivNumDispValues; i++)
        {
            final int ys = y + (ivPointRange + ivPointSpace) * i;

            for(j = 0; j < ivNumSeries; j++)
            {
                double value;
                int xx;

                if(!isList())
                {
                    // Outside list mode, row i shows column ivValueOffset + i; list rows are
                    // looked up by name at column ivValueOffset.
                    value = getSeriesAt(j).getDoubleValueAt(ivValueOffset + i);
                }
                else
                {
                    value = getListSeriesAt(j)
                        .getDoubleValueAt(ivNames[i], ivValueOffset);
                }

                if((Double.MIN_VALUE != value) && (Double.NaN != value))
                {
                    // Same pixels-per-unit factor as drawAxis, so the hit width matches the drawn
                    // bar.
                    xx = (int)(value * ivScaleFactor);
                }
                else
                {
                    xx = 0;
                }

                switch(ivDispType)
                {
                    case DISP_BAR:
                        // The hit rectangle reaches past the bar by the value label width, so
                        // clicking the printed value also hits.
                        ivTestRect.setBounds(ivFrontSpace + 1,
                                             ys + j * ivPointWidth,
                                             xx + ivValueLabelWidth,
                                             ivPointWidth);
                        break;
                    case DISP_LINE:
                        ivTestRect.setBounds(ivFrontSpace + xx - (ivPointWidth >> 1),
                                             ys -
                                             (ivPointWidth >> 1) + j * ivPointWidth,
                                             ivPointWidth,
                                             ivPointWidth);
                        break;
                }

                // The first series and row containing the point wins, and its indices are recorded
                // for the popup.
                if(ivTestRect.contains(p))
                {
                    ivSeriesIndex = j;
                    ivValueIndex = ivValueOffset;

                    if(!isList())
                    {
                        ivValueIndex += i;
                    }
                    else
                    {
                        ivSelectedName = ivNames[i];
                    }

                    return ivSeriesIndex;
                }
            }
        }

        // Nothing hit: -1 is both stored and returned.
        ivSeriesIndex = -1;

        return ivSeriesIndex;
    }
};
