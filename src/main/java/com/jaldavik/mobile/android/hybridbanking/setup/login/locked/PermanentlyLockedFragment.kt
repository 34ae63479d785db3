/*
 * Sets up the screen for a locked login. It plays an alert animation, shows a fixed title, info
 * text and action label, and hides the toolbar when the host activity is an NbfBaseActivity. A
 * second button opens the lost-credentials URL from the navigation arguments, and the action
 * button moves to the help graph.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login.locked

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfLockedFragmentBinding
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.utils.IntentResolver

class PermanentlyLockedFragment : Fragment(R.layout.nbf_locked_fragment) {

    private val binding by viewBinding<NbfLockedFragmentBinding>()
    private val args by navArgs<PermanentlyLockedFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? NbfBaseActivity)?.hideToolbar()

        binding.lavAnim.setAnimation(R.raw.anim_icon_alert)
        binding.lavAnim.playAnimation()
        binding.tvTitle.text = requireContext().getString(R.string.nbf_permanently_locked_title)
        binding.tvInfoText.text = requireContext().getString(R.string.nbf_permanently_locked_info_text)

        val lostLoginCredentialsUrl: String? = args.lostLoginCredentialsUrl
        with(binding.btnUnlockWebview) {
            // The button shows only when the argument holds text. A null or an empty string hides
            // it, so it cannot be tapped without a usable URL.
            visibility = if (lostLoginCredentialsUrl.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener {
                // The captured value is nullable, so it is checked again before it is handed to
                // IntentResolver.
                lostLoginCredentialsUrl?.let {
                    IntentResolver.instance.startAction(requireActivity(), it)
                }
            }
        }

        binding.btnAction.text = requireContext().getString(R.string.nbf_permanently_locked_btn)
        binding.btnAction.setOnClickListener {
            // This navigates by graph id rather than through a generated direction.
            findNavController().navigate(R.id.nbf_help_nav_graph)
        }
    }
}
