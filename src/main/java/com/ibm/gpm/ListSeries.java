/*
 * Keeps each record's value as a comma-separated list of "name value" pairs, for example "cpu
 * 12,mem 40", and answers queries on it: the value for one name, the names present, per-record and
 * overall maxima and minima, and per-name sums, averages or maxima gathered into a ValueList.
 * Every query first calls valuePairsAt, which turns a missing index or a MIN_VALUE record into the
 * NO_VALUE marker. It then walks the string with indexOf on spaces and commas. A space ends a name
 * and a comma ends a value.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.Value;
import com.ibm.gpm.util.ValueList;

import java.util.Vector;

/** class ListSeries
 */
//----------------------------------------------------------
public
class ListSeries extends TimeSeries
{
  private final static
    String copyright =
     "(c) Copyright Acme Software 2000-2001.";

  /**
   * Accumulation modes for gatherValuesAt and gatherValues: AVG sums each name's values and
   * divides by the record count at the end, and MAX keeps the largest.
   */
  public  static final	 int	ACCMODE_AVG= 1;
  public  static final	 int	ACCMODE_MAX= 2;
  /**
   * Marker returned by valuePairsAt for an absent record; callers test it by identity, so they
   * must compare against this constant itself.
   */
  private static final String NO_VALUE   = "";

  /**
   * Capacity of the array built by unionAllNames; names beyond 200 distinct ones are dropped.
   */
  private static final int MAX_NAMES= 200;

  ListSeries(int numVal, boolean isTime, ObjectColors series2colors) {
    super(numVal, isTime, series2colors);
  }
  ListSeries(ListSeries series1, ObjectColors series2colors) {
    super(series1, series2colors);
  }

  /**
   * Forwards to TimeSeries.appendDateValue; val should be the whole pair list for that date, since
   * every query here parses it that way.
   */
  public
    void appendDateValuePair(String date, String val, WarningLevel existWarning) {
      super.appendDateValue(date, val, existWarning);
    }

  /**
   * Parses the string from getValueForNameAt; an unparsable value is logged and yields
   * Double.MIN_VALUE, the smallest positive double, which the max methods treat as no reading.
   */
  public 
    double getDoubleValueAt(String valName, int i) {
    double result= Double.MIN_VALUE;
    try {
      result= (new Double(getValueForNameAt(valName, i))).doubleValue();
    }
    catch (NumberFormatException ne) {
      System.err.println("NumberException in ListSeries"+getValueForNameAt(valName, i));
    };
    return result;
  }

  /**
   * A leading comma on valName is dropped and the name is looked up in the record's pairs. On a
   * miss the lookup is repeated with a comma prepended, which bypasses valueForName's boundary
   * check. Returns MIN_VALUE and logs the record when both miss, and returns MIN_VALUE silently
   * for an absent record.
   */
  public 
    String getValueForNameAt(String valName, int i) {
    String retVal= MIN_VALUE;
 
    String allVals= valuePairsAt(i);
    if (valName.startsWith(",")) { valName= (new StringBuffer(valName)).delete(0,1).toString(); }
    if (NO_VALUE != allVals) {
      allVals= getValueAt(i);
      retVal=valueForName(allVals, valName);
      if (retVal.equals(MIN_VALUE))
	retVal=valueForName(allVals, ","+valName);
      if (retVal.equals(MIN_VALUE)) { 
  	System.err.println("ListSeries.getValueForNameAt value "+valName+" "+i+" "+retVal+" "+allVals); 
  	System.err.println(allVals+"\n"); 
      }
    }

    return retVal;
  }

  /**
   * Copies the names of record i into names from index 0, stopping when the array is full or after
   * the last pair, and returns how many were written. For "cpu 12,mem 40" it writes "cpu" and
   * "mem" and returns 2; an absent record returns 0.
   */
  public int collectNamesAt(int i, String[] names) { // names.add for list
    int numNames   = names.length;
    int j          = 0;
    int iEnd       = 0;
    int iStart     = 0;
    String allVals = valuePairsAt(i);

    if (NO_VALUE == allVals) { return 0; }
    // The pair after the last comma is still read, because iEnd becomes -1 only inside the pass
    // that handles it.
    while ((numNames > j) && (-1 != iEnd)) {
      iEnd=allVals.indexOf(",", iStart);
      String name= nameAt(allVals, iStart);
      names[j]   = name;

      iStart= (iEnd+1);
      j++;
    }
    return j;
  }

