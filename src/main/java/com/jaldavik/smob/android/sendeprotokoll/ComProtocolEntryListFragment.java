/*
 * Shows the protocol entries of one session, or the general protocols, in a list, with menu
 * actions to send them or to create a status protocol. Session type and id arrive as fragment
 * arguments from createInstance, or from saved state when there is some. Through getProtocolList
 * they decide which DataManager list fills the ProtocolListAdapter. Clicks and the send action are
 * forwarded to the host activity, which must implement Callback. The status protocol action writes
 * a new protocol and reloads the list from the same arguments.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.StatusProtokoll;

import java.util.ArrayList;

/**
 * Enthält die Liste mit den Kommunikationsprotokolleintraegen
 */
public class ComProtocolEntryListFragment extends ListFragment {

    public static final String TAG = "ComProtocolEntryListFragment";
    /**
     * Decides the data source: GENERAL reads the general protocols, and any other type reads the
     * protocols stored for idSession.
     */
    Protocol.Model.SessionType sessionType;
    private String idSession;
    private Callback callback;

    public static ComProtocolEntryListFragment createInstance(Protocol.Model.SessionType sessionType, String idSession) {

        Bundle arg = new Bundle();
        // The type is stored as its enum ordinal and read back with SessionType.values().
        arg.putInt(StringTable.get(8346), sessionType.ordinal());
        arg.putString("ID_SESSION", idSession);

        ComProtocolEntryListFragment comProtocolEntryListFragment = new ComProtocolEntryListFragment();
        comProtocolEntryListFragment.setArguments(arg);
        return comProtocolEntryListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Because the instance is retained, onCreate, and with it the first list load, runs once
        // per fragment instance and not on each configuration change.
        setRetainInstance(true);

        if (savedInstanceState == null) {
            setContent(getArguments());
        }
        else {
            setContent(savedInstanceState);
        }
    }

    @SuppressWarnings("nls")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getActivity().getString(R.string.keine_sendeprotokolle_vorhanden));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The values are copied from the arguments rather than from the fields, so the saved state
        // mirrors what createInstance stored.
        outState.putString("ID_SESSION", getArguments().getString("ID_SESSION"));
        outState.putInt("SESSIONTYPE", getArguments().getInt("SESSIONTYPE"));
    }

    private void setContent(Bundle bundle) {

        // A null or empty bundle leaves the fields and the list adapter unset.
        if (bundle != null && !bundle.isEmpty()) {
            sessionType = Protocol.Model.SessionType.values()[bundle.getInt("SESSIONTYPE", 0)];
            idSession = bundle.getString("ID_SESSION", null);

            ArrayAdapter<Protokoll> adapter = new ProtocolListAdapter(getActivity(), getProtocolList());
            setListAdapter(adapter);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Protokoll protokollItem = (Protokoll)l.getAdapter().getItem(position);
        if (protokollItem != null && callback != null) {
            String alternativeTitle = protokollItem.transaktionName;
            // HBCI entries store a transaction key that is turned into a readable title, while
            // other types use transaktionName as it is.
            if (protokollItem.type == Protocol.Model.TYPE.HBCI) {
                alternativeTitle = new HbciStringResourcesProvider(getActivity()).getHBCIStringResource(protokollItem.transaktionName);
            }
            callback.onListItemClicked(protokollItem, alternativeTitle);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.sendeprotokoll_liste, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuCreateStatusProtocol = menu.findItem(R.id.MenuStatusprotokollErzeugen);
        // The item is shown or hidden anew each time the menu is prepared, following
        // isCreateStatusProtocolAllowed.
        menuCreateStatusProtocol.setVisible(isCreateStatusProtocolAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.MenuSendeprotokollVersenden && callback != null) {
            // The list is read fresh from DataManager rather than from the adapter, so it reflects
            // what is stored at the moment of sending.
            ArrayList<Protokoll> protokolleItems = getProtocolList();
            callback.onSendComProtocolClicked(protokolleItems, sessionType);
        }
        else if (item.getItemId() == R.id.MenuStatusprotokollErzeugen && callback != null) {
            new StatusProtokoll().create(getString(R.string.statusprotokoll));
            // Rebuilding the adapter shows the new status protocol. Because the list now holds a
            // STATUS entry, the next menu preparation hides this action.
            setContent(getArguments());
            Toast.makeText(getActivity(), R.string.statusprotokoll_created, Toast.LENGTH_LONG).show();
        }
        // Both actions still fall through to the superclass, so its return value is reported
        // rather than a handled flag.
        return super.onOptionsItemSelected(item);
    }

    private boolean isCreateStatusProtocolAllowed() {

        // a status protocol may only be created for the current session, and only once
        if (idSession != null && idSession.equals(LoginManager.getInstance().getSessionId())) {
            // Example: for the current session with entries of types HBCI and KWITT, the loop
            // finds no STATUS and the method returns true. An empty or null list also yields true.
            ArrayList<Protokoll> list = getProtocolList();
            if (list != null && !list.isEmpty()) {
                for (Protokoll data : list) {
                    if (data != null && data.type == Protocol.Model.TYPE.STATUS) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    private ArrayList<Protokoll> getProtocolList() {
        // The general protocols ignore idSession, while every other session type looks up its
        // protocols by that id.
        return sessionType == Protocol.Model.SessionType.GENERAL ? DataManager.getInstance().getGeneralProtokolle() : DataManager
                .getInstance().getProtocols(idSession);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement Callback fails at attach time, with a message naming
            // the context.
            callback = (ComProtocolEntryListFragment.Callback)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Callbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, each click or menu action does nothing until the fragment is attached again,
        // since each use checks the callback for null.
        callback = null;
    }

    public interface Callback {

        void onListItemClicked(Protokoll protokollItem, String alternativeTitle);

        void onSendComProtocolClicked(ArrayList<Protokoll> protokolleItems, Protocol.Model.SessionType sessionType);
    }
}
