package com.jaldavik

/**
 * Keyed by bank code and login name; get answers null when no device is stored.
 */
interface CustomerDeviceRepository {

    fun save(bankCode: String, loginName: String, deviceId: String)

    fun get(bankCode: String, loginName: String): String?

    fun delete(bankCode: String, loginName: String)

}
