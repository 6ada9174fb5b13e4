package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFSectAppl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * DB2 menu, Statistics: the sysplex that holds the DB2 subsystem (SSID from rmf.ini) is opened
 * and dgokreq is started through "cmd.exe /c start" with the subsystem, the request type and the
 * user's credentials, every character cmd.exe would interpret escaped by a caret. The cmd.exe of
 * stubs/bin must be on PATH, as the build puts it. Needs a display.
 */
class DB2MenuTest
{
  @Test
  void statisticsStartsDgokreqThroughCmdWithEscapedArguments(@TempDir Path dir) throws Exception
  {
    assertTrue(Arrays.stream(System.getenv("PATH").split(File.pathSeparator))
                 .anyMatch(p -> new File(p, "cmd.exe").canExecute()), "cmd.exe not on PATH");
    System.setProperty("user.dir", dir.toString());
    new PMNLS(new Locale("en", ""));
    PMApplSet.addApplication(new RMFPMAppl());
    RMFPMAppl appl = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
    // rmf.ini, which the subsystem dialog writes, goes to the temp folder
    Field privDir = PerfMon.class.getDeclaredField("cvPrivDir");
    privDir.setAccessible(true);
    privDir.set(null, dir + File.separator);
    // the shipped sysplex with its DB2 subsystem, and a user id as a logon sets it
    assertTrue(new RMFSectAppl().read(appl, "run/private/rmf.ini"));
    RMFPMDomain dom = (RMFPMDomain) appl.getDomainFromHostName("_test");
    dom.setUserId("us&er(1)%");

    List<String> cmd = new CopyOnWriteArrayList<>();
    Thread watch = new Thread(() -> {
      while (cmd.isEmpty())
        ProcessHandle.current().descendants().flatMap(p -> p.info().arguments().stream())
          .map(Arrays::asList).filter(a -> a.contains("dgokreq")).findFirst().ifPresent(cmd::addAll);
    });
    watch.setDaemon(true);
    watch.start();
    DB2Menu menu = new DB2Menu();
    SwingUtilities.invokeLater(() -> menu.getItem(0).doClick());
    watch.join(10000);
    assertFalse(cmd.isEmpty(), "cmd.exe was not started");
    // the simulator's password is "*"
    assertEquals("/c start dgokreq CC DB1A STA us^&er^(1^)^% *",
                 String.join(" ", cmd.subList(cmd.indexOf("/c"), cmd.size())));
  }
}
