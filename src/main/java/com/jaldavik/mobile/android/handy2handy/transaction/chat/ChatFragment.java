/*
 * Shows one transaction's status header (state, amount, date, timeout hint) and its message
 * history as a chat list. The TransactionContainer is read in onCreate from saved state or
 * arguments; onResume and a sync listener, registered in onCreate and removed in onDestroy, both
 * reload the transaction, refresh the header and rebuild the adapter's items. The options menu
 * offers image rotation only while an image is zoomed, and a back press first closes any zoomed
 * image.
 */
package com.jaldavik.mobile.android.handy2handy.transaction.chat;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.interfaces.ChainedBackPressedListener;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.handy2handy.model.ChatItem;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatFragment extends Fragment implements ChainedBackPressedListener {
    private TextView dateText;
    private TextView amountText;
    private TextView stateText;
    private TextView timeoutInfoText;

    private ChatAdapter adapter;

    private TransactionContainer transactionContainer;

    private SyncManager.ISyncListener syncListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        getActivity().setTitle(getString(R.string.h2h_history));

        // On recreation the saved state is preferred over the original arguments.
        final Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;
        transactionContainer = (TransactionContainer) arguments
                .getSerializable(app.strings.O.a(15499));

        // finish() does not end this method, so the listener is still registered; later loads
        // guard themselves with hasTransaction.
        if (transactionContainer == null || transactionContainer.getContact() == null
                || transactionContainer.getTransaction() == null) {
            getActivity().finish();
        }

        // Kept in a field so the same instance can be removed in onDestroy.
        syncListener = initSyncListener();
        GiroPayManagerImpl.getInstance().getTransactionSyncManager()
                .addSyncListener(syncListener);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat, container, false);

        dateText = (TextView) v.findViewById(R.id.h2h_chat_status_date);
        amountText = (TextView) v.findViewById(R.id.h2h_chat_status_amount);
        stateText = (TextView) v.findViewById(R.id.h2h_chat_status_state);
        timeoutInfoText = (TextView) v.findViewById(R.id.h2h_timeout_info_text);

        final RecyclerView chatList = (RecyclerView) v.findViewById(R.id.h2h_chat_fragment_list);

        // use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(mLayoutManager);

        // The activity is passed as context because the adapter casts it to AppCompatActivity for
        // zoomers and uses it as zoom callback when it implements one.
        adapter = new ChatAdapter(getActivity(), createChat());

        chatList.setAdapter(adapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a login timeout neither the reload nor the tracking runs.
        if (LoginManager.getInstance().isTimeout()) {
            return;
        }

        loadTransactionsAndUpdateViews();

        TrackingUtils.track(TrackingScreen.H2_TRANSAKTIONSDETAILS);
    }

    private SyncManager.ISyncListener initSyncListener() {
        return new SyncManager.ISyncListener() {
            @Override
            public void onSyncData() {
                loadTransactionsAndUpdateViews();
            }

            @Override
            public void onSyncError(Exception ex) {
                // not needed
            }
        };
    }

    /**
     * Same condition that onCreate checks before finishing the activity.
     */
    private boolean hasTransaction() {
        return transactionContainer != null && transactionContainer.getContact() != null
                && transactionContainer.getTransaction() != null;
    }

    private void loadTransactionsAndUpdateViews() {
        if (!hasTransaction()) {
            return;
        }
        // Fetched before any read below, so header and chat use the refreshed transaction.
        transactionContainer.fetchTransaction();

        stateText.setText(transactionContainer.getTransaction().getStatus().getLabel(
                transactionContainer.getTransaction(), getActivity(), transactionContainer
                        .getTransaction().isMine(), false));
        stateText.setTextColor(transactionContainer.getTransaction().getStatus()
                .getColor(getActivity(), transactionContainer.getTransaction().isMine()));

        amountText.setText(Utils.getDisplayAmount(transactionContainer.getTransaction().getAmount()
                .getValue()));

        // Long division happens before the comparison: 199999 / 100000 is 1, not above 1.0, while
        // 200000 gives 2, so only values from 200000 up get the 18sp size.
        if ((transactionContainer.getTransaction().getAmount().getValue() / 100000L) > 1.0) {
            amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // match color with state
        amountText.setTextColor(stateText.getCurrentTextColor());
        final boolean timoutVisibility =
                Utils.determineTimeoutVisibility(transactionContainer.getTransaction());
        timeoutInfoText.setVisibility(timoutVisibility ? View.VISIBLE : View.GONE);
        // Non-negative days show the remaining count; a negative result shows the expired text.
        if (timoutVisibility) {
            final int days = Utils.determineTimeoutDays(transactionContainer.getTransaction());
            if (days >= 0) {
                timeoutInfoText.setText(getString(R.string.h2h_request_still_x_days_left,
                        Integer.valueOf(days)));
            } else {
                timeoutInfoText.setText(getString(R.string.h2h_request_expired));
            }

        }

        dateText.setText(Utils.getFormattedDate(new Date(transactionContainer.getTransaction()
                .getTimestamp())));

        // setChatItems does not notify, so the list is rebuilt and notified here.
        adapter.setChatItems(createChat());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        GiroPayManagerImpl.getInstance().getTransactionSyncManager()
                .removeSyncListener(syncListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The rotate item is inflated only while the adapter reports a zoomed image.
        if (this.adapter.isImageZoomed()) {
            inflater.inflate(R.menu.kwitt_rotate_image, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.kwitt_rotate_image && this.adapter != null) {
            this.adapter.rotateImage();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the adapter items in message order; with no transaction the list is empty.
     */
    private List<ChatItem> createChat() {
        final List<ChatItem> chat = new ArrayList<ChatItem>();
        if (!hasTransaction()) {
            return chat;
        }

        final String userId =
                GiroPayManagerImpl.getInstance().getRegistration().getId();

        final List<TransactionMessage> messages = transactionContainer.getTransaction().getMessages();

        for (TransactionMessage tmpMessage : messages) {

            // Filter out "reminded" messages
            if (STATUS.REMINDED.equals(tmpMessage.status)) {
                continue;
            }

            // A message received by the current user is shown on the left, one sent by them on the
            // right.
            final boolean isFriend = userId.equals(tmpMessage.getReceiverId());

            // Passes true as the last argument, where the header label in
            // loadTransactionsAndUpdateViews passes false.
            final String statusLabel =
                    tmpMessage.getStatus().getLabel(transactionContainer.getTransaction(),
                                                    this.getActivity(),
                                                    transactionContainer.getTransaction().isMine(),
                                                    true);

            final ChatItem chatItem = new ChatItem();
            if (isFriend) {
                chatItem.setType(ChatItem.Type.MESSAGE_LEFT);
            } else {
                chatItem.setType(ChatItem.Type.MESSAGE_RIGHT);
            }

            // Text is copied only when the message reports text; the image bytes are always
            // copied, and the adapter decides from hasImage whether to show them.
            if (tmpMessage.hasMessageText()) {
                chatItem.setMessage(tmpMessage.getText());
            }
            chatItem.setDate(tmpMessage.getTimestamp());
            chatItem.setImage(tmpMessage.getFileData());
            chatItem.setAction(statusLabel);
            // The database id is what the adapter reports with a rotated image.
            chatItem.setMessageDbId(tmpMessage.getDbId());
            chat.add(chatItem);
        }
        return chat;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("transactionContainer", transactionContainer);
    }

    @Override
    public boolean onBackPressedChained() {

        // Let Chained Listener know if super should not be called, aka if image
        // zoomers should be closed.
        return !this.adapter.closeAllImageZoomers();
    }

}
