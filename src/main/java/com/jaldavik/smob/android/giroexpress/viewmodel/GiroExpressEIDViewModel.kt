/*
 * Runs an identity-card (eID) flow over NFC through the authentication library. It starts a
 * session with a stored mobile token, authenticates with a PIN and an optional CAN, uploads photos
 * when the library asks for them, changes a transport PIN and unblocks a card with a PUK. Each
 * operation passes an anonymous callback whose methods turn library events into LiveData values
 * for the UI: progress title and text, card connection state, success flags and one shared
 * exception-screen state. Several failure mappings also store video legitimation as the
 * legitimation type in the key-value store. After a successful authentication or upload, a
 * coroutine reports the result token to a state server and publishes the state names it returns.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.ZalvenexExceptionScreenState
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto
import com.jaldavik.smob.android.giroexpress.mapToCanWrongPinRequiredExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToCardBlockedExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToCardDeactivatedExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToCardLostExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToCertificatePinningFailedExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToConnectionTimeoutExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToEIDInvalidExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToEidAuthenticateErrorExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToEidSessionExpiredExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToExtendedLengthUnsupportedExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToGeneralHttpErrorExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToIncompatibleClientVersionExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToInvalidMobileTokenExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToInvalidProcessRequirementsExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToNewMobileTokenNeededExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToNoIDCardExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToPinWrongOnePinTriesLeftRequiredExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToPinWrongTwoPinTriesLeftRequiredExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToPukWrong
import com.jaldavik.smob.android.giroexpress.mapToTransportPinWrongOnePinTriesLeftRequiredExceptionScreen
import com.jaldavik.smob.android.giroexpress.mapToUnhandledExceptionScreen
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationType
import de.zalvenex.library.api.ZalvenexAuthenticationLibrary
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.authentication.Authentication
import de.zalvenex.library.api.authentication.AuthenticationCallback
import de.zalvenex.library.api.authentication.DocumentsCallback
import de.zalvenex.library.api.authentication.Pin
import de.zalvenex.library.api.authentication.PinTerminationReason
import de.zalvenex.library.api.authentication.StartCallback
import de.zalvenex.library.api.authentication.StartNotSucceededException
import de.zalvenex.library.api.authentication.StartTerminationReason
import de.zalvenex.library.api.authentication.document.DocumentBuilder
import de.zalvenex.library.api.authentication.document.IdDocument
import de.zalvenex.library.api.pinChanger.PinChanger
import de.zalvenex.library.api.pinChanger.PinChangerCallback
import de.zalvenex.library.api.pinChanger.TPin
import de.zalvenex.library.api.pinChanger.TerminationReason
import de.zalvenex.library.api.unblock.Puk
import de.zalvenex.library.api.unblock.Unblocker
import de.zalvenex.library.api.unblock.UnblockerCallback
import de.zalvenex.library.api.unblock.UnblockerCheckFailedReason
import de.zalvenex.library.api.unblock.UnblockerTerminationReason
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch

/**
 * The config is used only to create the authentication session. The pin changer and unblocker are
 * obtained from the library without it.
 */
class GiroExpressEIDViewModel (config: ZalvenexAuthenticationLibraryConfig): ViewModel() {

    /**
     * Created once per view model. Starting the session, setting the CAN, PIN authentication,
     * photo upload and stopAuthentication all go through this one instance.
     */
    private var authentication: Authentication = ZalvenexAuthenticationLibrary.authenticate(config)
    private var pinChanger: PinChanger = ZalvenexAuthenticationLibrary.pinChanger()
    private var unblocker: Unblocker = ZalvenexAuthenticationLibrary.unblocker()
    /**
     * Shared key-value store. It supplies the mobile token under "giro_express_mobiletoken" and
     * receives the legitimation type written by the failure mappers below.
     */
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()

    private val _terminationReason = MutableLiveData<Int>()
    val terminationReason: LiveData<Int> = _terminationReason

