/*
 * Checks what a plain launch sets up and how the game reacts to its signing certificate, a refused
 * licence and some engine helper calls. Effects are read from log lines under the tags bfg, MAT
 * and s3e and from Robolectric shadows. The signature tests replace the package's signatures
 * before launching, because the check runs during launch.
 */
package com.telvator.emerlandgoogfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.welrano.MyAlarmReceiver;
import com.welrano.mybfglib;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends GameTest {
	/**
	 * Hex-encoded certificate bytes passed as is to Signature's string constructor; the
	 * genuine-signature test relies on the game accepting it.
	 */
	private static final String CERTIFICATE = "3082024d308201b6020900e40b12fbd1c5d6f5300d06092a864886f70d0101050500306b310b300906035504061302434e310b300906035504081302626a310b300906035504071302626a310b3009060355040a13027363310b3009060355040b13027363310b3009060355040313027363311b301906092a864886f70d010901160c736340676d61696c2e636f6d301e170d3131313230323032313032395a170d3339303431383032313032395a306b310b300906035504061302434e310b300906035504081302626a310b300906035504071302626a310b3009060355040a13027363310b3009060355040b13027363310b3009060355040313027363311b301906092a864886f70d010901160c736340676d61696c2e636f6d30819f300d06092a864886f70d010101050003818d0030818902818100ac059a3fcbe1cba6aeba3ce8daeec3cb7fd2707d6f2fb83a591558cf843ae96e9c8a4df2da28487309a0ef0a48d45e35e04b99ee3b47454639d27181de8ea22738a769efaa9331cec940a8ad0aa9a7f39a0149ffd19a1b2f25a3c88ae413028a99b2764a34da0b11411929a23cd9e5b8f910309fd80f24a1b6069595445b91090203010001300d06092a864886f70d01010505000381810083636688bb623b001db110d03b9ace093b4b7fec8a5c55874e978b9ae9ec1ff74f0f4c8ab404d5aaec0ea7fbcf6fc2c4cb18abba2e50c84096c2146084eb83547ea1daa7cc2be020880de962aa9d1ae44219e032edaacebc208341fbc487db61a87b4b1a3d830829c91a62e28590baf19f4dc26e990d95491d72b5a73f05b3ac";

	/**
	 * Replaces the signatures Robolectric reports for the game's package; it has to run before
	 * launch to take effect.
	 */
	private static void signWith(String... certificates) {
		Signature[] signatures = new Signature[certificates.length];
		for (int i = 0; i < certificates.length; i++) {
			signatures[i] = new Signature(certificates[i]);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.telvator.emerlandgoogfree").signatures = signatures;
	}

	@Test
	public void launchStartsEveryService() throws Exception {
		launch();

		// containsAll rather than equality, because other bfg lines may come in between and their
		// order isn't checked.
		assertTrue(logs("bfg").containsAll(Arrays.asList("initializeWithActivity " + Main.class.getName(),
				"activityCreated " + Main.class.getName(), "setupService", "startUsingService")));
		assertEquals(Arrays.asList("trackInstall"), logs("MAT"));
		assertNotNull(mybfglib.m_glSurfaceView);
		assertTrue(shownDialog("Loading...") instanceof ProgressDialog);
		boolean screenReceiver = false;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// Only a MyAlarmReceiver whose filter includes screen off counts; the |= keeps the
			// flag set once any wrapper matches.
			screenReceiver |= wrapper.broadcastReceiver instanceof MyAlarmReceiver && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF);
		}
		assertTrue(screenReceiver);
		// The engine gets SetBrandingCompleted right away on this thread, with no idle needed in
		// between.
		NSNotificationCenter.defaultCenter().postNotification(new NSNotification("BFGBRANDING_NOTIFICATION_COMPLETED", null));
		assertTrue(logs("s3e").contains("SetBrandingCompleted"));
		// The licence check answers on another thread, so this waits for dontAllow's log line with
		// reason 561.
		waitForLog("myBfgLib", "Licence refused: 561");
	}

	@Test
	public void differingSignatureKillsTheProcess() {
		// Two signatures, the known one and a second that differs, lead the check to kill the
		// process.
		signWith(CERTIFICATE, "30820001");
		launch();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void genuineSignatureLetsTheGameGoOn() {
		signWith(CERTIFICATE);
		launch();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void refusedLicenceBlocksTheGameUntilItFinishes() throws Exception {
		launch();
		Dialog notLicensed = null;
		// The dialog is posted through runOnUiThread from the licence callback, so it is polled
		// for up to about 5 s.
		for (int i = 0; i < 250 && notLicensed == null; i++) {
			Thread.sleep(20);
			idle();
			notLicensed = shownDialog("not licensed");
		}
		assertNotNull(notLicensed);
		assertFalse(shadowOf(notLicensed).isCancelable());

		final AlertDialog dialog = (AlertDialog) notLicensed;
		// exitStatus catches the System.exit that the Exit button's finish leads to; status 0 and
		// the bfg destroy line show that the full teardown ran.
		assertEquals(0, exitStatus(new Runnable() {
			@Override
			public void run() {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				idle();
			}
		}));
		assertTrue(logs("bfg").contains("destroy"));
	}

	@Test
	public void engineHelpers() {
		launch();
		assertSame(game, mybfglib.GetSharedInstance());
		// Null and whitespace-only strings count as blank; a string with any other character
		// doesn't.
		assertTrue(game.IsStringEmptyOrBlank(null));
		assertTrue(game.IsStringEmptyOrBlank(" \t "));
		assertFalse(game.IsStringEmptyOrBlank(" a "));
		assertEquals("YOUR_BASE64_LICENSE_PUBLIC_KEY", game.GetPublicKey());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());

		// System.err is swapped for a buffer and restored in finally, so a failure can't leave
		// later tests writing into it.
		PrintStream err = System.err;
		ByteArrayOutputStream dump = new ByteArrayOutputStream();
		System.setErr(new PrintStream(dump, true));
		try {
			game.PrintStackTrace();
		} finally {
			System.setErr(err);
		}
		// The dump must name this test method, which shows the trace is taken from the caller's
		// stack.
		assertTrue(dump.toString().contains("engineHelpers"));
	}

	@Test
	public void loadTextureUploadsOnTheGlThreadAndSkipsMissingAndUndecodableAssets() throws Exception {
		launch();
		// Undecodable bytes now fail to decode, so broken.png really yields no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		game.loadTexture("missing.png");
		game.loadTexture("broken.png");
		game.loadTexture("texture.png");
		// Only texture.png reaches the upload callback; the single s3e line shows the missing and
		// broken assets were skipped without any call.
		waitForLog("s3e", "native_onTextureUploadedCallback texture.png 1");
		assertEquals(1, logs("s3e").size());
	}
}
