/*
 * Runs a bank transfer flow inside a navigation graph, built from the extras that createIntent
 * puts on the intent. When onCreate first reads navigationArgs, the shared view model is created
 * from those extras, converted to hybridbanking types, and its startDestination becomes the
 * graph's first screen. Fragments drive the toolbar through updateToolbar and
 * setToolbarActionEnabled. Close finishes the activity, setting RESULT_OK when the view model says
 * the list needs refreshing, while submit runs the fragment's action. After the graph is set, the
 * PIN, TAN, security method and avoid-TAN handlers from MkaLib are attached to the nav host.
 */
package com.jaldavik.smob.android.transfer.banktransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.smob.android.databinding.NbfBankingTransferActivityBinding
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import com.jaldavik.smob.android.transfer.banktransfer.shared.ChosenTransferDate as OlderTransferDate
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention as HybridUserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.*
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData as HybridTransferData
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import androidx.core.content.ContextCompat
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks as SubmitStateHost
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as BankTransferViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.nbf.ToolbarListener as ToolbarHost
import com.jaldavik.mobile.android.nbf.setupAvoidTanDecisionDialog
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi as attachProvider
import com.jaldavik.mobile.android.nbf.setupEnterPinUi as attachValidator
import com.jaldavik.mobile.android.nbf.setupEnterTanUi as attachHandler
import com.jaldavik.mobile.android.nbfcomponents.viewBinding as activityViewBinding
import com.jaldavik.smob.android.R
import ekenmmmh.H
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

