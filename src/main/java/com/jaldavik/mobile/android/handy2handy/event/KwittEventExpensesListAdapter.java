/*
 * Shows an event's expenses as rows built from item_expense_overview, each with the creditor's
 * name, photo or coloured placeholder, the description, the amount and an indicator for a server
 * conflict. The list stays null until setExpenses is first called, and getItemCount reports zero
 * until then. The first setExpenses triggers a full refresh. Later calls diff the old and new
 * lists by expense id and dispatch only the changes. Clicks on a row or on the conflict indicator
 * go to two hooks that do nothing here, so a subclass decides what they do.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show the expenses from a kwitt event in a list.
 */
public class KwittEventExpensesListAdapter extends RecyclerView.Adapter<KwittEventExpensesListAdapter.KwittEventExpensesViewHolder> {

    /**
     * Used at bind time to resolve colours and strings, not only to build the inflater.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    /**
     * Replaced as a whole by setExpenses and never changed in place here; null until the first
     * call.
     */
    private ArrayList<KwittEventExpense> expenses;

    public KwittEventExpensesListAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public KwittEventExpensesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_expense_overview, parent, false);
        return new KwittEventExpensesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KwittEventExpensesViewHolder holder, int position) {
        KwittEventExpense expense = expenses.get(position);

        // The creditor drives the name, the placeholder colour and character, and the photo of the
        // row.
        H2HContact personOwingMoney = expense.getCreditor();
        // When the creditor is the current user, the placeholder gets its own colour and text
        // size, and the "me" string instead of a character from the name.
        boolean isMe = GiroPayManagerImpl.getInstance().isContactMe(personOwingMoney);

        holder.contactName.setText(personOwingMoney.getDisplayName());
        holder.description.setText(expense.getEventExpenseDescription());
        // Unread expenses get a different text colour, so a row changes colour once an expense is
        // marked read.
        holder.description.setTextColor(ContextCompat.getColor(context, expense.isRead() ? R.color.dunkelgrau : R.color.unread_transactions));
        holder.colorView.setColor(PlaceholderGenerator.generateConstantColor(personOwingMoney, isMe));
        holder.charView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PlaceholderGenerator.getCharNameSize(isMe));
        holder.charView.setText(PlaceholderGenerator.getCharFromName(personOwingMoney.getDisplayName(), isMe, context.getString(R.string.h2h_group_me)));

        long amountToDisplay = expense.getAmount().getValue();

        // Set visible on every bind so a recycled row always shows the amount.
        holder.amount.setVisibility(View.VISIBLE);
        holder.amount.setText(AmountUtils.amountToStringWithCents(amountToDisplay));

        // The listener is replaced on every bind so a recycled row reports the expense it now
        // shows, not an earlier one.
        holder.clickContainer.setOnClickListener(v -> {
            onExpenseClicked(expense);
        });

        // GONE for every other state, so a recycled row does not keep the indicator from a
        // conflicting expense.
        holder.imageViewInfo.setVisibility(expense.getExpenseServerState() == ServerState.conflictWithServer ? View.VISIBLE : View.GONE);

        holder.imageViewInfo.setOnClickListener(v -> {
            onExpenseConflictWithServerIndicatorClicked(expense);
        });

        // Loads the creditor's photo into the contact image view through the loader supplied to
        // the constructor; the loader receives the contact itself.
        imageLoader.loadImage(personOwingMoney, holder.imageViewContact);
    }

    @Override
    public int getItemCount() {
        return expenses != null ? expenses.size() : 0;
    }

    /**
     * The diff is computed while the field still holds the old list, and the field is swapped
     * before dispatching so that rebinds triggered by the dispatch read the new list. With no old
     * list there is nothing to diff against, so the first call refreshes everything.
     */
    void setExpenses(ArrayList<KwittEventExpense> expenses) {
        if (this.expenses != null) {
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ExpensesDiffCallback(this.expenses, expenses));
            this.expenses = expenses;
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.expenses = expenses;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each child view once per row so binding does no view searches.
     */
    class KwittEventExpensesViewHolder extends RecyclerView.ViewHolder {
        private final View clickContainer;
        private final CircleColorView colorView;
        private final TextView charView;
        private final CircleImageView imageViewContact;
        private final TextView description;
        private final TextView contactName;
        private final TextView amount;
        private final ImageView imageViewInfo;

        KwittEventExpensesViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target for opening an expense.
            clickContainer = itemView;
            colorView = itemView.findViewById(R.id.h2h_contact_color);
            charView = itemView.findViewById(R.id.h2h_contact_char);
            imageViewContact = itemView.findViewById(R.id.h2h_contact_image);
            description = itemView.findViewById(R.id.h2h_expense_description);
            contactName = itemView.findViewById(R.id.h2h_expense_contact_name);
            amount = itemView.findViewById(R.id.h2h_expense_amount);
            imageViewInfo = itemView.findViewById(R.id.h2h_expense_info_icon);
        }
    }

    /**
     * If the user clicks on a expense.
     *
     * @param expense the expense.
     */
    protected void onExpenseClicked(KwittEventExpense expense) {

    }

    /**
     * If an conflict with server occurred and the user clicks on the indicator for the expense.
     *
     * @param expense the expense.
     */
    void onExpenseConflictWithServerIndicatorClicked(KwittEventExpense expense) {

    }

    /**
     * Matches old and new items by expense id only; the diff calls the id's equals, so it expects
     * a non-null id on old items.
     */
    private static class ExpensesDiffCallback extends DiffUtil.Callback {

        private final List<KwittEventExpense> oldList, newList;

        ExpensesDiffCallback(List<KwittEventExpense> oldList, List<KwittEventExpense> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getExpenseId().equals(newList.get(newItemPosition).getExpenseId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents never count as equal, so every matched item is rebound and picks up changes
            // to read state, amount or server state. For example, old [A, B] and new [B, A, C]
            // give a move, an insert of C and change events for A and B.
            return false;
        }
    }
}
