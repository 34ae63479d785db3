/*
 * Hosts the GiroExpress onboarding navigation graph in one activity and decides what Back, Up and
 * the toolbar cancel item do on each destination. onCreate wires the toolbar to the NavController
 * and hands navigation state to GiroExpressNavStateHandler. It aborts at once if
 * GiroExpressTimeoutHandler reports a timeout, and it subscribes to the process view model's two
 * abort events. Destination changes drive toolbar visibility, status bar colour, title and whether
 * the cancel menu is inflated. Aborting goes through abortOnboarding, which either asks with one
 * of two dialogs or calls abortGiroExpressProcess directly, while abortProcessEvent finishes the
 * activity with RESULT_CANCELED.
 */
package com.jaldavik.smob.android.gexonboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.PermissionHelper
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.apponboarding.ExchangeProviderMediator
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.GexOnboardingActivityBinding
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity.setStatusBarColor
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressConnectionViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPermissionsViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Implements PermissionHelper.PermissionCallback through runPermissionAction and
 * BaseFragmentCallbacks through getActivity.
 */
class GexOnboardingActivity : AppCompatActivity(), PermissionHelper.PermissionCallback, BaseFragmentCallbacks {

    /**
     * topLevelDestinationIds has two roles: AppBarConfiguration shows no Up arrow on these
     * destinations, and handleUpNavigation swallows Back on them instead of popping the stack.
     * Because it is a set, the id listed twice is kept once.
     */
    companion object {
        /**
         * The destinations of all screens that will be displayed without the back button
         */
        val topLevelDestinationIds = mutableSetOf(
            R.id.createPasswordBiometryFragment,
            R.id.giroExpressOnboardingFragment,
            R.id.giroExpressVerificationFragment,
            R.id.giroExpressIdNowReviewPendingFragment,
            R.id.giroExpressPushTanInfoFragment,
            R.id.giroExpressRequestSmsFragment,
            R.id.giroExpressWaitForSmsFragment,
            R.id.giroExpressConfirmAccessFragment,
            R.id.giroExpressWelcomeFragment,
            R.id.giroExpressErrorContactBankFragment,
            R.id.giroExpressErrorAbortProcessFragment,
            R.id.giroExpressErrorNoConnectionFragment,
            R.id.giroExpressEnterCanInformation,
            R.id.giroExpressEnterCanFragment,
            R.id.giroExpressEnterPukFragment,
            R.id.giroExpressExceptionFragment,
            R.id.giroExpressIdMethodSelectionFragment,
            R.id.giroExpressZalvenexPermissionFragment,
            R.id.giroExpressIdNowPermissionFragment,
            R.id.giroExpressEnterTransportPinFragment,
            R.id.giroExpressPinSelectionFragment,
            R.id.giroExpressCertificationInformationFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressZalvenexImageDuplicateFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressFiveDigitPinInformationFragment,
            R.id.giroExpressErrorWrongDocumentFragment,
            R.id.giroExpressWebViewFragment
        )
    }

    /**
     * The view models are read from the store on each use, so after viewModelStore.clear() the
     * activity talks to the same instances its fragments get.
     */
    private val processViewModel: GiroExpressProcessViewModel
        get() = getViewModel()
    /**
     * Both are fetched when the activity instance is constructed, before onCreate. abortOnboarding
     * reads them to decide whether the IdNow info screen counts as part of identification and
     * where the legitimation dialog returns to.
     */
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()
    private val featureManager: FeatureManager = BankingApplication.getInstance().featureManager
    private lateinit var binding: GexOnboardingActivityBinding
    /**
     * Like processViewModel, these are looked up on every access, so after viewModelStore.clear()
     * the next call yields the new instance.
     */
    private val permissionsViewModel: GiroExpressPermissionsViewModel
        get() = ViewModelProvider(this)[GiroExpressPermissionsViewModel::class.java]
    private val connectivityViewModel: GiroExpressConnectionViewModel
        get() = ViewModelProvider(this)[GiroExpressConnectionViewModel::class.java]
    /**
     * Resolved lazily because the nav host view only exists after setContentView in onCreate.
     */
    private val navController by lazy { findNavController(R.id.app_onboarding_nav_host) }

    /**
     * Assigned in onCreate; the abort and restart dialogs use it later to reset the saved
     * navigation id.
     */
    lateinit var navStateHandler: GiroExpressNavStateHandler

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the content view is set. If setting the flag throws SFSQLiteException, an
        // error dialog with its code is shown and creation continues.
        disableScreenCapture()
        binding = GexOnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val config = AppBarConfiguration
            .Builder(topLevelDestinationIds)
            .build()

