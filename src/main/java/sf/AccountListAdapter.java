/*
 * Keeps its own copy of the accounts and binds each one to Android's two-line list item: the name
 * in text1 and the balance in text2. The host Callback supplies the two-pane state and the
 * selected id at bind time. It also receives taps and long taps with the account id.
 */
package sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Vector;

/**
 * The rows of the account overview: name and balance of each account; tap opens it, a long tap
 * its settings. In two panes the selected account's row is marked.
 */
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.Holder> {

    public interface Callback {
        long getSelectedAccountId();

        boolean isTwoPane();

        void onItemClicked(int position, long accountId);

        void onItemLongClicked(long accountId);
    }

    private final Callback callback;
    private final Vector<Account> accounts = new Vector<>();

    public AccountListAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Copies the caller's vector, so later changes to it don't reach the rows until the next call.
     * Null clears the list. notifyDataSetChanged rebinds every row, which also refreshes the
     * selection mark.
     */
    public void setAccounts(Vector<? extends Account> accounts) {
        this.accounts.clear();
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Account account = accounts.get(position);
        holder.name.setText(account.getName());
        // Shows the booked balance plus the unbooked turnovers when there are any, otherwise the
        // booked balance, which is zero when none is stored.
        holder.balance.setText(AmountFormatter.format(
                account.hasCurrentBalance() ? account.getCurrentBalance() : account.getBalance()));
        // The row is marked only in two panes, and only for the account the callback reports as
        // selected.
        holder.itemView.setActivated(callback.isTwoPane() && callback.getSelectedAccountId() == account.getId());
        // The position is read when the tap happens, so it stays current if rows moved after
        // binding. It can be NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener(v -> callback.onItemClicked(holder.getAdapterPosition(), account.getId()));
        holder.itemView.setOnLongClickListener(v -> {
            callback.onItemLongClicked(account.getId());
            // Returning true consumes the long tap, so no click follows it.
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView balance;

        Holder(View view) {
            super(view);
            // simple_list_item_2 contains both text1 and text2, so both lookups find a view.
            name = view.findViewById(android.R.id.text1);
            balance = view.findViewById(android.R.id.text2);
        }
    }
}
