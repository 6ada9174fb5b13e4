/*
 * Models one performance chart view. It holds the view's sample specs, sample settings, saved
 * frame bounds and axis orientation, and when opened builds a chart, a scroll control and a frame
 * around them. Events from the frame and chart reach update(), which turns them into state
 * changes, spec additions and removals, start and stop, orientation switches and clipboard copies.
 * Settings are loaded and saved attribute by attribute through setAVA/getAVA and through the
 * [SERIES] and [FRAME] sub-sections. A perf desk must be set before init() runs, because init()
 * registers the new frame with that desk.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.RepaintManager;

public class DataView  extends PMObject
                       implements  PMSectionOwner, PMVarOwner, Observer, Cloneable, PMChangeable
{

  private final static String COPYRIGHT_STATEMENT = "(c) Copyright Example Ltd 2000-2001.";

  /**
   * Name of icon file for data view symbol
   */
  public final static String ICON_NAME = "dtv.gif";

  /**
   * Prefix in Dialog for Names of new data views.
   */
  public final static String DV_NEW_NAME = PMNLS.DV_NEW_NAME;

  /**
   * Heading of Context Menu "Copy".
   */
  public final static String MI_COPY = PMNLS.MI_COPY;

  /**
   * Text indicating that despite of checking variables unresolved variables still exist.
   */
  public final static String DV_UNRESVAR = PMNLS.DV_UNRESVAR;

  /**
   * Suffix inserted in title for name of a copy
   */
  public final static String COPY_SUFFIX = PMNLS.COPY_SUFFIX;

  /**
   * Class data: List of data views in all perfdesks.
   */
  public static Vector cvDataViews = new Vector();

  /**
   * Icon symbol: Data view.
   */
  protected static ImageIcon cvDataViewIcon = null;


  /**
   * Static initialisation of icon.
   */
  static {
    // Any exception while loading the icon is only printed, and class initialisation goes on;
    // getIcon() returns whatever this field ends up holding.
    try {
      cvDataViewIcon =  new ImageIcon("dataview.gif");
    } catch(Exception e) {System.err.println("DataView static Couldn't load image: "+e);};
  }


  /**
   * Frame, scroll control and chart exist only after init(). They stay null for a description-only
   * view and for a fresh clone, so callers check ivChartFrame or ivChartScroll before using them.
   */
  private ChartFrame ivChartFrame;
  private ChartScroll ivChartScroll;
  private SampleDlg ivSampleDlg;
  private Chart ivChart;

  /**
   * Bit mask of ItemState flags; it is changed only through setState so that the perf desk and
   * observers hear of each change.
   */
  private int ivState;
  /**
   * When true the view carries only its description: setAVA accepts and ignores everything but
   * DESC, no [FRAME] sub-section is reported and most actions are disabled.
   */
  private boolean ivDescrOnly;
  /**
   * Created lazily by makeSampleSpecs(); numberOfSampleSpecs() treats null as empty.
   */
  private Vector ivSampleSpecs;
  private PerfDesk ivPerfDesk;
  private DVSection ivSection;

	/**
	 * Saved frame position and size; refreshed from the live frame when it is requested for
	 * saving.
	 */
	private FrameBounds ivFrameBounds;


 /**
   * Default width of the chart frame.
   */
 private final static int WIDTH = 320;

 /**
  * Default height of the chart frame.
  */
 private final static int HEIGHT = 250;

 static final int DEFAULT_BUFSIZE = 2000;

	/**
	 * Null for description-only views, so a getAVA request for any setting other than DESC or
	 * XAXIS ends the process via _test_ivSampleSettings.
	 */
	private SampleSettings ivSampleSettings;

	/*Do not externalize*/
 private char ivXAxis; /* V=vertical H=horizontal; default: H*/

	/*Do not externalize*/
 private boolean ivAnalysisPerfDesk; /* true if in an analysis perf desk */


  /**
   * Used when loading: the changed flag is cleared again after construction so a freshly built
   * view does not count as modified.
   */
  public DataView(VarSpace varSpace, boolean descrOnly)
  {
    this(descrOnly);
    this.ivVarSpace = varSpace;
    this.ivChanged = false;
  }

  /**
   * The default name is the prefix plus a running count; for example, the third view built in a
   * run gets count 2.
   */
  public DataView(boolean descrOnly)
  {
    super(DV_NEW_NAME+" "+new Integer(cvDvCounter++).toString());
    // Every constructed view joins the shared list; clone() bypasses constructors, so copies are
    // not added here.
    cvDataViews.add(this);
    this.ivDescrOnly = descrOnly;
    // Description-only views stop here, leaving settings, bounds and state unset.
    if (ivDescrOnly) return;

    this.ivXAxis = 'H';

		// put into left bottom corner:
		Dimension ds = PMFrame.getFrame().getOpenPDPane().getSize();
		// Places the frame near the bottom-left corner; for a pane 600 high, y = 600 - 250 - 30 =
		// 320, giving a 320x250 frame at x = 1.
		this.ivFrameBounds = new FrameBounds(1,new Rectangle(1,
		                                                     ds.height-HEIGHT-30 /*approx title,border and menu*/,
		                                                     WIDTH,HEIGHT)
		);

		this.ivSampleSettings = new SampleSettings(DEFAULT_BUFSIZE, true);

    this.ivAnalysisPerfDesk = false;

    // setState notifies observers and so would flag a change, which is why ivChanged is cleared
    // after it.
    this.setState(ItemState.ST_STOPPED);
    this.ivChanged = false;
  }

  /**
   * This is the DataView constructor.
   */
  public DataView(PMAppl applSelected, Sampler samplerSelected, PMResource resourceSelected, PerfDesk perfDesk,
                  boolean isAnalysisPerfDesk)
  {
    // Builds the view, registers it with the desk and opens its frame before any dialog, because
    // the dialogs need the chart and frame.
    this(false);
    this.ivAnalysisPerfDesk = isAnalysisPerfDesk;

    addToPerfDesk(perfDesk);
    open();

		// On first open show the properties dialog and then the series dialog:
    int numDV = perfDesk.numberOfDataViews();
    Point p = ivChartFrame.getLocation();
		// Each further view on the desk is shifted 10 pixels right and 10 up per earlier view;
		// with 3 views the shift is +20, -20.
		p.x = p.x + (numDV-1)*10; p.y = p.y - (numDV-1)*10; /*move a little bit*/
    ivChartFrame.setLocation(p);

    DVPropsDlg pdlg = new DVPropsDlg (ivChart,false);
    if (null!=pdlg) {
    if (pdlg.pressedOk()) {
      // Update for change in size.
      if (ItemState.ST_OK==pdlg.getResult()) {
				// changeChart() picks the new chart class from the orientation the dialog stored
				// in the chart; the chart was built as HChart, so a vertical choice needs a
				// rebuild.
				if (Chart.VERTICAL_XAXIS==ivChart.getOrientation()) changeChart();
		  	// Call second dialog:
				this.ivSampleDlg=new SampleDlg(Chart.EITHER,ivChartFrame,ivChart,
							applSelected,
							resourceSelected, null,
							Chart.getMaxNumSeries(),
							ItemState.isState(ivState,ItemState.ST_STARTED),
							samplerSelected);
				this.ivSampleDlg.show();
		  } else {
		  	// iterate again:
		  	ChartFrameEvent  cfe = new ChartFrameEvent(ChartFrameEvent.SAMPLEDLG, ivChartFrame, null);
		  	// The event carries a null dialog; when delivered to update(), such a SAMPLEDLG event
		  	// disposes the frame if the view still has no sample specs.
		  	cfe.frameChanged();
		  }
    } else {
    	// even remove the frame:
      perfDesk.removeChartFrame(ivChartFrame);
      perfDesk.removeDataView(this);
      remove();
    }
    }
    setChanged();
  }

  public void setChanged() { this.ivChanged = true; }

  /**
   * Object.clone gives a shallow copy, so every per-instance part is replaced: the description
   * gets a suffix, the state is stopped, bounds are shifted by 20,20, settings and specs are
   * deep-copied, and a new chart is built. On out of memory the process exits with code 1.
   */
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }  catch ( CloneNotSupportedException e ) {
      e.printStackTrace();
    }
    catch (OutOfMemoryError oom) {
      PerfMon.dispPMErrMsg(PMNLS.OUT_OF_MEM,3);
      oom.printStackTrace(System.err);
      System.exit(1);
    }
    DataView clonedDV = (DataView)o;
    clonedDV.setDescription(getDescription()+COPY_SUFFIX);
    // The clone still refers to this view's perf desk, so setState informs that desk of the clone.
    clonedDV.setState(ItemState.ST_STOPPED);
    clonedDV.ivFrameBounds=(FrameBounds)this.ivFrameBounds.clone();
		clonedDV.ivFrameBounds.translate(20,20);

		clonedDV.ivSampleSettings = (SampleSettings)this.ivSampleSettings.clone();

    clonedDV.ivSampleSpecs = cloneSampleSpecs();
    // New actions are created so that they act on the clone instead of this view.
    clonedDV.makeActions();
    /* dialog not open for clone: */
    clonedDV.ivSampleDlg = null;
    /* frame and scroll bar are built for the clone when it is shown: */
    clonedDV.ivChartFrame = null;
    clonedDV.ivChartScroll = null;

    /* Create ivChart, Chart data,*/
		if ('H'==ivXAxis)
		clonedDV.ivChart = new HChart(clonedDV.ivSampleSpecs, clonedDV.ivSampleSettings);
		else
		clonedDV.ivChart = new VChart(clonedDV.ivSampleSpecs, clonedDV.ivSampleSettings);

    // The copied tree node is pointed at the clone so tree selection reaches the copy.
    clonedDV.ivNode = (PMObjectTreeNode)ivNode.clone();
		clonedDV.ivNode.setUserObject(clonedDV);

    return(clonedDV);
  }

  /**
   * Returns true if the data view is in the anslysis perf desk.
   */
  public boolean isInAnalysis() { return this.ivAnalysisPerfDesk; }

  /**
   * Clones the sample specs.
   */
  private Vector cloneSampleSpecs()
  {
    Vector sampleSpecs = null;
    int ssSize;
    int i;

    if (null!=ivSampleSpecs) {
    	ssSize = ivSampleSpecs.size();
    	sampleSpecs = new Vector(ssSize);
    	for (i = 0; i < ssSize; i++) {
      	try {
      		sampleSpecs.addElement(((SampleSpec)ivSampleSpecs.elementAt(i)).clone());
    		}
    		catch (CloneNotSupportedException e) {
      		System.err.println("DataView.cloneSampleSpecs: CloneNotSupported");
      		e.printStackTrace();
      		PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
    		}
  		}
    }
    return(sampleSpecs);
  }

  public boolean canHaveContained() { return true; }
  public boolean hasContained() { return 0!=numberOfSampleSpecs(); }
  /**
   * Creates the vector if needed, so callers never receive null.
   */
  public Vector getContained() { makeSampleSpecs(); return ivSampleSpecs; }

  /**
   * The order of the calls sets the order of the entries, with an empty slot before Help.
   */
  public void makeActions() {
    addAction(new ChangeAction(this));
    addAction(new StartAction(this));
    addAction(new StopAction(this));
    addAction(new RemoveAction(this));
    addNoAction();
    addAction(new HelpAction(this));
  }
  public String toString() { return getDescription(); }
  /**
   * Description-only views are drawn in black, full views in blue.
   */
  public Color getForegroundColor() { return ivDescrOnly?Color.black:Color.blue; }
  public ImageIcon getIcon() { return cvDataViewIcon; }

  private void makeSampleSpecs() {
    // make vectors only if needed
    if (null==ivSampleSpecs)
      ivSampleSpecs = new Vector(10);
  }

  public SampleSpec getSampleSpecAt(int idx) {
    // An index at or past the count gives null instead of an exception.
    if (numberOfSampleSpecs()>idx)
      return (SampleSpec) ivSampleSpecs.elementAt(idx);
    else
      return (SampleSpec) null;
  }

	/**
	 * Appends a string to the sample specs for the legend.
	 */
  public void appendSampleSpecs(String txt) {
    for (int i=0; i<numberOfSampleSpecs();i++)
      ((SampleSpec)ivSampleSpecs.elementAt(i)).setLegendAppendix(txt);
  }

  public int numberOfSampleSpecs() {
    return (null!=ivSampleSpecs)?ivSampleSpecs.size():0 ;
  }

  public void addSampleSpec(SampleSpec sampleSpec) {
  	// A spec without its own variable space inherits the view's; a spec that already has one keeps
  	// it.
  	if (null!=getVarSpace() && null==sampleSpec.getVarSpace())
  		sampleSpec.setVarSpace(getVarSpace());
    makeSampleSpecs();
    ivSampleSpecs.addElement(sampleSpec);
  }

  /**
   * For specs added from the frame: observers are told, and the state flag is set to stopped.
   */
  public void addNewSampleSpec(SampleSpec sampleSpec) {
    this.addSampleSpec(sampleSpec);
    notifyChanged();
    setState(ItemState.ST_STOPPED);
    this.setChanged();
  }

  public int getState() {
    return ivState;
  }

  public String getTitle() {
    return this.getDescription();
  }

	private VarSpace ivVarSpace;
	public VarSpace getVarSpace() { return ivVarSpace; }
	public final void setVarSpace(VarSpace varSpace) { ivVarSpace = varSpace; }


  //---------- set time values ---------------------------------------------------

  /**
   * Passes the time values to all sample specs.
   */
	public void setTimeMillis(long startTime, long stopTime, int mode)
	{
    // Forwards the same window and mode to each spec in list order.
    int numItems = numberOfSampleSpecs();
    SampleSpec sampleSpec;
    for (int i=0;i<numItems;i++) {
      sampleSpec = getSampleSpecAt(i);
      sampleSpec.setTimeMillis(startTime,stopTime,mode);
    }
  }


  //---------- show --------------------------------------------------------------

  /**
   * Opens the data view frame and creates all necessary objects.
   *
   * @return true if successful
   */
  public boolean open() {
    // open() always builds a new chart and frame, whereas show() builds them only when no frame
    // exists yet.
    init();
    show();
    return true;
  }

  /**
   * Shows the data view frame.
   *
   * @return true if successful
   */
  public boolean show() {
    if(null==ivChartFrame) init();
    ivChartFrame.showup();
    return true;
  }

  public void showup() {
    // Needs an existing frame; unlike show() it does not build one.
    ivChartFrame.showup();
  }

  /**
   * Removes the data view with its frame and its sample specs.
   */
  public boolean remove() {
    // Order: the name leaves the dialog's name list, sampling stops, the frame closes, specs are
    // cleared, the desk forgets the view, the dialog is disposed and the state becomes REMOVED.
    String title = this.getDescription();

    if (DVPropsDlg.cvDataViewNames.contains(title)) DVPropsDlg.cvDataViewNames.remove(title);

    stop();
    if (null!=ivChartFrame) ivChartFrame.close();

    // then remove contained sample specs:
    removeSampleSpecs();

    if (null!=ivPerfDesk) {
      ivPerfDesk.removeChartFrame(ivChartFrame);
      ivPerfDesk.removeDataView(this);
    }

    if (null!=ivSampleDlg) {
      ivSampleDlg.dispose();
    }

    // With REMOVED set, setState still informs the desk but skips notifyChanged.
    this.setState(ItemState.ST_REMOVED); /*trigger notifyChanged()*/
    PMFrame.repaintManager();
    return(true);
  }


  //---------- get system clipboard ----------------------------------------------------/

  private static Clipboard cvClipboard =
    Toolkit.getDefaultToolkit().getSystemClipboard();

  public PerfDesk getPerfDesk() {
    return ivPerfDesk;
  }

  private void copy() {
    // Writes "deskId/description", e.g. "3/CPU view"; requires a perf desk.
    String sCopyData = new StringBuffer().append(ivPerfDesk.getId()).append('/').append(this.toString()).toString();
    StringSelection sSelection = new StringSelection(sCopyData);
    cvClipboard.setContents(sSelection, sSelection);
  }


  //---------- start -------------------------------------------------------------

  /**
   * Prepares start. Open access to samplers.
   */
  public boolean prepareStart() {
    int numItems = numberOfSampleSpecs();
    SampleSpec sampleSpec;
    Sampler sampler;
    for (int i=0;i<numItems;i++) {
      sampleSpec = getSampleSpecAt(i);
      sampleSpec.clearSuspended();
      sampler = sampleSpec.getSampler();
      if (null!=sampler) { /*can have sample specs with null samplers*/
				if (!sampler.isOpen())
				  if (Sampler.OPEN_CANCELLED==sampler.open()) return false;
			}
		}
    return true;
  }

  /**
   * Collects the samplers of all sample specs without opening them.
   */
  public ArrayList getSamplerSet() {
  	// Holds one entry per spec that has a sampler; entries are not de-duplicated when specs share
  	// one.
  	ArrayList sampSet  =new ArrayList(10);
    int numItems = numberOfSampleSpecs();
    SampleSpec sampleSpec;
    Sampler sampler;
    for (int i=0;i<numItems;i++) {
      sampleSpec = getSampleSpecAt(i);
			sampleSpec.clearSuspended();
      sampler = sampleSpec.getSamplerWithoutOpening();
      if (null!=sampler) sampSet.add(sampler);
		}
		return sampSet;
  }

  /**
   * @param extended if true set also ddsnotstarted = false, manullyclosed = false
   */
  public void clearSamplerSet(boolean extended) {
    int numItems = numberOfSampleSpecs();
    SampleSpec sampleSpec;
    Sampler sampler;
    for (int i=0;i<numItems;i++) {
      sampleSpec = getSampleSpecAt(i);
			sampleSpec.clearSuspended();
			if (extended) {
				// The cast requires every sampler found here to be a PMDomain; any other type
				// throws ClassCastException.
				sampler = sampleSpec.getSamplerWithoutOpening();
				if (null!=sampler) {
					((PMDomain)sampler).resetDDSnotStarted();
			    ((PMDomain)sampler).resetManuallyClosed();
				}
			}
		}
  }

  public boolean requestStart() {
    // Unresolved variables skip the start, show a message and leave the view stopped; only a
    // failed sampler open gives false.
    if (resolveVariables(true)) {
      if (!prepareStart()) return false;
      start();
    } else {
      PerfMon.dispPMErrMsg(DV_UNRESVAR, 3);
      setState(ItemState.ST_STOPPED);
    }
    return true;
  }

  public boolean  isStarted() {
  	return ItemState.isState(ivState, ItemState.ST_STARTED);
	}

  /**
   * Opens the frame first if needed; returns false when no scroll control exists. The state flag
   * is not set here but by the STARTED event.
   */
  public boolean start() {
    boolean result=true;
    if (null == ivChartFrame) open();
    if (null != ivChartScroll) {
      ivChartScroll.start();
    } else result=false;
    return result;
	}

  //---------- stop -------------------------------------------------------------

  public boolean stop() {
    // Returns false for a view that was never opened.
    if (null != ivChartScroll) {
      ivChartScroll.stop();
    } else return false;
    return true;
  }


  public void changeTitle() {
    // The frame's title becomes the view's description.
    ivDescription = ivChartFrame.getTitle();
    notifyChanged();
}

  public void setPerfDesk(PerfDesk perfDesk) {
    ivPerfDesk = perfDesk;
  }

  public void addToPerfDesk(PerfDesk perfDesk) {
    this.setPerfDesk(perfDesk);
    if (null!=ivPerfDesk) {
      // The desk's variable space replaces any the view had.
      this.ivVarSpace = ivPerfDesk.getVarSpace();
      ivPerfDesk.addNewDataView(this);
    }
  }

  public void disconnectFromPerfDesk() {
    // Requires a perf desk.
    ivPerfDesk.removeDataView(this);
  }

  public void suspendLikeSampleSpecs(SampleSpec cancelled) {
    int numItems = numberOfSampleSpecs();
    for (int i=0; i<numItems; i++)
      getSampleSpecAt(i).suspendLike(cancelled);
  }

  /**
   * Sets the state of the DV.
   * <p>
   * @param sState Bit mask for the new state.
   */
  private final void setState(int sState) {
    // ItemState.setState merges the new flag into the mask; only full views notify the desk, and
    // observers are skipped once the view is removed.
    ivState = ItemState.setState(ivState, sState);
    if ((null!=ivPerfDesk) && (!ivDescrOnly))
      ivPerfDesk.notifyDataViewChanged(this);
    if (!ItemState.isState(ivState, ItemState.ST_REMOVED))
      this.notifyChanged();
  }

  private void checkSampling() {
    // if all series are stopped the dv stops, too:
    int numItems = numberOfSampleSpecs(); int numStopped=0;
    SampleSpec sampleSpec;
    for (int i=0;i<numItems;i++) {
      sampleSpec = getSampleSpecAt(i);
      if (!sampleSpec.isStarted()) numStopped++;
    }
    if (numItems==numStopped) {
      stop();
      setState(ItemState.ST_STOPPED);
    }
  }

  protected void removeSampleSpec(SampleSpec sampleSpec) {
    // Requires the spec vector to exist.
    ivSampleSpecs.removeElement(sampleSpec);
    this.notifyRemoved(sampleSpec);
    this.setChanged();
  }

  /**
   * Removes all SampleSpecs from the data view.
   */
  public void removeSampleSpecs() {
    if(null!=ivSampleSpecs) {
      ivSampleSpecs.removeAllElements();
      notifyRemovedAll();
      this.setChanged();
    }
	}

  public boolean read(String fileName) {
    DVSection section = new DVSection();
    section.read(this, fileName);
    // Reports success whatever the section read did.
    return true;
  }

  //- - PMSectionOwner- - - - - - - - - - - - - - - -
  public boolean addAVAItem(String attribute,String value) {
    System.err.println(this+".addAVAItem() ***error*** "+attribute+"="+
      value);
    return false;
  }

  public boolean setAVA(String attribute,String value) {
    // The do/while(false) lets each branch break out after handling one attribute. Flags are true
    // only when the first character is 'Y'; an empty value throws StringIndexOutOfBoundsException.
    boolean processed = false;
    do { //not a loop

      if (attribute.equals("DESC")) { //String
        setDescription(value); processed=true;
        break;
      }

      if (ivDescrOnly) {processed=true; break;}

      if (attribute.equals("COMM_INTERVAL")) { //Int
				try {
					ivSampleSettings.setIntervalSec(Integer.parseInt(value));
          processed=true;
        }
        catch (NumberFormatException e){
          // An unparsable interval leaves processed false.
          PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER,3);
          e.printStackTrace(System.err);
        }
        break;
      }

      if (attribute.equals("USE_COMM")) { //Single
				ivSampleSettings.setUseCommon(('Y'==value.charAt(0)));
        processed=true; break;
      }

      if (attribute.equals("AUTOSCALE")) { //Single
				ivSampleSettings.setAutoScale(('Y'==value.charAt(0)));
        processed=true; break;
      }

      if (attribute.equals("XAXIS")) { //Single
        ivXAxis = value.charAt(0);
        processed=true; break;
      }

      if (attribute.equals("CONT_ONFULL")) { //Single
				ivSampleSettings.setSlideValues(('Y'==value.charAt(0)));
        processed=true; break;
      }

      if (attribute.equals("BUFSIZE")) { //Int
				try {
					ivSampleSettings.setBufferSize(Integer.parseInt(value));
        }
        catch (NumberFormatException e){
          PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER,3);
          e.printStackTrace(System.err);
        }
        // Unlike COMM_INTERVAL, an unparsable buffer size still counts as processed.
        processed=true;
        break;
      }
      System.err.println(this+".setAVA() ***warning*** not processed="+attribute);
    } while(false);
    return processed;
  } //setAVA

  public String getAVA(String attribute) {
    // Null tells the writer to skip the attribute: COMM_INTERVAL and USE_COMM give null while the
    // settings are not set, and an unknown attribute gives null after a warning.
    String value=null;
    do { //not a loop

      if (attribute.equals("DESC")) { //String
        value = PMSection.addQuotes(getDescription());
        break;
			}

      if (attribute.equals("COMM_INTERVAL")) { //Int
						_test_ivSampleSettings();
						if (!ivSampleSettings.isSet()) return null;
						value = Integer.toString(ivSampleSettings.getIntervalSec());
        break;
			}

      if (attribute.equals("USE_COMM")) { /*Single*/
						_test_ivSampleSettings();
						if (!ivSampleSettings.isSet()) return null;
						value = ivSampleSettings.useCommon()?"Y":"N";
        break;
			}

      if (attribute.equals("AUTOSCALE")) { //Single
						_test_ivSampleSettings();
						value = ivSampleSettings.autoScale()?"Y":"N";
        break;
			}

      if (attribute.equals("XAXIS")) { //Single
        value = ""+ivXAxis;
        break;
			}

      if (attribute.equals("CONT_ONFULL")) { //Single
						_test_ivSampleSettings();
						value = ivSampleSettings.slideValues()?"Y":"N";
        break;
			}


      if (attribute.equals("BUFSIZE")) { //Int
						_test_ivSampleSettings();
						value = Integer.toString(ivSampleSettings.getBufferSize());

        break;
			}

      System.err.println(this+".getAVA() ***warning*** not processed="+attribute);
    } while(false);
    return value;
  } //getAVA
  //- - end PMSectionOwner- - - - - - - - - - - - - -

  private void _test_ivSampleSettings() {
    // Ends the process with exit code 4; reached, for example, when a description-only view is
    // asked for a setting.
    if (null==ivSampleSettings) {
				PerfMon.dispPMErrMsg("ivSampleSettings==null in DataView", 3);
      System.exit(4);
		}
	}

  // - - SectionOwner - - - - - - - - - - - - - - - -
  public PMSectionOwner createSubSectionOwner(String subSectionId) {
    // Each [SERIES] section creates and appends a new spec, and [FRAME] hands back the existing
    // bounds. The changed flag is cleared because loading is not a user change; an unknown id
    // gives null.
    PMSectionOwner result = null;

    if (subSectionId.equals("[SERIES]")) {
      SampleSpec sampleSpec = new SampleSpec(this.getVarSpace(),ivDescrOnly);
      this.addSampleSpec(sampleSpec);
      ivChanged = false;
      result = sampleSpec;
    }
    else if (subSectionId.equals("[FRAME]")) {
      ivChanged = false;
      result = (PMSectionOwner) this.ivFrameBounds;
    }

    return result;
  } //createSubSectionOwner

  public int numberOfSubSectionOwners(String subSectionId) {
    // Series are counted even for description-only views, but no [FRAME] sub-section is reported
    // for them.
    if (subSectionId.equals("[SERIES]")) {
      return numberOfSampleSpecs();
    }
    if (ivDescrOnly) return 0;
    if (subSectionId.equals("[FRAME]")) {
      return 1;
    }
    System.err.println("**error"+this+".numberOfSubSectioOwners()"+
      " none for "+subSectionId);
    return 0;
  }

  public PMSectionOwner getSubSectionOwnerAt(int idx,String subSectionId) {
    if (subSectionId.equals("[SERIES]")) {
      return getSampleSpecAt(idx);
    }
    if (subSectionId.equals("[FRAME]")) {
      if (0==idx) {
        // frame may already have been changed
        if (null!=ivChartFrame) {
          // The live frame may have moved, so its bounds are copied in before saving.
          this.ivFrameBounds.setBounds(ivChartFrame.getBounds());
        }
        return (PMSectionOwner) this.ivFrameBounds;
      }
    }
    System.err.println("**error "+this+".getSubSectionOwnerAt("+idx+")"+
      " none for "+subSectionId);
    return null; //error
  }
  //- - end SectionOwner - - - - - - - - - - - - - -


  /**
   * implements PMVarOwner
   *
   */
  public boolean substituteVars(VarSpace varSpace, boolean withDesc) {
  	// The description is substituted and the title updated. Specs are substituted only when
  	// withDesc is set, and all of them are tried even after a failure; the result is true only if
  	// each succeeds. With 4 specs and 3 successes it returns false.
  	this.ivVarSpace = varSpace;
  	boolean ok = true;
    if (VarSpace.hasVariables(getDescription(),VarSpace.getSC())) {
      this.setDescription(ivVarSpace.substituteVariables(getDescription(), VarSpace.getSC()));
      notifyChanged();
      if (null!=ivChartFrame) ivChartFrame.setTitle(getDescription());
    }

    if (withDesc) {
      int countDone = 0;
      int numSp = numberOfSampleSpecs();
      for (int i=0; i<numSp;i++) {
        ok = getSampleSpecAt(i).substituteVars(varSpace,withDesc);
        countDone += ok?1:0;
      }
      ok = numSp==countDone;
  	}

  	return ok;
  }


  /**
   * Once true it stays true until resetChanges().
   */
  private boolean ivChanged;

  /**
   * Implements PMChangeable.
   */
  public boolean changed() {
  	// Settings count only while a frame exists.
  	this.ivChanged =  this.ivChanged || changedSampleSpecs();
		if ((null!=ivChartFrame) && (null!=ivSampleSettings))
			this.ivChanged = this.ivChanged || ivSampleSettings.changed();
		return this.ivChanged;
	}

  private boolean changedSampleSpecs() {
    int numS = this.numberOfSampleSpecs();
    for (int i=0; i<numS; i++)
    	this.ivChanged = this.ivChanged || getSampleSpecAt(i).changed();

    return this.ivChanged;

  }


  /**
   * Implements PMChangeable.
   */
  public void resetChanges() {
  	// Settings are reset only while a frame exists, mirroring changed().
  	resetSampleSpecChanges();
  	if (null!=ivChartFrame) {
  		ivChartFrame.resetChanges();
			ivSampleSettings.resetChanges();
		}
  	this.ivChanged = false;
	}

  private void resetSampleSpecChanges() {
    int numS = this.numberOfSampleSpecs();
    for (int i=0; i<numS; i++)
    	getSampleSpecAt(i).resetChanges();
  }


  /**
   * implements Observer.
   *
   */
  public void update(Observable o, Object arg) {
    boolean enable = false;
    SampleSpec sampleSpec;
    // The argument must be a FrameEvent; anything else throws ClassCastException.
    FrameEvent frameEvent = (FrameEvent)arg;

    switch (frameEvent.getEventType()) {
      case FrameEvent.CLOSED:
        this.remove();
        break;

      case FrameEvent.CHANGETITLE:
        this.changeTitle();
        break;

      case FrameEvent.NEWOBJECT:
        sampleSpec = (SampleSpec)frameEvent.getObject();
        this.addNewSampleSpec(sampleSpec);
        sampleSpec = null;
        break;

      case FrameEvent.RMVOBJECT:
        sampleSpec = (SampleSpec)frameEvent.getObject();
        this.removeSampleSpec(sampleSpec);
        sampleSpec = null;
        break;

      case ChartFrameEvent.STARTED:
        setState(ItemState.ST_STARTED);
        break;

      case ChartFrameEvent.REQSTART:
        // Marked starting before requestStart(), which may leave it stopped if variables stay
        // unresolved.
        setState(ItemState.ST_STARTING);
        this.requestStart();
        break;

      case ChartFrameEvent.STOPPED:
        setState(ItemState.ST_STOPPED);
        break;

      case ChartFrameEvent.CHECKSTOPPED:
        checkSampling();
        break;

      case ChartFrameEvent.SAMPLEDLG:
				// A non-null dialog is stored and the controls are enabled. A null dialog disposes
				// the frame when there are no specs, and otherwise enables the controls. Both
				// paths need the spec vector, which init() creates.
				enable = (null!=(ivSampleDlg = (SampleDlg)frameEvent.getObject()));
				if (!enable)
					if (0==ivSampleSpecs.size()) {
						if (null!=ivChartFrame) ivChartFrame.dispose();
						break;
					}
				enable = true;
				ivChartScroll.enableControls(enable);
				ivChart.enableControls(enable);
				break;

      case ChartFrameEvent.COPY:
        copy();
        break;

      case ChartFrameEvent.CHARTCHANGED:
        changeChart();
        break;

      case ChartFrameEvent.CANCELLED:
        sampleSpec = (SampleSpec)frameEvent.getObject();
        // Forwarded to the desk so that it handles every view there, not only this one.
        ivPerfDesk.suspendLikeSampleSpecs(sampleSpec);
        break;

      case ChartFrameEvent.SAMPLEPROPSDLG:
				enable = true;
				ivChartScroll.enableControls(enable);
				ivChart.enableControls(enable);
				break;

      default:
        break;
    }
  } //update


  /**
   * Requires a perf desk, because the new frame is registered with it at the end.
   */
  public void init() {
    makeSampleSpecs();
    if ('H'==ivXAxis)
    	this.ivChart = new HChart(ivSampleSpecs, ivSampleSettings);
    else
    	this.ivChart = new VChart(ivSampleSpecs, ivSampleSettings);

    this.ivChartFrame = new ChartFrame(this.getDescription(), this, ivChart, this);
    ivChartFrame.getContentPane().setLayout(new BorderLayout());
    ivChartFrame.getContentPane().setBackground(Color.white);

    assembleDV(ivChart);
    ivChart.init(this.ivChartFrame);

    if (null!=ivFrameBounds) {
      // Saved bounds override the frame's default placement.
      this.ivChartFrame.setBounds(ivFrameBounds);
    }

    this.ivPerfDesk.addChartFrame(ivChartFrame);
  }

  private void assembleDV(Chart aChart) {
    ivChartScroll = null;

    ivChartScroll = new ChartScroll(aChart);
    ivChartFrame.getContentPane().add(aChart  , "Center");
    // The scroll control sits West for a vertical x-axis and South otherwise.
    ivChartFrame.getContentPane().add(ivChartScroll, (Chart.VERTICAL_XAXIS==aChart.getOrientation())?"West":"South");
  }

  /**
   * Switches between horizontal and vertical chart.
   */
  private void changeChart() {
  	Chart newChart = null;
  	// A running view hands its sampling from the old chart to the new one, so that the new chart
  	// is the one told of new values.
  	boolean started = isStarted();
  	if (started) stop();
  	// ivXAxis is updated to match the chart's orientation so that the choice is saved.
  	if (Chart.HORIZONTAL_XAXIS==ivChart.getOrientation()) {
	  	newChart = new HChart(ivChart);
	  	ivXAxis = 'H';
  	}
  	else {
  		newChart = new VChart(ivChart);
	  	ivXAxis = 'V';
  	}
	  // The frame is hidden while the chart and scroll control are swapped and shown again
	  // afterwards.
	  ivChartFrame.setVisible(false);
  	ivChartFrame.getContentPane().remove(ivChart);
  	ivChartFrame.getContentPane().remove(ivChartScroll);
    ivChart = newChart;
    assembleDV(ivChart);
    ivChartFrame.setIcon();
    ivChartFrame.setVisible(true);
    if (started) start();
  }


  static class StartAction extends PMAction {
    private final DataView dataView;
    public StartAction(DataView dataView) {
      super(PMNLS.START);
      this.dataView = dataView;
    }
    public void actionPerformed(ActionEvent ae) {
      (new DataView.StopAction(dataView)).actionPerformed(ae);
      if (ItemState.isState(dataView.ivState,ItemState.ST_STOPPED)) {
        dataView.setState(ItemState.ST_STARTING);
        // requestStart() gives false only when a sampler open was cancelled, so the flag is reset
        // to stopped.
        if (dataView.requestStart() == false)
          dataView.setState(ItemState.ST_STOPPED);
        PMFrame.repaintManager();
      }
    }
    public boolean isEnabled() {
      // Enabled only for stopped full views that hold at least one spec.
      return ItemState.isState(dataView.ivState,ItemState.ST_STOPPED)? (!dataView.ivDescrOnly&&dataView.hasContained()):false;
    }
  }

  static class StopAction extends PMAction {
    private final DataView dataView;
    public StopAction(DataView dataView) { super(PMNLS.STOP); this.dataView = dataView; }
    /**
     * Acts only on started views: marks them stopping and stops the scroll control; the STOPPED
     * event completes the state change.
     */
    public void actionPerformed(ActionEvent ae) { if (ItemState.isState(dataView.ivState,ItemState.ST_STARTED)) {dataView.setState(ItemState.ST_STOPPING); dataView.stop();PMFrame.repaintManager();} }
    public boolean isEnabled() { return ItemState.isState(dataView.ivState,ItemState.ST_STARTED)? (!dataView.ivDescrOnly&&dataView.hasContained()):false; }
  }

  static class ChangeAction extends PMAction {
    private final DataView dataView;
    public ChangeAction(DataView dataView) { super(PMNLS.CHANGEDESC); this.dataView = dataView; }
    /**
     * Opens the chart's series dialog, then marks the open pane changed and fully dirty so it is
     * redrawn.
     */
    public void actionPerformed(ActionEvent ae) { dataView.ivChart.ChangeSeriesDlg();PMFrame.getFrame();OpenPDPane openPDPane=PMFrame.getOpenPDPane();openPDPane.notifyStateChanged();RepaintManager.currentManager(openPDPane).markCompletelyDirty(openPDPane); }
    public boolean isEnabled() { return !dataView.ivDescrOnly; }
  }

  static class CopyAction extends PMAction {
    private final DataView dataView;
    public CopyAction(DataView dataView) { super(PMNLS.COPY); this.dataView = dataView; }
    /**
     * Produces the same "deskId/description" text as copy(); without a desk the selection holds
     * null.
     */
    public void actionPerformed(ActionEvent ae) {PerfDesk.clearClipboardInvalid();
      String sCopyData = null;
      if (null!=dataView.ivPerfDesk) sCopyData = new StringBuffer().append(dataView.ivPerfDesk.getId()).append('/').append(dataView.toString()).toString();
      StringSelection sSelection = new StringSelection(sCopyData);
      if (null!=sSelection) cvClipboard.setContents(sSelection, sSelection);
      PMFrame.repaintManager();
    }
    public boolean isEnabled() { return !dataView.ivDescrOnly && !ItemState.isState(dataView.ivState,ItemState.ST_STARTED); }
  }

  static class RemoveAction extends PMAction {
    private final DataView dataView;
    public RemoveAction(DataView dataView) { super("Delete"); this.dataView = dataView; }
    public void actionPerformed(ActionEvent ae) {dataView.remove();PMFrame.repaintManager(); }
    public boolean isEnabled() { return !dataView.ivDescrOnly; }
  }

  static class HelpAction extends PMAction {
    private final DataView dataView;
    public HelpAction(DataView dataView) { super(PMNLS.HELP); this.dataView = dataView; }
    public void actionPerformed(ActionEvent ae) { PerfMon.showHelp("rmf.htm","dataview"); PMFrame.repaintManager(); }
    public boolean isEnabled() { return true; }
  }

  /**
   * Shared by all views and used only for default names.
   */
  private static int cvDvCounter =0;

	/**
   * Substitutes the variables and checks whether all of them could be resolved.
   *
   * @return false if unresolved variables remain
   */
  private boolean resolveVariables(boolean withStart) {
  	VarSpace vs = this.getVarSpace();
  	// A view without a variable space counts as resolved. Only a null result from getUnresolved
  	// counts as resolved; any array, even an empty one, gives false.
  	if (null==vs) return true;

  	vs.resetUnresolved();
    this.substituteVars(vs, true);
  	Variable[] vars = vs.getUnresolved();
  	if (null==vars) return true;
		return false;
	}

  public Chart getChart() {
    return ivChart;
  }

  public ChartFrame getChartFrame() {
    return ivChartFrame;
  }

} //DataView
