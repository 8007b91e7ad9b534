// Stand-in for the bfg SDK's bfgManager. Ads, more games and the info screens are not shown here:
// each call logs what would be shown. Play time counts the time between resume and pause.
package com.telvator.bfglib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Ads, more games, the info screens and the no-internet alert are only logged here, where the SDK
 * would show them; startAds always returns true, and startBranding shows nothing but posts its
 * completion notification later on the main looper.
 */
public class bfgManager {
	private static final bfgManager s_instance = new bfgManager();
	private static Activity s_activity = null;

	private long m_playtime = 0;
	private long m_resumedAt = -1;

	public static bfgManager sharedInstance() {
		return s_instance;
	}

	public static boolean isInitialized() {
		return s_activity != null;
	}

	static Activity activity() {
		return s_activity;
	}

	public void initializeWithActivity(Activity activity, Bundle savedInstanceState) {
		s_activity = activity;
		bfgUtils.log("initializeWithActivity " + activity.getClass().getName());
	}

	public void activityCreated(Activity activity) {
		bfgUtils.log("activityCreated " + activity.getClass().getName());
	}

	public void activityFinished(Class<?> activityClass) {
		bfgUtils.log("activityFinished " + activityClass.getName());
	}

	public void resume(Class<?> activityClass) {
		if (m_resumedAt < 0) {
			m_resumedAt = SystemClock.elapsedRealtime();
		}
		bfgUtils.log("resume " + activityClass.getName());
	}

	public void pause(Class<?> activityClass) {
		if (m_resumedAt >= 0) {
			m_playtime += SystemClock.elapsedRealtime() - m_resumedAt;
			m_resumedAt = -1;
		}
		bfgUtils.log("pause " + activityClass.getName());
	}

	/** Milliseconds played while resumed. */
	public long currentPlaytime() {
		return m_playtime + (m_resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - m_resumedAt);
	}

	public void destroy() {
		s_activity = null;
		bfgUtils.log("destroy");
	}

	public boolean checkForInternetConnection(boolean showAlert) {
		ConnectivityManager cm = (ConnectivityManager) s_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		boolean connected = network != null && network.isConnected();
		if (!connected && showAlert) {
			bfgUtils.log("showNoInternetAlert");
		}
		return connected;
	}

	public void showAds() {
		bfgUtils.log("showAds");
	}

	public void hideAds() {
		bfgUtils.log("hideAds");
	}

	public boolean startAds(int adsType) {
		bfgUtils.log("startAds " + adsType);
		return true;
	}

	public void stopAds() {
		bfgUtils.log("stopAds");
	}

	public void showMoreGames() {
		bfgUtils.log("showMoreGames");
	}

	public void removeMoreGames() {
		bfgUtils.log("removeMoreGames");
	}

	public void showPrivacy() {
		bfgUtils.log("showPrivacy");
	}

	public void showSupport() {
		bfgUtils.log("showSupport");
	}

	public void showTerms() {
		bfgUtils.log("showTerms");
	}

	/** Branding shows nothing here and completes at once. */
	public boolean startBranding() {
		bfgUtils.log("startBranding");
		NSNotificationCenter.postLater("BFGBRANDING_NOTIFICATION_COMPLETED");
		return true;
	}

	public void stopBranding() {
		bfgUtils.log("stopBranding");
	}

	public void notification_purchase_ended(NSNotification notification) {
		bfgUtils.log("notification_purchase_ended");
	}
}
