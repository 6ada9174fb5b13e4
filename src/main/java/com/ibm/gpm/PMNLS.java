/*
 * Holds the program's localized interface and message text as public static String fields, which
 * other classes read directly. Constructing a PMNLS with a Locale looks up one ResourceBundle by
 * base name and copies the text stored under each key into its field, replacing whatever the field
 * held. Until a constructor call has run, every field keeps its empty initial value, so the load
 * has to happen before any text is shown. A missing bundle or key, or any other failure during the
 * load, is reported through PerfMon and ends the JVM with status 1. The main method runs the load
 * for English.
 */
package com.ibm.gpm;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads in all the strings defined for a particular locale.<br>
 * @see ResourceBundle
 * @see Locale
 */
public
class PMNLS
{
	/**
	 * Each field below starts as the empty string and keeps that value until a PMNLS constructor
	 * call stores the bundle text found under its key. Code that reads a field earlier, for
	 * example while building a window before the locale is loaded, gets the empty initial value
	 * rather than an error, so the missing load shows up only as blank labels.
	 */
	public static String NO_DATAVIEW_OPEN = "";
	public static String FILE_NOT_FOUND = "";
	public static String FILE_IO = "";
	public static String PRINTING_ERROR = "";
	public static String INTERNAL_ERROR = "";
	public static String NO_SYSPLEX_DEFINED = "";
	/**
	 * NEWLINUX, CHGLINUX, DATETIME_LINUX and RMI_PERFDESK_OPEN_ERROR are declared in this first
	 * block but are loaded later, after the SMALLFONT, LARGEFONT and RMI_HOSTNAME_NOT_FOUND keys.
	 * Searching the constructor by declaration position will not find them next to
	 * NO_SYSPLEX_DEFINED.
	 */
	public static String NEWLINUX = "";
	public static String CHGLINUX = "";
	public static String DATETIME_LINUX = "";
	public static String RMI_PERFDESK_OPEN_ERROR = "";

	/**
	 * The fields are not final. What a caller sees is whatever was stored last, either by the most
	 * recent constructor run or by a direct assignment from another class. Building a second PMNLS
	 * with a different locale replaces the text for every reader at once, because no instance
	 * holds its own copy.
	 */
	public static String OK = "";
	public static String CANCEL = "";
	public static String DELETE_CONFIRMATION = "";
	public static String CONFIRMATION = "";
	public static String HELP = "";
	public static String OPEN = "";
	public static String CLOSE = "";
	public static String SAVE = "";
	public static String PRINT = "";
	public static String NO_DDS = "";
	public static String FILE = "";
	public static String COPY = "";
	public static String PASTE = "";
	public static String DONE = "";
	public static String ADD = "";
	public static String DETAILS = "";
	public static String REFRESH = "";
	public static String REMOVE = "";
	public static String REPLACE = "";
	public static String DELETE = "";
	public static String YES = "";
	public static String NO = "";
	public static String WINDOW = "";
	public static String GHELP = "";
	public static String PRODI = "";
	public static String EDIT = "";
	public static String CHANGE = "";
	public static String PROPS = "";
	public static String ATTRS = "";
	public static String WAIT = "";
	public static String START = "";
	public static String STOP = "";
	public static String SYNC = "";
	public static String STEP_FORW = "";
	public static String STEP_BACK = "";
	public static String SET_TIME = "";
	public static String INPUT_REQ = "";
	public static String SLF = "";
	public static String XLF = "";
	public static String SELDIR = "";
	public static String SAMPLES = "";
	public static String NONE = "";
	/**
	 * SMALLFONT and LARGEFONT are read from keys of exactly those names and are independent of
	 * SMALL_FONTS and LARGE_FONTS further down, which use their own keys. A translation has to
	 * supply all four keys, or the load fails at whichever is missing first.
	 */
	public static String SMALLFONT = "";
	/**
	 * NO_LINUX_IMAGE_DEFINED is fetched right after NO_DDS, ahead of FILE, rather than in the
	 * position it is declared. OLD_DDS and OLD_LIN_DDS are fetched between CHANGEDESC and
	 * SAVECHANGES.
	 */
	public static String NO_LINUX_IMAGE_DEFINED = "";
	public static String OLD_DDS = "";
	public static String OLD_LIN_DDS = "";
	public static String LARGEFONT = "";
	public static String RMI_HOSTNAME_NOT_FOUND = "";
	public static String EXISTS = "";

	/**
	 * The bundle key for a field is the string literal passed to getString in the constructor, not
	 * the field name itself. Renaming a field in code therefore leaves the lookup unchanged.
	 * Renaming a key in the bundle without editing that literal makes getString throw
	 * MissingResourceException, which ends the program. ResourceBundle keys are case-sensitive, so
	 * a change in letter case alone is enough to break the lookup.
	 */
	public static String APPL = "";
	public static String DOMAIN = "";
	public static String LINIMAGE = "";
	public static String L2_LINIMAGE = "";
	public static String DOMAINS = "";
	public static String RESOURCE = "";
	public static String RESTYPE = "";
	public static String METRIC = "";
	public static String MBR = "";
	public static String PM_TITLE = "";
	public static String PM_SHORT = "";
	public static String NEWDV = "";
	public static String STARTDV = "";
	public static String STOPDV = "";
	public static String TDV = "";
	public static String PD = "";
	/**
	 * These two fields are the cases where key and field name differ: PDTREE_TITLE is read from
	 * the key PDTREETITLE and PMTREE_TITLE from PMTREETITLE, both without the underscore. A bundle
	 * that spells either key with the underscore is rejected at load time.
	 */
	public static String PDTREE_TITLE = "";
	public static String PMTREE_TITLE = "";
	public static String OPEN_PDS = "";
	public static String OPEN_LINUX_IMAGE_ERR = "";
	public static String NEWPD = "";
	public static String NEWPDS = "";
	public static String TUTORIAL = "";
	public static String EXPLAIN_METRIC = "";
	public static String PDS = "";
	public static String PROMPT_PDSNAME = "";
	public static String SAVEPD = "";
	public static String CHANGEDIR = "";
	public static String CHANGEDESC = "";
	public static String SAVECHANGES = "";
	public static String DELETEPDS = "";
	public static String PDDESC = "";
	public static String DATAVIEW = "";
	public static String Q_CLOSE = "";
	public static String CLOSING_INFO = "";
	public static String NUM_SAMPLES = "";
	public static String PLOTSAVE = "";
	public static String BUF_FULL = "";

	/**
	 * PMPROPS is loaded in the run that begins with PD_ISOPEN. The CPC_ fields declared next to it
	 * are fetched in their own run after L_CHANGE, so the two parts of this block are filled at
	 * different points in the sequence.
	 */
	public static String PMPROPS = "";
	public static String CPC_MACHINEFAMILY = "";
	public static String CPC_MACHINETYPE = "";
	public static String CPC_CAPACITY = "";
	public static String CPC_SERIALNUMBER = "";
	public static String CPC_NUMOFCPENG = "";
	public static String CPC_NUMOFIFLENG = "";
	public static String CPC_NUMCONFPART = "";
	public static String PD_ISOPEN = "";
	public static String SEL_RES = "";
	public static String PICK_RES = "";
	public static String LOGFILE = "";
	public static String ERROR_UNCAUGHT = "";
	public static String TOO_MANY_SERIES = "";
	/**
	 * SINGLE_LOGON is fetched together with OPENING, after the connection-dialog labels ending
	 * with T_FILTERED, not next to TOO_MANY_SERIES where it is declared.
	 */
	public static String SINGLE_LOGON = "";

	public static String T_SAMPLEPROPSDLG = "";
	public static String MSG_WRONG_TYPE = "";
	public static String MSG_MUST_SEL = "";
	public static String OR_OPEN = "";
	public static String COLOR_CHOOSER = "";
	public static String DISCARD = "";
	public static String FIND_IO_RES = "";
	public static String EXPAND_RES_TREE = "";
	public static String FIND_HVIS = "";
	public static String FIND_LVIS = "";
	public static String PLOT_SAVE_SERIES = "";
	public static String REMOVE_VALUES = "";
	public static String ANALYSIS = "";
	public static String CLEAR_INFO = "";
	public static String MI_ANALYSIS = "";
	public static String MI_MAX = "";
	public static String MI_MIN = "";
	public static String MI_PROP_SERIES = "";
	public static String MI_RMV_SERIES = "";
	public static String MI_ADD_SERIES = "";
	public static String MI_SAVE = "";
	public static String MI_CLEAR = "";
	public static String L_CHANGE = "";
  /**
   * RMI_PORT is assigned in the middle of the L_ label run, immediately after L_BUFSIZE. Like
   * every field here it holds bundle text only, so nothing in this class turns it into a number.
   */
  public static String RMI_PORT = "";

