package com.ibm.gpm;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
Rectangle bounds for a frame (window).
<p>Specialized for setting and reading properties.
*/
public class FrameBounds
    extends Rectangle
    implements PMSectionOwner, Cloneable
{
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  /** The origin is in the upper left corner */
  public final static int TOP    = 1;
  /** The origin is in the lower left corner */
  public final static int BOTTOM = 2;

  /**
   * TOP or BOTTOM; only BOTTOM makes convertY change a value.
   */
  private int ivOriginType;

  /**
   * Shared by all instances, and replaced with PerfMon.getScreenSize() by every constructor.
   */
  private static Dimension cvScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
  private FrBdSection ivSection;

  /**
  Constructor for an empty Rectangle and the origin is in the upper left corner.
  */
  public FrameBounds()
  {
    this( TOP );
    cvScreenSize = PerfMon.getScreenSize();
  }

  /**
  Constructor for an empty Rectangle.
  *
  @param originType - TOP or BOTTOM 
  */
  public FrameBounds( int originType )
  {
    this( originType, new Rectangle( ));
    cvScreenSize = PerfMon.getScreenSize();
  }

  /**
  Constructor.
  *
  @param originType - TOP or BOTTOM 
  @param rect - the initial rectangle
  */
  public FrameBounds( int originType, Rectangle rect )
  {
    super( rect );
    ivOriginType = originType;
    // The given y is converted before the next line refreshes the screen size, so this conversion
    // uses the size that was held before this constructor ran.
    y = convertY( y );
    cvScreenSize = PerfMon.getScreenSize();
  }

  public boolean read( String fileName )
  {
    FrBdSection s = new FrBdSection( );
    s.read( this, fileName );
    // Always true; whether the section was actually read is not reported.
    return( true );
  }

  /**
  Add an attribute-value association item. Not supported; reports an error.
  *
  @param attribute - an attribute
  @param value - its value
  @return always false
  */
  public boolean addAVAItem( String attribute, String value )
  {
    System.err.println( this + ".addAVAItem() ***error*** " +
        attribute + "=" + value );
    return( false );
  }

  /**
  Take an attribute and its value and set the matching bound.
  <p>Reverse of <b>getAVA</b>().
  *
  @param attribute - an attribute
  @param value - its value
  @return true if the attribute was recognized
  *
  @see #getAVA(String)
  */
  public boolean setAVA( String attribute, String value )
  {
    boolean processed = false;

    if ( attribute.equals( FrBdSection.FB_XORG ))
    {
      try
      {
        x = Integer.parseInt( value );
      }
      catch ( NumberFormatException e )
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        e.printStackTrace( System.err );
      }
      // A known attribute returns true even when its value does not parse; the field then keeps
      // its old value.
      processed = true;
    }
    else if ( attribute.equals( FrBdSection.FB_YORG ))
    {
      try
      {
        // The conversion uses the current height, so a HEIGHT set afterwards does not redo it.
        y = convertY( Integer.parseInt( value ));
      } 
      catch ( NumberFormatException e )
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        e.printStackTrace( System.err );
      }
      processed = true;
    }
    else if ( attribute.equals( FrBdSection.FB_WIDTH ))
    {
      try
      {
        width = Integer.parseInt( value );
      }
      catch ( NumberFormatException e )
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        e.printStackTrace( System.err );
      }
      processed = true;
    }
    else if ( attribute.equals( FrBdSection.FB_HEIGHT ))
    {
      try
      {
        height = Integer.parseInt( value );
      } 
      catch ( NumberFormatException e )
      {
        PerfMon.dispPMErrMsg( PMNLS.INVALID_INTEGER, 3 );
        e.printStackTrace( System.err );
      }
      processed = true;
    }
    else
    {
      System.out.println( this + ".setAVA() not processed=" + attribute );
    }

    return( processed );
  }

  /**
  Get the value of an attribute of this section.
  *
  @param attribute - an attribute
  @return the value, null if not value for this attribute
  */
  public String getAVA( String attribute )
  {
    if ( attribute.equals( FrBdSection.FB_XORG ))
    {
      return( Integer.toString( x ));
    }
    else if ( attribute.equals( FrBdSection.FB_YORG ))
    {
      return( Integer.toString( convertY( y )));
    }
    else if ( attribute.equals( FrBdSection.FB_WIDTH ))
    {
      return( Integer.toString( width ));
    }
    else if ( attribute.equals( FrBdSection.FB_HEIGHT ))
    {
      return( Integer.toString( height ));
    }

    System.err.println( this + ".getAVA() not processed=" + attribute );
    return( null );
  }

  /**
  Create a sub section owner for specified ids.
  *
  @param subSectionId - id of new section
  */    
  public PMSectionOwner createSubSectionOwner( String subSectionId )
  {
    return( null );
  }

  /**
  Get the number of sub section owners per id.
  *
  @param subSectionId - id of the sub section
  @return how many
  */    
  public int numberOfSubSectionOwners( String subSectionId )
  {
    return( 0 );
  }

  /**
  Get the sub section Owner for this id.
  *
  @param index - index of the sub section owner
  @param subSectionId - id of the sub section
  @return the target of the sub section, or null
  */    
  public PMSectionOwner getSubSectionOwnerAt( int index, String subSectionId )
  {
    return( null );
  }

  // Convert y between a top and a bottom origin
  private int convertY( int aY )
  {
    // For BOTTOM, a screen height of 768, a height of 200 and aY of 100 give 468, and converting
    // 468 again gives 100. The same method therefore converts in both directions, as long as
    // height and screen size stay the same.
    return( ( BOTTOM == ivOriginType ) ? cvScreenSize.height - aY - height : aY );
  }

}
