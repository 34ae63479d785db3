/*
 * Models one SCA expiry row for display. Both variants share the institute, the user name and the
 * whole days left, and only the Hbci variant also carries its account.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.smob.android.model.Konto

sealed class ScaExpirationPresentationItem {

    abstract val institute: String
    abstract val userName: String
    abstract val scaDaysLeft: Int

    data class Mka(
        override val institute: String,
        override val userName: String,
        override val scaDaysLeft: Int, // in days
    ) : ScaExpirationPresentationItem()

    data class Hbci(
        val account: Konto,
        override val institute: String,
        override val userName: String,
        override val scaDaysLeft: Int, // in days
    ) : ScaExpirationPresentationItem()
}
