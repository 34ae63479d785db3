/*
 * Shows the account list with a header of how many accounts are selected and their total balance,
 * a pull-to-refresh wrapper, a banner and a quick action bar holding an edit item. The host
 * activity must implement both IBankingActivity and Callbacks. onAttach casts it to each, and user
 * actions such as add account, refresh, item click and long press are forwarded through them.
 * onCreateView builds the views and the banner. onActivityCreated then shows either the
 * add-account prompt or the adapter-backed list, depending on whether DataManager is configured.
 * DataChangeNotifier drives updates while the fragment is started.
 */
package com.jaldavik.mobile.android.banking.accountlist;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.banking.CustomLinearLayoutManager;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.view.MultiSwipeRefreshLayout;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sf.Account;
import sf.AccountListAdapter;
import sf.AmountFormatter;
import sf.BankingPage;
import sf.BannerHost;
import sf.BannerLogKeyProvider;
import sf.BannerManager;
import sf.BannerPreferences;
import sf.DataChangeNotifier;
import sf.DataManager;
import sf.DisplayUtil;
import sf.FeatureToggles;
import sf.IBankingActivity;
import sf.LifecyclePreferences;
import sf.LogUtil;
import sf.PreferenceStore;
import com.jaldavik.smob.android.R;
import sf.RefreshState;
import sf.ResourceUtil;
import sf.ServiceException;

/**
 * Acts as its own refresh listener, data-change listener, adapter callback and banner host, so the
 * adapter and the notifier call straight back into this instance.
 */
