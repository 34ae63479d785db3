/*
 * Robolectric tests that host ServicesFragment in a bare FragmentActivity and check which service
 * cards are visible and what a tap starts. A Koin module supplies a SinaRepository that reads its
 * stored values through a map-backed DefaultKeyValueDbAdapter. The module is started when each
 * test instance is built and stopped after each test. A test therefore puts entries into the map
 * before show() builds the fragment. Started activities are read from the shadow application's
 * queue of started intents, and the card control test skips the fragment and runs ChatLauncher on
 * a separately built activity.
 */
package com.jaldavik.mobile.android.services

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.webviews.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sf.CardControlDataSource
import sf.CardProvider
import sf.CardStore
import sf.ChannelClient
import sf.ChatLauncher
import sf.ChatStartMode

/** The older services screen: its cards shown by the stored addresses and flags, each opening its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class OlderServicesFragmentTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val values = HashMap<String, String>()
    /**
     * Only loadStringValue is overridden, so a key absent from the map reads as null; JUnit builds
     * a new test instance for each test, which gives each test an empty map.
     */
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun loadStringValue(name: String): String? = values[name]
    }

    init {
        // Runs as the instance is built, before any test method; tearDown's stopKoin is needed
        // because startKoin fails while an earlier context is still running.
        startKoin {
            modules(module {
                // Declared as factories, so each lookup builds a fresh repository that reads the
                // map at that moment.
                factory { SinaRepository(DataManager.getInstance(), BrandingPreferences.getInstance(), store) }
                factory { CardControlRepository(SFPCache.getInstance(), DataManager.getInstance()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Created through get() without running its lifecycle callbacks, and used only as the context
     * handed to the card control launcher.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    /**
     * The theme is set before setup() so onCreate and later inflation use it. commitNow then adds
     * the fragment synchronously, so its views can be looked up right away. The returned view is
     * the content container that holds the fragment.
     */
    private fun show(): View {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ServicesFragment()).commitNow()
        return host.findViewById(android.R.id.content)
    }

    @Test
    fun theAssistantShowsWithItsStoredAddressAndOpensIt() {
        // Stored under the key the assistant card reads; show() must come after this so the
        // repository sees the value.
        values["sina"] = "https://assistant.example/start"
        val view = show()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mcv_services_assistant).visibility)
        // not logged in and no quick launch links (not a savings bank app): no service center
        assertEquals(View.GONE, view.findViewById<View>(R.id.service_center_banner).visibility)
        view.findViewById<View>(R.id.cl_assistant).performClick()
        // Robolectric records each startActivity call, and nextStartedActivity pops the oldest
        // one. Here that is the web view the tap started, with the stored address as its URL
        // extra.
        val started = shadowOf(view.context.applicationContext as android.app.Application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://assistant.example/start", started.getStringExtra("EXTRA_INTENT_URL"))
    }

    @Test
    fun withoutAddressesTheAssistantHidesAndLocationsOpenTheMap() {
        // The map is empty, so every stored value reads as null and the assistant card is hidden.
        val view = show()

        assertEquals(View.GONE, view.findViewById<View>(R.id.mcv_services_assistant).visibility)
        view.findViewById<View>(R.id.cl_locations).performClick()
        val started = shadowOf(view.context.applicationContext as android.app.Application).nextStartedActivity
        assertEquals(MapActivityV2::class.java.name, started.component?.className)
    }

    @Test
    fun cardControlWithoutCardsOpensNothing() {
        // Cards come from CardStore, which this test fills with nothing; with no card, launch()
        // starts no activity, as the final assertion checks.
        val cards = object : CardProvider {
            override fun getCards() = CardStore.getInstance().loadCards()
        }
        ChatLauncher(
            CardControlDataSource(cards, ChannelClient.getInstance()),
            activity,
            null,
            ChatStartMode.CC_START_FROM_SERVICES
        ).launch()
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
