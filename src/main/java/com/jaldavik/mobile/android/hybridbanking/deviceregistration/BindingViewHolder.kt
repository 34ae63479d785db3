/*
 * Renders one pending device registration as a tappable list row: bind shows the login name and
 * TAN method name, and a tap sends the item's id back to the caller and closes the sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.RegisterDeviceUserSelectionBottomSheetFragment.Companion.RESULT_KEY
import com.jaldavik.smob.android.databinding.NbfListItemUserBinding

class BindingViewHolder(
    private val fragment: RegisterDeviceUserSelectionBottomSheetFragment,
    private val binding: NbfListItemUserBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PendingDeviceRegistrationPresentation) {
        binding.tvTitle.setText(item.id.loginName)
        binding.tvSubtitle.setText(item.tanMethodName)
        binding.root.setOnClickListener {
            // The result is keyed by the caller's requestKey from the fragment's navigation args,
            // so only the listener registered under that key receives it.
            fragment.setFragmentResult(fragment.args.requestKey, bundleOf(RESULT_KEY to item.id))
            fragment.dismiss()
        }
    }
}
