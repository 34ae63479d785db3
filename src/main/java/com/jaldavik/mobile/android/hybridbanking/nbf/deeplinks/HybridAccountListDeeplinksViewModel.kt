/*
 * Builds the ordered list of quick-launch deeplinks for the hybrid account list and publishes it
 * through the inherited _data holder. Each fetchData run works on a background dispatcher: it puts
 * an active temporary item first, then turns the stored customized item keys, or a built-in
 * default set, into links through the per-feature add helpers, and ends with the customize entry.
 * The helpers append to one shared mutable links list, and most of them ask
 * DeeplinkAvailabilityChecker first, some passing the account list that is read once per run. The
 * job field lets a new fetchData call cancel a run that is still in progress.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.app.Application
import android.content.Context
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.GetSortedCustomizedQuickLaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.GetActiveTemporaryQuicklaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.ACCOUNTING
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.CARD_CONTROL
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.CORPORATE_CREDIT_RATING
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.CORPORATE_CUSTOMER_ONBOARDING
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.CUSTOMIZE
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.INTERNAL_TRANSFER
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.PFM
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.POSTBOX
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEARCH_ATM
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEARCH_TRANSACTIONS
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SEND_MONEY
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SERVICE_CENTER
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SUSTAINABILITY
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.USER_MANAGEMENT
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.CustomNavigationDeeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.AppDerivativeConfig
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * The dispatcher defaults to Dispatchers.IO, and the whole fetch, including the blocking
 * temporary-item lookup, runs on it.
 */
