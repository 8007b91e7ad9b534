package com.welrano;

import com.telvator.bfglib.BuildConfig;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class MyDownloaderService extends DownloaderService {
	@Override
	public String getPublicKey() {
		// Same Base64 key string that MyLicenseChecker passes to LicenseChecker; the two must stay
		// identical.
		return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjOt/FM3S1dAssJBwM2mcmGMdM2WHgGynmNb8iX5JIkdSOvIrGDxdgZTnTu66Iq5ccJwv6cELVQJ5TfDMz+T7ovPPWZp69vffX+TqsDCh1YVmkY4Jbas1nRjvjgV2Z+VjyaLxQrSoRDk+cxcv4BpecE86L3L6Rpanav+uzasLz5Zkd5p5bGJ0MD8OIg1K3ARQNlqOfudTKUn9t0wJV9jlcJ/SZk+phd2DDXspRlcUNx/WqB3EVs7+NOdcQFNPs09BRlkF7wnjP/4etA8i/pS2mlFs57+mUcJsGMyZQ5oHINzszAEFulJk/HA14kRfZEkyb1TV6gw/tGLuFoc3wIDViwIDAQAB";
	}
	@Override
	public byte[] getSALT() {
		return BuildConfig.gSalt;
	}
	@Override
	public String getAlarmReceiverClassName() {
		return MyDownloaderAlarmReceiver.class.getName();
	}
}
