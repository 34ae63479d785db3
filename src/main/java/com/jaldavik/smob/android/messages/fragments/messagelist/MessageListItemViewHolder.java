/*
 * Renders one message row: title, sender, a day/month/year received date, an answered marker and
 * the selection state. bind first applies the selection state without animation, then installs
 * click handlers. When the adapter does not consume a click, the handler animates a flip between
 * the date block and a selected icon, using animators held by the item. The date formatters are
 * static and shared by every holder, so each use is synchronized. The date color depends on
 * whether the message is read.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageListItemViewHolder extends MessageListBaseViewHolder {
    /**
     * SimpleDateFormat is not thread-safe, and these instances are shared by all holders, hence
     * the synchronized blocks in bind.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_DAY = new SimpleDateFormat(StringTable.get(5917), Locale.getDefault());
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_MONTH = new SimpleDateFormat("MMM", Locale.getDefault());
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_YEAR = new SimpleDateFormat("yyyy", Locale.getDefault());
    private final TextView title;
    private final TextView subtitle;
    private final TextView dateDay;
    private final TextView dateMonth;
    private final TextView dateYear;
    private final View dateWrapper;
    private final View selectedIcon;
    private final View answeredMarker;

    public MessageListItemViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.inbox_message_list_item_title);
        subtitle = (TextView) itemView.findViewById(R.id.inbox_message_list_item_subtitle);
        dateDay = (TextView) itemView.findViewById(R.id.inbox_message_list_item_date_day);
        dateMonth = (TextView) itemView.findViewById(R.id.inbox_message_list_item_date_month);
        dateYear = (TextView) itemView.findViewById(R.id.inbox_message_list_item_date_year);
        dateWrapper = itemView.findViewById(R.id.inbox_message_list_date_wrapper);
        selectedIcon = itemView.findViewById(R.id.inbox_message_list_selected_icon);
        answeredMarker = itemView.findViewById(R.id.inbox_message_list_item_answered);
    }

    @Override
    public void bind(final MessageItemBase item, final MessageListAdapter adapter, final int position) {
        // A recycled view may still carry the previous item's selection or animation, so the state
        // is set directly first.
        updateSelection(item, adapter, false);
        // Channel messages show the marker only when they have replies, reply wrappers always show
        // it, and any other message type hides it.
        if (item.getMessage() instanceof ChannelMessageWrapper) {
            if (item.hasReplies()) {
                //Show answered marker for messages with replies
                answeredMarker.setVisibility(View.VISIBLE);
            } else {
                answeredMarker.setVisibility(View.GONE);
            }
        } else if (item.getMessage() instanceof MessageReplyWrapper) {
            //Show "beantwortet" always for replies
            answeredMarker.setVisibility(View.VISIBLE);
        } else {
            answeredMarker.setVisibility(View.GONE);
        }

        // The position is captured at bind time. If the adapter returns false, the row replays its
        // selection state from adapter.isSelected with animation.
        itemView.setOnClickListener(view -> {
            if (!adapter.onItemClick(item, position)) {
                updateSelection(item, adapter, true);
            }
        });
        itemView.setOnLongClickListener((view -> {
            if (!adapter.onItemLongClick(item, position)) {
                updateSelection(item, adapter, true);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }));

        // Headers return null from getMessage, so this holder expects message items only.
        title.setText(item.getMessage().getTitle());
        subtitle.setText(item.getMessage().getSender());

        long time = item.getMessage().getReceivedTimeInMillis();
        synchronized (MessageListItemViewHolder.SIMPLE_DATE_FORMAT_DAY) {
            dateDay.setText(MessageListItemViewHolder.SIMPLE_DATE_FORMAT_DAY.format(new Date(time)));
        }

        synchronized (MessageListItemViewHolder.SIMPLE_DATE_FORMAT_MONTH) {
            dateMonth.setText(MessageListItemViewHolder.SIMPLE_DATE_FORMAT_MONTH.format(new Date(time)));
        }

        synchronized (MessageListItemViewHolder.SIMPLE_DATE_FORMAT_YEAR) {
            // The year is shown only when it differs from the current year. For example, a message
            // received the previous year shows its year; one from this year hides the field.
            if (!MessageListItemViewHolder.SIMPLE_DATE_FORMAT_YEAR.format(new Date(time)).equals(MessageListItemViewHolder.SIMPLE_DATE_FORMAT_YEAR.format(new Date()))) {
                dateYear.setVisibility(View.VISIBLE);
                dateYear.setText(MessageListItemViewHolder.SIMPLE_DATE_FORMAT_YEAR.format(new Date(time)));
            } else {
                dateYear.setVisibility(View.GONE);
            }
        }

        // Read messages get nbf_readable_02 and unread ones blue_500, on the three date fields
        // only.
        TextView[] fields = {dateDay, dateMonth, dateYear};
        for (TextView textView : fields) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), item.getMessage().isRead() ? R.color.nbf_readable_02 : R.color.blue_500));
        }
    }

    /**
     * With animation, the targets depend on the new state: when selected, animOut fades the date
     * block and animIn brings in the icon; when unselected it is the reverse. The same two
     * animators are retargeted on every call.
     */
    private void updateSelection(MessageItemBase item, MessageListAdapter adapter, Boolean withAnim) {
        Boolean selected = adapter.isSelected(item);
        itemView.setSelected(selected);

        if (withAnim) {
            if (selected) {
                //Set TargetViews of Animation
                item.getAnimOut().setTarget(dateWrapper);
                item.getAnimIn().setTarget(selectedIcon);
            } else {
                //Set TargetViews of Animation
                item.getAnimOut().setTarget(selectedIcon);
                item.getAnimIn().setTarget(dateWrapper);
            }
            //Start Animation
            item.getAnimOut().start();
            item.getAnimIn().start();
        } else {
            //Stop running animations
            if (item.getAnimIn() != null) {
                item.getAnimIn().cancel();
            }
            if (item.getAnimOut() != null) {
                item.getAnimOut().cancel();
            }

            //Set properties directly without animation
            if (selected) {
                //Set values
                dateWrapper.setAlpha(0f);
                selectedIcon.setAlpha(1.0f);
                dateWrapper.setRotationY(-180f);
                selectedIcon.setRotationY(0f);
            } else {
                //Set values
                dateWrapper.setAlpha(1.0f);
                selectedIcon.setAlpha(0f);
                dateWrapper.setRotationY(0f);
                selectedIcon.setRotationY(180f);
            }
        }
    }
}
