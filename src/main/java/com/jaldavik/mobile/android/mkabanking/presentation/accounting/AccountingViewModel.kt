/*
 * Fetches single sign-on data for accounting once when created and turns the result into view
 * state, a loading indicator and an onboarding event. On success it keeps the response, whose
 * provider URL and access token later feed the upload screen. It also builds the camera capture
 * intent and records the path of the file the photo goes to. The getters return null until the
 * matching value has been set.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingRequestSingleSignOnUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider
import com.jaldavik.mobile.android.mka.presentation.utils.SfFileProvider
import com.jaldavik.mobile.android.appvantage.presentation.utils.ViewState
import com.jaldavik.mobile.android.mkabanking.presentation.common.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountingViewModel(
    private val accountingRequestSingleSignOnUseCase: AccountingRequestSingleSignOnUseCase,
    private val contextProvider: ContextProvider
) : BaseViewModel() {

    /**
     * Stays null until the single sign-on call succeeds, so getProviderUrl and getAcccessToken
     * return null before then or after a failure.
     */
    private var accountingResponse: AccountingResponse? = null
    private var imagePath: String? = null

    val viewState: LiveData<ViewState> = MutableLiveData()
    val showIndicatorDialog: LiveData<Boolean> = SingleLiveEvent()
    val showOnboardingFragmentEvent: LiveData<Unit> = SingleLiveEvent()

    init {
        // The indicator is shown before the coroutine starts and hidden on every outcome.
        showIndicatorDialog.post(true)
        viewModelScope.launch(Dispatchers.IO) {
            val either = accountingRequestSingleSignOnUseCase.execute()
            either.exceptionOrNull()?.also {
                showIndicatorDialog.post(false)

                // Only an HTTP error whose status code equals ERROR_CODE_NO_REGISTRATION leads to
                // onboarding; any other error, including other HTTP codes, sets the error state.
                if (it is MkaError.Http && it.statusCode == ERROR_CODE_NO_REGISTRATION) {
                    showOnboardingFragmentEvent.post(Unit)
                } else {
                    viewState.post(ViewState.ERROR)
                }
            } ?: run {
                // The successful value is cast to DataResponse<AccountingResponse> and its data is
                // kept for the getters.
                accountingResponse = (either.getOrThrow() as DataResponse<AccountingResponse>).data
                viewState.post(ViewState.DATA_AVAILABLE)
                showIndicatorDialog.post(false)
            }
        }
    }

    fun getImagePath() = imagePath

    fun getProviderUrl() = accountingResponse?.providerUrl

    fun getAcccessToken() = accountingResponse?.accessToken

    /**
     * Lets the caller replace the path recorded by createCameraIntent, or clear it by passing
     * null.
     */
    fun setImagePath(path: String?) {
        imagePath = path
    }

    /**
     * Returns the capture intent even when no camera app is found; in that case it has no output
     * extra and imagePath keeps its previous value.
     */
    fun createCameraIntent(): Intent {
        val context = contextProvider.context
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // resolveActivity returns null when no activity can handle image capture, so the file
            // is created and attached only when an app exists.
            resolveActivity(context.packageManager)?.also {
                val imageBitmapUtil =
                    BitmapUtils(contextProvider.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                val photoFile = imageBitmapUtil.createImageFile()
                // The path is stored when the intent is built, before any photo is taken, so
                // getImagePath returns it even if the capture never happens.
                imagePath = photoFile.absolutePath
                // The file is shared through a content URI from FileProvider instead of a file
                // path, using the authority from SfFileProvider.
                val photoUri: Uri = FileProvider.getUriForFile(
                    context,
                    SfFileProvider.getFileProviderAuthority(context),
                    photoFile
                )
                putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
        }
    }

    companion object {
        private const val ERROR_CODE_NO_REGISTRATION = 904
    }
}
