package com.ibm.gpm;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Interface that defines set of methods supported by sample source handlers.
 */
public interface Sampler {
    /** Open operation completed. */
    public static final int OPEN_COMPLETE  = 1;
    /** Open operation deferred in hope of later completion. */
    public static final int OPEN_DEFERRED  = 2;
    /** Open operation cancelled. */
    public static final int OPEN_CANCELLED = 3;
    /** Open operation (except possibly for closing) not completed. */
    public static final int OPEN_NOTCLOSED = 4;

    /**
     * Combined sampling and computing of sample value. The computed sample
     * value is returned within the sample specification instance. This
     * eliminates the ugliness of passing an explicit floating point
     * value between the sampling communications manager and the application.
     * <p>
     * Note: a boolean value is used to indicate occurrence of an error
     *       condition which makes further sampling activity impossible.
     *       (e.g. access in violation, unreachable destination, etc.)
     * 
     * @param sampleSpec the associated sample specification
     * @return the error indicator
     */
    public boolean sample(SampleSpec sampleSpec);

    /**
     * Return the actual time in seconds between samples. Note that the
     * returned value will be greater than or equal to the value in the
     * sample specification if that value is not a whole multiple of the
     * actual sampling interval.
     * 
     * @return actual time in seconds between samples
     */
    public int getIntervalSec();

    /** @return true if source has been opened */
	public boolean isOpen();

    /**
     * Try opening the open source. An indication should be given when the open
     * completes or is cancelled. Once the source is opened is should stay
     * opened until closed by using <code>Sampler.handleClosedError()</code> or
     * until the source to sampler communications are known to be busted.
     * Even then the implementing sampler should "try" to keep the source
     * open.
     * 
     * @return one of the defined completion codes
     */
    public int open();

    /**
     * Handle error indication by having the sampler try to reopen source.
     * The sampler is probably the best place to try to recover the source.
     * The sampler will have the best source state information, and knows
     * what accessors have been used.
     */
    public void handleClosedError();

    /** @return locale applying to sampler and/or source */
    public Locale getLocale();

    /** @return time zone applying to sampler and/or source */
    public TimeZone getTimeZone();

    /** @return application applying to sampler and/or source */
    public PMAppl getAppl();

    /** @return time format for sampler and/or source */
    public String getTimeFormat();

    /** @return date format for sampler and/or source */
    public SimpleDateFormat getDateFormat();

    /** @return default date format for sampler and/or source */
    public SimpleDateFormat getDefaultDateFormat();

    /** @return name of sampler */
    public String getName();
}
