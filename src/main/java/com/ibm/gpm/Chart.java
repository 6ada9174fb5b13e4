package com.ibm.gpm;

import com.ibm.gpm.util.PopupUtil;
import com.ibm.gpm.util.StrUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.RepaintManager;

/**
  * Base class of a chart implementing {@link Observer Observer}
 */
public abstract class Chart extends JPanel implements Observer, PropertyChangeListener {

  private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001."; //$NON-NLS-1$

  private static String DATEFMT = "yyyy/MM/dd HH:mm:ss";

  /**
      Command addresses either a single series, or a list of series.
   */
  static final int EITHER = 0;

  /**
      Command addresses a single series.
   */
  static final int SINGLE = 1;

  /**
      Command addresses a list of series.
   */
  static final int LIST = 2;

  /**
      Horizontal time series graph orientation.
   */
  static final int HORIZONTAL_XAXIS = 1;

  /**
      Vertical time series graph orientation.
   */
  static final int VERTICAL_XAXIS = 2;

  /**
      Less than lowest command integer.
   */
  static final int CMD_MIN = -1;

  static final int SERIES_START = -2;
  static final int SERIES_DECREMENT = -3;
  static final int SERIES_INCREMENT = -4;
  static final int SERIES_END = -5;
  public static final int SERIES_MAX = -6;
  public static final int SERIES_MIN = -7;
  static final int SERIES_DUMMY = -8;

  protected static final int MAX_COLORS = 12;
  protected static final int MAX_NAMES = 50;
  protected static final int MAX_SERIES = 20;
  protected static final int MAX_TICKS = 11;
  protected static final int POINT_WIDTH = 2;
  protected static final int TICKM_HEIGHT = 4;
  protected static final int LCOLOR_SIZE = 8;
  protected static final int MIN_SPACE = 4;
  protected static final int TOP_SPACE = 4;
  protected static final int RIGHT_SPACE = 4;

  protected static final int DISP_BAR = 1;
  protected static final int DISP_LINE = 2;

  protected static final int POINTS_UP = 1;
  protected static final int POINTS_DOWN = 2;

  protected static final Color COLOR_XLABEL = Color.blue;
  protected static final Color COLOR_YSCALE = Color.blue;
   protected static final String NO_VALUE = "?"; //$NON-NLS-1$

    private String ivLastDateTime;

  private static final int[] NUM_TICKS = {5, 4, 6, 8, 5, 6, 7, 8, 9, 10};
  private static final double MAX_VALUE = 1000000000.0;
  private static final double[] FACTORS = {1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0, 1000000.0, 10000000.0, 100000000.0, MAX_VALUE};
  private static final double[] INCREASE = {1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0};
  protected static final double MIN_SCALE = 0.001;
  Font ivFont;
  FontMetrics ivFontMetrics;
  int ivFontHeight;
  int ivFontDescent;
  int ivSeriesLength;
  int ivNumDispValues;
  int ivValueIndex;
  String ivSelectedName;
  int ivSeriesIndex;
  int ivValueOffset;
  Color[] colors;
  Vector ivSeries;
  Vector ivSampleSpecs;
  AnalysisContext ivAnalysisContext;
  int ivNumSeries;
  String[] ivNames;
  int ivNumNames;
  int ivMaxLabelWidth;
  int ivMaxLegendWidth;
  int ivValueLabelWidth;
  int ivPointRange;
  int ivPointSpace;
  int ivPointWidth;
  int ivFrontSpace;
  int ivXAxisH;
  int ivXAxisL;
  int ivXAxisStart;
  int ivXAxisEnd;
  int ivYAxisL;
  int ivLabelH;
  int ivDispType;
  double ivMaxValue;
  double ivScaleFactor;
  int[] ivPrevCy;
  int[] ivPrevCx;
  int[] ivXTria;
  int[] ivYTria;
  double ivScaleMax;
  double ivTickFraction;
  String[] ivStrScale;
  int ivNumTicks;
  int ivLegendRows;
  int ivLegendCols;
  int ivLegendStartH;
  boolean ivStarted;
  boolean ivTracking;
  boolean ivList;
  boolean ivEnabled;
  boolean ivMaxValSet;
  boolean ivClosed;
  SampleSettings ivSampleSettings;
  int ivOrientation;
  JPopupMenu ivPopupInValues;
  JPopupMenu ivPopupInLegends;
  JPopupMenu ivPopupInOther;
  JMenuItem ivMIAnalysis, ivMI1PropSeries, ivMI2PropSeries, ivMI1RemoveSeries, ivMI2RemoveSeries, ivMI1Max, ivMI2Max,
          ivMI1Min, ivMI2Min, ivMIAddSeries, ivMIProps, ivMIClear, ivMICopy, ivMISave, ivMIPrint, ivMI1ColorChooser, ivMI2ColorChooser;
  Rectangle ivRectValues, ivRectLegends, ivTestRect;
  Point ivMousePoint;
  ChartScroll ivChartScroll;
  ChartFrame ivChartFrame;
  //Used to determine whether we can receive sample values in order after a range sampling ended
  boolean ivWasRangeMode;
  Graphics ivGraphics;
  private static Dimension cvZeroSize = new Dimension(0, 0);

  /**
      Compute the space in front of the values.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract int getFrontSpace(FontMetrics fm, int startX, int maxLabelWidth);

  /**
      Initialize invariants of this chart.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void initInvariants();

  /**
      Initialize the x, and y dimensions.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void getXYDimensions(Dimension offs, Dimension sizeThis);

  /**
      Paint the axes.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void drawAxis(Graphics g, Dimension offs);

  /**
      Get the spot to use to bring up a <code>Chart</code> popup menu.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void getPopupDetectionRect();

  /**
      Scale the values for display and date format for output.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void drawScaleAndDate(Graphics g, Dimension offs);

  /**
      Get the first value index to use for display.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract int getValueStart();

  /**
      Draw the label for the x value at index.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void drawXLabel(Graphics g, int i, int cx, int ivLabelH, Dimension offs);

  /**
      Get the y value to use for display.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract int getYFromValue(double value);

  /**
      Draw the bar for x,y.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void drawBar(Graphics g, int seriesIndex, int cx, int cy, int warnLevel);

  /**
      Draw the value string of a series.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract void drawValue(Graphics g, String strValue, int seriesIndex, int cx, int cy);

  /**
      Get the value index at the given point.
      <p>
      <code>Chart</code> is an abstract class
   */
  protected abstract int indexFromValues(Point point);

  /**
      Construct a <code>Chart</code> switching the orientation provided.
   */
  Chart(Chart aChart, int orientation) {
    // Builds a chart of the other orientation over the same data. Vectors and arrays are shared by
    // reference, not copied, so both charts see the same series, specs, names and scratch arrays.
    initVars();

    ivOrientation = orientation;

    ivSampleSpecs = aChart.ivSampleSpecs;
    ivSeries = aChart.ivSeries;
    ivSampleSettings = aChart.ivSampleSettings;
    if (null == ivSampleSettings) {
      ivSampleSettings = new SampleSettings(2000, true);
    }
    ivStrScale = aChart.ivStrScale;
    ivNames = aChart.ivNames;
    ivNumNames = aChart.ivNumNames;
    // Marked started and enabled whatever the state of the source chart.
    ivStarted = true;
    ivTracking = aChart.ivTracking;
    ivList = aChart.ivList;
    ivEnabled = true;
    ivMaxValSet = aChart.ivMaxValSet;
    ivClosed = aChart.ivClosed;
    ivValueOffset = aChart.ivValueOffset;
    ivNumDispValues = aChart.ivNumDispValues;
    ivSeriesLength = aChart.ivSeriesLength;
    ivNumSeries = aChart.ivNumSeries;
    ivNumTicks = aChart.ivNumTicks;
    ivTickFraction = aChart.ivTickFraction;
    ivScaleMax = aChart.ivScaleMax;
    ivMaxValue = aChart.ivMaxValue;
    ivChartFrame = aChart.ivChartFrame;
    ivPrevCy = aChart.ivPrevCy;
    ivPrevCx = aChart.ivPrevCx;
    ivXTria = aChart.ivXTria;
    ivYTria = aChart.ivYTria;

    ivChartFrame.getContentPane().setBackground(Color.white);
    ivChartFrame.moveToFront();
  }

  /**
      Construct a <code>Chart</code> given series dialog settings.
   */
  Chart(Vector sampleSpecs, SampleSettings sampleSettings, int orientation) {
    // initVars must run first: it allocates the arrays and installs the mouse listener.
    initVars();
    ivSampleSettings = sampleSettings;
    if (null == ivSampleSettings) {
      System.err.println("Chart.java ctor: sampleSettings == null");
      ivSampleSettings = new SampleSettings(2000, true);
    }

    ivOrientation = orientation;
    // ivSeries must exist before addSeriesAt runs below.
    ivSeries = new Vector(MAX_SERIES);

    // With no specs an empty vector is used. Otherwise the caller's vector is adopted, and one
    // series is added per spec in order.
    if (null == sampleSpecs) {
      ivSampleSpecs = new Vector(MAX_SERIES);
    } else if (null != ivSampleSettings) {
      ivSampleSpecs = sampleSpecs;
      for (int i = 0; i < ivSampleSpecs.size(); i++) {
        addSeriesAt(i);
      }
    }
  }

  /** Return whether scaling is automatic.
      @return true if scaling is automatic.
   */
  boolean isAutoScale() {
    if (null != ivSampleSettings) {
      return ivSampleSettings.autoScale();
    }
    return false;
  }

  /** Set whether scaling is automatic.
      @param autoScale Whether scaling is automatic.
   */
  void setAutoScale(boolean autoScale) {
    if (null != ivSampleSettings) {
      ivSampleSettings.setAutoScale(autoScale);
    }
  }

