/*
 * Uses Kotlin reflection to list a class's member properties that have a public Java getter, cast
 * so they can be read from an Any receiver.
 */
package com.jaldavik.mobile.android.core

import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaGetter

class ClassHelper {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun getPublicMembers(clazz: KClass<*>): List<KProperty1<Any, *>> {
      return clazz.memberProperties.filter { isFieldAccessible(it) }.map { it as KProperty1<Any, *> }
    }

    private fun isFieldAccessible(property: KProperty1<*, *>): Boolean {
      // A property with no Java getter counts as not accessible.
      return property.javaGetter?.let { Modifier.isPublic(it.modifiers) } ?: false
    }
  }
}
