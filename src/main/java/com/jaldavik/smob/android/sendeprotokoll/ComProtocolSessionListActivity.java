/*
 * Hosts the list of protocol sessions. showFragment places a ComProtocolSessionListFragment once,
 * under a tag from the string table, and sets the screen title. The fragment's Callback events
 * open the entry list for a chosen session or start the feedback support screen.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.feedback.FeedbackSupport;

public class ComProtocolSessionListActivity extends ComProtocolBaseActivity implements ComProtocolSessionListFragment.Callback {

    @Override
    protected void showFragment() {

        FragmentManager fm = getSupportFragmentManager();
        String tag = StringTable.get(13368);
        // An existing fragment with that tag, as after recreation, is reused instead of adding
        // another one.
        Fragment fr = fm.findFragmentByTag(tag);
        if (fr == null) {
            fr = ComProtocolSessionListFragment.createInstance();
            fm.beginTransaction().replace(R.id.main_fragment_container_id, fr, tag).commit();
        }

        setTitle(R.string.option_sendeprotokolle);
    }

    @Override
    public void onListItemClicked(Protocol.Model.SessionType sessionType, String idSession, String alternativeTitle) {
        // The session's type, id and derived title are handed on unchanged to the entry list
        // screen.
        ComProtocolEntryListActivity.start(this, sessionType, idSession, alternativeTitle);

    }

    @Override
    public void onStartSupportRequestClicked() {
        FeedbackSupport.start(this);
    }
}
