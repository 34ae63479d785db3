package com.jaldavik.mobile.android.mka.persistence.entities

import androidx.room.Entity
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice

/**
 * Composite key allows one row per bank code and login pair.
 */
@Entity(primaryKeys = ["bankCode", "loginName"])
class CustomerDeviceEntity(
        val bankCode: String,
        val loginName: String,
        val deviceId: String
) {
    constructor(model: CustomerDevice) : this(model.bankCode,
            model.loginName,
            model.deviceId)

    fun toDomainModel(): CustomerDevice {
        return CustomerDevice(bankCode, loginName, deviceId)
    }
}
