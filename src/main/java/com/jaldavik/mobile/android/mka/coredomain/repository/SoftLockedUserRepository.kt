/*
 * Tracks soft-locked users as a set with add, remove and removeAll, and streams that set as a
 * Flow.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import kotlinx.coroutines.flow.Flow

interface SoftLockedUserRepository {
    fun add(newUser: SoftLockedUser)

    fun remove(deleteUser: SoftLockedUser)

    fun removeAll()

    fun observe(): Flow<Set<SoftLockedUser>>
}
