/*
 * Shows the details of one hybrid account as a RecyclerView list, with a quick-launch deeplink
 * widget always inserted as the first row. Each time the fragment resumes it asks the view model
 * to load the details, and each emitted list is combined with a newly built widget and passed to
 * the adapter. Taps on rows and on deeplinks go to small helpers that hand the current activity to
 * the view model. An activity-scoped navigation view model brings name and owner edits in and
 * carries close events out. Error streams replace any open error dialog.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridAccountDetailsDeeplinksViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfiguration
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfigurationTypes
import com.jaldavik.smob.android.app.StarMoneyToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HybridAccountDetailsFragment : Fragment(R.layout.nbf_account_details_fragment) {

    private val binding: NbfAccountDetailsFragmentBinding by viewBinding()
    private lateinit var itemAdapter: NbfAccountDetailsAdapter
    private lateinit var navigationViewModel: NbfNavigationViewModel

    private var deleteTillDate: DateUtils.SimpleDate? = null
    private var minRefreshDate: DateUtils.SimpleDate? = null
    private var maxRefreshDate: DateUtils.SimpleDate? = null
    private var refreshFromDate: DateUtils.SimpleDate? = null

    /**
     * Maps a tapped row type to an action. LOAD_TURNOVER and TURNOVER_DATE_RANGE both start a
     * turnover load, while a null or any other type does nothing.
     */
    private val onDetailsClicked = object : NbfAccountDetailsAdapter.OnDetailsItemClickedListener {
        override fun onItemClicked(itemType: NbfAccountDetailsPresentation.DetailItemType?) {
            when (itemType) {
                NbfAccountDetailsPresentation.DetailItemType.OWNER -> updateOwner()
                NbfAccountDetailsPresentation.DetailItemType.ACCOUNT_NAME -> updateAccountName()
                NbfAccountDetailsPresentation.DetailItemType.LOAD_TURNOVER -> loadTurnover()
                NbfAccountDetailsPresentation.DetailItemType.DELETE_TURNOVER -> deleteTurnover()
                NbfAccountDetailsPresentation.DetailItemType.TURNOVER_DATE_RANGE -> loadTurnover()
                else -> Unit
            }
        }
    }

    /**
     * The hybridAccountId from the navigation arguments is the key passed to both view models
     * below.
     */
    private val args: HybridAccountDetailsFragmentArgs by navArgs()

    /**
     * Koin builds this lazily on first access with the account id as its parameter, so the
     * navigation arguments must already be set by then.
     */
    private val hybridAccountDetailsDeeplinksViewModel: HybridAccountDetailsDeeplinksViewModel by viewModel {
        parametersOf(args.hybridAccountId)
    }

    val viewModel: NbfBaseAccountDetailsViewModel by viewModel {
        parametersOf(args.hybridAccountId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for every new view, and it must exist before the observers below
        // call updateItems on it.
        itemAdapter = NbfAccountDetailsAdapter(onDetailsClicked)

        with(binding.rvAccountDetails) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter

            // The spacing is read from the dimension resource in pixels.
            val spacing =
                resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
            addItemDecoration(HorizontalItemSpacingDecoration(spacing, listOf(0)))
        }

        // Scoped to the activity rather than the fragment, so this instance is shared with other
        // screens of the same activity, and their name and owner edits arrive here.
        navigationViewModel = ViewModelProvider(requireActivity()).get(NbfNavigationViewModel::class.java)

        // Observers bound to viewLifecycleOwner stop receiving events once the view is destroyed,
        // which keeps them from touching a dead binding.
        navigationViewModel.accountNameChangedEvent.observe(viewLifecycleOwner) { accountName ->
            viewModel.onAccountNameChanged(accountName)
        }

        navigationViewModel.ownerChangedEvent.observe(viewLifecycleOwner) { owner ->
            if (owner.isEmpty()) {
                StarMoneyToast.showToast(activity, R.string.konto_details_inhaber_required)
            } else {
                viewModel.onOnwerChanged(owner)
            }
        }

        viewModel.accountDetails.observe(viewLifecycleOwner) { accountDetailsList ->
            if (context == null) return@observe

            val deeplinkConfiguration = DeeplinkConfiguration(
                type = DeeplinkConfigurationTypes.SMALL,
                resources = resources
            )

            val deepLinkOverrideClickListener = object : HybridDeeplinksWidget.OverrideClickListener {
                override fun onDeeplinkClick(deeplink: Deeplink) {
                    // Compares the deeplink's uniqueId with enum constant names. An id that
                    // matches none of the five does nothing here.
                    when (deeplink.uniqueId) {
                        NbfQuickLaunchTarget.SHARE.name -> shareAccountInformation()
                        NbfQuickLaunchTarget.INTEREST_INFO.name -> showInterestInfo()
                        NbfQuickLaunchTarget.AVAILABLE_AMOUNT.name -> showAvailableAmount()
                        NbfQuickLaunchTarget.LOGIN_DATA.name -> showLoginData()
                        NbfQuickLaunchTarget.EXEMPTION_INFO.name -> showExemptionData()
                    }
                }
            }

            // A fresh widget is built for every emission of the details list, so it always shares
            // the current view lifecycle.
            val deeplinksWidget = HybridDeeplinksWidget(
                activity = requireActivity(),
                viewLifecycleOwner = viewLifecycleOwner,
                configuration = deeplinkConfiguration,
                overrideClickListener = deepLinkOverrideClickListener,
                viewModel = hybridAccountDetailsDeeplinksViewModel
            )

            val quickLaunchItem =
                NbfAccountDetailsPresentation.NbfAccountDetailsItem.QuickLaunch(deeplinksWidget)
            // Puts the quick-launch row at position 0. For example, three detail items become four
            // rows, with the details at positions 1 to 3.
            val nbfAccountDetailsItems = listOf(quickLaunchItem) + accountDetailsList
            itemAdapter.updateItems(nbfAccountDetailsItems)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            BaseDialogFragment.removeExisting(requireActivity().supportFragmentManager, SQL_ERROR_DIALOG_ID)
            BaseDialogFragment.removeExisting(requireActivity().supportFragmentManager, ERROR_DIALOG_ID)

            if (errorMessage != null) {
                val fragment = BaseDialogFragment.createErrorDialog(
                    ERROR_DIALOG_ID,
                    errorMessage
                )
                fragment.show(requireActivity().supportFragmentManager)
            }
        }

        // Works like the general error observer but uses the SQL dialog id. It also removes both
        // dialog kinds before showing its own.
        viewModel.sqlErrorMessage.observe(viewLifecycleOwner) { errorCode ->
            BaseDialogFragment.removeExisting(requireActivity().supportFragmentManager, SQL_ERROR_DIALOG_ID)
            BaseDialogFragment.removeExisting(requireActivity().supportFragmentManager, ERROR_DIALOG_ID)

            if (errorCode != null) {
                val errMsg = errorCode
                val fragment = BaseDialogFragment.createErrorDialog(
                    SQL_ERROR_DIALOG_ID,
                    errMsg
                )
                fragment.show(requireActivity().supportFragmentManager)
            }
        }

        // Either the shared navigation view model or this screen's view model can ask to close the
        // screen.
        navigationViewModel.closeAccountDetailsEvent.observe(viewLifecycleOwner) { closeAccountDetails() }

        viewModel.closeAccountDetailsEvent.observe(viewLifecycleOwner) { closeAccountDetails() }

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that changes made on other screens show up when the user
        // returns.
        viewModel.loadAccountDetails()
    }

    internal fun showLoginData() {
        // Does nothing when the fragment is detached and has no activity. The same guard is used
        // by the helpers below.
        activity?.let {
            viewModel.showLoginData(it)
        }
    }

    internal fun showAvailableAmount() {
        activity?.let {
            viewModel.showAvailableAmount(it)
        }
    }

    internal fun showInterestInfo() {
        activity?.let {
            viewModel.showInterestInfo(it)
        }
    }

    internal fun shareAccountInformation() {
        activity?.let {
            viewModel.shareAccountInformation(it)
        }
    }

    internal fun showExemptionData() {
        activity?.let {
            viewModel.showExemptionData(it)
        }
    }

    private fun closeAccountDetails() {
        // The turnover list is told to refresh before this screen is popped off the back stack.
        navigationViewModel.callTurnoverListRefreshEvent()
        findNavController().popBackStack()
    }

    private fun deleteTurnover() {
        activity?.let {
            viewModel.deleteTurnover(it)
        }
    }

    private fun loadTurnover() {
        activity?.let {
            // Passes the hosting context as the refresh callback when it implements that
            // interface, and null otherwise.
            val callback = context as? NbfBaseAccountDetailsViewModel.RefreshAccountCallback
            viewModel.loadTurnover(it, callback)
        }
    }

    private fun updateOwner() {
        activity?.let {
            viewModel.updateOwner(it)
        }
    }

    private fun updateAccountName() {
        activity?.let {
            viewModel.updateAccountName(it)
        }
    }

    companion object {
        /**
         * Ids that identify the two error dialogs so they can be found and removed.
         */
        private const val SQL_ERROR_DIALOG_ID = 200
        private const val ERROR_DIALOG_ID = 201
    }
}
