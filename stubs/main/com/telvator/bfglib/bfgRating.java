// Stand-in for the bfg SDK's rating prompts: each call is logged and significant events are counted.
package com.telvator.bfglib;

import android.app.Activity;

public class bfgRating {
	private static final bfgRating s_instance = new bfgRating();
	private int m_significantEvents = 0;

	public static bfgRating sharedInstance() {
		return s_instance;
	}

	public void immediateTrigger(Activity activity) {
		bfgUtils.log("immediateTrigger");
	}

	public void mainMenuRateApp() {
		bfgUtils.log("mainMenuRateApp");
	}

	public void reset() {
		m_significantEvents = 0;
		bfgUtils.log("reset");
	}

	public void userDidSignificantEvent(boolean canChangeView) {
		m_significantEvents++;
		bfgUtils.log("userDidSignificantEvent " + canChangeView + " count " + m_significantEvents);
	}
}
