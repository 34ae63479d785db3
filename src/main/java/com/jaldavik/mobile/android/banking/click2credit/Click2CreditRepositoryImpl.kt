/*
 * Implements the repository by passing each IBAN lookup to the DataManager singleton and returning
 * whatever it finds, or null.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Click2CreditParameters

class Click2CreditRepositoryImpl : Click2CreditRepository {

    override fun findByIban(iban: String): Click2CreditParameters? =
        DataManager.getInstance().findByIban(iban)
}