public class AccountListFragment extends BaseFragment implements BannerHost
        , SwipeRefreshLayout.OnRefreshListener, DataChangeNotifier.Listener
		, AccountListAdapter.Callback, BannerLogKeyProvider, BankingPage {

	private static final String TAG = LogUtil.tag(AccountListFragment.class);

    /**
     * Set in onAttach from the host and replaced by EMPTY_CALLBACKS in onDetach, so it is non-null
     * from attach onward.
     */
    private Callbacks callbacks;
    /**
     * The host activity, set in onAttach and not cleared on detach. Several methods use it without
     * a check; only updateQuickActionBar guards against null.
     */
    private IBankingActivity bankingActivity;
    private MultiSwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	/**
	 * Created only in onActivityCreated when DataManager is configured and null otherwise, which
	 * is why onDataChanged checks it.
	 */
	private AccountListAdapter adapter;
    private TextView accountNameView;
    private TextView totalBalanceView;
    private View addAccountView;
    private View contentContainer;
    private ImageView bannerImage;
    private ImageView bannerCloseIcon;
    /**
     * Id returned by the last BannerManager.showBanner call. The close icon passes it to
     * closeBanner, and updateBanner compares it with the id stored as closed.
     */
    private long bannerId;

    public static AccountListFragment newInstance() {
		return new AccountListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View openView = inflater.inflate(R.layout.konto_liste, container, false);
        addAccountView = openView.findViewById(R.id.kontoListe_addAccount);

        Button addAccountButton = (Button) openView.findViewById(R.id.kontoListe_addAccount_btn);
        // Reads callbacks when the click happens, so after onDetach a click reaches the no-op
        // EMPTY_CALLBACKS.
        addAccountButton.setOnClickListener(v -> AccountListFragment.this.callbacks.onAddAccountClicked());
		
		contentContainer = openView.findViewById(R.id.account_list_content);
        accountNameView = (TextView) openView.findViewById(R.id.account_name);
		totalBalanceView = (TextView) openView.findViewById(R.id.total_saldo);
		// Fills the header from DataManager before any adapter exists, so the counts and total
		// show even in the unconfigured layout.
		updateTexts();
		
		this.recyclerView = (RecyclerView) openView.findViewById(R.id.recycler);
		setupRecyclerView();

        this.swipeRefreshLayout = (MultiSwipeRefreshLayout) openView.findViewById(R.id.swiperefresh);
        this.swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setSwipeableChildren(R.id.account_preview_root,
				android.R.id.list);
		// Takes the spinner state from the shared RefreshState, so a refresh still running when
		// the view is recreated keeps showing.
		swipeRefreshLayout.setRefreshing(RefreshState.getInstance().isRefreshing());
		// Pull-to-refresh is disabled while there are no accounts. This is checked only when the
		// view is created.
		swipeRefreshLayout.setEnabled(!DataManager.getInstance().getAccounts().isEmpty());
		
		bannerImage = (ImageView) openView.findViewById(R.id.banner);
		bannerCloseIcon = (ImageView) openView.findViewById(R.id.banner_close_icon);
		// If closeBanner throws ServiceException, the exception is swallowed and the tracking call
		// after it is skipped.
		bannerCloseIcon.setOnClickListener(v -> {
            try {
                BannerManager.closeBanner(bannerId, bannerImage, bannerCloseIcon);
                TrackingUtils.track(TrackingEvent.FS_BANNER_SCHLIESSEN);
            } catch (ServiceException e) {
                // ignore
            }
        });
		// Runs last because updateBanner needs both banner views and may set bannerId.
		updateBanner();

        return openView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

        // Two layouts that exclude each other: the add-account prompt when not configured, or the
        // account content with a new adapter fed from the host's accounts.
        if (!DataManager.getInstance().isConfigured()) {
            addAccountView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        } else {
            addAccountView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            adapter = new AccountListAdapter(this);
            recyclerView.setAdapter(adapter);
            final Vector<? extends Account> accounts = bankingActivity.getAccountsVector();
            adapter.setAccounts(accounts);
            final int pos = bankingActivity.getAccountPosition();
            // -1 means there is no remembered position. The scroll is posted to the view's queue
            // so it runs after this pass, once the adapter is attached.
            if (pos > -1) {
                recyclerView.post(() -> recyclerView.scrollToPosition(pos));
            }
        }
	}

	@Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so DataChangeNotifier reaches this fragment only between onStart and
        // onStop.
        DataChangeNotifier.register(this);
	}

	@Override
    public void onStop() {
        super.onStop();
        DataChangeNotifier.unregister(this);
	}

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Fails fast with IllegalStateException when the host lacks either interface, so later
        // uses can rely on both.
        if (activity instanceof IBankingActivity) {
            this.bankingActivity = (IBankingActivity) activity;
        } else {
            throw new IllegalStateException("Context must implement IBankingActivity");
        }
        if (activity instanceof Callbacks) {
            this.callbacks = (Callbacks) activity;
        } else {
            throw new IllegalStateException("Context must implement Callbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A no-op set instead of null, so a view or adapter event that arrives after detach does
        // not throw.
        this.callbacks = Callbacks.EMPTY_CALLBACKS;
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Clears the menu and rebuilds the quick action bar in two-pane mode or when no account is
		// selected (id -1). Otherwise the menu is left untouched.
		if (bankingActivity.isTwoPane() || bankingActivity.getActualAccountId() == -1) {
			super.onCreateOptionsMenu(menu, inflater);
			menu.clear();
			updateQuickActionBar();
		}

        // Tells the host that no account is selected, whichever branch above ran.
        if (bankingActivity.getActualAccountId() == -1L) {
			bankingActivity.onNoAccountSelected();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// updateBanner depends on orientation, so it runs again after a configuration change.
		updateBanner();
	}

	@Override
	public void onRefresh() {
        // Notifies the host first, then asks it to confirm a TAN for the accounts. The pager's
        // refresh() takes the same path.
        callbacks.onRefreshRequested();
		bankingActivity.confirmTanForAccounts();
    }

	/** The pager asks for new data from the bank: as a pull to refresh. */
	@Override
	public void refresh() {
		onRefresh();
	}

	/** The pager asks to show the stored data again. */
	@Override
	public void reload() {
		onDataChanged();
	}

    private void updateQuickActionBar() {
        // Returns early when called before onAttach.
        if (bankingActivity == null) {
            return;
        }

        final QuickActionBar quickActionBar = bankingActivity.getQuickActionBar(this);

        // When DataManager is configured the bar shows only the edit item; otherwise the bar is
        // hidden.
        if (DataManager.getInstance().isConfigured()) {
			quickActionBar.setItems(buildQuickActionItems());
			quickActionBar.setVisibility(View.VISIBLE);
		} else {
			quickActionBar.setVisibility(View.GONE);
		}
	}

	private List<QuickActionBarItem> buildQuickActionItems() {

		List<QuickActionBarItem> result = new ArrayList<>();
		QuickActionBarItem editItem = new QuickActionBarItem(getActivity(), -2,
				getString(R.string.quick_action_bar_edit),
				ResourceUtil.getDrawable(getActivity(), R.drawable.ic_settings));
		editItem.setOnClickListener(view -> {
			bankingActivity.openPreferences();
		    TrackingUtils.track(TrackingEvent.FS_KONTEN_BEARBEITEN);
		});
		result.add(editItem);
		
		return result;
	}
	
	@Override
    public void onRefreshFinished() {
        // Null before onCreateView has run, so an early refresh-finished signal is ignored.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
	
	private void setupRecyclerView() {
		final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(layoutManager);
	}

    @Override
	public void onDataChanged() {
		// Ignores notifications while the fragment is not added, because getString and the views
		// need an attached fragment.
		if (isAdded()) {
			updateTexts();
			// Null when DataManager was not configured at activity creation. In that case only the
			// header texts update.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBannerChanged() {
		updateBanner();
	}
	
	/**
	 * Picks the header label from the selected and total counts. With 3 of 3 it shows all
	 * accounts, 0 of 3 shows no accounts, and 2 of 3 formats n_of_m with 2 and 3. With no accounts
	 * at all, 0 == 0 takes the first branch and shows all accounts.
	 */
	private void updateTexts() {
		final int accountCount = DataManager.getInstance().getAccounts().getSelectedCount();
		final int accountLimit = DataManager.getInstance().getAccounts().size();
		
		if (accountCount == accountLimit) {
			accountNameView.setText(getString(R.string.all_accounts));
		} else if (accountCount == 0) {
			accountNameView.setText(getString(R.string.no_accounts));
		} else {
			accountNameView.setText(getString(R.string.n_of_m_accounts,
					Integer.valueOf(accountCount), Integer.valueOf(accountLimit)));
		}

		// The formatted total is followed by a string-table entry and then the currency symbol
		// resource.
		totalBalanceView.setText(AmountFormatter.format(DataManager.getInstance().summary.getTotalBalance())
					+ StringTable.get(1851) + getString(R.string.waehrungssymbol));
	}
	
	private void updateBanner() {

        // With the toggle off nothing changes, and the banner views keep the visibility they had.
        if (FeatureToggles.getInstance().isBannerEnabled()) {
			
			// Banners are allowed in portrait or on a phone, so only a non-phone in landscape
			// hides them.
			boolean showBanners = DisplayUtil.isPortrait(getContext()) ||
					DisplayUtil.isPhone(getContext());
			
			boolean isToday = DataManager.getInstance().isConfigured();
			
			// A banner is requested only when allowed and DataManager is not configured; otherwise
			// both views are hidden.
			if (showBanners && !isToday) {
				
				// The lifecycle flag for this fragment's banner log key decides which asset
				// showBanner uses and whether onBannerAssetShown is called.
				boolean showBannerAsset = ((LifecyclePreferences) PreferenceStore
						.getInstance().get(PreferenceStore.Type.LIFECYCLE_PREF))
						.isSet(getBannerLogKey());
				
				bannerId = BannerManager.showBanner(getActivity(), bannerImage, bannerCloseIcon, showBannerAsset);
				
				// The close icon appears only if the app configuration allows closing, the id is
				// positive and the id is not the one recorded as closed. onBannerAssetShown is
				// reached only inside this branch.
				if (BankingApplication.getInstance().getConfiguration().isBannerCloseable()
						&& bannerId > 0 && bannerId != BannerPreferences.getInstance().getClosedBannerId()) {
					bannerCloseIcon.setVisibility(View.VISIBLE);
					
					if (showBannerAsset && bannerId > -1) {
						this.onBannerAssetShown();
					}
				}
			} else {
				// Hides both views, but bannerId keeps its last value for the close icon.
				bannerImage.setVisibility(View.GONE);
				bannerCloseIcon.setVisibility(View.GONE);
			}
		}
	}

    @Override
	public long getSelectedAccountId() {
        return bankingActivity.getActualAccountId();
    }

    @Override
    public boolean isTwoPane() {
        return bankingActivity.isTwoPane();
    }

	@Override
	public void onItemClicked(int position, long accountId) {
		callbacks.onAccountClicked(position, accountId);

        // Only in two-pane mode is the whole list rebound after a click, so rows can reflect the
        // newly selected account.
        if (bankingActivity.isTwoPane())
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemLongClicked(long accountId) {
        callbacks.onAccountLongPressed(accountId);
        TrackingUtils.track(TrackingEvent.FS_LONGPRESS_KONTOEINSTELLUNGEN);
	}

	@Override
	public LifecyclePreferences.Key getBannerLogKey() {
		return LifecyclePreferences.Key.LOG_BANNER_ASSET_SHOWN;
	}

    /**
     * The host must implement this interface, which onAttach enforces. It receives every user
     * action this list does not handle itself.
     */
    public interface Callbacks {

        Callbacks EMPTY_CALLBACKS = new Callbacks() {
            @Override
            public void onAddAccountClicked() {
                // ignore
            }

            @Override
            public void onRefreshRequested() {
                // ignore
            }

            @Override
            public void onAccountClicked(int account, long accountId) {
                // ignore
            }

            @Override
            public void onAccountLongPressed(long accountId) {
                // ignore
            }
        };

        void onAddAccountClicked();

        void onRefreshRequested();

        /**
         * account is the list position passed on from onItemClicked.
         */
        void onAccountClicked(int account, long accountId);

        void onAccountLongPressed(long accountId);

    }

}
