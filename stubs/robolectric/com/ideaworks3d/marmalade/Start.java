// Starts the game here, where Robolectric stands in for Android: launches Main as Android launches
// it (create, start, resume), prints its log and what it shows. Run with: mvn -q test -Dtest=Start
package com.ideaworks3d.marmalade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telvator.emerlandgoogfree.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Main.class).create().start().resume().visible();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("Showing dialog: " + shadowOf((AlertDialog) dialog).getMessage());
			}
		}
		System.out.println("Screen receiver registered: " + !shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}
}
