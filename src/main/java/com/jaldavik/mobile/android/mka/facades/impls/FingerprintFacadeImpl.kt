/*
 * Backs the fingerprint facade with three use cases: one from the core domain, named for getting
 * fingerprints from Sfm, and two from the app domain, named for loading and updating them. Each
 * comes from its own MkaKoin delegate, not from a constructor.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint.GetFingerprintsFromSfmUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.UpdateFingerprintsUseCase
import com.jaldavik.mobile.android.mka.facades.FingerprintFacade

class FingerprintFacadeImpl : FingerprintFacade {

    override val getFingerprintsFromSfmUseCase: GetFingerprintsFromSfmUseCase by MkaKoin()
    override val loadFingerprintsUseCase: LoadFingerprintsUseCase by MkaKoin()
    override val updateFingerprintsUseCase: UpdateFingerprintsUseCase by MkaKoin()
}
