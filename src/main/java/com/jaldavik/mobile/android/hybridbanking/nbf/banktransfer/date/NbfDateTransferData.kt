/*
 * Carries which transfer kinds are allowed and the selectable date range as Instant bounds.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import org.threeten.bp.Instant

data class NbfDateTransferData(
    val scheduledTransferAllowed: Boolean,
    val instantTransferAllowed: Boolean,
    val minDate: Instant,
    val maxDate: Instant
)