  /**
   * Appends each name of record i that is not already among the first numNames0 entries of names,
   * and returns the new count; it stops early once the array is full.
   */
  public
    int unionNamesAt(int i, String[] names, int numNames0) { // names.add for list
    String  valName;
    int numNames   = names.length;
    int j;
    int iEnd       = 0;
    int iStart     = 0;
    String allVals = valuePairsAt(i);
    boolean match;

    if (NO_VALUE == allVals) { return numNames0; }
    while ((numNames > numNames0) && (-1 != iEnd)) {
      iEnd=allVals.indexOf(",", iStart);
      valName= nameAt(allVals, iStart);

      // check if value is already in list
      match= false;
      // When nothing matches, the loop leaves j equal to numNames0, so the new name goes into the
      // next free slot.
      for(j=0; j<numNames0; j++) { if (names[j].equals(valName)) { match= true; break; } }
      if (!match) { 
        names[j]= valName; 
	numNames0++; 
      }

      iStart= (iEnd+1);
    }

    return numNames0;
  }

  /**
   * Merges the names of every record, in first-seen order, into a 200-slot array. The count is not
   * returned and unused slots stay null, so callers must stop at the first null.
   */
  public
    String[] unionAllNames() {
    String[] allNames= new String[MAX_NAMES];
    int numNames= 0;
    int maxNames= allNames.length;
    int numRecords= numberOfValues();
    for(int i= 0; i<maxNames; i++) { allNames[i]= null; }
    for(int i= 0; i<numRecords; i++) {
      if (MAX_NAMES > numNames) { 
        numNames= unionNamesAt(i, allNames, numNames);
      }
      else break;
    }
    return allNames;
  }

 // maximum for current instance
  public
    double getMaxListValueAt(int i) {
    // Largest numeric value in record i, read as the text from each space to the next comma.
    // Unparsable values count as Double.MIN_VALUE and so never win; an absent or empty record
    // returns Double.MIN_VALUE.
    String  value;
    String allVals=valuePairsAt(i);
    if (NO_VALUE == allVals) { return Double.MIN_VALUE; }
    double max= Double.MIN_VALUE;
    int j= 0;
    int iEnd=0;
    int iStart=j;
    if (0 == allVals.length()) { return Double.MIN_VALUE; }
    while ((-1 != iEnd) && (-1 != (iStart=allVals.indexOf(" ", iStart)))) {
      iEnd=allVals.indexOf(",", iStart);
      if (-1 != iEnd) { value=allVals.substring(iStart, iEnd).trim(); iStart=iEnd+1; }
      else value=allVals.substring(iStart).trim();
      double d;
      try { d=(new Double(value)).doubleValue(); }
      catch (NumberFormatException ne) { d= Double.MIN_VALUE; }
      if (d > max) { max= d; }
    }
    return max;
  }

 // index of instance with maximum over all instances
  public
    int getMaxValueIndex() {
    // Index of the record whose largest value is greatest, with ties keeping the earlier record.
    // -1 means no record had a value above Double.MIN_VALUE, so records holding only zero or
    // negative values are never chosen.
    int numRecords= numberOfValues();
    double max= Double.MIN_VALUE;
    int iMax= -1;
    for(int i= 0; i<numRecords; i++) {
      double v= getMaxListValueAt(i);
      if (v > max) { max= v; iMax= i; }
    }
    return ((Double.MIN_VALUE == max)?(-1):iMax);
  }