	/**
	 * DV_NEW_NAME, MI_COPY, DV_UNRESVAR and COPY_SUFFIX are fetched together right after the CPC_
	 * block. This class stores each value exactly as the bundle returns it and performs no
	 * formatting, concatenation or substitution; any such processing is left to the code that
	 * reads the field.
	 */
	public static String DV_NEW_NAME = "";
	public static String MI_COPY = "";
	public static String DV_UNRESVAR = "";
	public static String COPY_SUFFIX = "";

	/**
	 * This block is fetched in declaration order from L_DVPROPS to L_BUFSIZE, then RMI_PORT is
	 * inserted, and the run continues with NEW through EXIT.
	 */
	public static String L_DVPROPS = "";
	public static String L_DISPTAB = "";
	public static String C_AUTOSCALE = "";
	public static String C_HORIZONTAL = "";
	public static String C_VERTICAL = "";
	public static String L_ORIENTATION = "";
	public static String L_DVTITLE = "";
	public static String L_LEFT = "";
	public static String L_SAMPSETTAB = "";
	public static String L_INTERVALS_M = "";
	public static String L_SETCOMMON = "";
	public static String L_NUMSAMPLES = "";
	public static String L_FROM_S = "";
	public static String L_TO_S = "";
	public static String L_BUFSIZE = "";
	public static String NEW = "";
	public static String B_OPEN = "";
	public static String B_CLOSE = "";
	public static String PERFD = "";
	public static String PDS_FD = "";
	public static String DATA_V = "";
	public static String SERIES = "";
	public static String CHANGE_PERFD = "";
	public static String PRINT_DATA_V = "";
	public static String EXIT = "";

  /**
   * WARNING_HOSTNAME_SYSPLEX_CHANGED is fetched after L_JOB and before the time-dialog labels, not
   * at this declaration position.
   */
  public static String WARNING_HOSTNAME_SYSPLEX_CHANGED = "";
	
	/**
	 * MI_OPEN, MI_START, MI_STOP, MI_SHOW, MI_HIDE, MI_REMOVE and T_MSGBROWSER_MSG are fetched in
	 * one run directly after EXIT.
	 */
	public static String MI_OPEN = "";
	public static String MI_CLOSE = "";
	public static String MI_START = "";
	public static String MI_STOP = "";
	public static String MI_SHOW = "";
	public static String MI_HIDE = "";
	public static String MI_REMOVE = "";
	public static String T_MSGBROWSER_MSG = "";

	/**
	 * In this group MI_GHELP is fetched before MI_MHELP, the reverse of their declaration order.
	 * Fetch order has no effect on the stored values, because each assignment is independent. It
	 * matters only on failure: the first missing key stops the sequence.
	 */
	public static String MT_FILE = "";
	public static String MT_SAVE = "";
	public static String MI_WINDOW = "";
	public static String MI_PM = "";
	public static String M_HELP = "";
	public static String MI_MHELP = "";
	public static String MI_GHELP = "";

	/**
	 * PDVARID_PD, PD_VARDESC, T_PM, T_PM_SHORT, WARN_NO_HTMLREF and EMPTY_LIST_NAME are each
	 * fetched under a key spelled exactly like the field, in this same order, right after the
	 * menu-help keys.
	 */
	public static String PDVARID_PD = "";
	public static String PD_VARDESC = "";

	public static String T_PM = "";
	public static String T_PM_SHORT = "";

	public static String WARN_NO_HTMLREF = "";

	public static String EMPTY_LIST_NAME = "";

	/**
	 * Fetched in declaration order from L_SELRANGE to L_TOTAL, straight after EMPTY_LIST_NAME.
	 */
	public static String L_SELRANGE = "";
	public static String L_FROM = "";
	public static String L_SAMPLES = "";
	public static String L_TO = "";
	public static String L_SERSEL = "";
	public static String L_VALSEL = "";
	public static String L_VALNAMES = "";
	public static String L_EITHERLIST = "";
	public static String L_VALMAX = "";
	public static String L_VALAVG = "";
	public static String L_ZOOM = "";
	public static String L_TOTAL = "";

	/**
	 * The T_ texts in this group are read verbatim. If the bundle gives one of them an empty
	 * value, that value is stored without complaint, because only an absent key causes an error.
	 */
	public static String T_PLOT1 = "";
	public static String T_SAVE = "";
	public static String T_PLOT2 = "";
	public static String T_TO = "";
	public static String T_WAIT = "";

	/**
	 * Fetched in declaration order through CURRENT. A key present in a parent bundle but missing
	 * from a locale-specific one still resolves, because getString searches the parent chain
	 * before throwing.
	 */
	public static String L_TITLE_PM = "";
	public static String L_RESOURCE = "";
	public static String L_WSCOPE = "";
	public static String L_METRIC = "";
	public static String L_VALUE = "";
	public static String L_VALNAME = "";
	public static String L_SAMPLETIME = "";
	public static String L_ANATYPE = "";
	public static String C_CLOSEPDS = "";
	public static String WSCOPE_GLBL = "";
	public static String CURRENT = "";

	/**
	 * The filter-dialog texts are fetched in declaration order from T_FILTER to L_LISTLIMIT,
	 * immediately before the user-id and password labels.
	 */
	public static String T_FILTER = "";
	public static String L_SELTEXT = "";
	public static String LG_VALUEBNDS = "";
	public static String L_UPPERBND = "";
	public static String L_LOWERBND = "";
	public static String LG_ORDER = "";
	public static String RB_ORDVA = "";
	public static String RB_ORDVD = "";
	public static String RB_ORDNA = "";
	public static String RB_ORDND = "";
	public static String LG_LISTLEN = "";
	public static String RB_LISTHI = "";
	public static String RB_LISTLO = "";
	public static String L_LISTLIMIT = "";

	/**
	 * Like the rest of the class, these fields hold text read from the bundle and nothing else;
	 * nothing here reads or stores user input.
	 */
	public static String L_USERID = "";
	public static String L_PASSWORD = "";
	public static String T_PREFIX_P = "";
	public static String T_BUSY = "";
	public static String DDS_REJECTED = "";

	/**
	 * Fetched in declaration order from L_NEWSYSPLEX to T_FILTERED. SINGLE_LOGON and OPENING
	 * follow directly after this run.
	 */
	public static String L_NEWSYSPLEX = "";
	public static String L_CHGSYSPLEX = "";
	public static String L_SELDOM = "";
	public static String L_DOMDESC = "";
	public static String L_HOST = "";
	public static String L_PORT = "";
	public static String L_UID = "";
	public static String L_STPD = "";
	public static String L_COMTO = "";
	public static String B_NEWDOM = "";
	public static String L_TIMEZONES = "";
	public static String L_DATETIME = "";
	public static String T_FILTERED = "";

	public static String OPENING = "";

	/**
	 * The RMF_ and RESNTMPL_ fields are fetched as two consecutive runs after OPENING, each using
	 * keys spelled exactly like the fields.
	 */
	public static String RMF_LOGO = "";
	public static String RMF_SAMPLERPROMPT = "";
	public static String RMF_NEWSYSPLEX = "";
	public static String RMF_CHGSYSPLEX = "";
	
	public static String RESNTMPL_NO_ULQ = "";
	public static String RESNTMPL_ULQ_NAME = "";
	public static String RESNTMPL_ULQ_NONAME = "";
	
	/**
	 * The ST_RP_ and ST_RSDTL_ fields are fetched in the same order as they are declared. If one
	 * of their keys is absent in every bundle on the lookup chain, loading stops there. The fields
	 * after it keep their previous values, but the process exits before anyone can read them.
	 */
	public static String ST_RP_CHANNEL = "";
	public static String ST_RP_PROCMDL = "";
	public static String ST_RP_PROCVSN = "";
	public static String ST_RP_PROCMODSUF = "";
	public static String ST_RP_PROCPROCONL = "";
	public static String ST_RP_SPXSVDEF = "";
	public static String ST_RP_SPXSVDT = "";
	public static String ST_RP_SPXACTP = "";
	public static String ST_RP_SPXACDT = "";
	public static String ST_RP_VOLDTYP = "";
	public static String ST_RP_VOLDADR = "";
	public static String ST_RP_VOLCTYP = "";
	public static String ST_RP_CFMODEL = "";
	public static String ST_RP_CFVERSION = "";
	public static String ST_RP_CFLEVEL = "";
	public static String ST_RP_CFSTORAGE = "";
	public static String ST_RP_STRUTYPE = "";
	public static String ST_RP_STRUSIZE = "";
	public static String ST_RP_CENTSTORONL = "";
	public static String ST_RP_CENTIPLCSA = "";
	public static String ST_RP_CENTIPLSQA = "";
	public static String ST_RP_CENTIPLECSA = "";
	public static String ST_RP_CENTIPLESQA = "";
	public static String ST_RP_CENTUIC = "";
	public static String ST_RP_EXPSTORONL = "";
	public static String ST_RP_EXPMIGAGE = "";

