package sf;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;

import java.util.Vector;

/**
 * The screen that hosts the banking pager: its pages and which one is selected.
 */
public interface BankingViewPagerCallbacks {

    boolean isTurnoverPageSelected();

    /** -1 and false: the account list is shown. */
    void onTurnoverPageSelected(long accountId, boolean turnoverPage);

    BankingPage getAccountsListFragment();

    AccountContentListFragment getTurnoverListFragment(long bankAccessId);

    long getSelectedBankAccessId();

    Vector<TurnoverPage> getTurnoverPages();
}
