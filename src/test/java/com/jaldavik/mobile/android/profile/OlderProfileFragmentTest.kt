/*
 * Shows the profile fragment in a plain activity and checks which sections appear and what the
 * entries start. The App subclass sets up the menu data manager and answers getAccountUrls from a
 * list the tests fill, while any other call on that content interface returns null. When the test
 * class is built, the branding bank code is saved, a branding service is registered, and Koin is
 * started with the profile module plus a notifications view model and a review use case whose
 * dependencies throw if they are used. The after step takes down the activity, Koin, the start
 * flag, the users and the branding code, in that order.
 */
package com.jaldavik.mobile.android.profile

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.MenuDataManager
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl
import com.jaldavik.mobile.android.hybridbanking.profile.profileKoinModule
import com.jaldavik.mobile.android.mkabanking.domain.review.GetReviewContentForBrandingUserUseCase
import com.jaldavik.mobile.android.nbf.notifications.NotificationsViewModel
import com.jaldavik.mobile.android.nbf.notifications.PostboxAvailabilityRepository
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.branding.BrandingServiceImpl
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.messages.MessagesActivity
import com.jaldavik.smob.android.messages.fragments.MessagesMasterFragment
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.webviews.WebViewActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older profile: its sections follow the users and the bank's addresses, each entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderProfileFragmentTest.App::class)
class OlderProfileFragmentTest {

    /** The unread marks' store without its encrypted database (its marks are read after login) and the bank's addresses. */
    class App : TestBankingApplication() {
        /**
         * These are the bank addresses handed out through the content listener. A test adds
         * entries before showing the screen.
         */
        val accountUrls = mutableListOf<AccountUrls>()

        /** Kwitt is off in this build's feature switches: the manager (set up with its providers after login) is not asked. */
        override fun getGiroPayManager() = GiroPayManagerImpl.getInstance()

        override fun onCreate() {
            super.onCreate()
            menuDataManager = MenuDataManager.getInstance(this, CipherDbAdapter.getInstance())
            setSfpContentListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SfpContentInterface::class.java)) { _, method, _ ->
                if (method.name == "getAccountUrls") accountUrls else null
            } as SfpContentInterface)
        }
    }

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val store = object : DefaultKeyValueDbAdapter() {
        // Every name reads as null, so the view model finds no stored settings.
        override fun loadStringValue(name: String): String? = null
    }
    private val dataManager = DataManager.getInstance()
    private val app = BankingApplication.getInstance() as App

    init {
        // The same bank code as the users and as the payment URL entry used below.
        BrandingPreferences.getInstance().saveBrandingBlz("10050000")
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        startKoin {
            modules(profileKoinModule, module {
                // reviews are off in this build's feature switches: the use case is never asked
                factory { GetReviewContentForBrandingUserUseCase(unused(), unused(), unused()) }
                // A new notifications view model is built for each request, over the shared
                // DataManager, the app's feature manager and the store above.
                factory {
                    val features = app.featureManager
                    NotificationsViewModel(dataManager, features, PostboxAvailabilityRepository(dataManager, features), store)
                }
            })
        }
    }

    /**
     * Builds a proxy of interface T whose every call fails with "not asked". T must be an
     * interface, because Proxy implements only interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not asked") } as T

    /**
     * Kept so tearDown can end the activity a test showed. It stays null when a test never shows
     * one.
     */
    private var controller: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        // the screen leaves: its content-change listener goes with it
        controller?.pause()?.stop()?.destroy()
        // Koin is global and refuses a second start, so it is stopped before the next test's init
        // starts it again.
        stopKoin()
        AppStatus.appStartedLegally = false
        dataManager.benutzer.clear()
        BrandingPreferences.getInstance().deleteBrandingBlz()
    }

    /**
     * A user of the branding bank code with login name anna, which the payment test expects as the
     * user extra.
     */
    private fun user(postboxUrl: String?) =
        Benutzer(com.jaldavik.hbci.model.Benutzer().apply { keaBlz = "10050000"; benutzerKennung = "anna" }, false)
            .apply { setPostfachUrl(postboxUrl) }

    private fun show(): Pair<FragmentActivity, View> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { this.controller = it }
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // The profile fragment goes straight into the content view, with no navigation graph.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment()).commitNow()
        return host to host.findViewById(android.R.id.content)
    }

    @Test
    fun withoutUsersOnlyTheSettingsShowAndLogoutEndsTheScreen() {
        val (host, view) = show()

        // Without users, the notifications and payment method sections are hidden and the settings
        // section stays visible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_profile_notifications_section).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_profile_settings_section).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_profile_paymentmethods_section).visibility)
        view.findViewById<View>(R.id.tv_profile_logout).performClick()
        assertTrue(host.isFinishing)
        // Logout finishes the host and sets its result code to 1010.
        assertEquals(1010, shadowOf(host).resultCode)
    }

    @Test
    fun aPostboxAddressShowsThePostboxWhichOpensTheMessages() {
        dataManager.benutzer.add(user("https://postbox.example/"))
        val (_, view) = show()

        // One user with a postbox address makes the notifications section visible.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_profile_notifications_section).visibility)
        view.findViewById<View>(R.id.cl_profile_notifications_item_postbox).performClick()
        // The start is read from the application's shadow, which is where the postbox entry's
        // start is recorded.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, started.component?.className)
        // Set before the messages screen is built from the started intent. tearDown clears it
        // again.
        AppStatus.appStartedLegally = true
        val messages = Robolectric.buildActivity(MessagesActivity::class.java, started).setup().get()
        // The messages activity places its master list fragment in R.id.master.
        assertTrue(messages.supportFragmentManager.findFragmentById(R.id.master) is MessagesMasterFragment)
    }

    @Test
    fun theBanksGiropayPageOpensForTheBrandingLogin() {
        dataManager.benutzer.add(user(null))
        app.accountUrls.add(AccountUrls().apply { bankCode = "10050000"; giroPaymentUrl = "https://pay.example/" })
        val (_, view) = show()

        val methods = view.findViewById<android.view.ViewGroup>(R.id.ll_profile_paymentmethods_content)
        // One address entry with a payment URL for the branding bank code gives exactly one
        // payment method row.
        assertEquals(1, methods.childCount)
        methods.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The row opens a web view with the bank's payment URL and the branding user's login name.
        assertEquals("https://pay.example/", started.getStringExtra("EXTRA_INTENT_URL"))
        assertEquals("anna", started.getStringExtra("EXTRA_INTENT_USER"))
    }
}
