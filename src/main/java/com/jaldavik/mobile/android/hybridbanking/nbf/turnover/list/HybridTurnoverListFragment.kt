/*
 * Shows the turnovers of one hybrid account in a list under a collapsing account header, with
 * quick-launch deeplinks and maintenance notices above the first turnovers. onCreate reads the
 * account id and two flags from the arguments, and the Koin view models are built from them on
 * first access. onViewCreated wires the app bar listeners, the RecyclerView, the view-model
 * observers and the reload-signal collector. As the list scrolls, the items scrolled past the top
 * are sent to the view model so the header can show the current account. Refresh-event observers
 * are attached in onResume and removed in onPause, so they only react while the fragment is
 * resumed.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.jaldavik.mobile.android.base.SInvest
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverListFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridTurnoverListDeeplinksViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivityJavaBase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.ReloadTurnoversSignal
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.nbf.turnover.list.AccountIdentifierAnimator
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.safeSubList
import com.jaldavik.mobile.android.widgets.MaintenanceWidget
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.sfm.MaintenanceRepository
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfiguration
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfigurationTypes
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.icon.ImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a swipe on srlTurnovers calls onRefresh,
 * which is registered in onViewCreated.
 */
class HybridTurnoverListFragment : Fragment(R.layout.nbf_turnover_list_fragment), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Called from appBarOnOffsetChangeListener on every offset change of the account identifier
     * app bar.
     */
    interface AppBarScrollListener {
        /**
         * @param maxRange max range to appbar total scroll range
         * @param offset offset from appbar top
         */
        fun onScroll(maxRange: Int, offset: Int)
    }

    private val iconLoader: MkaIconLoader by inject()
    /**
     * Collected in onViewCreated while the view lifecycle is at least STARTED.
     */
    internal val reloadSignal: ReloadTurnoversSignal by inject()
    /**
     * Set in onCreate. The lazy view-model delegates below capture it, so neither view model may
     * be touched before onCreate has run.
     */
    private lateinit var hybridAccountId: HybridAccount.Id
    /**
     * The parameter lambda runs only on first access, so it sees the values that onCreate has
     * already assigned to hybridAccountId, supportsMkaTurnovers and isViewPagerView.
     */
    val viewModel: BaseTurnoverListViewModel by viewModel { parametersOf(hybridAccountId, supportsMkaTurnovers, isViewPagerView) }
    private val hybridAccountDetailsDeeplinksViewModel: HybridTurnoverListDeeplinksViewModel by viewModel { parametersOf(hybridAccountId) }
    private lateinit var maintenanceWidget: MaintenanceWidget
    private var accountIdentifierAnimator: AccountIdentifierAnimator? = null
    /**
     * Prepended only to the first adapter's items. Its size is also the number of leading entries
     * skipped when scrolled-out items are sent to the view model.
     */
    private var additionalItemsAtTheTop: List<TurnoverListPresentation.TurnoverListItem> = emptyList()
    private var supportsMkaTurnovers = false
    private var isViewPagerView: Boolean = false

    /**
     * The trailing block detaches both app bar offset listeners, drops the animator and clears the
     * RecyclerView adapter, so none of them keep a reference to the old views.
     */
    private val binding: NbfTurnoverListFragmentBinding by viewBinding(
        NbfTurnoverListFragmentBinding::class.java
    ) {
        it.ablAccountIdentifier.removeOnOffsetChangedListener(accountIdentifierAnimator)
        accountIdentifierAnimator = null
        it.rvTurnovers.adapter = null
        it.ablAccountIdentifier.removeOnOffsetChangedListener(appBarOnOffsetChangeListener)
    }
    /**
     * For depot accounts no details screen is opened. The SBS app derivative opens the external
     * app or store page with the display account number, and any other app shows an info dialog.
     * Every other account navigates to the turnover details for the clicked id.
     */
    private val turnoverClickListener = { turnoverId: HybridTurnover.Id ->
        if (viewModel.account.isDepot) {
            if (BankingApplication.getInstance().appDerivativeConfig.isSBSApp) {
                SInvest.openAppOrPlaystore(activity, viewModel.account.displayAccountNumber)
            } else {
                BaseDialogFragment.createInfoDialog(
                    null,
                    getString(R.string.nbf_turnover_list_s_invest)
                ).show(childFragmentManager)
            }
        } else {
            findNavController().navigate(
                HybridTurnoverListViewPagerFragmentDirections.actionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment(
                    turnoverId
                )
            )
        }
    }
    /**
     * Handles the search, details and templates quick-launch targets in this fragment, and hands
     * every other deeplink to quickLaunchClickHandler. Both search targets open the same search
     * screen scoped to this account.
     */
    private val quickLaunchClickListener = object : HybridDeeplinksWidget.OverrideClickListener {
        override fun onDeeplinkClick(deeplink: Deeplink) {
            when (deeplink.uniqueId) {
                NbfQuickLaunchTarget.SEARCH_STOCKS.name,
                NbfQuickLaunchTarget.SEARCH_TRANSACTIONS.name -> {
                    val searchFragment = HybridTurnoverListViewPagerFragmentDirections
                        .actionHybridTurnoverListFragmentToHybridTurnoverSearchFragment()
                        .setHybridAccountId(hybridAccountId)
                    findNavController().navigate(searchFragment)
                }

                NbfQuickLaunchTarget.DEPOT_DETAILS.name,
                NbfQuickLaunchTarget.ACCOUNT_DETAILS.name -> {
                    // The details screen title depends on whether the account is a depot.
                    val accountDetailsTitle = if (viewModel.account.isDepot) {
                        getString(R.string.titel_depotdetails)
                    } else {
                        getString(R.string.titel_kontodetails)
                    }
                    val accountDetailsFragment = HybridTurnoverListViewPagerFragmentDirections
                        .actionHybridTurnoverListFragmentToNbfAccountDetailsFragment(
                            hybridAccountId,
                            accountDetailsTitle
                        )
                    findNavController().navigate(accountDetailsFragment)
                }
                NbfQuickLaunchTarget.TEMPLATES.name -> {
                    // The in-app template list is used only when the feature flag is on. Otherwise
                    // the templates deeplink takes the generic handler path.
                    if (BankingApplication.getInstance().featureManager.isMkaTemplatesEnabled) {
                        val bundle = HybridTurnoverListViewPagerFragmentDirections
                            .actionHybridTurnoverListFragmentToNbfTemplateListFragment()
                        findNavController().navigate(bundle)
                    } else {
                        quickLaunchClickHandler.onClick(
                            deeplink,
                            hybridAccountId,
                            requireActivity(),
                            findNavController()
                        )
                    }
                }

                else -> {
                    quickLaunchClickHandler.onClick(
                        deeplink,
                        hybridAccountId,
                        requireActivity(),
                        findNavController()
                    )
                }
            }
        }
    }

    /**
     * Declared after quickLaunchClickListener. It is only read inside the click callback, and by
     * then it has been initialised.
     */
    private val quickLaunchClickHandler = QuickLaunchClickHandler()
    /**
     * The flag from the adapter picks the action: once all turnovers are downloaded a full refresh
     * runs, otherwise more locally stored turnovers are loaded.
     */
    private val loadTurnoversClickListener =
        NbfTurnoverListAdapter.LoadTurnoversClickListener { downloadedAllTurnovers ->
            if (downloadedAllTurnovers) {
                viewModel.onRefresh()
            } else {
                viewModel.startLoadLocalTurnovers(false)
            }
        }
    /**
     * Holds the most recently created progress dialog, so that a later false progress value can
     * dismiss it.
     */
    private var dialog: ProgressDialog? = null

    private val navViewModel: NbfNavigationViewModel by activityViewModels()
    /**
     * A null app bar is reported with a scroll range of 0.
     */
    private val appBarOnOffsetChangeListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        appBarScrollListener?.onScroll(appBarLayout?.totalScrollRange ?: 0, offset)
    }

    var appBarScrollListener: AppBarScrollListener? = null
    /**
     * Measured height of the account identifier app bar in pixels
     */
    var appBarHeight: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull fails only when the arguments bundle itself is null. getBoolean returns
        // false for a missing key, so the two flags never turn null once a bundle exists.
        hybridAccountId = requireNotNull(arguments?.getParcelable<HybridAccount.Id>(ACCOUNT_ID))
        supportsMkaTurnovers = requireNotNull(arguments?.getBoolean(SUPPORTS_MKA_TURNOVERS))
        isViewPagerView = requireNotNull(arguments?.getBoolean(IS_VIEWPAGER_VIEW))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ablAccountIdentifier.run {
            // The animator receives the total scroll range read at this moment, before the
            // header's offset changes are delivered to it.
            accountIdentifierAnimator = AccountIdentifierAnimator(
                this@HybridTurnoverListFragment.resources,
                binding.ivIcon,
                binding.svAccountBalance,
                totalScrollRange
            ).also {
                addOnOffsetChangedListener(it)
            }

            addOnOffsetChangedListener(appBarOnOffsetChangeListener)
            // Measures with the exact screen width and an unspecified height, so the app bar's
            // natural height is known before the first layout pass.
            measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            appBarHeight = measuredHeight
        }
        binding.srlTurnovers.setOnRefreshListener(this)
        binding.rvTurnovers.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside the view pager the list gets extra top padding of
            // nbf_page_indicator_margin_bottom.
            if (isViewPagerView) {
                setPadding(
                    paddingStart,
                    paddingTop + resources.getDimension(R.dimen.nbf_page_indicator_margin_bottom).toInt(),
                    paddingEnd,
                    paddingBottom
                )
            }
            val horizontalSpacing =
                resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    horizontalSpacing,
                    listOf(0)
                )
            )
            // When the first visible position changes, the first adapter reports the items
            // scrolled past. The top extras are cut off by their count, for example 2 for quick
            // launch and notification, before the rest and the current group header go to
            // updateAccountIdentifier.
            onFirstVisiblePositionChanged { firstVisiblePosition ->
                val concatAdapter = binding.rvTurnovers.adapter as ConcatAdapter
                concatAdapter.adapters.firstOrNull()?.let { firstAdapter ->
                    val nbfTurnoverListAdapter = firstAdapter as NbfTurnoverListAdapter
                    val nextGroupAndOffscrolledElements =
                        nbfTurnoverListAdapter.getOutscrolledItems(
                            firstVisiblePosition = firstVisiblePosition
                        )
                    val offsetIndex = additionalItemsAtTheTop.size
                    val elementList = nextGroupAndOffscrolledElements.safeSubList(offsetIndex)
                    val groupIdentifier = nbfTurnoverListAdapter.getGroupInfo()?.header
                    viewModel.updateAccountIdentifier(elementList, groupIdentifier)
                }
            }

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        val hybridDeeplinksWidget = HybridDeeplinksWidget(
            requireActivity(),
            viewLifecycleOwner,
            DeeplinkConfiguration(type = DeeplinkConfigurationTypes.SMALL, resources),
            quickLaunchClickListener,
            hybridAccountDetailsDeeplinksViewModel
        )

        val bankingApplication = BankingApplication.getInstance()
        val maintenanceRepository =
            bankingApplication.repositoryManager.getRepository(RepositoryManager.RepoType.MAINTENANCE) as MaintenanceRepository
        maintenanceWidget = MaintenanceWidget(
            maintenanceRepository,
            childFragmentManager
        )

        // The quick-launch row comes first and the maintenance notice second. This list is rebuilt
        // on every onViewCreated.
        additionalItemsAtTheTop = listOf(
            TurnoverListPresentation.TurnoverListItem.QuickLaunch(hybridDeeplinksWidget),
            TurnoverListPresentation.TurnoverListItem.Notification(maintenanceWidget)
        )

        // Each inner list becomes its own NbfTurnoverListAdapter inside a ConcatAdapter. With
        // exactly one group and an existing ConcatAdapter, the first adapter is reused, every
        // other adapter is removed and new items are set. Otherwise all adapters are rebuilt; for
        // example, 3 groups give 3 adapters and only the first gets the top extras.
        viewModel.turnoverItems.observe(viewLifecycleOwner) { items ->
            val adapter = binding.rvTurnovers.adapter as? ConcatAdapter
            if (items.size == 1 && adapter != null && adapter.adapters.isNotEmpty()) {
                adapter.adapters.drop(1).forEach { adapter.removeAdapter(it) }
                ((adapter.adapters.firstOrNull()) as? NbfTurnoverListAdapter)?.setItems(
                    additionalItemsAtTheTop + items.first()
                )
            } else {
                val adapters = items.mapIndexed { index, items ->
                    NbfTurnoverListAdapter(
                        turnoverClickListener,
                        loadTurnoversClickListener,
                        childFragmentManager,
                        iconLoader,
                    ).apply {
                        setItems(
                            if (index == 0) {
                                additionalItemsAtTheTop + items
                            } else {
                                items
                            }
                        )
                    }
                }
                binding.rvTurnovers.adapter = ConcatAdapter(adapters)
            }
        }

        viewModel.accountIdentifier.observe(viewLifecycleOwner) { identifier ->
            binding.tvAccountName.text = identifier.name
            binding.svAccountBalance.setSaldo(identifier.balance)
            binding.tvReferenceDate.text = identifier.balanceDate
            // INVISIBLE rather than GONE keeps the date's space in the header when the date is
            // null or empty.
            binding.tvReferenceDate.visibility = if (identifier.balanceDate?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            iconLoader.loadInto(
                identifier.logoId,
                binding.ivIcon,
                size = ImageLoader.Size.Dimension(R.dimen.nbf_account_icon_size),
                fallbackIconId = identifier.fallbackIconId
            )
        }

        // Each true value creates and shows a new dialog. A false value dismisses only the dialog
        // stored last.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress) {
                // building and showing progress dialog
                dialog = ProgressDialog
                    .create(
                        requireContext(),
                        viewLifecycleOwner,
                        R.string.hybrid_turnover_list_progress_dialog
                    )
                    .also {
                        it.show()
                    }
            } else {
                dialog?.dismiss()
            }
        }

        // Error events from the view model are shown in an error bottom sheet tied to this
        // fragment.
        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        // The signal is collected only while the view is STARTED, and collection restarts on each
        // return to STARTED. Every emission loads local turnovers and then resets the signal.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                reloadSignal.signal.collect {
                    viewModel.startLoadLocalTurnovers(false)
                    reloadSignal.reset()
                }
            }
        }
    }

    /**
     * Each call keeps its own last position in the closure. The block fires on the first
     * onScrolled call and afterwards only when the corrected first position differs.
     */
    private fun RecyclerView.onFirstVisiblePositionChanged(block: (Int) -> Unit) {
        var lastFirstVisiblePosition: Int? = null
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstVisibleItemPosition = layoutManager
                        .let { it as LinearLayoutManager }
                        .findFirstVisibleItemPosition()
                        .let { findRealFirstVisibleItemPosition(it) }

                    if (lastFirstVisiblePosition == null ||
                        lastFirstVisiblePosition != firstVisibleItemPosition
                    ) {
                        lastFirstVisiblePosition = firstVisibleItemPosition
                        block(firstVisibleItemPosition)
                    }
                }
            }
        )
    }

    /**
     * Walks backwards from startPos - 1 as long as the layout manager still has a view for the
     * position. It returns the lowest position in that unbroken run. Example: startPos 5 with
     * views at 4 and 3 but none at 2 gives 3.
     */
    private fun findRealFirstVisibleItemPosition(startPos: Int): Int {
        val manager = binding.rvTurnovers.layoutManager as LinearLayoutManager
        var output = startPos
        for (i in startPos - 1 downTo 0) {
            manager.findViewByPosition(i) ?: break
            output = i
        }
        return output
    }

    override fun onRefresh() {
        // The swipe spinner is cleared at once. Loading progress is shown by the progress dialog
        // instead.
        binding.srlTurnovers.isRefreshing = false
        viewModel.onRefresh()
        // The postbox badge marker is updated only for accounts that have an HBCI account id.
        viewModel.account.id.hbciAccountIdOrNull?.let { hbciAccountId ->
            NbfDependencies.nbfNavigationBadgeMarker.removeHidePostboxBadge(hbciAccountId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached on every resume and removed on every pause, so refresh events are
        // handled only while the fragment is resumed.
        addHbciObserver()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        removeHbciObserver()
    }

    private fun addHbciObserver() {
        viewModel.refreshHbciAccountEvent.observe(
            viewLifecycleOwner,
            refreshHbciAccountEventObserver
        )
        navViewModel.turnoverListRefreshEvent.observe(
            viewLifecycleOwner,
            turnoverListRefreshEventObserver
        )
    }

    private fun removeHbciObserver() {
        // removeObservers drops every observer of these LiveData registered with
        // viewLifecycleOwner, not only the two added here.
        viewModel.refreshHbciAccountEvent.removeObservers(viewLifecycleOwner)
        navViewModel.turnoverListRefreshEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * The hosting activity must be an NbfNavigationActivityJavaBase, or the cast fails. After
     * starting the account refresh there, it posts the finished event back to the view model.
     */
    private val refreshHbciAccountEventObserver = Observer<Long> { accountId ->
        accountId?.let {
            (requireActivity() as NbfNavigationActivityJavaBase).startRefreshAccount(it)
            viewModel.finishedRefreshingHbciEvent.postValue(Unit)
        }
    }

    private val turnoverListRefreshEventObserver = Observer<Unit> {
        // The navigation view model's refresh event triggers a refresh with the flag true.
        viewModel.refresh(true)
    }

    companion object {

        const val ACCOUNT_ID = "ACCOUNT_ID"
        const val SUPPORTS_MKA_TURNOVERS = "SUPPORTS_MKA_TURNOVERS"
        const val IS_VIEWPAGER_VIEW = "IS_VIEWPAGER_VIEW"

        /**
         * Puts the arguments under the keys that onCreate reads back. A fragment built without
         * this method and without a bundle fails in onCreate.
         */
        fun createInstance(
            hybridAccountId: HybridAccount.Id,
            supportsMkaTurnovers: Boolean,
            isViewpagerView: Boolean
        ): HybridTurnoverListFragment {
            return HybridTurnoverListFragment().apply {
                arguments = bundleOf(
                    ACCOUNT_ID to hybridAccountId,
                    SUPPORTS_MKA_TURNOVERS to supportsMkaTurnovers,
                    IS_VIEWPAGER_VIEW to isViewpagerView
                )
            }
        }
    }
}
