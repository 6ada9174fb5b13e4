package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.pm.RMFMetric;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFResTypes;
import com.ibm.gpm.pm.RMFSectAppl;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Remote control: the RMI registry is made as StartRMFPMClient makes it, RMFRMIImpl is bound on
 * the RMI port as PerfMon.main binds it, and a calling program logs on to a sysplex on the
 * simulator, builds a desk with one DataView and starts it. Needs a display.
 */
class RemoteControlTest
{
  private static void waitFor(Callable<Boolean> cond) throws Exception
  {
    for (int i = 0; i < 200 && !cond.call(); i++) Thread.sleep(100);
    assertTrue(cond.call());
  }

  @Test
  void remoteCallsGiveAStartedDeskAndKeepTheSysplexOpen(@TempDir Path dir) throws Exception
  {
    // the steps of PerfMon.main, in a folder of its own
    System.setProperty("user.dir", dir.toString());
    new PMNLS(new Locale("en", ""));
    Constructor<RMFMetric> metric = RMFMetric.class.getDeclaredConstructor();
    metric.setAccessible(true);
    new Metrics("RMF", "com.ibm.gpm.pm.", new File("run/rmfmetrics.ml").getAbsolutePath())
    {
      protected Metric createMetric()
      {
        try { return metric.newInstance(); }
        catch (ReflectiveOperationException e) { throw new AssertionError(e); }
      }
      protected void setMetrics() { }
    };
    Field loading = PerfMon.class.getDeclaredField("cvLoadingFrame");
    loading.setAccessible(true);
    loading.set(null, new JFrame());
    new PMonSection().read(new PerfMon(), Files.copy(Paths.get("run/private/pm.ini"),
                                                      dir.resolve("pm.ini")).toString());
    SampleScheduler.getSampleScheduler().start();
    PMFrame.getFrame().open();
    RMFResTypes.getRMFResTypes().addResTypes(new File("run/simulated.xml").getAbsolutePath());
    // the shipped sysplex on the simulator
    RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
    assertTrue(new RMFSectAppl().read(appl, "run/private/rmf.ini"));

    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    LocateRegistry.createRegistry(port);
    System.setProperty("IBMRMFPMRMIPORT", Integer.toString(port));
    Method rmiPort = PerfMon.class.getDeclaredMethod("getRMIPort");
    rmiPort.setAccessible(true);
    PerfMon.cv_rmfrmiImpl = new RMFRMIImpl((Integer) rmiPort.invoke(null));

    // the calling program
    RMFRMIInterface pm = (RMFRMIInterface) LocateRegistry.getRegistry(port).lookup("RMFPMinterface");
    String domainId = pm.logon("_test", "USER", "PW");
    assertNotNull(domainId);
    waitFor(() -> pm.isOpen(domainId));
    String pdId = pm.createPerfDesk("Remote");
    SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
    stamp.setTimeZone(((RMFPMDomain) appl.getDomainFromId(domainId)).getTimeZone());
    String from = stamp.format(new Date());
    pm.addDataView(pdId, domainId, "Volumes", ",LOCAL1,SYSPLEX", 0x8d0020, from, 100);
    // the range ends the 100 seconds after its start
    assertEquals(stamp.parse(from).getTime() + 100000,
                 PerfDeskSet.perfDeskFromId(pdId).getDataViewAt(0).getSampleSpecAt(0).getStopTime());
    pm.startPerfDesk(pdId);

    // started: the volumes of the sysplex are sampled into the DataView
    Chart chart = PerfDeskSet.perfDeskFromId(pdId).getDataViewAt(0).getChart();
    waitFor(() -> 0 != chart.getNumSeries() && 0 < chart.getSeriesAt(0).getDoubleValueAt(0));
    // the simulator has no HTTP side: the default root, and the sysplex stays open
    assertEquals(",,SYSPLEX", pm.getRootResource(domainId));
    assertTrue(pm.isOpen(domainId));
  }
}
