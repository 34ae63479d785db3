package com.jaldavik.mobile.android.nbfutilities.extensions

import org.json.JSONObject

/**
 * @param key Name for the key to add the value
 * @param value The value to add. If value is null, nothing has been added to the object
 */

fun JSONObject.putOptSafe(key: String, value: Any?) {
    // A null value leaves the object unchanged, so an existing key keeps its value.
    value?.let { this.putOpt(key, value) }
}
