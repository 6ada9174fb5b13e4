package com.ibm.gpm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**: Displays a traditional x/y plot of time series data. The plot is lineplot
 *   on the x/y axes.
 * @see     java.awt.Component
 */
public class Plot extends JPanel implements BoundsContainer {
	private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";
	// kinds of plots
	static final int EITHER = 0, // such as TimeSeries
			 SINGLE = 1,
			 LIST   = 2;


	// constants
	static final int RI_INCRSTART = 1, // increase the start point of this range
		     RI_DECRSTART = 2,     // decrease the start point of this range
		     RI_SETSTART = 3,      // set the start point of this range
		     RI_INCREND  = 4,      // increase the end point of this range
		     RI_DECREND  = 5,      // decrease the end point of this range
		     RI_SETEND   = 6;      // set the end point of this range

	private static final int MAX_COLORS   = 12,
			 MAX_CATEGORIES = 12,      // maximum categories to display per series
			 MAX_VAL_SHOWN  = 10,
			 MAX_SERIES     = 20,      // maximum number of series to plot
			 MAX_TICKS      = 11, // maximum number of scale ticks
                         POINT_WIDTH    = 4,       // width of axis tick mark length for plot
			 TICKM_WIDTH    = 4,       // width of axis tick mark length for scale
			 LCOLOR_SIZE    = 4,        // width and height of color legend square
			 MIN_SPACE      = 4,       // minimum space
			 MIN_POINT      = 4,        // minimum pointed edge
			 TOP_SPACE      = 4,        // space at the top of the plot
			 RIGHT_SPACE    = 4,       // space at the right of the plot
			 DISP_BAR       = 1,
			 DISP_LINE      = 2,
			 RANGEBAR_HEIGHT= 10;       // height of bar for manipulating the range

	private PlotDlg ivPlotDlg;

	private int ivMaxIndex = 0;

	private PlotControl ivPlotControl;

	private int ivPlotStart = 0;

	private int ivPlotEnd   = 0;

	private static final Color COLOR_XLABEL = Color.blue, COLOR_YSCALE = Color.blue;

	private static final String NO_VALUE="?";
	private static String cvValueName = " ";  // one per class, so all plots

	// locals
	private static final int [] NUM_TICKS = { 5, 4, 6, 8, 5, 6,  7,  8,   9, 10 };

	private static final double [] FACTORS  = { 1.0,  10.0,  100.0,  1000.0, 10000.0,  100000.0, 1000000,    10000000 },
				       INCREASE = { 1.0,  10.0,  100.0,  1000.0, 10000.0,  100000.0, 1000000,    10000000 };

	Font ivFont;

	FontMetrics ivFontMetrics;

	int ivFontHeight,          // height of font in pixels
	    ivFontDescent;

	int ivSeriesOffset,      // index of first value (start)
	    ivNumValues,         // number of values in the series
	    ivNumDispValues,     // number of values in plot  (end-start+1)
	    ivValueIndex;        // index of selected value

	String ivSelectedName;

	int ivSeriesIndex;       // index of plot series

	Color [] colors;

	Vector // of String
	       ivLegends,
	       ivSeries; // of Series

	AnalysisContext ivAnalysisContext;

	int ivNumSeries;         // number of plot series

	Vector ivNames;                // series names

	private boolean ivNamesWarningIssued = false;

	int ivNumNames;    // number of series names

	int ivMaxLabelWidth,
	    ivMaxLegendWidth,
	    ivDateTimeWidth;

	int ivPointSpace = MIN_POINT,
	    ivFrontSpace,
	    ivXAxisH;

	double ivMaxValue,       // max value in Series
	       ivScaleFactor;

	int [] ivPrevCy, // save previous coordinate value
	       ivXTria, ivYTria;

	double ivScaleMax,       // scale max  (ivMaxValue rounded up)
	       ivTickFraction;

	String [] ivStrScale;    // ticks in strings for efficiency

	int ivNumTicks, // number of scale ticks
	    ivLegendRows,  // category rows in legend
	    ivLegendCols,  // category columns in legend
	    ivLegendStartH;

