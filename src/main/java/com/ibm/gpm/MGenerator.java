/*
 * Writes source lines for a metric owner: a field declaration, a constructor call and an addMetric
 * call. Each names its variable by prefixing "a" to the class name returned by
 * StrUtil.dropClassPrefix.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;

public
class MGenerator extends PMGenerator
{
  public void writeVarDecl(PMSectionOwner owner)
  {
    String str = owner.getClass().getName();
        str = StrUtil.dropClassPrefix(str);

    writeLine(str+" a"+str+";");
  }

  public void writeConstructor(PMSectionOwner owner)
  {
    String str = owner.getClass().getName();
        str = StrUtil.dropClassPrefix(str);

    Metric metric = (Metric) owner;
    // The owner must be a Metric. This emits, for example, aFoo = new Foo( 0x1a, "Disk \"busy\"",
    // true, 5 ); where backslashes and quotes in the description are escaped so the literal stays
    // valid.
    writeLine("a"+str+" =  new "+str+"( "
		       +"0x"+Integer.toHexString(metric.metricId())+", "
		       +"\""+String.valueOf(metric.description()).replace("\\", "\\\\").replace("\"", "\\\"")+"\", "
		       +metric.isList()+", "
		       +metric.helpId()+" );");
  }

  public void writeAddMethod(PMSectionOwner parentOwner, PMSectionOwner owner)
  {
    String str = owner.getClass().getName();
        str = StrUtil.dropClassPrefix(str);

    writeLine("addMetric( a"+str+" );");
  }

} // MGenerator
