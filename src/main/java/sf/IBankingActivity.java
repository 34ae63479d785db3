package sf;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.banking.accountlist.AccountListFragment;

import java.util.Vector;

/**
 * The banking screen that hosts the account list, the account contents and their details.
 */
public interface IBankingActivity {

    /** The quick action bar of the pane the fragment is in, or null. */
    QuickActionBar getQuickActionBar(Fragment fragment);

    /** The id of the entry whose details are shown, -1 when none. */
    long getActualAccountContentId();

    void onOptionsMenuCreated();

    /** The id of the selected account, -1 when none. */
    long getActualAccountId();

    void setAccountIndex(Long accountId, int index);

    /** The stored scroll position of the account's list, -1 when none. */
    int getAccountIndex(Long accountId);

    void refreshAccountList();

    /** The navigation (account list) fragment. */
    AccountListFragment getAccountListFragment();

    Vector<? extends Account> getAccountsVector();

    /** The position of the selected account, -1 when none. */
    int getAccountPosition();

    boolean isTwoPane();

    void onNoAccountSelected();

    /** Asks for the TAN where needed and refreshes all accounts. */
    void confirmTanForAccounts();

    void openPreferences();

    void startPushTanMigration(String migrationId, BankAccount account);

    void startPushTanMigration(String migrationKey, BankAccess access);

    void openAccountDetails(long accountId);

    void openBrokerage(String bankCode, String brokerageKey);

    void openCreditTransfer(long accountId);

    void openRebooking(long accountId);

    void openBanking(long accountId);
}
