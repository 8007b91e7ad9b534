/*
 * Checks that finishing the game runs cleanupService before destroy, exits with status 0, and
 * leaves no loading dialog, screen receiver or notification observer behind.
 */
package com.telvator.emerlandgoogfree;

import android.content.Intent;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuitTest extends GameTest {
	@Test
	public void finishTearsDownInOrderAndEndsTheProcess() {
		launch();
		ShadowLog.clear();
		// exitStatus stops the System.exit that finish leads to and returns its status.
		assertEquals(0, exitStatus(new Runnable() {
			@Override
			public void run() {
				game.finish();
			}
		}));

		assertEquals(Arrays.asList("cleanupService", "destroy"), logs("bfg"));
		assertNull(shownDialog("Loading..."));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
		// A branding notification after quitting must reach no engine call, which shows the
		// observer was removed.
		NSNotificationCenter.defaultCenter().postNotification(new NSNotification("BFGBRANDING_NOTIFICATION_COMPLETED", null));
		assertEquals(Collections.emptyList(), logs("s3e"));
	}
}