	public static String ST_RSDTL_CACCUID = "";
	public static String ST_RSDTL_CACTYPEMOD = "";
	public static String ST_RSDTL_CACSTORAGE = "";
	public static String ST_RSDTL_CACSTATE = "";
	public static String ST_RSDTL_CACCONFIG = "";
	public static String ST_RSDTL_CACAVAIL = "";
	public static String ST_RSDTL_CACOFFLINE = "";
	public static String ST_RSDTL_CACPINNED = "";
	public static String ST_RSDTL_CACNVSSTATE = "";
	public static String ST_RSDTL_CACNVSCONFIG = "";
	public static String ST_RSDTL_CACNVSPINNED = "";
	
	/**
	 * This group is fetched through L_WSCOPERC as one run. L_JOB is fetched on its own right after
	 * it, followed by WARNING_HOSTNAME_SYSPLEX_CHANGED.
	 */
	public static String L_SELOPENED = "";
	public static String L_SELTOOPEN = "";
	public static String T_WSCOPE = "";
	public static String RB_TOTAL = "";
	public static String RB_JOB = "";
	public static String RB_WLM_WL = "";
	public static String RB_WLM_SC = "";
	public static String RB_WLM_SP = "";
	public static String RB_WLM_RC = "";
	public static String LG_WSCOPETYPE = "";
	public static String L_WSCOPEWL = "";
	public static String L_WSCOPESC = "";
	public static String L_WSCOPESP = "";
	public static String L_WSCOPERC = "";
	public static String L_JOB = "";
	
	/**
	 * The time-dialog labels are fetched in declaration order, after
	 * WARNING_HOSTNAME_SYSPLEX_CHANGED.
	 */
	public static String L_TITLE_TIME = "";
	public static String L_TIMEZONES_TIME = "";
	public static String L_CTIMEZONE_TIME = "";
	public static String L_DATETIME_TIME = "";

	/**
	 * In this group B_NEWF is fetched right after PMS_DEFBROWSER, ahead of L_TITLE_S, rather than
	 * in declaration order. DATE_LBL is a separate key from DATE near the end of the class.
	 */
	public static String PMS_DEFBROWSER = "";
	public static String L_TITLE_S = "";
	public static String L_INTERVALS = "";
	public static String L_SAVEPD = "";
	public static String L_SELECT = "";
	public static String B_NEWF = "";
	public static String DATE_LBL = "";
	public static String TIME_LBL = "";
	public static String SERIES_LBL = "";
 
	/**
	 * T_PREFIX_RV is fetched alone, immediately before the block of message-code fields.
	 */
	public static String T_PREFIX_RV = "";
	
	/**
	 * For these fields the key is the identical code string, including the trailing letter.
	 * GPM0500I is declared in this group and is fetched at the head of the message block, ahead of
	 * GPM0111I.
	 */
	public static String GPM0500I = "";
	public static String GPM0111I = "";
	public static String GPM0112I = "";
	public static String GPM0113I = "";
	public static String GPM0114I = "";
	public static String GPM0115I = "";
	public static String GPM0121I = "";
	public static String GPM0122I = "";
	public static String GPM0131I = "";
	public static String GPM0132I = "";
	public static String GPM0133I = "";
	public static String GPM0141I = "";
	public static String GPM0142I = "";
	public static String GPM0143I = "";
	public static String GPM0144I = "";
	public static String GPM0145I = "";
	public static String GPM0146I = "";
	public static String GPM0147I = "";
	public static String GPM0148I = "";
	public static String GPM0149I = "";
	public static String GPM0161I = "";
	public static String GPM0162I = "";
	public static String GPM0163I = "";
	
	/**
	 * The numbers in this sequence are not contiguous. Only keys that have both a field and a
	 * getString call here are fetched, so adding a message means adding a field, an assignment in
	 * the constructor, and an entry in every bundle on the lookup chain.
	 */
	public static String GPM0801I = "";
	public static String GPM0802I = "";
	public static String GPM0804I = "";
	public static String GPM0805I = "";
	public static String GPM0806I = "";
	public static String GPM0807I = "";
	public static String GPM0809I = "";
	public static String GPM0810I = "";
	public static String GPM0811I = "";
	public static String GPM0812I = "";
	public static String GPM0813I = "";
	public static String GPM0814I = "";
	public static String GPM0815I = "";
	public static String GPM0501I = "";
	public static String GPM0502I = "";
	public static String GPM0504I = "";
	public static String GPM0505I = "";
	public static String GPM0506I = "";
	public static String GPM0507I = "";
	public static String GPM0509I = "";
	public static String GPM0511I = "";
	public static String GPM0512I = "";
	public static String GPM0551I = "";
	public static String GPM0552I = "";
	public static String GPM0553I = "";
	public static String GPM0554I = "";
	public static String GPM0555I = "";
	public static String GPM0600I = "";
	public static String GPM0601I = "";
	public static String GPM0602I = "";
	public static String GPM0603I = "";
	public static String GPM0604I = "";
	public static String GPM0605I = "";
	public static String GPM0606I = "";
	public static String GPM0607I = "";
	public static String GPM0612I = "";
	public static String GPM0615I = "";
	public static String GPM0617I = "";
	public static String GPM0619I = "";
	public static String GPM0620I = "";
	public static String GPM0621I = "";
	public static String GPM0622I = "";
	public static String GPM0623I = "";
	public static String GPM0624I = "";
	public static String GPM0625I = "";
	public static String GPM0626I = "";
	public static String GPM0700I = "";
	public static String GPM0701I = "";
	public static String GPM0702I = "";
	public static String GPM0703I = "";
	public static String GPM0704I = "";
	public static String GPM0705I = "";
	public static String GPM0706I = "";
	public static String GPM0709I = "";
	public static String GPM0710I = "";
	public static String GPM0711I = "";
	public static String GPM0712I = "";
	public static String GPM0713I = "";
	public static String GPM0714I = "";
	public static String GPM0715I = "";
	public static String GPM0716I = "";
	public static String GPM0717I = "";
	public static String GPM0718I = "";
	public static String GPM0719I = "";
	
	/**
	 * EC_334 is fetched immediately before GPM0730I to GPM0732I, matching its declaration order.
	 */
	public static String EC_334 = "";
	public static String GPM0730I = "";
	public static String GPM0731I = "";
	public static String GPM0732I = "";

	/**
	 * The GPM045x keys are fetched before the GPM040x keys, both here and in the constructor.
	 * WK1_ERROR and BAD_NAME follow in that order.
	 */
	public static String GPM0451I = "";
	public static String GPM0452I = "";
	public static String GPM0453I = "";
	public static String GPM0454I = "";
	public static String GPM0455I = "";
	public static String GPM0401I = "";
	public static String GPM0402I = "";
	public static String GPM0403I = "";
	public static String GPM0404I = "";
	public static String GPM0405I = "";
	public static String GPM0406I = "";
	public static String GPM0407I = "";
	public static String WK1_ERROR = "";
	public static String BAD_NAME = "";

	public static String L_LINIMAGE = "";
	public static String WRONG_PASSWORD = "";

	/**
	 * STARTUP_PD_CONVERTED, PERF_WARNING1 and PERF_WARNING2 are fetched together. LINUX_INTRO,
	 * LINUX_REFERENCE and the HISTODAT group follow in declaration order.
	 */
	public static String STARTUP_PD_CONVERTED = "";
	public static String PERF_WARNING1 = "";
	public static String PERF_WARNING2 = "";

	public static String LINUX_INTRO = "";
	public static String LINUX_REFERENCE = "";
	
	public static String HISTODAT = "";
	public static String STARTDATE = "";
	public static String STOPDATE = "";
	
	/**
	 * These values are stored as text only; nothing in this class converts them into flags or
	 * numbers.
	 */
	public static String USE_SSL_SECURITY = "";
	public static String SSL_PORT = "";
	public static String USE_XML = "";
	public static String XML_PORT = "";

	public static String OPEN_ZOS_IMAGE_ERR = "";

	public static String AUTOSTART = "";
	public static String SYSPLEX_CLOSED = "";
	public static String SEV_INTERNAL_ERROR = "";

