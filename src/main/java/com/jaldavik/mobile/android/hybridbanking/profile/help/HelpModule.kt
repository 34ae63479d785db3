/*
 * Registers the help feature's dependencies in a Koin module. HelpRepository is built once, and
 * each view model or helper is built anew on every request. The repository combines other Koin
 * bindings with a branding service taken from ServiceManager. The help, phone-number and feedback
 * view models all receive that single repository instance.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.berater.BeraterDataHelper
import com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback.NbfGeneralFeedbackViewModel
import com.jaldavik.mobile.android.hybridbanking.profile.help.faq.NbfFaqListItem
import com.jaldavik.mobile.android.hybridbanking.profile.help.faq.NbfFaqViewModel
import com.jaldavik.mobile.android.hybridbanking.profile.help.phonenumber.NbfPhoneNumbersViewModel
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

import org.koin.dsl.module

object HelpModule {

    /**
     * The module block only records definitions. Nothing is instantiated until some caller
     * resolves one of these types.
     */
    val module = module {

        // A single definition is created on first resolution and reused afterwards, so every
        // consumer shares one repository.
        single<HelpRepository> {
            // ServiceManager is queried when this singleton is first created. Its result is cast
            // to IBrandingService, so a service of another type throws at that moment.
            HelpRepositoryImpl(
                sfmContentDataHelper = get<SfmContentDataHelper>(),
                beraterDataHelper = get<BeraterDataHelper>(),
                brandingService = ServiceManager.getInstance()
                    .getService(ServiceManager.ServiceType.BRANDING) as IBrandingService,
                sfpCache = get<SFPCache>(),
                appDerivativeConfig = get<AppDerivativeConfig>()
            )
        }

        // A factory returns a new view model on each resolution. Only the repository inside it is
        // shared.
        factory<NbfHelpViewModel> {
            NbfHelpViewModel(
                helpRepository = get<HelpRepository>(),
                loginManager = get<ISilentLoginManager>(),
                servicesDataRepository = get<ServicesDataRepository>(),
                appDerivativeConfig = get<AppDerivativeConfig>()
            )
        }

        // Callers must pass the FAQ groups as a parameter; resolving without parameters fails.
        factory<NbfFaqViewModel> { (itemList: List<NbfFaqListItem.Group>) ->
            NbfFaqViewModel(
                itemList = itemList
            )
        }

        // This view model gets the same shared repository as the help view model.
        factory<NbfPhoneNumbersViewModel> {
            NbfPhoneNumbersViewModel(helpRepository = get<HelpRepository>())
        }

        // The feedback view model also takes DataManager from Koin, next to the shared repository.
        factory<NbfGeneralFeedbackViewModel> {
            NbfGeneralFeedbackViewModel(
                helpRepository = get<HelpRepository>(),
                dataManager = get<DataManager>()
            )
        }

        // NbfHelpUtils is built fresh on each request and depends only on
        // WebViewEntryWithUserSelection.
        factory<NbfHelpUtils> {
            NbfHelpUtils(
                webViewEntryWithUserSelection = get<WebViewEntryWithUserSelection>()
            )
        }
    }

}
