/*
 * Converts the HBCI library's click-to-credit parameters into the app's model and stores them
 * through DataManager. One model object is built for each account entry in
 * darlehensfaehigkeitKonto. The minimum and maximum turnover amounts and the maximum turnover age
 * are shared and copied into every object, while the IBAN and the eligibility flag come from each
 * account.
 */
package com.jaldavik.smob.android.communication

import com.jaldavik.hbci.Click2CreditPersistenceHandler
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.BDecimalUtils
import com.jaldavik.smob.android.model.Click2CreditParameters
import com.jaldavik.smob.hbci.math.BDecimal
import app.strings.O

/**
 * Hand over save Request to [DataManager]
 */
class DatabaseClick2CreditPersistenceHandler : Click2CreditPersistenceHandler {

    override fun persistClick2CreditParameters(parameters: com.jaldavik.hbci.model.Click2CreditParameters?) {
        // A null parameter set is ignored and nothing is written.
        if (parameters != null) {
            val click2CreditParameters = parameters.darlehensfaehigkeitKonto.map {
                Click2CreditParameters(
                    id = -1,
                    minimalerUmsatzbetrag = toLong(parameters.minimalerUmsatzbetrag),
                    maximalerUmsatzbetrag = toLong(parameters.maximalerUmsatzbetrag),
                    maximalesUmsatzalterTage = parameters.maximalesUmsatzalterTage,
                    iban = it.iban,
                    kennzeichenDarlehensfaehigkeit = it.isKennzeichenDarlehensfaehigkeit
                )
            }
            // Entries are saved one by one in account order; an empty account list saves nothing.
            click2CreditParameters.forEach {
                DataManager.getInstance().updateClick2CreditParameters(it)
            }
        }
    }

    private fun toLong(minimalerUmsatzbetrag: BDecimal) =
        BDecimalUtils.bDecimalToLong(minimalerUmsatzbetrag, O.a(9323))
}
