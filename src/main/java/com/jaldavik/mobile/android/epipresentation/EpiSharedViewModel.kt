/*
 * Keeps a process-step counter and fetches an access token when no stored expiry exists or it has
 * passed. The view model reads the expiry from the key-value store and loads the wallet signing
 * key through the key manager. It then builds and signs a short-lived assertion and exchanges it
 * through the use case on the IO dispatcher. A successful exchange stores the token and its expiry
 * and posts true to accessTokenObtained. A failed exchange posts false.
 */
package com.jaldavik.mobile.android.epipresentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.epi.data.model.Alg
import com.jaldavik.mobile.android.epi.data.service.EpiEncodingService
import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType
import com.jaldavik.mobile.android.epi.domain.model.authentication.AssertionHeader
import com.jaldavik.mobile.android.epi.domain.model.authentication.AssertionPayload
import com.jaldavik.mobile.android.epi.domain.model.authentication.Scope
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.usecase.authentication.ObtainAccessTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import app.strings.O
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class EpiSharedViewModel(
    val deviceId: String,
    private val epiKeyManagerService: EpiKeyManagerService,
    private val epiEncodingService: EpiEncodingService,
    private val obtainAccessTokenUseCase: ObtainAccessTokenUseCase,
    private val dbAdapter: DefaultKeyValueDbAdapter,
) : ViewModel() {

    /**
     * Starts at 1. Because updates go through postValue, several quick calls may reach observers
     * only as the last value.
     */
    private val _processStep = MutableLiveData(1)
    val processStep: LiveData<Int> = _processStep
    /**
     * Stays false until an exchange completes.
     */
    private val _accessTokenObtained: MutableLiveData<Boolean> = MutableLiveData(false)
    val accessTokenObtained: MutableLiveData<Boolean> = _accessTokenObtained

    fun updateProcessStep(step: Int) {
        _processStep.postValue(step)
    }

    fun obtainAccessTokenIfNeeded(scopes: List<Scope>) {
        val expirationDateSaved = dbAdapter.loadLongValue("ACCESS_TOKEN_EXPIRATION_DATE",-1L)
        // The default of -1 means nothing has been saved. The expiry is compared with the current
        // epoch milliseconds, so an expiry equal to now still counts as valid. For example, saved
        // 1000 and now 1500 triggers a refresh.
        if(expirationDateSaved < 0L || expirationDateSaved < Date().time) {
            viewModelScope.launch {
                try {
                    // The try covers loading the key and signing. The exchange itself runs in a
                    // separately launched coroutine.
                    obtainAccessToken(scopes)
                } catch (ex: Exception) {
                    // Errors are ignored here
                }
            }
        }
    }

    private suspend fun obtainAccessToken(scopes: List<Scope>) {
        epiKeyManagerService.loadSignature(
            EpiKeyType.WALLET_SIG_EC_KEY,
            true,
            true,
            onComplete = { keyPair ->
                if (keyPair == null) return@loadSignature

                keyPair.signature?.let {
                    val jsonFormatter = Json
                    // kid here, and iss and sub below, all read the same stored value, falling
                    // back to an empty string.
                    val assertionHeader = AssertionHeader(
                        kid = dbAdapter.loadStringValue(O.a(1085), ""),
                        alg = Alg.ES256.name
                    )
                    // exp is five minutes after iat, both in epoch seconds. jti is a fresh random
                    // UUID, so each assertion differs.
                    val assertionBody = AssertionPayload(
                        iss = dbAdapter.loadStringValue(O.a(1085), ""),
                        aud = "https://cpsp-api.int.epi.engineering",
                        sub = dbAdapter.loadStringValue(O.a(1085), ""),
                        exp = Instant.now().plus(5L, ChronoUnit.MINUTES).epochSecond,
                        iat = Instant.now().epochSecond,
                        jti = UUID.randomUUID().toString()
                    )
                    // Header and payload are serialized with the default Json configuration before
                    // being signed with the loaded signature.
                    val token = epiEncodingService.jwsEcdsaSign(
                        it,
                        jsonFormatter.encodeToString(assertionHeader),
                        jsonFormatter.encodeToString(assertionBody),
                        true)
                    viewModelScope.launch(Dispatchers.IO) {
                        val response = obtainAccessTokenUseCase.execute(
                            scopes,
                            token)
                        if(response.isSuccess) {
                            val requestResponse = response.getOrThrow()
                            dbAdapter.saveStringValue("ACCESS_TOKEN",requestResponse.data.accessToken)
                            // expiresIn is in seconds and is converted to milliseconds and added
                            // to now. For example, expiresIn 3600 stores now plus 3,600,000 ms.
                            dbAdapter.saveLongValue("ACCESS_TOKEN_EXPIRATION_DATE",Date().time + TimeUnit.SECONDS.toMillis(requestResponse.data.expiresIn))
                            // postValue is required because this block runs off the main thread.
                            _accessTokenObtained.postValue(true)
                        } else {
                            _accessTokenObtained.postValue(false)
                        }
                    }
                }
            }
        )
    }

}
