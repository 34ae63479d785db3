/*
 * Hosts the bank transfer flow as a navigation graph inside a toolbar activity. Callers build the
 * launch intent with createIntent, and the shared view model reads those extras when it is first
 * accessed, then supplies the graph's start destination. onCreate sets up the nav graph and
 * connects the PIN, TAN and security-method prompts from the MkaLib facade to the same nav host.
 * In the toolbar, the close item finishes the activity and reports RESULT_OK only when the view
 * model says the list needs a refresh. The submit item runs the current submit action, or pops
 * back if there is none.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.databinding.NbfToolbarNavHostActivityBinding
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbf.ToolbarListener.ActionItem
import com.jaldavik.mobile.android.nbf.ToolbarListener.NavigationIcon
import com.jaldavik.mobile.android.nbf.ToolbarListener.TitleConfig
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.nbf.setupEnterPinUi
import com.jaldavik.mobile.android.nbf.setupEnterTanUi
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.extensions.setupNavGraph
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfBankTransferActivity : NbfBaseActivity(), BaseFragmentCallbacks {

    companion object {

        const val KEY_USER_INTENTION = "KEY_USER_INTENTION"
        const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"
        const val KEY_TRANSFER_DATA = "KEY_TRANSFER_DATA"
        const val KEY_START_IN_SUMMARY = "KEY_START_IN_SUMMARY"
        const val KEY_IS_EDITABLE = "KEY_IS_EDITABLE"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears the
         * activities above it. A null account id or null transfer data is still stored as an
         * extra, and the reader below turns it into a fallback value.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            userIntention: UserIntention,
            preSelectedAccountId: HybridAccount.Id? = null,
            transferData: SharedBankTransferData? = null,
            startInSummary: Boolean = false,
            isEditable: Boolean = true
        ): Intent = Intent(context, NbfBankTransferActivity::class.java)
            .putExtra(KEY_USER_INTENTION, userIntention)
            .putExtra(KEY_ACCOUNT_ID, preSelectedAccountId)
            .putExtra(KEY_TRANSFER_DATA, transferData)
            .putExtra(KEY_START_IN_SUMMARY, startInSummary)
            .putExtra(KEY_IS_EDITABLE, isEditable)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Koin matches parametersOf by position, so the order here (intention, data, account id,
     * start-in-summary, editable) must match the view model definition.
     */
    private val sharedViewModel: SharedBankTransferViewModel by viewModel {
        // Older intents may carry the user intention as an HBCI type int instead of a Parcelable
        val userIntention = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_USER_INTENTION, UserIntention::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_USER_INTENTION) as? UserIntention
        }) ?: UserIntention.fromHBCIType(intent.getIntExtra(KEY_USER_INTENTION, 1))

        // A missing or mistyped transfer extra becomes null here and is replaced by an empty
        // SharedBankTransferData below.
        val transferData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_TRANSFER_DATA, SharedBankTransferData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_TRANSFER_DATA) as? SharedBankTransferData
        }

        // The account id stays nullable and is passed on as null when absent, meaning no account
        // is preselected.
        val accountId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_ACCOUNT_ID, HybridAccount.Id::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_ACCOUNT_ID) as? HybridAccount.Id
        }

        // These boolean defaults match the createIntent defaults, so a bare intent behaves like
        // one built with default arguments.
        parametersOf(
            userIntention,
            transferData ?: SharedBankTransferData(),
            accountId,
            intent.getBooleanExtra(KEY_START_IN_SUMMARY, false),
            intent.getBooleanExtra(KEY_IS_EDITABLE, true)
        )
    }
    private val binding: NbfToolbarNavHostActivityBinding by viewBinding()

    /**
     * The resolvers are fetched lazily from the MkaLib facade, which first happens in onCreate.
     */
    private val pinResolver: BrandingPinResolver
            by lazy { MkaLib.facade.pin.brandingPinResolver }

    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver
            by lazy { MkaLib.facade.securityMethod.securityMethodSelectionResolver }

    private val tanResolver: TanResolver
            by lazy { MkaLib.facade.tan.tanResolver }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is inflated first so that updateToolbar can attach its click listener to the
        // items.
        setToolbarMenu(com.jaldavik.smob.android.R.menu.nbf_transfer_menu)
        updateToolbar()

        // Reading startDestination creates the shared view model, which is when the intent extras
        // above get parsed.
        navController = setupNavGraph(
            containerId = R.id.nav_host_fragment,
            navGraphId = R.navigation.nav_graph_bank_transfer,
            startDestinationId = sharedViewModel.startDestination
        )

        // All three prompt setups are given the same nav host id, so they use the transfer graph's
        // NavController.
        setupEnterPinUi(
            pinResolver = pinResolver,
            viewIdToFindNavController = R.id.nav_host_fragment
        )

        setupEnterTanUi(
            tanResolver = tanResolver,
            viewIdToFindNavController = R.id.nav_host_fragment
        )

        setupChooseSecurityMethodSelectionUi(
            securityMethodSelectionResolver = securityMethodSelectionResolver,
            viewIdToFindNavController = R.id.nav_host_fragment
        )
    }

    /**
     * Each call replaces the click listener, so the actionItem used on a click is always the one
     * from the latest call.
     */
    override fun updateToolbar(titleConfig: TitleConfig?, navigationIcon: NavigationIcon, actionItem: ActionItem) {
        super.updateToolbar(titleConfig, navigationIcon, actionItem)
        binding.mtToolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.item_close) {
                // If the list needs no refresh, no result is set here and the caller gets whatever
                // result was set before.
                if (sharedViewModel.getListNeedsRefresh()) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
            // The close and submit checks are separate if statements. Returning true marks every
            // click as handled.
            if (menuItem.itemId == R.id.item_submit) {
                if (actionItem is ActionItem.Submit) {
                    actionItem.action.invoke()
                } else {
                    // When no submit action is configured, the submit item acts as a back step
                    // within the graph.
                    navController.popBackStack()
                }
            }
            true
        }
    }

    /**
     * Provides this activity for BaseFragmentCallbacks.
     */
    override fun getActivity(): NbfBankTransferActivity = this

}
