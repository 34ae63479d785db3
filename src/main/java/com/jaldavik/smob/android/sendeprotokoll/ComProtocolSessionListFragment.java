/*
 * Lists the stored protocol sessions, optionally with a general entry first, and forwards choices
 * to the host activity through Callback. onCreate loads the sessions from DataManager into a
 * SessionListAdapter. A click derives a title for the chosen session and passes its type, id and
 * title on. The options menu offers a support request when the feature manager allows it, and
 * onAttach checks that the host implements Callback.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.ProtocolSession;
import com.jaldavik.smob.android.model.Protokoll;

import java.util.List;

/**
 * Bildet eine {@link ListFragment} für die Kommunikationsprotokollsessions.
 */
public class ComProtocolSessionListFragment extends ListFragment {

    public final static String TAG = "ComProtocolSessionListFragment";
    private Callback callback;

    public static ComProtocolSessionListFragment createInstance() {
        return new ComProtocolSessionListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // With a retained instance, onCreate runs once per fragment instance, so the session list
        // is loaded then and not again after a configuration change.
        setRetainInstance(true);
        setContent();
    }

    @SuppressWarnings("nls")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getActivity().getString(R.string.keine_sendeprotokolle_vorhanden));
    }

    private void setContent() {

        List<ProtocolSession> protocolSessions = DataManager.getInstance().getProtocolSessions();
        SessionListAdapter stringArrayAdapter = new SessionListAdapter(getActivity(), protocolSessions, DataManager.getInstance()
                .hasGeneralProtokolle());
        setListAdapter(stringArrayAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        ProtocolSession item = (ProtocolSession)l.getAdapter().getItem(position);
        if (item != null && callback != null) {

            String d = null;
            // Title rule: a dated session uses its formatted date and time, and the general
            // placeholder, which has no date, gets the general title. Anything else falls back to
            // the unknown title.
            if (item.getDate() != null) {
                d = Protokoll.getFormattedDateTimeString(item.getDate());
            }
            else if (item.getSessiontype() == Protocol.Model.SessionType.GENERAL) {
                d = getString(R.string.protocol_session_title_general);
            }
            // Covers a session that has neither a date nor the GENERAL type.
            if (d == null) {
                d = getString(R.string.protocol_session_title_unknown);
            }
            callback.onListItemClicked(item.getSessiontype(), item.getSessionId(), d);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.sendeprotokoll_sessions, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem feedbackSupportItem = menu.findItem(R.id.MenuFeedbackSupportRequest);
        // Visibility is recomputed each time the menu is prepared, following the feature manager's
        // current setting.
        boolean feedbackMenuItemVisible = BankingApplication.getInstance().getFeatureManager().isJaldaVikSupportVisibleInPreferences();
        feedbackSupportItem.setVisible(feedbackMenuItemVisible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.MenuFeedbackSupportRequest) {
            if (callback != null) {
                callback.onStartSupportRequestClicked();
                // The selection counts as handled only when a host is attached; otherwise it
                // passes to the superclass.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (Callback)context;
        }
        catch (ClassCastException e) {
            // The message suffix comes from the string table and is appended to the context's
            // description.
            throw new ClassCastException(context.toString() + StringTable.get(3532));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface Callback {

        void onListItemClicked(Protocol.Model.SessionType sessionType, String idSession, String alternativeTitle);

        void onStartSupportRequestClicked();
    }
}
