/*
 * Shows a list of messages: all non-deleted ones, those of one type, or the replies to one parent
 * message, chosen by the fragment's arguments. onCreateView builds the RecyclerView and a
 * MessageListAdapter. reloadMessages then subscribes to the matching stream of the activity-scoped
 * MessagesViewModel and pushes each list into the adapter, switching between the list and an
 * empty-state view. Item clicks go back to the view model as a message or a reply selection,
 * depending on the mode set by the last reload. Edit mode and selection changes from the adapter
 * are forwarded to a quick action bar and, when it listens, to the host activity. Deleting marks
 * the selected messages deleted and read, then asks the view model to refresh, which triggers
 * another reload.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;
import com.jaldavik.smob.android.messages.items.ReplyListItem;
import com.jaldavik.smob.android.messages.model.MessagesModel;
import com.jaldavik.smob.android.utils.HeaderItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.Set;

public class MessageListFragment extends Fragment implements MessageListAdapterBase.OnItemClickListener<MessageItemBase>, MessageListAdapterBase.EditModeListener<MessageItemBase> {
    /**
     * Argument key for the message type. A null type with a parent id present switches
     * reloadMessages to replies mode.
     */
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String MESSAGE_ID = "MESSAGE_ID";
    public static final String TAG = "com.jaldavik.smob.android.messages.fragments.messagelist.MessageListFragment";
    public static final String FRAGMENT_TAG = "com.jaldavik.smob.android.messages.fragments.messagelist.MessageListFragment";
    /**
     * Id of the delete confirmation dialog. The dialog-click observer in onCreateView compares it
     * with the first element of each click pair, so only this dialog's positive button deletes.
     */
    public static final int DIALOG_ID_DELETE_SELECT_MESSAGES = 7001;
    private MessageListAdapter adapter;
    private View noMessageInfo;
    private View messagesList;
    /**
     * Set by reloadMessages from the arguments and read by onItemClick. It stays Messages when
     * neither a type nor a parent id is found.
     */
    private Mode mode = Mode.Messages;
    /**
     * Both subscriptions are kept so onDestroy can dispose them.
     */
    private Disposable notDeletedMessagesSubscription;
    private Disposable repliesSubscription;

    private QuickActionBarHelper quickActionBarHelper;

    enum Mode {
        Messages,
        Replies
    }

    /**
     * The type is stored as a Serializable, but the value is a String, so the getString calls in
     * onCreateView and reloadMessages read it back.
     */
    public static MessageListFragment newInstance(String msgType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE_TYPE, msgType);

        MessageListFragment ret = new MessageListFragment();
        ret.setArguments(bundle);

        return ret;
    }

    /**
     * Builds a fragment with no message type argument, so showHeaders returns false for it. The id
     * is stored under a key fetched from StringTable.
     */
    public static MessageListFragment newInstance(long messageId) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringTable.get(12680), messageId);

        MessageListFragment ret = new MessageListFragment();
        ret.setArguments(bundle);

        return ret;
    }

    @Override
    public void onDestroy() {
        // Each subscription is disposed only if it was created and is still live, so no further
        // list reaches the adapter once the fragment is destroyed.
        super.onDestroy();
        if (notDeletedMessagesSubscription != null && !notDeletedMessagesSubscription.isDisposed()) {
            notDeletedMessagesSubscription.dispose();
        }
        if (repliesSubscription != null && !repliesSubscription.isDisposed()) {
            repliesSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the host activity as the web view callback on every resume. The cast
        // requires the activity to implement MessagesListAdapter.OpenWebViewCallback, otherwise a
        // ClassCastException is thrown.
        if (getActivity() != null) {
            // The view model is scoped to the activity, so every method here that asks the
            // provider for it gets the same shared instance.
            MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory()).get(MessagesViewModel.class);
            viewModel.setOpenWebViewCallback((MessagesListAdapter.OpenWebViewCallback) getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.inbox_message_list_fragment, container, false);

        noMessageInfo = view.findViewById(R.id.inbox_message_list_no_messages_info);
        messagesList = view.findViewById(R.id.inbox_message_list_messages);
        LinearLayoutManager layoutManager;
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.inbox_message_list_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // The adapter reads through its own MessagesModel built on the shared messages database
        // adapter.
        adapter = new MessageListAdapter(getActivity(), new MessagesModel(DataManager.getInstance().getMessagesDbAdapter()));
        // The fragment receives enter/exit edit mode and selection callbacks from the adapter.
        adapter.setEditModeListener(this);

        MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory())
                .get(MessagesViewModel.class);

        // Without arguments the recycler gets no adapter, nothing is subscribed and
        // quickActionBarHelper stays null. The edit-mode callbacks check for that null.
        if (getArguments() != null) {

            String msgType = getArguments().getString(MESSAGE_TYPE);
            long parentMessageId = getArguments().getLong(MESSAGE_ID, -1);

            recyclerView.setAdapter(adapter);

            // Example: type "ALL" shows headers, "REPLY" hides them, and a null type (replies
            // list) hides them.
            if (showHeaders(msgType, parentMessageId)) {
                adapter.setShowHeaders(true);
                final HeaderItemDecoration headerDecoration = new HeaderItemDecoration(recyclerView, adapter);
                recyclerView.addItemDecoration(headerDecoration);
            } else {
                adapter.setShowHeaders(false);
            }

            // Every refresh event from the view model runs reloadMessages again. The observer is
            // tied to the view lifecycle, so it stops when the view is destroyed.
            viewModel.getRefreshMessages().observe(getViewLifecycleOwner(), refresh -> reloadMessages());

            reloadMessages();

            quickActionBarHelper = new QuickActionBarHelper(view.findViewById(R.id.inbox_quick_action_bar), this);
            // The bar starts outside edit mode: select-all is shown and deselect/delete are
            // hidden.
            quickActionBarHelper.editMode(false);
        }

        // Dialog results arrive through the shared view model as (dialog id, button) pairs. For
        // example, (7001, BUTTON_POSITIVE) deletes the selection, while (7001, BUTTON_NEGATIVE) or
        // another dialog's id does nothing.
        viewModel.getDialogButtonClick().observe(getViewLifecycleOwner(), dialogClick -> {
            if (dialogClick.first == MessageListFragment.DIALOG_ID_DELETE_SELECT_MESSAGES && dialogClick.second == DialogInterface.BUTTON_POSITIVE) {
                deleteSelectedMessages();
            }
        });

        // When the view model signals leaving edit mode, the selection is cleared.
        viewModel.getOnExitEditMode().observe(getViewLifecycleOwner(), message -> deselectAllItems());

        return view;
    }

    /**
     * This method determines if headers should be shown for a message list.
     * Headers should show for message lists with message types for different type filter select options,
     * except for 'reply' filter.
     *
     * @param msgType     Type of the message (null if list is for replies)
     * @param messageUuid ID of parent message (if list is for replies)
     * @return "True" if header should be shown.
     */
    private boolean showHeaders(final String msgType, long messageUuid) {
        // Only the exact string "REPLY" disables headers for a non-null type.
        if (msgType != null) {
            return !msgType.equals("REPLY");
        }

        return false;
    }

    public void reloadMessages() {
        // The click listener is set on every reload, before the argument check, so clicks reach
        // onItemClick even when there are no arguments.
        adapter.setOnItemClickListener(this);

        if (getArguments() == null) {
            return;
        }

        MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory())
                .get(MessagesViewModel.class);

        String msgType = getArguments().getString(MESSAGE_TYPE);
        long parentMessageId = getArguments().getLong(MESSAGE_ID, -1);
        // A type takes priority over a parent id: if both are present, the list is in messages
        // mode.
        if (msgType != null) {
            mode = Mode.Messages;
            // Only an exact "ALL" selects the unfiltered stream. Any other non-null type is passed
            // on as the filter.
            if (msgType.equals("ALL")) {
                // display all messages
                notDeletedMessagesSubscription = viewModel.getNotDeletedMessages().subscribe(msgList -> {
                    adapter.setMessages(msgList);
                    // The flag means "has items": an empty list shows the no-messages info and
                    // hides the list.
                    showNoMessagesInfo(adapter.getItemCount() > 0);
                });
            } else {
                // messages of particular type
                notDeletedMessagesSubscription = viewModel.getNotDeletedMessagesByType(msgType).subscribe(msgList -> {
                    adapter.setMessages(msgList);
                    showNoMessagesInfo(adapter.getItemCount() > 0);
                });
            }
        } else if (parentMessageId != -1) {
            mode = Mode.Replies;
            repliesSubscription = viewModel.getRepliesForMessage(parentMessageId).subscribe(msgList -> {
                adapter.setMessages(msgList);
                showNoMessagesInfo(adapter.getItemCount() > 0);
            });
        }
    }

    /**
     * true shows the list and hides the info view; false does the reverse.
     */
    private void showNoMessagesInfo(final boolean bf) {
        if (!bf) {
            noMessageInfo.setVisibility(View.VISIBLE);
            messagesList.setVisibility(View.GONE);
        } else {
            noMessageInfo.setVisibility(View.GONE);
            messagesList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(MessageItemBase item, int position) {
        MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory())
                .get(MessagesViewModel.class);

        // The mode from the last reload decides whether the view model gets a message selection or
        // a reply selection.
        if (mode == Mode.Messages) {
            viewModel.selectMessage(item.getMessage());
        } else {
            viewModel.selectReply(item.getMessage());
        }
    }

    public void deselectAllItems() {
        if (adapter != null) {
            adapter.clearSelection();
            // The full rebind makes each visible row run updateSelection without animation, so
            // unselected rows snap back at once.
            adapter.notifyDataSetChanged();
        }
    }

    public void selectAllMessages() {
        if (adapter != null) {
            adapter.selectAllItems();
            // As with deselecting, the full rebind draws every row in its selected state without
            // animation.
            adapter.notifyDataSetChanged();
        }
    }

    public void deleteSelectedMessages() {
        MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory())
                .get(MessagesViewModel.class);

        // Each selected item is marked deleted and read one by one through a fresh MessagesModel
        // on the shared database adapter.
        MessagesModel messagesModel = new MessagesModel(DataManager.getInstance().getMessagesDbAdapter());
        for (MessageItemBase item : adapter.getSelectedItems()) {
            messagesModel.markAsDeletedAndRead(item.getMessage());
        }

        // Clearing the selection before the refresh means the reloaded list starts with nothing
        // selected.
        deselectAllItems();
        // The refresh reaches the getRefreshMessages observer set in onCreateView, which calls
        // reloadMessages.
        viewModel.notifyRefreshMessages();
    }

    @Override
    public void onEnterEditMode() {
        // The bar is switched to edit mode first, then the host activity is told if it implements
        // EditModeListener.
        if (quickActionBarHelper != null) {
            quickActionBarHelper.editMode(true);
        }

        if (getActivity() instanceof MessageListAdapterBase.EditModeListener) {
            ((MessageListAdapterBase.EditModeListener) getActivity()).onEnterEditMode();
        }
    }

    @Override
    public void onSelectionChanged(Set<MessageItemBase> selectedItems) {
        // The selected set is passed on unchanged, and only to a host activity that implements
        // EditModeListener.
        if (getActivity() instanceof MessageListAdapterBase.EditModeListener) {
            ((MessageListAdapterBase.EditModeListener) getActivity()).onSelectionChanged(selectedItems);
        }
    }

    @Override
    public void onExitEditMode() {
        // Leaving edit mode clears any still-selected items before the bar is reset.
        deselectAllItems();

        // The bar is reset after the selection is cleared, and the activity is notified last.
        if (quickActionBarHelper != null) {
            quickActionBarHelper.editMode(false);
        }

        if (getActivity() instanceof MessageListAdapterBase.EditModeListener) {
            ((MessageListAdapterBase.EditModeListener) getActivity()).onExitEditMode();
        }
    }

    private void showAnswerActivity() {
        MessagesViewModel viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory())
                .get(MessagesViewModel.class);

        if (getArguments() != null) {
            // The parent id is read under MESSAGE_ID with -1 as default. The view model gets a
            // ReplyListItem built from it and the R.string.antworten option id as its detail
            // selection.
            long parentMsgId = getArguments().getLong(MESSAGE_ID, -1);
            int optionId = R.string.antworten;
            viewModel.selectDetailItem(new ReplyListItem(parentMsgId, optionId));
        }
    }

    /**
     * An inner class, so it can use the enclosing fragment's adapter, getString, getResources and
     * getActivity.
     */
    private class QuickActionBarHelper {
        private final View selectAll;
        private final View deselectAll;
        private final View delete;
        private final View answer;

        /**
         * Wires the four bar buttons to fragment methods. Delete only opens a confirmation dialog;
         * the actual deletion happens when the positive click reaches the observer in
         * onCreateView.
         */
        QuickActionBarHelper(View view, MessageListFragment messagesListFragment) {
            selectAll = view.findViewById(R.id.inbox_quick_action_bar_select_all);
            deselectAll = view.findViewById(R.id.inbox_quick_action_bar_deselect_all);
            delete = view.findViewById(R.id.inbox_quick_action_bar_delete_selected);
            answer = view.findViewById(R.id.inbox_quick_action_bar_answer);

            answer.setOnClickListener(v -> messagesListFragment.showAnswerActivity());
            selectAll.setOnClickListener(v -> messagesListFragment.selectAllMessages());
            deselectAll.setOnClickListener(v -> messagesListFragment.deselectAllItems());
            delete.setOnClickListener(v -> {
                int selectCount = adapter.getSelectedItems().size();
                String title = getString(R.string.delete);
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. For example, 3 selected items picks the plural form with 3 inserted.
                String text = getResources().getQuantityString(R.plurals.inbox_delete_messages_dialog_message, selectCount, selectCount);

                BaseDialogFragment dialogFragment = BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_DELETE_SELECT_MESSAGES , title, text,
                        getString(android.R.string.yes), getString(android.R.string.no));
                // The dialog is shown through the activity's support fragment manager, and its
                // result comes back through the view model.
                dialogFragment.show(getActivity().getSupportFragmentManager());
            });
        }

        /**
         * The answer button is visible only when a parent id is found under the StringTable key
         * (anything but -1). With enabled true, deselect-all and delete become visible and
         * select-all is hidden; with false it is the reverse. Without arguments no visibility
         * changes.
         */
        void editMode(boolean enabled) {
            if (getArguments() != null) {
                long parentMsgId = getArguments().getLong(StringTable.get(15400), -1);

                answer.setVisibility(parentMsgId == -1 ? View.GONE : View.VISIBLE);

                View[] group = new View[]{deselectAll, delete};

                for (View view : group) {
                    view.setVisibility(enabled ? View.VISIBLE : View.GONE);
                }

                selectAll.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }
        }
    }
}
