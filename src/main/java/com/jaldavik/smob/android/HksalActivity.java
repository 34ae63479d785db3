/*
 * Hosts HksalFragment and runs the balance request for the account given in the start intent.
 * onCreate reuses the fragment found under its tag and starts a refresh only on first creation.
 * When the HBCI task reports back, onHbciPostExecute removes the progress dialog and asks the
 * fragment to redraw.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;

/**
 * Die Activity in der {@link HksalFragment} angezeigt wird.
 *
 */
public class HksalActivity extends BaseHbciViewModelActivity implements HksalFragment.Callback {

    /**
     * Passes only the account id, not the Konto object, as an intent extra under the key
     * app.strings.O.a(18123).
     */
    public static void start(Activity context, Konto aktKonto) {
        Intent intent = new Intent(context, HksalActivity.class);
        intent.putExtra(app.strings.O.a(18123), aktKonto.getId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container_root);
        setTitle(R.string.quickactionbar_verfuegbare_betraege);

        // Search for fragment in FragmentManager, so we do not add the fragment twice to FragmentManager
        HksalFragment fragment = (HksalFragment) getSupportFragmentManager().findFragmentByTag(HksalFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = HksalFragment.newInstance(ArgHelper.getAktKonto(this));
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment, HksalFragment.FRAGMENT_TAG).commit();
        }

        if (savedInstanceState == null) {
            // only perform refresh on first creation, not after recreation
            executeRefreshSaldo();
        }
    }

    @Override
    public void onHbciPostExecute(int result, Message data) {
        super.onHbciPostExecute(result, data);
        BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());
        ((HksalFragment)getSupportFragmentManager().findFragmentByTag(HksalFragment.FRAGMENT_TAG)).showContent();
    }

    @Override
    public void executeRefreshSaldo() {
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1, ArgHelper.getAktKonto(this), ""));
        HbciTransactionTaskManager.getInstance().executeRefreshSaldo(getHbciUiHelper(), this);
        TrackingUtils.track(TrackingEvent.KV_HKSAL_ABRUFEN);
    }
}
