/*
 * Checks how screen broadcasts, window focus, the loading dialog and the keyguard lead to pause
 * and resume lines in the bfg log. Most tests stop the loading dialog first and clear the log, so
 * that only the step under test is seen.
 */
package com.telvator.emerlandgoogfree;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.welrano.MyAlarmReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PauseResumeTest extends GameTest {
	private static final String PAUSE = "pause " + Main.class.getName();
	private static final String RESUME = "resume " + Main.class.getName();

	@Test
	public void screenOffPausesUserPresentResumesOtherActionsAreIgnored() {
		Application app = RuntimeEnvironment.getApplication();
		launch().stopLoadDialog();
		// Clears launch's own lines so that they can't satisfy the resume check.
		ShadowLog.clear();

		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		assertTrue(logs("bfg").containsAll(Arrays.asList(RESUME, "resumeUsingService")));

		ShadowLog.clear();
		// Delivered straight to the receiver, bypassing its filter, to show that the game itself
		// ignores screen on.
		new MyAlarmReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(Collections.emptyList(), logs("bfg"));

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(logs("bfg").containsAll(Arrays.asList(PAUSE, "stopUsingService")));
		// Pausing on screen off also unregisters the screen receiver.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}

	@Test
	public void brandingTurnsOnFocusDrivenPauseAndResume() {
		launch().stopLoadDialog();
		ShadowLog.clear();
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		// Before branding starts, focus changes neither pause nor resume.
		assertEquals(Collections.emptyList(), logs("bfg"));

		assertTrue(game.startBranding());
		// startBranding completes through the main looper, so nothing reaches the engine until
		// idle runs.
		assertEquals(Collections.emptyList(), logs("s3e"));
		idle();
		assertEquals(Arrays.asList("SetBrandingCompleted"), logs("s3e"));
		controller.windowFocusChanged(false);
		assertTrue(logs("bfg").contains(PAUSE));

		// User present while unfocused doesn't resume the music; only the focus regained
		// afterwards does.
		game.onReceive(game, new Intent(Intent.ACTION_USER_PRESENT));
		assertFalse(game.isWeCanResumeAMusic());
		ShadowLog.clear();
		controller.windowFocusChanged(true);
		assertTrue(logs("bfg").contains(RESUME));
		assertTrue(game.isWeCanResumeAMusic());
		game.stopBranding();
		assertTrue(logs("bfg").contains("stopBranding"));
	}

	@Test
	public void loadingDialogIgnoresFocusLossAndStaysAwayOnceStopped() {
		launch();
		Dialog loading = shownDialog("Loading...");
		int shown = ShadowDialog.getShownDialogs().size();
		assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage());

		game.startBranding();
		idle();
		ShadowLog.clear();
		controller.windowFocusChanged(false);
		// With the loading dialog showing, losing focus doesn't pause, even once branding is done.
		assertFalse(logs("bfg").contains(PAUSE));

		game.stopLoadDialog();
		assertFalse(loading.isShowing());
		controller.pause().resume();
		// Once stopped, the loading dialog isn't shown again by pause and resume: the shown-dialog
		// count stays the same.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void resumeWhileLockedResumesAgainOnceUnlocked() throws Exception {
		launch().stopLoadDialog();
		KeyguardManager keyguard = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// A keyguard in restricted input mode holds the resume back; once it clears, the game
		// resumes on its own, which is found by polling the log.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.pause().resume();
		ShadowLog.clear();

		shadowOf(keyguard).setinRestrictedInputMode(false);
		waitForLog("bfg", RESUME);
	}
}
