/*
 * Shows the result of uploading an image for accounting. The view model is built from the
 * navigation arguments and drives three observers: one for the progress dialog, one for the upload
 * result and one for image deletion. Pressing Done asks the model to delete the image. Only when
 * the model reports the deletion does the fragment navigate on to the accounting screen.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingUploadStatusFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountingUploadStatusFragment : Fragment(R.layout.mkb_accounting_upload_status_fragment) {

    private val binding by viewBinding<MkbAccountingUploadStatusFragmentBinding>()
    private val args: AccountingUploadStatusFragmentArgs by navArgs()
    /**
     * Created lazily on first access, with the image path, provider URL and access token passed as
     * parameters in that order.
     */
    private val viewModel: AccountingUploadStatusViewModel by viewModel {
        parametersOf(args.imagePath, args.providerUrl, args.accessToken)
    }
    private var loadingDialog: ProgressDialog? = null

    /**
     * Done does not navigate itself; navigation waits for the imageDeleted observer below.
     */
    private val onDoneButtonClickListener = View.OnClickListener { viewModel.deleteImage() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(vAccountingToolbar) {
                ivToolbarBack.setOnClickListener { findNavController().popBackStack() }
                tvToolbarTitle.text = getString(R.string.mkb_accounting_status_toolbar_title)
            }
            btnAccountingDone.setOnClickListener(onDoneButtonClickListener)
        }
        viewModel.showLoadingDialog.observe(viewLifecycleOwner) { shouldShowDialog ->
            loadingDialog?.dismiss()
            loadingDialog = null
            if (shouldShowDialog) {
                loadingDialog = ProgressDialog.create(
                    requireContext(), this, R.string.mkb_accounting_status_upload_dialog_hint
                ).also { it.show() }
            }
        }
        viewModel.uploadSuccessful.observe(viewLifecycleOwner) { uploadSuccessful ->
            with(binding) {
                // Both outcomes reveal the result panel and Done button; only a failed upload
                // changes the visuals below.
                rlAccountingUpload.visibility = View.VISIBLE
                btnAccountingDone.visibility = View.VISIBLE
                if (!uploadSuccessful) {
                    // The tint is skipped when the fragment has no context, but the warning icon
                    // and texts are still set.
                    context?.let { context ->
                        ivAccountingIllustrationStatus.setColorFilter(
                            ContextCompat.getColor(context, R.color.nbf_alert_02),
                            PorterDuff.Mode.SRC_IN
                        )
                        tvAccountingStatusTitle.setTextColor(ContextCompat.getColor(context, R.color.nbf_alert_02))
                    }
                    ivAccountingIllustrationStatus.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.nbf_ic_warning_m, null)
                    )
                    tvAccountingStatusTitle.text = getString(R.string.mkb_accounting_status_title_unsuccessful)
                    tvAccountingStatusInfo.text = getString(R.string.mkb_accounting_status_info_unsuccessful)
                }
            }
        }
        // The emitted value is ignored, so any emission triggers navigation.
        viewModel.imageDeleted.observe(viewLifecycleOwner) {
            val action = AccountingUploadStatusFragmentDirections.actionAccountingUploadStatusFragmentToAccountingFragment()
            findNavController().navigate(action)
        }
    }
}
