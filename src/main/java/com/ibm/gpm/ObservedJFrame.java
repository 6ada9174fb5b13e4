package com.ibm.gpm;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;

/**
 * Generic implementation of a Frame. The implementation provides the
 * functionality of ObservedFrame. It is intended to be used for 
 * creation of Frame objects. Actual creation and access to the objects
 * should be done through the ObservedFrame interface.
 */

public class ObservedJFrame extends JFrame implements ObservedFrame {
	private static final String COPYRIGHT = 
	    "(c) Copyright Sample Works 2000-2001.";
	private static Dimension cvScreenSize;                  // screen size
	private static Toolkit cvToolkit = Toolkit.getDefaultToolkit();
    private Observer ivObserver;                            // entity wants to restore frame size and location
    private Rectangle ivRect;                               // actual size and location of the frame
    private Rectangle ivInitRect;                           // default size and location of the frame
	private OFN ivNotifier;                                 // notification helper
	private Object ivOwner;                                 // entity creating this
	private Image ivImage;                                  // optional icon image of the frame
	private boolean ivIconified;                            // true if iconified
	
	ObservedJFrame( String title                            // name of the frame
                   ,Object owner                            // entity creating this
                   ,Observer observer                       // frame observer
                   ,String iconName)
	{
		super(title);
		ivOwner = owner;
		// The screen size is static and shared by all frames. It is re-read on each construction
		// and close, and isOnScreen uses the latest value.
		cvScreenSize = PerfMon.getScreenSize();
		ivObserver = observer;
        // WL is a static nested class, so it is handed this frame explicitly.
        addWindowListener(new WL(this));
        addComponentListener(new CL());
        if(null != iconName)
            ivImage = cvToolkit.getImage(iconName);
        // No icon is set at construction. The image from iconName is applied later, when the
        // window opens or is resized.
        setIconImage(null);
		
		// The close button does not dispose the frame directly. windowClosing calls close(), which
		// raises the event before dispose().
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);	
	}
	
	/**
	 * Closes the frame.
	 */
	public void close()
	{
	    // windowClosed builds an event with this same code 2.
	    FrameEvent frameEvent = new FrameEvent(FrameEvent.CLOSED, this);
	    cvScreenSize = PerfMon.getScreenSize();
		frameEvent.frameChanged();
		dispose();
	}
	
	/**
	 * Finds out the X location of the frame.
	 */
	public int getXOrigin()
	{
	    return getBounds().x;
	}
	
	/**
	 * Finds out the Y location of the frame.
	 */
	public int getYOrigin()
	{
	    return getBounds().y;
	}
		
	/**
	 * Finds out the width of the frame.
	 */
	public int getWidth()
	{
	    return getBounds().width;
	}
		
	/**
	 * Finds out the height of the frame.
	 */
	public int getHeight()
	{
	    return getBounds().height;
	}
			
	/**
	 * Notifies the observers of this frame about the event.
	 */
	public boolean frameChanged(FrameEvent frameEvent)

	{
		// The notifier is created on the first notification, not in the constructor.
		setupNotifier();
		ivNotifier.notifyObservers(frameEvent);
		return true;
	}
	
	/**
	 * Notifies the observers of this frame about a configuration change.
	 */
	public boolean frameConfigChanged(FrameEvent frameEvent)
	{
		frameChanged(frameEvent);
		return true;
	}
	
	/**
	 * Returns the owner of this object.
	 */
	public Object getPMOwner()
	{
		return ivOwner;
	}
	
	/**
	 * Shows it on screen, if it is not already there.
	 * If it is not on screen, and this is a browser,
	 * start a new one. 
	 */
	public void showup()
	{
	    // A frame that is iconified or lies wholly outside the screen is not brought to front. If
	    // its owner is a MsgBrowser, a new browser is started instead.
	    setVisible(true);
		if(isOnScreen())
		{
			show();
			toFront();
			requestFocus();
		}
		else
			if( (null != ivOwner) && (ivOwner instanceof MsgBrowser))
				PerfMon.startMsgBrowser();
	}

	/**
	 * Puts it at given location.
	 * @param rect   Rectangle with the size and location of the frame
	 */
	public void setRectangle(Rectangle rect)
	{
		ivInitRect = rect;
		// windowOpened applies ivInitRect again, so a rectangle set before the first open replaces
		// any bounds given in between.
		setBounds(ivInitRect);
	}
	
	/**
	 * Returns the size and location of this frame.
	 */
	public Rectangle getRectangle()
		{
		// While off screen or iconified, the last on-screen bounds are kept. The result is null if
		// no bounds were ever recorded.
		if(isOnScreen())
			ivRect = getBounds();
		return ivRect;
	}
	
	/**
	 * Returns true if it is on screen
	 */
	public boolean isOnScreen()
	{
	    Rectangle bounds = getBounds();
	    // At least part of the frame must overlap the screen. With x = -300 and width 200, x +
	    // width = -100, so it is off screen. With x = -150 it is 50 and on screen.
	    return( ( (0 < (bounds.x + bounds.width))
	    	    && (cvScreenSize.width >= bounds.x) )
	    	    && ((0 < (bounds.y + bounds.height))
	    	    && (cvScreenSize.height >= bounds.y)
	    	    && (!isIconified()) ) );
	}

    private void setupNotifier()
    {
        // The observer is attached once, when the notifier is created. A null observer leaves the
        // notifier with none.
        if(null == ivNotifier)
        {
        	ivNotifier = new OFN(this);
        	if(null != ivObserver)
        	    ivNotifier.addObserver(ivObserver);
        }
    }

    private boolean isIconified()
    {
        return ivIconified;
    }
        
	class CL implements ComponentListener
	{
	    public void componentResized(ComponentEvent ce)
	    {
		    if(null != ivImage)
		    {
			    // The icon is applied on every resize as well as on open. flush() drops the
			    // image's reconstructable cached data.
			    setIconImage(ivImage);
		    	ivImage.flush();
		    }
	        // This is called only to refresh the cached ivRect.
	        getRectangle();
	        if(isShowing())
	            repaint();
	    }
	    
	    public void componentMoved(ComponentEvent ce)
	    {
	        getRectangle();
	        if(isShowing())
	            repaint();
	    }
	    
	    public void componentHidden(ComponentEvent ce)
	    {
    		FrameEvent frameEvent = new FrameEvent(FrameEvent.HIDDEN, ObservedJFrame.this);
			frameEvent.frameChanged();
	    }

	    public void componentShown(ComponentEvent ce)
	    {
    		FrameEvent frameEvent = new FrameEvent(FrameEvent.SHOWN, ObservedJFrame.this);
			frameEvent.frameChanged();
	    }
	}
	
	static class WL extends WindowAdapter
	{
        private final ObservedJFrame frame;
	    WL(ObservedJFrame frame)
	    {
	        this.frame = frame;
	    }
	    
        public void windowActivated(WindowEvent we)
        {
        }

        public void windowClosed(WindowEvent we)
	    {
    		FrameEvent frameEvent = new FrameEvent(FrameEvent.CLOSED, frame);
			frameEvent.frameChanged();
	    }
	    
    	public void windowOpened(WindowEvent we)
    	{
	        // The initial rectangle is applied at open and also becomes the remembered rectangle.
	        if(null != frame.ivInitRect)
	        {
	            frame.setBounds(frame.ivInitRect);
	            frame.ivRect = frame.ivInitRect;
	        }
		    if(null != frame.ivImage)
		    {
		    	frame.setIconImage(frame.ivImage);
		    	frame.ivImage.flush();
		    }
    		FrameEvent frameEvent = new FrameEvent(FrameEvent.OPENED, frame);
			frameEvent.frameChanged();
    	}

        public void windowDeiconified(WindowEvent we)
    	{
            frame.ivIconified = false;
    	}

        public void windowIconified(WindowEvent we)
    	{
            // This is tracked because isOnScreen treats an iconified frame as off screen.
            frame.ivIconified = true;
    	}

        /**
         * Closes the frame if it is closed from close button on the frame.
         */
        public void windowClosing(WindowEvent we)
        {
            frame.close();
        }
	}
	
	/**
	 * Local class to be sure that only this frame notifies its observers
	 */
	static class OFN extends Observable
	{
        private final ObservedJFrame frame;
	    OFN(ObservedJFrame frame)
	    {
	        this.frame = frame;
	    }

        /**(non-Javadoc)
         * @see java.util.Observable#notifyObservers(Object)
         */
		public void notifyObservers(Object arg)
		{
			// Observable ignores notifyObservers unless setChanged was called, so every call here
			// reaches the observers.
			setChanged();
			super.notifyObservers(arg);
		}
	}	
}
