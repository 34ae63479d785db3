/*
 * Saves a turnover's edited note text by creating, changing or deleting the note, depending on
 * whether a note id already exists and whether the new text is blank. The constructor holds the
 * original note id and text, and onSaveClick compares the new text against them before launching
 * one use case call on the IO dispatcher. Results leave through LiveData. finishEvent carries
 * false when nothing changed and true after a successful save. Failures go to errorHandler, whose
 * errorEvent is exposed directly.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangeNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreateNoteUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteNoteUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TurnoverNoteEditViewModel(
    private val accountId: String,
    private val turnoverId: String,
    private val noteId: String?,
    private val note: String?,
    private val createNoteUseCase: CreateNoteUseCase,
    private val changeNoteUseCase: ChangeNoteUseCase,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
) : ViewModel() {

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()

    private val _finishEvent = SingleLiveEvent<Boolean>()
    val finishEvent: LiveData<Boolean> = _finishEvent.immutable()

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Holds the running save so that a second tap while it is active is ignored; a finished or
     * never-started job lets a new save begin.
     */
    private var saveJob: Job? = null

    fun onSaveClick(note: String) {
        // Unchanged text skips every use case and finishes with false; when the original note is
        // null this never matches, so even empty text continues to the branches below.
        if (note == this.note) {
            _finishEvent.postValue(false)
            return
        }
        if (saveJob?.isActive == true) {
            return
        }
        saveJob = viewModelScope.launch(Dispatchers.IO) {
            _progress.withProgress {
                val result = when {
                    // Example choices: noteId null and text "  " counts as success with no call;
                    // noteId null and "x" creates; noteId set and "" deletes; noteId set and "x"
                    // changes.
                    noteId == null && note.isBlank() -> Result.success(Unit)
                    noteId == null -> createNoteUseCase.execute(
                        accountId = accountId,
                        turnoverId = turnoverId,
                        note = note
                    )
                    note.isBlank() -> deleteNoteUseCase.execute(
                        accountId = accountId,
                        turnoverId = turnoverId,
                        noteId = noteId
                    )
                    else -> changeNoteUseCase.execute(
                        accountId = accountId,
                        turnoverId = turnoverId,
                        noteId = noteId,
                        note = note
                    )
                }

                // On failure the error goes to errorHandler and no finish event is posted;
                // postValue is used because this block runs off the main thread.
                val error = result.exceptionOrNull()
                if (error == null) {
                    _finishEvent.postValue(true)
                } else {
                    errorHandler.onError(error)
                }
            }
        }
    }
}
