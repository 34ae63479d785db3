/*
 * Robolectric screen tests for the account lists, run against global Koin with the app's modules
 * and two accounts placed in the shared DataManager. setUp starts the library and Koin, then fills
 * the account list; tearDown stops Koin and empties the list so the next test starts fresh. The
 * dashboard test saves a sorting choice, hosts a small fragment that adds the list widget, hands
 * the widget the accounts itself, and checks on-screen visibility. The setup test pushes the
 * accounts into HbciDataRepository and reads the rows. The last test drives HybridAccountsAdapter
 * directly with parent and child accounts and checks their order.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.Gson
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountSetting
import com.jaldavik.mobile.android.hybridbanking.account.repository.HybridAccountsExpandedStateRepository
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.di.HybridAccountModule
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.IconModule
import com.jaldavik.mobile.android.hybridbanking.setup.SetupModule
import com.jaldavik.mobile.android.hybridbanking.setup.accountselection.AccountSelectionFragment
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.legacyKoinModule
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.MkaLibStartTest.Companion.config
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.smob.android.PhoneScreen
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.MkaBridgeKoinModule
import com.jaldavik.smob.android.model.Konto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account lists at 720x1280: the dashboard's widget shows my two accounts by name, not its empty states; setup's account selection shows my two accounts, each with its switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class HybridAccountListTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Used both to build the accounts and as the expected texts, so the order here is the order
     * the setup test expects its rows in.
     */
    private val names = listOf("Giro Anna", "Giro Ben")

    @Before
    fun setUp() {
        // Starts the library with the test database class; the certificate config throws on any
        // read, so a test that reaches it fails.
        MkaLib.start(
            app, config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips", MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        // Global Koin; the Dashboard's get() calls resolve from it. tearDown stops it because Koin
        // refuses a second start while one is running.
        startKoin {
            androidContext(app)
            modules(legacyKoinModule, PresentationModule.module, IconModule(1024).module, HybridAccountModule.module, MkaBridgeKoinModule.module, SetupModule.module)
        }
        // DataManager is a process-wide singleton, so the list is cleared before filling. With i =
        // 0 and 1 the accounts get ids 1 and 2 and account numbers "1000" and "1001".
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
        // Clears the singleton's accounts so they don't leak into other tests in the same process.
        DataManager.getInstance().konten.clear()
    }

    /** The dashboard's scrolling widget container, the account list widget in it as the dashboard adds it. */
    class Dashboard : Fragment(R.layout.dashboard_fragment) {
        /**
         * Set in onViewCreated; the test reads it only after show() has committed the fragment, so
         * it is initialised by then.
         */
        lateinit var widget: HybridAccountListWidget
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The widget runs in display mode with three no-op callbacks; its other four arguments
            // are resolved from global Koin.
            widget = HybridAccountListWidget(this, HybridAccountsListMode.Display({}, {}, {}), get(), get(), get(), get())
            // The widget's view is inflated against the container and added to it, as the
            // dashboard does.
            view.findViewById<LinearLayout>(R.id.widget_container).run { addView(widget.getView(layoutInflater, this)) }
        }
    }

    /** The screen laid out at 720x1280. */
    private fun show(screen: Fragment): FragmentActivity {
        // The Material theme is set on the activity before setup() so Material views inflate
        // without a theme error.
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // commitNow creates the fragment's view synchronously, so it exists when show() returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        PhoneScreen.layOut(host)
        return host
    }

    @Test
    fun theDashboardsAccountListShowsMyTwoAccountsByNameInItsListState() {
        // Its accounts don't come through their flow here: the library's server clients (the account factory's bank list) can't
        // be built on the JVM host, and the library database's accounts table and the default sorting are hidden strings
        // (README). The sorting the user chose, kept in the library's key-value store over the test graph's database in memory,
        // and the widget's own data step stand in for them.
        val graph = MkaTestGraph()
        // This store comes from the test graph's own Koin, and the bindings below hand it to the
        // app's sorting use case and expanded-state repository.
        val store = graph.koin.get<KeyValueRepositoryLocal>()
        loadKoinModules(module {
            // A factory, so each lookup builds a new use case; all of them share the same store
            // and the library's account use cases.
            factory { MkaLib.facade.account.run { HybridAccountsSortingUseCase(upsertAccountSettingUseCase, setSortingInAllAccountSettingsUseCase, resetSortingInAllAccountSettingsUseCase, Gson(), store) } }
            single { HybridAccountsExpandedStateRepository(Gson(), store) }
        })
        // The sorting type is saved in the store before the dashboard and its widget are created.
        runBlocking { GlobalContext.get().get<HybridAccountsSortingUseCase>().saveSortingType(HybridAccountsSortingUseCase.SortingType.SortByGroup) }
        val dashboard = Dashboard()
        val host = show(dashboard)
        val list = host.findViewById<RecyclerView>(R.id.rv_accounts)
        runBlocking {
            // The list's adapter is cast to HybridAccountGroupsAdapter, so the test fails with a
            // ClassCastException if the widget sets another adapter. Each Konto is wrapped with a
            // default setting.
            dashboard.widget.onData(list.adapter as HybridAccountGroupsAdapter, DataManager.getInstance().konten.map {
                HybridAccountWithSetting(HybridAccount.of(null, it, false), HybridAccountSetting())
            })
        }
        // Laid out again because the data arrived after the first layout pass.
        PhoneScreen.layOut(host)
        for (name in names) {
            // With FIND_VIEWS_WITH_TEXT, findViewsWithText collects views whose text contains the
            // name, ignoring case, so more than one view may match.
            val views = ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            // At least one matching view must be shown and lie entirely within the screen
            // rectangle; the name is the failure message.
            assertTrue(name, views.any { it.isShown && PhoneScreen.SCREEN.contains(PhoneScreen.windowRect(it)) })
        }
        // Both the all-hidden and empty-state views must exist in the host and be hidden while
        // accounts are listed.
        assertEquals(listOf(false, false), listOf(R.id.ll_all_hidden_state, R.id.ll_empty_state).map { host.findViewById<View>(it).isShown })
        graph.close()
    }

    @Test
    fun setupsAccountSelectionShowsARowWithItsSwitchPerAccount() {
        // Each account is marked ShouldBeSetup, and this value is set before the fragment is
        // shown.
        GlobalContext.get().get<HbciDataRepository>().accounts.value = DataManager.getInstance().konten.map {
            HbciDataRepository.AccountState(HybridAccount.of(null, it, false), it, HbciDataRepository.AccountSetupState.ShouldBeSetup)
        }

        // RecyclerView children are only the rows laid out; both rows fit on the screen, so both
        // are present.
        val rows = show(AccountSelectionFragment()).findViewById<RecyclerView>(R.id.rv_account_groups).children.toList()
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.tv_account_name).text.toString() })
        // Every row's switch must be both visible and checked.
        assertTrue(rows.all { it.findViewById<SwitchMaterial>(R.id.sm_switch).run { isShown && isChecked } })
    }

    @Test
    fun childAccountsOfTwoParentsAreListedEachBehindItsOwnParent() {
        // Every entry copies this first account, changing only its id, name and parent.
        val base = HybridAccount.of(null, DataManager.getInstance().konten[0], false)
        // A null parent makes the entry a top-level account; otherwise the parent string is
        // another entry's id.
        fun entry(id: String, parent: String?) = HybridAccountWithSetting(
            base.copy(id = HybridAccount.Id.MkaId(id, MatchingAccountId(id, null)), name = id, parentAccountId = parent), HybridAccountSetting()
        )
        val adapter = HybridAccountsAdapter(HybridAccountsListMode.Display({}, {}, {}), GlobalContext.get().get(), { _, _ -> })
        // Both parents come before either child in the input, so the expected output depends on
        // the adapter moving each child behind its parent.
        adapter.updateAccounts(HybridAccountGroupsAdapter.HybridAccountGroup("Giro", accounts = listOf(entry("A", null), entry("B", null), entry("a1", "A"), entry("b1", "B"))))

        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // A plain RecyclerView with a vertical linear layout, so children come back in adapter
        // order.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        adapter.setupWithRecyclerView(list)
        host.setContentView(list)
        PhoneScreen.layOut(host)
        // Each child must come right after its parent: A, a1, then B, b1.
        assertEquals(listOf("A", "a1", "B", "b1"), list.children.map { it.findViewById<TextView>(R.id.tv_account_name).text.toString() }.toList())
    }
}
