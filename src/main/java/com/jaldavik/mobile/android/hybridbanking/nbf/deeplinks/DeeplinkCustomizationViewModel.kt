/*
 * Builds the editable list of quick-launch entries for a customization screen and saves the user's
 * choice. When the view model is created, a coroutine loads the stored items and adds defaults
 * when none are stored and the screen was never customized. It then merges custom navigation items
 * with the built-in targets that pass the availability checks. The result is ordered as locked
 * entries, stored entries, a header, then addable entries. The add and remove handlers change the
 * shared entriesList in place and publish it through entriesListUpdate, while the first build goes
 * out through entriesListData. Nothing is saved until storeCustomizedQuickLaunchItems runs.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessBaseEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessHeaderEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessStatus.ADDABLE
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessStatus.ADDED
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessStatus.LOCKED
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.GetSortedCustomizedQuickLaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.StoreCustomizedQuickLaunchItemUseCase
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.CustomNavigationDeeplink
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.AppDerivativeConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * View model for the NBF quick access customization.
 * Handles the current user configuration and element list.
 *
 * Fetches the current configuration from [GetSortedCustomizedQuickLaunchItemUseCase],
 * creates the entry list out of [NbfQuickLaunchTarget] and stores the new configuration
 * when user input is received.
 */
class DeeplinkCustomizationViewModel(
    private val storeCustomizedQuickLaunchItems: StoreCustomizedQuickLaunchItemUseCase,
    private val getCustomizedQuickLaunchItems: GetSortedCustomizedQuickLaunchItemUseCase,
    private val deepLinkAvailabilityChecker: DeeplinkAvailabilityChecker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val hybridAccountsUseCase: GetHybridAccountsUseCase,
    private val appDerivativeConfig: AppDerivativeConfig,
    private val sfpContentListener: SfpContentInterface,
    private val context: Application,
) : BaseViewModel() {
    /**
     * Single mutable list shared by the init coroutine and the add/remove handlers; the same
     * ArrayList object is passed to post for both LiveData fields.
     */
    val entriesList = ArrayList<QuickAccessBaseEntry>()
    /**
     * Receives the list once, when the init coroutine has finished building it.
     */
    private val _entriesListData = MutableLiveData<ArrayList<QuickAccessBaseEntry>>()
    val entriesListData: LiveData<ArrayList<QuickAccessBaseEntry>> =
        _entriesListData
    /**
     * Receives the list after each add or remove by the user.
     */
    private val _entriesListUpdate = MutableLiveData<ArrayList<QuickAccessBaseEntry>>()
    val entriesListUpdate: LiveData<ArrayList<QuickAccessBaseEntry>> =
        _entriesListUpdate

    /**
     * Latest save coroutine, kept so that a newer save cancels one still running.
     */
    private var job: Job? = null

    init {

        // Runs on the injected dispatcher, which defaults to Dispatchers.IO.
        viewModelScope.launch(dispatcher) {
            val storedQuickLaunchItems =
                getCustomizedQuickLaunchItems.execute().toMutableList()
            // A missing preference reads as false, so a fresh install counts as not customized.
            val wasCustomized = context.getSharedPreferences(
                "DeeplinkCustomization",
                Context.MODE_PRIVATE
            )
                .getBoolean("DeeplinkWasCustomized", false)
            // Defaults are added only when nothing is stored and the flag is false, so a list the
            // user emptied on purpose is not refilled.
            if (storedQuickLaunchItems.isEmpty() && wasCustomized.not()) {
                // Adds the defaults to this in-memory list only; they are saved only if
                // storeCustomizedQuickLaunchItems is called later.
                createDefaultList(storedQuickLaunchItems)
            }
            // Uses only the first value emitted by the accounts flow.
            val hybridAccountsList = hybridAccountsUseCase.execute().first()
            val customBankingEntries = createCustomSfpEntries()
            val hybridBankingEntries = createEntriesList(hybridAccountsList)
            // Custom entries come before built-in ones, so they stay ahead within each status
            // group below.
            val allEntriesList = (customBankingEntries + hybridBankingEntries).toMutableList()
            // Locked entries always lead the list, whatever the stored configuration says.
            entriesList.addAll(allEntriesList.filter { item -> item.quickAccessStatus == LOCKED })

            // Walks the stored items in their stored order. Only ADDABLE matches are moved, and
            // each match is removed from the pool, so a repeated stored item is added once. A
            // stored item that is not available now is skipped: stored [SEARCH_TRANSACTIONS, PFM]
            // with PFM unavailable adds only SEARCH_TRANSACTIONS.
            storedQuickLaunchItems.forEach { storeItem ->
                val foundItem =
                    allEntriesList.find { it.quickLaunchItem == storeItem.quickLaunchItem && it.quickAccessStatus == ADDABLE }
                foundItem?.also {
                    it.status = ADDED
                    entriesList.add(it)
                    allEntriesList.remove(it)
                }
            }
            // The header marks where the added section ends; quickAccessAdded inserts new entries
            // just before it.
            entriesList.add(QuickAccessHeaderEntry(R.string.nbf_edit_more_quick_launch_items))
            // Whatever is still in the pool after matching is listed below the header as addable.
            entriesList.addAll(allEntriesList.filter { item -> item.quickAccessStatus == ADDABLE })

            _entriesListData.post(entriesList)
        }
    }

    /**
     * Add default entries to the launch item storage
     */
    private fun createDefaultList(storedQuickLaunchItems: MutableList<CustomizedQuickLaunchItem>) {
        // Defaults take positions 0 to 2, and a fourth item at position 3 depends on the app
        // variant. The raw "SMS_TO_PUSH" key must match the key used for the SMS entry in
        // createEntriesList.
        storedQuickLaunchItems.addAll(
            listOf(
                CustomizedQuickLaunchItem(
                    quickLaunchItem = "SMS_TO_PUSH",
                    position = 0,
                ),
                CustomizedQuickLaunchItem(
                    // default configuration
                    quickLaunchItem = NbfQuickLaunchTarget.SEND_MONEY.name,
                    position = 1,
                ),
                CustomizedQuickLaunchItem(
                    // default configuration
                    quickLaunchItem = NbfQuickLaunchTarget.SEARCH_TRANSACTIONS.name,
                    position = 2,
                )
            )
        )

        // Sparkassen or BW builds get PFM, SBS builds get ACCOUNTING, and any other build keeps
        // only the three defaults.
        if (appDerivativeConfig.isSparkassenApp || appDerivativeConfig.isBwMobilbanking) {
            storedQuickLaunchItems.add(
                CustomizedQuickLaunchItem(
                    quickLaunchItem = NbfQuickLaunchTarget.PFM.name,
                    position = 3,
                )
            )
        } else if (appDerivativeConfig.isSBSApp) {
            storedQuickLaunchItems.add(
                CustomizedQuickLaunchItem(
                    quickLaunchItem = NbfQuickLaunchTarget.ACCOUNTING.name,
                    position = 3,
                )
            )
        }
    }

    /**
     * Store the current user configuration in the persistence.
     */
    fun storeCustomizedQuickLaunchItems(entries: List<QuickAccessBaseEntry>) {
        // Cancels a save that has not finished yet, so a late older save cannot overwrite a newer
        // one.
        job?.cancel()
        job = viewModelScope.launch (dispatcher) {
            // Headers and ADDABLE entries are dropped. Each saved position is the entry's index in
            // the full list. For [LOCKED A, ADDED B, header, C], A is saved at 0 and B at 1.
            // indexOf uses equality, so equal entries get the index of the first match.
            val items = entries.filter { item -> item is QuickAccessEntry && (item.status == ADDED || item.status == LOCKED) }
                .map { item -> CustomizedQuickLaunchItem((item as QuickAccessEntry).quickLaunchItem, entries.indexOf(item)) }
            storeCustomizedQuickLaunchItems.execute(items)
        }
    }

    /**
     * Create the list of available items for the NBF quick launch area.
     */
    private suspend fun createEntriesList(hybridAccountsList: List<HybridAccount>): List<QuickAccessEntry> {
        val list = hybridAccountsList
        val allEntries = mutableListOf<QuickAccessEntry>()
        // The when adds at most one locked entry: send money when it is available, otherwise
        // internal transfer. The two are never both added.
        when {
            deepLinkAvailabilityChecker.isSendMoneyAvailable(list) -> allEntries.add(
                QuickAccessEntry(
                    context.getString(NbfQuickLaunchTarget.SEND_MONEY.titleId),
                    status = LOCKED, icon = NbfQuickLaunchTarget.SEND_MONEY.drawableRes,
                    quickLaunchItem = NbfQuickLaunchTarget.SEND_MONEY.name
                )
            )
            deepLinkAvailabilityChecker.isInternalTransferAvailable(list) -> allEntries.add(
                QuickAccessEntry(
                    context.getString(NbfQuickLaunchTarget.INTERNAL_TRANSFER.titleId),
                    status = LOCKED,
                    icon = NbfQuickLaunchTarget.INTERNAL_TRANSFER.drawableRes,
                    quickLaunchItem = NbfQuickLaunchTarget.INTERNAL_TRANSFER.name
                )
            )
        }

        // The remaining targets are added as ADDABLE in this fixed order, each one only if its
        // check passes.
        if (deepLinkAvailabilityChecker.isSearchTransactionsAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.SEARCH_TRANSACTIONS.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.SEARCH_TRANSACTIONS.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.SEARCH_TRANSACTIONS.name
        )

        if (deepLinkAvailabilityChecker.isAccountingAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.ACCOUNTING.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.ACCOUNTING.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.ACCOUNTING.name
        )

        if (deepLinkAvailabilityChecker.isRequestMoneyAvailable(list)) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.REQUEST_MONEY.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.REQUEST_MONEY.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.REQUEST_MONEY.name
        )

        if (deepLinkAvailabilityChecker.isPfmAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.PFM.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.PFM.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.PFM.name
        )

        if (deepLinkAvailabilityChecker.isPostboxAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.POSTBOX.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.POSTBOX.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.POSTBOX.name
        )

        if (deepLinkAvailabilityChecker.isServiceCenterAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.SERVICE_CENTER.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.SERVICE_CENTER.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.SERVICE_CENTER.name
        )

        if (deepLinkAvailabilityChecker.isSInvestAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.S_INVEST.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.S_INVEST.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.S_INVEST.name
        )

        // Search ATM has no availability check and is always offered.
        allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.SEARCH_ATM.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.SEARCH_ATM.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.SEARCH_ATM.name
        )

        if (deepLinkAvailabilityChecker.isCardControlAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.CARD_CONTROL.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.CARD_CONTROL.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.CARD_CONTROL.name
        )

        // Lock card has no availability check and is always offered.
        allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.LOCK_CARD.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.LOCK_CARD.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.LOCK_CARD.name
        )

        if (deepLinkAvailabilityChecker.isSustainabilityAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.SUSTAINABILITY.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.SUSTAINABILITY.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.SUSTAINABILITY.name
        )

        if (deepLinkAvailabilityChecker.isUserManagementAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.USER_MANAGEMENT.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.USER_MANAGEMENT.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.USER_MANAGEMENT.name
        )

        // SMS to push does not use an NbfQuickLaunchTarget; its title, icon and raw key are given
        // here directly.
        if (deepLinkAvailabilityChecker.isSmsToPushAvailable(list)) allEntries += QuickAccessEntry(
            context.getString(R.string.sms2push),
            status = ADDABLE,
            icon = R.drawable.nbf_ic_sms_to_tan_m,
            quickLaunchItem = "SMS_TO_PUSH"
        )


        if (deepLinkAvailabilityChecker.isCorporateCreditRatingAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.CORPORATE_CREDIT_RATING.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.CORPORATE_CREDIT_RATING.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.CORPORATE_CREDIT_RATING.name
        )

        if (deepLinkAvailabilityChecker.isCorporateCustomerOnboardingAvailable()) allEntries += QuickAccessEntry(
            context.getString(NbfQuickLaunchTarget.CORPORATE_CUSTOMER_ONBOARDING.titleId),
            status = ADDABLE,
            icon = NbfQuickLaunchTarget.CORPORATE_CUSTOMER_ONBOARDING.drawableRes,
            quickLaunchItem = NbfQuickLaunchTarget.CORPORATE_CUSTOMER_ONBOARDING.name
        )

        // Holds at most one locked entry, followed by the ADDABLE entries in the order they were
        // added.
        return allEntries
    }

    private suspend fun createCustomSfpEntries(): List<QuickAccessEntry> {
        // The result is an untyped list; filterIsInstance drops anything that is not a
        // CustomNavigationItem, and a null result gives an empty list.
        val customNavigationItems: List<*>? =
            sfpContentListener.getCustomNavigationItems(context)

        // Items are ordered by their position. The label is both the title and the key used to
        // match stored items, so two items with the same label would match the same stored entry.
        return customNavigationItems?.filterIsInstance<CustomNavigationItem>()
            ?.sortedBy { item -> item.position }?.map { item ->
                QuickAccessEntry(
                    quickLaunchItem = item.label,
                    status = ADDABLE,
                    title = item.label,
                    icon = CustomNavigationDeeplink.getIconForText(item.label, context)
                )
            } ?: emptyList()
    }

    /**
     * Reacts on the add event of the user.
     */
    fun quickAccessAdded(entry: QuickAccessEntry) {
        // Moves the entry to the end of the added section, just before the header. Example: for
        // [L, A1, header, X, Y], adding Y removes it, counts two entries before the header, and
        // gives [L, A1, Y, header, X]. With no header, the index becomes the list size and the
        // entry goes to the end.
        entry.status = ADDED
        entriesList.remove(entry)
        var index = 0
        for (i in entriesList.iterator()) {
            if (i is QuickAccessHeaderEntry) break
            index++
        }
        entriesList.add(index, entry)

        // Only the update LiveData is notified; the change is not saved until
        // storeCustomizedQuickLaunchItems runs.
        _entriesListUpdate.post(entriesList)
    }

    /**
     * Reacts on the remove event of the user.
     */
    fun quickAccessRemoved(entry: QuickAccessEntry) {
        // The removed entry becomes ADDABLE and goes to the end of the list, below every other
        // addable entry.
        entry.status = ADDABLE
        entriesList.remove(entry)
        entriesList.add(entriesList.size, entry)
        // As with adding, only the update LiveData is notified and nothing is saved here.
        _entriesListUpdate.post(entriesList)
    }


}