	boolean ivStarted,
		ivTracking,
		ivList,
		ivChanged;

	RangeBar ivRangeBar; // for changing the number of items plotted

	boolean ivChangeRangeBar,
		ivZoomed;

	boolean [] ivPlotSeries;

	Point ivMousePoint;
	ObjectColors ivObjColors;

	private Graphics ivGraphics;

	/**** implementation of BoundsContainer interface *************************/

	public Rectangle getComponentBounds(Component c) {
		// The first child's bounds are returned whichever component is asked about.
		Component [] children = getComponents(); // should be one -- the RangeBar
		if(null != children && 0 < children.length) {
			return children[0].getBounds();
		} else {
			return new Rectangle(); // default
		}
	}

	/****  listener support  *************************************************/

	public void addRangeBarListener(ActionListener al) {
		ivRangeBar.addActionListener(al);
	}

	public RangeBar getRangeBar() {
		return ivRangeBar;
	}

	public void setPlotControl(PlotControl plotControl) {
		ivPlotControl = plotControl;
	}

	private static Dimension cvZeroSize = new Dimension(0, 0);

	/**
	 *  Creates a plot of the given series.
	 */
	public Plot(Vector legends,         // of String legends
		    Vector series,          // of Series objects
		    boolean list,
		    boolean [] plotSeries,
		    PlotDlg plotDlg
		   ) {
		ivFont = new Font("Arial", Font.PLAIN, 12);
		ivFontHeight = ivFont.getSize();
		ivFontMetrics = getFontMetrics(ivFont);
		ivFontDescent = ivFontMetrics.getDescent();

		ivLegends = legends;
		ivSeries = series;
		ivList = list;
		ivPlotSeries = plotSeries;
		ivPlotDlg = plotDlg;

		ivMaxIndex = 0;

		for(int i = 0; null != series && i < series.size(); i++) {
			// ivMaxIndex is the last index of the longest series and labels the end date when not
			// zoomed.
			int tmp = getSeriesAt(i).numberOfValues()-1;
			if(tmp > ivMaxIndex) {
				ivMaxIndex = tmp;
			}
		}

		if(null == ivSeries) {
			ivSeries = new Vector(MAX_SERIES);
			System.err.println("Plot ctor **warning** no series supplied");
			ivObjColors = new ObjectColors(); // so don't crash
		} else {
			// A non-null series vector must hold at least one element, because its first series
			// supplies the colors for every plot.
			ivObjColors = ((Series)series.get(0)).getObjColors();
		}
		if(null == ivLegends) {
			ivLegends = new Vector(MAX_SERIES);
			System.err.println("Plot ctor **warning** no legends supplied");
		}

		ivPrevCy = new int[MAX_SERIES];
		ivXTria = new int[3];
		ivYTria = new int[3];
		ivStrScale = new String[MAX_TICKS];
		ivTracking = true;
		setOpaque(false);

		ivRangeBar = new RangeBar(1, 0, 1);       // initial value
		setLayout(new BoundsLayout());
		add(ivRangeBar);
	}

	/**
	  * Zooms this Plot. This uses the range bar positions to display a
	  * subset of the values.
	  */
	public void zoom(boolean doZoom) {
		ivZoomed = doZoom;
		if(isZoomed()) {
			ivRangeBar.setEnabled(false);
			// Zooming in makes the selected range the whole displayed window, and the bar is reset
			// to span that window.
			ivSeriesOffset = ivRangeBar.getStartPos(); // inclusive
			ivNumDispValues = ivRangeBar.getSelectedRange();
			ivRangeBar.set(ivNumDispValues, 0, ivNumDispValues);
		} else {
			ivRangeBar.setEnabled(true);
			// The zoomed bar positions are relative to ivSeriesOffset, so they are made absolute
			// before the offset is reset to 0.
			int start = ivSeriesOffset+ivRangeBar.getStartPos();
			int end   = ivSeriesOffset+ivRangeBar.getEndPos();
			ivSeriesOffset = 0;
			ivNumDispValues = ivNumValues;
			ivRangeBar.set(ivNumDispValues-1, start, end-1);
		}
		ivChangeRangeBar = false;
		repaint();
	}

