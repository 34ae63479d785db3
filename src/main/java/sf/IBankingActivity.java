package sf;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;

import java.util.Vector;

/**
 * The banking screen that hosts the account list, the account contents and their details.
 */
public interface IBankingActivity {

    /** The quick action bar of the pane the fragment is in, or null. */
    QuickActionBar getQuickActionBar(Fragment fragment);

    /** The id of the entry whose details are shown, -1 when none. */
    long getDetailId();

    void onOptionsMenuCreated();

    long getCurrentAccountId();

    void setScrollPosition(Long accountId, int index);

    /** The stored scroll position of the account's list, -1 when none. */
    int getScrollPosition(Long accountId);

    boolean hidesAccountPreview();

    void refreshAccounts();

    /** The navigation (account list) fragment. */
    Fragment getNavigation();

    Vector<Account> getAccounts();

    /** The position of the selected account, -1 when none. */
    int getSelectedPosition();

    boolean isTwoPane();

    /** The id of the selected account, -1 when none. */
    long getSelectedAccountId();

    void onNoAccountSelected();

    void refresh();

    void editAccounts();

    void startPushTanMigration(String migrationId, BankAccount account);

    void startPushTanMigration(String migrationKey, BankAccess access);

    void showAccountDetails(long accountId);

    void openBrokerage(String bankCode, String brokerageKey);

    void openTransfer(long accountId);

    void openRebooking(long accountId);

    void openBanking(long accountId);
}
