package com.jaldavik.mobile.android.hybridbanking.account.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.di.HybridAccountModule
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.IconModule
import com.jaldavik.mobile.android.hybridbanking.setup.SetupModule
import com.jaldavik.mobile.android.hybridbanking.setup.accountselection.AccountSelectionFragment
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.legacyKoinModule
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.MkaLibStartTest.Companion.config
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.smob.android.PhoneScreen
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.MkaBridgeKoinModule
import com.jaldavik.smob.android.model.Konto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account lists at 720x1280: the dashboard's widget stands in its screen; setup's account selection shows my two accounts, each with its switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class HybridAccountListTest {

    private val app = RuntimeEnvironment.getApplication()
    private val names = listOf("Giro Anna", "Giro Ben")

    @Before
    fun setUp() {
        MkaLib.start(
            app, config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips", MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        startKoin {
            androidContext(app)
            modules(legacyKoinModule, PresentationModule.module, IconModule(1024).module, HybridAccountModule.module, MkaBridgeKoinModule.module, SetupModule.module)
        }
        DataManager.getInstance().konten.apply {
            clear()
            names.forEachIndexed { i, name ->
                add(Konto().apply { setId(i + 1L); setAccountNumber("100$i"); setBankCodeNumber("10050000"); setAccountName(name) })
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        DataManager.getInstance().konten.clear()
    }

    /** The dashboard's scrolling widget container, the account list widget in it as the dashboard adds it. */
    class Dashboard : Fragment(R.layout.dashboard_fragment) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val widget = HybridAccountListWidget(this, HybridAccountsListMode.Display({}, {}, {}), get(), get(), get(), get())
            view.findViewById<LinearLayout>(R.id.widget_container).run { addView(widget.getView(layoutInflater, this)) }
        }
    }

    /** The screen laid out at 720x1280. */
    private fun show(screen: Fragment): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        PhoneScreen.layOut(host)
        return host
    }

    @Test
    fun theDashboardsAccountListStandsInTheScreen() {
        // Its accounts don't come here: the library's server clients (the account factory's bank list) can't be built
        // on the JVM host, and the library database's accounts table is made from a hidden string (README).
        val host = show(Dashboard())
        for (id in listOf(R.id.cl_total_header, R.id.rv_accounts, R.id.cl_total_footer)) {
            val view = host.findViewById<View>(id)
            assertTrue(view.isShown && view.width == 720 && PhoneScreen.SCREEN.contains(PhoneScreen.windowRect(view)))
        }
    }

    @Test
    fun setupsAccountSelectionShowsARowWithItsSwitchPerAccount() {
        GlobalContext.get().get<HbciDataRepository>().accounts.value = DataManager.getInstance().konten.map {
            HbciDataRepository.AccountState(HybridAccount.of(null, it, false), it, HbciDataRepository.AccountSetupState.ShouldBeSetup)
        }

        val rows = show(AccountSelectionFragment()).findViewById<RecyclerView>(R.id.rv_account_groups).children.toList()
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.tv_account_name).text.toString() })
        assertTrue(rows.all { it.findViewById<SwitchMaterial>(R.id.sm_switch).run { isShown && isChecked } })
    }
}
