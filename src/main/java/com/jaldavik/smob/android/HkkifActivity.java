/*
 * Screen for one account's information, shown in HkkifFragmentNG. start passes the account id as
 * an intent extra. onCreate chooses the title by account type and adds the fragment unless a
 * restored one is found. The fragment calls refreshAccountInformation, which starts an HBCI
 * transaction, and onHbciPostExecute then tells the fragment to show its content.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

public class HkkifActivity extends BaseHbciViewModelActivity implements HkkifFragmentNG.Callback {

    private static final String HKKIF = "HKKIFFRAGMENT";

    private HkkifFragmentNG mHkkifFragment;
    private FragmentManager mFragmentManager;

    public static void start(Activity activity, long accountId) {
        Intent intent = new Intent(activity, HkkifActivity.class);
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_root);

        mFragmentManager = getSupportFragmentManager();

        Konto currentAccount = ArgHelper.getAktKonto(this);
        if (currentAccount != null && currentAccount.isKreditkartenUmsatzKonto()) {
            // Credit-card turnover accounts get the credit-card title; every other account,
            // including a null one, gets kif_zinsinfo.
            setTitle(R.string.kif_kreditkarteninformationen);
        } else {
            setTitle(R.string.kif_zinsinfo);
        }

        if (savedInstanceState == null) {
            initFragments();
        } else {
            // After recreation the fragment manager already holds the fragment, so it is looked up
            // rather than added twice; a new one is created only if none is found.
            mHkkifFragment = (HkkifFragmentNG) mFragmentManager.findFragmentByTag(HKKIF);
            if (mHkkifFragment == null) {
                initFragments();
            }
        }
    }

    private void initFragments() {
        mHkkifFragment = HkkifFragmentNG.createInstance(ArgHelper.getAktKontoId(this));
        mFragmentManager.beginTransaction().add(R.id.main_fragment_container_id, mHkkifFragment, StringTable.get(2821)).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackingUtils.track(TrackingScreen.HKKIF);
    }

    @Override
    public void onHbciPostExecute(int hbciActionId, Message msg) {
        super.onHbciPostExecute(hbciActionId, msg);
        // mHkkifFragment is set on every onCreate path, so it is non-null here.
        mHkkifFragment.showContent();
    }

    @Override
    public void refreshAccountInformation(long accountId) {

        Konto konto = DataManager.getInstance().getKonto(accountId);

        // Does nothing if the account is unknown or another transaction is running; no helper is
        // created in that case.
        if (konto != null && !HbciTransactionTaskManager.getInstance().isTaskRunning()) {

            // The helper is stored before execution so that the post-execute callback and a
            // recreated activity can reach it.
            setHbciUiHelper(
                HbciTransactionTaskUiHelperImpl.create(this, 1, konto, ""));

            // KIF is preferred over KKS; if neither is allowed, a helper is set but no transaction
            // starts.
            if (konto.isGvAllowed("KIF")) {
                HbciTransactionTaskManager.getInstance().executeGetKontoinformationen(getHbciUiHelper(), this);
            } else if (konto.isGvAllowed("KKS")) {
                HbciTransactionTaskManager.getInstance().executeRefreshKKSaldo(getHbciUiHelper(), this);
            }
        }
    }
}
