package com.jaldavik.mobile.android.appvantage.data.api

/**
 * Service-interface method annotation carrying the recording-protocol entry name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ProtocolName(val value: String)
