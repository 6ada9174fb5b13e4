package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import javax.swing.JOptionPane;

///////////////////////////////////////////////////////////////////////////
/**
  * SavedPDSets is responsible for saving individual PerfDesk Folders.
  *
  * As the name "SavedPDSets" suggests, the collection of PerfDesk Folder
  * objects (SavedPDSets). The saved PerfDesk Folder objects are generated
  * from the interpretation of the PerfMon directory ($PDS-lowercase prefix).
  * Each SavedPDSets object is then responsible for managing,
  * maintaining, and interpreting the SavedPerfDesk/PerfDesk objects.
  *
  * <p>
  * SavedPDSets extends PMObjRoot, which means SavedPDSets can contain other
  * children.
  */
///////////////////////////////////////////////////////////////////////////

public class SavedPDSets extends PMObjRoot
{
/////////////////////////////////////////////////////////////
// data members
/////////////////////////////////////////////////////////////
private static final String    COPYRIGHT =
  "(c) Copyright IBM Corporation 2000-2001.";

/**
 * Folder directories are named "$pds" plus a number, for example "$pds12".
 */
public static final String    PDS_PREFIX_LC   = "$pds";     // PDS Prefix
/**
 * PDSFilter uses this to accept directory names listed in uppercase.
 */
public static final String    PDS_PREFIX_UC   = "$PDS";     // PDS Prefix (DO NOT REMOVE)
/**
 * Equals 4. updatePDSetIndex uses it to strip the prefix before parsing the number.
 */
public static final int       PDS_PREFIX_LEN  = PDS_PREFIX_LC.length();

// there is only one SavedPDSets object per PerfDesk Set (basically a PMObject/GUI adapter to
// the PerfDesk object).
private static Vector          ivSavedPDSets;             // vector of existing saved PerfDesk Folder objects

// filter to interpret PerfMonitor saved PerfDesk Folder directory
private PDSFilter              ivPDSFilter;

/**
 * Highest folder number seen so far. genDirName pre-increments it, so the first folder created
 * from 0 is "$pds1".
 */
private int                    ivPDSetIndex;              // counter for unique save PerfDesk Folder file name

/**
 * Directory of the first listed folder, set only when that folder is valid. Otherwise it stays
 * null.
 */
private String                 ivCurrentDir;

private static SavedPDSets     cvSavedPDSets;

/////////////////////////////////////////////////////////////////////////////
// public Methods
// getSavedPDSets()
// init()
/////////////////////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////////////////
/**
  * getSavedPDSets - get the saved PerfDesk Set objects (instance of the
  *                  SavedPDSets object)
  *
  * @return SavedPDSet - saved PerfDesk Folder object
  */
///////////////////////////////////////////////////////////////////////////
public static SavedPDSets getSavedPDSets()
{
   // Created on first use. reload() clears it to force a fresh instance.
   if (null == cvSavedPDSets)
     {
      cvSavedPDSets = new SavedPDSets();
     }
   return cvSavedPDSets;
}

///////////////////////////////////////////////////////////////////////////
/**
  * setSavedPDSets - set the static value in SavedPDSets to use
  * <br><B>Notes:</B><ul>
  * <li>Used by reload().</li>
  * <li>The SavedPDSets object knows how to re-initilize once the static
  * cvSavedPDSets is deleted.</li></ul>
  *
  * @param newSavedPDSets - saved PerfDesk Folder to assign for SavedPDSets
  */
///////////////////////////////////////////////////////////////////////////
public static void setSavedPDSets(SavedPDSets newSavedPDSets)
{
   // Null is allowed. The next getSavedPDSets() call then builds a new instance.
   cvSavedPDSets = newSavedPDSets;
}

///////////////////////////////////////////////////////////////////////////
/**
  * init - this method will allow the SavedPDSets object to be initialized
  */
///////////////////////////////////////////////////////////////////////////
public static void init()
{
   // The singleton must already exist, which reload() ensures by calling getSavedPDSets() first.
   cvSavedPDSets.doInit();
}

/////////////////////////////////////////////////////////////
// CONSTRUCTORS
// SavedPDSets()
/////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////////////////
/**
  * SavedPDSets - constructor for the SavedPerfDesk Set. It is private so that
  *               the SavedPDSets object is created through getSavedPDSets().
  */
///////////////////////////////////////////////////////////////////////////
private SavedPDSets()
{
   super("SavedPDSets");
   // The vector is static, so each new instance discards the folder list that the static lookups
   // such as getIndexFromDir use.
   ivSavedPDSets = new Vector();
   ivPDSFilter = new PDSFilter();//when filtering
}

///////////////////////////////////////////////////////////////////////////
/**
  * doInit - this method will allow the SavedPDSets object to be initialized
  */
///////////////////////////////////////////////////////////////////////////
private void doInit()
{
   // list the saved PerfDesk Folder directories in the work directory
   File dir = new File(PerfMon.getWorkDir());
   // Matching is by name only. Entries are bare names relative to the work directory.
   String[] files = dir.list(ivPDSFilter);

   // files is null when the work directory cannot be listed.
   boolean hasFiles = !((null == files) || (0 == files.length));
   SavedPDSet savedPDSet = null;
   // create a default SavedPDSet object if no saved PerfDesk Folders exist
   if (!hasFiles)
     {
      // The default folder is created on disk but not registered. It is picked up by the second
      // listing below and loaded like any existing folder.
      savedPDSet = createSavedPDSet(PMNLS.SAMPLES, false);
      String dir2 = StrUtil.fixPath(PerfMon.getWorkDir());
      // Lists again so the default folder just created is included.
      files = dir.list(ivPDSFilter);
     }
   // create a SavedPDSet object for each folder directory
   for (int i = 0; i < files.length; i++)
      {
       savedPDSet = createExistingSavedPDSet(files[i]);
       if (null != savedPDSet)
         {
          // Only the first listed entry can become the current directory. File.list() gives no
          // guaranteed order.
          if (0 == i)
            {
             ivCurrentDir = savedPDSet.getDirectory();
            }
         }
      }
   expand();
}

/////////////////////////////////////////////////////////////
// Core Methods
// getCurrentPath()
// getSavedPDSetFromDir(dir)
// getIndexFromDir(dir)
/////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////////////////
/**
  * getCurrentPath - get the current PerfDesk Folder directory path
  *
  * @return String - current directory path
  */
///////////////////////////////////////////////////////////////////////////
public String getCurrentPath()
{
   return ivCurrentDir;
}

///////////////////////////////////////////////////////////////////////////
/**
  * getSavedPDSetFromDir - Return the contained SavedPDSet identified by the
  *                      given directory; else return null.
  *
  * @param dir - directory to search under
  *
  * @return SavedPDSet - matching saved PerfDesk Folder
  */
///////////////////////////////////////////////////////////////////////////
public SavedPDSet getSavedPDSetFromDir(String dir)
{
   SavedPDSet savedPDSet = null;
   for (int i = 0; i < ivSavedPDSets.size(); i++)
      {
       savedPDSet = (SavedPDSet)ivSavedPDSets.elementAt(i);
       // Exact string match, so dir must be in the same fixed form that getDirectory() returns.
       if (savedPDSet.getDirectory().equals(dir))
         {
          return savedPDSet;
         }
      }
   return null;
}

///////////////////////////////////////////////////////////////////////////
/**
  * getIndexFromDir - get index of SavedPDSet based on given directory
  *
  * @param dir directory path
  * @return index of SavedPDSet in Vector collection of SavedPDSets
  */
///////////////////////////////////////////////////////////////////////////
public static int getIndexFromDir(String dir)
{
   SavedPDSet savedPDSet = null;
   // Builds the same fixed full path that SavedPDSet.init produces from a bare name such as
   // "$pds3". Returns -1 when not found.
   dir = StrUtil.fixPath(PerfMon.getWorkDir()+"\\"+dir+"\\");
   for (int i = 0; i < ivSavedPDSets.size(); i++)
      {
       savedPDSet = (SavedPDSet)ivSavedPDSets.elementAt(i);
       if (savedPDSet.getDirectory().equals(dir))
         {
          return i;
         }
      }
   return -1;
}

///////////////////////////////////////////////////////////////////////////
/**
  * getSavedPDSetAt - get the SavedPDSet identified by given index;
  *                 else return null.
  *
  * @param index - index of SavedPDSet to return
  *
  * @return SavedPDSet - saved PerfDesk Folder object at given index
  */
///////////////////////////////////////////////////////////////////////////
public SavedPDSet getSavedPDSetAt(int index)
{
   // Only the upper bound is checked, so callers must pass a non-negative index.
   if (index < ivSavedPDSets.size())
     {
      return (SavedPDSet)ivSavedPDSets.elementAt(index);
     }
   return null;
}

/////////////////////////////////////////////////////////////////////////////
// utility methods
// reload()
// addSavedPDSet(name)
// createExistingSavedPDSet(dir)
// renameSavedPDSet(oldSet,name,index)
// createSavedPDSet(savedPDSetName, doInsert)
// newSavedPDSet()
// numberOfSavedPDSets()
// getSavedPDSetbyName(aPDSName)
// updatePDSetIndex(dir)
// genDirName()
// removeSavedPDSet(savedPDSet)
// hasContained()
// canHaveContained()
// getContained()
// contains(aPDSName)
/////////////////////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////////////////
/**
  * reload - reload all PerfDesk Folder objects (delete/create)<br>
  * <br><B>Notes:</B><ul>
  * <li> reload completely destroys the SavedPDSets object, and recreate it.</li></ul>
  */
///////////////////////////////////////////////////////////////////////////
public static void reload()
{
   // Order matters: clear the singleton, create a fresh one, load it, then rebuild the tree from
   // it.
   setSavedPDSets(null);
   SavedPDSets savedPDSets = getSavedPDSets();
   init();
   PMFrame.getFrame().createPDTree(savedPDSets);
   PMFrame.getFrame().refreshTrees();
}

///////////////////////////////////////////////////////////////////////////
/**
  * addSavedPDSet - add a new SavedPDSet to the set (called by actions,
  *                 not the tree selection listener)
  *
  * @param  name String - PerfDesk Folder name
  */
///////////////////////////////////////////////////////////////////////////
public void addSavedPDSet(String name)
{
   // A duplicate name makes createSavedPDSet return null, and that result is not used here.
   createSavedPDSet(name, true);
   expand();
}

///////////////////////////////////////////////////////////////////////////
/**
  * createExistingSavedPDSet - create a saved PerfDesk Folder corresponding to the
  *                          given directory name in the BASEDIR (c:\Perfmdata).
  *
  * @param dir   String - directory name containing a SavedPerfDesk
  *
  * @return SavedPDSet - saved PerfDesk Folder object
  */
///////////////////////////////////////////////////////////////////////////
public final SavedPDSet createExistingSavedPDSet(String dir)
{
   File savedPDSetFile = new File(PerfMon.getWorkDir(), dir);
   if (!savedPDSetFile.exists())
      return null;
   // The constructor reads the description file and may delete the directory when that read fails.
   SavedPDSet savedPDSet = new SavedPDSet(dir);
   if (savedPDSet.isValid()) 
   {
      ivSavedPDSets.addElement(savedPDSet);
      // Only valid folders raise the directory counter.
      updatePDSetIndex(dir);
   }else{
   System.err.println("Invalid PerfDesk Folder " + savedPDSet +", Directory " + dir);
   savedPDSet = null;
   System.err.println("SavedPDSets().createExistingSavedPDSet() ");
   }
   return savedPDSet;
}

///////////////////////////////////////////////////////////////////////////
/**
  * renameSavedPDSet - rename saved PerfDesk Folder with a new name, and saved it
  *                  out to the disk
  *
  * @param savedPDSet      SavedPDSet - saved PerfDesk Folder object to be renamed
  * @param name            String - new name of SavedPDSet
  * @param index           int <b>not used</b>
  */
///////////////////////////////////////////////////////////////////////////
public void renameSavedPDSet(SavedPDSet savedPDSet, String name, int index)
{
   // The duplicate check is exact and case-sensitive, and it runs before the empty check. Renaming
   // a folder to its own current name is reported as a duplicate.
   if (null != getSavedPDSetbyName(name))
     {
      PerfMon.dispPMErrMsg("PerfDesk Folder " + name + " does already exist!", 3);
     }
   else if (0 == name.length())
     {
      PerfMon.dispPMErrMsg(PMNLS.BAD_NAME, 3);
     }
   else
     {
      // The in-memory name is set before the file is rewritten.
      savedPDSet.setDescription(name);
      savedPDSet.rewritePDSFile(name);
      expand();
     }
}

///////////////////////////////////////////////////////////////////////////
/**
  * createSavedPDSet - create a new SavedPDSet object with the specified name. No gui
  *                  Dialog is presented to the user (called by
  *                  actions, not the tree selection listener)<br>
  *
  * @param savedPDSetName String - name for new saved PerfDesk Folder object
  * @param doInsert       boolean - if true, then new set is inserted into
  *                       the tree
  *
  * @return SavedPDSet - newly created saved PerfDesk Folder object
  */
///////////////////////////////////////////////////////////////////////////
private final SavedPDSet createSavedPDSet(String savedPDSetName, boolean doInsert)
{
   if (contains(savedPDSetName))
     {
      return null;
     }
   // Every call past the name check advances the directory counter, even when null is returned.
   String dirName = genDirName();
   SavedPDSet savedPDSet = new SavedPDSet(dirName, savedPDSetName);
   // Exact-case name check against the registered folders.
   if (!contains(savedPDSet.getDescription()))
     {
      // With doInsert false the object is returned but neither registered nor added to the tree.
      // doInit relies on listing the directory again instead.
      if (doInsert)
        {
         ivSavedPDSets.addElement(savedPDSet);
         int index = insertChild(savedPDSet);
         notifyInsertedAt(index);
        }
         return savedPDSet;
     }
   return null;
}

///////////////////////////////////////////////////////////////////////////
/**
  * newSavedPDSet - new SavedPDSet to the set.<br>
  * <br><B>Notes:</B><ul>
  * <li>must pop up gui for naming.
  * <li>This is typically called by the actions, not the tree
  *     selection listener.</li></ul>
  *
  * @return SavedPDSet - new saved PerfDesk Folder
  */
///////////////////////////////////////////////////////////////////////////
final SavedPDSet newSavedPDSet()
{
   String newSavedPDSetName = JOptionPane.showInputDialog(PMFrame.getFrame(), PMNLS.PROMPT_PDSNAME, PerfMon.getTitle(), JOptionPane.QUESTION_MESSAGE);
   // Cancel returns null and an empty name is ignored; both return null without a message.
   if ((null != newSavedPDSetName) && (0 != newSavedPDSetName.length()))
     {
      // Checked here to tell the user. createSavedPDSet checks again.
      if (!contains(newSavedPDSetName))
        {
         SavedPDSet savedPDSet = createSavedPDSet(newSavedPDSetName, true);
         if (null != savedPDSet)
           {
            return savedPDSet;
           }
         else
           {
            System.err.println("SavedPDSets.newSavedPDSet() ***error*** not created" + newSavedPDSetName);
           }
        }
      else
        {
         PerfMon.dispPMErrMsg("PerfDesk Folder " + newSavedPDSetName + " does already exist!", 3);
        }
     }
   return null;
}

///////////////////////////////////////////////////////////////////////////
/**
  * numberOfSavedPDSets - return the number of SavedPDSets contained in SavedPDSets
  *
  * @return int - number of SavedPDSets objects in SavedPDSets vector
  */
///////////////////////////////////////////////////////////////////////////
public int numberOfSavedPDSets()
{
   return ivSavedPDSets.size();
}

///////////////////////////////////////////////////////////////////////////
/**
  * getSavedPDSetbyName - return the object inside that matches aPDSName.
  *                     If not found then null is returned.
  *
  * @param aPDSName  name of object to look for
  *
  * @return SavedPDSet that matches aPDSName, or null if no match
  */
///////////////////////////////////////////////////////////////////////////
public SavedPDSet getSavedPDSetbyName(String aPDSName)
{
   int numPDS = numberOfSavedPDSets();
   SavedPDSet savedPDSet = null;
   for (int i = 0; i < numPDS; i++)
      {
       try
         {
          savedPDSet = (SavedPDSet) ivSavedPDSets.elementAt(i);
         }
       catch (ClassCastException ce)
         {
          System.err.println("SavedPDSets.getSavedPDSetbyName() ***error*** SavedPDSet=" + savedPDSet);
          ce.printStackTrace();
          // Rethrown after logging. Every element must be a SavedPDSet.
          throw ce;
         }
       // A null name never matches. The comparison is case-sensitive.
       if ((null != aPDSName) && (null != savedPDSet) && (aPDSName.equals(savedPDSet.getDescription())))
         {
          return savedPDSet;
         }
      }
   return null;
}

///////////////////////////////////////////////////////////////////////////
/**
  * updatePDSetIndex - update the index of SavedPDSets in the set
  *
  * @param dir   String - directory name containing a SavedPerfDesk
  */
///////////////////////////////////////////////////////////////////////////
private final void updatePDSetIndex(String dir)
{
   int index = -1;
   try
     {
      // Parses the part after "$pds", so "$pds12" gives 12. A non-numeric suffix shows an error
      // and leaves the counter unchanged.
      index = Integer.parseInt(dir.substring(PDS_PREFIX_LEN));
     }
   catch (NumberFormatException e)
     {
      PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
      e.printStackTrace(System.err);
     }
   // The counter only grows, so numbers are not reused within a session.
   if (index > ivPDSetIndex)
     {
      ivPDSetIndex = index;
     }
}

///////////////////////////////////////////////////////////////////////////
/**
  * genDirName - Return a formatted directory name, with incremented index.
  *
  * @return String - directory name appended with proper index
  */
///////////////////////////////////////////////////////////////////////////
private final String genDirName()
{
   // For example, a highest number of 12 gives "$pds13".
   return PDS_PREFIX_LC + (++ivPDSetIndex);
}

///////////////////////////////////////////////////////////////////////////
/**
   removeSavedPDSet - remove the SavedPDSet from the SavedPDSets manager
   *
   * @param savedPDSet SavedPDSet - saved PerfDesk Set to remove
   *
   * @return true if successfull, false if not removed
   */
///////////////////////////////////////////////////////////////////////////
public final boolean removeSavedPDSet(SavedPDSet savedPDSet)
{
   // Only the in-memory list and the tree change here. Deleting from disk is left to the caller,
   // as DeletePDSAction does.
   if (ivSavedPDSets.contains(savedPDSet))
     {
      ivSavedPDSets.removeElement(savedPDSet);
      notifyRemoved(savedPDSet);
      return true;
     }
   return false;
}

/////////////////////////////////////////////////////////////////////////////
// PMObject implementation
// hasContained()
// canHaveContained()
// getContained()
// contains(aPDSName)
/////////////////////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////////////////
/**
  * hasContained - returns true if contained has any children
  *
  * @return true if SavedPerfDesk Folder contains Perf desk Folders, false not
  */
///////////////////////////////////////////////////////////////////////////
public boolean hasContained()
{
   return 0 != ivSavedPDSets.size();
}

///////////////////////////////////////////////////////////////////////////
/**
  * canHaveContained - get true if can contain an PMObjects
  *
  * @return true if can have contained SavedPDSets objects
  */
///////////////////////////////////////////////////////////////////////////
public boolean canHaveContained()
{
   return true;
}

///////////////////////////////////////////////////////////////////////////
/**
  * getContained - get vector of contained objects
  *
  * @return Vector - populated of saved PerfDesk Folder objects
  */
///////////////////////////////////////////////////////////////////////////
public Vector getContained()
{
   // Returns the live vector without rescanning, unlike SavedPDSet.getContained().
   return ivSavedPDSets;
}

///////////////////////////////////////////////////////////////////////////
/**
  * contains - Return true only if the name exists in the object's set.
  *
  * @param aPDSName - name of object to look for
  *
  * @return true if matching name found, false if not
  */
///////////////////////////////////////////////////////////////////////////
private boolean contains(String aPDSName)
{
   return (null != getSavedPDSetbyName(aPDSName));
}

///////////////////////////////////////////////////////////////////////////
/**
  * PDSFilter - filter implementation. Class returns only names that
  *           start with $pds or $PDS and contain no period. These are the
  *           only types of directories that save PerfDesk Folders can reside in.<br>
  *             Implements <em>FilenameFilter</em>
  */
///////////////////////////////////////////////////////////////////////////
class PDSFilter implements FilenameFilter
{
/**
  * accept - return true if file is a PDS directory, or false if not accepted
  *
  * @param dir   File - directory where file resides
  * @param name  String - filename to check
  *
  * @return true if file accepted, false if not
  */
// inherit doc
public boolean accept(File dir, String name)
   {
    // Accepts "$pds" or "$PDS" only. Mixed case such as "$Pds" is rejected.
    boolean ok = (name.startsWith(PDS_PREFIX_LC) || name.startsWith(PDS_PREFIX_UC));
    // Any name with a period is rejected, so "$pds3" passes and "$pds3.bak" does not. Whether the
    // entry is a directory is not checked.
    return ok && (-1 == name.indexOf("."));
   }
};

} // class SavedPDSets
