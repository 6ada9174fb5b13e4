/*
 * Builds, once when the class is initialized, a fixed in-memory graph of simulated resources
 * rooted at cvSysplex[0], and offers a recursive name lookup over such graphs. The static
 * initializer creates each node with the RMFSimResource constructor and links parents to children
 * through addItem. It works top-down: the sysplex gets three MVS images and three coupling
 * facilities, and these go on to I/O subsystems, channel paths, LCUs, volumes, storage areas,
 * software subsystems and CF structures. locate reads any node's children through contains,
 * numberOfItems and getItemAt and returns the first node whose getItemText equals the requested
 * name. The Java runtime runs the initializer before any use of the class, so callers need no
 * setup call before reading cvSysplex or calling locate.
 */
package com.ibm.gpm.pm;

/**
 * Has only static members, so no instance is needed; both the lookup and the prebuilt root are
 * reached through the class itself.
 */
public class RMFSimRes {


// -------------------------------------------------------------------
// CONSTANTS
// -------------------------------------------------------------------

private static final String COPYRIGHT =
                           "(c) Copyright IBM Corporation 2000-2001.";


// -------------------------------------------------------------------
// METHODS
// -------------------------------------------------------------------

// Depth-first search for the resource whose item text equals name.
public static RMFSimResource locate(RMFSimResource res, String name)
{
   // The node itself is tested before any of its children, so the search is pre-order: a matching
   // parent is returned ahead of a matching descendant. A null name or a null res ends in
   // NullPointerException. A null item text only compares unequal, because String.equals returns
   // false for null.
   if (name.equals(res.getItemText()))
      return(res);

   // Children are searched only when contains() reports true. A node for which it is false is
   // treated as a leaf here, whatever numberOfItems would return.
   if (res.contains()) {
      // The count is read once before the loop, so the loop relies on the child list not changing
      // while the search runs.
      int numItems = res.numberOfItems();
      for(int i=0; i<numItems; i++) {
         // Each child's whole subtree is searched before the next sibling is tried. Example: for a
         // root with children A and B, where A has child A1, the visit order is root, A, A1, B,
         // and a match at A1 returns before B is looked at.
         RMFSimResource item = res.getItemAt(i);
         // item is reused to hold the recursive result, and the first non-null one is passed
         // straight up, so only the first match in visit order is ever returned. Nothing records
         // visited nodes. A node reachable through several parents is searched once per path, and
         // a node added below its own descendant would make the recursion run until the stack
         // overflows.
         if (null != (item=(locate(item,name))))
            return(item);
      }
      // Reached when no child subtree matched, which includes the case where contains() is true
      // but numberOfItems is zero.
      return(null);
   }

   // Leaf case: the node did not match and contains() gave no children to search.
   return(null);
}


// -------------------------------------------------------------------
// CVS
// -------------------------------------------------------------------

public static RMFSimResource[] cvSysplex = new RMFSimResource[1];
static {

   // cvSysplex is a public, non-final array of length one, so code outside this class can read or
   // replace its only element. That element is the root the nodes below are hung under, either
   // directly or through intermediate nodes.
   cvSysplex[0] = new RMFSimResource(",LOCAL1,SYSPLEX", true);

   // The three images are attached to the root before any of their children exist. The later
   // sections fill them in through these local variables, so the locals stay in use until the end
   // of the initializer.
   RMFSimResource mvsImage1 =
                  new RMFSimResource(",AQT1,MVS_IMAGE", true);
   RMFSimResource mvsImage2 =
                  new RMFSimResource(",AQF1,MVS_IMAGE", true);
   RMFSimResource mvsImage3 =
                  new RMFSimResource(",AQW1,MVS_IMAGE", true);

   // The images are added to the root before the coupling facilities, in the order AQT1, AQF1,
   // AQW1.
   cvSysplex[0].addItem(mvsImage1);
   cvSysplex[0].addItem(mvsImage2);
   cvSysplex[0].addItem(mvsImage3);

   // The coupling facilities get their CF structures in the last three sections of this block.
   RMFSimResource cf1 =
                  new RMFSimResource(",CF01,COUPLING_FACILITY", true);
   RMFSimResource cf2 =
                  new RMFSimResource(",CF02,COUPLING_FACILITY", true);
   RMFSimResource cf3 =
                  new RMFSimResource(",CF03,COUPLING_FACILITY", true);

   cvSysplex[0].addItem(cf1);
   cvSysplex[0].addItem(cf2);
   cvSysplex[0].addItem(cf3);

   // -----------------------------------------------------------------
   // Sysplex.Image.MVS_IMAGE.AQT1 ...
   // -----------------------------------------------------------------

   RMFSimResource ios1 =
                  new RMFSimResource("AQT1,*,I/O_SUBSYSTEM", true);
   RMFSimResource proc1 =
                  new RMFSimResource("AQT1,*,PROCESSOR", false);
   RMFSimResource stor1 =
                  new RMFSimResource("AQT1,*,STORAGE", true);
   RMFSimResource oper1 =
                  new RMFSimResource("AQT1,*,OPERATOR", false);
   RMFSimResource enq1 =
                  new RMFSimResource("AQT1,*,ENQUEUE", false);
   RMFSimResource sws1 =
                  new RMFSimResource("AQT1,*,SW_SUBSYSTEMS", true);

   // Each image gets the same six child kinds in the same order: I/O subsystem, processor,
   // storage, operator, enqueue and software subsystems.
   mvsImage1.addItem(ios1);
   mvsImage1.addItem(proc1);
   mvsImage1.addItem(stor1);
   mvsImage1.addItem(oper1);
   mvsImage1.addItem(enq1);
   mvsImage1.addItem(sws1);

   // AQT1 groups its I/O data under four collection nodes, each holding a flat list. AQF1 and AQW1
   // instead nest channel paths, LCUs and volumes inside one another. A volume here sits five
   // nodes deep counting the root (root, image, I/O subsystem, ALL_VOLUMES, volume), while on AQF1
   // it sits six deep (root, image, I/O subsystem, channel path, LCU, volume).
   RMFSimResource all_ssids =
                  new RMFSimResource("AQT1,*,ALL_SSIDS", true);
   RMFSimResource all_lcus =
                  new RMFSimResource("AQT1,*,ALL_LCUS", true);
   RMFSimResource all_channels =
                  new RMFSimResource("AQT1,*,ALL_CHANNELS", true);
   RMFSimResource all_volumes =
                  new RMFSimResource("AQT1,*,ALL_VOLUMES", true);

   ios1.addItem(all_ssids);
   ios1.addItem(all_lcus);
   ios1.addItem(all_channels);
   ios1.addItem(all_volumes);

   // The AQT1 LCUs pass false as the second constructor argument, while the matching AQF1 and AQW1
   // LCUs pass true. These six get no children in this block.
   RMFSimResource lcu11a0 =
                  new RMFSimResource("AQT1,01A0,LOGICAL_CONTROL_UNIT",
                                      false);
   RMFSimResource lcu11b0 =
                  new RMFSimResource("AQT1,01B0,LOGICAL_CONTROL_UNIT",
                                      false);
   RMFSimResource lcu11c0 =
                  new RMFSimResource("AQT1,01C0,LOGICAL_CONTROL_UNIT",
                                      false);
   RMFSimResource lcu11d0 =
                  new RMFSimResource("AQT1,01D0,LOGICAL_CONTROL_UNIT",
                                      false);
   RMFSimResource lcu11e0 =
                  new RMFSimResource("AQT1,01E0,LOGICAL_CONTROL_UNIT",
                                      false);
   RMFSimResource lcu11f0 =
                  new RMFSimResource("AQT1,01F0,LOGICAL_CONTROL_UNIT",
                                      false);

   // 01E0 and 01F0 are added before 01A0 through 01D0, so the addItem order under ALL_LCUS differs
   // from the declaration order above.
   all_lcus.addItem(lcu11e0);
   all_lcus.addItem(lcu11f0);

   all_lcus.addItem(lcu11a0);
   all_lcus.addItem(lcu11b0);
   all_lcus.addItem(lcu11c0);

   all_lcus.addItem(lcu11d0);

   // Twelve channel path identifiers are used for every image: 09 through 0F (seven) plus 10
   // through 14 (five). On AQT1 they are leaves collected under ALL_CHANNELS.
   RMFSimResource cp109 =
                  new RMFSimResource("AQT1,09,CHANNEL_PATH", false);
   RMFSimResource cp10a =
                  new RMFSimResource("AQT1,0A,CHANNEL_PATH", false);
   RMFSimResource cp10b =
                  new RMFSimResource("AQT1,0B,CHANNEL_PATH", false);
   RMFSimResource cp10c =
                  new RMFSimResource("AQT1,0C,CHANNEL_PATH", false);
   RMFSimResource cp10d =
                  new RMFSimResource("AQT1,0D,CHANNEL_PATH", false);
   RMFSimResource cp10e =
                  new RMFSimResource("AQT1,0E,CHANNEL_PATH", false);
   RMFSimResource cp10f =
                  new RMFSimResource("AQT1,0F,CHANNEL_PATH", false);

   RMFSimResource cp110 =
                  new RMFSimResource("AQT1,10,CHANNEL_PATH", false);
   RMFSimResource cp111 =
                  new RMFSimResource("AQT1,11,CHANNEL_PATH", false);
   RMFSimResource cp112 =
                  new RMFSimResource("AQT1,12,CHANNEL_PATH", false);
   RMFSimResource cp113 =
                  new RMFSimResource("AQT1,13,CHANNEL_PATH", false);
   RMFSimResource cp114 =
                  new RMFSimResource("AQT1,14,CHANNEL_PATH", false);

   all_channels.addItem(cp109);
   all_channels.addItem(cp10a);
   all_channels.addItem(cp10b);
   all_channels.addItem(cp10c);
   all_channels.addItem(cp10d);
   all_channels.addItem(cp10e);
   all_channels.addItem(cp10f);

   all_channels.addItem(cp110);
   all_channels.addItem(cp111);
   all_channels.addItem(cp112);
   all_channels.addItem(cp113);
   all_channels.addItem(cp114);

   // SSID nodes are built only for AQT1; the other two images have no ALL_SSIDS node.
   RMFSimResource ssid0012 =
                  new RMFSimResource("AQT1,0012,SSID", false);
   RMFSimResource ssid0014 =
                  new RMFSimResource("AQT1,0014,SSID", false);
   RMFSimResource ssid0015 =
                  new RMFSimResource("AQT1,0015,SSID", false);
   RMFSimResource ssid0016 =
                  new RMFSimResource("AQT1,0016,SSID", false);
   RMFSimResource ssid6001 =
                  new RMFSimResource("AQT1,6001,SSID", false);
   RMFSimResource ssid6004 =
                  new RMFSimResource("AQT1,6004,SSID", false);

   all_ssids.addItem(ssid0012);
   all_ssids.addItem(ssid0014);
   all_ssids.addItem(ssid0015);
   all_ssids.addItem(ssid0016);
   all_ssids.addItem(ssid6001);
   all_ssids.addItem(ssid6004);

   // Each image defines eighteen volume names: six system volumes plus three groups of four data
   // volumes. On AQT1 all eighteen go into the single ALL_VOLUMES list in declaration order.
   RMFSimResource vol11 =
                  new RMFSimResource("AQT1,SYSPAG,VOLUME", false);
   RMFSimResource vol12 =
                  new RMFSimResource("AQT1,SYSPA1,VOLUME", false);
   RMFSimResource vol13 =
                  new RMFSimResource("AQT1,SYSPA2,VOLUME", false);
   RMFSimResource vol14 =
                  new RMFSimResource("AQT1,DB2CTL,VOLUME", false);
   RMFSimResource vol15 =
                  new RMFSimResource("AQT1,DB2DTA,VOLUME", false);
   RMFSimResource vol16 =
                  new RMFSimResource("AQT1,DB2DT1,VOLUME", false);

   all_volumes.addItem(vol11);
   all_volumes.addItem(vol12);
   all_volumes.addItem(vol13);
   all_volumes.addItem(vol14);
   all_volumes.addItem(vol15);
   all_volumes.addItem(vol16);

   RMFSimResource vola11 =
                  new RMFSimResource("AQT1,DATAA1,VOLUME", false);
   RMFSimResource vola12 =
                  new RMFSimResource("AQT1,DATAA2,VOLUME", false);
   RMFSimResource vola13 =
                  new RMFSimResource("AQT1,DATAA3,VOLUME", false);
   RMFSimResource vola14 =
                  new RMFSimResource("AQT1,DATAA4,VOLUME", false);

   all_volumes.addItem(vola11);
   all_volumes.addItem(vola12);
   all_volumes.addItem(vola13);
   all_volumes.addItem(vola14);

   RMFSimResource volb11 =
                  new RMFSimResource("AQT1,DATAB1,VOLUME", false);
   RMFSimResource volb12 =
                  new RMFSimResource("AQT1,DATAB2,VOLUME", false);
   RMFSimResource volb13 =
                  new RMFSimResource("AQT1,DATAB3,VOLUME", false);
   RMFSimResource volb14 =
                  new RMFSimResource("AQT1,DATAB4,VOLUME", false);

   all_volumes.addItem(volb11);
   all_volumes.addItem(volb12);
   all_volumes.addItem(volb13);
   all_volumes.addItem(volb14);

   RMFSimResource volc11 =
                  new RMFSimResource("AQT1,DATAC1,VOLUME", false);
   RMFSimResource volc12 =
                  new RMFSimResource("AQT1,DATAC2,VOLUME", false);
   RMFSimResource volc13 =
                  new RMFSimResource("AQT1,DATAC3,VOLUME", false);
   RMFSimResource volc14 =
                  new RMFSimResource("AQT1,DATAC4,VOLUME", false);

   all_volumes.addItem(volc11);
   all_volumes.addItem(volc12);
   all_volumes.addItem(volc13);
   all_volumes.addItem(volc14);

   // JES, HSM and XCF are leaves under the software subsystems node, and the same three names
   // repeat for each image.
   RMFSimResource jes1 =
                  new RMFSimResource("AQT1,*,JES", false);
   RMFSimResource hsm1 =
                  new RMFSimResource("AQT1,*,HSM", false);
   RMFSimResource xcf1 =
                  new RMFSimResource("AQT1,*,XCF", false);

   sws1.addItem(jes1);
   sws1.addItem(hsm1);
   sws1.addItem(xcf1);

   // Of the three storage kinds, only central storage is built with true and given children,
   // namely the four areas below. The same holds for every image.
   RMFSimResource ast1 =
                  new RMFSimResource("AQT1,*,AUXILIARY_STORAGE", false);
   RMFSimResource cst1 =
                  new RMFSimResource("AQT1,*,CENTRAL_STORAGE", true);
   RMFSimResource est1 =
                  new RMFSimResource("AQT1,*,EXPANDED_STORAGE", false);

   stor1.addItem(ast1);
   stor1.addItem(cst1);
   stor1.addItem(est1);

   RMFSimResource csa1 =
                  new RMFSimResource("AQT1,*,CSA", false);
   RMFSimResource sqa1 =
                  new RMFSimResource("AQT1,*,SQA", false);
   RMFSimResource ecsa1 =
                  new RMFSimResource("AQT1,*,ECSA", false);
   RMFSimResource esqa1 =
                  new RMFSimResource("AQT1,*,ESQA", false);

   // The four areas attach to central storage only. AQF1 and AQW1 repeat this with their own
   // objects.
   cst1.addItem(csa1);
   cst1.addItem(sqa1);
   cst1.addItem(ecsa1);
   cst1.addItem(esqa1);

   // -----------------------------------------------------------------
   // Sysplex.Image.MVS_IMAGE.AQF1
   // -----------------------------------------------------------------

   RMFSimResource ios2 =
                  new RMFSimResource("AQF1,*,I/O_SUBSYSTEM", true);
   RMFSimResource proc2 =
                  new RMFSimResource("AQF1,*,PROCESSOR", false);
   RMFSimResource stor2 =
                  new RMFSimResource("AQF1,*,STORAGE", true);
   RMFSimResource oper2 =
                  new RMFSimResource("AQF1,*,OPERATOR", false);
   RMFSimResource enq2 =
                  new RMFSimResource("AQF1,*,ENQUEUE", false);
   RMFSimResource sws2 =
                  new RMFSimResource("AQF1,*,SW_SUBSYSTEMS", true);

   // AQF1 repeats the six image children from AQT1. The objects are distinct, and their strings
   // differ from AQT1's only in the image prefix.
   mvsImage2.addItem(ios2);
   mvsImage2.addItem(proc2);
   mvsImage2.addItem(stor2);
   mvsImage2.addItem(oper2);
   mvsImage2.addItem(enq2);
   mvsImage2.addItem(sws2);

   // Unlike on AQT1, these channel paths are built with true and attached straight under the I/O
   // subsystem, and LCUs are then hung below them.
   RMFSimResource cp209 =
                  new RMFSimResource("AQF1,09,CHANNEL_PATH", true);
   RMFSimResource cp20a =
                  new RMFSimResource("AQF1,0A,CHANNEL_PATH", true);
   RMFSimResource cp20b =
                  new RMFSimResource("AQF1,0B,CHANNEL_PATH", true);
   RMFSimResource cp20c =
                  new RMFSimResource("AQF1,0C,CHANNEL_PATH", true);
   RMFSimResource cp20d =
                  new RMFSimResource("AQF1,0D,CHANNEL_PATH", true);
   RMFSimResource cp20e =
                  new RMFSimResource("AQF1,0E,CHANNEL_PATH", true);
   RMFSimResource cp20f =
                  new RMFSimResource("AQF1,0F,CHANNEL_PATH", true);

   RMFSimResource cp210 =
                  new RMFSimResource("AQF1,10,CHANNEL_PATH", true);
   RMFSimResource cp211 =
                  new RMFSimResource("AQF1,11,CHANNEL_PATH", true);
   RMFSimResource cp212 =
                  new RMFSimResource("AQF1,12,CHANNEL_PATH", true);
   RMFSimResource cp213 =
                  new RMFSimResource("AQF1,13,CHANNEL_PATH", true);
   RMFSimResource cp214 =
                  new RMFSimResource("AQF1,14,CHANNEL_PATH", true);

   ios2.addItem(cp209);
   ios2.addItem(cp20a);
   ios2.addItem(cp20b);
   ios2.addItem(cp20c);
   ios2.addItem(cp20d);
   ios2.addItem(cp20e);
   ios2.addItem(cp20f);

   ios2.addItem(cp210);
   ios2.addItem(cp211);
   ios2.addItem(cp212);
   ios2.addItem(cp213);
   ios2.addItem(cp214);

   // All six LCUs here pass true. The block that follows decides which channel paths receive each
   // one.
   RMFSimResource lcu21a0 =
                  new RMFSimResource("AQF1,01A0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu21b0 =
                  new RMFSimResource("AQF1,01B0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu21c0 =
                  new RMFSimResource("AQF1,01C0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu21d0 =
                  new RMFSimResource("AQF1,01D0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu21e0 =
                  new RMFSimResource("AQF1,01E0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu21f0 =
                  new RMFSimResource("AQF1,01F0,LOGICAL_CONTROL_UNIT",
                                      true);

   // The same LCU objects are handed to several channel paths. Counting the calls, 01A0 goes to
   // eight paths, 01B0 to seven, 01C0 to eight, and 01E0 and 01F0 only to 09. Since locate keeps
   // no visited set, a full search from the root may enter 01A0's subtree up to eight times,
   // checking the LCU and its four volumes each time: 8 × 5 = 40 node visits for that LCU alone.
   cp209.addItem(lcu21e0);
   cp209.addItem(lcu21f0);

   cp20a.addItem(lcu21a0);
   cp20a.addItem(lcu21b0);
   cp20a.addItem(lcu21c0);

   // Channel path 0B receives only 01A0 and 01C0, not 01B0.
   cp20b.addItem(lcu21a0);
   cp20b.addItem(lcu21c0);

   cp20d.addItem(lcu21a0);
   cp20d.addItem(lcu21b0);
   cp20d.addItem(lcu21c0);

   cp20e.addItem(lcu21a0);
   cp20e.addItem(lcu21b0);
   cp20e.addItem(lcu21c0);

   cp20f.addItem(lcu21a0);
   cp20f.addItem(lcu21b0);
   cp20f.addItem(lcu21c0);

   cp210.addItem(lcu21a0);
   cp210.addItem(lcu21b0);
   cp210.addItem(lcu21c0);

   cp211.addItem(lcu21a0);
   cp211.addItem(lcu21b0);
   cp211.addItem(lcu21c0);

   cp212.addItem(lcu21a0);
   cp212.addItem(lcu21b0);
   cp212.addItem(lcu21c0);

   // The six system volumes go only to 01E0, and 01E0 is passed only to channel path 09, so from
   // the root they are reachable only through 09.
   RMFSimResource vol21 =
                  new RMFSimResource("AQF1,SYSPAG,VOLUME", false);
   RMFSimResource vol22 =
                  new RMFSimResource("AQF1,SYSPA1,VOLUME", false);
   RMFSimResource vol23 =
                  new RMFSimResource("AQF1,SYSPA2,VOLUME", false);
   RMFSimResource vol24 =
                  new RMFSimResource("AQF1,DB2CTL,VOLUME", false);
   RMFSimResource vol25 =
                  new RMFSimResource("AQF1,DB2DTA,VOLUME", false);
   RMFSimResource vol26 =
                  new RMFSimResource("AQF1,DB2DT1,VOLUME", false);

   // Each of these volume objects is passed to just this one LCU.
   lcu21e0.addItem(vol21);
   lcu21e0.addItem(vol22);
   lcu21e0.addItem(vol23);
   lcu21e0.addItem(vol24);
   lcu21e0.addItem(vol25);
   lcu21e0.addItem(vol26);

   RMFSimResource vola21 =
                  new RMFSimResource("AQF1,DATAA1,VOLUME", false);
   RMFSimResource vola22 =
                  new RMFSimResource("AQF1,DATAA2,VOLUME", false);
   RMFSimResource vola23 =
                  new RMFSimResource("AQF1,DATAA3,VOLUME", false);
   RMFSimResource vola24 =
                  new RMFSimResource("AQF1,DATAA4,VOLUME", false);

   // The DATAA group belongs to 01A0. Since 01A0 sits under eight paths, a full search can meet
   // each of these volumes eight times.
   lcu21a0.addItem(vola21);
   lcu21a0.addItem(vola22);
   lcu21a0.addItem(vola23);
   lcu21a0.addItem(vola24);

   RMFSimResource volb21 =
                  new RMFSimResource("AQF1,DATAB1,VOLUME", false);
   RMFSimResource volb22 =
                  new RMFSimResource("AQF1,DATAB2,VOLUME", false);
   RMFSimResource volb23 =
                  new RMFSimResource("AQF1,DATAB3,VOLUME", false);
   RMFSimResource volb24 =
                  new RMFSimResource("AQF1,DATAB4,VOLUME", false);

   // The DATAB volumes are passed to both 01B0 and 01D0, so the same four objects are given two
   // parents.
   lcu21b0.addItem(volb21);
   lcu21b0.addItem(volb22);
   lcu21b0.addItem(volb23);
   lcu21b0.addItem(volb24);

   lcu21d0.addItem(volb21);
   lcu21d0.addItem(volb22);
   lcu21d0.addItem(volb23);
   lcu21d0.addItem(volb24);

   RMFSimResource volc21 =
                  new RMFSimResource("AQF1,DATAC1,VOLUME", false);
   RMFSimResource volc22 =
                  new RMFSimResource("AQF1,DATAC2,VOLUME", false);
   RMFSimResource volc23 =
                  new RMFSimResource("AQF1,DATAC3,VOLUME", false);
   RMFSimResource volc24 =
                  new RMFSimResource("AQF1,DATAC4,VOLUME", false);

   // 01C0 holds the DATAC group. With 01C0 itself under eight paths, each DATAC volume can be met
   // eight times in a full search.
   lcu21c0.addItem(volc21);
   lcu21c0.addItem(volc22);
   lcu21c0.addItem(volc23);
   lcu21c0.addItem(volc24);

   RMFSimResource jes2 =
                  new RMFSimResource("AQF1,*,JES", false);
   RMFSimResource hsm2 =
                  new RMFSimResource("AQF1,*,HSM", false);
   RMFSimResource xcf2 =
                  new RMFSimResource("AQF1,*,XCF", false);

   // Same three software subsystem leaves as on AQT1, built as new objects with the AQF1 prefix.
   sws2.addItem(jes2);
   sws2.addItem(hsm2);
   sws2.addItem(xcf2);

   RMFSimResource ast2 =
                  new RMFSimResource("AQF1,*,AUXILIARY_STORAGE", false);
   RMFSimResource cst2 =
                  new RMFSimResource("AQF1,*,CENTRAL_STORAGE", true);
   RMFSimResource est2 =
                  new RMFSimResource("AQF1,*,EXPANDED_STORAGE", false);

   // Storage follows the AQT1 layout: three kinds, with only central storage carrying the four
   // areas.
   stor2.addItem(ast2);
   stor2.addItem(cst2);
   stor2.addItem(est2);

   RMFSimResource csa2 =
                  new RMFSimResource("AQF1,*,CSA", false);
   RMFSimResource sqa2 =
                  new RMFSimResource("AQF1,*,SQA", false);
   RMFSimResource ecsa2 =
                  new RMFSimResource("AQF1,*,ECSA", false);
   RMFSimResource esqa2 =
                  new RMFSimResource("AQF1,*,ESQA", false);

   cst2.addItem(csa2);
   cst2.addItem(sqa2);
   cst2.addItem(ecsa2);
   cst2.addItem(esqa2);

   // -----------------------------------------------------------------
   // Sysplex.Image.MVS_IMAGE.AQW1
   // -----------------------------------------------------------------

   RMFSimResource ios3 =
                  new RMFSimResource("AQW1,*,I/O_SUBSYSTEM", true);
   RMFSimResource proc3 =
                  new RMFSimResource("AQW1,*,PROCESSOR", false);
   RMFSimResource stor3 =
                  new RMFSimResource("AQW1,*,STORAGE", true);
   RMFSimResource oper3 =
                  new RMFSimResource("AQW1,*,OPERATOR", false);
   RMFSimResource enq3 =
                  new RMFSimResource("AQW1,*,ENQUEUE", false);
   RMFSimResource sws3 =
                  new RMFSimResource("AQW1,*,SW_SUBSYSTEMS", true);

   // AQW1 repeats the AQF1 layout exactly: the same channel-to-LCU wiring and the same volume
   // groups, but with its own objects and the AQW1 prefix.
   mvsImage3.addItem(ios3);
   mvsImage3.addItem(proc3);
   mvsImage3.addItem(stor3);
   mvsImage3.addItem(oper3);
   mvsImage3.addItem(enq3);
   mvsImage3.addItem(sws3);

   RMFSimResource cp309 =
                  new RMFSimResource("AQW1,09,CHANNEL_PATH", true);
   RMFSimResource cp30a =
                  new RMFSimResource("AQW1,0A,CHANNEL_PATH", true);
   RMFSimResource cp30b =
                  new RMFSimResource("AQW1,0B,CHANNEL_PATH", true);
   RMFSimResource cp30c =
                  new RMFSimResource("AQW1,0C,CHANNEL_PATH", true);
   RMFSimResource cp30d =
                  new RMFSimResource("AQW1,0D,CHANNEL_PATH", true);
   RMFSimResource cp30e =
                  new RMFSimResource("AQW1,0E,CHANNEL_PATH", true);
   RMFSimResource cp30f =
                  new RMFSimResource("AQW1,0F,CHANNEL_PATH", true);

   RMFSimResource cp310 =
                  new RMFSimResource("AQW1,10,CHANNEL_PATH", true);
   RMFSimResource cp311 =
                  new RMFSimResource("AQW1,11,CHANNEL_PATH", true);
   RMFSimResource cp312 =
                  new RMFSimResource("AQW1,12,CHANNEL_PATH", true);
   RMFSimResource cp313 =
                  new RMFSimResource("AQW1,13,CHANNEL_PATH", true);
   RMFSimResource cp314 =
                  new RMFSimResource("AQW1,14,CHANNEL_PATH", true);

   // As on AQF1, the twelve channel paths sit directly under the I/O subsystem, with no collection
   // nodes between.
   ios3.addItem(cp309);
   ios3.addItem(cp30a);
   ios3.addItem(cp30b);
   ios3.addItem(cp30c);
   ios3.addItem(cp30d);
   ios3.addItem(cp30e);
   ios3.addItem(cp30f);

   ios3.addItem(cp310);
   ios3.addItem(cp311);
   ios3.addItem(cp312);
   ios3.addItem(cp313);
   ios3.addItem(cp314);

   RMFSimResource lcu31a0 =
                  new RMFSimResource("AQW1,01A0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu31b0 =
                  new RMFSimResource("AQW1,01B0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu31c0 =
                  new RMFSimResource("AQW1,01C0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu31d0 =
                  new RMFSimResource("AQW1,01D0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu31e0 =
                  new RMFSimResource("AQW1,01E0,LOGICAL_CONTROL_UNIT",
                                      true);
   RMFSimResource lcu31f0 =
                  new RMFSimResource("AQW1,01F0,LOGICAL_CONTROL_UNIT",
                                      true);

   // Same wiring as AQF1: 01E0 and 01F0 go under 09, and the 01A0, 01B0 and 01C0 sets go under 0A,
   // 0D, 0E, 0F, 10, 11 and 12, with 0B again lacking 01B0.
   cp309.addItem(lcu31e0);
   cp309.addItem(lcu31f0);

   cp30a.addItem(lcu31a0);
   cp30a.addItem(lcu31b0);
   cp30a.addItem(lcu31c0);

   cp30b.addItem(lcu31a0);
   cp30b.addItem(lcu31c0);

   cp30d.addItem(lcu31a0);
   cp30d.addItem(lcu31b0);
   cp30d.addItem(lcu31c0);

   cp30e.addItem(lcu31a0);
   cp30e.addItem(lcu31b0);
   cp30e.addItem(lcu31c0);

   cp30f.addItem(lcu31a0);
   cp30f.addItem(lcu31b0);
   cp30f.addItem(lcu31c0);

   cp310.addItem(lcu31a0);
   cp310.addItem(lcu31b0);
   cp310.addItem(lcu31c0);

   cp311.addItem(lcu31a0);
   cp311.addItem(lcu31b0);
   cp311.addItem(lcu31c0);

   cp312.addItem(lcu31a0);
   cp312.addItem(lcu31b0);
   cp312.addItem(lcu31c0);

   RMFSimResource vol31 =
                  new RMFSimResource("AQW1,SYSPAG,VOLUME", false);
   RMFSimResource vol32 =
                  new RMFSimResource("AQW1,SYSPA1,VOLUME", false);
   RMFSimResource vol33 =
                  new RMFSimResource("AQW1,SYSPA2,VOLUME", false);
   RMFSimResource vol34 =
                  new RMFSimResource("AQW1,DB2CTL,VOLUME", false);
   RMFSimResource vol35 =
                  new RMFSimResource("AQW1,DB2DTA,VOLUME", false);
   RMFSimResource vol36 =
                  new RMFSimResource("AQW1,DB2DT1,VOLUME", false);

   // The system volumes attach only to 01E0, mirroring AQF1.
   lcu31e0.addItem(vol31);
   lcu31e0.addItem(vol32);
   lcu31e0.addItem(vol33);
   lcu31e0.addItem(vol34);
   lcu31e0.addItem(vol35);
   lcu31e0.addItem(vol36);

   RMFSimResource vola31 =
                  new RMFSimResource("AQW1,DATAA1,VOLUME", false);
   RMFSimResource vola32 =
                  new RMFSimResource("AQW1,DATAA2,VOLUME", false);
   RMFSimResource vola33 =
                  new RMFSimResource("AQW1,DATAA3,VOLUME", false);
   RMFSimResource vola34 =
                  new RMFSimResource("AQW1,DATAA4,VOLUME", false);

   lcu31a0.addItem(vola31);
   lcu31a0.addItem(vola32);
   lcu31a0.addItem(vola33);
   lcu31a0.addItem(vola34);

   RMFSimResource volb31 =
                  new RMFSimResource("AQW1,DATAB1,VOLUME", false);
   RMFSimResource volb32 =
                  new RMFSimResource("AQW1,DATAB2,VOLUME", false);
   RMFSimResource volb33 =
                  new RMFSimResource("AQW1,DATAB3,VOLUME", false);
   RMFSimResource volb34 =
                  new RMFSimResource("AQW1,DATAB4,VOLUME", false);

   lcu31b0.addItem(volb31);
   lcu31b0.addItem(volb32);
   lcu31b0.addItem(volb33);
   lcu31b0.addItem(volb34);

   // As on AQF1, the DATAB volumes get two parents, 01B0 and 01D0.
   lcu31d0.addItem(volb31);
   lcu31d0.addItem(volb32);
   lcu31d0.addItem(volb33);
   lcu31d0.addItem(volb34);

   RMFSimResource volc31 =
                  new RMFSimResource("AQW1,DATAC1,VOLUME", false);
   RMFSimResource volc32 =
                  new RMFSimResource("AQW1,DATAC2,VOLUME", false);
   RMFSimResource volc33 =
                  new RMFSimResource("AQW1,DATAC3,VOLUME", false);
   RMFSimResource volc34 =
                  new RMFSimResource("AQW1,DATAC4,VOLUME", false);

   // The DATAC group goes to 01C0, which is shared by eight channel paths as on AQF1.
   lcu31c0.addItem(volc31);
   lcu31c0.addItem(volc32);
   lcu31c0.addItem(volc33);
   lcu31c0.addItem(volc34);

   RMFSimResource jes3 =
                  new RMFSimResource("AQW1,*,JES", false);
   RMFSimResource hsm3 =
                  new RMFSimResource("AQW1,*,HSM", false);
   RMFSimResource xcf3 =
                  new RMFSimResource("AQW1,*,XCF", false);

   sws3.addItem(jes3);
   sws3.addItem(hsm3);
   sws3.addItem(xcf3);

   RMFSimResource ast3 =
                  new RMFSimResource("AQW1,*,AUXILIARY_STORAGE", false);
   RMFSimResource cst3 =
                  new RMFSimResource("AQW1,*,CENTRAL_STORAGE", true);
   RMFSimResource est3 =
                  new RMFSimResource("AQW1,*,EXPANDED_STORAGE", false);

   stor3.addItem(ast3);
   stor3.addItem(cst3);
   stor3.addItem(est3);

   RMFSimResource csa3 =
                  new RMFSimResource("AQW1,*,CSA", false);
   RMFSimResource sqa3 =
                  new RMFSimResource("AQW1,*,SQA", false);
   RMFSimResource ecsa3 =
                  new RMFSimResource("AQW1,*,ECSA", false);
   RMFSimResource esqa3 =
                  new RMFSimResource("AQW1,*,ESQA", false);

   // Central storage for AQW1 gets the same four areas, closing the image sections.
   cst3.addItem(csa3);
   cst3.addItem(sqa3);
   cst3.addItem(ecsa3);
   cst3.addItem(esqa3);

   // -----------------------------------------------------------------
   // Sysplex.CouplingFacility.CF01
   // -----------------------------------------------------------------

   RMFSimResource cfsl1 =
                  new RMFSimResource(",DB2_LIST,CF_STRUCTURE", false);
   // Each coupling facility gets its own three structure objects. However, the strings passed to
   // the constructor are the same for CF01, CF02 and CF03 and carry no facility prefix. Where
   // several nodes share an item text, locate returns only the one it visits first, so a shared
   // text resolves to just one of these structures.
   RMFSimResource cfsk1 =
                  new RMFSimResource(",DB2_LOCK,CF_STRUCTURE", false);
   RMFSimResource cfsc1 =
                  new RMFSimResource(",DB2_CACHE,CF_STRUCTURE", false);

   // Structures hang directly under the facility, two nodes below the root.
   cf1.addItem(cfsl1);
   cf1.addItem(cfsk1);
   cf1.addItem(cfsc1);

   // -----------------------------------------------------------------
   // Sysplex.CouplingFacility.CF02
   // -----------------------------------------------------------------

   RMFSimResource cfsl2 =
                  new RMFSimResource(",DB2_LIST,CF_STRUCTURE", false);
   // Same three structure strings as CF01, passed to new objects.
   RMFSimResource cfsk2 =
                  new RMFSimResource(",DB2_LOCK,CF_STRUCTURE", false);
   RMFSimResource cfsc2 =
                  new RMFSimResource(",DB2_CACHE,CF_STRUCTURE", false);

   cf2.addItem(cfsl2);
   cf2.addItem(cfsk2);
   cf2.addItem(cfsc2);

   // -----------------------------------------------------------------
   // Sysplex.CouplingFacility.CF03
   // -----------------------------------------------------------------

   RMFSimResource cfsl3 =
                  new RMFSimResource(",DB2_LIST,CF_STRUCTURE", false);
   // Once CF03 has its structures, the initializer ends. The graph is then built before any caller
   // can read cvSysplex, because static initialization finishes before the class is used.
   RMFSimResource cfsk3 =
                  new RMFSimResource(",DB2_LOCK,CF_STRUCTURE", false);
   RMFSimResource cfsc3 =
                  new RMFSimResource(",DB2_CACHE,CF_STRUCTURE", false);

   cf3.addItem(cfsl3);
   cf3.addItem(cfsk3);
   cf3.addItem(cfsc3);

}


}