class HybridAccountListDeeplinksViewModel(
    private val getActiveTemporaryQuicklaunchItemUseCase: GetActiveTemporaryQuicklaunchItemUseCase,
    private val hybridAccountsUseCase: GetHybridAccountsUseCase,
    private val context: Application,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val serviceCenterRepository: ServiceCenterRepository,
    private val getSortedCustomizedQuickLaunchItemUseCase: GetSortedCustomizedQuickLaunchItemUseCase,
    private val appDerivativeConfig: AppDerivativeConfig,
    private val sfpContentListener: SfpContentInterface,
    private val deepLinkAvailabilityChecker:DeeplinkAvailabilityChecker
    ) : AbstractDeeplinksViewModel() {


    /**
     * Holds the most recent fetch launch, so that the next fetchData call can cancel it; it is
     * null until the first fetch.
     */
    private var job: kotlinx.coroutines.Job? = null

    override fun fetchData() {

        // Cancels the previous run before a new one starts, so the field only ever refers to the
        // latest launch.
        job?.cancel()

        job = viewModelScope.launch(dispatcher) {

            val data = DeeplinksData()

            val links = mutableListOf<Deeplink>()

            // --------------------
            // FIRST ITEM
            // --------------------

            getTemporaryQuickLaunchItem()?.let(links::add)

            // Keeps the order returned by the use case, which becomes the order of the links. The
            // copy is mutable so that the defaults can be appended in place when the stored list
            // is empty.
            val items = getSortedCustomizedQuickLaunchItemUseCase.execute()
                .toMutableList()

            val prefs = context.getSharedPreferences(
                "DeeplinkCustomization",
                Context.MODE_PRIVATE
            )

            // Defaults to false when the key was never written, so a fresh install counts as not
            // customized.
            val alreadyCustomized = prefs.getBoolean("DeeplinkWasCustomized", false)

                // Takes only the first emission of the accounts flow; the run suspends here until
                // that value arrives, and every helper that needs accounts then shares this
                // snapshot.
                val hybridList = hybridAccountsUseCase.execute().first()

                // Defaults are used only when nothing is stored and the user never customized. For
                // example, a user who removed every item has an empty list but the flag set to
                // true, so they get just the temporary item, if one is active, and the customize
                // link.
                if (items.isEmpty() && !alreadyCustomized) {
                    getDefaultQuickLaunchItems(items)
                }

                getCustomizedQuickLaunchItems(
                    links,
                    items,
                    hybridList
                )

                // Added after all other links, so the customize entry is always the final link,
                // even when no other link was produced.
                links += createItem(CUSTOMIZE)



                data.deeplinks = links
                // The data is only marked valid after the list is complete. It is posted with
                // postValue because this block runs on the background dispatcher, not the main
                // thread.
                data.valid = true

            _data.postValue(data)
        }

    }

    private suspend fun getCustomizedQuickLaunchItems(
        links: MutableList<Deeplink>,
        customizedItems: List<CustomizedQuickLaunchItem>,
        hybridList: List<HybridAccount>) {

        // A null result from the content interface becomes an empty list, and entries that are not
        // CustomNavigationItem are dropped, so the else branch below can always search safely.
        val navigationLinks = sfpContentListener
            .getCustomNavigationItems(context)
            ?.filterIsInstance<CustomNavigationItem>()
            ?.map { CustomNavigationDeeplink(it,context) }
            ?: emptyList()

        customizedItems.forEach {
            // Keys are plain strings. SEND_MONEY and INTERNAL_TRANSFER both go to addSendMoney, so
            // a list that holds both keys runs it twice and adds its link twice.
            when (it.quickLaunchItem) {
                "SEND_MONEY", "INTERNAL_TRANSFER" -> addSendMoney(hybridList, links)
                "SERVICE_CENTER" -> addServiceCenter(links)
                "SUSTAINABILITY" -> addSustainability(links)
                "USER_MANAGEMENT" -> addUserManagement(links)
                "CORPORATE_CREDIT_RATING" -> addCorporateCreditRating(links)
                "S_INVEST" -> addSInvest(links)
                "ACCOUNTING" -> addAccounting(links)
                "SEARCH_TRANSACTIONS" -> addSearchTransactions(links)
                "SEARCH_ATM" -> addSearchAtm(links)
                "CORPORATE_CUSTOMER_ONBOARDING" -> addCorporateCustomerOnboarding(links)
                "PFM" -> addPfm(links)
                "POSTBOX" -> addPostbox(links)
                "SMS_TO_PUSH" -> addSmsToPush(hybridList, links)
                "REQUEST_MONEY" -> addRequestMoney(hybridList, links)
                "CARD_CONTROL" -> addCardControl(links)
                "LOCK_CARD" -> addLockCard(links)
                else -> {
                    // Any unmatched key is compared with the labels of the custom navigation
                    // items, and the first label that matches is used. A key that matches no label
                    // adds nothing.
                    val link = navigationLinks.firstOrNull {deeplink-> deeplink.item.label== it.quickLaunchItem }
                    if(link!=null)
                        links.add(link)
                }

            }
        }

    }

    private fun addCorporateCustomerOnboarding(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isCorporateCustomerOnboardingAvailable()) {
            links += createItem(CORPORATE_CUSTOMER_ONBOARDING)
        }
    }

    private fun addCorporateCreditRating(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isCorporateCreditRatingAvailable()) {
            links += createItem(CORPORATE_CREDIT_RATING)
        }
    }

    /**
     * Availability depends on the accounts snapshot. The link targets the in-app sms2pushtan
     * route.
     */
    private fun addSmsToPush(
        hybridList: List<HybridAccount>,
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isSmsToPushAvailable(hybridList)) {
            links += Deeplink(
                R.string.sms2push,
                R.drawable.nbf_ic_sms_to_tan_m,
                "inapp://sms2pushtan",
                TrackingEvent.SZ_PUSHTAN
            )
        }
    }

    private fun addSustainability(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isSustainabilityAvailable()) {
            // Unlike the plain createItem calls, this passes a quick-launch specific tracking
            // event.
            links += createItem(SUSTAINABILITY,TrackingEvent.SU_START_FROM_QUICK_LAUNCH)
        }
    }

    private fun addUserManagement(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isUserManagementAvailable()) {
            links += createItem(
                USER_MANAGEMENT,
                TrackingEvent.UM_START_FROM_QUICK_LAUNCH
            )
        }
    }

    private fun addLockCard(
        links: MutableList<Deeplink>
    ) {
            // This link is added without any availability check, so a stored LOCK_CARD key always
            // yields the emergency card-blocking link.
            links += Deeplink(
                R.string.nbf_quick_launch_widget_title_lock_card,
                R.drawable.nbf_ic_card_lock_m,
                "inapp://cardblocking/EMERGENCY",
                TrackingEvent.SZ_KARTE_SEPRREN
            )
    }

    private fun addCardControl(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isCardControlAvailable()) {
            links += createItem(
                CARD_CONTROL,
                TrackingEvent.CC_START_FROM_QUICK_LAUNCH
            )
        }
    }

    private fun addSearchAtm(
        links: MutableList<Deeplink>
    ) {
        // Also added without an availability check. Only the icon varies: the Sparkassen
        // derivative gets its own location drawable, and all other apps get the generic pin.
        val item = Deeplink(
            R.string.nbf_quick_launch_widget_title_atm_search,
            if (appDerivativeConfig.isSparkassenApp()) R.drawable.nbf_ic_location_sparkasse_m
            else R.drawable.nbf_ic_locationpin_m,
            "inapp://search_atm",
            false,
            TrackingEvent.SZ_FILIALE_SUCHEN,
            SEARCH_ATM.name,
        )

        links += item
    }


    private fun addSInvest(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isSInvestAvailable()) {
            links += Deeplink(
                R.string.nbf_quick_launch_widget_title_s_invest,
                R.drawable.nbf_ic_s_invest_m,
                "invest://main",
                TrackingEvent.SZ_S_INVEST
            )
        }
    }


    private fun addServiceCenter(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isServiceCenterAvailable()) {
            // The title comes from the service center repository branding, not from a string
            // resource, and both the link and the tracking event are null.
            links += Deeplink(
                serviceCenterRepository.brandingServiceCenterTitle,
                SERVICE_CENTER.drawableRes,
                null,
                null,
                SERVICE_CENTER.name,
            )
        }
    }


    private fun addPostbox(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isPostboxAvailable()) {
            links += createItem(POSTBOX)
        }
    }

    private suspend fun addPfm(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isPfmAvailable()) {
            links += createItem(PFM, TrackingEvent.SZ_PFM)
        }
    }

    private suspend fun addRequestMoney(
        hybridList: List<HybridAccount>,
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isRequestMoneyAvailable(hybridList)) {
            links += Deeplink(
                R.string.nbf_quick_launch_widget_title_request_money,
                R.drawable.nbf_ic_banknote_in_m,
                "inapp://kwitt",
                TrackingEvent.SZ_GELD_ANFORDERN
            )
        }
    }

    private fun addAccounting(
        links: MutableList<Deeplink>
    ) {
      if (deepLinkAvailabilityChecker.isAccountingAvailable()) {
            links += createItem(ACCOUNTING)
        }
    }

    private suspend fun addSearchTransactions(
        links: MutableList<Deeplink>
    ) {
        if (deepLinkAvailabilityChecker.isSearchTransactionsAvailable()) {
            links += createItem(SEARCH_TRANSACTIONS)
        }
    }

    private suspend fun addSendMoney(
        hybridList: List<HybridAccount>,
        links: MutableList<Deeplink>
    ) {
        // The order of the branches sets the priority. Send money wins when it is available;
        // otherwise internal transfer is used; if neither is available, nothing is added.
        when {

            deepLinkAvailabilityChecker.isSendMoneyAvailable(hybridList) -> {

                links += createItem(
                    SEND_MONEY,
                    TrackingEvent.SZ_GELD_SENDEN
                )

            }

            // Internal transfer only as fallback when send money is unavailable
            deepLinkAvailabilityChecker.isInternalTransferAvailable(hybridList) -> {
                links += createItem(
                    INTERNAL_TRANSFER,
                    TrackingEvent.SZ_UEBERTRAG
                )
            }

        }
    }

    /**
     * Appends the default keys with positions 0 to 2, plus an optional fourth entry at position 3.
     * For example, in the Sparkassen app the result is SMS_TO_PUSH, SEND_MONEY,
     * SEARCH_TRANSACTIONS, PFM; an app that matches none of the derivative checks gets only the
     * first three.
     */
    private fun getDefaultQuickLaunchItems(items: MutableList<CustomizedQuickLaunchItem>
    ) {
        items.addAll(listOf(
            CustomizedQuickLaunchItem("SMS_TO_PUSH", 0),
            CustomizedQuickLaunchItem("SEND_MONEY", 1),
            CustomizedQuickLaunchItem("SEARCH_TRANSACTIONS", 2)
        ))
        // Because of the else-if, PFM takes precedence: ACCOUNTING is added only when neither the
        // Sparkassen nor the BW check matches.
        if (appDerivativeConfig.isSparkassenApp() || appDerivativeConfig.isBwMobilbanking()) {
            items.add(CustomizedQuickLaunchItem("PFM", 3))
        } else if (appDerivativeConfig.isSBSApp()) {
            items.add(CustomizedQuickLaunchItem("ACCOUNTING", 3))
        }
    }


    private fun getTemporaryQuickLaunchItem(
    ): Deeplink? {
        // runBlocking blocks the current dispatcher thread until the use case returns. This keeps
        // the call synchronous, so the temporary item is in the list before any other link.
        return runBlocking {
            // Any failure from execute becomes null, so an error here only drops the temporary
            // link and does not stop the rest of the list. When an item is found, its type
            // supplies the label, icon and target, and a HIGHLIGHT state is passed on as true.
            getActiveTemporaryQuicklaunchItemUseCase.runCatching {
                execute()
            }.getOrNull()
        }?.let { item ->
            Deeplink(
                item.id.type.labelRes,
                item.id.type.drawableRes,
                R.color.nbf_primary_01,
                item.state == TemporaryQuicklaunchItem.State.HIGHLIGHT,
                item.id.type,
            )
        }
    }


}