	/**
	 * Returns whether or not the Plot is zoomed.
	 * @see Plot#zoom
	 */
	public boolean isZoomed() {
		return ivZoomed;
	}

	public void setStart(int value) {
		ivPlotStart = value;
	}

	public void setEnd(int value) {
		ivPlotEnd = value;
	}

	public final void setListNames(Vector names) {
		ivNames = names;
		ivNamesWarningIssued = false;
	}

	public int numberOfLegends() {
		return ivLegends == null ? 0 : ivLegends.size();
	}

	public void init() {
		setBackground(java.awt.Color.white);
		ivNumSeries = ivSeries.size();
		ivSeriesOffset = 0;
		ivNumValues = getSeriesLength();
		ivNumDispValues = ivNumValues; // inclusive
		ivMaxLegendWidth = getMaxLegendWidth(ivFontMetrics);
		ivDateTimeWidth = ivFontMetrics.stringWidth(TimeSeries.NOMMDD+" "+TimeSeries.NOHMS);

		// select the whole range on the range bar
		ivRangeBar.set(ivNumValues-1, 0, ivNumValues-1);
	}

	/**
	 *  Returns whether this plot shows the named values of a list series.
	 */
	public boolean isList() {
		return (ivList);
	}

	/**
	 * Called by other components to scroll the range.
	 */
	public synchronized int adjustRange(int cmd, int toValue) {
		// This flag makes the next paint skip rescaling. It is cleared again for an unknown
		// command, which returns 0.
		ivChangeRangeBar = true;
		switch (cmd) {
		case RI_INCRSTART:
			return ivRangeBar.incrStart();
		case RI_DECRSTART:
			return ivRangeBar.decrStart();
		case RI_SETSTART:
			return ivRangeBar.setStart(toValue);
		case RI_INCREND:     
			return ivRangeBar.incrEnd();
		case RI_DECREND:
			return ivRangeBar.decrEnd();
		case RI_SETEND:
			return ivRangeBar.setEnd(toValue);
		default:
			ivChangeRangeBar = false;
			return 0;
		}
	}

	/**
	 * Update which value plot lines are displayed.
	 * @return true if the caller should refresh (repaint) itself.
	 */
	public boolean updatePlot(Object valueName, boolean add) {
		if(null == valueName) {
			return false;
		}
		boolean changed = false;
		if(isList()) {
			// see if the item is in the list already
			if(add) {
				// In list mode a new name is refused once more than 25 names are plotted.
				if(ivNames.contains(valueName) == false) {
					// prevent too many objects from being plotted...
					if(ivNames.size() > 25) {
						// cvValueName is static, so all plots share it. A name that was just
						// refused does not warn again, and the dialog closes only once until a
						// removal or setListNames resets the flag.
						if(cvValueName.equals(valueName) == false) { // warn only once per value name
							if(false == ivNamesWarningIssued) {
								PerfMon.dispPMErrMsg2(PMNLS.TOO_MANY_SERIES_SEL, 3);
								ivPlotDlg.dispose();
								PMFrame.repaintManager();
								ivNamesWarningIssued = true;
							}
							cvValueName = (String)valueName;
						}
						return false;
					} else {
						ivNames.addElement(valueName);
						changed = true;
					}
				}
			} else {
				ivNamesWarningIssued = false;
				if(ivNames.contains(valueName)) {
					ivNames.removeElement(valueName);
					changed = true;
				}
			}
		} else {
			// Outside list mode the caller always repaints.
			changed = true;
		}
		return changed;
	}

	public void refresh() {
		repaint();
	}

