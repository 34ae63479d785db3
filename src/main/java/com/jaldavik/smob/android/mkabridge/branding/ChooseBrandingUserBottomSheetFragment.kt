/*
 * Shows a bottom-sheet dialog that lists branding users for the user to choose from. The fragment
 * observes the view model's user list to fill a RecyclerView and set the subtitle. Taps on a row
 * go to selectUser, and the view model's close event pops this destination off the back stack.
 * onStart makes the sheet fit its content and lets it be hidden. Every dismissal is reported to
 * the view model.
 */
package com.jaldavik.smob.android.mkabridge.branding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.databinding.NbfChooseBrandingUserBottomSheetBinding

import sf.BrandingUserAdapter
import sf.BrandingUsers
import sf.ChooseBrandingUserViewModel
import com.jaldavik.smob.android.R
import sf.ScreenInitializer

class ChooseBrandingUserBottomSheetFragment : BottomSheetDialogFragment() {

    // Resolved on first access, scoped to this fragment as its store owner.
    private val viewModel: ChooseBrandingUserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ChooseBrandingUserViewModel::class.java)
    }

    private var binding: NbfChooseBrandingUserBottomSheetBinding? = null
    private val requireBinding get() = binding!!

    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here in onCreate, before the dialog is built, for the overlay theme to apply.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
        ScreenInitializer.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NbfChooseBrandingUserBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.users().observe(viewLifecycleOwner) { users -> showUsers(users) }
        viewModel.closeEvent().observe(viewLifecycleOwner) { navigateBack() }
    }

    private fun showUsers(users: List<BrandingUsers.User>) {
        // The subtitle takes the first user whose display name is non-empty; for names null, "",
        // "Ana" it uses "Ana". If no user has a name, the text from the layout stays.
        users.firstOrNull { !it.displayName.isNullOrEmpty() }?.let {
            requireBinding.tvSubtitle.text =
                getString(R.string.nbf_choose_branding_user_subtitle, it.displayName)
        }
        with(requireBinding.rvList) {
            layoutManager = LinearLayoutManager(requireContext())
            // A fresh adapter and layout manager are set on each emission of the list, so the list
            // always shows the latest one.
            adapter = BrandingUserAdapter(users) { user ->
                viewModel.selectUser(user)
            }
            // Without this guard, every new emission of the list would add one more divider
            // decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
            }
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the sheet container can be found by the Material
        // design_bottom_sheet id.
        val dialog = getDialog()!!
        behavior = BottomSheetBehavior.from<View>(dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet))
        with(behavior!!) {
            // The behavior has no isCancelable of its own, so this line sets the dialog fragment's
            // property; the next two lines configure the sheet.
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs when the sheet is swiped away or closed from outside, not only after the close
        // event.
        viewModel.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
