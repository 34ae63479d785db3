/*
 * Exposes preference-screen visibility flags and the service-center view state by delegating to
 * the TAN-service helper, the app-features helper and ServicesDataRepository; it keeps no state of
 * its own.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences

import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures.PreferencesAppFeaturesHelper
import com.jaldavik.mobile.android.hybridbanking.profile.components.NbfServiceCenterComponent

class PreferencesViewModel(
    private val preferencesTanServiceHelper: PreferencesTanServiceHelper,
    private val preferencesAppFeaturesHelper: PreferencesAppFeaturesHelper,
    private val servicesDataRepository: ServicesDataRepository,
) : ViewModel() {

    /*
     * Servicecenter ViewState functions
     */

    fun getServiceCenterViewState(): NbfServiceCenterComponent.ServiceCenterViewState {
        // Fetched anew on each call; the view state's first argument is true only when the data
        // lists at least one user.
        val serviceCenterData = servicesDataRepository.getServiceCenterData()
        return NbfServiceCenterComponent.ServiceCenterViewState(
            serviceCenterData.users.isNotEmpty(),
            serviceCenterData,
        )
    }

    /*
     * TanServiceHelper functions
     */

    fun isPermissionManagementVisible(): Boolean {
        // Reflects user lists fixed when the helper was built, so this can lag behind later data
        // changes.
        return preferencesTanServiceHelper.isPermissionManagementAvailable
    }

    fun isAccountAccessVisible(): Boolean {
        return preferencesTanServiceHelper.isAccountAccessAvailable
    }

    /*
     * AppFeaturesHelper functions
     */

    fun isFeaturesEntryVisible(): Boolean {
        return preferencesAppFeaturesHelper.hasFeatures()
    }
}
