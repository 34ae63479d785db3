/*
 * Pairs an owner name and an owner account, either of which may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class PaymentAccountInfo(val ownerName: String?, val ownerAccount: String?)
