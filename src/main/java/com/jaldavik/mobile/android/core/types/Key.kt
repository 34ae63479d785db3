/*
 * Pairs a string key with a default value and a Class token, and construction fails unless the
 * type is one of a fixed set of value types.
 */
package com.jaldavik.mobile.android.core.types

class Key<T>(
        val key: String,
        val defValue: T,
        val type: Class<T>
) {

	init {
		// The check passes when type is one of the listed classes or a supertype of one of them,
		// such as Object; any other type throws IllegalArgumentException.
		if (!type.isAssignableFrom(java.lang.Boolean::class.java)
				&& !type.isAssignableFrom(java.lang.Integer::class.java)
				&& !type.isAssignableFrom(java.lang.Long::class.java)
				&& !type.isAssignableFrom(java.lang.Float::class.java)
				&& !type.isAssignableFrom(java.lang.String::class.java)
				&& !type.isAssignableFrom(ByteArray::class.java)
		) {
			throw IllegalArgumentException()
		}
	}

}