internal class NbfBankTransferActivity : NbfBaseActivity(),
    ToolbarHost,
    SubmitStateHost {


    override fun getActivity() = this


    /**
     * The args are initialized when accessing for the first time in onCreate
     * (super.onCreate called)
     */
    private val navigationArgs: BankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Koin runs the parameter lambda only when it creates the view model, so the extras are
        // read at that moment. The order of values in parametersOf is the order the view model
        // takes: intention, transfer data, account, start in summary, editable. A missing
        // intention is passed as null, and missing transfer data becomes an empty
        // SharedBankTransferData. For example, an id of 42 whose account getKonto finds becomes
        // HbciId(account.id, account.matchingAccountId); if getKonto finds nothing, the account is
        // null.
        getViewModel<BankTransferViewModel>(
            null,
            null,
            {
                // A missing or null account id comes back as -1 and is turned into null, so a real
                // id of -1 also reads as no account.
                // The view model is hybridbanking's: it takes the intention, data and account in its own types.
                parametersOf(
                    intent.getParcelableExtra<Parcelable>(H.a(740))?.let { (it as UserIntention).toHybrid() },
                    (intent.getParcelableExtra<SharedBankTransferData>(KEY_TRANSFER_DATA) ?: SharedBankTransferData()).toHybrid(),
                    intent.getLongExtra(KEY_ACCOUNT_ID, -1).takeIf { it != -1L }
                        ?.let { DataManager.getInstance().getKonto(it) }?.let { HybridAccount.Id.HbciId(it.id, it.matchingAccountId) },
                    intent.getBooleanExtra(KEY_START_IN_SUMMARY, false),
                    intent.getBooleanExtra(KEY_IS_EDITABLE, true)
                )
            }
        )
    }


    companion object {
        /**
         * These keys must stay in step between createIntent and the reads in navigationArgs.
         */
        private const val KEY_USER_INTENTION = "KEY_USER_INTENTION"

        private const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"

        private const val KEY_TRANSFER_DATA = "KEY_TRANSFER_DATA"

        private const val KEY_START_IN_SUMMARY = "KEY_START_IN_SUMMARY"

        private const val KEY_IS_EDITABLE = "KEY_IS_EDITABLE"


        /**
         * The defaults here match the defaults used when reading (not in summary, editable).
         * FLAG_ACTIVITY_CLEAR_TOP makes Android clear any activities above an existing instance in
         * the task instead of stacking a second one.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            intention: UserIntention,
            accountId: Long? = null,
            data: SharedBankTransferData? = null,
            startInSummary: Boolean = false,
            isEditable: Boolean = true
        ): Intent {
            return Intent(context, NbfBankTransferActivity::class.java)
                .putExtra(KEY_USER_INTENTION, intention)
                .putExtra(KEY_ACCOUNT_ID, accountId)
                .putExtra(KEY_TRANSFER_DATA, data)
                .putExtra(KEY_START_IN_SUMMARY, startInSummary)
                .putExtra(KEY_IS_EDITABLE, isEditable)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }


    private val binding by activityViewBinding { view -> NbfBankingTransferActivityBinding.bind(view) }

    /**
     * This and the next two resolvers are fetched from the MkaLib facade on first use, which
     * happens when onCreate attaches them.
     */
    private val validator by lazy { MkaLib.facade.pin.brandingPinResolver }

    private val provider by lazy { MkaLib.facade.securityMethod.securityMethodSelectionResolver }

    private val notifier by lazy { MkaLib.facade.tan.tanResolver }

    private val avoidTanDecisionResolver: AvoidTanDecisionResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MkaLib.facade.turnover.avoidTanDecisionResolver
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu must exist before updateToolbar runs, since that looks up item_close and
        // item_submit in it.
        binding.mtToolbar.inflateMenu(R.menu.nbf_transfer_menu)

        // Called with the interface's default arguments, so the toolbar has a state before any
        // fragment sets one.
        updateToolbar()

        // The cast fails if nav_host_fragment is not a NavHostFragment. The toolbar's click
        // listeners read navController only when clicked, so it can be assigned after
        // updateToolbar.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController

        // Inflate graph
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_bank_transfer)

        // Set start destination ID
        navGraph.setStartDestination(navigationArgs.startDestination)
        // The start destination must be set before the graph is assigned, or the graph's default
        // first screen would be shown.
        navController.graph = navGraph

        // Each handler is given the nav host container id, so its screens and dialogs belong to
        // the same navigation host as the transfer flow.
        attachValidator(validator, R.id.nav_host_fragment)
        attachHandler(notifier, R.id.nav_host_fragment)
        attachProvider(provider, R.id.nav_host_fragment)
        setupAvoidTanDecisionDialog(avoidTanDecisionResolver, R.id.nav_host_fragment)
    }

    /**
     * Each call replaces both click listeners, so the latest actionItem is the one the menu acts
     * on. A null titleInfo leaves the current title and subtitle unchanged.
     */
    override fun updateToolbar(
        titleInfo: ToolbarHost.TitleConfig?,
        navigationIcon: ToolbarHost.NavigationIcon,
        actionItem: ToolbarHost.ActionItem
    ) {
        binding.mtToolbar.apply {
            if (titleInfo != null) {
                title = titleInfo.title
                subtitle = titleInfo.subTitle
            }
            // If only the start destination is left, popBackStack returns false and the activity
            // stays open.
            setNavigationOnClickListener { navController.popBackStack() }
            setNavigationIconTint(ContextCompat.getColor(this@NbfBankTransferActivity, R.color.nbf_readable_01))
            when (navigationIcon) {
                ToolbarHost.NavigationIcon.NONE -> setNavigationIcon(null)
                ToolbarHost.NavigationIcon.BACK -> setNavigationIcon(R.drawable.nbf_ic_back_arrow_s)
                ToolbarHost.NavigationIcon.CANCEL -> setNavigationIcon(R.drawable.nbf_ic_close)
            }
            val closeItem = menu.findItem(R.id.item_close)
            val submitItem = menu.findItem(R.id.item_submit)
            // This is ActionItem's own two-argument apply, not Kotlin's scope function. It is
            // given the close and submit items.
            actionItem.apply(closeItem, submitItem)
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.item_close) {
                    // Without a refresh, the result is left as is, so the caller gets
                    // RESULT_CANCELED unless it was set elsewhere.
                    if (navigationArgs.getListNeedsRefresh()) {
                        setResult(RESULT_OK)
                    }
                    finish()
                }
                if (menuItem.itemId == R.id.item_submit) {
                    // For any action item other than Submit, the submit item acts as a back step.
                    if (actionItem is ToolbarHost.ActionItem.Submit) {
                        actionItem.action.invoke()
                    } else {
                        navController.popBackStack()
                    }
                }
                // Every menu click is reported as handled, including ids other than close and
                // submit.
                true
            }
        }

    }

    override fun setToolbarActionEnabled(enabled: Boolean) {
        // Only the submit item is toggled. The close item stays as actionItem set it.
        binding.mtToolbar.menu.findItem(R.id.item_submit).isEnabled = enabled
    }


}

