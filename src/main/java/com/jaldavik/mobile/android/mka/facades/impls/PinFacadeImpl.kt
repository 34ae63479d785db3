/*
 * Gives PinFacade callers the branding PIN resolver, the storage-permission and storage use cases,
 * the change-PIN repository and the change-PIN use case. Each one comes from its own MkaKoin
 * delegate, and the class adds no logic.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository
import com.jaldavik.mobile.android.mka.domain.usecase.pin.ChangePinUseCase
import com.jaldavik.mobile.android.mka.facades.PinFacade

class PinFacadeImpl : PinFacade {
    override val brandingPinResolver: BrandingPinResolver by MkaKoin()
    override val userPinStoragePermissionUseCase: UserPinStoragePermissionUseCase by MkaKoin()
    override val pinStorageUseCase: PinStorageUseCase by MkaKoin()
    /**
     * The interface names this pinRepository, although its type is ChangePinRepository.
     */
    override val pinRepository: ChangePinRepository by MkaKoin()
    override val changePinUseCase: ChangePinUseCase by MkaKoin()
}
