/*
 * Fills one widget row with a locked user's text and wires its click to navigation. Strings, the
 * view model and the nav controller are all reached through the fragment passed in, so the row
 * needs that fragment to be attached.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPermanentlyLockedWidgetItemBinding
import com.jaldavik.mobile.android.hybridbanking.setup.login.locked.PermanentlyLockedFragmentArgs
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser

class PermanentlyLockedItemViewHolder(
    private val fragment: PermanentlyLockedWidgetFragment,
    val binding: NbfPermanentlyLockedWidgetItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(permanentlyLockedUser: PermanentlyLockedUser) {
        // Uses the string that takes both login name and institute name. A null institute falls
        // back to the one-argument string.
        binding.tvPermanentlyLockedInfo.text = if (permanentlyLockedUser.instituteName != null) {
            fragment.getString(
                R.string.nbf_permanently_locked_widget_text,
                permanentlyLockedUser.loginName,
                permanentlyLockedUser.instituteName
            )
        } else {
            fragment.getString(R.string.nbf_permanently_locked_widget_text_no_institute, permanentlyLockedUser.loginName)
        }

        binding.root.setOnClickListener {
            // The URL is looked up by the user's bank code when the row is clicked, not when it is
            // bound.
            val url = fragment.viewModel.getLostLoginCredentialsUrlByInstitute(permanentlyLockedUser.bankCode)

            // A null or empty URL sends the user to the help graph instead of the locked screen.
            if (!url.isNullOrEmpty()) {
                fragment.findNavController().navigate(
                    R.id.permanentlyLockedFragment,
                    PermanentlyLockedFragmentArgs.Builder(url).build().toBundle()
                )
            } else {
                fragment.findNavController().navigate(R.id.nbf_help_nav_graph)
            }
        }
    }
}