        binding.appOnboardingToolbar.setupWithNavController(navController, config)
        setSupportActionBar(binding.appOnboardingToolbar)

        navStateHandler = GiroExpressNavStateHandler(navController, this)
        navStateHandler.apply {

            // Every emission removes the toolbar's navigation icon; the emitted value is ignored.
            shouldRemoveUpButton.observe(this@GexOnboardingActivity) {
                binding.appOnboardingToolbar.navigationIcon = null
            }

            // Inside the apply block, this is the nav state handler, which the timeout handler is
            // built from. On timeout the onboarding is aborted without a dialog, before the saved
            // destination is restored.
            GiroExpressTimeoutHandler(this).apply {
                if (isTimeoutReached()) abortOnboarding(false)
            }

            restoreDestination()
            listenForDestinationChanges()
        }

        // hide toolbar and adjust the statusbar color if the first fragment of the onboarding is shown
        navController.addOnDestinationChangedListener { _, destination, _ ->
            hideToolbarForDestination(destination.id)
            // Rebuilds the options menu so onCreateOptionsMenu re-checks whether the new
            // destination gets the cancel item.
            invalidateOptionsMenu()
            // The toolbar's own title is cleared, and the destination label goes through the
            // overridden setTitle into tvToolbarTitle instead.
            binding.appOnboardingToolbar.title = null
            title = destination.label
        }

        // Constructed with the nav controller and this task id; the instance is not kept in a
        // field.
        ExchangeProviderMediator(navController, this.taskId)

        if (resources.getBoolean(R.bool.portrait_only))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The events are sent by call(), which delivers null, so the observers take Unit?.
        processViewModel.requestAbortEvent.observe(this) { _: Unit? ->
            abortOnboarding()
        }

        processViewModel.abortProcessEvent.observe(this) { _: Unit? ->
            setResult(RESULT_CANCELED)
            finish()
        }

        // Clears the action bar title; the visible title lives in tvToolbarTitle.
        supportActionBar?.title = ""
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Destinations that show the cancel item. The list is rebuilt on every menu invalidation,
        // which happens after each destination change.
        val fragmentsWithCancel = listOf(
            R.id.appOnboardingFragment,
            R.id.createPasswordFragment,
            R.id.confirmPasswordFragment,
            R.id.createPasswordBiometryFragment,
            R.id.giroExpressOnboardingFragment,
            R.id.giroExpressWebViewFragment,
            R.id.giroExpressIdMethodSelectionFragment,
            R.id.giroExpressIdNowPermissionFragment,
            R.id.giroExpressErrorAbortProcessFragment,
            R.id.giroExpressErrorContactBankFragment,
            R.id.giroExpressErrorNoSmsFragment,
            R.id.giroExpressPinSelectionFragment,
            R.id.giroExpressEnterTransportPinFragment,
            R.id.giroExpressChangePinFragment,
            R.id.giroExpressReadPassportDataFragment,
            R.id.giroExpressPinEntryFragment,
            R.id.giroExpressCertificationInformationFragment,
            R.id.giroExpressConfirmPinFragment,
            R.id.giroExpressZalvenexPermissionFragment,
            R.id.giroExpressFiveDigitPinInformationFragment,
            R.id.giroExpressChangePinInformationFragment,
            R.id.giroExpressIdNowInfoFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressZalvenexInfoFragment,
            R.id.giroExpressZalvenexImageDuplicateFragment,
            R.id.giroExpressErrorWrongDocumentFragment,
            R.id.giroExpressEnterCanFragment,
            R.id.giroExpressEnterCanInformation,
            R.id.giroExpressEnterPukFragment,
            R.id.giroExpressUnlockEidCardFragment,
            R.id.giroExpressExceptionFragment,
            R.id.giroExpressZalvenexImageVerificationFragment
        )