	/**
	 * In the constructor LIN_CHGSYSPLEX is fetched between XML_CONFIG_PARSING and HOST_UNKNOWN,
	 * and TRY_TO_DESTROY_SYSOVER right after SERVER_DOWN. Their declaration positions further down
	 * do not match that order.
	 */
	public static String PD_ALREADY_OPENED = "";
	public static String OPEN_SYSPLEX = "";
	public static String PARSE_METRIC_EXCEPTION = "";
	public static String XML_CONFIG_PARSING = "";
	public static String HOST_UNKNOWN = "";
	public static String SERVER_DOWN = "";

	public static String LIN_CHGSYSPLEX = "";
  public static String TRY_TO_DESTROY_SYSOVER = "";

	/**
	 * OUT_OF_MEM is declared in this group but fetched later, between LIN_APPL_HEADER and
	 * SEV_JAVA_ERROR. The other fields in the group are fetched in declaration order.
	 */
	public static String INVALID_INTEGER = "";
	public static String CRITICAL_VALUES = "";
	public static String CRITICAL_LOWER_BOUND = "";
	public static String CRITICAL_UPPER_BOUND = "";
	public static String NUMBER_FORMAT_ERROR = "";
	public static String TOO_MANY_LIST_ELEMENTS = "";
	public static String OUT_OF_MEM = "";

	/**
	 * OPTIONS, SET_TZ and HELP_BROWSER are fetched directly after TOO_MANY_LIST_ELEMENTS.
	 * SMALL_FONTS and LARGE_FONTS are fetched among VIEW, JLF, LCUS_NO_PROPS and ACTIONS.
	 */
	public static String OPTIONS = "";
	public static String SET_TZ = "";
	public static String HELP_BROWSER = "";

	public static String SMALL_FONTS = "";
	public static String LARGE_FONTS = "";
	
	public static String VIEW = "";
	public static String JLF = "";
	public static String LCUS_NO_PROPS = "";
	public static String ACTIONS = "";
	
	/**
	 * The performance-desk selection texts are fetched with SELECT_PD_CHANGED ahead of
	 * SELECT_PD_OPENED, the reverse of their declaration order.
	 */
	public static String NEWPDFNAME = "";
	public static String SELECT_PDF = "";
	
	public static String DELETE_OPEN_PD = "";
	public static String SELECT_PD_DELETED = "";
	public static String SELECT_PD_OPENED = "";
	public static String SELECT_PD_CHANGED = "";
	public static String CREATE_PERF_DESK = "";
	public static String INIT_PLEASE_WAIT = "";
	public static String TCP_BROKEN = "";
	public static String FAILED_TO_OPEN = "";
	
	/**
	 * These are fetched in declaration order, except that OUT_OF_MEM is placed between
	 * LIN_APPL_HEADER and SEV_JAVA_ERROR.
	 */
	public static String HTML = "";
	public static String X3_APPL_HEADER = "";
	public static String LIN_APPL_HEADER = "";
	public static String SEV_JAVA_ERROR = "";
	public static String C_SLIDEVALUES = "";
	public static String CHOOSE_HELP_BROWSER = "";
	public static String OPERATING_SYSTEM = "";
	public static String LIN = "";
	public static String OS390 = "";
	public static String DUPLICATE_DATAVIEW_NAME = "";
	
	/**
	 * NO_DB2SSID_DEFINED is fetched before DB2SSID_NOT_FOUND. The rest of the block follows
	 * declaration order down to OPEN_BROWSER_ERR.
	 */
	public static String DB2SSID_NOT_FOUND = "";
	public static String NO_DB2SSID_DEFINED = "";
	public static String L_DB2SSID = "";
	public static String DB2_LAUNCH_ERROR = "";
	public static String DB2MENU = "";
	public static String STATISTICS = "";
	public static String THREADS = "";
	public static String EXCEPTIONS = "";
	public static String ADD_SSID = "";
	public static String DELETE_SSID = "";
	public static String WHAT_IS_DB2PM = "";
	public static String NO_OPEN_PD = "";
	public static String TOO_MANY_SERIES_SEL = "";
	public static String NO_SYSPLEX_OPENED = "";
	public static String NOT_DEFINED = "";
	public static String PD_DUPLICATE_NAME = "";
	public static String DUPLICATE_NAME = "";
	public static String PERFDESK_EXISTS = "";
	public static String OPEN_ANY_SYSPLEX = "";
	public static String ILLEGAL_SAMPLE_TIME = "";
	public static String OPEN_BROWSER_ERR = "";
  /**
   * DUPLDOM and DATE are the last keys fetched, so a bundle that lacks only these still fails the
   * whole load. The process exits even though every other field has already been filled.
   */
  public static String DUPLDOM = ""; 
  public static String DATE = ""; 

