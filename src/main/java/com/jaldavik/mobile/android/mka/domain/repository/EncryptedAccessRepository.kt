/*
 * Stores encrypted access data addressed only by its EncryptedAccessType, with a presence check,
 * load, save and delete, none of which suspend.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccess
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccessType

interface EncryptedAccessRepository {
    fun hasAccess(type: EncryptedAccessType): Boolean

    fun loadAccess(type: EncryptedAccessType): EncryptedAccess?

    fun saveAccess(type: EncryptedAccessType, encryptedAccess: EncryptedAccess)

    fun deleteAccess(type: EncryptedAccessType)
}
