/*
 * Shows each stored account as a two-line row and passes every tap to the host's Listener. getView
 * inflates the layout, puts the adapter on the RecyclerView and wires the settings row and the add
 * button. onData then refills the accounts list that the adapter reads from and shows the widget.
 * The adapter keeps no copy of its own, so any change to accounts must be followed by a notify
 * call. onData looks its views up through getView(), so it relies on getView having inflated them
 * first.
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
import java.util.List;

/**
 * The older dashboard's account list: name and balance of each stored account; a tap opens the
 * account, the settings row edits the list, the button adds an account.
 */
public class AccountListWidget extends Widget<AccountsData> {

    /**
     * The widget only forwards clicks through this interface; the host decides what each one
     * opens.
     */
    public interface Listener {
        void onAccountClicked(Long accountId);

        void onEditAccountsClicked();

        void onAddAccountClicked();
    }

    private final Context context;
    private final Listener listener;
    /**
     * The adapter reads this list directly; only onData changes it.
     */
    private final List<Account> accounts = new ArrayList<>();
    /**
     * Uses the platform's two-line row layout: text1 holds the account name and text2 its balance
     * text.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Account account = accounts.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(account.getName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(account.getBalanceText(context));
            // Each bind sets the listener again, so a recycled row reports the id of the account
            // it shows now, not the one it showed before.
            holder.itemView.setOnClickListener(v -> listener.onAccountClicked(account.getId()));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AccountListWidget(Context context, Listener listener, Repository repository) {
        super(repository);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.accounts_widget;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);
        View view = getView();
        RecyclerView list = view.findViewById(R.id.accounts_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.accounts_list_settings).setOnClickListener(v -> listener.onEditAccountsClicked());
        view.findViewById(R.id.btn_add_account).setOnClickListener(v -> listener.onAddAccountClicked());
        return view;
    }

    @Override
    protected void onData(AccountsData data) {
        // The list is replaced as a whole, and without a diff, notifyDataSetChanged is the only
        // fitting notice.
        accounts.clear();
        accounts.addAll(data.getAccounts());
        adapter.notifyDataSetChanged();
        // With no accounts there is nothing to edit, so the settings row goes; the add button
        // stays.
        getView().findViewById(R.id.accounts_list_settings).setVisibility(accounts.isEmpty() ? View.GONE : View.VISIBLE);
        // Every delivery makes the widget visible, even an empty one, so adding an account stays
        // possible.
        getView().setVisibility(View.VISIBLE);
    }
}
