/*
 * Binds a Boolean delegated property to SharedPreferences, reading with getBoolean and writing
 * with putBoolean through an editor.
 */
package com.jaldavik.mobile.android.base.data

import android.content.SharedPreferences

open class BooleanPreference(
    preferences: SharedPreferences,
    defaultValue: Boolean,
    key: String? = null
) : PreferenceProperty<Boolean>(
    preferences,
    key,
    defaultValue,
    getter = { p, k, d -> p.getBoolean(k, d) },
    setter = { p, k, v -> p.putBoolean(k, v) }
)
