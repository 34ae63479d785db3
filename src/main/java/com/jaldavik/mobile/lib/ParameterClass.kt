/*
 * Pairs each supported parameter kind with its boxed Java class name.
 */
package com.jaldavik.mobile.lib

enum class ParameterClass(val clazz: String) {
    LONG("java.lang.Long"),
    STRING("java.lang.String"),
    INTEGER("java.lang.Integer"),
}
