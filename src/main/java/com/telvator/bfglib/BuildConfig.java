package com.telvator.bfglib;

/**
 * The build's generated config.
 */
public final class BuildConfig {
	/**
	 * Salt for the licence obfuscator; 20 bytes.
	 */
	public static final byte[] gSalt = new byte[] { -107, 46, 5, -127, -88, -13, 15, -67, 60, -79, 96, 49, -115, 32, -92, -34, -65, 86, -8, -31 };
}
