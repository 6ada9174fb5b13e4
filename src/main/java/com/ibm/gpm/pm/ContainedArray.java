package com.ibm.gpm.pm;

/**
 * Contained array for resource types.
 * Describes one resource type which possibly contains other resource types.
 * The contained resource types may contain resource types itself.
 */
public class ContainedArray
{
  /**
   * The table is searched from the top and lookups stop at the first match, so an id listed twice
   * only ever yields its first entry.
   */
  private static final String COPYRIGHT =
    "(c) Copyright IBM Corporation 2000-2001.";
  private String ivResTypeId;
  private String ivNiceResTypeId;
  private boolean ivSingle;
  private String[] ivContains;

  /**
   * Contained lists name other entries by their plain resource type id, and those entries may
   * contain further types. For example, SYSPLEX contains MVS_IMAGE, which contains STORAGE, which
   * contains CENTRAL_STORAGE, which contains CSA.
   */
  private static final ContainedArray cvContainedArray[] = {
    // {resource type id, nice resource type id, can be shown as chart title, { contained resource type array }}
    new ContainedArray("VOLUME", "Volume", false, null),
    new ContainedArray("PROCESSOR", "Processor", true, null),
    new ContainedArray("ENQUEUE", "Enqueue", true, null),
    new ContainedArray("OPERATOR", "Operator", true, null),
    new ContainedArray("AUXILIARY_STORAGE", "Auxiliary Storage", true, null),
    new ContainedArray("EXPANDED_STORAGE", "Expanded Storage", true, null),
    new ContainedArray("CSA", "CSA", true, null),
    new ContainedArray("SQA", "SQA", true, null),
    new ContainedArray("ECSA", "ECSA", true, null),
    new ContainedArray("ESQA", "ESQA", true, null),
    new ContainedArray("JES", "JES", true, null),
    new ContainedArray("HSM", "HSM", true, null),
    new ContainedArray("XCF", "XCF", true, null),
    new ContainedArray("CF_STRUCTURE", "CF-Structure", false, null),
    new ContainedArray("CENTRAL_STORAGE", "Central Storage", true, new String[]
    {
      "CSA", "SQA", "ECSA", "ESQA"
    }),
    new ContainedArray("STORAGE", "Storage", true, new String[]
    {
      "AUXILIARY_STORAGE", "CENTRAL_STORAGE", "EXPANDED_STORAGE"
    }),
    new ContainedArray("SW_SUBSYSTEMS", "SW-Subsystems", true, new String[]
    {
      "JES", "HSM", "XCF"
    }),
    new ContainedArray("LOGICAL_CONTROL_UNIT", "LCU", false, new String[]
    {
      "VOLUME"
    }),
    new ContainedArray("CHANNEL_PATH", "Channel Path", false, new String[]
    {
      "LOGICAL_CONTROL_UNIT"
    }),
    new ContainedArray("I/O_SUBSYSTEM", "I/O-Subsystem", true, new String[]
    {
      "CHANNEL_PATH"
    }),
    new ContainedArray("COUPLING_FACILITY", "Coupling Facility", false, new String[]
    {
      "CF_STRUCTURE"
    }),
    new ContainedArray("MVS_IMAGE", "Image", false, new String[]
    {
      "I/O_SUBSYSTEM", "PROCESSOR", "STORAGE", "ENQUEUE", "OPERATOR",
        "SW_SUBSYSTEMS"
    }),
    new ContainedArray("CPC", "CPC", false, new String[]
    {
      "LPAR"
    }),
    new ContainedArray("SYSPLEX", "Sysplex", true, new String[]
    {
      "MVS_IMAGE", "COUPLING_FACILITY", "CPC"
    }),
    new ContainedArray("SSID", "Storage Subsystem", true, null),
    new ContainedArray("ALL_SSIDS", "All SSIDs", true, null),
    new ContainedArray("ALL_VOLUMES", "All Volumes", true, null),
    new ContainedArray("ALL_LCUS", "All LCUs", true, null),
    new ContainedArray("ALL_CHANNELS", "All Channels", true, null),
    new ContainedArray("VOLUMES", "Volumes", true, null),
    new ContainedArray("LPAR", "LPAR", true, null)
  };

