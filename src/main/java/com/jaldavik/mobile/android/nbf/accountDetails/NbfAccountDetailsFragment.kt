/*
 * Shows one account's details as a list and sends list clicks and view-model action events to
 * input dialogs, other activities, or one of two date-picker flows. The view model is built for
 * the account named by the navigation argument; onViewCreated observes its content items, action
 * events, error text and result info on the view lifecycle, plus name, owner and close events from
 * the activity-scoped navigation view model. The refresh flow picks a start date within bounds
 * from the view model, asks for TAN confirmation, then passes the account and both timestamps to
 * the hosting activity's Callback. The delete flow picks a date no later than today, starts a
 * background deletion and gets its outcome through a main-thread Handler, which returns to the
 * turnover list on success. onAttach sets up helper and callback, and onViewCreated sets account,
 * before any click handler can run.
 */
package com.jaldavik.mobile.android.nbf.accountDetails

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.banking.BankingActivity
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment
import com.jaldavik.mobile.android.base.app.InputDialogFragment
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.smob.android.HkkifActivity
import com.jaldavik.smob.android.HksalActivity
import com.jaldavik.smob.android.databinding.NbfAccountDetailsFragmentBinding
import com.jaldavik.smob.android.freistellungsdaten.KontoDetailsFreistellungsdatenFragmentActivity
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity
import ekenmmmh.H
import java.io.Serializable
import java.util.Calendar
import sf.AccountDetailsAction
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget as AccountDetailsActionType
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsAdapter as AccountDetailsAdapter
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.DetailItemType as AccountDetailsItem
import sf.AccountFormatter
import unnamed.BankingException as AppException
import com.jaldavik.smob.android.SFActivityHelper as DatePickerDialogHelper
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode as ErrorInfo
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.data.DataManager as KontoManager
import sf.BankAccount
import sf.NbfAccountDetailsFragmentArgs
import sf.NbfAccountDetailsViewModel
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.mka.presentation.itemdecorations.SpacingItemDecoration
import sf.Toasts
import com.jaldavik.mobile.android.base.tracking.TrackingUtils as Tracker
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.smob.android.data.DataManagerAsyncTaskFactory as TurnoverCleanup
import androidx.lifecycle.ViewModelProvider as ViewModelResolver
import sf.createNbfAccountDetailsViewModel
import com.jaldavik.mobile.android.nbf.injectViewModels as viewModelWithFactory

