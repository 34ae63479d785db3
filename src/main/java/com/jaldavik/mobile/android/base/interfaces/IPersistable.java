/*
 * Offers PropertyChecker, which tests the keys of a wrapped JSONObject for presence and for JSON
 * null.
 */
package com.jaldavik.mobile.android.base.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IPersistable {

	public class PropertyChecker {
		private final JSONObject jsonObject;
		public static final String TAG = "PropertyChecker";

		public PropertyChecker(JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}

		public boolean check(String key) throws JSONException {
			// Returns true only if the key exists and its value is not JSON null.
			return this.jsonObject.has(key) && !this.jsonObject.isNull(key) && this.jsonObject.get(key) != null;
		}

		/**
		 * Checks presence alone, so a key holding JSON null still passes.
		 */
		public boolean checkRequired(String key) {
			return this.jsonObject.has(key);
		}

		public boolean checkNonNullable(String key) throws JSONException {
			return checkRequired(key) && !this.jsonObject.isNull(key);
		}
	}
}
