/*
 * Models a device registration still pending for a login, both serializable and parcelable, whose
 * identity comes from its bank code and login name pair alone.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class PendingDeviceRegistration(
    val id: Id,
    val remainingDays: Int?
) : Parcelable {
    @Serializable
    @Parcelize
    data class Id(
        val bankCode: String,
        val loginName: String
    ) : Parcelable

    // Equality is defined by the registration id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PendingDeviceRegistration

        if (id != other.id) return false

        return true
    }

    /**
     * Hashing only id keeps hashCode consistent with equals, so hash-based collections treat
     * same-id registrations with different remainingDays as duplicates.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
