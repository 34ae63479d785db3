/*
 * Shows a PIN entry screen that hands every user action to EnterPinViewModel and draws whatever
 * state it publishes. OK, Cancel, the back button and each edit of the PIN field all call into the
 * view model. The view model's state LiveData sets the headline, the field error, the length limit
 * and whether OK is enabled. Its close event pops the back stack. The binding is only valid
 * between onCreateView and onDestroyView, and both observers are tied to the view lifecycle.
 */
package com.jaldavik.mobile.android.sbs.presentation.pin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbEnterPinFragmentBinding
import sf.EnterPinViewModel
import sf.LazyViewModels
import sf.PinFieldSetup
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

/**
 * Lets the user enter a PIN and choose whether it is saved.
 */
class EnterPinFragment : Fragment() {

    // View model looked up with this fragment as its owner
    private val viewModel: EnterPinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first read must happen on one thread.
        // Here every read is in a UI callback.
        LazyViewModels.getViewModel(
            this,
            null,
            { ViewModelOwner.from(this as ViewModelStoreOwner) },
            EnterPinViewModel::class,
            null
        )
    }

    private var _binding: MkbEnterPinFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so listeners
     * and observers must not outlive the view.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MkbEnterPinFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so it is not kept while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            viewModel.submit(
                pin = binding.tietPin.text.toString(),
                shouldSavePinAsSettingValue = binding.sSavePin.isChecked
            )
        }
        binding.btnCancel.setOnClickListener {
            viewModel.cancel()
        }
        observeViewModel()
        // Registered with an enabled callback, so back presses go to cancel() instead of the
        // default pop. The screen then closes only through the view model's close event. The
        // callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.cancel()
                }
            }
        )
        PinFieldSetup.setup(binding.tietPin)
        binding.tietPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Runs after every edit, so the view model sees each intermediate value.
                    // submit() still reads the field text on its own.
                    viewModel.updatePin(newPinValue = it.toString())
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            showState(state)
        }
        viewModel.close.observe(viewLifecycleOwner) {
            closeScreen()
        }
    }

    private fun showState(state: EnterPinViewModel.State) {
        // The remaining attempt count is formatted into the subtitle string.
        binding.tvHeadline.text = getString(
            R.string.mkb_enter_pin_subtitle,
            state.attempts
        )
        binding.tilPin.error = state.error
        val policy = state.policy
        if (policy != null) {
            // Assigning filters replaces the whole array, so any filter on tietPin set earlier is
            // dropped. When policy is null the previous filters stay in place.
            binding.tietPin.filters = arrayOf(InputFilter.LengthFilter(
                policy.maxLength))
        }
        binding.btnOk.isEnabled = state.okEnabled

    }

    private fun closeScreen() {
        findNavController().popBackStack()
    }
}
