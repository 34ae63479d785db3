/*
 * RecyclerView adapter that turns a flat message list into groups of unread, read and sent
 * messages, each optionally led by a header. It also supplies sticky-header data to
 * HeaderItemDecoration. Selection and edit mode come from MessageListAdapterBase, and binding is
 * delegated to the view holders.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.messages.model.MessagesModel;
import com.jaldavik.smob.android.utils.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MessageListAdapter extends MessageListAdapterBase<MessageItemBase, MessageListBaseViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    private LayoutInflater layoutInflater = null;
    private final MessagesModel messagesModel;
    private final Context context;
    private Boolean showHeaders = true;

    public MessageListAdapter(Context context, MessagesModel model) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        messagesModel = model;
    }

    public void setShowHeaders(Boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can map a type straight back
     * to its layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isHeader()) {
            return R.layout.inbox_message_list_header;
        } else {
            return R.layout.inbox_message_list_item;
        }
    }

    @Override
    public MessageListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.inbox_message_list_header) {
            return new MessageListHeaderViewHolder(layoutInflater.inflate(R.layout.inbox_message_list_header, parent, false));
        } else {
            return new MessageListItemViewHolder(layoutInflater.inflate(R.layout.inbox_message_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MessageListBaseViewHolder holder, int position) {
        holder.bind(getItem(position), this, position);
    }

    public void setMessages(List<? extends IMessage> messages) {

        ArrayList<MessageItemBase> items = new ArrayList<>();
        ArrayList<MessageItemBase> unread = new ArrayList<>();
        ArrayList<MessageItemBase> read = new ArrayList<>();
        ArrayList<MessageItemBase> send = new ArrayList<>();

        // Sorts the caller's list in place, newest received first, so an unmodifiable list throws
        // UnsupportedOperationException.
        Collections.sort(messages, (l, r) ->
                Long.compare(r.getReceivedTimeInMillis(), l.getReceivedTimeInMillis()));

        // i is the message's index in the sorted list across all groups, not its position among
        // the adapter items.
        int i = 0;
        for (IMessage message : messages) {
            boolean hasReplies = !messagesModel.getRepliesForMessage(message.getId()).isEmpty();
            // Reply wrappers always go to the sent group, whatever their read state.
            if (message instanceof MessageReplyWrapper) {
                send.add(new MessageListItem(context, message, i, hasReplies));
            } else if (message.isRead()) {
                read.add(new MessageListItem(context, message, i, hasReplies));
            } else {
                unread.add(new MessageListItem(context, message, i, hasReplies));
            }
            i++;
        }

        // Groups appear in the order unread, read, sent, and an empty group is left out together
        // with its header. For example, two unread messages and one reply give header, unread,
        // unread, header, reply. With showHeaders false only the messages are added; a change to
        // that flag shows only on the next setMessages.
        if (!unread.isEmpty()) {
            String unreadHeaderTitle = context.getResources().getQuantityString(R.plurals.inbox_n_new_messages,
                    unread.size(), unread.size());
            if (showHeaders) {
                items.add(new MessageListHeader(context, unreadHeaderTitle, ContextCompat.getColor(context, R.color.blue_500)));
            }
            items.addAll(unread);
        }
        if (!read.isEmpty()) {
            String readHeaderTitle = context.getResources().getQuantityString(R.plurals.inbox_n_read_messages,
                    read.size(), read.size());
            if (showHeaders) {
                items.add(new MessageListHeader(context, readHeaderTitle, ContextCompat.getColor(context, R.color.nbf_readable_02)));
            }
            items.addAll(read);
        }
        if (!send.isEmpty()) {
            String readHeaderTitle = context.getResources().getQuantityString(R.plurals.inbox_n_send_messages,
                    send.size(), send.size());
            if (showHeaders) {
                items.add(new MessageListHeader(context, readHeaderTitle, ContextCompat.getColor(context, R.color.nbf_readable_02)));
            }
            items.addAll(send);
        }

        setItems(items);
    }
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.inbox_message_list_header;
    }

    @Override
    public void bindHeaderData(View headerView, int headerPosition) {
        MessageItemBase item = getItem(headerPosition);
        TextView tv = headerView.findViewById(R.id.inbox_message_list_item_header);

        // The text colour is set only for real headers; other items keep the view's current
        // colour.
        if (tv != null) {
            tv.setText(item.getTitle());
            if (item instanceof MessageListHeader) {
                tv.setTextColor(((MessageListHeader) item).getTextColor());
            }
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItem(itemPosition).isHeader();
    }

}
