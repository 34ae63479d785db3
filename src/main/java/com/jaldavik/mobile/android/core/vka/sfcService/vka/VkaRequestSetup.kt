/*
 * Caller input for VkaService; id and version default to null when omitted.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

data class VkaRequestSetup(
    val id: Int? = null,
    val version : Int? = null
)
