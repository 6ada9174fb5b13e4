package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

///////////////////////////////////////////////////////////////////////////
/**
* SavedPDSet contains a set of PerfDesk objects, and is a sub-node to SavedPDSets.
* Each saved PerfDesk Folder is a directory under C:\Perfmdata. Each PerfDesk
* Folder directory contains a $PDS.PDS file which contains the name of the
* PerfDesk Folder (also the Make File).
*
* <h3>Notes</h3>
* Microsoft Windows NT File Naming Conventions:<br>
* <ul>
* <li>Only one period (.) is allowed in a filename.
* <li>The short filename can be 8 uppercase characters followed by a period, and
* a three character extension.
* <li>NT preserves but does not use multiple periods in long filenames.
* <li>$ is a valid filename character
* <li>Lengths and invalid characters:
* <ul>
* <li>Short Filename Characters: 11
* <li>Long Filename characters: 255 - drive - directories - slashes
* <li>Invalid Characters: ??? / \ : ; " , * + < > |<br>NOT(0x20 - 0x7F)
* <li>Reserved Names: CON,AUX,COM1,COM2,COM3,COM4,LPT1,LPT2,LPT3,PRN,NUL
* </ul>
* </ul>
* <p>
* PMObject extends DefaultMutableTreeNode, which means SavedPDSet can contain
* other children.
*/
///////////////////////////////////////////////////////////////////////////
public class SavedPDSet extends PMObject {
    /////////////////////////////////////////////////////////////
    // data members
    /////////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";
    /**
     * Name of the description file inside each folder directory. Only its first line is read back,
     * as the folder's display name.
     */
    public static final String PDS_DESCFILE = "$pds.pds"; // PDS Description File
    /**
     * Prefix of generated PerfDesk file names, for example "$pdk3.po". It is lowercase because
     * genFileName searches for it case-sensitively.
     */
    public static final String PD_PREFIX_LC = "$pdk"; // PD Prefix (lowercase only)
    /**
     * genFileName searches for this lowercase extension case-sensitively, so names ending in ".PO"
     * are skipped when picking the next number.
     */
    public static final String PD_EXT_LC = ".po"; // PO file extension (lowercase only)
    /**
     * Equals 4. genFileName uses it to skip past the prefix to the numeric suffix.
     */
    public static final int PD_PREFIX_LEN = PD_PREFIX_LC.length();
    /**
     * Vector order matches tree child order. An index returned by removePerfDesk is reused to put
     * a replacement back in the same slot.
     */
    private Vector ivPerfDesks; // Vector of PerfDesk objects currently under SavedPDSet
    private String ivCurrentDir; // current directory path
    private POFilter ivPOFilter; // .po filter
    /**
     * Set once by fill(), so the forced rescan happens only on the first call.
     */
    private boolean ivInitialized;
    /**
     * Stays false until the description file has been written or read. The insert methods refuse
     * to work while it is false, and delete() clears it first.
     */
    private boolean ivValid;
    static ImageIcon cvSavedPDSetIcon;
    static {
        try {
            // The path is a plain file name, so it resolves against the process's current
            // directory. If the load throws, the icon stays null.
            cvSavedPDSetIcon = new ImageIcon("pds.gif");
        }
        catch (Exception e) {
            System.err.println("SavedPDSet static Couldn't load image: " + e);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * getIcon - get the tree icon
    *
    * @return ImageIcon - saved PerfDesk Folder icon
    */
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public ImageIcon getIcon() {
        // May be null when the static icon load failed.
        return cvSavedPDSetIcon;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * isValid - return true if SavedPDSet is valid. A SavedPDSet is valid if all files
    * are intact (directory, $pds.pds file, ...)
    *
    * @return true if Saved PerfDesk Folder valid, false if not
    */
    ///////////////////////////////////////////////////////////////////////////
    public final boolean isValid() {
        return ivValid;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * getDirectory - get the directory path name
    *
    * @return String - the directory path name
    */
    ///////////////////////////////////////////////////////////////////////////
    public final String getDirectory() {
        return ivCurrentDir;
    }

    /////////////////////////////////////////////////////////////////////////////
    // PMObject Implementation
    /////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * hasContained - returns true if SavedPDSet has any contained PerfDesk objects
    *
    * @return true if contained PerfDesk objects, false if not
    */
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean hasContained() {
        // Looks only at the cached vector and does not rescan the directory, unlike
        // getContained().
        return 0 != ivPerfDesks.size();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * canHaveContained - get true if can contain an PMObjects
    *
    * @return true if can have contained objects
    */
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean canHaveContained() {
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * getContained - return Vector containing contained objects
    *
    * @return Vector - contained PerfDesks
    */
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public Vector getContained() {
        // With refresh false, updateDir rescans only when the fixed path differs from
        // ivCurrentDir. Otherwise the cached vector is returned unchanged.
        updateDir(StrUtil.fixPath(ivCurrentDir), false);
        return ivPerfDesks;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * makeActions - initialize Actions for the SavedPDSet
    */
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void makeActions() {
        addAction(new OpenPDSAction(this));
        addAction(new DeletePDSAction(this));
        addAction(new ChangePDSAction(this));
    }

    /////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    // SavedPDSet(dirName,name)
    // SavedPDSet(dirName)
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * SavedPDSet - constructor for the SavedPDSet, also create the SavedPDSet
    * directory. This constructor is used for creating a new SavedPDSet.
    *
    * @param dirName String - directory name where SavedPDSet is contained
    * @param name    String - name of the SavedPDSet
    */
    ///////////////////////////////////////////////////////////////////////////
    SavedPDSet(String dirName, String name) {
        // Used to create a new folder: the directory and description file are created here.
        super(name);
        init(dirName);
        // Valid only if both the directory and the description file were made. fill() is not
        // called, so a later fill() still does a first scan.
        ivValid = writePDSFile(name);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * SavedPDSet - constructor for the SavedPDSet, also create the SavedPDSet
    * directory. This constructor is called on startup to
    * fill all existing SavedPDSets.
    *
    * @param dirName String - directory name where SavedPDSet is contained
    */
    ///////////////////////////////////////////////////////////////////////////
    SavedPDSet(String dirName) {
        // The description is replaced below with the name read from disk. "?" remains only when
        // that read fails.
        super("?");
        init(dirName);
        // On a missing file or an I/O error, readPDSFile deletes this folder's PerfDesks and
        // directory before returning null.
        String name = readPDSFile();
        // An empty description file also gives null here, so the folder is marked invalid, but its
        // directory is not deleted.
        if (true == (ivValid = (null != name))) {
            setDescription(name);
            // Only valid folders are scanned for PerfDesk files.
            fill();
        }
        else {
            System.err.println("SavedPDSet() ***error*** not valid");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * copy - copy a PerfDesk from a Folder to another
    *
    * @param fromDir     from directory
    * @param pdFileName  perf desk source file name
    *
    * @return true if successful, "false" if an error occurred
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean copy(String fromDir, String pdFileName) {
        boolean retVal = false;
        String line;

        // The file keeps its name. Only the folder changes, and an existing file of that name in
        // this folder is overwritten.
        String fromPDFileName = StrUtil.fixPath(fromDir) + pdFileName;
        String toPDFileName = StrUtil.fixPath(ivCurrentDir) + pdFileName;

        LineNumberReader iFile = null;
        PrintWriter oFile = null;
        try {
            iFile = new LineNumberReader(new FileReader(fromPDFileName));
            oFile = new PrintWriter(new FileWriter(toPDFileName));
            // Copies line by line. Line endings become the platform's, and a last line without a
            // newline gets one.
            while (null != (line = iFile.readLine())) {
                oFile.println(line);
            }
            iFile.close();
            oFile.close();
            // Reached only when every line was copied. Any open, read or write failure returns
            // false after showing a message.
            retVal = true;
        }
        catch (FileNotFoundException f) {
            PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND, 3);
            System.err.println("SavedPDSet.copy()=" + f.getMessage());
            f.printStackTrace(System.err);
        }
        catch (IOException e) {
            PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 3);
            System.err.println("SavedPDSet.copy()=" + e.getMessage());
            e.printStackTrace(System.err);
        }
        finally {
            if (null != oFile) {
                oFile.close();
            }
            if (null != iFile) {
                try {
                    iFile.close();
                }
                catch (IOException e) {
                    e.printStackTrace(System.err);
                }
            }
        }
        return retVal;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * genFileName - generate a file name that is to be assigned next
    *
    * @return String - PO file name for new PerfDesk
    */
    ///////////////////////////////////////////////////////////////////////////
    public final String genFileName() {

        // Returns one more than the highest numeric suffix among the cached PerfDesks. For
        // example, "$pdk2.po" and "$pdk7.po" give "$pdk8.po", and an empty folder gives
        // "$pdk1.po".
        PerfDesk perfDesk = null;
        String fileName = null;
        int newSuffix = 0;
        int startIndex, endIndex;

        // Only the in-memory vector is consulted, not the directory listing.
        for (int i = 0; i < ivPerfDesks.size(); i++) {
            perfDesk = (PerfDesk) ivPerfDesks.elementAt(i);
            fileName = perfDesk.getFileName();

            endIndex = fileName.lastIndexOf(PD_EXT_LC);
            startIndex = fileName.lastIndexOf(PD_PREFIX_LC);

            // Names lacking either the prefix or the extension are ignored. A non-numeric middle
            // part shows an error and does not change the maximum.
            if ((-1 != endIndex) && (-1 != startIndex)) {
                try {
                    newSuffix = Math.max(
                        Integer.parseInt(fileName.substring(startIndex + PD_PREFIX_LEN, endIndex)), newSuffix);

                }
                catch (NumberFormatException e) {
                    PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
                    e.printStackTrace(System.err);
                }
            }
        }

        return getDirectory() + PD_PREFIX_LC + (newSuffix + 1) + PD_EXT_LC;

    }

    /////////////////////////////////////////////////////////////
    // Core Methods
    // delete()
    // rename(name)
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * delete - delete the entire saved PerfDesk Folder directory and all of its
    * saved PerfDesks
    *
    * @return true if delete was successfull, false if not successful
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean delete() {
        // Cleared first so the insert methods reject this folder while it is being torn down.
        ivValid = false;
        PerfDesk existingPD;
        boolean retValue = false;
        File pdsFile = new File(ivCurrentDir + PDS_DESCFILE);
        pdsFile.delete();
        // Always takes element 0, because removePerfDesk shrinks the vector on each pass. Each
        // PerfDesk is closed without saving, taken out of the tree, then deleted from disk.
        while (0 != ivPerfDesks.size()) {
            existingPD = (PerfDesk) ivPerfDesks.elementAt(0);
            existingPD.closePerfDeskWithoutChanging();
            removePerfDesk(existingPD);
            existingPD.delete();
        }
        File pdsDir = new File(ivCurrentDir);
        // The result reflects only the directory removal, which needs the directory to be empty.
        // The earlier file deletions are not checked.
        retValue = pdsDir.delete();
        return retValue;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * rename - rename the saved PerfDesk Folder by rewriting the name stored in
    * the PDS file of its directory.
    *
    * @param newName String - new name of the saved PerfDesk Folder directory
    */
    ///////////////////////////////////////////////////////////////////////////
    public void rename(String newName) {
        // Only the description file is rewritten. The directory name stays the same, and the
        // displayed description is left to the caller.
        if (!rewritePDSFile(newName)) {
            PerfMon.dispPMErrMsg("unable to rename PerfDeskFolder", 3);
        }
    }

    /////////////////////////////////////////////////////////////
    // Subordinate Methods
    // init(dirName)
    // deletePDSFile()
    // rewritePDSFile(name)
    // _writePDSFile(name)
    // writePDSFile(name)
    // readPDSFile()
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * init - initialize variables for SavedPDSet
    *
    * @param dirName String - name of the directory on the disk that stores SavedPDSet
    */
    ///////////////////////////////////////////////////////////////////////////
    private void init(String dirName) {
        // dirName is a bare folder name such as "$pds3". It is joined to the work directory, and
        // the result is fixed again.
        ivCurrentDir = StrUtil.fixPath(StrUtil.fixPath(PerfMon.getWorkDir()) + dirName);

        // Initial capacity 10.
        ivPerfDesks = new Vector<PerfDesk>(10); // not many objects
        ivPOFilter = new POFilter(); // create new .po filter

    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * deletePDSFile - delete PDS file from disk
    */
    ///////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unused")
    private void deletePDSFile() {
        // Any failure here is ignored.
        try {
            String fileName = StrUtil.fixPath(ivCurrentDir) + PDS_DESCFILE;
            File file = new File(fileName);
            file.delete();
        }
        catch (Exception e) {
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * rewritePDSFile - update PDS file on disk for renaming of a saved PerfDesk Folder
    *
    * @param name String - SavedPDSet name to be written to PDS file
    *
    * @return true if file written was successfull
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean rewritePDSFile(String name) {
        // Overwrites the whole description file with the new name as its only line.
        return _writePDSFile(name);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * _writePDSFile - write name to PDS file
    *
    * @param name String - SavedPDSet name to be written to PDS file
    *
    * @return true if file written was successfull
    */
    ///////////////////////////////////////////////////////////////////////////
    private boolean _writePDSFile(String name) {
        String fileName = StrUtil.fixPath(ivCurrentDir) + PDS_DESCFILE;
        try {
            // FileWriter truncates an existing file. An open failure comes as
            // FileNotFoundException, which is caught first so the message can say so.
            PrintWriter file = new PrintWriter(new FileWriter(fileName));
            file.println(name);
            file.close();
            // PrintWriter does not throw on write errors, so true reflects that the file was
            // opened.
            return true;
        }
        catch (FileNotFoundException f) {
            PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND + ": " + fileName, 3);
            System.err.println("SavedPDSet.write()=" + fileName);
            f.printStackTrace(System.err);
        }
        catch (IOException e) {
            PerfMon.dispPMErrMsg(PMNLS.FILE_IO + ": " + fileName, 3);
            System.err.println("SavedPDSet.write()=" + fileName);
            e.printStackTrace(System.err);
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * writePDSFile - ensure saved PerfDesk Folder directory, then write name to
    * PDS file
    *
    * @param name String - SavedPDSet name to be written to PDS file
    *
    * @return true if file written was successfull
    */
    ///////////////////////////////////////////////////////////////////////////
    private boolean writePDSFile(String name) {
        // When ensureDir reports failure, no file is written and the caller marks the folder
        // invalid.
        if (!PerfMon.ensureDir(ivCurrentDir)) {
            System.err.println("SavedPDSet.writePDSFile() dir exists=" + ivCurrentDir);
            return false;
        }
        return _writePDSFile(name);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * readPDSFile - read PDS file from directory to determine name of SavedPDSet and
    * return the name.<br>
    * <DT><B>Notes</B>
    * <DD>If the PDS file is not found, then the entire directory is corrupt,
    * and delete() is called to delete the directory.
    *
    * @return String - name of the saved PerfDesk Folder
    */
    ///////////////////////////////////////////////////////////////////////////
    public String readPDSFile() {
        String fileName = StrUtil.fixPath(ivCurrentDir) + PDS_DESCFILE;
        try {
            LineNumberReader file = new LineNumberReader(new FileReader(fileName));
            // Only the first line counts. An empty file returns null without the folder being
            // deleted.
            String name = file.readLine();
            file.close();
            return name;
        }
        catch (FileNotFoundException f) {
            System.err.println("SavedPDSet.readPDSFile() ***error*** file not found =" + fileName);
            // A missing description file marks the whole folder as unusable. The delete() below
            // then removes its PerfDesks and directory.
            ivValid = false;
        }
        catch (IOException e) {
            PerfMon.dispPMErrMsg(PMNLS.FILE_IO + ": " + fileName, 3);
            System.err.println("SavedPDSet.readPDSFile() ***error*** i/o error file=" + fileName);
            ivValid = false;
        }
        // Reached only from the catch blocks above. Because this method is public, calling it on a
        // live folder whose file has gone tears that folder down.
        delete();
        return null;
    }

    /////////////////////////////////////////////////////////////
    // Aggregate Methods
    // fill()
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * fill - fill saved a PerfDesk Folder with PerfDesks by updating the directory
    */
    ///////////////////////////////////////////////////////////////////////////
    public void fill() {
        // Runs once per object. refresh true forces the scan even though the path has not changed.
        if (!ivInitialized) {
            updateDir(StrUtil.fixPath(ivCurrentDir), true);
            ivInitialized = true;
        }
    }

    /////////////////////////////////////////////////////////////
    // collection Methods
    // remove(pd)
    // insertOpenPerfDesk(pd)
    // insertClosedPerfDesk(pdFileName, openPD)
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * removePerfDesk - remove the PerfDesk object from the SavedPDSet
    *
    * @param pd PerfDesk - perfdesk to be removed
    *
    * @return int - saved index of removed PD
    */
    ///////////////////////////////////////////////////////////////////////////
    public int removePerfDesk(PerfDesk pd) {
        // A null argument returns 0, and callers treat that as an insert position.
        if (pd != null) {
            // Removal first by equals(). If that fails, the first PerfDesk with the same
            // toString() is removed instead.
            if (!ivPerfDesks.removeElement(pd)) {
                // if failed, then try name based removal
                pd = containsPDbyName(pd);
                if ((null != pd) && !ivPerfDesks.removeElement(pd)) {
                    System.err.println("SavedPDSet.removePerfDesk() ***error*** cannot remove pd="
                        + pd.getDescription());
                }
            }
            // Callers treat -1 from here as "was not present" and append rather than insert.
            return notifyRemoved(pd);
        }
        else {
            System.err.println("SavedPDSet.removePerfDesk called with pd==null");
        }
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * insertOpenPerfDesk - insert and add the open PerfDesk to the saved PerfDesk Folder
    *
    * @param pd             new PerfDesk to add to Saved PerfDesk Folder
    * @param newPerfDesk    is true if existing PerfDesks are checked for a duplicate name
    * @param copyPerfDesk   is true if the PerfDesk was moved from another Saved PerfDesk Folder
    *
    * @return true if successfull add, else false
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean insertOpenPerfDesk(PerfDesk pd, boolean newPerfDesk, boolean copyPerfDesk) {

        // Nothing is added to a folder whose files are not intact.
        if (!isValid())
            return false;

        Vector oldPerfDesks = null;
        // Only new PerfDesks are checked for duplicates. getContained() may rescan the directory
        // first.
        if (newPerfDesk) {
            //check all existing perfdesks in Folder for name duplicates
            oldPerfDesks = getContained();
            for (int i = 0; i < oldPerfDesks.size(); i++) {
                // The name comparison ignores case, unlike containsPDbyName.
                if (((PerfDesk) oldPerfDesks.get(i)).getDescription().equalsIgnoreCase(pd.getDescription())) {
                    // Analysis PerfDesks are never rejected as duplicates and fall through to
                    // insertion.
                    if (!pd.isAnalysisPerfDesk()) {
                        if (pd != null) {
                            SavedPDSet savedPDSet = (SavedPDSet) pd.getParent();
                            // A duplicate that is not a copy is closed without saving, removed
                            // from its current folder and deleted from disk before false is
                            // returned.
                            if ((null != savedPDSet) && !copyPerfDesk) {
                                pd.closePerfDeskWithoutChanging();
                                savedPDSet.removePerfDesk(pd);
                                pd.delete();
                            }
                        }
                        return false;
                    }
                }
            }
        }

        int index;
        String pdPath = pd.getDirectory();
        // Only PerfDesks in this directory, or with no directory, are added. For any other
        // directory nothing happens, yet true is still returned.
        if (ivCurrentDir.equals(StrUtil.fixPath(pdPath)) || null == pdPath) //could be an analysis PD (path == null)
        {
            // Removing first lets a PerfDesk that is already present go back into its old slot
            // instead of being duplicated.
            index = removePerfDesk(pd);
            if (-1 == index) {
                index = ivPerfDesks.size();
                ivPerfDesks.addElement(pd);
            }
            else {
                ivPerfDesks.insertElementAt(pd, index);
                PMFrame.repaintPDTreePane();
            }
            // The tree child index is kept equal to the vector index.
            insertChildAt(pd, index);
            notifyInsertedAt(index);
        }
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * insertClosedPerfDesk - create a new PerfDesk object and add to the SavedPDSet.
    * The openPerfDesk moves out, and is replaced with a closed perfdesk.
    *
    * @param pdFileName String - file name of the PerfDesk
    * @param openPerfDesk   PerfDesk that is being replaced (pass null if not applicable)
    */
    ///////////////////////////////////////////////////////////////////////////
    public void insertClosedPerfDesk(String pdFileName, PerfDesk openPerfDesk) {

        if (!isValid())
            return;

        if (null == pdFileName) {
            return;
        }

        // getParent() is null for a bare file name, and such a file is accepted below.
        File file = new File(pdFileName);

        String pdDirectory = file.getParent();
        if (ivCurrentDir.equals(StrUtil.fixPath(pdDirectory)) || null == pdDirectory) //could be an analysis PD (path == null)
        {
            // Without an open PerfDesk to replace, the closed one goes in at index 0, the top of
            // the folder. Only removePerfDesk can produce -1 and the append branch.
            int index = 0;
            if (null != openPerfDesk) {
                index = removePerfDesk(openPerfDesk);
            }
            PerfDesk savedPD = new PerfDesk(pdFileName, true, false);
            savedPD.open();
            if (-1 == index) {
                ivPerfDesks.addElement(savedPD);
                // On append, the tree's own index is the one reported to listeners.
                index = insertChild(savedPD);
            }
            else {
                ivPerfDesks.insertElementAt(savedPD, index);
                insertChildAt(savedPD, index);
            }
            notifyInsertedAt(index);
        }
    }

    /////////////////////////////////////////////////////////////
    // Query methods
    // getCurrentPath()
    // containsPerfDesk(pd)
    // containsPDByName(pd)
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    * getCurrentPath - get the directory path where the saved PerfDesk Folder resides
    *
    * @return String - current directory path
    */
    ///////////////////////////////////////////////////////////////////////////
    public String getCurrentPath() {
        return ivCurrentDir;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * containsPerfDesk - return true if the SavedPDSet contains the given PerfDesk
    * object
    *
    * @param pd PerfDesk - perfdesk to look for
    *
    * @return true if PerfDesk found in contained collection
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean containsPerfDesk(PerfDesk pd) {
        return ivPerfDesks.contains(pd);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * containsPDbyName - Return the object inside that matches aPDName. If not found
    * then null is returned.
    *
    * @param pd PerfDesk - perfdesk to look for
    *
    * @return PerfDesk PerfDesk object that matches pd
    */
    ///////////////////////////////////////////////////////////////////////////
    public PerfDesk containsPDbyName(PerfDesk pd) {
        // Matches by toString(), case-sensitively, and returns the first hit.
        return containsPDbyName(pd.toString());
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * containsPDbyName - return the object inside that matches aPDName. If not found
    * then null is returned.
    *
    * @param pdDescr PerfDesk description
    *
    * @return PerfDesk - matching PerfDesk object
    */
    ///////////////////////////////////////////////////////////////////////////
    public PerfDesk containsPDbyName(String pdDescr) {
        int numPD = ivPerfDesks.size();
        PerfDesk existingPD;
        for (int i = 0; i < numPD; i++) {
            existingPD = (PerfDesk) ivPerfDesks.elementAt(i);
            if (existingPD.toString().equals(pdDescr)) {
                return existingPD;
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * updateDir - update directory by reading all .po files in it &amp; construct new
    * PerfDesk for each file.<br>
    * <DT><B>Notes</B><DD>the directory must be local to the workstation
    * performance monitor operates on !!!
    *
    * @param directory String - new directory path
    * @param refresh   boolean if true, force refresh
    *
    * @return true if directory listing is not empty, false if an error occurred
    *         or no .po files were found.
    */
    ///////////////////////////////////////////////////////////////////////////
    public boolean updateDir(String directory, boolean refresh) {
        // Also returns false when nothing was rescanned, so false does not mean the directory is
        // empty.
        if ((null != ivCurrentDir) && ivCurrentDir.equals(StrUtil.fixPath(directory)) && !refresh) {
            return false;
        }
        // A null directory keeps the current path.
        if (null != directory)
            ivCurrentDir = directory;
        // The vector and the tree are cleared before listing, so a directory that cannot be listed
        // shows as empty.
        ivPerfDesks.removeAllElements();
        notifyRemovedAll();

        File dir = new File(ivCurrentDir);
        // list() returns null when the path is not a directory or cannot be read.
        String[] files = dir.list(ivPOFilter);

        boolean hasFiles = !((null == files) || (0 == files.length));
        if (hasFiles) {
            // create PerfDesk objects for each of the files and add to
            // current set
            PerfDesk perfDesk;
            String pdFileName;
            for (int i = 0; i < files.length; i++) {
                // Listed names are relative and are joined to the folder path.
                pdFileName = ivCurrentDir + files[i];
                // Reuses the PerfDesk already loaded for this file, so an open one is not
                // duplicated.
                perfDesk = PerfDeskSet.perfDeskFromFileName(pdFileName);
                if (null == perfDesk) { // perf desk not loaded
                    perfDesk = new PerfDesk(pdFileName, true, false);
                    perfDesk.readSection(); // read section to determine if autostart
                    // Autostart PerfDesks are opened only before startup processing has finished.
                    if (!PerfMon.startupPerfDeskProcessed()) {
                        if (perfDesk.isAutostartPD()) {
                            perfDesk.open(); // autostart condition for perf desk, open it
                        }
                    }
                }
                ivPerfDesks.addElement(perfDesk);
            }
        }
        return hasFiles;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * acceptExt - check if the specified file is a .po file
    *
    * @param name - filename to check for acceptance
    *
    * @return true if .po file, else false
    */
    ///////////////////////////////////////////////////////////////////////////
    static boolean acceptExt(String name) {
        // Accepts exactly ".po" or ".PO". Mixed case such as ".Po" is rejected.
        return (name.endsWith(PD_EXT_LC) || name.endsWith(PD_EXT_LC.toUpperCase()));
    }

    /////////////////////////////////////////////////////////////
    // Inner Classes
    //  POFilter - implements FilenameFilter
    //  OpenPDSAction     extends PMAction
    //  DeletePDSAction   extends PMAction
    //  ChangePDSAction   extends PMAction
    /////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
    *  POFilter - filter implementation. Class returns only files that end
    *          with .po or .PO. These only types of files can
    *          reside in a Saved PerfDesk Folder directory.<br>
    *          Implements <em>FilenameFilter</em>
    */
    ///////////////////////////////////////////////////////////////////////////
    class POFilter implements FilenameFilter {
        /**
        * accept - returns true if the file should be included.
        *
        * @param file File - the File passed in
        * @param name String - filename to check for acceptance
        *
        * @return true if .po file, else false
        */
        // inherit doc
        public boolean accept(File file, String name) {
            // The directory argument is ignored, so any entry with a matching name passes,
            // subdirectories included.
            return acceptExt(name);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * OpenPDSAction is used for opening all PerfDesks contained PerfDesk Folders.
    */
    ///////////////////////////////////////////////////////////////////////////
    static class OpenPDSAction extends PMAction {

        private final SavedPDSet savedPDSet;

        /**
        * Create an OpenPDSAction. The saved PerfDesk Folder is stored in the
        * action (command pattern) so that the actionPerformed method knows
        * the target.
        *
        * @param savedPDSet SavedPDSet - the saved PerfDesk Folder
        */
        public OpenPDSAction(SavedPDSet savedPDSet) {
            super(PMNLS.OPEN);
            this.savedPDSet = savedPDSet;
        }

        /**
        * actionPerformed - try to open all PerfDesks contained under the PerfDesk
        * Folder. If a PerfDesk is already open, then it is not Opened.<br>
        * <DT><B>Implements</B>
        * <DD>(<em>ActionListener</em>) interface
        *
        * @param ae ActionEvent - the invoking event
        */
        // inherit doc
        public void actionPerformed(ActionEvent ae) {
            // The vector is walked directly below without calling getContained(), so no rescan
            // happens during the loop.
            savedPDSet.expand();
            savedPDSet.refreshExpanded();
            PerfDesk perfDesk;

            for (int i = 0; i < savedPDSet.ivPerfDesks.size(); i++) {
                perfDesk = (PerfDesk) savedPDSet.ivPerfDesks.elementAt(i);
                // PerfDesks that are already open are skipped.
                if (!perfDesk.isOpen()) {
                    perfDesk.performOpen();
                }
            }
        } // actionPerformed

        /**
        * isEnabled - return true if the action is enabled.
        *
        * @return true if action is enabled
        */
        // inherit doc
        public boolean isEnabled() {
            return true;
        } // decide if action is enabled
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * DeletePDSAction is used for deleting PDS PerfDesk Folder objects.
    */
    ///////////////////////////////////////////////////////////////////////////
    static class DeletePDSAction extends PMAction {
        private final SavedPDSet savedPDSet;

        /**
        * Create a DeletePDSAction. The saved PerfDesk Folder is stored in the
        * action (command pattern) so that the actionPerformed method knows
        * the target.
        *
        * @param savedPDSet SavedPDSet - the saved PerfDesk Folder
        */
        public DeletePDSAction(SavedPDSet savedPDSet) {
            super(PMNLS.DELETE);
            this.savedPDSet = savedPDSet;
        }

        /**
        * actionPerformed - confirm the deletion, then remove the SavedPDSet from
        * its parent and delete it from disk.
        *
        * @param ae ActionEvent - the invoking event
        */
        // inherit doc
        public void actionPerformed(ActionEvent ae) {
            // 0 is the Yes answer. No, Cancel or closing the dialog leaves everything unchanged.
            if (0 == JOptionPane.showConfirmDialog(PMFrame.getFrame(),
                                                   PMNLS.DELETE + " " + PMNLS.PDS + " '" + savedPDSet.getDescription()
                                                           + "'",
                                                   PerfMon.getTitle(),
                                                   JOptionPane.YES_NO_CANCEL_OPTION)) {
                // The folder is removed from the manager before its files are deleted. Without a
                // parent nothing is deleted, but the repaint still happens.
                SavedPDSets savedPDSets = (SavedPDSets) savedPDSet.getParent();
                if (null != savedPDSets) {
                    savedPDSets.removeSavedPDSet(savedPDSet);
                    savedPDSet.delete();
                }
                PMFrame.repaintManager();
            }
        }

        /**
        * isEnabled - return true if the action is enabled.
        *
        * @return true if action is enabled
        */
        // inherit doc
        public boolean isEnabled() {
            return true;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
    * ChangePDSAction is used for modifying a PDS
    */
    ///////////////////////////////////////////////////////////////////////////
    static class ChangePDSAction extends PMAction {
        private final SavedPDSet savedPDSet;

        /**
        * Create a ChangePDSAction. The saved PerfDesk Folder is stored in the
        * action (command pattern) so that the actionPerformed method knows
        * the target.
        *
        * @param savedPDSet SavedPDSet - the saved PerfDesk Folder
        */
        public ChangePDSAction(SavedPDSet savedPDSet) {
            super(PMNLS.CHANGE);
            this.savedPDSet = savedPDSet;
        }

        /**
        * actionPerformed - ChangePDSAction opens a dialog to rename the PerfDesk
        * Folder's displayed name.
        *
        * @param ae ActionEvent - the invoking event
        */
        // inherit doc
        public void actionPerformed(ActionEvent ae) {
            SavedPDSets savedPDSets = (SavedPDSets) savedPDSet.getParent();
            if (null != savedPDSets) {
                String pdsName = savedPDSet.getDescription();
                ChangeTextDlg ctd = new ChangeTextDlg(PMFrame.getFrame(), 40, "New PerfDesk Folder Name", pdsName);

                String dir = savedPDSet.getDirectory();
                int idx;
                // find the start of the folder directory name
                for (idx = 0; (dir.charAt(idx) != '$') && (idx < dir.length()); idx++) {
                    ;
                }
                // Drops the trailing character. For example, a path ending in "\$pds3\" yields
                // "$pds3".
                dir = dir.substring(idx, dir.length() - 1);

                PDSRenameListener ctl = new PDSRenameListener(ctd, savedPDSet, dir);
                ctd.setListener(ctl);
                ctd.show();
                PMFrame.repaintManager();
            }
        }

        /**
        * isEnabled - return true if the action is enabled.
        *
        * @return true if action is enabled
        */
        // inherit doc
        public boolean isEnabled() {
            return true;
        }
    }
}
