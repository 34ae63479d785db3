/*
 * Hosts the banking screens in one navigation host and adapts the toolbar, bottom bar, badges and
 * options menu to each destination. onCreate builds the nav graph and wires the PIN, TAN,
 * security-method, push-TAN, change-PIN and avoid-TAN prompts to that same host. It then calls
 * setupNavigation, whose destination listener sets toolbar visibility and title, bottom-bar
 * visibility and toolbar menu visibility on every navigation. Badges come from the shared marker
 * in NbfDependencies: its state listener is set on create and resume and cleared on pause, and its
 * postbox LiveData refreshes the toolbar notification badge. getAccountsToRefreshViaHbci may show
 * a reminder dialog and then blocks on the refresh use case.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.core.inappreview.implementation.InAppReviewUseCaseImpl
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.handy2handy.KwittActivity
import com.jaldavik.mobile.android.handy2handy.SharedPrefs
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetAccountsToRefreshViaHbciUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfNavigationActivityBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation.setupPushTanActivationUi
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.NbfContentNotAvailableBottomSheet
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.setupChangePinDialog
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbf.createNbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.setupAvoidTanDecisionDialog
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.nbf.setupEnterPinUi
import com.jaldavik.mobile.android.nbf.setupEnterTanUi
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.sfm.SfmRequestViewModel
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListFragment
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.IPermissionLauncher
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.extensions.setupNavGraph
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfNavigationActivity : NbfNavigationActivityJavaBase(), IPermissionLauncher {

    companion object {
        private const val KEY_FRAGMENT_TITLE = "fragmentTitle"
    }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The factory calls createNbfNavigationViewModel only when the activity's ViewModelStore has
     * no instance yet, so a recreated activity gets the existing model back.
     */
    protected val nbfNavViewModel: NbfNavigationViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return createNbfNavigationViewModel() as T
            }
        }
    }

    /**
     * Hands the same cached view model to the base class.
     */
    override fun getNavViewModel(): NbfNavigationViewModel = nbfNavViewModel

    protected val sfmRequestViewModel: SfmRequestViewModel by viewModel()

    private lateinit var binding: NbfNavigationActivityBinding

    private val clock: SFClock by inject()

    /**
     * The three resolvers are read from the MkaLib facade on first access, which happens in
     * onCreate when the prompt UIs are wired.
     */
    private val pinResolver: BrandingPinResolver by lazy {
        MkaLib.facade.pin.brandingPinResolver
    }

    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver by lazy {
        MkaLib.facade.securityMethod.securityMethodSelectionResolver
    }

    private val tanResolver: TanResolver by lazy {
        MkaLib.facade.tan.tanResolver
    }

    private val getAccountsToRefreshViaHbciUseCase: GetAccountsToRefreshViaHbciUseCase by inject()

    /**
     * Koin receives this activity as the construction parameter of the handler, which is then
     * passed to the badge marker's init.
     */
    private val notepadHandler: NotepadHandler by inject { parametersOf(this) }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private var fragmentLifecycleCallback = NbfFragmentLifecycleCallback()

    /**
     * autoBorders is ignored; the config always points at the layout toolbar.
     */
    override fun getToolbarConfig(autoBorders: Boolean): BaseFragmentActivity.ToolbarConfig {
        return BaseFragmentActivity.ToolbarConfig(R.id.t_toolbar)
    }

    /**
     * Destinations that are not bottom-bar tabs but still show the toolbar; being in this list
     * also hides the toolbar menu items. An id may also appear in the bottom-bar list, as
     * mkbEnterPinFragment does, giving a toolbar without a bottom bar.
     */
    private val fragmentDestinationsWithToolbar =
        listOf(
            R.id.nbfAccountDetailsFragment,
            R.id.nbfMkaLoginCredentialsFragment,
            R.id.nbfAccountsSortingGroupingFragment,
            R.id.nbfMkaAmountAvailableFragment,
            R.id.nbfAccountsEditBalanceFragment,
            R.id.nbfAccountsEditVisibilityFrgment,
            R.id.nbfTurnoverDetailsFragment,
            R.id.hybridTurnoverSearchFragment,
            R.id.nbfNotificationsFragment,
            R.id.mkbEnterPinFragment,
            R.id.unlockPinFragment,
            R.id.templateListFragment,
            R.id.tanReleaseFragment,
            R.id.tanFlickerFragment,
            R.id.tanQRFragment,
            R.id.chooseTanFragment,
            R.id.pfmFragment,
            R.id.nbfTurnoverDateRangeFragment,
            R.id.nbfHelpFragment,
            R.id.nbfFaqFragment,
            R.id.nbfFaqDetailsFragment,
            R.id.nbfNewFeaturesFragment,
            R.id.nbfPhoneNumbersFragment,
            R.id.nbfSupportRequestFragment,
            R.id.nbfReportBugFragment,
            R.id.preferencesFragment,
            R.id.preferencesAppFeaturesFragment,
            R.id.preferencesAccountUpdateFragment,
            R.id.preferencesLegalAspectsFragment,
            R.id.preferencesLegalNoticeFragment,
            R.id.preferencesAppInformationFragment,
            R.id.nbfGeneralFeedbackFragment,
            R.id.nbfMailFragment,
            R.id.nbfFeedbackSummaryFragment,
            R.id.nbfFeedbackStatusFragment,
            R.id.nbfContactSupportFragment,
            R.id.nbfRefundDebitMkaFragment,
            R.id.nbfRefundDebitMkaStatusFragment,
            R.id.preferencesPinTanManagementFragment,
            R.id.preferencesChangePinFragment,
            R.id.manageAccessDataFragment,
            R.id.preferencesEnterCurrentPasswordFragment,
            R.id.preferencesEnterNewPasswordFragment,
            R.id.preferencesConfirmNewPasswordFragment,
            R.id.preferencesSecurityFragment,
            R.id.preferencesAutomaticLogoutFragment,
            R.id.preferencesAccountAccessFragment,
            R.id.nbfSendProtocolsFragment,
            R.id.permanentlyLockedFragment,
            R.id.chooseInstituteForRegisterDeviceFragment
        )

    /**
     * Checked separately from the toolbar list. For example, nbfEditHomeFragment is only here, so
     * it hides the bottom bar and shows the toolbar only if it is also a tab destination.
     */
    private val fragmentDestinationsWithoutBottomNavigation =
        listOf(
            R.id.mkbEnterPinFragment,
            R.id.nbfAccountsSortingGroupingFragment,
            R.id.nbfAccountsEditBalanceFragment,
            R.id.nbfAccountsEditVisibilityFrgment,
            R.id.nbfTurnoverDateRangeFragment,
            R.id.nbfEditHomeFragment,
            R.id.nbfDeepLinkCustomizationFragment,
            R.id.permanentlyLockedFragment
        )

    /**
     * Registered as a property initializer, before the activity starts, as the result API
     * requires; whatever the returned result, KwittActivity is opened.
     */
    override val callPermissionsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        startActivity(Intent(this, KwittActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model's onCreate runs before super.onCreate, so any work it starts precedes the
        // base class setup.
        nbfNavViewModel.onCreate()
        super.onCreate(savedInstanceState)
        binding = NbfNavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tToolbar)
        // Clears the activity label from the action bar; the visible title is written into
        // tvToolbarTitle by the destination listener.
        title = null

        // The listener is set before init, so a state change raised during init already refreshes
        // the bottom-bar badges; binding is inflated by this point, which updateNavbarBadge needs.
        NbfDependencies.nbfNavigationBadgeMarker.setStateChangedListener {
            updateNavbarBadge()
        }
        NbfDependencies.nbfNavigationBadgeMarker.init(notepadHandler)

        // Recursive registration is needed because screens live as children of the nav host
        // fragment, not directly in supportFragmentManager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)

        // navController must be set before the prompt setups and setupNavigation, which all use
        // it.
        navController = setupNavGraph(R.id.main_nav_host_fragment, R.navigation.nbf_navigation)
        setupEnterPinUi(pinResolver, R.id.main_nav_host_fragment)
        setupEnterTanUi(tanResolver, R.id.main_nav_host_fragment)
        setupChooseSecurityMethodSelectionUi(
            securityMethodSelectionResolver,
            R.id.main_nav_host_fragment
        )
        setupPushTanActivationUi(R.id.main_nav_host_fragment)
        setupChangePinDialog(
            MkaLib.facade.login.limitedAuthenticationResolver,
            R.id.main_nav_host_fragment
        )

        setupAvoidTanDecisionDialog(
            MkaLib.facade.turnover.avoidTanDecisionResolver,
            R.id.main_nav_host_fragment
        )


        setupNavigation()

        // The scope is not tied to the activity lifecycle and the returned value is discarded.
        CoroutineScope(Dispatchers.Default).launch {
            // Access the login use case on a background thread
            MkaLib.facade.login.loginUseCase
        }
        // Only on a fresh start; after recreation the restored back stack already holds wherever
        // the deep link led.
        if (savedInstanceState == null) {
            handleDeeplinkNavigation()
        }

        // Observed with the activity as lifecycle owner, so updates arrive only while it is at
        // least started.
        NbfDependencies.nbfNavigationBadgeMarker.updatePostboxBadge.observe(this) {
            updateNotificationBadge()
        }
    }

    /**
     * A missing or empty host does nothing, and any host other than "contact" is ignored.
     */
    private fun handleDeeplinkNavigation() {
        val deeplinkHost: String = intent.getStringExtra("DEEPLINK_HOST") ?: return
        if (deeplinkHost.isEmpty()) return
        if (deeplinkHost == "contact") {
            navController.navigate(R.id.toNbfHelpFragment)
        }
    }

    private fun setupNavigation() {
        // Top-level destinations are the bottom menu item ids, so those screens get no up arrow
        // and show the toolbar menu.
        appBarConfiguration = AppBarConfiguration(binding.bnvNavigation.menu)

        binding.bnvNavigation.setupWithNavController(navController)
        // Replaces the listener installed by setupWithNavController. After navigating, popping to
        // the item's id with inclusive false trims everything above that tab's destination, and
        // returning true marks the item selected.
        binding.bnvNavigation.setOnItemSelectedListener {
            it.onNavDestinationSelected(navController)
            navController.popBackStack(it.itemId, false)
            true
        }
        binding.bnvNavigation.setOnItemReselectedListener {
            // Reselecting a tab returns to its root screen; if that destination is not on the back
            // stack, nothing is popped.
            navController.popBackStack(it.itemId, false)
        }

        binding.tToolbar.setupWithNavController(navController, appBarConfiguration)
        // The up arrow goes through the back dispatcher, so back callbacks registered by fragments
        // run instead of a plain navigateUp.
        binding.tToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Runs on every destination change and recomputes all toolbar and bottom-bar state, so
        // nothing carries over from the previous screen.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val hasSecondLevelViewWithToolbar = secondLevelViewWithToolbar(destination)

            // Fallback title taken from the navigation arguments when the destination has no
            // label.
            val fragmentTitle = if (arguments != null && arguments.containsKey(KEY_FRAGMENT_TITLE)) {
                arguments.getString(KEY_FRAGMENT_TITLE)
            } else {
                null
            }

            // Shown for tab destinations or listed second-level ones; every other destination
            // hides the toolbar.
            binding.tToolbar.isVisible = appBarConfiguration.topLevelDestinations.contains(
                destination.id
            ) || hasSecondLevelViewWithToolbar

            // setupWithNavController writes the label into the toolbar title, so it is cleared and
            // shown in the custom TextView instead. A label wins over the argument: a label "Help"
            // with fragmentTitle "X" displays "Help".
            binding.tToolbar.setTitle(null)
            binding.tvToolbarTitle.text = destination.label ?: fragmentTitle
            binding.ivToolbarIcon.isVisible = destination.id == R.id.dashboardFragment
            binding.bnvNavigation.isVisible =
                !fragmentDestinationsWithoutBottomNavigation.contains(destination.id)
            // Hides the menu on second-level screens; onPrepareOptionsMenu additionally hides it
            // on any non-tab destination.
            binding.tToolbar.menu.forEach {
                it.isVisible = !hasSecondLevelViewWithToolbar
            }

            checkForInappReviewAction(destination)

            handleTrackingByDestination(destination.id)
        }
    }

    /**
     * Reaching profile or services sets the static flag that ifNeededShowRatingDialog later reads.
     */
    private fun checkForInappReviewAction(destination: NavDestination) {
        if (listOf(R.id.profileFragment, R.id.servicesFragment).contains(destination.id)) {
            InAppReviewInitializer.WAS_ACTION_EXECUTED = true
        }
    }

    private fun secondLevelViewWithToolbar(destination: NavDestination): Boolean {
        return destination.id in fragmentDestinationsWithToolbar
    }

    /**
     * onPause swaps in an empty listener, so the real one is restored here and the badges are
     * refreshed at once to pick up changes made while paused.
     */
    override fun onResume() {
        super.onResume()
        NbfDependencies.nbfNavigationBadgeMarker.setStateChangedListener {
            updateNavbarBadge()
        }
        updateNavbarBadge()
        ifNeededShowRatingDialog()
        ifNeededShowContentNotAvailableSheet()
        ifNeededGetMaintenanceInfoAndShowSheet()
    }

    /**
     * Requests maintenance entries on every resume; no condition is checked here.
     */
    private fun ifNeededGetMaintenanceInfoAndShowSheet() {
        sfmRequestViewModel.requestMaintenanceEntries()
    }

    /**
     * Cleared before super.onPause so badge updates stop while the activity is not in the
     * foreground.
     */
    override fun onPause() {
        NbfDependencies.nbfNavigationBadgeMarker.setStateChangedListener { }
        super.onPause()
    }

    /**
     * A one-shot flag: when set, the sheet is shown once and the flag is stored back as false, so
     * later resumes skip it.
     */
    private fun ifNeededShowContentNotAvailableSheet() {
        val appPrefs = SharedPrefs.getInstance(this)
        if (appPrefs.load("CONTENT_NOT_AVAILABLE", false)) {
            NbfContentNotAvailableBottomSheet().show(
                supportFragmentManager,
                "TAG_CONTENT_NOT_AVAILABLE_BOTTOM_SHEET"
            )
            appPrefs.store("CONTENT_NOT_AVAILABLE", false)
        }
    }

    /**
     * All three must hold: rating is supported, the flag was set by visiting profile or services
     * or by the help or notifications menu, and the dashboard is the current destination.
     */
    private fun ifNeededShowRatingDialog() {
        if (BankingApplication.getInstance()
                .featureManager.isRatingSupported && InAppReviewInitializer.WAS_ACTION_EXECUTED && isCurrentDestination(
                R.id.dashboardFragment
            )
        ) {

            InAppReviewUseCaseImpl(applicationContext).triggerShowInAppReview(
                this,
                this,
                false
            )
        }
    }

    /**
     * Matches the registration in onCreate.
     */
    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
        super.onDestroy()
    }

    /**
     * getOrCreateBadge returns the existing badge for an item, so repeated calls reuse one badge
     * per tab and only toggle visibility and color.
     */
    private fun updateNavbarBadge() {
        binding.bnvNavigation.getOrCreateBadge(R.id.sfpContentListFragment)
            .setVisible(
                NbfDependencies.nbfNavigationBadgeMarker.hasProductNotifications()
            )
        binding.bnvNavigation.getOrCreateBadge(R.id.sfpContentListFragment)
            .setBackgroundColor(
                getColor(R.color.nbf_notification_01)
            )
        binding.bnvNavigation.getOrCreateBadge(R.id.profileFragment)
            .setVisible(
                NbfDependencies.nbfNavigationBadgeMarker.hasProfileNotifications()
            )
        binding.bnvNavigation.getOrCreateBadge(R.id.profileFragment)
            .setBackgroundColor(
                getColor(R.color.nbf_notification_01)
            )
    }

    /**
     * Kept so the previously attached drawable can be detached before a new one is attached,
     * preventing stacked badges.
     */
    private var notificationBadge: BadgeDrawable? = null

    /**
     * Always detaches first, then attaches a new badge only when profile notifications exist. It
     * can run from the postbox LiveData before the menu is inflated; any exception is swallowed,
     * and if it happens after the reset, the badge stays null until the next call.
     */
    private fun updateNotificationBadge() {
        try {
            notificationBadge?.let {
                BadgeUtils.detachBadgeDrawable(it, toolbar, R.id.nbf_item_notifications)
            }
            notificationBadge = null
            if (NbfDependencies.nbfNavigationBadgeMarker.hasProfileNotifications()) {
                val image = BadgeDrawable.create(this)
                image.backgroundColor =
                    ContextCompat.getColor(
                        this,
                        R.color.nbf_notification_01
                    )
                BadgeUtils.attachBadgeDrawable(image, toolbar, R.id.nbf_item_notifications)
                notificationBadge = image
            }
        } catch (_: Exception) {
            // nothing to do
        }

    }

    /**
     * The badge is attached after inflation because it anchors on the notifications menu item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.nbf_navigation_menu, menu)
        updateNotificationBadge()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both handled items set the review flag before navigating through the global actions; other
     * items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.nbf_item_help) {
            InAppReviewInitializer.WAS_ACTION_EXECUTED = true
            val action = NbfNavigationDirections.toNbfHelpFragment()
            navController.navigate(action)
            true
        } else if (item.itemId == R.id.nbf_item_notifications) {
            InAppReviewInitializer.WAS_ACTION_EXECUTED = true
            val action = NbfNavigationDirections.toNbfNotificationsFragment()
            navController.navigate(action)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null current destination is not in the tab set, so every item is hidden. Returning true
     * keeps the menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.forEach {
            it.isVisible = appBarConfiguration.topLevelDestinations.contains(
                navController.currentDestination?.id
            )
        }
        return true
    }

    /**
     * The dialog is non-blocking, so the method goes straight on to the refresh use case. Positive
     * stores today's date under P2R_LAST_ALERT_DATE, neutral opens the account update screen, and
     * negative sets P2R_REMINDER to true.
     */
    override fun getAccountsToRefreshViaHbci(): MutableList<Konto> {
        if (nbfNavViewModel.shouldAlertAfterP2R()) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.nbf_p2r_dialog_title)
                .setMessage(R.string.nbf_p2r_dialog_content)
                .setPositiveButton(R.string.nbf_p2r_dialog_positive_btn) { dialog, _ ->
                    val todayDate = clock.today.toString()
                    nbfNavViewModel.saveStringValue("P2R_LAST_ALERT_DATE", todayDate)
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.nbf_p2r_dialog_neutral_btn) { dialog, _ ->
                    IntentResolver.instance
                        .startAction(this, "inapp://accountupdate")
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.nbf_p2r_dialog_negative_btn) { dialog, _ ->
                    nbfNavViewModel.saveBooleanValue("P2R_REMINDER", true)
                    dialog.dismiss()
                }
                .show()
        }

        // runBlocking holds the calling thread until execute finishes; a failed result yields an
        // empty list, a successful one a mutable copy.
        return runBlocking {
            val result = getAccountsToRefreshViaHbciUseCase.execute()

            if (result.exceptionOrNull() == null) {
                return@runBlocking result.getOrThrow().toMutableList()
            }

            return@runBlocking mutableListOf()
        }
    }

    /**
     * Only the current-password screen is tracked; other destinations are ignored.
     */
    private fun handleTrackingByDestination(@IdRes destinationId: Int) {
        when (destinationId) {
            R.id.preferencesEnterCurrentPasswordFragment -> {
                TrackingUtils.track(TrackingScreen.PASSWORT_AENDERN)
            }
        }
    }

    /**
     * Inner so it can reach the activity's getString and resources.
     */
    inner class NbfFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            // Only the content list fragment marks its navigation item as read when created.
            when (f) {
                is SfpContentListFragment -> onFragmentOpen(NavigationItem.ID.INFORMATIONEN.value)
            }
        }

        /**
         * Only SFSQLiteException is caught and shown as a short toast; any other exception
         * propagates to the fragment manager.
         */
        private fun onFragmentOpen(pItemId: Int) {
            try {
                NbfDependencies.nbfNavigationBadgeMarker.markItemAsRead(pItemId)
            } catch (e: SFSQLiteException) {
                Toast.makeText(
                    SFApplication.getContext(),
                    getString(R.string.hinweis_database_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
