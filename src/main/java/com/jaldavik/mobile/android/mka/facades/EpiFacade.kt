/*
 * Collects the Epi collaborators from the separate com.jaldavik.mobile.android.epi packages: an
 * encoding service, a key manager service, and use cases for sign-up terms, key and account
 * submission, wallet creation, access tokens, local contacts, peer-to-peer payment creation and
 * approval, and contact item onboarding. Every member is an abstract read-only property, so an
 * implementation must supply each one.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.epi.data.service.EpiEncodingService
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.usecase.GetLocalContactsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.authentication.ObtainAccessTokenUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.CreateWalletAndProvisionEpiAccountsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.SubmitAccountsAndKeysUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.AddContactItemUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.RequestPasswordForVerifiyingContactItemUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.VerifyConsumerContactItemAndAddProxyUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.ApproveP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.CreateP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.signup.CheckAndGenerateTermsAndConditionsUseCase

interface EpiFacade {
    /**
     * Unlike the other members, the encoding service type comes from the epi data layer rather
     * than its domain layer, so this interface depends on that data package.
     */
    val epiEncodingService: EpiEncodingService
    val epiKeyManagerService: EpiKeyManagerService
    /**
     * The name says generate, but the type is CheckAndGenerateTermsAndConditionsUseCase, so
     * callers get that type's members.
     */
    val generateTermsAndConditionsUseCase: CheckAndGenerateTermsAndConditionsUseCase
    val submitAccountsAndKeysUseCase: SubmitAccountsAndKeysUseCase
    val createWalletAndProvisionEpiAccountsUseCase: CreateWalletAndProvisionEpiAccountsUseCase
    val obtainAccessTokenUseCase: ObtainAccessTokenUseCase
    val getLocalContactsUseCase: GetLocalContactsUseCase
    val createP2PPaymentsUseCase: CreateP2PPaymentsUseCase
    val approveP2PPaymentsUseCase: ApproveP2PPaymentsUseCase
    val addContactItemUseCase: AddContactItemUseCase
    val requestPasswordForVerifiyingContactItemUseCase: RequestPasswordForVerifiyingContactItemUseCase
    val verifyConsumerContactItemAndAddProxyUseCase: VerifyConsumerContactItemAndAddProxyUseCase
}
