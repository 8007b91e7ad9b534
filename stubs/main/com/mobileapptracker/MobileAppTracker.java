// Stand-in for the MobileAppTracker tracking service: each tracked event is logged under "MAT".
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

/**
 * Events are only logged under MAT and the constructor's ids are ignored, where the real tracker
 * sends events to its server.
 */
public class MobileAppTracker {
	private boolean m_debugMode = false;

	public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
	}

	public void setDebugMode(boolean debugMode) {
		m_debugMode = debugMode;
	}

	public void trackInstall() {
		Log.i("MAT", "trackInstall" + (m_debugMode ? " (debug)" : ""));
	}

	public void trackPurchase(String event, int purchaseStatus, double revenue, String currency) {
		Log.i("MAT", "trackPurchase " + event + " " + purchaseStatus + " " + revenue + " " + currency + (m_debugMode ? " (debug)" : ""));
	}
}
