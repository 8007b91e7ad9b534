package com.welrano;

import java.io.File;

public class MyUtils {
	/**
	 * Makes every directory up to the path's last '/', so "/a/b/c.obb" makes "/a/b" and "/a/b/" makes
	 * "/a/b" too.
	 */
	public static void CreateParentDir(String path) {
		int end = path.lastIndexOf('/');
		if (end > 0) {
			new File(path.substring(0, end)).mkdirs();
		}
	}
}
