/*
 * Shows a modal dialog that plots a set of series and lets the user confirm, cancel, print or save
 * them. The constructor builds a Plot and a PlotControl over the same legends, series and
 * selection array, lays them out above a button row, and then blocks in show() until the dialog is
 * disposed. Afterwards the caller reads the outcome through isOk and through the range and
 * value-name getters, which forward to the PlotControl. Saving writes either one spreadsheet file
 * or one file per selected series, depending on the flags.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PlotDlg extends JDialog
{
  /* class dialog for plotting feature */
  private static final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

  /**
   * Bit flags combined in the flags argument. For example, 5 (ISSAVE|ISWK1) gives a Save button
   * that writes a .wk1 file, while 0 gives an OK button and plots every series.
   */
  public static final int ISSAVE = 1;           // save series data
  public static final int ISLIST = 2;           // list of series (list occasions)
  public static final int ISWK1  = 4;           // save series as *.wk1 file

  /**
   * Initial file name patterns placed in the file dialog; the ISWK1 flag picks which one.
   */
  private static final String WK1_FILESPEC = "*.wk1";
  private static final String SER_FILESPEC = "*.ser";

  private JFrame ivFrame;

  private JButton ivBOk;
  private JButton ivBCancel;
  private JButton ivBHelp;
  private JButton ivBSave;
  private JButton ivBPrint;

  // parameters
  private Vector ivLegends; // series legends
  private Vector ivSeries;  // series data
  private int ivFlags;      // more specific information

  private Plot ivPlot;
  private PlotControl ivPlotControl;

  /** ivState is
   <ul>
   <li>1 : OK</li>
   <li>2 : cancelled</li>
   </ul>**/
  private int ivState;

  private boolean[] ivPlotSeries; // selected plots
  /**
   * Static, so the last directory saved to is shared by every PlotDlg in the process and is
   * offered on the next save.
   */
  private static String cvCurrentDir = PerfMon.getPrivatePath();


  public PlotDlg(JFrame frame, Vector legends, Vector series, int flags)
  {
    // use modal dialog
    super(frame, ((0 != (flags & ISSAVE)) ? PMNLS.T_SAVE : PMNLS.T_PLOT1) + " " + PMNLS.T_PLOT2, true);
    getContentPane().setLayout(new BorderLayout());

    // save parameters
    ivFrame = frame;

    // default returncode
    ivState = ItemState.ST_OK;

    // save parameters
    ivLegends = legends;
    ivSeries = series;
    ivFlags = flags;

    // One entry per series, true when that series is drawn and saved. This same array instance
    // goes to Plot and PlotControl and is returned by getSeriesSelected.
    ivPlotSeries = new boolean[series.size()];
    // if not list report then plot always all series, else only one
    if (0 == (ivFlags & ISLIST))
    {
      for (int i=0; i<ivSeries.size(); i++)
         ivPlotSeries[i] = true;
    }
    else
    {
       // List mode starts with only the first series selected.
       ivPlotSeries[0] = true;
    }

    // Both components receive the list-mode flag and the shared selection array; the control also
    // gets the Plot itself.
    ivPlot = new Plot(ivLegends, ivSeries, 0 != (ivFlags & ISLIST), ivPlotSeries, this);
    ivPlotControl = new PlotControl(ivLegends, ivSeries, 0 != (ivFlags & ISLIST), ivPlotSeries, ivPlot);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new FlowLayout() );

    // Buttons
    ActionListener okListener = null;
    // okListener keeps whichever of the Save or OK listeners is created, so the Enter key
    // registered below triggers the same action as that button.
    if (0 != (ivFlags & ISSAVE))
    {
      ivBSave = new JButton(PMNLS.SAVE);
      ivBSave.setMnemonic('S');
      ivBSave.addActionListener(okListener = new LBSave());
      buttonPanel.add(ivBSave);
    }
    else
    {
      ivBOk = new JButton(PMNLS.OK);
      ivBOk.addActionListener(okListener = new LBOk());
      buttonPanel.add(ivBOk);
      ivBOk.requestFocus();
    }

    ivBPrint = new JButton(PMNLS.PRINT);
    ivBPrint.setMnemonic('P');
    ivBPrint.addActionListener(new LBPrint());
    buttonPanel.add(ivBPrint);

    ivBCancel = new JButton(PMNLS.CANCEL);
    ivBCancel.setMnemonic('C');
    ivBCancel.addActionListener(new LBCancel());
    buttonPanel.add(ivBCancel);

    ivBHelp = new JButton(PMNLS.HELP);
    ivBHelp.setMnemonic('H');
    ivBHelp.addActionListener(new LBHelp());
    buttonPanel.add(ivBHelp);

    JPanel ctlPanel = new JPanel();
    ctlPanel.setLayout( new BorderLayout() );
    ctlPanel.add(ivPlotControl, BorderLayout.NORTH);
    ctlPanel.add(buttonPanel, BorderLayout.SOUTH);

    // Layout
    getContentPane().add(ivPlot, BorderLayout.CENTER);
    getContentPane().add(ctlPanel, BorderLayout.SOUTH);

    ivPlot.init(); // init resize plot
    // adjust dialog
    pack();
    // Width adds 10 pixels to the packed width. Height is the control panel's packed height plus
    // 200, so the plot gets what is left of those 200 pixels after the frame decorations.
    setSize(getSize().width+10,
            ctlPanel.getSize().height + 200);

    PerfMon.adjustDialog(frame, this, 200, -100);

    addWindowListener(new WLD(this));
    // Exactly one of ivBOk and ivBSave is non-null, so this picks the confirm button made above.
    getRootPane().setDefaultButton( (null != ivBOk) ? ivBOk : ivBSave);
    getRootPane().registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    // Go!
    show();
  }

  /**
   * True unless Cancel was pressed. Closing the window through its frame leaves ivState at ST_OK.
   */
  public boolean isOk()
  {
    return (ItemState.ST_OK == ivState);
  }

  /**
   * The range and value names come from the PlotControl's current settings. They reflect the
   * user's choices once the modal show() in the constructor has returned.
   */
  public int getFromIndex()
  {
    return ivPlotControl.getFromIndex();
  }

  public int getToIndex()
  {
    return ivPlotControl.getToIndex();
  }

  public Vector getValueNames()
  {
    return ivPlotControl.getValueNames();
  }

  /**
   * Returns the live shared array, not a copy.
   */
  public boolean[] getSeriesSelected()
  {
    return ivPlotSeries;
  }

  private void handleOk()
  {
    dispose();
  }

  /**
   * Only reachable in save mode, because LBSave is attached only when ivBSave exists. The other
   * buttons are disabled while the file dialog is up and are re-enabled whether the user saves or
   * cancels.
   */
  private void handleSave()
  {
    // disable buttons while dialog is open
    ivBSave.setEnabled(false);
    ivBCancel.setEnabled(false);
    ivBPrint.setEnabled(false);
    ivBHelp.setEnabled(false);
    FileDialog fd = new FileDialog(ivFrame, PerfMon.getTitle() + " " + PMNLS.T_SAVE, FileDialog.SAVE);
    if (0 != (ivFlags & ISWK1))
    {
      fd.setFile(WK1_FILESPEC);
    }
    else
    {
      fd.setFile(SER_FILESPEC);
    }
    fd.setDirectory(cvCurrentDir);
    fd.show();
    // getFile returns null when the user cancels the file dialog; in that case nothing is written
    // and the stored directory is kept.
    if (null != fd.getFile()) // not cancelled
    {
      setTitle(PMNLS.T_SAVE + PMNLS.T_WAIT);
      String strPath = StrUtil.fixPath(fd.getDirectory());
      String fileName = strPath + fd.getFile();
      if (0 != (ivFlags & ISWK1))
      {
        // The spreadsheet writer gets the selected range with its end reduced by one, along with
        // the list flag, the value names and the selection array.
        new SeriesL123File(fileName, ivLegends, ivSeries,
                           getFromIndex(), getToIndex() - 1,
                           0 != (ivFlags & ISLIST), getValueNames(), ivPlotSeries);
      }
      else
      {
        saveSeries(fileName);
      }
      // Stored only after a confirmed choice, so a cancelled dialog keeps the previous directory.
      cvCurrentDir = fd.getDirectory(); // keep directory for next occasion
      setTitle(PMNLS.T_PLOT1 + ((0 != (ivFlags & ISSAVE)) ? ("/" + PMNLS.T_SAVE) : "") + PMNLS.T_PLOT2);
    }
    // reenable dialog buttons
    ivBSave.setEnabled(true);
    ivBCancel.setEnabled(true);
    ivBHelp.setEnabled(true);
    ivBPrint.setEnabled(true);
  }

  /**
   * Splits at the first '.' of the file name part of the path, not of a directory. E.g. "run.1.ser"
   * gives base "run" and extension ".1.ser".
   */
  private void saveSeries(String fileName)
  {
    // build filenames from standard filename
    String fName = fileName;
    String fExt = "";
    int index = fileName.indexOf(".", Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
    if (-1 != index)
    {
      fName = fileName.substring(0,index);
      fExt = fileName.substring(index);
    }
    int numSeries = ivSeries.size();
    // Outside list mode, the series position is appended to the base name. Saving as "run.ser"
    // with series 0 and 2 selected writes run0.ser and run2.ser, and a name with no dot such as
    // "run" gives run0 and run2. In list mode the name is used unchanged for each selected series.
    for (int i=0; i<numSeries; i++)
    {
      if (true == ivPlotSeries[i]) // for list report: write only series shown
      {
        Series ser = (Series) ivSeries.elementAt(i);
        ser.toFile(fName + ((0 != (ivFlags & ISLIST)) ? "" : ("" + i))
                   + fExt, (String) ivLegends.elementAt(i));
      }
    }
  }




  /**
   * These inner listener classes route button presses to the dialog's handlers; LBSave and LBOk
   * are also bound to Enter in the constructor.
   */
  class LBSave implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      handleSave();
    }
  }

  class LBOk implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      handleOk();
    }
  }

  class LBPrint implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      ivPlot.print();
    }
  }

  /**
   * Cancel is the only path that sets ST_CANCEL. It then disposes the dialog and asks the main
   * frame to repaint.
   */
  class LBCancel implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      ivState = ItemState.ST_CANCEL;
      dispose();
      PMFrame.repaintManager();
    }
  }

  class LBHelp implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      PerfMon.showHelp("rmf.htm", "pm_plotdlg");
    }
  }

  /**
   * Static nested listener that holds its dialog explicitly. Closing the window disposes it
   * without touching ivState, and opening it moves focus to whichever confirm button exists.
   */
  static class WLD extends WindowAdapter
  {
    private final PlotDlg dialog;
    WLD(PlotDlg dialog)
    {
      this.dialog = dialog;
    }
    public void windowClosing(WindowEvent we)
    {
      dialog.dispose();
    }

    public void windowOpened(WindowEvent we)
    {
      if (null != dialog.ivBOk)
      {
        dialog.ivBOk.requestFocus();
      }
      else
      {
        dialog.ivBSave.requestFocus();
      }
    }
  }
}
