/*
 * Shows an intro screen before the institute search in the GiroExpress flow, or skips straight to
 * that search when the app config presets a bank code for the first account. The view model is
 * built lazily through a factory that wraps IntroViewModel around the identification repository
 * for the state server URL, and onCreateView asks it to load state before returning the layout.
 * onViewCreated then either navigates away at once or sets the activity's page indicator to step
 * 2, wires the continue button to the search and reports the screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.databinding.GexInstituteSelectionIntroBinding
import com.jaldavik.mobile.android.DelegateViewModelFactory as LambdaViewModelFactory
import com.jaldavik.mobile.android.nbf.injectAppDerivativeConfig
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import sf.AppNavigator
import sf.IntroViewModel
import com.jaldavik.smob.android.R

class GiroExpressInstituteSelectionIntroFragment : Fragment() {

    private var _binding: GexInstituteSelectionIntroBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: GexInstituteSelectionIntroBinding get() = _binding!!

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives and dies with the
     * fragment rather than the activity.
     */
    private val viewModel by createViewModelLazy(
        IntroViewModel::class,
        { viewModelStore }
    ) {
        LambdaViewModelFactory(IntroViewModel::class.java) {
            IntroViewModel(GiroExpressIdentificationRepository.getInstance(getString(R.string.gex_state_server_url)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GexInstituteSelectionIntroBinding.inflate(inflater, container, false)

        // Runs on every view creation, including when onViewCreated is about to navigate away.
        viewModel.loadState()
        // The intro is skipped when the app presets the bank code, see onViewCreated
        binding.root.visibility = if (injectAppDerivativeConfig().hasCustomHardcodedKeaBlzForFirstAccount()) View.GONE else View.VISIBLE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not keep the destroyed view hierarchy referenced after its
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (injectAppDerivativeConfig().hasCustomHardcodedKeaBlzForFirstAccount()) {
            findNavController().navigate(R.id.action_giroExpressInstituteSelectionIntroFragment_to_giroExpressSparkassenSearchFragment)
            // Returning here skips the indicator update, the button wiring and the screen report
            // for the skipped intro.
            return
        }
        // Taken from the activity's store, so this is the same indicator view model instance other
        // fragments of the activity obtain.
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java).setupIndicatorView(2)

        binding.gexContinueButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_giroExpressInstituteSelectionIntroFragment_to_giroExpressSparkassenSearchFragment))

        AppNavigator.instance.onScreenShown(10)
    }
}
