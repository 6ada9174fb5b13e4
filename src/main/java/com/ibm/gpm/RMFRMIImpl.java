/*
 * Serves remote requests that log on to RMF domains, build and start performance desks with data
 * views, and open analysis desks for a given resource and time. The constructor exports the object
 * and binds it in the RMI registry on localhost. Each remote method then looks up the RMF
 * application and a domain or desk by id through PMApplSet and PerfDeskSet and acts on it. Lookup
 * failures are reported on stderr, and for unknown domains also in an error message, rather than
 * thrown back to the caller.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.Analysis;
import com.ibm.gpm.pm.RMFMetricVars;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFPMResource;
import com.ibm.gpm.pm.TileAnalysisDVs;
import com.ibm.gpm.pm.Workscope;
import com.ibm.gpm.util.TimeFmt;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

public class RMFRMIImpl extends UnicastRemoteObject implements RMFRMIInterface
{

   /**
    * The UnicastRemoteObject superclass exports the object before this body runs. A failed bind is
    * only printed, so the object still exists but cannot be found under the service name.
    */
   public RMFRMIImpl(int port) throws RemoteException {
      try {
         String service = "//localhost:"+String.valueOf(port)+"/RMFPMinterface";
         Naming.rebind (service, this);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Credentials are stored on the domain before rmi_open is called, and the returned domain id is
    * the handle the other calls take. Returns null when the RMF application or the host is
    * unknown.
    */
   public String logon(String hostName, String userId, String password) throws RemoteException
   {
      RMFPMDomain rd = null;
      RMFPMAppl ra = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
      if (null != ra)
         rd = (RMFPMDomain) ra.getDomainFromHostName(hostName);

      if (null != rd)
      {
         rd.setUserId(userId);
         rd.setPassword(password);
         rd.rmi_open();
         return rd.getId();
      }
      else
         unknownDomain(hostName);
      return null;
   }

   /**
    * The desk is registered in PerfDeskSet before it is opened; the returned id is what
    * addDataView and startPerfDesk later look up there.
    */
   public String createPerfDesk(String header) throws RemoteException
   {
      PerfDesk newPD = new PerfDesk();
      newPD.setDescription(header);
      PerfDeskSet.addPerfDesk(newPD);
      newPD.open();
      return newPD.getId();
   }

   public void addDataView(String pdId, String domainId,String description,
                           String resource,int metricID, String timestamp, int intervalSec)
              throws RemoteException
   {
      PerfDesk pd = PerfDeskSet.perfDeskFromId(pdId);

      if (null != pd)
      {
         DataView dv = new DataView(true);
         dv.setPerfDesk(pd);
         dv.setDescription(description);

         RMFPMDomain domain = getDomainFromId(domainId);
         // The timestamp is parsed as yyyyMMddHHmmss in the domain's own time zone, so the same
         // string maps to different instants for domains in different zones.
         long startTime = TimeFmt.timeFromStamp("yyyyMMddHHmmss", timestamp, PerfMon.getLocale(), domain.getTimeZone());

         String prodID = "RMF";
         // The sample spans exactly one interval: with intervalSec 60, the end is startTime +
         // 60000 ms. Multiplying by 1000L does the product in long arithmetic.
         SampleSpec sampleSpec = new SampleSpec(prodID, domainId,
                                                new RMFPMResource(resource, false),
                                                Metric.metricFromIds( metricID, prodID ),
                                                new RMFMetricVars(),
                                                intervalSec,
                                                startTime,
                                                startTime + intervalSec * 1000L);
         dv.addSampleSpec(sampleSpec);
         dv.init();

         // The view is initialised before it is added to the desk and shown.
         pd.addNewDataView(dv);
         dv.showup();
      }
      else // report error
         System.err.println("RMI: addDataView: perfDesk " + pdId + " not found");
   }

   public void startPerfDesk(String pdId) throws RemoteException
   {
      PerfDesk pd = PerfDeskSet.perfDeskFromId(pdId);
      if (null != pd)
      {
         pd.start();
         // Tiling is queued onto the Swing event thread rather than run on the calling RMI thread.
         SwingUtilities.invokeLater (new TileAnalysisDVs(pd, PMFrame.getFrame().getPerfDeskSize()));
      }
      else // report error
         System.err.println("RMI: startPerfDesk: perfDesk " + pdId + " not found");
   }

   public boolean isOpen(String domainId) throws RemoteException
   {
      RMFPMDomain rd = getDomainFromId(domainId);
      return rd.isOpen();
   }


   public void showPerfDesk(String domainId, String szenario,
                            String timeStamp, String resName,
                            String workscopeName) throws RemoteException
   {
      RMFPMDomain rd = null;
      PerfDesk pd = null;
      DataView dv = null;
      Workscope ws = null;

      // workscopeName must hold at least three comma-separated parts, ulq,name,type. With fewer,
      // the call returns before any desk is created; parts beyond the third are ignored.
      if (null != workscopeName)
      {
         StringTokenizer st = new StringTokenizer(workscopeName, ",");
         String wsUlq  = null;
         String wsName = null;
         String wsType = null;
         try
         {
            wsUlq  = st.nextToken();
            wsName = st.nextToken();
            wsType = st.nextToken();
         }
         catch( NoSuchElementException nsee )
         {
            System.err.println( "tokenizer error in RMFRMIImpl" );
            nsee.printStackTrace( System.err );
            return;
         }
         ws = new Workscope(wsUlq, wsName, wsType);
      }

      rd = getDomainFromId(domainId);
      if (null != rd)
      {
         // Unlike addDataView, this parses the time stamp with the domain's configured date
         // format.
         long startTime = TimeFmt.timeFromStamp(rd.getDateFormat(), timeStamp);
         pd = RMFPMDomain.createAnalysisPerfDesk(szenario);
         if (null != pd)
         {
            VarSpace vs = pd.getVarSpace();
            if (null == vs)
            {
               System.err.println("RMFRMIImpl getVarSpace() bug");
               return;
            }
            // Fills the new desk's variable space with domain, sysplex and resource values. The
            // workscope values are added only when a workscope was parsed.
            vs.resolveOrCreateVariable("~AN_DOM", "Domain", domainId);
            vs.resolveOrCreateVariable("~AN_SPXN", "Sysplex Name", rd.getSysplexName());
            vs.resolveOrCreateVariable("~AN_RESN", "Resname", resName);
            RMFPMResource rr = new RMFPMResource(resName, false);
            vs.resolveOrCreateVariable("~AN_R3D", "R3D resource description", resName + " -");
            vs.resolveOrCreateVariable("~AN_RESU", "Resource: ulq", rr.getResULQ());
            if (null != ws)
            {
               vs.resolveOrCreateVariable("~AN_WSCT", "Workscope Type", ws.wscopeType());
               vs.resolveOrCreateVariable("~AN_WSCN", "Workscope Name", ws.wscopeName());
               vs.resolveOrCreateVariable("~AN_DW3", "Full Workscope Name",
                  ws.wscopeUlq() + "," + ws.wscopeName() + "," + ws.wscopeType());
               vs.resolveOrCreateVariable("~AN_WSCU", "Workscope ULQ", ws.wscopeUlq());
               vs.resolveOrCreateVariable("~AN_WSCL", "Workscope Legend", Analysis.genWscopeLegend(ws));
            }
            for (int j = 0; j < pd.numberOfDataViews(); j++) //setzt alle DVs auf Datum
            {
               dv = pd.getDataViewAt(j);
               dv.setTimeMillis(startTime, 0 /*duration not changed*/, 1);
            }
            // Every data view has been moved to the requested start time before the desk starts.
            pd.start();
         }
         else
         {
            PerfMon.dispPMErrMsg(PMNLS.RMI_PERFDESK_OPEN_ERROR + " " + ((null != rd)?rd.getHostName():"???"),
               3);
            System.err.println("RMI error creating analysis perfDesk " + szenario);
         }
      }
      else
         unknownDomain(domainId);
   }

   /**
    * Returns null when either the RMF application or the domain is not registered.
    */
   private RMFPMDomain getDomainFromId(String domainId)
   {
      RMFPMDomain rd = null;
      RMFPMAppl ra = (RMFPMAppl) PMApplSet.applicationFromId("RMF");
      if (null != ra)
         rd = (RMFPMDomain) ra.getDomainFromId(domainId);
      return rd;
   }

   private void unknownDomain(String hostName)
   {
      System.err.println("RMI error: host name : " + hostName + " not found");
      PerfMon.dispPMErrMsg(PMNLS.RMI_HOSTNAME_NOT_FOUND + " " + hostName, 3);
   }

   public String getRootResource(String domainId) throws RemoteException
   {
      RMFPMDomain rd = getDomainFromId(domainId);
      return rd.getRootResource();
   }
}