 // minimum
  public
    double getMinListValueAt(int i) {
    // Mirror of getMaxListValueAt, using Double.MAX_VALUE both as the empty result and as the
    // value of an unparsable entry.
    String	 value;
    String allVals= valuePairsAt(i);
    if (NO_VALUE == allVals) { return Double.MAX_VALUE; }
    double min= Double.MAX_VALUE;
    int j= 0;
    int iEnd=0; 
    int iStart=j;
    if (0 == allVals.length()) { return Double.MAX_VALUE; }
    while   ((-1 !=iEnd) && (-1 != (iStart=allVals.indexOf(" ", iStart)))) {
      iEnd=allVals.indexOf(",", iStart);
      if (-1 != iEnd) { value=allVals.substring(iStart, iEnd).trim(); iStart=iEnd+1; }
      else value=allVals.substring(iStart).trim();
      double d;
      try { d=(new Double(value)).doubleValue(); }
      catch (NumberFormatException ne) { d= Double.MAX_VALUE; }
      if (d < min) { min= d; }
    }
    return min;
  }

 // index of instance with minimum
  public
    int getMinValueIndex() {
    // Returns -1 when no record had a value below Double.MAX_VALUE.
    int numRecords= numberOfValues();
    double min= Double.MAX_VALUE;
    int iMin= -1;
    for(int i= 0; i<numRecords; i++) {
      double v=getMinListValueAt(i);
      if (v < min) { min= v; iMin= i; }
    }
    return ((Double.MAX_VALUE == min)?(-1):iMin);
  }

  /**
   * Returns the trimmed text from iStart up to the next space, or to the end if there is none; for
   * "cpu 12,mem 40" at 7 it gives "mem".
   */
  private static
  String nameAt(String allVals, int iStart) {
    int iEnd   = allVals.indexOf(" ", iStart);
    String name;
    if (-1 != iEnd) { name= allVals.substring(iStart,iEnd).trim(); }
    else name= allVals.substring(iStart).trim();
    return name;
  }

  /**
   * Finds valName followed by a space and returns the trimmed text after it, up to the next comma.
   * Returns MIN_VALUE when the name is absent or either argument is null.
   */
  private static
    String valueForName(String allVals, String valName) {
    if ((null == allVals) || (null == valName)) return MIN_VALUE;
    String retVal= MIN_VALUE;
    int iStart, iPos, iEnd;
    iStart= 0;
    iPos=allVals.indexOf(valName+" ");
    // A match must start the string or follow a comma or space, so looking up "u" in "cpu 12,u 5"
    // skips the hit inside "cpu" and lands at 7. A name starting with a comma skips this check,
    // because the comma is itself the boundary.
    while ((0 < iPos) && !valName.startsWith(",")
           && (',' != allVals.charAt(iPos-1)) && (' ' != allVals.charAt(iPos-1)))
      iPos=allVals.indexOf(valName+" ", iPos+1);
    // The space found must sit right after the name. Example: "mem" in "cpu 12,mem 40" is found at
    // 7, the space is at 10, and "40" is returned.
    if ((-1 != iPos) && (-1 != (iEnd=allVals.indexOf(" ",iPos))) 
			&& valName.length() == iEnd-iPos) {
      iStart= iEnd; 
      iEnd=allVals.indexOf(",", iStart);
      if (-1 != iEnd) retVal= allVals.substring(iStart, iEnd).trim(); 
      else retVal= allVals.substring(iStart).trim(); 
    }
    return retVal;
  }

  /**
   * Returns the raw record, or NO_VALUE when i is not below numberOfValues or the record equals
   * MIN_VALUE; handing back the constant itself is what makes the callers' identity test work.
   */
  private String valuePairsAt(int i) {
    String allVals= NO_VALUE;
    if (numberOfValues() > i) { 
      allVals= getValueAt(i);
      if (allVals.equals(MIN_VALUE)) { allVals= NO_VALUE; }
    }
    return allVals;
  }

