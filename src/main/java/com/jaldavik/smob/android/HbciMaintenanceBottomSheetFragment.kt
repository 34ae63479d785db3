/*
 * Shows a bottom sheet telling the user that their institute is in maintenance. createInstance
 * stores the institute name in the arguments, and onViewCreated puts that name into HTML text.
 * onStart then locks the sheet so that only the close button dismisses it.
 * getBankNameForMaintenance picks which bank to name from HBCI feedback messages, and isShown lets
 * callers avoid stacking a second sheet.
 */
package com.jaldavik.smob.android

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.hbci.model.Rueckmeldung
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.HbciMaintenanceBottomsheetFragmentBinding
import com.jaldavik.smob.android.model.Benutzer

class HbciMaintenanceBottomSheetFragment :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hbci_maintenance_bottomsheet_fragment, container, false)

    /**
     * Set in onStart, because the sheet view only exists once the dialog has been built.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    private val binding: HbciMaintenanceBottomsheetFragmentBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the name is null and the string resource formats it as that.
        val instituteName = requireArguments().getString(ARG_INSTITUTE_NAME)
        val text =
            getString(R.string.hbci_maintenance_sheet_content, instituteName)
        // The string resource can contain HTML markup, so it is parsed rather than set as plain
        // text.
        binding.tvContent.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart for a DialogFragment, so the non-null assertion holds in
        // this lifecycle.
        val dialog = dialog!!
        // design_bottom_sheet is the Material library's container view for the sheet, and its
        // behavior is looked up from it.
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        behavior = BottomSheetBehavior.from<View>(sheet!!)

        // Back presses and outside taps no longer close the sheet, and isHideable false blocks
        // swiping it away.
        isCancelable = false
        behavior!!.isFitToContents = true
        behavior!!.isHideable = false
    }

    companion object {
        const val ARG_INSTITUTE_NAME = "ARG_INSTITUTE_NAME"
        /**
         * HBCI feedback code that marks maintenance, which getBankNameForMaintenance checks
         * against.
         */
        const val HBCI_CODE_MAINTENANCE = 9997
        const val TAG = "HbciMaintenanceBottomSheetFragment"

        @JvmStatic
        fun createInstance(
            instituteName: String
        ): HbciMaintenanceBottomSheetFragment {
            return HbciMaintenanceBottomSheetFragment().apply {
                arguments = bundleOf(ARG_INSTITUTE_NAME to instituteName)
            }
        }

        @JvmStatic
        fun isShown(fragmentManager: FragmentManager): Boolean {
            // Only finds a sheet that was shown with TAG as its fragment tag.
            return fragmentManager.findFragmentByTag(TAG) != null
        }

        @JvmStatic
        fun getBankNameForMaintenance(hbciFehler: Map<Benutzer, Iterable<Rueckmeldung>>): String? {
            // Keeps the users that have at least one feedback message with code 9997. For example,
            // with {A: [9997], B: [3010]}, only A remains and A's bank name is returned. With no
            // match the result is null.
            return hbciFehler.filter {
                it.value.any { rueckmeldung -> rueckmeldung.code == HBCI_CODE_MAINTENANCE }
            }
                .keys.firstOrNull()?.bankname
        }
    }
}
