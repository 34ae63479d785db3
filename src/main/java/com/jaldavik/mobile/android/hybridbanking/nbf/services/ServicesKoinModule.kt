/*
 * Registers Koin factory definitions for the services screen. One builds a ServicesDataRepository
 * from seven feature repositories resolved from the container. The other builds ServicesViewModel,
 * whose servicesDataRepository parameter is filled by that first definition. Because both are
 * factories, each resolution creates a new instance, so every view model gets its own data
 * repository.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.services

import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.corporate.CreditRatingRepository
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.mobile.android.usermanagement.UserManagementRepository
import org.koin.dsl.module

internal object ServicesKoinModule {
    val module = module {
        // Each get call needs a matching definition in the loaded Koin modules; if one is missing,
        // resolution fails when this factory runs.
        factory {
            val sustainabilityRepository = get<SustainabilityRepository>()
            val creditRatingRepository = get<CreditRatingRepository>()
            val customerOnboardingRepository = get<CustomerOnboardingRepository>()
            val cardControlRepository = get<CardControlRepository>()
            val serviceCenterRepository = get<ServiceCenterRepository>()
            val sinaRepository = get<SinaRepository>()
            val userManagementRepository = get<UserManagementRepository>()
            // Arguments are positional, so this order, not the order of the lookups above, must
            // match the constructor's parameter order.
            ServicesDataRepository(
                serviceCenterRepository,
                cardControlRepository,
                sustainabilityRepository,
                creditRatingRepository,
                customerOnboardingRepository,
                sinaRepository,
                userManagementRepository
            )
        }
        factory {
            // Named arguments with bare get() let Koin infer each type from its parameter, so
            // their order here does not matter.
            ServicesViewModel(
                featureManager = get(),
                isNbmUserUseCase = get(),
                servicesDataRepository = get(),
                webViewEntryWithUserSelection = get()
            )
        }
    }
}
