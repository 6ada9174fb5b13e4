/*
 * Abstract Swing tab for editing RMF metric variables. The constructor builds a header with a busy
 * label, the resource name and the metric description, plus an empty ivWorFPanel that subclasses
 * fill with workscope or filter controls using the same GridBagLayout and constraints. init casts
 * and stores the domain, resource, metric and variables, validates the environment, and works out
 * the sysplex and MVS image names. When that succeeds, the tab registers as an observer of the
 * domain's list; update stores each delivered list and asks the subclass to show it. Dialog
 * buttons map to okAction, cancelAction and helpAction, and cleanup deregisters the observer.
 */
package com.ibm.gpm.pm;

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

//***********************************************************************
public abstract class RMFMetricVarsTab extends JPanel
								   implements Observer, MetricVarsTab
								   {
	private static final String COPYRIGHT	= "(c) Copyright IBM Corporation 2000-2001.";

   static final String T_BUSY = PMNLS.T_BUSY;

   protected Font				ivFont;
   protected JPanel			ivWorFPanel;
   protected GridBagLayout	ivLayout;
   protected GridBagConstraints ivConstr;
   protected String			ivTitle;
   protected Insets			ivInset;
   protected JLabel			ivBusyLabel;
   protected ROField			ivResName;
	protected ROField			ivMetricDesc;

   protected RMFPMAppl			ivAppl;
   protected RMFPMDomain		ivDomain;
   protected RMFPMResource		ivResource;
   protected RMFMetric			ivMetric;
   protected RMFMetricVars	ivMetricVars;
   protected String			ivMVSImageName;
   protected String			ivSysplexName;

   /**
    * Holds the latest list delivered by update, for subclasses to read in showList.
    */
   protected Vector	ivWRList;
   /**
    * Created with capacity 100 in the constructor but not filled here.
    */
   protected Vector	ivStrWRList;

   /**
    * Set only by validateEnv; init and isValidEnv return it.
    */
   private boolean		ivValid;

   public RMFMetricVarsTab(String title, RMFPMDomain domain, RMFPMResource resource,
                           RMFMetric  metric, RMFMetricVars  metricVars) {
      ivTitle  = title;
      ivFont	= new Font("Arial", Font.PLAIN, 12);

      // Looked up by id and may be null, which validateEnv then reports.
      ivAppl 		= (RMFPMAppl) PMApplSet.applicationFromId("RMF");
      ivDomain 	= domain;
      ivResource  = resource;
      ivMetric 	= metric;
      ivMetricVars= metricVars;

      // The header panel and ivWorFPanel share one layout and one constraints object. The
      // constraints are changed field by field, so each component inherits whatever the previous
      // one left; insets, anchor and fill, for instance, stay as set for the busy label.
      ivLayout = new GridBagLayout();
      ivConstr = new GridBagConstraints();

      setLayout(new BorderLayout());
      ivInset = new Insets(4, 4, 4, 4);

      JPanel rmPanel = new JPanel();
      add(rmPanel, BorderLayout.NORTH);
      rmPanel.setLayout(ivLayout);
      ivBusyLabel = new JLabel(" ");
      ivConstr.gridx	   = 0;
      ivConstr.gridy	   = 0;
      ivConstr.insets	= ivInset;
      ivConstr.anchor	= GridBagConstraints.WEST;
      ivConstr.fill     = GridBagConstraints.NONE;
      // The busy label spans the whole first row.
      ivConstr.gridwidth= GridBagConstraints.REMAINDER;
      ivLayout.setConstraints(ivBusyLabel, ivConstr);
      rmPanel.add(ivBusyLabel, ivConstr);

      JLabel lResName = new JLabel(PMNLS.RESOURCE);
      // Rows 1 and 2 each put a label in column 0 with weight 0.2 and a read-only field in column
      // 1 with weight 0.8.
      ivConstr.weightx		= 0.2;
      ivConstr.gridx		= 0;
      ivConstr.gridy		= 1;
      ivConstr.gridwidth= 1;
      ivLayout.setConstraints(lResName, ivConstr);
      rmPanel.add(lResName, ivConstr);
      ivResName = new ROField();
      ivConstr.weightx	   = 0.8;
      ivConstr.gridx    	= 1;
      ivConstr.gridy		   = 1;
      ivLayout.setConstraints(ivResName, ivConstr);
      rmPanel.add(ivResName, ivConstr);
      JLabel lMetricDesc = new JLabel(PMNLS.METRIC);
      ivConstr.weightx		= 0.2;
      ivConstr.gridx		   = 0;
      ivConstr.gridy		   = 2;
      ivConstr.gridwidth   = 1;
      ivLayout.setConstraints(lMetricDesc, ivConstr);
      rmPanel.add(lMetricDesc, ivConstr);
      ivMetricDesc = new ROField();
      ivConstr.weightx	   = 0.8;
      ivConstr.gridx    		= 1;
      ivConstr.gridy		   = 2;
      ivConstr.gridwidth 	= 2;
      ivLayout.setConstraints(ivMetricDesc, ivConstr);
      rmPanel.add(ivMetricDesc, ivConstr);

      // add panel for workscope and filter tab
      ivWorFPanel = new JPanel();
      ivWorFPanel.setLayout(ivLayout);
      // Resets the width of 2 left by the metric field, so the first component in ivWorFPanel
      // starts at width 1.
      ivConstr.gridwidth   = 1;

      add(ivWorFPanel, BorderLayout.CENTER);

      // workscope
      ivStrWRList = new Vector(100);

      // init
      if (!init(domain, resource, metric, metricVars)) {
			// init needs ivResName and ivMetricDesc, created above; when it fails, the tab is not
			// registered as a list observer.
			System.err.println("RMFMetricVarsTab ctor() ***error*** init failed");
      }
      else {
			// and register to back-end
			ivDomain.registerListObserver(this);
      }
   }
   /**
    * Rebinds the tab by casting to the RMF types, so a non-RMF domain, resource, metric or
    * variables object throws ClassCastException. The text fields are filled whenever their objects
    * are present, even if validation failed.
    */
   public boolean init(PMDomain domain, PMResource resource, Metric metric, MetricVars metricVars)
   {
	  ivDomain 		= (RMFPMDomain)    domain;
      ivResource	   = (RMFPMResource)  resource;
      ivMetric		   = (RMFMetric)      metric;
      ivMetricVars	= (RMFMetricVars)  metricVars;

      // validate environment
      validateEnv();
	  if (null != ivResource) {
		 ivResName.setText(ivResource.toString());
	  }
	  if (null != ivMetric) {
		 ivMetricDesc.setText(ivMetric.description());
	  }

	  // Inside this branch the resource parameter is non-null, because validation checked
	  // ivResource, which was just set from it. The image name depends on the resource type:
	  // MVS_IMAGE uses the resource name, SYSPLEX an empty string, and any other type its ULQ.
	  if (isValidEnv()) {
		 ivSysplexName= ivDomain.getSysplexName();

		 // patch image name
		 if (resource.getResTypeId().equals("MVS_IMAGE")) {
			// all metrics
			ivMVSImageName = resource.getResName();
		 }
		 else if (resource.getResTypeId().equals("SYSPLEX")) {
			// all metrics
			ivMVSImageName = "";
		 }
		 else {
			// all others: ulq has image name
			ivMVSImageName = resource.getResULQ();
		 }
	  }
	  return ivValid;
   }

   /**
	* Shows the current list.
	*/
   protected abstract void showList();

	/**
	 * Takes over the input values.
	 * @return true if the input was accepted
	 */
	protected abstract boolean okAction(boolean refresh);
	protected abstract void helpAction();


	/**
	 * Only drops the reference to the variables; nothing else is undone.
	 */
	protected void cancelAction()   { ivMetricVars = null; }
	protected boolean isValidEnv() { return ivValid; }
	/**
	 * Checks in order that the application exists and is open, that the domain exists and is open,
	 * and that resource and metric exist. The first failure logs, clears ivValid and returns
	 * false. Only the two "open" checks also show a message dialog through the application.
	 */
	protected boolean validateEnv() {
		if (null == ivAppl) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** appl does not exist!");
			ivValid = false; return false;
		}
		if (!ivAppl.isOpen()) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** appl not open!");
			ivAppl.dispErrMsgV0(PMFrame.getFrame(), 21, 3);
			ivValid = false; return false;
		}
		if (null == ivDomain) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** domain does not exist!");
			ivValid = false; return false;
		}
		if (!ivDomain.isOpen()) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** domain not open!");
			ivAppl.dispErrMsgV1(PMFrame.getFrame(), 22,
									   3, ivDomain.getId());
			ivValid = false; return false;
		}
		if (null == ivResource) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** resource does not exist!");
			ivValid = false; return false;
		}
		if (null == ivMetric) {
			System.err.println("RMFMetricVarsTab.validateEnv() ***error*** metric does not exist!");
			ivValid = false; return false;
		}
		ivValid = true;
		return ivValid;
	}

	/**
	 * Unchain observer from observed resourceList.
	 */
	public void cleanup() {
		if (null != ivDomain) {
			ivDomain.deregisterListObserver(this);
		}
	}


   protected void setBusyLabel(String busyLabel) { ivBusyLabel.setText(busyLabel); }

	/**
	 * Observer of list update notifications. Divides into different cases,
	 * depending on the event type.
	 * @param o is the subject that notifies observers.
	 * @param arg is the list event
	 */
	public void update(Observable o, Object arg) {
		// Expects a ListEvent; any other argument throws ClassCastException. The list is stored
		// before dispatching, so showList sees it.
		ListEvent wrlEvent = (ListEvent) arg;
		ivWRList = wrlEvent.getList();

		switch (wrlEvent.getEventType()) {
			// Type 1 refreshes every tab, type 2 only FilterTab instances; any other type is
			// logged, but the stored list is still replaced.
			case 1:
				showList();
				break;
			case 2:
				// only the filter tab shows the list in this case
				if (this instanceof FilterTab) {
					showList();
				}
				break;
			default:
				System.err.println("RMFMetricVarsTab.update() ***error*** unknown type="+wrlEvent.getEventType());
		}
	}



	// implementation of MetricVarsTab
	public boolean handleOk()	{ return okAction(true); }
	public void    handleCancel()   { cancelAction(); }
	public void    handleHelp()     { helpAction(); }

   public String getTabTitle() { return ivTitle; }

	/**
	 * By default the tab is never required; subclasses can override this.
	 */
	public boolean isRequired(PMResource resource, Metric metric) { return false; }

	/**
	 * Subclasses decide whether to show with a given sampler, whether the tab must be shown, and
	 * how to build the variables from their input.
	 */
	abstract public boolean showWith(Sampler sampler, PMResource resource, Metric metric, MetricVars metricVars);
	abstract public boolean mustBeShown(PMResource resource, Metric metric);
	abstract public MetricVars getMetricVars(MetricVars metricVars);

}
