/*
 * Backs the RecyclerView where the user ticks protocol sessions to attach to a support request.
 * The constructor builds the list once: an optional GENERAL entry first, then the sessions from
 * DataManager. The selection is a list of adapter positions shared with the owning fragment, which
 * passes it in and saves it through getSelectedPositions. Each row's checkbox adds or removes its
 * position. Ticking the current login session's row also creates a StatusProtokoll if that session
 * has none yet.
 */
package com.jaldavik.smob.android.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.ProtocolSession;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.StatusProtokoll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackSupportChooseProtocolsAdapter extends RecyclerView.Adapter<FeedbackSupportChooseProtocolsAdapter.ViewHolder> {

    private Context context;

    private List<ProtocolSession> protocols;
    private List<Integer> selectedPositions;

    /**
     * A null selection becomes a new empty list. A non-null list is kept, not copied, so changes
     * made here show up in the caller's list.
     */
    FeedbackSupportChooseProtocolsAdapter(Context context, List<Integer> selectedPositions) {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }

        this.context = context;
        this.selectedPositions = selectedPositions;

        protocols = new ArrayList<ProtocolSession>();
        // When present, the GENERAL entry sits at position 0 and every session moves down by one.
        if (DataManager.getInstance().hasGeneralProtokolle()) {
            protocols.add(new ProtocolSession(Protocol.Model.SessionType.GENERAL));
        }
        protocols.addAll(DataManager.getInstance().getProtocolSessions());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sendeprotokoll_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        viewHolder.bind(protocols.get(position));

    }

    @Override
    public int getItemCount() {
        return protocols.size();
    }

    List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Sorts the shared list in place so the returned sessions follow list order. For example,
     * positions [2, 0] become [0, 2] and return the entries at 0 and then 2.
     */
    List<ProtocolSession> getSelectedProtocols() {
        Collections.sort(selectedPositions);

        final List<ProtocolSession> selection = new ArrayList<ProtocolSession>(selectedPositions.size());
        for (int position : selectedPositions) {
            selection.add(protocols.get(position));
        }

        return selection;
    }

    public ProtocolSession getItem(int position) {
        return protocols.get(position);
    }

    /**
     * Tapping the row and tapping the checkbox both end in onCheckedChanged, because onClick only
     * toggles the checkbox.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private TextView title;
        private CheckBox checkBox;

        private ProtocolSession item;

        public ViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(this);
            view.setOnClickListener(this);

        }

        public void bind(ProtocolSession protocol) {
            this.item = protocol;
            if (protocol.getSessiontype() == Protocol.Model.SessionType.GENERAL) {
                title.setText(R.string.protocol_session_title_general);
            } else if (protocol.getSessionId() == null || protocol.getSessionId().length() == 0) {
                title.setText(R.string.protocol_session_title_unknown);
            } else {
                title.setText(context.getString(R.string.protocol_session_title, DateUtils.formatDate(protocol.getDate()),DateUtils.formatTime(protocol.getDate())));
            }
            // If this changes the checkbox, onCheckedChanged fires with item already set. Because
            // the new state matches the list, no position is added twice or removed wrongly.
            checkBox.setChecked(selectedPositions.contains(getAdapterPosition()));
        }

        @Override
        public void onClick(View v) {
            checkBox.toggle();
        }

        /*
         * Checked Listener
         */

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The contains check keeps each position in the list at most once.
                if (!selectedPositions.contains(getAdapterPosition())) {
                    selectedPositions.add(getAdapterPosition());
                }

                if (isCreateStatusProtocolAllowed()) {
                    new StatusProtokoll().create(context.getString(R.string.statusprotokoll));
                    Toast.makeText(context, R.string.statusprotokoll_created, Toast.LENGTH_LONG).show();
                }
            } else {
                // Integer.valueOf makes this remove by value; remove(int) would remove by index
                // instead.
                selectedPositions.remove(Integer.valueOf(getAdapterPosition()));
            }
        }

        /**
         * True only for a SESSION entry whose id equals LoginManager's current session id and
         * whose stored protocols contain none of type STATUS. A null protocol list counts as
         * containing none.
         */
        private boolean isCreateStatusProtocolAllowed() {
            if (item.getSessiontype() != Protocol.Model.SessionType.SESSION) {
                return false;
            }

            if (!LoginManager.getInstance().getSessionId().equals(item.getSessionId())) {
                return false;
            }

            final ArrayList<Protokoll> protokolls = DataManager.getInstance().getProtocols(item.getSessionId());

            boolean containsStatusProtokoll = false;
            for (int i = 0; protokolls != null && i < protokolls.size(); i++) {
                if (protokolls.get(i) != null && protokolls.get(i).type == Protocol.Model.TYPE.STATUS) {
                    containsStatusProtokoll = true;
                    break;
                }
            }

            return !containsStatusProtokoll;
        }

    }

}
