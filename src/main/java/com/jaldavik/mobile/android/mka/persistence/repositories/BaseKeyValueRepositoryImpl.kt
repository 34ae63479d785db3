/*
 * Converts typed values to and from the byte arrays a key-value store holds, picking the encoding
 * from the key's declared class. Subclasses call toByteArray before writing and fromByteArray
 * after reading with the same key, so both sides take the same branch. Numbers use fixed-width
 * big-endian ByteBuffer layouts, and strings use UTF-8.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import java.nio.ByteBuffer
import kotlin.text.Charsets

abstract class BaseKeyValueRepositoryImpl : KeyValueRepositoryLocal {
    /**
     * Branches are tried from top to bottom, and isAssignableFrom accepts supertypes. A key typed
     * as Number therefore takes the Int branch, and one typed as Comparable takes the Boolean
     * branch. A ByteArray value is returned as the same array, not a copy. Any type not listed
     * throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> toByteArray(key: Key<T>, value: T): ByteArray = when {
        key.type.isAssignableFrom(Boolean::class.javaObjectType) -> (value as Boolean).toByteArray()
        key.type.isAssignableFrom(Int::class.javaObjectType) -> (value as Int).toByteArray()
        key.type.isAssignableFrom(Long::class.javaObjectType) -> (value as Long).toByteArray()
        key.type.isAssignableFrom(Float::class.javaObjectType) -> (value as Float).toByteArray()
        key.type.isAssignableFrom(Double::class.javaObjectType) -> (value as Double).toByteArray()
        key.type.isAssignableFrom(String::class.java) -> (value as String).toByteArray(Charsets.UTF_8)
        key.type.isAssignableFrom(ByteArray::class.java) -> value as ByteArray
        else -> throw IllegalArgumentException()
    }

    /**
     * Mirrors toByteArray with the same branch order, but an unlisted type falls back to
     * key.defValue instead of throwing. The bytes must be at least as long as the encoded width,
     * or the absolute read at index 0 throws IndexOutOfBoundsException. Trailing extra bytes are
     * ignored.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> fromByteArray(key: Key<T>, value: ByteArray): T = when {
        key.type.isAssignableFrom(Boolean::class.javaObjectType) -> key.type.cast(Boolean.fromByteArray(value))!!
        key.type.isAssignableFrom(Int::class.javaObjectType) -> key.type.cast(Int.fromByteArray(value))!!
        key.type.isAssignableFrom(Long::class.javaObjectType) -> key.type.cast(Long.fromByteArray(value))!!
        key.type.isAssignableFrom(Float::class.javaObjectType) -> key.type.cast(Float.fromByteArray(value))!!
        key.type.isAssignableFrom(Double::class.javaObjectType) -> key.type.cast(Double.fromByteArray(value))!!
        key.type.isAssignableFrom(String::class.java) -> key.type.cast(String(value, Charsets.UTF_8))!!
        key.type.isAssignableFrom(ByteArray::class.java) -> key.type.cast(value)!!
        else -> key.defValue
    }

    /**
     * A Boolean is stored as a four-byte int, 1 for true and 0 for false, so true becomes
     * [0,0,0,1].
     */
    private fun Boolean.toByteArray() = ByteBuffer.allocate(4)
        .putInt(if (this) 1 else 0)
        .array()

    /**
     * Only an int equal to 1 decodes as true; any other value, such as [0,0,0,2], decodes as
     * false.
     */
    private fun Boolean.Companion.fromByteArray(bytes: ByteArray) = ByteBuffer.allocate(bytes.size)
        .put(bytes)
        .getInt(0) == 1

    /**
     * ByteBuffer writes big-endian by default, so 258 becomes [0,0,1,2].
     */
    private fun Int.toByteArray() = ByteBuffer.allocate(Int.SIZE_BYTES)
        .putInt(this)
        .array()

    @Suppress("MemberVisibilityCanBePrivate")
    private fun Int.Companion.fromByteArray(bytes: ByteArray) = ByteBuffer.allocate(bytes.size)
        .put(bytes)
        .getInt(0)

    private fun Long.toByteArray() = ByteBuffer.allocate(Long.SIZE_BYTES)
        .putLong(this)
        .array()

    @Suppress("MemberVisibilityCanBePrivate")
    private fun Long.Companion.fromByteArray(bytes: ByteArray) = ByteBuffer.allocate(bytes.size)
        .put(bytes)
        .getLong(0)

    /**
     * Writes the IEEE 754 bit pattern of the float as four big-endian bytes.
     */
    private fun Float.toByteArray() = ByteBuffer.allocate(Float.SIZE_BYTES)
        .putFloat(this)
        .array()

    @Suppress("MemberVisibilityCanBePrivate")
    private fun Float.Companion.fromByteArray(bytes: ByteArray) = ByteBuffer.allocate(bytes.size)
        .put(bytes)
        .getFloat(0)

    private fun Double.toByteArray() = ByteBuffer.allocate(Double.SIZE_BYTES)
        .putDouble(this)
        .array()

    @Suppress("MemberVisibilityCanBePrivate")
    private fun Double.Companion.fromByteArray(bytes: ByteArray) = ByteBuffer.allocate(bytes.size)
        .put(bytes)
        .getDouble(0)
}
