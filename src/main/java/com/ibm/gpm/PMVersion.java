package com.ibm.gpm;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public class PMVersion
{

  /**
   * A concatenation of literals is a compile-time constant expression, so the compiler folds it
   * into one string and copies it into every class that reads this field; after an edit, those
   * classes must be recompiled or they keep the old text. Each listed class name begins with a
   * space, which is the only separator between entries, so a new entry needs its own leading space
   * and a + on the line before it.
   */
  public static final String LONG_COPYRIGHT="Licensed Materials - Property of IBM "+
  "5647-A01(c) Copyright IBM Corp., 2000-2001. "+
  "All Rights Reserved. US Government Users Restricted Rights - "+
  "Use, duplication or disclosure restricted by GSA ADP Schedule "+
  "Contract with IBM Corp."+
  "incorporated classes: "+
  " com/ibm/gpm/ActionsMenu.java"+
" com/ibm/gpm/RMFRMIInterface"+
" com/ibm/gpm/RMFRMIImpl"+
" com/ibm/gpm/pm/RestructureVolumes.java"+
" com/ibm/gpm/ChooseHelpBrowser.java"+
" com/ibm/gpm/AnalysisContext.java"+
" com/ibm/gpm/ApplEntry.java"+
" com/ibm/gpm/ApplSection.java"+
" com/ibm/gpm/BoundsContainer.java"+
" com/ibm/gpm/BoundsLayout.java"+
" com/ibm/gpm/ChangeTextDlg.java"+
" com/ibm/gpm/Chart.java"+
" com/ibm/gpm/linux/LinFilterTab.java"+
" com/ibm/gpm/linux/LinMetricVarsTab.java"+
" com/ibm/gpm/MGenerator.java"+
" com/ibm/gpm/ChartCtlButton.java"+
" com/ibm/gpm/ChartEvent.java"+
" com/ibm/gpm/ChartFrame.java"+
" com/ibm/gpm/ChartFrameEvent.java"+
" com/ibm/gpm/ChartScroll.java"+
" com/ibm/gpm/ContextList.java"+
" com/ibm/gpm/ContextListOwner.java"+
" com/ibm/gpm/DB2Menu.java"+
" com/ibm/gpm/DataView.java"+
" com/ibm/gpm/DateSpinbutton.java"+
" com/ibm/gpm/DVPropsDlg.java"+
" com/ibm/gpm/DVSection.java"+
" com/ibm/gpm/FileMenu.java"+
" com/ibm/gpm/FindResourceDlg.java"+
" com/ibm/gpm/FrameBounds.java"+
" com/ibm/gpm/FrameEvent.java"+
" com/ibm/gpm/FrBdSection.java"+
" com/ibm/gpm/HChart.java"+
" com/ibm/gpm/HelpBrowser.java"+
" com/ibm/gpm/ItemState.java"+
" com/ibm/gpm/l123/L123File.java"+
" com/ibm/gpm/LCF.java"+
" com/ibm/gpm/ListSeries.java"+
" com/ibm/gpm/LocaleText.java"+
" com/ibm/gpm/MBSection.java"+
" com/ibm/gpm/SelectDB2SSIDDlg.java"+
" com/ibm/gpm/Metric.java"+
" com/ibm/gpm/MetricExt.java"+
" com/ibm/gpm/Metrics.java"+
" com/ibm/gpm/MetricType.java"+
" com/ibm/gpm/MetricVars.java"+
" com/ibm/gpm/MetricVarsTab.java"+
" com/ibm/gpm/MLSection.java"+
" com/ibm/gpm/MSection.java"+
" com/ibm/gpm/MsgBrowser.java"+
" com/ibm/gpm/MVSection.java"+
" com/ibm/gpm/MxtSection.java"+
" com/ibm/gpm/ObjectColors.java"+
" com/ibm/gpm/ObservedFrame.java"+
" com/ibm/gpm/ObservedJFrame.java"+
" com/ibm/gpm/OnOffButton.java"+
" com/ibm/gpm/OpenPDPane.java"+
" com/ibm/gpm/PDCellRenderer.java"+
" com/ibm/gpm/PDControl.java"+
" com/ibm/gpm/PDRoot.java"+
" com/ibm/gpm/PDSection.java"+
" com/ibm/gpm/PDSRenameListener.java"+
" com/ibm/gpm/PDTreeModel.java"+
" com/ibm/gpm/PerfDesk.java"+
" com/ibm/gpm/PerfDeskSet.java"+
" com/ibm/gpm/PerfMon.java"+
" com/ibm/gpm/Plot.java"+
" com/ibm/gpm/PlotControl.java"+
" com/ibm/gpm/PlotDlg.java"+
" com/ibm/gpm/pm/Analysis.java"+
" com/ibm/gpm/pm/AnalysisDef.java"+
" com/ibm/gpm/pm/AnalysisDlg.java"+
" com/ibm/gpm/pm/AnyMsg.java"+
" com/ibm/gpm/pm/AnyReqMsg.java"+
" com/ibm/gpm/pm/AnyRespMsg.java"+
" com/ibm/gpm/pm/cdi/CDIArray.java"+
" com/ibm/gpm/pm/cdi/CDIList.java"+
" com/ibm/gpm/pm/cdi/CDIMsg.java"+
" com/ibm/gpm/pm/cdi/CDType.java"+
" com/ibm/gpm/pm/CmdAckMsg.java"+
" com/ibm/gpm/pm/com/Comm.java"+
" com/ibm/gpm/pm/com/CommException.java"+
" com/ibm/gpm/pm/com/ResRMFHCom.java"+
" com/ibm/gpm/pm/com/ResRMFWCom.java"+
" com/ibm/gpm/pm/CommandMsg.java"+
" com/ibm/gpm/pm/ContainedArray.java"+
" com/ibm/gpm/pm/ContRescRespMsg.java"+
" com/ibm/gpm/pm/ContRescSubMsg.java"+
" com/ibm/gpm/pm/Correlator.java"+
" com/ibm/gpm/linux/LinMetricVars.java"+
" com/ibm/gpm/pm/CorrlSubMsg.java"+
" com/ibm/gpm/pm/DDSErrMsg.java"+
" com/ibm/gpm/pm/DDSHostConn.java"+
" com/ibm/gpm/pm/DDSHostErr.java"+
" com/ibm/gpm/pm/DDSRequester.java"+
" com/ibm/gpm/pm/DDSRMFErr.java"+
" com/ibm/gpm/pm/DDSSession.java"+
" com/ibm/gpm/pm/DDSVersion.java"+
" com/ibm/gpm/pm/EncodedMsg.java"+
" com/ibm/gpm/pm/FilterTab.java"+
" com/ibm/gpm/pm/FindResource.java"+
" com/ibm/gpm/pm/GenResTypes.java"+
" com/ibm/gpm/pm/GetContRescMsg.java"+
" com/ibm/gpm/pm/GetIndexedAttrMsg.java"+
" com/ibm/gpm/pm/GetPerfDataMsg.java"+
" com/ibm/gpm/pm/GetRescListMsg.java"+
" com/ibm/gpm/pm/GetWscpListMsg.java"+
" com/ibm/gpm/pm/GpmCDIKey.java"+
" com/ibm/gpm/pm/HostClient.java"+
" com/ibm/gpm/pm/HostMsgHdlr.java"+
" com/ibm/gpm/pm/IndexedAttr.java"+
" com/ibm/gpm/pm/IndexedAttrRespMsg.java"+
" com/ibm/gpm/pm/IndexedTextSubMsg.java"+
" com/ibm/gpm/pm/ListEvent.java"+
" com/ibm/gpm/pm/LogonDlg.java"+
" com/ibm/gpm/pm/PerfDataRespMsg.java"+
" com/ibm/gpm/pm/QNameSubMsg.java"+
" com/ibm/gpm/pm/QualifiedName.java"+
" com/ibm/gpm/pm/Request.java"+
" com/ibm/gpm/pm/Requests.java"+
" com/ibm/gpm/pm/RescListRespMsg.java"+
" com/ibm/gpm/pm/RescSubMsg.java"+
" com/ibm/gpm/pm/Resource.java"+
" com/ibm/gpm/pm/Response.java"+
" com/ibm/gpm/pm/ResRMFBack.java"+
" com/ibm/gpm/pm/ResRMFHost.java"+
" com/ibm/gpm/pm/ResRMFPM.java"+
" com/ibm/gpm/pm/RetCodeSubMsg.java"+
" com/ibm/gpm/pm/RMFDefDlg.java"+
" com/ibm/gpm/pm/RMFHostSim.java"+
" com/ibm/gpm/pm/RMFMetric.java"+
" com/ibm/gpm/pm/RMFMetricExt.java"+
" com/ibm/gpm/pm/RMFMetrics.java"+
" com/ibm/gpm/pm/RMFMetricVars.java"+
" com/ibm/gpm/pm/RMFMetricVarsTab.java"+
" com/ibm/gpm/pm/RMFMSection.java"+
" com/ibm/gpm/pm/RMFMVSection.java"+
" com/ibm/gpm/pm/RMFMxtSection.java"+
" com/ibm/gpm/pm/RMFPMAppl.java"+
" com/ibm/gpm/pm/RMFPMDomain.java"+
" com/ibm/gpm/pm/RMFPMErrMsg.java"+
" com/ibm/gpm/pm/RMFPMResource.java"+
" com/ibm/gpm/pm/RMFResType.java"+
" com/ibm/gpm/pm/RMFResTypes.java"+
" com/ibm/gpm/pm/RMFSampleSetting.java"+
" com/ibm/gpm/pm/RMFSectAppl.java"+
" com/ibm/gpm/pm/RMFSectDomain.java"+
" com/ibm/gpm/pm/RMFSim.java"+
" com/ibm/gpm/pm/RMFSimRes.java"+
" com/ibm/gpm/pm/RMFSimResource.java"+
" com/ibm/gpm/pm/RMFSysplex.java"+
" com/ibm/gpm/pm/SysplexSelDlg.java"+
" com/ibm/gpm/pm/TimeArySubMsg.java"+
" com/ibm/gpm/pm/ValueSubMsg.java"+
" com/ibm/gpm/pm/VersionSubMsg.java"+
" com/ibm/gpm/pm/Workscope.java"+
" com/ibm/gpm/pm/WscopeTab.java"+
" com/ibm/gpm/pm/WscpListRespMsg.java"+
" com/ibm/gpm/pm/WscpSubMsg.java"+
" com/ibm/gpm/PMAction.java"+
" com/ibm/gpm/PMActionList.java"+
" com/ibm/gpm/PMAppl.java"+
" com/ibm/gpm/PMApplSet.java"+
" com/ibm/gpm/PMChangeable.java"+
" com/ibm/gpm/PMDomain.java"+
" com/ibm/gpm/PMErrMsg.java"+
" com/ibm/gpm/PMFrame.java"+
" com/ibm/gpm/PMFSection.java"+
" com/ibm/gpm/PMGenerator.java"+
" com/ibm/gpm/PMLeftPane.java"+
" com/ibm/gpm/PMLSection.java"+
" com/ibm/gpm/PMNLS.java"+
" com/ibm/gpm/PMObject.java"+
" com/ibm/gpm/PMObjectCellRenderer.java"+
" com/ibm/gpm/PMObjectTreeModel.java"+
" com/ibm/gpm/PMObjectTreeNode.java"+
" com/ibm/gpm/PMObjRoot.java"+
" com/ibm/gpm/PMonSection.java"+
" com/ibm/gpm/PMResource.java"+
" com/ibm/gpm/PMRightPanel.java"+
" com/ibm/gpm/PMRoot.java"+
" com/ibm/gpm/PMRSection.java"+
" com/ibm/gpm/PMSection.java"+
" com/ibm/gpm/PMSectionOwner.java"+
" com/ibm/gpm/PMSetDlg.java"+
" com/ibm/gpm/PMTreePane.java"+
" com/ibm/gpm/PMVarOwner.java"+
" com/ibm/gpm/PMVersion.java"+
" com/ibm/gpm/RangeBar.java"+
" com/ibm/gpm/ResPM.java"+
" com/ibm/gpm/ResType.java"+
" com/ibm/gpm/ResTypes.java"+
" com/ibm/gpm/ROField.java"+
" com/ibm/gpm/SampleDlg.java"+
" com/ibm/gpm/SamplePropsDlg.java"+
" com/ibm/gpm/Sampler.java"+
" com/ibm/gpm/SampleScheduler.java"+
" com/ibm/gpm/SetTimeDateDlg.java"+
" com/ibm/gpm/SampleSetDlg.java"+
" com/ibm/gpm/SampleSettings.java"+
" com/ibm/gpm/SampleSpec.java"+
" com/ibm/gpm/SavedPDSet.java"+
" com/ibm/gpm/SavedPDSets.java"+
" com/ibm/gpm/SavePDDlg.java"+
" com/ibm/gpm/SelectAnyDataViewDlg.java"+
" com/ibm/gpm/SelectDataViewDlg.java"+
" com/ibm/gpm/SelectPerfDeskDlg.java"+
" com/ibm/gpm/SelectSeriesAndDVDlg.java"+
" com/ibm/gpm/Series.java"+
" com/ibm/gpm/SeriesL123File.java"+
" com/ibm/gpm/SeriesSpinbutton.java"+
" com/ibm/gpm/SortMetrics.java"+
" com/ibm/gpm/Spinbutton.java"+
" com/ibm/gpm/SSpSection.java"+
" com/ibm/gpm/TAFrame.java"+
" com/ibm/gpm/thrd/Handler.java"+
" com/ibm/gpm/thrd/Message.java"+
" com/ibm/gpm/thrd/MsgHdlr.java"+
" com/ibm/gpm/thrd/MsgQue.java"+
" com/ibm/gpm/thrd/Que.java"+
" com/ibm/gpm/thrd/Reusable.java"+
" com/ibm/gpm/thrd/ReusePool.java"+
" com/ibm/gpm/thrd/Timer.java"+
" com/ibm/gpm/thrd/TimerObserver.java"+
" com/ibm/gpm/TimeField.java"+
" com/ibm/gpm/TimeSeries.java"+
" com/ibm/gpm/TimeZoneComboBox.java"+
" com/ibm/gpm/TISpinbutton.java"+
" com/ibm/gpm/util/Compare.java"+
" com/ibm/gpm/util/CompIdMap.java"+
" com/ibm/gpm/util/CompType.java"+
" com/ibm/gpm/util/E2AA2E.java"+
" com/ibm/gpm/util/ErrInfo.java"+
" com/ibm/gpm/util/ErrMsg.java"+
" com/ibm/gpm/util/ErrorLog.java"+
" com/ibm/gpm/util/ErrType.java"+
" com/ibm/gpm/util/Filter.java"+
" com/ibm/gpm/util/IndexedText.java"+
" com/ibm/gpm/util/MsgBuffer.java"+
" com/ibm/gpm/util/MsgMap.java"+
" com/ibm/gpm/util/Platform.java"+
" com/ibm/gpm/util/PopupUtil.java"+
" com/ibm/gpm/WarningLevel.java"+
" com/ibm/gpm/util/Random.java"+
" com/ibm/gpm/util/ResBundle.java"+
" com/ibm/gpm/util/Scramble.java"+
" com/ibm/gpm/util/SortVector.java"+
" com/ibm/gpm/util/StrUtil.java"+
" com/ibm/gpm/util/TimeFmt.java"+
" com/ibm/gpm/util/Value.java"+
" com/ibm/gpm/util/ValueList.java"+
" com/ibm/gpm/ValueListBox.java"+
" com/ibm/gpm/Variable.java"+
" com/ibm/gpm/VarSection.java"+
" com/ibm/gpm/VarSpace.java"+
" com/ibm/gpm/VChart.java"+
" com/ibm/gpm/VSSection.java"+
" com/ibm/gpm/pm/TileAnalysisDVs";
  /**
   * A one-line form whose value is likewise copied into the referring classes at compile time.
   */
  public static final String SHORT_COPYRIGHT="(c) Copyright IBM Corporation 2000-2001.";

/**
 * Returns the release version.
 * Release version has following format:<major>.<minor>.<maintenance>
 */
  public static final String version()
  {
    // new String gives a distinct object on each call, so callers must compare the result with
    // equals, not ==. Because this is a method and not a constant field, its value is not copied
    // into callers, and a change takes effect without recompiling them. Splitting the result on
    // dots gives 2, 3 and 29 as major, minor and maintenance.
    return new String("2.3.29");
  }

} // class PMVersion
