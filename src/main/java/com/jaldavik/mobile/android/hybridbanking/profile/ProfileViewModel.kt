/*
 * Decides which entries the profile screen offers and builds its list of payment methods. Most
 * checks hand off to an injected use case or a static geoblocking check, and app settings are
 * always offered. getPaymentMethods puts content-driven navigation items first, then a built-in
 * Giropay/Kwitt entry, both typed by the sealed PaymentMethod class.
 */
package com.jaldavik.mobile.android.hybridbanking.profile

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.mkabanking.domain.review.GetReviewContentForBrandingUserUseCase
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.mobile.android.usecases.GetSfpContentCustomNavigationItemsUseCase
import com.jaldavik.smob.android.geoblocking.GeoBlockingClass
import com.jaldavik.smob.android.mkabridge.IsGiropayPaymentAllowedUseCase
import com.jaldavik.smob.android.mkabridge.IsKwittAllowedUseCase
import kotlinx.coroutines.runBlocking

class ProfileViewModel(
    private val featureManager: FeatureManager,
    private val isKwittAllowedUseCase: IsKwittAllowedUseCase,
    private val isGiropayPaymentAllowedUseCase: IsGiropayPaymentAllowedUseCase,
    private val getSfpContentCustomNavigationItemsUseCase: GetSfpContentCustomNavigationItemsUseCase,
    private val getReviewContentForBrandingUserUseCase: GetReviewContentForBrandingUserUseCase
) : ViewModel() {

    fun isGeoBlockingAvailable(): Boolean {
        return GeoBlockingClass.isGeoblockingAllowed()
    }

    fun isGiropayPaymentAvailable(): Boolean {
        return isGiropayPaymentAllowedUseCase.execute()
    }

    fun isGiropayKwittAvailable(): Boolean {
        return isKwittAllowedUseCase.execute()
    }

    fun isAppSettingsAvailable(): Boolean {
        return true
    }

    fun isReviewAvailable(): Boolean {
        // The feature flag is checked first, so when it is off the use case never runs. Otherwise
        // runBlocking waits on the calling thread for the review content, and a null result hides
        // the review entry.
        return featureManager.isReviewAllowed && runBlocking { getReviewContentForBrandingUserUseCase.execute() != null }
    }

    fun getPaymentMethods(): List<PaymentMethod> {
        // Custom items keep the order the use case returns them in.
        val customMethods = getSfpContentCustomNavigationItemsUseCase.execute().map {
            PaymentMethod.Custom(it)
        }
        val defaultMethods = listOfNotNull(
            PaymentMethod.GiropayKwitt.takeIf { isGiropayKwittAvailable() || isGiropayPaymentAvailable() }
        )
        return customMethods + defaultMethods
    }

    sealed class PaymentMethod {
        object GiropayKwitt : PaymentMethod()

        data class Custom(
            val navigation: CustomNavigationItem
        ) : PaymentMethod()
    }
}
