package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.ChangeTextDlg;
import com.ibm.gpm.GuiJobs;
import com.ibm.gpm.Chart;
import com.ibm.gpm.DataView;
import com.ibm.gpm.PMApplSet;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfDesk;
import com.ibm.gpm.PerfDeskSet;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.SampleSpec;
import com.ibm.gpm.SavePDDlg;
import com.ibm.gpm.SavedPDSets;
import com.ibm.gpm.SysplexJobsTest;
import com.ibm.gpm.TimeSeries;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PerfDesks in their folders, from the program's start as a user works them. The program finds
 * its folders relative to the current directory, so each job starts it (PerfMon.main) in a JVM of
 * its own whose working folder is a temp copy of run/ with the sysplex SIM on the simulator and
 * the folder "Mine" holding the desks; Job then clicks menus, toolbar and tree entries there and
 * answers the dialogs. Needs a display.
 */
class PerfDeskJobsTest
{
  @TempDir
  Path dir;

  private static final String VAR_SPACE =
      "   [VAR_SPACE]\n      {\n      [VAR_ISTRING]\n         DESCR=\"Sysplex name\"\n"
    + "         NAME=~RMF_DOMID\n      }\n";

  private static String desk(String desc, String proxyId, String varSpace)
  {
    return "[PERFDESK]\n   DESC=\"" + desc + "\"\n   STARTUP=N\n   {\n   [DATAVIEW]\n"
         + "      DESC=\"CPU View\"\n      XAXIS=V\n      CONT_ONFULL=N\n      BUFSIZE=500\n"
         + "      AUTOSCALE=Y\n      {\n      [SERIES]\n         CATEGORY=RMF\n"
         + "         CNTTYPE=RMF#0170\n         DESC=\"AQT1,Image - Value 0170, 70 to 100 \"\n"
         + "         FULLRESNAME=,AQT1,MVS_IMAGE\n         PROXYID="
         + proxyId + "\n         COLOR=-16776961\n         {\n         [COUNTER_TYPE_INFO]\n"
         + "            FILTER=ORD=VD;HI=20;\n            WSCOPE_TYPE=G\n         }\n      }\n"
         + varSpace + "   }\n";
  }

  private Path workingFolder(String desk) throws Exception
  {
    Files.createDirectories(dir.resolve("private"));
    Files.copy(Paths.get("run/private/pm.ini"), dir.resolve("private/pm.ini"));
    Files.copy(Paths.get("run/simulated.xml"), dir.resolve("simulated.xml"));
    Files.copy(Paths.get("run/rmfmetrics.ml"), dir.resolve("rmfmetrics.ml"));
    Files.write(dir.resolve("private/rmf.ini"),
                ("[RMF]\n   {\n   [DOMAIN]\n      NAME=\"SIM\"\n      HOST=_test\n      USERID=user\n"
               + "      TCP_PORT=8801\n      XML_PORT=8803\n      USE_XML=YES\n      COMTO=180\n"
               + "      TIMEZONE=UTC\n      SINGLE_LOGON=FALSE\n   }\n").getBytes());
    Files.createDirectories(dir.resolve("$pds1"));
    Files.write(dir.resolve("$pds1/$pds.pds"), "Mine\n".getBytes());
    return Files.write(dir.resolve("$pds1/$pdk1.po"), desk.getBytes());
  }

  /** Runs the job in a program started in the working folder; it must end with exit code 0. */
  private void run(String job) throws Exception
  {
    GuiJobs.run(dir, Job.class, job);
  }

  @Test
  void savedDeskComesBackWithItsDataViewAndAsksNothingWhenOnlyStarted() throws Exception
  {
    workingFolder(desk("Generic", "~RMF_DOMID", VAR_SPACE));
    run("save");
  }

  @Test
  void anOpenDeskIsNotDeleted() throws Exception
  {
    Path file = workingFolder(desk("Desk 2", "SIM", ""));
    run("delete");
    assertTrue(Files.exists(file));
  }

