/*
 * Hosts the setup navigation graph for one UserIntention, passed as a Parcelable extra, which
 * decides the start destination and how the toolbar behaves. onCreate reads the intention and
 * finishes at once if there is none. For the account assistant case it seeds the shared view
 * model. It then builds the graph, attaches the TAN, security method, push TAN activation and
 * change PIN UI hooks to the same nav host, and ties toolbar updates to destination changes. The
 * companion builders create start intents that write the extra under the key onCreate reads.
 */
package com.jaldavik.mobile.android.hybridbanking.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation.setupPushTanActivationUi
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.setupChangePinDialog
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.nbf.setupEnterTanUi
import com.jaldavik.smob.android.extensions.setupNavGraph
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SetupActivity : NbfBaseActivity(), BaseFragmentCallbacks {

    override fun getActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is obtained before the intention check, so it is created even when the
        // activity then finishes.
        val sharedViewModel: SharedSetupViewModel = getViewModel()
        // From API 33 the typed overload is used. Older versions use the deprecated untyped call
        // with a safe cast, so an extra of another type yields null.
        val userIntention: UserIntention? = intent?.let { startIntent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startIntent.getParcelableExtra(EXTRA_USER_INTENTION, UserIntention::class.java)
            } else {
                @Suppress("DEPRECATION")
                startIntent.getParcelableExtra(EXTRA_USER_INTENTION) as? UserIntention
            }
        }
        if (userIntention == null) {
            // Nothing to set up without a user intention
            finish()
            return
        } else if (userIntention is UserIntention.AccountAssistant) {
            sharedViewModel.setupAccountAssistant(userIntention)
        }

        setToolbarMenu(R.menu.nbf_base_menu)

        // Fusion starts at its own fragment, while initial setup and the account assistant both
        // start at bank selection.
        navController = setupNavGraph(
            containerId = R.id.nav_host_fragment,
            navGraphId = R.navigation.nav_graph_setup_and_fusion,
            startDestinationId = if (userIntention is UserIntention.Fusion) {
                R.id.startFusionFragment
            } else {
                R.id.bankSelectionFragment
            }
        )

        // These hooks are attached after the graph is set up, and each targets the container that
        // hosts it.
        setupEnterTanUi(
            MkaLib.facade.tan.tanResolver,
            R.id.nav_host_fragment
        )

        setupChooseSecurityMethodSelectionUi(
            MkaLib.facade.securityMethod.securityMethodSelectionResolver,
            R.id.nav_host_fragment
        )

        setupPushTanActivationUi(
            R.id.nav_host_fragment
        )

        setupChangePinDialog(
            MkaLib.facade.login.limitedAuthenticationResolver,
            R.id.nav_host_fragment
        )

        // Each destination change retitles the toolbar from the destination's label and shows a
        // back icon. A destination without a label gives a null title.
        navController.addOnDestinationChangedListener { _, navDestination, _ ->
            val destinationTitle = navDestination.label?.toString()?.let { label ->
                ToolbarListener.TitleConfig(title = label)
            }
            if (userIntention is UserIntention.InitialSetup && navDestination.id == R.id.bankSelectionFragment) {
                hideToolbar() // No toolbar on the bank selection during initial setup
            } else {
                updateToolbar(destinationTitle, ToolbarListener.NavigationIcon.BACK)
            }
        }

        // Flows other than initial setup also set the toolbar for the destination shown now,
        // instead of waiting for a change. Initial setup skips this because its start destination,
        // bank selection, keeps the toolbar hidden.
        if (userIntention !is UserIntention.InitialSetup) {
            val destinationTitle = navController.currentDestination?.label?.toString()?.let { label ->
                ToolbarListener.TitleConfig(title = label)
            }
            updateToolbar(destinationTitle, ToolbarListener.NavigationIcon.BACK)
        }
    }

    /**
     * Creates the intents that start the setup for the different [UserIntention]s:
     *  * [Initial Setup][UserIntention.InitialSetup]
     *  * [Fusion][UserIntention.Fusion]
     *  * [AccountAssistant][UserIntention.AccountAssistant]
     */
    companion object {

        /**
         * The builders and onCreate share this key. If it is renamed on one side only, onCreate
         * finds no intention and finishes immediately.
         */
        const val EXTRA_USER_INTENTION = "EXTRA_USER_INTENTION"

        @JvmStatic
        fun createInitialSetupIntent(context: Context): Intent {
            return createSetupIntent(
                context = context,
                userIntention = UserIntention.InitialSetup,
            )
        }

        @JvmStatic
        fun createFusionIntent(context: Context): Intent {
            return createSetupIntent(
                context,
                userIntention = UserIntention.Fusion
            )
        }

        /**
         * customerId may be null and is passed through unchanged until SharedSetupViewModel hands
         * it to the account assistant repository.
         */
        @JvmStatic
        fun createAccountAssistantIntent(
            context: Context,
            bankCode: String,
            loginName: String,
            customerId: String?,
        ): Intent {
            return createSetupIntent(
                context = context,
                userIntention = UserIntention.AccountAssistant(
                    bankCode = bankCode,
                    loginName = loginName,
                    customerId = customerId,
                )
            )
        }

        @JvmStatic
        fun createSetupIntent(
            context: Context,
            userIntention: UserIntention,
        ): Intent {
            // The intention is stored with the Parcelable overload of putExtra, and onCreate reads
            // it back under the same key.
            return Intent(context, SetupActivity::class.java).putExtra(
                EXTRA_USER_INTENTION,
                userIntention
            )
        }
    }
}
