/*
 * Tells the services screen which service entries are available and supplies the web view data
 * each one opens, all read from ServicesDataRepository. Most data properties are getters that
 * query the repository on every access, while service center availability is fixed once at
 * construction. User management is offered only when a feature flag, the IsNbmUserUseCase result
 * and a non-blank URL all hold. showUserManagement passes the repository's user management data, a
 * title resource and the hosting activity to WebViewEntryWithUserSelection.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.services

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsNbmUserUseCase
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import kotlinx.coroutines.runBlocking

internal class ServicesViewModel(
    private val featureManager: FeatureManager,
    private val isNbmUserUseCase: IsNbmUserUseCase,
    private val servicesDataRepository: ServicesDataRepository,
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection
) : ViewModel() {

    /**
     * Evaluated once while the view model is built, so later changes to the repository's user list
     * are not reflected. It can read the getter declared below because that getter has no backing
     * field and only needs the constructor property.
     */
    val isServiceCenterAvailable = serviceCenterData.users.isNotEmpty()

    /**
     * This and the getters below have no backing field, so each read calls the repository again
     * rather than returning a cached value.
     */
    val serviceCenterData: WebViewEntryWithUserSelection.ServiceCenterData
        get() = servicesDataRepository.getServiceCenterData()

    val cardControlData: WebViewEntryWithUserSelection.UserSpecificData
        get() = servicesDataRepository.getCardControlData()

    val sustainabilityData: WebViewEntryWithUserSelection.UserIndependentData
        get() = servicesDataRepository.getSustainabilityData()

    val creditRatingData: WebViewEntryWithUserSelection.UserIndependentData
        get() = servicesDataRepository.getCreditRatingData()

    val customerOnBoardingData: WebViewEntryWithUserSelection.UserIndependentData
        get() = servicesDataRepository.getCustomerOnBoardingData()

    val sinaData: WebViewEntryWithUserSelection.UserIndependentData
        get() = servicesDataRepository.getSinaData()

    fun showUserManagement(activity: FragmentActivity) {
        webViewEntryWithUserSelection.openUserSelection(
            servicesDataRepository.getUserManagementData(),
            R.string.nbf_quick_launch_widget_title_open_user_management,
            activity
        )
    }

    /**
     * The && chain short-circuits left to right, so the blocking NBM check runs only when the
     * feature is enabled, and the URL lookup only when both earlier checks pass.
     */
    fun isUserManagementAvailable(): Boolean {
        return featureManager.isUserManagementEnabled &&
                isNbmUser() &&
                isUserManagementUrlAvailable()
    }

    private fun isNbmUser(): Boolean {
        // runBlocking blocks the calling thread until the suspending execute call returns its
        // result.
        return runBlocking { isNbmUserUseCase.execute() }
    }

    private fun isUserManagementUrlAvailable(): Boolean {
        val url = servicesDataRepository.getUserManagementData().url
        // A null, empty or whitespace-only URL such as " " yields false; any other text yields
        // true.
        return url.isNullOrBlank().not()
    }
}