class NbfAccountDetailsFragment : Fragment(){
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws outside that
     * window.
     */
    private var binding: NbfAccountDetailsFragmentBinding? = null
    /**
     * Navigation arguments are parsed on first access; a fragment started without an arguments
     * bundle fails here with IllegalStateException.
     */
    private val args: NbfAccountDetailsFragmentArgs by NavArgsLazy<NbfAccountDetailsFragmentArgs>(
        NbfAccountDetailsFragmentArgs::class
    ) { this.arguments ?: throw IllegalStateException(H.a(9547) + this + " has null arguments") }
    /**
     * Built lazily on first access, which is the contentItems observe in onViewCreated, using the
     * Konto looked up by args.accountId.
     */
    private val viewModel: NbfAccountDetailsViewModel by viewModelWithFactory {
        createNbfAccountDetailsViewModel(
            KontoManager.getInstance()
                .getKonto(this@NbfAccountDetailsFragment.args.accountId)
        )
    }
    private lateinit var adapter: AccountDetailsAdapter
    private lateinit var navigationViewModel: NbfNavigationViewModel
    /**
     * Created in onAttach and used by the delete picker; refreshAccount builds its own helper for
     * each refresh.
     */
    private lateinit var helper: DatePickerDialogHelper
    /**
     * Matches the event's actionId string against quick-launch enum names; an id matching none of
     * the five is ignored.
     */
    private val factoryHandler: (AccountDetailsAction) -> Unit = {
        val actionId = it.actionId
        if (actionId == AccountDetailsActionType.SHARE.name) {
            this@NbfAccountDetailsFragment.shareAccount()
        } else if (actionId == AccountDetailsActionType.INTEREST_INFO.name) {
            this@NbfAccountDetailsFragment.openInterestInfo()
        } else if (actionId == AccountDetailsActionType.AVAILABLE_AMOUNT.name) {
            this@NbfAccountDetailsFragment.openHksalActivity()
        } else if (actionId == AccountDetailsActionType.LOGIN_DATA.name) {
            this@NbfAccountDetailsFragment.openLoginCredentials()
        } else if (actionId == AccountDetailsActionType.EXEMPTION_INFO.name) {
            this@NbfAccountDetailsFragment.openExemptionInfo()
        }
    }
    /**
     * Date chosen in the refresh picker; set when the picker opens, cleared on cancel or after a
     * confirmed refresh.
     */
    private var pickedDate: DateUtils.SimpleDate? = null
    /**
     * Starts at today each time the delete picker opens and follows every date change.
     */
    private var selectedDeleteDate: DateUtils.SimpleDate? = null
    private lateinit var account: Konto
    /**
     * Inclusive bounds for the refresh picker, set in refreshAccount and checked in
     * onRefreshDatePicked.
     */
    private var fromDate: DateUtils.SimpleDate? = null
    private var toDate: DateUtils.SimpleDate? = null
    /**
     * Maps clicked detail rows to actions; a null type or any other row type does nothing.
     */
    private val itemListener: AccountDetailsAdapter.OnDetailsItemClickedListener = object : AccountDetailsAdapter.OnDetailsItemClickedListener {
        override fun onItemClicked(type: AccountDetailsItem?) {
            when (type) {
                AccountDetailsItem.ACCOUNT_NAME ->
                {
                    this@NbfAccountDetailsFragment.showNameDialog()
                }
                AccountDetailsItem.OWNER ->
                {
                    this@NbfAccountDetailsFragment.showOwnerDialog()
                }
                AccountDetailsItem.LOAD_TURNOVER ->
                {
                    this@NbfAccountDetailsFragment.refreshAccount()
                }
                AccountDetailsItem.DELETE_TURNOVER ->
                {
                    this@NbfAccountDetailsFragment.showDeleteDatePicker()
                }
                else -> {}
            }
        }
    }
    private lateinit var callback: Callback

