/*
 * Tracks permanently locked users as a set, adding or removing one user at a time and exposing the
 * whole set as LiveData.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import androidx.lifecycle.LiveData
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser

interface PermanentlyLockedUserRepository {
    fun add(newUser: PermanentlyLockedUser)

    fun remove(userToRemove: PermanentlyLockedUser)

    fun observeAll(): LiveData<Set<PermanentlyLockedUser>>
}
