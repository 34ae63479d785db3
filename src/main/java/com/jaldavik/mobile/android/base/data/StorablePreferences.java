/*
 * Exports all preferences as a map and applies a map imported from a backup.
 */
package com.jaldavik.mobile.android.base.data;

import java.util.Map;

public interface StorablePreferences {

	public abstract Map<String, ?> getAllPreferences();

	public abstract boolean setPreferencesFromBackupMap(
			Map<String, Object> importedPreferences);

}
