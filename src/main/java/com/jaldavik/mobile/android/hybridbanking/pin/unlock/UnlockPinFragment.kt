/*
 * Runs a two-step PIN entry screen that unlocks a soft-locked user: the user types a PIN, then
 * repeats it, and a view model decides which step is showing. The view only forwards input: text
 * changes go to onValidateData, the next button goes to enterPin, and back presses go to onCancel.
 * Everything else comes back through the view model's LiveData, which setSubscriptions binds to
 * the views. These updates set the step-specific texts and visibility, length limits, field
 * errors, the button state and a progress dialog. When the view model reports success, the screen
 * leaves the back stack and publishes the value as a fragment result under UNLOCK_REQUEST_KEY.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.extension.toCharArray
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfUnlockPinFragmentBinding
import com.jaldavik.mobile.android.mka.presentation.textwatchers.EmptyTextWatcher
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment zum Entsperren der PIN
 */
class UnlockPinFragment :
    Fragment(R.layout.nbf_unlock_pin_fragment) {

    companion object {
        /**
         * Daten des Unlock Fragments.
         */
        const val UNLOCK_REQUEST_KEY = "unlockPinRequestKey"

        /**
         * Ergebnis auf die Requestkey.
         */
        const val UNLOCK_BUNDLE_KEY = "unlockPinBundleKey"
    }

    private val args: UnlockPinFragmentArgs by navArgs()

    /**
     * The view model is created with the soft-locked user from the navigation arguments, so the
     * screen must be opened with those arguments.
     */
    private val viewModel: UnlockPinViewModel by viewModel {
        parametersOf(args.softLockedUser)
    }

    private val binding: NbfUnlockPinFragmentBinding by viewBinding()

    /**
     * Both fields share this watcher, so a change in either field revalidates the current text of
     * both.
     */
    private val textWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.onValidateData(
                binding.tifPin.editText.text.toString(),
                binding.tifPinConfirmation.editText.text.toString()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are set up before the listeners and keyboard focus below are wired.
        setSubscriptions()
        activity?.title = getString(R.string.soft_pin_lock_title)

        // The callback is tied to viewLifecycleOwner, so it is removed with the view; back presses
        // go to the view model instead of the default navigation.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onCancel()
                }
            }
        )

        // The confirmation field's characters are passed as a CharArray; a null text yields an
        // empty array.
        binding.btnPinNext.setOnClickListener {
            viewModel.enterPin(
                requireActivity() as AppCompatActivity,
                binding.tifPinConfirmation.editText.text?.toCharArray() ?: charArrayOf()
            )
        }

        binding.btnPinUnlockDescriptionTitle.setOnClickListener {
            val argsInformationSheet =
                SoftPinLockInformationSheet.ArgsInformationSheet(
                    titleId = R.string.soft_pin_unlock_description_title,
                    textId = R.string.soft_pin_lock_text,
                    secondaryButtonTextId = R.string.nbf_info_bottom_sheet_button
                )
            SoftPinLockInformationSheet.show(childFragmentManager, argsInformationSheet)
        }

        binding.tifPin.addTextChangedListener(textWatcher)
        binding.tifPinConfirmation.addTextChangedListener(textWatcher)

        binding.tifPin.editText.showKeyboardAndRequestFocus()
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
    }

    private fun setSubscriptions() {
        // A mode change only sets visibility, texts and focus, so the button state is recomputed
        // here from the current field texts because the watcher fires only on edits.
        viewModel.mode.observe(viewLifecycleOwner) {
            when (it) {
                UnlockPinViewModel.Mode.ENTER -> {
                    binding.tvPinSubtitle.text = getString(R.string.soft_pin_unlock_subtitle)
                    binding.tifPin.visibility = View.VISIBLE
                    binding.tifPinConfirmation.visibility = View.GONE
                    // Leaving the ENTER step with an empty confirmation field means a later REPEAT
                    // step starts blank.
                    binding.tifPinConfirmation.clearText()
                    binding.btnPinNext.text = getString(R.string.soft_pin_unlock_enter)
                    binding.btnPinNext.isEnabled = viewModel.isButtonNextEnabled(
                        binding.tifPin.editText.text.toString(),
                        binding.tifPinConfirmation.editText.text.toString()
                    )
                }

                UnlockPinViewModel.Mode.REPEAT -> {
                    binding.tvPinSubtitle.text = getString(R.string.soft_pin_unlock_subtitle_repeat)
                    binding.tifPin.visibility = View.GONE
                    binding.tifPinConfirmation.editText.showKeyboardAndRequestFocus()
                    binding.tifPinConfirmation.visibility = View.VISIBLE
                    // Any error left from an earlier confirmation attempt is removed when the
                    // repeat step is shown again.
                    binding.tifPinConfirmation.error = null
                    binding.btnPinNext.text = getString(R.string.soft_pin_unlock_repeat)
                    binding.btnPinNext.isEnabled = viewModel.isButtonNextEnabled(
                        binding.tifPin.editText.text.toString(),
                        binding.tifPinConfirmation.editText.text.toString()
                    )
                }

                else -> {
                }
            }
        }

        // The same maximum length applies to both fields, and this replaces any filters already
        // set on them.
        viewModel.pinMaxLength.observe(viewLifecycleOwner) {
            binding.tifPin.editText.filters =
                arrayOf(InputFilter.LengthFilter(it))
            binding.tifPinConfirmation.editText.filters =
                arrayOf(InputFilter.LengthFilter(it))
        }

        viewModel.onPinValidation.observe(viewLifecycleOwner) {
            binding.tifPin.error = it
        }

        viewModel.onPinRepeatValidation.observe(viewLifecycleOwner) {
            binding.tifPinConfirmation.error = it
        }

        viewModel.buttonNextEnabled.observe(viewLifecycleOwner) {
            binding.btnPinNext.isEnabled = it
        }

        // The fragment result is set after popBackStack, with the emitted value stored in the
        // bundle.
        viewModel.finishEventSuccessful.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
            setFragmentResult(UNLOCK_REQUEST_KEY, bundleOf(app.strings.O.a(15642) to it))
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Any earlier dialog is dismissed first, so at most one progress dialog is open; a
            // false value only dismisses and re-enables the button.
            dialog?.dismiss()
            binding.btnPinNext.isEnabled = !it

            if (it) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.soft_pin_unlock_title
                )
                dialog?.show()
            }
        }
    }

    /**
     * Holds the progress dialog that is currently shown, so the next loading update can dismiss
     * it.
     */
    private var dialog: ProgressDialog? = null
}
