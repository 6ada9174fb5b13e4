/*
 * Carries the context of one analysed value: the frame the request came from, the SampleSpec of
 * its series, the time stamp, the value name and the value. The application, sampler, resource,
 * metric, legend, description and variable-space getters all forward to the SampleSpec, so it must
 * be non-null. The PerfDesk is not set by the constructor and stays null until setPerfDesk is
 * called.
 */
package com.ibm.gpm;

import javax.swing.JFrame;

public class AnalysisContext
{
   private SampleSpec ivSampleSpec;
   private PerfDesk   ivPerfDesk;
   private String     ivValName;
   private String     ivValue;
   private String     ivTimeStamp;
   private JFrame     ivDlgHandle;


   private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

   /**
    * Package-private, so only classes in com.ibm.gpm build a context; the time stamp, value name
    * and value are kept exactly as the strings given.
    */
   AnalysisContext(JFrame dlgHandle, SampleSpec sampleSpec, String timeStamp, 
                   String valName, String value)
   {
      ivDlgHandle   = dlgHandle;
      ivSampleSpec  = sampleSpec;
      ivTimeStamp  = timeStamp;
      ivValName    = valName;
      ivValue      = value;
   }

   public String getApplId()
   {
     return ivSampleSpec.getApplId();
   }

   public String getSamplerId()
   {
      return ivSampleSpec.getSamplerId();
   }

   public PMResource getResource()
   {
      return ivSampleSpec.getResource();
   }

   public Metric getMetric()
   {
      return ivSampleSpec.getMetric();
   }

   public MetricVars getMetricVars()
   {
      return ivSampleSpec.getMetricVars();
   }

   public String getLegend()
   {
      return ivSampleSpec.getLegend();
   }

   public String getMetricDescription()
   {
      return ivSampleSpec.getMetricDescription();
   }

   public VarSpace getVarSpace()
   {
      return ivSampleSpec.getVarSpace();
   }

   public Sampler getSampler()
   {
     return ivSampleSpec.getSampler();
   }

   public String getValueName()
   {
     return ivValName;
   }

   public String getValue()
   {
      return ivValue;
   }

   public String getTimeStamp()
   {
      return ivTimeStamp;
   }

   public JFrame getDlgHandle()
   {
     return ivDlgHandle;
   }

   public void setPerfDesk(PerfDesk pd)
   {
      ivPerfDesk = pd;
   }

   public PerfDesk getPerfDesk()
   {
      return ivPerfDesk;
   }
}
