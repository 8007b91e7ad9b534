// Stand-in for the bfg SDK's newsletter sign-up: the call is logged and the sent flag kept.
package com.telvator.bfglib;

import android.app.Activity;

public class bfgSplash {
	private static boolean s_newsletterSent = false;

	public static void displayNewsletter(Activity activity) {
		bfgUtils.log("displayNewsletter");
	}

	public static boolean getNewsletterSent() {
		return s_newsletterSent;
	}

	public static void setNewsletterSent(boolean sent) {
		s_newsletterSent = sent;
	}
}
