/*
 * Looks up Click2Credit parameters for an IBAN, returning null when none are found.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.jaldavik.smob.android.model.Click2CreditParameters

interface Click2CreditRepository {
    fun findByIban(iban: String): Click2CreditParameters?
}
