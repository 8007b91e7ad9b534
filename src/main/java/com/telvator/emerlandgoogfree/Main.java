/*
 * Starts the downloader activity inherited from MyDownloaderActivity, then compares the app's own
 * signing certificates with a hex certificate string built into the code. It ends the process on
 * the first mismatch. Because the check runs after super.onCreate, the parent's setup always
 * happens before any kill.
 */
package com.telvator.emerlandgoogfree;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.android.vending.expansion.downloader.MyDownloaderActivity;

public class Main extends MyDownloaderActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		checkSignature();
	}
	
	// Kills the process if any of the package signatures differs from the expected certificate
	private void checkSignature(){
	
		 // Compared with Signature.toCharsString(), which gives the certificate as lowercase hex
		 // characters, so this string must be in that exact form.
		 String signatureGoogleDevstring = "3082024d308201b6020900e40b12fbd1c5d6f5300d06092a864886f70d0101050500306b310b300906035504061302434e310b300906035504081302626a310b300906035504071302626a310b3009060355040a13027363310b3009060355040b13027363310b3009060355040313027363311b301906092a864886f70d010901160c736340676d61696c2e636f6d301e170d3131313230323032313032395a170d3339303431383032313032395a306b310b300906035504061302434e310b300906035504081302626a310b300906035504071302626a310b3009060355040a13027363310b3009060355040b13027363310b3009060355040313027363311b301906092a864886f70d010901160c736340676d61696c2e636f6d30819f300d06092a864886f70d010101050003818d0030818902818100ac059a3fcbe1cba6aeba3ce8daeec3cb7fd2707d6f2fb83a591558cf843ae96e9c8a4df2da28487309a0ef0a48d45e35e04b99ee3b47454639d27181de8ea22738a769efaa9331cec940a8ad0aa9a7f39a0149ffd19a1b2f25a3c88ae413028a99b2764a34da0b11411929a23cd9e5b8f910309fd80f24a1b6069595445b91090203010001300d06092a864886f70d01010505000381810083636688bb623b001db110d03b9ace093b4b7fec8a5c55874e978b9ae9ec1ff74f0f4c8ab404d5aaec0ea7fbcf6fc2c4cb18abba2e50c84096c2146084eb83547ea1daa7cc2be020880de962aa9d1ae44219e032edaacebc208341fbc487db61a87b4b1a3d830829c91a62e28590baf19f4dc26e990d95491d72b5a73f05b3ac";
		
		try {
	        
	        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	        Signature[] signatures = packageInfo.signatures;
	        for (Signature signature : signatures) {
		        // Every signature must match. One differing entry is enough to end the process,
		        // while an empty array passes.
		        if(!signature.toCharsString().equals(signatureGoogleDevstring)){
		        	android.os.Process.killProcess(android.os.Process.myPid()); 
		        	return;
		        }
	        }
	       }
		catch (Throwable t)
		{
			// Any failure in the lookup or the comparison is only printed, and the activity keeps
			// running.
			t.printStackTrace();
		}

	}
}
