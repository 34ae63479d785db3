/*
 * Reads and writes typed values in one private shared-preferences file; each key object carries
 * its name, type and default. get and put switch on the value's type, and one write helper serves
 * both single puts and a restore from a backup map. The change flag is an entry in the same file:
 * put and delete set it in the same edit as the value, getAllPreferences leaves it out of the
 * exported map, and setPreferencesFromBackupMap does not touch it.
 */
package com.jaldavik.mobile.android.base.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typed settings in its shared preferences, under the {@link Keys}. A value that was
 * never stored reads as its key's default; byte arrays are stored as Base64. Every change marks
 * the store as changed, so a backup knows it has something new to save.
 */
public class PreferecenceKeyValueStorage implements IKeyValueStorage, StorablePreferences {

	private static final String PREFERENCES_NAME = "keyvaluestorage";
	private static final String KEY_CHANGED = "keyvaluestorage_changed";

	/** The keys of the settings, with their types and defaults. */
	public static final class Keys {
		public static final Key<Boolean> APP_TOUR_SHOWN =
				new Key<>("app_tour_shown", false, Boolean.class);
		public static final Key<Boolean> APP_TOUR_STATE_SHOWN =
				new Key<>("app_tour_state_shown", false, Boolean.class);
		public static final Key<Boolean> AUTO_BACKUP =
				new Key<>("auto_backup", false, Boolean.class);
		public static final Key<Boolean> BACKUP_ERROR =
				new Key<>("backup_error", false, Boolean.class);
		public static final Key<Integer> BACKUP_TYPE =
				new Key<>("backup_type", 0, Integer.class);
		public static final Key<String> BANK_DB_VERSION =
				new Key<>("bank_db_version", "", String.class);
		/**
		 * Defaults to null, so reading it before a branding code is saved returns null.
		 */
		public static final Key<String> BRANDING_BLZ =
				new Key<>("branding_blz", null, String.class);
		public static final Key<Integer> BUILD_VERSION =
				new Key<>("build_version", 0, Integer.class);
		public static final Key<String> BUILD_VERSION_NAME =
				new Key<>("build_version_name", null, String.class);
		public static final Key<String> CONFIRMATION_BANNER_ASSET =
				new Key<>("confirmation_banner_asset", null, String.class);
		public static final Key<Integer> DARK_MODE =
				new Key<>("dark_mode", -1, Integer.class);
		public static final Key<byte[]> DB_ACCESS_BIOMETRIC_AUTHENTICATION =
				new Key<>("db_access_biometric_authentication", null, byte[].class);
		public static final Key<byte[]> DB_ACCESS_BIOMETRIC_AUTHENTICATION_IV =
				new Key<>("db_access_biometric_authentication_iv", null, byte[].class);
		public static final Key<byte[]> DB_ACCESS_PW =
				new Key<>("db_access_pw", null, byte[].class);
		public static final Key<Integer> DB_ACCESS_PW_ENC_TYPE =
				new Key<>("db_access_pw_enc_type", 0, Integer.class);
		public static final Key<byte[]> DB_ACCESS_PW_IV =
				new Key<>("db_access_pw_iv", null, byte[].class);
		public static final Key<byte[]> DB_PIN_KEY =
				new Key<>("db_pin_key", null, byte[].class);
		public static final Key<String> DELETED_MKA_ID =
				new Key<>("deleted_mka_id", null, String.class);
		public static final Key<Boolean> GIROEXPRESS_LEGITIMATION_STARTED =
				new Key<>("giroexpress_legitimation_started", false, Boolean.class);
		public static final Key<String> GIROEXPRESS_ORDERID =
				new Key<>("giroexpress_orderid", null, String.class);
		public static final Key<Boolean> GIROEXPRESS_STARTED =
				new Key<>("giroexpress_started", false, Boolean.class);
		public static final Key<Long> GIROEXPRESS_START_TIME =
				new Key<>("giroexpress_start_time", 0L, Long.class);
		public static final Key<Boolean> IS_EXISTING_CUSTOMER =
				new Key<>("is_existing_customer", false, Boolean.class);
		public static final Key<String> LAST_CLICK2CREDIT_REQUESTS =
				new Key<>("last_click2credit_requests", "", String.class);
		public static final Key<String> LOGOUT_PAGE_ASSET =
				new Key<>("logout_page_asset", null, String.class);
		public static final Key<String> LOGOUT_PAGE_ASSET_TRACKINGINFORMATION =
				new Key<>("logout_page_asset_trackinginformation", null, String.class);
		public static final Key<Boolean> PUSHTAN_ACTIVATION_PENDING =
				new Key<>("pushtan_activation_pending", false, Boolean.class);
		public static final Key<Boolean> PUSHTAN_DECOUPLED_SELECTED_BY_USER =
				new Key<>("pushtan_decoupled_selected_by_user", false, Boolean.class);
		public static final Key<Boolean> RESTORE_SUCCESS =
				new Key<>("restore_success", false, Boolean.class);
		public static final Key<Boolean> SHOW_ONBOARDING =
				new Key<>("show_onboarding", true, Boolean.class);
		public static final Key<Long> TIMESTAMP_LOGOUT =
				new Key<>("timestamp_logout", 0L, Long.class);
		public static final Key<String> WIDGET_ID =
				new Key<>("widget_id", null, String.class);

