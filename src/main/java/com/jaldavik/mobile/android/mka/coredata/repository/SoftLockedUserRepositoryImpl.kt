/*
 * Holds an in-memory set of soft-locked users in a MutableStateFlow and exposes it read-only
 * through observe(). add, remove and removeAll each publish a new set built from a copy of the
 * current value. Because StateFlow skips a value equal to the current one, adding a user already
 * present or removing one that is absent emits nothing.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SoftLockedUserRepositoryImpl : SoftLockedUserRepository {
    /**
     * The set starts empty, so an observer receives an empty set before any add.
     */
    private val lockedUserFlow = MutableStateFlow<Set<SoftLockedUser>>(mutableSetOf())

    override fun observe(): StateFlow<Set<SoftLockedUser>> {
        // The read-only view means that values can only be published through this class's methods.
        return lockedUserFlow.asStateFlow()
    }

    override fun add(newUser: SoftLockedUser) {
        lockedUserFlow.update {
            // Work on a copy so the published set is never mutated
            lockedUserFlow.value.toMutableSet().apply {
                // Set semantics apply, so duplicates are judged by SoftLockedUser equality.
                add(newUser)
            }
        }
    }

    override fun remove(deleteUser: SoftLockedUser) {
        lockedUserFlow.update {
            lockedUserFlow.value.toMutableSet().apply {
                remove(deleteUser)
            }
        }
    }

    override fun removeAll() {
        lockedUserFlow.update {
            lockedUserFlow.value.toMutableSet().apply {
                // If the set is already empty, the cleared copy equals the current value and no
                // new value is emitted.
                clear()
            }
        }
    }
}