  @Test
  void exitAsksForEachChangedDeskAndAutostartDeskStartsAtTheNextStart() throws Exception
  {
    Path file = workingFolder(desk("Desk 3", "SIM", ""));
    Files.write(dir.resolve("$pds1/$pdk2.po"), desk("Desk 4", "SIM", "").getBytes());
    long before = Files.getLastModifiedTime(dir.resolve("private/pm.ini")).toMillis();
    run("autostart");
    // Desk 3 not saved at the exit, Desk 4 saved under its new description
    String desk3 = new String(Files.readAllBytes(file));
    assertTrue(desk3.contains("\n   DESC=\"Desk 3\"\n   STARTUP=Y\n"), desk3);
    assertEquals(1, dir.resolve("$pds1").toFile().list((d, n) -> {
      try { return new String(Files.readAllBytes(d.toPath().resolve(n))).contains("DESC=\"Desk 4 B\""); }
      catch (Exception e) { return false; }
    }).length);
    assertTrue(before < Files.getLastModifiedTime(dir.resolve("private/pm.ini")).toMillis());
    run("started");
  }

  @Test
  void savedSysplexSeriesComesBackOnTheSameResource() throws Exception
  {
    workingFolder(desk("Desk 0", "SIM", ""));
    run("sysplex");
    assertEquals(1, dir.resolve("$pds1").toFile().list((d, n) -> {
      try { return new String(Files.readAllBytes(d.toPath().resolve(n))).contains("\n         FULLRESNAME=,LOCAL1,SYSPLEX\n"); }
      catch (Exception e) { return false; }
    }).length);
  }

  /** The user's side, in the started program. */
  public static class Job extends GuiJobs
  {
    /** The showing dialog of the class that holds a component of the type. */
    static <D extends JDialog> D dialog(Class<D> type, Class<? extends Component> with) throws Exception
    {
      return shown(type, d -> null != find(d, with, null));
    }

    /** Answers the showing message, question or input that has this text. */
    static void answer(Object message, Object value, Object input) throws Exception
    {
      JOptionPane pane = find(shown(JDialog.class, d -> null != find(d, JOptionPane.class, null)
                                    && message.equals(find(d, JOptionPane.class, null).getMessage())),
                              JOptionPane.class, null);
      onEDT(() -> {
        if (null != input) pane.setInputValue(input);
        pane.setValue(value);
      });
    }

    static AbstractButton toolbar(String text)
    {
      return find(PMFrame.getFrame().getContentPane(), AbstractButton.class, text);
    }

    /** Double click on the desk in the PerfDesks tree. */
    static PerfDesk open(String folder, String desk) throws Exception
    {
      onEDT(() -> {
        for (Object pd : SavedPDSets.getSavedPDSets().getSavedPDSetbyName(folder).getContained().toArray())
          if (desk.equals(((PerfDesk) pd).getDescription()))
            ((PerfDesk) pd).defaultAction();
      });
      waitFor(() -> null != PerfDeskSet.perfDeskFromText(desk));
      return PerfDeskSet.perfDeskFromText(desk);
    }

    static void logon() throws Exception
    {
      LogonDlg logon = dialog(LogonDlg.class, JPasswordField.class);
      onEDT(() -> find(logon, JPasswordField.class, null).setText("pw"));
      click(find(logon, AbstractButton.class, PMNLS.OK));
    }

    static boolean sampled(PerfDesk pd)
    {
      Chart chart = pd.getDataViewAt(0).getChart();
      return 0 != chart.getNumSeries() && 0 < chart.getSeriesAt(0).getDoubleValueAt(0);
    }

