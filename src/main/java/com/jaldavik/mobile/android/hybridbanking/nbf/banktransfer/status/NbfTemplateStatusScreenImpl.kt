/*
 * Binds the views of a template status screen to the outcome of saving or deleting a template.
 * Construction registers two observers on the shared view model, tied to the fragment's view
 * lifecycle, so it must be created once the fragment's view exists. The viewState observer chooses
 * the success or error layout, title and colour. The transferData observer sets the toolbar, the
 * summary list and the two action buttons.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import android.app.Activity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStatusFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel.MkaViewState
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.nbf.ToolbarListener

class NbfTemplateStatusScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    binding: NbfStatusFragmentBinding,
    legacyDependencies: LegacyDependencies
) {

    /**
     * Picks one of four title strings from two flags. For example, an Error whose isDeletion is
     * true gives the delete error title. A state that is neither Success nor Error gets the plain
     * error title. The four branches cover every pair of booleans, so else is never reached.
     */
    private fun getStatusMessage(
        mkaViewState: MkaViewState
    ): Int {
        fun isSuccess() =
            mkaViewState is MkaViewState.Success

        fun isDeletion() =
            (mkaViewState as? MkaViewState.Success)?.isDeletion == true ||
                (mkaViewState as? MkaViewState.Error)?.isDeletion == true

        return when {
            isSuccess() && isDeletion() -> R.string.nbf_templates_delete_status_success_title
            isSuccess() && !isDeletion() -> R.string.nbf_templates_status_success_title
            !isSuccess() && isDeletion() -> R.string.nbf_templates_delete_status_error_title
            !isSuccess() && !isDeletion() -> R.string.nbf_templates_status_error_title
            else -> throw IllegalStateException("I'm exhausted")
        }
    }

    init {
        // Each emission rebinds every status view, so a later state fully replaces the earlier
        // one.
        sharedViewModel.viewState.observe(fragment.viewLifecycleOwner) { state ->

            val isSuccess = state is MkaViewState.Success
            binding.apply {
                // child 0 shows the success view, child 1 the error view
                vfTransferStatus.displayedChild = if (isSuccess) 0 else 1
                tvTransferStatusText.setText(getStatusMessage(state))

                tvTransferStatusText.setTextColor(
                    fragment.requireContext().getColor(
                        if (isSuccess) R.color.nbf_success_02 else R.color.nbf_alert_02
                    )
                )

                // The more-information link is shown for every non-success state, but a click
                // handler is set only for Error, which carries the error passed to the handler.
                tvMoreInformation.isVisible = !isSuccess
                if (state is MkaViewState.Error) {
                    tvMoreInformation.setOnClickListener {
                        sharedViewModel.errorHandler.onError(state.error)
                    }
                }
            }
        }

        // The toolbar is reset on each transferData emission, with no navigation icon, so leaving
        // the screen goes through the primary button.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) {
            (fragment.activity as? ToolbarListener)?.updateToolbar(
                titleConfig = ToolbarListener.TitleConfig(fragment.getString(R.string.nbf_template_list_title)),
                navigationIcon = ToolbarListener.NavigationIcon.NONE
            )

            val amount = it.transferAmountValue?.value
            binding.apply {
                llSummary.apply {
                    updateFromTransferData(it)

                    setHeaderText(fragment.getString(R.string.nbf_templates_status_summary_title))
                    // Sender, recipient account and date are hidden for templates. The amount
                    // shows only if it exists and is above zero, so a value of 0 hides it.
                    setVisibilityConfig(
                        NbfSummaryList.VisibilityConfig(
                            isSenderVisible = false,
                            isRecipientAccountVisible = false,
                            isDateVisible = false,
                            isAmountVisible = (amount != null && amount.value > 0)
                        )
                    )
                }

                btnPrimaryAction.apply {
                    text = fragment.getString(R.string.nbf_templates_status_back_to_template_list)
                    setOnClickListener {
                        fragment.requireActivity().apply {
                            // RESULT_OK is set only when the template list needs a refresh.
                            // Otherwise the activity finishes with its default result.
                            if (sharedViewModel.getListNeedsRefresh()) {
                                setResult(Activity.RESULT_OK)
                            }
                            finish()
                        }
                    }
                }
                btnSecondaryAction.apply {
                    // Hidden when the user is editing an existing template, so "another new
                    // template" is offered only after creating one.
                    isVisible = !sharedViewModel.userIntention.isEditTemplate
                    text = fragment.getString(R.string.mkb_templates_another_new_template)
                    setOnClickListener {
                        fragment.startActivity(legacyDependencies.getCreateTemplateIntent())
                    }
                }

                // Templates never show the whitelist option on this screen.
                tvAddToWhitelist.isVisible = false
            }
        }
    }
}
