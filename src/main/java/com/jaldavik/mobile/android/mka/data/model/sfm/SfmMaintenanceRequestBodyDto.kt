package com.jaldavik.mobile.android.mka.data.model.sfm

/**
 * The body of the maintenance request: which product, build and platform asks, for which bank
 * codes, and the hash of the entries it already holds.
 */
class SfmMaintenanceRequestBodyDto(
    val productId: Int,
    val build: String,
    val platformId: Int,
    val bankcodes: Array<String>,
    val hash: String?
)
