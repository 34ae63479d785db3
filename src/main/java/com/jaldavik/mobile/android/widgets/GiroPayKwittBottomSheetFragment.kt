/*
 * Shows a styled bottom sheet with two clickable rows, and each click closes the sheet. The first
 * row asks the hosting activity, through its IPermissionLauncher launcher, to start
 * PermissionsActivity. The second row looks up a GiroPay URL for the branding BLZ. If there is
 * one, it pairs the URL with every user for that BLZ and hands both to the injected
 * WebViewEntryWithUserSelection so the user can pick one. The listeners are set in onViewCreated,
 * once the layout from onCreateView exists.
 */
package com.jaldavik.mobile.android.widgets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.banking.giropay.GiroPayUrlProvider
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.IPermissionLauncher
import com.jaldavik.smob.android.PermissionsActivity
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfGiropayKwittBottomSheetBinding
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject

class GiroPayKwittBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(NbfGiropayKwittBottomSheetBinding::class.java) {  }

    /**
     * Koin's inject() is lazy, so the instance is only resolved on first use in the click handler.
     */
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in a later callback.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nbf_giropay_kwitt_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clItemGiroPay.setOnClickListener {
            dismiss()
            (requireActivity() as IPermissionLauncher).callPermissionsLauncher.launch(
                Intent(
                    requireActivity(),
                    PermissionsActivity::class.java
                )
            )
        }

        binding.clItemOnlinePayment.setOnClickListener {
            val giroPayUrl = GiroPayUrlProvider.getGiroPayUrlForBrandingBlz()
            // With no URL for the branding BLZ, nothing opens, but the sheet is still dismissed
            // below.
            if (giroPayUrl != null) {
                val data = WebViewEntryWithUserSelection.UserIndependentData(
                    HbciUtils.getAllBenutzerForBrandingBlz(),
                    giroPayUrl
                )
                webViewEntryWithUserSelection.openUserSelection(
                    data,
                    getString(R.string.nbf_bottomsheet_online_payment_title),
                    requireActivity()
                )
            }
            dismiss()
        }
    }

    companion object {

        /**
         * Tag string that callers can use when showing or finding this sheet in a fragment
         * manager.
         */
        const val TAG = "giropay_kwitt_bottom_sheet"
    }
}
