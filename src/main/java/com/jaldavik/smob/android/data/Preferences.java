/*
 * Maps each preference store name to a GetPreferenceImpl lambda that yields the object holding
 * that store. The lambdas defer the lookup or creation of each object until they are invoked, not
 * when the map is built.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.smob.android.alarm.AccountAlarmImpl;
import com.jaldavik.smob.android.utils.PushUtils;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

/**
 * Gives access to all preferences of the app
 */
public class Preferences {
	/**
	 * Common Preferences Name
	 */
	public static final String PREFS_NAME_COMMON = "StarMoneyPrefs";

	/**
	 * Push-Alarmer Preferences Name
	 */
	public static final String PREFS_NAME_PUSH = "alarm";

	/**
	 * Alarmer Preferences Name
	 */
    public static final String PREFS_NAME_ALARMER = PREFS_NAME_PUSH;

	/**
	 * Tracking
	 */
	public static final String PREFS_NAME_TRACKING = "googleAnalytics";

	/**
	 * Gets all preferences from system
	 * 
	 * @return Map<String, GetPreferenceImpl>
	 */
	public static Map<String, BackupHelper.GetPreferenceImpl> getPreferencesList() {
		// A new HashMap is built on every call, so a caller may modify the result without
		// affecting later calls.
		Map<String, BackupHelper.GetPreferenceImpl> prefMap = new HashMap<String, BackupHelper.GetPreferenceImpl>();
		prefMap.put(StringTable.get(19189), () ->PreferecenceKeyValueStorage.getInstance());
		// A fresh AccountAlarmImpl is created each time this lambda runs.
		prefMap.put(PREFS_NAME_ALARMER, () ->new AccountAlarmImpl().getPreferences());
		prefMap.put(PREFS_NAME_TRACKING, () ->TrackingManager.getInstance());
		prefMap.put(PREFS_NAME_PUSH, () ->PushUtils.getInstance());
		return prefMap;
	}
}
