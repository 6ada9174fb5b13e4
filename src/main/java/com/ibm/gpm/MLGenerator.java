/*
 * Generator owned by a "[COUNTER_TYPE_LIST]" section that writes, before the generated code, a
 * comment block stamped with the current date and the input file name.
 */
package com.ibm.gpm;

import java.util.Date;

public
class MLGenerator extends PMGenerator
{
  public MLGenerator(String file, MLSection owner)                     { super(file, owner); }

  public void writePrefix() 
  {
    PMGenerator.write(
     "   /* this part was machine generated on "
              +(new Date()).toString()+"\n"
    +"   "+" * by JAVA program \"MLGenerator\" - do NOT change it!\n"
    +"   "+" * Input was: "+PMGenerator.cvFileName+"\n"
    +"   "+" * J.Doe.\n"
    +"   "+" */\n");
  }

}  // MLGenerator
