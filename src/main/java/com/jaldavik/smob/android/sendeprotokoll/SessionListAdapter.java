/*
 * Feeds the session list. The constructor copies the given sessions into the adapter, optionally
 * after a general placeholder session that has no id and no date. getView picks each row's title
 * from the session's type, id and date.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.ProtocolSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Bildet ArrayAdapter fuer die Sessionliste ab.
 */
public class SessionListAdapter extends ArrayAdapter<ProtocolSession> {

    private Context context;

    public SessionListAdapter(Context context, List<ProtocolSession> objects, boolean addGeneralAdapterItem) {
        super(context, 0);
        this.context = context;
        List<ProtocolSession> items = new ArrayList<ProtocolSession>();
        if (addGeneralAdapterItem) {
            // Because it is added first, the placeholder always sits at position 0 when the flag
            // is set.
            items.add(new ProtocolSession(null, null, Protocol.Model.SessionType.GENERAL));
        }
        for (ProtocolSession session : objects) {
            items.add(session);
        }
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProtocolSession session = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sendeprotokoll_session_liste_item, parent, false);
        }
        TextView title = (TextView)convertView.findViewById(R.id.title);
        // Order matters: the general placeholder is checked first because its id is null, and it
        // would otherwise get the unknown title.
        if (session.getSessiontype() == Protocol.Model.SessionType.GENERAL) {
            title.setText(context.getString(R.string.protocol_session_title_general));
        }
        else if (session.getSessionId() == null || session.getSessionId().length() == 0) {
            title.setText(R.string.protocol_session_title_unknown);
        }
        else {
            title.setText(context.getString(R.string.protocol_session_title, DateUtils.formatDate(session.getDate()), DateUtils
                    .formatTime(session.getDate())));
        }
        return convertView;
    }
}
