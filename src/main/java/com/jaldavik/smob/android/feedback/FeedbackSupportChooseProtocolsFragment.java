/*
 * Shows the protocol selection list and, on Send, turns each chosen session into message texts for
 * the host. The host must implement Callbacks, which onAttach checks while also storing the
 * context used to build the list. Selected positions survive recreation: onSaveInstanceState
 * writes the adapter's list, and onCreate reads it back before onCreateView passes it to a new
 * adapter. Send formats every protocol of every selected session with
 * MessageUtils.listSendeprotokoll and hands the whole Vector to onSendSupportMessage.
 */
package com.jaldavik.smob.android.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.ProtocolSession;
import com.jaldavik.smob.android.model.Protokoll;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FeedbackSupportChooseProtocolsFragment extends BaseFragment {

    /* Keys */
    private static final String KEY_SELECTED_ITEM_POSITIONS = "KEY_SELECTED_ITEM_POSITIONS";

    private FeedbackSupportChooseProtocolsAdapter protocolAdapter;

    private Context context;

    private List<Integer> selectedItemPositions;

    private Callbacks callbacks;

    public static FeedbackSupportChooseProtocolsFragment createInstance() {
        return new FeedbackSupportChooseProtocolsFragment();
    }

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Yields null when the key is absent, and the adapter then starts with an empty
            // selection.
            selectedItemPositions = savedInstanceState.getIntegerArrayList(KEY_SELECTED_ITEM_POSITIONS);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.feedback_support_protocols, container, false);

        RecyclerView listView = (RecyclerView) view.findViewById(android.R.id.list);
        listView.setHasFixedSize(true);

        // context was set in onAttach, which runs before onCreateView.
        final LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        listView.setLayoutManager(linearLayout);
        listView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        protocolAdapter = new FeedbackSupportChooseProtocolsAdapter(context, selectedItemPositions);
        listView.setAdapter(protocolAdapter);

        Button sendButton = (Button) view.findViewById(R.id.buttonbar_btn1);
        sendButton.setText(R.string.senden);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Vector<String> messages = new Vector<String>();
                // getSelectedProtocols sorts the positions first, so messages follow list order,
                // with GENERAL protocols first when that entry is ticked.
                for (ProtocolSession session : protocolAdapter.getSelectedProtocols()) {

                    // The GENERAL entry is read through getGeneralProtokolle, and every other
                    // entry by its session id.
                    final List<Protokoll> protokolle = session.getSessiontype() == Protocol.Model.SessionType.GENERAL ? DataManager.getInstance()
                            .getGeneralProtokolle() : DataManager.getInstance().getProtocols(session.getSessionId());

                    for (Protokoll protokoll : protokolle) {
                        // Loads each protocol's entries before formatting. The result is one
                        // message per protocol, not one per session.
                        protokoll.eintraege = DataManager.getInstance().getProtokolleintraegeById(protokoll.id, protokoll.type);
                        messages.add(MessageUtils.listSendeprotokoll(protokoll, context));
                    }
                }

                callbacks.onSendSupportMessage(messages);
            }

        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        } else {
            // Fails at attach when the host cannot receive the messages.
            throw new IllegalStateException(app.strings.O.a(1246));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Replaces the host with the no-op DEFAULT_INSTANCE, so a call after detaching does
        // nothing.
        callbacks = Callbacks.DEFAULT_INSTANCE;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (protocolAdapter != null) {
            // The cast holds because the list is either the ArrayList the adapter creates or the
            // ArrayList read back from the bundle.
            outState.putIntegerArrayList(KEY_SELECTED_ITEM_POSITIONS, (ArrayList<Integer>) protocolAdapter.getSelectedPositions());
        }
    }

    /*
     * Callback to host activity/fragment
     */

    public interface Callbacks {

        Callbacks DEFAULT_INSTANCE = new Callbacks() {

            @Override
            public void onSendSupportMessage(Vector<String> list) {
                /* default implementation ignored */
            }
        };

        void onSendSupportMessage(Vector<String> protocols);

    }
}
