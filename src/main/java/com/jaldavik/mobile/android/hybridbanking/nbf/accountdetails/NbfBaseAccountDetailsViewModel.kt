/*
 * Defines the contract an account-details screen's ViewModel must fulfil: subclasses publish the
 * detail rows, error text and a close signal as LiveData for the UI to observe, and implement the
 * actions the screen triggers. Most actions take a FragmentActivity, and loading turnover can also
 * take an optional RefreshAccountCallback.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.smob.android.model.Konto
import java.util.Calendar

abstract class NbfBaseAccountDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Typed as read-only LiveData so observers cannot post to it; a Unit value carries no data,
     * only the fact that the event fired.
     */
    abstract val closeAccountDetailsEvent: LiveData<Unit>

    abstract val accountDetails: MutableLiveData<List<NbfAccountDetailsPresentation.NbfAccountDetailsItem>>
    /**
     * Nullable, so posting null is a legal value for observers to handle.
     */
    abstract val errorMessage: MutableLiveData<String?>
    abstract val sqlErrorMessage: MutableLiveData<HinweisCode?>

    /**
     * Plain values rather than LiveData, so callers read them on demand and are not notified of
     * changes.
     */
    abstract val refreshFromDate: DateUtils.SimpleDate
    abstract val refreshToDate: DateUtils.SimpleDate

    abstract fun loadAccountDetails()

    /**
     * The callback may be null, so implementations must cope with having no callback.
     */
    abstract fun loadTurnover(activity: FragmentActivity, refreshAccountCallback: RefreshAccountCallback?)

    abstract fun deleteTurnover(activity: FragmentActivity)

    abstract fun onAccountNameChanged(accountName: String): Boolean

    abstract fun onOnwerChanged(ownerName: String)

    abstract fun updateAccountName(activity: FragmentActivity)

    abstract fun updateOwner(activity: FragmentActivity)

    abstract fun showLoginData(activity: FragmentActivity)

    abstract fun showExemptionData(activity: FragmentActivity)

    abstract fun shareAccountInformation(activity: FragmentActivity)

    abstract fun showAvailableAmount(activity: FragmentActivity)

    abstract fun showInterestInfo(activity: FragmentActivity)

    interface RefreshAccountCallback {
        fun executeRefreshAccount(account: Konto, effectiveDate: Calendar, cachedDate: Calendar, avoidTanInput: Boolean)
    }
}
