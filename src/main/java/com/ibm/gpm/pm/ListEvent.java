/*
 * Carries a finished list of one kind, workspace scope, resource list or indexed attribute list,
 * back to the domain that receives it.
 */
package com.ibm.gpm.pm;

import java.util.Vector;

public class ListEvent
{
   private static final String COPYRIGHT =
           "(c) Copyright IBM Corporation 2000-2001.";
   
   public static final int WSCOPE     =  1;
   public static final int RESLIST    =  2;
   public static final int IATTRLIST  =  3;
   
   int     ivEventType;
   Vector  ivList;
   RMFPMDomain ivDomain;
   
   public ListEvent(int eventType, Vector wrList, RMFPMDomain domain) 
   {
      ivEventType = eventType;
      // The Vector is kept by reference, so later changes by its creator show through getList.
      ivList = wrList;
      ivDomain = domain;
   } 

   /**
    * Hands this whole event, type and list together, to the domain's listReady.
    */
   public void listReady() { ivDomain.listReady(this); }
   
   public Vector  getList() { return ivList; }
   public int getEventType() { return ivEventType; }
   
}
