/*
 * Holds the state of one account's list of existing standing or recurrent transfer orders. The
 * ListType given at construction fixes every per-list value: transfer types, session key, create
 * permission and string resources. fetchRemoteItems decides whether to start a remote fetch,
 * installs a transfer task manager and then runs the caller's transaction. fetchLocalItems reads
 * what the session store holds for this list and account and publishes it through itemsFlow.
 */
package com.jaldavik.smob.android.transfer

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.SessionStore
import com.jaldavik.mobile.android.base.utils.Pair
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.model.UeberweisungBestand
import java.util.Vector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InventoryListViewModel(
    val account: Konto,
    private val listType: ListType
) : ViewModel() {

    enum class ListType(val transferType: TransferTypes.TransferType, val sessionKey: String) {
        StandingOrders(TransferTypes.TransferType.HKCSB, "terminueberweisung_bestand_"),
        RecurrentOrders(TransferTypes.TransferType.HKCDB, "dauerauftrag_bestand_"),
    }

    private val defaultDelay = 1500L

    /**
     * Starts as null so observers can tell "not loaded yet" from an empty list. After
     * fetchLocalItems it is always a list, possibly empty.
     */
    private val _itemsFlow = MutableStateFlow<List<UeberweisungBestand>?>(null)
    val itemsFlow: StateFlow<List<UeberweisungBestand>?> = _itemsFlow.asStateFlow()

    val createTransferType: TransferTypes.TransferType =
        when (listType) {
            ListType.StandingOrders -> TransferTypes.TransferType.HKCSE
            ListType.RecurrentOrders -> TransferTypes.TransferType.HKCDE
        }

    val isCreateGVAllowed =
        when (listType) {
            ListType.StandingOrders -> account.isGvAllowed("CSE")
            ListType.RecurrentOrders -> account.isGvAllowed("CDE")
        }

    val headerId =
        when (listType) {
            ListType.StandingOrders -> R.string.titel_terminueberweisung_bestand_header
            ListType.RecurrentOrders -> R.string.titel_dauerauftrag_bestand_header
        }

    val emptyListMsgId =
        when (listType) {
            ListType.StandingOrders -> R.string.keine_terminueberweisungen_vorhanden
            ListType.RecurrentOrders -> R.string.keine_dauerauftraege_vorhanden
        }

    val emptyListBtnId =
        when (listType) {
            ListType.StandingOrders -> R.string.terminueberweisung_new
            ListType.RecurrentOrders -> R.string.dauerauftrag_new
        }

    suspend fun fetchRemoteItems(
        forceRefresh: Boolean,
        delay: Boolean,
        transaction: () -> Unit
    ) {
        // Reads a flag stored per transfer type and account, with false passed as the fallback
        // when nothing is stored. This method only reads the flag and never sets it.
        val refreshDone =
            SessionStore.getInstance().get(
                "inventory_refreshed_" +
                    listType.transferType.name +
                    "_",
                account.id.toString(),
                Boolean::class.java,
                false,
            )
        // Example: forceRefresh false with the flag true does nothing, and so does any call made
        // while a task is already running.
        if ((forceRefresh || (refreshDone != true)) && !isTaskRunning()) {
            // A delay of true waits 1500 ms before starting, false waits 0.
            val originalPause = if (delay) defaultDelay else 0L
            delay(originalPause)
            // Checked again after the pause, because a task may have started during it. Any
            // running task is cancelled before the manager is replaced.
            if (HbciTransactionTaskManager.getInstance().isTaskRunning) {
                HbciTransactionTaskManager.getInstance().cancelTransaction()
            }
            // The transaction runs after this line, so it sees the newly installed transfer
            // manager.
            HbciTransactionTaskManager.setInstance(HbciTransactionTaskManagerTransfer())
            transaction()
        }
    }

    fun fetchLocalItems() {
        // These are the same strings as ListType.sessionKey.
        val key =
            when (listType) {
                ListType.StandingOrders -> "terminueberweisung_bestand_"
                ListType.RecurrentOrders -> "dauerauftrag_bestand_"
            }

        // The stored value is a Pair whose first element is cast to Vector. A missing entry, a
        // null first element or any other type gives an empty list. The element type is not
        // checked by the cast.
        @Suppress("UNCHECKED_CAST")
        _itemsFlow.value =
            SessionStore.getInstance()
                .get(key, account.id.toString(), Pair::class.java)
                ?.first as? Vector<UeberweisungBestand> ?: emptyList()
    }

    /**
     * Asks whichever manager instance is current, and fetchRemoteItems may replace that instance.
     */
    fun isTaskRunning(): Boolean = HbciTransactionTaskManager.getInstance().isTaskRunning
}
