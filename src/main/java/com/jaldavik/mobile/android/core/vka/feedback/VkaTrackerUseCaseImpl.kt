/*
 * Records a user's reactions to a campaign (shown, link clicked, not interested) and remembers one
 * campaign the user is not interested in. Each tracking call starts a coroutine on the default
 * dispatcher and asks the data source to create a reaction on the IO dispatcher. It then hands a
 * TrackingCallbackResult to the callback on the main dispatcher. Each call builds its own protocol
 * list that opens with a request entry, and getOutcomeResult, isBlzEmpty or notifyUnknownError
 * append to it before it reaches the callback. The tracker store holds one not-interested campaign
 * id, which trackNotInterested and setReInterested write and isInterested reads.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.core.vka.implementation.VkaProtocolEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.strings.O

class VkaTrackerUseCaseImpl(
    private val trackerDataSource: VkaTrackerDataSource,
    private val trackerStore: TrackerStore,
    var useVerboseLogging: Boolean = false
) : VkaTrackerUseCase {

    /**
     * Sends a displayed reaction and reports whether the data source call succeeded, with the
     * protocol entries gathered along the way.
     */
    override fun trackCampaignShown(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit) {
        val protocolList = mutableListOf(
            VkaProtocolEntry(
                VkaProtocolEntry.Type.NETWORK_REQUEST,
                "Show and increase campaign: ${vka.toProtocolString(useVerboseLogging)}"
            )
        )
        // A new scope is created on every call, so nothing in this class cancels the launched
        // work.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // An empty blz means isBlzEmpty has already reported a failure, so the call stops
                // before any request is made.
                if (isBlzEmpty(vka, protocolList, callback)) return@launch
                val outcome = trackerDataSource.createUserReaction(vka, REACTION_DISPLAYED, Dispatchers.IO)
                val result = getOutcomeResult(outcome, "Create user reaction 2", protocolList)
                // Every branch gives the same result to the callback on the main dispatcher.
                when {
                    !result.success -> {
                        withContext(Dispatchers.Main) {
                            callback(result)
                        }
                    }
                    result.success -> {
                        withContext(Dispatchers.Main) {
                            callback(result)
                        }
                    }
                    else -> withContext(Dispatchers.Main) {
                        callback(result)
                    }
                }
            } catch (ex: Exception) {
                notifyUnknownError(callback, protocolList, ex)
            }
        }
    }

    override fun trackLinkClicked(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit) {
        val protocolList = mutableListOf(
            VkaProtocolEntry(
                VkaProtocolEntry.Type.NETWORK_REQUEST,
                "TrackLinkClicked : ${vka.toProtocolString(useVerboseLogging)}"
            )
        )

        CoroutineScope(Dispatchers.Default).launch {
            try {
                if (isBlzEmpty(vka, protocolList, callback)) return@launch
                val outcome = trackerDataSource.createUserReaction(vka, REACTION_LINK_CLICKED, Dispatchers.IO)
                withContext(Dispatchers.Main) {
                    callback(getOutcomeResult(outcome, O.a(9896), protocolList))
                }
            } catch (ex: Exception) {
                notifyUnknownError(callback, protocolList, ex)
            }
        }
    }

    override fun trackNotInterested(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit) {
        val protocolList = mutableListOf(
            VkaProtocolEntry(
                VkaProtocolEntry.Type.NETWORK_REQUEST,
                "TrackNotInterested : ${vka.toProtocolString(useVerboseLogging)}"
            )
        )

        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The id is saved before the blz check, so the campaign is stored as not
                // interested even when no request is sent or the request fails.
                trackerStore.saveNotInterestedCampaignId(vka.campaignId)
                if (isBlzEmpty(vka, protocolList, callback)) return@launch
                val outcome = trackerDataSource.createUserReaction(vka, REACTION_NOT_INTERESTED, Dispatchers.IO)
                withContext(Dispatchers.Main) {
                    callback(getOutcomeResult(outcome, O.a(13668), protocolList))
                }
            } catch (ex: Exception) {
                notifyUnknownError(callback, protocolList, ex)
            }
        }
    }

    @Throws(SFSQLiteException::class)
    override fun isInterested(id: String?): Boolean {
        // An empty id always counts as interested; any other id is interested unless it equals the
        // stored one. For example, with "42" stored, "42" gives false, while "7" and null give
        // true.
        return (id == "" || id != trackerStore.loadNotInterestedCampaignId())
    }

    @Throws(SFSQLiteException::class)
    override fun setReInterested() {
        // the user want to interested for the vka
        // update store to clean not_interested_campaign_id
        trackerStore.saveNotInterestedCampaignId("")
    }

    /**
     * Appends a response entry to the list the caller passed in and returns that same list in the
     * result. A Failure outcome also adds its own protocol entry first and gives success false.
     * Any other outcome gives success true.
     */
    internal fun getOutcomeResult(
        outcome: VkaTrackingRequestOutcome,
        requestString: String,
        protocolList: MutableList<VkaProtocolEntry>
    ): TrackingCallbackResult {
        val result = if (outcome is VkaTrackingRequestOutcome.Failure) {
            protocolList.apply {
                add(outcome.toProtocolEntry())
                add(
                    VkaProtocolEntry(
                        VkaProtocolEntry.Type.NETWORK_RESPONSE,
                        "Track $requestString failed"
                    )
                )
            }
            TrackingCallbackResult(
                false,
                protocolList,
                outcome
            )
        } else {
            protocolList.add(
                VkaProtocolEntry(
                    VkaProtocolEntry.Type.NETWORK_RESPONSE,
                    "Track $requestString is successful"
                )
            )
            TrackingCallbackResult(
                true,
                protocolList,
                outcome
            )
        }
        return result
    }

    /**
     * When blz is empty, this adds a request entry, calls the callback on the main dispatcher with
     * a failed result and a null outcome, and returns true. The caller must then return without
     * calling the callback again.
     */
    private suspend fun isBlzEmpty(
        vka: VkaTrackerData,
        protocolList: MutableList<VkaProtocolEntry>,
        callback: (TrackingCallbackResult) -> Unit
    ): Boolean {
        return if (vka.blz.isEmpty()) {
            withContext(Dispatchers.Main) {
                protocolList.add(
                    VkaProtocolEntry(
                        VkaProtocolEntry.Type.NETWORK_REQUEST,
                        O.a(10307)
                    )
                )
                callback(TrackingCallbackResult(false, protocolList, null))
            }
            true
        } else {
            false
        }
    }

    /**
     * Adds a response entry naming the exception's class, then reports failure with the exception
     * wrapped in Failure.Error, on the main dispatcher.
     */
    private suspend fun notifyUnknownError(
        callback: (TrackingCallbackResult) -> Unit,
        protocolList: MutableList<VkaProtocolEntry>,
        ex: Exception
    ) {
        withContext(Dispatchers.Main) {
            protocolList.add(
                VkaProtocolEntry(
                    VkaProtocolEntry.Type.NETWORK_RESPONSE,
                    "${O.a(11591)}${ex.javaClass}"
                )
            )
            callback(
                TrackingCallbackResult(
                    false,
                    protocolList,
                    VkaTrackingRequestOutcome.Failure.Error(ex)
                )
            )
        }
    }

    /**
     * Reaction codes passed to createUserReaction, one for each tracking method.
     */
    companion object {
        private const val REACTION_NOT_INTERESTED = 0
        private const val REACTION_LINK_CLICKED = 1
        private const val REACTION_DISPLAYED = 2
    }
}
