/*
 * Builds the HBCI turnover details converter for one account, given as a Konto in the first Koin
 * parameter. The same Konto feeds the converter, the details content factory through its user's
 * rzId, and a newly built list converter, so all three describe one account. Most collaborators
 * come from inject helpers, and only the date-time formatter is resolved from the scope.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.banking.HbciTurnoverDetailsContentFactory
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.NbfHbciTurnoverDetailsPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHbciPresentationConverter
import com.jaldavik.mobile.android.nbf.createSFOffsetClock
import com.jaldavik.mobile.android.nbf.injectBankingApplication
import com.jaldavik.mobile.android.nbf.injectDocumentManager
import com.jaldavik.mobile.android.nbf.injectTurnoverDetailsHbciHandler
import com.jaldavik.smob.android.model.Konto
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NbfHbciTurnoverDetailsPresentationConverterFactory : (Scope, ParametersHolder) -> NbfHbciTurnoverDetailsPresentationConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): NbfHbciTurnoverDetailsPresentationConverter {
        // Callers must pass the Konto as the first parameter when they request this definition.
        val konto: Konto = params.elementAt(0, Konto::class)
        return NbfHbciTurnoverDetailsPresentationConverter(
            account = konto,
            application = injectBankingApplication(),
            documentManager = injectDocumentManager(),
            hbciTurnoverDetailsContentFactory = HbciTurnoverDetailsContentFactory(injectBankingApplication(), konto.benutzer.rzId),
            turnoverDetailsHbciHandler = injectTurnoverDetailsHbciHandler(),
            turnoverListHbciPresentationConverter = TurnoverListHbciPresentationConverter(
                scope.get<SFDateTimeFormatter>(),
                createSFOffsetClock(),
                injectBankingApplication(),
                konto,
            ),
        )
    }
}
