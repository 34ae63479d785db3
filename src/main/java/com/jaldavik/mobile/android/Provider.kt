/*
 * Property delegate that calls its function on every read, so nothing is cached.
 */
package com.jaldavik.mobile.android

import kotlin.reflect.KProperty

open class Provider<T>(private val providerFunction: () -> T) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = providerFunction()
}
