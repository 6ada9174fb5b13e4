package com.ibm.gpm;

import java.awt.Adjustable;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * This class provides a JPanel to allow the user to
 * scroll through a Chart, to start or stop sampling
 * and to plot the sampled data.
 */
public class ChartScroll extends JPanel
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  // used to allow scrolling through filled bars.
  private JScrollBar           ivScrollChart;
  // turns sampleSpec on or off.
  private OnOffButton          ivOnOff;
  // saves chart
  private ChartCtlButton       ivBPlot;
  
  // whether the sampleSpec associated with the scroll is started.
  private boolean              ivStarted;
  // whether the scroll is enabled.
  private boolean              ivEnabled;
  // the chart associated with the scroll.
  private Chart                ivChart;

  /**
   * Loaded once per class from the file "plot.gif", resolved against the current working
   * directory.
   */
  private static ImageIcon cvPlotIcon =
    new ImageIcon("plot.gif");
  
  /**
   * Constructor of a JPanel containing a JScrollBar,
   * a plot button and an on/off button.
   * @param aChart a reference to a Chart instance.
   */
  ChartScroll(Chart aChart)
  {
    // Save the reference to the chart object
    ivChart = aChart;

    GridBagLayout aGridBagLayout = new GridBagLayout(); 
    GridBagConstraints aGridBagConstraints = new GridBagConstraints();

    setLayout(aGridBagLayout);
    
    // Orientation 2 means vertical; any other value lays the panel out horizontally.
    boolean isVertical = 2 == ivChart.getOrientation();

    aGridBagConstraints.fill = 
        isVertical ? GridBagConstraints.VERTICAL : GridBagConstraints.HORIZONTAL;

    if( isVertical )
      aGridBagConstraints.weighty = 1.0D;
    else
    {
      aGridBagConstraints.weightx = 1.0D;
      // The scroll bar takes all extra space. The buttons get weight 0 and sit below it when
      // vertical, or in columns 1 and 0 to its left when horizontal.
      aGridBagConstraints.gridx=2;
    }

    // Instantiate the JScrollBar
    ivScrollChart =  new JScrollBar(isVertical
				    ? Adjustable.VERTICAL : Adjustable.HORIZONTAL,0,1,0,1);

    // Create a AdjustmentListener for the scroll bar
    ivScrollChart.addAdjustmentListener(new AL());
                                            
    // Apply Scroll bar constraint
    aGridBagLayout.setConstraints(ivScrollChart, aGridBagConstraints);

    // Add scroll bar to Scroll
    add(ivScrollChart);

    if( isVertical )
    {
      aGridBagConstraints.weighty = 0;
      aGridBagConstraints.gridy=1;
    }
    else
    {
      aGridBagConstraints.weightx = 0;
      aGridBagConstraints.gridx=1;
    }

    // Instantiate the plot button and add an action listener.
    ivBPlot = new ChartCtlButton(cvPlotIcon);
    ivBPlot.addActionListener(new PlotL());
    ivBPlot.setToolTipText(PMNLS.PLOTSAVE);

    // Apply constraint
    aGridBagLayout.setConstraints(ivBPlot,aGridBagConstraints);

    // Add to the JPanel
    add(ivBPlot);
    
    if( isVertical )
      aGridBagConstraints.gridy=2;
    else
    {
      aGridBagConstraints.weightx = 0;
      aGridBagConstraints.gridx=0;
    }

    // Instantiate the OnOff button and add an action listener
    ivOnOff = new OnOffButton();
    ivOnOff.addActionListener(new OOL());

    // apply constraint
    aGridBagLayout.setConstraints(ivOnOff,aGridBagConstraints);

    // add the just created button to the
    // JPanel
    add(ivOnOff);

    ivEnabled = true;

    setOpaque(false);

    // The chart receives this panel only after all three controls exist.
    ivChart.setChartScroll(this);
  }

  public void setValues(int theValue,
			int theExtent,
			int theMax)
  {
    // The minimum is fixed at 0. For example, setValues(5, 10, 40) shows 10 of 40 units starting
    // at 5, and the value can move over 0..30.
    ivScrollChart.setValues(theValue,theExtent,0,theMax);
  }

  public void setBlockIncrement(int theIncr)
  {
    ivScrollChart.setBlockIncrement(theIncr);
  }

  public void requestStart()
  {
    ivChart.requestStart();
  }

  public void start()
  {
    // The button switches to on only when startSamples returns a nonzero result.
    if( 0 != ivChart.startSamples(true) )
      setState(true);
  }
  
  public void stop()
  {
    stop(false);
  }

  public void stop(boolean theExitChart)
  {
    ivChart.stopSamples(theExitChart);
    // The button switches to off whatever stopSamples did.
    setState(false);
  }

  public void enableControls(boolean theEnable)
  {
    ivScrollChart.setEnabled(theEnable);
    ivOnOff.setEnabled(theEnable);
    // Plot is enabled only when the chart has series data and at least one SampleSpec.
    ivBPlot.setEnabled(theEnable && 0 != ivChart.getSeriesLength()
		       && 0 != ivChart.numberOfSampleSpecs());
    ivEnabled = theEnable;
  }
  
  public void setState(boolean theState)
  {
    ivStarted = theState;
    // change(1) shows the on state and change(0) the off state.
    if( theState == true )
      ivOnOff.change(1);
    else
      ivOnOff.change(0);
  }

  class AL implements AdjustmentListener 
  {
    public void adjustmentValueChanged(AdjustmentEvent theEvent)
    {
      int    position = theEvent.getValue();

      // A position of -1 is ignored and the series is left where it is.
      if( -1 != position )
        ivChart.adjustSeries(position);
    }
  }
  
  class OOL implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
      // When stopped, a click only requests a start. ivStarted changes only through setState, for
      // example from start().
      if( !ivStarted )
        requestStart();
      else
	stop();
    }
  }

  class PlotL implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
      ivChart.plotSeries();
    }
  }
}
