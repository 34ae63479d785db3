/*
 * Builds the services screen. Each card is shown or hidden by the app derivative config, feature
 * manager flags or view-model checks, and each visible card is wired to a destination.
 * onViewCreated first inflates a contact widget, then sets up the service-center banner, then
 * gives each card a visibility flag and a click listener. Clicks open a web view through
 * WebViewEntryWithUserSelection using data from ServicesViewModel, start an activity, or navigate
 * within the navigation graph. The assistant card's visibility is assigned twice, and in
 * Sparkassen builds the later assignment decides.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.services

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.mobile.android.widgets.ContactWidget
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.NbfServicesFragmentBinding
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesFragment : Fragment(R.layout.nbf_services_fragment) {

    /**
     * Koin supplies the view model, and every click listener below reads its web-view data and
     * availability checks.
     */
    private val viewModel: ServicesViewModel by viewModel()
    private val binding: NbfServicesFragmentBinding by viewBinding(NbfServicesFragmentBinding::class.java)

    /**
     * Assigned at the start of onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var contactWidget: ContactWidget

    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()
    private val serviceCenterOpenHelper: ServiceCenterOpenHelper by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The contact widget reads its data from the application-wide CONTACT repository.
        val repository = BankingApplication.getInstance().repositoryManager.getRepository(RepositoryManager.RepoType.CONTACT)
        // The trailing lambda navigates to the help fragment whenever the widget invokes it.
        contactWidget = ContactWidget(repository) {
            findNavController().navigate(NbfNavigationDirections.toNbfHelpFragment())
        }
        // The widget's view is inflated with the container as parent and then added to that same
        // container.
        binding.llContactWidgetContainer.addView(
            contactWidget.getView(
                layoutInflater,
                binding.llContactWidgetContainer,
            )
        )

        // The same serviceCenterData instance supplies the banner title and is later handed to the
        // helper on click.
        viewModel.serviceCenterData.let { serviceCenterData ->
            binding.serviceCenterBanner.title = serviceCenterData.title
            binding.serviceCenterBanner.setOnClickListener {
                serviceCenterOpenHelper.openServiceCenterUrl(
                    requireActivity(),
                    serviceCenterData
                )
            }
        }

        // isGone = true hides the card; for example, when isBwMobilbanking is false the negation
        // gives true, so "mein extend" is hidden.
        binding.mcvMeinExtend.isGone = !BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking
        binding.serviceCenterBanner.isGone = !viewModel.isServiceCenterAvailable
        binding.mcvServicesAssistant.isGone = !BankingApplication.getInstance().appDerivativeConfig.isSparkassenApp
        binding.mcvServicesCardControl.isGone =
            !BankingApplication.getInstance().featureManager.isCardControlAvailable
        // Card control is the only entry that uses the by-specific-user variant of the web-view
        // opener.
        binding.clCardControl.setOnClickListener {
            webViewEntryWithUserSelection.openUserSelectionWithUrlBySpecificUser(
                webViewData = viewModel.cardControlData,
                title = R.string.nbf_quick_launch_widget_title_card_control,
                activity = requireActivity()
            )
            // The tracking event is sent after the web-view open call returns.
            TrackingUtils.track(TrackingEvent.CC_START_FROM_SERVICES)
        }
        binding.mcvServicesSustainability.isGone = !BankingApplication.getInstance().featureManager.isSustainabilityAvailable
        binding.clSustainability.setOnClickListener {
            webViewEntryWithUserSelection.openUserSelection(
                webViewData = viewModel.sustainabilityData,
                title = R.string.nbf_quick_launch_widget_title_sustainability,
                activity = requireActivity()
            )
            TrackingUtils.track(TrackingEvent.SU_START_FROM_SERVICES)
        }
        binding.mcvServicesCreditRating.isGone = !BankingApplication.getInstance().featureManager.isCorporateCreditRatingAvailable
        binding.clCreditRating.setOnClickListener {
            webViewEntryWithUserSelection.openUserSelection(
                webViewData = viewModel.creditRatingData,
                title = R.string.nbf_quick_launch_widget_title_corporate_credit_rating,
                activity = requireActivity()
            )
        }
        binding.mcvServicesOpenBusinessAccount.isGone = !BankingApplication.getInstance().featureManager.isCorporateCustomerOnboardingAvailable
        binding.clOpenBusinessAccount.setOnClickListener {
            webViewEntryWithUserSelection.openUserSelection(
                webViewData = viewModel.customerOnBoardingData,
                title = R.string.nbf_quick_launch_widget_title_open_business_account,
                activity = requireActivity()
            )
        }
        // BW Mobilbanking builds open a configured URL through the scheme resolver, while all
        // other builds start the map activity directly.
        binding.clLocations.setOnClickListener {
            if (BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking) {
                // The !! requires the resolver to return an intent for this URL; a null result
                // throws NullPointerException.
                startActivity(
                    SchemeResolver.getIntentForScheme(
                        getString(R.string.bw_filialfinder_url)
                    )!!
                )
            } else {
                startActivity(
                    Intent(
                        context,
                        MapActivityV2::class.java
                    )
                )
            }
        }
        // This card is only visible in BW Mobilbanking builds (see the isGone line above), so in
        // practice only those builds can reach this click.
        binding.clMeinExtend.setOnClickListener {
            startActivity(
                SchemeResolver.getIntentForScheme(
                    getString(R.string.bw_mein_extend_url)
                )!!
            )
        }
        // This block overrides the earlier isSparkassenApp-based visibility of the assistant card
        // with a URL-based check.
        if (BankingApplication.getInstance().appDerivativeConfig.isSparkassenApp) {
            viewModel.sinaData.let { sinaServiceCenterData ->
                binding.mcvServicesAssistant.isGone = sinaServiceCenterData.url.isNullOrEmpty()
                binding.clAssistant.setOnClickListener {
                    webViewEntryWithUserSelection.openUserSelection(
                        webViewData = sinaServiceCenterData,
                        title = R.string.nbf_services_assistant_title,
                        activity = requireActivity()
                    )
                }
            }
        }
        // The accounting card is hidden unless the feature manager allows accounting; a click
        // navigates into the accounting graph.
        binding.mcvServiceAccounting.isGone = !BankingApplication.getInstance().featureManager.isAccountingAllowed
        binding.clAccounting.setOnClickListener {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToAccountingGraph()
            )
        }
        // Uses isVisible instead of isGone, so a true result from the view model shows the card.
        binding.mcvServicesOpenUserManagement.isVisible = viewModel.isUserManagementAvailable()
        binding.clOpenUserManagement.setOnClickListener {
            // Opening user management is delegated to the view model, which receives the hosting
            // activity.
            viewModel.showUserManagement(requireActivity())
        }
    }
}
