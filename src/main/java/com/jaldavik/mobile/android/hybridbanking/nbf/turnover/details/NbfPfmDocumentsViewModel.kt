/*
 * Runs the attachment actions on a turnover's details screen: viewing, sharing, deleting and
 * uploading documents for one account turnover. Each action launches a coroutine in
 * viewModelScope. It posts ProgressEvent.Show for a bottom sheet tagged with a dialog id, then
 * calls the matching use case with the turnover's account and turnover ids. Failures go to the
 * error handler and successes go out as a file or refresh event, and then ProgressEvent.Close with
 * the same id is posted. Download and upload jobs are stored so that
 * onNbfInfoBottomSheetCloseClick can cancel them, and upload progress reported by the use case
 * rewrites the open sheet through ProgressEvent.Update.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.extensions.getFileName
import com.jaldavik.mobile.android.hybridbanking.extensions.getFileSize
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedDocument
import com.jaldavik.mobile.android.mka.domain.usecase.UploadState
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DeleteAttachmentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.DownloadDocumentUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.SendDocumentUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.smob.android.TemporaryDownloads
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import java.io.File

/**
 * Every use case call is scoped to the account and turnover held in turnoverId, so one instance
 * serves exactly one turnover.
 */
class NbfPfmDocumentsViewModel(
    application: Application,
    private val turnoverId: HybridTurnover.Id.MkaId,
    private val downloadDocumentUseCase: DownloadDocumentUseCase,
    private val deleteAttachmentUseCase: DeleteAttachmentUseCase,
    private val sendDocumentUseCase: SendDocumentUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val resourceProvider: ResourceProvider,
    private val contentResolver: ContentResolver,
    private val connectivityManager: ConnectivityManager?,
) : AndroidViewModel(application) {
    /**
     * Only the most recent download and upload are kept; onNbfInfoBottomSheetCloseClick cancels
     * whichever job is stored here when its sheet's cancel button is pressed.
     */
    private var downloadJob: Job? = null
    private var uploadJob: Job? = null

    /**
     * Downloaded documents are written here and handed to the view inside a FileEvent.
     */
    private val downloadsDirectory = TemporaryDownloads.getDirectory(application)
    /**
     * Exposed directly from the error handler, so failures passed to errorHandler.onError surface
     * to the view without a field of its own.
     */
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Fired with a View or Share event once a download completes and its job was not cancelled.
     */
    private val _fileDownloadFinishedEvent = SingleLiveEvent<FileEvent>()
    val fileDownloadFinishedEvent = _fileDownloadFinishedEvent.immutable()

    /**
     * Fired after a successful delete or upload so the view reloads the turnover details and its
     * attachment list.
     */
    private val _refreshDetailsEvent = SingleLiveEvent<Unit>()
    val refreshDetailsEvent: LiveData<Unit> = _refreshDetailsEvent.immutable()

    /**
     * Drives the bottom sheet: Show opens one, Update replaces the content of the open one and
     * Close dismisses the one with a given dialog id.
     */
    private val _progressEvent = SingleLiveEvent<ProgressEvent>()
    val progressEvent = _progressEvent.immutable()

    /**
     * View and share share one download path and differ only in the FileEventType, which picks the
     * intent action of the resulting event.
     */
    fun onViewDocumentClick(document: AttachedDocument) = downloadDocument(document, FileEventType.VIEW)

    fun onShareDocumentClick(document: AttachedDocument) = downloadDocument(document, FileEventType.SHARE)

    private fun downloadDocument(document: AttachedDocument, type: FileEventType) {
        // A document without an id cannot be requested, so the click is ignored and no progress
        // sheet appears.
        val documentId = document.id ?: return

        // The job is stored before it runs so that a cancel click on the DIALOG_ID_DOWNLOAD sheet
        // can stop it.
        downloadJob =
            viewModelScope.launch {
                _progressEvent.postValue(
                    ProgressEvent.Show(
                        NbfInfoBottomSheet.Args(
                            graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                                resId = R.drawable.nbf_illu_checking_data_s,
                            ),
                            title = NbfInfoBottomSheet.Args.Text.None,
                            content = NbfInfoBottomSheet.Args.Text.CharSequence(
                                text = resourceProvider.getString(
                                    R.string.nbf_turnover_details_file_download_progress_message,
                                    document.name.orEmpty(),
                                ),
                            ),
                            primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.cancel),
                            id = DIALOG_ID_DOWNLOAD,
                            dismissable = false,
                        ),
                    ),
                )

                // The use case writes into downloadsDirectory and returns a Result holding the
                // output file or the failure.
                val result = downloadDocumentUseCase.execute(
                    accountId = turnoverId.accountId,
                    turnoverId = turnoverId.turnoverId,
                    documentId = documentId,
                    directory = downloadsDirectory,
                )

                // ensureActive throws if the user cancelled meanwhile, so neither an error sheet
                // nor a file event is posted for an abandoned download; the Close for that sheet
                // was already posted by the cancel click.
                result.exceptionOrNull()?.let {
                    ensureActive()
                    errorHandler.onError(it)
                } ?: run {
                    // Safe to unwrap here because this branch is only reached when exceptionOrNull
                    // returned null.
                    val outputFile = result.getOrThrow()

                    ensureActive()
                    _fileDownloadFinishedEvent.postValue(type.toEvent(outputFile))
                }

                // Reached on both success and failure, so the progress sheet is always dismissed
                // for a download that was not cancelled.
                _progressEvent.postValue(ProgressEvent.Close(DIALOG_ID_DOWNLOAD))
            }
    }

    /**
     * Deletion is not stored as a job and its sheet has no button, so it cannot be cancelled from
     * the sheet.
     */
    fun onDeleteDocumentClick(document: AttachedDocument) {
        val documentId = document.id ?: return

        viewModelScope.launch {
            _progressEvent.postValue(
                ProgressEvent.Show(
                    NbfInfoBottomSheet.Args(
                        graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                            resId = R.drawable.nbf_illu_checking_data_s,
                        ),
                        title = NbfInfoBottomSheet.Args.Text.None,
                        content = NbfInfoBottomSheet.Args.Text.CharSequence(
                            text = resourceProvider.getString(
                                R.string.nbf_turnover_details_file_delete_progress_message,
                                document.name.orEmpty(),
                            ),
                        ),
                        primaryButton = NbfInfoBottomSheet.Args.Text.None,
                        id = DIALOG_ID_DELETE,
                        dismissable = false,
                    ),
                ),
            )

            // keep the progress sheet visible for at least this long
            val minDuration = Duration.ofMillis(1000)
            // Start time for padding the progress sheet up to minDuration once the delete call
            // returns.
            val startTs = System.currentTimeMillis()

            // The document id is sent as the attachment id to remove from the turnover.
            val result = deleteAttachmentUseCase.execute(
                accountId = turnoverId.accountId,
                turnoverId = turnoverId.turnoverId,
                attachmentId = documentId,
            )

            // On success the details are refreshed so the deleted attachment disappears from the
            // list.
            result.exceptionOrNull()?.let {
                errorHandler.onError(it)
            } ?: run {
                _refreshDetailsEvent.postCall()
            }

            // Example: if the call takes 300 ms, delay is 1000 - 300 = 700 ms; if it takes 1500
            // ms, delay is -500 and no wait happens.
            val duration = System.currentTimeMillis() - startTs
            val delay = minDuration.toMillis() - duration

            if (0 < delay) {
                delay(delay)
            }

            // Posted after the wait, so the sheet stays open for the full minimum time even on
            // failure.
            _progressEvent.postValue(ProgressEvent.Close(DIALOG_ID_DELETE))
        }
    }

    /**
     * Expects a content Uri chosen by the user; size and name are read through the ContentResolver
     * before any network work starts.
     */
    fun uploadFile(uri: Uri) {
        // Oversized files get a dismissable warning sheet instead of an upload.
        if (isFileSizeTooLarge(uri)) {
            showFileNotSupportedDialog()
            return
        }

        // Without a readable file name nothing is uploaded and no sheet or error is shown.
        val fileName = contentResolver.getFileName(uri) ?: return

        // The first sheet shows 0 as its progress value, and the use case callback later replaces
        // it through ProgressEvent.Update.
        uploadJob =
            viewModelScope.launch {
                _progressEvent.postValue(
                    ProgressEvent.Show(
                        NbfInfoBottomSheet.Args(
                            graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                                resId = R.drawable.nbf_illu_checking_data_s,
                            ),
                            title = NbfInfoBottomSheet.Args.Text.None,
                            content = NbfInfoBottomSheet.Args.Text.CharSequence(
                                text = resourceProvider.getString(
                                    R.string.nbf_turnover_details_file_upload_progress_message,
                                    fileName,
                                    0,
                                ),
                            ),
                            primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.cancel),
                            id = DIALOG_ID_UPLOAD,
                            dismissable = false,
                        ),
                    ),
                )

                // progressCallback forwards each UploadState to updateProgress, which rewrites the
                // DIALOG_ID_UPLOAD sheet with a percentage or a processing animation.
                val result = sendDocumentUseCase.execute(
                    accountId = turnoverId.accountId,
                    turnoverId = turnoverId.turnoverId,
                    uri = uri,
                    name = fileName,
                    progressCallback = { newState ->
                        updateProgress(fileName, newState)
                    },
                )

                // As with downloads, a cancelled upload posts neither an error nor a refresh.
                result.exceptionOrNull()?.let {
                    ensureActive()
                    errorHandler.onError(it)
                } ?: run {
                    ensureActive()
                    _refreshDetailsEvent.postCall()
                }

                // Also reached when the upload fails, so the sheet is closed in both outcomes.
                _progressEvent.postValue(ProgressEvent.Close(DIALOG_ID_UPLOAD))
            }
    }

    /**
     * An unknown size falls back to 10485760, and 10485760 < 10485760 is false, so such files are
     * allowed; a file of 10485761 bytes is rejected.
     */
    private fun isFileSizeTooLarge(uri: Uri) =
        // we only want to allow files with a max of 10 MB to attach
        10485760L < (contentResolver.getFileSize(uri) ?: 10485760L)

    /**
     * Shown during processing is a looping animation with no cancel button, while each Uploading
     * state updates the percentage; any other state leaves the sheet unchanged.
     */
    @VisibleForTesting
    internal fun updateProgress(fileName: String, state: UploadState) {
        if (state == UploadState.Processing) {
            showProcessingBottomSheet(fileName)
        } else if (state is UploadState.Uploading) {
            showUploadProgressBottomSheet(fileName, state.progress)
        }
    }

    private fun showUploadProgressBottomSheet(
        fileName: String,
        progress: Int,
    ) = _progressEvent.postValue(
        ProgressEvent.Update(
            NbfInfoBottomSheet.Args(
                graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                    resId = R.drawable.nbf_illu_checking_data_s,
                ),
                title = NbfInfoBottomSheet.Args.Text.None,
                content = NbfInfoBottomSheet.Args.Text.CharSequence(
                    text = resourceProvider.getString(
                        R.string.nbf_turnover_details_file_upload_progress_message,
                        fileName,
                        progress,
                    ),
                ),
                primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.cancel),
                id = DIALOG_ID_UPLOAD,
                dismissable = false,
            ),
        ),
    )

    /**
     * repeat = -1 is passed to the Lottie graphic, and primaryButton is None, so this stage offers
     * no cancel action on the sheet.
     */
    private fun showProcessingBottomSheet(fileName: String) = _progressEvent.postValue(
        ProgressEvent.Update(
            NbfInfoBottomSheet.Args(
                graphic = NbfInfoBottomSheet.Args.Graphic.LottieAnimation(
                    resId = R.raw.anim_activation_s,
                    sizeResId = R.dimen.nbf_illustration_height,
                    repeat = -1,
                ),
                title = NbfInfoBottomSheet.Args.Text.None,
                content = NbfInfoBottomSheet.Args.Text.CharSequence(
                    text = resourceProvider.getString(
                        R.string.nbf_turnover_details_file_processed_progress_message,
                        fileName,
                    ),
                ),
                primaryButton = NbfInfoBottomSheet.Args.Text.None,
                id = DIALOG_ID_UPLOAD,
                dismissable = false,
            ),
        ),
    )

    /**
     * Uses its own dialog id, so closing it through onNbfInfoBottomSheetCloseClick cancels no job.
     */
    private fun showFileNotSupportedDialog() = _progressEvent.postValue(
        ProgressEvent.Show(
            NbfInfoBottomSheet.Args(
                graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                    resId = R.drawable.ic_error_m,
                    sizeResId = R.dimen.nbf_warning_icon_size,
                ),
                title = NbfInfoBottomSheet.Args.Text.StringRes(
                    resId = R.string.nbf_turnover_details_file_not_supported_title,
                    textColor = R.color.nbf_alert_01,
                ),
                content = NbfInfoBottomSheet.Args.Text.CharSequence(
                    text = resourceProvider.getText(R.string.nbf_turnover_details_file_not_supported_body),
                ),
                primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.nbf_info_bottom_sheet_button),
                id = DIALOG_ID_FILE_NOT_SUPPORTED,
                dismissable = true,
            ),
        ),
    )

    /**
     * The Close is posted before cancelling, which is why the cancelled coroutines skip their own
     * Close after ensureActive throws.
     */
    fun onNbfInfoBottomSheetCloseClick(dialogId: Int) {
        _progressEvent.postValue(ProgressEvent.Close(dialogId))

        // Only download and upload ids map to jobs; delete and file-not-supported ids just close
        // their sheet.
        if (dialogId == DIALOG_ID_DOWNLOAD) {
            downloadJob?.cancel()
        }
        if (dialogId == DIALOG_ID_UPLOAD) {
            uploadJob?.cancel()
        }
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network or no capabilities for
     * it; otherwise true only if that network uses Wi-Fi transport.
     */
    fun hasWifiConnection(): Boolean {
        val network = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(network ?: return false) ?: return false

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Pairs the downloaded file with the Intent action the view should launch for it.
     */
    sealed class FileEvent {
        abstract val file: File
        abstract val intentAction: String

        data class View(override val file: File) : FileEvent() {
            override val intentAction: String get() = Intent.ACTION_VIEW
        }

        data class Share(override val file: File) : FileEvent() {
            override val intentAction: String get() = Intent.ACTION_SEND
        }
    }

    /**
     * Every event carries or names a dialog id, so Update and Close can target the sheet opened by
     * the matching Show.
     */
    sealed class ProgressEvent {
        data class Show(val dialogArgs: NbfInfoBottomSheet.Args) : ProgressEvent()
        data class Update(val dialogArgs: NbfInfoBottomSheet.Args) : ProgressEvent()
        data class Close(val dialogId: Int) : ProgressEvent()
    }

    /**
     * Remembers which button started a download so the finished file is mapped to View or Share.
     */
    private enum class FileEventType {
        VIEW,
        SHARE,
        ;

        fun toEvent(file: File) =
            when (this) {
                VIEW -> FileEvent.View(file)
                SHARE -> FileEvent.Share(file)
            }
    }

    /**
     * Ids tag each progress sheet and are compared in onNbfInfoBottomSheetCloseClick to decide
     * which job to cancel.
     */
    companion object {
        const val DIALOG_ID_DOWNLOAD = 100
        const val DIALOG_ID_DELETE = 200
        const val DIALOG_ID_UPLOAD = 300
        const val DIALOG_ID_FILE_NOT_SUPPORTED = 400
    }
}
