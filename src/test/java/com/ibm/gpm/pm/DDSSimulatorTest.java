package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.gpm.util.Value;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * A session on host "_test" talks to the built-in simulator: every request is encoded, decoded
 * by RMFHostSim, answered by RMFSim and the answer decoded again, so the version, time stamp
 * array, return code, value and workscope parts of the messages all take part in the round trip.
 */
class DDSSimulatorTest
{
  @Test
  void sessionOnTestHostAnswersIntervalTopResourceWorkscopesAndValues()
  {
    // as HostMsgHdlr.startComm and RMFPMDomain.startCommComplete set up a session on "_test"
    DDSSession session = new DDSSession("_test", 8801, "user", "pw", 180);
    DDSSession.setErrMsg(RMFPMErrMsg.getErrMsg());
    assertEquals(0, session.lastRc());
    RMFSim.setDateFormat(Locale.getDefault(), TimeZone.getDefault());

    // the simulator's 30 s interval, not the 100 s fallback of a failed request
    assertEquals(30, session.requestInterval());
    assertEquals("LOCAL1", session.topResourceName());
    assertFalse(session.hasError());
    assertNull(session.errorString());

    // requests batched and submitted as RMFPMDomain does through HostMsgHdlr
    Requests reqs = new Requests(1);
    int uniqueId = reqs.addWorkscopeListReq("", "LOCAL1", "SYSPLEX");
    assertTrue(session.submitRequests(reqs));
    Response resp = reqs.responseAt(0);
    assertNotNull(resp);
    assertEquals(uniqueId, resp.uniqueId());
    assertFalse(resp.hasSevereError());
    assertTrue(0 < resp.numberOfWorkscopeItems());
    assertEquals(",PROGCENT,W", resp.firstWorkscopeItem().toString());

    reqs = new Requests(1);
    uniqueId = reqs.addMetricValuesReq("", "LOCAL1", "SYSPLEX", null, null, null,
                                       9240608, null, Requests.CURRENT_STARTTIME,
                                       Requests.CURRENT_STOPTIME);
    assertTrue(session.submitRequests(reqs));
    resp = reqs.responseAt(0);
    assertNotNull(resp);
    assertEquals(uniqueId, resp.uniqueId());
    assertTrue(resp.isMetricValuesResp());
    assertFalse(resp.hasError());
    assertTrue(resp.sampleTime().matches("\\d{14}"), resp.sampleTime());
    assertTrue(0 < resp.numberOfValues());
    Value val = resp.firstValue();
    // volumes of the sysplex images, e.g. "AQT1.SYSPAG", drawn from 10..40 and divided by rank
    assertTrue(val.valueName().matches("AQ[TFW]1\\.\\w+"), val.valueName());
    assertTrue(0.0 < val.valueDouble() && val.valueDouble() <= 40.0, val.valueString());
  }
}
