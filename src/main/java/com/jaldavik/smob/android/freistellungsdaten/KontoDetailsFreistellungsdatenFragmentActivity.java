/*
 * Hosts the Freistellungsdaten screen for the current account. onCreate picks a view id, and
 * callNextFragmentOnPhone turns that id into a fragment in the container or finishes the activity.
 * The fragment calls back through executeFreistellungsDatenAnfordern to start the HBCI fetch.
 * onHbciPostExecute clears the progress dialog and refreshes the fragment's list.
 * mExecuteFreistellungsdatenAnfordern is handed to the fragment when it is built, and
 * mNextFragmentId is kept in the saved state across recreation.
 */
package com.jaldavik.smob.android.freistellungsdaten;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.dekadepots.DekaFragmentViewId;
import com.jaldavik.smob.android.model.Konto;

public class KontoDetailsFreistellungsdatenFragmentActivity extends BaseHbciViewModelActivity implements
		KontoDetailsFreistellungsFragment.Callbacks {
	private static final String TAG = LogUtils.getLogTag(KontoDetailsFreistellungsdatenFragmentActivity.class);

	protected Fragment activeFragment = null;
	private FragmentManager mFragmentManager;

	private static final String NEXT_FRAGMENT_ID = "NEXT_FRAGMENT_ID";
	private static final String ACTIVE_FRAGMENT = "ACTIVE_FRAGMENT";

	/**
	 * Static, so the value is shared by every instance of this activity; it stays at -1 until
	 * onCreate sets it.
	 */
	private static int mNextFragmentId = -1;

	/**
	 * Stays true only until the next fragment is built, because callNextFragmentOnPhone passes it
	 * to the fragment and then resets it.
	 */
	private boolean mExecuteFreistellungsdatenAnfordern = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activeFragment = null;

		mFragmentManager = this.getSupportFragmentManager();
		setContentView(R.layout.base_list_fragment);

		// On a fresh start the Freistellungsdaten view is the default, an INTENT_CALL_VIEW_ID
		// extra may override it, and the new fragment is asked to fetch data.
		if (savedInstanceState == null) {
			mNextFragmentId = DekaFragmentViewId.FREISTELLUNGSDATEN.getId();
			mExecuteFreistellungsdatenAnfordern = true;
			getNextFragmentId(getIntent());
			callNextFragmentOnPhone();
		} else {
			mNextFragmentId = savedInstanceState.getInt(NEXT_FRAGMENT_ID);

			activeFragment = mFragmentManager.findFragmentByTag(ACTIVE_FRAGMENT);

			// If no fragment is found under the ACTIVE_FRAGMENT tag, a new one is built and told
			// to fetch again.
			if (activeFragment == null) {
				mExecuteFreistellungsdatenAnfordern = true;
				callNextFragmentOnPhone();
			}
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(NEXT_FRAGMENT_ID, mNextFragmentId);

		super.onSaveInstanceState(outState);
	}

	private void callNextFragmentOnPhone() {
		FragmentTransaction ft;

		DekaFragmentViewId id = DekaFragmentViewId.getIdFromIdValue(mNextFragmentId);

		// Only FREISTELLUNGSDATEN yields a fragment; any other id leaves activeFragment null,
		// which finishes the activity with RESULT_OK below.
		switch (id) {
		case FREISTELLUNGSDATEN:
			activeFragment = KontoDetailsFreistellungsFragment.getInstance(this,
					ArgHelper.getAktKontoId(this), mExecuteFreistellungsdatenAnfordern);
			mExecuteFreistellungsdatenAnfordern = false;
			break;
			default:
				activeFragment = null;
				break;

		}

		// Show the selected fragment in the container, or finish if there is none.
		if (activeFragment != null) {
			ft = this.getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.deka_fragment_container, activeFragment,
					app.strings.O.a(8957));

			ft.commit();
		} else {
			this.callFinish(RESULT_OK);
		}
	}

	private void getNextFragmentId(Intent intent) {
		if (intent.hasExtra("INTENT_CALL_VIEW_ID")) {
			// The default set just before is replaced only when the extra is present.
			mNextFragmentId = intent.getIntExtra("INTENT_CALL_VIEW_ID", -1);
		}
	}

	private void callFinish(int result) {
		this.setResult(result);
		this.finish();
	}

	@Override
	public void onPause() {
		// The fragment reference is dropped only when the activity is really ending, not on an
		// ordinary pause.
		if (this.isFinishing()) {
			activeFragment = null;
		}
		super.onPause();
	}

	@Override
	public void onFragmentBackPressed() {
		this.onBackPressed();
	}

	@Override
	public void executeFreistellungsDatenAnfordern(Konto konto) {
		// The UI helper must be stored first, because the next line reads it back through
		// getHbciUiHelper to start the fetch.
		setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
				1, konto,
					 getString(R.string.pin_eingabe_ueberweisung)));
		HbciTransactionTaskManager.getInstance().executeGetFreistellungsDaten(getHbciUiHelper(), this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingUtils.track(TrackingScreen.FREISTELLUNGSDATEN);
	}

	@Override
	public void onHbciPostExecute(final int transactionId, final Message message) {
        super.onHbciPostExecute(transactionId, message);
        // Any progress dialog is removed before the list refresh, and the refresh happens only if
        // the shown fragment is a KontoDetailsFreistellungsFragment.
        BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());

        if (activeFragment instanceof KontoDetailsFreistellungsFragment) {
            ((KontoDetailsFreistellungsFragment) activeFragment).refreshList();
        }
    }
}
