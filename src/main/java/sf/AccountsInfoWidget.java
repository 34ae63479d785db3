/*
 * Lists the logins whose strong customer authentication runs out soon. onData keeps the accounts
 * with 1 to 14 days left, keeps one account per bank and user name, and hides the widget when none
 * are left. getView wires the list and hides the layout's button, since these notes have no
 * action. Each row shows the bank and user name, and a line with the days left.
 */
package sf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.mobile.android.widgets.repositories.account.Account;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notes on the accounts: the logins whose strong customer authentication runs out within two
 * weeks, one line per bank and login, with the days left.
 */
public class AccountsInfoWidget extends Widget<AccountsData> {

    /**
     * This is an inclusive upper bound. Accounts with 0 or fewer days left are not listed, since
     * onData also needs days > 0.
     */
    static final int SCA_DAYS_THRESHOLD = 14;

    /**
     * The adapter reads this list; only onData refills it.
     */
    private final List<Account> expiring = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sca_widget_entry, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Account account = expiring.get(position);
            // Strings come from the row's own context, since the widget keeps none.
            Context context = holder.itemView.getContext();
            ((TextView) holder.itemView.findViewById(R.id.header)).setText(account.getBankName() + " - " + account.getUserName());
            ((TextView) holder.itemView.findViewById(R.id.daysleft)).setText(context.getString(R.string.dashboard_sca_warning,
                    context.getResources().getQuantityString(R.plurals.numberOfDaysDative, account.getScaDaysLeft(), account.getScaDaysLeft())));
        }

        @Override
        public int getItemCount() {
            return expiring.size();
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AccountsInfoWidget(Repository repository) {
        super(repository);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sca_widget;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);
        RecyclerView list = getView().findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        list.setAdapter(adapter);
        // The layout's button does not apply to these notes.
        getView().findViewById(R.id.button).setVisibility(View.GONE);
        return getView();
    }

    @Override
    protected void onData(AccountsData data) {
        // A LinkedHashMap keeps the logins in the order the accounts arrive.
        Map<String, Account> byLogin = new LinkedHashMap<>();
        for (Account account : data.getAccounts()) {
            int days = account.getScaDaysLeft();
            if (days > 0 && days <= SCA_DAYS_THRESHOLD) {
                // The key joins the bank and user name, and putIfAbsent keeps the first account of
                // each pair. For example, two accounts of one login with 5 days left give one
                // line.
                byLogin.putIfAbsent(account.getBankName() + "\n" + account.getUserName(), account);
            }
        }
        expiring.clear();
        expiring.addAll(byLogin.values());
        adapter.notifyDataSetChanged();
        // With no expiring login, the whole widget is hidden.
        getView().setVisibility(expiring.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
