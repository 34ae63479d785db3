/*
 * Drives a screen where the user picks a transfer receiver, either from autocompletion suggestions
 * or by typing a name, IBAN and BIC by hand. The screen is in one of two view states at a time:
 * AutoCompleteViewState shows a suggestion list, and ManualIbanViewState shows the name, IBAN and
 * BIC labels and the next button. Each input handler stores the stripped text in the last*Input
 * fields and then rebuilds a whole state from those fields. When an IBAN validates as CONFIRMED on
 * a path that asks for a lookup, ibanConfirmed fetches the receiver bank, which sets bankName, the
 * BIC and isIbanOnlySupported for all later state building. Navigation and field focus are sent as
 * one-shot events, separate from the view state.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.NextButton
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.NextButton.NavigateNext
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.ValidBicLabel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.ValidIbanLabel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.smob.android.transfer.BicValidator
import com.jaldavik.smob.android.transfer.BicValidator.BicProbability
import com.jaldavik.smob.android.transfer.IbanValidator
import com.jaldavik.smob.android.transfer.IbanValidator.IbanProbability
import com.jaldavik.smob.android.transfer.stripToValidBic
import com.jaldavik.smob.android.transfer.stripToValidIban
import com.jaldavik.smob.android.transfer.stripToValidReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.strings.O

class NbfChooseReceiverViewModel(
    private val autoCompletionDataMapper: AutoCompletionDataMapper,
    private val senderKontoIdValue: AccountIdValue? = null,
    private val userIntention: UserIntention,
    private val receiverBankFactory: ReceiverBankFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * The running autocompletion query; it is cancelled before a new one starts, so only the
     * latest keystroke can post a list.
     */
    private var autoCompleteDataJob: Job? = null

    private val _viewState = MutableLiveData<EnterReceiverViewState>(INITIAL_VIEW_STATE)
    private val _navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvent: LiveData<Unit> = _navigationEvent.immutable()

    /**
     * States that compare equal to the previous one are not emitted again.
     */
    val viewState: LiveData<EnterReceiverViewState> =
        _viewState.immutable().distinctUntilChanged()

    /**
     * Stripped text of the name field, which may also hold an IBAN that onApplyInput can move into
     * the IBAN field.
     */
    private var lastNameOrIbanInput: String? = null
    private var lastIbanInput: String? = null
    private var lastBicInput: String? = null
    /**
     * Set only by ibanConfirmed, and cleared whenever a lookup-enabled validation is not
     * CONFIRMED.
     */
    private var bankName: String? = null
    /**
     * Once true it stays true; until then validBicLabel never shows an Invalid BIC label.
     */
    private var checkIban: Boolean = false

    var hasData = false

    enum class InputType {
        NAME, IBAN, BIC
    }

    val focusOn: SingleLiveEvent<InputType> = SingleLiveEvent()

    /**
     * Starts true, so the BIC is ignored until a bank lookup says otherwise.
     */
    private var isIbanOnlySupported = true

    /**
     * Starts as soon as the view model is built; autocompletion queries join this job so they
     * never run before the mapper is initialised.
     */
    private val initJob = viewModelScope.launch(dispatcher) {
        autoCompletionDataMapper.init()
    }

    fun onInitializeStoredData(name: String?, iban: String?, bic: String?) {
        lastNameOrIbanInput = name
        lastIbanInput = iban
        lastBicInput = bic

        // Passing true runs the bank lookup for a CONFIRMED IBAN, so bankName is already filled
        // when the label below is built.
        val ibanProbability = ibanProbability(iban, true)
        _viewState.postValue(
            ManualIbanViewState(
                nameOrIban = name,
                validIbanLabel = ValidIbanLabel.Valid(
                    IbanFormatter.format(iban),
                    bankName
                ),
                nextButton = navigateNext(ibanProbability, BicValidator.validate(lastBicInput))
            )
        )

        // Focus goes to the first empty field, checking the name before the IBAN; when both are
        // filled it returns to the name.
        focusOn.postValue(
            when {
                name.isNullOrBlank() -> InputType.NAME
                iban.isNullOrBlank() -> InputType.IBAN
                else -> InputType.NAME
            }
        )
    }

    fun onEndIconClick(fromSummary: Boolean = false) {
        // Reopening from the summary keeps an IBAN that has already been entered.
        if (fromSummary && !lastIbanInput.isNullOrEmpty()) {
            return
        }

        if (_viewState.value !is AutoCompleteViewState) {
            _viewState.postValue(AutoCompleteViewState())
        }

        // The name text stays, but the IBAN is dropped, so the next name input compares against an
        // empty IBAN.
        lastIbanInput = null
        hasData = false
    }

    fun onRecipientNameOrIbanInput(recipientNameOrIban: String?) {
        // This compares the raw input with the stored stripped text, so input that only differs by
        // characters the stripping removes is still processed.
        if (recipientNameOrIban == lastNameOrIbanInput) return
        val oldViewState = _viewState.value
        // True only when the text got shorter, e.g. stored "Anna" and input "Ann"; typing "Annab"
        // gives false.
        val nameChanged =
            recipientNameOrIban.orEmpty().length < lastNameOrIbanInput.orEmpty().length
        val emptyIban = lastIbanInput.orEmpty().isEmpty()

        lastNameOrIbanInput = recipientNameOrIban.orEmpty().stripToValidReceiver()

        // Stay in manual mode unless the input was shortened while no IBAN is entered
        if (oldViewState is AutoCompleteViewState || (nameChanged && emptyIban)) {
            // Cancelling the old query before launching keeps results from an older prefix from
            // replacing newer ones.
            autoCompleteDataJob?.cancel()
            autoCompleteDataJob = viewModelScope.launch(dispatcher) {
                initJob.join()

                val recipientAutocompletionDataList =
                    autoCompletionDataMapper.getHybridAutoCompletionList(recipientNameOrIban ?: O.a(3020))

                // A query cancelled by a newer keystroke stops here instead of posting its stale
                // list.
                ensureActive()
                _viewState.postValue(
                    AutoCompleteViewState(
                        autocompleteList = recipientAutocompletionDataList,
                        enableApplyButton = !(lastNameOrIbanInput ?: O.a(3020)).isBlank()
                    )
                )
            }
        } else {
            // False skips the bank lookup, so editing the name keeps the current bankName and BIC.
            val ibanProbability = ibanProbability(lastIbanInput, false)
            val bicProbability = BicValidator.validate(lastBicInput)
            _viewState.postValue(
                ManualIbanViewState(
                    nameOrIban = lastNameOrIbanInput,
                    validIbanLabel = validIbanLabel(ibanProbability),
                    validBicLabel = validBicLabel(bicProbability),
                    nextButton = navigateNext(ibanProbability, bicProbability)
                )
            )
        }
    }

    fun onRecipientIbanInput(ibanCandidate: String?) {
        if (ibanCandidate == lastIbanInput) return
        // IBAN edits only count in manual mode; in autocomplete mode they are dropped without
        // being stored.
        if (_viewState.value !is ManualIbanViewState) return

        lastIbanInput = ibanCandidate.orEmpty().stripToValidIban()

        // A null candidate yields a null probability, which gives the None label and a disabled
        // next button.
        val ibanProbability = ibanCandidate?.let { ibanProbability(lastIbanInput, true) }
        val bicProbability = BicValidator.validate(lastBicInput)
        _viewState.postValue(
            ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = validIbanLabel(ibanProbability),
                validBicLabel = validBicLabel(bicProbability),
                nextButton = navigateNext(ibanProbability, bicProbability)
            )
        )
    }

    fun onRecipientBicInput(bicCandidate: String?) {
        if (bicCandidate == lastBicInput) return
        if (_viewState.value !is ManualIbanViewState) return

        lastBicInput = bicCandidate.orEmpty().stripToValidBic()

        // Validating directly, without ibanProbability, avoids a lookup that would overwrite the
        // BIC just typed.
        val ibanProbability = IbanValidator.validate(lastIbanInput)
        val bicProbability = BicValidator.validate(lastBicInput)
        _viewState.postValue(
            ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = validIbanLabel(ibanProbability),
                validBicLabel = validBicLabel(bicProbability),
                nextButton = navigateNext(ibanProbability, bicProbability)
            )
        )
    }

    fun onApplyInput() {
        // Both calls can trigger the bank lookup; the second one, on the name field, runs last and
        // decides bankName and lastBicInput, unless only the IBAN field holds a confirmed IBAN.
        val ibanConfirmed = ibanProbability(lastIbanInput, true).let { it == IbanProbability.CONFIRMED }
        // The flag is true unless the IBAN field is confirmed and the name text is not, so a
        // confirmed IBAN field keeps its bank data.
        val ibanProbability = ibanProbability(
            lastNameOrIbanInput,
            !ibanConfirmed || IbanValidator.validate(lastNameOrIbanInput) == IbanProbability.CONFIRMED
        )
        // HIGH counts too, so a likely but unconfirmed IBAN typed into the name field is still
        // moved and then gets an Invalid label.
        val nameIsConfirmedIban =
            arrayOf(IbanProbability.HIGH, IbanProbability.CONFIRMED).contains(ibanProbability)

        val newViewState = if (nameIsConfirmedIban) {
            focusOn.postValue(InputType.NAME)
            // This must run before validIbanLabel below, which formats lastIbanInput, so the label
            // shows the moved IBAN.
            lastIbanInput = lastNameOrIbanInput.orEmpty().stripToValidIban()
            // The name field is now empty, which is why next stays disabled and focus goes to the
            // name.
            lastNameOrIbanInput = null
            checkIban = true
            ManualIbanViewState(
                nameOrIban = null,
                validIbanLabel = validIbanLabel(ibanProbability),
                validBicLabel = validBicLabel(BicValidator.validate(lastBicInput.orEmpty())),
                nextButton = NextButton.NavigateNext(false)
            )
        } else if (ibanConfirmed) {
            // The IBAN field already holds a confirmed IBAN, so next is enabled directly and the
            // user is sent to the name.
            focusOn.postValue(InputType.NAME)
            ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = validIbanLabel(IbanProbability.CONFIRMED),
                validBicLabel = validBicLabel(BicValidator.validate(lastBicInput.orEmpty())),
                nextButton = NextButton.NavigateNext(true)
            )
        } else {
            // Neither field holds a usable IBAN, so the user is sent to the IBAN field.
            focusOn.postValue(InputType.IBAN)
            ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = validIbanLabel(ibanProbability),
                validBicLabel = validBicLabel(BicValidator.validate(lastBicInput.orEmpty())),
                nextButton = NextButton.NavigateNext(false)
            )
        }
        _viewState.postValue(newViewState)
    }

    fun onNextClick() {

        // Set before building labels, so a BIC that is not CONFIRMED now shows as Invalid.
        checkIban = true
        val ibanProbability = IbanValidator.validate(lastIbanInput)
        val bicProbability = BicValidator.validate(lastBicInput)
        val isNameEntered = !lastNameOrIbanInput.isNullOrBlank()
        val isIbanValid = ibanProbability == IbanProbability.CONFIRMED
        // Here only CONFIRMED passes, unlike navigateNext, which also accepts HIGH; a BIC rated
        // HIGH enables the button, but the click then shows the BIC as Invalid instead of
        // navigating (outside template creation).
        val isBicValid = bicProbability == BicProbability.CONFIRMED
        val isTemplateCreation = userIntention.isTemplate()
        val isNextButtonEnabled =
            isNameEntered &&
                    isIbanValid &&
                    (isIbanOnlySupported || isBicValid || isTemplateCreation)

        if (isNextButtonEnabled) {
            _navigationEvent.call()
        } else {
            val newState = ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = validIbanLabel(ibanProbability),
                validBicLabel = validBicLabel(bicProbability),
                nextButton = navigateNext(ibanProbability, bicProbability)
            )
            _viewState.postValue(newState)
            // The IBAN error takes focus before the BIC error; with neither error no focus event
            // is sent.
            when (newState.validIbanLabel) {
                is ValidIbanLabel.Invalid -> focusOn.postValue(InputType.IBAN)
                else -> when (newState.validBicLabel) {
                    is ValidBicLabel.Invalid -> focusOn.postValue(InputType.BIC)
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Fills both fields from the suggestion and tries to move on at once; no bank lookup runs on
     * this path, so isIbanOnlySupported keeps its last value.
     */
    fun onChooseAutoComplete(recipientAutocompletionData: RecipientAutocompletionData) {
        lastNameOrIbanInput = recipientAutocompletionData.name.orEmpty().stripToValidReceiver()
        lastIbanInput = recipientAutocompletionData.iban.stripToValidIban()

        onNextClick()
    }

    /**
     * The view state posted here is usually followed by the caller's own post; with postValue the
     * later value replaces a pending earlier one, so bankName, lastBicInput and
     * isIbanOnlySupported are the lasting effects.
     */
    private fun ibanConfirmed(nonNullIban: String) {

        val receiverBank = receiverBankFactory.fromIban(senderKontoIdValue, nonNullIban)

        bankName = receiverBank.name
        lastBicInput = receiverBank.bic
        isIbanOnlySupported = receiverBank.isIbanOnlySupported

        _viewState.postValue(
            ManualIbanViewState(
                nameOrIban = lastNameOrIbanInput,
                validIbanLabel = ValidIbanLabel.Valid(
                    IbanFormatter.format(lastIbanInput),
                    bankName
                ),
                validBicLabel = validBicLabel(
                    bicProbability = BicValidator.validate(lastBicInput),
                ),
                nextButton = NextButton.NavigateNext(!lastNameOrIbanInput.isNullOrBlank())
            )
        )

        // Banks that need a BIC send the user straight to the BIC field.
        if (!isIbanOnlySupported) {
            focusOn.postValue(InputType.BIC)
        }
    }

    /**
     * Validates only when ibanWasChanged is false; when true, a CONFIRMED result also runs the
     * bank lookup, and any other result clears bankName.
     */
    private fun ibanProbability(
        recipientIban: String?,
        ibanWasChanged: Boolean
    ): IbanProbability {

        val probability = IbanValidator.validate(recipientIban)

        if (ibanWasChanged) {
            if (probability == IbanProbability.CONFIRMED) {
                ibanConfirmed(recipientIban!!)
            } else {
                bankName = null
            }
        }

        return probability
    }

    /**
     * A null probability means no IBAN candidate was given, so no label is shown.
     */
    private fun validIbanLabel(ibanProbability: IbanProbability?): ValidIbanLabel =
        when {
            ibanProbability == null -> {
                ValidIbanLabel.None
            }
            ibanProbability == IbanProbability.CONFIRMED -> {
                ValidIbanLabel.Valid(
                    IbanFormatter.format(lastIbanInput),
                    bankName
                )
            }
            else -> {
                ValidIbanLabel.Invalid(IbanFormatter.format(lastIbanInput))
            }
        }

    /**
     * When only the IBAN is needed, the BIC is hidden whatever it holds.
     */
    private fun validBicLabel(bicProbability: BicProbability?): ValidBicLabel =
        when {
            isIbanOnlySupported -> {
                ValidBicLabel.None
            }
            // The Invalid label needs checkIban to be set and is never shown for CreateTemplate;
            // otherwise the BIC is shown as Valid even if it fails validation.
            userIntention != UserIntention.CreateTemplate &&
                    bicProbability != BicProbability.CONFIRMED &&
                    checkIban -> {
                ValidBicLabel.Invalid(lastBicInput.orEmpty())
            }
            else -> {
                ValidBicLabel.Valid(lastBicInput.orEmpty())
            }
        }

    /**
     * Example: name "Anna", a CONFIRMED IBAN, isIbanOnlySupported false and a BIC rated HIGH give
     * an enabled button; with the BIC rated lower it is enabled only for templates.
     */
    private fun navigateNext(
        ibanProbability: IbanProbability?,
        bicProbability: BicProbability?
    ): NavigateNext {
        val isNameEntered = !lastNameOrIbanInput.isNullOrBlank()
        val isIbanValid = ibanProbability == IbanProbability.CONFIRMED
        val isBicValid =
            arrayOf(BicProbability.HIGH, BicProbability.CONFIRMED).contains(bicProbability)
        val isTemplateCreation = userIntention.isTemplate()
        val isNextButtonEnabled =
            isNameEntered &&
                    isIbanValid &&
                    (isIbanOnlySupported || isBicValid || isTemplateCreation)

        return NavigateNext(isNextButtonEnabled)
    }

    companion object {
        /**
         * Starting in autocomplete mode makes the first name input go to the autocompletion
         * branch.
         */
        val INITIAL_VIEW_STATE = AutoCompleteViewState()
    }
}
