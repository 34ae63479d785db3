package sf

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfHbciAccountDetailsViewModel
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.ObserveHbciAccountsUsecase
import com.jaldavik.smob.android.model.Konto
import unnamed.BankingException

/** A quick action of the older account details, named by its quick-launch target. */
class AccountDetailsAction(val actionId: String)

object AccountFormatter {
    /** The account number as the bank knows it, without the leading zeros of its ten-digit form. */
    @JvmStatic
    fun formatAccountNumber(accountNumber: String?): String =
        accountNumber?.trimStart('0')?.ifEmpty { accountNumber } ?: ""
}

/** The older account details' view model for one HBCI account: the newer HBCI details' rules and rows. */
class NbfAccountDetailsViewModel(app: Application, account: Konto) : AndroidViewModel(app) {

    private val details = NbfHbciAccountDetailsViewModel(
        app, account.id, ObserveHbciAccountsUsecase(DataManager.getInstance()), DataManager.getInstance()
    )

    val contentItems: LiveData<List<NbfAccountDetailsPresentation.NbfAccountDetailsItem>> = details.accountDetails
    val errorMessage: LiveData<String?> = details.errorMessage
    val errorInfo: LiveData<HinweisCode?> = details.sqlErrorMessage

    /** The quick actions' taps; the older rows hold no quick-launch row (the newer screen's widget needs the hybrid account), so none comes. */
    val actionEvent: LiveData<AccountDetailsAction> = SingleLiveEvent()

    fun refresh() = details.loadAccountDetails()

    fun getEarliestRefreshDate(): DateUtils.SimpleDate = details.refreshFromDate

    /** The latest day a refresh may start from; a failed read of the stored turnovers is the bank error. */
    @Throws(BankingException::class)
    fun getLatestRefreshDate(): DateUtils.SimpleDate = try {
        details.refreshToDate
    } catch (e: SFSQLiteException) {
        throw BankingException(e.hinweisCode, e)
    }

    fun updateAccountName(name: String) {
        details.onAccountNameChanged(name)
    }

    fun updateOwnerName(name: String) = details.onOnwerChanged(name)
}

fun createNbfAccountDetailsViewModel(account: Konto): NbfAccountDetailsViewModel =
    NbfAccountDetailsViewModel(SFApplication.getInstance(), account)
