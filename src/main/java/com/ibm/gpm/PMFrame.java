/*
 * Builds and runs the single main window of the performance-monitor GUI: a split pane with a
 * tabbed left side holding the PerfDesk tree and the resource tree, and a right panel holding the
 * open PerfDesks and their control bar. The constructor wires everything in a fixed order, open()
 * shows the window and starts the applications, and most state sits in static fields reached
 * through getFrame(), so only one frame is expected. A shared wait counter and two critical flags
 * drive the busy cursor and lock the trees and menus during long operations. Menu, key and mouse
 * listeners call back into the frame's static helpers.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.util.PopupUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.im.InputContext;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Also acts as a PMSectionOwner, so its window bounds can be read and written as the "[FRAME]"
 * subsection through ivFrameBounds.
 */
public class PMFrame extends JFrame implements PMSectionOwner {

  //Properties
  private static final String COPYRIGHT = "(c) Copyright Acme Software 2000-2001.";
  /**
   * Font-size codes passed to the constructor and returned by getSelectedFontSize().
   */
  public static final String SMALLFONT = "S";
  public static final String LARGEFONT = "L";
  /**
   * Look-and-feel codes; setLooknFeel treats LF_JAVA as the cross-platform look and any other
   * value as the system look.
   */
  public static final String LF_JAVA = "J";
  public static final String LF_SYSTEM = "S";
  /**
   * Default frame height, used for the initial bounds built in the constructor.
   */
  public static final int HEIGHT = 500;

  public static final int LWIDTH = 300;
  public static final int RWIDTH = 400;

  /**
   * Tile action listener shared by the View menu; controlPerfDesk points it at the desktop pane to
   * tile, which it stores in ivLP.
   */
  TiledDataViewListener ivTDVL;
  /**
   * Holds the persisted window bounds; set() applies them to the frame and updateProperties()
   * copies the current bounds back.
   */
  private FrameBounds ivFrameBounds;

  /**
   * The one frame instance, assigned first thing in the constructor and returned by getFrame().
   */
  static PMFrame cvPMFrame;

  protected static JSplitPane cvSplitPane;
  protected static PMLeftPane cvLeftTabbedPane;
  protected PMTreePane ivPMObjTreePane;
  protected static PMTreePane cvPDTreePane;
  protected static PMRightPanel cvRightPanel;
  protected static OpenPDPane cvOpenPDPane;

  /**
   * Built by createPMObjectTree and createPDTree; the critical-section methods assume both exist.
   */
  static JTree cvPMObjTree;
  static JTree cvPDTree;

  /**
   * Control bar at the bottom of the right panel that tracks the selected PerfDesk.
   */
  static PDControl ivPDControl;

  JMenuItem ivMINewPD;
  JMenuItem ivMINewPDS;
  JMenuItem ivMITDV;
  PMAppl ivOneAppl;
  static SavedPDSets cvSavedPDSets;
  PMObjRoot ivPMObjRoot;

  private Font ivSelectedFont;
  private String ivSelectedLooknFeel;
  private PropertyChangeSupport ivPropChangeSupport;

  /**
   * The two shared font instances; the selected font is compared by reference against these, so no
   * other Font object should be stored in ivSelectedFont.
   */
  private static Font cvSmallFont = new Font("Arial", Font.PLAIN, 10);
  private static Font cvLargeFont = new Font("Arial", Font.PLAIN, 12);

  /**
   * Desktop pane that tiledDataView lays out; null when no PerfDesk is controlled, in which case
   * tiling does nothing.
   */
  private JDesktopPane ivLP;

  /**
   * Nesting count of busy-cursor requests: setCursorToWait increments it and the default cursor
   * returns only once it drops back to zero.
   */
  private static int cv_numberOfWaiting = 0;
  /**
   * Set between beginCritical/endCritical and beginCriticalDlg/endCriticalDlg; while either is
   * set, closePM refuses to close and resetWaitingCounter does nothing.
   */
  private static boolean cv_isInCritical = false;
  private static boolean cv_isInCriticalDlg = false;

  /**
   * The real menu bar, kept here while beginCritical shows a placeholder bar, and reinstalled by
   * endCritical and endCriticalDlg.
   */
  private static JMenuBar cv_menuBar = null;

