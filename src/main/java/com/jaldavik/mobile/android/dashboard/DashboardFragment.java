/*
 * Builds the dashboard screen from a list of widgets, all fed by the application's DashboardData,
 * and forwards the fragment lifecycle to each of them. onCreateView creates the widgets, adds
 * their views hidden and calls their onCreate. Each later lifecycle callback then loops over the
 * same list. A view-model event triggers the one-time initialization of the quick-launch widget,
 * and the host activity receives refresh and resume notices through Callbacks. Quick-launch taps
 * and account-list clicks are turned into activity starts, bottom sheets or navigation, and
 * navigation passes the current scroll offset along.
 */
package com.jaldavik.mobile.android.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.filialfinder.MapActivityV2;
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem;
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType;
import com.jaldavik.mobile.android.mkabanking.presentation.review.ReviewActivity;
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryActivity;
import com.jaldavik.mobile.android.widgets.EditAccountListBottomSheetFragment;
import com.jaldavik.mobile.android.widgets.SendMoneyBottomSheetFragment;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.kea.KEAActivity;
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity;
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention;

import app.strings.StringTable;

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;

import sf.AccountListWidget;
import sf.DashboardViewModel;
import sf.AccountRepository;
import sf.QuickLaunchItem;
import sf.DeeplinkHandler;
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfigurationTypes;
import sf.AppComponent;
import com.jaldavik.mobile.android.widgets.BannerWidget;
import com.jaldavik.mobile.android.widgets.ContactWidget;
import sf.AccountsSummaryWidget;
import sf.Tracking;
import sf.DeeplinkNavigation;
import sf.AccountsInfoWidget;
import sf.DashboardDirections;
import sf.QuickLaunchWidget;
import sf.GlobalProgress;
import com.jaldavik.mobile.android.widgets.PushTanActivationWidget;
import sf.SessionProvider;
import sf.BankingIdActivationNavigation;
import com.jaldavik.smob.android.R;
import sf.BrowserIntents;
import androidx.lifecycle.ViewModelProvider;
import sf.ExternalBankingApp;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import sf.LiveWidgetData;
import sf.AccountsSyncWidget;
import sf.QuickLaunchAdapterDelegate;
import sf.DashboardData;
import sf.BankAccount;

