/*
 * Holds the state of a general-feedback form: the feedback text, the email and the protocol
 * sessions the user can tick, plus summary items and the outcome of sending. The screen observes
 * the read-only LiveData, while changes go through updateFeedbackData or updateSummaryListData,
 * which apply a copy-style lambda to the current value. The session list starts empty, so
 * loadProtocols has to fill it from DataManager before anything can be ticked. sendFeedbackData
 * turns the protocols of the ticked sessions into strings, sends them with the text and email
 * through HelpRepository, and posts whether it succeeded.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.interfaces.Protocol
import com.jaldavik.mobile.android.hybridbanking.profile.help.HelpRepository
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.MessageUtils
import com.jaldavik.smob.android.model.ProtocolSession
import java.util.Vector
import kotlinx.coroutines.launch

class NbfGeneralFeedbackViewModel(private val helpRepository: HelpRepository,
                                  private val dataManager: DataManager) : ViewModel() {

    /**
     * The defaults stand for an empty form with no sessions.
     */
    data class FeedbackData(
            val feedbackText: String = "",
            val email: String = "",
            val protocolSessions: List<SessionItem> = mutableListOf(),
    )

    data class SummaryItems(val summaryItemList: List<NbfSummaryListComponent.SummaryItem> = listOf())

    /**
     * isSessionSelected is a var, so a tick can change on the item without emitting a new
     * FeedbackData; observers see it only on the next update.
     */
    data class SessionItem(val protocolSession: ProtocolSession, var isSessionSelected: Boolean)

    private val _feedbackData = MutableLiveData<FeedbackData>(FeedbackData())
    val feedbackData: LiveData<FeedbackData> = _feedbackData.immutable()

    private val _summaryListData = MutableLiveData<SummaryItems>(SummaryItems())
    val summaryListData: LiveData<SummaryItems> = _summaryListData.immutable()

    /**
     * Has no initial value, so observers get nothing until the first send finishes.
     */
    private val _sendFeedbackResult = MutableLiveData<Boolean>()
    val sendFeedbackResult: LiveData<Boolean> = _sendFeedbackResult.immutable()

    /**
     * The lambda gets the current value as its receiver and returns the replacement; if the value
     * is null, nothing is applied.
     */
    fun updateFeedbackData(block: FeedbackData.() -> FeedbackData) {
        _feedbackData.value?.let {
            val newData = it.block()
            _feedbackData.value = newData
        }
    }

    fun updateSummaryListData(block: SummaryItems.() -> SummaryItems) {
        _summaryListData.value?.let {
            val newData = it.block()
            _summaryListData.value = newData
        }
    }

    // Whether any protocol session is selected; null when no feedback data is present
    fun selectProtocolSession() = feedbackData.value?.let {
        it.protocolSessions.any { sessionItem -> sessionItem.isSessionSelected }
    }

    /**
     * Each session starts unselected, and calling this again replaces the list, which drops
     * earlier ticks.
     */
    fun loadProtocols() {
        updateFeedbackData {
            copy(protocolSessions = dataManager.protocolSessions.map {
                SessionItem(it, false)
            })
        }
    }

    fun sendFeedbackData(context: Context) {
        viewModelScope.launch {
            _feedbackData.value?.let {
                val selectedProtocolList: Vector<String> = buildProtocolVector(context, getSelectedProtocols(it.protocolSessions))
                val result = helpRepository.sendFeedback(context, it.feedbackText, it.email, selectedProtocolList)
                // Success needs a valid result and a response that reports success; a null
                // response counts as failure.
                val isSuccessful = result.isValid && result.response?.isSuccessful == true
                _sendFeedbackResult.postValue(isSuccessful)
            }
        }
    }

    private fun getSelectedProtocols(protocolSessions: List<SessionItem>): List<SessionItem> {
        return protocolSessions.filter {
            it.isSessionSelected
        }
    }

    /**
     * A GENERAL session takes the general protocols, and any other session takes the protocols for
     * its session id. Each protocol has its entries loaded before it is formatted. For example,
     * two selected sessions with 3 and 2 protocols give 5 strings, in selection order.
     */
    private fun buildProtocolVector(context: Context, selectedProtocolSessions: List<SessionItem>): Vector<String> {
        // With nothing selected the result is an empty vector, and the feedback is still sent,
        // just without protocols.
        if (selectedProtocolSessions.isEmpty()) {
            return Vector<String>()
        }
        var selectedProtocolList = Vector<String>()
        selectedProtocolSessions.forEach {
            val protocolList = if (it.protocolSession.sessiontype == Protocol.Model.SessionType.GENERAL) {
                dataManager.generalProtokolle
            } else {
                dataManager.getProtocols(it.protocolSession.sessionId)
            }
            protocolList.forEach { protokoll ->
                protokoll.eintraege = dataManager.getProtokolleintraegeById(protokoll.id, protokoll.type)
                selectedProtocolList.add(MessageUtils.listSendeprotokoll(protokoll, context))
            }
        }
        return selectedProtocolList
    }

    /**
     * Only the form and the summary return to their defaults; sendFeedbackResult keeps its last
     * value.
     */
    fun resetViewModel() {
        updateFeedbackData {
            FeedbackData()
        }
        updateSummaryListData {
            SummaryItems()
        }
    }
}
