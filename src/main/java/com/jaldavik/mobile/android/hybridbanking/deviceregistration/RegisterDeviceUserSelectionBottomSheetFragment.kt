/*
 * Shows a bottom sheet listing the pending device registrations passed in through navigation
 * arguments and lets the user pick one. onCreate applies the sheet theme, onViewCreated builds the
 * list from args.data, and onStart adjusts the sheet behavior once the dialog exists. Each row is
 * a BindingViewHolder that reads args.requestKey from this fragment to return the chosen id, then
 * dismisses the sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.R as NbfR
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfListItemUserBinding
import com.jaldavik.smob.android.databinding.NbfUserSelectionBottomSheetBinding

class RegisterDeviceUserSelectionBottomSheetFragment :
    BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_user_selection_bottom_sheet, container, false)


    companion object {
        // Bundle key under which BindingViewHolder stores the chosen registration's id; callers
        // must read the result with this same key.
        const val RESULT_KEY = "REGISTER_DEVICE_USER_SELECTION_RESULT_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, NbfR.style.NbfThemeOverlayBottomSheetDialog)
    }

    private val binding by viewBinding<NbfUserSelectionBottomSheetBinding>()

    /**
     * Internal so BindingViewHolder can read requestKey when a row is tapped.
     */
    internal val args: RegisterDeviceUserSelectionBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty data array gives an empty list, so the sheet shows only its title.
        val adapter = PendingRegistrationsUserAdapter(args.data.toList())

        binding.tvTitle.apply {
            visibility = View.VISIBLE
            setText(R.string.nbf_device_registration_user_selection_title)
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        }
    }

    override fun onStart() {
        super.onStart()

        // The sheet container exists only once the dialog is shown, hence onStart; if the dialog
        // or view is missing, the behavior is left unchanged.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(NbfR.id.design_bottom_sheet) ?: return

        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }

    /**
     * Inner class, so each holder it creates gets this fragment for posting the result and
     * dismissing.
     */
    private inner class PendingRegistrationsUserAdapter(
        private val data: List<PendingDeviceRegistrationPresentation>
    ) : RecyclerView.Adapter<BindingViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(
                this@RegisterDeviceUserSelectionBottomSheetFragment,
                NbfListItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // position always falls between 0 and data.size - 1, because getItemCount reports
            // data.size.
            holder.bind(data[position])
        }
    }
}
