package com.ibm.gpm.pm;

// AnalysisDef: holds the definition string of one analysis
class AnalysisDef
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

  // field separators in AnaDef string:
  public static final char WT_RT_SEP = '|'; // separator for workscope-type | resource-type
  public static final char SRC_TGT_SEP = '='; // separator between source and target part of analysis definition
  public static final char TITLE_SEP = ' ';
  public static final char FLAGS_SEP = '!'; // separator following the target flags and the replace fields
  public static final char ANY = '*';
  public static final char NOT = '-';
  public static final char LIST_SEP = ',';
  public static final char NONE = '0';
  public static final String EMPTY_LIST = "none";

  /**
   * Layout: wscopeType|resType=flags!replResType!replMetricList!replWscopeType!fileName. For
   * example, "A|B=F!R!M!W!f" yields A, B, F, R, M, W and f.
   */
  private String ivAnaInfo; // string describing source and target of analysis

  public AnalysisDef(String anaInfo)
    {
      ivAnaInfo = anaInfo;
    }

  public String toString()
    {
      return ivAnaInfo;
    }

  // source:

  // getSrcWscopeType() return the workscope type part in front of WT_RT_SEP or an empty string if there is none
  public String getSrcWscopeType()
    {
      // A null definition gives null, while a missing separator gives "", so callers can tell the
      // two apart. The other getters follow the same rule.
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index = ivAnaInfo.indexOf(WT_RT_SEP);
      return (-1 != index) ? ivAnaInfo.substring(0,index) : "";
    }

  // getSrcTypeKey() return the source part in front of SRC_TGT_SEP
  String getSrcTypeKey()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index = ivAnaInfo.indexOf(SRC_TGT_SEP);
      // The key still holds the workscope type and WT_RT_SEP, e.g. "A|B" for the example above.
      return (-1 != index) ? ivAnaInfo.substring(0,index) : "";
    }

  // getSrcResType() return the resource type for this source
  public String getSrcResType()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index1 = ivAnaInfo.indexOf(WT_RT_SEP);
      int index2 = ivAnaInfo.indexOf(SRC_TGT_SEP);
      // WT_RT_SEP must come before SRC_TGT_SEP, otherwise substring's start exceeds its end and it
      // throws.
      return (-1 != index1 && -1 != index2) ? ivAnaInfo.substring(index1+1,index2) : "";
    }

  // target:

  // getTgtFlags() return the flags string for this source
  public String getTgtFlags()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index1 = ivAnaInfo.indexOf(SRC_TGT_SEP);
      int index2 = ivAnaInfo.indexOf(FLAGS_SEP);
      // Likewise the first FLAGS_SEP must follow SRC_TGT_SEP.
      return (-1 != index1 && -1 != index2) ? ivAnaInfo.substring(index1+1,index2) : "";
    }

  // getReplaceResType() return the value to be used as replace resource type
  public String getReplaceResType()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index1 = ivAnaInfo.indexOf(FLAGS_SEP);
      int index2 = ivAnaInfo.indexOf(FLAGS_SEP,index1+1);
      return (-1 != index1 && -1 != index2) ? ivAnaInfo.substring(index1+1,index2) : "";
    }

  // getReplaceMetricList() return the value to be used as replace metric text list
  public String getReplaceMetricList()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index1 = ivAnaInfo.indexOf(FLAGS_SEP);
      // If fewer separators exist, index1 or index2 ends up -1 and the result is "".
      index1 = ivAnaInfo.indexOf(FLAGS_SEP, index1+1); // skip over replace resource type string
      int index2 = ivAnaInfo.indexOf(FLAGS_SEP, index1+1);
      return (-1 != index1 && -1 != index2) ? ivAnaInfo.substring(index1+1,index2) : "";
    }

  // getReplaceWscopeType() return the value to be used as replace workscope type
  public String getReplaceWscopeType()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      int index1 = ivAnaInfo.indexOf(FLAGS_SEP);
      index1 = ivAnaInfo.indexOf(FLAGS_SEP, index1+1); // skip over replace resource type string
      index1 = ivAnaInfo.indexOf(FLAGS_SEP, index1+1); // skip over replace metric list string
      int index2 = ivAnaInfo.indexOf(FLAGS_SEP, index1+1);
      return (-1 != index1 && -1 != index2) ? ivAnaInfo.substring(index1+1,index2) : "";
    }

  // getPerfDeskFileName() return the Perf Desk file name
  public String getPerfDeskFileName()
    {
      if (null == ivAnaInfo)
      {
        return null;
      }
      // Takes everything after the last FLAGS_SEP, so a file name containing FLAGS_SEP would be
      // cut.
      int index = ivAnaInfo.lastIndexOf(FLAGS_SEP);
      return (-1 != index) ? ivAnaInfo.substring(index+1) : "";
    }

  // prints all definitions to stdout:
  static void print( AnalysisDef[] anaDefs )
    {
      int numAD;

      // The assignment runs only after the null check, since && short-circuits.
      if (null != anaDefs && 0 != (numAD = anaDefs.length))
      {
        for (int i = 0; i < numAD; i++)
        {
          // Entries are numbered from 1.
          System.out.println((i+1)+".Analysisdef ="+anaDefs[i]);
        }
      }
      else
      {
        System.out.println("Analysisdef.print() none");
      }
    }
}
