/*
 * Builds and drives a turnover details screen on behalf of a fragment. It fills a RecyclerView
 * from the view model's detail items and turns item clicks into navigation, bank-transfer
 * activities, document uploads or info bottom sheets. It also shows view model events as dialogs,
 * progress sheets and share choosers. Uploads from the document picker, the gallery and the camera
 * all end in pfmDocumentsViewModel.uploadFile, and its refresh event reloads the details, which
 * come back through detailItems into the adapter. Setup runs in the constructor, so an instance
 * must be created once the fragment's view exists but before the fragment starts, since the two
 * result launchers are registered there.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.ClickOptions
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditMode
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmOpenHelper
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.presentation.utils.ShareUtils
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbf.injectTurnoverDetailsHbciHandler
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.turnover.details.PickPhotoBottomSheetFragment
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet.Args.Graphic
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet.Args.Text
import com.jaldavik.mobile.android.nbfcomponents.NbfPopupMenu
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import app.strings.O

/**
 * Holds no lifecycle of its own: every observer below is tied to the fragment's view lifecycle
 * owner or to the fragment's back stack entry.
 */
internal class TurnoverDetailsMkaScreenImpl(
    private val fragment: Fragment,
    private val navViewModel: NbfNavigationViewModel,
    private val viewModel: NbfTurnoverDetailsViewModel,
    private val pfmDocumentsViewModel: NbfPfmDocumentsViewModel,
    private val binding: NbfTurnoverDetailsFragmentBinding,
    private val turnoverDetailsHandler: TurnoverDetailsHandler,
    private val iconLoader: MkaIconLoader,
    private val pfmOpenHelper: PfmOpenHelper,
) {
    /**
     * A null URI comes back when the user leaves the document picker without choosing, and then
     * nothing is uploaded.
     */
    private val documentChooseLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { pfmDocumentsViewModel.uploadFile(it) }
        }

    /**
     * Only RESULT_OK is handled, so a cancelled gallery pick is ignored without any message.
     */
    private val galleryLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result that carries no content URI shows the image error toast instead of
            // uploading.
            result.data?.data?.let {
                pfmDocumentsViewModel.uploadFile(it)
            } ?: Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.bild_fehler),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Keeps the currently shown refresh dialog so it can be dismissed before a new one is created.
     * It stays null until progressPfm first emits true.
     */
    private var progressPfmDialog: ProgressDialog? = null

    /**
     * A long press on a simple entry hands its title and subtitle to the handler for copying to
     * the clipboard.
     */
    private val entryLongClickListener: (TurnoverDetailsItem.SimpleEntry) -> Unit = { simpleEntry ->
        turnoverDetailsHandler.onCopyItemDetailToClipboard(
            simpleEntry.title,
            simpleEntry.subtitle,
            fragment.requireActivity()
        )
    }
    /**
     * Dispatches a file's popup menu choice by comparing it with the action items declared on
     * TurnoverDetailsItem.File. Any other menu item falls through the when and does nothing.
     */
    private val fileClickListener: (TurnoverDetailsItem.File, NbfPopupMenu.Item) -> Unit =
        { file, menuItem ->
            when (menuItem) {
                // View and share go straight to the documents view model, which later reports
                // through fileDownloadFinishedEvent, observed in onViewCreated.
                TurnoverDetailsItem.File.actionItemView -> pfmDocumentsViewModel.onViewDocumentClick(
                    file.document
                )
                TurnoverDetailsItem.File.actionItemShare -> pfmDocumentsViewModel.onShareDocumentClick(
                    file.document
                )
                // Deleting asks for confirmation first. Only the positive button reaches
                // onDeleteDocumentClick, and the negative button just closes the dialog.
                TurnoverDetailsItem.File.actionItemDelete -> {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.nbf_turnover_details_file_delete_confirmation_dialog_title)
                        .setMessage(R.string.nbf_turnover_details_file_delete_confirmation_dialog_content)
                        .setPositiveButton(R.string.menu_loeschen) { _, _ ->
                            pfmDocumentsViewModel.onDeleteDocumentClick(file.document)
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                }
            }
        }

    /**
     * Shown on the parent fragment manager, whereas the marketing and progress sheets use the
     * child fragment manager.
     */
    private val fileInfoClickListener: () -> Unit = {
        NbfInfoBottomSheet.show(
            fragment.parentFragmentManager,
            NbfInfoBottomSheet.Args(
                graphic = Graphic.LottieAnimation(
                    resId = R.raw.anim_icon_info,
                    color = fragment.requireContext().getColor(R.color.nbf_information_02)
                ),
                title = Text.StringRes(R.string.nbf_info_bottom_sheet_title),
                content = Text.StringRes(
                    resId = R.string.nbf_turnover_details_file_info_bottom_sheet_content,
                    contentGravity = Gravity.START
                ),
                primaryButton = Text.StringRes(
                    resId = R.string.nbf_info_bottom_sheet_button,
                ),
                dismissable = true
            )
        )
    }

    /**
     * Central click dispatcher handed to the adapter. The options argument is read only for
     * PfmCategory, where it tells the edit button apart from a click on the item body.
     */
    private val itemClickListener: (TurnoverDetailsItem, ClickOptions?) -> Unit = { item, options ->
        when (item) {
            is TurnoverDetailsItem.Action -> {
                when (item.type) {
                    // The click-to-credit result is passed only when the item is a
                    // Click2CreditAction. Any other action of this type passes null.
                    TurnoverDetailsItem.Action.Type.CLICK2CREDIT -> {
                        injectTurnoverDetailsHbciHandler().onClick2CreditClicked(
                            fragment.requireActivity(),
                            (item as? TurnoverDetailsItem.Action.Click2CreditAction)?.cLick2CreditResult
                        )
                    }

                    TurnoverDetailsItem.Action.Type.PART_TURNOVERS_SPLITTING -> {
                        // While the item still shows its new indicator, the click opens the
                        // marketing sheet instead of the feature. UPLOAD_PHOTO and UPLOAD_FILE
                        // follow the same rule.
                        if (item.hasNewIndicator) {
                            showPfmMarketingBottomSheet()
                        } else {
                            // Navigation happens only when both the account id and the turnover id
                            // are known. If either is null, the click does nothing.
                            viewModel.hybridAccount?.id?.let { bankId ->
                                viewModel.mkaTurnover?.id?.let { turnoverId ->
                                    fragment.findNavController().navigate(
                                        NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment(
                                            bankId,
                                            turnoverId
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Opens the refund flow with the turnover's own id and account id. Nothing
                    // happens while no turnover is loaded.
                    TurnoverDetailsItem.Action.Type.REFUNDABLEDEBIT -> {
                        viewModel.mkaTurnover?.let { turnover ->
                            fragment.findNavController().navigate(
                                NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment(
                                    turnover.id,
                                    turnover.accountId,
                                )
                            )
                        }
                    }

                    // Only a GiroTurnover can seed a template, so for any other turnover type the
                    // click is ignored.
                    TurnoverDetailsItem.Action.Type.TEMPLATE -> {
                        (viewModel.mkaTurnover as? GiroTurnover)?.let { giroTurnover ->
                            fragment.startActivity(
                                NbfBankTransferActivity.createIntent(
                                    fragment.requireContext(),
                                    userIntention = UserIntention.CreateTemplate,
                                    transferData = SharedBankTransferData.fromTurnover(giroTurnover),
                                )
                            )
                        }
                    }

                    // Starts a new bank transfer prefilled from the turnover and preselects the
                    // account returned by getIdForTurnoverAccount.
                    TurnoverDetailsItem.Action.Type.RETRANSFER -> {
                        val giroTurnover = viewModel.mkaTurnover as GiroTurnover
                        fragment.startActivity(
                            NbfBankTransferActivity.createIntent(
                                fragment.requireContext(),
                                UserIntention.BankTransfer,
                                preSelectedAccountId = viewModel.getIdForTurnoverAccount(),
                                transferData = SharedBankTransferData.fromTurnover(giroTurnover),
                            ),
                        )
                    }

                    TurnoverDetailsItem.Action.Type.UPLOAD_PHOTO -> {
                        if (item.hasNewIndicator) {
                            showPfmMarketingBottomSheet()
                        } else {
                            // Without Wi-Fi the user must first agree to upload over mobile data.
                            // The picker opens only from that dialog's positive button.
                            if (!pfmDocumentsViewModel.hasWifiConnection()) {
                                showUseMobileDataDialog {
                                    pickPhoto()
                                }
                            } else {
                                pickPhoto()
                            }
                        }
                    }

                    TurnoverDetailsItem.Action.Type.UPLOAD_FILE -> {
                        if (item.hasNewIndicator) {
                            showPfmMarketingBottomSheet()
                        } else {
                            if (!pfmDocumentsViewModel.hasWifiConnection()) {
                                showUseMobileDataDialog {
                                    documentChooseLauncher.launch(
                                        arrayOf(O.a(7056))
                                    )
                                }
                            } else {
                                // On Wi-Fi the document picker accepts any MIME type.
                                documentChooseLauncher.launch(arrayOf("*/*"))
                            }
                        }
                    }

                    else -> {}
                }
            }

            is TurnoverDetailsItem.LegacyCategory -> {
                // Legacy does not open anything from here.
            }

            is TurnoverDetailsItem.LegacyFile -> {
                // Legacy does not open anything from here.
            }

            is TurnoverDetailsItem.GroupHeader -> {
                // Group header does not contain any clickable elements.
            }

            is TurnoverDetailsItem.Identifier -> {
                // Identifier has no click action.
            }

            is TurnoverDetailsItem.SectionHeader -> {
                // Section header does not contain any clickable elements.
            }

            is TurnoverDetailsItem.SimpleEntry -> {
                // SimpleEntry is handled via long click
            }

            is TurnoverDetailsItem.File -> {
                // All relevant click actions are handled through the menu
            }

            is TurnoverDetailsItem.FileSectionHeader -> {
                // Section header does not contain any clickable elements.
            }

            is TurnoverDetailsItem.PfmCategory -> {
                // The edit button opens the category editor for this part turnover and passes the
                // categories already in use as an IntArray. It needs an account id that yields an
                // mka id and a loaded turnover id.
                if (options is ClickOptions.EditButton) {
                    viewModel.hybridAccount?.id?.mkaIdOrNull?.let { bankId ->
                        viewModel.mkaTurnover?.id?.let { turnoverId ->
                            fragment.findNavController().navigate(
                                NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment(
                                    TurnoverCategoryEditMode.Edit(
                                        bankId,
                                        turnoverId,
                                        item.partTurnoverId,
                                        item.categoryId,
                                    ),
                                    item.categoriesInUse.toIntArray()
                                )
                            )
                        }
                    }
                } else {
                    // A click anywhere else on the category opens the PFM analysis entry instead
                    // of editing.
                    pfmOpenHelper.startIntentForEntryKey(
                        fragment.requireActivity(),
                        "pfmAnalysis"
                    )
                }
            }

            is TurnoverDetailsItem.Tag -> {
                // Opens the tag editor with the current tag names. A null tag list is sent as an
                // empty array, so the editor always receives an array.
                viewModel.hybridAccount?.id?.mkaIdOrNull?.let { bankId ->
                    viewModel.mkaTurnover?.id?.let { turnoverId ->
                        fragment.findNavController().navigate(
                            NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment(
                                TurnoverTagEditMode.Edit(
                                    bankId,
                                    turnoverId,
                                    item.partTurnoverId,
                                    item.tags?.map { it.name }?.toTypedArray() ?: arrayOf()
                                )
                            )
                        )
                    }
                }
            }

            is TurnoverDetailsItem.PfmNote -> {
                // While PFM marketing is active the note cannot be edited and the marketing sheet
                // is shown instead.
                if (item.isPfmMarketingActive) {
                    showPfmMarketingBottomSheet()
                } else {
                    // With no existing note, the note id and content are passed as null.
                    viewModel.hybridAccount?.id?.mkaIdOrNull?.let { bankId ->
                        viewModel.mkaTurnover?.id?.let { turnoverId ->
                            fragment.findNavController().navigate(
                                NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment(
                                    bankId,
                                    turnoverId
                                )
                                    .setNoteId(item.note?.id)
                                    .setNote(item.note?.content)
                            )
                        }
                    }
                }
            }

            is TurnoverDetailsItem.PfmMarketingNotification -> {
                // Marketing items have no target of their own and always open the marketing sheet.
                showPfmMarketingBottomSheet()
            }

            is TurnoverDetailsItem.PfmCategoryTagMarketing -> {
                showPfmMarketingBottomSheet()
            }
        }
    }

    /**
     * Declared after all listeners because Kotlin runs property initializers in declaration order.
     * Declared earlier, the adapter would capture listeners that are still null.
     */
    private val itemAdapter =
        NbfTurnoverDetailsAdapter(
            iconLoader,
            itemClickListener,
            null,
            fileClickListener,
            fileInfoClickListener,
            entryLongClickListener,
            {}
        )

    /**
     * Sits after every property so the launchers, listeners and adapter already exist when
     * onViewCreated wires the views.
     */
    init {
        onViewCreated()
    }

    /**
     * Uses the child fragment manager, the same one the progress events below use.
     */
    private fun showPfmMarketingBottomSheet() {
        NbfInfoBottomSheet.show(
            fragment.childFragmentManager,
            NbfInfoBottomSheet.Args(
                id = 500,
                title = Text.StringRes(R.string.nbf_turnover_details_pfm_marketing_bottom_sheet_title),
                content = Text.StringRes(R.string.nbf_turnover_details_pfm_marketing_bottom_sheet_content),
                primaryButton = Text.StringRes(R.string.nbf_turnover_details_pfm_marketing_bottom_sheet_btn_primary),
                secondaryButton = Text.StringRes(R.string.nbf_turnover_details_pfm_marketing_bottom_sheet_btn_secondary),
                dismissable = true
            )
        )
    }

    /**
     * Only opens the source chooser sheet. The chosen source comes back through the back stack
     * entry's saved state and is handled by the resume observer in onViewCreated.
     */
    internal fun pickPhoto() {
        fragment.findNavController().navigate(
            NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToPickPhotoBottomSheetFragment()
        )
    }

    /**
     * Asks for any image through ACTION_GET_CONTENT wrapped in a system chooser. The result
     * arrives in galleryLauncher.
     */
    private fun pickPhotoFromGallery() {
        try {
            val intent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
            }
            val intentChooser =
                Intent.createChooser(intent, null)
            galleryLauncher.launch(intentChooser)
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app can handle the chooser intent, so the screen stays
            // usable.
            Snackbar.make(
                fragment.requireView(),
                R.string.nbf_turnover_details_file_chooser_no_app_found,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * positiveAction runs only when the user confirms. Cancelling does nothing beyond closing the
     * dialog.
     */
    private fun showUseMobileDataDialog(positiveAction: () -> Unit) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.nbf_turnover_details_upload_with_mobile_data_dialog_title)
            .setMessage(R.string.nbf_turnover_details_upload_with_mobile_data_dialog_text)
            .setPositiveButton(R.string.nbf_turnover_details_upload_with_mobile_data_dialog_positive_button) { _, _ ->
                positiveAction.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * The camera writes to the path the view model holds, so the upload reads currentPhotoPath
     * instead of the result intent. A missing path or any result other than OK uploads nothing.
     */
    private fun handleCaptureImageResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.currentPhotoPath?.let { phtoPath ->
                pfmDocumentsViewModel.uploadFile(phtoPath)
            }
        }
    }

    /**
     * Called from init. A second call would add observers and another spacing decoration again.
     */
    fun onViewCreated() {
        with(binding) {
            with(rvDetails) {
                layoutManager = LinearLayoutManager(fragment.requireContext())
                adapter = itemAdapter
                (rvDetails.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // Adds small horizontal spacing to every row except rows of view type 0.
                addItemDecoration(
                    HorizontalItemSpacingDecoration(
                        spacing = resources.getDimensionPixelSize(R.dimen.nbf_spacing_S),
                        removeSpacingForViewTypes = listOf(0)
                    )
                )
            }

            with(viewModel) {
                // Every observer is bound to the view lifecycle owner, so updates stop when the
                // view is destroyed and resume with a new view.
                detailItems.observe(fragment.viewLifecycleOwner) { items ->
                    itemAdapter.setItems(items)
                }

                // After an upload, delete or similar change, the whole turnover is reloaded. The
                // new items arrive through detailItems.
                pfmDocumentsViewModel.refreshDetailsEvent.observe(fragment.viewLifecycleOwner) {
                    viewModel.loadTurnoverDetails()
                }

                pfmDocumentsViewModel.errorEvent.observeWithErrorBottomsheet(fragment)

                // Progress events drive one info bottom sheet in the child fragment manager: Show
                // creates it, Update changes its content and Close removes it by dialog id.
                pfmDocumentsViewModel.progressEvent.observe(fragment.viewLifecycleOwner) { event ->
                    val fragmentManager = fragment.childFragmentManager
                    when (event) {
                        is NbfPfmDocumentsViewModel.ProgressEvent.Show -> {
                            NbfInfoBottomSheet.show(fragmentManager, event.dialogArgs)
                        }

                        is NbfPfmDocumentsViewModel.ProgressEvent.Close -> {
                            NbfInfoBottomSheet.close(fragmentManager, event.dialogId)
                        }

                        is NbfPfmDocumentsViewModel.ProgressEvent.Update -> {
                            NbfInfoBottomSheet.update(fragmentManager, event.dialogArgs)
                        }
                    }
                }

                // When a download finishes, the file is offered to other apps with the intent
                // action the event carries, for example view or share.
                pfmDocumentsViewModel.fileDownloadFinishedEvent.observe(fragment.viewLifecycleOwner) { fileEvent ->
                    try {
                        ShareUtils.createChooser(
                            fragment.requireContext(),
                            fileEvent.file,
                            fileEvent.intentAction,
                            R.string.nbf_turnover_details_file_chooser_title
                        )
                    } catch (e: ActivityNotFoundException) {
                        // Same fallback as the gallery picker when no app can take the file.
                        Snackbar.make(
                            fragment.requireView(),
                            R.string.nbf_turnover_details_file_chooser_no_app_found,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                // The camera result is delivered through the navigation view model rather than a
                // launcher in this class.
                navViewModel.imageCaptureResultEvent.observe(fragment.viewLifecycleOwner) { resultCode ->
                    handleCaptureImageResult(resultCode)
                }

                // The pair's first and second values are passed unchanged to the attachment utils,
                // together with the activity.
                navViewModel.permissionActionEvent.observe(fragment.viewLifecycleOwner) { actionPair ->
                    viewModel.attachmentUtils.runPermissionAction(
                        fragment.requireActivity(),
                        actionPair.first,
                        actionPair.second
                    )
                }

                // This screen's own back stack entry. The pick photo sheet writes its choice into
                // this entry's saved state handle. getBackStackEntry throws if this destination is
                // not on the back stack.
                val bottomSheetBackstackEntry =
                    fragment.findNavController().getBackStackEntry(R.id.nbfTurnoverDetailsFragment)

                // Picks up the photo source chosen in the pick photo bottom sheet
                val bottomSheetResultListener =
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_RESUME && bottomSheetBackstackEntry.savedStateHandle.contains(
                                "KEY_PICK_PHOTO_TYPE"
                            )
                        ) {
                            // The stored string is turned back into the enum by name, so it must
                            // match a PickPhotoType constant exactly, otherwise valueOf throws.
                            val photoType =
                                bottomSheetBackstackEntry.savedStateHandle.get<String>(
                                    "KEY_PICK_PHOTO_TYPE"
                                )?.let {
                                    PickPhotoBottomSheetFragment.PickPhotoType.valueOf(it)
                                }
                            // The key is removed right away so the same choice is not handled
                            // again on a later resume.
                            bottomSheetBackstackEntry.savedStateHandle.remove<String>(
                                "KEY_PICK_PHOTO_TYPE"
                            )

                            when (photoType) {
                                null -> TODO()
                                // The gallery path needs no permission and opens the image chooser
                                // directly.
                                PickPhotoBottomSheetFragment.PickPhotoType.GALLERY -> {
                                    pickPhotoFromGallery()
                                }

                                PickPhotoBottomSheetFragment.PickPhotoType.CAMERA -> {
                                    // The camera path first asks for permission through the
                                    // navigation view model. The capture result comes back later
                                    // through imageCaptureResultEvent.
                                    navViewModel.callRequestImageCapturePermissionEvent()
                                }
                            }
                        }
                    }
                // The back stack entry returns to RESUMED when the sheet above it closes, which is
                // when the chosen source is read.
                bottomSheetBackstackEntry.lifecycle.addObserver(bottomSheetResultListener)
                // The back stack entry outlives this view, so the observer is removed when the
                // view is destroyed. Without this, a recreated view would add a second observer
                // and handle each choice twice.
                fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        bottomSheetBackstackEntry.lifecycle.removeObserver(
                            bottomSheetResultListener
                        )
                    }
                })

                // Any dialog already shown is dismissed first, so at most one refresh dialog is
                // visible. A false value only dismisses, and the field keeps the dismissed
                // instance.
                progressPfm.observe(fragment.viewLifecycleOwner) {
                    progressPfmDialog?.dismiss()

                    if (it) {
                        // The dialog is bound to the view lifecycle owner, and the reference is
                        // stored so the next emission can dismiss it.
                        progressPfmDialog = ProgressDialog.create(
                            contextThemeWrapper = fragment.requireContext(),
                            viewLifecycleOwner = fragment.viewLifecycleOwner,
                            message = R.string.nbf_pfm_refresh
                        ).also { it.show() }
                    }
                }
            }
        }
    }
}
