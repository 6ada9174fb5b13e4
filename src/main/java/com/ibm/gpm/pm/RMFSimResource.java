package com.ibm.gpm.pm;

import java.util.Vector;

/**
  RMFSimResource is the object passed to the view upon resource selection.
  After changing the RMF resource hierarchy to the requested setup
  (e.g. select sysplex of sysplexes, select a system, select a volume)
  the selected resource is passed to the view, which will use its
  getItemAt(0) and obtain more data from the resource's methods.
  (i.e. the return value set in the cmi resourceSelectionData() method)
 * @see PMResource
 * @see PMAction
 * @see com.ibm.gpm.pmview.PerfMonResourceActionListener#resourceSelectionData(PMAction)
 */
public class RMFSimResource
{
  private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";
  private Resource            ivResource;
  private Vector              ivContained;
  private boolean             ivContains;

  /**
   * aRMFItem is split at its commas as "ulq,name,type"; for example "A,B,C" gives ulq "A", name
   * "B" and type "C".
   */
  public
  RMFSimResource(String aRMFItem, boolean aContains)
  {
    ivContains = aContains;
    // Only containers get a Vector. On a non-container, addItem throws NullPointerException and
    // numberOfItems returns 0.
    if (contains())
    {
      ivContained = new Vector();
    }

    // The contains flag is passed on as 1 or 0, the same encoding the Resource-based constructor
    // tests with canHaveResources().
    ivResource = new Resource(resULQ(aRMFItem),
                              resName(aRMFItem),
                              resTypeId(aRMFItem),
                              aContains ? 1 : 0);
  }

  /**
   * This constructor never creates ivContained, so addItem must not be called on objects built
   * this way.
   */
  public
  RMFSimResource(Resource aResource)
  {
    ivContains = 0 != aResource.canHaveResources();
    ivResource = aResource;
  }

  /**
   * Returns this resource's type id.
   * @return The id.
   */
  public String
  getResTypeId()
  {
    return ivResource.resTypeId();
  }

  /**
   * Returns this resource's name.
   * @return The resource name.
   */
  public String
  getResName()
  {
    return ivResource.resName();
  }

  /**
   * Returns this resource's ulq,
   * i.e. the resource's parent's name.
   * @return The ulq (i.e. parent name).
   */
  public String
  getResULQ()
  {
    return ivResource.resUlq();
  }

  /**
   * A string-conversion method for the resource.
   * @return A string representation of this resource.
   */
  public String
  toString()
  {
    return ivResource.toString();
  }

  /**
   * Returns the description for this resource to be used in a OK-list.
   * @return The OK-list item's text.
   */
  public String
  getItemText()
  {
    return toString();
  }

  /**
   * Returns true if this resource contains others (i.e. can have resources)
   * and hence should be listed in an OK-list.
   * @return true, false otherwise.
   */
  public boolean
  contains()
  {
    return ivContains;
  }

  /**
   * Returns the number of resources this resource contains.
   * @return The number.
   */
  public int
  numberOfItems()
  {
    if (null != ivContained)
    {
      return ivContained.size();
    }
    else
    {
      return 0;
    }

  }

  /**
   * Returns the contained resource at the given index.
   * @return The contained resource or null.
   */
  public RMFSimResource
  getItemAt(int aIndex)
  {
    // aIndex must not be negative. Only indexes at or past the end give null; a negative one
    // reaches elementAt, which throws.
    if (numberOfItems() > aIndex)
    {
      return (RMFSimResource)ivContained.elementAt(aIndex);
    }
    return null;
  }

  /**
   * Adds another resource to the collection of
   * resources we have.
   */
  public void
  addItem(RMFSimResource aRes)
  {
    ivContained.addElement(aRes);
  }

  /**
   * Destracts the specified resource item to obtain the resource's type id part out of it.
   * @param The string to be analyzed.
   * @return The resource's type id. w/o any delimiters.
   */
  static String
  resTypeId(String aRMFItem)
  {
    // With no comma the type is null. "A,B,C" gives "C", and "A,," gives an empty string.
    int ix = aRMFItem.lastIndexOf(',');
    if (-1 == ix)
    {
      return null;
    }
    return aRMFItem.substring(ix + 1);
  }

  /**
   * Destracts the specified resource item to obtain the resource's name part out of it.
   * @param The string to be analyzed.
   * @return The resource name. w/o any delimiters.
   */
  static String
  resName(String aRMFItem)
  {
    int ixFirst, ixLast;

    ixFirst = aRMFItem.indexOf(',');
    if (-1 == ixFirst)
    {
      return null;
    }
    ixLast = aRMFItem.lastIndexOf(',');
    // With a single comma the name runs to the end of the string, so "A,B" gives "B".
    if (-1 == ixLast || ixFirst == ixLast) // only one comma
    {
      ixLast = aRMFItem.length();
    }
    return aRMFItem.substring(ixFirst + 1, ixLast);
  }

  /**
   * Destracts the specified resource item to obtain the parent or ulq part out of it.
   * @param The string to be analyzed.
   * @return The parent info. w/o any delimiters.
   */
  static String
  resULQ(String aRMFItem)
  {
    int ix;

    // With no comma the whole string is taken as the ulq.
    ix = aRMFItem.indexOf(',');
    if (-1 == ix)
    {
      ix = aRMFItem.length();
    }
    return aRMFItem.substring(0, ix);
  }

}