  /**
   * Adds each pair of record i to values. A new name becomes a Value; an existing one is summed
   * under ACCMODE_AVG or maxed under ACCMODE_MAX, and other modes leave it unchanged. Unparsable
   * values are logged and taken as Double.MIN_VALUE.
   */
  public
     void gatherValuesAt(int i, ValueList values, int mode) {
    String  allVals, valName, value;
    double v;
    allVals= valuePairsAt(i);
    if (NO_VALUE == allVals) { return; }
    int j		= 0; 
    int jj	= j; // start of the current name
    int iEnd	= 0; 
    int iStart	= j;
    if (0 == allVals.length()) { return; }
    while           ((-1 != iEnd) && (-1 != (iStart=allVals.indexOf(" ", iStart)))) {
      iEnd   = allVals.indexOf(",", iStart);
      // The name is the untrimmed text from jj, the start of the current pair, up to the space.
      valName= allVals.substring(jj, iStart);
      if (-1 != iEnd) { 
	value= allVals.substring(iStart, iEnd).trim();
        jj= iStart= (iEnd+1); 
      } else { 
	value= allVals.substring(iStart).trim();
      } 
      v       = Double.MIN_VALUE;
      try { v= new Double(value).doubleValue(); }
      catch (NumberFormatException ne) { System.err.println("ListSeries.gatherValuesAt("+iStart+") ***error*** is "+value); }
      Value val;
      if (null == (val= values.getValueWithName(valName))) { 
        val= new Value(0, valName, v);
	values.addValue(val);
      }
      else { // accumulate
	switch (mode) {
	case ACCMODE_AVG: val.setValueDouble(v+val.valueDouble()); break; // summed here, averaged in gatherValues
	case ACCMODE_MAX: val.setValueDouble(Math.max(v, val.valueDouble())); break;
	}
      } 
    }
  }

   /**
    * Gathers all records into one list and sorts it with the "VD" key. Under ACCMODE_AVG each sum
    * is then replaced by sum/numRecords, truncated by StrUtil.truncateValue with 4. The divisor
    * counts every record, even those lacking the name: 10 and 20 seen in 2 of 4 records give 30/4
    * = 7.5. With no records the list is empty and nothing is divided.
    */
   public
     ValueList gatherValues(int mode) {
     ValueList valList= new ValueList();
     int numRecords= numberOfValues();
      for(int i= 0; i<numRecords; i++) { gatherValuesAt(i, valList, mode); }
    valList.sort("VD");
    switch (mode) {
    case ACCMODE_AVG:
      for(int i= 0, n=valList.size(); i<n; i++) {
	Value val= valList.valueAt(i);
        val.setValueString(StrUtil.truncateValue(val.valueDouble()/numRecords, 4));
      }
      break;
    default:
      break;
    }
    return valList;
  }

  /**
   * Index of the first record holding the largest value for valName, or -1 if none exceeds
   * Double.MIN_VALUE.
   */
  public
    int getMaxValueIndexForName(String valName) {
    int numRecords= numberOfValues();
    double v;
    int iMax			= -1;
    double max	= Double.MIN_VALUE;
      for(int i= 0; i<numRecords; i++) {
      v= getDoubleValueAt(valName, i);
      if (v > max) { max= v; iMax= i; }
 
    }
    return iMax;
  }

  public 
    double getMaxValueForName(String name) {
      int numRecords	= numberOfValues();
      double max		= Double.MIN_VALUE;
      for(int i= 0; i<numRecords; i++) {
      double v= getDoubleValueAt(name, i);
        max= Math.max(v, max);
      }
      return max;
    }

  /**
   * Largest value over every record for each name in the vector, whose elements must be Strings; a
   * null vector gives Double.MIN_VALUE.
   */
  public 
    double getMaxValueForNames(Vector names) {
      if (null == names) return Double.MIN_VALUE;

      int numRecords	= numberOfValues();
      int numNames	= names.size();
      double max		= Double.MIN_VALUE;
      for(int j= 0; j<numNames; j++) 
      for(int i= 0; i<numRecords; i++) {
      double v= getDoubleValueAt((String)names.elementAt(j), i);
        max= Math.max(v, max);
      }
      return max;
    }
    
} // ListSeries
