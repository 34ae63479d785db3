/*
 * Loads a session's protocols on an IO coroutine as soon as the view model is built, then
 * publishes the list and a title made from the creation date and time of the last protocol.
 * onSendSessionClicked zips the session's protocols into zipFilesDir and emits the file for
 * sharing. If that fails, it emits an error string resource for a snackbar instead, and it shows
 * progress while the work runs. Updates made off the main thread use post.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.lifecycle.LiveEvent
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mka.sharedpresentation.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProtocolsListViewModel(
    private val useCases: ProtocolUseCases,
    private val resourceProvider: ResourceProvider,
    private val zipFilesDir: File,
    private val dateTimeFormatter: SFDateTimeFormatter,
    private val sessionId: String,
) : BaseViewModel() {

    val protocols: LiveData<List<Protocol>> = MutableLiveData()
    val title: LiveData<String> = MutableLiveData()
    val progress: LiveData<Boolean> = MutableLiveData()
    val shareFile: LiveData<File> = LiveEvent()
    val snackBarMessage: LiveData<Int> = LiveEvent()

    init {
        // Progress starts as false before any load or send.
        progress.set(false)

        // Load the protocols with useCases.
        viewModelScope.launch(Dispatchers.IO) {
            val loadedProtocols = useCases.getProtocols(sessionId)
            protocols.post(loadedProtocols)
            // An empty list leaves the title unset.
            loadedProtocols.lastOrNull()?.let { updateTitle(it) }
        }
    }

    private fun updateTitle(protocol: Protocol) {
        title.post(
            resourceProvider.getString(
                R.string.shrd_protocol_session_title,
                dateTimeFormatter.format(protocol.createdAt.toLocalDate()),
                dateTimeFormatter.format(protocol.createdAt.toLocalTime())
            )
        )
    }

    /**
     * This sessionId parameter shadows the constructor's sessionId, so the zip uses the value
     * passed in here.
     */
    fun onSendSessionClicked(sessionId: String) {
        progress.post(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                shareFile.post(
                    useCases.zipSessionProtocols(
                        zipFilesDir = zipFilesDir,
                        sessionId = sessionId
                    )
                )
            } catch (e: Exception) {
                // Every Exception while zipping maps to this one message, and no file is emitted.
                snackBarMessage.post(R.string.shrd_protocol_file_error)
            }
            // Runs after both success and a caught failure, so the progress indicator is cleared
            // either way.
            progress.post(false)
        }
    }
}
