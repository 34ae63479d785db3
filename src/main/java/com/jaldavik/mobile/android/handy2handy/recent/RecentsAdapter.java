/*
 * Binds Conversation rows to a RecyclerView. setConversations diffs the old and new lists with
 * ConversationDiffCallback and dispatches fine-grained change notifications. onBindViewHolder
 * reads each conversation's accessors to choose a photo or a color-circle avatar, badges, a
 * humanized date, the conflict indicator and the state text. setHighlight stores a search term
 * that marks matches in names on later binds. The two click methods are empty hooks for
 * subclasses.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import java.util.ArrayList;

import app.strings.StringTable;

public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.RecentsViewHolder> {

    /**
     * The list currently displayed. onBindViewHolder and getItemCount read it by position, and
     * setConversations replaces it wholesale.
     */
    private ArrayList<Conversation> conversations;
    private LayoutInflater inflater;
    private CharSequence highlight;

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public static class RecentsViewHolder extends RecyclerView.ViewHolder {
        public final CircleColorView colorView;
        public final TextView charView;
        public final CircleImageView imageView;
        public final TextView name;
        public final ImageView newFlagView;
        public final ImageView icon;
        public final ImageView recentsIcon;
        public final TextView date;
        public ImageView imageViewInfo;
        public final TextView state;
        public final View container;

        public RecentsViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.h2h_conversation_color);
            charView = view.findViewById(R.id.h2h_conversation_char);
            imageView = view.findViewById(R.id.h2h_conversation_image);
            name = view.findViewById(R.id.h2h_conversation_name);
            newFlagView = view.findViewById(R.id.h2h_new_flag);
            icon = view.findViewById(R.id.h2h_conversation_icon);
            recentsIcon = view.findViewById(R.id.h2h_recents_icon);
            date = view.findViewById(R.id.h2h_date);
            imageViewInfo = view.findViewById(R.id.h2h_event_info_icon);
            state = view.findViewById(R.id.h2h_state);
            container = view;
        }
    }

    public RecentsAdapter(ArrayList<Conversation> conversations, Context context) {
        this.conversations = conversations;
        this.inflater = LayoutInflater.from(context);
    }

    public void setConversations(ArrayList<Conversation> conversations) {
        // The diff must be computed before the field is replaced because the callback compares the
        // old list with the new one. Dispatching after the assignment makes rebinds read the new
        // list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ConversationDiffCallback(this.conversations, conversations));

        this.conversations = conversations;
        result.dispatchUpdatesTo(this);
    }

    /**
     * No notification is sent here, so visible rows show the new highlight only when they are next
     * bound.
     */
    public void setHighlight(CharSequence highlight) {
        this.highlight = highlight;
    }

    @Override
    public RecentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recents_default, parent, false);
        return new RecentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentsViewHolder holder, int position) {
        final Conversation conversation = conversations.get(position);

        // A null or empty highlight shows the plain name. Otherwise Utils.highlightText marks the
        // matches.
        if (TextUtils.isEmpty(highlight)) {
            holder.name.setText(conversation.getName());
        } else {
            holder.name.setText(Utils.highlightText(conversation.getName(), highlight));
        }

        // The flag shows when either condition holds. When actions are required, the action image
        // takes precedence over the new-message image.
        holder.newFlagView.setVisibility(conversation.hasUnreadMessages() || conversation.hasActionsRequired() ? View.VISIBLE : View.GONE);
        holder.newFlagView.setImageResource(conversation.hasActionsRequired() ? R.drawable.action_flag : R.drawable.new_flag);

        Bitmap contactImage = conversation.getBitmap();
        // Every branch sets the visibility of each avatar view because holders are recycled and
        // would otherwise keep the previous row's state. INVISIBLE keeps the hidden views' layout
        // space.
        if (contactImage != null) {
            holder.imageView.setImageBitmap(conversation.getBitmap());
            holder.imageView.setVisibility(View.VISIBLE);
            holder.charView.setVisibility(View.INVISIBLE);
            holder.colorView.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.colorView.setVisibility(View.VISIBLE);
            holder.colorView.setColor(conversation.getCircleColor());

            if (conversation.hasCharPreview()) {
                final String name = conversation.getName();
                // Shows the first character of the name, so "Anna" shows "A". An empty or null
                // name uses a fixed string-table entry.
                holder.charView.setText(TextUtils.isEmpty(name) ? StringTable.get(88) : name.substring(0, 1));
                holder.charView.setVisibility(View.VISIBLE);
            } else {
                holder.charView.setVisibility(View.INVISIBLE);
            }

            if (conversation.getIcon() != null) {
                holder.icon.setImageDrawable(conversation.getIcon());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }

        Conversation.TypeIcon typeIcon = conversation.getTypeIcon();
        // Visibility is set on every bind for recycling. Only REGISTERED assigns an image.
        holder.recentsIcon.setVisibility(typeIcon != Conversation.TypeIcon.NONE ? View.VISIBLE : View.INVISIBLE);
        if (typeIcon == Conversation.TypeIcon.REGISTERED) {
            holder.recentsIcon.setImageResource(R.drawable.logo_clean);
        }

        // A timestamp of 0 or less means no date. The text is also cleared so a recycled row does
        // not keep the old date. Dates are humanized relative to the banking provider's
        // NTP-corrected time instead of the device clock.
        if (conversation.getTimestamp() > 0) {
            holder.date.setVisibility(View.VISIBLE);
            long ntpTime = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
            holder.date.setText(Utils.humanizedTime().humanizeTime(conversation.getTimestamp(), ntpTime));
        } else {
            holder.date.setText("");
            holder.date.setVisibility(View.INVISIBLE);
        }

        // The listener captures the conversation and position at bind time.
        holder.container.setOnClickListener(v -> onConversationClicked(conversation, position));
        // The conflict click listener is set only when a conflict exists. Otherwise the indicator
        // is gone.
        holder.imageViewInfo.setVisibility(conversation.hasConflict() ? View.VISIBLE : View.GONE);
        if (conversation.hasConflict()) {
            holder.imageViewInfo.setOnClickListener(v -> onConversationConflictWithServerIndicatorClicked(conversation, position));
        }

        if (conversation.showState()) {
            holder.state.setVisibility(View.VISIBLE);
            // A switch on a null state throws NullPointerException, so a subclass that returns
            // true from showState must return a non-null state.
            switch (conversation.getState()) {
                case accounting:
                    // Accounting is shown only when the user must act or owns the event. Otherwise
                    // the row already reads as accounted.
                    if (conversation.hasActionsRequired() ||
                            conversation.isMyEvent(GiroPayManagerImpl.getInstance().getOwnContact())) {
                        holder.state.setText(R.string.h2h_event_state_accounting);
                    } else {
                        holder.state.setText(R.string.h2h_event_state_accounted);
                    }
                    break;
                case accounted:
                    holder.state.setText(R.string.h2h_event_state_accounted);
                    break;
                case closed:
                    holder.state.setText(R.string.h2h_event_state_closed);
                    break;
                default:
                    // Any state not listed above shows the open text.
                    holder.state.setText(R.string.h2h_open);
                    break;
            }
        } else {
            holder.state.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook. A subclass overrides it to react to a row tap.
     */
    protected void onConversationClicked(Conversation conversation, int position) {

    }

    /**
     * Empty hook, reached only through the conflict indicator shown when hasConflict returns true.
     */
    protected void onConversationConflictWithServerIndicatorClicked(Conversation conversation, int position) {

    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
