/*
 * Answers performance-monitor requests with simulated data instead of live measurements. Each
 * handler takes a decoded request message, builds the matching response message into the caller's
 * byte buffer at the given offset, and returns the encoded size, or 0 when encoding fails.
 * Resource names come from fixed, null-terminated name tables and from three simulated sysplexes.
 * The build methods join each sysplex's image or coupling-facility names with those tables into
 * per-sysplex lists, which addValues and getResList then read. getMetricValues maps a metric id to
 * a name table and a numeric range, and addValues or addValue fill the response with random values
 * in that range after the request's filter is applied. The date format and time zone are static,
 * shared by every instance, and must be set through setDateFormat before the first metric request.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.util.Filter;
import com.ibm.gpm.util.Random;
import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.TimeFmt;
import com.ibm.gpm.util.Value;
import com.ibm.gpm.util.ValueList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 * Simulates the responses to performance monitor requests
 * (commands, resource lists, workscopes, metric values and attributes).
 */

public class RMFSim {

  //---------------------------------------------------------------------------
  // fields                                                                    
  //---------------------------------------------------------------------------
  private static final String COPYRIGHT = 
      "(c) Copyright Example Systems 2000-2001.";

  /**
   * The L_ levels select the branch of addValues that decides which names get a value. L_NORMAL
   * uses the caller's null-terminated name array. L_SPXMVS and L_SPXCF use a sysplex's images or
   * facilities. L_SPXVOL and L_SPXLCU read lists built beforehand, L_SPXCFS reads the flat
   * structure table, and L_NONE answers with no values at all.
   */
  private static final int L_NORMAL = 1;  // normal response level
  private static final int L_SPXMVS = 2;  // mvs level response from sysplx
  private static final int L_SPXVOL = 3;  // vol. resp. level from sysplx
  private static final int L_SPXLCU = 4;  // lcu  resp. by sysplx level
  private static final int L_SPXCF  = 5;  // cf   resp. by sysplx level
  private static final int L_SPXCFS = 6;  // cfs  resp. by sysplx level
  private static final int L_NONE   = 7;  // non existing resp. level
  /**
   * Passed unchanged into every command acknowledgement that executeCmd builds, whatever command
   * was received.
   */
  private static final int SIM_INTV = 30; // simulation interval in sec.
  /**
   * Fourteen pattern letters give a fixed-width stamp: four digits of year, then two each for
   * month, day, 24-hour hour, minute and second; setDateFormat builds cvDateFormat from this
   * pattern.
   */
  private static final String GPM_TIMEFMT = "yyyyMMddHHmmss";
  
  /*
   * Simulated sysplexes and their machine images.
   * A sysplex index of 3 means the name is none of the simulated sysplexes.
   */
  private final SM ivSpxMvs[] = { new SM("LOCAL1", 
                                         new String[] { "AQT1", 
                                                        "AQF1", 
                                                        "AQW1" }),
                                  new SM("LOCAL2", 
                                         new String[] { "AQT2", 
                                                        "", 
                                                        "" }),
                                  new SM("LOCAL0", 
                                         new String[] { "AQT0", 
                                                        "", 
                                                        "" }) };

  /**
   * Coupling facilities per sysplex, listed in the same order as ivSpxMvs. Because of that order,
   * the index that getSysplexIx finds in ivSpxMvs also selects the facilities here, while getCF
   * matches on the names in this table. Unused slots hold empty strings, so numCFs is 3 for every
   * entry, and addValues skips the empty slots by their length.
   */
  private final SF ivSpxCFs[] = { new SF("LOCAL1",
                                         new String[] { "CF01", 
                                                        "CF02",
                                                        "CF03" }),
                                  new SF("LOCAL2", 
                                         new String[] { "CF01", 
                                                        "",
                                                        "" }),
                                  new SF("LOCAL0", 
                                         new String[] { "CF01",
                                                        "",
                                                        "" }) };
  
  /**
   * Root resource, set by the constructor to the first entry of RMFSimRes.cvSysplex. getContRes
   * reports it as the single container when no resource type is requested, and uses it as the
   * starting point for RMFSimRes.locate otherwise.
   */
  RMFSimResource ivSysplex;


  /**
   * Flat name tables. Each ends in null, and that null is what stops the loops that read them; the
   * L_NORMAL branch of addValues has no length bound at all. A new name must therefore go before
   * the terminator.
   */
  private static final String gvJobs[] = { "BHBE", "BWSC", "BLEN", "BOSS", 
                                             "NETJOB", "IOCONFJ", "BJOE",
                                             null };
  private static final String gvSClass[] = { "HOTTSO", "CICS", "HOTBATCH", 
                                               "TEST", null };
  private static final String gvRClass[] = { "CENTER1", "PRODUCT", "TEST", 
                                               "QUAL1", null };
  private static final String gvWkLoads[] = { "PROGCENT", "PRODUCT", "INTER", 
                                                "BATCH", null };
  /**
   * Periods are written as class.period; getWscopeList splits each at the dot into a period name
   * and a class qualifier, so every entry needs exactly one dot.
   */
  private static final String gvSCPeriod[] = { "HOTTSO.1", "HOTTSO.2", "CICS.1", 
                                                 "CICS.2", "HOTBATCH.1", 
                                                 "HOTBATCH.2", 
                                                 "TEST.1", "TEST.2", null };
  private static final String gvVols[] = { "SYSPAG", "SYSPA1", "DB2CTL", 
                                             "DB2DT1", "CICSD1", null };
  private static final String gvChannels[] = { "0A", "0B", "0C", "0D", "0E", null };
  /**
   * Each entry joins a channel and an lcu with a dash and is handled as a single name. Only the
   * image prefix added by buildSpxChLCUList is later split off, at the dot.
   */
  private static final String gvChLCUs[] = { "0A-01A0", "0B-01B0", "0C-01C0", "0D-01A0", 
                                               "0E-01C0", null };
  /**
   * Lcu names, also used unprefixed for a resource that is not a simulated sysplex;
   * buildSpxLCUList prefixes each one with an image name, as in AQT1.01A0.
   */
  private static final String gvLCUs[] = { "01A0", "01B0", "01C0", null };
  private static final String gvCFSs[] = { "DB2_LIST", "DB2_LOCK", "DB2_CACHE", null };
  
  /**
   * Per-sysplex lists of image-qualified names such as AQT1.SYSPAG. Each build method replaces its
   * array with one sized for the sysplex and leaves null slots after the last entry, and the
   * readers stop at the first null.
   */
  String gvSpxVols[] = new String[20];      // sysplex vol list
  /**
   * Copy of the period table made by buildWscopeList; getWscopeList splits its entries.
   */
  String gvWscopeList[] = new String[20];   // workscope sublist
  String gvSpxChannels[] = new String[20];  // spxchannel list
  String gvSpxChLCUs[] = new String[20];    // sysplex chlcu list
  String gvSpxLCUs[] = new String[20];      // sysplex lcu list
  String gvSpxCFSs[] = new String[20];      // sysplex cfs list
                                           
  /**
   * Number of simulated sysplexes and bound of every sysplex search. getSysplexIx returns this
   * value, 3, when no name matches, which is why callers compare the index with 3.
   */
  private final static int gvNumSpx = 3;
  private static int gvSysplexCnt = 0; 
  private static int cfgChangeCnt = 0;

  /**
   * Shared by all instances and null until setDateFormat runs. getMetricValues reads the formatter
   * to write response stamps and the zone's raw offset to fill the response header.
   */
  private static TimeZone cvTimeZone = null;
  private static Locale cvLocale = null;
  private static SimpleDateFormat cvDateFormat = null;

  //---------------------------------------------------------------------------
  // Methods                                                                   
  //---------------------------------------------------------------------------

  ///---------------------------------------------------------------------------
  public static void setDateFormat(Locale locale, TimeZone timeZone) {
  //---------------------------------------------------------------------------
      cvTimeZone = timeZone;
      cvLocale = locale;
      // The formatter uses the given locale's symbols. Setting the zone next makes stamps show
      // wall-clock time in that zone rather than the default one. A later call replaces both
      // values for every instance.
      cvDateFormat = new SimpleDateFormat(GPM_TIMEFMT, cvLocale);
      cvDateFormat.setTimeZone(cvTimeZone);                                              
  }          
  
  //---------------------------------------------------------------------------
  void storeSpxName(String spxName) {
  //---------------------------------------------------------------------------
    
    for (int i=0; gvNumSpx > i; i++) {
      // Claims the first entry whose sysplex name is null and leaves named entries alone. When all
      // three entries are named, as the table above sets them, the name is dropped without any
      // message.
      if (null == ivSpxMvs[i].getSpx()) {
        ivSpxMvs[i].setSpx(spxName);
        break;
      }
    }
    return;
  } 

