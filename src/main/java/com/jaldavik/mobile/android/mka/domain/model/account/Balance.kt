/*
 * Account balance; the available amount and credit limit may be absent.
 */
package com.jaldavik.mobile.android.mka.domain.model.account

import com.jaldavik.mobile.android.model.Amount

data class Balance(val balance: Amount, val amountAvailable: Amount?, val creditLimit: Amount?)
