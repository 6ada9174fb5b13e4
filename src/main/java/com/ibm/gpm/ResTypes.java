/*
 * Keeps a static registry that maps each product id to one ResTypes instance, and each instance
 * maps resource type ids to ResType objects. A subclass enters the registry from its constructor,
 * so creating an instance registers it. registerResTypes registers the product's metrics, then
 * builds the types directly for Linux or loads a class named prefix + prodId + "ResTypes" by
 * reflection. Static lookups go through typesFromProdId and return null or -1 for an unregistered
 * product.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinResTypes;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Registry of resource types, kept per product id.
 */
public abstract class ResTypes {

  private static final int MAX_RESTYPES = 50;

  private static Hashtable cvHtProd = new Hashtable();

  /**
   * A load factor of 1.0 lets the table hold 50 types before it grows.
   */
  private Hashtable ivHtResTypes = new Hashtable( MAX_RESTYPES, 1.0f );

  protected ResTypes( String prodId ) {
    // Registers under prodId as soon as the object is built, so no caller has to add it to the
    // registry.
    addResTypes( prodId, this );
  }

  public abstract boolean addResTypes(String prodId);

  public static ResType resTypeFromIds( String resTypeId, String prodId ) {
    ResTypes resTypes = typesFromProdId( prodId );
    if ( null != resTypes )
      return resTypes.resTypeFromId( resTypeId );
    else
      return null;
  }

  public static ResTypes typesFromProdId( String prodId ) 
  {
      ResTypes rt = (ResTypes)cvHtProd.get(prodId);
      return rt;
  }

  public static void addResTypes(String prodId, ResTypes resTypes) 
  {
      // If the product id is already present, put replaces the earlier ResTypes.
      cvHtProd.put( prodId, resTypes );
  }

  public static final String[] allResTypeIds( String prodId ) {
    ResTypes resTypes = typesFromProdId( prodId );
    if ( null != resTypes )
      return resTypes.allResTypeIds();
    else
      return null;
  }

  public static boolean registerResTypes( String prodId, String prefix ) {

    // Metrics are registered on every call, even when the types are already registered.
    Metric.registerMetrics( prodId, prefix );

    ResTypes resTypes = null;

    if ( prodId.equals( "Linux" ) ) {
      // Linux types are created directly and put into cvHtProd
      resTypes = new LinResTypes();
      addResTypes( "Linux", resTypes );
    } else {
    resTypes = typesFromProdId( prodId );
    }

    // An existing entry, or the new Linux one, counts as success without any class loading.
    if( null != resTypes ) {
      return true;
    } else {
        try {
          // the class registers itself through the ResTypes constructor
          Class NewTypes = Class.forName( 	prefix + prodId + "ResTypes" );
          // For example, prefix "p." and prodId "Abc" load "p.AbcResTypes", whose constructor must
          // take no arguments.
          NewTypes.newInstance();
          return true;
    	} catch ( ClassNotFoundException e ) {
      	  PerfMon.dispPMErrMsg( PMNLS.INTERNAL_ERROR, 3 );
          System.err.print ("no resource types in ResTypes.registerResTypes "+
			      prefix+" "+prodId+"ResTypes");
	  e.printStackTrace();

    	} catch( IllegalAccessException e ) {
	  e.printStackTrace(); 
    	} catch( InstantiationException e ) {
	  e.printStackTrace();
    	}

	return false; 
    }
  }

  static boolean deregisterResTypes( String prodId ) {
    ResTypes resTypes = typesFromProdId( prodId );
    if ( null != resTypes ) {
    // delete types
    cvHtProd.remove(prodId);
      // Metrics are dropped only when types were registered for this product.
      Metric.deregisterMetrics( prodId );
      return true;
    }
    return false;
  }

  public static final int numResTypesFromProdId( String prodId ) {
    ResTypes resTypes = typesFromProdId( prodId );
    if ( null != resTypes )
      return resTypes.numResTypes();
    else
      return -1;
  }

  private final ResType resTypeFromId( String resTypeId ) {
    return  (ResType) ivHtResTypes.get( resTypeId );
  }

  private final int numResTypes( ) {
    return ivHtResTypes.size();
  }

  private final String [] allResTypeIds( ) {
    // Hashtable enumeration order is unspecified, so the ids come back in no fixed order.
    String [] aryResTypes = new String[ numResTypes() ];

    Enumeration iterator = ivHtResTypes.elements();
    ResType resType;
    for ( int i=0; i< numResTypes(); i++ ) {
      	if( null != (resType = (ResType) iterator.nextElement()) )
      		aryResTypes[i] = resType.resTypeId();
      	else
      	  break;
    }

    return aryResTypes;
  }
/**
 * Add the passed resource type to this collection.
 * @param resType ResType to add
 */
   public final ResType addResType(ResType resType) {
    // A second type with the same id replaces the first.
    ivHtResTypes.put(resType.resTypeId(), resType);
    return resType;
   }

} // class ResTypes
