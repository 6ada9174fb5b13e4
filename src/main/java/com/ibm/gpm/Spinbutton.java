package com.ibm.gpm;

import com.ibm.gpm.thrd.Timer;
import com.ibm.gpm.thrd.TimerObserver;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

// ---------- ---------- ---------- ---------- ---------- ----------
/**
 *  Spinbutton class, an implementation of JPanel that implements an UP/DOWN button coupled with a text field.
 * <p>Instances of this object enable a user to step through a defined set of text objects by iterating
 * with timed delays between iterations.  The time delays may be defined to support acceleration. <p>
 *
 * This object presents a  "compound button" that is coupled with a display field that provides Up, Down control.<p>
 *
 * The mode is defined upon instantiation as a combination of WRAP, ACCELERATE, XZERO and NOLMT. <p>
 *  <ul compact>
 * 		 <li><code>XZERO   - an index below the low limit may be set;  the down button does not wrap</code>
 *      <li><code>WRAP    - wrap the text object array;  else bounded at the low and high limits</code>
 *      <li><code>ACCELERATE - accelerate Up/Down repeating actions;  else constant rate</code>
 *      <li><code>NOLMT   - the index is not limited</code>
 *   </ul>
 *
 * To allow the use of this panel for both defined sets of text "index" objects and totally open entry value
 * the SpinButton may be constructed with a null set ( size zero ).
 * In this mode the UP DOWN buttons are disabled and NO_VALUES is displayed.  By setting
 * the editable option at construction time text may be entered. <p>
 *
 * <strong>Note: The text size is fixed at <code>getMaxItemLength()</code> !</strong><p>
 *
 * The definitions of the objects (text) to be displayed by this object are handled by the following attributes :
 *		<ul compact><li><code>index</code> - the index position of the selected text</li>
 *					<li><code>size</code>  - N positive integer defining the number of elements in the list to be displayed </li>
 *					<li><code>lowlim</code> - the low limit of the range of displayed text</li>
 *					<li><code>highlim</code> - the high limit of the range of displayed text</li>
 *		</ul>
 *
 *<pre><code>
 *      // set the range of items to be displayed
 *      this.setLimits( 3 , 9 );  // minimum index , maximum index
 *      // the valid index range is 0 through (size-1) , if specified
 *</code></pre>
 *
 * Action events are sent to the action listeners on UP and DOWN; text field entries are sent to the
 * listeners added by <code>addTextActionListener</code>. <p>
 * This class hides repetitive push and hold of the up/down keys.<p>
 */
// ---------- ---------- ---------- ---------- ---------- ----------
public abstract class Spinbutton extends JPanel {
    /**
     * Mode bits are combined with |; WRAP | ACCELERATE gives 3. Each test below masks out a single
     * bit.
     */
    private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";
    public static int WRAP = 1, ACCELERATE = 2, XZERO = 4, NOLMT = 8; // modes
    /**
     * A held button first repeats after DEF_SAMPLE_TIME. Each accelerated step shortens the delay
     * by 32 ms, never below MIN_SAMPLE_TIME.
     */
    private static int DEF_SAMPLE_TIME = 400, MIN_SAMPLE_TIME = 20; // milliseconds

    /**
     * NO_VALUES is shown when size is 0. CMD_UP and CMD_DOWN are the commands of the events sent
     * to addActionListener listeners.
     */
    public static final String NO_VALUES = "***", CMD_UP = "UP", CMD_DOWN = "DOWN";

    // when true the text field is editable
    private boolean isEditableButton = false;

    // ActionListener.  Events are supported.
    private ActionListener ivActionListener;

    /**
     * Created by init(), so it is null until a derived constructor has called init().
     */
    public SpinTextField ivTSpin; // add TextField into the layout here


    // Repeat Pushbutton + delay to pump up/down events.
    // (usually) uses icons; buttons embedded in 2 x 2 layout that is one visible component.
    private RPB ivBUp, ivBDown;

    // Mouse/Action Listeners.  These are private and hidden to the derived class.
    private UL ivUL;
    private DL ivDL;

    // Buttons work via timed pushes.  Pump is paramaterized under push with acceleration.
    private int ivIndex,  // index Of Text object
    	        ivFlags,
                ivSize,
                ivLowLimit,
                ivHiLimit;
    /**
     * ivBusy is copied from the pushed button on every event. setText reads ivEnabled so an index
     * change never re-enables buttons of a disabled spinbutton.
     */
    private boolean ivBusy, ivEnabled;
    /**
     * One timer serves both buttons. Each press makes the pressed button its observer.
     */
    private Timer ivRepeatTimer;

