/*
 * Shows a bottom sheet after a TAN timeout and turns the user's choice into an event on a view
 * model shared across the TAN nav graph. The close icon and the cancel button both send the cancel
 * event, and the retry button sends the retry event. Each handler then pops this dialog off the
 * back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanTimeoutBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.requireBehavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class TanTimeoutDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mkb_tan_timeout_bottomsheet, container, false)


  /**
   * Scoped to the nav graph rather than to this fragment, so the same instance and its events
   * outlive this dialog and are shared with other destinations in that graph.
   */
  private val viewModel: TanTimeoutDialogViewModel by navGraphViewModels(R.id.mkb_tan_nav_graph)

  private val binding by viewBinding<MkbTanTimeoutBottomsheetBinding>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NORMAL, R.style.MkbThemeOverlayBottomSheetDialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      ivDialogClose.setOnClickListener {
        cancelOrderAndCloseDialog()
      }
      btnCancel.setOnClickListener {
        cancelOrderAndCloseDialog()
      }
      btnRetry.setOnClickListener {
        retryOrderAndCloseDialog()
      }
    }
  }

  override fun onStart() {
    super.onStart()

    // This runs in onStart, once the dialog exists. With cancelling off and hiding disabled,
    // tapping outside or swiping down does not close the sheet, so the buttons are the way out.
    requireBehavior().apply {
      isCancelable = false
      isHideable = false
      isFitToContents = true
    }
  }

  private fun cancelOrderAndCloseDialog() {
    viewModel.sendCancelTanInputEvent()
    findNavController().popBackStack()
  }

  private fun retryOrderAndCloseDialog() {
    viewModel.sendRetryTanInputEvent()
    findNavController().popBackStack()
  }

}
