package com.ibm.gpm;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The example calling program of the remote control interface: it stands in for the other program
 * that launches the client and drives it. It runs StartRMFPMClient for the working folder it is
 * started in (run/), waits until the client has bound "RMFPMinterface" on the client's RMI port,
 * then makes each call of RMFRMIInterface against the simulator sysplex (host "_test" in
 * private/rmf.ini) and prints what comes back. Run it in run/ with stubs/bin on PATH (cmd.exe).
 */
public class RemoteControlExample
{
  public static void main(String[] args) throws Exception
  {
    int port = 8804;   // the client's RMI port when IBMRMFPMRMIPORT is not set
    new StartRMFPMClient(System.getProperty("user.dir"), port).run();

    RMFRMIInterface pm = null;
    for (int i = 0; null == pm; i++)
    {
      try
      {
        pm = (RMFRMIInterface) Naming.lookup("//localhost:" + port + "/RMFPMinterface");
      }
      catch (NotBoundException | RemoteException e)
      {
        if (i == 180)
          throw e;
        Thread.sleep(1000);
      }
    }
    System.out.println("RMFPMinterface found");

    String domainId = pm.logon("_test", "USER", "PASSWORD");
    System.out.println("logon: " + domainId);
    boolean open = false;
    for (int i = 0; !open && i < 60; i++)
    {
      Thread.sleep(1000);
      open = pm.isOpen(domainId);
    }
    System.out.println("isOpen: " + open);

    String pdId = pm.createPerfDesk("Remote PerfDesk");
    System.out.println("createPerfDesk: " + pdId);
    String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    // metric 0x8d0020 (value by volume) of the sysplex, 100 s from now
    pm.addDataView(pdId, domainId, "Volumes of the sysplex", ",LOCAL1,SYSPLEX", 0x8d0020, now, 100);
    System.out.println("addDataView: done");
    pm.startPerfDesk(pdId);
    System.out.println("startPerfDesk: done");
    pm.showPerfDesk(domainId, "an_image.po", now, "AQT1", null);
    System.out.println("showPerfDesk: done");
    System.out.println("getRootResource: " + pm.getRootResource(domainId));
    System.exit(0);
  }
}
