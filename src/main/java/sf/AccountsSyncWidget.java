/*
 * Shows the dashboard row with the accounts' last update time, and refreshes all accounts when the
 * row is tapped or startSync is called from outside. getView inflates the layout and wires the
 * tap. onData fills in the date and shows or hides the row each time AccountsData arrives.
 * startSync builds a UI helper for request code 1, sets it on the activity before the refresh
 * starts, and clears it again if the service refuses to start.
 */
package sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BankingException;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.mobile.android.widgets.repositories.account.Account;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

/**
 * The accounts' update row: when they were last brought up to date; a tap, or the dashboard's
 * sync event, refreshes them all at their banks (HBCI request 1, whose result the host takes).
 */
public class AccountsSyncWidget extends Widget<AccountsData> {

    /**
     * Passed to the helper factory as this refresh's request code.
     */
    static final int REQUEST_REFRESH = 1;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AccountsSyncWidget(Repository repository) {
        super(repository);
    }

    @Override
    public int getLayoutId() {
        return R.layout.accounts_sync_widget;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);
        // A tap starts a refresh only when the view's context is the banking activity; in any
        // other context the tap does nothing.
        getView().setOnClickListener(v -> {
            if (v.getContext() instanceof BaseHbciViewModelActivity) {
                startSync((BaseHbciViewModelActivity) v.getContext());
            }
        });
        return getView();
    }

    @Override
    protected void onData(AccountsData data) {
        String lastUpdate = null;
        // The date shown belongs to the first account, in list order, that has a balance. For
        // example, with accounts A (no balance) and B (balance), B's update date is shown. With no
        // such account, or an empty list, the text is cleared.
        for (Account account : data.getAccounts()) {
            if (account.isBalanceAvailable()) {
                lastUpdate = account.getLastUpdateDate();
                break;
            }
        }
        ((TextView) getView().findViewById(R.id.tv_refresh_date)).setText(lastUpdate == null ? "" : lastUpdate);
        // Invalid data hides the row with GONE, so it takes no space even though its date text was
        // just set.
        getView().setVisibility(data.isValid() ? View.VISIBLE : View.GONE);
    }

    /** Refreshes all accounts that take part in the update; a refused start is dropped. */
    public void startSync(BaseHbciViewModelActivity activity) {
        HbciTransactionTaskUiHelper helper = HbciHandlerFactory.create(activity, REQUEST_REFRESH, null,
                activity.getString(R.string.pin_eingeben_umsaetze));
        // The helper is set on the activity before the refresh starts. If refreshAllAccounts
        // throws BankingException, it is cleared again so the activity does not keep a helper for
        // a request that never began.
        activity.setHbciUiHelper(helper);
        try {
            HbciService.getInstance().refreshAllAccounts(helper, activity, false);
        } catch (BankingException e) {
            activity.setHbciUiHelper(null);
        }
    }
}
