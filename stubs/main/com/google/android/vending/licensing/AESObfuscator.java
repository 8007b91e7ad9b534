// Stand-in for the licensing library's AESObfuscator; nothing is stored here to obfuscate.
package com.google.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