    static void save() throws Exception
    {
      open("Mine", "Generic");
      // toolbar Save: a new folder from SavePDDlg, the desk saved there under a new name
      click(toolbar(PMNLS.SAVE));
      SavePDDlg save = dialog(SavePDDlg.class, JList.class);
      click(find(save, AbstractButton.class, "Create folder..."));
      answer(PMNLS.PROMPT_PDSNAME, JOptionPane.OK_OPTION, "Jobs");
      waitFor(() -> "Jobs".equals(String.valueOf(find(save, JList.class, null).getSelectedValue())));
      File jobs = new File(SavedPDSets.getSavedPDSets().getSavedPDSetbyName("Jobs").getDirectory());
      onEDT(() -> find(save, JTextField.class, null).setText("Desk 1"));
      click(find(save, AbstractButton.class, PMNLS.SAVE));
      waitFor(() -> 1 == jobs.list((d, n) -> n.endsWith(".po")).length);
      onEDT(() -> { });   // the save ends in the same event
      String written = new String(Files.readAllBytes(jobs.listFiles((d, n) -> n.endsWith(".po"))[0].toPath()));
      assertTrue(written.contains("DESC=\"Desk 1\"") && written.contains("PROXYID=~RMF_DOMID")
                 && written.contains("[VAR_ISTRING]\n         DESCR=\"Sysplex name\"\n         NAME=~RMF_DOMID\n"),
                 written);

      // saved, so Close asks nothing; File > Open > PerfDesk brings it back
      click(toolbar(PMNLS.CLOSE));
      waitFor(() -> 0 == PerfDeskSet.numberOfPerfDesks());
      click(menu(PMNLS.FILE, PMNLS.B_OPEN, PMNLS.PERFD));
      JDialog select = dialog(JDialog.class, JComboBox.class);
      onEDT(() -> {
        find(select, JComboBox.class, null).setSelectedItem("Desk 1");
        find(select, JOptionPane.class, null).setValue(JOptionPane.OK_OPTION);
      });
      waitFor(() -> null != PerfDeskSet.perfDeskFromText("Desk 1"));
      onEDT(() -> { });   // the open ends in the same event
      PerfDesk back = PerfDeskSet.perfDeskFromText("Desk 1");
      assertEquals(1, back.numberOfDataViews());
      DataView dv = back.getDataViewAt(0);
      assertEquals("CPU View V N 500 Y", dv.getDescription() + " " + dv.getAVA("XAXIS") + " "
                   + dv.getAVA("CONT_ONFULL") + " " + dv.getAVA("BUFSIZE") + " " + dv.getAVA("AUTOSCALE"));
      assertEquals(1, dv.numberOfSampleSpecs());
      SampleSpec spec = dv.getSampleSpecAt(0);
      assertEquals("~RMF_DOMID ff0000ff 8d0170", spec.getSamplerId() + " "
                   + Integer.toHexString(spec.getColor().getRGB()) + " "
                   + Integer.toHexString(spec.getMetric().metricId()));

      // toolbar Start logs on to the sysplex that ~RMF_DOMID now names: no change to save
      assertFalse(back.changed());
      click(toolbar(PMNLS.START));
      logon();
      waitFor(() -> sampled(back));
      assertEquals("SIM", back.getVarSpace().getResolved("~RMF_DOMID"));
      assertFalse(back.changed());
    }

    static void delete() throws Exception
    {
      PerfDesk pd = open("Mine", "Desk 2");
      click(menu(PMNLS.FILE, PMNLS.DELETE, PMNLS.PERFD));
      JDialog select = dialog(JDialog.class, JComboBox.class);
      onEDT(() -> find(select, JOptionPane.class, null).setValue(JOptionPane.OK_OPTION));
      answer(PMNLS.DELETE_OPEN_PD, JOptionPane.OK_OPTION, null);
      assertTrue(pd.isOpen());
    }

    /** The desk's "Change Description..." */
    static void describe(PerfDesk pd, String text) throws Exception
    {
      SwingUtilities.invokeLater(pd::change);
      ChangeTextDlg change = dialog(ChangeTextDlg.class, JTextField.class);
      onEDT(() -> find(change, JTextField.class, null).setText(text));
      click(find(change, AbstractButton.class, PMNLS.OK));
      waitFor(() -> text.equals(pd.getDescription()));
    }

    static String saveChanges(String desk)
    {
      return PMNLS.SAVECHANGES + " " + PMNLS.PD + " '" + desk + "'";
    }

    static void autostart() throws Exception
    {
      PerfDesk pd = open("Mine", "Desk 3");
      click(toolbar(PMNLS.AUTOSTART));
      waitFor(() -> pd.isAutostartPD());
      // Change Description closed by the window's close button keeps the description
      SwingUtilities.invokeLater(pd::change);
      ChangeTextDlg change = dialog(ChangeTextDlg.class, JTextField.class);
      onEDT(() -> {
        find(change, JTextField.class, null).setText("Desk 3 X");
        change.dispatchEvent(new WindowEvent(change, WindowEvent.WINDOW_CLOSING));
      });
      waitFor(() -> !change.isShowing());
      onEDT(() -> { });
      assertEquals("Desk 3", pd.getDescription());
      describe(pd, "Desk 3 A");
      describe(open("Mine", "Desk 4"), "Desk 4 B");
      // File > Exit asks for each changed desk: no for the first, yes for the second
      click(menu(PMNLS.FILE, PMNLS.EXIT));
      answer(PMNLS.CLOSING_INFO, JOptionPane.OK_OPTION, null);
      answer(saveChanges("Desk 3 A"), JOptionPane.NO_OPTION, null);
      answer(saveChanges("Desk 4 B"), JOptionPane.YES_OPTION, null);
      SavePDDlg save = dialog(SavePDDlg.class, JList.class);
      click(find(save, AbstractButton.class, PMNLS.SAVE));
      answer(PMNLS.REPLACE + " " + PMNLS.PD + " 'Desk 4 B'", JOptionPane.YES_OPTION, null);
      Thread.sleep(30000);
      fail("the program did not end");
    }

