package sf

import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.KontoVector

/**
 * The local store's accounts as the account management screen changes them: their list, order and
 * deletion. A database error comes as [DataManagerException].
 */
class AccountsStore private constructor(private val dataManager: DataManager) {

    fun getKonten(): KontoVector = dataManager.konten

    fun saveKontenOrder(accounts: KontoVector) = store { dataManager.setAccountSorting(accounts) }

    fun resetKontenOrder() = store { dataManager.setAccountSortingToDefault() }

    fun deleteKonto(konto: Konto) = store { dataManager.deleteKonto(konto.id) }

    private fun store(change: () -> Unit) {
        try {
            change()
        } catch (e: SFSQLiteException) {
            throw DataManagerException(e)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance() = AccountsStore(DataManager.getInstance())
    }
}
