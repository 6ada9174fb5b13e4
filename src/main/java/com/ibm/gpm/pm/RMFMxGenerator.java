/*
 * Emits Java source lines for an RMF metric extension through PMGenerator.writeLine. It writes a
 * variable declaration, then a constructor call with the list type and workscope values followed
 * by one addAnalysis call per analysis, and finally a setMetricExt call that links the variable to
 * its parent. Each variable is named "a" plus the owner's class name with its prefix dropped, so
 * the three methods refer to the same variable for the same owner.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.PMGenerator;
import com.ibm.gpm.PMSectionOwner;
import com.ibm.gpm.util.StrUtil;

/**
 * RMF specific.
 */
 
public class RMFMxGenerator extends PMGenerator 
{
	private static final String COPYRIGHT	= "(c) Copyright IBM Corporation 2000-2001.";
	
	public void writeVarDecl(PMSectionOwner owner)
	{
 		String strOwnerClass = owner.getClass().getName();
		strOwnerClass = StrUtil.dropClassPrefix(strOwnerClass);
 		writeLine(strOwnerClass + " a" + strOwnerClass + ";");
	}
	public void writeConstructor(PMSectionOwner  owner)
	{
		System.out.println(this + ".writeConstructor() owner=" + owner);
 		String strOwnerClass = owner.getClass().getName();
		strOwnerClass = StrUtil.dropClassPrefix(strOwnerClass);
 		// The cast means any owner that is not an RMFMetricExt throws ClassCastException.
 		RMFMetricExt metricExt = (RMFMetricExt) owner;
		System.out.println(this + ".writeConstructor() metricExt=" + metricExt);
 		// The list type is written as a char literal; each workscope value becomes either the
 		// literal null or a quoted string. For list type W with only wsProc set to P1, this gives
 		// "( 'W', null, null, "P1", null, null );".
 		writeLine("a" +strOwnerClass+" =  new "+strOwnerClass+"( "
 				  + "'" + metricExt.listType() + "', "
 				  + (metricExt.wsDefaults()  == null ? "null" : ( "\"" + metricExt.wsDefaults()  + "\"" ) )+ ", "
 				  + (metricExt.wsIOSub()  == null ? "null" : ( "\"" + metricExt.wsIOSub()  + "\"" ) )+ ", "
 				  + (metricExt.wsProc()   == null ? "null" : ( "\"" + metricExt.wsProc()   + "\"" ) )+ ", "
 				  + (metricExt.wsVolume() == null ? "null" : ( "\"" + metricExt.wsVolume() + "\"" ) )+ ", "
 				  + (metricExt.wsMVSImage() == null ? "null" : ( "\"" + metricExt.wsMVSImage() + "\"" ) )+ " );"
 				 );
		int numAna = metricExt.numberOfAnalyses();
 		for (int i=0; i<numAna; i++) {

	 		// Analyses are written in index order, from 0 to numberOfAnalyses minus one.
	 		writeLine("a" +strOwnerClass+".addAnalysis( "+ "\"" + metricExt.getAnalysisAt(i) + "\" );");
 		}
	}
	public void  writeAddMethod(PMSectionOwner parentOwner, PMSectionOwner owner)
	{
		System.out.println(this + ".writeAddMethod() parentowner=" + parentOwner);
		System.out.println(this + ".writeAddMethod() owner=" + owner);
 		String strParentOwnerClass = parentOwner.getClass().getName();
		strParentOwnerClass = StrUtil.dropClassPrefix(strParentOwnerClass);
 		String strOwnerClass = owner.getClass().getName();
		strOwnerClass = StrUtil.dropClassPrefix(strOwnerClass);
 		// Uses the same "a"-prefixed names as the declarations, so both variables must already
 		// have been written.
 		writeLine("a"+strParentOwnerClass+".setMetricExt( "+"a"+strOwnerClass+" );");
 	}

}
