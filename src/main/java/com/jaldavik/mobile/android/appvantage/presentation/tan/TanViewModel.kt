/*
 * Drives a TAN entry screen. TAN requests and submissions go to tanUseCase, and typed TANs are
 * checked against a minimum length. Challenge data is turned into one-shot flicker or QR display
 * events. Push-TAN polling sessions are started and stopped through the branding or foreign use
 * case. Every status that a polling session emits cancels the pending TAN, and its errors are
 * reported as TanFailure values. The cancelAll and notify flags are shared across handleChallenge
 * calls, so each optical code is shown only once unless the caller marks the challenge as not new.
 */
package com.jaldavik.mobile.android.appvantage.presentation.tan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models.ForeignInstituteLoginData
import ekenmmmh.H
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import sf.BaseViewModel
import sf.BrandingPushTan2UseCase
import sf.ForeignInstitutePinEncryption
import sf.ForeignPushTan2UseCase
import sf.IbanUtils
import sf.PinEncrypter
import sf.SingleLiveEvent
import sf.TanFailure
import sf.TanRequestType
import sf.TanUseCase

/**
 * minTanLength is the constructor threshold used by validateTanLength; handleChallenge takes its
 * own String parameter of the same name, which shadows it.
 */
internal class TanViewModel(
    private val minTanLength: Int,
    private val tanUseCase: TanUseCase,
    private val brandingPushTan2UseCase: BrandingPushTan2UseCase,
    private val foreignPushTan2UseCase: ForeignPushTan2UseCase,
    private val pinEncrypter: PinEncrypter,
    private val ibanUtils: IbanUtils
) : BaseViewModel() {

    /**
     * Holds the parameters that startPolling hands to a polling session; the concrete subclass
     * decides which use case runs it.
     */
    internal abstract class PollingData(
        open val maxRequests: Int,
        open val secondsBeforeFirstQuery: Int,
        open val secondsBeforeNextQuery: Int
    ) {
        /**
         * The defaults ask for up to 180 requests, waiting 1 second before the first query and 1
         * second between later queries.
         */
        data class BrandingPollingData(
            val orderId: String,
            override val maxRequests: Int = 180,
            override val secondsBeforeFirstQuery: Int = 1,
            override val secondsBeforeNextQuery: Int = 1,

            ) : PollingData(
            maxRequests,
            secondsBeforeFirstQuery,
            secondsBeforeNextQuery
        )

        /**
         * The protected constructor and private setters mean outside code cannot set these values;
         * a new instance starts with null identifiers and zero counts, which override the zeros
         * given to the superclass.
         */
        class ForeignPollingData protected constructor() : PollingData(0, 0, 0) {
            var orderId: String? = null
                private set
            var orderReference: String? = null
                private set
            var foreignInstituteLogin: ForeignInstituteLoginData? = null
                private set
            override var maxRequests: Int = 0
                private set
            override var secondsBeforeFirstQuery: Int = 0
                private set
            override var secondsBeforeNextQuery: Int = 0
                private set

            /**
             * Two instances are equal only when all six properties match.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is ForeignPollingData) {
                    return false
                }
                if (orderId != other.orderId) {
                    return false
                }
                if (orderReference != other.orderReference) {
                    return false
                }
                if (foreignInstituteLogin != other.foreignInstituteLogin) {
                    return false
                }
                if (maxRequests != other.maxRequests) {
                    return false
                }
                if (secondsBeforeFirstQuery != other.secondsBeforeFirstQuery) {
                    return false
                }
                return secondsBeforeNextQuery == other.secondsBeforeNextQuery
            }

            override fun hashCode(): Int {
                // Kotlin's nullable hashCode() returns 0 for a null orderId or orderReference, so
                // the 31-based combination never throws.
                return ((((orderId.hashCode() * 31 + orderReference.hashCode()) * 31 +
                        (foreignInstituteLogin?.hashCode() ?: 0)) * 31 +
                        maxRequests.hashCode()) * 31 + secondsBeforeFirstQuery.hashCode()) * 31 +
                        secondsBeforeNextQuery.hashCode()
            }

            override fun toString(): String {
                // Builds a data-class style string that lists all six properties.
                return H.a(13524) + orderId + ", orderReference=" + orderReference +
                        ", foreignInstituteLogin=" + foreignInstituteLogin + ", maxRequests=" + maxRequests +
                        ", secondsBeforeFirstQuery=" + secondsBeforeFirstQuery +
                        ", secondsBeforeNextQuery=" + secondsBeforeNextQuery + ")"
            }
        }
    }

    /**
     * Tells the screen which optical code to show; NONE is the starting state.
     */
    internal enum class OpticalCodeState {
        NONE,
        FLICKER,
        QR
    }

    val opticalCodeState: LiveData<OpticalCodeState> = MutableLiveData(OpticalCodeState.NONE)

    val tanLengthValid: LiveData<Boolean> = MutableLiveData()

    val tanSentLiveData: LiveData<Unit> = SingleLiveEvent<Unit>()

    internal val flickerCodeData: LiveData<FlickerCodeData> = SingleLiveEvent<FlickerCodeData>()
    internal val qrCodeData: LiveData<QRCodeData> = SingleLiveEvent<QRCodeData>()

    val tanErrors: LiveData<TanFailure> = SingleLiveEvent<TanFailure>()

    private val pendingState: LiveData<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * Set after the first flicker code is posted; later flicker challenges are then skipped unless
     * notNewChallenge is true.
     */
    private var cancelAll = false
    /**
     * Plays the same role for QR challenges that cancelAll plays for flicker challenges.
     */
    private var notify = false

    /**
     * Stops any running session of the same kind before starting a new one, so each use case has
     * at most one active session.
     */
    fun startPolling(pollingData: PollingData) {
        when (pollingData) {
            is PollingData.BrandingPollingData -> {
                brandingPushTan2UseCase.stopPolling()
                pollBranding(pollingData)
            }
            is PollingData.ForeignPollingData -> {
                foreignPushTan2UseCase.stopPolling()
                pollForeign(pollingData)
            }
        }
    }

    private fun pollBranding(pollingData: PollingData.BrandingPollingData) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each status the session emits triggers cancelTan, which cancels the TAN and signals
            // the screen.
            brandingPushTan2UseCase.startPolling(
                orderId = pollingData.orderId,
                maxRequests = pollingData.maxRequests,
                secondsBeforeFirstQuery = pollingData.secondsBeforeFirstQuery,
                secondsBeforeNextQuery = pollingData.secondsBeforeNextQuery
            )
                .also { session ->
                    session.statusFlow()
                        // Map the error to a TAN failure, otherwise fail
                        .catch {
                            // Keeps a TanFailure as it is, otherwise tries the session's own
                            // mapper; if neither yields a failure, the exception thrown here ends
                            // the status collection.
                            val error = it as? TanFailure
                                ?: session.errorMapper()?.invoke(it)
                                ?: throw RuntimeException(H.a(1867))
                            // Notify failures go no further; all other failures reach tanErrors.
                            emitTanFailure(error)
                        }
                        .onEach { cancelTan() }
                        .launchIn(viewModelScope + Dispatchers.IO)
                }
        }
    }

    private fun pollForeign(pollingData: PollingData.ForeignPollingData) {
        viewModelScope.launch(Dispatchers.IO) {
            foreignPushTan2UseCase.startPolling(
                orderId = pollingData.orderId,
                orderReferenceId = pollingData.orderReference,
                foreignInstituteLoginData = pollingData.foreignInstituteLogin?.let {
                    // The PIN is encrypted before the login data is passed on; a null login stays
                    // null. secondsBeforeFirstQuery is not passed for foreign polling.
                    ForeignInstitutePinEncryption.encryptPin(
                        it,
                        pinEncrypter
                    )
                },
                maxRequests = pollingData.maxRequests,
                secondsBeforeNextQuery = pollingData.secondsBeforeNextQuery
            )
                .also { session ->
                    session.statusFlow()
                        // Map the error to a TAN failure, otherwise fail
                        .catch {
                            val error = it as? TanFailure
                                ?: session.errorMapper()?.invoke(it)
                                ?: throw RuntimeException(H.a(11051))
                            emitTanFailure(error)
                        }
                        .onEach { cancelTan() }
                        .launchIn(viewModelScope + Dispatchers.IO)
                }
        }
    }

    /**
     * The flag picks ROOT over DEFAULT; the sent signal fires before the use case is called.
     */
    fun requestTan(requestType_ROOT: Boolean = false) {
        tanSentLiveData.setLiveValue(Unit)
        tanUseCase.requestTan(if (requestType_ROOT) TanRequestType.ROOT else TanRequestType.DEFAULT)
    }

    fun submitTan(tan: String) {
        tanSentLiveData.setLiveValue(Unit)
        tanUseCase.submitTan(tan)
    }

    fun validateTanLength(tan: String) {
        // With minTanLength 6, the TAN "12345" posts false and "123456" posts true.
        tanLengthValid.postLiveValue(tan.length >= minTanLength)
    }

    /**
     * 911   Flicker code        -> [FlickerCodeData].
     * 913   QR code             -> [QRCodeData].
     */
    fun handleChallenge(
        challengeData: String?,
        challengeSecondaryData: String?,
        challengeType: Int,
        transactionDetails: String?,
        minTanLength: String?,
        notNewChallenge: Boolean
    ) {
        // 911  Flicker code    -> challengeSecondaryData, transactionDetails
        if (challengeSecondaryData != null && challengeType == 911) {
            // Posts the flicker code only the first time, or again when the caller says this is
            // not a new challenge.
            if (!cancelAll || notNewChallenge) {
                flickerCodeData.postLiveValue(
                    FlickerCodeData(challengeSecondaryData, transactionDetails)
                )
                cancelAll = true
                opticalCodeState.postLiveValue(OpticalCodeState.FLICKER)
            }

            // 913  QR code         -> challengeData, minTanLength
        } else if (challengeData != null && challengeType == 913) {
            // Here notify gates QR challenges the same way cancelAll gates flicker challenges.
            if (!notify || notNewChallenge) {
                // If the image cannot be decoded, the method returns before notify is set, so a
                // later call can try again.
                val bitmap = decodeQr(challengeData) ?: return
                // This minTanLength is the String parameter, not the constructor's Int.
                qrCodeData.postLiveValue(QRCodeData(bitmap, minTanLength))
                notify = true
                opticalCodeState.postLiveValue(OpticalCodeState.QR)
            }
        }
    }

    /**
     * Uses post, so it can be called from a background thread.
     */
    fun signalTanSent() = tanSentLiveData.postLiveValue(Unit)

    /**
     * Stops both kinds of polling, whichever one is running.
     */
    fun reset() {
        brandingPushTan2UseCase.stopPolling()
        foreignPushTan2UseCase.stopPolling()
    }

    /**
     * Cancels the TAN through the use case and posts the sent signal so the screen reacts.
     */
    private fun cancelTan() {
        tanUseCase.cancelTan()
        tanSentLiveData.postLiveValue(Unit)
    }

    /**
     * Notify failures are dropped on purpose; every other failure is posted to tanErrors.
     */
    private fun emitTanFailure(type: TanFailure) {
        when (type) {
            is TanFailure.Notify -> {
            }
            else -> tanErrors.postLiveValue(type)
        }
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException on malformed input, and
     * BitmapFactory.decodeByteArray returns null when the bytes are not an image.
     */
    private fun decodeQr(qrCodeBase64: String?): Bitmap? {
        return qrCodeBase64?.let { base64 ->
            val qrBitmap = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(qrBitmap, 0, qrBitmap.size)
        }
    }
}
