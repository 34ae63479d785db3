/*
 * Holds the state for a help screen, built from a help repository, a services repository, a login
 * manager and an app config. The init block loads adviser info, the mobile contact and its contact
 * options when the object is created, and reloadWebViewData later adds the service-center and
 * web-view entries. Every update goes through setInternalViewState, which posts the new state to
 * LiveData and keeps it as the base for the next copy. The other members pass single values
 * straight through from the injected objects.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.hybridbanking.profile.components.NbfServiceCenterComponent
import com.jaldavik.mobile.android.sfpcontent.SfpBeraterInfo
import com.jaldavik.mobile.android.sfpcontent.response.MobileContact
import com.jaldavik.mobile.android.sfpcontent.response.MobileContactOption
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

class NbfHelpViewModel(
    private val helpRepository: HelpRepository,
    private val loginManager: ISilentLoginManager,
    private val servicesDataRepository: ServicesDataRepository,
    private val appDerivativeConfig: AppDerivativeConfig
) : ViewModel() {

    /**
     * Every field defaults to null or empty, so parts that are not yet loaded stay absent until
     * init or reloadWebViewData sets them.
     */
    data class ViewState(
        val sfpBeraterInfo: SfpBeraterInfo? = null,
        val mobileContact: MobileContact? = null,
        val serviceCenterViewState: NbfServiceCenterComponent.ServiceCenterViewState? = null,
        val sinaViewState: SinaViewState? = null,
        val mobileContactOptionList: List<MobileContactOption> = emptyList()
    )

    data class SinaViewState(
        val isVisible: Boolean = false,
        val webViewData: WebViewEntryWithUserSelection.UserIndependentData
    )

    private val _viewState = MutableLiveData<ViewState>()
    /**
     * postValue delivers on the main thread later, so reading _viewState.value right after a post
     * could return an older state; copies are therefore made from this field.
     */
    private var internalViewState = ViewState()
    private fun setInternalViewState(newViewState: ViewState) {
        _viewState.postValue(newViewState)
        internalViewState = newViewState
    }

    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Computed once at construction. It is null when the repository returns no list or no entry
     * has type "EMERGENCY".
     */
    val emergencyPhoneData: PhoneData? = helpRepository.getPhoneNumbers()?.firstOrNull { phoneData ->
        phoneData.type == "EMERGENCY"
    }

    init {
        val initialViewState = ViewState(
            sfpBeraterInfo = helpRepository.getSfpBeraterInfo(),
            mobileContact = helpRepository.getMobileContact(),
        )
        // Observers may see only the second of these two back-to-back posts, but that state still
        // holds these fields because it copies internalViewState.
        setInternalViewState(internalViewState.copy(
            sfpBeraterInfo = initialViewState.sfpBeraterInfo,
            mobileContact = initialViewState.mobileContact
        ))
        // If the contact or its options are null, the list keeps its emptyList default.
        initialViewState.mobileContact?.contactOptions?.let { contactOptions ->
            setInternalViewState(internalViewState.copy(
                mobileContactOptionList = contactOptions
            ))
        }
    }

    fun reloadWebViewData() {
        val serviceCenterData = servicesDataRepository.getServiceCenterData()
        // The first argument is true only when the service-center data has at least one user.
        val serviceCenterViewState = NbfServiceCenterComponent.ServiceCenterViewState(
            serviceCenterData.users.isNotEmpty(),
            serviceCenterData
        )
        val sinaViewState = SinaViewState(
            isVisible = servicesDataRepository.hasSinaUrl(),
            webViewData = servicesDataRepository.getSinaData()
        )

        // Only these two fields change; the adviser info, contact and option list carry over.
        setInternalViewState(internalViewState.copy(
            serviceCenterViewState = serviceCenterViewState,
            sinaViewState = sinaViewState
        ))
    }

    fun getBrandingLogo(): Drawable? {
        return helpRepository.getBrandingLogo()
    }

    fun getExtraUrl(): String = loginManager.extraUrl

    val isBwMobilbanking: Boolean
        get() = appDerivativeConfig.isBwMobilbanking

    val isSparkassenApp: Boolean
        get() = appDerivativeConfig.isSparkassenApp

    fun isCustomNumberAvailable(): Boolean {
        // orEmpty turns a null emergencyPhoneData or a null number into "", so the next check only
        // has to test for empty.
        val customNumber = emergencyPhoneData?.number.orEmpty()
        // The elvis binds before &&. For example, number "123" with a false or null time match
        // gives false.
        return !customNumber.isNullOrEmpty() &&
                emergencyPhoneData?.isMatchingWithCurrentTime() ?: false
    }
}
