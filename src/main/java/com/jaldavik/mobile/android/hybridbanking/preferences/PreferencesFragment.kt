/*
 * Builds the preferences screen: when the view is created, it asks the view model which optional
 * rows to show, fills three sections of tappable title-and-subtitle rows, and sets up a
 * service-center block. Most rows navigate through the generated directions of the navigation
 * graph, while the presentation and backup rows start a separate activity and pass it a page name.
 * Every setup method reads the binding, so they all run from onViewCreated, after the view exists.
 * The visibility flags are read once for each view creation, and nothing in this code re-reads
 * them later.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPreferencesFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.preferences.PreferencesActivity
import com.jaldavik.smob.android.preferences.PreferencesPage
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout id passed to the Fragment constructor lets the framework inflate the view, so no
 * onCreateView override is needed.
 */
class PreferencesFragment : Fragment(R.layout.nbf_preferences_fragment) {
    /**
     * Koin resolves the view model lazily and scopes it to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel by viewModel<PreferencesViewModel>()
    private val binding by viewBinding<NbfPreferencesFragmentBinding> {}

    /**
     * The sections are set up in their on-screen order. Each row's click lambda calls
     * findNavController at tap time, which needs the fragment to be attached to a navigation host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inside apply, the view model is the receiver, so the visibility queries and
        // getServiceCenterViewState are its methods, not the fragment's.
        viewModel.apply {
            // online banking settings section
            setupOnlineBankingSettingsSection(
                isPermissionManagementVisible = isPermissionManagementVisible(),
                isAccountAccessVisible = isAccountAccessVisible()
            )
            // app settings section
            setupAppSettingsSection(areFeaturesVisible = isFeaturesEntryVisible())

            with(binding) {
                // The service center gets the activity rather than a context; requireActivity
                // throws if the fragment is not attached.
                serviceCenter.setup(requireActivity(), getServiceCenterViewState())
            }
        }
        // other section
        setupOtherSection()
    }

    /**
     * Each flag both toggles its own row and, together with the other flag, decides whether the
     * whole section container is hidden.
     */
    private fun setupOnlineBankingSettingsSection(
        isPermissionManagementVisible: Boolean,
        isAccountAccessVisible: Boolean
    ) {
        with(binding) {
            // The section is hidden only when both flags are false. For example, permission true
            // and account false leaves the section shown, with only the permission row passed
            // visible = true.
            llOnlineBankingPreferencesSection.isGone =
                !isPermissionManagementVisible && !isAccountAccessVisible
            // permission management entry
            clOnlineBankingPreferencesItemPermissionManagement.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_permission_management_title,
                subTitle = R.string.nbf_preferences_permission_management_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesPinTanManagementFragment()
                    )
                },
                visible = isPermissionManagementVisible
            )
            // account access entry
            clOnlineBankingPreferencesItemAccountAccess.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_account_access_title,
                subTitle = R.string.nbf_preferences_account_access_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesAccountAccessFragment()
                    )
                },
                visible = isAccountAccessVisible
            )
        }
    }

    /**
     * Only the features row takes a visibility flag here; the other four rows are always set up
     * without a visible argument.
     */
    private fun setupAppSettingsSection(areFeaturesVisible: Boolean) {
        with(binding) {
            // account access management entry
            clAppSettingsItemAccountAccessManagement.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_account_access_management_title,
                subTitle = R.string.nbf_preferences_account_access_management_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToManageAccessDataFragment()
                    )
                }
            )
            // presentation entry
            clAppSettingsItemPresentation.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_presentation_title,
                subTitle = R.string.nbf_preferences_presentation_subtitle,
                onClick = {
                    navigateToLegacyPreferencePage(PreferencesPage.REPRESENTATION.name)
                }
            )
            // security entry
            clAppSettingsItemSecurity.setupTextEntryWithSubtitle(
                title = R.string.preferences_security_title,
                subTitle = R.string.nbf_preferences_security_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesSecurityFragment()
                    )
                }
            )
            // backup entry
            clAppSettingsItemBackup.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_backup_title,
                subTitle = R.string.nbf_preferences_backup_subtitle,
                onClick = {
                    navigateToLegacyPreferencePage(PreferencesPage.BACKUP.name)
                }
            )
            // features entry
            clAppSettingsItemFeatures.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_features_title,
                subTitle = R.string.nbf_preferences_features_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesAppFeaturesFragment()
                    )
                },
                visible = areFeaturesVisible
            )
        }
    }

    /**
     * Neither row in this section depends on view-model state, so this runs outside the
     * viewModel.apply block.
     */
    private fun setupOtherSection() {
        with(binding) {
            // app information entry
            clOtherItemAppInformation.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_app_information_title,
                subTitle = R.string.nbf_preferences_app_information_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesAppInformationFragment()
                    )
                }
            )
            // legal aspects entry
            clOtherItemLegalAspects.setupTextEntryWithSubtitle(
                title = R.string.nbf_preferences_legal_aspects_title,
                subTitle = R.string.nbf_preferences_legal_aspects_subtitle,
                onClick = {
                    findNavController().navigate(
                        directions = PreferencesFragmentDirections.actionPreferencesFragmentToPreferencesLegalAspectsFragment()
                    )
                }
            )
        }
    }

    /**
     * Starts PreferencesActivity as a separate activity rather than a navigation destination, so
     * pressing back returns to this fragment. pageName is passed as the enum constant's name, for
     * example "BACKUP".
     */
    private fun navigateToLegacyPreferencePage(pageName: String) {
        Intent(requireContext(), PreferencesActivity::class.java).apply {
            // The extra key and the name-string format must stay in step with what
            // PreferencesActivity reads.
            putExtra("pref_page", pageName)
        }.also {
            startActivity(it)
        }
    }
}
