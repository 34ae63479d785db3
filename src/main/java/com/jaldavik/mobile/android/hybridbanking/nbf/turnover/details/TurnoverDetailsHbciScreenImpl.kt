/*
 * Connects the turnover details list, its item actions and the photo attachment flows to the
 * details view model, the navigation view model and an injected legacy handler. Items from
 * viewModel.detailItems fill the adapter. Item clicks lead to the legacy handler, the bank
 * transfer screen, the photo viewer or a photo source bottom sheet. Photo results return through
 * two activity result launchers, navViewModel events and the back stack entry's saved state, and
 * each successful change reloads the turnover details. The init block uses
 * fragment.viewLifecycleOwner, so an instance can only be created once the fragment's view exists.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.ImageHelper
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.ClickOptions
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbf.injectTurnoverDetailsHbciHandler
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.turnover.details.PickPhotoBottomSheetFragment
import com.jaldavik.smob.android.ViewPhoto
import com.jaldavik.smob.android.app.StarMoneyToast
import com.jaldavik.smob.android.documents.Document
import com.jaldavik.smob.android.model.GiroUmsatz

/**
 * Handles all turnover specific legacy handling
 */
internal class TurnoverDetailsHbciScreenImpl(
    private val fragment: Fragment,
    private val navViewModel: NbfNavigationViewModel,
    private val viewModel: NbfTurnoverDetailsViewModel,
    private val binding: NbfTurnoverDetailsFragmentBinding,
    private val iconLoader: MkaIconLoader,
) {

    /**
     * All legacy persistence work in this class goes through this handler: gallery import, camera
     * capture, photo deletion, Click2Credit and clipboard copy.
     */
    private val turnoverDetailsLegacyHandler = injectTurnoverDetailsHbciHandler()

    // Photo upload
    private val galleryLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The handler interprets the raw result code and intent data itself, and the details
            // are reloaded only when it reports that something was stored.
            if (turnoverDetailsLegacyHandler.handleChoosePhotoFromGallery(
                    it.resultCode,
                    it.data,
                    fragment.requireActivity(),
                    viewModel.hbciTurnover,
                    viewModel.konto
                )
            ) {
                viewModel.loadTurnoverDetails()
            }
        }

    private val photoLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result code of 1 from the photo viewer is treated as a delete request for the
            // current turnover's photo, followed by a reload; any other code leaves the data as it
            // is.
            if (it.resultCode == 1) {
                turnoverDetailsLegacyHandler.handleDeletePhoto(
                    viewModel.hbciTurnover,
                    fragment.requireActivity()
                )
                viewModel.loadTurnoverDetails()
            }
        }

    // Adapters

    private val itemClickListener: (TurnoverDetailsItem, ClickOptions?) -> Unit =
        { item, _ ->
            when (item) {
                is TurnoverDetailsItem.Action.Click2CreditAction -> {
                    // Click2Credit actions go straight to the handler with their result object,
                    // before the type-based Action handling below.
                    turnoverDetailsLegacyHandler.onClick2CreditClicked(
                        fragment.requireActivity(),
                        item.cLick2CreditResult
                    )
                }
                is TurnoverDetailsItem.Action -> {
                    when (item.type) {
                        TurnoverDetailsItem.Action.Type.PHOTO -> {
                            pickPhoto()
                        }
                        TurnoverDetailsItem.Action.Type.TEMPLATE -> {
                            // The template is built from the turnover's data, so it can only be
                            // created when the turnover is a GiroUmsatz; for any other turnover
                            // the click does nothing.
                            val umsatz = viewModel.hbciTurnover as? GiroUmsatz
                            if (umsatz != null) {
                                fragment.startActivity(
                                    NbfBankTransferActivity.createIntent(
                                        context = fragment.requireContext(),
                                        userIntention = UserIntention.CreateTemplate,
                                        transferData = SharedBankTransferData.fromTurnover(umsatz)
                                    )
                                )
                            }
                        }
                        // Same guard as TEMPLATE, but this opens a normal bank transfer and also
                        // preselects the account the turnover belongs to.
                        TurnoverDetailsItem.Action.Type.RETRANSFER -> {
                            val umsatz = viewModel.hbciTurnover as? GiroUmsatz
                            if (umsatz != null) {
                                fragment.startActivity(
                                    NbfBankTransferActivity.createIntent(
                                        context = fragment.requireContext(),
                                        userIntention = UserIntention.BankTransfer,
                                        preSelectedAccountId = viewModel.getIdForTurnoverAccount(),
                                        transferData = SharedBankTransferData.fromTurnover(umsatz)
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                is TurnoverDetailsItem.LegacyFile -> {
                    // Tapping an attached legacy file opens it in the photo viewer, whose result
                    // is handled by photoLauncher.
                    openPhotoView(item.document)
                }
                else -> {}
            }
        }

    /**
     * Stores the chosen document in the static ViewPhoto.turnoverDocument field, the same field
     * openPhotoView sets, then asks for confirmation in a two-button dialog with request id 31
     * shown on the child fragment manager.
     */
    private val deleteClickListener: (TurnoverDetailsItem.LegacyFile) -> Unit =
        { file ->
            ViewPhoto.turnoverDocument = file.document

            val activity = fragment.requireActivity()
            BaseDialogFragment.createTwoButtonDialog(
                31,
                activity.getString(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_photo_dialog_title),
                activity.getString(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_photo_dialog_message),
                activity.getString(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_photo_dialog_btn_ok),
                activity.getString(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_photo_dialog_btn_cancel)
            ).show(fragment.childFragmentManager)
        }

    /**
     * Only the positive button removes the category through the view model; cancelling just closes
     * the dialog.
     */
    private val deleteCategoryClickListener: () -> Unit =
        {
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_category_dialog_title)
                .setMessage(com.jaldavik.mobile.android.hybridbanking.R.string.nbf_turnover_details_delete_photo_dialog_message)
                .setPositiveButton(com.jaldavik.mobile.android.hybridbanking.R.string.menu_loeschen) { _, _ ->
                    viewModel.onDeleteLegacyCategoryClick()
                }
                .setNegativeButton(com.jaldavik.mobile.android.hybridbanking.R.string.cancel) { _, _ ->
                    // nothing to do, just closing the dialog
                }
                .show()
        }

    /**
     * A long press hands the entry's title and subtitle to the handler, which copies them to the
     * clipboard.
     */
    private val entryLongClickListener: (TurnoverDetailsItem.SimpleEntry) -> Unit =
        { entry ->
            turnoverDetailsLegacyHandler.onCopyItemDetailToClipboard(
                entry.title,
                entry.subtitle,
                fragment.requireActivity()
            )
        }

    /**
     * Arguments are positional, so their order must match the adapter constructor; the two null
     * slots are listeners this screen does not supply.
     */
    private val itemAdapter = NbfTurnoverDetailsAdapter(
        iconLoader,
        itemClickListener,
        deleteClickListener,
        null,
        null,
        entryLongClickListener,
        deleteCategoryClickListener
    )

    init {

        with(binding) {
            rvDetails.layoutManager = LinearLayoutManager(fragment.requireContext())
            // After the adapter is set, change animations are turned off when the animator is a
            // SimpleItemAnimator, so updated rows are rebound without the default cross-fade.
            rvDetails.adapter = itemAdapter
            (rvDetails.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The small spacing dimension is converted to pixels and used as the horizontal margin
            // for the list items.
            val margin = rvDetails.resources.getDimensionPixelSize(com.jaldavik.mobile.android.hybridbanking.R.dimen.nbf_spacing_S)
            rvDetails.addItemDecoration(HorizontalItemSpacingDecoration(margin, listOf(0)))
        }

        // bind state
        viewModel.detailItems.observe(fragment.viewLifecycleOwner) {
            // Each emission replaces the adapter's whole item list.
            itemAdapter.setItems(it)
        }

        navViewModel.imageCaptureResultEvent.observe(fragment.viewLifecycleOwner) {
            // The camera result code arrives as an event from the navigation view model rather
            // than through a launcher in this class.
            handleCaptureImageResult(it)
        }

        navViewModel.permissionActionEvent.observe(fragment.viewLifecycleOwner) {
            // The event's pair is passed through unchanged as the two permission action arguments.
            viewModel.attachmentUtils.runPermissionAction(
                fragment.requireActivity(),
                it.first,
                it.second
            )
        }

        navViewModel.deletePhotoEvent.observe(fragment.viewLifecycleOwner) {
            // Same delete-and-reload sequence as the photo viewer path in photoLauncher.
            turnoverDetailsLegacyHandler.handleDeletePhoto(
                viewModel.hbciTurnover,
                fragment.requireActivity(),
            )
            viewModel.loadTurnoverDetails()
        }

        // The bottom sheet reports the chosen photo source through this destination's saved state
        // handle; getBackStackEntry throws if the destination is not on the back stack.
        val navBackStackEntry = fragment.findNavController().getBackStackEntry(com.jaldavik.mobile.android.hybridbanking.R.id.nbfTurnoverDetailsFragment)

        // The choice is checked on ON_RESUME, which this entry reaches again once the bottom sheet
        // is dismissed.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME &&
                    navBackStackEntry.savedStateHandle.contains("KEY_PICK_PHOTO_TYPE")) {
                val pickPhotoType = navBackStackEntry.savedStateHandle.get<String>("KEY_PICK_PHOTO_TYPE")
                    ?.let { PickPhotoBottomSheetFragment.PickPhotoType.valueOf(it) }
                // The key is removed right after reading, so a later resume does not start the
                // same camera or gallery flow a second time.
                navBackStackEntry.savedStateHandle.remove<String>("KEY_PICK_PHOTO_TYPE")

                // A key that is present but holds null ends in the null branch and throws; a
                // string that is not a PickPhotoType name already throws in valueOf.
                when (pickPhotoType) {
                    PickPhotoBottomSheetFragment.PickPhotoType.CAMERA -> {
                        navViewModel.callRequestImageCapturePermissionEvent()
                    }
                    PickPhotoBottomSheetFragment.PickPhotoType.GALLERY -> {
                        pickPhotoFromGallery()
                    }
                    null -> {
                        throw NotImplementedError()
                    }
                }
            }
        }

        // The observer is attached to the back stack entry, which can outlive this fragment's
        // view.
        navBackStackEntry.lifecycle.addObserver(observer)

        // Removing the observer when the view is destroyed keeps a recreated view from stacking a
        // second observer that still holds the old view's references.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    /**
     * The document is passed through the static ViewPhoto.turnoverDocument field instead of the
     * intent, so it must be set before launch.
     */
    private fun openPhotoView(document: Document) {
        val intent = Intent(fragment.requireActivity(), ViewPhoto::class.java)
        intent.putExtra("startCode", 1)
        ViewPhoto.turnoverDocument = document
        photoLauncher.launch(intent)
    }

    /** Opens the bottom sheet to choose the photo source */
    private fun pickPhoto() {
        // No result is returned here; the choice comes back through the saved state observer
        // registered in init.
        fragment.findNavController().navigate(NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToPickPhotoBottomSheetFragment())
    }

    /**
     * Lets the user pick any image type through a system chooser; if no app can handle the
     * request, a long toast is shown instead.
     */
    private fun pickPhotoFromGallery() {
        try {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            val receiptChooser = Intent.createChooser(intent, null)
            galleryLauncher.launch(receiptChooser)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(com.jaldavik.mobile.android.hybridbanking.R.string.no_program_to_import),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Only RESULT_OK triggers decoding; every other code skips decoding but still calls
     * onRemovePhoto.
     */
    private fun handleCaptureImageResult(resultCode: Int) {
        // Check which resultCode is being returned
        if (resultCode == Activity.RESULT_OK) {
            // The file at currentPhotoPath is decoded with the view model's default bitmap options
            // and a size argument of 768, then rotated according to its EXIF data.
            try {
                // load and rotate bitmap
                val bitmap = ImageHelper.decodeSampledBitmapFromFile(
                    fragment.requireContext(), viewModel.currentPhotoPath,
                    viewModel.attachmentUtils.defaultBitmapOptions, 768
                ).let {
                    viewModel.attachmentUtils.rotateBitmapExif(fragment.requireContext(),
                        viewModel.currentPhotoPath, it)
                }
                // onRemovePhoto is called before the bitmap is handed over, and the cancel branch
                // calls it as well.
                viewModel.onRemovePhoto()
                // As with gallery import, the details are reloaded only when the handler reports
                // that the photo was stored.
                if (turnoverDetailsLegacyHandler.handleCapturePhoto(
                        fragment.requireActivity(),
                        bitmap,
                        viewModel.hbciTurnover,
                        viewModel.konto
                    )
                ) {
                    viewModel.loadTurnoverDetails()
                }
            } catch (ex: Exception) {
                // Any exception while decoding, rotating or storing the photo is caught and shown
                // as an image-not-found toast.
                StarMoneyToast.showToast(
                    fragment.requireContext(),
                    com.jaldavik.mobile.android.hybridbanking.R.string.h2h_error_image_not_found
                )
            }
        } else {
            viewModel.onRemovePhoto()
        }
    }

}
