package com.ibm.gpm;

import com.ibm.gpm.thrd.Timer;
import com.ibm.gpm.thrd.TimerObserver;

import java.util.Vector;

/**
 * A single scheduler whose timer calls timedOut, which takes a sample from every registered sample
 * spec on each tick.
 */
public class SampleScheduler
   implements TimerObserver {

   /**
    * Copyright statement included in compiled code.
    */
   private final static String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

/********************************* class variables ************************/

   private final static int DEF_SAMPLES = 100;
   private final static int DEF_SAMPLE_TIME = 1000;

/****************************** instance variables **********************/

   private Vector ivSampleSpecs;

   private Timer ivTimer;

/****************************** class variables **********************/

   private static boolean cvFirst;

   private static SampleScheduler cvInst = null;

/****************************** public methods **************************/

   /**
    * Get the sample scheduler, creating it on first use.
    *
    * @return Sample scheduler
    */
   public final static SampleScheduler getSampleScheduler() {

      if (null == cvInst) {
         cvInst = new SampleScheduler();
         // cvFirst is set only when the instance is created and is cleared on the first tick.
         cvFirst = true;
      }

      return cvInst;
   } // getSampleScheduler


   /**
    * Add a sample spec.
    */
   public final synchronized void addSampleSpec(SampleSpec aSpec) {
      // Duplicates are not rejected, so a spec added twice is sampled twice per tick.
      // removeSampleSpec removes only one occurrence.
      ivSampleSpecs.addElement(aSpec);
   } // addSampleSpec


   /**
    * Remove a sample spec.
    */
   public final synchronized void removeSampleSpec(SampleSpec aSpec) {
      ivSampleSpecs.removeElement(aSpec);
   } // removeSampleSpec


   /**
    * Start collecting data for given sample spec.
    *
    * @param aSampleSpec   sample spec given
    * @param keepSamplerAlive  passed on to the start of the sample spec
    * @return true if the sample spec is registered and was started
    */
   public final synchronized boolean startSampleSpec(SampleSpec aSampleSpec, boolean keepSamplerAlive) {

      // A spec that is not registered is never started. An internal error message is shown
      // instead.
      if (ivSampleSpecs.contains(aSampleSpec)) {
         return aSampleSpec.start(keepSamplerAlive);
      }
      else {
         PerfMon.dispPMErrMsg(PMNLS.INTERNAL_ERROR, 3);
         return false;
      }
   } // startSampleSpec


   /**
    * Stop collecting data for given sample spec.
    *
    * @param aSampleSpec   sample spec given
    * @return true if the sample spec is registered and was stopped
    */
   public final boolean stopSampleSpec(SampleSpec aSampleSpec) {

      // Unlike startSampleSpec, this rejects an unregistered spec without a message.
      if (ivSampleSpecs.contains(aSampleSpec)) {
         aSampleSpec.stop();
         return true;
      }
      else {
         return false;
      }
   } // stopSampleSpec


   /*
    * Called by the timer: let all registered sample specs take a sample.
    */
   public synchronized void timedOut(Timer aTimer) {
      if (cvFirst) {
         cvFirst = false;
      }

      // Iterate over all registered sample specs and take a sample
      for (int i = 0; i < ivSampleSpecs.size(); i++) {
         ((SampleSpec)ivSampleSpecs.elementAt(i)).sample();
      }
   } // timedOut

/****************************** private methods **************************/

   private SampleScheduler() {
      super();

      // This is only the initial capacity; the vector grows past 100 specs.
      ivSampleSpecs = new Vector(DEF_SAMPLES);

      // init sample timer
      ivTimer = new Timer(1, this, DEF_SAMPLE_TIME);
   } // SampleScheduler


   /**
    * start, stop and cancel log an IllegalMonitorStateException from the timer and rethrow it, so
    * callers still receive it.
    */
   final synchronized void start() {
      try {
         ivTimer.start();
      }
      catch (IllegalMonitorStateException ex) {
         System.err.println("SampleScheduler() caught IllegalMonitorStateExcetion!!!");
         throw ex;
      }
   } // start

   final void stop() {
      try {
         ivTimer.stop();
      }
      catch (IllegalMonitorStateException ex) {
         System.err.println("SampleScheduler() caught IllegalMonitorStateExcetion!!!");
         throw ex;
      }
   } // stop

   final void cancel() {
      try {
         ivTimer.cancel();
      }
      catch (IllegalMonitorStateException ex) {
         System.err.println("SampleScheduler() caught IllegalMonitorStateExcetion!!!");
         throw ex;
      }
   } // cancel

} // class SampleScheduler
