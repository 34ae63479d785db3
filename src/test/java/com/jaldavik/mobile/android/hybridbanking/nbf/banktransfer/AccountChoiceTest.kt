package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.di.HybridAccountModule
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.FilterAccountRepository
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.FilterResult
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender.NbfChooseSenderAccountFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.di.BankTransferModule
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.InternalReceiverAccountRepository
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.NbfChooseInternalReceiverFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.IconModule
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.turnoverKoinModule
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.MkaLibStartTest.Companion.config
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule.Companion.RETROFIT_MKA
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule.Companion.RETROFIT_MKA_KEEPALIVE
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule.Companion.RETROFIT_MKA_LOGIN
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule.Companion.RETROFIT_MKA_ROUTING
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule.Companion.RETROFIT_MKA_TEST_INSTITUTE_ROUTING
import com.jaldavik.mobile.android.mka.coredomain.di.CoreDomainModule
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.domain.di.MkaKoinContext
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.smob.android.databinding.NbfChooseInternalReceiverFragmentBinding
import com.jaldavik.smob.android.databinding.NbfChooseSenderAccountFragmentBinding
import com.jaldavik.smob.android.mkabridge.MkaBridgeKoinModule
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Converter
import java.lang.reflect.Proxy

/** The transfer's account choices show one state at a time: the spinner, the list or the empty text. */
@RunWith(RobolectricTestRunner::class)
class AccountChoiceTest {

    /**
     * A new deferred per test. The sender flow suspends on it until a test completes it, which
     * keeps the sender screen loading; the receiver test never completes it.
     */
    private val accounts = CompletableDeferred<List<Pair<FilterResult, HybridAccount>>>()

    @After
    fun stop() = stopKoin()

    @Test
    fun theSenderChoiceShowsTheSpinnerWhileLoadingAndTheListAfter() {
        val binding = NbfChooseSenderAccountFragmentBinding.bind(open(UserIntention.BankTransfer) { NbfChooseSenderAccountFragment() })
        // Before the deferred completes, the spinner is visible and the list is not.
        assertEquals(listOf(false, true), listOf(binding.rvSenderAccounts.isShown, binding.pbSenderAccounts.isShown))

        // An empty list ends loading without any accounts.
        accounts.complete(emptyList())
        // Idling runs the main-looper work queued when the flow emits, so the views change before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // After loading, the list is shown even though empty and the spinner is hidden.
        assertEquals(listOf(true, false), listOf(binding.rvSenderAccounts.isShown, binding.pbSenderAccounts.isShown))
    }

    @Test
    fun theInternalReceiverChoiceWithNoAccountsShowsOnlyItsEmptyText() {
        val binding = NbfChooseInternalReceiverFragmentBinding.bind(open(UserIntention.InternalTransfer) { NbfChooseInternalReceiverFragment() })
        // With no receiver accounts, only the empty text may show, and neither the list nor the
        // spinner.
        assertEquals(listOf(false, false, true),
            listOf(binding.rvRecipientAccounts, binding.pbRecipientAccounts, binding.tvRecipientAccountsEmpty).map { it.isShown })
    }

    /**
     * Builds a dynamic proxy for interface T whose handler throws on every call, including
     * toString, equals and hashCode. Proxy accepts only interfaces, so T must be one.
     */
    private inline fun <reified T> notCalled() =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} is not called") } as T

    /** Opens [screen] in a transfer of [intention] from an account whose bank answers no accounts (the sender's once [accounts] completes). */
    private fun open(intention: UserIntention, screen: () -> Fragment): android.view.View {
        // Must run before the loadModules call below, which uses koinApp!! and throws if the
        // library's Koin has not started.
        MkaLib.start(
            RuntimeEnvironment.getApplication(), config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips",
            MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                // Any read of the certificate config throws, so no code path under test may read
                // it.
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        // the library's server clients need the client certificate (a hidden resource): plain ones, which these screens don't call
        MkaKoinContext.koinApp!!.koin.loadModules(listOf(module {
            for (name in listOf(RETROFIT_MKA, RETROFIT_MKA_LOGIN, RETROFIT_MKA_KEEPALIVE, RETROFIT_MKA_ROUTING, RETROFIT_MKA_TEST_INSTITUTE_ROUTING)) {
                // Each of the five qualified clients points at localhost over a fresh OkHttpClient
                // and uses the library's serialization converter.
                single(named(name)) { RetrofitFactory.createClient("http://localhost/", OkHttpClient(), get<Converter.Factory>(named(CoreDomainModule.MKA_SERIALIZATION))) }
            }
            // Any call into these three repositories fails the test with the method's name.
            single { notCalled<TanMethodRepository>() }
            single { notCalled<GiroTurnoversRepository>() }
            single { notCalled<CreditTurnoversRepository>() }
        }), allowOverride = true)
        val bank = module {
            factory<FilterAccountRepository> {
                object : FilterAccountRepository {
                    /**
                     * The flow emits once, after the deferred completes; every collection awaits
                     * the same deferred and gets the same list.
                     */
                    override fun getAccountsBy(mkaTransferFeature: AccountFeatureType) = flow { emit(accounts.await()) }
                }
            }
            factory<InternalReceiverAccountRepository> {
                object : InternalReceiverAccountRepository {
                    /**
                     * Returns an empty list whatever sender, title, context or activity it gets.
                     */
                    override suspend fun getInternalReceiverAccountsFor(senderIban: String, title: String, context: Context, activity: Activity) =
                        emptyList<InternalReceiverAccountRepository.Account>()
                }
            }
        }
        // Global Koin; stop() ends it after each test, and every test calls open() once, which
        // starts it again.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(PresentationModule.module, IconModule(64).module, HybridAccountModule.module, turnoverKoinModule,
                MkaBridgeKoinModule.module, BankTransferModule.module, bank)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the fragment is added, so its views inflate with the Material theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // the transfer activity's shared model, as it makes it from its intent
        activity.getViewModel<SharedBankTransferViewModel>(null, null, {
            // Only the intention differs between the two tests; the transfer data carries just a
            // sender IBAN.
            parametersOf(intention, SharedBankTransferData(senderIbanValue = SenderIbanValue("DE89370400440532013000")), null, false, true)
        })
        val fragment = screen()
        // commitNow builds the fragment's view synchronously.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work the screen queued on the main looper while starting, such as the receiver's
        // empty answer.
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if the fragment has no view.
        return fragment.requireView()
    }
}
