/*
 * Opens the detail screen for one communication protocol. start packs the protocol id, the type's
 * ordinal and a title into the intent. showFragment, called from the base class's onCreate, turns
 * those extras into a ComProtocolEntryDetailFragment and sets the title.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Activity that shows a single communication protocol entry
 */
public class ComProtocolEntryDetailActivity extends ComProtocolBaseActivity {

    /**
     * Starts a ComProtocolEntryDetailActivity for a single communication protocol entry
     *
     * @param context    the calling activity
     * @param protocolId the id of the communication protocol
     */
    public static void start(Activity context, long protocolId, String title, Protocol.Model.TYPE type) {
        Intent intent = new Intent(context, ComProtocolEntryDetailActivity.class);
        intent.putExtra(StringTable.get(16675), protocolId);
        // The type travels as its ordinal and is turned back with values()[ordinal], so it depends
        // on the enum's declaration order.
        intent.putExtra(PROTOCOL_TYPE, type.ordinal());
        intent.putExtra(TITLE, title);


        context.startActivity(intent);
    }

    @Override
    protected void showFragment() {
        if (getIntent() == null) {
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager already holds the tagged fragment, so no second
        // one is added.
        if (fm.findFragmentByTag(ComProtocolEntryDetailFragment.TAG) == null) {
            // -1 is the fallback for both values when an extra is missing.
            ComProtocolEntryDetailFragment fragment = ComProtocolEntryDetailFragment.createInstance
                    (getIntent().getLongExtra(ID_PROTOCOL, -1), getIntent().getIntExtra(PROTOCOL_TYPE, -1));

            fm.beginTransaction()
                    .replace(R.id.main_fragment_container_id, fragment, ComProtocolEntryDetailFragment.TAG)
                    .commit();
        }

        setTitle(getIntent().getStringExtra(TITLE));
    }
}
