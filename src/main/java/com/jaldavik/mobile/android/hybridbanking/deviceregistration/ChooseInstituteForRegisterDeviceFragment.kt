/*
 * Shows the institutes that have a pending device registration, lets the user pick one, and
 * reports the outcome back to the screen that opened it. The navigation argument data is passed to
 * the view model, and the fragment then observes three streams from it: the list to show, a
 * request to choose among users, and a success event. A row click goes from the view holder
 * through a callback into the view model. On success the fragment sets a result under the caller's
 * request key and then pops itself off the back stack.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseInstituteEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseInstituteForRegisterDeviceFragmentBinding
import com.jaldavik.mobile.android.mka.presentation.itemdecorations.SpacingItemDecoration
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.repositories.account.Account
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ChooseInstituteForRegisterDeviceFragment :
    RegisterDeviceBaseFragment<ChooseInstituteForRegisterDeviceViewModel>(
        contentLayoutId = R.layout.nbf_choose_institute_for_register_device_fragment,
        viewModelClass = ChooseInstituteForRegisterDeviceViewModel::class
    ) {

    /**
     * This screen's own key. It is handed to the user selection sheet, and it is kept separate
     * from args.requestKey, which is used to answer the caller.
     */
    override val requestKey: String = REQUEST_KEY_USER_SELECTION
    private val binding by viewBinding<NbfChooseInstituteForRegisterDeviceFragmentBinding>()

    private val args: ChooseInstituteForRegisterDeviceFragmentArgs by navArgs()

    override val fragmentResultTargetFragment: Fragment by lazy { this }

    companion object {
        /**
         * These two keys are public so the caller can read the result bundle: the Boolean true and
         * the institute name, which may be null.
         */
        const val RESULT_KEY_SUCESS = "RESULT_KEY_SUCCESS_REGISTER_DEVICE_FOR_INSTITUTE"
        const val RESULT_KEY_BANK_NAME = "RESULT_KEY_BANK_NAME_REGISTER_DEVICE_FOR_INSTITUTE"
        private const val REQUEST_KEY_USER_SELECTION =
            "REQUEST_KEY_USER_SELECTION_CHOOSE_INSTITUTE"
    }

    override fun vmParameters(): ParametersHolder {
        // The navigation data is converted to a List and becomes the view model's construction
        // parameter.
        return parametersOf(args.data.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()

        // The same pixel spacing is applied by both item decorations below.
        val itemSpacing = requireContext().resources.getDimensionPixelSize(
            R.dimen.nbf_spacing_S
        )

        // The click callback passes the chosen item and the activity to the view model. The
        // activity is resolved at click time.
        binding.rv.adapter = InstituteAdapter { item: PendingDeviceRegistrationPresentation ->
            viewModel.onInstituteClick(item, requireActivity())
        }
        binding.rv.addItemDecoration(HorizontalItemSpacingDecoration(itemSpacing))
        binding.rv.addItemDecoration(SpacingItemDecoration(itemSpacing))

        // The cast works because the adapter is set just above. Each emission replaces the whole
        // list.
        viewModel.viewData.observe(viewLifecycleOwner) { data: List<PendingDeviceRegistrationPresentation> ->
            (binding.rv.adapter as InstituteAdapter).setItems(data)
        }

        // The sheet gets this screen's requestKey, not the caller's, so its answer comes back
        // here.
        viewModel.selectUserEvent.observe(viewLifecycleOwner) { users: List<PendingDeviceRegistrationPresentation> ->
            findNavController().navigate(
                NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(
                    users.toTypedArray(),
                    requestKey
                )
            )
        }

        // The result is set before popBackStack so it is recorded under the caller's key before
        // this screen leaves.
        viewModel.successEvent.observe(viewLifecycleOwner) { institute: String? ->
            setFragmentResult(
                requestKey = args.requestKey,
                result = bundleOf(
                    RESULT_KEY_SUCESS to true,
                    RESULT_KEY_BANK_NAME to institute,
                )
            )
            findNavController().popBackStack()
        }
    }

    /**
     * The provider is bound to viewLifecycleOwner, so it is removed when this fragment's view is
     * destroyed and does not pile up on the activity.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object :
            MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.nbf_base_menu, menu)
            }

            // For close, this returns popBackStack's result, which is true only if something was
            // popped. Other items return false so another provider may handle them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    R.id.item_close -> {
                        findNavController().popBackStack()
                    }
                    else -> {
                        false
                    }
                }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // This hides every item inflated from the shared base menu except close.
                for (index in 0 until menu.size()) {
                    with(menu.getItem(index)) {
                        // Only the close action is visible on this screen
                        isVisible = itemId == R.id.item_close
                    }
                }
            }
        }, viewLifecycleOwner)
    }

    class InstituteAdapter(
        val itemClickListener: (PendingDeviceRegistrationPresentation) -> Unit,
    ) :
        RecyclerView.Adapter<InstituteAdapter.ViewHolder>() {

        var data: List<PendingDeviceRegistrationPresentation> = emptyList()

        /**
         * Each call swaps in the new list and redraws every row, with no diffing.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<PendingDeviceRegistrationPresentation>) {
            data = items

            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                itemClickListener = itemClickListener,
                binding = NbfChooseInstituteEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        class ViewHolder(
            val itemClickListener: (PendingDeviceRegistrationPresentation) -> Unit,
            private val binding: NbfChooseInstituteEntryBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: PendingDeviceRegistrationPresentation) {
                binding.tvTitle.text = item.instituteName

                // A null remainingDays counts as 0, both to choose the plural form and as the
                // number shown. For example, 1 picks the singular form, while null is formatted as
                // 0 days.
                binding.nn.text = (
                    binding.root.context.getString(
                        R.string.nbf_choose_institute_for_register_device_entry_text,
                        binding.root.context.resources.getQuantityString(
                            R.plurals.numberOfDays,
                            item.remainingDays ?: 0,
                            item.remainingDays ?: 0
                        )
                    )
                )

                // The logo depends only on the isSparkasse flag and the bank code of the item's
                // id.
                binding.sivLogo.setImageResource(
                    Account.getDefaultResourceIcon(
                        item.isSparkasse,
                        item.id.bankCode
                    )
                )

                // The listener is set again on every bind, so a recycled holder reports the item
                // it currently shows.
                binding.root.setOnClickListener { itemClickListener(item) }
            }
        }
    }
}
