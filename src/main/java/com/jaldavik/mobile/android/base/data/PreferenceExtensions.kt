/*
 * Picks the typed preference delegate that matches the reified type T, so callers write by
 * preference(prefs, default) without naming a class.
 */
package com.jaldavik.mobile.android.base.data

import android.content.SharedPreferences

inline fun <reified T> preference(
    preferences: SharedPreferences,
    defaultValue: T,
    key: String? = null
): PreferenceProperty<T> {
    // Only Int, Long and Boolean are matched; any other T, such as String, throws
    // IllegalArgumentException at the call.
    return when (T::class) {
        Int::class -> IntPreference(preferences, defaultValue as Int, key) as PreferenceProperty<T>
        Long::class ->
            LongPreference(preferences, defaultValue as Long, key) as PreferenceProperty<T>
        Boolean::class ->
            BooleanPreference(preferences, defaultValue as Boolean, key) as PreferenceProperty<T>
        else -> throw IllegalArgumentException("Preference for type ${T::class} is not supported.")
    }
}
