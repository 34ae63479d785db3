package com.jaldavik.mobile.android.mkabanking.presentation.tan.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanQrFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class TanQRFragment : DialogFragment(R.layout.mkb_tan_qr_fragment) {
    // nav args
    private val args: TanQRFragmentArgs by navArgs()

    // view model
    private val viewModel by activityViewModel<TanViewModel>()

    // view binding
    private val binding by viewBinding<MkbTanQrFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show the QR code the data carries
        binding.ivQrCode.setImageBitmap(args.data.qrCode)

        // set up click listener for next button
        binding.btnNext.setOnClickListener {
            findNavController().popBackStack()
        }

        // leave the screen when the finish event arrives
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
