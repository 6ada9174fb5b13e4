/*
 * Keeps a list of Value objects and sorts it by one of four modes: "VA" and "VD" compare
 * valueDouble, "NA" and "ND" compare valueName, and each D mode inverts the test of its A mode.
 * setCompare picks the comparator and marks the list unsorted when the mode changes, and adding or
 * replacing an element also marks it unsorted. valueAt and values then sort lazily before reading,
 * but only once a mode has been set, while getValueWithName and print read the current order as it
 * stands.
 */
package com.ibm.gpm.util;

import java.util.Enumeration;

/**
 * This class support's a sorted list of Value objects.
 */
public class ValueList extends SortVector 
{

    private final static String COPYRIGHT = 
        "(c) Copyright IBM Corporation 2000-2001.";

    /**
     * False after any change; set true only by the lazy sort in valueAt or values.
     */
    private boolean ivSorted;
    /**
     * Stays empty until setCompare runs, which keeps valueAt and values from sorting before a
     * comparator is chosen.
     */
    private String ivCompMode = "";
    private Compare ivCompare;
    private VDComp ivVDComp;
    private VAComp ivVAComp;
    private NDComp ivNDComp;
    private NAComp ivNAComp;

    /**
     * Sorts at once with the given mode; on an empty list it returns before setCompare, so the
     * mode is not recorded.
     */
    public void sort( String compMode )
    {
        if ( 0 == size() )
            return;

        setCompare( compMode );
        sort( ivCompare );
    }

    /**
     * Keeps the first n elements by removing from the end; with size 5 and n 3, index 4 and then
     * index 3 are removed.
     */
    public void truncate( int n )
    {
        if ( 0 == size() )
            return;

        if ( size() <= n )
            return;

        while ( size() > n )
            removeElementAt( size()-1 );
    }

   public static class NAComp implements Compare
   {
       public boolean lessThan( Object l, Object r )
       {
           return 0 > ((Value)l).valueName().compareTo( ((Value)r).valueName() );
       }

       public  boolean lessThanOrEqual( Object l, Object r )
       {
           return 0 >= ((Value)l).valueName().compareTo( ((Value)r).valueName() );
       }
   }

   /**
    * l counts as less when its name compares greater, so names come out in the reverse of NAComp's
    * order.
    */
   public static class NDComp implements Compare
   {
       public boolean lessThan( Object l, Object r )
       {
           return 0 < ((Value)l).valueName().compareTo( ((Value)r).valueName() );
       }

       public  boolean lessThanOrEqual( Object l, Object r )
       {
           return 0 <= ((Value)l).valueName().compareTo( ((Value)r).valueName() );
       }
   }

   /**
    * A value whose text does not parse compares as Double.MIN_VALUE, a tiny positive number, so it
    * falls between zero and the positive values.
    */
   public static class VAComp implements Compare
   {
       public boolean lessThan( Object l, Object r )
       {
           return ((Value)l).valueDouble() < ((Value)r).valueDouble();
       }

       public  boolean lessThanOrEqual( Object l, Object r )
       {
           return ((Value)l).valueDouble() <= ((Value)r).valueDouble();
       }
   }

   public static class VDComp implements Compare
   {
       public boolean lessThan( Object l, Object r )
       {
           return ((Value)l).valueDouble() > ((Value)r).valueDouble();
       }

       public  boolean lessThanOrEqual( Object l, Object r )
       {
           return ((Value)l).valueDouble() >= ((Value)r).valueDouble();
       }
   }

   public void addValue( Value val )
   {
       addElement( val );
       ivSorted = false;
   }

   public void setValueAt( Value val, int index )
   {
       setElementAt( val, index );
       ivSorted = false;
   }

   /**
    * An empty list gives null for any index; otherwise the list is sorted first when needed, so
    * the index refers to sorted order.
    */
   public Value valueAt( int index )
   {
       if ( 0 == size() )
           return null;

       if ( !ivSorted && 0 != ivCompMode.length() )
       {
           sort( ivCompare );
           ivSorted = true;
       }
       return (Value)elementAt( index );
   }

   /**
    * Linear search returning the first name match in the current order; it does not trigger a
    * sort.
    */
   public Value getValueWithName( String name )
   {
       int numVal = size();
       if ( 0 == numVal )     // return if there aren't any elements yet
           return null;

       for ( int i = 0; i < numVal; i++ )
       {
           Value value = (Value) elementAt( i );
           if ( name.equals( value.valueName() ) )
               return value;
       }

       return null;
   }

   /**
   * This method is used for retrieving the values sequentially.
   *
   * @return Enumeration of Value objects so they may be retrieved sequentially
   */
   public Enumeration values()
   {
       if ( !ivSorted && 0 != ivCompMode.length()  )
       {
           sort( ivCompare );
           ivSorted = true;
       }
       return elements();
   }

   /**
   * This method is for removing a specific Value object from the ValueList.
   *
   * @param index int location of the Value object to be removed
   */
   public void removeValueAt( int index )
   {
       // nothing to remove from an empty list
       if ( 0 == size() )
           return;

       removeElementAt( index );
   }

   /**
    * The comparators are created before one is picked; a mode other than the four leaves ivCompare
    * as it was.
    */
   public void setCompare( String mode )
   {
       if ( !ivCompMode.equals( mode ) )
           ivSorted = false;
   
       ivCompMode = mode;
       genCompares();
       if ( ivCompMode.equals( "VD" ) )
           ivCompare = ivVDComp;

       if ( ivCompMode.equals( "VA" ) )
           ivCompare = ivVAComp;

       if ( ivCompMode.equals( "ND" ) )
           ivCompare = ivNDComp;

       if ( ivCompMode.equals( "NA" ) )
           ivCompare = ivNAComp;
   }

   /**
    * All four comparators are created together on first use and reused afterwards.
    */
   private void genCompares()
   {
       if ( null == ivVDComp )
       {
           ivVDComp = new VDComp();
           ivVAComp = new VAComp();
           ivNDComp = new NDComp();
           ivNAComp = new NAComp();
       }
   }


   /**
    * Numbers lines from 1, as in "1. cpu(42)", in the current order without sorting.
    */
   public void print()
   {
       int numVal = size();
       for ( int i = 0; i < numVal; i++ )
           System.out.println( "" + (i+1) + ". " + elementAt( i ).toString() );
   }

}
