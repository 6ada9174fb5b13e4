/*
 * Provides an abstract Swing tab for editing a metric's variables, with a fixed north panel (busy
 * label, resource name, metric description) and a center panel ivWorFPanel that subclasses fill.
 * The constructor calls init, which casts and stores the domain, resource, metric and vars, runs
 * validateEnv and derives the sysplex and image names. Only when init succeeds does the tab
 * register as a list observer on the domain, and cleanup deregisters it. Domain list events reach
 * update, which stores the list and calls the subclass's showList. The dialog entry points
 * handleOk, handleCancel and handleHelp forward to okAction(true), cancelAction and helpAction.
 */
package com.ibm.gpm.linux;

import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.MetricVarsTab;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.ROField;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.pm.ListEvent;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Common base class for metric tabbed folder tabs.
 */
public abstract class LinMetricVarsTab extends JPanel implements Observer, MetricVarsTab
{
  private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

  static final String T_BUSY = PMNLS.T_BUSY;

  protected Font ivFont;
  /**
   * Uses the same ivLayout and ivConstr as the north panel, so subclasses start from the
   * constraint values the constructor last left there.
   */
  protected JPanel ivWorFPanel;
  protected GridBagLayout ivLayout;
  protected GridBagConstraints ivConstr;
  protected String ivTitle;
  protected Insets ivInset;      // inset area around panels (top,left,bottom,right)

  // the following 3 fields belong to the 1st panel that is always visible
  protected JLabel        ivBusyLabel;
  protected ROField       ivResName;
  protected ROField       ivMetricDesc;

  protected LinPMAppl     ivAppl;
  protected LinImage      ivDomain;
  protected LinPMResource ivResource;
  protected LinMetric     ivMetric;
  protected LinMetricVars ivMetricVars;

  /**
   * Set only by init when the environment is valid: the resource name for MVS_IMAGE, an empty
   * string for SYSPLEX, otherwise the resource's ULQ.
   */
  protected String ivMVSImageName;
  protected String ivSysplexName;

  /**
   * Replaced on every update event with the list carried by the ListEvent.
   */
  protected Vector ivWRList;
  protected Vector ivStrWRList;

  /**
   * Written only by validateEnv; init returns it and isValidEnv reads it.
   */
  private   boolean ivValid;

public LinMetricVarsTab( String title, LinImage domain, LinPMResource resource,
                         LinMetric metric, LinMetricVars metricVars )
{
  super();
  ivTitle = title;
  ivFont  = new Font( "Arial", Font.PLAIN, 12 );
  // Null when no application with id "Linux" is registered. validateEnv then marks the tab invalid.
  ivAppl  = (LinPMAppl)PMApplSet.applicationFromId( "Linux" );

  // init assigns these four fields again with casts, so these assignments are overwritten.
  ivDomain      = domain;
  ivResource    = resource;
  ivMetric      = metric;
  ivMetricVars  = metricVars;

  // One layout and one constraints object serve both panels.
  ivLayout = new GridBagLayout();
  ivConstr = new GridBagConstraints();

  setLayout( new BorderLayout());

  ivInset = new Insets( 4,4,4,4 ); // padding

  // fixed panel starts here...
  JPanel rmPanel = new JPanel(); // RM panel
  add( rmPanel, "North" );
  rmPanel.setLayout( ivLayout );

  // busy status
  ivBusyLabel = new JLabel(" ");
  ivConstr.gridx = 0;
  ivConstr.gridy = 0;
  ivConstr.insets = ivInset;
  ivConstr.anchor = GridBagConstraints.WEST;
  ivConstr.fill = GridBagConstraints.NONE;
  // REMAINDER lets the busy label take the whole first row.
  ivConstr.gridwidth = GridBagConstraints.REMAINDER;
  // setConstraints stores a copy, so later changes to ivConstr leave this component's constraints
  // unchanged.
  ivLayout.setConstraints( ivBusyLabel, ivConstr );
  rmPanel.add( ivBusyLabel, ivConstr );

  // resource name
  JLabel lResName = new JLabel( PMNLS.RESOURCE );
  ivConstr.weightx = 0.2;
  ivConstr.gridx = 0;
  ivConstr.gridy = 1;
  // gridwidth goes back to 1, otherwise the label would inherit REMAINDER and fill the row.
  ivConstr.gridwidth = 1;
  ivLayout.setConstraints( lResName, ivConstr );
  rmPanel.add( lResName, ivConstr );

  ivResName = new ROField();
  ivConstr.weightx = 0.8;
  ivConstr.gridx = 1;
  ivConstr.gridy = 1;
  ivLayout.setConstraints( ivResName, ivConstr );
  rmPanel.add( ivResName, ivConstr );

  // metric description
  JLabel lMetricDesc = new JLabel( PMNLS.METRIC);
  ivConstr.weightx = 0.2;
  ivConstr.gridx = 0;
  ivConstr.gridy = 2;
  ivConstr.gridwidth = 1;
  ivLayout.setConstraints( lMetricDesc, ivConstr );
  rmPanel.add( lMetricDesc, ivConstr );

  ivMetricDesc = new ROField();
  ivConstr.weightx = 0.8;
  ivConstr.gridx = 1;
  ivConstr.gridy = 2;
  ivConstr.gridwidth = 2;
  ivLayout.setConstraints( ivMetricDesc, ivConstr );
  rmPanel.add( ivMetricDesc, ivConstr );

  // dynamic panel starts here...
  ivWorFPanel = new JPanel();
  ivWorFPanel.setLayout( ivLayout );
  // Reset for subclass components; weightx 0.8, gridx 1, gridy 2, WEST anchor and the insets stay
  // as last set.
  ivConstr.gridwidth = 1;
  add( ivWorFPanel, "Center" );

  ivStrWRList = new Vector(100);

  // On failure the tab is not registered, so it receives no list events.
  if ( !init( domain, resource, metric, metricVars ))
  {
    System.err.println( "LinMetricVarsTab ctor() ***error*** init failed" );
  }
  else if ( null != ivDomain )
  {
    ivDomain.registerListObserver(this);
  }
} // end LinMetricVarsTab()

/**
 * Initializes the tab for the given domain, resource, metric and metric variables.
 */
public boolean init( PMDomain domain, PMResource resource, Metric metric, MetricVars metricVars  )
{
  // Other implementations of these interfaces throw ClassCastException here.
  ivDomain      = (LinImage)domain;
  ivResource    = (LinPMResource)resource;
  ivMetric      = (LinMetric)metric;
  ivMetricVars  = (LinMetricVars)metricVars;

  validateEnv();

  //2nd part: fill in the user initializable fields

  // resource name
  if ( null != ivResource )
  {
    // The resource and metric texts are filled whenever those objects are non-null, even if
    // validation failed.
    ivResName.setText( ivResource.toString());
  }

  // metric description
  if ( null != ivMetric )
  {
    ivMetricDesc.setText( ivMetric.description());
  }

  if ( isValidEnv())
  {
    // set some useful variables that are needed for subordinate methods of extending classes
    ivSysplexName = ivDomain.getSysplexName();

    // Example: for an MVS_IMAGE resource named SYS1, ivMVSImageName becomes SYS1.
    if ( resource.getResTypeId().equals( "MVS_IMAGE" ))
    {
      ivMVSImageName = resource.getResName();
    }
    else if ( !resource.getResTypeId().equals( "SYSPLEX" ))
    {
      ivMVSImageName = resource.getResULQ();
    }
    else
    {
      ivMVSImageName = "";
    }
  }

  return ivValid;
}

protected abstract void showList();

protected abstract boolean okAction( boolean checkForChanges );
protected abstract void helpAction();

public String getTabTitle()
{
  return ivTitle;
}

public boolean isRequired( PMResource resource, Metric metric )
{
  return false;
}

protected void cancelAction()
{
  // Only drops the reference; nothing set in the vars object is undone.
  ivMetricVars = null;
}

protected boolean isValidEnv()
{
  return ivValid;
}

/**
 * Checks out several pre-requisites for the logic of this tab to work.
 */
protected boolean validateEnv()
{
  // The checks run in this order (application, application open, domain, domain open, resource,
  // metric) and stop at the first failure. Only the two open checks also show a message through
  // the application.
  if ( null == ivAppl )
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** appl does not exist!" );
    ivValid = false;
    return false;
  }

