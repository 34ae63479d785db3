/*
 * Exposes the data manager's account list as a Flow of Konto lists, returned directly without
 * mapping or filtering.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.flow.Flow

class ObserveHbciAccountsUsecase(private val dataManager: DataManager) {
    fun execute(): Flow<List<Konto>> {
        return dataManager.konten.observable
    }
}
