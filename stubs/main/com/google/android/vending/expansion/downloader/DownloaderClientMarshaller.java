// Stand-in for the expansion downloader library's DownloaderClientMarshaller: starts the download service.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class DownloaderClientMarshaller {
	/** The activity that the download's notification returns to. */
	public static final String EXTRA_PENDING_INTENT = "EPI";

	public static void startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass) {
		context.startService(new Intent(context, serviceClass).putExtra(EXTRA_PENDING_INTENT, notificationClient));
	}

	/** Starts the service again from the retry alarm's intent, which carries the same extras. */
	public static void startDownloadServiceIfRequired(Context context, Intent alarmIntent, Class<?> serviceClass) {
		context.startService(new Intent(context, serviceClass).putExtras(alarmIntent));
	}
}
