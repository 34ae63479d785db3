/*
 * Asks the user whether to avoid a TAN and hands the answer to a resolver taken from the library's
 * global facade. The OK button submits false and the avoid button submits true. After either
 * button, the sheet pops itself off the back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.turnover

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAvoidTanDecisionBottomSheetFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.behavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class AvoidTanDecisionBottomSheetFragment :
  BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mkb_avoid_tan_decision_bottom_sheet_fragment, container, false)


  /**
   * Read when the fragment instance is created, so the decision goes straight into the
   * library-held resolver rather than through fragment state.
   */
  private val tanRangeResolver: AvoidTanDecisionResolver = MkaLib.facade.turnover.avoidTanDecisionResolver

  private val binding by viewBinding<MkbAvoidTanDecisionBottomSheetFragmentBinding>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnTanOk.setOnClickListener {
      tanRangeResolver.submitDecision(false)
      findNavController().popBackStack()
    }
    binding.btnTanAvoid.setOnClickListener {
      tanRangeResolver.submitDecision(true)
      findNavController().popBackStack()
    }
  }

  override fun onStart() {
    super.onStart()

    // Behavior may be null. In that case the whole block is skipped, including the cancel setting,
    // and the sheet keeps its default dismiss behavior.
    behavior?.apply {
      isCancelable = false
      isFitToContents = true
      isHideable = false
    }

  }
}
