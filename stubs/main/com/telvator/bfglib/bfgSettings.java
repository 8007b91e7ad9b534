// Stand-in for the bfg SDK's settings: typed reads of the settings asset bfg_settings.json.
// A setting that the file lacks gives the initial value.
package com.telvator.bfglib;

import org.json.JSONObject;

public class bfgSettings {
	private static JSONObject s_settings = null;

	private static synchronized JSONObject settings() {
		if (s_settings == null) {
			s_settings = bfgUtils.readJsonAsset(bfgManager.activity(), "bfg_settings.json");
		}
		return s_settings;
	}

	public static String getString(String name, String initialValue) {
		return settings().optString(name, initialValue);
	}

	public static int getInteger(String name, int initialValue) {
		return settings().optInt(name, initialValue);
	}

	public static long getLong(String name, long initialValue) {
		return settings().optLong(name, initialValue);
	}

	public static boolean getBoolean(String name, boolean initialValue) {
		return settings().optBoolean(name, initialValue);
	}

	public static double getDouble(String name, double initialValue) {
		return settings().optDouble(name, initialValue);
	}
}
