/*
 * Shows the first step of a branding migration. It displays a text chosen by the app derivative, a
 * Next button that leads on to the migration fragment, and a toolbar title whose subtitle comes
 * from the view model. The subtitle arrives asynchronously, so the toolbar is only updated once
 * the view model posts a value.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.UpdateAssistentFragmentBinding
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.data.BankingApplication
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateAssistantFragment : Fragment(R.layout.update_assistent_fragment) {

    private val viewModel: UpdateAssistantViewModel by viewModel()
    private val binding by viewBinding(UpdateAssistentFragmentBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.action_updateAssistentFragment_to_brandingMigrationFragment)
        }

        // SBS builds get their own wording for the step text; every other derivative uses the
        // default string.
        binding.tvText.text =
            if (BankingApplication.getInstance().appDerivativeConfig.isSBSApp()) {
                getString(R.string.nbf_branding_migration_text_step_1_sbs)
            } else {
                getString(R.string.nbf_branding_migration_text_step_1)
            }

        // The cast requires BrandingMigrationActivity as the host activity. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.toolbarSubtitle.observe(viewLifecycleOwner) {
            (requireActivity() as BrandingMigrationActivity)
                .updateToolbar(
                    ToolbarListener.TitleConfig(
                        getString(R.string.nbf_branding_migration_title),
                        getString(it)
                    ),
                    ToolbarListener.NavigationIcon.NONE
                )
        }
    }
}
