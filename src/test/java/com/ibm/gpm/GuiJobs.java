package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.gpm.pm.RMFResTypes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * What the GUI job tests share: the program started in a working folder of its own, and the
 * user's side in it (waits, clicks, menus and components found by their text).
 */
public class GuiJobs
{
  /**
   * Runs the main of the job class, with the job's name, in a JVM of its own whose working
   * folder is dir; it must end with exit code 0.
   */
  public static void run(Path dir, Class<?> job, String name) throws Exception
  {
    int rmiPort;
    try (ServerSocket s = new ServerSocket(0)) { rmiPort = s.getLocalPort(); }
    File log = dir.resolve(name + ".log").toFile();
    Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                                   "-cp", System.getProperty("java.class.path"),
                                   "-DIBMRMFPMRMIPORT=" + rmiPort, job.getName(), name)
                  .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
    boolean ended = p.waitFor(150, TimeUnit.SECONDS);
    if (!ended) p.destroyForcibly().waitFor();
    String out = new String(Files.readAllBytes(log.toPath()));
    assertTrue(ended && 0 == p.exitValue(), name + ":\n" + out.substring(Math.max(0, out.length() - 6000)));
  }

  /** The steps of a job, run in the job's JVM. */
  public interface Steps
  {
    void run() throws Exception;
  }

  /**
   * The main of a job's JVM: PerfMon.main with the first argument and noredirect, until its main
   * frame shows, then the steps; exit code 0, or 1 with the failure printed.
   */
  public static void start(String first, Steps steps)
  {
    try
    {
      Thread main = new Thread(() -> PerfMon.main(new String[] { first, "noredirect" }));
      main.setDaemon(true);
      main.start();
      waitFor(() -> PerfMon.startupPerfDeskProcessed() && null != PMFrame.getFrame()
                    && PMFrame.getFrame().isShowing() && !PMFrame.isInCritical());
      steps.run();
      System.exit(0);
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.out);
      System.exit(1);
    }
  }

  /**
   * The steps of PerfMon.main from the loading frame to the open main frame with the
   * simulator's resource types, in this JVM, pm.ini copied to dir; the package-private ones by
   * reflection.
   */
  public static void openFrame(Path dir) throws Exception
  {
    Field loading = PerfMon.class.getDeclaredField("cvLoadingFrame");
    loading.setAccessible(true);
    loading.set(null, new JFrame());
    new PMonSection().read(new PerfMon(), Files.copy(Paths.get("run/private/pm.ini"),
                                                      dir.resolve("pm.ini")).toString());
    Method start = SampleScheduler.class.getDeclaredMethod("start");
    start.setAccessible(true);
    start.invoke(SampleScheduler.getSampleScheduler());
    Method open = PMFrame.class.getDeclaredMethod("open");
    open.setAccessible(true);
    open.invoke(PMFrame.getFrame());
    RMFResTypes.getRMFResTypes().addResTypes(new File("run/simulated.xml").getAbsolutePath());
  }

  public static void waitFor(BooleanSupplier cond) throws InterruptedException
  {
    waitFor(30, cond);
  }

  public static void waitFor(int seconds, BooleanSupplier cond) throws InterruptedException
  {
    for (int i = 0; i < 10 * seconds && !cond.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(cond.getAsBoolean());
  }

  public static void onEDT(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }

  /** The showing window of the class that passes the test. */
  public static <W extends Window> W shown(Class<W> type, Predicate<W> test) throws Exception
  {
    Object[] w = new Object[1];
    waitFor(() -> {
      for (Window win : Window.getWindows())
        if (type.isInstance(win) && win.isShowing() && test.test(type.cast(win))) w[0] = win;
      return null != w[0];
    });
    return type.cast(w[0]);
  }

  /** A click that may open a modal dialog, so it does not wait. */
  public static void click(AbstractButton b)
  {
    SwingUtilities.invokeLater(b::doClick);
  }

  /** The first component of the type below c, a button only with this text unless it is null. */
  public static <T extends Component> T find(Container c, Class<T> type, String text)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (null == text || text.equals(((AbstractButton) child).getText())))
        return type.cast(child);
      if (child instanceof Container)
      {
        T t = find((Container) child, type, text);
        if (null != t) return t;
      }
    }
    return null;
  }

  /** The item of the main frame's menu bar along the path of texts. */
  public static AbstractButton menu(String... path)
  {
    MenuElement m = PMFrame.getFrame().getJMenuBar();
    for (String text : path)
      for (MenuElement e : (m instanceof JMenu ? ((JMenu) m).getPopupMenu() : m).getSubElements())
        if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
        {
          m = e;
          break;
        }
    return (AbstractButton) m;
  }
}
