package com.ibm.gpm.pm;

import com.ibm.gpm.AnalysisContext;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMSection;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfDeskSet;
import com.ibm.gpm.SampleSpec;
import com.ibm.gpm.VarSpace;
import com.ibm.gpm.util.TimeFmt;

import java.util.Vector;

/**
 * Analysis of a chart value: the user picks one of the analyses defined for the metric (see
 * AnalysisDef), and its Perf Desk is opened with the "~AN_" variables set from the context.
 */
public class Analysis
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  /**
   * Variable holding the id of an analysis Perf Desk. Only analysis desks have it, and the
   * analysis dialog offers them for closing by it.
   */
  public static final String AN_ID = "~AN_ID";

  /**
   * Last state of the dialog's close check box, offered again next time.
   */
  private boolean ivReplacePDs;

  public Analysis()
  {
  }

  /**
   * Lets the user choose an analysis of the context's metric and opens, sets up and starts its
   * Perf Desk. Returns true when a desk was started; the context then holds that desk.
   */
  public boolean doAnalysis(AnalysisContext actxt)
  {
    RMFMetric metric = (RMFMetric) actxt.getMetric();
    RMFMetricExt mxt = metric.getRMFMetricExt();
    if (null == mxt)
    {
      return false;
    }
    // Entries after the matching ones may be null.
    AnalysisDef[] anaDefs = mxt.getAnalysisDefs(actxt, false);
    if (null == anaDefs)
    {
      return false;
    }

    RMFPMDomain domain = (RMFPMDomain) actxt.getSampler();
    String domainId = actxt.getSamplerId();
    RMFPMResource resource = (RMFPMResource) actxt.getResource();
    Resource target = new Resource(resource.getResULQ(), resource.getResName(),
                                   resource.getResTypeId(), 0);
    RMFMetricVars mVars = (RMFMetricVars) actxt.getMetricVars();
    // Without metric vars the global workscope is used.
    boolean isGlobal = (null == mVars || mVars.isDefaultWscope());
    Workscope wscope = (null != mVars) ? mVars.getWorkscope() : new Workscope("", "", "G");
    String valName = actxt.getValueName();

    String[][] titleVars = genVars(domain, domainId, mxt.genReplaceTitleVars(target), wscope);

    // The ids of the other open analysis desks, in Perf Desk order as the dialog lists them.
    PerfDesk currentPD = actxt.getPerfDesk();
    Vector perfDeskIds = new Vector();
    int numPD = PerfDeskSet.numberOfPerfDesks();
    for (int i = 0; i < numPD; i++)
    {
      PerfDesk perfDesk = PerfDeskSet.getPerfDeskAt(i);
      if (perfDesk != currentPD)
      {
        String analysisId = perfDesk.getVarSpace().getResolved(AN_ID);
        if (null != analysisId)
        {
          perfDeskIds.addElement(analysisId);
        }
      }
    }

    AnalysisDlg dlg = new AnalysisDlg(actxt.getDlgHandle(), domainId, actxt.getTimeStamp(),
                                      resource.toString(),
                                      isGlobal ? PMNLS.WSCOPE_GLBL : wscope.toString(),
                                      actxt.getValue(), valName, actxt.getLegend(),
                                      titleVars, anaDefs, perfDeskIds, currentPD, ivReplacePDs);
    if (dlg.wasCancelled())
    {
      return false;
    }
    AnalysisDef anaDef = anaDefs[dlg.getAnalysisIndex()];

    ivReplacePDs = dlg.getDoReplaceMode();
    Vector replPDIds = dlg.getReplacePerfDeskIds();
    if (ivReplacePDs && null != replPDIds)
    {
      for (int i = 0; i < replPDIds.size(); i++)
      {
        PerfDesk perfDesk = PerfDeskSet.perfDeskFromId((String) replPDIds.elementAt(i));
        if (null != perfDesk)
        {
          perfDesk.close();
        }
      }
    }

    PerfDesk pd = RMFPMDomain.createAnalysisPerfDesk(anaDef.getPerfDeskFileName());
    if (null == pd)
    {
      System.err.println("Analysis.doAnalysis() ***error*** open " + anaDef.getPerfDeskFileName());
      return false;
    }

    // The variables are set before the times and the start, as for a remote analysis.
    VarSpace vs = pd.getVarSpace();
    String[][] vars = genVars(domain, domainId,
                              genReplaceResource(anaDef, target, metric, valName),
                              genReplaceWscope(anaDef, target, metric, valName, wscope));
    for (int i = 0; i < vars.length; i++)
    {
      vs.resolveOrCreateVariable(vars[i][0], vars[i][1], vars[i][2]);
    }
    vs.resolveOrCreateVariable(AN_ID, "Analysis Perf Desk", pd.getId());

    if (!dlg.useCurrentTime())
    {
      // The chart's time stamp is in the domain's default format.
      long startTime = TimeFmt.timeFromStamp(domain.getDefaultDateFormat(), actxt.getTimeStamp());
      for (int j = 0; j < pd.numberOfDataViews(); j++)
      {
        pd.getDataViewAt(j).setTimeMillis(startTime, 0, SampleSpec.SNAPSHOT);
      }
    }
    pd.start();

    // The caller tiles the desk of the context.
    actxt.setPerfDesk(pd);
    return true;
  }

  /**
   * Returns the description of the analysis' Perf Desk file with the title variables
   * substituted. Each row of titleVars is { name, description, value }.
   */
  public static String formatPerfDeskTitle(RMFPMAppl appl, AnalysisDef anaDef, String[][] titleVars)
  {
    String title = PMSection.valueFromFile(anaDef.getPerfDeskFileName(), "DESC");
    VarSpace varSpace = new VarSpace();
    for (int i = 0; i < titleVars.length; i++)
    {
      varSpace.resolveOrCreateVariable(titleVars[i][0], titleVars[i][1], titleVars[i][2]);
    }
    return varSpace.substituteVariables(title, VarSpace.getSC());
  }

  /**
   * True if analysisId is one of perfDeskIds.
   */
  public static boolean isInPerfDeskIds(Vector perfDeskIds, String analysisId)
  {
    return perfDeskIds.contains(analysisId);
  }

  /**
   * Returns the text a legend gets for the workscope, the same as RMFMetricVars appends: "" for
   * the global workscope, otherwise "-name", or "-ulq.name" for a period.
   */
  public static String genWscopeLegend(Workscope wscope)
  {
    RMFMetricVars metricVars = new RMFMetricVars();
    metricVars.setWorkscope(wscope);
    return metricVars.getDescriptionExt();
  }

  /**
   * Returns the "~AN_" variables, each as { name, description, value }, with the names a remote
   * analysis sets (RMFRMIImpl.showPerfDesk). ~AN_RESN is the bare resource name, so that a
   * desk names its resource as "~AN_RESU,~AN_RESN,type".
   */
  private static String[][] genVars(RMFPMDomain domain, String domainId, Resource resource,
                                    Workscope wscope)
  {
    String resName = resource.resName();
    String[][] vars = {
      { "~AN_DOM",  "Domain",                   domainId },
      { "~AN_SPXN", "Sysplex Name",             domain.getSysplexName() },
      { "~AN_RESN", "Resname",                  resName },
      { "~AN_R3D",  "R3D resource description", resName + " -" },
      { "~AN_RESU", "Resource: ulq",            resource.resUlq() },
      { "~AN_WSCT", "Workscope Type",           wscope.wscopeType() },
      { "~AN_WSCN", "Workscope Name",           wscope.wscopeName() },
      { "~AN_DW3",  "Full Workscope Name",
        wscope.wscopeUlq() + "," + wscope.wscopeName() + "," + wscope.wscopeType() },
      { "~AN_WSCU", "Workscope ULQ",            wscope.wscopeUlq() },
      { "~AN_WSCL", "Workscope Legend",         genWscopeLegend(wscope) },
    };
    return vars;
  }

  /**
   * With the 'R' flag on a list metric the analysis runs on the resource the chosen list value
   * names, of the replace resource type ('*' keeps the type). Built like
   * RMFMetricExt.genReplaceTitleVars, with the list value in place of "*": an MVS image keeps
   * the qualifier; a list of MVS images names the image that qualifies the new resource; any
   * other list value is qualified by the target resource.
   */
  private static Resource genReplaceResource(AnalysisDef anaDef, Resource target,
                                             RMFMetric metric, String valName)
  {
    if (!metric.isList() || -1 == anaDef.getTgtFlags().indexOf('R'))
    {
      return target;
    }
    Resource rplResource = new Resource(target);
    String rplResType = anaDef.getReplaceResType();
    if (rplResType.equals("MVS_IMAGE"))
    {
      rplResource.setResName(valName);
    }
    else if ('M' == metric.listType())
    {
      rplResource.setResUlq(valName);
      rplResource.setResName("*");
    }
    else
    {
      rplResource.setResUlq(target.resName());
      rplResource.setResName(valName);
    }
    if (AnalysisDef.ANY != rplResType.charAt(0))
    {
      rplResource.setResTypeId(rplResType);
    }
    return rplResource;
  }

  /**
   * With a replace workscope type on a list metric the analysis runs on the workscope the chosen
   * list value names; NONE or ANY keep the context's workscope. A job workscope is qualified by
   * its MVS image, as in WscopeTab.
   */
  private static Workscope genReplaceWscope(AnalysisDef anaDef, Resource target,
                                            RMFMetric metric, String valName, Workscope wscope)
  {
    String rplWscopeType = anaDef.getReplaceWscopeType();
    if (!metric.isList() || 0 == rplWscopeType.length()
        || AnalysisDef.NONE == rplWscopeType.charAt(0) || AnalysisDef.ANY == rplWscopeType.charAt(0))
    {
      return wscope;
    }
    String wscopeUlq = ('J' == rplWscopeType.charAt(0)) ? target.resName() : "";
    return new Workscope(wscopeUlq, valName, rplWscopeType);
  }
}
