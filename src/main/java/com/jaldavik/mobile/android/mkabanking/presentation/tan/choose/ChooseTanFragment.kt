/*
 * Shows a screen where the user picks a TAN method and, when shown, a TAN medium, then hands the
 * choice back to the screen that opened it. Navigation arguments configure the view model, whose
 * live data fills the two lists and toggles the hint views, while taps on list rows go straight
 * back to the view model as selections. Both the next button and the system back press call
 * finishChooseTan, which disables the button and asks the view model to finish. The view model's
 * finish event then posts a fragment result and pops the back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbChooseTanFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanViewModel.TanMediaWithSelection
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanViewModel.TanMethodWithSelection
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ChooseTanFragment : Fragment(R.layout.mkb_choose_tan_fragment) {

    private val args: ChooseTanFragmentArgs by navArgs()
    /**
     * Koin passes these values by position, so their order must match what the view model's
     * definition expects.
     */
    private val viewModel: ChooseTanViewModel by viewModel {
        parametersOf(
            args.isBranding,
            args.isLogin,
            args.securityMethods
        )
    }
    private val binding: MkbChooseTanFragmentBinding by viewBinding(MkbChooseTanFragmentBinding::class.java)
    /**
     * Resolved by its qualifier name and handed to the method adapter as an Int-to-Int map.
     */
    private val tanCodeToNameAndIconMap: Map<Int, Int> by inject(named("TAN_CODE_TO_NAME_AND_ICON_MAP"))

    private val tanMethodClickListener: (TanMethodWithSelection) -> Unit = { tanMethod ->
        viewModel.onTanMethodSelected(tanMethod.tanMethod)
    }

    private val tanMediaClickListener: (TanMediaWithSelection) -> Unit = { tanMedia ->
        viewModel.onTanMediaSelected(tanMedia.tanMedia)
    }

    /**
     * Both adapters are created with the fragment rather than with its view, and onViewCreated
     * attaches them to each new set of recycler views.
     */
    private val tanMethodAdapter = TanMethodAdapter(
        tanMethodClickListener,
        tanCodeToNameAndIconMap
    )

    private val tanMediaAdapter = TanMediaAdapter(
        tanMediaClickListener
    )

    override fun onViewCreated(view: View, state: Bundle?) {
        with(viewModel) {
            hintVisible.observe(viewLifecycleOwner) { hintVisible ->
                binding.llHint.isVisible = hintVisible
            }
            tanMediaVisible.observe(viewLifecycleOwner) { tanMediaVisible ->
                binding.rvTanMediaList.isVisible = tanMediaVisible
            }
            noTanMediaHintVisible.observe(viewLifecycleOwner) { noTanMediaHintVisible ->
                binding.tvNoTanMediaHint.isVisible = noTanMediaHintVisible
            }
            tanMethods.observe(viewLifecycleOwner) { tanMethods ->
                tanMethodAdapter.setItems(tanMethods)
                // A loaded or changed selection allows another finish request.
                binding.btnNext.isEnabled = true
            }
            tanMedia.observe(viewLifecycleOwner) { tanMedia ->
                tanMediaAdapter.setItems(tanMedia)
            }
            // The bundle carries the event's TAN method under the key from the string lookup. If
            // the event or its method is null, that key holds null and the screen still closes.
            finishEvent.observe(viewLifecycleOwner) { finishEvent ->
                val tanMethodArgs = finishEvent?.tanMethod
                setFragmentResult(
                    CHOOSE_TAN_REQUEST_KEY,
                    bundleOf(
                        app.strings.O.a(14456) to tanMethodArgs
                    )
                )
                // The result is set before popping, so the opening screen finds it once it is
                // active again.
                findNavController().popBackStack()
            }
        }

        binding.rvTanMethodList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTanMethodList.adapter = tanMethodAdapter

        binding.rvTanMediaList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTanMediaList.adapter = tanMediaAdapter

        binding.btnTanDescription.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.bank.example/service/sicherheit-im-internet/tan-verfahren.html#chiptan")
                )
            )
        }

        // Hiding the button does not block finishing, because the back press below still calls
        // finishChooseTan.
        binding.btnNext.isVisible = args.isNextButtonActive
        binding.btnNext.setOnClickListener { finishChooseTan() }

        // This callback is enabled from the start and bound to the view lifecycle, so a back press
        // never pops the screen directly. It requests a finish instead, and only the finish event
        // closes the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishChooseTan()
                }
            })
    }

    /**
     * Disabling the button first stops repeated taps or back presses from sending more finish
     * requests until the tanMethods observer enables it again.
     */
    private fun finishChooseTan() {
        binding.btnNext.isEnabled = false
        viewModel.onFinishClicked()
    }

    companion object {
        /**
         * The opening screen must listen under this same key to receive the chosen method.
         */
        const val CHOOSE_TAN_REQUEST_KEY = "CHOOSE_TAN_REQUEST_KEY"
        const val CHOOSE_TAN_RESULT_KEY = "CHOOSE_TAN_RESULT_KEY"
    }
}
