package com.ibm.gpm.pm;

/**
 * Key constants for CDI messages. The high byte is the group, and low byte 01 is the group's own
 * key.
 */
public class GpmCDIKey
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";

   /**
    * Field keys in a group count up from 02 after the group key, so a new field takes the next
    * free low byte in its group.
    */
   public static final short CORRL         = 0x0101; // Correlator
   public static final short CORRL_ID      = 0x0102;
   public static final short CORRL_PROXY   = 0x0103;
   public static final short CORRL_DISCR   = 0x0104;
   public static final short CORRL_PARM1   = 0x0105;

   public static final short TIMES         = 0x0201; // Times struct
   public static final short TIMES_NUMTO   = 0x0202;
   public static final short TIMES_NUMUS   = 0x0203;
   public static final short TIMES_TIMER   = 0x0204;
   public static final short TIMES_TIMST   = 0x0205;
   
   public static final short VERSN         = 0x0301; // Version
   public static final short VERSN_MAJOR   = 0x0302;
   public static final short VERSN_MINOR   = 0x0303;
 
   public static final short RETC          = 0x0401; // Return Code
   public static final short RETC_CMPID    = 0x0402;
   public static final short RETC_ERRC     = 0x0403;
   public static final short RETC_SEVE     = 0x0404;
   public static final short RETC_SUBST    = 0x0405;
   public static final short RETC_MODUL    = 0x0406;
   public static final short RETC_FNCTN    = 0x0407;
   public static final short RETC_TRCEN    = 0x0408;
   public static final short RETC_LINE     = 0x0409;

   /**
    * RESC has only its group key and no field keys.
    */
   public static final short RESC          = 0x0501; // Resource Class
 
   public static final short WSCP          = 0x0601; // Workspace Cursor
 
   /**
    * The QNAM keys have no group key of their own. They carry on the 0x06 numbering after WSCP, so
    * they must not be reused for WSCP fields.
    */
   public static final short QNAM_NAME     = 0x0602;
   public static final short QNAM_ULQ      = 0x0603;
   public static final short QNAM_TYPE     = 0x0604;
 
   /**
    * REQ_MODE also lives in group 0x06, directly after the QNAM keys.
    */
   public static final short REQ_MODE      = 0x0605; // Request Mode
 
   public static final short GETRESC       = 0x0701; // Get Resource Class

   public static final short GETRESC_PRNTC = 0x0702; // Parent Res. Class Moniker
   public static final short GETRESC_MAXCR = 0x0703; // Maximum Resource Count

   public static final short GETPFMD       = 0x0801; // Get Performance Data Monikers

   public static final short GETPFMD_CTYPE = 0x0802; // Class Type
   public static final short GETPFMD_CATGO = 0x0803; // Category

   public static final short GETPFMD_BTIME = 0x0804; // Start of Sample Recording
   public static final short GETPFMD_ETIME = 0x0805; // End of Sample Recording

   public static final short GETPFMD_TMINT = 0x0806; // Time Interval

   public static final short GETPFMD_FILT  = 0x0807; // Recording Filter Criteria
   public static final short GETPFMD_SCOPE = 0x0808; // Breadth

   public static final short GETPFMD_COLSP = 0x0809; // Sample Recording Interval

   public static final short GETWSCP       = 0x0901; // Get Workspace Cursor
   public static final short GETWSCP_MAXWS = 0x0902; // Maximum Workspace Count

   public static final short GETPNDR       = 0x0A01; // Get Parent NDR

   public static final short GETPNDR_NUMPR = 0x0A02; // Number of Resources

   public static final short CRSC          = 0x0B01; // Current Resource Instance

   public static final short CRSC_CANRS    = 0x0B02; // Can Resource Instance Be Saved?

   public static final short RSPRCS        = 0x0C01; // Resource Cursor

   public static final short RSPRCS_PRNTC  = 0x0C02; // Parent Res. Class Moniker
   public static final short RSPRCS_NUMRS  = 0x0C03; // Number Of Resources

   public static final short RSPWSC        = 0x0D01; // Workspace Cursor

   public static final short RSPWSC_NUMWS  = 0x0D02; // Number Of Workspaces

   public static final short VALSM         = 0x0E01; // Field Values

   public static final short VALSM_VTYPE   = 0x0E02; // Class Type
   public static final short VALSM_VNAME   = 0x0E03; // Data Type
   public static final short VALSM_VALUE   = 0x0E04; // Data Element

   /**
    * The response for the GETPFMD request. Its field keys have their own low-byte numbering in
    * group 0x0F, not the 0x08 layout.
    */
   public static final short RSPPFMD       = 0x0F01; // Get Current Performance Data ms. Value Request

   public static final short RSPPFMD_COLSP = 0x0F02; // Sample Recording Interval

   public static final short RSPPFMD_MAXVA = 0x0F03; // Maximum Available Values

   public static final short RSPPFMD_BTIME = 0x0F04; // Start Of Sample Recording
   public static final short RSPPFMD_ETIME = 0x0F05; // End Of Sample Recording

   /**
    * PARMI and PARM1 to PARM3 are four separate consecutive keys, 0x1003 to 0x1006.
    */
   public static final short CMDEXE        = 0x1001; // Asynchronous Command Execution

   public static final short CMDEXE_ID     = 0x1002; // Command Handle
   public static final short CMDEXE_PARMI  = 0x1003; // Parameter
   public static final short CMDEXE_PARM1  = 0x1004; // Parameter
   public static final short CMDEXE_PARM2  = 0x1005; // Parameter
   public static final short CMDEXE_PARM3  = 0x1006; // Parameter

   public static final short CMDACK        = 0x1101; // Asynchronous Command Resp

   public static final short CMDACK_ID     = 0x1102; // Command Handle

   public static final short TSTPAIR       = 0x1201; // Test Resource Class/Instance Pair

   public static final short TSTPAIR_PRNTC = 0x1202; // Parent Resource Class Identifier

   public static final short TSTPAIR_CHLDC = 0x1203; // Child Resource Class Identifier

   public static final short RSPTPR        = 0x1301; // Resource Class/Instance Pair Response

   public static final short RSPTPR_PRNTC  = 0x1302; // Parent Resource Class Identifier

   public static final short RSPTPR_CHLDC  = 0x1303; // Child Resource Class Identifier

   public static final short RSPTPR_RELTD  = 0x1304; // Resource Instances Related?

   public static final short GETPRNT       = 0x1401; // Parents of parent/child Resource Class Request

   public static final short GETPRNT_RESCC = 0x1402; // Child Resource Class

   public static final short GETPRNT_MAXCR = 0x1403; // Maximum Resource Count

   public static final short GETPRNT_STRPA = 0x1404; // Retrieve ULQ as an array of strings

   public static final short GETPRNT_PARM2 = 0x1405; // Parameter

   public static final short RSPPRNT       = 0x1501; // Resource Class Cursor Response

   public static final short RSPPRNT_RESCC = 0x1502; // Resource Class Identifier

   public static final short RSPPRNT_NUMRS = 0x1503; // Number of Resources in List

   public static final short RSPPRNT_STRPA = 0x1504; // Retrieve ULQ as an array of strings

   public static final short RSPPRNT_PARM2 = 0x1505; // Parameter

   public static final short EXISTR        = 0x1601; // Test Existence of Resource Instance

   public static final short EXISTR_RESCC  = 0x1602; // Resource Class Identifier

   public static final short EXISTR_EXIST  = 0x1603; // Existence Value

   public static final short EXISTR_STRPA  = 0x1604; // Retrieve ULQ as an array of strings

   public static final short EXISTR_PARM2  = 0x1605; // Parameter

   public static final short RSPXST        = 0x1701; // Existence Response

   public static final short RSPXST_RESCC  = 0x1702; // Resource Class Identifier

   public static final short RSPXST_EXIST  = 0x1703; // Existence Value

   public static final short RSPXST_STRPA  = 0x1704; // Retrieve ULQ as an array of strings

   public static final short RSPXST_PARM2  = 0x1705; // Parameter

   public static final short GETRLST       = 0x1801; // (Workspace) Remote List Request

   public static final short GETRLST_LTYPE = 0x1802; // Remote List Type

   public static final short GETRLST_MAXRL = 0x1803; // Maximum Number of Items

   public static final short RSPRLST       = 0x1901; // (Workspace) Remote List Response

   public static final short RSPRLST_NUMRS = 0x1902; // Number of Resources in List

   public static final short GETATTR       = 0x1A01; // Indexed Attribute Request

   public static final short GETATTR_CURSR = 0x1A02; // Resource Cursor

   public static final short RSPATTR       = 0x1B01; // Indexed Attribute Response

   public static final short RSPATTR_CURSR = 0x1B02; // Resource Cursor

   public static final short RSPATTR_NUMAT = 0x1B03; // Number of Attributes Requested

   /**
    * Key of each item in the RSPATTR array. Each item holds an ITEXT_INDEX and an ITEXT_TEXT
    * field.
    */
   public static final short ITEXT         = 0x1C01; // Resource Indexed Attribute Value

   public static final short ITEXT_INDEX   = 0x1C02; // Attribute Index

   public static final short ITEXT_TEXT    = 0x1C03; // Attribute Value

   /**
    * RSPERR has no field keys.
    */
   public static final short RSPERR        = 0x1D01; // Response Error Keyword
}