  /** Return the orientation for this <code>Chart</code>.
      @return The orientation (horizontal, vertical) for this <code>Chart</code>.
   */
  int getOrientation() {
    return ivOrientation;
  }

  /**
      Set the orientation for this <code>Chart</code>.
   */
  void setOrientation(int orientation) {
    ivOrientation = orientation;
  }

  /** Return this <code>Chart</code>'s title.
      @return This <code>Chart</code>'s title.
   */
  String getTitle() {
    return ivChartFrame.getTitle();
  }

  /** Set this <code>Chart</code>'s title.
      @param title The new title.
   */
  void setTitle(String title) {
    ivChartFrame.setTitle(title);
    FrameEvent frameEvent = new FrameEvent(FrameEvent.CHANGETITLE, ivChartFrame);
    frameEvent.frameConfigChanged();
  }

  /** Return the settings for this <code>Chart</code>.
      @return the settings for this <code>Chart</code>.
   */
  SampleSettings getSampleSettings() {
    return ivSampleSettings;
  }

  /** Return this <code>Chart</code>'s vector of sample specs.
      @return This <code>Chart</code>'s vector of sample specs.
   */
  public Vector getSampleSpecs() {
    return ivSampleSpecs;
  }

  /**
      Return the date for the  value of the series at index ivIndex.
      @return The date for the  value of the series at index ivIndex or 'no time' if no time series at all.
   */
  protected String getDateAt(int valueIndex) {
    String date = TimeSeries.NODATE;

    // The first series with a real date wins; NODATE when none has one.
    for (int i = 0; i < ivNumSeries; i++) {
      date = getTimeSeriesAt(i).getDateAt(valueIndex);
      if (!date.equals(TimeSeries.NODATE)) {
        break;
      }
    }
    return date;
  }

  /**
      Set and return the length of all series.
      @return The length of all series.
   */
  final int getSeriesLength() {
    // The length is that of the longest series; other series may be shorter.
    ivSeriesLength = 0;
    for (int i = 0; i < ivNumSeries; i++) {
      int numVal = getSeriesAt(i).numberOfValues();
      if (ivSeriesLength < numVal) {
        ivSeriesLength = numVal;
      }
    }

    return ivSeriesLength;
  }

  /**
      Return the number of series.
      @return The number of series
   */
  public int getNumSeries() {
    return ivNumSeries;
  }

  /**
      Control the ring buffer os series values.
      <p>
      Ensure the ring buffer is at least bufSize elements.
   */
  final void ensureCapacity(int bufSize) {
    for (int i = 0; i < ivNumSeries; i++) {
      getSeriesAt(i).ensureCapacity(bufSize);
    }
  }

  /**
      Get and save font and font metrics.
   */
  protected final void makeFont() {
    ivFont = PMFrame.getSelectedFont();
    ivFontHeight = ivFont.getSize();
    ivFontMetrics = getFontMetrics(ivFont);

    ivFontDescent = ivFontMetrics.getDescent();
    ivValueLabelWidth = ivFontMetrics.stringWidth("0.00"); //$NON-NLS-1$
  }

  /**
      Initialize instance variables.
   */
  private final void initVars() {
    ivClosed = false;
    ivLastDateTime = "ni"; //$NON-NLS-1$
    ivWasRangeMode = false;
    ivPointSpace = 8;

    setOpaque(false);
    // A null font makes the first doGraphics call run initInvariants.
    ivFont = null;

    ivPrevCx = new int[MAX_SERIES];
    ivPrevCy = new int[MAX_SERIES];

    ivXTria = new int[3];
    ivYTria = new int[3];

    ivStrScale = new String[MAX_TICKS];
    ivNames = new String[MAX_NAMES];

    ivRectValues = new Rectangle();
    ivRectLegends = new Rectangle();
    ivTestRect = new Rectangle();

    ivTracking = true;
    ivEnabled = true;

    ivDispType = DISP_BAR;

    addMouseListener(new ML(this));
  }

  /**
      Find the label given the series category value.
      @return The label given the series category value.
      @param valueIndex index of the displayed value
   */
  final String getLabel(int valueIndex) {
    String label = Series.NO_LABEL;

    // Time charts read the first series that has a label at the absolute index. List charts index
    // ivNames directly, since it already holds the names at the current offset.
    if (!isList()) {
      for (int i = 0; i < ivNumSeries; i++) {
        label = getSeriesAt(i).getLabelAt(ivValueOffset + valueIndex);
        if (!label.equals(Series.NO_LABEL)) {
          return label;
        }
      }
      return label;
    }

    if (valueIndex < ivNumNames) {
      label = ivNames[valueIndex];
    }

    return label;
  }

  /**
      Return the time for the series value index.
      @return The time for the series value index.
   */
  final String getTimeAt(int valueIndex) {
    String time = TimeSeries.NOHMS;

    for (int i = 0; i < ivNumSeries; i++) {
      time = getTimeSeriesAt(i).getTimeAt(valueIndex);
      if (!time.equals(TimeSeries.NOHMS)) {
        break;
      }
    }
    return time;
  }

  /**
      Determine the maximum string legend width.
      @return The maximum string legend width.
   */
  final int getMaxLegendWidth(FontMetrics fm) {
    ivMaxLegendWidth = 0;
    String maxLegend = ""; // start with legend of zero length.  //$NON-NLS-1$

    for (int i = 0; i < ivNumSeries; i++) {
      if (null != getSampleSpecAt(i)) {
        String legend = getSampleSpecAt(i).getLegend();
        if (null != legend) {
          // Chooses the legend with the most characters and measures only that one.
          if (legend.length() > maxLegend.length()) {
            maxLegend = legend;
          }
        }
      }
    }

    if (null != fm) {
      ivMaxLegendWidth = fm.stringWidth(maxLegend);
    }
    // Adds room for the color box, spacing and gap, so a 60-pixel legend gives 60 + 16 + 8 + 2 =
    // 86.
    return ivMaxLegendWidth + LCOLOR_SIZE * 2 + RIGHT_SPACE * 2 + POINT_WIDTH;
  }

  public void setSampleSpecProxyId(String proxyId) {
    for (int i = 0; i < ivNumSeries; i++) {
      if (null != getSampleSpecAt(i)) {
        getSampleSpecAt(i).setSamplerId(proxyId);
      }
    }
  }

  /**
      Determine the width of the largest label within the axis.
      @return The width of the largest label within the axis.
   */
  final int getMaxLabelWidth(FontMetrics fm) {
    // Never narrower than TimeSeries.NOHMS; list charts widen it to the longest name.
    ivMaxLabelWidth = fm.stringWidth(TimeSeries.NOHMS);

    if (isList()) {
      //Get width of all strings displayed on the x-axis.
      for (int i = 0; i < ivNumNames; i++) {
        int labelWidth = fm.stringWidth(ivNames[i]);

        if (labelWidth > ivMaxLabelWidth) {
          ivMaxLabelWidth = labelWidth;
        }
      }
    }
    return ivMaxLabelWidth;
  }

  /**
      Determine the maximum value from all series.
      @return The maximum value from all series.
   */
  final double getMaxValue(int valueOffset, int numValues) {
    // Double.MIN_VALUE is the smallest positive double, not the most negative one.
    double maxVal = Double.MIN_VALUE;

    // Under auto scaling the maximum is rebuilt from the window and may shrink; otherwise it only
    // grows from its previous value.
    if (isAutoScale()) {
      ivMaxValue = 0.0;
    }

    // The maximum never drops below 1.0, so an empty or all-zero window still gets a scale.
    if (ivMaxValue < 1.0) {
      ivMaxValue = 1.0;
    }

    numValues = Math.max(1, numValues);

    for (int i = 0; i < ivNumSeries; i++) {
      if (!isList()) {
        maxVal = getSeriesAt(i).getMaxValue(valueOffset, numValues);
      } else {
        // List series are compared only at valueOffset; numValues is not used for them.
        maxVal = getListSeriesAt(i).getMaxListValueAt(valueOffset);
      }

      if (ivMaxValue < maxVal) {
        ivMaxValue = maxVal;
      }
    }
    // Tells setScale the maximum is current, so its next always-mode call skips recomputing it.
    ivMaxValSet = true;
    // The return is capped at MAX_VALUE, but ivMaxValue itself keeps the larger value.
    return ivMaxValue > MAX_VALUE ? MAX_VALUE : ivMaxValue;
  }

  /**
      Determine the minimum value from all series.
      @return The minimum value from all series.
   */
  final double getMinValue(int valueOffset, int numValues) {
    // Returns Double.MAX_VALUE when there are no series.
    double minVal = Double.MAX_VALUE;

    numValues = Math.max(1, numValues);

    for (int i = 0; i < ivNumSeries; i++) {
      double val;
      if (!isList()) {
        val = getSeriesAt(i).getMinValue(valueOffset, numValues);
      } else {
        val = getListSeriesAt(i).getMinListValueAt(valueOffset);
      }

      if (minVal > val) {
        minVal = val;
      }
    }
    return minVal;
  }

  /**
      Setup for and get the list of ordered unique names for the series values.
      @return The list of ordered unique names for the series values.
   */
  final int getValueListNames(int valueOffset) {
    ivNumNames = 0;
    int maxNum = ivNames.length;
    int i;
    // All slots are cleared first so names from a previous offset cannot remain.
    for (i = 0; i < maxNum; i++) {
      ivNames[i] = null;
    }

    for (i = 0; i < ivNumSeries; i++) {
      ivNumNames = getListSeriesAt(i).unionNamesAt(valueOffset, ivNames, ivNumNames);
    }

    return ivNumNames;
  }

