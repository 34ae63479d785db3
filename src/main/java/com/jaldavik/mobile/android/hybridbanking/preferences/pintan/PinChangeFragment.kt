/*
 * Takes a new PIN and its repetition, has the view model check them, and runs the PIN change once
 * the check passes. Typing only rechecks lengths, which turns the enter button on or off. Focus
 * changes and the button run the full check, but only the button passes sendSuccess, so only a
 * button press can make pinSuccess true. A true pinSuccess starts executeChangePin, and a true
 * pinChangeSuccess shows a dialog whose buttons save the result and pop back.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.pintan

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.ActivityPinEnterBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class PinChangeFragment : Fragment(R.layout.activity_pin_enter) {

    private val binding by viewBinding<ActivityPinEnterBinding>()
    private val viewModel by viewModel<PinChangeViewModel>()
    private val args: PinChangeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // set views
        binding.pinInputLayout.errorIconDrawable = null
        binding.pinConfirmationLayout.errorIconDrawable = null
        binding.pinInputLayout.hint = getString(R.string.pin_management_change_field_text)
        binding.pinConfirmationLayout.hint = getString(R.string.pin_management_change_field_repeat)
        // Both fields share one focus listener and one text watcher, and each reads both fields
        // again, so a change in either field checks the pair.
        binding.pinInputEdit.onFocusChangeListener = onFocusChangeListener
        binding.pinConfirmationEdit.onFocusChangeListener = onFocusChangeListener
        binding.pinInputEdit.addTextChangedListener(onTextChangedListener)
        binding.pinConfirmationEdit.addTextChangedListener(onTextChangedListener)
        binding.pinManagementSubtitle.text = getString(R.string.pin_management_change_subtitle)
        binding.btnPinManagementEnter.setOnClickListener {
            // sendSuccess = true marks the button press as the final check. Focus changes
            // validate without it, and pinSuccess is what starts the change.
            viewModel.validateInputFields(
                binding.pinInputEdit.text.toString(),
                binding.pinConfirmationEdit.text.toString(),
                args.userName,
                sendSuccess = true
            )
        }

        // observe viewModel data
        viewModel.pinError.observe(viewLifecycleOwner) {
            // Each error pair holds a string resource id, with -1 or less meaning no error, and an
            // optional format argument: (id, 6) shows getString(id, 6), and (id, null) shows
            // getString(id).
            if (it.first > -1) {
                binding.pinInputLayout.error = if (it.second != null) getString(it.first, it.second) else getString(it.first)
            } else {
                binding.pinInputLayout.error = null // hide error
            }
        }
        viewModel.confirmedPinError.observe(viewLifecycleOwner) {
            if (it.first > -1) {
                binding.pinConfirmationLayout.error = if (it.second != null) getString(it.first, it.second) else getString(it.first)
            } else {
                binding.pinConfirmationLayout.error = null // hide error
            }
        }
        // The button stays enabled only while the latest checkLengthRequirements result is true.
        viewModel.lengthRequirements.observe(viewLifecycleOwner) {
            binding.btnPinManagementEnter.isEnabled = it
        }
        viewModel.pinSuccess.observe(viewLifecycleOwner) {
            if (it) {
                // validation successful -> execute the pin change
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.executeChangePin(requireActivity(), binding.pinInputEdit.text.toString(), args.userName)
                }
            }
        }
        viewModel.pinChangeSuccess.observe(viewLifecycleOwner) {
            // The second value of the pair goes to savePin from either button. The pin_speichern
            // button passes true and the next button passes false, and both then leave the screen.
            if (it.first) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.pin_management_change_success_title))
                    .setMessage(getString(R.string.pin_management_change_success_text))
                    .setNegativeButton(getString(com.jaldavik.smob.android.R.string.pin_speichern)) { _, _ ->
                        viewModel.savePin(true, it.second, args.userId)
                        findNavController().popBackStack()
                    }
                    .setPositiveButton(getString(com.jaldavik.smob.android.R.string.next)) { _, _ ->
                        viewModel.savePin(false, it.second, args.userId)
                        findNavController().popBackStack()
                    }
                    .show()
            }
        }
    }

    /**
     * The focus flag is ignored, so validation runs when a field gains focus and when it loses it.
     * Both errors are cleared first, so only errors from this check remain.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        // clear previous error
        binding.pinInputLayout.error = null
        binding.pinConfirmationLayout.error = null
        val pin = binding.pinInputEdit.text.toString()
        val confirmedPin = binding.pinConfirmationEdit.text.toString()

        viewModel.validateInputFields(pin, confirmedPin, args.userName)
    }

    /**
     * Only onTextChanged acts. It ignores s and reads both fields, so one watcher serves both.
     */
    private val onTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // nothing to do
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val pin = binding.pinInputEdit.text.toString()
            val confirmedPin = binding.pinConfirmationEdit.text.toString()

            // Only lengths are checked while typing. Full validation waits for a focus change or
            // the button.
            viewModel.checkLengthRequirements(pin, confirmedPin)
        }

        override fun afterTextChanged(s: Editable) {
            // nothing to do
        }
    }
}
