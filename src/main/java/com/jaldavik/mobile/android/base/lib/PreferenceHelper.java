/*
 * Replaces the whole content of a SharedPreferences file with the entries of a backup map, and
 * returns whether every entry could be written.
 */
package com.jaldavik.mobile.android.base.lib;

import android.content.SharedPreferences;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.Map;

public final class PreferenceHelper {
	private final static String TAG = LogUtils.getLogTag(PreferenceHelper.class);
	private final static Object LOCK = new Object();

	private PreferenceHelper() {
	}

	public static boolean setPreferencesFromBackupMap(final Map<String, Object> mapBackupValues,
			SharedPreferences prefs) {
		boolean bResult = true;

		// One static lock serialises every restore made through this class.
		synchronized (LOCK) {
			SharedPreferences.Editor editor = prefs.edit();

			boolean b = true;
			try {
				// The clear is committed on its own first; if it throws, nothing is written and
				// false is returned.
				editor.clear();
				editor.commit();
			} catch (Exception e) {
				b = false;
			}

			if (b == true) {
				try {
					// A value of any other type, such as Double or null, is skipped and makes the
					// result false, while the remaining keys are still written.
					for (String key : mapBackupValues.keySet()) {
						if (mapBackupValues.get(key) instanceof Long) {
							editor.putLong(key, (Long) mapBackupValues.get(key));
						} else if (mapBackupValues.get(key) instanceof Integer) {
							editor.putInt(key, (Integer) mapBackupValues.get(key));
						} else if (mapBackupValues.get(key) instanceof String) {
							editor.putString(key, (String) mapBackupValues.get(key));
						} else if (mapBackupValues.get(key) instanceof Boolean) {
							editor.putBoolean(key, (Boolean) mapBackupValues.get(key));
						} else if (mapBackupValues.get(key) instanceof Float) {
							editor.putFloat(key, (Float) mapBackupValues.get(key));
						} else {
							// nicht unterstützter Typ
							bResult = false;
						}
					}
				} catch (Exception e) {
					bResult = false;
				}
				// This commits even after an exception in the loop, so keys put before the
				// exception are kept.
				editor.commit();
			} else {
				bResult = false;
			}
		}
		return bResult;
	}
}
