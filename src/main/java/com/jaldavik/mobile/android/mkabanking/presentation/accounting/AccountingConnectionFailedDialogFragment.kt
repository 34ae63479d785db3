/*
 * A bottom-sheet dialog shown when an accounting connection fails, driven by the nullable
 * onboarding URL it receives as a navigation argument. When that URL is present, the dialog wires
 * two buttons: one navigates to the web view graph with the URL, and one passes the URL to
 * sendInfoMail. Setup is split across the lifecycle. The theme is set in onCreate, the content in
 * onViewCreated, and the sheet behavior in onStart, once the dialog's sheet container exists.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingConnectionFailedDialogFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class AccountingConnectionFailedDialogFragment : BottomSheetDialogFragment() {

    // view
    private val binding: MkbAccountingConnectionFailedDialogFragmentBinding by viewBinding()
    private var behavior: BottomSheetBehavior<View>? = null

    // navigation
    private val args: AccountingConnectionFailedDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mkb_accounting_connection_failed_dialog_fragment, container, false)

    /**
     * Reading args throws IllegalArgumentException if the argument key is absent from the
     * fragment's arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountingOnboardingUrl = args.accountingOnboardingUrl
        // If the URL is null, nothing is wired: the button row keeps its layout visibility and
        // neither button gets a listener.
        accountingOnboardingUrl?.let {
            with(binding) {
                // An empty string hides the row entirely. Any non-empty value, even a malformed
                // one, shows both buttons.
                llAccountingInfoButtons.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                btnAccountingOpenWebsite.setOnClickListener {
                    // The captured URL is guaranteed non-null here, so it satisfies the non-null
                    // url parameter of the direction.
                    findNavController().navigate(
                        AccountingConnectionFailedDialogFragmentDirections.actionAccountingConnectionFailedFragmentToMkaWebViewGraph(
                            url = accountingOnboardingUrl
                        )
                    )
                }
                btnAccountingSendMail.setOnClickListener {
                    this@AccountingConnectionFailedDialogFragment.sendInfoMail(accountingOnboardingUrl)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(requireDialog()) {
            // The behavior is looked up from the Material dialog's design_bottom_sheet container,
            // which holds the inflated view. It is stored in the field so it is only available
            // from onStart on.
            behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet))
            behavior?.run {
                // The sheet is sized to its content, and because it is not hideable it cannot be
                // dragged away into the hidden state.
                isFitToContents = true
                isHideable = false
                isCancelable = true
            }
        }
    }
}
