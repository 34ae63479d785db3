/*
 * Binds one list row per member balance, with a parallel transaction list read at the same index.
 * For each row, the current event state, whether the user owns the event, the transaction status
 * and the member's client configuration decide the name, placeholder, amount, status text, request
 * button, overflow menu and badge icons. User actions go to empty protected hooks that a subclass
 * overrides, as the balance fragment does. setNewData swaps both lists and rebinds every row.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent.MemberBalance;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import java.util.ArrayList;

public class KwittEventBalancesListAdapter extends RecyclerView.Adapter<KwittEventBalancesListAdapter.KwittEventBalancesViewHolder> {

    /**
     * Must stay the same length as balanceTansactions; onBindViewHolder reads both at one
     * position.
     */
    private ArrayList<KwittEvent.MemberBalance> membersAmounts;
    /**
     * Entries are null for members without a matching transaction.
     */
    private ArrayList<Transaction> balanceTansactions;
    private final KwittEventViewModel kwittEventViewModel;
    private ImageLoader imageLoader;
    private final Context context;
    private LayoutInflater inflater;
    private ClientConfiguration clientConfiguration;
    /**
     * Set during each bind and read by setTransactionStatus, so it must be assigned before that
     * call.
     */
    private KwittEvent.KwittEventState kwittEventState;

    public KwittEventBalancesListAdapter(FragmentActivity activity, ImageLoader mImageLoader, ArrayList<MemberBalance> membersAmounts, ArrayList<Transaction> balanceTansactions,
            ClientConfiguration clientConfiguration) {
        this.balanceTansactions = balanceTansactions;
        inflater = LayoutInflater.from(activity);
        imageLoader = mImageLoader;
        this.membersAmounts = membersAmounts;
        this.context = activity;
        this.kwittEventViewModel = new ViewModelProvider(activity).get(KwittEventViewModel.class);
        this.clientConfiguration = clientConfiguration;
    }

    @Override
    public KwittEventBalancesViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View viewItem = inflater.inflate(R.layout.item_event_balance_list, parent, false);
        return new KwittEventBalancesViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder( KwittEventBalancesViewHolder holder, int position) {
        MemberBalance mb = membersAmounts.get(position);
        Transaction balanceTransaction = balanceTansactions.get(position);
        H2HContact member = mb.getMember();
        // Recalculated on every bind from the view model's current event.
        final boolean isOwner = kwittEventViewModel.getKwittEvent().getOwner().equals(GiroPayManagerImpl.getInstance().getOwnContact());
        boolean isContactMe = GiroPayManagerImpl.getInstance().isContactMe(member);
        if(isContactMe == true) { 
        	holder.name.setText(this.context.getString(R.string.h2h_group_me));
        } else { 
        	holder.name.setText(member.getDisplayName());
        }

        // The event owner's name is drawn bold.
        Typeface fontStyle = kwittEventViewModel.getKwittEvent().getOwner().equals(member) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        holder.name.setTypeface(fontStyle);
        // Reset on every bind because setTransactionStatus may have left the unread color on a
        // recycled view.
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.dunkelgrau));
        holder.colorView.setColor(PlaceholderGenerator.generateConstantColor(member, isContactMe));
        holder.charView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PlaceholderGenerator.getCharNameSize(isContactMe));
        holder.charView.setText(PlaceholderGenerator.getCharFromName(member.getDisplayName(), isContactMe, context.getString(R.string.h2h_group_me)));
        
        // click on item to show transaction
        if (balanceTransaction != null) {
            // Set again on every bind because holders are recycled.
            // setViewStateWithRequestTransaction may replace it later.
            holder.clickContainer.setOnClickListener((view -> onTransactionClicked( member, balanceTransaction)));
        } else {
            holder.clickContainer.setOnClickListener((view -> onMemberClicked(member)));
        }
        holder.amount.setText(mb.getDisplayAmountWithSignAndCurrency());

        // state of overall group
        kwittEventState = this.kwittEventViewModel.getKwittEvent().getEventState();
        setTransactionStatus(holder, mb, balanceTransaction);
        setRegisteredStatus(holder, isOwner, member, kwittEventViewModel.getKwittEvent().getEventState());

        KwittImage kwittImage = GiroPayManagerImpl.getInstance().getKwittImageRepository().getKwittImage(kwittEventViewModel.getKwittEvent().getEventId());
        setImageSupportedStatus(holder, isOwner, member, this.clientConfiguration,kwittImage != null && kwittImage.isImageAvailable() );
        // load contact photos
        imageLoader.loadImage(member, holder.imageViewContact);

        switch (kwittEventState) {
            case accounted:
            case editable:
            case closed:
                // on edit/accounted/close state there is no option to send a request
                setViewStateNoRequestTransaction(holder, isContactMe, balanceTransaction, isOwner, kwittEventState);
                break;
            case accounting:
                if (balanceTransaction == null && !isContactMe && isOwner) {
                    setViewStateWithRequestTransaction(holder, mb);
                } else {
                    setViewStateNoRequestTransaction(holder, isContactMe, balanceTransaction, isOwner, kwittEventState);
                }
                break;
        }
    }

    private void setRegisteredStatus(KwittEventBalancesViewHolder holder, boolean isOwner, H2HContact member, KwittEvent.KwittEventState kwittEventState) {
        if (kwittEventState != KwittEvent.KwittEventState.editable && !GiroPayManagerImpl.getInstance().isContactMe(member) && isOwner && member.isRegistered()) {
            holder.registeredStatus.setVisibility(View.VISIBLE);
        } else {
            holder.registeredStatus.setVisibility(View.GONE);
        }
    }
    
	private void setImageSupportedStatus(KwittEventBalancesViewHolder holder, boolean isOwner, H2HContact member, ClientConfiguration clientConfiguration, boolean hasImage) {
		if (hasImage && isOwner && !GiroPayManagerImpl.getInstance().isContactMe(member) && member.isRegistered()
				&& !clientConfiguration.isGroupSupportPicture(member.getFeatureSetName() ) ) {
			holder.imageSupportedStatus.setVisibility(View.VISIBLE);
		} else {
			holder.imageSupportedStatus.setVisibility(View.GONE);
		}
	}

    private void setTransactionStatus(final KwittEventBalancesViewHolder holder, MemberBalance mb, Transaction balanceTransaction) {
        // if a transaction exists, display status TX status
        holder.status.setVisibility(balanceTransaction != null ? View.VISIBLE : View.GONE);
        holder.moreMenu.setVisibility(View.GONE);

        if (balanceTransaction != null) {
            if (balanceTransaction.hasUnreadMessages()) {
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.unread_transactions));
            }
            holder.status.setText(balanceTransaction.getStatus().getLabel(balanceTransaction, context, balanceTransaction.isMine(), false));
            holder.status.setTextColor(balanceTransaction.getStatus().getColor(context, balanceTransaction.isMine()));
            // The menu is offered only in accounting, and only when shouldShowMenu allows it.
            if (shouldShowMenu(mb)) {
                if (KwittEvent.KwittEventState.accounting.equals(kwittEventState)) {
                    holder.moreMenu.setVisibility(View.VISIBLE);
                    holder.moreMenu.setOnClickListener(view -> onOpenMoreMenu(view, mb, balanceTransaction));
                }
            }
        }
    }

    private void onOpenMoreMenu(View anchor, MemberBalance mb, Transaction balanceTransaction) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenuInflater().inflate(R.menu.event_balances_list_item_menu, popup.getMenu());
        popup.show();
        MenuItem markPaidItem = popup.getMenu().findItem(R.id.balances_mark_paid);
        // With a transaction, the item reads "not paid" and deletes that transaction. Without one,
        // it reads "paid" and marks the balance paid through the hook.
        markPaidItem.setTitle(context.getString(balanceTransaction!=null?R.string.h2h_not_paid:R.string.h2h_paid));
        popup.setOnMenuItemClickListener((item -> {
            if (item.getItemId() == R.id.balances_mark_paid) {
                if (balanceTransaction != null) {
                    onDeleteTransactionClicked(balanceTransaction);
                    
                } else {
                    onMarkPaidButtonClicked(mb);
                }
                return true;
            } else {
                return false;
            }
        }));
    }
    
    

    /**
     * Because && binds tighter than ||, the icon shows for any PROVIDED transaction, or for my own
     * row when the status is REQUESTED or REMINDED. PROVIDED gets the send icon and the others get
     * reply.
     */
    private void setViewStateNoRequestTransaction( KwittEventBalancesViewHolder holder, boolean isContactMe, Transaction  balanceTransaction, boolean isOwner, KwittEvent.KwittEventState kwittEventState) {
        // visibility of request icon depends on status of transaction
        boolean showRequestTransaction = balanceTransaction != null && ((isContactMe &&
                (balanceTransaction.getStatus().equals(STATUS.REQUESTED) || balanceTransaction.getStatus().equals(STATUS.REMINDED)) ||
                balanceTransaction.getStatus().equals(STATUS.PROVIDED)));

        // if there is no transaction and state is accounting and the opened contact is not the owner of the group (owner doesn't make transactions)
        // set status color of group balance status label.
        if(balanceTransaction  == null && isContactMe && !isOwner  && kwittEventState==KwittEvent.KwittEventState.accounting) {
            holder.status.setText(R.string.h2h_open);
            holder.status.setVisibility(View.VISIBLE);
           holder.status.setTextColor(ContextCompat.getColor(context, R.color.h2h_transaction_status_open));
        }
        // The request icon just repeats the row click, which opens the transaction or calls
        // onMemberClicked.
        holder.requestTransaction.setOnClickListener(view -> holder.clickContainer.callOnClick());
        holder.requestTransaction.setVisibility(showRequestTransaction ? View.VISIBLE : View.GONE);
        if(showRequestTransaction) {
            holder.requestTransaction.setImageResource((balanceTransaction.getStatus().equals(STATUS.PROVIDED)? R.drawable.ic_send_black_24dp : R.drawable.ic_reply_black_24dp));
        } 
    }

    /**
     * Called only when there is no transaction, after setTransactionStatus has hidden the status
     * and menu. A zero delta only hides the button. Otherwise both the icon and the whole row send
     * a request.
     */
    private void setViewStateWithRequestTransaction(KwittEventBalancesViewHolder holder, MemberBalance mb) {
        if(!mb.isDeltaZero()) {
            holder.requestTransaction.setOnClickListener(view -> onSendRequestButtonClicked(mb));
            holder.clickContainer.setOnClickListener(view -> onSendRequestButtonClicked(mb));
            holder.requestTransaction.setImageResource(R.drawable.ic_send_black_24dp);
            holder.requestTransaction.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.h2h_open);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.h2h_transaction_status_open));
            if (shouldShowMenu(mb)) {
                holder.moreMenu.setVisibility(View.VISIBLE);
                holder.moreMenu.setOnClickListener(view -> onOpenMoreMenu(view, mb, null));
            }
        } else {
            holder.requestTransaction.setVisibility(View.GONE);
        }
    }

    /**
     * True when the member is unregistered with a negative delta, or registered but unable to
     * receive this request.
     */
    private boolean shouldShowMenu(MemberBalance mb) {
        // show menu to be able to mark it as paid without a request
        return isRequestToUnregistered(mb) || isRegisteredAndRequestNotSupportedByMember(mb);
    }

    private boolean isRequestToUnregistered(MemberBalance mb) {
        return mb.isDeltaAmountNegative() && !mb.getMember().isRegistered();
    }

    private boolean isRegisteredAndRequestNotSupportedByMember(MemberBalance mb) {
        return mb.getMember().isRegistered() && !isRequestSupportedByMember(mb);
    }
    
    /**
     * A request is supported when the delta is negative, the member's feature set enables
     * requesting money, and the absolute delta is at most the configured maximum. Example: delta
     * -5000 with max 10000 is supported; -15000 is not, so a registered member gets the menu.
     */
    private boolean isRequestSupportedByMember(MemberBalance mb) {
        H2HContact member = mb.getMember();
        boolean requestMoneySupport = clientConfiguration.isRequestMoney(member.getFeatureSetName());
        long deltaAmount = Math.abs(mb.getDeltaAmount());
        long maxAmount = clientConfiguration.getRequestMoneyMaxAmount(member.getFeatureSetName());
        boolean isDeltaAmountValid = deltaAmount <= maxAmount;
        return mb.isDeltaAmountNegative() && requestMoneySupport && isDeltaAmountValid;
    }

    @Override
    public int getItemCount() {
        return membersAmounts.size();
    }


    /**
     * Stores the given lists without copying and redraws every row; both lists must have matching
     * lengths.
     */
    public void setNewData(ArrayList<MemberBalance> members, ArrayList<Transaction> balanceTransactions) {
        this.membersAmounts = members;
        this.balanceTansactions = balanceTransactions;
        notifyDataSetChanged();
    }

    /**
     * The action hooks do nothing by default; the fragment's subclass overrides the first four of
     * them.
     */
    protected void onSendRequestButtonClicked(MemberBalance mb) { }

    protected void onTransactionClicked(H2HContact contact, Transaction tx) { }

    protected void onMarkPaidButtonClicked(MemberBalance mb) { }

    protected void onDeleteTransactionClicked(Transaction tx) { }

    protected void onMemberClicked(H2HContact member) { }

    public static class KwittEventBalancesViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole item view, used as the row's click target.
         */
        private View clickContainer;
        private final CircleColorView colorView;
        private final TextView charView;
        private final CircleImageView imageViewContact;
        private final TextView name;
        private final TextView amount;
        private final ImageView requestTransaction;
        private final TextView status;
        private final ImageView moreMenu;
        private final ImageView registeredStatus;
        private final ImageView imageSupportedStatus;

        public KwittEventBalancesViewHolder(View viewItem) {
            super(viewItem);
            this.clickContainer = viewItem;
            colorView = viewItem.findViewById(R.id.h2h_contact_color);
            charView = viewItem.findViewById(R.id.h2h_contact_char);
            imageViewContact = viewItem.findViewById(R.id.h2h_contact_image);
            name = viewItem.findViewById(R.id.h2h_contact_name);
            amount = viewItem.findViewById(R.id.h2h_amount);
            requestTransaction = viewItem.findViewById(R.id.button_send_request);
            status = viewItem.findViewById(R.id.h2h_balance_status);
            moreMenu = viewItem.findViewById(R.id.balances_more_menu);
            registeredStatus = viewItem.findViewById(R.id.h2h_registered_status);
            imageSupportedStatus = viewItem.findViewById(R.id.h2h_image_supported_status);
        }

    }
}