/** The intention as hybridbanking's shared view model takes it. */
private fun UserIntention.toHybrid(): HybridUserIntention = when (this) {
    // The when has no else branch, so a new UserIntention value stops compilation here until it is
    // mapped.
    UserIntention.BankTransfer -> HybridUserIntention.BankTransfer
    UserIntention.InternalTransfer -> HybridUserIntention.InternalTransfer
    UserIntention.CreateStandingOrder -> HybridUserIntention.CreateStandingOrder
    UserIntention.CreateTemplate -> HybridUserIntention.CreateTemplate
    UserIntention.EditStandingOrder -> HybridUserIntention.EditStandingOrder
    UserIntention.EditTemplate -> HybridUserIntention.EditTemplate
    UserIntention.EditScheduledTransfer -> HybridUserIntention.EditScheduledTransfer
}

/** The transfer's data as hybridbanking's shared view model takes it (its amount is also the original one). */
private fun SharedBankTransferData.toHybrid(): HybridTransferData {
    // The amount is rebuilt from value, currency and decimalPlaces. If there is no amount, it
    // becomes Amount.ZERO, so both the original and the current amount are ZERO. In contrast,
    // senderAmountValue stays null when it is absent.
    val amount = transferAmountValue?.value?.let { TransferAmountValue(Amount(it.value, it.currency, it.decimalPlaces)) }
        ?: TransferAmountValue(Amount.ZERO)
    // Every other field is wrapped in its hybridbanking value type only when present. A null field
    // stays null.
    return HybridTransferData(
        accountIdValue = accountIdValue?.let { AccountIdValue(it.value) },
        accountKeyValue = accountKeyValue?.let { AccountKeyValue(it.value) },
        senderIbanValue = senderIbanValue?.let { SenderIbanValue(it.value) },
        senderNameValue = senderNameValue?.let { SenderNameValue(it.value) },
        recipientIbanValue = recipientIbanValue?.let { RecipientIbanValue(it.value) },
        recipientBicValue = recipientBicValue?.let { RecipientBicValue(it.value) },
        recipientAccountNameValue = recipientAccountNameValue?.let { RecipientAccountNameValue(it.value) },
        recipientNameValue = recipientNameValue?.let { RecipientNameValue(it.value) },
        transferReferenceValue = transferReferenceValue?.let { TransferReferenceValue(it.value) },
        originalTransferAmountValue = amount,
        senderAmountValue = senderAmountValue?.value?.let { SenderAmountValue(Amount(it.value, it.currency, it.decimalPlaces)) },
        chosenTransferDate = when (val date = chosenTransferDate) {
            is OlderTransferDate.Scheduled -> ChosenTransferDate.Scheduled(date.date)
            is OlderTransferDate.StandingOrder -> ChosenTransferDate.StandingOrder(date.first, date.last, date.cycle, date.executionDay)
            OlderTransferDate.NextPossible -> ChosenTransferDate.NextPossible
            OlderTransferDate.RealTime -> ChosenTransferDate.RealTime
            // A transfer without a chosen date passes null on, so no date type is chosen here.
            null -> null
        },
        initialDataId = initialDataId?.let { InitialDataIdValue(it.value) },
        initialDescriptor = initialDescriptor?.let { InitialDescriptorValue(it.value) },
        initialPainMessage = initialPainMessage?.let { InitialPainMessageValue(it.value) },
        transferAmountValue = amount
    )
}
