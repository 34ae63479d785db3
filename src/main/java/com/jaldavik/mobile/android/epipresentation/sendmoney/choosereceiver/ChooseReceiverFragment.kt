/*
 * Shows the device contacts in a RecyclerView once READ_CONTACTS is granted, and hands a tapped
 * contact to the view model. The fragment listens for the view model's navigation event and then
 * opens the enter-amount screen with that event's contact as the argument. The permission launcher
 * has to be registered before it is launched, which sets the order of steps in onViewCreated.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.epi.domain.model.Contact
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyChooseReceiverFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseReceiverFragment : Fragment(R.layout.epi_send_money_choose_receiver_fragment), ContactsAdapter.OnItemSelectedListener {

    private val viewModel: ChooseReceiverViewModel by viewModel()
    private val binding: EpiSendMoneyChooseReceiverFragmentBinding by viewBinding()
    /**
     * This is assigned only inside handleReadContactPermissionRequestAndShowViewIfIsGranted.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lvContacts.also {
            handleReadContactPermissionRequestAndShowViewIfIsGranted(it)
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }

        // Tying the observer to viewLifecycleOwner stops navigation calls after the view is
        // destroyed.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                ChooseReceiverFragmentDirections.actionChooseReceiverFragmentToEnterAmountFragment(
                    it.contact
                )
            )
        }
    }

    private fun handleReadContactPermissionRequestAndShowViewIfIsGranted(recycleView: RecyclerView) {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // The list gets a layout manager and an adapter only on a grant, so a denied
                    // permission leaves it empty.
                    recycleView.layoutManager = LinearLayoutManager(recycleView.context)
                    // The contacts are read once, when the grant arrives. Passing this as the
                    // listener routes taps to onItemSelected.
                    recycleView.adapter = ContactsAdapter(viewModel.getContacts(), this)
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    // Asks once more through the same launcher, so a grant reaches this callback.
                    // Once the system no longer shows the prompt, the list stays empty.
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            }
    }

    /**
     * ContactsAdapter invokes this for a tapped row. The view model then decides whether to emit
     * the navigation event.
     */
    override fun onItemSelected(contactInformation: Contact) {
        viewModel.handleItemSelect(contactInformation)
    }

    companion object {
        private const val READ_CONTACTS_REQUEST_CODE = 2
    }
}
