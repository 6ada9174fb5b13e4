package com.ibm.gpm;

import java.util.ArrayList;

/**
 * This class represents a resource type.
 *
 * The resource type object is instantiated and added to the Resource Index.
 * It is be prodId specific, so this type is added only if the referenced
 * module package is imported. 
 * The resource type object maintains its metrics in a list.
 *
 * @see com.ibm.gpm.ResTypes
 *
 */
  public class ResType {

  private String ivResTypeId;         		// resource type id string
  private String ivProdId;         		// prodId id string

  private String [] ivContResTypeIds;		// contained resource type ids
  /**
   * Cursor for contained types; -1 means before the first entry.
   */
  private int ivContResTypeIndex;		// index for tracking contained types
  private int ivNumContResTypes;		// number of contained types

  /**
   * One cursor shared by every metric iteration flavor, including the "like" searches, so
   * interleaving two iterations disturbs both.
   */
  private int ivMetricIndex;			// index for tracking metrics
  private int ivNumSingleMetrics;		// number of single metrics
  private int ivNumListMetrics;			// number of list metrics
  private int ivHelpId;				// help id

  private  boolean ivSingle;			// available applies only to single

  private ArrayList ivMetrics;	        	// metrics of this resource type

/**
 * Return resource id string.
 * @return id string for instance of this class
 */
  public final String resTypeId() { 
    return ivResTypeId;
  }

/**
 * Return help id number.
 * @return number part of help id
 */
  public final int helpId() { 
    return ivHelpId;
  }

/**
 * Can this resource type appear as a single instance?
 *
 * @return true if resourceType can be single
 */
  public final boolean isSingle() {
    return ivSingle;
  }

// CONTAINED RESOURCE TYPES, CAUSES OF UNAVAILABILITY

/**
 * Return the number of contained resource types.
 * Returns 0 when none.
 * @return number of contained resource types
 */
  public final int numberContained() {
    return ivNumContResTypes;
  }

// METRIC ACCESS FLAVORS
//

/**
 * Return the metric for the <b>metricId</b> passed.
 * @return <b>Metric</b> if the one you want is supported by resource
 *         <b>null</b> if unsupported
 */
  public final Metric metricFromId(int metricId) {
    return ownedMetricFromId(metricId);
  }

/** 
 * Returns the first metric of any flavor.  
 * NextMetric() can be used to get subsequent metrics.
 */
  public final Metric firstMetric() {
    return firstMetric( MetricType.ALL );  // any metric
  }

/** 
 * Returns the first single metric.  
 * NextSingleMetric() can be used to get subsequent metrics.
 */
  public final Metric firstSingleMetric() {
    return firstMetric( MetricType.SINGLE );
  }

/** 
 * Returns the first list metric.  
 * NextListMetric() can be used to get subsequent metrics.
 */
  public final Metric firstListMetric() {
    return firstMetric( MetricType.LIST );
  }

/** 
 * Returns the next of any metric, based on a counter.
 */
  public final Metric nextMetric() {
    return nextMetric( MetricType.ALL );  // any metric
  }

/** 
 * Returns the next single metric, based on a counter.
 */
  public final Metric nextSingleMetric() {
    return nextMetric( MetricType.SINGLE );  // single metric
  }

/** 
 * Returns the next list metric, based on a counter.
 */
  public final Metric nextListMetric() {
    return nextMetric( MetricType.LIST );  // list metric
  }

/**
 * This method provides support for the firstSingleMetric
 * and the firstListMetric.  firstMetric(1) is used to return
 * any type.
 *
 * @param type 1 for any type, 2 for single, 3 for list.
 *
 * @return First metric of the provided type.
 */
  public final Metric firstMetric(int type) {
    // Reset to -1 so the next call starts at index 0.
    ivMetricIndex = -1;
    return nextMetric(type);
  }

/**
 * This method provides support for the nextSingleMetric
 * and the nextListMetric.  nextMetric(1) is used to return
 * any type.
 *
 * @param type 1 for any type, 2 for single, 3 for list.
 *
 * @return The next of type passed.
 */
  public final Metric nextMetric(int type) {
    if ( null == ivMetrics )
      return null;

    int numMetrics = ivMetrics.size();
    // Stops once the cursor is on the last entry: size 3 and index 2 gives 2 > 1, so null.
    if ( ivMetricIndex > numMetrics - 2 )
      return null;

    // Advanced before searching, so each call begins one past the last match.
    ivMetricIndex++;

    Metric metric;
    boolean found = false;
    for (int i=ivMetricIndex; i< numMetrics; i++) {
	// A null entry ends the iteration instead of being skipped.
	if( null == (metric = (Metric) ivMetrics.get( i )) )
	    return null;
	// A type other than 1, 2 or 3 never matches, so the result is null.
	switch ( type ) {
	  case MetricType.ALL : found = true;
	    break;
	  case MetricType.SINGLE : if ( ! metric.isList() )
		     found = true;
	    break;
	  case MetricType.LIST : if ( metric.isList() )
		     found = true;
	    break;
	}
        if ( found ) {
	  ivMetricIndex = i;
	  return metric;
       }
    }

    return null;
  }

   /**
    * Resets the same cursor as firstMetric before searching.
    */
   public final Metric firstMetricLike(int type, Metric metric) {
     ivMetricIndex = -1;
     return nextMetricLike(type, metric);
   }

   /**
    * Skips matches of the type that are not like likeMetric; null once the list runs out.
    */
   public final Metric nextMetricLike(int type, Metric likeMetric) {
     Metric metric;
     do {
       if (null == (metric = nextMetric(type)))
         return null;
     } while (!metric.isLike(likeMetric));
     return metric;
   }

/**
 * Returns the number of single metrics.
 */
  public final int numSingleMetrics() { 
    return ivNumSingleMetrics;
  }

/**
 * Returns the number of list metrics.
 */
  public final int numListMetrics() { 
    return ivNumListMetrics;
  }

/**
 * Returns the number of metrics.
 */
  public final int numMetrics() { 
    return ivNumListMetrics + ivNumSingleMetrics;
  }

/**
 * Does a given resource supports a given metric?
 *
 * @param metricId metric identifier
 *
 * @return true if metric is supported by resource
 */
  public final boolean supportsMetricId(int metricId) { 
    // ivMetrics exists only after addMetric; without it no metric is supported.
    if ( null == ivMetrics )
      return false;
    int size = ivMetrics.size();
    for ( int i=0; i<size; i++ )
	if ( metricId == ((Metric) ivMetrics.get( i )).metricId() )
	    return true;
    return false;
  }

/**
 * Is there another metric w/same name?
 *
 * @param metricId metric identifier
 *
 * @return other metricId w/same description, 0 otherwise
 */
  public final int metricIdWithSameName(int metricId) { 
    int size = ivMetrics.size();
    int i;
    Metric metric;
    // The description comes from the registry entry; an unknown id gives 0.
    if ( null == ( metric =
	 Metrics.metricFromIds( metricId, ivProdId ) ) )
	return 0;
    String description = metric.description();
    // Returns the first other match in list order.
    for ( i=0; i<size; i++ ) {
	metric = ((Metric) ivMetrics.get( i ));
	if ( metricId != metric.metricId() &&
	     description.equals( metric.description() ) )
	    return metric.metricId();
    }
    return 0;
  }

//  For Operating Systems
 
/**
 * Returns the number of resource types for the prodId. 
 * If number unknown or unavailable, return -1.
 */
  public static final int numResTypes( String prodId ) {
      return ResTypes.numResTypesFromProdId( prodId );
  }

/** 
 * Looks for resource information.
 * @return the resource found, or in case of failure null
 */
  public static final ResType resTypeFromIds( String resTypeId, String prodId ) {
      return ResTypes.resTypeFromIds( resTypeId, prodId );
  } 


/** 
 * Returns ids of all resource types for current operating system
 */
  public static final String[] allResTypeIds( String prodId ) {
      return ResTypes.allResTypeIds( prodId );
  }

/**
* Returns ResType ids for the ResType instance 
 * @return ResType ids, otherwise null
 */
  public final String[] allContainedResTypeIds( ) {
    // Returns the stored array itself, or null when none was set.
    return ivContResTypeIds;
  }

/** 
 * Returns the first contained resource type.  
 *
 * @return contained resourceType if available, 
 * null indicates faulty resource
 */
  public final ResType firstContainedResType() {
    ivContResTypeIndex = -1;
    return nextContainedResType();
  }

/** 
 * Returns the next contained resource type.  
 *
 * @return contained resourceType if available, null when there are no more
 */
  public final ResType nextContainedResType( ) {
    if ( null == ivContResTypeIds ) 	// no contained types
      return null;

    // Same end test as nextMetric: stops when the cursor is on the last id.
    if ( ivContResTypeIndex > ivNumContResTypes - 2 )	// no more types
      return null;

    ivContResTypeIndex++;
    // Resolved through the registry, so an unregistered id yields null and ends a caller's loop
    // early.
    return resTypeFromIds( ivContResTypeIds[ ivContResTypeIndex ],
                           ivProdId );
  }

/**
 * Calls the class ResTypes to register resource types for the current operating system.
 *
 * @param prodId operating system running on the local machine
 * @param criterion class name prefix used to load the platform specific resource types
 *
 * @return true if resource types for current operating system registered, otherwise false
 */
  public static boolean registerResTypes(String prodId, String criterion) {
    return ResTypes.registerResTypes(prodId, criterion);
  }

/**
 * Calls the class ResTypes to deregister ResTypes.
 * Also frees related registered metrics.
 *
 * @param prodId operating system running on the local machine
 * @return true if resource types for current operating system purged, otherwise false
 */
  public static boolean deregisterResTypes(String prodId) {
    return ResTypes.deregisterResTypes( prodId );
  }

/** 
 * Sets the single flag.
 *
 * @param isSingle true if the resource type can appear as a single instance
 */
  public final void setSingle( boolean isSingle ) {
    ivSingle = isSingle;
  }

/**
 * Set help id number.
 * @param i help id number
 */
  public final void setHelpId( int i ) {
    ivHelpId = i;
  }

/**
 * Set contained resource types ids
 *
 * @param ids set of ids, null to clear possible previous setting
 */
  public final void setContained( String[] ids ) { 
    ivContResTypeIds = ids;
    // Count follows the array, 0 for null.
    ivNumContResTypes = null != ivContResTypeIds ? ids.length : 0;
  }

// CONSTRUCTORS
//
/**
 * Protect constructor since resType instantiated only by ResTypes.
 * @param resTypeId ResType id
 * @param prodId operating system
 */
  protected ResType(String resTypeId, String prodId) {
    this.ivResTypeId = resTypeId;
    ivProdId = prodId;
  }

/**
 * Is supposed to be called by Metrics only.
 * Does not check the metric to be added.
 */
  public void addMetric(Metric metric) {
    if ( null == ivMetrics )
      ivMetrics = new ArrayList( 100 );

    ivMetrics.add(metric);
    if ( null != metric ) {
      if ( metric.isList() )
        ivNumListMetrics++;
      else
        ivNumSingleMetrics++;
    }
  }

/**
 * Return the Metric indicated by <code>metricId</code> 
 * for instance of this class.
 * @param metricId  Id of metric inquired
 */
  private final Metric ownedMetricFromId( int metricId ) {
    // Ownership is checked first, so a registered metric not in this type's list gives null.
    return supportsMetricId( metricId ) ?
           Metrics.metricFromIds( metricId, ivProdId ) : null;
  }
} // class ResType
