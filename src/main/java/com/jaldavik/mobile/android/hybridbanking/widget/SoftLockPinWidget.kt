/*
 * Shows a vertical list of soft-locked users and, when one is tapped, asks through an information
 * sheet whether to unlock before moving on. A row tap stores the user in clickedUser and shows the
 * sheet in the child fragment manager. The result listener registered in onCreate reads the
 * sheet's answer, navigates to the unlock PIN screen with that user on a positive answer, and
 * clears clickedUser either way. The list is fed from the view model's onData, and the
 * RecyclerView is hidden while that list is empty.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSoftLockPinWidgetListBinding
import com.jaldavik.mobile.android.hybridbanking.pin.unlock.SoftPinLockInformationSheet
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This is showing the widget with the users who are soft locked out.
 */
class SoftLockPinWidget : Fragment(R.layout.nbf_soft_lock_pin_widget_list) {

    /**
     * Holds the tapped user between the row tap and the sheet's result; while it is null, a
     * positive result navigates nowhere.
     */
    private var clickedUser: SoftLockedUser? = null

    /**
     * Only records the user and opens the sheet; the actual navigation happens later in the result
     * listener.
     */
    private val onUserClick: (SoftLockedUser) -> Unit = { softLockedUser ->
        clickedUser = softLockedUser

        val args = SoftPinLockInformationSheet.ArgsInformationSheet(
            titleId = R.string.soft_pin_lock_information_title,
            textId = R.string.soft_pin_lock_information_text,
            primaryButtonTextId = R.string.soft_pin_lock_dialog_positive_button,
            secondaryButtonTextId = R.string.soft_pin_lock_dialog_negative_button
        )

        SoftPinLockInformationSheet.show(childFragmentManager, args)
    }

    private val binding: NbfSoftLockPinWidgetListBinding by viewBinding(NbfSoftLockPinWidgetListBinding::class.java) {
    }
    private val viewModel: SoftLockPinWidgetViewModel by viewModel()

    private var widgetAdapter: SoftLockedUserAdapter = SoftLockedUserAdapter(onUserClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any sheet can be shown, so a result is never missed; with
        // the fragment as lifecycle owner it is delivered only while the fragment is started.
        childFragmentManager.setFragmentResultListener(
                "soft_pin_lock_information_request_key",
                this
        ) { _, bundle ->
            // the information sheet reports 1 when the positive button was clicked
            val positiveBtnIsClicked = bundle.getInt("soft_pin_lock_information_bundle_key") == 1
            if (positiveBtnIsClicked) {
                clickedUser?.let {
                    val bundle = Bundle()
                    // The tapped user travels to the unlock destination as a Parcelable under the
                    // "softLockedUser" key.
                    bundle.putParcelable("softLockedUser", it)
                    findNavController().navigate(R.id.unlockPinFragment, bundle)
                }
            }
            // Cleared on both answers so a later result cannot act on an earlier tap.
            clickedUser = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is built for each created view, reusing the same click callback.
        widgetAdapter = SoftLockedUserAdapter(onUserClick)
        with(binding.rvSoftLockPin) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = widgetAdapter
        }

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed; each view
        // gets its own adapter.
        viewModel.onData.observe(viewLifecycleOwner) { data ->
            binding.rvSoftLockPin.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            // Replaces all rows with the latest list, even when it is empty.
            widgetAdapter.updateData(data)
        }
    }
}