  //Constructors
  PMFrame(String title, String fontSize, String looknFeel, SavedPDSets savedPDSets, PMLeftPane leftPane, PMRightPanel rightPanel) {
    // cvPMFrame must be assigned before setSelectedFont, which reads the font through getFrame();
    // without it the selected font would stay null.
    super(title);
    cvPMFrame = this;
    cvPMFrame.toFront();

    ivPropChangeSupport = new PropertyChangeSupport(this);
    setSelectedFont(fontSize);
    setSelectedLooknFeel(looknFeel);
    // A translated message set is installed only when the locale's language is not English, and
    // the default locale and input method are switched, except on the one OS name checked here.
    if (!PerfMon.getOSName().equals("OS/2")) {
      if (0 != PerfMon.getLocale().getLanguage().compareTo("en")) {
        PerfMon.setNLS(new PMNLS(PerfMon.getLocale()));
      }
    }

    if (!PerfMon.getOSName().equals("OS/2")) {
      Locale.setDefault(PerfMon.getLocale());
      // An empty Locale is passed so that no specific input method is requested for this frame or
      // for the shared input context.
      getInputContext().selectInputMethod(new Locale("", ""));
      InputContext.getInstance().selectInputMethod(new Locale("", ""));
      System.out.println("Language " + Locale.getDefault().getDisplayLanguage());
    }

    // Default bounds of 700 by HEIGHT at (30, 30), later replaced by whatever the "[FRAME]"
    // subsection loads before set() runs.
    ivFrameBounds = new FrameBounds(1,
                                    new Rectangle(30, 30, 700, HEIGHT));

    //F1 opens the help
    getRootPane().
        registerKeyboardAction(new GHAL(),
                               KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                               JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    // The split panes must exist before the trees and the control bar, since those are added to
    // the panes and the right panel that createSplitPanes builds.
    try {
      createSplitPanes(leftPane, rightPanel);
    }
    catch (Exception e) {
      System.err.println("createSplitPanes");
      e.printStackTrace(System.err);
    }
    createPDTree(savedPDSets);
    createPMObjectTree();
    createPDControl();
    // The menu bar is built last because the View menu reads the selected look and feel and font
    // and uses ivTDVL, all of which are set by then.
    createMenuBar();
    Toolkit.getDefaultToolkit();

    java.awt.Image img = Toolkit.getDefaultToolkit().getImage("pm.gif");
    setIconImage(img);

    PerfMon.closeLoadingFrame();
    // Closing the window is routed to closePM so the user confirms first and the PerfDesks are
    // closed; DO_NOTHING_ON_CLOSE below stops Swing from hiding the frame on its own.
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent evt) {
        cvPMFrame.toFront();
      }

      public void windowClosing(WindowEvent evt) {
        PMFrame.closePM();
      }
    });
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  /**
   * Must run after the constructor, since beginCritical uses the trees and the menu bar it
   * creates.
   */
  void open() {
    beginCritical(); // block interactive commands until startup PerfDesks are loaded
    set();
    setLooknFeel(getSelectedLooknFeel());
    pack();
    show();
    PMApplSet.openApplications();
    endCritical();
    // Only the first numberOfPerfDesks() entries of the array are treated as live, and their tabs
    // are made visible once startup is finished.
    PerfDesk pds[] = PerfDeskSet.getPerfDesks();
    for (int i = 0; i < PerfDeskSet.numberOfPerfDesks(); i++) {
      pds[i].getTab().setVisible(true);
    }
    validate();
    repaint();
  }

  /**
   * Marks the whole PerfDesk tree pane for repainting on the next repaint pass rather than
   * painting it right away.
   */
  public static void repaintPDTreePane() {
    RepaintManager.currentManager(cvPDTreePane).markCompletelyDirty(cvPDTreePane);
  }

  /**
   * Both return the selected node's object only if it is an instance of the given class, otherwise
   * null.
   */
  PMObject getSelectedPDTreeObject(Class pmObjClass) {
    return getSelectedTreeObject(cvPDTree, pmObjClass);
  }

  PMObject getSelectedPMTreeObject(Class pmObjClass) {
    return getSelectedTreeObject(cvPMObjTree, pmObjClass);
  }

  /**
   * Passing null detaches the tile listener from any desktop pane, so a later tile request does
   * nothing.
   */
  public static void controlPerfDesk(PerfDesk pd) {
    PMFrame frame = getFrame();
    if (null != frame) {
      frame.ivTDVL.setDesktopPane( (null != pd) ? pd.getDesktopPane() : null); // not static
      ivPDControl.controlPerfDesk(pd);
    }
  }

  /**
   * Component.getSize returns a new Dimension, so the height can be reduced in place; for a
   * 600x500 pane and a 40-pixel-high control bar the result is 600x460.
   */
  public Dimension getPerfDeskSize() {
    Dimension pdPaneSize = getOpenPDPane().getSize();
    Dimension controlSize = ivPDControl.getSize();
    pdPaneSize.height -= controlSize.height;
    return pdPaneSize;
  }

  public static PerfDesk selectedPerfDesk() {
    if (null != getFrame()) {
      return getFrame().ivPDControl.selectedPerfDesk();
    }
    else {
      return null;
    }
  }

  public static PMFrame getFrame() {
    return cvPMFrame;
  }

  public static void selectPDTree() {
    if (null != getFrame()) {
      getFrame().cvLeftTabbedPane.setSelectedComponent(getFrame().cvPDTreePane);
    }
  }

  public static void selectPMObjTree() {
    if (null != getFrame()) {
      getFrame().cvLeftTabbedPane.setSelectedComponent(getFrame().ivPMObjTreePane);
    }
  }

  public static void addResourceSelectionListener(TreeSelectionListener tsl) {
    if (null != getFrame()) {
      getFrame().cvPMObjTree.getSelectionModel().addTreeSelectionListener(tsl);
    }
  }

  public static void removeResourceSelectionListener(TreeSelectionListener tsl) {
    if (null != getFrame()) {
      getFrame().cvPMObjTree.getSelectionModel().removeTreeSelectionListener(tsl);
    }
  }

  /**
   * Returns true when the wait counter is zero.
   */
  public static boolean isAnythingWaiting() {
    return cv_numberOfWaiting == 0;
  }

  /**
   * Clears all pending waits at once and restores the cursor, but only outside critical sections,
   * so a lock in progress keeps its wait cursor.
   */
  public static void resetWaitingCounter() {
    if (!isInCritical()) {
      cv_numberOfWaiting = 0;
      setCursorToDefault();
    }
  }

  /**
   * Each call must be paired with a setCursorToDefault call; the counter keeps nested waits from
   * resetting the cursor too early.
   */
  public static void setCursorToWait() {
    if (null != getFrame()) {
      getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      cv_numberOfWaiting++;
    }
  }

  /**
   * The counter never goes below zero, so an extra call is harmless; the cursor returns to default
   * only when the last pending wait ends.
   */
  public static void setCursorToDefault() {
    if (null != getFrame()) {
      if (cv_numberOfWaiting > 0) {
        cv_numberOfWaiting--;
      }
      if (0 == cv_numberOfWaiting) {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      repaintManager();
    }
  }

  /**
   * Detaches both trees and the menu bar from their native peers so they cannot take input, and
   * shows a one-menu placeholder bar until endCritical reinstalls cv_menuBar. Calls must be paired
   * with endCritical.
   */
  public static void beginCritical() {
    setCursorToWait();
    cv_isInCritical = true;
    cvPMObjTree.removeNotify();
    cvPDTree.removeNotify();
    cv_menuBar.removeNotify();
    JMenuBar tmpMenuBar = new JMenuBar();
    tmpMenuBar.add(new JMenu("Executing Startup PerfDesks - please wait ..."));
    cvPMFrame.setJMenuBar(tmpMenuBar); // tmp Menu bar
  }

  public static void endCritical() {
    setCursorToDefault();
    cv_isInCritical = false;
    // The trees get their peers back before the real menu bar is reinstalled and reattached.
    cvPMObjTree.addNotify();
    cvPDTree.addNotify();
    cvPMFrame.setJMenuBar(cv_menuBar);
    cv_menuBar.addNotify();
    repaintManager();
  }

  /**
   * A lighter lock for dialogs: only the PerfDesk tree and the menu bar are detached, the resource
   * tree stays usable, and the left pane keeps a default cursor. Pair with endCriticalDlg.
   */
  public static void beginCriticalDlg() {
    setCursorToWait();
    cvPDTree.removeNotify();
    if (null != PMFrame.cvLeftTabbedPane) {
      PMFrame.cvLeftTabbedPane.setCursor(Cursor.getPredefinedCursor(Cursor.
          DEFAULT_CURSOR));
    }
    cv_isInCriticalDlg = true;
    cv_menuBar.removeNotify();
  }

  public static void endCriticalDlg() {
    setCursorToDefault();
    cvPDTree.addNotify();
    cv_isInCriticalDlg = false;
    cvPMFrame.setJMenuBar(cv_menuBar);
    cvPMFrame.setJMenuBar(cv_menuBar);
    cv_menuBar.addNotify();
    repaintManager();
  }

  public static boolean isInCritical() {
    return cv_isInCritical || cv_isInCriticalDlg;
  }

  /**
   * Ends n waits at once; the counter is clamped at zero, so with 2 pending and n = 5 it becomes 0
   * and the default cursor is restored.
   */
  public static void setCursorToDefault(int n) {
    if (null != getFrame()) {
      cv_numberOfWaiting = cv_numberOfWaiting - n;
      if (cv_numberOfWaiting < 0) {
        cv_numberOfWaiting = 0;
      }
      if (0 == cv_numberOfWaiting) {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      repaintManager();
    }
  }

  /**
   * Listeners receive the "Font" property change fired by setSmallFont and setLargeFont; with no
   * frame the call is ignored.
   */
  public static void addPMPropertyListener(PropertyChangeListener li) {
    if (null != getFrame()) {
      getFrame().ivPropChangeSupport.addPropertyChangeListener(li);
    }
  }

  public static void removePMPropertyListener(PropertyChangeListener li) {
    if (null != getFrame()) {
      getFrame().ivPropChangeSupport.removePropertyChangeListener(li);
    }
  }

  public static Font getSelectedFont() {
    if (null != getFrame()) {
      return getFrame().ivSelectedFont;
    }
    else {
      return null;
    }
  }

  /**
   * Expands every saved PerfDesk set in the PerfDesk tree, then requests a repaint of the frame.
   */
  public static void expandPerfDeskFolders() {
    Vector savedPDSets = SavedPDSets.getSavedPDSets().getContained();
    for (int i = 0; i < savedPDSets.size(); i++) {
      SavedPDSet savedPDSet = (SavedPDSet) savedPDSets.elementAt(i);
      savedPDSet.expand();
    }
    PMFrame.repaintManager();
  }

  /**
   * Decided by reference identity: only the shared small font gives SMALLFONT, any other value,
   * null included, gives LARGEFONT; with no frame yet it answers SMALLFONT.
   */
  public static String getSelectedFontSize() {
    if (null != getFrame()) {
      return (cvSmallFont == getFrame().ivSelectedFont) ? SMALLFONT : LARGEFONT;
    }
    else {
      return SMALLFONT;
    }
  }

  /**
   * Falls back to LF_JAVA when no frame exists, which the View menu uses to preselect its radio
   * button.
   */
  public static String getSelectedLooknFeel() {
    if (null != getFrame()) {
      return getFrame().ivSelectedLooknFeel;
    }
    else {
      return LF_JAVA;
    }
  }

  public static OpenPDPane getOpenPDPane() {
    return cvOpenPDPane;
  }

  /**
   * Returns null and logs a warning when called before the frame is built.
   */
  public static SavedPDSets getSavedPDSets() {
    if (null != getFrame()) {
      return getFrame().cvSavedPDSets;
    }
    else {
      System.err.println(
          "warning: PMFrame.getFrame() == null in getSavedPDSets");
      return null;
    }
  }

  private void addPMObjectTree(JTree pmObjTree) {
    ivPMObjTreePane.addTree(pmObjTree);
  }

  /**
   * getRowCount() is reread on every pass, and each expansion adds rows below, so nested nodes are
   * reached and the whole tree ends up expanded.
   */
  public static void expandPMObjectTree() {
    for (int row = 0; row < cvPMObjTree.getRowCount(); row++) {
      cvPMObjTree.expandRow(row);
    }
  }

  /**
   * Collapses from the bottom row up so that collapsing a row never shifts the indices of rows
   * still to be visited.
   */
  public static void collapsePMObjectTree() {
    for (int row = cvPMObjTree.getRowCount() - 1; row >= 0; row--) {
      cvPMObjTree.collapseRow(row);
    }
  }

  /**
   * The first loop reads a row and then advances, so it stops one past the matching domain row;
   * names are compared case-insensitively by prefix, and the search gives up near the end of the
   * tree. For rows 0 domain A, 1 and 2 children, 3 domain B, searching A gives domStRow 1 and
   * domEnRow 4, so rows 3, 2 and 1 are collapsed.
   */
  public static void collapsePMObjectTree(RMFPMDomain domain) {
    TreePath selPath = null;
    PMObjectTreeNode aNode = null;
    PMObject pmObj = null;
    int row = 0;
    do {
      selPath = cvPMObjTree.getPathForRow(row);
      aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      pmObj = aNode.getPMObject();
      row++;
    }
    while (! (pmObj.getTypeString().equals("com.ibm.gpm.pm.RMFPMDomain") &&
              pmObj.toString().toUpperCase().startsWith(domain.getName().
        toUpperCase())) && row < cvPMObjTree.getRowCount() - 2);
    // done searching row for correct domain.getName()
    int domStRow = 0; // domain Start Row
    domStRow = row;
    // Scans forward from the row after the match until the next domain row has been read, leaving
    // row one past it.
    do {
      selPath = cvPMObjTree.getPathForRow(row);
      aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      pmObj = aNode.getPMObject();
      row++;
    }
    while (! (pmObj.getTypeString().equals("com.ibm.gpm.pm.RMFPMDomain")) &&
           row < cvPMObjTree.getRowCount());
    int domEnRow = 0; // domain End Row
    domEnRow = row;

    for (row = domEnRow - 1; row >= domStRow; row--) {
      cvPMObjTree.collapseRow(row);
    } // collapse the rows following the found domain, up to and including the next domain
  }

  /**
   * Expands every row and then collapses every row, so the tree rebuilds its rows and ends up
   * fully collapsed.
   */
  public static void refreshPMObjectTree() {
    int row;
    for (row = 0; row < cvPMObjTree.getRowCount(); row++) {
      cvPMObjTree.expandRow(row);
    }
    for (row = cvPMObjTree.getRowCount() - 1; row >= 0; row--) {
      cvPMObjTree.collapseRow(row);
    }
  }

  private void addPDTree(JTree pdTree) {
    cvPDTreePane.addTree(pdTree);
  }

  //Private Methods
  private void setSelectedFont(String fontSize) {
    // Any value other than SMALLFONT selects the large font; nothing is set when no frame exists
    // yet.
    if (null != getFrame()) {
      getFrame().ivSelectedFont = fontSize.equals(SMALLFONT) ? cvSmallFont :
          cvLargeFont;
    }
  }

  private void setSelectedLooknFeel(String lnf) {
    ivSelectedLooknFeel = lnf;
  }

  /**
   * The PerfDesk tree tab is added first, so it is the tab shown when the window opens; the
   * open-PerfDesks pane starts hidden under a centered title label.
   */
  private void createSplitPanes(PMLeftPane tabbedPane, PMRightPanel rightPanel) {
    ivPMObjTreePane = new PMTreePane(PMNLS.PMTREE_TITLE);
    cvPDTreePane = new PMTreePane(PMNLS.PDTREE_TITLE);

    cvLeftTabbedPane = tabbedPane;
    cvLeftTabbedPane.set();
    cvLeftTabbedPane.addTab(cvPDTreePane.getTitle(), cvPDTreePane);
    cvLeftTabbedPane.addTab(ivPMObjTreePane.getTitle(), ivPMObjTreePane);

    cvRightPanel = rightPanel;
    cvRightPanel.set();
    cvOpenPDPane = new OpenPDPane();
    cvOpenPDPane.setVisible(false);
    cvRightPanel.add(new JLabel(PMNLS.OPEN_PDS, SwingConstants.CENTER),
                     BorderLayout.NORTH);
    cvRightPanel.add(cvOpenPDPane, BorderLayout.CENTER);

    cvSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, cvLeftTabbedPane,
                                 cvRightPanel);
    cvSplitPane.setContinuousLayout(false);
    cvSplitPane.setOneTouchExpandable(true);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(cvSplitPane, BorderLayout.CENTER);
  }

  /**
   * Restores the tabbed pane and the right panel as the split pane's two sides when the left side
   * is missing or replaced; repaintManager calls this on every repaint request.
   */
  private static void correctSplitPane() {
    if (null != cvSplitPane) {
      if (null == cvSplitPane.getLeftComponent() ||
          cvSplitPane.getLeftComponent() != cvLeftTabbedPane) {
        cvSplitPane.removeAll();
        cvSplitPane.setLeftComponent(cvLeftTabbedPane);
        cvSplitPane.setRightComponent(cvRightPanel);
        cvSplitPane.setOneTouchExpandable(true);
      }
    }
  }

  /**
   * Points the tile listener at the desk's desktop pane and resizes that pane to d before tiling,
   * so the layout uses the new size.
   */
  public void tiledDataView(PerfDesk pd, Dimension d) {
     PMFrame.controlPerfDesk(pd);
     ivLP.setSize(d);
     tiledDataView();
  }

  /**
   * Orders internal frames roughly top to bottom and then left to right by their normal bounds.
   */
  class IntFrameComp
      implements Comparator {
    public IntFrameComp() {
      //Empty Constructor
    }

     /**
      * Frames at the same origin compare equal; r1 sorts first when its top lies above r2's top
      * plus a fifth of r2's height, for example r2 at y 100 with height 50 gives a cutoff of 110,
      * so r1 at y 105 comes first; otherwise x decides.
      */
     public int compare(Object f1, Object f2) {
      Rectangle r1 = ((JInternalFrame) f1).getNormalBounds();
      Rectangle r2 = ((JInternalFrame) f2).getNormalBounds();
      //	same position?
      if (r1.y == r2.y && r1.x == r2.x) {
        return 0;
      }
      if (r1.y < r2.y + 0.2 * r2.height) { //	almost at same height
        return -1;
      }
      if (r1.x < r2.x) {
        return -1;
      }
      return 1;
    }
   }

  /**
   * Tiles the open internal frames of ivLP into a grid filled column by column, each cell getting
   * width/cols by pos/rows pixels.
   */
  public void tiledDataView() {
     if (null == ivLP) {
       return;
     }
     final JInternalFrame[] allFrames = ivLP.getAllFrames();
     int count = allFrames.length;
     if (0 == count)    return;
    //	first, deiconize & deselect for count and order
    JInternalFrame f;
    // Every frame is restored, deselected and deiconified first; veto exceptions are ignored so
    // one refusing frame does not stop the others.
    for (int ii = 0; ii < count; ii++) {
      f = allFrames[ii];
      try {
        f.setMaximum(false);
        f.setSelected(false);
        f.setIcon(false);
      }
      catch (PropertyVetoException e) {
      }
    }
    // pos starts at the full pane height and drops to the top of the highest frame still
    // iconified, so tiled frames stay above the icons.
    Dimension size = ivLP.getSize();
    int pos = size.height;
    int icount = 0;
    for (int i = 0; i < count; i++) {
      f = allFrames[i];
      if (!f.isClosed() && f.isIcon()) {
        pos = Math.min(pos, f.getLocation().y);
        icount++;
      }
    }

    //	compute the matrix to use
    int rows = 0;
    int cols = 0;
    int nicount = count - icount;
    // Fewer than four frames are stacked in one column; otherwise the grid starts as floor(sqrt)
    // squared and grows by a row, then a column, as needed. For 5 frames: sqrt 2, 2x2 is too small
    // so 3 rows, 3x2 holds 5; for 10 frames: 3x3, then 4x3.
    if (4 > nicount) {
     rows = nicount;
      cols = 1;
    }
    else {
      int sqrt = (int) Math.sqrt(nicount);
      rows = sqrt;
      cols = sqrt;
      if (nicount > rows * cols) {
        rows++;
      }
      if (nicount > rows * cols) {
        cols++;
      }
    }

    //	now get boxes size
    int w = size.width / cols;
    int h = pos / rows;
    int x = 0;
    int y = 0;

    //	on total windows
    for (int i = 0; i < cols; i++) { //	next column
      boolean bumpx = false;
      // Frames are taken in array order, index i*rows+j, and the count bound stops the last column
      // early; closed or iconified frames are skipped without using a cell.
      for (int j = 0; j < rows && i * rows + j < count; j++) { //	next line
        f = allFrames[i * rows + j];
        if (!f.isClosed() && !f.isIcon()) { //	open and not iconified
          ivLP.getDesktopManager().resizeFrame(f, x, y, w, h);
          bumpx = true;
          y += h; //	on to next row/frame
        }
      } //	loop on rows
      // Moves to the next column only if this column placed at least one frame; y returns to the
      // top for every column.
      if (bumpx) {
        x += w;
      }
      y = 0;
    } //	loop on cols
  }

  public class TiledDataViewListener implements ActionListener {
    public TiledDataViewListener() {
      // Empty Constructor
    }

    /**
     * Called from controlPerfDesk to choose which desktop pane the next tile action lays out.
     */
    public void setDesktopPane(JDesktopPane c) {
      ivLP = c;
    }

    public void actionPerformed(ActionEvent ae) {
      tiledDataView();
    }
  }

  private void createPMObjectTree() {
    // the root of the PM resource tree is the only appl if there is exactly one,
    // otherwise it is the root of all appls
    boolean rootVisible = false;
    // In the prototype mode the LinPMAppl application is registered before PMRoot is built, so it
    // is among the applications PMRoot collects.
    if (PerfMon.isLinPrototype()) {
      PMApplSet.addAppl(new LinPMAppl());
      rootVisible = false;
    }
    PMRoot root = new PMRoot();
    ivPMObjRoot = null;
    Vector appls = root.getContained();
    // With exactly one application that application becomes the tree root, otherwise PMRoot does;
    // the root row is hidden in both cases.
    if (1 == appls.size()) {
      ivPMObjRoot = (PMObjRoot) appls.elementAt(0);
      ivOneAppl = (PMAppl) ivPMObjRoot;
    }
    else {
      ivPMObjRoot = root;
    }

    PMObjectTreeModel pmObjTreeModel = new PMObjectTreeModel(ivPMObjRoot. getNode());
    cvPMObjTree = new JTree(pmObjTreeModel);
    cvPMObjTree.setRootVisible(rootVisible);
    ivPMObjRoot.setTree(cvPMObjTree);
    cvPMObjTree.setCellRenderer(new PMObjectCellRenderer());
    // A row height of -1 makes the tree ask the cell renderer for each row's height, so rows
    // follow the selected font.
    cvPMObjTree.setRowHeight(-1);
    cvPMObjTree.setShowsRootHandles(true);
    cvPMObjTree.setSelectionModel(new DefaultTreeSelectionModel());
    // Single selection keeps getSelectedPMTreeObject to one node.
    cvPMObjTree.getSelectionModel().setSelectionMode(TreeSelectionModel.
        SINGLE_TREE_SELECTION);
    addPMObjectTree(cvPMObjTree);
    cvPMObjTree.addMouseListener(new PMML(this));
  }

  /**
   * Stores the saved sets statically, builds the tree on their node, registers the tree back with
   * them and expands them; createSplitPanes must have run so the tree can be added to its pane.
   */
  public void createPDTree(SavedPDSets savedPDSets) {
    cvSavedPDSets = savedPDSets;
    PDTreeModel pdTreeModel = new PDTreeModel(cvSavedPDSets.getNode());
    cvPDTree = new JTree(pdTreeModel);
    cvPDTree.setRootVisible(false);
    cvSavedPDSets.setTree(cvPDTree);
    cvSavedPDSets.expand();
    cvPDTree.setCellRenderer(new PDCellRenderer());
    cvPDTree.setRowHeight(-1);
    cvPDTree.setShowsRootHandles(true);
    addPDTree(cvPDTree);
    cvPDTree.addMouseListener(new PDML(this));
  }

  private void createPDControl() {
    ivPDControl = new PDControl();
    cvRightPanel.add(ivPDControl, BorderLayout.SOUTH);
  }

  private void createMenuBar() {
    // ivTDVL is created before ViewMenu, which attaches it to its tile item.
    ivTDVL = new TiledDataViewListener();
    cv_menuBar = new JMenuBar();
    JMenu mFile = new FileMenu();
    mFile.setMnemonic('F');
    JMenu mHelp = new JMenu(PMNLS.HELP);
    mHelp.setMnemonic('H');
    JMenuItem miProdI = new JMenuItem(PMNLS.PRODI);
    miProdI.setMnemonic('A');
    miProdI.addActionListener(new PIAL());
    JMenuItem miGHelp = new JMenuItem(PMNLS.GHELP);
    miGHelp.setMnemonic('G');
    miGHelp.addActionListener(new GHAL());
   mHelp.add(miGHelp);

   JMenuItem menuItem = new JMenuItem(PMNLS.TUTORIAL);      //Online tutorial
   menuItem.setMnemonic('T');
   menuItem.addActionListener(new TutorialListener());
   mHelp.add(menuItem);

   menuItem = new JMenuItem(PMNLS.LINUX_INTRO);              //Linux Performance Analysis
   menuItem.setMnemonic('I');
   menuItem.addActionListener(new LinuxIntroListener());
   mHelp.add(menuItem);

   menuItem = new JMenuItem(PMNLS.LINUX_REFERENCE);   //Linux Reference
   menuItem.setMnemonic('R');
   menuItem.addActionListener(new LinuxReferenceListener());
   mHelp.add(menuItem);

   mHelp.add(miProdI);
    JMenu mActions = new ActionsMenu();
    mActions.setMnemonic('A');
    JMenu mView = new ViewMenu(this);
    mView.setMnemonic('V');
    cv_menuBar.add(mFile);
    cv_menuBar.add(mActions);
    cv_menuBar.add(mView);
    cv_menuBar.add(mHelp);
    // This bar is kept in cv_menuBar so the critical-section methods can detach and restore it.
    setJMenuBar(cv_menuBar);
  }

  /**
   * Re-registers the tree with the saved sets and expands them again.
   */
  public void refreshPDTree() {
    cvSavedPDSets.setTree(cvPDTree);
    cvSavedPDSets.expand();
  }

  public static JTree getPDTree() {
    return cvPDTree;
  }

  /**
   * While a critical section is active the close is refused with a beep; otherwise a confirmation
   * dialog decides, and only the OK choice (return value 0) closes the desks, cleans up and exits
   * the VM with status 0.
   */
  public static void closePM() {

    if (isInCritical()) {
      PerfMon.beep();
      return;
    }

    if (0 == JOptionPane.showConfirmDialog(
        getFrame(), PMNLS.CLOSING_INFO, PerfMon.getTitle() + " " +
        PMNLS.Q_CLOSE, JOptionPane.OK_CANCEL_OPTION)) {
      selectPDTree();
      PerfDesk pds[] = PerfDeskSet.getPerfDesks();
      // Each close takes its desk out of PerfDeskSet, so the loop runs over the array. Only
      // PerfDesks that belong to a SavedPDSet are closed.
      for (int i = 0; i < pds.length; i++) {
        if (null != pds[i]) {
          SavedPDSet savedPDSet = (SavedPDSet) pds[i].getParent();
          if (null != savedPDSet) {
            pds[i].close();
          }
        }
      }
      // Cleanup PerfMon resources used
      try {
        PerfMon.cleanup();
      }
      catch (Exception e) {
        System.err.println("error in closing application");
        e.printStackTrace(System.err);
      }
      System.out.println(" ...PerfMon exit");

      System.out.flush();
      System.err.flush();

      System.exit(0);
    }
    else {
      return;
    }


  }

  /**
   * Returns null when nothing is selected or the selected node's object is not an instance of
   * pmObjClass.
   */
  private PMObject getSelectedTreeObject(JTree tree, Class pmObjClass) {
      TreePath path = tree.getSelectionPath();
      if (null != path) {
        PMObjectTreeNode node = (PMObjectTreeNode) path.getLastPathComponent();
        if (null != node) {
          PMObject pmObj = node.getPMObject();
          if (pmObjClass.isInstance(pmObj)) {
            return pmObj;
          }
        }
      }
      return null;
    }

  /**
   * Shows the wait cursor around the switch; the stored choice is updated only if the look and
   * feel loads, so a failure leaves the previous value and is just logged.
   */
  public void setLooknFeel(String lnf) {
    setCursorToWait();
    if (!PerfMon.getOSName().equals("OS/2")) {
      Locale.setDefault(PerfMon.getLocale());
    }
    try {
      UIManager.setLookAndFeel(lnf.equals(LF_JAVA) ?
                               UIManager.getCrossPlatformLookAndFeelClassName() :
                               UIManager.getSystemLookAndFeelClassName());
      // Re-applies the UI delegates of every component in the frame so the new look shows without
      // a restart.
      javax.swing.SwingUtilities.updateComponentTreeUI(cvPMFrame);
      ivSelectedLooknFeel = lnf;
    }
    catch (Exception exc) {
      System.err.println(
          "PMFrame.setLooknFeel ***error*** loading L&F: " +
          exc);
    }
    setCursorToDefault();
  }

  public static JTree getPMObjTree() {
    return cvPMObjTree;
  }

  /**
   * Does nothing if the small font is already selected; otherwise listeners get a "Font" change
   * from LARGEFONT to SMALLFONT and both trees are refreshed to pick up the new row heights.
   */
  public void setSmallFont() {
    if (ivSelectedFont != cvSmallFont) {
      Font oldFont = ivSelectedFont;
      ivSelectedFont = cvSmallFont;
      ivPropChangeSupport.firePropertyChange("Font", LARGEFONT, SMALLFONT);
      refreshTrees();
    }
  }

  /**
   * Mirror of setSmallFont: fires a change from SMALLFONT to LARGEFONT only when the font actually
   * changes.
   */
  public void setLargeFont() {
    if (ivSelectedFont != cvLargeFont) {
      Font oldFont = ivSelectedFont;
      ivSelectedFont = cvLargeFont;
      ivPropChangeSupport.firePropertyChange("Font", SMALLFONT, LARGEFONT);
      refreshTrees();
    }
  }

  /**
   * Each tree's expanded nodes are refreshed, then its pane is marked dirty and painted at once
   * rather than on a later repaint pass.
   */
  public void refreshTrees() {
    ivPMObjRoot.refreshExpanded();
    RepaintManager rm = RepaintManager.currentManager(ivPMObjTreePane);
    rm.markCompletelyDirty(ivPMObjTreePane);
    rm.paintDirtyRegions();

    cvSavedPDSets.refreshExpanded();
    rm = RepaintManager.currentManager(cvPDTreePane);
    rm.markCompletelyDirty(cvPDTreePane);
    rm.paintDirtyRegions();
  }

  class FiML implements MenuListener {
    public FiML() {
      //Empty Constructor
    }

    public void menuSelected(MenuEvent me) {
      enableFileMenu();
    }

    public void menuDeselected(MenuEvent me) {
      ;
    }

    public void menuCanceled(MenuEvent me) {
      ;
    }
  }

  /**
   * The new-PerfDesk item is disabled while a new PerfDesk already exists, and the tile item is
   * enabled only when at least one PerfDesk exists.
   */
  private void enableFileMenu() {
    //Reset the menu
    ivMINewPD.setEnabled( !PerfDeskSet.hasNewPerfDesk());
    ivMITDV.setEnabled(0 != PerfDeskSet.numberOfPerfDesks());
  }

  /**
   * Shows the product information in a plain dialog with the about icon.
   */
  class PIAL implements ActionListener {
    public PIAL() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      String prodI = PerfMon.getProductInfo();
      JOptionPane.showMessageDialog(PMFrame.this, prodI, PMNLS.PRODI, JOptionPane.PLAIN_MESSAGE, new ImageIcon("pmabout.gif"));
      repaintManager();
    }
  }

  /**
   * Opens the settings dialog used for the time-zone option.
   */
  class PRAL implements ActionListener {
    public PRAL() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      new PMSetDlg(PMFrame.this);
      repaintManager();
    }
  }

  /**
   * Opens the main help page; the same listener serves the Help menu item and the F1 key
   * registered in the constructor.
   */
  class GHAL implements ActionListener {
    public GHAL() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      PerfMon.showHelp("rmf.htm", "");

      repaintManager();
    }
  }

  /**
   * Each of these three listeners opens one PDF help file and then requests a repaint.
   */
  class TutorialListener implements ActionListener {
     public TutorialListener() {
     };

    public void actionPerformed(ActionEvent ae) {
       PerfMon.showPDFHelp("gpmtutor.pdf");
      repaintManager();
    }
   }

  class LinuxIntroListener implements ActionListener {
     public LinuxIntroListener() {
     };

    public void actionPerformed(ActionEvent ae) {
       PerfMon.showPDFHelp("perf_analysis.pdf");
      repaintManager();
    }
   }

  class LinuxReferenceListener implements ActionListener {
     public LinuxReferenceListener() {
     };

    public void actionPerformed(ActionEvent ae) {
       PerfMon.showPDFHelp("rmfpms.pdf");
      repaintManager();
    }
   }

  /**
   * Mouse handling for the resource tree; clicks outside any row are ignored because
   * getRowForLocation returns -1 there.
   */
  static class PMML extends MouseAdapter {

    private final PMFrame frame;
    PMML(PMFrame frame) {
      this.frame = frame;
    }

    public void mouseReleased(MouseEvent me) {
      JTree pmObjTree = (JTree) me.getSource();
      int row = pmObjTree.getRowForLocation(me.getX(), me.getY());
      if ( -1 == row) {
        return;
      }
      TreePath selPath = pmObjTree.getPathForLocation(me.getX(), me.getY());
      PMObjectTreeNode aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      PMObject pmObj = aNode.getPMObject();
      // PopupUtil decides on release whether the event is a popup trigger; the popup is shown on
      // the tree pane at the click point shifted by the pane's viewport origin.
      if (PopupUtil.isShowPopup(me)) {
        JPopupMenu popup = pmObj.getPopupMenu();
        if (null != popup) { // the pmObj in the PM Tree can have a popup menu
          popup.setInvoker(frame.ivPMObjTreePane.getPopupOwner());
          Point vpOrigin = frame.ivPMObjTreePane.getOrigin();
          PopupUtil.showPopup(frame.ivPMObjTreePane, popup, me.getX()-vpOrigin.x, me.getY() - vpOrigin.y);
        }
      }
      repaintManager();
    }

    public void mousePressed(MouseEvent me) {
      JTree pmObjTree = (JTree) me.getSource();
      int row = pmObjTree.getRowForLocation(me.getX(), me.getY());
      if ( -1 == row) {
        return;
      }
      TreePath selPath = pmObjTree.getPathForLocation(me.getX(), me.getY());
      PMObjectTreeNode aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      PMObject pmObj = aNode.getPMObject();
      // A press can trigger the default action, the select action, or both, as PopupUtil
      // classifies the event.
      if (PopupUtil.isDefault(me)) {
        pmObj.defaultAction();
      }
      if (PopupUtil.isSelect(me)) {
        pmObj.performSelected();
      }
      repaintManager();
    }
  }

  /**
   * Mouse handling for the PerfDesk tree, the same as PMML except that every press on a row first
   * calls select() on the node's object.
   */
  static class PDML extends MouseAdapter {

    private final PMFrame frame;
    PDML(PMFrame frame) {
      this.frame = frame;
    }

    public void mouseReleased(MouseEvent me) {
      JTree pdTree = (JTree) me.getSource();
      int row = pdTree.getRowForLocation(me.getX(), me.getY());
      if ( -1 == row) {
        return;
      }
      TreePath selPath = pdTree.getPathForLocation(me.getX(), me.getY());
      PMObjectTreeNode aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      PMObject pmObj = aNode.getPMObject();
      if (PopupUtil.isShowPopup(me)) {
        JPopupMenu popup = pmObj.getPopupMenu();
        if (null != popup) { // the pmObj in the PD Tree can have a popup menu
          popup.setInvoker(cvPDTreePane.getPopupOwner());
          Point vpOrigin = cvPDTreePane.getOrigin();
          PopupUtil.showPopup(cvPDTreePane, popup,me.getX()-vpOrigin.x,me.getY()-vpOrigin.y);
        }
      }
      repaintManager();
    }

    public void mousePressed(MouseEvent me) {
      JTree pdTree = (JTree) me.getSource();
      int row = pdTree.getRowForLocation(me.getX(), me.getY());
      if ( -1 == row) {
        return;
      }
      TreePath selPath = pdTree.getPathForLocation(me.getX(), me.getY());
      PMObjectTreeNode aNode = (PMObjectTreeNode) selPath.getLastPathComponent();
      PMObject pmObj = aNode.getPMObject();
      pmObj.select();
      if (PopupUtil.isDefault(me)) {
        pmObj.defaultAction();
      }

      if (PopupUtil.isSelect(me)) {
        pmObj.performSelected();
      }
      repaintManager();
    }
  }

  /**
   * Applies the stored bounds; open() calls it before pack() and show().
   */
  public void set() {
    setBounds(ivFrameBounds);
  }

  /**
   * Treats the frame as maximized when it is at least as wide as the screen; height is not
   * checked.
   */
  public static boolean isMaximized() {
    if (null != getFrame()) {
      return PerfMon.getScreenSize().width <= getFrame().getSize().width;
    }
    else {
      return false;
    }
  }

  /**
   * Saves the current window bounds into ivFrameBounds so they can be written out as the "[FRAME]"
   * subsection.
   */
  public void updateProperties() {
    ivFrameBounds.setBounds(getBounds());
  }

  /**
   * Repairs the split pane if needed, then marks the whole content pane dirty; many listeners call
   * this after their action.
   */
  public static void repaintManager() {
    correctSplitPane();
    if (null != cvPMFrame) {
       RepaintManager.currentManager((JComponent) cvPMFrame.getContentPane()).
           markCompletelyDirty((JComponent) cvPMFrame.getContentPane());
    }
  }

  /**
   * The frame keeps no attribute-value pairs of its own: these three methods log the request and
   * report failure or null.
   */
  public boolean addAVAItem(String attribute, String value) {
    System.err.println(this +
                       ".addAVAItem() ***error*** " +
                       attribute + "=" + value);
    return false;
  }

  public boolean setAVA(String attribute, String value) {
    System.err.println(this +
                       ".addAVAItem() ***error*** " +
                       attribute + "=" + value);
    return false;
  }

  public String getAVA(String attribute) {
    System.err.println(this + ".addAVAItem() ***error*** " + attribute);
    return null;
  }

  /**
   * Only the "[FRAME]" subsection exists; it maps to ivFrameBounds, and any other id gives null.
   */
  public PMSectionOwner createSubSectionOwner(String subSectionId) {
    if (subSectionId.equals("[FRAME]")) {
      return ivFrameBounds;
    }
    else {
      return null;
    }
  }

  /**
   * Reports one owner for "[FRAME]" and zero, with a log line, for any other id.
   */
  public int numberOfSubSectionOwners(String subSectionId) {
    if (subSectionId.equals("[FRAME]")) {
      return 1;
    }
    else {
      System.err.println(this + ".numberOfSubSectioOwners() none for " +
                         subSectionId);
      return 0;
    }
  }

  /**
   * Index 0 of "[FRAME]" is the only valid position.
   */
  public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId) {
    if (subSectionId.equals("[FRAME]") && 0 == index) {
      return ivFrameBounds;
    }
    else {
      return null;
    }
  }

  //Inner Classes
  public static class ViewMenu extends JMenu {
    private final PMFrame frame;

    public ViewMenu(PMFrame frame) {
      super(PMNLS.VIEW);
      this.frame = frame;
      // Java look and feel
      boolean lnf = getSelectedLooknFeel().equals(LF_JAVA);
      JRadioButtonMenuItem radioItem = new JRadioButtonMenuItem(PMNLS.JLF, lnf);
      radioItem.setMnemonic('J');
      radioItem.addActionListener( frame.new JavaLFListener());
      add(radioItem);
      ButtonGroup lookAndFeel = new ButtonGroup();
      lookAndFeel.add(radioItem);

      // System look and feel
      radioItem = new JRadioButtonMenuItem(PMNLS.SLF, !lnf);
      radioItem.setMnemonic('y');
      radioItem.addActionListener( frame.new SystemLFListener());
      add(radioItem);
      lookAndFeel.add(radioItem);

      addSeparator();

      // Small Font
      ButtonGroup fontSize = new ButtonGroup();
      boolean small = getSelectedFontSize().equals(SMALLFONT);
      radioItem = new JRadioButtonMenuItem(PMNLS.SMALL_FONTS, small);
      radioItem.setMnemonic('m');
      radioItem.addActionListener( frame.new SmallFontListener());
      add(radioItem);
      fontSize.add(radioItem);

      // Large Font
      radioItem = new JRadioButtonMenuItem(PMNLS.LARGE_FONTS, !small);
      radioItem.setMnemonic('o');
      radioItem.addActionListener( frame.new LargeFontListener());
      add(radioItem);
      fontSize.add(radioItem);

      addSeparator();

      JMenuItem item4 = new JMenuItem(PMNLS.TDV);
      item4.setMnemonic('T');
      // Shares the frame's tile listener, so the frame must have created ivTDVL before this menu
      // is built.
      item4.addActionListener(frame.ivTDVL);
      add(item4);

      // Options submenu
      JMenu submenu = new JMenu(PMNLS.OPTIONS);
      item4 = new JMenuItem(PMNLS.SET_TZ);
      item4.setMnemonic('z');
      item4.addActionListener( frame.new PRAL());
      submenu.add(item4);
      item4 = new JMenuItem(PMNLS.HELP_BROWSER);
      item4.setMnemonic('B');
      item4.addActionListener(frame.new ChooseHelpBrowserListener());
      submenu.add(item4);


      add(submenu);

    }

  }

  /**
   * Switches to the system look and feel and requests a repaint.
   */
  class SystemLFListener implements ActionListener {
    public SystemLFListener() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      setLooknFeel(LF_SYSTEM);
      repaintManager();
    }
  }

  /**
   * Starts the message browser and requests a repaint.
   */
  class MessageBrowserListener
      implements ActionListener {

    public MessageBrowserListener() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      PerfMon.startMsgBrowser();
      repaintManager();
    }
  }

  /**
   * Opens the dialog for choosing the help browser, owned by the main frame.
   */
  class ChooseHelpBrowserListener implements ActionListener {
    public ChooseHelpBrowserListener() {
    }

    public void actionPerformed(ActionEvent e) {
      ChooseHelpBrowser choose = new ChooseHelpBrowser(cvPMFrame);
      repaintManager();
    }
  }

  /**
   * Switches to the cross-platform look and feel and requests a repaint.
   */
  class JavaLFListener implements ActionListener {
    public JavaLFListener() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      setLooknFeel(LF_JAVA);
      repaintManager();
    }
  }

  /**
   * Both font listeners change the font through the frame and then request a repaint of the frame.
   */
  class LargeFontListener implements ActionListener {
    public LargeFontListener() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      setLargeFont();
      repaintManager();
    }
  }

  class SmallFontListener implements ActionListener {
    public SmallFontListener() {
      //Empty Constructor
    }

    public void actionPerformed(ActionEvent ae) {
      setSmallFont();
      repaintManager();
    }
  }

}