  if ( !ivAppl.isOpen())
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** appl not open!" );
    ivAppl.dispErrMsgV0( PMFrame.getFrame(), 21, 3 );
    ivValid = false;
    return false;
  }

  if ( null == ivDomain )
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** domain does not exist!" );
    ivValid = false;
    return false;
  }

  if ( !ivDomain.isOpen())
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** domain not open!" );
    // ivAppl is non-null here because the first check already returned on null.
    ivAppl.dispErrMsgV1( PMFrame.getFrame(), 22, 3,
                         ivDomain.getId());
    ivValid = false;
    return false;
  }

  if ( null == ivResource )
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** resource does not exist!" );
    ivValid = false;
    return false;
  }

  if ( null == ivMetric )
  {
    System.err.println( "LinMetricVarsTab.validateEnv() ***error*** metric does not exist!" );
    ivValid = false;
    return false;
  }

  ivValid = true;
  return true;
} // end validateEnv()

/**
 * Needed to stop domain list events; otherwise the domain keeps this tab as an observer.
 */
public void cleanup()
{
  if ( null != ivDomain )
  {
    ivDomain.deregisterListObserver(this);
  }
}

protected void setBusyLabel( String busyLabel )
{
  ivBusyLabel.setText( busyLabel );
}

// ---------- Methods related to Observer/Observable -----------

public void update( Observable observed, Object whatChanged )
{
  // A whatChanged that is not a ListEvent throws ClassCastException.
  ListEvent wrlEvent = (ListEvent)whatChanged;

  // The list is stored before dispatching, so showList can read it; it is stored even for unknown
  // event types.
  ivWRList = wrlEvent.getList();

  // Type 1 refreshes every tab, type 2 refreshes only LinFilterTab instances, and any other type
  // is logged and ignored.
  switch ( wrlEvent.getEventType())
  {
    case 1:
      showList();
      break;
    case 2:
      if ( this instanceof LinFilterTab )
      {
        showList();
      }
      break;
    default:
      System.err.println( "LinMetricVarsTab.update() ***error*** unknown type=" + wrlEvent.getEventType());
      break;
  }
}

public boolean handleOk()
{
  // OK always asks the subclass to check for changes.
  return okAction( true );
}

public void handleCancel()
{
  cancelAction();
}

public void handleHelp()
{
  helpAction();
}

// ---------- Methods to be implemented by concrete tab classes -----------

public abstract boolean showWith( Sampler sampler, PMResource resource, Metric metric, MetricVars metricVars );

public abstract boolean mustBeShown( PMResource resource, Metric metric );

public abstract MetricVars getMetricVars( MetricVars metricVars );


} // end abstract class LinMetricVarsTab
