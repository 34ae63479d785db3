/*
 * Base screen for one account's turnover list, with a search mode and a timed background sync.
 * onCreate reads the account and any saved position, then builds the list adapter before calling
 * the subclass's loadData, whose results arrive through updateList. onActivityCreated sets up the
 * header and the recycler, then picks the list or the search adapter from the search query that
 * Callbacks holds. The host must implement both Callbacks and IBankingActivity; onDetach swaps in
 * Callbacks.EMPTY. While the fragment is active, a delayed task starts an AccountStore sync. Pull
 * to refresh reloads the account data, and onRefreshFinished stops the spinner.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.view.MultiSwipeRefreshLayout;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.Account;
import sf.AccountDataListener;
import sf.AccountStore;
import sf.AmountFormatter;
import sf.BankingPage;
import sf.FragmentArgs;
import sf.IBankingActivity;
import com.jaldavik.smob.android.R;
import sf.SearchResultAdapter;
import sf.SectionScrollListener;
import sf.SessionManager;
import sf.Turnover;
import sf.TurnoverAdapter;
import sf.TurnoverItem;
import sf.TurnoverSection;
import sf.TurnoverStore;

public abstract class AccountContentListFragment extends BaseFragment implements AccountDataListener, SwipeRefreshLayout.OnRefreshListener, SectionScrollListener.Callback, TurnoverAdapter.Listener, SearchView.OnQueryTextListener, BankingPage {

  /**
   * One-shot task posted by startRefreshTimer; the field is kept so stopRefreshTimer can remove it
   * again.
   */
  private Runnable refreshRunnable;

  private TextView accountNameView;
  private TextView saldoView;
  private View accountPreview;
  private SearchView searchView;

  /**
   * With the default false, refreshIfNeeded starts no sync for an account that has no turnovers;
   * subclasses may return true.
   */
  protected boolean canRefreshWithoutData() {
    return false;
  }

  protected void loadAccountData() {
    // Loads the access from the store only when it is not yet attached; requires account to be
    // non-null.
    if (account.getAccess() == null) {
      account.setAccess(AccountStore.getInstance().loadAccess(account.getAccessId()));
    }
    callbacks.onAccountChanged(account.getId());
  }

  /**
   * Does nothing before attach or without an account. When a query is set it reopens the search
   * result at position 0, and in every case it then reloads through the subclass.
   */
  public void restoreState() {
    if (callbacks == null) {
      return;
    }
    if (account == null) {
      return;
    }
    if (hasSearchQuery()) {
      openSearchItem(callbacks.getSearchQuery(), 0);
    }
    reloadData();
  }

  protected abstract void loadData();

  protected abstract void reloadData();

  public abstract int getFilterCount();

  protected abstract List<QuickActionBarItem> createQuickActionItems();

  private static final class StateKeys {
    private static final String showSwipeRefreshLayout = "STATE_SHOW_SWIPE_REFRESH_LAYOUT";
    private static final String turnoverId = "STATE_TURNOVER_ID";
    private static final String itemIndex = "STATE_ITEM_INDEX";
  }

  public interface Callbacks {
    /**
     * Null object installed by onDetach, so calls that arrive after detaching still have a target.
     * It returns defaults: isFilterSelected returns the given default, getFilterItems returns null
     * and the counts return 0.
     */
    Callbacks EMPTY = new Callbacks() {
      @Override
      public void onTurnoverSelected(long accountId, long turnoverId) {
        /* Nothing to do */
      }

      @Override
      public String getSearchQuery() {
        return StringTable.a(1107);
      }

      @Override
      public void setSearchQuery(String query) {
        /* Nothing to do */
      }

      @Override
      public void onTurnoverShown(long turnoverId, long instanceId) {
        /* Nothing to do */
      }

      @Override
      public void onAccountChanged(long accountId) {
        /* Nothing to do */
      }

      @Override
      public void onItemPositionSaved(long turnoverId, long accountId, int index) {

      }

      @Override
      public boolean isFilterSelected(long accountId, TurnoverItem.Category filterType, boolean defaultValue) {
        return defaultValue;
      }

      @Override
      public List<TurnoverItem> getFilterItems(long accountId, TurnoverItem.Category filterType) {
        return null;
      }

      @Override
      public void onFilterChanged(long accountId, TurnoverItem.Category filterType, boolean isSelected) {
        /* Nothing to do */
      }

      @Override
      public int getTotalCount(long accountId) {
        return 0;
      }

      @Override
      public int getCategoryCount(long accountId, TurnoverItem.Category filterType) {
        return 0;
      }

      @Override
      public void onItemOpened(long turnoverId, TurnoverItem.Category filterType, int reason) {
        /* Nothing to do */
      }

      @Override
      public void onSearchResultSelected(Account account, String query, int position) {

      }
    };

    void onAccountChanged(long accountId);

    void onTurnoverSelected(long accountId, long turnoverId);

    void onItemOpened(long turnoverId, TurnoverItem.Category filterType, int reason);

    void onTurnoverShown(long accountId, long turnoverId);

    void onItemPositionSaved(long accountId, long turnoverId, int index);

    List<TurnoverItem> getFilterItems(long accountId, TurnoverItem.Category filterType);

    boolean isFilterSelected(long accountId, TurnoverItem.Category filterType, boolean defaultValue);

    void onFilterChanged(long accountId, TurnoverItem.Category filterType, boolean isSelected);

    void onSearchResultSelected(Account account, String query, int size);

    String getSearchQuery();

    void setSearchQuery(String query);

    /** All the account's turnovers, from the turnover store. */
    default int getTotalCount(long accountId) {
      return TurnoverStore.getInstance().countAll(accountId);
    }

    int getCategoryCount(long accountId, TurnoverItem.Category filterType);

    /** The account's turnovers of the category, from the turnover store. */
    default List<Turnover> getTurnovers(long accountId, TurnoverItem.Category filterType) {
      return TurnoverStore.getInstance().getTurnovers(accountId, filterType);
    }

    default int getCount(long accountId, TurnoverItem.Category filterType) {
      return TurnoverStore.getInstance().count(accountId, filterType);
    }

    default boolean isExpanded(long accountId, TurnoverItem.Category filterType, boolean defaultValue) {
      return TurnoverStore.getInstance().getExpandState(accountId, filterType, defaultValue);
    }

    /**
     * Delegates to isExpanded, so overriding isExpanded changes both methods.
     */
    default boolean isSectionExpanded(long accountId, TurnoverItem.Category filterType, boolean defaultValue) {
      return isExpanded(accountId, filterType, defaultValue);
    }

    /**
     * This method and the next two only map their arguments onto the required callbacks;
     * switchAccount ignores contractKey.
     */
    default void showTurnoverDetails(long turnoverId, long accountId) {
      onTurnoverSelected(accountId, turnoverId);
    }

    default void selectTurnover(long turnoverId, long accountId) {
      onTurnoverShown(accountId, turnoverId);
    }

    default void switchAccount(long accountId, long contractKey) {
      onAccountChanged(accountId);
    }
  }

  protected Callbacks callbacks;

  private CustomLinearLayoutManager layoutManager;
  private SectionScrollListener scrollListener;
  /**
   * True until the first list or search result is shown; at that point the index stored by the
   * host is applied once.
   */
  private boolean scrollPending = true;

  protected RecyclerView recyclerView;
  protected TextView emptyTextView;
  private View emptyView;

  private Handler handler;

  private boolean showSwipeRefresh;

  private boolean active;

  private MultiSwipeRefreshLayout swipeRefreshLayout;

  protected TurnoverAdapter searchAdapter;
  protected TurnoverAdapter listAdapter;

  public Account account;
  /**
   * -1 means no position is recorded, and savePosition then does nothing.
   */
  protected long turnoverId = -1L;
  protected int itemIndex = -1;

  public IBankingActivity host;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The account always comes from the arguments; saved state restores only the refresh flag and
    // the position.
    account = FragmentArgs.getAccount(this);

    if (savedInstanceState != null) {
      showSwipeRefresh = savedInstanceState.getBoolean(StateKeys.showSwipeRefreshLayout);
      turnoverId = savedInstanceState.getLong(StateKeys.turnoverId);
      itemIndex = savedInstanceState.getInt(StateKeys.itemIndex);
    }

    // listAdapter must exist before loadData, since the results land in it through updateList.
    // searchAdapter is still null while loadData runs.
    listAdapter = new TurnoverAdapter(this);
    loadData();

    searchAdapter = new SearchResultAdapter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.account_content_list_fragment, container, false);

    recyclerView = (RecyclerView)root.findViewById(R.id.recycler);
    emptyView = root.findViewById(R.id.empty_view);
    emptyTextView = (TextView) root.findViewById(R.id.empty_textView);

    accountPreview = root.findViewById(R.id.account_preview);
    accountNameView = (TextView) root.findViewById(R.id.account_name);
    saldoView = (TextView) root.findViewById(R.id.account_saldo);

    // The layout's root view itself is the refresh layout. The pull gesture is accepted on the
    // preview and on the recycler, and the spinner state saved earlier is restored.
    swipeRefreshLayout = (MultiSwipeRefreshLayout) root;
    swipeRefreshLayout.setColorSchemeResources(R.color.primary);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setSwipeableChildren(R.id.account_preview_root, R.id.recycler);
    swipeRefreshLayout.setRefreshing(showSwipeRefresh);

    return root;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);

    // Needs the views from onCreateView and host from onAttach, so it cannot run earlier.
    updateHeader();

    setupRecyclerView();

    // The query lives in callbacks and survives recreation, so it decides here which adapter is
    // shown.
    if (hasSearchQuery()) {
      recyclerView.setAdapter(searchAdapter);

      setListVisible(false);
    } else {
      recyclerView.setAdapter(listAdapter);

      setListVisible(true);
    }

    restoreState();
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    if (context instanceof Callbacks) {
      callbacks = (Callbacks)context;
    }
    else {
      throw new IllegalStateException("Context must implement Callbacks");
    }

    if (context instanceof IBankingActivity) {
      host = (IBankingActivity)context;
    }
    else {
      throw new IllegalStateException("Context must implement IBankingActivity");
    }
  }

  public boolean hasSearchQuery()
  {
    // A null or empty query means list mode.
    return (callbacks != null) && (callbacks.getSearchQuery() != null) && (!callbacks.getSearchQuery().isEmpty());
  }

  @Override
  public void onDetach()
  {
    super.onDetach();

    // EMPTY instead of null, so code that uses callbacks after detach does not need a null check.
    callbacks = Callbacks.EMPTY;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean(StateKeys.showSwipeRefreshLayout, showSwipeRefresh);
    outState.putLong(StateKeys.turnoverId, turnoverId);
    outState.putInt(StateKeys.itemIndex, itemIndex);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // While the host shows a content item (id other than -1), the menu is left to that screen.
    if (host.getActualAccountContentId() != -1) {
      return;
    }
    super.onCreateOptionsMenu(menu, inflater);

    menu.clear();

    inflater.inflate(R.menu.umsatz_liste, menu);

    // Search is hidden and unfocusable when there are no filters. The calls below require
    // getSearchQuery to return non-null; an empty query starts the view collapsed.
    menu.findItem(R.id.search).setVisible(getFilterCount() != 0);

    searchView = (SearchView) menu.findItem(R.id.search).getActionView();
    searchView.setIconified(callbacks.getSearchQuery().isEmpty());
    searchView.setQuery(callbacks.getSearchQuery(), false);
    searchView.setOnQueryTextListener(this);
    searchView.setFocusable(getFilterCount() != 0);
    if (getFilterCount() == 0) {
      searchView.clearFocus();
    }

    showQuickActions();

    // Called last, once the menu and the quick actions are complete.
    host.onOptionsMenuCreated();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Pager visibility drives the refresh timer through setActive.
    setActive(isVisibleToUser);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Only the page whose argument account id matches the host's current account becomes active;
    // other resumed pages keep their timers stopped.
    if (getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID") != host.getActualAccountId()) {
      return;
    }
    setActive(true);

    if ((SessionManager.getInstance().isSessionActive()) && (host.getActualAccountContentId() == -1)) {
      showQuickActions();
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();

    // Pausing a page that is not active leaves the timer alone.
    if (active) {
      setActive(false);
    }
  }

  private void setActive(boolean isActive) {
    active = isActive;

    if (active) {
      startRefreshTimer();
    }
    else
      stopRefreshTimer();
  }

  private void startRefreshTimer() {
    // A sync that is already running for this account is continued. Any pending task is then
    // removed before a new handler is made. Example: activation at time t leads to a single check
    // at t + 2000 ms, and only if the session is still active.
    if (AccountStore.getInstance().isSyncRunning(getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID"))) {
      AccountStore.getInstance().continueSync(getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID"));
    }

    stopRefreshTimer();
    handler = new Handler();
    refreshRunnable = new Runnable() {
      @Override
      public void run() {
        if (SessionManager.getInstance().isSessionActive())
          refreshIfNeeded();
      }
    };
    handler.postDelayed(refreshRunnable, 2000L);
  }

  private void stopRefreshTimer() {
    // handler is null until the timer first starts.
    if (handler != null)
      handler.removeCallbacks(refreshRunnable);
  }

  private void refreshIfNeeded() {
    // Example: with no sync running, a turnover count of 0 and the default canRefreshWithoutData,
    // no sync starts; with a count of 5, startSync runs.
    if (AccountStore.getInstance().isSyncRunning(getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID")))
    {
      return;
    }

    if ((account == null) || (account.getTurnoverCount() <= 0)) {
      if (!canRefreshWithoutData()) {
        return;
      }
    }

    AccountStore.getInstance().startSync(getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID"));
  }

  @Override
  public void scrollTo(int position)
  {
    layoutManager.scrollToPosition(position);
  }

  @Override
  public void onFilterChanged(TurnoverItem.Category filterType, boolean isChecked, boolean notify)
  {
    // Changes made with notify false are not forwarded to callbacks.
    if (!notify) {
      return;
    }
    callbacks.onFilterChanged(account.getId(), filterType, isChecked);
  }

  @Override
  public boolean onQueryTextChange(String newText)
  {
    callbacks.setSearchQuery(newText);

    // A non-empty text switches to search results and hides the list controls; empty text restores
    // the list. Returning false leaves the SearchView's own handling in place.
    if (!"".equals(newText)) {
      callbacks.onSearchResultSelected(account, newText, 0);

      recyclerView.setAdapter(searchAdapter);

      setListVisible(false);
    } else {
      recyclerView.setAdapter(listAdapter);

      setListVisible(true);
    }

    recyclerView.invalidate();

    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query)
  {
    return false;
  }

  @Override
  public void onItemAction(int index)
  {
    // Stores the index under the account id; updateList reads it back later to scroll there.
    host.setAccountIndex(Long.valueOf(account.getId()), index);
  }

  private void updateHeader()
  {
    accountNameView.setText(account.getName());

    // The current balance is used when the account has one, then a separator and the currency
    // symbol are appended. The preview is shown only in two-pane layout.
    String saldo = AmountFormatter.format(account.hasCurrentBalance() ? account.getCurrentBalance() : account.getBalance());
    saldo = saldo + StringTable.a(2677) + getString(R.string.waehrungssymbol);
    saldoView.setText(saldo);

    accountPreview.setVisibility(!host.isTwoPane() ? View.GONE : View.VISIBLE);
  }

  private void setupRecyclerView() {
    layoutManager = new CustomLinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);

    // The old listener is removed before a new one is added, so repeated calls through
    // refreshAdapter do not stack listeners.
    recyclerView.removeOnScrollListener(scrollListener);

    scrollListener = new SectionScrollListener(layoutManager, this);
    recyclerView.addOnScrollListener(scrollListener);
  }

  protected void openItem(int turnoverId, int index) {
    // Maps the adapter index to a position in items; -1 falls back to UNKNOWN.
    int pos = listAdapter.getCategoryIndex(index);

    TurnoverItem.Category filterType = pos == -1 ? TurnoverItem.Category.UNKNOWN : items.get(pos);

    callbacks.onItemOpened(account.getId(), filterType, turnoverId);
  }

  private void openSearchItem(String query, int position) {
    callbacks.onSearchResultSelected(account, query, position);
  }

  public void refreshAdapter() {
    // Guarded so that data callbacks arriving while the fragment is not added do not touch views.
    if (isAdded())
      setupRecyclerView();
  }

  @Override
  public void onRefreshFinished()
  {
    // Clearing the flag keeps saved state from restoring the spinner.
    showSwipeRefresh = false;

    if (swipeRefreshLayout != null)
      swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefresh()
  {
    // While a content item is shown, the refresh is ended at once.
    if (host.getActualAccountContentId() != -1) {
      onRefreshFinished();
      return;
    }
    // Set before loading, so a recreation during the refresh restores the spinner until
    // onRefreshFinished.
    showSwipeRefresh = true;
    loadAccountData();

    host.refreshAccountList();
  }

  @Override
  public void onDataChanged()
  {
    if (isAdded()) {
      // Reloads the account and rebuilds the menu only for the current account. The timer restarts
      // only while active, and the header is updated last.
      account = FragmentArgs.getAccount(this);

      if (getArguments().getLong("com.jaldavik.smob.android.data.ACCOUNT_ID") == host.getActualAccountId())
      {
        getActivity().invalidateOptionsMenu();
      }

      if (active) {
        startRefreshTimer();
      }

      updateHeader();
    }

    refreshAdapter();
  }

  /** The pager asks for new data from the bank: as a pull to refresh. */
  @Override
  public void refresh() {
    onRefresh();
  }

  /** The pager asks to show the stored data again. */
  @Override
  public void reload() {
    reloadData();
  }

  public void clearSearch()
  {
    if (searchView != null) {
      searchView.setQuery("", false);
      searchView.setIconified(true);
    }
  }

  /**
   * Holds the category for each category position; openItem reads from it.
   */
  protected List<TurnoverItem.Category> items = new ArrayList<>();

  public abstract boolean canShowEmptyState();

  public void savePosition() {
    // Saves nothing until both a turnover and an index are recorded.
    if ((turnoverId == -1L) || (itemIndex == -1)) {
      return;
    }
    callbacks.onItemPositionSaved(account.getId(), turnoverId, itemIndex);
  }

  public void resetPosition() {
    turnoverId = -1L;
    itemIndex = -1;
  }

  private void showQuickActions() {
    if (host != null)
    {
      QuickActionBar quickActionBar = host.getQuickActionBar(this);
      if (quickActionBar == null) {
        return;
      }
      quickActionBar.setVisibility(View.VISIBLE);

      quickActionBar.setItems(createQuickActionItems());
    }
  }

  protected void updateList(List<? extends TurnoverSection> sections)
  {
    listAdapter.setSections(sections);
    // Before the view exists (data loaded in onCreate) only the adapter takes the sections.
    if (recyclerView == null) {
      return;
    }

    // A null list counts as empty. Otherwise, when empty states are allowed, the section counts
    // are summed. Example: counts 0 and 0 show the empty view; 0 and 3 show the list. When
    // canShowEmptyState is false the list is always shown.
    boolean emptyState = sections == null;

    if (!emptyState && canShowEmptyState()) {
      int count = 0;
      for (TurnoverSection s : sections) {
        count += s.getCount();
      }
      emptyState = count == 0;
    }

    if ((emptyState) && (canShowEmptyState())) {
      recyclerView.setVisibility(View.GONE);

      emptyView.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);

      emptyView.setVisibility(View.GONE);

      if (scrollPending) {
        int index = host.getAccountIndex(Long.valueOf(account.getId()));
        if (index > -1) {
          recyclerView.scrollToPosition(index);
        }

        scrollPending = false;
      }
    }
  }

  /**
   * Search results never show the empty view, even when the list is empty.
   */
  protected void applyList(List<TurnoverSection> list) {
    searchAdapter.setSections(list);

    recyclerView.setVisibility(View.VISIBLE);

    emptyView.setVisibility(View.GONE);

    if (scrollPending) {
      int index = host.getAccountIndex(Long.valueOf(account.getId()));
      if (index > -1) {
        recyclerView.scrollToPosition(index);
      }

      scrollPending = false;
    }
  }

  public void addSection(List<TurnoverItem> data, int filterCount) {
    // Wraps the data in a single section titled with the account name, replacing any earlier
    // search sections.
    TurnoverSection section = createSection(data, filterCount);

    List<TurnoverSection> sections = new ArrayList<>();
    sections.add(section);

    applyList(sections);
  }

  private TurnoverSection createSection(List<TurnoverItem> data, int filterCount) {
    return new TurnoverSection(account.getName(), false, true, data, filterCount);
  }

  @Override
  public int getSectionStart(int index)
  {
    // In search mode each section query answers with the total search item count, whatever the
    // index.
    if (hasSearchQuery()) {
      return searchAdapter.getItemCount();
    }
    return listAdapter.getSectionStart(index);
  }

  @Override
  public int getSectionEnd(int index)
  {
    if (hasSearchQuery()) {
      return searchAdapter.getItemCount();
    }
    return listAdapter.getSectionEnd(index);
  }

  @Override
  public int getSectionItemCount(int index)
  {
    if (hasSearchQuery()) {
      return searchAdapter.getItemCount();
    }
    return listAdapter.getSectionItemCount(index);
  }

  /**
   * Search mode hides the preview, the two-pane account list and the quick action bar. Showing
   * them again uses the same two-pane rule as updateHeader.
   */
  private void setListVisible(boolean enabled)
  {
    View navList = null;

    if (host.isTwoPane()) {
      navList = host.getAccountListFragment().getView();
    }
    View quickActionBar = host.getQuickActionBar(this);

    if (!enabled) {
      accountPreview.setVisibility(View.GONE);
      if (navList != null) {
        navList.setVisibility(View.GONE);
      }
      if (quickActionBar != null)
        quickActionBar.setVisibility(View.GONE);
    }
    else {
      accountPreview.setVisibility(!host.isTwoPane() ? View.GONE : View.VISIBLE);
      if (navList != null) {
        navList.setVisibility(View.VISIBLE);
      }
      if (quickActionBar != null)
        quickActionBar.setVisibility(View.VISIBLE);
    }
  }

  public void updateItem(TurnoverItem filter, int order)
  {
    listAdapter.updateItem(filter, order);
  }

  protected int getCategoryCount(TurnoverItem.Category filterType)
  {
    return callbacks.getCategoryCount(account.getId(), filterType);
  }

  @Override
  public void onItemSelected(int turnoverIndex, int itemIndex) {
    String query = callbacks.getSearchQuery();

    // Requires a non-null query; an empty query opens a list item, any other opens a search
    // result.
    if (!"".equals(query))
      openSearchItem(query, turnoverIndex);
    else
      openItem(turnoverIndex, itemIndex);
  }
}
