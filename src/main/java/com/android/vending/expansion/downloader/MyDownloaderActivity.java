/*
 * Extends the game activity so that, after the usual startup, a missing main expansion file starts
 * the expansion download service, whose notification reopens this same activity.
 */
package com.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.welrano.MyDownloaderService;
import com.welrano.mybfglib;

import java.io.File;

public class MyDownloaderActivity extends mybfglib {

	/**
	 * Starts the expansion file download when the main .obb is missing; its notification comes back
	 * to this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Only the main file is checked here; a missing patch file alone starts no download.
		String mainObb = getObbFolder() + getExpansionAPKFileName(true);
		if (!new File(mainObb).exists())
		{
			Log.d(TAG, "Expansion file missing, downloading " + mainObb);
			// getClass() points the notification at the running subclass, and CLEAR_TOP with
			// NEW_TASK brings an existing instance to the front rather than stacking another one.
			Intent notifierIntent = new Intent(this, getClass());
			notifierIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifierIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// The marshaller itself decides whether a download is still needed before it starts
			// MyDownloaderService.
			DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, MyDownloaderService.class);
		}
	}
}