public class DashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so the flag is shared by every instance and outlives fragment recreation. It is set
     * again whenever the widgets are created, so each new set of widgets is initialized once.
     */
    private static boolean widgetsPending = true;

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    public interface Callbacks {
        /**
         * No-op implementation installed on detach, so calls that arrive after detaching reach no
         * host.
         */
        Callbacks EMPTY = new Callbacks() {
            @Override
            public void onRefreshRequested() {
            }

            @Override
            public void onScreenResumed() {
            }
        };

        /**
         * Called when the fragment requests a data refresh via swipe interaction.
         */
        void onRefreshRequested();

        /**
         * Called when the fragment is resumed.
         */
        void onScreenResumed();
    }

    /**
     * Contains all widgets used on the dashboard.
     */
    private List<Widget> widgets = new ArrayList<>();

    /**
     * Instance of callbacks interface to use for message passing with the host activity.
     */
    private Callbacks callbacks;

    private SwipeRefreshLayout swipeRefreshLayout;
    private DashboardViewModel viewModel;

    /**
     * Routes a tapped quick-launch item. Quick-launch actions are checked first, then temporary
     * items, and everything else opens the item's deeplink with its title and tracking event.
     */
    private final QuickLaunchWidget.ItemClickListener itemHandler =
            factory -> {
                if (factory.isQuickLaunchAction()) {
                    handleQuickLaunchItem(factory);
                } else if (factory.isTemporary()) {
                    handleTemporaryItem(factory);
                } else {
                    DeeplinkHandler.open(requireContext(), factory.getDeeplink(), factory.getTitle(), factory.getTrackingEvent());
                }
            };

    private NestedScrollView scrollView;

    /**
     * Dispatches on the item id. Ids that match no branch start nothing, but are still tracked.
     */
    private void handleQuickLaunchItem(QuickLaunchItem item) {
        String id = item.getId();
        // This id opens branch or ATM finding: in a browser for the BW configuration, otherwise in
        // the map activity.
        if (id.equals(StringTable.get(205))) {
            Intent intent;

            if (BankingApplication.getInstance().getAppDerivativeConfig().isBwMobilbanking()) {
                intent = BrowserIntents.INSTANCE.viewUrl(getString(R.string.bw_filialfinder_url));
            } else {
                // The global progress indicator is turned on before the map activity is launched.
                GlobalProgress.INSTANCE.setVisible(true);
                intent = new Intent(requireContext(), MapActivityV2.class);
            }

            requireActivity().startActivity(intent);

        } else if (id.equals("SEND_MONEY")) {
            // The bottom sheet receives the repository's current account list.
            new SendMoneyBottomSheetFragment(AccountRepository.getInstance().accounts(), false).show(requireActivity().getSupportFragmentManager(), "bottom_sheet_fragment");

        } else if (id.equals("TRANSFER_MONEY")) {
            Intent intent = NbfBankTransferActivity.createIntent(requireContext(), UserIntention.InternalTransfer.INSTANCE, null, null, false, true);
            requireActivity().startActivity(intent);

        } else if (id.equals("ID_CARD_CONTROL")) {
            DeeplinkNavigation deeplinkNavigation = DeeplinkNavigation.getInstance();
            // The session provider navigates through the shared DeeplinkNavigation instance and
            // reads accounts from the repository; the activation flow is then started with the
            // silent login manager.
            SessionProvider sessionProvider = new SessionProvider(
                    deeplinkNavigation::navigate, AccountRepository.getInstance()
            );

            FragmentActivity activity = requireActivity();
            BankingIdActivationNavigation bankingIdActivationNavigation = new BankingIdActivationNavigation(
                    sessionProvider,
                    activity,
                    SFApplication.getInstance().getSilentLoginManager(),
                    TrackingEvent.CC_START_FROM_QUICK_LAUNCH
            );
            bankingIdActivationNavigation.start();
        }

        // Runs after every branch, including ids that match none of them.
        Tracking.track(item.getTrackingEvent());
    }

    private void handleTemporaryItem(QuickLaunchItem item) {
        TrackingEvent event = null;
        TemporaryQuicklaunchItemType itemType = item.getTemporaryType();
        Intent itemIntent;

        // Each known type starts its own activity and chooses a tracking event. APP_TOUR and
        // FEATURE_AWARENESS share StoryActivity and differ only in the type name passed as an
        // extra.
        switch (itemType) {
            case REVIEW:
                itemIntent = new Intent(requireContext(), ReviewActivity.class);
                startActivity(itemIntent);
                event = TrackingEvent.SZ_RUECKBLICK;
                break;
            case APP_TOUR:
                itemIntent = new Intent(requireContext(), StoryActivity.class);
                itemIntent.putExtra("KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE", TemporaryQuicklaunchItemType.APP_TOUR.name());
                startActivity(itemIntent);
                event = TrackingEvent.SZ_APP_TOUR;
                break;
            case FEATURE_AWARENESS:
                itemIntent = new Intent(requireContext(), StoryActivity.class);
                itemIntent.putExtra("KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE", TemporaryQuicklaunchItemType.FEATURE_AWARENESS.name());
                startActivity(itemIntent);
                event = TrackingEvent.SZ_NEU_IN_DER_APP;
                break;
            // Any other type starts no activity and leaves event null.
            default:
                break;
        }

        // Runs for every type, including the default case, and marks the item's state as VISIBLE
        // in the repository.
        AppComponent.INSTANCE
                .getTemporaryQuicklaunchRepository()
                .setState(itemType, TemporaryQuicklaunchItem.State.VISIBLE);

        // Event is null when the type matched none of the cases.
        Tracking.track(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve ViewModel using the activity's scope
        viewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide swiperefresh, nsv_dashboard and widget_container, because all
        // three are looked up without null checks.
        View root = inflater.inflate(R.layout.dashboard_fragment, container, false);

        swipeRefreshLayout = root.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        scrollView = root.findViewById(R.id.nsv_dashboard);
        // Keeps scrollY up to date, so account navigation can pass the current vertical offset.
        scrollView.setOnScrollChangeListener(
            (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> this.scrollY = scrollY
        );

        // A new widget list is created with every view creation, which also resets widgetsPending
        // so the new quick-launch widget will be initialized.
        createWidgets();
        final LinearLayout widgetContainer = root.findViewById(R.id.widget_container);

        for (Widget widget : widgets) {
            final View widgetView = widget.getView(inflater, widgetContainer);
            // Each widget view starts as GONE. Whether it ever becomes visible is left to the
            // widget itself, since this class never changes it.
            widgetView.setVisibility(View.GONE);
            widgetContainer.addView(widgetView);
            // onCreate is called only after the view exists and has been added to the container.
            widget.onCreate(savedInstanceState);
        }
        return root;
    }

    /**
     * Creates seven widgets, plus BannerWidget in portrait, so eight in portrait and seven in
     * landscape. The list order is the order of the views in the container.
     */
    private void createWidgets() {
        widgets = new ArrayList<>();
        widgetsPending = true;
        final DashboardData dashboardData = BankingApplication.getInstance().getDashboardData();

        final QuickLaunchAdapterDelegate quicklaunchAdapterDelegate = new QuickLaunchAdapterDelegate(DeeplinkConfigurationTypes.DEFAULT, getResources());
        widgets.add(new QuickLaunchWidget(dashboardData.get(DashboardData.Type.DEEPLINKS), quicklaunchAdapterDelegate, itemHandler));

        // The same ACCOUNTS data feeds the sync, summary, list and info widgets; the summary and
        // list widgets need it cast to LiveWidgetData.
        widgets.add(new AccountsSyncWidget(dashboardData.get(DashboardData.Type.ACCOUNTS)));
        widgets.add(new PushTanActivationWidget(dashboardData.get(DashboardData.Type.PUSHTANACTIVATION), getActivity().getTaskId()));

        widgets.add(new AccountsSummaryWidget((LiveWidgetData) dashboardData.get(DashboardData.Type.ACCOUNTS)));
        // navigationHandler is a field initialized at construction, so it is already set by the
        // time the view is created.
        widgets.add(new AccountListWidget(requireContext(), navigationHandler,(LiveWidgetData) dashboardData.get(DashboardData.Type.ACCOUNTS)));
        widgets.add(new AccountsInfoWidget(dashboardData.get(DashboardData.Type.ACCOUNTS)));
        widgets.add(new ContactWidget(dashboardData.get(DashboardData.Type.CONTACT), () -> { }));

        if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            widgets.add(new BannerWidget(requireActivity(), (LiveWidgetData) dashboardData.get(DashboardData.Type.BANNER)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The refresh indicator is hidden only when the view model reports that the refresh has
        // finished, not when onRefresh returns.
        viewModel.getRefreshFinishedEvent().observe(getViewLifecycleOwner(), it -> hideRefreshIndicator());
        // initWidgets ignores repeated ready events once the quick-launch widget has been
        // initialized.
        viewModel.getWidgetsReadyEvent().observe(getViewLifecycleOwner(), it -> initWidgets());
        // The sync event starts syncing on the AccountsSyncWidget, with the host cast to
        // BaseHbciViewModelActivity.
        viewModel.getSyncAccountsEvent().observe(getViewLifecycleOwner(), it -> findWidget(AccountsSyncWidget.class).startSync((BaseHbciViewModelActivity) getActivity()));
    }

    /**
     * Initializes the QuickLaunchWidget instances in the list and clears the pending flag. Later
     * calls return at once until createWidgets sets the flag again.
     */
    public void initWidgets() {
        if (!widgetsPending) {
            return;
        }
        for (Widget widget : widgets) {
            if (widget instanceof QuickLaunchWidget) {
                ((QuickLaunchWidget) widget).initialize(requireContext());
                widgetsPending = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement Callbacks fails fast with an IllegalStateException.
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        } else {
            throw new IllegalStateException("Context must implement Callbacks");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Widget widget : widgets) {
            widget.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Widget widget : widgets) {
            widget.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Widget widget : widgets) {
            widget.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Widget widget : widgets) {
            widget.onResume();
        }
        // DEEPLINKS data is reloaded on every resume, after the widgets have been resumed.
        BankingApplication.getInstance().getDashboardData().get(DashboardData.Type.DEEPLINKS).reload();
        callbacks.onScreenResumed();

        final NavController navController = Navigation.findNavController(requireView());
        final NavBackStackEntry currentStackEntry = navController.getCurrentBackStackEntry();

        // A "scrolllines" value left in the current back-stack entry's saved state is read once
        // and then removed, so each value restores the scroll position only on the next resume.
        if ((currentStackEntry != null) && (currentStackEntry.getSavedStateHandle().get("scrolllines") != null)) {
            Integer scrollLine = currentStackEntry.getSavedStateHandle().get("scrolllines");
            currentStackEntry.getSavedStateHandle().remove("scrolllines");
            // Posted with a 50 ms delay, then scrolled to the stored line over 50 ms.
            scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, scrollLine, 50), 50);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Widget widget : widgets) {
            widget.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Widget widget : widgets) {
            widget.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swapped to the no-op instance before the widgets are detached, so a later onRefresh or
        // onResume does not reach the old host.
        callbacks = Callbacks.EMPTY;
        for (Widget widget : widgets) {
            widget.onDetach();
        }
    }

    @Override
    public void onRefresh() {
        // Only forwards the request; the host is expected to refresh and the view model to fire
        // the finished event.
        callbacks.onRefreshRequested();
    }

    public void hideRefreshIndicator() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Matches the exact runtime class, so a subclass instance is not found. Returns the first
     * match, or null when the list has none.
     */
    public <T extends Widget> T findWidget(Class<T> clazz) {
        for (Widget widget : widgets) {
            if (widget.getClass().equals(clazz)) {
                return (T) widget;
            }
        }

        return null;
    }

    /**
     * Last vertical scroll offset of the dashboard, written by the scroll listener and read when
     * navigating to an account.
     */
    private int scrollY;

    NavigationHandler navigationHandler = new NavigationHandler();

    /**
     * Turns account-list events into external-app launches, in-app navigation or bottom sheets.
     */
    class NavigationHandler implements AccountListWidget.Listener {
        @Override
        public void onAccountClicked(Long accountId) {
            BankAccount account = AccountRepository.getInstance().getAccount(accountId);

            // The external banking app is preferred when it is available; otherwise the account
            // opens in the app, on its detail screen if it has one, else on its transactions. Both
            // destinations receive scrollY.
            if (isBankingAvailable(account)) {
                ExternalBankingApp.open(BankingApplication.getContext(), account.getExternalId());
            } else {
                if (account.hasDetailView()) {
                    Navigation.findNavController(requireView()).navigate(DashboardDirections.toAccountDetails(accountId, scrollY));
                } else {
                    Navigation.findNavController(requireView()).navigate(DashboardDirections.toAccountTransactions(accountId, scrollY));
                }

            }
        }

        /**
         * All four conditions must hold, checked left to right; the BW configuration never uses
         * the external app.
         */
        private boolean isBankingAvailable(BankAccount account) {
            return account.supportsExternalApp()
                   && ExternalBankingApp.isEnabled()
                   && ExternalBankingApp.isInstalled(DashboardFragment.this.requireContext())
                   && !BankingApplication.getInstance().getAppDerivativeConfig().isBwMobilbanking();
        }

        @Override
        public void onEditAccountsClicked() {
            // Each of the four options is a Kotlin function returning Unit: three navigate to edit
            // destinations and the fourth starts adding an account.
            EditAccountListBottomSheetFragment editAccountFragment = new EditAccountListBottomSheetFragment(
                    () -> navigateTo(R.id.nbfAccountsSortingGroupingFragment),
                    () -> navigateTo(R.id.nbfAccountsEditBalanceFragment),
                    () -> navigateTo(R.id.nbfAccountsEditVisibilityFrgment),
                    () -> {
                        onAddAccountClicked();
                        return Unit.INSTANCE;
                    });
            editAccountFragment.show(DashboardFragment.this.getActivity().getSupportFragmentManager(), StringTable.get(2241));
        }

        /**
         * Returns Unit.INSTANCE so it can serve directly as the body of a Kotlin function-type
         * lambda.
         */
        private Unit navigateTo(int destination) {
            Navigation.findNavController(requireView()).navigate(destination);
            return Unit.INSTANCE;
        }

        @Override
        public void onAddAccountClicked() {
            // Starts the add-account activity; its result comes back with request code 2.
            startActivityForResult(new Intent(getContext(), KEAActivity.class), 2);
        }
    }
}
