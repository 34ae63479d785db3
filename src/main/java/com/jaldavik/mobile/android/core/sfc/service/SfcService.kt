package com.jaldavik.mobile.android.core.sfc.service

import kotlin.reflect.KClass

/**
 * One service of a request to the SFC channel: it names its key, hands in its request entries and
 * collects the outcomes answered for it, whose responses are of [serviceResponseClass].
 */
interface SfcService {

    val serviceResponseClass: KClass<out SfcServiceResponse>

    fun getServiceKey(): String

    fun getRequestData(): List<SfcRequestServiceData>

    fun getResponseData(): List<SfcServiceOutcome>

    fun addResponseData(sfcServiceOutcome: List<SfcServiceOutcome>)
}
