/*
 * Builds and runs the banking dashboard screen, a vertical stack of widgets inside a
 * pull-to-refresh scroll view. createWidgetList fills compatWidgets in display order, and
 * onCreateView inflates each plain widget or hosts each fragment-backed widget as a child
 * fragment. The fragment forwards its own lifecycle callbacks only to the plain widgets.
 * Refreshing goes through the activity-scoped DashboardViewModel. The shared navigation view model
 * and the host activity's Callbacks report results back, and the fragment turns them into progress
 * dialogs, account reloads and the one-time wiggle of the deeplinks widget. Quick-launch deeplink
 * clicks are routed to activities, navigation actions or web views.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavik.mobile.android.base.SInvest
import com.jaldavik.mobile.android.base.app.BaseFragment
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.filialfinder.RequestPOIServiceV2
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.CustomizeDashboardButtonWidget
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountListWidget
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountsListMode
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.RegisterDeviceFragment
import com.jaldavik.mobile.android.hybridbanking.dsrz.widget.DsrzClearanceFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridAccountListDeeplinksViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridDeeplinksWidget
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.ReloadTurnoversSignal
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmOpenHelper
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmWidget
import com.jaldavik.mobile.android.hybridbanking.pin.unlock.SuccessUnlockPinInformationSheet
import com.jaldavik.mobile.android.hybridbanking.sca.ScaExpirationFragment
import com.jaldavik.mobile.android.hybridbanking.widget.FindStoresAndAtmWidget
import com.jaldavik.mobile.android.hybridbanking.widget.NbfRecentTurnoverFragment
import com.jaldavik.mobile.android.hybridbanking.widget.PermanentlyLockedWidgetFragment
import com.jaldavik.mobile.android.hybridbanking.widget.SoftLockPinWidget
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizableWidgets
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidgetRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.SetTemporaryQuicklaunchItemStateUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.mkabanking.presentation.review.ReviewActivity
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryActivity
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.mobile.android.widgets.BannerWidget
import com.jaldavik.mobile.android.widgets.CompatWidget
import com.jaldavik.mobile.android.widgets.ContactWidget
import com.jaldavik.mobile.android.widgets.FragmentWidget
import com.jaldavik.mobile.android.widgets.KwittRegisterWidget
import com.jaldavik.mobile.android.widgets.MaintenanceWidget
import com.jaldavik.mobile.android.widgets.NotepadWidget
import com.jaldavik.mobile.android.widgets.PushTanActivationWidget
import com.jaldavik.mobile.android.widgets.Widget
import com.jaldavik.mobile.android.widgets.repositories.ContractListWidgetData
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData
import com.jaldavik.mobile.android.widgets.repositories.banner.BannerData
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import com.jaldavik.mobile.android.widgets.repositories.sfm.MaintenanceData
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfiguration
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfigurationTypes
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.agb.AgbChangeDisruptorActivity
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.giroexpress.DefaultTextBottomSheetFragment
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer
import com.jaldavik.smob.android.messages.MessagesActivity
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

class DashboardFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val setTemporaryQuicklaunchItemStateUseCase: SetTemporaryQuicklaunchItemStateUseCase by inject()
    private val customizedWidgetRepositoryLocal: CustomizedWidgetRepositoryLocal by inject()

    /**
     * Set in onCreate from the activity's ViewModelProvider and shared with the rest of that
     * activity; the !! uses in onViewCreated depend on onCreate having run first.
     */
    private var viewModel: NbfNavigationViewModel? = null

    /**
     * Activity-scoped, so it outlives this fragment's view and keeps its state and LiveData across
     * view recreation; accountListDeeplinksViewModel below is scoped to this fragment instead.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModel()

    /**
     * Held so the previous dialog can be dismissed before a new one is created; at most one of
     * each kind is shown at a time.
     */
    private var progressDialog: ProgressDialog? = null
    private var progressPfmDialog: ProgressDialog? = null

    private var callbacks: Callbacks? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Latest vertical scroll offset of the dashboard, updated by the scroll listener and passed to
     * the turnover list when an account is opened.
     */
    private var scrollposition: Int = 0
    private var scrollView: NestedScrollView? = null

    /**
     * Ordered list of every dashboard widget; the list order is the on-screen order, and it is
     * rebuilt from scratch on each onCreateView.
     */
    private val compatWidgets: MutableList<CompatWidget> = mutableListOf()
    private val accountListDeeplinksViewModel: HybridAccountListDeeplinksViewModel by viewModel()

    private val pfmOpenHelper: PfmOpenHelper by inject()
    private val clock: SFClock by inject()
    private val iconLoader: MkaIconLoader by inject()

    private val keyValueDbAdapter: DefaultKeyValueDbAdapter by inject()

    /**
     * Koin's inject is lazy, so the activity parameter is only resolved on first access; it must
     * not be touched before the fragment is attached.
     */
    private val notepadHandler: NotepadHandler by inject { parametersOf(requireActivity()) }
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()

    private val serviceCenterOpenHelper: ServiceCenterOpenHelper by inject()

    internal val reloadSignal: ReloadTurnoversSignal by inject()

    private val refreshViewModel: DashboardRefreshViewModel by activityViewModel()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires. The result code is ignored; any return from the launched
     * screen notifies the view model.
     */
    private val pfmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dashboardViewModel.onReturnFromPfmWebView()
    }

    /**
     * Shared by the PFM widget and the PFM quick-launch target, so both open the same entry and
     * report back through pfmLauncher.
     */
    private val openPfmClickListener: () -> Unit = {
        pfmOpenHelper.startIntentForEntryKey(
            requireActivity(),
            "pfmSettings",
            pfmLauncher,
        )
    }

    /**
     * Routing priority: a deeplink with a unique id is a built-in quick-launch target, then a
     * temporary quick-launch item, and anything else is opened by URL through IntentResolver.
     */
    private val deeplinkListener = object : HybridDeeplinksWidget.OverrideClickListener {
        override fun onDeeplinkClick(deeplink: Deeplink) {
            if (deeplink.hasUniqueId()) {
                handleDeeplinkClickWithUniqueId(deeplink)
            } else if (deeplink.isTemporaryQuicklaunchItem) {
                handleDeeplinkClickWithTemporaryQuickLaunchItemType(deeplink)
            } else {
                IntentResolver.instance.startAction(
                    requireActivity(),
                    deeplink.url,
                    deeplink.label,
                    deeplink.trackingEvent
                )
            }
        }
    }

    /**
     * Each branch opens one destination. Afterwards the deeplink's own tracking event is always
     * sent, including for targets that have no branch here.
     */
    private fun handleDeeplinkClickWithUniqueId(deeplink: Deeplink) {
        // valueOf throws IllegalArgumentException if the id is not exactly the name of an
        // NbfQuickLaunchTarget constant. The !! relies on the hasUniqueId check done by the
        // caller.
        when (NbfQuickLaunchTarget.valueOf(deeplink.uniqueId!!)) {
            NbfQuickLaunchTarget.SEARCH_ATM -> {
                if (BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking) {
                    val url = getString(R.string.bw_filialfinder_url)
                    val intent = SchemeResolver.getIntentForScheme(url)
                    requireActivity().startActivity(intent)
                } else {
                    // Flag read elsewhere by the in-app review logic; it is set only on the map
                    // path, not when the filial finder URL is opened.
                    InAppReviewInitializer.WAS_ACTION_EXECUTED = true
                    val intent = Intent(requireContext(), MapActivityV2::class.java)
                    requireActivity().startActivity(intent)
                }
            }
            NbfQuickLaunchTarget.SEND_MONEY ->
                findNavController().navigate(DashboardFragmentDirections.actionDashboardFragmentToSendMoneyBottomSheetFragment())
            NbfQuickLaunchTarget.INTERNAL_TRANSFER -> {
                val intent = NbfBankTransferActivity.createIntent(
                    requireContext(),
                    UserIntention.InternalTransfer,
                    null,
                    null,
                    false,
                    true
                )
                requireActivity().startActivity(intent)
            }
            NbfQuickLaunchTarget.CARD_CONTROL -> {
                val title = R.string.nbf_quick_launch_widget_title_card_control
                webViewEntryWithUserSelection.openUserSelectionWithUrlBySpecificUser(
                    dashboardViewModel.getCardControlData(),
                    title,
                    requireActivity()
                )
                // Sent in addition to the deeplink's generic event at the end of the method, so
                // card control clicks are tracked twice with different events.
                TrackingUtils.track(TrackingEvent.CC_START_FROM_QUICK_LAUNCH)
            }
            NbfQuickLaunchTarget.ACCOUNTING -> Navigation.findNavController(requireView())
                .navigate(DashboardFragmentDirections.actionDashboardFragmentToAccountingGraph())
            NbfQuickLaunchTarget.SUSTAINABILITY -> {
                val title = R.string.nbf_quick_launch_widget_title_sustainability
                webViewEntryWithUserSelection.openUserSelection(
                    dashboardViewModel.getSustainabilityData(),
                    title,
                    requireActivity())
                TrackingUtils.track(TrackingEvent.SU_START_FROM_QUICK_LAUNCH)
            }
            NbfQuickLaunchTarget.USER_MANAGEMENT -> {
                val title = R.string.nbf_quick_launch_widget_title_user_management
                webViewEntryWithUserSelection.openUserSelection(
                    dashboardViewModel.getUserManagementData(),
                    title,
                    requireActivity()
                )
                TrackingUtils.track(TrackingEvent.UM_START_FROM_QUICK_LAUNCH)
            }
            NbfQuickLaunchTarget.CORPORATE_CREDIT_RATING -> {
                val title = R.string.nbf_quick_launch_widget_title_corporate_credit_rating
                webViewEntryWithUserSelection.openUserSelection(
                    dashboardViewModel.getCreditRatingData(),
                    title,
                    requireActivity()
                )
            }
            NbfQuickLaunchTarget.CORPORATE_CUSTOMER_ONBOARDING -> {
                val title = R.string.nbf_quick_launch_widget_title_open_business_account
                webViewEntryWithUserSelection.openUserSelection(
                    dashboardViewModel.getCustomerOnBoardingData(),
                    title,
                    requireActivity()
                )
            }
            NbfQuickLaunchTarget.SEARCH_TRANSACTIONS ->
                Navigation.findNavController(requireView()).navigate(DashboardFragmentDirections.actionDashboardFragmentToHybridTurnoverSearchFragment())
            NbfQuickLaunchTarget.POSTBOX -> requireActivity().startActivity(
                Intent(
                    requireContext(),
                    MessagesActivity::class.java
                )
            )
            NbfQuickLaunchTarget.SERVICE_CENTER ->
                serviceCenterOpenHelper.openServiceCenterUrl(
                    requireActivity(),
                    dashboardViewModel.getServiceCenterData()
                )
            NbfQuickLaunchTarget.PFM -> openPfmClickListener.invoke()
            NbfQuickLaunchTarget.CUSTOMIZE ->
                Navigation.findNavController(requireView())
                    .navigate(DashboardFragmentDirections.actionDashboardFragmentToDeeplinkCustomizationFragment())
            else -> {}
        }
        // Runs after every branch, including the empty else.
        TrackingUtils.track(deeplink.trackingEvent)
    }

    /**
     * Starts the screen for the item's type and then always sets the item's state to VISIBLE, even
     * for types without a matching branch. In that case trackingEvent is null and the track call
     * receives null.
     */
    private fun handleDeeplinkClickWithTemporaryQuickLaunchItemType(deeplink: Deeplink) {
        val quicklaunchItemType = deeplink.quicklaunchItemType

        val trackingEvent: TrackingEvent? = when (quicklaunchItemType) {
            TemporaryQuicklaunchItemType.REVIEW -> {
                startActivity(Intent(requireContext(), ReviewActivity::class.java))
                TrackingEvent.SZ_RUECKBLICK
            }
            TemporaryQuicklaunchItemType.APP_TOUR -> {
                val intent = Intent(requireContext(), StoryActivity::class.java).apply {
                    putExtra("KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE", TemporaryQuicklaunchItemType.APP_TOUR.name)
                }
                startActivity(intent)
                TrackingEvent.SZ_APP_TOUR
            }
            TemporaryQuicklaunchItemType.FEATURE_AWARENESS -> {
                val intent = Intent(requireContext(), StoryActivity::class.java).apply {
                    putExtra("KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE", TemporaryQuicklaunchItemType.FEATURE_AWARENESS.name)
                }
                startActivity(intent)
                TrackingEvent.SZ_NEU_IN_DER_APP
            }
            else -> null
        }

        // Launched in the fragment's lifecycleScope, so the state update is cancelled if the
        // fragment is destroyed before the use case finishes.
        lifecycleScope.launch {
            setTemporaryQuicklaunchItemStateUseCase.execute(quicklaunchItemType, TemporaryQuicklaunchItem.State.VISIBLE)
        }

        TrackingUtils.track(trackingEvent)
    }

    /**
     * Wires up state that must exist before the view: the shared navigation view model and the
     * PIN-unlock result listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(requireActivity()).get(
                NbfNavigationViewModel::class.java
            )

        // Reacts to a result posted under this key by another fragment. getBoolean defaults to
        // false, so a bundle without the key shows nothing. A true value shows a sheet whose
        // action triggers a full dashboard refresh.
        setFragmentResultListener("unlockPinRequestKey") { _, bundle ->
            val result = bundle.getBoolean("unlockPinBundleKey")
            if (result) {
                val bottomSheet = SuccessUnlockPinInformationSheet({ onRefresh() })
                bottomSheet.show(childFragmentManager, "success_unlock_pin_bottom_sheet")
            }
        }
    }

    /**
     * Inflates the layout, builds the widget list and attaches each widget in order. Items that
     * are neither a Widget nor a FragmentWidget stay in compatWidgets but get no view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dashboard_fragment, container, false)

        // Each call advances the process-wide counter behind ViewCompat.generateViewId, so 100
        // values are used up before any widget creates views.
        for (i in 0 until 100) {
            ViewCompat.generateViewId()
        }

        // The fragment itself is the refresh listener, so a pull gesture calls onRefresh.
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout?>(R.id.swiperefresh).apply {
            setOnRefreshListener(this@DashboardFragment)
        }

        scrollView  = view.findViewById<NestedScrollView>(R.id.nsv_dashboard).apply {
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                scrollposition = scrollY
            })
        }

        // Must run before the loop below, which iterates the freshly rebuilt list.
        createWidgetList()
        view.findViewById<LinearLayout>(R.id.widget_container).apply {
            compatWidgets.forEach { widget ->
                if (widget is Widget<*>) {
                    // The view is added first and onCreate receives the same saved state bundle as
                    // the fragment, so widgets can restore their state.
                    addView(widget.getView(inflater, this))
                    widget.onCreate(savedInstanceState)
                } else if (widget is FragmentWidget) {
                    val container = FragmentContainerView(requireContext()).apply {
                        // The container id comes from the activity-scoped view model, keyed by the
                        // widget fragment's fully qualified class name, instead of a fresh id each
                        // time.
                        id = dashboardViewModel.generateViewId(widget.fragmentType.getFullName())
                        // A child fragment already registered under this id, for example one
                        // restored by the childFragmentManager, is kept, so the widget is not
                        // added a second time.
                        if (childFragmentManager.findFragmentById(id) == null) {
                            // The commit is asynchronous; the fragment is attached to the
                            // container after it is added to the layout below.
                            childFragmentManager.commit {
                                setReorderingAllowed(true)
                                val fragment = childFragmentManager.fragmentFactory.instantiate(
                                    requireContext().classLoader,
                                    widget.fragmentType.getFullName()
                                )
                                add(id, fragment)
                            }
                        }
                    }
                    addView(container)
                }
            }
        }
        return view
    }

    /**
     * The insertion order here is the top-to-bottom order on the dashboard. Widgets backed by
     * shared repositories get them from the application's RepositoryManager.
     */
    private fun createWidgetList() {
        // Cleared first because onCreateView can run again for the same fragment instance, which
        // would otherwise duplicate every widget.
        compatWidgets.clear()
        val repositoryManager = BankingApplication.getInstance().repositoryManager

        // Deeplinks
        compatWidgets.add(
            HybridDeeplinksWidget(
                requireActivity(),
                viewLifecycleOwner,
                DeeplinkConfiguration(DeeplinkConfigurationTypes.DEFAULT, resources),
                deeplinkListener,
                accountListDeeplinksViewModel
            )
        )

        // MaintenanceWidget
        val maintenanceRepository =
            repositoryManager.getRepository(RepositoryManager.RepoType.MAINTENANCE) as Repository<MaintenanceData>
        // The repository casts are unchecked; a repository of another element type would only fail
        // when the widget reads from it.
        compatWidgets.add(
            MaintenanceWidget(
                maintenanceRepository,
                childFragmentManager
            )
        )

        // ScaExpirationWidget
        compatWidgets.add(FragmentWidget(ScaExpirationFragment::class))

        // DsrzClearanceWidget
        compatWidgets.add(FragmentWidget(DsrzClearanceFragment::class))

        // RegisterDeviceWidget
        compatWidgets.add(FragmentWidget(RegisterDeviceFragment::class))

        // PushTanActivationWidget
        compatWidgets.add(
            PushTanActivationWidget(
                repositoryManager.getRepository(RepositoryManager.RepoType.PUSHTANACTIVATION),
                requireActivity().taskId
            )
        )

        // Warnings
        compatWidgets.add(FragmentWidget(SoftLockPinWidget::class))
        // Both warning widgets are child fragments placed directly after the push-TAN widget.
        compatWidgets.add(FragmentWidget(PermanentlyLockedWidgetFragment::class))

        // PfmWidget
        compatWidgets.add(
            PfmWidget(
                clock,
                keyValueDbAdapter,
                openPfmClickListener,
                repositoryManager.getRepository(RepositoryManager.RepoType.CONTRACTLIST) as Repository<ContractListWidgetData>
            )
        )

        val notepadWidget = NotepadWidget(
            repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS) as Repository<AccountsData>,
            notepadHandler
        )
        compatWidgets.add(notepadWidget)

        // An account that opens the external investment app is handled there; only otherwise does
        // navigation go to the turnover pager with the account id, its MKA turnover support and
        // the current scroll offset.
        val onAccountClickFun = fun(account: HybridAccount) {
            val isLegacyAccount = onLegacyAccountClick(account.id)
            if (!isLegacyAccount) {
                Navigation.findNavController(requireView()).navigate(
                    DashboardFragmentDirections.actionDashboardFragmentToHybridTurnoverListViewPagerFragment(
                        account.id,
                        account.supportsMkaTurnovers,
                        scrollposition,
                    )
                )
            }
        }

        val onExchangeRateClickFun = fun(exchangeRate: Amount) {
            val title = getString(R.string.foreign_currency_accounts_exchange_rate_headline)
            // The formatted exchange rate is inserted into the string resource, for example a rate
            // amount rendered with format(true, 4).
            val text = getString(R.string.foreign_currency_accounts_exchange_rate, exchangeRate.format(true, 4))
            DefaultTextBottomSheetFragment(title, text).show(
                childFragmentManager,
                "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT"
            )
        }

        // The third argument restores a scroll offset that a dialog destination may have left on
        // the current back stack entry.
        val accountListItemMode = HybridAccountsListMode.Display(
            onAccountClickFun,
            onExchangeRateClickFun,
            {
                try {
                    val navController: NavController = Navigation.findNavController(requireView())
                    // Get data passed by previous dialog destination
                    navController.currentBackStackEntry?.let {
                        // The value is read and then removed, so each offset is applied only once,
                        // even if this callback runs again.
                        if (it.savedStateHandle.get<Int>(SCROLL_LINES) != null) {
                            val dataFromBottomSheet: Int = it.savedStateHandle.get<Int>(SCROLL_LINES)!!
                            it.savedStateHandle.remove<Any?>(SCROLL_LINES)
                            // Posted so the scroll runs after the pending layout pass. The offset
                            // is a relative scroll in pixels over SCROLL_DURATION_DELAY
                            // milliseconds.
                            scrollView!!.post {
                                scrollView!!.smoothScrollBy(
                                    0,
                                    dataFromBottomSheet,
                                    SCROLL_DURATION_DELAY,
                                )
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    // scrolling to the passed position is optional, failures are ignored
                }
            }
        )

        // The three use cases are pulled from Koin directly at this point, not through lazy
        // fields.
        compatWidgets.add(
            HybridAccountListWidget(
                this,
                accountListItemMode,
                inject<HybridAccountsSortingUseCase>().value,
                inject<GetGroupExpandedStateUseCase>().value,
                inject<SaveGroupExpandedStateUseCase>().value,
                iconLoader
            )
        )

        // Blocks the calling thread until the local widget configuration has been read, and saved
        // if empty, so the customizable widgets can be placed in order in the list.
        runBlocking {
            // If no configuration is stored, a single RECENT_TURNOVERS entry at position 0 is
            // saved and used, so later starts read it back.
            val currentControllerList = customizedWidgetRepositoryLocal.all().ifEmpty {
                CustomizedWidget(CustomizableWidgets.RECENT_TURNOVERS, 0).apply {
                    customizedWidgetRepositoryLocal.save(this)
                }.let { listOf(it) }
            }

            // Sorted by position, for example entries FIND_STORES_AND_ATM at 1 and
            // RECENT_TURNOVERS at 0 put recent turnovers first. Widget types without a branch are
            // skipped.
            currentControllerList.sortedBy { it.position }.forEach {
                when (it.widget) {
                    CustomizableWidgets.RECENT_TURNOVERS -> {
                        compatWidgets.add(FragmentWidget(NbfRecentTurnoverFragment::class))
                    }
                    CustomizableWidgets.FIND_STORES_AND_ATM -> {
                        compatWidgets.add(FindStoresAndAtmWidget(this@DashboardFragment, RequestPOIServiceV2(), requireActivity()))
                    }
                    else -> {}
                }
            }
        }

        // KwittRegisterWidget
        compatWidgets.add(
            KwittRegisterWidget(
                repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS)
            )
        )

        // ContactWidget
        compatWidgets.add(ContactWidget(
            repositoryManager.getRepository(RepositoryManager.RepoType.CONTACT),
            Runnable {
                // Invoked from the contact widget; it navigates with this fragment's NavController
                // to the help destination.
                findNavController().navigate(
                    NbfNavigationDirections.toNbfHelpFragment()
                )
            }
        ))

        // BannerWidget
        compatWidgets.add(BannerWidget(
            requireActivity(),
            repositoryManager.getRepository(RepositoryManager.RepoType.BANNER) as Repository<BannerData>
        ))

        // Added last, so the customize button always sits at the bottom of the dashboard.
        compatWidgets.add(CustomizeDashboardButtonWidget(this))
    }

    /**
     * Returns true only when the id has an HBCI part, DataManager returns a Konto for it, that
     * Konto is a depot, SInvest is allowed and installed, and the open call's result is not null.
     * Any failed step gives null and therefore false, and the caller then navigates in-app.
     */
    private fun onLegacyAccountClick(hybridAccountId: HybridAccount.Id) = hybridAccountId.hbciAccountIdOrNull
        ?.let { DataManager.getInstance().getKonto(it) }
        ?.takeIf { it.isDepot }
        ?.takeIf { SInvest.isAllowed() }
        ?.takeIf {
            SInvest.isInstalled(requireContext())
        }?.let {
            SInvest.openAppOrPlaystore(BankingApplication.getContext(), it.accountNumber)
        } != null

    /**
     * Subscribes to shared events with the view lifecycle as owner, so observers are removed when
     * the view is destroyed and added again with the next view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Another component can stop the pull-to-refresh spinner through the shared navigation
        // view model.
        viewModel!!.dashboardStopSwipeRefreshEvent.observe(viewLifecycleOwner) {
            stopSwipeRefreshLayout()
        }

        viewModel!!.dashboardRefreshedFinishedEvent.observe(viewLifecycleOwner) {
            onRefreshFinished()
        }

        viewModel!!.startRefreshAccountsEvent.observe(viewLifecycleOwner) {
            onRefresh()
        }

        // Any emission dismisses the current dialog first; true then creates and shows a new one,
        // false leaves none visible.
        dashboardViewModel.progress.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
            if (it) {
                progressDialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_dashboard_account_list_progress_dialog
                )
                progressDialog?.show()
            }
        }

        dashboardViewModel.progressPfm.observe(viewLifecycleOwner) {
            progressPfmDialog?.dismiss()
            if (it) {
                progressPfmDialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_pfm_refresh
                )
                progressPfmDialog?.show()
            }
        }

        // true means the refresh found changes: the host reloads accounts. Otherwise refresh
        // completion is handled here at once. Kontowecker init and the deeplinks refresh run in
        // both cases.
        dashboardViewModel.mkaRefreshFinishedEvent.observe(viewLifecycleOwner) { changes ->
            callbacks?.initKontowecker()
            if (changes) {
                callbacks?.refreshAccounts()
            } else {
                onRefreshFinished()
            }
            DeeplinksRefreshNotifier.refreshDeeplinks()
        }

        // Errors from the dashboard view model are shown in the shared error bottom sheet.
        dashboardViewModel.errorEvent.observeWithErrorBottomsheet(this)

        // repeatOnLifecycle restarts the block each time the view reaches STARTED and cancels it
        // when it drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onViewCreatedLifecycleBlock()
            }
        }

        // Each emission starts the terms-change screen again.
        dashboardViewModel.showAgbDisruptor.observe(viewLifecycleOwner) {
            val intent = Intent(requireContext(), AgbChangeDisruptorActivity::class.java)
            startActivity(intent)
        }
    }

    private suspend fun onViewCreatedLifecycleBlock() {
    }

    /**
     * Notifies both view models that the refresh ended, then starts the deeplinks wiggle at most
     * once.
     */
    private fun onRefreshFinished() {
        dashboardViewModel.triggerRefreshEvent()
        refreshViewModel.onRefreshFinished()

        // The flag lives in the companion object, so it is shared by all instances and the wiggle
        // runs at most once per process.
        if (!shouldStartWiggleAnimation) return
        widgets.forEach {
            if (it is HybridDeeplinksWidget) it.startWiggleAnimation(requireContext())
                .also {
                    // Cleared right after the first deeplinks widget starts its animation; later
                    // refreshes return early.
                    shouldStartWiggleAnimation = false
                }
        }
    }

    /**
     * The host activity must implement Callbacks; otherwise check throws IllegalStateException
     * during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        check(context is Callbacks) { "Context must implement Callbacks" }
        this.callbacks = context
    }

    /**
     * Lifecycle forwarding from here on reaches only Widget instances; fragment-backed widgets get
     * their callbacks from the childFragmentManager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        widgets.forEach { it.onDestroyView() }
    }

    /**
     * Every plain widget writes into the same bundle, so their keys share one namespace.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        widgets.forEach { it.onSaveInstanceState(outState) }
    }

    /**
     * Widgets are started before the forced-refresh check, so they are running when a refresh
     * begins.
     */
    override fun onStart() {
        super.onStart()
        widgets.forEach { it.onStart() }

        // Other code can set this flag in the key-value store to force one refresh the next time
        // the dashboard starts.
        if (keyValueDbAdapter.loadBooleanValue(KEY_FORCE_REFRESH, false)) {
            // Deleted before refreshing, so the flag triggers exactly one refresh.
            keyValueDbAdapter.deleteValue(KEY_FORCE_REFRESH)
            onRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        widgets.forEach { it.onStop() }
    }

    /**
     * callbacks was set in onAttach, which runs before onResume, so the !! holds here.
     */
    override fun onResume() {
        super.onResume()
        widgets.forEach { it.onResume() }
        callbacks!!.onDashboardResume()
    }

    override fun onPause() {
        super.onPause()
        widgets.forEach { it.onPause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        widgets.forEach { it.onDestroy() }
    }

    /**
     * callbacks is replaced with the no-op instance instead of null, so later calls through it do
     * nothing.
     */
    override fun onDetach() {
        super.onDetach()
        callbacks = Callbacks.DEFAULT_INSTANCE
        widgets.forEach { it.onDetach() }
    }

    /**
     * Starts the refresh in the view model and hides the swipe spinner right away. Progress is
     * then shown through the progress dialog observer.
     */
    override fun onRefresh() {
        dashboardViewModel.refresh(requireActivity() as AppCompatActivity)
        stopSwipeRefreshLayout()
    }

    private fun stopSwipeRefreshLayout() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Implemented by the host activity, which performs account reloads and Kontowecker setup on
     * the dashboard's request.
     */
    interface Callbacks {

        fun onDashboardResume()
        fun initKontowecker()
        fun refreshAccounts()

        companion object {
            // No-op implementation installed on detach.
            val DEFAULT_INSTANCE: Callbacks = object : Callbacks {

                override fun onDashboardResume() {}
                override fun initKontowecker() {}
                override fun refreshAccounts() {}
            }
        }
    }

    companion object {
        /**
         * Public key for the forced-refresh flag checked in onStart.
         */
        const val KEY_FORCE_REFRESH: String = "KEY_FORCE_REFRESH"
        /**
         * Key under which a dialog destination leaves a scroll offset in the back stack entry's
         * saved state.
         */
        const val SCROLL_LINES: String = "scrolllines"
        /**
         * Used as the duration in milliseconds of the smooth scroll.
         */
        private const val SCROLL_DURATION_DELAY: Int = 50

        private var shouldStartWiggleAnimation = true
    }

    /**
     * Recomputed on every access, so it always reflects the current compatWidgets and includes
     * only Widget instances.
     */
    private val widgets get() = compatWidgets.filterIsInstance<Widget<*>>()

    /**
     * Returns the first plain widget whose runtime class equals the given class exactly;
     * subclasses and fragment-backed widgets are never matched, and null is returned when nothing
     * matches.
     */
    fun <T : Widget<*>> getWidget(scaWidgetClass: Class<T>): T? {
        return widgets.find { it.javaClass == (scaWidgetClass) } as? T
    }
}
