/*
 * Function marker annotation, kept at runtime so reflection can read it on service methods.
 */
package com.jaldavik.mobile.android.mka.coredata.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@Suppress("unused")
internal annotation class ObfuscateRequest
