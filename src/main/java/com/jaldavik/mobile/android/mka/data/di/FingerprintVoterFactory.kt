/*
 * Koin factory that produces a FingerprintVoter fed by the scope's LoadFingerprintsUseCase. The
 * declared return type is the IX509TrustManagerVoter interface, so consumers see only the voter
 * contract and not the concrete class.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.data.voter.FingerprintVoter
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FingerprintVoterFactory: Function2<Scope, ParametersHolder, IX509TrustManagerVoter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IX509TrustManagerVoter {
        return FingerprintVoter(scope.get<LoadFingerprintsUseCase>())
    }
}