		private Keys() {
		}
	}

	/**
	 * Created lazily under the class lock by getInstance, from the application context.
	 */
	private static PreferecenceKeyValueStorage instance;

	private final SharedPreferences preferences;

	PreferecenceKeyValueStorage(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferecenceKeyValueStorage getInstance() {
		if (instance == null) {
			instance = new PreferecenceKeyValueStorage(SFApplication.getContext());
		}
		return instance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(Key<T> key) {
		// Checked first because a missing key must return the key's own default, so the fixed
		// fallbacks passed to the typed getters below are never used. For example, an unset
		// DARK_MODE reads as -1, not the 0 passed to getInt.
		if (!preferences.contains(key.getKey())) {
			return key.getDefValue();
		}
		Class<T> type = key.getType();
		String name = key.getKey();
		Object value;
		// The branch follows the key's declared type; if the stored value has another type, the
		// shared-preferences getter throws a ClassCastException.
		if (type == Boolean.class) {
			value = preferences.getBoolean(name, false);
		} else if (type == Integer.class) {
			value = preferences.getInt(name, 0);
		} else if (type == Long.class) {
			value = preferences.getLong(name, 0L);
		} else if (type == Float.class) {
			value = preferences.getFloat(name, 0f);
		} else if (type == byte[].class) {
			String encoded = preferences.getString(name, null);
			// Byte arrays are stored as Base64 text without line breaks and decoded back here.
			value = encoded == null ? null : Base64.decode(encoded, Base64.NO_WRAP);
		} else {
			// Any other type, String included, is read as a string.
			value = preferences.getString(name, null);
		}
		return (T) value;
	}

	@Override
	public <T> void put(Key<T> key, T value) {
		// The value and the change flag go into one editor, so they are applied together; apply
		// writes asynchronously and reports no failure.
		SharedPreferences.Editor editor = preferences.edit();
		write(editor, key.getKey(), value);
		editor.putBoolean(KEY_CHANGED, true).apply();
	}

	private static void write(SharedPreferences.Editor editor, String name, Object value) {
		// A null value removes the key, so the next get returns the key's default.
		if (value == null) {
			editor.remove(name);
		} else if (value instanceof Boolean) {
			editor.putBoolean(name, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(name, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(name, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(name, (Float) value);
		} else if (value instanceof byte[]) {
			editor.putString(name, Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
		} else {
			// Types not handled above are stored as their toString text.
			editor.putString(name, value.toString());
		}
	}

	@Override
	public boolean contains(Key key) {
		return preferences.contains(key.getKey());
	}

	@Override
	public void delete(Key key) {
		// Removal also sets the change flag, in the same edit.
		preferences.edit().remove(key.getKey()).putBoolean(KEY_CHANGED, true).apply();
	}

	/** Whether a setting changed since the flag was last cleared (by a backup or restore). */
	public boolean isChanged() {
		return preferences.getBoolean(KEY_CHANGED, false);
	}

	public void setChanged(boolean changed) {
		preferences.edit().putBoolean(KEY_CHANGED, changed).apply();
	}

	@Override
	public Map<String, ?> getAllPreferences() {
		// Copies the map before removing the flag, so the preferences' own map is untouched and
		// the backup never contains the flag. Byte arrays appear here as their Base64 strings.
		Map<String, Object> all = new HashMap<>(preferences.getAll());
		all.remove(KEY_CHANGED);
		return all;
	}

	@Override
	public boolean setPreferencesFromBackupMap(Map<String, Object> importedPreferences) {
		// A missing map is reported as a failed restore and leaves all settings as they are.
		if (importedPreferences == null) {
			return false;
		}
		SharedPreferences.Editor editor = preferences.edit();
		// Entries are merged over the current settings: keys absent from the map keep their
		// values, and null values remove keys. Base64 strings from a backup are written back as
		// strings, which get then decodes for byte-array keys.
		for (Map.Entry<String, Object> entry : importedPreferences.entrySet()) {
			write(editor, entry.getKey(), entry.getValue());
		}
		// commit writes synchronously and returns whether it succeeded; the change flag is not set
		// here.
		return editor.commit();
	}
}
