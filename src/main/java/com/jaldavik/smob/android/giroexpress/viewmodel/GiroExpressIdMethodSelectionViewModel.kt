/*
 * On creation, asks the repository once for the identification types the server offers and
 * publishes which ones the screen may show. The request runs on the IO dispatcher. Results are
 * posted through postValue into the LiveData objects that the repository exposes, so the ViewModel
 * and the repository share that state. A failed response shows a connection toast on the main
 * thread and leaves both flags unchanged. A successful response with a null body also leaves both
 * flags unchanged.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiroExpressIdMethodSelectionViewModel(private val identificationRepository: GiroExpressIdentificationRepository) :
    ViewModel() {

    val isZalvenexAllowed: MutableLiveData<Boolean> = identificationRepository.isZalvenexAllowed
    val isIdNowAllowed: MutableLiveData<Boolean> = identificationRepository.isIdNowAllowed

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = identificationRepository.requestIdentificationTypes()
                if (response.isSuccessful()) {
                    val methodsDto = response.body()
                    if (methodsDto != null) {
                        // The local flag is read only after a non-null body arrives, so it matters
                        // only when there is a result to combine it with. For example, if the
                        // server sends true but the flag is false, false is posted.
                        val giroExpressEidAllowed = BankingApplication.getInstance()
                            .featureManager.isGiroExpressEidAllowed
                        // Zalvenex is offered only when both the server response and the local
                        // feature flag allow it.
                        isZalvenexAllowed.postValue(
                            methodsDto.isZalvenexAllowed && giroExpressEidAllowed
                        )
                        isIdNowAllowed.postValue(methodsDto.isIdNowAllowed)
                    }
                } else {
                    // Toasts need a looper thread
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            SFApplication.getContext(),
                            R.string.landingpage_check_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

}
