/*
 * Runs a merge flow between an old and a new bank code. It reads a JSON response stored under the
 * key "MFMT_RESPONSE" and takes the first asset's codes. It then posts a dialog state or, if data
 * is missing, Finished. showUserDialog collects the logins for the old code: one login starts at
 * once, none ends the flow, several become a choice. startFusion saves the selection and creates
 * an automatic backup, then navigates to bank selection. Each emission of the repository's
 * restartFusion re-runs the first dialog step.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.fusion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.sfchannel.client.model.FusionInfo
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.CreateBackupAsyncTask
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Sicherung
import kotlinx.coroutines.launch

internal class StartFusionViewModel(
    private val fusionRepository: FusionRepository,
    private val getBrandingLoginUseCase: GetBrandingLoginUseCase,
    private val dataManager: DataManager,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter
) : ViewModel() {

    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> =
        _navigationEvent.immutable()

    private val _backupProgress = MutableLiveData<Boolean>()
    val backupProgress: LiveData<Boolean> = _backupProgress.immutable()

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState.immutable()

    /**
     * The emitted value is ignored; any emission simply reposts the first dialog or Finished.
     */
    private val restartFusionObserver = Observer<Any?> { startFusionDialog() }

    init {
        // Runs before any view observes, so the first state or navigation is already posted when
        // observers attach.
        startFusionDialog()

        viewModelScope.launch {
            // observeForever has no lifecycle owner, so the removal in onCleared is what stops the
            // repository from keeping this ViewModel alive. The call runs in viewModelScope, whose
            // main dispatcher satisfies observeForever's main-thread requirement.
            fusionRepository.restartFusion.observeForever(restartFusionObserver)
        }
    }

    override fun onCleared() {
        fusionRepository.restartFusion.removeObserver(restartFusionObserver)
        super.onCleared()
    }

    fun startFusion(oldBankCode: String, newBankCode: String, loginName: String) {
        // The selection is stored before the backup starts, so it is saved even if the backup
        // block fails.
        fusionRepository.saveFusion(oldBankCode, newBankCode, loginName)

        viewModelScope.launch {
            _backupProgress.withProgress {
                CreateBackupAsyncTask().createBackup(
                    Sicherung.Type.automatic,
                    null
                )
            }
            // SelectBank is posted only after the backup block has returned.
            _navigationEvent.postValue(NavigationAction.SelectBank)
        }
    }

    private fun getFusionResponse(): MFMTResponse? =
        try {
            // A missing value comes back as the null default, which Jackson rejects, so the catch
            // below turns both absence and malformed JSON into null.
            keyValueDbAdapter
                .loadStringValue("MFMT_RESPONSE", null)
                .let { ObjectMapper().readValue(it, MFMTResponse::class.java) }
        } catch (e: Throwable) {
            null
        }

    private fun getFirstFusionAsset(): FusionInfo? = getFusionResponse()?.assets?.firstOrNull()

    private fun getUsersForFusionBankCode(oldBankCode: String): List<String> {
        // The branding login counts only when its bank code equals oldBankCode; otherwise
        // fusionLoginName is null and no user is removed or prepended.
        val fusionLogin = getBrandingLoginUseCase.execute()?.takeIf { it.bankCode == oldBankCode }
        val fusionLoginName = fusionLogin?.loginName

        // Example: users (old,"x"), (old,"y") and (other,"z") with branding login (old,"y"). The
        // filter keeps x and y, the duplicate y is dropped, and y is prepended, giving ["y","x"].
        return dataManager.benutzer
            .asSequence()
            .filter { it.bankCodeNumber == oldBankCode }
            .removeDuplicateIfBrandingFusion(fusionLoginName, fusionLogin)
            .mapNotNull { it.loginName }
            .toList()
            .let { namesWithoutFusionUser -> listOfNotNull(fusionLoginName, *namesWithoutFusionUser.toTypedArray()) }
    }

    // The branding login is listed first, so its own user entry is dropped here
    private fun Sequence<Benutzer>.removeDuplicateIfBrandingFusion(
        fusionLoginName: String?,
        fusionLogin: GetBrandingLoginUseCase.BrandingLogin?
    ): Sequence<Benutzer> =
        fusionLoginName?.let { fusionLoginName ->
            filterNot {
                // The !! holds because a non-null fusionLoginName was read from a non-null
                // fusionLogin.
                it.bankCodeNumber == fusionLogin!!.bankCode && it.loginName == fusionLogin.loginName
            }
        } ?: this

    /**
     * Any missing link (no stored response, no asset, or a null code) ends the flow with Finished
     * instead of showing a dialog.
     */
    private fun startFusionDialog() {
        val fusionInformation =
            getFirstFusionAsset() ?: return _navigationEvent.postValue(NavigationAction.Finished)
        val oldBankCode =
            fusionInformation.oldBlz ?: return _navigationEvent.postValue(NavigationAction.Finished)
        val newBankCode =
            fusionInformation.newBlz ?: return _navigationEvent.postValue(NavigationAction.Finished)
        _viewState.postValue(
            ViewState.FusionDialog(
                oldBankCode = oldBankCode,
                newBankCode = newBankCode
            )
        )
    }

    fun showUserDialog(oldBankCode: String, newBankCode: String) {
        val usersForFusionBankCode = getUsersForFusionBankCode(oldBankCode)
        // With exactly one login the merge starts without asking. For example, ["y"] calls
        // startFusion with "y".
        if (usersForFusionBankCode.size == 1)
            return startFusion(oldBankCode, newBankCode, usersForFusionBankCode.first())
        if (usersForFusionBankCode.isEmpty())
            return _navigationEvent.postValue(NavigationAction.Finished)

        _viewState.postValue(
            ViewState.UserDialog(
                oldBankCode,
                newBankCode,
                usersForFusionBankCode
            )
        )
    }

    internal sealed class NavigationAction {
        /**
         * SelectBank follows a finished backup; Finished means there is nothing to merge.
         */
        object SelectBank : NavigationAction()
        object Finished : NavigationAction()
    }

    internal sealed class ViewState {
        data class FusionDialog(val oldBankCode: String, val newBankCode: String) : ViewState()
        /**
         * choices keeps the branding login first, when present.
         */
        data class UserDialog(
            val oldBankCode: String,
            val newBankCode: String,
            val choices: List<String>
        ) : ViewState()
    }
}
