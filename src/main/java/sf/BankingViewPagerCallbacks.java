package sf;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.banking.accountlist.AccountListFragment;

import java.util.Vector;

/**
 * The screen that hosts the banking pager: its pages and which one is selected.
 */
public interface BankingViewPagerCallbacks {

    /** Whether a turnover page (an account the user opened) is shown. */
    boolean isUserClickedAccount();

    /** -1 and false: the account list is shown. */
    void setActiveAccount(long accountId, boolean turnoverPage);

    AccountListFragment getAccountListFragment();

    AccountContentListFragment getOrCreateContentFragment(long bankAccessId);

    long getActualAccountId();

    Vector<TurnoverPage> getTurnoverPages();
}
