// Stand-in for the expansion downloader library's DownloaderService. The download first needs the
// licence, which the licensing stand-in refuses: the service then shows that the download failed
// and sets an alarm for the app's alarm receiver to try again.
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

/**
 * Unlike the library's service, this one never downloads: each start runs the licence check, and
 * every answer, allow included, leads to failed, which shows a "Download failed" notification,
 * sets a wake-up alarm one minute later for the app's alarm receiver with the start intent's
 * extras, and stops this start.
 */
public abstract class DownloaderService extends Service {
	public static final int NOTIFICATION_ID = 1;
	public static final long RETRY_DELAY_MS = 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		LicenseChecker checker = new LicenseChecker(this,
				new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)), getPublicKey());
		checker.checkAccess(new LicenseCheckerCallback() {
			@Override
			public void allow(int reason) {
				// No download server is reachable from here.
				failed(intent, startId, "No download server");
			}

			@Override
			public void dontAllow(int reason) {
				failed(intent, startId, "Not licensed");
			}

			@Override
			public void applicationError(int errorCode) {
				failed(intent, startId, "Licence check error " + errorCode);
			}
		});
		return START_NOT_STICKY;
	}

	private void failed(Intent intent, int startId, String why) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("downloader", "Downloads", NotificationManager.IMPORTANCE_LOW));
		Notification notification = new Notification.Builder(this, "downloader")
				.setSmallIcon(android.R.drawable.stat_sys_warning)
				.setContentTitle("Download failed")
				.setContentText(why)
				.setContentIntent((PendingIntent) intent.getParcelableExtra(DownloaderClientMarshaller.EXTRA_PENDING_INTENT))
				.build();
		nm.notify(NOTIFICATION_ID, notification);

		Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName()).putExtras(intent);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MS,
				PendingIntent.getBroadcast(this, 0, retry, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		stopSelf(startId);
	}
}