  //---------------------------------------------------------------------------
  String getMvsImage(String spxName, int at) {
  //---------------------------------------------------------------------------
    
    for (int i=0; gvNumSpx > i; i++) 
      if (spxName.equals(ivSpxMvs[i].getSpx())) 
        return ivSpxMvs[i].getMvsAt(at);
    
    // An unknown sysplex name falls back to the first simulated sysplex, so getResList lists the
    // images of LOCAL1 for it. at must lie within the name array, 0 to 2 here, or the array access
    // throws; a null spxName throws from equals.
    return ivSpxMvs[0].getMvsAt(at);
  } 

  //---------------------------------------------------------------------------
  String getCF(String spxName, int at) {
  //---------------------------------------------------------------------------
    
    for (int i=0; gvNumSpx > i; i++) 
      if (spxName.equals(ivSpxCFs[i].getSpx())) 
        return ivSpxCFs[i].getCFAt(at);
    
    // Unlike getMvsImage, an unknown sysplex yields an empty name rather than a fallback entry.
    return "";
  }

  //---------------------------------------------------------------------------
  int getSysplexIx(String spxName) {
  //---------------------------------------------------------------------------

    int i = -1;
    // i is declared outside the loop so its final value is the result: 0 to 2 for a known name,
    // for example 1 for LOCAL2, and gvNumSpx, that is 3, when the loop runs out without a match.
    for (i=0; gvNumSpx > i; i++) 
      if (spxName.equals(ivSpxMvs[i].getSpx())) 
        break ;
      
    return i;
  }
  
  //---------------------------------------------------------------------------
  String getSysplexForMvs(String mvsName) {
  //---------------------------------------------------------------------------
      for (int i=0; gvNumSpx > i; i++) { 
        // Scans every image slot of every sysplex in table order and returns the first sysplex
        // holding the name; for example AQF1 gives LOCAL1, and an unknown image gives an empty
        // string. Padding slots are empty strings, so searching for an empty name returns LOCAL2,
        // the first sysplex that has such a slot.
        for (int j=0; ivSpxMvs[i].numMvs() > j ; j++) { 
          if (ivSpxMvs[i].getMvsAt(j).equals(mvsName)) {
            return ivSpxMvs[i].getSpx();
          }
        }
      }

      return "";
  }
  
  //---------------------------------------------------------------------------
  void buildWscopeList(String[] wscopeList) {
  //---------------------------------------------------------------------------

    gvWscopeList = new String[wscopeList.length];
    // Copies element by element into an array of the same length, so the source's null terminator
    // is kept and getWscopeList can stop on it.
    for (int i=0; i < wscopeList.length; i++)
      gvWscopeList[i] = wscopeList[i];
  }
  
  //---------------------------------------------------------------------------
  void buildSpxVolList(String spxName) {
  //---------------------------------------------------------------------------

    int ixVol = 0, spIx = getSysplexIx(spxName);
    String mvsImg;
    // The array is sized using spIx before spIx is tested, so callers first check getSysplexIx
    // against 3 and only build for a known sysplex. The size is the table length including its
    // null slot times the three image slots, 6 * 3 = 18. Fifteen slots are filled, from
    // AQT1.SYSPAG to AQW1.CICSD1, and three nulls remain as terminator.
    gvSpxVols = new String[gvVols.length * ivSpxMvs[spIx].numMvs()];

    if (spIx < gvNumSpx) {
      for (int i=0; i < ivSpxMvs[spIx].numMvs(); i++) {
        // Only a null image name ends the outer loop. Empty padding names are not null, so LOCAL2
        // also yields entries such as .SYSPAG, which getResList reports with an empty qualifier.
        if (null != (mvsImg = ivSpxMvs[spIx].getMvsAt(i))) {
          for (int j=0; null != gvVols[j]; j++) {
            gvSpxVols[ixVol] =  new StringBuffer().
                             append(mvsImg).
                             append(".").
                             append(gvVols[j]).
                             toString();
            ixVol++;
          }
        } else break;
      }
    return;
    }
    else {
      return;
    }
  }
  
  //---------------------------------------------------------------------------
  void buildSpxChannelList(String spxName) {
  //---------------------------------------------------------------------------
    
    int ixChannel = 0, spIx = getSysplexIx(spxName);
    String mvsImg;
    // Same layout as the volume list: 6 * 3 = 18 slots, of which 15 get names from AQT1.0A to
    // AQW1.0E, with nulls after them.
    gvSpxChannels = new String[gvChannels.length * ivSpxMvs[spIx].numMvs()];

    if (spIx < gvNumSpx) {
      for (int i=0; i < ivSpxMvs[spIx].numMvs(); i++) {
        if (null != (mvsImg = ivSpxMvs[spIx].getMvsAt(i))) {
          for (int j=0; null != gvChannels[j]; j++) {
            gvSpxChannels[ixChannel] =  new StringBuffer().
                             append(mvsImg).
                             append(".").
                             append(gvChannels[j]).
                             toString();
            ixChannel++;
          }
        } else break;
      }
    return;
    }
    else {
      return;
    }
  }
  
  //---------------------------------------------------------------------------
  void buildSpxLCUList(String spxName) {
  //---------------------------------------------------------------------------

    int ixLCU = 0, spIx = getSysplexIx(spxName);
    String mvsImg;
    // gvLCUs has four slots including its null, so the array has 4 * 3 = 12 slots and 9 names such
    // as AQT1.01A0, followed by nulls.
    gvSpxLCUs = new String[gvLCUs.length * ivSpxMvs[spIx].numMvs()];

    if (spIx < gvNumSpx) {
      for (int i=0; i < ivSpxMvs[spIx].numMvs(); i++) {
        if (null != (mvsImg = ivSpxMvs[spIx].getMvsAt(i))) {
          for (int j=0; null != gvLCUs[j]; j++) {
            gvSpxLCUs[ixLCU] =  new StringBuffer().
                             append(mvsImg).
                             append(".").
                             append(gvLCUs[j]).
                             toString();
            ixLCU++;
          }
        } else break;
      }
    return;
    }
    else {
      return;
    }
  }
  
  //---------------------------------------------------------------------------
  void buildSpxChLCUList(String spxName) {
  //---------------------------------------------------------------------------
    
    int ixChLCU = 0, spIx = getSysplexIx(spxName);
    String mvsImg;
    // 6 * 3 = 18 slots for 15 names such as AQT1.0A-01A0. The dash-joined pair stays whole, and
    // only the image prefix before the dot is split off later.
    gvSpxChLCUs = new String[gvChLCUs.length * ivSpxMvs[spIx].numMvs()];

    if (spIx < gvNumSpx) {
      for (int i=0; i < ivSpxMvs[spIx].numMvs(); i++) {
        if (null != (mvsImg = ivSpxMvs[spIx].getMvsAt(i))) {
          for (int j=0; null != gvChLCUs[j]; j++) {
            gvSpxChLCUs[ixChLCU] =  new StringBuffer().
                             append(mvsImg).
                             append(".").
                             append(gvChLCUs[j]).
                             toString();
            ixChLCU++;
          }
        } else break;
      }
    return;
    }
    else {
      return;
    }
  }
  
  //---------------------------------------------------------------------------
  void buildSpxCFSList(String spxName) {
  //---------------------------------------------------------------------------
    
    int ixCFS = 0, spIx = getSysplexIx(spxName);
    String cf;
    // Sized from the facility count of the ivSpxCFs entry at the index found in ivSpxMvs, which
    // holds the same sysplex at the same position: 4 * 3 = 12 slots for 9 names, from
    // CF01.DB2_LIST to CF03.DB2_CACHE for LOCAL1.
    gvSpxCFSs = new String[gvCFSs.length * ivSpxCFs[spIx].numCFs()];

    if (spIx < gvNumSpx) {
      for (int i=0; i < ivSpxCFs[spIx].numCFs(); i++) {
        if (null != (cf = ivSpxCFs[spIx].getCFAt(i))) {
          for (int j=0; null != gvCFSs[j]; j++) {
            gvSpxCFSs[ixCFS] =  new StringBuffer().
                             append(cf).
                             append(".").
                             append(gvCFSs[j]).
                             toString();
            ixCFS++;
          }
        } else break;
      }
    return;
    }
    else {
      return;
    }
  }
  
