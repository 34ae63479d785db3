/*
 * Static helpers that read app and device details from the Android platform. The three
 * package-manager getters and getManufacturer each wrap one call in a catch-all, so a failure
 * returns a default instead of throwing. The two logging helpers describe the device from Build
 * fields. One returns a key/value map that also holds the default display size, and the other
 * returns newline-separated text. The private constructor keeps the class from being instantiated.
 */
package com.jaldavik.smob.android.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public final class ApplicationInfoWrapper {

	private ApplicationInfoWrapper() {
	}

	public static CharSequence getApplicationLabel(ContextWrapper contextWrapper) {
		// Stays null when the lookup throws, so callers must handle a null label.
		CharSequence result = null;
		try {
			result = contextWrapper.getPackageManager().getApplicationLabel(
					contextWrapper.getApplicationInfo());
		} catch (Throwable mPackageManagerIgnore) {
		}
		return result;
	}

	public static CharSequence getPackageName(ContextWrapper contextWrapper) {
		// Starts as an empty string, so a thrown failure yields "" rather than null.
		CharSequence result = "";
		try {
			result = contextWrapper.getApplicationInfo().packageName;
		} catch (Throwable mPackageManagerIgnore) {
		}
		return result;
	}

	public static CharSequence getInstallerPackageName(ContextWrapper contextWrapper,
			String installedName) {
		CharSequence result = null;
		try {
			result = contextWrapper.getPackageManager().getInstallerPackageName(installedName);
		} catch (Throwable mPackageManagerIgnore) {
		}
		return result;
	}

	public static String getManufacturer() {
		String manufacturer = null;
		try {
			manufacturer = Build.MANUFACTURER;
		} catch (Throwable exception) {
		}
		return manufacturer;
	}

	public static Map<String, String> getLoggingInformation(Context context) {
		Map<String, String> result = new HashMap<String, String>();

		// A null context returns an empty map with no device entries.
		if (context != null) {
			final Display display = ((WindowManager) context
					.getSystemService(StringTable.get(19248))).getDefaultDisplay();
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();
			result.put("manufacturer", Build.MANUFACTURER);
			result.put("model", Build.MODEL);
			result.put("os_version", android.os.Build.VERSION.RELEASE);
			result.put("width", screenWidth + "");
			result.put("height", screenHeight + "");
		}
		return result;
	}

	public static String getLoggingInformationForCrashlog() {

		StringBuilder builder = new StringBuilder();
		builder.append("manufacturer: " + Build.MANUFACTURER + "\n");
		builder.append("model: " + Build.MODEL + "\n");
		builder.append("os_version: " + android.os.Build.VERSION.RELEASE + "\n");
		builder.append("desc: " + Build.DISPLAY + "\n");
		builder.append("product: " + Build.PRODUCT);

		return builder.toString();
	}
}