    /**
     * Starts false, becomes true only in the pin changer's onSuccess, and goes back to false in
     * resetExceptionState.
     */
    private val _pinChanged = MutableLiveData(false)
    val pinChanged: LiveData<Boolean> = _pinChanged

    /**
     * Follows the same cycle as pinChanged, driven by the unblocker's onSuccess.
     */
    private val _unBlocked = MutableLiveData(false)
    val unBlocked: LiveData<Boolean> = _unBlocked

    /**
     * The triple holds business use case, data to be read, then certificate info. The second and
     * third values are swapped relative to the parameter order of StartCallback.onSuccess.
     */
    private val _certificateInfo = MutableLiveData<Triple<String, Array<String>, HashMap<String, String>>>()
    val certificateInfo: LiveData<Triple<String, Array<String>, HashMap<String, String>>> = _certificateInfo

    /**
     * Has no initial value on purpose, so it is null until the first of authentication onSuccess
     * or onImagesRequired sets it; whichever comes first wins. Example: if onImagesRequired sets
     * it to true, the later onSuccess sees a non-null value and leaves it true.
     */
    private val _onImagesRequired = MutableLiveData<Boolean>()
    val onImagesRequired: LiveData<Boolean> = _onImagesRequired

    /**
     * True only between an onEidCardFound and the next card-lost, termination or success event of
     * the running operation.
     */
    private val _isConnectedToCard = MutableLiveData(false)
    val isConnectedToCard: LiveData<Boolean> = _isConnectedToCard

    private val _progressTitle = MutableLiveData<String>()
    val progressTitle: LiveData<String> = _progressTitle
    private val _progressText = MutableLiveData<String>()
    val progressText: LiveData<String> = _progressText

    /**
     * One error channel shared by all operations, so the last failure written replaces any earlier
     * one. resetExceptionState sets it back to null.
     */
    private val _exceptionScreen = MutableLiveData<ZalvenexExceptionScreenState>()
    val exception: LiveData<ZalvenexExceptionScreenState> = _exceptionScreen

    /**
     * Receives a state name either from the set-TAN response during PIN authentication or from the
     * status call after a photo upload.
     */
    private val _smmState = MutableLiveData<String>()
    val smmState: LiveData<String> = _smmState

    /**
     * Written only on the upload path, with the name of the set-TAN response state.
     */
    private val _tanState = MutableLiveData<String>()
    val tanState: LiveData<String> = _tanState

    /**
     * Assigned only in onImagesRequired. Reading it before that callback has fired throws
     * UninitializedPropertyAccessException.
     */
    lateinit var docBuilder : DocumentBuilder

    /**
     * If the stored token is null or empty, the invalid-mobile-token screen is posted and the
     * library is never called. Otherwise the session starts, and success is reported only through
     * certificateInfo.
     */
    fun startZalvenexProcess() {
        val mobileToken = dbAdapter.loadStringValue("giro_express_mobiletoken")

        if (mobileToken.isNullOrEmpty()) {
            _exceptionScreen.value = mapToInvalidMobileTokenExceptionScreen()
        } else {
            // Loads the token again through the overload that takes a default; the value from this
            // second load is what the library receives.
            val token = dbAdapter.loadStringValue("giro_express_mobiletoken", "")
            authentication.start(
                token,
                object : StartCallback {
                    // Reasons that mapStartTerminationReason does not list leave the UI state
                    // untouched.
                    override fun onProcessTerminated(terminationReason: StartTerminationReason) {
                        mapStartTerminationReason(terminationReason)
                    }

                    override fun onSuccess(
                        businessUseCase: String,
                        certificateInfo: HashMap<String, String>,
                        dataToBeRead: Array<String>
                    ) {
                        _certificateInfo.value = (Triple(businessUseCase, dataToBeRead, certificateInfo))
                    }

                    override fun onConnectionTimeout() {
                        _exceptionScreen.value = mapToConnectionTimeoutExceptionScreen()
                    }
                })
        }
    }

