/*
 * Receives the outcome of the licence check: an allowed licence is only logged, while a refusal or
 * a check error both log their code and then show the blocking not-licensed dialog.
 */
package com.welrano;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;

/**
 * A licensed game goes on; otherwise a dialog that can't be cancelled blocks it, and its one button
 * finishes the game.
 */
class MyLicenseCheckerCallback implements LicenseCheckerCallback {
	@Override
	public void allow(int reason) {
		Log.d(mybfglib.TAG, "Licence allowed: " + reason);
	}

	@Override
	public void dontAllow(int reason) {
		Log.d(mybfglib.TAG, "Licence refused: " + reason);
		showNotLicensed();
	}

	@Override
	public void applicationError(int errorCode) {
		Log.d(mybfglib.TAG, "Licence check error: " + errorCode);
		showNotLicensed();
	}

	private void showNotLicensed() {
		final mybfglib activity = mybfglib.GetSharedInstance();
		// The licence answer can arrive off the main thread, so the dialog is built and shown on
		// the UI thread of the shared game activity.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("Not licensed")
						.setMessage("This game is not licensed. Please buy it from the store.")
						.setCancelable(false)
						.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Finishing the game activity starts its teardown; LaunchTest sees
								// this end in exit status 0.
								activity.finish();
							}
						})
						.show();
			}
		});
	}
}
