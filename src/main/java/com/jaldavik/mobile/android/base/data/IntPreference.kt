/*
 * Binds an Int delegated property to SharedPreferences through getInt and putInt, returning the
 * given default when unset.
 */
package com.jaldavik.mobile.android.base.data

import android.content.SharedPreferences

open class IntPreference(
    preferences: SharedPreferences,
    defaultValue: Int,
    key: String? = null
) : PreferenceProperty<Int>(
    preferences, key, defaultValue,
    getter = { p, k, d -> p.getInt(k, d) },
    setter = { p, k, v -> p.putInt(k, v) }
)
