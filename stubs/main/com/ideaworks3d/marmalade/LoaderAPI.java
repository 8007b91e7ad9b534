// Stand-in for the native engine's LoaderAPI; there is no engine loop here to yield to.
package com.ideaworks3d.marmalade;

public class LoaderAPI {
	/** Lets the engine run its pending work for up to ms milliseconds. */
	public static void s3eDeviceYield(int ms) {
		Thread.yield();
	}
}
