package com.jaldavik.mobile.android.mka.coredomain.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository

class PermanentlyLockedUserInMemoryRepositoryImpl : PermanentlyLockedUserRepository {

    private val permanentlyLockedUsers = MutableLiveData<Set<PermanentlyLockedUser>>()

    override fun observeAll(): LiveData<Set<PermanentlyLockedUser>> = permanentlyLockedUsers

    override fun add(newUser: PermanentlyLockedUser) {
        // Null before the first post counts as empty; adding a user already present leaves the set
        // unchanged.
        val existingUsers = this.permanentlyLockedUsers.value ?: emptySet()
        val newUsers = existingUsers + setOf(newUser)
        // postValue applies later on the main thread, so value read right after still shows the
        // previous set.
        permanentlyLockedUsers.postValue(newUsers)
    }

    override fun remove(userToRemove: PermanentlyLockedUser) {
        val existingUsers = this.permanentlyLockedUsers.value ?: emptySet()
        // Removes by equals; an absent user still triggers a post.
        val newUsers = existingUsers.filter { it != userToRemove }.toSet()
        permanentlyLockedUsers.postValue(newUsers)
    }

}
