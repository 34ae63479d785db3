package com.jaldavik.mobile.android.appvantage.data.api

/**
 * Marks a Retrofit interface method as having a [com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator].
 *
 * Paired with a `val <method>Obfuscator` entry in the service's companion object, which masks
 * sensitive fields of the request.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ObfuscateRequest
