/*
 * Groups what foreign institute handling needs into one object: the pushTAN2 order check polling
 * use case, the institute check use case and the PIN encrypter, all supplied by an implementation
 * as read-only properties.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.CheckForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase

interface ForeignInstituteFacade {
    val foreignInstitutePushTan2CheckOrderPollingUseCase: ForeignInstitutePushTan2CheckOrderPollingUseCase
    val checkForeignInstituteUseCase: CheckForeignInstituteUseCase
    val foreignInstitutePinEncrypter: ForeignInstitutePinEncrypter
}
