/*
 * Backs the foreign institute facade with a check use case, a pushTan2 order-polling use case and
 * a PIN encrypter. Each is reached through its own MkaKoin property delegate, so the class takes
 * no constructor arguments and keeps no state of its own.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.CheckForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase
import com.jaldavik.mobile.android.mka.facades.ForeignInstituteFacade

/**
 * Resolves the use cases of this facade from the root Koin scope on every access.
 */
class ForeignInstituteFacadeImpl : ForeignInstituteFacade {

    override val checkForeignInstituteUseCase: CheckForeignInstituteUseCase by MkaKoin()

    /**
     * The delegate clause wraps onto the next line only for length. The property name must stay
     * identical to the one in ForeignInstituteFacade for the override to compile.
     */
    override val foreignInstitutePushTan2CheckOrderPollingUseCase: ForeignInstitutePushTan2CheckOrderPollingUseCase
        by MkaKoin()

    override val foreignInstitutePinEncrypter: ForeignInstitutePinEncrypter by MkaKoin()

}
