/*
 * Builds the help and contact screen. When the view is created it asks the activity-scoped view
 * model to reload its web view data, fills the fixed labels and rows, then observes the view
 * model's state to show, hide and rebind the consultant, contact option, service center and chat
 * rows. Each click does one of four things: it navigates inside the nav graph, starts an outside
 * activity, opens a bottom sheet, or passes an intent to NbfHelpUtils together with the view
 * model's extra URL. Rows get their label and click handler through the bind extension, and the
 * rows that depend on state are bound again on every emission.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.extension.bind
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfHelpFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.utils.IntentUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfHelpFragment : Fragment(R.layout.nbf_help_fragment) {

    private val binding by viewBinding<NbfHelpFragmentBinding>()

    /**
     * The view model is scoped to the activity, so it outlives this fragment's view and is shared
     * with any other fragment that asks for it the same way.
     */
    internal val viewModel: NbfHelpViewModel by activityViewModel()

    internal val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()

    internal val nbfHelpUtils: NbfHelpUtils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload runs on every view creation, before the observer is attached further down.
        viewModel.reloadWebViewData()
        binding.brandingLogo.ivSettings.setImageDrawable(viewModel.getBrandingLogo())
        binding.tvContact.text = getString(R.string.titel_kontakt)
        binding.tvHelp.text = getString(R.string.nbf_contact_help_title)
        binding.tvSupport.text = getString(R.string.nbf_contact_app_support_title)
        binding.tvHotline.text = getString(R.string.nbf_contact_hotline_title)
        // The info text and the number both follow the same isCustomNumberAvailable check. With a
        // custom number both come from emergencyPhoneData, which can still be null; without one
        // both come from string resources. The two values are read only once here, so the rows do
        // not pick up later changes until the view is created again.
        val extraText = if (viewModel.isCustomNumberAvailable()) {
            viewModel.emergencyPhoneData?.info
        } else {
            getString(R.string.contact_account_card_locking_def_info)
        }
        val hotlineNumber = if (viewModel.isCustomNumberAvailable()) {
            viewModel.emergencyPhoneData?.number
        } else {
            getString(R.string.contact_account_card_locking_def_number)
        }
        binding.ivHotline.setOnClickListener {
            // When extraText is null the click does nothing. Otherwise the sheet is shown on the
            // activity's fragment manager under a fixed tag.
            extraText?.let {
                NbfHelpBottomSheetFragment(it).show(
                    requireActivity().supportFragmentManager, "CONTACT_SUPPORT_BOTTOM_SHEET"
                )
            }
        }
        binding.emergencyNumber.bind(
            title = getString(R.string.contact_emergency_title),
            subTitle = hotlineNumber, leftIcon = null, rightIcon = R.drawable.nbf_ic_call_s,
            color = R.color.nbf_alert_01
        ) {
            // When the number is null the row still takes clicks but does nothing, and its
            // subtitle is also null.
            hotlineNumber?.let {
                nbfHelpUtils.onItemClick(requireActivity(), IntentUtils.getDialIntent(it), null, viewModel.getExtraUrl())
            }
        }
        binding.morePhoneNumbers.bind(
            title = getString(R.string.nbf_contact_numbers), subTitle = null, leftIcon = R.drawable.nbf_ic_call_s
        ) {
            findNavController().navigate(NbfHelpFragmentDirections.actionNbfHelpFragmentToNbfPhoneNumbersFragment())
        }
        binding.locationsSearch.bind(
            title = getString(R.string.nbf_services_locations_title), subTitle = null,
            leftIcon = if (viewModel.isSparkassenApp) {
                R.drawable.nbf_ic_location_sparkasse_m
            } else R.drawable.nbf_ic_locationpin_m
        ) {
            // In the BW build the branch finder opens the resource URL as a scheme intent. In
            // every other build it starts the built-in map activity.
            if (viewModel.isBwMobilbanking) {
                startActivity(SchemeResolver.getIntentForScheme(getString(R.string.bw_filialfinder_url))!!)
            } else {
                startActivity(Intent(context, MapActivityV2::class.java))
            }
        }
        binding.faq.bind(
            title = getString(R.string.nbf_contact_faq_title), subTitle = null,
            leftIcon = R.drawable.nbf_ic_help_circle_s
        ) {
            // FAQ and support request follow the same split: the BW build opens outside web
            // content, and every other build navigates to an in-app destination.
            if (viewModel.isBwMobilbanking) {
                startActivity(SchemeResolver.getIntentForScheme(getString(R.string.url_onlinefaq))!!)
            } else {
                findNavController().navigate(NbfHelpFragmentDirections.actionNbfHelpFragmentToNbfFaqFragment())
            }
        }
        binding.newFeatures.bind(
            title = getString(R.string.nbf_contact_slideshow_title), subTitle = null,
            leftIcon = R.drawable.nbf_ic_rocket_s
        ) {
            findNavController().navigate(NbfHelpFragmentDirections.actionNbfHelpFragmentToNbfNewFeaturesFragment())
        }

        binding.supportRequest.bind(
            title = getString(R.string.nbf_contact_feedback_title),
            subTitle = null,
            leftIcon = R.drawable.nbf_ic_two_speechbubbles_dots_s
        ) {
            if (viewModel.isBwMobilbanking) {
                WebViewOpenHelper.show(requireContext(), getString(R.string.url_onlinehelp))
            } else {
                findNavController().navigate(NbfHelpFragmentDirections.actionNbfHelpFragmentToNbfSupportRequestFragment())
            }
        }

        val viewState = viewModel.viewState
        // The observer is bound to viewLifecycleOwner. It stops when the view is destroyed and
        // receives the latest state again after the view is recreated.
        viewState.observe(viewLifecycleOwner) { state ->
            binding.messageConsultant.root.visibility = if (state.mobileContact != null) View.VISIBLE else View.GONE
            val mobileContact = state.mobileContact
            val contactUrlLabel = state.mobileContact?.contactUrlLabel
            // The row is visible whenever mobileContact is present. Its click handler is bound
            // only when the label is present too.
            if (mobileContact != null && contactUrlLabel != null) {
                binding.messageConsultant.bind(title = contactUrlLabel, subTitle = null, leftIcon = null) {
                    IntentResolver.instance.startAction(
                        requireActivity(), mobileContact.contactUrl, mobileContact.isOpenContactUrlExtBrowser
                    )
                }
            }

            val mobileContactOptionList = state.mobileContactOptionList
            binding.rvContactOptions.apply {
                // A new adapter is built on every emission. The RecyclerView keeps its decorations
                // between emissions, so the divider is added only while none exists; without this
                // check the dividers would stack.
                adapter = NbfHelpAdapter({
                    nbfHelpUtils.onItemClick(requireActivity(), it.intent, it.title, viewModel.getExtraUrl())
                }, nbfHelpUtils.getContactList(mobileContactOptionList, context))
                if (itemDecorationCount == 0) {
                    addItemDecoration(DividerItemDecoration(context, 1))
                }
            }

            val serviceCenterViewState = state.serviceCenterViewState
            // A null state leaves the service center view as it was last set up.
            if (serviceCenterViewState != null) {
                binding.serviceCenter.setup(requireActivity(), serviceCenterViewState)
            }

            val sinaViewState = state.sinaViewState
            // A null sinaViewState leaves the chat row's visibility and binding unchanged.
            if (sinaViewState != null) {
                binding.sina.root.visibility = if (sinaViewState.isVisible) View.VISIBLE else View.GONE
                binding.sina.bind(
                    title = getString(R.string.nbf_contact_sina_title),
                    subTitle = null,
                    leftIcon = R.drawable.nbf_ic_sina_s
                ) {
                    webViewEntryWithUserSelection.openUserSelection(
                        sinaViewState.webViewData, R.string.nbf_contact_sina_title, requireActivity()
                    )
                }
            }

            // Both consultant views follow the same null check, so they appear and disappear
            // together.
            binding.consultantContactInformation.root.visibility =
                if (state.sfpBeraterInfo != null) View.VISIBLE else View.GONE
            binding.callConsultant.root.visibility = if (state.sfpBeraterInfo != null) View.VISIBLE else View.GONE

            state.sfpBeraterInfo?.let { sfpBeraterInfo ->
                binding.consultantContactInformation.apply {
                    tvTitle.text = sfpBeraterInfo.beraterName
                    tvContactGroup.text = sfpBeraterInfo.beraterGroup
                    tvContactAddress.text = sfpBeraterInfo.beraterAdresse
                    // The picture is hidden when there is no bitmap. setImageBitmap still receives
                    // the null, which clears any image left from an earlier emission.
                    ivContactPicture.visibility = if (sfpBeraterInfo.beraterBild == null) View.GONE else View.VISIBLE
                    ivContactPicture.setImageBitmap(sfpBeraterInfo.beraterBild)
                }

                binding.callConsultant.bind(
                    title = getString(R.string.contact_call),
                    subTitle = sfpBeraterInfo.phoneNumber,
                    leftIcon = null,
                    rightIcon = R.drawable.nbf_ic_call_s
                ) {
                    // Like the emergency row, this dial passes a null title to onItemClick. Only
                    // the contact option items pass their own title.
                    nbfHelpUtils.onItemClick(requireActivity(), IntentUtils.getDialIntent(sfpBeraterInfo.phoneNumber), null, viewModel.getExtraUrl())
                }
            }
        }
    }
}
