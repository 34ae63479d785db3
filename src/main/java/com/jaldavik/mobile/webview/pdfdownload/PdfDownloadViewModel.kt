/*
 * Carries the PDF save flow as LiveData: the download listener posts a filename and url as a
 * permission request, and the UI later calls download with the chosen content Uri. The outcome
 * becomes either an open-file dialog state or an error event. Values are posted rather than set
 * because download reports from an IO coroutine.
 */
package com.jaldavik.mobile.webview.pdfdownload

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.webview.usecase.DownloadPdfUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PdfDownloadViewModel(
  private val downloadPdfUseCase: DownloadPdfUseCase
) : ViewModel() {

  private val _requestPermission = SingleLiveEvent<Pair<String, String>>()
  val requestPermission: LiveData<Pair<String, String>>
    get() = _requestPermission

  /**
   * Holds the latest dialog state until dismissDialog replaces it with Dismiss.
   */
  private val _openFileDialog = MutableLiveData<OpenFileDialogState>()
  val openFileDialog: LiveData<OpenFileDialogState>
    get() = _openFileDialog

  private val _pdfDownloadError = SingleLiveEvent<Unit>()
  val pdfDownloadError: LiveData<Unit>
    get() = _pdfDownloadError

  fun download(url: String, contentUri: Uri, contentResolver: ContentResolver) {
    viewModelScope.launch(Dispatchers.IO) {
      // A successful result with a null Uri shows nothing; only a non-null Uri opens the dialog.
      downloadPdfUseCase.execute(url, contentUri, contentResolver).fold(
        onSuccess = { uri ->
          uri?.run {
            showOpenFileAlertDialog(this)
          }
        },
        onFailure = {
          _pdfDownloadError.postValue(Unit)
        }
      )
    }
  }

  fun launchRequestPermission(filename: String, url: String) {
    _requestPermission.postValue(filename to url)
  }

  private fun showOpenFileAlertDialog(uri: Uri) {
    _openFileDialog.postValue(OpenFileDialogState.Show(uri))
  }

  fun dismissDialog() {
    _openFileDialog.postValue(OpenFileDialogState.Dismiss)
  }

  sealed class OpenFileDialogState {
    object Dismiss : OpenFileDialogState()
    class Show(val uri: Uri) : OpenFileDialogState()
  }
}
