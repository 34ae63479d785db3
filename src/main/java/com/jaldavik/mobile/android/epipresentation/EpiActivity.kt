/*
 * Hosts the EPI flows in one activity. The intention passed as an extra chooses the onboarding or
 * the send-money navigation graph for the shared nav host. A destination listener keeps the
 * toolbar title current and adds a closing Cancel action on send-money screens. MkaLib's PIN, TAN,
 * security-method and dialog resolvers are bound to that host. Then the app set id is fetched, and
 * only after it arrives is the view model built, its step shown as subtitle and a token requested.
 */
package com.jaldavik.mobile.android.epipresentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.appset.AppSet
import com.jaldavik.mobile.android.base.databinding.NbfToolbarNavHostActivityBinding
import com.jaldavik.mobile.android.epi.domain.model.authentication.Scope
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.setupAvoidTanDecisionDialog
import com.jaldavik.mobile.android.mkabanking.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.mkabanking.setupEnterPinUi
import com.jaldavik.mobile.android.mkabanking.setupEnterTanUi
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.setupChangePinDialog
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.extensions.setupNavGraph
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class EpiActivity : NbfBaseActivity() {

    companion object {
        const val KEY_EPI_USER_INTENTION = "KEY_EPI_USER_INTENTION"
        /**
         * Stores the intention under KEY_EPI_USER_INTENTION, the key onCreate reads back.
         */
        fun createIntent(context: Context, userIntention: EpiUserIntention): Intent {
            return Intent(context, EpiActivity::class.java).apply {
                putExtra(KEY_EPI_USER_INTENTION, userIntention)
            }
        }
    }

    private val binding: NbfToolbarNavHostActivityBinding by viewBinding(
        NbfToolbarNavHostActivityBinding::bind
    )

    /**
     * Destinations that get the Cancel action; any other destination only has its title updated.
     */
    private val SEND_MONEY_FRAGMENTS = listOf(
        R.id.epi_send_money_choose_receiver_fragment,
        R.id.epi_send_money_enter_amount_fragment,
        R.id.epi_send_money_enter_message_fragment,
        R.id.epi_send_money_result_fragment,
    )
    private lateinit var epiUserIntention: EpiUserIntention
    private lateinit var viewModel: EpiSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33+ uses the typed lookup, older versions use the deprecated lookup plus a safe
        // cast, so a wrong type also gives null. With no intention, onCreate returns right after
        // super.onCreate, skipping graph, toolbar and resolver setup.
        val epiUserIntention = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                KEY_EPI_USER_INTENTION, EpiUserIntention::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_EPI_USER_INTENTION) as? EpiUserIntention
        } ?: return
        this.epiUserIntention = epiUserIntention

        // Onboarding uses its graph's own start destination, while SendMoney names the
        // choose-receiver screen explicitly; since the when is an expression without else, every
        // intention subtype needs a branch.
        val navController = when (epiUserIntention) {
            is EpiUserIntention.Onboarding -> {
                setupNavGraph(
                    R.id.nav_host_fragment,
                    R.navigation.nav_graph_epi_onboarding
                )
            }

            is EpiUserIntention.SendMoney -> {
                setupNavGraph(
                    R.id.nav_host_fragment,
                    R.navigation.nav_graph_epi_send_money,
                    R.id.epi_send_money_choose_receiver_fragment
                )
            }
        }
        // Hands the controller to the property inherited from NbfBaseActivity.
        this.navController = navController
        setToolbarMenu(R.menu.nbf_base_menu)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateToolbar(ToolbarListener.TitleConfig("${destination.label}"))
            if (SEND_MONEY_FRAGMENTS.contains(destination.id)) {
                updateToolbar(actionItem = ToolbarListener.ActionItem.Cancel)
                // The lambda returns true for every item, so each menu click counts as handled,
                // but only item_close finishes the activity.
                binding.mtToolbar.setOnMenuItemClickListener {
                    if (it.itemId == R.id.item_close) {
                        finish()
                    }
                    true
                }
            }

        }

        // Each MkaLib resolver is tied to the same nav host, so its screens open inside this
        // activity's navigation.
        setupEnterPinUi(
            MkaLib.facade.pin.brandingPinResolver,
            R.id.nav_host_fragment
        )
        setupEnterTanUi(
            MkaLib.facade.tan.tanResolver,
            R.id.nav_host_fragment
        )
        setupChooseSecurityMethodSelectionUi(
            MkaLib.facade.securityMethod.securityMethodSelectionResolver,
            R.id.nav_host_fragment
        )
        setupChangePinDialog(
            MkaLib.facade.login.limitedAuthenticationResolver,
            R.id.nav_host_fragment
        )
        setupAvoidTanDecisionDialog(
            MkaLib.facade.turnover.avoidTanDecisionResolver,
            R.id.nav_host_fragment
        )
        getAppSetId()
    }

    @OptIn(KoinInternalApi::class)
    private fun getAppSetId() {
        // The id arrives as a Task; viewModel is assigned only in the success callback, so nothing
        // may read it earlier.
        val client = AppSet.getClient(applicationContext)
        val task = client.appSetIdInfo
        task.addOnSuccessListener { info ->
            // The view model is created with the app set id as its parameter
            viewModel = resolveViewModel(
                EpiSharedViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = { parametersOf(info.id) }
            )
            // The observer follows this activity's lifecycle; also then requests the P2P transfer
            // token once the subscription exists.
            viewModel.processStep.observe(this) {
                binding.mtToolbar.subtitle =
                    getString(R.string.epi_onboarding_subtitle, it)
            }.also {
                viewModel.obtainAccessTokenIfNeeded(listOf(Scope.P2P_TRANSFERMONEY))
            }
        }
    }

}
