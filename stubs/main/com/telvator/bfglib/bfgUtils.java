// Stand-in for the bfg SDK's bfgUtils. Every bfg stand-in logs what it is asked under the tag "bfg".
package com.telvator.bfglib;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class bfgUtils {
	/** The package name of the activity that bfgManager was initialized with. */
	public static String getAppIdentifier() {
		return bfgManager.activity().getPackageName();
	}

	static void log(String what) {
		Log.i("bfg", what);
	}

	/** Reads a JSON object from the app's assets. */
	static JSONObject readJsonAsset(Context context, String name) {
		try (InputStream in = context.getAssets().open(name); Scanner s = new Scanner(in, "UTF-8")) {
			return new JSONObject(s.useDelimiter("\\A").next());
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + name, e);
		}
	}
}
