/*
 * A closed set of user intentions, parcelable so they can be passed through Bundles.
 */
package com.jaldavik.mobile.android.epipresentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EpiUserIntention : Parcelable {
    @Parcelize
    object SendMoney : EpiUserIntention()
    @Parcelize
    object Onboarding : EpiUserIntention()
}
