/*
 * Binds a Long delegated property to SharedPreferences through getLong and putLong, returning the
 * given default when unset.
 */
package com.jaldavik.mobile.android.base.data

import android.content.SharedPreferences

open class LongPreference(
    preferences: SharedPreferences,
    defaultValue: Long,
    key: String? = null
) : PreferenceProperty<Long>(
    preferences,
    key,
    defaultValue,
    getter = { p, k, d -> p.getLong(k, d) },
    setter = { p, k, v -> p.putLong(k, v) }
)
