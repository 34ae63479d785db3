/*
 * Adds up the balances of the accounts that count toward the total and shows the sum with a euro
 * sign. The widget is hidden unless at least one account was counted. getView hides the layout's
 * views that this widget does not use and sets the title.
 */
package sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.mobile.android.widgets.repositories.account.Account;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData;
import com.jaldavik.smob.android.R;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;

import java.math.BigDecimal;

/** The total balance of the accounts counted in it; shown once any has a balance. */
public class AccountsSummaryWidget extends Widget<AccountsData> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AccountsSummaryWidget(Repository repository) {
        super(repository);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nbf_account_list_widget_total;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);
        // The layout's balance view and its excluded-accounts note are not used here.
        getView().findViewById(R.id.sv_total_saldo).setVisibility(View.GONE);
        getView().findViewById(R.id.tv_total_excluded).setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.tv_total_title)).setText(R.string.preferences_balance_total_title);
        return getView();
    }

    @Override
    protected void onData(AccountsData data) {
        BigDecimal total = BigDecimal.ZERO;
        // Sets apart a real total of zero from a case where nothing was counted.
        boolean any = false;
        for (Account account : data.getAccounts()) {
            // An account counts only when it is included, its balance is available and the balance
            // is not null. Any other account adds nothing.
            if (account.isIncludedInTotalBalance() && account.isBalanceAvailable() && account.getBalance() != null) {
                total = total.add(account.getBalance());
                any = true;
            }
        }
        ((TextView) getView().findViewById(R.id.total_without_balance)).setText(
                StringFormatUtils.formatDezimal(total) + " " + getView().getContext().getString(R.string.h2h_symbol_euro));
        // For example, a single counted account at zero still shows the widget, with a total of
        // zero.
        getView().setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