  /**
   * Determines if given res type id can be shown in chart title.
   * @param resTypeId The resource type id.
   * @return True if res type id can be shown as chart title.
   */
  final static boolean isSingle(String resTypeId)
  {
    int num = cvContainedArray.length;
    for (int i = 0; i < num; i++)
    {
      // The table id is wrapped in double quotes before comparing, so the caller must pass the
      // quoted form. "\"STORAGE\"" matches the STORAGE entry, while plain STORAGE matches nothing.
      String aResTypeId = "\"" + cvContainedArray[i].resTypeId() + "\"";
      if (aResTypeId.equals(resTypeId))
      {
        return cvContainedArray[i].single();
      }
    }
    // An id that matches no entry, including an unquoted one, counts as single.
    return true;
  }

  /**
   * Determines the contained resource types from the given res type id.
   * @param resTypeId The resource type id.
   * @return The array of contained resource type ids.
   */
  final static String[] contained(String resTypeId)
  {
    int num = cvContainedArray.length;
    for (int i = 0; i < num; i++)
    {
      String aResTypeId = "\"" + cvContainedArray[i].resTypeId() + "\"";
      if (aResTypeId.equals(resTypeId))
      {
        // This is the table's own array, not a copy, so callers must not change its elements.
        return cvContainedArray[i].contains(); // return the array with the contained resource type ids
      }
    }
    // Null means either an unknown id or an entry that contains nothing, such as "\"VOLUME\"", and
    // callers cannot tell these apart.
    return null;
  }

  /**
   * Returns the nice resource type ids of all entries.
   * @return An array of all nice resource type ids.
   */
  final static String[] allContainedResTypeIds()
  {
    int num = cvContainedArray.length;
    // There is one slot per table entry, in table order.
    String allResTypeIds[] = new String[num];
    for (int i = 0; i < num; i++)
    {
      allResTypeIds[i] = cvContainedArray[i].niceResTypeId();
    }
    return allResTypeIds;
  }

  /**
   * Gets the nice resource type id from given resource type id.
   * @param resTypeId The resource type id
   * @return The nice resource type id, or the resource type id prefixed with "***error***" if no nice resource type id can be found.
   */
  static String getNiceResTypeId(String resTypeId)
  {
    int num = cvContainedArray.length;
    for (int i = 0; i < num; i++)
    {
      // Unlike isSingle and contained, the id is compared unquoted here. A null resTypeId throws
      // NullPointerException.
      if (resTypeId.equals(cvContainedArray[i].resTypeId()))
      {
        return cvContainedArray[i].niceResTypeId();
      }
    }
    // An unknown id comes back marked rather than null, e.g. FOO gives "***error***FOO".
    return "***error***" + resTypeId;
  }

  /**
   * Returns the resource type id belonging to given nice res type id.
   * @param niceResTypeId The nice resource type id.
   * @return The resource type id (eg. "STORAGE") of given nice resource type id (eg. "Storage") or the nice res type id prefixed with "***error***" if nice res type id is not in list.
   */
  static String getResTypeIdFromNice(String niceResTypeId)
  {
    int num = cvContainedArray.length;
    for (int i = 0; i < num; i++)
    {
      if (niceResTypeId.equals(cvContainedArray[i].niceResTypeId()))
      {
        return cvContainedArray[i].resTypeId();
      }
    }
    // No table id starts with the marker, so the result never equals a real id, e.g. "Disk" gives
    // "***error***Disk".
    return "***error***" + niceResTypeId;
  }

  /**
   * Constructor.
   * @param resTypeId Resource type id.
   * @param niceResTypeId Nice resource type id.
   * @param single True if res type id is a single value for chart title.
   * @param contains Array of contained res type ids.
   */
  ContainedArray(String resTypeId, String niceResTypeId, boolean single,
    String[] contains)
  {
    ivResTypeId = resTypeId;
    ivNiceResTypeId = niceResTypeId;
    ivSingle = single;
    // The array is kept by reference, not copied.
    ivContains = contains;
  }

  /** Private getter for resTypeId.
   *  @return the resTypeId-String.
   */
  private final String resTypeId()
  {
    return ivResTypeId;
  }

  /** Private getter for niceResTypeId.
   *  @return the niceResTypeId-String.
   */
  private final String niceResTypeId()
  {
    return ivNiceResTypeId;
  }

  /** Private getter for ivSingle.
   *  @return true if ivSingle is true, false if not.
   */
  private final boolean single()
  {
    return ivSingle;
  }

  /** Private getter for ivContains.
   *  @return the String-Array with contained objects.
   */
  private final String[] contains()
  {
    return ivContains;
  }
}