    // Receives the outcome of the turnover deletion started in confirmDelete()
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // The progress dialog is removed for every message, so an empty bundle just closes it with
        // no further feedback.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            BaseProgressDialogFragment.removeExisting(this@NbfAccountDetailsFragment.requireActivity().supportFragmentManager)
            val data: Bundle = msg.data
            if (!data.isEmpty()) {
                val dataSerializable: Serializable? = data.getSerializable("DATA")
                // An Int under "DATA" is taken as a string resource id for the success toast,
                // after which the screen returns to the turnover list.
                if (dataSerializable is Int) {
                    Toasts.show(
                        SFApplication.getContext(),
                        this@NbfAccountDetailsFragment.getString(dataSerializable)
                    )
                    this@NbfAccountDetailsFragment.navigateBack()
                } else if (dataSerializable is ErrorInfo) {
                    BaseDialogFragment.createErrorDialog(dataSerializable).show(this@NbfAccountDetailsFragment.requireActivity().supportFragmentManager)
                }
            }
        }
    }

    // Implemented by the hosting activity to refresh the account from the picked date
    interface Callback {
        /**
         * previousSyncTime is the picked start date and currentSyncTime is the account's refresh
         * timestamp from before it was overwritten.
         */
        fun onRefreshRequested(
            account: Konto,
            previousSyncTime: Calendar,
            currentSyncTime: Calendar,
            showTransactionsAfterSync: Boolean,
        )
    }

    companion object

    /**
     * Opens an input dialog with id 203 prefilled with the current account name; the owner dialog
     * uses id 204.
     */
    private fun showNameDialog() {
        val title = getString(R.string.konto_details_name)
        InputDialogFragment.createInputDialog(
            203,
            title,
            null,
            this.account.accountName
        ).show(requireActivity().supportFragmentManager)
    }

    private fun showOwnerDialog() {
        val title = getString(R.string.konto_details_inhaber)
        InputDialogFragment.createInputDialog(
            204,
            title,
            null,
            this.account.owner
        ).show(requireActivity().supportFragmentManager)
    }

    /**
     * Reads both date bounds from the view model before opening the picker; a failure reading the
     * latest date shows an error dialog.
     */
    private fun refreshAccount() {
        val dialog = DatePickerDialogHelper(activity)
        this.fromDate = DateUtils.SimpleDate(this.viewModel.getEarliestRefreshDate())
        try {
            this.toDate = DateUtils.SimpleDate(this.viewModel.getLatestRefreshDate())
        } catch (e: AppException) {
            BaseDialogFragment.createErrorDialog(e.error)
                .show(requireActivity().supportFragmentManager)
            // Without any upper bound no date can be confirmed, so the picker is not opened.
            if (this.toDate == null) return
        }
        // The picker starts on the earliest allowed date, held in a new SimpleDate built from
        // fromDate.
        this.pickedDate = DateUtils.SimpleDate(this.fromDate)
        dialog.showDatePickerDialog(this.pickedDate, {
            this.onRefreshConfirmed()
        }, {
            this.clearPickedDate()
        }, { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            this.onRefreshDatePicked(dialog, year, month, dayOfMonth)
        }, { dialog: DialogInterface ->
            dialog.dismiss()
        })
    }

    /**
     * Uses the shared helper from onAttach; confirm starts the deletion, cancel clears the
     * selected date.
     */
    private fun showDeleteDatePicker() {
        this.selectedDeleteDate = DateUtils.SimpleDate(Calendar.getInstance())
        val helper = this.helper
        helper.showDatePickerDialog(this.selectedDeleteDate, {
            this.confirmDelete()
        }, {
            this.clearDeleteDate()
        }, { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            this.onDeleteDatePicked(year, month, dayOfMonth)
        }, { dialog: DialogInterface ->
            dialog.dismiss()
        })
    }

    /**
     * Raises the turnover-list refresh event before popping, so the list reloads; inclusive is
     * false, so nbfTurnoverListFragment stays on the stack.
     */
    private fun navigateBack() {
        this.navigationViewModel.callTurnoverListRefreshEvent()
        findNavController().popBackStack(
            R.id.nbfTurnoverListFragment,
            false
        )
    }

    /**
     * Builds a plain-text share intent whose body fills the share template with name, owner,
     * formatted account number and bank code.
     */
    private fun shareAccount() {
        val sendIntent = Intent()
        sendIntent.action = H.a(11129)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            "android.intent.extra.TEXT",
            getString(
                R.string.nbf_account_details_share_text,
                account.accountName,
                account.owner,
                AccountFormatter.formatAccountNumber(account.accountNumber),
                account.bankCodeNumber)
        )
        requireActivity().startActivity(sendIntent)

    }

    private fun openInterestInfo() {
        val currentActivity = getActivity()
        val currentAccount = account
        HkkifActivity.start(currentActivity, currentAccount.id)
    }

    private fun openExemptionInfo() {
        val intent = Intent(getActivity(), KontoDetailsFreistellungsdatenFragmentActivity::class.java)
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", account.id)
        requireActivity().startActivity(intent)
    }

    private fun openLoginCredentials() {
        val intent = Intent(getActivity(), LoginCredentialsActivity::class.java)
        intent.putExtra("LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID", account.id)
        // Started on the activity with request code 123, so the result goes to the activity's
        // onActivityResult, not this fragment.
        requireActivity().startActivityForResult(intent, 123)
    }

    private fun setAccountName(name: String) {
        this.viewModel.updateAccountName(name)
    }

    /**
     * An empty owner name is rejected with a toast and the view model is not updated; account
     * names are passed on without this check.
     */
    private fun showOwnerName(name: String) {
        if (name.isEmpty()) {
            Toasts.show(this.activity, R.string.konto_details_inhaber_required)
        } else {
            this.viewModel.updateOwnerName(name)
        }
    }

    private fun updateContentItems(contentItems: List<NbfAccountDetailsPresentation.NbfAccountDetailsItem>) {
        this.adapter.updateItems(contentItems)
    }

    /**
     * Removes any dialog tagged 200 or 201 first, so at most one of the error and result dialogs
     * is shown; a null message only clears them.
     */
    private fun showErrorDialog(errorMessage: String?) {
        BaseDialogFragment.removeExisting(this.requireActivity().supportFragmentManager, 200)
        BaseDialogFragment.removeExisting(this.requireActivity().supportFragmentManager, 201)
        if (errorMessage != null) {
            BaseDialogFragment.createErrorDialog(201, errorMessage)
                .show(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Same clearing as showErrorDialog, but the non-null info is shown under tag 200.
     */
    private fun showSuccessDialog(dialogData: ErrorInfo?) {
        BaseDialogFragment.removeExisting(this.requireActivity().supportFragmentManager, 200)
        BaseDialogFragment.removeExisting(this.requireActivity().supportFragmentManager, 201)
        if (dialogData != null) {
            BaseDialogFragment.createErrorDialog(200, dialogData)
                .show(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Shows an indeterminate progress dialog, then starts the deletion for the selected date with
     * handler as the reply target; handleMessage removes the progress dialog.
     */
    private fun confirmDelete() {
        val title =
            getString(R.string.dialog_umsaetze_loeschen_titel)
        val message = getString(
            R.string.dialog_umsaetze_loeschen_msg,
            selectedDeleteDate?.formattedDate
        )
        BaseProgressDialogFragment.createIndeterminateProgressDialog(title, message).show(requireActivity().supportFragmentManager)
        TurnoverCleanup.executeDeleteUmsaetzeByDateAsyncTask(account, selectedDeleteDate, handler)
        Tracker.track(TrackingEvent.KV_ALTE_UMSAETZE_LOESCHEN)
    }

    private fun clearDeleteDate() {
        selectedDeleteDate = null
    }

    /**
     * Enables OK only for dates up to today: if today is 10 May, picking 11 May shows a message
     * with today's date and disables OK, while picking 10 May enables it.
     */
    private fun onDeleteDatePicked(year: Int, month: Int, day: Int) {
        this.selectedDeleteDate = DateUtils.SimpleDate(year, month, day)
        val today = DateUtils.SimpleDate(Calendar.getInstance())
        val ok = selectedDeleteDate?.isLessOrEqual(today) ?: false
        val dialog = helper
        if (ok) {
            dialog.setDatePickerDialogOkBtnEnabled(true)
        } else {
            dialog.showDatePickerDialogMessage(
                this.getString(
                    R.string.error_alte_umsaetze_loeschen,
                    today.formattedDate
                )
            )
            dialog.setDatePickerDialogOkBtnEnabled(false)
        }
    }

    private fun openHksalActivity(){
        HksalActivity.start(this.getActivity(), this.account)
    }

    /**
     * Captures the current refresh timestamp before it is replaced, so the callback gets both the
     * old and the new sync time.
     */
    private fun onRefreshConfirmed(){
        val currentSyncTime = this.account.refreshTimestamp
        try {
            val previousSyncTime = this.pickedDate!!.calendar
            // The account's timestamp is set to the picked date before TAN confirmation, and the
            // two confirmation callbacks differ only in showTransactionsAfterSync.
            this.account.refreshTimestamp = previousSyncTime
            BankingActivity.showTanConfirmation(this.requireContext(), listOf(BankAccount(this.account)), {
                notifyRefresh(previousSyncTime, currentSyncTime, false)
            }, {
                notifyRefresh(previousSyncTime, currentSyncTime, true)
            })
            Tracker.track(TrackingEvent.KV_AKTUALISIEREN_AB)
            // Cleared only when no exception was thrown; after an error the picked date is kept.
            this.pickedDate = null
        } catch (e: AppException) {
            BaseDialogFragment.createErrorDialog(e.error)
                .show(requireActivity().supportFragmentManager)
        }
    }

    private fun notifyRefresh(previousSyncTime: Calendar, currentSyncTime: Calendar, showTransactionsAfterSync: Boolean) {
        this.callback.onRefreshRequested(this.account, previousSyncTime, currentSyncTime, showTransactionsAfterSync)
    }

    private fun clearPickedDate(){
        pickedDate = null
    }

    /**
     * Both bounds are inclusive: with fromDate 1 March and toDate 31 March, 31 March enables OK,
     * while 1 April shows the allowed range and disables it.
     */
    private fun onRefreshDatePicked(dialog: DatePickerDialogHelper, year: Int, month: Int, day: Int){
        this.pickedDate = DateUtils.SimpleDate(year, month, day)
        if (pickedDate!!.isGreaterOrEqual(fromDate) && pickedDate!!.isLessOrEqual(toDate)) {
            dialog.setDatePickerDialogOkBtnEnabled(true)
        } else {
            val messageTemplate = getString(
                R.string.abholenab_wrongdate,
                fromDate!!.formattedDate,
                toDate!!.formattedDate
            )
            dialog.showDatePickerDialogMessage(messageTemplate)
            dialog.setDatePickerDialogOkBtnEnabled(false)
        }
    }

    /**
     * Throws when called outside the view's lifetime.
     */
    private fun getBinding() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter reports row clicks to itemListener, and the spacing decoration takes the
        // nbf_spacing_S size in pixels.
        this.binding = NbfAccountDetailsFragmentBinding.inflate(inflater, container, false)
        this.adapter = AccountDetailsAdapter(this.itemListener)
        this.getBinding().rvAccountDetails.setLayoutManager(LinearLayoutManager(this.requireContext()))
        this.getBinding().rvAccountDetails.setAdapter(this.adapter)
        this.getBinding().rvAccountDetails.addItemDecoration(
            SpacingItemDecoration(
                this.getBinding().rvAccountDetails.getResources().getDimensionPixelSize(
                    R.dimen.nbf_spacing_S
                ), listOf(0)
            )
        )
        val root = this.getBinding().root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before dropping the binding, so the RecyclerView no longer holds it
        // after the view is gone.
        this.getBinding().rvAccountDetails.setAdapter(null)
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so events sent by other screens of the same activity reach this
        // fragment.
        this.navigationViewModel = ViewModelResolver(requireActivity()).get(NbfNavigationViewModel::class.java)
        this.navigationViewModel.accountNameChangedEvent.observe(this.getViewLifecycleOwner()) {
            this.setAccountName(it)
        }
        this.navigationViewModel.ownerChangedEvent.observe(this.getViewLifecycleOwner()) {
            this.showOwnerName(it)
        }
        // Loaded separately from the view model's Konto, using the same accountId, for the
        // dialogs, share text and activity launches.
        this.account = KontoManager.getInstance().getKonto(this.args.accountId)
        this.viewModel.contentItems.observe(this.getViewLifecycleOwner()) {
            this.updateContentItems(it)
        }
        this.viewModel.actionEvent.observe(this.getViewLifecycleOwner()) {
            this.factoryHandler.invoke(it)
        }
        this.viewModel.errorMessage.observe(this.getViewLifecycleOwner()) {
            this.showErrorDialog(it)
        }
        this.viewModel.errorInfo.observe(
            this.getViewLifecycleOwner()
        ) {
            this.showSuccessDialog(it)
        }
        this.navigationViewModel.closeAccountDetailsEvent.observe(this.getViewLifecycleOwner()) {
            this.navigateBack()
        }
    }
    /**
     * helper needs the activity, which is available once attached; callback is set only when the
     * host implements Callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.helper = DatePickerDialogHelper(this.requireActivity())
        if (context is Callback) {
            this.callback = context
        }
    }

    /**
     * Reloads the view model on every resume, including when the user comes back from an activity
     * started here.
     */
    override fun onResume() {
        super.onResume()
        this.viewModel.refresh()
    }
}