  /**
      Compute scaling factor and set its member variables.
   */
  protected final void setScale(double maxVal, boolean always) {
    // Derives a rounded scale top and tick labels from maxVal. For maxVal 37 there is no
    // pre-scaling: the factor is 100 and the increment 10. The top climbs 10, 20, 30, 40 and stops
    // at 40. 40 / 10 = 4 selects NUM_TICKS[3] = 8, giving 9 ticks 5 apart, labelled 0, 5, ... 40.
    double scaleMax = 0.0;
    double fraction = 0.0;
    double factor = 0.0;
    double increment = 0.0;
    double increase = 1.0;
    double orgVal = maxVal;

    if (always) {
      if (!ivMaxValSet) {
        ivMaxValue = getMaxValue(ivValueOffset, ivNumDispValues);
        maxVal = ivMaxValue;
      }
    }

    // Cleared on every call, so a maximum computed elsewhere serves at most one scaling pass
    // before always-mode recomputes it.
    ivMaxValSet = false;

    // Without always the scale only grows: a smaller maximum keeps the current scale top.
    if (!always && maxVal < ivScaleMax) {
      return;
    }

    int i = 0;
    // Values below 10 are multiplied by powers of ten until they reach 10, so small maxima still
    // get whole steps. The first pass multiplies by 1, so i ends one past the factor used. For 3.7
    // the passes give 3.7, then 37, with i = 2 and increase = 10.
    for (; i < INCREASE.length && maxVal < 10.0; ++i) {
      maxVal = orgVal * INCREASE[i];
    }

    increase = INCREASE[i > 0 ? i - 1 : 0];

    // Picks the first power of ten not below maxVal, capped at MAX_VALUE, with an increment of one
    // tenth of it. For 250 the factor is 1000 and the increment 100.
    for (i = 0; i < FACTORS.length - 1 && maxVal > FACTORS[i]; ++i) {
      ;
    }

    factor = FACTORS[i];
    increment = i - 1 >= 0 ? FACTORS[i - 1] : factor / 10.0;

    // Steps the top up by whole increments until it covers maxVal, so 250 stops at 300. The ratio
    // of top to increment is 1 to 10 and indexes NUM_TICKS. Its largest entry, 10, plus one equals
    // MAX_TICKS, the length of ivStrScale.
    i = 1;
    for (scaleMax = increment; scaleMax <= factor && !(maxVal <= scaleMax); scaleMax += increment) {
      i++;
    }

    //get the number of ticks
    ivNumTicks = 1 + NUM_TICKS[(int)(scaleMax / increment) - 1];
    //get the tick increment value
    fraction = scaleMax / (ivNumTicks - 1);
    // Dividing by increase undoes the pre-scaling, so the stored top and tick step are in the
    // caller's units. For 3.7 the top is 4 and the ticks are 0.5 apart.
    ivScaleMax = scaleMax / increase;
    ivTickFraction = fraction / increase;
    //get the scale values in string format
    int strLen;
    int index;
    for (i = 0; i < ivNumTicks; i++) {
      ivStrScale[i] = Double.toString(i * fraction / increase);
      strLen = ivStrScale[i].length();
      // Strips a trailing ".0", so "50.0" becomes "50", and the ".0" before an exponent, so
      // "1.0E7" becomes "1E7". Other fractions are kept.
      if (-1 != (index = ivStrScale[i].indexOf(".0", strLen - 2))) { //$NON-NLS-1$
        ivStrScale[i] = ivStrScale[i].substring(0, index);
      } else if (-1 != (index = ivStrScale[i].indexOf(".0E"))) { //$NON-NLS-1$
        ivStrScale[i] = ivStrScale[i].substring(0, index) + ivStrScale[i].substring(index + 2);
      }
    }
  }

  /**
      Make the menu items and add their listeners.
   */
  final void makePopupMenus() {
    // Built once, with ivPopupInOther as the marker. Each series action has two menu items because
    // a Swing component can sit in only one menu; both items share one listener.
    if (null == ivPopupInOther) {
      ivMIAnalysis = new JMenuItem(PMNLS.MI_ANALYSIS);
      ivMI1PropSeries = new JMenuItem(PMNLS.MI_PROP_SERIES);
      ivMI2PropSeries = new JMenuItem(PMNLS.MI_PROP_SERIES);
      ivMI1RemoveSeries = new JMenuItem(PMNLS.MI_RMV_SERIES);
      ivMI2RemoveSeries = new JMenuItem(PMNLS.MI_RMV_SERIES);

      ivMI1ColorChooser = new JMenuItem("Color chooser...");
      ivMI1ColorChooser.addActionListener(new ColorChooser_Listener());
      ivMI2ColorChooser = new JMenuItem("Color chooser...");
      ivMI2ColorChooser.addActionListener(new ColorChooser_Listener());
      ivMI1Max = new JMenuItem(PMNLS.MI_MAX);
      ivMI2Max = new JMenuItem(PMNLS.MI_MAX);
      ivMI1Min = new JMenuItem(PMNLS.MI_MIN);
      ivMI2Min = new JMenuItem(PMNLS.MI_MIN);
      ivMIProps = new JMenuItem(PMNLS.PROPS);
      ivMIAddSeries = new JMenuItem(PMNLS.MI_ADD_SERIES);
      ivMISave = new JMenuItem(PMNLS.PLOTSAVE);
      ivMIClear = new JMenuItem(PMNLS.MI_CLEAR);
      ivMICopy = new JMenuItem(PMNLS.COPY);
      ivMIPrint = new JMenuItem(PMNLS.PRINT);

      //Popup listeners
      ivMIAnalysis.addActionListener(new AnL());

      ESL esl = new ESL();
      ivMI1PropSeries.addActionListener(esl);
      ivMI2PropSeries.addActionListener(esl);

      RSL rsl = new RSL();
      ivMI1RemoveSeries.addActionListener(rsl);
      ivMI2RemoveSeries.addActionListener(rsl);

      MXL mxl = new MXL();
      ivMI1Max.addActionListener(mxl);
      ivMI2Max.addActionListener(mxl);

      MNL mnl = new MNL();
      ivMI1Min.addActionListener(mnl);
      ivMI2Min.addActionListener(mnl);

      ASL asl = new ASL();
      ivMIProps.addActionListener(new PRPL());
      ivMIAddSeries.addActionListener(asl);
      ivMISave.addActionListener(new SAVL());
      ivMIClear.addActionListener(new CLRL());
      ivMICopy.addActionListener(new CPYL());
      ivMIPrint.addActionListener(new PrtL());

      ivPopupInValues = new JPopupMenu();
      ivPopupInValues.add(ivMIAnalysis);
      ivPopupInValues.addSeparator();
      ivPopupInValues.add(ivMI1Max);
      ivPopupInValues.add(ivMI1Min);
      ivPopupInValues.addSeparator();
      ivPopupInValues.add(ivMI1PropSeries);
      ivPopupInValues.add(ivMI1RemoveSeries);
      ivPopupInValues.addSeparator();
      ivPopupInValues.add(ivMI1ColorChooser);
      ivPopupInValues.pack();

      ivPopupInLegends = new JPopupMenu();
      ivPopupInLegends.add(ivMI2Max);
      ivPopupInLegends.add(ivMI2Min);
      ivPopupInLegends.addSeparator();
      ivPopupInLegends.add(ivMI2PropSeries);
      ivPopupInLegends.add(ivMI2RemoveSeries);
      ivPopupInLegends.addSeparator();
      ivPopupInLegends.add(ivMI2ColorChooser);
      ivPopupInLegends.pack();

      ivPopupInOther = new JPopupMenu();
      ivPopupInOther.add(ivMIProps);
      ivPopupInOther.addSeparator();
      ivPopupInOther.add(ivMIAddSeries);
      ivPopupInOther.add(ivMISave);
      ivPopupInOther.add(ivMIClear);
      ivPopupInOther.add(ivMICopy);
      ivPopupInOther.add(ivMIPrint);
      ivPopupInOther.pack();
    }
  }

  /**
      Set whether popup menus are enabled.
   */
  public void enableControls(boolean enable) {
    ivEnabled = enable;

    makePopupMenus();

    ivMIAnalysis.setEnabled(enable);
    ivMI1PropSeries.setEnabled(enable);
    ivMI2PropSeries.setEnabled(enable);
    ivMI1RemoveSeries.setEnabled(enable);
    ivMI2RemoveSeries.setEnabled(enable);

    ivMI1Max.setEnabled(enable);
    ivMI2Max.setEnabled(enable);
    ivMI1Min.setEnabled(enable);
    ivMI2Min.setEnabled(enable);

    ivMIAddSeries.setEnabled(enable);
    ivMISave.setEnabled(enable);
    // Clear depends only on whether any values exist, not on enable.
    ivMIClear.setEnabled(0 != getSeriesLength());
    ivMIProps.setEnabled(enable);
  }

  /**
      Return the SampleSpec from ivSampleSpecs at index.
      @return SampleSpec
   */
  protected SampleSpec getSampleSpecAt(int index) {
    // Returns null for any index outside the vector, including -1.
    return (index < ivSampleSpecs.size() && -1 < index) ? ((SampleSpec)(ivSampleSpecs.elementAt(index))) : null;
  }

  /**
      Return the Series from ivSeries at index.
   */
  public Series getSeriesAt(int index) {
    // Returns null past the end; the index must not be negative.
    return (index < ivSeries.size()) ? ((Series)(ivSeries.elementAt(index))) : null;
  }

  /**
      Return the index of a series for a Sample Spec.
     */
  public int getSeriesIndex(SampleSpec givenSpec) {
    // Linear search by trimmed description. The loop stops on the last series without testing it,
    // so the check after the loop covers it; -1 means no match. Index 0 is always read, so at
    // least one spec must exist.
    int idx = 0;
    while ((idx < ivNumSeries - 1) && (((SampleSpec)ivSampleSpecs.get(idx)).getDescription().trim().compareTo(givenSpec.getDescription().trim()) != 0)) {
      idx++;
    }
    if (((SampleSpec)ivSampleSpecs.get(idx)).getDescription().trim().compareTo(givenSpec.getDescription().trim()) == 0) {
      return idx;
    } else {
      return -1;
    }
  }