    /**
     * Sends the document through the authentication session. On success, it reports the result
     * token to the state server, publishes the set-TAN state to tanState, then queries the overall
     * status and publishes that to smmState. Failures post an exception screen.
     */
    fun uploadPhotos(document : IdDocument) {
        authentication.uploadDocuments(document, object: DocumentsCallback{
            override fun onSuccess(resultToken: String) {
                // Runs in viewModelScope, so the server calls are cancelled if the view model is
                // cleared before they finish.
                viewModelScope.launch {
                    try {

                        // The repository is looked up by the state server URL taken from the
                        // string resources.
                        val repository = GiroExpressIdentificationRepository.getInstance(
                            SFApplication.getContext().getString(R.string.gex_state_server_url)
                        )

                        val response = repository.setEidTan(resultToken)
                        // A missing body ends the coroutine silently, so neither tanState nor
                        // smmState changes and the status call is skipped.
                        val responseBody =
                            response.body() ?: return@launch

                        _tanState.value =
                            (responseBody.state as GiroExpressStateDto.GiroExpressSetTanResponse).name

                        // The status response itself may be null (hence ?.). A null response or a
                        // missing body ends the coroutine after tanState has already been set.
                        val stateResponse = repository.getStatus()
                        val stateResponseBody =
                            stateResponse?.body() ?: return@launch

                        _smmState.value =
                            (stateResponseBody.state as GiroExpressStateDto.GiroExpressState).name
                    } catch (e: SocketTimeoutException) {
                        _exceptionScreen.value = mapToConnectionTimeoutExceptionScreen()
                    } catch (e: IOException) {
                        _exceptionScreen.value = mapToGeneralHttpErrorExceptionScreen()
                    }
                }
            }

            // Every upload termination reason gets the same eID authenticate error screen; the
            // reason is not inspected.
            override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) {
                _exceptionScreen.value = mapToEidAuthenticateErrorExceptionScreen()
            }

            override fun onError(error: UploadDocumentsError) {
                _exceptionScreen.value = mapToUnhandledExceptionScreen()
            }

            override fun onConnectionTimeout() {
                _exceptionScreen.value = mapToConnectionTimeoutExceptionScreen()
            }

            // Example: 40 is passed as the argument to the upload progress format string from the
            // resources.
            override fun onUploadProgress(percentage: Int) {
                _progressText.value = String.format(SFApplication.getContext().getString(R.string.gex_eid_document_upload_progress), percentage)
            }
        })
    }

    /**
     * Resets the progress UI to the "scan card" texts and marks the card as not connected. It then
     * sets the CAN if one is given and starts PIN authentication. All further results arrive
     * through the callback below.
     */
    fun authenticate(pin: String, can: String?=null) {
        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_scan_card_progress_headline))
        _progressText.value = (SFApplication.getContext().getString(R.string.gex_scan_card_progress_text))
        _isConnectedToCard.value = (false)
        try {
            // The CAN is set only when the caller passes one. A WrongSecretFormatException raised
            // by setCan is caught, and PIN authentication still proceeds.
            if (can != null) {
                val canDigits = IntArray(can.length)
                // Splits the string into single characters and parses each one. Example: "123456"
                // becomes [1, 2, 3, 4, 5, 6].
                can.chunked(1).forEachIndexed { index, elem ->canDigits[index] = elem.toInt()}
                authentication.setCan(Can(canDigits))
            }
        } catch (ex: WrongSecretFormatException) {
            null
        }
        try {
            val digits = IntArray(pin.length)
            // The PIN is converted to digits the same way as the CAN. Each later secret (transport
            // PIN, new PIN, PUK) also uses this conversion.
            pin.chunked(1).forEachIndexed { index, elem ->digits[index] = elem.toInt()}
            authentication.pinAuthentication(
                Pin(digits),
                object: AuthenticationCallback {
                    override fun onProcessTerminated(terminationReason: PinTerminationReason) {
                        _isConnectedToCard.value = (false)
                        mapPinTerminationReason(terminationReason)
                    }

                    // The lines after launch do not wait for the server call. Connection state and
                    // the images flag are updated right away, while smmState is set once the
                    // set-TAN call returns.
                    override fun onSuccess(resultToken: String) {
                        viewModelScope.launch {
                          try {
                            val repository = GiroExpressIdentificationRepository.getInstance(
                                SFApplication.getContext().getString(R.string.gex_state_server_url)
                            )

                            val response = repository.setEidTan(resultToken)
                            val responseBody =
                                response.body() ?: return@launch

                            // On this path the set-TAN state name goes to smmState, while the
                            // upload path writes it to tanState.
                            _smmState.value =
                                (responseBody.state as GiroExpressStateDto.GiroExpressSetTanResponse).name
                          } catch (e: SocketTimeoutException) {
                            _exceptionScreen.value = mapToConnectionTimeoutExceptionScreen()
                          } catch (e: IOException) {
                            _exceptionScreen.value = mapToGeneralHttpErrorExceptionScreen()
                          }
                        }

                        // Sets false only when onImagesRequired has not fired first, so a pending
                        // photo request is not overwritten.
                        if(_onImagesRequired.value == null) {
                            _onImagesRequired.value = (false)
                        }
                        _isConnectedToCard.value = (false)
                    }

                    override fun onSecretWrong(triesLeft: SecretWrong) {
                        mapSecretWrong(triesLeft)
                    }

                    // stopAuthentication stops the session and also posts the card-lost screen, so
                    // a timeout looks the same to the UI as losing the card.
                    override fun onConnectionTimeout() {
                        stopAuthentication()
                    }

                    // Keeps the builder so the UI can assemble the photo document for
                    // uploadPhotos. Progress is fixed at "100", since reading the card has
                    // finished.
                    override fun onImagesRequired(documentBuilder: DocumentBuilder) {
                        docBuilder = documentBuilder
                        if(_onImagesRequired.value == null) {
                            _onImagesRequired.value = (true)
                        }
                        // Passes the string "100" rather than an Int, unlike
                        // onAuthenticationProgress.
                        _progressText.value = String.format(SFApplication.getContext().getString(R.string.gex_zalvenex_id_connected_text), "100")
                    }

                    override fun onAuthenticationProgress(percentage: Int) {
                        _progressText.value = String.format(SFApplication.getContext().getString(R.string.gex_zalvenex_id_connected_text), percentage)
                    }

                    override fun onAdditionalDataRequired(requiredData: RequiredData) {

                    }

                    // The same three updates appear in the callbacks of the pin changer and
                    // unblocker.
                    override fun onEidCardFound() {
                        _isConnectedToCard.value = (true)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_id_connected_title))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_on_card_found))
                    }

                    override fun onEidCardLost() {
                        _isConnectedToCard.value = (false)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_scan_card_progress_headline))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_eid_card_lost_progress_text))
                    }

                    // The destination id is passed on so a no-card screen can lead back to PIN
                    // entry.
                    override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                        _isConnectedToCard.value = (false)
                        mapCheckFailedReason(failedReason, R.id.action_giroExpressExceptionFragment_to_giroExpressPinEntryFragment)
                    }
                }
            )
        } catch (exception: StartNotSucceededException) {
            _exceptionScreen.value =  (mapToCardLostExceptionScreen())
        }
    }

    /**
     * Converts both secrets to digit arrays and starts a five-digit transport PIN change. The
     * activity is handed to the library. Success only sets pinChanged; failures go through the
     * mapping helpers.
     */
    fun changePin(transportPin: String, newPin: String, activity: Activity) {
        try {
            val transportDigits = IntArray(transportPin.length)
            transportPin.chunked(1).forEachIndexed { index, elem ->transportDigits[index] = elem.toInt()}
            val newDigits = IntArray(newPin.length)
            newPin.chunked(1).forEachIndexed { index, elem ->newDigits[index] = elem.toInt()}

            pinChanger.changeFiveDigitPin(
                TPin(transportDigits),
                Pin(newDigits),
                activity,
                object: PinChangerCallback {
                    override fun onProcessTerminated(terminationReason: TerminationReason) {
                        mapTerminationReason(terminationReason)
                    }

                    override fun onEidCardLost() {
                        _isConnectedToCard.value = (false)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_scan_card_progress_headline))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_eid_card_lost_progress_text))
                    }

                    override fun onEidCardFound() {
                        _isConnectedToCard.value = (true)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_id_connected_title))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_on_card_found))
                    }

                    // Uses the pin-change variant of the check-failed mapper. Its no-card screen
                    // leads to the change-PIN information screen.
                    override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
                        mapPinChangeCheckFailedReason(failedReason, R.id.action_giroExpressExceptionFragment_to_giroExpressChangePinInformationFragment)
                    }

                    override fun onSuccess() {
                        _pinChanged.value = (true)
                    }

                    // Reuses the authentication mapper, so a wrong secret here can also store
                    // video legitimation when one try is left.
                    override fun onSecretWrong(triesLeft: SecretWrong) {
                        mapSecretWrong(triesLeft)
                    }

                }
            )
        } catch (exception: WrongSecretFormatException) {
            _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
        }
    }

    /**
     * Converts the PUK to digits and starts unblocking with the given activity. Success sets
     * unBlocked; a wrong PUK has its own screen.
     */
    fun unblock(puk: String, activity: Activity) {
        try {
            // Before reading starts, sets the progress text to the same string used when the card
            // is lost.
            _progressText.value = (SFApplication.getContext().getString(R.string.gex_eid_card_lost_progress_text))
            val pukDigits = IntArray(puk.length)
            puk.chunked(1).forEachIndexed { index, elem ->pukDigits[index] = elem.toInt()}

            unblocker.unblock(
                Puk(pukDigits),
                activity,
                object: UnblockerCallback {
                    override fun onProcessTerminated(terminationReason: UnblockerTerminationReason) {
                        mapUnblockTerminationReason(terminationReason)
                    }

                    // A card that is not blocked changes only the progress text. No flag or
                    // exception screen is set.
                    override fun onEidCardNotBlocked() {
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_on_card_not_blocked))
                    }

                    override fun onEidCardFound() {
                        _isConnectedToCard.value = (true)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_id_connected_title))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_zalvenex_on_card_found))
                    }

                    override fun onEidCardLost() {
                        _isConnectedToCard.value = (false)
                        _progressTitle.value = (SFApplication.getContext().getString(R.string.gex_scan_card_progress_headline))
                        _progressText.value = (SFApplication.getContext().getString(R.string.gex_eid_card_lost_progress_text))
                    }

                    // Only the no-card reason leads to a screen; all other unblocker check
                    // failures are ignored.
                    override fun onEidCardCheckFailed(checkFailedReason: UnblockerCheckFailedReason) {
                        mapUnblockerCheckFailedReason(checkFailedReason)
                    }

                    override fun onSuccess() {
                        _unBlocked.value = (true)
                    }

                    override fun onPukWrong() {
                        _exceptionScreen.value =  (mapToPukWrong())
                    }
                }
            )
        } catch (exception: WrongSecretFormatException) {
            _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
        }
    }

    /**
     * Differs from mapCheckFailedReason: with one try left it shows the transport-PIN screen and
     * does not store video legitimation.
     */
    private fun mapPinChangeCheckFailedReason(failedReason: CheckFailedReason, nextResId : Int) {
        when (failedReason) {
            CheckFailedReason.NO_EID_CARD -> {
                _exceptionScreen.value =  (mapToNoIDCardExceptionScreen(nextResId))
            }
            CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                _exceptionScreen.value =  (mapToTransportPinWrongOnePinTriesLeftRequiredExceptionScreen())
            }
            else -> {}
        }
    }

    /**
     * Deactivated cards and extended-length-unsupported readers switch the legitimation type to
     * video before their screens are shown. General errors and inactive NFC only post screens, and
     * unlisted reasons do nothing.
     */
    private fun mapUnblockTerminationReason(terminationReason: UnblockerTerminationReason) {
        when (terminationReason) {
            UnblockerTerminationReason.CARD_DEACTIVATED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToCardDeactivatedExceptionScreen())
            }
            UnblockerTerminationReason.EXTENDED_LENGTH_UNSUPPORTED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToExtendedLengthUnsupportedExceptionScreen())
            }
            UnblockerTerminationReason.GENERAL_ERROR -> {
                _exceptionScreen.value =  (mapToGeneralHttpErrorExceptionScreen())
            }
            UnblockerTerminationReason.NFC_NOT_ACTIVE -> {
                _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
            }
            else -> {}
        }
    }

    /**
     * The no-card screen for unblocking leads to the unlock-card screen.
     */
    private fun mapUnblockerCheckFailedReason(checkFailedReason: UnblockerCheckFailedReason) {
        when (checkFailedReason) {
            UnblockerCheckFailedReason.NO_EID_CARD -> {
                _exceptionScreen.value =  (mapToNoIDCardExceptionScreen(
                    R.id.action_giroExpressExceptionFragment_to_giroExpressUnlockEidCardFragment
                ))
            }
            else -> {}
        }
    }

    /**
     * Each stop method always posts the card-lost screen after stopping its library object,
     * whether or not an operation was running.
     */
    fun stopChangePin(){
        pinChanger.stop()
        _exceptionScreen.value =  (mapToCardLostExceptionScreen())
    }

    fun stopAuthentication(){
        authentication.stop()
        _exceptionScreen.value =  (mapToCardLostExceptionScreen())
    }

    fun stopUnblockCard(){
        unblocker.stop()
        _exceptionScreen.value =  (mapToCardLostExceptionScreen())
    }

    /**
     * Clears the error and both success flags so observers that re-subscribe do not react to them
     * again. The images flag, the state names and the progress values are kept.
     */
    fun resetExceptionState(){
        _exceptionScreen.value =  (null)
        _unBlocked.value =  (false)
        _pinChanged.value =  (false)
    }

    /**
     * Shared by authentication and PIN change. Only the one-try-left case stores video
     * legitimation. Example: after the second wrong PIN, this method stores video legitimation and
     * then posts the one-try-left screen.
     */
    private fun mapSecretWrong(triesLeft: SecretWrong) {
        when (triesLeft) {
            SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED -> {
                _exceptionScreen.value =  (mapToPinWrongTwoPinTriesLeftRequiredExceptionScreen())
            }
            SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToPinWrongOnePinTriesLeftRequiredExceptionScreen())
            }
            SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED -> {
                _exceptionScreen.value =  (mapToCanWrongPinRequiredExceptionScreen())
            }
            else -> {}
        }
    }

    /**
     * Used by authenticate. Here one try left with CAN required also stores video legitimation, in
     * addition to posting the one-try-left screen.
     */
    private fun mapCheckFailedReason(failedReason: CheckFailedReason, nextResId: Int) {
        when (failedReason) {
            CheckFailedReason.NO_EID_CARD -> {
                _exceptionScreen.value =  (mapToNoIDCardExceptionScreen(nextResId))
            }
            CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToPinWrongOnePinTriesLeftRequiredExceptionScreen())
            }
            else -> {}
        }
    }

    /**
     * Blocked, deactivated and extended-length-unsupported cards switch to video legitimation.
     * Inactive NFC only shows the generic screen, a general error the HTTP error screen as in
     * unblocking, and unlisted reasons are ignored.
     */
    private fun mapTerminationReason(terminationReason: TerminationReason) {
        // Called only from the pin changer's onProcessTerminated.
        when (terminationReason) {
            TerminationReason.CARD_BLOCKED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToCardBlockedExceptionScreen())
            }
            TerminationReason.CARD_DEACTIVATED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToCardDeactivatedExceptionScreen())
            }
            TerminationReason.EXTENDED_LENGTH_UNSUPPORTED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToExtendedLengthUnsupportedExceptionScreen())
            }
            TerminationReason.NFC_NOT_ACTIVATED -> {
                _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
            }
            TerminationReason.GENERAL_ERROR -> {
                _exceptionScreen.value =  (mapToGeneralHttpErrorExceptionScreen())
            }
            else -> {}

        }
    }

    /**
     * None of the start failures change the stored legitimation type. Inactive NFC falls back to
     * the generic screen, and unlisted reasons leave the UI unchanged.
     */
    private fun mapStartTerminationReason(terminationReason: StartTerminationReason) {
        when (terminationReason) {
            StartTerminationReason.GENERAL_HTTP_ERROR -> {
                _exceptionScreen.value =  (mapToGeneralHttpErrorExceptionScreen())
            }
            StartTerminationReason.CERTIFICATE_PINNING_FAILED -> {
                _exceptionScreen.value =  (mapToCertificatePinningFailedExceptionScreen())
            }
            StartTerminationReason.NEW_MOBILE_TOKEN_NEEDED -> {
                _exceptionScreen.value =  (mapToNewMobileTokenNeededExceptionScreen())
            }
            StartTerminationReason.INVALID_MOBILE_TOKEN -> {
                _exceptionScreen.value =  (mapToInvalidMobileTokenExceptionScreen())
            }
            StartTerminationReason.INVALID_PROCESS_REQUIREMENTS -> {
                _exceptionScreen.value =  (mapToInvalidProcessRequirementsExceptionScreen())
            }
            StartTerminationReason.EID_AUTHENTICATE_ERROR -> {
                _exceptionScreen.value =  (mapToEidAuthenticateErrorExceptionScreen())
            }
            StartTerminationReason.INCOMPATIBLE_CLIENT_VERSION -> {
                _exceptionScreen.value =  (mapToIncompatibleClientVersionExceptionScreen())
            }
            StartTerminationReason.NFC_NOT_ACTIVE -> {
                _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
            }
            else -> {}

        }
    }

    /**
     * Four reasons store video legitimation before posting their screen: blocked, deactivated,
     * extended length unsupported and invalid eID. A lost card maps to the same screen that
     * stopAuthentication posts.
     */
    private fun mapPinTerminationReason(terminationReason: PinTerminationReason) {
        when (terminationReason) {
            PinTerminationReason.CARD_BLOCKED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToCardBlockedExceptionScreen())
            }
            PinTerminationReason.CARD_DEACTIVATED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToCardDeactivatedExceptionScreen())
            }
            PinTerminationReason.CERTIFICATE_PINNING_FAILED -> {
                _exceptionScreen.value =  (mapToCertificatePinningFailedExceptionScreen())
            }
            PinTerminationReason.CARD_LOST -> {
                _exceptionScreen.value =  (mapToCardLostExceptionScreen())
            }
            PinTerminationReason.EXTENDED_LENGTH_UNSUPPORTED -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToExtendedLengthUnsupportedExceptionScreen())
            }
            PinTerminationReason.DOCUMENT_NOT_ALLOWED -> {
                // A document that is not allowed has no screen of its own and shows the generic
                // one.
                _exceptionScreen.value =  (mapToUnhandledExceptionScreen())
            }
            PinTerminationReason.GENERAL_HTTP_ERROR -> {
                _exceptionScreen.value =  (mapToGeneralHttpErrorExceptionScreen())
            }
            PinTerminationReason.EID_AUTHENTICATE_ERROR -> {
                _exceptionScreen.value =  (mapToEidAuthenticateErrorExceptionScreen())
            }
            PinTerminationReason.EID_INVALID -> {
                dbAdapter.saveStringValue(
                    "giro_express_legitimation_type",
                    GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
                _exceptionScreen.value =  (mapToEIDInvalidExceptionScreen())
            }
            PinTerminationReason.EID_SESSION_EXPIRED -> {
                _exceptionScreen.value =  (mapToEidSessionExpiredExceptionScreen())
            }
            else -> {}

        }
    }
}
