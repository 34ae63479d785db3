/*
 * Wires three setting rows to their flows. The PIN row asks PinManagementHandler to show a user
 * dialog, then navigates to the change-PIN screen with that user's id and benutzerKennung. The two
 * PSD2 rows pass a user list and URL from the view model to WebViewEntryWithUserSelection. The
 * view model makes every visibility decision and supplies all data, and the fragment only binds
 * these to views inside onViewCreated.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.pintan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferencesTanServiceHelper
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler
import com.jaldavik.smob.android.databinding.NbfPreferencesPinTanManagementFragmentBinding
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.strings.O

/**
 * Preference screen with three rows: change PIN, PSD2 whitelist and PSD2 transaction settings.
 * Each row's visibility is computed once, when the view is created, and is not refreshed
 * afterwards.
 */
class PinTanManagementFragment : Fragment(R.layout.nbf_preferences_pin_tan_management_fragment) {

    /**
     * Read only inside onViewCreated, after the layout given to the Fragment constructor has been
     * inflated.
     */
    private val binding by viewBinding<NbfPreferencesPinTanManagementFragmentBinding>()
    /**
     * Koin view model scoped to this fragment, which supplies the row data and the HKPAE check.
     */
    private val viewModel by viewModel<PreferencesPinTanManagementViewModel>()
    /**
     * Injected by Koin and shared by both PSD2 rows to open their user selection.
     */
    private val webViewEntryWithUserSelection by inject<WebViewEntryWithUserSelection>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The row is shown only if some user supports HKPAE; the user itself is chosen in a
            // dialog on each click.
            clPreferencesOnlineBankingPinItemChange.setupTextEntryWithSubtitle(
                title = R.string.login_details_preferences_change_pin,
                subTitle = R.string.login_details_preferences_change_pin_subtitle,
                onClick = {
                    PinManagementHandler().getBenutzerSupportingHkpae(
                        requireActivity(),
                        object : OnBenutzerDialogFinishHandler {
                            // Runs with the user picked in the dialog, and is the only route in
                            // this fragment to the change-PIN screen.
                            override fun onBenutzerDialogFinish(user: Benutzer) {
                                user?.let {
                                    // Arguments for the change-PIN destination: the chosen user's
                                    // id under the key from O.a, and its benutzerKennung under
                                    // "userName".
                                    val args = Bundle().apply {
                                        putLong(O.a(17108), it.id)
                                        putString("userName", it.hbciBenutzer.benutzerKennung)
                                    }
                                    findNavController().navigate(
                                        R.id.action_preferencesPinTanManagementFragment_to_preferencesChangePinFragment,
                                        args
                                    )
                                }
                            }
                        })
                },
                visible = viewModel.isHkpaeUserAvailable()
            )

            // Built before the row is set up, so the visibility check and the click lambda share
            // this one snapshot, and a later settings change is not seen when the row is clicked.
            val whiteListUsers = viewModel.getWhiteListUsers(PreferencesTanServiceHelper.UrlType.WHITELIST)
            // Hidden when there are no users or the URL is null or empty, so this row never
            // opens the selection with either missing.
            clPreferencesPsd2WhitelistItemChange.setupTextEntryWithSubtitle(
                title = R.string.preferences_psd2_whitelist,
                subTitle = R.string.preferences_psd2_whitelist_subtitle,
                onClick = {
                    webViewEntryWithUserSelection.openUserSelection(
                        whiteListUsers,
                        R.string.preferences_psd2_whitelist,
                        requireActivity()
                    )
                },
                visible = whiteListUsers.users.isNotEmpty() && !whiteListUsers.url.isNullOrEmpty()
            )

            // Same snapshot capture as the whitelist data, but built from the transaction-setting
            // users and the TRANSACTION URL.
            val transactionSettingUsers =
                viewModel.getTransactionUsers(PreferencesTanServiceHelper.UrlType.TRANSACTION)
            // Same visibility rule as the whitelist row; unlike it, this call passes fetchBpdAfterLeave =
            // true.
            clPreferencesPsd2TransactionItemChange.setupTextEntryWithSubtitle(
                title = R.string.preferences_psd2_transaction,
                subTitle = R.string.preferences_psd2_transaction_subtitle,
                onClick = {
                    webViewEntryWithUserSelection.openUserSelection(
                        webViewData = transactionSettingUsers,
                        title = R.string.preferences_psd2_transaction,
                        fetchBpdAfterLeave = true,
                        activity = requireActivity()
                    )
                },
                visible = transactionSettingUsers.users.isNotEmpty() && !transactionSettingUsers.url.isNullOrEmpty()
            )
        }
    }
}
