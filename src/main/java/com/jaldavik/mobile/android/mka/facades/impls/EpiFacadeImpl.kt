/*
 * Gathers the EPI encoding and key-manager services, plus use cases for terms and conditions,
 * contacts, P2P payments, wallet provisioning, access tokens and contact onboarding, behind the
 * EPI facade. No field is set in a constructor. Each override property is delegated to its own
 * MkaKoin instance, so callers reach every dependency only through the facade's getters.
 */
package com.jaldavik.mobile.android.mka.facades.impls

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
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.facades.EpiFacade

/**
 * The constructor takes no arguments, so all dependencies come from the MkaKoin delegates below
 * and none can be passed in, for example in a test, without replacing the class.
 */
class EpiFacadeImpl : EpiFacade {

    override val epiEncodingService: EpiEncodingService by MkaKoin()
    override val epiKeyManagerService: EpiKeyManagerService by MkaKoin()
    /**
     * The property name drops the Check prefix of its type. Callers look it up as
     * generateTermsAndConditionsUseCase, and the name must match the one EpiFacade declares.
     */
    override val generateTermsAndConditionsUseCase: CheckAndGenerateTermsAndConditionsUseCase
            by MkaKoin()
    override val getLocalContactsUseCase: GetLocalContactsUseCase by MkaKoin()
    override val approveP2PPaymentsUseCase: ApproveP2PPaymentsUseCase by MkaKoin()
    override val createP2PPaymentsUseCase: CreateP2PPaymentsUseCase by MkaKoin()
    /**
     * The type wraps onto the next line only for length; this declaration works like the one-line
     * properties above.
     */
    override val createWalletAndProvisionEpiAccountsUseCase
            : CreateWalletAndProvisionEpiAccountsUseCase by MkaKoin()
    override val obtainAccessTokenUseCase: ObtainAccessTokenUseCase by MkaKoin()
    override val submitAccountsAndKeysUseCase: SubmitAccountsAndKeysUseCase
            by MkaKoin()
    override val addContactItemUseCase: AddContactItemUseCase by MkaKoin()
    /**
     * Both the type and the property are spelled with Verifiy. Renaming the property alone would
     * stop it overriding the EpiFacade member.
     */
    override val requestPasswordForVerifiyingContactItemUseCase
            : RequestPasswordForVerifiyingContactItemUseCase by MkaKoin()
    override val verifyConsumerContactItemAndAddProxyUseCase
            : VerifyConsumerContactItemAndAddProxyUseCase by MkaKoin()
}
