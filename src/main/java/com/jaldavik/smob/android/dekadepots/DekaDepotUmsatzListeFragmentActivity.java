/*
 * Shows a depot's transaction list in one fragment container and runs the request that loads it.
 * On first creation onCreate sets the static viewId to the transactions view, and showView places
 * a DekaDepotUmsatzListeFragment, passing firstLoad as true only for that first placement. The
 * fragment asks the activity to run its request through runRequest; after a successful result
 * onHbciPostExecute removes the progress dialog and tells the fragment to showResults. Any other
 * view id finishes the activity with RESULT_OK.
 */
package com.jaldavik.smob.android.dekadepots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;

import kqchlscws.ah;

import sf.DekaDepotUmsatzListeFragment;
import sf.DekaViewHost;

import unnamed.BackPressListener;

public class DekaDepotUmsatzListeFragmentActivity extends BaseHbciViewModelActivity implements DekaViewHost,
        DekaDepotUmsatzListeFragment.Host {

    private static final String TAG = LogUtils.getLogTag(DekaDepotUmsatzListeFragmentActivity.class);

    /**
     * Static, so it outlives recreation; onCreate resets it only when there is no saved state.
     */
    private static int viewId = -1;

    /**
     * Null after recreation and when finishing; onHbciPostExecute then finds the fragment again by
     * its tag.
     */
    public Fragment currentFragment = null;

    /**
     * True only from the first onCreate until the first list fragment is built, so later switches
     * pass false.
     */
    private boolean firstLoad = false;

    public static void start(Activity activity, long accountId) {
        Intent intent = new Intent(activity, DekaDepotUmsatzListeFragmentActivity.class);
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        activity.startActivity(intent);
    }

    public static void start(Fragment fragment, long accountId) {
        // The fragment must be attached, because its activity is the Intent's context. The account
        // id goes under the key from ah.a(13).
        Intent intent = new Intent(fragment.getActivity(), DekaDepotUmsatzListeFragmentActivity.class);
        intent.putExtra(ah.a(13), accountId);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_fragment);
        this.currentFragment = null;
        // On recreation the fragment manager restores the list fragment, and viewId keeps its
        // static value.
        if (savedInstanceState == null) {
            viewId = DekaFragmentViewId.DEPOT_UMSAETZE.getId();
            this.firstLoad = true;
            showView(getIntent());
        }
    }

    @Override
    public void onPause() {
        // The reference is dropped only when the activity is finishing, not on an ordinary pause.
        if (isFinishing()) {
            this.currentFragment = null;
        }
        super.onPause();
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An BackPressListener fragment handles back itself, and the default back handling is
        // skipped then.
        if (this.currentFragment != null) {
            if (this.currentFragment instanceof BackPressListener) {
                ((BackPressListener) this.currentFragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void callView(Intent intent) {
        showView(intent);
    }

    private void showView(Intent callIntent) {
        // Without the extra the stored viewId is used again, as on first creation.
        if (callIntent.hasExtra("INTENT_CALL_VIEW_ID")) {
            viewId = callIntent.getIntExtra("INTENT_CALL_VIEW_ID", -1);
        }
        DekaFragmentViewId nextView = DekaFragmentViewId.getIdFromIdValue(viewId);
        switch (nextView) {
            case DEPOT_UMSAETZE:
                this.currentFragment = DekaDepotUmsatzListeFragment.newInstance(this,
                        ArgHelper.getAktKontoId(this), this.firstLoad);
                // Reset at once so any later list fragment is built with firstLoad false.
                this.firstLoad = false;
                break;
            default:
                this.currentFragment = null;
                break;
        }
        if (this.currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.deka_fragment_container, this.currentFragment,
                    nextView.getTagName());
            transaction.commit();
        } else {
            // Reached for any view id other than the transactions view.
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void runRequest(Konto pinCtx, BusinessTransaction request) {
        // The helper is recreated for each request with the PIN prompt for transactions; pinCtx is
        // the account given by the fragment, not one read from the intent.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HbciTransactionTaskUiHelperImpl.REQUEST_HBCI_DEFAULT,
                pinCtx, getString(R.string.pin_eingeben_umsaetze)));
        HbciTransactionTaskManager.getInstance()
                .executeSingleTransaction(request, pinCtx, getHbciUiHelper(), this);
    }

    @Override
    public void onHbciPostExecute(int msgId, Message msg) {
        super.onHbciPostExecute(msgId, msg);
        Bundle data = msg.getData();
        int errorId = data.getInt("MSG_ERROR_ID");
        if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
            if (this.currentFragment == null) {
                DekaFragmentViewId vid = DekaFragmentViewId.getIdFromIdValue(viewId);
                this.currentFragment = getSupportFragmentManager().findFragmentByTag(vid.getTagName());
            }
            // The progress dialog is closed before showResults, so the list is not covered by it.
            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
            if (this.currentFragment instanceof DekaDepotUmsatzListeFragment) {
                ((DekaDepotUmsatzListeFragment) this.currentFragment).showResults();
            }
        }
    }
}