  //---------------------------------------------------------------------------
  int subStringToInt(String strg, int offset, int len) {
  //
  //   takes len characters of strg starting at offset and converts
  //   them to an int.
  //---------------------------------------------------------------------------
  
   int returnValue=0;
   try {
     // Parses characters offset to offset+len-1; for example ("AB0512", 2, 2) parses 05 and
     // returns 5. Text that parseInt rejects is reported as INVALID_INTEGER and yields 0, which
     // cannot be told apart from a real zero. A range past the end of the string throws
     // StringIndexOutOfBoundsException, which is not caught here.
     returnValue = Integer.parseInt(strg.substring(offset, offset + len));
   } catch (NumberFormatException e) {
        PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
        e.printStackTrace(System.err);
   }
   return(returnValue);
  }
  
  //---------------------------------------------------------------------------
  RMFSim() {
  //---------------------------------------------------------------------------
    
    ivSysplex = RMFSimRes.cvSysplex[0];
      
    return ;
  }

  //---------------------------------------------------------------------------
  int executeCmd(CommandMsg cmdMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------
  
    CmdAckMsg cmdAckMsg = new CmdAckMsg(cmdMsg, 
  				      1, 
  				      1, 
  				      SIM_INTV, 
  				      buf, 
                                        offset, 
                                        3);
    
    // The command itself is not acted on: apart from what CmdAckMsg takes from cmdMsg, every
    // acknowledgement carries the same fixed values and the SIM_INTV interval. A failed encode
    // returns 0; otherwise the encoded size is returned.
    if (true != cmdAckMsg.isValid()) {
      System.err.println("RMFSim.executeCmd() ***error*** failed encode");
      return 0;
    }
    
    return cmdAckMsg.size();  
  }
  
