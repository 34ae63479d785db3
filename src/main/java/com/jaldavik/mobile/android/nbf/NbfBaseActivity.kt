/*
 * Abstract base for activities that show a toolbar above a navigation host and guard the logged-in
 * session. On creation it blocks screen capture, makes sure the app was started properly and
 * registers itself with LoginManager. On resume it either finishes when the app is exiting or
 * starts relogin when the session has lapsed, and each user interaction resets the last-access
 * time. Screens drive the toolbar through the ToolbarListener methods, while subclasses supply
 * navController, which the menu click handler uses.
 */
package com.jaldavik.mobile.android.nbf

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.jaldavik.mobile.android.base.R
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.databinding.NbfToolbarNavHostActivityBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity.setStatusBarColor
import com.jaldavik.mobile.android.nbf.ToolbarListener.ActionItem
import com.jaldavik.mobile.android.nbf.ToolbarListener.NavigationIcon
import com.jaldavik.mobile.android.nbf.ToolbarListener.TitleConfig

abstract class NbfBaseActivity : AppCompatActivity(R.layout.nbf_toolbar_nav_host_activity), ToolbarListener {

    private val binding: NbfToolbarNavHostActivityBinding by viewBinding(NbfToolbarNavHostActivityBinding::bind)
    /**
     * The subclass must assign this before any close or submit menu click, because the click
     * handler reads it directly.
     */
    protected lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disableScreenCapture()
        AppUtils.ensureAppIsProperlyStarted(this, true)
        LoginManager.getInstance().activity = this
    }

    override fun onResume() {
        // finish() does not return early, so it returns after super.onResume() and skips the
        // relogin check below.
        if (SFApplication.getInstance().isExiting) {
            setResult(1002)
            finish()
            super.onResume()
            return
        }

        val activationManager = LoginManager.getInstance()
        // The activity registers again on every resume, so LoginManager targets whichever of these
        // activities is in front.
        activationManager.activity = this

        // && binds tighter than ||, so relogin starts on timeout, or when the app is configured
        // but not logged in; a logged-out state that is not configured starts nothing.
        if (activationManager.isTimeout || !activationManager.isLoggedIn && activationManager.isConfigured) {
            activationManager.startReloginActivity()
        }
        super.onResume()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        LoginManager.getInstance().resetLastAccess()
    }

    private fun disableScreenCapture() {
        try {
            AppUtils.setSecurityFlag(this)
        } catch (e: SFSQLiteException) {
            // If setting the flag fails, an error dialog with its hinweisCode is shown and the
            // exception is not passed on.
            BaseDialogFragment.createErrorDialog(e.hinweisCode).show(supportFragmentManager)
        }
    }

    override fun updateToolbar(
        titleConfig: TitleConfig?,
        navigationIcon: NavigationIcon,
        actionItem: ActionItem
    ) {
        val toolbar = binding.mtToolbar
        toolbar.visibility = View.VISIBLE
        // The status bar uses nbf_background_03 while the toolbar shows and switches to
        // nbf_background_01 once hideToolbar runs.
        setStatusBarColor(this, getColor(R.color.nbf_background_03))
        titleConfig?.let {
            toolbar.title = it.title
            toolbar.subtitle = it.subTitle
        }
        // Routing through the back dispatcher lets registered back callbacks intercept the
        // navigation tap.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        toolbar.setNavigationIconTint(
            ContextCompat.getColor(
                this,
                R.color.nbf_readable_01
            )
        )

        when (navigationIcon) {
            NavigationIcon.NONE -> toolbar.navigationIcon = null
            NavigationIcon.BACK -> toolbar.setNavigationIcon(R.drawable.nbf_ic_back_arrow_s)
            NavigationIcon.CANCEL -> toolbar.setNavigationIcon(R.drawable.nbf_ic_cancel_s)
        }
        actionItem.apply(
            itemClose = toolbar.menu.findItem(R.id.item_close),
            itemSubmit = toolbar.menu.findItem(R.id.item_submit)
        )
        // Submit runs the ActionItem.Submit action if there is one and otherwise pops the back
        // stack like close; the listener returns true for every item, so it consumes the click.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.item_close) navController.popBackStack()
            if (it.itemId == R.id.item_submit) {
                if (actionItem is ActionItem.Submit) {
                    actionItem.action.invoke()
                } else {
                    navController.popBackStack()
                }
            }
            true
        }
    }

    override fun setToolbarActionEnabled(enabled: Boolean) {
        binding.mtToolbar.menu.findItem(R.id.item_submit).isEnabled = enabled
    }

    override fun hideToolbar() {
        val toolbar = binding.mtToolbar
        toolbar.visibility = View.GONE
        setStatusBarColor(this, getColor(R.color.nbf_background_01))
    }

    override fun setToolbarMenu(menuId: Int) {
        // Toolbar.inflateMenu adds to the existing menu, so repeated calls append items.
        binding.mtToolbar.inflateMenu(menuId)
    }
}
