package com.jaldavik.mobile.android.mkabanking.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext

/**
 * class that only runs blocks once per session
 *
 * Call the run/ runAsync method to run the block
 *
 * call [newSession] to be able to call the actions again
 */
class OncePerSession {
    /**
     * Keyed by action and id together: one action with different ids runs once per id, and a null
     * id is its own key.
     */
    private val alreadyRunninngActions = mutableSetOf<Pair<Action, String?>>()

    /**
     * call this to be able to run the block again per session
     */
    fun newSession() {
        alreadyRunninngActions.clear()
    }

    suspend fun runAsync(
        action: Action,
        id: String? = null,
        block: suspend () -> Unit,
    ): Deferred<Unit>? {
        // will be false if the pair already exists
        if (!alreadyRunninngActions.add(action to id)) return null
        // block runs concurrently as a child of the caller's job; the caller awaits the Deferred.
        return CoroutineScope(currentCoroutineContext()).async { block() }
    }

    /**
     * runs the given [block] if it was not run before this session ([newSession])
     */
    fun run(
        action: Action,
        id: String? = null,
        block: () -> Unit,
    ) = when {
        // The pair is marked before block runs, so a block that throws still counts as run this
        // session.
        !alreadyRunninngActions.add(action to id) -> false
        else -> {
            block()
            true
        }
    }

    /**
     * will set the action to have ran for the rest of this session
     * @return true if the action was not marked as ran before in this session
     */
    fun setRanAction(
        action: Action,
        id: String? = null,
    ) = alreadyRunninngActions.add(action to id)

    /**
     * @return true if the action did not run yet in this session
     */
    fun check(
        action: Action,
        id: String? = null,
    ) = (action to id) !in alreadyRunninngActions

    enum class Action {
        REFRESH_TURNOVERS,
    }
}