    /* Protected Methods, abstracts required for derived classes. */
    /* Each when overriden defines a set of string objects.  */

    /** return the specified String at the indicated index **/
    protected abstract String getTextAt(int index);
    /** return the maximum number of characters desired for string display fields. */
    protected abstract int getMaxItemLength();

    // AWT icons for up/down buttons
    private static ImageIcon cvUpIcon = new ImageIcon("arrup.gif");
    private static ImageIcon cvDownIcon = new ImageIcon("arrdown.gif");

    // Up/Down button size, used to defeat the LayoutManager on this fixed object.
    private static Dimension cvRPBSize = new Dimension(cvUpIcon.getIconWidth() + 4, cvUpIcon.getIconHeight() + 4);
    private static Dimension cvTSpinSize=null;

    class UL implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            boolean performed = false;
            
            // On the first step of a press this is still false, because RPB sets its pressed flag
            // only after firing the first "y".
            ivBusy = ivBUp.isBusy();

            // "y" comes from a press or a timer step. "n" comes from a release: it only refreshes
            // ivBusy and moves nothing.
            if ('y' == ae.getActionCommand().charAt(0)) {
            	// Without WRAP the up button is disabled at the high limit. Once WRAP is set, the
            	// index jumps back to the low limit.
            	if (ivIndex<getHighLimit()) { // < MAX
	                incrIndex();
	                performed = true;
	            } else if (0 != (ivFlags & WRAP)) {
	                ivIndex = getLowLimit();
	                performed = true;
	            } else
	                ivBUp.setEnabled(false);
            }
            if (performed) {
                setText();
                if (null != ivActionListener)
                    ivActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CMD_UP));
            }
        }
    }; // end of class UL

    // ---------- ---------- ---------- ---------- ---------- ----------
    class DL implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            ivBusy = ivBDown.isBusy();
            boolean performed = false;
            if ('y' == ae.getActionCommand().charAt(0)) {
                // With XZERO set the wrap branch is skipped and decrIndex runs. decrIndex still
                // clamps at the low limit.
                if (ivIndex <= getLowLimit() && 0 == (ivFlags&XZERO) ) {
                    if (0 != (ivFlags & WRAP)) {
                        ivIndex = getHighLimit();
                        performed = true;
	                } else
	                    ivBDown.setEnabled(false);
	            } else {
                    decrIndex();
                    performed = true;
                }
            }
            if (performed) {
                setText();
                if (null != ivActionListener)
                    ivActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CMD_DOWN));
            }
        }
    } // end of class DL



	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Spinbutton constructor.  which takes size , mode and editable as parameters.<p>
     * The setting of size  fixes the range 0 til size-1 as the valid index range.
     *
     * @param size        Spinbutton set displayed selected by index
     * @param flags       define the mode for Spinbutton (see notes above)
     * @param editable    when true the text field is editable
     */
    public Spinbutton( int size , int flags , boolean editable ) {
        isEditableButton = editable;
        // The limits below are derived from size. Use setLimits to narrow them.
        ivSize = size;
	    ivFlags = flags | ((0 != (flags&NOLMT)) ? XZERO : 0);


	    // low/high limits used only on 'normal' operation;  otherwise ignored
		ivLowLimit = ( 0 != (ivFlags&NOLMT) ) ? Integer.MIN_VALUE : 0;
		// Size 0 gives a high limit of -1. init() then shows NO_VALUES and never calls getTextAt.
		ivHiLimit = ( 0 != (ivFlags&NOLMT) ) ? Integer.MAX_VALUE :  ivSize - 1;

		ivEnabled = true;

        // Created before init() because init() hands this timer to both buttons.
        ivRepeatTimer = new Timer( 1 , null , DEF_SAMPLE_TIME );
    }


	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Default Spinbutton constructor.  which takes size and mode as parameters.
     * The text field is not editable.
     *
     * @param size        Spinbutton set displayed selected by index
     * @param flags       define the mode for Spinbutton (see notes above)
     */
    public Spinbutton( int size , int flags ) {
        // call the full constructor with the default value of none-editable
        this( size , flags , false );
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * enables/disables the categorical button etc.
	 *
	 * @param enable     When true; enables the categorical button etc
	 *
	 */
	public void setEnabled( boolean enable ){
		// Stored first so that setText, which runs on later index changes, keeps the buttons
		// disabled. ivTSpin and the buttons exist only after init(), so init() must have run.
		ivEnabled=enable;

        enableButtons(enable);
        ivTSpin.setEnabled(enable);
	    enableButtons(enable);
	}


    // ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * is an up/down button held down
	 * @return           true when the last pushed up/down button is held down
	 */
    public boolean isBusy() { return ivBusy; }

	// ---------- ---------- ---------- ---------- ---------- ----------
	/**
	 * add an action listener to this category button if it has declared itself as an edit button.
	 * Otherwise the action listener is not added and a false is returned.
	 * @param AL         an ActionListener joins the listeners receiving events.
	 * @return           boolean true if the listener was added; else false
	 */
	public boolean addTextActionListener( ActionListener AL ){
		// Text events are offered only by an editable field. Otherwise the listener is dropped and
		// false tells the caller.
		if ( isEditableButton ){
			ivTSpin.addActionListener( AL );
			return true;
		}
		return false;
	}


    // ---------- ---------- ---------- ---------- ---------- ----------
	public void hideButtons() {
	    ivBUp.setVisible(false);  // hide these opeartional
	    ivBDown.setVisible(false);
	}

    // ---------- ---------- ---------- ---------- ---------- ----------
	protected void enableButtons( boolean flag ) {
	    ivBUp.setEnabled(flag);
	    ivBDown.setEnabled(flag);
	}


	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Destructor which takes care of thread shutdown timers
     */
     protected void finalize() {
        // Both buttons share ivRepeatTimer, so it is cancelled once, after the listeners are
        // detached.
        ivBUp.removeActionListener(ivUL);
        ivBDown.removeActionListener(ivDL);

        ivRepeatTimer.cancel();
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * updates the set of text to match a change of index
     */
    protected void setText() {
        // Without WRAP, at or past the high limit only down is allowed. Up is enabled again only
        // when the high limit is above the low limit.
        if ( getHighLimit() <= ivIndex && 0 == (ivFlags&WRAP) ) {
        	ivBUp.setEnabled(false);
        	ivBDown.setEnabled(ivEnabled);
        } else if ( 0 == (ivFlags&WRAP) ) {
            if (getLowLimit() == ivIndex )
                ivBDown.setEnabled(false);
            else
                ivBDown.setEnabled(ivEnabled);
            if (getLowLimit() < getHighLimit() )
                ivBUp.setEnabled( ivEnabled );
        }
        else if ( getLowLimit() < getHighLimit() ) // wraparound.
	        enableButtons( ivEnabled );
        else // the field is at MIN=MAX
	        enableButtons( false );

		// getTextAt always receives the current index. With XZERO it may lie below the low limit.
		ivTSpin.setText( getTextAt(ivIndex) );
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to reset the Spinbutton index to the low limit, or to 0 when unlimited
     */
    protected void resetIndex() {
        // With NOLMT the low limit is Integer.MIN_VALUE, so the reset goes to 0 instead.
        ivIndex = 0 != (ivFlags&NOLMT) ? 0 : getLowLimit();
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Gets the current list index.
     * @return             index of the currently selected categorical button
     */
    public int getIndex() {
        return ivIndex;
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to set the Spinbutton index.<p>
     * <i><b>Note: Setting an inappropriate index value will not throw an exception; it will correct
     * to the high or low limit.</b></i>
     *
     * @param index        int positive index value within the range 0 through size-1
     */
    protected void setIndex(int index) {
		// Out-of-range values are clamped, not rejected. With limits 3..9, setIndex(12) gives 9
		// and setIndex(-1) gives 3.
		ivIndex = index > getHighLimit() ? getHighLimit() : index < getLowLimit() ? getLowLimit() : index;
        setText();
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to set the Spinbutton low and high limits.<p>
     *
     * @param low          int positive index of the fist element to be displayed
     * @param high         int positive index of the last element to be displayed
     *
     */
    public void setLimits( int low, int high ){
        // The index is not moved into the new range. setText only re-evaluates the buttons and the
        // text.
        ivLowLimit = low;
		ivHiLimit = high;
        setText();
    }


	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to set the Spinbutton high limit.
     * @param highLimit The new highLimit value
     */
	protected void setHighLimit( int highLimit ){
		// Button states are not refreshed here, unlike setLimits.
		ivHiLimit = highLimit;
	}

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to set the Spinbutton low limit.
     * @param lowLimit The new lowLimit value
     */
    protected void setLowLimit( int lowLimit ){
		ivLowLimit = lowLimit;
	}



	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to gets the Spinbutton low limit.
     */
    protected int getLowLimit(){
		return ivLowLimit;
	}


	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * method to gets the Spinbutton high limit.
     */
    protected int getHighLimit(){
		return ivHiLimit;
	}

 	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * init() builds the buttons and the text field; called by derived constructors.
     */
    protected void init() {
        // the <code>layout</code> that serves as a basis for the setConstraints() method.
        GridBagLayout layout = new GridBagLayout();
        // Up sits at (1,0) anchored SOUTH and down at (1,1) anchored NORTH, so the arrows meet in
        // the middle. The text field spans both rows at column 0.
        GridBagConstraints constr = new GridBagConstraints();
        setLayout(layout);

		constr.fill = GridBagConstraints.HORIZONTAL;
        constr.weighty = 0;
        constr.weightx = 0;
        constr.gridwidth = 1;
        constr.anchor   = GridBagConstraints.SOUTH;
        constr.gridheight = 1;
        constr.gridx = 1;
        constr.gridy = 0;

        // init() must run from the derived constructor after its own fields are set, because
        // getMaxItemLength and getTextAt are called here.
        ivBUp = new RPB( this, cvUpIcon, ivRepeatTimer );
        ivUL = new UL();
        ivBUp.addActionListener(ivUL);
        layout.setConstraints(ivBUp, constr);
        add(ivBUp);

        constr.anchor = GridBagConstraints.NORTH;
        constr.gridheight = 1;
        constr.gridx = 1;
        constr.gridy = 1;
        ivBDown = new RPB( this, cvDownIcon, ivRepeatTimer );
        ivDL = new DL();
        ivBDown.addActionListener(ivDL);
        layout.setConstraints(ivBDown, constr);
        add(ivBDown);

        constr.anchor  = GridBagConstraints.CENTER;
        constr.gridheight = 2;
        constr.gridx = 0;
        constr.gridy = 0;
        if ( isEditableButton )
			ivTSpin = new SpinTextField( this , true );
		else
	        ivTSpin = new SpinTextField( this );


        ivTSpin.setFont( new Font("Arial", Font.PLAIN, 12) );
        // The field width is fixed to getMaxItemLength() columns and never grows with the text.
        ivTSpin.setColumns( getMaxItemLength() );
        layout.setConstraints(ivTSpin, constr);
        add(ivTSpin);

        // An empty set disables both buttons and shows the placeholder. The field stays usable for
        // typing when editable.
        if ( 0 == ivSize ) {
			enableButtons( false );
			ivTSpin.setText( NO_VALUES );

		}
        else {
			// With NOLMT the low limit is Integer.MIN_VALUE, so the start index is 0 instead.
			ivIndex = 0 != (ivFlags&NOLMT) ? 0 : getLowLimit(); // clip goes to lowlimit
			setText();
		}
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * reports the preferred viewport size.
     * @return            is returned the preferred Dimension, corresponding to the minimum visibility.
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // Two extra pixels of width. Minimum and maximum return the same size, so layout managers
        // keep the panel fixed.
        dim.setSize(dim.width + 2, dim.height);
        return dim;
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * reports the maximum viewport size.
     * @return            is returned the preferred Dimension, corresponding to the minimum visibility.
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * reports the minimum viewport size.
     * @return            is returned the preferred Dimension, corresponding to the minimum visibility.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Gets the current (String) item.
     * @return             String corresponding to the currently displayed item.
     */
	public String getSelected() {
	    // This is the field content. In an editable spinbutton it may be typed text that no index
	    // produced.
	    return ivTSpin.getText();
	}

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Gets the current list index.
     * @return             index of the currently selected categorical button
     */
    public int getSelectedIndex() {
        return ivIndex;
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Sets the index and the displayed text when the index lies within the limits;
     * with XZERO set an index below the low limit is accepted too.
     *
     * @param index        the index to be displayed
     */
    protected void setTextAt(int index) {
        // Unlike setIndex, out-of-range values are ignored, not clamped. XZERO lifts only the low
        // bound.
        if( (index>=getLowLimit() ||  0 != (ivFlags&XZERO)) && index<=getHighLimit()) {
			ivIndex = index;
	        setText();
        }
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Add an action listener to this category button.
     * @param listener     ActionListener joins the listeners receiving events.
     */
    public void addActionListener(ActionListener listener) {
        // The multicaster keeps one field for any number of listeners and yields null once all are
        // removed.
        ivActionListener = AWTEventMulticaster.add(ivActionListener, listener);
    }

	// ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Remove an action listener from this category button.<p>
     * ActionEvent : commands for the event tag the source as the up or down button.
     * <ul compact><li><code>UP</code></li>
     * <li><code>DOWN</code></li></ul>
     * @param listener     ActionListener leaves the listeners receiving events.
     */
    public void removeActionListener(ActionListener listener) {
        ivActionListener = AWTEventMulticaster.remove(ivActionListener, listener);
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Private method.
     *
     * The operation of the arrow button is defined to accelerate to a high rate.<p>
     * @param count      integer count of the index count reflecting the push durtaion.
     * @return           regulates the index change variable jump rate.
     */
    private int getAccelIncr( int count ) {
		// Without ACCELERATE every step is exactly 1.
		if ( 0 == ( ivFlags & ACCELERATE ) )  // ACCELERATE set?
			return 0;
	    // The range caps the extra step. With limits 0..10, min(count,10) >> 5 is always 0, so
	    // acceleration only changes the rate, not the step.
	    int delta = ( 0 != (ivFlags&NOLMT) ) ? Integer.MAX_VALUE : getHighLimit() - getLowLimit();
		// Example: count 64 over a range of 100 gives 64 >> 5 = 2, so one step moves the index by
		// 3.
		return Math.min(count,delta) >> 5;
	}
    private void incrIndex()
    {
    	ivIndex += getAccelIncr( ivBUp.repeatCount() ) +1;
    	// The clamp keeps an accelerated jump from passing the high limit, so UL then sees the
    	// limit on the next step.
    	ivIndex = Math.min( ivIndex, getHighLimit() );
    }
    private void decrIndex()
    {
    	ivIndex -= getAccelIncr( ivBDown.repeatCount() ) +1;
    	ivIndex = Math.max( ivIndex, getLowLimit() );
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    static class RPB extends JButton implements TimerObserver {
	    private final Spinbutton spinbutton;
    /**
     * Repeat Pushbutton constructor takes the owning Spinbutton, the icon and the repeat timer as parameters
     */
    public RPB( Spinbutton spinbutton, ImageIcon icon, Timer timer)
    {
        // The buttons share the Spinbutton's timer and read its flags through the spinbutton
        // reference.
        super( icon );
        this.spinbutton=spinbutton;
        ivRepeatTimer = timer;
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * reports the preferred viewport size.
     * @return             the preferred Dimension, corresponding to the minimum visibility.
     */
    public Dimension getPreferredSize() {
        // Both arrows use cvRPBSize, the up icon plus 4 pixels, so the two buttons stay the same
        // size.
        return cvRPBSize;
    }
    public Dimension getMaximumSize() {
        return this.getPreferredSize();
    }
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Get the repeat count of the current push.
     * @return             int primitive of the presented count.
     */
    public int repeatCount() { return ivRepeatCnt; }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * is the RPB 'down'
     * @return             true while the button is pressed.
     */
     public boolean isBusy() { return ivPressed; }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Add an action listener to this category button.
     * @param listener     ActionListener joins the listeners receiving events.
     */
    public void addActionListener(ActionListener listener) {
        ivActionListener = AWTEventMulticaster.add(ivActionListener, listener);
        // Needed so processMouseEvent receives presses even when no other mouse listener is
        // registered.
        enableEvents( AWTEvent.MOUSE_EVENT_MASK );
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Remove an action listener from this category button.
     * @param listener     ActionListener leaves the listeners receiving events.
     */
    public void removeActionListener(ActionListener listener) {
        ivActionListener = AWTEventMulticaster.remove(ivActionListener, listener);
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Process all mouse operations.
     * A press notifies the ActionListener and starts the repeat timer; release or exit stops it.
     * @param e            MouseEvent.
     */
    public void processMouseEvent( MouseEvent e ) {
        // A disabled button never starts repeating and stops any repeat in progress.
        if (! this.isEnabled()) {
            ivPressed=false;
            ivRepeatTimer.stop();
        }
        else
        switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED: // just push
		        // Each press restarts acceleration from the slowest rate.
		        ivRepeatCnt = 0;
                if (null != ivActionListener) {
                    // The first step fires at once. The timer only supplies the repeats.
                    ivActionListener.actionPerformed( new ActionEvent( this , ActionEvent.ACTION_PERFORMED ,"y"));
                }
                // The shared timer reports to whichever button was pressed last.
                ivRepeatTimer.setObserver( this ); // start another cycle
                ivRepeatTimer.start( DEF_SAMPLE_TIME );
                ivPressed = true;
                break;

            case MouseEvent.MOUSE_RELEASED: // just re-appear
            	ivPressed = false;
            	ivRepeatTimer.stop();
                if (null != ivActionListener) {
                    // "n" lets the owner refresh its busy state. UL and DL move nothing on it.
                    ivActionListener.actionPerformed( new ActionEvent( this , ActionEvent.ACTION_PERFORMED ,"n"));
                }
                break;

            // Leaving the button stops repeating but sends no "n", so ivBusy keeps its last value.
            case MouseEvent.MOUSE_EXITED: // just re-appear
                ivPressed = false;
            	ivRepeatTimer.stop();
                break;
        }
        // Still passed on so JButton draws its pressed state and serves its own listeners.
        super.processMouseEvent(e);
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
    /**
     * Called by the repeat timer; the ActionListener is invoked whenever the timer is stepped.
     * @param aTimer       the timer that timed out.
     */
    public synchronized void timedOut( Timer aTimer ) {
        // if we're dealing with a RPB it is current ...
        if ( this.isEnabled() ) {
   	        // The count grows only in ACCELERATE mode. Otherwise it stays 0 and the delay stays at
   	        // DEF_SAMPLE_TIME.
   	        if ( 0 != (spinbutton.ivFlags&ACCELERATE) )
				ivRepeatCnt++;

            // Delay = max(20, 400 - 32 * count). Count 5 gives 240 ms; count 12 gives 400 - 384 =
            // 16, raised to 20.
            ivRepeatTimer.setTimeout( Math.max( MIN_SAMPLE_TIME , DEF_SAMPLE_TIME - (ivRepeatCnt<<5) ) );
            if (null != ivActionListener) {
                ivActionListener.actionPerformed( new ActionEvent( this , ActionEvent.ACTION_PERFORMED ,"y"));
            }
        }
        else
            ivRepeatTimer.stop();
    }

    // ---------- ---------- ---------- ---------- ---------- ----------
/** PRIVATE FIELDS
 */
    private int ivRepeatCnt;
    private boolean ivPressed;
    private Timer ivRepeatTimer;
    private ActionListener ivActionListener;
    } // end of top-level class RPB

    // ---------- ---------- ---------- ---------- ---------- ----------
    static class SpinTextField extends JTextField{
	    private final Spinbutton spinbutton;
        public SpinTextField(Spinbutton spinbutton ){ this.spinbutton=spinbutton; init();setHorizontalAlignment( CENTER ); }
        /**
         * This form skips init(), so it keeps the default background and takes its editability
         * from the argument.
         */
        public SpinTextField(Spinbutton spinbutton, boolean editable ){ this.spinbutton=spinbutton; super.setEditable(editable);setHorizontalAlignment( CENTER ); }
        public SpinTextField(Spinbutton spinbutton, String text ){ super(text); this.spinbutton=spinbutton; init();setHorizontalAlignment( CENTER );}
        public SpinTextField(Spinbutton spinbutton, String text, int columns ){ super(text, columns); this.spinbutton=spinbutton; init();setHorizontalAlignment( CENTER );}
        public SpinTextField(Spinbutton spinbutton, int columns ){ super(columns); this.spinbutton=spinbutton; init();setHorizontalAlignment( CENTER );}

        private FontMetrics ivFM;

        /**
         * Minimum and maximum equal the preferred size, which the column count fixes.
         */
        public Dimension getMaximumSize() {
            return super.getPreferredSize();
        }
        public Dimension getMinimumSize() {
            return super.getPreferredSize();
        }
        private void init() {
            // All forms except the editable one get a light gray, read-only field.
            super.setBackground(Color.lightGray);
            super.setEditable(false);
        }
    }; // end of top-level class SpinTextField
} // end of top-level class Spinbutton
