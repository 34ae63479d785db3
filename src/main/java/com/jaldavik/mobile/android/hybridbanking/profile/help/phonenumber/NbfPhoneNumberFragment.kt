/*
 * Displays the phone numbers held by the view model and starts the intent of a tapped row. Each
 * viewState emission toggles the empty state and replaces the adapter with a new one over the
 * emitted items. The adapter's clicks route back to onPhoneItemClick.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.phonenumber

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfPhoneNumberFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("EXPERIMENTAL_API_USAGE")
internal class NbfPhoneNumberFragment : Fragment(R.layout.nbf_phone_number_fragment) {

    private val binding by viewBinding<NbfPhoneNumberFragmentBinding>()

    private val viewModel by viewModel<NbfPhoneNumbersViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.includeNbfEmptyState.root.visibility =
                if (it.items.isEmpty()) View.VISIBLE else View.GONE
            binding.rvPhoneNumbers.adapter =
                NbfPhoneNumberAdapter(it.items, ::onPhoneItemClick)
        }
    }

    private fun onPhoneItemClick(intent: Intent) {
        // When no installed app can handle the intent, the user sees a long toast instead of a
        // crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on this device can handle the dial intent.
            Toast.makeText(requireContext(), R.string.error_no_phone_app_found, Toast.LENGTH_LONG).show()
        }
    }

}
