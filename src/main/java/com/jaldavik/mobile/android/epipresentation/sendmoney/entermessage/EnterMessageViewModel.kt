/*
 * Runs the send-money flow in two network steps: it creates a P2P payment, then approves it with a
 * signed consent token. createP2PPayment starts an IO coroutine, stores a fresh idempotency key
 * and the created payment, and hands over to approveP2PPayment. approveP2PPayment asks
 * createP2PPaymentConsentToken for an ES256 JWS, which is built from the cached payment and a
 * signature loaded through the key manager. Approval depends on the cached response, so it may
 * only run after a successful create. Progress moves through CREATE_PAYMENT, NONE, APPROVE_PAYMENT
 * and NONE, and only a successful approval emits a navigation event.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.epi.data.model.Alg
import com.jaldavik.mobile.android.epi.data.service.EpiEncodingService
import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName
import com.jaldavik.mobile.android.epi.domain.model.CryptoAlgorithm
import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType
import com.jaldavik.mobile.android.epi.domain.model.payments.ConsentBeneficiaryPayload
import com.jaldavik.mobile.android.epi.domain.model.payments.ConsentHeader
import com.jaldavik.mobile.android.epi.domain.model.payments.ConsentPayload
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.usecase.payments.ApproveP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.CreateP2PPaymentsUseCase
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfutilities.extensions.immutable

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

import app.strings.O

class EnterMessageViewModel(
    private val createP2PPaymentsUseCase: CreateP2PPaymentsUseCase,
    private val approveP2PPaymentsUseCase: ApproveP2PPaymentsUseCase,
    private val epiEncodingService: EpiEncodingService,
    private val epiKeyManagerService: EpiKeyManagerService,
    private val dbAdapter: DefaultKeyValueDbAdapter,
    val loginManager: LoginManager
) : ViewModel() {
    /**
     * Starts as NONE, and each branch shown posts NONE again, so the screen goes back to idle
     * after a failure as well.
     */
    private val progressState = MutableLiveData(ProgressState.NONE)
    val progress: LiveData<ProgressState> = progressState

    /**
     * Only PaymentSuccessful is ever posted; failures show up only as progress going back to NONE.
     */
    private val navigationAction = SingleLiveEvent<NavigationAction>()
    val navigationEvent = navigationAction.immutable()

    /**
     * A new value is generated on every createP2PPayment call, so a retry after a failure sends a
     * new key rather than the previous one.
     */
    private lateinit var cachedIdempotencyKey: String
    /**
     * Set only after a successful create; approval and token building read it, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cachedP2PPaymentResponse: CreateP2PPaymentsResponse

    /**
     * Creates a P2P payment. On success the payment is approved right away.
     */
    suspend fun createP2PPayment(
        amount: Amount,
        message: String,
        payeeProxyHash: String,
        onAuthenticationCallback: EpiKeyManagerService.AuthenticationCallback
    ) {
        // Queued before the launch; the function returns at once and does not wait for the
        // coroutine below.
        progressState.postValue(ProgressState.CREATE_PAYMENT)
        viewModelScope.launch(Dispatchers.IO) {
            cachedIdempotencyKey = UUID.randomUUID().toString()
            val response = createP2PPaymentsUseCase.execute(
                accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN", O.a(17682)),
                idempotencyKey = cachedIdempotencyKey,
                euroCents = amount.value,
                message = message,
                payeeProxyHash = payeeProxyHash,
                payerPaymentMeansId = dbAdapter.loadStringValue("EPI_PAYMENT_MEANS_ID", O.a(17682))
            )
            // On failure the result's error is dropped and only the progress state is reset.
            if (response.isSuccess) {
                val account = AccountWithDisplayName(
                    dbAdapter.loadStringValue("EPI_CHOSEN_ACCOUNT_ID", O.a(17682)),
                    dbAdapter.loadStringValue("EPI_CHOSEN_ACCOUNT_DISPLAY_NAME", O.a(17682))
                )
                cachedP2PPaymentResponse = response.getOrThrow().data
                // APPROVE_PAYMENT is posted straight after this in approveP2PPayment. postValue
                // hands only the latest pending value to the main thread, so observers may never
                // see this NONE.
                progressState.postValue(ProgressState.NONE)
                approveP2PPayment(account, payeeProxyHash, onAuthenticationCallback)
            } else {
                progressState.postValue(ProgressState.NONE)
            }
        }
    }

    /**
     * Approves the cached P2P payment once a consent token has been created.
     */
    private suspend fun approveP2PPayment(
        account: AccountWithDisplayName,
        payeeProxyHash: String,
        onAuthenticationCallback: EpiKeyManagerService.AuthenticationCallback
    ) {
        progressState.postValue(ProgressState.APPROVE_PAYMENT)
        // The lambda runs only when a signature was produced; otherwise the token builder posts
        // NONE itself and approval never starts.
        createP2PPaymentConsentToken(account, payeeProxyHash, onAuthenticationCallback) {
            it?.let { token ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Approves the payment id taken from the cached create response, using the
                    // signed token as consent.
                    val response = approveP2PPaymentsUseCase.execute(
                        accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN", ""),
                        p2pPaymentId = cachedP2PPaymentResponse.p2pPaymentId,
                        consentToken = token
                    )
                    if (response.isSuccess) {
                        // The navigation event is posted before progress returns to NONE.
                        navigationAction.postValue(NavigationAction.PaymentSuccessful)
                        progressState.postValue(ProgressState.NONE)
                    } else {
                        progressState.postValue(ProgressState.NONE)
                    }
                }
            }
        }
    }

    /**
     * Creates the signed consent token for the cached payment and passes it to [onComplete].
     */
    private fun createP2PPaymentConsentToken(
        account: AccountWithDisplayName,
        payeeProxyHash: String,
        onAuthenticationCallback: EpiKeyManagerService.AuthenticationCallback,
        onComplete: (token: String) -> Unit
    ) {
        // runBlocking blocks the calling thread, here an IO worker, until the block and any
        // coroutines started in it complete.
        runBlocking {
            val suffix = dbAdapter.loadStringValue(O.a(12118), "")
            // Asks for an EC key whose first argument is the stored suffix, with sign = true and
            // the caller's authentication callback passed through. If the entry or its signature
            // is null, no token is built and progress is reset to NONE.
            epiKeyManagerService.loadSignature(
                EpiKeyType(
                    suffix,
                    "PaymentSigEc.00",
                    true,
                    false,
                    CryptoAlgorithm.EC
                ),
                sign = true,
                authenticationCallback = onAuthenticationCallback,
                onComplete = loadNewEntry@{ entry ->
                    entry?.signature?.let { signature ->
                        val header = Json.encodeToString(
                            ConsentHeader(
                                kid = dbAdapter.loadStringValue(O.a(2736), ""),
                                alg = Alg.ES256.name
                            )
                        )

                        // The consent is valid for two minutes from now
                        val payload = Json.encodeToString(
                            ConsentPayload(
                                beneficiary = ConsentBeneficiaryPayload(
                                    type = cachedP2PPaymentResponse.consentTokenType,
                                    proxyHash = payeeProxyHash
                                ),
                                consentedAt = Instant.now().toString(),
                                expiresAt = Instant.now().plus(2, ChronoUnit.MINUTES).toString(),
                                paymentMeansId = dbAdapter.loadStringValue("EPI_PAYMENT_MEANS_ID", ""),
                                walletId = dbAdapter.loadStringValue("EPI_WALLET_ID", ""),
                                paymentRules = cachedP2PPaymentResponse.paymentRules
                            )
                        )

                        // The header and payload are JSON strings produced by
                        // kotlinx.serialization and signed together as a JWS. expiresAt comes from
                        // a second Instant.now() call, so it falls slightly more than two minutes
                        // after consentedAt.
                        onComplete(epiEncodingService.jwsEcdsaSign(signature, header, payload, true))
                    } ?: progressState.postValue(ProgressState.NONE)
                })
        }
    }

    /**
     * Tells which network step is in progress; NONE means idle.
     */
    enum class ProgressState {
        NONE, CREATE_PAYMENT, APPROVE_PAYMENT
    }

    /**
     * Each action carries a string resource id for its result; PaymentSuccessful carries
     * R.string.epi_send_money_success.
     */
    sealed class NavigationAction(val resultStringId: Int) {
        object PaymentSuccessful :
            NavigationAction(R.string.epi_send_money_success)
    }

}
