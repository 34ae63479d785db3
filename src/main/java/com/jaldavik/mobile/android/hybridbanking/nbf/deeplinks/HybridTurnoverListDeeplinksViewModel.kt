/*
 * Builds the list of quick-launch deeplinks for one hybrid account and publishes it through the
 * inherited _data. fetchData loads the account synchronously, then fills a list in a coroutine on
 * the injected dispatcher by checking feature flags, the kind of account and its stored account
 * record. The result is a DeeplinksData whose list order is the order of the adds. The private
 * has* helpers map the account id to a stored record via dataManager and each answer one yes/no
 * question. The job field makes each fetchData call cancel the previous run, so only the latest
 * run posts.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.ACCOUNT_DETAILS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.CREDIT
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.DEPOT_ACTIONS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.DEPOT_DETAILS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.INTERNAL_TRANSFER
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.PREPAID_MOBILE_REFILL
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SCHEDULED_BANK_TRANSFER
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEARCH_STOCKS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEARCH_TRANSACTIONS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEND_MONEY
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.STANDING_ORDER
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.S_INVEST
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.TEMPLATES
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

class HybridTurnoverListDeeplinksViewModel(
    private val hybridAccountId: HybridAccount.Id,
    private val dataManager: DataManager,
    private val hybridAccountUseCase: GetHybridAccountUseCase,
    private val accountFeatureManager: AccountFeatureManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AbstractDeeplinksViewModel() {

    /**
     * Coroutine of the latest fetchData run; it is cancelled at the start of every new call,
     * whether or not an account is found.
     */
    private var job: Job? = null

    /**
     * With no account it posts a valid, empty list at once; otherwise it posts a valid list built
     * in the background. Example: a non-BLC, non-depot account that can send money and has no
     * other feature yields SEND_MONEY, ACCOUNT_DETAILS, SEARCH_TRANSACTIONS, plus CREDIT if the
     * credit check is not UNAVAILABLE.
     */
    override fun fetchData() {
        // Blocks the calling thread until the lookup finishes; a failed result becomes null
        // through getOrNull.
        val account = runBlocking {
            hybridAccountUseCase.execute(hybridAccountId)
        }.getOrNull()

        val items = mutableListOf<Deeplink>()

        // items is attached before it is filled, and this same object is posted on either path.
        val data = DeeplinksData().apply {
            deeplinks = items
            valid = true
        }

        if (account == null) {
            // Cancelling here keeps an earlier run from posting its list after this empty result.
            job?.cancel()
            _data.postValue(data)
            return
        }

        job?.cancel()
        // Runs in viewModelScope, so clearing the view model also cancels the run.
        job = viewModelScope.launch(dispatcher) {
            // Suspends once, so a cancellation issued right after launch takes effect before any
            // checks run.
            yield()
            // BLC accounts get no transfer and no request-money entries.
            if (!account.isBlc) {
                // At most one transfer entry: INTERNAL_TRANSFER only when sending money is not
                // possible but internal transfer is enabled, otherwise SEND_MONEY when sending is
                // possible, else neither.
                if (!accountFeatureManager.canSendMoney(account, true) &&
                    accountFeatureManager.isEnabled(
                        account.id,
                        AccountFeatureType.INTERNAL_TRANSFER,
                    )
                ) {
                    items.add(
                        createItem(
                            target = INTERNAL_TRANSFER,
                            trackingEvent = TrackingEvent.ST_UEBERWEISUNG
                        )
                    )
                } else if (accountFeatureManager.canSendMoney(account, true)) {
                    items.add(
                        createItem(
                            target = SEND_MONEY,
                            trackingEvent = TrackingEvent.FS_BANKING_OEFFNEN
                        )
                    )
                }

                if (accountFeatureManager.isGiroPayAllowedAndAccountConfigured(account)) {
                    // Built directly rather than through createItem, with a fixed in-app link plus
                    // REQUEST_MONEY's title, icon and name.
                    items.add(
                        Deeplink(
                            NbfQuickLaunchTarget.REQUEST_MONEY.titleId,
                            NbfQuickLaunchTarget.REQUEST_MONEY.drawableRes,
                            "inapp://kwitt",
                            false,
                            TrackingEvent.FS_BANKING_OEFFNEN,
                            NbfQuickLaunchTarget.REQUEST_MONEY.name,
                        )
                    )
                }
            }

            // Exactly one details entry is always added: DEPOT_DETAILS, after the optional depot
            // entries, for depots, and ACCOUNT_DETAILS for every other account.
            if (accountFeatureManager.isDepot(account)) {
                if (hasDepotsUrls(account)) {
                    items.add(
                        createItem(
                            target = DEPOT_ACTIONS
                        )
                    )
                }
                // S_INVEST needs the global feature flag and is left out when
                // appDerivativeConfig.isBwMobilbanking is true.
                if (BankingApplication.getInstance().featureManager.isSInvestShown && !BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking) {
                    items.add(
                        createItem(
                            target = S_INVEST
                        )
                    )
                }
                items.add(
                    createItem(
                        target = DEPOT_DETAILS,
                        trackingEvent = TrackingEvent.FS_KONTODETAILS_OEFFNEN
                    )
                )
            } else {
                items.add(
                    createItem(
                        target = ACCOUNT_DETAILS,
                        trackingEvent = TrackingEvent.FS_KONTODETAILS_OEFFNEN
                    )
                )
            }

            if (hasCredit(account)) {
                items.add(
                    createItem(
                        target = CREDIT
                    )
                )
            }

            // Exactly one search entry: stocks for depots, transactions otherwise.
            if (accountFeatureManager.isDepot(account)) {
                items.add(
                    createItem(
                        target = SEARCH_STOCKS
                    )
                )
            } else {
                items.add(
                    createItem(
                        target = SEARCH_TRANSACTIONS
                    )
                )
            }

            if (accountFeatureManager.isEnabled(
                    account.id,
                    AccountFeatureType.STANDING_ORDER_READ_INVENTORY,
                ) && !account.isBlc
            ) {
                items.add(
                    createItem(
                        target = STANDING_ORDER
                    )
                )
            }

            // Unlike the entries around it, scheduled transfers are not excluded for BLC accounts.
            if (accountFeatureManager.isEnabled(
                    account.id,
                    AccountFeatureType.SCHEDULED_BANK_TRANSFER_READ_INVENTORY,
                )
            ) {
                items.add(
                    createItem(
                        target = SCHEDULED_BANK_TRANSFER
                    )
                )
            }

            if (hasTemplates(account) && !account.isBlc) {
                items.add(
                    createItem(
                        target = TEMPLATES
                    )
                )
            }

            if (hasPrepaidCharge(account) && !account.isBlc) {
                items.add(
                    createItem(
                        target = PREPAID_MOBILE_REFILL
                    )
                )
            }

            // Throws if this run was cancelled while building, so a superseded list is never
            // posted.
            ensureActive()
            data.deeplinks = items
            data.valid = true
            _data.postValue(data)
        }
    }

    /**
     * The depot URL check uses the user of the stored account record; HybridId uses its
     * hbciAccountId, HbciId its accountId, and MkaId always gives false.
     */
    private fun hasDepotsUrls(account: HybridAccount): Boolean {
        val user = when (val id = account.id) {
            is HybridAccount.Id.MkaId -> return false
            is HybridAccount.Id.HybridId -> dataManager.getKonto(id.hbciAccountId)?.benutzer
            is HybridAccount.Id.HbciId -> dataManager.getKonto(id.accountId)?.benutzer
        }
        return dataManager.hasDepotUrl(user)
    }

    private fun hasCredit(account: HybridAccount): Boolean {
        // Any result other than UNAVAILABLE counts as credit being offered.
        return Click2CreditEvaluator().isClick2CreditAvailable(account.id) != Click2CreditResult.UNAVAILABLE
    }

    /**
     * True when isGvAllowed accepts at least one of three codes; MkaId, or an id with no stored
     * record, gives false.
     */
    private fun hasTemplates(account: HybridAccount): Boolean {
        val konto = when (val id = account.id) {
            is HybridAccount.Id.MkaId -> return false

            is HybridAccount.Id.HybridId -> dataManager.getKonto(id.hbciAccountId)
            is HybridAccount.Id.HbciId -> dataManager.getKonto(id.accountId)
        } ?: return false
        return konto.isGvAllowed("CCS") || konto.isGvAllowed("CSE") || konto.isGvAllowed("IPC")
    }

    /**
     * Same record lookup as hasTemplates, but checks a single code.
     */
    private fun hasPrepaidCharge(account: HybridAccount): Boolean {
        val konto = when (val id = account.id) {
            is HybridAccount.Id.MkaId -> return false

            is HybridAccount.Id.HybridId -> dataManager.getKonto(id.hbciAccountId)
            is HybridAccount.Id.HbciId -> dataManager.getKonto(id.accountId)
        } ?: return false
        return konto.isGvAllowed("PPD")
    }
}
