/*
 * Holds permanently locked users in memory and publishes each change as LiveData. Add and remove
 * build a new set from currentUsers under the instance lock, then store and post it, so concurrent
 * calls do not lose updates.
 */
package com.jaldavik.mobile.android.mka.coredomain.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository

class PermanentlyLockedUserInMemoryRepositoryImpl : PermanentlyLockedUserRepository {

    private val permanentlyLockedUsers = MutableLiveData<Set<PermanentlyLockedUser>>()

    /**
     * Read back instead of the LiveData value, because postValue sets that value later on the main
     * thread.
     */
    private var currentUsers: Set<PermanentlyLockedUser> = emptySet()

    override fun observeAll(): LiveData<Set<PermanentlyLockedUser>> = permanentlyLockedUsers

    override fun add(newUser: PermanentlyLockedUser) {
        // The set starts empty; adding a user already present leaves the set
        // unchanged.
        synchronized(this) {
            val existingUsers = currentUsers
            val newUsers = existingUsers + setOf(newUser)
            currentUsers = newUsers
            permanentlyLockedUsers.postValue(newUsers)
        }
    }

    override fun remove(userToRemove: PermanentlyLockedUser) {
        synchronized(this) {
            val existingUsers = currentUsers
            // Removing a user who is not in the set posts the set unchanged.
            val newUsers = existingUsers.filter { it != userToRemove }.toSet()
            currentUsers = newUsers
            permanentlyLockedUsers.postValue(newUsers)
        }
    }

}
