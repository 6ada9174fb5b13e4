/*
 * Entry point and shared static state for the performance monitor GUI. main prints runtime
 * diagnostics, reads up to two command-line switches and shows a splash window. It then opens the
 * language bundle and reads pm.ini through a PMonSection, with the single PerfMon instance as its
 * PMSectionOwner. The owner methods setAVA and createSubSectionOwner are where settings are
 * applied and where the one message browser, left pane, right panel and main frame are created.
 * main then starts the scheduler, frame, applications and remote interface and parks in a sleep
 * loop. Static helpers place dialogs, show error dialogs and start external browsers per operating
 * system. cleanup gathers every component's properties before pm.ini is rewritten and sets the
 * close flag that main's finally block checks.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.RMFDefDlg;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFResTypes;
import com.ibm.gpm.util.ErrType;
import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.TimeFmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This is the main class of the RMF PM. <br>
 * It implements the Observer and PMSectionOwner interfaces.
 * 
 */
public class PerfMon implements Observer, PMSectionOwner
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of ExampleCo 5647-A01(c) Copyright ExampleCo, 2000-2001. All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract" +
        " with ExampleCo." + "incorporated classes: " +
        " com/ibm/gpm/ActionsMenu.java" +
        " com/ibm/gpm/RMFRMIInterface" +
        " com/ibm/gpm/RMFRMIImpl" +
        " com/ibm/gpm/pm/RestructureVolumes.java" +
        " com/ibm/gpm/ChooseHelpBrowser.java" +
        " com/ibm/gpm/AnalysisContext.java" +
        " com/ibm/gpm/ApplEntry.java" +
        " com/ibm/gpm/ApplSection.java" +
        " com/ibm/gpm/BoundsContainer.java" +
        " com/ibm/gpm/BoundsLayout.java" +
        " com/ibm/gpm/ChangeTextDlg.java" +
        " com/ibm/gpm/Chart.java" +
        " com/ibm/gpm/linux/LinFilterTab.java" +
        " com/ibm/gpm/linux/LinMetricVarsTab.java" +
        " com/ibm/gpm/MGenerator.java" +
        " com/ibm/gpm/ChartCtlButton.java" +
        " com/ibm/gpm/ChartEvent.java" +
        " com/ibm/gpm/ChartFrame.java" +
        " com/ibm/gpm/ChartFrameEvent.java" +
        " com/ibm/gpm/ChartScroll.java" +
        " com/ibm/gpm/ContextList.java" +
        " com/ibm/gpm/ContextListOwner.java" +
        " com/ibm/gpm/DB2Menu.java" +
        " com/ibm/gpm/DataView.java" +
        " com/ibm/gpm/DateSpinbutton.java" +
        " com/ibm/gpm/DVPropsDlg.java" +
        " com/ibm/gpm/DVSection.java" +
        " com/ibm/gpm/FileMenu.java" +
        " com/ibm/gpm/FindResourceDlg.java" +
        " com/ibm/gpm/FrameBounds.java" +
        " com/ibm/gpm/FrameEvent.java" +
        " com/ibm/gpm/FrBdSection.java" +
        " com/ibm/gpm/HChart.java" +
        " com/ibm/gpm/HelpBrowser.java" +
        " com/ibm/gpm/ItemState.java" +
        " com/ibm/gpm/l123/L123File.java" +
        " com/ibm/gpm/LCF.java" +
        " com/ibm/gpm/ListSeries.java" +
        " com/ibm/gpm/LocaleText.java" +
        " com/ibm/gpm/MBSection.java" +
        " com/ibm/gpm/SelectDB2SSIDDlg.java" +
        " com/ibm/gpm/Metric.java" +
        " com/ibm/gpm/MetricExt.java" +
        " com/ibm/gpm/Metrics.java" +
        " com/ibm/gpm/MetricType.java" +
        " com/ibm/gpm/MetricVars.java" +
        " com/ibm/gpm/MetricVarsTab.java" +
        " com/ibm/gpm/MLSection.java" +
        " com/ibm/gpm/MSection.java" +
        " com/ibm/gpm/MsgBrowser.java" +
        " com/ibm/gpm/MVSection.java" +
        " com/ibm/gpm/MxtSection.java" +
        " com/ibm/gpm/ObjectColors.java" +
        " com/ibm/gpm/ObservedFrame.java" +
        " com/ibm/gpm/ObservedJFrame.java" +
        " com/ibm/gpm/OnOffButton.java" +
        " com/ibm/gpm/OpenPDPane.java" +
        " com/ibm/gpm/PDCellRenderer.java" +
        " com/ibm/gpm/PDControl.java" +
        " com/ibm/gpm/PDRoot.java" +
        " com/ibm/gpm/PDSection.java" +
        " com/ibm/gpm/PDSRenameListener.java" +
        " com/ibm/gpm/PDTreeModel.java" +
        " com/ibm/gpm/PerfDesk.java" +
        " com/ibm/gpm/PerfDeskSet.java" +
        " com/ibm/gpm/PerfMon.java" +
        " com/ibm/gpm/Plot.java" +
        " com/ibm/gpm/PlotControl.java" +
        " com/ibm/gpm/PlotDlg.java" +
        " com/ibm/gpm/pm/Analysis.java" +
        " com/ibm/gpm/pm/AnalysisDef.java" +
        " com/ibm/gpm/pm/AnalysisDlg.java" +
        " com/ibm/gpm/pm/AnyMsg.java" +
        " com/ibm/gpm/pm/AnyReqMsg.java" +
        " com/ibm/gpm/pm/AnyRespMsg.java" +
        " com/ibm/gpm/pm/cdi/CDIArray.java" +
        " com/ibm/gpm/pm/cdi/CDIList.java" +
        " com/ibm/gpm/pm/cdi/CDIMsg.java" +
        " com/ibm/gpm/pm/cdi/CDType.java" +
        " com/ibm/gpm/pm/CmdAckMsg.java" +
        " com/ibm/gpm/pm/com/Comm.java" +
        " com/ibm/gpm/pm/com/CommException.java" +
        " com/ibm/gpm/pm/com/ResRMFHCom.java" +
        " com/ibm/gpm/pm/com/ResRMFWCom.java" +
        " com/ibm/gpm/pm/CommandMsg.java" +
        " com/ibm/gpm/pm/ContainedArray.java" +
        " com/ibm/gpm/pm/ContRescRespMsg.java" +
        " com/ibm/gpm/pm/ContRescSubMsg.java" +
        " com/ibm/gpm/pm/Correlator.java" +
        " com/ibm/gpm/linux/LinMetricVars.java" +
        " com/ibm/gpm/pm/CorrlSubMsg.java" +
        " com/ibm/gpm/pm/DDSErrMsg.java" +
        " com/ibm/gpm/pm/DDSHostConn.java" +
        " com/ibm/gpm/pm/DDSHostErr.java" +
        " com/ibm/gpm/pm/DDSRequester.java" +
        " com/ibm/gpm/pm/DDSRMFErr.java" +
        " com/ibm/gpm/pm/DDSSession.java" +
        " com/ibm/gpm/pm/DDSVersion.java" +
        " com/ibm/gpm/pm/EncodedMsg.java" +
        " com/ibm/gpm/pm/FilterTab.java" +
        " com/ibm/gpm/pm/FindResource.java" +
        " com/ibm/gpm/pm/GenResTypes.java" +
        " com/ibm/gpm/pm/GetContRescMsg.java" +
        " com/ibm/gpm/pm/GetIndexedAttrMsg.java" +
        " com/ibm/gpm/pm/GetPerfDataMsg.java" +
        " com/ibm/gpm/pm/GetRescListMsg.java" +
        " com/ibm/gpm/pm/GetWscpListMsg.java" +
        " com/ibm/gpm/pm/GpmCDIKey.java" +
        " com/ibm/gpm/pm/HostClient.java" +
        " com/ibm/gpm/pm/HostMsgHdlr.java" +
        " com/ibm/gpm/pm/IndexedAttr.java" +
        " com/ibm/gpm/pm/IndexedAttrRespMsg.java" +
        " com/ibm/gpm/pm/IndexedTextSubMsg.java" +
        " com/ibm/gpm/pm/ListEvent.java" +
        " com/ibm/gpm/pm/LogonDlg.java" +
        " com/ibm/gpm/pm/PerfDataRespMsg.java" +
        " com/ibm/gpm/pm/QNameSubMsg.java" +
        " com/ibm/gpm/pm/QualifiedName.java" +
        " com/ibm/gpm/pm/Request.java" +
        " com/ibm/gpm/pm/Requests.java" +
        " com/ibm/gpm/pm/RescListRespMsg.java" +
        " com/ibm/gpm/pm/RescSubMsg.java" +
        " com/ibm/gpm/pm/Resource.java" +
        " com/ibm/gpm/pm/Response.java" +
        " com/ibm/gpm/pm/ResRMFBack.java" +
        " com/ibm/gpm/pm/ResRMFHost.java" +
        " com/ibm/gpm/pm/ResRMFPM.java" +
        " com/ibm/gpm/pm/RetCodeSubMsg.java" +
        " com/ibm/gpm/pm/RMFDefDlg.java" +
        " com/ibm/gpm/pm/RMFHostSim.java" +
        " com/ibm/gpm/pm/RMFMetric.java" +
        " com/ibm/gpm/pm/RMFMetricExt.java" +
        " com/ibm/gpm/pm/RMFMetrics.java" +
        " com/ibm/gpm/pm/RMFMetricVars.java" +
        " com/ibm/gpm/pm/RMFMetricVarsTab.java" +
        " com/ibm/gpm/pm/RMFMSection.java" +
        " com/ibm/gpm/pm/RMFMVSection.java" +
        " com/ibm/gpm/pm/RMFMxtSection.java" +
        " com/ibm/gpm/pm/RMFPMAppl.java" +
        " com/ibm/gpm/pm/RMFPMDomain.java" +
        " com/ibm/gpm/pm/RMFPMErrMsg.java" +
        " com/ibm/gpm/pm/RMFPMResource.java" +
        " com/ibm/gpm/pm/RMFResType.java" +
        " com/ibm/gpm/pm/RMFResTypes.java" +
        " com/ibm/gpm/pm/RMFSampleSetting.java" +
        " com/ibm/gpm/pm/RMFSectAppl.java" +
        " com/ibm/gpm/pm/RMFSectDomain.java" +
        " com/ibm/gpm/pm/RMFSim.java" +
        " com/ibm/gpm/pm/RMFSimRes.java" +
        " com/ibm/gpm/pm/RMFSimResource.java" +
        " com/ibm/gpm/pm/RMFSysplex.java" +
        " com/ibm/gpm/pm/SysplexSelDlg.java" +
        " com/ibm/gpm/pm/TimeArySubMsg.java" +
        " com/ibm/gpm/pm/ValueSubMsg.java" +
        " com/ibm/gpm/pm/VersionSubMsg.java" +
        " com/ibm/gpm/pm/Workscope.java" +
        " com/ibm/gpm/pm/WscopeTab.java" +
        " com/ibm/gpm/pm/WscpListRespMsg.java" +
        " com/ibm/gpm/pm/WscpSubMsg.java" +
        " com/ibm/gpm/PMAction.java" +
        " com/ibm/gpm/PMActionList.java" +
        " com/ibm/gpm/PMAppl.java" +
        " com/ibm/gpm/PMApplSet.java" +
        " com/ibm/gpm/PMChangeable.java" +
        " com/ibm/gpm/PMDomain.java" +
        " com/ibm/gpm/PMErrMsg.java" +
        " com/ibm/gpm/PMFrame.java" +
        " com/ibm/gpm/PMFSection.java" +
        " com/ibm/gpm/PMGenerator.java" +
        " com/ibm/gpm/PMLeftPane.java" +
        " com/ibm/gpm/PMLSection.java" +
        " com/ibm/gpm/PMNLS.java" +
        " com/ibm/gpm/PMObject.java" +
        " com/ibm/gpm/PMObjectCellRenderer.java" +
        " com/ibm/gpm/PMObjectTreeModel.java" +
        " com/ibm/gpm/PMObjectTreeNode.java" +
        " com/ibm/gpm/PMObjRoot.java" +
        " com/ibm/gpm/PMonSection.java" +
        " com/ibm/gpm/PMResource.java" +
        " com/ibm/gpm/PMRightPanel.java" +
        " com/ibm/gpm/PMRoot.java" +
        " com/ibm/gpm/PMRSection.java" +
        " com/ibm/gpm/PMSection.java" +
        " com/ibm/gpm/PMSectionOwner.java" +
        " com/ibm/gpm/PMSetDlg.java" +
        " com/ibm/gpm/PMTreePane.java" +
        " com/ibm/gpm/PMVarOwner.java" +
        " com/ibm/gpm/PMVersion.java" +
        " com/ibm/gpm/RangeBar.java" +
        " com/ibm/gpm/ResPM.java" +
        " com/ibm/gpm/ResType.java" +
        " com/ibm/gpm/ResTypes.java" +
        " com/ibm/gpm/ROField.java" +
        " com/ibm/gpm/SampleDlg.java" +
        " com/ibm/gpm/SamplePropsDlg.java" +
        " com/ibm/gpm/Sampler.java" +
        " com/ibm/gpm/SampleScheduler.java" +
        " com/ibm/gpm/SetTimeDateDlg.java" +
        " com/ibm/gpm/SampleSetDlg.java" +
        " com/ibm/gpm/SampleSettings.java" +
        " com/ibm/gpm/SampleSpec.java" +
        " com/ibm/gpm/SavedPDSet.java" +
        " com/ibm/gpm/SavedPDSets.java" +
        " com/ibm/gpm/SavePDDlg.java" +
        " com/ibm/gpm/SelectAnyDataViewDlg.java" +
        " com/ibm/gpm/SelectDataViewDlg.java" +
        " com/ibm/gpm/SelectPerfDeskDlg.java" +
        " com/ibm/gpm/SelectSeriesAndDVDlg.java" +
        " com/ibm/gpm/Series.java" +
        " com/ibm/gpm/SeriesL123File.java" +
        " com/ibm/gpm/SeriesSpinbutton.java" +
        " com/ibm/gpm/SortMetrics.java" +
        " com/ibm/gpm/Spinbutton.java" +
        " com/ibm/gpm/SSpSection.java" +
        " com/ibm/gpm/TAFrame.java" +
        " com/ibm/gpm/thrd/Handler.java" +
        " com/ibm/gpm/thrd/Message.java" +
        " com/ibm/gpm/thrd/MsgHdlr.java" +
        " com/ibm/gpm/thrd/MsgQue.java" +
        " com/ibm/gpm/thrd/Que.java" +
        " com/ibm/gpm/thrd/Reusable.java" +
        " com/ibm/gpm/thrd/ReusePool.java" +
        " com/ibm/gpm/thrd/Timer.java" +
        " com/ibm/gpm/thrd/TimerObserver.java" +
        " com/ibm/gpm/TimeField.java" +
        " com/ibm/gpm/TimeSeries.java" +
        " com/ibm/gpm/TimeZoneComboBox.java" +
        " com/ibm/gpm/TISpinbutton.java" +
        " com/ibm/gpm/util/Compare.java" +
        " com/ibm/gpm/util/CompIdMap.java" +
        " com/ibm/gpm/util/CompType.java" +
        " com/ibm/gpm/util/E2AA2E.java" +
        " com/ibm/gpm/util/ErrInfo.java" +
        " com/ibm/gpm/util/ErrMsg.java" +
        " com/ibm/gpm/util/ErrorLog.java" +
        " com/ibm/gpm/util/ErrType.java" +
        " com/ibm/gpm/util/Filter.java" +
        " com/ibm/gpm/util/IndexedText.java" +
        " com/ibm/gpm/util/MsgBuffer.java" +
        " com/ibm/gpm/util/MsgMap.java" +
        " com/ibm/gpm/util/Platform.java" +
        " com/ibm/gpm/util/PopupUtil.java" +
        " com/ibm/gpm/WarningLevel.java" +
        " com/ibm/gpm/util/Random.java" +
        " com/ibm/gpm/util/ResBundle.java" +
        " com/ibm/gpm/util/Scramble.java" +
        " com/ibm/gpm/util/SortVector.java" +
        " com/ibm/gpm/util/StrUtil.java" +
        " com/ibm/gpm/util/TimeFmt.java" + " com/ibm/gpm/util/Value.java" +
        " com/ibm/gpm/util/ValueList.java" + " com/ibm/gpm/ValueListBox.java" + " com/ibm/gpm/Variable.java" +
        " com/ibm/gpm/VarSection.java" + " com/ibm/gpm/VarSpace.java" + " com/ibm/gpm/VChart.java" +
        " com/ibm/gpm/VSSection.java" + " com/ibm/gpm/pm/TileAnalysisDVs";
    /**
     * Display texts copied from PMNLS when this class loads; main copies them again after opening
     * the language bundle, since these non-final fields keep whatever PMNLS held at load time.
     */
    public static String T_PM = PMNLS.T_PM;
    public static String T_PM_SHORT = PMNLS.T_PM_SHORT;
    /**
     * Name of the private subdirectory under the working directory; the static initializer builds
     * cvPrivDir and cvPrivPath from it and tries to create that directory.
     */
    public static final String PM_PRIVDIR = "private";
    /**
     * Settings file name; main reads it and saveProperties writes it, both through a PMonSection
     * with cvPerfMon as owner.
     */
    public static final String PM_FILENAME = "pm.ini";
    public static final String HELP_FILE = "rmf.htm";
    public static final String TUTORIAL_FILE = "tutorial.htm";
    public static final String MSG_HELP_FILE = "msg.htm";
    /**
     * Message ID prefix; dispErrMsg cuts the first eight characters from any text starting with it
     * before showing the dialog.
     */
    public static final String MSG_PREFIX = "GPM";
    public static final String CLASS_PREFIX = "com.ibm.gpm.";
    public static String WARN_NO_HTMLREF = PMNLS.WARN_NO_HTMLREF;
    /**
     * Caption used by dispPMErrMsg; it stays null until the [PMF] section owner is created, which
     * sets it to the logo text.
     */
    private static String cvTitle;
    public static final String IBM_LABEL = "ExampleCo, 2000, all rights reserved\n";
    public static final String VERSION = "Version " + PMVersion.version();
    public static final int WND_WIDTH = 350;
    public static final int WND_HEIGHT = 300;
    public static final int WND_YOFFSET = 200;
    /**
     * Pixels kept free at the bottom of the screen by adjustDialog so that a dialog does not end
     * up under the taskbar.
     */
    public static final int WIN_TASKBAR_HEIGHT = 20;

    public static final int EV_START = 4;

    private static Toolkit cvToolkit;
    private static Dimension cvScreenSize;

    private static String cvOSName;
    private static String cvWorkDir;
    private static String cvHelpBrowser;
    private static String cvFileSep;
    /**
     * Absolute private path with a trailing separator; for example, working directory /home/u with
     * separator / gives /home/u/private/.
     */
    private static String cvPrivPath;
    private static String cvPrivDir;

    /**
     * Font size and look-and-feel codes. They start as "S" and "J", may be overwritten by setAVA,
     * and are passed to the PMFrame constructor.
     */
    private static String cvFontSize;  
    private static String cvLookFeel; 
    
    /**
     * Frame title; replaced by the title plus logo text just before the single PMFrame is built.
     */
    private static String cvLongTitle = T_PM;
    private static ImageIcon cvProductIcon;  

    /**
     * Language bundle opened in main; exposed through getNLS and setNLS.
     */
    private static PMNLS ivPMNLS = null;  

    private static boolean cvLin = true;  /*if Linux/390 support is enabled (default) */
    /**
     * Set by a second command-line argument "noredirect"; while false, main sends stdout and
     * stderr to log files under private/.
     */
    private static boolean cvNoOutputRedirect = false;

    /**
     * True when more than one screen device exists; adjustDialog then leaves dialog positions
     * unchanged.
     */
    private static boolean cv_multiHeaded;
    /**
     * Union of the bounds of every configuration of every screen device, computed once at class
     * load. It is used for the screen size, the centre point and the on-screen check.
     */
    private static Rectangle cv_virtualBounds;
    /**
     * Set only by a first command-line argument "trace"; read through trace().
     */
    private static boolean cv_trace = false;

    /**
     * Set by startupPerfDeskOpened and never cleared in this class.
     */
    private static boolean cv_startupPerfDeskProcessed;  
    /*local references*/
    private static PerfMon cvPerfMon;
    /**
     * Main frame; it is assigned only in createSubSectionOwner for "[PMF]", so main's open call
     * depends on that section having been requested while pm.ini was read.
     */
    private static PMFrame cvPMFrame;
    private static PMLeftPane cvPMLeftPane;
    private static PMRightPanel cvPMRightPanel;
    /**
     * Message browser; created lazily by createSubSectionOwner, getSubSectionOwnerAt or
     * startMsgBrowser, or adopted from an opened frame in updateOpened.
     */
    private static MsgBrowser cvMsgBrowser;
    
    private static SavedPDSets cvSavedPDSets;
    /**
     * Background scheduler obtained and started in main, stopped by cleanup.
     */
    private static SampleScheduler cvScheduler;
    /**
     * Splash window built in main and disposed by closeLoadingFrame.
     */
    private static JFrame cvLoadingFrame;
    /* Tells if RMFPM has been closed by the user. If so, the RMF PM critical
       internal error message will NOT be displayed on exit.
    */
    private static boolean cvApplicationClose;

    /* Set to 'true' once the single logon succeeded; the stored userid and
       password are used from then on.
    */
    public static boolean cvSingleLogonCompleted;
    public static String cvSingleUserId;
    public static String cvSinglePassword;
    public static RMFRMIImpl cv_rmfrmiImpl;
    private static int cv_rmfrmiPort; /* RMI interface port number  */
    /**
     * PMonSection that main read from pm.ini, stored through setSection.
     */
    private PMonSection ivSection;

    static {
        cvToolkit = Toolkit.getDefaultToolkit();
        cvScreenSize = cvToolkit.getScreenSize();

        ///// setup some important system variables /////
        cvOSName = System.getProperty("os.name", "noopsys?");
        cvWorkDir = System.getProperty("user.dir", "nodir?");
        cvFileSep = StrUtil.getFileSep();
        // Relative form of the private directory, for example "private/" with a / separator.
        cvPrivDir = PM_PRIVDIR + cvFileSep;
        cvPrivPath = cvWorkDir + cvFileSep + cvPrivDir;

        cvFontSize = "S"; // Small font is default
        cvLookFeel = "J"; // set it to Java feel during init time

        // load product icon
        cvProductIcon = new ImageIcon("pm.gif");

        // Ensure private directory exists
        ensureDir(getPrivatePath());

        ///// initialize virtual screen size /////
        cv_virtualBounds = new Rectangle();
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screens = env.getScreenDevices();
        GraphicsConfiguration[] configs;
        GraphicsDevice device;
        int screenCount, configIndex;
        // Every configuration of every device is merged; for example, two 1920x1080 screens at x=0
        // and x=1920 give a 3840x1080 rectangle.
        for (screenCount = 0; screenCount < screens.length; screenCount++) {
            device = screens[screenCount];
            configs = device.getConfigurations();
            for (configIndex = 0; configIndex < configs.length; configIndex++)
                cv_virtualBounds = cv_virtualBounds.union(configs[configIndex].getBounds());
        }
        // After the loop screenCount equals the number of devices, so this is true for two or more
        // screens.
        cv_multiHeaded = (screenCount > 1);

        cv_startupPerfDeskProcessed = false;

        cv_rmfrmiPort = 0; /*not yet initialized*/
        
        cvApplicationClose = false;
        cvSingleLogonCompleted = false;
        
    }

    /**
     * Returns the screen size, taking into account a multi-screen environment.
     */
    public static Dimension getScreenSize() {
        // Size of the merged bounds of all screens, not the primary-screen size from the toolkit.
        return cv_virtualBounds.getSize();
    }

    public static void beep() {
        cvToolkit.beep();
    }

    public static String getOSName() {
        return cvOSName;
    }

    public static String getWorkDir() {
        return cvWorkDir;
    }

    public static String getTitle() {
        return cvTitle;
    }

    public static ImageIcon getProductIcon() {
        return cvProductIcon;
    }

    public static String getFileSep() {
        return cvFileSep;
    }

    public static String getPrivatePath() {
        return cvPrivPath;
    }

    public static String getPrivateDir() {
        return cvPrivDir;
    }

    public static String getFontSize() {
        return cvFontSize;
    }

    public static String getLooknFeel() {
        return cvLookFeel;
    }

    /**
     * Creates only the last path element. It returns true only when the directory was newly made,
     * and false when it already exists or cannot be created.
     */
    public static boolean ensureDir(String path) {
        File dir = new File(path, "");

        // this will fail if directory already exists
        return dir.mkdir();
    }

    public static boolean trace() {
        return cv_trace;
    }

    /**
     * update called from an observed frame filters and forwards
     * events to application components over PerfMon.
     * 
     * @param object
     *                the observable
     * @param arg
     *                FrameEvent
     */
    public void update(Observable object, Object arg) {
        // The cast requires observed frames to pass a FrameEvent; any other argument type throws
        // ClassCastException.
        FrameEvent frameEvent = (FrameEvent) arg;
        ObservedJFrame oFrame = (ObservedJFrame) frameEvent.getFrame();
        // Only open and close events are acted on; every other event type is ignored.
        switch (frameEvent.getEventType()) {
            case FrameEvent.OPENED : // opened
                updateOpened(oFrame);
                break;
            case FrameEvent.CLOSED : // closed
                updateClosed(oFrame);
                break;
            default :
                break;
        }
    }

    /**
     * Creates a definition dialog on a throwaway frame and disposes it at once, then closes the
     * splash. cvLoadingFrame must already have been set by main, or this throws
     * NullPointerException.
     */
    public static void closeLoadingFrame() {

        // The initialization is completed, close the loading window.
        new RMFDefDlg(new JFrame(), new RMFPMDomain()).dispose();
        cvLoadingFrame.dispose();
    }

    /**
     * Only the message browser's frame is tracked; a close event from a frame with any other owner
     * is reported as an error of severity 3.
     */
    private void updateClosed(ObservedJFrame oFrame) {
        if ((Object) cvMsgBrowser == oFrame.getPMOwner())
            cvMsgBrowser.closed();
        else {
            dispPMErrMsg(new StringBuffer("PerfMon.updateClosed(): cannot identify owner=").append(oFrame.getPMOwner()).append(" from frame=").append(oFrame).toString(),
                         3);
        }
    }

    public static boolean isLinPrototype() {
        return cvLin;
    }

    private void updateOpened(ObservedJFrame oFrame) {
        // A frame owned by a MsgBrowser makes that browser the shared cvMsgBrowser, replacing any
        // earlier one; any other owner is reported as an error.
        Object openedWndOwner = oFrame.getPMOwner();
        if (openedWndOwner instanceof MsgBrowser)
            cvMsgBrowser = (MsgBrowser) openedWndOwner;
        else
            dispPMErrMsg(new StringBuffer("PerfMon.updateOpened(): cannot identify owner from frame= ").append(oFrame).toString(), 3);
    }

    /*******************/
    /***** PMSectionOwner    **/
    /*******************/

    /**
     * This attribute value assignment is not used; it only reports an error.
     * 
     * @param attribute
     *                attribute (property name) string
     * @param value
     *                value string
     * @return false
     */
    public boolean addAVAItem(String attribute, String value) {
        System.err.println(this + ".addAVAItem() ***error*** " + attribute + "=" + value); //$NON-NLS-1$ //$NON-NLS-2$
        return false;
    }

    /**
     * The PerfMon set attribute value assignment will be called by PMSection to propagate attributes.
     * @param attribute     attribute (property name) string
     * @param value     value attributes as string
     * @return true when attribute is known
     */
    public boolean setAVA(String attribute, String value) {
        // Returns true only for the five keys LOCALE, TIMEZONE, HELP_BROWSER, FONTSIZE and
        // LOOK_FEEL; any other key leaves all state unchanged.
        boolean processed = false;

        if (attribute.equals("LOCALE")) {
            String language = "";
            String country = ""; /*can be empty*/
            // LOCALE has the form language[,country]: "de,DE" gives language "de" and country
            // "DE", while "en" gives "en" and an empty country.
            int index = value.indexOf(',');
            if (-1 != index) {
                country = value.substring(index + 1);
                language = value.substring(0, index);
            } else
                language = value;             
            // Goes straight to TimeFmt, so unlike setLocale no PMApplSet.localeChanged
            // notification is sent; the same holds for TIMEZONE below.
            TimeFmt.setCurrentLocale(language, country);
            processed = true;
        } else if (attribute.equals("TIMEZONE")) {
            // The literal "default" is replaced by the JVM's default zone ID, so a concrete ID is
            // what gets stored.
            if (value.equals("default"))
                value = TimeZone.getDefault().getID();
            TimeFmt.setCurrentTimeZone(value);
            processed = true;
        } else if (attribute.equals("HELP_BROWSER")) {
            cvHelpBrowser = value;
            processed = true;
        } else if (attribute.equals("FONTSIZE")) {
            // Only the stored code changes here; the value reaches the UI when the PMFrame is
            // constructed with it.
            cvFontSize = value;
            processed = true;
        } else if (attribute.equals("LOOK_FEEL")) {
            cvLookFeel = value;
            processed = true;
        }

        return processed;
    }

    public String getAVA(String attribute) {
        // Inverse of setAVA for LOCALE. The value is rejoined as "language,country", or just the
        // language when the country is empty, so "de,DE" comes back unchanged.
        if (attribute.equals("LOCALE")) {
            Locale locale = TimeFmt.getCurrentLocale();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (0 == country.length())
                return language;
            else
                return new StringBuffer().append(language).append(",").append(country).toString();
        } else if (attribute.equals("TIMEZONE")) {
            // Returns the zone ID actually in use; a "default" given to setAVA comes back as the
            // concrete default ID.
            TimeZone tz = TimeFmt.getCurrentTimeZone();
            return tz.getID();
        } else if (attribute.equals("HELP_BROWSER")) {
            return cvHelpBrowser;
        } else if (attribute.equals("FONTSIZE")) {
            // FONTSIZE and LOOK_FEEL come from the frame's current selection, not from cvFontSize
            // or cvLookFeel, so the frame must exist when these keys are read.
            PMFrame frame = PMFrame.getFrame();            
            return frame.getSelectedFontSize();
        } else if (attribute.equals("LOOK_FEEL")) {
            PMFrame frame = PMFrame.getFrame();
            return frame.getSelectedLooknFeel();
        } else
            return null;
    }

    /**
     * [APPL] yields a fresh ApplEntry on every call. [MB], [PML], [PMR] and [PMF] each return one
     * shared instance, created on its first request. Unknown ids return null.
     */
    public PMSectionOwner createSubSectionOwner(String subSectionId) {
        if (subSectionId.equals("[APPL]")) {
            return new ApplEntry();
        } else if (subSectionId.equals("[MB]")) {
            // The browser is created with this instance as owner; a browser adopted earlier in
            // updateOpened is reused instead.
            if (null == cvMsgBrowser) // supports only one message browser
                cvMsgBrowser = new MsgBrowser(this);
            return (PMSectionOwner) cvMsgBrowser;
        } else if (subSectionId.equals("[PML]")) {
            if (null == cvPMLeftPane) // supports only one left pane
                cvPMLeftPane = new PMLeftPane();
            return (PMSectionOwner) cvPMLeftPane;
        } else if (subSectionId.equals("[PMR]")) {
            if (null == cvPMRightPanel) // supports only one right pane
                cvPMRightPanel = new PMRightPanel(this);
            return (PMSectionOwner) cvPMRightPanel;
        } else if (subSectionId.equals("[PMF]")) {
            if (null == cvSavedPDSets) // supports only one reference
                cvSavedPDSets = SavedPDSets.getSavedPDSets();
            // The frame receives whatever cvPMLeftPane and cvPMRightPanel hold at this moment, so
            // the [PML] and [PMR] owners must already exist for the frame to get them.
            if (null == cvPMFrame) { // supports only one frame
                // For example, a title "T" and logo "L" give the window title "T - L", while the
                // logo alone becomes the dialog caption.
                cvLongTitle = PMNLS.PM_TITLE + " - " + PMNLS.RMF_LOGO;
                cvTitle = PMNLS.RMF_LOGO;
                cvPMFrame = new PMFrame(cvLongTitle, 
                                        cvFontSize, cvLookFeel,  /* fontsize & looknfeel*/
                                        cvSavedPDSets, cvPMLeftPane, cvPMRightPanel);
            }

            // Runs on every [PMF] request, including those where the frame already exists.
            SavedPDSets.init();
            return (PMSectionOwner) cvPMFrame;
        }

        return null;
    }

    /**
     * [APPL] reports one entry per registered application and each singleton section reports
     * exactly one; an unknown id prints a message and gives 0.
     */
    public int numberOfSubSectionOwners(String subSectionId) {
        if (subSectionId.equals("[APPL]")) {
            return PMApplSet.numberOfApplications();
        }
        if (subSectionId.equals("[MB]"))
            return 1;
        if (subSectionId.equals("[PML]"))
            return 1;
        if (subSectionId.equals("[PMR]"))
            return 1;
        if (subSectionId.equals("[PMF]"))
            return 1;
        System.err.println(this + ".numberOfSubSectionOwners() none for " + subSectionId); //$NON-NLS-1$

        return 0;
    }

    public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId) {
        // An index with no application skips the return, falls through to the message below and
        // yields null.
        if (subSectionId.equals("[APPL]")) { // get the owner of the index'th section and id
            PMAppl appl = PMApplSet.applicationAt(index);
            if (null != appl)
                return (PMSectionOwner) new ApplEntry(appl);
        } else if (subSectionId.equals("[MB]")) {
            if (null == cvMsgBrowser) // supports only one message browser
                cvMsgBrowser = new MsgBrowser(this);
            return (PMSectionOwner) cvMsgBrowser;
        } else if (subSectionId.equals("[PML]")) {
            if (null == cvPMLeftPane) // supports only one left pane
                cvPMLeftPane = new PMLeftPane();
            return (PMSectionOwner) cvPMLeftPane;
        } else if (subSectionId.equals("[PMR]")) {
            if (null == cvPMRightPanel) // supports only one right pane
                cvPMRightPanel = new PMRightPanel(this);
            return (PMSectionOwner) cvPMRightPanel;
        } else if (subSectionId.equals("[PMF]")) {
            // Unlike createSubSectionOwner, this never builds the frame; it prints a message and
            // returns null if the frame has not been created yet.
            if (null == cvPMFrame) // supports only one frame
            {
                System.err.println(this + ".getSubSectionOwnerAt(" + index + ") error cvPMFrame == null"); //$NON-NLS-1$
                return null;
            }

            return (PMSectionOwner) cvPMFrame;
        }
        System.err.println(this + ".getSubSectionOwnerAt(" + index + ") none for " + subSectionId); //$NON-NLS-1$

        // not supported
        return null;
    }

    /*******************************/
    /***** End PMSectionOwner    ***/
    /*******************************/

    public static JFrame getMainWindowFrame() {
        // Null until the [PMF] section owner has been created.
        return (JFrame) cvPMFrame;
    }

    /**
     * The Class object is looked up on the first call and cached here; later calls reuse it.
     */
    private static Class classPMResource = null;
    public static PMResource getSelectedResource() {
        PMFrame frame = PMFrame.getFrame();         
        return (PMResource) getSelectedPMTreeObject((classPMResource==null)?(classPMResource=classForName("com.ibm.gpm.PMResource")):classPMResource); 
    }

    /**
     * Delegates to the frame from PMFrame.getFrame(), passing on the wanted class; there must be a
     * current frame.
     */
    public static PMObject getSelectedPMTreeObject(Class objClass) {
        PMFrame frame = PMFrame.getFrame();         
        return frame.getSelectedPMTreeObject(objClass);       
    }

    /**
     * Cached the same way as classPMResource, for saved desk sets in the second tree.
     */
    private static Class classSavedPDSet = null;
    public static SavedPDSet getSelectedSavedPDSet() {
        PMFrame frame = PMFrame.getFrame();          
        return (SavedPDSet) getSelectedPDTreeObject((classSavedPDSet==null)?(classSavedPDSet=classForName("com.ibm.gpm.SavedPDSet")):classSavedPDSet); //$NON-NLS-1$
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so callers need no
     * checked-exception handling and a missing class surfaces as an Error.
     */
    static Class classForName(String className) {
        Class ret = null;

        try {
            ret = Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }

        return ret;
    }

    public static PMObject getSelectedPDTreeObject(Class objClass) {
        PMFrame frame = PMFrame.getFrame();         
        return frame.getSelectedPDTreeObject(objClass);       
    }

    public static void controlPerfDesk(PerfDesk pd) {
        PMFrame.controlPerfDesk(pd);
    }

    public static PerfDesk selectedPerfDesk() {
        return PMFrame.selectedPerfDesk();
    }

    public static Point getSelectedPoint() {
        // Centre of the merged screen bounds, halved by a right shift; for example, 3840x1080
        // gives (1920, 540).
        return new Point(cv_virtualBounds.width >> 1, cv_virtualBounds.height >> 1);
    }

    /**
     * Builds the fixed multi-line product text with VERSION on the first line and newline
     * separators between the lines.
     */
    public static String getProductInfo() {
        return new StringBuffer("RMF PM Java TM Technology Edition, ").append(VERSION).append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("z/OS V1R2 RMF").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("Includes IBM Enhanced Java Port, Version 1.3.0, for Win32").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("Support: Email support@vendor.example").append("\n\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("Licensed Materials - Property of ExampleCo ").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("5694-A01").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("(c) Copyright ExampleCo, 2000-2002. All Rights Reserved. ").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("US Government Users Restricted Rights - Use, duplication ").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("or disclosure restricted by GSA ADP Schedule Contract ").append("\n") //$NON-NLS-1$ //$NON-NLS-2$
        .append("with ExampleCo.").toString(); //$NON-NLS-1$
    }

    /**
     * Writes the settings file with cvPerfMon as owner; cvPerfMon is set only in main, so this
     * must run after main has created it.
     */
    public static void saveProperties() {
        PMonSection pmSection = new PMonSection();
        pmSection.writePrivate(cvPerfMon, PM_FILENAME);
    }

    /**
     * Opens the message browser.
     */
    public static synchronized void startMsgBrowser() {
        // Creating the browser here does not open it; its open state is checked next.
        if (null == cvMsgBrowser) {
            cvMsgBrowser = new MsgBrowser(cvPerfMon);
        }
        // Three cases: a browser that is not open is opened; an open one on screen is brought
        // forward with showup; an open one off screen is reopened.
        if (cvMsgBrowser.isOpen()) {
            if (cvMsgBrowser.isOnScreen()) {
                cvMsgBrowser.showup();
            } else {
                cvMsgBrowser.reopen();
            }
        } else {
            cvMsgBrowser.open();
        }
    }

    /**
     * Add the message to the Message Browser and open it if necessary.
     */
    public static synchronized void browseMessage(String message) {
        // A quoted token counts as a hexadecimal metric ID when the opening quote is past index 5
        // and the closing one is under ten characters later. In the text Error: "1A2" bad, idx1 is
        // 7 and idx2 is 11. The token "1A2" parses to 418 and is replaced by
        // Metric.getDescription(418).
        int idx1 = message.indexOf("\"");
        // Searching from idx1 + 2 skips the character right after the opening quote, so that
        // character is never taken as the closing quote.
        int idx2 = message.indexOf("\"", idx1 + 2);
        if (idx1 > 5 & idx2 > idx1 & idx2 - idx1 < 10) {
            // try to translate the metric ID hex codes into metric descriptions
            int metricID = 0;
            try {
                // If parsing fails, metricID stays 0 and an error dialog is shown; the description
                // for ID 0 is then substituted just the same.
                metricID = Integer.parseInt(message.substring(idx1 + 1, idx2), 16);
            } catch (NumberFormatException e) {
                dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
                e.printStackTrace(System.err);
            }
            System.err.println("Generated error message for metric ID " + metricID);
            String newErrorString = message.substring(0, idx1 + 1) + Metric.getDescription(metricID) + message.substring(idx2, message.length());
            message = newErrorString;
        }
        // Messages beginning with "EC_334" go only to stderr; all others open or raise the browser
        // and are appended to it.
        if (message.startsWith("EC_334")) {
            System.err.println(message);
        } else {
            startMsgBrowser();
            cvMsgBrowser.addMessage(message);
        }
    }

    /**
     * Does necessary adjustments of the dialog window position, such as to avoid the
     * window getting out of the screen range. In a multi-screen environment,
     * the position is left unchanged.
     * @param vsFrame     the main window
     * @param adjWin     the dialog window to be moved into the right position
     * @param xOffset     x offset for appearing
     * @param yOffset     y offset for appearing
     */
    public static void adjustDialog(JFrame vsFrame, Window adjWin, int xOffset, int yOffset) {
        // Only in a single-screen setup is the dialog moved; with several screens its position is
        // left as it is.
        if (!cv_multiHeaded)
        {
            // Example on a 1024x768 screen with a 300x200 dialog and offsets (50, 50). A frame at
            // (100,100) gives (150,150). A frame at (900,700) gives x = min(950, 724) = 724 and y
            // = max(10, min(750, 548)) = 548.
            Point loc = null;
            // The anchor is the main window's top-left corner when it is on screen; otherwise it
            // is the centre of the merged screen area.
            if (null != vsFrame && isOnScreen(vsFrame))
                loc = new Point(vsFrame.getLocation());
            else
                loc = new Point(getScreenSize().width >> 1, getScreenSize().height >> 1);

            // don't allow the adjusted location to be off-screen,
            // and keep the title bar above the taskbar
            adjWin.setLocation(Math.min(loc.x + xOffset, getScreenSize().width - adjWin.getSize().width),
                               Math.max(10, Math.min(loc.y + yOffset, getScreenSize().height - adjWin.getSize().height - WIN_TASKBAR_HEIGHT)));
        }
    }

    /**
     * Compares absolute coordinates with the merged bounds. A frame at (-50, 100) therefore counts
     * as on screen when 50 and 100 lie inside the width and height. An x or y of exactly 0 counts
     * as off screen.
     */
    public static boolean isOnScreen(JFrame frame) {
        Rectangle bounds = frame.getBounds();
        int x = Math.abs(bounds.x);
        int y = Math.abs(bounds.y);
        return 0 < x && cv_virtualBounds.width > x && 0 < y && cv_virtualBounds.height > y;
    }

    /**
     * get the static class instance of PMNLS
     */
    public static PMNLS getNLS() {
        return ivPMNLS;
    }

    public static void setNLS(PMNLS langSettings) {                             
        ivPMNLS = langSettings;
    }

    public static void dispPMErrMsg(String errorString, int severity) {
        // While PMFrame reports a critical section, no dialog is shown and the text goes only to
        // stderr. Otherwise the repaint manager is handled both before and after the modal dialog.
        if (!PMFrame.isInCritical()) {
            PMFrame.repaintManager();
            dispErrMsg(getMainWindowFrame(), getTitle(), errorString, severity);
            PMFrame.repaintManager();
        } else
            System.err.println("!!! error in critical: " + errorString);
    }

    // displays the message without the critical-section check
    public static void dispPMErrMsg2(String errorString, int severity) {
        // Used where the dialog must appear even during a critical section.
        dispErrMsg(getMainWindowFrame(), getTitle(), errorString, severity);
    }

    /**
     * Severity picks the dialog icon: ErrType.SevWarning a warning, ErrType.SevError an error, and
     * any other value an information icon. The full text always goes to stderr before any
     * trimming.
     */
    public static void dispErrMsg(JFrame frame, String caption, String errorString, int severity) {
        int msgType = JOptionPane.INFORMATION_MESSAGE;
        switch (severity) {
            case ErrType.SevWarning :
                msgType = JOptionPane.WARNING_MESSAGE;
                break;
            case ErrType.SevError :
                msgType = JOptionPane.ERROR_MESSAGE;
                break;
            default :
                break;
        }

        // final text
        System.err.println(errorString);
        // Eight characters are cut regardless of what follows the prefix; for example, "GPMxxxxx
        // text" is shown as " text".
        if (errorString.startsWith(MSG_PREFIX)) {
            StringBuffer sb = new StringBuffer(errorString);
            sb.delete(0, 8);
            errorString = sb.toString();
        }

        // The dialog is modal and blocks the calling thread until it is closed; a null frame, as
        // before the main frame exists, makes JOptionPane use its default frame.
        JOptionPane.showMessageDialog(frame, errorString, caption, msgType);

    }

    /* Displays the help file in the configured help browser. */
    public static void showHelp(String file, String helpId) {
        // Will be used to hold all arguments separated by blanks
        // that will be passed to the Runtime.exec() method:
        String[] cmdAry = null;
        String cmdString = null;

        // A non-empty helpId becomes an anchor: "rmf.htm" with "intro" gives "rmf.htm#intro".
        if (null != helpId && 0 != helpId.length())
            file = file + "#" + helpId;
        try {
            // On OS/2 the command is cmd.exe /k start; on Windows 95, 98 and ME it is start with
            // browser and path. Any other Windows gets one command string with a file: URL. Every
            // other system runs the browser directly on workDir/file.
            if (cvOSName.equals("OS/2")) {
                // build up "cmd.exe /k start <browser> <workdir>\<file>"
                cmdAry = new String[5];
                cmdAry[0] = "cmd.exe";
                cmdAry[1] = "/k";
                cmdAry[2] = "start";
                cmdAry[3] = cvHelpBrowser;
                cmdAry[4] = cvWorkDir + "\\" + file;
            } else if (cvOSName.equals("Windows 95") || cvOSName.equals("Windows 98") || cvOSName.equals("Windows ME")) {
                cmdAry = new String[3];
                cmdAry[0] = "start";
                cmdAry[1] = cvHelpBrowser;
                cmdAry[2] = cvWorkDir + "\\" + file;
            } else if (cvOSName.startsWith("Windows")) {
                // for WinNT, slightly different
                cmdString =
                    new String("cmd.exe /c start " + cvHelpBrowser + " file:\\\\" + cvWorkDir + "\\" + file);
            } else {
                cmdAry = new String[2];
                cmdAry[0] = cvHelpBrowser;
                cmdAry[1] = cvWorkDir + "/" + file;
            }

            // Array commands go to exec(String[]) element by element; the string form is tokenized
            // by exec.
            if (null != cmdAry)
                Runtime.getRuntime().exec(cmdAry);
            else if (null != cmdString)
                Runtime.getRuntime().exec(cmdString);
            else {
                dispPMErrMsg(PMNLS.OPEN_BROWSER_ERR, 3);
                return;
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            // Any exec failure is reported with the file I/O message.
            dispPMErrMsg(PMNLS.FILE_IO, 3);
        }
    }

    /**
     * Returns the RMI port number from the system property, or the default
     * port if the property is not set. On failure a message is displayed.
     */
    private static int getRMIPort() {
        // The port is resolved once and cached. The RMI port system property is used when longer
        // than two characters, such as "9000"; otherwise 8804 is used. An unparsable value such as
        // "abc1" shows a warning and also falls back to 8804.
        if (0 == cv_rmfrmiPort) {
            try { // will get the port number at the first call
                String rmiPort = System.getProperty("IBMRMFPMRMIPORT");
                if (null != rmiPort && rmiPort.length() > 2)
                    cv_rmfrmiPort = Integer.parseInt(rmiPort);
                else // assume, port number property was not set yet
                    cv_rmfrmiPort = 8804;
            } catch (Exception e) {
                e.printStackTrace(System.err);
                dispPMErrMsg(new StringBuffer("DB2 PM launch interface disabled because RMI port ").append("already in use or unusable: ").append(cv_rmfrmiPort).toString(),
                             2);
                cv_rmfrmiPort = 8804;
            }
            // A property that parses to 0, such as "000", leaves the port at 0 and prints that the
            // interface is disabled; the next call then reads the property again.
            if (0 == cv_rmfrmiPort)
                System.err.println("RMI Interface disabled");
        }

        return cv_rmfrmiPort;
    }

    /**
     * Opens a PDF file in Acrobat Reader.
     */
    public static void showPDFHelp(String file) {
        // Will be used to hold all arguments separated by blanks
        // that will be passed to the Runtime.exec() method:
        String[] cmdAry = null;
        String cmdString = null;

        try {
            // Only Windows NT and 2000 (one command string) and Windows 95 and 98 (an array
            // through start) get a command; on other systems the user is asked to open the file
            // and no command is run.
            if (cvOSName.equals("Windows NT") | cvOSName.equals("Windows 2000")) {
                // for WinNT, slightly different
                cmdString = new String("cmd.exe /c start acrord32.exe " + file);
            } else if (cvOSName.equals("Windows 95") || cvOSName.equals("Windows 98")) {
                cmdAry = new String[3];
                cmdAry[0] = "start";
                cmdAry[1] = "acrord32.exe";
                cmdAry[2] = file;
            } else
                dispPMErrMsg("Please open " + file + " in a PDF reader", 2);

            if (null != cmdAry)
                Runtime.getRuntime().exec(cmdAry);
            else if (null != cmdString)
                Runtime.getRuntime().exec(cmdString);
            else {
                dispPMErrMsg(PMNLS.OPEN_BROWSER_ERR, 3);
                return;
            }

        } catch (IOException ie) {
            ie.printStackTrace();
            dispPMErrMsg(PMNLS.FILE_IO, 3);
        }
    }

    public static void showInternetPage(String htmlPage) {
        // Will be used to hold all arguments separated by blanks
        // that will be passed to the Runtime.exec() method:
        String[] cmdAry = null;
        String cmdString = null;

        try {
            // The leading space stays in the array elements too, so the page argument passed to
            // the browser there begins with a blank; in the string form it separates the browser
            // from the page.
            htmlPage = " " + htmlPage;
            // Windows versions other than NT, 2000, 95 and 98 fall to the last branch and run the
            // browser directly, unlike showHelp, which sends every Windows through cmd.exe or
            // start.
            if (cvOSName.equals("OS/2")) {
                // build up "cmd.exe /k start <browser> <page>"
                cmdAry = new String[5];
                cmdAry[0] = "cmd.exe";
                cmdAry[1] = "/k";
                cmdAry[2] = "start";
                cmdAry[3] = cvHelpBrowser;
                cmdAry[4] = htmlPage;
            } else if (cvOSName.equals("Windows NT") | cvOSName.equals("Windows 2000")) {
                // for WinNT, slightly different
                cmdString = new String("cmd.exe /c start " + cvHelpBrowser + htmlPage);
            } else if (cvOSName.equals("Windows 95") || cvOSName.equals("Windows 98")) {
                cmdAry = new String[3];
                cmdAry[0] = "start";
                cmdAry[1] = cvHelpBrowser;
                cmdAry[2] = htmlPage;
            } else {
                cmdAry = new String[2];
                cmdAry[0] = cvHelpBrowser;
                cmdAry[1] = htmlPage;
            }

            if (null != cmdAry)
                Runtime.getRuntime().exec(cmdAry);
            else if (null != cmdString)
                Runtime.getRuntime().exec(cmdString);
            else {
                dispPMErrMsg(PMNLS.OPEN_BROWSER_ERR, 3);
                return;
            }
        } catch (Exception ie) {
            ie.printStackTrace();
            dispPMErrMsg(PMNLS.HTML, 3);
        }

    }

    /**
     * Returns the browser that is started on the help URL loads.
     */
    public static String getHelpBrowser() {
        return cvHelpBrowser;
    }

    /**
     * Sets the browser that is started on the help URL loads.
     */
    public static void setHelpBrowser(String helpBrowser) {
        cvHelpBrowser = helpBrowser;
    }

    /**
     * Returns the time zone of RMF PM.
     */
    public static TimeZone getTimeZone() {
        return TimeFmt.getCurrentTimeZone();
    }

    /**
     * Returns the locale of RMF PM.
     */
    public static Locale getLocale() {
        return TimeFmt.getCurrentLocale();
    }

    /**
     * Sets the time zone by ID. E.g.: "Australia/Melbourne", "Europe/Berlin".
     */
    public static void setTimeZone(String tzId) {
        // Applications are notified only when TimeFmt.setCurrentTimeZone returns true.
        if (TimeFmt.setCurrentTimeZone(tzId))
            PMApplSet.timeZoneChanged();
    }

    /**
     * Sets the locale of RMF PM.
     */
    public static void setLocale(String language, String country) {
        // Applications are notified only when TimeFmt.setCurrentLocale returns true.
        if (TimeFmt.setCurrentLocale(language, country))
            PMApplSet.localeChanged();
    }

    public static boolean startupPerfDeskProcessed() {
        return cv_startupPerfDeskProcessed;
    }

    public static void startupPerfDeskOpened() {
        cv_startupPerfDeskProcessed = true;
    }

    public static void cleanup() {
        // Set first so that main's finally block does not show the internal-error message once the
        // user has closed the application.
        cvApplicationClose = true;
        MsgBrowser.setShutdownInProgress();
        // Each existing component copies its state into its properties before saveProperties
        // writes pm.ini, so the file holds current values.
        if (null != cvMsgBrowser)
            cvMsgBrowser.updateProperties();
        if (null != cvPMRightPanel)
            cvPMRightPanel.updateProperties();
        if (null != cvPMLeftPane)
            cvPMLeftPane.updateProperties();
        if (null != cvPMFrame)
            cvPMFrame.updateProperties();
        saveProperties();
        // Applications are closed and the scheduler stopped only after the settings have been
        // saved.
        PMApplSet.closeApplications();
        if (null != cvScheduler)
            cvScheduler.stop();
    }

    /**
    * Constructor
    */
    public PerfMon() {
        super();
    }

    /**
     * Sets the section read from pm.ini.
     * @param section    the PMSection presenting pm.ini
     */
    void setSection(PMonSection section) {
        ivSection = section;
    }

    /**
     * Constructs RMF PM
     */
    public static void main(String argv[]) {

        String javaversion;

        // Diagnostics go to the console here; output is redirected to log files only later in
        // main.
        System.out.println("PerfMon version " + PMVersion.version());

        // print diagnostics
        String javaversion1 = System.getProperty("java.version");

        String javavendor = System.getProperty("java.vendor");

        String javahome = System.getProperty("java.home");
        String javavmver = System.getProperty("java.vm.version");

        String javavmvendor = System.getProperty("java.vm.vendor");

        String osversion = System.getProperty("os.version");
        String osname = System.getProperty("os.name"); 
        String osarch = System.getProperty("os.arch");

        System.out.println(javavendor 
                           + " Java Version " 
                           + javaversion1 + " with " 
                           + javavmvendor 
                           + " Java Virtual Machine Version " + javavmver 
                           + ", Operating System " + osarch + " " + osname + " " + osversion);

        // include Linux/390 Support by default
        cvLin = true;
        cv_trace = false; 

        cvNoOutputRedirect = false;

        // Only argv[0] is tested for nolinux or trace, so at most one of them applies, and argv[1]
        // can only be noredirect. For example, "trace noredirect" enables tracing and keeps output
        // on the console.
        if (argv.length > 0) {

            if (argv[0].equalsIgnoreCase("nolinux") == true) {
                System.out.println("Linux/390 support disabled");
                cvLin = false;
            }
            if (argv[0].equalsIgnoreCase("trace") == true) {
                System.out.println("trace enabled");
                cv_trace = true;
            }

            if (argv.length > 1 && argv[1].equalsIgnoreCase("noredirect") == true) {
                System.out.println("no output redirection");
                cvNoOutputRedirect = true;
            }

        }

        javaversion = System.getProperty("java.version");
        // String.compareTo compares the version text character by character. Below the minimum, an
        // error dialog is shown and the process exits with status 0.
        if (javaversion.compareTo("1.2.2") < 0) {
            dispPMErrMsg("RMF PM must be run with a 1.2.2 or higher version Java VM", 3);
            System.exit(0);
        }

        // Anonymous panel overriding getInsets to keep a margin of 40, 30, 20 and 30 pixels (top,
        // left, bottom, right) around the logo.
        JPanel loadingPanel = new JPanel() {
            public Insets getInsets() {
                return new Insets(40, 30, 20, 30);
            }
        };

        loadingPanel.setLayout(new BoxLayout(loadingPanel, BoxLayout.Y_AXIS));
        cvLoadingFrame = new JFrame("Loading RMF PM, please wait ...");
        cvLoadingFrame.setIconImage(Toolkit.getDefaultToolkit().getImage("pm.gif"));
        cvLoadingFrame.getContentPane().add(loadingPanel, BorderLayout.CENTER);
        cvLoadingFrame.addWindowListener(new WindowAdapter() {
            // Raises the splash above other windows once it has opened.
            public void windowOpened(WindowEvent event) {
                if (null != cvLoadingFrame)
                    cvLoadingFrame.toFront(); // bring to front only
            }

            // Closing the splash marks the application as closed and ends the process with status
            // 0.
            public void windowClosing(WindowEvent event) {
                cvApplicationClose = true;
                System.exit(0);
            }

        }); // addWindowListener    

        // The splash is 520x570. It is centred horizontally and placed 50 pixels above vertical
        // centre (335 against a half-height of 285); on 1024x768 that is (252, 49).
        Dimension d = new Dimension(520, 570);

        JLabel label = new javax.swing.JLabel(new ImageIcon("pmlogo.jpg"));

        loadingPanel.add(label);

        cvLoadingFrame.setSize(d);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        cvLoadingFrame.setLocation(((screenSize.width/2)-260),((screenSize.height/2)-335));

        // Shown before the lengthy initialization so that the user sees the wait cursor while the
        // rest of main runs.
        cvLoadingFrame.show();
        cvLoadingFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cvLoadingFrame.validate();
        cvLoadingFrame.repaint();

        try {
            // The bundle is opened with an English locale; the locale read later from pm.ini only
            // affects TimeFmt.
            ivPMNLS = new PMNLS(new Locale("en", "")); // open NLS resource bundle
            // Copied again because these fields were filled when the class loaded, before the
            // bundle was opened.
            T_PM = PMNLS.T_PM;
            T_PM_SHORT = PMNLS.T_PM_SHORT;
            WARN_NO_HTMLREF = PMNLS.WARN_NO_HTMLREF;
            // With Linux support on, the static logo text is replaced before the frame title is
            // built from it.
            if (cvLin == true) // with Linux support, use the appropriate logo
                PMNLS.RMF_LOGO = "ExampleCo RMF PM";

            // Must exist before readPrivate, which receives it as the section owner for pm.ini.
            cvPerfMon = new PerfMon();
            // create background sample scheduler.
            cvScheduler = SampleScheduler.getSampleScheduler();

            PMonSection section = new PMonSection();
            // Reading pm.ini through cvPerfMon is the path by which setAVA and
            // createSubSectionOwner are reached. If the file never requests [PMF], cvPMFrame stays
            // null and the open call below throws, ending in the uncaught-error path.
            section.readPrivate(cvPerfMon, PM_FILENAME);
            cvPerfMon.setSection(section);

            // Both registries get the same key and package prefix for the Linux classes.
            Metrics.registerMetrics("Linux", "com.ibm.gpm.linux.");
            ResTypes.registerResTypes("Linux", "com.ibm.gpm.linux.");
            // Starts the background WaitStatActive counter
            ResetWaitingCounter counterThread = new ResetWaitingCounter();
            counterThread.start();
            // The scheduler starts before the frame opens, so sampling can run as soon as desks
            // are shown.
            cvScheduler.start();
            cvPMFrame.open();
            PMFrame.selectPMObjTree();

            PMFrame.getOpenPDPane().setVisible(true);

            // add resource types
            RMFResTypes resTypes = RMFResTypes.getRMFResTypes();
            // Read resource type definition file
            resTypes.addResTypes("simulated.xml");

            // Failures here, such as a ClassCastException when application 0 is not an RMFPMAppl
            // or a NullPointerException when there is none, are printed and startup continues.
            try {
                // start the autostart PerfDesks of the first application
                ((RMFPMAppl) PMApplSet.applicationAt(0)).startAutostartPDs();

            } catch (Exception e) {
                System.err.println("exception in PerfMon startAutostartPDs");
                e.printStackTrace();
            }

            // remote control interface, bound in the RMI registry on the RMI port
            cv_rmfrmiImpl = new RMFRMIImpl(getRMIPort());

            // Unless "noredirect" was given, all later stdout and stderr output, including error
            // texts from dispErrMsg, goes to the log files.
            if (false == cvNoOutputRedirect) {
                try {

                    // output print stream, PrintWriter can be used as well
                    PrintStream ps = new PrintStream(new BufferedOutputStream(new FileOutputStream("private/pm.log")));

                    PrintStream ps2 = new PrintStream(new BufferedOutputStream(new FileOutputStream("private/pm_err.log")));

                    System.setOut(ps);
                    System.setErr(ps2);

                } catch (IOException e2) {
                    // If a log file cannot be opened, the streams stay on the console and a
                    // warning of severity 2 is shown.
                    dispPMErrMsg(PMNLS.LOGFILE, 2);
                }
            } // if

            // loopState doubles to 2 and halves back to 1 on each pass, so it stays 1. main keeps
            // sleeping in 100-second steps while the GUI and background threads do the work. An
            // interrupt during sleep lands in the Exception catch below.
            int loopState = 1;

            while (loopState > 0) {
                loopState = loopState * 2;
                loopState = ((int) (loopState * 0.5));
                Thread.sleep(100000L);
            }

        } catch (Exception ex) {
            // Each catch shows a dialog, prints the stack trace and exits with status 1.
            dispPMErrMsg(PMNLS.ERROR_UNCAUGHT, 3);
            ex.printStackTrace(System.err);
            System.exit(1);
        } catch (OutOfMemoryError oom) {
            dispPMErrMsg(PMNLS.OUT_OF_MEM, 3);
            oom.printStackTrace(System.err);
            System.exit(1);
        } catch (Error sevErr) {
            dispPMErrMsg(PMNLS.SEV_JAVA_ERROR, 3);
            sevErr.printStackTrace(System.err);
            System.exit(1);
        } finally {
            // System.exit does not return, so this block is reached only when the try block ends
            // without any of the catches exiting. The internal-error message is shown unless
            // cleanup or the splash close has set cvApplicationClose.
            if (!cvApplicationClose) {
                dispPMErrMsg(PMNLS.SEV_INTERNAL_ERROR, 3);
            }
            System.exit(1);
        } // 'try' and 'finally' block
    } // main()

    /**
     * Inner filename filter that accepts an entry only when its name equals the given pattern and
     * the containing File is a directory; being non-static, it needs a PerfMon instance to create.
     */
    class DirFilter implements FilenameFilter {
        String ivDirName;

        DirFilter(String pattern) {
            ivDirName = pattern;
        }

        public boolean accept(File dir, String name) {
            return dir.isDirectory() && name.equals(ivDirName);
        }
    }

}
