/*
 * Hosts the onboarding navigation graph in a toolbar-equipped base activity and restyles the
 * toolbar on each destination change: hidden on the start screen, shown with the destination label
 * and a per-screen navigation icon on the password screens. Any user touch resets the login
 * manager's last access.
 */
package com.jaldavik.smob.android.apponboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.extensions.setupNavGraph

class AppOnboardingActivity : NbfBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The portrait lock comes from a boolean resource, so it can differ between resource
        // configurations.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setToolbarMenu(R.menu.nbf_base_menu)
        val activity = this
        val navController = setupNavGraph(R.id.nav_host_fragment, R.navigation.app_onboarding_graph)
        // The controller is kept on the base activity and is also used locally for the listener
        // below.
        this.navController = navController

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val titleConfig = ToolbarListener.TitleConfig(destination.label.toString())
            // Destinations not listed here fall to the empty else branch, and this listener leaves
            // the toolbar as it was.
            when (destination.id) {
                R.id.appOnboardingFragment -> activity.hideToolbar()
                R.id.createPasswordFragment -> activity.updateToolbar(
                    titleConfig,
                    ToolbarListener.NavigationIcon.NONE,
                    ToolbarListener.ActionItem.asNoneOrCancel(false)
                )
                R.id.confirmPasswordFragment -> updateToolbar(titleConfig, ToolbarListener.NavigationIcon.BACK)
                R.id.createPasswordBiometryFragment -> updateToolbar(
                    titleConfig,
                    ToolbarListener.NavigationIcon.NONE
                )
                else -> {
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Runs on every touch in this activity, so interaction on any onboarding screen resets the
        // last access.
        LoginManager.getInstance().resetLastAccess()
    }
}
