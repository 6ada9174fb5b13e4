package com.ibm.gpm;

/** MetricVarsTab defines the required interfaces to be a tabbed UI
  * object for editing metric variables.
  */
public interface MetricVarsTab 
{
   /**
    * Interface members are implicitly public and abstract, so these modifiers change nothing.
    */
   public abstract MetricVars getMetricVars(MetricVars vars);
   public abstract boolean mustBeShown(PMResource resource, Metric metric);
   public abstract boolean isRequired(PMResource resource, Metric metric);
   public abstract boolean showWith(Sampler sampler, PMResource resource, Metric metric, MetricVars metricVars);
   public abstract String  getTabTitle();
   public abstract boolean handleOk();
   public abstract void handleHelp();
   public abstract void handleCancel();
   public abstract void cleanup();
}
