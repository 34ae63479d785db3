package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.HybridAccountDetailsFragment
import com.jaldavik.mobile.android.hybridbanking.onboarding.AppOnboardingAnalyticsFragment
import com.jaldavik.mobile.android.hybridbanking.onboarding.AppOnboardingAnalyticsFragmentDirections
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsActivity
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfPostNotificationsPermissionFragment
import com.jaldavik.mobile.android.hybridbanking.profile.ProfileFragmentDirections
import com.jaldavik.mobile.android.mka.coredomain.login.LimitedAuthenticationResolver
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mkabanking.databinding.MkbChangePinFragmentBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbErrorBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.ChangePinFragment
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.ChangePinViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.setupChangePinDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.xmlpull.v1.XmlPullParser

/**
 * The graphs build/res-gen.py writes from what the code navigates by: each names screens that
 * exist and actions that land in it, and the steps the code takes reach their screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class NavGraphsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val ANDROID = "http://schemas.android.com/apk/res/android"

    /** Every graph: its screens' classes load as fragments, its start and actions name its ids. */
    @Test
    fun everyGraphNamesItsScreensAndLandsItsActions() {
        for (field in R.navigation::class.java.fields) {
            val ids = mutableSetOf<String>()
            val targets = mutableListOf<String>()
            val parser = context.resources.getXml(field.getInt(null))
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val attrs = (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
                attrs["startDestination"]?.let { targets += name(it) }
                when (parser.name) {
                    "fragment", "dialog" -> {
                        val cls = attrs["name"]
                        assertTrue("${field.name}: ${attrs["id"]} names no class", cls != null)
                        assertTrue("${field.name}: $cls",
                            Fragment::class.java.isAssignableFrom(Class.forName(cls!!, false, javaClass.classLoader)))
                        ids += name(attrs.getValue("id"))
                    }
                    "navigation" -> ids += name(attrs.getValue("id"))
                    "include" -> ids += rootId(attrs.getValue("graph"))
                    "action" -> attrs["destination"]?.let { targets += name(it) }
                }
            }
            for (t in targets) assertTrue("${field.name}: $t is not in the graph", t in ids)
        }
    }

    /** The id of the graph an <include> names. */
    private fun rootId(ref: String): String {
        val parser = context.resources.getXml(ref.removePrefix("@").toInt())
        while (parser.next() != XmlPullParser.START_TAG) continue
        return name(parser.getAttributeValue(ANDROID, "id"))
    }

    /** An id as written (@+id/x) or as aapt compiled it (@number). */
    private fun name(ref: String): String {
        val v = ref.removePrefix("@")
        return v.toIntOrNull()?.let { context.resources.getResourceEntryName(it) } ?: v.substringAfter("/")
    }

    private fun controller(graphId: Int, start: Int? = null): NavController {
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("fragment")
        }
        return NavController(context).apply {
            navigatorProvider.addNavigator("fragment", screens)
            navigatorProvider.addNavigator("dialog", screens)
            val graph: NavGraph = navInflater.inflate(graphId)
            start?.let { graph.setStartDestination(it) }
            setGraph(graph, null)
        }
    }

    /** After login: the dashboard first, the TAN release, the toolbar's help, the profile's preferences. */
    @Test
    fun theMainGraphStartsAtTheDashboardAndReachesHelpAndPreferences() {
        val nav = controller(R.navigation.nbf_navigation)
        assertEquals(R.id.dashboardFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.mkb_tan_nav_graph)
        assertEquals(R.id.tanReleaseFragment, nav.currentDestination!!.id)

        nav.navigate(NbfNavigationDirections.toNbfHelpFragment())
        assertEquals(R.id.nbfHelpFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.profileFragment)
        nav.navigate(ProfileFragmentDirections.actionProfileFragmentToPreferencesGraph())
        assertEquals(R.id.preferencesFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.action_preferencesFragment_to_preferencesPinTanManagementFragment)
        assertEquals(R.id.preferencesPinTanManagementFragment, nav.currentDestination!!.id)
    }

    /** The account details the hybrid turnover list opens are the screen whose Directions hold their actions. */
    @Test
    fun theMainGraphsAccountDetailsAreTheHybridScreen() {
        val parser = context.resources.getXml(R.navigation.nbf_navigation)
        var cls: String? = null
        while (cls == null && parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.getAttributeResourceValue(ANDROID, "id", 0) == R.id.nbfAccountDetailsFragment) {
                cls = parser.getAttributeValue(ANDROID, "name")
            }
        }
        assertEquals(HybridAccountDetailsFragment::class.java.name, cls)
    }

    /** Giro express starts at the app onboarding; the ident review's error screens are in its graph. */
    @Test
    fun giroExpressStartsAtTheOnboardingAndReachesTheIdentErrors() {
        val nav = controller(R.navigation.gex_nav_graph)
        assertEquals(R.id.appOnboardingFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.giroExpressErrorContactBankFragment)
        assertEquals(R.id.giroExpressErrorContactBankFragment, nav.currentDestination!!.id)
    }

    /** Set-up starts where SetupActivity starts it and goes on to the login. */
    @Test
    fun setupGoesFromTheBankChoiceToTheLogin() {
        val nav = controller(R.navigation.nav_graph_setup_and_fusion, R.id.bankSelectionFragment)
        nav.navigate(R.id.userLoginFragment)
        assertEquals(R.id.userLoginFragment, nav.currentDestination!!.id)
    }

    /** The transfer flow: from the sender's account to the receiver, the amount, the summary and the avoid-TAN question. */
    @Test
    fun theTransferFlowTakesItsActions() {
        val nav = controller(R.navigation.nav_graph_bank_transfer, R.id.nbfChooseSenderAccountFragment)
        nav.navigate(R.id.choose_sender_fragment_to_choose_receiver_fragment)
        assertEquals(R.id.nbfChooseReceiverFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.to_amount_fragment)
        assertEquals(R.id.nbfAmountFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.to_summary_fragment)
        assertEquals(R.id.nbfSummaryFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.mkb_avoid_tan_nav_graph)
        assertEquals(R.id.avoidTanDecisionBottomSheetFragment, nav.currentDestination!!.id)
    }

    /** A started activity with the material theme the screens' layouts need. */
    private fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java)
        .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()

    /** An activity whose content view holds the graph's controller, as a nav host's view does. */
    private fun host(nav: NavController): FragmentActivity {
        val activity = activity()
        val root = FrameLayout(activity).apply { id = R.id.nav_host_fragment }
        activity.setContentView(root)
        Navigation.setViewNavController(root, nav)
        return activity
    }

    /**
     * The change-PIN screen in the main graph's nav host: its new PIN, with no TAN method stored for
     * the change, ends in the use case's error, which the screen reports: the error sheet opens with it.
     */
    @Test
    fun aReportedErrorOpensTheErrorSheet() {
        val mka = MkaTestGraph()
        startKoin {
            androidContext(context)
            // the app's presentation module; the PIN change from the library's graph (its server faked)
            modules(PresentationModule.module, module {
                factory { ChangePinViewModel(GetBrandingPinRulesUseCase(mka.koin.get()), mka.koin.get(), get()) }
            })
        }
        try {
            val host = NavHostFragment()
            activity().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            host.navController.graph = host.navController.navInflater.inflate(R.navigation.nbf_navigation)
                .apply { setStartDestination(R.id.mkb_change_pin_graph) }
            host.childFragmentManager.executePendingTransactions()
            val screen = MkbChangePinFragmentBinding.bind((host.childFragmentManager.primaryNavigationFragment as ChangePinFragment).requireView())
            screen.ntifPinInput.text = "24680"
            screen.ntifPinConfirmation.text = "24680"
            screen.btnPinManagementEnter.performClick()
            val sheet = { host.childFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>().firstOrNull() }
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (sheet() != null) break
                Thread.sleep(10)
            }

            assertEquals(R.id.errorBottomSheetFragment, host.navController.currentDestination!!.id)
            assertEquals(context.getString(R.string.mkb_error_no_security_methods),
                MkbErrorBottomsheetBinding.bind(sheet()!!.requireView()).tvDialogDescription.text.toString())
        } finally {
            stopKoin()
            mka.close()
        }
    }

    /** The change-PIN dialog's button opens the change-PIN screen. */
    @Test
    fun theChangePinDialogOpensTheChangePinScreen() {
        val nav = controller(R.navigation.nbf_navigation)
        val resolver = LimitedAuthenticationResolver()
        host(nav).setupChangePinDialog(resolver, R.id.nav_host_fragment)

        Thread { resolver.showChangePinDialog() }.start()  // it waits until the dialog's collector takes the event
        for (i in 0 until 100) {
            if (ShadowDialog.getLatestDialog() != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.changePinFragment, nav.currentDestination!!.id)
    }

    /** EPI's graphs hold the prompts EpiActivity attaches to its nav host. */
    @Test
    fun theEpiGraphsReachThePinAndTanPrompts() {
        val onboarding = controller(R.navigation.nav_graph_epi_onboarding)
        onboarding.navigate(R.id.mkb_pin_input_nav_graph)
        assertEquals(R.id.enterPinFragment, onboarding.currentDestination!!.id)
        val sendMoney = controller(R.navigation.nav_graph_epi_send_money)
        sendMoney.navigate(R.id.mkb_tan_nav_graph)
        assertEquals(R.id.tanReleaseFragment, sendMoney.currentDestination!!.id)
    }

    /** The toolbars' menus hold only the items their code handles. */
    @Test
    fun theToolbarMenusHoldOnlyTheirItems() {
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        fun items(menu: Int) = Toolbar(themed).run {
            inflateMenu(menu)
            (0 until this.menu.size()).map { context.resources.getResourceEntryName(this.menu.getItem(it).itemId) }
        }
        assertEquals(listOf("nbf_item_notifications", "nbf_item_help"), items(R.menu.nbf_navigation_menu))
        assertEquals(listOf("item_close"), items(R.menu.nbf_base_menu))
    }

    /**
     * The permissions onboarding opens its graph in the toolbar nav host at the screen the caller
     * hands over and takes the analytics screen's step to the notifications permission. (The
     * screens' own buttons first write their decision to the MKA library's key-value store, whose
     * database is SQLCipher's, so the step is taken through the host's controller.)
     */
    @Test
    fun thePermissionsOnboardingOpensAtTheHandedStartAndStepsToTheNotificationPermission() {
        val intent = Intent(context, NbfOnboardingPermissionsActivity::class.java)
            .putExtra(NbfOnboardingPermissionsActivity.EXTRA_START_DESTINATION, R.id.appOnboardingAnalyticsFragment)
        AppStatus.appStartedLegally = true  // as after the app's start screen
        val activity = try {
            Robolectric.buildActivity(NbfOnboardingPermissionsActivity::class.java, intent).setup().get()
        } finally {
            AppStatus.appStartedLegally = false
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppOnboardingAnalyticsFragment)

        host.navController.navigate(AppOnboardingAnalyticsFragmentDirections.actionAppOnboardingConsentFragmentToPermissionsFragment())
        host.childFragmentManager.executePendingTransactions()
        assertEquals(R.id.nbfPostNotificationsPermissionFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NbfPostNotificationsPermissionFragment)
    }
}
