/*
 * Binds a list of payment transactions into list rows, showing the amount, a status label and
 * colour, the latest message, a relative timestamp, an optional image thumbnail and a badge. The
 * constructor reads the user's own registration id and a time snapshot from the shared manager.
 * setTransactions must be called before rows appear, and it refreshes that snapshot.
 * removeTransaction and addTransaction edit the list in place and notify the RecyclerView so rows
 * animate individually.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.HumanizedTime;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionsViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Assigned directly in setTransactions with no copy, so addTransaction and removeTransaction
     * also change the caller's list.
     */
    private List<Transaction> transactions;
    /**
     * Reference time for humanized timestamps, captured at construction and on each
     * setTransactions, not at bind time, so labels stay relative to that snapshot until the list
     * is set again.
     */
    private long currentDate;
    /**
     * Compared with each transaction's initiator id to tell whether the other party started it.
     */
    private String ownId;
    private HumanizedTime humanizedTime;

    public TransactionsAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentDate = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
        humanizedTime = Utils.humanizedTime();
        ownId = GiroPayManagerImpl.getInstance().getRegistration().getId();
    }

    @Override
    public TransactionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_contact_detail_thread, null);
        return new TransactionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionsViewHolder holder, int position) {
        final Transaction transaction = transactions.get(position);
        final List<TransactionMessage> messages = transaction.getMessages();

        // A transaction counts as a claim when someone other than this user initiated it.
        final boolean isClaim = !ownId.equals(transaction.getInitiatorId());
        final boolean requested = isClaim && (transaction.getStatus().equals(STATUS.REQUESTED) ||
                STATUS.REMINDED.equals(transaction.getStatus()));
        // PROVIDED needs action regardless of who initiated it, whereas REQUESTED and REMINDED
        // only do for claims.
        final boolean provided = transaction.getStatus().equals(STATUS.PROVIDED);

        final boolean actionNeeded = requested || provided;

        final TransactionMessage latestMessage = transaction.getLatestMessage();

        // Only the first message carrying a file supplies the thumbnail, and later attachments are
        // ignored.
        byte[] imageData = null;
        for (TransactionMessage message : messages) {
            if (message.hasFile()) {
                imageData = message.getFileData();
                break;
            }
        }
        if (imageData != null) {
            if (imageData != null) {
                holder.thumbnailLayout.setVisibility(View.VISIBLE);
                holder.thumbnail.setImageBitmap(
                        BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
            }
        } else {
            holder.thumbnailLayout.setVisibility(View.GONE);
        }
        holder.amount.setText(Utils.getDisplayAmount(transaction.getAmount().getValue()));
        // The division is on longs, so the quotient is truncated before the comparison: 150000
        // gives 1, which is not above 1.0, so 26sp; 200000 gives 2, so 18sp.
        if (transaction.getAmount().getValue() / 100000L > 1.0) {
            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        }

        final String label = transaction.getStatus().getLabel(transaction, context, transaction.isMine(), false);
        holder.state.setText(label);
        final int color = transaction.getStatus().getColor(context, transaction.isMine());
        holder.state.setTextColor(color);
        // The amount reuses the status colour just applied to the state label, so both always
        // match.
        holder.amount.setTextColor(holder.state.getCurrentTextColor());
        if (latestMessage.hasMessageText()) {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText(latestMessage.getText());
            holder.message.setTextColor(ContextCompat.getColor(context, R.color.nbf_readable_02));
        } else {
            // Without message text, OFFERED and PROVIDED rows hide the message line, while other
            // statuses show a grey placeholder.
            if (transaction.getStatus() != STATUS.OFFERED && transaction.getStatus() != STATUS.PROVIDED) {
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(context.getString(R.string.h2h_without_message));
                holder.message.setTextColor(ContextCompat.getColor(context, R.color.silbergrau));
            } else {
                holder.message.setVisibility(View.GONE);
            }
        }

        int flag = 0;
        if (transaction.hasUnreadMessages()) {
            flag = R.drawable.new_flag;
        }
        // Assigned after the unread check, so the action badge wins when both apply, and zero
        // means no badge.
        if (actionNeeded) {
            flag = R.drawable.action_flag;
        }

        if (0 == flag) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setImageDrawable(ContextCompat.getDrawable(context, flag));
            holder.badge.setVisibility(View.VISIBLE);
        }

        // The latest message's timestamp is rendered relative to the stored snapshot, not the
        // current clock.
        String timestamp = humanizedTime.humanizeTime(latestMessage.getTimestamp(), currentDate);

        holder.date.setText(timestamp);
    }

    public Transaction removeTransaction(final int index) {
        // An index at or past the end returns null without notifying, while a negative index still
        // reaches List.remove.
        if (transactions.size() > index) {
            final Transaction remove = transactions.remove(index);
            notifyItemRemoved(index);
            return remove;
        }
        return null;
    }

    public void addTransaction(Transaction transaction, int index) {
        // Needs setTransactions to have supplied a list that accepts insertion, and the index must
        // lie between 0 and the current size.
        transactions.add(index, transaction);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        // Reports zero until a list is set, so binding never runs against a null list.
        return transactions != null ? transactions.size() : 0;
    }

    public void setTransactions(List<Transaction> transactions) {

        this.transactions = transactions;
        // Refreshing the snapshot here keeps relative times current whenever a new list is
        // supplied, although no change notification is sent from here.
        this.currentDate = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
    }

    public static class TransactionsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView thumbnailMask;
        public final FrameLayout thumbnailLayout;
        public final TextView amount;
        public final TextView message;
        public final TextView date;
        public final ViewGroup layout;
        public final TextView state;
        public final ImageView badge;

        public TransactionsViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.h2h_rounded_image);
            thumbnailMask = (ImageView) itemView.findViewById(R.id.h2h_rounded_image_mask);
            // The mask image is fixed per holder at creation, so binding never has to set it
            // again.
            thumbnailMask.setImageResource(R.drawable.avatar_mask_white);
            thumbnailLayout = (FrameLayout) itemView.findViewById(R.id.h2h_rounded_image_layer);
            amount = (TextView) itemView.findViewById(R.id.h2h_contact_detail_thread_item_amount);
            message = (TextView) itemView.findViewById(R.id.h2h_contact_detail_thread_item_message);
            date = (TextView) itemView.findViewById(R.id.h2h_contact_detail_thread_item_date);
            layout = (ViewGroup) itemView.findViewById(R.id.contact_detail_layout);
            state = (TextView) itemView.findViewById(R.id.h2h_contact_detail_thread_item_state);
            badge = (ImageView) itemView.findViewById(R.id.h2h_contact_detail_thread_item_badge);
        }

    }
}
