package sf

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto

/**
 * The app's accounts as its local store (the [DataManager]) holds them, in their order; with the
 * changes and refresh requests the banking screen takes up when it comes back.
 */
object AccountRepository {

    private var accountListChanged = false
    private val changedContents = linkedSetOf<Long>()
    private val refreshRequests = linkedSetOf<Long>()

    @JvmStatic
    fun getInstance(): AccountRepository = this

    fun accounts(): List<Konto> = DataManager.getInstance()?.konten?.toList() ?: emptyList()

    fun getAccounts(): List<BankAccount> = accounts().map { BankAccount(it) }

    fun getAllAccounts(): List<BankAccount> = getAccounts()

    fun hasAccounts(): Boolean = accounts().isNotEmpty()

    /** The account with this id, null when none. */
    fun getAccount(accountId: Long): BankAccount? =
        accounts().firstOrNull { it.id == accountId }?.let { BankAccount(it) }

    fun getUsers(): List<BankingUser> = UserRepository.getUsers()

    fun isAccountListChanged(): Boolean = accountListChanged

    fun setAccountListChanged(changed: Boolean) {
        accountListChanged = changed
    }

    fun hasChangedContents(): Boolean = changedContents.isNotEmpty()

    fun getChangedContentAccountIds(): List<Long> = changedContents.toList()

    fun clearChangedContents() = changedContents.clear()

    fun hasRefreshRequests(): Boolean = refreshRequests.isNotEmpty()

    fun getRefreshRequestIds(): List<Long> = refreshRequests.toList()

    fun clearRefreshRequests() = refreshRequests.clear()

    /** Drops the turnovers held for the account, so its list reads them from the store again. */
    fun refreshAccount(accountId: Long) = TurnoverStore.getInstance().put(accountId, emptyList())

    fun findAccount(accountId: Long): Konto = DataManager.getInstance().getKonto(accountId)
}
