// Stand-in for the licensing library's ServerManagedPolicy; the refusing checker needs no policy.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
