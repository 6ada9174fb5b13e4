/*
 * Models one performance desk: an ordered list of DataViews plus a VarSpace, stored as a section
 * file, shown as a tab in the shared open-desk pane, and started or stopped as a whole. The
 * file-name constructor reads only the DESC value. open() then reads the full section through
 * PDSection, whose subsection callbacks (createSubSectionOwner) build the VarSpace and the
 * DataViews. Saving runs save(boolean) → _save_ (dialog, target set and file-name choice) →
 * save(String,...), which writes through a fresh PDSection and clears the change flags on success.
 * Starting queues StartAllDataViews on the Swing event thread, which opens samplers and then
 * queues StartPerfDesk to request each view's start. The nested PMAction classes build the desk's
 * popup menus and check their enabled state against ivState and ivDescrOnly.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinImage;
import com.ibm.gpm.linux.LinPMAppl;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.util.PopupUtil;
import com.ibm.gpm.util.StrUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PerfDesk extends PMObject implements PMSectionOwner,
        PMVarOwner, PMChangeable {

    private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

    /**
     * Variable name under which setId registers this desk's getId() value: VarSpace.getSC()
     * followed by "PDID".
     */
    public static final String PD_VARID = new StringBuffer().append("").append(
            VarSpace.getSC()).append("PDID").toString();

    public static final String PD_VARDESC = PMNLS.PD_VARDESC;

    /**
     * Created lazily by makeDataViews; while null, numberOfDataViews reports 0 and getDataViewAt
     * returns null.
     */
    private Vector ivDataViews;

    private VarSpace ivVarSpace;

    /**
     * True only for a desk built with the no-argument constructor, until save(boolean) or CTL
     * reports a successful save; close() and changeSave() force a save while it is set.
     */
    private boolean ivNew;

    /**
     * Set just before the forced saves in changeSave and close; CTL saves a new desk after a
     * rename only while it is set, and always clears it when its dialog closes.
     */
    private boolean ivMustSave;

    /**
     * Combined through ItemState.setState and tested with ItemState.isState; the nested actions
     * read it directly to decide whether they are enabled.
     */
    private int ivState;

    private String ivCurrentDir;

    private PDFilter ivPDFilter;

    /**
     * True while only the description has been loaded, as for the entries listed in a saved set;
     * such desks get no tab, isOpen returns false, and most actions are disabled.
     */
    private boolean ivDescrOnly;

    private String ivFileName;

    /**
     * Descriptions of this desk's DataViews, used by addNewDataView to detect duplicate names;
     * removeDataView removes one occurrence per removed view.
     */
    private java.util.ArrayList ivDataViewNames;

    /**
     * Shared by all desks; each no-argument construction takes the next value for its default
     * name, so the first is PMNLS.NEWPD followed by " 0".
     */
    private static int cvPDCounter = 0;

    /**
     * Shared by all desks and starting at 1; each DataView renamed for a duplicate description
     * takes the next number.
     */
    private static int cvDvCopyCounter = 1;

    private JPanel ivTab;

    private JDesktopPane ivLayeredPane;

    private ChangeListener ivChangeListener;

    private StartAction ivStartAction;

    private StopAction ivStopAction;

    private SaveAction ivSaveAction;

    private HelpAction ivHelpAction;

    private PMActionList ivTabbedPaneActionList;

    /**
     * Loop flag for save(boolean): it keeps the save loop running while true, and _save_ sets or
     * clears it depending on the dialog and on the file being saved.
     */
    private boolean iv_duplicatePerfDesk;

    /**
     * Caches a successful readSection so repeated open() calls do not read the file again.
     */
    private boolean iv_readSectionOk;

    private static Clipboard cvClipboard = Toolkit.getDefaultToolkit()
            .getSystemClipboard();

    /**
     * Set after a paste so the same clipboard content is not offered again; clearClipboardInvalid
     * resets it.
     */
    private static boolean cvClipboardInvalid = false;

    private static DataFlavor cvDataViewFlavor;

    private boolean ivAnalysisPerfDesk;

    private PDSection ivSection;

    private boolean ivChanged;

    private boolean ivAutostartPD = false;

    /**
     * Loaded once per class from "perfdesk.gif" relative to the working directory; any exception
     * is only logged and leaves the icon null.
     */
    protected static ImageIcon cvPerfDeskIcon;
    static {
        try {
            cvPerfDeskIcon = new ImageIcon("perfdesk.gif"); 
        } catch (Exception e) {
            System.err
                    .println(new StringBuffer()
                            .append("PerfDesk static Couldn't load image: ")
                            .append(e).toString());
        }
    }

    // new, not yet saved PerfDesk
    public PerfDesk() {
        // The counter is post-incremented, so each new desk gets a distinct default name such as
        // PMNLS.NEWPD + " 3".
        super(new StringBuffer().append(PMNLS.NEWPD).append(" ").append(
                (new Integer(cvPDCounter++)).toString()).toString());
        ivDataViewNames = new java.util.ArrayList(30);
        iv_readSectionOk = false;
        ivCurrentDir = PerfMon.getWorkDir();
        ivNew = true;
        ivAutostartPD = false;
        ivPDFilter = new PDFilter();
        ivAnalysisPerfDesk = false;
        // A new desk counts as changed from the start, so closing it leads to a save.
        ivChanged = true; // should be asked whether to save
    }

    // construct from file name
    // not new; either for open or close
    public PerfDesk(String fileName, boolean descrOnly, boolean analysisPerfDesk) {
        // this() still runs the no-argument constructor, which consumes a counter value and sets a
        // temporary name; the fields below then overwrite what that constructor set.
        this();
        ivDataViewNames = new java.util.ArrayList(30);
        iv_readSectionOk = false;
        ivNew = false;
        ivFileName = fileName;
        ivAutostartPD = false; 
        ivAnalysisPerfDesk = analysisPerfDesk;
        File aFile = new File(ivFileName);
        // The directory is the parent of the given file name, normalized by StrUtil.fixPath; it
        // decides later which saved set the desk belongs to.
        ivCurrentDir = StrUtil.fixPath(aFile.getParent());
        ivDescrOnly = descrOnly;
        // Only the DESC value is read here; the rest of the file is read by readSection when the
        // desk is opened.
        setDescription(PMSection.valueFromFile(ivFileName, "DESC"));
        // Loading the description is not a user change, so the flag set by the no-argument
        // constructor is cleared.
        ivChanged = false;
    } 

    /**
     * A new PDSection is made on each call and reads ivFileName with this desk as the section
     * owner; ivSection stays set for the retry in open().
     */
    public boolean readSection() {
        ivSection = new PDSection();
        return ivSection.read(this, ivFileName);
    }

    /**
     * Both checks match on the end of the path, so a file anywhere whose name ends in "sysover.po"
     * counts.
     */
    public boolean isSysoverPo() {
        return (null != ivFileName && ivFileName.endsWith("sysover.po")); 
    }

    public boolean isLinoverPo() {
        return (null != ivFileName && ivFileName.endsWith("linover.po")); 
    }

    /**
     * True when no "Linux" application is registered or it has no domains.
     */
    public boolean noLinuxImageDefined() {
        LinPMAppl appl = (LinPMAppl) PMApplSet.applicationFromId("Linux");
        if (null != appl) {
            Vector domains = appl.getDomains();
            if (0 == domains.size())
                return true;
        } else
            return true;
        return false;
    }

    /**
     * New desks have no file and skip reading; saved desks read their section once and, if that
     * fails, retry with only the bare file name, so "/dir/a.po" is retried as "a.po" relative to
     * the working directory.
     */
    public boolean open() {
        if (!isNew()) {
            if (!iv_readSectionOk) {
                iv_readSectionOk = readSection();
            }
            boolean ok = iv_readSectionOk;
            if (!ok) {
                if (null == ivCurrentDir || 0 == ivCurrentDir.length()) {
                    ivCurrentDir = PerfMon.getWorkDir();
                }
                if (!ok) {
                    File aFile = new File(ivFileName);
                    String fileName = aFile.getName();
                    if (!ivSection.read(this, fileName)) {
                        System.err
                                .println(new StringBuffer()
                                        .append("PerfDesk.open() ***error*** file=")
                                        .append(fileName).toString());
                        return false;
                    }
                }
            }
        }
        // The desk identifier variable is registered before the tab is built, so data views opened
        // in showInTab can already resolve it.
        setId();
        if (!ivDescrOnly)
            showInTab();
        setState(ItemState.ST_OPENED);
        return true;
    }

    public boolean isAutostartPD() {
        return ivAutostartPD;
    }

    /**
     * The flag is stored and the file is also rewritten at once through makeStartupPD.
     */
    public void setAutostart(boolean isAutostart) {
        ivAutostartPD = isAutostart;
        makeStartupPD(ivAutostartPD ? "Y" : "N");
    }

    public boolean isAnalysisPerfDesk() {
        return ivAnalysisPerfDesk;
    }

    public void setAnalysisPerfDesk() {
        ivAnalysisPerfDesk = true;
    }

    /**
     * Derived from the identity hash, e.g. hashCode 0x1a2b gives "PerfDesk@1a2b"; it is not stable
     * across runs.
     */
    public String getId() {
        return new StringBuffer().append("PerfDesk@").append(
                Integer.toHexString(hashCode())).toString();
    }

    public String getDirectory() {
        return ivCurrentDir;
    }

    public String getFileName() {
        return ivFileName;
    }

    public boolean isOpen() {
        return !ivDescrOnly;
    }

    /**
     * Brings this desk's tab to the front, refreshes all tab titles and then fires a state change
     * explicitly; it does nothing before showInTab or after removeTab.
     */
    private void setTabText() {
        PMFrame.getFrame();
        OpenPDPane openPDPane = PMFrame.getOpenPDPane();
        if (null != ivTab && null != openPDPane) {
            openPDPane.setSelectedIndex(0);
            openPDPane.setSelectedComponent(ivTab);
            openPDPane.adjustTabTitles();
            openPDPane.notifyStateChanged();
        }
    }

    private void makeDataViews() {
        if (null == ivDataViews) {
            ivDataViews = new Vector();
        }
    }

    /**
     * A null list counts as zero views, so callers never have to create the list just to ask.
     */
    public int numberOfDataViews() {
        return null != ivDataViews ? ivDataViews.size() : 0;
    }

    /**
     * Indices at or past the count give null; a negative index is passed on to Vector.elementAt.
     */
    public DataView getDataViewAt(int index) {
        if (numberOfDataViews() > index)
            return (DataView) ivDataViews.elementAt(index);
        return null;
    }
    public Vector getDataViews() {
    	return ivDataViews;
    }

    // ---------------------------------------------------------------------
    public boolean start() {

        // A desk loaded from a file ending in "linover.po" can only start if the "Linux"
        // application has a domain with id "My Penguin"; otherwise an error is shown and the desk
        // is closed without saving.
        if (isLinoverPo()) {
            LinPMAppl appl = (LinPMAppl) PMApplSet.applicationFromId("Linux");
            Vector domains = null != appl ? appl.getDomains() : new Vector();
            boolean found = false;
            if (domains.size() > 0) {
                for (int i = 0; i < domains.size(); i++) {
                    if (((LinImage) domains.elementAt(i)).getId().equals(
                            "My Penguin")) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                PerfMon.dispPMErrMsg(PMNLS.NO_LINUX_IMAGE_DEFINED, 3);
                closePerfDeskWithoutChanging();
            }
            if (!found)
                return false;
        }

        // The real start runs later on the Swing event thread, so true here means only that the
        // start was queued.
        StartAllDataViews thread = new StartAllDataViews();
        SwingUtilities.invokeLater(thread);
        return true;
    }

    // ---------------------------------------------------------------------
    public boolean stop() {
        // With views present the state passes through STOPPING to STOPPED; with none it is reset
        // to OPENED and false is returned.
        int numDV = numberOfDataViews();
        if (0 != numDV) {
            setState(ItemState.ST_STOPPING);
            for (int i = 0; i < numDV; i++) {
                DataView dataView = getDataViewAt(i);
                if (null != dataView)
                    dataView.stop();
            }
            setState(ItemState.ST_STOPPED);
            return true;
        } else {
            setState(ItemState.ST_OPENED);
            return false;
        }
    }

    /**
     * A single pass through the save dialog with the new-desk flag set, without the retry loop of
     * save(boolean).
     */
    public boolean saveNew() {
        return _save_(true, false);
    }

    public boolean save() {
        return save(false);
    }

    // yes or no
    public boolean makeStartupPD(String yesNo) {
        if (ivFileName != null) {
            LineNumberReader iFile = null;
            PrintWriter oFile = null;
            try {
                ArrayList buffer = new ArrayList(500);
                int sIdx = 0;
                iFile = new LineNumberReader(new FileReader(
                        ivFileName));
                String tmpStr = null;
                while (null != (tmpStr = iFile.readLine())) {
                    buffer.add(tmpStr);
                    sIdx++;
                }
                iFile.close();

                // The file is read completely and closed before FileWriter truncates it, so
                // reading and writing never overlap on the same path.
                oFile = new PrintWriter(new FileWriter(ivFileName));
                // Expects the file to have at least two lines; those two lines are copied even if
                // they contain "STARTUP=".
                oFile.println(buffer.get(0));
                oFile.println(buffer.get(1));
                oFile
                        .println(new StringBuffer().append("   STARTUP=").append(
                                yesNo).toString());
                for (int i = 2; i < sIdx; i++) {
                    tmpStr = (String) buffer.get(i);
                    if (tmpStr.indexOf("STARTUP=") < 0)
                        oFile.println(buffer.get(i));
                }
                oFile.close();
                return true;
            } catch (FileNotFoundException f) {
                PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND, 3);
                System.err
                        .println(new StringBuffer().append(
                                "PerfDesk.copy()=").append(f.getMessage())
                                .toString());
                f.printStackTrace(System.err);
                return false;
            } catch (IOException e) {
                PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 3);
                System.err.println(new StringBuffer().append(
                        "PerfDesk.copy()=").append(e.getMessage())
                        .toString());
                e.printStackTrace(System.err);
                return false;
            } finally {
                if (null != oFile)
                    oFile.close();
                if (null != iFile) {
                    try {
                        iFile.close();
                    } catch (IOException ce) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls _save_ until it clears iv_duplicatePerfDesk, at most four times (counter 0 through 3
     * pass the test). Analysis desks make exactly one pass.
     */
    public boolean save(boolean unconditional) {
        iv_duplicatePerfDesk = true;
        int counter = 0;
        boolean result = false;
        RMFPMAppl appl; 
        
            appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
        while (iv_duplicatePerfDesk && counter++ < 4) {
            result = _save_(false, unconditional);
            if (isAnalysisPerfDesk())
                iv_duplicatePerfDesk = false;
        }
        // once saved, the desk is no longer new: closing it does not save it again, and its
        // Discard leaves the file
        if (result)
            ivNew = false;
        return result;
    }

    // ---------------------------------------------------------------------
    public boolean _save_(boolean newPerfDesk, boolean unconditional) {
        boolean deleteOldPerfDesk = false;
        boolean deleteOldFile = false;
        boolean ok = false;
        String oldFileName = ivFileName;
        SavedPDSet savedPDSet = (SavedPDSet) getParent();
        String oldDescription = getDescription();
        String newDescription = oldDescription;
        boolean askReplace = false;
        // An unconditional save skips the dialog and uses the parent set, or the set currently
        // selected in the main window.
        if (unconditional) {
            savedPDSet = (SavedPDSet) getParent();
            if (null == savedPDSet)
                savedPDSet = PerfMon.getSelectedSavedPDSet();
        } else {
            SavePDDlg pdDlg = new SavePDDlg(this);

            askReplace = pdDlg.askReplace();
            iv_duplicatePerfDesk = askReplace;

            // A cancelled dialog returns before anything has been changed.
            if (ItemState.ST_OK != pdDlg.getResult())
                return false;
            savedPDSet = pdDlg.getSelectedSavedPDSet();
            ivCurrentDir = savedPDSet.getDirectory();
            newDescription = pdDlg.getPDDescription();
            oldDescription = getDescription();
        }
        // A "sysover.po" file is never written into the "Samples" set; the message is shown and
        // true is returned, so save(boolean) treats the desk as saved.
        if (null != savedPDSet && "Samples".equals(savedPDSet.getDescription())
                && null != ivFileName && ivFileName.endsWith("sysover.po")) {
            PerfMon.dispPMErrMsg(PMNLS.TRY_TO_DESTROY_SYSOVER, 2);
            return true;
        }
        boolean genFileName = false;
        String newFileName = ivFileName;
        // A "sysover.po" file is never overwritten in place: it always gets a generated file name,
        // and the loop flag keeps the value the dialog gave it.
        if (null != oldFileName && oldFileName.endsWith("sysover.po")) {
            deleteOldPerfDesk = false;
            genFileName = true;
        } else {
            // The old file is deleted only after the write further down succeeds.
            if (null != oldFileName)
                deleteOldFile = true;
            iv_duplicatePerfDesk = false;
            askReplace = false;
        }
        String newCurrentDir = null;
        if (null != savedPDSet)
            newCurrentDir = savedPDSet.getDirectory();
        else
            newCurrentDir = ivCurrentDir;
        PerfDesk otherPerfDesk = null;
        // Only desks that already have a file look for a name clash; a desk without a file always
        // gets a generated name.
        if (null != ivFileName) {
            boolean descrChanged = false;
            if (null != newDescription && null != oldDescription)
                descrChanged = !newDescription.equals(oldDescription);
            if (savedPDSet != null && newDescription != null) {
                // The clash check looks up the new description in the target set; the desk found
                // there supplies the file to overwrite.
                askReplace = (null != (otherPerfDesk = savedPDSet
                        .containsPDbyName(newDescription)));
            }
            boolean isSamePD = false;
            // The desk is treated as staying in the same set when the target set's directory text
            // equals this desk's directory.
            if (null != savedPDSet && null != savedPDSet.getDirectory()
                    && null != getDirectory())
                isSamePD = savedPDSet.getDirectory().equals(getDirectory());
            if (!isSamePD && !ivNew)
                iv_duplicatePerfDesk = false;
            if (unconditional)
                askReplace = false;
            // Only desks that are not new see the Replace prompt. Any answer other than Yes (0)
            // keeps the old description and generates a new file. Yes, or a new desk, overwrites
            // the other desk's file when the set or the description differs, unless that file lies
            // in another directory.
            if (askReplace) {
                iv_duplicatePerfDesk = false;
                if (!ivNew
                        && (0 != JOptionPane.showConfirmDialog(
                                PMFrame.getFrame(),
                                new StringBuffer().append(
                                        PMNLS.REPLACE).append(" ").append(
                                        PMNLS.PD).append(" '").append(
                                        descrChanged ? newDescription
                                                : oldDescription).append("'")
                                        .toString(), PerfMon.getTitle(),
                                JOptionPane.YES_NO_OPTION))) {
                    genFileName = true;
                    newDescription = oldDescription;
                } else if (!isSamePD | descrChanged) {
                    newFileName = otherPerfDesk.getFileName();
                    newCurrentDir = otherPerfDesk.getDirectory();
                    if (!newCurrentDir.equals(ivCurrentDir))
                        genFileName = true;
                }
            }
        } else
            genFileName = true;

        // A name is kept only if the directory text occurs in it. With directory "/pd/",
        // "/pd/a.po" and "x/pd/a.po" are kept, while "/other/a.po" (index -1) gets a generated name.
        if (null != newFileName && null != newCurrentDir
                && newFileName.indexOf(newCurrentDir) < 0)
            genFileName = true;

        // A missing target set is created through SavedPDSets; its directory and a name it
        // generates replace any name chosen above.
        if (genFileName) {
            if (null == savedPDSet)
                savedPDSet = SavedPDSets.getSavedPDSets().newSavedPDSet();
            if (null == savedPDSet)
                return false;
            newCurrentDir = savedPDSet.getDirectory(); 
            newFileName = savedPDSet.genFileName();
        }
        
        boolean result = save(newFileName, newCurrentDir, newDescription,
                savedPDSet, newPerfDesk, oldFileName);
        // The old file is removed only after a successful write and only when its absolute path
        // differs from the new one, so overwriting the same path keeps the file.
        if (result && deleteOldFile
                && !new File(oldFileName).getAbsoluteFile().equals(
                        new File(ivFileName).getAbsoluteFile()))
            new File(oldFileName).delete();

        if (null != oldFileName && !oldFileName.endsWith("sysover.po")
                && deleteOldPerfDesk) {
            PerfDesk[] perfDeskArr = PerfDeskSet.getPerfDesks();
            for (int i = 0; i < PerfDeskSet.numberOfPerfDesks(); i++) {
                PerfDesk pd = perfDeskArr[i];
                if (pd.getDescription().equals(oldDescription)) {
                    pd.close();
                    if (null != savedPDSet) {
                        savedPDSet.removePerfDesk(pd);
                        pd.delete();
                        iv_duplicatePerfDesk = false;
                        askReplace = false;
                    }
                    break;
                }
            }
        }

        if (null != oldFileName && oldFileName.endsWith("sysover.po"))
            iv_duplicatePerfDesk = false;
        // The saved sets are reloaded after every save that got this far, whether the write
        // succeeded or not.
        SavedPDSets.reload();
        return result;
    } // --- _save_()

    /**
     * Analysis desks are never saved; a new desk also sets ivMustSave before going through the
     * dialog save.
     */
    public void changeSave() {
        if (!ivAnalysisPerfDesk) {
            if (isNew()) {
                ivMustSave = true;
                save();
            } else {
                save();
            }
        }
    }

    // ---------------------------------------------------------------------
    public boolean save(String newFileName, String newCurrentDir,
            String newDescription, SavedPDSet newSavedPDSet,
            boolean newPerfDesk, String oldFileName) {

        boolean ok = false;
        String oldDescription = getDescription();
        boolean descrChanged = false;
        if (null == newDescription)
            newDescription = oldDescription;
        else
            descrChanged = !newDescription.equals(oldDescription);
        // A name whose "$pdk" part starts after index 0 is moved into the target directory:
        // "/old/$pdk3.po" with directory "/new/" becomes "/new/$pdk3.po". A name that starts with
        // "$pdk" is left as it is.
        if (newFileName.length() > 0 && newFileName.indexOf("$pdk") > 0)
            newFileName = new StringBuffer()
                    .append(newCurrentDir)
                    .append(
                            newFileName.substring(newFileName.indexOf("$pdk"),
                                    newFileName.length())).toString();
        // Likewise for names containing "over.po": the directory is joined with the three
        // characters before it onward, so "/x/sysover.po" becomes "<dir>sysover.po".
        if (newFileName.length() > 0 && newFileName.indexOf("over.po") > 0)
            newFileName = new StringBuffer().append(newCurrentDir).append(
                    newFileName.substring(newFileName.indexOf("over.po") - 3,
                            newFileName.length())).toString();
        // The description is set before writing so that getAVA("DESC") puts the new text into the
        // file.
        if (descrChanged)
            setDescription(newDescription);

        ivSection = new PDSection();
        ok = ivSection.write(this, newFileName);

        // titleChanged sets ivChanged. Only when the write returned ok are ivFileName updated and
        // the change flags cleared by resetChanges; otherwise the desk stays changed.
        if (descrChanged)
            titleChanged();
        if (ok) {
            ivFileName = newFileName; 
            resetChanges();
        }

        return ok;
    }

    // ---------------------------------------------------------------------
    public SavedPDSet getPDSetFromDirectory() {
        if (null == ivCurrentDir || 0 == ivCurrentDir.length())
            ivCurrentDir = getDirectory();
        return (SavedPDSets.getSavedPDSets().getSavedPDSetFromDir(ivCurrentDir));
    }

    // ---------------------------------------------------------------------
    public boolean close() {
        // Files ending in "over.po" close directly, without any save or prompt.
        if (null != ivFileName && !ivFileName.endsWith("over.po")) {

            SavedPDSet savedPDSet = (SavedPDSet) getParent();
            if (null == savedPDSet)
                savedPDSet = getPDSetFromDirectory();
            if (null != savedPDSet) {
                savedPDSet.expand();
            }
            // A new desk is saved first, through the save dialog, and its flags are then cleared,
            // so the prompt below is not shown for it.
            if (isNew()) {
                ivMustSave = true;
                save();
                resetChanges(); 
            }

            if (changed() && (!ivFileName.endsWith("sysover.po") || 
            				  !savedPDSet.getDescription().equals("Samples"))) {
                // Desks in the "Samples" set, or in a set without a description, drop their
                // changes without asking; other changed desks get a Yes/No/Cancel prompt.
                if (null != getPDSetFromDirectory()) {
                    if (null == getPDSetFromDirectory().getDescription()
                            || getPDSetFromDirectory().getDescription()
                                    .equals("Samples"))
                        ; // System Perfdesk
                    else {
                        int result = JOptionPane.showConfirmDialog(PMFrame
                                .getFrame(), new StringBuffer().append(
                                PMNLS.SAVECHANGES).append(" ").append(
                                PMNLS.PD).append(" '").append(
                                getDescription()).append("'").toString(),
                                PerfMon.getTitle(),
                                JOptionPane.YES_NO_CANCEL_OPTION);
                        switch (result) {
                        case JOptionPane.YES_OPTION:
                            setState(ItemState.ST_CLOSING);
                            save();
                            closePerfDeskWithoutChanging();
                            open();
                            break;
                        // Cancel is the only answer that keeps the desk open, returning false with
                        // the state back at OPENED; No falls through and discards the changes.
                        case JOptionPane.CANCEL_OPTION: // leave as it was
                            setState(ItemState.ST_OPENED);
                            return false;
                        default:
                        }
                    }
                } else {
                    // When no saved set matches the directory, the changes are saved without
                    // asking whether to, through the save dialog.
                    setState(ItemState.ST_CLOSING);
                    ivMustSave = true;
                    save();
                }
            } 
            closePerfDeskWithoutChanging();
            SavedPDSets.reload();
            setState(ItemState.ST_CLOSING);
            return true;
        } else {
            closePerfDeskWithoutChanging();
            return true;
        }
    } // --- close()

    /**
     * Asks only Yes/No, with no cancel, and always closes afterwards, whether or not the save
     * succeeded.
     */
    public void closeYesNo() {
        if (changed()) {
            int result = JOptionPane.showConfirmDialog(
                    PMFrame.getFrame(),
                    new StringBuffer().append(PMNLS.SAVECHANGES).append(
                            " ").append(PMNLS.PD).append(" '").append(
                            getDescription()).append("'").toString(),
                    PerfMon.getTitle(), JOptionPane.YES_NO_OPTION);
            switch (result) {
            case JOptionPane.YES_OPTION:
                save();
                break;
            default:
            }
        }
        closePerfDeskWithoutChanging();
    }

    // ---------------------------------------------------------------------
    public void closePerfDeskWithoutChanging() {
        removeDataViews(); 
        removeTab();
        setState(ItemState.ST_REMOVED);
        PerfDeskSet.removePerfDesk(this);

        SavedPDSet savedPDSet = (SavedPDSet) getParent();
        if (null == savedPDSet)
            savedPDSet = getPDSetFromDirectory();
        else
            savedPDSet.insertClosedPerfDesk(ivFileName, this);
    } 

    /**
     * Returns false when there is no file name or File.delete fails; the desk's in-memory state is
     * left unchanged.
     */
    public boolean delete() {
        boolean ok = false;
        File pdFile = null;
        if (ivFileName != null) {
            pdFile = new File(ivFileName);
        }
        if (pdFile != null) {
            ok = pdFile.delete();
        }
        return ok;
    }

    /**
     * The empty field is shown only when the description is exactly PMNLS.NEWPD, as after CTL
     * replaced an empty entry; the constructor's numbered name such as PMNLS.NEWPD + " 2" is shown
     * as it is.
     */
    public void change() {
        JFrame aFrame = new javax.swing.JFrame();
        String descr = getDescription();
        if (isNew() && descr.equals(PMNLS.NEWPD))
            descr = "";
        ChangeTextDlg ctd = new ChangeTextDlg(aFrame, 40, PMNLS.PDDESC, descr);
        // CTL applies the result only when the dialog window is closed, so nothing changes here.
        CTL ctl = new CTL(this, ctd);
        ctd.setListener(ctl);
        ctd.show();
    }

    public boolean isNew() {
        return ivNew;
    }

    public boolean canHaveContained() {
        return true;
    }

    public boolean hasContained() {
        return (0 != numberOfDataViews());
    }

    public Vector getContained() {
        makeDataViews();
        return ivDataViews;
    }

    /**
     * Analysis desks get only Close and Help, while other desks also get Open, Delete, Save, New
     * DataView and Change.
     */
    public void makeActions() {
        if (!ivAnalysisPerfDesk) {
            addAction(new OpenAction(this));
            addAction(new DeleteAction(this));
        }
        addAction(new CloseAction(this));
        if (!ivAnalysisPerfDesk) {
            addAction(new SaveAction(this));
            addAction(new NewDVAction(this));
            addAction(new ChangeAction(this));
        }
        addNoAction();
        if (null == ivHelpAction)
            ivHelpAction = new HelpAction(this);
        addAction(ivHelpAction);
    } // end makeActions

    public String toString() {
        return new StringBuffer().append(getDescription()).append(
                getAppendix()).toString();
    }

    // Begin support for PMChangeable

    protected synchronized void notifyChildChanged(PMObject child) {
    } // ---------------------------------------------------------------------

    // End support for PMChangeable
    // Begin support for PMSelectable

    public Color getForegroundColor() {
        // Description-only entries are drawn black and open desks blue, so the two kinds can be
        // told apart in the tree.
        return ivDescrOnly ? Color.black : Color.blue;
    }

    /**
     * Does nothing for description-only entries or before the tab exists; otherwise it brings the
     * tab forward the same way selectPD does.
     */
    public void performSelected() {
        if (!ivDescrOnly && (null != ivTab)) {
            PMFrame.getFrame();
            OpenPDPane openPDPane = PMFrame.getOpenPDPane();
            openPDPane.setSelectedIndex(0);
            openPDPane.notifyStateChanged();
            openPDPane.setSelectedComponent(ivTab);
            openPDPane.adjustTabTitles();
            openPDPane.notifyStateChanged();
        }
    }

    public JPanel getTab() {
        return ivTab;
    }

    // End support for PMSelectable

    public void defaultAction() {
        // Opening works on a new PerfDesk object built from the same file; see performOpen.
        if (ivDescrOnly)
            performOpen();
    }

    public ImageIcon getIcon() {
        return cvPerfDeskIcon;
    }

    public boolean isStartupPD() {
        return true;
    }

    /**
     * Uses the button action once makeButtonActions has created it. Otherwise the rule is inline:
     * enabled when there are data views, unless the desk is open and STARTED and every view is
     * already started.
     */
    public boolean isStartActionEnabled() {
        if (null != ivStartAction) {
            return ivStartAction.isEnabled();
        } else {
            boolean state = hasContained();
            if (!ivDescrOnly && state && ItemState.isState(ivState, ItemState.ST_STARTED))
                state = !checkAllItemState(ItemState.ST_STARTED);
            return state;
        }
    }

    /**
     * Mirrors isStartActionEnabled for the STOPPED state.
     */
    public boolean isStopActionEnabled() {
        if (null != ivStopAction) {
            return ivStopAction.isEnabled();
        } else {
            boolean state = hasContained();
            if (!ivDescrOnly && state
                    && ItemState.isState(ivState, ItemState.ST_STOPPED))
                state = !checkAllItemState(ItemState.ST_STOPPED);
            return state;
        }
    }

    /**
     * Analysis desks are never savable; other desks create the action on first query so its
     * isEnabled rule decides.
     */
    public boolean isSaveActionEnabled() {
        if (ivAnalysisPerfDesk) {
            return false;
        } else {
            if (null == ivSaveAction)
                ivSaveAction = new SaveAction(this);
            return ivSaveAction.isEnabled();
        }
    }

    // Begin support for exchange with DataView
    // ------------------------------------------------------------------------
    void notifyDataViewChanged(DataView dataView) {
        updateStateFromDVs();
    }

    // ------------------------------------------------------------------------
    private void addDataView(DataView dataView) {
        makeDataViews();
        String descr = dataView.getDescription();
        if (!ivDataViewNames.contains(descr))
            ivDataViewNames.add(descr);
        ivDataViews.addElement(dataView);
    } // --- addDataView(DataView)

    // ------------------------------------------------------------------------
    private void titleChanged() {
        ivTab.setToolTipText(getDescription());
        ivTab.setName(getDescription());
        setTabText();
        notifyChanged();
        ivChanged = true; // only then the new title is written
    }

    // ------------------------------------------------------------------------
    private void updateStateFromDVs() {
        if (0 == numberOfDataViews()) {
            return;
        }
        boolean allStarted = checkAllItemState(ItemState.ST_STARTED);
        boolean allStopped = checkAllItemState(ItemState.ST_STOPPED);
        if (!allStarted && allStopped) {
            setState(ItemState.ST_STOPPED);
        } else {
            setState(ItemState.ST_STARTED);
        }
    } // --- updateStateFromDVs()

    // ------------------------------------------------------------------------

    private boolean checkAllItemState(int state) {
        int numDV = numberOfDataViews();
        int cntState = 0;
        boolean allState = false;
        if (0 != numDV) {
            for (int i = 0; i < numDV; i++) {
                DataView dataView = getDataViewAt(i);
                if (null != dataView)
                    if (ItemState.isState(dataView.getState(), state))
                        cntState++;
            }
            allState = (numDV == cntState);
            return allState;
        }
        return allState;
    } // --- checkAllItemState(int)

    // ------------------------------------------------------------------------
    private JPopupMenu getTabbedPanePopup() {
        if (null == ivTabbedPaneActionList) {
            ivTabbedPaneActionList = new PMActionList();
            ivTabbedPaneActionList.add(new NewDVAction(this));
            ivTabbedPaneActionList.add(new ChangeAction(this));
            ivTabbedPaneActionList.add(new PasteAction(this));
            ivTabbedPaneActionList.addNoAction();
            if (null == ivHelpAction)
                ivHelpAction = new HelpAction(this);
            ivTabbedPaneActionList.add(ivHelpAction);
        }
        return ivTabbedPaneActionList.getPopupMenu();
    }

    // ------------------------------------------------------------------------
    private void makeButtonActions() {
        if (!ivAnalysisPerfDesk) {
            ivSaveAction = new SaveAction(this);
            ivStartAction = new StartAction(this);
            ivStopAction = new StopAction(this);
        }
    } 
    /**
     * Removes one occurrence of the description from this desk's list and from DVPropsDlg's shared
     * list, then marks the desk changed.
     */
    public void removeDataView(DataView dataView) {
        String descr = dataView.getDescription();
        ivDataViewNames.remove(descr);
        DVPropsDlg.cvDataViewNames.remove(descr);
        ivDataViews.removeElement(dataView);
        notifyRemoved(dataView);
        ivChanged = true;
    } // --- removeDataView(DataView)

    // ---------------------------------------------------------------------

    public void suspendLikeSampleSpecs(SampleSpec cancelled) {
        int numItems = numberOfDataViews();
        for (int i = 0; i < numItems; i++)
            getDataViewAt(i).suspendLikeSampleSpecs(cancelled);
    }

    /**
     * May be called from any thread; the frame is added on the event thread at layer 2 of the
     * desk's JDesktopPane.
     */
    public void addChartFrame(ChartFrame chartFrame) {
        // must handle from different Threads
        SwingUtilities.invokeLater(new AddChartFrame(chartFrame));
    }

    /**
     * Unlike adding, removal is done directly on the calling thread and is ignored before the tab
     * exists.
     */
    public void removeChartFrame(ChartFrame chartFrame) {
        if (null != ivLayeredPane && null != chartFrame) {
            ivLayeredPane.remove(chartFrame);
        }
    }

    /**
     * One instance is registered on the shared pane for each shown desk; each reports its own desk
     * only when its tab is selected, and when no tabs remain any of them reports null.
     */
    class PDCL implements ChangeListener {
        public void stateChanged(ChangeEvent ce) {
            JTabbedPane openPDPane = (JTabbedPane) ce.getSource();
            if (0 == openPDPane.getTabCount()) {
                // no PerfDesk selected
                PerfMon.controlPerfDesk(null);
            } else {
                if (ivTab == openPDPane.getSelectedComponent())
                    PerfMon.controlPerfDesk(PerfDesk.this);
            }
        }
    }

    //  ------------------------------------------------------------------------------

    private void showInTab() {
        PMFrame.getFrame();
        OpenPDPane openPDPane = PMFrame.getOpenPDPane();
        ivTab = new JPanel();
        ivTab.setVisible(false);
        ivTab.setName(getDescription());
        ivTab.setToolTipText(getDescription());
        makeButtonActions();
        ivTab.addMouseListener(new TabML(this));
        openPDPane.addTab(getDescription(), ivTab);
        openPDPane.adjustTabTitles();
        ivLayeredPane = new JDesktopPane();
        ivLayeredPane.setOpaque(false);
        ivTab.setLayout(new BorderLayout());
        ivTab.add(ivLayeredPane, BorderLayout.CENTER);
        openPDPane.addChangeListener(ivChangeListener = new PDCL());
        createDataViews();
        selectPD();
    }

    JDesktopPane getDesktopPane() {
        return ivLayeredPane;
    }

    /**
     * Selecting index 0 first and then the desk's own tab, followed by an explicit
     * notifyStateChanged, makes the pane report the selection even when this tab was already
     * selected.
     */
    public void selectPD() { // via SavedPDSet
        PMFrame.getFrame();
        OpenPDPane openPDPane = PMFrame.getOpenPDPane();
        openPDPane.setSelectedIndex(0);
        openPDPane.setSelectedComponent(ivTab);
        openPDPane.adjustTabTitles();
        openPDPane.notifyStateChanged();
    }

    // ------------------------------------------------------------------------------

    private void createDataViews() {
        int count = numberOfDataViews();
        if (0 == count)
            return;
        for (int i = 0; i < count; i++) {
            DataView dataView = getDataViewAt(i);
            dataView.open();
        }
    }

    // ------------------------------------------------------------------------------

    public void removeTab() {
        PMFrame.getFrame();
        OpenPDPane openPDPane = PMFrame.getOpenPDPane();
        openPDPane.remove(ivTab);
        ivTab = null;
        openPDPane.notifyStateChanged();
        if (null != ivChangeListener) {
            openPDPane.removeChangeListener(ivChangeListener);
            ivChangeListener = null;
        }
    }

    // "PerfDesk" need not to intercept anything.

    public boolean addAVAItem(String attribute, String value) {
        System.err.println(new StringBuffer().append(this).append(
                ".addAVAItem() ***error*** ").append(attribute).append("=")
                .append(value).toString());
        return false;
    }

    /**
     * Only DESC and STARTUP are taken from the file; STARTUP is on only for exactly "Y", and any
     * other attribute returns false.
     */
    public boolean setAVA(String attribute, String value) {
        boolean processed = false;
        if (attribute.equals("DESC")) {
            setDescription(value);
            processed = true;
        } else if (attribute.equals("STARTUP")) {
            ivAutostartPD = value.equals("Y");
            processed = true;
        }
        return processed;
    }

    /**
     * DESC is written quoted through PMSection.addQuotes, STARTUP as "Y" or "N", and null is
     * returned for anything else.
     */
    public String getAVA(String attribute) {
        if (attribute.equals("DESC")) {
            return PMSection.addQuotes(getDescription());
        } else if (attribute.equals("STARTUP")) {
            return ivAutostartPD ? "Y" : "N";
        } else {
            return null;
        }
    }

    /**
     * Called for each subsection found in the file: [VAR_SPACE] reuses an existing VarSpace, and
     * [DATAVIEW] creates and adds a new view.
     */
    public PMSectionOwner createSubSectionOwner(String subSectionId) {
        if (subSectionId.equals("[VAR_SPACE]")) {
            if (null == ivVarSpace)
                ivVarSpace = new VarSpace();
            return ivVarSpace;
        } else if (subSectionId.equals("[DATAVIEW]")) {
            DataView dataView = new DataView(getVarSpace(), ivDescrOnly);
            dataView.setPerfDesk(this);
            // addNewDataView always marks the desk changed; the previous flag is restored so that
            // loading a view from the file does not count as a change.
            boolean savedChanged = ivChanged;
            addNewDataView(dataView);
            ivChanged = savedChanged;
            return dataView;
        } else
            return null;
    }

    /**
     * Counts subsections to be written; description-only desks report 0 for anything but
     * [DATAVIEW], without logging.
     */
    public int numberOfSubSectionOwners(String subSectionId) {
        if (subSectionId.equals("[DATAVIEW]")) {
            return numberOfDataViews();
        } else if (!ivDescrOnly) {
            if (subSectionId.equals("[VAR_SPACE]") && null != ivVarSpace)
                return 1;
            System.err.println(new StringBuffer().append(this).append(
                    ".numberOfSubSectionOwners()").append(" none for ")
                    .append(subSectionId).toString());
        }
        return 0;
    }

    /**
     * The single VarSpace is only returned for index 0; any other request is logged and gives
     * null.
     */
    public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId) {
        if (subSectionId.equals("[DATAVIEW]")) {
            return getDataViewAt(index);
        } else if (subSectionId.equals("[VAR_SPACE]") && null != ivVarSpace
                && 0 == index)
            return ivVarSpace;
        else {
            System.err.println(new StringBuffer().append(this).append(
                    ".getSubSectionOwnerAt(").append(index).append(")").append(
                    " none for ").append(subSectionId).toString());
            return null;
        }
    }

    /**
     * Every registered application must resolve the variables, and the first that fails ends the
     * call with false; a resolved RMF domain gets this desk as its generic desk. Then the
     * description is substituted, and with withDesc each view too.
     */
    public boolean substituteVars(VarSpace varSpace, boolean withDesc) {
        PMAppl[] pmAppls = PMApplSet.getApplications();
        if (null != pmAppls && 0 != pmAppls.length) {
            for (int i = 0; i < pmAppls.length; i++) {
                if (!pmAppls[i].resolveVars(varSpace)) {
                    System.err.println(new StringBuffer().append(this).append(
                            ".resolveVars() ***warning*** appl=").append(
                            pmAppls[i]).append(" did not resolve").toString());
                    return false;
                }
                if (pmAppls[i] instanceof RMFPMAppl) {
                    RMFPMDomain domain = ((RMFPMAppl) pmAppls[i])
                            .getResolvedDomain();
                    if (null != domain)
                        domain.setGenericPD(this);
                }
            }
        }
        boolean ok = true;
        if (VarSpace.hasVariables(getDescription(), VarSpace.getSC())) {
            setDescription(ivVarSpace.substituteVariables(getDescription(),
                    VarSpace.getSC()));
            notifyChanged();
        }
        if (withDesc) {
            // DataViews need only be processed when Description required
            int countDone = 0;
            int numDV = numberOfDataViews();
            // The loop does not stop at a failure; with three views of which one fails, countDone
            // is 2 and the result is false.
            for (int i = 0; i < numDV; i++) {
                ok = getDataViewAt(i).substituteVars(varSpace, withDesc);
                countDone += ok ? 1 : 0;
            }
            ok = (numDV == countDone);
        }
        if (null != ivTab) {
            ivTab.setToolTipText(getDescription());
            ivTab.setName(getDescription());
        }
        setTabText();
        return ok;
    }

    /**
     * Returns if data have changed since last save
     */
    public boolean changed() {
        if (ivAnalysisPerfDesk)
            return false; 
        ivChanged = ivChanged || changedDataViews();
        if (null == ivVarSpace)
            return ivChanged;
        return ivChanged || ivVarSpace.changed();
    }

    /**
     * Return if DataViews have changed since last save
     */
    private boolean changedDataViews() {
        // Once ivChanged is true the || short-circuits, so the remaining views' changed() is not
        // called.
        int numDV = numberOfDataViews();
        for (int i = 0; i < numDV; i++)
            ivChanged = ivChanged || getDataViewAt(i).changed();
        return ivChanged;
    }

    /**
     * Reset change flag for data
     */
    public void resetChanges() {
        resetDataViewChanges();
        if (null != ivVarSpace)
            ivVarSpace.resetChanges();
        ivChanged = false;
    }

    /**
     * Set changed
     */
    public void setChanged() {
        ivChanged = true;
    }

    /**
     * Reset change flag in DataViews
     */
    private void resetDataViewChanges() {
        int numDV = numberOfDataViews();
        for (int i = 0; i < numDV; i++) {
            getDataViewAt(i).resetChanges();
        }
    } // --- resetDataViewChanges()

    // Begin support for PMVarOwner

    public VarSpace getVarSpace() {
        if (null == ivVarSpace)
            ivVarSpace = new VarSpace();
        return ivVarSpace;
    } // ---------------------------------------------------------------------

    // End support for PMVarOwner

    // Begin support for PerfDesk maintenance
    public void addNewDataView(DataView dataView) {
        String descr = dataView.getDescription(); 
        RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
        if (!ivAnalysisPerfDesk && ivDataViewNames.contains(descr)) {
            descr = new StringBuffer()
                    .append("DataView Copy ").append(
                            (new Integer(cvDvCopyCounter++)).toString())
                    .toString();
            dataView.setDescription(descr);
        }
        ivDataViewNames.add(descr);
        addDataView(dataView);
        if (!ivDescrOnly) {
            PMFrame.getFrame();
            OpenPDPane openPDPane = PMFrame.getOpenPDPane();
            openPDPane.notifyStateChanged();
        }
        ivChanged = true;
        // The view is also inserted as a child, and listeners are told the index where it landed.
        int idx = insertChild(dataView);
        notifyInsertedAt(idx);
    } 

    /**
     * Any failure to read the clipboard is shown as an internal error and treated as empty;
     * because PasteAction.isEnabled calls this, the message can appear while a menu checks its
     * entries.
     */
    private boolean clipboardFilled() {
        try {
            return (null != dataViewFromClipboard());
        } catch (Exception e) {
             PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3); 
            return false; 
        }
    } 
    /**
     * Expects clipboard text of the form "<desk id>/<view name>", split at the first '/':
     * "PerfDesk@1a2b/CPU" looks up desk "PerfDesk@1a2b" and then view "CPU". Text without '/' or
     * for an unknown desk gives null; exceptions are logged and rethrown.
     */
    private DataView dataViewFromClipboard() throws Exception {
        if (cvClipboardInvalid)
            return null; 
        DataView dv;
        Transferable clipData = cvClipboard.getContents(this);
        if (null != clipData
                && clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String sPaste = (String) (clipData
                        .getTransferData(DataFlavor.stringFlavor));
                int idx = sPaste.indexOf('/');
                if (-1 != idx) {
                    String pdId = sPaste.substring(0, idx);
                    String dvId = sPaste.substring(idx + 1);
                    PerfDesk pd = PerfDeskSet.perfDeskFromId(pdId);
                    if (null == pd)
                        return null;
                    dv = pd.dataViewFromId(dvId);
                    return dv;
                }
            } catch (Exception e) {
                System.err.println(new StringBuffer().append(this).append(
                        ".dataViewFromClipboard() ***error*** ").append(
                        "get DataView from clipboard").toString());
                throw e;
            }
        }
        return null;
    } 
    /**
     * Matches on DataView.toString() and returns the first match; null or empty ids give null.
     */
    private DataView dataViewFromId(String id) {
        if (null == id || 0 == id.length())
            return null;
        int numDV = numberOfDataViews();
        DataView dataView = null;
        for (int i = 0; i < numDV; i++) {
            dataView = getDataViewAt(i);
            if (null != dataView && id.equals(dataView.toString())) {
                return dataView; 
            }
        }
        return null;
    }

    /**
     * Once the state includes REMOVED, nothing is reported any more; description-only desks are
     * never passed to PerfMon.controlPerfDesk.
     */
    protected final void setState(int state) {
        ivState = ItemState.setState(ivState, state);
        if (!ItemState.isState(ivState, ItemState.ST_REMOVED)) {
            if (!ivDescrOnly)
                PerfMon.controlPerfDesk(this);
            notifyChanged();
        }
    }

    public boolean isDuplicatePerfDesk() {
        return iv_duplicatePerfDesk;
    }

    /**
     * Always takes index 0 and ends only when the count reaches 0 or a null entry is met;
     * afterwards listeners are told all children are gone.
     */
    public void removeDataViews() 
    {
        while (0 != numberOfDataViews()) {
            DataView dv = getDataViewAt(0);
            if (null != dv)
                dv.remove();
            else {
                break;
            }
        }
        notifyRemovedAll();
        ivChanged = true;
    } 

    /**
     * The new view gets this desk as owner and shows its own setup; the desk is marked changed at
     * once.
     */
    void addNewDV() {
        DataView dataView = new DataView(null, null, null, this,
                ivAnalysisPerfDesk);
        dataView.showup();
        ivChanged = true;
    }

    /**
     * Unlike addNewDV, this does not mark the desk changed itself.
     */
    void addNewDVForResource(PMResource resource, PMDomain domain) {
        DataView dataView = new DataView(null, domain, resource, this,
                ivAnalysisPerfDesk);
        dataView.showup();
    }

    /**
     * The result of substituteVars is not used; success depends only on VarSpace.getUnresolved
     * returning null after the substitution.
     */
    private boolean resolveVariables() {
        VarSpace vs = getVarSpace();
        if (null == vs)
            return true;
        vs.resetUnresolved();
        substituteVars(vs, true);
        Variable[] vars = vs.getUnresolved();
        if (null == vars)
            return true;
        return false;
    } 

    public static void clearClipboardInvalid() {
        cvClipboardInvalid = false;
    } 

    /**
     * The old value is reset first, so reopening the desk registers the current getId() under
     * PD_VARID.
     */
    private void setId() {
        VarSpace vs = getVarSpace();
        vs.resetVar(PD_VARID);
        vs.resolveOrCreateVariable(PD_VARID, PD_VARDESC, getId());
    } 

    public void setOpen() {
        ivDescrOnly = false;
    }

    public void setDescription(String description) {
        // the name PerfDeskSet keeps for an open desk follows its description
        PerfDeskSet.renamePerfDesk(this, description);
        super.setDescription(description);
    }

    /**
     * Opening builds a second PerfDesk from the same file and registers and opens it, while this
     * description-only object stays in its saved set. If the set refuses the open desk, it is
     * taken out of PerfDeskSet again; its change flags are cleared either way.
     */
    public PerfDesk performOpen() {

        PMFrame.setCursorToWait();
        PerfDesk pd = new PerfDesk(ivFileName, false, ivAnalysisPerfDesk);
        if (null == pd) {
            PMFrame.setCursorToDefault();
            return null;
        }
        PerfDeskSet.addPerfDesk(pd);
        pd.open();
        SavedPDSet savedPDSet = (SavedPDSet) getParent();
        if (null == savedPDSet) {
            savedPDSet = getPDSetFromDirectory();
        }
        if (null == pd) {
            PMFrame.setCursorToDefault();
            return null;
        }
        if (null != savedPDSet
                && !savedPDSet.insertOpenPerfDesk(pd, false, false)) {
            PerfDeskSet.removePerfDesk(pd);
        }
        pd.resetChanges();
        PMFrame.setCursorToDefault();
        return pd;
    } 

    // nested class PDFilter -----------------------------------------------

    class PDFilter implements FilenameFilter {
        /**
         * Matches ".po" anywhere in the name, so "a.po" and also "a.pov" are accepted.
         */
        public boolean accept(File dir, String fileName) {
            return -1 != fileName.lastIndexOf(".po");
        } 
    } 

    public class StartAllDataViews implements Runnable {
        StartAllDataViews() {
        }

        /**
         * Runs on the event thread. It requires resolved variables, collects each distinct sampler
         * of all views, opens those not yet open, and sleeps 322 ms, which blocks the event thread
         * for that time.
         */
        public synchronized void run() {
            try {
                int numDV = numberOfDataViews();
                boolean anySamplerOpened = false;
                Sampler samp;
                ArrayList samplerSet = new ArrayList(10); 

                if (0 != numDV) {
                    if (resolveVariables()) {
                        setState(ItemState.ST_STARTING);
                        for (int i = 0; i < numDV; i++) {
                            DataView dataView = getDataViewAt(i);
                            if (null != dataView) {
                                ArrayList set = dataView.getSamplerSet();
                                for (int j = 0; j < set.size(); j++) {
                                    samp = (Sampler) set.get(j); 
                                    if (!samplerSet.contains(samp))
                                        samplerSet.add(samp); 
                                }
                            }
                        }
                        anySamplerOpened = false;
                        for (int k = 0; k < samplerSet.size(); k++) {
                            samp = 
                                 (Sampler) samplerSet.get(k); 
                            // anySamplerOpened becomes true only for a sampler that was already
                            // open before this pass; samplers opened here do not set it.
                            if (null != samp && samp.isOpen())
                                anySamplerOpened |= samp.isOpen();
                            else
                                samp.open(); 
                        } 
                        try {
                            Thread.sleep(322L);
                        } catch (InterruptedException ie) {
                        } 
                        // When no sampler was already open, StartPerfDesk is not queued and the
                        // state stays at STARTING.
                        if (anySamplerOpened) {
                            SwingUtilities.invokeLater(new StartPerfDesk());
                            setState(ItemState.ST_STARTED);
                        } 
                    } 
                    else {
                        System.err.println("PerfDesk.start() variables unresolved!");
                        setState(ItemState.ST_STOPPED);
                    }
                }
                else {
                    setState(ItemState.ST_STOPPED);
                }
            } catch (Exception e) {
                System.err.println(new StringBuffer().append(
                        "runnable.StartAllDataViews exception ").append(e)
                        .toString());
                e.printStackTrace(System.err);
            }
        }
    } 

    public class StartPerfDesk implements Runnable {
        /**
         * Queued by StartAllDataViews, so it runs after that pass has finished; each view is asked
         * to start, and null entries are only logged.
         */
        public synchronized void run() {
            try {
                int numDV = numberOfDataViews();

                for (int i = 0; i < numDV; i++) {
                    DataView dataView = getDataViewAt(i);
                    if (null != dataView)
                        dataView.requestStart(); 
                    else {
                        System.err.println(new StringBuffer().append(
                                "PerfDesk.start() ***error*** dv at ").append(i)
                                .append(" is null!!").toString());
                    } 
                } 
            } catch (Exception e) {
                System.err.println(new StringBuffer().append(
                        "runnable.StartPerfDesk exception ").append(e)
                        .toString());
                e.printStackTrace(System.err);
            }
        }
    } 
    public class AddChartFrame implements Runnable {
        private ChartFrame ivChartFrame;

        public AddChartFrame(ChartFrame chartFrame) {
            ivChartFrame = chartFrame;
        } 

        /**
         * Layer 2 puts chart frames above the default layer of the JDesktopPane; change
         * notifications are switched on only after the frame has been added.
         */
        public synchronized void run() {
            try {
                if (null != ivChartFrame && null != ivLayeredPane) {
                    ivLayeredPane.add(ivChartFrame, new Integer(2));
                    ivChartFrame.enableChangedNotification();
                } 
            } catch (Exception e) {
                System.err
                        .println(new StringBuffer()
                                .append("exception in runnable.AddChartFrame ")
                                .append(e).toString());
                e.printStackTrace(System.err);
            } 
        } 
    } 

    static class TabML extends MouseAdapter {
        private final PerfDesk perfDesk;
        TabML(PerfDesk perfDesk) {
            this.perfDesk = perfDesk;
        }
        /**
         * The popup opens only for the platform's popup trigger, anchored on the desk's tab; a
         * repaint is requested after every release.
         */
        public void mouseReleased(MouseEvent me) {
            if (PopupUtil.isShowPopup(me)) {
                JPopupMenu popup = perfDesk.getTabbedPanePopup();
                if (null != popup) {
                    popup.setInvoker(perfDesk.ivTab);
                    PopupUtil.showPopup(perfDesk.ivTab, popup, me);
                } 
            } 
             PMFrame.repaintManager(); 
        } 

        public void mousePressed(MouseEvent me) {
            if (PopupUtil.isSelect(me)) {
                 PMFrame.repaintManager(); 
            } 
        } 
    }

    // PerfDesk popup actions -----------------------------------------------------------------------

    static class OpenAction extends PMAction {
        private final PerfDesk perfDesk;
        public OpenAction(PerfDesk perfDesk) {
            super(PMNLS.OPEN);
            this.perfDesk = perfDesk;
        } 
        public void actionPerformed(ActionEvent ae) {
            perfDesk.performOpen(); // most of the real work
            PMFrame.repaintManager(); 
        } 
        /**
         * Only description-only entries can be opened; an open desk already has its tab.
         */
        public boolean isEnabled() {
            return perfDesk.ivDescrOnly;
        } 
    }

    // ------------------------------------------------------------------------------

    static class DeleteAction extends PMAction {
        private final PerfDesk perfDesk;
        public DeleteAction(PerfDesk perfDesk) {
            super(PMNLS.DELETE);
            this.perfDesk = perfDesk;
        }
        /**
         * YES_OPTION is 0, so only Yes deletes; the file is removed only for an entry inside a
         * saved set, after it has been taken out of that set.
         */
        public void actionPerformed(ActionEvent ae) {
 			if (0 == JOptionPane.showConfirmDialog(PMFrame.getFrame(), new StringBuffer()
 			          .append(PMNLS.DELETE).append(" ").append(PMNLS.PD).append(" '")
						      .append(perfDesk.getDescription()).append("'").toString(),
			                PerfMon.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION))  {
				SavedPDSet savedPDSet = (SavedPDSet) perfDesk.getParent();
				 if (null != savedPDSet) {
				     savedPDSet.removePerfDesk(perfDesk);
					 perfDesk.delete();
				 }		
				 PMFrame.repaintManager(); 
			} 
        } 
        public boolean isEnabled() {
            return perfDesk.ivDescrOnly;
        } 
    }

    // ------------------------------------------------------------------------------

    static class CloseAction extends PMAction {
        private final PerfDesk perfDesk;
        public CloseAction(PerfDesk perfDesk) {
            super(PMNLS.CLOSE);
            this.perfDesk = perfDesk;
        }
        /**
         * CLOSING is set before close(), so a Cancel in close() has to put the state back to
         * OPENED.
         */
        public void actionPerformed(ActionEvent ae) {
            perfDesk.setState(ItemState.ST_CLOSING);
            PMFrame.setCursorToDefault();
            perfDesk.close();
             PMFrame.repaintManager(); 
        } 
        public boolean isEnabled() {
            return ItemState.isState(perfDesk.ivState, ItemState.ST_OPENED)
                    && !perfDesk.ivDescrOnly;
        } 
    } 

    // ------------------------------------------------------------------------------

    static class SaveAction extends PMAction {
        private final PerfDesk perfDesk;
        public SaveAction(PerfDesk perfDesk) {
            super(PMNLS.SAVE);
            this.perfDesk = perfDesk;
        }
        public void actionPerformed(ActionEvent ae) {
            perfDesk.changeSave();
             PMFrame.repaintManager(); 
        } 
        /**
         * Saving needs at least one data view, besides an opened, non-description-only desk.
         */
        public boolean isEnabled() {
            return ItemState.isState(perfDesk.ivState, ItemState.ST_OPENED)
                    && perfDesk.hasContained() && !perfDesk.ivDescrOnly;
        } 
    } 

    // ------------------------------------------------------------------------------

    static class NewDVAction extends PMAction {
        private final PerfDesk perfDesk;
        public NewDVAction(PerfDesk perfDesk) {
            super(PMNLS.NEWDV);
            this.perfDesk = perfDesk;
        }
        /**
         * A new view is offered only when some registered application reports an opened sysplex;
         * otherwise the user is asked to open one.
         */
        public void actionPerformed(ActionEvent ae) {
            PMAppl[] appls = PMApplSet.getApplications();
            boolean anythingOpened = false;
            for (int i = 0; i < PMApplSet.numberOfApplications(); i++) {
                if (appls[i].isAnySysplexOpened()) {
                    anythingOpened = true;
                    break;
                } 
            } 
            if (!anythingOpened) {
                PerfMon.dispPMErrMsg(PMNLS.OPEN_ANY_SYSPLEX, 3);
            } else {
                perfDesk.addNewDV(); 
            }
             PMFrame.repaintManager(); 
        } 
        public boolean isEnabled() {
            return ItemState.isState(perfDesk.ivState, ItemState.ST_OPENED)
                    && !perfDesk.ivDescrOnly;
        } 
    } 

    // ------------------------------------------------------------------------------

    static class ChangeAction extends PMAction {
        private final PerfDesk perfDesk;
        public ChangeAction(PerfDesk perfDesk) {
            super(PMNLS.CHANGEDESC);
            this.perfDesk = perfDesk;
        }
        public void actionPerformed(ActionEvent ae) {
            perfDesk.change();
             PMFrame.repaintManager(); 
        } 
        public boolean isEnabled() {
            return !perfDesk.ivDescrOnly;
        } 
    }

    // ------------------------------------------------------------------------------

    static class PasteAction extends PMAction {
        private final PerfDesk perfDesk;
        public PasteAction(PerfDesk perfDesk) {
            super(PMNLS.PASTE);
            this.perfDesk = perfDesk;
        }
        /**
         * Pastes a clone of the copied view, not the view itself, then marks the clipboard used so
         * Paste is disabled until clearClipboardInvalid. Running out of memory ends the whole
         * program with status 1.
         */
        public void actionPerformed(ActionEvent ae) {
            try {
                DataView dv = perfDesk.dataViewFromClipboard();
                if (null == dv)
                    return; 
                DataView clonedDV = (DataView) dv.clone(); 
                clonedDV.addToPerfDesk(perfDesk);
                clonedDV.open();
                cvClipboardInvalid = true;
            } catch (OutOfMemoryError oom) {
                PerfMon.dispPMErrMsg(PMNLS.OUT_OF_MEM, 3);
                oom.printStackTrace(System.err);
                System.exit(1);
            } catch (Exception e) {
                e.printStackTrace(System.err);
                PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
            } 
             PMFrame.repaintManager(); 
        } 
        public boolean isEnabled() {
            return !perfDesk.ivDescrOnly && perfDesk.clipboardFilled();
        } 
    } 

    // ------------------------------------------------------------------------------

    static class HelpAction extends PMAction {
        private final PerfDesk perfDesk;
        public HelpAction(PerfDesk perfDesk) {
            super(PMNLS.HELP);
            this.perfDesk = perfDesk;
        }
        public void actionPerformed(ActionEvent ae) {
            PerfMon.showHelp("rmf.htm", "perfdesk");
             PMFrame.repaintManager(); 
        } 
        public boolean isEnabled() {
            return true;
        } 
    } 

    // ------------------------------------------------------------------------------

    static class StartAction extends PMAction {
        private final PerfDesk perfDesk;
        public StartAction(PerfDesk perfDesk) {
            super(PMNLS.START);
            this.perfDesk = perfDesk;
        }
        /**
         * Starting is allowed only from STOPPED or OPENED, so a desk already starting or started
         * ignores the click.
         */
        public void actionPerformed(ActionEvent ae) {
            if (ItemState.isState(perfDesk.ivState, ItemState.ST_STOPPED)
                    || ItemState.isState(perfDesk.ivState, ItemState.ST_OPENED)) {
                perfDesk.start();
                 PMFrame.repaintManager(); 
            } 
        } 
        /**
         * Same rule as the inline fallback in isStartActionEnabled.
         */
        public boolean isEnabled() {
            boolean state = perfDesk.hasContained();
            if (!perfDesk.ivDescrOnly && state
                    && ItemState.isState(perfDesk.ivState, ItemState.ST_STARTED)) {
                state = !perfDesk.checkAllItemState(ItemState.ST_STARTED);
            } 
            return state;
        } 
    } 

    // ------------------------------------------------------------------------------

    static class StopAction extends PMAction {
        private final PerfDesk perfDesk;
        public StopAction(PerfDesk perfDesk) {
            super(PMNLS.STOP);
            this.perfDesk = perfDesk;
        }
        /**
         * Stopping only acts while the desk is STARTED.
         */
        public void actionPerformed(ActionEvent ae) {
            if (ItemState.isState(perfDesk.ivState, ItemState.ST_STARTED)) {
                perfDesk.stop();
                 PMFrame.repaintManager(); 
            } 
        } 
        public boolean isEnabled() {
            boolean state = perfDesk.hasContained();
            if (!perfDesk.ivDescrOnly && state
                    && ItemState.isState(perfDesk.ivState, ItemState.ST_STOPPED)) {
                state = !perfDesk.checkAllItemState(ItemState.ST_STOPPED);
            }
            return state;
        }
    } 

    private static class CTL extends WindowAdapter {  
        ChangeTextDlg ivChangeTextDlg;
        private final PerfDesk perfDesk;

        public CTL(PerfDesk perfDesk, ChangeTextDlg ctd) {
            super();
            this.perfDesk = perfDesk;
            ivChangeTextDlg = ctd;
        }
        /**
         * An empty entry is reported and replaced by PMNLS.NEWPD. A new desk waiting for a forced
         * save (ivMustSave) is saved and stops being new once that save succeeds. ivMustSave is
         * cleared whatever the dialog result was.
         */
        public void windowClosed(WindowEvent we) {
            if (null != ivChangeTextDlg) {
                switch (ivChangeTextDlg.getState()) {
                case ItemState.ST_OK:
                    String newText = ivChangeTextDlg.getChangedText();
                    if (0 == newText.length()) {
                        PerfMon.dispPMErrMsg(PMNLS.BAD_NAME, 2);
                        newText = PMNLS.NEWPD; 
                    }
                    perfDesk.setDescription(newText);
                    perfDesk.titleChanged();
                    if (perfDesk.isNew() && perfDesk.ivMustSave) 
                        if (perfDesk.save()) {
                            perfDesk.ivNew = false;
                        }
                    break;
                case ItemState.ST_CANCEL:
                    break;
                default:
                    System.err.println(new StringBuffer().append(
                            "PerfDesk.CTL ***error*** state=").append(
                            ivChangeTextDlg.getState()).toString());
                    break;
                }
            } else
                System.err.println("***error** ChangeTextDlg not set");
            perfDesk.ivMustSave = false; 
            PMFrame.repaintManager();
        } // --- windowClosed(WindowEvent)
    }

    // end nested class CTL

}
