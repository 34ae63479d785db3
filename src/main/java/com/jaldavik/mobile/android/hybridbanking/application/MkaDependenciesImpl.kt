/*
 * Implements LegacyDependencies by handing each request on to app-side singletons, use cases and
 * activity intent factories, so the library behind that interface can reach session data, stored
 * flags, transfer and setup screens, hybrid accounts and templates. The only state involved lives
 * in the singletons it calls, such as the preference storage, the key-value adapter and
 * DataManager. The constructor's context is used only to build intents, and useCaseFactory only
 * for user information.
 */
package com.jaldavik.mobile.android.hybridbanking.application

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.setup.SetupActivity
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.UseCaseFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

class MkaDependenciesImpl(
    private val useCaseFactory: UseCaseFactory,
    private val context: Context
) : LegacyDependencies {

    override suspend fun getUsersInformation(): UsersInformation =
        useCaseFactory.getBrandingUserInformationUseCase.execute()

    override fun refreshDeeplinks() {
        DeeplinksRefreshNotifier.refreshDeeplinks()
    }

    override val sessionId: String
        get() = LoginManager.getInstance().sessionId

    /**
     * Reads and writes APP_TOUR_SHOWN, a different key from the APP_TOUR_STATE_SHOWN key written
     * by setAppTourStateShown; the getter casts the stored value straight to Boolean, so it throws
     * if no Boolean is stored there.
     */
    override var appTourStarted: Boolean
        get() = PreferecenceKeyValueStorage.getInstance()
            .get(PreferecenceKeyValueStorage.Keys.APP_TOUR_SHOWN) as Boolean
        set(started) {
            PreferecenceKeyValueStorage.getInstance()
                .put(PreferecenceKeyValueStorage.Keys.APP_TOUR_SHOWN, started)
        }

    override fun setAppTourStateShown(shown: Boolean) {
        PreferecenceKeyValueStorage.getInstance()
            .put(PreferecenceKeyValueStorage.Keys.APP_TOUR_STATE_SHOWN, shown)
    }

    /**
     * The value stored under "accountPage"; throws when none is stored.
     */
    override fun accountOnBoardingUrl(): String {
        return DefaultKeyValueDbAdapter.getInstance().loadStringValue(
            "accountPage"
        )
    }

    /**
     * A null template gives null transfer data, so the transfer screen gets no data to start from.
     */
    override fun getCreateTemplateIntent(template: Template?): Intent {
        return NbfBankTransferActivity.createIntent(
            context = context,
            userIntention = UserIntention.CreateTemplate,
            transferData = template?.let { SharedBankTransferData.fromTemplate(it) }
        )
    }

    override fun getEditTemplateIntent(template: Template): Intent {
        return NbfBankTransferActivity.createIntent(
            context,
            UserIntention.EditTemplate,
            transferData = SharedBankTransferData.fromTemplate(template),
        )
    }

    override fun getSetupIntent(): Intent {
        // Written out in full because the imported UserIntention is the bank-transfer one, while
        // this call needs the setup package's type of the same name.
        return SetupActivity.createSetupIntent(
            context,
            com.jaldavik.mobile.android.hybridbanking.setup.UserIntention.FurtherSetup
        )
    }

    override fun getAccountAssistantIntent(
        bankCode: String,
        loginName: String,
        customerId: String?
    ): Intent {
        return SetupActivity.createAccountAssistantIntent(
            context = context,
            bankCode = bankCode,
            loginName = loginName,
            customerId = customerId
        )
    }

    /**
     * Blocks the calling thread on every read: it resolves GetHybridAccountsUseCase from Koin's
     * root scope, waits for the first list the flow emits and returns its size, ignoring later
     * emissions; a flow that completes empty makes first() throw.
     */
    @OptIn(KoinInternalApi::class)
    override val hybridAccountCount: Int get() = runBlocking {
        val hybridAccountsUseCase =
            GlobalContext.get().scopeRegistry.rootScope.get<GetHybridAccountsUseCase>()
        hybridAccountsUseCase.execute().first().size
    }

    override val templates: Map<Long, Template> get() {
        // Loads the entries before reading them, so the map reflects what DataManager loads now
        // rather than a list it held earlier.
        DataManager.getInstance().loadVorlagen()
        val vorlagen = DataManager.getInstance().vorlagen
        // Keys each entry by its dbId, so a repeated dbId keeps only the last entry; when
        // Amount.fromString returns null the amount becomes Amount.ZERO, and fields the entries
        // don't carry, such as the account id and mandate data, stay null.
        return vorlagen.associate { vorlage ->
            val amount = Amount.fromString(vorlage.betrag, "EUR") ?: Amount.ZERO
            vorlage.dbId to Template(
                templateId = vorlage.dbId.toString(),
                accountId = null,
                accountNumber = vorlage.agNummer,
                beneficiaryName = vorlage.empfaenger,
                beneficiaryIban = vorlage.nummer,
                beneficiaryBic = vorlage.blz,
                reference = vorlage.vwz,
                amount = amount,
                mandateReference = null,
                mandateDate = null,
                customerReference = null
            )
        }
    }

    override fun deleteTemplate(dbId: Long) {
        DataManager.getInstance().deleteVorlage(dbId)
    }

    override fun isCurrentViewDashboardFragment(fragmentManager: FragmentManager): Boolean {
        // Only the first visible fragment is checked; with none visible, a fragment that is not a
        // NavHostFragment or a null current destination, the result is false.
        val currentFragment = fragmentManager.fragments.firstOrNull { it.isVisible } ?: return false
        return if (currentFragment is NavHostFragment) {
            val navController = currentFragment.navController
            navController.currentDestination?.id == R.id.dashboardFragment
        } else false
    }
}