  //---------------------------------------------------------------------------
  int getContRes(GetContRescMsg grsMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------
    
    RMFSimResource res = null;
    int numCont = 0;
    
    // An empty resource type asks for the top level, so exactly one container is reported: the
    // root sysplex.
    if (0 == grsMsg.getResType().length()) {
      numCont = 1;
    }
    else {
      // The lookup key joins qualifier, name and type with commas. For an empty qualifier, name
      // LOCAL1 and type SYSPLEX, the key is ,LOCAL1,SYSPLEX.
      res = RMFSimRes.locate(ivSysplex, 
                             new StringBuffer().
                             	     append(grsMsg.getResUlq()).
                             	     append(",").
                             	     append(grsMsg.getResName()).
                             	     append(",").
                             	     append(grsMsg.getResType()).toString());
      // An unknown key returns 0 before any response is built into buf.
      if (null == res)
        return 0;
      numCont = res.numberOfItems();
    }

    // numCont is narrowed to short for the count field of the response.
    ContRescRespMsg contRescRespMsg = new ContRescRespMsg(grsMsg, 
                                                          1, 
                                                          2, 
                                                          (short) numCont, 
  				                          buf, 
                                                          offset, 
                                                          3);
    
    if (true != contRescRespMsg.isValid()) {
      System.err.println("RMFSim.getContRes() ***error*** failed encode");
      return 0;
    }
    
    RMFSimResource contRes;
    // res is null only in the top-level case, where numCont is 1, so the loop adds ivSysplex
    // exactly once. Otherwise it adds each item of the located resource in order.
    for (int i=0; i < numCont; i++) {
      if (null == res)
        contRes = ivSysplex;
      else
        contRes = res.getItemAt(i);
      
      // The last argument is 1 when the item has contained resources of its own and 0 otherwise. A
      // failed add returns 0, which discards the partly built response.
      if (true != contRescRespMsg.addContRes(contRes.getResName(),
                                             contRes.getResULQ(),
                                             contRes.getResTypeId(),
                                             (true == contRes.contains()) ?
                                               (short) 1 : (short) 0)) {
        System.err.println(new StringBuffer().
                           	     append("RMFSim.getContRes() ***error*** failed add ").
                           	     append(contRes.toString()).
                           	     toString());
        return 0;
      }
    }
    
    return contRescRespMsg.size();  
  }
  
  
  //---------------------------------------------------------------------------
  boolean addValues(GetPerfDataMsg gpdMsg, PerfDataRespMsg rspMsg, 
                    int indicator, String[] arrValNames, double lower, double upper) {
  //---------------------------------------------------------------------------
    
    ValueList list   = new ValueList();
    double value;

   // Each branch fills list with one name and value pair per target name. When upper is above 10
   // the bounds are cut to ints and an integer is drawn, so 10 to 40 gives whole numbers.
   // Otherwise a double is drawn, as with 0.0 to 8.0; an upper bound of exactly 10.0 still takes
   // the double path.
   switch (indicator) {
     case L_SPXMVS:
           int spIx = 0;
           try {
                // arrValNames[0] carries the sysplex index as text, set by getMetricValues. Text
                // that does not parse is reported, and index 0 is used instead.
                spIx = Integer.parseInt(arrValNames[0]);
           } catch (NumberFormatException e) {
             PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
             e.printStackTrace(System.err);
           }
           if (3 == spIx) { // unknown sysplex: 
            spIx = 0;    // use the first simulated sysplex 
           }
           // Empty padding slots are skipped by length, so LOCAL1 yields three values, for AQT1,
           // AQF1 and AQW1, while LOCAL2 and LOCAL0 yield one each.
           for(int i=0; ivSpxMvs[spIx].numMvs() > i; i++)
              if (0 != ivSpxMvs[spIx].getMvsAt(i).length()) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, ivSpxMvs[spIx].getMvsAt(i), value));
              }
       break;
     case L_SPXVOL:
           // Reads the list that the caller must have built with buildSpxVolList just before. The
           // loop stops at the first null, so the 15 names in an 18-slot list give 15 values.
           for(int i=0; (gvSpxVols.length > i) && (null != gvSpxVols[i]); i++) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, gvSpxVols[i], value));
           }
       break;
     case L_SPXCFS:
           // Values are named by the flat structure table, without an image or facility prefix and
           // independent of the sysplex.
           for(int i=0; (gvCFSs.length > i) && (null != gvCFSs[i]); i++) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, gvCFSs[i], value));
           }
       break;
     case L_SPXLCU:
           // Reads gvSpxLCUs, which the caller builds with buildSpxLCUList first; a sysplex with
           // three image slots gives 9 values.
           for(int i=0; (gvSpxLCUs.length > i) && (null != gvSpxLCUs[i]); i++) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, gvSpxLCUs[i], value));
           }
       break;
     case L_SPXCF:
           // Unlike the L_SPXMVS branch, parse errors are not caught here. Every caller shown
           // passes an index it has already checked against 3.
           spIx = Integer.parseInt(arrValNames[0]);
           // Empty facility slots are skipped, so LOCAL1 gives values for CF01 to CF03 and the
           // other sysplexes for CF01 only.
           for(int i=0; ivSpxCFs[spIx].numCFs() > i; i++)
              if (0 != ivSpxCFs[spIx].getCFAt(i).length()) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, ivSpxCFs[spIx].getCFAt(i), value));
              }
       break;
     case L_NORMAL:
           // The name array must be null-terminated, because this loop has no length bound. For
           // example, gvSClass with bounds 60 to 80 gives four integer values, one per service
           // class.
           for(int i=0; null != arrValNames[i]; i++) {
                if (upper > 10.0)
                  value = Random.randomInRange((int) lower, (int) upper);
                else
                  value = Random.randomInRange(lower, upper);
                list.addValue(new Value(0, arrValNames[i], value));
           }
       break;
     case L_NONE:
           // Returns before any filtering or writing, so the response keeps only what its
           // constructor already encoded.
           System.err.println("RMFSim.addValues() empty list (test)");
           return true;
     default:
       break;
   }
   

    // The request's filter text is parsed here. A nonzero lastRc means it could not be used: the
    // method returns false with no values written, although the response header is already in buf.
    Filter filter = new Filter(gpdMsg.getFilter());
    int rc;

    if (0 != (rc = filter.lastRc())) {
      System.err.println("RMFSim.addValues() ***error*** filter is not valid");
      return false;
    }

    // A filter failure is only logged, and the method goes on with the list as it then stands.
    if (true != filter.filterList(list)) {
      System.err.println("RMFSim.addValues() ***error*** filter list");
    }
      
    // ordering "VD": divide each value by its position and keep only
    // the values within the filter bounds
    int num = list.size();
    Value val;
    
    if (filter.ordering().equals("VD")) {
      ValueList list1 = new ValueList();
      for (int i=0; i < num; i++) {
           // A null entry ends the pass early, and the values after it are left out of the new
           // list.
           if (null == (val = list.valueAt(i))) 
             break;
           double dVal = val.valueDouble();
           // Positions count from 1, so values 30, 40 and 50 become 30, 20 and about 16.67. Each
           // later value keeps its own divisor even when an earlier one is dropped for lying
           // outside the filter bounds.
           dVal /= (i+1);
           if (true != filter.isOutOfULBounds(dVal)) {
             // The Value object itself is rewritten and moved into list1, so the new list holds
             // the divided values under their original names.
             val.setValueString(Double.toString(dVal));
             list1.addValue(val);
           }
      }
      list = list1;
    }
    
    // Counted again because the VD pass may have dropped values.
    num = list.size();

    for (int i=0; i < num; i++) {
      val = (Value) list.elementAt(i); 
    // Each value is written as text from StrUtil.truncateValue with 4. The first failed add stops
    // the loop, yet the method still returns true, so a caller cannot tell that the response is
    // only partly filled.
    if (true != rspMsg.addValue(0, 
    		                val.valueName(), 
    		                StrUtil.truncateValue(val.valueDouble(), 4))) {
      System.err.println("RMFSim().addValues() ***error*** adding value to response");
      break;
    }
    }
    
    return true;
  }
  
  //---------------------------------------------------------------------------
  boolean addValue(PerfDataRespMsg rspMsg, String valName, 
                   double lower, double upper) {
  //---------------------------------------------------------------------------
    
    double value;
    // both bounds negative: force a result value of 1E-70
    if (lower < 0.0 && upper < 0.0){
      // This branch runs only when both bounds are negative; a single negative bound still goes to
      // the random branches below. The fixed 1E-70 is written with an empty name, whatever valName
      // holds.
      if (rspMsg.addValue(0, "", "1E-70") != true)  {
        System.err.println("RMFSim().addValues() ***error*** adding value to response");
        return false;
      }
      System.err.println("RMFSim().addValues() ***force*** adding value (1E-70)");
    } else { // values are >= 0
      // When upper is above 10 the value is written as an int string: equal bounds give lower
      // itself, so 32000 and 32000 give 32000, and other bounds give a random int between the
      // truncated bounds.
      if (upper > 10.0) {
        int iValue;
          if (upper == lower)
              iValue = (int) lower;
          else
            iValue = Random.randomInRange((int) lower, (int) upper);
        // The result of addValue is not checked in this branch or the next one; the method returns
        // true after either.
        rspMsg.addValue(0, valName, String.valueOf(iValue));
      } else {
          // When upper is 10 or less the value is a double: equal bounds such as 4.0 and 4.0 give
          // lower itself, and other bounds give a random double. Either way the text comes from
          // StrUtil.truncateValue with 4.
          if (upper == lower)
              value = lower;
          else
            value = Random.randomInRange(lower, upper);
        rspMsg.addValue(0, valName, StrUtil.truncateValue(value, 4));
      }
    }              
    return true;
  }
  
  //---------------------------------------------------------------------------
  int getMetricValues(GetPerfDataMsg gpdMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------
    
    int numVal = 10;
    String[] arrMVS = new String[1];
    String begTime, endTime;
    String resid; 
     
    //---------------------------------------------------------------------
    gpdMsg.getResType();
    // Only the resource name affects the answer, because it selects the sysplex. The type and
    // qualifier getters are called, but their results are not kept.
    resid = gpdMsg.getResName();
    gpdMsg.getResUlq();
    // A begin time equal to Requests.CURRENT_STARTTIME asks for current data and leaves
    // pastBegTime null. Any other begin time is passed back in the response together with the
    // request's end time.
    String pastBegTime = Requests.CURRENT_STARTTIME.equals(gpdMsg.getBegTime()) ? null : gpdMsg.getBegTime();
    String pastEndTime = gpdMsg.getEndTime();
    
    // The request's time is set to the current time in Date.toString form, not in the 14-digit
    // stamp format used for the response range.
    gpdMsg.setTime(new Date(System.currentTimeMillis()).toString());

    // cvDateFormat and cvTimeZone are set only by setDateFormat, which must run before any metric
    // request. A request for a past range is answered with its own begin and end time; for any
    // other, begin and end time are both this one instant, written as a 14-digit year-first
    // stamp. The zone's raw offset passed to PerfDataRespMsg is in seconds: an offset of 3600000
    // ms becomes 3600.
    begTime = (null != pastBegTime) ? pastBegTime : TimeFmt.stampFromTime(cvDateFormat, (new Date()).getTime());
    endTime = (null != pastBegTime) ? pastEndTime : begTime;
    
    // The request's counter type is the metric id. It is looked up twice: first for the value
    // count and then for the value generator.
    int metricId = gpdMsg.getCntType();

    // metrics answered with a list of up to 20 values
    switch (metricId) {
      case 9240608:
      case 9240640:
      case 9240688:
      case 9240720:
      case 9240768:
      case 9240784:
      case 9240960:
      case 9240976:
      case 9240992:
      case 9241008:
      case 9241024:
      case 9241040:
      case 9241072:
      case 9241088:
      case 9241104:
      case 9241120:
      case 9241136:
      case 9241168:
      case 9241200:
      case 9241216:
      case 9241264:
      case 9241296:
      case 9241328:
      case 9241360:
      case 9241392:
      case 9241408:
      case 9241440:
      case 9241584:
      case 9241600:
      case 9241664:
      case 9241680:
      case 9241728:
      case 9241744:
      case 9241824:
      case 9241840:
      case 9241856:
      case 9241872:
      case 9241888:
      case 9241920:
      case 9241952:
      case 9241968:
      case 9241984:
      case 9242000:
      case 9242016:
      case 9242032:
      case 9242048:
      case 9242064:
      case 9242128:
      case 9242160:
      case 9242176:
      case 9242192:
      case 9242208:
      case 9242224:
      case 9242256:
      case 9242416:
      case 9242432:
      case 9242448:
      case 9242464:
      case 9242480:
      case 9242496:
      case 9242512:
      case 9242528:
      case 9242544:
      case 9242560:
      case 9242576:
      case 9242592:
      case 9242608:
      case 9242624:
      case 9242640:
      case 9242656:
      case 9242672:
      case 9242688:
      case 9242704:
      case 9242720:
      case 9242736:
      case 9242752:
      case 9242768:
      case 9242784:
      case 9242800:
      case 9242816:
      case 9242832:
      case 9242848:
      case 9242864:
      case 9242880:
      case 9242896:
      case 9242912:
      case 9242928:
      case 9242944:
      case 9242960:
      case 9242976:
      case 9243008:
      case 9243040:
      case 9243072:
      case 9243104:
      case 9243120:
      case 9243136:
      case 9243152:
      case 9243184:
      case 9243200:
      case 9243216:
      case 9243232:
      case 9243264:
      case 9243280:
      case 9243296:
      case 9243312:
      case 9243344:
      case 9243360:
      case 9243376:
      case 9243392:
      case 9243424:
      case 9243440:
      case 9243456:
      case 9243472:
      case 9243504:
      case 9243520:
      case 9243536:
      case 9243552:
      case 9243568:
      case 9243616:
      case 9243632:
      case 9243648:
      case 9243664:
      case 9243680:
      case 9243712:
      case 9243728:
      case 9243744:
      case 9243760:
      case 9243776:
      case 9243856:
      case 9243888:
      case 9243920:
      case 9243968:
      case 9244000:
      case 9244016:
      case 9244032:
      case 9244048:
      case 9244064:
      case 9244112:
      case 9244128:
      case 9244144:
      case 9244160:
      case 9244176:
      case 9244192:
      case 9244208:
      case 9244240:
      case 9244256:
      case 9244272:
      case 9244288:
      case 9244320:
      case 9244352:
      case 9244384:
      case 9244432:
      case 9244448:
      case 9244464:
      case 9244480:
      case 9244496:
      case 9244512:
      case 9244528:
      case 9244544:
      case 9244560:
      case 9244592:
      case 9244656:
      case 9244688:
      case 9244704:
      case 9244736:
      case 9244752:
      case 9244768:
      case 9244784:
      case 9244816:
      case 9244848:
      case 9244864:
      case 9244880:
      case 9244896:
      case 9244960:
      case 9244976:
      case 9244992:
      case 9245008:
      case 9245024:
      case 9245040:
      case 9245056:
      case 9245072:
      case 9245088:
      case 9245120:
      case 9245152:
      case 9245200:
      case 9245216:
      case 9245232:
      case 9245248:
      case 9245264:
      case 9245312:
      case 9245344:
      case 9245376:
      case 9245408:
      case 9245424:
      case 9245440:
      case 9245456:
      case 9245472:
      case 9245504:
      case 9245520:
      case 9245536:
      case 9245552:
      case 9245568:
      case 9245584:
      case 9245600:
      case 9245616:
      case 9245632:
      case 9245648:
      case 9245680:
      case 9245696:
      case 9245712:
      case 9245728:
      case 9245744:
      case 9245760:
      case 9245776:
      case 9245792:
      case 9245808:
      case 9245824:
      case 9245840:
      case 9245856:
      case 9245872:
      case 9245888:
      case 9245920:
      case 9245936:
      case 9245952:
      case 9245968:
      case 9245984:
      case 9246016:
      case 9246032:
      case 9246048:
      case 9246064:
      case 9246080:
      case 9246112:
      case 9246128:
      case 9246144:
      case 9246160:
      case 9246176:
      case 9246208:
      case 9246224:
      case 9246240:
      case 9246256:
      case 9246272:
      case 9246288:
      case 9246304:
      case 9246320:
      case 9246336:
      case 9246352:
      case 9246368:
      case 9246384:
      case 9246400:
      case 9246416:
      case 9246432:
      case 9246448:
      case 9246464:
      case 9246480:
      case 9246496:
      case 9246512:
      case 9246528:
      case 9246544:
      case 9246560:
      case 9246576:
      case 9246592:
      case 9246608:
      case 9246624:
      case 9246640:
      case 9246656:
      case 9246672:
      case 9246688:
      case 9246704:
      case 9246720:
      case 9246736:
      case 9246752:
      case 9246768:
      case 9246784:
      case 9246800:
      case 9246816:
      case 9246832:
      case 9246848:
      case 9246864:
      case 9246880:
      case 9246896:
      case 9246912:
      case 9246928:
      case 9246944:
      case 9246960:
      case 9246976:
      case 9246992:
      case 9247008:
      case 9247024:
      case 9247040:
      case 9247056:
      case 9247072:
      case 9247088:
      case 9247104:
      case 9247120:
      case 9247136:
      case 9247152:
      case 9247168:
      case 9247184:
      case 9247200:
      case 9247216:
      case 9247232:
      case 9247248:
      case 9247280:
      case 9247296:
      case 9247312:
      case 9247328:
      case 9247344:
      case 9247376:
      case 9247392:
      case 9247408:
      case 9247424:
      case 9247440:
      case 9247472:
      case 9247488:
      case 9247504:
      case 9247520:
      case 9247536:
      case 9247568:
      case 9247584:
      case 9247600:
      case 9247616:
      case 9247632:
      case 9247664:
      case 9247680:
      case 9247696:
      case 9247712:
      case 9247728:
      case 9247760:
      case 9247776:
      case 9247792:
      case 9247808:
      case 9247824:
      case 9247840:
      case 9247888:
      case 9247904:
      case 9247920:
      case 9247936:
      case 9247952:
      case 9247968:
      case 9247984:
      case 9248000:
      case 9248016:
      case 9248032:
      case 9248048:
      case 9248064:
      case 9248096:
      case 9248112:
      case 9248128:
      case 9248144:
      case 9248160:
      case 9248192:
      case 9248208:
      case 9248224:
      case 9248240:
      case 9248256:
      case 9248304:
      case 9248320:
      case 9248336:
      case 9248352:
      case 9248368:
      case 9248384:
      case 9248400:
      case 9248416:
      case 9248432:
      case 9248448:
      case 9248480:
      case 9248496:
      case 9248512:
      case 9248528:
      case 9248544:
      case 9248576:
      case 9248592:
      case 9248608:
      case 9248624:
      case 9248640:
      case 9248672:
      case 9248704:
      case 9248720:
      case 9248736:
      case 9248784:
      case 9248816:
      case 9248832:
      case 9248848:
      case 9248880:
      case 9248896:
      case 9248912:
      case 9248944:
      case 9248960:
      case 9248976:
      case 9249008:
      case 9249024:
      case 9249040:
      case 9249072:
      case 9249088:
      case 9249104:
      case 9249136:
      case 9249152:
      case 9249168:
      case 9249200:
      case 9277440:
      case 9277456:
        // numVal is passed to PerfDataRespMsg as a short. Ids outside this list keep the default
        // of 10, including some that the second switch handles, such as 9240800.
        numVal = 20;
        break;
      default:
        break;
    }
    //---------------------------------------------------------------------
    PerfDataRespMsg rspMsg = 
      new PerfDataRespMsg(gpdMsg, 
			  cvTimeZone.getRawOffset() / 1000, 
                          1, 
                          1, 
                          begTime,
  			  endTime,
                          (short) numVal, 
  			  buf, 
                          offset, 
                          3);
    
    // A failed encode returns 0 before any value is added. On success the constructor has already
    // written into buf, and the switch below appends values to it.
    if (true != rspMsg.isValid()) {
      System.err.println("RMFSim.getMetricValues() ***error*** failed encode resp");
      return 0;
    }
    // Holds the sysplex index of the resource name as text for the L_SPXMVS branch of addValues;
    // for example LOCAL1 becomes 0 and an unknown name becomes 3.
    arrMVS[0] = String.valueOf(getSysplexIx(resid));
    String[] arrCF = new String[1];
    // arrCF gets the same index, because ivSpxCFs lists the sysplexes in the same order as
    // ivSpxMvs.
    arrCF[0] = String.valueOf(getSysplexIx(resid)); 
    // Sends each metric id to a generator: a name table and range for addValues, a single value
    // from addValue, or a sysplex branch. Ids not listed fall to the default, one unnamed value
    // between 40 and 70.
    switch (metricId) {
    //---------------------------------------------------------------------
      case 9240608:
      case 9240784:
      case 9241136:
      case 9241168:
      case 9241200:
      case 9241392:
      case 9241440:
      case 9241664:
      case 9244960:
      case 9245376:
        // A resource that is not a simulated sysplex gets the flat volume names. A known sysplex
        // gets image-qualified names, so its list must be built just before addValues reads it.
        if (3 == getSysplexIx(resid)) {
          addValues(gpdMsg, rspMsg, L_NORMAL, gvVols, 10, 40);
        } else {
          buildSpxVolList(resid);
          addValues(gpdMsg, rspMsg, L_SPXVOL, null, 10, 40);
        }
        break;
      case 9240640:
      case 9242256:
      case 9244352:
        // Same split as for volumes, using lcu names and the range 25 to 40.
        if (3 == getSysplexIx(resid)) {
          addValues(gpdMsg, rspMsg, L_NORMAL, gvLCUs, 25, 40);
        } else {
          buildSpxLCUList(resid);
          addValues(gpdMsg, rspMsg, L_SPXLCU, null, 25, 40);
        }
        break;
      case 9240688:
      case 9240720:
        // Channel metrics always use the flat channel table, whatever the resource name.
        addValues(gpdMsg, rspMsg, L_NORMAL, gvChannels, 25, 40);
        break;
      case 9240768:
      case 9240960:
      case 9240976:
      case 9240992:
      case 9241008:
      case 9241024:
      case 9241040:
      case 9241072:
      case 9241088:
      case 9241104:
      case 9241216:
      case 9241264:
      case 9241296:
      case 9241328:
      case 9241360:
      case 9241584:
      case 9241728:
      case 9241824:
      case 9241840:
      case 9241856:
      case 9241872:
      case 9241920:
      case 9241952:
      case 9242128:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvJobs, 20, 60);
        break;
      case 9240800:
      case 9240816:
      case 9240832:
      case 9240848:
      case 9240864:
      case 9240880:
      case 9240896:
      case 9240912:
      case 9240928:
        // A single unnamed value from 20 to 40, drawn as an int because upper is above 10.
        addValue(rspMsg, "", 20.0, 40.0);
        break;
      case 9240944:
        addValue(rspMsg, "", 70.0, 100.0);
        break;
      case 9241120:
      case 9241600:
      case 9241680:
      case 9241744:
      case 9241888:
      case 9241968:
      case 9248848:
      case 9248896:
        if (3 == getSysplexIx(resid)) {
          // For these per-image metrics an unknown sysplex gets no values, only a log line. The
          // response still carries what its constructor encoded, and that size is returned.
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
          // The range 0 to 100 has an upper bound above 10, so each image gets a whole number.
          addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 0.0, 100.0);
        }
        break;
      case 9241408:
      case 9242048:
      case 9242064:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvChLCUs, 25.0, 40.0);
        break;
      case 9241984:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 0.0, 100.0);
        break;
      case 9242000:
      case 9248336:
      case 9248352:
      case 9248496:
      case 9248592:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 60.0, 80.0);
        break;
      case 9242016:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.0, 100.0);
        break;
      case 9242032:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 0.0, 100.0);
        break;
      case 9242144:
        addValue(rspMsg, "", 10.0, 15.0);
        break;
      case 9242160:
      case 9243008:
      case 9243040:
      case 9243072:
      case 9244000:
      case 9244432:
      case 9245200:
      case 9245472:
      case 9245568:
      case 9245648:
      case 9245744:
      case 9245888:
      case 9245984:
      case 9246080:
      case 9246176:
      case 9246272:
      case 9246288:
      case 9247344:
      case 9247440:
      case 9247536:
      case 9247632:
      case 9247728:
      case 9247824:
      case 9248064:
      case 9248160:
      case 9248256:
      case 9248544:
      case 9248640:
      case 9248736:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
          // The range 0 to 50 also gives integers, one for each non-empty image slot of the
          // sysplex.
          addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 0.0, 50.0);
        }
        break;
      case 9242176:
      case 9242416:
      case 9242432:
      case 9242448:
      case 9242464:
      case 9242480:
      case 9242496:
      case 9242512:
      case 9242528:
      case 9242544:
      case 9243104:
      case 9243184:
      case 9243264:
      case 9243344:
      case 9243424:
      case 9245408:
      case 9245504:
      case 9245584:
      case 9245760:
      case 9245824:
      case 9245920:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 2.0, 5.0);
        break;
      case 9242192:
      case 9242560:
      case 9242576:
      case 9242592:
      case 9242608:
      case 9242624:
      case 9242640:
      case 9242656:
      case 9242672:
      case 9242688:
      case 9243120:
      case 9243200:
      case 9243280:
      case 9243360:
      case 9243440:
      case 9245424:
      case 9245520:
      case 9245600:
      case 9245680:
      case 9245776:
      case 9245840:
      case 9245936:
      case 9246032:
      case 9246128:
      case 9246224:
      case 9248112:
      case 9248208:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 2.0, 5.0);
        break;
      case 9242208:
      case 9242704:
      case 9242720:
      case 9242736:
      case 9242752:
      case 9242768:
      case 9242784:
      case 9242800:
      case 9242816:
      case 9242832:
      case 9243136:
      case 9243216:
      case 9243296:
      case 9243376:
      case 9243456:
      case 9245440:
      case 9245536:
      case 9245616:
      case 9245696:
      case 9245792:
      case 9245856:
      case 9245952:
      case 9246144:
      case 9246240:
      case 9246960:
      case 9247024:
      case 9247088:
      case 9247152:
      case 9247216:
      case 9247296:
      case 9247312:
      case 9247392:
      case 9247408:
      case 9247488:
      case 9247504:
      case 9247584:
      case 9247600:
      case 9247680:
      case 9247696:
      case 9248128:
      case 9248224:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 2.0, 5.0);
        break;
      case 9242224:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 12.0, 50.0);
        break;
      case 9242272:
      case 9242288:
      case 9242304:
      case 9242320:
      case 9242336:
      case 9242352:
      case 9242368:
      case 9242384:
      case 9242400:
      case 9245392:
        addValue(rspMsg, "", 2.0, 15.0);
        break;
      case 9242848:
      case 9242864:
      case 9242880:
      case 9242896:
      case 9242912:
      case 9242928:
      case 9242944:
      case 9242960:
      case 9242976:
      case 9243152:
      case 9243232:
      case 9243312:
      case 9243392:
      case 9243472:
      case 9245456:
      case 9245552:
      case 9245632:
      case 9245712:
      case 9245728:
      case 9245808:
      case 9245872:
      case 9245968:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 2.0, 5.0);
        break;
      case 9243504:
      case 9243616:
      case 9243712:
      case 9243856:
      case 9243888:
      case 9243920:
      case 9243968:
      case 9244384:
      case 9244816:
      case 9245312:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvJobs, 50.0, 300.0);
        break;
      case 9243520:
      case 9243632:
      case 9243728:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 500.0, 1000.0);
        break;
      case 9243536:
      case 9243648:
      case 9243744:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 500.0, 1000.0);
        break;
      case 9243552:
      case 9243664:
      case 9243760:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 500.0, 1000.0);
        break;
      case 9243568:
      case 9243680:
      case 9243776:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 500.0, 1000.0);
        break;
      case 9243808:
      case 9248832:
      case 9248912:
        // With L_NONE these ids answer with an empty value list; gvJobs and the bounds are not
        // read.
        addValues(gpdMsg, rspMsg, L_NONE, gvJobs, 0.0, 0.0);
        break;
      case 9243984:
        addValue(rspMsg, "", 400.0, 450.0);
        break;
      case 9244016:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 100.0, 200.0);
        break;
      case 9244032:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 100.0, 200.0);
        break;
      case 9244048:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 100.0, 200.0);
        break;
      case 9244064:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 100.0, 200.0);
        break;
      case 9244112:
      case 9244128:
      case 9246016:
      case 9246112:
      case 9246208:
      case 9246944:
      case 9247008:
      case 9247072:
      case 9247136:
      case 9247200:
      case 9247280:
      case 9247376:
      case 9247472:
      case 9247568:
      case 9247664:
      case 9247760:
      case 9247776:
      case 9247792:
      case 9247808:
      case 9248096:
      case 9248192:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 10.0, 20.0);
        break;
      case 9244144:
      case 9244160:
      case 9246464:
      case 9246480:
      case 9246496:
      case 9246512:
      case 9246528:
      case 9246544:
      case 9246560:
      case 9246576:
      case 9246592:
      case 9246608:
      case 9247920:
      case 9247936:
      case 9247952:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 10.0, 20.0);
        break;
      case 9244176:
      case 9244192:
      case 9246048:
      case 9246624:
      case 9246640:
      case 9246656:
      case 9246672:
      case 9246688:
      case 9246704:
      case 9246720:
      case 9246736:
      case 9246752:
      case 9246768:
      case 9246784:
      case 9247968:
      case 9247984:
      case 9248000:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 10.0, 20.0);
        break;
      case 9244208:
      case 9246064:
      case 9246160:
      case 9246256:
      case 9246992:
      case 9247056:
      case 9247120:
      case 9247184:
      case 9247248:
      case 9247328:
      case 9247424:
      case 9247520:
      case 9247616:
      case 9247712:
      case 9248144:
      case 9248240:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 10.0, 20.0);
        break;
      case 9244240:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 0.1, 2.0);
        break;
      case 9244256:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 0.1, 2.0);
        break;
      case 9244272:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.1, 2.0);
        break;
      case 9244288:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 0.1, 2.0);
        break;
      case 9244320:
      case 9245344:
        if (3 == getSysplexIx(resid)) {
          addValues(gpdMsg, rspMsg, L_NORMAL, gvVols, 10.0, 100.0);
        } else {
          buildSpxVolList(resid);
          addValues(gpdMsg, rspMsg, L_SPXVOL, null, 10.0, 100.0);
        }
        break;
      case 9244448:
      case 9244464:
      case 9246304:
      case 9246320:
      case 9246336:
      case 9246352:
      case 9246368:
      case 9246384:
      case 9246400:
      case 9246416:
      case 9246432:
      case 9246448:
      case 9247840:
      case 9247888:
      case 9247904:
      case 9248304:
      case 9248320:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 20.0, 50.0);
        break;
      case 9244480:
      case 9244496:
      case 9248704:
      case 9248720:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 20.0, 50.0);
        break;
      case 9244512:
      case 9244528:
      case 9244592:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 20.0, 50.0);
        break;
      case 9244544:
      case 9244560:
      case 9246800:
      case 9246816:
      case 9246832:
      case 9246848:
      case 9246864:
      case 9246880:
      case 9246896:
      case 9246912:
      case 9246928:
      case 9248016:
      case 9248032:
      case 9248048:
      case 9248416:
      case 9248528:
      case 9248624:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 10.0, 100.0);
        break;
      case 9244576:
        // Equal zero bounds take the double path, so 0.0 is passed through StrUtil.truncateValue.
        addValue(rspMsg, "", 0.0, 0.0);
        break;
      case 9244640:
        addValue(rspMsg, "", 60.0, 75.0);
        break;
      case 9244656:
      case 9248368:
      case 9248384:
      case 9248400:
      case 9248512:
      case 9248608:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 10.0, 90.0);
        break;
      case 9244672:
        addValue(rspMsg, "", 1.0, 8.0);
        break;
      case 9244688:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.0, 2.0);
        break;
      case 9244704:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.2, 2.0);
        break;
      case 9244736:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 5.0, 10.0);
        break;
      case 9244752:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 5.0, 10.0);
        break;
      case 9244768:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 5.0, 10.0);
        break;
      case 9244784:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 5.0, 10.0);
        break;
      case 9244848:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 0.1, 2.5);
        break;
      case 9244864:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 0.1, 2.5);
        break;
      case 9244880:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.1, 2.5);
        break;
      case 9244896:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 0.1, 2.5);
        break;
      case 9244912:
      case 9244928:
      case 9244944:
        addValue(rspMsg, "", 5.0, 8.0);
        break;
      case 9244976:
      case 9244992:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 0.0, 5.0);
        break;
      case 9245008:
      case 9245024:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 0.0, 5.0);
        break;
      case 9245040:
      case 9245056:
      case 9245120:
      case 9245152:
      case 9246976:
      case 9247040:
      case 9247104:
      case 9247168:
      case 9247232:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0.0, 5.0);
        break;
      case 9245072:
      case 9245088:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 0.0, 5.0);
        break;
      case 9245104:
        // Equal bounds give a fixed value. 4.0 takes the double path because it is not above 10,
        // while the 80 at the next id is written as the int text 80.
        addValue(rspMsg, "", 4.0, 4.0);
        break;
      case 9245136:
        addValue(rspMsg, "", 80.0, 80.0);
        break;
      case 9245216:
        // The int bounds are widened to double. Upper 5 is not above 10, so these ids get doubles
        // between 0 and 5.
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 0, 5);
        break;
      case 9245232:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSClass, 0, 5);
        break;
      case 9245248:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvSCPeriod, 0, 5);
        break;
      case 9245264:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvWkLoads, 0, 5);
        break;
      case 9245280:
        addValue(rspMsg, "", 128.0, 255.0);
        break;
      case 9248432:
      case 9248448:
      case 9277456:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvJobs, 0, 70);
        break;
      case 9248480:
      case 9248576:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvRClass, 60, 80);
        break;
      case 9248672:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                           + resid + "' not found ");
        } else {
          addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 0.0, 8.0);
        }
        break;
      case 9248768:   
        // A fixed value: equal bounds above 10 are written as the int text 32000.
        addValue(rspMsg, "", 32000.0, 32000.0);
        break;
      case 9248784:
      case 9248816:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
    	  // Unlike addValue, addValues has no shortcut for equal bounds, so even 64000 and 64000
    	  // are passed to Random.randomInRange for each non-empty facility.
    	  addValues(gpdMsg, rspMsg, L_SPXCF, arrCF, 64000.0, 64000.0);
        }
        break;
      case 9248800:  
        addValue(rspMsg, "", 64000.0, 64000.0);
        break;
      case 9248880:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
    	  addValues(gpdMsg, rspMsg, L_SPXCF, arrCF, 20.0, 50.0);
        }
        break;
      case 9248928:  
      case 9249056:
      case 9249184:
        addValue(rspMsg, "", 500.0, 1000.0);
        break;
      case 9248944:  
      case 9249072:
        addValues(gpdMsg, rspMsg, L_NORMAL, gvCFSs, 500.0, 1000.0);
        break;
      case 9248960:
      case 9248976:
      case 9249088:
      case 9249104:
        // There is no check against 3 here: an unknown sysplex reaches addValues as 3, which maps
        // it to the first simulated sysplex.
        addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 500.0, 1000.0);
        break;
      case 9248992:  
      case 9249120:
        addValue(rspMsg, "", 0.05, 1.0);
        break;
      case 9249008:  
      case 9249136:
        // Upper 0.1 is below 10, so a double between 0.05 and 0.1 is drawn for each structure
        // name.
        addValues(gpdMsg, rspMsg, L_NORMAL, gvCFSs, 0.05, 0.1);
        break;
      case 9249024:  
      case 9249040:
      case 9249152:
      case 9249168:
        addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 0.05, 0.1);
        break;
      case 9249200:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
  	  addValues(gpdMsg, rspMsg, L_SPXCF, arrCF, 500.0, 1000.0);
        }
        break;
      case 9277440:
        if (3 == getSysplexIx(resid)) {
          System.err.println("RMFSim.getMetricValues ***error*** sysplex '" 
                          + resid + "' not found ");
        } else {
          addValues(gpdMsg, rspMsg, L_SPXMVS, arrMVS, 0.0, 2.0);
        }
        break;
      default : 
        addValue(rspMsg, "", 40.0, 70.0);
        break;
    }
    
    // The size covers whatever addValues or addValue appended. Their return values are not
    // checked, so a filter error still returns a response that has no values.
    return rspMsg.size();
  }
  
  //---------------------------------------------------------------------------
  int getWscopeList(GetWscpListMsg gwsMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------
    
    int index = -1;
    
    String resTypeId = gwsMsg.getResType();

    // Room for 20 workscopes is requested. The sysplex answer is exactly 4 workloads, 4 service
    // classes, 4 report classes and 8 periods.
    WscpListRespMsg rspMsg = new WscpListRespMsg(gwsMsg, 1, 
                                                 1, (short) 20, 
				                 buf, offset, 3);
    
    if (true != rspMsg.isValid()) {
      System.err.println("RMFSim.getWscopeList() ***error*** failed encode WscpListRespMsg");
      return 0;
    }
    // A sysplex gets its workloads, service classes and report classes with an empty qualifier,
    // tagged W, S and R in that order.
    if (resTypeId.equals("SYSPLEX")) {
      for (int i=0; (gvWkLoads.length > i) && (null != gvWkLoads[i]); i++)
       rspMsg.addWorkscope(gvWkLoads[i], "", "W");
      for (int i=0; (gvSClass.length > i) && (null != gvSClass[i]); i++)
       rspMsg.addWorkscope(gvSClass[i], "", "S");
      for (int i=0; (gvRClass.length > i) && (null != gvRClass[i]); i++)
       rspMsg.addWorkscope(gvRClass[i], "", "R");    
        // Periods are copied into gvWscopeList and split at the dot, so HOTTSO.1 becomes name 1
        // with qualifier HOTTSO and tag P. The loop's bounds test gvSCPeriod but index the copy,
        // which has the same length. An entry without a dot ends the loop.
        buildWscopeList(gvSCPeriod);
        for (int i=0; (gvSCPeriod.length > i) && (null != gvSCPeriod[i])
                      && (-1 != (index = gvWscopeList[i].indexOf('.'))); i++) {
          rspMsg.addWorkscope(gvWscopeList[i].substring(index+1), 
                              gvWscopeList[i].substring(0, index), "P");
      }
    }
    else {
      // Any other resource type lists the seven jobs under the request's own qualifier, tagged J.
      String resUlq = gwsMsg.getResUlq();
      for(int i=0; (gvJobs.length > i) && (null != gvJobs[i]); i++)
        rspMsg.addWorkscope(gvJobs[i], resUlq, "J");
    }
    
    return rspMsg.size();
  }

  
  //---------------------------------------------------------------------------
  int getResList(GetRescListMsg grlMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------

    int i, index = -1;
    String cfName, mvsName;
    // The resource type is read but not used; the list type character chooses the branch.
    grlMsg.getResType();
    String resID = grlMsg.getResName();
    String resUlq = grlMsg.getResUlq();
    char listType = grlMsg.getListType();

    // Room for 20 resources is requested; the largest per-sysplex lists here hold 15 names.
    RescListRespMsg rspMsg = new RescListRespMsg(grlMsg, 1,
                                                 1, (short) 20, 
  				                 buf, offset, 3);
    
    if (true != rspMsg.isValid()) {
      System.err.println("RMFSim.getResList() ***error*** failed encode RescListRespMsg");
      return 0;
    }

    switch (listType) {
      case 'M': 
        // Loops over the slot count of the first sysplex and resolves names through getMvsImage,
        // which falls back to the first sysplex for an unknown name. Only a null name stops the
        // loop, so empty padding names are added as they are.
        for (i=0; ivSpxMvs[0].numMvs() > i; i++) {
      	if (null != (mvsName = getMvsImage(resID, i)))
      	  rspMsg.addResource(mvsName, resUlq, "M");
      	else
      	  break;
        }
        break;
      case 'F': 
        // getCF gives empty names for an unknown sysplex, and those are added too, because only
        // null stops the loop.
        for (i=0; ivSpxCFs[0].numCFs() > i; i++) {
      	if (null != (cfName = getCF(resID, i)))
      	  rspMsg.addResource(cfName, resUlq, "F");
      	else
      	  break;
        }
        break;
      case 'C':
          // For a resource that is not a simulated sysplex, the flat channel table is listed under
          // the request's qualifier.
          if (3 == getSysplexIx(resID)) {
       	    for (i=0; (gvChannels.length > i) && (null != gvChannels[i]); i++)
                rspMsg.addResource(gvChannels[i], resUlq, "C");
          } else {
              buildSpxChannelList(resID);
          // Each entry is split at its dot, so AQT1.0A is listed as channel 0A qualified by image
          // AQT1. The loop ends after 80 entries, at the list's null terminator, or at an entry
          // without a dot.
          for (i=0; (80 > i) && (null != gvSpxChannels[i])
                    && (-1 != (index = gvSpxChannels[i].indexOf('.'))); i++) {
                  rspMsg.addResource(gvSpxChannels[i].substring(index+1), 
                                     gvSpxChannels[i].substring(0, index), "C");
              }
        }
        break;
      case 'U' :
          if (3 == getSysplexIx(resID)) {
           for (i=0; (gvChLCUs.length > i) && (null != gvChLCUs[i]); i++)
           rspMsg.addResource(gvChLCUs[i], resUlq, "U");
         } else {
           buildSpxChLCUList(resID);
           // Split at the dot only, so AQT1.0A-01A0 becomes name 0A-01A0 under qualifier AQT1.
           for (i=0; (80 > i) && (null != gvSpxChLCUs[i])
                     && (-1 != (index = gvSpxChLCUs[i].indexOf('.'))); i++) {
               rspMsg.addResource(gvSpxChLCUs[i].substring(index+1), 
                                  gvSpxChLCUs[i].substring(0, index), "U");
           }
         }
        break;
      case 'L' :
          if (3 == getSysplexIx(resID)) {
          for (i=0; (gvLCUs.length > i) && (null != gvLCUs[i]); i++)
           rspMsg.addResource(gvLCUs[i], resUlq, "L");
        } else {
          buildSpxLCUList(resID);
          // A sysplex gives 9 entries, and AQT1.01A0 becomes lcu 01A0 under qualifier AQT1.
          for (i=0; (80 > i) && (null != gvSpxLCUs[i])
                    && (-1 != (index = gvSpxLCUs[i].indexOf('.'))); i++) {
              rspMsg.addResource(gvSpxLCUs[i].substring(index+1), 
                                 gvSpxLCUs[i].substring(0, index), "L");
          }
        }
        break;
      case 'T' :
        // Structure names always come from the flat table, whatever resource name is given.
        for (i=0; (gvCFSs.length > i) && (null != gvCFSs[i]); i++)
         rspMsg.addResource(gvCFSs[i], resUlq, "T");
        break;
      case 'V' : 
          if (3 == getSysplexIx(resID)) {
           for (i=0; (gvVols.length > i) && (null != gvVols[i]); i++)
           rspMsg.addResource(gvVols[i], resUlq, "V");
         } else {
           buildSpxVolList(resID);
           // Up to 15 volume entries, each split into a volume name and an image qualifier. For
           // LOCAL2 the empty image slots give entries with an empty qualifier.
           for (i=0; (80 > i) && (null != gvSpxVols[i])
                     && (-1 != (index = gvSpxVols[i].indexOf('.'))); i++) {
               rspMsg.addResource(gvSpxVols[i].substring(index+1), 
                               gvSpxVols[i].substring(0, index), "V");
           }
         }
       break;
      default :
        // An unknown list type is only logged; the size of the response without resources is still
        // returned.
        System.err.println("RMFSim.getResList() ***error*** unknown list type " + 
                           listType);
      break;
    }
    
    return rspMsg.size();
  }

  //---------------------------------------------------------------------------
  int getIndexedAttr(GetIndexedAttrMsg giaMsg, byte buf[], int offset) {
  //---------------------------------------------------------------------------
  
    String resTypeId = giaMsg.getResType();

    // Room for ten attributes is requested; the longest answer here, for central storage, has six.
    IndexedAttrRespMsg rspMsg = new IndexedAttrRespMsg(giaMsg, 1, 
                                                       1, (short) 10,
  				                       buf, offset, 3);
    
    if (true != rspMsg.isValid()) {
      System.err.println("RMFSim.getIndexedAttr() ***error*** failed encode IndexedAttrRespMsg");
      return 0;
    }

    // Each known type gets fixed pairs of attribute index and value. Only the expanded-storage
    // answer changes between calls.
    if ( resTypeId.equals("SYSPLEX") ) {
      rspMsg.addIndexedAttr(3, "SERVICE DEFINITION");
      rspMsg.addIndexedAttr(4, "1998/02/22,12:00");
      rspMsg.addIndexedAttr(5, "ACTIVE POLICY");
      rspMsg.addIndexedAttr(6, "1998/02/22,12:00");
    }
    else if ( resTypeId.equals("CHANNEL_PATH") ) {
      rspMsg.addIndexedAttr(0, "BMPX");
    }
    else if ( resTypeId.equals("VOLUME") ) {
      rspMsg.addIndexedAttr(7, "3390-3");
      rspMsg.addIndexedAttr(9, "3990-3");
      rspMsg.addIndexedAttr(8, "01AF");
    }
    else if ( resTypeId.equals("PROCESSOR") ) {
      rspMsg.addIndexedAttr(1, "9372");
      rspMsg.addIndexedAttr(2, "12");
      rspMsg.addIndexedAttr(16, "01");
      rspMsg.addIndexedAttr(17, "4");
    }
    else if ( resTypeId.equals("COUPLING_FACILITY") ) {
      rspMsg.addIndexedAttr(10, "9372");
      rspMsg.addIndexedAttr(11, "1.0.4");
      rspMsg.addIndexedAttr(12, "01");
      rspMsg.addIndexedAttr(13, "64MB");
    }
    else if ( resTypeId.equals("CF_STRUCTURE") ) {
      rspMsg.addIndexedAttr(14, "LIST");
      rspMsg.addIndexedAttr(15, "2MB");
    }
    else if ( resTypeId.equals("CENTRAL_STORAGE") ) {
      rspMsg.addIndexedAttr(18, "512MB");
      rspMsg.addIndexedAttr(19, "128MB");
      rspMsg.addIndexedAttr(20, "16MB");
      rspMsg.addIndexedAttr(21, "256MB");
      rspMsg.addIndexedAttr(22, "64MB");
      rspMsg.addIndexedAttr(23, "254");
    }
    else if ( resTypeId.equals("EXPANDED_STORAGE") ) {
      rspMsg.addIndexedAttr(24, "1024MB");
      // A random int between 100 and 100000, written as decimal text.
      rspMsg.addIndexedAttr(25, Integer.toString(Random.randomInRange(100, 100000)));
    }
    else {
      System.err.println("RMFSim.getIndexedAttr() ***error*** no attribues for " + 
                         resTypeId);
      // An unknown type returns 0, the same result as an encode failure, although the constructor
      // has already written into buf.
      return 0;
    }
    return rspMsg.size();
  }

  //---------------------------------------------------------------------------
  // class sm (System structure in sysplex)                                    
  //---------------------------------------------------------------------------
  class SM  {
    // instance variable
    String ivSpxName;
    /**
     * The array is held by reference, not copied, so setMvsAt writes into the very array passed to
     * the constructor. Its length, 3 for every entry here, is what numMvs reports, padding slots
     * included.
     */
    String[] ivMvsNames;
    
  //-------------------------------------------------------------------------
  // Methods                                                                 
  //-------------------------------------------------------------------------
    
    //-----------------------------------------------------------------------
    SM(String spxName, String[] mvsNames) {
    //-----------------------------------------------------------------------
      ivSpxName = spxName;
      ivMvsNames = mvsNames;
    }
    
    //-----------------------------------------------------------------------
    String getMvsAt(int index) { return ivMvsNames[index]; }
    
    //-----------------------------------------------------------------------
    void setMvsAt(int index, String mvsName) { ivMvsNames[index] = mvsName; }
    
    //-----------------------------------------------------------------------
    String getSpx() { return ivSpxName; }
    
    //-----------------------------------------------------------------------
    void setSpx(String spxName) { ivSpxName = spxName; }
    
    //-----------------------------------------------------------------------
    int numMvs() { return ivMvsNames.length; }
  }
  
  //-----------------------------------------------------------------------
  // class sf (Coupling facilities in sysplex)
  //-----------------------------------------------------------------------
  class SF  {
    // instance variable
    String ivSpxName;
    /**
     * Facility names, with empty strings in unused slots. numCFs counts those slots as well, so
     * callers that need only real facilities, such as addValues, skip the empty ones by their
     * length.
     */
    String[] ivCFNames;
    
  //-------------------------------------------------------------------------
  // Methods                                                                 
  //-------------------------------------------------------------------------
    
    //-----------------------------------------------------------------------
    SF(String spxName, String[] CFNames) {
    //-----------------------------------------------------------------------
      ivSpxName = spxName;
      ivCFNames = CFNames;
    }
    
    //-----------------------------------------------------------------------
    String getCFAt(int index) { return ivCFNames[index]; }
    
    //-----------------------------------------------------------------------
    void setCFAt(int index, String CFName) { ivCFNames[index] = CFName; }
    
    //-----------------------------------------------------------------------
    String getSpx() { return ivSpxName; }
    
    //-----------------------------------------------------------------------
    void setSpx(String spxName) { ivSpxName = spxName; }
    
    //-----------------------------------------------------------------------
    int numCFs() { return ivCFNames.length; }
  }
}
