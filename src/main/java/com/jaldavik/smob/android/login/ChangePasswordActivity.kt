/*
 * Hosts the password-change flow: a navigation graph in change_password_nav_host whose screens
 * share this activity's ChangePasswordViewModel. onCreate runs the security check, binds to
 * SecurityManager, wires the toolbar to the NavController and records the PASSWORT_AENDERN
 * tracking screen. The activity ends with RESULT_CANCELED from the cancel menu item or from an up
 * press at the start destination, and the confirm screen ends it with RESULT_OK. Every user
 * interaction resets the SecurityManager timeout, and onDestroy releases the view model.
 */
package com.jaldavik.smob.android.login

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.smob.android.databinding.ChangePasswordActivityBinding
import sf.ChangePasswordViewModel
import com.jaldavik.smob.android.R
import sf.SecurityCheckException
import sf.SecurityManager
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import sf.checkSecurity
import sf.track

/**
 * Activity for changing credentials.
 */
class ChangePasswordActivity : AppCompatActivity() {

    /**
     * Resolved on first use, so it is only looked up after setContentView has put the nav host
     * into the view tree.
     */
    private val navControllerLazy: NavController by lazy {
        findNavController(R.id.change_password_nav_host)
    }

    /**
     * Activity-scoped, so fragments using activityViewModels get this same instance.
     */
    private val viewModelLazy: ChangePasswordViewModel by viewModels()
    private val viewModel get() = viewModelLazy
    private lateinit var binding: ChangePasswordActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A failed check only shows the error dialog; the rest of onCreate still runs.
        checkSecurityState()
        SecurityManager.get().bind(this)
        // No top-level destinations are given, so even the start destination shows an up arrow.
        val configuration = AppBarConfiguration.Builder().build()
        NavigationUI.setupWithNavController(binding.toolbar, navControllerLazy, configuration)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // Set after setSupportActionBar, which installs its own menu listener on the toolbar; if
        // it were set earlier, this listener would be replaced.
        binding.toolbar.setOnMenuItemClickListener { onToolbarItemClick(this, it) }
        track(TrackingScreen.PASSWORT_AENDERN)
    }

    /**
     * Checks the security state and displays an error dialog if the check fails.
     */
    private fun checkSecurityState() {
        try {
            checkSecurity(this)
        } catch (ex: SecurityCheckException) {
            BaseDialogFragment.createErrorDialog(ex.errorMessage).show(supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.change_password_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Navigates up, or cancels the activity when there is nothing to navigate up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false when only the start destination is on the back stack, and the
        // activity then closes as cancelled. The method returns true either way.
        val upNavigated = navControllerLazy.navigateUp()
        if (!upNavigated) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return true
    }

    companion object {
        /**
         * Only btn_cancel is handled; returning false leaves any other item unconsumed.
         */
        private fun onToolbarItemClick(activity: ChangePasswordActivity, menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    R.id.btn_cancel -> {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                        true
                    }
                    else -> false
                }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SecurityManager.get().resetTimeout()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }
}