  /**
      Return this chart's frame.
      @return This chart's frame.
      @see ChartFrame
   */
  public ChartFrame getChartFrame() {
    return ivChartFrame;
  }

  /**
      Return the time series from ivSeries at index.
   */
  protected TimeSeries getTimeSeriesAt(int index) {
    return (index < ivSeries.size()) ? ((TimeSeries)(ivSeries.elementAt(index))) : null;
  }

  /**
      Return the list series from ivSeries at index.
   */
  protected ListSeries getListSeriesAt(int index) {
    return (index < ivSeries.size()) ? ((ListSeries)(ivSeries.elementAt(index))) : null;
  }

  /**
      Add a series to the chart from the sample spec and color at index.
   */
  private boolean addSeriesAt(int index) {
    boolean success = false;

    SampleSpec sampleSpec = getSampleSpecAt(index);

    if (0 < index && sampleSpec.isList() != isList()) {
      System.err.println("Chart.addSeriesAt() ***error***"); //$NON-NLS-1$
      System.err.println(" samplespec.isList = " + sampleSpec.isList() + " != chart.isList = " + isList()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return false;
    } else if (null == ivSampleSettings) {
      return false;
    }

    // With a common interval, the spec takes the chart's interval before it is scheduled.
    if (ivSampleSettings.useCommon()) {
      sampleSpec.setCommIntervalSec(ivSampleSettings.getIntervalSec());
    }
    sampleSpec.addToScheduler();

    success = addSeries(sampleSpec.isList(), sampleSpec.getColor(), index);

    // If the series cannot be added, the spec that was just scheduled is removed again.
    if (!success) {
      sampleSpec.removeSampleSpec();
    }

    return success;
  }

  /**
      Add a series to the chart.
   */
  private boolean addSeries(boolean isList, Color color, int idx) {
    Series newSeries;

    if (null == ivSampleSettings) {
      return false;
    }

    newSeries = null;
    // Refreshed from the vector so the limit test counts what is really held.
    ivNumSeries = ivSeries.size();

    if (getMaxNumSeries() > ivNumSeries) {
      // The first series decides whether this is a list chart. Later ones are built from series 0
      // and share its color table, which is why colors are always set through series 0.
      if (0 == ivNumSeries) {
        if (isList) {
          newSeries = new ListSeries(ivSampleSettings.getBufferSize(), ivSampleSettings.slideValues(), null);
          ivList = true;
        } else {
          newSeries = new TimeSeries(ivSampleSettings.getBufferSize(), ivSampleSettings.slideValues(), null);
          ivList = false;
        }
      } else {
        Series series1 = getSeriesAt(0);
        if (isList()) {
          newSeries = new ListSeries((ListSeries)series1, ((Series)ivSeries.get(0)).getObjColors());
        } else {
          newSeries = new TimeSeries((TimeSeries)series1, ((Series)ivSeries.get(0)).getObjColors());
        }
      }

      // The color is stored at idx in the table of series 0, not in the new series.
      ivSeries.addElement(newSeries);
      ((Series)ivSeries.get(0)).setColor(idx, color);

      ivNumSeries = ivSeries.size();

      if (isShowing()) {
        ivMaxLegendWidth = getMaxLegendWidth(ivFontMetrics);
      }

      return true;
    }
    return false;
  }

  /**
      Return the type of chart.
      @return The type of chart.
      @see ChartFrame
   */
  private int getChartType() {
    if (0 == ivSampleSpecs.size()) {
      return EITHER;
    }

    return (isList() ? LIST : SINGLE);
  }

  public void propertyChange(PropertyChangeEvent pe) {
    if (pe.getPropertyName().equals("Font")) { //$NON-NLS-1$
      makeFont();
      repaint();
    }
  }

  class AnL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      doAnalysis();
    }
  }

  class MXL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      if (-1 == ivSeriesIndex) {
        return;
      }
      adjustSeries(SERIES_MAX);
    }
  }

  class MNL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      if (-1 == ivSeriesIndex) {
        return;
      }
      adjustSeries(SERIES_MIN);
    }
  }

  public void colorChooser() {
    Series masterSeries = (Series)ivSeries.get(0);
    Color oldColor = masterSeries.getColor(ivSeriesIndex);

    Color color = oldColor;
    color = JColorChooser.showDialog(this, "Choose Series Color", oldColor);
    // Cancel returns null, so the old color is kept and still reapplied below.
    if (null == color) {
      color = oldColor;
    } else {
      FrameEvent frameEvent = new FrameEvent(FrameEvent.CHANGEOBJECT, ivChartFrame);
      frameEvent.frameConfigChanged();
    }
    if (ivSeriesIndex < ivNumSeries) {
      masterSeries.setColor(ivSeriesIndex, color);
      SampleSpec sampleSpec = getSampleSpecAt(ivSeriesIndex);
      sampleSpec.setColor(color);
      /* The colors of ivSeries of DataView will be changed by the notification of state changed */
      PMFrame.getFrame();
      OpenPDPane openPDPane = PMFrame.getOpenPDPane();
      openPDPane.notifyStateChanged();
      RepaintManager.currentManager(openPDPane).markCompletelyDirty(openPDPane);

      FrameEvent frameEvent = new FrameEvent(FrameEvent.CHANGETITLE, ivChartFrame);
      frameEvent.frameChanged();
    }
  }

  class ColorChooser_Listener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      ivChartFrame.setChartChanged();
      colorChooser();
    }
  }

  class ESL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      if (ivSeriesIndex < ivNumSeries) {
        SampleSpec sampleSpec = getSampleSpecAt(ivSeriesIndex);
        new SamplePropsDlg(ivChartFrame, Chart.this, sampleSpec);
        ivChartFrame.setChartChanged();
      }
    }
  }

  /** Remove a specific series of the chart.
      @param removedSeriesIdx The index of the series to remove.
   */
  public void removeSeries(int removedSeriesIdx) {
    if (0 != ivNumSeries && removedSeriesIdx < ivNumSeries) {
      SampleSpec sampleSpec = getSampleSpecAt(removedSeriesIdx);

      // Colors are kept per index in the color table of series 0. Removing a later series shifts
      // the following colors down one place and parks the removed color at index ivNumSeries, one
      // past the last remaining series.
      if (0 != removedSeriesIdx) {
        Series masterSeries = (Series)ivSeries.get(0);
        Color removedColor = masterSeries.getColor(removedSeriesIdx);

        for (int i = removedSeriesIdx; i < ivNumSeries - 1; i++) {
          masterSeries.setColor(i, masterSeries.getColor(i + 1));
        }

        masterSeries.setColor(ivNumSeries, removedColor);
      } else if (ivNumSeries > 1) {
        Series oldMasterSeries = (Series)ivSeries.get(0);
        Series newMasterSeries = (Series)ivSeries.get(1);
        Color oldMasterSeriesColor = oldMasterSeries.getColor(0);

        for (int i = 0; i < ivNumSeries - 1; i++) {
          newMasterSeries.setColor(i, oldMasterSeries.getColor(i + 1));
        }

        newMasterSeries.setColor(ivNumSeries, oldMasterSeriesColor);
      }

      // The spec is released, and both vectors lose the same index, keeping ivSampleSpecs and
      // ivSeries aligned by position.
      sampleSpec.removeSampleSpec();
      ivSampleSpecs.removeElementAt(removedSeriesIdx);
      ivSeries.removeElementAt(removedSeriesIdx);

      ivNumSeries = ivSeries.size();

      // Inform ChartFrame of change
      ChartFrameEvent frameEvent = new ChartFrameEvent(FrameEvent.RMVOBJECT, ivChartFrame, sampleSpec);
      frameEvent.frameConfigChanged();

      // With the last series gone, init resets offset and scale. Otherwise the scale drops to
      // MIN_SCALE so the next paint rebuilds it from the remaining data.
      if (0 == ivNumSeries) {
        init(ivChartFrame);
      } else {
        ivScaleMax = MIN_SCALE;
        ivMaxValue = MIN_SCALE;
        ivMaxValue = getMaxValue(ivValueOffset, ivSeriesLength);
      }
    }
    if (isShowing()) {
      repaint();
    }
  }

  class RSL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      ivChartFrame.setChartChanged();
      removeSeries(ivSeriesIndex);
    }
  }

  /** Return the maximum number of series a chart can have.
      @return The maximum number of series a chart can have.
   */
  public static final int getMaxNumSeries() {
    return 9;
  }

  /** Open a dialog to add a new series to the current DataView.
      @param uponOpen Passed on to the sample dialog.
   */
  public void NewSeriesDlg(boolean uponOpen) {
    SampleDlg sampleDlg;
    Metric metric = null;

    if (getMaxNumSeries() == ivNumSeries) {
      PerfMon.dispPMErrMsg2(PMNLS.TOO_MANY_SERIES, 2);
      return;
    }
    SampleSpec sampleSpec;
    if (0 != ivNumSeries && null != (sampleSpec = getSampleSpecAt(0))) {
      metric = sampleSpec.getMetric();
    }

    sampleDlg = new SampleDlg(getChartType(), ivChartFrame, this,
                    null,
                    null,
                    metric, getMaxNumSeries() - ivNumSeries, uponOpen, null);

    sampleDlg.show();
  }

  class ASL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      NewSeriesDlg(false);
      ivChartFrame.setChartChanged();
    }
  }

  class SAVL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      plotSeries();
    }
  }

  /**
      Prompt to clear all series.
   */
  public void clearSeries() {
    ivNumSeries = ivSeries.size();
    if (0 != ivNumSeries && 0 != getSeriesLength()) {
      if (0 != JOptionPane.showConfirmDialog(PMFrame.getFrame(), PMNLS.CLEAR_INFO)) {
        return;
      }
      for (int i = 0; i < ivNumSeries; i++) {
        getSeriesAt(i).clear();
      }
      init(ivChartFrame);
      if (isShowing()) {
        repaint();
      }
    }
  }

  class CLRL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      clearSeries();
    }
  }

  class CPYL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.COPY, ivChartFrame);
      PerfDesk.clearClipboardInvalid();
      frameEvent.frameChanged();
    }
  }

  /**
      Present the DataView Properties Dialog and post resource changes.
   */
  public void ChangeSeriesDlg() {
    int orientation = getOrientation();
    DVPropsDlg pdlg = new DVPropsDlg(this, true);
    if (ItemState.ST_OK == pdlg.getResult() && orientation != getOrientation()) {
      ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.CHARTCHANGED, ivChartFrame);
      frameEvent.frameChanged();
    }
  }

  class PRPL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      /* Order of calls is important here. ChangeSeriesDlg() updates the autoscale and stuff,
         which chartFrame.setChartChanged() uses to tell whether change has been made... */
      ChangeSeriesDlg();
      ivChartFrame.setChartChanged();
    }
  }

  class PrintData {
    public PrintJob ivPrintJob;
    public int pageWidth;
    public int pageHeight;
    private boolean printJobCancelled = false;

    PrintData(String jobName) {
      ivPrintJob = getToolkit().getPrintJob(PMFrame.getFrame(), jobName, null);

      // A null job means the print dialog was cancelled.
      if (null != ivPrintJob) {
        pageWidth = ivPrintJob.getPageDimension().width;
        pageHeight = ivPrintJob.getPageDimension().height;
        ivGraphics = ivPrintJob.getGraphics();
      } else {
        printJobCancelled = true;
      }
    }

    public boolean isPrintJobCancelled() {
      return printJobCancelled;
    }

    void end() {
      if (null != ivPrintJob) {
        ivPrintJob.end();
      }
    }
  }

  public void doPrint() {
    PrintData pd = new PrintData("Print DataView"); //$NON-NLS-1$
    if (!pd.isPrintJobCancelled()) {
      if (null == pd) {
        return;
      }
      print(ivGraphics);

      ivGraphics.dispose();
      pd.end();
    }
  }

  class PrtL implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      doPrint();
    }
  }

  /**
     Find the series whose legend contains the point.
     @param point the point at which to test
     @return the series index on match, -1 on failure.
  */
  final int indexFromLegends(Point point) {
    int j, k;
    // Walks the same row-major grid that doGraphics draws, with the offsets of screen painting,
    // where offs is zero. Each test box is MIN_SPACE wider than a column, so it overlaps the next
    // column and the earlier column wins. Sets ivSeriesIndex as a side effect, -1 on a miss.
    int legendH = ivLegendStartH;
    int l = 0;
    boolean lDone = false;

    for (j = 0; j < ivLegendRows && !lDone; j++) {
      for (k = 0; k < ivLegendCols && !lDone; k++) {
        int legendOffset = MIN_SPACE + k * ivMaxLegendWidth;

        ivTestRect.setBounds(legendOffset, legendH,
                MIN_SPACE + ivMaxLegendWidth, ivFontHeight);

        if (ivTestRect.contains(point)) {
          ivSeriesIndex = l;
          return l;
        }

        l++;
        if (l == ivNumSeries) {
          lDone = true;
        }
      }
      legendH += ivFontHeight;
    }

    ivSeriesIndex = -1;

    return -1;
  }

  public int numberOfSampleSpecs() {
    return ivSampleSpecs == null ? 0 : ivSampleSpecs.size();
  }

  public AnalysisContext getAnalysisContext() {

    // With no selected series, the cached context is cleared and null returned.
    if (-1 == ivSeriesIndex) {
      return ivAnalysisContext = null;
    }

    String value = "?";
    if (!isList()) {
      value = getSeriesAt(ivSeriesIndex).getValueAt(ivValueIndex);
    } else {
      value = getListSeriesAt(ivSeriesIndex).getValueForNameAt(ivSelectedName, ivValueIndex);
    }

    SampleSpec sampleSpec = getSampleSpecAt(ivSeriesIndex);

    //Use get next available timestamp
    String timeStamp = "?";
    // Takes the first series timestamp at ivValueIndex that does not begin with TEST_NOTIME.
    for (int i = 0; i < ivNumSeries; i++) {
      timeStamp = getTimeSeriesAt(i).getDateTimeAt(ivValueIndex);
      if (TimeSeries.TEST_NOTIME != timeStamp.charAt(0)) {
        break;
      }
    }

    ivAnalysisContext = new AnalysisContext(PMFrame.getFrame(), sampleSpec, timeStamp, ivSelectedName, value);

    ivAnalysisContext.setPerfDesk(getChartFrame().getDataView().getPerfDesk());
    PMAppl appl = sampleSpec.getApplication();

    // Null is returned and cached when the spec has no application, or its application does not
    // support this context.
    if (null == appl || !appl.isAnalysisSupported(ivAnalysisContext)) {
      return ivAnalysisContext = null;
    }

    return ivAnalysisContext;
  }

  /**
     Mouse Listener pops up menus.
  */
  static class ML extends MouseAdapter {
    private final Chart chart;

    ML(Chart chart) {
      this.chart = chart;
    }

    public void mouseReleased(MouseEvent me) {
      boolean handled;
      boolean wasStarted = false;

      if (PopupUtil.isShowPopup(me)) {
        chart.makePopupMenus();
        handled = false;

        // Scrolling stops while tracking so the view does not move under the open menu.
        if (chart.isStarted() && chart.isTracking()) {
          chart.ivChartScroll.stop();
          wasStarted = true;
        } else {
          wasStarted = false;
        }

        if (0 != chart.ivNumSeries) {
          // The values area is tested before the legends; each hit test also records the selected
          // series.
          if (chart.ivRectValues.contains(me.getPoint()) && -1 != chart.indexFromValues(me.getPoint())) {
            chart.showPopupInValues(me);
            handled = true;
          }

          if (chart.ivRectLegends.contains(me.getPoint()) && -1 != chart.indexFromLegends(me.getPoint())) {
            chart.showPopupInLegends(me);
            handled = true;
          }
        }
        // A click on neither a value nor a legend gets the chart-wide menu.
        if (!handled) {
          chart.showPopupInOther(me);
        }
      } else {
        if (PopupUtil.isDefault(me)) {
          // A default click on a value runs analysis directly when a context can be built.
          if (chart.ivRectValues.contains(me.getPoint()) && -1 != chart.indexFromValues(me.getPoint())) {
            if (chart.isStarted() && chart.isTracking()) {
              wasStarted = true;
              chart.ivChartScroll.stop();
            }

            if (null != (chart.ivAnalysisContext = chart.getAnalysisContext())) {
              chart.doAnalysis();
            }
          }
        }
        return;
      }
    }
  }

  /**
      Run the analysis for the selected series.
   */
  private void doAnalysis() {
    if (-1 == ivSeriesIndex) {
      return;
    }

    SampleSpec sampleSpec = getSampleSpecAt(ivSeriesIndex);

    if (null == ivAnalysisContext) {
      return;
    }

    PMAppl appl = sampleSpec.getApplication();
    if (null == appl) {
      return;
    }

    appl.doAnalysis(ivAnalysisContext);
  }

  /** Begin analysis of an entire DataView.
   */
  public void doAnalysis(SampleSpec sampleSpec) {
    String timeStamp = getTimeSeriesAt(0).getDateTimeAt(0);

    // An existing context is reused; a new one is made only when none is cached.
    if (null == ivAnalysisContext) {
      ivAnalysisContext = new AnalysisContext(PMFrame.getFrame(),
              sampleSpec, timeStamp, sampleSpec.getDescription(), "10"); //$NON-NLS-1$
    }

    PMAppl appl = sampleSpec.getApplication();
    if (null == appl) {
      return;
    }

    appl.doAnalysis(ivAnalysisContext);
  }

  /**
      Check popup menus for enabling flags.
   */
  final void showPopupInValues(MouseEvent me) {
    // The analysis item is disabled when no context can be built.
    ivMIAnalysis.setEnabled(null != (ivAnalysisContext = getAnalysisContext()) && ivEnabled);
    ivMI1Max.setEnabled(0 != getSeriesLength() && ivEnabled);
    ivMI1Min.setEnabled(0 != getSeriesLength() && ivEnabled);

    PopupUtil.showPopup(this, ivPopupInValues, me);
  }

  /**
     Show Popup Menu in Legends.
     @param me MouseEvent to display at.
  */
  final void showPopupInLegends(MouseEvent me) {
    ivMI2Max.setEnabled(0 != getSeriesLength() && ivEnabled);
    ivMI2Min.setEnabled(0 != getSeriesLength() && ivEnabled);

    PopupUtil.showPopup(this, ivPopupInLegends, me);
  }

  /**
     Show Popup Menu in other area.
  */
  final void showPopupInOther(MouseEvent me) {
    ivMIProps.setEnabled(0 != ivNumSeries && ivEnabled);
    ivMIClear.setEnabled(0 != getSeriesLength() & ivEnabled);

    PopupUtil.showPopup(this, ivPopupInOther, me);
  }

  /**
      Initialize this <code>Chart</code> to the ChartFrame and set the min and max values.
   */
  public void init(ChartFrame chartFrame) {
    // Resets the window to the start and rebuilds names and maximum. ivChartScroll must be set
    // before this is called.
    ivChartFrame = chartFrame;

    ivNumSeries = ivSeries.size();
    ivSeriesLength = getSeriesLength();
    ivValueOffset = 0;
    ivScaleMax = 0.0;
    ivMaxValue = 0;

    if (isList()) {
      ivNumNames = getValueListNames(ivValueOffset);
    }

    ivMaxValue = getMaxValue(ivValueOffset, ivSeriesLength);
    ivChartScroll.enableControls(true);
  }

  /** Set the scroll bar of this chart.
      @param chartScroll The scroll bar of this chart.
      @see ChartScroll
   */
  public final void setChartScroll(ChartScroll chartScroll) {
    ivChartScroll = chartScroll;
  }

  /** Control the DataView value window.
      @param command The command to adjust the series.
      @param spec    The sample spec selecting the series.
   */
  public synchronized void adjustSeries(int command, SampleSpec spec) {
    ivSeriesIndex = getSeriesIndex(spec);
    if (ivSeriesIndex != -1) {
      adjustSeries(command);
    } else {
      System.err.println("wrong index in adjustSeries"); //$NON-NLS-1$
    }
  }

  /** Control the DataView value window.
      @param command The command to adjust the series.
   */
  public synchronized void adjustSeries(int command) {
    double tmpValue;

    // Refreshes ivSeriesLength before the window bounds are derived.
    getSeriesLength();
    int valueFirstPart = Math.max(1, ivNumDispValues);
    // valueLastPart is the first offset that shows a full last window: 50 values with 10 displayed
    // gives 40. It is 0 when all values fit.
    int valueLastPart = Math.max(0, ivSeriesLength - valueFirstPart);

    if (0 == ivNumSeries) {
      return;
    }

    // Non-negative commands are absolute offsets; the negative SERIES_* constants are relative
    // moves and jumps.
    if (command > CMD_MIN) {
      ivValueOffset = command;
    } else {
      Series series;
      int index;

      switch (command) {
        case SERIES_DUMMY:
          break;

        case SERIES_START:
          ivValueOffset = 0;
          break;

        case SERIES_DECREMENT:
          if (0 < ivValueOffset) {
            ivValueOffset--;
          }
          break;

        case SERIES_END:
          // A list chart shows one sample at a time, so its last offset is length - 1 instead of
          // valueLastPart.
          if (isList()) {
            ivValueOffset = ivSeriesLength - 1;
          } else if (ivValueOffset < valueLastPart) {
            ivValueOffset = valueLastPart;
          }
          break;

        case SERIES_INCREMENT:
          if (isList()) {
            if (ivValueOffset < ivSeriesLength - 1) {
              ivValueOffset++;
            }
          } else if (ivValueOffset < valueLastPart) {
            ivValueOffset++;
          }
          break;

        case SERIES_MIN:
          series = getSeriesAt(ivSeriesIndex);
          if (-1 == (index = series.getMinValueIndex())) {
            return;
          }

          if (isList()) {
            if (((ListSeries)series).getMinListValueAt(index) < ((ListSeries)series).getMinListValueAt(ivValueOffset)) {
              ivValueOffset = index;
            }
          } else {
            // Jumps to the minimum only when the current first value lies above the window
            // minimum. The jump is clamped to valueLastPart so the window stays full.
            double minValue = getMinValue(ivValueOffset, ivNumDispValues);

            tmpValue = series.getDoubleValueAt(ivValueOffset);
            if (Double.NaN != tmpValue && minValue < tmpValue) {
              if (index < valueLastPart) {
                ivValueOffset = index;
              } else {
                ivValueOffset = valueLastPart;
              }
            }
          }
          break;

        case SERIES_MAX:
          series = getSeriesAt(ivSeriesIndex);
          if (-1 == (index = series.getMaxValueIndex())) {
            return;
          }

          if (isList()) {
            if (((ListSeries)series).getMaxListValueAt(index) > ((ListSeries)series).getMaxListValueAt(ivValueOffset)) {
              ivValueOffset = index;
            }
          } else {
            // Same rule as the minimum: jump only when the current first value lies below the
            // window maximum, clamped to valueLastPart.
            ivMaxValue = getMaxValue(ivValueOffset, ivNumDispValues);
            tmpValue = series.getDoubleValueAt(ivValueOffset);
            if (Double.NaN != tmpValue && ivMaxValue > tmpValue) {
              if (index < valueLastPart) {
                ivValueOffset = index;
              } else {
                ivValueOffset = valueLastPart;
              }
            }
          }
          break;

        default:
          System.err.println("Chart.adjustSeries( unknown=" + command + ") ***error***"); //$NON-NLS-1$ //$NON-NLS-2$
          break;
      }
    }

    // Tracking is on exactly when the window sits at the end, which lets new samples keep the view
    // there through SERIES_END.
    if (isList()) {
      if (ivValueOffset < ivSeriesLength - 1) {
        ivTracking = false;
      } else {
        ivTracking = true;
        ivValueOffset = ivSeriesLength - 1;
      }

      // List mode rebuilds the names shown at the new offset before computing the maximum.
      ivNumNames = getValueListNames(ivValueOffset);
      ivMaxValue = getMaxValue(ivValueOffset, ivNumNames);
    } else {
      if (ivValueOffset < valueLastPart) {
        ivTracking = false;
      } else {
        ivTracking = true;
      }

      ivMaxValue = getMaxValue(ivValueOffset, ivNumDispValues);
    }

    if (isShowing()) {
      repaint();
    }
  }

  /**
      Send the chart frame event requesting to start samples.
   */
  public void requestStart() {
    ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.REQSTART, ivChartFrame);
    frameEvent.frameChanged();
  }

  /**
      Start data series to be sampled.
      <p>
      <code>startSamples</code> can be started at any time - before samples are
      started, while they run or while suspended.
   */
  public int startSamples(boolean fromSave) {
    int i, startCount = 0;
    // Cleared so checkStarted re-derives it from the specs. If any spec already runs, none are
    // started again.
    ivStarted = false;

    checkStarted();

    if (!isStarted()) {
      for (i = 0; i < ivNumSeries; i++) {
        SampleSpec sampleSpec = getSampleSpecAt(i);
        // Stops at the first missing spec and returns the count so far.
        if (null == sampleSpec) {
          return startCount;
        }
        if (true == sampleSpec.startSampleSpec(this, fromSave)) {
          startCount++;
        }
      }

      ivStarted = 0 != startCount;
    }

    if (isStarted()) {
      ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.STARTED, ivChartFrame);
      frameEvent.frameChanged();
    } else {
      notifyStopped();
    }

    // SERIES_DUMMY keeps the offset but recomputes tracking and maximum and repaints.
    if (startCount > 0) {
      adjustSeries(SERIES_DUMMY);
    }
    return startCount;
  }

  /**
      Update the specs.
   */
  public boolean updateStoppedSampleSpecs(SampleSpec suspended) {
    suspended.stopSampleSpec(this);

    int numStopped = 0;
    // A missing spec counts as stopped. Once every series is stopped or suspended, the scroll bar
    // is told sampling completed.
    for (int i = 0; i < ivNumSeries; i++) {
      SampleSpec sampleSpec;
      if (null != (sampleSpec = getSampleSpecAt(i))) {
        if (sampleSpec.isStopped() || sampleSpec.isSuspended()) {
          numStopped++;
        }
      } else {
        numStopped++;
      }
    }
    if (numStopped == ivNumSeries) {
      ivChartScroll.stop(true);  // Completed
    }

    return numStopped == ivNumSeries;
  }

  /**
      Update all the specs cancelled by their application.
   */
  public void updateCancelledSampleSpecs(SampleSpec cancelled) {
    ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.CANCELLED, ivChartFrame, cancelled);
    frameEvent.frameChanged();
  }

  /**
      Stop all data series.
      <p>
      <code>startSamples</code> can be stopped at any time.
   */
  public boolean stopSamples(boolean fromWorker) {
    int i;

    // When called from the worker, the specs are left alone and only the stop is announced.
    if (!fromWorker) {
      for (i = 0; i < ivNumSeries; i++) {
        SampleSpec sampleSpec;
        if (null != (sampleSpec = getSampleSpecAt(i))) {
          sampleSpec.setMode(SampleSpec.CONTIGUOUSLY);
          sampleSpec.stopSampleSpec(this);
        }
      }
    }

    notifyStopped();

    ivStarted = false;

    // Always returns false.
    return false;
  }

  /**
      Notify the scroll bar and the frame that sampling stopped.
   */
  public void notifyStopped() {
    ivChartScroll.setState(false);
    ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.STOPPED, ivChartFrame);
    frameEvent.frameChanged();
  }

  /**
      Stop sampling and release the sample specs of this <code>Chart</code>.
   */
  public void close() {
    if (isStarted()) {
      ivChartScroll.stop();
    }

    // Once closed, paint draws nothing.
    ivClosed = true;

    for (int i = 0; i < ivNumSeries; i++) {
      SampleSpec sampleSpec;
      if (null != (sampleSpec = getSampleSpecAt(i))) {
        sampleSpec.removeSampleSpec();
      }
    }
    PMFrame.removePMPropertyListener(this);
  }

  /**
      Update the chart.
      @param observable The observed object
      @param eventObj   The ChartEvent
      @see ChartEvent
   */
  public void update(Observable observable, Object eventObj) {
    SampleSpec sampleSpec;
    ChartEvent chartEvent = (ChartEvent)eventObj;
    sampleSpec = chartEvent.getSampleSpec();

    switch (chartEvent.getEventType()) {
      case ChartEvent.VALUE: {
        String value;
        String dateTime;
        WarningLevel warn;
        int seriesIndex;

        // Values for specs not in this chart are ignored.
        if (-1 == (seriesIndex = ivSampleSpecs.indexOf(sampleSpec))) {
          return;
        }

        value = chartEvent.getValue();
        dateTime = chartEvent.getTime();
        warn = chartEvent.getWarn();
        if (SampleSpec.RANGE == sampleSpec.getMode()) {
          ivWasRangeMode = true;
        }
        //Abort current range sampling if a normal sampling takes place.
        //Otherwise at the next occurrence of a range sampling
        //the values may be entered in reverse order in the time series vector
        if (ivWasRangeMode && SampleSpec.CONTIGUOUSLY == sampleSpec.getMode()) {
          // Every spec is reset to mode 0 and scrolling stops. The current sample is dropped,
          // since the case exits before storing it.
          for (int i = 0; i < ivSampleSpecs.size(); ++i) {
            ((SampleSpec)ivSampleSpecs.elementAt(i)).setMode(SampleSpec.CONTIGUOUSLY);
          }
          ivChartScroll.stop();
          ivWasRangeMode = false;
          break;
        }

        sampleSpec.informSampled();

        addValueAligned(seriesIndex, dateTime, value, warn);

        // While tracking, the window follows the new value; otherwise only a repaint is requested.
        if (isTracking()) {
          adjustSeries(SERIES_END);
        } else if (isShowing()) {
          repaint();
        }

        if (SampleSpec.SNAPSHOT == sampleSpec.getMode() || SampleSpec.RANGE == sampleSpec.getMode()) {
          checkSampling();
        }

        checkStarted();
      }
      break;

      case ChartEvent.SAMPLESPEC:
        // A newly added spec is taken to be the last one in ivSampleSpecs.
        addSeriesAt(ivSampleSpecs.size() - 1);
        if (isShowing()) {
          repaint();
        }
        adjustCommonInterval();
        break;

      case ChartEvent.SUSPENDED:
        updateStoppedSampleSpecs(sampleSpec);
        break;

      case ChartEvent.CANCELLED:
        updateCancelledSampleSpecs(sampleSpec);
        break;

      case ChartEvent.CHANGESAMPLESPEC:
        if (isShowing()) {
          repaint();
        }
        break;

      default:
        break;
    }
  }

  /**
   * Adjust the common interval, if needed, after adding or removing a series
   */
  private void adjustCommonInterval() {
    if (null == ivSampleSettings) {
      return;
    }
    // Combines every spec's interval with LCF.lcf, starting from 1. A result above the common
    // interval raises it and, in common mode, is pushed to all specs. Otherwise only the newest
    // spec gets the existing common interval. A common interval of 0 leaves everything unchanged.
    int lcf = 1;
    int numSampleSpecs = ivSampleSpecs.size();
    int commonIntvSec = ivSampleSettings.getIntervalSec();
    if (0 == commonIntvSec) {
      return;
    }

    SampleSpec sampleSpec;
    for (int i = 0; i < numSampleSpecs; i++) {
      sampleSpec = getSampleSpecAt(i);
      lcf = LCF.lcf(lcf, sampleSpec.intervalSec());
    }
    if (lcf > commonIntvSec) {
      ivSampleSettings.setIntervalSec(lcf);

      if (ivSampleSettings.useCommon()) {
        for (int i = 0; i < numSampleSpecs; i++) {
          sampleSpec = getSampleSpecAt(i);
          sampleSpec.setCommIntervalSec(lcf);
        }
      }
    } else if (ivSampleSettings.useCommon()) {
      sampleSpec = getSampleSpecAt(numSampleSpecs - 1);
      sampleSpec.setCommIntervalSec(commonIntvSec);
    }
  }

  /**
      Initialize scroll controle from count and put value left of buttons.
   */
  protected void updateCountDisplay(Graphics g, int atY, Dimension offs) {
    getSeriesLength();

    // List charts scroll one sample per step; time charts move one window per block.
    ivChartScroll.setValues(ivValueOffset, isList() ? 1 : ivNumDispValues, ivSeriesLength);

    if (isList()) {
      ivChartScroll.setBlockIncrement(1);
    } else {
      ivChartScroll.setBlockIncrement(ivNumDispValues);

    }
    // The 1-based position of the first shown value, capped at the length, so an empty chart shows
    // 0. The date and time shown belong to index valuePos - 1, or 0.
    int valuePos = Math.min(ivValueOffset + 1, ivSeriesLength);

    g.drawString(new StringBuffer().append(PMNLS.NUM_SAMPLES).append(valuePos).append("             ") //$NON-NLS-1$
            .append(PMNLS.L_TOTAL).append(": ").append(ivSeriesLength).append("                    ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            .append(getTimeAt((valuePos > 1) ? (valuePos - 1) : 0)).append("  ") //$NON-NLS-1$
            .append(getDateAt((valuePos > 1) ? (valuePos - 1) : 0)).toString(),
        MIN_SPACE + offs.width, atY);
  }

  /**
      Add value and its corresponding date to the list.
   */
  private void addValueAligned(int seriesIndex, String dateTime, String value, WarningLevel warn) {
    TimeSeries timeSeries;

    // Compares references, not contents: only the very same String object as the previous sample
    // is dropped as a repeat.
    if (dateTime == ivLastDateTime) {
      return;
    }

    ivLastDateTime = dateTime;

    timeSeries = getTimeSeriesAt(seriesIndex);

    // With a single series there is nothing to align against, so the value is appended.
    if (1 == (ivNumSeries = ivSeries.size())) {
      timeSeries.appendDateValue(dateTime, value, warn);
      return;
    }

    // scan the last (up to three) values of the other series for a value with the same time...
    String time = TimeSeries.timeFromDateTime(dateTime);

    int sameIndex = -1;
    TimeSeries otherSeries = null;
    // Stops at the first other series with a matching time among its last values. Later series are
    // not consulted, and otherSeries is left pointing at the matched one.
    for (int i = 0; i < ivNumSeries && -1 == sameIndex; i++) {
      if (i == seriesIndex) {
        continue;
      }
      otherSeries = getTimeSeriesAt(i);
      int otherLength;

      if (0 != (otherLength = otherSeries.numberOfValues())) {
        int numSearch = Math.min(3, otherLength);
        // Checks at most the last three entries, newest first. With 10 values that is indexes 9, 8
        // and 7.
        for (int j = otherLength - 1; j > otherLength - numSearch - 1; j--) {
          if (otherSeries.isSameTime(j, time)) {
            sameIndex = j;
            break;
          }
        }
      }
    }

    // A match puts the value at the same index as in the other series. It is appended when this
    // series is exactly that long, overwrites when it is longer, and pads when it is shorter.
    if (-1 != sameIndex && null != otherSeries) {
      int seriesLength = timeSeries.numberOfValues();
      if (sameIndex == seriesLength) {
        timeSeries.appendDateValue(dateTime, value, warn);
      } else if (sameIndex < seriesLength) {
        timeSeries.replaceDateValueAt(sameIndex, dateTime, value, warn);
      } else if (sameIndex > seriesLength) {
        // Padding copies the other series' timestamps with NO_VALUE. With length 5 and a match at
        // 7, slots 5 and 6 get "?" and the value lands at 7.
        for (int i = seriesLength; i < sameIndex; i++) {
          timeSeries.appendDateValue(otherSeries.getDateTimeAt(i), NO_VALUE, warn);
        }
        timeSeries.appendDateValue(dateTime, value, warn);
      }
    } else {
      // No aligned time was found, so the value is simply appended.
      timeSeries.appendDateValue(dateTime, value, warn);
    }
  }

  /** Return whether or not the series are being sampled.
      @return whether or not the series are being sampled.
   */
  public boolean isStarted() {
    return ivStarted;
  }

  /** Return whether display is tracking or static.
      @return whether display is tracking or static.
   */
  public boolean isTracking() {
    return ivTracking;
  }

  /** Return whether or not the series are being added to a list.
      @return whether or not the series are being added to a list.
   */
  public boolean isList() {
    return ivList;
  }

  /**
      Paint the component.
      @param g The graphics context of this chart.
   */
  public synchronized void paint(Graphics g) {
    if (!ivClosed) {
      doGraphics(g, cvZeroSize, getSize());
    }
  }

  /**
      Print the chart.
      @param g The graphics context of this chart.
   */
  public synchronized void print(Graphics g) {
    PrintJob pj = ((PrintGraphics)g).getPrintJob();

    if (null != pj) {
      Dimension size = pj.getPageDimension();
      // Leaves a 50-point margin on each side. A portrait page uses only half the height, so 612 x
      // 792 becomes 512 x 346.
      size.width -= 100;
      size.height -= 100;
      if (size.height > size.width) {
        size.height >>= 1;
      }

      doGraphics(g, new Dimension(50, 50), size);
    }
  }

  /**
      Manage the paint and print of a <code>Chart</code>.
   */
  public void doGraphics(Graphics g, Dimension offs, Dimension size) {
    // The font is null until the first paint, when the subclass sets up its invariants.
    if (null == ivFont) {
      initInvariants();
    }
    g.setFont(ivFont);

    // The scale is set first so the tick labels are current for the layout steps below.
    setScale(ivMaxValue, isAutoScale());

    ivMaxLabelWidth = getMaxLabelWidth(ivFontMetrics);
    ivFrontSpace = getFrontSpace(ivFontMetrics, offs.width, ivMaxLabelWidth);
    ivMaxLegendWidth = getMaxLegendWidth(ivFontMetrics);
    // Legend columns are as many legend widths as fit, at least 1 and at most the number of
    // series. The count is 0 only with no series, which the guard below handles. Rows round up: 5
    // series in 2 columns take 3 rows.
    ivLegendCols = Math.min(Math.max((size.width - offs.width - RIGHT_SPACE * 2) / ivMaxLegendWidth, 1), ivNumSeries);
    ivLegendRows = 0;
    if (0 == ivLegendCols) {
    } // prevents division by zero
    else {
      ivLegendRows = ivNumSeries / ivLegendCols + ((0 != (ivNumSeries % ivLegendCols)) ? 1 : 0);
    }

    getXYDimensions(offs, size);

    Color color;

    int legendColorH = ivLegendStartH + LCOLOR_SIZE;
    int legendStrgH = legendColorH + ivFontDescent;
    int l = 0;
    boolean lDone = false;

    int j;
    for (j = 0; j < ivLegendRows && !lDone; j++) {
      for (int k = 0; k < ivLegendCols && !lDone; k++) {
        int legendOffset = MIN_SPACE + offs.width + k * ivMaxLegendWidth;
        g.setColor(((Series)ivSeries.get(0)).getColor(l));
        double lowerBound = getSampleSpecAt(l).getLowerBound();
        double upperBound = getSampleSpecAt(l).getUpperBound();

        int clrYOffset = legendColorH - LCOLOR_SIZE / 2;
        // With both bounds at their defaults a filled square is drawn; otherwise a triangle is
        // drawn for each bound that is set.
        if (Double.MIN_VALUE == lowerBound && Double.MAX_VALUE == upperBound) {
          g.fillRect(legendOffset, clrYOffset, LCOLOR_SIZE, LCOLOR_SIZE);
        } else {
          if (Double.MIN_VALUE != lowerBound) {
            drawTriangleAt(g, legendOffset, clrYOffset, POINTS_UP);
          }
          if (Double.MAX_VALUE != upperBound) {
            drawTriangleAt(g, legendOffset, clrYOffset, POINTS_DOWN);
          }
        }
        g.setColor(Color.black);

        String legend = getSampleSpecAt(l).getLegend();
        if (!isList()) {
          // Time charts cut the legend before the filtered marker when the marker appears after
          // the second character.
          int n = legend.indexOf(PMNLS.T_FILTERED);
          if (n > 2) {
            legend = legend.substring(0, n - 1);
          }
        }
        g.drawString(legend, legendOffset + LCOLOR_SIZE + POINT_WIDTH, legendStrgH);
        l++;
        if (l == ivNumSeries) {
          lDone = true;
        }
      }
      legendColorH += ivFontHeight;
      legendStrgH += ivFontHeight;
    }

    drawAxis(g, offs);

    getPopupDetectionRect();

    // The legend hit area is refreshed on every paint to match what was just drawn.
    ivRectLegends.setBounds(MIN_SPACE + offs.width, ivLegendStartH,
            size.width - RIGHT_SPACE * 2 - offs.width, legendStrgH - ivLegendStartH);

    ivChartScroll.enableControls(true);

    // With no data only the axes and legends are drawn.
    if (0 == ivNumSeries || 0 == getSeriesLength()) {
      return;
    }

    drawScaleAndDate(g, offs);

    double value = Double.MIN_VALUE; //$NON-NLS-1$
    int valueStart = getValueStart();

    for (int i = 0; i < ivNumDispValues; i++) {
      int cx = valueStart + (ivPointRange + ivPointSpace) * i;

      g.setColor(COLOR_XLABEL);

      drawXLabel(g, i, cx, ivLabelH, offs);
      WarningLevel warn = new WarningLevel(0);

      for (j = 0; j < ivNumSeries; j++) {
        if (!isList()) {
          value = getSeriesAt(j).getDoubleValueAt(ivValueOffset + i);
          warn = getSeriesAt(j).getWarnAt(ivValueOffset + i);
        } else {
          String name;
          if (0 != i) {
            // List values are looked up by name, and every name after the first is prefixed by a
            // comma.
            name = new StringBuffer().append(",").append(ivNames[i]).toString(); //$NON-NLS-1$
          } else {
            name = ivNames[i];
          }
          value = getListSeriesAt(j).getDoubleValueAt(name, ivValueOffset);
        }
        int cy;
        String strValue;

        // NaN is drawn as Double.MIN_VALUE is, as no value without a bar; both show NO_VALUE.
        if (Double.isNaN(value)) {
          cy = getYFromValue(Double.MIN_VALUE);
          strValue = NO_VALUE;
        } else {
          cy = getYFromValue(value);

          if (Double.MIN_VALUE != value) {
            strValue = StrUtil.truncateValue(value, 4);
          } else {
            strValue = NO_VALUE; //$NON-NLS-1$
          }
        }

        if (strValue.equals("NaN")) { //$NON-NLS-1$
          strValue = NO_VALUE;
        }

        color = ((Series)ivSeries.get(0)).getColor(j);
        g.setColor(color);

        // Pass in index so that bars can be staggered.
        drawBar(g, j, cx, cy, warn.toInt());

        g.setColor(COLOR_YSCALE);
        drawValue(g, strValue, j, cx, cy);
      }
    }
    updateCountDisplay(g, size.height - ivFontDescent, offs);
  }

  protected void drawTriangleAt(Graphics g, int xOffset, int yOffset, int pointsWhere) {
    // Reuses the shared ivXTria and ivYTria arrays. The triangle fits the LCOLOR_SIZE square, with
    // its apex at the bottom for POINTS_DOWN and at the top for POINTS_UP.
    ivXTria[0] = xOffset;
    ivXTria[1] = xOffset + LCOLOR_SIZE / 2;
    ivXTria[2] = xOffset + LCOLOR_SIZE;

    ivYTria[0] = ivYTria[2] = (pointsWhere == POINTS_DOWN) ? yOffset : (yOffset + LCOLOR_SIZE);
    ivYTria[1] = (pointsWhere == POINTS_DOWN) ? (yOffset + LCOLOR_SIZE) : (yOffset);

    g.fillPolygon(ivXTria, ivYTria, 3);
  }

  /** Plot the legend and series data.
   */
  public void plotSeries() {
    int i;

    if (0 == ivNumSeries) {
      return;
    }

    int maxSeriesLength = 0;
    for (i = 0; i < ivNumSeries; i++) {
      int numVal = getSeriesAt(i).numberOfValues();
      if (maxSeriesLength < numVal) {
        maxSeriesLength = numVal;
      }
    }
    // The longest series needs at least three values.
    if (maxSeriesLength < 3) {
      PerfMon.dispPMErrMsg("The DataView should contain at least 3 values in order to use this function.", 3);
      return;
    }

    Vector legends = new Vector(ivNumSeries);
    for (i = 0; i < ivNumSeries; i++) {
      legends.addElement(getSampleSpecAt(i).getLegend());
    }

    PMFrame.setCursorToWait();
    new PlotDlg(PMFrame.getFrame(), legends, ivSeries, (isList() ? PlotDlg.ISLIST : 0) | PlotDlg.ISSAVE | PlotDlg.ISWK1);
    PMFrame.setCursorToDefault();
  }

  /** Post the
      {@link SampleSetDlg SampleSetDlg}.
   */
  public void sampleSettings() {
    if (null == ivSampleSettings) {
      return;
    }

    if (0 == ivNumSeries) {
      return;
    }

    new SampleSetDlg(ivChartFrame, ivSampleSpecs, ivSampleSettings);
  }

  private void checkSampling() {
    ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.CHECKSTOPPED, ivChartFrame);
    frameEvent.frameChanged();
  }

  private void checkStarted() {
    // Only a chart not yet started is checked, and the first started spec marks it started. If
    // none is started, a stop notification is sent on every call.
    if (!isStarted()) {
      ivNumSeries = ivSeries.size();
      for (int i = 0; i < ivNumSeries; i++) {
        if (null != getSampleSpecAt(i) && getSampleSpecAt(i).isStarted()) {
          ivStarted = true;
          ivChartScroll.setState(true);

          ChartFrameEvent frameEvent = new ChartFrameEvent(ChartFrameEvent.STARTED, ivChartFrame);
          frameEvent.frameChanged();
          break;
        }
      }
    }
    if (!isStarted()) {
      notifyStopped();
    }
  }

  /**
   * Returns the ivSeries.
   * @return Vector
   */
  public Vector getIvSeries() {
    return ivSeries;
  }

  /**
   * Returns the ivChartScroll.
   * @return ChartScroll
   */
  public ChartScroll getChartScroll() {
    return ivChartScroll;
  }

  /**
   * Returns the current selected date or the date value for the first element
   * @return Date, or null if the date and time cannot be parsed
   */
  public Date getSelectedDate() {
    // Uses the same index as the count display, valuePos - 1 or 0. The stored date and time are
    // joined with a space and parsed with DATEFMT; the result is null on failure.
    int valuePos = Math.min(ivValueOffset + 1, ivSeriesLength);
    Date currentDate = null;
    int index = (valuePos > 1) ? (valuePos - 1) : 0;
    SimpleDateFormat sdf = new java.text.SimpleDateFormat(DATEFMT);
    try {
      currentDate = sdf.parse(getDateAt(index) + " " + getTimeAt(index)); //$NON-NLS-1$
    } catch (ParseException e) {
      System.err.println(e.toString());
    }
    return currentDate;
  }

  /**
   * Set the current selected date to the element closest in time.
   * If no element is found within 1000 seconds, set the ivValueOffset to 0 (first element)
   * @param setDate the Date representing the user selection
   */

  public void setSelectedDate(Date setDate) {
    if (null == setDate) {
      return;
    }

    Date currDate = null;
    long dateDiff = 0;
    // Matches farther than 1000000 ms (1000 s) are not taken; if none qualifies the offset becomes
    // 0.
    long smallestDiff = 1000000l;
    int savedIndex = 0;
    long setDateLong = setDate.getTime();
    SimpleDateFormat sdf = new java.text.SimpleDateFormat(DATEFMT);
    long begin = 0;
    long end = 0;

    try {
      begin = sdf.parse(getDateAt(0) + " " + getTimeAt(0)).getTime(); //$NON-NLS-1$
      end = sdf.parse(getDateAt(ivSeriesLength - 1) + " " + getTimeAt(ivSeriesLength - 1)).getTime(); //$NON-NLS-1$
    } catch (ParseException e) {
      System.err.println(e.toString());
      return;
    }

    for (int index = 0; index < ivSeriesLength; index++) {
      try {
        currDate = sdf.parse(getDateAt(index) + " " + getTimeAt(index)); //$NON-NLS-1$
      } catch (ParseException e) {
        System.err.println(e.toString());
        continue;
      }
      dateDiff = Math.abs(currDate.getTime() - setDateLong);
      // Using <= lets the later of two equally close values win.
      if (dateDiff <= smallestDiff) {
        smallestDiff = dateDiff;
        savedIndex = index;
      }
    }
    // Only the offset changes; no repaint is requested here.
    ivValueOffset = savedIndex;
  }
}
