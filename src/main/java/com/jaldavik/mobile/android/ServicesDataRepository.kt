/*
 * Gathers each web view feature's user list and URL data from seven repositories into
 * WebViewEntryWithUserSelection shapes. Each getter queries its repository again on every call,
 * and nothing is cached here. Service center and card control pass a method reference, so the URL
 * is looked up per user later. The remaining features pass one URL read at call time. The Sina and
 * branding checks simply delegate.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.corporate.CreditRatingRepository
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.mobile.android.usermanagement.UserManagementRepository
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection.ServiceCenterData
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection.UserIndependentData
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection.UserSpecificData

class ServicesDataRepository(
    private val serviceCenterRepository: ServiceCenterRepository,
    private val cardControlRepository: CardControlRepository,
    private val sustainabilityRepository: SustainabilityRepository,
    private val creditRatingRepository: CreditRatingRepository,
    private val customerOnBoardingRepository: CustomerOnboardingRepository,
    private val sinaRepository: SinaRepository,
    private val userManagementRepository: UserManagementRepository
) {

  /**
   * The URL lookup is a bound reference that only runs when the consumer asks for a chosen user's
   * URL, while the users and the branding title are read now.
   */
  fun getServiceCenterData(): ServiceCenterData =
      ServiceCenterData(
          serviceCenterRepository.getUsersWithServiceCenterUrl(),
          serviceCenterRepository.brandingServiceCenterTitle,
          serviceCenterRepository::getServiceCenterUrlForUser
      )


  /**
   * Same deferred per-user lookup as the service center, but without a title.
   */
  fun getCardControlData(): UserSpecificData =
      UserSpecificData(
          cardControlRepository.getUsersWithCardControlUrl(),
          cardControlRepository::getCardControlUrlForUser
      )

  /**
   * The user-independent getters below share one shape: a user list plus a single URL, read
   * immediately and shared by every listed user.
   */
  fun getSustainabilityData(): UserIndependentData =
      UserIndependentData(
          sustainabilityRepository.getUsersWithSustainabilityUrl(),
          sustainabilityRepository.getSustainabilityUrl()
      )

  fun getCreditRatingData(): UserIndependentData =
      UserIndependentData(
          creditRatingRepository.getUsersWithCreditRatingUrl(),
          creditRatingRepository.getCreditRatingUrl()
      )

  fun getCustomerOnBoardingData(): UserIndependentData =
      UserIndependentData(
          customerOnBoardingRepository.getUsersWithCustomerOnboardingUrl(),
          customerOnBoardingRepository.getCustomerOnboardingUrl()
      )

  fun getSinaData(): UserIndependentData =
      UserIndependentData(
          sinaRepository.getUsersWithSinaUrl(),
          sinaRepository.getSinaUrl()
      )

  fun hasSinaUrl() = sinaRepository.hasSinaUrl()

  fun getUserManagementData(): UserIndependentData =
      UserIndependentData(
          userManagementRepository.getUsersWithUrl(),
          userManagementRepository.getUrl()
      )

  fun isBrandingServiceCenterAvailable(): Boolean {
    return serviceCenterRepository.isBrandingServiceCenterAvailable()
  }
}
