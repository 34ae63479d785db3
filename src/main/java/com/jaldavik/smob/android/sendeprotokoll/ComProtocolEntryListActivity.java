/*
 * Hosts the list of protocol entries for one session. The launching screen passes session type,
 * session id and title as intent extras, and showFragment places a ComProtocolEntryListFragment
 * built from them. The fragment's Callback events come back here: a click opens an entry's detail
 * screen, and the send action hands the whole list to sendCommunicationProtocol from the base
 * activity.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Protokoll;

import java.util.ArrayList;

public class ComProtocolEntryListActivity extends ComProtocolBaseActivity implements ComProtocolEntryListFragment.Callback {

    @Override
    protected void showFragment() {

        // Without an intent there are no extras to build the list from, so the screen closes right
        // away.
        if (getIntent() == null) {
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // list on top of the one the fragment manager restored.
        Fragment fr = fm.findFragmentByTag(ComProtocolEntryListFragment.TAG);
        if (fr == null) {
            // If the session type extra is absent, the lookup falls back to ordinal 0, the first
            // SessionType constant.
            fr = ComProtocolEntryListFragment.createInstance(Protocol.Model.SessionType.values()[getIntent().getIntExtra("SESSIONTYPE",
                    0)], getIntent().getStringExtra("ID_SESSION"));
            fm.beginTransaction().replace(R.id.main_fragment_container_id, fr, ComProtocolEntryListFragment.TAG).commit();
        }

        setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    public void onListItemClicked(Protokoll protokollItem, String alternativeTitle) {
        // The detail screen receives the protocol's id and type together with the title the
        // fragment already derived.
        ComProtocolEntryDetailActivity.start(this, protokollItem.id, alternativeTitle, protokollItem.type);
    }

    @Override
    public void onSendComProtocolClicked(ArrayList<Protokoll> protokolleItems, Protocol.Model.SessionType sessionType) {
        sendCommunicationProtocol(protokolleItems, sessionType);
    }

    /**
     * stellt startmethode zur vereinfachung bereit
     *
     * @param callerActivity
     *            caller
     * @param sessiontype
     *            type of session
     * @param idSession
     *            session id
     * @param alternativeTitle
     *            title of the screen
     */
    public static void start(Activity callerActivity, Protocol.Model.SessionType sessiontype, String idSession, String alternativeTitle) {

        Intent intent = new Intent(callerActivity, ComProtocolEntryListActivity.class);
        // The session type travels as its enum ordinal under a key from the string table, and the
        // reader turns it back with SessionType.values().
        intent.putExtra(StringTable.get(16089), sessiontype.ordinal());
        intent.putExtra("ID_SESSION", idSession);
        intent.putExtra("TITLE", alternativeTitle);
        callerActivity.startActivity(intent);
    }
}
