package com.ibm.gpm;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * PMGenerator is a base class for generators that write the content of a PMSection tree to a file.
 */

public abstract class PMGenerator {
  /** indent spacing for output<br> */
  static public final String INDENT = "   ";
  
  /** output file name<br> */
  static protected String cvFileName;
  
  /** output stream writer for generated file<br> */
  static protected PrintWriter cvPW;

/**
 * Method to be overridden: Writes the variable declarations for owner<br>
 * @param owner : the owner for which the variable declarations will be written
 */
  public void writeVarDecl(PMSectionOwner owner) {
    System.out.println(this + ".writeVarDecl()default! owner=" + owner);
  }
  
  public void writePrefix() {}
  
  public void writeConstructor(PMSectionOwner owner) {
    System.out.println(this + ".writeConstructor()default! owner=" + owner);
  }

/**
 * Writes this*owner add method.
 * @param parentOwner: the parent's owner: will be used as owner in the add method,
 *  while owner will be used as the "this" parameter
 * @param owner: the PMSectionOwner that will be put into the parentOwner as subSectionOwner
 *  in the add method.
 */
  public void writeAddMethod(PMSectionOwner parentOwner, PMSectionOwner owner) {
    System.out.println(this + ".writeAddMethod()default! owner=" + owner);
  }
  static public void writeLine(String str) {
    cvPW.println(INDENT + str);
  }
  static public void write(String str) {
    cvPW.print(str);
  }
  public PMGenerator() {}
  /**
   * Does the whole generation: opens the file, writes the prefix, then every variable declaration
   * of the tree, then constructors and add methods. Declarations run as a separate first pass so
   * that they all come before any constructor code.
   */
  public PMGenerator(String fileName, PMSection section) {
    try {
      // The file name and writer are static, so every generator created during this run writes
      // into the same file.
      cvFileName = fileName;
      // FileWriter replaces any existing content of the file.
      cvPW = new PrintWriter(new FileWriter( fileName ));
      writePrefix();
      writeAllVarDecl(section);
      writeAll(null, section); // no parent for topmost section
      cvPW.close();
    } catch(FileNotFoundException f) {
      System.out.println(
        new StringBuffer("PMGenerator.read()=").append(fileName).toString());
      f.printStackTrace(System.err);
      throw new RuntimeException(fileName, f);
    }
    catch(IOException  e) {
      System.out.println(
        new StringBuffer("PMGenerator.read()=").append(fileName).toString());
      e.printStackTrace(System.err);
      throw new RuntimeException(fileName, e);
    }
    return;
  }
  /**
   * Depth-first walk. Each owner's constructor is written before its subsections, and its add
   * method after them. A child's add method therefore follows its whole subtree, and it names the
   * current owner as its parent.
   */
  private void writeAll(PMSectionOwner parentOwner, PMSection section) {
    String[]     subSectionIds;
    PMSection    subSection;
    PMSectionOwner       owner = section.getOwner();
    PMSectionOwner   subOwner;
    PMGenerator subGenerator = null;
    Class            subSectionClass;
    Class        subGeneratorClass;

    // A section without an owner produces no output at all, not even an add method.
    if(null == owner) return; // safety net!
    // write constructor for owner
    writeConstructor(owner);

    // loop through sub sections
    subSectionIds    = section.getSubSectionIds();
    if(null != subSectionIds) {
      int numSubSectIds  = subSectionIds.length, j, numSect;
      // Subsections are walked only when checkSubSect returns nonzero.
      if(0 != section.checkSubSect(subSectionIds, owner)) {
          for(int i = 0; i < numSubSectIds; ++i) {
            // numSect is the number of owners for this id; an id with none is skipped.
            if(0 == (numSect = owner.numberOfSubSectionOwners(subSectionIds[ i ])) ) {
              System.out.println(
                this+".writeAll() no Sections=" + subSectionIds[ i ]);
              continue;
            }
            subSectionClass = section.getSubSectionClassAt(i);
            if(null == subSectionClass) {
              System.err.println(
                this+".writeAll() no subSection class for Id=" + subSectionIds[ i ]);
              continue;
            }
            try { // create subSection and subGenerator
              // One section instance serves every owner of this id; its owner is replaced before
              // each write.
              subSection          = (PMSection)subSectionClass.newInstance();
              // subGenerator is declared outside the loop. When this id has no generator class, it
              // is reset so that the fallback below is used.
              subGeneratorClass   = section.getSubGeneratorClass(i);
              if(null != subGeneratorClass) {
                subGenerator = (PMGenerator)subGeneratorClass.newInstance();
              } else {
                subGenerator = null;
                System.err.println("unable to generate subGenerator");
                System.err.println("section : " + section.toString());
              }
              for(j = 0; j < numSect; ++j) {
                subOwner = owner.getSubSectionOwnerAt(j, subSectionIds[i]);
                subSection.setOwner(subOwner);
                if (null == subGenerator) {
                  System.err.println("null == subGenerator");
                  // Falls back to MGenerator when this id has no generator class.
                  subGenerator = (PMGenerator) (new MGenerator());
                }
                subGenerator.writeAll(owner, subSection);
              }
            } catch(IllegalAccessException e) {
              System.err.println(
                this+".subSectionForId() ill. acc for subsection/subowner");
              e.printStackTrace();
            } catch(InstantiationException e) {
              System.out.println(
                this+".subSectionForId() no inst for subsection/subowner");
              e.printStackTrace();
            }
          } 
        } else {
            System.out.println(this+".writeAllVarDecl() no subSections");
	}
      }
    
    // write add method
    writeAddMethod(parentOwner, owner);
    return;
  }
  /**
   * Mirrors writeAll but visits only the first owner of each subsection id. Declarations are
   * therefore written once per id, not once per owner.
   */
  private void writeAllVarDecl(PMSection section) {
    String[]     subSectionIds;
    PMSection    subSection;
    PMSectionOwner      owner = section.getOwner();
    PMSectionOwner       subOwner;
    PMGenerator subGenerator = null;
    Class            subSectionClass;
    Class subGeneratorClass;

    if(null == owner) return; // safety net!
    // write var decl for owner
    writeVarDecl(owner);

    // look at sub sections
    subSectionIds    = section.getSubSectionIds();
    if(null != subSectionIds) {
      int numSubSectIds  = subSectionIds.length;
      if(0 != section.checkSubSect(subSectionIds, owner)) {
        for(int i = 0; i < numSubSectIds; ++i) {
          // Ids with no owners are skipped, so index 0 below always exists.
          if(0 == owner.numberOfSubSectionOwners(subSectionIds[ i ])) continue;
          subSectionClass = section.getSubSectionClassAt(i);
          if(null == subSectionClass) {
            System.err.println(
              this+".writeAllVarDecl() no subSection class for Id=" + subSectionIds[ i ]);
  	    continue;
          }
          subOwner = owner.getSubSectionOwnerAt(0, subSectionIds[i]);
          try {
            subSection         = (PMSection)subSectionClass.newInstance();
            subSection.setOwner(subOwner);
            subGeneratorClass  = section.getSubGeneratorClass(i);
            if(null != subGeneratorClass) {
              subGenerator = (PMGenerator)subGeneratorClass.newInstance();
            } else {
              subGenerator = null;
              System.err.println("subGeneratorClass == null");
              System.err.println(subSection.toString());
            }
          } catch(IllegalAccessException e) {
            System.err.println(
              this+".subSectionForId() ill. acc for subsection/subowner");
            e.printStackTrace();
            // When reflection fails, this id is skipped and the loop goes on with the next one.
            continue;
          } catch(InstantiationException e) {
            System.err.println(
              this+".subSectionForId() no inst for subsection/subowner");
            e.printStackTrace();
            continue;
          }
          if(null != subGenerator) {
            subGenerator.writeAllVarDecl(subSection);
          } else {
            System.err.println(
              "writeAllDecl failed because null == subGenerator");
          }
        }
      } else {
        System.err.println(this+".writeAllVarDecl() no subSections");
      }
    }
  }
}