	class PrintData implements Printable {
		private Component iv_componentToBePrinted;
		private PrinterJob iv_printJob;
		PrintData(Component c) {
			iv_componentToBePrinted = c;
			iv_printJob = PrinterJob.getPrinterJob();
			if (null != iv_printJob) {
				iv_printJob.setPrintable(this);
				if (iv_printJob.printDialog()) {
					try {
						iv_printJob.print();
					} catch (PrinterException pe) {
						PerfMon.dispPMErrMsg(PMNLS.PRINTING_ERROR + pe, 2);
					}
				}
			} else {
				System.err.println("null == iv_printJob");
			}
		}
		public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
			if(null != iv_printJob) {
				iv_printJob.defaultPage(iv_printJob.validatePage(pageFormat));
			}
			// Everything fits on one page, and any later page index ends the job.
			if (pageIndex > 0) {
				return(NO_SUCH_PAGE);
			} else {
				RepaintManager currentManager = RepaintManager.currentManager(iv_componentToBePrinted);
				// Double buffering is turned off while painting to the printer and turned back on
				// afterwards.
				currentManager.setDoubleBufferingEnabled(false);
				Graphics2D g2d = (Graphics2D)g;
				g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
				// The plot is drawn at 70% so it fits inside the imageable area.
				g2d.scale(0.7,0.7);
				iv_componentToBePrinted.paint(g2d);
				currentManager.setDoubleBufferingEnabled(true);
				return(PAGE_EXISTS);
			}
		}
	}

	void print() {
		// The range bar is removed so it is not printed. PrintData runs the dialog and the job
		// from its constructor, so the bar is added back only after printing.
		remove(ivRangeBar);
		new PrintData(this); // in-line class uses this instance's attributes
		add(ivRangeBar);
	}

	public synchronized void paint(Graphics g) {
		doGraphics(g, cvZeroSize, getSize());
	}

	/**
	 * Paints the graphics for this object on a printer.
	 */
	public void print(Graphics g) {
		// This path expects the Graphics of an AWT PrintJob.
		PrintJob pj = ((PrintGraphics)g).getPrintJob();
		if(null != pj) { // the print output operation is not cancelled
			Dimension size = pj.getPageDimension();
			size.width -= 100; // have a little margin
			size.height -= 100; // have a little margin

			// A 100-pixel margin is taken off, and the 50 offset centres it. A portrait page also
			// uses only half its height, so 612x792 becomes 512x346.
			if(size.height > size.width) {
				size.height = size.height >> 1;
			}

			doGraphics(g, new Dimension(50, 50), size);
		} else {
			System.err.println("Plot.print() ***error*** failed to print"); // should not happen
		}
	}

	public void doGraphics(Graphics g, Dimension offset, Dimension size) {
		g.setFont(ivFont);
		int numPlots = 0, numLegends = 0;
		// A paint caused by adjustRange keeps the current scale and front space. Only the range
		// bar is laid out and repainted, and the flag is cleared at the end.
		if(!ivChangeRangeBar) {
			ivMaxValue = getMaxValue();
			setScale(ivMaxValue, true);
			ivFrontSpace = getFrontSpace(offset.width, ivFontMetrics);
		}
		if(!isList()) {
			numPlots = ivNumSeries;
			for(int i = 0; i < numPlots; i++) {
				numLegends += (true == ivPlotSeries[i] ? 1 : 0);
			}
		} else {
			numPlots = ivNames.size();
			numLegends = numPlots;
			if(ivPrevCy.length < numPlots) {
				ivPrevCy = new int[numPlots];
			}
		}
		int xAxisL = size.width-ivFrontSpace-POINT_WIDTH-RIGHT_SPACE;
		ivMaxLegendWidth = getMaxLegendWidth(ivFontMetrics);

		// At least one column, but never more columns than legends, so no legends gives 0 columns
		// and 0 rows.
		ivLegendCols = Math.min(Math.max((size.width-offset.width-8)/ivMaxLegendWidth,1), numLegends);

		ivLegendRows = 0;
		if(0 != ivLegendCols) {
			// Ceiling division, so 5 legends in 2 columns need 3 rows.
			ivLegendRows = numLegends/ivLegendCols + (0 != numLegends%ivLegendCols ? 1 : 0);
		}

		// Space below the x axis holds the range bar, the legend rows plus two text lines, and the
		// tick and marker gaps. For a height of 400, font 12 and 2 legend rows, the axis sits at
		// 400-1-10-48-16 = 325.
		ivXAxisH = size.height-1-RANGEBAR_HEIGHT-((ivLegendRows+2)*ivFontHeight)-POINT_WIDTH*4;

		int rangebarH = ivXAxisH+POINT_WIDTH+3;
		ivRangeBar.setBounds(ivFrontSpace, rangebarH, xAxisL, RANGEBAR_HEIGHT);

		super.paint(g);
		if(!ivChangeRangeBar && false == ivRangeBar.isDragging()) {
			int labelH = rangebarH+RANGEBAR_HEIGHT+POINT_WIDTH*4;

			ivLegendStartH = labelH+8;

			// plot list name, if any, such as node name...
			int ixListSer;
			// Finds the first selected series. In list mode that series is the ListSeries whose
			// named values are plotted.
			for(ixListSer = 0; ixListSer < numPlots && false == ivPlotSeries[ixListSer]; ixListSer++) ;
			if(isList()) {
				g.setColor(Color.black);
				g.drawString(getLegendAt(ixListSer), 2+offset.width, ivLegendStartH+ivFontDescent);
				ivLegendStartH += ivFontHeight;
			}
			// ...plot list name

			// create the colour legend
			int legendColorH = ivLegendStartH+LCOLOR_SIZE;
			int legendStrgH = legendColorH+ivFontDescent;
			int l = 0, lplot = 0;
			boolean lDone = false;
			for(int j=0; j < ivLegendRows && !lDone; j++) {
	 			for(int k=0; k < ivLegendCols && !lDone; k++) {
					int legendOffset = POINT_WIDTH+offset.width+k*ivMaxLegendWidth;

					if(!isList()) {
						for( ; lplot < numPlots && false == ivPlotSeries[lplot]; lplot++) ;
						if(numPlots == lplot) {
							lDone = true; // were done
						} else {
							g.setColor(ivObjColors.getColor(lplot));
						}
					} else {
						g.setColor(ivObjColors.getColor(l));
					}
				
					if(!lDone) {
						// draw the color
						g.fillRect(legendOffset, legendColorH, LCOLOR_SIZE, LCOLOR_SIZE);

						// draw the name
						g.setColor(Color.black);
						String strgLegend;
						if(!isList()) {
							strgLegend = getLegendAt(lplot);
							lplot++;
						} else {
							strgLegend = (String)ivNames.elementAt(l);
						}
						g.drawString(strgLegend,
							     legendOffset+LCOLOR_SIZE+2,
							     legendStrgH);
					 	if(++l == numLegends) {
							lDone = true;
						}
					}
				} // categories in this row
				if(!lDone) {
					legendColorH += ivFontHeight;
					legendStrgH += ivFontHeight;
				}
			} // rows

			// draw the Y and X axes
			g.drawLine(ivFrontSpace, ivXAxisH, ivFrontSpace+xAxisL, ivXAxisH);
	
			// Pixels per unit of value. For an axis at 325, font 12, no offset and a scale max of
			// 4, the factor is 313/4 = 78.25.
			ivScaleFactor = (ivXAxisH-ivFontHeight-offset.height)/ivScaleMax;
			int yAxisL = (int)(ivScaleMax*ivScaleFactor);
			g.drawLine(ivFrontSpace, ivXAxisH, ivFrontSpace, ivXAxisH-yAxisL);
			// Labels are skipped when they would overlap. Nine ticks need 9*16 = 144 pixels, so an
			// axis height of 60 draws every second tick.
			int tickIncrement = Math.max((ivNumTicks*(ivFontHeight+MIN_SPACE))/ivXAxisH, 1);
			for(int i = 0; i < ivNumTicks; i+=tickIncrement) {
				int tickHeight = ivXAxisH-(int)(ivTickFraction*ivScaleFactor*i);
				// ticks on the Y axis
				g.setColor(Color.black);
				g.drawLine(ivFrontSpace-TICKM_WIDTH, tickHeight, ivFrontSpace, tickHeight);
				
				if(0 < i) {
					// tick labels on the Y axis
					g.setColor(COLOR_YSCALE);
					int numberHeight = tickHeight+ivFontDescent;
					int numberStart  = ivFrontSpace-TICKM_WIDTH-ivFontMetrics.stringWidth(ivStrScale[i]);
					g.drawString(ivStrScale[i], numberStart, numberHeight);
				}
			}
			g.setColor(Color.black);

			// date and time ...
			if(null != ivPlotControl) {
				g.drawString(getDateTimeAt(isZoomed() ? ivPlotControl.getStartIndex() : 0), 2+offset.width, labelH);
			}
			int endDatePos = size.width-ivDateTimeWidth;
			if(null != ivPlotControl) {
				g.drawString(getDateTimeAt(isZoomed() ? ivPlotControl.getStopIndex() : ivMaxIndex), endDatePos, labelH);
			}

			// plot points/lines
			int cx, cy,
			    prevCx = 0;

			// for each value index...
			for(int i = ivSeriesOffset; i < ivSeriesOffset+ivNumDispValues; i++) {
				int ci = i-ivSeriesOffset;
				// Displayed values are spread evenly along the x axis. With xAxisL 400 and 5
				// values, they fall at offsets 0, 100, 200, 300 and 400.
				cx = ivFrontSpace+(xAxisL*ci)/Math.max(ivNumDispValues-1, 1);

				for(int j = 0; j < numPlots; j++) {
					// A value outside the series, or equal to Double.MIN_VALUE, stays on the x
					// axis.
					cy = ivXAxisH; // in case out of series range
					double value;
					if(!isList()) {
						if(false == ivPlotSeries[j]) {
							continue;
						}
						value = getSeriesAt(j).getDoubleValueAt(i);
					} else {
						value = getListSeriesAt(ixListSer).getDoubleValueAt((String)ivNames.elementAt(j), i);
					}
					if(Double.MIN_VALUE != value && Double.NaN != value) {
						cy -= (int)(value*ivScaleFactor);
					}

	 				if(!isList()) {
						g.setColor(ivObjColors.getColor(j));
					} else {
						g.setColor(ivObjColors.getColor(j));
					}

					// Lines start at the second point. A segment whose two ends both lie on the
					// axis is not drawn, so runs without data leave a gap.
					if(0 < ci && (cy != ivXAxisH || ivPrevCy[j] != ivXAxisH)) {
						g.drawLine(prevCx, ivPrevCy[j], cx, cy);
					}
					// The previous y is kept per plot index, so each line is joined point to
					// point.
					ivPrevCy[j] = cy;
				} // numPlots
				prevCx = cx;
			}

			// now plot the max's and min's...

			// for each max value ...
			for (int i = 0; i < numPlots; i++) {
				int index;
				if(!isList()) {
					index = (true == ivPlotSeries[i] ? getSeriesAt(i  ).getMaxValueIndex() : -1);
				} else {
					index = ((ListSeries)getSeriesAt(ixListSer)).getMaxValueIndexForName((String)ivNames.elementAt(i));
				}
				// A marker is drawn only when the index falls inside the displayed window.
				if(-1 != index && index >= ivSeriesOffset && index < ivSeriesOffset+ivNumDispValues) { // a valid index
					cx = ivFrontSpace+(xAxisL*(index-ivSeriesOffset))/Math.max(ivNumDispValues-1, 1);
					ivXTria[0] = cx-POINT_WIDTH; ivXTria[1] = cx; ivXTria[2] = cx+POINT_WIDTH;
					cy = ivXAxisH;

					double value;
					if(!isList()) {
						value = getSeriesAt(i).getDoubleValueAt(index);
					} else {
						value = getListSeriesAt(ixListSer).getDoubleValueAt((String)ivNames.elementAt(i), index);
					}
					if(Double.MIN_VALUE != value && Double.NaN != value) {
						cy -= (int)(value*ivScaleFactor);
					}
					// The max marker is a triangle pointing up, with its base 4 pixels above the
					// point and its apex 12 pixels above the base.
					ivYTria[0] = ivYTria[2] = cy-POINT_WIDTH; ivYTria[1] = ivYTria[0]-(8+POINT_WIDTH);

					if(!isList()) {
						g.setColor(ivObjColors.getColor(i));
					} else {
						g.setColor(ivObjColors.getColor(i));
					}
					g.fillPolygon(ivXTria, ivYTria, 3);
				}
			} // numPlots

			// for each min value ...
			if(!isList()) {
				for (int i = 0; i < numPlots; i++) {
					int index = (true == ivPlotSeries[i] ? getSeriesAt(i).getMinValueIndex() : -1);
					if(-1 != index && index >= ivSeriesOffset && index < ivSeriesOffset+ivNumDispValues) { // a valid index
						cx = ivFrontSpace+(xAxisL*(index-ivSeriesOffset))/Math.max(ivNumDispValues-1, 1);
						ivXTria[0] = cx-POINT_WIDTH; ivXTria[1] = cx; ivXTria[2] = cx+POINT_WIDTH;
						cy = ivXAxisH;
						double value = getSeriesAt(i).getDoubleValueAt(index);
						if(Double.MIN_VALUE != value && Double.NaN != value) {
							cy -= (int)(value*ivScaleFactor);
						}
						// The min marker is mirrored below the point. Min markers are drawn only
						// outside list mode.
						ivYTria[0] = cy+POINT_WIDTH; ivYTria[1] = ivYTria[0]+(8+POINT_WIDTH); ivYTria[2] = ivYTria[0];
						if(!isList()) {
							g.setColor(ivObjColors.getColor(i));
						} else {
							g.setColor(ivObjColors.getColor(i));
						}
						g.fillPolygon(ivXTria, ivYTria, 3);
					}
				} // numPlots
			}
		} else {
			ivChangeRangeBar = false;
		}
	}

	private final int getSeriesLength() {
		int seriesLength = 0, numVal;
		for(int i = 0; i < ivNumSeries; i++) {
			if(seriesLength < (numVal = getSeriesAt(i).numberOfValues())) {
				seriesLength = numVal;
			}
		}
		return seriesLength;
	}

	private final String getDateTimeAt(int valueIndex) {
		String dateTime = TimeSeries.NOMMDD+" "+TimeSeries.NOHMS;
		for(int i = 0; i < ivNumSeries; i++) {
			// Every series is read as a TimeSeries. The text comes from the first series that has a
			// time at this index, otherwise from the last series.
			dateTime = getTimeSeriesAt(i).getMMDD(valueIndex)+" "+getTimeSeriesAt(i).getTimeAt(valueIndex);
			if(-1 == dateTime.indexOf(TimeSeries.NOHMS)) {
				break;
			}
		}
		return dateTime;
	}

	private final int getMaxLegendWidth(FontMetrics fm) {
		String maxLegend = "", legend;
		ivMaxLegendWidth = 0;
		if(!isList()) {
			for(int i = 0; i < ivNumSeries; i++) {
				if(true == ivPlotSeries[i]) {
					legend = getLegendAt(i);
					// The longest legend is chosen by character count and only then measured in
					// pixels.
					if(legend.length() > maxLegend.length()) {
						maxLegend = legend;
					}
				}
			}
		} else {
			int numNames = ivNames.size();
			for(int i = 0; i < numNames; i++) {
				legend = (String)ivNames.elementAt(i);
				if(legend.length() > maxLegend.length()) {
					maxLegend = legend;
				}
			}
		}
		ivMaxLegendWidth = fm.stringWidth(maxLegend);
		// The returned column width adds 16 pixels of padding, the color square and a 2-pixel gap
		// to the text width.
		return ivMaxLegendWidth+16+LCOLOR_SIZE+2;
	}

	private final double getMaxValue() {
		double maxVal = Double.MIN_VALUE;

		for(int i = 0; i < ivNumSeries; i++) {
			if(true == ivPlotSeries[i]) {
				if(!isList()) {
					maxVal = Math.max(maxVal, getSeriesAt(i).getMaxValue());
				} else {
					maxVal = Math.max(maxVal, getListSeriesAt(i).getMaxValueForNames(ivNames));
				}
			}
		}
		return maxVal;
	}

	/**
	 * When always is false, the scale is recomputed only if maxVal reaches the current ivScaleMax.
	 */
	private final void setScale(double maxVal, boolean always) {
		double scaleMax, increase = 1.0,
		       factor,
		       increment;
		int i;
		double orgVal = maxVal;
		if(always || maxVal >= ivScaleMax) {

			// Scale the maximum up by powers of ten until it reaches MAX_VAL_SHOWN, so values
			// below 10 still get a usable scale. For 3.5 the loop ends with maxVal 35, and
			// increase becomes 10.
			for (i = 0; i < INCREASE.length && maxVal < MAX_VAL_SHOWN; maxVal = orgVal*INCREASE[i], i++) ;

			increase = INCREASE[i>0?i-1:0];

			// The factor is the first power of ten at or above maxVal, and the increment is one
			// power lower. For 35 that gives factor 100 and increment 10.
			for (i = 0; i < FACTORS.length-1 && maxVal>FACTORS[i]; i++) ;

			factor = FACTORS[i];
			increment = i-1 >= 0 ? FACTORS[i-1] : factor/10;
			i = 1;
			
			// Step up by the increment until the scale covers maxVal. For 35 the steps are 10, 20,
			// 30, 40, and scaleMax ends at 40.
			for(scaleMax = increment; scaleMax <= factor && !(maxVal <= scaleMax); scaleMax += increment) {
				i++;
			}

			// scaleMax/increment is between 1 and 10, so the NUM_TICKS index stays in range and
			// ivNumTicks never exceeds MAX_TICKS. For 40/10 the index is 3, giving 1+8 = 9 ticks.
			ivNumTicks = 1+NUM_TICKS[(int)(scaleMax/increment)-1];

			// Divide by increase to return to real units. For 3.5 the scale max is 4.0, a tick
			// falls every 0.5, and the labels read "0", "0.5", "1" and so on up to "4".
			double fraction = scaleMax/(ivNumTicks-1);
			ivScaleMax = scaleMax/increase;
			ivTickFraction = fraction/increase;
			for(i = 0; i < ivNumTicks; i++) {
				ivStrScale[i] = Double.toString(((i*fraction)/increase));
				int strLen = ivStrScale[i].length(), index;
				// drop a trailing ".0" or the ".0" before an exponent
				if(-1 != (index = ivStrScale[i].indexOf(".0", strLen-2))) {
					ivStrScale[i] = ivStrScale[i].substring(0, index);
				} else if(-1 != (index = ivStrScale[i].indexOf(".0E"))) {
					ivStrScale[i] = ivStrScale[i].substring(0, index)+ivStrScale[i].substring(index+2);
				}
			}
		}
	}

	private final int getFrontSpace(int offset, FontMetrics fm) {
		// Room is left for the widest tick label or a five-character date, whichever is wider,
		// plus the offset.
		int maxWidth = Math.max( fm.stringWidth(ivStrScale[ivNumTicks-1]),
				         fm.stringWidth("xx/xx"));
		return maxWidth+offset;
	}

	private String getLegendAt(int index) {
		if(index < ivLegends.size()) {
			return (String)ivLegends.elementAt(index);
		}
		return null;
	}

	private Series getSeriesAt(int index) {
		if(index < ivSeries.size()) {
			return (Series)ivSeries.elementAt(index);
		}
		return null;
	}

	private TimeSeries getTimeSeriesAt(int index) {
		if(index < ivSeries.size()) {
			return (TimeSeries)ivSeries.elementAt(index);
		}
		return null;
	}

	private ListSeries getListSeriesAt(int index) {
		if(index < ivSeries.size()) {
			return (ListSeries)ivSeries.elementAt(index);
		}
		return null;
	}

	private int getPlotType() {
		// A plot without legends is EITHER, whatever its list setting.
		if(0 == ivLegends.size()) {
			return EITHER;
		} else {
			return isList() ? LIST : SINGLE;
		}
	}
}
