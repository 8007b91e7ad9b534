package com.welrano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Set as MyDownloaderService's retry alarm; starts the download service again.
 */
public class MyDownloaderAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, MyDownloaderService.class);
	}
}
