/*
 * Stores key-value pairs in a private SharedPreferences file, picking the typed getter or putter
 * by testing which boxed primitive, String or ByteArray the key's type can hold. Byte arrays are
 * kept as unwrapped Base64 strings. Every method locks on the same preferences object, so calls
 * from different threads on one instance run one after another.
 */
package com.jaldavik.mobile.android.core.storage.keyvalue

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.jaldavik.mobile.android.core.types.Key

class PreferenceKeyValueStorage(context: Context, fileName: String) : KeyValueStorage {
    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * The branches are tested in order and the first match wins; a type that matches none of them
     * returns the key's default without reading the file.
     */
    override fun <T> get(key: Key<T>): T = synchronized(this.prefs) {
        when {
            key.type.isAssignableFrom(Boolean::class.javaObjectType) ->
                key.type.cast(this.prefs.getBoolean(key.key, key.defValue as Boolean))!!
            key.type.isAssignableFrom(Int::class.javaObjectType) ->
                key.type.cast(this.prefs.getInt(key.key, key.defValue as Int))!!
            key.type.isAssignableFrom(Long::class.javaObjectType) ->
                key.type.cast(this.prefs.getLong(key.key, key.defValue as Long))!!
            key.type.isAssignableFrom(Float::class.javaObjectType) ->
                key.type.cast(this.prefs.getFloat(key.key, key.defValue as Float))!!
            key.type.isAssignableFrom(String::class.java) ->
                key.type.cast(this.prefs.getString(key.key, key.defValue as String))!!
            // A missing entry and an empty stored string both yield the default, so an empty array
            // written by put reads back as the default, not as an empty array.
            key.type.isAssignableFrom(ByteArray::class.java) -> {
                val encoded = this.prefs.getString(key.key, "")!!
                if (!encoded.isEmpty()) {
                    key.type.cast(Base64.decode(encoded, Base64.NO_WRAP))!!
                } else {
                    key.defValue
                }
            }
            else ->
                key.defValue
        }
    }

    /**
     * A type that matches no branch still opens and applies an edit, but that edit stores nothing.
     */
    override fun <T> put(key: Key<T>, value: T) = synchronized(this.prefs) {
        val prefEdit = this.prefs.edit()

        when {
            key.type.isAssignableFrom(Boolean::class.javaObjectType) ->
                prefEdit.putBoolean(key.key, value as Boolean)
            key.type.isAssignableFrom(Int::class.javaObjectType) ->
                prefEdit.putInt(key.key, value as Int)
            key.type.isAssignableFrom(Long::class.javaObjectType) ->
                prefEdit.putLong(key.key, value as Long)
            key.type.isAssignableFrom(Float::class.javaObjectType) ->
                prefEdit.putFloat(key.key, value as Float)
            key.type.isAssignableFrom(String::class.java) ->
                prefEdit.putString(key.key, value as String)
            key.type.isAssignableFrom(ByteArray::class.java) -> {
                val encoded = Base64.encodeToString(value as ByteArray, Base64.NO_WRAP)
                prefEdit.putString(key.key, encoded)
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the new value.
        prefEdit.apply()
    }

    /**
     * Removes only the single entry named by key.key; a missing entry leaves the file unchanged.
     */
    override fun delete(key: Key<*>) = synchronized(this.prefs) {
        val prefEdit = this.prefs.edit()
        prefEdit.remove(key.key)
        prefEdit.apply()
    }

    /**
     * True whenever any value is stored under the name, whatever its type, and false when get
     * would return the key's default.
     */
    override fun contains(key: Key<*>): Boolean = synchronized(this.prefs) { this.prefs.contains(key.key) }
}
