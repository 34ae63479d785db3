/*
 * Shows a bottom sheet listing maintenance notices, which arrive as a Parcelable MaintenanceData
 * argument. onCreateView reads that argument into the field and then inflates the layout.
 * onViewCreated wires the close button and starts a main-thread coroutine that adds one row to the
 * entry container for each active entry. Entries without a BLZ are listed first. Entries with a
 * BLZ get the matching bank's name as a title prefix.
 */
package com.jaldavik.mobile.android.widgets

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.sfm.persistence.isActive
import com.jaldavik.mobile.android.widgets.repositories.sfm.MaintenanceData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfMaintenanceBottomSheetBinding
import com.jaldavik.smob.android.databinding.NbfMaintenanceBottomSheetEntryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaintenanceBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays null if the argument is missing or is not a MaintenanceData, and in that case no rows
     * are added.
     */
    private var entries: MaintenanceData? = null
    private val binding by viewBinding(NbfMaintenanceBottomSheetBinding::class.java) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.apply {
            // The Bundle needs this class loader to unparcel the MaintenanceData class.
            classLoader = MaintenanceData::class.java.classLoader
            // From API 33 the typed getParcelable is used. Older versions use the untyped call,
            // and the safe cast turns a mismatched type into null.
            entries = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_MAINTENANCE_DATA, MaintenanceData::class.java)
            } else {
                (getParcelable<Parcelable>(ARG_MAINTENANCE_DATA)) as? MaintenanceData
            }
        }
        return inflater.inflate(R.layout.nbf_maintenance_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseDialog.setOnClickListener { dismiss() }

        CoroutineScope(Dispatchers.Main).launch {
            inflateMaintenanceEntries()
        }
    }

    private suspend fun inflateMaintenanceEntries() {

        // This local copy shadows the field, so the loop works on a non-null snapshot.
        val entries = entries ?: return

        // Sorting on a Boolean puts false before true, and the sort is stable. For example,
        // [A(blz), B(null), C(blz)] becomes [B, A, C].
        entries.data.sortedBy { it.blz != null }.forEach { entry ->
            if (entry.isActive()) {
                // A found bank gives "Name - ". A null BLZ or an unknown bank gives an empty
                // prefix, so the title is "Name - Title" or just "Title".
                val bankTitle = entry.blz?.let {
                    val bank = MkaLib.facade.bank.bankListUseCases.findBankForBankCode(it)
                    if (bank != null) {
                        bank.name + " - "
                    } else {
                        ""
                    }
                } ?: ""

                // Each row is inflated without a parent and gets default layout params when added.
                val infoBinding = NbfMaintenanceBottomSheetEntryBinding.inflate(layoutInflater)
                infoBinding.tvMaintenanceEntryTitle.text = bankTitle + entry.title
                infoBinding.tvMaintenanceEntryText.text = entry.text
                binding.llMaintenanceEntries.addView(infoBinding.root)
            }
        }
    }

    companion object {

        const val ARG_MAINTENANCE_DATA = "ARG_MAINTENANCE_DATA"
    }
}
