/*
 * Subclasses ObservedJFrame and passes its title, context, observer and icon file name unchanged
 * to the parent constructor, adding no behaviour of its own.
 */
package com.ibm.gpm;

import java.util.Observer;

// ---------- ---------- ---------- ---------- ---------- ----------
/**
 *  TAFrame, an ObservedJFrame.
 */
// ---------- ---------- ---------- ---------- ---------- ----------
public class TAFrame extends ObservedJFrame {
	private static final String COPYRIGHT = "(c) Copyright Sample Vendor 2000-2001.";

		public TAFrame(String title, Object context, Observer observer, String iconFileName ) {
			super(title, context, observer, iconFileName);
		}

    }
