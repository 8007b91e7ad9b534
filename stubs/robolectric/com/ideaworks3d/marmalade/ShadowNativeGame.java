// Stand-in for the engine's native game, which has no library here: a Robolectric shadow that takes
// mybfglib's native callbacks and logs each with its arguments under the tag "s3e".
package com.ideaworks3d.marmalade;

import android.util.Log;

import com.welrano.mybfglib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(mybfglib.class)
public class ShadowNativeGame extends ShadowActivity {
	@Implementation
	protected static void native_onTextureUploadedCallback(String path, int textureName) {
		Log.i("s3e", "native_onTextureUploadedCallback " + path + " " + textureName);
	}

	@Implementation
	protected static void native_onPurchaseStatusChange(int status) {
		Log.i("s3e", "native_onPurchaseStatusChange " + status);
	}

	@Implementation
	protected void SetBrandingCompleted() {
		Log.i("s3e", "SetBrandingCompleted");
	}

	@Implementation
	protected void SetNeedGoToMainMenu() {
		Log.i("s3e", "SetNeedGoToMainMenu");
	}

	@Implementation
	protected void SetPurchaseState(int state) {
		Log.i("s3e", "SetPurchaseState " + state);
	}
}
