/*
 * Strips build suffixes from an app version name, trimming after each removal, and returns null
 * for null input.
 */
package com.jaldavik.mobile.android.base.lib;

import app.strings.StringTable;

public final class PackageInfoUtils {

	/**
	 * Bereinigt den Namen der Version von App-Zusätzen wie "Debug".
	 */
	public static String cleanupVersionName(String versionName) {
		String versionNameClear = null;

		if (versionName != null) {
			if (versionName.contains(StringTable.get(12511))) {
				versionNameClear = versionName.replace(StringTable.get(12511), "").trim();
			} else {
				versionNameClear = versionName;
			}

			// This runs after the first removal, so both markers can be removed from one name:
			// "2.1 Debug" becomes "2.1" after replace and trim.
			if (versionNameClear.contains("Debug")) {
				versionNameClear = versionNameClear.replace("Debug", "").trim();
			}
		}

		return versionNameClear;
	}
}
