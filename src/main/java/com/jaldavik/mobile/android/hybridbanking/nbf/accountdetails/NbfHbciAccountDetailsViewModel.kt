/*
 * Backs the details screen for one HBCI account, loading that account once when the view model is
 * built and working on that single in-memory copy from then on. Name and owner edits change the
 * copy, mark the data manager for list refreshes, save through saveChanges and rebuild the
 * presentation items only on success. Turnover refresh and turnover deletion each open a date
 * picker: the selection callback checks the chosen date and turns the OK button on or off, and the
 * confirm callback starts the work. The other actions open dialogs, share intents or activities
 * for the same account, and results reach observers through LiveData fields and a one-shot close
 * event.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment
import com.jaldavik.mobile.android.base.app.InputDialogFragment
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivityJavaBase
import com.jaldavik.smob.android.HkkifActivity
import com.jaldavik.smob.android.HksalActivity
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.app.StarMoneyToast
import com.jaldavik.smob.android.communication.HbciTransactionFactory
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.DataManagerAsyncTaskFactory
import com.jaldavik.smob.android.freistellungsdaten.KontoDetailsFreistellungsdatenFragmentActivity
import com.jaldavik.smob.android.mkabridge.ObserveHbciAccountsUsecase
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity
import hbci.parser.segments.DIKKUS2
import hbci.parser.segments.HICAZS
import hbci.parser.segments.HIKAZS
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class NbfHbciAccountDetailsViewModel(
    private val app: Application,
    private val accountId: Long,
    private val getHbciAccountsFlowUseCase: ObserveHbciAccountsUsecase,
    private val dataManager: DataManager
) : NbfBaseAccountDetailsViewModel(app) {

    /**
     * Blocks the constructing thread until the flow emits its first list; the predicate form of
     * first throws NoSuchElementException if no account in that list has accountId, so
     * construction fails for an unknown id.
     */
    private var account = runBlocking {
        getHbciAccountsFlowUseCase.execute().first().first { it.id == accountId }
    }

    override val accountDetails = MutableLiveData<List<NbfAccountDetailsPresentation.NbfAccountDetailsItem>>(emptyList())
    override val errorMessage = MutableLiveData<String?>(null)
    override val sqlErrorMessage = MutableLiveData<HinweisCode?>(null)
    /**
     * Single-shot backing event, fired only when deleteTurnover's handler receives a string
     * resource id, so the screen closes once per successful deletion.
     */
    private val _closeAccountDetailsEvent = SingleLiveEvent<Unit>()
    override val closeAccountDetailsEvent: LiveData<Unit>
        get() = _closeAccountDetailsEvent

    /**
     * Builds items from the current state of the cached account; postValue lets edit handlers call
     * this from any thread, with observers seeing the latest posted list.
     */
    override fun loadAccountDetails() {
        val accountDetails = NbfAccountDetailsPresentation.createPresentationData(account, app.resources)
        this.accountDetails.postValue(accountDetails)
    }

    /**
     * Refresh flags and tracking happen before saving, so they are set even if the save fails; on
     * failure the cached name stays changed, sqlErrorMessage carries the hint code and false is
     * returned.
     */
    override fun onAccountNameChanged(accountName: String): Boolean {
        account.accountName = accountName
        dataManager.setRefreshAccountList(true)
        dataManager.addRefreshAccountContentList(account.id)
        TrackingUtils.track(TrackingEvent.KV_KONTONAME_BEARBEITEN)

        val success = saveChanges(account)
        if (success) {
            loadAccountDetails()
        }

        return success
    }

    /**
     * Unlike the name edit this uses the DataManager singleton, flags only the account list and
     * not the account content, and reports no result to the caller.
     */
    override fun onOnwerChanged(ownerName: String) {
        account.owner = ownerName

        DataManager.getInstance().setRefreshAccountList(true)
        TrackingUtils.track(TrackingEvent.KV_KONTOINHABER_BEARBEITEN)

        if (saveChanges(account)) {
            loadAccountDetails()
        }
    }

    override fun loadTurnover(
        activity: FragmentActivity,
        refreshAccountCallback: RefreshAccountCallback?
    ) {
        val h = SFActivityHelper(activity)

        // Lower bound comes from the storage period in refreshFromDate.
        val minSimpleDate = DateUtils.SimpleDate(refreshFromDate)
        var maxSimpleDate: DateUtils.SimpleDate? = null
        // If this throws, the error dialog is shown and the picker is not opened.
        try {
            // Upper bound depends on stored turnover dates, and reading them can fail with a
            // database error.
            maxSimpleDate = DateUtils.SimpleDate(refreshToDate)
        } catch (e: SFSQLiteException) {
            val errorDialog = BaseDialogFragment.createErrorDialog(e.hinweisCode)
            errorDialog.show(activity.supportFragmentManager)
            return
        }

        // Captured and changed by the picker callbacks; it starts at the lower bound, so
        // confirming without touching the picker refreshes from minSimpleDate.
        var mSelectedFrom: DateUtils.SimpleDate? = DateUtils.SimpleDate(minSimpleDate)

        h.showDatePickerDialog(mSelectedFrom, {
            // Keeps the previous timestamp so both refresh callbacks get the old and the new start
            // date.
            val refreshTimestamp = account.refreshTimestamp
            try {
                val from = mSelectedFrom!!.calendar

                // The cached account takes the new start date before the TAN warning is shown;
                // both callbacks pass the same arguments and differ only in the final flag.
                account.refreshTimestamp = from

                NbfNavigationActivityJavaBase.showTanNecessaryWarning(
                    activity,
                    listOf(account),
                    {
                        refreshAccountCallback?.executeRefreshAccount(
                            account, from, refreshTimestamp, false
                        )
                    },
                    {
                        refreshAccountCallback?.executeRefreshAccount(
                            account, from, refreshTimestamp, true
                        )
                    }
                )

                TrackingUtils.track(TrackingEvent.KV_AKTUALISIEREN_AB)
                // Cleared after use, as the cancel callback also does.
                mSelectedFrom = null
            } catch (e: SFSQLiteException) {
                val errorDialog = BaseDialogFragment.createErrorDialog(e.hinweisCode)
                errorDialog.show(activity.supportFragmentManager)
            }
        }, {
            mSelectedFrom = null
        }, { _, year, monthOfYear, dayOfMonth ->
            mSelectedFrom = DateUtils.SimpleDate(year, monthOfYear, dayOfMonth)

            // Both bounds are inclusive; with bounds 1 March and 10 May, picking 10 May enables OK
            // and 11 May shows the message and disables it.
            if (mSelectedFrom!!.isGreaterOrEqual(minSimpleDate) &&
                    mSelectedFrom!!.isLessOrEqual(maxSimpleDate)) {
                h.setDatePickerDialogOkBtnEnabled(true)
            } else {
                val message = activity.getString(
                    R.string.abholenab_wrongdate,
                    minSimpleDate.formattedDate,
                    maxSimpleDate!!.formattedDate
                )
                h.showDatePickerDialogMessage(message)
                h.setDatePickerDialogOkBtnEnabled(false)
            }
        }, { dialog -> dialog.dismiss() })
    }

    /**
     * Today minus the storage period of the first turnover segment found in the order CAZ, KAZ,
     * KKU, where each needs both its BPD segment and the account's permission for that business
     * transaction; if the KAZ period is 360 and CAZ is unavailable, the result is today minus 360
     * days, and with none available it falls back to 100 days.
     */
    override val refreshFromDate: DateUtils.SimpleDate
        get() {
            val hbciBenutzer = account.hbciBenutzer
            val bpdUpdHandler = hbciBenutzer.bpdUpdHandler
            val caz = bpdUpdHandler.getBpdSegment("CAZ") as? HICAZS
            val kaz = bpdUpdHandler.getBpdSegment("KAZ") as? HIKAZS
            val kku = bpdUpdHandler.getBpdSegment("KKU") as? DIKKUS2

            val refreshFromDate = DateUtils.SimpleDate(Calendar.getInstance())

            if (caz != null && account.isGvAllowed("CAZ")) {
                refreshFromDate.addDays(-caz.parameter.speicherzeitraum.toInt())
            } else if (kaz != null && account.isGvAllowed("KAZ")) {
                refreshFromDate.addDays(-kaz.parameterKontoumsaetze.speicherzeitraum)
            } else if (kku != null && account.isGvAllowed("KKU")) {
                refreshFromDate.addDays(-kku.parameterKreditkartenUmsaetze.speicherzeitraum)
            } else {
                refreshFromDate.addDays(-100)
            }

            return refreshFromDate
        }

    override val refreshToDate: DateUtils.SimpleDate
        /**
         * Declared for Java callers, since both DataManager lookups can throw SFSQLiteException.
         */
        @Throws(SFSQLiteException::class)
        get() {
            val dataManager = DataManager.getInstance()
            // getFetchFrom takes the newest booked and oldest unbooked turnover dates, so the
            // allowed range ends where already stored turnovers begin.
            return DateUtils.SimpleDate(
                HbciTransactionFactory.getFetchFrom(
                    account,
                    false,
                    dataManager.getLatestBookedTurnoverDate(account),
                    dataManager.getOldestUnbookedTurnoverDate(account)
                )
            )
        }

    override fun shareAccountInformation(activity: FragmentActivity) {
        // Plain text share of name, owner, formatted IBAN and BIC, sent directly with ACTION_SEND.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.nbf_account_details_share_text,
                    account.accountName,
                    account.owner,
                    IbanFormatter.format(account.iban),
                    account.bic
                )
            )
            type = "text/plain"
        }

        activity.startActivity(sendIntent)
    }

    override fun updateOwner(activity: FragmentActivity) {
        // Prefilled with the current owner; the entered value comes back to the screen, which is
        // expected to call onOnwerChanged.
        val dialog = InputDialogFragment.createInputDialog(
            204,
            activity.getString(R.string.konto_details_inhaber),
            null,
            account.owner
        )
        dialog.show(activity.supportFragmentManager)
    }

    override fun updateAccountName(activity: FragmentActivity) {
        // Prefilled with the current account name for editing.
        val dialog = InputDialogFragment.createInputDialog(
            203,
            activity.getString(R.string.konto_details_name),
            null,
            account.accountName
        )
        dialog.show(activity.supportFragmentManager)
    }

    override fun deleteTurnover(activity: FragmentActivity) {
        // Defaults to today, so confirming at once deletes with today's date.
        var date: DateUtils.SimpleDate? = DateUtils.SimpleDate(Calendar.getInstance())
        val h = SFActivityHelper(activity)

        // Runs on the main thread because the delete task reports through it; it always removes
        // the progress dialog first, and an empty bundle ends there with no further feedback.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                BaseProgressDialogFragment.removeExisting(activity.supportFragmentManager)

                if (!msg.data.isEmpty) {
                    val obj = msg.data.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getSerializable("DATA", Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getSerializable("DATA")
                        }
                    }

                    // A HinweisCode means failure and opens an error dialog; an Int is read as a
                    // string resource id for the success toast, after which the screen is asked to
                    // close.
                    if (obj is HinweisCode) {
                        val errorDialog = BaseDialogFragment.createErrorDialog(obj)
                        errorDialog.show(activity.supportFragmentManager)
                    } else if (obj is Int) {
                        StarMoneyToast.showToast(SFApplication.getContext(), activity.getString(obj))

                        _closeAccountDetailsEvent.call()
                    }
                }
            }
        }

        h.showDatePickerDialog(date, {
            val title = activity.getString(R.string.dialog_umsaetze_loeschen_titel)
            val message = activity.getString(
                R.string.dialog_umsaetze_loeschen_msg,
                date?.formattedDate
            )

            val dialog = BaseProgressDialogFragment.createIndeterminateProgressDialog(title, message)
            dialog.show(activity.supportFragmentManager)

            // The async task answers through handler, whose bundle carries the result under DATA.
            DataManagerAsyncTaskFactory.executeDeleteUmsaetzeByDateAsyncTask(
                account, date, handler
            )
            TrackingUtils.track(TrackingEvent.KV_ALTE_UMSAETZE_LOESCHEN)
        }, {
            // Cancel clears the date; a new selection recreates it.
            date = null
        }, { _, year, monthOfYear, dayOfMonth ->
            date = DateUtils.SimpleDate(year, monthOfYear, dayOfMonth)
            val today = DateUtils.SimpleDate(Calendar.getInstance())

            // Only today or earlier is accepted; picking tomorrow shows the message with today's
            // date and disables OK.
            if (date != null && date!!.isLessOrEqual(today)) {
                h.setDatePickerDialogOkBtnEnabled(true)
            } else {
                h.showDatePickerDialogMessage(
                    activity.getString(
                        R.string.error_alte_umsaetze_loeschen,
                        today.formattedDate
                    )
                )
                h.setDatePickerDialogOkBtnEnabled(false)
            }
        }, { dialog -> dialog.dismiss() })
    }

    override fun showLoginData(activity: FragmentActivity) {
        val intent = Intent(activity, LoginCredentialsActivity::class.java).apply {
            putExtra(
                "LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID",
                account.id
            )
        }
        // Result code 123 lets the activity match the result of the login data screen.
        activity.startActivityForResult(intent, 123)
    }

    override fun showExemptionData(activity: FragmentActivity) {
        val intent = Intent(activity, KontoDetailsFreistellungsdatenFragmentActivity::class.java).apply {
            // The target screen gets only the account id and loads its own data.
            putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", account.id)
        }
        activity.startActivity(intent)
    }

    override fun showAvailableAmount(activity: FragmentActivity) {
        // Receives the whole cached account, while HkkifActivity below is given only its id.
        HksalActivity.start(activity, account)
    }

    override fun showInterestInfo(activity: FragmentActivity) {
        HkkifActivity.start(activity, account.id)
    }

    /**
     * Writes the account, then its user; any SFSQLiteException from either call is posted to
     * sqlErrorMessage and turned into false, so callers only branch on the result, and an account
     * write that succeeded stays in place when the user write fails.
     */
    private fun saveChanges(konto: Konto): Boolean {
        return try {
            dataManager.updateKonto(konto, true)
            dataManager.updateBenutzer(konto.benutzer)
            true
        } catch (e: SFSQLiteException) {
            sqlErrorMessage.postValue(e.hinweisCode)
            false
        }
    }
}
