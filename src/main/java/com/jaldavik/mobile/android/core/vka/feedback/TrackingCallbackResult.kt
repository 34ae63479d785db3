/*
 * Bundles a tracking callback's success flag, its collected protocol entries and an optional
 * request outcome.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.core.vka.implementation.VkaProtocolEntry

data class TrackingCallbackResult(
    val success: Boolean,
    val protocols: List<VkaProtocolEntry>,
    val outcome: VkaTrackingRequestOutcome?
)