        // A null current destination is not in the list, so no menu is inflated and false is
        // returned.
        if (navController.currentDestination?.id in fragmentsWithCancel) {
            menuInflater.inflate(R.menu.gex_action_menu, menu)
            return true
        }

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.btn_cancel -> {
                // Asks for confirmation unless the current destination is one of the four early
                // screens listed in abortOnboarding.
                abortOnboarding()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Prevent screen capture when this Activity or a Fragment contained in it is displayed
     */
    private fun disableScreenCapture() {
        try {
            AppUtils.setSecurityFlag(this)
        } catch (pe: SFSQLiteException) {
            with(BaseDialogFragment.createErrorDialog(pe.hinweisCode)) {
                show(supportFragmentManager)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Connectivity is monitored only while the activity is visible, between onStart and
        // onStop.
        connectivityViewModel.enableMonitoring()
    }

    override fun onStop() {
        super.onStop()
        connectivityViewModel.disableMonitoring()
    }

    /**
     * Override onBackPressed so it can be redefined to decide if you want to navigate the user back or not
     */
    override fun onBackPressed() {
        // super is not called, so Back never finishes the activity here; the boolean from
        // handleUpNavigation is ignored.
        handleUpNavigation()
    }

    override fun onSupportNavigateUp(): Boolean = handleUpNavigation()

    override fun setTitle(title: CharSequence?) {
        // Titles set on the activity, including destination labels from the change listener, go to
        // this TextView rather than the toolbar's title.
        binding.tvToolbarTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        binding.tvToolbarTitle.text = getString(titleId)
    }

    private fun hideToolbarForDestination(destination: Int) {
        val statusBarColor: Int
        // Only the first onboarding screen hides the action bar and uses nbf_background_01 for the
        // status bar; every other destination shows it with nbf_background_03.
        if (destination == R.id.appOnboardingFragment) {
            supportActionBar?.hide()
            statusBarColor = getColor(R.color.nbf_background_01)
        } else {
            supportActionBar?.show()
            statusBarColor = getColor(R.color.nbf_background_03)
        }
        setStatusBarColor(this, statusBarColor)
    }

    private fun handleUpNavigation(): Boolean {
        // Order matters: the three specific destinations are checked before the top-level set.
        // giroExpressWebViewFragment and giroExpressIdMethodSelectionFragment are also top-level,
        // so without the earlier branches Back there would be swallowed instead of offering the
        // restart dialog.
        val currentDestination = navController.currentDestination?.id
        return when {
            currentDestination == R.id.giroExpressWebViewFragment -> {
                restartGiroExpress()
                true
            }
            currentDestination == R.id.giroExpressIdMethodSelectionFragment -> {
                restartGiroExpress()
                true
            }
            currentDestination == R.id.giroExpressIdNowInfoFragment -> {
                // Navigates forward to the method selection screen rather than popping, which
                // pushes a new back stack entry.
                navController.navigate(R.id.giroExpressIdMethodSelectionFragment)
                true
            }
            // On top-level destinations true is returned without navigating, so Back does nothing.
            // Elsewhere the stack is popped, and false is returned only if navigateUp fails.
            topLevelDestinationIds.contains(currentDestination)
                    || this.navController.navigateUp() -> true
            else -> false
        }
    }

    /**
     * Returns true on every path; the dialogs act later, when a button is tapped. showDialog is
     * false only for the timeout abort in onCreate.
     */
    private fun abortOnboarding(showDialog: Boolean = true): Boolean {
        // On these early screens, cancel aborts immediately without confirmation.
        val fragmentsWithoutDialog = arrayListOf(
            R.id.appOnboardingFragment,
            R.id.createPasswordFragment,
            R.id.confirmPasswordFragment,
            R.id.createPasswordBiometryFragment
        )

        val directlyToIdVerification = arrayListOf(
            R.id.giroExpressPinSelectionFragment,
            R.id.giroExpressEnterTransportPinFragment,
            R.id.giroExpressChangePinFragment,
            R.id.giroExpressReadPassportDataFragment,
            R.id.giroExpressPinEntryFragment,
            R.id.giroExpressCertificationInformationFragment,
            R.id.giroExpressConfirmPinFragment,
            R.id.giroExpressZalvenexPermissionFragment,
            R.id.giroExpressIdNowPermissionFragment,
            R.id.giroExpressZalvenexImageVerificationFragment,
            R.id.giroExpressEnterPukFragment,
            R.id.giroExpressFiveDigitPinInformationFragment,
            R.id.giroExpressChangePinInformationFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressZalvenexInfoFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressErrorContactBankFragment,
            R.id.giroExpressZalvenexImageInfoFragment,
            R.id.giroExpressZalvenexImageDuplicateFragment,
            R.id.giroExpressExceptionFragment
        )

        // The IdNow info screen counts as part of identification only when both the feature flag
        // and the stored giro_express_eid_allowed value are true. Otherwise, cancelling there gets
        // the generic abort dialog.
        if (featureManager.isGiroExpressEidAllowed && dbAdapter.loadBooleanValue("giro_express_eid_allowed")) {
            directlyToIdVerification.add(R.id.giroExpressIdNowInfoFragment)
        }

        // Example: on giroExpressPinEntryFragment with showDialog true, the legitimation dialog is
        // shown. On createPasswordFragment, or with showDialog false, the process is aborted right
        // away.
        return if (navController.currentDestination?.id !in fragmentsWithoutDialog && showDialog) {
            if (navController.currentDestination?.id in directlyToIdVerification) {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.gex_abort_legitimation_dialog_title)
                    .setMessage(R.string.gex_abort_legitimation_dialog_text)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        val legitIntroDestination = if (featureManager.isGiroExpressEidAllowed)
                            // With eID allowed, the user returns to the method selection;
                            // otherwise to the IdNow info screen.
                            R.id.giroExpressIdMethodSelectionFragment
                        else
                            R.id.giroExpressIdNowInfoFragment
                        // Pops down to and including the target, then navigates to it again so a
                        // fresh instance is on top. If the target is not on the stack,
                        // popBackStack pops nothing and navigate just pushes it.
                        navController.popBackStack(legitIntroDestination, true)
                        navController.navigate(legitIntroDestination)
                        // Clears every ViewModel in this activity's store so identification state
                        // starts over; connectivity monitoring and the abort observers move to the
                        // new instances.
                        connectivityViewModel.disableMonitoring()
                        viewModelStore.clear()
                        connectivityViewModel.enableMonitoring()
                        processViewModel.requestAbortEvent.observe(this) { _: Unit? -> abortOnboarding() }
                        processViewModel.abortProcessEvent.observe(this) { _: Unit? ->
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // Outside identification, confirming aborts the whole GiroExpress process and
                // resets the navigation id kept by navStateHandler.
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.gex_abort_dialog_title)
                    .setMessage(R.string.gex_abort_dialog_text)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        processViewModel.abortGiroExpressProcess()
                        navStateHandler.resetSavedNavigationId()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.abbrechen) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            return true
        } else {
            // No dialog: abort straight away, with the same two calls as the confirmed generic
            // dialog.
            processViewModel.abortGiroExpressProcess()
            navStateHandler.resetSavedNavigationId()
            true
        }
    }

    private fun restartGiroExpress(): Boolean {
        // Shown for Back on the web view and method selection screens; confirming aborts the
        // process like the generic abort dialog. true is returned even if the user then cancels.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.gex_go_back_dialog_title)
            .setMessage(R.string.gex_go_back_dialog_text)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                processViewModel.abortGiroExpressProcess()
                navStateHandler.resetSavedNavigationId()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.abbrechen) { dialog, _ ->
                dialog.dismiss()
            }
            .show()

        return true
    }

    /**
     * Forwards the result of each requested permission to [GiroExpressPermissionsViewModel.postPermission].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissions and grantResults are read by the same index, giving one postPermission call
        // per permission, all with the same requestCode.
        for (index in permissions.indices) {
            // Any result other than granted or denied maps to BLOCK.
            val action = when (grantResults[index]) {
                PackageManager.PERMISSION_GRANTED -> PermissionHelper.PermissionCallback.Action.ALLOW
                PackageManager.PERMISSION_DENIED -> PermissionHelper.PermissionCallback.Action.DENY
                else -> PermissionHelper.PermissionCallback.Action.BLOCK
            }
            permissionsViewModel.postPermission(requestCode, action)
        }
    }

    override fun runPermissionAction(
        requestCode: Int,
        action: PermissionHelper.PermissionCallback.Action?
    ) {
        // A null action is dropped and nothing is posted.
        action?.let { permissionsViewModel.postPermission(requestCode, it) }
    }

    /**
     * See [GiroExpressProcessViewModel.onActivityResult].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed unchanged to the process view model.
        processViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        val manager = LoginManager.getInstance()
        // Registers this activity with LoginManager on each resume. Relogin starts when the
        // session has timed out, or when login is configured but the user is not logged in.
        manager.activity = this
        if (manager.isTimeout || (!manager.isLoggedIn && manager.isConfigured)) {
            manager.startReloginActivity()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key press resets LoginManager's last access.
        LoginManager.getInstance().resetLastAccess()
    }

    /**
     * Satisfies BaseFragmentCallbacks by handing out this activity.
     */
    override fun getActivity(): Activity {
        return this
    }
}
