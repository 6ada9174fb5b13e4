package com.ibm.gpm;

import com.ibm.gpm.pm.RMFPMAppl;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyVetoException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * This class provides a JInternalFrame to be shown in the
 * Presentation Manager.
 * <p>It contains a single JInternalFrame which is used
 * to show a chart.</p>
 * <p>Methods are provide to set the icon or size.</p>
 * <p>Methods are provided to check and reset the changed
 * indicator for the Chart.</p>
 * <p>Methods are provided to supply the Chart of the frame
 * and to close the Frame.</p>
 * <p>Methods are provided to propagate frame changes like
 * resizing or moving.</p>
 */
public class ChartFrame extends JInternalFrame
                     implements ObservedFrame, PMChangeable 
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  private static Dimension    cvScreenSize;

  private static Toolkit   cvToolkit;
  
  private Observer         ivObserver;
  private OFN              ivNotifier;
  private Dimension        ivInitSize;
  private Chart            ivChart;
  private DataView         ivDataView;
  private String           ivTitle;

  // indicates changes to the Chart
  private boolean          ivChanged;

  /**
   * Until enableChangedNotification is called, CL ignores resizes and moves. That method is the
   * only place this flag becomes true.
   */
  private boolean          iv_enable_changed = false;
 
  ChartFrame(String theTitle,
	     Observer chartFrameObserver,
             Chart theChart,
	     DataView theDataView)
  {
    // A null title becomes "" for the superclass. The four flags make the frame resizable,
    // closable, maximizable and iconifiable.
    super (null == theTitle ? "" : theTitle, true, true, true, true);

    RMFPMAppl cp =
      (RMFPMAppl)PMApplSet.applicationFromId("RMF");

    iv_enable_changed = false;

    ivObserver =  chartFrameObserver;

    // A repeated name only prints a warning and the frame is still built. Views in analysis and
    // titles starting with "~" are exempt from the warning.
    if( DVPropsDlg.cvDataViewNames.contains(theTitle)
        && !theDataView.isInAnalysis()
        && !theTitle.startsWith(new String("~")) )
	System.err.println(PMNLS.DUPLICATE_DATAVIEW_NAME); 

    // The title is added whether or not it was already present; close() removes it again.
    DVPropsDlg.cvDataViewNames.add(theTitle);

    addInternalFrameListener(new IFL(this));    
   
    addComponentListener(new CL());       

    // The title-bar close does not dispose the frame itself. IFL.internalFrameClosing removes the
    // DataView from its PerfDesk instead.
    setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

    // establish chart name and reference to its data
    ivChart = theChart;
    ivDataView = theDataView;

    ivTitle = theTitle;
    setTitle(theTitle);

    setIcon();

    moveToFront();
	
    show();
  }

  // Establishes icons for the current chart orientation
  void setIcon()
  {
    // Orientation 1 selects cvHIcon; any other value selects cvVIcon.
    setFrameIcon(1 == ivChart.getOrientation() 
		 ? DVPropsDlg.cvHIcon : DVPropsDlg.cvVIcon);
  } 
  
  /**
   * Records the initial size and sets the size of the ChartFrame.
   * @param - theDimension:  width and height of ChartFrame to be set
   */
  public void setSize(Dimension theDimension)
  {
    // Only this overload records the size. setSize(int, int) does not pass through here.
    ivInitSize = theDimension;

    super.setSize(theDimension);
  }

  /** 
   * Closes the ChartFrame by removing its title from the
   * DataView names and closing its Chart.
   */
  public void close()
  {
    // Indicate chart is no longer active
    if( DVPropsDlg.cvDataViewNames.contains(ivTitle) )
      DVPropsDlg.cvDataViewNames.remove(ivTitle);

    ivChart.close();
  }


  /** 
   * Returns the chart of the ChartFrame
   * @return - Chart referred by the ChartFrame
   */
  public Chart getChart()
  {
    return ivChart;
  }
  
  public int getXOrigin()
  {
    return getBounds().x;
  }

  public int getYOrigin()
  {
    return getBounds().y;
  }

  public int getWidth()
  {
    return getBounds().width;
  }

  public int getHeight()
  {
    return getBounds().height;
  }

  /**
   * Propagates ChartFrame changes to any observers.
   */
  public boolean frameChanged(FrameEvent theEvent)
  {
    // The notifier is created on first use, so frames that never change allocate none.
    setupNotifier();
    ivNotifier.notifyObservers(theEvent);

    return true;
  }

  public boolean frameConfigChanged(FrameEvent frameEvent)
  {
    setupNotifier();
    ivNotifier.notifyObservers(frameEvent);

    // Configuration changes also mark the DataView changed; frameChanged only notifies observers.
    if( null != ivDataView )
      ivDataView.setChanged();

    return true;
  }

  /**
   * Returns the DataView associated with this ChartFrame.
   */
  public DataView getDataView()
  {
    return ivDataView;
  }

  /**
   * Ensures the correct activation and restoration of the ChartFrame.
   */
  public void showup()
  {
    // The flag is cleared before the frame is raised and selected, so this activation is not
    // reported as a change.
    resetChanges();
    toFront();
    requestFocus();

    try
    {
      // A vetoed selection is ignored and the frame is still shown.
      setSelected(true);
    }
    catch(PropertyVetoException theExc)
    {
    }
    
    show();
  }

  /**
   * Returns the value of the changed indicator for the Chart.
   * @return - value of changed indicator for the Chart
   */
  public boolean changed()
  {
    return ivChanged;
  }

  /**
   * Resets the value of the changed indicator for the Chart
   * to false (unchanged).
   */
  public void resetChanges()
  {
    ivChanged = false;
  }

  /**
   * Sets the value of the changed indicator for the Chart
   * to true (changed).
   */
  public void setChartChanged()
  {
    ivChanged = true;
  }
  
  public void enableChangedNotification()
  {
    iv_enable_changed = true;
  }
  
  // Establishes observerable notifier object
  private void setupNotifier()
  {
    // Built once. The constructor's observer, if any, is its only observer.
    if( null == ivNotifier )
    {
      ivNotifier = new OFN(this);
      if( null != ivObserver )
	ivNotifier.addObserver(ivObserver);
    }
  }

  // Observable ChartFrame class used to propagate notifications
  // to observers (DataView)
  static class OFN extends Observable
  {
    private final ChartFrame chartFrame;

    OFN(ChartFrame chartFrame)
    {
      this.chartFrame = chartFrame;
    }
    
    @Override
    public void notifyObservers(Object theObject)
    {
      // Observable.notifyObservers does nothing unless setChanged was called first, so it is set
      // on every call.
      setChanged();
      super.notifyObservers(theObject);
    }
  }
 
  // Handles closing and opening of the ChartFrame
  static class IFL extends InternalFrameAdapter
  {
    private final ChartFrame chartFrame;

    IFL(ChartFrame chartFrame)
    {
      this.chartFrame = chartFrame;
    }
    
    @Override
    public synchronized void internalFrameClosing(InternalFrameEvent theScroll)
    {
      // The DataView is matched by toString(), not by identity.
      PerfDesk pd = chartFrame.ivDataView.getPerfDesk();

      Vector dvs = pd.getDataViews();

      // Finds the DataView of the PerfDesk matching the
      // DataView of this frame

      DataView dv = chartFrame.ivDataView;

      for( int i = 0; i < dvs.size(); i++ )
      {
        dv = (DataView)dvs.get(i);
 
        if( dv.toString().equals(chartFrame.ivDataView.toString()) )
          break;
      }

      // Order: the chart frame leaves the PerfDesk first, then the DataView, and only then is its
      // data removed.
      pd.removeChartFrame(dv.getChart().getChartFrame());

      // Removes the DataView from the PerfDesk vector
      pd.removeDataView(dv);
 
      // Remove the DataView and all its data
      dv.remove();
    }

    
    @Override
    public void internalFrameClosed(InternalFrameEvent theScroll)
    {
    }
    
    @Override
    public void internalFrameOpened(InternalFrameEvent theScroll)
    {
      // A freshly opened frame counts as unchanged.
      chartFrame.resetChanges();
    }
    
    @Override
    public void internalFrameIconified(InternalFrameEvent theScroll)
    {
    }
        
    @Override
    public void internalFrameDeiconified(InternalFrameEvent theScroll)
     {
     }
  }
 
  // Used to catch resizing, moving
  class CL implements ComponentListener
  {
     public void componentResized(ComponentEvent theEvent)
     {
	// Only after enableChangedNotification, and only with a DataView, does a resize mark both this
	// frame and the DataView changed.
	if(iv_enable_changed && null != ivDataView)
	{
	  ivChanged = true;
          ivDataView.setChanged();
	}
     }

     public void componentMoved(ComponentEvent theEvent)
     {
	if(iv_enable_changed && null != ivDataView)
	{
	   ivChanged = true;
           ivDataView.setChanged();
	}
     }

     public void componentHidden(ComponentEvent theEvent)
     {
     }

     public void componentShown(ComponentEvent theEvent)
     {
        // Resets ChartFrame changed indicator when window changes from
        // hidden to visible.
        resetChanges();
     }
  }
}
