/*
 * Exposes the PIN change repository and use case, the PIN storage and storage permission use
 * cases, and the branding PIN resolver.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository
import com.jaldavik.mobile.android.mka.domain.usecase.pin.ChangePinUseCase

interface PinFacade {
    /**
     * The name is pinRepository, but the type is ChangePinRepository, so callers get only that
     * type's members.
     */
    val pinRepository: ChangePinRepository
    val changePinUseCase: ChangePinUseCase
    val pinStorageUseCase: PinStorageUseCase
    val userPinStoragePermissionUseCase: UserPinStoragePermissionUseCase
    val brandingPinResolver: BrandingPinResolver
}
