/*
 * Supplies the shared ErrMsg base with this component's lookup data: a table that pairs each
 * component id with its own list of message numbers and message ids, plus a class name string. One
 * instance is built when the class loads and handed out by getErrMsg. The private constructor
 * keeps any other class from creating more. The base class receives the table through compIdMaps,
 * so adding or renumbering a message means editing the lists below.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.util.CompIdMap;
import com.ibm.gpm.util.ErrMsg;
import com.ibm.gpm.util.MsgMap;

/**
 * Subclass of ErrMsg to match integer ids to messages.
 */
public class RMFPMErrMsg extends ErrMsg
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";

   //---------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------

   private RMFPMErrMsg()
   {
   }

   //---------------------------------------------------------------------------
   // Methods
   //---------------------------------------------------------------------------

   private static RMFPMErrMsg cvErrMsg = new RMFPMErrMsg();

   /**
    * Get the single instance of this class.
    *
    * @return the RMFPMErrMsg instance
    */
   public static final RMFPMErrMsg
   getErrMsg()
   {
      // The instance is created eagerly in the static initialiser, so every caller gets the same
      // object and no null check or lazy creation is needed here.
      return cvErrMsg;
   }

   //---------------------------------------------------------------------------
   // Map component IDs
   //---------------------------------------------------------------------------

   private static final MsgMap[] cvMsgMapRMFPM =
   {
      // Format: message number / Id
      new MsgMap(    11, "GPM0111I" ),
      new MsgMap(    12, "GPM0112I" ),
      new MsgMap(    13, "GPM0113I" ),
      new MsgMap(    14, "GPM0114I" ),
      new MsgMap(    15, "GPM0115I" ),
      new MsgMap(    21, "GPM0121I" ),
      new MsgMap(    22, "GPM0122I" ),
      new MsgMap(    31, "GPM0131I" ),
      new MsgMap(    33, "GPM0133I" ),
      new MsgMap(    41, "GPM0141I" ),
      new MsgMap(    42, "GPM0142I" ),
      new MsgMap(    43, "GPM0143I" ),
      new MsgMap(    44, "GPM0144I" ),
      new MsgMap(    45, "GPM0145I" ),
      new MsgMap(    46, "GPM0146I" ),
      new MsgMap(    47, "GPM0147I" ),
      new MsgMap(    48, "GPM0148I" ),
      new MsgMap(    49, "GPM0149I" ),
      new MsgMap(    61, "GPM0161I" ),
      new MsgMap(    62, "GPM0162I" ),
      new MsgMap(    63, "GPM0163I" ),
      MsgMap.end
   };

   /**
    * Numbers need not be ascending, since 141 follows 307. The same number can mean different
    * things in different lists: 303 gives GPM0401I here but GPM0703I in cvMsgMapRMF. A number only
    * identifies a message together with the component id that selects the list.
    */
   private static final MsgMap[] cvMsgMapWCom =
   {
      // Format: message number / Id
      new MsgMap(   303,  "GPM0401I"),
      new MsgMap(   304,  "GPM0402I"),
      new MsgMap(   307,  "GPM0403I"),
      new MsgMap(   141,  "GPM0404I"),
      new MsgMap(   147,  "GPM0405I"),
      new MsgMap(   150,  "GPM0406I"),
      new MsgMap(   305,  "GPM0407I"),
      MsgMap.end
   };

   /**
    * Message number 11 also appears in cvMsgMapRMFPM and cvMsgMapHost, with a different id in
    * each. Like every list here, this one closes with MsgMap.end after its last real entry.
    */
   private static final MsgMap[] cvMsgMapHCom =
   {
      // Format: message number / Id
      new MsgMap(   315,   "GPM0451I"),
      new MsgMap(   322,   "GPM0452I"),
      new MsgMap(   321,   "GPM0453I"),
      new MsgMap(   343,   "GPM0454I"),
      new MsgMap(    11,   "GPM0455I"),
      MsgMap.end
   };

   /**
    * Most ids follow the number plus 400, so 100 gives GPM0500I and 226 gives GPM0626I. Not all
    * do: 1 gives GPM0700I, 301 gives GPM0701I, and 334 gives EC_334. So an id cannot be computed
    * from its number, and each one must be listed.
    */
   private static final MsgMap[] cvMsgMapRMF =
   {
      // Format: message number / Id
      new MsgMap(   100,   "GPM0500I"),
      new MsgMap(   101,   "GPM0501I"),
      new MsgMap(   102,   "GPM0502I"),
      new MsgMap(   104,   "GPM0504I"),
      new MsgMap(   105,   "GPM0505I"),
      new MsgMap(   106,   "GPM0506I"),
      new MsgMap(   107,   "GPM0507I"),
      new MsgMap(   109,   "GPM0509I"),
      new MsgMap(   111,   "GPM0511I"),
      new MsgMap(   112,   "GPM0512I"),
      new MsgMap(   151,   "GPM0551I"),
      new MsgMap(   152,   "GPM0552I"),
      new MsgMap(   153,   "GPM0553I"),
      new MsgMap(   154,   "GPM0554I"),
      new MsgMap(   155,   "GPM0555I"),
      new MsgMap(   200,   "GPM0600I"),
      new MsgMap(   201,   "GPM0601I"),
      new MsgMap(   202,   "GPM0602I"),
      new MsgMap(   203,   "GPM0603I"),
      new MsgMap(   204,   "GPM0604I"),
      new MsgMap(   205,   "GPM0605I"),
      new MsgMap(   206,   "GPM0606I"),
      new MsgMap(   207,   "GPM0607I"),
      new MsgMap(   212,   "GPM0612I"),
      new MsgMap(   215,   "GPM0615I"),
      new MsgMap(   217,   "GPM0617I"),
      new MsgMap(   219,   "GPM0619I"),
      new MsgMap(   220,   "GPM0620I"),
      new MsgMap(   221,   "GPM0621I"),
      new MsgMap(   222,   "GPM0622I"),
      new MsgMap(   223,   "GPM0623I"),
      new MsgMap(   224,   "GPM0624I"),
      new MsgMap(   225,   "GPM0625I"),
      new MsgMap(   226,   "GPM0626I"),
      new MsgMap(     1,   "GPM0700I"),
      new MsgMap(   301,   "GPM0701I"),
      new MsgMap(   302,   "GPM0702I"),
      new MsgMap(   303,   "GPM0703I"),
      new MsgMap(   304,   "GPM0704I"),
      new MsgMap(   305,   "GPM0705I"),
      new MsgMap(   306,   "GPM0706I"),
      new MsgMap(   309,   "GPM0709I"),
      new MsgMap(   310,   "GPM0710I"),
      new MsgMap(   311,   "GPM0711I"),
      new MsgMap(   312,   "GPM0712I"),
      new MsgMap(   313,   "GPM0713I"),
      new MsgMap(   314,   "GPM0714I"),
      new MsgMap(   315,   "GPM0715I"),
      new MsgMap(   316,   "GPM0716I"),
      new MsgMap(   317,   "GPM0717I"),
      new MsgMap(   318,   "GPM0718I"),
      new MsgMap(   319,   "GPM0719I"),
      new MsgMap(   330,   "GPM0730I"),
      new MsgMap(   331,   "GPM0731I"),
      new MsgMap(   332,   "GPM0732I"),
      new MsgMap(   334,   "EC_334"),
      MsgMap.end
   };

   /**
    * Here number n maps to GPM08 followed by n in two digits, so 4 gives GPM0804I. Numbers 3 and 8
    * have no entry.
    */
   private static final MsgMap[] cvMsgMapHost =
   {
      // Format: message number / Id
      new MsgMap(1,"GPM0801I"),
      new MsgMap(2,"GPM0802I"),
      new MsgMap(4,"GPM0804I"),
      new MsgMap(5,"GPM0805I"),
      new MsgMap(6,"GPM0806I"),
      new MsgMap(7,"GPM0807I"),
      new MsgMap(9,"GPM0809I"),
      new MsgMap(10,"GPM0810I"),
      new MsgMap(11,"GPM0811I"),
      new MsgMap(12,"GPM0812I"),
      new MsgMap(13,"GPM0813I"),
      new MsgMap(14,"GPM0814I"),
      new MsgMap(15,"GPM0815I"),
      MsgMap.end
   };

   /**
    * Each row joins a component id to one list above and to a class name string. The rows are not
    * sorted, since 6 comes before 5, and id 2 has no row. This field must stay below the lists,
    * because Java rejects a static initialiser that names a static field declared later in the
    * class.
    */
   private static final CompIdMap[] cvCompIdMaps=
   {
      // Format: ID                Msg  file
      new CompIdMap( 1, cvMsgMapRMFPM,    "com.ibm.gpm.pm.ResRMFPM" ),
      new CompIdMap( 3, cvMsgMapWCom,     "com.ibm.gpm.pm.com.ResRMFWCom" ),
      new CompIdMap( 4, cvMsgMapHCom,     "com.ibm.gpm.pm.com.ResRMFHCom" ),
      new CompIdMap( 6, cvMsgMapRMF,      "com.ibm.gpm.pm.ResRMFBack" ),
      new CompIdMap( 5, cvMsgMapHost,     "com.ibm.gpm.pm.ResRMFHost" ),
      CompIdMap.end
   };

   /**
    * Declared final so a subclass cannot swap in different tables.
    */
   protected final CompIdMap[] compIdMaps()
   {
      // Returns the static array itself, so every caller shares one set of rows.
      return cvCompIdMaps;
   }
}
