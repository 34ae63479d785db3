/*
 * Uploads a receipt image as soon as it is created, working on the IO dispatcher and using the
 * image path, provider URL and access token given to it. It reports the loading state and the
 * upload result through LiveData, and it can delete the local image file.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingUploadReceiptUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountingUploadStatusViewModel(
    private val accountingUploadUseCase: AccountingUploadReceiptUseCase,
    private val imagePath: String,
    private val providerUrl: String,
    private val accessToken: String
) : BaseViewModel() {

    val uploadSuccessful: LiveData<Boolean> = MutableLiveData()
    val imageDeleted: LiveData<Unit> = SingleLiveEvent()
    val showLoadingDialog: LiveData<Boolean> = MutableLiveData()

    /**
     * The upload starts in the constructor and is never started again, so each instance uploads at
     * most once. The loading flag is set true before the call and false after the result is
     * posted.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            postValue(showLoadingDialog, true)
            val either =
                accountingUploadUseCase.uploadReceipt(providerUrl, accessToken, imagePath)
            // Any exception from the use case counts as failure; a result with no exception counts
            // as success.
            either.exceptionOrNull()?.also {
                postValue(uploadSuccessful, false)
            } ?: run {
                postValue(uploadSuccessful, true)
            }
            postValue(showLoadingDialog, false)
        }
    }

    fun deleteImage() {
        // Posts the event only when the file was really deleted; if the delete fails, observers
        // get no signal.
        if (File(imagePath).delete()) {
            postValue(imageDeleted, Unit)
        }
    }
}
