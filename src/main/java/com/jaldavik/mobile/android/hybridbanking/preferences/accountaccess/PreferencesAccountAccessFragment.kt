/*
 * Builds the account access screen with two entries, services and cards, that each open a user
 * selection in a web view. When the view is created, the fragment asks the view model for each
 * entry's users and URL. It then sets up each entry with its title, a click action and a
 * visibility. The click action passes that data and the same title to the injected user selection
 * helper.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.accountaccess

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferencesTanServiceHelper
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesAccountAccessFragmentBinding
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesAccountAccessFragment : Fragment(R.layout.nbf_preferences_account_access_fragment) {

    /**
     * Read only inside onViewCreated, once the view exists.
     */
    private val binding: NbfPreferencesAccountAccessFragmentBinding by viewBinding()

    /**
     * Koin provides this view model for the fragment, so it outlives view rebuilds within the
     * fragment's life.
     */
    private val viewModel: PreferencesAccountAccessViewModel by viewModel()

    /**
     * Koin's inject is lazy, so the helper is first resolved on the first click of either entry.
     */
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()

    /**
     * Runs on each view creation, so each rebuilt view fetches fresh data from the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            // Both entries read their data once per view creation. The click listener and the
            // visibility use this snapshot, so later changes to the settings show only after the
            // view is rebuilt.
            val dataAllowThirdPartyAccess = viewModel.getAllowThirdPartyAccessData(PreferencesTanServiceHelper.UrlType.SERVICE)
            // The entry shows only when at least one user is listed.
            clPreferencesAccountAccessItemServices.setupTextEntryWithSubtitle(
                title = R.string.preferences_psd2_service,
                onClick = {
                    webViewEntryWithUserSelection.openUserSelection(
                        dataAllowThirdPartyAccess,
                        R.string.preferences_psd2_service,
                        requireActivity()
                    )
                },
                visible = dataAllowThirdPartyAccess.users.isNotEmpty()
            )

            // Same pattern as the services entry, with the CARD type and the card users.
            val dataAllowCards = viewModel.getAllowCardData(PreferencesTanServiceHelper.UrlType.CARD)
            // The entry is hidden when no card users are listed. requireActivity runs at click
            // time, so it uses the activity attached at that moment.
            clPreferencesAccountAccessItemCards.setupTextEntryWithSubtitle(
                title = R.string.preferences_psd2_cards,
                onClick = {
                    webViewEntryWithUserSelection.openUserSelection(
                        dataAllowCards,
                        R.string.preferences_psd2_cards,
                        requireActivity()
                    )
                },
                visible = dataAllowCards.users.isNotEmpty()
            )
        }
    }
}
