/*
 * Drives the expansion file path under Robolectric. With no main obb, launch starts the download
 * service; its attempt fails, posts a failure notification that points back at the game, and
 * schedules a retry alarm, and the alarm receiver then starts the service again. With the main obb
 * present, launch starts no service at all.
 */
package com.telvator.emerlandgoogfree;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.welrano.MyDownloaderAlarmReceiver;
import com.welrano.MyDownloaderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpansionDownloadTest extends GameTest {
	/**
	 * Appended to the external storage directory; the trailing slash lets a file name be
	 * concatenated directly.
	 */
	private static final String OBB_FOLDER = "/Android/obb/com.telvator.emerlandgoogfree/";
	private static final String MAIN_OBB = "main.1.com.telvator.emerlandgoogfree.obb";

	@Test
	public void missingObbDownloadIsRefusedAndRetriedByAlarm() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		launch();
		// Version code 1 is what puts the 1 into both expansion file names checked next.
		assertEquals(1, game.getVersionCode(game));
		assertEquals(MAIN_OBB, game.getExpansionAPKFileName(true));
		assertEquals("patch.1.com.telvator.emerlandgoogfree.obb", game.getExpansionAPKFileName(false));
		assertTrue(new File(Environment.getExternalStorageDirectory() + OBB_FOLDER).isDirectory());

		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(MyDownloaderService.class.getName(), download.getComponent().getClassName());
		// Builds the service from the very intent the launch started, then runs its start command
		// once with flags 0 and start id 1.
		Context service = Robolectric.buildService(MyDownloaderService.class, download).create().startCommand(0, 1).get();

		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
		// The download runs on another thread, so this polls up to 250 times 20 ms, about 5 s,
		// idling the main looper each time until a retry alarm is scheduled.
		for (int i = 0; i < 250 && alarms.peekNextScheduledAlarm() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		Notification failed = shadowOf(notifications).getNotification(1);
		assertEquals("Download failed", failed.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Main.class.getName(),
				shadowOf(failed.contentIntent).getSavedIntent().getComponent().getClassName());
		Intent retry = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(MyDownloaderAlarmReceiver.class.getName(), retry.getComponent().getClassName());

		// Calls the receiver directly with the alarm's saved intent, as the alarm firing would.
		new MyDownloaderAlarmReceiver().onReceive(app, retry);
		Intent again = shadowOf(app).getNextStartedService();
		assertEquals(MyDownloaderService.class.getName(), again.getComponent().getClassName());
		assertNotNull(again.getParcelableExtra("EPI"));
	}

	@Test
	public void presentObbStartsNoDownload() throws Exception {
		// Creates an empty file at the exact main obb path; only its existence is checked, so zero
		// length is enough.
		File obb = new File(Environment.getExternalStorageDirectory() + OBB_FOLDER + MAIN_OBB);
		obb.getParentFile().mkdirs();
		obb.createNewFile();
		launch();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
