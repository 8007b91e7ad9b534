package com.telvator.emerlandgoogfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.telvator.bfglib.NSNotificationCenter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Launches the game as Android does; the engine stand-in logs what the game hands it (tag "s3e"). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Main> controller;
	protected Main game;

	protected Main launch() {
		controller = Robolectric.buildActivity(Main.class).setup();
		game = controller.get();
		idle();
		return game;
	}

	/** Ends what the process's end would: the loading dialog's task spins until it is stopped. */
	@After
	public void stopGame() {
		if (game != null) {
			game.stopLoadDialog();
			game.UnregisterReceiver();
			NSNotificationCenter.defaultCenter().removeObserver(game);
		}
	}

	/** The showing dialog whose message holds the given text, or null. */
	protected static Dialog shownDialog(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && shadowOf((AlertDialog) dialog).getMessage().toString().contains(message)) {
				return dialog;
			}
		}
		return null;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Waits up to 5 s for a log line that work on other threads writes. */
	protected static void waitForLog(String tag, String message) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			idle();
			if (logs(tag).contains(message)) {
				return;
			}
			Thread.sleep(20);
		}
		fail("no log " + tag + ": " + message + " in " + logs(tag));
	}

	/** The status that quit passes to System.exit, which is stopped there; -1 if it never exits. */
	protected static int exitStatus(Runnable quit) {
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			quit.run();
		} catch (RuntimeException stoppedAtExit) {
		} finally {
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
