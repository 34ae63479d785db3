package com.jaldavik.mobile.android.hybridbanking.onboarding

import android.os.Bundle
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.extensions.setupNavGraph

class NbfOnboardingPermissionsActivity : NbfBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarMenu(R.menu.nbf_base_menu)

        // A missing extra also yields 0, so starting without a destination closes at once with
        // RESULT_OK and no nav graph is built.
        val startDestination = intent.extras?.getInt(EXTRA_START_DESTINATION) ?: 0
        if (startDestination == 0) {
            setResult(RESULT_OK)
            finish()
            return
        } else {
            navController = setupNavGraph(
                containerId = R.id.nav_host_fragment,
                navGraphId = R.navigation.nbf_onboarding_permissions_nav_graph,
                startDestinationId = startDestination
            )

            // Only these two destinations change the toolbar; any other destination keeps the
            // previous one.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                val config = ToolbarListener.TitleConfig(title = destination.label.toString())
                when (destination.id) {
                    // No navigation icon here because back is blocked for the whole flow.
                    R.id.appOnboardingAnalyticsFragment -> updateToolbar(config, ToolbarListener.NavigationIcon.NONE)
                    R.id.nbfPostNotificationsPermissionFragment -> updateToolbar(config, ToolbarListener.NavigationIcon.BACK)
                }
            }
        }
    }

    /**
     * Super is not called, so the system back action is consumed and never pops the nav stack.
     */
    override fun onBackPressed() {
        // Back navigation is disabled during this onboarding flow.
    }

    companion object {
        /**
         * This argument [Boolean] is only relevant when the user is a new user and can only be an indicator that the
         * GEX process was cancelled by the user. Can be ignored if the user is an existing customer
         */
        const val EXTRA_GEX_ONBOARDING_CANCELED = "EXTRA_GEX_ONBOARDING_CANCELED"

        /**
         * This is the required argument [Int] that specifies the destination id of the first screen
         * to be displayed.
         */
        const val EXTRA_START_DESTINATION = "EXTRA_START_DESTINATION"
    }
}