	/**
	 * Loads every message of the resource bundle for the given locale;
	 * exits the program if the bundle or a key is missing.
	 */
	PMNLS(Locale myLoc)
	{ 
		// One try block covers both the bundle lookup and every getString call. Any failure at any
		// step reaches the same two handlers below, and this constructor never returns a
		// half-loaded result to its caller.
		try
		{
		 	// getBundle searches candidate bundles derived from the locale, then from the default
		 	// locale, and finally the base bundle of this name. For a locale de_DE it tries
		 	// PMNLS_de_DE, then PMNLS_de, and so on. It throws MissingResourceException when no
		 	// candidate exists.
		 	ResourceBundle _rb = ResourceBundle.getBundle("com.ibm.gpm.resources.PMNLS", myLoc);

			// Each getString searches the chosen bundle and then its parents, so a key missing
			// from PMNLS_de but present in the base bundle returns the base text. Only a key
			// absent from the whole chain throws. Because the assignments run in sequence, the
			// first such key stops the load at that point.
			NO_DATAVIEW_OPEN = _rb.getString("NO_DATAVIEW_OPEN");
			FILE_NOT_FOUND = _rb.getString("FILE_NOT_FOUND");
			FILE_IO = _rb.getString("FILE_IO");
			PRINTING_ERROR = _rb.getString("PRINTING_ERROR");
			INTERNAL_ERROR = _rb.getString("INTERNAL_ERROR");
			NO_SYSPLEX_DEFINED = _rb.getString("NO_SYSPLEX_DEFINED");

			OK = _rb.getString("OK");
			CANCEL = _rb.getString("CANCEL");
			DELETE_CONFIRMATION = _rb.getString("DELETE_CONFIRMATION");
			CONFIRMATION = _rb.getString("CONFIRMATION");
			HELP = _rb.getString("HELP");
			OPEN = _rb.getString("OPEN");
			CLOSE = _rb.getString("CLOSE");
			SAVE = _rb.getString("SAVE");
			PRINT = _rb.getString("PRINT");
			NO_DDS = _rb.getString("NO_DDS");
			NO_LINUX_IMAGE_DEFINED = _rb.getString("NO_LINUX_IMAGE_DEFINED");
			FILE = _rb.getString("FILE");
			COPY = _rb.getString("COPY");
			PASTE = _rb.getString("PASTE");
			DONE = _rb.getString("DONE");
			ADD = _rb.getString("ADD");
			DETAILS = _rb.getString("DETAILS");
			REFRESH = _rb.getString("REFRESH");
			REMOVE = _rb.getString("REMOVE");
			REPLACE = _rb.getString("REPLACE");
			DELETE = _rb.getString("DELETE");
			YES = _rb.getString("YES");
			NO = _rb.getString("NO");
			WINDOW = _rb.getString("WINDOW");
			GHELP = _rb.getString("GHELP");
			PRODI = _rb.getString("PRODI");
			EDIT = _rb.getString("EDIT");
			CHANGE = _rb.getString("CHANGE");
			PROPS = _rb.getString("PROPS");
			ATTRS = _rb.getString("ATTRS");
			WAIT = _rb.getString("WAIT");
			START = _rb.getString("START");
			STOP = _rb.getString("STOP");
			SYNC = _rb.getString("SYNC");
			STEP_FORW = _rb.getString("STEP_FORW");
			STEP_BACK = _rb.getString("STEP_BACK");
			SET_TIME = _rb.getString("SET_TIME");
			INPUT_REQ = _rb.getString("INPUT_REQ");
			SLF = _rb.getString("SLF");
			XLF = _rb.getString("XLF");
			SELDIR = _rb.getString("SELDIR");
			SAMPLES = _rb.getString("SAMPLES");
			NONE = _rb.getString("NONE");

			SMALLFONT = _rb.getString("SMALLFONT");
			LARGEFONT = _rb.getString("LARGEFONT");
			RMI_HOSTNAME_NOT_FOUND = _rb.getString("RMI_HOSTNAME_NOT_FOUND");
			NEWLINUX = _rb.getString("NEWLINUX");
			CHGLINUX = _rb.getString("CHGLINUX");
			DATETIME_LINUX = _rb.getString("DATETIME_LINUX");
			RMI_PERFDESK_OPEN_ERROR = _rb.getString("RMI_PERFDESK_OPEN_ERROR");

			EXISTS = _rb.getString("EXISTS");

			APPL = _rb.getString("APPL");
			DOMAIN = _rb.getString("DOMAIN");
			LINIMAGE = _rb.getString("LINIMAGE");
			L2_LINIMAGE = _rb.getString("L2_LINIMAGE");
			DOMAINS = _rb.getString("DOMAINS");
			RESOURCE = _rb.getString("RESOURCE");
			RESTYPE = _rb.getString("RESTYPE");
			METRIC = _rb.getString("METRIC");
			MBR = _rb.getString("MBR");
			PM_TITLE = _rb.getString("PM_TITLE");
			PM_SHORT = _rb.getString("PM_SHORT");
			NEWDV = _rb.getString("NEWDV");
			STARTDV = _rb.getString("STARTDV");
			STOPDV = _rb.getString("STOPDV");
			TDV = _rb.getString("TDV");
			PD = _rb.getString("PD");
			// The key literals here lack the underscore that the field names have. The bundle must
			// spell them PDTREETITLE and PMTREETITLE.
			PDTREE_TITLE = _rb.getString("PDTREETITLE");
			PMTREE_TITLE = _rb.getString("PMTREETITLE");
			OPEN_PDS = _rb.getString("OPEN_PDS");
			OPEN_LINUX_IMAGE_ERR = _rb.getString("OPEN_LINUX_IMAGE_ERR");
			NEWPD = _rb.getString("NEWPD");
			NEWPDS = _rb.getString("NEWPDS");
			PDS = _rb.getString("PDS"); 
			PROMPT_PDSNAME = _rb.getString("PROMPT_PDSNAME"); 
			SAVEPD = _rb.getString("SAVEPD");
			TUTORIAL = _rb.getString("TUTORIAL");
			EXPLAIN_METRIC = _rb.getString("EXPLAIN_METRIC");
			CHANGEDIR = _rb.getString("CHANGEDIR");
			CHANGEDESC = _rb.getString("CHANGEDESC");
			OLD_DDS = _rb.getString("OLD_DDS");
			OLD_LIN_DDS = _rb.getString("OLD_LIN_DDS");
			SAVECHANGES = _rb.getString("SAVECHANGES");
			DELETEPDS = _rb.getString("DELETEPDS");
			PDDESC = _rb.getString("PDDESC");
			DATAVIEW = _rb.getString("DATAVIEW");
			Q_CLOSE = _rb.getString("Q_CLOSE");
			CLOSING_INFO = _rb.getString("CLOSING_INFO");
			NUM_SAMPLES = _rb.getString("NUM_SAMPLES");
			PLOTSAVE = _rb.getString("PLOTSAVE");
			BUF_FULL = _rb.getString("BUF_FULL");

			PMPROPS = _rb.getString("PMPROPS");
			PD_ISOPEN = _rb.getString("PD_ISOPEN");
			SEL_RES = _rb.getString("SEL_RES");
			PICK_RES =_rb.getString("PICK_RES");
			LOGFILE = _rb.getString("LOGFILE");
			ERROR_UNCAUGHT = _rb.getString("ERROR_UNCAUGHT");
			TOO_MANY_SERIES = _rb.getString("TOO_MANY_SERIES");
		
			T_SAMPLEPROPSDLG = _rb.getString("T_SAMPLEPROPSDLG");
			MSG_WRONG_TYPE = _rb.getString("MSG_WRONG_TYPE");
			MSG_MUST_SEL = _rb.getString("MSG_MUST_SEL");
			OR_OPEN = _rb.getString("OR_OPEN");
			COLOR_CHOOSER = _rb.getString("COLOR_CHOOSER");
			DISCARD = _rb.getString("DISCARD");
			FIND_IO_RES = _rb.getString("FIND_IO_RES");
			EXPAND_RES_TREE = _rb.getString("EXPAND_RES_TREE");
			FIND_HVIS = _rb.getString("FIND_HVIS");
			FIND_LVIS = _rb.getString("FIND_LVIS");
			PLOT_SAVE_SERIES = _rb.getString("PLOT_SAVE_SERIES");
			REMOVE_VALUES = _rb.getString("REMOVE_VALUES");
			ANALYSIS = _rb.getString("ANALYSIS");
			CLEAR_INFO = _rb.getString("CLEAR_INFO");
			MI_ANALYSIS = _rb.getString("MI_ANALYSIS");
			MI_MAX = _rb.getString("MI_MAX");
			MI_MIN = _rb.getString("MI_MIN");
			MI_PROP_SERIES = _rb.getString("MI_PROP_SERIES");
			MI_RMV_SERIES = _rb.getString("MI_RMV_SERIES");
			MI_ADD_SERIES = _rb.getString("MI_ADD_SERIES");
			MI_SAVE = _rb.getString("MI_SAVE");
			MI_CLEAR = _rb.getString("MI_CLEAR");
			L_CHANGE = _rb.getString("L_CHANGE");

			CPC_MACHINEFAMILY = _rb.getString("CPC_MACHINEFAMILY");
			CPC_MACHINETYPE = _rb.getString("CPC_MACHINETYPE");
			CPC_CAPACITY = _rb.getString("CPC_CAPACITY");
			CPC_SERIALNUMBER = _rb.getString("CPC_SERIALNUMBER");
			CPC_NUMOFCPENG = _rb.getString("CPC_NUMOFCPENG");
			CPC_NUMOFIFLENG = _rb.getString("CPC_NUMOFIFLENG");
			CPC_NUMCONFPART = _rb.getString("CPC_NUMCONFPART");

			DV_NEW_NAME = _rb.getString("DV_NEW_NAME");
			MI_COPY = _rb.getString("MI_COPY");
			DV_UNRESVAR =_rb.getString("DV_UNRESVAR");
			COPY_SUFFIX = _rb.getString("COPY_SUFFIX");

			L_DVPROPS = _rb.getString("L_DVPROPS");
			L_DISPTAB = _rb.getString("L_DISPTAB");
			C_AUTOSCALE = _rb.getString("C_AUTOSCALE");
			C_HORIZONTAL = _rb.getString("C_HORIZONTAL");
			C_VERTICAL = _rb.getString("C_VERTICAL");
			L_ORIENTATION = _rb.getString("L_ORIENTATION");
			L_DVTITLE = _rb.getString("L_DVTITLE");
			L_LEFT = _rb.getString("L_LEFT");
			L_SAMPSETTAB = _rb.getString("L_SAMPSETTAB");
			L_INTERVALS_M = _rb.getString("L_INTERVALS_M");
			L_SETCOMMON = _rb.getString("L_SETCOMMON");
			L_NUMSAMPLES = _rb.getString("L_NUMSAMPLES");
			L_FROM_S = _rb.getString("L_FROM_S");
			L_TO_S = _rb.getString("L_TO_S"); 
			L_BUFSIZE = _rb.getString("L_BUFSIZE");
      RMI_PORT = _rb.getString("RMI_PORT"); 
			NEW = _rb.getString("NEW");
			B_OPEN = _rb.getString("B_OPEN");
			B_CLOSE = _rb.getString("B_CLOSE");
			PERFD = _rb.getString("PERFD");
			PDS_FD = _rb.getString("PDS_FD");
			DATA_V = _rb.getString("DATA_V");
			SERIES = _rb.getString("SERIES");
			CHANGE_PERFD = _rb.getString("CHANGE_PERFD");
			PRINT_DATA_V = _rb.getString("PRINT_DATA_V");
			EXIT = _rb.getString("EXIT");

			MI_OPEN = _rb.getString("MI_OPEN");
			MI_START = _rb.getString("MI_START");
			MI_STOP = _rb.getString("MI_STOP");
			MI_SHOW = _rb.getString("MI_SHOW");
			MI_HIDE = _rb.getString("MI_HIDE");
			MI_REMOVE = _rb.getString("MI_REMOVE");
			T_MSGBROWSER_MSG = _rb.getString("T_MSGBROWSER_MSG");

			MT_FILE = _rb.getString("MT_FILE");
			MT_SAVE = _rb.getString("MT_SAVE");
			MI_WINDOW = _rb.getString("MI_WINDOW");
			MI_PM = _rb.getString("MI_PM");
			M_HELP = _rb.getString("M_HELP");
			MI_GHELP = _rb.getString("MI_GHELP");
			MI_MHELP = _rb.getString("MI_MHELP");

			PDVARID_PD = _rb.getString("PDVARID_PD");
			PD_VARDESC = _rb.getString("PD_VARDESC");

			T_PM = _rb.getString("T_PM");
			T_PM_SHORT = _rb.getString("T_PM_SHORT");

			WARN_NO_HTMLREF = _rb.getString("WARN_NO_HTMLREF");

			EMPTY_LIST_NAME = _rb.getString("EMPTY_LIST_NAME");

			L_SELRANGE = _rb.getString("L_SELRANGE");
			L_FROM = _rb.getString("L_FROM");
			L_SAMPLES = _rb.getString("L_SAMPLES");
			L_TO = _rb.getString("L_TO");
			L_SERSEL = _rb.getString("L_SERSEL");
			L_VALSEL = _rb.getString("L_VALSEL");
			L_VALNAMES = _rb.getString("L_VALNAMES");
			L_EITHERLIST = _rb.getString("L_EITHERLIST");
			L_VALMAX = _rb.getString("L_VALMAX");
			L_VALAVG = _rb.getString("L_VALAVG");
			L_ZOOM = _rb.getString("L_ZOOM"); 
			L_TOTAL = _rb.getString("L_TOTAL"); 

			T_PLOT1 = _rb.getString("T_PLOT1");
			T_SAVE = _rb.getString("T_SAVE");
			T_PLOT2 = _rb.getString("T_PLOT2");
			T_TO = _rb.getString("T_TO");
			T_WAIT = _rb.getString("T_WAIT");

			L_TITLE_PM = _rb.getString("L_TITLE_PM");
			L_RESOURCE = _rb.getString("L_RESOURCE");
			L_WSCOPE = _rb.getString("L_WSCOPE");
			L_METRIC = _rb.getString("L_METRIC");
			L_VALUE = _rb.getString("L_VALUE");
			L_VALNAME = _rb.getString("L_VALNAME");
			L_SAMPLETIME = _rb.getString("L_SAMPLETIME");
			L_ANATYPE = _rb.getString("L_ANATYPE");
			C_CLOSEPDS = _rb.getString("C_CLOSEPDS");
 			WSCOPE_GLBL = _rb.getString("WSCOPE_GLBL");
			CURRENT = _rb.getString("CURRENT");

			T_FILTER = _rb.getString("T_FILTER");
			L_SELTEXT = _rb.getString("L_SELTEXT");
			LG_VALUEBNDS = _rb.getString("LG_VALUEBNDS");
			L_UPPERBND = _rb.getString("L_UPPERBND");
			L_LOWERBND = _rb.getString("L_LOWERBND");
			LG_ORDER = _rb.getString("LG_ORDER");
			RB_ORDVA = _rb.getString("RB_ORDVA");
			RB_ORDVD = _rb.getString("RB_ORDVD");
			RB_ORDNA = _rb.getString("RB_ORDNA");
			RB_ORDND = _rb.getString("RB_ORDND");
			LG_LISTLEN = _rb.getString("LG_LISTLEN");
			RB_LISTHI = _rb.getString("RB_LISTHI");
			RB_LISTLO = _rb.getString("RB_LISTLO");
			L_LISTLIMIT = _rb.getString("L_LISTLIMIT");

			L_USERID = _rb.getString("L_USERID");
			L_PASSWORD = _rb.getString("L_PASSWORD");
			T_PREFIX_P = _rb.getString("T_PREFIX_P"); 
			T_BUSY = _rb.getString("T_BUSY");
			DDS_REJECTED = _rb.getString("DDS_REJECTED");

			L_NEWSYSPLEX = _rb.getString("L_NEWSYSPLEX"); 
			L_CHGSYSPLEX = _rb.getString("L_CHGSYSPLEX"); 
			L_SELDOM = _rb.getString("L_SELDOM"); 
			L_DOMDESC = _rb.getString("L_DOMDESC"); 
			L_HOST = _rb.getString("L_HOST"); 
			L_PORT = _rb.getString("L_PORT"); 
			L_UID = _rb.getString("L_UID");
			L_STPD = _rb.getString("L_STPD");
			L_COMTO = _rb.getString("L_COMTO");
			B_NEWDOM = _rb.getString("B_NEWDOM");
			L_TIMEZONES = _rb.getString("L_TIMEZONES");
			L_DATETIME = _rb.getString("L_DATETIME");
			T_FILTERED = _rb.getString("T_FILTERED");
						
			SINGLE_LOGON = _rb.getString("SINGLE_LOGON");
			OPENING = _rb.getString("OPENING");
			
			RMF_LOGO = _rb.getString("RMF_LOGO");
			RMF_SAMPLERPROMPT = _rb.getString("RMF_SAMPLERPROMPT");
			RMF_NEWSYSPLEX = _rb.getString("RMF_NEWSYSPLEX");
			RMF_CHGSYSPLEX = _rb.getString("RMF_CHGSYSPLEX");
			
			RESNTMPL_NO_ULQ = _rb.getString("RESNTMPL_NO_ULQ");
			RESNTMPL_ULQ_NAME = _rb.getString("RESNTMPL_ULQ_NAME");
			RESNTMPL_ULQ_NONAME = _rb.getString("RESNTMPL_ULQ_NONAME");
			
			ST_RP_CHANNEL = _rb.getString("ST_RP_CHANNEL");
			ST_RP_PROCMDL = _rb.getString("ST_RP_PROCMDL");
			ST_RP_PROCVSN = _rb.getString("ST_RP_PROCVSN");
			ST_RP_PROCMODSUF = _rb.getString("ST_RP_PROCMODSUF");
			ST_RP_PROCPROCONL = _rb.getString("ST_RP_PROCPROCONL");
			ST_RP_SPXSVDEF = _rb.getString("ST_RP_SPXSVDEF");
			ST_RP_SPXSVDT = _rb.getString("ST_RP_SPXSVDT");
			ST_RP_SPXACTP = _rb.getString("ST_RP_SPXACTP");
			ST_RP_SPXACDT = _rb.getString("ST_RP_SPXACDT");
			ST_RP_VOLDTYP = _rb.getString("ST_RP_VOLDTYP");
			ST_RP_VOLDADR = _rb.getString("ST_RP_VOLDADR");
			ST_RP_VOLCTYP = _rb.getString("ST_RP_VOLCTYP");
			ST_RP_CFMODEL = _rb.getString("ST_RP_CFMODEL");
			ST_RP_CFVERSION = _rb.getString("ST_RP_CFVERSION");
			ST_RP_CFLEVEL = _rb.getString("ST_RP_CFLEVEL");
			ST_RP_CFSTORAGE = _rb.getString("ST_RP_CFSTORAGE");
			ST_RP_STRUTYPE = _rb.getString("ST_RP_STRUTYPE");
			ST_RP_STRUSIZE = _rb.getString("ST_RP_STRUSIZE");
			ST_RP_CENTSTORONL = _rb.getString("ST_RP_CENTSTORONL");
			ST_RP_CENTIPLCSA = _rb.getString("ST_RP_CENTIPLCSA");
			ST_RP_CENTIPLSQA = _rb.getString("ST_RP_CENTIPLSQA");
			ST_RP_CENTIPLECSA = _rb.getString("ST_RP_CENTIPLECSA");
			ST_RP_CENTIPLESQA = _rb.getString("ST_RP_CENTIPLESQA");
			ST_RP_CENTUIC = _rb.getString("ST_RP_CENTUIC");
			ST_RP_EXPSTORONL = _rb.getString("ST_RP_EXPSTORONL");
			ST_RP_EXPMIGAGE = _rb.getString("ST_RP_EXPMIGAGE");
			
			ST_RSDTL_CACCUID = _rb.getString("ST_RSDTL_CACCUID");
			ST_RSDTL_CACTYPEMOD = _rb.getString("ST_RSDTL_CACTYPEMOD");
			ST_RSDTL_CACSTORAGE = _rb.getString("ST_RSDTL_CACSTORAGE");
			ST_RSDTL_CACSTATE = _rb.getString("ST_RSDTL_CACSTATE");
			ST_RSDTL_CACCONFIG = _rb.getString("ST_RSDTL_CACCONFIG");
			ST_RSDTL_CACAVAIL = _rb.getString("ST_RSDTL_CACAVAIL");
			ST_RSDTL_CACOFFLINE = _rb.getString("ST_RSDTL_CACOFFLINE");
			ST_RSDTL_CACPINNED = _rb.getString("ST_RSDTL_CACPINNED");
			ST_RSDTL_CACNVSSTATE = _rb.getString("ST_RSDTL_CACNVSSTATE");
			ST_RSDTL_CACNVSCONFIG = _rb.getString("ST_RSDTL_CACNVSCONFIG");
			ST_RSDTL_CACNVSPINNED = _rb.getString("ST_RSDTL_CACNVSPINNED");
			
			L_SELOPENED = _rb.getString("L_SELOPENED"); 
			L_SELTOOPEN = _rb.getString("L_SELTOOPEN"); 
			T_WSCOPE = _rb.getString("T_WSCOPE");
			RB_TOTAL = _rb.getString("RB_TOTAL");
			RB_JOB = _rb.getString("RB_JOB");
			RB_WLM_WL = _rb.getString("RB_WLM_WL");
			RB_WLM_SC = _rb.getString("RB_WLM_SC");
			RB_WLM_SP = _rb.getString("RB_WLM_SP");
			RB_WLM_RC = _rb.getString("RB_WLM_RC");
			LG_WSCOPETYPE = _rb.getString("LG_WSCOPETYPE");
			L_WSCOPEWL = _rb.getString("L_WSCOPEWL"); 
			L_WSCOPESC = _rb.getString("L_WSCOPESC");
			L_WSCOPESP = _rb.getString("L_WSCOPESP");
			L_WSCOPERC = _rb.getString("L_WSCOPERC");
			
			L_JOB = _rb.getString("L_JOB");
			
			WARNING_HOSTNAME_SYSPLEX_CHANGED = _rb.getString("WARNING_HOSTNAME_SYSPLEX_CHANGED");

			L_TITLE_TIME = _rb.getString("L_TITLE_TIME");
			L_TIMEZONES_TIME = _rb.getString("L_TIMEZONES_TIME");
			L_CTIMEZONE_TIME = _rb.getString("L_CTIMEZONE_TIME");
			L_DATETIME_TIME = _rb.getString("L_DATETIME_TIME");

			PMS_DEFBROWSER = _rb.getString("PMS_DEFBROWSER");
			B_NEWF = _rb.getString("B_NEWF");
			L_TITLE_S = _rb.getString("L_TITLE_S");
			L_INTERVALS = _rb.getString("L_INTERVALS");
			L_SAVEPD = _rb.getString("L_SAVEPD");
			L_SELECT = _rb.getString("L_SELECT");
			DATE_LBL = _rb.getString("DATE_LBL");
			TIME_LBL = _rb.getString("TIME_LBL");
			SERIES_LBL = _rb.getString("SERIES_LBL");

			T_PREFIX_RV = _rb.getString("T_PREFIX_RV");

			GPM0500I = _rb.getString("GPM0500I");
			GPM0111I = _rb.getString("GPM0111I");
			GPM0112I = _rb.getString("GPM0112I");
			GPM0113I = _rb.getString("GPM0113I");
			GPM0114I = _rb.getString("GPM0114I");
			GPM0115I = _rb.getString("GPM0115I");
			GPM0121I = _rb.getString("GPM0121I");
			GPM0122I = _rb.getString("GPM0122I");
			GPM0131I = _rb.getString("GPM0131I");
			GPM0132I = _rb.getString("GPM0132I");
			GPM0133I = _rb.getString("GPM0133I");
			GPM0141I = _rb.getString("GPM0141I");
			GPM0142I = _rb.getString("GPM0142I");
			GPM0143I = _rb.getString("GPM0143I");
			GPM0144I = _rb.getString("GPM0144I");
			GPM0145I = _rb.getString("GPM0145I");
			GPM0146I = _rb.getString("GPM0146I");
			GPM0147I = _rb.getString("GPM0147I");
			GPM0148I = _rb.getString("GPM0148I");
			GPM0149I = _rb.getString("GPM0149I");
			GPM0161I = _rb.getString("GPM0161I");
			GPM0162I = _rb.getString("GPM0162I");
			GPM0163I = _rb.getString("GPM0163I");
			
			GPM0801I = _rb.getString("GPM0801I");
			GPM0802I = _rb.getString("GPM0802I");
			GPM0804I = _rb.getString("GPM0804I");
			GPM0805I = _rb.getString("GPM0805I");
			GPM0806I = _rb.getString("GPM0806I");
			GPM0807I = _rb.getString("GPM0807I");
			GPM0809I = _rb.getString("GPM0809I");
			GPM0810I = _rb.getString("GPM0810I");
			GPM0811I = _rb.getString("GPM0811I");
			GPM0812I = _rb.getString("GPM0812I");
			GPM0813I = _rb.getString("GPM0813I");
			GPM0814I = _rb.getString("GPM0814I");
			GPM0815I = _rb.getString("GPM0815I");
			GPM0500I = _rb.getString("GPM0500I");
			GPM0501I = _rb.getString("GPM0501I");
			GPM0502I = _rb.getString("GPM0502I");
			GPM0504I = _rb.getString("GPM0504I");
			GPM0505I = _rb.getString("GPM0505I");
			GPM0506I = _rb.getString("GPM0506I");
			GPM0507I = _rb.getString("GPM0507I");
			GPM0509I = _rb.getString("GPM0509I");
			GPM0511I = _rb.getString("GPM0511I");
			GPM0512I = _rb.getString("GPM0512I");
			GPM0551I = _rb.getString("GPM0551I");
			GPM0552I = _rb.getString("GPM0552I");
			GPM0553I = _rb.getString("GPM0553I");
			GPM0554I = _rb.getString("GPM0554I");
			GPM0555I = _rb.getString("GPM0555I");
			GPM0600I = _rb.getString("GPM0600I");
			GPM0601I = _rb.getString("GPM0601I");
			GPM0602I = _rb.getString("GPM0602I");
			GPM0603I = _rb.getString("GPM0603I");
			GPM0604I = _rb.getString("GPM0604I");
			GPM0605I = _rb.getString("GPM0605I");
			GPM0606I = _rb.getString("GPM0606I");
			GPM0607I = _rb.getString("GPM0607I");
			GPM0612I = _rb.getString("GPM0612I");
			GPM0615I = _rb.getString("GPM0615I");
			GPM0617I = _rb.getString("GPM0617I");
			GPM0619I = _rb.getString("GPM0619I");
			GPM0620I = _rb.getString("GPM0620I");
			GPM0621I = _rb.getString("GPM0621I");
			GPM0622I = _rb.getString("GPM0622I");
			GPM0623I = _rb.getString("GPM0623I");
			GPM0624I = _rb.getString("GPM0624I");
			GPM0625I = _rb.getString("GPM0625I");
			GPM0626I = _rb.getString("GPM0626I");
			GPM0700I = _rb.getString("GPM0700I");
			GPM0701I = _rb.getString("GPM0701I");
			GPM0702I = _rb.getString("GPM0702I");
			GPM0703I = _rb.getString("GPM0703I");
			GPM0704I = _rb.getString("GPM0704I");
			GPM0705I = _rb.getString("GPM0705I");
			GPM0706I = _rb.getString("GPM0706I");
			GPM0709I = _rb.getString("GPM0709I");
			GPM0710I = _rb.getString("GPM0710I");
			GPM0711I = _rb.getString("GPM0711I");
			GPM0712I = _rb.getString("GPM0712I");
			GPM0713I = _rb.getString("GPM0713I");
			GPM0714I = _rb.getString("GPM0714I");
			GPM0715I = _rb.getString("GPM0715I");
			GPM0716I = _rb.getString("GPM0716I");
			GPM0717I = _rb.getString("GPM0717I");
			GPM0718I = _rb.getString("GPM0718I");
			GPM0719I = _rb.getString("GPM0719I");
			
			EC_334 = _rb.getString("EC_334");
			GPM0730I = _rb.getString("GPM0730I");
			GPM0731I = _rb.getString("GPM0731I");
			GPM0732I = _rb.getString("GPM0732I");
			
			GPM0451I = _rb.getString("GPM0451I");
			GPM0452I = _rb.getString("GPM0452I");
			GPM0453I = _rb.getString("GPM0453I");
			GPM0454I = _rb.getString("GPM0454I");
			GPM0455I = _rb.getString("GPM0455I");
			GPM0401I = _rb.getString("GPM0401I");
			GPM0402I = _rb.getString("GPM0402I");
			GPM0403I = _rb.getString("GPM0403I");
			GPM0404I = _rb.getString("GPM0404I");
			GPM0405I = _rb.getString("GPM0405I");
			GPM0406I = _rb.getString("GPM0406I");
			GPM0407I = _rb.getString("GPM0407I");
			WK1_ERROR = _rb.getString("WK1_ERROR");

			BAD_NAME = _rb.getString("BAD_NAME");

			L_LINIMAGE = _rb.getString("L_LINIMAGE");
			WRONG_PASSWORD = _rb.getString("WRONG_PASSWORD");

			STARTUP_PD_CONVERTED = _rb.getString("STARTUP_PD_CONVERTED");
			PERF_WARNING1 = _rb.getString("PERF_WARNING1");
			PERF_WARNING2 = _rb.getString("PERF_WARNING2");
		
			LINUX_INTRO = _rb.getString("LINUX_INTRO");
			LINUX_REFERENCE = _rb.getString("LINUX_REFERENCE");

			HISTODAT = _rb.getString("HISTODAT");
			STARTDATE = _rb.getString("STARTDATE");
			STOPDATE = _rb.getString("STOPDATE");
			
			USE_SSL_SECURITY = _rb.getString("USE_SSL_SECURITY");
			SSL_PORT = _rb.getString("SSL_PORT");
			USE_XML = _rb.getString("USE_XML");
			XML_PORT = _rb.getString("XML_PORT");
			
			OPEN_ZOS_IMAGE_ERR = _rb.getString("OPEN_ZOS_IMAGE_ERR");
			
			AUTOSTART = _rb.getString("AUTOSTART");
			SYSPLEX_CLOSED = _rb.getString("SYSPLEX_CLOSED");
			SEV_INTERNAL_ERROR = _rb.getString("SEV_INTERNAL_ERROR");

			PD_ALREADY_OPENED = _rb.getString("PD_ALREADY_OPENED");
			OPEN_SYSPLEX = _rb.getString("OPEN_SYSPLEX");
			PARSE_METRIC_EXCEPTION = _rb.getString("PARSE_METRIC_EXCEPTION");
			XML_CONFIG_PARSING = _rb.getString("XML_CONFIG_PARSING");
			LIN_CHGSYSPLEX = _rb.getString("LIN_CHGSYSPLEX");
			HOST_UNKNOWN = _rb.getString("HOST_UNKNOWN");
			SERVER_DOWN = _rb.getString("SERVER_DOWN");
      TRY_TO_DESTROY_SYSOVER = _rb.getString("TRY_TO_DESTROY_SYSOVER");

			INVALID_INTEGER = _rb.getString("INVALID_INTEGER");
			CRITICAL_VALUES = _rb.getString("CRITICAL_VALUES");
			CRITICAL_LOWER_BOUND = _rb.getString("CRITICAL_LOWER_BOUND");
			CRITICAL_UPPER_BOUND = _rb.getString("CRITICAL_UPPER_BOUND");
			NUMBER_FORMAT_ERROR =  _rb.getString("NUMBER_FORMAT_ERROR");
			TOO_MANY_LIST_ELEMENTS = _rb.getString("TOO_MANY_LIST_ELEMENTS");

 	    OPTIONS = _rb.getString("OPTIONS");
 	    SET_TZ = _rb.getString("SET_TZ");
			HELP_BROWSER =  _rb.getString("HELP_BROWSER");
			
			VIEW = _rb.getString("VIEW");
			JLF = _rb.getString("JLF");
			SLF = _rb.getString("SLF");
 	    SMALL_FONTS = _rb.getString("SMALL_FONTS");
 	    LARGE_FONTS = _rb.getString("LARGE_FONTS");
			LCUS_NO_PROPS = _rb.getString("LCUS_NO_PROPS");
			ACTIONS = _rb.getString("ACTIONS");
			
			NEWPDFNAME = _rb.getString("NEWPDFNAME");
			SELECT_PDF = _rb.getString("SELECT_PDF");
			DELETE_OPEN_PD = _rb.getString("DELETE_OPEN_PD");		
			SELECT_PD_DELETED = _rb.getString("SELECT_PD_DELETED");		
			SELECT_PD_CHANGED = _rb.getString("SELECT_PD_CHANGED");		
			SELECT_PD_OPENED = _rb.getString("SELECT_PD_OPENED");		
			CREATE_PERF_DESK = _rb.getString("CREATE_PERF_DESK");
			INIT_PLEASE_WAIT = _rb.getString("INIT_PLEASE_WAIT");
			TCP_BROKEN = _rb.getString("TCP_BROKEN");			
			FAILED_TO_OPEN = _rb.getString("FAILED_TO_OPEN");
  
			HTML = _rb.getString("HTML");
			X3_APPL_HEADER = _rb.getString("X3_APPL_HEADER");
			LIN_APPL_HEADER = _rb.getString("LIN_APPL_HEADER");
			OUT_OF_MEM = _rb.getString("OUT_OF_MEM");
 			SEV_JAVA_ERROR = _rb.getString("SEV_JAVA_ERROR");
 			
 			C_SLIDEVALUES = _rb.getString("C_SLIDEVALUES");
 			CHOOSE_HELP_BROWSER = _rb.getString("CHOOSE_HELP_BROWSER");
 			OPERATING_SYSTEM = _rb.getString("OPERATING_SYSTEM");
 			LIN = _rb.getString("LIN");
 			OS390 = _rb.getString("OS390");
 			
 			DUPLICATE_DATAVIEW_NAME = _rb.getString("DUPLICATE_DATAVIEW_NAME");
 			
 			NO_DB2SSID_DEFINED = _rb.getString("NO_DB2SSID_DEFINED");
 			DB2SSID_NOT_FOUND = _rb.getString("DB2SSID_NOT_FOUND");
 			L_DB2SSID = _rb.getString("L_DB2SSID");
 			DB2_LAUNCH_ERROR = _rb.getString("DB2_LAUNCH_ERROR");
 			DB2MENU = _rb.getString("DB2MENU");
 			STATISTICS = _rb.getString("STATISTICS");
 			THREADS = _rb.getString("THREADS");
 			EXCEPTIONS = _rb.getString("EXCEPTIONS");
 			ADD_SSID = _rb.getString("ADD_SSID");
 			DELETE_SSID = _rb.getString("DELETE_SSID");
 			WHAT_IS_DB2PM = _rb.getString("WHAT_IS_DB2PM");
 			NO_OPEN_PD = _rb.getString("NO_OPEN_PD");
 			TOO_MANY_SERIES_SEL = _rb.getString("TOO_MANY_SERIES_SEL");
 			NO_SYSPLEX_OPENED = _rb.getString("NO_SYSPLEX_OPENED");
 			NOT_DEFINED = _rb.getString("NOT_DEFINED");
 			PD_DUPLICATE_NAME = _rb.getString("PD_DUPLICATE_NAME");
 			DUPLICATE_NAME = _rb.getString("DUPLICATE_NAME");
 			PERFDESK_EXISTS = _rb.getString("PERFDESK_EXISTS");
 			OPEN_ANY_SYSPLEX = _rb.getString("OPEN_ANY_SYSPLEX");
 			ILLEGAL_SAMPLE_TIME = _rb.getString("ILLEGAL_SAMPLE_TIME");
 			OPEN_BROWSER_ERR = _rb.getString("OPEN_BROWSER_ERR");
 			DUPLDOM = _rb.getString("DUPLDOM");
 			DATE = _rb.getString("DATE");

		}
		catch(MissingResourceException mre)
		{
			// MissingResourceException extends RuntimeException, so it must be caught before the
			// general Exception handler; in the reverse order the compiler rejects the second
			// catch as unreachable. The same message is shown whether the bundle or a single key
			// was missing.
			PerfMon.dispPMErrMsg("Missing Resource Exception", 3);
			// The exception message normally names the bundle and the missing key. Printing the
			// stack trace to standard error is the only place that detail appears, because the
			// message passed to PerfMon above is fixed text.
			mre.printStackTrace();
			// Ends the JVM with a nonzero status instead of rethrowing. No caller can recover or
			// retry with another locale, and fields not yet fetched keep their previous values.
			System.exit(1);
		}
		catch(Exception e)
		{
			// Catches every other failure during the load, such as a ClassCastException when a key
			// maps to a non-String object, or a NullPointerException for a null locale. No stack
			// trace is printed here, so only the fixed message remains.
			PerfMon.dispPMErrMsg("Error reading message file.", 3);
			// Exits with the same status as the missing-resource case, so the exit code alone
			// cannot tell the two failures apart.
			System.exit(1);			
		}
	}

	/**
	 * Standalone entry point that performs a complete load, so a bundle can be checked for missing
	 * keys without starting the rest of the program.
	 */
	public static void main (String [] args)
	{
					// The created instance is discarded at once, because the loaded text lives
					// only in the static fields. If any key cannot be resolved for the en locale,
					// the constructor ends the process with status 1.
					new PMNLS(new Locale("en", ""));
	}
}
