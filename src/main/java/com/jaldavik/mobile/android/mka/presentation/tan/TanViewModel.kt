/*
 * Drives a TAN entry screen: it enables sending once the typed TAN reaches minLength, shows a
 * flicker or QR optical code for the method ids 911 and 913, and runs push-TAN polling for either
 * a branding or a foreign institute. Results go back through tanResolver and one-shot events.
 * Entering, cancelling, polling success and a Migrated error each post finishEvent and report to
 * the resolver, while other polling errors go to onPushTan2PollingError. Two display flags keep
 * each optical code from appearing more than once until resetDisplayFlags is called or forceShow
 * is passed. Before starting a poll, the code calls cancel on that kind's use case.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputResult
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.toForeignInstituteLogin
import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.strings.O

class TanViewModel(
    private val minLength: Int,
    private val tanResolver: TanResolver,
    private val brandingPushTanChallengeUseCase: PushTanChallengePollingUseCase,
    private val foreignPushTan2UseCase: ForeignInstitutePushTan2CheckOrderPollingUseCase,
    private val pinEncrypter: ForeignInstitutePinEncrypter,
    private val ibanUtils: IbanUtils
) : BaseViewModel() {

    /**
     * Tells the UI which optical code button to offer. It starts at NONE and changes to FLICKER or
     * QR only after that code has actually been posted.
     */
    val btnShowOpticalCodeState: LiveData<OpticalCodeState> = MutableLiveData(OpticalCodeState.NONE)
    val btnSendEnabled: LiveData<Boolean> = MutableLiveData()
    val finishEvent: LiveData<Unit> = SingleLiveEvent()
    val showFlickerCode: LiveData<FlickerCodeData> = SingleLiveEvent()
    val showQRCode: LiveData<QRCodeData> = SingleLiveEvent()
    val onPushTan2PollingError: LiveData<PushTan2Error> = SingleLiveEvent()
    val onStartPushTanApp: LiveData<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * These flags are set once the matching code is posted. checkChallenge reads them so that
     * repeated calls do not re-show a code, unless forceShow is true.
     */
    private var hasFlickerCodeShown = false
    private var hasQRCodeShown = false

    /**
     * finishEvent is set before the resolver is told. The result is
     * PushTan2NotSupportedCancellation when the flag is true, otherwise plain Cancel.
     */
    fun cancelTanInput(withPushTan2NotSupportedError: Boolean = false) {
        finishEvent.set(Unit)
        tanResolver.onTanInputCancelled(
            if (withPushTan2NotSupportedError) TanInputResult.PushTan2NotSupportedCancellation
            else TanInputResult.Cancel
        )
    }

    fun onEnterTan(tan: String) {
        finishEvent.set(Unit)
        tanResolver.onTanEntered(tan)
    }

    /**
     * For example, with minLength 6, "12345" posts false and "123456" posts true.
     */
    fun onInputChanged(tan: String) {
        btnSendEnabled.post(tan.length >= minLength)
    }

    fun checkChallenge(
        challenge: String?,
        flickerCode: String?,
        tanMethodId: Int,
        tanInfoText: String?,
        tanMediumDescription: String?,
        forceShow: Boolean = false
    ) {
        // The flicker branch wins: with a flickerCode and method 911, the QR branch is never
        // reached, even if challenge is set. Method ids other than 911 and 913 show nothing.
        if (flickerCode != null && tanMethodId == 911) {
            if (!hasFlickerCodeShown || forceShow) {
                showFlickerCode.post(
                        FlickerCodeData(flickerCode, tanInfoText)
                )
                hasFlickerCodeShown = true
                btnShowOpticalCodeState.post(OpticalCodeState.FLICKER)
            }
        } else if (challenge != null && tanMethodId == 913) {
            if (!hasQRCodeShown || forceShow) {
                // If the challenge does not decode to a bitmap, nothing is posted and
                // hasQRCodeShown stays false, so a later call can try again.
                createQRCodeBitmap(challenge)?.let {
                    showQRCode.post(QRCodeData(it, tanMediumDescription))
                    hasQRCodeShown = true
                    btnShowOpticalCodeState.post(OpticalCodeState.QR)
                }
            }
        }
    }

    /**
     * This only closes the screen; unlike cancelTanInput, tanResolver is not told anything.
     */
    fun cancelTanFlicker() {
        finishEvent.post(Unit)
    }

    /**
     * Both pollers are cancelled, so the caller does not need to know which kind is running.
     */
    fun onCancelPushTan2Polling() {
        brandingPushTanChallengeUseCase.cancel()
        foreignPushTan2UseCase.cancel()
    }

    /**
     * Only the use case that matches the data's kind is cancelled before it is restarted. A poll
     * of the other kind is left running.
     */
    fun onStartPushTan2Polling(pollingData: PollingData) {
        if (pollingData is PollingData.BrandingPollingData) {
            brandingPushTanChallengeUseCase.cancel()
            runPushTanPollingForBrandingInstitute(pollingData)
        } else if (pollingData is PollingData.ForeignInstitutePollingData) {
            foreignPushTan2UseCase.cancel()
            runPushTanPollingForForeignInstitute(pollingData)
        }
    }

    fun resetDisplayFlags() {
        hasFlickerCodeShown = false
        hasQRCodeShown = false
    }

    private fun runPushTanPollingForBrandingInstitute(pollingData: PollingData.BrandingPollingData) {
        // The flow is collected in its own job through launchIn on viewModelScope with IO, so the
        // outer launch ends right after setting it up. Collection stops when the ViewModel's scope
        // is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            brandingPushTanChallengeUseCase.start(
                pollingData.orderId,
                pollingData.tanMethodId,
                pollingData.maxRequests,
                pollingData.secondsBeforeFirstQuery,
                pollingData.secondsBeforeNextQuery
            )
            .catch { onPushTan2Error(it as PushTan2Error) }
            .onEach { onPushTan2Success() }
            .launchIn(viewModelScope + Dispatchers.IO)
        }
    }


    private fun runPushTanPollingForForeignInstitute(pollingData: PollingData.ForeignInstitutePollingData) {
        viewModelScope.launch(Dispatchers.IO) {
            // Login data, when present, is converted with pinEncrypter before polling starts. Of
            // the timing values, only maxRequests and secondsBeforeNextQuery are passed here.
            foreignPushTan2UseCase.start(
                accountId = pollingData.accountId,
                orderReference = pollingData.orderReference,
                foreignInstituteLogin = pollingData.foreignInstituteLogin?.let { foreignInstituteLoginData ->
                    foreignInstituteLoginData
                        .toForeignInstituteLogin(pinEncrypter)
                },
                maxRetries = pollingData.maxRequests,
                requestDelay = pollingData.secondsBeforeNextQuery
            ).catch {
                // A throwable that is not a PushTan2Error is wrapped as PushTanRequestFailed with
                // its message, so onPushTan2Error always receives a typed error.
                val error = it as? PushTan2Error
                    ?: PushTan2Error.PushTanRequestFailed(it.message ?: O.a(9999))
                onPushTan2Error(error)
            }
            .onEach { onPushTan2Success() }
            .launchIn(viewModelScope + Dispatchers.IO)
        }
    }


    /**
     * Each value the polling flow emits is treated as success: the resolver is notified first,
     * then the screen is closed.
     */
    private fun onPushTan2Success() {
        tanResolver.onTanInputSuccess()
        finishEvent.post(Unit)
    }


    /**
     * Migrated is reported as a cancellation with its own result and closes the screen.
     * PollingCanceled is ignored, so a cancelled poll neither closes the screen nor shows an
     * error. Every other error is posted for the UI and leaves the screen open.
     */
    private fun onPushTan2Error(error: PushTan2Error) {
        when (error) {
            is PushTan2Error.Migrated -> {
                tanResolver.onTanInputCancelled(tanInputResult = TanInputResult.Migrated)
                finishEvent.post(Unit)
            }

            is PushTan2Error.PollingCanceled -> {
                Unit
            }
            else -> onPushTan2PollingError.post(error)
        }
    }

    /**
     * The challenge is treated as Base64 image data, and flag 0 is Base64.DEFAULT. The result is
     * null when the challenge is null or when the decoded bytes are not an image BitmapFactory can
     * read.
     */
    private fun createQRCodeBitmap(challenge: String?): Bitmap? =
        challenge?.let {
            val bytes = Base64.decode(challenge, 0)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

    enum class OpticalCodeState { NONE, FLICKER, QR }

    /**
     * Holds the timing limits shared by both polling kinds. Both subclasses default to 180
     * requests, with 1 second before the first query and 1 second between later queries.
     */
    sealed class PollingData(open val maxRequests: Int,
                             open val secondsBeforeFirstQuery: Int,
                             open val secondsBeforeNextQuery: Int) {

        data class BrandingPollingData(val orderId: String,
                                       val tanMethodId: Int,
                                       override val maxRequests: Int = 180,
                                       override val secondsBeforeFirstQuery: Int = 1,
                                       override val secondsBeforeNextQuery: Int = 1)
            : PollingData(maxRequests, secondsBeforeFirstQuery, secondsBeforeNextQuery)

        data class ForeignInstitutePollingData(val accountId: String,
                                               val orderReference: String,
                                               val foreignInstituteLogin: ForeignInstituteLoginData?,
                                               override val maxRequests: Int = 180,
                                               override val secondsBeforeFirstQuery: Int = 1,
                                               override val secondsBeforeNextQuery: Int = 1)
            : PollingData(maxRequests, secondsBeforeFirstQuery, secondsBeforeNextQuery)
    }
}
