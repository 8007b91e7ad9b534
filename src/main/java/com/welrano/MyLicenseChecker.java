package com.welrano;

import android.provider.Settings;

import com.telvator.bfglib.BuildConfig;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

class MyLicenseChecker {
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
	private mybfglib myInst = null;

	/**
	 * Needs mybfglib's shared instance to exist already. It supplies the context, package name and
	 * content resolver.
	 */
	MyLicenseChecker() {
		myInst = mybfglib.GetSharedInstance();
		String deviceId = Settings.Secure.getString(myInst.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mChecker = new LicenseChecker(
				myInst,
				new ServerManagedPolicy(myInst, new AESObfuscator(
						BuildConfig.gSalt, myInst.getPackageName(), deviceId)),
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjOt/FM3S1dAssJBwM2mcmGMdM2WHgGynmNb8iX5JIkdSOvIrGDxdgZTnTu66Iq5ccJwv6cELVQJ5TfDMz+T7ovPPWZp69vffX+TqsDCh1YVmkY4Jbas1nRjvjgV2Z+VjyaLxQrSoRDk+cxcv4BpecE86L3L6Rpanav+uzasLz5Zkd5p5bGJ0MD8OIg1K3ARQNlqOfudTKUn9t0wJV9jlcJ/SZk+phd2DDXspRlcUNx/WqB3EVs7+NOdcQFNPs09BRlkF7wnjP/4etA8i/pS2mlFs57+mUcJsGMyZQ5oHINzszAEFulJk/HA14kRfZEkyb1TV6gw/tGLuFoc3wIDViwIDAQAB");
	}

	/**
	 * The result arrives asynchronously on MyLicenseCheckerCallback.
	 */
	void doCheck() {
		mChecker.checkAccess(mLicenseCheckerCallback);
	}
}
