/*
 * Exposes three fingerprint use cases: fetching from Sfm, loading and updating. The fetching use
 * case comes from coredomain, while the other two come from domain.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint.GetFingerprintsFromSfmUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.UpdateFingerprintsUseCase

interface FingerprintFacade {
    val getFingerprintsFromSfmUseCase: GetFingerprintsFromSfmUseCase
    val loadFingerprintsUseCase: LoadFingerprintsUseCase
    val updateFingerprintsUseCase: UpdateFingerprintsUseCase
}
