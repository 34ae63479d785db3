/*
 * Shows one account turnover as a list and lets the user change its category, attach, view and
 * delete photos, and start a retransfer or a template from it. The view model is built from the
 * account and turnover ids in the navigation arguments, and its items LiveData feeds the adapter.
 * Every change goes through photoStore and then calls viewModel.loadTurnoverDetails(), which
 * refreshes the list. Photo capture moves across several places: the bottom sheet leaves a choice
 * in this back stack entry's saved state, the gallery answers through galleryLauncher, and the
 * shared photoViewModel delivers the crop request and the crop result. Photos reach ViewPhoto and
 * the delete dialog through the class-level ViewPhoto.turnoverDocument field, not through intent
 * extras.
 */
package com.jaldavik.mobile.android.nbf.turnover.details

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.smob.android.CategoryChooserActivity
import com.jaldavik.smob.android.ViewPhoto
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFragmentBinding
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import ekenmmmh.H
import sf.BitmapLoader
import sf.Dependencies
import sf.ImageCropper
import sf.MessageHelper
import sf.NbfTurnoverDetailsFragmentArgs
import sf.NbfTurnoverDetailsFragmentDirections
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.mka.presentation.itemdecorations.SpacingItemDecoration
import sf.TransferableTurnover
import sf.transferId
import sf.TurnoverDetailsAdapter
import sf.TurnoverDetailsItem
import sf.TurnoverDetailsViewModel
import sf.TurnoverPhoto
import sf.TurnoverPhotoViewModel
import sf.createTurnoverDetailsViewModel
import com.jaldavik.mobile.android.nbf.injectViewModels as viewModelBuilder

class NbfTurnoverDetailsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding() throws outside that
     * window.
     */
    private var binding: NbfTurnoverDetailsFragmentBinding? = null

    private val navArgs by navArgs<NbfTurnoverDetailsFragmentArgs>()

    /**
     * Every mutation in this fragment (category, photos, custom buttons, entry clicks) goes
     * through this object, obtained once per fragment instance.
     */
    private val photoStore = Dependencies.turnoverActions()
    private val categoryRepository = Dependencies.categoryRepository()
    private val accountRepository = Dependencies.accountRepository()

    /**
     * The three launchers are registered as field initializers, because registerForActivityResult
     * must run before the fragment is created.
     */
    private val categoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCategoryResult(result) }
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGalleryResult(
                result
            )
        }
    private val viewPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onViewPhotoResult(
            result
        )
    }

    /**
     * The branches are tested in order, so the Custom case is taken before the generic Button type
     * switch; other clickable kinds and button types do nothing.
     */
    private val onItemClick: (TurnoverDetailsItem.Clickable) -> Unit = { item ->
        when (item) {
            is TurnoverDetailsItem.Clickable.Photo -> onPhotoClicked(item.photo)
            is TurnoverDetailsItem.Clickable.Button.Custom -> photoStore.handleCustomButton(
                requireContext(),
                item.value
            )
            is TurnoverDetailsItem.Clickable.Button -> when (item.type) {
                TurnoverDetailsItem.Clickable.Button.Type.PHOTO -> showPickPhotoSheet()
                // Retransfer and template act only when the loaded turnover is a
                // TransferableTurnover, otherwise the click is ignored. Both open the same
                // transfer activity with the same data and differ only in the intention.
                TurnoverDetailsItem.Clickable.Button.Type.RETRANSFER -> {
                    (viewModel.turnover as? TransferableTurnover)?.let {
                        val context = requireContext()
                        val transferId = it.transferId
                        val sharedBankTransferData =
                            SharedBankTransferData.fromTurnover(it)
                        startActivity(
                            NbfBankTransferActivity.createIntent(
                                context = context,
                                intention = UserIntention.BankTransfer,
                                data = sharedBankTransferData,
                            )
                        )
                    }
                }
                TurnoverDetailsItem.Clickable.Button.Type.TEMPLATE -> {
                    (viewModel.turnover as? TransferableTurnover)?.let {
                        val context = requireContext()
                        val sharedBankTransferData =
                            SharedBankTransferData.fromTurnover(it)
                        startActivity(
                            NbfBankTransferActivity.createIntent(
                                context = context,
                                intention = UserIntention.CreateTemplate,
                                data = sharedBankTransferData,
                            )
                        )
                    }
                }
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * The dialog's answer is not read here; it comes back later through
     * photoViewModel.photoDeletionConfirmed, which is observed in onViewCreated.
     */
    private val onDeletePhotoClick: (TurnoverDetailsItem.Clickable.Photo) -> Unit = { photoItem ->
        ViewPhoto.turnoverDocument = photoItem.photo
        BaseDialogFragment.createTwoButtonDialog(
            31,
            getString(R.string.nbf_turnover_details_delete_photo_dialog_title),
            getString(R.string.nbf_turnover_details_delete_photo_dialog_message),
            getString(R.string.nbf_turnover_details_delete_photo_dialog_btn_ok),
            getString(R.string.nbf_turnover_details_delete_photo_dialog_btn_cancel),
        ).show(childFragmentManager)
    }

    /**
     * turnover!! throws if the turnover has not been loaded yet; the chosen category comes back
     * through categoryLauncher to onCategoryResult.
     */
    private val onCategoryClick: () -> Unit = {
        Intent(requireContext(), CategoryChooserActivity::class.java).apply {
            putExtra(
                H.a(5593),
                viewModel.account.id
            )
            putExtra(
                "com.jaldavik.smob.android.data.TURNOVER_ID",
                viewModel.turnover!!.id
            )
        }.run {
            categoryLauncher.launch(this)
        }
    }

    private val onEntryClick: (TurnoverDetailsItem.Clickable.Entry) -> Unit = { entry ->
        photoStore.handleEntryClick(entry.label, entry.value, requireActivity())
    }

    /**
     * Created once per fragment, so it outlives view recreation; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val pageAdapter = TurnoverDetailsAdapter(onItemClick, onDeletePhotoClick, onEntryClick, onCategoryClick)

    // scoped to this fragment, built from the account given in the navigation arguments
    private val viewModel: TurnoverDetailsViewModel by viewModelBuilder {
        val account = accountRepository.getAccount(navArgs.accountId)
        createTurnoverDetailsViewModel(account, navArgs.turnoverId)
    }

    private val photoViewModel: TurnoverPhotoViewModel by activityViewModels()

    // region lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Change animations are turned off so rebinding items after each reload does not make them
        // flash.
        binding = NbfTurnoverDetailsFragmentBinding.inflate(inflater, container, false).apply {
            rvDetails.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = pageAdapter
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.nbf_spacing_S),
                        listOf(0),
                    )
                )
            }
        }

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four observers use viewLifecycleOwner, so they stop with the view and are registered
        // again when a new view is created.
        viewModel.items.observe(viewLifecycleOwner) { pageAdapter.setItems(it) }
        photoViewModel.cropResult
            .observe(viewLifecycleOwner) { onCropped(it) }
        photoViewModel.cropRequest
            .observe(viewLifecycleOwner) { onPicked(it) }
        photoViewModel.photoDeletionConfirmed.observe(viewLifecycleOwner) { onPhotoDeletionConfirmed() }

        // getBackStackEntry throws IllegalArgumentException if this destination is not on the back
        // stack. The entry returns to RESUMED when the bottom sheet above it closes, and that is
        // when onResume reads the sheet's result.
        val backStackEntry = findNavController().getBackStackEntry(R.id.nbfTurnoverDetailsFragment)
        val observer = LifecycleEventObserver { _, event -> onResume(backStackEntry, event) }

        backStackEntry.lifecycle.addObserver(observer)
        // detaches the back stack observer once the view is gone
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            onDestroy(
                backStackEntry,
                observer,
                event
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the old RecyclerView no longer
        // holds the long-lived pageAdapter.
        requireBinding().rvDetails.adapter = null
        binding = null
    }
    // endregion

    // region onActivityResult delivery
    private fun requireBinding() = binding!!

    /**
     * Other result codes, including cancel, leave the category untouched and skip the reload.
     */
    private fun onCategoryResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives 0L, and that id is still passed to getCategory, e.g.
            // data == null → getCategory(0L).
            val categoryId =
                activityResult.data?.getLongExtra("com.jaldavik.smob.android.data.CATEGORY_ID", 0L) ?: 0L
            val category = categoryRepository.getCategory(categoryId)
            photoStore.changeCategory(
                category,
                viewModel.turnover,
                requireActivity()
            )
            viewModel.loadTurnoverDetails()
        }
    }

    /**
     * handleGalleryResult returns true when it changed something; only then is the list reloaded.
     */
    private fun onGalleryResult(activityResult: ActivityResult) {
        if (photoStore.handleGalleryResult(
                activityResult.resultCode,
                activityResult.data,
                requireActivity(),
                viewModel.turnover,
                viewModel.account
            )
        ) {
            viewModel.loadTurnoverDetails()
        }
    }

    private fun onViewPhotoResult(activityResult: ActivityResult) {
        // RESULT_OK (-1) and RESULT_CANCELED (0) do not trigger a delete; only a result code of
        // exactly 1 does.
        if (activityResult.resultCode == 1) {
            photoStore.deletePhoto(
                viewModel.turnover,
                requireActivity()
            )
            viewModel.loadTurnoverDetails()
        }
    }

    /**
     * The photo reaches ViewPhoto through the class-level field set inside apply, not through an
     * intent extra.
     */
    private fun onPhotoClicked(photo: TurnoverPhoto) =
        Intent(activity, ViewPhoto::class.java).apply {
            putExtra("startCode", 1)
            ViewPhoto.turnoverDocument = photo
        }.run { viewPhotoLauncher.launch(this) }

    private fun showPickPhotoSheet() =
        findNavController().navigate(
            NbfTurnoverDetailsFragmentDirections.actionNbfTurnoverDetailsFragmentToPickPhotoBottomSheetFragment()
        )

    private fun onPhotoDeletionConfirmed() {
        photoStore.deletePhoto(viewModel.turnover, requireActivity())
        viewModel.loadTurnoverDetails()
    }

    /**
     * A chooser with a null title wraps the GET_CONTENT intent; if no activity can handle it, a
     * toast is shown instead.
     */
    private fun pickPhotoFromGallery() {
        try {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryLauncher.launch(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, getString(R.string.no_program_to_import), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The crop result code comes from photoViewModel.cropResult, which is the final step after
     * onPicked starts cropping.
     */
    private fun onCropped(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Loads the image at viewModel.photoUri, scaled with the current cropping state,
                // then crops it, resets the capture state and saves the result on the turnover.
                val bitmap = BitmapLoader.loadScaledBitmap(
                    requireContext(),
                    viewModel.photoUri,
                    viewModel.cropHandler.croppingState,
                    768
                )
                val newBitmap = viewModel.cropHandler
                    .cropBitmap(
                        requireContext(),
                        viewModel.photoUri,
                        bitmap
                    )
                viewModel.resetPhotoCapture()
                // The list is reloaded only when savePhoto reports success.
                if (photoStore.savePhoto(
                        requireActivity(),
                        newBitmap,
                        viewModel.turnover,
                        viewModel.account,
                        viewModel.account.id
                    )
                ) {
                    viewModel.loadTurnoverDetails()
                }
            } catch (e: Exception) {
                // Any exception while loading, cropping or saving ends here. If the exception
                // comes before resetPhotoCapture(), the capture state is not reset.
                MessageHelper.showMessage(
                    requireContext(),
                    R.string.h2h_error_image_not_found
                )
            }
        } else {
            // A cancelled or failed crop only clears the capture state and saves nothing.
            viewModel.resetPhotoCapture()
        }
    }

    /**
     * it!! throws on a null emission. The pair's Int and cropping state are passed unchanged to
     * startCropping.
     */
    private fun onPicked(it: Pair<Int, ImageCropper.Options.CroppingState>?) =
        viewModel.cropHandler
            .startCropping(
                requireActivity(),
                it!!.first,
                it.second
            )
    // endregion

    // handles the photo source chosen in the pick photo bottom sheet
    private fun onResume(
        backStackEntry: NavBackStackEntry,
        event: Lifecycle.Event,
    ) {
        // Acts only on ON_RESUME when the sheet has left a choice, so resumes for other reasons do
        // nothing.
        if (event == Lifecycle.Event.ON_RESUME
            && backStackEntry.savedStateHandle.contains("KEY_PICK_PHOTO_TYPE")
        ) {
            val argument: String? = backStackEntry.savedStateHandle["KEY_PICK_PHOTO_TYPE"]
            val result =
                argument?.let { PickPhotoBottomSheetFragment.PickPhotoType.valueOf(it) }
            // The key is removed right after it is read, so the same choice is not acted on again
            // at the next resume.
            backStackEntry.savedStateHandle.remove<String>("KEY_PICK_PHOTO_TYPE")
            when (result) {
                null -> TODO()
                PickPhotoBottomSheetFragment.PickPhotoType.GALLERY -> pickPhotoFromGallery()
                PickPhotoBottomSheetFragment.PickPhotoType.CAMERA -> photoViewModel.takePhoto()
                else -> Unit
            }
        }
    }

    private fun onDestroy(
        backStackEntry: NavBackStackEntry,
        observer: LifecycleEventObserver,
        event: Lifecycle.Event,
    ) {
        // Without this removal, each new view would add one more observer to the long-lived back
        // stack entry, and the old observers would keep calling into a fragment whose view is
        // gone.
        if (event == Lifecycle.Event.ON_DESTROY) {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
