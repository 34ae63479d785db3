package com.jaldavik.mobile.android.base.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.mobile.android.base.lib.PreferenceHelper;

import java.util.Map;

import app.strings.O;

public class TrackingManager implements StorablePreferences {

	public static final String PREFS_FILE_NAME = "googleAnalytics";

	public static final String KEY_GOOGLE_ANALYTICS_ALLOWED =
			"KEY_GOOGLE_ANALYTICS_ALLOWED";
	public static final String KEY_GOOGLE_ANALYTICS_HINT_ALREADY_SHOWN =
			"KEY_GOOGLE_ANALYTICS_HINT_ALREADY_SHOWN";

	private static TrackingManager instance;

	/**
	 * Fetched once, when the singleton is created, so SFApplication must already be available at
	 * that point.
	 */
	private SharedPreferences prefs =
			SFApplication.getInstance().getSharedPreferences(
					O.a(4895),
					Context.MODE_MULTI_PROCESS);

	/**
	 * Singleton.
	 *
	 * @return {@code TrackingManager}
	 */
	public static TrackingManager getInstance() {
		if (instance == null) {
			instance = new TrackingManager();
		}
		return instance;
	}

	private TrackingManager() {

	}

	/**
	 * Determines whether Google Analytics is allowed or not by ther user.
	 *
	 * @return {@code boolean} whether analytics is allowed or not
	 */
	public boolean isGoogleAnalyticsAllowed() {
		// Defaults to false: tracking stays off until the user has explicitly agreed.
		return prefs.getBoolean(KEY_GOOGLE_ANALYTICS_ALLOWED, false);
	}

	/**
	 * Sets the user's answer.
	 *
	 * @param allowed
	 *            {@code boolean} whether Google Analytics is allowed or not
	 */
	public void setGoogleAnalyticsAllowed(final boolean allowed) {
		final SharedPreferences.Editor editor = prefs.edit();
		// A refusal removes the key instead of writing false. Reads default to false, so an absent
		// key and a refusal both mean not allowed.
		if (allowed) {
			editor.putBoolean(KEY_GOOGLE_ANALYTICS_ALLOWED, true);
		} else {
			editor.remove(KEY_GOOGLE_ANALYTICS_ALLOWED);
		}
		// commit writes synchronously, so the answer is stored before the hint flag is written.
		editor.commit();
		// Any answer, yes or no, marks the hint as shown.
		setGoogleAnalyticsHintAlreadyShown(true);
	}

	/**
	 * Checks whether the Google Analytics hint has already been shown.
	 *
	 * @return {@code boolean} whether the hint has already been shown
	 */
	public boolean isGoogleAnalyticsHintAlreadyShown() {
		return prefs.getBoolean(KEY_GOOGLE_ANALYTICS_HINT_ALREADY_SHOWN, false);
	}

	private void setGoogleAnalyticsHintAlreadyShown(final boolean shown) {
		final SharedPreferences.Editor editor = prefs.edit();
		if (shown) {
			editor.putBoolean(KEY_GOOGLE_ANALYTICS_HINT_ALREADY_SHOWN, true);
		} else {
			editor.remove(KEY_GOOGLE_ANALYTICS_HINT_ALREADY_SHOWN);
		}
		editor.commit();
	}

	@Override
	public boolean setPreferencesFromBackupMap(
			final Map<String, Object> preferencesMap) {
		return PreferenceHelper
				.setPreferencesFromBackupMap(preferencesMap, prefs);
	}

	@Override
	public Map<String, ?> getAllPreferences() {
		synchronized (prefs) {
			return prefs.getAll();
		}
	}

}
