/*
 * Returns the accounts in DataManager.konten as a new ArrayList built on the given dispatcher (IO
 * by default), so adding or removing entries leaves DataManager's collection as it is.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLocalHbciAccountsUseCase(
    private val dataManager: DataManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun execute(): List<Konto> = withContext(dispatcher) {
        ArrayList<Konto>(dataManager.konten)
    }
}
