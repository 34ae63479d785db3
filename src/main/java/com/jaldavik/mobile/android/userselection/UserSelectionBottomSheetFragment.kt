/*
 * Shows a list of Benutzer accounts in a bottom sheet dialog and reports the tapped one to the
 * handler given at construction. onCreate applies the sheet theme, and onViewCreated fills the
 * list through a UserAdapter. onStart configures the sheet's BottomSheetBehavior, since the dialog
 * exists by then. A tap calls the handler first and then dismisses.
 */
package com.jaldavik.mobile.android.userselection

import android.view.ViewGroup
import android.view.LayoutInflater
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.pinmanagement.UserAdapter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfUserSelectionBottomSheetBinding
import com.jaldavik.smob.android.model.Benutzer

class UserSelectionBottomSheetFragment(
    private val accounts: List<Benutzer>,
    private val handler: OnBenutzerDialogFinishHandler
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_user_selection_bottom_sheet, container, false)

    /**
     * Set in onStart from the dialog's design_bottom_sheet frame, and null before that.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    private val binding by viewBinding<NbfUserSelectionBottomSheetBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onPause() {
        // Closes the sheet whenever the fragment pauses, so it is not shown again on return. State
        // loss is allowed, so the dismissal does not throw if state was already saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userAdapter = UserAdapter(accounts) { account: Benutzer ->
            handler.onBenutzerDialogFinish(account)
            dismiss()
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog: Dialog? = dialog
        // Needs the fragment to be shown as a dialog, because dialog is dereferenced with !! here.
        behavior = BottomSheetBehavior.from<View>(
            bottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
        )
        isCancelable = true
        behavior!!.setFitToContents(true)
        behavior!!.isHideable = true
    }
}
