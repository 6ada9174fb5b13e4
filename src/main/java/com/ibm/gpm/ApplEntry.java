/*
 * Represents one APPLID/PREFIX entry of the [APPL] registration section and turns it into a
 * registered PMAppl. setAVA accepts only those two attributes, and as soon as both are set,
 * registerAppl checks PMApplSet for that id. If the id is absent, createAppl loads the class
 * <prefix><applId>PMAppl by reflection, instantiates it, calls register(prefix) and adds it to
 * PMApplSet. The (id, prefix) constructor registers at once, the PMAppl constructor only copies
 * its values, and the empty one waits for setAVA.
 */
package com.ibm.gpm;

//******************************************************************************
//
// The RegFile has the following format:
//
//    Section [APPL]
//
//        ApplEntry
//            APPLID=<applId>
//            PREFIX=<prefix>
//
//        other Section
//
//        ApplEntry
//            APPLID=<applId>
//            PREFIX=<prefix>
//
// Once both APPLID and PREFIX are known, the matching PMAppl is created
// and registered in PMApplSet.
//


public class ApplEntry implements PMSectionOwner
{
   private String ivId;
   private String ivPrefix;

   private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

   public ApplEntry(String id, String prefix)
   {
      ivId     = id;
      ivPrefix = prefix;
      registerAppl();
   }

   public ApplEntry(PMAppl appl)
   {
              ivId     = appl.getId();
              ivPrefix = appl.getPrefix();
   }

   public ApplEntry()
   {
   }

   /**
    * List-style items do not belong to this section, so any item is logged to stderr and rejected.
    */
   public boolean addAVAItem(String attribute, String value)
   {
      System.err.println(this + ".addAVAItem() ***error*** " + attribute +
                           "=" + value);
      return false;
   }

   public boolean setAVA(String attribute, String value)
   {
      boolean processed = false;

      if (attribute.equals("APPLID"))
      {
         ivId = value;
         processed = true;
      }
      else
         if (attribute.equals("PREFIX"))
         {
            ivPrefix = value;
            processed = true;
         }

      // Checked after every call, even one with an unknown attribute; repeat calls once both are
      // set add nothing, because registerAppl skips an id that is already registered.
      if (null!=ivId && null!=ivPrefix)
        registerAppl();

      return processed;
   }

   public String getAVA(String attribute)
   {
      if (attribute.equals("APPLID"))
         return ivId;
      else
         if (attribute.equals("PREFIX"))
            return ivPrefix;
      return null;
   }

   public PMSectionOwner createSubSectionOwner(String subSectionId)
   {
      System.err.println("ApplEntry.createSubSectionOwner() ***error*** cannot handle section=" +
                          subSectionId);
      return null;
   }

   public int numberOfSubSectionOwners(String subSectionId)
   {
      return 0;
   }

   public PMSectionOwner getSubSectionOwnerAt(int index, String subSectionId)
   {
      return null;
   }

   private boolean registerAppl()
   {
      // register this object to PMAppl
      if (null==PMApplSet.applicationFromId(ivId))
      {
        PMAppl appl = createAppl();
        if (null!=appl)
        {
          PMApplSet.addApplication(appl);
          return true;
        }
      }

      return false;
   }

   private PMAppl createAppl()
   {
     String prefix = ivPrefix;
     // The prefix is made to end in a dot: prefix a.b with id X gives class a.b.XPMAppl, and
     // prefix a.b. gives the same.
     if ('.' != ivPrefix.charAt(ivPrefix.length()-1))
       prefix = prefix + '.';

     // The simple name PMAppl is taken from the PMAppl class by cutting everything up to the last
     // dot; the Class object is cached in pmApplClass on first use.
     String     pmApplClassName= (pmApplClass==null?(pmApplClass=loadClass("com.ibm.gpm.PMAppl")):pmApplClass).getName();
     int        index    = pmApplClassName.lastIndexOf('.');

     if (-1!=index)
       pmApplClassName = pmApplClassName.substring(index+1);

     // application class name is <prefix><applId>PMAppl
     String     applClassName = prefix + ivId + pmApplClassName;
     Class      applClass     = null;

     try
     {
       applClass = Class.forName(applClassName);
       // The class needs an accessible no-argument constructor; any lookup or creation failure
       // prints a stack trace, shows INTERNAL_ERROR and returns null, so registerAppl reports
       // false.
       PMAppl appl =  (PMAppl) applClass.newInstance();
       appl.register(prefix);
       return appl;
     }
     catch (ClassNotFoundException ce)
     {
       System.err.println(this + ".createAppl() ***error*** cannot find class "
                           + applClassName);

       ce.printStackTrace();
       PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
     }
     catch ( IllegalAccessException e )      { e.printStackTrace(); PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3); }
   catch ( InstantiationException e )   { e.printStackTrace();PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3); }

     return null;
   }

   public void print(String indent)
   {
      System.out.println(indent + "ApplEntry " + this);
      System.out.println(indent + " id     = " + ivId);
      System.out.println(indent + " prefix = " + ivPrefix);
   }

   static Class loadClass(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
        // A missing class becomes NoClassDefFoundError, which is unchecked, so the cached lookup
        // in createAppl needs no try.
        throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static Class pmApplClass;
}
