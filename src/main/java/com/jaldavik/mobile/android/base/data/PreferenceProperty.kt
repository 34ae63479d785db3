/*
 * Backs a read/write property delegate with SharedPreferences; each read queries the store and
 * each write applies a fresh editor.
 */
package com.jaldavik.mobile.android.base.data

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class PreferenceProperty<T>(
    private val preferences: SharedPreferences,
    private val key: String? = null,
    private val defaultValue: T,
    private val getter: (SharedPreferences, String, T) -> T,
    private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {
    /**
     * With no key given, the delegated property's name is the storage key, so renaming the
     * property changes which entry is read.
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>) =
        getter(preferences, key ?: property.name, defaultValue)

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val editor = preferences.edit()
        setter(editor, key ?: property.name, value).apply()
    }
}
