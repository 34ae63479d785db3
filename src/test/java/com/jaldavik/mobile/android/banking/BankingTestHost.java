/*
 * Serves as a minimal activity that hosts one banking fragment in a plain FrameLayout and answers
 * every callback the four implemented interfaces require of it. Most answers are empty or fixed
 * values such as -1, false, null or "". The few answers that matter to tests write into
 * package-private fields the tests read back: opened, selectedPageAccount and turnoverPageShown.
 * Tests set actualId and pagerAccountId before showing a fragment, to choose the selected access
 * and the account behind each turnover page. Account lists, pages and counts are read live from
 * the sf singletons, so they follow whatever a test stored there.
 */
package com.jaldavik.mobile.android.banking;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.banking.accountlist.AccountListFragment;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.R;

import java.util.List;
import java.util.Vector;

import sf.Account;
import sf.BankAccess;
import sf.BankAccount;
import sf.TurnoverItem;

/** The banking screen's side the older banking fragments ask: the stored accounts, nothing selected; records what they open. */
public class BankingTestHost extends FragmentActivity implements sf.IBankingActivity, AccountListFragment.Callbacks,
        AccountContentListFragment.Callbacks, sf.BankingViewPagerCallbacks {

    /**
     * Id of the root container, so that show() can add fragments into it.
     */
    static final int CONTAINER = 0x7f0fff01;
    /**
     * Last id a callback reported as opened; it stays -1 until a row or turnover is opened.
     */
    long opened = -1;
    /**
     * Account passed to setActiveAccount; it starts at -2 so that a reported -1 differs from the
     * starting value.
     */
    long selectedPageAccount = -2;
    /** The selected account (the pager: bank access), -1 when none. */
    long actualId = -1;
    /**
     * Second argument of the last setActiveAccount call; isUserClickedAccount also returns it.
     */
    boolean turnoverPageShown;
    /** The pager's turnover page per bank access: the giro list of this account. */
    long pagerAccountId = -1;
    /**
     * Created in onCreate and handed to every fragment that asks for a quick action bar.
     */
    QuickActionBar bar;

    @Override protected void onCreate(Bundle state) {
        // The theme is set before super.onCreate so that the views inflated afterwards use it.
        setTheme(R.style.AppTheme);
        super.onCreate(state);
        FrameLayout root = new FrameLayout(this);
        root.setId(CONTAINER);
        setContentView(root);
        // One bar serves the host's whole lifetime; a null attribute set is passed, as for a view
        // built in code.
        bar = new QuickActionBar(this, null);
    }

    void show(Fragment fragment) {
        // commitNow adds the fragment synchronously, so its views exist when show returns; work
        // the fragment posts still needs the looper idled.
        getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
    }

    @Override public QuickActionBar getQuickActionBar(Fragment fragment) { return bar; }
    @Override public long getActualAccountContentId() { return -1; }
    @Override public void onOptionsMenuCreated() { }
    @Override public void setAccountIndex(Long accountId, int index) { }
    @Override public int getAccountIndex(Long accountId) { return -1; }
    @Override public void refreshAccountList() { }
    @Override public AccountListFragment getAccountListFragment() { return AccountListFragment.newInstance(); }
    /**
     * Reads sf.DataManager, not the smob DataManager that the tests fill directly.
     */
    @Override public Vector<Account> getAccountsVector() { return sf.DataManager.getInstance().getAccounts(); }
    @Override public int getAccountPosition() { return -1; }
    @Override public boolean isTwoPane() { return false; }
    @Override public long getActualAccountId() { return actualId; }
    @Override public void onNoAccountSelected() { }
    @Override public void confirmTanForAccounts() { }
    @Override public void openPreferences() { }
    @Override public void startPushTanMigration(String migrationId, BankAccount account) { }
    @Override public void startPushTanMigration(String migrationKey, BankAccess access) { }
    @Override public void openAccountDetails(long accountId) { }
    @Override public void openBrokerage(String bankCode, String brokerageKey) { }
    @Override public void openCreditTransfer(long accountId) { }
    @Override public void openRebooking(long accountId) { }
    @Override public void openBanking(long accountId) { }

    @Override public void onAddAccountClicked() { }
    @Override public void onRefreshRequested() { }
    /**
     * Records the clicked account's id and ignores the position.
     */
    @Override public void onAccountClicked(int position, long accountId) { opened = accountId; }
    @Override public void onAccountLongPressed(long accountId) { }

    @Override public void onAccountChanged(long accountId) { }
    @Override public void onTurnoverSelected(long accountId, long turnoverId) { opened = turnoverId; }
    // The list passes the opened turnover in third place.
    @Override public void onItemOpened(long turnoverId, TurnoverItem.Category filterType, int reason) { opened = reason; }
    @Override public void onTurnoverShown(long accountId, long turnoverId) { }
    @Override public void onItemPositionSaved(long accountId, long turnoverId, int index) { }
    /**
     * null means that no filter items are offered.
     */
    @Override public List<TurnoverItem> getFilterItems(long accountId, TurnoverItem.Category filterType) { return null; }
    /**
     * Every filter reports the default value the caller passes in.
     */
    @Override public boolean isFilterSelected(long accountId, TurnoverItem.Category filterType, boolean defaultValue) { return defaultValue; }
    @Override public void onFilterChanged(long accountId, TurnoverItem.Category filterType, boolean isSelected) { }
    @Override public void onSearchResultSelected(Account account, String query, int size) { }
    @Override public String getSearchQuery() { return ""; }
    @Override public void setSearchQuery(String query) { }
    /**
     * Counts come from the sf TurnoverStore, so they match whatever a test put there.
     */
    @Override public int getTotalCount(long accountId) { return sf.TurnoverStore.getInstance().countAll(accountId); }
    @Override public int getCategoryCount(long accountId, TurnoverItem.Category filterType) { return sf.TurnoverStore.getInstance().count(accountId, filterType); }

    @Override public boolean isUserClickedAccount() { return turnoverPageShown; }
    /**
     * The pager reports each page change here, and tests check both values after going back to the
     * account list.
     */
    @Override public void setActiveAccount(long accountId, boolean turnoverPage) { selectedPageAccount = accountId; turnoverPageShown = turnoverPage; }
    /**
     * Ignores bankAccessId: every access gets a giro list for pagerAccountId, so tests must set
     * that field before showing the pager.
     */
    @Override public AccountContentListFragment getOrCreateContentFragment(long bankAccessId) {
        com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListFragment list =
                new com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListFragment();
        Bundle args = new Bundle();
        // The id goes directly under FragmentArgs.ACCOUNT_ID, the key that the list reads.
        args.putLong(sf.FragmentArgs.ACCOUNT_ID, pagerAccountId);
        list.setArguments(args);
        return list;
    }
    /**
     * Builds a fresh vector on each call, with one page per bank access in the order the banking
     * data manager returns them; with no accesses the vector is empty.
     */
    @Override public Vector<sf.TurnoverPage> getTurnoverPages() {
        Vector<sf.TurnoverPage> pages = new Vector<>();
        for (BankAccess access : sf.BankingDataManager.getInstance().getBankAccesses()) {
            pages.add(new sf.TurnoverPage(access.getId()));
        }
        return pages;
    }
}
