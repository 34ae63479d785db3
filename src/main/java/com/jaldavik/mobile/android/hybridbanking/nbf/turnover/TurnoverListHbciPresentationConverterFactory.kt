/*
 * Builds the HBCI turnover list converter for the Konto passed as the first Koin parameter, using
 * the scope's date-time formatter, a fresh offset clock and the Android context.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHbciPresentationConverter
import com.jaldavik.mobile.android.nbf.createSFOffsetClock
import com.jaldavik.smob.android.model.Konto
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverListHbciPresentationConverterFactory : (Scope, ParametersHolder) -> TurnoverListHbciPresentationConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): TurnoverListHbciPresentationConverter {
        // Callers must supply the Konto as the first parameter when they request this converter.
        val konto: Konto = params.elementAt(0, Konto::class)
        return TurnoverListHbciPresentationConverter(
            dateTimeFormatter = scope.get<SFDateTimeFormatter>(),
            clock = createSFOffsetClock(),
            context = scope.androidContext(),
            account = konto
        )
    }
}
