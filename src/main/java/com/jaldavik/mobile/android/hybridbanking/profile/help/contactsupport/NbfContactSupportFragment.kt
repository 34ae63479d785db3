/*
 * Shows the contact-support screen from the help view model shared with the host activity. It sets
 * the branding logo once, then on each view-state emission shows or hides the consultant card and
 * the message-consultant row and rebuilds the contact-option list. Taps on list entries go to the
 * injected helper together with the view model's extra URL.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.extension.bind
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration
import com.jaldavik.mobile.android.hybridbanking.profile.help.NbfHelpAdapter
import com.jaldavik.mobile.android.hybridbanking.profile.help.NbfHelpUtils
import com.jaldavik.mobile.android.hybridbanking.profile.help.NbfHelpViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContactSupportFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfContactSupportFragment : Fragment(R.layout.nbf_contact_support_fragment) {

    private val binding by viewBinding(NbfContactSupportFragmentBinding::class.java) {}
    /**
     * Scoped to the activity, so this fragment reads the same state instance as other fragments of
     * that activity.
     */
    val viewModel: NbfHelpViewModel by activityViewModel()
    val nbfHelpUtils: NbfHelpUtils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.brandingLogo.ivSettings.setImageDrawable(viewModel.getBrandingLogo())
        // Observing with the view's lifecycle stops emissions once the view is destroyed, so the
        // binding is never touched without a view.
        viewModel.viewState.observe(viewLifecycleOwner){
            with(binding) {
                // With no consultant info the card is only hidden; its text fields keep whatever
                // an earlier emission set.
                consultantContactInformation.root.visibility = if (it.sfpBeraterInfo != null) View.VISIBLE else View.GONE
                it.sfpBeraterInfo?.let { sfpBeraterInfo ->
                    with(consultantContactInformation) {
                        tvTitle.text = sfpBeraterInfo.beraterName
                        tvContactGroup.text = sfpBeraterInfo.beraterGroup
                        tvContactAddress.text = sfpBeraterInfo.beraterAdresse
                        // A null bitmap hides the picture, and the next call still passes null,
                        // which clears any picture from an earlier emission.
                        ivContactPicture.visibility = if (sfpBeraterInfo.beraterBild != null) View.VISIBLE else View.GONE
                        ivContactPicture.setImageBitmap(sfpBeraterInfo.beraterBild)
                    }
                }
                messageConsultant.root.visibility = if (it.mobileContact != null) View.VISIBLE else View.GONE
                it.mobileContact?.let { mobileContact ->
                    messageConsultant.bind(mobileContact.contactUrlLabel, null, null)
                }
                // A new adapter replaces the old one on every emission rather than updating its
                // items.
                it.mobileContactOptionList.also { contactList ->
                    rvContactOptions.adapter = NbfHelpAdapter(
                        onItemClick = { data ->
                            nbfHelpUtils.onItemClick(
                                requireActivity(),
                                data.intent, data.title,
                                viewModel.getExtraUrl()
                            )
                        },
                        items = nbfHelpUtils.getContactList(
                            contactList,
                            rvContactOptions.context
                        ),
                    )
                    // Decorations survive adapter replacement, so without this check each emission
                    // would stack one more divider.
                    if (rvContactOptions.itemDecorationCount == 0) {
                        rvContactOptions.addItemDecoration(
                            DividerItemDecoration(
                                rvContactOptions.context,
                                // vertical orientation
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
