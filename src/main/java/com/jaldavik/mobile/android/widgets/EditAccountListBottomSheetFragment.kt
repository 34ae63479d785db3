/*
 * Offers four account-list actions in a bottom sheet and hands each tap to the callback passed in
 * for it. onCreate applies the sheet theme, and onViewCreated wires the four rows. Every row
 * dismisses the sheet before invoking its callback.
 */
package com.jaldavik.mobile.android.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfEditAccountListBottomSheetBinding
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer

class EditAccountListBottomSheetFragment(
    private val onEditAccountListClicked: () -> Unit,
    private val onEditAccountListBalanceClicked: () -> Unit,
    private val onEditAccountVisibilityClicked: () -> Unit,
    private val onAddAccountsClicked: () -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_edit_account_list_bottom_sheet, container, false)

    private val binding by viewBinding<NbfEditAccountListBottomSheetBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clItemEditAccountList.setOnClickListener {
            // Only the edit-list row sets this shared flag on InAppReviewInitializer; the other
            // rows leave it unchanged.
            InAppReviewInitializer.WAS_ACTION_EXECUTED = true
            // Dismissing first means the sheet has already been asked to close when the callback
            // runs.
            dismiss()
            onEditAccountListClicked.invoke()
        }

        binding.clItemAddAccounts.setOnClickListener {
            dismiss()
            onAddAccountsClicked.invoke()
        }

        binding.clItemEditBalance.setOnClickListener {
            dismiss()
            onEditAccountListBalanceClicked.invoke()
        }

        binding.clItemEditVisibility.setOnClickListener {
            dismiss()
            onEditAccountVisibilityClicked.invoke()
        }
    }

    override fun onPause() {
        // Closes the sheet whenever the fragment pauses. State loss is allowed, so the dismissal
        // does not throw if state was already saved.
        dismissAllowingStateLoss()
        super.onPause()
    }
}
