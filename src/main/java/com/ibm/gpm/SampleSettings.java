package com.ibm.gpm;

/**
 * Container class for sample settings.
 */
public class SampleSettings implements Cloneable, PMChangeable {
    private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

    /** Sampling operation indicators. */
    private boolean ivUseCommon, ivUseFrom, ivUseTo,
                    ivSlideValues, ivAutoScale;
    /** Defined sampling interval (in seconds). */
    private int    ivIntervalSec;
    /** Size of internal circular storage buffer. */
    private int    ivBufferSize;
    /** Sampling start time (in GMT). */
    private long   ivStartTime;
    /** Sampling stop time (in GMT). */
    private long   ivStopTime;
    /** true if any value has changed. */
    private boolean ivChanged;

    /**
     * Every field is a primitive, so the shallow copy is fully independent, ivChanged included. On
     * failure an error is shown and null is returned.
     */
    public Object clone() {
        Object o = null;
        try { o = super.clone(); }
        catch(CloneNotSupportedException e) {
             e.printStackTrace(); PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
        }
        return o;
    }

    /**
     * Construct container for sample settings.
     *
     * @param bufferSize storage buffer size
     * @param slideValues slide values indicator
     */
    public SampleSettings(int bufferSize, boolean slideValues) {
        // Construction does not set ivChanged; other flags start false and the times and interval
        // start at 0.
        ivBufferSize = bufferSize;
        ivSlideValues = slideValues;
    }

    /**
     * Needs common sampling on and a nonzero interval; either alone is not enough.
     */
    public boolean isSet() { return ivUseCommon && (0 != ivIntervalSec); }

    /** @return use common sampling time value */
    public boolean useCommon() { return ivUseCommon; }
    /** @param useCommon use common sampling time value */
    public void setUseCommon(boolean useCommon) {
        // ivChanged is sticky: it becomes true on the first real change and stays true until
        // resetChanges. Setting the current value leaves it unchanged.
        ivChanged = ivChanged || ivUseCommon != useCommon;
        ivUseCommon = useCommon;
    }
    /** @return use auto-scaling value */
    public boolean autoScale() { return ivAutoScale; }
    /** @param autoScale use auto-scaling value */
    public void setAutoScale(boolean autoScale) {
        ivChanged = ivChanged || ivAutoScale != autoScale;
        ivAutoScale = autoScale;
    }
    /** @return use From indicator */
    public boolean useFrom() { return ivUseFrom; }
    /** @param useFrom use From indicator */
    public void setUseFrom(boolean useFrom) {
        ivChanged = ivChanged || ivUseFrom != useFrom;
        ivUseFrom = useFrom;
    }
    /** @return use To indicator */
    public boolean useTo() { return ivUseTo; }
    /** @param useTo use To indicator */
    public void setUseTo(boolean useTo) {
        ivChanged = ivChanged || ivUseTo != useTo;
        ivUseTo = useTo;
    }
    /** @return slide values indicator */
    public boolean slideValues() { return ivSlideValues; }
    /** @param slideValues slide values indicator */
    public void setSlideValues(boolean slideValues) {
        ivChanged = ivChanged || ivSlideValues != slideValues;
        ivSlideValues = slideValues;
    }
    /** @return sampling start time (in GMT) */
    public long getStartTime() { return ivStartTime; }
    /** @param startTime sampling start time (in GMT) */
    public void setStartTime(long startTime) {
        // SampleSetDlg treats a start time of 0 as sampling from the present.
        ivChanged = ivChanged || ivStartTime != startTime;
        ivStartTime = startTime;
    }
    /** @return sampling stop time (in GMT) */
    public long getStopTime() { return ivStopTime; }
    /** @param stopTime sampling stop time (in GMT) */
    public void setStopTime(long stopTime) {
        ivChanged = ivChanged || ivStopTime != stopTime;
        ivStopTime = stopTime;
    }
    /** @return sampling interval (in seconds) */
    public int getIntervalSec() { return ivIntervalSec; }
    /** @param intervalSec sampling interval (in seconds) */
    public void setIntervalSec(int intervalSec) {
        ivChanged = ivChanged || ivIntervalSec != intervalSec;
        ivIntervalSec = intervalSec;
    }
    /** @return storage buffer size */
    public int getBufferSize() { return ivBufferSize; }
    /** @param bufferSize storage buffer size */
    public void setBufferSize(int bufferSize) {
        ivChanged = ivChanged || ivBufferSize != bufferSize;
        ivBufferSize = bufferSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.gpm.PMChangeable#changed()
     */
    public boolean changed() { return(ivChanged); }
    /* (non-Javadoc)
     * @see com.ibm.gpm.PMChangeable#resetChanges()
     */
    public void resetChanges() { ivChanged = false; }
}
