package com.ibm.gpm;

/**
 * Background thread that periodically resets the frame's waiting counter
 * and, less often, the last message of the message browser.
 */

class ResetWaitingCounter extends Thread {

 /**
   * This is the class wide reset thread.
   */
public ResetWaitingCounter() {
}

public void run() {
    int resetMsgBrowser = 15;

    for (;;) {
    	// Interrupts are ignored, so the loop never ends.
    	try { Thread.sleep(1900L); } catch(InterruptedException e) { }

        // message browser is reset every 15th cycle
        if (--resetMsgBrowser < 1) {
              // Every 15 cycles of 1.9 s, about 28.5 s.
              resetMsgBrowser = 15;
              MsgBrowser.resetLastMessage();
        }
        PMFrame.resetWaitingCounter();
    }
}
} // Class ResetWaitingCounter
