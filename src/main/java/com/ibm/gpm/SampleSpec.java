package com.ibm.gpm;

import com.ibm.gpm.linux.LinResTypes;

import java.awt.Color;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 *  A <code>SampleSpec</code> keeps the specification
 *  for sampling. It extends {@link PMObject}, because it can
 *  also be used in the Data Selection GUI tree ({@link PerfViewContext}).
 */
public class      SampleSpec
extends           PMObject
implements        PMSectionOwner,
                  PMVarOwner,
                  Cloneable,
                  PMChangeable
{  
  private static final String COPYRIGHT =
    "(c) Copyright Example Corp 2000-2001.";
  /**  variable used to save sampling duration             */
  public static final int    CONTIGUOUSLY   =  0;
  /**  variable used to save sampling duration             */
  public static final int    SNAPSHOT       =  1;
  /**  variable used to save sampling duration             */
  public static final int    RANGE          =  2;
  /** state no interval retries allowed */
  public  final static int MAX_RETRY = 20;
  /** separator between resource and metric in the legend */
  public  final static char RESMETRICSEP       = '-';

  /**
   * Start time, and during sampling the start of the current interval. 0 means not set.
   */
  private  long ivTime;

  /**
   * Stop time for RANGE mode. 0 means none.
   */
  private  long ivStopTime;

  /**
   * End of the current interval. The next timed sample is due once the current time reaches it.
   */
  private  long ivExpired;

  /**
   * Bit flags read and written through ItemState.
   */
  private  int  ivState;

  private  int  ivMode;

  private  int  ivIntervalMsec;

  private  int  ivCommIntvMsec;

  /**
   * Samples taken since the last start().
   */
  private  int  ivSampleCount;

  /**
   * Failed attempts to get a nonzero interval from the sampler.
   */
  private  int  ivIntervalRetry;

  private  PMAppl   ivAppl;

  private  PMResource ivResource;

  private  Metric   ivMetric;

  private  MetricVars ivMetricVars;

  private  String ivApplId;

  private  String ivSamplerId;

  private  String ivLegend;

  private  String ivLegendAppendix;

  private  Object ivErrorObject;

  private  Object ivSampleObject;

  private  VN     ivValueNotifier;

  private  boolean ivDescrOnly;

  private  Color ivColor;
  /** for contained sections, the SSp Section */
  private  SSpSection ivSection;                                   
  /** for contained sections, the VarSpace */
  private  VarSpace ivVarSpace;                                             
  /** for non var substitutable errors, changed */
  private  boolean ivChanged;                                             

  // Image icon "series.gif" for samplespecs.
  protected static ImageIcon cvSampleSpecIcon;

  // cached class objects for the instance checks
  static Class pmSectionOwnerClass;
  /**
   * Filled on first use by getSubSectionOwnerAt() and substituteVars(). isInstance(null) is false,
   * so null metric vars take the warning branch.
   */
  static Class pmVarOwnerClass;

  // Static initializer block for "series.gif"
  static
  { 
    // On an exception only a message is printed, and the icon stays null.
    try
    { cvSampleSpecIcon = new ImageIcon("series.gif");
    }
    catch(Exception e)
    { System.err.println("SampleSpec static " +
      "Couldn't load image: " + e);
    }
  }

/** clone with own var space, metric and metric vars
 *  @return Object the clone
 */
public Object clone() throws CloneNotSupportedException
{ Object o = null;
    // super.clone() is shallow. The following lines replace the members that must not be shared.
    try { o = super.clone();
    } catch ( CloneNotSupportedException e) 
    { e.printStackTrace(); throw e;
    }
  // now for the items that are specific to each clone
  if (null != this.ivVarSpace)
    ((SampleSpec)o).ivVarSpace = (VarSpace)this.ivVarSpace.clone();  
  ((SampleSpec)o).ivErrorObject = null;
  ((SampleSpec)o).ivSampleObject = null;
  // Metric and metric vars are copied only when present. A null stays null in the clone.
  if (null != this.ivMetricVars)                
    ((SampleSpec)o).ivMetricVars = (MetricVars)this.ivMetricVars.clone();
  if (null != this.ivMetric)                
    ((SampleSpec)o).ivMetric     = (Metric)this.ivMetric.clone();
  ((SampleSpec)o).ivValueNotifier = new VN((SampleSpec)o);                                  
  // The clone has its own notifier, so observers of the original get no events from the clone.
  // ivColor and the other scalar fields stay shared copies from super.clone().
  return o;
}


  /**
   *  Constructor.
   */
  public SampleSpec(boolean descrOnly)
  { super("sp");
    // Description-only specs are drawn black, report no subsection owners, and accept unknown AVA
    // keys.
    ivDescrOnly = descrOnly;
    ivLegendAppendix = "";
    ivValueNotifier = new VN(this);
    ivMode = CONTIGUOUSLY;
    // 16 is the stopped state. stop() sets the same value, which also clears the suspended and
    // other flags.
    ivState = ItemState.ST_STOPPED; // stopped
    // Clones keep this color, since clone() runs no constructor.
    ivColor = ObjectColors.getNextColor(); // used in descriptions
  }


  /**
   * Constructor for PMVarSpace.
   */
  public SampleSpec(VarSpace varSpace, boolean descrOnly)
  { this(descrOnly);
    ivLegendAppendix = "";
    ivVarSpace = varSpace;
  }


  /**
   *  Constructor. Note, that 'this' should never be virtually used
   *  in here, since the object is only partially initialized.
   *
   * @param         applId  appliction id
   * @param         samplerId  sampler id
   * @param         resource  resource
   * @param         metric  metric
   * @param         metricVars table columns etc.
   * @param         intervalSec  intervalSec seconds
   * @param        startTime  start time
   * @param        stopTime  stop, end time
   *
   */
  public SampleSpec( String applId, String samplerId
                   , PMResource resource, Metric metric, MetricVars metricVars,
                    int intervalSec, long startTime,  long stopTime )
  { this(false);
    ivTime = startTime;
    ivLegendAppendix = "";

    // check graph extents
    ivStopTime = stopTime;

    // Start 0 and stop 0 keep the CONTIGUOUSLY mode set by this(false).
    if (0L != ivTime)
    { ivMode = SNAPSHOT;
    }

    // A nonzero stop time overrides SNAPSHOT and gives RANGE, even when the start time is 0.
    if (0L != ivStopTime)
    { ivMode = RANGE;
    }

    ivIntervalMsec = intervalSec * 1000;
    ivApplId = applId;
    ivAppl = PMApplSet.applicationFromId(ivApplId);
    ivSamplerId = samplerId;

    ivResource = resource;
    ivMetric = metric;
    ivMetricVars = metricVars;
    // Called after the resource and metric are set, because the legend is built from them.
    updateDescription();
  }


/** set the mode
 * @param mode <code> int </code>, one of the constants <code> CONTIGUOUSLY </code>,
 * <code> SNAPSHOT </code> or <code> RANGE </code>
 * @return void
*/
public void setMode(int mode) 
{ ivMode = mode;
}


  /**
   *  Sets string - used for interfacing to collectors.
   *  @param appendix  string to append
   */
  public void setLegendAppendix( String appendix )
  { ivLegendAppendix = appendix;
  }

  /**
   *  Adds sample spec to sampling scheduler.
   *  @return boolean start succeeded
   */
  public boolean addToScheduler()
  { SampleScheduler scheduler =
      SampleScheduler.getSampleScheduler();

    if (null != scheduler)
    { scheduler.addSampleSpec( this );
    }
    else
    { System.err.println( this + ".addToScheduler()" +
                              " ***error*** no scheduler!!!" );
      return false;
    }

    return true;
  }

  /**
   *  Removes sample spec from scheduler and stops possible
   *  sampling for it.
   *  @return boolean  remove succeeded
   */
  public boolean removeFromScheduler()
  { SampleScheduler scheduler =
      SampleScheduler.getSampleScheduler();

    if (null != scheduler)
    { scheduler.removeSampleSpec( this );
    }
    else
    { System.err.println( this + ".removeFromScheduler()" +
                              " ***error*** no scheduler!!!" );
      return false;
    }

    return true;
  }

  /**
   *  The metric may be a list of metrics, resource don't care!!!
   *  @return boolean  metric is a resource list
   */
  public boolean isList()
  { return (null!=ivMetric) ? ivMetric.isList():false;
  }

  /**
   *  Make valid only if sampling metric
   *  list for column headings
   * combines Legend and variables
   *  @return String  legend
   */
  public String getLegend()
  { return ivLegend  + (ivMetricVars!=null?ivMetricVars.getDescriptionExt():"");
  }

  /**
   *  Set a legend.
   *  @param legend  the legend
   */
  public void setLegend( String legend )
  { ivLegend = legend;
  }

  /**                             
   * For record keeping                             
   * @return metric fullname without variables. This is actually line Description
   */ 
  public String getMetricDescription()  
  { String desc;
    // The legend is "resource - metric ...", and the text after the first '-' is taken with its
    // leading blank. Example: "host1 - CPU" gives " CPU" plus the metric vars extension.
    int dashpos = ivLegend.indexOf(RESMETRICSEP);
    if ( -1 != dashpos )
    { desc = ivLegend.substring( dashpos + 1 )
               + (ivMetricVars!=null?ivMetricVars.getDescriptionExt():"");
    }
    else
    {
      System.err.println( this + ".getMetricDescription()" +
             " ***error*** no - found!!!" );
      // This fallback returns the metric description without the metric vars extension.
      desc = this.ivMetric.description();
    }
    return desc;
  }

  /**
   *  Sets interval in seconds.
   *  @param intervalSec  intervalSec seconds
   *  @return int  the interval in milliseconds
   */
  public final int setIntervalSec( int intervalSec )
  { // build the milli sec interval sampler spec
    // Seconds times 1000 is int arithmetic, so values above 2147483 seconds overflow.
    return ivIntervalMsec=1000*intervalSec;
  }

  /**
   *  For interfacing to Linux 
   *  @return # secs
   */
  public final int intervalSec()
  { return ivIntervalMsec / 1000;
  }

  /**
   *  For interfacing to Linux 
   *  @return # millisecs
   */
  public final int intervalMsec()
  { return ivIntervalMsec;
  }

  /**
   *  For interfacing to Linux 
   *  @param commIntvSec #secs
   */
  public final void setCommIntervalSec( int commIntvSec )
  { // build the milli sec interval CNE spec                            
    ivCommIntvMsec = 1000 * commIntvSec;
  }

  /**
   *  For interfacing to Linux
   *  @return #secs
   */ 
  public final int commIntvSec()
  { return ivCommIntvMsec / 1000;
  }

  /**
   *  For interfacing to collectors
   *  @return #millisecs
   */ 
  public final int commIntvMsec()
  { return ivCommIntvMsec;
  }

  /** use this one when sampling, intervalMsec() is the sampling interval only.

      @return the communication interval (if set) otherwise the sampling interval
  */
  public final int getSelectedIntervalMsec()
  {
    // A nonzero communication interval wins. Example: sampling 10 s with communication 60 s gives
    // 60000.
    return (0 != ivCommIntvMsec)
          ? ivCommIntvMsec 
          : ivIntervalMsec;
  }

  /**
   *  For interfacing to collectors.
   *  @return Resource PMresource
   */
  public final PMResource getResource()
  { return ivResource;
  }

  /** set Resource
   *  @param resource PMResource
   */
  public final void setResource( PMResource resource )
  { ivResource = resource;
    updateDescription();
  }

  /**
   *  For interfacing to collectors.
   *  @return Metric Metric
   */
  public final Metric getMetric()
  { // the metric may be a metric list
    return ivMetric;
  }

  /**
   *  For columns and descriptions.
   *  @param metric  Metric
   */
  public final void setMetric( Metric metric )
  { ivMetric = metric;
  }

  /**
   *  For interfacing to collectors.
   *  @return metricVars MetricVars  the columns
   */
  public final MetricVars getMetricVars()
  { return ivMetricVars;
  }

  /**
   *  For columns, settings, etc.
   *  @param metricVars  MetricVars  the columns etc.
   */
  public final void setMetricVars( MetricVars metricVars )
  { ivMetricVars = metricVars;
  }

  /**
   *  For interfacing to collectors.
   * @return PMAppl   appliction
   */
  public final PMAppl getApplication()
  { return ivAppl;
  }

  /**
   *  For interfacing to collectors.
   *
   * #see PMApplSet#applicationFromId(String)
   */
  public final String getApplId()
  { return ivApplId;
  }

  /**
   *  For interfacing to collectors
   * @return samplerId String
   */
  public final String getSamplerId()
  { return ivSamplerId;
  }                       

  /**
   *  For interfacing to collectors
   * @param samplerId String
   * @return void
   */
  public final void setSamplerId(String samplerId)       
  { ivSamplerId = samplerId;
  }                       

  /**
   *  For interfacing to collectors
   *
   * @return VarSpace   var space for substitution
   */
  public final VarSpace getVarSpace()
  { return ivVarSpace;
  }

  /**
   *  For interfacing to collectors 
   *
   * @param varSpace   var space for substitution
   * @return void
   */
  public final void setVarSpace( VarSpace varSpace )
  { ivVarSpace = varSpace;
  }

  /**
   *  For trnsmitting error situations.
   *  @return object
   */
  public final Object getErrorObject()
  { return ivErrorObject;
  }

  /**
   *  For translators etc.
   *  @param object Object
   * @return void
   */
  public final void setErrorObject( Object object )
  { ivErrorObject = object;
  }

  /**
   *  For error printing in translator
   *  @return object
   */
  public final Object getSampleObject()
  { return ivSampleObject;
  }

  /**
   *  For error printing in translator.
   *  @param object  Object
   */
  public final void setSampleObject( Object object )
  { ivSampleObject = object;
  }

  /**
   *  Gets spec mode.
   *  @return int  mode
   */
  public final int getMode()
  { return ivMode;
  }

  /**
   *  Gets state started.
   *  @return boolean  started
   */
  public boolean isStarted()
  { return ItemState.isState( ivState, ItemState.ST_STARTED );
  }

  /**
   *  Sets suspended state.
   *
   *  post-condition: isSuspended().
   */
  public void setSuspended()
  { ivState = ItemState.setState( ivState, ItemState.ST_SUSPENDED );
  }

  /**
   *  Clears suspended state.
   *
   *  pre-condition .
   *  post-condition: !isSuspended().
   */
  public void clearSuspended()
  { ivState = ItemState.resetState( ivState, ItemState.ST_SUSPENDED );
  }

  /**
   *  Called on samplespec belonging to a no longer open application.
   */
  public void suspend()
  { setSuspended();
    // Observers get the suspended event, unlike in suspendLike().
    postSuspended();
  }

  /**
   *  Callback for samplespec belonging to a no longer open application.
   *  Suspends without posting an event.
   *
   *  @param like sampler spec which no longer is possible.
   */
  public void suspendLike(SampleSpec like)
  { if (this == like)
    { setSuspended();
    }
    else
    { String samplerName = this.getSamplerName();
      // Both names are null while the application is closed, so then only the spec itself is
      // suspended.
      String likeSamplerName = like.getSamplerName();
      if (null == samplerName)
        return;
      if (samplerName.equals(likeSamplerName))
      { this.setSuspended();
      }
    }
  }

  /**
   *  Gets if spec is suspended.
   *
   *  @return boolean  suspended.
   */
  public boolean isSuspended()
  { return ItemState.isState( ivState, ItemState.ST_SUSPENDED );
  }

  /**
   *  Gets state stopped.
   *  @return boolean  stopped
   */
  public boolean isStopped()
  { return ItemState.isState( ivState, ItemState.ST_STOPPED );
  }

  /**
   *  Predicate: is this spec historical.
   *  @return boolean
   */
  public boolean isHistorical()
  { return ivMode != CONTIGUOUSLY;
  }

  /**
   *  @return Locale
   */
  public Locale getLocale()
  { Sampler sampler = getSampler();
    // getSampler() may open the application or sampler, or suspend this spec, so asking for the
    // locale has those side effects.
    if (null != sampler)
    { return sampler.getLocale();
    }
    return null;
  }

  /**
   *  @return TimeZone
   */
    public TimeZone getTimeZone()                                     
    { Sampler sampler = getSampler();
        // Same side effects as getLocale(), through getSampler().
        if (null != sampler)
        { return sampler.getTimeZone();
        }
        return null;
    }                                                                  

  /** inquire for bounds
   *  @return double  lower bound
   */
  public double getLowerBound()
  { MetricVars metricVars = getMetricVars();
    // Double.MIN_VALUE is the smallest positive double, so without metric vars the bounds run from
    // about 4.9e-324 to MAX_VALUE.
    return (null == metricVars) ? Double.MIN_VALUE
                              : metricVars.getLowerBound();
  }

  /** inquire for bounds
   *  @return double  upper bound
   */
  public double getUpperBound()
  { MetricVars metricVars = getMetricVars();
    return (null == metricVars) ? Double.MAX_VALUE
                              : metricVars.getUpperBound();
  }

  /**
   *  Sets time specifications for historical sampling.
   *  @param startTime  start time
   *  @param stopTime  stop time
   *  @param mode  mode
   */
  public void setTimeMillis( long startTime, long stopTime, int mode )
  {
    // ivExpired is not recomputed here. start() derives it from the new start time.
    ivTime = startTime;
    ivStopTime = stopTime;
    ivMode = mode;
  }

  /**
   *  Gets start time.
   *  @return long  start time
   */
  public final long getStartTime()
  { return ivTime;
  }

  /**
   *  Gets stop.
   *  @return long  stop time
   */
  public final long getStopTime()
  { return ivStopTime;
  }

  /**
   *  This method is called when sampling values for the
   *  sampled time have been entered into the associated chart.
   *  Now we can modify the time specs for further sampling.
   *  @return boolean  false if a range is done and the mode was reset to contiguous
   */
  public final boolean informSampled()
  { // range passed the stop time
    // The spec returns false only when a range has run past its stop time. The mode is then reset
    // to CONTIGUOUSLY, so later calls return true.
    if (RANGE    == getMode() && ivExpired > ivStopTime )
    { ivMode = CONTIGUOUSLY;
    }
    else return true;
    return false;
  }

  /**
   *  Starts sampling.
   *
   *  @param observer  observer that is notified on every received metric
   *  @param restart restart when stopped
   */
  public boolean startSampleSpec( Observer observer, boolean restart )
  { SampleScheduler scheduler = SampleScheduler.getSampleScheduler();

    if (null != scheduler)
    { register( observer );
      // The observer is registered before the scheduler starts, so it receives the first sample
      // event.
      return scheduler.startSampleSpec( this, restart );
    }

    System.err.println( this + ".startSampleSpec()" +
                             " ***error*** no scheduler!!!" );
    return false;
  }

  /**
   *  Stops sampling.
   *
   *  @param observer  observer to remove
   */
  public boolean stopSampleSpec( Observer observer )
  { SampleScheduler scheduler = SampleScheduler.getSampleScheduler();

    if (null != scheduler)
    { scheduler.stopSampleSpec( this );
      // The return value, always false, is ignored.
      deregister( observer );
      return true;
    }

    System.err.println( this + ".stopSampleSpec()" +
                             " ***error*** no scheduler!!!" );
    return false;
  }

  /**
   *  Stops sampling and removes sample spec from scheduler.
   */
  public void removeSampleSpec()
  { removeFromScheduler();
  }

  /**
   *  Posts sampled value to GUI agents.
   *  @param chartEvent  the value event.
   */
  public void postSampleDone( ChartEvent chartEvent )
  { ivValueNotifier.notifyObservers( chartEvent );
  }

  /**
   * Starts sampling synchronously.
   * If no time is set, we set start time now.
   * For contiguous and range mode the expiry is set one interval
   * after the start time.
   *
   *  @param restart
   * @return boolean
   */
  public boolean start( boolean restart )
  {
    // A suspended spec is never restarted here. Only clearSuspended() makes start() possible
    // again.
    if( isSuspended() )
      return false;

    // The started flag must be set before sample() runs, because sample() does nothing and returns
    // false unless isStarted().
    ivState = ItemState.setState( ivState, ItemState.ST_STARTED );
    boolean setTime = false;
    ivSampleCount = 0;

    // Just open the sampler if not already opened.
    getSampler();

    // A start time of 0 means "now". Set it before ivExpired is computed from it.
    if( 0L == ivTime )
    { ivTime = System.currentTimeMillis();
      setTime = true;
    }

    // SNAPSHOT leaves ivExpired unchanged. The first expiry is one selected interval after the
    // start, for example start 1000 with interval 5000 gives 6000.
    if( CONTIGUOUSLY == ivMode || RANGE == ivMode )
      ivExpired = ivTime + this.getSelectedIntervalMsec();

    // try to sample
    return sample( true );
  }

  /**
   *  Stops sampling.
   *
   *  pre-condition .
   *  post-condition: !isStarted().
   */
  public void stop()
  { ivState = ItemState.ST_STOPPED; // stopped
  }

  /**
   *  Samples values from collector.
   *
   * @return boolean
   */
  public boolean sample()
  { return sample( false );
  }


  /**
   *  If stop time and current time are passed (among others) exactly one interval
   *  time passed before all intervals are done, we have to take that last sample.
   *
   */
  public boolean sample( boolean mustSample )
  { boolean ok = false;
    Sampler sampler = null;

    if (isStarted())
    {
      // SNAPSHOT ignores the caller's mustSample. It samples only while ivSampleCount is 0, which
      // start() resets, so it takes one sample per start.
      if( CONTIGUOUSLY != ivMode && RANGE != ivMode )
      { // snap shot, only once since started
        // the mode must be set by the framework by calling informSampled.
        if (0 == ivSampleCount)
          mustSample = true;
        else
          mustSample = false;
      }
      else
      { if (!mustSample)
        { // timed
          // A null sampler returns false before any time shifting, so the window stays where it
          // was until a sampler is available.
          if (null == (sampler = this.getSampler()))
            return ok;

          long now =  System.currentTimeMillis();
          // Shift the interval window forward in steps of getSelectedIntervalMsec() until
          // ivExpired passes now. Example for CONTIGUOUSLY: ivExpired=10000, interval 5000,
          // now=21000 gives ivTime 10000, 15000, 20000, ending with ivExpired=25000 and one
          // sample.
          while (ivExpired <= now)  // shift in steps of intvTime
          {
            // ivTime is next sampling, ivExpired is time first sampling is done
            ivTime = ivExpired;
            ivExpired = ivTime + this.getSelectedIntervalMsec();

            if( RANGE == ivMode)
            {
              // Stepping past the stop time still takes one last sample, and informSampled() then
              // sees ivExpired > ivStopTime and switches the mode to CONTIGUOUSLY.
              if (ivExpired > ivStopTime )
              { // stepping would skip the stop time, take the last sample
                mustSample = true;
                break; // timed
              }

              // In RANGE mode the window moves only one interval per call while behind the current
              // time, so each missed interval gets its own sample. Example: stop 30000, interval
              // 5000, ivExpired 10000, now 21000 ends this call at ivTime=10000, ivExpired=15000.
              if (ivExpired <= now )
              { // still behind the current time
                mustSample = true;
                break; // timed
              }

              // before the stop time, continue
              if (ivExpired < ivStopTime )
              { mustSample = true;
              }
            }
            else
            { // CONTIGUOUSLY, shift up to the current time
              mustSample = true;
            }
          }
        }
      }

      if (mustSample)                                                     
      { if (null == sampler)
          sampler = this.getSampler();
        if (null != sampler)
        { if (0 != intervalMsec()) // PM may have failed in getSampler
          { // mustSample is set only in the first interval for history sampling
            // getSampler() reads ivSampleCount. At 0 it may open a closed application or sampler,
            // and above 0 it treats a closed one as an error and suspends.
            ivSampleCount++;
            ok = sampler.sample( this );
          }
          else if (!sampler.isOpen())
          { ok = true;
          }
        }
      }
      else
      { if (null != sampler)
        { if ( sampler.isOpen() )
          { ok = true;
          }
        }
      }
    } // if (isStarted())

    return ok;
  }

  /**
   *  Gets the sampler of an open application without opening anything.
   * @return Sampler   Sampler
   */
  public Sampler getSamplerWithoutOpening()
  { PMAppl appl = PMApplSet.applicationFromId(ivApplId);

    if (null != appl)
    { if (appl.isOpen())
      { // no blocking here
        ivState = ItemState.resetState( ivState, ItemState.ST_PEND1 );
        return appl.getSampler(ivSamplerId);
      }
    }
    return null;
  }



  /**
   *  todo: there can only be a sampler, if here can only be one sampler per
   *  application (uhfff) which is indicated by ivSampleCount > 0
   * @return Sampler   Sampler
   */
  public Sampler getSampler()
  { // if 0 == ivSampleCount, tries to open the appl / registry /,
    // sampler asynchronously
    PMAppl appl = PMApplSet.applicationFromId(ivApplId);

    if (null != appl)
    { if (appl.isOpen())
      { // no blocking here
        ivState = ItemState.resetState( ivState, ItemState.ST_PEND1 );
        Sampler sampler = appl.getSampler(ivSamplerId);

        if (null != sampler)
        { 
          if (sampler.isOpen())
          { ivState = ItemState.resetState( ivState, ItemState.ST_PEND2 );
            if (0 != intervalMsec())
            { ivIntervalRetry = 0;
              return sampler;
            }
            else
            { // tried to get interval already and failed
              // The interval is fetched from the sampler, but this call still returns null. The
              // next call returns the sampler once the interval is nonzero, and that also resets
              // the retry count.
              this.setIntervalSec(getSamplerIntervalSec(sampler));

              // Suspension happens exactly once, on the 21st attempt. The count keeps rising
              // afterwards, so it does not fire again.
              if (ivIntervalRetry == MAX_RETRY)
              { System.err.println( this + ".getSampler()" +
                  " ***error*** no interval" );
                this.suspend();
              }
              ivIntervalRetry++;
            }
          }
          else if(!ItemState.isState( ivState, ItemState.ST_PEND2))
          { if ( 0 == ivSampleCount )
            {
              // the sampler is maybe not yet opened
              // todo: clean up this!!!
              ivState = ItemState.setState( ivState, ItemState.ST_PEND2 );
              // Returning the sampler even though it is not open yet leaves callers to check
              // isOpen(). Per the call's own comment, result 3 means the open was cancelled, and
              // then null is returned.
              if (sampler.open() != Sampler.OPEN_CANCELLED) // not cancelled
              { return sampler;
              }
              this.postCancelled();
            } else
            { ivState = ItemState.setState( ivState, ItemState.ST_PEND2 );
              sampler.handleClosedError();
              this.suspend();
            }
          }
        }
        else
        { this.suspend();
          // The spec is suspended before the application reports the missing sampler, so the
          // suspended event is posted first.
          appl.handleNoSamplerError(ivSamplerId);
        }
      }
      else if (!ItemState.isState( ivState, ItemState.ST_PEND1))
      { ivState = ItemState.setState( ivState, ItemState.ST_PEND1 );
        // Flag 2048 limits the application open or closed error to once until the application is
        // seen open. getSampler() and getSamplerWithoutOpening() clear it.
        if ( 0 == ivSampleCount )
        { appl.open(); // todo: reported if repeated error
        }
        else
        { System.err.println( this + ".getSampler()" +
                                  " ***error*** appl=" + appl + " closed!" );
          appl.handleClosedError();
          this.suspend();
        }
      }

    }
    else
    {  System.err.println( this + ".getSampler()" +
                                  " ***error*** no appl=" + this.ivApplId );
      this.suspend();
    }

    return null;
  }

  /**
   * @return String  name of the sampler, null if the application is not open
   * or has no such sampler
   */

  public String getSamplerName()
  { PMAppl appl = PMApplSet.applicationFromId(this.ivApplId);

    if (null != appl)
    { if (appl.isOpen())
      { Sampler sampler = appl.getSampler(ivSamplerId);
        if (null != sampler)
        { return sampler.getName();
        }
      }
    }
    return null;
  }

  /**
   *  Updates description.
   */
  private void updateDescription()
  { String legend;

    if (null != ivResource && null != ivMetric)
    { legend = ivResource.toString() + " - "
                      + ivMetric.description();
    }
    else
    { legend = "";
    }
    
    // The appendix starts as "", so a blank is always added. Example: "host1 - CPU" becomes "host1
    // - CPU ".
    if (null != ivLegendAppendix)
    { legend += " " + ivLegendAppendix;
    }

    // The changed flag is sticky, and only resetChanges() clears it. The first call always sets
    // it, because ivLegend starts as null and equals(null) is false.
    ivChanged = ivChanged || !legend.equals(ivLegend);
    ivLegend = legend;
    setDescription( ivLegend );
  }

  /**
   *  Posts a suspended event to the graph (samplespec panel).
   */
  private void postSuspended()
  { ChartEvent chartEvent = new ChartEvent( ChartEvent.SUSPENDED, this ); // suspended
    ivValueNotifier.notifyObservers( chartEvent );
  }


  /**
   *  Posts a cancelled event to the graph (samplespec panel).
   */
  private void postCancelled()
  { ChartEvent chartEvent = new ChartEvent( ChartEvent.CANCELLED, this ); // cancelled
    ivValueNotifier.notifyObservers( chartEvent );
  }

  /**
   * Get the sampler interval.
   * @param Sampler  the appl's sampler
   * @return int interval in seconds, 0 if no sampler
   */
  private int getSamplerIntervalSec(Sampler sampler)
  {
    if (null != sampler)
    { return sampler.getIntervalSec();
    }
    return 0;
  }

  /**
   *  Register the observer for sampled values.
   *
   *  @param observer
   *  @return boolean success.
   */
  private boolean register( Observer observer )
  { if (null == observer)
    { return false;
    }
    // Observable rejects null, hence the check above. An observer already registered is not added
    // twice.
    ivValueNotifier.addObserver( observer );
    return true;
  }

  /**
   *  De-register the observer for sampled values.
   *
   *  @param observer  observer
   *  @return boolean always false.
   */
  private boolean deregister( Observer observer )
  { if (null == observer)
    { return false;
    }
    ivValueNotifier.deleteObserver( observer );
    return false;
  }

  /**
   *  Gets forced display check itemstate.
   * @return boolean
   */
  public boolean canHaveContained()
  { return false;
  }

  /**
   *  Gets reset display check itemstate.
   * @return boolean
   */
  public boolean hasContained()
  {
      return false;
  }


  /**
   *  There are no contained items.
   *  @return null
   */
  public Vector getContained()
  { return null;
  }

  /**
   * Description and toString() both give the legend plus the metric vars extension, which is what
   * error messages print for this spec.
   */
  public String getDescription()
  { return getLegend();
  }

  public String toString()
  { return getLegend();
  }

  public Color getForegroundColor()
  { return this.ivDescrOnly?Color.black:Color.blue;
  }                                                               

  /**
   * @return icon
   */
  public ImageIcon getIcon()
  { return cvSampleSpecIcon;
  }

  /**
   * Items cannot be added.
   * @param AVAValue  String
   * @param AVALabel  String
   * @return boolean - always false
   */

  public boolean addAVAItem(String AVAValue, String AVALabel)
  { return false; // cannot add
  }

  /**
   * Sets an AVA
   * @param AVAValue  String
   * @param AVALabel  String
   * @return boolean
   */
  public boolean setAVA(String AVAValue, String AVALabel)
  { boolean processed = false;

    // AVAValue is the key and AVALabel the value. CATEGORY must come before CNTTYPE, FULLRESNAME,
    // PROXYID and COLOR, because those return false while ivAppl is null.
    if (AVAValue.equals("DESC"))
    { ivLegend = AVALabel;
      processed = true;
    }
    else
    { if (AVAValue.equals("CATEGORY"))
      { ivApplId = AVALabel;
        ivAppl = PMApplSet.applicationFromId(ivApplId);
        // Each Linux CATEGORY entry loads the resource types from "config.xml" again.
        if (ivApplId.equals("Linux"))
        { LinResTypes linResTypes = new LinResTypes();        
          linResTypes.addResTypes("config.xml");
        }
        // An unknown application still leaves ivApplId set but returns false.
        if (null == ivAppl)
          return processed;
        processed = true;
      }
      else
      { if (AVAValue.equals("CNTTYPE"))
        { int lastdotpos;        
          // The text after the first '.' is kept. Example: "a.b.c" gives "b.c".
          if ( -1 != (lastdotpos = AVALabel.indexOf('.')))
          { AVALabel = AVALabel.substring(lastdotpos + 1);
          }
          if (null == ivAppl)
            return processed;                                   
          ivMetric = ivAppl.metricFromStrg(AVALabel);
          processed = true;
        }
        else
        { if (AVAValue.equals("FULLRESNAME"))
          { if (null == ivAppl)
              return processed;
            ivResource = ivAppl.createResource(AVALabel);
            processed = true;
          }
          else
          { if (AVAValue.equals("PROXYID"))
            { if (null == ivAppl)
                return processed;                       
              int lastdotpos;        

              // The text before the first '.' is kept. Example: "s1.x" gives "s1".
              if ( -1 != (lastdotpos = AVALabel.indexOf('.')) )
              { ivSamplerId = AVALabel.substring(0,lastdotpos);
              }
              else
              { ivSamplerId = AVALabel;
              }
              processed = true;
            }
            else
            { if (AVAValue.equals("COLOR"))
              { if (null == ivAppl)
                  return processed;
                try {
                  // The value is a decimal int. Alpha bits are dropped, so "-65536" and "16711680"
                  // both give opaque red. On a bad number the color stays unchanged but the entry
                  // still counts as processed.
                  ivColor = new Color(Integer.parseInt(AVALabel));
                } catch(NumberFormatException e)
                { PerfMon.dispPMErrMsg(PMNLS.INVALID_INTEGER, 3);
                  e.printStackTrace(System.err);
                }
                processed = true;
              }
              else
              { // Ignore otherwise
                // Unknown keys are accepted only for description-only specs. For others they
                // return false.
                if (this.ivDescrOnly)
                { return true;
                }
              }
            }
          }
        }
      }
    }
    return processed;
  }

  /**  set color
   */
  public void setColor(Color c)
  { ivColor = c;
    ivChanged = true;                                   
  }                       

  /** inquire
   *  @return Color linestyle, etc.
   */
  public Color getColor()
  { return ivColor;
  }                       

  /**
   * Returns an AVA value for the attribute
   * @param AVALABEL  String
   * @return String - null if no value
   */
  public String getAVA(String AVALABEL)
  { if (AVALABEL.equals("CATEGORY"))
    { return ivApplId;
    }
    if (AVALABEL.equals("CNTTYPE"))
    { if (null == ivAppl)
        return null;
      return ivAppl.strgFromMetric(ivMetric);
    }
    if (AVALABEL.equals("DESC"))
    { return PMSection.addQuotes(ivLegend);
    }
    if (AVALABEL.equals("FULLRESNAME"))
    { if (null ==ivResource)
        return null;
      return ivResource.getDescription();
    }
    if (AVALABEL.equals("PROXYID"))
    { if (null == ivAppl)
        return null;
      return this.ivSamplerId;
    }
    if (AVALABEL.equals("COLOR"))
    { if (null == ivAppl)
        return null;
      // getRGB() includes the alpha byte, so opaque red is written as -65536, which setAVA reads
      // back as the same color.
      return new Integer(ivColor.getRGB()).toString();
    }
    return null;
  }

  /**
   *  Returns PMSectionOwner created from new secreenID.
   *  @param
   *  @return object PMSectionOwner to read the subsection or null, implements PMSectionOwner !!!
   */

  public    PMSectionOwner createSubSectionOwner(String sectionID)
  { if (sectionID.equals("[COUNTER_TYPE_INFO]"))
    { // this can return any SrcSection, we don't yet know or even
      // know about what metric group the sample spec later on belongs
      // to or how it is parametered (as list or variable)
      Class c = this.getMetricVarsClass();
      if (null!=c)
      { try {
          // The class comes from ivMetric, so the CNTTYPE entry must have been read before this
          // subsection. Any existing metric vars are replaced. The class must implement
          // PMSectionOwner, or the cast below throws ClassCastException.
          this.ivMetricVars = (MetricVars)c.newInstance();
        } catch (IllegalAccessException e)
        { System.err.println(this + ".createSubSectionOwner() ill. acc for metricVars");
          e.printStackTrace();
          return null;
        } catch (InstantiationException e)
        { System.err.println(this + ".createSubSectionOwner() no inst for metricVars");
          e.printStackTrace();
          return null;
        }
        return (PMSectionOwner)this.ivMetricVars;
      }
    }
    return null;
  }

  /**
   *  Returns number of subsection owners associated with this
   *  section id. todo: generalize!!
   *  @param secreenID  String
   *  @return int  number of owners
   */
  public int numberOfSubSectionOwners(String sectionID)
  { if (ivDescrOnly)
    { return 0;
    }
    // At most one owner, the metric vars, and none for description-only specs.
    if (sectionID.equals("[COUNTER_TYPE_INFO]"))
    { return (null!=ivMetricVars)?1:0; // this may be a list or a variable
    }
    return 0;
  }

  /**
   *  Returns subsection owner associated with
   *  section id at index. todo: generalize
   *
   *  @param secreenID  String
   *  @return PMSectionOwner  the owner or null
   */
  public PMSectionOwner getSubSectionOwnerAt(int index, String sectionID)
  { if (sectionID.equals("[COUNTER_TYPE_INFO]"))
    { if (0 == index)
      { if ((pmSectionOwnerClass == null
          ? (pmSectionOwnerClass = classForName("com.ibm.gpm.PMSectionOwner"))
          : pmSectionOwnerClass)
          . isInstance(ivMetricVars))
        { return (PMSectionOwner)ivMetricVars;
        }
        else
        { System.err.println(this + ".getSubSectionOwnerAt(" + index + ") " +
                  "***warning*** is not PMSectionOwner " + this.ivMetricVars);             
        }
      }
    }
    // Also reached after the "not PMSectionOwner" warning, so such a case prints two messages.
    System.err.println(this + ".getSubSectionOwnerAt(" + index + ") " +
                  "none for " + sectionID);
    return null;
  }

  /**
   *  Substitute variables in the owner.
   *
   *  @param varSpace  String
   *  @param recurseDown   possible recursions to substitute also own children
   *  @return boolean  all succeeded
   */
  public boolean substituteVars(VarSpace varSpace, boolean recurseDown)
  { ivVarSpace = varSpace;
    boolean ok = true;

    // Only the sampler id, the resource and the legend are substituted here. The metric vars are
    // substituted only when recurseDown is true.
    if (VarSpace.hasVariables(this.ivSamplerId, VarSpace.getSC()))
    { ivSamplerId = ivVarSpace.substituteVariables(this.ivSamplerId, VarSpace.getSC());
    }

    if (null != ivResource)
    { String strResource = ivResource.getDescription();
      if (VarSpace.hasVariables(strResource, VarSpace.getSC()))
      { // $(Application)
        strResource = ivVarSpace.substituteVariables(strResource, VarSpace.getSC());
        ok = ivResource.alterResource(strResource);
      }
      // The legend is rebuilt from the possibly altered resource before the legend variables are
      // substituted below.
      this.updateDescription();
    }
    else
    { System.err.println(this + ".substituteVars() ***error*** " +
                        "ivResource=" + ivResource);
      ok = false;
    }

    // Missing metric vars make the result false.
    if (null != ivMetricVars)
    {
      if ((pmVarOwnerClass == null
          ? (pmVarOwnerClass = classForName("com.ibm.gpm.PMVarOwner"))
          : pmVarOwnerClass)
          . isInstance(this.ivMetricVars))
      { if (recurseDown)
        { ok = ((PMVarOwner)ivMetricVars).substituteVars(varSpace, recurseDown);
        }
      }
      else
      { System.err.println(this + ".substituteVars() ***warning*** " +
                        "is not PMVarOwner " + this.ivMetricVars);             
      }
    }
    else
    { ok = false;
    }

    if (VarSpace.hasVariables(this.ivLegend, VarSpace.getSC()))
    { ivLegend = ivVarSpace.substituteVariables(ivLegend, VarSpace.getSC());
      this.notifyChanged();
    }

    return ok;
  }

  /** find the class of metricvars needed
   * in case of Linux desriptor processing, this is also used when getAVA for
   * the metric variable section is called
   * returns specific sublass of mm
   */ 
  public Class getMetricVarsClass()
  { return (null!=this.ivMetric)
          ? this.ivMetric.getMetricVarsClass()
          : null; // this may be the case when creating MVSection(Ex) for the case of simple
          // initialization
  }

  /** find the class of mvsectionex
   * in case of Linux desriptor processing, this is also used when getAVA for
   * the metric variable section is called
   * returns specific sublass of mm
   */ 
  public Class getMVSectionClass()
  { return (null!=this.ivMetric)
          ? this.ivMetric.getMVSectionClass()
          : null; // this may be the case when creating MVSection(Ex) for the case of simple
          // initialization
  }

  /**                                             
   * When the sample spec has been edited, the data (timing) is usually
   * changed dynamically, additional non var substitutable errors may have
   * occurred, BUT THIS  is not remembered
   * @return boolean has changed
   */ 

  public boolean changed()
  { return this.ivChanged;
  }                                                     

  /**                                              
   * Resets the changed flag.                                             */
  
  public void resetChanges()        
  { ivChanged = false;                
  }                                                     

  public void print(String indent)
  { System.out.println(indent + "SampleSpec " + this );
    System.out.println(indent + " ApplId      = " + this.ivApplId);
    System.out.println(indent + " SamplerId    = " + this.ivSamplerId);
    if (null == ivResource)
    { System.out.println(indent + " no Resource");
    }
    else
    { System.out.println(indent + " Resource    = " + this.ivResource.toString());
    }
    if (null != ivMetric)
    { ivMetric.print(indent + " ");
    }
    else
    { System.out.println(indent + " no metric!");
    }
    if ( null != ivMetricVars)
    { ivMetricVars.print(indent + " ");
    }
    else
    { System.out.println(indent + " no metricVars!");
    }
  }

  /**
   * A missing class is turned into an unchecked NoClassDefFoundError, so callers need no checked
   * exception handling.
   */
  static Class classForName(String className)
  { Class class_ = null;
    try
    { class_ = Class.forName(className);
    } catch (ClassNotFoundException e)
    { throw new NoClassDefFoundError(e.getMessage());
    }
    return class_;
  }

  /**
   *  Value Notifyer.
   */
  static class VN
  extends Observable
  implements Cloneable
  { private final SampleSpec owner;
    VN( SampleSpec owner)
    { this.owner = owner;
    }
    public void notifyObservers( Object arg )
    { setChanged();
      super.notifyObservers( arg );
    }
  };  

} // SampleSpec
