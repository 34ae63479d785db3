/*
 * Broadcasts deeplink refresh signals: refreshDeeplinks emits Unit on a shared flow, and
 * collectors get that flow from getNotifierFlow.
 */
package com.jaldavik.mobile.android.widgets.repositories.deeplinks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object DeeplinksRefreshNotifier {

    /**
     * This default shared flow keeps no replay, so a signal sent while nobody is collecting is
     * lost.
     */
    private val _refreshDeeplinksFlow = MutableSharedFlow<Unit>()

    private val scope = CoroutineScope(Dispatchers.IO)

    fun getNotifierFlow(): Flow<Unit> {
        return _refreshDeeplinksFlow
    }

    @JvmStatic
    fun refreshDeeplinks() {
        scope.launch {
            _refreshDeeplinksFlow.emit(Unit)
        }
    }
}
