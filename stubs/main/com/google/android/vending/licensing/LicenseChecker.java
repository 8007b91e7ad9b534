// Stand-in for the licensing library's LicenseChecker. There is no licence server here: the check
// always refuses, answering dontAllow later on a thread of its own, as the server's answer would.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public static final int NOT_LICENSED = 0x0231;

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				callback.dontAllow(NOT_LICENSED);
			}
		}, "LicenseChecker").start();
	}
}