    static void started() throws Exception
    {
      // opened at the start; starting it logs on to the sysplex
      logon();
      waitFor(() -> null != PerfDeskSet.perfDeskFromText("Desk 3"));
      PerfDesk pd = PerfDeskSet.perfDeskFromText("Desk 3");
      assertTrue(pd.isOpen() && pd.isAutostartPD());
      waitFor(() -> sampled(pd));
    }

    static String resource(DataView dv)
    {
      RMFPMResource res = (RMFPMResource) dv.getSampleSpecAt(0).getResource();
      return res.getResULQ() + "," + res.getResName() + "," + res.getResTypeId();
    }

    /** The number of list entries in the first value the DataView samples after Start. */
    static int sampledEntries(DataView dv) throws Exception
    {
      click(toolbar(PMNLS.START));
      waitFor(() -> 0 < dv.getChart().getNumSeries()
                    && 0 < ((TimeSeries) dv.getChart().getSeriesAt(0)).numberOfValues());
      Thread.sleep(1000);   // the start ends in later events
      click(toolbar(PMNLS.STOP));
      waitFor(() -> !dv.getChart().isStarted());
      return ((TimeSeries) dv.getChart().getSeriesAt(0)).getValueAt(0).split(",").length;
    }

    static void sysplex() throws Exception
    {
      RMFPMDomain dom = (RMFPMDomain) PMApplSet.applicationFromId("RMF").getDomainFromId("SIM");
      SwingUtilities.invokeLater(dom::defaultAction);
      logon();
      waitFor(() -> dom.getDescription().startsWith("SIM - "));   // the server named the sysplex
      // popup New DataView on the sysplex opens a new desk; a list metric
      SwingUtilities.invokeLater(() -> dom.getSysplex().getNewDVAction().actionPerformed(null));
      DataView dv = SysplexJobsTest.Job.addMetric("Value 0040 by LCU", null);
      PerfDesk pd = PMFrame.selectedPerfDesk();
      String resource = resource(dv);
      int entries = sampledEntries(dv);

      // saved in Mine as Desk 5, so Close asks nothing; opened again from the tree
      click(toolbar(PMNLS.SAVE));
      SavePDDlg save = dialog(SavePDDlg.class, JList.class);
      onEDT(() -> {
        find(save, JList.class, null).setSelectedValue(SavedPDSets.getSavedPDSets().getSavedPDSetbyName("Mine"), true);
        find(save, JTextField.class, null).setText("Desk 5");
      });
      click(find(save, AbstractButton.class, PMNLS.SAVE));
      waitFor(() -> "Desk 5".equals(pd.getDescription()) && !pd.changed());
      click(toolbar(PMNLS.CLOSE));
      waitFor(() -> 0 == PerfDeskSet.numberOfPerfDesks());
      PerfDesk back = open("Mine", "Desk 5");
      onEDT(() -> { });   // the open ends in the same event
      DataView again = back.getDataViewAt(0);
      assertEquals(resource, resource(again));
      assertEquals(entries, sampledEntries(again));
    }

    public static void main(String[] a)
    {
      start("nolinux", () -> {
        // the start posts the autostart twice, then StartAllDVs, before it binds the remote
        // control; the second pass starts a desk that is open by then, so the job waits for all
        waitFor(() -> null != PerfMon.cv_rmfrmiImpl);
        onEDT(() -> { });
        switch (a[0])
        {
          case "save": save(); break;
          case "delete": delete(); break;
          case "autostart": autostart(); break;
          case "sysplex": sysplex(); break;
          default: started();
        }
      });
    }
  }
}
