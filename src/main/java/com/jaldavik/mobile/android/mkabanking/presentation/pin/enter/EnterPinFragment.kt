/*
 * Collects a PIN for the user passed in the navigation arguments and passes the user's input to
 * EnterPinViewModel. The view model is created with that user. OK sends the typed PIN and the save
 * switch state. Cancel and system back both call onCancel, and every text edit is reported through
 * onPinChanged. The fragment observes the view state to update the headline, error, length filter
 * and OK button. It leaves the screen only when finishEvent emits.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.enter

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbEnterPinFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows a Pin Screen, the Screen to enter the Pin which belongs to a User.
 */
class EnterPinFragment : Fragment(R.layout.mkb_enter_pin_fragment) {

    /**
     * Read lazily from the fragment's arguments, so they are only needed once args is first used.
     */
    private val args: EnterPinFragmentArgs by navArgs()
    /**
     * The user may be null, because EnterPinFragmentArgs defaults it to null. Resolving the view
     * model reads args, so the arguments must be parseable before this is first used.
     */
    private val viewModel: EnterPinViewModel by viewModel { parametersOf(args.user) }
    private val binding: MkbEnterPinFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text and the switch state are read when the button is clicked, not cached.
        binding.btnOk.setOnClickListener {
            viewModel.enterPin(
                pin = binding.tietPin.text.toString(),
                persist = binding.sSavePin.isChecked
            )
        }
        binding.btnCancel.setOnClickListener { viewModel.onCancel() }
        setSubscriptions()
        // Tied to viewLifecycleOwner, so the callback goes away when the view is destroyed.
        // Because it is enabled, back does not pop the screen itself. Only finishEvent leaves the
        // screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onCancel()
                }

            })
        binding.tietPin.showKeyboardAndRequestFocus()
        // afterTextChanged runs after each edit, so the view model sees every intermediate value,
        // including text already shortened by the length filter.
        binding.tietPin.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.onPinChanged(pin = s.toString())
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }

            }
        )
    }

    private fun setSubscriptions() {
        // Observed with viewLifecycleOwner, so binding is never touched after the view is gone.
        viewModel.viewStateObservable.observe(viewLifecycleOwner) { viewState ->
            binding.tvHeadline.text =
                getString(R.string.mkb_enter_pin_subtitle, viewState.userName)
            binding.tilPin.error = viewState.pinError
            // Null rules, a null maximum or a maximum of 0 leave the current filters in place. For
            // example, a lengthMax of 6 limits the field to 6 characters.
            viewState.pinRules?.lengthMax
                ?.let { maxLength ->
                    if (maxLength != 0) {
                        // Assigning filters replaces every filter already on the field, not only
                        // an earlier length filter.
                        binding.tietPin.filters =
                            arrayOf(
                                InputFilter.LengthFilter(
                                    maxLength
                                )
                            )
                    }
                }
            binding.btnOk.isEnabled = viewState.nextButtonEnabled
        }
        // Any emission pops the back stack, whatever value it carries.
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
